/*
 * Click handler for ControlPanel's low-gold dialog; any button press, whatever its which value,
 * opens the free coin tasks.
 */
package com.mirorix.scene;

import android.content.DialogInterface;

import com.mirorix.core.ads.Audio;

class PurchaseConfirmListener implements DialogInterface.OnClickListener {
	final ControlPanel owner;

	PurchaseConfirmListener(ControlPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Audio.showFreeCoinTasks();
	}
}
