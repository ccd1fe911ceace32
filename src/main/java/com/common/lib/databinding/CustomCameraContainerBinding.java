/*
 * Binds the custom_camera_container layout into an existing parent, exposing the camera surface
 * view, the focus image view and the zoom SeekBar. Unlike the bindings that create a standalone
 * tree, inflate adds the layout content directly into parent and then binds parent itself, so
 * getRoot returns the caller's ViewGroup. bind checks the three children in order and throws
 * naming the first absent one.
 */
package com.common.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.R;
import com.common.lib.camera.view.CameraGLSurfaceView;
import com.common.lib.camera.view.FocusImageView;

public final class CustomCameraContainerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CameraGLSurfaceView cameraView;

  @NonNull
  public final FocusImageView focusImageView;

  @NonNull
  public final SeekBar zoomSeekBar;

  private CustomCameraContainerBinding(@NonNull View rootView,
      @NonNull CameraGLSurfaceView cameraView, @NonNull FocusImageView focusImageView,
      @NonNull SeekBar zoomSeekBar) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.focusImageView = focusImageView;
    this.zoomSeekBar = zoomSeekBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomCameraContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail with the message "parent" before any inflation,
    // even though the parameter is annotated non-null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, which is why bind searches
    // parent afterwards rather than the returned view.
    inflater.inflate(R.layout.custom_camera_container, parent);
    return bind(parent);
  }

  @NonNull
  public static CustomCameraContainerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cameraView;
      CameraGLSurfaceView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.focusImageView;
      FocusImageView focusImageView = ViewBindings.findChildViewById(rootView, id);
      if (focusImageView == null) {
        break missingId;
      }

      id = R.id.zoomSeekBar;
      SeekBar zoomSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (zoomSeekBar == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View type can serve as the root here.
      return new CustomCameraContainerBinding(rootView, cameraView, focusImageView, zoomSeekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
