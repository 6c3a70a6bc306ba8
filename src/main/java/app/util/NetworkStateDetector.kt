/*
 * Classifies the connection as VPN, proxied or plain by checking network interface names, then the
 * active network's transports, then the JVM's HTTP proxy properties. The first match returns, so a
 * VPN wins over a proxy.
 */
package app.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import java.net.NetworkInterface
import java.util.Collections
import java.util.Locale

object NetworkStateDetector {

    /** Returns 1 if a VPN is active, 2 if an HTTP proxy is configured, otherwise 0. */
    @JvmStatic
    fun detectVpnOrProxy(context: Context): Int {
        try {
            val enumeration = NetworkInterface.getNetworkInterfaces()
            if (enumeration != null) {
                for (nif in Collections.list(enumeration)) {
                    val name =
                        nif.name.lowercase(Locale.getDefault())
                    // Substring match on the lowercased name, so interfaces such as tun0 count.
                    if (name.contains("tun") || name.contains("tap") || name.contains("vpn")) {
                        return 1
                    }
                }
            }
        } catch (e: Exception) {
            // A failure while listing interfaces is only logged; the checks below still run.
            e.printStackTrace()
        }
        // activeNetwork needs API 23, so older devices rely on the interface names alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            if (connectivityManager != null) {
                val capabilities = connectivityManager.getNetworkCapabilities(
                    connectivityManager.activeNetwork
                )
                if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    return 1
                }
            }
        }
        val proxyPort = System.getProperty("http.proxyPort")
        val proxyHost = System.getProperty("http.proxyHost")
        if (proxyHost != null && proxyHost.isNotEmpty() && proxyPort != null && proxyPort.isNotEmpty()) {
            try {
                // A port such as 8080 returns 2; a port of 0, a negative port or a non-numeric
                // port falls through to 0.
                if (proxyPort.toInt() > 0) {
                    return 2
                }
            } catch (nfe: NumberFormatException) {
                nfe.printStackTrace()
            }
        }
        return 0
    }
}
