/*
 * Static entry point that makes the running LaunchActivity add its main fragment and hide the
 * Unity view.
 */
package com.message.sample;

public class APIStarter {

    public static void UnityStartShowMainController(){
        LaunchActivity.getInstance().addFragmentMainAndHideSplash();

    }

}
