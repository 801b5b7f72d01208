/*
 * Static API classes reach this activity through getInstance, which returns the instance stored in
 * onCreate, so those calls work only after onCreate has run. onCreate adds the Unity fragment
 * first. Later calls either add the main fragment while hiding Unity, or show Unity while hiding
 * the main fragment, all in the same container. hideFragmentUnity leaves Unity by starting
 * MainActivity through a main-thread handler, and getDevId sends the device ID to Unity.
 */
package com.message.sample;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.evvalio.activitysub.LoginActivity;
import com.evvalio.utils.SPUtils;
import com.evvalio.utils.XLog;
import com.hiar.sdk.unity.HiARPlayerActivity;
import com.zenlabex.ar.R;
import com.unity3d.player.UnityPlayer;

/**
 * Hosts the Unity player and swaps the Unity, splash and main fragments in one container. It
 * finishes when the com.evvalio.exit broadcast arrives.
 */
public class LaunchActivity extends HiARPlayerActivity {

    private FragmentSplash fragmentSplash;
    private FragmentContainerMain fragmentContainerMain;
    public FragmentUnityGame fragmentUnityGame;

    /**
     * Set in onCreate and never cleared, so it points at the most recently created instance.
     */
    private static LaunchActivity _instance;
    private ExitAppBroadcast receiver;

    public static LaunchActivity getInstance() {
        return _instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _instance = this;
        setContentView(R.layout.activity_main_main);
        // The Unity fragment goes into the container before any other fragment, so it is the base
        // that later transactions show or hide.
        addFragmentUnity();

        System.out.println("====launch==onCreate====");


        receiver = new ExitAppBroadcast();

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.evvalio.exit");
        // With a permission argument, only broadcasts from senders holding that permission are
        // delivered; MainActivity.onBackPressed sends this action with the same permission.
        registerReceiver(receiver, filter, LoginActivity.BROADCAST_PERMISSION, null);

    }

    private void addFragmentUnity() {
        System.out.println("====addFragmentUnity====");
        // The null check keeps repeated calls from adding the shared fragment twice.
        if (fragmentUnityGame == null) {
            fragmentUnityGame = FragmentUnityGame.getInstance();
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.fragment_main_container, fragmentUnityGame);
            fragmentTransaction.commit();

        }
    }

    private void addFragmentSplash() {
        if (fragmentSplash == null) {
            fragmentSplash = FragmentSplash.getInstance();
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.fragment_main_container, fragmentSplash);
            fragmentTransaction.commit();
        }
    }


    /**
     * Commits on the calling thread, unlike addFragmentMainAndHideSplash, and does nothing before
     * the Unity fragment has been added.
     */
    public void showFragmentUnity() {
        System.out.println("====showFragmentUnity====");
        if (fragmentUnityGame != null) {

            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.show(fragmentUnityGame);
            fragmentTransaction.hide(fragmentContainerMain);
            fragmentTransaction.commit();
        }
    }

    public void hideFragmentUnity() {
        System.out.println("====hideFragmentUnity====");
        // The flag is read only for logging; its value does not change what happens next.
        String flag = (String) SPUtils.get(LaunchActivity.this, Constants.FLAG, "");
        System.out.println("---launchactivity--=>" + flag);

        // Posting to myHandle moves the MainActivity start onto the main thread, where the
        // activity and its handler were built, so this method can be called from another thread.
        myHandle.sendMessage(new Message());
    }

    Handler myHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                Intent intent = new Intent(LaunchActivity.this, MainActivity.class);
                // MainActivity.onNewIntent looks for this extra to re-check the radio button of
                // the page it is showing.
                intent.putExtra("scanToMain", "scanToMain");
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                Log.i("UnityShowActivity", "错误信息：" + e.getMessage());
            }
        }
    };

    /**
     * 添加主界面Fragment，移除Splash并隐藏Unity界面
     */
    public void addFragmentMainAndHideSplash() {
        System.out.println("====addFragmentMainAndHideSplash====");
        // runOnUiThread runs the block at once when already on the UI thread and posts it there
        // otherwise, so callers on any thread can use this method.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the first call does anything; adding this fragment, removing the splash and
                // hiding Unity happen in one transaction, so they apply together.
                if (fragmentContainerMain == null) {
                    fragmentContainerMain = FragmentContainerMain.getInstance();
                    FragmentManager fragmentManager = getFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.add(R.id.fragment_main_container, fragmentContainerMain);
                    if (fragmentSplash != null) {
                        fragmentTransaction.remove(fragmentSplash);
                    }
                    if (fragmentUnityGame != null) {
                        fragmentTransaction.hide(fragmentUnityGame);
                    }
                    fragmentTransaction.commit();
                }
            }
        });

    }

    /**
     * getDeviceId needs the phone-state permission and may return null; loadDev then sends nothing
     * to Unity, but the null is still returned.
     */
    public String getDevId() {
        TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        String devId = tm.getDeviceId();
        APIToUnity.loadDev(devId);
        return devId;
    }


    public UnityPlayer getUnityPlayer() {
        System.out.println("====unityplayer====");
        return this.mUnityPlayer;
    }

    class ExitAppBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter registers only this action, so the check matches for every delivery to
            // this receiver.
            if (intent.getAction().equals("com.evvalio.exit")) {
                finish();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        XLog.e("Launch:onStart");
    }


    @Override
    protected void onResume() {
        super.onResume();
        XLog.e("Launch:onResume");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        XLog.e("Launch:onRestart");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; unregistering a receiver that is not registered
        // throws.
        unregisterReceiver(receiver);
    }


}
