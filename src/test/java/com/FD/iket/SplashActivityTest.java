package com.FD.iket;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.FD.iket.Activities.IntroActivity;
import com.FD.iket.Activities.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J1: the launcher opens the splash, which asks the server for an update and then opens the intro. */
public class SplashActivityTest extends AppTest {

    @Test
    public void launcherOpensSplashThenIntro() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.FD.iket");
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        if (server != null)
            waitFor(() -> log.toString("UTF-8").contains("/api/checkUpdate"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
    }
}
