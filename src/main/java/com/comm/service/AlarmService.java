/*
 * Keeps a foreground service running. On start it builds a notification from the launcher icon and
 * the MainAct class, passes it to startForeground, then reads AppConfig.showService.
 */
package com.comm.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import com.base.cont.AppConfig;
import com.base.main.MainAct;
import com.lib.fram.service.BaseService;
import com.lib.with.util.Logger;
import com.lib.with.vtil.NotificationUtil;
import com.mcu.game.cho.choice.free.R;

public class AlarmService extends BaseService {

    @Override
    public void onServiceClosed() {
        Logger.debug("AlarmService", "CloseService");
    }

    @Override
    public int getStartFlags() {
        // START_STICKY asks Android to recreate the service after the system kills it.
        return Service.START_STICKY;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onStartService(Intent intent) {
        NotificationUtil.NotificationBuilder builder = NotificationUtil.create(context, R.mipmap.ic_launcher, MainAct.class).prepare();
        startForeground(builder.getNotificationId(), builder.getNotification());
        loadFlag();
    }

    // Reads the flag; the value is not used here.
    private void loadFlag() {
        boolean showService = AppConfig.showService;
    }

}
