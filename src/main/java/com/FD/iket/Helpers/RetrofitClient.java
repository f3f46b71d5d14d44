package com.FD.iket.Helpers;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit clients for the backend and the map's reverse geocoder. Their base URLs are settings:
 * the system properties iket.api.url and iket.map.url (each falls back to the other, then to
 * http://localhost:8080/).
 */
public class RetrofitClient {

    private static final Map<String, Retrofit> clients = new HashMap<>();

    public static Retrofit getClient() {
        return client(System.getProperty("iket.api.url", System.getProperty("iket.map.url")));
    }

    public static Retrofit getClientMap() {
        return client(System.getProperty("iket.map.url", System.getProperty("iket.api.url")));
    }

    private static synchronized Retrofit client(String url) {
        if (url == null)
            url = "http://localhost:8080/";
        if (!url.endsWith("/"))
            url += "/";
        if (!clients.containsKey(url))
            clients.put(url, new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build());
        return clients.get(url);
    }
}
