/*
 * Holds a file record whose seal is a sha256 digest of every field except the seal itself, so
 * updateSeal has to run again after any of those fields changes.
 */
package com.galmeno.projecta.database.entities

import android.util.Log
import com.galmeno.projecta.misc.sha256
import java.util.Arrays
import java.util.Date

data class FileOnDevice(
  var name: String = "filename",
  var path: String? = null,
  var registrationDate: Date? = null,
  var idKey: String? = null,
  var seal: String? = null
){
    // Recomputes the seal as sha256 over name, path, registrationDate and idKey
    fun updateSeal():FileOnDevice{
        // Nulls are written as the text null, e.g. [a.txt, null, null, k1].
        val data = Arrays.toString(arrayOf<Any?>(name, path, registrationDate, idKey))
        seal = sha256(data)
        val msg = "[FileOnDevice] Seal for $data: $seal"
        Log.d("updateSeal", msg + "\n[FileOnDevice] idKey: $idKey")

        return this
    }
}

/**
 * Changes each element in place and returns a new list holding the same instances.
 */
fun List<FileOnDevice>.updateSeal(): List<FileOnDevice> {
    val list = mutableListOf<FileOnDevice>()
    list.clear()
    for (item in this) {
        list.add(item.updateSeal())
    }
    return list
}
