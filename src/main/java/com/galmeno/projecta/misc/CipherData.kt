package com.galmeno.projecta.misc

/**
 * A cipher text with the IV and salt it was made with, all Base64. decrypt deciphers it only while
 * cipherCorrectness is true, which it is unless set otherwise.
 */
class CipherData {
    var data: String? = null
    var iv: String? = null
    var salt: String? = null
    var cipherCorrectness: Boolean = true
}
