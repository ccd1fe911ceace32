/*
 * Fills a 26-slot array from the root and the indexes in sViewsWithIds, passes twenty-five of the
 * views to the parent constructor, and keeps the root LinearLayout here. A dirty flag tracks
 * whether a rebind is pending. setVariable stores nothing and onFieldChange reports no change, so
 * executeBindings only clears the flag.
 */
package com.velrivex.user.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velrivex.user.R;

public class IncludeRankingTopBindingImpl extends IncludeRankingTopBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Every slot from 1 to 25 is taken: lltop first, then eight views for the two group (2–9),
        // eight for the one group (10–17) and eight for the three group (18–25).
        sViewsWithIds.put(R.id.lltop, 1);
        sViewsWithIds.put(R.id.rltwo, 2);
        sViewsWithIds.put(R.id.rltop, 3);
        sViewsWithIds.put(R.id.fltwo, 4);
        sViewsWithIds.put(R.id.rivtwo, 5);
        sViewsWithIds.put(R.id.ivtwotitle, 6);
        sViewsWithIds.put(R.id.ivtwo, 7);
        sViewsWithIds.put(R.id.tvtopname, 8);
        sViewsWithIds.put(R.id.tvtoptwomoney, 9);
        sViewsWithIds.put(R.id.rlone, 10);
        sViewsWithIds.put(R.id.rltopone, 11);
        sViewsWithIds.put(R.id.flone, 12);
        sViewsWithIds.put(R.id.riv_one, 13);
        sViewsWithIds.put(R.id.ivonetitle, 14);
        sViewsWithIds.put(R.id.ivtopone, 15);
        sViewsWithIds.put(R.id.tvtop1name, 16);
        sViewsWithIds.put(R.id.tvtoponemoney, 17);
        sViewsWithIds.put(R.id.rlthreetop, 18);
        sViewsWithIds.put(R.id.rlthree, 19);
        sViewsWithIds.put(R.id.flthree, 20);
        sViewsWithIds.put(R.id.rivthree, 21);
        sViewsWithIds.put(R.id.ivthreetitle, 22);
        sViewsWithIds.put(R.id.ivtopthree, 23);
        sViewsWithIds.put(R.id.tvtop3name, 24);
        sViewsWithIds.put(R.id.tvtopthreemoney, 25);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public IncludeRankingTopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the root slot 0 plus the highest index, 25. Adding an id above 25 requires raising
        // this count to cover it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private IncludeRankingTopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments come in the parent's alphabetical parameter order. For example, flone is first
        // and comes from slot 12, while fltwo is third and comes from slot 4.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (com.sk.baselib.view.HeadView) bindings[13]
            , (com.sk.baselib.view.HeadView) bindings[21]
            , (com.sk.baselib.view.HeadView) bindings[5]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag once mapping is done; setRootTag then records this binding
        // on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag. Setting it and calling requestRebind makes
                // hasPendingBindings true until executeBindings clears it.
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
        // The local field count passed to the parent is 0, so no observed field exists and there
        // is never a change to report.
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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
