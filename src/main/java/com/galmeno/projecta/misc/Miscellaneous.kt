/*
 * Provides top-level helpers shared across the app: random IDs, string formatting, alert-dialog
 * styling, and a thin layer over the "SignInInformation" SharedPreferences file that keeps
 * session, timestamp, tab and flag values under fixed keys. Every setter there uses apply(), and
 * most getters fall back to a sentinel such as "userid_error" or to a Date at epoch 0 when the key
 * is absent, so callers must check for those values rather than null. Firestore and FirebaseUser
 * helpers start asynchronous updates whose outcome is only logged. The QR flow runs from
 * checkAndAddBarcode, which validates scan extras, encrypts the password and stores the network,
 * to saveBitmapToFile and shareWith, which write a QR image and wrap a copy of it in a send
 * intent. refreshAvailableNetwork turns the last Wi-Fi scan into coverage records and replaces the
 * stored set on a background dispatcher.
 */
package com.galmeno.projecta.misc

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import android.util.Patterns
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import com.galmeno.projecta.LogInActivity
import com.galmeno.projecta.MainActivity
import com.galmeno.projecta.R
import com.galmeno.projecta.database.entities.FileOnDevice
import com.galmeno.projecta.database.entities.WiFiNetwork
import com.galmeno.projecta.database.entities.WiFiNetworkCoverage
import com.galmeno.projecta.database.repository.UserSpecificRepository
import com.galmeno.projecta.database.repository.WiFiNetworkCoverageRepository
import com.galmeno.projecta.database.repository.WiFiNetworkRepository
import com.galmeno.projecta.viewmodel.SignoutViewModel
import com.galmeno.projecta.viewmodel.WiFiNetworkViewModel
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Builds a string of `length` letters, each drawn independently and uniformly from the 52 ASCII
 * upper- and lowercase letters, with no digits. A length of 0 or less makes 1..length empty, so
 * the result is "".
 */
fun generateRandomString(length: Int) : String {
    // Locale.ENGLISH keeps the lowercase alphabet fixed regardless of the device locale; under
    // some locales "I" would otherwise lowercase to a different character.
    val allowedChars = ("ABCDEFGHIJKLMNOPQRSTUVWXYZ" + "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toLowerCase(Locale.ENGLISH))
    return (1..length).map { allowedChars.random() }.joinToString("")
}

/**
 * The result has the form root-timestamp-letters, where a null root is replaced by random letters
 * of ID_RANDOM_PART_LENGTH. Two calls in the same millisecond with the same root differ only in
 * the random suffix.
 */
fun generateID(myRootString: String?) : String {
    // "SSSS" pads the millisecond field to four digits, so 45 ms prints as "0045" after the dot.
    val timeStampTemp = SimpleDateFormat("yyyyMMdd-HHmmss.SSSS", Locale.US).format(Calendar.getInstance().time)

    var myRootStringTemp = if (myRootString == null) {
        generateRandomString(ID_RANDOM_PART_LENGTH)
    } else {
        myRootString
    }

    val stopDigitsTemp = generateRandomString(ID_RANDOM_PART_LENGTH)
    return myRootStringTemp + "-" + timeStampTemp + "-" + stopDigitsTemp
}

/**
 * Null returns false. matches() requires the whole string to fit Patterns.EMAIL_ADDRESS, so
 * leading or trailing spaces make it fail.
 */
fun isEmailValid(myString: String?) : Boolean {
    return if (myString != null) {
        Patterns.EMAIL_ADDRESS.matcher(myString).matches()
    } else {
        false
    }
}

/**
 * Returns true only when an active network exists and reports itself connected. With no active
 * network the safe call yields null, and null == true is false.
 */
fun isConnectedToNetwork(myContext: Context): Boolean {
    val connectivityManager =
        myContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
    return activeNetwork?.isConnected == true
}

/**
 * Doubles the current pixel size, so calling it twice on the same view quadruples the size. A null
 * view skips both statements through the safe calls.
 */
fun setTitleFormatForAlertDialog(myTextView: TextView?) {
    myTextView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, myTextView.textSize * 2)
    myTextView?.typeface = Typeface.DEFAULT_BOLD
}

/**
 * Gives the button the emphasised look: bold, not all-caps, white text on the
 * button_default_choice background. checkLogout applies it to the cancel button. The `!!` throws
 * if the drawable cannot be resolved; a null button leaves everything unchanged.
 */
fun setDefaultAnswerButtonForAlertDialog(myButton: Button?) {
    if (myButton != null) {
        myButton.isAllCaps = false
        myButton.typeface = Typeface.DEFAULT_BOLD
        myButton.setTextColor(ContextCompat.getColor(myButton.context,R.color.colorFont_White))
        myButton.setBackgroundDrawable(ContextCompat.getDrawable(myButton.context,R.drawable.button_default_choice)!!)
    }
}

/**
 * Plain counterpart of the default-choice styling: regular typeface and colorPrimaryDark text,
 * with the background left as it is.
 */
fun setNonDefaultAnswerButtonForAlertDialog(myButton: Button?) {
    if (myButton != null) {
        myButton.isAllCaps = false
        myButton.typeface = Typeface.DEFAULT
        myButton.setTextColor(ContextCompat.getColor(myButton.context,R.color.colorPrimaryDark))
    }
}

/**
 * Returns one of thirteen animal drawables with equal chance. The else branch is required because
 * a `when` used as an expression over an Int must be exhaustive.
 */
fun pickRandomImage(myContext: Context) : Drawable {

    // Random number from 1 to 13, each mapped to an animal picture
    val myDrawable: Drawable? = when (Random.nextInt(1, 14)) {
        1 -> ContextCompat.getDrawable(
            myContext,
            R.drawable.ic_animal_beaver_180dp
        )
        2 -> ContextCompat.getDrawable(
            myContext,
            R.drawable.ic_animal_cat_160dp
        )
        3 -> ContextCompat.getDrawable(
            myContext,
            R.drawable.ic_animal_yellow_chick_150dp
        )
        4 -> ContextCompat.getDrawable(
            myContext,
            R.drawable.ic_animal_dog_160dp
        )
        5 -> ContextCompat.getDrawable(
            myContext,
            R.drawable.ic_animal_green_duck_130dp
        )
        6 -> ContextCompat.getDrawable(
            myContext,
            R.drawable.ic_animal_grey_donkey_150dp
        )
        7 -> ContextCompat.getDrawable(
            myContext,
            R.drawable.ic_animal_grey_elephant_210dp
        )
        8 -> ContextCompat.getDrawable(
            myContext,
            R.drawable.ic_animal_grey_walrus_160dp
        )
        9 -> ContextCompat.getDrawable(
            myContext,
            R.drawable.ic_animal_lion_180dp
        )
        10 -> ContextCompat.getDrawable(
            myContext,
            R.drawable.ic_animal_monkey_180dp
        )
        11 -> ContextCompat.getDrawable(
            myContext,
            R.drawable.ic_animal_pig_180dp
        )
        12 -> ContextCompat.getDrawable(
            myContext,
            R.drawable.ic_animal_pinguin_180dp
        )
        13 -> ContextCompat.getDrawable(
            myContext,
            R.drawable.ic_animal_bear_160dp
        )
        else -> ContextCompat.getDrawable(
            myContext,
            R.drawable.ic_animal_monkey_180dp
        )

    }

    // Converts a resource that could not be resolved into a NullPointerException instead of
    // returning a null Drawable.
    return myDrawable!!

}

/**
 * A missing key returns the literal "userid_firebase_error", not null, so callers detect absence
 * by comparing against that value.
 */
fun getUserIDFirebase(myApplicationContext: Context) : String {

    val sharedPref = myApplicationContext.getSharedPreferences("SignInInformation",Context.MODE_PRIVATE)
    return sharedPref.getString("userid_firebase", "userid_firebase_error")!!

}

/**
 * A missing key returns "userid_error". getUserAlias uses the same fallback, so the two cannot be
 * told apart by their sentinel alone.
 */
fun getUserID(myApplicationContext: Context) : String {
    val sharedPref = myApplicationContext.getSharedPreferences("SignInInformation",Context.MODE_PRIVATE)
    return sharedPref.getString("userid", "userid_error")!!

}

/**
 * Build.MODEL is the model name, so all devices of the same model return the same value.
 */
fun getDeviceID() : String {
    return Build.MODEL
}

/**
 * A missing key returns "sessionid_error".
 */
fun getSessionID(myApplicationContext: Context) : String {

    val sharedPref = myApplicationContext.getSharedPreferences("SignInInformation",Context.MODE_PRIVATE)
    return sharedPref.getString("sessionid", "sessionid_error")!!

}

/**
 * apply() updates the in-memory preferences at once and writes to disk in the background, so a
 * getSessionID call in the same process sees the new value immediately.
 */
fun setSessionID(myApplicationContext: Context, mySessionid: String) {

    val sharedPref = myApplicationContext.getSharedPreferences("SignInInformation", Context.MODE_PRIVATE)
    val editor = sharedPref.edit()
    editor.putString("sessionid", mySessionid)
    editor.apply()

}

/**
 * Stores the date as epoch milliseconds, which the matching getter wraps back into a Date.
 */
fun setTimestampForLastSyncFromServer(myApplicationContext: Context, myDate: Date) {

    val sharedPref = myApplicationContext.getSharedPreferences("SignInInformation", Context.MODE_PRIVATE)
    val editor = sharedPref.edit()
    editor.putLong("last_sync_from_server", myDate.time)
    editor.apply()

}

/**
 * When nothing was stored, the result is Date(0), the epoch, so any elapsed-time check treats the
 * last sync as very old.
 */
fun getTimestampForLastSyncFromServer(myApplicationContext: Context) : Date {

    val sharedPref = myApplicationContext.getSharedPreferences("SignInInformation",Context.MODE_PRIVATE)
    return Date(sharedPref.getLong("last_sync_from_server", 0))

}

/**
 * Date(0) when never set, like the other timestamp getters.
 */
fun getTimestampForLastDisplayRefresh(myApplicationContext: Context) : Date {

    val sharedPref = myApplicationContext.getSharedPreferences("SignInInformation",Context.MODE_PRIVATE)
    return Date(sharedPref.getLong("last_display_refresh", 0))

}

fun setTimestampForLastDisplayRefresh(myApplicationContext: Context, myDate: Date) {

    val sharedPref = myApplicationContext.getSharedPreferences("SignInInformation", Context.MODE_PRIVATE)
    val editor = sharedPref.edit()
    editor.putLong("last_display_refresh", myDate.time)
    editor.apply()

}

/**
 * Same millisecond storage scheme as the other timestamp setters, under its own key.
 */
fun setTimestampForWifiConnectionReceiver(myApplicationContext: Context, myDate: Date) {

    val sharedPref = myApplicationContext.getSharedPreferences("SignInInformation", Context.MODE_PRIVATE)
    val editor = sharedPref.edit()
    editor.putLong("TimestampForWifiConnectionReceiver", myDate.time)
    editor.apply()

}

/**
 * Date(0) when never set.
 */
fun getTimestampForWifiConnectionReceiver(myApplicationContext: Context) : Date {

    val sharedPref = myApplicationContext.getSharedPreferences("SignInInformation",Context.MODE_PRIVATE)
    return Date(sharedPref.getLong("TimestampForWifiConnectionReceiver", 0))

}

/**
 * Date(0) when never set.
 */
fun getTimestampForWifiScanReceiver(myApplicationContext: Context) : Date {

    val sharedPref = myApplicationContext.getSharedPreferences("SignInInformation",Context.MODE_PRIVATE)
    return Date(sharedPref.getLong("TimestampForWifiScanReceiver", 0))

}

/**
 * The value written here is also what updateTimestampForWifiScanReceiverForImmediateRefresh
 * backdates.
 */
fun setTimestampForWifiScanReceiver(myApplicationContext: Context, myDate: Date) {

    val sharedPref = myApplicationContext.getSharedPreferences("SignInInformation", Context.MODE_PRIVATE)
    val editor = sharedPref.edit()
    editor.putLong("TimestampForWifiScanReceiver", myDate.time)
    editor.apply()

}

/**
 * Date(0) when never set.
 */
fun getTimestampForWifiCoverage(myApplicationContext: Context) : Date {

    val sharedPref = myApplicationContext.getSharedPreferences("SignInInformation",Context.MODE_PRIVATE)
    return Date(sharedPref.getLong("TimestampForWifiCoverage", 0))

}

fun setTimestampForWifiCoverage(myApplicationContext: Context, myDate: Date) {

    val sharedPref = myApplicationContext.getSharedPreferences("SignInInformation", Context.MODE_PRIVATE)
    val editor = sharedPref.edit()
    editor.putLong("TimestampForWifiCoverage", myDate.time)
    editor.apply()

}

/**
 * Backdates the scan-receiver timestamp by 40 seconds. For example, a current time of T ms stores
 * T − 40000, so any reader that measures elapsed time since this stamp sees 40 s as already
 * passed.
 */
fun updateTimestampForWifiScanReceiverForImmediateRefresh(myContext: Context) {

    // 1000 * 40 is evaluated as the Int 40000 and then subtracted from the Long millisecond value,
    // so no overflow occurs.
    val tempTimestamp = Calendar.getInstance().timeInMillis - (1000 * 40)

    setTimestampForWifiScanReceiver(myContext, Date(tempTimestamp))

}

/**
 * Reads the boolean activation flag; it is false when never stored.
 */
fun getBestWiFiNetworkToConnectTo(myApplicationContext: Context) : Boolean {

    val sharedPref = myApplicationContext.getSharedPreferences("SignInInformation",Context.MODE_PRIVATE)
    return sharedPref.getBoolean("best_wifi_network_to_connect_to_activated", false)

}

/**
 * False unless the "admin" key was stored as true.
 */
fun getAdministratorStatus(myApplicationContext: Context) : Boolean {

    val sharedPref = myApplicationContext.getSharedPreferences("SignInInformation",Context.MODE_PRIVATE)
    return sharedPref.getBoolean("admin", false)

}

/**
 * Falls back to the tab tag "saved" when no tab was stored, and logs every read.
 */
fun getCurrentTab(myApplicationContext: Context) : String {
    val sharedPref = myApplicationContext.getSharedPreferences("SignInInformation",Context.MODE_PRIVATE)
    val tempResponse =  sharedPref.getString("current_tab", "saved")!!

    Log.d("getCurrentTab", "Current tab is $tempResponse")

    return tempResponse

}

fun setCurrentTab(myApplicationContext: Context, myTabTag: String) {

    val sharedPref = myApplicationContext.getSharedPreferences("SignInInformation", Context.MODE_PRIVATE)
    val editor = sharedPref.edit()
    editor.putString("current_tab", myTabTag)
    editor.apply()

    Log.d("setCurrentTab", "Current tab is $myTabTag")

}

/**
 * Returns null when no SSID has been stored.
 */
fun getPreviousSSID(myApplicationContext: Context) : String? {

    val sharedPref = myApplicationContext.getSharedPreferences("SignInInformation",Context.MODE_PRIVATE)
    return  sharedPref.getString("previous_ssid", null)

}

/**
 * Storing null here makes getPreviousSSID return null again.
 */
fun setPreviousSSID(myApplicationContext: Context, mySSID: String?) {

    val sharedPref = myApplicationContext.getSharedPreferences("SignInInformation", Context.MODE_PRIVATE)
    val editor = sharedPref.edit()
    editor.putString("previous_ssid", mySSID)
    editor.apply()

}

/**
 * Returns "error" until setStorageFolderPath has run at least once.
 */
fun getStorageFolderPath(myApplicationContext: Context) : String {
    val sharedPref = myApplicationContext.getSharedPreferences("SignInInformation",Context.MODE_PRIVATE)
    val tempResponse =  sharedPref.getString("storage_folder", "error")!!

    return tempResponse

}

/**
 * Creates "qr_code_pictures" under the app-private filesDir if needed and records its path. The
 * result of mkdirs is not checked, so the path is stored even if creation fails.
 */
fun setStorageFolderPath(myApplicationContext: Context) {

    val sharedPref = myApplicationContext.getSharedPreferences("SignInInformation", Context.MODE_PRIVATE)
    val editor = sharedPref.edit()
    val myStorageFolder = File(myApplicationContext.filesDir, "qr_code_pictures")
    if (!myStorageFolder.exists()) {
        myStorageFolder.mkdirs()
    }
    val path: String = myStorageFolder.toString()
    editor.putString("storage_folder", path)
    editor.apply()

}

/**
 * Defaults to false when the key is absent.
 */
fun isActiveWiFiNetworkSharedToMe(myApplicationContext: Context) : Boolean {
    val sharedPref = myApplicationContext.getSharedPreferences("SignInInformation",Context.MODE_PRIVATE)
    return  sharedPref.getBoolean("is_active_wifi_network_shared_to_me", false)

}

/**
 * Only records the "is_app_running" flag as false; no activity is finished here.
 */
fun closeApp(myApplicationContext: Context) {

    val sharedPref = myApplicationContext.getSharedPreferences("SignInInformation", Context.MODE_PRIVATE)
    val editor = sharedPref.edit()
    editor.putBoolean("is_app_running", false)
    editor.apply()

}

/**
 * Falls back to "userid_error" when no alias is stored.
 */
fun getUserAlias(myApplicationContext: Context) : String {

    val sharedPref = myApplicationContext.getSharedPreferences("SignInInformation",Context.MODE_PRIVATE)
    return sharedPref.getString("user_alias", "userid_error")!!

}

/**
 * Removes at most one leading and one trailing double quote, then trims whitespace. For example,
 * "\"  Home \"" becomes "Home", but " \"Home\" " keeps its quotes, because the first character is
 * a space, so no prefix is removed before trim. Null input returns null.
 */
fun cleanString(myString: String?) : String? {
    if (myString != null) {
        val leftTemp: String = myString.removePrefix("\"")
        val rightTemp: String = leftTemp.removeSuffix("\"")

        return rightTemp.trim()
    } else {
        return null
    }

}

/**
 * Reads the "logged_in" flag, which is false when never set. coreLogout keeps this key and sets it
 * to false while deleting the other keys.
 */
fun checkLogIn(myContext: Context) : Boolean {
    val sharedPref = myContext.getSharedPreferences("SignInInformation",Context.MODE_PRIVATE)
    return sharedPref.getBoolean("logged_in", false)
}

/**
 * Not logged in: opens LogInActivity. Logged in with a target class: opens that class. Logged in
 * with a null target: does nothing.
 */
fun logInCheck(myContext: Context, myTargetActivityIfLoggedIn: Class<*>?) {
    if (!checkLogIn(myContext)) {

        val loginIntent = Intent(myContext, LogInActivity::class.java)
        myContext.startActivity(loginIntent)

    } else {

        if (myTargetActivityIfLoggedIn != null) {
            val nextIntent = Intent(myContext, myTargetActivityIfLoggedIn)
            myContext.startActivity(nextIntent)
        }

    }
}

/**
 * A null user skips the call. Only success is logged; a failed update produces no output.
 */
fun updatePasswordInFirebase(myFirebaseUser: FirebaseUser?, myPassword: String) {

    myFirebaseUser?.updatePassword(myPassword)?.addOnCompleteListener { task ->
        if (task.isSuccessful) {
            Log.d("updatePasswordInFirebase", "User password updated.")
        }
    }

}

/**
 * Looks up every "users" document whose "userid" field equals myUserID, then writes the
 * ciphertext, IV and salt into each one. Zero matches change nothing, and duplicate matches are
 * all updated. A failed query has no listener, so it passes silently.
 */
fun updatePasswordOnServer(databaseFirebaseCloud: FirebaseFirestore, myUserID: String, myCipherData: CipherData) {

    databaseFirebaseCloud.collection("users").whereEqualTo("userid", myUserID)
        .get().addOnSuccessListener {
            for (document in it) {
                databaseFirebaseCloud.collection("users").document(document.id)
                    .update(
                        mapOf(
                            "password" to myCipherData.data,
                            "iv" to myCipherData.iv,
                            "salt" to myCipherData.salt
                        )
                    )
                    .addOnSuccessListener {
                        Log.d("updateUsernameOnServer", "Password update successful")
                    }
                    .addOnFailureListener {
                        Log.d("updateUsernameOnServer", "Password update failed")
                    }
            }
        }

}

/**
 * Same lookup as the password update, but it changes only the "username" field of every matching
 * document.
 */
fun updateUsernameOnServer(databaseFirebaseCloud: FirebaseFirestore, myUserID: String, myUsername: String) {

    databaseFirebaseCloud.collection("users").whereEqualTo("userid", myUserID)
        .get().addOnSuccessListener {
            for (document in it) {
                databaseFirebaseCloud.collection("users").document(document.id)
                    .update(
                        "username", myUsername
                    )
                    .addOnSuccessListener {
                        Log.d("updateUsernameOnServer", "Username update to $myUsername successful")
                    }
                    .addOnFailureListener {
                        Log.d("updateUsernameOnServer", "Username update to $myUsername failed")
                    }
            }
        }

}

/**
 * Reverses the string by filling index i with the character at length − 1 − i. For example, "abc"
 * becomes "cba". It works on UTF-16 code units, and empty input returns "".
 */
fun flip(myInputString: String): String {
    val flipped = myInputString.toCharArray()

    for (i in 0 until myInputString.length)
        flipped[i] = myInputString.get(myInputString.length - i - 1);

    return String(flipped)
}

/**
 * A null user skips the call. The result of the verification email is only logged.
 */
fun sendEmailVerification(myUser: FirebaseUser?) {

    myUser?.sendEmailVerification()?.addOnCompleteListener { task ->
        if (task.isSuccessful) {
            Log.d("sendEmailVerification", "Verification email sent.")
        } else {
            Log.d("sendEmailVerification", "Cannot send verification email.")
        }
    }

}

/**
 * Shows a sign-out confirmation dialog, and only the positive button calls coreLogout. After
 * show(), the title is enlarged, the cancel button gets the emphasised default-choice style and
 * the confirm button gets the plain style.
 */
fun checkLogout(myContext: Context) {

    val alertDialog = AlertDialog.Builder(myContext)
        .setTitle(myContext.getString(R.string.prompt_signout_title))
        .setMessage(myContext.getString(R.string.prompt_signout_body))
        .setPositiveButton(myContext.getString(R.string.prompt_confirm)) { _, _ ->
            coreLogout(myContext)
        }
        .setNegativeButton(myContext.getString(R.string.prompt_cancel)) { _, _ ->
            // Keep empty: the alert dialog automatically disappears
        }
        .show()

    /**
     * Important to define buttons after alertDialog.show() otherwise they will be null
     */
    val titleTextView = alertDialog.findViewById(R.id.alertTitle) as TextView?
    val alertNegativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
    val alertPositiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);

    setTitleFormatForAlertDialog(titleTextView)
    setDefaultAnswerButtonForAlertDialog(alertNegativeButton)
    setNonDefaultAnswerButtonForAlertDialog(alertPositiveButton)

}

/**
 * myContext must be an AppCompatActivity; any other Context throws ClassCastException at the cast.
 * After the cast, Kotlin smart-casts myContext, which allows finish() below. The steps run in
 * order: clear preferences, clear the Wi-Fi data through the view model, then leave for
 * MainActivity.
 */
fun coreLogout(myContext: Context) {

    val signoutViewModel =
        ViewModelProvider(myContext as AppCompatActivity).get(SignoutViewModel::class.java)
    val sp = myContext.getSharedPreferences("SignInInformation", Context.MODE_PRIVATE)
    val tempEdit = sp.edit()

    // Iterates a snapshot from sp.all and stages every change in one editor, so all removals land
    // together on apply(). If "logged_in" was never stored, it stays absent, which checkLogIn
    // still reads as false.
    for (entry in sp.all.entries) {
        if (entry.key == "logged_in") {
            Log.d("Logout", "Set LOGGEDIN to false")
            tempEdit.putBoolean("logged_in", false)
        } else {
            Log.d("Logout", "Delete key " + entry.key)
            tempEdit.remove(entry.key)
        }
    }
    // Only "SignInInformation" is cleared here. Values cached in "NetworkInformation" by
    // getStringFromIntentOrPrefs survive sign-out.
    tempEdit.apply()

    signoutViewModel.deleteAllWiFiNetworkFromDeviceAndClearAllTables()

    val logInIntent = Intent(myContext, MainActivity::class.java)
    // finish() only schedules the activity to close, so the following startActivity still runs
    // from it.
    myContext.finish()
    myContext.startActivity(logInIntent)

}

/**
 * Handles a scan result. Null data does nothing. Each failed check shows its own snackbar (only
 * when myView is non-null) and clears the flag. A valid scan is stored either directly or, when a
 * shortlink extra exists, through addSharedWiFiNetworkFromFirebaseLink.
 */
fun checkAndAddBarcode(data: Intent?, databaseFirebaseCloud: FirebaseFirestore, myUserID: String, myAlias: String,
                       myWiFiNetworkViewModel: WiFiNetworkViewModel, myWiFiNetworkRepository: WiFiNetworkRepository,
                       myUserSpecificRepository: UserSpecificRepository,
                       myWifiManager: WifiManager, myScope: CoroutineScope, myContext: Context, myActivity: Activity, myView: View?
) {

    if (data != null) {

        val myBarcodeSSID = data.getStringExtra("barcode_ssid")
        val myBarcodePassword = data.getStringExtra("barcode_password")
        val myBarcodeShortlink = data.getStringExtra("barcode_shortlink")
        // A missing encryption-type extra reads as -1, which the security check below rejects.
        val myBarcodeEncryptionType = data.getIntExtra("barcode_encryption_type", -1)

        // All three checks run without returning early, so every missing or invalid piece gets its
        // own message.
        var isValidTempFlag = true

        // For a scanned QR to be added to the database: SSID and password must be present,
        // and the encryption type must be a secured one
        if (myBarcodePassword == null) {

            if (myView != null) {
                val mySnackBar = Snackbar.make(
                    myView,
                    myContext.getString(R.string.text_message_password_cannot_be_empty),
                    Snackbar.LENGTH_LONG
                )
                mySnackBar.show()
            }

            isValidTempFlag = false

        }

        if (myBarcodeSSID == null) {

            if (myView != null) {
                val mySnackBar = Snackbar.make(
                    myView,
                    myContext.getString(R.string.text_message_ssid_cannot_be_empty),
                    Snackbar.LENGTH_LONG
                )
                mySnackBar.show()
            }

            isValidTempFlag = false

        }

        // Only SECURITY_WPA and SECURITY_WEP are accepted, which wiFiEncryptionTypeInt2String maps
        // to "WPA" and "WEP". A missing extra reads as -1 and is rejected.
        if (!(myBarcodeEncryptionType == SECURITY_WPA || myBarcodeEncryptionType == SECURITY_WEP)) {

            if (myView != null) {
                val mySnackBar = Snackbar.make(
                    myView,
                    myContext.getString(R.string.text_message_cannot_register_unsecured_wifi),
                    Snackbar.LENGTH_LONG
                )
                mySnackBar.show()
            }

            isValidTempFlag = false

        }

        if (isValidTempFlag) {

            if (myView != null) {
                val mySnackBar = Snackbar.make(
                    myView,
                    myContext.getString(R.string.text_message_saving_wifi_network_locally),
                    Snackbar.LENGTH_LONG
                )
                mySnackBar.show()
            }

            // Store the Wi-Fi network locally so that it appears in the list
            val myEncryptedData = encrypt(myBarcodePassword!!, myUserID)
            val tempWiFiNetwork = WiFiNetwork()
            tempWiFiNetwork.ssid = myBarcodeSSID!!
            tempWiFiNetwork.name = myBarcodeSSID
            tempWiFiNetwork.registered = true
            tempWiFiNetwork.password = myEncryptedData.data
            tempWiFiNetwork.iv = myEncryptedData.iv
            tempWiFiNetwork.salt = myEncryptedData.salt
            tempWiFiNetwork.registrationDate = Calendar.getInstance().time
            tempWiFiNetwork.ssidOwner = myUserID
            tempWiFiNetwork.secured = true
            tempWiFiNetwork.syncedFromServer = false
            // Produces an ID in the form userID-timestamp-randomletters through generateID.
            tempWiFiNetwork.id = generateID(myUserID)
            tempWiFiNetwork.idFromServer = null

            // Without a shortlink, the insert runs on the IO dispatcher so the database write
            // stays off the main thread.
            if (myBarcodeShortlink == null) {
                myScope.launch(Dispatchers.IO) {
                    myWiFiNetworkViewModel.insert(tempWiFiNetwork, true)
                }
            } else {
                addSharedWiFiNetworkFromFirebaseLink(
                    databaseFirebaseCloud,
                    myUserID, myAlias, myWiFiNetworkViewModel, myWiFiNetworkRepository, myUserSpecificRepository,
                    myWifiManager, myBarcodeShortlink, myContext, myActivity, myScope, myView,
                    true
                )
            }

        }

    }

}

/**
 * Names the file qr_code-<timestamp>-<5 random letters>.png, whose timestamp has no dot, unlike
 * generateID's format. If the folder cannot be created, the FileOutputStream constructor throws
 * FileNotFoundException, an IOException. The returned record then keeps its name but has a null
 * path, date and idKey.
 */
fun saveBitmapToFileOld(myBitmap: Bitmap, myFilePath: String, myFileID: String) : FileOnDevice {

    val myName = "qr_code-" + SimpleDateFormat("yyyyMMdd-HHmmssSSSS", Locale.US).format(Calendar.getInstance().time) + "-" + generateRandomString(5) + ".png"
    val tempFile = File(myFilePath, myName)
    val tempFolder = tempFile.parentFile!!
    val tempFileOnDevice = FileOnDevice(myName, myFilePath, Calendar.getInstance().time, myFileID, null)

    if (!tempFolder.exists()) {
        Log.d("saveBitmapToFile", "Creating folder ${tempFolder}")
        if (tempFolder.mkdirs()) {
            Log.d("saveBitmapToFile", "Creation of folder ${tempFolder} successful")
        } else {
            Log.d("saveBitmapToFile", "Creation of folder ${tempFolder} failed")
        }
    }

    try {
        val fos = FileOutputStream(tempFile)
        // PNG is lossless, so the quality value 100 has no effect on the output.
        myBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
        fos.flush()
        fos.close()
    } catch (ioException: IOException) {
        ioException.printStackTrace()
        // In case of issue while saving: return empty record
        tempFileOnDevice.path = null
        tempFileOnDevice.registrationDate = null
        tempFileOnDevice.idKey = null
    }

    return tempFileOnDevice

}

/**
 * Takes the target as a File. A null directory writes nothing but still returns a record with the
 * name, a null path, the current date and myFileID. On an IOException, the path, date and idKey
 * are set to null.
 */
fun saveBitmapToFile(myBitmap: Bitmap, myDirectory: File?, myFileID: String) : FileOnDevice {

    val myName = "qr_code-" + SimpleDateFormat("yyyyMMdd-HHmmssSSSS", Locale.US).format(Calendar.getInstance().time) + "-" + generateRandomString(5) + ".png"
    val tempFileOnDevice = FileOnDevice(myName, myDirectory?.absolutePath, Calendar.getInstance().time, myFileID, null)

    if (myDirectory != null) {
        val tempFile = File(myDirectory, myName)
        val tempFolder = tempFile.parentFile!!


        if (!tempFolder.exists()) {
            Log.d("saveBitmapToFile", "Creating folder ${tempFolder}")
            if (tempFolder.mkdirs()) {
                Log.d("saveBitmapToFile", "Creation of folder ${tempFolder} successful")
            } else {
                Log.d("saveBitmapToFile", "Creation of folder ${tempFolder} failed")
            }
        }

        try {
            val fos = FileOutputStream(tempFile)
            myBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.flush()
            fos.close()
        } catch (ioException: IOException) {
            ioException.printStackTrace()
            // In case of issue while saving: return empty record
            tempFileOnDevice.path = null
            tempFileOnDevice.registrationDate = null
            tempFileOnDevice.idKey = null
        }

    }

    return tempFileOnDevice

}

/**
 * Does nothing if the input file is missing. Otherwise it deletes any existing output and copies
 * the bytes in 1024-byte chunks.
 */
fun copyFile(inputFile: File, outputFile: File) {

    if (inputFile.exists()) {

        if (outputFile.exists()) {
            outputFile.delete()
        }

        val inputStream: FileInputStream = FileInputStream(inputFile)
        val outputStream: FileOutputStream = FileOutputStream(outputFile)
        var readLength: Int
        val buffer: ByteArray = ByteArray(1024)

        while (true) {
            readLength = inputStream.read(buffer, 0, buffer.size)
            // read() returns -1 at end of file, and it never returns 0 for a non-empty buffer, so
            // the loop ends only at end of input.
            if (readLength <= 0) {
                break
            }
            outputStream.write(buffer, 0, readLength)
        }

        inputStream.close()
        outputStream.close()
    }

}

/**
 * Removes the stored request ID of the best Wi-Fi network to connect to
 */
fun resetBestWiFiToConnectToRequestID(myContext: Context) {

    val sharedPref = myContext.getSharedPreferences("SignInInformation", Context.MODE_PRIVATE)
    val editor = sharedPref?.edit()
    // Removes only the request-ID key. The activation flag read by getBestWiFiNetworkToConnectTo
    // is left unchanged.
    editor?.remove("best_wifi_network_to_connect_to_activated_request_id")
    editor?.apply()

}

/**
 * Stored in "SignInInformation", so coreLogout deletes it.
 */
fun setServiceIDForNearbyMessages(myApplicationContext: Context, myServiceid: String) {

    val sharedPref = myApplicationContext.getSharedPreferences("SignInInformation", Context.MODE_PRIVATE)
    val editor = sharedPref.edit()
    editor.putString("nearby_messages_service_id", myServiceid)
    editor.apply()

}

/**
 * Falls back to "serviceid_error" when nothing is stored.
 */
fun getServiceIDForNearbyMessages(myApplicationContext: Context) : String {

    val sharedPref = myApplicationContext.getSharedPreferences("SignInInformation",Context.MODE_PRIVATE)
    return sharedPref.getString("nearby_messages_service_id", "serviceid_error")!!

}

/**
 * Example: a current time of 129,600,000 ms (1.5 days after the epoch) divides to 1.5 days, floors
 * to 1, and returns 86,400,000 ms. The result does not depend on the device time zone.
 */
fun today() : Date {

    // Current time truncated to the start of the day (UTC)
    return Date((kotlin.math.floor(Calendar.getInstance().time.time/1000.0/86400.0)*1000*86400).toLong())

}

/**
 * An extra present in the intent wins, and its value is cached in the "NetworkInformation"
 * preferences. Without the extra, the value cached from an earlier intent is returned, or
 * myDefaultOutput if none was cached. For example, a launch with the extra set to "Home" returns
 * and stores "Home", and a later launch without the extra still returns "Home".
 */
fun getStringFromIntentOrPrefs(myContext: Context, myIntent: Intent, myExtraMessageName: String, myDefaultOutput: String? = null,
) : String? {

    val sharedPref = myContext.getSharedPreferences("NetworkInformation", Context.MODE_PRIVATE)
    val editor = sharedPref.edit()

    if (myIntent.hasExtra(myExtraMessageName)) {
        val temp = myIntent.getStringExtra(myExtraMessageName)
        editor.putString(myExtraMessageName, temp)
        editor.apply()
        return temp
    } else {
        return sharedPref.getString(myExtraMessageName, myDefaultOutput)
    }

}

/**
 * Works like the String version, but caches in "SignInInformation", so coreLogout wipes these
 * booleans while the cached strings survive.
 */
fun getBooleanFromIntentOrPrefs(myContext: Context, myIntent: Intent, myExtraMessageName: String, myDefaultOutput: Boolean) : Boolean {

    val sharedPref = myContext.getSharedPreferences("SignInInformation", Context.MODE_PRIVATE)
    val editor = sharedPref.edit()

    if (myIntent.hasExtra(myExtraMessageName)) {
        val temp = myIntent.getBooleanExtra(myExtraMessageName, myDefaultOutput)
        editor.putBoolean(myExtraMessageName, temp)
        editor.apply()
        return temp
    } else {
        return sharedPref.getBoolean(myExtraMessageName, myDefaultOutput)
    }

}

/**
 * Without fine-location permission, it requests the permission and returns with nothing recorded;
 * this requires myContext to be an Activity, and the caller must call again once the permission is
 * granted. With permission, it reads the results of the last scan without starting a new one. It
 * records every network with a non-blank SSID, all stamped with the same myTimestamp and device
 * ID.
 */
fun refreshAvailableNetwork(myContext: Context, myUserID: String, myDeviceID: String, myTimestamp: Date,
                            myWifiManager: WifiManager, myWiFiNetworkCoverageRepository: WiFiNetworkCoverageRepository,
                            myScope: CoroutineScope
) {

    val tempWiFiNetworkCoverageList = ArrayList<WiFiNetworkCoverage>()
    tempWiFiNetworkCoverageList.clear()

    if (ActivityCompat.checkSelfPermission(myContext, Manifest.permission.ACCESS_FINE_LOCATION) !=
        PackageManager.PERMISSION_GRANTED) {

        ActivityCompat.requestPermissions(myContext as Activity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_APP_CODE)
        return

    } else {

        val scanResults = myWifiManager.scanResults

        for (counter in 0 until scanResults.size) {

            // The `!!` throws if a scan result carries a null SSID.
            val tempSSID = scanResults[counter].SSID!!

            // Networks with a blank SSID are not recorded
            if (!tempSSID.isBlank()) {
                val tempWiFiNetworkCoverage = WiFiNetworkCoverage()
                tempWiFiNetworkCoverage.ssid = tempSSID
                tempWiFiNetworkCoverage.bssid = scanResults[counter].BSSID
                tempWiFiNetworkCoverage.capabilities = scanResults[counter].capabilities

                tempWiFiNetworkCoverage.userid  = myUserID

                // A network counts as secured if its capabilities contain "WEP" or "WPA"; the
                // "WPA2" test adds nothing, because such strings already contain "WPA". For
                // example, "[WPA2-PSK-CCMP][ESS]" is secured with type "WPA2", and "[ESS]" is
                // unsecured with type "N/A".
                tempWiFiNetworkCoverage.secured = (scanResults[counter].capabilities.toUpperCase(Locale.ENGLISH).contains("WEP") ||
                        scanResults[counter].capabilities.toUpperCase(Locale.ENGLISH).contains("WPA") ||
                        scanResults[counter].capabilities.toUpperCase(Locale.ENGLISH).contains("WPA2"))

                // WEP is checked first, then WPA3, WPA2, WPA, otherwise none
                tempWiFiNetworkCoverage.type = when {
                    scanResults[counter].capabilities.toUpperCase(Locale.ENGLISH).contains("WEP") -> "WEP"
                    scanResults[counter].capabilities.toUpperCase(Locale.ENGLISH).contains("WPA3") -> "WPA3"
                    scanResults[counter].capabilities.toUpperCase(Locale.ENGLISH).contains("WPA2") -> "WPA2"
                    // "WPA" must be tested last, because "WPA2" and "WPA3" both contain it;
                    // testing it earlier would label those networks "WPA".
                    scanResults[counter].capabilities.toUpperCase(Locale.ENGLISH).contains("WPA") -> "WPA"
                    else -> "N/A"
                }

                // frequency is in MHz and level is the signal strength in dBm, as ScanResult
                // reports them.
                tempWiFiNetworkCoverage.frequency = scanResults[counter].frequency
                tempWiFiNetworkCoverage.record_date = myTimestamp
                tempWiFiNetworkCoverage.level = scanResults[counter].level
                tempWiFiNetworkCoverage.device_ID = myDeviceID

                tempWiFiNetworkCoverageList.add(tempWiFiNetworkCoverage)

            }

        }

        // Important to run this in the background
        myScope.launch(Dispatchers.IO) {
            myWiFiNetworkCoverageRepository.deleteAllAndInsertInBulk(tempWiFiNetworkCoverageList)
        }

    }

}

/**
 * Examples: "WPA3-SAE" contains "WPA", so it maps to SECURITY_WPA. A string containing both "WEP"
 * and "WPA" maps to SECURITY_WEP, because WEP is tested first. "" maps to SECURITY_OPEN.
 */
fun encryptionTypeString2Int(myEncryptionTypeString: String) : Int {

    // Matching is case-sensitive, so "wpa" maps to SECURITY_OPEN. WEP maps to SECURITY_WEP, any WPA
    // to SECURITY_WPA, everything else to SECURITY_OPEN.
    val tempEncryptionType = if (myEncryptionTypeString.contains("WEP")) {
        SECURITY_WEP
    } else if (myEncryptionTypeString.contains("WPA2") || myEncryptionTypeString.contains("WPA")) {
        SECURITY_WPA
    } else {
        SECURITY_OPEN
    }

    return tempEncryptionType

}

/**
 * Examples: null and "" map to SECURITY_NONE, "nopass" maps to SECURITY_OPEN, and "WPA3" maps to
 * SECURITY_WPA.
 */
fun wiFiEncryptionTypeString2Int(myEncryptionTypeString: String?) : Int {

    // Null or empty input maps to SECURITY_NONE. Otherwise the mapping matches
    // encryptionTypeString2Int.
    val tempEncryptionType = if (myEncryptionTypeString == null || myEncryptionTypeString.isEmpty()) {
        SECURITY_NONE
    } else {
        if (myEncryptionTypeString.contains("WEP")) {
            SECURITY_WEP
        } else if (myEncryptionTypeString.contains("WPA3") || myEncryptionTypeString.contains("WPA2")
            || myEncryptionTypeString.contains("WPA")) {
            SECURITY_WPA
        } else {
            SECURITY_OPEN
        }
    }

    return tempEncryptionType

}

/**
 * Returns a fixed literal, independent of any stored preference. getUserAlias reads the stored
 * alias instead.
 */
fun getLocalUserName() : String {
    return "azertyuiop"
}

/**
 * Any other value, including SECURITY_NONE and the -1 default of a missing intent extra, also
 * yields "N/A".
 */
fun wiFiEncryptionTypeInt2String(myEncryptionTypeInt: Int) : String {

    // Round trip: "WPA2" becomes SECURITY_WPA and comes back as "WPA". SECURITY_OPEN comes back as
    // "N/A".
    val tempEncryptionType = when(myEncryptionTypeInt) {
        SECURITY_WPA -> "WPA"
        SECURITY_WEP -> "WEP"
        else -> "N/A"
    }

    return tempEncryptionType

}

/**
 * Splits the text into blocks of four characters separated by two spaces, with no trailing
 * separator. For example, "abcdefghij" gives "abcd  efgh  ij", and "abcdefgh" gives "abcd  efgh",
 * because index 7 is the last character. Null or empty input returns "".
 */
fun userFriendlyDisplay(myInputString: String?) : String {

    var tempTextToDisplay = ""

    if (myInputString != null) {
        val tempMod = 4
        val tempTextLength = myInputString.length - 1

        for (counter in 0..tempTextLength) {
            tempTextToDisplay += myInputString[counter]

            if ((counter + 1) % tempMod == 0) {
                if (counter != tempTextLength) {
                    tempTextToDisplay += "  "
                }
            }

        }

    }

    return tempTextToDisplay

}

fun errorVibration(myVibrator: Vibrator) {

    // Start without a delay
    // Each element then alternates between vibrate, sleep, vibrate, sleep...
    val tempPattern = longArrayOf(0, 150, 75, 150)

    // -1 plays the waveform once without repeating.
    val tempRepeat = -1

    // Below API 26 (Android O) nothing vibrates, because only the VibrationEffect path is called.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        myVibrator.vibrate(VibrationEffect.createWaveform(tempPattern, tempRepeat))
    }

}

/**
 * Fills the MYSSIDNAME placeholder in the subject and the MYDYNAMICLINK and MYUSERNAME
 * placeholders in the body. With a file, it first copies the image to "qr_code.png" in the same
 * folder, replacing any earlier copy, and shares that fixed-name file through a FileProvider
 * content Uri. Without a file, the intent carries only the subject and text.
 */
fun shareWith(myContext: Context, mySSID: String, myFirebaseURL: String?, myStoredUsername: String, myFileOnDevice: FileOnDevice?): Intent {

    val tempShareSubject = myContext.getString(R.string.text_message_share_email_subject)
    val tempShareBody = myContext.getString(R.string.text_message_share_body)

    val tempShareFormattedSubject = tempShareSubject.replace("MYSSIDNAME", mySSID)
    val tempShareFormattedBody = tempShareBody
        .replace("MYDYNAMICLINK", myFirebaseURL.toString())
        .replace("MYUSERNAME", myStoredUsername)
    var imageUri: Uri? = null

    if (myFileOnDevice != null) {
        val tempSourceFile = File(myFileOnDevice.path, myFileOnDevice.name)
        val tempDestinationFile = File(myFileOnDevice.path, "qr_code.png")

        copyFile(tempSourceFile, tempDestinationFile)

        // The authority is the package name plus ".fileprovider", so it changes with the
        // application ID.
        imageUri = FileProvider.getUriForFile(
            myContext,
            myContext.applicationContext.packageName + ".fileprovider",
            tempDestinationFile
        )

    }

    val myIntentTemp = Intent(Intent.ACTION_SEND)
    myIntentTemp.type = "text/plain"
    myIntentTemp.type = "image/png"
    myIntentTemp.putExtra(Intent.EXTRA_SUBJECT, tempShareFormattedSubject)
    myIntentTemp.putExtra(Intent.EXTRA_TEXT, tempShareFormattedBody)
    if (imageUri != null) {
        myIntentTemp.putExtra(Intent.EXTRA_STREAM, imageUri)
    }
    // Lets the receiving app read the content Uri in EXTRA_STREAM.
    myIntentTemp.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

    return myIntentTemp
}

/**
 * Delegates to getServiceIDForNearbyMessages, so it also returns "serviceid_error" when no ID is
 * stored.
 */
fun getServiceID(myContext: Context) : String {
            return getServiceIDForNearbyMessages(myContext)
    }
