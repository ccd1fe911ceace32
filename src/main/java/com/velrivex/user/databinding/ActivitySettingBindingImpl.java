/*
 * Binds the views of activity_setting by their ids into the parent's fields and keeps a
 * pending-pass flag. mapBindings fills a sixteen-slot array from the root view. The private
 * constructor casts slots 1 to 15 into the parent constructor, keeps slot 0 as the root
 * LinearLayout, tags the root and calls invalidateAll to schedule one pass. executeBindings clears
 * the flag and hasPendingBindings reads it, both under the instance lock.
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
public class ActivitySettingBindingImpl extends ActivitySettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btClear, 1);
        sViewsWithIds.put(R.id.cacheTv, 2);
        // Snake-case ids become camel-case fields: change_password_rl at slot 3 becomes the third
        // view argument, changePasswordRl, cast to RelativeLayout.
        sViewsWithIds.put(R.id.change_password_rl, 3);
        sViewsWithIds.put(R.id.chat_font_size_rl, 4);
        sViewsWithIds.put(R.id.clear_cache_rl, 5);
        sViewsWithIds.put(R.id.exit_btn, 6);
        sViewsWithIds.put(R.id.privacy_settting_rl, 7);
        sViewsWithIds.put(R.id.rl_change_phone, 8);
        sViewsWithIds.put(R.id.rl_teen_mode, 9);
        sViewsWithIds.put(R.id.rlabout, 10);
        sViewsWithIds.put(R.id.rldb, 11);
        sViewsWithIds.put(R.id.send_gMessage_rl, 12);
        sViewsWithIds.put(R.id.tcTitle, 13);
        sViewsWithIds.put(R.id.tvPhone, 14);
        sViewsWithIds.put(R.id.tvVersion, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 16 covers slot 0 for the root and slots 1 to 15; the highest slot must stay
        // below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero observed local fields; each slot cast must match the view type the layout
        // gives that id, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            , (com.zack.common.view.bar.TitleBarCustom) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
            // Pending from construction until the first executeBindings, and again after any later
            // invalidateAll.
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
        // Nothing is observed, so no field change requests a rebind.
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
