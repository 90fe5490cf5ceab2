/*
 * Stand-in for the Cloud Functions Kotlin extensions: Firebase.functions, the callable functions of
 * the FirebaseFunctions stand-in.
 */
package com.google.firebase.functions.ktx

import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.ktx.Firebase

val Firebase.functions: FirebaseFunctions
    get() = FirebaseFunctions()
