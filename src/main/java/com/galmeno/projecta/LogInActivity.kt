/*
 * Runs the sign-in screen: when the button is pressed with a network connection, it validates the
 * e-mail, signs in with Firebase Authentication, then checks the Firestore "alias" collection for
 * a document whose rootAlias equals the entered address. For a verified account it reads the
 * matching "users" profile, stores the profile and the encrypted password in the
 * "SignInInformation" preferences, starts the server syncs and two callable functions, and opens
 * MainActivity. An unverified account goes to EmailVerificationActivity instead. Every failing
 * stage hides the progress bar and shows the shared error text, and any edit to either field
 * clears that text again.
 */
package com.galmeno.projecta

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Vibrator
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.Menu
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricPrompt
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.tasks.Task
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.FirebaseFunctionsException
import com.google.firebase.functions.ktx.functions
import com.google.firebase.ktx.Firebase
import com.galmeno.projecta.databinding.ActivitySigninInformationBinding
import com.galmeno.projecta.helper.LocaleHelper
import com.galmeno.projecta.misc.encrypt
import com.galmeno.projecta.misc.errorVibration
import com.galmeno.projecta.misc.getSessionID
import com.galmeno.projecta.misc.getUserID
import com.galmeno.projecta.misc.isConnectedToNetwork
import com.galmeno.projecta.misc.isEmailValid
import com.galmeno.projecta.misc.syncAliasFromServer
import com.galmeno.projecta.misc.syncAllFromServer
import com.galmeno.projecta.misc.updatePasswordOnServer
import com.galmeno.projecta.misc.userFriendlyDisplay
import com.galmeno.projecta.viewmodel.LogInViewModel
import com.galmeno.projecta.viewmodel.ShareWithViewModel
import com.galmeno.projecta.viewmodel.SharedWiFiNetworkViewModel
import com.galmeno.projecta.viewmodel.WiFiNetworkViewModel
import java.util.Locale
import java.util.concurrent.Executor

/**
 * Views, Firebase handles and view models are lateinit and assigned in onCreate, so touching them
 * before onCreate has run throws UninitializedPropertyAccessException.
 */
class LogInActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySigninInformationBinding
    private lateinit var mySharedWiFiNetworkViewModel: SharedWiFiNetworkViewModel
    private lateinit var myShareWithViewModel: ShareWithViewModel
    private lateinit var myLogInViewModel: LogInViewModel
    /**
     * Left non-private; after a successful log-in, checkSignIn passes its user ID and its three
     * repositories and scope into the sync helpers.
     */
    lateinit var myWiFiNetworkViewModel: WiFiNetworkViewModel
    private lateinit var myEmailAddressTextInputLayout: TextInputLayout
    private lateinit var myPasswordTextInputLayout: TextInputLayout
    private lateinit var functions: FirebaseFunctions
    private lateinit var auth: FirebaseAuth
    private lateinit var executor: Executor
    private lateinit var biometricPrompt: BiometricPrompt
    private lateinit var promptInfo: BiometricPrompt.PromptInfo

    /**
     * Both IDs are read from stored values in onCreate through getSessionID and getUserID with the
     * application context.
     */
    private var myUserID: String? = null
    private var mySessionID: String? = null
    /**
     * Hold the last values taken from the form, the e-mail lowercased with Locale.ENGLISH and both
     * trimmed; the Firebase listeners read these fields later, so they reflect the most recent
     * submission.
     */
    var passwordfromGUI: String? = null
    var emailfromGUI: String? = null

    /**
     * Set to the application context rather than the activity, and used for the network check and
     * the ID lookups.
     */
    lateinit var myContext: Context

    internal lateinit var myLogInProgressBar: ProgressBar
    internal lateinit var myLogInErrorTextView: TextView


    /**
     * Wraps the incoming context with LocaleHelper before the activity uses it, so resources
     * resolve in the chosen language; the !! throws if the platform passes null.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleHelper().onAttach(newBase!!))
    }

    /**
     * The binding must be inflated and set as content before any of its views are fetched or given
     * listeners below.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySigninInformationBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        auth = FirebaseAuth.getInstance()

        // The application context outlives this activity, so the async callbacks that use it do
        // not keep the activity itself alive.
        myContext = applicationContext

        // Setup UI
        val actionBar = supportActionBar
        // The home and up affordances are switched off, so the action bar shows only the title
        // with no back arrow.
        actionBar?.setTitle(R.string.title_activity_login)
        actionBar?.setHomeButtonEnabled(false)
        actionBar?.setDisplayHomeAsUpEnabled(false)
        actionBar?.setDisplayShowHomeEnabled(false)

        // Setup Firebase Functions
        functions = Firebase.functions

        // Setup ViewModels
        myWiFiNetworkViewModel =
            ViewModelProvider(this)[WiFiNetworkViewModel::class.java]

        // ViewModelProvider(this) scopes each view model to this activity, so the same instances
        // survive a configuration change.
        myLogInViewModel =
            ViewModelProvider(this)[LogInViewModel::class.java]

        mySharedWiFiNetworkViewModel = ViewModelProvider(this)[SharedWiFiNetworkViewModel::class.java]

        myShareWithViewModel = ViewModelProvider(this)[ShareWithViewModel::class.java]

        // Get Views for login and initialise
        myEmailAddressTextInputLayout = binding.emailaddress
        myPasswordTextInputLayout = binding.passwordEdit

        myLogInErrorTextView = binding.textMessageLoginError
        myLogInProgressBar = binding.loginProgressBar
        // Stays hidden until checkSignIn starts an authentication request.
        myLogInProgressBar.visibility = View.INVISIBLE

        // Get any session user ID
        mySessionID = getSessionID(myContext)
        // Returned values are kept in fields but do not decide whether the form is shown.
        myUserID = getUserID(myContext)

        // Set the SnackBar
        val snackBarLogin: Snackbar = Snackbar.make(binding.myRootLayoutFromActivity,
                                              R.string.dummy_text,
                                              Snackbar.LENGTH_LONG)

        // Set the onClick listeners
        binding.buttonSignin.setOnClickListener {
            // Sign-in is attempted only with a network connection; otherwise the one Snackbar
            // created above is reused, its placeholder text replaced before each show.
            if (isConnectedToNetwork(myContext)) {
                checkSignIn()
            } else {
                snackBarLogin.setText(getString(R.string.text_message_no_network_connection)).show()
            }
        }

        // Opens the sign-up screen on top without finishing this one, so back returns here.
        binding.buttonSignup.setOnClickListener {
            launchSignUpActivity()
        }

        binding.textMessageForgotPassword.setOnClickListener {
            // Normalised the same way as in checkSignIn but not validated, so
            // ResetPasswordActivity can receive an empty or malformed address under "login_email".
            val loginEmail = myEmailAddressTextInputLayout.editText?.text.toString()
            emailfromGUI = loginEmail.lowercase(Locale.ENGLISH).trim()
            val intent = Intent(this, ResetPasswordActivity::class.java)
            intent.putExtra("login_email", emailfromGUI)
            startActivity(intent)
        }

        // Any edit to the e-mail clears both error displays, so a stale failure message disappears
        // as soon as the user corrects input.
        binding.emailaddressField.addTextChangedListener ( object: TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                cleanLogInErrorMessages()
            }

            override fun afterTextChanged(p0: Editable?) {

            }

        })

        binding.passwordEditField.addTextChangedListener ( object: TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // beforeTextChanged receives the text before the edit, so this shows the old
                // value; onTextChanged below then replaces it with the new one, and both run only
                // while the password is revealed.
                if (myPasswordTextInputLayout.editText?.transformationMethod is HideReturnsTransformationMethod) {
                    myPasswordTextInputLayout.helperText =
                        userFriendlyDisplay(p0.toString())
                }
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                cleanLogInErrorMessages()
                if (myPasswordTextInputLayout.editText?.transformationMethod is HideReturnsTransformationMethod) {
                    myPasswordTextInputLayout.helperText =
                        userFriendlyDisplay(p0.toString())
                }
            }

            override fun afterTextChanged(p0: Editable?) {

            }

        })

        // Toggles the field between masked (PasswordTransformationMethod) and plain
        // (HideReturnsTransformationMethod) display; the helper text carrying userFriendlyDisplay
        // of the password is enabled only while plain, so the readable form is never shown under a
        // masked field.
        myPasswordTextInputLayout.setEndIconOnClickListener {
            if (myPasswordTextInputLayout.endIconMode == TextInputLayout.END_ICON_PASSWORD_TOGGLE) {
                var transformationMethod =
                    myPasswordTextInputLayout.editText?.transformationMethod
                val passWord = myPasswordTextInputLayout.editText?.text?.toString()

                // Filled before the toggle, so when the password becomes visible the helper
                // already matches the current text.
                myPasswordTextInputLayout.helperText = userFriendlyDisplay(passWord)
                if (transformationMethod is PasswordTransformationMethod) {
                    transformationMethod = HideReturnsTransformationMethod()
                    myPasswordTextInputLayout.editText?.transformationMethod =
                        transformationMethod
                    myPasswordTextInputLayout.isHelperTextEnabled = true
                } else {
                    transformationMethod = PasswordTransformationMethod()
                    myPasswordTextInputLayout.editText?.transformationMethod =
                        transformationMethod
                    myPasswordTextInputLayout.isHelperTextEnabled = false
                }
            }
        }
    }

    /**
     * Resets only the e-mail field error and the general message; the password layout's own error
     * is not touched.
     */
    fun cleanLogInErrorMessages() {
        myEmailAddressTextInputLayout.error = null
        myLogInErrorTextView.visibility = View.INVISIBLE
        myLogInErrorTextView.text = null
    }
    /**
     * Inflates an empty menu resource, so the action bar carries no items.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_empty, menu)
        return super.onCreateOptionsMenu(menu)
    }


    private fun launchSignUpActivity() {
        startActivity(Intent(this, SignUpActivity::class.java))
    }

    /**
     * Chain of async Firebase steps, each running in the previous step's success listener: auth
     * sign-in, alias query, then the profile query for verified accounts; each failure branch ends
     * the chain by showing the error text.
     */
    private fun checkSignIn(
    ) {
        // One editor is created here and captured by every nested listener, so values put at
        // different stages pile up in it and each apply commits whatever is pending at that
        // moment.
        val sharedPreferences = applicationContext
            .getSharedPreferences(
                "SignInInformation", Context.MODE_PRIVATE
            )
        val editor: SharedPreferences.Editor = sharedPreferences.edit()

        // Trimmed before use, so leading or trailing spaces typed in the field are not part of the
        // password sent to Firebase.
        passwordfromGUI = myPasswordTextInputLayout.editText?.text.toString().trim()
        val loginEmail = myEmailAddressTextInputLayout.editText?.text.toString()
        emailfromGUI = loginEmail.lowercase(Locale.ENGLISH).trim()

        // Reset first so a previous attempt's spinner is not left showing if validation fails
        // below.
        myLogInProgressBar.visibility = View.INVISIBLE
        // First check for email address validity
        if (!isEmailValid(emailfromGUI)) {
            // An invalid address stops here with only the field error; no request is made and the
            // progress bar stays hidden.
            myEmailAddressTextInputLayout.error = getString(R.string.text_message_invalid_email)
        } else {
            myEmailAddressTextInputLayout.error = null

            if (emailfromGUI != null && passwordfromGUI != null) {
                myLogInProgressBar.visibility = View.VISIBLE
                // Firebase Authentication checks the credentials; only on success does the alias
                // lookup below run.
                auth.signInWithEmailAndPassword(emailfromGUI!!, passwordfromGUI!!)
                    .addOnSuccessListener {
                        // Read once after sign-in succeeds and captured for the later profile
                        // query.
                        val user = auth.currentUser
                        val db = Firebase.firestore
                        val alias = "alias"
                        // Looks for alias documents whose "alias" equals the entered address; an
                        // empty result leaves aliasMatch false and leads to the failure branch.
                        db.collection(alias).whereEqualTo("alias", emailfromGUI)
                            .get()
                            .addOnSuccessListener { documents ->
                                var aliasMatch = false
                                // Sign-in continues only if some document's rootAlias equals the
                                // entered address; for example, "a@x" with alias "a@x" and
                                // rootAlias "b@x" leaves aliasMatch false and the login-failed
                                // message is shown, although Firebase accepted the password.
                                for (document in documents) {
                                    val rootAlias: String = document.get("rootAlias").toString()
                                    if (emailfromGUI == rootAlias) {
                                        aliasMatch = true
                                        editor.putString("user_alias", rootAlias)
                                        editor.apply()
                                    }
                                }
                                if (aliasMatch) {
                                    Log.d(TAG, "$emailfromGUI is root alias")
                                    // The progress bar is shown and then hidden again within this
                                    // listener, so it is not visible while the profile query runs.
                                    myLogInProgressBar.visibility = View.VISIBLE
                                    Log.d(
                                        TAG, "login with $emailfromGUI successful"
                                    )
                                    cleanLogInErrorMessages()
                                    myLogInProgressBar.visibility = View.INVISIBLE
                                    val userIDfirebase = user?.uid
                                    val emailVerified = user?.isEmailVerified
                                    // A missing uid stores a marker value and goes no further: no
                                    // profile read and no navigation, only the apply further down.
                                    if (userIDfirebase.isNullOrEmpty()) {
                                        editor.putString(
                                            "userid_firebase",
                                            "userid_firebase_error"
                                        )
                                    } else {
                                        editor.putString(
                                            "userid_firebase",
                                            userIDfirebase
                                        )
                                        // A verified address leads to the profile read; an
                                        // unverified one opens the e-mail verification screen.
                                        if (emailVerified != null) {
                                            if (emailVerified) {
                                                // Profiles are matched on the Firebase uid, not on
                                                // the e-mail, so the stored fields come from the
                                                // account that just authenticated.
                                                db.collection("users")
                                                    .whereEqualTo(
                                                        "useridFirebase",
                                                        userIDfirebase
                                                    )
                                                    .get()
                                                    .addOnSuccessListener { documents ->
                                                        // No profile for this account: the log-in fails
                                                        if (documents.size() == 0) {
                                                            myLogInErrorTextView.text = getString(R.string.text_message_login_failed)
                                                            myLogInErrorTextView.visibility = View.VISIBLE
                                                            // Returning here skips the preference writes and
                                                            // logged_in, so nothing about this account is saved.
                                                            return@addOnSuccessListener
                                                        }
                                                        // Replaced by each matched document's "userid"; if
                                                        // several profiles match, the last one's values end
                                                        // up in the preferences and drive the syncs below.
                                                        var userID = "userid_error"
                                                        for (document in documents) {
                                                            val firstname =
                                                                document.get("firstname")
                                                                    .toString()
                                                            val lastname =
                                                                document.get("lastname")
                                                                    .toString()
                                                            val username =
                                                                document.get("username")
                                                                    .toString()
                                                            val gender =
                                                                document.get("gender")
                                                                    .toString()
                                                            userID =
                                                                document.get("userid")
                                                                    .toString()
                                                            val email =
                                                                document.get("email").toString()
                                                            // Only the text "true", in any letter case, yields
                                                            // true; a missing field becomes the string "null"
                                                            // and therefore false.
                                                            val isAdmin =
                                                                document
                                                                    .get("administrator")
                                                                    .toString()
                                                                    .toBoolean()

                                                            // The plain password is encrypted with the profile's
                                                            // userID as the second argument; the result's data,
                                                            // iv and salt are sent to the server and kept
                                                            // locally so the value can be decrypted later.
                                                            val encryptedPassword =
                                                                encrypt(
                                                                    passwordfromGUI!!,
                                                                    userID
                                                                )

                                                            // Update server side password encryption
                                                            updatePasswordOnServer(db,
                                                                userID,
                                                                encryptedPassword)

                                                            // Overwrites any profile fields left in
                                                            // "SignInInformation" from an earlier account.
                                                            editor.putString(
                                                                "firstname",
                                                                firstname
                                                            )
                                                            editor
                                                                .putString(
                                                                    "lastname",
                                                                    lastname
                                                                )
                                                            editor
                                                                .putString(
                                                                    "username",
                                                                    username
                                                                )
                                                            editor
                                                                .putString(
                                                                    "gender",
                                                                    gender
                                                                )
                                                            editor
                                                                .putString(
                                                                    "userid",
                                                                    userID
                                                                )
                                                            editor
                                                                .putString(
                                                                    "userid_firebase",
                                                                    userIDfirebase
                                                                )
                                                            editor
                                                                .putString(
                                                                    "email",
                                                                    email
                                                                )
                                                            editor
                                                                .putBoolean(
                                                                    "admin",
                                                                    isAdmin
                                                                )
                                                            // Update local shared preferences
                                                            editor.putString("password",
                                                                encryptedPassword.data)
                                                            editor.putString("iv",
                                                                encryptedPassword.iv)
                                                            editor.putString("salt",
                                                                encryptedPassword.salt)
                                                            // Commits the profile for this document before the
                                                            // next one is read.
                                                            editor.apply()
                                                        }
                                                        // Set only after the profile loop, so logged_in is
                                                        // true only when at least one profile document was
                                                        // found.
                                                        editor
                                                            .putBoolean("logged_in", true)
                                                        editor.apply()
                                                        // The view model gets the new ID before the syncs
                                                        // below read from it.
                                                        myWiFiNetworkViewModel.refreshUserID(userID)
                                                        // Receives this activity, the Firestore instance,
                                                        // the ID and the view model's repositories and
                                                        // scope, and runs asynchronously while the activity
                                                        // moves on.
                                                        syncAllFromServer(this,
                                                            db,
                                                            userID,
                                                            myWiFiNetworkViewModel.myWiFiNetworkRepository,
                                                            myWiFiNetworkViewModel.mySharedWiFiNetworkRepository,
                                                            myWiFiNetworkViewModel.myUserSpecificRepository,
                                                            myWiFiNetworkViewModel.scope)
                                                        syncAliasFromServer(db, userID, myWiFiNetworkViewModel)
                                                        // The callable's result is only logged; the activity
                                                        // does not wait for it before switching to
                                                        // MainActivity.
                                                        cleanUpUserData(userID).addOnCompleteListener { task ->
                                                            if (!task.isSuccessful) {
                                                                val e = task.exception
                                                                if (e is FirebaseFunctionsException) {
                                                                    val code = e.code
                                                                    val details = e.details
                                                                }
                                                                Log.d(TAG,
                                                                    "cleanUpUserData:onFailure",
                                                                    e)
                                                            } else {
                                                                Log.d(TAG,
                                                                    "cleanUpUserData:onSuccess:" + task.result)
                                                            }
                                                        }
                                                        // Started alongside cleanUpUserData with the same
                                                        // arguments; neither call is ordered against the
                                                        // other.
                                                        housekeepingUserData(userID).addOnCompleteListener { task ->
                                                            if (!task.isSuccessful) {
                                                                val e = task.exception
                                                                if (e is FirebaseFunctionsException) {
                                                                    val code = e.code
                                                                    val details = e.details
                                                                }
                                                                Log.d(TAG,
                                                                    "housekeepingUserData:onFailure",
                                                                    e)
                                                            } else {
                                                                Log.d(TAG,
                                                                    "housekeepingUserData:onSuccess:" + task.result)
                                                            }
                                                        }
                                                        // finish only marks the activity for closing, so
                                                        // startActivity still works afterwards; this keeps
                                                        // the login screen off the back stack.
                                                        val mainActivityIntent = Intent(
                                                            this,
                                                            MainActivity::class.java
                                                        )
                                                        this.finish()
                                                        startActivity(mainActivityIntent)
                                                    }
                                                    .addOnFailureListener {
                                                        // A failed profile read leaves logged_in unset but
                                                        // keeps any user_alias and userid_firebase values
                                                        // already committed.
                                                        Log.d(TAG, "profile of $emailfromGUI not read")
                                                        myLogInErrorTextView.text = getString(R.string.text_message_login_failed)
                                                        myLogInErrorTextView.visibility = View.VISIBLE
                                                    }
                                            } else {
                                                // E-mail address not yet verified
                                                val emailVerificationActivityIntent = Intent(
                                                    this,
                                                    EmailVerificationActivity::class.java
                                                )
                                                // This activity is not finished, so returning from
                                                // verification shows the login form again.
                                                startActivity(emailVerificationActivityIntent)
                                            }
                                        }
                                    }
                                    // Commits user_alias and userid_firebase right away; the
                                    // profile query finishes later and applies its own writes.
                                    editor.apply()
                                } else {
                                    // The password was accepted but the address is not a root
                                    // alias, so the attempt is reported as failed.
                                    Log.d(TAG, "$emailfromGUI is not alias")
                                    // Login failed
                                    myLogInProgressBar.visibility = View.INVISIBLE
                                    myLogInErrorTextView.text = getString(R.string.text_message_login_failed)
                                    myLogInErrorTextView.visibility = View.VISIBLE
                                }
                            }
                            .addOnFailureListener {
                                // A failed alias query is shown as the same generic login failure.
                                Log.d(TAG, "$emailfromGUI is not recognized")
                                // Login failed
                                myLogInProgressBar.visibility = View.INVISIBLE
                                myLogInErrorTextView.text = getString(R.string.text_message_login_failed)
                                myLogInErrorTextView.visibility = View.VISIBLE
                            }
                    }
                    .addOnFailureListener {
                        // Wrong credentials or any other auth failure are reported like the later
                        // failures but also vibrate the device.
                        Log.d(TAG, "login with $emailfromGUI failed")
                        // Login failed
                        myLogInProgressBar.visibility = View.INVISIBLE
                        myLogInErrorTextView.text = getString(R.string.text_message_login_failed)
                        myLogInErrorTextView.visibility = View.VISIBLE
                        // The legacy Vibrator service is fetched from the activity and handed to
                        // errorVibration.
                        val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
                        errorVibration(vibrator)
                    }
            }
        }
    }

    /**
     * Calls the "cleanUpUserData" HTTPS callable with the user ID and a push flag of true, and
     * maps its response to the string under the "text" key; a missing key becomes "null", and a
     * payload that is null or not a HashMap makes the cast throw, failing the returned task.
     */
    private fun cleanUpUserData(userID: String): Task<String> {
        // Create the arguments to the callable function.
        val data = hashMapOf(
            "userID" to userID,
            "push" to true
        )

        return functions
            .getHttpsCallable("cleanUpUserData")
            .call(data)
            .continueWith { task ->
                // This continuation runs on either success or failure, but if the task
                // has failed then result will throw an Exception which will be
                // propagated down.
                val result = task.result?.data as HashMap<*, *>
                result["text"].toString()
            }
    }

    /**
     * Same request and response handling as cleanUpUserData, sent to the "housekeepingUserData"
     * callable.
     */
    private fun housekeepingUserData(userID: String): Task<String> {
        // Create the arguments to the callable function.
        val data = hashMapOf(
            "userID" to userID,
            "push" to true
        )

        return functions
            .getHttpsCallable("housekeepingUserData")
            .call(data)
            .continueWith { task ->
                // This continuation runs on either success or failure, but if the task
                // has failed then result will throw an Exception which will be
                // propagated down.
                val result = task.result?.data as HashMap<*, *>
                result["text"].toString()
            }
    }


    /**
     * TAG labels every Log.d call in this activity.
     */
    companion object {
        private const val TAG = "LogInActivity"
    }
}
