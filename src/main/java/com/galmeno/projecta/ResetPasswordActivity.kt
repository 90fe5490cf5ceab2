/*
 * Lets the user request a Firebase password-reset email, with the address field optionally
 * prefilled from the "login_email" extra. onCreate wires the reset button: the typed address is
 * trimmed, lowercased, checked by isEmailValid and passed to FirebaseAuth.sendPasswordResetEmail.
 * When that task completes, whatever its outcome, a Snackbar on the tapped button reports the
 * address, and its dismissal callback finishes the activity because myCloseActivityUponCompletion
 * is true. The base context is wrapped by LocaleHelper before creation, so strings load through
 * the context it returns.
 */
package com.galmeno.projecta

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.auth.FirebaseAuth
import com.galmeno.projecta.databinding.ActivityResetPasswordBinding
import com.galmeno.projecta.helper.LocaleHelper
import com.galmeno.projecta.misc.getSessionID
import com.galmeno.projecta.misc.getUserID
import com.galmeno.projecta.misc.isEmailValid
import java.util.Locale

class ResetPasswordActivity : AppCompatActivity() {
    /**
     * One FirebaseAuth instance held for the activity's lifetime; the reset button's click handler
     * is its only user.
     */
    val auth = FirebaseAuth.getInstance()

    private lateinit var binding: ActivityResetPasswordBinding

    /**
     * Read in the Snackbar's onDismissed callback; while it is true, dismissing the confirmation
     * closes this screen.
     */
    val myCloseActivityUponCompletion = true

    lateinit var ssid: String

    override fun attachBaseContext(newBase: Context?) {
        // newBase!! throws if the framework passes null; the context LocaleHelper returns becomes
        // the base for all resources, so every getString call here goes through it.
        super.attachBaseContext(LocaleHelper().onAttach(newBase!!))
    }

    private var mySessionID: String? = null
    private var myUserID: String? = null

    lateinit var myContext: Context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            ActivityResetPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setTitle(R.string.title_activity_reset_password)
        myContext = this
        myUserID = getUserID(myContext)
        mySessionID = getSessionID(myContext)

        val emailaddressField: TextInputEditText = binding.emailaddressField
        // The extra is optional; with no extras, or a null or empty "login_email", the field keeps
        // whatever the layout gave it.
        if (intent.extras != null) {
            val emailAddress = intent.getStringExtra("login_email")
            if (emailAddress.isNullOrEmpty() == false) {
                // Inserting at index 0 puts the address in front of any text the field already
                // holds rather than replacing it.
                emailaddressField.text!!.insert(0, emailAddress)
            }
        }

        val buttonResetPassword: Button = binding.buttonResetPassword
        buttonResetPassword.setOnClickListener {
            // Lowercasing with Locale.ENGLISH avoids locale-specific case rules, and trim drops
            // padding, so " AB " becomes "ab" before validation and sending.
            val emailAddress = emailaddressField.text.toString().lowercase(
                Locale.ENGLISH
            ).trim()

            if (isEmailValid(emailAddress) == false) {
                // An invalid address shows the error on the surrounding input layout and returns
                // without contacting Firebase.
                binding.emailaddress.error = getString(R.string.text_message_invalid_email)
                return@setOnClickListener
            }

            auth.sendPasswordResetEmail(emailAddress).addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    Log.d(TAG, "Email sent to $emailAddress.")
                } else {
                    Log.d(TAG, "Email not sent to $emailAddress.")
                }
                // Here it is the clicked button from the outer click listener, because the
                // completion lambda names its own argument task; the Snackbar is anchored to that
                // view, and the message is built the same way whichever log branch ran.
                it?.apply {
                    // EMAIL_ADDRESS is a placeholder inside the string resource and is swapped for
                    // the normalized address, not the raw field text.
                    val message = (getString(R.string.text_message_reset_password_email_sent)).replace("EMAIL_ADDRESS", emailAddress)
                    Snackbar.make(this, message, Snackbar.LENGTH_LONG)
                        .addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                            override fun onShown(transientBottomBar: Snackbar?) {
                                super.onShown(transientBottomBar)
                                Log.d("Azerty", "OnShown")
                            }
                            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                                super.onDismissed(transientBottomBar, event)
                                Log.d("Azerty", "onDismissed")
                                // Closing waits until the Snackbar has left the screen, by
                                // timeout, swipe or replacement, so the message is visible first;
                                // the cast holds because myContext was set to this activity in
                                // onCreate.
                                if (myCloseActivityUponCompletion == true) {
                                    try {
                                        Log.d("Azerty", "Closing activity")
                                        (myContext as AppCompatActivity).finish()
                                    } catch (ex: Exception) {
                                        Log.d("Azerty", "Error upon closure: $ex")
                                    }
                                }
                            }
                        })
                        .show()
                }
            }
        }
    }

    companion object {
        private const val TAG = "ResetPasswordActivity"
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_empty, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // A when with only an else branch forwards every item to the default handling, so no menu
        // item is handled here.
        return when (item.itemId) {
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }
}
