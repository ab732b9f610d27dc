/*
 * Builds the three kinds of BLE clicker dialogs on one shared helper, which wraps
 * AlertDialogHelper and colours both buttons. Callers pass string resource ids for the title and
 * text plus plain lambdas, which are adapted into dialog click listeners. Each public method fixes
 * only the button labels. Dialogs are returned unshown, so the caller decides when to call show.
 */
package com.soltenor.android.ble

import android.content.Context

import androidx.appcompat.app.AlertDialog

import com.soltenor.android.R
import com.soltenor.android.utility.AlertDialogHelper

class BleClickerDialogFactory {

    companion object {

        /**
         * Builds a two-button dialog with both button colours set to soltenor_blue.
         */
        private fun createBleDialog(context: Context,
                                    title: Int,
                                    details: Int,
                                    negativeText: Int,
                                    negative: () -> Unit,
                                    positiveText: Int,
                                    positive: () -> Unit): AlertDialog {
            // The listeners drop the dialog and button arguments, so each lambda only knows which
            // slot it was passed for.
            val dialog = AlertDialogHelper.constructAlertDialog(context,
                    false,
                    title,
                    details,
                    negativeText,
                    { _, _ -> negative() },
                    positiveText,
                    { _, _ -> positive() }
            )
            // Colours are applied to the dialog returned by the helper after it has been built.
            AlertDialogHelper.setDialogButtonColors(context, dialog, R.color.soltenor_blue,
                    R.color.soltenor_blue)
            return dialog
        }

        fun createBleErrorDialog(context: Context,
                                 title: Int,
                                 details: Int,
                                 negative: () -> Unit,
                                 positive: () -> Unit): AlertDialog {
            // Uses Cancel and Try again labels; the activity binds Try again to restarting the
            // clicker.
            return createBleDialog(context, title, details, R.string.cancel_button, negative,
                    R.string.try_again, positive)
        }

        fun createBleExplainerDialog(context: Context,
                                 title: Int,
                                 details: Int,
                                 negative: () -> Unit,
                                 positive: () -> Unit): AlertDialog {
            // Uses Cancel and OK labels for the explanation shown before a system prompt.
            return createBleDialog(context, title, details, R.string.cancel_button, negative,
                    R.string.ok_button, positive)
        }

        fun createBleFactDialog(context: Context,
                                 title: Int,
                                 details: Int,
                                 callback: () -> Unit): AlertDialog {
            // The same callback is bound to both buttons, so either press has the same effect.
            return createBleDialog(context, title, details, R.string.empty,
                callback,
                R.string.ok_button,
                callback)
        }
    }
}
