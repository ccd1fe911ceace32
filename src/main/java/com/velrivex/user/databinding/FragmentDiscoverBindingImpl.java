/*
 * Maps the inflated fragment view tree into a 17-slot array, passes eleven views plus the included
 * rank-list binding to the superclass, and keeps the root LinearLayout in slot 0. The included
 * binding, toplist, is linked as a child of this one. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each pass on to it after handling this binding's own dirty
 * flag, so the two invalidate, report pending work and rebind together.
 */
package com.velrivex.user.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velrivex.user.R;

/**
 * The layout declares no variables or expressions, so a binding pass only clears the dirty flags and
 * passes on to the included bindings.
 */
public class FragmentDiscoverBindingImpl extends FragmentDiscoverBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 17 sizes both the include table and the bindings array: the root, ten views found by
        // id, the tagged parent in slot 4 and the include in slot 14 all fit within indices 0 to
        // 16.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // The rank row includes the top-three layout: its parent llrank is tagged binding_4.
        sIncludes.setIncludes(4,
            new String[] {"icon_rank_find_layout"},
            new int[] {14},
            new int[] {R.layout.icon_rank_find_layout});
        // The views found by id take slots 1, 3, 7 to 13 and 15; slot 4 comes from the tag and
        // slot 14 from the include table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flcircle, 1);
        sViewsWithIds.put(R.id.llbanner, 3);
        sViewsWithIds.put(R.id.rivhead, 7);
        sViewsWithIds.put(R.id.rldiscover, 8);
        sViewsWithIds.put(R.id.sbnearbygroup, 9);
        sViewsWithIds.put(R.id.sbnearbypeople, 10);
        sViewsWithIds.put(R.id.sbscan, 11);
        sViewsWithIds.put(R.id.sbxq, 12);
        sViewsWithIds.put(R.id.tbtilte, 13);
        sViewsWithIds.put(R.id.tvcircleComm, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentDiscoverBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The same count 17 must be passed here, or slots 15 and 16 would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentDiscoverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[14] holds the binding object of the included layout, not a view, so it is cast
        // to IconRankFindLayoutBinding and becomes the toplist field.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.common.lib.view.SettingBar) bindings[9]
            , (com.common.lib.view.SettingBar) bindings[10]
            , (com.common.lib.view.SettingBar) bindings[11]
            , (com.common.lib.view.SettingBar) bindings[12]
            , (com.zack.common.view.bar.TitleBarCustom) bindings[13]
            , (com.velrivex.user.databinding.IconRankFindLayoutBinding) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches toplist to this binding, so its rebind requests are carried out as part of this
        // binding's pass rather than on their own.
        setContainedBinding(this.toplist);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The child is invalidated before the rebind request, so the scheduled pass finds it dirty
        // and rebinds it too.
        toplist.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending child makes this binding report pending work even when its own flag is 0.
        if (toplist.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables, any id is accepted and reported as set, and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so both bindings follow one lifecycle.
        toplist.setLifecycleOwner(lifecycleOwner);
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
        // The child binds after this binding's flag is cleared, inside the same pass.
        executeBindingsOn(toplist);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
