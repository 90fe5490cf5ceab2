/*
 * Shows Wi-Fi networks as RecyclerView rows in one of two modes, picked by the adapterContext
 * string: "saved_network" rows carry favorite, share and public icons, and "available_network"
 * rows carry signal bars and a connect control. setWiFiNetworkToDisplay turns the incoming
 * WiFiNetworkToDisplay list into WiFiItems, drops some of them, and pushes a DiffUtil result to
 * the RecyclerView. onBindViewHolder then styles each row from its item's flags and attaches click
 * handlers. The handlers use the WiFiNetworkViewModel for database work and connection state, and
 * they start the information, registration, share or browser screens.
 */
package com.galmeno.projecta.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.galmeno.projecta.NetworkInformationActivity
import com.galmeno.projecta.NetworkRegistrationActivity
import com.galmeno.projecta.R
import com.galmeno.projecta.database.entities.WiFiNetwork
import com.galmeno.projecta.database.entities.WiFiNetworkToDisplay
import com.galmeno.projecta.databinding.RecyclerviewRowBinding
import com.galmeno.projecta.misc.CipherData
import com.galmeno.projecta.misc.SHARE_WITH_EMAIL
import com.galmeno.projecta.misc.WiFiItem
import com.galmeno.projecta.misc.connectToWiFiNetwork
import com.galmeno.projecta.misc.decrypt
import com.galmeno.projecta.misc.generateIDKeyForFileOnDevice
import com.galmeno.projecta.misc.getSessionID
import com.galmeno.projecta.misc.isConnectedToNetwork
import com.galmeno.projecta.misc.setTimestampForWifiConnectionReceiver
import com.galmeno.projecta.misc.shareWith
import com.galmeno.projecta.misc.updateTimestampForWifiScanReceiverForImmediateRefresh
import com.galmeno.projecta.viewmodel.WiFiNetworkViewModel

import java.util.Calendar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The context must be a FragmentActivity, because onCreateViewHolder casts it to get the
 * ViewModel. The share handler also casts it to Activity. userid is compared with each item's
 * owner, and adapterContext selects the row mode.
 */
class WiFiNetworkAdapter(context: Context, userid: String, adapterContext: String):
    RecyclerView.Adapter<WiFiNetworkAdapter.WiFiNetworkViewHolder>() {

    private val myAdapterContext: String = adapterContext
    private val myUserID: String = userid
    /**
     * Assigned in onCreateViewHolder, not in the constructor. Every click handler relies on it, so
     * no holder's listeners can run before at least one view holder has been created.
     */
    lateinit var myWiFiNetworkViewModel: WiFiNetworkViewModel
    /**
     * Replaced as a whole by setWiFiNetworkToDisplay and never changed in place. The old list is
     * kept until the diff against the new one has been computed.
     */
    private var myWiFiItems = emptyList<WiFiItem>()
    val mySessionID: String
    val myContext: Context = context
    /**
     * Set in onCreateViewHolder and again by each setWiFiNetworkToDisplay call. When false, items
     * are built with a null shareId.
     */
    private var isConnectedToNetwork = true

    init {
        // Read once at construction from the context and kept for the adapter's lifetime.
        mySessionID = getSessionID(context)
    }

    /**
     * Inner class, so each holder keeps a reference to its adapter. It caches the row's views from
     * the generated binding so that binding does not look them up again.
     */
    inner class WiFiNetworkViewHolder(itemBinding: RecyclerviewRowBinding):
        RecyclerView.ViewHolder(itemBinding.root) {
        val myName: TextView = itemBinding.nameEdit
        val myFavorite: ImageView = itemBinding.favoriteIcon
        val myPlayOrPause: ImageView = itemBinding.playOrPauseIcon
        val myShareWith: ImageView = itemBinding.shareWithIcon
        val myPublic: ImageView = itemBinding.publicIcon
        val myConnectionProgressBar: ProgressBar = itemBinding.networkConnectionProgressBar
        val mySignalStrength: ImageView = itemBinding.signalStrengthIcon
        val myNetworkStatusBar: View = itemBinding.networkStatusBar
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WiFiNetworkViewHolder {
        val itemBinding =  RecyclerviewRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Runs for every new holder and hands back the activity-scoped ViewModel. Asking again is
        // harmless because the provider returns the same instance each time.
        myWiFiNetworkViewModel = ViewModelProvider(myContext as FragmentActivity).get(WiFiNetworkViewModel::class.java)
        isConnectedToNetwork = isConnectedToNetwork(myContext)
        return WiFiNetworkViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: WiFiNetworkViewHolder, position: Int) {
        // Looked up fresh on every bind, so each click lambda below captures the item as it was
        // when the row was last bound.
        val current = myWiFiItems[position]
        // The network the device is currently connected to, if any
        val activeWiFiItem : WiFiItem? = myWiFiItems.find { it.active }

        // Holders are recycled, so every optional view is first reset to hidden. Without this, a
        // row could show icons left over from a different network.
        holder.myNetworkStatusBar.visibility = View.INVISIBLE
        holder.mySignalStrength.visibility = View.GONE
        holder.myFavorite.visibility = View.GONE
        holder.myConnectionProgressBar.visibility = View.GONE
        holder.myPlayOrPause.visibility = View.GONE
        holder.myShareWith.visibility = View.GONE
        holder.myPublic.visibility = View.GONE

        val active = current.active

        holder.myName.text = current.name
        // Order matters: the registration color is set first, and the active-network color is
        // applied after it and overrides it. A link makes the name bold on its own.
        updateTextDisplayForLink(current.link, holder.myName)
        updateTextDisplayForRegistration(myContext, current.registered, holder.myName)
        updateTextDisplayForActiveNetwork(myContext, active, holder.myName)

        // For someone else's network, the public color is applied first and the shared-with-me
        // color second, so a public network that is also shared with me shows the shared color. An
        // unregistered row keeps its status bar invisible, which still reserves its space.
        if (current.registered) {
            if (current.owner == myUserID)
                holder.myNetworkStatusBar.setBackgroundColor(ContextCompat.getColor(myContext, R.color.color_owned_by_me))
            else {
                if (!current.private)
                    holder.myNetworkStatusBar.setBackgroundColor(ContextCompat.getColor(myContext, R.color.color_public))
                if (current.sharedToMe)
                    holder.myNetworkStatusBar.setBackgroundColor(ContextCompat.getColor(myContext, R.color.color_shared_with_me))
            }
            holder.myNetworkStatusBar.visibility = View.VISIBLE
        }
        // Any value other than the two mode strings matches no branch and leaves every optional
        // icon hidden.
        when(myAdapterContext){
            "saved_network" -> {
                holder.mySignalStrength.visibility = View.GONE
                // INVISIBLE rather than GONE, so the star's space is kept and names stay lined up
                // between registered and unregistered rows.
                holder.myFavorite.visibility = View.INVISIBLE
                if (current.registered) {
                    if (current.favorite) {
                        holder.myFavorite.setImageDrawable(ContextCompat.getDrawable(myContext, R.drawable.ic_star_filled))
                        // contentDescription records the star's current state. The favorite click
                        // handler reads it back to decide the new value.
                        holder.myFavorite.contentDescription = "true"
                    } else {
                        holder.myFavorite.setImageDrawable(ContextCompat.getDrawable(myContext, R.drawable.ic_star_border))
                        holder.myFavorite.contentDescription = "false"
                    }
                        holder.myFavorite.visibility = View.VISIBLE
                        holder.myShareWith.visibility = View.VISIBLE
                } else {
                    holder.myFavorite.visibility = View.INVISIBLE
                    // Unregistered saved networks show a lock or open icon in the signal slot
                    // instead of the star.
                    if (current.secured) {
                        holder.mySignalStrength.setImageDrawable(ContextCompat.getDrawable(myContext, R.drawable.ic_network_secured_24dp))
                    } else {
                        holder.mySignalStrength.setImageDrawable(ContextCompat.getDrawable(myContext, R.drawable.ic_network_unsecured_24dp))
                    }
                    holder.mySignalStrength.visibility = View.VISIBLE
                }

                if (current.private)
                    holder.myPublic.visibility = View.GONE
                else
                    holder.myPublic.visibility = View.VISIBLE
            }
            "available_network" -> {
                holder.mySignalStrength.visibility = View.VISIBLE
                holder.myPlayOrPause.visibility = View.GONE
                holder.myConnectionProgressBar.visibility = View.GONE
                holder.myPublic.visibility = View.GONE

                val secured = current.secured
                // For registered networks, a pending connection (target) shows the spinner and
                // otherwise the connect button is shown. An active connection hides both.
                // Unregistered rows show neither.
                if (current.registered)
                {
                    if (current.target) {
                        holder.myPlayOrPause.visibility = View.GONE
                        holder.myConnectionProgressBar.visibility = View.VISIBLE
                    }else {
                        holder.myPlayOrPause.visibility = View.VISIBLE
                        holder.myConnectionProgressBar.visibility = View.GONE
                    }

                    if (current.active) {
                        holder.myPlayOrPause.visibility = View.GONE
                        holder.myConnectionProgressBar.visibility = View.GONE
                    }
                }

                // A missing level is written into the item itself as -100. Later binds of the same
                // item therefore see -100, which selects the zero-bar icon.
                if (current.level == null)
                    current.level = -100
                holder.mySignalStrength.contentDescription = current.level.toString()

                // Bars by level: -89 or below gives 0, -88 to -78 gives 1, -77 to -67 gives 2, -66
                // to -56 gives 3, and above -56 gives 4. For example, -70 falls in the 2-bar
                // range. setWiFiNetworkToDisplay already drops items at -89 or below.
                if (current.level!! <= -89) {
                    if (secured) {
                        holder.mySignalStrength.setImageDrawable(ContextCompat.getDrawable(myContext, R.drawable.ic_signal_wifi_0_bar_black_24dp))
                    } else {
                        holder.mySignalStrength.setImageDrawable(ContextCompat.getDrawable(myContext, R.drawable.ic_signal_wifi_0_bar_black_24dp))
                    }
                }else if (current.level!! > -89 && current.level!! <= -78) {
                    if (secured) {
                        holder.mySignalStrength.setImageDrawable(ContextCompat.getDrawable(myContext, R.drawable.ic_signal_wifi_1_bar_lock_black_24dp))
                    } else {
                        holder.mySignalStrength.setImageDrawable(ContextCompat.getDrawable(myContext, R.drawable.ic_signal_wifi_1_bar_black_24dp))
                    }
                }else if (current.level!! > -78 && current.level!! <= -67) {
                    if (secured) {
                        holder.mySignalStrength.setImageDrawable(ContextCompat.getDrawable(myContext, R.drawable.ic_signal_wifi_2_bar_lock_black_24dp))
                    } else {
                        holder.mySignalStrength.setImageDrawable(ContextCompat.getDrawable(myContext, R.drawable.ic_signal_wifi_2_bar_black_24dp))
                    }
                }else if (current.level!! > -67  && current.level!! <= -56) {
                    if (secured) {
                        holder.mySignalStrength.setImageDrawable(ContextCompat.getDrawable(myContext, R.drawable.ic_signal_wifi_3_bar_lock_black_24dp))
                    } else {
                        holder.mySignalStrength.setImageDrawable(ContextCompat.getDrawable(myContext, R.drawable.ic_signal_wifi_3_bar_black_24dp))
                    }
                }else {
                    if (secured) {
                        holder.mySignalStrength.setImageDrawable(ContextCompat.getDrawable(myContext, R.drawable.ic_signal_wifi_4_bar_lock_black_24dp))
                    } else {
                        holder.mySignalStrength.setImageDrawable(ContextCompat.getDrawable(myContext, R.drawable.ic_signal_wifi_4_bar_black_24dp))
                    }
                }
            }
        }

        holder.myShareWith.setOnClickListener {
            // Password decryption and the database lookups run on the IO dispatcher. The chooser
            // is started on Main, with request code SHARE_WITH_EMAIL, because activities must be
            // started from the UI thread.
            myWiFiNetworkViewModel.scope.launch(Dispatchers.IO) {
                // The password is stored encrypted with its salt and IV, and it is decrypted with
                // the network's ssidOwner as the key argument. The plain password then feeds the
                // ID used to find the matching file on the device.
                val network: WiFiNetwork = myWiFiNetworkViewModel.getWiFiNetworkByID(current.networkId!!)
                val cipherData = CipherData()
                cipherData.data = network.password
                cipherData.salt = network.salt
                cipherData.iv = network.iv
                val password = decrypt(cipherData, network.ssidOwner!!)
                val id = generateIDKeyForFileOnDevice(network.ssid, password, network.type, network.firebaseShortLink)
                val fileOnDevice = myWiFiNetworkViewModel.getFileOnDevice(id,"byID")

                val sharedPref = myContext.getSharedPreferences("SignInInformation", Context.MODE_PRIVATE)
                // If no username is stored, the literal "error" is passed on to shareWith.
                val myStoredUsername = sharedPref.getString("username", "error")!!

                val intent = shareWith(myContext, current.ssid!!, network.firebaseURL, myStoredUsername, fileOnDevice)
                // Nested inside the IO job, so the chooser opens only after the intent has been
                // fully built.
                myWiFiNetworkViewModel.scope.launch(Dispatchers.Main) {
                    (myContext as Activity).startActivityForResult(Intent.createChooser(intent, myContext.getString(R.string.prompt_choose_client_share_link_with)), SHARE_WITH_EMAIL)
                }
            }
        }

        // Only "available_network" rows react, and only for registered networks. The
        // "saved_network" branch does nothing.
        holder.myPlayOrPause.setOnClickListener { view ->
            when(myAdapterContext) {
                "saved_network" -> {

                }
                "available_network" -> {
                    if (current.registered) {
                        val text = myContext.getString(R.string.text_message_connecting_to_network) + " \"" + current.name + "\""
                        text.replace("  ", " ").trim()
                        Snackbar.make(view, text, Snackbar.LENGTH_LONG).show()
                        // The SSID of the currently active item, or null if none, is passed so
                        // that connectToWiFiNetwork knows which network is in use.
                        connectToWiFiNetwork(myContext, myWiFiNetworkViewModel.myWifiManager, current.ssid!!, current.password, current.type, activeWiFiItem?.ssid)
                        // Both receiver timestamps are touched right after the connect request.
                        // The ViewModel's active SSID is cleared and the tapped SSID becomes the
                        // target, so the next list refresh shows this row as pending.
                        updateTimestampForWifiScanReceiverForImmediateRefresh(myContext)
                        setTimestampForWifiConnectionReceiver(myContext, Calendar.getInstance().time)
                        myWiFiNetworkViewModel.updateActiveSSID(null)
                        myWiFiNetworkViewModel.updateTargetSSID(current.ssid)
                        // The spinner is shown at once on this holder, without waiting for the
                        // ViewModel-driven refresh.
                        holder.myConnectionProgressBar.visibility = View.VISIBLE
                        holder.myPlayOrPause.visibility = View.GONE
                    }
                }
            }
        }

        // Only "saved_network" rows react. The star's stored state is inverted: "true" becomes
        // false, and any other value becomes true.
        holder.myFavorite.setOnClickListener {
            when(myAdapterContext) {
                "saved_network" -> {
                    myWiFiNetworkViewModel.scope.launch(Dispatchers.IO) {
                        val userSpecifics = myWiFiNetworkViewModel.myUserSpecificRepository.getUserSpecific(current.ssid!!)
                        // If no user-specific record exists for this SSID, nothing happens. If
                        // several exist, only the first is updated.
                        if (!userSpecifics.isNullOrEmpty()) {
                            val updateMe = userSpecifics[0]
                            updateMe.favorite = holder.myFavorite.contentDescription != "true"
                            myWiFiNetworkViewModel.update(updateMe, true)
                        }
                    }
                }
                "available_network" -> {
                }
            }
        }

        // In both modes, a long press on a registered row opens its information screen. The
        // handler returns true in every case, so the press is consumed even when nothing opens.
        holder.itemView.setOnLongClickListener {
            when(myAdapterContext) {
                "saved_network" -> {
                    if (current.registered)
                        launchNetworkInformationActivityByID(current.networkId!!)
                }
                "available_network" -> {
                    if (current.registered)
                        launchNetworkInformationActivityByID(current.networkId!!)
                }
            }
            true
        }

        // Tap rules: a registered row opens its link if it has one, and otherwise its information
        // screen. An unregistered secured row opens registration. An unregistered open row only
        // shows a message, because it cannot be registered.
        holder.itemView.setOnClickListener { view ->
            if (current.registered) {
                if (current.link.isNullOrEmpty())
                    launchNetworkInformationActivityByID(current.networkId!!)
                else {
                    openLink(current.link!!)
                }
            } else {
                if (current.secured) {
                    val intent = Intent(myContext, NetworkRegistrationActivity::class.java)
                    intent.putExtra("ssid", current.ssid!!)
                    intent.putExtra("type", current.type)
                    intent.putExtra("secured", current.secured)
                    myContext.startActivity(intent)
                } else {
                    val text = myContext.getString(R.string.text_message_cannot_register_unsecured_wifi)
                    text.replace("  ", " ").trim()
                    Snackbar.make(view, text, Snackbar.LENGTH_LONG).show()
                }
            }
        }
    }

    private fun openLink(myLink: String) {
        val myClickLink: String
        myClickLink =
            if (!myLink.startsWith("http://") && !myLink.startsWith("https://"))
                "http://$myLink"
            else
                myLink

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(myClickLink))
        myContext.startActivity(intent)
    }

    /**
     * A non-empty link makes the name bold. Every other case resets it to the default typeface,
     * which matters for recycled rows.
     */
    private fun updateTextDisplayForLink(myLink: String?, myTextView: TextView) {
        if (myLink.isNullOrEmpty())
            myTextView.typeface = Typeface.DEFAULT
        else
            myTextView.typeface = Typeface.DEFAULT_BOLD
    }

    private fun updateTextDisplayForRegistration(myContext: Context, registered: Boolean, myTextView: TextView) {
        if (registered)
            myTextView.setTextColor(ContextCompat.getColor(myContext, R.color.colorFont_Registered))
        else
            myTextView.setTextColor(ContextCompat.getColor(myContext, R.color.colorFont_Normal))
    }

    /**
     * Only ever sets the color and never resets it. Inactive rows depend on the registration color
     * being applied first.
     */
    private fun updateTextDisplayForActiveNetwork(myContext: Context, isActiveNetwork: Boolean, myTextView: TextView) {
        if (isActiveNetwork)
            myTextView.setTextColor(ContextCompat.getColor(myContext, R.color.colorFont_Active))
    }

    /**
     * Loads the full network record by ID on the IO dispatcher and copies it into extras. The
     * password is passed still encrypted, together with its salt, IV and ssidOwner, so the
     * receiving screen gets everything it needs to decrypt it.
     */
    private fun launchNetworkInformationActivityByID(myNetworkId: String) {
        myWiFiNetworkViewModel.scope.launch(Dispatchers.IO) {
            withContext(Dispatchers.IO) {
                val wiFiNetwork = myWiFiNetworkViewModel.getWiFiNetworkByID(myNetworkId)
                val intent = Intent(myContext, NetworkInformationActivity::class.java)
                intent.putExtra("name", wiFiNetwork.name)
                intent.putExtra("ssid", wiFiNetwork.ssid)
                intent.putExtra("secured", wiFiNetwork.secured)
                intent.putExtra("type", wiFiNetwork.type)
                intent.putExtra("link", wiFiNetwork.link)
                intent.putExtra("password", wiFiNetwork.password)
                intent.putExtra("salt", wiFiNetwork.salt)
                intent.putExtra("iv", wiFiNetwork.iv)
                intent.putExtra("ssidOwner", wiFiNetwork.ssidOwner)
                intent.putExtra("registered", wiFiNetwork.registered)

                intent.putExtra("shareLink",wiFiNetwork.shareLink)
                intent.putExtra("firebaseURL",wiFiNetwork.firebaseURL)
                intent.putExtra("firebaseShortLink",wiFiNetwork.firebaseShortLink)

                intent.putExtra("private", wiFiNetwork.isPrivate)

                intent.putExtra("network_id", wiFiNetwork.id)
                intent.putExtra("sharedToMe", wiFiNetwork.sharedToMe)
                intent.putExtra("iAmTheOwner", wiFiNetwork.iAmTheOwner)
                intent.putExtra("shared_network_id", wiFiNetwork.shareId)

                myContext.startActivity(intent)
            }
        }

    }

    /**
     * Called with fresh data. The connectivity flag is stored before the loop because it decides
     * each item's shareId.
     */
    internal fun setWiFiNetworkToDisplay(myWiFiNetworkToDisplayList: List<WiFiNetworkToDisplay>, myIsConnectedToNetwork: Boolean) {
        val newWiFiItems: MutableList<WiFiItem> = ArrayList()
        isConnectedToNetwork = myIsConnectedToNetwork

        for(wiFiNetworkToDisplay in myWiFiNetworkToDisplayList) {
            // Entries are skipped if their SSID is null or empty, or if their level is -89 or
            // below, the same range the binder draws as zero bars.
            if (wiFiNetworkToDisplay.ssid.isNullOrEmpty())
                continue
            if (wiFiNetworkToDisplay.level!! <= -89)
                continue
            val wiFiItem = WiFiItem()
            wiFiItem.networkId = wiFiNetworkToDisplay.networkId
            wiFiItem.name = wiFiNetworkToDisplay.name
            wiFiItem.ssid = wiFiNetworkToDisplay.ssid
            wiFiItem.favorite = wiFiNetworkToDisplay.favorite
            wiFiItem.level = wiFiNetworkToDisplay.level
            wiFiItem.link = wiFiNetworkToDisplay.link
            wiFiItem.registered = wiFiNetworkToDisplay.registered
            wiFiItem.secured = wiFiNetworkToDisplay.secured
            wiFiItem.type = wiFiNetworkToDisplay.type
            wiFiItem.password = wiFiNetworkToDisplay.password
            wiFiItem.shareId = if (isConnectedToNetwork) wiFiNetworkToDisplay.shareId else null
            wiFiItem.target = wiFiNetworkToDisplay.target
            wiFiItem.active = wiFiNetworkToDisplay.active
            wiFiItem.owner = wiFiNetworkToDisplay.ssidOwner
            wiFiItem.private = wiFiNetworkToDisplay.isPrivate
            wiFiItem.sharedToMe = wiFiNetworkToDisplay.sharedToMe
            if (wiFiItem.active)
                Log.d("setWiFiNetworkToDisplay", "Current SSID: " + wiFiNetworkToDisplay.ssid + ", name: " + wiFiNetworkToDisplay.name)
            newWiFiItems.add(wiFiItem)
        }

        // The diff is computed against the old list before myWiFiItems is replaced. Dispatching
        // after the swap means the RecyclerView's rebinds read the new list.
        val diffCallback = WiFiItemDiffCallback(myWiFiItems, newWiFiItems, myAdapterContext)
        val diffResults = DiffUtil.calculateDiff(diffCallback)
        myWiFiItems = newWiFiItems
        diffResults.dispatchUpdatesTo(this@WiFiNetworkAdapter)
    }

    /**
     * Counts only the filtered items, not the raw list passed to setWiFiNetworkToDisplay.
     */
    override fun getItemCount(): Int {
        return myWiFiItems.size
    }
}
