// Stand-in for OpenCV for Android (org.opencv.android): LoaderCallbackInterface, the callback told
// whether the OpenCV native library could be loaded.
package org.opencv.android;

/**
 * Receives the result of loading OpenCV.
 */
public interface LoaderCallbackInterface {

    /** OpenCV loaded and ready to use. */
    int SUCCESS = 0;
    /** The native library could not be loaded. */
    int INIT_FAILED = 0xFF;

    /**
     * Called with SUCCESS or INIT_FAILED once loading has finished.
     */
    void onManagerConnected(int status);
}
