/*
 * Singleton function object that ignores the DocumentReference it is given.
 */
package com.galmeno.projecta.misc

import com.google.firebase.firestore.DocumentReference

object UserSpecificAddedOnServerCallback: (DocumentReference?) -> Unit {
    override fun invoke(documentReference: DocumentReference?) {}
}
