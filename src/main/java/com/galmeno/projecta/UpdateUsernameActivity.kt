package com.galmeno.projecta

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.galmeno.projecta.databinding.ActivityUpdateUsernameBinding
import com.galmeno.projecta.helper.LocaleHelper
import com.galmeno.projecta.misc.getSessionID
import com.galmeno.projecta.misc.getUserID
import com.galmeno.projecta.misc.logInCheck
import com.galmeno.projecta.misc.updateUsernameOnServer
import com.galmeno.projecta.viewmodel.FirebaseViewModel

/**
 * Default activity to update the username.
 */
class UpdateUsernameActivity : AppCompatActivity() {

    // UI.
    private lateinit var binding: ActivityUpdateUsernameBinding

    // View model.
    private lateinit var myFirebaseViewModel: FirebaseViewModel

    // Current context.
    private lateinit var myContext: Context

    // Current user ID.
    private lateinit var myUserID: String

    // Current session ID.
    private lateinit var mySessionID: String

    // Current username.
    private lateinit var myStoredUsername: String

    /**
     * Update the language.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleHelper().onAttach(newBase!!))
    }

    /**
     * Create this activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        // Set up the basic features.
        super.onCreate(savedInstanceState)
        binding = ActivityUpdateUsernameBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setTitle(R.string.title_activity_username)

        // Check if the user is logged in.
        myContext = this
        logInCheck(myContext, null)

        // Save some values.
        myUserID = getUserID(myContext)
        mySessionID = getSessionID(myContext)

        // Set up the view model.
        myFirebaseViewModel = ViewModelProvider(this)[FirebaseViewModel::class.java]

        // Set up the user information.
        val signInInformation = getSharedPreferences("SignInInformation", MODE_PRIVATE)
        // With no saved username, the field is prefilled with "error".
        myStoredUsername = signInInformation.getString("username", "error")!!
        val username = binding.usernameField
        // Clearing before inserting replaces any restored text with the stored name; a null text
        // throws.
        username.text!!.clear()
        username.text!!.insert(0, myStoredUsername)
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

            // Set up shared preferences and get the entered username.
            val signInInformation = getSharedPreferences("SignInInformation", MODE_PRIVATE)
            val editor = signInInformation.edit()
            // Trimming drops spaces at either end, so " name" is saved as "name".
            val username = binding.usernameField.text.toString().trim()

            // Save the username locally if it changed, then update it on the server.
            val result = Intent()
            // Local preferences change only when the username differs, but the server update below
            // runs every time, even with an unchanged name.
            if (username != myStoredUsername) {
                editor.putString("username", username)
                editor.apply()
            }
            // The server call takes the view model's user ID rather than myUserID read in
            // onCreate.
            updateUsernameOnServer(myFirebaseViewModel.databaseFirebaseCloud, myFirebaseViewModel.myUserID, username)
            // The result carries no extras, so the caller only sees RESULT_OK.
            setResult(RESULT_OK, result)
            finish()

        }
        return super.onOptionsItemSelected(item)
    }

    companion object
}
