/*
 * Concrete activity_privacy_setting binding that collects its views in one pass at construction
 * and afterwards only tracks whether a rebind is pending. The public constructor has mapBindings
 * walk the tree into a 20-slot array keyed by the indices in sViewsWithIds. The private
 * constructor then casts each slot to its view type and passes them to the base class. The layout
 * binds no variables or observables, so invalidateAll sets a one-bit flag and schedules a pass,
 * and executeBindings only clears it.
 */
package com.velrivex.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velrivex.user.R;

public class ActivityPrivacySettingBindingImpl extends ActivityPrivacySettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The indices run 1 through 19 (3 unused) in the order the ids are put here. Index 0 is the root, so
        // 20 slots are requested below.
        sViewsWithIds.put(R.id.tc_title, 1);
        sViewsWithIds.put(R.id.rlfrendjy, 2);
        sViewsWithIds.put(R.id.mSbVerify, 4);
        sViewsWithIds.put(R.id.rlgroupyq, 5);
        sViewsWithIds.put(R.id.sbInviteJoinRoomNeedVerify, 6);
        sViewsWithIds.put(R.id.rlloc, 7);
        sViewsWithIds.put(R.id.sbloc, 8);
        sViewsWithIds.put(R.id.friend_from_circle, 9);
        sViewsWithIds.put(R.id.ivArrowcircle, 10);
        sViewsWithIds.put(R.id.rlcircle, 11);
        sViewsWithIds.put(R.id.sbcircle, 12);
        sViewsWithIds.put(R.id.privacy_add_my, 13);
        sViewsWithIds.put(R.id.privacy_add_notice, 14);
        sViewsWithIds.put(R.id.privacy_add_viplevel, 15);
        sViewsWithIds.put(R.id.privacy_clear_friend, 16);
        sViewsWithIds.put(R.id.rlJcbh, 17);
        sViewsWithIds.put(R.id.mSbjcBh, 18);
        sViewsWithIds.put(R.id.btzx, 19);
    }
    /**
     * The root LinearLayout from slot 0; the base class has no field for it.
     */
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityPrivacySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings places the root at slot 0 and each listed view at its mapped slot, then the
        // private constructor consumes the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityPrivacySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order comes from the superclass parameters, not from the indices. For example, btzx
        // takes bindings[19], friendFromCircle takes 9 and tcTitle takes 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[19]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (com.sk.baselib.view.SwitchButton) bindings[4]
            , (com.sk.baselib.view.SwitchButton) bindings[18]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.sk.baselib.view.SwitchButton) bindings[6]
            , (com.sk.baselib.view.SwitchButton) bindings[12]
            , (com.sk.baselib.view.SwitchButton) bindings[8]
            , (com.zack.common.view.bar.TitleBarCustom) bindings[1]
            );
        // If the layout's root were not a LinearLayout, this cast would throw ClassCastException
        // during construction.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag after mapBindings has read it; setRootTag then stores this binding
        // on the root so the view leads back to it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Lowers the initial all-ones mDirtyFlags to 1 and requests a rebind, so
        // hasPendingBindings is true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Nothing is stored; true comes back for any variable id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed up is 0, so no observable is registered and nothing here
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing bound, a rebind only resets the flag to 0.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
