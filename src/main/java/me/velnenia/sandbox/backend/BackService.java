package me.velnenia.sandbox.backend;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import me.velnenia.sandbox.db.AppInfo;
import me.velnenia.sandbox.db.DatabaseAccessor;
import me.velnenia.sandbox.proxy.NotifyRegistrar;
import me.velnenia.sandbox.proxy.ServerCheckLauncher;
import me.velnenia.sandbox.proxy.UpdateManager;
import me.velnenia.sandbox.service.SettingsManager;

/**
 * The background service: it keeps the engine going. Every minute it checks, on its executor,
 * whether the engine runs and its worker is idle (IdleCheckTask); the worker hands settings and
 * app levels on to BackendService.
 */
public class BackService extends Service {

    private static final long CHECK_PERIOD = 60 * 1000L;

    final Worker worker = new Worker();
    long idleCount;
    private TaskExecutor executor;
    private static NotifyRegistrar notifyRegistrar;
    private final Handler handler = new Handler();
    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            idleCount++;
            executor.submit(new IdleCheckTask(BackService.this, "idle"));
            handler.postDelayed(this, CHECK_PERIOD);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (executor == null) {
            executor = new TaskExecutor("back", 1);
            if (notifyRegistrar == null) {
                // The status notification follows the engine's reports from here on, for as long
                // as the app runs.
                NotificationHelper.getInstance().register();
                notifyRegistrar = new NotifyRegistrar(getApplicationContext());
                notifyRegistrar.register();
            }
            BackendService.getInstance().start();
            sendSettings();
            handler.postDelayed(check, CHECK_PERIOD);
            // The first background update check (each one schedules the next) and the daily ping.
            UpdateManager.getInstance(this).startUpdateCheck();
            new ServerCheckLauncher().startServerCheck();
        }
        return START_STICKY;
    }

    /**
     * Ends the checks and the service.
     */
    void stopWorker() {
        handler.removeCallbacks(check);
        stopSelf();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(check);
        if (executor != null) {
            executor.shutdown();
        }
        super.onDestroy();
    }

    /**
     * Hands the stored settings (value and enabled flag) and the protected apps' levels to the
     * engine: the worker passes them on from the executor.
     */
    private void sendSettings() {
        SettingsManager settings = SettingsManager.getInstance();
        for (String key : settings.prefs.getAll().keySet()) {
            if (key.endsWith("_enable") && !key.equals("global_enable")) {
                String name = key.substring(0, key.length() - "_enable".length());
                executor.submit(new ConnectTask(this, "connect", name, settings.getValue(name), settings.isEnabled(name)));
            }
        }
        for (AppInfo app : DatabaseAccessor.getInstance().getAllAppInfos()) {
            if (BackendService.vidFor(app.getModeType()) > 0) {
                executor.submit(new UpdateTask(this, "update", app.getPackageName(), app.getUid(), app.getModeType()));
            }
        }
    }

    /**
     * Hands work on to BackendService; idle while none is in flight.
     */
    class Worker {
        private int busy;

        synchronized void connect(String name, String value, boolean restricted) {
            busy++;
            try {
                BackendService.getInstance().putSetting(name, restricted, value);
            } finally {
                busy--;
            }
        }

        synchronized void update(String packageName, int uid, int flags) {
            busy++;
            try {
                BackendService.getInstance().saveApp(packageName, uid, flags);
            } finally {
                busy--;
            }
        }

        boolean isIdle() {
            return busy == 0;
        }
    }
}
