/*
 * A view model that ties the Room repositories for Wi-Fi networks, coverage scans, per-user
 * entries, aliases, object IDs and files to Firestore, and gives screens their LiveData lists.
 * Each write method launches a coroutine on the IO dispatcher in viewModelScope and returns its
 * Job at once; the suspend getters switch to IO and return a value. The main path is
 * refreshWiFiNetworkToDisplay, which merges scan rows, stored networks and per-user favourites
 * into the display table that the LiveData lists then republish. The user ID, alias and
 * administrator flag are read from the context when the view model is built, and myUserID can
 * later be replaced through refreshUserID.
 */
package com.galmeno.projecta.viewmodel

import android.app.Application
import android.content.Context
import android.net.wifi.WifiManager
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.galmeno.projecta.database.WiFiNetworkRoomDatabase
import com.galmeno.projecta.database.entities.FileOnDevice
import com.galmeno.projecta.database.entities.ObjectID
import com.galmeno.projecta.database.entities.SharedWiFiNetwork
import com.galmeno.projecta.database.entities.UserAlias
import com.galmeno.projecta.database.entities.UserSpecific
import com.galmeno.projecta.database.entities.WiFiNetwork
import com.galmeno.projecta.database.entities.WiFiNetworkCoverage
import com.galmeno.projecta.database.entities.WiFiNetworkToDisplay
import com.galmeno.projecta.database.repository.FileOnDeviceRepository
import com.galmeno.projecta.database.repository.ObjectIDRepository
import com.galmeno.projecta.database.repository.SharedWiFiNetworkRepository
import com.galmeno.projecta.database.repository.UserAliasRepository
import com.galmeno.projecta.database.repository.UserSpecificRepository
import com.galmeno.projecta.database.repository.WiFiNetworkCoverageRepository
import com.galmeno.projecta.database.repository.WiFiNetworkRepository
import com.galmeno.projecta.database.repository.WiFiNetworkToDisplayRepository
import com.galmeno.projecta.misc.deleteOnServer
import com.galmeno.projecta.misc.generateID
import com.galmeno.projecta.misc.getAdministratorStatus
import com.galmeno.projecta.misc.getUserAlias
import com.galmeno.projecta.misc.getUserID
import com.galmeno.projecta.misc.getUserIDFirebase
import com.galmeno.projecta.misc.setPreviousSSID
import com.galmeno.projecta.misc.UserSpecificInformation
import com.galmeno.projecta.misc.fromUserSpecific2UserSpecificInformation
import com.galmeno.projecta.misc.insertWiFiNetwork
import com.galmeno.projecta.misc.updateUserSpecificInformation
import com.galmeno.projecta.misc.updateWiFiNetwork

import java.lang.ref.WeakReference
import java.util.Calendar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Extends AndroidViewModel, so it holds the Application and not an Activity, and every context
 * used below is the application context.
 */
class WiFiNetworkViewModel(application: Application) :  AndroidViewModel(application) {

    /**
     * Must be set through setRecyclerViewForSavedNetwork before any read, or the lateinit access
     * throws. Held weakly, so a screen destroyed on rotation is not kept by this view model.
     */
    lateinit   private var myRecyclerViewForSavedNetwork : WeakReference<RecyclerView>
    /**
     * The same scope as viewModelScope under another name: the list and SSID delete overloads
     * launch on it and the other methods launch on viewModelScope directly, so all of them are
     * cancelled together when the view model is cleared.
     */
    val scope = viewModelScope
    internal val myApplication = application
    val myContext: Context = myApplication.applicationContext
    var databaseFirebaseCloud: FirebaseFirestore = FirebaseFirestore.getInstance()
    var auth: FirebaseAuth = FirebaseAuth.getInstance()
    /**
     * These three values are read from the context once, at construction; only myUserID has a
     * method that refreshes it.
     */
    var myUserIDFirebase = getUserIDFirebase(myContext)
    var myUserID: String = getUserID(myContext)
    private var myIAmAnAdministrator = getAdministratorStatus(myContext)
    /**
     * Obtained from the application context, so it does not keep a destroyed Activity alive.
     */
    val myWifiManager =
        application.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    var myAlias =  getUserAlias(myContext)
    private var myPreviousTimestamp = Calendar.getInstance().time
    private var myPreviousTimestampForWifiScanReceiver = Calendar.getInstance().time
    private var myPreviousTimestampForWifiConnectionReceiver = Calendar.getInstance().time
    private var alreadyRegistered = MutableLiveData<Boolean>()
    /**
     * Every DAO below comes from WiFiNetworkRoomDatabase.getDatabase with the same application and
     * scope, and each one is wrapped in its own repository.
     */
    private val myUserAliasDAO =  WiFiNetworkRoomDatabase.getDatabase(application, scope).myUserAliasDAO()
    private var myUserAliasRepository = UserAliasRepository(myUserAliasDAO)
    private val mySharedWiFiNetworkDAO =  WiFiNetworkRoomDatabase.getDatabase(application, scope).mySharedWiFiNetworkDAO()
    var mySharedWiFiNetworkRepository = SharedWiFiNetworkRepository(mySharedWiFiNetworkDAO)
    private val myObjectIDDAO =  WiFiNetworkRoomDatabase.getDatabase(application, scope).myObjectIDDAO()
    private var myObjectIDRepository = ObjectIDRepository(myObjectIDDAO)
    private val myWiFiNetworkDAO =  WiFiNetworkRoomDatabase.getDatabase(application, scope).myWiFiNetworkDAO()
    var myWiFiNetworkRepository = WiFiNetworkRepository(myWiFiNetworkDAO)
    private val myUserSpecificDAO =  WiFiNetworkRoomDatabase.getDatabase(application, scope).myUserSpecificDAO()
    /**
     * The repository gets the value myUserID holds at construction; a later refreshUserID
     * reassigns only the property here and does not reach this repository.
     */
    var myUserSpecificRepository = UserSpecificRepository(myUserSpecificDAO, myUserID)
    private val myWiFiNetworkCoverageDAO =  WiFiNetworkRoomDatabase.getDatabase(application, scope).myWiFiNetworkCoverageDAO()
    var myWiFiNetworkCoverageRepository = WiFiNetworkCoverageRepository(myWiFiNetworkCoverageDAO)
    private val myWiFiNetworkToDisplayDAO =  WiFiNetworkRoomDatabase.getDatabase(application, scope).myWiFiNetworkToDisplayDAO()
    internal var myWiFiNetworkToDisplayRepository = WiFiNetworkToDisplayRepository(myWiFiNetworkToDisplayDAO)
    private val myFileOnDeviceDAO =  WiFiNetworkRoomDatabase.getDatabase(application, scope).myFileOnDeviceDAO()
    var myFileOnDeviceRepository = FileOnDeviceRepository(myFileOnDeviceDAO)

    /**
     * A null or empty argument falls back to the ID stored for the context. For example,
     * refreshUserID("") re-reads getUserID, while refreshUserID("u1") sets "u1". Later insert and
     * update calls read the new value.
     */
    fun refreshUserID(myNewUserID: String?) {
        myUserID = if (myNewUserID.isNullOrEmpty()){
            getUserID(myContext)
        } else {myNewUserID}
    }

    /**
     * Kotlin runs property initializers in text order, so these LiveData fields have to stay below
     * the repositories they read from, or they would see null repositories.
     */
    private val allWiFiNetworkToDisplay : LiveData<List<WiFiNetworkToDisplay>> = myWiFiNetworkToDisplayRepository.getAllWiFiNetworks
    val allAvailableWiFiNetworkToDisplay : LiveData<List<WiFiNetworkToDisplay>> = myWiFiNetworkToDisplayRepository.getAllAvailableWiFiNetwork
    val allSavedWiFiNetworkToDisplay : LiveData<List<WiFiNetworkToDisplay>> = myWiFiNetworkToDisplayRepository.getAllSavedWiFiNetwork
    val allWiFiNetwork : LiveData<List<WiFiNetwork>> = myWiFiNetworkRepository.getAllWiFiNetwork
    val allWiFiNetworkCoverage : LiveData<List<WiFiNetworkCoverage>> = myWiFiNetworkCoverageRepository.getAllWiFiNetworks
    val allUserSpecific : LiveData<List<UserSpecific>> = myUserSpecificRepository.getAllUserSpecific
    var allSharedWiFiNetwork : LiveData<List<SharedWiFiNetwork>> = mySharedWiFiNetworkRepository.getAllSharedWiFiNetwork

    /**
     * Each call replaces the earlier weak reference, and only the most recent RecyclerView is
     * kept.
     */
    fun setRecyclerViewForSavedNetwork(recyclerViewForSavedNetwork: RecyclerView) {
        myRecyclerViewForSavedNetwork = WeakReference(recyclerViewForSavedNetwork)
        }

    /**
     * The display table is marked first and the SSID is then saved as the previous one for the
     * application. A null SSID goes through to both calls unchanged.
     */
    fun updateActiveSSID(mySSID: String?) = viewModelScope.launch(Dispatchers.IO) {
        withContext(Dispatchers.IO) {
            Log.d("updateSSID", "Updating active SSID to " + mySSID)
            myWiFiNetworkToDisplayRepository.updateActiveSSID(mySSID)
            setPreviousSSID(myApplication, mySSID)
        }
    }

    /**
     * Only the display table is touched here; unlike updateActiveSSID, nothing is saved as the
     * previous SSID.
     */
    fun updateTargetSSID(mySSID: String?) = viewModelScope.launch(Dispatchers.IO) {
        myWiFiNetworkToDisplayRepository.updateTargetSSID(mySSID)
    }

    /**
     * Delegates to insertWiFiNetwork with the current myUserID; updateServer decides whether the
     * helper also writes to Firestore.
     */
    fun insert(myWiFiNetwork: WiFiNetwork, updateServer: Boolean) = viewModelScope.launch(Dispatchers.IO) {
        insertWiFiNetwork( myContext, databaseFirebaseCloud, myUserID,
            myWiFiNetwork, myWiFiNetworkRepository,myUserSpecificRepository, updateServer )
    }

    /**
     * The insert overloads are told apart only by parameter type: a WiFiNetwork, a FileOnDevice or
     * an ObjectID.
     */
    fun insert(myFileOnDevice: FileOnDevice) = viewModelScope.launch(Dispatchers.IO) {
        myFileOnDeviceRepository.insert(myFileOnDevice)
    }

    /**
     * The local row is deleted first, and Firestore is asked to delete only when updateServer is
     * true. The myUserID parameter shadows the property, so the server delete uses the caller's
     * ID.
     */
    fun delete(myWiFiNetwork: WiFiNetwork, myUserID: String,  updateServer: Boolean) = scope.launch(Dispatchers.IO) {
            myWiFiNetworkRepository.delete(myWiFiNetwork)
        if (updateServer) {
            deleteOnServer(databaseFirebaseCloud, myUserID, myWiFiNetwork)
        }


    }
    /**
     * The local rows go in one bulk call, then deleteOnServer runs once per network in list order
     * within this one coroutine.
     */
    fun delete(myWiFiNetworkList: List<WiFiNetwork>, myUserID: String, updateServer: Boolean) = scope.launch(Dispatchers.IO) {
        myWiFiNetworkRepository.deleteInBulk(myWiFiNetworkList)
        if (updateServer) {
        myWiFiNetworkList.forEach {
            deleteOnServer(databaseFirebaseCloud, myUserID, it)
        }
    }
    }

    fun insertInBulk(myUserAliasList: List<UserAlias>) = viewModelScope.launch(Dispatchers.IO) { myUserAliasRepository.insertInBulk(myUserAliasList) }
    /**
     * Replaces the whole alias table with the given list, where insertInBulk only adds to it.
     */
    fun deleteAllAliasAndInsertInBulk(myUserAliasList: List<UserAlias>) = viewModelScope.launch(Dispatchers.IO) { myUserAliasRepository.deleteAllAndInsertInBulk(myUserAliasList) }
    fun insertInBulkWiFiNetworkCoverage(myWiFiNetworkCoverageList: List<WiFiNetworkCoverage>) = viewModelScope.launch(Dispatchers.IO) { myWiFiNetworkCoverageRepository.insertInBulk(myWiFiNetworkCoverageList) }

        /**
         * Removes the network and its per-user entries by SSID on the device only; nothing is sent
         * to the server.
         */
        fun delete(mySSID: String) = viewModelScope.launch(Dispatchers.IO) {
        myWiFiNetworkRepository.delete(mySSID)
            myUserSpecificRepository.delete(mySSID)

    }

    /**
     * Suspends the caller until the IO read finishes and returns the repository's list as is.
     */
    suspend fun getAllObjectID() : List<ObjectID> {
        return withContext(Dispatchers.IO) {
            return@withContext myObjectIDRepository.getAllObjectID()
    }
    }

    fun update(myObjectID: ObjectID) = viewModelScope.launch(Dispatchers.IO) {
        myObjectIDRepository.update(myObjectID)
    }

    fun insert(myObjectID: ObjectID) = viewModelScope.launch(Dispatchers.IO) {
        myObjectIDRepository.insert(myObjectID)
    }

    /**
     * Passes the current myUserID to updateWiFiNetwork, which receives the repository and the
     * updateServer flag.
     */
    fun update(myWiFiNetwork: WiFiNetwork, updateServer: Boolean) = viewModelScope.launch(Dispatchers.IO) {
        updateWiFiNetwork(myContext, databaseFirebaseCloud, myUserID, myWiFiNetwork, myWiFiNetworkRepository, updateServer)

    }

    /**
     * The information is passed as given, so its userid stays whatever the caller put in it.
     */
    fun update(myUserSpecificInformation: UserSpecificInformation, updateServer: Boolean) = viewModelScope.launch(Dispatchers.IO) {
        updateUserSpecificInformation( databaseFirebaseCloud, myUserSpecificInformation, myUserSpecificRepository, updateServer)
    }

    /**
     * After conversion, userid is overwritten with the current myUserID before the shared update
     * helper runs.
     */
    fun update(myUserSpecific: UserSpecific, updateServer: Boolean) = viewModelScope.launch(Dispatchers.IO) {
        val myUserSpecificInformation = fromUserSpecific2UserSpecificInformation(myUserSpecific)
        myUserSpecificInformation.userid = myUserID
        updateUserSpecificInformation( databaseFirebaseCloud, myUserSpecificInformation, myUserSpecificRepository, updateServer)

    }

    // Keeps the UserSpecific entries in line with the registered networks: adds missing ones, removes those of another owner
    private fun sanityCheck() = viewModelScope.launch(Dispatchers.IO) {
        val myWiFiNetworkList: MutableList<WiFiNetwork> = mutableListOf()
        myWiFiNetworkList.clear()
        // Only registered networks are checked, and user-specific entries whose SSID matches no
        // registered network are left alone.
        myWiFiNetworkList.addAll(myWiFiNetworkRepository.getAllWiFiNetwork().filter { it.registered })
        val myUserSpecificList = myUserSpecificRepository.getAllUserSpecific()
        val myList: MutableList<UserSpecific> = mutableListOf()
        val myListOtherOwner: MutableList<UserSpecific> = mutableListOf()
        myList.clear()
        myListOtherOwner.clear()
        // Example: a registered network "Home" owned by A, with entries Home/A and Home/B, marks
        // Home/B for removal and adds nothing. "Office" with no entries gets a new one. If "Home"
        // had only Home/B, that entry is removed and none is added in this run, because the match
        // list was not empty; the next run adds it.
        myWiFiNetworkList.forEach { myWiFiNetwork->
            val myUserSpecific = myUserSpecificList.filter { it.ssid ==  myWiFiNetwork.ssid }
            myUserSpecific.forEach {
                if (it.ssidOwner != myWiFiNetwork.ssidOwner) {
                    myListOtherOwner.add(it)
                }
            }
            if (myUserSpecific.isEmpty()) {
                // New entries copy the SSID and owner, are marked as not synced, have no server ID
                // and get an ID from generateID(myUserID).
                myList.add(UserSpecific().apply { ssid = myWiFiNetwork.ssid
                    ssidOwner = myWiFiNetwork.ssidOwner
                    syncedFromServer = false
                    id = generateID(myUserID)
                    idFromServer = null
                }   )
            }
            }
        // Missing entries are inserted before entries of another owner are deleted.
        if (myList.isNotEmpty()) {
            Log.d("SanityCheck","UserSpecific is not in line with WiFiNetwork. Missing ${myList.map { it.ssid }}")
            myUserSpecificRepository.insertInBulk(myList)
        }
        if (myListOtherOwner.isNotEmpty()) {
            Log.d("SanityCheck","UserSpecific is not in line with WiFiNetwork. Removing ${myListOtherOwner.map { it.ssid }}")
            myUserSpecificRepository.deleteInBulk(myListOtherOwner)
        }
        if (myList.isEmpty() && myListOtherOwner.isEmpty() ) {
            Log.d("SanityCheck","UserSpecific is in line with WiFiNetwork")
        }
    }

    fun refreshWiFiNetworkToDisplay(myActiveSSID: String?) = viewModelScope.launch(Dispatchers.IO) {
        // sanityCheck launches its own coroutine and is not joined, so the reads below do not wait
        // for it.
        sanityCheck()
        // Sorting by descending level puts the strongest signal first, and that order carries into
        // the display list.
        val myWiFiNetworkCoverageList = myWiFiNetworkCoverageRepository.getAllWiFiNetwork().sortedByDescending { it.level }
        val myWiFiNetworkList = myWiFiNetworkRepository.getAllWiFiNetwork()
        val myUserSpecificList=myUserSpecificRepository.getAllUserSpecific()
        val myWiFiNetworkToDisplayListFromScanResult: MutableList<WiFiNetworkToDisplay> = mutableListOf()
        val myWiFiNetworkToDisplayListStored : MutableList<WiFiNetworkToDisplay> = mutableListOf()
        val myWiFiNetworkToDisplayList : MutableList<WiFiNetworkToDisplay> = mutableListOf()
        val myWiFiNetworkToDisplayListMy: MutableList<WiFiNetworkToDisplay> = mutableListOf()
        val myWiFiNetworkToDisplayListShared: MutableList<WiFiNetworkToDisplay> = mutableListOf()
        myWiFiNetworkToDisplayListFromScanResult.clear()
        // Each scan row becomes a display row, marked active when its SSID equals the given active
        // SSID.
        myWiFiNetworkCoverageList.forEach { myWiFiNetworkCoverage->
        myWiFiNetworkToDisplayListFromScanResult.add(WiFiNetworkToDisplay().apply { fromWiFiNetworkCoverage(myWiFiNetworkCoverage)

        active = myWiFiNetworkCoverage.ssid == myActiveSSID }) }
        myWiFiNetworkToDisplayListStored.clear()
        // The favourite flag comes from the first per-user entry with the same SSID; with no entry
        // it is false.
        myWiFiNetworkList.forEach { myWiFiNetwork->
            val myUserSpecific = myUserSpecificList.firstOrNull { it.ssid == myWiFiNetwork.ssid }
            myWiFiNetworkToDisplayListStored.add(WiFiNetworkToDisplay().apply { fromWiFiNetwork(myWiFiNetwork)
        active = myWiFiNetwork.ssid == myActiveSSID
        favorite = myUserSpecific?.favorite == true }) }
        myWiFiNetworkToDisplayList.clear()
        // A scan result that matches a stored network takes over its stored details
        myWiFiNetworkToDisplayListFromScanResult.forEach {scanResult->
            val myWiFiNetworkToDisplayStored = myWiFiNetworkToDisplayListStored.firstOrNull { it.ssid == scanResult.ssid }
            if (myWiFiNetworkToDisplayStored != null) {
                scanResult.apply { ssid = myWiFiNetworkToDisplayStored.ssid
                name = myWiFiNetworkToDisplayStored.name
                stored = true
                    secured = myWiFiNetworkToDisplayStored.secured
                link = myWiFiNetworkToDisplayStored.link
                ssidOwner = myWiFiNetworkToDisplayStored.ssidOwner
                registered = myWiFiNetworkToDisplayStored.registered
                password = myWiFiNetworkToDisplayStored.password
                shareId = myWiFiNetworkToDisplayStored.shareId
                sealForDevice = myWiFiNetworkToDisplayStored.sealForDevice
                favorite = myWiFiNetworkToDisplayStored.favorite
                networkId = myWiFiNetworkToDisplayStored.networkId
                    isPrivate = myWiFiNetworkToDisplayStored.isPrivate
                    iAmTheOwner = myWiFiNetworkToDisplayStored.iAmTheOwner
                    sharedToMe = myWiFiNetworkToDisplayStored.sharedToMe
                // When the scan reports a different type than the stored row, the stored network
                // is found by the networkId just copied, given the scanned type, and saved through
                // update(…, true). That starts a separate coroutine and also writes to the server.
                if (scanResult.type !=myWiFiNetworkToDisplayStored.type ) {
                    val myWiFiNetwork = myWiFiNetworkList.firstOrNull { it.id == scanResult.networkId }
                    if (myWiFiNetwork != null) {
                        myWiFiNetwork.type = scanResult.type
                        this@WiFiNetworkViewModel.update(myWiFiNetwork,true)
                    } }
                // The matched stored row is removed so it is not appended again below. If two scan
                // rows share an SSID, only the first takes the stored details, and the second
                // stays a plain scan row.
                myWiFiNetworkToDisplayListStored.remove(myWiFiNetworkToDisplayStored)
                }
            }
            // Every scan row is kept, whether or not it matched a stored network.
            myWiFiNetworkToDisplayList.add(scanResult)
        }
        myWiFiNetworkToDisplayListMy.clear()
        // Stored rows left over (not in range) are appended with owned ones first, then shared
        // ones. A row with both flags appears twice, and a row with neither is left out.
        myWiFiNetworkToDisplayListMy.addAll(myWiFiNetworkToDisplayListStored.filter { it.iAmTheOwner })
        myWiFiNetworkToDisplayListShared.clear()
        myWiFiNetworkToDisplayListShared.addAll(myWiFiNetworkToDisplayListStored.filter { it.sharedToMe })
        myWiFiNetworkToDisplayList.addAll(myWiFiNetworkToDisplayListMy)
        myWiFiNetworkToDisplayList.addAll(myWiFiNetworkToDisplayListShared)
        // Writing the merged list into the display table is what refreshes the LiveData lists
        // built from that repository.
        myWiFiNetworkToDisplayRepository.refreshWiFiNetworkToDisplay(myWiFiNetworkToDisplayList)
        Log.d("RefreshDisplay","refreshWiFiNetworkToDisplay has been updated")
    }

    /**
     * Always queries by name first, then queries again for "byName" or "byID"; any other type,
     * null included, keeps the by-name result. Returns the first match or null.
     */
    suspend fun getFileOnDevice(myInputString: String?, myInputType: String?) : FileOnDevice? {
        return withContext(Dispatchers.IO) {
            var myList = myFileOnDeviceRepository.getFileByName(myInputString)
            when (myInputType) {
                "byName" -> {myList = myFileOnDeviceRepository.getFileByName(myInputString)}
                "byID" -> {myList = myFileOnDeviceRepository.getFileByID(myInputString)}
            }
            if (myList.isNotEmpty()) {
                return@withContext myList[0]
            } else {
                return@withContext null
            }
        }
     }

    /**
     * Never returns null. When no network has this SSID, the caller gets a new default
     * WiFiNetwork.
     */
    suspend fun getWiFiNetwork(mySSID: String?) : WiFiNetwork {
            return withContext(Dispatchers.IO) {
              val myWiFiNetworkList = myWiFiNetworkRepository.getWiFiNetwork(mySSID)
              val myWiFi = WiFiNetwork()
              if (myWiFiNetworkList.isNotEmpty()) {
                  return@withContext myWiFiNetworkList[0]
              } else {
                  return@withContext myWiFi
              }
          }
    }

    /**
     * Same lookup as getWiFiNetwork, but by network ID, and it also returns a new default
     * WiFiNetwork when nothing matches.
     */
    suspend fun getWiFiNetworkByID(myNetworkId: String?) : WiFiNetwork {
        return withContext(Dispatchers.IO) {
            val myWiFiNetworkList = myWiFiNetworkRepository.getWiFiNetworkByID(myNetworkId)
            val myWiFi = WiFiNetwork()
            if (myWiFiNetworkList.isNotEmpty()) {
                return@withContext myWiFiNetworkList[0]
            } else {
                return@withContext myWiFi
            }
        }
    }

}
