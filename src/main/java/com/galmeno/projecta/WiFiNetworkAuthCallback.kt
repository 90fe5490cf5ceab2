/*
 * A biometric prompt callback that asks the activity to remove the given network from its menu,
 * but only after authentication succeeds. It passes along the activity's current SSID, shared
 * network id, user id, context and both view models. Errors and failed attempts only defer to the
 * base class.
 */
package com.galmeno.projecta

import androidx.biometric.BiometricPrompt

import com.galmeno.projecta.database.entities.WiFiNetwork

class WiFiNetworkAuthCallback(
    private val activity: NetworkInformationActivity,
    private val myWiFiNetwork: WiFiNetwork
) : BiometricPrompt.AuthenticationCallback() {
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        super.onAuthenticationError(errorCode, errString)
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        super.onAuthenticationSucceeded(result)

        activity.removeWiFiNetworkFromMenu(
            activity.mySSID,
            myWiFiNetwork,
            activity.mySharedNetworkId,
            activity.myUserID,
            activity.myContext,
            activity.myWiFiNetworkViewModel,
            activity.mySharedWiFiNetworkViewModel
        )
    }

    override fun onAuthenticationFailed() {
        super.onAuthenticationFailed()
    }
}
