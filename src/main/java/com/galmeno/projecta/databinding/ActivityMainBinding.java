/*
 * Wraps the main layout, whose only bound view is its CoordinatorLayout root. Unlike the other
 * bindings here, bind looks up no children, so it never reports a missing id. It only checks
 * rootView for null and casts it, exposing the same object through getRoot and
 * myRootLayoutFromHomeActivity.
 */
package com.galmeno.projecta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.galmeno.projecta.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout myRootLayoutFromHomeActivity;

  private ActivityMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout myRootLayoutFromHomeActivity) {
    this.rootView = rootView;
    this.myRootLayoutFromHomeActivity = myRootLayoutFromHomeActivity;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Explicit check because a cast lets null through. Without it, a null root would give a
    // binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a CoordinatorLayout throws ClassCastException here.
    CoordinatorLayout myRootLayoutFromHomeActivity = (CoordinatorLayout) rootView;

    return new ActivityMainBinding((CoordinatorLayout) rootView, myRootLayoutFromHomeActivity);
  }
}
