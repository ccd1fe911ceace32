/*
 * Binds chat messages found by a search into list rows showing the sender's avatar, the sender's
 * name, the message text and a month-and-day date. Each row first loads an avatar from the sender
 * data carried by the message. It then looks the sender up in the local database on a worker
 * thread: as a group member when the content type is "group", and as a friend otherwise. The name,
 * and the avatar when a record is found, are posted back to the UI thread. Those late results are
 * applied only if the row still shows the same message.
 */
package com.sk.addressbook.ap;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.lib.bean.FriendVoListDTO;
import com.common.lib.bean.GroupMemberVo;
import com.common.lib.db.BCDBManager;
import com.common.lib.db.ThreadManager;
import com.im.lib.im.bean.MsgHistoryType;
import com.sk.addressbook.R;
import com.sk.baselib.view.HeadView;
import com.renvovan.rainbowchat.cache.ImageCacheLoader;
import com.renvovan.rainbowchat.logic.chat_root.model.Message;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SearchLtjlAp extends BaseQuickAdapter<Message, BaseViewHolder> {

    private final Context mContext;
    private final int mGroupId;

    /**
     * Must be non-null, because convert calls equals on it. Only the exact string "group" selects
     * the group-member lookup; any other value selects the friend lookup.
     */
    private final String mContentType;

    public SearchLtjlAp(Context context, int layoutResId, List<Message> data,int groupId, String contentType) {
        super(layoutResId, data);
        this.mContext = context;
        this.mGroupId = groupId;
        this.mContentType = contentType;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Message message) {
        // The message object itself is tagged on the row so that isBoundTo can tell, when a
        // database result arrives, whether the row still shows this message.
        baseViewHolder.itemView.setTag(R.id.tvName, message);
        // Only message types 0 and 104 set tvContent text. Other types clear the view.
        if (message.getMsgType() == MsgHistoryType.TYPE_TEXT || message.getMsgType() == MsgHistoryType.TYPE_QUOTE  ) {
            baseViewHolder.setText(R.id.tvContent, message.getText());
            Log.e("TAG", "run: " + message.getSenderId() + "----" + mGroupId );
        } else {
            baseViewHolder.setText(R.id.tvContent, "");
        }
        HeadView mHeadView = baseViewHolder.getView(R.id.ivHead);

        // This avatar is shown at once from data the message carries. A later database hit may
        // replace it.
        ImageCacheLoader.loadAvatarImgWithGlide(getContext(),  message.getSenderId(), message.getSenderDisplayName(), mHeadView.getRc_conversation_portrait(),7, com.im.lib.im.R.drawable.main_alarms_chat_message_icon,false,false);

        if(mContentType.equals("group")) {
            // The database is read on a worker thread, and every view change is posted back to the
            // UI thread.
            ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                @Override
                public void run() {
                    GroupMemberVo memberGroupInfo = BCDBManager.getInstance(mContext)
                            .getGroupMemberInfoDao().getMemberGroupInfo(mGroupId, Integer.valueOf(message.getSenderId()));
                    if (memberGroupInfo != null) {
                        ThreadManager.getInstance().runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                // Rows are reused. If this holder has been bound to another
                                // message in the meantime, the result belongs to a row that is no
                                // longer on screen and is dropped.
                                if (!isBoundTo(baseViewHolder, message)) return;
                                ImageCacheLoader.showImageLoad(mHeadView.getRc_conversation_portrait(), getContext(), memberGroupInfo.getMemberId(),8, false, false);
                                // A non-empty group nickname wins over the plain nickname.
                                if (TextUtils.isEmpty(memberGroupInfo.getGroupNickName())) {
                                    baseViewHolder.setText(R.id.tvName, memberGroupInfo.getNickName());
                                } else {
                                    baseViewHolder.setText(R.id.tvName, memberGroupInfo.getGroupNickName());
                                }
                            }
                        });
                    }else {
                        ThreadManager.getInstance().runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                            // With no member record, the avatar loaded from the message stays and
                            // the name comes from the message.
                            if (!isBoundTo(baseViewHolder, message)) return;
                            baseViewHolder.setText(R.id.tvName, message.getSenderDisplayName());
                            }
                        });

                    }
                }
            });
        }else {
            ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                @Override
                public void run() {
                    FriendVoListDTO friendInfo = BCDBManager.getInstance(mContext)
                            .getFriendDao().getAllFriendListDB(Integer.valueOf(message.getSenderId()));
                    // With no friend record, the name falls back to the display name carried by the message.
                    if (friendInfo != null) {
                        ThreadManager.getInstance().runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!isBoundTo(baseViewHolder, message)) return;
                                ImageCacheLoader.showImageLoad(mHeadView.getRc_conversation_portrait(), getContext(), friendInfo.getMemberId(),8, false, false);
                                // A non-empty remark name wins over the nickname.
                                if (TextUtils.isEmpty(friendInfo.getRemarkName())) {
                                    baseViewHolder.setText(R.id.tvName, friendInfo.getNickName());
                                } else {
                                    baseViewHolder.setText(R.id.tvName, friendInfo.getRemarkName());
                                }
                            }
                        });
                    } else {
                        ThreadManager.getInstance().runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!isBoundTo(baseViewHolder, message)) return;
                                baseViewHolder.setText(R.id.tvName, message.getSenderDisplayName());
                            }
                        });
                    }
                }
            });
        }

        // The date is shown as month and day only, with no year. For example, a message from March
        // 5 shows 03月05日.
        baseViewHolder.setText(R.id.tvDate, formatDate(new Date(message.getDate()),"MM月dd日"));
    }

    private static boolean isBoundTo(BaseViewHolder holder, Message message) {
        // This is an identity comparison: only the same Message instance tagged in convert counts,
        // not an equal copy.
        return holder.itemView.getTag(R.id.tvName) == message;
    }

    //根据pattern格式化给定日期，pattern为空或无效时返回空串
    public static String formatDate(Date date, String pattern) {
        if (TextUtils.isEmpty(pattern)){
            return "";
        }
        String dateString="";
        try {
            // A new SimpleDateFormat is built on each call because that class is not thread-safe.
            // It formats with the default locale and time zone.
            DateFormat df= new SimpleDateFormat(pattern);

            // A null date makes format throw NullPointerException, which the catch below does not
            // handle.
            dateString =df.format(date);
        }catch (IllegalArgumentException e){
            // An invalid pattern is rejected by the constructor before any formatting, so
            // dateString keeps its empty value.
            Log.e("TAG", "the given pattern is invalid.");
        }
        return dateString;
    }
}
