/*
 * Stand-in for Firebase Authentication, a sign-in service: accounts (address, password, uid,
 * verified) held in memory for the process. No mail leaves it: verification links and password
 * reset mails are recorded here, and openVerificationLink stands for a user clicking the link in a
 * mail program.
 */
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException

class FirebaseAuth private constructor() {

    private val accounts = HashMap<String, FirebaseUser>()
    internal val links = HashMap<String, String>()
    internal val resetMails = ArrayList<String>()

    var currentUser: FirebaseUser? = null
        private set

    /** The last verification link recorded for each address. */
    val verificationLinks: Map<String, String> get() = links

    /** The addresses a password reset mail was recorded for, oldest first. */
    val passwordResetMails: List<String> get() = resetMails

    fun createUserWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
        if (accounts.containsKey(email))
            return Tasks.forException(FirebaseException("The address $email is already in use"))
        val user = FirebaseUser(this, randomText(28), email, password)
        accounts[email] = user
        currentUser = user
        return Tasks.forResult(AuthResult())
    }

    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
        val user = accounts[email]
        if (user == null || user.password != password)
            return Tasks.forException(FirebaseException("Wrong address or password for $email"))
        currentUser = user
        return Tasks.forResult(AuthResult())
    }

    fun sendPasswordResetEmail(email: String): Task<Void> {
        if (!accounts.containsKey(email))
            return Tasks.forException(FirebaseException("No account for $email"))
        resetMails.add(email)
        return Tasks.forResult(null)
    }

    /**
     * The click on the verification link last sent to this address, in the user's mail program:
     * the account becomes verified if a link was recorded for it.
     */
    fun openVerificationLink(email: String) {
        if (links.containsKey(email)) accounts[email]?.isEmailVerified = true
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance

        internal fun randomText(length: Int): String =
            (1..length).map { (('a'..'z') + ('A'..'Z') + ('0'..'9')).random() }.joinToString("")
    }
}

class FirebaseUser internal constructor(
    private val auth: FirebaseAuth,
    val uid: String,
    val email: String,
    internal var password: String
) {
    var isEmailVerified = false
        internal set

    fun sendEmailVerification(): Task<Void> {
        auth.links[email] = "https://accounts.links.example/verify/" + FirebaseAuth.randomText(20)
        return Tasks.forResult(null)
    }

    fun updatePassword(password: String): Task<Void> {
        this.password = password
        return Tasks.forResult(null)
    }
}

class AuthResult internal constructor()
