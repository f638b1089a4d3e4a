/*
 * Wraps the intro5 layout, exposing its RelativeLayout root and the Button with ID ignorebattery.
 * inflate builds the view and passes it to bind, which looks ignorebattery up and throws if it is
 * missing, so a returned binding never has a null button.
 */
package com.pk.bingwallpaperpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pk.bingwallpaperpro.R;

public final class Intro5Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button ignorebattery;

  private Intro5Binding(@NonNull RelativeLayout rootView, @NonNull Button ignorebattery) {
    this.rootView = rootView;
    this.ignorebattery = ignorebattery;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Intro5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Intro5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only lends layout params here, and false makes inflate return the new root. When
    // attachToParent is true the root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.intro5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Intro5Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so that the break leaves it naming the missing view for the
      // message below.
      id = R.id.ignorebattery;
      Button ignorebattery = ViewBindings.findChildViewById(rootView, id);
      if (ignorebattery == null) {
        break missingId;
      }

      return new Intro5Binding((RelativeLayout) rootView, ignorebattery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
