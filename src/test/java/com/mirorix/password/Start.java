package com.mirorix.password;

import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/**
 * The start command: opens the game and takes the steps in -Dsteps, in order, separated by
 * spaces: tap:X,Y (game coordinates), key:CODE (down and up), down:CODE, wait:MS, pause (to the
 * background and back), restart, and ok or cancel on the dialog shown. After
 * each it saves the game view as target/stepN.png and prints the screen shown.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void run() throws Exception {
		// The game's log goes to standard output next to the step reports.
		ShadowLog.stream = System.out;
		GameDriver game = new GameDriver().start();
		report(game, 0, "start");
		// An empty or missing property splits to one empty string, which the loop skips.
		String[] steps = System.getProperty("steps", "").trim().split("\\s+");
		for (int n = 0; n < steps.length; n++) {
			String step = steps[n];
			if (step.isEmpty())
				continue;
			// Splitting on both ':' and ',' turns "tap:10,20" into tap, 10, 20. A step with too
			// few numbers throws.
			String[] parts = step.split("[:,]");
			if (parts[0].equals("tap"))
				game.tap(Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
			else if (parts[0].equals("key"))
				game.key(Integer.parseInt(parts[1]), true);
			else if (parts[0].equals("down"))
				game.key(Integer.parseInt(parts[1]), false);
			else if (parts[0].equals("wait"))
				game.waitFor(Long.parseLong(parts[1]));
			else if (parts[0].equals("pause"))
				game.pauseAndResume();
			else if (parts[0].equals("restart"))
				game.restart();
			else if (parts[0].equals("ok"))
				game.clickDialog(DialogInterface.BUTTON_POSITIVE);
			else if (parts[0].equals("cancel"))
				game.clickDialog(DialogInterface.BUTTON_NEGATIVE);
			else
				throw new IllegalArgumentException("unknown step " + step);
			report(game, n + 1, step);
		}
	}

	private void report(GameDriver game, int n, String step) throws Exception {
		// 200 ms is two 100 ms frames of the host loop, so the capture shows the result of the
		// step.
		game.waitFor(200);
		game.png("target/step" + n + ".png");
		System.out.println("STEP " + n + " " + step + ": screen " + game.screen() + " (target/step" + n + ".png)"
				+ " gold " + game.state().gold + " coins " + game.state().coins
				+ (game.dialog() != null ? " dialog: " + game.dialog() : "")
				+ (game.activity().isFinishing() ? " game ended" : ""));
	}
}
