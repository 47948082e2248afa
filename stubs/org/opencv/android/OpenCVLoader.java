// Stand-in for OpenCV for Android (org.opencv.android): OpenCVLoader, which here loads the desktop
// OpenCV natives bundled in org.openpnp:opencv (nu.pattern.OpenCV) instead of Android ones.
package org.opencv.android;

import android.content.Context;
import android.util.Log;

import nu.pattern.OpenCV;

/**
 * Loads the OpenCV native library into this process.
 */
public class OpenCVLoader {

    private static final String TAG = "OpenCVLoader";

    /** Version string the app asks for; any version is served by the bundled natives. */
    public static final String OPENCV_VERSION_3_1_0 = "3.1.0";

    private OpenCVLoader() {
    }

    /**
     * Loads the bundled natives. Returns true when they are loaded (loading again is a no-op).
     */
    public static boolean initDebug() {
        try {
            OpenCV.loadLocally();
            return true;
        } catch (Throwable t) {
            Log.e(TAG, "Cannot load OpenCV natives", t);
            return false;
        }
    }

    /**
     * Loads the natives and reports SUCCESS or INIT_FAILED to the callback before returning.
     * Always returns true: the request itself was accepted.
     */
    public static boolean initAsync(String version, Context appContext, LoaderCallbackInterface callback) {
        callback.onManagerConnected(initDebug() ? LoaderCallbackInterface.SUCCESS
                : LoaderCallbackInterface.INIT_FAILED);
        return true;
    }
}
