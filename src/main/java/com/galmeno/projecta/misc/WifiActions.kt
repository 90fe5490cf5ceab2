/*
 * Manages Wi-Fi networks on the device and keeps local and Firestore records of them in step.
 * Device-side helpers write passwords into WifiManager configurations, connect to a target SSID,
 * read the active SSID and list configured networks. Connecting uses the legacy WifiConfiguration
 * path below API 30, and a specifier request plus a network suggestion from API 30 on. Mapping
 * helpers turn local entities and Firestore snapshots into the Information objects. The insert and
 * update helpers write to a repository first and call updateOrInsertOnServer only when
 * updateServer is true. A periodic WorkManager job is scheduled for background scans, and
 * pauseAllWiFiNetworkOnDevice rewrites the device passwords of stored networks.
 */
package com.galmeno.projecta.misc

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.net.wifi.WifiNetworkSuggestion
import android.os.Build
import android.util.Log
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QueryDocumentSnapshot
import com.galmeno.projecta.database.entities.SharedWiFiNetwork
import com.galmeno.projecta.database.entities.UserSpecific
import com.galmeno.projecta.database.entities.WiFiNetwork
import com.galmeno.projecta.database.entities.fromUserSpecificInformation2UserSpecific
import com.galmeno.projecta.database.entities.fromWiFiNetwork2UserSpecific
import com.galmeno.projecta.database.repository.SharedWiFiNetworkRepository
import com.galmeno.projecta.database.repository.UserSpecificRepository
import com.galmeno.projecta.database.repository.WiFiNetworkRepository
import com.galmeno.projecta.workmanager.CheckWiFiNetworksAroundWorker
import java.util.concurrent.TimeUnit

/**
 * Sets a network's password on the device and returns the resulting network id. It first looks for
 * a configured entry whose SSID matches, sets its key and calls updateNetwork. If no entry
 * matches, or the update returns a negative id, it builds a new configuration, adds it and enables
 * it. A negative return means WifiManager rejected the add or update.
 */
internal fun updateOrInsertWiFiNetworkPasswordOnDevice(
    myContext: Context,
    myWifiManager: WifiManager,
    mySSID: String,
    myPassword: String
): Int {
    // WifiConfiguration keeps ASCII SSIDs and passphrases wrapped in double quotes, so Home
    // becomes "Home" with the quotes included. That wrapped form is what the comparison below
    // matches against.
    val thisSSID = String.format("\"%s\"", mySSID)
    val thisPassword = String.format("\"%s\"", myPassword)
    // Only the first entry with an exact, case-sensitive SSID match is touched.
    val list: List<WifiConfiguration> = myWifiManager.configuredNetworks
    // Ends up holding the id from updateNetwork when that succeeds, otherwise the id from
    // addNetwork.
    var netId: Int = -1

    // Stays false when no entry matched or the update was rejected, which sends control into the
    // add branch below.
    var alreadyAdded = false

    /* CHECK IF ALREADY EXISTS */
    list.firstOrNull {
        it.SSID == thisSSID
    }?.let {
        it.preSharedKey = thisPassword
         // updateNetwork returns the entry's id on success and -1 on failure.
         netId = myWifiManager.updateNetwork(it)
        if (netId < 0) {
            alreadyAdded = false
            // The rejected entry is removed and the add branch then creates a fresh one for the
            // same SSID. The removal result is only logged.
            val result = myWifiManager.removeNetwork(it.networkId)
            Log.d(
                "PasswordOnDevice",
                "[updateOrInsertWiFiNetworkPasswordOnDevice] Updated password on device failed for SSID ${mySSID}. Tried to delete with result = ${result}"
            )
        } else {
            alreadyAdded = true
            Log.d(
                "PasswordOnDevice",
                "[updateOrInsertWiFiNetworkPasswordOnDevice] Updated password on device successful for SSID ${mySSID}"
            )
        }

    }

    // This branch handles both a first-time insert and the retry after a failed update. Calling
    // enableNetwork with true asks the system to connect to the new entry.
    if (!alreadyAdded) {
        val wifiConfig = WifiConfiguration()
        wifiConfig.SSID = thisSSID
        wifiConfig.preSharedKey = thisPassword
        netId = myWifiManager.addNetwork(wifiConfig)
        myWifiManager.enableNetwork(netId, true)
    }

    Log.d(
        "PasswordOnDevice",
        "[updateOrInsertWiFiNetworkPasswordOnDevice] Changing password on device for SSID ${mySSID}  = ${netId}"
    )

    // Callers can treat a value below 0 as failure.
    return netId
}


/**
 * Connects to a target SSID and returns the value of enableNetwork on API levels below 30. From
 * API 30 on, it files a network request and a suggestion instead, and nothing assigns result, so
 * the return value there is false. myActiveSSID is used only to decide whether to clear the
 * process binding first.
 */
internal fun connectToWiFiNetwork(
    myContext: Context,
    myWifiManager: WifiManager,
    myTargetSSID: String,
    myTargetSSIDPassword: String?,
    myTargetSSIDType: String?,
    myActiveSSID: String?
): Boolean {

    var result = false

    /* CODE IF VERSION < 30 */
    if (Build.VERSION.SDK_INT < 30) {
        val thisSSID = String.format("\"%s\"", myTargetSSID)
        val thisPassword = String.format("\"%s\"", myTargetSSIDPassword)
        val wifiConfig = WifiConfiguration()
        wifiConfig.SSID = thisSSID
        // An open network has no password: it gets no key management, not the key "null"
        if (myTargetSSIDPassword != null) wifiConfig.preSharedKey = thisPassword
        else wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)

        var wifiConfiguration: WifiConfiguration? = null

        // Both update and add are called. The entry used afterwards is looked up again by SSID
        // instead of being taken from either return value.
        myWifiManager.updateNetwork(wifiConfig)
        myWifiManager.addNetwork(wifiConfig)

        val list: List<WifiConfiguration> = myWifiManager.configuredNetworks

        // Every configured SSID is logged, and the loop stops at the first exact match on the
        // quoted SSID.
        for (wif in list) {
            Log.d("connectToWiFiNetwork", "Network SSID: ${wif.SSID} ")
            if (wif.SSID == thisSSID) {
                wifiConfiguration = wif
                break
            }
        }

        // If no configured entry matches, no connection is attempted and false is returned.
        if(wifiConfiguration != null){

            // The order is disconnect, enable with attemptConnect set to true, then reconnect. The
            // boolean from enableNetwork becomes the result.
            myWifiManager.disconnect()
            result = myWifiManager.enableNetwork(wifiConfiguration.networkId, true)
            myWifiManager.reconnect()
        }
    }

    /* CODE IF VERSION >= 30 */
    if (Build.VERSION.SDK_INT >= 30) {
        // The cast is nullable, so a missing service skips both the binding and the request,
        // through the ?. calls below.
        val connectivityManager = myContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

        /* UNBIND PROCESS FROM ACTIVE NETWORK */
        if (myActiveSSID != null && connectivityManager != null) {
            // Passing null clears any earlier process binding, so the app's sockets follow the
            // default network again until the callback binds a new one.
            connectivityManager.bindProcessToNetwork(null)
        }

        // With a null password, nothing is requested or suggested on this branch.
        if (myTargetSSIDPassword != null) {
            // The callback ties the process binding to the lifetime of the requested network. It
            // binds when the network becomes available, unbinds when the network is lost, and only
            // logs when the network is unavailable.
            var networkCallback = object : ConnectivityManager.NetworkCallback() {
                override fun onUnavailable() {
                    super.onUnavailable()
                    Log.d("azerty", "On Unavailable network")
                }

                override fun onAvailable(network: Network) {
                    super.onAvailable(network)
                    connectivityManager?.bindProcessToNetwork(network)
                    Log.d("azerty", "On available network")
                }

                override fun onLost(network: Network) {
                    super.onLost(network)
                    connectivityManager?.bindProcessToNetwork(null)
                    Log.d("azerty", "On lost network")
                }

            }

            var wifiNetworkSpecifierBuilder: WifiNetworkSpecifier.Builder = WifiNetworkSpecifier.Builder()
                .setSsid(myTargetSSID)

            // Any type other than WPA, WPA2 or WPA3, including null, leaves the specifier with
            // an SSID and no passphrase.
            if (myTargetSSIDType == "WPA2" || myTargetSSIDType == "WPA") {
                wifiNetworkSpecifierBuilder = wifiNetworkSpecifierBuilder.setWpa2Passphrase(myTargetSSIDPassword)
            } else if (myTargetSSIDType == "WPA3") {
                wifiNetworkSpecifierBuilder = wifiNetworkSpecifierBuilder.setWpa3Passphrase(myTargetSSIDPassword)
            }


            // The specifier restricts the request below to this SSID and, for the listed types,
            // this passphrase.
            val wifiNetworkSpecifier: WifiNetworkSpecifier = wifiNetworkSpecifierBuilder.build()

            val request = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .setNetworkSpecifier(wifiNetworkSpecifier)
                .build()

            // The timeout is 10000 ms. If no matching network appears within 10 seconds,
            // onUnavailable is called.
            connectivityManager?.requestNetwork(request, networkCallback, 10000)


            // The suggestion repeats the specifier's SSID and passphrase rules and is registered
            // whatever the request above leads to.
            var wifiNetworkSuggestionBuilder = WifiNetworkSuggestion.Builder()
                .setSsid(myTargetSSID)

            if (myTargetSSIDType == "WPA2" || myTargetSSIDType == "WPA") {
                wifiNetworkSuggestionBuilder = wifiNetworkSuggestionBuilder.setWpa2Passphrase(myTargetSSIDPassword)
            } else if (myTargetSSIDType == "WPA3") {
                wifiNetworkSuggestionBuilder = wifiNetworkSuggestionBuilder.setWpa3Passphrase(myTargetSSIDPassword)
            }
            val suggestion: WifiNetworkSuggestion = wifiNetworkSuggestionBuilder
                .setIsAppInteractionRequired(true)
                .build()

            val listOfWiFiSuggestion: List<WifiNetworkSuggestion> = listOf<WifiNetworkSuggestion>(suggestion)

            // Any equal suggestion already registered is removed first, so repeated calls register
            // it again. The status of the add is only logged.
            myWifiManager.removeNetworkSuggestions(listOfWiFiSuggestion)
            if (myWifiManager.addNetworkSuggestions(listOfWiFiSuggestion) != WifiManager.STATUS_NETWORK_SUGGESTIONS_SUCCESS) {
                Log.d("azerty", "AddSuggestion has failed")
            } else {
                Log.d("azerty", "AddSuggestion has been successful")
            }

        }
    }

    return result
}

/**
 * Returns the connected SSID with every double quote removed, for example "Home" in quotes becomes
 * Home. It returns null when Wi-Fi is disabled or when the SSID equals WifiManager.UNKNOWN_SSID.
 */
internal fun getActiveWiFiNetworkSSID(myWifiManager: WifiManager): String? {
    var myActiveSSID: String? = null

    val isWifiEnabled = myWifiManager.isWifiEnabled
    val myActiveNetworkSSID = myWifiManager.connectionInfo.ssid

    if (isWifiEnabled) {
        myActiveSSID = myActiveNetworkSSID.replace("\"", "")
        // UNKNOWN_SSID contains no double quotes, so this comparison still works after the quotes
        // have been stripped.
        if (myActiveSSID == WifiManager.UNKNOWN_SSID) {
            myActiveSSID = null
        }
    }

    return myActiveSSID
}

/**
 * Builds one WiFiNetwork per configured device network. Name and ssid both come from cleanString
 * applied to the SSID, and secured is derived from getSecurity. All other fields keep their
 * WiFiNetwork defaults.
 */
internal fun retrieveConfiguredWiFiNetworkOnDevice(thisContext: Context): ArrayList<WiFiNetwork> {
    val myWifiManager = thisContext.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

    val list: ArrayList<WifiConfiguration> = myWifiManager.configuredNetworks as ArrayList<WifiConfiguration>

    val finalList = ArrayList<WiFiNetwork>()

    finalList.clear()

    list.forEach {

        val wiFiNetwork = WiFiNetwork()

        wiFiNetwork.name = cleanString(it.SSID)

        // The !! throws a NullPointerException if cleanString returns null for an entry.
        wiFiNetwork.ssid = cleanString(it.SSID)!!

        var secure = true;

        // WPA and WEP both count as secured here, and only SECURITY_OPEN gives false.
        if (getSecurity(it) == SECURITY_OPEN) {
            secure = false
        }

        wiFiNetwork.secured = secure

        finalList.add(wiFiNetwork)
    }

    return finalList

}

/* RETURNS SECURITY_WPA FOR PSK OR EAP, SECURITY_WEP FOR WEP, SECURITY_OPEN FOR OPEN */
internal fun getSecurity(config: WifiConfiguration): Int {
    // PSK is checked first, and EAP and 802.1X report the same value SECURITY_WPA. WEP is assumed
    // only when key slot 0 is set and no WPA key management is allowed.
    if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK)) {
        // Any configuration that allows PSK key management is reported as WPA, whatever else it
        // allows.
        return SECURITY_WPA
    }
    if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP) ||
        config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.IEEE8021X)
    ) {
        return SECURITY_WPA
    }
    // This line is reached only when no WPA-family key management is allowed. A configuration with
    // no key management bits set and a null key slot 0 is reported as SECURITY_OPEN.
    return if (config.wepKeys.get(0) != null) SECURITY_WEP else SECURITY_OPEN
}

/**
 * Returns null for null input, and the replacement is not used in that case. Empty text, blank
 * text or the literal text null all return the replacement, and any other string is returned
 * unchanged. For example, ("  ", "x") gives x, ("null", null) gives null and ("abc", "x") gives
 * abc. Callers pass get(...).toString(), and in Kotlin a missing field's null turns into the text
 * null, so missing fields end up as the replacement.
 */
fun cleanForNullString(myString: String?, myOutputStringIfNullOrEmpty: String?): String? {
    var finalString: String? = null

    if (myString != null) {
        finalString = myString
        if (myString.isEmpty() || myString.toString() == "null" || myString.isBlank()) {
            finalString = myOutputStringIfNullOrEmpty
        }
    }

    return finalString
}

fun fromWiFiNetwork2WiFiNetworkInformation(myWiFiNetwork: WiFiNetwork): WiFiNetworkInformation {

    /* MAKE SURE WIFI NETWORK HAS A SEAL */
    val thisWiFiNetwork: WiFiNetwork = myWiFiNetwork.updateSeal()

    // All fields are copied from the network returned by updateSeal, not from the argument.
    val wiFiNetworkInformation: WiFiNetworkInformation = WiFiNetworkInformation()
    wiFiNetworkInformation.name = thisWiFiNetwork.name
    wiFiNetworkInformation.ssid = thisWiFiNetwork.ssid
    wiFiNetworkInformation.password = thisWiFiNetwork.password
    wiFiNetworkInformation.iv = thisWiFiNetwork.iv
    wiFiNetworkInformation.salt = thisWiFiNetwork.salt

    // The three link fields are copied only when non-empty, so an empty or null source leaves the
    // target's own value in place.
    if(!(thisWiFiNetwork.link.isNullOrEmpty())){
        wiFiNetworkInformation.link = thisWiFiNetwork.link
    }

    if(!(thisWiFiNetwork.firebaseURL.isNullOrEmpty())){
        wiFiNetworkInformation.firebaseURL = thisWiFiNetwork.firebaseURL
    }

    if(!(thisWiFiNetwork.firebaseShortLink.isNullOrEmpty())){
        wiFiNetworkInformation.firebaseShortLink = thisWiFiNetwork.firebaseShortLink
    }

    wiFiNetworkInformation.ssidOwner = thisWiFiNetwork.ssidOwner
    wiFiNetworkInformation.registered = thisWiFiNetwork.registered
    wiFiNetworkInformation.registrationDate = thisWiFiNetwork.registrationDate
    wiFiNetworkInformation.secured = thisWiFiNetwork.secured
    wiFiNetworkInformation.type = thisWiFiNetwork.type
    wiFiNetworkInformation.isPrivate = thisWiFiNetwork.isPrivate
    wiFiNetworkInformation.id = thisWiFiNetwork.id

    return wiFiNetworkInformation
}

/**
 * Copies six fields one to one. userid is not copied, so it keeps whatever a new
 * UserSpecificInformation starts with.
 */
fun fromUserSpecific2UserSpecificInformation(myUserSpecific: UserSpecific): UserSpecificInformation {
    val userSpecificInformation: UserSpecificInformation = UserSpecificInformation()
    userSpecificInformation.ssid = myUserSpecific.ssid
    userSpecificInformation.ssidOwner = myUserSpecific.ssidOwner
    userSpecificInformation.favorite = myUserSpecific.favorite
    userSpecificInformation.idKey = myUserSpecific.idKey
    userSpecificInformation.id = myUserSpecific.id
    userSpecificInformation.networkId = myUserSpecific.networkId

    return userSpecificInformation
}

/**
 * Copies only the id, key, date, recipient and network fields. fromUserid, toAlias, ssid and
 * ssidOwner keep the values a new object starts with.
 */
fun fromSharedWiFiNetwork2SharedWiFiNetworkInformation(mySharedWiFiNetwork: SharedWiFiNetwork): SharedWiFiNetworkInformation {
    /* MAKE SURE SHARED WIFI NETWORK HAS A SEAL */
    val thisSharedWiFiNetwork: SharedWiFiNetwork = mySharedWiFiNetwork.updateSeal()

    val sharedWiFiNetworkInformation: SharedWiFiNetworkInformation = SharedWiFiNetworkInformation()
    sharedWiFiNetworkInformation.toUserid = thisSharedWiFiNetwork.toUserid
    sharedWiFiNetworkInformation.registrationDate = thisSharedWiFiNetwork.registrationDate
    sharedWiFiNetworkInformation.idKey = thisSharedWiFiNetwork.idKey
    sharedWiFiNetworkInformation.networkId = thisSharedWiFiNetwork.networkId
    sharedWiFiNetworkInformation.id = thisSharedWiFiNetwork.id

    return sharedWiFiNetworkInformation
}


/**
 * Accepts any type. A QueryDocumentSnapshot is also a DocumentSnapshot, so it passes both checks
 * and its fields are written twice with the same values, while any other type returns an empty
 * object. The fromUserid, toAlias, toUserid, ssid and ssidOwner fields are not cleaned, so a
 * missing field among them becomes the text null. idKey, id and networkId do go through
 * cleanForNullString with a null replacement.
 */
fun <T> fromDocument2SharedWiFiNetworkInformation(myDocument: T): SharedWiFiNetworkInformation {
    val sharedWiFiNetworkInformation: SharedWiFiNetworkInformation = SharedWiFiNetworkInformation()

    if(myDocument is QueryDocumentSnapshot){
        sharedWiFiNetworkInformation.fromUserid = myDocument.get("fromUserid").toString()
        sharedWiFiNetworkInformation.toAlias = myDocument.get("toAlias").toString()
        sharedWiFiNetworkInformation.toUserid = myDocument.get("toUserid").toString()
        sharedWiFiNetworkInformation.ssid = myDocument.get("ssid").toString()
        sharedWiFiNetworkInformation.ssidOwner = myDocument.get("ssidOwner").toString()
        sharedWiFiNetworkInformation.idKey = cleanForNullString(myDocument.get("idKey").toString(), null)
        // The as Timestamp? cast accepts a missing field, but a non-Timestamp value throws a
        // ClassCastException.
        val myDate: Timestamp? = myDocument.get("registrationDate") as Timestamp?
        if(myDate != null){
            sharedWiFiNetworkInformation.registrationDate = myDate.toDate()
        }
        sharedWiFiNetworkInformation.id = cleanForNullString(myDocument.get("id").toString(), null)
        sharedWiFiNetworkInformation.networkId = cleanForNullString(myDocument.get("networkId").toString(), null)

    }

    if(myDocument is DocumentSnapshot){
        sharedWiFiNetworkInformation.fromUserid = myDocument.get("fromUserid").toString()
        sharedWiFiNetworkInformation.toAlias = myDocument.get("toAlias").toString()
        sharedWiFiNetworkInformation.toUserid = myDocument.get("toUserid").toString()
        sharedWiFiNetworkInformation.ssid = myDocument.get("ssid").toString()
        sharedWiFiNetworkInformation.ssidOwner = myDocument.get("ssidOwner").toString()
        sharedWiFiNetworkInformation.idKey = cleanForNullString(myDocument.get("idKey").toString(), null)
        val myDate: Timestamp? = myDocument.get("registrationDate") as Timestamp?
        if(myDate != null){
            sharedWiFiNetworkInformation.registrationDate = myDate.toDate()
        }
        sharedWiFiNetworkInformation.id = cleanForNullString(myDocument.get("id").toString(), null)
        sharedWiFiNetworkInformation.networkId = cleanForNullString(myDocument.get("networkId").toString(), null)
    }

    return sharedWiFiNetworkInformation
}


/**
 * Uses the same double type check as the shared-network mapper. name and ssid stay raw strings,
 * and the remaining text fields turn missing or null-like values into null. The Firestore field
 * private fills isPrivate.
 */
fun <T> fromDocument2WiFiNetworkInformation(myDocument: T): WiFiNetworkInformation{

    val wiFiNetworkInformation: WiFiNetworkInformation = WiFiNetworkInformation()

    if(myDocument is QueryDocumentSnapshot){
        wiFiNetworkInformation.name = myDocument.get("name").toString()
        wiFiNetworkInformation.ssid = myDocument.get("ssid").toString()
        wiFiNetworkInformation.password = cleanForNullString(myDocument.get("password").toString(), null)
        wiFiNetworkInformation.salt= cleanForNullString(myDocument.get("salt").toString(), null)
        wiFiNetworkInformation.iv = cleanForNullString(myDocument.get("iv").toString(), null)
        wiFiNetworkInformation.link = cleanForNullString(myDocument.get("link").toString(), null)
        wiFiNetworkInformation.type = cleanForNullString(myDocument.get("type").toString(), null)
        wiFiNetworkInformation.ssidOwner = cleanForNullString(myDocument.get("ssidOwner").toString(), null)
        val myDate: Timestamp? = myDocument.get("registrationDate") as Timestamp?
        if(myDate != null){
            wiFiNetworkInformation.registrationDate = myDate.toDate()
        }
        // toBoolean gives true only for the text true, ignoring case, so a missing field, which
        // reads as the text null, gives false.
        wiFiNetworkInformation.registered = myDocument.get("registered").toString().toBoolean()
        wiFiNetworkInformation.secured = myDocument.get("secured").toString().toBoolean()
        wiFiNetworkInformation.isPrivate = myDocument.get("private").toString().toBoolean()
        wiFiNetworkInformation.firebaseURL = cleanForNullString(myDocument.get("firebaseURL").toString(), null)
        wiFiNetworkInformation.firebaseShortLink = cleanForNullString(myDocument.get("firebaseShortLink").toString(), null)
        wiFiNetworkInformation.id = cleanForNullString(myDocument.get("id").toString(), null)

    }

    if(myDocument is DocumentSnapshot){
        wiFiNetworkInformation.name = myDocument.get("name").toString()
        wiFiNetworkInformation.ssid = myDocument.get("ssid").toString()
        wiFiNetworkInformation.password = cleanForNullString(myDocument.get("password").toString(), null)
        wiFiNetworkInformation.salt= cleanForNullString(myDocument.get("salt").toString(), null)
        wiFiNetworkInformation.iv = cleanForNullString(myDocument.get("iv").toString(), null)
        wiFiNetworkInformation.link = cleanForNullString(myDocument.get("link").toString(), null)
        wiFiNetworkInformation.type = cleanForNullString(myDocument.get("type").toString(), null)
        wiFiNetworkInformation.ssidOwner = cleanForNullString(myDocument.get("ssidOwner").toString(), null)
        val myDate: Timestamp? = myDocument.get("registrationDate") as Timestamp?
        if(myDate != null){
            wiFiNetworkInformation.registrationDate = myDate.toDate()
        }
        wiFiNetworkInformation.registered = myDocument.get("registered").toString().toBoolean()
        wiFiNetworkInformation.secured = myDocument.get("secured").toString().toBoolean()
        wiFiNetworkInformation.isPrivate = myDocument.get("private").toString().toBoolean()
        wiFiNetworkInformation.firebaseURL = cleanForNullString(myDocument.get("firebaseURL").toString(), null)
        wiFiNetworkInformation.firebaseShortLink = cleanForNullString(myDocument.get("firebaseShortLink").toString(), null)
        wiFiNetworkInformation.id = cleanForNullString(myDocument.get("id").toString(),null)
    }

    return wiFiNetworkInformation

}

/**
 * Uses the same pattern as the mappers above. Only ssid is left uncleaned, and favorite becomes
 * false unless the stored text is true.
 */
fun <T> fromDocument2UserSpecificInformation(myDocument: T): UserSpecificInformation{
    val userSpecificInformation: UserSpecificInformation = UserSpecificInformation()

    if(myDocument is QueryDocumentSnapshot){
        userSpecificInformation.ssid = myDocument.get("ssid").toString()
        userSpecificInformation.ssidOwner = cleanForNullString(myDocument.get("ssidOwner").toString(), null)
        userSpecificInformation.idKey = cleanForNullString(myDocument.get("idKey").toString(), null)
        userSpecificInformation.userid = cleanForNullString(myDocument.get("userid").toString(), null)
        userSpecificInformation.favorite = myDocument.get("favorite").toString().toBoolean()
        userSpecificInformation.id = cleanForNullString(myDocument.get("id").toString(), null)
        userSpecificInformation.networkId = cleanForNullString(myDocument.get("networkId").toString(), null)
    }

    if(myDocument is DocumentSnapshot){
        userSpecificInformation.ssid = myDocument.get("ssid").toString()
        userSpecificInformation.ssidOwner = cleanForNullString(myDocument.get("ssidOwner").toString(), null)
        userSpecificInformation.idKey = cleanForNullString(myDocument.get("idKey").toString(), null)
        userSpecificInformation.userid = cleanForNullString(myDocument.get("userid").toString(), null)
        userSpecificInformation.favorite = myDocument.get("favorite").toString().toBoolean()
        userSpecificInformation.id = cleanForNullString(myDocument.get("id").toString(), null)
        userSpecificInformation.networkId = cleanForNullString(myDocument.get("networkId").toString(), null)
    }

    return userSpecificInformation
}

/**
 * Derives a UserSpecific record from the network and user id, then stores the network and then
 * that record locally. Only the network itself is passed to the server call.
 */
internal fun insertWiFiNetwork(
    myContext: Context,
    databaseFirebaseCloud: FirebaseFirestore,
    myUserID: String,
    myWiFiNetwork: WiFiNetwork,
    myWiFiNetworkRepository: WiFiNetworkRepository,
    myUserSpecificRepository: UserSpecificRepository,
    updateServer: Boolean
) {
    Log.d("insertWiFiNetwork", "Entering function")

    val myUserSpecific = fromWiFiNetwork2UserSpecific(myWiFiNetwork, myUserID)

    /* DATABASE */
    myWiFiNetworkRepository.insert(myWiFiNetwork)
    myUserSpecificRepository.insert(myUserSpecific)

    if(updateServer){
        // UPDATE_OR_INSERT ON SERVER
        updateOrInsertOnServer(databaseFirebaseCloud, myUserID, myWiFiNetwork)
    }
}

/**
 * Writes the converted record locally first. With updateServer set to true, userid must be
 * non-null, because the !! throws otherwise.
 */
fun updateUserSpecificInformation(
    databaseFirebaseCloud: FirebaseFirestore,
    myUserSpecificInformation: UserSpecificInformation,
    myUserSpecificRepository: UserSpecificRepository,
    updateServer: Boolean
) {
    Log.d("updateWiFiNetwork", "Entering function")

    var myUserSpecific = fromUserSpecificInformation2UserSpecific(myUserSpecificInformation)

    /* DATABASE */
    myUserSpecificRepository.update(myUserSpecific)

    if(updateServer){
        updateOrInsertOnServer(databaseFirebaseCloud, myUserSpecificInformation.userid!!, myUserSpecific)
    }
}

/**
 * Performs a local update of the network, followed by an optional server write of the same object.
 */
fun updateWiFiNetwork(
    myContext: Context,
    databaseFirebaseCloud: FirebaseFirestore,
    myUserID: String,
    myWiFiNetwork: WiFiNetwork,
    myWiFiNetworkRepository: WiFiNetworkRepository,
    updateServer: Boolean
) {
    Log.d("updateWiFiNetwork", "Entering function")

    /* DATABASE */
    myWiFiNetworkRepository.update(myWiFiNetwork)


    if(updateServer){
        updateOrInsertOnServer(databaseFirebaseCloud, myUserID, myWiFiNetwork)
    }
}

/**
 * Performs a local update followed by an optional server write, and needs no user id.
 */
fun updateSharedWiFiNetwork(
    databaseFirebaseCloud: FirebaseFirestore,
    mySharedWiFiNetwork: SharedWiFiNetwork,
    mySharedWiFiNetworkRepository: SharedWiFiNetworkRepository,
    updateServer: Boolean
) {

    /* DATABASE */
    mySharedWiFiNetworkRepository.update(mySharedWiFiNetwork)

    if(updateServer){
        updateOrInsertOnServer(databaseFirebaseCloud, mySharedWiFiNetwork)
    }
}

/**
 * Uses the same order as updateSharedWiFiNetwork, but inserts locally instead of updating.
 */
fun insertSharedWiFiNetwork(
    databaseFirebaseCloud: FirebaseFirestore,
    mySharedWiFiNetwork: SharedWiFiNetwork,
    mySharedWiFiNetworkRepository: SharedWiFiNetworkRepository,
    updateServer: Boolean
) {

    /* DATABASE */
    mySharedWiFiNetworkRepository.insert(mySharedWiFiNetwork)

    if(updateServer){
        updateOrInsertOnServer(databaseFirebaseCloud, mySharedWiFiNetwork)
    }
}

/**
 * Schedules CheckWiFiNetworksAroundWorker as unique periodic work that has no network requirement.
 */
fun launchWiFiScanInTheBackground(myContext: Context) {

    val instance = WorkManager.getInstance(myContext)

    val myConstraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
        .build()

    val myWorkRequest = OneTimeWorkRequest.Builder(CheckWiFiNetworksAroundWorker::class.java)
        .setConstraints(myConstraints)
        .setInitialDelay(10, TimeUnit.SECONDS)
        .addTag("ONETIME_SCAN_WIFI_IN_BACKGROUND")
        .build()

    // WorkManager raises periodic intervals below its 15-minute minimum, so the 1-minute value
    // does not make the job run every minute.
    val myPeriodicWorkRequest = PeriodicWorkRequest.Builder(CheckWiFiNetworksAroundWorker::class.java, 1, TimeUnit.MINUTES)
        .setConstraints(myConstraints)
        .addTag("PERIODIC_SCAN_WIFI_IN_BACKGROUND")
        .build()

    // REPLACE cancels any existing work named MyPeriodicWiFiScan and enqueues this request, so
    // repeated calls leave a single schedule.
    instance.enqueueUniquePeriodicWork(
        "MyPeriodicWiFiScan",
        ExistingPeriodicWorkPolicy.REPLACE,
        myPeriodicWorkRequest
    )

}

/**
 * For each locally stored network that is also configured on the device, replaces the device
 * password. Networks not configured on the device are skipped. With disconnectWiFi set to true,
 * Wi-Fi is disconnected before the loop and reconnected after it.
 */
internal fun pauseAllWiFiNetworkOnDevice(
    myActivity: Activity?,
    myContext: Context,
    myUserID: String,
    myWiFiNetworkRepository: WiFiNetworkRepository,
    myWifiManager: WifiManager,
    disconnectWiFi: Boolean)
{

    val listOfWiFiNetwork = myWiFiNetworkRepository.getAllWiFiNetwork()

    // A null configuration list becomes empty, so no network matches and nothing is rewritten.
    val networkList = myWifiManager.configuredNetworks ?: emptyList<WifiConfiguration>()

    /* DISCONNECT WIFI */
    if (disconnectWiFi) {
        Log.d("pauseAllWiFiNetworkOnDevice", "Disconnect WiFi")
        myWifiManager.disconnect()
    }

    /* LIST */
    listOfWiFiNetwork.forEach{
        val thisSSID: String = String.format("\"%s\"", it.ssid)
        val wifiConfiguration: WifiConfiguration? = networkList.firstOrNull { config: WifiConfiguration -> config.SSID == thisSSID }

        // A string is generated for every network but is used only when no password is stored.
        val thisPassword: String = generateRandomString(26)

        val cipherData: CipherData = CipherData()
        cipherData.data = it.password
        cipherData.iv = it.iv
        cipherData.salt = it.salt

        // A stored password is passed to decrypt with ssidOwner, and the result goes through flip.
        // The ssidOwner!! throws if a network has a password but no owner.
        val passwordToSet: String = if(it.password != null) {flip(decrypt(cipherData, it.ssidOwner!!))} else {
            thisPassword
        }
        // If the device rejects the update, the called function removes the entry and adds a new
        // one instead.
        if (wifiConfiguration != null) updateOrInsertWiFiNetworkPasswordOnDevice(myContext, myWifiManager, it.ssid, passwordToSet)
    }

    /* RECONNECT WIFI */
    if (disconnectWiFi) {
        Log.d("pauseAllWiFiNetworkOnDevice", "Reconnect WiFi")
        myWifiManager.reconnect()
    }


}
