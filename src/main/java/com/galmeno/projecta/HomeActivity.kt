/*
 * Runs the app's main screen. It applies a locale to the base context, inflates the layout, and
 * wires a view model whose live data streams drive local cleanup, display refresh and per-network
 * server listeners. A full sync from the server runs from onCreate and again from onResume, but
 * only when enough seconds have passed since the stored last-sync time and the view model's
 * Firebase user id is not the error marker. Tabs for available networks, saved networks and a QR
 * scanner are built once, reopened on the stored tab, and each selection stores its tag and
 * refreshes the matching fragment. onStart reads any dynamic link on the launching intent, and
 * onActivityResult handles barcode captures and system Wi-Fi add results.
 */
package com.galmeno.projecta

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.nearby.Nearby
import com.google.android.material.tabs.TabLayout
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import com.galmeno.projecta.adapter.SectionsPagerAdapter
import com.galmeno.projecta.database.entities.WiFiNetwork
import com.galmeno.projecta.databinding.ActivityHomeBinding
import com.galmeno.projecta.fragments.AvailableNetworkFragment
import com.galmeno.projecta.fragments.QRCodeScannerFragment
import com.galmeno.projecta.fragments.RC_BARCODE_CAPTURE
import com.galmeno.projecta.fragments.SavedNetworkFragment
import com.galmeno.projecta.helper.LocaleHelper
import com.galmeno.projecta.misc.CONTACT_US
import com.galmeno.projecta.misc.PERIODICITY_FOR_SYNC_FROM_SERVER_IN_SECOND
import com.galmeno.projecta.misc.RC_ADD_WIFI_NETWORK
import com.galmeno.projecta.misc.addSharedWiFiNetworkFromFirebaseLink
import com.galmeno.projecta.misc.checkAndAddBarcode
import com.galmeno.projecta.misc.getActiveWiFiNetworkSSID
import com.galmeno.projecta.misc.checkAllAppPermissions
import com.galmeno.projecta.misc.getCurrentTab
import com.galmeno.projecta.misc.getSessionID
import com.galmeno.projecta.misc.getTimestampForLastSyncFromServer
import com.galmeno.projecta.misc.getUserID
import com.galmeno.projecta.misc.logInCheck
import com.galmeno.projecta.misc.setCurrentTab
import com.galmeno.projecta.misc.syncAllFromServer
import com.galmeno.projecta.misc.syncSharedWiFiNetworkByIDFromServer
import com.galmeno.projecta.viewmodel.WiFiNetworkViewModel
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeActivity : AppCompatActivity() {

    /**
     * Filled from the stored session in onCreate and not read anywhere else in this class.
     */
    private var mySessionID: String? = null
    /**
     * Read once in onCreate and used by the observer's delete call and the dynamic-link handler.
     * onResume refreshes the view model's own user id but never reassigns this field.
     */
    private lateinit var myUserID: String
    /**
     * Holds this activity once onCreate runs; onResume and onStop read it, so they rely on
     * onCreate having assigned it first, or lateinit access throws.
     */
    private lateinit var myContext: Context
    /**
     * Passed to helpers that need an Activity rather than a plain Context.
     */
    val myActivity: Activity = this

    private lateinit var binding: ActivityHomeBinding
    private lateinit var auth: FirebaseAuth

    /**
     * Public and lateinit, so any outside reader must wait until onCreate has assigned it.
     */
    lateinit var myWiFiNetworkViewModel: WiFiNetworkViewModel

    companion object {
        private const val TAG = "HomeActivity"
    }

    /**
     * Wraps the incoming context through LocaleHelper before super stores it, so resources resolve
     * in the chosen locale. The !! throws if the framework ever passes null.
     */
    override fun attachBaseContext(newBase: Context?) {
        // The anonymous object's enclosing method gives this method's own name for the log line;
        // each lifecycle method here repeats the pattern.
        val methodName = object {}.javaClass.enclosingMethod?.name
        Log.d("MainFunctions", "HomeActivity: $methodName")

        val helper = LocaleHelper()
        super.attachBaseContext(helper.onAttach(newBase!!))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val methodName = object {}.javaClass.enclosingMethod?.name
        Log.d("MainFunctions", "HomeActivity: $methodName")

        // View binding replaces findViewById; every later access to toolbar, tabs, pager and root
        // layout goes through this field, so it must be set first.
        binding = ActivityHomeBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        myContext = this
        // These reads need myContext, which is assigned on the line above.
        mySessionID = getSessionID(myContext)
        myUserID = getUserID(myContext)

        // Initialize Firebase Auth
        auth = FirebaseAuth.getInstance()

        val toolbar: Toolbar = binding.toolbarHomeActivity
        toolbar.setTitle(R.string.title_activity_main)
        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(R.string.title_activity_main)

        // Checks for login status
        logInCheck(this, null)

        // Scoped to this activity, so the same view model instance outlives configuration changes
        // while the observers below are re-registered on each create.
        myWiFiNetworkViewModel = ViewModelProvider(this).get(WiFiNetworkViewModel::class.java)

        val lastSyncDate = getTimestampForLastSyncFromServer(myContext)
        // Elapsed milliseconds since the stored sync time; a future timestamp gives a negative
        // value, which never reaches the threshold.
        val diff = Calendar.getInstance().time.time - lastSyncDate.time

        val secondsInMilli: Long = 1000
        // Integer division truncates: 125900 ms becomes 125 seconds.
        val diffSeconds = diff / secondsInMilli

        // Add network with link
        binding.floatingActionButtonAddNetworkWithLink.setOnClickListener {
            val addNetworkWithLinkActivityIntent = Intent(this,AddNetworkWithLinkActivity::class.java)
            startActivity(addNetworkWithLinkActivityIntent)
        }

        // Runs after the content view exists and before the observers and sync start.
        checkAllAppPermissions(this)

        // Delete from local db any private WiFiNetwork that this user neither owns nor has been shared
        myWiFiNetworkViewModel.allWiFiNetwork.observe(this, { wifinetworks ->
            wifinetworks?.let {
                Log.d("Observer", "allWiFiNetwork has been updated")
                // A new list is built on each emission, so entries from an earlier pass never
                // carry over.
                val myListToBeDeleted: MutableList<WiFiNetwork> = mutableListOf()
                myListToBeDeleted.clear()

                for (wifinetwork in wifinetworks) {
                    // A network is dropped only when all three hold: not owned, private, and not
                    // shared to this user. A public network owned by someone else stays.
                    if (!wifinetwork.iAmTheOwner && wifinetwork.isPrivate && !wifinetwork.sharedToMe) {
                        myListToBeDeleted += wifinetwork
                        Log.d("Observer", "WiFiNetwork ${wifinetwork.ssid} to be removed")
                    }
                }

                // On a pass that deletes, this observer does no display refresh; the refresh runs
                // only on a pass with nothing to delete.
                if (myListToBeDeleted.isNotEmpty()) {
                    myWiFiNetworkViewModel.delete(myListToBeDeleted,myUserID,false)
                } else {
                    // The active SSID lookup and refresh run on the IO dispatcher inside the view
                    // model's scope, off the main thread.
                    myWiFiNetworkViewModel.scope.launch(Dispatchers.IO) {
                        val result = getActiveWiFiNetworkSSID(myWiFiNetworkViewModel.myWifiManager)
                        myWiFiNetworkViewModel.refreshWiFiNetworkToDisplay(result)
                    }
                }
            }
        })

        // Refresh the displayed networks whenever user_specific is updated
        myWiFiNetworkViewModel.allUserSpecific.observe(this, { userspecifics ->
            userspecifics?.let {
                Log.d("Observer", "allUserSpecific has been updated")
                // Unlike the network observer, this lookup runs directly on the main thread where
                // LiveData delivers.
                val result = getActiveWiFiNetworkSSID(myWiFiNetworkViewModel.myWifiManager)
                myWiFiNetworkViewModel.refreshWiFiNetworkToDisplay(result)
            }
        })

        // Update local db whenever a SharedWiFiNetwork is shared or un-shared to this user
        myWiFiNetworkViewModel.allSharedWiFiNetwork.observe(this, { sharedwifinetworks ->
            sharedwifinetworks?.let {
                Log.d("Observer", "allSharedWiFiNetwork has been updated")
                // Every emission calls the sync again for every listed shared network, each with
                // addListener set to true, even for entries already handled by an earlier
                // emission.
                for (sharedWiFiNetwork in it) {
                    syncSharedWiFiNetworkByIDFromServer(
                        thisContext = myContext,
                        db = myWiFiNetworkViewModel.databaseFirebaseCloud,
                        myNetworkID = sharedWiFiNetwork.networkId,
                        myWiFiNetworkRepository = myWiFiNetworkViewModel.myWiFiNetworkRepository,
                        myUserSpecificRepository = myWiFiNetworkViewModel.myUserSpecificRepository,
                        myScope = myWiFiNetworkViewModel.scope,
                        mySharedWiFiNetworkID = sharedWiFiNetwork.id,
                        addListener = true)
                }
            }
        })

        // Sync all networks from server - If last sync was more than 60 seconds ago
        if (diffSeconds >= PERIODICITY_FOR_SYNC_FROM_SERVER_IN_SECOND && myWiFiNetworkViewModel.myUserIDFirebase != "userid_firebase_error") {
            syncAllFromServer(
                    myContext = this,
                    db = myWiFiNetworkViewModel.databaseFirebaseCloud,
                    myUserID = myWiFiNetworkViewModel.myUserID,
                    myWiFiNetworkRepository = myWiFiNetworkViewModel.myWiFiNetworkRepository,
                    mySharedWiFiNetworkRepository = myWiFiNetworkViewModel.mySharedWiFiNetworkRepository,
                    myUserSpecificRepository = myWiFiNetworkViewModel.myUserSpecificRepository,
                    myScope = myWiFiNetworkViewModel.scope)
        }

        // Reopens the tab whose tag was stored last; setupTabLayout turns a stored "qr" into
        // "available".
        setupTabLayout(getCurrentTab(myContext))
        // Added after setupTabLayout has already selected a tab, so that first selection neither
        // stores a tag nor refreshes a fragment.
        setupTabLayoutListener()
    }

    /**
     * Reads the dynamic link carried by the current intent and, when one exists, hands the part
     * after the link domain to the shared-network helper together with the view model's
     * repositories and the root layout.
     */
    private fun checkForDynamicLinks() {
        Firebase.dynamicLinks
            .getDynamicLink(intent)
            .addOnSuccessListener(this) { pendingDynamicLinkData ->
                // Get deep link from result (may be null if no link is found)
                var deepLink: Uri? = null
                if (pendingDynamicLinkData != null) {
                    deepLink = pendingDynamicLinkData.link
                }

                if (deepLink != null) {
                    Log.d(TAG, "getDynamicLink: link found")

                    val strFullUrl = deepLink.toString()
                    // substringAfter returns the whole string when the prefix is absent, so a link
                    // from another domain is passed on unchanged.
                    val strAfterDomainOnly = strFullUrl.substringAfter("https://www.links.example/")

                    val myRootLayout = binding.myRootLayoutFromHomeActivity
                    addSharedWiFiNetworkFromFirebaseLink(myWiFiNetworkViewModel.databaseFirebaseCloud, myUserID, myWiFiNetworkViewModel.myAlias,
                        myWiFiNetworkViewModel, myWiFiNetworkViewModel.myWiFiNetworkRepository, myWiFiNetworkViewModel.myUserSpecificRepository,
                        myWiFiNetworkViewModel.myWifiManager, strAfterDomainOnly, myContext, myActivity, myWiFiNetworkViewModel.scope, myRootLayout, false)
                } else {
                    Log.d(TAG, "getDynamicLink: no link found")
                }
            }
            .addOnFailureListener(this) { e -> Log.w(TAG, "getDynamicLink:onFailure", e) }
    }

    /**
     * Logs before calling super, so the log line appears ahead of any work done by the base class.
     */
    override fun onResume() {
        val methodName = object {}.javaClass.enclosingMethod?.name
        Log.d("MainFunctions", "HomeActivity: $methodName")

        super.onResume()

        //Sync all networks from server - If last sync was more than 60 seconds ago
        val lastSyncDate = getTimestampForLastSyncFromServer(myContext)
        val diff = Calendar.getInstance().time.time - lastSyncDate.time

        val secondsInMilli: Long = 1000
        val diffSeconds = diff / secondsInMilli

        // Refreshed before the condition below so the Firebase id check uses the current sign-in
        // state rather than the value from onCreate.
        myWiFiNetworkViewModel.refreshUserID(null)

        // Same rule as in onCreate; a resume within the sync period does no server work.
        if (diffSeconds >= PERIODICITY_FOR_SYNC_FROM_SERVER_IN_SECOND && myWiFiNetworkViewModel.myUserIDFirebase != "userid_firebase_error") {
            syncAllFromServer(
                    myContext = this,
                    db = myWiFiNetworkViewModel.databaseFirebaseCloud,
                    myUserID = myWiFiNetworkViewModel.myUserID,
                    myWiFiNetworkRepository = myWiFiNetworkViewModel.myWiFiNetworkRepository,
                    mySharedWiFiNetworkRepository = myWiFiNetworkViewModel.mySharedWiFiNetworkRepository,
                    myUserSpecificRepository = myWiFiNetworkViewModel.myUserSpecificRepository,
                    myScope = myWiFiNetworkViewModel.scope)
        }

        // Close any activity started with request code RC_BARCODE_CAPTURE
        Log.d("CameraXBasic","Force close with FinishActivity")
        // RC_BARCODE_CAPTURE is the same request code whose result adds a network from a barcode in
        // onActivityResult. Any activity still open under that code is closed whenever this one
        // resumes.
        finishActivity(RC_BARCODE_CAPTURE)
    }

    /**
     * Adds the home menu's items to the action bar and defers the return value to the base class.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val methodName = object {}.javaClass.enclosingMethod?.name
        Log.d("MainFunctions", "HomeActivity: $methodName")

        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_home, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        val methodName = object {}.javaClass.enclosingMethod?.name
        Log.d("MainFunctions", "HomeActivity: $methodName")

        // Handle item selection
        when (item.itemId) {
            R.id.menu_contact_us -> {
                // The stored username defaults to the literal "error" when missing; it replaces
                // the MYUSERNAME placeholder in the body text.
                val sharedPreference = getSharedPreferences("SignInInformation", Context.MODE_PRIVATE)
                val myEmailAddress = sharedPreference.getString("username", "error")!!
                val emailAddresses = arrayOf(getString(R.string.text_message_contact_us_email_address))
                val emailSubject = (getString(R.string.text_message_contact_us_subject))
                val emailText = getString(R.string.text_message_contact_us_body).replace("MYUSERNAME", myEmailAddress)

                // ACTION_SENDTO with a bare mailto: URI limits the chooser to apps that handle
                // email.
                val intent = Intent(Intent.ACTION_SENDTO)
                intent.data = Uri.parse("mailto:")
                intent.putExtra(Intent.EXTRA_EMAIL, emailAddresses)
                intent.putExtra(Intent.EXTRA_SUBJECT, emailSubject)
                intent.putExtra(Intent.EXTRA_TEXT, emailText)
                // Request code CONTACT_US has no case in onActivityResult, so its result only
                // reaches the logging branch.
                startActivityForResult(Intent.createChooser(intent, getString(R.string.prompt_choose_client_contact_us)),CONTACT_US)
            }
            // Starts settings with a plain startActivity, so no result comes back here.
            R.id.menu_settings -> {
                val settingsActivityIntent = Intent(this,SettingsActivity::class.java)
                startActivity(settingsActivityIntent)
            }
        }
        // The base result is returned even for the two items handled above, rather than true.
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, including returns from the background, so the current intent is
        // checked each time the activity becomes visible. Only this start checks it, so a fresh
        // launch adds the linked network once.
        this.checkForDynamicLinks()
    }

    /**
     * Stops Nearby discovery on every stop, whether or not this activity started one.
     */
    override fun onStop() {
        super.onStop()

        Nearby.getConnectionsClient(myContext).stopDiscovery()
    }

    /**
     * The order of addFragment calls fixes the positions: 0 available, 1 saved, 2 QR. The tab tags
     * in setupTabLayout and the position cases in the tab listener both depend on that order.
     */
    private fun setupViewPager(viewPager: ViewPager) {
        val adapter = SectionsPagerAdapter(supportFragmentManager)

        val myTabSavedNetwork = getString(R.string.tab_name_saved_network)
        val myTabAvailableNetwork = getString(R.string.tab_name_available_network)
        val myTabQRCode = getString(R.string.tab_name_qr_code)

        adapter.addFragment(AvailableNetworkFragment(), myTabAvailableNetwork)
        adapter.addFragment(SavedNetworkFragment(), myTabSavedNetwork)
        adapter.addFragment(QRCodeScannerFragment(), myTabQRCode )

        viewPager.adapter = adapter
    }

    /**
     * Tags each tab by position, then selects the tab whose tag equals the stored one. With
     * "saved" stored, position becomes 1; an unknown tag leaves position at 0.
     */
    private fun setupTabLayout(myTabTag: String) {
        val viewPager = binding.container
        setupViewPager(viewPager)
        val tabLayout = binding.tabs
        tabLayout.setupWithViewPager(viewPager)

        var position = 0

        val min = 0
        val max = tabLayout.tabCount
        // The range includes tabCount itself; getTabAt returns null there, no when case applies,
        // and the safe call keeps that null tab from matching.
        for (i in min..max) {
            val myTab = tabLayout.getTabAt(i)

            when (i) {
                0 -> {
                    myTab!!.tag = "available"
                }
                1 -> {
                    myTab!!.tag = "saved"
                }
                2 -> {
                    myTab!!.tag = "qr"
                }
            }

            if (myTab?.tag == myTabTag) {
                position = i
            }
        }

        // Set to Available if current tab was qr code scanner
        if (myTabTag == "qr") {
            position = 0
            setCurrentTab(myContext, "available")
        }

        tabLayout.getTabAt(position)?.select()
        // Moves the pager in step with the tab selection, with smooth scrolling.
        viewPager.setCurrentItem(position,true)
    }

    private fun setupTabLayoutListener() {
        val tabs = binding.tabs
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Finds the live fragment behind the selected tab, stores that tab's tag and asks the
            // fragment to refresh.
            override fun onTabSelected(tab: TabLayout.Tab?) {

                // Refresh Tab only when it is added
                var myFragmentAvailableNetwork = AvailableNetworkFragment()
                var myFragmentSavedNetwork = SavedNetworkFragment()
                var myFragmentQRCodeScanner = QRCodeScannerFragment()

                // Pick the active fragments from the current activity
                var fList = supportFragmentManager.fragments
                for (f in fList) {
                    if (f is AvailableNetworkFragment) {
                        myFragmentAvailableNetwork = f
                    }
                    if (f is SavedNetworkFragment) {
                        myFragmentSavedNetwork = f
                    }
                    if (f is QRCodeScannerFragment) {
                        myFragmentQRCodeScanner = f
                    }
                }

                // A null tab gives a null position, which matches no case, so nothing happens.
                when (tab?.position) {
                    0 -> {
                        if (myFragmentAvailableNetwork.isAdded) {
                            setCurrentTab(myContext, "available")
                            myFragmentAvailableNetwork.refreshTab(true)
                        }
                    }
                    1 -> {
                        if (myFragmentSavedNetwork.isAdded) {
                            setCurrentTab(myContext, "saved")
                            myFragmentSavedNetwork.refreshTab(0)
                        }
                    }
                    2 -> {
                        if (myFragmentQRCodeScanner.isAdded) {
                            setCurrentTab(myContext, "qr")
                            myFragmentQRCodeScanner.refreshTab()
                        }
                    }
                }
            }

            // Same lookup and refresh as onTabSelected, so tapping the current tab refreshes it
            // again.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                // Refresh Tab only when it is added
                var myFragmentAvailableNetwork = AvailableNetworkFragment()
                var myFragmentSavedNetwork = SavedNetworkFragment()
                var myFragmentQRCodeScanner = QRCodeScannerFragment()

                // Pick the active fragments from the current activity
                var fList = supportFragmentManager.fragments
                for (f in fList) {
                    if (f is AvailableNetworkFragment) {
                        myFragmentAvailableNetwork = f
                    }
                    if (f is SavedNetworkFragment) {
                        myFragmentSavedNetwork = f
                    }
                    if (f is QRCodeScannerFragment) {
                        myFragmentQRCodeScanner = f
                    }
                }

                // Unlike onTabSelected, the !! throws if the tab is null.
                when (tab!!.position) {
                    0 -> {
                        if (myFragmentAvailableNetwork.isAdded) {
                            setCurrentTab(myContext, "available")
                            myFragmentAvailableNetwork.refreshTab(true)
                        }
                    }
                    1 -> {
                        if (myFragmentSavedNetwork.isAdded) {
                            setCurrentTab(myContext, "saved")
                            myFragmentSavedNetwork.refreshTab(0)
                        }
                    }
                    2 -> {
                        if (myFragmentQRCodeScanner.isAdded) {
                            setCurrentTab(myContext, "qr")
                            myFragmentQRCodeScanner.refreshTab()
                        }
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                //Do nothing
            }
        })
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                RC_BARCODE_CAPTURE -> {
                    // Add wi-fi network from barcode
                    val myRootLayout = binding.myRootLayoutFromHomeActivity

                    // data is passed on as received and may be null; any check on it is left to
                    // checkAndAddBarcode.
                    checkAndAddBarcode(
                            data,
                            myWiFiNetworkViewModel.databaseFirebaseCloud,
                            myWiFiNetworkViewModel.myUserID,
                            myWiFiNetworkViewModel.myAlias,
                            myWiFiNetworkViewModel,
                            myWiFiNetworkViewModel.myWiFiNetworkRepository,
                            myWiFiNetworkViewModel.myUserSpecificRepository,
                            myWiFiNetworkViewModel.myWifiManager,
                            myWiFiNetworkViewModel.scope,
                            myContext,
                            myActivity,
                            myRootLayout
                    )
                }
                RC_ADD_WIFI_NETWORK -> {
                    // This extra holds the per-network result codes from the system add-networks
                    // screen.
                    if (data != null && data.hasExtra("android.provider.extra.WIFI_NETWORK_RESULT_LIST")) {
                        // The result constants below exist only from Android R on; on older
                        // versions a present list is neither read nor logged.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            val resultsList = data.getIntegerArrayListExtra("android.provider.extra.WIFI_NETWORK_RESULT_LIST")!!
                            // One code per submitted network; each is only logged, and no state
                            // changes here.
                            for (code in resultsList) {
                                when (code) {
                                    Settings.ADD_WIFI_RESULT_ADD_OR_UPDATE_FAILED ->
                                        Log.d("ACTION_WIFI_ADD_NETWORKS", "[ADD_WIFI_RESULT_ADD_OR_UPDATE_FAILED]")
                                    Settings.ADD_WIFI_RESULT_SUCCESS ->
                                        Log.d("ACTION_WIFI_ADD_NETWORKS", "[ADD_WIFI_RESULT_SUCCESS]")
                                    Settings.ADD_WIFI_RESULT_ALREADY_EXISTS ->
                                        Log.d("ACTION_WIFI_ADD_NETWORKS", "[ADD_WIFI_RESULT_ALREADY_EXISTS]")
                                    else ->
                                        Log.d("ACTION_WIFI_ADD_NETWORKS", "[OTHER]")
                                }
                            }

                        }
                    } else {
                        // This is not the result we were looking for.
                        Log.d("ACTION_WIFI_ADD_NETWORKS", "Something unexpected happened")
                    }
                }
                else -> {
                    // Any other request code that succeeds, such as the contact-us chooser, only
                    // reaches this log.
                    Log.d("Azerty","Unknown request code is $requestCode")
                }
            }
        } else {
            // Result failed
            Log.d("Azerty", "Result failed")
        }
    }
}
