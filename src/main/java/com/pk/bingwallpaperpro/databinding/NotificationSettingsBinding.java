/*
 * Wraps the notification_settings layout, exposing its LinearLayout root and eight child views as
 * public final fields: two Switch, two CheckBox and four TextView. Both inflate overloads inflate
 * the layout and end in bind, which looks each child up by ID in a fixed order and builds the
 * binding only once all eight are found. A missing child stops the lookup at once and is reported
 * by resource name, so no instance exists with a null field.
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

public final class NotificationSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch pushnotification;

  @NonNull
  public final TextView pushnotificationtext;

  @NonNull
  public final CheckBox toasthomescreen;

  @NonNull
  public final TextView toasthomeupdate;

  @NonNull
  public final TextView toastlockupdate;

  @NonNull
  public final Switch toastnotification;

  @NonNull
  public final TextView toastnotificationtext;

  @NonNull
  public final CheckBox toastwalldown;

  private NotificationSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull Switch pushnotification, @NonNull TextView pushnotificationtext,
      @NonNull CheckBox toasthomescreen, @NonNull TextView toasthomeupdate,
      @NonNull TextView toastlockupdate, @NonNull Switch toastnotification,
      @NonNull TextView toastnotificationtext, @NonNull CheckBox toastwalldown) {
    this.rootView = rootView;
    this.pushnotification = pushnotification;
    this.pushnotificationtext = pushnotificationtext;
    this.toasthomescreen = toasthomescreen;
    this.toasthomeupdate = toasthomeupdate;
    this.toastlockupdate = toastlockupdate;
    this.toastnotification = toastnotification;
    this.toastnotificationtext = toastnotificationtext;
    this.toastwalldown = toastwalldown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root parent-based layout params yet returns the root
    // itself for bind. attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.notification_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationSettingsBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so after a break it names the first child
    // that was not found.
    int id;
    // The labeled block lets any failed lookup jump past the constructor straight to the error
    // path. For example, if toasthomeupdate is absent, the first three lookups succeed, the break
    // leaves id as R.id.toasthomeupdate, and the remaining four are never searched.
    missingId: {
      id = R.id.pushnotification;
      Switch pushnotification = ViewBindings.findChildViewById(rootView, id);
      if (pushnotification == null) {
        break missingId;
      }

      id = R.id.pushnotificationtext;
      TextView pushnotificationtext = ViewBindings.findChildViewById(rootView, id);
      if (pushnotificationtext == null) {
        break missingId;
      }

      id = R.id.toasthomescreen;
      CheckBox toasthomescreen = ViewBindings.findChildViewById(rootView, id);
      if (toasthomescreen == null) {
        break missingId;
      }

      id = R.id.toasthomeupdate;
      TextView toasthomeupdate = ViewBindings.findChildViewById(rootView, id);
      if (toasthomeupdate == null) {
        break missingId;
      }

      id = R.id.toastlockupdate;
      TextView toastlockupdate = ViewBindings.findChildViewById(rootView, id);
      if (toastlockupdate == null) {
        break missingId;
      }

      id = R.id.toastnotification;
      Switch toastnotification = ViewBindings.findChildViewById(rootView, id);
      if (toastnotification == null) {
        break missingId;
      }

      id = R.id.toastnotificationtext;
      TextView toastnotificationtext = ViewBindings.findChildViewById(rootView, id);
      if (toastnotificationtext == null) {
        break missingId;
      }

      id = R.id.toastwalldown;
      CheckBox toastwalldown = ViewBindings.findChildViewById(rootView, id);
      if (toastwalldown == null) {
        break missingId;
      }

      // The cast of rootView to LinearLayout throws ClassCastException if the layout root is
      // another type.
      return new NotificationSettingsBinding((LinearLayout) rootView, pushnotification,
          pushnotificationtext, toasthomescreen, toasthomeupdate, toastlockupdate, toastnotification,
          toastnotificationtext, toastwalldown);
    }
    // getResourceName turns the numeric ID into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
