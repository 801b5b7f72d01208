package com.hiar.sdk.unity;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

/**
 * Stand-in for HiAR's Unity host activity: creates the (stand-in) UnityPlayer in onCreate and
 * makes this activity UnityPlayer.currentActivity. Subclasses set their own content view.
 */
public class HiARPlayerActivity extends Activity {

    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
        UnityPlayer.currentActivity = this;
    }
}
