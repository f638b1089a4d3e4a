/*
 * Wraps the autoupdate layout under a LinearLayout root and exposes one Switch plus check boxes
 * and text views for home, lock, legacy and Wi-Fi as non-null public fields. inflate builds the
 * view tree and hands it to bind, which resolves ten children in a fixed order. The constructor
 * runs only after every lookup succeeds, so a partly bound instance cannot exist. When a child is
 * absent, the ID of that first failure is turned into its resource name and thrown inside a
 * NullPointerException.
 */
package com.pk.bingwallpaperpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pk.bingwallpaperpro.R;

public final class AutoupdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch autoupdatewallpaper;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final CheckBox homescreen;

  @NonNull
  public final TextView homeupdate;

  @NonNull
  public final CheckBox legacyscreen;

  @NonNull
  public final TextView legacyupdate;

  @NonNull
  public final CheckBox lockscreen;

  @NonNull
  public final TextView lockupdate;

  @NonNull
  public final CheckBox overwifi;

  @NonNull
  public final TextView overwifitext;

  private AutoupdateBinding(@NonNull LinearLayout rootView,
      @NonNull Switch autoupdatewallpaper, @NonNull TextView firstText,
      @NonNull CheckBox homescreen, @NonNull TextView homeupdate, @NonNull CheckBox legacyscreen,
      @NonNull TextView legacyupdate, @NonNull CheckBox lockscreen, @NonNull TextView lockupdate,
      @NonNull CheckBox overwifi, @NonNull TextView overwifitext) {
    this.rootView = rootView;
    this.autoupdatewallpaper = autoupdatewallpaper;
    this.firstText = firstText;
    this.homescreen = homescreen;
    this.homeupdate = homeupdate;
    this.legacyscreen = legacyscreen;
    this.legacyupdate = legacyupdate;
    this.lockscreen = lockscreen;
    this.lockupdate = lockupdate;
    this.overwifi = overwifi;
    this.overwifitext = overwifitext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoupdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so nothing is attached and no container layout params
    // apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoupdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root itself, which bind needs, while the
    // optional parent still sets its layout params.
    View root = inflater.inflate(R.layout.autoupdate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoupdateBinding bind(@NonNull View rootView) {
    // id is declared outside the block so the error path can read whichever lookup failed last.
    int id;
    missingId: {
      id = R.id.autoupdatewallpaper;
      Switch autoupdatewallpaper = ViewBindings.findChildViewById(rootView, id);
      if (autoupdatewallpaper == null) {
        break missingId;
      }

      id = R.id.first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      // Suppose autoupdatewallpaper and first_text are found but homescreen is absent. The break
      // below leaves id as R.id.homescreen, so the exception names that resource and the remaining
      // seven lookups never run.
      id = R.id.homescreen;
      CheckBox homescreen = ViewBindings.findChildViewById(rootView, id);
      if (homescreen == null) {
        break missingId;
      }

      id = R.id.homeupdate;
      TextView homeupdate = ViewBindings.findChildViewById(rootView, id);
      if (homeupdate == null) {
        break missingId;
      }

      id = R.id.legacyscreen;
      CheckBox legacyscreen = ViewBindings.findChildViewById(rootView, id);
      if (legacyscreen == null) {
        break missingId;
      }

      id = R.id.legacyupdate;
      TextView legacyupdate = ViewBindings.findChildViewById(rootView, id);
      if (legacyupdate == null) {
        break missingId;
      }

      id = R.id.lockscreen;
      CheckBox lockscreen = ViewBindings.findChildViewById(rootView, id);
      if (lockscreen == null) {
        break missingId;
      }

      id = R.id.lockupdate;
      TextView lockupdate = ViewBindings.findChildViewById(rootView, id);
      if (lockupdate == null) {
        break missingId;
      }

      id = R.id.overwifi;
      CheckBox overwifi = ViewBindings.findChildViewById(rootView, id);
      if (overwifi == null) {
        break missingId;
      }

      id = R.id.overwifitext;
      TextView overwifitext = ViewBindings.findChildViewById(rootView, id);
      if (overwifitext == null) {
        break missingId;
      }

      // Reaching this line proves all ten views exist; the root cast fails with ClassCastException
      // if the layout root is not a LinearLayout.
      return new AutoupdateBinding((LinearLayout) rootView, autoupdatewallpaper, firstText,
          homescreen, homeupdate, legacyscreen, legacyupdate, lockscreen, lockupdate, overwifi,
          overwifitext);
    }
    // getResourceName turns the numeric ID into its package:type/name form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
