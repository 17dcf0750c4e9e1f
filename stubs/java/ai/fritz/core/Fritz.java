// Stand-in for the vision SDK's Fritz class: keeps the application context that the library's caller hands in.
package ai.fritz.core;

import android.content.Context;

public class Fritz {
    private static Context appContext;

    public static void configure(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
