/*
 * Helpers for launching URLs in external apps, checking whether a package is installed, and
 * building and parsing short codes that carry the device id. generateRandomCode emits six
 * characters, three letters and two even digits among them. stripDevPrefix accepts that start and
 * returns the device id appended after it.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import net.ellazo.DeviceInfo
import java.util.Random

object UrlHelper {
    /** Opens [link] in the first app (other than the Play Store) that can handle web URLs. */
    fun openLinkInBrowser(context: Context, link: String): Boolean {
        // The fixed web address only serves to list the apps that handle web links; the real link
        // is opened later.
        val baseIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://google.com/"))
        val resolveList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // MATCH_ALL on API 23+ lists every handler, not only the default ones.
            context.packageManager.queryIntentActivities(baseIntent, PackageManager.MATCH_ALL)
        } else {
            context.packageManager.queryIntentActivities(baseIntent, 0)
        }
        var targetPkg = ""
        for (ri in (resolveList.ifEmpty { emptyList() })) {
            val pkg = ri.activityInfo.packageName
            // The first handler in the resolver's order that is not the Play Store is chosen.
            if ("com.android.vending" != pkg) {
                targetPkg = pkg
                break
            }
        }
        if (targetPkg.isEmpty()) return false
        return try {
            val i = Intent(Intent.ACTION_VIEW, Uri.parse(link))
            // A new task is needed when the context is not an activity.
            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            i.setPackage(targetPkg)
            context.startActivity(i)
            true
        } catch (_: Exception) {
            false
        }
    }

    fun openUrl(context: Context, link: String?): Boolean {
        if (link.isNullOrEmpty()) return false
        return try {
            // No package is set, so the system picks the handler or asks the user.
            val i = Intent(Intent.ACTION_VIEW, Uri.parse(link))
            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(i)
            true
        } catch (_: Exception) {
            false
        }
    }

    /** Builds a shuffled code of three letters, two even digits and one of '*' or '-', followed by the device id. */
    fun generateRandomCode(): String {
        val rand = Random()
        val charPool = "qazxswedcvfrtgbnhyuj"
        val out = ArrayList<String>()
        for (i in 0 until 3) out.add(charPool[rand.nextInt(charPool.length)].toString())

        // nextInt(9) gives 0..8, and odd values move up by one, so each digit is 0, 2, 4, 6 or 8
        // (7 becomes 8).
        var n1 = rand.nextInt(9)
        var n2 = rand.nextInt(9)
        if (n1 % 2 != 0) n1++
        if (n2 % 2 != 0) n2++
        out.add(n1.toString())
        out.add(n2.toString())
        out.add("*-"[rand.nextInt(2)].toString())

        val sb = StringBuilder()
        // Drawing a random remaining index on each pass shuffles the six pieces.
        while (out.isNotEmpty()) {
            val idx = rand.nextInt(out.size)
            sb.append(out[idx])
            out.removeAt(idx)
        }
        val uid = DeviceInfo.getDeviceId()
        return sb.toString() + uid
    }

    fun isPackageInstalled(context: Context, packageName: String): Boolean {
        if (packageName.isEmpty()) return false
        return try {
            context.packageManager.getPackageInfo(packageName, 0) != null
        } catch (_: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Returns the part after a valid six-character prefix (three letters, digits with an even sum),
     * or the code without "dev_copy_qz_", or an empty string.
     */
    fun stripDevPrefix(code: String?): String {
        if (code.isNullOrEmpty()) return ""
        var startsWithPrefix = false
        if (code.length >= 6) {
            // Example: "ab4c2*xyz" has three letters and digits summing to 6, so "xyz" is
            // returned; with no digits, the sum of 0 also passes.
            val first6 = code.substring(0, 6)
            val letterRegex = Regex("[a-zA-Z]")
            val digitRegex = Regex("\\d")
            var letterCount = 0
            letterRegex.findAll(first6).forEach { letterCount++ }
            var digitSum = 0
            digitRegex.findAll(first6).forEach { digitSum += Integer.parseInt(it.value) }
            if (letterCount == 3 && digitSum % 2 == 0) startsWithPrefix = true
        }
        return when {
            startsWithPrefix -> code.substring(6)
            // replace removes every occurrence, not only the leading one.
            code.startsWith("dev_copy_qz_") -> code.replace("dev_copy_qz_", "")
            else -> ""
        }
    }
}
