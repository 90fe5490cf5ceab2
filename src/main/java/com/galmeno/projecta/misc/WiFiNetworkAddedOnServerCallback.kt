/*
 * No-op handler for a DocumentReference result, matching a (DocumentReference) -> Unit callback.
 */
package com.galmeno.projecta.misc

import com.google.firebase.firestore.DocumentReference

object WiFiNetworkAddedOnServerCallback: (DocumentReference) -> Unit {
    override fun invoke(reference: DocumentReference) {
        // Do Nothing
    }
}
