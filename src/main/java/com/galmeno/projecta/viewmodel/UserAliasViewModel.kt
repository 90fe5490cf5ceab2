/*
 * Holds a Room-backed user-alias repository and Firebase Firestore and auth handles, all created
 * when the view model is built. The custom scope, built from parentJob on the main dispatcher, is
 * handed to the database factory, and onCleared cancels that job so work begun under this scope
 * stops with the view model.
 */
package com.galmeno.projecta.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.galmeno.projecta.database.WiFiNetworkRoomDatabase
import com.galmeno.projecta.database.dao.UserAliasDAO
import com.galmeno.projecta.database.entities.UserAlias
import com.galmeno.projecta.database.repository.UserAliasRepository
import com.galmeno.projecta.misc.getUserIDFirebase

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class UserAliasViewModel(application: Application) : AndroidViewModel(application) {
    private var parentJob = Job()
    /**
     * Recomputed on each read, but scope reads it only once, at construction.
     */
    private val coroutineContext: CoroutineContext
        get() = parentJob + Dispatchers.Main
    val scope = CoroutineScope(coroutineContext)  //coroutine Scope (job and dispatcher)

    var databaseFirebaseCloud: FirebaseFirestore = FirebaseFirestore.getInstance()
    var auth: FirebaseAuth = FirebaseAuth.getInstance()
    /**
     * Read once from the application context when the view model is created.
     */
    var myUserIDFirebase = getUserIDFirebase(application.applicationContext)

    private val myUserAliasDAO: UserAliasDAO = WiFiNetworkRoomDatabase.getDatabase(application,scope).myUserAliasDAO() //Get Access to UserAliasDAO
    private var myUserAliasRepository: UserAliasRepository = UserAliasRepository(myUserAliasDAO) //Get Access to UserAliasRepository to query the relevant table
    private val allUserAlias: LiveData<List<UserAlias>> = myUserAliasRepository.getAllUserAlias() //Query to retrieve all User Aliases

    override fun onCleared() {
        super.onCleared()
        // Cancels every coroutine started through scope, including any the database factory
        // launched with it.
        parentJob.cancel()
    }

}
