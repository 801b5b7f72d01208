/*
 * Forwards strings from Android to Unity scene objects through UnityPlayer.UnitySendMessage; null
 * values are skipped, but an empty string is still sent.
 */
package com.message.sample;

import com.unity3d.player.UnityPlayer;

public class APIToUnity {

    /**
     * 开始游戏
     */
    public static void loadLevel(String gameUrl) {
        if(null != gameUrl){
            UnityPlayer.UnitySendMessage("SelectMode", "StartSelectMode", gameUrl);
        }
    }

    /**
     * 把设备ID发给Unity
     */
    public static void loadDev(String devId) {
        if(null != devId){
            UnityPlayer.UnitySendMessage("Manage", "GetAndroidID", devId);
        }
    }


}
