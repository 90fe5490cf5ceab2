/*
 * Robolectric tests that drive the Saved tab of HomeActivity and the NetworkInformationActivity
 * details screen, using the Firestore instance and the device's Room database. setUp must run
 * before each test: it empties Room, grants location permissions, logs in and reads the user id
 * into me. onServer, share and the assertions all rely on that id. Each test seeds data with
 * onServer, and with share for networks owned by someone else. It then opens the tab with
 * savedTab, which forces a refresh, and polls with until for rows, Room records or server
 * documents. The helpers chain: row finds a row by name, details long-presses it, started captures
 * the resulting intent, and the details activity is built from that intent.
 */
package com.galmeno.projecta

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.database.sqlite.SQLiteConstraintException
import android.graphics.drawable.BitmapDrawable
import android.hardware.biometrics.BiometricManager
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.os.Looper
import android.provider.Settings
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galmeno.projecta.TestAccounts.loggedIn
import com.galmeno.projecta.TestAccounts.prefs
import com.galmeno.projecta.database.WiFiNetworkRoomDatabase
import com.galmeno.projecta.database.entities.SharedWiFiNetwork
import com.galmeno.projecta.database.entities.WiFiNetwork
import com.galmeno.projecta.fragments.SavedNetworkFragment
import com.galmeno.projecta.misc.CipherData
import com.galmeno.projecta.misc.decrypt
import com.galmeno.projecta.misc.encrypt
import com.galmeno.projecta.misc.fromSharedWiFiNetwork2SharedWiFiNetworkInformation
import com.galmeno.projecta.misc.fromWiFiNetwork2WiFiNetworkInformation
import com.galmeno.projecta.misc.generateID
import com.galmeno.projecta.misc.sha256
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.firestore.FirebaseFirestore
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import java.io.File
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowScanResult
import org.robolectric.shadows.ShadowWifiManager

/** The Saved tab, its rows and the details screen of a saved network. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SavedNetworkJobsTest {
    /**
     * A getter rather than a stored value, so each access gives the current test's application;
     * room and wifi resolve through it on every access too.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val server = FirebaseFirestore.getInstance()
    private val room get() = WiFiNetworkRoomDatabase.getDatabase(app, GlobalScope)
    private val wifi get() = app.getSystemService(WifiManager::class.java)
    /**
     * The logged-in user's id, read from prefs in setUp; it is the owner key for encryption and
     * the toUserid of every share.
     */
    private lateinit var me: String

    /**
     * Blocks the test thread until the block has run on the IO dispatcher; every Room DAO call
     * goes through it, because Room rejects queries on the main thread unless configured
     * otherwise.
     */
    private fun <T> io(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

    // Runs the main looper on (its clock too) while IO work lands, until the condition holds.
    private fun until(what: String, condition: () -> Boolean) = TestAccounts.waitFor(what, Duration.ofMillis(100), condition)

    /**
     * Ten rounds of advancing the main looper by 100 ms and sleeping 30 ms, about one second of
     * looper time, so updates still queued after a wait succeeds have run before the final
     * assertions.
     */
    private fun settle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(30) }

    @Before
    fun setUp() {
        // The JVM keeps this device's Room, and the view model factory keeps the first test's application.
        io { room.clearAllTables() }
        TestAccounts.forgetEarlierApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        loggedIn()
        // The !! makes setUp fail at once if loggedIn left no "userid" in prefs.
        me = prefs().getString("userid", null)!!
    }

    /** A registered network written on the server as the app writes one. */
    private fun onServer(owner: String, password: String, link: String? = null): WiFiNetwork {
        // The password is encrypted with the owner id as key input, and data, iv and salt are kept
        // in separate fields; decrypt with the same id reverses it, as the edit test checks.
        val cipher = encrypt(password, owner)
        // The nanoTime suffix keeps SSIDs distinct across networks and tests, so lookups by ssid
        // and rows matched by name find only this network.
        val ssid = "Net" + System.nanoTime()
        val network = WiFiNetwork(name = "$ssid name", ssid = ssid, password = cipher.data, iv = cipher.iv, salt = cipher.salt,
            link = link, type = "WPA", registered = true, ssidOwner = owner, secured = true, isPrivate = true, id = generateID(owner))
        // The write is not awaited; tests poll until the app has picked the document up.
        server.collection("saved_network").add(fromWiFiNetwork2WiFiNetworkInformation(network))
        return network
    }

    /**
     * Builds a share addressed to me that points at the network by its id, with its own id from
     * generateID(me), and writes it to shared_network; the record is returned so its id can be
     * queried later.
     */
    private fun share(network: WiFiNetwork) = SharedWiFiNetwork(toUserid = me, id = generateID(me), networkId = network.id)
        .also { server.collection("shared_network").add(fromSharedWiFiNetwork2SharedWiFiNetworkInformation(it)) }

    /**
     * Equality query on one field; the Task's result is read directly, without awaiting.
     */
    private fun docs(collection: String, field: String, value: Any) = server.collection(collection).whereEqualTo(field, value).get().result.toList()

    /**
     * The first Room record with that SSID, or null when there is none.
     */
    private fun stored(ssid: String) = io { room.myWiFiNetworkDAO().getWiFiNetwork(ssid) }.firstOrNull()

    /** Home on the Saved tab, pulled to refresh: returns the activity and the list. */
    private fun savedTab(): Pair<HomeActivity, RecyclerView> {
        // commit is synchronous, so the tab choice is written before the activity reads it during
        // setup.
        prefs().edit().putString("current_tab", "saved").commit()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // single() fails unless the Saved tab created exactly one SavedNetworkFragment.
        val view = home.supportFragmentManager.fragments.filterIsInstance<SavedNetworkFragment>().single().requireView()
        val swipe = view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout_for_savedNetwork)
        // The pull gesture ends in the layout's refresh listener.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        return home to view.findViewById(R.id.recyclerview_saved_network)
    }

    /**
     * Only the children currently attached to the RecyclerView are searched, matched by the text
     * of their name view.
     */
    private fun row(list: RecyclerView, network: WiFiNetwork) =
        list.children.firstOrNull { it.findViewById<TextView>(R.id.name_edit).text == network.name }

    /** The next activity started from Home that fits, skipping others (such as permission requests). */
    private fun started(home: HomeActivity, wanted: (Intent) -> Boolean): Intent {
        var intent: Intent? = null
        // generateSequence drains the queue of started activities until one fits or the queue is
        // empty. Intents that do not fit are consumed, so no later call to started can see them.
        // until repeats the drain until a match appears.
        until("the activity started") { intent = generateSequence { shadowOf(home).nextStartedActivity }.firstOrNull(wanted); intent != null }
        return intent!!
    }

    /** A long press on the row opens the details screen. */
    private fun details(home: HomeActivity, list: RecyclerView, network: WiFiNetwork): NetworkInformationActivity {
        // Throws if the row is not shown.
        row(list, network)!!.performLongClick()
        val intent = started(home) { it.component?.className == NetworkInformationActivity::class.java.name }
        // The details activity is built from the captured intent, so the extras the app put on it
        // reach the screen.
        return Robolectric.buildActivity(NetworkInformationActivity::class.java, intent).setup().get()
    }

    @Test
    fun savedTabListsMyNetworksAndThoseSharedToMeAfterAPull() {
        val mine = onServer(me, "pw-mine")
        val theirs = onServer("owner" + System.nanoTime(), "pw-theirs")
        share(theirs)
        // The shared network is in range: the Available tab's scan stores it.
        shadowOf(wifi).setScanResults(listOf(ShadowScanResult.newInstance(theirs.ssid, "02:00:00:00:00:01", "[WPA2-PSK-CCMP][ESS]", -50, 2437)))
        val (_, list) = savedTab()
        app.sendBroadcast(Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION).putExtra(WifiManager.EXTRA_RESULTS_UPDATED, true))
        // Besides both rows, the wait requires the shared network's display record to be marked
        // both stored and available.
        until("both listed, the shared one in range") {
            row(list, mine) != null && row(list, theirs) != null &&
                io { room.myWiFiNetworkToDisplayDAO().getWiFiNetwork(theirs.ssid) }.any { it.stored && it.available }
        }
        // Settling and then checking again makes the rows have to survive any later list updates.
        settle()
        assertTrue(row(list, mine) != null && row(list, theirs) != null)
    }

    @Test
    fun starTogglesTheFavouriteOfThatNetworkOnly() {
        val first = onServer(me, "pw-1")
        val second = onServer(me, "pw-2")
        val (_, list) = savedTab()
        for (network in listOf(first, second)) {
            until("${network.ssid} in Saved") { row(list, network) != null }
            // The row exposes the favourite state in the star's contentDescription, which the next
            // wait reads as the text "true".
            row(list, network)!!.findViewById<View>(R.id.favorite_icon).performClick()
            until("${network.ssid} starred") { row(list, network)?.findViewById<View>(R.id.favorite_icon)?.contentDescription == "true" }
        }
        settle()
        // One user_specific document each, both favourite, in Room as on the server.
        val favourites = docs("user_specific", "userid", me).associate { it.get("ssid") to it.get("favorite") }
        assertEquals(mapOf(first.ssid to true, second.ssid to true), favourites)
        assertEquals(favourites.keys, io { room.myUserSpecificDAO().getAllUserSpecificAsList() }.filter { it.favorite }.map { it.ssid }.toSet())
    }

    @Test
    fun longPressShowsDetailsHiddenPasswordAndACachedQrCode() {
        val network = onServer(me, "pw-eleven", "example.org/eleven")
        val (home, list) = savedTab()
        until("the row") { row(list, network) != null }
        val info = details(home, list, network)
        assertEquals(network.name, info.findViewById<EditText>(R.id.name_edit_field).text.toString())
        assertEquals(network.ssid, info.findViewById<EditText>(R.id.mSSID_edit_field).text.toString())
        assertEquals("example.org/eleven", info.findViewById<EditText>(R.id.link_edit_field).text.toString())
        val password = info.findViewById<EditText>(R.id.password_edit_field)
        assertEquals("pw-eleven", password.text.toString())
        assertTrue(password.transformationMethod is PasswordTransformationMethod)
        // The end icon of the TextInputLayout is its password toggle; clicking it removes the
        // masking.
        info.findViewById<TextInputLayout>(R.id.password_edit).findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()
        assertFalse(password.transformationMethod is PasswordTransformationMethod)
        // The QR image decodes to the network's WIFI: text and is cached as a file on the device.
        val image = info.findViewById<ImageView>(R.id.image_QR_code)
        until("the QR code") { image.visibility == View.VISIBLE }
        val bitmap = (image.drawable as BitmapDrawable).bitmap
        // getPixels fills ARGB ints row by row, with a stride equal to the width, as
        // RGBLuminanceSource expects.
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        val text = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
        // Without the extra the link is empty, so the expected text ends in "L:;".
        val link = info.intent.getStringExtra("firebaseShortLink") ?: ""
        assertEquals("WIFI:S:${network.ssid};T:WPA;P:pw-eleven;L:$link;", text)
        // The file record's id is the SHA-256 of the QR text, and single() asserts exactly one
        // record.
        val file = io { room.myFileOnDeviceDAO().getFileByID(sha256(text)) }.single()
        assertTrue(File(file.path, file.name).exists())
        // The record is kept once: a second one with its name is refused.
        assertThrows(SQLiteConstraintException::class.java) { io { room.myFileOnDeviceDAO().insert(file) } }
        // Its file gone, the code is drawn again.
        File(file.path, file.name).delete()
        // A fresh long press builds a new details activity, whose image must become visible even
        // though the cached file is gone.
        val again = details(home, list, network).findViewById<ImageView>(R.id.image_QR_code)
        until("the QR code drawn again") { again.visibility == View.VISIBLE }
    }

    @Test
    fun ownerEditsANetworkAndMakesItPublic() {
        val network = onServer(me, "old-pw")
        val (home, list) = savedTab()
        until("the row") { row(list, network) != null }
        val info = details(home, list, network)
        info.findViewById<EditText>(R.id.name_edit_field).setText("Renamed")
        info.findViewById<EditText>(R.id.link_edit_field).setText("example.org/twelve")
        info.findViewById<EditText>(R.id.password_edit_field).setText("new-pw")
        // onServer created the network with isPrivate true, so this click turns the switch off and
        // the save must store it as public.
        info.findViewById<SwitchCompat>(R.id.private_network_switch).performClick()
        // The validate menu item triggers the save, after which Room and the server document are
        // polled.
        shadowOf(info).clickMenuItem(R.id.menu_validate)
        until("the edit stored") { stored(network.ssid)?.name == "Renamed" }
        val saved = stored(network.ssid)!!
        assertEquals("example.org/twelve", saved.link)
        assertFalse(saved.isPrivate)
        // Stored encrypted, for the owner's key.
        assertNotEquals("new-pw", saved.password)
        // Decrypting with me as key must return the new password, so the stored data, iv and salt
        // belong together.
        assertEquals("new-pw", decrypt(CipherData().apply { data = saved.password; iv = saved.iv; salt = saved.salt }, me))
        until("the document updated") { docs("saved_network", "id", network.id).single().get("name") == "Renamed" }
        val document = docs("saved_network", "id", network.id).single()
        // The server document holds the same cipher text as Room, not the plain password.
        assertEquals(listOf(false, saved.password, "example.org/twelve"), listOf("private", "password", "link").map { document.get(it) })
        assertTrue(info.isFinishing)
        // Another user, on another device, gets it with the public networks.
        io { room.clearAllTables() }
        loggedIn()
        // The re-synced record must have the new name and iAmTheOwner false.
        until("the public network synced") { stored(network.ssid)?.run { name == "Renamed" && !iAmTheOwner } == true }
    }

    @Test
    fun aRowOpensItsLinkAndASharedUserOpensItFromTheDetails() {
        val mine = onServer(me, "pw-13", "example.org/mine")
        val theirs = onServer("owner" + System.nanoTime(), "pw-13", "example.org/theirs")
        share(theirs)
        val (home, list) = savedTab()
        until("both rows") { row(list, mine) != null && row(list, theirs) != null }
        row(list, mine)!!.performClick()
        // started skips intents other than ACTION_VIEW, such as permission requests, and the
        // scheme-less link is opened as an http URL.
        assertEquals("http://example.org/mine", started(home) { it.action == Intent.ACTION_VIEW }.dataString)
        val info = details(home, list, theirs)
        info.findViewById<View>(R.id.link_edit_field).performClick()
        // Read from the details activity itself, since the link click starts the browser intent
        // from there.
        val view = shadowOf(info).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "http://example.org/theirs", view.action to view.dataString)
    }

    @Test
    fun removeTakesMyNetworkEverywhereAndOnlyTheShareOfOneSharedToMe() {
        val mine = onServer(me, "pw-14")
        val theirs = onServer("owner" + System.nanoTime(), "pw-14")
        val shared = share(theirs)
        // SSIDs are quoted, the form WifiConfiguration uses for text SSIDs; onDevice compares in
        // the same form.
        for (network in listOf(mine, theirs)) wifi.addNetwork(WifiConfiguration().apply { SSID = "\"${network.ssid}\"" })
        val (home, list) = savedTab()
        until("both rows") { row(list, mine) != null && row(list, theirs) != null }
        val onDevice = { network: WiFiNetwork -> wifi.configuredNetworks.any { it.SSID == "\"${network.ssid}\"" } }

        // Mine, on a device that offers biometrics: confirmed in the prompt.
        val info = details(home, list, mine)
        shadowOf(info).clickMenuItem(R.id.menu_remove)
        // On this device removal waits for the biometric prompt, and a successful authentication
        // starts deletion from Room, the server and the device.
        until("the biometric prompt") { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        until("my network removed") { stored(mine.ssid) == null && docs("saved_network", "id", mine.id).isEmpty() && !onDevice(mine) }
        assertTrue(info.isFinishing)

        // Shared to me, on a device without biometrics: confirmed in the dialog; only the share goes.
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
        val sharedInfo = details(home, list, theirs)
        shadowOf(sharedInfo).clickMenuItem(R.id.menu_remove)
        until("the dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until("the share removed") { stored(theirs.ssid) == null && docs("shared_network", "id", shared.id).isEmpty() && !onDevice(theirs) }
        // The owner's saved_network document is still there; only the share and the local copies
        // went.
        assertEquals(1, docs("saved_network", "id", theirs.id).size)
    }

    /** A device whose system refuses to remove a network. */
    @Implements(WifiManager::class)
    class RefusingWifiManager : ShadowWifiManager() {
        @Implementation
        override fun removeNetwork(netId: Int) = false
    }

    @Test
    @Config(shadows = [RefusingWifiManager::class])
    fun removeClosesTheDetailsWhenTheDeviceHasNotTheNetworkOrRefusesToRemoveIt() {
        val absent = onServer(me, "pw-absent")
        val refused = onServer(me, "pw-refused")
        // An unrelated network keeps the device's list non-empty without containing absent, while
        // refused is on the device, so its removal reaches the refusing shadow.
        for (ssid in listOf("Other" + System.nanoTime(), refused.ssid)) wifi.addNetwork(WifiConfiguration().apply { SSID = "\"$ssid\"" })
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
        val (home, list) = savedTab()
        until("both rows") { row(list, absent) != null && row(list, refused) != null }
        // Opens the remove menu, waits for the confirmation dialog, confirms it and returns the
        // dialog, so the caller can tell a later dialog apart from this one.
        fun remove(info: NetworkInformationActivity): AlertDialog {
            shadowOf(info).clickMenuItem(R.id.menu_remove)
            until("the dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
            val confirm = ShadowDialog.getLatestDialog() as AlertDialog
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            return confirm
        }

        // The device has other networks, not this one: the screen closes.
        val absentInfo = details(home, list, absent)
        remove(absentInfo)
        until("the screen closed") { stored(absent.ssid) == null && absentInfo.isFinishing }

        // The device refuses: the user is offered its Wi-Fi settings, where saved networks are removed.
        val refusedInfo = details(home, list, refused)
        val confirm = remove(refusedInfo)
        // Compared by identity, so the wait only succeeds once a dialog other than the
        // confirmation is showing.
        until("the manual removal dialog") { ShadowDialog.getLatestDialog().let { it !== confirm && it?.isShowing == true } }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestAccounts.idle()
        // The positive button of the manual removal dialog opens the system Wi-Fi settings.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(refusedInfo).nextStartedActivity.action)
        assertTrue(refusedInfo.isFinishing)
    }
}
