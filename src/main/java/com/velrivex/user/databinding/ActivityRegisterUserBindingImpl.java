/*
 * Connects the views of activity_register_user to the parent's fields and tracks whether a binding
 * pass is pending. The public constructor has mapBindings collect the tree into a sixteen-slot
 * array. The private constructor casts slots 1 to 15 into the parent's fields, keeps slot 0 as the
 * root LinearLayout and calls invalidateAll. That call sets the dirty bit and asks for a rebind;
 * executeBindings then zeroes the bit, which is what hasPendingBindings checks.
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
public class ActivityRegisterUserBindingImpl extends ActivityRegisterUserBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the parent constructor's parameter order: btnnext is slot 1, so
        // bindings[1] becomes the first view argument, and so on through tvareacode at slot 15.
        sViewsWithIds.put(R.id.btnnext, 1);
        sViewsWithIds.put(R.id.cavagree, 2);
        sViewsWithIds.put(R.id.etnickname, 3);
        sViewsWithIds.put(R.id.etphone, 4);
        sViewsWithIds.put(R.id.etpwd, 5);
        sViewsWithIds.put(R.id.ibeyes, 6);
        sViewsWithIds.put(R.id.ivPic, 7);
        sViewsWithIds.put(R.id.rBtnMan, 8);
        sViewsWithIds.put(R.id.rBtnwoman, 9);
        sViewsWithIds.put(R.id.rb852, 10);
        sViewsWithIds.put(R.id.rb86, 11);
        sViewsWithIds.put(R.id.rbarea, 12);
        sViewsWithIds.put(R.id.rgsex, 13);
        sViewsWithIds.put(R.id.tbtilte, 14);
        sViewsWithIds.put(R.id.tvareacode, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityRegisterUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the root slot plus fifteen id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (com.example.view.CustomAgreementView) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[7]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioGroup) bindings[12]
            , (android.widget.RadioGroup) bindings[13]
            , (com.zack.common.view.bar.TitleBarCustom) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag on the root after mapping; setRootTag then records this binding on the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used, and any nonzero value counts as pending.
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
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, matching the zero local field count passed to the
        // parent, so no field change triggers a rebind.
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
