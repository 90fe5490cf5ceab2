package com.galmeno.projecta.database

import android.content.Context
import android.util.Log
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.galmeno.projecta.database.dao.FileOnDeviceDAO
import com.galmeno.projecta.database.dao.ObjectIDDAO
import com.galmeno.projecta.database.dao.SharedWiFiNetworkDAO
import com.galmeno.projecta.database.dao.UserAliasDAO
import com.galmeno.projecta.database.dao.UserSpecificDAO
import com.galmeno.projecta.database.dao.WiFiNetworkCoverageDAO
import com.galmeno.projecta.database.dao.WiFiNetworkDAO
import com.galmeno.projecta.database.dao.WiFiNetworkToDisplayDAO
import com.galmeno.projecta.database.entities.FileOnDevice
import com.galmeno.projecta.database.entities.ObjectID
import com.galmeno.projecta.database.entities.SharedWiFiNetwork
import com.galmeno.projecta.database.entities.UserAlias
import com.galmeno.projecta.database.entities.UserSpecific
import com.galmeno.projecta.database.entities.WiFiNetwork
import com.galmeno.projecta.database.entities.WiFiNetworkCoverage
import com.galmeno.projecta.database.entities.WiFiNetworkToDisplay
import kotlinx.coroutines.CoroutineScope

/**
 * Defines the Room database for the project
 * with Singleton pattern so we can deal with multiple
 * threads and sharing the database instance
 */
@Database(entities = [WiFiNetwork::class, WiFiNetworkToDisplay::class, SharedWiFiNetwork::class, UserAlias::class, ObjectID::class, WiFiNetworkCoverage::class, UserSpecific::class, FileOnDevice::class], version = 23, exportSchema = false)
@TypeConverters(Converters::class)
abstract class WiFiNetworkRoomDatabase : RoomDatabase() {

    // Define the DAOs that work with the database
    abstract fun myWiFiNetworkDAO(): WiFiNetworkDAO
    abstract fun myWiFiNetworkCoverageDAO(): WiFiNetworkCoverageDAO
    abstract fun myWiFiNetworkToDisplayDAO(): WiFiNetworkToDisplayDAO
    abstract fun myUserAliasDAO(): UserAliasDAO
    abstract fun myObjectIDDAO(): ObjectIDDAO
    abstract fun mySharedWiFiNetworkDAO(): SharedWiFiNetworkDAO
    abstract fun myUserSpecificDAO(): UserSpecificDAO
    abstract fun myFileOnDeviceDAO(): FileOnDeviceDAO

    /**
     * INSTANCE lives here so one database object is shared per process. getDatabase builds it from
     * the application context, so the singleton holds no activity.
     */
    companion object {

        /**
         * Migrate from Room database version 1 to version 23
         */
        private val MIGRATION_1_23: Migration = object: Migration(1, 23) {

            // This creates every table in its version 23 layout in one step. Room checks the
            // resulting schema against the entities, so column names, types, nullability and
            // primary keys must match them exactly. A plain CREATE TABLE fails if a table with the
            // same name already exists.
            override fun migrate(db: SupportSQLiteDatabase) {
                // The seven-column primary key allows one row per user, network, BSSID, level,
                // frequency, record_date and device. Only capabilities and type may be null.
                db.execSQL("CREATE TABLE `WiFiNetworkCoverage` (`userid` TEXT NOT NULL, `ssid` TEXT NOT NULL, `BSSID` TEXT NOT NULL, `level` INTEGER NOT NULL, `frequency` INTEGER NOT NULL, `record_date` INTEGER NOT NULL, `capabilities` TEXT, `type` TEXT, `secured` INTEGER NOT NULL, `device_ID` TEXT NOT NULL, PRIMARY KEY(`userid`, `ssid`, `BSSID`, `level`, `frequency`, `record_date`, `device_ID`))")

                // This table is keyed by ssid alone, so it holds at most one row per SSID.
                db.execSQL("CREATE TABLE `WiFiNetworkToDisplay` (`ssid` TEXT NOT NULL, `name` TEXT, `level` INTEGER, `link` TEXT, `password` TEXT, `type` TEXT, `ssidOwner` TEXT, `shareId` TEXT, `favorite` INTEGER NOT NULL, `registered` INTEGER NOT NULL, `stored` INTEGER NOT NULL, `available` INTEGER NOT NULL, `active` INTEGER NOT NULL, `sealForDevice` TEXT, `target` INTEGER NOT NULL, `shared` INTEGER NOT NULL, `iAmTheOwner` INTEGER NOT NULL, `networkId` TEXT, `sharedNetworkId` TEXT, `secured` INTEGER NOT NULL, PRIMARY KEY(`ssid`))")

                // SQLite assigns idLocal on insert, and id and idFromServer carry no uniqueness
                // constraint here.
                db.execSQL("CREATE TABLE `UserAlias` (`idLocal` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userid` TEXT, `rootAlias` TEXT, `alias` TEXT, `registrationDate` INTEGER, `aliasVerified` INTEGER, `administrator` INTEGER, `type` TEXT, `idKey` TEXT, `idFromServer` TEXT, `id` TEXT, `seal` TEXT, `syncedFromServer` INTEGER NOT NULL)")

                // The pair (id, networkId) is unique, and the same networkId may appear under
                // several ids.
                db.execSQL("CREATE TABLE `SharedWiFiNetwork` (`toUserid` TEXT NOT NULL, `id` TEXT NOT NULL, `networkId` TEXT NOT NULL, `registrationDate` INTEGER, `idFromServer` TEXT, `idKey` TEXT, `seal` TEXT, `syncedFromServer` INTEGER NOT NULL, PRIMARY KEY(`id`, `networkId`))")

                db.execSQL("CREATE TABLE `ObjectID` (`objectKey` TEXT NOT NULL, `objectId` TEXT NOT NULL, PRIMARY KEY(`objectKey`))")

                // This table is keyed by ssid alone, and id must be non-null but is not unique.
                db.execSQL("CREATE TABLE `WiFiNetwork` (`name` TEXT, `ssid` TEXT NOT NULL, `password` TEXT, `iv` TEXT, `salt` TEXT, `link` TEXT, `type` TEXT, `registered` INTEGER NOT NULL, `registrationDate` INTEGER, `ssidOwner` TEXT, `secured` INTEGER NOT NULL, `shared` INTEGER NOT NULL, `shareId` TEXT, `firebaseURL` TEXT, `firebaseShortLink` TEXT, `shareLink` TEXT, `sharedToMe` INTEGER NOT NULL, `iAmTheOwner` INTEGER NOT NULL, `private` INTEGER NOT NULL, `id` TEXT NOT NULL, `idFromServer` TEXT, `seal` TEXT, `syncedFromServer` INTEGER NOT NULL, PRIMARY KEY(`ssid`))")

                db.execSQL("CREATE TABLE `UserSpecific` (`ssid` TEXT NOT NULL, `ssidOwner` TEXT, `favorite` INTEGER NOT NULL, `id` TEXT, `idFromServer` TEXT, `idKey` TEXT, `seal` TEXT, `networkId` TEXT, `syncedFromServer` INTEGER NOT NULL, PRIMARY KEY(`ssid`))")

                db.execSQL("CREATE TABLE `FileOnDevice` (`name` TEXT NOT NULL, `path` TEXT, `registrationDate` INTEGER, `idKey` TEXT, `seal` TEXT, PRIMARY KEY(`name`))")
            }

        }

        /**
         * Use the singleton pattern to instantiate the database
         * @param context reference to the context that will create the database
         * @param scope reference to the coroutine scope in which the database will be created
         * @return a reference to the database instance
         */
        fun getDatabase(context: Context, scope: CoroutineScope) : WiFiNetworkRoomDatabase {

            // If the database has not yet been created
            if(INSTANCE == null) {

                // Create a synchronized object so only one thread
                // can access this code
                synchronized(this) {

                    // Another thread may have created the database meanwhile
                    if(INSTANCE == null) {

                        // Create the database for the context
                        // and replace any existing database
                        val instance = Room.databaseBuilder(
                            context.applicationContext,

                            // The database class
                            WiFiNetworkRoomDatabase::class.java,

                            // the database name
                            "mywifimanager_database"

                        ).fallbackToDestructiveMigration().build()

                        // Assign the database instance
                        INSTANCE = instance

                    }

                } // Synchronized object

            } // If the database instance does not exist

            // Return a reference to the database instance
            return INSTANCE!!

        } // getDatabase method

        // Define a reference to the database instance
        @Volatile
        private var INSTANCE: WiFiNetworkRoomDatabase? = null

        /**
         * Define the callback for the wifi network database
         */
        private class WiFiNetworkDatabaseCallback() : RoomDatabase.Callback() {

            /**
             * To open a database
             */
            override fun onOpen(db: SupportSQLiteDatabase) {
                // super.onOpen runs first so the base callback behaviour still applies before
                // logging.
                super.onOpen(db)
                // Show log message that we are opening the database
                Log.d("DATABASE", "Open the database")

            }


        } // WiFiNetworkDatabaseCallback class

    } // companion object

} // WiFiNetworkRoomDatabase class
