/*
 * Binds the home screen layout: an app bar, a ViewPager container, a floating button, tabs and a
 * toolbar, under a CoordinatorLayout root. Callers either inflate through one of the overloads,
 * which route to bind, or call bind on an existing tree. bind resolves five children by id,
 * stopping at the first absent one and throwing with its resource name. The root itself is exposed
 * twice, through getRoot and through myRootLayoutFromHomeActivity.
 */
package com.galmeno.projecta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.galmeno.projecta.R;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarHomeActivity;

  @NonNull
  public final ViewPager container;

  @NonNull
  public final FloatingActionButton floatingActionButtonAddNetworkWithLink;

  /**
   * Filled from the root by a cast, not by a lookup, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final CoordinatorLayout myRootLayoutFromHomeActivity;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbarHomeActivity;

  /**
   * Only bind calls this, after checking that none of the five looked-up views is null.
   */
  private ActivityHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarHomeActivity, @NonNull ViewPager container,
      @NonNull FloatingActionButton floatingActionButtonAddNetworkWithLink,
      @NonNull CoordinatorLayout myRootLayoutFromHomeActivity, @NonNull TabLayout tabs,
      @NonNull Toolbar toolbarHomeActivity) {
    this.rootView = rootView;
    this.appBarHomeActivity = appBarHomeActivity;
    this.container = container;
    this.floatingActionButtonAddNetworkWithLink = floatingActionButtonAddNetworkWithLink;
    this.myRootLayoutFromHomeActivity = myRootLayoutFromHomeActivity;
    this.tabs = tabs;
    this.toolbarHomeActivity = toolbarHomeActivity;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root. The parent still supplies layout params,
    // and addView below attaches when asked.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.app_bar_home_activity;
      AppBarLayout appBarHomeActivity = ViewBindings.findChildViewById(rootView, id);
      if (appBarHomeActivity == null) {
        break missingId;
      }

      id = R.id.container;
      ViewPager container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.floatingActionButton_addNetworkWithLink;
      FloatingActionButton floatingActionButtonAddNetworkWithLink = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButtonAddNetworkWithLink == null) {
        break missingId;
      }

      // Taken by a cast because the lookups search below the root and would not return it. Both
      // this cast and the one at the constructor call require a CoordinatorLayout root.
      CoordinatorLayout myRootLayoutFromHomeActivity = (CoordinatorLayout) rootView;

      id = R.id.tabs;
      // Failures after the cast still report the right id, because id is reassigned before each
      // lookup.
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar_home_activity;
      Toolbar toolbarHomeActivity = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHomeActivity == null) {
        break missingId;
      }

      return new ActivityHomeBinding((CoordinatorLayout) rootView, appBarHomeActivity, container,
          floatingActionButtonAddNetworkWithLink, myRootLayoutFromHomeActivity, tabs,
          toolbarHomeActivity);
    }
    // Only reached through break, with id holding the id of the first failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
