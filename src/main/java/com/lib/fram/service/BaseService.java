/*
 * Maps Service callbacks onto subclass hooks: onCreate and onStartCommand fetch the context, each
 * start forwards the intent, and onDestroy calls onServiceClosed before the framework teardown.
 */
package com.lib.fram.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started service base: each start runs {@link #onStartService(Intent)} (where the subclass goes
 * to the foreground) and answers {@link #getStartFlags()}; on destroy {@link #onServiceClosed()}
 * runs. Not bindable.
 */
public abstract class BaseService extends Service {
    protected Context context;

    public abstract void onServiceClosed();

    /** What onStartCommand answers, e.g. {@link Service#START_STICKY}. */
    public abstract int getStartFlags();

    public abstract Context getContext();

    /** Runs on every start; the intent is null when the system restarts a sticky service. */
    public abstract void onStartService(Intent intent);

    @Override
    public void onCreate() {
        super.onCreate();
        context = getContext();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // getContext is asked again when the value taken in onCreate was null.
        if (context == null) context = getContext();
        onStartService(intent);
        // The subclass's value decides whether the system restarts the service after killing it.
        return getStartFlags();
    }

    @Override
    public void onDestroy() {
        // Runs while the service is still alive, before Service.onDestroy.
        onServiceClosed();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
