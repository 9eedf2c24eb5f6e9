package org.cocos2dx.lua;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.cocos2dx.lua.ads.AdMob;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts AppActivity as Android does, and runs what it posts to the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    protected ActivityController<AppActivity> controller;

    @Before
    public void startGame() {
        // A new process starts with these; the test JVM keeps them from the previous test.
        AdMob.bBannerAdFirstLoaded = true;
        AdMob.isAdsShow = false;
        // setup runs create, start, post-create and resume, which post the ad loads and the
        // connect.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        // Runs those posted tasks, so every test starts with ads loaded and the player signed in.
        idle();
    }

    @After
    public void endGame() {
        // Runs AppActivity's pause, stop and destroy hooks for the static ad and game center
        // state.
        controller.pause().stop().destroy();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
