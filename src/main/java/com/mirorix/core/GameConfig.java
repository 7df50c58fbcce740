package com.mirorix.core;

import com.mirorix.config.BoardGenerator;
import com.mirorix.config.PuzzleHelper;
import com.mirorix.model.GameState;
import com.mirorix.model.Piece;

/**
 * 关卡规则: the puzzle of the current level. The board starts solved: each inner cell holds the
 * piece whose level is the cell's target. The outer ring holds the locked control tiles, whose
 * frame is the shiftLine move they make: the top row pushes its column down (2), the bottom row
 * up (0), the left column pushes its row right (1), the right column left (3), and the corners
 * turn the ring (4 clockwise, 5 the other way).
 */
public class GameConfig {
	private static final GameConfig instance = new GameConfig();
	private GameState state;
	private int[][] targets;

	public static void apply(GameState state) {
		instance.state = state;
	}

	public static GameConfig getInstance() {
		return instance;
	}

	public int getLevel() {
		return state.gameLevel;
	}

	/** 5 across up to level 9, 6 up to 29, then 7. */
	public int getCols() {
		// For example, level 9 gives 5, level 10 gives 6 and level 30 gives 7. Rows always equal
		// cols.
		return getLevel() < 10 ? 5 : getLevel() < 30 ? 6 : 7;
	}

	public int getRows() {
		return getCols();
	}

	public int getMaxMoves() {
		return BoardGenerator.NO_LIMIT;
	}

	public int getSceneId() {
		return PuzzleHelper.getPageIndex(state);
	}

	/** Lays out a solved board; raw draws new targets. */
	public void fill(Piece[][] tiles, int cols, int rows, boolean raw) {
		// Targets are kept between calls with the same size, so refilling without raw lays out the
		// same board.
		if (raw || targets == null || targets.length != cols || targets[0].length != rows)
			targets = BoardGenerator.generateRandomBoard(state, cols, rows);
		for (int x = 0; x < cols; x++) {
			for (int y = 0; y < rows; y++) {
				boolean edge = x == 0 || y == 0 || x == cols - 1 || y == rows - 1;
				// Inner pieces take type 0; their level carries the target.
				Piece piece = new Piece(edge ? controlType(x, y, cols, rows) : 0, 0);
				piece.setPosition(x, y);
				if (edge) {
					// Ring cells are marked empty in targets, so canPlace there matches only
					// EMPTY_CELL.
					targets[x][y] = BoardGenerator.EMPTY_CELL;
					piece.setLocked(true);
					piece.setPaused(true);
				}
				piece.level = targets[x][y];
				tiles[x][y] = piece;
			}
		}
	}

	private int controlType(int x, int y, int cols, int rows) {
		boolean left = x == 0, right = x == cols - 1, top = y == 0, bottom = y == rows - 1;
		// Top-left and bottom-right give 4, and the other two corners give 5.
		if ((left || right) && (top || bottom))
			return left == top ? 4 : 5;
		return top ? 2 : bottom ? 0 : left ? 1 : 3;
	}

	public boolean canPlace(int x, int y, int level) {
		// Needs a board already laid out by fill, with x and y inside its size.
		return targets[x][y] == level;
	}

	public int getTileType(int x, int y) {
		return targets[x][y];
	}
}
