/*
 * Stand-in for Cloud Firestore: collections of documents held in memory for the process. Documents
 * are added with generated ids, set, updated and deleted, and read through equality queries, once
 * or through snapshot listeners. An object is stored by its getters (getX and isX give the field x),
 * a Date as a Timestamp. Tasks complete at once; their listeners and the snapshot events run on the
 * main looper.
 */
package com.google.firebase.firestore

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException
import com.google.firebase.Timestamp
import java.lang.reflect.Modifier
import java.util.Date

class FirebaseFirestore private constructor() {

    // Collection name -> document id -> fields, in the order the documents came. A stored map is
    // never changed afterwards, so snapshots share it.
    private val collections = HashMap<String, LinkedHashMap<String, Map<String, Any?>>>()
    private val watches = ArrayList<Watch>()

    private class Watch(val query: Query, val listener: EventListener<QuerySnapshot>) {
        var lastResults: List<Pair<String, Map<String, Any?>>>? = null
    }

    fun collection(collectionPath: String): CollectionReference = CollectionReference(this, collectionPath)

    @Synchronized
    internal fun find(query: Query): List<Pair<String, Map<String, Any?>>> =
        collections[query.collectionPath].orEmpty().toList().filter { (_, fields) ->
            query.filters.all { (field, value) -> fields.containsKey(field) && fields[field] == value }
        }

    @Synchronized
    internal fun watch(query: Query, listener: EventListener<QuerySnapshot>) {
        val watch = Watch(query, listener)
        watches.add(watch)
        tell(watch)
    }

    /** Replaces a document's fields by change(its fields), a null meaning none, then tells the listeners. */
    @Synchronized
    internal fun write(collectionPath: String, id: String, change: (Map<String, Any?>?) -> Map<String, Any?>?) {
        val documents = collections.getOrPut(collectionPath) { LinkedHashMap() }
        val fields = change(documents[id])
        if (fields == null) documents.remove(id) else documents[id] = fields
        watches.filter { it.query.collectionPath == collectionPath }.forEach { tell(it) }
    }

    // A listener hears of its query's results when it is registered and whenever they change.
    private fun tell(watch: Watch) {
        val results = find(watch.query)
        if (results == watch.lastResults) return
        watch.lastResults = results
        Handler(Looper.getMainLooper()).post { watch.listener.onEvent(QuerySnapshot(results), null) }
    }

    companion object {
        private val instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance(): FirebaseFirestore = instance
    }
}

open class Query internal constructor(
    internal val firestore: FirebaseFirestore,
    internal val collectionPath: String,
    internal val filters: List<Pair<String, Any?>>
) {
    fun whereEqualTo(field: String, value: Any?): Query = Query(firestore, collectionPath, filters + (field to value))

    fun get(): Task<QuerySnapshot> = Tasks.forResult(QuerySnapshot(firestore.find(this)))

    fun addSnapshotListener(listener: EventListener<QuerySnapshot>) = firestore.watch(this, listener)
}

class CollectionReference internal constructor(firestore: FirebaseFirestore, collectionPath: String) :
    Query(firestore, collectionPath, emptyList()) {

    fun add(data: Any): Task<DocumentReference> {
        val document = document((1..20).map { (('a'..'z') + ('A'..'Z') + ('0'..'9')).random() }.joinToString(""))
        firestore.write(collectionPath, document.id) { fieldsOf(data) }
        return Tasks.forResult(document)
    }

    fun document(documentPath: String): DocumentReference = DocumentReference(firestore, collectionPath, documentPath)
}

class DocumentReference internal constructor(
    private val firestore: FirebaseFirestore,
    private val collectionPath: String,
    internal val id: String
) {
    fun set(data: Any): Task<Void> {
        firestore.write(collectionPath, id) { fieldsOf(data) }
        return Tasks.forResult(null)
    }

    fun update(data: Map<String, Any?>): Task<Void> {
        var found = false
        firestore.write(collectionPath, id) { fields ->
            found = fields != null
            fields?.plus(fieldsOf(data))
        }
        return if (found) Tasks.forResult(null)
        else Tasks.forException(FirebaseFirestoreException("No document $collectionPath/$id to update"))
    }

    fun update(field: String, value: Any?, vararg moreFieldsAndValues: Any?): Task<Void> =
        update(mapOf(field to value) + moreFieldsAndValues.toList().chunked(2) { it[0].toString() to it[1] })

    fun delete(): Task<Void> {
        firestore.write(collectionPath, id) { null }
        return Tasks.forResult(null)
    }
}

open class DocumentSnapshot internal constructor(val id: String, private val fields: Map<String, Any?>) {
    fun get(field: String): Any? = fields[field]
}

class QueryDocumentSnapshot internal constructor(id: String, fields: Map<String, Any?>) : DocumentSnapshot(id, fields)

class QuerySnapshot internal constructor(results: List<Pair<String, Map<String, Any?>>>) : Iterable<QueryDocumentSnapshot> {
    private val snapshots = results.map { (id, fields) -> QueryDocumentSnapshot(id, fields) }

    val documents: List<DocumentSnapshot> get() = snapshots

    fun size(): Int = snapshots.size

    override fun iterator(): Iterator<QueryDocumentSnapshot> = snapshots.iterator()
}

fun interface EventListener<T> {
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}

class FirebaseFirestoreException internal constructor(message: String) : FirebaseException(message)

// A map gives its entries, any other object the values of its getters; dates become Timestamps.
private fun fieldsOf(data: Any): Map<String, Any?> {
    val fields = if (data is Map<*, *>) data.entries.map { it.key.toString() to it.value }
    else data.javaClass.methods.filter { it.parameterCount == 0 && !Modifier.isStatic(it.modifiers) && it.declaringClass != Any::class.java }
        .mapNotNull { getter ->
            val name = when {
                getter.name.startsWith("get") -> getter.name.substring(3)
                getter.name.startsWith("is") && getter.returnType in listOf(Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType) -> getter.name.substring(2)
                else -> ""
            }
            if (name.isEmpty()) null else name.replaceFirstChar { it.lowercaseChar() } to getter.invoke(data)
        }
    return fields.associate { (name, value) -> name to if (value is Date) Timestamp(value) else value }
}
