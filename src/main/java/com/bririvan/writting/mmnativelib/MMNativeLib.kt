package com.bririvan.writting.mmnativelib

class MMNativeLib {

    /**
     * A native method that is implemented by the 'mmnativelib' native library,
     * which is packaged with this application.
     */
    external fun stringFromJNI(): String

    companion object {

        /**
         * Nullable; EncipherInterceptor sends the request unsigned when this is null or blank.
         */
        @JvmStatic
        external fun sign(md5: String): String?

        @JvmStatic
        external fun gggg(): String?

        // Loads the 'mmnativelib' library when the class is initialized.
        init {
            // Runs once on companion initialization, before any external call here.
            System.loadLibrary("mmnativelib")
        }
    }
}
