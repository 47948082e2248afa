/*
 * Router for the optical-scan contract that only stores the context it is built with and extends
 * BaseRouter.
 */
package com.n2n.cardpro.router;

import android.content.Context;

import com.n2n.cardpro.contract.IOpticalScanContract;

public class OpticalScanRouter extends BaseRouter implements IOpticalScanContract.Router {

    private Context mContext;

    public OpticalScanRouter(Context context) {
        mContext = context;
    }
}
