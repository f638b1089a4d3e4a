/*
 * Binds the fragment_settings layout, a LinearLayout with two check boxes, a Cube view, an
 * introduction text, two seek bars, a tab layout and a toolbar. Both inflate overloads delegate to
 * bind, which resolves all eight children by ID in declaration order. It calls the private
 * constructor only once every lookup has succeeded. Any missing child stops the sequence and is
 * reported by resource name in a NullPointerException, so a caller gets either a fully populated
 * binding or none at all.
 */
package com.pk.bingwallpaperpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.pk.bingwallpaperpro.R;
import com.pk.bingwallpaperpro.livewallpaper.Cube;

/**
 * Construction happens only in bind after all null checks, so code using these fields need not
 * test them for null.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBoxPower;

  @NonNull
  public final CheckBox checkBoxScroll;

  @NonNull
  public final Cube cube;

  @NonNull
  public final TextView introduction;

  @NonNull
  public final SeekBar seekBarDelay;

  @NonNull
  public final SeekBar seekBarRange;

  @NonNull
  public final TabLayout tabLayoutPictureChoose;

  @NonNull
  public final Toolbar toolbar;

  private FragmentSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBoxPower, @NonNull CheckBox checkBoxScroll, @NonNull Cube cube,
      @NonNull TextView introduction, @NonNull SeekBar seekBarDelay, @NonNull SeekBar seekBarRange,
      @NonNull TabLayout tabLayoutPictureChoose, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.checkBoxPower = checkBoxPower;
    this.checkBoxScroll = checkBoxScroll;
    this.cube = cube;
    this.introduction = introduction;
    this.seekBarDelay = seekBarDelay;
    this.seekBarRange = seekBarRange;
    this.tabLayoutPictureChoose = tabLayoutPictureChoose;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the LinearLayout root that bind expects, with the parent
    // only shaping its layout params.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // id always holds the ID most recently searched, which is exactly the one reported if the
    // block is left early.
    int id;
    missingId: {
      id = R.id.checkBoxPower;
      CheckBox checkBoxPower = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxPower == null) {
        break missingId;
      }

      id = R.id.checkBoxScroll;
      CheckBox checkBoxScroll = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxScroll == null) {
        break missingId;
      }

      // Cube is found by ID like the platform widgets, but a view with this ID of another class
      // would fail the implicit cast with ClassCastException rather than return null.
      id = R.id.cube;
      Cube cube = ViewBindings.findChildViewById(rootView, id);
      if (cube == null) {
        break missingId;
      }

      id = R.id.introduction;
      TextView introduction = ViewBindings.findChildViewById(rootView, id);
      if (introduction == null) {
        break missingId;
      }

      id = R.id.seekBarDelay;
      SeekBar seekBarDelay = ViewBindings.findChildViewById(rootView, id);
      if (seekBarDelay == null) {
        break missingId;
      }

      id = R.id.seekBarRange;
      SeekBar seekBarRange = ViewBindings.findChildViewById(rootView, id);
      if (seekBarRange == null) {
        break missingId;
      }

      // If the layout lacks tabLayoutPictureChoose, six lookups succeed and the seventh breaks out
      // with id set to R.id.tabLayoutPictureChoose. The toolbar is then never searched.
      id = R.id.tabLayoutPictureChoose;
      TabLayout tabLayoutPictureChoose = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutPictureChoose == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentSettingsBinding((LinearLayout) rootView, checkBoxPower, checkBoxScroll,
          cube, introduction, seekBarDelay, seekBarRange, tabLayoutPictureChoose, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
