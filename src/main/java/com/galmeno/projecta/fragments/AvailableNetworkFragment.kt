/*
 * Shows the nearby Wi-Fi networks in a list and keeps it current from system scan broadcasts and
 * view model LiveData. When logged in, onCreateView registers wifiScanReceiver, wires the views
 * and two observers, then calls refreshTab(true), whose scanWifi starts a scan. Each results
 * broadcast reaches wifiScanReceiver, which throttles itself with stored timestamps and calls
 * refreshAvailableNetwork with the view model's coverage repository and scope. The coverage
 * observer then asks the view model to rebuild the display list, and the display observer marks,
 * sorts and shows it before calling refreshTab(false), which starts the next scan. The timestamps
 * live behind the misc getters and setters and are shared by the receiver, the observers and
 * refreshTab.
 */
package com.galmeno.projecta.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Context.CONNECTIVITY_SERVICE
import android.content.Context.WIFI_SERVICE
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.galmeno.projecta.R
import com.galmeno.projecta.adapter.WiFiNetworkAdapter
import com.galmeno.projecta.database.entities.WiFiNetworkCoverage
import com.galmeno.projecta.database.entities.WiFiNetworkToDisplay
import com.galmeno.projecta.databinding.FragmentAvailableNetworkBinding
import com.galmeno.projecta.misc.PERIODICITY_FOR_BROADCASTRECEIVER_IN_SECOND
import com.galmeno.projecta.misc.PERIODICITY_FOR_DISPLAY_REFRESH_IN_SECOND
import com.galmeno.projecta.misc.PERIODICITY_FOR_WIFI_COVERAGE_IN_SECOND
import com.galmeno.projecta.misc.checkLogIn
import com.galmeno.projecta.misc.checkLocationPermissions
import com.galmeno.projecta.misc.getActiveWiFiNetworkSSID
import com.galmeno.projecta.misc.getPreviousSSID
import com.galmeno.projecta.misc.getTimestampForLastDisplayRefresh
import com.galmeno.projecta.misc.getTimestampForWifiCoverage
import com.galmeno.projecta.misc.getTimestampForWifiScanReceiver
import com.galmeno.projecta.misc.isConnectedToNetwork
import com.galmeno.projecta.misc.logInCheck
import com.galmeno.projecta.misc.pickRandomImage
import com.galmeno.projecta.misc.refreshAvailableNetwork
import com.galmeno.projecta.misc.setTimestampForLastDisplayRefresh
import com.galmeno.projecta.misc.setTimestampForWifiCoverage
import com.galmeno.projecta.misc.setTimestampForWifiScanReceiver
import com.galmeno.projecta.misc.updateTimestampForWifiScanReceiverForImmediateRefresh
import com.galmeno.projecta.viewmodel.WiFiNetworkViewModel
import java.util.Calendar

class AvailableNetworkFragment : Fragment() {

    private var _binding: FragmentAvailableNetworkBinding? = null
    /**
     * Throws a NullPointerException once onDestroy has set _binding to null, so it is only usable
     * while the view exists.
     */
    private val binding get() = _binding!!

    private lateinit var myContext: Context
    lateinit var myWifiManager: WifiManager
    /**
     * Build.MODEL is stored here and passed to refreshAvailableNetwork as the device identifier.
     */
    private var myDeviceID: String = "N/A"
    private var myConnectivityManager: ConnectivityManager? = null
    lateinit var myWiFiNetworkViewModel: WiFiNetworkViewModel
    private lateinit var mySwipeToRefreshLayout: SwipeRefreshLayout
    private lateinit var mySnackbar: Snackbar
    /**
     * Holds the stored SSID read in the receiver, and is compared with the live one to detect a
     * change of network.
     */
    private var myPreviousSSID: String? = null

    private lateinit var recyclerView: RecyclerView
    private lateinit var containerWiFiOff: ConstraintLayout
    private lateinit var containerNoDataToDisplay: ConstraintLayout
    private lateinit var containerAvailableNetwork: ConstraintLayout

    private var database: DatabaseReference? = null
    private lateinit var myRootView: View
    private lateinit var myTextMessage : TextView

    companion object {
        const val TAG = "AvailableNetworkFragment"
    }

    override
    fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Log.d("MainFunctions", "AvailableNetworkFragment: ${object {}.javaClass.enclosingMethod?.name}")

        _binding = FragmentAvailableNetworkBinding.inflate(inflater, container, false)
        val root: View = binding.root

        myContext = requireContext()
        myDeviceID = Build.MODEL

        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered,
        // which is the normal case on a first pass while logged out, so the exception is caught
        // and only printed.
        if (!checkLogIn(myContext)){
            try {
                requireActivity().unregisterReceiver(wifiScanReceiver)
            } catch(e : IllegalArgumentException) {
                e.printStackTrace()
            }
        } else {
            try {
                requireActivity().registerReceiver(
                    wifiScanReceiver,
                    IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
                )
            } catch(e : IllegalArgumentException) {
                e.printStackTrace()
            }
        }

        logInCheck(myContext, null)
        checkLocationPermissions(requireActivity())

        val dividerItemDecoration = DividerItemDecoration(myContext, DividerItemDecoration.VERTICAL)

        database = FirebaseDatabase.getInstance().reference
        myWiFiNetworkViewModel = ViewModelProvider(this).get(WiFiNetworkViewModel::class.java)

        myRootView = root
        mySnackbar = Snackbar.make(requireActivity().findViewById(R.id.myRootLayoutFromHomeActivity), R.string.dummy_text, Snackbar.LENGTH_LONG)

        // This single adapter instance is captured by the display observer below, which pushes
        // every sorted list into it.
        val adapter = WiFiNetworkAdapter(myContext, myWiFiNetworkViewModel.myUserID, "available_network")


        // Bind the layout views
        myTextMessage = binding.layoutNoDataToDisplay.textMessageNoDataToDisplay
        myTextMessage.text = getString(R.string.text_message_no_available_network)
        containerWiFiOff = binding.layoutWifiOff.root
        containerNoDataToDisplay = binding.layoutNoDataToDisplay.root
        containerAvailableNetwork = binding.layoutRecyclerviewAvailableNetwork.root
        mySwipeToRefreshLayout = binding.swipeRefreshLayoutForAvailableNetwork
        recyclerView = binding.layoutRecyclerviewAvailableNetwork.recyclerviewAvailableNetwork
        myConnectivityManager = myContext.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager


        // All three containers start hidden, and the first run of the display observer picks which
        // one becomes visible.
        containerWiFiOff.visibility = View.GONE
        containerNoDataToDisplay.visibility = View.GONE
        containerAvailableNetwork.visibility = View.GONE


        recyclerView.addItemDecoration(dividerItemDecoration)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(myContext)
        // With a connection, the spinner keeps turning until an observer or the receiver clears
        // isRefreshing, and without one it stops at once and a snackbar explains why.
        mySwipeToRefreshLayout.setOnRefreshListener {
            if (isConnectedToNetwork(myContext)) {
                refreshTab(true)
            } else {
                // Shown when there is no network connection to refresh with
                mySwipeToRefreshLayout.isRefreshing = false
                val mySnackbar = Snackbar.make(
                    myRootView,
                    getString(R.string.text_message_no_network_connection),
                    Snackbar.LENGTH_LONG
                )
                    .addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                        override fun onShown(transientBottomBar: Snackbar?) {
                            super.onShown(transientBottomBar)
                            Log.d("Azerty", "OnShown")
                        }

                        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                            super.onDismissed(transientBottomBar, event)
                            Log.d("Azerty", "onDismissed")
                        }
                    })

                mySnackbar.show()

            }
        }

        // Each change to the stored coverage rebuilds the display list for the current SSID, which
        // in turn fires allAvailableWiFiNetworkToDisplay and so the observer below.
        val allWiFiNetworkCoverageObserver = Observer<List<WiFiNetworkCoverage>> { wiFiNetworkCoverage ->
            if (wiFiNetworkCoverage != null) {
                Log.d("Observer", "allWiFiCoverage has been updated")
                mySwipeToRefreshLayout.isRefreshing = false
                val activeSSID = getActiveWiFiNetworkSSID(myWiFiNetworkViewModel.myWifiManager)
                myWiFiNetworkViewModel.refreshWiFiNetworkToDisplay(activeSSID)
            }
        }

        // Auto update screen
        val allAvailableWiFiNetworkToDisplayObserver = Observer<List<WiFiNetworkToDisplay>> { wiFiNetworks ->
            if (wiFiNetworks != null) {
                Log.d("Observer", "allAvailableWiFiNetworkToDisplay has been updated")
                mySwipeToRefreshLayout.isRefreshing = false
                // Hiding all three first makes exactly one container visible at the end: the list
                // or the empty message when Wi-Fi is on, the Wi-Fi-off panel otherwise.
                containerNoDataToDisplay.visibility = View.GONE
                containerWiFiOff.visibility = View.GONE
                containerAvailableNetwork.visibility = View.GONE

                if (myWifiManager.isWifiEnabled) {
                    // Only show the container if there is data to show
                    val timestampForLastDisplayRefresh = getTimestampForLastDisplayRefresh(myContext)
                    val calendar = Calendar.getInstance()
                    val compareWithCurrentTime = calendar.time
                    // Whole seconds since the last display refresh, truncated by integer division,
                    // so 45.9 seconds elapsed gives 45. Only the empty-list branch reads this
                    // value.
                    val differenceInTimestamp = (compareWithCurrentTime.time - timestampForLastDisplayRefresh.time) / 1000

                    if (wiFiNetworks.isNotEmpty()) {
                        // Check if SSID is different from what is displayed, if it is, change it
                        val activeSSID = getActiveWiFiNetworkSSID(myWiFiNetworkViewModel.myWifiManager)
                        val activeWiFiNetworkToDisplay = wiFiNetworks.find {it.active}
                        // This also fires when no entry is flagged active, because a null ssid
                        // differs from any non-null active SSID.
                        if (activeWiFiNetworkToDisplay?.ssid != activeSSID) myWiFiNetworkViewModel.updateActiveSSID(activeSSID)

                        // Mark only the network matching the active SSID as active
                        wiFiNetworks.find {it.ssid == activeSSID}?.let { it.active = true }
                        // The flags are changed in place on the LiveData's own objects. If two
                        // entries share the active SSID, only the first found is set true and the
                        // other keeps its earlier flag.
                        wiFiNetworks.filter {it.ssid != activeSSID}.forEach { it.active = false }

                        // Sorts list by active first
                        val sortedWiFiNetworks = wiFiNetworks.sortedByDescending {it.active}

                        // If target network is the network active, automatically clears it
                        val target = wiFiNetworks.find{it.target}
                        // sortedByDescending returns a new list holding the same objects, so
                        // clearing target here still reaches the list given to the adapter. The
                        // sort is stable, so inactive entries keep their original order. The view
                        // model's target is also reset with null.
                        if (target != null && target.active) {
                            wiFiNetworks.find{it.active}?.target = false
                            myWiFiNetworkViewModel.updateTargetSSID(null)
                        }

                        // The second argument tells the adapter whether any network connection
                        // exists right now.
                        adapter.setWiFiNetworkToDisplay(sortedWiFiNetworks, isConnectedToNetwork(myContext))

                        // The display timestamp advances on every non-empty display, and the empty
                        // branch below reads it to decide whether to change the picture.
                        setTimestampForLastDisplayRefresh(myContext, compareWithCurrentTime)
                        Log.d(TAG, "Screen refresh")
                        containerAvailableNetwork.visibility = View.VISIBLE
                    } else {

                        // The picture changes only after a full period since the last refresh, so
                        // repeated empty results do not swap it each time. For example, with a
                        // period of 30 and 12 seconds elapsed, the current image stays.
                        if (differenceInTimestamp >= PERIODICITY_FOR_DISPLAY_REFRESH_IN_SECOND) {
                            binding.layoutNoDataToDisplay.imageNoDataToDisplay.setImageDrawable(pickRandomImage(myContext))
                            setTimestampForLastDisplayRefresh(myContext, compareWithCurrentTime)
                        }
                        containerNoDataToDisplay.visibility = View.VISIBLE
                    }

                    // This closes the loop scan, broadcast, coverage, display, scan. Because it is
                    // not forced, the receiver's own time check decides whether the next results
                    // are stored.
                    refreshTab(false)
                } else {
                    // With Wi-Fi off, no rescan is requested here, and the button below is the way
                    // back.
                    containerWiFiOff.visibility = View.VISIBLE
                }
            }
        }

        // Both observers are bound to the view lifecycle, so they are removed when the view is
        // destroyed and do not pile up across recreated views.
        myWiFiNetworkViewModel.allWiFiNetworkCoverage.observe(viewLifecycleOwner, allWiFiNetworkCoverageObserver)
        myWiFiNetworkViewModel.allAvailableWiFiNetworkToDisplay.observe(viewLifecycleOwner, allAvailableWiFiNetworkToDisplayObserver)
        // This must be assigned before refreshTab(true) below, because scanWifi reads
        // myWifiManager. It is taken from the application context so it does not hold the
        // fragment's context.
        myWifiManager = this.myContext.applicationContext.getSystemService(WIFI_SERVICE) as WifiManager

        binding.layoutWifiOff.buttonTurnWifiOn.setOnClickListener {
            // The refresh runs while the settings screen opens, and onResume triggers another one
            // on return.
            startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
            refreshTab(true)
        }

        refreshTab(true)

        return root
    }

    override fun onResume(){
        Log.d("MainFunctions", "AvailableNetworkFragment: ${object {}.javaClass.enclosingMethod?.name}")
        super.onResume()

        // Unforced, so returning to the tab scans again but leaves the receiver's time check in
        // charge.
        refreshTab(false)

        myWiFiNetworkViewModel.refreshUserID(null)

    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Registered with each view in onCreateView, and only when logged in
        try {
            // The same IllegalArgumentException handling as in onCreateView covers views created
            // while logged out.
            requireActivity().unregisterReceiver(wifiScanReceiver)
        } catch(e : IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        Log.d("MainFunctions", "AvailableNetworkFragment: ${object {}.javaClass.enclosingMethod?.name}")
        super.onDestroy()
        // The binding is cleared only here, after the view has already gone in onDestroyView.
        _binding = null
    }

    /**
     * Only requests a scan. The results come back asynchronously through wifiScanReceiver, and
     * startScan returning false means the request was refused and no broadcast follows from it.
     */
    private fun scanWifi() {
        if (!myWifiManager.isWifiEnabled) {
            // This toggles the RecyclerView itself, not containerAvailableNetwork, which the
            // display observer controls.
            recyclerView.visibility = View.GONE
            containerWiFiOff.visibility = View.VISIBLE
        } else {
            recyclerView.visibility = View.VISIBLE
            containerWiFiOff.visibility = View.GONE
            val success = myWifiManager.startScan()
            if (!success){
                Log.i("ScanWiFi", "Scanning wifi failed")
            } else {
                Log.i("ScanWiFi", "Scanning wifi")
            }
        }
    }

    /**
     * forceRefresh only adds the helper call that adjusts the receiver's stored timestamp before
     * the scan. Otherwise both paths scan and scroll the list back to the top.
     */
    fun refreshTab(forceRefresh : Boolean) {
        if (forceRefresh) {
            updateTimestampForWifiScanReceiverForImmediateRefresh(myContext)
        }
        scanWifi()
        // The layout manager is set in onCreateView before any refreshTab call, so the non-null
        // assertion holds from then on.
        recyclerView.layoutManager!!.scrollToPosition(0)
    }

    private val wifiScanReceiver = object : BroadcastReceiver() {
        override fun onReceive(c: Context, intent: Intent) {
            // EXTRA_RESULTS_UPDATED is false when the scan did not produce fresh results, and such
            // broadcasts never write coverage.
            val success = intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false)
            val currentTime = Calendar.getInstance().time
            val lastVerifiedTimestamp = getTimestampForWifiScanReceiver(myContext)
            val lastCoverageTimestamp = getTimestampForWifiCoverage(myContext)
            // Whole seconds since the last accepted broadcast. For example, with a period of 10
            // and 7 seconds elapsed, the broadcast is skipped for storage.
            val differenceInSeconds = (currentTime.time - lastVerifiedTimestamp.time)/1000
            val differenceInSecondsForCoverage = (currentTime.time - lastCoverageTimestamp.time)/1000
            Log.i("ScanWiFi", "wifiScanReceiver (time difference=$differenceInSeconds)")
            if (success && differenceInSeconds >= PERIODICITY_FOR_BROADCASTRECEIVER_IN_SECOND) {
                refreshAvailableNetwork(myContext,
                    myWiFiNetworkViewModel.myUserID,
                    myDeviceID,
                    currentTime,
                    myWifiManager,
                    myWiFiNetworkViewModel.myWiFiNetworkCoverageRepository,
                    myWiFiNetworkViewModel.scope)

                // The coverage timestamp has its own longer or shorter period and only advances
                // once that period has passed, independent of the receiver's window.
                if (differenceInSecondsForCoverage >= PERIODICITY_FOR_WIFI_COVERAGE_IN_SECOND) setTimestampForWifiCoverage(myContext, currentTime)
                mySwipeToRefreshLayout.isRefreshing = false
                // Written after processing, this starts the next throttle window. A forced refresh
                // adjusts this stored value through
                // updateTimestampForWifiScanReceiverForImmediateRefresh.
                setTimestampForWifiScanReceiver(myContext, currentTime)

            }

            // This check runs on every broadcast, even throttled or failed ones, so a change of
            // connected network still reaches the view model quickly.
            val activeSSID = getActiveWiFiNetworkSSID(myWifiManager)
            myPreviousSSID = getPreviousSSID(myContext)
            if (activeSSID != myPreviousSSID) myWiFiNetworkViewModel.updateActiveSSID(activeSSID)

        }
    }


}
