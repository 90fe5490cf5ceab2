/*
 * Builds UserSpecific rows from three sources: app-side info objects, WiFi networks and Firestore
 * query results. Each path ends in updateID(), so seal and idKey are filled. Document results are
 * marked as synced and carry the server document id.
 */
package com.galmeno.projecta.database.entities

import com.google.firebase.firestore.QueryDocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import com.galmeno.projecta.misc.UserSpecificInformation
import com.galmeno.projecta.misc.fromDocument2UserSpecificInformation
import com.galmeno.projecta.misc.generateID

/**
 * updateID() returns the same object, so the elements of the original list are mutated as well as
 * copied into the new list.
 */
fun List<UserSpecific>.updateSeal(): List<UserSpecific> {
    with(mutableListOf<UserSpecific> ()) {
        clear()
        this@updateSeal.forEach {
            add( it.updateID() ) }
        return this
    }
}

/**
 * The !! operators throw if ssid or favorite is null.
 */
fun fromUserSpecificInformation2UserSpecific(myUserSpecificInformation: UserSpecificInformation): UserSpecific {
    val response = UserSpecific()
    response.ssid = myUserSpecificInformation.ssid!!
    response.ssidOwner = myUserSpecificInformation.ssidOwner
    response.favorite = myUserSpecificInformation.favorite!!
    response.id = myUserSpecificInformation.id
    response.networkId = myUserSpecificInformation.networkId
    response.idKey = myUserSpecificInformation.idKey
    return response.updateID()
}

/**
 * favorite keeps its default of false, and a new id is generated from the user id before idKey is
 * hashed from it.
 */
fun fromWiFiNetwork2UserSpecific(myWiFiNetwork: WiFiNetwork,
                                 myUserID: String?): UserSpecific {

    val response = UserSpecific()
    response.ssid = myWiFiNetwork.ssid
    response.ssidOwner = myWiFiNetwork.ssidOwner
    response.syncedFromServer = false
    response.id = generateID(myUserID)
    response.idFromServer = null
    response.networkId = myWiFiNetwork.id
    response.updateID()
    return response
}

fun <T> fromDocument2UserSpecific(myDocument: T): UserSpecific {
    val response = fromUserSpecificInformation2UserSpecific(fromDocument2UserSpecificInformation(myDocument))

    // A single document supplies its own id. A non-empty QuerySnapshot uses its first document's
    // id, and anything else leaves the server id null.
    var idFromServer = if (myDocument is QueryDocumentSnapshot) myDocument.id else null

    if (myDocument is QuerySnapshot)
        if (myDocument.size() > 0) idFromServer = myDocument.documents[0].id

    with(response)  {
        syncedFromServer = true
        this.idFromServer = idFromServer
    }
    return response
}
