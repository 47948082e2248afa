/*
 * Router for the new-card contract that only keeps its construction context and extends
 * BaseRouter.
 */
package com.n2n.cardpro.router;

import android.content.Context;

import com.n2n.cardpro.contract.INewCardContract;

public class NewCardRouter extends BaseRouter implements INewCardContract.Router {
    private Context mContext;

    public NewCardRouter(Context context) {
        mContext = context;
    }
}
