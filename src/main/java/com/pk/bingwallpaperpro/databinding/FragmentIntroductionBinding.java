/*
 * Gives typed access to the single required button, activate_button, in the fragment_introduction
 * layout under a FrameLayout root. inflate creates the tree and bind resolves the button. bind
 * returns a binding, or throws a NullPointerException naming activate_button when it is absent.
 */
package com.pk.bingwallpaperpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pk.bingwallpaperpro.R;

public final class FragmentIntroductionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button activateButton;

  private FragmentIntroductionBinding(@NonNull FrameLayout rootView,
      @NonNull Button activateButton) {
    this.rootView = rootView;
    this.activateButton = activateButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root keeps default layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_introduction, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntroductionBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the block's break path can only report activate_button.
    missingId: {
      id = R.id.activate_button;
      Button activateButton = ViewBindings.findChildViewById(rootView, id);
      if (activateButton == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the root is not a FrameLayout.
      return new FragmentIntroductionBinding((FrameLayout) rootView, activateButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
