/*
 * Binds group join applications to rows that show an avatar, a sentence and a status badge. The
 * avatar comes from the inviting member's id. The sentence has three forms: with an inviter name
 * it is a styled span whose invitee nickname is coloured and clickable; with only a nickname it is
 * a formatted string; otherwise it is empty. The badge's text, background and colour are chosen
 * from status codes 0, 1 and 2.
 */
package com.sk.addressbook.ap;

import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.lib.bean.GroupMemberApply;
import com.selsatec.android.IntentFactory;
import com.sk.addressbook.R;
import com.sk.baselib.view.HeadView;
import com.renvovan.rainbowchat.cache.ImageCacheLoader;

import java.util.List;

/**
 * 群聊申请
 */
public class GroupApplyListAdapter extends BaseQuickAdapter<GroupMemberApply, BaseViewHolder> {


    public GroupApplyListAdapter(int layoutResId, @Nullable List<GroupMemberApply> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GroupMemberApply vipLevelVoListDTO) {
        HeadView rc_conversation_portrait = baseViewHolder.getView(R.id.ivHead);
        // Loads the inviter's avatar into the portrait view inside HeadView, with 8 as the
        // rounding value used across these adapters.
        ImageCacheLoader.showImageLoad(rc_conversation_portrait.getRc_conversation_portrait(), getContext(), vipLevelVoListDTO.getInviteMemberId(), 8, false, false);
        TextView tvName = baseViewHolder.getView(R.id.tvName);
        // The inviter-name branch is checked first, so an application with both names always gets
        // the clickable span form.
        if (!TextUtils.isEmpty(vipLevelVoListDTO.getInviteName())) {
            // SpanUtils applies the colour and click span to the segment appended just before
            // them, so only the nickname segment is styled and clickable. The final appended
            // string stays plain.
            SpanUtils.with(tvName)
                    .append(vipLevelVoListDTO.getInviteName() + "  ")
                    .append(getContext().getString(R.string.string_group_member_yq) + "  ")
                    .append(vipLevelVoListDTO.getNickName() + "  ")
                    .setForegroundColor(ContextCompat.getColor(getContext(), R.color.color_btn_9610ff))
                    .setClickSpan((new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            // Opens the detail screen of the applying member, the one named by the
                            // nickname, not the inviter.
                            IntentFactory.startInformationDetailActivityNew(Integer.valueOf(vipLevelVoListDTO.getMemberId()), -1, 1, 0);
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            // Calling super first lets ClickableSpan set its default link styling.
                            // The colour and underline are then overridden so the nickname matches
                            // the foreground colour and has no underline.
                            super.updateDrawState(ds);
                            ds.setColor(ContextCompat.getColor(getContext(), R.color.color_btn_9610ff));
                            ds.setUnderlineText(false);
                        }
                    }))
                    .append(getContext().getString(R.string.string_group_open))
                    .create();
        } else if (!TextUtils.isEmpty(vipLevelVoListDTO.getNickName())) {
            // Used when there is no inviter, as in a direct join: the nickname fills the
            // placeholder in the resource string.
            tvName.setText(String.format(getContext().getString(R.string.string_open_join_group_title), vipLevelVoListDTO.getNickName()));
        } else {
            // Resets the text so a recycled row does not keep the previous application's sentence.
            tvName.setText("");
        }

        TextView tvStatus = baseViewHolder.getView(R.id.tvStatus);
        // Statuses 1 and 2 share the grey inactive style and differ only in text. Status 0 gets
        // the purple button style with white text. Only these three codes change the badge.
        if (vipLevelVoListDTO.getStatus() == 1) {
            tvStatus.setText(getContext().getString(R.string.string_ok_apply));
            tvStatus.setBackgroundResource(R.drawable.shape_btn_f7f7f7_30dp);
            tvStatus.setTextColor(getContext().getResources().getColor(R.color.color_99_99));
        } else if (vipLevelVoListDTO.getStatus() == 2) {
            tvStatus.setText("已拒绝");
            tvStatus.setBackgroundResource(R.drawable.shape_btn_f7f7f7_30dp);
            tvStatus.setTextColor(getContext().getResources().getColor(R.color.color_99_99));
        } else if (vipLevelVoListDTO.getStatus() == 0) {
            tvStatus.setText(getContext().getString(R.string.string_group_ok));
            tvStatus.setBackgroundResource(R.drawable.shape_btn_9610ff_30dp);
            // 文本颜色
            tvStatus.setTextColor(getContext().getResources().getColor(R.color.white));
        }
    }
}
