/*
 * Stand-in for Firebase Dynamic Links, a link service: it hands back the link an intent was opened
 * with when that link is one of the app's, on https://www.links.example/, and no link otherwise.
 */
package com.google.firebase.dynamiclinks

import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseDynamicLinks internal constructor() {
    fun getDynamicLink(intent: Intent): Task<PendingDynamicLinkData?> {
        val link = intent.data?.takeIf { it.toString().startsWith("https://www.links.example/") }
        return Tasks.forResult(link?.let { PendingDynamicLinkData(it) })
    }
}

class PendingDynamicLinkData internal constructor(val link: Uri)
