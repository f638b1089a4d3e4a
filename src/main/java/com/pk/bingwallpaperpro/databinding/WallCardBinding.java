/*
 * Wraps the wall_card layout, exposing its LinearLayout root, a TextView infoText, a LinearLayout
 * infoTextWrapper and an ImageView wallIm. inflate creates the view and bind looks the three
 * children up by ID, throwing on the first one absent, so every instance holds all three.
 */
package com.pk.bingwallpaperpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pk.bingwallpaperpro.R;

public final class WallCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final LinearLayout infoTextWrapper;

  @NonNull
  public final ImageView wallIm;

  private WallCardBinding(@NonNull LinearLayout rootView, @NonNull TextView infoText,
      @NonNull LinearLayout infoTextWrapper, @NonNull ImageView wallIm) {
    this.rootView = rootView;
    this.infoText = infoText;
    this.infoTextWrapper = infoTextWrapper;
    this.wallIm = wallIm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WallCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WallCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false takes layout params from parent but returns the card root for
    // bind. Attaching is manual, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.wall_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WallCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup, so if wall_im alone is missing, the break leaves id as
      // R.id.wall_im after info_text and info_text_wrapper were found.
      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.info_text_wrapper;
      LinearLayout infoTextWrapper = ViewBindings.findChildViewById(rootView, id);
      if (infoTextWrapper == null) {
        break missingId;
      }

      id = R.id.wall_im;
      ImageView wallIm = ViewBindings.findChildViewById(rootView, id);
      if (wallIm == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new WallCardBinding((LinearLayout) rootView, infoText, infoTextWrapper, wallIm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
