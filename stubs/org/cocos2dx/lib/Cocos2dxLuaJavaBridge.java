/*
 * Stand-in for the cocos2d-x engine's Lua bridge, which no registry here serves. There is no Lua
 * here: a call to a Lua global is logged with its value, so that a run shows what reached Lua.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
    public static final String TAG = "Lua";

    /**
     * Frees nothing, unlike the engine's bridge.
     */
    public static void releaseLuaFunction(int luaFunctionId) {
    }

    public static void callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
        Log.i(TAG, luaFunctionName + " " + value);
    }
}
