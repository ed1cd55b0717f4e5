/*
 * Lazily builds one shared ContextStore and returns that same instance on later calls; locking the
 * singleton makes concurrent first calls create only one.
 */
package app.storage;

import store.ContextStore;

import android.content.Context;

public final class CacheHolder {
    public static final CacheHolder INSTANCE = new CacheHolder();
    public ContextStore store = null;

    public static ContextStore getStore(Context context) {
        synchronized (INSTANCE) {
            if (INSTANCE.store == null) {
                // Falls back to the given context when getApplicationContext returns null.
                Context appContext = context.getApplicationContext() != null
                    ? context.getApplicationContext() : context;
                INSTANCE.store = new ContextStore(appContext);
            }

            return INSTANCE.store;
        }
    }
}
