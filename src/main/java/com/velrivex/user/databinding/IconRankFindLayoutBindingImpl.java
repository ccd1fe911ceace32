/*
 * Maps the views of icon_rank_find_layout into an 18-slot array using the indexes in
 * sViewsWithIds, hands fifteen of them to the parent constructor, and keeps the root
 * RelativeLayout. A dirty flag tracks whether a rebind is pending. setVariable stores nothing and
 * onFieldChange reports no change, so executeBindings only clears the flag and never updates a
 * view.
 */
package com.velrivex.user.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velrivex.user.R;

public class IconRankFindLayoutBindingImpl extends IconRankFindLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 are left empty, then five views each for the one
        // group (3–7), the two group (8–12) and the three group (13–17). Slot 0 is the root.
        sViewsWithIds.put(R.id.rlone, 3);
        sViewsWithIds.put(R.id.ivrankone, 4);
        sViewsWithIds.put(R.id.rivhead, 5);
        sViewsWithIds.put(R.id.tvname_one, 6);
        sViewsWithIds.put(R.id.tv_rank_money_one, 7);
        sViewsWithIds.put(R.id.rltwo, 8);
        sViewsWithIds.put(R.id.ivranktwo, 9);
        sViewsWithIds.put(R.id.rivheadtwo, 10);
        sViewsWithIds.put(R.id.tvname_two, 11);
        sViewsWithIds.put(R.id.tv_rank_money_two, 12);
        sViewsWithIds.put(R.id.rlthree, 13);
        sViewsWithIds.put(R.id.ivrankthree, 14);
        sViewsWithIds.put(R.id.rivheadthree, 15);
        sViewsWithIds.put(R.id.tvname_three, 16);
        sViewsWithIds.put(R.id.tv_rank_money_three, 17);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public IconRankFindLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: the root in slot 0 plus slots 1 to 17. This count must grow if
        // another view gets an id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private IconRankFindLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments come in the parent's parameter order, so each index has to be looked up, not
        // counted. For example, sViewsWithIds stores ivrankthree at 14, and it is the second
        // argument because the parent orders ivrankone, ivrankthree, ivranktwo alphabetically.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[9]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[5]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[15]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's plain tag once mapping is done; setRootTag then records this binding
        // on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used. Setting it and calling requestRebind makes
                // hasPendingBindings true until executeBindings runs.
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
        // Reports every variable id as set and stores nothing.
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
            // The flag is cleared under the same lock that invalidateAll uses, which keeps
            // hasPendingBindings in step; no view is touched.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
