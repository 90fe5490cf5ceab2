package com.galmeno.projecta

import android.content.Context
import android.os.Looper
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import com.galmeno.projecta.viewmodel.WiFiNetworkViewModel
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.job

/**
 * Shared by the job tests: fresh addresses (the stand-ins keep their data for the whole process),
 * and accounts made and logged in through the app's own sign-up and log-in screens.
 */
object TestAccounts {
    private var count = 0

    fun newAddress() = "user${++count}.${System.nanoTime()}@mail.example"

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Runs the main looper (its clock on by [step]) while the app's IO work lands, until [get] gives a value
     * other than null or false; returns that value.
     */
    fun <T : Any> waitFor(what: String, step: Duration = Duration.ZERO, get: () -> T?): T {
        val deadline = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(step)
            get()?.takeIf { it != false }?.let { return it }
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            Thread.sleep(10)
        }
    }

    /**
     * Runs the main looper until the app's coroutines are over, those of its start and of [scopes] (view models with work
     * under way), and nothing is left on the looper that could start more: the app's sync no longer writes Room.
     */
    fun settle(vararg scopes: CoroutineScope) = waitFor("the app's work") {
        (scopes.toList() + (RuntimeEnvironment.getApplication() as OnAppLaunchActivity).scope)
            .all { scope -> scope.coroutineContext.job.children.all { it.isCompleted } } && shadowOf(Looper.getMainLooper()).isIdle
    }

    /**
     * Lifecycle keeps its AndroidViewModel factory, bound to the first test's Application, in a static: without
     * this, before each test, a later test's view models read the first test's preferences.
     */
    fun forgetEarlierApplication() =
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory::class.java, "sInstance", null)

    fun prefs() = RuntimeEnvironment.getApplication()
        .getSharedPreferences("SignInInformation", Context.MODE_PRIVATE)

    /** Fills SignUpActivity and presses register; returns the activity. */
    fun signUp(email: String, password: String, username: String = "tester"): SignUpActivity {
        val activity = Robolectric.buildActivity(SignUpActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.firstname_field).setText("Ann")
        activity.findViewById<EditText>(R.id.lastname_field).setText("Tester")
        activity.findViewById<EditText>(R.id.username_field).setText(username)
        activity.findViewById<EditText>(R.id.emailaddress_field).setText(email)
        activity.findViewById<EditText>(R.id.password_edit_field).setText(password)
        activity.findViewById<android.view.View>(R.id.register).performClick()
        idle()
        return activity
    }

    /** Fills LogInActivity and presses log in; returns the activity. */
    fun logIn(email: String, password: String): LogInActivity {
        val activity = Robolectric.buildActivity(LogInActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.emailaddress_field).setText(email)
        activity.findViewById<EditText>(R.id.password_edit_field).setText(password)
        activity.findViewById<android.view.View>(R.id.button_signin).performClick()
        idle()
        return activity
    }

    /**
     * A new verified account, logged in; returns its address. The app's preferences hold its ids.
     * [beforeLogIn] gets the account's user id, before the log-in starts its sync. The log-in waits for the start's
     * sync (as nobody) to be over, and the log-in's own is over on return.
     */
    fun loggedIn(password: String = "secret-pass", username: String = "tester", beforeLogIn: (String) -> Unit = {}): String {
        val email = newAddress()
        signUp(email, password, username)
        FirebaseAuth.getInstance().openVerificationLink(email)
        beforeLogIn(FirebaseFirestore.getInstance().collection("users").whereEqualTo("email", email).get().result.first().get("userid") as String)
        settle()
        val login = logIn(email, password)
        check(prefs().getBoolean("logged_in", false)) { "log-in failed for $email" }
        settle(ViewModelProvider(login)[WiFiNetworkViewModel::class.java].scope)
        return email
    }
}
