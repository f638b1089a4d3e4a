/*
 * Binds the content_main_home layout, a RelativeLayout holding a RecyclerView and two progress
 * bars, and exposes each as a final field. bind looks up bottom_progress, my_recycler_view and
 * progress in that order and builds the instance only when all three are found. Otherwise it
 * throws a NullPointerException that carries the first missing ID's resource name.
 */
package com.pk.bingwallpaperpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pk.bingwallpaperpro.R;

public final class ContentMainHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar bottomProgress;

  @NonNull
  public final RecyclerView myRecyclerView;

  @NonNull
  public final ProgressBar progress;

  private ContentMainHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar bottomProgress, @NonNull RecyclerView myRecyclerView,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.bottomProgress = bottomProgress;
    this.myRecyclerView = myRecyclerView;
    this.progress = progress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below so inflate returns the root itself rather than the
    // parent, which keeps bind's root cast valid.
    View root = inflater.inflate(R.layout.content_main_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Both progress bars are required: a layout without bottom_progress stops binding here,
      // before the recycler view is even searched.
      id = R.id.bottom_progress;
      ProgressBar bottomProgress = ViewBindings.findChildViewById(rootView, id);
      if (bottomProgress == null) {
        break missingId;
      }

      id = R.id.my_recycler_view;
      RecyclerView myRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (myRecyclerView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The RelativeLayout cast is not checked at compile time and fails with ClassCastException
      // if the layout root has another type.
      return new ContentMainHomeBinding((RelativeLayout) rootView, bottomProgress, myRecyclerView,
          progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
