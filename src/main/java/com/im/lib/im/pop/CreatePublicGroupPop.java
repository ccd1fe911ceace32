/*
 * Builds a full-screen form for creating a public group, in which the user types a name and picks
 * a VIP tier. The constructor inflates the layout, sets up the PopupWindow and calls initView.
 * initView fills a two-column tier grid from the app config and opens the tvvip dropdown
 * (attachVip) on tap. Both the grid and the dropdown write the shared vipLevel field, so the last
 * one used wins. On OK the cleaned name and vipLevel go to the OnLoadListener, so it must be set
 * before OK is pressed; openPopWindow shows the form and dismiss hides it.
 */
package com.im.lib.im.pop;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.common.lib.bean.ConfigBean;
import com.common.lib.manager.DataManager;
import com.common.lib.utils.UiUtils;
import com.common.lib.widget.MyAttachListPopupView;
import com.im.lib.im.utils.DisplayUtil;
import com.im.lib.im.utils.StringUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.sk.baselib.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CreatePublicGroupPop {

    /**
     * Receives the name and tier on OK; while it is null, the OK button does nothing after the
     * click check.
     */
    private OnLoadListener onUpdateListener;

    private final PopupWindow popupWindow;

    private final View contentView;

    private final Context mContext;

    private TextView tvNum, tvOk, tvCancel, tvvip;

    private ImageButton ivClose;

    private EditText edName;
    /**
     * Tier for the new group, written by the grid and dropdown handlers; initView starts it at the
     * first config entry's level, and 0 blocks submission with a toast.
     */
    private int vipLevel;
    private RecyclerView rlvip;
    private ImageView ivicon;


    public void setOnUpdateListener(OnLoadListener onUpdateListener) {
        this.onUpdateListener = onUpdateListener;
    }

    public CreatePublicGroupPop(Context mContext) {
        this.mContext = mContext;
        // With a null parent, the root's own layout params are not applied; the window's
        // MATCH_PARENT size decides the form's size.
        contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_create_group_public, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable lets the name EditText get keyboard input and lets the back key reach the
        // popup.
        popupWindow.setFocusable(true);
        // A background drawable is needed for outside touches and back presses to dismiss the
        // window.
        popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(com.sk.baselib.R.color.transparent_50));
        popupWindow.setOutsideTouchable(true);
        // Clipping off lets the full-size window extend past the normal screen bounds.
        popupWindow.setClippingEnabled(false);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(com.sk.baselib.R.style.pop_anim_style);
        initView(popupWindow.getContentView());

    }

    /**
     * Shows a dropdown under tvvip listing the tiers UiUtils.getVipList returns for the current
     * user's own level. An entry with level 10 is labelled with a fixed string instead of its
     * abbreviation.
     */
    public void attachVip() {
        ArrayList<String> viplist = new ArrayList<>();
        MyAttachListPopupView attachListPopupView = new MyAttachListPopupView(mContext, R.layout._xpoput_attach_popup_list_new, 0);
        List<ConfigBean.VipLevelVoListDTO> list = new ArrayList<>();
        list.addAll(UiUtils.INSTANCE.getVipList(mContext, DataManager.Companion.getInstance().getMyInfo().getVipLevel()));
        // Reversing before labels and icons are built keeps list, viplist and vipIcon on the same
        // indices, so a picked position maps back to the same tier.
        Collections.reverse(list);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getVipLevel() == 10) {
                viplist.add(mContext.getString(R.string.string_group_bx));
            } else {
                viplist.add(list.get(i).getVipNameAb());
            }
        }
        // The cast holds because list was created as an ArrayList just above.
        ArrayList<Integer> vipIntDrawable = UiUtils.INSTANCE.getVipIntDrawable(((ArrayList<ConfigBean.VipLevelVoListDTO>) list));
        // setStringData takes a primitive int[], so the boxed icon ids are copied across index by
        // index.
        int[] vipIcon = new int[vipIntDrawable.size()];
        for (int i = 0; i < vipIntDrawable.size(); i++) {
            vipIcon[i] = vipIntDrawable.get(i);
        }
        attachListPopupView.setOnSelectListener(new OnSelectListener() {
            @Override
            public void onSelect(int position, String text) {
                for (int i = 0; i < list.size(); i++) {
                    // Only the entry at the picked position is acted on; its level goes to
                    // vipLevel and its label to tvvip.
                    if (position == i) {
                        vipLevel = list.get(i).getVipLevel();
                        Drawable vipDrawable = UiUtils.INSTANCE.getVipLevelToDrawable(mContext,vipLevel);

                        // The tier icon shows only above level 10: picking level 20 shows its
                        // drawable, while picking level 10 hides ivicon.
                        if (vipLevel > 10) {
                            ivicon.setVisibility(View.VISIBLE);

                            ivicon.setImageDrawable(vipDrawable);
                        } else {
                            ivicon.setVisibility(View.GONE);
                        }
                        tvvip.setText(viplist.get(i));
                    }
                }
            }
        });
        attachListPopupView.setStringData(viplist, vipIcon);
        attachListPopupView.setContentGravity(Gravity.LEFT);
        // The dropdown is anchored below tvvip, shifted 30dp right and 239dp wide, with no status
        // bar shadow, blur or dim.
        new XPopup.Builder(mContext).offsetX(DisplayUtil.INSTANCE.dip2px(mContext, 30f))
                .popupPosition(PopupPosition.Bottom).popupWidth(DisplayUtil.INSTANCE.dip2px(mContext, 239f))
                .hasStatusBarShadow(false).hasBlurBg(false).hasShadowBg(false)
                .atView(tvvip).asCustom(attachListPopupView)
                .show();
    }

    public void initView(View contentView) {
        tvNum = contentView.findViewById(com.sk.baselib.R.id.tvNum);
        edName = contentView.findViewById(com.sk.baselib.R.id.edName);
        tvOk = contentView.findViewById(com.sk.baselib.R.id.tvOk);
        tvCancel = contentView.findViewById(com.sk.baselib.R.id.tvCancel);
        tvvip = contentView.findViewById(R.id.tvvip);
        ivicon = contentView.findViewById(R.id.ivicon);
        rlvip = contentView.findViewById(R.id.rlvip);
        // 按自己的vip等级显示群最大人数

        for (int i = 0; i < DataManager.Companion.getInstance().getAppConfig().getVipLevelVoList().size(); i++) {
            if (DataManager.Companion.getInstance().getMyInfo().getVipLevel() == DataManager.Companion.getInstance().getAppConfig().getVipLevelVoList().get(i).getVipLevel()) {
                tvNum.setText(contentView.getContext().getString(R.string.qzdrs) + DataManager.Companion.getInstance().getAppConfig().getPublicGroupMax() + contentView.getContext().getString(R.string.r));
            }
        }

        ArrayList<ConfigBean.VipLevelVoListDTO> vipLevelVoList = DataManager.Companion.getInstance().getAppConfig().getVipLevelVoList();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        rlvip.addItemDecoration(new GridSpacingItemDecoration(2, 10, false));
        rlvip.setLayoutManager(gridLayoutManager);
        VipPublicAdapter vipPublicAdapter = new VipPublicAdapter(com.im.lib.im.R.layout.adapter_vip_public_dialog, vipLevelVoList);
        rlvip.setAdapter(vipPublicAdapter);

        // Single selection: flag only the tapped entry, store its level, clear the rest, then
        // refresh all cells so the old border disappears.
        vipPublicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                for (int i = 0; i < vipPublicAdapter.getData().size(); i++) {
                    if (i == position) {
                        vipPublicAdapter.getData().get(i).setSelect(true);
                        vipLevel = vipPublicAdapter.getData().get(i).getVipLevel();
                    } else {
                        vipPublicAdapter.getData().get(i).setSelect(false);
                    }
                }
                vipPublicAdapter.notifyDataSetChanged();
            }
        });
        // The first tier is preselected so vipLevel starts at its level. With an empty config
        // list, vipLevel stays 0 and OK shows the toast.
        for (int i = 0; i < vipLevelVoList.size(); i++) {
            if (i==0){
                vipLevelVoList.get(i).setSelect(true);
                vipLevel = vipLevelVoList.get(i).getVipLevel();
            }else {
                vipLevelVoList.get(i).setSelect(false);
            }
        }
        // Rebinds the adapter so the flags just set draw the first cell as selected.
        vipPublicAdapter.setNewInstance(vipLevelVoList);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvvip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attachVip();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click that isNormalClick rejects is dropped before any checks run.
                if (!com.sk.baselib.utils.UiUtils.isNormalClick(v)) return;
                if (onUpdateListener != null) {
                    // 0 means no tier has been chosen.
                    if (vipLevel == 0) {
                        ToastUtils.showLong(contentView.getContext().getString(com.im.lib.im.R.string.string_toast_group_join));
                        return;
                    }
                    // The emptiness check runs on the replaceBlank result, so input made only of
                    // characters replaceBlank removes counts as no name.
                    if (TextUtils.isEmpty(StringUtil.INSTANCE.replaceBlank(edName.getText().toString()))) {
                        ToastUtils.showLong(contentView.getContext().getString(com.im.lib.im.R.string.string_toast_group_join_name));
                        return;
                    }
                    if (!TextUtils.isEmpty(edName.getText().toString())) {
                        String text = StringUtil.INSTANCE.replaceBlank(edName.getText().toString());
                        // The form stays open after the callback; the listener must call dismiss
                        // if the form should close.
                        onUpdateListener.load(text, vipLevel);
                    }
                }
            }
        });
    }

    /**
     * 打开弹窗
     */
    public void openPopWindow(int gravity) {
        // contentView only provides the window token; gravity places it, with zero offsets.
        popupWindow.showAtLocation(contentView, gravity, 0, 0);
    }

    /**
     * 关闭弹窗
     */
    public void dismiss() {
        // The isShowing guard makes a second dismiss call, or one before opening, do nothing.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }


    /**
     * Callback receiving the cleaned group name and the chosen VIP level.
     */
    public interface OnLoadListener {
        void load(String name, int vipLevel);
    }
}
