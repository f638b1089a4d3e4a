/*
 * Gives typed access to the app title text, the clistbtn button and the toolbar inside the
 * app_bar_main_home layout, whose root must be a CoordinatorLayout. inflate builds the view tree,
 * and bind resolves the three children in order. bind throws a NullPointerException naming the
 * first ID it cannot find.
 */
package com.pk.bingwallpaperpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hanks.htextview.evaporate.EvaporateTextView;
import com.pk.bingwallpaperpro.R;

public final class AppBarMainHomeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EvaporateTextView apptitle;

  @NonNull
  public final Button clistbtn;

  @NonNull
  public final Toolbar toolbar;

  private AppBarMainHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EvaporateTextView apptitle, @NonNull Button clistbtn, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.apptitle = apptitle;
    this.clistbtn = clistbtn;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarMainHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarMainHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any parent only shapes the root's layout params here, and attaching happens in the next
    // step, so bind always receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.app_bar_main_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarMainHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in declaration order, which decides which ID is reported when several are
      // absent.
      id = R.id.apptitle;
      EvaporateTextView apptitle = ViewBindings.findChildViewById(rootView, id);
      if (apptitle == null) {
        break missingId;
      }

      id = R.id.clistbtn;
      Button clistbtn = ViewBindings.findChildViewById(rootView, id);
      if (clistbtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast throws ClassCastException if the
      // root view is not a CoordinatorLayout.
      return new AppBarMainHomeBinding((CoordinatorLayout) rootView, apptitle, clistbtn, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
