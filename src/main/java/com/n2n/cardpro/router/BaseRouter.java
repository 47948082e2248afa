package com.n2n.cardpro.router;

import android.content.Context;
import android.content.Intent;

import com.n2n.cardpro.contract.IBaseContract;

/**
 * Routing shared by every screen; the screen routers extend it.
 */
public class BaseRouter implements IBaseContract.Router {

    /**
     * Starts clazz from context with a plain intent. The current activity is not finished.
     */
    @Override
    public void redirectActivity(Context context, Class<?> clazz) {
        Intent intent = new Intent(context, clazz);
        context.startActivity(intent);
    }
}
