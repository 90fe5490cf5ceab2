package com.galmeno.projecta.helper

import android.content.Context
import android.content.res.Configuration
import com.galmeno.projecta.misc.APP_LANGUAGE
import com.galmeno.projecta.misc.LOCALE_FILENAME
import java.util.Locale

/**
 * Gives a context the language that UpdateAppLanguageActivity keeps in the preferences
 * "LocaleInformation", so that resources read through it come in that language.
 */
class LocaleHelper {

    /**
     * The stored language, or the device's language when none is stored.
     */
    fun onAttach(context: Context): Context {
        return onAttach(context, Locale.getDefault().language)
    }

    /**
     * The stored language, or myDefaultLanguage when none is stored.
     */
    fun onAttach(context: Context, myDefaultLanguage: String): Context {
        val localeInformation = context.getSharedPreferences(LOCALE_FILENAME, Context.MODE_PRIVATE)
        val language = localeInformation.getString(APP_LANGUAGE, myDefaultLanguage) ?: myDefaultLanguage
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(Locale(language))
        return context.createConfigurationContext(configuration)
    }
}
