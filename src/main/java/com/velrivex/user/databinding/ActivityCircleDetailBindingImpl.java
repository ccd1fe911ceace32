/*
 * Concrete binding for activity_circle_detail that also owns a nested binding for an included
 * adapter_circle_list row. The public constructor maps the tree into a 23-slot array, where the
 * row's binding arrives in slot 1 and views with ids sit in fixed slots. The private constructor
 * passes these to the base class and registers the nested binding, comment, as contained. Each
 * lifecycle call then acts on both levels: invalidateAll, hasPendingBindings, setLifecycleOwner
 * and executeBindings handle this binding's own mask and then forward to comment.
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
public class ActivityCircleDetailBindingImpl extends ActivityCircleDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include table has the same 23 slots as the bindings array. setIncludes says the
        // include tagged adapter_circle_list inside slot 4's view is inflated from that layout,
        // and its binding is stored in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        // The included row sits in the scrolled LinearLayout tagged binding_4, not in the root.
        sIncludes.setIncludes(4,
            new String[] {"adapter_circle_list"},
            new int[] {1},
            new int[] {R.layout.adapter_circle_list});
        sViewsWithIds = new SparseIntArray();
        // The slot numbers are not contiguous and must match the indices the private constructor
        // casts. For example, R.id.mChatEdit goes to slot 14 and is read as an EmojiconEditText.
        sViewsWithIds.put(R.id.emotionBtn, 2);
        sViewsWithIds.put(R.id.flemoji, 3);
        sViewsWithIds.put(R.id.llChat, 7);
        sViewsWithIds.put(R.id.llImgLike, 9);
        sViewsWithIds.put(R.id.llcomment, 10);
        sViewsWithIds.put(R.id.llcommentDetail, 11);
        sViewsWithIds.put(R.id.lllikedetail, 13);
        sViewsWithIds.put(R.id.mChatEdit, 14);
        sViewsWithIds.put(R.id.nsviewlayout, 15);
        sViewsWithIds.put(R.id.rlcommentdetail, 16);
        sViewsWithIds.put(R.id.tcTitle, 19);
        sViewsWithIds.put(R.id.tvSend, 20);
        sViewsWithIds.put(R.id.viewline, 21);
        sViewsWithIds.put(R.id.wlList, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView4;

    public ActivityCircleDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Same 23-slot size as the include table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityCircleDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.velrivex.user.databinding.AdapterCircleListBinding) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (io.github.rockerhieu.emojicon.EmojiconEditText) bindings[14]
            , (androidx.core.widget.NestedScrollView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (com.zack.common.view.bar.TitleBarCustom) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.view.View) bindings[21]
            , (com.im.lib.im.view.WarLinearLayout) bindings[22]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 4 is the LinearLayout that holds the included row, and its tag is cleared the same
        // way as the root's.
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        // Ties comment to this binding so that its rebinds run from this binding's pass, not on a
        // schedule of their own. It comes before invalidateAll, which also reaches comment.
        setContainedBinding(this.comment);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Marks the nested row dirty as well, so a full invalidation also refreshes the included
        // layout.
        comment.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the included row counts as pending here, even when this binding's own
        // mask is 0.
        if (comment.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any id without storing anything, since the layout has no variables.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included row, so both levels follow one lifecycle.
        comment.setLifecycleOwner(lifecycleOwner);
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
        // Runs the included row's pending bindings after this level's flags are cleared, within
        // the same pass.
        executeBindingsOn(comment);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
