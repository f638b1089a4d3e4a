/*
 * Wraps the smart_portrait layout, exposing its LinearLayout root and eight children as public
 * final fields: four Switch and four TextView. Both inflate overloads end in bind, which resolves
 * every child by ID in a fixed order and constructs the binding only when all are found, so no
 * field is ever null. The first missing child aborts the rest and is reported by its resource
 * name.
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

public final class SmartPortraitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView maxres;

  @NonNull
  public final Switch maxresswitch;

  @NonNull
  public final Switch portrait;

  @NonNull
  public final TextView portraittext;

  @NonNull
  public final TextView showportrait;

  @NonNull
  public final Switch showportraitswitch;

  @NonNull
  public final Switch smartupdate;

  @NonNull
  public final TextView smartupdatetext;

  private SmartPortraitBinding(@NonNull LinearLayout rootView, @NonNull TextView maxres,
      @NonNull Switch maxresswitch, @NonNull Switch portrait, @NonNull TextView portraittext,
      @NonNull TextView showportrait, @NonNull Switch showportraitswitch,
      @NonNull Switch smartupdate, @NonNull TextView smartupdatetext) {
    this.rootView = rootView;
    this.maxres = maxres;
    this.maxresswitch = maxresswitch;
    this.portrait = portrait;
    this.portraittext = portraittext;
    this.showportrait = showportrait;
    this.showportraitswitch = showportraitswitch;
    this.smartupdate = smartupdate;
    this.smartupdatetext = smartupdatetext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root rather than parent, while parent still gives it layout
    // params. Because addView is called afterwards, attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.smart_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartPortraitBinding bind(@NonNull View rootView) {
    // id tracks the lookup underway and is read only on the error path after the labeled block.
    int id;
    // Breaking out of missingId skips the constructor. For instance, if showportrait is not found,
    // maxres through portraittext are already resolved, id equals R.id.showportrait, and the last
    // three lookups never run.
    missingId: {
      id = R.id.maxres;
      TextView maxres = ViewBindings.findChildViewById(rootView, id);
      if (maxres == null) {
        break missingId;
      }

      id = R.id.maxresswitch;
      Switch maxresswitch = ViewBindings.findChildViewById(rootView, id);
      if (maxresswitch == null) {
        break missingId;
      }

      id = R.id.portrait;
      Switch portrait = ViewBindings.findChildViewById(rootView, id);
      if (portrait == null) {
        break missingId;
      }

      id = R.id.portraittext;
      TextView portraittext = ViewBindings.findChildViewById(rootView, id);
      if (portraittext == null) {
        break missingId;
      }

      id = R.id.showportrait;
      TextView showportrait = ViewBindings.findChildViewById(rootView, id);
      if (showportrait == null) {
        break missingId;
      }

      id = R.id.showportraitswitch;
      Switch showportraitswitch = ViewBindings.findChildViewById(rootView, id);
      if (showportraitswitch == null) {
        break missingId;
      }

      id = R.id.smartupdate;
      Switch smartupdate = ViewBindings.findChildViewById(rootView, id);
      if (smartupdate == null) {
        break missingId;
      }

      id = R.id.smartupdatetext;
      TextView smartupdatetext = ViewBindings.findChildViewById(rootView, id);
      if (smartupdatetext == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout here, so a root of any other type throws
      // ClassCastException.
      return new SmartPortraitBinding((LinearLayout) rootView, maxres, maxresswitch, portrait,
          portraittext, showportrait, showportraitswitch, smartupdate, smartupdatetext);
    }
    // getResourceName gives the readable name of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
