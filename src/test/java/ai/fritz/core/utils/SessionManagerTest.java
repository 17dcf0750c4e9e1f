/*
 * Exercises the session store against a Robolectric application context. A session is created from
 * a key, an app id and a device id, read back with no settings, then given new settings while its
 * other fields stay. The second test passes only if nothing saved by the first is visible to it,
 * since it expects updateSessionSettings to throw NullPointerException when no session exists.
 */
package ai.fritz.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import ai.fritz.core.api.Session;
import ai.fritz.core.api.SessionSettings;

import android.content.Context;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Gson parses a one-key JSON object, so only batch_size is set; for 5 the text is a single
     * batch_size of 5.
     */
    private static SessionSettings settings(int batchSize) {
        return new Gson().fromJson("{\"batch_size\":" + batchSize + "}", SessionSettings.class);
    }

    @Test
    public void sessionIsCreatedReadAndUpdated() {
        SessionManager.createSession(context, "key", "app", "device");

        Session read = SessionManager.getSession(context);
        assertEquals("key", read.getApiKey());
        assertEquals("app", read.getAppId());
        assertEquals("device", read.getDeviceId());
        assertNull(read.getSettings());

        SessionManager.updateSessionSettings(context, settings(5));

        Session updated = SessionManager.getSession(context);
        assertEquals("key", updated.getApiKey());
        assertEquals(5, updated.getSettings().getBatchSize());
    }

    @Test(expected = NullPointerException.class)
    public void updatingSettingsWithoutASavedSessionFails() {
        SessionManager.updateSessionSettings(context, settings(5));
    }
}
