/*
 * Holds app-wide ad, billing and Google Play identifiers, the in-app product id list, and a
 * context and layout saved at startup. AdMob reads BannerId and InterstitialId from here when
 * building its ads. initGame compares the identifiers passed to it against these fields and
 * terminates the process on the first mismatch. The values handed in must therefore equal these
 * strings exactly.
 */
package org.cocos2dx.lua;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class GlobalConfig {
    protected static final String TAG = "GlobalConfig";

    static FrameLayout frameLayout;
    static Context context;
    public static String BannerId = "YOUR_BANNER_AD_UNIT_ID"; //banner id
    public static String InterstitialId = "YOUR_INTERSTITIAL_AD_UNIT_ID"; //插屏id
    public static String IabKey = "YOUR_IAB_PUBLIC_KEY";
    public static String GooglePlayAppId = "YOUR_GOOGLE_PLAY_APP_ID";

    /**
     * Product ids for in-app purchases, in fixed order; callers that index this array depend on
     * that order.
     */
    public static String[] productIds = {
            "com.diliequan.game.jumpcolor.diamond60_one1",
            "com.diliequan.game.jumpcolor.diamond180_one1",
            "com.diliequan.game.jumpcolor.diamond300_one1",
            "com.diliequan.game.jumpcolor.diamond980_one1"

    };

    /**
     * Stores references only and does no other setup.
     */
    public static void init(Context context, FrameLayout frameLayout) {
        GlobalConfig.context = context;
        GlobalConfig.frameLayout = frameLayout;
    }

    // Exits the app when any passed value differs from the configured one
    public static void initGame(String BannerId, String InterstitialId, String IabKey, String GooglePlayAppId) {
        // Checks run in order and stop at the first mismatch, which is logged with the passed
        // value before System.exit(1). A null argument counts as a mismatch because equals on the
        // stored string returns false.
        if (!GlobalConfig.BannerId.equals(BannerId)) {
            Log.e(TAG, "initGame:BannerId " + BannerId);
            System.exit(1);
        } else if (!GlobalConfig.InterstitialId.equals(InterstitialId)) {
            Log.e(TAG, "initGame:InterstitialId " + InterstitialId);
            System.exit(1);
        } else if (!GlobalConfig.IabKey.equals(IabKey)) {
            Log.e(TAG, "initGame:IabKey " + IabKey);
            System.exit(1);
        } else if (!GlobalConfig.GooglePlayAppId.equals(GooglePlayAppId)) {
            Log.e(TAG, "initGame:GooglePlayAppId " + GooglePlayAppId);
            System.exit(1);
        }

    }
}
