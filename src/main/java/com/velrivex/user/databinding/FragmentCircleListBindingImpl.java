/*
 * Concrete binding for fragment_circle_list with no variables. mapBindings fills a six-slot array
 * from the root view, the private constructor hands five of those slots to the superclass, and
 * executeBindings only clears the dirty flag.
 */
package com.velrivex.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velrivex.user.R;

public class FragmentCircleListBindingImpl extends FragmentCircleListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers for the five views that have ids; slot 0 is kept for the root, so the array
        // size passed to mapBindings is 6.
        sViewsWithIds.put(R.id.srflayout, 1);
        sViewsWithIds.put(R.id.rlmessage, 2);
        sViewsWithIds.put(R.id.ivheadtitle, 3);
        sViewsWithIds.put(R.id.tvCounts, 4);
        sViewsWithIds.put(R.id.rllist, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentCircleListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentCircleListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read by the numbers in sViewsWithIds, not in field order: ivheadtitle is 3,
        // rllist 5, rlmessage 2, srflayout 1 and tvCounts 4. Changing the map means changing these
        // indices as well.
        super(bindingComponent, root, 0
            , (com.sk.baselib.view.HeadView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 =  ((android.widget.LinearLayout) bindings[0]);
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag to 1 and requests a rebind, so the first bind pass is scheduled
        // during construction.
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
        // No variables are declared, so nothing is stored and every variable id returns true.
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
