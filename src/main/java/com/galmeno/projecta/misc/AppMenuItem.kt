package com.galmeno.projecta.misc

import android.content.Intent

class AppMenuItem {

    var title: String? = null // Title of the AppMenuItem to be displayed to the user
    var description: String? = null // Desc of the AppMenuItem to be displayed to the user
    var intentClass: Class<*>? = null // Class behind the AppMenuItem
    var intentCode: Int? = null // intentCode for the intentClass
    var intent: Intent? = null // Intent to be run to load intentClass
    var intentClassParameters: Map<String, Any>? = null // Params map, ready to be sent when launching the corresponding intent
    var type: Int? = HEADER

    companion object {
        const val HEADER = 0
    }

}
