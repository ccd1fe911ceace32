/*
 * Centered popup that confirms sending a collected item to one or more conversations. onCreate
 * binds the views, words the title by recipient count, summarises the item by its collect type,
 * and fills a five-column grid with recipient avatars. Confirm passes the item, the recipient list
 * and the typed message to the registered ConverListDialogClick without dismissing, and Cancel
 * only dismisses. If no listener has been set before Confirm is tapped, the tap does nothing.
 */
package com.velrivex.user.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrivex.user.R;
import com.common.lib.bean.FriendVoListDTO;
import com.common.lib.bean.MyCollectBean;
import com.common.lib.db.BCDBManager;
import com.common.lib.db.ThreadManager;
import com.lxj.xpopup.core.CenterPopupView;
import com.renvovan.rainbowchat.cache.AlarmsProvider;
import com.sk.baselib.utils.ScreenUtils;
import com.sk.baselib.view.HeadView;
import com.renvovan.rainbowchat.cache.ImageCacheLoader;
import com.renvovan.rainbowchat.logic.alarm.model.AlarmDto;

import java.util.ArrayList;

public class ConverListDialog extends CenterPopupView {

    Button btnCancel;
    Button btnok;
    EditText etContent;
    TextView tvtitle;
    TextView tvcontent;
    RecyclerView rvImg;
    /**
     * Recipients shown in the grid; they also decide the title wording and are handed to the
     * callback unchanged.
     */
    ArrayList<AlarmDto> alarmDtos;
    MyCollectBean myCollectBean;
    /**
     * Null until setConverListDialogClick is called.
     */
    ConverListDialogClick converListDialogClick;

    public ConverListDialog(Context context, MyCollectBean myCollectBean, ArrayList<AlarmDto> alarmDtos) {
        super(context);
        this.alarmDtos = alarmDtos;
        this.myCollectBean = myCollectBean;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_conver_list;
    }


    @Override
    protected int getPopupWidth() {
        // The popup spans the full screen width.
        return ScreenUtils.getScreenWidth(getContext());
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        rvImg = findViewById(R.id.rvImg);
        btnCancel = findViewById(R.id.btnCancel);
        btnok = findViewById(R.id.btnok);
        tvtitle = findViewById(R.id.tvtitle);
        tvcontent = findViewById(R.id.tvcontent);
        etContent = findViewById(R.id.chatting_send_contact_confirm_form_toSayEdit);
        // More than one recipient gives the "send separately to" wording; a null or single-entry
        // list gives "send to".
        if (alarmDtos != null && alarmDtos.size() > 1) {
            tvtitle.setText("分別發送給");
        } else {
            tvtitle.setText("發送給");
        }
        // myCollectBean must be non-null. Type 1 shows an image label, 2 a video label, 0 the text
        // body itself, and 5 a merged-forward label. Every other value falls through to the
        // location label.
        if ((myCollectBean.getCollectType() == 1)) {
            tvcontent.setText("[圖片]");
        }  else if (myCollectBean.getCollectType() == 2) {
            tvcontent.setText("[视频]");
        } else if (myCollectBean.getCollectType() == 0) {
            tvcontent.setText(myCollectBean.getCollectBody());
        }else if(myCollectBean.getCollectType() == 5){
            tvcontent.setText("[合并转发]");
        }else{
            tvcontent.setText("[位置]");
        }
        rvImg.setLayoutManager(new GridLayoutManager(getContext(), 5));
        BaseQuickAdapter<AlarmDto, BaseViewHolder> adapter = new BaseQuickAdapter<AlarmDto, BaseViewHolder>(R.layout.adapter_dialog_conver_item) {
            @Override
            protected void convert(BaseViewHolder holder, AlarmDto conversation) {
                HeadView imageView = holder.getView(R.id.iv_hearer);
                // The row is tagged with its recipient id so the asynchronous friend lookup below
                // can tell whether the row still shows the same recipient.
                imageView.setTag(R.id.iv_hearer, String.valueOf(conversation.getDataId()));
                // Group conversations load a group portrait and skip the friend database lookup.
                if (conversation.getAlarmType() == AlarmsProvider.ALARM_TYPE_GROUP_CHAT) {
                    imageView.setIsGroup(true);
                    ImageCacheLoader.showImageLoad(imageView.getRc_conversation_portrait(), getContext(), Integer.valueOf(conversation.getDataId()), 8, false, true);
                } else {
                    imageView.setIsGroup(false);
                    // The friend record is read on a worker thread, and the badge is applied on
                    // the UI thread through post.
                    ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                        @Override
                        public void run() {
                            FriendVoListDTO allFriendListDB = BCDBManager.getInstance(
                                    getContext()).getFriendDao().getAllFriendListDB(Integer.valueOf(conversation.getDataId()));
                            imageView.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The row may have been rebound to another recipient meanwhile.
                                    if (!String.valueOf(conversation.getDataId()).equals(imageView.getTag(R.id.iv_hearer))) {
                                        return;
                                    }
                                    if (allFriendListDB != null) {
                                        imageView.setVipAndAdType(allFriendListDB.getVipLevel(), allFriendListDB.getAdType());
                                    } else {
                                        // Used when no friend record exists for this id.
                                        imageView.setVip(10);
                                    }
                                }
                            });
                        }
                    });
                    // ids 1, 2 and 3 are system accounts with built-in portraits
                    if (Integer.valueOf(conversation.getDataId()) == 1 ||
                            Integer.valueOf(conversation.getDataId()) == 2 ||
                            Integer.valueOf(conversation.getDataId()) == 3) {
                        ImageCacheLoader.showSystemImage(imageView.getRc_conversation_portrait(), Integer.valueOf(conversation.getDataId()));
                    } else {
                        ImageCacheLoader.showImageLoad(imageView.getRc_conversation_portrait(), getContext(), Integer.valueOf(conversation.getDataId()), 8, false, false);
                    }
                }
                // With several recipients the grid shows only avatars; a single recipient also
                // shows its title.
                if (getData().size() > 1) {
                    holder.setGone(R.id.tvName, true);
                } else {
                    holder.setText(R.id.tvName, conversation.getTitle());
                    holder.setVisible(R.id.tvName, true);
                }

            }
        };
        rvImg.setAdapter(adapter);
        // The dialog's own recipient list becomes the adapter data.
        adapter.setNewInstance(alarmDtos);
        // 添加点击事件
        btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (converListDialogClick != null) {
                    // The message may be an empty string when nothing was typed.
                    String content = etContent.getText().toString();
                    converListDialogClick.setConverList(myCollectBean, alarmDtos,content);

                }
            }
        });
    }

    /**
     * Receives the collected item and recipient list given to the constructor, plus the text from
     * the message field.
     */
    public interface ConverListDialogClick {
        void setConverList(MyCollectBean myCollectBean, ArrayList<AlarmDto> alarmDtos , String content);
    }

    /**
     * Must be called before Confirm is tapped for the tap to have any effect.
     */
    public void setConverListDialogClick(ConverListDialogClick converListDialogClick) {
        this.converListDialogClick = converListDialogClick;
    }
}
