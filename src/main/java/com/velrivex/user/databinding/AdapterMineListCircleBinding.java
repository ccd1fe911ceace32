/*
 * Binds the date views of the adapter_mine_list_circle layout under a RelativeLayout root. These
 * are a FrameLayout, a RelativeLayout, four TextViews for the day, month, today and year parts,
 * and a RecyclerView. The inflate methods feed a freshly built tree to bind. bind checks the seven
 * children in a fixed order and either returns a binding with all of them or throws naming the
 * first one missing.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.user.R;

public final class AdapterMineListCircleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fltime;

  @NonNull
  public final RelativeLayout rltime;

  @NonNull
  public final RecyclerView rlview;

  @NonNull
  public final TextView tvday;

  @NonNull
  public final TextView tvmonth;

  @NonNull
  public final TextView tvtoday;

  @NonNull
  public final TextView tvyeary;

  /**
   * Only bind calls this, after all seven children were found, so each field is set once and is
   * non-null. The parameter order must match the lookup order in bind, or same-typed views such as
   * the four TextViews would land in the wrong fields.
   */
  private AdapterMineListCircleBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fltime, @NonNull RelativeLayout rltime, @NonNull RecyclerView rlview,
      @NonNull TextView tvday, @NonNull TextView tvmonth, @NonNull TextView tvtoday,
      @NonNull TextView tvyeary) {
    this.rootView = rootView;
    this.fltime = fltime;
    this.rltime = rltime;
    this.rlview = rlview;
    this.tvday = tvday;
    this.tvmonth = tvmonth;
    this.tvtoday = tvtoday;
    this.tvyeary = tvyeary;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMineListCircleBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is left unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMineListCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater and done by addView below, which throws when
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.adapter_mine_list_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMineListCircleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup updates id first, so when, for example, tvmonth is absent, the break leaves id
    // at R.id.tvmonth and only that view is reported, even if later ones are missing too.
    missingId: {
      id = R.id.fltime;
      FrameLayout fltime = ViewBindings.findChildViewById(rootView, id);
      if (fltime == null) {
        break missingId;
      }

      id = R.id.rltime;
      RelativeLayout rltime = ViewBindings.findChildViewById(rootView, id);
      if (rltime == null) {
        break missingId;
      }

      id = R.id.rlview;
      RecyclerView rlview = ViewBindings.findChildViewById(rootView, id);
      if (rlview == null) {
        break missingId;
      }

      id = R.id.tvday;
      TextView tvday = ViewBindings.findChildViewById(rootView, id);
      if (tvday == null) {
        break missingId;
      }

      id = R.id.tvmonth;
      TextView tvmonth = ViewBindings.findChildViewById(rootView, id);
      if (tvmonth == null) {
        break missingId;
      }

      id = R.id.tvtoday;
      TextView tvtoday = ViewBindings.findChildViewById(rootView, id);
      if (tvtoday == null) {
        break missingId;
      }

      id = R.id.tvyeary;
      TextView tvyeary = ViewBindings.findChildViewById(rootView, id);
      if (tvyeary == null) {
        break missingId;
      }

      // The root cast is checked only after every child was found; a non-RelativeLayout root
      // throws ClassCastException here.
      return new AdapterMineListCircleBinding((RelativeLayout) rootView, fltime, rltime, rlview,
          tvday, tvmonth, tvtoday, tvyeary);
    }
    // The numeric id still set from the failed lookup is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
