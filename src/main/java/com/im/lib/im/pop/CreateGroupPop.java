/*
 * Full-screen popup asking for a new group's name, with a backdrop that is half transparent. It
 * also shows the largest group size allowed at the current user's VIP level, taken from the app
 * config. The constructor inflates the layout, sets up the PopupWindow and binds the views. The
 * caller then shows it with openPopWindow. OK removes blanks from the name and passes it to the
 * listener when it is non-empty, but does not close the popup. The caller closes it with dismiss.
 */
package com.im.lib.im.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.common.lib.manager.DataManager;
import com.im.lib.im.utils.StringUtil;
import com.sk.baselib.R;
import com.sk.baselib.utils.UiUtils;

public class CreateGroupPop {
    private final Context mContext;
    private final View contentView;
    private final PopupWindow popupWindow;
    private TextView tvCancel,tvOk,tvNum;
    private EditText edName;
    private ImageButton ivClose;

    private OnLoadListener onUpdateListener;

    public void setOnUpdateListener(OnLoadListener onUpdateListener){
        this.onUpdateListener = onUpdateListener;
    }


    public CreateGroupPop(final Context mContext) {
        this.mContext = mContext;

        contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_create_group, null);

        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so the name field can take keyboard input, and an outside touch closes the
        // popup.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.color.transparent_50));
        popupWindow.setOutsideTouchable(true);
        // With clipping off, the window can extend past the screen edges, so the backdrop can
        // cover the whole display.
        popupWindow.setClippingEnabled(false);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.pop_anim_style);
       initView(popupWindow.getContentView());
    }

    public void initView(View view) {
        tvNum = view.findViewById(R.id.tvNum);
        edName = view.findViewById(R.id.edName);
        tvOk = view.findViewById(R.id.tvOk);
        tvCancel = view.findViewById(R.id.tvCancel);

        // Each VIP level in the config is compared with the user's level. If more than one
        // matches, the last match sets the text. If none matches, tvNum keeps its layout text.
        for(int i= 0; i< DataManager.Companion.getInstance().getAppConfig().getVipLevelVoList().size(); i++) {
            if (DataManager.Companion.getInstance().getMyInfo().getVipLevel() == DataManager.Companion.getInstance().getAppConfig().getVipLevelVoList().get(i).getVipLevel()) {
                tvNum.setText(view.getContext().getString(R.string.qzdrs) + DataManager.Companion.getInstance().getAppConfig().getVipLevelVoList().get(i).getGroupMemberCount()+ view.getContext().getString(R.string.r));

            }
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that UiUtils.isNormalClick rejects are ignored before the name is read.
                if (!UiUtils.isNormalClick(v)) {
                    return;
                }
                if (onUpdateListener != null) {
                    String groupName = StringUtil.INSTANCE.replaceBlank(edName.getText().toString());
                    // A name that is empty once blanks are removed, or a missing listener, makes
                    // OK do nothing, and no message is shown.
                    if(!TextUtils.isEmpty(groupName)) {
                        onUpdateListener.load(groupName);
                    }
                }
            }
        });

    }




    /**
     * The anchor is this popup's own content view, offset 0,0, and gravity decides the position.
     */
    public void openPopWindow(int gravity) {
        popupWindow.showAtLocation(contentView, gravity, 0, 0);
    }

    public void dismiss() {
        // Calling dismiss while hidden does nothing.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public interface OnLoadListener {
        void load(String content);
    }
}
