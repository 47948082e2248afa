package com.n2n.cardpro.retrofitnetwork;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client that parses replies with Gson. The client is built once and reused
 * while the base URL stays the same.
 */
public class ApiClient {
    private static Retrofit sRetrofit = null;

    /**
     * baseUrl must end with a slash.
     */
    public static synchronized Retrofit getClient(String baseUrl) {
        if (sRetrofit == null || !sRetrofit.baseUrl().toString().equals(baseUrl)) {
            sRetrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return sRetrofit;
    }
}
