/*
 * Checks AdMob's banner and interstitial handling, reading what reached Lua from the lines the Lua
 * bridge class logs. GameTest idles the main looper after starting the activity, so the ad loads
 * posted during onCreate have finished and an interstitial is ready before each test. Ads here are
 * never closed or clicked on their own, so tests call the listeners' onAdClosed and
 * onAdLeftApplication to play the user's part.
 */
package org.cocos2dx.lua.ads;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.gms.ads.InterstitialAd;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.GameTest;
import org.cocos2dx.lua.GlobalConfig;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

public class AdMobTest extends GameTest {
    private static List<String> lua() {
        return logs(Cocos2dxLuaJavaBridge.TAG);
    }

    @Test
    public void startLoadsAHiddenBannerAndAnInterstitial() {
        // The banner must sit inside the activity's window, whose root view is the decor view.
        assertSame(controller.get().getWindow().getDecorView(), AdMob.mAdView.getRootView());
        assertEquals(View.INVISIBLE, AdMob.mAdView.getVisibility());
        assertTrue(AdMob.interstitial.isLoaded());
    }

    @Test
    public void showAndHideTheBanner() {
        AdMob.show(AdMob.AD_Banner, 1);
        assertEquals(View.VISIBLE, AdMob.mAdView.getVisibility());
        AdMob.hide(AdMob.AD_Banner, 2);
        assertEquals(View.INVISIBLE, AdMob.mAdView.getVisibility());
    }

    @Test
    public void aShownInterstitialPausesTheGameAndOnCloseResumesItAndLoadsAnother() {
        InterstitialAd shown = AdMob.interstitial;
        AdMob.show(AdMob.AD_Interstitial, 1);
        // show clears the loaded flag, so a second show finds nothing loaded.
        assertFalse(shown.isLoaded());
        assertEquals(asList("gamePause true"), lua());

        AdMob.myInterstitialAdListener.onAdClosed();
        // idle() lets the replacement interstitial's posted load finish; the Lua calls arrive
        // without it, as the click test below shows.
        idle();
        assertEquals(asList("gamePause true", "gameResume true", "closeInterstitialAd true"), lua());
        assertNotSame(shown, AdMob.interstitial);
        assertTrue(AdMob.interstitial.isLoaded());
    }

    @Test
    public void leavingThroughAnInterstitialReportsAClick() {
        AdMob.show(AdMob.AD_Interstitial, 1);
        AdMob.myInterstitialAdListener.onAdLeftApplication();
        AdMob.myInterstitialAdListener.onAdClosed();
        assertEquals(asList("gamePause true", "gameResume true", "clickInterstitialAd true"), lua());
    }

    @Test
    public void anUnloadedInterstitialReloadsOnlyAfterMinShowTime() {
        AdMob.show(AdMob.AD_Interstitial, 1);
        InterstitialAd opened = AdMob.interstitial;
        AdMob.show(AdMob.AD_Interstitial, 2);
        idle();
        assertSame(opened, AdMob.interstitial);

        // Moving the last show time back by MIN_SHOW_TIME acts as if that long had passed, so the
        // next show of an unloaded ad builds and loads a new one.
        AdMob.iLastInterstitialShowTime -= AdMob.MIN_SHOW_TIME;
        AdMob.show(AdMob.AD_Interstitial, 3);
        idle();
        assertNotSame(opened, AdMob.interstitial);
        assertTrue(AdMob.interstitial.isLoaded());
    }

    @Test
    public void isInterstitialLoadedAnswersLuaWithSuccessOrFail() {
        AdMob.isInterstitialLoaded(AdMob.AD_Interstitial, 1);
        AdMob.show(AdMob.AD_Interstitial, 2);
        AdMob.isInterstitialLoaded(AdMob.AD_Interstitial, 3);
        // Lua hears success while the startup interstitial is loaded, and fail once show has used
        // it.
        assertEquals(asList("isInterstitialLoadedCallBack success", "gamePause true",
                "isInterstitialLoadedCallBack fail"), lua());
    }

    @Test
    public void aBannerClickReachesLuaOncePerLoadedBanner() {
        for (int i = 0; i < 2; i++) {
            AdMob.myAdListener.onAdLeftApplication();
            AdMob.myAdListener.onAdClosed();
        }
        // Two click-and-close rounds give a single click report, and the banner ends hidden after
        // its close.
        assertEquals(asList("clickInterstitialAd true"), lua());
        assertEquals(View.INVISIBLE, AdMob.mAdView.getVisibility());
    }

    @Test
    public void initGameWithTheConfiguredIdsLetsTheGameGoOn() {
        GlobalConfig.initGame(GlobalConfig.BannerId, GlobalConfig.InterstitialId, GlobalConfig.IabKey,
                GlobalConfig.GooglePlayAppId);
        // This passes when initGame logs nothing under the GlobalConfig tag.
        assertTrue(ShadowLog.getLogsForTag("GlobalConfig").isEmpty());
    }
}
