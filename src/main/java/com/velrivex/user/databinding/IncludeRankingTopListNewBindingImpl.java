/*
 * Builds the concrete binding for the ranking list layout. It finds the 31 views that carry ids,
 * plus the root, in one pass over the view tree. It then hands them to the parent constructor in
 * the order that constructor expects. The layout declares no variables and no observed fields, so
 * nothing here writes to the views. The only live state is a dirty flag that invalidateAll sets
 * and executeBindings clears, with each access synchronized on the instance.
 */
package com.velrivex.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velrivex.user.R;

public class IncludeRankingTopListNewBindingImpl extends IncludeRankingTopListNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array built by mapBindings. Slots run from 1 to 31
     * because slot 0 is kept for the root view.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.lltop, 1);
        sViewsWithIds.put(R.id.rltwo, 2);
        sViewsWithIds.put(R.id.rltwol, 3);
        sViewsWithIds.put(R.id.rltoptwo, 4);
        sViewsWithIds.put(R.id.ivtwotitleleft, 5);
        sViewsWithIds.put(R.id.ivtwotitle, 6);
        sViewsWithIds.put(R.id.rivtwo, 7);
        sViewsWithIds.put(R.id.ivtwotitleright, 8);
        sViewsWithIds.put(R.id.ivtoptwo, 9);
        sViewsWithIds.put(R.id.tvtoptwomoney, 10);
        sViewsWithIds.put(R.id.tvtopname, 11);
        sViewsWithIds.put(R.id.rlone, 12);
        sViewsWithIds.put(R.id.rlonel, 13);
        sViewsWithIds.put(R.id.rltopone, 14);
        sViewsWithIds.put(R.id.ivonetitleleft, 15);
        sViewsWithIds.put(R.id.ivonetitle, 16);
        sViewsWithIds.put(R.id.riv_one, 17);
        sViewsWithIds.put(R.id.ivonetitleright, 18);
        sViewsWithIds.put(R.id.ivtopone, 19);
        sViewsWithIds.put(R.id.tvtoponemoney, 20);
        sViewsWithIds.put(R.id.tvtop1name, 21);
        sViewsWithIds.put(R.id.rlthree, 22);
        sViewsWithIds.put(R.id.rlthreetop, 23);
        sViewsWithIds.put(R.id.rltopthree, 24);
        sViewsWithIds.put(R.id.ivthreetitleleft, 25);
        sViewsWithIds.put(R.id.ivthreetitle, 26);
        sViewsWithIds.put(R.id.rivthree, 27);
        sViewsWithIds.put(R.id.ivthreetitleright, 28);
        sViewsWithIds.put(R.id.ivtopthree, 29);
        sViewsWithIds.put(R.id.tvtopthreemoney, 30);
        sViewsWithIds.put(R.id.tvtop3name, 31);
    }

    public IncludeRankingTopListNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root once and fills an array of 32 slots: the 31 id
        // entries plus the root at slot 0. The size must grow with any id added above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private IncludeRankingTopListNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, since nothing is observed. Each argument is picked by the slot
        // its id received. For example, ivonetitle takes bindings[16] because R.id.ivonetitle was
        // put at 16, and llrank takes bindings[0], the root.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[17]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[27]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the tag left on the root for view lookup. setRootTag then stores this binding on
        // the root, so the binding can later be found from the view.
        this.llrank.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a pass, so hasPendingBindings reports true until
        // executeBindings has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because no variables exist. This replaces the all-ones
                // starting value set by the field initializer.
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag is the whole pass. For example, the flag goes from 1, set in
            // invalidateAll, to 0 here, after which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
