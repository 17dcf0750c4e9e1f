/*
 * Static helpers that create, update and read the Session stored through PreferenceManager for a
 * given Context.
 */
package ai.fritz.core.utils;

import ai.fritz.core.api.Session;
import ai.fritz.core.api.SessionSettings;

import android.content.Context;

public class SessionManager {

    public static Session createSession(Context context, String apiKey, String appId, String deviceId) {
        Session session = new Session(apiKey, appId, deviceId);
        PreferenceManager.saveSession(context, session);
        return session;
    }

    public static Session updateSessionSettings(Context context,
                                                SessionSettings settings) {
        // The stored session is read, has its settings replaced and is saved back. Its result is
        // used without a null check, so a session must already have been stored.
        Session session = PreferenceManager.getSession(context);
        session.setSettings(settings);

        PreferenceManager.saveSession(context, session);
        return session;
    }

    public static Session getSession(Context context) {
        return PreferenceManager.getSession(context);
    }
}
