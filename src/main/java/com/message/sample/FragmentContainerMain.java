/*
 * Provides the main content fragment that LaunchActivity places in its container, and on each
 * resume routes control back into Unity. One lazily created instance is shared through
 * getInstance. On resume it reads the mode flag from shared preferences. "play" calls APIStarter,
 * which adds the main fragment only if the activity has none yet, and then loads the stored play
 * URL. Any other value switches to the Unity fragment and loads the literal "0".
 */
package com.message.sample;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evvalio.utils.SPUtils;
import com.zenlabex.ar.R;

public class FragmentContainerMain extends Fragment {

    private static FragmentContainerMain instance = null;

    private static String playUFO = "http://assets.example/UFO/UFOGameAndroid.assetbundle";
    private static String playHLGame = "http://assets.example/test/HLGame4Android.assetbundle";

    public static synchronized FragmentContainerMain getInstance() {
        if (instance == null) {
            instance = new FragmentContainerMain();
            return instance;
        }
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null root drops the layout root's own parameters, so full-size
        // parameters are set below instead.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_content, null);
        contentView.clearFocus();
        contentView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        return contentView;
    }

    @Override
    public void onResume() {
        System.out.println("====onResume====");
        // A missing flag reads as the empty string and so takes the scan branch; MainActivity
        // stores "scan" before it opens LaunchActivity.
        String flag = (String) SPUtils.get(getActivity(), Constants.FLAG, "");
        if ("play".equals(flag)) {
            System.out.println("====onResume==play==");
            APIStarter.UnityStartShowMainController();
            String playurl = (String) SPUtils.get(getActivity(), "playurl", "");
            APIToUnity.loadLevel(playurl);
        } else {
            System.out.println("====onResume==scan==");
            APIShowGame.UnityShowGame();
            APIToUnity.loadLevel("0");
        }

        super.onResume();
    }
}
