/*
 * Hands out one shared Retrofit instance for the app, rebuilt only when the username, password or
 * converter choice differs from the ones it was last built with. Both factory methods store into
 * the same static fields, so switching between them, or between accounts, rebuilds the instance
 * each time and replaces the one other callers get next.
 */
package com.al.serviceappqa.retrofit;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    public static Retrofit retrofit = null;
    // the user, password and lenient Gson the cached retrofit was built with
    private static List<Object> builtWith = null;
    public static Retrofit createRetrofit(String username, String password) {
        // List equality compares element by element, and Arrays.asList accepts nulls, so null
        // credentials match earlier null ones. Example: calling createRetrofit("a","p") and then
        // createRetrofitWithGson("a","p") rebuilds, because [a, p, false] differs from [a, p,
        // true].
        if (retrofit == null || !Arrays.asList(username, password, false).equals(builtWith)) {
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl("https://api.serviceapp.example/")
                    .client(createClient(username, password))
                    .addConverterFactory(GsonConverterFactory.create());

            retrofit = builder.build();
            builtWith = Arrays.asList(username, password, false);
        }
        return retrofit;
    }
    public static Retrofit createRetrofitWithGson(String username, String password) {

        GsonBuilder gsonBuilder = new GsonBuilder();
        // Lenient parsing lets Gson accept loosely formed JSON, such as unquoted names, that a
        // strict reader rejects.
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();

        if (retrofit == null || !Arrays.asList(username, password, true).equals(builtWith)) {
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl("https://api.serviceapp.example/")
                    .client(createClient(username, password))
                    .addConverterFactory(GsonConverterFactory.create(gson));

            retrofit = builder.build();
            builtWith = Arrays.asList(username, password, true);
        }
        return retrofit;
    }

    private static OkHttpClient createClient(String username, String password) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // A connect and a read may each wait up to five minutes before the call fails with a
        // timeout.
        builder.connectTimeout(5, TimeUnit.MINUTES);
        builder.readTimeout(5, TimeUnit.MINUTES);
        Log.d("getUnsafeOkHttpClient", username);
        builder.addInterceptor(new AuthInterceptor(username, password));
        String server = System.getProperty("serviceapp.server");
        if (server != null) {
            // the setting serviceapp.server sends every request to that server instead
            HttpUrl to = HttpUrl.get(server);
            builder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .url(chain.request().url().newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build())
                    .build()));
        }

        // Build and return the client
        return builder.build();
    }
}
