/*
 * Binds every row of a chat conversation list and handles taps on message content and avatars.
 * Item providers draw each message type, and this adapter then applies the parts all bubble rows
 * share: edit-mode checkboxes, send state, read state, sender name, avatar, VIP badge and
 * timestamp. Partial refreshes arrive as payloads, either an EventHeadView or one of the integer
 * constants below, and redraw only one part of a row. Database lookups for names and VIP levels
 * run on a worker thread and post their view updates back to the UI thread. Voice playback state
 * is shared with a VoicePlayerWrapperNew through the current-playing message field.
 */
package com.renvovan.rainbowchat.logic.chat_root.chat_adater;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.lib.bean.CustomEmoji;
import com.common.lib.bean.EventHeadView;
import com.common.lib.bean.FriendVoListDTO;
import com.common.lib.bean.GroupJoinMember;
import com.common.lib.bean.GroupMemberVo;
import com.common.lib.dao.FriendDao;
import com.common.lib.db.BCDBManager;
import com.common.lib.db.ThreadManager;
import com.common.lib.manager.DataManager;
import com.common.lib.network.CodeApi;
import com.selsatec.android.IntentFactory;
import com.selsatec.epc.common.util.CommonUtils;
import com.google.gson.Gson;
import com.im.lib.im.R;
import com.im.lib.im.activity.EmojiCutomItemActivity;
import com.im.lib.im.activity.ImagePreviewNewActivity;
import com.im.lib.im.activity.MergeForwardListActivity;
import com.im.lib.im.activity.MyPicturePagerActivity;
import com.im.lib.im.activity.QuoteTextActivity;
import com.im.lib.im.audio.manager.AudioPlayManager;
import com.im.lib.im.bean.ChatImageMessage;
import com.im.lib.im.bean.MessageExtend;
import com.im.lib.im.bean.MsgHistoryType;
import com.im.lib.im.mention.ImMentionManager;
import com.sk.baselib.view.HeadChatView;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.cache.ImageCacheLoader;
import com.renvovan.rainbowchat.logic.chat_root.AbstractChattingListAdapterExt;
import com.renvovan.rainbowchat.logic.chat_root.ChatHistoryActivity;
import com.renvovan.rainbowchat.logic.chat_root.chat_adater.provider.ContactItemProvider;
import com.renvovan.rainbowchat.logic.chat_root.chat_adater.provider.GroupJoinProvider;
import com.renvovan.rainbowchat.logic.chat_root.chat_adater.provider.ImageItemEmojiProvider;
import com.renvovan.rainbowchat.logic.chat_root.chat_adater.provider.ImageItemProvider;
import com.renvovan.rainbowchat.logic.chat_root.chat_adater.provider.LocationItemProvider;
import com.renvovan.rainbowchat.logic.chat_root.chat_adater.provider.MergeForwardProvider;
import com.renvovan.rainbowchat.logic.chat_root.chat_adater.provider.NewMessageItemProvider;
import com.renvovan.rainbowchat.logic.chat_root.chat_adater.provider.QutoItemProvider;
import com.renvovan.rainbowchat.logic.chat_root.chat_adater.provider.RedPacketProvider;
import com.renvovan.rainbowchat.logic.chat_root.chat_adater.provider.RedPacketTipItemProvider;
import com.renvovan.rainbowchat.logic.chat_root.chat_adater.provider.RevokedItemProvider;
import com.renvovan.rainbowchat.logic.chat_root.chat_adater.provider.ShortVideoItemProvider;
import com.renvovan.rainbowchat.logic.chat_root.chat_adater.provider.SystemItemProvider;
import com.renvovan.rainbowchat.logic.chat_root.chat_adater.provider.TextItemProvider;
import com.renvovan.rainbowchat.logic.chat_root.chat_adater.provider.UnknownProvider;
import com.renvovan.rainbowchat.logic.chat_root.chat_adater.provider.VoiceItemProvider;
import com.renvovan.rainbowchat.logic.chat_root.impl.VoicePlayerWrapperNew;
import com.renvovan.rainbowchat.logic.chat_root.model.ContactMeta;
import com.renvovan.rainbowchat.logic.chat_root.model.FileMeta;
import com.renvovan.rainbowchat.logic.chat_root.model.LocationMeta;
import com.renvovan.rainbowchat.logic.chat_root.model.Message;
import com.renvovan.rainbowchat.logic.chat_root.sendimg.SendImageHelper;
import com.renvovan.rainbowchat.logic.chat_root.sendshortvideo.ReceivedShortVideoHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

/**
 * The generic type is the chat Message, and the provider for each row is chosen from
 * Message.getItemType().
 */
public class ChattingMoreAdapter extends BaseProviderMultiAdapter<Message> {

     public static final int ITEM_0_PAYLOAD = 901;
     /**
      * Handled in convert's switch only by a break, so this integer payload leaves the row as it
      * is; avatar refreshes go through the EventHeadView payload instead.
      */
     public static final int ITEM_HEAD_PAYLOAD = 992;  //刷新的头像
     /**
      * Sent by callers to redraw only the read/unread label through updateReadStatus, for the
      * bubble types listed in convert.
      */
     public static final int ITEM_READ_PAYLOAD = 990;  //刷新的已读未读
     public static final int ITEM_VIP_PAYLOAD = 991;  //刷新的会员
    /**
     * Triggers the worker-thread lookup that rewrites the left-side sender name of incoming
     * bubbles.
     */
    public static final int ITEM_GROUPHEADNICKNAME = 993;  //刷新群的头像昵称
     /**
      * Posted by changeEditData so that only the checkbox state of one row is redrawn.
      */
     public static final int ITEM_CHANGE_EDITE = 989;  //是否编辑模式

     /**
      * True while the list is in multi-select mode; bindView reads it on every full bind to show
      * or hide the checkboxes, so set it through notifyDataSetChanged(boolean) for the change to
      * reach visible rows.
      */
     public boolean isEdit;
     /**
      * Created in the constructor and released by forParentDestraoy; it drives voice playback and
      * reads and writes the field below through the overridden accessors.
      */
     private VoicePlayerWrapperNew voicePlayerWrapper = null;
     /**
      * The message whose voice clip is playing, or null; written by the wrapper and cleared here
      * when playback is stopped or reports status 2.
      */
     private Message _currentVoicePlayingCME = null;

     /**
      * Starts true and is only stored and returned here.
      */
     private boolean lastItemVisible = true;
     /**
      * Non-null means a group chat; throughout the class a null groupId selects the single-chat
      * branch and friendUID instead.
      */
     private String groupId;
     private String friendUID;

     /**
      * Cast from the constructor's Context, so the hosting screen must implement
      * SendVoiceInterface or construction throws a ClassCastException.
      */
     SendVoiceInterface sendVoiceInterface;

     /**
      * Registers one provider per message layout, then wires the voice player and the child view
      * ids whose clicks and long clicks the host receives through the base adapter's child
      * listeners.
      */
     public ChattingMoreAdapter(List<Message> data, String groupId, String friendUID, Context context) {
          super(data);
          addItemProvider(new TextItemProvider());
          addItemProvider(new ImageItemProvider());
          addItemProvider(new VoiceItemProvider());
          addItemProvider(new ShortVideoItemProvider());
          addItemProvider(new LocationItemProvider());
          addItemProvider(new SystemItemProvider());
          addItemProvider(new ContactItemProvider());
          addItemProvider(new RevokedItemProvider());
          addItemProvider(new QutoItemProvider(groupId));
          addItemProvider(new NewMessageItemProvider());
          addItemProvider(new MergeForwardProvider());//合并转发
          addItemProvider(new ImageItemEmojiProvider());
          addItemProvider(new GroupJoinProvider());
          addItemProvider(new RedPacketProvider(groupId));
          addItemProvider(new RedPacketTipItemProvider());
          addItemProvider(new UnknownProvider());
          this.groupId = groupId;
          this.friendUID = friendUID;

          // The Context is cast here before anything else uses it, so a host that does not
          // implement SendVoiceInterface fails at once rather than when an upload finishes.
          sendVoiceInterface = (SendVoiceInterface) context;

          // The anonymous subclass stores the playing message in this adapter's field, so
          // setContentOnClick and the wrapper see the same value.
          voicePlayerWrapper = new VoicePlayerWrapperNew(context, this) {
               @Override
               protected Message getCurrentVoicePlayingCME() {
                    return _currentVoicePlayingCME;
               }

               @Override
               protected void setCurrentVoicePlayingCME(Message currentVoicePlayingCME) {
                    _currentVoicePlayingCME = currentVoicePlayingCME;
                    if (_currentVoicePlayingCME != null)
                         Log.i("tests", ChattingMoreAdapter.this._currentVoicePlayingCME.getText() + "  setCurrentVoicePlayingCME");
               }
          };

          // These ids are the bubble, its long-press area, the avatar, the failed-send icon, the
          // send view, the quote block and the red packet text, for both right (sent) and left
          // (received) layouts.
          addChildClickViewIds(R.id.mv_chatcontent_main_layout, R.id.mv_chatcontent_main_layout_left, R.id.ll_long_click, R.id.ll_long_click_left, R.id.mv_chatcontent, R.id.mv_chatcontent_left,
                  R.id.mv_userhead_left, R.id.mv_userhead, R.id.mv_chat_send_faild, R.id.mv_send, R.id.mvquto_left, R.id.mvquto  ,R.id.tvred);
          // Long presses are only reported for the bubble and quote areas; avatar long presses are
          // set per row in bindView.
          addChildLongClickViewIds(R.id.mv_chatcontent_main_layout, R.id.mv_chatcontent_main_layout_left, R.id.mv_chatcontent, R.id.mv_chatcontent_left, R.id.mvquto_left, R.id.mvquto);
     }

     /**
      * Implemented by the hosting screen; the upload observer calls it once an image or voice file
      * has its remote URL.
      */
     public interface SendVoiceInterface{
          /**
           * 发送已上传完成的图片或语音消息
           */
          public void sendImageOrVoiceMessageAsyncImpl(int msgType, boolean isShortVideo, String json, String path);
     }

     /**
      * Null entries in the list are given type 10004, which bindView also includes in its set of
      * bubble types, so a null slot still gets a row instead of an exception.
      */
     @Override
     protected int getItemType(List<? extends Message> data, int position) {
          if (data.get(position) != null)
               return data.get(position).getItemType();
          return 10004;
     }

     /**
      * Partial-bind path: the base adapter calls this when notifyItemChanged carried a payload.
      * Only the first payload is read. An EventHeadView reloads avatars; any other payload must be
      * an Integer matching one of the constants above, because it is cast to int.
      */
     @Override
     protected void convert(BaseViewHolder helper, Message item, List<?> payloads) {
          // Hands the holder to the provider registered for the item's type before the shared
          // parts are touched.
          super.convert(helper, item, payloads);
          // An empty payload list means a full rebind, so the same shared binding as the
          // two-argument convert runs.
          if (payloads.isEmpty()) {
               bindView(helper, item);
          } else if (payloads.get(0) instanceof EventHeadView) {
               // Only bubble-style rows have the avatar views; other types such as system or tip
               // rows are skipped so getView does not return null for them.
               if (item.getItemType() == 0 || item.getItemType() == 1 || item.getItemType() == 2 || item.getItemType() == 6 || item.getItemType() == 8 ||
                       item.getItemType() == 104 || item.getItemType() == 9 || item.getItemType() == 105
                   || item.getItemType() == 107 || item.getItemType() == 7) {
                    //刷新头像
                    HeadChatView mv_userhead_left = helper.getView(R.id.mv_userhead_left);
                    HeadChatView mv_userhead = helper.getView(R.id.mv_userhead);
                    EventHeadView eventHeadView = (EventHeadView) payloads.get(0);
                    String s = item.getSenderId();
                    // The event's member id is compared with the sender id parsed as an integer; a
                    // sender id that is not numeric throws a NumberFormatException here.
                    if (eventHeadView.getMemberId() == Integer.valueOf(s).intValue()) {
                         // Both avatars are reloaded because a row holds left and right layouts
                         // and only one is shown per direction.
                         ImageCacheLoader.showImageLoad(mv_userhead_left.getRc_conversation_portrait(), getContext(), Integer.valueOf(s), 8, true, false);
                         ImageCacheLoader.showImageLoad(mv_userhead.getRc_conversation_portrait(), getContext(), Integer.valueOf(s), 8, true, false);
                    }
               }


          } else {

               // The cast to int works only for Integer payloads such as those posted by
               // changeEditData and the other constants.
               switch ((int) payloads.get(0)) {
                    case ITEM_HEAD_PAYLOAD:
                         break;
                    case ITEM_READ_PAYLOAD:
                         // This set also includes type 106, which the avatar and VIP refreshes
                         // leave out.
                         if (item.getItemType() == 0 || item.getItemType() == 1 || item.getItemType() == 2 || item.getItemType() == 6 || item.getItemType() == 8
                                 || item.getItemType() == 9 || item.getItemType() == 105 || item.getItemType() == 104 || item.getItemType() == 106
                             || item.getItemType() == 107 || item.getItemType() == 7) {
                              updateReadStatus(helper, item);
                         }
                         break;
                    case ITEM_CHANGE_EDITE:
                         // Only turns checkboxes on and sets the tick; hiding them on leaving edit
                         // mode is left to the full rebind in notifyDataSetChanged(boolean).
                         if (isEdit && isEditSelect(item)) {
                              FrameLayout fl_check = helper.getView(R.id.fl_check);
                              FrameLayout fl_check_left = helper.getView(R.id.fl_check_left);
                              ImageView iv_select_image = helper.getView(R.id.iv_select_image);
                              ImageView iv_select_image_left = helper.getView(R.id.iv_select_image_left);
                              fl_check.setVisibility(View.VISIBLE);
                              fl_check_left.setVisibility(View.VISIBLE);
                              if (item.isSelect()) {
                                   iv_select_image.setImageResource(R.mipmap.icon_choose);
                                   iv_select_image_left.setImageResource(R.mipmap.icon_choose);
                              } else {
                                   iv_select_image.setImageResource(R.mipmap.icon_no_choose);
                                   iv_select_image_left.setImageResource(R.mipmap.icon_no_choose);
                              }
                         }
                         break;
                    case ITEM_GROUPHEADNICKNAME://刷新群头像昵称
                        if (item.getItemType() == 0 || item.getItemType() == 1 || item.getItemType() == 2 || item.getItemType() == 6 || item.getItemType() == 8 ||
                                item.getItemType() == 104 || item.getItemType() == 9 || item.getItemType() == 105
                            || item.getItemType() == 107 || item.getItemType() == 7) {
                            // Sent messages show no name on the left, so only incoming rows are
                            // looked up.
                            if(!item.isOutgoing()){
                                // Friend and group-member tables are read off the UI thread, and
                                // the result is posted back to set the text.
                                ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        FriendDao friendDao = BCDBManager.getInstance(getContext()).getFriendDao();
                                        GroupMemberVo groupMemberVo=null;
                                        if (groupId != null) {//群聊
                                            // In a group chat the sender's member record for this
                                            // group supplies a nickname when no remark name
                                            // exists.
                                            groupMemberVo = BCDBManager.getInstance(getContext()).getGroupMemberInfoDao().getMemberGroupInfo(Integer.valueOf(groupId), Integer.valueOf(item.getSenderId()));
                                        }
                                        // Name priority: the friend's non-empty remark name, then
                                        // the group nickname, then the message's own sender
                                        // display name; without a friend DAO only the display name
                                        // is used.
                                        if (friendDao != null) {
                                            FriendVoListDTO allFriendListDB = friendDao.getAllFriendListDB(Integer.valueOf(item.getSenderId()));
                                            if (allFriendListDB != null) {
                                                GroupMemberVo finalGroupMemberVo1 = groupMemberVo;
                                                ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (!TextUtils.isEmpty(allFriendListDB.getRemarkName())) {
                                                            helper.setText(R.id.mv_username_left, allFriendListDB.getRemarkName());
                                                        } else {
                                                            if (finalGroupMemberVo1 != null) {
                                                                helper.setText(R.id.mv_username_left, finalGroupMemberVo1.getNickName());
                                                            } else {
                                                                helper.setText(R.id.mv_username_left, item.getSenderDisplayName());
                                                            }
                                                        }

                                                    }
                                                });

                                            } else {
                                                GroupMemberVo finalGroupMemberVo = groupMemberVo;
                                                ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (finalGroupMemberVo != null) {
                                                            helper.setText(R.id.mv_username_left, finalGroupMemberVo.getNickName());
                                                        } else {
                                                            helper.setText(R.id.mv_username_left, item.getSenderDisplayName());
                                                        }

                                                    }
                                                });
                                            }
                                        }else{
                                            ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    helper.setText(R.id.mv_username_left, item.getSenderDisplayName());
                                                }
                                            });
                                        }
                                    }
                                });

                            }

                        }
                         break;
                    case ITEM_VIP_PAYLOAD:
                         // The VIP badge is reloaded for the same bubble types as the avatar
                         // refresh.
                         if (item.getItemType() == 0 || item.getItemType() == 1 || item.getItemType() == 2 || item.getItemType() == 6 || item.getItemType() == 8
                                 || item.getItemType() == 9 || item.getItemType() == 105 || item.getItemType() == 104
                             || item.getItemType() == 107 || item.getItemType() == 7) {
                              setHeadVipLevel(helper, item);
                         }
                         break;

               }
          }

     }

     /**
      * Full-bind path used when no payload is given: the provider draws the message and bindView
      * adds the shared parts.
      */
     @Override
     protected void convert(BaseViewHolder helper, Message item) {
          super.convert(helper, item);
          bindView(helper, item);


     }


     /**
      * Call when the hosting screen is destroyed so the voice player lets go of its resources.
      */
     public void forParentDestraoy() {
          voicePlayerWrapper.release();
     }

     /**
      * Stores the edit flag before the full refresh so each rebind reads the new value.
      */
     public void notifyDataSetChanged(boolean isEdit) {
          this.isEdit = isEdit;
          notifyDataSetChanged();
     }

     public boolean isLastItemVisible() {
          return lastItemVisible;
     }

     public void setLastItemVisible(boolean lastItemVisible) {
          this.lastItemVisible = lastItemVisible;
     }

     /**
      * Only these types can be ticked in edit mode; others get no checkbox and changeEditData
      * keeps them unselected.
      */
     private boolean isEditSelect(Message item) {
          return item.getItemType() == 0 || item.getItemType() == 1 || item.getItemType() == 6 || item.getItemType() == 8 || item.getItemType() == 105|| item.getItemType() == 7;
     }

     /**
      * Toggles selection of one row, with at most 20 selected. The selected count is recomputed
      * from the whole list each time. For example, with 20 rows already ticked, tapping an
      * unticked row shows the limit toast and returns with no refresh, while tapping a ticked row
      * still unticks it because the guard needs the item to be unselected.
      */
     public void changeEditData(int position, Message item, List<Message> data) {
          // With an empty list nothing is toggled, but the row is still refreshed below.
          if (data.size() > 0) {
               int selectionCont = 0;
               for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).isSelect()) {
                         selectionCont++;
                    }
               }
               if (selectionCont>=20 && !item.isSelect()) {
                    // The limit value is formatted into the string resource so the message shows
                    // the same 20 the check uses.
                    ToastUtils.showLong(String.format(getContext().getString(R.string.string_max_tip_trans), String.valueOf(20)));
                    return;
               }
               if (isEditSelect(item)) {
                    item.setSelect(!item.isSelect());
               } else {
                    item.setSelect(false);
               }

          }
          // Sends the ITEM_CHANGE_EDITE payload so convert redraws only the checkbox of this row.
          notifyItemChanged(position, ITEM_CHANGE_EDITE);
     }


     /**
      * Read receipts show only in a single chat and only when the current user is a VIP; in group
      * chats, or for non-VIP users, the label is hidden.
      */
     private void updateReadStatus(BaseViewHolder helper, Message item) {
          if ((!TextUtils.isEmpty(groupId) || !DataManager.Companion.getInstance().getMyInfo().isVipUser())) {
               helper.setGone(R.id.tvread, true);

          }else{
               // A single chat with the member id held in CodeApi.memberIdKF also hides the label;
               // an empty friendUID skips this check.
               if (!TextUtils.isEmpty(friendUID)&&Integer.valueOf(friendUID)==CodeApi.memberIdKF) {
                    helper.setGone(R.id.tvread, true);
                    return;
               }
               // Read status 1 shows the read text and color; every other value shows the unread
               // text and color.
               if (item.getRead_status() == 1) {
                    helper.setVisible(R.id.tvread, true);
                    helper.setText(R.id.tvread,getContext().getString(R.string.string_read));
                    helper.setTextColor(R.id.tvread, ContextCompat.getColor(getContext(),R.color.ps_color_66));
               } else {
                    helper.setVisible(R.id.tvread, true);
                    helper.setTextColor(R.id.tvread, ContextCompat.getColor(getContext(),R.color.color33_33_33));
                    helper.setText(R.id.tvread,getContext().getString(R.string.string_unread));
               }
          }

     }


     /**
      * Shared binding for all bubble-style rows after the provider has drawn the content:
      * checkboxes, send and read state, sender name, VIP badge, avatar, avatar long-press,
      * timestamp and, for voice rows, play icon and upload progress. Other types are left fully to
      * their provider.
      */
     private void bindView(BaseViewHolder helper, Message item) {
          if (item.getItemType() == 0 || item.getItemType() == 1 || item.getItemType() == 2 || item.getItemType() == 6 || item.getItemType() == 8
                  || item.getItemType() == 9 || item.getItemType() == 104 || item.getItemType() == 105 || item.getItemType() == 106
                  || item.getItemType() == 10004||item.getItemType() == 107 || item.getItemType() == 7) {

               FrameLayout fl_check = helper.getView(R.id.fl_check);
               FrameLayout fl_check_left = helper.getView(R.id.fl_check_left);
               ImageView iv_select_image = helper.getView(R.id.iv_select_image);
               ImageView iv_select_image_left = helper.getView(R.id.iv_select_image_left);
               // Outside edit mode, or for types that cannot be selected, the checkbox frames are
               // hidden; the null checks cover layouts that lack them.
               if (isEdit) {
                    if (isEditSelect(item)) {
                         fl_check.setVisibility(View.VISIBLE);
                         fl_check_left.setVisibility(View.VISIBLE);
                         if (item.isSelect()) {
                              iv_select_image.setImageResource(R.mipmap.icon_choose);
                              iv_select_image_left.setImageResource(R.mipmap.icon_choose);
                         } else {
                              iv_select_image.setImageResource(R.mipmap.icon_no_choose);
                              iv_select_image_left.setImageResource(R.mipmap.icon_no_choose);
                         }
                    } else {
                         if (fl_check != null) {
                              fl_check.setVisibility(View.GONE);
                         }
                         if (fl_check_left != null) {
                              fl_check_left.setVisibility(View.GONE);
                         }
                    }
               } else {
                    if (fl_check != null) {
                         fl_check.setVisibility(View.GONE);
                    }
                    if (fl_check_left != null) {
                         fl_check_left.setVisibility(View.GONE);
                    }
               }
               // Sent bubbles hide the right-side name, show the read label and show the send
               // state; received bubbles show the left name only in group chats.
               if (item.isOutgoing()) {
                    helper.setGone(R.id.mv_username, true);
                    updateReadStatus(helper, item);
                    ImageView mv_chat_send_faild = helper.getView(R.id.mv_chat_send_faild);

                    int msgSendStatus = item.getSendStatus();
                    // Send status 2 shows the error icon, 1 hides the indicator and clears its
                    // drawable, and any other value shows the loading drawable.
                    if (msgSendStatus == 2) {
                         mv_chat_send_faild.setImageResource(R.drawable.chatting_list_view_item_msg_send_error);
                         mv_chat_send_faild.setVisibility(View.VISIBLE);
                    } else if (msgSendStatus == 1) {
                         //如果已经发送成功，就不显示发送状态的提示了
                         mv_chat_send_faild.setImageDrawable(null);
                         mv_chat_send_faild.setVisibility(View.GONE);
                    } else {
                         mv_chat_send_faild.setImageResource(R.drawable.common_loading_small1);
                         mv_chat_send_faild.setVisibility(View.VISIBLE);
                    }


                    // Frame animations do not play by themselves, so an AnimationDrawable set
                    // above has to be started here.
                    if (mv_chat_send_faild.getDrawable() != null && mv_chat_send_faild.getDrawable() instanceof AnimationDrawable) {
                         ((AnimationDrawable) mv_chat_send_faild.getDrawable()).start();
                    }
               } else {

                    if (TextUtils.isEmpty(groupId)) {
                         helper.setGone(R.id.mv_username_left, true);
                    } else {

                         helper.setVisible(R.id.mv_username_left, true);
                    }
               }

               // The name view is tagged with the message being bound; each posted UI update below
               // first checks this tag and returns if the recycled view now belongs to another
               // message, so a slow lookup cannot write a stale name.
               helper.getView(R.id.mv_username_left).setTag(R.id.tag_image, item);
               ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                    @Override
                    public void run() {
                         FriendDao friendDao = BCDBManager.getInstance(getContext()).getFriendDao();

                         GroupMemberVo groupMemberVo=null;
                         // The group-member record is looked up only for group chats; a
                         // non-numeric groupId or sender id throws a NumberFormatException on this
                         // worker thread.
                         if (groupId != null) {//群聊
                               groupMemberVo = BCDBManager.getInstance(getContext()).getGroupMemberInfoDao().getMemberGroupInfo(Integer.valueOf(groupId), Integer.valueOf(item.getSenderId()));
                         }
                         if (friendDao != null) {
                              FriendVoListDTO allFriendListDB = friendDao.getAllFriendListDB(Integer.valueOf(item.getSenderId()));
                              if (allFriendListDB != null) {
                                   GroupMemberVo finalGroupMemberVo1 = groupMemberVo;
                                   ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                        @Override
                                        public void run() {
                                             if (helper.getView(R.id.mv_username_left).getTag(R.id.tag_image) != item) return;
                                             // Priority: a non-empty friend remark name, then a
                                             // non-empty group nickname, then the sender display
                                             // name if CommonUtils does not treat it as empty; if
                                             // none applies, the view keeps its current text.
                                             if (!TextUtils.isEmpty(allFriendListDB.getRemarkName())) {
                                                  helper.setText(R.id.mv_username_left, allFriendListDB.getRemarkName());
                                             } else {
                                                  if (finalGroupMemberVo1 != null && !TextUtils.isEmpty(finalGroupMemberVo1.getNickName())) {
                                                       helper.setText(R.id.mv_username_left, finalGroupMemberVo1.getNickName());
                                                  } else {
                                                       if (!CommonUtils.isStringEmpty(item.getSenderDisplayName(), true)) {
                                                            helper.setText(R.id.mv_username_left, item.getSenderDisplayName());
                                                       }

                                                  }
                                             }

                                        }
                                   });

                              } else {
                                   GroupMemberVo finalGroupMemberVo = groupMemberVo;
                                   ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                        @Override
                                        public void run() {
                                             if (helper.getView(R.id.mv_username_left).getTag(R.id.tag_image) != item) return;
                                             // No friend record exists: the group nickname is used
                                             // whenever a member record was found, else the
                                             // display name.
                                             if (finalGroupMemberVo != null) {
                                                  helper.setText(R.id.mv_username_left, finalGroupMemberVo.getNickName());
                                             } else {
                                                  if (!CommonUtils.isStringEmpty(item.getSenderDisplayName(), true)) {
                                                       helper.setText(R.id.mv_username_left, item.getSenderDisplayName());
                                                  }
                                             }

                                        }
                                   });
                              }
                         }else{
                              ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                   @Override
                                   public void run() {
                                        if (helper.getView(R.id.mv_username_left).getTag(R.id.tag_image) != item) return;
                                        if (!CommonUtils.isStringEmpty(item.getSenderDisplayName(), true)) {
                                             helper.setText(R.id.mv_username_left, item.getSenderDisplayName());
                                        }
                                   }
                              });
                         }
                    }
               });

               // The VIP badge is loaded on its own worker thread, separate from the name lookup
               // above.
               setHeadVipLevel(helper, item);

               HeadChatView mv_userhead_left = helper.getView(R.id.mv_userhead_left);
               HeadChatView mv_userhead = helper.getView(R.id.mv_userhead);
               String s = item.getSenderId();
               // Sender ids 1, 2 and 3 get a fixed image from showSystemImage on the left avatar
               // only, with no network load.
               if (Integer.valueOf(s) == 1 || Integer.valueOf(s) == 2 || Integer.valueOf(s) == 3) {
                    //配置系统消息和系统通知的头像
                    ImageCacheLoader.showSystemImage(mv_userhead_left.getRc_conversation_portrait(), Integer.valueOf(s));
               } else {
                    if (DataManager.Companion.getInstance().getMyInfo() != null) {
                         // A sent message loads the right avatar only when its sender id matches
                         // the logged-in member id; received messages always load the left avatar.
                         if (item.isOutgoing()) {
                              if (s != null && Integer.valueOf(s) == DataManager.Companion.getInstance().getMyInfo().getMemberId()) {
                                   // The portrait is tagged with the sender id before the load,
                                   // and the load runs only while that tag is set.
                                   mv_userhead.getRc_conversation_portrait().setTag(R.id.tag_image, s);
                                   if (mv_userhead.getRc_conversation_portrait() != null) {
                                        if (mv_userhead.getRc_conversation_portrait().getTag(R.id.tag_image) != null&&s==mv_userhead.getRc_conversation_portrait().getTag(R.id.tag_image)) {
                                             ImageCacheLoader.showImageLoad(mv_userhead.getRc_conversation_portrait(), getContext(), Integer.valueOf(s), 8, false, false, CodeApi.chatHead);
                                        }
                                   }
                              }
                         } else {
                              {
                                   mv_userhead_left.getRc_conversation_portrait().setTag(R.id.tag_image, s);
                                   if (mv_userhead_left.getRc_conversation_portrait() != null) {
                                        if (mv_userhead_left.getRc_conversation_portrait().getTag(R.id.tag_image) != null&&s==mv_userhead_left.getRc_conversation_portrait().getTag(R.id.tag_image)) {
                                             ImageCacheLoader.showImageLoad(mv_userhead_left.getRc_conversation_portrait(), getContext(), Integer.valueOf(s), 8, false, false, CodeApi.chatHead);
                                        }
                                   }
                              }
                         }
                    }

               }
               // Avatar long press on either side goes to longHeadView, which in group chats
               // mentions the sender; returning true stops a click from also firing.
               mv_userhead_left.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                         longHeadView(item);
                         return true;
                    }
               });
               mv_userhead.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                         longHeadView(item);

                         return true;
                    }
               });
               // Both time labels get the same human-readable date; they are hidden unless the
               // message is flagged to show the time above it.
               helper
                       .setText(R.id.mv_sendtime2020, item.getDateHuman())
                       .setText(R.id.mv_sendtime2020_left, item.getDateHuman())
                       .setGone(R.id.mv_sendtime2020, !item.isShowTopTime())
                       .setGone(R.id.mv_sendtime2020_left, !item.isShowTopTime());
               // Type 2 rows hide the fl_voice view, set the play icon on both sides, and for sent
               // voice messages attach upload progress with an observer that sends the message
               // once the upload completes.
               if (item.getItemType() == 2) {
                    helper.setGone(R.id.fl_voice, true);
                    setupPlayStatusForVoiceView(item, helper.getView(R.id.ev_chatcontent_playStatus_for_voice));
                    setupPlayStatusForVoiceView(item, helper.getView(R.id.ev_chatcontent_playStatus_for_voice_left));

                    if (item.isOutgoing()) {
                         // Group chat is decided only by groupId being non-null, the same rule
                         // used everywhere else here.
                         boolean isGroupChat = (groupId == null) ? false : true;
                         AbstractChattingListAdapterExt.processImageOrVoiceMessageOfSentForGetViewVoice(getContext(), item, helper.getView(R.id.ev_sendstatus_sencondary_ll),
                                 helper.getView(R.id.ev_sendstatus_sencondary_viewHint), createObserverForImageOrVoiceUploadProcessOK(item, item.getMsgType()), item.getMsgType(),
                                 isGroupChat, null, helper.getView(R.id.mv_chat_send_faild));
                    }


               }


          }
     }

     /**
      * Sets the VIP badge and ad type on both avatars. The database read runs on a worker thread
      * and the view change is posted to the UI thread. The sender's own record is used unless the
      * sender is the current user, in which case the values come from the logged-in user's info.
      */
     private void setHeadVipLevel(BaseViewHolder helper, Message item) {
          HeadChatView mv_userhead_left = helper.getView(R.id.mv_userhead_left);
          HeadChatView mv_userhead = helper.getView(R.id.mv_userhead);
          String s = item.getSenderId();

          ThreadManager.getInstance().runOnWorkThread(new Runnable() {
               @Override
               public void run() {
                    GroupMemberVo groupMemberVo = null;
                    // Group chats use the group-member table; if its DAO is null, nothing is
                    // posted and the badge is left unchanged.
                    if (groupId != null) {//群聊
                         if (BCDBManager.getInstance(getContext()).getGroupMemberInfoDao() != null) {
                              groupMemberVo = BCDBManager.getInstance(getContext()).getGroupMemberInfoDao().getMemberGroupInfo(Integer.valueOf(groupId), Integer.valueOf(item.getSenderId()));

                              GroupMemberVo finalGroupMemberVo = groupMemberVo;
                              ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                   @Override
                                   public void run() {
                              if (finalGroupMemberVo!=null) {
                                   if (finalGroupMemberVo.getMemberId() == DataManager.Companion.getInstance().getMyInfo().getMemberId()) {
                                        mv_userhead_left.setVipAndAdType(DataManager.Companion.getInstance().getMyInfo().getVipLevel(), DataManager.Companion.getInstance().getMyInfo().getAdType());
                                        mv_userhead.setVipAndAdType(DataManager.Companion.getInstance().getMyInfo().getVipLevel(), DataManager.Companion.getInstance().getMyInfo().getAdType());
                                   } else {
                                        mv_userhead_left.setVipAndAdType(finalGroupMemberVo.getVipLevel(), finalGroupMemberVo.getAdType());
                                        mv_userhead.setVipAndAdType(finalGroupMemberVo.getVipLevel(), finalGroupMemberVo.getAdType());
                                   }
                              }else{
                                   // No member record found: both avatars are set to the fixed
                                   // value 10 through setVip.
                                   mv_userhead_left.setVip(10);
                                   mv_userhead.setVip(10);
                              }
                                   }
                              });
                         }
                    } else {
                         // Single chats read the friend record by sender id; missing record or
                         // missing own info falls back to setVip(10).
                         FriendVoListDTO allFriendListDB = BCDBManager.getInstance(getContext()).getFriendDao().getAllFriendListDB(Integer.valueOf(item.getSenderId()));
                         ThreadManager.getInstance().runOnUIThread(new Runnable() {
                              @Override
                              public void run() {
                         if (allFriendListDB!=null&&DataManager.Companion.getInstance().getMyInfo() != null) {

                              if (allFriendListDB.getMemberId() == DataManager.Companion.getInstance().getMyInfo().getMemberId()) {
                                   mv_userhead_left.setVipAndAdType(DataManager.Companion.getInstance().getMyInfo().getVipLevel(), DataManager.Companion.getInstance().getMyInfo().getAdType());
                                   mv_userhead.setVipAndAdType(DataManager.Companion.getInstance().getMyInfo().getVipLevel(), DataManager.Companion.getInstance().getMyInfo().getAdType());

                              } else {
                                   mv_userhead_left.setVipAndAdType(allFriendListDB.getVipLevel(), allFriendListDB.getAdType());
                                   mv_userhead.setVipAndAdType(allFriendListDB.getVipLevel(), allFriendListDB.getAdType());
                              }
                         } else {
                              mv_userhead_left.setVip(10);
                              mv_userhead.setVip(10);
                         }
                              }
                         });
                    }

               }
          });
     }


     public void showLastItem() {
     }


     /**
      * 图片或语音上传完成后，组装消息内容并发送
      */
     public Observer createObserverForImageOrVoiceUploadProcessOK(Message msg, int msgType) {
          Observer observer = (observable, objs) -> {
               Object[] obj = ((Object[]) objs);

               String imgUrl = (String) obj[0];
               String pathOfWillSend = (String) obj[1];
               String fileName = (String) obj[2];
               String msgAfter = "";

               // Images get a new JSON body; for example a size array of 720 and 1280 sets width
               // 720 and height 1280, while an array shorter than two leaves width and height
               // unset.
               if (msgType == MsgHistoryType.TYPE_IMAGE) {
                    int[] bitmapOff = (int[]) obj[3];

                    ChatImageMessage chatImageMessage = new ChatImageMessage();
                    chatImageMessage.setImageUrl(imgUrl);
                    chatImageMessage.setFileName(fileName);
                    if (bitmapOff != null && bitmapOff.length > 1) {
                         chatImageMessage.setWidth(bitmapOff[0]);
                         chatImageMessage.setHeight(bitmapOff[1]);
                    }

                    Gson gson = new Gson();
                    msgAfter = gson.toJson(chatImageMessage);
               } else {
                    // Other types reuse the message's existing JSON text and only add the uploaded
                    // URL as the voice URL, so that text must parse as a ChatImageMessage.
                    Gson gson = new Gson();
                    ChatImageMessage chatImageMessage = gson.fromJson(msg.getText(), ChatImageMessage.class);
                    chatImageMessage.setVoiceUrl(imgUrl);
                    msgAfter = gson.toJson(chatImageMessage);
               }

               sendVoiceInterface.sendImageOrVoiceMessageAsyncImpl(msgType, true, msgAfter, pathOfWillSend);


          };

          return observer;

     }

     /**
      * Long-press mention: does nothing for a null item or for the user's own messages, where the
      * sender id is compared as a string with the member id. Outside group chats it also does
      * nothing. Needs the logged-in user info to be present.
      */
     private void longHeadView(Message item) {
          int intTag = DataManager.Companion.getInstance().getMyInfo().getMemberId() ;
                      //长按头像，@成员
               if (item == null || item.getSenderId().equals("" + intTag)) {
               return;
          }


          if (groupId != null) {
               ImMentionManager.getInstance().mentionMember(2, groupId, item.getSenderId());
          }
     }

     /**
      * Sets the play icon on one side of a voice row. Only TYPE_VOICE messages are handled; a null
      * view, as on layouts without it, is ignored.
      */
     protected void setupPlayStatusForVoiceView(Message entity, ImageView leftAndRightStatusView) {
          if (leftAndRightStatusView == null) return;

          boolean isOutgoing = entity.isOutgoing();
          int msgType = entity.getMsgType();

          if (msgType == MsgHistoryType.TYPE_VOICE) {//普通语音
               Log.e("Voice", voicePlayerWrapper.isEntityVoicePlaying(entity) + "  voicePlayerWrapper.isEntityVoicePlaying(entity)  " + entity.getText() + " " + AudioPlayManager.getInstance().isPlaying());

               //判断当前entity所在位置的消息是否正在"播放"，以便显示正在播放时的动画逻辑，否则就将播放图标恢复成静止ICON
               if (voicePlayerWrapper.isEntityVoicePlaying(entity) && AudioPlayManager.getInstance().isPlaying()) {
                    //逐帧动画
                    int gifPicId = isOutgoing ? R.drawable.chatting_voice_playing_anim_r : R.drawable.chatting_voice_playing_anim_l;
                    if (gifPicId != 0) {
                         leftAndRightStatusView.setImageResource(gifPicId);
                         // The cast holds because the two playing resources are used as frame
                         // animations; start() is needed for them to run.
                         AnimationDrawable animation = (AnimationDrawable) leftAndRightStatusView.getDrawable();
                         animation.start();
                    }
               } else {
                    if (!isOutgoing) {
                         //如果是“他”的消息就显示默认的左对齐正常状态ICON
                         leftAndRightStatusView.setImageResource(R.drawable.icon_chatting_voice_normal_l_3);
                    } else {
                         //如果是“我”的消息就显示默认的右对齐正常状态ICON
                         leftAndRightStatusView.setImageResource(R.drawable.icon_chatting_voice_normal_r_3);
                    }
               }
          }
     }


     /**
      * Handles a tap on a message bubble by its message type: quoted messages open their source,
      * and images, emoji, voice, video, contact cards, locations, merged forwards and group links
      * each open their viewer or action. In a group chat the group fingerprint and groupId are
      * used, and in a single chat the protocol fingerprint and friendUID.
      */
     public void setContentOnClick(Context mContext, Message message, int position, int memberId) {
          final boolean isOutgoing = message.isOutgoing();

          int msgType = message.getMsgType();

          // A quote carries the quoted message as JSON in its extend field; an empty extend field
          // makes the tap do nothing.
          if (msgType == MsgHistoryType.TYPE_QUOTE) {
               //获取父类实体
               if (TextUtils.isEmpty(message.getMessageExtend())) {
               } else {
                    Message parentText = GsonUtils.fromJson(message.getMessageExtend(), Message.class);
                    if (parentText != null) {
                         Message souceMesageDB = null;
                         // The source message is looked up again so a quote of a message revoked
                         // later is caught; a null client manager leaves it null, which is then
                         // treated like a revoked source.
                         if (MyApplication.getInstance(mContext).getIMClientManager() != null) {
                              if (groupId != null && MyApplication.getInstance(mContext).getIMClientManager().getGroupsMessagesProvider() != null) {
                                   souceMesageDB = MyApplication.getInstance(mContext).getIMClientManager().getGroupsMessagesProvider().getMessageById(mContext, null, groupId, parentText.getFingerPrintOfParent());
                              } else {
                                   souceMesageDB = MyApplication.getInstance(mContext).getIMClientManager().getMessagesProvider().getMessagesById(mContext, friendUID, parentText.getFingerPrintOfProtocal());
                              }
                         }
                         if (souceMesageDB == null) {
                              // The same fixed toast is shown when the source is missing and when
                              // it has been revoked.
                              ToastUtils.showLong("\u8be5\u5f15\u7528\u6d88\u606f\u5df2\u64a4\u56de");
                         }else {


                              if (souceMesageDB.getMsgType() == MsgHistoryType.TYPE_REVOKE) {
                                   ToastUtils.showLong("\u8be5\u5f15\u7528\u6d88\u606f\u5df2\u64a4\u56de");
                                   return;
                              }

                              // Quoted text or quote shows the full text, unless the text equals
                              // the placeholder string string_quto_no_message, in which case only
                              // the tip toast is shown.
                              if (parentText.getMsgType() == MsgHistoryType.TYPE_TEXT || parentText.getMsgType() == MsgHistoryType.TYPE_QUOTE) {
                                   if (!TextUtils.isEmpty(parentText.getText()) && parentText.getText().equals(mContext.getString(R.string.string_quto_no_message))) {
                                        ToastUtils.showLong(mContext.getString(R.string.string_quto_no_message_tip));
                                   } else {
                                        Intent intent = new Intent(getContext(), QuoteTextActivity.class);
                                        intent.putExtra("content", parentText.getText());
                                        mContext.startActivity(intent);
                                   }
                              } else if (parentText.getMsgType() == MsgHistoryType.TYPE_IMAGE) {
                                   ArrayList<String> urls = new ArrayList<>();
                                   String text = parentText.getText();
                                   if (text != null) {

                                        // The image URL is the configured upload base URL plus the
                                        // path from the JSON body, or plus resImageUrl when the
                                        // text has no imageUrl key; if neither exists the preview
                                        // opens with an empty list.
                                        if (text.contains("imageUrl")) {
                                             Gson gson = new Gson();
                                             ChatImageMessage chatImageMessage = gson.fromJson(text, ChatImageMessage.class);
                                             String imageNet = chatImageMessage.getImageUrl();
                                             String path = DataManager.Companion.getInstance().getAppConfig().getHttpUrl(CodeApi.UPLOADCHATTYPE) + imageNet;
                                             urls.add(path);
                                        } else if (urls.isEmpty() && !TextUtils.isEmpty(parentText.getResImageUrl())) {//模糊匹配
                                             urls.add(DataManager.Companion.getInstance().getAppConfig().getHttpUrl(CodeApi.UPLOADCHATTYPE) + parentText.getResImageUrl());
                                        }


                                   }
                                   // Both chat kinds open the preview at index 0 with the same
                                   // list.
                                   if (groupId != null) {
                                        ImagePreviewNewActivity.startActivity(mContext, urls, 0);
                                   } else {
                                        ImagePreviewNewActivity.startActivity(mContext, urls, 0);
                                   }

                              } else if (parentText.getMsgType() == MsgHistoryType.TYPE_SHORTVIDEO) {
                                   //shortVideo
                                   onclickShortVideo(mContext, parentText);

                              } else if (parentText.getMsgType() == MsgHistoryType.TYPE_IMAGE_EMOJI) {
                                   Intent intent = new Intent(getContext(), EmojiCutomItemActivity.class);
                                   if (!TextUtils.isEmpty(message.getText())) {
                                        CustomEmoji chatCustomEmoji = GsonUtils.fromJson(parentText.getText(), CustomEmoji.class);
                                        intent.putExtra("customEmoji", chatCustomEmoji);
                                        mContext.startActivity(intent);
                                   }
                              }else if(parentText.getMsgType() == MsgHistoryType.TYPE_CONTACT){//个人名片
                                   if (!TextUtils.isEmpty(parentText.getText())) {
                                        ContactMeta meta = GsonUtils.fromJson(parentText.getText(), ContactMeta.class);
                                        if (meta!=null) {
                                             IntentFactory.startInformationDetailActivityNew(Integer.parseInt(meta.getUid()), -1, 1, 3);
                                        }
                                   }
                              } else if ((parentText.getMsgType() == MsgHistoryType.TYPE_LOCATION)) {
                                   if (!TextUtils.isEmpty(parentText.getText())) {
                                        LocationMeta meta = GsonUtils.fromJson(parentText.getText(), LocationMeta.class);
                                        if (meta!=null) {
                                             mContext.startActivity(com.renvovan.rainbowchat.utils.IntentFactory.createViewLocationActivityIntent(mContext, meta));

                                        }
                                   }

                              } else if ((parentText.getMsgType() == MsgHistoryType.TYPE_FORWARD)) {//合并转发
                                   // A forwarded source needs both its text and the quote's extend
                                   // field; the extend JSON is parsed again to get the fingerprint
                                   // passed as pf.
                                   if (!TextUtils.isEmpty(parentText.getText()) && !TextUtils.isEmpty(message.getMessageExtend())) {
                                        Message parentMsg = GsonUtils.fromJson(message.getMessageExtend(), Message.class);


                                        Intent intent = new Intent(mContext, MergeForwardListActivity.class);
                                        intent.putExtra("messageForward", parentText.getText());
                                        if (groupId != null) {
                                             intent.putExtra("type", 2);
                                             intent.putExtra("pf", parentMsg.getFingerPrintOfParent());
                                        } else {
                                             intent.putExtra("type", 1);
                                             intent.putExtra("pf", parentMsg.getFingerPrintOfProtocal());

                                        }
                                        mContext.startActivity(intent);
                                   }
                              }


                         }
                    }else {
                         // The extend field did not parse to a message, so the quoted content is
                         // reported as unavailable.
                         ToastUtils.showLong(mContext.getString(R.string.string_quto_no_message_tip));
                    }

               }
          } else if (message.getMsgType() == MsgHistoryType.TYPE_IMAGE_EMOJI) {

               Intent intent = new Intent(getContext(), EmojiCutomItemActivity.class);
               if (!TextUtils.isEmpty(message.getText())) {
                    CustomEmoji chatCustomEmoji = GsonUtils.fromJson(message.getText(), CustomEmoji.class);
                    intent.putExtra("customEmoji", chatCustomEmoji);
                    mContext.startActivity(intent);
               }
          }
          //如果点击的是图片消息
          else if (message.getMsgType() == MsgHistoryType.TYPE_IMAGE) {
               // Group image taps open the pager with chatType 2. Only when the host is
               // ChatHistoryActivity are history extras added: 2 with toMemberId for a given
               // memberId, or 3 when memberId is -1.
               if (groupId != null) {
                    Intent intent = new Intent(getContext(), MyPicturePagerActivity.class);
                    if (mContext instanceof ChatHistoryActivity) {
                         if (memberId != -1) {
                              intent.putExtra("history", 2);//0 朋友 1群 2某人 3所有
                              intent.putExtra("toMemberId", memberId);

                         } else {
                              intent.putExtra("history", 3);//0 朋友 1群 2某人 3所有

                         }
                    }
                    intent.putExtra("mTargetId", groupId);
                    intent.putExtra("chatType", 2);
                    intent.putExtra("saveDir", SendImageHelper.getSendPicSavedDir(mContext));
                    intent.putExtra("fingerPrintOfProtocal", message.getFingerPrintOfParent());
                    // The pager also gets the number of messages in this adapter.
                    intent.putExtra("chatSize", getData().size());

                    mContext.startActivity(intent);

               } else {
                    // Single chats always pass history 3 and chatType 0, with the friend id as the
                    // target.
                    Intent intent = new Intent(mContext, MyPicturePagerActivity.class);
                    intent.putExtra("history", 3);//0 朋友 1群 2某人 3所有
                    intent.putExtra("mTargetId", friendUID);
                    intent.putExtra("chatType", 0);
                    intent.putExtra("saveDir", SendImageHelper.getSendPicSavedDir(mContext));
                    intent.putExtra("fingerPrintOfProtocal", message.getFingerPrintOfProtocal());
                    intent.putExtra("chatSize", getData().size());
                    mContext.startActivity(intent);
               }


          }

          //如果点击的是语音消息，则显示播放动画并播放之
          else if (message.getMsgType() == MsgHistoryType.TYPE_VOICE) {
               Log.e("adapter", "stopPlaystopPlaystopPlay  " + voicePlayerWrapper.isEntityVoicePlaying(message) + "  " + AudioPlayManager.getInstance().isPlaying());
               //停止刚才正在播放的语音动画及复位所有语音消息的ICON状态
               if (AudioPlayManager.getInstance().isPlaying()) {
                    _currentVoicePlayingCME = null;
                    AudioPlayManager.getInstance().stopPlay();
                    //此处必须调用下，不然adapter的显示将无法复位（结束语音播播放时的动画效果等）
                    notifyItemChanged(position);
                    return;
               }
               //立即开始全新的语音播放
               {
                    // The wrapper reports status changes with the index of the row to redraw;
                    // status 2 also clears the current message so that row drops its playing
                    // animation.
                    voicePlayerWrapper.setPlayVoiceNew(message, position, new VoicePlayerWrapperNew.PlayVoiceInterface() {

                         @Override
                         public void playStatus(int status, int newSelectedIndex) {
                              if (status == 2) {
                                   _currentVoicePlayingCME = null;
                              }

                              notifyItemChanged(newSelectedIndex);
                         }
                    });


                    //标记为已播放
                    String messageExtend = message.getMessageExtend();
                    // Marks the clip as played by setting play in the extend JSON, merging into
                    // existing JSON or creating a new one, so the played state survives a reload.
                    if (!TextUtils.isEmpty(messageExtend)) {
                         Gson gson = new Gson();
                         MessageExtend fromJson = gson.fromJson(messageExtend, MessageExtend.class);
                         fromJson.setPlay(true);
                         message.setMessageExtend(gson.toJson(fromJson));

                    } else {
                         MessageExtend fromJson = new MessageExtend();
                         fromJson.setPlay(true);
                         Gson gson = new Gson();
                         message.setMessageExtend(gson.toJson(fromJson));
                    }
                    // The updated extend JSON is saved through the group or single message
                    // provider by fingerprint, and that provider's observers are notified.
                    if (groupId != null) {
                         MyApplication.getInstance(getContext()).getIMClientManager().getGroupsMessagesProvider().updateHistoryGroupVoiceMessage(mContext, message.getFingerPrintOfParent(), message.getMessageExtend());
                         MyApplication.getInstance(getContext()).getIMClientManager().getGroupsMessagesProvider().notifyAllObserver();
                    } else {
                         MyApplication.getInstance(getContext()).getIMClientManager().getMessagesProvider().updateHistoryMessageVoiceText(mContext, message.getFingerPrintOfProtocal(), message.getMessageExtend());
                         MyApplication.getInstance(getContext()).getIMClientManager().getMessagesProvider().notifyAllObserver();
                    }
                    message.setPlay(true);


               }


          } else if (message.getMsgType() == MsgHistoryType.TYPE_SHORTVIDEO) {
               onclickShortVideo(mContext, message);
          } else if (message.getMsgType() == MsgHistoryType.TYPE_CONTACT) {//个人名片
               // Contact cards use the parsed text object and open the profile for the card's uid;
               // a uid that is not numeric throws a NumberFormatException.
               ContactMeta meta = (ContactMeta) message.getTextObject();
               if (meta!=null) {
                    IntentFactory.startInformationDetailActivityNew(Integer.parseInt(meta.getUid()), -1, 1, 3);

               }
          } else if (message.getMsgType() == MsgHistoryType.TYPE_LOCATION) {
               LocationMeta meta = (LocationMeta) message.getTextObject();
               if (meta!=null) {
                    mContext.startActivity(com.renvovan.rainbowchat.utils.IntentFactory.createViewLocationActivityIntent(mContext, meta));
               }

          } else if ((message.getMsgType() == MsgHistoryType.TYPE_FORWARD)) {//合并转发
               // Merged forwards pass the forwarded JSON text, type 2 for group or 1 for single,
               // and the matching fingerprint as pf.
               Intent intent = new Intent(mContext, MergeForwardListActivity.class);
               intent.putExtra("messageForward", message.getText());
               if (groupId != null) {
                    intent.putExtra("type", 2);
                    intent.putExtra("pf", message.getFingerPrintOfParent());
               } else {
                    intent.putExtra("type", 1);
                    intent.putExtra("pf", message.getFingerPrintOfProtocal());

               }
               mContext.startActivity(intent);
          } else if (message.getMsgType() == MsgHistoryType.TYPE_GROUP_JOIN) {//群连接

               String text = message.getText();
               if (!TextUtils.isEmpty(text)) {
                    GroupJoinMember groupJoinMember = GsonUtils.fromJson(text, GroupJoinMember.class);
                    // Navigation needs a parsed record with a group id and a non-empty sender id;
                    // both are passed as integers along with typeJoin 1.
                    if (groupJoinMember != null && !TextUtils.isEmpty(message.getSenderId()) && !TextUtils.isEmpty(groupJoinMember.getGroupId())) {
                         ARouter.getInstance().build("/live/address_join_group").withInt("groupId", Integer.valueOf(groupJoinMember.getGroupId())).withInt("typeJoin", 1).withInt("memberId", Integer.valueOf(message.getSenderId())).navigation();
                    }
               }
          }


     }

     /**
      * Plays a short video from its FileMeta: a complete local copy is played directly, otherwise
      * a download URL is built and played with the message fingerprint and chat target. Any
      * exception, such as a non-numeric target id or a path without a parent directory, is caught
      * and logged.
      */
     private void onclickShortVideo(Context mContext, Message mes) {
          //###本地缓存目录查看是否已经下载好文件啦
          FileMeta meta = (FileMeta) mes.getTextObject();
          if (meta!=null) {
               String fileName = meta.getFileName();
               String fileMd5 = meta.getFileMd5();
               long fileLength = meta.getFileLength();
               String filePath = meta.getFilePath();//视频路径

               try {

                    //根据文件路径从本地缓存中查看已经下载完毕的文件
                    File file = filePath == null ? null : new File(filePath);

                    boolean isFileDownloaded = false;
                    if (file != null) {
                         // The parent directory is read only here; a path with no parent throws
                         // inside the try and the tap does nothing.
                         final String fileBelongToDirectory = file.getParentFile().getAbsolutePath();

                         //根据文件完整性（或者说下载是否已经全部完成）控制后续处理逻辑(规则是：原文件大小和目前本地的文件长度一致是，就认为是完整的"缓存哦"文件哦)
                         isFileDownloaded = file.exists() && file.length() == fileLength;
                         if (isFileDownloaded) {
                              //说明点击的文件的确已经下载过了，直接播放
                              Log.d("TAG", "\u70b9\u51fb\u7684\u89c6\u9891\u6587\u4ef6\uff1a" + fileName + "\u5df2\u7ecf\u5b58\u5728\uff0c\u76f4\u63a5\u64ad\u653e\u4e4b\uff01");
                              // Local playback passes the file path as both video and image, an
                              // empty message id and group id 0.
                              ARouter.getInstance().build("/circlehead/player_video").withString("videoPath", filePath).withString("videoImage", filePath).withString("printMessageId", "").withInt("groupIdes", 0).withInt("type", 4).navigation();


                         } else {
                              Log.d("TAG", "\u70b9\u51fb\u7684\u89c6\u9891\u6587\u4ef6\uff1a" + fileName + "\u4e0d\u5b58\u5728\u6216\u4e0d\u5b8c\u6574\uff0c\u64ad\u653e\u524d\u53ef\u80fd\u9700\u8981\u4e0b\u8f7d\u54e6\u3002\u3002\u3002");
                              String fingerPrintOfParent;
                              String mTargetId;
                              if (groupId != null) {
                                   fingerPrintOfParent = mes.getFingerPrintOfParent();
                                   mTargetId = groupId;
                              } else {
                                   fingerPrintOfParent = mes.getFingerPrintOfProtocal();
                                   mTargetId = friendUID;
                              }
                              int myselfUserId = DataManager.Companion.getInstance().getMyInfo().getMemberId();
                              // The download URL comes from the stored video path and MD5; the
                              // target id is parsed to int for groupIdes, from groupId in groups
                              // or friendUID in single chats.
                              String videoURL = ReceivedShortVideoHelper.getShortVideoDownloadURL(mContext, meta.getVideoPath(), fileMd5);
                              ARouter.getInstance().build("/circlehead/player_video").withString("videoPath", videoURL).withString("videoImage", videoURL).withString("printMessageId", fingerPrintOfParent).withInt("groupIdes", Integer.valueOf(mTargetId)).withInt("type", 4)
                                      .navigation();
                         }

                    } else {
                         // With no local path at all, the same remote playback is used as for an
                         // incomplete file.
                         Log.d("TAG", "\u70b9\u51fb\u7684\u89c6\u9891\u6587\u4ef6\uff1a" + fileName + "\u4e0d\u5b58\u5728\u6216\u4e0d\u5b8c\u6574\uff0c\u64ad\u653e\u524d\u53ef\u80fd\u9700\u8981\u4e0b\u8f7d\u54e6\u3002\u3002\u3002");
                         String fingerPrintOfParent;
                         String mTargetId;
                         if (groupId != null) {
                              fingerPrintOfParent = mes.getFingerPrintOfParent();
                              mTargetId = groupId;
                         } else {
                              fingerPrintOfParent = mes.getFingerPrintOfProtocal();
                              mTargetId = friendUID;
                         }
                         String videoURL = ReceivedShortVideoHelper.getShortVideoDownloadURL(mContext, meta.getVideoPath(), fileMd5);
                         ARouter.getInstance().build("/circlehead/player_video").withString("videoPath", videoURL).withString("videoImage", videoURL).withString("printMessageId", fingerPrintOfParent).withInt("groupIdes", Integer.valueOf(mTargetId)).withInt("type", 4)
                                 .navigation();

                    }


               } catch (Exception e) {
                    Log.w("TAG", e);
               }
          }
     }



     /**
      * Opens the profile of the message's sender. Group chats pass the group id and 4, with a last
      * argument of 0 for sent messages and 1 for received ones. Single chats pass -1, 1 and 0
      * whichever side sent the message.
      */
     public void setViewHead(Message message) {
          if (message.isOutgoing()) {
               if (groupId != null) {
                    //我发出的消息在，群聊界面，一律点击查看自己信息
                    IntentFactory.startInformationDetailActivityNew(Integer.valueOf(message.getSenderId()), Integer.valueOf(groupId), 4, 0);

               } else {
                    //我发出的消息在，私聊界面，一律点击查看自己信息
                    IntentFactory.startInformationDetailActivityNew(Integer.valueOf(message.getSenderId()), -1, 1, 0);

               }
          } else {
               if (groupId != null)
                    IntentFactory.startInformationDetailActivityNew(Integer.valueOf(message.getSenderId()), Integer.valueOf(groupId), 4, 1);
               else
                    IntentFactory.startInformationDetailActivityNew(Integer.valueOf(message.getSenderId()), -1, 1, 0);


          }
     }
}
