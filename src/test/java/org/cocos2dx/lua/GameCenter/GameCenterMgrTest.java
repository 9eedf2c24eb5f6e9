/*
 * Checks that GameCenterMgr's static calls reach the Google Play channel. It reads their effects
 * from the shadowed activity and from the lines the Games class logs under its tag. GameTest runs
 * the activity through onStart and then idles the main looper, so the posted connect has finished
 * and each test begins signed in. A test reaches the signed-out paths by calling onStop, and a
 * later idle() lets the connect posted by a request finish.
 */
package org.cocos2dx.lua.GameCenter;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.Games;

import org.cocos2dx.lua.GameTest;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

public class GameCenterMgrTest extends GameTest {
    private ShadowActivity activity;

    @Before
    public void watchActivity() {
        // JUnit runs GameTest's @Before first, so controller already holds this test's new
        // activity.
        activity = shadowOf(controller.get());
    }

    private static boolean signedIn() {
        // This cast holds only while GameCenterMgr's channel is a GooglePlay.
        return ((GooglePlay) GameCenterMgr.channelServer).mGoogleApiClient.isConnected();
    }

    private static List<String> games() {
        return logs(Games.TAG);
    }

    @Test
    public void updateScoreReachesTheLeaderboard() {
        GameCenterMgr.updateScore("board", 120);
        assertEquals(asList("submitScore board 120"), games());
    }

    @Test
    public void showLeaderBoardStartsItsScreenOrSignsIn() {
        GameCenterMgr.showLeaderBoard("board", 1);
        Intent screen = activity.getNextStartedActivity();
        assertEquals(Games.Leaderboards.ACTION_SHOW, screen.getAction());
        assertEquals("board", screen.getStringExtra(Games.Leaderboards.EXTRA_ID));

        // Disconnecting sends the next request down the else branch: no screen starts, and its
        // posted connect signs in only after idle().
        GameCenterMgr.onStop();
        GameCenterMgr.showLeaderBoard("board", 2);
        assertNull(activity.getNextStartedActivity());
        idle();
        assertTrue(signedIn());
    }

    @Test
    public void showAchievementsStartsTheAchievementsScreen() {
        GameCenterMgr.showAchievements("medal", 1);
        assertEquals(Games.Achievements.ACTION_SHOW, activity.getNextStartedActivity().getAction());
    }

    @Test
    public void achievementsAreUnlockedAndIncremented() {
        GameCenterMgr.unlockAchievements("first", 1);
        GameCenterMgr.incrementAchievements("steps", 2);
        assertEquals(asList("unlock first", "increment steps 1"), games());
    }

    @Test
    public void openAppDetailOpensTheStorePageOrTheWebPage() {
        GameCenterMgr.openAppDetail("com.other.game", 1);
        assertEquals(Uri.parse("market://details?id=com.other.game"), activity.getNextStartedActivity().getData());
        // An empty package name falls back to this game's own id.
        GameCenterMgr.openAppDetail("", 2);
        assertEquals(Uri.parse("market://details?id=com.diliequan.game.jumpcolor"),
                activity.getNextStartedActivity().getData());

        // No store app: only a browser answers.
        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=com.other.game");
        shadowOf(controller.get().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, web), new ResolveInfo());
        // With checkActivities on, Robolectric refuses intents that no ResolveInfo answers, so
        // only the web URL registered above can start.
        shadowOf(controller.get().getApplication()).checkActivities(true);
        GameCenterMgr.openAppDetail("com.other.game", 3);
        assertEquals(web, activity.getNextStartedActivity().getData());
    }

    @Test
    public void aFailedConnectionSignsInAndItsResultConnectsAgain() {
        GameCenterMgr.onStop();
        PendingIntent signIn = PendingIntent.getActivity(controller.get(), 0, new Intent("sign-in"),
                PendingIntent.FLAG_IMMUTABLE);
        ((GooglePlay) GameCenterMgr.channelServer).onConnectionFailed(new ConnectionResult(4, signIn));
        // The resolution's IntentSender is started for a result, and the shadow records it
        // together with its request code.
        assertEquals(GooglePlay.RC_SIGN_IN, activity.getLastIntentSenderRequest().requestCode);

        activity.callOnActivityResult(GooglePlay.RC_SIGN_IN, Activity.RESULT_OK, null);
        // The connect started by onActivityResult is only posted to the main looper, so the client
        // stays disconnected until idle().
        assertFalse(signedIn());
        idle();
        assertTrue(signedIn());
    }
}
