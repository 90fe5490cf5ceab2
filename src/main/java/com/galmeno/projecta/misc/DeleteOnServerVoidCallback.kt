/*
 * No-op handler matching a (Void?) -> Unit callback signature.
 */
package com.galmeno.projecta.misc

object DeleteOnServerVoidCallback: (Void?) -> Unit {
    override fun invoke(p1: Void?) {
        // Do Nothing
    }
}
