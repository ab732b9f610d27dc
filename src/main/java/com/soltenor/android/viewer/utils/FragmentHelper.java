package com.soltenor.android.viewer.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FragmentHelper {

    private final static Logger LOG = LoggerFactory.getLogger(FragmentHelper.class);

    public static void removeFragment(FragmentManager manager, String tag) {
        // A tag with no matching fragment makes the call do nothing.
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment != null) {
            manager
                    .beginTransaction()
                    .remove(fragment)
                    .commitAllowingStateLoss();
        }
    }

    public static void replaceFragment(FragmentManager fragmentManager, Fragment fragment, int holder, String tag) {
        try {
            fragmentManager
                    .beginTransaction()
                    .replace(holder, fragment, tag)
                    .commit();
        } catch (Exception e) {
            LOG.error("Failed to show fragment: " + tag, e);
        }
    }

    public static void replaceFragmentAllowStateLoss(FragmentManager fragmentManager, Fragment fragment, int holder, String tag) {
        try {
            fragmentManager
                    .beginTransaction()
                    .replace(holder, fragment, tag)
                    .commitAllowingStateLoss();
        } catch (Exception e) {
            LOG.error("Failed to show fragment: " + tag, e);
        }
    }

}
