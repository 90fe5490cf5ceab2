/*
 * Checks whether a network is already shared to the current user and, if not, registers the share
 * on the server. It looks the SSID up in the local repository, and if the first match is flagged
 * sharedToMe it shows a long Snackbar on the given view instead of contacting the server.
 * Otherwise it builds a SharedWiFiNetwork linking userId to the network's id, stamps it with an id
 * from generateID and the current time, passes it to updateOrInsertOnServer, and can then finish
 * the hosting activity. The repository lookup suspends, so callers must run it in a coroutine.
 */
package com.galmeno.projecta.misc

import android.content.Context
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.firestore.FirebaseFirestore
import com.galmeno.projecta.R
import com.galmeno.projecta.database.entities.SharedWiFiNetwork
import com.galmeno.projecta.database.entities.WiFiNetwork
import com.galmeno.projecta.database.repository.WiFiNetworkRepository
import java.util.Calendar

/**
 * Adds a shared WiFi network to a user unless it is already shared to them
 */

suspend fun addSharedWiFiNetworkIfNew(
        network: WiFiNetwork,
        repository: WiFiNetworkRepository,
        firestore: FirebaseFirestore,
        closeActivityUponCompletion: Boolean,
        context: Context,
        view: View?,
        userId: String) {

    // Binary state of whether or not the network has to be stored client-side on server-side
    var sendToServer = true

    var ssid = network.ssid
    var name = network.name

    // We check first in the local database
    val wiFiNetworkList: List<WiFiNetwork> = repository.getWiFiNetwork(network.ssid)

    // Only the first local match is consulted; with an empty list the argument's SSID and name are
    // kept and sendToServer stays true, so the share is sent.
    if (wiFiNetworkList.isNotEmpty()) {
        ssid = wiFiNetworkList[0].ssid
        name = wiFiNetworkList[0].name
        if (wiFiNetworkList[0].sharedToMe) {
            sendToServer = false
        }
    }

    // Declared without a value because it is assigned and read only in the sendToServer branch.
    val sharedWiFiNetwork: SharedWiFiNetwork

    if (sendToServer) {
        // Network not yet shared to this user: register the share on the server
        sharedWiFiNetwork = SharedWiFiNetwork()
        sharedWiFiNetwork.toUserid = userId
        sharedWiFiNetwork.networkId = network.id
        sharedWiFiNetwork.id = generateID(userId)
        sharedWiFiNetwork.registrationDate = Calendar.getInstance().time
        // Update or insert on server
        updateOrInsertOnServer(firestore, sharedWiFiNetwork)

        // The cast throws when context is not an AppCompatActivity; the exception is caught and
        // logged, and the share already passed to the server is unaffected.
        if (closeActivityUponCompletion) {
            try {
                Log.d("Azerty", "Closing activity")
                (context as AppCompatActivity).finish()
            } catch (e: Exception) {
                Log.d("Azerty", "Error upon closure: $e")
            }
        }

    } else {
        // Message is the SSID, the localized text and the stored name in quotes, e.g. Home <text>
        // "Living room".
        val errorParam = ssid + " " +
                context.getString(R.string.text_message_network_is_already_registered_as) +
                " \"" + name + "\""
        // With a null view nothing is shown for an already shared network.
        if (view != null) {
            Snackbar.make(
                    view,
                    errorParam,
                    Snackbar.LENGTH_LONG
            ).addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                override fun onShown(transientBottomBar: Snackbar?) {
                    super.onShown(transientBottomBar)
                    Log.d("Azerty", "OnShown")
                }

                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    super.onDismissed(transientBottomBar, event)
                    Log.d("Azerty", "onDismissed")
                }
            })
                    .show()
        }


        }
    }
