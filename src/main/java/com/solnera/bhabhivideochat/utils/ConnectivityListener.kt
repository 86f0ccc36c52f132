/*
 * Hears true when the network comes back and false when it goes, from BoundInternetListener.
 */
package com.solnera.bhabhivideochat.utils

interface ConnectivityListener {
    fun onConnectivityChanged(connected: Boolean)
}
