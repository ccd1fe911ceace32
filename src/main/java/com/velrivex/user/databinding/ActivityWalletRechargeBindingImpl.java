/*
 * Concrete binding for activity_wallet_recharge. It maps a root LinearLayout and five id-bearing
 * views into a six-slot array and passes them, cast, to the parent. The constructor ends with
 * invalidateAll, so a pass is pending from the start. The only shared state is mDirtyFlags,
 * guarded by this instance's lock. invalidateAll sets it to 0x1 and requests a rebind,
 * executeBindings sets it to 0, and hasPendingBindings returns true while it is nonzero.
 */
package com.velrivex.user.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velrivex.user.R;

/**
 * The layout declares no variables or expressions, so a binding pass only clears the dirty flags.
 */
public class ActivityWalletRechargeBindingImpl extends ActivityWalletRechargeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots are numbered 1 to 5 here, and the same indexes are read back in the private
        // constructor.
        sViewsWithIds.put(R.id.cavagree, 1);
        sViewsWithIds.put(R.id.rvrecharge, 2);
        sViewsWithIds.put(R.id.tcTitle, 3);
        sViewsWithIds.put(R.id.tvZf, 4);
        sViewsWithIds.put(R.id.tvybvalue, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityWalletRechargeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root plus five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityWalletRechargeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 must hold a CustomRechargeView and slot 2 a RecyclerView; a layout view of
        // another type makes these casts throw.
        super(bindingComponent, root, 0
            , (com.example.view.CustomRechargeView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.zack.common.view.bar.TitleBarCustom) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // After this call, a bind on the same root view can return this binding instead of mapping
        // it again.
        setRootTag(root);
        // Forces a first pending pass even though no data will ever be set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending; only 0x1 is ever written.
                mDirtyFlags = 0x1L;
        }
        // The rebind request is made after the lock is released.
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
            // Returns true for any id and stores nothing, because the layout has no variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The only work of the pass: afterwards, hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
