package com.galmeno.projecta

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.firebase.auth.FirebaseAuth
import com.galmeno.projecta.databinding.ActivityEmailVerificationBinding
import com.galmeno.projecta.helper.LocaleHelper
import com.galmeno.projecta.misc.checkLogout
import com.galmeno.projecta.misc.coreLogout
import com.galmeno.projecta.misc.getSessionID
import com.galmeno.projecta.misc.getUserID
import com.galmeno.projecta.misc.sendEmailVerification

class EmailVerificationActivity : AppCompatActivity() {

    private lateinit var binding: ActivityEmailVerificationBinding

    private lateinit var myContext: Context
    private lateinit var myUserID: String
    private lateinit var mySessionID: String

    lateinit var ssid: String
    val auth: FirebaseAuth = FirebaseAuth.getInstance()

    override fun attachBaseContext(newBase: Context?) {
        val localeHelper = LocaleHelper()
        super.attachBaseContext(localeHelper.onAttach(newBase!!))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityEmailVerificationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.setTitle(R.string.title_activity_email_verification)

        supportActionBar?.apply {
            // On désactive le bouton "home" dans l'actionBar
            setHomeButtonEnabled(false)
            // On masque la flèche de retour dans l'actionBar
            setDisplayHomeAsUpEnabled(false)
            // On masque le logo home dans la actionBar
            setDisplayShowHomeEnabled(false)
        }

        myContext = this

        myUserID = getUserID(myContext)
        mySessionID = getSessionID(myContext)

        val textMessageEmailVerification = binding.textMessageEmailVerification
        val imageEmailVerification = binding.imageEmailVerification
        val buttonLogout = binding.buttonLogout
        buttonLogout.setOnClickListener {

            checkLogout(this)
        }

        val buttonSendVerificationEmail = binding.buttonSendVerificationEmail
        buttonSendVerificationEmail.setOnClickListener {

            // On garde une copie des dimensions de l'image actuelle
            val currentHeight = imageEmailVerification.height
            // Both sizes are read before the drawable changes. They are restored below so the new
            // image keeps the old on-screen size instead of taking the drawable's own size.
            val currentWidth = imageEmailVerification.width

            // Both buttons are hidden so neither sending nor logging out can be triggered a second
            // time from this screen.
            buttonLogout.visibility = View.INVISIBLE
            buttonSendVerificationEmail.visibility = View.INVISIBLE

            // Envoi de l'email de verification pour compte email
            sendEmailVerification(auth.currentUser)

            textMessageEmailVerification.text = getString(R.string.text_message_check_your_inbox)

            // On recupere la nouvelle image
            val newImageDrawable = ContextCompat.getDrawable(
                this, R.drawable.ic_change_validate
            )!!

            // On change sa couleur et on l'applique
            newImageDrawable.setTint(
                ContextCompat.getColor(
                    this, R.color.colorPrimary
                )
            )

            val layoutParams = imageEmailVerification.layoutParams

            // On restaure les dimensions de la premiere image
            layoutParams.height = currentHeight
            layoutParams.width = currentWidth
            imageEmailVerification.setImageDrawable(newImageDrawable)
            // Assigning the params back triggers a new layout pass with the restored height and
            // width.
            imageEmailVerification.layoutParams = layoutParams

            // The logout follows the message change without waiting for the send call's own
            // outcome.
            coreLogout(this)
        }
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_empty, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        return when (item.itemId) {
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {

    }
}
