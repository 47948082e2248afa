/*
 * Builds the Retrofit ApiService for a base URL taken from the cardpro.api.url system property, or
 * a default host when it is unset.
 */
package com.n2n.cardpro.retrofitnetwork;

public class ApiManager {
    public static final String BASE_URL = System.getProperty("cardpro.api.url", "https://api-host.example/api/");

    public static ApiService getApiService() {
        return ApiClient.getClient(BASE_URL).create(ApiService.class);
    }
}
