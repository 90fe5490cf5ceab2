package com.galmeno.projecta.misc

/**
 * A "users" document. The string fields start empty rather than null, and password holds the
 * cipher text, with its salt and iv.
 */
class UserInformation {
    var id: String? = ""
    var firstname: String? = ""
    var lastname: String? = ""
    var dayOfBirth: Int? = 0
    var monthOfBirth: Int? = 0
    var yearOfBirth: Int? = 0
    var gender: String? = ""
    var email: String? = ""
    var password: String? = ""
    var salt: String? = ""
    var iv: String? = ""
    var username: String? = ""
    var userid: String? = ""
    var useridFirebase: String? = ""
    var administrator: Boolean? = false
}
