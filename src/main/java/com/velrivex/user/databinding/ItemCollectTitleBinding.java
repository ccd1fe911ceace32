/*
 * Wraps the item_collect_title layout, whose LinearLayout root contains four TextViews held as
 * Location, Voice, tvMedio and tvText. inflate builds the tree and hands it to bind. bind looks
 * the four ids up in that order and either returns a complete instance or throws, naming the first
 * id it could not find.
 */
package com.velrivex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.user.R;

public final class ItemCollectTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView Location;

  @NonNull
  public final TextView Voice;

  @NonNull
  public final TextView tvMedio;

  @NonNull
  public final TextView tvText;

  private ItemCollectTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView Location,
      @NonNull TextView Voice, @NonNull TextView tvMedio, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.Location = Location;
    this.Voice = Voice;
    this.tvMedio = tvMedio;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params; attaching happens in the next step, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_collect_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectTitleBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id in "id".
    int id;
    // id is set before each lookup so that after a break it still names the missing view; the
    // return inside is reached only when all four lookups succeed.
    missingId: {
      id = R.id.Location;
      TextView Location = ViewBindings.findChildViewById(rootView, id);
      if (Location == null) {
        break missingId;
      }

      id = R.id.Voice;
      TextView Voice = ViewBindings.findChildViewById(rootView, id);
      if (Voice == null) {
        break missingId;
      }

      id = R.id.tvMedio;
      TextView tvMedio = ViewBindings.findChildViewById(rootView, id);
      if (tvMedio == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // This cast requires the layout root to be a LinearLayout.
      return new ItemCollectTitleBinding((LinearLayout) rootView, Location, Voice, tvMedio, tvText);
    }
    // Example: if Voice is absent, the Location lookup succeeds, id becomes R.id.Voice, and the
    // message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
