package com.galmeno.projecta.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel

/**
 * Created by LogInActivity; it holds nothing yet.
 */
class LogInViewModel(application: Application) : AndroidViewModel(application)
