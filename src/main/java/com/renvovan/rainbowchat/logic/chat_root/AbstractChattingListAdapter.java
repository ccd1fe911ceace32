/*
 * Binds a chat's messages to a ListView, one row per message. Subclasses supply the observable
 * message list, resending and the final send of an uploaded voice or image message. This base
 * class picks a row layout from the message type and direction, fills a recycled view holder, and
 * re-aims shared click, long-click and resend listeners at the row's position on each bind. A
 * scroll listener keeps a flag saying whether the last row is visible, and selectionLastLine reads
 * that flag before jumping to the end. The playing voice message is kept in one adapter field that
 * the VoicePlayerWrapper reads and writes, so row drawing and content clicks agree on which row is
 * playing; sender names and VIP badges are read from the local database on a worker thread and
 * posted back to the UI thread.
 */
package com.renvovan.rainbowchat.logic.chat_root;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.common.lib.bean.FriendVoListDTO;
import com.common.lib.bean.GroupMemberVo;
import com.common.lib.dao.FriendDao;
import com.common.lib.db.BCDBManager;
import com.common.lib.db.ThreadManager;
import com.common.lib.manager.DataManager;
import com.selsatec.android.ArrayListObservable;
import com.selsatec.android.IntentFactory;
import com.selsatec.android.widget.AListAdapter2;
import com.selsatec.android.widget.AsyncBitmapLoader;
import com.selsatec.android.widget.alert.AlertDialog;
import com.selsatec.epc.common.util.CommonUtils;
import com.google.gson.Gson;
import com.im.lib.im.R;
import com.im.lib.im.activity.MyPicturePagerActivity;
import com.im.lib.im.audio.manager.AudioPlayManager;
import com.im.lib.im.bean.ChatImageMessage;
import com.im.lib.im.bean.MessageExtend;
import com.im.lib.im.bean.MsgHistoryType;
import com.im.lib.im.bean.QuoteMessage;
import com.im.lib.im.mention.ImMentionManager;
import com.im.lib.im.utils.DisplayUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sk.baselib.view.HeadView;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.cache.ImageCacheLoader;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.im.dto.RevokedMeta;
import com.renvovan.rainbowchat.logic.chat_root.impl.VoicePlayerWrapper;
import com.renvovan.rainbowchat.logic.chat_root.model.ContactMeta;
import com.renvovan.rainbowchat.logic.chat_root.model.FileMeta;
import com.renvovan.rainbowchat.logic.chat_root.model.LocationMeta;
import com.renvovan.rainbowchat.logic.chat_root.model.Message;
import com.renvovan.rainbowchat.logic.chat_root.model.MessageExt;
import com.renvovan.rainbowchat.logic.chat_root.sendimg.SendImageHelper;
import com.renvovan.rainbowchat.logic.chat_root.sendvoice.SendVoiceHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Observer;

/**
 * IM的消息（语音、文字等）列表项适配器。
 */
public abstract class AbstractChattingListAdapter extends AListAdapter2<Message>
{
	/**
	 * Log tag for the resend and file/video click warnings and for showLastItem.
	 */
	private final static String TAG = AbstractChattingListAdapter.class.getSimpleName();

	/**
	 * 是否是最后一行在ListView上可见（通过改变此变量可控制滚动屏幕到最后一项或保持当前屏幕位置）。<br>
	 * <br>
	 * true表示此ListView在滚动时要滚动到最后一行，false表示ListView要保持在当前滚动位置。
	 */
	private boolean lastItemVisible = true;

	/**
	 * 对方的信息聊天对话框的唯一id，它可能是个UID或GID。
	 */
	protected String friendUID;
	
	/**
	 * 显示数据内容的ListView.
	 */
	protected ListView theListView;
	
	/**
	 * 专门用于其它异步图片的加载器。
	 */
	protected AsyncBitmapLoader asyncLoader = null;
	
	/**
	 * 消息中语音播放的包装管理器.
	 */
	private VoicePlayerWrapper voicePlayerWrapper = null;

	/**
	 * 正在播放语音的那个项.
	 */
	private Message _currentVoicePlayingCME = null;
	
	/**
	 * 播放语音时传给播放器的needDump参数。
	 */
	private boolean needDump;
	/**
	 * Group id of a group chat, or null for a one-to-one chat; every group versus friend branch in
	 * this class tests it for null. Only the five-argument constructor sets it, and it is parsed
	 * with Integer.valueOf where used, so it must hold a decimal number.
	 */
	private String groupId;

	/**
	 * Multi-select mode: when true, getView shows each row's check box and the head and content
	 * listeners return without acting. Nothing in this class assigns it; it is protected so
	 * subclasses can switch it and then refresh the list.
	 */
	protected boolean isEdit;
	/**
	 * Constructor for a chat without a group id, so groupId stays null and every group branch
	 * takes the one-to-one path. Rows are inflated per view type in getView rather than from a
	 * single layout resource.
	 */
	public AbstractChattingListAdapter(Activity context, ListView theListView, String friendUID
			, boolean needDump) {
		// 数据将使用子类返回的
		super(context, -1);
		
		// May be null, in which case no scroll listener is installed; showLastItem and the
		// index-based refresh methods need it to be non-null.
		this.theListView = theListView;
		this.friendUID = friendUID;
		// Handed to each ContentOnClickListener created in getView, which passes it on to
		// playVoice.
		this.needDump = needDump;
		
		// 创建异步图片加载器
		this.asyncLoader = new AsyncBitmapLoader(SendImageHelper.getSendPicSavedDirHasSlash(context));
		
		// 创建语音播放管理器
		this.voicePlayerWrapper = new VoicePlayerWrapper(context, this)
		{
			// These overrides make the wrapper read and write this adapter's
			// _currentVoicePlayingCME, the same field replyPlayVoice replays from.
			@Override
			protected Message getCurrentVoicePlayingCME() {
				// Returns null when no voice has been marked as playing.
				return _currentVoicePlayingCME;
			}

			// Called by the wrapper when playback status is set or cleared.
			@Override
			protected void setCurrentVoicePlayingCME(Message ce) {
				// The next rebind shows the playing animation only on the row whose message
				// matches.
				_currentVoicePlayingCME = ce;
			}
		};

		// 聊天消息列表Scroll监听的事件接口实现.
		if (theListView != null)
		{
			// Recomputes lastItemVisible on every scroll callback. Example: with 50 rows,
			// firstVisibleItem 42 and 8 visible rows, 42 + 8 = 50 equals the total, so the flag
			// becomes true and onScrollToBottom runs; at firstVisibleItem 40 the sum is 48, so the
			// flag becomes false and new messages will not move the user away from the place they
			// are reading. A partly visible last row still counts as visible.
			theListView.setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {
				}
				// Runs for each scroll change; both outcomes overwrite the flag, so it always
				// reflects the latest position.
				@Override
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
					// 最后一行可见了
					if(visibleItemCount + firstVisibleItem == totalItemCount)
					{
						// 让此ListView自动滚动到最后一行
						setLastItemVisible(true);
						
						// 通知子类已滚动到底部
						onScrollToBottom();
					}
					// 最后一行不可见时
					else
					{
						// 让此ListView保持当前显示位置
						setLastItemVisible(false);
	                }
				}
			});
		}
	}

	/**
	 * Same setup as the four-argument constructor, but it also stores groupId. That switches rows
	 * to group behaviour: group member names and VIP badges, @-mention on a long press of a head,
	 * and group message provider updates when a voice message is played.
	 */
	public AbstractChattingListAdapter(Activity context, ListView theListView, String friendUID
			, boolean needDump, String groupId) {
		// 数据将使用子类返回的
		super(context, -1);

		// Same rule as the other constructor: may be null, and then no scroll listener is set.
		this.theListView = theListView;
		this.friendUID = friendUID;
		this.needDump = needDump;

		// 创建异步图片加载器
		this.asyncLoader = new AsyncBitmapLoader(SendImageHelper.getSendPicSavedDirHasSlash(context));
		// Set before any row is bound, because getView and every listener read it to choose the
		// group or the one-to-one branch.
		this.groupId = groupId;
		// 创建语音播放管理器
		this.voicePlayerWrapper = new VoicePlayerWrapper(context, this)
		{
			@Override
			protected Message getCurrentVoicePlayingCME() {
				return _currentVoicePlayingCME;
			}

			@Override
			protected void setCurrentVoicePlayingCME(Message ce) {
				_currentVoicePlayingCME = ce;
			}
		};

		// 聊天消息列表Scroll监听的事件接口实现.
		if (theListView != null)
		{
			// Applies the same visible-last-row rule as the four-argument constructor, with debug
			// logging added.
			theListView.setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {
				}
				@Override
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
					// 最后一行可见了
					if(visibleItemCount + firstVisibleItem == totalItemCount)
					{
						// Logging only; the branch outcome does not depend on it.
						Log.e("SSSSSSSS","【B-列表】最后一行可见了."+
								"（visibleItemCount="+visibleItemCount+
										",firstVisibleItem="+firstVisibleItem+
										",totalItemCount="+totalItemCount+
										"）");

						// 让此ListView自动滚动到最后一行
						setLastItemVisible(true);

						// getChildAt indexes the rows now attached, so childCount - 1 is the
						// lowest visible row. If its bottom equals the list height it is fully
						// shown, which is only logged and does not change the flag.
						View lastChildView = theListView.getChildAt(theListView.getChildCount() - 1);
						if (lastChildView != null && lastChildView.getBottom() == theListView.getHeight()) {
							Log.e("SSSSSSSS","##### 滚动到底部 ######");
						}

						// 通知子类已滚动到底部
						onScrollToBottom();
					}
					// 最后一行不可见时
					else
					{
						// 让此ListView保持当前显示位置
						setLastItemVisible(false);
					}
				}
			});
		}
	}

	/**
	 * 看参数名称。
	 *
	 * @return
	 */
	public boolean isLastItemVisible() {
		// Read by selectionLastLine to decide whether to jump to the end.
		return lastItemVisible;
	}

	/**
	 * 看参数名称。
	 *
	 * @param lastItemVisible
	 */
	public void setLastItemVisible(boolean lastItemVisible) {
		// Written by the scroll listener on every scroll and open to subclasses that need to force
		// or cancel the jump.
		this.lastItemVisible = lastItemVisible;
	}
	
	/**
	 * 由子类提供数据实现.
	 * 
	 * @return
	 */
	protected abstract ArrayListObservable<Message> getChattingDatas();

	/**
	 * 子类中提供重发的具体实现，如文字重发、图片重作等。
	 * 
	 * @param entity 当前出错的消息Entity
	 */
	protected abstract void reSendImpl(Message entity);

	/**
	 * Maps message type plus direction to a view type through ChattingListItemTypeManager, so
	 * incoming and outgoing rows of the same type use different layouts. getView compares this
	 * value with the type stored on a recycled row to decide whether it can be reused.
	 */
	@Override
	public int getItemViewType(int position)
	{
		// Reads by position from the subclass's data, the same source getView uses.
		Message entity = getChattingDatas().get(position);
		int msgType = entity.getMsgType();
		boolean isOutgoing = entity.isOutgoing();
		// The manager must give every type and direction pair a value below getViewTypeCount, as
		// ListView requires.
		return ChattingListItemTypeManager.getInstance().getItemViewType(msgType, isOutgoing);
	}

	@Override
	public int getViewTypeCount()
	{
		// ListView sizes its recycler from this count, so it must cover every value
		// getItemViewType can return.
		return ChattingListItemTypeManager.getInstance().getViewTypeCount();
	}

    /**
     * 图片或语音文件上传完成后真正发送消息的实现。
     * 
     * @param msgType 消息类型
     * @param noMoreFailed 由子类实现决定其含义
     * @param message 要发送的消息内容（图片时为图片消息的JSON，语音时为上传返回的值）
     * @param previewFileNameOrLength 上传结果中附带的第二个值
     */
    protected abstract void sendImageOrVoiceMessageAsyncImpl(int msgType, boolean noMoreFailed, String message, String previewFileNameOrLength);

    /**
     * 子类中提供新消息滚动到底部时的具体实现
     */
    protected void onScrollToBottom()
    {
    }

    /**
     * 聊天消息列表时，是否显示昵称
     * @return
     */
    protected boolean isShowNickName()
    {
        // Default hides sender names; when a subclass returns true, getView also resolves a
        // display name for incoming rows on a worker thread.
        return false;
    }

	/**
	 * Gives the superclass the data list of the subclass's observable, the same source getView and
	 * getItemViewType read by position.
	 */
	@Override
	protected ArrayList<Message> createListData() {
		// The subclass must already hold its observable when the superclass asks for this list.
		return getChattingDatas().getDataList();
	}

	/**
	 * Builds or reuses a row in three stages. First it inflates and fills a ChattingListViewHolder
	 * when there is no recycled row or the recycled row was built for another view type. Next it
	 * binds the content by type: system-info and revoke rows get only time and text, while every
	 * other type gets listeners, the edit check box, time, name, send and voice status, quote or
	 * content, and upload progress. Last it starts worker-thread lookups whose results are posted
	 * back only if the holder still shows the same position. Returns null when no layout exists
	 * for the message type.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		// Final so the anonymous listeners and worker runnables below can capture it.
		final Message entity = getChattingDatas().get(position);
		int msgType = entity.getMsgType();
		boolean isOutgoing = entity.isOutgoing();

		// Computed once and used both to test a recycled row and to tag a newly built one.
		int type = getItemViewType(position);

		// 不能复用或缓存的话需要自个生成要给view对象
		ChattingListViewHolder viewHodler;
		// The row stores its view type under R.id.listview_tag and its holder as the plain tag. A
		// recycled row whose type differs is rebuilt rather than rebound, because its holder lacks
		// the views the new type needs.
		if (rowView == null || (Integer)rowView.getTag(R.id.listview_tag) != type) {
			// 构造自个的view对象
			rowView = AbstractChattingListAdapterExt.inflateChattingListItemView(this.layoutInflater, msgType
					, isOutgoing, parent);
			// inflateChattingListItemView has no layout for this type and direction.
			if (rowView == null) {
				// 无法创建此消息类型的item view时
				return null;
			}

			// System-info rows hold only the time, an optional content container and the text;
			// none of the listeners below are attached to them.
			if (msgType == MsgHistoryType.TYPE_SYSTEAM$INFO) {
				// The listener fields stay null, which later makes runOnUIThreadIfBound accept any
				// position for this holder.
				viewHodler = new ChattingListViewHolder();
				viewHodler.mvSendTime_v2020 = (TextView) rowView.findViewById(R.id.mv_sendtime2020);
				viewHodler.ll_content = (LinearLayout) rowView.findViewById(R.id.ll_content);
				viewHodler.mvContent = rowView.findViewById(R.id.mv_chatcontent);
			} else if (msgType == MsgHistoryType.TYPE_REVOKE) {
				// Revoke rows need only the time and the preview text view.
				viewHodler = new ChattingListViewHolder();
				viewHodler.mvSendTime_v2020 = (TextView) rowView.findViewById(R.id.mv_sendtime2020);
				viewHodler.mvContent = rowView.findViewById(R.id.mv_chatcontent);
			} else {
				// General holder. Layouts differ by type, so many of these lookups return null for
				// views the layout lacks; later code null-checks the ones that are optional.
				viewHodler = new ChattingListViewHolder();

				if (msgType == MsgHistoryType.TYPE_VOICE) {
					// Looked up only for voice rows, the only rows that later use it.
					viewHodler.tv_voice_read = (TextView) rowView.findViewById(R.id.tv_voice_read);
				}
				if (msgType == MsgHistoryType.TYPE_QUOTE) {
					// Reply rows carry an extra block with the quoted sender's name, the quoted
					// text and a preview image.
					viewHodler.ll_reqly = (LinearLayout) rowView.findViewById(R.id.ll_reqly);
					viewHodler.tv_reply_name = (TextView) rowView.findViewById(R.id.tv_reply_name);
					viewHodler.tv_reply_text = (TextView) rowView.findViewById(R.id.tv_reply_text);
					viewHodler.mv_reqly_chatcontent = (ImageView) rowView.findViewById(R.id.mv_reqly_chatcontent);
				}
				// Holds the message type the holder was built for.
				viewHodler.isComMsg = msgType;
				viewHodler.fl_check = (FrameLayout) rowView.findViewById(R.id.fl_check);
				viewHodler.iv_select_image = (ImageView) rowView.findViewById(R.id.iv_select_image);
				viewHodler.mvSendTime_v2020 = (TextView) rowView.findViewById(R.id.mv_sendtime2020);
				// Receives the content click listener, and for voice rows its width is set from
				// the clip duration.
				viewHodler.mvContentMainLayout = (ViewGroup) rowView.findViewById(R.id.mv_chatcontent_main_layout);
				// Typed as View because the content view's class differs between message types.
				viewHodler.mvContent = rowView.findViewById(R.id.mv_chatcontent);
				// 发送失败的提示图片
				viewHodler.mvChatSendFaild = (ImageView) rowView.findViewById(R.id.mv_chat_send_faild);

				// Head view used for the avatar, VIP badge and both head listeners.
				viewHodler.mvUserHead = (HeadView) rowView.findViewById(R.id.mv_userhead);
				viewHodler.mvUserName = (TextView) rowView.findViewById(R.id.mv_username);
				viewHodler.fl_voice = (FrameLayout)rowView.findViewById(R.id.fl_voice);
				viewHodler.evSendstatusSencondaryLayout = rowView.findViewById(R.id.ev_sendstatus_sencondary_ll);
				viewHodler.evSendstatusSencondaryHintView = (TextView) rowView.findViewById(R.id.ev_sendstatus_sencondary_viewHint);
				// 针对语音类型消息的播放状态标记
				viewHodler.evContent_playStatus = (ImageView) rowView.findViewById(R.id.ev_chatcontent_playStatus_for_voice);

				// 仅用于滚动礼物
				viewHodler.evGiftRotateEfectView = (ImageView) rowView.findViewById(R.id.ev_chatcontent_gift_rotate_efectView);
				viewHodler.evDialogueForGiftView = (TextView) rowView.findViewById(R.id.ev_chatcontent_dialogue_4getgift);
				viewHodler.evPriceForSendView = (TextView) rowView.findViewById(R.id.ev_chatcontent_price_4sendgift);
				// 仅用于文件
				viewHodler.ev_chatcontent_fileicon_forFile = (ImageView) rowView.findViewById(R.id.ev_chatcontent_fileicon_forFile);
				viewHodler.ev_chatcontent_filesize_forFile = (TextView) rowView.findViewById(R.id.ev_chatcontent_filesize_forFile);
				// 仅用于短视频
				viewHodler.ev_chatcontent_previewimg_forShorVideo = (RoundedImageView) rowView.findViewById(R.id.ev_chatcontent_previewimg_forShortVideo);
				// 仅用于名片
				viewHodler.ev_chatcontent_headicon_forContact = (HeadView) rowView.findViewById(R.id.ev_chatcontent_headicon_forContact);
				viewHodler.ev_chatcontent_desc_forContact = (TextView) rowView.findViewById(R.id.ev_chatcontent_desc_forContact);
				// 仅用于定位
				viewHodler.ev_chatcontent_previewimg_forLocation = (ImageView) rowView.findViewById(R.id.ev_chatcontent_previewimg_forLocation);
				viewHodler.ev_chatcontent_desc_forLocation = (TextView) rowView.findViewById(R.id.ev_chatcontent_desc_forLocation);
				// 进度条
				viewHodler.evProgressBar = (ProgressBar) rowView.findViewById(R.id.ev_chatcontent_Progress);

				// 创建一个可复用在消息内容view (mvContentMainLayout)上点击事件的监听器
				ContentOnClickListener contentOnClickListener = new ContentOnClickListener(this.needDump);
				// 设置消息内容的点击处理
				viewHodler.mvContentMainLayout.setOnClickListener(contentOnClickListener);
				// 引用此对象，以便方便的在有空闲的view对象时直接给它赋新值，避免↑上面的new操作
				viewHodler.contentOnClickListener = contentOnClickListener;

				// 创建可复用在用户头像上点击和长按事件的监听器
				HeadIconOnClickListener iconOnClickListener = new HeadIconOnClickListener();
                // One long-click listener per holder; its position is reset on every bind, so the
                // same instance serves whichever row the holder shows.
                HeadIconOnLongClickListener iconOnLongClickListener = new HeadIconOnLongClickListener();
				// Long press is handled separately from click; in a group chat it mentions the
				// sender.
				viewHodler.mvUserHead.setOnLongClickListener(iconOnLongClickListener);
				viewHodler.mvUserHead.setOnClickListener(iconOnClickListener);
				// 引用此对象，以便方便的在有空闲的view对象时直接给它赋新值，避免↑上面的new操作
				viewHodler.headIconOnClickListener = iconOnClickListener;
                // Kept on the holder so later binds update its position instead of creating a new
                // listener.
                viewHodler.headIconOnLongClickListener = iconOnLongClickListener;

				// 发送失败图片的点击事件
				if (viewHodler.mvChatSendFaild != null)
				{
					// 设置图片点击事件，消息发送失败时点击后即可重新发送该条消息
					SendFailedImageOnClickListener imageOnClickListener = new SendFailedImageOnClickListener();
					// Only layouts with a failure icon get a resend listener, which is why the
					// bind step checks for the icon before setting its position.
					viewHodler.mvChatSendFaild.setOnClickListener(imageOnClickListener);
					
					// 引用此对象，以便方便的在有空闲的view对象时直接给它赋新值，避免↑上面的new操作
					viewHodler.sendFialedOnClickListener = imageOnClickListener;
				}
			}

			// Both tags are needed: the plain tag carries the holder back on reuse, and the keyed
			// tag carries the type compared above.
			rowView.setTag(viewHodler);
			rowView.setTag(R.id.listview_tag, type);
		} else {
			Log.e("getView", "ChattingListViewHolderChattingListViewHolderChattingListViewHolderChattingListViewHolder");
			// Reused row of the same type: its holder and listeners already exist and only the
			// values are rebound.
			viewHodler = (ChattingListViewHolder) rowView.getTag();
		}

		// Debug logging only.
		Log.e("getView",
				"ChattingListViewHolderChattingListViewHolderChattingListViewHolderChattingListViewHolder"+
						" " + msgType);
		// System-info rows show the top time only when the message asks for it and hide the
		// content container when the text is empty.
		if (msgType == MsgHistoryType.TYPE_SYSTEAM$INFO) {
			viewHodler.mvSendTime_v2020.setText(entity.getDateHuman());
			viewHodler.mvSendTime_v2020.setVisibility(entity.isShowTopTime() ? View.VISIBLE : View.GONE);
			// Empty text hides the container so the row takes no space for a blank notice.
			if (!TextUtils.isEmpty(entity.getText())) {
				if (viewHodler.ll_content != null) {
					Log.e("getView", "ChattingListViewHolderChatti"+" "+entity.getText());
					viewHodler.ll_content.setVisibility(View.VISIBLE);
				}
				if (viewHodler.mvContent != null) {
					viewHodler.mvContent.setVisibility(View.VISIBLE);
					Log.e("getView", "ChattingListViewHolderChatti"+" "+entity.getText());
					// mvContent is typed View, so the text is set only when the layout really
					// holds a TextView.
					if (viewHodler.mvContent instanceof TextView) {
						Log.e("getView", "ChattingListViewHolderChattingListViewHolderChattingListViewHolderChattingListViewHolder"+" "+entity.getText());
						((TextView)viewHodler.mvContent).setText(entity.getText());
					}
				}
			} else {
				// The content view itself is not hidden here; hiding the container hides it with
				// it.
				if (viewHodler.ll_content != null) {
					viewHodler.ll_content.setVisibility(View.GONE);
				}
			}
		} else if (msgType == MsgHistoryType.TYPE_REVOKE) {
			// Revoke rows hold the revoked message's metadata as JSON in their text, turned into a
			// one-line preview by MessageExt.
			viewHodler.mvSendTime_v2020.setText(entity.getDateHuman());
			viewHodler.mvSendTime_v2020.setVisibility(entity.isShowTopTime() ? View.VISIBLE : View.GONE);

			((TextView)viewHodler.mvContent).setText(MessageExt.getMessageContentPreviewForRevoked(context
					, RevokedMeta.fromJSON(entity.getText())));
		} else {
			// 设置此消息内容点击事件必须的参数：此项的位置
			ContentOnClickListener contentOnClickListener = ((ContentOnClickListener)viewHodler.contentOnClickListener);
			// Shared listeners are re-aimed at this row's position on every bind; without this, a
			// recycled holder would act on the message it showed before.
			if (contentOnClickListener != null) {
				contentOnClickListener.setPosition(position);
			}
			// 设置头像点击事件必须的参数：此项的位置
			HeadIconOnClickListener iconOnClickListener = ((HeadIconOnClickListener)viewHodler.headIconOnClickListener);
			HeadIconOnLongClickListener iconOnLongClickListener = ((HeadIconOnLongClickListener)viewHodler.headIconOnLongClickListener);
			// Click and long click on the head both look up the message by this position.
			if (iconOnClickListener != null) {
                iconOnClickListener.setPosition(position);
			}
			if (iconOnLongClickListener != null) {
                iconOnLongClickListener.setPosition(position);
            }

			// The resend listener exists only when the layout has a failure icon, matching the
			// check made when the holder was built.
			if (viewHodler.mvChatSendFaild != null)
			{
				// 设置发送失败图片点击事件必须的参数：此项的位置
				((SendFailedImageOnClickListener)viewHodler.sendFialedOnClickListener).setPosition(position);
			}

			// In edit mode every general row shows its check box, except voice rows, which hide it
			// again just below.
			if (isEdit) {
				viewHodler.fl_check.setVisibility(View.VISIBLE);
				// Voice rows cannot be selected, so their check box is hidden right after being
				// shown.
				if (msgType == MsgHistoryType.TYPE_VOICE) {//声音没有编辑状态
					viewHodler.fl_check.setVisibility(View.GONE);
				}
				// The icon reflects the message's own select flag, so selection survives rebinding
				// and scrolling.
				if (entity.isSelect()) {
					viewHodler.iv_select_image.setImageResource(R.mipmap.icon_chat_msg_select);
				} else {
					viewHodler.iv_select_image.setImageResource(R.mipmap.icon_chat_msg);
				}

				// A new listener per bind toggles the captured message's select flag and redraws
				// all rows so the icon updates.
				viewHodler.iv_select_image.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						entity.setSelect(!entity.isSelect());
						notifyDataSetChanged();
					}
				});
			} else {
				// fl_check is null-checked here but not in the edit branch, so layouts without it
				// must not be shown in edit mode.
				if (viewHodler.fl_check != null) {
					viewHodler.fl_check.setVisibility(View.GONE);
				}
			}

			// The same time rule as the system-info and revoke rows.
			viewHodler.mvSendTime_v2020.setText(entity.getDateHuman());
			viewHodler.mvSendTime_v2020.setVisibility(entity.isShowTopTime() ? View.VISIBLE : View.GONE);

			// 收到的消息是否显示对方的昵称
            if (entity.isOutgoing())
            {
                // Outgoing rows never show a sender name.
                if (viewHodler.mvUserName != null)
                    viewHodler.mvUserName.setVisibility(View.GONE);
            }
            else
            {
                // Incoming rows show a name only when the subclass enables names and the message
                // has a non-blank display name; otherwise the name view is hidden.
                if (this.isShowNickName() && !CommonUtils.isStringEmpty(entity.getSenderDisplayName(), true))
                {
                    if (viewHodler.mvUserName != null) {
                        viewHodler.mvUserName.setVisibility(View.VISIBLE);
                    }

					// Database lookups run off the UI thread. The order is the friend record's
					// remark name first, then the group member nickname when in a group, then the
					// message's own display name. Integer.valueOf needs numeric sender and group
					// ids.
					ThreadManager.getInstance().runOnWorkThread(new Runnable() {
						@Override
						public void run() {
							FriendDao friendDao = BCDBManager.getInstance(context).getFriendDao();
							final GroupMemberVo vo;
							if (groupId != null) {
								// The member record is fetched only in a group chat; for a
								// one-to-one chat vo stays null.
								vo = BCDBManager.getInstance(context).getGroupMemberInfoDao().getMemberGroupInfo(Integer.valueOf(groupId), Integer.valueOf(entity.getSenderId()));
							} else {
								vo = null;
							}
							if (friendDao != null) {
								// Looked up before the group member record is used, so a friend's
								// remark name wins in group chats too.
								final FriendVoListDTO friendVoListDTO = friendDao.getAllFriendListDB(Integer.valueOf(entity.getSenderId()));
								if (friendVoListDTO != null) {
									ThreadManager.getInstance().runOnUIThread(new Runnable() {
										@Override
										public void run() {
											if (viewHodler.mvUserName != null) {
												viewHodler.mvUserName.setText(friendVoListDTO.getNickNameWithRemark());
											}
										}
									});

								} else {
									// No friend record: the group nickname is used when one was
									// found, otherwise the display name.
									ThreadManager.getInstance().runOnUIThread(new Runnable() {
										@Override
										public void run() {
											if (vo != null) {
												if (viewHodler.mvUserName != null) {
													viewHodler.mvUserName.setText(vo.getNickName());
												}
											} else {
												if (viewHodler.mvUserName != null) {
													viewHodler.mvUserName.setText(entity.getSenderDisplayName());
												}
											}
										}
									});

								}
							} else {
								// Without a FriendDao the display name carried by the message is
								// used.
								ThreadManager.getInstance().runOnUIThread(new Runnable() {
									@Override
									public void run() {
										if (viewHodler.mvUserName != null) {
											viewHodler.mvUserName.setText(entity.getSenderDisplayName());
										}
									}
								});
							}
						}
					});
                }
                else
                {
                    if (viewHodler.mvUserName != null)
                        viewHodler.mvUserName.setVisibility(View.GONE);
                }
            }

			// 消息发送状态的显示(成功、失败)
			setupSendStatusForGetView(entity, viewHodler.mvChatSendFaild);

			// 设置语音消息播放状态效果
			setupPlayStatusForVoiceView(entity, viewHodler.evContent_playStatus);
			// 设置收到的语音消息的下载状态
			setupDownloadStatusForVoiceView(entity, viewHodler.evProgressBar);

			// 如果是回复消息
			if (msgType == MsgHistoryType.TYPE_QUOTE) {
				// The row text is the reply and messageExtend the quoted message as JSON, as a sent or
				// received reply is stored. A quoted msgType 0 shows its text inline, and other types
				// show the content view instead.
				QuoteMessage quoteMessage = new QuoteMessage();
				// If the stored extension is null or empty Gson returns null, the check below
				// fails and no quote block is bound.
				quoteMessage.setMessage(new Gson().fromJson(entity.getMessageExtend(), Message.class));
				quoteMessage.setText(entity.getText());
				// Only a parsed quoted message fills the reply block and the content.
				if (quoteMessage!=null&&quoteMessage.getMessage()!=null){
					// Shows the quoted sender with a trailing colon, for example "Ann:".
					viewHodler.tv_reply_name.setText(quoteMessage.getMessage().getSenderDisplayName() +":");
					// A quoted text message shows its text inline and hides the preview image.
					if (quoteMessage.getMessage().getMsgType()== MsgHistoryType.TYPE_TEXT){
						//文本
						viewHodler.mv_reqly_chatcontent.setVisibility(View.GONE);
						viewHodler.tv_reply_text.setVisibility(View.VISIBLE);
						viewHodler.tv_reply_text.setText(quoteMessage.getMessage().getText());
					}else {
						// Any other quoted type shows the preview image instead of text.
						viewHodler.mv_reqly_chatcontent.setVisibility(View.VISIBLE);
						viewHodler.tv_reply_text.setVisibility(View.GONE);
						//图片 语音  名片 视频 文件
						String content = quoteMessage.getMessage().getText();
						if (content.contains("imageUrl")) {
							new Gson().fromJson(content, ChatImageMessage.class).getImageUrl();
						}
					}
					// Tapping the quoted preview opens the picture pager. A group chat passes the
					// group id with chatType 2 and picks the fingerprint by direction; a
					// one-to-one chat passes friendUID with chatType 0 and the protocol
					// fingerprint.
					viewHodler.mv_reqly_chatcontent.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							if (groupId != null) {
								Intent intent = new Intent(context, MyPicturePagerActivity.class);
								intent.putExtra("mTargetId", groupId);
								intent.putExtra("chatType", 2);
								intent.putExtra("saveDir",SendImageHelper.getSendPicSavedDir(context));
								// Outgoing rows use the quoted message's protocol fingerprint and
								// incoming rows its parent fingerprint.
								intent.putExtra("fingerPrintOfProtocal",isOutgoing?quoteMessage.getMessage().getFingerPrintOfProtocal():quoteMessage.getMessage().getFingerPrintOfParent());
								context.startActivity(intent);
							} else {
								Intent intent = new Intent(context, MyPicturePagerActivity.class);
								intent.putExtra("mTargetId", friendUID);
								intent.putExtra("chatType", 0);
								intent.putExtra("saveDir",SendImageHelper.getSendPicSavedDir(context));
								intent.putExtra("fingerPrintOfProtocal",quoteMessage.getMessage().getFingerPrintOfProtocal());
								context.startActivity(intent);
							}
						}
					});
					// The content is filled with the reply's own text.
					AbstractChattingListAdapterExt.setChatMessageItemContentValue(context, this, viewHodler, quoteMessage.getText(), entity.getMsgType(), asyncLoader, entity.isOutgoing());
				}
			} else {

                // Voice rows get a width that grows with the clip length, and incoming ones get an
                // unread marker.
                if (entity.getMsgType() == MsgHistoryType.TYPE_VOICE) {
                    // Example at a density of 2: MIN_LENGTH is 120 px and MAX_LENGTH 340 px. A
                    // 30-second clip gives second = 0.5 and a width of 120 + 220 × 0.5 = 230 px,
                    // and anything over 60 seconds gets 340 px.
                    final int MAX_LENGTH = DisplayUtil.INSTANCE.dip2px(context, 170f);//允许的最大的宽度
                    final int MIN_LENGTH = DisplayUtil.INSTANCE.dip2px(context, 60f);//允许的最小的宽度
                    final int MAX_SECOND = DisplayUtil.INSTANCE.dip2px(context, 90f);
                    final int HEIGHT = DisplayUtil.INSTANCE.dip2px(context, 38f);

                    // Despite its name this holds minutes: the duration taken from the voice file
                    // name, divided by 60.
                    float second = SendVoiceHelper.getDurationFromVoiceFileName(entity.getText()) / 60.0f;

                    int chatContentWidth = 0;
                    if (second > 1) {
                        chatContentWidth = MAX_LENGTH;//超过1分钟时的宽度
                    } else {
                        // A clip with no readable duration gets the minimum width.
                        if (second == 0) {
                            chatContentWidth = MIN_LENGTH;
                        } else {
                            // 宽度按时长比例在最小和最大宽度之间取值
                            chatContentWidth = (int) (MIN_LENGTH + (MAX_LENGTH - MIN_LENGTH) * second);
                        }
                    }
                    // The height is fixed at 38 dp, and LinearLayout.LayoutParams assumes the
                    // content layout sits inside a LinearLayout.
                    viewHodler.mvContentMainLayout.setLayoutParams(new LinearLayout.LayoutParams(chatContentWidth,HEIGHT));
					// Outgoing voice never shows the unread marker.
					if (isOutgoing) {
                        viewHodler.tv_voice_read.setVisibility(View.GONE);

                    } else {
                        // Incoming voice shows the marker until the extension JSON records isPlay;
                        // a missing extension counts as never played. The content click sets
                        // isPlay.
                        String messageExtend = entity.getMessageExtend();
                        if (!TextUtils.isEmpty(messageExtend)) {
                            MessageExtend extend = new Gson().fromJson(messageExtend, MessageExtend.class);
                            if (extend.isPlay()) {
                                viewHodler.tv_voice_read.setVisibility(View.GONE);
                            } else {
                                viewHodler.tv_voice_read.setVisibility(View.VISIBLE);
                            }
                        } else {
                            viewHodler.tv_voice_read.setVisibility(View.VISIBLE);
                        }
                    }

                }
                
                Log.e("getView", "ChattingListViewHolderChattingListViewHolderChattingListViewHolderChattingListViewHolder "+entity.getText());

				// Fills the content view for every non-reply type with the message's own text.
				AbstractChattingListAdapterExt.setChatMessageItemContentValue(context, this, viewHodler, entity.getText(), entity.getMsgType(), asyncLoader, entity.isOutgoing());
			}

			// 如果是图片或语音消息，则需特别处理一次（发送中和失败两个状态）
			if (isOutgoing && (entity.getMsgType() == MsgHistoryType.TYPE_IMAGE || entity.getMsgType() == MsgHistoryType.TYPE_VOICE))
			{
				// Outgoing voice and image rows show secondary upload progress while the file is
				// sent; outgoing voice rows also hide fl_voice.
				if (entity.getMsgType() == MsgHistoryType.TYPE_VOICE) {
					viewHodler.fl_voice.setVisibility(View.GONE);
				}
				boolean isGroupChatting = this.groupId != null;
				// Secondary status 1 shows the sending hint; any other value hides the secondary
				// progress.
				if(entity.getSendStatusSecondary() == 1)
				{
					AbstractChattingListAdapterExt.setVisibleForImageMessageSecondaryProgress(
							viewHodler.evSendstatusSencondaryLayout ,viewHodler.evSendstatusSencondaryHintView
							, true, this.context.getString(R.string.chat_sendpic_send_status_sencondary_hint_sending));
				}
				else
				{
					AbstractChattingListAdapterExt.setVisibleForImageAndVoiceMessageSecondaryProgress(
							viewHodler.evSendstatusSencondaryLayout, viewHodler.evSendstatusSencondaryHintView, false);
				}

				Log.i("testese", "AbstractChattingListAdapterExtAbstractChattingListAdapterExt  " + entity.getSendStatusSecondary() +
				" entity.getText() " + entity.getText());

				// Only voice messages are passed on here, with an observer that completes the send
				// once the upload reports back; image rows only get the progress toggled above.
				if(entity.getMsgType() == MsgHistoryType.TYPE_VOICE) {
					AbstractChattingListAdapterExt.processImageOrVoiceMessageOfSentForGetView(context, entity
							, viewHodler.evSendstatusSencondaryLayout, viewHodler.evSendstatusSencondaryHintView
							, this.createObserverForImageOrVoiceUploadProcessOK(entity.getMsgType()), entity.getMsgType() , isGroupChatting , this , viewHodler.mvChatSendFaild);
				}
			}

			// 如果是发出的文件消息
			if (isOutgoing && entity.getMsgType() == MsgHistoryType.TYPE_FILE)
			{
				// Outgoing file rows get their own upload state handling.
				AbstractChattingListAdapterExt.processBigFileMessageOfSentForGetView(entity, viewHodler);
			}

			// 如果是发出的短视频消息
			if (isOutgoing && entity.getMsgType() == MsgHistoryType.TYPE_SHORTVIDEO)
			{
				// Outgoing short-video rows get their own upload state handling.
				AbstractChattingListAdapterExt.processShortVideoMessageOfSentForGetView(entity, viewHodler);
			}

			// Sets the VIP badge off the UI thread. In a group the member record is used, and the
			// user's own profile when the record is theirs; in a one-to-one chat the friend record
			// is used the same way. A missing record, or a missing profile in one-to-one chats,
			// falls back to setVip(10). Each update goes through runOnUIThreadIfBound.
			ThreadManager.getInstance().runOnWorkThread(new Runnable() {
				@Override
				public void run() {
					if (groupId != null) {
						if (BCDBManager.getInstance(getContext()).getGroupMemberInfoDao() != null) {
							GroupMemberVo vo = BCDBManager.getInstance(getContext()).getGroupMemberInfoDao().getMemberGroupInfo(Integer.valueOf(groupId), Integer.valueOf(entity.getSenderId()));
							if (vo != null) {
								// The user's own rows take the badge from the profile rather than
								// the member record.
								if (vo.getMemberId() == DataManager.Companion.getInstance().getMyInfo().getMemberId()) {
									if (viewHodler.mvUserHead!=null){
										runOnUIThreadIfBound(viewHodler, position, () -> viewHodler.mvUserHead.setVipAndAdType(DataManager.Companion.getInstance().getMyInfo().getVipLevel(),DataManager.Companion.getInstance().getMyInfo().getAdType()));
									}
								} else {
									if (viewHodler.mvUserHead!=null){
										runOnUIThreadIfBound(viewHodler, position, () -> viewHodler.mvUserHead.setVipAndAdType(vo.getVipLevel(),vo.getAdType()));
									}
								}
							} else {
								if (viewHodler.mvUserHead!=null){
									runOnUIThreadIfBound(viewHodler, position, () -> viewHodler.mvUserHead.setVip(10));
								}
							}
						}
					} else {
						// One-to-one chats look the sender up among friends, which also covers the
						// user's own id.
						FriendVoListDTO friendVoListDTO = BCDBManager.getInstance(getContext()).getFriendDao().getAllFriendListDB(Integer.valueOf(entity.getSenderId()));
						if (friendVoListDTO != null) {
							// Without a loaded profile the user's own row cannot be told apart, so
							// the fallback badge is used.
							if (DataManager.Companion.getInstance().getMyInfo() != null) {
								if (friendVoListDTO.getMemberId() == DataManager.Companion.getInstance().getMyInfo().getMemberId()) {
									if (viewHodler.mvUserHead!=null){
										runOnUIThreadIfBound(viewHodler, position, () -> viewHodler.mvUserHead.setVipAndAdType(DataManager.Companion.getInstance().getMyInfo().getVipLevel(), DataManager.Companion.getInstance().getMyInfo().getAdType()));
									}
								} else {
									if (viewHodler.mvUserHead!=null){
										runOnUIThreadIfBound(viewHodler, position, () -> viewHodler.mvUserHead.setVipAndAdType(friendVoListDTO.getVipLevel(), friendVoListDTO.getAdType()));
									}
								}
							} else {
								if (viewHodler.mvUserHead!=null){
									runOnUIThreadIfBound(viewHodler, position, () -> viewHodler.mvUserHead.setVip(10));
								}
							}
						} else {
							if (viewHodler.mvUserHead!=null){
								runOnUIThreadIfBound(viewHodler, position, () -> viewHodler.mvUserHead.setVip(10));
							}
						}
					}
				}
			});

			// 设置头像图片
            if (viewHodler.mvUserHead != null)
                setupHeadIconForGetView(entity, viewHodler.mvUserHead.getRc_conversation_portrait());

			// 收到的滚动礼物：启动旋转动画
			if (!isOutgoing && entity.getMsgType() == MsgHistoryType.TYPE_GIFT$SEND)
			{
				// Incoming gift rows restart the rotation; the background of this view must be an
				// AnimationDrawable or the cast fails.
				AnimationDrawable animationDrawable  = (AnimationDrawable) viewHodler.evGiftRotateEfectView.getBackground();
				animationDrawable.start();
			}
		}
		
		// The same row may have been rebuilt or rebound above; ListView keeps it for later reuse.
		return rowView;
	}

	/**
	 * 设置正在播放语音消息时的图标效果。
	 * 
	 * @param entity
	 * @param disStatusView
     */
	protected void setupPlayStatusForVoiceView(Message entity, ImageView disStatusView) {
		// Rows whose layout has no play-status view skip this step.
		if(disStatusView == null) {
			return;
		}

		// 是否是自己发出的消息(否则是自己收到的消息)
		boolean isOutgoing = entity.isOutgoing();

		// 只有语音消息时才有相关的处理
		if(entity.getMsgType() == MsgHistoryType.TYPE_VOICE) {
			// 要用此参数来判定当前消息是否是正在播放的消息
			boolean isEntityVoicePlaying = voicePlayerWrapper.isEntityVoicePlaying(entity);
			//如果当前entity是正在播放的消息
			if(isEntityVoicePlaying) {
                // The animated drawable is chosen by direction so the waves point away from the
                // sender.
                int iconId = isOutgoing?R.drawable.chatting_voice_playing_anim_r:R.drawable.chatting_voice_playing_anim_l;
				if(iconId != 0) {
					// 设置语音播放状态时的背景
                    disStatusView.setImageResource(iconId);
					// After setImageResource, getDrawable returns the animation, which must be
					// started by hand.
					AnimationDrawable drawable  = (AnimationDrawable) disStatusView.getDrawable();
					// 开始播放动画
					drawable.start();
				}
			} 
			//没有语音播放时
			else {
                // Any voice row that is not the playing one gets the still icon, which also resets
                // a recycled row that was animating.
                disStatusView.setImageResource(isOutgoing?R.drawable.chatting_voice_normal_r:R.drawable.chatting_voice_normal_l);
			}
		}
	}
	
	/**
	 * 设置收到的语音消息的下载状态.
	 * 
	 * @param entity
	 * @param disStatusView
	 */
	protected void setupDownloadStatusForVoiceView(Message entity, ProgressBar disStatusView) {		
		// Layouts without a progress bar skip this step.
		if(disStatusView == null) {
			return;
		}

		// 是否是自己发出的消息(否则是自己收到的消息)
		boolean isOutgoing = entity.isOutgoing();
		
		// 只有收到的语音消息时才有相关的处理
		if(!isOutgoing && entity.getMsgType() == MsgHistoryType.TYPE_VOICE) {
			// Status 1 shows the bar with the current progress; 0, 2 and 3 hide it; any other
			// value leaves the visibility the recycled row already had.
			int status = entity.getDownloadStatus().getStatus();
			// 下载中时
			if(status == 1) {
				disStatusView.setVisibility(View.VISIBLE);
				disStatusView.setProgress(entity.getDownloadStatus().getProgress());
			}
			else if(status == 0 || status == 2 || status == 3) {
				disStatusView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 创建图片或语音文件上传完成后的观察者，收到上传结果后真正发送消息。
	 *
	 * @param msgType
	 * @return java.util.Observer
	 */
	public Observer createObserverForImageOrVoiceUploadProcessOK(int msgType)
	{
		// The upload process calls this with an Object[]: [0] the image URL or the voice value,
		// [1] a fingerprint, [2] the file name, and for images [3] an int[] of width and height.
		// Images are wrapped into ChatImageMessage JSON; any other type passes [0] through
		// unchanged. The send is then started with noMoreFailed true.
		return (o,arg) -> {
			Object[] objects = (Object[])arg;
			String imageUrlOrLength = (String) objects[0];
			String fp = (String) objects[1];
			String fileName = (String)objects[2];
			String imageUrl;

			if(msgType == MsgHistoryType.TYPE_IMAGE){
				// The size array may be null or short; width and height are set only when it holds
				// at least two values.
				int[] wh = (int[])objects[3];
				ChatImageMessage imageBean = new ChatImageMessage();
				imageBean.setImageUrl(imageUrlOrLength);
				imageBean.setFileName(fileName);
				if (wh!=null&&wh.length>1){
					imageBean.setWidth(wh[0]);
					imageBean.setHeight(wh[1]);
				}
				// The image message is sent as JSON holding its URL, file name and, when known,
				// its size.
				imageUrl = new Gson().toJson(imageBean);
			}else {
				// For voice the uploaded value is sent as it is.
				imageUrl = imageUrlOrLength;
			}

			// 调用此方法才真正开始发送消息包
			sendImageOrVoiceMessageAsyncImpl(msgType, true, imageUrl, fp);
		};
	}
	
	/**
	 * 发送失败图片的点击事件监听器，点击后提示重发.
	 */
	private class SendFailedImageOnClickListener implements View.OnClickListener
	{
		/**
		 * position下标从0开始，（或自已在外面与ListView的headerView对数进行差数处理）
		 */
		private int position = 0;
		// 仅仅提供一个整型的参数，以便于使用同一个ImageOnClickListener实例而减少在getView
		// 方法中不得已new ImageOnClickListener（index）等带来的严重性能开销
		public void setPosition(int position)
		{
			// Set on every bind, so a click always resends the message now shown by the row.
			this.position = position;
		}
		
		// 实现事件处理方法
		public void onClick(View v)
		{
			// 取出此条消息对应的列表数据Entity对象
			final Message entity = getItem(position);
			// getItem can give null for a position outside the data, in which case only a warning
			// is logged.
			if(entity != null)
			{
				// 如果是自己的消息才允许重试哦
				if(entity.isOutgoing())
					// 显示提示对话框
					new AlertDialog.Builder(context)
						.setTitle(context.getResources().getString(R.string.chat_resend_prompt_title))
						.setMessage(context.getResources().getString(R.string.chat_resend_prompt_msg))
						.setPositiveButton(context.getResources().getString(R.string.general_ok)
								, new DialogInterface.OnClickListener() 
							{
								// 消息重发处理
								public void onClick(DialogInterface dialog, int which) 
								{
									// 交给子类中的实现处理方法执行
									reSendImpl(entity);
								}
							})
						.setNegativeButton(context.getResources().getString(R.string.general_cancel), null).show();
			}
			else
				Log.w(TAG, "entity是null，消息重发不能继续哦。");
		}
	}
	
	/**
	 * 最后一行可见时滚动到最后一行。
	 */
	protected void selectionLastLine() {
		// Used after new messages arrive: the list jumps to the end only if the user was already
		// at the bottom.
		if(isLastItemVisible()) {
			showLastItem();
		}
	}

	/**
	 * 滚动到最后一项。
	 */
	public void showLastItem()
	{
		Log.e(TAG,theListView.getBottom()+" theListView.getBottom() "+ theListView.getCount() + " theListView.getBottom() "+
				theListView.getBottom());
		// Jumps to the last row without smooth scrolling.
		this.theListView.setSelection(theListView.getCount() - 1);
	}

	/**
	 *需要在您的页面上实现onDestroy方法中去调用
	 */
	public void forParentDestraoy()
	{
		// 释放语音播放资源
		voicePlayerWrapper.release();
	}

	/**
	 * Replays the current voice message from the start, stopping any playback first; needDump is
	 * always true here, whatever the field holds.
	 */
	public void replyPlayVoice() {
		Message ce = _currentVoicePlayingCME;
		// Does nothing when no voice message has been marked as playing.
		if (ce != null) {
			if (ce != null) {
				//停止播放
				if (voicePlayerWrapper.isPlay()){
					// Playback is stopped before restarting so two clips never play over each
					// other.
					voicePlayerWrapper.stopVoice();
				}
				voicePlayerWrapper.playVoice(ce, true);
			}
		}
	}

    /**
	 * 返回是否正在播放语音。
	 */
	public boolean isPlay()
	{
		// Returns false when no wrapper exists.
		return  voicePlayerWrapper != null ? voicePlayerWrapper.isPlay() : false;
	}

	/**
	 * Each holder's content listener keeps the position it was last bound to. If getView rebinds
	 * the holder to another row before a late lookup posts back, the update is dropped so it
	 * cannot paint the wrong row. Holders without a content listener, such as system and revoke
	 * rows, always run the update.
	 */
	private void runOnUIThreadIfBound(final ChattingListViewHolder holder, final int position, final Runnable r)
	{
		ThreadManager.getInstance().runOnUIThread(() -> {
			// The position is read on the UI thread, so it matches the most recent bind.
			if (holder.contentOnClickListener == null
					|| ((ContentOnClickListener) holder.contentOnClickListener).position == position) {
				r.run();
			}
		});
	}

	/**
	 * Refreshes without calling selectionLastLine, so the scroll position is kept.
	 */
	public void notifyDataSetChangedNotSelectLastLine() {
		super.notifyDataSetChanged();
	}

	@Override
	public void notifyDataSetChanged() {
		// Does the same as the superclass; jumping to the end is left to selectionLastLine.
		super.notifyDataSetChanged();
	}

	/**
	 * 将指定位置的消息标记为发送成功并刷新其item。
	 *
	 * @param index
	 */
	public void notifyDataSetChanged(int index) {
		// Marks the message as sent (status 1, which hides the send indicator) and rebinds its row
		// in place. The child index is the data index minus the first visible position; when the
		// row is off screen getChildAt returns null and getView builds a new row.
		if (index < listData.size()) {
			listData.get(index).setSendStatus(1);
			Log.i(TAG, listData.get(index).getSendStatusSecondary() + " listData.get(index).getSendStatusSecondary() ");
			// Rebinding without notifyDataSetChanged leaves the other rows and the scroll position
			// untouched.
			getView(index, theListView.getChildAt(index - theListView.getFirstVisiblePosition()), theListView);
		}
	}

	/**
	 * 指定位置可见时只刷新该item。
	 *
	 * @param index
	 * @param listView
	 */
	public void notifyDataSetChanged(int index, ListView listView) {
		// Rebinds one row only if it is on screen. Example: with rows 10 to 17 visible, index 12
		// rebinds child 2, and index 20 does nothing.
		int firstVisiblePosition = listView.getFirstVisiblePosition();
		int lastVisiblePosition = listView.getLastVisiblePosition();
		if (index >= firstVisiblePosition && index <= lastVisiblePosition) {
			getView(index, listView.getChildAt(index - firstVisiblePosition), listView);
		}
	}

	/**
	 * 刷新列表并定位到指定位置。
	 *
	 * @param position
	 */
	public void notifyDataSetInvalidated(final int position) {
		// The full refresh is posted to the UI thread, so this method can be called from any
		// thread.
		ThreadManager.getInstance().runOnUIThread(new Runnable() {
			@Override
			public void run() {
				notifyDataSetChanged();
			}
		});
		// The selection is skipped when position is past the end of the data.
		if (getChattingDatas().getDataList().size() > position) {
			theListView.post(new Runnable() {
				@Override
				public void run() {
					// Posted to the list so the focus and selection are applied on the UI thread.
					theListView.requestFocus();
					theListView.setSelection(position);
				}
			});
		}
	}

	/**
	 * 设置头像或头像缓存图片。
	 * 
	 * @param entity
	 * @param disImageView
	 */
	protected void setupHeadIconForGetView(Message entity, ImageView disImageView) {

		// Rows without a head view skip this step.
		if(disImageView == null ) {
			return;
		}
		
		// Must be a numeric id: it is parsed with Integer.valueOf when the avatar is loaded.
		String senderUid = entity.getSenderId();
		if(entity.isOutgoing()) {
            RosterElementEntity findUserInfoForLocal = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
            if(findUserInfoForLocal != null)
                findUserInfoForLocal.getUserAvatarFileName();
		} 
		// 收到的消息
        else {
        	// 查找好友信息
            RosterElementEntity findUser = MyApplication.getInstance2().getIMClientManager().getFriendsListProvider().getFriendInfoByUid2(senderUid);
            if(findUser != null)
                findUser.getUserAvatarFileName();
		}

        // The avatar is always loaded by the sender's numeric id, for own and received messages
        // alike.
        ImageCacheLoader.showImageLoad(disImageView, this.getContext(), Integer.valueOf(senderUid), 8, false, false);
	}

	 /**
		* 设置已发送消息的发送状态显示（正常正在发送中、发送失败时）
		* 
		* @param entity
		* @param disImageView
		*/
    protected void setupSendStatusForGetView(Message entity, ImageView disImageView)
	{
        // Layouts without a status icon skip this step.
        if(disImageView == null)
		{
			return;
		}

        boolean isOutgoing = entity.isOutgoing();

		// Incoming messages keep the icon as set by the layout.
		if(isOutgoing) 
		{
			// Status 2 shows the failure icon, 1 hides the icon, and any other value, such as 0,
			// shows the loading image.
			int sentStatus = entity.getSendStatus();
			// 消息发送失败时设置失败图片
			if(sentStatus == 2)
			{
                disImageView.setImageResource(R.drawable.chatting_list_view_item_msg_send_error);
                disImageView.setVisibility(View.VISIBLE);
			}
			else if(sentStatus == 1)
			{
                disImageView.setImageDrawable(null);
                disImageView.setVisibility(View.GONE);
			}
			else
			{
                disImageView.setImageResource(R.drawable.common_loading_small1);
                disImageView.setVisibility(View.VISIBLE);
			}
			
			// 启动动画
			if((disImageView.getDrawable() != null) && (disImageView.getDrawable() instanceof AnimationDrawable)) {
				AnimationDrawable animationDrawable = (AnimationDrawable) disImageView.getDrawable();
		        animationDrawable.start();
			}
		}
	}
    
    /** 头像点击事件监听器，点击后打开用户资料页面. */
	private class HeadIconOnClickListener implements View.OnClickListener
	{
		/** position下标从0开始，（或自已在外面与ListView的headerView对数进行差数处理）. */
		private int position = 0;
		
		// 仅仅提供一个整型的参数，以便于使用同一个HeadOnClickListener实例而减少在getView
		// 方法中不得已new HeadOnClickListener（index）等带来的严重性能开销
		public void setPosition(int position)
		{
			// Set on every bind so a reused listener opens the profile of the row now shown.
			this.position = position;
		}
		
		@Override
		public void onClick(View v)
		{
			// Head taps do nothing while rows are being selected.
			if (isEdit){
				return;
			}

			// 从聊天数据中取出当前点击的那一项的数据entity对象
			Message entity = getChattingDatas().get(position);
			// The sender's own avatar and the other party's avatar open the same detail screen
			// with different extra arguments.
			boolean isOutgoing = entity.isOutgoing();

			// 用户点击的是自已的头像
			if(isOutgoing)
			{
				// In a group the group id is passed along; in a one-to-one chat -1 is passed
				// instead.
				if (groupId != null) {
				//跳转到群名片页面
					IntentFactory.startInformationDetailActivityNew(Integer.valueOf(entity.getSenderId()), Integer.valueOf(groupId) ,4, 0);
				} else {
					IntentFactory.startInformationDetailActivityNew(Integer.valueOf(entity.getSenderId()), -1,1, 0);
				}
			}
			// 用户点击的是对方的头像
			else
			{
				// Tapping another member in a group passes the group id with a different last
				// argument from tapping the user's own head.
				if (groupId != null) {
					//跳转到群名片页面
					IntentFactory.startInformationDetailActivityNew(Integer.valueOf(entity.getSenderId()),Integer.valueOf(groupId), 4, 1);
				}  else {
					IntentFactory.startInformationDetailActivityNew(Integer.valueOf(entity.getSenderId()), -1, 1, 0);
				}
			}
		}
	}
	/**
	 * Long press on a head in a group chat mentions that member in the input.
	 */
	private class HeadIconOnLongClickListener implements View.OnLongClickListener {
        private int position = 0;

        // 仅仅提供一个整型的参数，以便于使用同一个HeadOnClickListener实例而减少在getView
        // 方法中不得已new HeadOnClickListener（index）等带来的严重性能开销
        public void setPosition(int position) {
            // Set on every bind, like the click listener's position.
            this.position = position;
        }

        @Override
        public boolean onLongClick(View v) {
            // Returns false in edit mode so the long press is not consumed.
            if (isEdit) {
                return false;
            }
            // 从聊天数据中取出当前点击的那一项的数据entity对象
            Message entity = getChattingDatas().get(position);
            // Needs a loaded profile; the id is compared as text with the message's sender id.
            int myId = DataManager.Companion.getInstance().getMyInfo().getMemberId();
            // 群聊中长按他人头像时@该成员
            if (entity != null && !entity.getSenderId().equals(myId + "")) {
                if (groupId != null) {
                    Log.e("position", position + " " + entity.getText() + " entity.getSenderId() " + entity.getText() + " getChattingDatas().get(position).getText() " + getChattingDatas().get(position).getText());
                    // One-to-one chats ignore the long press, though it is still consumed below.
                    ImMentionManager.getInstance().mentionMember(2, groupId, entity.getSenderId());
                }
            }
            // Returning true consumes the long press, so no click follows it.
            return true;
        }
    }

	/** 消息内容点击事件监听器. */
	private class ContentOnClickListener implements View.OnClickListener
	{
		/**
		 * position下标从0开始，（或自已在外面与ListView的headerView对数进行差数处理）
		 */
		private int position = 0;
		
		/**
		 * 播放语音时传给播放器的needDump参数。
		 */
		private boolean needDump;
		
		/**
		 * @param needDump 播放语音时传给播放器的needDump参数。
		 */
		public ContentOnClickListener(boolean needDump)
		{
			// Copied from the adapter when the holder is built.
			this.needDump = needDump;
		}
		
		// 仅仅提供一个整型的参数，以便于使用同一个ImageOnClickListener实例而减少在getView
		// 方法中不得已new ImageOnClickListener（index）等带来的严重性能开销
		public void setPosition(int position)
		{
			// Set on every bind so the click acts on the message now shown.
			this.position = position;
		}
		
		// 实现事件处理方法
		public void onClick(View v)
		{
			// 从聊天数据中取出当前点击的那一项的数据entity对象
			Message entity = getChattingDatas().get(position);
			// 取得当前消息是否是自己发出的消息
			boolean isOutgoing = entity.isOutgoing();

			// Edit mode blocks every content action; the message is read first but nothing is done
			// with it.
			if (isEdit) {
				return;
			}

			// A tap on a voice message toggles it: a playing message stops, and any other message
			// starts playing.
			if(entity.getMsgType() == MsgHistoryType.TYPE_VOICE)
			{
				// 当前voice正在播放中时转入停止播放处理
				if(voicePlayerWrapper.isEntityVoicePlaying(entity))
				{
					// 清除当前正在播放该entity的标识信息
					voicePlayerWrapper.clearPlayingStatus(true);
					// 停止当前播放
					AudioPlayManager.getInstance().stopPlay();
				}
				// 当前voice未播放时
				else
				{
					// 设置当前正在播放该entity的标识信息
					voicePlayerWrapper.setPlayingStatus(entity, true);

					// 当前消息的播放结果
					boolean playResult = voicePlayerWrapper.playVoice(entity, this.needDump);
					// A failed start clears the playing mark so no row stays animated.
					if(!playResult) {
	            		voicePlayerWrapper.clearPlayingStatus(true);
					}

					// The message is marked as played in its extension JSON, then stored and
					// observers are notified, so the unread marker disappears on the next bind.
					String messageExtend = entity.getMessageExtend();

					if (!TextUtils.isEmpty(messageExtend)) {
                        MessageExtend extend = new Gson().fromJson(messageExtend, MessageExtend.class);
                        //修改播放语音的状态
                        extend.setPlay(true);
                        entity.setMessageExtend(new Gson().toJson(extend));
                    } else {
                        MessageExtend extend = new MessageExtend();
                        //修改播放语音的状态
                        extend.setPlay(true);
                        entity.setMessageExtend(new Gson().toJson(extend));
                    }
					// Group messages are stored by parent fingerprint in the group provider;
					// one-to-one messages by protocol fingerprint in the message provider.
					if (groupId != null) {
						//修改群组消息播放状态
                        MyApplication.getInstance(getContext()).getIMClientManager().getGroupsMessagesProvider().updateHistoryGroupVoiceMessage(
                                context, entity.getFingerPrintOfParent(), entity.getMessageExtend());
                        MyApplication.getInstance(getContext()).getIMClientManager().getGroupsMessagesProvider().notifyAllObserver();
                    } else {
                        MyApplication.getInstance(getContext()).getIMClientManager().getMessagesProvider().updateHistoryMessageVoiceText(
                                context, entity.getFingerPrintOfProtocal(), entity.getMessageExtend());
                        MyApplication.getInstance(getContext()).getIMClientManager().getMessagesProvider().notifyAllObserver();
                    }
                }
			}
			// 大文件消息处理
			else if(entity.getMsgType() == MsgHistoryType.TYPE_FILE)
			{
				// File messages open a viewer with the file's name, folder, MD5 and length; a
				// missing text object does nothing.
				FileMeta fileMeta = (FileMeta)entity.getTextObject();
				if(fileMeta != null)
				{
					try
					{
						String fileName = fileMeta.getFileName();
						String fileMd5 = fileMeta.getFileMd5();
						long fileLength = fileMeta.getFileLength();
						
						String fileLocalPath = fileMeta.getFilePath();

						// 是否是接收到的消息
						boolean isReceivedMessage = !isOutgoing;
                        // A null local path makes the File constructor throw, which the catch
                        // below logs instead of opening the viewer.
                        String fileRecDir = new File(fileLocalPath).getParentFile().getAbsolutePath();
                        
                        // 创建跳转查阅大文件界面所需的intent
                        Intent intent =
                        		com.renvovan.rainbowchat.utils.IntentFactory.createBigFileViewerIntent(context
                        		, fileName, fileRecDir, fileMd5, fileLength, isReceivedMessage);
                        // The viewer is told whether the file was received so it can treat
                        // received and sent files differently.
                        context.startActivity(intent);
					}  
					catch(Exception e)
					{
						Log.w(TAG, e);
					}
				}
			}
			else if(entity.getMsgType() == MsgHistoryType.TYPE_SHORTVIDEO)
			{
				// Short-video messages play the local file when it is complete, otherwise the
				// player gets the message id and chat target.
				FileMeta fileMeta = (FileMeta)entity.getTextObject();
				if(fileMeta != null)
				{
					try
					{
						String fileName = fileMeta.getFileName();
						fileMeta.getFileMd5();
						long fileLength = fileMeta.getFileLength();
						
						String fileLocalPath = fileMeta.getFilePath();

                        // 先判断本地文件（无论发出的还是接收的）是否已经存在（如果保存的路径存在且大小OK就表示文件已存在）
                        boolean isSavedFileExist = false;
                        // With no local path the file counts as missing.
                        if(fileLocalPath != null) {
                        	File file = new File(fileLocalPath);
                        	file.getParentFile().getAbsolutePath();
                        	// A file counts as present only when it exists and its length equals
                        	// the length in the message, so a partial download is not played.
                        	if(file.exists() && file.length() == fileLength)
                        		isSavedFileExist = true;
                        }

                        // 文件已存在，则直接播放之。否则跳转到播放界面并带上消息标识
                        if(isSavedFileExist) 
						{
							Log.d(TAG, "点击的视频文件："+fileName+"已经存在，直接播放之！");

							// A complete local file is played with an empty message id and target
							// 0.
							ARouter.getInstance().build("/circlehead/player_video")
									.withString("videoPath", fileLocalPath)
									.withString("videoImage", fileLocalPath)
									.withString("printMessageId", "")
									.withInt("groupIdes", 0)
									.withInt("type", 4)
									.navigation();
						}
						else
						{
							Log.d(TAG, "点击的视频文件："+fileName+"不存在或不完整，播放前可能需要下载哦。。。");

							// 跳转到视频播放界面
							String messageID;
							int targetId;
							// Group chats identify the video by parent fingerprint and group id;
							// one-to-one chats by protocol fingerprint and friendUID.
							if(groupId != null)
							{
								messageID = entity.getFingerPrintOfParent();
								targetId = Integer.valueOf(groupId);
							}
							else
							{
								messageID = entity.getFingerPrintOfProtocal();
								targetId = Integer.valueOf(friendUID);
							}
							if(fileLocalPath != null)
								DataManager.Companion.getInstance().getMyInfo().getMemberId();
							ARouter.getInstance().build("/circlehead/player_video")
									.withString("videoPath", fileLocalPath)
									.withString("videoImage", fileLocalPath)
									.withString("printMessageId", messageID)
									.withInt("groupIdes", targetId)
									.withInt("type", 4)
									.navigation();
						}

					}  
					catch(Exception e)
					{
						Log.w(TAG, e);
					}
				}
			}
			else if(entity.getMsgType() == MsgHistoryType.TYPE_CONTACT)
			{
				// Contact cards open the shared user's profile; the uid must be numeric for
				// parseInt.
				ContactMeta contactMeta = (ContactMeta)entity.getTextObject();
				if(contactMeta != null)
				{
					IntentFactory.startInformationDetailActivityNew(Integer.parseInt(contactMeta.getUid()), -1, 1, 3);
				}
			}
			else if(entity.getMsgType() == MsgHistoryType.TYPE_LOCATION)
			{
				// Location messages open the map viewer; a missing text object does nothing.
				LocationMeta locationMeta = (LocationMeta) entity.getTextObject();
				if(locationMeta != null) {
					// 创建并启动跳转到地图查阅界面的intent
		            context.startActivity(com.renvovan.rainbowchat.utils.IntentFactory.createViewLocationActivityIntent(
			            		context, locationMeta));
				}
			}
		}
	}

}
