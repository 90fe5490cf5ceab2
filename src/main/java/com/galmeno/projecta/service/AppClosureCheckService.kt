/*
 * A started service that is never bound, whose main work happens when the user removes the app's
 * task: it clears the stored object IDs, pauses Wi-Fi networks on an IO coroutine, calls
 * `closeApp`, waits two seconds and stops itself. While it is alive, it answers local "are you
 * running" probes. A local broadcast with action `SERVICE_FOR_APP_CLOSURE` gets a synchronous
 * `SERVICE_RUNNING_CHECK` reply that carries this service's name. `myContext` is set in `onCreate`
 * and must be set before the receiver, `onTaskRemoved` and `onDestroy` use it. Every coroutine
 * runs under `parentJob`, which `onDestroy` cancels.
 */
package com.galmeno.projecta.service

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.WifiManager
import android.os.IBinder
import android.os.SystemClock
import android.util.Log

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.galmeno.projecta.database.WiFiNetworkRoomDatabase
import com.galmeno.projecta.database.repository.ObjectIDRepository
import com.galmeno.projecta.database.repository.WiFiNetworkRepository
import com.galmeno.projecta.misc.SERVICE_FOR_APP_CLOSURE
import com.galmeno.projecta.misc.SERVICE_NAME
import com.galmeno.projecta.misc.SERVICE_RUNNING_CHECK
import com.galmeno.projecta.misc.closeApp
import com.galmeno.projecta.misc.getSessionID
import com.galmeno.projecta.misc.getUserID
import com.galmeno.projecta.misc.isActiveWiFiNetworkSharedToMe
import com.galmeno.projecta.misc.pauseAllWiFiNetworkOnDevice

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AppClosureCheckService : Service() {

    private lateinit var myContext: Context
    private lateinit var mySessionID: String
    private lateinit var myUserID: String
    private var parentJob = Job()
    /**
     * The scope defaults to the main thread, and `launch(Dispatchers.IO)` moves the database work
     * off it. Cancelling `parentJob` cancels every child launched here.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + parentJob)

    private val serviceRunningAnswer = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                SERVICE_FOR_APP_CLOSURE -> {
                    Log.d(
                        SERVICE_FOR_APP_CLOSURE,
                        "[BroadcastReceiver in Service] Answering the call to ${SERVICE_RUNNING_CHECK}"
                    )
                    val intentToSend = Intent(SERVICE_RUNNING_CHECK).apply {
                        putExtra(SERVICE_NAME, SERVICE_FOR_APP_CLOSURE)
                    }
                    // `sendBroadcastSync` runs the matching receivers before it returns, so the
                    // code that asked gets the answer straight away, during its own broadcast.
                    LocalBroadcastManager.getInstance(myContext).sendBroadcastSync(intentToSend)
                }
                else -> Log.d(
                    SERVICE_FOR_APP_CLOSURE,
                    "[BroadcastReceiver in Service] ${intent.action} not handled"
                )
            }
        }
    }

    /**
     * Returning null means clients cannot bind, so the service only runs when it is started.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        // Logs the name of the current method
        Log.d("MainFunctions", "AppClosureCheckService: ${object {}.javaClass.enclosingMethod?.name}")
        super.onCreate()
        // This is assigned before the receiver is registered, because both the receiver's reply
        // and the unregistering in `onDestroy` depend on `myContext`.
        myContext = this

        // Registering the receiver so that service running checks get an answer
        val filterServiceRunningReceiver = IntentFilter(SERVICE_FOR_APP_CLOSURE)
        LocalBroadcastManager.getInstance(myContext)
            .registerReceiver(serviceRunningAnswer, filterServiceRunningReceiver)

        Log.d(SERVICE_FOR_APP_CLOSURE, "Service for app closure has been launched (${::onCreate.name})")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId:Int): Int {
        Log.d("MainFunctions", "AppClosureCheckService: ${object {}.javaClass.enclosingMethod?.name}")
        myContext = this
        myUserID = getUserID(
            myContext
        )
        mySessionID = getSessionID(
            myContext
        )

        // The base `Service` implementation gives the default sticky restart behaviour.
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        Log.d("MainFunctions", "AppClosureCheckService: ${object {}.javaClass.enclosingMethod?.name}")
        // The receiver is removed first, so probes sent during teardown no longer get a "running"
        // answer.
        LocalBroadcastManager.getInstance(myContext).unregisterReceiver(serviceRunningAnswer)
        parentJob.cancel()
        super.onDestroy()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        Log.d("MainFunctions", "AppClosureCheckService: ${object {}.javaClass.enclosingMethod?.name}")
        super.onTaskRemoved(rootIntent)

        val context: Context = this
        // This local value hides the field and is read fresh from storage at the moment the task
        // is removed.
        val myUserID: String = getUserID(
            context
        )
        val wiFiNetworkDao = WiFiNetworkRoomDatabase
            .getDatabase(context, coroutineScope)
            .myWiFiNetworkDAO()
        val wiFiNetworkRepository = WiFiNetworkRepository(wiFiNetworkDao)
        val objectIDDao = WiFiNetworkRoomDatabase
            .getDatabase(context, coroutineScope)
            .myObjectIDDAO()
        val objectIDRepository = ObjectIDRepository(objectIDDao)

        val myWifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // Both values are read on the main thread before the coroutine starts, and the IO block
        // only uses these captured copies.
        val myIsActiveWiFiNetworkSharedToMe:Boolean = isActiveWiFiNetworkSharedToMe(context)

        coroutineScope.launch(Dispatchers.IO) {
            // Clear the stored object IDs
            objectIDRepository.deleteAll()

            // Pause all connected network
            pauseAllWiFiNetworkOnDevice(
                null,
                myContext,
                myUserID,
                wiFiNetworkRepository,
                myWifiManager,
                myIsActiveWiFiNetworkSharedToMe
            )
        }

        // Close the app
        closeApp(myContext)
        // This blocks the main thread for 2000 ms, which gives the IO coroutine that long to
        // finish. After that, `stopSelf` leads to `onDestroy`, which cancels `parentJob` and any
        // work that is still pending.
        SystemClock.sleep(2000)
        stopSelf()
    }



    companion object {
        private const val TAG = "AppClosureCheckService"
    }

}
