/*
 * Caches one float in the single shared instance. The getter loads it from the properties file
 * only while the cache is null. The setter sets the cache first and then rewrites the file, so
 * after either call the file is not read again this run.
 */
package com.aldevex;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Holds the default spin speed, kept in aldevex.properties in the game's config folder.
 * The file is read on first use and written on each set.
 */
public final class ConfigManager {
	private static final ConfigManager INSTANCE = new ConfigManager();

	private static final String SPIN_SPEED_KEY = "defaultSpinSpeed";
	private static final float DEFAULT_SPIN_SPEED = 360.0f;  // デフォルト角速度（度/秒）

	private Float defaultSpinSpeed = null;  // 初回使用時に読み込む

	private ConfigManager() {
	}

	public static ConfigManager getInstance() {
		return INSTANCE;
	}

	private static Path configFile() {
		return FabricLoader.getInstance().getConfigDir().resolve(AldeVexClient.MOD_ID + ".properties");
	}

	/**
	 * Get the default spin speed in degrees per second
	 */
	public float getDefaultSpinSpeed() {
		if (defaultSpinSpeed == null) {
			defaultSpinSpeed = DEFAULT_SPIN_SPEED;
			Properties properties = new Properties();
			try (Reader reader = Files.newBufferedReader(configFile())) {
				properties.load(reader);
				// A missing key gives null, and Float.parseFloat(null) throws
				// NullPointerException, caught as a RuntimeException like the
				// NumberFormatException from a value such as fast.
				defaultSpinSpeed = Float.parseFloat(properties.getProperty(SPIN_SPEED_KEY));
			} catch (IOException | RuntimeException e) {
				// ファイルがない、または数値でない場合はデフォルトのまま
			}
		}
		return defaultSpinSpeed;
	}

	/**
	 * Set the default spin speed in degrees per second and save it
	 */
	public void setDefaultSpinSpeed(float speed) {
		defaultSpinSpeed = speed;
		Properties properties = new Properties();
		// A fresh Properties holds only this key, so any other keys the file had are lost on save.
		properties.setProperty(SPIN_SPEED_KEY, Float.toString(speed));
		Path file = configFile();
		try {
			Files.createDirectories(file.getParent());
			try (Writer writer = Files.newBufferedWriter(file)) {
				properties.store(writer, null);
			}
		} catch (IOException e) {
			// 保存できなくても今回のセッションでは新しい値を使う
		}
	}
}
