package com.galmeno.projecta.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.galmeno.projecta.misc.getUserID

/**
 * Holds the Firebase handles and the user ID for the screens that update the account.
 */
class FirebaseViewModel(application: Application) : AndroidViewModel(application) {
    var databaseFirebaseCloud: FirebaseFirestore = FirebaseFirestore.getInstance()
    var auth: FirebaseAuth = FirebaseAuth.getInstance()
    /**
     * Read once, when the ViewModel is built.
     */
    var myUserID: String = getUserID(application.applicationContext)
}
