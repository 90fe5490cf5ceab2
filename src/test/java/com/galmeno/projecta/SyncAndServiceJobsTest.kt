package com.galmeno.projecta

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.galmeno.projecta.TestAccounts.idle
import com.galmeno.projecta.TestAccounts.prefs
import com.galmeno.projecta.database.WiFiNetworkRoomDatabase
import com.galmeno.projecta.database.entities.ObjectID
import com.galmeno.projecta.database.entities.SharedWiFiNetwork
import com.galmeno.projecta.database.entities.UserSpecific
import com.galmeno.projecta.database.entities.WiFiNetwork
import com.galmeno.projecta.misc.encrypt
import com.galmeno.projecta.misc.flip
import com.galmeno.projecta.misc.generateID
import com.galmeno.projecta.misc.updateOrInsertOnServer
import com.galmeno.projecta.service.AppClosureCheckService
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Cloud sync and the app-closure service. */
@RunWith(RobolectricTestRunner::class)
class SyncAndServiceJobsTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val server get() = FirebaseFirestore.getInstance()

    private fun <T> room(read: (WiFiNetworkRoomDatabase) -> T): T =
        runBlocking(Dispatchers.IO) { read(WiFiNetworkRoomDatabase.getDatabase(app, GlobalScope)) }

    /** Idles the main looper until check holds for what read gives (the app writes Room on Dispatchers.IO). */
    private fun <T> awaitThat(read: () -> T, check: (T) -> Boolean): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            val value = read()
            if (check(value)) return value
            assertTrue("timed out, last: $value", System.currentTimeMillis() < deadline)
            Thread.sleep(20)
        }
    }

    /** A registered network as NetworkRegistrationActivity builds it, written to the server as its owner. */
    private fun registered(owner: String, isPrivate: Boolean) = WiFiNetwork().apply {
        ssid = "net-${System.nanoTime()}"
        val cipher = encrypt("pw-$ssid", owner)
        name = "name-$ssid"; password = cipher.data; iv = cipher.iv; salt = cipher.salt
        registered = true; registrationDate = Date(); ssidOwner = owner; secured = true; type = "WPA"
        id = generateID(owner); this.isPrivate = isPrivate
        updateOrInsertOnServer(server, owner, this)
        idle()
    }

    @Test
    fun syncBringsServerDocumentsIntoRoomAfterLogInThroughListenersAndAtAppStart() {
        val email = TestAccounts.newAddress()
        TestAccounts.signUp(email, "secret-pass")
        FirebaseAuth.getInstance().openVerificationLink(email)
        val me = server.collection("users").whereEqualTo("email", email).get().result.first().get("userid") as String
        val other = "other-${System.nanoTime()}"

        // On the server before log-in: my own network (no short link yet), another user's public
        // one, another's private one shared to me, and my favourite on that shared one.
        val own = registered(me, isPrivate = true)
        val public = registered(other, isPrivate = false)
        val shared = registered(other, isPrivate = true)
        updateOrInsertOnServer(server, SharedWiFiNetwork(toUserid = me, id = generateID(me), networkId = shared.id, registrationDate = Date()))
        updateOrInsertOnServer(server, me, UserSpecific(ssid = shared.ssid, ssidOwner = other, favorite = true, networkId = shared.id))
        idle()

        val networks = { room { it.myWiFiNetworkDAO().getAllWiFiNetworkAsList() }.associateBy { it.ssid } }
        val allIn = {
            val stored = networks()
            listOf(own, public).all { it.ssid in stored } && stored[own.ssid]!!.iAmTheOwner && !stored[public.ssid]!!.iAmTheOwner &&
                room { it.mySharedWiFiNetworkDAO().getAllSharedWiFiNetworkAsList() }.any { it.networkId == shared.id && it.toUserid == me } &&
                room { it.myUserSpecificDAO().getAllUserSpecificAsList() }.any { it.ssid == shared.ssid && it.favorite }
        }

        TestAccounts.settle()   // the start's sync as nobody, which clears my networks from Room, is over before mine
        TestAccounts.logIn(email, "secret-pass")
        awaitThat(allIn) { it }
        assertTrue(shared.ssid !in networks())

        // The log-in's sync asked generateFirebaseURL for my network's short link.
        val shortLink = awaitThat({ server.collection("saved_network").whereEqualTo("id", own.id).get().result.first().get("firebaseShortLink") }) { it != null }

        // Written on the server afterwards: the listeners bring it in.
        val later = registered(other, isPrivate = false)
        awaitThat(networks) { later.ssid in it }

        // The app's start, with an empty local cache, syncs it all again, the short link included.
        room { it.myWiFiNetworkDAO().deleteAllWiFiNetwork(); it.mySharedWiFiNetworkDAO().deleteAllSharedWiFiNetwork(); it.myUserSpecificDAO().deleteAllUserSpecific() }
        (app as OnAppLaunchActivity).onCreate()
        awaitThat(allIn) { it }
        assertEquals(shortLink, awaitThat(networks) { it[own.ssid]?.firebaseShortLink != null }[own.ssid]!!.firebaseShortLink)
    }

    @Test
    fun launcherStartsClosureServiceThatAnswersChecksAndClosesTheAppWhenTheTaskIsRemoved() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertEquals(AppClosureCheckService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        // The start's own clean-up and sync are over before the test writes Room.
        TestAccounts.settle()

        val controller = Robolectric.buildService(AppClosureCheckService::class.java).create().startCommand(0, 1)
        var answer: String? = null
        val broadcasts = LocalBroadcastManager.getInstance(app)
        broadcasts.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                answer = intent.getStringExtra("ServiceName")
            }
        }, IntentFilter("ServiceRunningCheck"))
        broadcasts.sendBroadcastSync(Intent("ServiceForAppClosure"))
        assertEquals("ServiceForAppClosure", answer)

        val owner = "owner-${System.nanoTime()}"
        room { it.myObjectIDDAO().insert(ObjectID("key-$owner", "id-$owner")) }
        // A registered network that the device has configured with its password.
        val network = registered(owner, isPrivate = true)
        room { it.myWiFiNetworkDAO().insert(network) }
        val wifi = app.getSystemService(WifiManager::class.java)
        val quoted = "\"${network.ssid}\""
        wifi.addNetwork(WifiConfiguration().apply { SSID = quoted; preSharedKey = "\"pw-${network.ssid}\"" })
        prefs().edit().putBoolean("is_app_running", true).commit()

        controller.get().onTaskRemoved(null)
        awaitThat({ room { it.myObjectIDDAO().getAllObjectID() } }) { it.isEmpty() }
        // Paused: the device now holds the flipped password.
        assertEquals("\"${flip("pw-${network.ssid}")}\"",
            awaitThat({ wifi.configuredNetworks.single { it.SSID == quoted }.preSharedKey }) { it != "\"pw-${network.ssid}\"" })
        assertEquals(false, prefs().getBoolean("is_app_running", true))
        assertTrue(shadowOf(controller.get()).isStoppedBySelf)
        // Destroyed, it answers no more.
        controller.destroy()
        answer = null
        broadcasts.sendBroadcastSync(Intent("ServiceForAppClosure"))
        assertEquals(null, answer)
    }
}
