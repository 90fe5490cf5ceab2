/*
 * Stand-in for the Firebase Realtime Database: one tree of values held in memory for the process,
 * its nodes named by paths of '/'-separated keys.
 */
package com.google.firebase.database

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseDatabase private constructor() {

    // The tree hangs under the key "" so that the root is a node like any other.
    internal val tree = HashMap<String, Any?>()

    val reference: DatabaseReference
        get() = DatabaseReference(this, listOf(""))

    companion object {
        private val instance = FirebaseDatabase()

        @JvmStatic
        fun getInstance(): FirebaseDatabase = instance
    }
}

class DatabaseReference internal constructor(private val database: FirebaseDatabase, private val keys: List<String>) {

    fun child(pathString: String): DatabaseReference =
        DatabaseReference(database, keys + pathString.split('/').filter { it.isNotEmpty() })

    /** Writes the value (maps as nodes) at this node, making the nodes above it; null removes it. */
    @Suppress("UNCHECKED_CAST")
    fun setValue(value: Any?): Task<Void> {
        synchronized(database.tree) {
            var node = database.tree
            for (key in keys.dropLast(1))
                node = node[key] as? HashMap<String, Any?> ?: HashMap<String, Any?>().also { node[key] = it }
            if (value == null) node.remove(keys.last()) else node[keys.last()] = toNode(value)
        }
        return Tasks.forResult(null)
    }

    fun removeValue(): Task<Void> = setValue(null)

    /** The value at this node, a map for a node with children, null when there is none. */
    fun get(): Task<Any?> = synchronized(database.tree) {
        Tasks.forResult(keys.fold(database.tree as Any?) { node, key -> (node as? Map<*, *>)?.get(key) })
    }

    private fun toNode(value: Any?): Any? =
        if (value is Map<*, *>) value.entries.associateTo(HashMap<String, Any?>()) { it.key.toString() to toNode(it.value) }
        else value
}
