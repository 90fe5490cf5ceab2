package com.galmeno.projecta.database.repository

import android.util.Log

import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData

import com.galmeno.projecta.database.dao.WiFiNetworkToDisplayDAO
import com.galmeno.projecta.database.entities.WiFiNetworkToDisplay

/**
 * Thin wrapper over WiFiNetworkToDisplayDAO. The three LiveData lists are fetched once when the
 * repository is built and then keep updating through Room.
 */
class WiFiNetworkToDisplayRepository(private val myWiFiNetworkToDisplayDAO: WiFiNetworkToDisplayDAO) {

    companion object {
        private const val TAG = "WiFiNetworkToDisplayRepository"
    }

    // Room executes all queries on a separate thread.
    // Observed LiveData will notify the observer when the data has changed.
    val getAllWiFiNetworks: LiveData<List<WiFiNetworkToDisplay>> = myWiFiNetworkToDisplayDAO.getAllWiFiNetwork()

    // Room executes all queries on a separate thread.
    // Observed LiveData will notify the observer when the data has changed.
    val getAllAvailableWiFiNetwork: LiveData<List<WiFiNetworkToDisplay>> = myWiFiNetworkToDisplayDAO.getAllAvailableWiFiNetwork()

    // Room executes all queries on a separate thread.
    // Observed LiveData will notify the observer when the data has changed.
    val getAllSavedWiFiNetwork: LiveData<List<WiFiNetworkToDisplay>> = myWiFiNetworkToDisplayDAO.getAllSavedWiFiNetwork()

    /**
     * DAO writes block the calling thread, so call these off the main thread. Room rejects
     * main-thread queries by default.
     */
    @WorkerThread
    fun insert(myWiFiNetwork: WiFiNetworkToDisplay) {
        myWiFiNetworkToDisplayDAO.insert(myWiFiNetwork)
    }

    @WorkerThread
    fun delete(myWiFiNetwork: WiFiNetworkToDisplay) {
        myWiFiNetworkToDisplayDAO.delete(myWiFiNetwork)
    }

    @WorkerThread
    fun delete(mySSID: String) {
        myWiFiNetworkToDisplayDAO.deleteWiFiNetworkToDisplay(mySSID)
    }

    @WorkerThread
    fun deleteAll() {
        myWiFiNetworkToDisplayDAO.deleteAllWiFiNetworkToDisplay()
        Log.d(TAG, "Delete all")
    }

    @WorkerThread
    fun update(myWiFiNetwork: WiFiNetworkToDisplay) {
        myWiFiNetworkToDisplayDAO.update(myWiFiNetwork)
    }

    /**
     * mySSID may be null and is passed through unchanged.
     */
    @WorkerThread
    fun updateActiveSSID(mySSID: String?) {
        myWiFiNetworkToDisplayDAO.updateActiveSSID(mySSID)
    }

    @WorkerThread
    fun updateTargetSSID(mySSID: String?) {
        myWiFiNetworkToDisplayDAO.updateTargetSSID(mySSID)
    }

    /**
     * The DAO receives the whole list in one call; this wrapper adds nothing per item.
     */
    @WorkerThread
    fun refreshWiFiNetworkToDisplay(myWiFiNetworkToDisplayList: List<WiFiNetworkToDisplay>) {
        myWiFiNetworkToDisplayDAO.refreshWiFiNetworkToDisplay(myWiFiNetworkToDisplayList)
    }
}
