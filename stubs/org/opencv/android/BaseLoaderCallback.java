// Stand-in for OpenCV for Android (org.opencv.android): BaseLoaderCallback, the usual base for
// loader callbacks, which reports a failed load to the user.
package org.opencv.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

/**
 * Loader callback that does nothing on SUCCESS and, on any other status, shows an error dialog
 * whose button finishes the activity (when the context is one). Subclasses override
 * onManagerConnected and pass statuses they do not handle to super.
 */
public abstract class BaseLoaderCallback implements LoaderCallbackInterface {

    private static final String TAG = "OpenCVLoader/BaseLoaderCallback";

    protected Context mAppContext;

    public BaseLoaderCallback(Context context) {
        mAppContext = context;
    }

    @Override
    public void onManagerConnected(int status) {
        if (status == SUCCESS) {
            return;
        }
        Log.e(TAG, "OpenCV loading failed, status " + status);
        if (!(mAppContext instanceof Activity)) {
            return;
        }
        final Activity activity = (Activity) mAppContext;
        new AlertDialog.Builder(activity)
                .setTitle("OpenCV error")
                .setMessage("OpenCV could not be loaded (status " + status + "). The application will be shut down.")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        activity.finish();
                    }
                })
                .show();
    }
}
