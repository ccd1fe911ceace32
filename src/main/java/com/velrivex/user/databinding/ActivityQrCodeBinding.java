/*
 * Gives code typed access to the five views of activity_qr_code and the ways to obtain that
 * binding. The inflate overloads without a component use DataBindingUtil.getDefaultComponent() and
 * end in ViewDataBinding.inflateInternal with this layout's id, while bind wraps a view that is
 * already inflated. A subclass supplies the views to the protected constructor.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sk.baselib.view.HeadView;
import com.velrivex.user.R;
import com.zack.common.view.bar.TitleBarCustom;

/**
 * Holds the views of activity_qr_code. The fields are final and set once in the constructor,
 * from the view array a subclass maps.
 */
public abstract class ActivityQrCodeBinding extends ViewDataBinding {
  @NonNull
  public final HeadView headview;

  @NonNull
  public final ImageView qrcode;

  @NonNull
  public final RelativeLayout rlcode;

  @NonNull
  public final TitleBarCustom tcTitle;

  @NonNull
  public final TextView tvname;

  /**
   * The subclass passes array slots 1 to 5 in parameter order, so headview is slot 1 and tvname is
   * slot 5. Reordering one side without the other hands the wrong view to a field or fails a cast.
   */
  protected ActivityQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount, HeadView headview, ImageView qrcode, RelativeLayout rlcode, TitleBarCustom tcTitle, TextView tvname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headview = headview;
    this.qrcode = qrcode;
    this.rlcode = rlcode;
    this.tcTitle = tcTitle;
    this.tvname = tvname;
  }

  @NonNull
  public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root. component must be null or a
    // DataBindingComponent.
    return ViewDataBinding.<ActivityQrCodeBinding>inflateInternal(inflater, R.layout.activity_qr_code, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityQrCodeBinding>inflateInternal(inflater, R.layout.activity_qr_code, null, false, component);
  }

  public static ActivityQrCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQrCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // Asks the library for the binding of view under this layout id; the cast narrows the result
    // to this type.
    return (ActivityQrCodeBinding)bind(component, view, R.layout.activity_qr_code);
  }
}
