package com.galmeno.projecta.database.entities

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * Storing registrationDate as a java.util.Date needs a Room type converter registered on the
 * database.
 */
@Entity(tableName = "user_aliases")
data class UserAlias (
    @PrimaryKey(autoGenerate = true) @NonNull var idLocal: Long = 0,

    @ColumnInfo(name = "userid") var userid: String? = null, //The unique ID of the user
    @ColumnInfo(name = "root_alias") var rootAlias: String? = null,
    @ColumnInfo(name = "alias") var alias: String? = null,
    @ColumnInfo(name = "registration_date") var registrationDate: Date? = null, //When was the user registered

    @ColumnInfo(name = "child_email_verified") var childEmailVerified: Boolean? = false,
    @ColumnInfo(name = "administrator") var administrator: Boolean? = false,

    @ColumnInfo(name = "type") var type: String? = null,
    @ColumnInfo(name = "id_key") var idKey: String? = null,

    @ColumnInfo(name = "id_from_server") var idFromServer: String? = null, //The ID corresponding when the entity is in server
    @ColumnInfo(name = "id") var id: String? = null,
    @ColumnInfo(name = "seal") var seal: String? = null,

    @ColumnInfo(name = "synced_from_server") var syncedFromServer: Boolean = false
)
