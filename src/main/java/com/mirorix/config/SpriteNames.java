package com.mirorix.config;

import com.gamelib.engine.util.ResourceUtil;
import com.mirorix.model.GameState;
import com.mirorix.model.Piece;

/**
 * 精灵名称配置类 - 管理所有精灵素材的标识和路径
 */
public class SpriteNames {
	
	// ==================== 常量定义 ====================
	
	/**
	 * 精灵路径前缀
	 */
	public static final String SPRITE_PREFIX = "sprite/";
	
	public static final int SPRITE_KIND_COUNT = 17;
	
	public static final int CARD_KIND_COUNT = 3;
	
	public static final int STATE_COUNT = 8;
	
	public static final int SHAPE_COUNT = 6;
	
	public static final int FRAME_COUNT = 7;
	
	public static final int MIN_LEVEL = 1;
	
	public static final int MAX_LEVEL = 3;
	
	public static final int TYPE_NONE = 0;
	
	public static final int TYPE_SINGLE = 1;
	
	public static final int TYPE_DOUBLE = 2;
	
	public static final int MAX_SCORE = 100;
	
	public static final int BASE_SCORE = 10;
	
	public static final int CORNER_COUNT = 4;
	
	public static final int MAX_COMBO = 15;
	
	public static final int GRID_SIZE = 3;
	
	// ==================== 成员变量 ====================
	
	/**
	 * 破碎精灵配置数据
	 * 每行包含: [ID, 文件夹索引, 帧数, 生命值]
	 */
	public static final int BROKEN_DATA[][] = {
		{0, 1, 1, 1},
		{1, 1, 7, 15},
		{2, 1, 5, 10},
		{3, 1, 1, 20},
		{4, 1, 7, 99},
		{5, 1, 7, 10},
	};
	
	/**
	 * 卡牌精灵配置数据
	 * 每行包含: [ID, 文件夹索引, 帧数, 周期]
	 */
	public static final int CARD_DATA[][] = {
		{0, 3, 4, 100},
		{1, 3, 4, 100},
		{2, 3, 4, 100},
		{3, 3, 5, 5},
		{4, 3, 4, 100},
		{5, 3, 4, 100},
		{6, 3, 4, 100},
		{7, 3, 4, 100},
		{8, 3, 4, 100},
		{9, 3, 4, 100},
	};
	
	/**
	 * 效果精灵配置数据
	 * 每行包含: [ID, 文件夹索引, 帧数]
	 */
	public static final int EFFECT_DATA[][] = {
		{0, 0, 7},
		{1, 0, 8},
		{2, 0, 8},
		{3, 0, 4},
		{4, 0, 7},
	};
	
	/**
	 * 精灵子文件夹路径
	 */
	public static final String SPRITE_FOLDERS[] = {
		"broken/bk",
		"broken/ef",
		"card/cd",
		"card/sta",
	};
	
	/**
	 * 道具精灵配置数据
	 * 每行包含: [ID, 类型, 值]
	 */
	public static final int PROP_DATA[][] = {
		{0, 3, 18},
		{1, 3, 3},
	};
	
	/**
	 * 奖励精灵配置数据
	 * 每行包含: [ID, 值]
	 */
	public static final int REWARD_DATA[][] = {
		{0, 10},
		{1, 10},
		{2, 15},
	};
	
	// ==================== 精灵路径方法 ====================
	
	/**
	 * 获取气泡创建精灵标识
	 * @return 气泡创建精灵标识字符串
	 */
	public static String getBubbleCreatorImage() {
		return SPRITE_PREFIX + "other/bubble_creator";
	}
	
	/**
	 * 获取气泡精灵标识（带颜色）
	 * @param piece 棋子对象
	 * @return 气泡精灵标识字符串
	 */
	public static String getBubbleImageFor(Piece piece) {
		// Only the last decimal digit of energy picks the color, so energy 23 gives color 3;
		// negative energy yields a minus sign in the identifier.
		int colorIndex = piece.energy % 10;
		return new StringBuilder()
			.append(getBubbleCreatorImage())
			.append(colorIndex)
			.toString();
	}
	
	/**
	 * 获取气泡精灵标识（带颜色索引）
	 * @param colorIndex 颜色索引
	 * @return 气泡精灵标识字符串
	 */
	public static String getBubbleImage(int colorIndex) {
		int index = colorIndex % 10;
		return new StringBuilder()
			.append(getBubbleCreatorImage())
			.append(index)
			.toString();
	}
	
	/**
	 * 获取破碎精灵的生命值
	 * @param kindIndex 类型索引
	 * @return 生命值
	 */
	public static int getBrokenHp(int kindIndex) {
		// Column 3 holds the starting hp; kindIndex must be 0..5.
		return BROKEN_DATA[kindIndex][3];
	}
	
	/**
	 * 获取破碎精灵标识
	 * @param kindIndex 类型索引
	 * @param hp 当前生命值
	 * @return 破碎精灵标识，生命值不大于1时为null
	 */
	public static String getBrokenImage(int kindIndex, int hp) {
		int maxHp = BROKEN_DATA[kindIndex][3];
		// Kinds with max hp of 1 have no damage frames, so callers must handle null.
		if (maxHp <= 1) {
			return null;
		}
		
		int frameCount = BROKEN_DATA[kindIndex][2];
		// Frame scales with remaining hp, for example 7 frames, hp 10, max 15 gives frame 4; hp at
		// or above max is clamped to the last frame.
		int frame = frameCount * hp / maxHp;
		if (frame >= frameCount) {
			frame = frameCount - 1;
		}
		
		return new StringBuilder()
			.append(SPRITE_PREFIX)
			.append(getSpriteFolder(BROKEN_DATA[kindIndex][1]))
			.append(kindIndex)
			.append(frame)
			.toString();
	}
	
	/**
	 * 获取卡牌精灵的周期值
	 * @param kindIndex 类型索引
	 * @return 周期值
	 */
	public static int getCardHp(int kindIndex) {
		return CARD_DATA[kindIndex][3];
	}
	
	/**
	 * 获取卡牌基础精灵标识
	 * @return 卡牌基础精灵标识
	 */
	public static String getCardBaseImage(int energy, int level) {
		// Frame 0 unless the card animates and the level falls within its frames.
		int[] data = CARD_DATA[energy];
		int frameCount = data[2];
		int frameIndex = 0;
		
		if (frameCount > 1) {
			// data[3] is the cycle length and must be non-zero, or the modulo throws
			// ArithmeticException.
			int frame = level % data[3];
			if (frame < frameCount) {
				frameIndex = frame;
			}
		}
		
		return new StringBuilder()
			.append(SPRITE_PREFIX)
			.append(getSpriteFolder(CARD_DATA[energy][1]))
			.append(frameIndex)
			.toString();
	}
	
	/**
	 * 获取卡牌击中精灵标识
	 * @param piece1 棋子1
	 * @param piece2 棋子2
	 * @return 击中精灵标识
	 */
	public static String getHitImage(Piece piece1, Piece piece2) {
		// A done piece always shows the shared hit sprite regardless of its frame.
		if (piece1.done) {
			return new StringBuilder()
				.append(SPRITE_PREFIX)
				.append("card/hit")
				.toString();
		}
		
		int stateIndex = piece1.frame;
		return new StringBuilder()
			.append(SPRITE_PREFIX)
			.append(getSpriteFolder(3))
			.append(stateIndex)
			.toString();
	}
	
	/**
	 * 获取M10精灵标识
	 * @return M10精灵标识
	 */
	public static String getM10Image() {
		return new StringBuilder()
			.append(SPRITE_PREFIX)
			.append("card/m10")
			.toString();
	}
	
	/**
	 * 获取M20精灵标识
	 * @return M20精灵标识
	 */
	public static String getM20Image() {
		return new StringBuilder()
			.append(SPRITE_PREFIX)
			.append("card/m20")
			.toString();
	}
	
	/**
	 * 获取M11精灵标识
	 * @return M11精灵标识
	 */
	public static String getM11Image() {
		return new StringBuilder()
			.append(SPRITE_PREFIX)
			.append("card/m11")
			.toString();
	}
	
	/**
	 * 获取开关精灵标识
	 * @param isOn 是否开启
	 * @return 开关精灵标识
	 */
	public static String getToggleImage(boolean isOn) {
		return isOn ? 
			new StringBuilder().append(SPRITE_PREFIX).append("card/m01").toString() :
			new StringBuilder().append(SPRITE_PREFIX).append("card/m00").toString();
	}
	
	/**
	 * 获取X线精灵标识
	 * @return X线精灵标识
	 */
	public static String getLineXImage() {
		return new StringBuilder()
			.append(SPRITE_PREFIX)
			.append("card/linex")
			.toString();
	}
	
	/**
	 * 获取Y线精灵标识
	 * @return Y线精灵标识
	 */
	public static String getLineYImage() {
		return new StringBuilder()
			.append(SPRITE_PREFIX)
			.append("card/liney")
			.toString();
	}
	
	/**
	 * 获取卡牌数字精灵标识
	 * @param piece 棋子对象
	 * @return 卡牌数字精灵标识
	 */
	public static String getCardNumberImage(Piece piece) {
		int frameIndex = piece.frame;
		return new StringBuilder()
			.append(SPRITE_PREFIX)
			.append(getSpriteFolder(3))
			.append("0")
			.append(frameIndex)
			.toString();
	}
	
	/**
	 * 获取关卡按钮精灵标识
	 * @return 关卡按钮精灵标识
	 */
	public static String getLevelButtonImage() {
		return new StringBuilder()
			.append("ui/map/lbtn")
			.toString();
	}
	
	/**
	 * 获取效果精灵标识
	 * @return 效果精灵标识
	 */
	public static String getEffectImage() {
		return new StringBuilder()
			.append("ui/map/effect")
			.toString();
	}
	
	/**
	 * 获取地图单元精灵标识
	 * @param piece 棋子对象
	 * @return 地图单元精灵标识
	 */
	public static String getMapCellImage(Piece piece) {
		if (piece.isHovered()) {
			if (piece.isPressed()) {
				return new StringBuilder()
					.append("ui/puzzle/B0")
					.toString();
			}
			return new StringBuilder()
				.append("ui/puzzle/B1")
				.toString();
		}
		
		return new StringBuilder()
			.append("ui/map/A")
			.append(piece.frame)
			.toString();
	}
	
	/**
	 * 获取谜题精灵标识
	 * @param gameState 游戏状态
	 * @param piece 棋子对象
	 * @return 谜题精灵标识
	 */
	public static String getPuzzleImage(GameState gameState, Piece piece) {
		return getPuzzleTileImage(gameState, piece.level);
	}
	
	/**
	 * 获取谜题瓦片精灵标识
	 * @param gameState 游戏状态
	 * @param tileIndex 瓦片索引
	 * @return 谜题瓦片精灵标识
	 */
	public static String getPuzzleTileImage(GameState gameState, int tileIndex) {
		// -1 marks an empty tile and gets a fixed image instead of a mode-specific one.
		if (BoardGenerator.isEmpty(tileIndex)) {
			return new StringBuilder()
				.append("ui/puzzle/00")
				.toString();
		}
		
		// The mode digit 1 or 2 is placed before the tile index, so tile 12 in normal mode becomes
		// ui/puzzle/112.
		return ScoreManager.isNormalMode(gameState) ?
			new StringBuilder().append("ui/puzzle/1").append(tileIndex).toString() :
			new StringBuilder().append("ui/puzzle/2").append(tileIndex).toString();
	}
	
	/**
	 * 获取地图A1精灵标识
	 * @return 地图A1精灵标识
	 */
	public static String getMapA1Image() {
		return new StringBuilder()
			.append("ui/map/A1")
			.toString();
	}
	
	/**
	 * 获取标记精灵标识
	 * @return 标记精灵标识
	 */
	public static String getMarkImage() {
		return new StringBuilder()
			.append(SPRITE_PREFIX)
			.append("other/mark")
			.toString();
	}
	
	/**
	 * 获取选择精灵标识
	 * @param stateIndex 状态索引
	 * @return 选择精灵标识
	 */
	public static String getSelectImage(int stateIndex) {
		return new StringBuilder()
			.append(SPRITE_PREFIX)
			.append("other/select")
			.toString();
	}
	
	/**
	 * 获取标记3精灵标识
	 * @return 标记3精灵标识
	 */
	public static String getMark3Image() {
		return new StringBuilder()
			.append(SPRITE_PREFIX)
			.append("other/mark3")
			.toString();
	}
	
	/**
	 * 获取卡牌背面精灵标识
	 * @param piece 棋子对象
	 * @return 卡牌背面精灵标识
	 */
	public static String getCardBackImage(Piece piece) {
		// Divides by four first, then wraps, so energy 0..3 gives card00 and energy 16 wraps back
		// to card00.
		int energy = piece.energy / CORNER_COUNT;
		int energyIndex = energy % CORNER_COUNT;
		return new StringBuilder()
			.append(SPRITE_PREFIX)
			.append("card/card0")
			.append(energyIndex)
			.toString();
	}
	
	// ==================== 私有辅助方法 ====================
	
	/**
	 * 获取子文件夹路径（内部方法）
	 * @param type 类型索引
	 * @return 子文件夹路径
	 */
	private static String getSpriteFolder(int type) {
		// The type must be 0..3, the number of folder entries.
		return SPRITE_FOLDERS[type];
	}
	
	/**
	 * 获取效果帧数
	 * @param effectIndex 效果索引
	 * @return 帧数
	 */
	public static int getEffectDuration(int effectIndex) {
		return EFFECT_DATA[effectIndex][2];
	}
	
	/**
	 * 获取效果配置数据
	 * @param effectIndex 效果索引
	 * @return 效果配置数据数组
	 */
	public static int[] getEffectData(int effectIndex) {
		return EFFECT_DATA[effectIndex];
	}
	
	/**
	 * 获取帧图片标识
	 * @param effectIndex 效果索引
	 * @param frame 帧索引
	 * @return 帧图片标识
	 */
	public static String getFrameImage(int effectIndex, int frame) {
		int[] data = getEffectData(effectIndex);
		int maxFrames = data[2];
		// Frames past the end stick on the last frame instead of wrapping; negative frames are not
		// clamped.
		int frameIndex = frame >= maxFrames ? maxFrames - 1 : frame;
		
		return new StringBuilder()
			.append(SPRITE_PREFIX)
			.append(getSpriteFolder(data[1]))
			.append(effectIndex)
			.append(frameIndex)
			.toString();
	}
	
	/**
	 * 获取道具值
	 * @param propIndex 道具索引
	 * @return 道具值
	 */
	public static int getPropValue(int propIndex) {
		return PROP_DATA[propIndex][2];
	}
	
	/**
	 * 获取奖励值
	 * @param rewardIndex 奖励索引
	 * @return 奖励值
	 */
	public static int getRewardValue(int rewardIndex) {
		return REWARD_DATA[rewardIndex][1];
	}
	
	/**
	 * 获取带补零的卡牌精灵标识
	 * @param piece 棋子对象
	 * @return 带补零的卡牌精灵标识
	 */
	public static String getPaddedCardImage(Piece piece) {
		int frame = piece.frame;
		String frameString = new StringBuilder().append(frame).toString();
		// Frames are zero padded to two digits so frame 3 becomes 03 and the name stays a fixed
		// width.
		String paddedFrame = ResourceUtil.zeroPad(frameString, 2);
		return new StringBuilder()
			.append(SPRITE_PREFIX)
			.append(SPRITE_FOLDERS[2])
			.append(paddedFrame)
			.append("0")
			.toString();
	}

}
