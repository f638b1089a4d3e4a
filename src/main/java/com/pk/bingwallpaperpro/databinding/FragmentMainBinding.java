/*
 * Binds the fragment_main layout, whose root is a MyViewPager exposed both through getRoot and
 * through the container field. bind needs no ID lookups, only a null check and a cast.
 */
package com.pk.bingwallpaperpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pk.bingwallpaperpro.R;
import com.pk.bingwallpaperpro.livewallpaper.MyViewPager;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final MyViewPager rootView;

  @NonNull
  public final MyViewPager container;

  private FragmentMainBinding(@NonNull MyViewPager rootView, @NonNull MyViewPager container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public MyViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // The check is explicit because @NonNull is only an annotation; a null root fails here with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // container is the root itself, so both fields always refer to the same MyViewPager; a root of
    // another type throws ClassCastException here.
    MyViewPager container = (MyViewPager) rootView;

    return new FragmentMainBinding((MyViewPager) rootView, container);
  }
}
