package com.galmeno.projecta.misc

import android.app.Activity
import android.content.Context
import android.net.wifi.WifiManager
import android.util.Log
import android.view.View
import com.google.android.gms.tasks.Task
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctionsException
import com.google.firebase.functions.ktx.functions
import com.google.firebase.ktx.Firebase
import com.galmeno.projecta.R
import com.galmeno.projecta.database.entities.SharedWiFiNetwork
import com.galmeno.projecta.database.entities.UserAlias
import com.galmeno.projecta.database.entities.UserSpecific
import com.galmeno.projecta.database.entities.WiFiNetwork
import com.galmeno.projecta.database.entities.fromDocument2UserSpecific
import com.galmeno.projecta.database.entities.fromDocument2WiFiNetwork
import com.galmeno.projecta.database.entities.fromSharedWiFiNetworkInformation2SharedWiFiNetwork
import com.galmeno.projecta.database.repository.SharedWiFiNetworkRepository
import com.galmeno.projecta.database.repository.UserSpecificRepository
import com.galmeno.projecta.database.repository.WiFiNetworkRepository
import com.galmeno.projecta.viewmodel.WiFiNetworkViewModel
import java.util.Calendar
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch


/**
 * Function for syncing from server the shared WiFi networks whose toUserid
 * is matching the passed userid.
 **/
fun syncSharedWiFiNetworkFromServer(
    thisContext: Context,
    db: FirebaseFirestore, myUserID: String,
    mySharedWiFiNetworkRepository: SharedWiFiNetworkRepository,
    myScope: CoroutineScope,
    addListener:Boolean
) {
    val docRef = db.collection("shared_network")
        .whereEqualTo("toUserid", myUserID)

    val docRefTask=docRef.get()

    docRefTask.addOnSuccessListener { result ->
        val mySharedWiFiNetworkList =  mutableListOf<SharedWiFiNetwork>()
        mySharedWiFiNetworkList.clear()

        for (document in result) {
            val tmpSharedWiFiNetworkInformation = fromDocument2SharedWiFiNetworkInformation(document)
            val mySharedWiFiNetwork = fromSharedWiFiNetworkInformation2SharedWiFiNetwork(tmpSharedWiFiNetworkInformation)

            // Keeping the document id lets later updates of this row set that document directly.
            mySharedWiFiNetwork.syncedFromServer = true
            mySharedWiFiNetwork.idFromServer = document.id

            mySharedWiFiNetworkList.add(mySharedWiFiNetwork)

        }

        // Firebase success listeners run on the main thread, so the database write is moved to the
        // IO dispatcher. The list is complete before the coroutine starts.
        myScope.launch(Dispatchers.IO) {
            saveSharedWiFiNetworkFromServer(mySharedWiFiNetworkRepository, mySharedWiFiNetworkList)
        }
    }

    if (addListener)
        // A Firestore snapshot listener fires once straight away with the current results and
        // again on every change, so with addListener true the first sync runs twice. Each event
        // reruns the whole query instead of reading the snapshot, and passes false so that no
        // extra listener is added per event.
        docRef.addSnapshotListener { snapshot, e ->
            if (e != null) {
                Log.w("syncSharedWiFiNetworkToMeFromServerCore", "Listen failed.", e)
                return@addSnapshotListener
            }

            if (snapshot != null) {
                syncSharedWiFiNetworkFromServer(
                    thisContext,
                    db,
                    myUserID,
                    mySharedWiFiNetworkRepository,
                    myScope,
                    false
                )
            }
        }

}


/**
 * Writes a shared network to the server. A row that has never been synced is first checked against
 * existing records so that no duplicate is added.
 */
fun updateOrInsertOnServer(databaseFirebaseCloud: FirebaseFirestore, mySharedWiFiNetwork: SharedWiFiNetwork){
    Log.d("updateOrInsertOnServer","Entering function")
    val mySharedWiFiNetworkInformation = fromSharedWiFiNetwork2SharedWiFiNetworkInformation(mySharedWiFiNetwork)

    val myDocReferenceId = mySharedWiFiNetwork.idFromServer
    if (myDocReferenceId == null) { //we have to check for other similar element on server to be sure to do not insert doubles
        // On the server a shared network is identified by networkId, fromUserid and toAlias
        // together.
        val tmpQuery = databaseFirebaseCloud.collection("shared_network")
            .whereEqualTo("networkId", mySharedWiFiNetworkInformation.networkId)
            .whereEqualTo("fromUserid",mySharedWiFiNetworkInformation.fromUserid)
            .whereEqualTo("toAlias", mySharedWiFiNetworkInformation.toAlias)

        tmpQuery.get().addOnSuccessListener { result ->
            if (result.size() == 0) { //we have the row in local dbms that is not present on server, we have to add it to the server
                val tmpTask = databaseFirebaseCloud.collection("shared_network").add(mySharedWiFiNetworkInformation)
                tmpTask.addOnSuccessListener { documentReference ->
                    SharedNetworkAddedOnServerCallback.invoke(documentReference)
                }
                    .addOnFailureListener { }
            } else { //the row is already present on the server: the first document is kept and updated, the duplicates are deleted
                // The document kept is whichever the query returns first. Every other document
                // with the same networkId, fromUserid and toAlias is deleted.
                for ((index,doc) in result.withIndex()) {
                    if (index == 0) { //take the first occurence and update it on the remote dbms
                        mySharedWiFiNetwork.idFromServer = doc.id
                        // idFromServer is now set, so this recursive call takes the set branch and
                        // cannot recurse again. The caller's object keeps the server id it was
                        // given here.
                        updateOrInsertOnServer(databaseFirebaseCloud,mySharedWiFiNetwork)
                    } else {
                        val tmpTask = databaseFirebaseCloud.collection("shared_network").document(doc.id).delete()
                        tmpTask
                            .addOnSuccessListener { documentReference ->
                                SharedNetworkDuplicateDeletedOnServerCallback.invoke(documentReference)
                            }
                            .addOnFailureListener { }
                    }
                }
            }
        }
    } else { //the element has an id relative to the id in the remote dbms so it is possible to simply make a set operation on it
        // set replaces the whole document with the current local fields, so fields missing locally
        // are dropped on the server.
        val tmpTask = databaseFirebaseCloud.collection("shared_network").document(myDocReferenceId).set(mySharedWiFiNetworkInformation)
        tmpTask
            .addOnSuccessListener { documentReference ->
                SharedNetworkSetOnServerCallback.invoke(documentReference)
            }
            .addOnFailureListener { }
    }
}

fun deleteOnServer(databaseFirebaseCloud: FirebaseFirestore, mySharedWiFiNetwork:SharedWiFiNetwork){
    // This filters on the stored "id" field, not the document id, so every shared record carrying
    // this id is deleted.
    databaseFirebaseCloud.collection("shared_network")
        .whereEqualTo("id", mySharedWiFiNetwork.id)
        .get()
        .addOnSuccessListener { result ->

                for (doc in result) {
                    val tmpTask = databaseFirebaseCloud.collection("shared_network").document(doc.id).delete()
                    tmpTask
                        .addOnSuccessListener { documentReference ->
                            DeleteOnServerVoidCallback.invoke(documentReference)
                        }
                        .addOnFailureListener { }
                }

        }
}

/**
 * Writes a user-specific row to the server, deduplicating by networkId and userid when the row has
 * no server id yet.
 */
fun updateOrInsertOnServer(databaseFirebaseCloud: FirebaseFirestore, myUserID:String, myUserSpecific:UserSpecific){
    Log.d("updateOrInsertOnServer","Entering function")
    val myUserSpecificInformation = fromUserSpecific2UserSpecificInformation(myUserSpecific)
    // The caller's user id replaces any userid the entity carried, so both the duplicate check and
    // the stored document use it.
    myUserSpecificInformation.userid = myUserID

    val myDocReferenceId = myUserSpecific.idFromServer
    if (myDocReferenceId == null) { //we have to check for other similar element on server to be sure to do not insert doubles

        // networkId plus userid identify a user-specific row on the server.
        val tmpQuery = databaseFirebaseCloud.collection("user_specific")
            .whereEqualTo("networkId", myUserSpecificInformation.networkId)
            .whereEqualTo("userid",myUserSpecificInformation.userid)

        tmpQuery
            .get()
            .addOnSuccessListener { result ->
                if (result.size() == 0) { //we have the row in local dbms that is not present on server, we have to add it to the server
                    val tmpTask = databaseFirebaseCloud.collection("user_specific").add(myUserSpecificInformation)
                    tmpTask
                        .addOnSuccessListener { documentReference ->
                            UserSpecificAddedOnServerCallback.invoke(documentReference)
                        }
                        .addOnFailureListener { }

                } else { //the row is already present on the server: the first document is kept and updated, the duplicates are deleted
                    for ((index, doc) in result.withIndex()) {
                        if (index == 0) { //take the first occurence and be sure to reset into a correct state the remote dbms
                            myUserSpecific.idFromServer = doc.id
                            // idFromServer is now set, so this call goes straight to the set
                            // branch. The caller's object keeps that id.
                            updateOrInsertOnServer(databaseFirebaseCloud,myUserID,myUserSpecific)
                        } else {
                            val tmpTask = databaseFirebaseCloud.collection("user_specific").document(doc.id).delete()
                            tmpTask
                                .addOnSuccessListener { documentReference ->
                                    UserSpecificDuplicateDeletedOnServerCallback.invoke(documentReference)
                                }
                                .addOnFailureListener { }
                        }
                    }
                }
            }
    } else { //the element has an id relative to the id in the remote dbms so it is possible to simply make a set operation on it
        val tmpTask = databaseFirebaseCloud.collection("user_specific").document(myDocReferenceId).set(myUserSpecificInformation)
        tmpTask
            .addOnSuccessListener { documentReference ->
                UserSpecificSetOnServerCallback.invoke(documentReference)
            }
            .addOnFailureListener { }
    }
}


/**
 * Function that delete on server the WiFiNetwork from the server dbms
 */
fun deleteOnServer(databaseFirebaseCloud: FirebaseFirestore, myUserID:String, myWiFiNetwork: WiFiNetwork){
    Log.d("deleteOnServer","Entering function")

    // Only the owner removes the server copy. For any other user this function does nothing.
    if (myWiFiNetwork.ssidOwner == myUserID) {
        // This filters on the stored "id" field, not the document id, so every document carrying
        // this id is deleted.
        databaseFirebaseCloud.collection("saved_network")
            .whereEqualTo("id", myWiFiNetwork.id)
            .get()
            .addOnSuccessListener { result ->

                for (doc in result) {
                    val tmpTask = databaseFirebaseCloud.collection("saved_network").document(doc.id).delete()
                    tmpTask
                        .addOnSuccessListener { documentReference ->
                            DeleteOnServerVoidCallback.invoke(documentReference)
                        }
                        .addOnFailureListener { }
                }

            }
    }
}


/**
 * Function for adding or updating on the server a WiFi network where the SSID owner
 * of the WiFi network is the same of the userid.
 */
fun updateOrInsertOnServer(databaseFirebaseCloud: FirebaseFirestore, myUserID:String, myWiFiNetwork: WiFiNetwork){

    Log.d("updateOrInsertOnServer","Entering function")

    val myWiFiNetworkInformation = fromWiFiNetwork2WiFiNetworkInformation(myWiFiNetwork)

    val myDocReferenceId = myWiFiNetwork.idFromServer
    // Networks owned by another user are never written, so for them the whole call does nothing.
    if (myWiFiNetworkInformation.ssidOwner == myUserID) {
        if (myDocReferenceId == null) { //we have to check for other similar element on server to be sure to do not insert doubles
            // ssidOwner plus ssid identify a saved network, so two local networks with the same
            // SSID from one owner end up as a single server document.
            databaseFirebaseCloud.collection("saved_network")
                .whereEqualTo("ssidOwner", myWiFiNetworkInformation.ssidOwner)
                .whereEqualTo("ssid",myWiFiNetworkInformation.ssid)
                .get()
                .addOnSuccessListener { result ->
                    if (result.size() == 0) { //we have the row in local dbms that is not present on server, we have to add it to the server
                        val tmpTask = databaseFirebaseCloud.collection("saved_network").add(myWiFiNetworkInformation)
                        tmpTask
                            .addOnSuccessListener { documentReference ->
                                WiFiNetworkAddedOnServerCallback.invoke(documentReference)
                            }
                            .addOnFailureListener { }
                    } else { //the row is already present on the server: the first document is kept and updated, the duplicates are deleted
                        for ((index,doc) in result.withIndex()) {
                            if (index == 0) { //take the first occurence and be sure to reset into a correct state the remote dbms
                                myWiFiNetwork.idFromServer = doc.id
                                // idFromServer is now set, so this call goes straight to the set
                                // branch. The caller's object keeps that id.
                                updateOrInsertOnServer(databaseFirebaseCloud,myUserID, myWiFiNetwork)
                            } else {
                                val tmpTask = databaseFirebaseCloud.collection("saved_network").document(doc.id).delete()
                                tmpTask
                                    .addOnSuccessListener { documentReference ->
                                        WiFiNetworkDuplicateDeletedOnServerCallback.invoke(documentReference)
                                    }
                                    .addOnFailureListener { }
                            }
                        }
                    }
                }
        } else { //the element has an id relative to the id in the remote dbms so it is possible to simply make a set operation on it
            // set replaces the whole document with the local fields. The outcome is only logged.
            val tmpTask = databaseFirebaseCloud.collection("saved_network").document(myDocReferenceId).set(myWiFiNetworkInformation)
            tmpTask
                .addOnSuccessListener {
                    Log.d("updateOrInsertOnServer", "document update: SUCCESS")
                }
                .addOnFailureListener { e ->
                    Log.d("updateOrInsertOnServer", "document update: FAIL")
                }
        }
    }
}


/**
 * Looks up on the Firebase server the network that has the given short link and adds it as a shared network.
 */
fun addSharedWiFiNetworkFromFirebaseLink(
    databaseFirebaseCloud: FirebaseFirestore,
    myUserID: String,
    myAlias:String,
    myWiFiNetworkViewModel: WiFiNetworkViewModel,
    myWiFiNetworkRepository: WiFiNetworkRepository,
    myUserSpecificRepository: UserSpecificRepository,
    myWifiManager: WifiManager,
    myFirebaseShortLink: String,
    myContext: Context,
    myActivity: Activity,
    myScope:CoroutineScope,
    myView: View?,
    myCloseActivityUponCompletion: Boolean
) {

    // Short links are looked up among the saved networks, not among shared records.
    val docRef = databaseFirebaseCloud.collection("saved_network").whereEqualTo("firebaseShortLink", myFirebaseShortLink)

    docRef
        .get()
        .addOnSuccessListener { result ->
            val myTag = "addSharedWiFiNetworkFromFirebaseLink"
            if (result.size() == 0) {
                Log.d(myTag, "No such document")
                val myErrorMessage = myContext.getString(R.string.text_message_invalid_link)
                // Without a view, an invalid link is only logged and the user sees no message.
                val mySnackBar = myView?.let {
                    Snackbar.make(
                        it,
                        myErrorMessage,
                        Snackbar.LENGTH_LONG
                    ).addCallback(SnackbarLoggingCallback())
                }

                mySnackBar?.show()
            } else {
                // If several saved networks share this short link, only the first one returned is
                // added.
                val tmpReadWiFiNetworkInformation = fromDocument2WiFiNetwork(myDocument = result.documents[0])
                // The shared network is added off the main thread.
                myScope.launch(Dispatchers.IO) {
                    addSharedWiFiNetworkIfNew(tmpReadWiFiNetworkInformation, myWiFiNetworkRepository,databaseFirebaseCloud,myCloseActivityUponCompletion,myContext,myView,myUserID)
                }
            }
        }
}


/**
 * Function for syncing from server the WiFi networks owned by the given SSID owner.
 * A Firebase short link is requested for the networks that do not have one yet.
 */
fun syncWiFiNetworkFromServer(
    thisContext: Context,
    db: FirebaseFirestore,
    mySSIDOwner: String,
    myWiFiNetworkRepository: WiFiNetworkRepository,
    myUserSpecificRepository: UserSpecificRepository,
    myScope: CoroutineScope,
    addListener: Boolean
) {
    val docRef = db.collection("saved_network")
        .whereEqualTo("ssidOwner", mySSIDOwner)

    val docRefTask=docRef.get()

    docRefTask.addOnSuccessListener { result ->
        val myTag = "syncWiFiNetworkFromServer"

        val myWiFiNetworkList =  mutableListOf<WiFiNetwork>()
        val myUserSpecificList =  mutableListOf<UserSpecific>()
        myWiFiNetworkList.clear()
        myUserSpecificList.clear()

        for (document in result) {
            val newMyWiFiNetwork = fromDocument2WiFiNetwork(myDocument = document)
            // The query selects by ssidOwner, so every result belongs to this owner.
            newMyWiFiNetwork.iAmTheOwner = true

            // The generated link is only logged, and this pass saves the network without it. The
            // cloud function is called for every document that lacks a link, registered or not,
            // and again on each listener rerun while the link is still empty.
            if (newMyWiFiNetwork.firebaseShortLink.isNullOrEmpty()) {
                val myShortUrlBasicTaskResult = callCloudFunction(
                    "generateFirebaseURL",
                    hashMapOf(
                        "ssid" to newMyWiFiNetwork.ssid,
                        "ssidOwner" to mySSIDOwner,
                        "push" to true
                    )
                )
                myShortUrlBasicTaskResult.addOnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        val e = task.exception
                        if (e is FirebaseFunctionsException) {
                            val code = e.code
                            val details = e.details
                            Log.d(myTag, "generateFirebaseURL" + ":onFailure. " + code + " | " + details, e)
                        }
                        Log.d(myTag, "generateFirebaseURL" + ":onFailure", e);
                    } else {
                        Log.d(myTag, "generateFirebaseURL" + ":onSuccess:" + task.result);
                    }
                }
            }


            // Each network gets a fresh local row that is not yet on the server. Because
            // idFromServer is null, a later updateOrInsertOnServer searches for duplicates before
            // adding it.
            val newUserSpecific = UserSpecific()
            newUserSpecific.ssid = newMyWiFiNetwork.ssid
            newUserSpecific.ssidOwner = newMyWiFiNetwork.ssidOwner
            newUserSpecific.syncedFromServer = false
            newUserSpecific.id = generateID(mySSIDOwner)
            newUserSpecific.idFromServer = null
            newUserSpecific.networkId = newMyWiFiNetwork.id

            // An unregistered network is skipped together with its user-specific row. Both lists
            // stay the same length and pair up by index.
            if (newMyWiFiNetwork.registered) {
                myUserSpecificList.add(newUserSpecific)
                myWiFiNetworkList.add(newMyWiFiNetwork)
            }
        }

        // The repository writes run off the main thread, after both lists have been built.
        myScope.launch(Dispatchers.IO) {
            saveMyWiFiNetworkFromServer(myUserSpecificRepository, myUserSpecificList,myWiFiNetworkRepository,myWiFiNetworkList)
        }

    }.addOnFailureListener { }

    if (addListener)
        // Same pattern as the shared-network sync: every snapshot event reruns the full query
        // once, without adding another listener.
        docRef.addSnapshotListener { snapshot, e ->
            if (e != null) {
                Log.w("syncWiFiNetworkFromServer", "Listen failed.", e)
                return@addSnapshotListener
            }

            if (snapshot != null) {
                syncWiFiNetworkFromServer(
                    thisContext,
                    db,
                    mySSIDOwner,
                    myWiFiNetworkRepository,
                    myUserSpecificRepository,
                    myScope,
                    false
                )
            }
        }

}


fun syncSharedWiFiNetworkByIDFromServer(
    thisContext: Context,
    db: FirebaseFirestore,
    myNetworkID: String,
    myWiFiNetworkRepository: WiFiNetworkRepository,
    myUserSpecificRepository: UserSpecificRepository,
    myScope: CoroutineScope,
    mySharedWiFiNetworkID: String?,
    addListener: Boolean
) {
    val docRef = db.collection("saved_network")
        .whereEqualTo("id", myNetworkID)

    docRef.get().addOnSuccessListener { result ->

        val myWiFiNetworkList =  mutableListOf<WiFiNetwork>()
        val myUserSpecificList =  mutableListOf<UserSpecific>()
        myWiFiNetworkList.clear()
        myUserSpecificList.clear()

        for (document in result) {
            val newMyWiFiNetwork = fromDocument2WiFiNetwork(myDocument = document)
            // The network is marked as shared to this user and tied to the share record id, which
            // may be null.
            newMyWiFiNetwork.sharedToMe = true
            newMyWiFiNetwork.shareId = mySharedWiFiNetworkID

            val newUserSpecific = UserSpecific()
            newUserSpecific.ssid = newMyWiFiNetwork.ssid
            newUserSpecific.ssidOwner = newMyWiFiNetwork.ssidOwner
            newUserSpecific.syncedFromServer = false
            newUserSpecific.id = generateID(null)
            newUserSpecific.idFromServer = null
            newUserSpecific.networkId = newMyWiFiNetwork.id

            if (newMyWiFiNetwork.registered) {
                myUserSpecificList.add(newUserSpecific)
                myWiFiNetworkList.add(newMyWiFiNetwork)
            }
        }

        myScope.launch(Dispatchers.IO) {
            saveSharedWiFiNetworkByIdFromServer(myUserSpecificRepository, myUserSpecificList,myWiFiNetworkRepository,myWiFiNetworkList)
        }

    }.addOnFailureListener { }

    if (addListener)
        // Same pattern: every snapshot event reruns the query by network id, without adding
        // another listener.
        docRef.addSnapshotListener { snapshot, e ->
            if (e != null) {
                Log.w("syncSharedWiFiNetworkByIDFromServer", "Listen failed.", e)
                return@addSnapshotListener
            }

            if (snapshot != null) {
                syncSharedWiFiNetworkByIDFromServer(
                    thisContext,
                    db,
                    myNetworkID,
                    myWiFiNetworkRepository,
                    myUserSpecificRepository,
                    myScope,
                    mySharedWiFiNetworkID,
                    false
                )
            }
        }

}



/**
 * Function for syncing from server public WiFi network. Network that are not owned from the user.
 */
fun syncPublicWiFiNetworkFromServer(
    thisContext: Context,
    db: FirebaseFirestore,
    mySSIDOwner: String,
    myWiFiNetworkRepository: WiFiNetworkRepository,
    myUserSpecificRepository: UserSpecificRepository,
    myScope: CoroutineScope,
    addListener:Boolean
) {
    val docRef = db.collection("saved_network")
        .whereEqualTo("private", false)

    docRef.get().addOnSuccessListener { result ->
        val myTag = "syncPublicWiFiNetworkFromServer"
        Log.d(myTag, "Success.")

        val myWiFiNetworkList =  mutableListOf<WiFiNetwork>()
        val myUserSpecificList =  mutableListOf<UserSpecific>()
        myWiFiNetworkList.clear()
        myUserSpecificList.clear()

        for (document in result) {
            val newMyWiFiNetwork = fromDocument2WiFiNetwork(myDocument = document)
            // The public query also returns this user's own public networks. These are left to
            // syncWiFiNetworkFromServer.
            if (newMyWiFiNetwork.ssidOwner != getUserID(thisContext)) { //this excludes the networks owned by the logged-in user

                val newUserSpecific = UserSpecific()
                newUserSpecific.ssid = newMyWiFiNetwork.ssid
                newUserSpecific.ssidOwner = newMyWiFiNetwork.ssidOwner
                newUserSpecific.syncedFromServer = false
                newUserSpecific.id = generateID(mySSIDOwner)
                newUserSpecific.idFromServer = null

                if (newMyWiFiNetwork.registered) {
                    myUserSpecificList.add(newUserSpecific)
                    myWiFiNetworkList.add(newMyWiFiNetwork)
                }
            }

        }

        myScope.launch(Dispatchers.IO) {
            savePublicWiFiNetworkFromServer(myUserSpecificRepository, myUserSpecificList,myWiFiNetworkRepository,myWiFiNetworkList)
        }



    }.addOnFailureListener { exception ->
        val myTag = "syncPublicWiFiNetworkFromServer"
        Log.d(myTag, "Failed.")
    }

    if (addListener)
        // Same pattern: every snapshot event reruns the public query, without adding another
        // listener.
        docRef.addSnapshotListener { snapshot, e ->
            if (e != null) {
                val myTag = "syncPublicWiFiNetworkFromServer"
                Log.w(myTag, "Listen failed.", e)
                return@addSnapshotListener
            }

            if (snapshot != null) {
                syncPublicWiFiNetworkFromServer(thisContext, db, mySSIDOwner,myWiFiNetworkRepository,myUserSpecificRepository,myScope,false)
            }
        }

}


fun syncUserSpecificFromServer(
    thisContext: Context,
    db: FirebaseFirestore,
    myUserID: String,
    myUserSpecificRepository: UserSpecificRepository,
    myScope: CoroutineScope,
    addListener: Boolean
) {
    val docRef = db.collection("user_specific")
        .whereEqualTo("userid", myUserID)

    docRef.get().addOnSuccessListener { result ->
        val myUserSpecificList =  mutableListOf<UserSpecific>()
        myUserSpecificList.clear()

        for (document in result) {
            val myList = fromDocument2UserSpecific(document)
            // With idFromServer set, a later updateOrInsertOnServer on this row overwrites the
            // same document instead of searching for duplicates.
            myList.idFromServer = document.id
            myList.syncedFromServer = true
            myUserSpecificList.add(myList)
        }

        myScope.launch(Dispatchers.IO) {
            saveUserSpecificFromServer(myUserSpecificRepository, myUserSpecificList)
        }
    }.addOnFailureListener { }


    if (addListener)
        // Same pattern: every snapshot event reruns the user-specific query, without adding
        // another listener.
        docRef.addSnapshotListener { snapshot, e ->
            if (e != null) {
                Log.w("syncUserSpecificFromServer", "Listen failed.", e)
                return@addSnapshotListener
            }

            if (snapshot != null) {
                syncUserSpecificFromServer(thisContext, db, myUserID, myUserSpecificRepository, myScope, false)
            }
        }

}


/**
 * Calls a callable cloud function and converts its result into a String task.
 */
fun callCloudFunction(myCloudFunction: String, data: HashMap<*, *>): Task<String> {
    // A null or non-string result makes this cast throw, so the returned task fails with that
    // exception instead of completing.
    return Firebase.functions.getHttpsCallable(myCloudFunction).call(data).continueWith { task ->
        val result = task.result?.data as String
        result
    }
}



fun syncAliasFromServer(
    db: FirebaseFirestore, myuserid: String,
    myWiFiNetworkViewModel: WiFiNetworkViewModel
) {
    db.collection("alias")
        .whereEqualTo("userid", myuserid)
        .get()
        .addOnSuccessListener { result ->
            val myTmpSharedWiFiNetworkAliasList = mutableListOf<UserAlias>()
            myTmpSharedWiFiNetworkAliasList.clear()
            for (document in result) {
                val myUserAlias = UserAlias()

                // Retrieve each attribute
                myUserAlias.userid = document.get("userid").toString()
                // A missing field becomes the text "null" through toString, not a null value. The
                // same applies to userid above and type below.
                myUserAlias.alias = document.get("alias").toString()
                myUserAlias.type = document.get("type").toString()
                // Only a stored "true", in any letter case, gives true. A missing field or any
                // other value gives false.
                myUserAlias.administrator = document.get("administrator").toString().toBoolean()
                // A value that is not a Timestamp makes this cast throw. A missing field leaves
                // registrationDate unchanged.
                val myRegistrationTimestamp = document.get("registrationDate") as Timestamp?
                if (myRegistrationTimestamp != null) {
                    myUserAlias.registrationDate = myRegistrationTimestamp.toDate()
                }
                myUserAlias.idFromServer = document.id //in this case will reference always a document on the remote server

                myTmpSharedWiFiNetworkAliasList.add(myUserAlias)
            }

             // An empty query result leaves no aliases stored locally.
             myWiFiNetworkViewModel.deleteAllAliasAndInsertInBulk(myTmpSharedWiFiNetworkAliasList) //first delete all and then proceed with the insert of all data

        }
}


//Function for syncing all the data from server to the local device.
fun syncAllFromServer(
    myContext: Context,
    db: FirebaseFirestore, myUserID: String,
    myWiFiNetworkRepository: WiFiNetworkRepository,
    mySharedWiFiNetworkRepository: SharedWiFiNetworkRepository,
    myUserSpecificRepository: UserSpecificRepository,
    myScope: CoroutineScope
) {
    //Function for syncing from server public WiFi network. Network that are not owned from the user.
    syncPublicWiFiNetworkFromServer(myContext,db, myUserID, myWiFiNetworkRepository,myUserSpecificRepository,myScope,true)

    //Function for syncing from server all the owned WiFi network
    syncWiFiNetworkFromServer(
        myContext,db, myUserID, myWiFiNetworkRepository,myUserSpecificRepository,myScope,true
    )

    //Function for syncing from server the WiFi networks shared with the user
    syncSharedWiFiNetworkFromServer(myContext,db, myUserID, mySharedWiFiNetworkRepository, myScope, true)

    //function for syncing from server user specific data
    syncUserSpecificFromServer(myContext,db, myUserID, myUserSpecificRepository, myScope, true)

    //store the time stamp of the last sync
    val currentTime = Calendar.getInstance().time
    // Each sync above only starts its queries and returns at once, so this time marks when syncing
    // was started, not when the server data reached the local database.
    setTimestampForLastSyncFromServer(myContext, currentTime)
}
