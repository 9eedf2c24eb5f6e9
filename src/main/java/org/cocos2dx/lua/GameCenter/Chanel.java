/*
 * Defines the backend contract that GameCenterMgr drives: lifecycle events, activity results,
 * score updates, and leaderboard and achievement requests. Each is keyed by a name or id string.
 */
package org.cocos2dx.lua.GameCenter;

import android.content.Context;
import android.content.Intent;

/**
 * 游戏中心.
 * <p/>
 */
public interface Chanel {
    public void init(Context context);

    public void onCreate();

    public void onStart();

    public void onStop();

    public void destroy();

    /**
     * Takes no listener, so callers get no completion callback for a score submission.
     */
    public void updateScore(String sRankName, int iScore );

    public void showLeaderBoard(String sRankName);

    public void showAchievements( String achievement_id ,int listener);

    public void unlockAchievements( String sAchievementName ,int listener);

    public void incrementAchievements (String achievement_id, int listener );

    public void onActivityResult(int requestCode, int resultCode, Intent data);
}
