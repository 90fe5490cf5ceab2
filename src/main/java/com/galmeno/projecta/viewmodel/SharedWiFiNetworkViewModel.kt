/*
 * Holds the shared Wi-Fi network list for the UI and runs each write to it as a coroutine on the
 * IO dispatcher. Rows come from the Room database through SharedWiFiNetworkRepository and are
 * exposed as LiveData. Delete calls remove the local row first and, only when updateServer is
 * true, then delete the matching Firestore entry. Insert and update pass the repository, the
 * Firestore instance and the flag to shared helpers.
 */
package com.galmeno.projecta.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.galmeno.projecta.database.WiFiNetworkRoomDatabase
import com.galmeno.projecta.database.dao.SharedWiFiNetworkDAO
import com.galmeno.projecta.database.dao.WiFiNetworkToDisplayDAO
import com.galmeno.projecta.database.entities.SharedWiFiNetwork
import com.galmeno.projecta.database.repository.SharedWiFiNetworkRepository
import com.galmeno.projecta.database.repository.WiFiNetworkToDisplayRepository
import com.galmeno.projecta.misc.deleteOnServer
import com.galmeno.projecta.misc.getUserID
import com.galmeno.projecta.misc.getUserIDFirebase
import com.galmeno.projecta.misc.insertSharedWiFiNetwork
import com.galmeno.projecta.misc.updateSharedWiFiNetwork

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import kotlin.coroutines.CoroutineContext

class SharedWiFiNetworkViewModel(application: Application) : AndroidViewModel(application) {

    private var parentJob: CompletableJob = Job()
    /**
     * Adds parentJob to the Main dispatcher, so cancelling parentJob would cancel every coroutine
     * launched from scope; scope reads this getter once, at construction.
     */
    private val coroutineContext: CoroutineContext get() = parentJob + Dispatchers.Main
    val scope = CoroutineScope(coroutineContext)

    //Firebase
    var databaseFirebaseCloud: FirebaseFirestore = FirebaseFirestore.getInstance()
    var auth: FirebaseAuth = FirebaseAuth.getInstance()
    /**
     * Both user IDs are read once from the application context when the view model is created.
     */
    var myUserIDFirebase: String = getUserIDFirebase(application.applicationContext)
    var myUserID = getUserID(application.applicationContext)
    var mySSID : String = "mySSID"

    //SharedWiFiNetwork
    private val mySharedWiFiNetworkDAO: SharedWiFiNetworkDAO = WiFiNetworkRoomDatabase.getDatabase(application, scope).mySharedWiFiNetworkDAO()
    var mySharedWiFiNetworkRepository : SharedWiFiNetworkRepository = SharedWiFiNetworkRepository(mySharedWiFiNetworkDAO)

    private val myWiFiNetworkToDisplayDAO: WiFiNetworkToDisplayDAO = WiFiNetworkRoomDatabase.getDatabase(application, scope).myWiFiNetworkToDisplayDAO()
    private var myWiFiNetworkToDisplayRepository = WiFiNetworkToDisplayRepository(myWiFiNetworkToDisplayDAO)

    /**
     * Callers observe this LiveData rather than querying, so the list updates after the coroutines
     * below write to the repository.
     */
    var allSharedWiFiNetwork: LiveData<List<SharedWiFiNetwork>> = mySharedWiFiNetworkRepository.getAllSharedWiFiNetwork

    fun delete(mySharedWiFiNetwork: SharedWiFiNetwork, updateServer: Boolean) = scope.launch(Dispatchers.IO) {
        mySharedWiFiNetworkRepository.delete(mySharedWiFiNetwork)
        if(updateServer){
            deleteOnServer(databaseFirebaseCloud, mySharedWiFiNetwork)
        }
    }

    /**
     * The local delete runs even when the id is null, but the server delete needs an id.
     */
    fun deleteByID(mySharedNetworkId: String?, updateServer: Boolean) = scope.launch(Dispatchers.IO) {
        mySharedWiFiNetworkRepository.deleteByID(mySharedNetworkId)
        if (mySharedNetworkId != null) {
            // A blank SharedWiFiNetwork carrying only the id is built because deleteOnServer takes
            // an entity rather than a bare id.
            val mySharedWiFiNetwork = SharedWiFiNetwork()
            mySharedWiFiNetwork.id = mySharedNetworkId
            if (updateServer) {
                deleteOnServer(databaseFirebaseCloud, mySharedWiFiNetwork)
            }
        }
    }

    /**
     * The helper gets the flag and decides itself whether Firestore is written as well as the
     * repository.
     */
    fun update(mySharedWiFiNetwork: SharedWiFiNetwork, updateServer: Boolean) = scope.launch(Dispatchers.IO) {
        updateSharedWiFiNetwork(databaseFirebaseCloud, mySharedWiFiNetwork, mySharedWiFiNetworkRepository, updateServer)
    }

    fun insert(mySharedWiFiNetwork: SharedWiFiNetwork, updateServer: Boolean) = scope.launch(Dispatchers.IO) {
        insertSharedWiFiNetwork(databaseFirebaseCloud, mySharedWiFiNetwork, mySharedWiFiNetworkRepository, updateServer)
    }
}
