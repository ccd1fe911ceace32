/*
 * Builds and fills the rows of the chat message list: it inflates a left or right layout for each
 * message kind, writes each kind's content into a ChattingListViewHolder, and drives the secondary
 * send-status overlay that tracks uploads. For a sent voice message still pending, binding its row
 * starts the upload through SendVoiceHelper. The upload callback then updates the Message's status
 * fields, the row's views and the local history store, and notifies an Observer. Pictures, video
 * thumbnails and location previews load asynchronously through Glide or an AsyncBitmapLoader, and
 * most successful loads call notifyDataSetChanged on the list adapter. Media views are scaled so
 * their longer side fits about half the screen width, after a 48 dp margin is taken off each side.
 */
package com.renvovan.rainbowchat.logic.chat_root;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.common.lib.utils.BitmapUtils;
import com.selsatec.android.BitmapHelper;
import com.selsatec.android.widget.AsyncBitmapLoader;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.android.x.RoundedBitmapDrawableUtility;
import com.selsatec.epc.common.util.CommonUtils;
import com.google.gson.Gson;
import com.im.lib.im.R;
import com.im.lib.im.bean.ChatImageMessage;
import com.im.lib.im.bean.MsgHistoryType;
import com.im.lib.im.utils.DisplayUtil;
import com.im.lib.im.view.HttpTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sk.baselib.utils.ScreenUtils;
import com.sk.baselib.view.HeadView;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.cache.ImageCacheLoader;
import com.renvovan.rainbowchat.http.logic.dto.TimeToolKit;
import com.renvovan.rainbowchat.logic.chat_root.face.EmojiUtil;
import com.renvovan.rainbowchat.logic.chat_root.model.ContactMeta;
import com.renvovan.rainbowchat.logic.chat_root.model.FileMeta;
import com.renvovan.rainbowchat.logic.chat_root.model.LocationMeta;
import com.renvovan.rainbowchat.logic.chat_root.model.Message;
import com.renvovan.rainbowchat.logic.chat_root.sendfile.SendFileHelper;
import com.renvovan.rainbowchat.logic.chat_root.sendimg.SendImageHelper;
import com.renvovan.rainbowchat.logic.chat_root.sendlocation.utils.LocationUtils;
import com.renvovan.rainbowchat.logic.chat_root.sendshortvideo.ReceivedShortVideoHelper;
import com.renvovan.rainbowchat.logic.chat_root.sendvoice.SendVoiceHelper;

import java.io.File;
import java.util.Observer;

/**
 * Stateless holder of static helpers; nothing here keeps per-row state, so every call works only
 * on the Message, holder and views it is given.
 */
public class AbstractChattingListAdapterExt {
    /**
     * Log tag for the warnings and errors written by the loaders and inflaters below.
     */
    private static final String TAG = AbstractChattingListAdapterExt.class.getSimpleName();
    /**
     * Inflates the row layout for a message type, choosing the right-hand or left-hand variant
     * from _isRight. Passing parent with attachToRoot false lets the inflater apply the root
     * element's layout_* attributes through the parent's LayoutParams without adding the view to
     * the parent, so the list can attach it itself.
     */
    static View inflateChattingListItemView(LayoutInflater _inflater, int _messageType, boolean _isRight, ViewGroup parent){
        View  view = null;
        // A type with no case here falls out of the switch, and the method returns null; callers
        // must cope with a null row.
        switch (_messageType) {
            case MsgHistoryType.TYPE_TEXT: { // 文本消息
                 try
                {
                    // 加载相应的界面资源文件
                    view = _inflater.inflate(_isRight?R.layout.chatting_list_item_right:R.layout.chatting_list_item_left, parent,false);
                } catch (Exception e) {
                    // A failed inflation is logged and swallowed, which leaves view null, the same
                    // result as an unknown type.
                    Log.w(TAG, e);
                }
                 break;
            }
            case MsgHistoryType.TYPE_IMAGE: { // 图片消息
                try
                {
                    // 加载相应的界面资源文件
                    view = _inflater.inflate(_isRight?R.layout.chatting_list_item_right_image
                            :R.layout.chatting_list_item_left_image, parent,false);
                } catch (Exception e) {
                    Log.w(TAG, e);
                }
                break;
            }
            case MsgHistoryType.TYPE_VOICE: { // 语音消息
                try
                {
                    // 加载相应的界面资源文件
                    view = _inflater.inflate(_isRight?R.layout.chatting_list_item_right_voice
                            :R.layout.chatting_list_item_left_voice, parent,false);
                } catch (Exception e) {
                    Log.w(TAG, e);
                }
                break;
            }
            case MsgHistoryType.TYPE_GIFT$SEND: { // 赠送礼物
                try
                {
                    // 加载相应的界面资源文件
                    view = _inflater.inflate(_isRight?R.layout.chatting_list_item_right_gift4send
                            :R.layout.chatting_list_item_left_gift4send, parent,false);
                } catch (Exception e) {
                    Log.w(TAG, e);
                }
                break;
            }
            case MsgHistoryType.TYPE_GIFT$GET: { // 索取礼物
                try
                {
                    // 加载相应的界面资源文件
                    view = _inflater.inflate(_isRight?R.layout.chatting_list_item_right_gift4get
                            :R.layout.chatting_list_item_left_gift4get, parent,false);
                } catch (Exception e) {
                    Log.w(TAG, e);
                }
                break;
            }
            case MsgHistoryType.TYPE_FILE: { // 文件消息
                try
                {
                    // 加载相应的界面资源文件
                    view = _inflater.inflate(_isRight?R.layout.chatting_list_item_right_file
                            :R.layout.chatting_list_item_left_file, parent,false);
                } catch (Exception e) {
                    Log.w(TAG, e);
                }
                break;
            }
            case MsgHistoryType.TYPE_SHORTVIDEO: { // 短视频消息
                try
                {
                    // 加载相应的界面资源文件
                    view =_inflater.inflate(_isRight?R.layout.chatting_list_item_right_shortvideo
                            :R.layout.chatting_list_item_left_shortvideo, parent,false);
                } catch (Exception e) {
                    Log.w(TAG, e);
                }
                break;
            }
            case MsgHistoryType.TYPE_CONTACT: { // 名片消息
                try
                {
                    // 加载相应的界面资源文件
                    view = _inflater.inflate(_isRight?R.layout.chatting_list_item_right_contact
                            :R.layout.chatting_list_item_left_contact, parent,false);
                } catch (Exception e) {
                    Log.w(TAG, e);
                }
                break;
            }
            case MsgHistoryType.TYPE_LOCATION: { // 位置消息
                try
                {
                    // 加载相应的界面资源文件
                    view = _inflater.inflate(_isRight?R.layout.chatting_list_item_right_location
                            :R.layout.chatting_list_item_left_location, parent,false);
                } catch (Exception e) {
                    Log.w(TAG, e);
                }
                break;
            }
            // System notices use one layout for both sides, so _isRight is ignored here.
            case MsgHistoryType.TYPE_SYSTEAM$INFO: { // 系统信息
                try
                {
                    // 加载相应的界面资源文件
                    view = _inflater.inflate(R.layout.chatting_list_item_systeminfo, parent,false);
                } catch (Exception e) {
                    Log.w(TAG, e);
                }
                break;
            }
            // Revoked messages also share a single layout whichever side sent them.
            case MsgHistoryType.TYPE_REVOKE: { // 已撤回消息
                try
                {
                    // 加载相应的界面资源文件
                    view = _inflater.inflate(R.layout.chatting_list_item_revoked, parent,false);
                } catch (Exception e) {
                    Log.w(TAG, e);
                }
                break;
            }
            // Quoted messages have their own left and right layouts, distinct from the plain text
            // ones.
            case MsgHistoryType.TYPE_QUOTE: { // 引用消息
                try
                {
                    // 加载相应的界面资源文件
                    view = _inflater.inflate(_isRight?R.layout.chatting_list_item_quto_right
                            :R.layout.chatting_list_item_quto_left, parent,false);
                } catch (Exception e) {
                    Log.w(TAG, e);
                }
                break;
            }
        }
        // Null here means either an unmapped type or an inflation error.
        return view;
    }
    /**
     * Same type-to-layout mapping as the overload above, but inflated with a null root. The
     * inflater then cannot read the root element's layout_* attributes, so the returned view has
     * no LayoutParams until it is added to a parent. Keep the two switches in step when a message
     * type is added.
     */
    static View inflateChattingListItemView(LayoutInflater _inflater, int _messageType, boolean _isRight){
        View  view = null;
        switch (_messageType) {
            case MsgHistoryType.TYPE_TEXT: { // 文本消息
                // With no root, the XML root's width, height and margins are not applied to the
                // returned view.
                try
                {
                    // 加载相应的界面资源文件
                    view = _inflater.inflate(_isRight?R.layout.chatting_list_item_right:R.layout.chatting_list_item_left, null);
                } catch (Exception e) {
                    Log.w(TAG, e);
                }
                break;
            }
            case MsgHistoryType.TYPE_IMAGE: { // 图片消息
                try
                {
                    // 加载相应的界面资源文件
                    view = _inflater.inflate(_isRight?R.layout.chatting_list_item_right_image
                            :R.layout.chatting_list_item_left_image, null);
                } catch (Exception e) {
                    Log.w(TAG, e);
                }
                break;
            }
            case MsgHistoryType.TYPE_VOICE: { // 语音消息
                try
                {
                    // 加载相应的界面资源文件
                    view = _inflater.inflate(_isRight?R.layout.chatting_list_item_right_voice
                            :R.layout.chatting_list_item_left_voice, null);
                } catch (Exception e) {
                    Log.w(TAG, e);
                }
                break;
            }
            case MsgHistoryType.TYPE_GIFT$SEND: { // 赠送礼物
                try
                {
                    // 加载相应的界面资源文件
                    view = _inflater.inflate(_isRight?R.layout.chatting_list_item_right_gift4send
                            :R.layout.chatting_list_item_left_gift4send, null);
                } catch (Exception e) {
                    Log.w(TAG, e);
                }
                break;
            }
            case MsgHistoryType.TYPE_GIFT$GET: { // 索取礼物
                try
                {
                    // 加载相应的界面资源文件
                    view = _inflater.inflate(_isRight?R.layout.chatting_list_item_right_gift4get
                            :R.layout.chatting_list_item_left_gift4get, null);
                } catch (Exception e) {
                    Log.w(TAG, e);
                }
                break;
            }
            case MsgHistoryType.TYPE_FILE: { // 文件消息
                try
                {
                    // 加载相应的界面资源文件
                    view = _inflater.inflate(_isRight?R.layout.chatting_list_item_right_file
                            :R.layout.chatting_list_item_left_file, null);
                } catch (Exception e) {
                    Log.w(TAG, e);
                }
                break;
            }
            case MsgHistoryType.TYPE_SHORTVIDEO: { // 短视频消息
                try
                {
                    // 加载相应的界面资源文件
                    view =_inflater.inflate(_isRight?R.layout.chatting_list_item_right_shortvideo
                            :R.layout.chatting_list_item_left_shortvideo, null);
                } catch (Exception e) {
                    Log.w(TAG, e);
                }
                break;
            }
            case MsgHistoryType.TYPE_CONTACT: { // 名片消息
                try
                {
                    // 加载相应的界面资源文件
                    view = _inflater.inflate(_isRight?R.layout.chatting_list_item_right_contact
                            :R.layout.chatting_list_item_left_contact, null);
                } catch (Exception e) {
                    Log.w(TAG, e);
                }
                break;
            }
            case MsgHistoryType.TYPE_LOCATION: { // 位置消息
                try
                {
                    // 加载相应的界面资源文件
                    view = _inflater.inflate(_isRight?R.layout.chatting_list_item_right_location
                            :R.layout.chatting_list_item_left_location, null);
                } catch (Exception e) {
                    Log.w(TAG, e);
                }
                break;
            }
            // System info ignores _isRight here as well.
            case MsgHistoryType.TYPE_SYSTEAM$INFO: { // 系统信息
                try
                {
                    // 加载相应的界面资源文件
                    view = _inflater.inflate(R.layout.chatting_list_item_systeminfo, null);
                } catch (Exception e) {
                    Log.w(TAG, e);
                }
                break;
            }
            case MsgHistoryType.TYPE_REVOKE: { // 已撤回消息
                try
                {
                    // 加载相应的界面资源文件
                    view = _inflater.inflate(R.layout.chatting_list_item_revoked, null);
                } catch (Exception e) {
                    Log.w(TAG, e);
                }
                break;
            }
            case MsgHistoryType.TYPE_QUOTE: { // 引用消息
                try
                {
                    // 加载相应的界面资源文件
                    view = _inflater.inflate(_isRight?R.layout.chatting_list_item_quto_right
                            :R.layout.chatting_list_item_quto_left, null);
                } catch (Exception e) {
                    Log.w(TAG, e);
                }
                break;
            }
        }
        // Null when the type is unmapped or inflation failed.
        return view;
    }
    /**
     * Shows a sent image or voice message's secondary (upload) status in the row's overlay and
     * hint text. The codes follow the case comments: 0 none, 1 pending, 2 uploading, 3 success, 4
     * failed. For a pending message it builds an upload callback and, when messageType is voice,
     * starts the upload, taking getText() as the plain local file name. The callback changes
     * entity and writes into the views captured here.
     */
    public static void processImageOrVoiceMessageOfSentForGetView(final Context ctx, final Message entity, View tvSendstatusSencondaryLayout,
                                                                  TextView tvSendstatusSencondaryHintView, Observer observerForImageAndVoiceUploadProcessOK,
                                                                  int messageType, boolean isGroup, AbstractChattingListAdapter adapter,
                                                                  ImageView mvChatSendFaild) {

        Log.i("testese", "processImageOrVoiceMessageOfSentForGetView  " + entity.getSendStatusSecondary() + " entity.getText() " + entity.getText());
        switch (entity.getSendStatusSecondary()) {
            case 0:   // 无
            // With no upload or a finished one there is nothing to show, so the overlay is hidden.
            // The hint text keeps its old value because the three-argument helper passes null
            // text.
            case 3: { // 成功
                setVisibleForImageAndVoiceMessageSecondaryProgress(tvSendstatusSencondaryLayout, tvSendstatusSencondaryHintView, false);
                break;
            }
            // A failed upload keeps the overlay visible with the failure hint but does not retry;
            // retrying is left to whatever resets the status.
            case 4: { // 失败
                setVisibleForImageMessageSecondaryProgress(tvSendstatusSencondaryLayout, tvSendstatusSencondaryHintView, true
                        , ctx.getString(R.string.chat_sendpic_send_status_sencondary_hint_faild));
                break;
            }
            // Pending: the waiting hint is shown first, then an upload is prepared if the message
            // has a file name.
            case 1: { // 等待上传
                Log.i("testese", "Message.SendStatusSecondary.pending");
                setVisibleForImageMessageSecondaryProgress(tvSendstatusSencondaryLayout, tvSendstatusSencondaryHintView, true
                        , ctx.getString(R.string.chat_sendpic_send_status_sencondary_hint_pending));

                // With no file name there is nothing to upload, and the row stays in the pending
                // display.
                if (entity.getText()!=null) {
                    Log.i("testese", "Message.SendStatusSecondary.pending imageOrVoiceFileName");
                    // The message text here is the bare local file name, not JSON; the voice
                    // variant below expects JSON instead.
                    final String imageOrVoiceFileName = entity.getText();
                    // The protocol fingerprint is captured now so the Observer can match the
                    // upload result back to this message.
                    final String fingerPring = entity.getFingerPrintOfProtocal();

                    // The callback closes over entity and the row views, so its updates go to
                    // whichever row these views show when it runs.
                    Message.SendStatusSecondaryResult callback = new Message.SendStatusSecondaryResult() {
                        @Override
                        public void processing() {
                            // Moving to uploading (2) means a later rebind of this row takes case
                            // 2, which only shows a hint, so the upload is not started a second
                            // time.
                            entity.setSendStatusSecondary(2);
                            setVisibleForImageMessageSecondaryProgress(tvSendstatusSencondaryLayout, tvSendstatusSencondaryHintView, true
                                    , ctx.getString(R.string.chat_sendpic_send_status_sencondary_hint_sending));
                        }
                        @Override
                        public void processOk(final String resultUrl) {
                            // Success (3) is set before the history update, so any rebind from
                            // then on hides the overlay.
                            entity.setSendStatusSecondary(3);
                            // Reads the pixel size of the file in the sent-picture directory; the
                            // array is used as {width, height}. A null result becomes {0, 0}, so
                            // the JSON and the Observer still receive two numbers.
                            int[] height= BitmapUtils.getInstance().getBitmapHeight(SendImageHelper.getSendPicSavedDirHasSlash(ctx) + imageOrVoiceFileName);
                            if (height != null){
                                Log.i("TAG","上传语音 成功"+resultUrl+"  "+imageOrVoiceFileName+"  "+height[0]+" getWidth  getHeight "+height[1]);
                            }else {
                                height = new int[]{0, 0};
                            }
                            // Builds the JSON stored as the message text, with the local file name
                            // in imageUrl and the server result in fileName.
                            // setChatMessageItemContentValue later reads imageUrl as msgContent
                            // and fileName as the local file to look for.
                            ChatImageMessage chatImageMessage = new ChatImageMessage();
                            chatImageMessage.setImageUrl(imageOrVoiceFileName);
                            chatImageMessage.setFileName(resultUrl);
                            if (height != null && height.length>1){
                                chatImageMessage.setWidth(height[0]);
                                chatImageMessage.setHeight(height[1]);
                            }
                            // The serialized JSON becomes the new message text in the history
                            // store, next to the result URL.
                            Gson gson = new Gson();
                            String s = gson.toJson(chatImageMessage);
                            // Group history rows are keyed by the parent fingerprint and
                            // one-to-one rows by the protocol fingerprint. Both branches also set
                            // the result URL on the in-memory entity.
                            if(isGroup) {
                                Log.i(TAG,entity.getFingerPrintOfParent()+"  ");
                                entity.setResImageUrl(resultUrl);
                                MyApplication.getInstance(ctx).getIMClientManager().getGroupsMessagesProvider().updateHistoryGroupImageMessageText(ctx, entity.getFingerPrintOfParent(), resultUrl,s);
                            } else {
                                entity.setResImageUrl(resultUrl);
                                MyApplication.getInstance(ctx).getIMClientManager().getMessagesProvider().updateHistoryImageMessageAndText(ctx, entity.getFingerPrintOfProtocal(), resultUrl,s);
                            }

                            // The Observer is optional; without it the upload still finishes and
                            // is persisted.
                            if (observerForImageAndVoiceUploadProcessOK != null) {
                                // The Observer receives an Object[] of {result URL, protocol
                                // fingerprint, local file name, int[] size}, and its Observable
                                // argument is null.
                                observerForImageAndVoiceUploadProcessOK.update(null, new Object[]{resultUrl, fingerPring, imageOrVoiceFileName,height});
                            }
                        }
                        @Override
                        public void processFaild() {
                            // Failure sets secondary status 4 and primary send status 2 together.
                            // It shows the error icon and writes status 2 to local history, so
                            // stored history records the message as failed.
                            entity.setSendStatusSecondary(4);
                            // 介于SendStatusSecondary与SendStatusPrimary的状态联动性关系，当前者为faild时后者须同步为faild
                            entity.setSendStatus(2);
                            setVisibleForImageMessageSecondaryProgress(tvSendstatusSencondaryLayout, tvSendstatusSencondaryHintView, true
                                    , ctx.getString(R.string.chat_sendpic_send_status_sencondary_hint_faild));
                            // 同时显示主状态faild的感叹号
                            mvChatSendFaild.setImageResource(R.drawable.chatting_list_view_item_msg_send_error);
                            // The error icon is made visible on the captured view; nothing hides
                            // it again in this class.
                            mvChatSendFaild.setVisibility(View.VISIBLE);

                            // 同步更新此消息对应的本地设备数据库中的消息的发送状态
                            if (isGroup)
                                MyApplication.getInstance(ctx).getIMClientManager().getGroupsMessagesProvider().updateHistoryMessage(ctx, entity.getFingerPrintOfProtocal(), 2);
                            else
                                MyApplication.getInstance(ctx).getIMClientManager().getMessagesProvider().updateHistoryMessage(ctx, entity.getFingerPrintOfProtocal(), 2);
                        }
                    };
                    // 仅语音消息在此处上传
                    if (messageType == MsgHistoryType.TYPE_VOICE) {
                        // The upload starts from inside view binding. An image message reaches
                        // this point without starting anything, and its status stays pending here.
                        SendVoiceHelper.processVoiceUpload(ctx, imageOrVoiceFileName, callback,false);
                    }
                }
                break;
            }
            // Already uploading: only the sending hint is shown and nothing is started, so
            // repeated rebinds cannot launch a second upload.
            case 2: { // 上传中
                setVisibleForImageMessageSecondaryProgress(tvSendstatusSencondaryLayout, tvSendstatusSencondaryHintView, true
                        , ctx.getString(R.string.chat_sendpic_send_status_sencondary_hint_sending));
                break;
            }
        }
    }
    /**
     * Voice variant of the method above. The message text is ChatImageMessage JSON, and the file
     * to upload comes from its localName field. On success the stored JSON is re-read and gains
     * voiceUrl, keeping its other fields. No image size is read, and the Observer receives 0 in
     * the fourth slot instead of an int array.
     */
    public static void processImageOrVoiceMessageOfSentForGetViewVoice(final Context ctx, final Message entity, View tvSendstatusSencondaryLayout,
                                                                       TextView tvSendstatusSencondaryHintView, Observer observerForImageAndVoiceUploadProcessOK,
                                                                       int messageType, boolean isGroup, AbstractChattingListAdapter adapter,
                                                                       ImageView mvChatSendFaild) {

        // The status codes and the hide/show behaviour for 0, 3, 4 and 2 match the method above.
        Log.i("testese", "processImageOrVoiceMessageOfSentForGetView  " + entity.getSendStatusSecondary() + " entity.getText() " + entity.getText());
        switch (entity.getSendStatusSecondary()) {
            case 0:   // 无
            case 3: { // 成功
                setVisibleForImageAndVoiceMessageSecondaryProgress(tvSendstatusSencondaryLayout, tvSendstatusSencondaryHintView, false);
                break;
            }
            case 4: { // 失败
                setVisibleForImageMessageSecondaryProgress(tvSendstatusSencondaryLayout, tvSendstatusSencondaryHintView, true
                        , ctx.getString(R.string.chat_sendpic_send_status_sencondary_hint_faild));
                break;
            }
            case 1: { // 等待上传
                Log.i("testese", "Message.SendStatusSecondary.pending");
                setVisibleForImageMessageSecondaryProgress(tvSendstatusSencondaryLayout, tvSendstatusSencondaryHintView, true
                        , ctx.getString(R.string.chat_sendpic_send_status_sencondary_hint_pending));

                if (entity.getText()!=null) {
                    Log.i("testese", "Message.SendStatusSecondary.pending imageOrVoiceFileName");
                    // Gson throws JsonSyntaxException on malformed text, and nothing in this
                    // method catches it.
                    ChatImageMessage chatImageMessage = new Gson().fromJson(entity.getText(), ChatImageMessage.class);
                    // localName names the recorded voice file handed to the uploader.
                    final String imageOrVoiceFileName = chatImageMessage.getLocalName();
                    final String fingerPring = entity.getFingerPrintOfProtocal();

                    // As above, the callback writes into entity and the captured row views when
                    // the upload reports progress or a result.
                    Message.SendStatusSecondaryResult callback = new Message.SendStatusSecondaryResult() {
                        @Override
                        public void processing() {
                            // Setting uploading (2) keeps rebinds from starting another upload of
                            // the same file.
                            entity.setSendStatusSecondary(2);
                            setVisibleForImageMessageSecondaryProgress(tvSendstatusSencondaryLayout, tvSendstatusSencondaryHintView, true
                                    , ctx.getString(R.string.chat_sendpic_send_status_sencondary_hint_sending));
                        }
                        @Override
                        public void processOk(final String resultUrl) {
                            // Success is recorded on the entity first, so the next bind takes the
                            // hidden-overlay case.
                            entity.setSendStatusSecondary(3);
                            // Parsed again from entity.getText(), so the stored JSON keeps
                            // whatever fields it already had and only gains voiceUrl.
                            ChatImageMessage chatImageMessage = new Gson().fromJson(entity.getText(), ChatImageMessage.class);
                            chatImageMessage.setVoiceUrl(resultUrl);
                            Gson gson = new Gson();
                            String s = gson.toJson(chatImageMessage);
                            // Same keys as the image path: the parent fingerprint for groups and
                            // the protocol fingerprint otherwise. Unlike that path, the entity's
                            // resImageUrl is not set.
                            if(isGroup) {
                                Log.i(TAG,entity.getFingerPrintOfParent()+"  ");
                                MyApplication.getInstance(ctx).getIMClientManager().getGroupsMessagesProvider().updateHistoryGroupImageMessageText(ctx, entity.getFingerPrintOfParent(), resultUrl,s);
                            } else {
                                MyApplication.getInstance(ctx).getIMClientManager().getMessagesProvider().updateHistoryImageMessageAndText(ctx, entity.getFingerPrintOfProtocal(), resultUrl,s);
                            }

                            if (observerForImageAndVoiceUploadProcessOK != null) {
                                // The fourth element is the Integer 0, not a size array, so an
                                // Observer shared with the image path must check the element's
                                // type before using it.
                                observerForImageAndVoiceUploadProcessOK.update(null, new Object[]{resultUrl, fingerPring, imageOrVoiceFileName, 0});
                            }
                        }
                        @Override
                        public void processFaild() {
                            // Failure handling is the same as in the image method: secondary 4,
                            // primary 2, error icon shown and status 2 persisted.
                            entity.setSendStatusSecondary(4);
                            // 介于SendStatusSecondary与SendStatusPrimary的状态联动性关系，当前者为faild时后者须同步为faild
                            entity.setSendStatus(2);
                            setVisibleForImageMessageSecondaryProgress(tvSendstatusSencondaryLayout, tvSendstatusSencondaryHintView, true
                                    , ctx.getString(R.string.chat_sendpic_send_status_sencondary_hint_faild));
                            // 同时显示主状态faild的感叹号
                            mvChatSendFaild.setImageResource(R.drawable.chatting_list_view_item_msg_send_error);
                            mvChatSendFaild.setVisibility(View.VISIBLE);

                            // 同步更新此消息对应的本地设备数据库中的消息的发送状态
                            if (isGroup)
                                MyApplication.getInstance(ctx).getIMClientManager().getGroupsMessagesProvider().updateHistoryMessage(ctx, entity.getFingerPrintOfProtocal(), 2);
                            else
                                MyApplication.getInstance(ctx).getIMClientManager().getMessagesProvider().updateHistoryMessage(ctx, entity.getFingerPrintOfProtocal(), 2);
                        }
                    };
                    // 仅语音消息在此处上传
                    if (messageType == MsgHistoryType.TYPE_VOICE) {
                        // The voice file is uploaded under its localName from the JSON, not under
                        // the raw message text.
                        SendVoiceHelper.processVoiceUpload(ctx, imageOrVoiceFileName, callback,false);
                    }
                }
                break;
            }
            case 2: { // 上传中
                setVisibleForImageMessageSecondaryProgress(tvSendstatusSencondaryLayout, tvSendstatusSencondaryHintView, true
                        , ctx.getString(R.string.chat_sendpic_send_status_sencondary_hint_sending));
                break;
            }
        }
    }


    /**
     * Shows upload progress for a large-file message on the holder's progress bar. The overlay is
     * visible while pending (1) or uploading (2) and hidden otherwise. Success (3) first writes
     * the stored progress to the bar, then continues into the none case.
     */
    static void processBigFileMessageOfSentForGetView(Message entity, ChattingListViewHolder holder){
        switch (entity.getSendStatusSecondary()) {
            // There is no break: after the bar is set, execution continues into case 0, which
            // hides the layout and resets the stored progress.
            case 3: // 成功：先刷新进度，再按“无”状态处理
                holder.evProgressBar.setProgress(entity.getSendStatusSecondaryProgress());
            case 0: { // 无
                holder.evSendstatusSencondaryLayout.setVisibility(View.GONE);
                // Because the progress is reset to 0, binding the same message again in state 3
                // writes 0 to the bar; the layout is hidden in both binds.
                entity.setSendStatusSecondaryProgress(0);
                break;
            }
            // Uploading shows the overlay and copies the entity's current progress to the bar;
            // later progress appears only when the row is bound again.
            case 2: { // 上传中
                holder.evSendstatusSencondaryLayout.setVisibility(View.VISIBLE);
                holder.evProgressBar.setProgress(entity.getSendStatusSecondaryProgress());
                break;
            }
            // Failure hides the overlay and leaves the bar's value untouched.
            case 4: { // 失败
                holder.evSendstatusSencondaryLayout.setVisibility(View.GONE);
                break;
            }
            // Pending shows the overlay without setting the bar, which keeps whatever value it
            // last held.
            case 1: { // 等待上传
                holder.evSendstatusSencondaryLayout.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    /**
     * Short-video variant that shows progress as text in the hint view instead of on a progress
     * bar. None and success hide the overlay and clear the text; failure hides it without
     * clearing.
     */
    static void processShortVideoMessageOfSentForGetView(Message entity, ChattingListViewHolder holder){
        switch (entity.getSendStatusSecondary()) {
            case 0:   // 无
            case 3: { // 成功
                holder.evSendstatusSencondaryLayout.setVisibility(View.GONE);
                // Clearing the text keeps a stale percentage from showing if the overlay is made
                // visible again.
                holder.evSendstatusSencondaryHintView.setText("");
                break;
            }
            case 2: { // 上传中
                holder.evSendstatusSencondaryLayout.setVisibility(View.VISIBLE);
                // The text is a percent sign followed by the stored progress, so a progress of 42
                // shows as %42.
                holder.evSendstatusSencondaryHintView.setText("%"+entity.getSendStatusSecondaryProgress());
                break;
            }
            case 4: { // 失败
                holder.evSendstatusSencondaryLayout.setVisibility(View.GONE);
                break;
            }
            case 1: { // 等待上传
                holder.evSendstatusSencondaryLayout.setVisibility(View.VISIBLE);
                // Pending shows the same format with 0 before any progress arrives.
                holder.evSendstatusSencondaryHintView.setText("%0");
                break;
            }
        }
    }

    /**
     * Shortcut for showing or hiding only: it passes null text, so the hint keeps its current
     * text.
     */
    public static void setVisibleForImageAndVoiceMessageSecondaryProgress(View tvSendstatusSencondaryLayout, TextView tvSendstatusSencondaryHintView, boolean isShow) {
        setVisibleForImageMessageSecondaryProgress(tvSendstatusSencondaryLayout, tvSendstatusSencondaryHintView, isShow, null);
    }
    /**
     * Shows or hides the overlay and replaces the hint when text is non-null. Either view may be
     * null and is then skipped, so rows that lack one of them can still be passed.
     */
    public static void setVisibleForImageMessageSecondaryProgress(View tvSendstatusSencondaryLayout, TextView tvSendstatusSencondaryHintView, boolean isShow, String text) {
        if (tvSendstatusSencondaryLayout != null)
            if (isShow)
                tvSendstatusSencondaryLayout.setVisibility(View.VISIBLE);
            else
                tvSendstatusSencondaryLayout.setVisibility(View.GONE);

        if (tvSendstatusSencondaryHintView != null && text != null)
            tvSendstatusSencondaryHintView.setText(text);
    }

    /**
     * Sizes an image view from the width and height stored in the message, scaling the longer side
     * to mImageMaxWidth. It does nothing when the view or the message is null.
     */
    public static void setImageLayout(Context mContext, ChatImageMessage chatImageMessage, ImageView imageLayout) {
        if (imageLayout == null) {
            return;
        }

        if (chatImageMessage != null) {
            // Maximum side: half of what is left of the screen width after 48 dp on each side. On
            // a 1080 px screen where 48 dp is 144 px, that is (1080 - 288) / 2 = 396.
            float mImageMaxWidth = (ScreenUtils.getScreenWidth(mContext) - DisplayUtil.INSTANCE.dip2px(mContext, 48) * 2) / 2;
            int width = chatImageMessage.getWidth();
            int height = chatImageMessage.getHeight();

            // The longer side is the reference, so that side ends up exactly at the limit and the
            // other keeps the aspect ratio.
            float max = width >= height ? width : height;

            // Dividing by max / mImageMaxWidth scales both sides by the same factor: 800×600 with
            // a 396 limit becomes 396×297. Smaller images are scaled up the same way, so 200×100
            // becomes 396×198.
            int finalWidth = (int) (width / (max / mImageMaxWidth));
            int finalHeight = (int) (height / (max / mImageMaxWidth));
            // A zero width falls back to a square of the maximum size. This covers missing size
            // data, where both sides are 0 and 0/0 gives NaN, which casts to 0.
            if (finalWidth == 0) {
                finalWidth = (int) mImageMaxWidth;
                finalHeight = (int) mImageMaxWidth;
            }
            // New LayoutParams replace the existing ones, so any margins or gravity the layout XML
            // gave the view are dropped.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(finalWidth, finalHeight);
            imageLayout.setLayoutParams(lp);
        }
    }


    /**
     * Same scaling as setImageLayout, but driven by the video metadata and applied only when its
     * width is positive. Otherwise the view keeps its existing LayoutParams, and there is no
     * square fallback.
     */
    public static void setImageVideoLayout(Context mContext, FileMeta fileMeta, ImageView imageLayout) {
        if (imageLayout == null) {
            return;
        }

        if (fileMeta != null) {
            // A width of 0 or less, for example when no size was recorded, skips resizing
            // altogether.
            if (fileMeta.getWidth() > 0) {
                float mImageMaxWidth = (ScreenUtils.getScreenWidth(mContext) - DisplayUtil.INSTANCE.dip2px(mContext, 48) * 2) / 2;
                int width = fileMeta.getWidth();
                int height = fileMeta.getHeight();

                float max = width >= height ? width : height;
                // For 720×1280 with a 396 limit the max is 1280, and the factor 3.23 gives
                // 222×396.
                int finalWidth = (int) (width / (max / mImageMaxWidth));
                int finalHeight = (int) (height / (max / mImageMaxWidth));

                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(finalWidth, finalHeight);
                imageLayout.setLayoutParams(lp);
            }
        }
    }

    /**
     * 设置消息内容显示.
     *
     * @param _context        上下文对象
     * @param listAdapter     消息列表的适配器
     * @param holder          消息列表项的视图持有者
     * @param msgContent      消息内容
     * @param chatMsgType     消息类型
     * @param asyncImageLoder 图片异步加载类
     * @param preferLocal     是否优先使用本地SD卡上的图片
     */
    static void setChatMessageItemContentValue(final Context _context//
            , BaseAdapter listAdapter, ChattingListViewHolder holder//
            , String msgContent, int chatMsgType//
            , final AsyncBitmapLoader asyncImageLoder//
            , boolean preferLocal) {

        Log.e("test"," msgContent "+chatMsgType);
        // Dispatches on message type. msgContent is read per type as text, an image descriptor, a
        // voice file name or a JSON meta object, and holder.mvContent is cast to the view class
        // that the type's layout provides.
        switch (chatMsgType) {
            // Quoted messages get emoticon-expanded text on a plain TextView, without the link
            // handling of the default case.
            case MsgHistoryType.TYPE_QUOTE: { // 引用消息
                SpannableString spanText = EmojiUtil.replaceEmoticons(
                        _context, msgContent, 55, 55, 0);
                ((TextView) holder.mvContent).setText(spanText);
                break;
            }
            // A null msgContent leaves the image row exactly as it was bound before.
            case MsgHistoryType.TYPE_IMAGE: { // 图片消息
                if (msgContent != null) {
                    //根据消息图片名称信息，构造图片的本地SD卡所在路径
                    String imageFileName = null;
                    ChatImageMessage chatImageMessage = null;
                    // Content containing the substring imageUrl is parsed as ChatImageMessage
                    // JSON; anything else is a bare image name, and chatImageMessage stays null.
                    if (msgContent.contains("imageUrl")) {
                        chatImageMessage = new Gson().fromJson(msgContent, ChatImageMessage.class);
                        // From here on msgContent is the name used to build the download URL, and
                        // imageFileName is the name looked up in the sent-picture directory.
                        msgContent = chatImageMessage.getImageUrl();
                        imageFileName = chatImageMessage.getFileName();
                    }
                    // 如果需要加载本地图片
                    if (preferLocal) {

                        // For a bare name, or JSON without fileName, the same name serves as the
                        // local file name.
                        if (TextUtils.isEmpty(imageFileName)) imageFileName = msgContent;
                        File imageSDFile = new File(SendImageHelper.getSendPicSavedDirHasSlash(_context) + imageFileName);
                        Log.d(TAG, "【ABL】它存在于本地SD卡" + imageSDFile.getAbsolutePath() + " "
                                + imageSDFile.exists());
                        // 如果本地图片存在则按本地图片的宽高设置控件大小
                        int[] ints = imageSDFile.exists() ? BitmapUtils.getInstance().getBitmapHeight(SendImageHelper.getSendPicSavedDirHasSlash(_context) + imageFileName) : null;
                        // The local file's real size takes priority over the stored one. When the
                        // file is missing or unreadable, setImageLayout uses the message data,
                        // which does nothing if chatImageMessage is null.
                        if (ints != null) {
                            float mImageMaxWidth = (ScreenUtils.getScreenWidth(_context) - DisplayUtil.INSTANCE.dip2px(_context, 48) * 2) / 2;
                            int width = ints[0];
                            int height = ints[1];

                            float max = width >= height ? width : height;

                            int finalWidth = (int) (width / (max / mImageMaxWidth));
                            int finalHeight = (int) (height / (max / mImageMaxWidth));

                            // The height has a floor of 38 px so very wide images stay visible:
                            // 1000×50 with a 396 limit gives 396×19, raised to 396×38.
                            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(finalWidth, Math.max(finalHeight, 38));
                            if (holder.mvContent != null) {
                                holder.mvContent.setLayoutParams(lp);
                            }
                        } else {
                            // The cast assumes the image layout's content view is a
                            // RoundedImageView; another class throws ClassCastException here.
                            setImageLayout(_context, chatImageMessage, (RoundedImageView) holder.mvContent);
                        }


                        Log.d(TAG, "【ABL】它存在于本地SD卡" + imageSDFile.getAbsolutePath() + " "
                                + imageSDFile.exists());
                        // 如果本地图片存在则直接使用这个本地SD卡上的图片
                        if (imageSDFile.exists()) {
                            // A local copy is preferred over the network. The fallback builds the
                            // server download URL from msgContent, not from imageFileName.
                            loadImageForMessage(_context, (RoundedImageView) holder.mvContent, imageSDFile.getAbsolutePath(), msgContent, 1, 1, R.color.white, listAdapter);
                        } else {
                            //本地SD卡上的图片不存在,则从服务器加载此图片
                            loadImageForMessage(_context, (RoundedImageView) holder.mvContent, SendImageHelper.getImageDownloadURL(_context, msgContent, false), msgContent, 1, 1, R.color.white, listAdapter);
                        }

                    } else if (holder.mvContent != null && holder.mvContent instanceof RoundedImageView) {
                        ((RoundedImageView) holder.mvContent).setImageResource(R.drawable.chatting_send_pic_defalt);
                        setImageLayout(_context, chatImageMessage, (RoundedImageView) holder.mvContent);
                        // This branch runs only when mvContent is a RoundedImageView. The default
                        // picture and the stored size are applied before the download starts, so
                        // the row has its final size while loading.
                        loadImageForMessage(_context, (RoundedImageView) holder.mvContent, SendImageHelper.getImageDownloadURL(_context, msgContent, false), msgContent, 1, 1, R.color.white, listAdapter);
                    }
                }
                break;
            }
            case MsgHistoryType.TYPE_VOICE: { // 语音消息
                if (msgContent != null) {
                    // The duration is parsed from the voice file name and shown with a
                    // double-apostrophe suffix, so a duration of 12 shows as 12''.
                    int voiceDuration = SendVoiceHelper
                            .getDurationFromVoiceFileName(msgContent);
                    ((TextView) holder.mvContent).setText(String
                            .valueOf(voiceDuration) + "''");
                }
                break;
            }
            case MsgHistoryType.TYPE_GIFT$SEND: { // 赠送礼物
                break;
            }
            case MsgHistoryType.TYPE_LOCATION: { // 位置消息
                // If LocationMeta.fromJSON returns null, the row's location views keep whatever
                // they showed before.
                LocationMeta lm = LocationMeta.fromJSON(msgContent);
                if (lm != null) {
                    String locationTitle = lm.getLocationTitle();
                    String locationContent = lm.getLocationContent();
                    String locationPreviewFileName = lm.getPrewviewImgFileName();

                    double longitude = lm.getLongitude();
                    double latitude = lm.getLatitude();


                    // 位置标题
                    ((TextView) holder.mvContent).setText(CommonUtils.isStringEmpty(locationTitle, true)
                            ? _context.getResources().getString(R.string.general_location_desc) : locationTitle);
                    // 位置描述：xxx街道
                    holder.ev_chatcontent_desc_forLocation.setText(CommonUtils.isStringEmpty(locationContent, true)
                            ? "经度:" + longitude + " 纬度:" + latitude : locationContent);

                    if (preferLocal) {
                        // An empty preview file name switches to a URL built from longitude and
                        // latitude; otherwise the stored preview is downloaded by name. Either way
                        // Glide loads it, with the default location picture as placeholder.
                        String url = CommonUtils.isStringEmpty(locationPreviewFileName) ? LocationUtils.getPreviewImageDownloadURL2(_context, longitude, latitude)
                                : LocationUtils.getPreviewImageDownloadURL(_context, locationPreviewFileName, false);
                        Glide.with(_context).load(url).placeholder(R.drawable.chatting_location_preview_default).into(holder.ev_chatcontent_previewimg_forLocation);
                    } else {
                        // 位置预览图加载并回显
                        String url = CommonUtils.isStringEmpty(locationPreviewFileName) ? LocationUtils.getPreviewImageDownloadURL2(_context, longitude, latitude)
                                : LocationUtils.getPreviewImageDownloadURL(_context, locationPreviewFileName, false);
                        Glide.with(_context).load(url).placeholder(R.drawable.chatting_location_preview_default).into(holder.ev_chatcontent_previewimg_forLocation);
                    }
                }
                break;
            }
            case MsgHistoryType.TYPE_GIFT$GET: { // 索取礼物
                break;
            }
            case MsgHistoryType.TYPE_FILE: { // 文件消息
                // If FileMeta.fromJSON returns null, the file row keeps its previous name, size
                // and icon.
                FileMeta fm = FileMeta.fromJSON(msgContent);
                if (fm != null) {
                    String fileName = fm.getFileName();
                    String fileMd5 = fm.getFileMd5();
                    long fileLength = fm.getFileLength();
                    // 文件名
                    ((TextView) holder.mvContent).setText(fileName);
                    // 文件大小
                    holder.ev_chatcontent_filesize_forFile.setText(CommonUtils.getConvenientFileSize(fileLength, 2));
                    // 文件图标
                    holder.ev_chatcontent_fileicon_forFile.setImageDrawable(_context.getResources().getDrawable(SendFileHelper.getFileIconDrawableId(fileName)));
                }
                break;
            }
            case MsgHistoryType.TYPE_SHORTVIDEO: { // 短视频消息
                // Short-video meta uses the same FileMeta JSON as files, plus the video path and
                // the stored frame size.
                FileMeta fm = FileMeta.fromJSON(msgContent);
                if (fm != null) {
                    String fileName = fm.getFileName();
                    String fileMd5 = fm.getFileMd5();
                    String videoPath = fm.getVideoPath();
                    long fileLength = fm.getFileLength();
                    // The duration is parsed from the video file name with the voice helper and
                    // formatted by TimeToolKit; a null name leaves the old text in place.
                    if (fileName != null) {
                        //根据视频时长来获取时间字符串
                        String timeStr = TimeToolKit.getMMSSFromSS(SendVoiceHelper.getDurationFromVoiceFileName(fileName));
                        ((TextView) holder.mvContent).setText(timeStr);
                    }

                    // The thumbnail's local name is derived from the video file name and serves
                    // both for the local lookup and as the loader's file name.
                    String thumbName = ReceivedShortVideoHelper.constructShortVideoThumbName_localSaved(fileName);
                    if (preferLocal) {
                        //根据截图文件名，构造截图的本地SD卡所在路径
                        File imageSDFile = new File(SendImageHelper.getSendPicSavedDirHasSlash(_context) + thumbName);
                        Log.d(TAG, "【ABL】它存在于本地SD卡" + imageSDFile.getAbsolutePath() + " "
                                + imageSDFile.exists());
                        // 如果本地截图存在则按其宽高设置控件大小
                        if (imageSDFile.exists()) {
                            // A local thumbnail is sized from its real pixels with the same
                            // half-screen limit and 38 px height floor as images.
                            float mImageMaxWidth = (ScreenUtils.getScreenWidth(_context) - DisplayUtil.INSTANCE.dip2px(_context, 48) * 2) / 2;
                            int[] ints = BitmapUtils.getInstance().getBitmapHeight(SendImageHelper.getSendPicSavedDirHasSlash(_context) + thumbName);
                            int width = ints[0];
                            int height = ints[1];

                            float max = width >= height ? width : height;

                            int finalWidth = (int) (width / (max / mImageMaxWidth));
                            int finalHeight = (int) (height / (max / mImageMaxWidth));

                            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(finalWidth, Math.max(finalHeight, 38));
                            holder.ev_chatcontent_previewimg_forShorVideo.setLayoutParams(lp);
                        } else {
                            // With no local thumbnail, the size stored in the metadata is used, if
                            // it has a positive width.
                            setImageVideoLayout(_context, fm, holder.ev_chatcontent_previewimg_forShorVideo);

                        }
                        // The preferLocal path goes through the AsyncBitmapLoader, which can
                        // return a cached bitmap at once; the thumbnail URL is built from the
                        // video path and MD5.
                        loadThumbImageForShortVideo(_context, listAdapter, holder.ev_chatcontent_previewimg_forShorVideo, ReceivedShortVideoHelper.getShortVideoThumbDownloadURL(_context, videoPath, fileMd5), thumbName, asyncImageLoder);
                    } else {
                        setImageVideoLayout(_context, fm, holder.ev_chatcontent_previewimg_forShorVideo);
                        // The other path resizes from metadata and loads through Glide with corner
                        // 14. On failure, both loaders fall back to the default short-video
                        // thumbnail.
                        loadThumbImageForShortVideo(_context, holder.ev_chatcontent_previewimg_forShorVideo, ReceivedShortVideoHelper.getShortVideoThumbDownloadURL(_context, videoPath, fileMd5), thumbName, 14, 1, R.color.white, listAdapter);
                    }

                }
                break;
            }

            case MsgHistoryType.TYPE_CONTACT: { // 名片消息
                // If ContactMeta.fromJSON returns null, the card row keeps its previous views.
                ContactMeta cm = ContactMeta.fromJSON(msgContent);
                if (cm != null) {
                    TextView ev_chatcontent_nickname_forContact = (TextView) holder.mvContent;
                    TextView ev_chatcontent_desc_forContact = holder.ev_chatcontent_desc_forContact;
                    HeadView ev_chatcontent_headicon_forContact = holder.ev_chatcontent_headicon_forContact;
                    String uid = cm.getUid();
                    String nickname = cm.getNickName();
                    String userAvatarFileName = cm.getImageUrl();
                    String accountId = cm.getAccountId();

                    // 名片昵称
                    ev_chatcontent_nickname_forContact.setText(CommonUtils.isStringEmpty(nickname) ? "昵称未定义" : nickname);
                    // setTextSize(float) reads its value as sp, so the pixel offset taken from
                    // dimen_4 is applied as an sp size.
                    ev_chatcontent_desc_forContact.setTextSize(_context.getResources().getDimensionPixelOffset(R.dimen.dimen_4));
                    ev_chatcontent_desc_forContact.setTextColor(_context.getResources().getColor(R.color.color_99_99_99));
                    // A null account id shows a fixed placeholder; an empty string is shown as is.
                    ev_chatcontent_desc_forContact.setText("Go Wet號: " + (accountId == null ? "未定义" : accountId));

                    // 头像加载并回显
                    loadHeadIconForContact(_context, uid, listAdapter, ev_chatcontent_headicon_forContact.getRc_conversation_portrait(), asyncImageLoder);
                }
                break;
            }
            // Plain text: emoticons become image spans, and the text is set with link handling
            // only when mvContent is an HttpTextView; other view classes get nothing.
            default: {
                //普通文本消息
                SpannableString spanText = EmojiUtil.replaceEmoticons(
                        _context, msgContent, 55, 55, 0);
                if (holder.mvContent != null && holder.mvContent instanceof HttpTextView) {
                    ((HttpTextView) holder.mvContent).setUrlText(spanText);
                }
                break;
            }
        }
    }

    /**
     * 此方法用于通过Glide异步加载并回显图片消息.
     *
     * @param context         调用者的activity上下文对象
     * @param imageView       要回显的图像控件
     * @param imageUrl        要加载图片的完整地址
     * @param imageName       要加载图片的文件名
     * @param cornerPX        图片的圆角度数
     * @param borderWidthPX   边框的直径
     * @param strokeColorResc 边框的画笔色
     * @param listAdapter     消息列表的适配器
     */
    private static void loadImageForMessage(final Context context,
                                            ImageView imageView, final String imageUrl, final String imageName,
                                            final int cornerPX, final int borderWidthPX, final int strokeColorResc, BaseAdapter listAdapter) {
        // The Glide request keeps the memory cache, caches the original data on disk and shows the
        // default picture while loading. The custom SimpleTarget applies the result itself instead
        // of letting Glide set the view, so it can notify the adapter afterwards.
        RequestOptions myOptions = new RequestOptions();
        myOptions.skipMemoryCache(false);
        myOptions.diskCacheStrategy(DiskCacheStrategy.DATA);
        myOptions.placeholder(R.drawable.chatting_send_pic_defalt);
        Glide.with(context).load(imageUrl)
                .apply(myOptions)
                .into(new SimpleTarget<Drawable>() {
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // Bitmaps are unwrapped and set directly; other drawables, such as
                        // animated GIFs, are set as drawables.
                        Bitmap bit = resource instanceof BitmapDrawable ? ((BitmapDrawable) resource).getBitmap() : null;
                        // Results are applied only when cornerPX > 0; every call in this class
                        // passes 1.
                        if (cornerPX > 0) {
                            try {
                                if (bit != null) imageView.setImageBitmap(bit); else imageView.setImageDrawable(resource);
                                // Notifying the adapter makes the list rebind its visible rows
                                // after the picture arrives.
                                listAdapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                Log.w(TAG, "A在执行BitmapFactory.decodeFile(..)时OOM了，本次操作没有继续哦。", e);
                            }
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // The superclass call lets Glide show its error drawable before the
                        // rounded failure picture replaces it.
                        super.onLoadFailed(errorDrawable);
                        // 加载失败时显示圆角的失败图片
                        if (cornerPX > 0) {
                            // The failure picture is rounded with cornerPX converted from dp to
                            // px, using the given border width and stroke colour.
                            RoundedBitmapDrawableUtility.toRound(context
                                    , R.drawable.chatting_send_pic_faild
                                    , imageView
                                    , WidgetUtils.dip2px(context, cornerPX)
                                    , borderWidthPX
                                    , strokeColorResc);
                            listAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }


    /**
     * 此方法用于通过异步加载类加载并回显图片消息.
     *
     * @param _c           　调用者的activity上下文对象
     * @param listAdapter  　消息列表的适配器
     * @param _mImageView  　要回显的图像控件
     * @param _avatarUrl   　要加载图片的地址
     * @param _avatarName　　　要加载图片的文件名
     * @param _loder       　执行图片下载加载的异步加载类对象
     */
    public static void loadImageForMessage(final Context _c//
            , BaseAdapter listAdapter, RoundedImageView _mImageView
            , final String _avatarUrl//
            , final String _avatarName//
            , final AsyncBitmapLoader _loder) {
        // loadBitmap returns a cached bitmap when it has one, or null while a background load
        // runs. It later calls imageLoad or imageLoadFaild with the result.
        Bitmap _bitmap = _loder.loadBitmap(_mImageView//
                , _avatarUrl//
                , _avatarName//
                , new AsyncBitmapLoader.ImageCallBack() {
                    @Override
                    public void imageLoad(ImageView _imageView
                            , Bitmap _bitmap) {
                        // Despite its name, toRound4ImageMessage sets the bitmap unchanged, and
                        // the adapter is then notified so the row redraws.
                        toRound4ImageMessage(_c, _bitmap, _mImageView);
                        listAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void imageLoadFaild(ImageView _imageView) {
                        // Failure shows the failure picture without notifying the adapter.
                        _mImageView.setImageResource(R.drawable.chatting_send_pic_faild);
                    }
                }
                , 450, 450);
        // A cache miss shows the default picture until the callback replaces it; a hit shows the
        // cached bitmap at once.
        if (_bitmap == null) {
            // 圖片在內存緩存里沒有
            toRound4ImageMessage(_c, R.drawable.chatting_send_pic_defalt, _mImageView);
        } else {
            // 有緩存
            toRound4ImageMessage(_c, _bitmap, _mImageView);
        }

    }


    /**
     * 此方法用于通过Glide异步加载并回显短视频的截图.
     *
     * @param _context      调用者的activity上下文对象
     * @param _mImageView   要回显的图像控件
     * @param _avatarUrl    要加载图片的完整http url地址
     * @param _avatarName   要加载图片的文件名
     * @param _cornerPX     图片的圆角度数
     * @param _borderWidthPX  边框的直径
     * @param _strokeColorResc 边框的画笔色
     * @param listAdapter   消息列表的适配器
     */
    private static void loadThumbImageForShortVideo(final Context _context//
            , final ImageView _mImageView, final String _avatarUrl, final String _avatarName//
            , final int _cornerPX,final int _borderWidthPX, final int _strokeColorResc, BaseAdapter listAdapter) {
        // Same cache setup as the image loader but with no placeholder, so the view keeps its
        // previous content until the thumbnail arrives.
        RequestOptions myOptions = new RequestOptions();
        myOptions.skipMemoryCache(false);
        myOptions.diskCacheStrategy(DiskCacheStrategy.DATA);
        Glide.with(_context).load(_avatarUrl)
                .apply(myOptions)
                .into(new SimpleTarget<Drawable>() {
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        Bitmap bit = ((BitmapDrawable) resource).getBitmap();
                        // Nothing is applied unless _cornerPX > 0; the one call here passes 14.
                        if (_cornerPX > 0) {
                            try {
                                _mImageView.setImageDrawable(resource);
                                listAdapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                Log.w(TAG, "A在执行BitmapFactory.decodeFile(..)时OOM了，本次操作没有继续哦。", e);
                            }
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // 加载失败时显示默认的短视频截图
                        if (_cornerPX > 0) {
                             // The failure picture is set plainly, without the rounding the image
                             // loader applies on failure.
                             _mImageView.setImageResource(R.drawable.common_default_short_video_thumb_120dp_3x);
                            listAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * 此方法用于通过异步加载类加载并回显短视频的截图.
     *
     * @param _context      调用者的activity上下文对象
     * @param listAdapter   消息列表的适配器
     * @param _mImageView   要回显的图像控件
     * @param _avatarUrl    要加载图片的完整http url地址
     * @param _avatarName   要加载图片的文件名
     * @param _loder        执行图片下载加载的异步加载类对象
     */
    private static void loadThumbImageForShortVideo(final Context _context//
            , final BaseAdapter listAdapter, final ImageView _mImageView, final String _avatarUrl, final String _avatarName//
            , final AsyncBitmapLoader _loder) {
        // Loads the thumbnail through the common loader with a 14 dp corner, border 1 and white
        // stroke, and the default short-video thumbnail as the failure picture.
        loadImageForCommon(_context, listAdapter, _mImageView, _avatarUrl, _avatarName, _loder//
                , R.drawable.common_default_short_video_thumb_120dp_3x//
                , R.drawable.common_default_short_video_thumb_120dp_3x//
                , 14, 1, R.color.white);
    }

    /**
     * 此方法用于异步加载并回显位置消息的预览图.
     *
     * @param _context      调用者的activity上下文对象
     * @param listAdapter   消息列表的适配器
     * @param _mImageView   要回显的图像控件
     * @param _avatarUrl    要加载图片的完整http url地址
     * @param _avatarName   要加载图片的文件名
     * @param _loder        执行图片下载加载的异步加载类对象
     */
    private static void loadPreviewImgForLocation(final Context _context//
            , final BaseAdapter listAdapter, final ImageView _mImageView, final String _avatarUrl, final String _avatarName//
            , final AsyncBitmapLoader _loder) {
        // Passing -1 for corner, border and stroke selects the plain setImageBitmap paths in
        // loadImageForCommon, so the preview is not rounded.
        loadImageForCommon(_context, listAdapter, _mImageView, _avatarUrl, _avatarName, _loder//
                , R.drawable.chatting_location_preview_default//
                , R.drawable.chatting_location_preview_default//
                , -1, -1, -1);
    }


    /**
     * 执行异步加载图片的通用方法.
     *
     * @param _context         调用者的activity上下文对象
     * @param listAdapter      消息列表的适配器
     * @param _mImageView      要回显的图像控件
     * @param _avatarUrl       要加载图片的完整http url地址
     * @param _avatarName      要加载图片的文件名
     * @param _loder           执行图片下载加载的异步加载类对象
     * @param _placeholderImgId 占位图片（当前未使用）
     * @param _failImgId       图片加载失败后的图片，-1表示不设置
     * @param _cornerPX        图片的圆角度数
     * @param _borderWidthPX   边框的直径
     * @param _strokeColorResc 边框的画笔色
     */
    private static void loadImageForCommon(final Context _context//
            , final BaseAdapter listAdapter, final ImageView _mImageView
            , final String _avatarUrl//
            , final String _avatarName//
            , final AsyncBitmapLoader _loder//
            , final int _placeholderImgId//
            , final int _failImgId//
            , final int _cornerPX//
            , final int _borderWidthPX//
            , final int _strokeColorResc) {
        // 加载图片并回显（如果缓存中有就从缓存中取出，否则启动异步线程来取）

        Bitmap _bitmap = _loder.loadBitmap(_mImageView//
                , _avatarUrl//
                , _avatarName
                , new AsyncBitmapLoader.ImageCallBack() {
                    @Override
                    public void imageLoad(ImageView _imageView
                            , Bitmap _bitmap) {
                        //根据返回当前图片bit设置ImageView的渲染
                        if (_cornerPX > 0) {
                            // Async results are rounded at their full size; only cache hits are
                            // scaled down below.
                            RoundedBitmapDrawableUtility.toRound(_context, _bitmap, _imageView
                                    , WidgetUtils.dip2px(_context, _cornerPX), _borderWidthPX, _strokeColorResc);
                        } else {
                            // With no corner the bitmap is set as loaded.
                            _imageView.setImageBitmap(_bitmap);
                        }
                        // Notifying the adapter after an async load rebinds the visible rows,
                        // which then usually find the bitmap in the loader's cache.
                        listAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void imageLoadFaild(ImageView _imageView) {
                        Log.e(TAG, "no imageLoadFaild");
                        // A _failImgId of -1 means no failure picture, and the view keeps whatever
                        // it showed.
                        if (_failImgId != -1)
                            //根据失败图片设置ImageView的渲染
                            if (_cornerPX > 0) {
                                RoundedBitmapDrawableUtility.toRound(_context, _failImgId, _imageView
                                        , WidgetUtils.dip2px(_context, _cornerPX), _borderWidthPX, _strokeColorResc);
                            } else {
                                _imageView.setImageResource(_failImgId);
                            }
                    }
                });
        // Null means a cache miss: the view keeps its content until the callback runs.
        if (_bitmap == null) {
            Log.e(TAG, "no bitmap");
        } else {
            Log.e(TAG, " bitmap bitmap bitmap");
            // Only a cached bitmap with a positive corner is scaled and rounded here; with no
            // corner it is set unscaled.
            if (_cornerPX > 0) {
                try {
                    // 将图片等比缩放到不超过半个屏幕宽
                    int screenWidthPX = getScreenWidth(_context) / 2;
                    // The height and then the width are checked against half the screen width,
                    // each time scaling both sides. For 1200×800 on a 1080 px screen (limit 540),
                    // the height step gives 810×540 and the width step gives 540×360.
                    int height = _bitmap.getHeight();
                    int widht = _bitmap.getWidth();
                    // Dividing by f keeps the aspect ratio while bringing the checked side down to
                    // the limit.
                    if (height > screenWidthPX) {
                        float f = (float) height / screenWidthPX;
                        height = (int) (height / f);
                        widht = (int) (widht / f);
                    }
                    // The second check runs after the first, so a wide image that already passed
                    // the height test is still narrowed.
                    if (widht > screenWidthPX) {
                        float f = (float) widht / screenWidthPX;
                        height = (int) (height / f);
                        widht = (int) (widht / f);
                    }
                    // Any exception from scaling or rounding, including an out-of-memory failure
                    // wrapped as an exception, is logged, and the view keeps its previous image.
                    Bitmap cutBitmap = BitmapHelper.scaleBitmap(_bitmap, widht, height);

                    // 这里调用统一的本地图片圆角工具类
                    RoundedBitmapDrawableUtility.toRound(_context, cutBitmap, _mImageView
                            , WidgetUtils.dip2px(_context, _cornerPX), _borderWidthPX, _strokeColorResc);
                } catch (Exception e) {
                    Log.w(TAG, "A在执行BitmapFactory.decodeFile(..)时OOM了，本次操作没有继续哦。", e);
                }
            } else {
                // Without rounding the cached bitmap is shown at its own size, with no scaling.
                _mImageView.setImageBitmap(_bitmap);
            }
        }
    }

    /**
     * Reads widthPixels from the default display's current metrics, so the value follows the
     * current orientation.
     */
    public static int getScreenWidth(Context activity) {
        //获取窗口管理器
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        //获取与默认显示器关联的显示器的当前信息
        DisplayMetrics metrics = new DisplayMetrics();
        //将此显示器的当前信息分配给DisplayMetrics
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }


    /***
     * 此方法用于加载并回显名片消息中的头像.
     *
     * @param _c
     *            调用者的上下文对象
     * @param _avatarName
     *            名片对应用户的uid
     * @param listAdapter
     *            消息列表的适配器
     * @param _mImageView
     *            要回显的头像控件
     * @param _loder
     *            执行图片下载加载的异步加载类对象
     */
    private static void loadHeadIconForContact(final Context _c
            , final String _avatarName, BaseAdapter listAdapter, final ImageView _mImageView//
            , final AsyncBitmapLoader _loder) {
        // The view and the uid must both be non-null; otherwise no icon is loaded and the view
        // keeps its previous picture.
        if(_mImageView != null && _avatarName != null){
            // The uid must be a decimal integer string; Integer.valueOf throws
            // NumberFormatException for anything else.
            ImageCacheLoader.showImageLoad(_mImageView, _c, Integer.valueOf(_avatarName).intValue(),7,false,false);

        }
    }

    /**
     * Turns a drawable resource into a Bitmap and shows it; if the conversion yields null, the
     * view is left unchanged.
     */
    private static void toRound4ImageMessage(Context context, int resid, ImageView _mImageView) {
        //使用转换后的Bitmap
        Bitmap bitmap = BitmapHelper.drawableToBitmap(context, resid);
        if (bitmap != null) {
            toRound4ImageMessage(context, bitmap, _mImageView);
        }
    }


    /**
     * Sets the bitmap on the view as given, without rounding or scaling.
     */
    private static void toRound4ImageMessage(Context context, Bitmap bitmap, ImageView _mImageView) {
        _mImageView.setImageBitmap(bitmap);

    }

}
