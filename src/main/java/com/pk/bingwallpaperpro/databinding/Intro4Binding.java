/*
 * Wraps the intro4 layout, whose RelativeLayout root is the only view it exposes. Both inflate
 * overloads feed the new view to bind, which null-checks and casts it.
 */
package com.pk.bingwallpaperpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pk.bingwallpaperpro.R;

public final class Intro4Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private Intro4Binding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Intro4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Intro4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false returns the inflated root for bind instead of parent, while parent still provides
    // layout params. attachToParent true relies on a non-null parent for addView.
    View root = inflater.inflate(R.layout.intro4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Intro4Binding bind(@NonNull View rootView) {
    // A null root is rejected here with a NullPointerException named rootView, since @NonNull
    // alone does not enforce this.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new Intro4Binding((RelativeLayout) rootView);
  }
}
