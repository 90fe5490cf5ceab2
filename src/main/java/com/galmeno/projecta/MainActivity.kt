package com.galmeno.projecta

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.galmeno.projecta.databinding.ActivityMainBinding
import com.galmeno.projecta.fragments.RC_BARCODE_CAPTURE
import com.galmeno.projecta.helper.LocaleHelper
import com.galmeno.projecta.misc.checkAndAddBarcode
import com.galmeno.projecta.misc.getSessionID
import com.galmeno.projecta.misc.getUserID
import com.galmeno.projecta.misc.logInCheck
import com.galmeno.projecta.service.AppClosureCheckService
import com.galmeno.projecta.viewmodel.WiFiNetworkViewModel

class MainActivity : AppCompatActivity() {

    // Déclaration de la variable global TAG de la classe pour le logging
    companion object {
        private const val TAG = "MainActivity"
    }

    private lateinit var binding: ActivityMainBinding

    private lateinit var myContext: Context
    private lateinit var myUserID: String
    private lateinit var mySessionID: String

    // Déclaration myWiFiNetworkViewModel de type WiFiNetworkViewModel
    lateinit var myWiFiNetworkViewModel: WiFiNetworkViewModel

    // Déclaration de l'activity myActivity
    private val myActivity: Activity = this

    // On attache l'activité à la langue qui va être utilisé
    override fun attachBaseContext(newBase: Context?) {

        // The anonymous object's enclosing method is the method being run, so this logs for
        // example "MainActivity: attachBaseContext". The ?. covers a null name.
        Log.d(
            "MainFunctions",
            "$TAG: ${object {}.javaClass.enclosingMethod?.name}"
        )

        val localeHelper = LocaleHelper()
        super.attachBaseContext(localeHelper.onAttach(newBase!!))
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        Log.d(
            "MainFunctions",
            "$TAG: ${object {}.javaClass.enclosingMethod?.name}"
        )

        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        myContext = applicationContext

        // ViewModelProvider pour binder notre variable myWiFiNetworkViewModel à notre ViewModel WiFiNetworkViewModel
        myWiFiNetworkViewModel = ViewModelProvider(this).get(WiFiNetworkViewModel::class.java)

        myUserID = getUserID(myContext)
        mySessionID = getSessionID(myContext)

        // Started from the launcher, in the foreground, so it sees the task removed when the app closes
        startService(Intent(this, AppClosureCheckService::class.java))

        // On verifie si l'utilisateur s'est deja log ou si c'est son premier passage
        logInCheck(this, HomeActivity::class.java)
    }

    override fun onResume() {

        Log.d(
            "MainFunctions",
            "$TAG: ${object {}.javaClass.enclosingMethod?.name}"
        )

        super.onResume()

        // On verifie si l'utilisateur s'est deja log ou si c'est son premier passage
        logInCheck(this, HomeActivity::class.java)
    }

    /**
     * Needed because this overrides a deprecated framework method.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(
        requestCode: Int, resultCode: Int, data: Intent?
    ) {

        super.onActivityResult(requestCode, resultCode, data)

        // Seul le code de requête RC_BARCODE_CAPTURE est transmis à checkAndAddBarcode
        when (requestCode) {
            RC_BARCODE_CAPTURE -> {

                // The values are read from the view model at the moment the result arrives, not
                // when the activity was created.
                val myRootLayoutFromHomeActivity = binding.myRootLayoutFromHomeActivity

                // data can be null, for example when the launched activity returns no intent. It
                // is passed through unchanged.
                checkAndAddBarcode(
                    data,
                    myWiFiNetworkViewModel.databaseFirebaseCloud,
                    myWiFiNetworkViewModel.myUserID,
                    myWiFiNetworkViewModel.myAlias,
                    myWiFiNetworkViewModel,
                    myWiFiNetworkViewModel.myWiFiNetworkRepository,
                    myWiFiNetworkViewModel.myUserSpecificRepository,
                    myWiFiNetworkViewModel.myWifiManager,
                    myWiFiNetworkViewModel.scope,
                    myContext,
                    myActivity,
                    myRootLayoutFromHomeActivity
                )
            }
        }
    }
}
