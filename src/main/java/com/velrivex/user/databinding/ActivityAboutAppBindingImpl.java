/*
 * Concrete binding for activity_about_app with no variables or observed fields, so it only
 * collects views. sViewsWithIds maps each view id to a slot in the array that mapBindings fills
 * from the tree, and the constructor casts those slots into the parent's fields. The dirty-flag
 * methods follow the data binding cycle. invalidateAll marks the binding dirty and asks for a
 * rebind, executeBindings clears the flag, and hasPendingBindings reports whether that has yet to
 * happen.
 */
package com.velrivex.user.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velrivex.user.R;

public class ActivityAboutAppBindingImpl extends ActivityAboutAppBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers index the bindings array. tc_title lands in bindings[1] and becomes
        // tcTitle, rlgw lands in bindings[9], and slot 0 holds the root LinearLayout.
        sViewsWithIds.put(R.id.tc_title, 1);
        sViewsWithIds.put(R.id.tvLvs, 2);
        sViewsWithIds.put(R.id.rlUserInfo, 3);
        sViewsWithIds.put(R.id.rlQzManager, 4);
        sViewsWithIds.put(R.id.rlCheckUp, 5);
        sViewsWithIds.put(R.id.tvLv, 6);
        sViewsWithIds.put(R.id.ivnewversion, 7);
        sViewsWithIds.put(R.id.rlgw, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAboutAppBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 10 sizes the array so that indices 0 through 9 all fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityAboutAppBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.zack.common.view.bar.TitleBarCustom) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared, then setRootTag stores this binding on root so a later bind
        // of the same view can reuse it.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
