package com.al.serviceappqa.retrofit;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    public static Retrofit retrofit = null;
    public static Retrofit createRetrofit(String username, String password) {
        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl("https://api.serviceapp.example/")
                    .client(createClient(username, password))
                    .addConverterFactory(GsonConverterFactory.create());

            retrofit = builder.build();
        }
        return retrofit;
    }
    public static Retrofit createRetrofitWithGson(String username, String password) {

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.b();
        Gson gson = gsonBuilder.create();

        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl("https://api.serviceapp.example/")
                    .client(createClient(username, password))
                    .addConverterFactory(GsonConverterFactory.create(gson));

            retrofit = builder.build();
        }
        return retrofit;
    }

    private static OkHttpClient createClient(String username, String password) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.b(5, TimeUnit.MINUTES);
        builder.a(5, TimeUnit.MINUTES);
        Log.d("getUnsafeOkHttpClient", username);
        builder.a(new AuthInterceptor(username, password));

        // Build and return the client
        return builder.build();
    }
}
