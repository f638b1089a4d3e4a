/*
 * Holds typed references to the back image, set_list container, toolbar and top bar of the
 * activity_trouble_shoot layout. Both inflate overloads end in bind, which finds each required
 * child by ID and constructs the holder only if all four are present. The first one that is absent
 * raises a NullPointerException naming its resource.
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

public final class ActivityTroubleShootBinding implements ViewBinding {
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

  private ActivityTroubleShootBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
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
  public static ActivityTroubleShootBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTroubleShootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the parent only supplies layout params, and the root is added
    // below instead; that step needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_trouble_shoot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTroubleShootBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the ID searched last, so
    // the error names the first missing view. For example, if back exists but set_list does not,
    // the message names set_list.
    missingId: {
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

      return new ActivityTroubleShootBinding((LinearLayout) rootView, back, setList, toolbar,
          topbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
