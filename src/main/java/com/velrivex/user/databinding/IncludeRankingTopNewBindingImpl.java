/*
 * Creates the concrete binding for include_ranking_top_new. It collects 32 id-carrying views and
 * the root in a single tree walk, then passes them to the parent constructor positionally. Because
 * the layout has no variables or observed fields, the binding pass changes no view. It only clears
 * a dirty flag that invalidateAll raises, and every touch of that flag is synchronized on the
 * instance.
 */
package com.velrivex.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velrivex.user.R;

public class IncludeRankingTopNewBindingImpl extends IncludeRankingTopNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table for mapBindings. Slots 1 to 32 hold id views and slot 0 is the root.
     * Because rltop takes slot 2, every later view sits one slot higher than in the list variant.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.lltop, 1);
        sViewsWithIds.put(R.id.rltop, 2);
        sViewsWithIds.put(R.id.rltwo, 3);
        sViewsWithIds.put(R.id.rltwol, 4);
        sViewsWithIds.put(R.id.rltoptwo, 5);
        sViewsWithIds.put(R.id.ivtwotitleleft, 6);
        sViewsWithIds.put(R.id.ivtwotitle, 7);
        sViewsWithIds.put(R.id.rivtwo, 8);
        sViewsWithIds.put(R.id.ivtwotitleright, 9);
        sViewsWithIds.put(R.id.ivtoptwo, 10);
        sViewsWithIds.put(R.id.tvtoptwomoney, 11);
        sViewsWithIds.put(R.id.tvtopname, 12);
        sViewsWithIds.put(R.id.rlone, 13);
        sViewsWithIds.put(R.id.rlonel, 14);
        sViewsWithIds.put(R.id.rltopone, 15);
        sViewsWithIds.put(R.id.ivonetitleleft, 16);
        sViewsWithIds.put(R.id.ivonetitle, 17);
        sViewsWithIds.put(R.id.riv_one, 18);
        sViewsWithIds.put(R.id.ivonetitleright, 19);
        sViewsWithIds.put(R.id.ivtopone, 20);
        sViewsWithIds.put(R.id.tvtoponemoney, 21);
        sViewsWithIds.put(R.id.tvtop1name, 22);
        sViewsWithIds.put(R.id.rlthree, 23);
        sViewsWithIds.put(R.id.rlthreetop, 24);
        sViewsWithIds.put(R.id.rltopthree, 25);
        sViewsWithIds.put(R.id.ivthreetitleleft, 26);
        sViewsWithIds.put(R.id.ivthreetitle, 27);
        sViewsWithIds.put(R.id.rivthree, 28);
        sViewsWithIds.put(R.id.ivthreetitleright, 29);
        sViewsWithIds.put(R.id.ivtopthree, 30);
        sViewsWithIds.put(R.id.tvtopthreemoney, 31);
        sViewsWithIds.put(R.id.tvtop3name, 32);
    }

    public IncludeRankingTopNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 array slots cover the 32 ids plus the root, so this count has to follow any change to
        // the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private IncludeRankingTopNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields, so 0 local fields. Arguments are chosen by their table slot. For
        // example, ivonetitle was put at 17 and so takes bindings[17], while the list variant uses
        // 16.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[18]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[28]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[11]
            );
        // Removes the lookup tag from the root, then setRootTag records this binding on that view
        // so it can be retrieved from it later.
        this.llrank.setTag(null);
        setRootTag(root);
        // Raises the dirty flag and requests a pass, so the first frame runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit marks the whole binding dirty, since there are no variables to track
                // separately.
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
            // Clearing the flag is all the pass does. For example, it goes from 1 after
            // invalidateAll to 0, and hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
