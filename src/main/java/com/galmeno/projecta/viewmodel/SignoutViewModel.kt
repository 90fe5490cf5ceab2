/*
 * Signs the device out of its stored Wi-Fi data: it removes from the Android Wi-Fi configuration
 * the networks the local database marks as registered, deletes those rows, then empties the Room
 * tables. Eight DAOs are taken from WiFiNetworkRoomDatabase with this class's own scope, and each
 * is wrapped in a repository; the user-specific repository also receives the current user ID.
 * deleteAllWiFiNetworkFromDeviceAndClearAllTables is the entry point: on the IO dispatcher it
 * reads the device list and the stored networks, matches them by quoted SSID, calls delete for
 * each registered network and finally calls deleteAllTables.
 */
package com.galmeno.projecta.viewmodel

import android.app.Application
import android.content.Context
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import com.galmeno.projecta.database.WiFiNetworkRoomDatabase
import com.galmeno.projecta.database.dao.FileOnDeviceDAO
import com.galmeno.projecta.database.dao.ObjectIDDAO
import com.galmeno.projecta.database.dao.SharedWiFiNetworkDAO
import com.galmeno.projecta.database.dao.UserAliasDAO
import com.galmeno.projecta.database.dao.UserSpecificDAO
import com.galmeno.projecta.database.dao.WiFiNetworkCoverageDAO
import com.galmeno.projecta.database.dao.WiFiNetworkDAO
import com.galmeno.projecta.database.dao.WiFiNetworkToDisplayDAO
import com.galmeno.projecta.database.entities.WiFiNetwork
import com.galmeno.projecta.database.repository.FileOnDeviceRepository
import com.galmeno.projecta.database.repository.ObjectIDRepository
import com.galmeno.projecta.database.repository.SharedWiFiNetworkRepository
import com.galmeno.projecta.database.repository.UserAliasRepository
import com.galmeno.projecta.database.repository.UserSpecificRepository
import com.galmeno.projecta.database.repository.WiFiNetworkCoverageRepository
import com.galmeno.projecta.database.repository.WiFiNetworkRepository
import com.galmeno.projecta.database.repository.WiFiNetworkToDisplayRepository
import com.galmeno.projecta.misc.getUserID

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SignoutViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Parent of every coroutine launched through scope; cancelling it would stop them all.
     */
    private var parentJob = Job()
    private val coroutineContext: CoroutineContext
        get() = parentJob + Dispatchers.Main
    /**
     * Built once from coroutineContext at construction. It is passed to the database factory and
     * also runs the sign-out coroutines, whereas delete runs on viewModelScope instead.
     */
    val scope = CoroutineScope(coroutineContext)  //coroutine Scope (job and dispatcher)

    /**
     * Read once when the view model is created; the user-specific repository below is bound to
     * this value.
     */
    var myUserID = getUserID(application.applicationContext)
    private val myApplication = application
    private val mySharedWiFiNetworkDAO: SharedWiFiNetworkDAO = WiFiNetworkRoomDatabase.getDatabase(application, scope).mySharedWiFiNetworkDAO()
    private val myUserAliasDAO: UserAliasDAO = WiFiNetworkRoomDatabase.getDatabase(application, scope).myUserAliasDAO()
    private val myWiFiNetworkToDisplayDAO: WiFiNetworkToDisplayDAO = WiFiNetworkRoomDatabase.getDatabase(application,scope).myWiFiNetworkToDisplayDAO()
    private val myObjectIDDAO: ObjectIDDAO = WiFiNetworkRoomDatabase.getDatabase(application,scope).myObjectIDDAO()
    private val myWiFiNetworkDAO: WiFiNetworkDAO = WiFiNetworkRoomDatabase.getDatabase(application, scope).myWiFiNetworkDAO()
    private val myUserSpecificDAO: UserSpecificDAO = WiFiNetworkRoomDatabase.getDatabase(application, scope).myUserSpecificDAO()
    private val myFileOnDeviceDAO: FileOnDeviceDAO = WiFiNetworkRoomDatabase.getDatabase(application, scope).myFileOnDeviceDAO()
    private val myWiFiNetworkCoverageDAO: WiFiNetworkCoverageDAO = WiFiNetworkRoomDatabase.getDatabase(application, scope).myWiFiNetworkCoverageDAO()

    private var mySharedWiFiNetworkRepository: SharedWiFiNetworkRepository = SharedWiFiNetworkRepository(mySharedWiFiNetworkDAO)
    private var myUserAliasRepository: UserAliasRepository = UserAliasRepository(myUserAliasDAO)
    private var myWiFiNetworkToDisplayRepository: WiFiNetworkToDisplayRepository = WiFiNetworkToDisplayRepository(myWiFiNetworkToDisplayDAO)
    private var myObjectIDRepository: ObjectIDRepository = ObjectIDRepository(myObjectIDDAO)
    var myWiFiNetworkRepository: WiFiNetworkRepository = WiFiNetworkRepository(myWiFiNetworkDAO)
    /**
     * Receives myUserID along with the DAO, unlike the other repositories.
     */
    var myUserSpecificRepository: UserSpecificRepository = UserSpecificRepository(myUserSpecificDAO, myUserID)
    private var myFileOnDeviceRepository: FileOnDeviceRepository = FileOnDeviceRepository(myFileOnDeviceDAO)
    private var myWiFiNetworkCoverageRepository: WiFiNetworkCoverageRepository = WiFiNetworkCoverageRepository(myWiFiNetworkCoverageDAO)

    fun deleteAllWiFiNetworkFromDeviceAndClearAllTables() = scope.launch(Dispatchers.IO) {    //delete all wifi networks from android device and clear all tables
        //delete all wifi network from device
        val mWifiManager = myApplication.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // configuredNetworks can be null, so an empty list is used; the loop below then removes
        // nothing from the device but still deletes the rows.
        val currentNetworks = mWifiManager.configuredNetworks ?: emptyList<WifiConfiguration>()
        val currentWIFINetworks = myWiFiNetworkRepository.getAllWiFiNetwork()
        val registeredWIFINetworks = arrayListOf<WiFiNetwork>()
        // Only networks with registered set are considered for removal; the rest stay in the table
        // until deleteAllTables clears it.
        currentWIFINetworks.forEach {
            if (it.registered) {
                registeredWIFINetworks.add(it)
            }
        }
        registeredWIFINetworks.forEach {
            // WifiConfiguration stores a text SSID wrapped in double quotes, so ssid MyNet is
            // compared as "MyNet" including the quotes.
            val foundWiFiNetworks = currentNetworks.filter { configuration ->
                configuration.SSID == String.format("\"%s\"", it.ssid)
            }
            if (foundWiFiNetworks.isNotEmpty()) {
                // Only the first matching configuration is removed; removeNetwork returns false
                // when the system refuses, which is logged and otherwise ignored.
                val result = mWifiManager.removeNetwork(foundWiFiNetworks[0].networkId)
                if (result) {
                    Log.d(
                        "deleteAllWiFiNetworksFromDeviceAndClearAllTables",
                        "${it.ssid} deleted from device"
                    )
                } else {
                    Log.d(
                        "deleteAllWiFiNetworksFromDeviceAndClearAllTables",
                        "Cannot delete ${it.ssid} from device"
                    )
                }
            }
            // Runs whether or not a configuration was found or removed, in a separate coroutine on
            // viewModelScope.
            delete(it.ssid)
        }

        // Launches its own coroutine, so this one ends without waiting for the tables to be
        // emptied.
        deleteAllTables()
    }

    /**
     * Empties all eight tables one after another within a single coroutine.
     */
    private fun deleteAllTables() =
        scope.launch(Dispatchers.IO) {
            mySharedWiFiNetworkRepository.deleteAll()
            myUserAliasRepository.deleteAll()
            myWiFiNetworkToDisplayRepository.deleteAll()
            myObjectIDRepository.deleteAll()
            myWiFiNetworkRepository.deleteAll()
            myUserSpecificRepository.deleteAll()
            myFileOnDeviceRepository.deleteAll()
            myWiFiNetworkCoverageRepository.deleteAll()
        }

    /**
     * Removes the SSID first from the Wi-Fi network table and then from the user-specific table,
     * both within one IO coroutine.
     */
    fun delete(mySSID: String) = viewModelScope.launch(Dispatchers.IO) {
        myWiFiNetworkRepository.delete(mySSID)
        myUserSpecificRepository.delete(mySSID)
    }

}
