package com.ixberia.cmf.mp.business.persistence.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixberia.cmf.mp.ApplicationContextInitializer;

/**
 * The logged-in user's token, kept in the app's shared preferences; null until the login stores
 * one.
 */
public class CurrentUserProviderImpl {

    private static final String PREFERENCES_NAME = "current_user";
    private static final String TOKEN_KEY = "token";

    private final SharedPreferences preferences = ApplicationContextInitializer.Companion
            .getApplicationContext()
            .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);

    public String getToken() {
        return preferences.getString(TOKEN_KEY, null);
    }

    public void setToken(String token) {
        preferences.edit().putString(TOKEN_KEY, token).apply();
    }
}
