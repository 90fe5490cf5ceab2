/*
 * Sets up process-wide state each time the app process starts. Before onCreate, attachBaseContext
 * wraps the base context through LocaleHelper with "en". onCreate then records a new session ID
 * and the Nearby service ID, builds repositories over the Room database, and makes sure the
 * storage folder exists. Off the main thread, it clears the object-ID and file records and the
 * stored files, then syncs from the server. It finally starts a background Wi-Fi scan and, on API
 * 31 and above, reads the app's link-verification state. All coroutines run in one scope built on
 * parentJob.
 */
package com.galmeno.projecta

import android.app.Application
import android.content.Context
import android.content.pm.verify.domain.DomainVerificationManager
import android.content.pm.verify.domain.DomainVerificationUserState
import android.os.Build
import android.util.Log
import androidx.work.Configuration
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.galmeno.projecta.database.WiFiNetworkRoomDatabase
import com.galmeno.projecta.database.repository.FileOnDeviceRepository
import com.galmeno.projecta.database.repository.ObjectIDRepository
import com.galmeno.projecta.database.repository.SharedWiFiNetworkRepository
import com.galmeno.projecta.database.repository.UserSpecificRepository
import com.galmeno.projecta.database.repository.WiFiNetworkRepository
import com.galmeno.projecta.helper.LocaleHelper
import com.galmeno.projecta.misc.generateRandomString
import com.galmeno.projecta.misc.getStorageFolderPath
import com.galmeno.projecta.misc.getUserID
import com.galmeno.projecta.misc.launchWiFiScanInTheBackground
import com.galmeno.projecta.misc.resetBestWiFiToConnectToRequestID
import com.galmeno.projecta.misc.setServiceIDForNearbyMessages
import com.galmeno.projecta.misc.setSessionID
import com.galmeno.projecta.misc.setStorageFolderPath
import com.galmeno.projecta.misc.syncAllFromServer
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OnAppLaunchActivity : Application(), Configuration.Provider {

    private lateinit var auth: FirebaseAuth
    /**
     * Parent of every coroutine launched through scope, so cancelling it cancels all of them at
     * once.
     */
    private var parentJob: CompletableJob = Job()
    /**
     * Property initializers run in declaration order, so parentJob already exists when this
     * context is built. The default dispatcher is Main, and blocking work must switch to IO
     * explicitly.
     */
    val scope = CoroutineScope(this.getCoroutineContext())

    companion object {
        private const val TAG = "OnAppLaunchActivity"
    }

    private fun getCoroutineContext(): CoroutineContext {
        return parentJob + Dispatchers.Main
    }
    override fun onCreate() {
        super.onCreate()
        Log.d(TAG, "OnAppLaunchActivity launched")

        auth = FirebaseAuth.getInstance()
        val currentContext = this
        val userID = getUserID(currentContext)

        val firestoreDatabase = FirebaseFirestore.getInstance()
        // A fresh 16-character value is made on every process start, so each launch gets a
        // distinct session.
        val sessionID = generateRandomString(16)

        setServiceIDForNearbyMessages(currentContext, "${applicationContext.packageName}.SERVICE_ID")
        setSessionID(currentContext, sessionID)

        val sharedWiFiNetworkDao = WiFiNetworkRoomDatabase.getDatabase(currentContext, scope).mySharedWiFiNetworkDAO()
        val mySharedWiFiNetworkRepository = SharedWiFiNetworkRepository(sharedWiFiNetworkDao)

        val wifiNetworkDao = WiFiNetworkRoomDatabase.getDatabase(currentContext, scope).myWiFiNetworkDAO()
        val myWiFiNetworkRepository = WiFiNetworkRepository(wifiNetworkDao)

        val userSpecificDao = WiFiNetworkRoomDatabase.getDatabase(currentContext, scope).myUserSpecificDAO()
        val myUserSpecificRepository = UserSpecificRepository(userSpecificDao, userID)

        val objectIDDao = WiFiNetworkRoomDatabase.getDatabase(currentContext, scope).myObjectIDDAO()
        val myObjectIDRepository = ObjectIDRepository(objectIDDao)

        val fileOnDeviceDao = WiFiNetworkRoomDatabase.getDatabase(currentContext, scope).myFileOnDeviceDAO()
        val myFileOnDeviceRepository = FileOnDeviceRepository(fileOnDeviceDao)

        // These calls run before getStorageFolderPath below, and that order must be kept when the
        // lines are moved.
        resetBestWiFiToConnectToRequestID(currentContext)
        setStorageFolderPath(currentContext)

        val storageLocation = getStorageFolderPath(currentContext)
        val storageDirectory = File(storageLocation)

        // mkdirs also creates any missing parent folders. Its boolean result is not checked.
        if (!storageDirectory.exists()) {
            storageDirectory.mkdirs()
        }

        // The launch returns at once, so onCreate does not wait for the cleanup or the sync.
        // Inside the block, the order matters: the records and files are cleared first, and only
        // then is the server sync started.
        scope.launch(Dispatchers.IO) {
            withContext(Dispatchers.IO) {
                myObjectIDRepository.deleteAll()
                myFileOnDeviceRepository.deleteAll()

                // listFiles gives null when the folder is missing or can't be read, and the safe
                // call then skips the loop. Only the folder's direct entries are visited.
                storageDirectory.listFiles()?.forEach {
                    Log.d(TAG, "Deleting file " + it.name)
                    it.delete()
                }
                syncAllFromServer(currentContext, firestoreDatabase, userID, myWiFiNetworkRepository, mySharedWiFiNetworkRepository, myUserSpecificRepository, scope)
            }
        }

        // This runs just after the IO job is started, not after it finishes, so the scan can
        // overlap the cleanup and the sync.
        launchWiFiScanInTheBackground(currentContext)

        // Get a DomainVerificationUserState for the current user.
        val currentDomainVerificationUserState = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            // DomainVerificationManager exists only on API 31 (S) and above; below that, or where
            // the system publishes no such service, the state is null and the filters are skipped.
            this.getSystemService(DomainVerificationManager::class.java)
                ?.getDomainVerificationUserState(this.packageName)
        else null

        // Domains the app has been verified for.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            currentDomainVerificationUserState?.hostToStateMap?.filterValues {
                it == DomainVerificationUserState.DOMAIN_STATE_VERIFIED
            }

        // Domains the user has selected for the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            currentDomainVerificationUserState?.hostToStateMap?.filterValues {
                it == DomainVerificationUserState.DOMAIN_STATE_SELECTED
            }

        // Domains that are neither verified nor selected.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            currentDomainVerificationUserState?.hostToStateMap?.filterValues {
                it == DomainVerificationUserState.DOMAIN_STATE_NONE
            }

        // Marks the end of the synchronous setup only; the IO job may still be running at this
        // point.
        Log.d(TAG, "OnAppLaunchActivity complete")
    }

    /**
     * WorkManager's default configuration, from which it initializes itself on first use where its
     * startup provider has not run.
     */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    /**
     * The framework calls this before onCreate, so the context wrapped for "en" is already in
     * place for every resource and context use in onCreate.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(
            LocaleHelper().onAttach(
                base,
                "en"
            )
        )
    }
}
