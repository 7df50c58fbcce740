/*
 * In-game screen with id 10, made of four parts that share the GameCore: a GameScene board, a
 * ControlPanel, an EffectScene and a ResultScene. init, load and dispose pass each call to all
 * four parts in a fixed order, and draw paints the stage background, panel, board, stage effects
 * and finally the result overlay on top. update ends the round when the panel's time runs out or
 * the board is over. Touches go to the result overlay while it shows; otherwise they go to the
 * panel and then to the board.
 */
package com.mirorix.core;

import com.gamelib.engine.view.GameObject;
import com.gamelib.engine.util.Log;
import com.mirorix.model.GameState;
import com.mirorix.scene.ControlPanel;
import com.mirorix.scene.EffectScene;
import com.mirorix.scene.GameScene;
import com.mirorix.scene.ResultScene;
import com.mirorix.core.ads.Audio;

import org.loon.framework.android.game.b.g.a;

/**
 * 游戏进行界面
 * 
 */
public class PlayScreen extends GameObject {

	protected GameCore core;

	protected GameScene board;

	protected ControlPanel panel;

	protected EffectScene stage;

	protected ResultScene result;

	private a timer;

	public PlayScreen(GameCore core) {
		super();
		this.core = core;
		this.resultCode = 10;
		// GameConfig is applied here and again in init, so each entry uses the current data.
		GameConfig.apply(core.getData());
		setInteractive(true);
		board = new GameScene(this);
		panel = new ControlPanel(this);
		stage = new EffectScene(core);
		result = new ResultScene(core);
		timer = new a(10000L);
	}

	@Override
	public void init() {

		GameConfig.apply(core.getData());
		panel.enter();
		board.enter();
		stage.enter();
		result.enter();
		stage.setIndex(0);
		System.gc();

		Log.print("PlayGame init");

	}

	public EffectScene getStage() {
		return stage;
	}

	public GameCore getCore() {
		return core;
	}

	public GameState getData() {
		return core.getData();
	}

	public GameScene getBoard() {
		return board;
	}

	public ControlPanel getPanel() {
		return panel;
	}

	@Override
	public void draw(org.loon.framework.android.game.b.b.d.i d) {
		if (isActive()) {
			stage.drawBackground(d);
			panel.draw(d);
			board.draw(d);
			stage.draw(d);
			result.draw(d);
		}
	}

	@Override
	public void load() {

		panel.load();
		board.load();
		stage.load();
		result.load();
		Log.print("PlayGame OnLoad");
	}

	public void replay() {
		this.enter();
	}

	public int getExitCode() {
		return -1;
	}

	public boolean isBlocked(int x, int y) {
		return false;
	}

	@Override
	public int onTouch(int x, int y) {
		GameState data = core.getData();
		if (result.isShowing()) {
			// Result actions: mask 0 rebinds the sound manager to the data, replay and next both
			// call enter, and 8 saves the state and leaves with -1. After the first three the
			// overlay returns to STATE_NONE; any other mask returns at once and leaves the overlay
			// as it is.
			int mask = result.getTouchResult(x, y);
			if (mask == 0) {
				SoundManager.getInstance().bindData(core.getData());
			} else if (mask == ResultScene.ACTION_REPLAY) {
				replay();
			} else if (mask == ResultScene.ACTION_NEXT) {
				enter();
			} else if (mask == 8) {
				data.save();
				return getExitCode();
			} else {
				return resultCode;
			}
			result.setState(ResultScene.STATE_NONE);
			return resultCode;
		} else {
			// Panel masks: 1 goes to the main menu, 9 to the map, 6 stops music and stays, and 7
			// stays. Any other touch reaches the board only when the stage is ready and isBlocked
			// returns false, which it always does here.
			int mask = panel.onTouch(x, y);
			if (mask == 1) {
				return -1;
			} else if (mask == 9) {
				return 24;
			} else if (mask == 6) {
				Audio.stopMusic();
				return resultCode;
			} else if (mask == 7) {
				return resultCode;
			} else if (stage.isReady()) {
				if (!isBlocked(x, y)) {
					board.onTap(x, y);
				}
			}
			return resultCode;
		}
	}

	@Override
	public void onKeyDown(org.loon.framework.android.game.b.c.i c) {

	}

	@Override
	public void onKeyUp(org.loon.framework.android.game.b.c.i c) {

	}

	public void endGame() {
		result.setState(3);
	}

	@Override
	public void update(long time) {
		/** 检测游戏结果 */
		result.update(time);
		// The result overlay is updated and the panel ticks on every frame, even while the result
		// shows.
		panel.tick(time);
		if (result.isShowing()) {
			// 暂停游戏
		} else if (panel.isTimeUp() || board.isOver()) {
			// When the round ends, music is paused and the overlay is given a state chosen by
			// whether the board is finishing.
			Audio.pauseMusic();
			// A finishing board gets result state 2, anything else state 3, the same state endGame
			// sets.
			if (board.isFinishing()) {
				result.setState(ResultScene.STATE_WIN);
			} else {
				result.setState(3);
			}
		} else {
			// The board and the tick hook run only once the stage is ready, while the panel and
			// stage keep updating either way.
			if (stage.isReady()) {
				board.update(time);
				tick(time);
			}
			panel.update(time);
			stage.update(time);
		}
	}

	/**
	 * An empty hook that update calls each frame right after board.update.
	 */
	public void tick(long timer) {
	}

	public void setState(int state) {
		result.setState(state);
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onPause() {
		// Pausing only silences sounds and sets the panel's radio state when no result is showing.
		if (!result.isShowing()) {
			Log.print("onPause PlayGame");
			SoundManager.getInstance().pauseAll();
			panel.setRadioState(true);
		}

	}

	@Override
	public void dispose() {
		panel.unload();
		board.unload();
		result.unload();
		stage.unload();
	}

}
