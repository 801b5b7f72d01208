/*
 * Hands out one lazily created fragment whose view is a blank View with no layout.
 */
package com.message.sample;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Splash shown in the main container while the engine starts: a plain empty view.
 */
public class FragmentSplash extends Fragment {

    /**
     * Shared by every caller; getInstance takes the class lock, so concurrent first calls still
     * create only one.
     */
    private static FragmentSplash instance = null;

    /**
     * Returns one shared instance, created on the first call.
     */
    public static synchronized FragmentSplash getInstance() {
        if (instance == null) {
            instance = new FragmentSplash();
        }
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host activity supplies the context; the inflater, container and saved state are not
        // used.
        return new View(getActivity());
    }
}
