/*
 * Gives typed access to the four views of activity_verification_code: a CodeInputView, a
 * TitleBarCustom and two TextViews. It builds this binding by inflating that layout or by binding
 * to a root that was inflated elsewhere. The short overloads supply
 * DataBindingUtil.getDefaultComponent() and fall through to the deprecated ones that take an
 * explicit component. Those delegate to ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.activity_verification_code and return the concrete subclass. The fields are final
 * and set only by the protected constructor, so each view reference stays fixed for the life of
 * the binding.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velrivex.user.R;
import com.velrivex.user.view.CodeInputView;
import com.zack.common.view.bar.TitleBarCustom;

/**
 * Holds the views of activity_verification_code. The fields are final and set once in the constructor,
 * from the view array a subclass maps.
 */
public abstract class ActivityVerificationCodeBinding extends ViewDataBinding {
  @NonNull
  public final CodeInputView mnpwd;

  @NonNull
  public final TitleBarCustom tcTitle;

  @NonNull
  public final TextView tvphonedes;

  @NonNull
  public final TextView tvsendcode;

  /**
   * Parameter order matches the slot order the subclass uses, mnpwd through tvsendcode. Swapping
   * two TextView arguments would compile but point each field at the other view.
   */
  protected ActivityVerificationCodeBinding(Object _bindingComponent, View _root, int _localFieldCount, CodeInputView mnpwd, TitleBarCustom tcTitle, TextView tvphonedes, TextView tvsendcode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mnpwd = mnpwd;
    this.tcTitle = tcTitle;
    this.tvphonedes = tvphonedes;
    this.tvsendcode = tvsendcode;
  }

  @NonNull
  public static ActivityVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is what makes this overload equal to calling the four-argument version
    // with DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the binding in one step, returning it typed
    // as this class.
    return ViewDataBinding.<ActivityVerificationCodeBinding>inflateInternal(inflater, R.layout.activity_verification_code, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is detached, and its layout
    // attributes have no parent to be resolved against yet.
    return ViewDataBinding.<ActivityVerificationCodeBinding>inflateInternal(inflater, R.layout.activity_verification_code, null, false, component);
  }

  public static ActivityVerificationCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVerificationCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on view being the root of activity_verification_code; the layout id passed
    // here selects which binding is created.
    return (ActivityVerificationCodeBinding)bind(component, view, R.layout.activity_verification_code);
  }
}
