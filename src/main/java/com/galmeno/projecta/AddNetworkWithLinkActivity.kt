/*
 * Lets the user add a shared Wi-Fi network in one of three ways: by typing a share id, by scanning
 * a QR code in a separate scanner activity, or by receiving network details from a nearby device
 * over Nearby Connections. A typed share id goes, together with the view model's repositories, to
 * addSharedWiFiNetworkFromFirebaseLink. Scanner results and received payloads are both turned into
 * an Intent of barcode extras and handed to checkAndAddBarcode. The Nearby path runs in a fixed
 * order: the listen button starts discovery, each found endpoint gets a connection request, the
 * user checks the authentication digits in a dialog, and only an accepted connection delivers
 * payloads to payloadCallback. Discovery and endpoints are stopped when the activity is destroyed.
 */
package com.galmeno.projecta

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.Button
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.nearby.Nearby
import com.google.android.gms.nearby.connection.ConnectionInfo
import com.google.android.gms.nearby.connection.ConnectionLifecycleCallback
import com.google.android.gms.nearby.connection.ConnectionResolution
import com.google.android.gms.nearby.connection.ConnectionsStatusCodes
import com.google.android.gms.nearby.connection.DiscoveredEndpointInfo
import com.google.android.gms.nearby.connection.DiscoveryOptions
import com.google.android.gms.nearby.connection.EndpointDiscoveryCallback
import com.google.android.gms.nearby.connection.Payload
import com.google.android.gms.nearby.connection.PayloadCallback
import com.google.android.gms.nearby.connection.PayloadTransferUpdate
import com.google.android.gms.nearby.connection.Strategy
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.galmeno.projecta.databinding.ActivityAddNetworkWithLinkBinding
import com.galmeno.projecta.helper.LocaleHelper
import com.galmeno.projecta.misc.BARCODE_WIFI
import com.galmeno.projecta.misc.checkAndAddBarcode
import com.galmeno.projecta.misc.getLocalUserName
import com.galmeno.projecta.misc.getServiceID
import com.galmeno.projecta.misc.getSessionID
import com.galmeno.projecta.misc.isConnectedToNetwork
import com.galmeno.projecta.misc.wiFiEncryptionTypeString2Int
import com.galmeno.projecta.misc.addSharedWiFiNetworkFromFirebaseLink
import com.galmeno.projecta.misc.getQRCodeData
import com.galmeno.projecta.viewmodel.WiFiNetworkViewModel
import java.util.Timer
import java.util.TimerTask

class AddNetworkWithLinkActivity : AppCompatActivity() {

    /**
     * Stays empty until onCreate copies the view model's user id. The result launcher and the
     * Nearby callbacks read this copy, so they rely on onCreate having run first.
     */
    private var myUserID = ""
    private lateinit var mySessionID: String

    private lateinit var myContext: Context
    /**
     * Captures only the object reference at construction. It is handed to the helper functions
     * next to this@AddNetworkWithLinkActivity.
     */
    private val myActivity: Activity = this
    private lateinit var auth: FirebaseAuth
    private lateinit var binding: ActivityAddNetworkWithLinkBinding
    private lateinit var databaseFirebaseCloud: FirebaseFirestore

    /**
     * Supplies the user id, alias, repositories, Wi-Fi manager and coroutine scope that each add
     * path passes to the helper functions. It is set in onCreate, and reading it before then
     * throws.
     */
    lateinit var myWiFiNetworkViewModel: WiFiNetworkViewModel

    companion object {
        private const val TAG = "AddNetworkWithLinkActivity"
    }

    /**
     * The launcher is registered as a property initializer, so registration happens before the
     * activity starts, as the Activity Result API requires. On RESULT_OK the scanner's returned
     * Intent is forwarded to checkAndAddBarcode. Any other result code, such as a cancelled scan,
     * is ignored.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // There are no request codes
            val data: Intent? = result.data
            val myRootLayoutFromHomeActivity = binding.myRootLayoutFromHomeActivity
            // Inside apply the receiver is the view model. So myAlias, the repositories,
            // myWifiManager and scope resolve to its members, while
            // this@AddNetworkWithLinkActivity names the activity explicitly.
            myWiFiNetworkViewModel.apply {
                checkAndAddBarcode(
                    data,
                    databaseFirebaseCloud,
                    myUserID,
                    myAlias,
                    myWiFiNetworkViewModel,
                    myWiFiNetworkRepository,
                    myUserSpecificRepository,
                    myWifiManager,
                    scope,
                    this@AddNetworkWithLinkActivity,
                    myActivity,
                    myRootLayoutFromHomeActivity
                )
            }
        }
    }

    /**
     * Wraps the base context with LocaleHelper before anything else uses it, so resources resolved
     * through this activity follow the locale that helper applies. The !! throws if the framework
     * passes null.
     */
    override fun attachBaseContext(newBase: Context?) {
        val helper = LocaleHelper()
        super.attachBaseContext(helper.onAttach(newBase!!))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddNetworkWithLinkBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setTitle(R.string.title_activity_add_network_by_link)
        auth = FirebaseAuth.getInstance()
        databaseFirebaseCloud = FirebaseFirestore.getInstance()
        myContext = this
        // ViewModelProvider scopes the view model to this activity, so the same instance survives
        // configuration changes such as rotation.
        myWiFiNetworkViewModel = ViewModelProvider(this).get(WiFiNetworkViewModel::class.java)
        mySessionID = getSessionID(myContext)
        // Must run after the view model is obtained. The click handlers and callbacks below read
        // this copy rather than the view model's field.
        myUserID = myWiFiNetworkViewModel.myUserID

        val shareIdField = binding.inputShareIdField
        shareIdField.requestFocus()

        val buttonAddShareId: Button = binding.buttonAddShareId
        // Checks connectivity first. With no network, only a long Snackbar is shown and the share
        // id is not sent.
        buttonAddShareId.setOnClickListener { view ->
            if (!isConnectedToNetwork(myContext)) {
                Snackbar.make(
                    view,
                    getString(R.string.text_message_no_network_connection),
                    Snackbar.LENGTH_LONG
                )
                    .addCallback(object : Snackbar.Callback() {
                        override fun onShown(sb: Snackbar?) {
                            super.onShown(sb)
                            Log.d("Azerty", "OnShown")
                        }

                        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                            super.onDismissed(transientBottomBar, event)
                            Log.d("Azerty", "onDismissed")
                        }
                    }).show()
            } else {
                // Trimming removes surrounding spaces from a pasted id, so "  abc " is sent as
                // "abc".
                val myShortlink = shareIdField.text.toString().trim()
                myWiFiNetworkViewModel.apply {
                    addSharedWiFiNetworkFromFirebaseLink(
                        databaseFirebaseCloud,
                        myUserID,
                        myAlias,
                        myWiFiNetworkViewModel,
                        myWiFiNetworkRepository,
                        myUserSpecificRepository,
                        myWifiManager,
                        myShortlink,
                        this@AddNetworkWithLinkActivity,
                        myActivity,
                        scope,
                        view,
                        true
                    )
                }
            }
        }

        // Scan a QR code
        val fab = binding.FloatingActionButtonQRCode
        // Launching through resultLauncher routes the scanner's returned Intent to the callback
        // registered above.
        fab.setOnClickListener {
            val scannerIntent = Intent(this, QRCodeScannerActivity::class.java)
            resultLauncher.launch(scannerIntent)
        }

        val buttonListenToNearbyConnection: Button = binding.buttonListenToNearbyConnection
        // Stops earlier endpoints and any running discovery before starting again, so a repeated
        // tap begins a fresh search instead of stacking a second one.
        buttonListenToNearbyConnection.setOnClickListener{ view ->
            Nearby.getConnectionsClient(myContext).stopAllEndpoints()
            Nearby.getConnectionsClient(myContext).stopDiscovery()
            startDiscovery(myContext)
            // LENGTH_INDEFINITE keeps the message visible until the timer below dismisses it 5000
            // ms, or five seconds, later. The message is shown whether discovery succeeds or
            // fails.
            val snackBar = Snackbar.make(
                    view,
                    getString(R.string.text_message_searching_for_devices_around),
                    Snackbar.LENGTH_INDEFINITE
                ).addCallback(object : Snackbar.Callback() {
                override fun onShown(sb: Snackbar?) {
                    super.onShown(sb)
                    Log.d("Azerty", "OnShown")
                }

                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    super.onDismissed(transientBottomBar, event)
                    Log.d("Azerty", "onDismissed")
                }
            })
            snackBar.show()
            Timer().schedule(object : TimerTask() {
                override fun run() {
                    snackBar.dismiss()
                }
            }, 5000L)
        }
    }

    override fun onDestroy() {
        // The discovery and connections that the listen button started end with this screen
        Nearby.getConnectionsClient(myContext).stopDiscovery()
        // Stopping all endpoints disconnects any accepted peer, so payloadCallback gets no further
        // data once this screen is gone.
        Nearby.getConnectionsClient(myContext).stopAllEndpoints()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_empty, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The when has only an else branch, so every item falls through to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            else -> super.onOptionsItemSelected(item)
        }
    }

    // NEARBY CONNECTION
    private fun startDiscovery(myContext: Context) {
        // Discovery finds a device only if that device advertises with the same P2P_STAR strategy
        // and the same service id that getServiceID returns here.
        val discoveryOptions = DiscoveryOptions.Builder().setStrategy(Strategy.P2P_STAR).build()
        // The success and failure listeners only log. A failed start leaves the user with the
        // searching message and no found devices.
        Nearby.getConnectionsClient(myContext).startDiscovery(
            getServiceID(myContext),
            endpointDiscoveryCallback,
            discoveryOptions
        )
        .addOnSuccessListener {
            Log.d(TAG, "Success")
        }
        .addOnFailureListener {
            Log.d(TAG, "Failure")
        }
    }

    /**
     * Callbacks for receiving payloads
     */
    private val payloadCallback: PayloadCallback = object : PayloadCallback() {
        // Only BYTES payloads are handled. File and stream payloads are ignored, and a null byte
        // array is skipped.
        override fun onPayloadReceived(endpointId: String, payload: Payload) {
            if (payload.type == Payload.Type.BYTES) {
                val payloadBytes = payload.asBytes()
                if (payloadBytes != null) {
                    // String(bytes) decodes with the platform default charset, which is UTF-8 on
                    // Android.
                    val payloadData = String(payloadBytes)
                    Log.d(TAG, "my received payload: $payloadData")
                    // The received text is parsed by getQRCodeData, the same parser applied to QR
                    // code data. A missing key yields null for that field, while a non-string
                    // value makes the cast throw.
                    val networkContent = getQRCodeData(payloadData)
                    val ssid: String? = networkContent["ssid"] as String?
                    val password: String? = networkContent["password"] as String?
                    val link: String? = networkContent["link"] as String?
                    val encryption_type: String? = networkContent["encryption"] as String?

                    val data = Intent()
                    // Building an Intent lets a received network go through the same
                    // checkAndAddBarcode call as a scanner result. The type is fixed to
                    // BARCODE_WIFI because only Wi-Fi details are read from the payload.
                    data.putExtra("barcode_type", BARCODE_WIFI)
                    data.putExtra("barcode_ssid", ssid)
                    data.putExtra("barcode_password", password)
                    data.putExtra("barcode_shortlink", link)
                    // The encryption name is converted to its integer form by
                    // wiFiEncryptionTypeString2Int before it is stored as an extra.
                    data.putExtra("barcode_encryption_type", wiFiEncryptionTypeString2Int(encryption_type))
                    val myRootLayoutFromHomeActivity = binding.myRootLayoutFromHomeActivity
                    myWiFiNetworkViewModel.apply {
                        checkAndAddBarcode(
                            data,
                            databaseFirebaseCloud,
                            myUserID,
                            myAlias,
                            myWiFiNetworkViewModel,
                            myWiFiNetworkRepository,
                            myUserSpecificRepository,
                            myWifiManager,
                            scope,
                            this@AddNetworkWithLinkActivity,
                            myActivity,
                            myRootLayoutFromHomeActivity
                        )
                    }
                }
            }
        }

        // Progress updates are ignored, because a BYTES payload arrives whole in
        // onPayloadReceived.
        override fun onPayloadTransferUpdate(endpointId: String, update: PayloadTransferUpdate) {}
    }

    /**
     * This callback is used by startDiscovery. It refers to connectionLifecycleCallback, which is
     * declared later, but that reference is read only when an endpoint is found, after
     * construction has finished.
     */
    private val endpointDiscoveryCallback: EndpointDiscoveryCallback =
        object : EndpointDiscoveryCallback() {
            // Requests a connection to every endpoint found, without filtering by name.
            // getLocalUserName supplies the name that the other device is shown.
            override fun onEndpointFound(endpointId: String, info: DiscoveredEndpointInfo) {
                val connectionsClient = Nearby.getConnectionsClient(myContext)
                val task = connectionsClient.requestConnection(
                    getLocalUserName(),
                    endpointId,
                    connectionLifecycleCallback
                )
                task.addOnSuccessListener {
                    Log.d(TAG, "Success")
                }
                task.addOnFailureListener {
                    Log.d(TAG, "Failure")
                }
            }

            // Lost endpoints need no cleanup here, because no per-endpoint state is kept.
            override fun onEndpointLost(endpointId: String) {}
        }


    /**
     * This callback is passed to requestConnection. onConnectionResult reports STATUS_OK only
     * after both devices have accepted.
     */
    val connectionLifecycleCallback: ConnectionLifecycleCallback =
        object : ConnectionLifecycleCallback() {
            override fun onConnectionInitiated(endpointId: String, connectionInfo: ConnectionInfo) {
                // Asks the user to confirm the authentication digits before accepting the connection.
                this@AddNetworkWithLinkActivity.onConnectionInitiated(endpointId, connectionInfo)
            }

            override fun onConnectionResult(endpointId: String, result: ConnectionResolution) {
                when (result.status.statusCode) {
                    ConnectionsStatusCodes.STATUS_OK -> {
                        Log.d(TAG, "Accepted")
                        // binding.root is the anchor because this callback has no clicked view.
                        // Like the searching message, this one is dismissed by a five-second
                        // timer.
                        val mySnackbar = Snackbar.make(
                            binding.root,
                            getString(R.string.text_message_connected_to_a_device_around),
                            Snackbar.LENGTH_INDEFINITE
                        ).addCallback(object : Snackbar.Callback() {
                            override fun onShown(sb: Snackbar?) {
                                super.onShown(sb)
                                Log.d("Azerty", "OnShown")
                            }

                            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                                super.onDismissed(transientBottomBar, event)
                                Log.d("Azerty", "onDismissed")
                            }
                        })
                        mySnackbar.show()
                        Timer().schedule(object : TimerTask() {
                            override fun run() {
                                mySnackbar.dismiss()
                            }
                        }, 5000L)
                    }
                    ConnectionsStatusCodes.STATUS_CONNECTION_REJECTED ->
                        // The connection was rejected by one or both sides.
                        Log.d(TAG, "Rejected")
                    ConnectionsStatusCodes.STATUS_ERROR ->
                        // The connection broke before it was able to be accepted.
                        Log.d(TAG, "Error")
                    else ->
                        // Unknown status code
                        Log.d(TAG, "Other")
                }
            }

            override fun onDisconnected(endpointId: String) {
                // We've been disconnected from this endpoint. No more data can be
                // sent or received.
            }

        }

    /**
     * Shows the peer's endpoint name and authentication digits so the user can compare them with
     * the other device. Accept calls acceptConnection with payloadCallback, and this is the only
     * place that attaches payload handling, so a rejected or ignored request never delivers data.
     * Cancel rejects the connection. endpointId is nullable, and the !! throws if it is null.
     */
    fun onConnectionInitiated(endpointId: String?, info: ConnectionInfo) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(myContext)
        builder.setTitle("Accept connection to " + info.endpointName)
            .setMessage("Confirm the code matches on both devices: " + info.authenticationDigits)
            .setPositiveButton(
                "Accept") { dialog, which ->
                val connectionsClient = Nearby.getConnectionsClient(myContext)
                connectionsClient.acceptConnection(endpointId!!, payloadCallback)
            }
            .setNegativeButton(
                android.R.string.cancel) { dialog, which ->
                val connectionsClient = Nearby.getConnectionsClient(myContext)
                connectionsClient.rejectConnection(endpointId!!)
            }
            .setIcon(android.R.drawable.ic_dialog_alert)
            .show()
    }
}
