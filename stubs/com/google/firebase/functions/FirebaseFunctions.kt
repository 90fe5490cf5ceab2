/*
 * Stand-in for Cloud Functions: the server's callable functions, run in the process on the Cloud
 * Firestore stand-in's data. generateFirebaseURL gives an owner's saved networks of one SSID their
 * short link; cleanUpUserData and housekeepingUserData, whose server code is not known here, change
 * nothing and answer what they were given.
 */
package com.google.firebase.functions

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException
import com.google.firebase.firestore.FirebaseFirestore

class FirebaseFunctions internal constructor() {
    fun getHttpsCallable(name: String): HttpsCallableReference = HttpsCallableReference(name)
}

class HttpsCallableReference internal constructor(private val name: String) {

    fun call(data: Any?): Task<HttpsCallableResult> {
        val arguments = data as? Map<*, *> ?: emptyMap<Any, Any>()
        return when (name) {
            "generateFirebaseURL" -> generateFirebaseURL(arguments["ssid"], arguments["ssidOwner"])
            "cleanUpUserData", "housekeepingUserData" ->
                Tasks.forResult(HttpsCallableResult(hashMapOf("text" to "$name done for ${arguments["userID"]}")))
            else -> Tasks.forException(
                FirebaseFunctionsException("No function named $name", FirebaseFunctionsException.Code.NOT_FOUND, name)
            )
        }
    }

    // Each saved network of this owner and SSID that has no short link gets a new one, with its
    // URL; the answer is the URL of the first of these networks.
    private fun generateFirebaseURL(ssid: Any?, ssidOwner: Any?): Task<HttpsCallableResult> {
        val savedNetworks = FirebaseFirestore.getInstance().collection("saved_network")
        val urls = savedNetworks.whereEqualTo("ssidOwner", ssidOwner).whereEqualTo("ssid", ssid).get().result.map { document ->
            if ((document.get("firebaseShortLink") as String?).isNullOrEmpty()) {
                val shortLink = (1..10).map { (('a'..'z') + ('0'..'9')).random() }.joinToString("")
                val url = "https://www.links.example/$shortLink"
                savedNetworks.document(document.id).update(mapOf("firebaseShortLink" to shortLink, "firebaseURL" to url))
                url
            } else document.get("firebaseURL")
        }
        return if (urls.isEmpty()) Tasks.forException(
            FirebaseFunctionsException("No saved network $ssid of $ssidOwner", FirebaseFunctionsException.Code.NOT_FOUND, ssid)
        ) else Tasks.forResult(HttpsCallableResult(urls[0]))
    }
}

class HttpsCallableResult internal constructor(val data: Any?)

class FirebaseFunctionsException internal constructor(message: String, val code: Code, val details: Any?) :
    FirebaseException(message) {

    enum class Code { NOT_FOUND }
}
