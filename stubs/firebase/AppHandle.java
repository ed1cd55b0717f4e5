// Working replacement for FirebaseApp: a registry of apps by name; each app registers itself when made.
package firebase;

import android.content.Context;
import java.util.concurrent.ConcurrentHashMap;

public class AppHandle {
    private static final ConcurrentHashMap<String, AppHandle> APPS = new ConcurrentHashMap<>();
    public final String name;
    public final Context applicationContext;
    public final String apiKey;
    /** The app's options; the app keeps them itself. */
    public final AppHandle options = this;

    public AppHandle(String name, Context applicationContext, String apiKey) {
        this.name = name;
        this.applicationContext = applicationContext;
        this.apiKey = apiKey;
        APPS.put(name, this);
    }
    public static AppHandle getInstance(String name) { return APPS.get(name); }
    /** Deletion is not modelled, so an app is never deleted. */
    public void checkNotDeleted() {}
}
