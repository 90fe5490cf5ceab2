/*
 * Deletes a Wi-Fi network record through both view models, then removes the matching saved
 * configuration from the device and closes the owning activity. Both view-model deletions run
 * before the device list is checked, so the stored records are deleted whatever the device later
 * does. The saved configuration is matched by its quoted SSID. If the system removes it, the
 * activity finishes at once; otherwise a dialog offers the Wi-Fi settings screen or postponing,
 * and either choice finishes the activity.
 */
package com.galmeno.projecta

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.provider.Settings

import androidx.appcompat.app.AlertDialog

import com.galmeno.projecta.database.entities.WiFiNetwork
import com.galmeno.projecta.misc.setDefaultAnswerButtonForAlertDialog
import com.galmeno.projecta.misc.setNonDefaultAnswerButtonForAlertDialog
import com.galmeno.projecta.misc.setTitleFormatForAlertDialog
import com.galmeno.projecta.viewmodel.SharedWiFiNetworkViewModel
import com.galmeno.projecta.viewmodel.WiFiNetworkViewModel

import android.widget.TextView

class RemoveWiFiNetworkCoroutine(
    private val myContext: Context,
    private val mySSID: String,
    private val mySharedWiFiNetworkViewModel: SharedWiFiNetworkViewModel,
    private val mySharedNetworkId: String?,
    private val myWiFiNetworkViewModel: WiFiNetworkViewModel,
    private val myWiFiNetwork: WiFiNetwork,
    private val myUserID: String,
    private val owner: NetworkInformationActivity
) {
    suspend fun run() {
        val wifiManager = myContext.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // configuredNetworks may return null; it is treated as an empty list, so the check below
        // fails and the activity simply finishes.
        val removeNetworkConfiguredList = wifiManager.configuredNetworks ?: emptyList<WifiConfiguration>()
        // WifiConfiguration.SSID stores a plain-text name inside double quotes, so an SSID of
        // Office is compared as "Office" with the quotes included.
        val removeNetworkSSIDToRemove = String.format("\"%s\"", mySSID)
        mySharedWiFiNetworkViewModel.deleteByID(mySharedNetworkId, true)

        myWiFiNetworkViewModel.delete(myWiFiNetwork, myUserID, true)

        // The any check separates the case with no saved entry, which finishes immediately, from
        // the loop, which acts only on the first matching entry.
        if(removeNetworkConfiguredList.any { it.SSID == removeNetworkSSIDToRemove }) {
            outer@ for (network in removeNetworkConfiguredList) {
                if (network.SSID == removeNetworkSSIDToRemove) {
                        // removeNetwork takes the system id of the matched configuration and
                        // returns false when the system declines to remove it.
                        val isDeleted = wifiManager.removeNetwork(network.networkId)
                        // The system may refuse removal; then the user is sent to the Wi-Fi settings
                        if(!isDeleted) {
                            val manualRemoveNetworkBuilder = AlertDialog.Builder(myContext)
                            val manualRemoveNetworkTitle = myContext.getString(R.string.prompt_remove_network_manually_title)
                            val manualRemoveNetworkBody = myContext.getString(R.string.prompt_remove_network_manually_body)

                            manualRemoveNetworkBuilder
                                .setTitle(manualRemoveNetworkTitle)
                                .setMessage(manualRemoveNetworkBody)
                                .setPositiveButton(myContext.getString(R.string.prompt_manual_deletion)) { _, _ ->
                                    val networkListIntent = Intent(Settings.ACTION_WIFI_SETTINGS)
                                    // Both dialog buttons finish the activity; this one first
                                    // opens the system Wi-Fi settings list so the user can delete
                                    // the network there.
                                    owner.startActivity(networkListIntent)
                                    owner.finish()
                                }
                                .setNegativeButton(myContext.getString(R.string.prompt_do_it_later)) { _, _ -> owner.finish() }

                            val manualRemoveNetworkAlertDialog = manualRemoveNetworkBuilder.show()

                            val manualRemoveNetworkAlertTitle = manualRemoveNetworkAlertDialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)
                            // getButton only returns the buttons after show(), which is why
                            // styling follows it; the negative "later" button gets the
                            // default-answer style.
                            val manualRemoveNetworkAlertDefaultAnswer = manualRemoveNetworkAlertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                            val manualRemoveNetworkAlertNonDefaultAnswer = manualRemoveNetworkAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE)

                            setTitleFormatForAlertDialog(manualRemoveNetworkAlertTitle)
                            setDefaultAnswerButtonForAlertDialog(manualRemoveNetworkAlertDefaultAnswer)
                            setNonDefaultAnswerButtonForAlertDialog(manualRemoveNetworkAlertNonDefaultAnswer)
                        } else {
                            owner.finish()
                        }

                    // Only the first configuration with this SSID is handled; any later duplicates
                    // stay saved and no second dialog appears.
                    break@outer
                }
            }
        } else {
            // With no saved configuration of this network there is nothing to remove, so the
            // activity closes directly.
            owner.finish()
        }
    }

}
