/*
 * Binds the saved-network fragment: a LinearLayout root with a SwipeRefreshLayout and two included
 * sub-layouts, the shared empty-state message and the saved-network list, each wrapped in its own
 * binding. inflate builds the tree and bind resolves every piece in order, binding each included
 * root through its own bind, so an instance always carries complete child bindings.
 */
package com.galmeno.projecta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galmeno.projecta.R;

public final class FragmentSavedNetworkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NoDataToDisplayBinding layoutNoDataToDisplay;

  @NonNull
  public final RecyclerviewSavedNetworkBinding layoutRecyclerviewSavedNetwork;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutForSavedNetwork;

  private FragmentSavedNetworkBinding(@NonNull LinearLayout rootView,
      @NonNull NoDataToDisplayBinding layoutNoDataToDisplay,
      @NonNull RecyclerviewSavedNetworkBinding layoutRecyclerviewSavedNetwork,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutForSavedNetwork) {
    this.rootView = rootView;
    this.layoutNoDataToDisplay = layoutNoDataToDisplay;
    this.layoutRecyclerviewSavedNetwork = layoutRecyclerviewSavedNetwork;
    this.swipeRefreshLayoutForSavedNetwork = swipeRefreshLayoutForSavedNetwork;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSavedNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSavedNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent only for layout parameters; a true attachToParent needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.fragment_saved_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSavedNetworkBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported by name.
    int id;
    // The empty-state layout uses the same id and NoDataToDisplayBinding as the available-network
    // fragment. Lookups stop at the first miss, and a failure inside an included layout surfaces
    // from its nested bind with that nested id.
    missingId: {
      id = R.id.layout_no_data_to_display;
      View layoutNoDataToDisplay = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoDataToDisplay == null) {
        break missingId;
      }
      NoDataToDisplayBinding binding_layoutNoDataToDisplay = NoDataToDisplayBinding.bind(layoutNoDataToDisplay);

      id = R.id.layout_recyclerview_saved_network;
      View layoutRecyclerviewSavedNetwork = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecyclerviewSavedNetwork == null) {
        break missingId;
      }
      RecyclerviewSavedNetworkBinding binding_layoutRecyclerviewSavedNetwork = RecyclerviewSavedNetworkBinding.bind(layoutRecyclerviewSavedNetwork);

      // The refresh layout is looked up last, so a missing one is reported only when both included
      // layouts bound without error.
      id = R.id.swipeRefreshLayout_for_savedNetwork;
      SwipeRefreshLayout swipeRefreshLayoutForSavedNetwork = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayoutForSavedNetwork == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentSavedNetworkBinding((LinearLayout) rootView,
          binding_layoutNoDataToDisplay, binding_layoutRecyclerviewSavedNetwork,
          swipeRefreshLayoutForSavedNetwork);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
