/*
 * Builds the binding for fragment_mine by mapping the inflated tree into a 22-slot array. Slot 0
 * is the root LinearLayout, kept here, and slots 1 to 21 are the views found by id, cast and
 * passed to the superclass in order. There is no include and no observed field, so the only state
 * is the dirty-flag word that invalidateAll sets, hasPendingBindings reads and executeBindings
 * clears.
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
public class FragmentMineBindingImpl extends FragmentMineBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow the superclass parameter order. For example, R.id.sbwallet goes to
        // slot 16, so bindings[16] is cast to SettingBar and stored in the sbwallet field. Adding
        // a view needs a new slot here, a larger count below, and a new constructor argument in
        // the same position.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flcode, 1);
        sViewsWithIds.put(R.id.ibedit, 2);
        sViewsWithIds.put(R.id.ivvip, 3);
        sViewsWithIds.put(R.id.lledit, 4);
        sViewsWithIds.put(R.id.rivhead, 5);
        sViewsWithIds.put(R.id.rlvip, 6);
        sViewsWithIds.put(R.id.sbbusinesscheck, 7);
        sViewsWithIds.put(R.id.sbcard, 8);
        sViewsWithIds.put(R.id.sbcardverification, 9);
        sViewsWithIds.put(R.id.sbcircle, 10);
        sViewsWithIds.put(R.id.sbcollect, 11);
        sViewsWithIds.put(R.id.sbdb, 12);
        sViewsWithIds.put(R.id.sbkf, 13);
        sViewsWithIds.put(R.id.sbqrcode, 14);
        sViewsWithIds.put(R.id.sbsetting, 15);
        sViewsWithIds.put(R.id.sbwallet, 16);
        sViewsWithIds.put(R.id.tvid, 17);
        sViewsWithIds.put(R.id.tvname, 18);
        sViewsWithIds.put(R.id.tvopen, 19);
        sViewsWithIds.put(R.id.tvvipname, 20);
        sViewsWithIds.put(R.id.tvviptime, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the root plus the 21 ids, so array indices run from 0 to 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the view class in the layout; a different class there throws
     * ClassCastException while the binding is being created.
     */
    private FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.sk.baselib.view.HeadView) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.common.lib.view.SettingBar) bindings[7]
            , (com.common.lib.view.SettingBar) bindings[8]
            , (com.common.lib.view.SettingBar) bindings[9]
            , (com.common.lib.view.SettingBar) bindings[10]
            , (com.common.lib.view.SettingBar) bindings[11]
            , (com.common.lib.view.SettingBar) bindings[12]
            , (com.common.lib.view.SettingBar) bindings[13]
            , (com.common.lib.view.SettingBar) bindings[14]
            , (com.common.lib.view.SettingBar) bindings[15]
            , (com.common.lib.view.SettingBar) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the tag mapBindings used to find the root; setRootTag then stores this binding on
        // the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only bit used, since without variables nothing else can be marked
                // dirty.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The check runs under the same lock as the writes, so it sees a flag set on another
            // thread.
            if (mDirtyFlags != 0) {
                return true;
            }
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never triggers a rebind.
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
