/*
 * Shows collected images and videos from the local database as a grid of square tiles that updates
 * through LiveData. Each database change refills mData and sets a fresh grid adapter. When
 * isConversation is false, a tap opens an image preview or the video player. When it is true, a
 * tap asks for confirmation and then returns the item with result code 200. The EventVideo handler
 * and onActivityResult both open ConverListAc with a matching item to forward it.
 */
package com.velrivex.user.collect;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import cn.carhouse.views.XGridLayout;
import cn.carhouse.views.adapter.XCommAdapter;
import cn.carhouse.views.adapter.XViewHolder;

import com.velrivex.user.R;
import com.velrivex.user.player.PlayerVideoActivity;
import com.velrivex.user.utils.XPopupDialogUtils;
import com.common.lib.bean.EventVideo;
import com.common.lib.bean.MyCollectBean;
import com.common.lib.db.BCDBManager;
import com.common.lib.manager.DataManager;
import com.common.lib.mvp.IPresenter;
import com.common.lib.network.CodeApi;
import com.common.lib.utils.GlideUtil;
import com.google.gson.Gson;
import com.im.lib.im.activity.BaseActivity;
import com.im.lib.im.activity.ImagePreviewNewActivity;
import com.im.lib.im.bean.ChatImageMessage;
import com.sk.baselib.pop.CommPreBtnPop;
import com.sk.baselib.utils.ScreenUtils;
import com.renvovan.rainbowchat.logic.chat_root.sendimg.SendImageHelper;
import com.renvovan.rainbowchat.logic.more.avatar.AvatarHelper;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc 收藏图片视频
 **/
@Route(path = "/circlehead/video_collect")
public class CollectVideoDetails extends BaseActivity {

    private XGridLayout rvVideo;
    private LinearLayout ll_empty_view;
    /**
     * One list shared by the grid adapter and the EventVideo handler. It is cleared and refilled
     * in place so both see the same current items.
     */
    private List<MyCollectBean> mData;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_collect_video;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {

        setText(R.id.tv_title_center, getString(R.string.string_tpysp));
        setViewVisible(R.id.viewline);
        rvVideo = (XGridLayout) findViewById(R.id.xGridlayout);
        ll_empty_view = (LinearLayout) findViewById(R.id.ll_empty_view);
        mData = new ArrayList<>();
        rvVideo.setMaxItem(10000);

        // Observing with this activity as owner ties updates to its lifecycle, so the callback
        // stops when the activity is destroyed.
        LiveData<List<MyCollectBean>> liveData = BCDBManager.getInstance(getContext()).getCollectDao().getCollect();
        liveData.observe(this, new Observer<List<MyCollectBean>>() {
            @Override
            public void onChanged(List<MyCollectBean> myCollectBeans) {
                // A null or empty result shows the empty view and hides the grid.
                if (myCollectBeans != null && myCollectBeans.size() > 0) {
                    ll_empty_view.setVisibility(View.GONE);
                    rvVideo.setVisibility(View.VISIBLE);
                    if (mData != null) {
                        mData.clear();
                        mData.addAll(myCollectBeans);
                    }
                    // A new adapter is set on every change, so every tile is rebuilt from mData.
                    rvVideo.setAdapter(new XCommAdapter<MyCollectBean>(CollectVideoDetails.this, mData, R.layout.list_collect_item_video) {
                        @Override
                        public void convert(XViewHolder holder, final MyCollectBean myCollectBean, int position) {
                            ImageView imageView = (ImageView) holder.getView(R.id.ivGoods);
                            RelativeLayout rlImg = (RelativeLayout) holder.getView(R.id.rlImg);
                            // This cast requires rlImg's parent to be a FrameLayout; any other
                            // parent would throw ClassCastException.
                            FrameLayout.LayoutParams rlimageViewParams = (FrameLayout.LayoutParams) rlImg.getLayoutParams();
                            // Tiles are square, a quarter of the screen width on each side. The
                            // image view gets the same size.
                            rlimageViewParams.width = ScreenUtils.getScreenWidth(CollectVideoDetails.this) / 4;
                            rlimageViewParams.height = ScreenUtils.getScreenWidth(CollectVideoDetails.this) / 4;
                            rlImg.setLayoutParams(rlimageViewParams);

                            ViewGroup.LayoutParams imageViewParams = imageView.getLayoutParams();
                            imageViewParams.width = ScreenUtils.getScreenWidth(CollectVideoDetails.this) / 4;
                            imageViewParams.height = ScreenUtils.getScreenWidth(CollectVideoDetails.this) / 4;
                            imageView.setLayoutParams(imageViewParams);

                            // Type 1 is handled as an image. Any other value is treated as a video
                            // whose body is parsed as a MyCollectBean.
                            if (myCollectBean.getCollectType() == 1) {
                                ChatImageMessage chatMessageData = new Gson().fromJson(myCollectBean.getCollectBody(), ChatImageMessage.class);
                                // The image loads only if the parsed URL is non-null and the raw
                                // JSON contains "imageUrl".
                                if (chatMessageData.getImageUrl() != null && myCollectBean.getCollectBody().contains("imageUrl")) {
                                    chatMessageData.getImageUrl();
                                    ChatImageMessage cmd = new Gson().fromJson(myCollectBean.getCollectBody(), ChatImageMessage.class);
                                    String mImageUrl = cmd.getImageUrl();
                                    String downloadURL = AvatarHelper.getUserAvatarDownloadURLChat(mImageUrl);
                                    GlideUtil.getInstance().loadImage(imageView, downloadURL);
                                }
                            } else {
                                MyCollectBean cmd = new Gson().fromJson(myCollectBean.getCollectBody(), MyCollectBean.class);
                                if (!TextUtils.isEmpty(cmd.getThumbnail())) {
                                    String urlPath = SendImageHelper.getImageDownloadURL(CollectVideoDetails.this.context, cmd.getThumbnail(), false);
                                    GlideUtil.getInstance().loadRoundImage(imageView, urlPath, 8);
                                } else {
                                    String substring = cmd.getVideoPath().substring(0, cmd.getVideoPath().lastIndexOf("/"));
                                    String urlPath = SendImageHelper.getImageDownloadURL(CollectVideoDetails.this.context, substring + "/" + cmd.getFileMd5() + ".jpg", false);
                                    GlideUtil.getInstance().loadRoundImage(imageView, urlPath, 8);
                                }
                            }

                            // Only non-image items show the play icon.
                            if (myCollectBean.getCollectType() == 1) {
                                holder.getView(R.id.ivPlay).setVisibility(View.GONE);
                            } else {
                                holder.getView(R.id.ivPlay).setVisibility(View.VISIBLE);
                            }

                            rlImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    // In conversation mode a tap confirms sending instead of
                                    // opening a viewer.
                                    if (isConversation) {
                                        showDialog(myCollectBean);
                                    } else {
                                        if (myCollectBean.getCollectType() == 1) {
                                            ChatImageMessage cmd = new Gson().fromJson(myCollectBean.getCollectBody(), ChatImageMessage.class);
                                            String mImageUrl = cmd.getImageUrl();
                                            ArrayList<String> mData = new ArrayList<>();
                                            // The preview gets a single full-size URL at index 0,
                                            // plus the collected item itself.
                                            mData.add(AvatarHelper.getUserAvatarDownloadURL2022SquareAll(mImageUrl));
                                            ImagePreviewNewActivity.startActivity(CollectVideoDetails.this, mData, 0, true, myCollectBean);
                                        } else {

                                            MyCollectBean cmd = new Gson().fromJson(myCollectBean.getCollectBody(), MyCollectBean.class);
                                            // Relative paths from the body are prefixed with the
                                            // UPLOADCHATTYPE base URL to form the player's video
                                            // and cover URLs.
                                            String mImageUrl = DataManager.Companion.getInstance().getAppConfig().getHttpUrl(CodeApi.UPLOADCHATTYPE) + cmd.getThumbnail();
                                            String videoPath = DataManager.Companion.getInstance().getAppConfig().getHttpUrl(CodeApi.UPLOADCHATTYPE) + cmd.getVideoPath();
                                            PlayerVideoActivity.Companion.goToVideoPickPlayer(CollectVideoDetails.this.context, null, videoPath, mImageUrl, "", 0, 5, 0, 0);
                                        }
                                    }
                                }
                            });
                        }
                    });
                } else {
                    ll_empty_view.setVisibility(View.VISIBLE);
                    rvVideo.setVisibility(View.GONE);
                }
            }
        });
        setViewsOnClickListener(R.id.iv_title_left);


    }

    @Override
    protected void updateUIText() {

    }


    /**
     * Set by the ARouter injector from the intent; it decides whether taps preview items or return
     * them to the caller.
     */
    boolean isConversation;

    /**
     * Finds the first collected video whose full URL matches the event's URL and opens forwarding
     * for it. Image items parse with an empty video path and are skipped. If nothing matches,
     * nothing happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThread2(EventVideo eventBusModel) {
        if (eventBusModel != null) {
            for (int i = 0; i < mData.size(); i++) {
                MyCollectBean cmd = new Gson().fromJson(mData.get(i).getCollectBody(), MyCollectBean.class);
                if (!TextUtils.isEmpty(cmd.getVideoPath())) {
                    if (!TextUtils.isEmpty(cmd.getVideoPath())) {
                        String videoPath = DataManager.Companion.getInstance().getAppConfig().getHttpUrl(CodeApi.UPLOADCHATTYPE) + cmd.getVideoPath();
                        if (videoPath.equals(eventBusModel.getUrl())) {
                            changForward(mData.get(i));
                            return;
                        } else if (eventBusModel.getUrl().equals(DataManager.Companion.getInstance().getAppConfig().getHttpUrl(CodeApi.UPLOADCHATTYPE) + cmd.getVideoPath())) {
                            changForward(mData.get(i));
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Forwarding opens ConverListAc with the item and isConversation set to false.
     */
    private void changForward(MyCollectBean myCollectBean) {
        Intent intent = new Intent(CollectVideoDetails.this, ConverListAc.class);
        intent.putExtra("myCollectBean", myCollectBean);
        intent.putExtra("isConversation", false);
        startActivity(intent);
    }

    private void showDialog(MyCollectBean myCollectBean) {
        String title = CollectVideoDetails.this.getString(R.string.string_sfqdzfxx);
        XPopupDialogUtils.INSTANCE.showBottomPopup(CollectVideoDetails.this, title, CollectVideoDetails.this.getString(R.string.string_ok), new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean isVerify) {
                // Only a confirmed choice in conversation mode returns the item: result code 200
                // with the bean under "myCollectBean", then the activity finishes.
                if (isVerify) {
                    if (isConversation) {
                        Intent intent = new Intent();
                        intent.putExtra("myCollectBean", myCollectBean);
                        setResult(200, intent);
                        finish();
                    }
                }
                return null;
            }
        });
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_title_left) {
            finish();
        }
    }

    private CommPreBtnPop commPreBtnPop;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 300 for request code 300 is handled. In that case data must be
        // non-null, since its extra is read directly.
        if (requestCode == 300 && resultCode == 300) {
            MyCollectBean readMessage = data.getParcelableExtra("myCollectBean");
            if (readMessage != null) {
                Intent intent = new Intent(CollectVideoDetails.this, ConverListAc.class);
                intent.putExtra("myCollectBean", readMessage);
                startActivity(intent);
            }
        }
    }

    @Override
    protected IPresenter onCreatePresenter() {
        // This screen has no presenter.
        return null;
    }
}
