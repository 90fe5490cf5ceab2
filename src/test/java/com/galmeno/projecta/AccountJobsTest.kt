/*
 * Drives the account screens under Robolectric and checks what they leave in FirebaseAuth, the
 * Firestore collections "users" and "alias", the shared preferences and every Room table. Accounts
 * come from TestAccounts, and its idle is called after each action so the queued work runs before
 * the asserts. next follows the intent a screen started, checks its class, and builds that
 * activity from it. assertLoggedOut is the common check after any log-out path: it polls
 * roomCounts until every table is empty, then checks the preferences and the MainActivity to
 * LogInActivity hand-off.
 */
package com.galmeno.projecta

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.galmeno.projecta.TestAccounts.idle
import com.galmeno.projecta.TestAccounts.newAddress
import com.galmeno.projecta.TestAccounts.prefs
import com.galmeno.projecta.database.WiFiNetworkRoomDatabase
import com.galmeno.projecta.database.entities.FileOnDevice
import com.galmeno.projecta.database.entities.ObjectID
import com.galmeno.projecta.database.entities.SharedWiFiNetwork
import com.galmeno.projecta.database.entities.UserAlias
import com.galmeno.projecta.database.entities.UserSpecific
import com.galmeno.projecta.database.entities.WiFiNetwork
import com.galmeno.projecta.database.entities.WiFiNetworkCoverage
import com.galmeno.projecta.database.entities.WiFiNetworkToDisplay
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.GlobalScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.time.Duration
import kotlin.concurrent.thread

/** Sign up, e-mail verification, log in, reset password and log out, from their screens. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    /**
     * One password for every account made here; the failed log-in test uses "wrong-pass" against
     * it.
     */
    private val pw = "secret-pass"
    /**
     * The getters fetch the instance at each use, not once when the test object is built.
     */
    private val auth get() = FirebaseAuth.getInstance()
    private val db get() = FirebaseFirestore.getInstance()

    /**
     * Clicks, then idles, so handlers posted by the click have run before the caller asserts.
     */
    private fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    /** The activity that [from] started last, asserted to be [cls], built with its intent. */
    private fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        // Robolectric removes the intent from the screen's queue as it returns it, so a second
        // call gets the next started activity. With none started it returns null, and the !! below
        // fails the test.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        // setup runs the new activity up to resumed and visible before it is returned.
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /**
     * The result is read without waiting; Task.getResult throws if the query hasn't completed.
     */
    private fun users(email: String) = db.collection("users").whereEqualTo("email", email).get().result

    /**
     * Maps each user table to its row count, e.g. {"ObjectID" to 0, "WiFiNetwork" to 1}. SQLite's
     * own tables, android_metadata and room_master_table are left out because they hold schema and
     * metadata, not user data.
     */
    private fun roomCounts(): Map<String, Int> {
        val sql = WiFiNetworkRoomDatabase.getDatabase(RuntimeEnvironment.getApplication(), GlobalScope)
            .openHelper.readableDatabase
        // Reads the one name column, moving the cursor forward once per element.
        val tables = sql.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite_%' " +
            "AND name NOT IN ('android_metadata', 'room_master_table')").use { c -> List(c.count) { c.moveToNext(); c.getString(0) } }
        // The table name is back-quoted because it goes straight into the SQL.
        return tables.associateWith { t -> sql.query("SELECT COUNT(*) FROM `$t`").use { it.moveToFirst(); it.getInt(0) } }
    }

    /** Waits for every Room table to empty, then checks the preferences and that the log-in screen comes. */
    private fun assertLoggedOut(screen: Activity) {
        // The polling gives up ten seconds after it starts.
        val deadline = System.currentTimeMillis() + 10_000
        // Loops while any table still has rows and time is left. Each pass idles the looper and
        // sleeps 20 ms so background deletes can finish, which is at most about 500 passes.
        while (roomCounts().values.any { it > 0 } && System.currentTimeMillis() < deadline) { idle(); Thread.sleep(20) }
        // Comparing the filtered map with an empty one makes a failure name the tables that still
        // hold rows.
        assertEquals(emptyMap<String, Int>(), roomCounts().filterValues { it > 0 })
        // logged_in is the only key allowed to remain; any other leftover key fails here.
        assertEquals(emptySet<String>(), prefs().all.keys - "logged_in")
        assertFalse(prefs().getBoolean("logged_in", false))
        // The screen must finish itself and start MainActivity, which in turn must start
        // LogInActivity.
        assertTrue(screen.isFinishing)
        next(next(screen, MainActivity::class.java), LogInActivity::class.java)
    }

    /**
     * Confirms the dialog shown last through its positive button, then lets the result run.
     */
    private fun confirmDialog() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
    }

    @Test
    fun signUpFromLogInCreatesAnUnverifiedAccountAndGoesBack() {
        // The log-in screen is only the start point; the sign-up itself is driven by
        // TestAccounts.signUp.
        val login = Robolectric.buildActivity(LogInActivity::class.java).setup().get()
        click(login, R.id.button_signup)
        // Only the started class is checked. The intent is consumed here and not built.
        assertEquals(SignUpActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        val email = newAddress()
        val signUp = TestAccounts.signUp(email, pw)
        // A recorded link for the address shows that sign-up sent the verification mail.
        assertTrue(auth.verificationLinks.containsKey(email))
        assertTrue(auth.signInWithEmailAndPassword(email, pw).isSuccessful)
        // Signing in works, but the account stays unverified until the link is opened.
        assertFalse(auth.currentUser!!.isEmailVerified)
        assertEquals(1, users(email).size())
        // single() fails on zero or on duplicate alias documents for the address.
        val alias = db.collection("alias").whereEqualTo("alias", email).get().result.single()
        assertEquals(email, alias.get("rootAlias"))
        // Moves the main looper's clock ten seconds forward, so delayed posts run and the screen
        // can finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertTrue(signUp.isFinishing)
    }

    @Test
    fun emailVerificationResendsTheLinkAndLogsOut() {
        TestAccounts.settle()   // the start's sync stamps the preferences: over before the log-out clears them
        val email = newAddress()
        TestAccounts.signUp(email, pw)
        // Kept so the resend can be shown to replace it with a different link.
        val firstLink = auth.verificationLinks[email]
        // An unverified account is sent to the verification screen instead of home.
        val verify = next(TestAccounts.logIn(email, pw), EmailVerificationActivity::class.java)
        click(verify, R.id.button_send_verification_email)
        // A resend must record a new link for the same address.
        assertNotEquals(firstLink, auth.verificationLinks[email])
        // Resending also logs the user out, as the following assert requires.
        assertLoggedOut(verify)

        // The same account a second time, now leaving through the log-out button and its dialog.
        val again = next(TestAccounts.logIn(email, pw), EmailVerificationActivity::class.java)
        click(again, R.id.button_logout)
        confirmDialog()
        assertLoggedOut(again)
    }

    @Test
    fun logInOnceVerifiedStoresTheIdsAndShowsHome() {
        val email = newAddress()
        // The third argument is the username, read back from the preferences below.
        TestAccounts.signUp(email, pw, "logger")
        // Verifies the address, so the log-in goes through to the home screen.
        auth.openVerificationLink(email)
        val login = TestAccounts.logIn(email, pw)
        assertTrue(prefs().getBoolean("logged_in", false))
        val user = users(email).single()
        val userid = user.get("userid") as String
        // The stored ids must match both the users document and the FirebaseAuth uid.
        assertEquals(userid, prefs().getString("userid", null))
        assertEquals(auth.currentUser!!.uid, prefs().getString("userid_firebase", null))
        assertEquals("logger", prefs().getString("username", null))
        val logs = ShadowLog.getLogsForTag("LogInActivity").map { it.msg }
        // The exact log lines, with the user id in them, show that both jobs after log-in finished
        // for this user.
        assertTrue(logs.contains("cleanUpUserData:onSuccess:cleanUpUserData done for $userid"))
        assertTrue(logs.contains("housekeepingUserData:onSuccess:housekeepingUserData done for $userid"))
        // The log-in screen hands off to MainActivity, which opens home with three tabs.
        val home = next(next(login, MainActivity::class.java), HomeActivity::class.java)
        assertEquals(3, home.findViewById<TabLayout>(R.id.tabs).tabCount)
    }

    @Test
    fun resetPasswordFromLogInSendsTheMail() {
        val email = newAddress()
        TestAccounts.signUp(email, pw)
        val login = Robolectric.buildActivity(LogInActivity::class.java).setup().get()
        // The address typed on the log-in screen must come pre-filled on the reset screen.
        login.findViewById<EditText>(R.id.emailaddress_field).setText(email)
        click(login, R.id.text_message_forgot_password)
        val reset = next(login, ResetPasswordActivity::class.java)
        assertEquals(email, reset.findViewById<EditText>(R.id.emailaddress_field).text.toString())
        click(reset, R.id.button_reset_password)
        // The latest reset mail must be for this address.
        assertEquals(email, auth.passwordResetMails.last())
        // The message resource holds the EMAIL_ADDRESS placeholder, which the screen fills with
        // the address.
        val message = reset.getString(R.string.text_message_reset_password_email_sent).replace("EMAIL_ADDRESS", email)
        // The Snackbar's text view is found through the Material library's id.
        assertEquals(message, reset.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
    }

    @Test
    @Config(qualifiers = "xhdpi")
    fun logOutFromSettingsClearsEverything() {
        // Gives a logged-in account with this password before settings opens.
        TestAccounts.loggedIn(pw)
        val room = WiFiNetworkRoomDatabase.getDatabase(RuntimeEnvironment.getApplication(), GlobalScope)
        thread {   // one row in each table, written off the main thread as Room requires
        room.myWiFiNetworkDAO().insert(WiFiNetwork(ssid = "Home", registered = true))
        room.myWiFiNetworkToDisplayDAO().insert(WiFiNetworkToDisplay(ssid = "Home"))
        room.mySharedWiFiNetworkDAO().insert(SharedWiFiNetwork())
        room.myUserAliasDAO().insert(UserAlias(alias = "a"))
        room.myObjectIDDAO().insert(ObjectID("k", "i"))
        room.myWiFiNetworkCoverageDAO().insert(WiFiNetworkCoverage())
        room.myUserSpecificDAO().insert(UserSpecific(ssid = "Home"))
        room.myFileOnDeviceDAO().insert(FileOnDevice())
        }.join()
        // Every table that roomCounts sees must hold a row, so the log-out below is shown to empty
        // each one.
        assertTrue(roomCounts().values.all { it > 0 })
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // The log-out button opens a confirm dialog; nothing is cleared until its positive button
        // is pressed.
        click(settings, R.id.button_logout)
        // Its title is twice a plain dialog's, on a screen of any density.
        val logOut = ShadowDialog.getLatestDialog() as AlertDialog
        // textSize is in pixels, so the title is measured against a dialog shown on the same
        // screen rather than a fixed number. This dialog is closed as soon as it is shown.
        val plain = AlertDialog.Builder(settings).setTitle("Plain").show().apply { dismiss() }
        fun title(dialog: AlertDialog) = dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.textSize
        assertEquals(2 * title(plain), title(logOut))
        logOut.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertLoggedOut(settings)
        // Stricter than assertLoggedOut: logged_in must still be there, and set to false.
        assertEquals(mapOf("logged_in" to false), prefs().all)
    }

    @Test
    fun malformedAddressesAndAWrongPasswordAreRefused() {
        // No @ sign makes the address malformed; the nanoTime suffix keeps it from matching
        // anything an earlier test stored.
        val bad = "no-address-${System.nanoTime()}"
        val signUp = TestAccounts.signUp(bad, pw)
        assertEquals(signUp.getString(R.string.text_message_invalid_email),
            signUp.findViewById<TextInputLayout>(R.id.emailaddress).error)
        // The refused sign-up must leave no users document, no verification link and no account
        // that can sign in.
        assertEquals(0, users(bad).size())
        assertFalse(auth.verificationLinks.containsKey(bad))
        assertFalse(auth.signInWithEmailAndPassword(bad, pw).isSuccessful)

        val email = newAddress()
        TestAccounts.signUp(email, pw)
        // The address is taken: the second sign-up says so and stores nothing.
        val again = TestAccounts.signUp(email, pw)
        // Only the presence of a Snackbar message is checked, not its text.
        assertTrue(again.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.isNotEmpty())
        assertEquals(1, users(email).size())
        auth.openVerificationLink(email)
        // The address is verified first, so the refusal can only come from the wrong password.
        val login = TestAccounts.logIn(email, "wrong-pass")
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.text_message_login_error).visibility)
        assertEquals(login.getString(R.string.text_message_login_failed),
            login.findViewById<TextView>(R.id.text_message_login_error).text.toString())
        // The screen stays open, starts nothing and leaves the user logged out.
        assertFalse(login.isFinishing)
        assertNull(shadowOf(login).nextStartedActivity)
        assertFalse(prefs().getBoolean("logged_in", false))

        // A verified account whose profile is missing from users is refused too.
        val noProfile = newAddress()
        // The account is made straight through FirebaseAuth and verified, with an alias document
        // but no users document.
        auth.createUserWithEmailAndPassword(noProfile, pw)
        auth.currentUser!!.sendEmailVerification()
        auth.openVerificationLink(noProfile)
        db.collection("alias").add(mapOf("alias" to noProfile, "rootAlias" to noProfile))
        val refused = TestAccounts.logIn(noProfile, pw)
        assertEquals(View.VISIBLE, refused.findViewById<View>(R.id.text_message_login_error).visibility)
        assertNull(shadowOf(refused).nextStartedActivity)
        assertFalse(prefs().getBoolean("logged_in", false))

        val reset = Robolectric.buildActivity(ResetPasswordActivity::class.java).setup().get()
        // Two @ signs make the address malformed.
        reset.findViewById<EditText>(R.id.emailaddress_field).setText("a@b@c")
        // Counted before the tap, so the assert below shows that no mail was added.
        val mails = auth.passwordResetMails.size
        click(reset, R.id.button_reset_password)
        assertEquals(reset.getString(R.string.text_message_invalid_email),
            reset.findViewById<TextInputLayout>(R.id.emailaddress).error)
        assertEquals(mails, auth.passwordResetMails.size)
    }
}
