/*
 * Concrete binding for activity_add_way that holds views only: it stores no variables and observes
 * no fields. mapBindings walks the tree and places each view in the slot given by sViewsWithIds,
 * with the root in slot 0, and the private constructor casts each slot to its field. The dirty
 * flag starts with all bits set, and invalidateAll resets it to one bit and requests a rebind.
 * executeBindings clears the flag, which is when hasPendingBindings turns false.
 */
package com.velrivex.user.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velrivex.user.R;

public class ActivityAddWayBindingImpl extends ActivityAddWayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run 1 to 11 without gaps. For example, hdNumber sits in bindings[5] and is the
        // first view argument passed to the parent constructor.
        sViewsWithIds.put(R.id.tc_title, 1);
        sViewsWithIds.put(R.id.rlphone, 2);
        sViewsWithIds.put(R.id.sbInviteJoinRoomNeedVerify, 3);
        sViewsWithIds.put(R.id.rlid, 4);
        sViewsWithIds.put(R.id.hdNumber, 5);
        sViewsWithIds.put(R.id.rlMp, 6);
        sViewsWithIds.put(R.id.mSbPrivacyPosition, 7);
        sViewsWithIds.put(R.id.rlQl, 8);
        sViewsWithIds.put(R.id.mSbql, 9);
        sViewsWithIds.put(R.id.rlQcode, 10);
        sViewsWithIds.put(R.id.mSewm, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAddWayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 sizes the array for the root at index 0 plus the eleven mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityAddWayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.sk.baselib.view.SwitchButton) bindings[5]
            , (com.sk.baselib.view.SwitchButton) bindings[7]
            , (com.sk.baselib.view.SwitchButton) bindings[9]
            , (com.sk.baselib.view.SwitchButton) bindings[11]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.sk.baselib.view.SwitchButton) bindings[3]
            , (com.zack.common.view.bar.TitleBarCustom) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidateAll runs last, after the fields and root tag are in place, so the rebind it
        // requests sees a complete binding.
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
        // Returns true for any variableId while storing nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
