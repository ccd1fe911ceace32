/*
 * Concrete binding for adapter_circle_list. It builds the id-to-slot table once per class, and
 * mapBindings walks the inflated tree into a 37-slot array. Each slot is then passed to the parent
 * constructor as a typed field. The layout has no variables or observed fields, so the rebind
 * cycle tracks one dirty bit: invalidateAll sets it and requests a rebind, executeBindings clears
 * it, and hasPendingBindings reports it.
 */
package com.velrivex.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velrivex.user.R;

public class AdapterCircleListBindingImpl extends AdapterCircleListBinding  {

    /**
     * Null means the layout includes no other layouts, so mapBindings has no included bindings to
     * create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to a slot in the bindings array. Slot 0 is the root, so ids take slots
        // 1 to 36, some left empty.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rlcontent, 1);
        sViewsWithIds.put(R.id.header_view, 2);
        sViewsWithIds.put(R.id.llname, 3);
        sViewsWithIds.put(R.id.tvname, 4);
        sViewsWithIds.put(R.id.tvcontent, 6);
        sViewsWithIds.put(R.id.fl_image_video, 7);
        sViewsWithIds.put(R.id.rvImg, 8);
        sViewsWithIds.put(R.id.ngvimage, 9);
        sViewsWithIds.put(R.id.fl_Img_priView, 10);
        sViewsWithIds.put(R.id.iv_video, 11);
        sViewsWithIds.put(R.id.ivPlay, 12);
        sViewsWithIds.put(R.id.lllocation, 13);
        sViewsWithIds.put(R.id.tvvlocation, 14);
        sViewsWithIds.put(R.id.rltime, 15);
        sViewsWithIds.put(R.id.tvtime, 16);
        sViewsWithIds.put(R.id.tvdistance, 17);
        sViewsWithIds.put(R.id.lllikecomment, 18);
        sViewsWithIds.put(R.id.lllikelist, 19);
        sViewsWithIds.put(R.id.iv_like, 20);
        sViewsWithIds.put(R.id.tvlikelist, 21);
        sViewsWithIds.put(R.id.llcommentlist, 22);
        sViewsWithIds.put(R.id.ivcomment, 23);
        sViewsWithIds.put(R.id.tvcomment, 24);
        sViewsWithIds.put(R.id.llreport, 25);
        sViewsWithIds.put(R.id.ivreport, 26);
        sViewsWithIds.put(R.id.ivlinelist, 27);
        sViewsWithIds.put(R.id.rlcard, 33);
        sViewsWithIds.put(R.id.banner_view, 34);
        sViewsWithIds.put(R.id.indicator_view, 35);
        sViewsWithIds.put(R.id.fladv, 36);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public AdapterCircleListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 37 slots is the root plus slots 1 to 36. A new id needs a new slot and a larger count
        // here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    /**
     * Slot order and parameter order differ. For example, banner_view sits in slot 34 but is the
     * first view parameter, so an edit must keep each cast matched to its own id's slot. The 0 is
     * the observed-field count.
     */
    private AdapterCircleListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zhpan.bannerview.BannerViewPager) bindings[34]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[36]
            , (com.sk.baselib.view.HeadView) bindings[2]
            , (com.zhpan.indicator.IndicatorView) bindings[35]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[12]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[11]
            , (android.widget.ImageView) bindings[23]
            , (android.view.View) bindings[27]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[25]
            , (me.simple.view.NineGridView) bindings[9]
            , (android.widget.FrameLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[24]
            , (com.ctetin.expandabletextviewlibrary.ExpandableTextView) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            );
        // Slot 0 is the root view itself, which mapBindings fills without any entry in
        // sViewsWithIds.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag the layout left on the root now that the view is bound.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Sets the dirty bit and requests a rebind, so the first pass runs after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The dirty bit is read and written under this binding's lock, so a set here and a clear
        // in executeBindings on another thread do not interleave.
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

    /**
     * The layout declares no variables, so nothing is stored and every variableId gives true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change notice ever leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole bind pass because there are no expressions to apply,
        // after which hasPendingBindings returns false. The field's all-ones initializer never
        // shows, because the constructor's invalidateAll replaces it with 0x1L.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
