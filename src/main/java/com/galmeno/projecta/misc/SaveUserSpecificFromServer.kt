/*
 * Passes the server's user-specific list to the repository call that cleans server-sourced rows
 * and then upserts the list in bulk.
 */
package com.galmeno.projecta.misc

import com.galmeno.projecta.database.entities.UserSpecific
import com.galmeno.projecta.database.repository.UserSpecificRepository

suspend fun saveUserSpecificFromServer(
        userSpecificRepository: UserSpecificRepository,
        userSpecificListFromServer: List<UserSpecific>) {

    userSpecificRepository.cleanAllFromServerAndInsertOrUpdateInBulk(userSpecificListFromServer)
}
