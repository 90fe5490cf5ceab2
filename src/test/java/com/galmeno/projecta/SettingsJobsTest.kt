/*
 * Drives SettingsActivity under Robolectric by tapping its list rows as a user would. It then
 * builds each screen a tap started from the captured intent and checks what that screen writes to
 * preferences, Firestore or the Realtime Database. The helpers chain together: settings builds the
 * screen, rows reads its attached RecyclerView children, title reads a row's label, and tap clicks
 * the row with a given label and returns the intent it started. Results go back through
 * shadowOf(...).receiveResult, and a restart is modelled by building a new SettingsActivity from
 * the intent the old one started. The h1000dp qualifier matters because rows only sees children
 * that have been laid out.
 */
package com.galmeno.projecta

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galmeno.projecta.TestAccounts.idle
import com.galmeno.projecta.TestAccounts.prefs
import com.galmeno.projecta.misc.CipherData
import com.galmeno.projecta.misc.decrypt
import com.galmeno.projecta.misc.encrypt
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * Settings' rows (username, language, password, system settings, administration) and contact us,
 * on a screen tall enough to show every row.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class SettingsJobsTest {

    /**
     * Runs before each test, so every test calls TestAccounts.forgetEarlierApplication before it
     * sets up its own account.
     */
    @Before
    fun forgetEarlierApplication() = TestAccounts.forgetEarlierApplication()

    /**
     * setup() takes the activity through create, start and resume, and idle() follows so work the
     * start posted can run before the test reads rows.
     */
    private fun settings(intent: Intent? = null) =
        Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get().also { idle() }

    private fun rows(settings: SettingsActivity): List<View> {
        // Only children the RecyclerView has attached are returned, not every adapter item, so a
        // row beyond the screen's height would be missing and first() in tap would fail.
        val list = settings.requireViewById<RecyclerView>(R.id.recyclerview_menu_shared_with)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Rows are matched by their displayed title, so lookups depend on the current locale's
     * strings.
     */
    private fun title(row: View) = row.requireViewById<TextView>(R.id.text_message_menu_title).text.toString()

    /** Taps the row with that title, as the user does; returns the intent it started. */
    private fun tap(settings: SettingsActivity, titleId: Int): Intent {
        // first() throws if no attached row has that title, as for the administration row on a
        // non-administrator account.
        rows(settings).first { title(it) == settings.getString(titleId) }.performClick()
        // nextStartedActivity hands back the oldest started intent not yet read; if the click
        // started nothing, the null fails the non-null return type.
        return shadowOf(settings).nextStartedActivity
    }

    /**
     * Matches the users document by the userid kept in preferences. result throws unless the query
     * task has completed, and single() fails unless exactly one document matches.
     */
    private fun userDocument() = FirebaseFirestore.getInstance().collection("users")
        .whereEqualTo("userid", prefs().getString("userid", null)).get().result.single()

    @Test
    fun usernameRowStoresTheNewNameInPreferencesAndUsersDocument() {
        TestAccounts.loggedIn(username = "old-name")
        val update = Robolectric.buildActivity(UpdateUsernameActivity::class.java,
            tap(settings(), R.string.text_message_username)).setup().get()
        val field = update.requireViewById<EditText>(R.id.username_field)
        assertEquals("old-name", field.text.toString())
        // The surrounding spaces check trimming: " new-name " must arrive as "new-name" in both
        // preferences and the users document.
        field.setText(" new-name ")
        // clickMenuItem fires the toolbar's validate action as the user's tap would.
        shadowOf(update).clickMenuItem(R.id.menu_validate)
        idle()
        assertTrue(update.isFinishing)
        assertEquals("new-name", prefs().getString("username", null))
        assertEquals("new-name", userDocument().get("username"))
    }

    @Test
    fun languageRowTurnsSettingsFrench() {
        TestAccounts.loggedIn()
        val settings = settings()
        // The request is kept because receiveResult further down must be given the same intent
        // that started the update screen.
        val request = tap(settings, R.string.text_message_language)
        val update = Robolectric.buildActivity(UpdateAppLanguageActivity::class.java, request).setup().get()
        // The position comes from the language_array_shortname array rather than a fixed index, so
        // reordering that array keeps the test valid.
        update.requireViewById<Spinner>(R.id.language_spinner)
            .setSelection(update.resources.getStringArray(R.array.language_array_shortname).indexOf("fr"))
        shadowOf(update).clickMenuItem(R.id.menu_validate)
        // Passes the update screen's result code and intent back to settings, which reacts by
        // finishing and starting itself again.
        shadowOf(settings).receiveResult(request, shadowOf(update).resultCode, shadowOf(update).resultIntent)
        assertTrue(settings.isFinishing)
        // The rebuilt screen's French title and first two row titles show that the new locale
        // applies after the restart.
        val restarted = settings(shadowOf(settings).nextStartedActivity)
        assertEquals("Paramètres", restarted.supportActionBar!!.title)
        assertEquals(listOf("Nom d'utilisateur", "Langue"), rows(restarted).take(2).map { title(it) })
    }

    @Test
    fun passwordRowChecksTheAccountPasswordEvenAfterANetworksDetailsWereOpened() {
        val email = TestAccounts.loggedIn("old-pass")
        val userid = prefs().getString("userid", null)!!
        // The owner opens one of his networks' details, whose password is encrypted with his id.
        val network = encrypt("network-pass", userid)
        // Only the details screen's side effects matter here; the controller is not kept.
        Robolectric.buildActivity(NetworkInformationActivity::class.java, Intent()
            .putExtra("ssid", "Net-${System.nanoTime()}").putExtra("password", network.data)
            .putExtra("iv", network.iv).putExtra("salt", network.salt).putExtra("ssidOwner", userid)
            .putExtra("iAmTheOwner", true)).setup()
        idle()
        val settings = settings()
        val request = tap(settings, R.string.text_message_password)
        val update = Robolectric.buildActivity(UpdatePasswordActivity::class.java, request).setup().get()
        // Fills all three fields, triggers validate, then idles so an asynchronous check finishes
        // before the asserts.
        fun validate(current: String, new: String, confirm: String) {
            update.requireViewById<EditText>(R.id.current_password_field).setText(current)
            update.requireViewById<EditText>(R.id.new_password_field).setText(new)
            update.requireViewById<EditText>(R.id.confirm_new_password_field).setText(confirm)
            shadowOf(update).clickMenuItem(R.id.menu_validate)
            idle()
        }
        // There are two rejected cases: the network's password given as the current password, and
        // the right current password with a confirmation that does not match. Each must show the
        // error and leave the screen open.
        for ((current, confirm) in listOf("network-pass" to "new-pass", "old-pass" to "other-pass")) {
            validate(current, "new-pass", confirm)
            assertEquals(View.VISIBLE, update.requireViewById<View>(R.id.password_error_message).visibility)
            assertFalse(update.isFinishing)
        }
        validate("old-pass", "new-pass", "new-pass")
        assertTrue(update.isFinishing)
        val stored = userDocument()
        // Rebuilds the cipher from the document's data, iv and salt fields; decrypting with the
        // user id must give "new-pass", so the server holds it encrypted under that id.
        val cipher = CipherData().apply {
            data = stored.get("password") as String; iv = stored.get("iv") as String; salt = stored.get("salt") as String
        }
        assertEquals("new-pass", decrypt(cipher, userid))
        // Settings restarts and, logged out, sends the user to log in; the new password logs in.
        shadowOf(settings).receiveResult(request, Activity.RESULT_OK, shadowOf(update).resultIntent)
        val restarted = settings(shadowOf(settings).nextStartedActivity)
        // The restarted settings screen immediately starts LogInActivity, which shows that
        // changing the password logged the user out.
        assertEquals(LogInActivity::class.java.name, shadowOf(restarted).nextStartedActivity.component!!.className)
        TestAccounts.logIn(email, "new-pass")
        assertTrue(prefs().getBoolean("logged_in", false))
    }

    @Test
    fun nearbyAndWiFiRowsOpenTheSystemSettings() {
        TestAccounts.loggedIn()
        val settings = settings()
        // Both actions are compared as raw strings; each row hands its intent straight to the
        // system screen.
        assertEquals("com.google.android.gms.settings.SHARING", tap(settings, R.string.text_message_nearby).action)
        assertEquals("android.settings.WIFI_SETTINGS", tap(settings, R.string.text_message_wifi_settings).action)
    }

    @Test
    fun administrationRowShowsForAnAdministratorAndWipesTheAnalyticsNodes() {
        val email = TestAccounts.loggedIn("admin-pass")
        // Every row shows, and none follows Wi-Fi: the administration row would come last.
        val wifi = RuntimeEnvironment.getApplication().getString(R.string.text_message_wifi_settings)
        // If the administration row were present it would follow Wi-Fi, so Wi-Fi being last proves
        // the row is absent before the account is marked administrator.
        assertEquals(wifi, title(rows(settings()).last()))
        // The users document makes the account an administrator; the app reads it at log-in.
        FirebaseFirestore.getInstance().collection("users").document(userDocument().id).update("administrator", true)
        TestAccounts.logIn(email, "admin-pass")
        val request = tap(settings(), R.string.text_message_administration)
        val database = FirebaseDatabase.getInstance().reference
        val nodes = listOf("network_connection_audit", "wifi_coverage", "behavior_analytics")
        // Each analytics node gets one child under a nanoTime key, so the nodes exist before the
        // clean button is pressed.
        nodes.forEach { database.child("$it/${System.nanoTime()}").setValue(mapOf("ssid" to "Net")) }
        // An unrelated top-level node that must survive, showing that only the three listed nodes
        // are removed.
        val kept = "other_${System.nanoTime()}"
        database.child(kept).setValue("kept")
        val activity = Robolectric.buildActivity(AdministratorActivity::class.java, request).setup().get()
        activity.requireViewById<View>(R.id.button_clean_analytics).performClick()
        idle()
        nodes.forEach { assertNull(database.child(it).get().result) }
        assertEquals("kept", database.child(kept).get().result)
        // The click's own snackbar shows first; the database's answer replaces it once it has gone.
        assertEquals("behavior_analytics cleaned", TestAccounts.waitFor("the database's snackbar", Duration.ofMillis(100)) {
            // The lambda yields null while no snackbar shows or while the click's own "You have
            // clicked" message is up, so only the database's later text is returned.
            activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()?.takeUnless { it.startsWith("You have clicked") }
        })
    }

    @Test
    fun contactUsStartsAMailIntentWithAddressSubjectAndUsername() {
        TestAccounts.loggedIn(username = "writer")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idle()
        shadowOf(home).clickMenuItem(R.id.menu_contact_us)
        // Drains the intents HomeActivity started until the chooser turns up; those before it are
        // discarded, and the sequence ends at null if none matches, so first() throws.
        val chooser = generateSequence { shadowOf(home).nextStartedActivity }.first { it.action == Intent.ACTION_CHOOSER }
        @Suppress("DEPRECATION")
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // A mail app declares SENDTO on mailto:, and only an intent with that data matches it.
        val mailApp = IntentFilter(Intent.ACTION_SENDTO).apply { addDataScheme("mailto") }
        // IntentFilter.match returns a negative code on mismatch; "mail" is only the log tag.
        assertTrue(mailApp.match(home.contentResolver, mail, false, "mail") >= 0)
        assertArrayEquals(arrayOf(home.getString(R.string.text_message_contact_us_email_address)),
            mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals(home.getString(R.string.text_message_contact_us_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT))
        // The body must end with the username set at log-in, so support can tell who wrote.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("writer"))
    }
}
