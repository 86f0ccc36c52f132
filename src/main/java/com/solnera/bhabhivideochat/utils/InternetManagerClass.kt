/*
 * Lets a screen hear connectivity changes on its UI thread until the screen is destroyed.
 * Constructing it registers the network callback and also ties the callback's removal to the
 * activity's lifecycle.
 */
package com.solnera.bhabhivideochat.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

object InternetManagerClass {
    /**
     * Tells [listener], on the activity's main thread, when the network goes or comes back, for as
     * long as [activity] lives.
     */
    class BoundInternetListener(
        private val activity: AppCompatActivity,
        private val listener: ConnectivityListener,
        context: Context
    ) : ConnectivityManager.NetworkCallback(), DefaultLifecycleObserver {
        private val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        init {
            // Registering a default-network callback brings onAvailable soon after when a network
            // is up, so the listener also hears the starting state.
            connectivityManager.registerDefaultNetworkCallback(this)
            activity.lifecycle.addObserver(this)
        }

        override fun onAvailable(network: Network) {
            // ConnectivityManager calls back on its own thread, hence the hop to the UI thread.
            activity.runOnUiThread { listener.onConnectivityChanged(true) }
        }

        override fun onLost(network: Network) {
            activity.runOnUiThread { listener.onConnectivityChanged(false) }
        }

        override fun onDestroy(owner: LifecycleOwner) {
            // Undoes the registration made in init, once the activity is destroyed.
            connectivityManager.unregisterNetworkCallback(this)
        }
    }
}
