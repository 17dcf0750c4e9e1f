// Stand-in for the vision SDK's PreferenceManager class: keeps the session as JSON in shared preferences.
package ai.fritz.core.utils;

import ai.fritz.core.api.Session;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class PreferenceManager {
    private static final String PREFERENCES = "vision_sdk_session";
    private static final String SESSION_KEY = "session";

    public static void saveSession(Context context, Session session) {
        preferences(context).edit().putString(SESSION_KEY, new Gson().toJson(session)).apply();
    }

    /**
     * Returns null when no session was saved.
     */
    public static Session getSession(Context context) {
        String json = preferences(context).getString(SESSION_KEY, null);
        return json == null ? null : new Gson().fromJson(json, Session.class);
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
