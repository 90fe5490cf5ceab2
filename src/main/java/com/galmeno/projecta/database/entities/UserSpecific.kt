/*
 * Room entity for per-network user settings, such as the SSID, its owner and a favorite flag.
 * updateID() derives a seal hash from the editable fields and fills idKey, which a unique index
 * requires to differ per row. Callers run it after changing fields and before saving.
 */
package com.galmeno.projecta.database.entities

import android.util.Log
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import com.galmeno.projecta.misc.sha256

@Entity(tableName = "user_specific",
        indices = [Index(value = ["id_key"],unique = true), Index(value = ["id"]), Index(value = ["id_from_server"])])
data class UserSpecific(
    @ColumnInfo(name = "ssid") var ssid: String= "ssid",
    @ColumnInfo(name = "ssid_owner") var ssidOwner: String? = null,
    @ColumnInfo(name = "favorite") var favorite: Boolean = false,
    @ColumnInfo(name = "id") var id: String? = null,
    @ColumnInfo(name = "id_from_server") var idFromServer: String? = null,
    @ColumnInfo(name = "id_key") var idKey: String? = null,
    @ColumnInfo(name = "seal") var seal: String? = null,
    @ColumnInfo(name = "network_id") var networkId: String? = null,

    @ColumnInfo(name = "synced_from_server") var syncedFromServer: Boolean = false
)
{
    /**
     * Mutates this instance in place and returns it, so calls can be chained or used in mapping.
     */
    fun updateID(): UserSpecific {
        // Only ssid, favorite and ssidOwner feed the seal. For example, "home", false and null
        // give "[home, false, null]", while id and networkId do not affect it.
        val content = arrayOf(ssid,favorite,ssidOwner).contentToString()
        seal =  sha256(content)
        Log.d("[UserSpecific]", "[UserSpecific] Seal for $content: $seal")
        // idKey is set only once and is kept on later calls. A null id hashes the text "null", so
        // rows sharing an id get the same idKey and clash on the unique index.
        if (idKey == null)
            idKey =  sha256("$id")

        return this
    }
}
