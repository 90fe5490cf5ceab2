/*
 * Exercises each way a Wi-Fi network reaches an account: the share chooser from the details screen
 * or a Saved row, Nearby between two screens in one process, a scanned QR image, a typed share ID,
 * and opening the app from the network's link. Tests switch accounts with TestAccounts.loggedIn.
 * Its block runs ownNetworkOnServer before the owner logs in, and a second loggedIn() then moves
 * to a fresh receiving account. Outcomes are read back from the saved_network and shared_network
 * collections, and from Room through the home screen's view model. Screens are opened from intents
 * captured with started, and waitFor polls until asynchronous work shows. Native graphics mode
 * lets bitmaps be drawn and decoded, so QR images round-trip through ZXing.
 */
package com.galmeno.projecta

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.nearby.Nearby
import com.google.android.material.tabs.TabLayout
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.mlkit.common.internal.MlKitInitProvider
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.galmeno.projecta.TestAccounts.loggedIn
import com.galmeno.projecta.TestAccounts.prefs
import com.galmeno.projecta.database.entities.WiFiNetwork
import com.galmeno.projecta.misc.CipherData
import com.galmeno.projecta.misc.decrypt
import com.galmeno.projecta.misc.callCloudFunction
import com.galmeno.projecta.misc.encrypt
import com.galmeno.projecta.misc.generateID
import com.galmeno.projecta.misc.generateQRCodeBitmap
import com.galmeno.projecta.misc.generateTextForQRCode
import com.galmeno.projecta.misc.updateOrInsertOnServer
import java.io.File
import java.time.Duration
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** Share through another app, by Nearby, add by QR scan, by share ID, from a dynamic link. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SharingJobsTest {
    private val db = FirebaseFirestore.getInstance()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun forgetEarlierApplication() = TestAccounts.forgetEarlierApplication()

    /**
     * Passes a fixed 20 ms step to TestAccounts.waitFor; get returns null while the awaited thing
     * is not there yet, and the non-null value is returned.
     */
    private fun <T : Any> waitFor(what: String, get: () -> T?): T = TestAccounts.waitFor(what, Duration.ofMillis(20), get)

    private fun userId() = prefs().getString("userid", null)!!

    /**
     * The nanoTime suffix keeps each SSID unique, so rows and queries never match networks left by
     * earlier tests.
     */
    private fun ssid() = "net-${System.nanoTime()}"

    /**
     * Yields null until the document exists, which lets it serve as a waitFor condition.
     */
    private fun savedNetwork(id: String) = db.collection("saved_network").whereEqualTo("id", id).get().result.documents.firstOrNull()

    /**
     * A network of this owner, written to saved_network as the app writes it, with the short link that
     * generateFirebaseURL gives it; called before the owner logs in, so the log-in's sync stores it whole.
     */
    private fun ownNetworkOnServer(owner: String, ssid: String, password: String): DocumentSnapshot {
        // The password is encrypted with the owner's id, so decrypt(…, owner) in the checks gives
        // back the plain password.
        val cipher = encrypt(password, owner)
        val network = WiFiNetwork(name = ssid, ssid = ssid, password = cipher.data, iv = cipher.iv, salt = cipher.salt,
            type = "WPA", registered = true, registrationDate = Date(), ssidOwner = owner, secured = true,
            isPrivate = true, iAmTheOwner = true, id = generateID(owner))
        updateOrInsertOnServer(db, owner, network)
        TestAccounts.idle()
        // The call's result is not used; the next line polls until the stored document gains
        // firebaseShortLink.
        callCloudFunction("generateFirebaseURL", hashMapOf("ssid" to ssid, "ssidOwner" to owner, "push" to true))
        return waitFor("short link of $ssid") { savedNetwork(network.id)?.takeIf { it.get("firebaseShortLink") != null } }
    }

    private fun home(intent: Intent? = null) = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()

    private fun selectTab(home: HomeActivity, position: Int) = home.findViewById<TabLayout>(R.id.tabs).getTabAt(position)!!.select()

    /** The row of the Saved tab that shows this name, once the list has been laid out. */
    private fun savedRow(home: HomeActivity, name: String): View? {
        val list = home.findViewById<RecyclerView>(R.id.recyclerview_saved_network)
        // Measures and lays the list out by hand at 1080×1920 px so it attaches children even
        // without a window pass; a row below that height is not found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.name_edit).text.toString() == name }
    }

    /** The details screen of a Saved row, opened by a long press as the user does. */
    private fun openDetails(ssid: String): NetworkInformationActivity {
        val home = home()
        // Index 1 is the Saved tab, whose list savedRow reads.
        selectTab(home, 1)
        waitFor("row of $ssid") { savedRow(home, ssid) }.performLongClick()
        val intent = waitFor("details of $ssid") { started(home, NetworkInformationActivity::class.java) }
        return Robolectric.buildActivity(NetworkInformationActivity::class.java, intent).setup().get()
    }

    /** The next activity this one started of that class, the others it started before it passed over. */
    private fun started(activity: Activity, cls: Class<*>?) = generateSequence { shadowOf(activity).nextStartedActivity }
        .firstOrNull { if (cls == null) it.action == Intent.ACTION_CHOOSER else it.component?.className == cls.name }

    private fun decodeQr(png: ByteArray): String {
        val bitmap = BitmapFactory.decodeByteArray(png, 0, png.size)
        // Reads the ARGB pixels row by row, because RGBLuminanceSource takes a packed int array;
        // QRCodeReader throws if it finds no code.
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
    }

    private fun checkShareChooser(chooser: Intent, ssid: String, network: DocumentSnapshot, qrText: String) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_SUBJECT)!!.contains(ssid))
        val text = send.getStringExtra(Intent.EXTRA_TEXT)!!
        // The message must carry the network's firebaseURL and the sharer's username, which is
        // "sharer" in shareThroughAnotherApp.
        assertTrue(text, text.contains(network.get("firebaseURL") as String) && text.contains("sharer"))
        // The stream is the copy of the cached QR image that shareWith makes, through the FileProvider.
        val copy = File(app.getExternalFilesDir("qr_code_pictures"), "qr_code.png")
        assertEquals(FileProvider.getUriForFile(app, "com.galmeno.projecta.fileprovider", copy), send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        assertEquals(qrText, decodeQr(copy.readBytes()))
    }

    @Test
    fun shareThroughAnotherApp() {
        val ssid = ssid()
        lateinit var network: DocumentSnapshot
        // The block receives the new account's user id, so the network belongs to "sharer" before
        // that account logs in.
        loggedIn(username = "sharer") { network = ownNetworkOnServer(it, ssid, "pass-15-share") }
        // The expected QR text is built by the same generator, with the server's short link as its
        // last part.
        val qrText = generateTextForQRCode(ssid, "pass-15-share", "WPA", network.get("firebaseShortLink") as String)
        val details = openDetails(ssid)
        val shareButton = details.findViewById<View>(R.id.floatingActionButton_ShareByMessage)
        // Clicking before the screen installs its listener would do nothing, so the test waits for
        // it first.
        waitFor("share button") { shareButton.hasOnClickListeners() }
        shareButton.performClick()
        checkShareChooser(started(details, null)!!, ssid, network, qrText)

        val home = home()
        selectTab(home, 1)
        // The second path is the Saved row's share icon, which must give the same chooser as the
        // details screen.
        waitFor("row of $ssid") { savedRow(home, ssid) }.findViewById<View>(R.id.share_with_icon).performClick()
        checkShareChooser(waitFor("chooser") { started(home, null) }, ssid, network, qrText)
    }

    private fun shares(toUserid: String, networkId: String) =
        db.collection("shared_network").whereEqualTo("toUserid", toUserid).whereEqualTo("networkId", networkId).get().result.size()

    @Test
    fun shareByNearby() {
        val ssid = ssid()
        lateinit var network: DocumentSnapshot
        loggedIn { network = ownNetworkOnServer(it, ssid, "pass-16-nearby") }
        val sender = openDetails(ssid)
        // The sender's details screen stays open while the account switches, so the second account
        // becomes the receiver in the same process.
        loggedIn()
        val receiverScreen = Robolectric.buildActivity(AddNetworkWithLinkActivity::class.java).setup()
        val receiver = receiverScreen.get()
        val nearbyButton = sender.findViewById<View>(R.id.floatingActionButton_NearbyShare)
        waitFor("Nearby button") { nearbyButton.hasOnClickListeners() }
        nearbyButton.performClick()
        receiver.findViewById<View>(R.id.button_Listen_To_Nearby_Connection).performClick()
        // Waits until exactly two alert dialogs show, one for each side, then accepts both.
        val dialogs = waitFor("both accept dialogs") { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().filter { it.isShowing }.takeIf { it.size == 2 } }
        dialogs.forEach { it.getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        // The text carries the short link: the share is stored on the server, and the add screen closes.
        waitFor("share of $ssid") { shares(userId(), network.get("id") as String) == 1 }
        assertTrue(receiver.isFinishing)
        // Closed, the add screen no longer listens: the sender advertising again finds nobody.
        receiverScreen.pause().stop().destroy()
        nearbyButton.performClick()
        TestAccounts.idle()
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
        // Stops the sender's Nearby client so no advertising carries into later tests.
        Nearby.getConnectionsClient(sender).apply { stopAllEndpoints(); stopAdvertising() }
    }

    private fun qrPng(text: String) =
        File.createTempFile("qr-code", ".png").apply { outputStream().use { generateQRCodeBitmap(text, app).compress(Bitmap.CompressFormat.PNG, 100, it) } }

    /** The scanner started by this request, its camera showing the image. */
    private fun scanner(request: Intent, png: File): QRCodeScannerActivity {
        // The property is cleared in finally, so a later scanner never sees this image even if
        // setup throws.
        System.setProperty("camera.frame", png.path)
        try {
            return Robolectric.buildActivity(QRCodeScannerActivity::class.java, request).setup().get().also { TestAccounts.idle() }
        } finally {
            System.clearProperty("camera.frame")
        }
    }

    private fun scanInto(caller: Activity, request: Intent, png: File) {
        val scanner = scanner(request, png)
        // A Wi-Fi code must end the scanner before its result is handed back to the caller.
        assertTrue(scanner.isFinishing)
        shadowOf(caller).receiveResult(request, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
    }

    @Test
    fun addByQrScan() {
        // The scanner depends on ML Kit, whose init provider is set up here before any scanner is
        // built.
        Robolectric.setupContentProvider(MlKitInitProvider::class.java)
        loggedIn()
        val me = userId()
        val fromTab = "Cafe;2:${ssid()}"   // ; and : are escaped in the code
        val fromAddScreen = ssid()
        val home = home()
        selectTab(home, 2)
        // Selecting tab 2 starts the scanner on its own, with no click needed.
        val tabRequest = waitFor("scanner from the QR tab") { started(home, QRCodeScannerActivity::class.java) }
        // No short link is passed, so the code describes a plain network rather than a share.
        scanInto(home, tabRequest, qrPng(generateTextForQRCode(fromTab, "pass;17:tab", "WPA", null)))

        val add = Robolectric.buildActivity(AddNetworkWithLinkActivity::class.java).setup().get()
        add.findViewById<View>(R.id.FloatingActionButton_QR_code).performClick()
        val addRequest = started(add, QRCodeScannerActivity::class.java)!!
        // A QR code that is no Wi-Fi code: the scanner returns nothing and keeps scanning.
        val notWiFi = scanner(addRequest, qrPng("https://www.example.org/menu"))
        assertFalse(notWiFi.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(notWiFi).resultCode)
        scanInto(add, addRequest, qrPng(generateTextForQRCode(fromAddScreen, "pass-17-add", "WPA", null)))

        // No share link in the code: each becomes my own network, in Room and on the server.
        for ((ssid, password) in listOf(fromTab to "pass;17:tab", fromAddScreen to "pass-17-add")) {
            val network = waitFor("$ssid in Room") {
                // Reads Room on Dispatchers.IO through the home screen's repository; firstOrNull
                // stays null until the network is written, so waitFor keeps polling.
                runBlocking(Dispatchers.IO) { home.myWiFiNetworkViewModel.myWiFiNetworkRepository.getWiFiNetwork(ssid) }.firstOrNull()
            }
            assertEquals(me, network.ssidOwner)
            // The escaped ";" and ":" must survive scanning, so the decrypted password equals the
            // original one.
            assertEquals(password, decrypt(CipherData().apply { data = network.password; iv = network.iv; salt = network.salt }, me))
            waitFor("$ssid on the server") { savedNetwork(network.id) }
        }
    }

    private fun assertSavedAsSharedToMe(home: HomeActivity, ssid: String) {
        selectTab(home, 1)
        val sharedColour = ContextCompat.getColor(home, R.color.color_shared_with_me)
        waitFor("$ssid in Saved as shared to me") {
            // A row that is found but not yet coloured as shared yields null, so waitFor keeps
            // polling until the colour is applied.
            savedRow(home, ssid)?.takeIf { (it.findViewById<View>(R.id.network_status_bar).background as? ColorDrawable)?.color == sharedColour }
        }
    }

    @Test
    fun addByShareId() {
        val ssid = ssid()
        lateinit var network: DocumentSnapshot
        loggedIn { network = ownNetworkOnServer(it, ssid, "pass-18-id") }
        loggedIn()
        val home = home()
        home.findViewById<View>(R.id.floatingActionButton_addNetworkWithLink).performClick()
        val add = Robolectric.buildActivity(AddNetworkWithLinkActivity::class.java, started(home, AddNetworkWithLinkActivity::class.java)).setup().get()
        val field = add.findViewById<EditText>(R.id.input_share_id_field)
        val addButton = add.findViewById<View>(R.id.button_add_share_id)
        // An unknown id must produce the invalid-link snackbar and leave the add screen open.
        field.setText("unknown-${System.nanoTime()}")
        addButton.performClick()
        val message = waitFor("message") { add.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString() }
        assertEquals(add.getString(R.string.text_message_invalid_link), message)
        assertFalse(add.isFinishing)

        // The owner's short link is what the field accepts as a share ID.
        field.setText(network.get("firebaseShortLink") as String)
        addButton.performClick()
        waitFor("add screen closed") { add.isFinishing }
        assertEquals(1, shares(userId(), network.get("id") as String))
        assertSavedAsSharedToMe(home, ssid)
    }

    @Test
    fun openFromDynamicLink() {
        val ssid = ssid()
        lateinit var network: DocumentSnapshot
        loggedIn { network = ownNetworkOnServer(it, ssid, "pass-19-link") }
        loggedIn()
        // An ACTION_VIEW intent carrying the firebaseURL stands for the user opening the shared
        // link, with no tap inside the app.
        val home = home(Intent(Intent.ACTION_VIEW, Uri.parse(network.get("firebaseURL") as String)))
        assertSavedAsSharedToMe(home, ssid)
        assertEquals(1, shares(userId(), network.get("id") as String))
    }
}
