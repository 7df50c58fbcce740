/*
 * Links the music and effects flags in GameState to the SoundManager singleton. Each toggle flips
 * its flag, passes it on and returns the new value. Turning music on starts a randomly picked map
 * track.
 */
package com.mirorix.config;

import com.gamelib.engine.util.ResourceUtil;
import com.mirorix.core.SoundManager;
import com.mirorix.model.GameState;

/**
 * 音乐控制器类 - 管理游戏音乐播放
 */
public class MusicController {
	
	// ==================== 核心方法 ====================
	
	/**
	 * 应用音效设置
	 * @param gameState 游戏状态
	 */
	public static void applySoundSettings(GameState gameState) {
		SoundManager.getInstance().setMusicEnabled(gameState.musicEnabled);
		SoundManager.getInstance().setSoundEnabled(gameState.effectsEnabled);
	}
	
	/**
	 * 切换音乐开关
	 * @param gameState 游戏状态
	 * @return 是否开启音乐
	 */
	public static boolean toggleMusic(GameState gameState) {
		gameState.musicEnabled = !gameState.musicEnabled;
		SoundManager.getInstance().setMusicEnabled(gameState.musicEnabled);
		
		if (gameState.musicEnabled) {
			playMapMusic();
		} else {
			SoundManager.getInstance().stopMusic();
		}
		
		return gameState.musicEnabled;
	}
	
	/**
	 * 播放音乐文件
	 * @param musicFile 音乐文件名
	 */
	public static void playMusicFile(String musicFile) {
		SoundManager.getInstance().stopMusic();
		// Sits between stop and play, so the caller is blocked for this sleep.
		ResourceUtil.sleep(500);
		SoundManager.getInstance().playMusic(musicFile);
	}
	
	/**
	 * 播放地图音乐
	 */
	public static void playMapMusic() {
		// Two draws, not one: if chance(40) means 40 percent, bg_map0 gets 40%, bg_map2 gets 0.6 ×
		// 0.4 = 24% and bg_map1 gets 36%.
		if (ResourceUtil.chance(40)) {
			playMusicFile("bg_map0.ogg");
		} else if (ResourceUtil.chance(40)) {
			playMusicFile("bg_map2.ogg");
		} else {
			playMusicFile("bg_map1.ogg");
		}
	}
	
	/**
	 * 切换音效开关
	 * @param gameState 游戏状态
	 * @return 是否开启音效
	 */
	public static boolean toggleEffects(GameState gameState) {
		gameState.effectsEnabled = !gameState.effectsEnabled;
		SoundManager.getInstance().setSoundEnabled(gameState.effectsEnabled);
		return gameState.effectsEnabled;
	}

}
