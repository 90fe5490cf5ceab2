/*
 * Passes every ObjectID operation straight to ObjectIDDAO with each entity or list unchanged. No
 * sealing step is applied here, and the only added behaviour is a debug log line written before
 * the delete-all call.
 */
package com.galmeno.projecta.database.repository

import android.util.Log
import com.galmeno.projecta.database.dao.ObjectIDDAO
import com.galmeno.projecta.database.entities.ObjectID

class ObjectIDRepository (
        private val myObjectIDDAO: ObjectIDDAO) {

    fun insert(myObjectID: ObjectID) {
        myObjectIDDAO.insert(myObjectID)
    }

    fun insertInBulk(myObjectIDList: List<ObjectID>) {
        myObjectIDDAO.insertInBulk(myObjectIDList)
    }

    fun delete(myObjectID: ObjectID) {
        myObjectIDDAO.delete(myObjectID)
    }

    fun deleteInBulk(myObjectIDList: List<ObjectID>) {
        myObjectIDDAO.deleteInBulk(myObjectIDList)
    }

    fun deleteAll(){
        // Logged before the DAO call, so the message appears even if the delete then throws.
        Log.d(TAG, "Delete all")

        myObjectIDDAO.deleteAllObjectID()
    }

    fun update(myObjectID: ObjectID) {
        myObjectIDDAO.update(myObjectID)
    }
    fun getAllObjectID() : List<ObjectID> {
        return myObjectIDDAO.getAllObjectID()
    }
    companion object {
        private const val TAG = "ObjectIDRepository"
    }
}
