/*
 * Exposes the downloads layout's two Switch controls, allregiondownload and autodownload, and
 * their matching TextViews under a LinearLayout root. The inflate overloads pass the inflated tree
 * to bind, which finds the four children in order. bind returns an instance only when none is
 * missing and otherwise throws a NullPointerException with the missing view's resource name.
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

public final class DownloadsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch allregiondownload;

  @NonNull
  public final TextView allregiondownloadtext;

  @NonNull
  public final Switch autodownload;

  @NonNull
  public final TextView autodownloadtext;

  private DownloadsBinding(@NonNull LinearLayout rootView,
      @NonNull Switch allregiondownload, @NonNull TextView allregiondownloadtext,
      @NonNull Switch autodownload, @NonNull TextView autodownloadtext) {
    this.rootView = rootView;
    this.allregiondownload = allregiondownload;
    this.allregiondownloadtext = allregiondownloadtext;
    this.autodownload = autodownload;
    this.autodownloadtext = autodownloadtext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, leaving the caller to add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the returned view is the layout root. When attachToParent
    // is true the root is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.downloads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.allregiondownload;
      Switch allregiondownload = ViewBindings.findChildViewById(rootView, id);
      if (allregiondownload == null) {
        break missingId;
      }

      id = R.id.allregiondownloadtext;
      TextView allregiondownloadtext = ViewBindings.findChildViewById(rootView, id);
      if (allregiondownloadtext == null) {
        break missingId;
      }

      // Searching stops at the first gap: if allregiondownloadtext is absent, autodownload is
      // never looked up and the message names allregiondownloadtext.
      id = R.id.autodownload;
      Switch autodownload = ViewBindings.findChildViewById(rootView, id);
      if (autodownload == null) {
        break missingId;
      }

      id = R.id.autodownloadtext;
      TextView autodownloadtext = ViewBindings.findChildViewById(rootView, id);
      if (autodownloadtext == null) {
        break missingId;
      }

      // Only reached with all four views found, and the root must be a LinearLayout for the cast
      // to succeed.
      return new DownloadsBinding((LinearLayout) rootView, allregiondownload,
          allregiondownloadtext, autodownload, autodownloadtext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
