/*
 * Holds the construction context for the image-processing contract's router and declares nothing
 * beyond BaseRouter.
 */
package com.n2n.cardpro.router;

import android.content.Context;

import com.n2n.cardpro.contract.IImageProcessContract;

public class ImageProcessRouter extends BaseRouter implements IImageProcessContract.Router {

    private Context mContext;

    public ImageProcessRouter(Context context) {
        mContext = context;
    }
}
