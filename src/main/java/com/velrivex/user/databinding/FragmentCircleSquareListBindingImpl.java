/*
 * Concrete binding for fragment_circle_square_list with no variables to bind. mapBindings walks
 * the root and fills six slots, the private constructor passes five of them up by index, and each
 * bind pass only resets the dirty flag.
 */
package com.velrivex.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velrivex.user.R;

public class FragmentCircleSquareListBindingImpl extends FragmentCircleSquareListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The root takes slot 0, and these five ids take slots 1 to 5, which is why mapBindings is
        // given a count of 6.
        sViewsWithIds.put(R.id.srflayout, 1);
        sViewsWithIds.put(R.id.rlmessage, 2);
        sViewsWithIds.put(R.id.ivheadtitle, 3);
        sViewsWithIds.put(R.id.tvCounts, 4);
        sViewsWithIds.put(R.id.rllist, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentCircleSquareListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentCircleSquareListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indices must match sViewsWithIds: 3 for ivheadtitle, 5 for rllist, 2 for rlmessage,
        // 1 for srflayout and 4 for tvCounts. A mismatch would cast the wrong view and throw
        // ClassCastException.
        super(bindingComponent, root, 0
            , (com.sk.baselib.view.HeadView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 =  ((android.widget.LinearLayout) bindings[0]);
        // Clears the root layout's tag before setRootTag links the root view to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the flag to 1 and schedules a rebind; executeBindings later sets it back to
                // 0.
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
        // With no declared variables nothing is kept, and any id yields true.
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
