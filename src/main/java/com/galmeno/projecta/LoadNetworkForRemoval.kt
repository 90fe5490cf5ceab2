package com.galmeno.projecta

import android.content.DialogInterface
import android.os.Build
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricPrompt

import com.galmeno.projecta.database.entities.WiFiNetwork
import com.galmeno.projecta.misc.setDefaultAnswerButtonForAlertDialog
import com.galmeno.projecta.misc.setNonDefaultAnswerButtonForAlertDialog
import com.galmeno.projecta.misc.setTitleFormatForAlertDialog

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Loads the network to remove, then asks for confirmation: biometric prompt on API 28+ where the device offers one, a plain dialog otherwise.
class LoadNetworkForRemoval(private val myWiFiNetwork: Ref.ObjectRef<WiFiNetwork?>, private val owner: NetworkInformationActivity) {
    /**
     * Loads the network, then asks for confirmation: a biometric prompt on API 28+ where the device
     * offers one, a plain dialog otherwise.
     */
    suspend fun run() {
        // The lookup runs in the calling coroutine before any UI is built, so both branches see
        // the loaded network through the shared Ref.
        myWiFiNetwork.element = owner.myWiFiNetworkViewModel.getWiFiNetworkByID(owner.myNetworkId)
        val removeNetworkBuilder = AlertDialog.Builder(owner.myContext)
        val removeNetworkTitle = owner.myContext.getString(R.string.prompt_remove_network_title)
        val removeNetworkBody = owner.myContext.getString(R.string.prompt_remove_network_body)

        // Dialogs and the biometric prompt must be created on the main thread, hence
        // Dispatchers.Main.
        owner.myWiFiNetworkViewModel.scope.launch(Dispatchers.Main) {
            // BiometricPrompt with BIOMETRIC_STRONG is used only from API 28 (P) and where the device
            // can authenticate that way; other devices get the plain confirmation dialog instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && BiometricManager.from(owner).canAuthenticate(BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS) {
                val promptInfoBuilder = BiometricPrompt.PromptInfo.Builder()
                    .setTitle(removeNetworkTitle)
                    .setSubtitle(removeNetworkBody)
                    .setAllowedAuthenticators(BIOMETRIC_STRONG)
                // A negative button text is required when device credential is not an allowed
                // authenticator; build() throws without it.
                owner.promptInfo = promptInfoBuilder
                    .setNegativeButtonText(owner.myContext.getString(R.string.prompt_cancel))
                    .build()

                // The callback gets the network loaded into the Ref, so the removal can use it after
                // authentication.
                owner.biometricPrompt = BiometricPrompt(owner, owner.executor, WiFiNetworkAuthCallback(owner, myWiFiNetwork.element!!))
                owner.biometricPrompt.authenticate(owner.promptInfo)
            } else {
                removeNetworkBuilder
                    .setTitle(removeNetworkTitle)
                    .setMessage(removeNetworkBody)
                    .setPositiveButton(owner.myContext.getString(R.string.prompt_confirm)) { _, _ ->
                        owner.removeWiFiNetworkFromMenu(
                            owner.mySSID,
                            myWiFiNetwork.element!!,
                            owner.mySharedNetworkId,
                            owner.myUserID,
                            owner.myContext,
                            owner.myWiFiNetworkViewModel,
                            owner.mySharedWiFiNetworkViewModel
                        )
                    }
                    .setNegativeButton(owner.myContext.getString(R.string.prompt_cancel)) { _, _ -> }

                // The title view and buttons exist only after show(), so styling has to follow it.
                val networkAlertDialog = removeNetworkBuilder.show()
                val networkAlertTitle = networkAlertDialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)
                // Cancel is styled as the default answer, so the removing action is not the
                // emphasised one.
                val networkAlertDefaultAnswer = networkAlertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                val networkAlertNonDefaultAnswer = networkAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE)

                setTitleFormatForAlertDialog(networkAlertTitle)
                setDefaultAnswerButtonForAlertDialog(networkAlertDefaultAnswer)
                setNonDefaultAnswerButtonForAlertDialog(networkAlertNonDefaultAnswer)
            }
        }
    }
}
