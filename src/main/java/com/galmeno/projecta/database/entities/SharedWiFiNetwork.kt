/*
 * Models a Wi-Fi network shared with a user, sealed by a sha256 digest of id, networkId and
 * toUserid only, so registrationDate, idFromServer and syncedFromServer leave the seal unchanged.
 * The converter below builds an instance from SharedWiFiNetworkInformation without computing the
 * seal, so updateSeal is needed afterwards to fill the seal and a missing idKey.
 */
package com.galmeno.projecta.database.entities

import android.util.Log
import com.galmeno.projecta.misc.SharedWiFiNetworkInformation
import com.galmeno.projecta.misc.sha256
import java.util.Arrays
import java.util.Date

data class SharedWiFiNetwork(
  var toUserid: String = "toUserid",
  var id: String = "id",
  var networkId: String = "networkId",
  var registrationDate: Date? = null,
  var idFromServer: String? = null ,
  var idKey: String? = null, // sha256(id)
  var seal: String? = null,
  var syncedFromServer: Boolean = false
) {
  fun updateSeal(): SharedWiFiNetwork {
    val data = Arrays.toString(arrayOf(id, networkId, toUserid))
    seal = sha256(data)

    val msg = "[SharedWiFiNetwork] Seal for $data: $seal"
    var idKeyMsg = ""

    // idKey is derived only when absent, so an idKey copied from the source information is kept
    // even if it no longer matches sha256(id).
    if (idKey == null) {
      idKey = sha256(id)

      idKeyMsg = "\n[SharedWiFiNetwork] idKey for $id: $idKey"
    }

    Log.d("updateSeal", msg + idKeyMsg)

    return this
  }
}

fun List<SharedWiFiNetwork>.updateSeal(): List<SharedWiFiNetwork> {
  val list = mutableListOf<SharedWiFiNetwork>()
  list.clear()
  for (item in this) {
    list.add(item.updateSeal())
  }
  return list
}


/**
 * A null toUserid throws here, while a null id or networkId leaves the placeholder default in
 * place.
 */
fun fromSharedWiFiNetworkInformation2SharedWiFiNetwork(mySharedWiFiNetworkInformation: SharedWiFiNetworkInformation): SharedWiFiNetwork {
  var mySharedWiFiNetwork = SharedWiFiNetwork()
  mySharedWiFiNetwork.toUserid = mySharedWiFiNetworkInformation.toUserid!!
  mySharedWiFiNetwork.registrationDate = mySharedWiFiNetworkInformation.registrationDate
  mySharedWiFiNetwork.idKey = mySharedWiFiNetworkInformation.idKey
  if (mySharedWiFiNetworkInformation.id != null) {
    mySharedWiFiNetwork.id = (mySharedWiFiNetworkInformation.id)!!
  }
  if (mySharedWiFiNetworkInformation.networkId != null) {
    mySharedWiFiNetwork.networkId = (mySharedWiFiNetworkInformation.networkId)!!
  }
  return mySharedWiFiNetwork
}
