package com.galmeno.projecta.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.tabs.TabLayout
import com.galmeno.projecta.HomeActivity
import com.galmeno.projecta.QRCodeScannerActivity
import com.galmeno.projecta.R
import com.galmeno.projecta.misc.checkAndAddBarcode
import com.galmeno.projecta.misc.checkCameraPermissions
import com.galmeno.projecta.misc.logInCheck
import com.galmeno.projecta.viewmodel.WiFiNetworkViewModel

/**
 * This is the request code matched in onActivityResult; results with other codes are ignored.
 */
const val RC_BARCODE_CAPTURE = 9001

class QRCodeScannerFragment : Fragment() {

    companion object {
        private const val TAG = "QRCodeScannerFragment"
    }

    /**
     * This is HomeActivity's root layout, not this fragment's view; it is passed to
     * checkAndAddBarcode.
     */
    private lateinit var myView: View

    // If a layout container is null, the views associated with the fragment are not part
    // of the layout hierarchy.
    // However, the fragment is still active. If the user navigates back,
    // the view associated with the fragment is reattached, and no call to onCreateView() is made.
    // If the view is non-null, it is simply reattached.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        Log.d("MainFunctions", "QRCodeScannerFragment: ${object {}.javaClass.enclosingMethod?.name}")

        val view = inflater.inflate(R.layout.fragment_qr_code_scanner, container, false)

        // Kept for onActivityResult, which uses it after the scan returns.
        myContext = requireContext()

        logInCheck(requireContext(), null)
        checkCameraPermissions(requireActivity())

        // Get tabs from HomeActivity
        tabLayout = (activity as HomeActivity).findViewById(R.id.tabs)

        // Get a view model provider
        myWiFiNetworkViewModel = ViewModelProvider(this).get(WiFiNetworkViewModel::class.java)

        // Root view of HomeActivity --------------------------------------------
        myView = requireActivity().findViewById(R.id.myRootLayoutFromHomeActivity)

        return view

    }

    override fun onResume() {

        Log.d("MainFunctions", "QRCodeScannerFragment: ${object {}.javaClass.enclosingMethod?.name}")
        // Scan only while the QR tab is selected, so resuming with another tab shown does not open
        // the camera.
        if (tabLayout.getTabAt(tabLayout.selectedTabPosition)?.tag == "qr") {
            refreshTab()
        }

        super.onResume()

    }

    /**
     * Refresh the tab by launching a QR code scan.
     */
    fun refreshTab() {

        launchQRCodeScan()

    }

    // [START launch_barcode_scan]
    /**
     * Launch QR code scan.
     */
    private fun launchQRCodeScan() {

        // Launch QRCodeScannerActivity to scan QR code
        startActivityForResult(Intent(context, QRCodeScannerActivity::class.java), RC_BARCODE_CAPTURE)

    }
    // [END launch_barcode_scan]

    // [START onactivityresult]
    /**
     * Receive the result from a previous call to
     * {@link #startActivityForResult(Intent, int)}.  This follows the
     * related Activity API as described there in
     * {@link Activity#onActivityResult(int, int, Intent)}.
     *
     * @param requestCode The integer request code originally supplied to startActivityForResult(),
     *                    allowing you to identify who this result came from.
     * @param resultCode The integer result code returned by the child activity through its setResult().
     * @param data An Intent, which can return result data to the caller (various data can be attached to Intent "extras").
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Call the super implementation using the super keyword
        super.onActivityResult(requestCode, resultCode, data)

        // Check what request we are responding to
        when (requestCode) {
            RC_BARCODE_CAPTURE -> {

                Log.d(TAG, "Processing data from activity QRCodeScannerActivityNew")
                // This runs for any resultCode, including a cancelled scan, so data may be null
                // when passed below.
                QRCodeScannerActivity.myActivity.finishAndRemoveTask()

                checkAndAddBarcode(data,myWiFiNetworkViewModel.databaseFirebaseCloud,
                    myWiFiNetworkViewModel.myUserID, myWiFiNetworkViewModel.myAlias,
                    myWiFiNetworkViewModel, myWiFiNetworkViewModel.myWiFiNetworkRepository,
                    myWiFiNetworkViewModel.myUserSpecificRepository,
                    myWiFiNetworkViewModel.myWifiManager, myWiFiNetworkViewModel.scope,
                    myContext,
                    QRCodeScannerActivity.myActivity, myView)

                // This runs before onResume when returning from the scanner. Moving off the QR tab
                // here stops onResume from launching another scan at once. It assumes at least two
                // tabs, or the !! throws.
                tabLayout.getTabAt(1)!!.select()

            }
        }

    }
    // [END onactivityresult]

    lateinit var myContext: Context
    /**
     * Set in onCreateView, which the lifecycle runs before onResume reads it.
     */
    private lateinit var tabLayout: TabLayout
    /**
     * Scoped to this fragment through ViewModelProvider(this), so it is not shared with the
     * activity or other tabs.
     */
    lateinit var myWiFiNetworkViewModel: WiFiNetworkViewModel

}
