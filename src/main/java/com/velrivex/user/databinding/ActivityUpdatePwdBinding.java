/*
 * Holds the nine views of the activity_update_pwd layout: a Button, three EditTexts, three
 * ImageViews, a TitleBarCustom and a TextView, each as a final field. The static inflate and bind
 * factories send R.layout.activity_update_pwd through ViewDataBinding, which returns the concrete
 * subclass. That subclass maps the tree and calls the protected constructor once, so the field
 * values never change after construction.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velrivex.user.R;
import com.zack.common.view.bar.TitleBarCustom;

/**
 * Holds the views of activity_update_pwd. The fields are final and set once in the constructor,
 * from the view array a subclass maps.
 */
public abstract class ActivityUpdatePwdBinding extends ViewDataBinding {
  @NonNull
  public final Button btnok;

  @NonNull
  public final EditText etagain;

  @NonNull
  public final EditText etnewpwd;

  @NonNull
  public final EditText etpwd;

  @NonNull
  public final ImageView ibeyes;

  @NonNull
  public final ImageView ibneweyes;

  @NonNull
  public final ImageView idnagaineyes;

  @NonNull
  public final TitleBarCustom tcTitle;

  @NonNull
  public final TextView tvforget;

  /**
   * Receives the views in the order the subclass casts them from its array. The order of
   * parameters must match that cast order, because views of the same type, such as the three
   * EditTexts, would otherwise land in the wrong fields without a ClassCastException.
   */
  protected ActivityUpdatePwdBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnok, EditText etagain, EditText etnewpwd, EditText etpwd, ImageView ibeyes, ImageView ibneweyes, ImageView idnagaineyes, TitleBarCustom tcTitle, TextView tvforget) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnok = btnok;
    this.etagain = etagain;
    this.etnewpwd = etnewpwd;
    this.etpwd = etpwd;
    this.ibeyes = ibeyes;
    this.ibneweyes = ibneweyes;
    this.idnagaineyes = idnagaineyes;
    this.tcTitle = tcTitle;
    this.tvforget = tvforget;
  }

  /**
   * Uses the default component and forwards root and attachToRoot. A null root means the root
   * element's layout_ attributes are not applied against any parent.
   */
  @NonNull
  public static ActivityUpdatePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUpdatePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUpdatePwdBinding>inflateInternal(inflater, R.layout.activity_update_pwd, root, attachToRoot, component);
  }

  /**
   * Same as passing a null root with attachToRoot false; the caller places getRoot() itself.
   */
  @NonNull
  public static ActivityUpdatePwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUpdatePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUpdatePwdBinding>inflateInternal(inflater, R.layout.activity_update_pwd, null, false, component);
  }

  /**
   * Binds to a view already inflated from activity_update_pwd, for example one set as a content
   * view by layout id.
   */
  public static ActivityUpdatePwdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Calls the superclass bind with the layout id and casts the result, so the view must come from
   * this layout.
   */
  @Deprecated
  public static ActivityUpdatePwdBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityUpdatePwdBinding)bind(component, view, R.layout.activity_update_pwd);
  }
}
