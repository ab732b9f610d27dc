/*
 * Shows a message overlay by replacing whatever fragment sits in the given container with a new
 * OverlayMessageScreenFragment, animated with fractional slides in and out. The type's toString
 * becomes the fragment tag, so a later lookup by that tag finds the overlay for that type. commit
 * only schedules the transaction, so the overlay appears once the FragmentManager runs it, not
 * when this method returns.
 */
package com.soltenor.android.viewer;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.soltenor.android.R;
import com.soltenor.android.viewer.fragment.OverlayMessageScreenFragment;

public class OverlayHelper {

    public static void showOverlayScreenWithMessage(FragmentManager supportFragmentManager, int containerId, String message,
                                                    OverlayMessageScreenFragment.Type type) {
        OverlayMessageScreenFragment overlayFragment = OverlayMessageScreenFragment.newInstance(message, type);
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.fractional_slide_in, R.anim.fractional_slide_out);
        transaction.replace(containerId, overlayFragment, type.toString()).commit();
    }
}
