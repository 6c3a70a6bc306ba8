/*
 * Sets the current window's brightness from the app's night-mode setting, or from the system
 * brightness converted to a percentage. applyBrightnessForActivity picks the value, and
 * setWindowBrightness writes it to the window attributes, where it overrides the system level for
 * that window only.
 */
package app.util

import android.app.Activity
import android.content.res.Resources
import android.os.Build
import android.provider.Settings
import storage.NetworkUtils

object BrightnessHelper {
    @JvmStatic
    fun applyBrightnessForActivity(activity: Activity) {
        if (NetworkUtils.isNightMode()) {
            // Night mode uses a fixed 10%, which is 0.1 after the conversion in
            // setWindowBrightness.
            setWindowBrightness(10, activity, activity.localClassName)
        } else {
            val brightness = getCurrentBrightnessLevel(activity)
            setWindowBrightness(brightness, activity, activity.localClassName)
        }
    }

    @JvmStatic
    fun setWindowBrightness(brightnessPercent: Int, activity: Activity, className: String) {
        val window = activity.window
        val layoutParams = window.attributes
        // Converts a percentage to the 0..1 window scale: 78 becomes 0.78.
        layoutParams.screenBrightness = brightnessPercent * 1.0f / 100
        window.setAttributes(layoutParams)
    }

    /** Returns the system brightness as a percentage of the device's brightness range. */
    @JvmStatic
    fun getCurrentBrightnessLevel(activity: Activity): Int {
        val brand = Build.BRAND
        val isRedmiOrPoco = brand.equals("redmi", true) || brand.equals("xiaomi", true) || brand.equals("poco", true)

        var hardLimit = -1

        // Xiaomi-family devices on Android 13+ use a fixed 1..128 range
        if (isRedmiOrPoco && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            hardLimit = 128
        }

        var max = 255
        var min = 0

        // Other devices read the platform's minimum and maximum from framework resources; if a
        // lookup fails, the values not yet read keep 0 and 255.
        if (hardLimit == -1) {
            try {
                val res = activity.resources
                val maxId = res.getIdentifier("config_screenBrightnessSettingMaximum", "integer", "android")
                max = res.getInteger(maxId)
                val minId = res.getIdentifier("config_screenBrightnessSettingMinimum", "integer", "android")
                min = res.getInteger(minId)
            } catch (_: Resources.NotFoundException) {
            }
        }

        if (hardLimit == -1) {
            hardLimit = max
        } else {
            min = 1
        }

        val current = Settings.System.getInt(activity.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 200)
        // Example: a setting of 200 with range 0..255 gives 200/255*100 = 78; on the Xiaomi path,
        // 64 with range 1..128 gives 64/127*100 = 50.
        return (1f * current / (hardLimit - min) * 100).toInt()
    }

}
