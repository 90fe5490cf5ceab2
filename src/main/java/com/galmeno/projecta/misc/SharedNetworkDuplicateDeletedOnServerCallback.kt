/*
 * Singleton function object that accepts a Void? result and does nothing with it.
 */
package com.galmeno.projecta.misc

object SharedNetworkDuplicateDeletedOnServerCallback: (Void?) -> Unit {
    override fun invoke(result: Void?) {}
}
