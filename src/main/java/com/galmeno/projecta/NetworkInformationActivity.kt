/*
 * Shows one saved Wi-Fi network in a form, built from the values that onCreate collects by key
 * through the intent-or-prefs helpers. The form is editable for the owner and read-only for
 * everyone else. onCreate decrypts the password, fills a WiFiNetwork object and the views, and
 * builds one QR text. That text feeds both the QR image, which is cached through a FileOnDevice
 * record in the view model, and the bytes payload sent over Nearby Connections. The Nearby button
 * advertises, and connectionLifecycleCallback routes each incoming connection to the confirmation
 * dialog in onConnectionInitiated. On STATUS_OK it sends that payload, so the payload must exist
 * before any connection completes. The validate and remove menu items use the owner and shared
 * flags set in onCreate, and both hand their work to the view model's scope on the IO dispatcher.
 */
package com.galmeno.projecta

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.text.method.TransformationMethod
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.biometric.BiometricPrompt
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.nearby.Nearby
import com.google.android.gms.nearby.connection.AdvertisingOptions
import com.google.android.gms.nearby.connection.ConnectionInfo
import com.google.android.gms.nearby.connection.ConnectionLifecycleCallback
import com.google.android.gms.nearby.connection.ConnectionResolution
import com.google.android.gms.nearby.connection.ConnectionsStatusCodes
import com.google.android.gms.nearby.connection.Payload
import com.google.android.gms.nearby.connection.PayloadCallback
import com.google.android.gms.nearby.connection.PayloadTransferUpdate
import com.google.android.gms.nearby.connection.Strategy
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.galmeno.projecta.database.entities.WiFiNetwork
import com.galmeno.projecta.databinding.ActivityNetworkInformationBinding
import com.galmeno.projecta.helper.LocaleHelper
import com.galmeno.projecta.misc.CipherData
import com.galmeno.projecta.misc.REQUEST_APP_CODE
import com.galmeno.projecta.misc.SHARE_WITH_EMAIL
import com.galmeno.projecta.misc.decrypt
import com.galmeno.projecta.misc.getBooleanFromIntentOrPrefs
import com.galmeno.projecta.misc.getLocalUserName
import com.galmeno.projecta.misc.getServiceID
import com.galmeno.projecta.misc.getServiceIDForNearbyMessages
import com.galmeno.projecta.misc.getSessionID
import com.galmeno.projecta.misc.getStringFromIntentOrPrefs
import com.galmeno.projecta.misc.getUserID
import com.galmeno.projecta.misc.generateIDKeyForFileOnDevice
import com.galmeno.projecta.misc.generateQRCodeBitmap
import com.galmeno.projecta.misc.generateTextForQRCode
import com.galmeno.projecta.misc.logInCheck
import com.galmeno.projecta.misc.saveBitmapToFile
import com.galmeno.projecta.misc.shareWith
import com.galmeno.projecta.misc.userFriendlyDisplay
import com.galmeno.projecta.viewmodel.SharedWiFiNetworkViewModel
import com.galmeno.projecta.viewmodel.WiFiNetworkViewModel
import java.io.File
import java.util.Timer
import java.util.concurrent.Executor
import kotlin.concurrent.schedule
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Activity that owns the network detail screen; all of its lateinit state is assigned in onCreate,
 * so reading it earlier throws UninitializedPropertyAccessException.
 */
class NetworkInformationActivity : AppCompatActivity() {

   /**
    * View binding inflated in onCreate; every view lookup goes through it, including the later
    * reads in onOptionsItemSelected and the snackbar anchor in the connection callback.
    */
   private lateinit var binding: ActivityNetworkInformationBinding

   private lateinit var auth: FirebaseAuth
   private lateinit var databaseFirebaseCloud: FirebaseFirestore
   private var myUserIDFirebase: String? = null

   /**
    * Assigned in onCreate from getUserID with the application context rather than the activity.
    */
   lateinit var myUserID: String
   private lateinit var mySessionID: String
   /**
    * Set to the activity itself in onCreate; the Nearby client, the dialog builder and onStop all
    * use it, so it must be assigned before advertising can start.
    */
   lateinit var myContext: Context
   /**
    * Read with the default "error" and then asserted non-null with !!, so a null returned by the
    * helper throws inside onCreate.
    */
   lateinit var mySSID: String
   /**
    * Advertising does not read this field; startAdvertising gets its own service id through
    * getServiceID.
    */
   private lateinit var myServiceID: String
   lateinit var myNetworkId: String
   /**
    * Nullable because it is read with a null default; it is copied into the network's shareId.
    */
   var mySharedNetworkId: String? = null
   lateinit var executor: Executor
   lateinit var biometricPrompt: BiometricPrompt
   lateinit var promptInfo: BiometricPrompt.PromptInfo
   /**
    * Built once in onCreate from the QR text and reused for every endpoint that reaches STATUS_OK,
    * so it must be assigned before any Nearby connection completes.
    */
   private lateinit var myBytesPayload: Payload

   /**
    * The initial true is always overwritten in onCreate, where the helper is called with the
    * default false.
    */
   private var myIsPrivate: Boolean = true
   /**
    * Decides whether the form is editable and whether the validate and remove menu items are
    * shown.
    */
   private var myIAmTheOwner: Boolean = false
   /**
    * Only affects the menu: it lets a non-owner see the remove item.
    */
   private var mySharedToMe: Boolean = false

   lateinit var myWiFiNetworkViewModel: WiFiNetworkViewModel

   lateinit var mySharedWiFiNetworkViewModel: SharedWiFiNetworkViewModel

   /**
    * Holds the WiFiNetwork assembled in onCreate from the same values that fill the form.
    */
   private var myWiFiNetwork: WiFiNetwork? = null

   override fun attachBaseContext(newBase: Context?) {
      // Wraps the incoming context through LocaleHelper before the activity uses it; the !! throws
      // if the framework passes null.
      super.attachBaseContext( LocaleHelper().onAttach(newBase!!) );
   }

   /**
    * Sets up in this order: binding, ids, view models, values read by key, decryption, the network
    * object, the form and its role-based state, listeners, the QR text and payload, and then the
    * background QR load. The view models must exist before the Firebase user id is copied from
    * them, and the payload must be built before the Nearby button can be tapped.
    */
   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)

      this.binding = ActivityNetworkInformationBinding.inflate(
         layoutInflater
      )
      this.setContentView(
         this.binding.root
      )

      this.supportActionBar?.setTitle(R.string.title_activity_network_information)

      logInCheck(
         this,
         null
      )

      // Firebase singletons are fetched here; later code in this class does not read them
      // directly.
      auth = FirebaseAuth.getInstance()
      databaseFirebaseCloud = FirebaseFirestore.getInstance()

      // The ids below are derived once per creation and kept in fields for the callbacks and menu
      // handlers.
      myUserID = getUserID(
         application.applicationContext
      )
      myContext = this
      mySessionID = getSessionID(
         myContext
      )
      myServiceID = getServiceIDForNearbyMessages(
         myContext
      )

      // ViewModelProvider(this) scopes both view models to this activity, so their scope survives
      // configuration changes along with them.
      myWiFiNetworkViewModel =
      ViewModelProvider(this).get(
         WiFiNetworkViewModel::class.java
      )
      mySharedWiFiNetworkViewModel =
      ViewModelProvider(this).get(
         SharedWiFiNetworkViewModel::class.java
      )

      // ------------------------------------------------------------------------------------------------------------------------
      // Handle logged-in Firebase user
      // ------------------------------------------------------------------------------------------------------------------------
      // Get logged-in user UID from Firebase
      myUserIDFirebase = myWiFiNetworkViewModel.myUserIDFirebase

      // ------------------------------------------------------------------------------------------------------------------------
      // Retrieve SSID and remaining parameters
      // ------------------------------------------------------------------------------------------------------------------------
      val myIntent = intent

      // Each value is looked up by its key with a fallback. The string keys "ssid" and
      // "network_id" fall back to "error" and are asserted non-null, the other strings fall back
      // to null, and all booleans fall back to false.
      mySSID = getStringFromIntentOrPrefs(
         myContext,
         myIntent,
         "ssid",
         "error"
      )!!

      val myName = getStringFromIntentOrPrefs(
         myContext,
         myIntent,
         "name",
         null
      )
      val myLink = getStringFromIntentOrPrefs(
         myContext,
         myIntent,
         "link",
         null
      )
      val myPassword = getStringFromIntentOrPrefs(
         myContext,
         myIntent,
         "password",
         null
      )
      val myIV = getStringFromIntentOrPrefs(
         myContext,
         myIntent,
         "iv",
         null
      )
      val mySalt = getStringFromIntentOrPrefs(
         myContext,
         myIntent,
         "salt",
         null
      )
      val mySSIDOwner = getStringFromIntentOrPrefs(
         myContext,
         myIntent,
         "ssidOwner",
         null
      )
      val myShareLink = getStringFromIntentOrPrefs(
         myContext,
         myIntent,
         "shareLink",
         null
      )
      val myFirebaseURL = getStringFromIntentOrPrefs(
         myContext,
         myIntent,
         "firebaseURL",
         null
      )
      val myFirebaseShortLink = getStringFromIntentOrPrefs(
         myContext,
         myIntent,
         "firebaseShortLink",
         null
      )

      // Overwrites the field's initial true, so a missing "private" value makes the network
      // public.
      myIsPrivate = getBooleanFromIntentOrPrefs(
         myContext,
         myIntent,
         "private",
         false
      )
      val myIsRegistered = getBooleanFromIntentOrPrefs(
         myContext,
         myIntent,
         "registered",
         false
      )
      val myIsSecured = getBooleanFromIntentOrPrefs(
         myContext,
         myIntent,
         "secured",
         false
      )
      // Owner and shared flags are kept in fields because onCreateOptionsMenu reads them after
      // this method.
      myIAmTheOwner = getBooleanFromIntentOrPrefs(
         myContext,
         myIntent,
         "iAmTheOwner",
         false
      )

      mySharedToMe = getBooleanFromIntentOrPrefs(
         myContext,
         myIntent,
         "sharedToMe",
         false
      )

      val myType = getStringFromIntentOrPrefs(
         myContext,
         myIntent,
         "type",
         null
      )

      myNetworkId = getStringFromIntentOrPrefs(
         myContext,
         myIntent,
         "network_id",
         "error"
      )!!

      mySharedNetworkId = getStringFromIntentOrPrefs(
         myContext,
         myIntent,
         "shared_network_id",
         null
      )

      // Main-thread executor taken from the context; it is not used by the rest of the shown code.
      executor = ContextCompat.getMainExecutor(
         myContext
      )

      // ------------------------------------------------------------------------------------------------------------------------
      // Setup encryption parameters for showing the password
      // ------------------------------------------------------------------------------------------------------------------------
      val cipher = CipherData()
      // The cipher fields come straight from the lookups, so any of them may be null when the
      // values were not supplied.
      cipher.data = myPassword
      cipher.salt = mySalt
      cipher.iv = myIV

      // Decryption runs only when an owner string is present, and that string is passed to decrypt
      // along with the cipher. Otherwise the plain password is null, the password field stays
      // empty, and the QR text and file key receive null.
      val myDecryptedPassword =
         if (mySSIDOwner != null) {
            decrypt(
               cipher, mySSIDOwner
            )
         } else {
            null
         }

      // ------------------------------------------------------------------------------------------------------------------------
      // Set the details into the wiFiNetwork
      // ------------------------------------------------------------------------------------------------------------------------
      val wiFiNetwork = WiFiNetwork()

      // The object keeps the still-encrypted password with its salt and iv, not the decrypted text
      // shown in the form.
      wiFiNetwork.name = myName
      wiFiNetwork.ssid = mySSID
      wiFiNetwork.secured = myIsSecured
      wiFiNetwork.type = myType
      wiFiNetwork.link = myLink
      wiFiNetwork.password = myPassword
      wiFiNetwork.salt = cipher.salt
      wiFiNetwork.iv = cipher.iv
      wiFiNetwork.ssidOwner = mySSIDOwner
      wiFiNetwork.registered = myIsRegistered
      wiFiNetwork.shareLink = myShareLink
      wiFiNetwork.firebaseURL = myFirebaseURL
      wiFiNetwork.firebaseShortLink = myFirebaseShortLink
      wiFiNetwork.isPrivate = myIsPrivate
      wiFiNetwork.shareId = mySharedNetworkId
      wiFiNetwork.id = myNetworkId
      wiFiNetwork.iAmTheOwner = myIAmTheOwner

      myWiFiNetwork = wiFiNetwork

      // ------------------------------------------------------------------------------------------------------------------------
      // Set the details in the age screen
      // ------------------------------------------------------------------------------------------------------------------------
      val nameEdit = this.binding.nameEditField
      // Each field is cleared before insertion so it shows exactly the looked-up value, and a null
      // value leaves it empty. The text!! throws if a field has no Editable.
      nameEdit.text!!.clear()
      if (
         myName != null
      ) {
         nameEdit.text!!.insert(
            0, myName
         )
      }
      // The SSID is always inserted because it was asserted non-null above.
      val ssidEdit = this.binding.mSSIDEditField
      ssidEdit.text!!.clear()
      ssidEdit.text!!.insert(
         0, mySSID
      )
      val linkEdit = this.binding.linkEditField
      linkEdit.text!!.clear()
      if (
         myLink != null
      ) {
         linkEdit.text!!.insert(
            0, myLink
         )
      }
      // Falls back to a "not defined" message when no short link was supplied, so the share link
      // field is never blank.
      val shareLinkEdit = this.binding.shareLinkEditField
      shareLinkEdit.text!!.clear()
      if (
         myFirebaseShortLink != null
      ) {
         shareLinkEdit.text!!.insert(
            0, myFirebaseShortLink
         )
      } else {
         shareLinkEdit.text!!.insert(
            0, getString(
               R.string.text_message_share_id_not_defined
            )
         )
      }
      // The field receives the decrypted plain text; the end-icon toggle set up below controls
      // whether it is masked.
      val passwordEdit = this.binding.passwordEditField
      passwordEdit.text!!.clear()
      if (
         myDecryptedPassword != null
      ) {
         passwordEdit.text!!.insert(
            0, myDecryptedPassword
         )
      }

      val myPrivateNetworkSwitch: SwitchCompat = this.binding.privateNetworkSwitch
      // The switch starts at the looked-up privacy value; onOptionsItemSelected reads it back when
      // saving.
      myPrivateNetworkSwitch.isChecked = myIsPrivate

      val nameEditLayout = this.binding.nameEdit
      val ssidEditLayout = this.binding.mSSIDEdit
      val linkEditLayout = this.binding.linkEdit
      val shareLinkEditLayout = this.binding.shareLinkEdit
      val passwordEditLayout = this.binding.passwordEdit
      val passwordUserFriendlyDisplay = this.binding.passwordUserFriendlyDisplay
      val myPrivateNetworkStatus = this.binding.privateNetworkStatus
      val myPublicIcon : ImageView = this.binding.publicIcon
      val private_network_switch_help_text  = this.binding.privateNetworkSwitchHelpText

      // The password helper view and the public icon start hidden; only the non-owner branch shows
      // the icon again.
      passwordUserFriendlyDisplay.visibility = View.GONE
      myPublicIcon.visibility = View.GONE

      // The SSID, privacy status and share link are read-only for every user: they are not
      // focusable or clickable and use the normal font colour.
      ssidEdit.isFocusable = false
      ssidEdit.isClickable = false
      ssidEdit.setTextColor(ContextCompat.getColor(myContext, R.color.colorFont_Normal))

      myPrivateNetworkStatus.isFocusable = false
      myPrivateNetworkStatus.isClickable = false
      myPrivateNetworkStatus.setTextColor(ContextCompat.getColor(myContext, R.color.colorFont_Normal))

      // For example, private=true shows the private message and false shows the public one.
      myPrivateNetworkStatus.text = if (myIsPrivate) { getString(
         R.string.text_message_network_is_private
      ) } else { getString(
         R.string.text_message_network_is_public
      ) }

      shareLinkEdit.isFocusable = false
      shareLinkEdit.isClickable = false
      shareLinkEdit.setTextColor(ContextCompat.getColor(myContext, R.color.colorFont_Normal))

      // For the owner, every input layout is shown and the switch stays interactive, so edits can
      // be saved through the validate menu item.
      if (myIAmTheOwner) {
         // ------------------------------------------------------------------------------------------------------------------------
         // For the owner
         // ------------------------------------------------------------------------------------------------------------------------
         nameEditLayout.visibility = View.VISIBLE
         ssidEditLayout.visibility = View.VISIBLE
         linkEditLayout.visibility = View.VISIBLE
         passwordEditLayout.visibility = View.VISIBLE
         shareLinkEditLayout.visibility = View.VISIBLE
         // The helper formats the decrypted password, which may be null here when no owner string
         // was supplied.
         passwordUserFriendlyDisplay.text = userFriendlyDisplay(
            myDecryptedPassword
         )

         // The owner changes privacy through the switch, so the read-only status text is hidden.
         myPrivateNetworkStatus.visibility = View.GONE
         myPrivateNetworkSwitch.visibility = View.GONE
         myPrivateNetworkSwitch.visibility = View.VISIBLE


      } else {
         // ------------------------------------------------------------------------------------------------------------------------
         // For not the owner
         // ------------------------------------------------------------------------------------------------------------------------
         myPrivateNetworkStatus.visibility = View.VISIBLE
         // The icon is shown first and hidden again just below for private networks: private gives
         // no icon and the private help text, public gives the icon and the public help text.
         myPublicIcon.visibility = View.VISIBLE

         myPrivateNetworkSwitch.visibility = View.GONE

         if (myIsPrivate) {
            myPublicIcon.visibility = View.GONE
            private_network_switch_help_text.text = getString(R.string.text_message_network_is_private_help)
         } else {
            private_network_switch_help_text.text = getString(R.string.text_message_network_is_public_help)
         }

         // Password and name become read-only for non-owners, using the same pattern as the SSID.
         passwordEdit.isFocusable = false
         passwordEdit.isClickable = false
         passwordEdit.setTextColor(ContextCompat.getColor(myContext, R.color.colorFont_Normal))

         nameEdit.isFocusable = false
         nameEdit.isClickable = false
         nameEdit.setTextColor(ContextCompat.getColor(myContext, R.color.colorFont_Normal))

         linkEdit.isFocusable = false
         // The link is not focusable but stays clickable, so the listener below can open it
         // without the user editing it.
         linkEdit.isClickable = true

         // The switch is hidden in this branch, and it is also made non-interactive.
         myPrivateNetworkSwitch.isFocusable = false
         myPrivateNetworkSwitch.isClickable = false


         // A real link is shown bold in the registered colour. Otherwise the placeholder "(…)" is
         // inserted into the empty field, for display only.
         if (
            (!myLink.isNullOrEmpty())
         ) {
            // Bold text plus the registered colour mark a link that can be opened.
            linkEdit.typeface = Typeface.DEFAULT_BOLD
            linkEdit.setTextColor(ContextCompat.getColor(this, R.color.colorFont_Registered))
         } else {
            linkEdit.typeface = Typeface.DEFAULT
            linkEdit.setTextColor(ContextCompat.getColor(this, R.color.colorFont_Normal))

            // The listener checks myLink rather than the field text, so tapping this placeholder
            // does nothing.
            val noLink = "(" + getString(
               R.string.text_message_no_link_defined
            ) + ")"
            linkEdit.text!!.insert(
               0,
               noLink
            )

         }

         // The listener exists only for non-owners, because the owner's link field stays editable
         // instead.
         linkEdit.setOnClickListener{
            if (
               (!myLink.isNullOrEmpty())
            ) {
               var myClickLink: String = myLink

               // ------------------------------------------------------------------------------------------------------------------------
               // Check if URL starts with http:// or https://
               // ------------------------------------------------------------------------------------------------------------------------
               myClickLink = if (
                  (!myClickLink.startsWith("http://")) && (!myClickLink.startsWith("https://"))
               ) {
                  "http://$myClickLink"
               } else {
                  myClickLink
               }

               startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(myClickLink)))
            }
         }
      }
      // ------------------------------------------------------------------------------------------------------------------------
      // Add password visibility toggle listener
      // ------------------------------------------------------------------------------------------------------------------------
      passwordEditLayout.setEndIconOnClickListener {
         // This listener replaces the layout's default toggle behaviour and acts only while the
         // end icon is in password-toggle mode. The helper text is recomputed from the field's
         // current text on every click.
         if (passwordEditLayout.endIconMode == TextInputLayout.END_ICON_PASSWORD_TOGGLE) {
            // -------------------------------------------------------------------------------------------------
            // Password edit field is using the password toggle end icon
            // Check which state it is in, and react accordingly
            // -------------------------------------------------------------------------------------------------
            val transformationMethod: TransformationMethod? =
               passwordEditLayout.editText?.transformationMethod
            val myPassword: String? =
               passwordEditLayout.editText?.text?.toString()
            passwordEditLayout.helperText = userFriendlyDisplay(
               myPassword
            )

            // If the field is masked, it is unmasked and the formatted helper is shown. If it is
            // unmasked, it is masked again and the helper is hidden. Each click flips between
            // these two states.
            if (transformationMethod is PasswordTransformationMethod) {
               passwordEditLayout.editText?.setTransformationMethod(
                  HideReturnsTransformationMethod()
               )
               passwordEditLayout.setHelperTextEnabled(
                  true
               )
            } else {
               passwordEditLayout.editText?.setTransformationMethod(
                  PasswordTransformationMethod()
               )
               passwordEditLayout.setHelperTextEnabled(
                  false
               )
            }
         }
      }
      // ------------------------------------------------------------------------------------------------------------------------
      // Add onchange listener for the password visibility toggle button
      // ------------------------------------------------------------------------------------------------------------------------
      passwordEditLayout.editText?.addTextChangedListener(
         object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Keeps the helper text in step with typing, even while the helper is disabled, so it
            // is current whenever the toggle shows it.
            override fun afterTextChanged(s: Editable?) {
               passwordEditLayout.helperText = userFriendlyDisplay(
                  s?.toString()
               )
            }
         }
      )

      // ------------------------------------------------------------------------------------------------------------------------
      // Generate the QR Code with the wifi string and display
      // ------------------------------------------------------------------------------------------------------------------------
      val imageQRcode = this.binding.imageQRCode
      // The image stays hidden until the background coroutine sets a bitmap. The same four
      // arguments then go to generateTextForQRCode and generateIDKeyForFileOnDevice, so the cache
      // key is computed from the same inputs as the QR text.
      imageQRcode.visibility = View.GONE

      // Generate the Wi-Fi configuration string for the QR code
      val wifiConfigForQRCodeText = generateTextForQRCode(
         mySSID,
         myDecryptedPassword,
         myType,
         myFirebaseShortLink
      )

      // ----------------------------------------------------------------------------------------------------------------------------------------------------------------------
      // Generate ID and hash for FileOnDevice entity
      // ----------------------------------------------------------------------------------------------------------------------------------------------------------------------
      val myIdAndHash = generateIDKeyForFileOnDevice(
         mySSID,
         myDecryptedPassword,
         myType,
         myFirebaseShortLink
      )

      // ----------------------------------------------------------------------------------------------------------------------------------------------------------------------
      // Generate Bytes Payload to share text with other devices using Nearby Share
      // ----------------------------------------------------------------------------------------------------------------------------------------------------------------------
      // The payload is the UTF-8 bytes of the same text the QR code encodes, so a receiver gets
      // exactly the QR string. It is built once here, and later edits to the fields do not change
      // what is sent.
      myBytesPayload = Payload.fromBytes(wifiConfigForQRCodeText.toByteArray(Charsets.UTF_8))

      // ------------------------------------------------------------------------------------------------------------------------
      // Handle share button
      // ------------------------------------------------------------------------------------------------------------------------
      val mySharedPreferencesSignInInformation =
         getSharedPreferences("SignInInformation", Context.MODE_PRIVATE)

      // The signed-in username is read with the default "error" and passed to shareWith. The !!
      // cannot fail because a default is given.
      val myUserNameLocal =
         mySharedPreferencesSignInInformation.getString(
            "username",
            "error"
         )!!

      // ----------------------------------------------------------------------------------------------------------------------------------------------------------------------
      // Define share buttons for Share by message and Nearby Share
      // ----------------------------------------------------------------------------------------------------------------------------------------------------------------------
      val shareButton = this.binding.floatingActionButtonShareByMessage
      // Neither button gets a click listener until the background coroutine reaches the end of its
      // QR work.
      val nearbyShareButton = this.binding.floatingActionButtonNearbyShare

      // ----------------------------------------------------------------------------------------------------------------------------------------------------------------------
      // Launch a coroutine to check for existing QR code and retrieve/generate the QR off the main thread
      // ----------------------------------------------------------------------------------------------------------------------------------------------------------------------
      myWiFiNetworkViewModel.scope.launch(Dispatchers.IO) {
         // Attempt to retrieve existing QR code from the database
         var fileOnDevice = myWiFiNetworkViewModel.getFileOnDevice(
            myIdAndHash,
            "byID"
         )

         // A val assigned in exactly one branch, so every path leaves a bitmap for the main-thread
         // update.
         val bitmap: Bitmap
         // On a cache miss the QR bitmap is generated, written under the app's "qr_code_pictures"
         // external files directory with the id key as its name, and recorded. On a hit it is
         // decoded from the recorded path and name, or generated again if that file is unreadable.
         if (fileOnDevice == null) {
            // Logged under TAG, the only log here that uses the companion constant.
            Log.d(
               TAG,
               "No picture saved locally"
            )

            // ----------------------------------------------------------------------------------------------------------------------------------------------------------------------
            // Generate the QR code image
            // ----------------------------------------------------------------------------------------------------------------------------------------------------------------------
            bitmap = generateQRCodeBitmap(
               wifiConfigForQRCodeText,
               myContext
            )

            // ----------------------------------------------------------------------------------------------------------------------------------------------------------------------
            // Save the generated QR code to the database
            // ----------------------------------------------------------------------------------------------------------------------------------------------------------------------
            val savedFileOnDevice = saveBitmapToFile(
               bitmap,
               getExternalFilesDir("qr_code_pictures"),
               myIdAndHash
            )

            // Recording the saved file means the next visit with the same key takes the cache-hit
            // branch.
            myWiFiNetworkViewModel.myFileOnDeviceRepository.insert(
               savedFileOnDevice
            )

         } else {
            // decodeFile returns null for a missing or unreadable file. In that case the bitmap is
            // generated again, without saving a file or changing the stored record.
            bitmap = BitmapFactory.decodeFile(
               File(fileOnDevice.path, fileOnDevice.name).absolutePath
            ) ?: generateQRCodeBitmap(wifiConfigForQRCodeText, myContext)
         }

         // Perform UI operations on the main thread
         myWiFiNetworkViewModel.scope.launch(Dispatchers.Main) {
            // Views may only be touched on the main thread, so this nested launch switches to Main
            // while the outer IO coroutine carries on without waiting.
            imageQRcode.setImageBitmap(
               bitmap
            )
            imageQRcode.visibility = View.VISIBLE
         }

         // ----------------------------------------------------------------------------------------------------------------------------------------------------------------------
         // Now that everything is ready, set up the share button
         // ----------------------------------------------------------------------------------------------------------------------------------------------------------------------
         // Fetch the FileOnDevice again
         fileOnDevice = myWiFiNetworkViewModel.getFileOnDevice(
            myIdAndHash,
            "byID"
         )

         // Set the click listener for the share button
         shareButton.setOnClickListener {
            // The listener captures the record fetched again after any insert, so a first visit
            // also shares the newly saved file. The chooser result comes back under
            // SHARE_WITH_EMAIL.
            startActivityForResult(
               Intent.createChooser(
                  shareWith(
                     myContext,
                     mySSID,
                     myFirebaseURL,
                     myUserNameLocal,
                     fileOnDevice
                  ),
                  getString(
                     R.string.prompt_choose_client_share_link_with
                  )
               ),
               SHARE_WITH_EMAIL
            )
         }

         // ----------------------------------------------------------------------------------------------------------------------------------------------------------------------
         // Handle Nearby Share functionality
         // ----------------------------------------------------------------------------------------------------------------------------------------------------------------------
         nearbyShareButton.setOnClickListener { view ->
            // ----------------------------------------------------------------------------------------------------------------------------------------------------------------------
            // Stop advertising before starting again. Also turn any current connection off.
            // ----------------------------------------------------------------------------------------------------------------------------------------------------------------------
            Nearby.getConnectionsClient(myContext).stopAllEndpoints()
            // Stopping endpoints and advertising first makes a repeated tap restart advertising
            // instead of calling startAdvertising while it is still running.
            Nearby.getConnectionsClient(myContext).stopAdvertising()

            // ----------------------------------------------------------------------------------------------------------------------------------------------------------------------
            // Start advertising to become a found device
            // ----------------------------------------------------------------------------------------------------------------------------------------------------------------------
            startAdvertising(
               myContext
            )

            // ----------------------------------------------------------------------------------------------------------------------------------------------------------------------
            // Show for a few seconds a snackbar
            // ----------------------------------------------------------------------------------------------------------------------------------------------------------------------
            val snackMessage = getString(
               R.string.text_message_searching_for_devices_around
            )

            // An indefinite snackbar is used together with a timer, so it is dismissed 5000 ms
            // after it is shown; the empty callback adds no behaviour.
            val snack: Snackbar =
               Snackbar.make(
                  view,
                  snackMessage,
                  Snackbar.LENGTH_INDEFINITE
               ).addCallback(
                  object : BaseTransientBottomBar.BaseCallback<Snackbar>() {}
               )
            snack.show()

            Timer().schedule(
               5000
            ) {
               snack.dismiss()
            }
         }
      }

   }

   /**
    * Advertising stops whenever the activity leaves the foreground, and tapping the Nearby button
    * again restarts it. Established connections are not stopped here.
    */
   override fun onStop() {
      super.onStop()

      // ----------------------------------------------------------------------------------------------------------------------------------------------------------------------
      // On exit, stop advertising
      // ----------------------------------------------------------------------------------------------------------------------------------------------------------------------
      Nearby.getConnectionsClient(myContext).stopAdvertising()
   }

   /**
    * Advertises with the P2P_STAR strategy under the local user name and getServiceID, so
    * discovering devices must use the same service id and strategy to find this one. Success is
    * ignored and failure is only logged.
    */
   private fun startAdvertising(myContext: Context) {
      val advertisingOptions: AdvertisingOptions =
         AdvertisingOptions.Builder().setStrategy(Strategy.P2P_STAR).build()

      Nearby.getConnectionsClient( myContext ).startAdvertising(
         getLocalUserName(),
         getServiceID( myContext ),
         connectionLifecycleCallback,
         advertisingOptions
      ).addOnSuccessListener {
      }.addOnFailureListener {
         Log.d("NetworkInformationActivity", "Failure")
      }
   }

   /**
    * Created during construction, before onCreate runs. Each incoming request goes to the
    * activity's dialog, and the result decides whether the payload is sent.
    */
   private val connectionLifecycleCallback: ConnectionLifecycleCallback =
      object : ConnectionLifecycleCallback() {
         override fun onConnectionInitiated(
            endpointId: String,
            connectionInfo: ConnectionInfo
         ) {
            this@NetworkInformationActivity.onConnectionInitiated(endpointId, connectionInfo)
         }

         override fun onConnectionResult(
            endpointId: String,
            result: ConnectionResolution
         ) {
            // Only STATUS_OK sends anything; a rejected or failed connection, or any other status,
            // is just logged.
            when (result.getStatus().getStatusCode()) {
               ConnectionsStatusCodes.STATUS_OK -> {
                  Log.d("NetworkInformationActivity", "Accepted")
                  // We're connected! Can now start sending and receiving data.

                  // ----------------------------------------------------------------------------------------------------------------------------------------------------------------------
                  // Display (once ok) for 5 seconds a snackbar on the sending side to say that a message w ill be received
                  // ----------------------------------------------------------------------------------------------------------------------------------------------------------------------
                  val snackMessage = getString(
                     R.string.text_message_sharing_link_around
                  )

                  // The callback has no view of its own, so the snackbar is anchored on the
                  // binding root and dismissed by a 5000 ms timer.
                  val snack: Snackbar = Snackbar.make(binding.root, snackMessage, Snackbar.LENGTH_INDEFINITE)
                     .addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {})
                  snack.show()

                  // The payload is sent right after the snackbar is shown, to the endpoint that
                  // just connected; a send failure is only logged.
                  Timer().schedule(5000) {
                     snack.dismiss()
                  }

                  // ----------------------------------------------------------------------------------------------------------------------------------------------------------------------
                  // Now send the link across to the remote client as a Nearby Share payload object
                  // ----------------------------------------------------------------------------------------------------------------------------------------------------------------------
                  Nearby.getConnectionsClient(myContext)
                     .sendPayload(endpointId, myBytesPayload)
                     .addOnSuccessListener { }
                     .addOnFailureListener { Log.d("NetworkInformationActivity", "Failure") }

               }

               ConnectionsStatusCodes.STATUS_CONNECTION_REJECTED -> {
                  Log.d("NetworkInformationActivity", "Rejected")
               }

               ConnectionsStatusCodes.STATUS_ERROR -> {
                  Log.d("NetworkInformationActivity", "Error")
               }

               else -> Log.d("NetworkInformationActivity", "Other")
            }
         }

         // Disconnections need no handling because this side only sends a single payload.
         override fun onDisconnected(endpointId: String) {
            // Ignore
         }
      }

   /**
    * Nearby requires each initiated connection to be accepted or rejected. The dialog shows the
    * endpoint name and the authentication digits so the user can compare them on both devices. The
    * !! asserts the id, which the callback always passes as a non-null String.
    */
   fun onConnectionInitiated(
      endpointId: String?,
      info: ConnectionInfo
   ) {
      // A connection to another device has been initiated! Ask the user to confirm it.
      AlertDialog.Builder(myContext)
         .setTitle("Accept connection to " + info.endpointName)
         .setMessage("Confirm the code matches on both devices: " + info.authenticationDigits)
         .setPositiveButton(
            "Accept"
         ) { dialog, which ->  // The user confirmed, so we can accept the connection.
            val connectionsClient = Nearby.getConnectionsClient( myContext )
            // Accepting registers payloadCallback, and the outcome arrives later in
            // onConnectionResult.
            connectionsClient.acceptConnection(
               endpointId!!,
               payloadCallback
            )
         }
         .setNegativeButton(
            android.R.string.cancel
         ) { dialog, which ->  // The user canceled, so we should reject the connection.
            val connectionsClient = Nearby.getConnectionsClient(myContext)
            // Rejecting ends the request, and the other side then gets a rejected status in its
            // own callback.
            connectionsClient.rejectConnection(endpointId!!)
         }
         .setIcon(
            android.R.drawable.ic_dialog_alert
         )
         .show()
   }

   /**
    * Both methods are empty: this screen only sends, so any incoming payload or transfer progress
    * is ignored.
    */
   private val payloadCallback: PayloadCallback = object : PayloadCallback() {
      override fun onPayloadReceived(endpointId: String, payload: Payload) {
      }

      override fun onPayloadTransferUpdate(endpointId: String, update: PayloadTransferUpdate) {
      }
   }

   /**
    * Both items start visible and are then set by role: the owner sees validate and remove, a
    * non-owner with the shared flag sees only remove, and any other non-owner sees neither.
    */
   override fun onCreateOptionsMenu(menu: Menu?): Boolean {
      // Inflate the menu; this adds items to the action bar if it is present.
      menuInflater.inflate(
         R.menu.menu_network_information,
         menu
      )

      // ------------------------------------------------------------------------------------------------------------------------
      // For this scenario, remove the menu items not to be shown if the use is not the owner
      // ------------------------------------------------------------------------------------------------------------------------
      val myValidate = menu?.findItem(
         R.id.menu_validate
      )
      val myRemove = menu?.findItem(
         R.id.menu_remove
      )

      // ------------------------------------------------------------------------------------------------------------------------
      // Set default visibility, then set the items to be shown or hidden
      // ------------------------------------------------------------------------------------------------------------------------
      myValidate?.setVisible(
         true
      )
      myRemove?.setVisible(
         true
      )

      if (myIAmTheOwner) {
         myValidate?.setVisible(
            true
         )
         myRemove?.setVisible(
            true
         )
      } else {
         myValidate?.setVisible(
            false
         )
         myRemove?.setVisible(
            false
         )

         // Only the remove item comes back for shared networks; validate stays hidden because a
         // non-owner cannot edit.
         if (mySharedToMe) {
            if (myRemove != null) {
               myRemove.isVisible = true
            }
         }
      }

      return super.onCreateOptionsMenu(
         menu
      )
   }

   /**
    * Both actions start background work on the view model's IO scope and then fall through to the
    * superclass result.
    */
   override fun onOptionsItemSelected(item: MenuItem): Boolean {
      val id = item.itemId

      when (id) {
         R.id.menu_validate -> {
            val nameEdit = this.binding.nameEditField
            val linkEdit = this.binding.linkEditField
            val privateSwitch = this.binding.privateNetworkSwitch
            val passwordEdit = this.binding.passwordEditField

            // The form values are read and trimmed on the main thread before launching, so the
            // background work receives plain strings instead of touching views.
            val myName = nameEdit.text.toString().trim()
            val myLink = linkEdit.text.toString().trim()
            val myIsPrivate: Boolean = privateSwitch.isChecked
            val myPassword = passwordEdit.text.toString().trim()

            // The activity is passed in, so the updater can reach its view model and close it
            // once the network is saved.
            myWiFiNetworkViewModel.scope.launch(Dispatchers.IO) {
               // The updater is built with the trimmed values and invoked at once through its
               // invoke operator.
               WiFiNetworkUpdater(
                  this@NetworkInformationActivity,
                  myName,
                  myLink,
                  myIsPrivate,
                  myPassword
               )()
            }
         }

         R.id.menu_remove -> {
            myWiFiNetworkViewModel.scope.launch(Dispatchers.IO) {
                    // Removal starts from a new empty Ref.ObjectRef and this activity, and runs on
                    // the IO scope.
                    LoadNetworkForRemoval(
                       Ref.ObjectRef(),
                       this@NetworkInformationActivity
                    ).run()
                }
         }
      }

      return super.onOptionsItemSelected(
         item
      )
   }

   /**
    * Works only from its parameters rather than the activity's fields. The context is cast to
    * Activity so the permission request can be shown, and that cast throws if another kind of
    * context is passed.
    */
   internal fun removeWiFiNetworkFromMenu(
      mySSID: String,
      myWiFiNetwork: WiFiNetwork,
      mySharedNetworkId: String?,
      myUserID: String,
      myContext: Context,
      myWiFiNetworkViewModel: WiFiNetworkViewModel,
      mySharedWiFiNetworkViewModel: SharedWiFiNetworkViewModel
   ) {
      // Removal requires ACCESS_FINE_LOCATION. If it is not granted, the permission is requested
      // with code REQUEST_APP_CODE and nothing is removed, so the user has to trigger the removal
      // again after granting it.
      val myLocationPermissionCheck = ActivityCompat.checkSelfPermission(
         myContext,
         Manifest.permission.ACCESS_FINE_LOCATION
      )

      // Permission is checked on every call, so each removal attempt either requests it or
      // proceeds to remove.
      if (myLocationPermissionCheck != PackageManager.PERMISSION_GRANTED) {
         ActivityCompat.requestPermissions(
            myContext as Activity,
            arrayOf(
               Manifest.permission.ACCESS_FINE_LOCATION
            ),
            REQUEST_APP_CODE
         )

         return
     } else {
        // Once permission is granted, the removal runs on the Main dispatcher of the view model's
        // scope with all the given values and this activity.
        myWiFiNetworkViewModel.scope.launch(Dispatchers.Main) {
            RemoveWiFiNetworkCoroutine(
               myContext,
               mySSID,
               mySharedWiFiNetworkViewModel,
               mySharedNetworkId,
               myWiFiNetworkViewModel,
               myWiFiNetwork,
               myUserID,
               this@NetworkInformationActivity
            ).run()
         }
     }
   }

   companion object {
      /**
       * Log tag used for the QR cache-miss message; the other log calls pass the same text as a
       * literal.
       */
      private const val TAG: String = "NetworkInformationActivity"
   }
}
