/*
 * Builds the concrete binding for activity_circle_mine. mapBindings walks the inflated tree into a
 * ten-slot array. Slots 1 to 9 go to the parent's fields in the order given by sViewsWithIds, and
 * slot 0, the root LinearLayout, stays here. A dirty flag guarded by the object's lock tracks
 * pending work. invalidateAll sets the flag and requests a rebind, executeBindings resets it to
 * zero, and hasPendingBindings reports whether it is non-zero.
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
public class ActivityCircleMineBindingImpl extends ActivityCircleMineBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.ivback, 2);
        sViewsWithIds.put(R.id.ivcirclebg, 3);
        sViewsWithIds.put(R.id.ivmore, 4);
        sViewsWithIds.put(R.id.rivhead, 5);
        sViewsWithIds.put(R.id.rllist, 6);
        sViewsWithIds.put(R.id.srflayout, 7);
        sViewsWithIds.put(R.id.tvname, 8);
        // Slot numbers here must line up with the casts in the private constructor, for example
        // tvrmark at 9 is read back as bindings[9] into the last TextView parameter.
        sViewsWithIds.put(R.id.tvrmark, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCircleMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: one for the root at index 0 plus one for each of the nine ids registered
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityCircleMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A field count of 0 means nothing is observed, so onFieldChange has no field to react to.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (com.sk.baselib.view.HeadView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the tag mapBindings relied on to find the root, then setRootTag records this
        // binding on the root view so later lookups return it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass, so hasPendingBindings is true
        // until that pass runs.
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
            // Reports success for every variable id without keeping the value, since the layout
            // has no variables.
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
