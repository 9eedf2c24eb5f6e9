/*
 * Manages one AdMob banner and one interstitial for the Cocos2d-x activity and reports ad events
 * to Lua global functions. init posts create to the UI thread, which adds the banner to the given
 * layout and starts loading both ads with ids from GlobalConfig. Lua calls show and hide to toggle
 * the banner or display the interstitial. Two AdListeners record whether the user left the app
 * from an ad and, when it closes, call clickInterstitialAd or closeInterstitialAd in Lua via
 * runOnGLThread. All state lives in static fields shared by the UI thread, listener callbacks and
 * Lua-facing methods, and several methods cast the stored context to AppActivity, so init must
 * receive one.
 */
package org.cocos2dx.lua.ads;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.diliequan.game.jumpcolor.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.GlobalConfig;

public class AdMob {
    protected static final String TAG = "AdMob";

    public static AdView mAdView;
    public static InterstitialAd interstitial;

    static Context context;

    public static String AD_Banner = "Banner";
    public static String AD_Interstitial = "Interstitial";

    /**
     * True until the first banner load or a show("Banner") call. While true, the next loaded
     * banner is hidden.
     */
    static public Boolean bBannerAdFirstLoaded = true;
    static public Boolean bInterstitialAdFirstLoaded = true;

    static public Boolean bClickInterstitialAd = false;// 点击插屏广告的标识
    /**
     * Starts at class load, so a reload from show can first happen MIN_SHOW_TIME after that.
     */
    static public long iLastInterstitialShowTime = System.currentTimeMillis();

    /**
     * The cast comes before the multiply, giving whole seconds from 30 to 59. For example, random
     * 0.5 gives 45, which gives 45000 ms. The value is fixed once per class load.
     */
    static public long MIN_SHOW_TIME = (long) (30 + (Math.random() * 30)) * 1000;

    //====================金币====================
    static public Boolean isBannerClick = false;
    static public Boolean isInterstitialClick = false;

    static public Boolean isBannerClickGetGold = false;
    static public Boolean isInterstitialClickGetGold = false;
    /**
     * Set by show and cleared by hide. While true, every banner load sends closeInterstitialAd to
     * Lua.
     */
    static public Boolean isAdsShow = false;

    static AdListener myAdListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            // Reset on each new banner so click tracking and the one-time report start fresh for
            // that ad.
            isBannerClick = false;
            isBannerClickGetGold = false;

            // The first loaded banner starts hidden, unless show was already called with the
            // banner id.
            if (bBannerAdFirstLoaded) {
                bBannerAdFirstLoaded = false;
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mAdView.setVisibility(View.INVISIBLE);
                    }
                });
            }
            if (isAdsShow) {
                closeAds();
            }
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {

        }

        @Override
        public void onAdOpened() {
        }

        @Override
        public void onAdClosed() {
            // Guards the click report so it fires at most once per loaded banner. onAdLoaded
            // resets it for the next ad.
            if (!isBannerClickGetGold) {
                isBannerClickGetGold = true;
                // 是否点击去Google Play
                if (isBannerClick) {
                    clickAds();
                }
            }
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAdView.setVisibility(View.INVISIBLE);
                }
            });
        }

        @Override
        public void onAdLeftApplication() {

            // Only marks the click; the report to Lua waits until onAdClosed.
            isBannerClick = true;

        }
    };

    static AdListener myInterstitialAdListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            isInterstitialClick = false;
            isInterstitialClickGetGold = false;
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {

        }

        @Override
        public void onAdOpened() {
            // The game is paused in Lua while the interstitial covers the screen, and the banner
            // is hidden at the same time.
            gamePause();

            if (mAdView != null) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mAdView.setVisibility(View.INVISIBLE);
                    }
                });
            }

        }

        @Override
        public void onAdClosed() {
            gameResume();

            // Once per loaded interstitial, exactly one of clickAds or closeAds is sent, depending
            // on whether the user left the app from it.
            if (!isInterstitialClickGetGold) {
                isInterstitialClickGetGold = true;
                // 是否点击Google Play
                if (isInterstitialClick) {
                    clickAds();
                } else {
                    closeAds();
                }
            }

            // Load the next interstitial
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A fresh InterstitialAd replaces the one just shown and starts loading, so
                    // the next show can find it loaded.
                    showInterstitial();
                }
            });
        }

        @Override
        public void onAdLeftApplication() {
            isInterstitialClick = true;
        }
    };

    public static void init(Context context, FrameLayout resizeLayout) {
        AdMob.context = context;
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                create(resizeLayout);
            }
        });

    }

    /**
     * Creates views, so it must run on the UI thread, as init arranges.
     */
    public static void create(FrameLayout resizeLayout) {
        showBanner(resizeLayout);
        showInterstitial();
    }

    public static void showBanner(FrameLayout resizeLayout) {

        mAdView = new AdView(context);
        mAdView.setAdUnitId(GlobalConfig.BannerId);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdListener(myAdListener);

        // The banner sits inside a RelativeLayout inflated from admoblayout, whose placement rules
        // come from that resource; the wrapper is then added to resizeLayout.
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.admoblayout, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

        layout.addView(mAdView, params);

        resizeLayout.addView(layout);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
    }

    public static void showInterstitial() {

        // Each call replaces the static interstitial, dropping the earlier object whether or not
        // it had loaded.
        interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(GlobalConfig.InterstitialId);
        interstitial.setAdListener(myInterstitialAdListener);

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        interstitial.loadAd(adRequest);
    }

    public static void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
    }

    public static void onResume() {
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /**
     * After this, mAdView is null, so show, hide and the interstitial listener skip the banner.
     */
    public static void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
            mAdView = null;
        }
    }

    public static void hide(String sAdId, int listener) {
        isAdsShow = false;
        // Releases the Lua handle at once; hide reports nothing back.
        Cocos2dxLuaJavaBridge.releaseLuaFunction(listener);
        if (mAdView != null) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAdView.setVisibility(View.INVISIBLE);
                }
            });
        }
    }

    public static void show(String sAdId, int listener) {
        isAdsShow = true;
        Cocos2dxLuaJavaBridge.releaseLuaFunction(listener);
        // Ids other than "Banner" and "Interstitial" only set isAdsShow. A null sAdId throws here.
        if (sAdId.equals(AD_Banner)) {
            // Cleared so that a first banner load arriving later does not hide a banner the caller
            // asked to show.
            bBannerAdFirstLoaded = false;
            if (mAdView != null) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mAdView.setVisibility(View.VISIBLE);
                    }
                });
            }
        } else if (sAdId.equals(AD_Interstitial)) {
            if (interstitial != null) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // For example, with MIN_SHOW_TIME at 45000: if the ad is not loaded and
                        // the last show or reload was 20 s ago, nothing happens; at 50 s, the
                        // timestamp resets and a new load starts.
                        if (interstitial.isLoaded()) {
                            iLastInterstitialShowTime = System.currentTimeMillis();
                            interstitial.show();
                        } else if (System.currentTimeMillis() - iLastInterstitialShowTime >= MIN_SHOW_TIME) {
                            // Not loaded yet: reload at most once per MIN_SHOW_TIME
                            iLastInterstitialShowTime = System.currentTimeMillis();
                            showInterstitial();
                        }
                    }
                });
            }
        }
    }

    /**
     * The real answer arrives asynchronously. The state is read on the UI thread, then the Lua
     * global isInterstitialLoadedCallBack gets "success" or "fail" via runOnGLThread. The returned
     * "false" is constant.
     */
    public static String isInterstitialLoaded(String sAdId, int listener) {
        Cocos2dxLuaJavaBridge.releaseLuaFunction(listener);
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (interstitial != null && interstitial.isLoaded()) {
                    ((AppActivity) context).runOnGLThread(new Runnable() {

                        @Override
                        public void run() {
                            Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("isInterstitialLoadedCallBack", "success");
                        }
                    });
                } else {
                    ((AppActivity) context).runOnGLThread(new Runnable() {

                        @Override
                        public void run() {
                            Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("isInterstitialLoadedCallBack", "fail");
                        }
                    });
                }
            }
        });

        return "false";
    }

    /**
     * Notifies the Lua global gamePause with "true" via runOnGLThread; it is called when an
     * interstitial opens.
     */
    public static void gamePause() {
        ((AppActivity) context).runOnGLThread(new Runnable() {

            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("gamePause", "true");
            }
        });
    }

    public static void gameResume() {
        ((AppActivity) context).runOnGLThread(new Runnable() {

            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("gameResume", "true");
            }
        });
    }

    /**
     * Used for both banner and interstitial clicks; each calls the same Lua global
     * clickInterstitialAd.
     */
    public static void clickAds() {
        ((AppActivity) context).runOnGLThread(new Runnable() {

            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("clickInterstitialAd", "true");
            }
        });
    }

    /**
     * Sent when an interstitial closes without a click, and on each banner load while isAdsShow is
     * set.
     */
    public static void closeAds() {
        ((AppActivity) context).runOnGLThread(new Runnable() {

            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("closeInterstitialAd", "true");
            }
        });
    }
}
