/*
 * Declares the data-binding holder for the adapter_circle_list_video layout, keeping typed
 * references to a frame, a rounded image and an expandable text view. Each inflate overload either
 * supplies the default binding component or takes one explicitly, and all of them reach
 * inflateInternal with the same layout id. bind does the same for a view that already exists. The
 * concrete subclass fills the three fields through the protected constructor, and callers only
 * ever see this abstract type.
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
import com.makeramen.roundedimageview.RoundedImageView;
import com.sk.baselib.view.HeadView;

public abstract class AdapterCircleListVideoBinding extends ViewDataBinding {
  /**
   * Frame around the image preview; it is set once in the constructor and never reassigned.
   */
  @NonNull
  public final FrameLayout flImgPriView;

  @NonNull
  public final RoundedImageView ivVideo;

  @NonNull
  public final ExpandableTextView tvcontent;

  /**
   * _localFieldCount is the number of observable fields the subclass watches, and it is passed
   * straight to the parent.
   */
  protected AdapterCircleListVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flImgPriView, RoundedImageView ivVideo, ExpandableTextView tvcontent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flImgPriView = flImgPriView;
    this.ivVideo = ivVideo;
    this.tvcontent = tvcontent;
  }

  @NonNull
  public static AdapterCircleListVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component, so callers that never set a component get the same result as the
    // deprecated overload with null.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterCircleListVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false, the parent only shapes the layout params and the caller must add
    // the view itself.
    return ViewDataBinding.<AdapterCircleListVideoBinding>inflateInternal(inflater, R.layout.adapter_circle_list_video, parent, attachToParent, component);
  }

  @NonNull
  public static AdapterCircleListVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent, so the root is built without layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterCircleListVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned root is detached, and the caller must place it.
    return ViewDataBinding.<AdapterCircleListVideoBinding>inflateInternal(inflater, R.layout.adapter_circle_list_video, null, false, component);
  }

  public static AdapterCircleListVideoBinding bind(@NonNull View view) {
    // Falls back to the default component, as inflate does.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterCircleListVideoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The parent bind returns a general binding, so the cast holds only for a view inflated from
    // this same layout id.
    return (AdapterCircleListVideoBinding)bind(component, view, R.layout.adapter_circle_list_video);
  }
}
