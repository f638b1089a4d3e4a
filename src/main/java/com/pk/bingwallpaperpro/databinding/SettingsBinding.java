/*
 * Wraps the settings layout, exposing its LinearLayout root plus an ImageView back, a LinearLayout
 * setList, a Toolbar toolbar and an AppBarLayout topbar. inflate builds the view and bind looks up
 * the four children in order, so a returned binding always holds all of them non-null.
 */
package com.pk.bingwallpaperpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.pk.bingwallpaperpro.R;

public final class SettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout setList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout topbar;

  private SettingsBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout setList, @NonNull Toolbar toolbar, @NonNull AppBarLayout topbar) {
    this.rootView = rootView;
    this.back = back;
    this.setList = setList;
    this.toolbar = toolbar;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false makes inflate return the new root while parent only supplies layout params. When
    // attachToParent is true the root is added manually, so parent must not be null.
    View root = inflater.inflate(R.layout.settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id assignment comes before its lookup, so a break leaves id on the missing view. If
      // back is found but set_list is not, the error names set_list, and toolbar and topbar are
      // not searched.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.set_list;
      LinearLayout setList = ViewBindings.findChildViewById(rootView, id);
      if (setList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topbar;
      AppBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      return new SettingsBinding((LinearLayout) rootView, back, setList, toolbar, topbar);
    }
    // The resource name of the missing ID, not its number, goes into the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
