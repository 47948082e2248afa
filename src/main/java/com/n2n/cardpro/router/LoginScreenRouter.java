/*
 * Router for the login contract that only keeps its construction context and extends BaseRouter.
 */
package com.n2n.cardpro.router;

import android.content.Context;

import com.n2n.cardpro.contract.ILoginContract;

public class LoginScreenRouter extends BaseRouter implements ILoginContract.Router {
    private Context mContext;
    public LoginScreenRouter(Context context) {
        mContext = context;
    }
}
