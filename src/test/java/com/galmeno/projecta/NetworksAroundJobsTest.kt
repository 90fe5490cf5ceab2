/*
 * Runs the Wi-Fi screens and the periodic scan worker with a logged-in account from TestAccounts.
 * Before each test, state that lives for the whole JVM is cleared: the earlier Application, and
 * Firestore listeners not tied to this test's Application. device sets the scan results,
 * permissions and connection; scanDone sends the results broadcast; registered stores a network
 * through insertWiFiNetwork; availableTab opens HomeActivity on the Available tab. Screens opened
 * through open are destroyed after each test. Rows are read after rows forces a measure and layout
 * of the list.
 */
package com.galmeno.projecta

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.net.wifi.ScanResult
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import com.galmeno.projecta.TestAccounts.idle
import com.galmeno.projecta.TestAccounts.prefs
import com.galmeno.projecta.TestAccounts.waitFor
import com.galmeno.projecta.database.WiFiNetworkRoomDatabase
import com.galmeno.projecta.database.entities.WiFiNetwork
import com.galmeno.projecta.database.repository.UserSpecificRepository
import com.galmeno.projecta.database.repository.WiFiNetworkRepository
import com.galmeno.projecta.misc.CipherData
import com.galmeno.projecta.misc.decrypt
import com.galmeno.projecta.misc.encrypt
import com.galmeno.projecta.misc.generateID
import com.galmeno.projecta.misc.insertWiFiNetwork
import com.galmeno.projecta.workmanager.CheckWiFiNetworksAroundWorker
import com.google.android.material.tabs.TabLayout
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowConnectivityManager
import org.robolectric.util.ReflectionHelpers
import java.util.UUID
import java.util.concurrent.Executor

/** The networks around, one-tap connect, registration and the background scan, with Robolectric's Wi-Fi and connectivity shadows as the device. */
@RunWith(RobolectricTestRunner::class)
class NetworksAroundJobsTest {
    /**
     * This test's Application; listeners and receivers are matched against it by identity.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val wifi = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
    /**
     * A getter, so getDatabase is asked at each use.
     */
    private val db get() = WiFiNetworkRoomDatabase.getDatabase(app, GlobalScope)

    /** Room refuses the main thread, which is the test's. */
    private fun <T> io(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

    @Before
    fun forgetEarlierApplication() = TestAccounts.forgetEarlierApplication()

    /**
     * The Firestore stand-in keeps, for the whole JVM, the snapshot listeners that earlier tests' Applications and
     * screens registered for their users; they would sync this test's networks into Room as another user's. Those whose
     * context is not of this test's Application go.
     */
    @Before
    fun noListenersOfEarlierTests() {
        // Reads every field declared on the object's own class through reflection and keeps those
        // that hold a Context; inherited fields aren't looked at.
        fun Any.contexts() = javaClass.declaredFields.mapNotNull { it.isAccessible = true; it.get(this) as? Context }
        val firestore = FirebaseFirestore.getInstance()
        synchronized(firestore) {
            // A watch stays only if one of its listener's contexts is this Application, or an
            // Activity of it. A listener that holds no Context at all is removed too.
            ReflectionHelpers.getField<MutableList<Any>>(firestore, "watches").removeAll { watch ->
                ReflectionHelpers.getField<Any>(watch, "listener").contexts().none { it === app || (it as? Activity)?.application === app }
            }
        }
    }

    /** The screens this test opened; destroyed after it, so their observers and view models don't act on the next test's data. */
    private val opened = mutableListOf<ActivityController<*>>()
    /**
     * The controller is recorded before setup, so a screen whose setup throws is still torn down
     * after the test.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).also { opened += it }.setup().get()

    /**
     * Last opened goes first, e.g. the registration screen before the home screen under it.
     */
    @After
    fun closeScreens() = opened.reversed().forEach { it.pause().stop().destroy() }

    /**
     * The nanoTime suffix keeps each SSID apart from rows and documents left by earlier tests.
     */
    private fun ssid(prefix: String) = "$prefix-${System.nanoTime()}"

    /**
     * Only the SSID, capabilities and level differ between results; level is in dBm, and -40 is
     * stronger than -75.
     */
    private fun scanResult(ssid: String, capabilities: String, level: Int) = ScanResult().apply {
        SSID = ssid; BSSID = "02:00:00:00:00:01"; this.capabilities = capabilities; this.level = level; frequency = 2412
    }

    /**
     * The device: Wi-Fi on, these scan results, location granted, connected to [connectedTo]. WorkManager keeps its
     * instance, bound to the JVM's first test Application, in a static, and runs there the periodic scan each start
     * enqueues: that Application's Wi-Fi gets the same results, so that run can't write another device's.
     */
    private fun device(vararg results: ScanResult, connectedTo: String? = null) {
        // A set, so when WorkManager's context is this Application, the results are set only once.
        for (context in setOf(app, (WorkManager.getInstance(app) as WorkManagerImpl).applicationContext)) {
            val manager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
            manager.isWifiEnabled = true
            shadowOf(manager).setScanResults(results.toList())
        }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Without connectedTo, the connection info from an earlier call stays as it was.
        if (connectedTo != null) shadowOf(wifi).setConnectionInfo(WifiInfo.Builder().setSsid(connectedTo.toByteArray()).build())
    }

    /** The device's broadcast once a scan has fresh results. */
    private fun scanDone() {
        // The idle afterwards lets every registered receiver handle the broadcast.
        app.sendBroadcast(Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION).putExtra(WifiManager.EXTRA_RESULTS_UPDATED, true))
        idle()
    }

    /** A network registered as NetworkRegistrationActivity registers it (type "WPA", password encrypted with my id), in Room and on the server. */
    private fun registered(ssid: String, name: String, password: String) {
        // Needs a logged-in user; with no userid stored, the !! fails.
        val me = prefs().getString("userid", null)!!
        // Keyed by the user id, the same key that decrypt uses in registerASecuredNetworkAround.
        val cipher = encrypt(password, me)
        val network = WiFiNetwork(name = name, ssid = ssid, password = cipher.data, iv = cipher.iv, salt = cipher.salt, type = "WPA",
            registered = true, ssidOwner = me, iAmTheOwner = true, secured = true, id = generateID(me))
        io { insertWiFiNetwork(app, FirebaseFirestore.getInstance(), me, network, WiFiNetworkRepository(db.myWiFiNetworkDAO()),
            UserSpecificRepository(db.myUserSpecificDAO(), me), true) }
    }


    /**
     * A RecyclerView creates its child rows only during layout. The fixed 1080 x 1920 size decides
     * how many rows exist, and rows below that height aren't returned.
     */
    private fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun View.name() = findViewById<TextView>(R.id.name_edit).text.toString()
    /**
     * first throws when no row has that name yet, so callers that must wait use waitForRow.
     */
    private fun View.row(name: String) = rows(findViewById(R.id.recyclerview_available_network)).first { it.name() == name }
    private fun View.waitForRow(name: String): View {
        // Polls until a row with that name is laid out.
        waitFor("row $name") { rows(findViewById(R.id.recyclerview_available_network)).any { it.name() == name } }
        return row(name)
    }

    /** Every text on screen, a Snackbar's included. */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun pullToRefresh(screen: View) {
        // Calls the refresh listener the layout holds in its field mListener, found through
        // reflection. The pull gesture itself never runs.
        ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(screen.findViewById(R.id.swipeRefreshLayout_for_available_network), "mListener").onRefresh()
        idle()
    }

    /** HomeActivity (it opens on Saved), the Available tab tapped, then the device's first scan; returns its content view. */
    private fun availableTab(): Pair<HomeActivity, View> {
        val home = open(HomeActivity::class.java)
        idle()
        // Tab 0 is Available; the screen opens on another tab.
        home.findViewById<TabLayout>(R.id.tabs).getTabAt(0)!!.view.performClick()
        idle()
        scanDone()
        return home to home.findViewById(android.R.id.content)
    }

    @Test
    fun availableTabListsScanResultsConnectedFirstAndRefreshes() {
        TestAccounts.loggedIn()
        val (home, cafe, open) = listOf(ssid("Home"), ssid("Cafe"), ssid("Open"))
        registered(home, "My home", "home-pass-123")
        // Cafe is the strongest at -50, but the list order below doesn't follow signal.
        device(scanResult(cafe, "[WPA2-PSK-CCMP][ESS]", -50), scanResult(home, "[WPA2-PSK-CCMP][ESS]", -70),
            scanResult(open, "[ESS]", -75), connectedTo = open)
        val (homeScreen, screen) = availableTab()
        // The tab's one scan receiver.
        fun scanReceivers(home: Activity) =
            shadowOf(app).registeredReceivers.count { it.context === home.baseContext && it.intentFilter.hasAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION) }
        // Counts receivers whose context is this screen's base context and that listen for scan
        // results.
        assertEquals(1, scanReceivers(homeScreen))

        // The connected one first (in its colour), then the registered one (its colour, its status bar), then the others.
        val list = screen.findViewById<RecyclerView>(R.id.recyclerview_available_network)
        fun color(row: View) = row.findViewById<TextView>(R.id.name_edit).currentTextColor
        // Expected order: open (connected), then the registered home network under its name "My
        // home" rather than its SSID, then cafe. The first row must also be in the active colour.
        waitFor("the rows") { rows(list).map { it.name() } == listOf(open, "My home", cafe) &&
            color(rows(list)[0]) == ContextCompat.getColor(app, R.color.colorFont_Active) }
        val rows = rows(list)
        assertEquals(ContextCompat.getColor(app, R.color.colorFont_Registered), color(rows[1]))
        // Only the registered row shows the status bar.
        assertEquals(listOf(View.INVISIBLE, View.VISIBLE, View.INVISIBLE), rows.map { it.findViewById<View>(R.id.network_status_bar).visibility })
        // Signal bars, with a lock when secured.
        assertEquals(listOf(R.drawable.ic_signal_wifi_2_bar_black_24dp, R.drawable.ic_signal_wifi_2_bar_lock_black_24dp,
            R.drawable.ic_signal_wifi_4_bar_lock_black_24dp), rows.map { shadowOf(it.findViewById<ImageView>(R.id.signal_strength_icon).drawable).createdFromResId })

        // Wi-Fi off: the turn-Wi-Fi-on panel.
        wifi.isWifiEnabled = false
        // Pulling checks Wi-Fi, which is now off.
        pullToRefresh(screen)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.layout_wifi_off).visibility)

        // Wi-Fi on again and a new network around: pulling starts a scan, whose results show at once.
        val newOne = ssid("New")
        device(scanResult(newOne, "[WPA2-PSK-CCMP][ESS]", -40), scanResult(open, "[ESS]", -75), connectedTo = open)
        // Cleared so the assert below sees only a broadcast sent because of the pull.
        shadowOf(app).clearBroadcastIntents()
        pullToRefresh(screen)
        assertTrue(shadowOf(app).broadcastIntents.any { it.action == WifiManager.SCAN_RESULTS_AVAILABLE_ACTION })
        scanDone()
        screen.waitForRow(newOne)
        // Once Wi-Fi is on again, the off panel is gone.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.layout_wifi_off).visibility)

        // Turned, the screen is made anew: the old tab's receiver goes with it.
        val turned = opened.last().recreate().get() as HomeActivity
        idle()
        // The old screen has no receiver left, and the recreated one has exactly one.
        assertEquals(0 to 1, scanReceivers(homeScreen) to scanReceivers(turned))
    }

    @Test
    fun playIconConnectsWithTheStoredPassword() {
        TestAccounts.loggedIn()
        val target = ssid("Office")
        registered(target, "Office", "office-pass-42")
        device(scanResult(target, "[WPA-PSK-TKIP][ESS]", -55))
        val screen = availableTab().second

        screen.waitForRow("Office").findViewById<View>(R.id.play_or_pause_icon).performClick()
        idle()

        // Exactly one suggestion for the SSID, carrying the password decrypted from storage.
        val suggestion = wifi.networkSuggestions.single { it.ssid == target }
        assertEquals("office-pass-42", suggestion.passphrase)
        // The shadow keeps its callbacks in a static map; each callback's request is read through
        // reflection, and only Wi-Fi specifiers are kept.
        val requests = ReflectionHelpers.getStaticField<Map<ConnectivityManager.NetworkCallback, Any>>(ShadowConnectivityManager::class.java, "networkCallbacks")
            .values.map { ReflectionHelpers.getField<NetworkRequest>(it, "request").networkSpecifier }.filterIsInstance<WifiNetworkSpecifier>()
        val config = ReflectionHelpers.getField<WifiConfiguration>(requests.single(), "wifiConfiguration")
        // WifiConfiguration holds an ASCII passphrase inside double quotes.
        assertEquals("\"office-pass-42\"", config.preSharedKey)
        // The row now shows the connection under way.
        waitFor("the progress bar") { screen.row("Office").findViewById<View>(R.id.network_connection_progress_bar).visibility == View.VISIBLE }
    }

    @Test
    fun registerASecuredNetworkAround() {
        TestAccounts.loggedIn()
        val me = prefs().getString("userid", null)!!
        val (secured, open) = listOf(ssid("Shop"), ssid("Free"))
        device(scanResult(secured, "[WPA2-PSK-CCMP][ESS]", -50), scanResult(open, "[ESS]", -60))
        val (home, screen) = availableTab()

        // A tap on a secured network that isn't registered starts registration with its SSID.
        screen.waitForRow(secured).performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(NetworkRegistrationActivity::class.java.name, intent.component!!.className)
        assertEquals(secured, intent.getStringExtra("ssid"))
        val registration = open(NetworkRegistrationActivity::class.java, intent)
        registration.findViewById<EditText>(R.id.name_edit_field).setText("The shop")
        registration.findViewById<EditText>(R.id.password_edit_field).setText("shop-pass-99")
        // The validate menu item saves the network and closes the screen.
        shadowOf(registration).clickMenuItem(R.id.menu_validate)

        // Waits for both the Room row and the screen finishing.
        waitFor("the stored network") { io { db.myWiFiNetworkDAO().getWiFiNetwork(secured) }.isNotEmpty() && registration.isFinishing }
        val stored = io { db.myWiFiNetworkDAO().getWiFiNetwork(secured) }.single()
        assertEquals("The shop", stored.name)
        // The stored password only reads back when decrypted with the owner's id.
        assertEquals("shop-pass-99", decrypt(CipherData().apply { data = stored.password; iv = stored.iv; salt = stored.salt }, me))
        val documents = FirebaseFirestore.getInstance().collection("saved_network").whereEqualTo("ssid", secured)
        // The server write lands later than Room, so the test polls for it.
        waitFor("the saved_network document") { documents.get().result.size() > 0 }
        val document = documents.get().result.single()
        assertEquals(me, document.get("ssidOwner"))
        // The row now shows the chosen name instead of the SSID, along with the registered mark.
        screen.waitForRow("The shop")
        waitFor("the registered mark") { screen.row("The shop").findViewById<View>(R.id.network_status_bar).visibility == View.VISIBLE }

        // An open network can't be registered.
        screen.row(open).performClick()
        idle()
        val message = app.getString(R.string.text_message_cannot_register_unsecured_wifi)
        // texts also walks the Snackbar, so the refusal message can be found on screen.
        assertTrue(texts(home.window.decorView).contains(message))
        // Drains every intent still queued, so no registration screen started at any point.
        assertTrue(generateSequence { shadowOf(home).nextStartedActivity }.none { it.component?.className == NetworkRegistrationActivity::class.java.name })
    }

    @Test
    fun startEnqueuesThePeriodicScanAndTheWorkerFillsTheCoverage() {
        // The app start has already enqueued this unique work before the test runs; the test
        // doesn't enqueue it itself.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("MyPeriodicWiFiScan").get()
        assertEquals(1, work.size)
        assertTrue(work[0].tags.contains(CheckWiFiNetworksAroundWorker::class.java.name))
        // Either state is accepted, since a run may be under way.
        assertTrue(work[0].state == WorkInfo.State.ENQUEUED || work[0].state == WorkInfo.State.RUNNING)

        val (a, b) = listOf(ssid("Around"), ssid("Near"))
        device(scanResult(a, "[WPA2-PSK-CCMP][ESS]", -50), scanResult(b, "[ESS]", -70))
        // WorkerParameters is built by reflection through its one constructor. The executor runs
        // each task on the calling thread, and the last four arguments are null.
        val params = WorkerParameters::class.java.constructors.single().newInstance(UUID.randomUUID(), Data.EMPTY,
            emptyList<String>(), WorkerParameters.RuntimeExtras(), 0, Executor { it.run() }, null, null, null, null) as WorkerParameters
        val worker = CheckWiFiNetworksAroundWorker(app, params)
        // doWork is called directly, on the test thread, not through WorkManager.
        assertTrue(worker.doWork() is ListenableWorker.Result.Success)

        waitFor("the coverage") { io { db.myWiFiNetworkCoverageDAO().getAllWiFiNetworkCoverageAsList() }.map { it.ssid }.containsAll(listOf(a, b)) }
        val coverage = io { db.myWiFiNetworkCoverageDAO().getAllWiFiNetworkCoverageAsList() }.associateBy { it.ssid }
        // The secured network is stored with type "WPA2", taken from its "[WPA2-PSK-CCMP]"
        // capabilities.
        assertEquals(true to "WPA2", coverage[a]!!.secured to coverage[a]!!.type)
        // The open network is stored as not secured, with its scan level of -70.
        assertEquals(false to -70, coverage[b]!!.secured to coverage[b]!!.level)
    }
}
