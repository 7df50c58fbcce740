/*
 * Draws the game board from the tile data of a `GameScene` and advances the per-tile and message
 * counters between frames. `setup` must run before drawing, because it sets the font, sizes and
 * the `cols`/`rows` that bound the update loops. All tile arrays are indexed as [column][row], and
 * rows count downward from index 0.
 */
package com.mirorix.core.board;

import com.gamelib.engine.util.CellUtil;
import com.gamelib.engine.util.Config;
import com.gamelib.engine.util.ImageUtil;
import com.gamelib.engine.util.RectUtil;
import com.gamelib.engine.view.GameImage;
import com.mirorix.config.BoardGenerator;
import com.mirorix.config.SpriteNames;
import com.mirorix.util.Layout;
import com.mirorix.model.GameState;
import com.mirorix.model.Piece;
import com.mirorix.model.Sprite;
import com.mirorix.scene.GameScene;

import java.util.List;

import org.loon.framework.android.game.b.a.l;
import org.loon.framework.android.game.b.b.d.h;
import org.loon.framework.android.game.b.b.d.i;
import org.loon.framework.android.game.b.b.d.o;
import org.loon.framework.android.game.b.b.f;

public class Board {
	private float originX = 0, originY = 0;
	private float width = 0, height = 0;
	private int cols = 0, rows = 0;
	private int screenWidth = Config.screenWidth, screenHeight = Config.screenHeight;
	private float scaleSpeed = 0.95f;
	private float fontRatio = 0.7f;
	f font;
	private static final float TILE_RATIO = 0.3f;
	float shiftX = 0, textWidth = 0, textHeight = 0, cellSize = 0;
	private GameScene map;

	public Board(GameScene map) {
		this.map = map;
	}

	/**
	 * Tries sizes 10 to 29 and keeps the first whose `r()` reaches 70% of `height`, or 29 if none
	 * does; a height of 30 needs 21. `cellSize` is a quarter of the width.
	 */
	public void setup(float originX, float originY, float width, float height,
			int cols, int rows) {
		
		font = f.a(14);
		for (int i = 10; i < 30; i++) {
			font = f.a(i);
			if (font.r() >= fontRatio * height) {
				break;
			}
		}

		textWidth = font.b("测");
		textHeight = font.r();

		this.originX = originX;
		this.originY = originY;
		this.width = width;
		this.height = height;
		cellSize = width / 4.0f;
		this.cols = cols;
		this.rows = rows;
	}

	public static float getScale(int type) {
		return 4.0f;
	}

	public void drawMessageCell(i canvas, Sprite message,
			GameImage image) {
		if (message.width > 0) {
			return;
		}
	}

	private int[] newPoint(int x, int y) {
		return new int[] { x, y };
	}

	public void drawFrame(i canvas) {
	}

	public void drawGrid(i canvas, float offsetY) {
		l[][] cells = map.getTileRects();
		Piece[][] tiles = map.getTiles();
		GameState data = map.getData();
		o button = ImageUtil.get(SpriteNames.getLevelButtonImage());
		float shift = 3 * Layout.getScale();
		float iw = width * 0.55f, hoverOffset = width * 0.2f;
		for (int k = 0; k < 2; k++) {
			for (int i = 0; i < tiles.length; i++) {
				for (int j = 0; j < tiles[i].length; j++) {
					Piece tile = tiles[i][j];
					// Works on a copy so the offsets below don't change the scene's rects.
					l r = RectUtil.copy(cells[i][j]);

					if (tile.isPaused()) {
						o img = ImageUtil
								.get(SpriteNames.getMapCellImage(tile));
						if (tile.isHovered()) {
							// Hovered tiles shift toward the board's interior: with 6 columns, a
							// tile at x 4 or more moves by -hoverOffset, so tiles in the last two
							// columns or rows stay inside.
							float x = tile.x >= (cols - 2) ? -hoverOffset : hoverOffset;
							float y = tile.y >= (rows - 2) ? -hoverOffset : hoverOffset;
							r.f_3 += x;
							r.g_3 += y;
							ImageUtil.draw(canvas, img, r);
						} else {
							ImageUtil.drawFrame(canvas, img, r,
									4,
									tile.countdown);
						}
					} else {
						// The type icon is a square of side 0.55 × width placed at the right edge
						// of the cell.
						l iconRect = new l(
								(r.f_3 + r.w() - iw), r.g_3, iw, iw);
						CellUtil.animate(r, tile.energy);
						// Frame 1 of the button marks a placeable tile, frame 0 one that is not.
						if (map.canPlace(tile, i, j)) {
							ImageUtil.drawFrame(canvas, button, r, 2, 1);
						} else {
							ImageUtil.drawFrame(canvas, button, r, 2, 0);
						}
						// The piece image is offset 3 × scale left and down from the button.
						r.f_3 -= shift;
						r.g_3 += shift;
						o pieceImage = ImageUtil.get(SpriteNames
								.getPuzzleImage(data, tile));
						if (tile.isEmpty()) {
							ImageUtil.drawRotated(canvas, pieceImage, r, tile.energy * 45);
						} else {
							ImageUtil.draw(canvas, pieceImage, r);
						}
						int type = map.getTileType(i, j);
						o tileImage = ImageUtil.get(SpriteNames
								.getPuzzleTileImage(data, type));
						if (BoardGenerator.isEmpty(type)) {
							ImageUtil.drawRotated(canvas, tileImage, iconRect, map
									.getElapsed() * 45);
						} else {
							ImageUtil.draw(canvas, tileImage, iconRect);
						}
					}
				}
			}
		}
	}

	public void drawEffect(i canvas, float offsetX) {
	}

	public boolean isValidType(int type) {
		return type > 0 && type <= 6;
	}

	/**
	 * The text is drawn twice: first in `h.g` one unit lower, then in the chosen colour offset by
	 * (-2, -1). During an error it uses `h.c` on even `getElapsed()` values only, so it blinks.
	 */
	public void drawText(i canvas, String text, float x,
			float y, boolean error, boolean operating) {
		canvas.Y();
		canvas.a(font);
		h fc = new h(200, 244, 241);
		if (operating) {
			fc = h.b;
		} else if (map.isError() && error) {
			if (map.getElapsed() % 2 == 0) {
				fc = h.c;
			}
		}
		canvas.e(h.g);
		canvas.a(text, x, y + 1);
		canvas.e(fc);
		canvas.a(text, x - 2, y - 1);
		canvas.Z();
	}

	/**
	 * `energy` rises on every call. A selected tile counts up and is deselected when `countdown`
	 * reaches 3 (0, 1, 2, then reset on the third call). An unselected tile counts back down to 0.
	 */
	public void updateTiles(long elapsed, Piece[][] tiles,
			boolean operating) {
		for (int i = 0; i < cols; i++) {
			for (int j = 0; j < rows; j++) {
				Piece tile = tiles[i][j];
				tile.energy++;
				if (tile.selected) {
					tile.countdown++;
					if (tile.countdown >= 3) {
						tile.countdown = 0;
						tile.selected = false;
					}
				} else {
					if (tile.countdown > 0) {
						tile.countdown--;
					}
				}
			}
		}
	}

	/**
	 * Each finished tile whose countdown is done swaps with the nearest unfinished tile above it,
	 * so live tiles fall. In a column [A live, B done], B at index 1 swaps with A, giving [B, A].
	 */
	public void dropTiles(Piece[][] tiles) {
		for (int i = 0; i < cols; i++) {
			for (int j = rows - 1; j >= 0; j--) {
				Piece tile = tiles[i][j];
				if (tile.done && tile.isCountdownDone()) {
					for (int k = j - 1; k >= 0; k--) {
						Piece next = tiles[i][k];
						if (!next.done) {
							tiles[i][j] = next;
							tiles[i][k] = tile;
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * A message first counts down `width`, then `speed`, and is removed once both are zero. Width
	 * 2 and speed 1 give removal on the fourth call. `id` counts calls.
	 */
	public void updateMessages(long elapsed, List<Sprite> messages) {
		for (int i = 0; i < messages.size(); i++) {
			Sprite message = messages.get(i);
			message.id++;
			if (message.width > 0) {
				message.width--;
				if (message.width < 0) {
					message.width = 0;
				}
			} else if (message.speed > 0) {
				message.speed--;
			} else {
				messages.remove(i);
				i--;
			}
		}
	}
}
