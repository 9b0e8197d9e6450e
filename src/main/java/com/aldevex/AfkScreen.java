/*
 * Screen opened for AFK mode. Every drawing override is empty. Its close hook and toggle-key
 * handler both hand off to AldeVexClient, which owns the AFK flag and the saved option.
 */
package com.aldevex;

import net.minecraft.class_11908;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

/**
 * Minimal no-op Screen shown while AFK. It does not pause the game and
 * draws nothing itself.
 */
public final class AfkScreen extends class_437 {
	public AfkScreen() {
		super(class_2561.method_43473());
	}

	@Override
	protected void method_25426() {
		if (field_22787 != null) {
			field_22787.field_1729.method_1610();
		}
	}

	@Override
	public boolean method_25421() {
		return false;
	}

	/**
	 * Routing the close hook through exitAfk clears the AFK flag and restores the option saved on
	 * entry, rather than only dropping the screen.
	 */
	@Override
	public void method_25419() {
		if (field_22787 != null) {
			AldeVexClient.exitAfk(field_22787);
		}
	}

	@Override
	public boolean method_25404(class_11908 input) {
		// As in the tick handler, the toggle key acts only while the cursor is over the window.
		// toggleAfk then finds this screen open and exits, and returning true keeps the key from
		// the superclass.
		if (field_22787 != null && AldeVexClient.isMouseHoveringWindow(field_22787) && AldeVexClient.isToggleKey(input)) {
			AldeVexClient.toggleAfk(field_22787);
			return true;
		}
		return super.method_25404(input);
	}

	@Override
	public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
		// 何も描画しない
	}

	@Override
	public void method_52752(class_332 context) {
		// 背景ぼかしを無効化
	}

	@Override
	public void method_57735(class_332 context) {
		// 追加の背景を無効化
	}

	@Override
	public void method_57736(class_332 context, int x, int y, int width, int height) {
		// 背景テクスチャ描画を無効化
	}

	@Override
	public void method_57734(class_332 context) {
		// タイトル/余計な描画を無効化
	}

	@Override
	public void method_57728(class_332 context, float delta) {
		// ぼかしなど別経路の描画を無効化
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		// super の描画も無効化
	}
}
