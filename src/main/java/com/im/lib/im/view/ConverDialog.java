/*
 * A centre popup as wide as the screen. It shows the chosen target conversations as a five-column
 * avatar grid, a one-line preview of what is being forwarded, and a note field. Nothing is sent
 * here: confirm hands the messages, targets and typed note to the registered callback and does not
 * dismiss the dialog itself.
 */
package com.im.lib.im.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.im.lib.im.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.renvovan.rainbowchat.cache.AlarmsProvider;
import com.renvovan.rainbowchat.cache.ImageCacheLoader;
import com.renvovan.rainbowchat.logic.chat_root.model.Message;
import com.renvovan.rainbowchat.logic.chat_root.model.MessageExt;
import com.sk.baselib.utils.ScreenUtils;
import com.sk.baselib.view.HeadView;
import com.renvovan.rainbowchat.logic.alarm.model.AlarmDto;

import java.util.ArrayList;
import java.util.List;

/**
 * Confirms a forward: the target conversations' avatars, a preview of what is sent (one message,
 * several one by one when type is 0, or one merged record when type is 1) and an optional note.
 */
public class ConverDialog extends CenterPopupView {

    /**
     * Receives the forward on confirm. The last argument is the note text, which is empty if none
     * was typed.
     */
    public interface ConverListDialogClick {
        void setConverList(List<Message> mList, ArrayList<AlarmDto> mDataList, String messageContent);
    }

    private final List<Message> messages;
    private final ArrayList<AlarmDto> alarmDtos;
    /**
     * A value of 1 selects the merged-record preview, and any other value gives the one-by-one
     * preview. It is read only when more than one message is forwarded.
     */
    private final int type;
    private ConverListDialogClick converListDialogClick;

    public ConverDialog(Context context, List<Message> messages, ArrayList<AlarmDto> alarmDtos, int type) {
        super(context);
        this.messages = messages;
        this.alarmDtos = alarmDtos;
        this.type = type;
    }

    public void setConverListDialogClick(ConverListDialogClick converListDialogClick) {
        this.converListDialogClick = converListDialogClick;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_conver_list;
    }

    @Override
    protected int getPopupWidth() {
        return ScreenUtils.getScreenWidth(getContext());
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView rvImg = findViewById(R.id.rvImg);
        Button btnCancel = findViewById(R.id.btnCancel);
        Button btnok = findViewById(R.id.btnok);
        TextView tvtitle = findViewById(R.id.tvtitle);
        TextView tvcontent = findViewById(R.id.tvcontent);
        EditText etContent = findViewById(R.id.chatting_send_contact_confirm_form_toSayEdit);
        // The wording differs when there is more than one target, meaning the forward goes to each
        // one separately. A null list counts as one target.
        tvtitle.setText(alarmDtos != null && alarmDtos.size() > 1 ? "分別發送給" : "發送給");
        // A single message shows its own content preview whatever the type. Three messages with
        // type 0 show the one-by-one label followed by 3.
        if (messages.size() == 1) {
            Message message = messages.get(0);
            tvcontent.setText(MessageExt.parseMessageContentPreview(getContext(), message.getText(), message.getMsgType()));
        } else if (type == 1) {
            tvcontent.setText("[合并转发]");
        } else {
            tvcontent.setText("[逐条转发] " + messages.size());
        }
        rvImg.setLayoutManager(new GridLayoutManager(getContext(), 5));
        BaseQuickAdapter<AlarmDto, BaseViewHolder> adapter = new BaseQuickAdapter<AlarmDto, BaseViewHolder>(R.layout.adapter_dialog_conver_item) {
            @Override
            protected void convert(BaseViewHolder holder, AlarmDto conversation) {
                HeadView imageView = holder.getView(R.id.iv_hearer);
                boolean group = conversation.getAlarmType() == AlarmsProvider.ALARM_TYPE_GROUP_CHAT;
                imageView.setIsGroup(group);
                // The conversation's data id is parsed as an Integer, so it must hold decimal
                // digits. Group chats get the group avatar style.
                ImageCacheLoader.showImageLoad(imageView.getRc_conversation_portrait(), getContext(), Integer.valueOf(conversation.getDataId()), 8, false, group);
                // getData is the adapter's list. With several targets only the avatars show; with
                // a single target its title is shown under the avatar.
                if (getData().size() > 1) {
                    holder.setGone(R.id.tvName, true);
                } else {
                    holder.setText(R.id.tvName, conversation.getTitle());
                    holder.setVisible(R.id.tvName, true);
                }
            }
        };
        rvImg.setAdapter(adapter);
        adapter.setNewInstance(alarmDtos);
        btnCancel.setOnClickListener(v -> dismiss());
        // The callback runs on each tap, so a second tap before the handler closes the dialog
        // invokes it again.
        btnok.setOnClickListener(v -> {
            if (converListDialogClick != null) {
                converListDialogClick.setConverList(messages, alarmDtos, etContent.getText().toString());
            }
        });
    }
}
