/*
 * Gives administrators a screen with one button that wipes three top-level nodes of the Firebase
 * Realtime Database. The locale is applied in attachBaseContext, before onCreate runs. onCreate
 * then inflates the view binding, hides the action bar's home controls, reads the user and session
 * IDs, and wires the button. Each click shows a Snackbar with Log callbacks, then starts one
 * asynchronous removeValue per node. Each result reports its own Snackbar, and the options menu is
 * inflated from an empty resource.
 */
package com.galmeno.projecta

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.galmeno.projecta.databinding.ActivityAdministratorBinding
import com.galmeno.projecta.helper.LocaleHelper
import com.galmeno.projecta.misc.getSessionID
import com.galmeno.projecta.misc.getUserID

class AdministratorActivity : AppCompatActivity() {

    private lateinit var binding: ActivityAdministratorBinding

    private lateinit var myContext: Context
    private lateinit var myUserID: String
    private lateinit var mySessionID: String

    lateinit var ssid: String
    val auth: FirebaseAuth = FirebaseAuth.getInstance()

    override fun attachBaseContext(newBase: Context?) {
        val localeHelper = LocaleHelper()
        // newBase!! throws if the system passes null; the context returned by
        // LocaleHelper.onAttach becomes the base, so every later resource lookup goes through it.
        super.attachBaseContext(localeHelper.onAttach(newBase!!))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAdministratorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.setTitle(R.string.title_activity_administrator)

        supportActionBar?.apply {
            // On désactive le bouton "home" dans l'actionBar
            setHomeButtonEnabled(false)
            // On masque la flèche de retour dans l'actionBar
            setDisplayHomeAsUpEnabled(false)
            // On masque le logo home dans la actionBar
            setDisplayShowHomeEnabled(false)
        }

        // Must be assigned before getUserID and getSessionID below, since both receive it.
        myContext = this

        myUserID = getUserID(myContext)
        mySessionID = getSessionID(myContext)

        // myView is the clicked button, so every Snackbar from this click attaches to it,
        // including those shown later from database callbacks.
        binding.buttonCleanAnalytics.setOnClickListener { myView ->
            Snackbar.make(
                myView, "You have clicked on $myView", Snackbar.LENGTH_LONG
            ).addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                override fun onShown(transientBottomBar: Snackbar?) {
                    super.onShown(transientBottomBar)

                    Log.d("Azerty", "OnShown")
                }

                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    super.onDismissed(transientBottomBar, event)

                    Log.d("Azerty", "onDismissed")
                }
            }).show()

            // Root reference, so child(name) addresses a top-level node by its exact key.
            val database = FirebaseDatabase.getInstance().reference
            val networks_analytics = listOf(
                "network_connection_audit",
                "wifi_coverage",
                "behavior_analytics"
            )

            // Suppression des analytics réseaux
            for (network_analytics in networks_analytics) {
                // removeValue deletes the node and all of its children; the three calls run
                // independently, so their results can arrive in any order and one failure does not
                // stop the others.
                database.child(network_analytics).removeValue()
                    .addOnSuccessListener {
                        // Each result shows a new Snackbar, which can replace one already on
                        // screen, so with three results only the last may stay visible.
                        Snackbar.make(
                            myView, "$network_analytics cleaned", Snackbar.LENGTH_LONG
                        ).show()
                    }
                    .addOnFailureListener {
                        Snackbar.make(
                            myView, "$network_analytics not cleaned", Snackbar.LENGTH_LONG
                        ).show()
                    }
            }
        }
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_empty, menu)
        // Returns the base class result; the inflated menu adds no items.
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The when has only an else branch, so every item goes to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        return when (item.itemId) {
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {

    }
}
