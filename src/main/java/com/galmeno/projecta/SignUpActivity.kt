/*
 * The activity collects sign-up details from a bound layout and, when the register button is
 * pressed, registers a new account through a chain of asynchronous steps. If the network check
 * passes, checkSignUp builds a UserInformation record with a locally generated identifier and
 * creates a Firebase Authentication account. It then saves the Firebase uid in the
 * "SignInInformation" shared preferences and adds the record to the Firestore "users" collection
 * and an email alias to "alias". Each later step starts only inside the success listener of the
 * step before it, so one failure stops the chain. After the alias is stored, a snackbar appears,
 * and its dismissal may finish the activity.
 */
package com.galmeno.projecta

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.galmeno.projecta.databinding.ActivitySignupInformationBinding
import com.galmeno.projecta.helper.LocaleHelper
import com.galmeno.projecta.misc.CipherData
import com.galmeno.projecta.misc.ID_RANDOM_PART_LENGTH
import com.galmeno.projecta.misc.UserAliasInformation
import com.galmeno.projecta.misc.UserInformation
import com.galmeno.projecta.misc.decrypt
import com.galmeno.projecta.misc.encrypt
import com.galmeno.projecta.misc.generateID
import com.galmeno.projecta.misc.generateRandomString
import com.galmeno.projecta.misc.getSessionID
import com.galmeno.projecta.misc.getUserID
import com.galmeno.projecta.misc.isConnectedToNetwork
import com.galmeno.projecta.misc.isEmailValid
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** This class represents the SignUp activity */
class SignUpActivity : AppCompatActivity() {

    companion object {
        /**
         * Log tag used by most Log.d calls in this class; the snackbar callback logs under its own
         * literal tag.
         */
        private const val TAG = "SignUpActivity"
    }

    /** -------------------- Private variables -------------------- */

    private lateinit var auth: FirebaseAuth
    /**
     * Assigned in onCreate, and checkSignUp reads every input through it, so it must not be
     * touched before onCreate runs.
     */
    private lateinit var binding: ActivitySignupInformationBinding
    /**
     * Holds this activity itself; the snackbar callback casts it back to AppCompatActivity to call
     * finish.
     */
    internal lateinit var myContext: Context
    /**
     * Filled in onCreate from getUserID with myContext, so myContext must be assigned first.
     */
    private lateinit var myUserID: String
    private lateinit var mySessionID: String

    /** -------------------- Public variables -------------------- */

    var myCloseActivityUponCompletion = true

    /** -------------------- Public Methods -------------------- */

    override fun attachBaseContext(newBase: Context?) {
        val helper = LocaleHelper()
        // LocaleHelper.onAttach wraps the incoming context before it reaches super; the !! throws
        // if the framework passes null.
        super.attachBaseContext(helper.onAttach(newBase!!))
    }

    public override fun onStart() {
        super.onStart()

    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Binding must be inflated and set as content before any field, listener or focus request
        // below can use it.
        binding = ActivitySignupInformationBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        auth = FirebaseAuth.getInstance()
        supportActionBar?.setTitle(R.string.title_activity_signup)
        // Assigned before the getUserID and getSessionID calls, which both receive it.
        myContext = this
        myUserID = getUserID(myContext)
        mySessionID = getSessionID(myContext)

        // ---------------------------------------------------------------
        // Set focus on first field

        binding.firstnameField.requestFocus() // Set focus on first field

        // ---------------------------------------------------------------
        // Code for registration

        binding.register.setOnClickListener { v ->
            if (isConnectedToNetwork(this)) {
                // Registration is attempted only when isConnectedToNetwork reports a connection;
                // otherwise a long snackbar is shown and nothing is sent.
                checkSignUp(v)
            }
            else {
                val message: String = getString(R.string.text_message_no_network_connection)
                val snackbar = Snackbar.make(v, message, Snackbar.LENGTH_LONG)
                snackbar.show()
            }
        }

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Inflates the menu_empty resource and then defers to the superclass for the return value.
        menuInflater.inflate(R.menu.menu_empty, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /** -------------------- Private Methods --------------------*/

    /**
     * Register the user to the application (including the datastore)
     *
     * @param myView The view
     */
    private fun checkSignUp(myView: View) {

        // -------------------------------------------------
        // Generate new user identifier

        val uid = generateUID()
        // Derived from the fresh uid and later stored as the record's id field.
        val generatedID = generateID(uid)

        // -------------------------------------------------
        // Prepare shared preferences

        val mySharedPreferences: SharedPreferences = applicationContext
            .getSharedPreferences("SignInInformation", MODE_PRIVATE)
        // Captured by the authentication success listener below; its writes are applied only after
        // Firebase accepts the account.
        var myEdit: SharedPreferences.Editor = mySharedPreferences.edit()

        // -------------------------------------------------
        // Sign-up information key

        val firstname: String = binding.firstnameField.text.toString().trim()
        val lastname: String = binding.lastnameField.text.toString().trim()
        val username: String = binding.usernameField.text.toString().trim()
        val email: String = binding.emailaddressField.text.toString().lowercase(Locale.ENGLISH)
            .trim()
        val dayOfBirth: Int = binding.datePicker.dayOfMonth
        // DatePicker months are zero-based, and the value is stored unchanged, so March is saved
        // as 2.
        val monthOfBirth: Int = binding.datePicker.month
        val yearOfBirth: Int = binding.datePicker.year
        val password: String = binding.passwordEditField.text.toString().trim()
        var gender = "undefined"
        if (binding.genderFemale.isChecked) {
            gender = "female"
        }
        // Male is tested last, so it wins if both buttons report checked; with neither checked the
        // value stays "undefined".
        if (binding.genderMale.isChecked) {
            gender = "male"
        }

        // -------------------------------------------------
        // Birthdate as a calendar date

        val selectedDate = Calendar.getInstance()
        // Calendar.set also takes a zero-based month, so the picker values can be passed through
        // directly.
        selectedDate.set(yearOfBirth, monthOfBirth, dayOfBirth)
        selectedDate.time

        // -------------------------------------------------
        // Validate email

        val userInformation = UserInformation()

        // With an invalid email no record is built and nothing reaches Firebase; only the field
        // error is set.
        if (isEmailValid(email)) {

            // -------------------------------------------------------------------------------------
            // Encrypt

            val encryptionResult = encrypt(password, uid)

            // -------------------------------------------------------------------------------------
            // Prepare return object

            userInformation.firstname = firstname
            userInformation.lastname = lastname
            userInformation.dayOfBirth = dayOfBirth
            userInformation.monthOfBirth = monthOfBirth
            userInformation.yearOfBirth = yearOfBirth
            userInformation.gender = gender
            userInformation.email = email
            // The stored password is the data part of encrypt(password, uid); the salt and iv are
            // kept beside it because decrypt needs all three plus the same uid.
            userInformation.password = encryptionResult.data
            userInformation.salt = encryptionResult.salt
            userInformation.iv = encryptionResult.iv
            userInformation.username = username
            userInformation.userid = uid
            // Stays null until the authentication account exists; the success listener then copies
            // the Firebase uid in before the Firestore write.
            userInformation.useridFirebase = null
            userInformation.administrator = false
            userInformation.id = generatedID

            // -------------------------------------------------------------------------------------
            // Decrypt

            var cipherData = CipherData()
            cipherData.data = userInformation.password
            cipherData.iv = userInformation.iv
            cipherData.salt = userInformation.salt
            // The CipherData is rebuilt from the record's stored fields, and decrypt's result is
            // the password handed to Firebase Authentication.
            val decryptedPassword = decrypt(cipherData, userInformation.userid!!)

            // -------------------------------------------------------------------------------------
            // Add user to Firebase (authentication)

            auth.createUserWithEmailAndPassword(userInformation.email!!, decryptedPassword)
                .addOnSuccessListener {
                    // Null when no current user is available after account creation.
                    var userIDFirebase: String?
                    val user = auth.currentUser
                    if (user != null) {
                        userIDFirebase = user.uid
                    }
                    else {
                        userIDFirebase = null
                    }

                    // A null or empty uid is saved as the marker string "userid_firebase_error"
                    // instead, so the preference key is always written.
                    if (userIDFirebase.isNullOrEmpty()){
                        myEdit.putString("userid_firebase",
                            "userid_firebase_error")
                    }
                    else {
                        myEdit.putString("userid_firebase",
                            userIDFirebase)
                    }
                    // apply commits the preference write in the background without blocking this
                    // listener.
                    myEdit.apply()

                    if (user != null) {
                        // Only the success of the verification email is logged; the Firestore
                        // steps below run whether or not it succeeds.
                        user.sendEmailVerification()
                            .addOnCompleteListener { task ->
                                if (task.isSuccessful) {
                                    Log.d(TAG, "Verification email sent.")
                                }
                            }
                    }

                    // -------------------------------------------------------------------------------------
                    // Add user to Firebase (datastore)

                    userInformation.useridFirebase = userIDFirebase
                    val db = FirebaseFirestore.getInstance()

                    // add lets Firestore choose the document id; the record's own id field is
                    // separate from it.
                    db.collection("users").add(userInformation)
                        .addOnSuccessListener {

                        // ------------------------------------------------------------------------------------------------------------
                        // Prepare

                        val bGeneratedID = generateID(uid)
                        val userAliasInformation = UserAliasInformation()
                        // Both alias and rootAlias hold the normalized email, marked with type
                        // "email".
                        userAliasInformation.alias = userInformation.email!!
                        userAliasInformation.rootAlias = userInformation.email!!
                        userAliasInformation.userid = userInformation.userid
                        userAliasInformation.type = "email"
                        // The registration date is taken when the user document has been stored,
                        // not when the button was pressed.
                        userAliasInformation.registrationDate = Calendar.getInstance().time
                        userAliasInformation.id = bGeneratedID

                        // ------------------------------------------------------------------------------------------------------------
                        // Add

                        db.collection("alias").add(userAliasInformation).addOnSuccessListener {

                            // ------------------------------------------------------------------------------------
                            // Create snackbar and make sure that the activity closes afterwards

                            val snackbar: Snackbar = Snackbar.make(myView, getString(R.string.text_message_check_your_inbox), Snackbar.LENGTH_LONG)
                            // The callback is attached before show so that the dismissal is
                            // observed.
                            snackbar.addCallback(
                                object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                                    override fun onShown(transientBottomBar: Snackbar?) {
                                        super.onShown(transientBottomBar)
                                        Log.d("Azerty", "OnShown")
                                    }
                                    override fun onDismissed(transientBottomBar: Snackbar?,
                                                              event: Int) {
                                        super.onDismissed(transientBottomBar, event)
                                        Log.d("Azerty", "onDismissed")
                                        // When the flag is false, the activity stays open after
                                        // the snackbar disappears.
                                        if (myCloseActivityUponCompletion) {
                                            try {
                                                Log.d("Azerty", "Closing activity")
                                                (myContext as AppCompatActivity).finish()
                                            } catch (e: Exception) {
                                                Log.d("Azerty", "Error upon closure: " + e)
                                            }
                                        }
                                    }
                                })
                            snackbar.show()

                            // ------------------------------------------------------------------------------------

                        }.addOnFailureListener {
                            // An alias failure is only logged; the authentication account and user
                            // document already exist, and no snackbar is shown.
                            Log.d(TAG, "addOnFailureListener: Creation failed for alias: " + it.message)
                        }

                        // ------------------------------------------------------------------------------------------------------------

                    }.addOnFailureListener {
                        // At this point the authentication account and the saved preference
                        // already exist; only the user document is missing.
                        Log.d(TAG, "addOnFailureListener: Creation failed for user: " + it.message)
                        Snackbar.make(myView, it.message.toString(), Snackbar.LENGTH_LONG).show()
                    }

                }
                .addOnFailureListener {
                // Authentication failures stop the chain before anything is written, and the
                // exception message is shown to the user.
                Log.d(TAG, "addOnFailureListener: Creation failed. " + it.toString())
                Snackbar.make(myView, it.message.toString(), Snackbar.LENGTH_LONG).show()
            }

        }
        else {
            // The error is set on the emailaddress view, not on the emailaddressField text input.
            binding.emailaddress.error = getString(R.string.text_message_invalid_email)
        }

    }

    /**
     *
     * Generates a unique id based on the date and time, followed by a random string.
     *
     * @return An unique identifier
     */

    private fun generateUID(): String {
        var dateString = ""
        val now = Calendar.getInstance()
        // Locale.US keeps the digits ASCII on any device; a call made at 09:05:07 gives a time
        // part of 090507.
        dateString = SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(now.time)
        val randomString = generateRandomString(ID_RANDOM_PART_LENGTH)

        // The result has three hyphen-separated parts, date, time and a random string of
        // ID_RANDOM_PART_LENGTH, so two calls within the same second differ only in the random
        // part.
        return "$dateString-$randomString"
    }

}
