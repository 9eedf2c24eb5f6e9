/*
 * Forwards the activity's lifecycle callbacks and activity results to the game's config, ad and
 * game-center helpers. Each override calls its super method before the helpers, except onDestroy,
 * which releases ads and the game center before the activity itself is destroyed.
 */
package org.cocos2dx.lua;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lua.GameCenter.GameCenterMgr;
import org.cocos2dx.lua.ads.AdMob;

public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalConfig.init(this, mFrameLayout);
        AdMob.init(this, mFrameLayout);
        // init must come first, because the GooglePlay channel's onCreate builds its client from
        // the context that init stored.
        GameCenterMgr.init(this);
        GameCenterMgr.onCreate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        GameCenterMgr.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        GameCenterMgr.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AdMob.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdMob.onResume();
    }

    @Override
    protected void onDestroy() {
        AdMob.onDestroy();
        GameCenterMgr.destroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GameCenterMgr.onActivityResult(requestCode, resultCode, data);
    }
}
