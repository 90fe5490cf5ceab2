/*
 * Lets a logged-in user change their password. onCreate decrypts the password stored in the
 * "SignInInformation" preferences and keeps it in memory for comparison, while text watchers hide
 * the shared error label whenever any field changes. When Validate is pressed, the entered current
 * password must match the stored one and the new password must match its confirmation; otherwise
 * the error is shown and the screen stays open. On success the new password is encrypted and sent
 * to the server and Firebase, the stored cipher fields are replaced, logged_in is cleared, and a
 * result is returned to the caller.
 */
package com.galmeno.projecta

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputEditText
import com.galmeno.projecta.databinding.ActivityUpdatePasswordBinding
import com.galmeno.projecta.helper.LocaleHelper
import com.galmeno.projecta.misc.CipherData
import com.galmeno.projecta.misc.decrypt
import com.galmeno.projecta.misc.encrypt
import com.galmeno.projecta.misc.getSessionID
import com.galmeno.projecta.misc.getUserID
import com.galmeno.projecta.misc.logInCheck
import com.galmeno.projecta.misc.updatePasswordInFirebase
import com.galmeno.projecta.misc.updatePasswordOnServer
import com.galmeno.projecta.viewmodel.FirebaseViewModel

/**
 * Default activity to update the password.
 */
class UpdatePasswordActivity : AppCompatActivity() {

    // UI.
    private lateinit var binding: ActivityUpdatePasswordBinding
    /**
     * A single label serves both mismatch cases, and unlike the other views it is not private.
     */
    lateinit var passwordError: TextView
    private lateinit var currentPasswordField: TextInputEditText
    private lateinit var newPasswordField: TextInputEditText
    private lateinit var confirmNewPasswordField: TextInputEditText

    // View model.
    private lateinit var myFirebaseViewModel: FirebaseViewModel

    // Current context.
    private lateinit var myContext: Context

    // Current user ID.
    private lateinit var myUserID: String

    // Current session ID.
    private lateinit var mySessionID: String

    // Current password.
    private lateinit var myStoredPassword: String

    /**
     * Update the language.
     */
    override fun attachBaseContext(newBase: Context?) {
        // Wraps the base context before any resources are resolved, so strings follow the chosen
        // app language; it throws if the framework passes null.
        super.attachBaseContext(LocaleHelper().onAttach(newBase!!))
    }

    /**
     * Create this activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        // Set up the basic features.
        super.onCreate(savedInstanceState)
        binding = ActivityUpdatePasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setTitle(R.string.title_activity_update_password)

        // Check if the user is logged in.
        myContext = this
        // Runs before the user and session IDs are read, which the rest of onCreate depends on.
        logInCheck(myContext, null)

        // Save some values.
        myUserID = getUserID(myContext)
        mySessionID = getSessionID(myContext)

        // Set up the view model.
        myFirebaseViewModel = ViewModelProvider(this)[FirebaseViewModel::class.java]

        // Set up the user information.
        val signInInformation = getSharedPreferences("SignInInformation", MODE_PRIVATE)
        // Each of these three values falls back to "error" when its key is missing, so the !! only
        // guards the nullable return type; together they rebuild the CipherData that decrypt
        // needs.
        val cipherText = signInInformation.getString("password", "error")!!
        val salt = signInInformation.getString("salt", "error")!!
        val iv = signInInformation.getString("iv", "error")!!
        val securityInformation = CipherData()
        securityInformation.data = cipherText
        securityInformation.iv = iv
        securityInformation.salt = salt
        // Decryption is keyed on the user ID, matching the encrypt call in onOptionsItemSelected,
        // so both must use the same ID.
        myStoredPassword = decrypt(securityInformation, myUserID)

        // Set up fields and their error messages including listeners.
        currentPasswordField = binding.currentPasswordField
        newPasswordField = binding.newPasswordField
        confirmNewPasswordField = binding.confirmNewPasswordField
        passwordError = binding.passwordErrorMessage
        // A keystroke in any of the three fields hides the error, so a stale message does not stay
        // visible while the user corrects the input.
        currentPasswordField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                passwordError.visibility = View.GONE
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        newPasswordField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                passwordError.visibility = View.GONE
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        confirmNewPasswordField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                passwordError.visibility = View.GONE
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Set up the "Validate" menu.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_validate, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Behaviour for the "Validate" menu.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // When the Validate button is clicked.
        if (item.itemId == R.id.menu_validate) {

            // Set up shared preferences and get the entered passwords.
            val signInInformation = getSharedPreferences("SignInInformation", MODE_PRIVATE)
            val editor = signInInformation.edit()
            // All three values are trimmed, so " abc " and "abc" compare as equal and the trimmed
            // form is what gets saved.
            val currentPassword = currentPasswordField.text.toString().trim()
            val newPassword = newPasswordField.text.toString().trim()
            val confirmNewPassword = confirmNewPasswordField.text.toString().trim()

            // Check if there are any errors.
            val result = Intent()
            // The label is hidden first, so only the current click's outcome decides whether it
            // shows.
            passwordError.visibility = View.GONE
            // For example, a correct current password with new "a1" and confirmation "a2" shows
            // the error, sets no result and keeps the activity open.
            if (currentPassword != myStoredPassword || newPassword != confirmNewPassword) {
                passwordError.visibility = View.VISIBLE
            } else {
                // encrypt returns data, iv and salt, and all three are stored below so the next
                // onCreate can decrypt the new password.
                val encryptedPassword = encrypt(newPassword, myUserID)
                updatePasswordOnServer(myFirebaseViewModel.databaseFirebaseCloud, myUserID, encryptedPassword)
                val user = myFirebaseViewModel.auth.currentUser
                // Firebase receives the plain new password, while the server receives the
                // encrypted form.
                updatePasswordInFirebase(user, newPassword)
                editor.putString("password", encryptedPassword.data)
                editor.putString("password", encryptedPassword.data)
                editor.putString("iv", encryptedPassword.iv)
                editor.putString("salt", encryptedPassword.salt)
                // Written in the same editor batch as the new credentials, so one apply call
                // stores everything together.
                editor.putBoolean("logged_in", false)
                editor.apply()
                // The caller reads the password_updated extra from this result.
                result.putExtra("password_updated", true)
                setResult(RESULT_OK, result)
                finish()
            }

        }
        // The superclass call runs for every item, including Validate, so other items still get
        // the default handling.
        return super.onOptionsItemSelected(item)
    }

    companion object
}
