/*
 * Pairs a key string with an id string in a plain mutable data holder.
 */
package com.galmeno.projecta.database.entities

data class ObjectID(
    var key: String,
    var id: String
)
