/*
 * Exposes the four views of activity_update_phone_new: a Button, an EditText, a TitleBarCustom and
 * a TextView. Static factories inflate the layout or bind an existing view through ViewDataBinding
 * using R.layout.activity_update_phone_new. The fields are filled once by the protected
 * constructor, which only a subclass calls after mapping the tree.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velrivex.user.R;
import com.zack.common.view.bar.TitleBarCustom;

/**
 * Holds the views of activity_update_phone_new. The fields are final and set once in the constructor,
 * from the view array a subclass maps.
 */
public abstract class ActivityUpdatePhoneNewBinding extends ViewDataBinding {
  @NonNull
  public final Button btnok;

  @NonNull
  public final EditText etphone;

  @NonNull
  public final TitleBarCustom tcTitle;

  @NonNull
  public final TextView tvareacode;

  /**
   * The views arrive already cast by the subclass. _localFieldCount is handed to ViewDataBinding
   * before the four final fields are assigned.
   */
  protected ActivityUpdatePhoneNewBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnok, EditText etphone, TitleBarCustom tcTitle, TextView tvareacode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnok = btnok;
    this.etphone = etphone;
    this.tcTitle = tcTitle;
    this.tvareacode = tvareacode;
  }

  /**
   * Supplies the default component and forwards root and attachToRoot unchanged. When attachToRoot
   * is true, the inflated tree joins root at once.
   */
  @NonNull
  public static ActivityUpdatePhoneNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUpdatePhoneNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUpdatePhoneNewBinding>inflateInternal(inflater, R.layout.activity_update_phone_new, root, attachToRoot, component);
  }

  /**
   * Equivalent to a null root with attachToRoot false, so the returned tree is detached.
   */
  @NonNull
  public static ActivityUpdatePhoneNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUpdatePhoneNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUpdatePhoneNewBinding>inflateInternal(inflater, R.layout.activity_update_phone_new, null, false, component);
  }

  /**
   * For a view already inflated from activity_update_phone_new, such as a layout set by id.
   */
  public static ActivityUpdatePhoneNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the component with the layout id to the superclass bind, then casts the result to this
   * type, so the view must come from this layout.
   */
  @Deprecated
  public static ActivityUpdatePhoneNewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityUpdatePhoneNewBinding)bind(component, view, R.layout.activity_update_phone_new);
  }
}
