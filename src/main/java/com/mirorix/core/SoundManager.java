package com.mirorix.core;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.gamelib.engine.util.AssetLoader;
import com.gamelib.engine.util.Log;
import com.mirorix.model.GameState;

import java.util.HashMap;
import java.util.Map;

/**
 * 音乐与音效: music (one looping track) and sound effects, played with MediaPlayer from the
 * sound folder under the asset root. Each kind plays only while its flag is on.
 */
public class SoundManager {
	private static final SoundManager instance = new SoundManager();
	private final Map<String, MediaPlayer> sounds = new HashMap<String, MediaPlayer>();
	private MediaPlayer music;
	private boolean musicEnabled = true, soundEnabled = true;

	public static SoundManager getInstance() {
		return instance;
	}

	public synchronized void setMusicEnabled(boolean enabled) {
		musicEnabled = enabled;
		if (!enabled)
			stopMusic();
	}

	public void setSoundEnabled(boolean enabled) {
		soundEnabled = enabled;
	}

	/** Takes the music and effect settings of the state. */
	public void bindData(GameState data) {
		setMusicEnabled(data.musicEnabled);
		setSoundEnabled(data.effectsEnabled);
	}

	public synchronized void playMusic(String name) {
		if (!musicEnabled)
			return;
		if (music != null)
			music.release();
		music = open(name);
		if (music != null) {
			music.setLooping(true);
			// Starts only if the file opened. open logs any failure, and the result is silence.
			music.start();
		}
	}

	/** Stops the music and rewinds it; resumeMusic plays it again. */
	public synchronized void stopMusic() {
		// A track that is already paused is not rewound, because isPlaying is false.
		if (music != null && music.isPlaying()) {
			music.pause();
			music.seekTo(0);
		}
	}

	public synchronized void pauseMusic() {
		if (music != null && music.isPlaying())
			music.pause();
	}

	public synchronized void resumeMusic() {
		if (musicEnabled && music != null && !music.isPlaying())
			music.start();
	}

	public synchronized void playSound(String name) {
		if (!soundEnabled)
			return;
		// Playing a name again releases its earlier player, so the sound restarts instead of
		// overlapping.
		stopSound(name);
		MediaPlayer player = open(name);
		if (player != null) {
			sounds.put(name, player);
			player.start();
		}
	}

	/** The tone of a board cell, one of eight. */
	public void playNote(int note) {
		// For example, note 10 plays note2.ogg.
		playSound("note" + (note % 8) + ".ogg");
	}

	public synchronized void stopSound(String name) {
		MediaPlayer player = sounds.remove(name);
		if (player != null)
			player.release();
	}

	public synchronized void pauseAll() {
		pauseMusic();
		// Paused effects stay in the map until the next play of their name or release().
		for (MediaPlayer player : sounds.values())
			if (player.isPlaying())
				player.pause();
	}

	public synchronized void release() {
		if (music != null)
			music.release();
		// Set to null so later calls see no music until playMusic opens a new track.
		music = null;
		for (MediaPlayer player : sounds.values())
			player.release();
		sounds.clear();
	}

	private MediaPlayer open(String name) {
		// Always reads from the assets, whatever Config.useAssetFolder says. openFd needs the file
		// stored uncompressed in the package.
		try (AssetFileDescriptor fd = org.loon.framework.android.game.b.f.F().getAssets()
				.openFd(AssetLoader.path("sound/" + name))) {
			MediaPlayer player = new MediaPlayer();
			// The offset and length are needed because the descriptor can cover more than this one
			// file.
			player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			// prepare blocks the calling thread until the file is ready.
			player.prepare();
			return player;
		} catch (Exception e) {
			Log.error("sound failed to play: " + name + " " + e);
			return null;
		}
	}
}
