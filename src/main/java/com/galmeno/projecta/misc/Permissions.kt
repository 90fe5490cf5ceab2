/*
 * Asks the user for runtime permissions. checkAllAppPermissions builds one list, extended by API
 * level, while the location and camera helpers pass short fixed lists. All three go through
 * checkAppPermissions, which shows the system request only when at least one listed permission is
 * not yet granted. The call returns at once, and the outcome arrives later in the activity's
 * permission result callback, tagged with the request code.
 */
package com.galmeno.projecta.misc

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.app.ActivityCompat

fun checkAllAppPermissions(myActivity: Activity) {
    var myPermissionList = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.ACCESS_WIFI_STATE,
        Manifest.permission.ACCESS_NETWORK_STATE,
        Manifest.permission.INTERNET,
        Manifest.permission.VIBRATE,
        Manifest.permission.BLUETOOTH,
        Manifest.permission.BLUETOOTH_ADMIN)
    // Each of these permissions exists only from the tested API level, so on API 33 the list grows
    // from 11 to 16 entries.
    if (Build.VERSION.SDK_INT >=  33){myPermissionList += arrayOf(Manifest.permission.NEARBY_WIFI_DEVICES)}
    if (Build.VERSION.SDK_INT >= 31){myPermissionList += arrayOf(Manifest.permission.BLUETOOTH_CONNECT,
        Manifest.permission.BLUETOOTH_SCAN,
        Manifest.permission.BLUETOOTH_ADVERTISE)}
    if (Build.VERSION.SDK_INT >= 29){
        myPermissionList += arrayOf(Manifest.permission.ACCESS_MEDIA_LOCATION)
    }
    // Distinct request codes (REQUEST_APP_CODE, REQUEST_LOCATION_CODE, REQUEST_CAMERA_CODE) let the
    // permission result callback tell these requests apart.
    checkAppPermissions(myActivity, myPermissionList, REQUEST_APP_CODE)
}

fun checkAppPermissions(myActivity: Activity, myPermissionList: Array<String>, my_REQUEST_CODE: Int) {
    // all stops at the first permission not granted; an empty list counts as granted and triggers
    // no request.
    var grantedAll = myPermissionList.all {
        ActivityCompat.checkSelfPermission(myActivity, it) ==
                PackageManager.PERMISSION_GRANTED
    }

    if (!grantedAll) {
        ActivityCompat.requestPermissions(myActivity, myPermissionList, my_REQUEST_CODE)
    }
}


fun checkLocationPermissions(myActivity: Activity) {
    checkAppPermissions(myActivity, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_LOCATION_CODE)
}

fun checkCameraPermissions(myActivity: Activity) {
    checkAppPermissions(myActivity, arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA_CODE)
}
