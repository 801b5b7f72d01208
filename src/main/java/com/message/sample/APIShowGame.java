/*
 * Static entry point that asks the running LaunchActivity to bring its Unity fragment to the
 * front.
 */
package com.message.sample;

/**
 * 展示Fragment
 */
public class APIShowGame {

    /**
     * 扫码展示游戏界面
     */
    public static void UnityShowGame() {
        LaunchActivity.getInstance().showFragmentUnity();
    }


}
