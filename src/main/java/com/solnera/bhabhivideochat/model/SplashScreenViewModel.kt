/*
 * A view model with no state beyond the Application that AndroidViewModel holds.
 */
package com.solnera.bhabhivideochat.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class SplashScreenViewModel(application: Application) : AndroidViewModel(application)
