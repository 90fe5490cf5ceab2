/*
 * Binds the available-network list layout, a ConstraintLayout wrapping a single RecyclerView.
 * FragmentAvailableNetworkBinding binds it from its included root, and inflate serves standalone
 * use. Either way, bind confirms the RecyclerView is present before the instance is made, so the
 * field is never null.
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

public final class RecyclerviewAvailableNetworkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerviewAvailableNetwork;

  private RecyclerviewAvailableNetworkBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerviewAvailableNetwork) {
    this.rootView = rootView;
    this.recyclerviewAvailableNetwork = recyclerviewAvailableNetwork;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewAvailableNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewAvailableNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives the root parent's layout parameters
    // and returns the root itself. Attaching is then done by hand, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.recyclerview_available_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewAvailableNetworkBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported by name.
    int id;
    // With a single lookup, any failure names recyclerview_available_network, in a message of the
    // form "Missing required view with ID: package:id/recyclerview_available_network".
    missingId: {
      id = R.id.recyclerview_available_network;
      RecyclerView recyclerviewAvailableNetwork = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewAvailableNetwork == null) {
        break missingId;
      }

      return new RecyclerviewAvailableNetworkBinding((ConstraintLayout) rootView,
          recyclerviewAvailableNetwork);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
