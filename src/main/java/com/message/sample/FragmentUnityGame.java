/*
 * Provides the fragment that embeds the activity's Unity player view, as one shared, lazily
 * created instance. Each onCreateView fetches the player from LaunchActivity and detaches its view
 * from any earlier parent. It then places the view in the layout's player frame, falling back to a
 * blank view when there is no player.
 */
package com.message.sample;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenlabex.ar.R;
import com.unity3d.player.UnityPlayer;

public class FragmentUnityGame extends Fragment {

    private LaunchActivity launchActivity;
    private UnityPlayer mUnityPlayer;
    private View playerView;

    private static FragmentUnityGame instance = null;
    public static synchronized FragmentUnityGame getInstance() {
        if (instance == null) {
            instance = new FragmentUnityGame();
            return instance;
        }
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootLayout = inflater.inflate(R.layout.fragment_unity, container, false);
        launchActivity = (LaunchActivity) getActivity();
        mUnityPlayer = launchActivity.getUnityPlayer();

        if (mUnityPlayer != null) {
            playerView = mUnityPlayer.getView();
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            playerView.setLayoutParams(lp);

            // A view can have only one parent, and adding it to a second one throws, so the old
            // parent is emptied first; this removes all of that parent's children, not only the
            // player view.
            if (playerView.getParent() != null) {
                ((ViewGroup) playerView.getParent()).removeAllViews();
            }
        }
        // playerView is kept across calls on the shared instance, so a placeholder is made only
        // when no view was ever set.
        if (playerView == null) {
            playerView = new View(getActivity());
        }

        if (rootLayout == null || rootLayout.findViewById(R.id.layout_unity_player) == null) {
            rootLayout = playerView;
        } else {
            FrameLayout layoutContent = (FrameLayout) rootLayout.findViewById(R.id.layout_unity_player);
            layoutContent.addView(playerView);
        }


        return rootLayout;
    }

}
