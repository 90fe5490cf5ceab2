/*
 * Lets the signed-in user register a Wi-Fi network whose SSID and secured flag come from the
 * launching intent. The SSID is shown read-only, a display name is pre-filled, and the password
 * can be toggled visible, with a readable rendering in the helper text while it is shown. Choosing
 * the validate menu item reads the name and password on the main thread, then runs on the view
 * model's scope with the IO dispatcher. There it looks up the SSID in the repository, encrypts the
 * password with the user ID, and either updates the first matching record or inserts a new one
 * before closing the screen. The menu handler depends on the lateinit fields that onCreate fills.
 */
package com.galmeno.projecta

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.galmeno.projecta.database.entities.WiFiNetwork
import com.galmeno.projecta.databinding.ActivityNetworkRegistrationBinding
import com.galmeno.projecta.helper.LocaleHelper
import com.galmeno.projecta.misc.encrypt
import com.galmeno.projecta.misc.generateID
import com.galmeno.projecta.misc.getSessionID
import com.galmeno.projecta.misc.logInCheck
import com.galmeno.projecta.misc.userFriendlyDisplay
import com.galmeno.projecta.viewmodel.WiFiNetworkViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar

class NetworkRegistrationActivity : AppCompatActivity() {

    private lateinit var binding: ActivityNetworkRegistrationBinding

    private lateinit var auth: FirebaseAuth
    private lateinit var databaseFirebaseCloud: FirebaseFirestore

    private lateinit var myWiFiNetworkViewModel: WiFiNetworkViewModel

    /**
     * Comes from the required "ssid" intent extra and is the lookup key for the repository and the
     * value shown in the read-only field.
     */
    private lateinit var mySSID: String
    private lateinit var myUserID: String
    /**
     * Copied from the "secured" extra, which defaults to false when absent, and stored on the
     * saved record.
     */
    private var mySecured: Boolean = false

    private lateinit var mySessionID: String
    private lateinit var myUserIDFirebase: String

    private lateinit var myContext: Context

    /**
     * The base context is wrapped by LocaleHelper.onAttach before super receives it, so resources
     * load through the wrapped context; a null newBase throws here.
     */
    override fun attachBaseContext(newBase: Context?) {
        val helper = LocaleHelper()
        super.attachBaseContext(helper.onAttach(newBase!!))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityNetworkRegistrationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.setTitle(R.string.title_activity_network_registration)

        val context = this
        logInCheck(context, null)

        auth = FirebaseAuth.getInstance()
        databaseFirebaseCloud = FirebaseFirestore.getInstance()

        myWiFiNetworkViewModel = ViewModelProvider(this).get(WiFiNetworkViewModel::class.java)
        myUserIDFirebase = myWiFiNetworkViewModel.myUserIDFirebase

        myContext = context
        myUserID = myWiFiNetworkViewModel.myUserID
        mySessionID = getSessionID(myContext)

        // The non-null assertion makes a launch without an "ssid" extra fail with a
        // NullPointerException.
        mySSID = intent.getStringExtra("ssid")!!
        mySecured = intent.getBooleanExtra("secured", false)

        // Force the ssid not to be changeable, but to be visible
        val theSSID = binding.mSSIDEditField
        // Clearing before inserting replaces whatever the field held, for example restored text,
        // so it holds exactly the SSID.
        theSSID.text!!.clear()
        theSSID.text!!.insert(0, mySSID)
        // Turning off focus and clicks keeps the SSID visible but not editable, and the colour is
        // set explicitly to the normal font colour.
        theSSID.isFocusable = false
        theSSID.isClickable = false
        theSSID.setTextColor(ContextCompat.getColor(context, R.color.colorFont_Normal))

        // Set focus to the password field
        val thePassword = binding.passwordEditField
        thePassword.requestFocus()

        // Name field section
        var theName = getString(R.string.text_message_my_name_for).trim()
        // The resource text is trimmed first so exactly one space separates it from the quoted
        // SSID; for a prefix "My name for" and SSID Home the field reads My name for "Home".
        theName += " " + "\"" + mySSID + "\""
        val theNameField = binding.nameEditField
        theNameField.text!!.clear()
        theNameField.text!!.insert(0, theName)

        // Password section
        val passwordField = binding.passwordEdit
        // The helper text is recomputed on every click, but it is only enabled when the password
        // switches from masked to shown.
        passwordField.setEndIconOnClickListener {
            // Only the password-toggle icon mode is handled; any other end icon mode makes the
            // click do nothing.
            when (passwordField.endIconMode) {
                TextInputLayout.END_ICON_PASSWORD_TOGGLE -> {
                    val passwordCurrentTransformationMethod = passwordField.editText?.transformationMethod
                    val passwordCurrentFormattedString = passwordField.editText?.text?.toString()
                    val passwordUserFriendlyLookDisplay = userFriendlyDisplay(passwordCurrentFormattedString)
                    passwordField.helperText = passwordUserFriendlyLookDisplay
                    if (passwordCurrentTransformationMethod is PasswordTransformationMethod) {
                        // Password should be visible
                        passwordField.editText?.transformationMethod = HideReturnsTransformationMethod()
                        passwordField.isHelperTextEnabled = true
                    } else {
                        // Password should be hidden
                        passwordField.editText?.transformationMethod = PasswordTransformationMethod()
                        passwordField.isHelperTextEnabled = false
                    }
                }
            }
        }

        // Keeps the helper text in step with typing while the password is visible; nothing is
        // updated while it is masked.
        passwordField.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                return
            }

            // Receives the text before the edit, so this sets the helper to the old value, which
            // onTextChanged then overwrites.
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                val passwordCurrentTransformationMethod = passwordField.editText?.transformationMethod
                if (passwordCurrentTransformationMethod is HideReturnsTransformationMethod) {
                    passwordField.helperText = userFriendlyDisplay(p0.toString())
                }
            }

            // Receives the text after the edit, so the helper ends up matching the current
            // password.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                val passwordCurrentTransformationMethod = passwordField.editText?.transformationMethod
                if (passwordCurrentTransformationMethod is HideReturnsTransformationMethod) {
                    passwordField.helperText = userFriendlyDisplay(p0.toString())
                }
            }

        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_validate, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        when (item.itemId) {
            R.id.menu_validate -> {
                // Both values are read from the views here, on the main thread, before the IO
                // coroutine starts.
                val myPasswordText = binding.passwordEditField.text.toString()
                val myName = binding.nameEditField.text.toString().trim()
                myWiFiNetworkViewModel.scope.launch(Dispatchers.IO) {
                    // The result is treated as a list; only its first entry is updated when it is
                    // not empty.
                    val theWiFiNetwork = myWiFiNetworkViewModel.myWiFiNetworkRepository.getWiFiNetwork(mySSID)
                    // The password is encrypted with the user ID, and the returned data, iv and
                    // salt are all stored together on the record.
                    val encryptedResult = encrypt(myPasswordText, myUserID)
                    // A fresh ID is generated on every save, so an update also replaces the
                    // record's existing id, and idFromServer is cleared.
                    val theID = generateID(myUserID)
                    val wiFiNetwork = WiFiNetwork()
                    if (theWiFiNetwork.isNotEmpty()) {
                        // The network has already been registered for this user, update its content
                            val theWiFiNetworkToUpdate = theWiFiNetwork[0]
                        theWiFiNetworkToUpdate.registered = true
                        theWiFiNetworkToUpdate.name = myName
                        theWiFiNetworkToUpdate.password = encryptedResult.data
                        theWiFiNetworkToUpdate.iv = encryptedResult.iv
                        theWiFiNetworkToUpdate.salt = encryptedResult.salt
                        theWiFiNetworkToUpdate.registrationDate = Calendar.getInstance().time
                        theWiFiNetworkToUpdate.ssidOwner = myUserID
                        theWiFiNetworkToUpdate.iAmTheOwner = true
                        theWiFiNetworkToUpdate.secured = mySecured
                        theWiFiNetworkToUpdate.syncedFromServer = false // We assume that the server will need to be updated
                        theWiFiNetworkToUpdate.id = theID
                        theWiFiNetworkToUpdate.idFromServer = null
                        myWiFiNetworkViewModel.update(theWiFiNetworkToUpdate, true)

                    } else {
                        // The network has never been registered, create a new instance and insert it
                        wiFiNetwork.ssid = mySSID
                        wiFiNetwork.name = myName
                        wiFiNetwork.registered = true
                        wiFiNetwork.password = encryptedResult.data
                        wiFiNetwork.iv = encryptedResult.iv
                        wiFiNetwork.salt = encryptedResult.salt
                        wiFiNetwork.registrationDate = Calendar.getInstance().time
                        wiFiNetwork.ssidOwner = myUserID
                        wiFiNetwork.iAmTheOwner = true
                        wiFiNetwork.secured = mySecured
                        wiFiNetwork.syncedFromServer = false // We assume that the server will need to be updated
                        // The type is set only for new records; an updated record keeps whatever
                        // type it already had.
                        wiFiNetwork.type = "WPA"
                        wiFiNetwork.id = theID
                        wiFiNetwork.idFromServer = null
                        myWiFiNetworkViewModel.insert(wiFiNetwork, true)
                    }
                    // Runs after either the update or the insert call returns, closing the screen.
                    finish()

                 }
            }
        }
        // The superclass result is returned for every item, including validate.
        return super.onOptionsItemSelected(item)
    }
}
