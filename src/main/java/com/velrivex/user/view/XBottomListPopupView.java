/*
 * Bottom sheet that lists strings in a RecyclerView; tapping a row reports its position and text
 * to the OnSelectListener and closes the sheet. The chainable setters store state that onCreate
 * and the adapter read later: title and data are read once in onCreate, so they must be set before
 * the popup is created, while checkedPosition is read each time a row is bound. After the views
 * are set up, onCreate applies the dark or light theme chosen by popupInfo.isDarkTheme.
 */
package com.velrivex.user.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrivex.user.R;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopup.widget.VerticalRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class XBottomListPopupView extends BottomPopupView {
    RecyclerView recyclerView;
    TextView tv_title, tv_cancel;
    CharSequence title;
    /**
     * -1 means no checked row; convert then leaves the text colors as the layout defines them.
     */
    int checkedPosition = -1;


    ArrayList<String> data;
    private OnSelectListener selectListener;


    public XBottomListPopupView(Context context) {
        super(context);
        addInnerContent();

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout._xpopup_bottom_impl_list;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        tv_title = findViewById(R.id.tv_title);
        tv_cancel = findViewById(R.id.tv_cancel);
        // The list held in data is handed to the adapter here, so a later setStringData call does
        // not change what is shown.
        ListAdapter listAdapter = new ListAdapter(R.layout._xpopup_adapter_list_text_match, data);
        recyclerView.setAdapter(listAdapter);
        // Without a listener a tap neither reports nor dismisses; the cancel button still closes
        // the sheet.
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (selectListener != null) {
                selectListener.onSelect(position, listAdapter.getItem(position));
                XBottomListPopupView.this.dismiss();
            }
        });
        // A null or empty title hides the header row entirely.
        if (TextUtils.isEmpty(title)) {
            tv_title.setVisibility(GONE);
        } else {
            tv_title.setVisibility(VISIBLE);
            tv_title.setText(title);
        }
        tv_cancel.setOnClickListener(v -> dismiss());
        applyTheme(); //各种Dialog和PopupWindow自行调用
    }

    /**
     * 根据isDarkTheme启用相应的主题
     */
    protected void applyTheme() {
        if (popupInfo.isDarkTheme) {
            applyDarkTheme();
        } else {
            applyLightTheme();
        }
    }

    public XBottomListPopupView setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    /**
     * Must be called before the popup is created, since onCreate reads both values only once.
     */
    public XBottomListPopupView setStringData(CharSequence title, ArrayList<String> data) {
        this.title = title;
        this.data = data;
        return this;
    }

    /**
     * Read when rows are bound, so it only affects rows bound after the call.
     */
    public XBottomListPopupView setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
        return this;
    }

    class ListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ListAdapter(int layoutResId, List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String itme) {
            helper.setText(R.id.tv_text, itme);
            // When a position is set, every bound row gets a color, highlight for the matching
            // position and the main text color otherwise, which also resets the color of a
            // recycled row.
            if (checkedPosition != -1) {
                helper.setTextColor(R.id.tv_text, ContextCompat.getColor(getContext(), helper.getLayoutPosition() == checkedPosition ? R.color.color_btn_9610ff : R.color.color_title_main_222));
            }

        }
    }


    @Override
    protected void applyDarkTheme() {
        // After the library theme, the list gets a divider, which needs the layout's list to be a
        // VerticalRecyclerView for the cast, and only the top two corners are rounded with
        // popupInfo.borderRadius.
        super.applyDarkTheme();
        ((VerticalRecyclerView) recyclerView).setupDivider(true);
        getPopupImplView().setBackground(XPopupUtils.createDrawable(getResources().getColor(android.R.color.background_dark),
                popupInfo.borderRadius, popupInfo.borderRadius, 0, 0));
    }

    @Override
    protected void applyLightTheme() {
        super.applyLightTheme();
        ((VerticalRecyclerView) recyclerView).setupDivider(false);
        // The light theme rounds the top corners with a fixed radius of 30 instead of
        // popupInfo.borderRadius.
        getPopupImplView().setBackground(XPopupUtils.createDrawable(getResources().getColor(android.R.color.white),
                30, 30, 0, 0));
    }
}
