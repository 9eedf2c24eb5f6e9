/*
 * Implements the Chanel game-center interface over a Google Play Games client. init stores the
 * context, which must be an Activity because screens and sign-in are started from it. onCreate
 * builds the client, onStart connects it, onStop disconnects it and destroy drops it, so every
 * other call needs onCreate to have run first. Score, unlock and increment calls do nothing while
 * disconnected, and the two screen calls then only start a connect. A failed connection that has a
 * resolution opens sign-in under RC_SIGN_IN, and an OK result for it connects again.
 */
package org.cocos2dx.lua.GameCenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

/**
 * Google Play 游戏服务: scores, leaderboards and achievements act only while signed in.
 */
public class GooglePlay implements Chanel, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    protected static final String TAG = "GooglePlay";
    /**
     * These are request codes for startActivityForResult; onActivityResult acts only on
     * RC_SIGN_IN.
     */
    static final int RC_SIGN_IN = 9001;
    static final int RC_LEADERBOARD = 9002;
    static final int RC_ACHIEVEMENTS = 9003;

    Context context;
    GoogleApiClient mGoogleApiClient;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void onCreate() {
        mGoogleApiClient = new GoogleApiClient.Builder(context)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Games.API)
                .build();
    }

    @Override
    public void onStart() {
        mGoogleApiClient.connect();
    }

    @Override
    public void onStop() {
        mGoogleApiClient.disconnect();
    }

    @Override
    public void destroy() {
        // After this, any method that touches the client throws NullPointerException until
        // onCreate runs again.
        mGoogleApiClient = null;
    }

    @Override
    public void updateScore(String sRankName, int iScore) {
        // A score sent while disconnected is dropped, not kept for later.
        if (mGoogleApiClient.isConnected()) {
            Games.Leaderboards.submitScore(mGoogleApiClient, sRankName, iScore);
        }
    }

    @Override
    public void showLeaderBoard(String sRankName) {
        if (mGoogleApiClient.isConnected()) {
            ((Activity) context).startActivityForResult(
                    Games.Leaderboards.getLeaderboardIntent(mGoogleApiClient, sRankName), RC_LEADERBOARD);
        } else {
            // This only reconnects, so the caller must ask again once connected to see the board.
            mGoogleApiClient.connect();
        }
    }

    @Override
    public void showAchievements(String achievement_id, int listener) {
        if (mGoogleApiClient.isConnected()) {
            ((Activity) context).startActivityForResult(
                    Games.Achievements.getAchievementsIntent(mGoogleApiClient), RC_ACHIEVEMENTS);
        } else {
            mGoogleApiClient.connect();
        }
    }

    @Override
    public void unlockAchievements(String sAchievementName, int listener) {
        if (mGoogleApiClient.isConnected()) {
            Games.Achievements.unlock(mGoogleApiClient, sAchievementName);
        }
    }

    @Override
    public void incrementAchievements(String achievement_id, int listener) {
        if (mGoogleApiClient.isConnected()) {
            // Each call adds exactly one step to the achievement.
            Games.Achievements.increment(mGoogleApiClient, achievement_id, 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled sign-in leaves the client disconnected until the next onStart or screen
        // request.
        if (requestCode == RC_SIGN_IN && resultCode == Activity.RESULT_OK) {
            mGoogleApiClient.connect();
        }
    }

    @Override
    public void onConnected(Bundle connectionHint) {
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        if (result.hasResolution()) {
            try {
                result.startResolutionForResult((Activity) context, RC_SIGN_IN);
            } catch (Exception e) {
                Log.e(TAG, "error: onConnectionFailed " + e.getMessage());
            }
        }
    }
}
