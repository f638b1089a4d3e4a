/*
 * Wraps the wallpaper_effect layout, exposing its LinearLayout root, two Switch fields (applyblur
 * and applydarken) and two TextView fields (applyblurtext and applydarktext). inflate builds the
 * view and bind resolves the four children in a fixed order, creating the binding only when all
 * are found. The first missing one is reported by resource name and the rest are not searched.
 */
package com.pk.bingwallpaperpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pk.bingwallpaperpro.R;

public final class WallpaperEffectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch applyblur;

  @NonNull
  public final TextView applyblurtext;

  @NonNull
  public final Switch applydarken;

  @NonNull
  public final TextView applydarktext;

  private WallpaperEffectBinding(@NonNull LinearLayout rootView, @NonNull Switch applyblur,
      @NonNull TextView applyblurtext, @NonNull Switch applydarken,
      @NonNull TextView applydarktext) {
    this.rootView = rootView;
    this.applyblur = applyblur;
    this.applyblurtext = applyblurtext;
    this.applydarken = applydarken;
    this.applydarktext = applydarktext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WallpaperEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WallpaperEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate hand back the new root while parent supplies its layout params. addView
    // is then called on parent, which must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.wallpaper_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WallpaperEffectBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup means a break leaves it on the missing view. If applydarken is
    // absent, id is R.id.applydarken and applydarktext is never looked up.
    missingId: {
      id = R.id.applyblur;
      Switch applyblur = ViewBindings.findChildViewById(rootView, id);
      if (applyblur == null) {
        break missingId;
      }

      id = R.id.applyblurtext;
      TextView applyblurtext = ViewBindings.findChildViewById(rootView, id);
      if (applyblurtext == null) {
        break missingId;
      }

      id = R.id.applydarken;
      Switch applydarken = ViewBindings.findChildViewById(rootView, id);
      if (applydarken == null) {
        break missingId;
      }

      id = R.id.applydarktext;
      TextView applydarktext = ViewBindings.findChildViewById(rootView, id);
      if (applydarktext == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new WallpaperEffectBinding((LinearLayout) rootView, applyblur, applyblurtext,
          applydarken, applydarktext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
