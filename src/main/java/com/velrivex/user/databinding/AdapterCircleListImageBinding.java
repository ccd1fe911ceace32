/*
 * Declares the two typed views of adapter_circle_list_image, a RecyclerView and an
 * ExpandableTextView, for data binding. The abstract class leaves construction to
 * AdapterCircleListImageBindingImpl. Its static inflate and bind methods go through
 * ViewDataBinding with either the default component from DataBindingUtil or a given one, and the
 * overloads taking a component are deprecated.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velrivex.user.R;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.sk.baselib.view.HeadView;

public abstract class AdapterCircleListImageBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvImg;

  @NonNull
  public final ExpandableTextView tvcontent;

  /**
   * The subclass supplies these from slots 7 and 5 of its bindings array. The count argument is
   * the number of observed fields.
   */
  protected AdapterCircleListImageBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      RecyclerView rvImg, ExpandableTextView tvcontent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvImg = rvImg;
    this.tvcontent = tvcontent;
  }

  @NonNull
  public static AdapterCircleListImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component; attachToRoot true also adds the view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterCircleListImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.adapter_circle_list_image, binds it with the given
    // component and returns it as this type.
    return ViewDataBinding.<AdapterCircleListImageBinding>inflateInternal(inflater, R.layout.adapter_circle_list_image, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterCircleListImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterCircleListImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and false leave the view detached and without parent layout params.
    return ViewDataBinding.<AdapterCircleListImageBinding>inflateInternal(inflater, R.layout.adapter_circle_list_image, null, false, component);
  }

  @NonNull
  public static AdapterCircleListImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterCircleListImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the result of ViewDataBinding.bind's lookup by layout id.
    return (AdapterCircleListImageBinding)bind(component, view, R.layout.adapter_circle_list_image);
  }
}
