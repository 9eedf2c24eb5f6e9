/*
 * Static facade that Lua and the activity call to reach a game-center backend. init stores the
 * context and creates a single backend chosen by the chanel string; every later call forwards to
 * it only when it is non-null, and logs instead of rethrowing any exception. Lifecycle and score
 * calls run on the caller's thread. The leaderboard, achievement and store-page calls are posted
 * to the UI thread of the context saved by init, so init must run first and must receive an
 * Activity. destroy drops the backend, so a new init is needed before calls take effect again.
 */
package org.cocos2dx.lua.GameCenter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class GameCenterMgr {
    protected static final String TAG = "GameCenterMgr";
    /**
     * Set by init and cast to Activity by every UI-thread method, so a non-Activity context makes
     * those calls throw ClassCastException before their try blocks.
     */
    static Context context;

    /**
     * Only "GooglePlay" maps to an implementation; any other value leaves channelServer null, and
     * every forwarding method then does nothing.
     */
    static String chanel = "GooglePlay";

    static Chanel channelServer = null;

    /**
     * Builds the backend once: later calls keep the existing instance, so a second init reuses it
     * and only re-runs its init.
     */
    public static void getChangelServer() {
        if (channelServer == null) {
            if (chanel.equals("GooglePlay")) {
                     channelServer = new GooglePlay();
            }
        }
    }

    public static void init(Context context) {
        GameCenterMgr.context = context;
        try {
            // Construction happens inside the try, so a failing constructor is logged and leaves
            // channelServer null.
            getChangelServer();
            if (channelServer != null) {
                channelServer.init(context);
            }
        } catch (Exception e) {
            Log.e(TAG, "error: init" + e.getMessage());
        }

    }

    public static void onCreate() {
        try {
            if (channelServer != null) {
                channelServer.onCreate();
            }
        } catch (Exception e) {
            Log.e(TAG, "error: onCreate " + e.getMessage());
        }

    }

    public static void onStart() {
        try {
            if (channelServer != null) {
                channelServer.onStart();
            }
        } catch (Exception e) {
            Log.e(TAG, "error: onStart " + e.getMessage());
        }

    }

    public static void onStop() {
        try {
            if (channelServer != null) {
                channelServer.onStop();
            }
        } catch (Exception e) {
            Log.e(TAG, "error: onStop " + e.getMessage());
        }

    }

    public static void destroy() {
        try {
            if (channelServer != null) {
                channelServer.destroy();
                // Cleared only after destroy succeeds. If destroy throws, the stale reference
                // stays and later calls still reach it.
                channelServer = null;
            }
        } catch (Exception e) {
            Log.e(TAG, "error:destroy " + e.getMessage());
        }

    }


    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            if (channelServer != null) {
                channelServer.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
            Log.e(TAG, "error: onActivityResult " + e.getMessage());
        }

    }

    public static void updateScore(String sRankName, int iScore) {
        try {
            if (channelServer != null) {
                channelServer.updateScore(sRankName, iScore);
            }
        } catch (Exception e) {
            Log.e(TAG, "error: updateScore " + e.getMessage());
        }

    }

    public static void showLeaderBoard(String sRankName, int listener) {
        // The Lua handle is released straight away, before the UI work runs, and this method makes
        // no callback through it.
        Cocos2dxLuaJavaBridge.releaseLuaFunction(listener);
        ((Activity) context).runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    if (channelServer != null) {
                        channelServer.showLeaderBoard(sRankName);
                    }

                } catch (Exception e) {
                    Log.e(TAG, "error: showLeaderBoard " + e.getMessage());
                }

            }
        });

    }

    /**
     * Logs at error level on every call, even on success, so these entries show up in
     * error-filtered logs.
     */
    public static void showAchievements(String achievement_id, int luaFunc) {
        Log.e(TAG, "info: showAchievements");
        Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc);
        ((Activity) context).runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    if (channelServer != null) {
                        // The integer handle is passed on unchanged after being released above.
                        channelServer.showAchievements(achievement_id, luaFunc);
                    }

                } catch (Exception e) {
                    Log.e(TAG, "error: showAchievements " + e.getMessage());
                }

            }
        });
    }

    /**
     * Same flow as showAchievements: release the handle, then forward on the UI thread while
     * channelServer is set.
     */
    public static void unlockAchievements(String achievement_id, int luaFunc) {
        Log.e(TAG, "info: unlockAchievements");
        Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc);
        ((Activity) context).runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    if (channelServer != null) {
                        channelServer.unlockAchievements(achievement_id, luaFunc);
                    }

                } catch (Exception e) {
                    Log.e(TAG, "error: unlockAchievements " + e.getMessage());
                }

            }
        });
    }

    public static void incrementAchievements(String achievement_id, int luaFunc) {
        Log.e(TAG, "info: incrementAchievements");
        Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc);
        ((Activity) context).runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    if (channelServer != null) {
                        channelServer.incrementAchievements(achievement_id, luaFunc);
                    }

                } catch (Exception e) {
                    Log.e(TAG, "error: incrementAchievements " + e.getMessage());
                }

            }
        });
    }

    //跳转到游戏详情界面
    public static void openAppDetail(String sInfo, int luaFunc) {
        Log.e(TAG, "info: openAppDetail");
        Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc);
        // sInfo must be non-null because equals is called outside any try. An empty string means
        // this app's own package, for example "" becomes context.getPackageName().
        String sPackageName = sInfo;
        if (sPackageName.equals("")) {
            sPackageName = context.getPackageName();
        }
        // Copied into a final local so the Runnable can capture it.
        final String _appPackageName = sPackageName;
        ((Activity) context).runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    try {
                        // Tries the market: scheme first. If no installed app handles it,
                        // ActivityNotFoundException falls through to the web store URL. The outer
                        // catch logs any failure of that second attempt.
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + _appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        context.startActivity(new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id="
                                        + _appPackageName)));
                    }
                } catch (Exception e) {
                    Log.e(TAG, "error: openAppDetail " + e.getMessage());
                }
            }
        });

    }

}
