package com.galmeno.projecta.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.galmeno.projecta.R
import com.galmeno.projecta.misc.AppMenuItem
import com.galmeno.projecta.misc.AppMenuItem.Companion.HEADER

/**
 * Defines the AppMenuAdapter where the menu items displayed in
 * the fragment are managed
 */
class AppMenuAdapter internal constructor(context: Context, private var myAppMenuItemList: List<AppMenuItem> = emptyList(), activity: AppCompatActivity): RecyclerView.Adapter<AppMenuAdapter.AppMenuItemViewHolder>() {

    // The inflater used to create the user interface
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    // The context used to start activities
    private val myContext: Context = context
    // The parent activity
    private val myActivity: AppCompatActivity = activity

    /**
     * This method is called when an item must be displayed
     * @param parent: the parent ViewGroup holding the item
     * @param type: the object view type
     * @return a reference to an object ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): AppMenuItemViewHolder {

        // Forward declarations
        val view: View

        // If this is a menu item header
        if(type == HEADER) {

            // Initialize the menu item header interface
            view = inflater.inflate(R.layout.recyclerview_row_menu_header, parent, false)

        }
        // Otherwise a standard menu item
        else {

            // Initialize the menu item interface
            view = inflater.inflate(R.layout.recyclerview_row_menu, parent, false)

        }

        // Return a reference to the object view holder
        return AppMenuItemViewHolder(view)

    }

    /**
     * This method will update the contents of the ViewHolder
     * @param holder: a reference to the ViewHolder
     * @param position: the index of the item
     */
    override fun onBindViewHolder(holder: AppMenuItemViewHolder, position: Int) {

        // Set up the current item
        val appMenuItem: AppMenuItem = myAppMenuItemList[position]

        // Update the interface
        // Menu title
        holder.title.text = appMenuItem.title

        // Menu description
        holder.description.text = appMenuItem.description

        // Open the menu on a tap
        holder.itemView.setOnClickListener {

            // If this is a regular activity
            if(appMenuItem.type != null && appMenuItem.type == HEADER) {

                // If an intent already exists
                if (appMenuItem.intent != null) {

                    // Start the intent
                    myContext.startActivity(appMenuItem.intent)

                }
                // Otherwise an activity launch
                else {

                    // Create the intent
                    val activityLaunch: Intent =
                        Intent(myContext, appMenuItem.intentClass)

                    // If there are class parameters
                    if (appMenuItem.intentClassParameters != null) {

                        // For each parameter
                        for ((classParameter, classParameterValue) in appMenuItem.intentClassParameters) {

                            // If this is a string
                            if (classParameterValue is String) {

                                // Add the class parameter
                                activityLaunch.putExtra(
                                    classParameter,
                                    classParameterValue
                                )

                            }

                            // If this is a Boolean
                            if (classParameterValue is Boolean) {

                                // Add the class parameter
                                activityLaunch.putExtra(
                                    classParameter,
                                    classParameterValue
                                )

                            }

                        }

                    }

                    // If the activity result is set
                    val intentCode = appMenuItem.intentCode
                    if (intentCode != null) {

                        // Open the activity for result
                        myActivity.startActivityForResult(
                            activityLaunch,
                            intentCode
                        )

                    }
                    // Otherwise no activity result
                    else {

                        // Open the activity
                        myContext.startActivity(activityLaunch)

                    }

                }

            }

        }

    }

    /**
     * This method is called to get a count of the total number of items in the data set managed by the adapter
     * @return an integer value for the number of managed objects
     */
    override fun getItemCount(): Int {

        // Return the count
        return myAppMenuItemList.size

    }

    /**
     * Return the view type of the object at position for the purposes of view recycling
     * @param position the index of the object in the list
     */
    override fun getItemViewType(position: Int): Int {
        // A null type falls back to 0, so onCreateViewHolder gives it the header layout, and any
        // other value gets the standard row. The tap handler in onBindViewHolder reads the item's
        // own type instead, and only launches when that type is exactly 0, not when it was null.
        // So a type of 0 gets the header layout and launches on tap. A null type gets the header
        // layout and does nothing on tap. A type of 1 gets the standard row and also does nothing
        // on tap. Both layouts must contain text_message_menu_title and
        // text_message_menu_description, because the view holder looks up both ids whatever the
        // type. If either id is missing, assigning the result to the non-null TextView fields
        // throws when the holder is created. A new type value needs no change here, but it will
        // always get the standard row unless onCreateViewHolder checks for it.
        return if(myAppMenuItemList[position].type == null) { HEADER } else { myAppMenuItemList[position].type!! }
    }

    /**
     * Define the view holder for this adapter
     */
    inner class AppMenuItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        // The menu item title text view
        val title: TextView = itemView.findViewById(R.id.text_message_menu_title)
        // The menu item description text view
        val description: TextView = itemView.findViewById(R.id.text_message_menu_description)

    }

}
