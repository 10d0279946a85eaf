/*
 * Checks that setting up MainAct asks for AlarmService, that the service goes into the foreground
 * once its start command runs, and that its notification's content intent opens MainAct.
 */
package com.comm.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;

import com.base.main.MainAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowService;

@RunWith(RobolectricTestRunner.class)
public class AlarmServiceTest {

    @Test
    public void mainActStartsTheServiceInTheForegroundAndItsNotificationOpensMainAct() {
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        // MainAct must request the service during setup; that same intent is then used to build
        // the service, so create and startCommand see what MainAct sent.
        Intent started = shadowOf(main).getNextStartedService();
        assertEquals(AlarmService.class.getName(), started.getComponent().getClassName());
        AlarmService service = Robolectric.buildService(AlarmService.class, started).create().startCommand(0, 1).get();

        ShadowService shadow = shadowOf(service);
        Notification notification = shadow.getLastForegroundNotification();
        assertNotNull(notification);
        assertFalse(shadow.isForegroundStopped());
        // getSavedIntent reads the Intent wrapped in the notification's PendingIntent.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainAct.class.getName(), open.getComponent().getClassName());
    }
}
