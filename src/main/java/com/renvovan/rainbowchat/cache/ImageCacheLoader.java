/*
 * Loads avatar, group and other images into ImageView objects through Glide, and keeps a
 * per-member signature key so that a changed image at an unchanged URL is downloaded again instead
 * of being served from cache. Context and Fragment overloads turn their argument into a
 * RequestManager and pass it to one of two core loaders. One core loader uses a free-standing
 * target with an error image that also shows while loading; the other uses a view-bound target
 * with a placeholder picked by head type. The avatar helpers turn a user or group id into a
 * download URL first. The showImageLoad methods read or create a UserImage row holding the
 * signature on a worker thread, then the showHeadImage methods post the Glide call back to the UI
 * thread.
 */
package com.renvovan.rainbowchat.cache;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.common.lib.bean.UserImage;
import com.common.lib.db.BCDBManager;
import com.common.lib.db.ThreadManager;
import com.common.lib.network.CodeApi;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.logic.more.avatar.AvatarHelper;
import com.renvovan.rainbowchat.logic.sns_group.GroupsFragment;

import net.x52im.mobileimsdk.android.ClientCoreSDK;

/**
 * 集成glide实现缓存的逻辑.
 * 
 */
public class ImageCacheLoader {

	//////////////////////////////////////////////////////////////////////////////////// 通用的功能

	/**
	 * 图片加载方法的简单包装。
	 * 
	 * @param $context 当前的context
	 * @param $url 要加载图片的URL
	 * @param $signature 图片的最后签名（主要用于URL不变时缓存签名，目前会用服务端上图片的更新时间来做），为null时表示不启用此机制
	 * @param $imageView 要加载到的ImageView对象
	 * @param $errorPlaceHolderResourceId 如果加载出错时显示的资源ID（R.mipmap.xxx）
	 * @see #loadImgWithGlide(RequestManager, String, String, ImageView, int, int, int, boolean, boolean)
	 */
	public static void loadImgWithGlide(Context $context, String $url, String $signature, ImageView $imageView,
									 int $fixwidth, int $fixheight, int $errorPlaceHolderResourceId, boolean $loadNetOnNonWifi, boolean $saveCache){
		// Uses the application context, so the request manager is tied to the application
		// lifecycle rather than to the calling activity's, and the load is not paused or cancelled
		// when that screen stops.
		loadImgWithGlide(Glide.with($context.getApplicationContext()), $url, $signature, $imageView, $fixwidth, $fixheight, $errorPlaceHolderResourceId, $loadNetOnNonWifi, $saveCache);
	}

	/**
	 * 图片加载方法的简单包装。
	 * 
	 * @param $context 当前的context
	 * @param $url 要加载图片的URL
	 * @param $signature 图片的最后签名（主要用于URL不变时缓存签名，目前会用服务端上图片的更新时间来做），为null时表示不启用此机制
	 * @param $imageView 要加载到的ImageView对象
	 * @param $errorPlaceHolderResourceId 如果加载出错时显示的资源ID（R.mipmap.xxx）
	 * @param headType 头像类型，决定加载中显示的占位图
	 * @see #loadImgWithGlide(RequestManager, String, String, ImageView, int, int, int, boolean, boolean, int)
	 */
	public static void loadImgWithGlide(Context $context, String $url, String $signature, ImageView $imageView,
										int $fixwidth, int $fixheight, int $errorPlaceHolderResourceId, boolean $loadNetOnNonWifi, boolean $saveCache,int headType){
		// Same application-scoped manager, but routed to the head-type loader, which shows a
		// placeholder chosen by headType while the request runs.
		loadImgWithGlide(Glide.with($context.getApplicationContext()), $url, $signature, $imageView, $fixwidth, $fixheight, $errorPlaceHolderResourceId, $loadNetOnNonWifi, $saveCache,headType);
	}

	/**
	 * 图片加载方法的简单包装。
	 * 
	 * @param $context 当前的fragment
	 * @param $url 要加载图片的URL
	 * @param $signature 图片的最后签名（主要用于URL不变时缓存签名，目前会用服务端上图片的更新时间来做），为null时表示不启用此机制
	 * @param $imageView 要加载到的ImageView对象
	 * @param $errorPlaceHolderResourceId 如果加载出错时显示的资源ID（R.mipmap.xxx）
	 * @see #loadImgWithGlide(RequestManager, String, String, ImageView, int, int, int, boolean, boolean)
	 */
	public static void loadImgWithGlide(Fragment $context, String $url, String $signature, ImageView $imageView,
									 int $fixwidth, int $fixheight, int $errorPlaceHolderResourceId, boolean $loadNetOnNonWifi, boolean $saveCache){
		// A Fragment gives Glide a manager bound to that fragment's lifecycle, so requests pause
		// and stop with it.
		loadImgWithGlide(Glide.with($context), $url, $signature, $imageView, $fixwidth, $fixheight, $errorPlaceHolderResourceId, $loadNetOnNonWifi, $saveCache);
	}

	/**
	 * 图片加载方法。
	 * <p>
	 * 支持URL相同、但图片已更新的情况：通过签名让同一URL也能显示最新图片。
	 * 
	 * @param $manager
	 * @param $url
	 * @param $signature 图片的最后签名（主要用于URL不变时缓存签名，目前会用服务端上图片的更新时间来做），为null时表示不启用此机制
	 * @param $imageView 要加载到的ImageView对象
	 * @param $errorPlaceHolderResourceId 如果加载出错时显示的资源ID（R.mipmap.xxx）  -1时表示不启用此功能
	 */
	public static void loadImgWithGlide(RequestManager $manager, final String $url, String $signature, final ImageView $imageView,
									 int $fixwidth, int $fixheight, final int $errorPlaceHolderResourceId, boolean $loadNetOnNonWifi, boolean $saveCache) {
		// 设置各种加载参数
		RequestOptions loadOptions = new RequestOptions();// TODO：每个request都new一下，这不晓得性能如何？

		// A null signature leaves the cache key as the URL alone; a non-null one is mixed into the
		// key, so changing the string, for example from one update timestamp to a later one, makes
		// the same URL miss the memory and disk caches and load again.
		if($signature != null){
			loadOptions.signature(new ObjectKey($signature));
		}

		ClientCoreSDK.getInstance().isConnectedToServer();

		// 磁盘缓存原图及转换后的图
		loadOptions.diskCacheStrategy(DiskCacheStrategy.ALL);

		// 加载失败时的占位图
		if($errorPlaceHolderResourceId > 0) {
			// Only ids above zero count as resources here; callers pass -1 to turn off the error
			// image, and in this loader that also turns off the loading image.
			loadOptions.error($errorPlaceHolderResourceId);
		}

		final RequestOptions finalLoadOptions = loadOptions;
		// No crossfade and no transformation, so the drawable is shown as decoded, without Glide
		// cropping or fitting it to the view.
		RequestBuilder requst =  $manager.load($url).dontAnimate()
				.dontTransform().apply(finalLoadOptions);
				// The target is not attached to the ImageView, so Glide does not read the view's
				// size and loads the image at its original size; the view is updated only through
				// the callbacks below.
				requst.into(new SimpleTarget<Drawable>() {
			@Override
			public void onResourceReady(Drawable drawbale, Transition<? super Drawable> transition) {
				// The loaded drawable is put straight into the view, which replaces the error
				// resource set in onLoadStarted.
				$imageView.setImageDrawable(drawbale);
			}

			@Override
			public void onLoadFailed(Drawable errorDrawable) {
				// The failure image is set from the resource id rather than from errorDrawable, so
				// it appears even though this target does not draw the error drawable itself.
				super.onLoadFailed(errorDrawable);

				if($errorPlaceHolderResourceId > 0) {
					$imageView.setImageResource($errorPlaceHolderResourceId);
				}
			}

			@Override
			public void onLoadStarted(Drawable placeholder) {
				// The error resource also serves as the loading image. It is set when the load
				// starts, so the view shows it while the request runs. When the id is 0
				// or negative, the view keeps whatever it showed before.
				if($errorPlaceHolderResourceId > 0) {
					$imageView.setImageResource($errorPlaceHolderResourceId);
				}
				// The base call comes after the view has been set, so the loading image is already
				// showing when it runs.
				super.onLoadStarted(placeholder);
			}
		});
	}

	/**
	 * Unlike the loader above, this one passes an ImageViewTarget bound to the view. Glide then
	 * sizes the request from the view, starting a new load into the same view replaces the earlier
	 * request, and Glide shows the placeholder and error drawables itself.
	 */
	public static void loadImgWithGlide(RequestManager $manager, final String $url, String $signature, final ImageView $imageView,
										 int $fixwidth, int $fixheight, final int $errorPlaceHolderResourceId, boolean $loadNetOnNonWifi, boolean $saveCache,int headType) {
		// 设置各种加载参数
		RequestOptions loadOptions = new RequestOptions();// TODO：每个request都new一下，这不晓得性能如何？

		// Same signature rule as the other core loader: null means the cache key is the URL only.
		if($signature != null){
			loadOptions.signature(new ObjectKey($signature));
		}

		ClientCoreSDK.getInstance().isConnectedToServer();

		// 磁盘缓存原图及转换后的图
		loadOptions.diskCacheStrategy(DiskCacheStrategy.ALL);

		// 加载失败时的占位图
		if($errorPlaceHolderResourceId > 0) {
			// The error drawable here is only shown on failure; the loading image comes from the
			// placeholder chosen below.
			loadOptions.error($errorPlaceHolderResourceId);
		}

		// 按头像类型选择加载中的占位图
		if (headType == CodeApi.nearbyHead) {
			loadOptions.placeholder(com.im.lib.im.R.mipmap.default_upload_img);
		} else if (headType == CodeApi.groupHead) {
			loadOptions.placeholder(com.im.lib.im.R.drawable.shape_white_10);
		} else if (headType == CodeApi.chatHead) {
			loadOptions.placeholder(com.im.lib.im.R.color.color_f1f1f1);
		}
		// The options are complete at this point; everything after only builds and starts the
		// request.
		final RequestOptions finalLoadOptions = loadOptions;

		$manager.load($url).dontAnimate()
				.dontTransform().apply(finalLoadOptions).into(
				(new ImageViewTarget<Drawable>($imageView) {
					@Override
					protected void setResource(Drawable resource) {
						// ImageViewTarget calls this with the decoded drawable on success and with
						// null when a load starts, fails or is cleared, and draws placeholder and
						// error drawables through its own path.
						$imageView.setImageDrawable(resource);
					}
				}));
	}

	//////////////////////////////////////////////////////////////////////////////////// 用于显示用户头像/头像缩略图的加载方法

	/**
	 * 加载用户头像的便捷方法。
	 * 本方法的本质就是{@link #loadImgWithGlide(RequestManager, String, String, ImageView, int, int, int, boolean, boolean)}，
	 * 只是在前者基础上加了一个把userId变成图片下载URL的逻辑而已。
	 *
	 * @param $manager
	 * @param $userId
	 * @param $signature 图片的最后签名（主要用于URL不变时缓存签名，目前会用服务端上图片的更新时间来做），为null时表示不启用此机制
	 * @param $imageView 要加载到的ImageView对象
	 */
	public static void loadAvatarImgWithGlide(RequestManager $manager, String $userId, String $signature, final ImageView $imageView,
										 int $fixwidth, int $fixheight, boolean $loadNetOnNonWifi, boolean $saveCache) {
		// The -1 error id means no error image and no loading image, so on failure or while
		// loading the view keeps whatever it showed before.
		loadImgWithGlide($manager, AvatarHelper.getUserAvatarDownloadURL2022($userId), $signature, $imageView, $fixwidth, $fixheight, -1, $loadNetOnNonWifi, $saveCache);
	}

	/**
	 * 加载用户头像的便捷方法。
	 * 本方法的本质就是{@link #loadImgWithGlide(RequestManager, String, String, ImageView, int, int, int, boolean, boolean)}，
	 * 只是在前者基础上加了一个把userId变成图片下载URL的逻辑而已。
	 *
	 * @param $manager
	 * @param $userId
	 * @param $signature 图片的最后签名（主要用于URL不变时缓存签名，目前会用服务端上图片的更新时间来做），为null时表示不启用此机制
	 * @param $imageView 要加载到的ImageView对象
	 * @param $isThumb 是否加载缩略图
	 */
	public static void loadAvatarImgWithGlide(RequestManager $manager, String $userId, String $signature, final ImageView $imageView,
										   int $fixwidth, int $fixheight, boolean $loadNetOnNonWifi, boolean $saveCache, boolean $isThumb) {
		// Same as the overload above, except the URL builder also receives the thumbnail flag.
		loadImgWithGlide($manager, AvatarHelper.getUserAvatarDownloadURL2022($userId, $isThumb), $signature, $imageView, $fixwidth, $fixheight, -1, $loadNetOnNonWifi, $saveCache);
	}

	/**
	 * 加载用户头像或群头像的便捷方法。
	 * 本方法的本质就是{@link #loadImgWithGlide(Context, String, String, ImageView, int, int, int, boolean, boolean)}。
	 *
	 * @param $context 当前的context
	 * @param $userId
	 * @param $signature 图片的最后签名（主要用于URL不变时缓存签名，目前会用服务端上图片的更新时间来做），为null时表示不启用此机制
	 * @param $imageView 要加载到的ImageView对象
	 * @param $fixheight 非群头像时，同时作为加载出错时显示的资源ID
	 * @param $isThumb 是否加载缩略图
	 * @param $isGroup true为群头像，false为用户头像
	 */
	public static void loadAvatarImgWithGlide(Context $context, String $userId, String $signature, ImageView $imageView,
									   int $fixwidth, int $fixheight, boolean $loadNetOnNonWifi, boolean $saveCache, boolean $isThumb, boolean $isGroup) {
		// Group and user ids are turned into different download URLs; the thumbnail flag is passed
		// to either builder.
		String url = $isGroup ? AvatarHelper.getUserAvatarDownloadURL2022Group($userId, $isThumb) : AvatarHelper.getUserAvatarDownloadURL2022($userId, $isThumb);
		// For a group the error image is always the default group icon; for a user the value
		// passed as $fixheight is reused as the error resource id. The showHeadImage methods pass
		// icon_default_person or default_personal_img in that slot for this reason.
		int defaultImg = $isGroup ? com.im.lib.im.R.mipmap.icon_default_group : $fixheight;
		// Goes through the Context overload, so the request is application-scoped and the error id
		// above is also shown while the image loads.
		loadImgWithGlide($context, url, $signature, $imageView, $fixwidth, $fixheight, defaultImg, $loadNetOnNonWifi, $saveCache);
	}
	public static void loadAvatarImgWithGlide(Context $context, String $userId, String $signature, ImageView $imageView,
											  int $fixwidth, int $fixheight, boolean $loadNetOnNonWifi, boolean $saveCache, boolean $isThumb, boolean $isGroup, int headType) {
		// Same URL choice as the overload above, but the load goes to the head-type loader.
		String url = $isGroup ? AvatarHelper.getUserAvatarDownloadURL2022Group($userId, $isThumb) : AvatarHelper.getUserAvatarDownloadURL2022($userId, $isThumb);
		// Same fallback rule: a fixed group icon for groups, otherwise the $fixheight argument
		// used as the error resource id.
		int defaultImg = $isGroup ? com.im.lib.im.R.mipmap.icon_default_group : $fixheight;
		// The extra headType selects the placeholder shown while loading, and the view-bound
		// target is used instead of the free-standing one.
		loadImgWithGlide($context, url, $signature, $imageView, $fixwidth, $fixheight, defaultImg, $loadNetOnNonWifi, $saveCache,headType);
	}

	/** 
	 * 加载用户头像的便捷方法。
	 * 本方法的本质就是{@link #loadAvatarImgWithGlide(RequestManager, String, String, ImageView, int, int, boolean, boolean)}。
	 */
	public static void loadAvatarImgWithGlide(Context $context, String $userId, String $signature, ImageView $imageView,
									   int $fixwidth, int $fixheight, boolean $loadNetOnNonWifi, boolean $saveCache) {
		// Unlike the Context image loaders, this passes the given context straight to Glide, which
		// picks the lifecycle from the context's type.
		loadAvatarImgWithGlide(Glide.with($context), $userId, $signature, $imageView, $fixwidth, $fixheight, $loadNetOnNonWifi, $saveCache);
	}
	public static void loadAvatarImgWithGlide(Context $context, String $userId, String $signature, ImageView $imageView,
											  int $fixwidth, int $fixheight, boolean $loadNetOnNonWifi, boolean $saveCache,boolean isThumb) {
		// Thumbnail variant of the call above; it ends in the loader that receives -1 as its error
		// id.
		loadAvatarImgWithGlide(Glide.with($context), $userId, $signature, $imageView, $fixwidth, $fixheight, $loadNetOnNonWifi, $saveCache,isThumb);
	}

	/** 
	 * 加载用户头像的便捷方法。
	 * 本方法的本质就是{@link #loadAvatarImgWithGlide(RequestManager, String, String, ImageView, int, int, boolean, boolean)}。
	 */
	public static void loadAvatarImgWithGlide(Fragment $context, String $userId, String $signature, ImageView $imageView,
									   int $fixwidth, int $fixheight, boolean $loadNetOnNonWifi, boolean $saveCache) {
		// Fragment-bound manager, so the avatar load follows the fragment's lifecycle.
		loadAvatarImgWithGlide(Glide.with($context), $userId, $signature, $imageView, $fixwidth, $fixheight, $loadNetOnNonWifi, $saveCache);
	}
	/**
	 * Fragment variant that also forwards the thumbnail flag; it reaches the same loader with -1
	 * as the error id.
	 */
	public static void loadAvatarImgWithGlide(Fragment $context, String $userId, String $signature, ImageView $imageView,
											  int $fixwidth, int $fixheight, boolean $loadNetOnNonWifi, boolean $saveCache,boolean isThumb) {
		loadAvatarImgWithGlide(Glide.with($context), $userId, $signature, $imageView, $fixwidth, $fixheight, $loadNetOnNonWifi, $saveCache,isThumb);
	}
	
	//////////////////////////////////////////////////////////////////////////////////// 用于显示群头像的加载方法

	/**
	 * 加载群像头像的便捷方法.
	 * 
	 * @param $manager
	 * @param $gid 群id
	 * @param $imageView 要加载到的ImageView对象
	 */
	public static void loadGroupImgWithGlide(RequestManager $manager, String $gid, final ImageView $imageView,
											 int $fixwidth, boolean $loadNetOnNonWifi) {

		// The current server connection state is read once and handed on in the last two flag
		// positions below.
		boolean imgNetOK = ClientCoreSDK.getInstance().isConnectedToServer();

		GroupsProvider provider = MyApplication.getInstance2().getIMClientManager().getGroupsProvider();
		// With no groups provider the signature is null, so the group avatar is cached by URL
		// alone and an update on the server is not picked up through the key.
		String signature = provider != null?provider.getGroupImageUpdateTimestampS($gid):null;

		// The arguments map as width, then the default group icon in the $fixheight position, then
		// -1 as the error id, so no error or loading image is set by this call.
		loadImgWithGlide($manager, GroupsFragment.getGroupAvatarDownloadURL($gid),
				signature
				, $imageView, $fixwidth, com.im.lib.im.R.drawable.groupchat_groups_icon_default, -1, imgNetOK,
				$loadNetOnNonWifi && imgNetOK);
	}
	/**
	 * The whole lookup runs on a worker thread because it queries the database. The row's type is
	 * 2 for groups and 0 otherwise, and its signature key becomes the Glide cache signature in
	 * showHeadImage.
	 */
	public static void showImageLoad(ImageView avatarImage, Context context, int otherUid, int fixwidth,boolean isUpdate,boolean isThumb,boolean isGroup){
		ThreadManager.getInstance().runOnWorkThread(new Runnable() {
			@Override
			public void run() {
				UserImage userImage = BCDBManager.getInstance(context).getUserImageDao()
						.getUserImageByMemberId(otherUid, isGroup ? 2 : 0);
				// An update writes a row with a fresh millisecond timestamp as signature. For
				// example, a key that was "1000" becoming "5000" changes the Glide key, so the
				// same URL is fetched again.
				if (isUpdate) {
					UserImage newUserImage = new UserImage();
					newUserImage.setMemberId(otherUid);
					newUserImage.setSignatureKey(String.valueOf(System.currentTimeMillis()));
					if (isGroup) {
						newUserImage.setType(2);
					}
					BCDBManager.getInstance(context).getUserImageDao().insert(newUserImage);
					// The row is read back after the insert, so the signature shown is whatever
					// the DAO stored rather than the local object.
					showHeadImage(BCDBManager.getInstance(context).getUserImageDao()
							.getUserImageByMemberId(otherUid, isGroup ? 2 : 0), context, avatarImage, fixwidth, isThumb, isGroup);
				} else {
					// An existing row reuses its stored signature, so repeated calls produce the
					// same cache key and hit the cache.
					if (userImage != null) {
						showHeadImage(userImage, context, avatarImage, fixwidth, isThumb, isGroup);
					} else {
						Log.i("images", "UserImage " + otherUid);
						// On first sight of a member a row is created with the current time, so
						// every later non-update call reuses this one signature.
						UserImage newUserImage = new UserImage();
						newUserImage.setMemberId(otherUid);
						newUserImage.setSignatureKey(String.valueOf(System.currentTimeMillis()));
						if (isGroup) {
							newUserImage.setType(2);
						}
						BCDBManager.getInstance(context).getUserImageDao().insert(newUserImage);
						userImage = BCDBManager.getInstance(context).getUserImageDao()
								.getUserImageByMemberId(otherUid, isGroup ? 2 : 0);
						// 查询不到刚插入的记录时，直接用新建的对象显示
						if (userImage != null) {
							showHeadImage(userImage, context, avatarImage, fixwidth, isThumb, isGroup);
						} else {
							showHeadImage(newUserImage, context, avatarImage, fixwidth, isThumb, isGroup);
						}
					}
				}
			}

		});
	}

	/**
	 * 加载用户头像的便捷方法
	 * @param avatarImage ImageView对象
	 * @param context 当前的context
	 * @param memberId 好友id
	 * @param isUpdate 布尔值,判断是否需要更新签名
	 * @param isGroup 布尔值,true群图像,false用户头像
	 */
	public static void showImageLoad(ImageView avatarImage,Context context,int memberId,int fixwidth,boolean isUpdate,boolean isGroup){
		// Same flow as the overload above, but it checks that the DAO exists and loads the
		// thumbnail with default_personal_img as the fallback.
		ThreadManager.getInstance().runOnWorkThread(new Runnable() {
			public void run() {
				if(BCDBManager.getInstance(context).getUserImageDao() != null) {
					UserImage userImage = BCDBManager.getInstance(context).getUserImageDao()
							.getUserImageByMemberId(memberId, isGroup ? 2 : 0);
					if (isUpdate) {
						UserImage newUserImage = new UserImage();
						newUserImage.setMemberId(memberId);
						newUserImage.setSignatureKey(String.valueOf(System.currentTimeMillis()));
						if (isGroup) {
							newUserImage.setType(2);
						}
						BCDBManager.getInstance(context).getUserImageDao().insert(newUserImage);
						showHeadImage(BCDBManager.getInstance(context).getUserImageDao()
								.getUserImageByMemberId(memberId, isGroup ? 2 : 0), context, avatarImage, fixwidth, isGroup);
					} else {
						if (userImage != null) {
							showHeadImage(userImage, context, avatarImage, fixwidth, isGroup);
						} else {
							// Exceptions while creating the first row are printed and dropped; in
							// that case nothing is posted and the view keeps its current content.
							try {
								UserImage newUserImage = new UserImage();
								newUserImage.setMemberId(memberId);
								newUserImage.setSignatureKey(String.valueOf(System.currentTimeMillis()));
								if (isGroup) {
									newUserImage.setType(2);
								}
								BCDBManager.getInstance(context).getUserImageDao().insert(newUserImage);
								userImage = BCDBManager.getInstance(context).getUserImageDao()
										.getUserImageByMemberId(memberId, isGroup ? 2 : 0);
								showHeadImage(userImage, context, avatarImage, fixwidth, isGroup);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

					}
				}

			}

		});
	}

	/**
	 * Same as the overload above, with type forwarded so the load uses the head-type placeholder
	 * and the view-bound target.
	 */
	public static void showImageLoad(ImageView avatarImage,Context context,int memberId,int fixwidth,boolean isUpdate,boolean isGroup,int type){
		ThreadManager.getInstance().runOnWorkThread(new Runnable() {
			public void run() {
				if(BCDBManager.getInstance(context).getUserImageDao() != null) {
					UserImage userImage = BCDBManager.getInstance(context).getUserImageDao()
							.getUserImageByMemberId(memberId, isGroup ? 2 : 0);
					if (isUpdate) {
						UserImage newUserImage = new UserImage();
						newUserImage.setMemberId(memberId);
						newUserImage.setSignatureKey(String.valueOf(System.currentTimeMillis()));
						if (isGroup) {
							newUserImage.setType(2);
						}
						BCDBManager.getInstance(context).getUserImageDao().insert(newUserImage);
						showHeadImage(BCDBManager.getInstance(context).getUserImageDao()
								.getUserImageByMemberId(memberId, isGroup ? 2 : 0), context, avatarImage, fixwidth, isGroup,type);
					}
					else {
						if (userImage != null) {
							showHeadImage(userImage, context, avatarImage, fixwidth, isGroup,type);

						} else {
							// As in the overload above, a failure while creating the first row is
							// printed and the view is left unchanged.
							try {
								UserImage newUserImage = new UserImage();
								newUserImage.setMemberId(memberId);
								newUserImage.setSignatureKey(String.valueOf(System.currentTimeMillis()));
								if (isGroup) {
									newUserImage.setType(2);
								}
								BCDBManager.getInstance(context).getUserImageDao().insert(newUserImage);
								userImage = BCDBManager.getInstance(context).getUserImageDao()
										.getUserImageByMemberId(memberId, isGroup ? 2 : 0);
								showHeadImage(userImage, context, avatarImage, fixwidth, isGroup,type);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

					}
				}

			}

		});
	}

	/**
	 * The fragment's context is used for the database; display then goes through the
	 * Fragment-based showHeadImage, which sends groups to the Context path.
	 */
	public static void showImageLoad(ImageView avatarImage,Fragment context,int memberId,int fixwidth,boolean isUpdate,boolean isGroup){
		ThreadManager.getInstance().runOnWorkThread(new Runnable() {
			public void run() {
				UserImage userImage = BCDBManager.getInstance(context.getContext()).getUserImageDao()
						.getUserImageByMemberId(memberId, isGroup ? 2 : 0);
				if (isUpdate) {
					UserImage newUserImage = new UserImage();
					newUserImage.setMemberId(memberId);
					newUserImage.setSignatureKey(String.valueOf(System.currentTimeMillis()));
					if (isGroup) {
						newUserImage.setType(2);
					}
					BCDBManager.getInstance(context.getContext()).getUserImageDao().insert(newUserImage);
					showHeadImage(BCDBManager.getInstance(context.getContext()).getUserImageDao()
							.getUserImageByMemberId(memberId, isGroup ? 2 : 0), context, avatarImage, fixwidth, isGroup);
				} else {
					if (userImage != null) {
						showHeadImage(userImage, context, avatarImage, fixwidth, isGroup);
					} else {
						UserImage newUserImage = new UserImage();
						newUserImage.setMemberId(memberId);
						newUserImage.setSignatureKey(String.valueOf(System.currentTimeMillis()));
						if (isGroup) {
							newUserImage.setType(2);
						}
						BCDBManager.getInstance(context.getContext()).getUserImageDao().insert(newUserImage);
						showHeadImage(BCDBManager.getInstance(context.getContext()).getUserImageDao()
								.getUserImageByMemberId(memberId, isGroup ? 2 : 0), context, avatarImage, fixwidth, isGroup);
					}

				}
			}

		});
	}

	/**
	 * 加载用户头像的便捷方法
	 * @param avatarImage ImageView对象
	 * @param context 当前的context
	 * @param memberId 好友id
	 * @param isUpdate 布尔值,判断是否需要更新签名
	 */
	public static void showImageLoad(ImageView avatarImage,Activity context,int memberId,int fixwidth,boolean isUpdate){
		// This variant always uses row type 0, that is user avatars only, with icon_default_person
		// as the image passed on.
		ThreadManager.getInstance().runOnWorkThread(new Runnable() {
			public void run() {
				UserImage userImage = BCDBManager.getInstance(context).getUserImageDao()
						.getUserImageByMemberId(memberId, 0);
				if(isUpdate){
					// Clears what Glide holds for the view before the new signature is written and
					// the avatar is loaded again.
					Glide.with(context).clear(avatarImage);
					UserImage newUserImage = new UserImage();
					newUserImage.setMemberId(memberId);
					newUserImage.setSignatureKey(String.valueOf(System.currentTimeMillis()));
					BCDBManager.getInstance(context).getUserImageDao().insert(newUserImage);
					showHeadImage(BCDBManager.getInstance(context).getUserImageDao()
							.getUserImageByMemberId(memberId, 0),context,avatarImage,fixwidth);
				}else {
					if (userImage != null) {
						showHeadImage(userImage, context, avatarImage, fixwidth);
					} else {
						UserImage newUserImage = new UserImage();
						newUserImage.setMemberId(memberId);
						newUserImage.setSignatureKey(String.valueOf(System.currentTimeMillis()));
						BCDBManager.getInstance(context).getUserImageDao().insert(newUserImage);
						// The freshly inserted row is read back so its stored signature drives the
						// cache key.
						showHeadImage(BCDBManager.getInstance(context).getUserImageDao()
								.getUserImageByMemberId(memberId, 0), context, avatarImage, fixwidth);
					}

				}
			}

		});
	}

	/**
	 * Posts to the UI thread because the caller is on a worker thread and Glide loads and
	 * ImageView updates must run on the main thread. A null row posts a task that does nothing.
	 */
	private static void showHeadImage(final UserImage userImage,final Context activity, final ImageView avatarImage, final int fixwidth,boolean isThumb,boolean isGroup){

		ThreadManager.getInstance().runOnUIThread(new Runnable() {
			public void run() {
				if(userImage != null) {
					// icon_default_person goes in the $fixheight position; for user avatars the
					// Context overload turns it into the error and loading image.
					ImageCacheLoader.loadAvatarImgWithGlide(activity, "" + userImage.getMemberId(), userImage.getSignatureKey(), avatarImage, fixwidth, com.im.lib.im.R.mipmap.icon_default_person, false, false, isThumb,isGroup);
				}

			}
		});
	}

	/**
	 * Always requests the thumbnail, with default_personal_img in the $fixheight position as the
	 * user fallback image.
	 */
	private static void showHeadImage(final UserImage userImage,final Context activity, final ImageView avatarImage, final int fixwidth,boolean isGroup){
		ThreadManager.getInstance().runOnUIThread(new Runnable() {
			public void run() {
				if(userImage != null) {
					ImageCacheLoader.loadAvatarImgWithGlide(activity, "" + userImage.getMemberId(), userImage.getSignatureKey(), avatarImage, fixwidth, com.im.lib.im.R.mipmap.default_personal_img, false, false, true,isGroup);
				}
			}
		});
	}

	/**
	 * Same as above but forwards type, so the view-bound loader with the head-type placeholder is
	 * used.
	 */
	private static void showHeadImage(final UserImage userImage,final Context activity, final ImageView avatarImage, final int fixwidth,boolean isGroup,int type){
		ThreadManager.getInstance().runOnUIThread(new Runnable() {
			public void run() {
				if(userImage != null) {
					ImageCacheLoader.loadAvatarImgWithGlide(activity, "" + userImage.getMemberId(), userImage.getSignatureKey(), avatarImage, fixwidth, com.im.lib.im.R.mipmap.default_personal_img, false, false, true,isGroup,type);

				}
			}
		});
	}

	/**
	 * Activity path: this ends in the loader with -1 as the error id, so icon_default_person only
	 * fills the $fixheight position and is not shown on failure.
	 */
	private static void showHeadImage(final UserImage userImage,final Activity activity, final ImageView avatarImage, final int fixwidth){
		ThreadManager.getInstance().runOnUIThread(new Runnable() {
			public void run() {
				if(userImage !=null){
					ImageCacheLoader.loadAvatarImgWithGlide(activity,""+userImage.getMemberId(),userImage.getSignatureKey(), avatarImage ,fixwidth, com.im.lib.im.R.mipmap.icon_default_person,false, false,true);
				}
			}
		});
	}

	/**
	 * Fragment path with a fragment-bound manager; as with the Activity variant, the error id ends
	 * up as -1.
	 */
	private static void showHeadImage(final UserImage userImage,final Fragment activity, final ImageView avatarImage, final int fixwidth){
		ThreadManager.getInstance().runOnUIThread(new Runnable() {
			public void run() {
				if(userImage !=null){
					ImageCacheLoader.loadAvatarImgWithGlide(activity,""+userImage.getMemberId(),userImage.getSignatureKey(), avatarImage ,fixwidth, com.im.lib.im.R.mipmap.icon_default_person,false, false,true);
				}
			}
		});
	}


	// Group avatars go through the Context path that builds the group URL.
	private static void showHeadImage(final UserImage userImage,final Fragment activity, final ImageView avatarImage, final int fixwidth,boolean isGroup){
		// Groups get the thumbnail flag set to true; users go through the fragment-bound loader.
		if (isGroup) {
			showHeadImage(userImage, activity.getContext(), avatarImage, fixwidth, true, true);
		} else {
			showHeadImage(userImage, activity, avatarImage, fixwidth);
		}
	}

	/**
	 * Only types 1, 2 and 3 have their own icon; any other value, for example 0 or 4, shows
	 * default_personal_img.
	 */
	public static void showSystemImage(ImageView image, int type){
		if (type == 1){
			image.setImageResource(com.im.lib.im.R.mipmap.icon_tem_image);
		}else if (type == 2) {
			image.setImageResource(com.im.lib.im.R.mipmap.icon_ccustom_image);
		}else if (type ==3){
			image.setImageResource(com.im.lib.im.R.mipmap.icon_tg_image);
		} else {
			image.setImageResource(com.im.lib.im.R.mipmap.default_personal_img);
		}
	}

	/**
	 * The id must not be null because equals is called on it; any id other than the three listed
	 * shows default_personal_img.
	 */
	public static void showSystemImage(ImageView image, String MemberId){
		if (MemberId.equals("gwid_system")){
			image.setImageResource(com.im.lib.im.R.mipmap.icon_tem_image);
		}else if (MemberId.equals("gwid_customer")) {
			image.setImageResource(com.im.lib.im.R.mipmap.icon_ccustom_image);
		}else if (MemberId.equals("gwid_popularize")){
			image.setImageResource(com.im.lib.im.R.mipmap.icon_tg_image);
		} else {
			image.setImageResource(com.im.lib.im.R.mipmap.default_personal_img);
		}
	}
}
