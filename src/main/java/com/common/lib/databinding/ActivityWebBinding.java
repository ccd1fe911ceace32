/*
 * Binds the activity_web layout, exposing its root LinearLayout, a ProgressBar and a WebView as
 * typed fields. The inflate overloads create the tree and pass it to bind. bind looks up the
 * progress bar first and the web view second, and throws NullPointerException with the resource
 * name of whichever is missing first.
 */
package com.common.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.R;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView: bind assigns it from the root itself rather than from a
   * child lookup.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final WebView webView;

  private ActivityWebBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llParent,
      @NonNull ProgressBar loadingBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.llParent = llParent;
    this.loadingBar = loadingBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so a parent only supplies layout parameters; adding to it happens in
    // the next step when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // No lookup happens for llParent, so it can never trigger the missing-view error; a root
      // that is not a LinearLayout fails here with ClassCastException instead.
      LinearLayout llParent = (LinearLayout) rootView;

      // The order of checks decides the message: if both children are absent, the error names
      // loadingBar, because the block exits at the first null.
      id = R.id.loadingBar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityWebBinding((LinearLayout) rootView, llParent, loadingBar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
