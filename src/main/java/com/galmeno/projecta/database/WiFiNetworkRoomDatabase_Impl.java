/*
 * Defines the Room database that stores eight tables about Wi-Fi networks, signal coverage
 * readings, network shares, user aliases, per-user network settings, object ids and files on the
 * device. It also hands out one DAO object per table name, each built on first request. Opening
 * starts in createOpenHelper. Its RoomOpenHelper delegate creates every table on a new file and
 * drops them all on a destructive migration. After creation or migration, it compares each live
 * table with an expected TableInfo so that a mismatched schema is rejected. onOpen stores the
 * opened database and starts the invalidation tracker, which watches the same eight table names
 * listed in createInvalidationTracker. clearAllTables empties every table in one transaction and
 * then checkpoints and compacts the file.
 */
package com.galmeno.projecta.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.galmeno.projecta.database.dao.FileOnDeviceDAO;
import com.galmeno.projecta.database.dao.FileOnDeviceDAO_Impl;
import com.galmeno.projecta.database.dao.ObjectIDDAO;
import com.galmeno.projecta.database.dao.ObjectIDDAO_Impl;
import com.galmeno.projecta.database.dao.SharedWiFiNetworkDAO;
import com.galmeno.projecta.database.dao.SharedWiFiNetworkDAO_Impl;
import com.galmeno.projecta.database.dao.UserAliasDAO;
import com.galmeno.projecta.database.dao.UserAliasDAO_Impl;
import com.galmeno.projecta.database.dao.UserSpecificDAO;
import com.galmeno.projecta.database.dao.UserSpecificDAO_Impl;
import com.galmeno.projecta.database.dao.WiFiNetworkCoverageDAO;
import com.galmeno.projecta.database.dao.WiFiNetworkCoverageDAO_Impl;
import com.galmeno.projecta.database.dao.WiFiNetworkDAO;
import com.galmeno.projecta.database.dao.WiFiNetworkDAO_Impl;
import com.galmeno.projecta.database.dao.WiFiNetworkToDisplayDAO;
import com.galmeno.projecta.database.dao.WiFiNetworkToDisplayDAO_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database class whose DAO getters all pass this same instance to the DAO objects they
 * create, so every DAO runs its queries through this database and its open helper.
 */
public final class WiFiNetworkRoomDatabase_Impl extends WiFiNetworkRoomDatabase {
  /**
   * Each of the eight DAO fields stays null until its getter first runs. The volatile modifier
   * makes a DAO assigned inside the synchronized block fully visible to threads that read the
   * field without taking the lock.
   */
  private volatile UserAliasDAO _userAliasDAO;

  private volatile WiFiNetworkCoverageDAO _wiFiNetworkCoverageDAO;

  private volatile WiFiNetworkToDisplayDAO _wiFiNetworkToDisplayDAO;

  private volatile SharedWiFiNetworkDAO _sharedWiFiNetworkDAO;

  private volatile ObjectIDDAO _objectIDDAO;

  private volatile WiFiNetworkDAO _wiFiNetworkDAO;

  private volatile UserSpecificDAO _userSpecificDAO;

  private volatile FileOnDeviceDAO _fileOnDeviceDAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The value passed to the delegate is the schema version. RoomOpenHelper compares it with the
    // version stored in the file to decide between creating the tables, running migrations, or
    // taking the destructive path.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(25) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Coverage rows use a seven-column primary key. A second row that matches an existing one
        // in userid, ssid, BSSID, level, frequency, record_date and device_ID breaks the key,
        // while capabilities, type and secured may differ freely between rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WiFiNetworkCoverage` (`userid` TEXT NOT NULL, `ssid` TEXT NOT NULL, `BSSID` TEXT NOT NULL, `level` INTEGER NOT NULL, `frequency` INTEGER NOT NULL, `record_date` INTEGER NOT NULL, `capabilities` TEXT, `type` TEXT, `secured` INTEGER NOT NULL, `device_ID` TEXT NOT NULL, PRIMARY KEY(`userid`, `ssid`, `BSSID`, `level`, `frequency`, `record_date`, `device_ID`))");
        // IF NOT EXISTS leaves any table that is already present untouched, so running this again
        // on a partly built file does not fail. The display table is keyed by ssid alone, so it
        // holds at most one row per SSID.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WiFiNetworkToDisplay` (`ssid` TEXT NOT NULL, `name` TEXT, `level` INTEGER, `link` TEXT, `password` TEXT, `type` TEXT, `ssidOwner` TEXT, `shareId` TEXT, `favorite` INTEGER NOT NULL, `registered` INTEGER NOT NULL, `stored` INTEGER NOT NULL, `available` INTEGER NOT NULL, `active` INTEGER NOT NULL, `sealForDevice` TEXT, `target` INTEGER NOT NULL, `isPrivate` INTEGER NOT NULL, `sharedToMe` INTEGER NOT NULL, `iAmTheOwner` INTEGER NOT NULL, `networkId` TEXT, `secured` INTEGER NOT NULL, PRIMARY KEY(`ssid`))");
        // With AUTOINCREMENT, SQLite never hands out an idLocal value that a deleted row once
        // used, so local ids only grow over the life of the file.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserAlias` (`idLocal` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userid` TEXT, `rootAlias` TEXT, `alias` TEXT, `registrationDate` INTEGER, `aliasVerified` INTEGER, `administrator` INTEGER, `type` TEXT, `idKey` TEXT, `idFromServer` TEXT, `id` TEXT, `seal` TEXT, `syncedFromServer` INTEGER NOT NULL)");
        // The key is the pair (id, networkId). The separate networkId index lets lookups by
        // networkId alone use an index, because networkId is the second key column and cannot use
        // the key's index by itself.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SharedWiFiNetwork` (`toUserid` TEXT NOT NULL, `id` TEXT NOT NULL, `networkId` TEXT NOT NULL, `registrationDate` INTEGER, `idFromServer` TEXT, `idKey` TEXT, `seal` TEXT, `syncedFromServer` INTEGER NOT NULL, PRIMARY KEY(`id`, `networkId`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_SharedWiFiNetwork_networkId` ON `SharedWiFiNetwork` (`networkId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ObjectID` (`objectKey` TEXT NOT NULL, `objectId` TEXT NOT NULL, PRIMARY KEY(`objectKey`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ObjectID_objectKey` ON `ObjectID` (`objectKey`)");
        // WiFiNetwork is keyed by ssid only, so two networks with the same SSID but different
        // ssidOwner values cannot both be stored. The (ssid, ssidOwner) index serves lookups on
        // both columns together.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WiFiNetwork` (`name` TEXT, `ssid` TEXT NOT NULL, `password` TEXT, `iv` TEXT, `salt` TEXT, `link` TEXT, `type` TEXT, `registered` INTEGER NOT NULL, `registrationDate` INTEGER, `ssidOwner` TEXT, `secured` INTEGER NOT NULL, `shared` INTEGER NOT NULL, `shareId` TEXT, `firebaseURL` TEXT, `firebaseShortLink` TEXT, `shareLink` TEXT, `sharedToMe` INTEGER NOT NULL, `isPrivate` INTEGER NOT NULL, `iAmTheOwner` INTEGER NOT NULL, `id` TEXT NOT NULL, `idFromServer` TEXT, `seal` TEXT, `syncedFromServer` INTEGER NOT NULL, PRIMARY KEY(`ssid`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_WiFiNetwork_ssid_ssidOwner` ON `WiFiNetwork` (`ssid`, `ssidOwner`)");
        // UserSpecific follows the same pattern: one row per ssid, plus a (ssid, ssidOwner) index.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserSpecific` (`ssid` TEXT NOT NULL, `ssidOwner` TEXT, `favorite` INTEGER NOT NULL, `id` TEXT, `idFromServer` TEXT, `idKey` TEXT, `seal` TEXT, `networkId` TEXT, `syncedFromServer` INTEGER NOT NULL, PRIMARY KEY(`ssid`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_UserSpecific_ssid_ssidOwner` ON `UserSpecific` (`ssid`, `ssidOwner`)");
        // File records are keyed by name. The (name, idKey) index lets a lookup on both columns be
        // answered from the index.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FileOnDevice` (`name` TEXT NOT NULL, `path` TEXT, `registrationDate` INTEGER, `idKey` TEXT, `seal` TEXT, PRIMARY KEY(`name`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_FileOnDevice_name_idKey` ON `FileOnDevice` (`name`, `idKey`)");
        // The master table holds the hash that RoomOpenHelper checks on each open against the hash
        // passed to it below. A mismatch means the file was built from a different schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with a fixed id keeps exactly one row in the master table, however
        // many times this runs.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '24d473e92e2b30d999d24fe100365482')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // The drop order does not matter because no table declares a foreign key.
        _db.execSQL("DROP TABLE IF EXISTS `WiFiNetworkCoverage`");
        _db.execSQL("DROP TABLE IF EXISTS `WiFiNetworkToDisplay`");
        _db.execSQL("DROP TABLE IF EXISTS `UserAlias`");
        _db.execSQL("DROP TABLE IF EXISTS `SharedWiFiNetwork`");
        _db.execSQL("DROP TABLE IF EXISTS `ObjectID`");
        _db.execSQL("DROP TABLE IF EXISTS `WiFiNetwork`");
        _db.execSQL("DROP TABLE IF EXISTS `UserSpecific`");
        _db.execSQL("DROP TABLE IF EXISTS `FileOnDevice`");
        // mCallbacks comes from the base database and is null when no callback was registered, so
        // the null check guards every notification loop.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Callbacks hear about the destructive migration only after all eight tables are gone,
            // so they see an empty schema.
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // This runs after the tables have been created on a new file, so callbacks can insert seed
        // rows into them.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The opened database is stored before anything else, so later work, including the tracker
        // and callbacks, can use it.
        mDatabase = _db;
        // The invalidation tracker is set up before the onOpen callbacks run, so any query a
        // callback issues already reports table changes to observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS content sync triggers Room created before migrations run. None of the
        // tables created here is a virtual FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Runs after the tables are created and after migrations. For each table it builds the
      // expected layout, reads the live one and returns a failed result at the first difference.
      // RoomOpenHelper then stops the open with an error that carries the message.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The map's initial capacity equals the table's column count, which is ten for coverage.
        final HashMap<String, TableInfo.Column> _columnsWiFiNetworkCoverage = new HashMap<String, TableInfo.Column>(10);
        // Column arguments are name, declared type, NOT NULL flag, 1-based position within the
        // primary key (0 when not part of it), default value, and origin. userid is the first key
        // column.
        _columnsWiFiNetworkCoverage.put("userid", new TableInfo.Column("userid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWiFiNetworkCoverage.put("ssid", new TableInfo.Column("ssid", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWiFiNetworkCoverage.put("BSSID", new TableInfo.Column("BSSID", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWiFiNetworkCoverage.put("level", new TableInfo.Column("level", "INTEGER", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWiFiNetworkCoverage.put("frequency", new TableInfo.Column("frequency", "INTEGER", true, 5, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWiFiNetworkCoverage.put("record_date", new TableInfo.Column("record_date", "INTEGER", true, 6, null, TableInfo.CREATED_FROM_ENTITY));
        // Position 0 marks capabilities as nullable and outside the primary key, matching its
        // plain TEXT declaration.
        _columnsWiFiNetworkCoverage.put("capabilities", new TableInfo.Column("capabilities", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWiFiNetworkCoverage.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // secured is NOT NULL yet has position 0. It sits between key columns in this map but is
        // not part of the key.
        _columnsWiFiNetworkCoverage.put("secured", new TableInfo.Column("secured", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // device_ID is declared last in the table yet is the seventh key column, matching its
        // place in the PRIMARY KEY clause. A different key order in the live table makes the
        // comparison fail.
        _columnsWiFiNetworkCoverage.put("device_ID", new TableInfo.Column("device_ID", "TEXT", true, 7, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty foreign key and index sets mean the expected table has neither. A live table with
        // an extra index therefore differs.
        final HashSet<TableInfo.ForeignKey> _foreignKeysWiFiNetworkCoverage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWiFiNetworkCoverage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWiFiNetworkCoverage = new TableInfo("WiFiNetworkCoverage", _columnsWiFiNetworkCoverage, _foreignKeysWiFiNetworkCoverage, _indicesWiFiNetworkCoverage);
        // Reads the live column, foreign key and index layout of the table from the open database
        // so it can be compared with the expected layout.
        final TableInfo _existingWiFiNetworkCoverage = TableInfo.read(_db, "WiFiNetworkCoverage");
        // TableInfo.equals compares the columns by name, type affinity, nullability and key
        // position, as well as the foreign keys and indices. A missing table reads back with no
        // columns and also fails here.
        if (!_infoWiFiNetworkCoverage.equals(_existingWiFiNetworkCoverage)) {
          // The message names the entity class and prints both the expected and the found layout,
          // so a failed open shows exactly which column or index differs.
          return new RoomOpenHelper.ValidationResult(false, "WiFiNetworkCoverage(com.galmeno.projecta.database.entities.WiFiNetworkCoverage).\n"
                  + " Expected:\n" + _infoWiFiNetworkCoverage + "\n"
                  + " Found:\n" + _existingWiFiNetworkCoverage);
        }
        // The display table has twenty columns, with ssid as its only key column.
        final HashMap<String, TableInfo.Column> _columnsWiFiNetworkToDisplay = new HashMap<String, TableInfo.Column>(20);
        _columnsWiFiNetworkToDisplay.put("ssid", new TableInfo.Column("ssid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWiFiNetworkToDisplay.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWiFiNetworkToDisplay.put("level", new TableInfo.Column("level", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWiFiNetworkToDisplay.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWiFiNetworkToDisplay.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWiFiNetworkToDisplay.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWiFiNetworkToDisplay.put("ssidOwner", new TableInfo.Column("ssidOwner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWiFiNetworkToDisplay.put("shareId", new TableInfo.Column("shareId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWiFiNetworkToDisplay.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWiFiNetworkToDisplay.put("registered", new TableInfo.Column("registered", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWiFiNetworkToDisplay.put("stored", new TableInfo.Column("stored", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWiFiNetworkToDisplay.put("available", new TableInfo.Column("available", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWiFiNetworkToDisplay.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWiFiNetworkToDisplay.put("sealForDevice", new TableInfo.Column("sealForDevice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWiFiNetworkToDisplay.put("target", new TableInfo.Column("target", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWiFiNetworkToDisplay.put("isPrivate", new TableInfo.Column("isPrivate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWiFiNetworkToDisplay.put("sharedToMe", new TableInfo.Column("sharedToMe", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWiFiNetworkToDisplay.put("iAmTheOwner", new TableInfo.Column("iAmTheOwner", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWiFiNetworkToDisplay.put("networkId", new TableInfo.Column("networkId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWiFiNetworkToDisplay.put("secured", new TableInfo.Column("secured", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWiFiNetworkToDisplay = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWiFiNetworkToDisplay = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWiFiNetworkToDisplay = new TableInfo("WiFiNetworkToDisplay", _columnsWiFiNetworkToDisplay, _foreignKeysWiFiNetworkToDisplay, _indicesWiFiNetworkToDisplay);
        final TableInfo _existingWiFiNetworkToDisplay = TableInfo.read(_db, "WiFiNetworkToDisplay");
        if (!_infoWiFiNetworkToDisplay.equals(_existingWiFiNetworkToDisplay)) {
          return new RoomOpenHelper.ValidationResult(false, "WiFiNetworkToDisplay(com.galmeno.projecta.database.entities.WiFiNetworkToDisplay).\n"
                  + " Expected:\n" + _infoWiFiNetworkToDisplay + "\n"
                  + " Found:\n" + _existingWiFiNetworkToDisplay);
        }
        final HashMap<String, TableInfo.Column> _columnsUserAlias = new HashMap<String, TableInfo.Column>(13);
        // The AUTOINCREMENT keyword is not recorded in TableInfo. Only the INTEGER type, NOT NULL
        // and key position 1 are checked for idLocal.
        _columnsUserAlias.put("idLocal", new TableInfo.Column("idLocal", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAlias.put("userid", new TableInfo.Column("userid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAlias.put("rootAlias", new TableInfo.Column("rootAlias", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAlias.put("alias", new TableInfo.Column("alias", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAlias.put("registrationDate", new TableInfo.Column("registrationDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAlias.put("aliasVerified", new TableInfo.Column("aliasVerified", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAlias.put("administrator", new TableInfo.Column("administrator", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAlias.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAlias.put("idKey", new TableInfo.Column("idKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAlias.put("idFromServer", new TableInfo.Column("idFromServer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAlias.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAlias.put("seal", new TableInfo.Column("seal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAlias.put("syncedFromServer", new TableInfo.Column("syncedFromServer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserAlias = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserAlias = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserAlias = new TableInfo("UserAlias", _columnsUserAlias, _foreignKeysUserAlias, _indicesUserAlias);
        final TableInfo _existingUserAlias = TableInfo.read(_db, "UserAlias");
        if (!_infoUserAlias.equals(_existingUserAlias)) {
          return new RoomOpenHelper.ValidationResult(false, "UserAlias(com.galmeno.projecta.database.entities.UserAlias).\n"
                  + " Expected:\n" + _infoUserAlias + "\n"
                  + " Found:\n" + _existingUserAlias);
        }
        final HashMap<String, TableInfo.Column> _columnsSharedWiFiNetwork = new HashMap<String, TableInfo.Column>(8);
        // toUserid is required but not part of the key, so shares to different users with the same
        // (id, networkId) pair collide.
        _columnsSharedWiFiNetwork.put("toUserid", new TableInfo.Column("toUserid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSharedWiFiNetwork.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSharedWiFiNetwork.put("networkId", new TableInfo.Column("networkId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSharedWiFiNetwork.put("registrationDate", new TableInfo.Column("registrationDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSharedWiFiNetwork.put("idFromServer", new TableInfo.Column("idFromServer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSharedWiFiNetwork.put("idKey", new TableInfo.Column("idKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSharedWiFiNetwork.put("seal", new TableInfo.Column("seal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSharedWiFiNetwork.put("syncedFromServer", new TableInfo.Column("syncedFromServer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSharedWiFiNetwork = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSharedWiFiNetwork = new HashSet<TableInfo.Index>(1);
        // The expected index is non-unique, covers networkId in ascending order and must carry
        // exactly this name, because index names are part of the comparison.
        _indicesSharedWiFiNetwork.add(new TableInfo.Index("index_SharedWiFiNetwork_networkId", false, Arrays.asList("networkId"), Arrays.asList("ASC")));
        final TableInfo _infoSharedWiFiNetwork = new TableInfo("SharedWiFiNetwork", _columnsSharedWiFiNetwork, _foreignKeysSharedWiFiNetwork, _indicesSharedWiFiNetwork);
        final TableInfo _existingSharedWiFiNetwork = TableInfo.read(_db, "SharedWiFiNetwork");
        if (!_infoSharedWiFiNetwork.equals(_existingSharedWiFiNetwork)) {
          return new RoomOpenHelper.ValidationResult(false, "SharedWiFiNetwork(com.galmeno.projecta.database.entities.SharedWiFiNetwork).\n"
                  + " Expected:\n" + _infoSharedWiFiNetwork + "\n"
                  + " Found:\n" + _existingSharedWiFiNetwork);
        }
        final HashMap<String, TableInfo.Column> _columnsObjectID = new HashMap<String, TableInfo.Column>(2);
        _columnsObjectID.put("objectKey", new TableInfo.Column("objectKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsObjectID.put("objectId", new TableInfo.Column("objectId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysObjectID = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesObjectID = new HashSet<TableInfo.Index>(1);
        // This index covers the same column as ObjectID's single-column primary key. It must still
        // exist under this name for validation to pass.
        _indicesObjectID.add(new TableInfo.Index("index_ObjectID_objectKey", false, Arrays.asList("objectKey"), Arrays.asList("ASC")));
        final TableInfo _infoObjectID = new TableInfo("ObjectID", _columnsObjectID, _foreignKeysObjectID, _indicesObjectID);
        final TableInfo _existingObjectID = TableInfo.read(_db, "ObjectID");
        if (!_infoObjectID.equals(_existingObjectID)) {
          return new RoomOpenHelper.ValidationResult(false, "ObjectID(com.galmeno.projecta.database.entities.ObjectID).\n"
                  + " Expected:\n" + _infoObjectID + "\n"
                  + " Found:\n" + _existingObjectID);
        }
        // WiFiNetwork has twenty-three columns, the largest table here.
        final HashMap<String, TableInfo.Column> _columnsWiFiNetwork = new HashMap<String, TableInfo.Column>(23);
        _columnsWiFiNetwork.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWiFiNetwork.put("ssid", new TableInfo.Column("ssid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWiFiNetwork.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWiFiNetwork.put("iv", new TableInfo.Column("iv", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWiFiNetwork.put("salt", new TableInfo.Column("salt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWiFiNetwork.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWiFiNetwork.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWiFiNetwork.put("registered", new TableInfo.Column("registered", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWiFiNetwork.put("registrationDate", new TableInfo.Column("registrationDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWiFiNetwork.put("ssidOwner", new TableInfo.Column("ssidOwner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWiFiNetwork.put("secured", new TableInfo.Column("secured", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWiFiNetwork.put("shared", new TableInfo.Column("shared", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWiFiNetwork.put("shareId", new TableInfo.Column("shareId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWiFiNetwork.put("firebaseURL", new TableInfo.Column("firebaseURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWiFiNetwork.put("firebaseShortLink", new TableInfo.Column("firebaseShortLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWiFiNetwork.put("shareLink", new TableInfo.Column("shareLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWiFiNetwork.put("sharedToMe", new TableInfo.Column("sharedToMe", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWiFiNetwork.put("isPrivate", new TableInfo.Column("isPrivate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWiFiNetwork.put("iAmTheOwner", new TableInfo.Column("iAmTheOwner", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id must be non-null but is not in the key. Only ssid, at position 1, identifies a row.
        _columnsWiFiNetwork.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWiFiNetwork.put("idFromServer", new TableInfo.Column("idFromServer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWiFiNetwork.put("seal", new TableInfo.Column("seal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWiFiNetwork.put("syncedFromServer", new TableInfo.Column("syncedFromServer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWiFiNetwork = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWiFiNetwork = new HashSet<TableInfo.Index>(1);
        // The two-column index lists its columns in order with a matching list of sort directions.
        // Both lists must match the live index for the tables to compare equal.
        _indicesWiFiNetwork.add(new TableInfo.Index("index_WiFiNetwork_ssid_ssidOwner", false, Arrays.asList("ssid", "ssidOwner"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoWiFiNetwork = new TableInfo("WiFiNetwork", _columnsWiFiNetwork, _foreignKeysWiFiNetwork, _indicesWiFiNetwork);
        final TableInfo _existingWiFiNetwork = TableInfo.read(_db, "WiFiNetwork");
        if (!_infoWiFiNetwork.equals(_existingWiFiNetwork)) {
          return new RoomOpenHelper.ValidationResult(false, "WiFiNetwork(com.galmeno.projecta.database.entities.WiFiNetwork).\n"
                  + " Expected:\n" + _infoWiFiNetwork + "\n"
                  + " Found:\n" + _existingWiFiNetwork);
        }
        final HashMap<String, TableInfo.Column> _columnsUserSpecific = new HashMap<String, TableInfo.Column>(9);
        _columnsUserSpecific.put("ssid", new TableInfo.Column("ssid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSpecific.put("ssidOwner", new TableInfo.Column("ssidOwner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSpecific.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSpecific.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSpecific.put("idFromServer", new TableInfo.Column("idFromServer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSpecific.put("idKey", new TableInfo.Column("idKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSpecific.put("seal", new TableInfo.Column("seal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSpecific.put("networkId", new TableInfo.Column("networkId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSpecific.put("syncedFromServer", new TableInfo.Column("syncedFromServer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserSpecific = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserSpecific = new HashSet<TableInfo.Index>(1);
        // Same layout as the WiFiNetwork index, but on UserSpecific.
        _indicesUserSpecific.add(new TableInfo.Index("index_UserSpecific_ssid_ssidOwner", false, Arrays.asList("ssid", "ssidOwner"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoUserSpecific = new TableInfo("UserSpecific", _columnsUserSpecific, _foreignKeysUserSpecific, _indicesUserSpecific);
        final TableInfo _existingUserSpecific = TableInfo.read(_db, "UserSpecific");
        if (!_infoUserSpecific.equals(_existingUserSpecific)) {
          return new RoomOpenHelper.ValidationResult(false, "UserSpecific(com.galmeno.projecta.database.entities.UserSpecific).\n"
                  + " Expected:\n" + _infoUserSpecific + "\n"
                  + " Found:\n" + _existingUserSpecific);
        }
        final HashMap<String, TableInfo.Column> _columnsFileOnDevice = new HashMap<String, TableInfo.Column>(5);
        _columnsFileOnDevice.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileOnDevice.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileOnDevice.put("registrationDate", new TableInfo.Column("registrationDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileOnDevice.put("idKey", new TableInfo.Column("idKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileOnDevice.put("seal", new TableInfo.Column("seal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFileOnDevice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFileOnDevice = new HashSet<TableInfo.Index>(1);
        // A non-unique index on (name, idKey). Its leading column name is also the primary key.
        _indicesFileOnDevice.add(new TableInfo.Index("index_FileOnDevice_name_idKey", false, Arrays.asList("name", "idKey"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoFileOnDevice = new TableInfo("FileOnDevice", _columnsFileOnDevice, _foreignKeysFileOnDevice, _indicesFileOnDevice);
        final TableInfo _existingFileOnDevice = TableInfo.read(_db, "FileOnDevice");
        if (!_infoFileOnDevice.equals(_existingFileOnDevice)) {
          return new RoomOpenHelper.ValidationResult(false, "FileOnDevice(com.galmeno.projecta.database.entities.FileOnDevice).\n"
                  + " Expected:\n" + _infoFileOnDevice + "\n"
                  + " Found:\n" + _existingFileOnDevice);
        }
        // Reached only when all eight tables match their expected layouts.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "24d473e92e2b30d999d24fe100365482", "c7e9c432443aa9e59a3ee4ad0a7c8410");
    // The helper configuration carries the app context, the database file name from the
    // configuration and the RoomOpenHelper callback, so create, upgrade and open events reach the
    // delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory chosen in the database configuration builds the actual helper, so this class
    // does not depend on a specific SQLite binding.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no table has an FTS shadow table and no database views are
    // declared.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The tracker watches only the table names listed here. A table added to createAllTables but
    // left out of this list would not notify observers when its rows change.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "WiFiNetworkCoverage","WiFiNetworkToDisplay","UserAlias","SharedWiFiNetwork","ObjectID","WiFiNetwork","UserSpecific","FileOnDevice");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless main-thread queries were allowed. Deleting
    // every row and vacuuming can block for a long time.
    super.assertNotMainThread();
    // Asking for the writable database opens the file, running creation or migration first if
    // needed.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All eight deletes run in one transaction, so either every table is emptied or, on failure,
      // none is.
      super.beginTransaction();
      // Plain DELETE statements without foreign keys, so the order of the statements does not
      // matter.
      _db.execSQL("DELETE FROM `WiFiNetworkCoverage`");
      _db.execSQL("DELETE FROM `WiFiNetworkToDisplay`");
      _db.execSQL("DELETE FROM `UserAlias`");
      _db.execSQL("DELETE FROM `SharedWiFiNetwork`");
      _db.execSQL("DELETE FROM `ObjectID`");
      _db.execSQL("DELETE FROM `WiFiNetwork`");
      _db.execSQL("DELETE FROM `UserSpecific`");
      _db.execSQL("DELETE FROM `FileOnDevice`");
      // Without this mark, endTransaction rolls back all the deletes.
      super.setTransactionSuccessful();
    } finally {
      // The transaction is ended in finally, so a failed delete does not leave it open. The
      // cleanup below also runs after a failure.
      super.endTransaction();
      // A full checkpoint copies write-ahead log content into the main file before compacting. The
      // returned cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller wrapped this call in an outer
      // transaction, the compaction is skipped rather than failing.
      if (!_db.inTransaction()) {
        // VACUUM rebuilds the file so the space freed by the deletes is returned to the file
        // system.
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation declares it needs. Room
    // uses this map to check that every needed converter was supplied when the database was built.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserAliasDAO.class, UserAliasDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(WiFiNetworkCoverageDAO.class, WiFiNetworkCoverageDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(WiFiNetworkToDisplayDAO.class, WiFiNetworkToDisplayDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(SharedWiFiNetworkDAO.class, SharedWiFiNetworkDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(ObjectIDDAO.class, ObjectIDDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(WiFiNetworkDAO.class, WiFiNetworkDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserSpecificDAO.class, UserSpecificDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(FileOnDeviceDAO.class, FileOnDeviceDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Returned empty, so no auto-migration spec class has to be supplied.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations are added. Upgrades between versions come only from the migrations
    // given in the configuration, or from the destructive path.
    return Arrays.asList();
  }

  @Override
  public UserAliasDAO myUserAliasDAO() {
    // Fast path: once the DAO exists, it is returned without locking.
    if (_userAliasDAO != null) {
      return _userAliasDAO;
    } else {
      // Locking on this database makes racing first callers wait, so only one DAO object is ever
      // created and shared.
      synchronized(this) {
        // Checked again under the lock, because another thread may have created the DAO between
        // the first check and acquiring the lock.
        if(_userAliasDAO == null) {
          // The DAO receives this database, through which it runs all its statements. The seven
          // getters below follow the same lazy, locked pattern for their own fields.
          _userAliasDAO = new UserAliasDAO_Impl(this);
        }
        return _userAliasDAO;
      }
    }
  }

  @Override
  public WiFiNetworkCoverageDAO myWiFiNetworkCoverageDAO() {
    if (_wiFiNetworkCoverageDAO != null) {
      return _wiFiNetworkCoverageDAO;
    } else {
      synchronized(this) {
        if(_wiFiNetworkCoverageDAO == null) {
          _wiFiNetworkCoverageDAO = new WiFiNetworkCoverageDAO_Impl(this);
        }
        return _wiFiNetworkCoverageDAO;
      }
    }
  }

  @Override
  public WiFiNetworkToDisplayDAO myWiFiNetworkToDisplayDAO() {
    if (_wiFiNetworkToDisplayDAO != null) {
      return _wiFiNetworkToDisplayDAO;
    } else {
      synchronized(this) {
        if(_wiFiNetworkToDisplayDAO == null) {
          _wiFiNetworkToDisplayDAO = new WiFiNetworkToDisplayDAO_Impl(this);
        }
        return _wiFiNetworkToDisplayDAO;
      }
    }
  }

  @Override
  public SharedWiFiNetworkDAO mySharedWiFiNetworkDAO() {
    if (_sharedWiFiNetworkDAO != null) {
      return _sharedWiFiNetworkDAO;
    } else {
      synchronized(this) {
        if(_sharedWiFiNetworkDAO == null) {
          _sharedWiFiNetworkDAO = new SharedWiFiNetworkDAO_Impl(this);
        }
        return _sharedWiFiNetworkDAO;
      }
    }
  }

  @Override
  public ObjectIDDAO myObjectIDDAO() {
    if (_objectIDDAO != null) {
      return _objectIDDAO;
    } else {
      synchronized(this) {
        if(_objectIDDAO == null) {
          _objectIDDAO = new ObjectIDDAO_Impl(this);
        }
        return _objectIDDAO;
      }
    }
  }

  @Override
  public WiFiNetworkDAO myWiFiNetworkDAO() {
    if (_wiFiNetworkDAO != null) {
      return _wiFiNetworkDAO;
    } else {
      synchronized(this) {
        if(_wiFiNetworkDAO == null) {
          _wiFiNetworkDAO = new WiFiNetworkDAO_Impl(this);
        }
        return _wiFiNetworkDAO;
      }
    }
  }

  @Override
  public UserSpecificDAO myUserSpecificDAO() {
    if (_userSpecificDAO != null) {
      return _userSpecificDAO;
    } else {
      synchronized(this) {
        if(_userSpecificDAO == null) {
          _userSpecificDAO = new UserSpecificDAO_Impl(this);
        }
        return _userSpecificDAO;
      }
    }
  }

  @Override
  public FileOnDeviceDAO myFileOnDeviceDAO() {
    if (_fileOnDeviceDAO != null) {
      return _fileOnDeviceDAO;
    } else {
      synchronized(this) {
        if(_fileOnDeviceDAO == null) {
          _fileOnDeviceDAO = new FileOnDeviceDAO_Impl(this);
        }
        return _fileOnDeviceDAO;
      }
    }
  }
}
