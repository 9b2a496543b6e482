package com.garmerex.gdpc.fa.lib.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * An activity that observes the internet connection of the device and triggers callbacks
 * when internet connection is achieved or lost.
 * The class also keeps a reference to the current internet status
 */
abstract class InternetAwareBaseActivity : AppCompatActivity() {
    companion object {
        /** Timeout (ms) to wait for a definitive state of the network. */
        private const val INITIAL_INTERNET_STATUS_TIMEOUT = 1_000L
    }

    private var connectivityManager: ConnectivityManager? = null

    /** Used to hold the initial availability of the network. */
    private var initiallyAvailable = false

    /**
     * Starts as true so screens don't show an offline state before the first callback or timeout.
     */
    var isConnectionAvailable: Boolean = true

    /** The networks with internet that the callback reported available and not yet lost. */
    private val availableNetworks = mutableSetOf<Network>()

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            // Marks the network as seen so the startup timeout does not report a loss afterwards.
            initiallyAvailable = true
            availableNetworks.add(network)
            isConnectionAvailable = true
            connectivityAvailable()
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            // The connection is lost only when no other network still provides the internet.
            availableNetworks.remove(network)
            if (availableNetworks.isNotEmpty()) return
            isConnectionAvailable = false
            connectivityLost()
        }
    }

    abstract fun connectivityAvailable()

    abstract fun connectivityLost()

    override fun onStart() {
        super.onStart()
        connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // Reset on each start so the timeout judges only the current visible session.
        initiallyAvailable = false

        lifecycleScope.launch(Dispatchers.Main) {
            // If onAvailable does not fire within a second, the device is treated as offline,
            // since the callback reports no initial "unavailable" event.
            delay(INITIAL_INTERNET_STATUS_TIMEOUT)
            if (!initiallyAvailable) {
                isConnectionAvailable = false
                connectivityLost()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        connectivityManager?.let { connectivityManager ->
            NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build().let {
                    // Registered in onResume and removed in onPause, so callbacks arrive only
                    // while the activity is in the foreground.
                    connectivityManager.registerNetworkCallback(it, networkCallback)
                }
        }
    }

    override fun onPause() {
        super.onPause()
        connectivityManager?.let {
            it.unregisterNetworkCallback(networkCallback)
        }
        // Registering again in onResume reports each available network again.
        availableNetworks.clear()
    }

    /**
     * The manager is cleared in onStop and fetched again in onStart, so registration in onResume
     * always has one.
     */
    override fun onStop() {
        super.onStop()
        connectivityManager = null
    }
}
