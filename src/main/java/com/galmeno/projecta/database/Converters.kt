package com.galmeno.projecta.database

import androidx.room.TypeConverter
import java.util.Date

/**
 * Defines the type converters to manage the more sophisticated
 * data types we want to use in the database
 */
class Converters {

    /**
     * Convert a long value to a Date
     * @param value: the date value as a long value
     */
    @TypeConverter
    fun fromTimestamp(value: Long?) : Date? {

        // Return the date
        return value?.let { Date(it) }

    }

    /**
     * Convert a Date value to a long value
     * @param date: the date value
     */
    @TypeConverter
    fun dateToTimestamp(date: Date?) : Long? {

        // Return the timestamp
        return date?.time

    }

} // Converters class
