/*
 * Wraps one recyclerview_saved_network view tree whose single required child is a RecyclerView.
 * inflate creates the layout and hands it to bind, which finds that child by id and constructs the
 * binding only if it exists.
 */
package com.galmeno.projecta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galmeno.projecta.R;

/**
 * {@link ViewBinding} for the {@code recyclerview_saved_network} layout.
 */
public final class RecyclerviewSavedNetworkBinding implements ViewBinding {
  /**
   * The root view of the binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A non-{@code @Nullable} view with id {@code recyclerview_saved_network}.
   */
  @NonNull
  public final RecyclerView recyclerviewSavedNetwork;

  /**
   * Only bind reaches this, after the RecyclerView lookup has succeeded.
   */
  private RecyclerviewSavedNetworkBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerviewSavedNetwork) {
    this.rootView = rootView;
    this.recyclerviewSavedNetwork = recyclerviewSavedNetwork;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewSavedNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, the root is returned detached and the caller adds it. With true,
   * addView attaches it, and parent must be non-null.
   */
  @NonNull
  public static RecyclerviewSavedNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recyclerview_saved_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, or the cast in the constructor call throws
   * ClassCastException.
   */
  @NonNull
  public static RecyclerviewSavedNetworkBinding bind(@NonNull View rootView) {
    // On a missing child, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.recyclerview_saved_network;
      RecyclerView recyclerviewSavedNetwork = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewSavedNetwork == null) {
        break missingId;
      }

      return new RecyclerviewSavedNetworkBinding((ConstraintLayout) rootView,
          recyclerviewSavedNetwork);
    }
    // With only one lookup, a failure here always names recyclerview_saved_network, as an
    // id/recyclerview_saved_network resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
