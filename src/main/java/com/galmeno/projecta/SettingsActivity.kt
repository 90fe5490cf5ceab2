/*
 * Builds the settings screen as a list of AppMenuItem entries shown through AppMenuAdapter in a
 * RecyclerView, plus a logout button. onCreate reads the stored sign-in values and the app
 * language from private SharedPreferences and packs them into the parameters of the entries that
 * open the username, language, password and administration screens. Two further entries carry
 * system Intent actions for nearby sharing and Wi-Fi settings, and the administration entry is
 * added only when getAdministratorStatus returns true. Results that come back under the language
 * and password request codes can restart this activity, so onCreate runs again and rereads every
 * stored value.
 */
package com.galmeno.projecta

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galmeno.projecta.adapter.AppMenuAdapter
import com.galmeno.projecta.databinding.ActivitySettingsBinding
import com.galmeno.projecta.helper.LocaleHelper
import com.galmeno.projecta.misc.ADMIN_APP
import com.galmeno.projecta.misc.AppMenuItem
import com.galmeno.projecta.misc.UPDATE_APP_LANGUAGE
import com.galmeno.projecta.misc.UPDATE_PASSWORD
import com.galmeno.projecta.misc.UPDATE_USERNAME
import com.galmeno.projecta.misc.checkLogout
import com.galmeno.projecta.misc.getAdministratorStatus
import com.galmeno.projecta.misc.getSessionID
import com.galmeno.projecta.misc.getUserID
import com.galmeno.projecta.misc.logInCheck
import com.galmeno.projecta.viewmodel.WiFiNetworkViewModel

/**
 * Silences deprecation warnings for the whole class, including the onActivityResult override
 * below.
 */
@Suppress("DEPRECATION")
class SettingsActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySettingsBinding

    private lateinit var myWiFiNetworkViewModel: WiFiNetworkViewModel

    private lateinit var recyclerView: RecyclerView
    private lateinit var myAdapter: AppMenuAdapter

    override fun attachBaseContext(newBase: Context?) {
        // newBase!! throws on null; this also runs when the activity is recreated after a restart,
        // so a relaunched screen picks up whatever context LocaleHelper then supplies.
        super.attachBaseContext(LocaleHelper().onAttach(newBase!!))
    }

    private lateinit var myContext: Context
    lateinit var ssid: String

    private var mySessionID: String? = null
    private var myUserID: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setTitle(R.string.title_activity_settings)
        myContext = this
        logInCheck(myContext, null)
        myUserID = getUserID(myContext)
        mySessionID = getSessionID(myContext)

        // Obtained through ViewModelProvider scoped to this activity, so the same instance
        // survives configuration changes.
        myWiFiNetworkViewModel = ViewModelProvider(this).get(WiFiNetworkViewModel::class.java)

        // Stored sign-in information
        val sharedPreferencesLoginInformation = myContext.getSharedPreferences("SignInInformation", MODE_PRIVATE)
        // Missing keys come back as the literal string "error" rather than null, and that value is
        // forwarded unchanged into the menu entry parameters.
        val login_username =
            sharedPreferencesLoginInformation.getString("username", "error")
        val login_password =
            sharedPreferencesLoginInformation.getString("password", "error")
        val login_salt =
            sharedPreferencesLoginInformation.getString("salt", "error")
        val login_iv =
            sharedPreferencesLoginInformation.getString("iv", "error")

        // The language is kept in a separate preferences file from the sign-in data, with the same
        // "error" fallback.
        val sharedPreferencesLocale = myContext.getSharedPreferences("LocaleInformation", MODE_PRIVATE)
        val app_language =
            sharedPreferencesLocale.getString("app_language", "error")

        val administratorStatus = getAdministratorStatus(myContext)

        // Insertion order is the order handed to the adapter: username, language, password, nearby
        // sharing, Wi-Fi, then administration when allowed.
        val items = mutableListOf<AppMenuItem>()

        run {
            val menuItem = AppMenuItem()
            menuItem.title = getString(R.string.text_message_username)
            menuItem.description = getString(R.string.text_message_username_description)
            menuItem.intentClass = UpdateUsernameActivity::class.java
            // The intentCode values UPDATE_APP_LANGUAGE and UPDATE_PASSWORD are the same codes
            // onActivityResult matches on. Keep them in step, or results from those screens fall
            // through to the default branch.
            menuItem.intentCode = UPDATE_USERNAME
            // Map keys are the extra names the target screen is given; values are String? because
            // SharedPreferences.getString is declared nullable.
            menuItem.intentClassParameters = mutableMapOf("username" to  login_username)
            items.add(menuItem)
        }

        run {
            val menuItem = AppMenuItem()
            menuItem.title = getString(R.string.text_message_language)
            menuItem.description = getString(R.string.text_message_language_description)
            menuItem.intentClass = UpdateAppLanguageActivity::class.java
            menuItem.intentCode = UPDATE_APP_LANGUAGE
            menuItem.intentClassParameters = mutableMapOf("app_language" to  app_language)
            items.add(menuItem)
        }

        run {
            val menuItem = AppMenuItem()
            menuItem.title = getString(R.string.text_message_password)
            menuItem.description = getString(R.string.text_message_password_description)
            menuItem.intentClass = UpdatePasswordActivity::class.java
            menuItem.intentCode = UPDATE_PASSWORD
            // Password, salt and iv travel together so the password screen has all three stored
            // values at once.
            menuItem.intentClassParameters = mutableMapOf("password" to  login_password, "salt" to  login_salt, "iv" to  login_iv)
            items.add(menuItem)
        }

        run {
            val menuItem = AppMenuItem()
            menuItem.title = getString(R.string.text_message_nearby)
            menuItem.description = getString(R.string.text_message_nearby_description)
            // System entries set an Intent action instead of a target class and have no request
            // code, so none of their results can match a handled branch in onActivityResult.
            menuItem.intent = Intent("com.google.android.gms.settings.SHARING")
            menuItem.intentClass = null
            menuItem.intentCode = null
            menuItem.intentClassParameters = null
            items.add(menuItem)
        }

        run {
            val menuItem = AppMenuItem()
            menuItem.title = getString(R.string.text_message_wifi_settings)
            menuItem.description = getString(R.string.text_message_wifi_settings_description)
            menuItem.intent = Intent("android.settings.WIFI_SETTINGS")
            menuItem.intentClass = null
            menuItem.intentCode = null
            menuItem.intentClassParameters = null
            items.add(menuItem)
        }

        // The administration entry is appended last and only for administrators; it receives the
        // same password, salt and iv values as the password entry.
        if (administratorStatus) {
            val menuItem = AppMenuItem()
            menuItem.title = getString(R.string.text_message_administration)
            menuItem.description = getString(R.string.text_message_administration_description)
            menuItem.intentClass = AdministratorActivity::class.java
            menuItem.intentCode = ADMIN_APP
            menuItem.intentClassParameters = mutableMapOf("password" to  login_password, "salt" to  login_salt, "iv" to  login_iv)
            items.add(menuItem)
        }

        myAdapter = AppMenuAdapter(myContext, items, this)

        val dividerItemDecoration =
            DividerItemDecoration(myContext, DividerItemDecoration.VERTICAL)

        // The RecyclerView sits inside an included layout and is reached through its nested
        // binding.
        recyclerView = binding.layoutRecyclerviewMenuSharedWith.recyclerviewMenuSharedWith

        recyclerView.addItemDecoration(dividerItemDecoration)
        // A vertical LinearLayoutManager paired with the VERTICAL divider decoration added above,
        // giving one separator between consecutive rows.
        recyclerView.layoutManager = LinearLayoutManager(myContext)
        recyclerView.adapter = myAdapter

        val logoutButton: Button = binding.buttonLogout
        logoutButton.setOnClickListener {
            checkLogout(this)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_empty, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // requestCode picks the branch; in the two handled branches a resultCode other than
        // RESULT_OK does nothing and never reaches super.
        when (requestCode) {
            // Update app language
            UPDATE_APP_LANGUAGE -> {
                if (resultCode == Activity.RESULT_OK) {
                    // A null data Intent returns at once, so no restart happens; when data is
                    // present but lacks the extra, it reads as false.
                    val appLanguageUpdated: Boolean = if (data != null) {
                        data.getBooleanExtra("app_language_updated", false)
                    } else {
                        Log.d(TAG, "Language not updated")
                        return
                    }
                    if (appLanguageUpdated) {
                        // Restart activity
                        finish()
                        startActivity(intent)
                    }
                    Log.d(TAG, "Language updated")
                }
            }
            // Update password
            UPDATE_PASSWORD -> {
                if (resultCode == Activity.RESULT_OK) {
                    val passwordUpdated: Boolean = if (data != null) {
                        data.getBooleanExtra("password_updated", false)
                    } else {
                        Log.d(TAG, "Password not updated")
                        return
                    }
                    // Restarting makes onCreate reread password, salt and iv, so both the password
                    // and administration entries receive the newly stored values.
                    if (passwordUpdated) {
                        // Restart activity
                        finish()
                        startActivity(intent)
                    }
                    Log.d(TAG, "Password updated")
                }
            }
            else -> {
                // All other codes, including UPDATE_USERNAME and ADMIN_APP, get the default
                // handling.
                super.onActivityResult(requestCode, resultCode, data)
                return
            }
        }
    }

    companion object {
        private const val TAG = "SettingsActivity"
    }
}
