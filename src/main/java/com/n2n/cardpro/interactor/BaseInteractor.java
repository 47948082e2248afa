/*
 * Gives every subclass a service field, filled from ApiManager.getApiService() before the subclass
 * constructor body runs.
 */
package com.n2n.cardpro.interactor;

import com.n2n.cardpro.retrofitnetwork.ApiManager;
import com.n2n.cardpro.retrofitnetwork.ApiService;

public class BaseInteractor {
    /**
     * rest client
     **/
    protected ApiService mService;

    public BaseInteractor() {
        mService = ApiManager.getApiService();
    }
}
