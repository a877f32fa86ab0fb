/*
 * Computes the Basic credentials string once per instance and sets it on every request that passes
 * through, so changing credentials needs a new interceptor.
 */
package com.al.serviceappqa.retrofit;

import java.io.IOException;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

// Adds a basic Authorization header to every request.
class AuthInterceptor implements Interceptor {
    private String authHeader;

    public AuthInterceptor(String username, String password) {
        authHeader = Credentials.basic(username, password);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // header replaces any Authorization value already on the request rather than adding a
        // second one.
        builder.header("Authorization", authHeader);
        return chain.proceed(builder.build());
    }
}
