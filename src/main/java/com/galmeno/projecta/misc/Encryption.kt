/*
 * Encrypts and decrypts strings with AES in CBC mode, using a key that PBKDF2 derives from the
 * password plus a fixed suffix, and hashes strings to lowercase hex. Each encrypt call draws its
 * own random 16-byte IV and salt and returns them Base64-encoded in a CipherData alongside the
 * ciphertext. decrypt needs those three values and the same password to rebuild the key and the
 * cipher.
 */
package com.galmeno.projecta.misc

import android.util.Base64

import java.security.MessageDigest
import java.security.SecureRandom

import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

const val CIPHER_TRANSFORMATION = "AES/CBC/PKCS5Padding"
const val MAGIC_SECRET_SENTENCE = "Harry_Pot_De_Beurre"

fun encrypt(myInputString: String, myEncryptionPassword: String): CipherData {
    val random1 = SecureRandom()
    val bytesIV = ByteArray(16)
    random1.nextBytes(bytesIV)
    val iv0 = IvParameterSpec(bytesIV)
    val iv1 = Base64.encodeToString(bytesIV, Base64.NO_WRAP)

    val random2 = SecureRandom()
    val bytesSalt = ByteArray(16)
    random2.nextBytes(bytesSalt)
    val salt1 = Base64.encodeToString(bytesSalt, Base64.NO_WRAP)

    // decrypt appends the same suffix, so the key only matches when the password, suffix and salt
    // are all identical.
    val secretKeySpec = generateKeyWithSomeSalt("$myEncryptionPassword$MAGIC_SECRET_SENTENCE", bytesSalt)
    val encryptionCipher = Cipher.getInstance(CIPHER_TRANSFORMATION)
    encryptionCipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, iv0)
    val cipherText = Base64.encodeToString(encryptionCipher.doFinal(myInputString.toByteArray()), Base64.NO_WRAP)

    val cipherData = CipherData()
    cipherData.data = cipherText
    cipherData.salt = salt1
    cipherData.iv = iv1
    return cipherData
}

fun decrypt(myCipherData: CipherData, myEncryptionPassword: String): String {
    var data: String? = myCipherData.data

    // Data is only deciphered when it is flagged as correctly ciphered, otherwise it is returned as is
    if (myCipherData.cipherCorrectness) {
        val iv1 = myCipherData.iv
        val salt1 = myCipherData.salt

        val cipherText = Base64.decode(data, Base64.NO_WRAP)

        val bytesIV = Base64.decode(iv1, Base64.NO_WRAP)
        val iv0 = IvParameterSpec(bytesIV)

        val bytesSalt = Base64.decode(salt1, Base64.NO_WRAP)
        val secretKeySpec = generateKeyWithSomeSalt("$myEncryptionPassword$MAGIC_SECRET_SENTENCE", bytesSalt)

        val deciphering = Cipher.getInstance(CIPHER_TRANSFORMATION)
        deciphering.init(Cipher.DECRYPT_MODE, secretKeySpec, iv0)
        val plainText = deciphering.doFinal(cipherText)

        data = String(plainText)
    }

    // If data is null, either because nothing was stored or because decryption was skipped, the !!
    // throws a NullPointerException instead of returning.
    return data!!
}

fun generateKeyWithSomeSalt(myEncryptionPassword: String, someSalt: ByteArray): SecretKeySpec {
    // PBKDF2 runs 1324 iterations and outputs 256 bits, giving a 256-bit AES key; the same
    // password and salt always give the same key.
    val spec = PBEKeySpec(myEncryptionPassword.toCharArray(), someSalt, 1324, 256)
    val factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
    val key = factory.generateSecret(spec)
    return SecretKeySpec(key.encoded, "AES")
}

fun hashString(algorithm: String, input: String): String {
    val bytes = MessageDigest
            .getInstance(algorithm)
            .digest(input.toByteArray())
    var result = ""

    for (b in bytes) {
        // Negative bytes are formatted as unsigned values, so -1 becomes "ff"; SHA-256's 32 bytes
        // give 64 characters.
        result += "%02x".format(b)
    }

    return result
}

fun sha256(input: String): String = hashString("SHA-256", input)
