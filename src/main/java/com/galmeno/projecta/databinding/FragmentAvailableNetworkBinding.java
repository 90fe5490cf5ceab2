/*
 * Binds the available-network fragment: a LinearLayout root containing a SwipeRefreshLayout and
 * three included sub-layouts, each wrapped in its own binding (empty-state message, network list
 * and wifi-off view). bind locates each included root by id and hands it straight to that layout's
 * own bind, so the fragment binding owns a tree of child bindings that are all fully resolved.
 * inflate is the usual entry point and runs the same bind.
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

public final class FragmentAvailableNetworkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NoDataToDisplayBinding layoutNoDataToDisplay;

  @NonNull
  public final RecyclerviewAvailableNetworkBinding layoutRecyclerviewAvailableNetwork;

  @NonNull
  public final WifiOffBinding layoutWifiOff;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutForAvailableNetwork;

  private FragmentAvailableNetworkBinding(@NonNull LinearLayout rootView,
      @NonNull NoDataToDisplayBinding layoutNoDataToDisplay,
      @NonNull RecyclerviewAvailableNetworkBinding layoutRecyclerviewAvailableNetwork,
      @NonNull WifiOffBinding layoutWifiOff,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutForAvailableNetwork) {
    this.rootView = rootView;
    this.layoutNoDataToDisplay = layoutNoDataToDisplay;
    this.layoutRecyclerviewAvailableNetwork = layoutRecyclerviewAvailableNetwork;
    this.layoutWifiOff = layoutWifiOff;
    this.swipeRefreshLayoutForAvailableNetwork = swipeRefreshLayoutForAvailableNetwork;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAvailableNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvailableNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent only for layout parameters and returns the new root; attaching
    // afterwards needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_available_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAvailableNetworkBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported by name.
    int id;
    // Lookups run in field order, and each included layout is bound before the next id is
    // searched. A child missing inside an included layout therefore throws from that nested bind
    // with its own id, before later views here are checked.
    missingId: {
      id = R.id.layout_no_data_to_display;
      View layoutNoDataToDisplay = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoDataToDisplay == null) {
        break missingId;
      }
      // NoDataToDisplayBinding.bind requires the included root to be a ConstraintLayout holding
      // its image and message views, as its own checks enforce.
      NoDataToDisplayBinding binding_layoutNoDataToDisplay = NoDataToDisplayBinding.bind(layoutNoDataToDisplay);

      id = R.id.layout_recyclerview_available_network;
      View layoutRecyclerviewAvailableNetwork = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecyclerviewAvailableNetwork == null) {
        break missingId;
      }
      RecyclerviewAvailableNetworkBinding binding_layoutRecyclerviewAvailableNetwork = RecyclerviewAvailableNetworkBinding.bind(layoutRecyclerviewAvailableNetwork);

      id = R.id.layout_wifi_off;
      View layoutWifiOff = ViewBindings.findChildViewById(rootView, id);
      if (layoutWifiOff == null) {
        break missingId;
      }
      WifiOffBinding binding_layoutWifiOff = WifiOffBinding.bind(layoutWifiOff);

      id = R.id.swipeRefreshLayout_for_available_network;
      SwipeRefreshLayout swipeRefreshLayoutForAvailableNetwork = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayoutForAvailableNetwork == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; the three child bindings and the refresh
      // layout are passed in field order.
      return new FragmentAvailableNetworkBinding((LinearLayout) rootView,
          binding_layoutNoDataToDisplay, binding_layoutRecyclerviewAvailableNetwork,
          binding_layoutWifiOff, swipeRefreshLayoutForAvailableNetwork);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
