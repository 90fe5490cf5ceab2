/*
 * Runs as a one-shot WorkManager job that scans nearby Wi-Fi networks and records their coverage.
 * doWork collects the Wi-Fi service, the user and device IDs and the current time, then opens the
 * Room database with this worker's coroutine scope. It hands all of these to
 * refreshAvailableNetwork, and any throwable along the way becomes a failure result.
 */
package com.galmeno.projecta.workmanager

import android.content.Context
import android.net.wifi.WifiManager
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.galmeno.projecta.database.WiFiNetworkRoomDatabase
import com.galmeno.projecta.database.repository.WiFiNetworkCoverageRepository
import com.galmeno.projecta.misc.getDeviceID
import com.galmeno.projecta.misc.getUserID
import com.galmeno.projecta.misc.refreshAvailableNetwork
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class CheckWiFiNetworksAroundWorker(appContext: Context, params: WorkerParameters) : Worker(appContext, params) {

    companion object {
        private const val TAG = "checkWiFiNetworksAroundWorker"
    }

    private var parentJob = Job()

    /**
     * Both the database opening and the scan receive this Main-dispatcher scope, which is tied to
     * parentJob.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + parentJob)

    val myContext = appContext
    override fun doWork(): Result {
        val context = applicationContext
        return try {
            Log.d(TAG, "starting at ${Calendar.getInstance().time}")
            val myWifiManager = myContext.applicationContext.
            getSystemService(Context.WIFI_SERVICE) as WifiManager
            val myUserID = getUserID(myContext)
            val myDeviceID = getDeviceID()
            // This single timestamp is the one passed to the scan, separate from the start time
            // logged above.
            val myCurrentDate = Calendar.getInstance().time
            val myNetworkDatabase = WiFiNetworkRoomDatabase.getDatabase(context, coroutineScope)
            val myRepository = WiFiNetworkCoverageRepository(myNetworkDatabase.myWiFiNetworkCoverageDAO())
            // Scan the surrounding networks and store their coverage
            refreshAvailableNetwork(myContext, myUserID, myDeviceID, myCurrentDate, myWifiManager,
                    myRepository, coroutineScope)

            Log.d(TAG,"Success")
            Result.success()
        } catch (throwable: Throwable) {
            Log.d(TAG, "Error")
            Result.failure()
        }
    }
}
