/*
 * Shows the Wi-Fi networks saved on the device as a list, keeps their active and target flags in
 * line with the SSID the device is connected to, and lets the user sync from the server by pulling
 * down. onCreateView builds the views, scopes both view models to this fragment, wires
 * pull-to-refresh and attaches two observers. A change to the shared-network list makes the view
 * model rebuild the saved list for the current SSID. The saved-list observer then fixes the flags
 * and feeds the adapter, or shows an empty-state panel. refreshTab and onResume read fields that
 * are set only in onCreateView, so they must run after it.
 */
package com.galmeno.projecta.fragments

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.galmeno.projecta.R
import com.galmeno.projecta.adapter.WiFiNetworkAdapter
import com.galmeno.projecta.databinding.FragmentSavedNetworkBinding
import com.galmeno.projecta.misc.getActiveWiFiNetworkSSID
import com.galmeno.projecta.misc.isConnectedToNetwork
import com.galmeno.projecta.misc.logInCheck
import com.galmeno.projecta.misc.pickRandomImage
import com.galmeno.projecta.misc.syncAllFromServer
import com.galmeno.projecta.viewmodel.SharedWiFiNetworkViewModel
import com.galmeno.projecta.viewmodel.WiFiNetworkViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

class SavedNetworkFragment: Fragment() {
    private var _binding: FragmentSavedNetworkBinding? = null

    /**
     * Throws NullPointerException if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    private lateinit var myRootView: View
    private lateinit var myContext: Context
    private lateinit var myPackageName: String
    private lateinit var myTextMessage: TextView
    private lateinit var mySwipeToRefreshLayout: SwipeRefreshLayout

    /**
     * Set in onCreateView; refreshTab and onResume read it, so calling them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var myWiFiNetworkViewModel: WiFiNetworkViewModel

    private lateinit var mySharedWiFiNetworkViewModel: SharedWiFiNetworkViewModel

    private lateinit var recyclerView: RecyclerView

    private lateinit var containerNoDataToDisplay: ConstraintLayout

    private lateinit var  mySnackbar: Snackbar

    companion object {
        const val TAG = "SavedNetworkFragment"
    }

    /**
     * The scope runs on the main thread under parentJob, so cancelling it in onDestroy stops every
     * coroutine started in it.
     */
    private val parentJob = Job()
    private val coroutineScope = CoroutineScope(Dispatchers.Main + parentJob)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The anonymous object's enclosingMethod gives the name of the method it sits in, so each
        // lifecycle log names its own method.
        Log.d("MainFunctions", "SavedNetworkFragment: ${object {}.javaClass.enclosingMethod?.name}")

        //Init binding
        _binding = FragmentSavedNetworkBinding.inflate(inflater, container, false)
        val root: View = binding.root

        //Init context
        myContext = requireContext()

        // Check if logged in
        logInCheck(myContext, null)

        // Define divider for RecyclerView
        val dividerItemDecoration = DividerItemDecoration(
            myContext,
            LinearLayoutManager.VERTICAL
        )

        // Define View Model
        myWiFiNetworkViewModel = ViewModelProvider(this)[WiFiNetworkViewModel::class.java]

        // Both view models come from ViewModelProvider(this), so they belong to this fragment and
        // outlive configuration changes.
        mySharedWiFiNetworkViewModel = ViewModelProvider(this)[SharedWiFiNetworkViewModel::class.java]

        // Init
        myRootView = root
        myPackageName = requireContext().packageName
        mySnackbar = Snackbar.make(
            requireActivity().findViewById(R.id.myRootLayoutFromHomeActivity),
            R.string.dummy_text,
            Snackbar.LENGTH_LONG)
        myTextMessage = binding.layoutNoDataToDisplay.textMessageNoDataToDisplay
        myTextMessage.text = getString(R.string.text_message_no_registered_network_on_device)

        // Refresh user ID
        myWiFiNetworkViewModel.refreshUserID(null)

        // Define views
        recyclerView = binding.layoutRecyclerviewSavedNetwork.recyclerviewSavedNetwork
        containerNoDataToDisplay = binding.layoutNoDataToDisplay.root
        // Stays hidden until the list observer decides whether there is anything to show.
        containerNoDataToDisplay.visibility = View.GONE

        // Apply it to the view model
        myWiFiNetworkViewModel.setRecyclerViewForSavedNetwork(recyclerView)

        // Event listener
        mySwipeToRefreshLayout = binding.swipeRefreshLayoutForSavedNetwork
        // Sync runs only when online. The spinner is stopped by the list observer when a new list
        // arrives, or at once when offline.
        mySwipeToRefreshLayout.setOnRefreshListener {
            // The sync uses the view model's repositories and its coroutine scope, so it keeps
            // running through view changes in this fragment.
            if (isConnectedToNetwork(myContext)) {
                syncAllFromServer(
                    myContext,
                    myWiFiNetworkViewModel.databaseFirebaseCloud,
                    myWiFiNetworkViewModel.myUserID,
                    myWiFiNetworkViewModel.myWiFiNetworkRepository,
                    myWiFiNetworkViewModel.mySharedWiFiNetworkRepository,
                    myWiFiNetworkViewModel.myUserSpecificRepository,
                    myWiFiNetworkViewModel.scope
                )
            } else {
                // No sync starts offline, so no new list arrives to stop the spinner; it has to be
                // stopped here.
                mySwipeToRefreshLayout.isRefreshing = false
                // Anchored to this fragment's root view; the callback only logs when the message
                // is shown and dismissed.
                val snackbar = Snackbar.make(
                    myRootView,
                    getString(R.string.text_message_no_network_connection),
                    Snackbar.LENGTH_LONG
                ).addCallback(object: BaseTransientBottomBar.BaseCallback<Snackbar>(){
                    override fun onShown(transientBottomBar: Snackbar?) {
                        super.onShown(transientBottomBar)
                        Log.d("Azerty","OnShown")
                    }

                    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                        super.onDismissed(transientBottomBar, event)
                        Log.d("Azerty","onDismissed")
                    }
                })
                snackbar.show()
            }
        }

        // Init connected SSID wifi network
        val myCurrentSSID = getActiveWiFiNetworkSSID(myWiFiNetworkViewModel.myWifiManager)
        // Asks for the list for the connected SSID before the observers are attached; LiveData
        // hands its latest value to an observer when it starts observing.
        myWiFiNetworkViewModel.refreshWiFiNetworkToDisplay(myCurrentSSID)

        // Define adapter
        val adapter = WiFiNetworkAdapter(myContext, myWiFiNetworkViewModel.myUserID,"saved_network")

        // Set up recycler view
        recyclerView.addItemDecoration(dividerItemDecoration)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(myContext)

        // Observers
        myWiFiNetworkViewModel.allSavedWiFiNetworkToDisplay.observe(
            viewLifecycleOwner) { wifiNetworkToDisplayList ->
                if (wifiNetworkToDisplayList != null) {
                    // Both panels are hidden first, and then exactly one is shown below, depending
                    // on whether the list is empty.
                    Log.d("Observer", "allSavedWiFiNetworkToDisplay has been updated")
                    // Stop the refresh animation
                    mySwipeToRefreshLayout.isRefreshing = false

                    // Hide no data view (by default)
                    this.containerNoDataToDisplay.visibility = View.GONE
                    this.recyclerView.visibility = View.GONE


                    // Get current SSID
                    val myCurrentSSID = getActiveWiFiNetworkSSID(myWiFiNetworkViewModel.myWifiManager)

                    // If active network is not the connected SSID then update it
                    val activeAssociatedToCurrentSSID = wifiNetworkToDisplayList.find { it.active }
                    // A null active entry matches only a null SSID. Example: A is active and
                    // connected and B is the target, so nothing changes. If A is both active and
                    // target, its target flag is cleared. If B is active while A is connected, A
                    // becomes the active one in the database.
                    if (activeAssociatedToCurrentSSID?.ssid == myCurrentSSID) {
                        val targetAssociatedToCurrentSSID = wifiNetworkToDisplayList.find { it.target }
                        if (targetAssociatedToCurrentSSID != null) {
                            if (targetAssociatedToCurrentSSID.active) {
                                // Clear the target flag of the active network
                                wifiNetworkToDisplayList.find { it.active }?.target = false

                                // Update Database
                                myWiFiNetworkViewModel.updateTargetSSID(null)
                            }
                        }
                    } else {
                        // Set the connected SSID as the active one
                        myWiFiNetworkViewModel.updateActiveSSID(myCurrentSSID)
                    }

                    // Hide no data view if there is data, vice versa
                    if (wifiNetworkToDisplayList.isNotEmpty()) {
                        this.containerNoDataToDisplay.visibility = View.GONE
                        this.recyclerView.visibility = View.VISIBLE
                        // The Boolean sort puts true before false, so the active network comes
                        // first. The sort is stable, so for [A, B(active), C] the result is [B, A,
                        // C]. The online flag is checked again each time the list is delivered.
                        adapter.setWiFiNetworkToDisplay(wifiNetworkToDisplayList.sortedByDescending { it.active }, isConnectedToNetwork(myContext))
                        Log.d("SavedNetworkFragment", "Screen refresh")
                    } else {
                        // A random image is picked each time the empty state is shown.
                        val myImageNoDataToDisplay = root.findViewById<ImageView>(R.id.image_no_data_to_display)
                        myImageNoDataToDisplay.setImageDrawable(pickRandomImage(myContext))
                        this.containerNoDataToDisplay.visibility = View.VISIBLE
                        this.recyclerView.visibility = View.GONE
                    }
                }
            }
        mySharedWiFiNetworkViewModel.allSharedWiFiNetwork.observe(
            viewLifecycleOwner) { sharedWiFiNetworkList ->
            if (sharedWiFiNetworkList != null) {
                Log.d("Observer", "allSavedWiFiNetworkToDisplay has been updated")
                val myCurrentSSID = getActiveWiFiNetworkSSID(myWiFiNetworkViewModel.myWifiManager)
                // Rebuilding the saved list here sets off the saved-list observer above, so
                // changes in shared networks show up in this tab.
                myWiFiNetworkViewModel.refreshWiFiNetworkToDisplay(myCurrentSSID)
            }
        }

        // Null means no scroll, only a rebuild of the list for the current SSID.
        refreshTab(null)

        // Return the root view
        return root
    }

    override fun onResume() {
        Log.d("MainFunctions", "SavedNetworkFragment: ${object {}.javaClass.enclosingMethod?.name}")
        super.onResume()
        // The connected SSID may have changed while the fragment was in the background, so the
        // list is rebuilt for it on each resume.
        refreshTab(null)
        myWiFiNetworkViewModel.refreshUserID(null)
    }

    override fun onDestroy() {
        Log.d("MainFunctions", "SavedNetworkFragment: ${object {}.javaClass.enclosingMethod?.name}")
        super.onDestroy()
        coroutineScope.cancel()
    }

    /**
     * A non-null position scrolls the list to that item first. The layout manager is set in
     * onCreateView, so the !! holds only after that.
     */
    fun refreshTab(myRecyclerViewPosition: Int?) {
        if (myRecyclerViewPosition != null) {
            recyclerView.layoutManager!!.scrollToPosition(myRecyclerViewPosition)
        }
        val myCurrentSSID = getActiveWiFiNetworkSSID(myWiFiNetworkViewModel.myWifiManager)
        myWiFiNetworkViewModel.refreshWiFiNetworkToDisplay(myCurrentSSID)
    }
}
