/*
 * Extension and top-level helpers that build WiFiNetwork objects: a network is copied field by
 * field from a WiFiNetworkInformation and passed through updateSeal, and a Firestore document is
 * first parsed into that information form and then tagged with its server id.
 * fromDocument2WiFiNetwork depends on both other steps, so parsing happens before conversion and
 * sync flags are set last.
 */
@file:JvmName("WiFiNetworkKt")

package com.galmeno.projecta.database.entities

import com.google.firebase.firestore.QueryDocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import com.galmeno.projecta.misc.WiFiNetworkInformation
import com.galmeno.projecta.misc.fromDocument2WiFiNetworkInformation

/**
 * Returns a new list holding each element's updateSeal result in the same order; an empty receiver
 * gives an empty list.
 */
fun List<WiFiNetwork>.updateSeal(): List<WiFiNetwork>{
    val list: MutableList<WiFiNetwork> = mutableListOf()
    list.clear()
    for (item in this) {
        list.add(item.updateSeal())
    }
    return list
}

/**
 * Throws NullPointerException when the source ssid or id is null because of the !! assertions;
 * every other field is copied as is.
 */
fun fromWiFiNetworkInformation2WiFiNetwork (myWiFiNetworkInformation: WiFiNetworkInformation): WiFiNetwork {
    val myWiFiNetwork = WiFiNetwork()
    myWiFiNetwork.ssid                    = myWiFiNetworkInformation.ssid!!
    myWiFiNetwork.name                    = myWiFiNetworkInformation.name
    myWiFiNetwork.password                = myWiFiNetworkInformation.password
    myWiFiNetwork.salt                    = myWiFiNetworkInformation.salt
    myWiFiNetwork.iv                      = myWiFiNetworkInformation.iv
    myWiFiNetwork.link                    = myWiFiNetworkInformation.link
    myWiFiNetwork.type                    = myWiFiNetworkInformation.type
    myWiFiNetwork.ssidOwner               = myWiFiNetworkInformation.ssidOwner
    myWiFiNetwork.registrationDate        = myWiFiNetworkInformation.registrationDate
    myWiFiNetwork.registered              = myWiFiNetworkInformation.registered
    myWiFiNetwork.secured                 = myWiFiNetworkInformation.secured
    myWiFiNetwork.isPrivate               = myWiFiNetworkInformation.isPrivate
    myWiFiNetwork.firebaseURL             = myWiFiNetworkInformation.firebaseURL
    myWiFiNetwork.firebaseShortLink       = myWiFiNetworkInformation.firebaseShortLink
    myWiFiNetwork.id                      = myWiFiNetworkInformation.id!!
    // The caller receives whatever updateSeal returns for the filled object, not necessarily
    // myWiFiNetwork itself.
    return myWiFiNetwork.updateSeal()
}

/**
 * Accepts any type, since parsing is delegated to fromDocument2WiFiNetworkInformation.
 */
fun <T> fromDocument2WiFiNetwork(myDocument: T): WiFiNetwork {
    val myWiFiNetworkInformation = fromDocument2WiFiNetworkInformation (myDocument)
    val myWiFiNetwork = fromWiFiNetworkInformation2WiFiNetwork(myWiFiNetworkInformation)

    var idFromServer: String? = null
    // Only the two snapshot types supply an id; for any other type idFromServer stays null.
    when (myDocument) {
        is QueryDocumentSnapshot -> {
            idFromServer = myDocument.id
        }
        is QuerySnapshot -> {
            // An empty QuerySnapshot leaves the id null; with several documents only the first
            // one's id is kept.
            if (myDocument.size() > 0) {
                idFromServer = myDocument.documents[0].id
            }
        }
    }

    // Set for every input, even when no server id was found.
    myWiFiNetwork.syncedFromServer = true
    myWiFiNetwork.idFromServer = idFromServer
    return myWiFiNetwork
}
