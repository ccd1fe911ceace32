/*
 * Gives typed access to the two views of the activity_player_video layout, a LinearLayout and a
 * MyNormalGSYVideoPlayer. Callers get an instance from an inflate overload, which builds the view
 * tree from the layout, or from bind, which wraps a tree that already exists. Both paths end in
 * the ViewDataBinding helpers with the same layout id and return the binding created for this
 * layout, cast to this type. The fields are final and set once in the constructor, so they stay
 * tied to the tree they were read from.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velrivex.user.R;
import com.common.lib.view.MyNormalGSYVideoPlayer;

public abstract class ActivityPlayerVideoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llvideo;

  @NonNull
  public final MyNormalGSYVideoPlayer videoPlayer;

  protected ActivityPlayerVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llvideo, MyNormalGSYVideoPlayer videoPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llvideo = llvideo;
    this.videoPlayer = videoPlayer;
  }

  @NonNull
  public static ActivityPlayerVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component held by DataBindingUtil, which may be null; attachToRoot
    // decides whether the new tree is added to root or root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlayerVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPlayerVideoBinding>inflateInternal(inflater, R.layout.activity_player_video, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPlayerVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root's layout_ attributes are not applied and the
    // caller must add the returned root to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlayerVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPlayerVideoBinding>inflateInternal(inflater, R.layout.activity_player_video, null, false, component);
  }

  /**
   * The view is expected to be the root inflated from activity_player_video.
   */
  public static ActivityPlayerVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPlayerVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPlayerVideoBinding)bind(component, view, R.layout.activity_player_video);
  }
}
