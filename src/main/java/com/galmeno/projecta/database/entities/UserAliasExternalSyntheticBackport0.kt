/*
 * Declares an empty class that has no members or behaviour.
 */
package com.galmeno.projecta.database.entities

@Suppress("unused")
class `UserAlias$$ExternalSyntheticBackport0`
