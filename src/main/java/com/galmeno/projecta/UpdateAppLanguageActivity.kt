package com.galmeno.projecta

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import com.galmeno.projecta.databinding.ActivityUpdateAppLanguageBinding
import com.galmeno.projecta.helper.LocaleHelper
import com.galmeno.projecta.misc.getSessionID
import com.galmeno.projecta.misc.getUserID
import com.galmeno.projecta.misc.logInCheck
import java.util.Locale

/**
 * Default activity to update the app language.
 */
class UpdateAppLanguageActivity : AppCompatActivity() {

    // UI.
    private lateinit var binding: ActivityUpdateAppLanguageBinding

    // Current context.
    private lateinit var myContext: Context

    // Current user ID.
    private lateinit var myUserID: String

    // Current session ID.
    private lateinit var mySessionID: String

    // Current app language.
    private var myAppLanguage = Locale.getDefault().language

    /**
     * Update the language.
     */
    override fun attachBaseContext(newBase: Context?) {
        // Wrapping the base context here makes resources resolve in the stored language before any
        // view is inflated; a null newBase throws.
        super.attachBaseContext(LocaleHelper().onAttach(newBase!!))
    }

    /**
     * Create this activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        // Set up the basic features.
        super.onCreate(savedInstanceState)
        binding = ActivityUpdateAppLanguageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setTitle(R.string.title_activity_update_app_language)

        // Check if the user is logged in.
        myContext = this
        logInCheck(myContext, null)

        // Save some values.
        myUserID = getUserID(myContext)
        mySessionID = getSessionID(myContext)

        // Set up language spinner.
        val languageExtra = intent.getStringExtra("app_language")
        // A language passed by the caller overrides the device default, so the comparison on
        // Validate uses the caller's value.
        if (languageExtra != null) myAppLanguage = languageExtra
        val spinner = binding.languageSpinner
        val languagePlainName = ArrayAdapter.createFromResource(
            this,
            R.array.language_array_plainname,
            android.R.layout.simple_spinner_item
        )
        val languageShortName = ArrayAdapter.createFromResource(
            this,
            R.array.language_array_shortname,
            android.R.layout.simple_spinner_item
        )
        languagePlainName.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = languagePlainName
        // The selection index is looked up in the short-name array but shown from the plain-name
        // array, so both arrays must list languages in the same order; getPosition gives -1 when
        // the code is not listed.
        spinner.setSelection(languageShortName.getPosition(myAppLanguage))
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

            // Set up shared preferences and get selected language.
            val localeInformation = getSharedPreferences("LocaleInformation", MODE_PRIVATE)
            val editor = localeInformation.edit()
            val spinner = binding.languageSpinner
            val selectedLanguageIndex = spinner.selectedItemPosition
            val languageShortName = resources.getStringArray(R.array.language_array_shortname)
            // The spinner position indexes the short-name array directly, so position 1 yields the
            // second short code, which relies on the same ordering as the plain names.
            val selectedLanguage = languageShortName[selectedLanguageIndex]

            // If the selected language is not the current language, update the shared preferences.
            val result = Intent()
            // Preferences are written only when the choice differs from the language this screen
            // started with, and the extra tells the caller whether it needs to reload.
            if (selectedLanguage != myAppLanguage) {
                editor.putString("app_language", selectedLanguage)
                editor.apply()
                result.putExtra("app_language_updated", true)
            } else {
                result.putExtra("app_language_updated", false)
            }

            // Update the parent activity.
            setResult(RESULT_OK, result)
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object
}
