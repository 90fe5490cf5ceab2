package com.galmeno.projecta.misc

import java.util.Date

/**
 * An "alias" document. The string fields start empty rather than null, and the date starts null.
 */
class UserAliasInformation {
    var id: String? = ""
    var alias: String? = ""
    var rootAlias: String? = ""
    var userid: String? = ""
    var type: String? = ""
    var registrationDate: Date? = null
}
