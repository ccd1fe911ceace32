/*
 * Exposes five views of activity_update_user, namely a Button, an EditText, a TitleBarCustom and
 * two TextViews, as final fields. Static factories inflate the layout or bind an existing view
 * through ViewDataBinding with R.layout.activity_update_user. The fields are set once by the
 * protected constructor, after the concrete subclass has mapped and cast the views.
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
 * Holds the views of activity_update_user. The fields are final and set once in the constructor,
 * from the view array a subclass maps.
 */
public abstract class ActivityUpdateUserBinding extends ViewDataBinding {
  @NonNull
  public final Button btnok;

  @NonNull
  public final EditText etcontent;

  @NonNull
  public final TitleBarCustom tcTitle;

  @NonNull
  public final TextView tvdes;

  @NonNull
  public final TextView tvnum;

  /**
   * Gets the views in the subclass's cast order. The two TextView parameters, tvdes then tvnum,
   * must keep that order, or each would be stored in the other's field with no error.
   */
  protected ActivityUpdateUserBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnok, EditText etcontent, TitleBarCustom tcTitle, TextView tvdes, TextView tvnum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnok = btnok;
    this.etcontent = etcontent;
    this.tcTitle = tcTitle;
    this.tvdes = tvdes;
    this.tvnum = tvnum;
  }

  /**
   * Calls the overload below with the default component. If attachToRoot is true, the tree is
   * added to root as it is inflated.
   */
  @NonNull
  public static ActivityUpdateUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUpdateUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUpdateUserBinding>inflateInternal(inflater, R.layout.activity_update_user, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the caller adds getRoot() where needed.
   */
  @NonNull
  public static ActivityUpdateUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUpdateUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUpdateUserBinding>inflateInternal(inflater, R.layout.activity_update_user, null, false, component);
  }

  /**
   * For a view already inflated from activity_update_user; the cast in the two-argument bind
   * relies on the view coming from that layout.
   */
  public static ActivityUpdateUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUpdateUserBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityUpdateUserBinding)bind(component, view, R.layout.activity_update_user);
  }
}
