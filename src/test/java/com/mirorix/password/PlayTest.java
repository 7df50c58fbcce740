/*
 * Plays level one both by calling the board directly and by tapping the screen. Control tiles are
 * the cells isLocked reports. A winning tap sequence is found by depth-limited search on the live
 * board, undoing each try with the opposite control tile. Other tests set piece levels directly,
 * call board.update, and read the private result panel's state, the gold and the levels.
 */
package com.mirorix.password;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.mirorix.core.PlayScreen;
import com.mirorix.model.Piece;
import com.mirorix.scene.GameScene;
import com.mirorix.scene.ResultScene;

import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import org.loon.framework.android.game.b.a.l;

/** Play (10): the sliding board, winning, losing and the result panel. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {
	private GameDriver game;
	private GameScene board;

	@Before
	public void play() {
		game = new GameDriver().start();
		board = game.playLevelOne();
		assertEquals(10, game.screen());
	}

	private ResultScene result() {
		return (ResultScene) GameDriver.field(game.menu(10), PlayScreen.class, "result");
	}

	/**
	 * Takes a snapshot of every piece level, indexed x then y, for before-and-after comparisons.
	 */
	private int[][] levels() {
		Piece[][] tiles = board.getTiles();
		int[][] levels = new int[tiles.length][tiles[0].length];
		for (int x = 0; x < tiles.length; x++)
			for (int y = 0; y < tiles[x].length; y++)
				levels[x][y] = tiles[x][y].level;
		return levels;
	}

	/**
	 * Solved means every non-empty piece passes canPlace for its own cell; empty pieces are
	 * ignored.
	 */
	private boolean solved() {
		Piece[][] tiles = board.getTiles();
		for (int x = 0; x < tiles.length; x++)
			for (int y = 0; y < tiles[x].length; y++)
				if (!tiles[x][y].isEmpty() && !board.canPlace(tiles[x][y], x, y))
					return false;
		return true;
	}

	/** The control tile on the other side, whose move undoes this one's. */
	private int[] opposite(int x, int y) {
		// Corners and other cells in the first or last column flip the column, and the remaining
		// cells flip the row. With 5 columns and 5 rows, 0,0 maps to 4,0, 0,2 to 4,2, and 2,0 to
		// 2,4.
		int c = board.getCols() - 1, r = board.getRows() - 1;
		if ((x == 0 || x == c) && (y == 0 || y == r))
			return new int[] { c - x, y };
		return x == 0 || x == c ? new int[] { c - x, y } : new int[] { x, r - y };
	}

	/** Finds taps on control tiles that solve the board, trying them on the board and undoing. */
	private boolean search(int depth, Deque<int[]> moves) {
		if (solved())
			return true;
		if (depth == 0)
			return false;
		for (int x = 0; x < board.getCols(); x++)
			for (int y = 0; y < board.getRows(); y++) {
				if (!board.isLocked(x, y))
					continue;
				board.tapTile(x, y);
				moves.addLast(new int[] { x, y });
				boolean found = search(depth - 1, moves);
				int[] back = opposite(x, y);
				board.tapTile(back[0], back[1]);
				if (found)
					return true;
				moves.removeLast();
			}
		return false;
	}

	private void tapTile(int x, int y) {
		l cell = board.getTileRects()[x][y];
		game.tap((int) (cell.f_3 + cell.width / 2), (int) (cell.g_3 + cell.height / 2));
	}

	@Test
	public void tappingControlTilesWinsTheLevelAndTheNextOneOpens() {
		// One real tap at tile 0,0 comes first, so the search starts from the board that tap
		// leaves.
		tapTile(0, 0);
		Deque<int[]> moves = new ArrayDeque<int[]>();
		// Depth 4 allows at most four taps; an already solved board would give an empty path,
		// which the next assert rules out.
		assertTrue(search(4, moves));
		assertFalse(moves.isEmpty());
		for (int[] move : moves)
			tapTile(move[0], move[1]);
		// Waiting one second lets the win finish, with gold at 55 and max level 2. The button at
		// 160,342 then opens level 2 and resets the result state to 0.
		game.waitFor(1000);
		assertEquals(ResultScene.STATE_WIN, result().getState());
		assertEquals(55, game.state().gold);
		assertEquals(2, game.state().maxLevel);
		game.tap(160, 342);
		assertEquals(10, game.screen());
		assertEquals(2, game.state().gameLevel);
		assertEquals(0, result().getState());
	}

	@Test
	public void levelLeftAloneEndsOnTheLosePanelAndNextStartsAgain() {
		// Level 9 fits no cell, so only time can end this level. 240 steps of 200 ms make 48000
		// ms, so nothing has happened at 47000 ms and state 3 is shown by 49000. The same button
		// restarts level 1 with the time reset.
		board.getTiles()[1][1].level = 9;
		game.waitFor(47000);
		assertEquals(0, result().getState());
		game.waitFor(2000);
		assertEquals(3, result().getState());
		game.tap(160, 342);
		assertEquals(0, result().getState());
		assertEquals(1, game.state().gameLevel);
		assertFalse(((PlayScreen) game.menu(10)).getPanel().isTimeUp());
	}

	@Test
	public void eachControlMoveIsUndoneByTheOppositeOneAndOtherTapsDoNothing() {
		// Counts locked tiles whose tap changes some level, and at least one must. Each change
		// must be undone exactly by the opposite tile, and a screen tap at 2,2 must change
		// nothing.
		int moved = 0;
		for (int x = 0; x < board.getCols(); x++)
			for (int y = 0; y < board.getRows(); y++) {
				if (!board.isLocked(x, y))
					continue;
				int[][] before = levels();
				board.tapTile(x, y);
				moved += java.util.Arrays.deepEquals(before, levels()) ? 0 : 1;
				int[] back = opposite(x, y);
				board.tapTile(back[0], back[1]);
				assertArrayEquals(x + "," + y, before, levels());
			}
		assertTrue(moved > 0);
		int[][] before = levels();
		tapTile(2, 2);
		assertArrayEquals(before, levels());
	}

	/**
	 * Gives every inner cell, all but the outer ring, a piece of the type that cell wants.
	 */
	private void solve() {
		Piece[][] tiles = board.getTiles();
		for (int x = 1; x < board.getCols() - 1; x++)
			for (int y = 1; y < board.getRows() - 1; y++)
				tiles[x][y].level = board.getTileType(x, y);
	}

	@Test
	public void solvedBoardWinsAndABlankPieceNeverBlocksIt() {
		solve();
		board.getTiles()[2][2].level = -1;
		// After two updates, of 100 and 500, the board must report both over and finishing even
		// with 2,2 blank.
		board.update(100);
		board.update(500);
		assertTrue(board.isOver() && board.isFinishing());
	}

	@Test
	public void levelIsNotWonBeforeItsLastPieceIsPlaced() {
		solve();
		Piece last = board.getTiles()[3][3];
		// One wrong piece at 3,3 keeps the board from ending. Restoring its type ends the board
		// after two updates, and the result panel then exists.
		last.level = board.getTileType(3, 3) + 1;
		board.update(100);
		assertFalse(board.isOver());
		last.level = board.getTileType(3, 3);
		board.update(100);
		board.update(500);
		assertTrue(board.isOver());
		assertNotNull(result());
	}
}
