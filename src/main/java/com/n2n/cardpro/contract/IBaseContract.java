/*
 * Declares two nested interfaces shared by screens: a View with toast, progress-dialog and
 * message-dialog calls, and a Router that starts an activity by its class.
 */
package com.n2n.cardpro.contract;

import android.content.Context;

public interface IBaseContract {
    interface View {
        void showToastLengthLong(String message);
        void showToastLengthShort(String message);
        void showProgressDialog(String message);
        void dismissProgressDialog();
        void showMessageDialog(String message);
        void dismissMessageDialog();
    }
    interface Router {
        void redirectActivity(Context context,Class<?> clazz);
    }
}
