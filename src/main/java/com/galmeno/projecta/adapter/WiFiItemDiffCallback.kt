package com.galmeno.projecta.adapter

import androidx.recyclerview.widget.DiffUtil
import com.galmeno.projecta.misc.WiFiItem

/**
 * This class determines what list items have changed from one to another
 * by using DiffUtil
 */
class WiFiItemDiffCallback(private val mOldList: List<WiFiItem>, private val mNewList: List<WiFiItem>, private val adapterContext: String) : DiffUtil.Callback() {

    /**
     * This method returns the size of the old list
     * @return the size of the old list
     */
    override fun getOldListSize(): Int {

        // Return the size of the old list
        return mOldList.size

    }

    /**
     * This method returns the size of the new list
     * @return the size of the new list
     */
    override fun getNewListSize(): Int {

        // Return the size of the new list
        return mNewList.size

    }

    /**
     * This method called by the DiffUtil to decide whether two objects represent the same Item
     * Here it relies on the contents comparison
     * @param oldItemPosition: the position of the old item
     * @param newItemPosition: the position of the new list
     * @return true if the items are the same, false otherwise
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {

        // Return whether the two items are the same
        return areContentsTheSame(oldItemPosition, newItemPosition)

    }

    /**
     * Check whether two items have the same contents
     * @param oldItemPosition: the position of the old item
     * @param newItemPosition: the position of the new item
     * @return true if the two items are the same, false otherwise
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {

        // Set up the old and new items
        val oldItem: WiFiItem = mOldList[oldItemPosition]
        // areItemsTheSame reuses this check, so an item whose fields changed is not treated as the
        // same item. DiffUtil then reports it as removed and inserted rather than changed. Saved
        // lists compare favorite but not target, and available lists compare target but not
        // favorite. A change only in the field a list skips leaves that row untouched. Any
        // adapterContext other than these two exact strings makes every pair differ, so every row
        // is removed and inserted again. Fields not named in these comparisons never trigger a
        // rebind.
        val newItem: WiFiItem = mNewList[newItemPosition]

        // Look at all the fields of the network item
        // If the current list is for saved networks
        if(adapterContext == "saved_network") {

            // Return the contents test
            return (oldItem.name == newItem.name
                    && oldItem.ssid == newItem.ssid
                    && oldItem.registered == newItem.registered
                    && oldItem.favorite == newItem.favorite
                    && oldItem.link == newItem.link
                    && oldItem.type == newItem.type
                    && oldItem.active == newItem.active
                    && oldItem.shareId == newItem.shareId)

        }
        // If the current list is for available networks
        else if(adapterContext == "available_network") {

            // Return the contents test
            return (oldItem.name == newItem.name
                    && oldItem.ssid == newItem.ssid
                    && oldItem.registered == newItem.registered
                    && oldItem.link == newItem.link
                    && oldItem.type == newItem.type
                    && oldItem.active == newItem.active
                    && oldItem.target == newItem.target
                    && oldItem.shareId == newItem.shareId)

        }
        // If no known adapter context
        else {

            // Return false by default
            return false

        }

    }

}
