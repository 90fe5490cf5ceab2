/*
 * Forwards each FileOnDevice operation to the DAO and returns its result directly. Each method
 * makes exactly one DAO call and keeps no state between calls.
 */
package com.galmeno.projecta.database.repository

import com.galmeno.projecta.database.dao.FileOnDeviceDAO
import com.galmeno.projecta.database.entities.FileOnDevice
import com.galmeno.projecta.database.entities.updateSeal

/**
 * Thin wrapper over FileOnDeviceDAO. Inserts and updates pass the result of updateSeal() to the
 * DAO. Single delete passes the entity unchanged.
 */
class FileOnDeviceRepository (
        private val myFileOnDeviceDAO: FileOnDeviceDAO) {

    fun insert(myFileOnDevice: FileOnDevice) {
        myFileOnDeviceDAO.insert(myFileOnDevice.updateSeal())
    }

    fun insertInBulk(myFileOnDeviceList: List<FileOnDevice>) {
        myFileOnDeviceDAO.insertInBulk(myFileOnDeviceList.updateSeal())
    }

    fun delete(myFileOnDevice: FileOnDevice) {
        myFileOnDeviceDAO.delete(myFileOnDevice)
    }

    fun deleteInBulk(myFileOnDeviceList: List<FileOnDevice>) {
        // Unlike single delete, the bulk delete passes the updateSeal() result for the list rather
        // than the list as given.
        myFileOnDeviceDAO.deleteInBulk(myFileOnDeviceList.updateSeal())
    }

    fun deleteAll(){
        myFileOnDeviceDAO.deleteAllFile()
    }

    fun update(myFileOnDevice: FileOnDevice) {
        myFileOnDeviceDAO.update(myFileOnDevice.updateSeal())
    }

    /**
     * Both lookups accept null, hand it to the DAO unchanged and return a list rather than a
     * single entity.
     */
    fun getFileByName(myName: String?) : List<FileOnDevice> {
        return myFileOnDeviceDAO.getFileByName(myName)
    }

    fun getFileByID(myID: String?) : List<FileOnDevice> {
        return myFileOnDeviceDAO.getFileByID(myID)
    }
}
