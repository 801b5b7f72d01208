/*
 * Activity built on an AR player base class that asks Unity to load level 0 on creation. It swaps
 * three fragments in one container: a splash, a main container and a Unity game fragment. A static
 * reference to the latest instance lets code that holds no reference call its public methods.
 * hideFragmentUnity and addFragmentMainAndHideSplash post their transactions to the UI thread, so
 * they may be called from other threads; showFragmentUnity runs on the caller's thread.
 */
package com.evvalio.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.hiar.sdk.unity.HiARPlayerActivity;
import com.message.sample.APIToUnity;
import com.message.sample.FragmentContainerMain;
import com.message.sample.FragmentSplash;
import com.message.sample.FragmentUnityGame;
import com.zenlabex.ar.R;
import com.unity3d.player.UnityPlayer;

public class ScanA extends HiARPlayerActivity {
	private FragmentContainerMain fragmentContainerMain;
	private FragmentSplash fragmentSplash;
	public FragmentUnityGame fragmentUnityGame;
	/**
	 * Set in onCreate and not cleared here, so it refers to the most recently created instance.
	 */
	private static ScanA _instance;

	public static ScanA getInstance() {
		return _instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_instance = this;
		setContentView(R.layout.activity_main_main);
		loadUnityLevel();
	}

	private void loadUnityLevel() {
		APIToUnity.loadLevel("0");
	}

	private void addFragmentSplash() {
		// Adds the splash only once; later calls do nothing.
		if (fragmentSplash == null) {
			fragmentSplash = FragmentSplash.getInstance();

			FragmentManager fragmentManager = getFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager
					.beginTransaction();
			fragmentTransaction.add(R.id.fragment_main_container,
					fragmentSplash);
			fragmentTransaction.commit();
		}
	}

	public void showFragmentUnity() {
		// Does nothing while fragmentUnityGame is null; the same holds for hideFragmentUnity.
		if (fragmentUnityGame != null) {

			FragmentManager fragmentManager = getFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager
					.beginTransaction();
			fragmentTransaction.show(fragmentUnityGame);
			fragmentTransaction.hide(fragmentContainerMain);
			fragmentTransaction.commit();
		}
	}

	public void hideFragmentUnity() {
		ScanA.this.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (fragmentUnityGame != null) {

					FragmentManager fragmentManager = getFragmentManager();
					FragmentTransaction fragmentTransaction = fragmentManager
							.beginTransaction();
					fragmentTransaction.show(fragmentContainerMain);
					fragmentTransaction.hide(fragmentUnityGame);
					fragmentTransaction.commit();
				}
			}
		});
	}

	public void addFragmentMainAndHideSplash() {
		ScanA.this.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// The main container is added only once. In that same transaction the splash is
				// removed if present and the Unity fragment is hidden if present.
				if (fragmentContainerMain == null) {
					fragmentContainerMain = FragmentContainerMain.getInstance();

					FragmentManager fragmentManager = getFragmentManager();
					FragmentTransaction fragmentTransaction = fragmentManager
							.beginTransaction();
					fragmentTransaction.add(R.id.fragment_main_container,
							fragmentContainerMain);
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

	public UnityPlayer getUnityPlayer() {
		// Exposes the player field inherited from the base class.
		return mUnityPlayer;
	}

}
