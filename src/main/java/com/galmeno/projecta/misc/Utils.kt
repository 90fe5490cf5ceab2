/*
 * Holds the app's shared compile-time constants: storage and intent-extra keys, table names,
 * markers that are placed inside share text, pieces of the Wi-Fi QR code format, periods and
 * timeouts in seconds, request codes and small integer codes for security and barcode kinds. Each
 * `const val` is inlined where it is used, so a changed value only takes effect in code that is
 * compiled again. Several names share one string, such as "ssid", "password", "iv" and "salt", so
 * any bundle or map that uses two of those names reads and writes the same entry.
 */
package com.galmeno.projecta.misc

const val IS_APP_RUNNING: String = "is_app_running"
const val ACTION_NEARBY_SHARING_SETTINGS = "com.google.android.gms.settings.SHARING"
const val PREVIOUS_SSID: String = "previous_ssid"
const val IV = "iv"
const val SALT = "salt"
const val DEEP_LINK_ROOT_URL = "https://www.deeplink-host.example"
/**
 * This is a count of attempts, not a time; the time limits in seconds are declared further down.
 */
const val MAX_WIFI_NETWORK_CONNECTION_TRY = 100
const val NETWORK_CONNECTION_AUDIT_TABLE = "network_connection_audit"
const val CHECK_WIFI_CONNECTION_STATUS = "check_wifi_connection_status"

const val USERNAME = "username"
/**
 * The `*_IN_TEXT_MESSAGE` values are literal uppercase markers, not storage keys, so any text that
 * is meant to carry one must use exactly the same spelling.
 */
const val USERNAME_STRING_IN_TEXT_MESSAGE = "MYUSERNAME"
const val FIRSTNAME = "firstname"
const val LASTNAME = "lastname"
const val SSID_NAME_IN_TEXT_MESSAGE = "MYSSIDNAME"
const val EMAIL_ADDRESS_STRING_IN_TEXT_MESSAGE = "EMAIL_ADDRESS"
const val DYNAMIC_LINK_STRING_IN_TEXT_MESSAGE = "MYDYNAMICLINK"
const val GENDER = "gender"
const val PASSWORD = "password"
const val USERS_TABLE = "users"
const val SAVED_NETWORK_TABLE = "saved_network"
const val SHARED_NETWORK_TABLE = "shared_network"
const val ALIAS_TABLE = "alias"
const val SSID = "ssid"
const val ADMINISTRATOR = "admin"
const val USER_SPECIFIC_TABLE = "user_specific"
const val WIFI_COVERAGE_TABLE = "wifi_coverage"
const val BEHAVIOR_ANALYTICS_TABLE = "behavior_analytics"
const val IS_ACTIVE_WIFI_NETWORK_SHARED_TO_ME = "is_active_wifi_network_shared_to_me"
const val BEST_WIFI_NETWORK_TO_CONNECT_TO_ACTIVATED = "best_wifi_network_to_connect_to_activated"
const val BEST_WIFI_NETWORK_TO_CONNECT_TO_REQUEST_ID = "best_wifi_network_to_connect_to_activated_request_id"
const val EMAIL = "email"
const val USERID = "userid"
const val SESSIONID = "sessionid"
const val USERID_FIREBASE = "userid_firebase"
const val USERID_ERROR = "userid_error"
const val SESSIONID_ERROR = "sessionid_error"
const val SERVICEID_ERROR = "serviceid_error"
const val SERVICEID = "nearby_messages_service_id"
const val USERID_FIREBASE_ERROR = "userid_firebase_error"
/**
 * This holds the same string as `SSID` and `MAP_FIELD_SSID`, so an extra and a stored field that
 * use the SSID key cannot be told apart by name.
 */
const val EXTRA_MESSAGE_SSID = "ssid"
const val SERVICE_NAME = "ServiceName"
const val SERVICE_FOR_NEARBY_MESSAGE = "ServiceForNearbyMessage"
const val SERVICE_FOR_APP_CLOSURE = "ServiceForAppClosure"
const val SERVICE_RUNNING_CHECK = "ServiceRunningCheck"

const val EXTRA_MESSAGE_NETWORK_ID = "network_id"
const val EXTRA_MESSAGE_FIREBASE_SHORT_LINK = "firebaseShortLink"
const val EXTRA_MESSAGE_FIREBASE_URL = "firebaseURL"
const val EXTRA_MESSAGE_SHARED_NETWORK_ID = "shared_network_id"
const val EXTRA_MESSAGE_SHARE_LINK = "shareLink"
const val EXTRA_MESSAGE_SHARED_TO_ME = "sharedToMe"
const val EXTRA_MESSAGE_PASSWORD = "password"
const val EXTRA_MESSAGE_IV = "iv"
const val EXTRA_MESSAGE_SALT = "salt"
const val EXTRA_MESSAGE_PASSWORD_DECRYPTED = "password_decrypted"
const val EXTRA_MESSAGE_PASSWORD_UPDATED = "password_updated"
const val EXTRA_MESSAGE_LINK = "link"
const val EXTRA_MESSAGE_NAME = "name"
const val EXTRA_MESSAGE_USERNAME = "username"
const val EXTRA_MESSAGE_EMAIL = "login_email"
const val EXTRA_MESSAGE_SECURED = "secured"
const val EXTRA_MESSAGE_PRIVATE = "private"
const val EXTRA_MESSAGE_REGISTERED = "registered"
const val EXTRA_MESSAGE_OWNER = "ssidOwner"
const val EXTRA_MESSAGE_TYPE = "type"
const val EXTRA_MESSAGE_APP_LANGUAGE = "app_language"
const val EXTRA_MESSAGE_APP_LANGUAGE_UPDATED = "app_language_updated"
const val EXTRA_MESSAGE_I_AM_THE_OWNER = "iAmTheOwner"
const val LOGGED_IN = "logged_in"
const val TIMESTAMP_FOR_WIFI_COVERAGE = "TimestampForWifiCoverage"
const val TIMESTAMP_FOR_WIFI_CONNECTION_RECEIVER = "TimestampForWifiConnectionReceiver"
const val TIMESTAMP_FOR_WIFI_SCAN_RECEIVER = "TimestampForWifiScanReceiver"
const val APP_STORAGE_FOLDER = "storage_folder"
const val APP_STORAGE_FOLDER_ROOT = "qr_code_pictures"
const val APP_LANGUAGE = "app_language"
/**
 * Together with `QR_CODE_FIELD_SEPARATOR`, these prefixes make the usual Wi-Fi QR text, for
 * example "WIFI:" + "T:WPA;" + "S:home;" + "P:abc;" gives WIFI:T:WPA;S:home;P:abc;. "L:" adds an
 * extra share-link field in the same form.
 */
const val QR_CODE_ROOT_CODE = "WIFI:"
const val QR_CODE_TYPE = "T:"
const val QR_CODE_SSID = "S:"
const val QR_CODE_PASSWORD = "P:"
const val QR_CODE_SHARE_LINK = "L:"
/**
 * The 1024 limits sit above the 256 default size declared next, which leaves room for a larger
 * bitmap of up to four times the width and height.
 */
const val QR_CODE_BITMAP_HEIGHT_MAX = 1024
const val QR_CODE_BITMAP_WIDTH_MAX = 1024
const val QR_CODE_BITMAP_HEIGHT = 256
const val QR_CODE_BITMAP_WIDTH = 256
const val QR_CODE_FILENAME_EXTENSION = "png"
const val QR_CODE_FILENAME_ROOT = "qr_code"
/**
 * A string template made only of constants is still a compile-time constant, and here it resolves
 * to "qr_code.png".
 */
const val QR_CODE_FILENAME_FOR_SHARING = "$QR_CODE_FILENAME_ROOT.$QR_CODE_FILENAME_EXTENSION"

/**
 * All of these values are whole seconds, so 60 means one minute, or 60000 ms when passed to a
 * millisecond API.
 */
const val PERIODICITY_FOR_WIFI_COVERAGE_IN_SECOND = 60
const val PERIODICITY_FOR_BROADCASTRECEIVER_IN_SECOND = 20
const val PERIODICITY_FOR_SYNC_FROM_SERVER_IN_SECOND = 60
const val PERIODICITY_FOR_DISPLAY_REFRESH_IN_SECOND = 1
const val TIMEOUT_FOR_WIFI_NETWORK_CONNECTION_IN_SECOND = 10
const val TIMEOUT_FOR_SHARING_WIFI_NETWORK_AROUND_IN_SECOND = 5
const val WIFINETWORK_ID_STRING_LENGTH = 26
const val ID_RANDOM_PART_LENGTH = 10
const val TIMESTAMP_FOR_LAST_SYNC_FROM_SERVER = "last_sync_from_server"
const val TIMESTAMP_FOR_LAST_DISPLAY_REFRESH = "last_display_refresh"
const val CURRENT_TAB = "current_tab"
const val TAB_TAG_AVAILABLE_NETWORK = "available"
const val TAB_TAG_SAVED_NETWORK = "saved"
const val TAB_TAG_QR = "qr"
const val ADAPTER_CONTEXT_AVAILABLE_NETWORK = "available_network"
const val ADAPTER_CONTEXT_SAVED_NETWORK = "saved_network"
const val DEFAULT_ERROR = "error"

/**
 * These two codes tell the two sharing directions apart, 0 for "shared with" and 1 for "share
 * with".
 */
const val SHARED_WITH = 0
const val SHARE_WITH = 1

/**
 * The favorite flag is kept as the text "true" or "false" and not as a Boolean, so it has to be
 * compared as a string.
 */
const val FAVORITE_TRUE = "true"
const val FAVORITE_FALSE = "false"

/**
 * The three security codes are 1, 2 and 3. `SECURITY_NONE` below has the same value 1 as
 * `SECURITY_OPEN`, so the two cannot be told apart once they are stored.
 */
const val SECURITY_OPEN = 1
const val SECURITY_WPA = 2
const val SECURITY_WEP = 3

const val SECURITY_NONE = 1

/**
 * These are text labels for the encryption kind, and "N/A" stands for a network with no
 * encryption.
 */
const val TYPE_NONE = "N/A"
const val TYPE_WEP = "WEP"
const val TYPE_WPA = "WPA"
const val TYPE_WPA2 = "WPA2"
const val TYPE_WPA3 = "WPA3"


// Constants for reading information from files
const val LOCALE_FILENAME = "LocaleInformation"
const val SIGNIN_INFORMATION_FILENAME = "SignInInformation"
const val QR_CODE_FIELD_SEPARATOR = ";"
/**
 * Barcode kind codes, where 0 marks a scan that could not be classified.
 */
const val BARCODE_ERROR = 0
const val BARCODE_WIFI = 1
const val BARCODE_HPDB = 2
const val USERALIAS = "user_alias"

const val NETWORK_REQUEST_TIMEOUT_IN_SECONDS = 10
const val REQUEST_LOCATION_CODE = 123
const val REQUEST_CAMERA_CODE = 133
const val MAP_FIELD_ENCRYPTION = "encryption"
const val MAP_FIELD_SHORT_LINK = "link"
const val MAP_FIELD_SSID = "ssid"
const val MAP_FIELD_PASSWORD = "password"

const val STRING_DOUBLE_SPACE = "  "
const val STRING_SINGLE_SPACE = " "

const val SHARE_WITH_EMAIL = 98
const val ADMIN_APP = 123
const val UPDATE_USERNAME = 120
const val UPDATE_APP_LANGUAGE = 121
const val UPDATE_PASSWORD = 122
const val UPDATE_NEARBY_SETTINGS = 124
const val CONTACT_US = 12

// User Interface
const val REQUEST_APP_CODE = 113
const val RC_ADD_WIFI_NETWORK = 123
/**
 * `android.R.id.home` is a framework compile-time constant, which is why it can be a `const val`.
 * It is the item id the action bar reports when its Up/home button is pressed.
 */
const val HOME_BUTTON = android.R.id.home

//  GETFILEONDEVICE
const val GETFILEONDEVICE_BY_ID = "byID"
const val GETFILEONDEVICE_BY_NAME = "byName"
