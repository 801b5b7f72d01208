package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Unity engine's UnityPlayer. No engine runs: the player is an empty view, and
 * every UnitySendMessage is kept in sentMessages as "object/method/message", in order, so that a
 * run can read what the app sent to the engine.
 */
public class UnityPlayer {

    /** The activity hosting the player, set by HiARPlayerActivity. */
    public static Activity currentActivity;

    public static final List<String> sentMessages = Collections.synchronizedList(new ArrayList<String>());

    private final FrameLayout view;

    public UnityPlayer(Context context) {
        view = new FrameLayout(context);
    }

    public View getView() {
        return view;
    }

    /**
     * Only records the message; Unity's UnitySendMessage calls the named method on the named
     * GameObject in the engine.
     */
    public static void UnitySendMessage(String object, String method, String message) {
        sentMessages.add(object + "/" + method + "/" + message);
    }
}
