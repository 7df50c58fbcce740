/*
 * Runs a sliding-tile puzzle on a cols x rows grid of Piece objects; line shifts and ring
 * rotations touch only indices 1 to size-2. startLevel sizes square cells, builds hit rectangles
 * from the origin given to the Board renderer, fills tiles from GameConfig, then scrambles them
 * and empties some misplaced tiles. onTap maps a touch to a cell and moves tiles for locked
 * pieces. update calls checkFinished each tick until every occupied tile passes canPlace, then
 * finish defers setting over. init must run before draw or update, since it creates the renderer,
 * messages and error timer.
 */
package com.mirorix.scene;

import com.gamelib.engine.view.GameImage;
import com.gamelib.engine.view.GameObject;
import com.gamelib.engine.util.Log;
import com.gamelib.engine.util.ResourceUtil;
import com.mirorix.config.BoardGenerator;
import com.mirorix.core.GameConfig;
import com.mirorix.core.PlayScreen;
import com.mirorix.core.SessionState;
import com.mirorix.core.SoundManager;
import com.mirorix.core.board.Board;
import com.mirorix.util.Layout;
import com.mirorix.model.GameState;
import com.mirorix.model.MoveCounter;
import com.mirorix.model.Piece;
import com.mirorix.model.ScoreBoard;
import com.mirorix.model.Sprite;

import java.util.ArrayList;
import java.util.List;

import org.loon.framework.android.game.b.a.l;
import org.loon.framework.android.game.b.b.d.i;
import org.loon.framework.android.game.b.g.a;

/**
 * 主游戏场景
 */
public class GameScene extends GameObject {
	private Board renderer;
	private ScoreBoard score;
	private Piece[][] tiles;
	private l[][] tileRects;
	private List<Sprite> messages;
	private Piece selected;
	private GameImage numberSprite;
	private a errorTimer;

	/**
	 * These are defaults only; startLevel replaces cols and rows from levelData.
	 */
	private int cols = 8, rows = 4;
	private float topMargin = 80 * Layout.getScale();
	private float extraMargin = 0, bottomMargin = 50 * Layout.getScale();
	private float leftMargin = 0, rightMargin = 0;
	private float offsetX = 0, padding = 0;
	private float cellHeight = 0, cellWidth = 0;
	/**
	 * pendingReward accumulates through addReward until takePendingReward returns it and resets it
	 * to zero.
	 */
	private int stepCount = 0, pendingReward = 0;
	private float boardOffsetY = 0, boardOffsetX = 0, scrollSpeed = 0f;
	private boolean finishing = false, over = false, inError = false;
	private int elapsedFrames = 0;
	private a idleTimer, finishTimer;

	private GameConfig levelData;
	private MoveCounter moves;
	private PlayScreen host;

	/**
	 * 构造函数
	 * 
	 * @param host
	 */
	public GameScene(PlayScreen host) {
		this.host = host;
		idleTimer = new a(300L);
		finishTimer = new a(500L);
		levelData = GameConfig.getInstance();
		moves = new MoveCounter();
	}

	/**
	 * 当前进行的步数
	 * 
	 * @return
	 */
	@Override
	public int getStepCount() {
		return stepCount;
	}

	public GameState getData() {
		return host.getData();
	}

	/**
	 * 主动通知完成
	 */
	public void finish() {
		// update turns finishing into over only once finishTimer.a(nowTick) returns true, so the
		// end of the level is deferred.
		finishing = true;
		finishTimer.a();
	}

	public Piece[][] getTiles() {
		return tiles;
	}

	public GameConfig getLevelData() {
		return levelData;
	}

	public void onStep(int afterPlacedStones) {
	}

	public int takePendingReward() {
		int value = pendingReward;
		pendingReward = 0;
		return value;
	}

	public boolean isFinishing() {
		return finishing;
	}

	@Override
	public void draw(i g) {
		if (!isVisible()) {
			return;
		}
		renderer.drawGrid(g, boardOffsetY);
		renderer.drawEffect(g, boardOffsetX);
		for (int i = 0; i < messages.size(); i++) {
			Sprite s = messages.get(i);
			renderer.drawMessageCell(g, s, numberSprite);
		}
	}

	@Override
	public void load() {
		numberSprite = new GameImage(12, 0, 42, 56, "sprite/other/num");
	}

	@Override
	public void init() {
		messages = new ArrayList<Sprite>();

		// The renderer must exist before startLevel, which calls renderer.setup.
		renderer = new Board(this);
		errorTimer = new a(3000L);
		moves.reset(levelData.getMaxMoves(), 0);
		startLevel(true);
	}

	/**
	 * 开始加载关卡
	 * 
	 * @param raw
	 */
	public void startLevel(boolean raw) {
		inError = false;
		errorTimer.a();
		selected = null;
		extraMargin = 5 * Layout.getScale();
		rightMargin = extraMargin;
		score = new ScoreBoard();
		boardOffsetY = 0;
		finishing = false;
		over = false;
		cols = levelData.getCols();
		rows = levelData.getRows();
		if (tiles != null) {
			tiles = null;
		}
		tiles = new Piece[cols][rows];
		// 边框留点空
		float baseCellWidth = (screenWidth - extraMargin - rightMargin) / 8f;
		cellWidth = (screenWidth - extraMargin - rightMargin) / cols;
		if (baseCellWidth < cellWidth) {
			cellWidth = baseCellWidth;
		}
		cellHeight = (screenHeight - topMargin - bottomMargin) / rows;
		if (cellWidth > cellHeight) {
			cellWidth = cellHeight;
			boardOffsetY = 0;
		} else {
			cellHeight = cellWidth;
			offsetX = 0;
		}
		// 居中
		boardOffsetY = (screenHeight - cellHeight * rows - topMargin - bottomMargin)
				/ 2;
		offsetX = (screenWidth - cellWidth * cols - extraMargin - rightMargin)
				/ 2;
		renderer.setup(offsetX + extraMargin, topMargin + boardOffsetY,
				cellWidth, cellHeight, cols, rows);
		levelData.fill(tiles, cols, rows, raw);
		stepCount = 0;
		SessionState.scoreRate = 1;
		tileRects = null;
		tileRects = new l[cols][rows];
		// Hit rectangles reuse the same origin and cell sizes passed to renderer.setup, so
		// touches line up with what is drawn.
		for (int i = 0; i < cols; i++) {
			for (int j = 0; j < rows; j++) {
				float x = cellWidth * i + offsetX + extraMargin;
				float y = cellHeight * j + topMargin + boardOffsetY;
				tileRects[i][j] = new l(x, y, cellWidth, cellHeight);
			}
		}
		// 打乱
		final int level = levelData.getLevel();
		// Higher levels get more random shifts, from 3 below level 6 up to 9 from level 60. From
		// level 5 they also get up to 6 flagBlocked passes.
		final int times = level < 6 ? 3 : level < 12 ? 4 : level < 20 ? 5
				: level < 30 ? 5 : level < 40 ? 6 : level < 60 ? 7 : 9;
		for (int k = 0; k < times; k++) {
			shuffleRandom();
		}
		int flagTimes = (level < 5 ? 0 : level < 8 ? 2 : level < 15 ? 3
				: level < 25 ? 4 : level < 35 ? 5 : 6);
		for (int k = 0; k < flagTimes; k++) {
			flagBlocked();
		}
		System.gc();
	}

	/**
	 * 检查图块是否合并完成
	 */
	public void checkFinished() {
		// Empty cells are skipped. The first occupied cell that canPlace rejects ends the check
		// without finishing.
		for (int i = 0; i < tiles.length; i++) {
			for (int j = 0; j < tiles[i].length; j++) {
				Piece tile = tiles[i][j];
				if (!tile.isEmpty() && !canPlace(tile, i, j))
					return;
			}
		}
		finish();
	}

	public l[][] getTileRects() {
		return tileRects;
	}

	@Override
	public int getTouchResult(int x, int y) {
		return resultCode;
	}

	/**
	 * 中断情况
	 */
	public int getInterruptState() {
		return 0;
	}

	/**
	 * 出错信息
	 */
	public void triggerError() {
		inError = true;
		SoundManager.getInstance().playSound("error.ogg");
		errorTimer.a();
	}

	public boolean isError() {
		return inError;
	}

	public boolean canPlace(Piece who, int x, int y) {
		return levelData.canPlace(x, y, who.level);
	}

	public int getTileType(int x, int y) {
		return levelData.getTileType(x, y);
	}

	/**
	 * 放下棋子
	 * 
	 * @param x
	 * @param y
	 * @return
	 */
	public boolean tapTile(int x, int y) {
		Piece tile = tiles[x][y];
		tile.countdown = 0;
		tile.setSelected(true);
		// Ring pieces rotate the inner ring in their own direction. Other pieces use their frame
		// as the shiftLine type and their own x and y, not the tapped indices.
		if (tile.isRing()) {
			rotateRing(tile.isClockwise());
		} else {
			shiftLine(tile.frame, tile.x, tile.y);
		}
		return false;
	}

	public void rotateRing(boolean clockwise) {
		// 循环移动
		List<Piece> copy = new ArrayList<Piece>();
		if (clockwise) {
			// 首行
			for (int i = 1; i < cols - 2; i++) {
				copy.add(tiles[i][1]);
			}
			// 末列
			for (int i = 1; i < rows - 2; i++) {
				copy.add(tiles[cols - 2][i]);
			}
			// 末行
			for (int i = cols - 2; i > 1; i--) {
				copy.add(tiles[i][rows - 2]);
			}
			// 首列
			for (int i = rows - 2; i > 1; i--) {
				copy.add(tiles[1][i]);
			}
		} else {
			// 首行
			for (int i = cols - 2; i > 1; i--) {
				copy.add(tiles[i][1]);
			}
			// 首列
			for (int i = 1; i < rows - 2; i++) {
				copy.add(tiles[1][i]);
			}
			// 末行
			for (int i = 1; i < cols - 2; i++) {
				copy.add(tiles[i][rows - 2]);
			}
			// 末列
			for (int i = rows - 2; i > 1; i--) {
				copy.add(tiles[cols - 2][i]);
			}
		}
		// The adjacent swaps move level values only, not Piece objects. Levels A, B, C become B,
		// C, A, so each value steps one place back along the walk and the first wraps to the end.
		for (int i = 0; i < copy.size() - 1; i++) {
			int temp = copy.get(i).level;
			copy.get(i).level = copy.get(i + 1).level;
			copy.get(i + 1).level = temp;
		}
		copy.clear();
	}

	/**
	 * 随机移动一行
	 */
	public void shuffleRandom() {
		// For the line types, shiftLine ignores a pick on a border column or row, so a shuffle
		// step may move nothing.
		shiftLine(ResourceUtil.random(6),
				ResourceUtil.random(cols - 1) + 1, ResourceUtil
						.random(rows - 1) + 1);
	}

	/**
	 * 将第一个无法放置的图块标记为-1
	 */
	public boolean flagBlocked() {
		// Scans interior cells column by column and empties only the first one canPlace rejects,
		// so each call clears at most one tile.
		for (int i = 1; i < cols - 1; i++) {
			for (int j = 1; j < rows - 1; j++) {
				Piece tile = tiles[i][j];
				if (!canPlace(tile, i, j)) {
					tile.level = BoardGenerator.EMPTY_CELL;
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 移动一行
	 */
	public void shiftLine(int type, int x, int y) {
		// 图块移动
		switch (type) {
		// Types 0 and 2 move a column and 1 and 3 a row, through successive swaps between inner
		// indices 1 and size-2. Type 0 carries tiles[x][1] down to rows-2, and type 2 carries the
		// bottom inner tile up to row 1. Border lines are left alone, and types outside 0 to 5 do
		// nothing.
		case 0:
			if (x == 0 || x == cols - 1)
				break;
			for (int i = 1; i < rows - 2; i++) {
				Piece t = tiles[x][i];
				tiles[x][i] = tiles[x][i + 1];
				tiles[x][i + 1] = t;
			}
			break;
		case 1:
			if (y == 0 || y == rows - 1)
				break;
			// Walking right to left moves tiles[cols-2][y] to column 1 while every other inner
			// tile moves one column right; case 3 is the mirror.
			for (int i = cols - 2; i > 1; i--) {
				Piece t = tiles[i][y];
				tiles[i][y] = tiles[i - 1][y];
				tiles[i - 1][y] = t;
			}
			break;
		case 2:
			if (x == 0 || x == cols - 1)
				break;
			for (int i = rows - 2; i > 1; i--) {
				Piece t = tiles[x][i];
				tiles[x][i] = tiles[x][i - 1];
				tiles[x][i - 1] = t;
			}
			break;
		case 3:
			if (y == 0 || y == rows - 1)
				break;
			for (int i = 1; i < cols - 2; i++) {
				Piece t = tiles[i][y];
				tiles[i][y] = tiles[i + 1][y];
				tiles[i + 1][y] = t;
			}
			break;
		case 4:
			rotateRing(true);
			break;
		case 5:
			rotateRing(false);
			break;
		}
	}

	/**
	 * 是否禁用
	 * 
	 * @param x
	 * @param y
	 * @return
	 */
	public boolean isLocked(int x, int y) {
		return tiles[x][y].locked;
	}

	/**
	 * 尝试点击
	 * 
	 * @param x
	 * @param y
	 */
	public void onTap(int x, int y) {
		if (!over) {
			try {
				// The first rectangle containing the point ends the search. Only locked tiles
				// react, playing a note chosen by i + j before the tap. Exceptions are printed and
				// not passed to the caller.
				for (int i = 0; i < tileRects.length; i++) {
					for (int j = 0; j < tileRects[i].length; j++) {
						final l tileRect = tileRects[i][j];
						if (tileRect.a(x, y)) {
							if (isLocked(i, j)) {
								SoundManager.getInstance().playNote(i+j);
								tapTile(i, j);
							}
							return;
						}
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	public void scroll(int deltaY) {
		boardOffsetX += scrollSpeed * deltaY;
	}

	public void gameOver() {
		ResourceUtil.sleep(1000);
		Log.debug("game over...");
		over = true;
	}

	public boolean isWon() {
		return false;
	}

	public int columnAt(int x) {
		// Inverts the x placement used for tileRects. No bounds are applied, so callers must
		// range-check the result.
		return (int) ((x - extraMargin - offsetX) / cellWidth);
	}

	public int rowAt(int y) {
		return ((y - topMargin) <= 0) ? -1 : (int) ((y - topMargin) / cellHeight);
	}

	/**
	 * 移动步数
	 * 
	 * @param moves
	 */
	private void spendMoves(int moves) {
		GameState data = host.getData();

		// Deducts the amount from the local MoveCounter and records the same amount in the shared
		// GameState.
		this.moves.spend(moves);
		data.record(moves);
	}

	public int getMoves() {
		return moves.count;
	}

	public int getScore() {
		return score.getScore();
	}

	public void addMoves(int move) {
		this.moves.add(move);
	}

	public void addReward(int reward) {
		this.pendingReward += reward;
	}

	public int getElapsed() {
		return elapsedFrames;
	}

	@Override
	public void update(long nowTick) {
		if (!isVisible()) {
			return;
		}
		// elapsedFrames counts every visible tick, even after over; everything below stops once
		// over is set.
		elapsedFrames++;
		if (over) {
			return;
		}
		if (finishing && finishTimer.a(nowTick)) {
			over = true;
		}
		renderer.updateMessages(nowTick, messages);
		renderer.updateTiles(nowTick, tiles, false);
		if (inError && errorTimer.a(nowTick)) {
			inError = false;
		}
		// checkFinished runs only until finish is called, so finish is entered once per level;
		// startLevel resets finishing.
		if (!finishing)
			checkFinished();
	}

	public boolean isOver() {
		return over;
	}

	public int getStatus() {
		return over ? 3 : 0;
	}

	@Override
	public void unload() {
		loaded = false;
	}

	public int getCols() {
		return cols;
	}

	public int getRows() {
		return rows;
	}


}
