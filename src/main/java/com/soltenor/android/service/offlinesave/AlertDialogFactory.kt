/*
 * Builds three two-button dialogs through AlertDialogHelper, then recolours their buttons, and
 * returns each dialog to the caller. Every dialog uses the same second colour, gray_2. Only the
 * destructive remove dialog uses delete_button_color instead of soltenor_blue.
 */
package com.soltenor.android.service.offlinesave

import android.content.Context
import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog

import com.soltenor.android.R
import com.soltenor.android.utility.AlertDialogHelper

class AlertDialogFactory {

	/**
	 * Cancel gets a null listener, so only the remove button reaches positive, and the lambda
	 * ignores the dialog and button index.
	 */
	fun createRemoveFromDeviceDialog(context: Context, positive: () -> Unit): AlertDialog {
		val dialog = AlertDialogHelper.constructAlertDialog(
				context,
				R.string.remove_from_device_dialog_title,
				R.string.remove_from_device_dialog_message,
				R.string.cancel_button,
				null,
				R.string.remove_button,
				{ _, _ -> positive() }
		)
		// Colours are set on the already constructed dialog, so the helper's defaults are
		// replaced.
		AlertDialogHelper.setDialogButtonColors(context, dialog, R.color.delete_button_color, R.color.gray_2)
		return dialog
	}

	/**
	 * Both buttons forward to callbacks here, so the caller is told about a cancel as well as a
	 * download.
	 */
	fun createDownloadOnMobileDataDialog(context: Context, negative: () -> Unit, positive: () -> Unit): AlertDialog {
		val dialog = AlertDialogHelper.constructAlertDialog(
				context,
				R.string.download_on_mobile_data_dialog_title,
				R.string.download_on_mobile_data_dialog_message,
				R.string.cancel_button,
				{ _, _ -> negative() },
				R.string.download_button,
				{ _, _ -> positive() }
		)
		AlertDialogHelper.setDialogButtonColors(context, dialog, R.color.soltenor_blue, R.color.gray_2)
		return dialog
	}

	/**
	 * Takes a raw OnClickListener instead of a lambda, and the never button is given no listener.
	 */
	fun createRatingDialog(
			context: Context,
			positiveButtonListener: DialogInterface.OnClickListener): AlertDialog {

		val dialog = AlertDialogHelper.constructAlertDialog(
				context,
				R.string.rating_dialog_title,
				R.string.rating_dialog_message,
				R.string.never_button,
				null,
				R.string.ok_button,
				positiveButtonListener)
		AlertDialogHelper.setDialogButtonColors(context, dialog, R.color.soltenor_blue, R.color.gray_2)
		return dialog
	}

}
