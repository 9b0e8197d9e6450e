package com.aldevex;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_3965;
import net.minecraft.class_638;
import net.minecraft.class_746;

/**
 * Manages circle-walking around a target block and self-spinning.
 * This class handles all automated movement and rotation logic.
 */
public final class CircleWalkManager {
	/**
	 * One shared instance holds the state used by commands, key bindings and the per-tick update.
	 */
	private static final CircleWalkManager INSTANCE = new CircleWalkManager();

	// 円運動のパラメータ
	private static final double BASE_ANGULAR_SPEED = 0.04;  // 基本角速度（ラジアン/tick）
	private static final double MIN_MOVE_SPEED = 0.06;  // 最小移動速度（小さい半径用）
	private static final double MAX_MOVE_SPEED = 0.18;  // 最大移動速度（大きい半径用）
	private static final double VELOCITY_SMOOTH_FACTOR = 0.2;  // 速度の平滑化係数（0-1、小さいほど滑らか）

	// カメラの補間パラメータ
	private static final float YAW_SMOOTH_FACTOR = 0.12f;  // カメラ回転の補間速度

	// 自転のデフォルトパラメータ
	private static final float DEFAULT_SPIN_DEGREES_PER_SECOND = 360.0f;   // デフォルト角速度（度/秒）
	private static final float SPIN_VELOCITY_SMOOTH_FACTOR = 0.05f;   // 自転の加減速係数（0-1、小さいほど滑らか）

	// マネージャの状態
	private class_2338 targetBlock = null;
	private boolean isCircling = false;
	private double radius = 2.0;  // デフォルト半径
	private boolean clockwise = true;  // true: 時計回り, false: 反時計回り

	// 自転の状態
	private boolean isSpinning = false;
	private boolean spinClockwise = true;  // true: 時計回り, false: 反時計回り
	private float spinCurrentYaw = 0.0f;
	private float spinCurrentVelocity = 0.0f;  // 現在のyaw変化量（度/tick）
	private float spinTargetVelocity = 0.0f;  // 目標のyaw変化量（度/tick）
	/**
	 * Derived as degrees per second divided by 20 ticks, so 360 °/s gives 18 °/tick.
	 */
	private float spinYawPerTick = 18.0f;  // 目標のyaw変化量（度/tick、360度/秒の場合）
	private float spinDegreesPerSecond = DEFAULT_SPIN_DEGREES_PER_SECOND;  // 角速度（度/秒）
	private boolean lastSpinClockwise = true;  // 最後に使用した回転方向を記憶

	// 周回の状態
	private double currentAngle = 0.0;  // 現在の角度（ラジアン）
	private double smoothedVelX = 0.0;  // 平滑化されたX速度
	private double smoothedVelZ = 0.0;  // 平滑化されたZ速度

	private CircleWalkManager() {
	}

	public static CircleWalkManager getInstance() {
		return INSTANCE;
	}

	/**
	 * Set the target block from crosshair pointing location
	 * 
	 * @return true if a valid block was targeted
	 */
	public boolean setTargetFromCrosshair(class_310 client) {
		if (client == null || client.field_1724 == null || client.field_1687 == null) {
			return false;
		}

		class_239 hit = client.field_1765;
		if (hit != null && hit.method_17783() == class_239.class_240.field_1332) {
			class_3965 blockHit = (class_3965) hit;
			this.targetBlock = blockHit.method_17777();
			return true;
		}
		return false;
	}

	/**
	 * Get the current target block position
	 */
	public class_2338 getTargetBlock() {
		return targetBlock;
	}

	/**
	 * Check if a target block has been set
	 */
	public boolean hasTarget() {
		return targetBlock != null;
	}

	/**
	 * Start circling around the target block
	 * 
	 * @param radius The radius of the circle (in blocks)
	 * @return true if circling was started successfully
	 */
	public boolean startCircle(double radius) {
		if (targetBlock == null) {
			return false;
		}

		// Clamps to 0.3–10 blocks, so 12 becomes 10; smoothed velocity is reset so a restart
		// carries no old momentum.
		this.radius = Math.max(0.3, Math.min(radius, 10.0));  // 0.3～10ブロックでクランプ
		this.isCircling = true;
		this.smoothedVelX = 0.0;
		this.smoothedVelZ = 0.0;

		// プレイヤーのターゲットからの方向を角度として設定
		class_310 client = class_310.method_1551();
		if (client != null && client.field_1724 != null) {
			double targetCenterX = targetBlock.method_10263() + 0.5;
			double targetCenterZ = targetBlock.method_10260() + 0.5;
			double dx = client.field_1724.method_23317() - targetCenterX;
			double dz = client.field_1724.method_23321() - targetCenterZ;
			// Starting at the player's own bearing (same cos/sin convention as tick) puts the
			// first ideal point near the player instead of across the circle; without a player the
			// previous angle is kept.
			this.currentAngle = Math.atan2(dz, dx);
		}

		return true;
	}

	/**
	 * Stop circling
	 */
	public void stop() {
		this.isCircling = false;
		this.smoothedVelX = 0.0;
		this.smoothedVelZ = 0.0;
	}

	/**
	 * Start self-spinning
	 * 
	 * @param clockwise        true for clockwise, false for counter-clockwise
	 * @param degreesPerSecond The speed of the spin in degrees per second
	 */
	public void startSpin(boolean clockwise, float degreesPerSecond) {
		this.isSpinning = true;
		this.spinClockwise = clockwise;
		// Clamped to 1–3600 °/s; for example 720 °/s gives 36 °/tick. A positive target velocity
		// means clockwise.
		this.spinDegreesPerSecond = Math.max(1.0f, Math.min(degreesPerSecond, 3600.0f));  // 1-3600度/秒でクランプ
		this.spinYawPerTick = this.spinDegreesPerSecond / 20.0f;  // 20tick/秒から1tickあたりの変化量に変換
		this.spinTargetVelocity = clockwise ? this.spinYawPerTick : -this.spinYawPerTick;

		// 現在のプレイヤーのyawを起点にする
		class_310 client = class_310.method_1551();
		if (client != null && client.field_1724 != null) {
			// Starting from the player's current yaw avoids a snap; spinCurrentVelocity is kept,
			// so a direction change eases through the smoothing in tickSpin.
			this.spinCurrentYaw = client.field_1724.method_36454();
		}

		this.lastSpinClockwise = clockwise;
	}

	/**
	 * Start self-spinning with config default speed
	 * 
	 * @param clockwise true for clockwise, false for counter-clockwise
	 */
	public void startSpin(boolean clockwise) {
		startSpin(clockwise, ConfigManager.getInstance().getDefaultSpinSpeed());
	}

	/**
	 * Stop self-spinning
	 */
	public void stopSpin() {
		this.isSpinning = false;
		// 速度と目標速度をゼロにして即座に停止
		this.spinCurrentVelocity = 0.0f;
		this.spinTargetVelocity = 0.0f;
	}

	/**
	 * Toggle spin with same direction
	 * 
	 * @param clockwise the direction to spin
	 */
	public void toggleSpin(boolean clockwise) {
		// Same direction while spinning stops; otherwise it (re)starts at the config default
		// speed, replacing any custom speed.
		if (this.isSpinning && this.spinClockwise == clockwise) {
			// 同じ方向なら停止
			stopSpin();
		} else {
			// 停止中または異なる方向なら開始
			startSpin(clockwise);
		}
	}

	/**
	 * Stop all automated movements
	 */
	public void stopAll() {
		stop();
		stopSpin();
	}

	/**
	 * Check if currently spinning
	 */
	public boolean isSpinning() {
		return isSpinning;
	}

	/**
	 * Get current spin speed in degrees per second
	 */
	public float getSpinSpeed() {
		return spinDegreesPerSecond;
	}

	/**
	 * Check if currently circling
	 */
	public boolean isCircling() {
		return isCircling;
	}

	/**
	 * Get current circle radius
	 */
	public double getRadius() {
		return radius;
	}

	/**
	 * Set circle direction
	 * 
	 * @param clockwise true for clockwise, false for counter-clockwise
	 */
	public void setClockwise(boolean clockwise) {
		this.clockwise = clockwise;
	}

	/**
	 * Update circular motion and spinning (called every game tick)
	 * Implements smooth circular pathfinding with acceleration/deceleration
	 */
	public void tick(class_310 client) {
		// Spin runs before the circling guard so it works without a target; when both are active,
		// lookAtTarget runs last and blends from the yaw tickSpin just set.
		tickSpin(client);

		if (!isCircling || targetBlock == null) {
			return;
		}

		if (client == null || client.field_1724 == null || client.field_1687 == null) {
			return;
		}

		class_746 player = client.field_1724;
		class_638 world = client.field_1687;

		// ターゲットブロックの中心座標
		double centerX = targetBlock.method_10263() + 0.5;
		double centerZ = targetBlock.method_10260() + 0.5;

		// プレイヤーの現在位置
		double playerX = player.method_23317();
		double playerZ = player.method_23321();

		// 理想的な目標位置を円周上に計算
		double idealX = centerX + radius * Math.cos(currentAngle);
		double idealZ = centerZ + radius * Math.sin(currentAngle);

		// 現在位置から理想位置へのベクトル
		double dirX = idealX - playerX;
		double dirZ = idealZ - playerZ;
		double distance = Math.sqrt(dirX * dirX + dirZ * dirZ);

		// 半径に応じた適応的な移動速度（影響度を制限）
		double radiusFactor = Math.min(radius / 3.0, 1.0);  // 半径3以上で最大影響
		double targetSpeed = MIN_MOVE_SPEED + (MAX_MOVE_SPEED - MIN_MOVE_SPEED) * radiusFactor;

		// 距離に応じた加速/減速（近づくと減速、遠いと加速）
		double speedMultiplier = 1.0;
		// Below 0.1 blocks the speed scales linearly toward zero; above 0.5 it rises up to 1.5×,
		// reached at distance 1.5, so distance 1.0 gives 1.25×.
		if (distance < 0.1) {
			// 非常に近い場合は減速
			speedMultiplier = distance / 0.1;
		} else if (distance > 0.5) {
			// 離れている場合は少し加速（ただし影響を制限）
			speedMultiplier = 1.0 + Math.min((distance - 0.5) * 0.5, 0.5);
		}
		targetSpeed *= speedMultiplier;

		// 目標速度ベクトルを計算
		double targetVelX, targetVelZ;
		// Guards the division by distance; inside 0.005 a fixed 0.01 on both axes keeps the player
		// moving.
		if (distance > 0.005) {
			// 正規化して目標速度を適用
			targetVelX = (dirX / distance) * targetSpeed;
			targetVelZ = (dirZ / distance) * targetSpeed;
		} else {
			// 非常に近い場合は固定の最小速度を維持
			double minSpeed = 0.01;
			targetVelX = minSpeed;
			targetVelZ = minSpeed;
		}

		// 速度の平滑化（急激な変化を防ぐ）
		smoothedVelX += VELOCITY_SMOOTH_FACTOR * (targetVelX - smoothedVelX);
		smoothedVelZ += VELOCITY_SMOOTH_FACTOR * (targetVelZ - smoothedVelZ);

		// 平滑化された速度が小さすぎる場合は最小値を維持
		double currentSpeedMag = Math.sqrt(smoothedVelX * smoothedVelX + smoothedVelZ * smoothedVelZ);
		double minSpeedThreshold = 0.02;
		// Raises small speeds to 0.02 while keeping their direction; an exact zero vector has no
		// direction and is left alone.
		if (currentSpeedMag < minSpeedThreshold && currentSpeedMag > 0) {
			double scale = minSpeedThreshold / currentSpeedMag;
			smoothedVelX *= scale;
			smoothedVelZ *= scale;
		}

		// 移動先の地形チェック
		class_243 nextPos = new class_243(playerX, player.method_23318(), playerZ)
				.method_1031(smoothedVelX, 0, smoothedVelZ);

		// 小さい半径の場合、地形チェックを緩和（基本的なチェックのみ）
		boolean canMove;
		// Below radius 1 only the support block is checked, so the foot and head cells may be
		// solid.
		if (radius < 1.0) {
			// 半径が小さい場合は直接的な足場チェックのみ（水平移動は許可）
			canMove = isBasicSafePosition(world, nextPos);
		} else {
			// 半径が大きい場合は通常のチェック（足場と壁）
			canMove = isSafePosition(world, nextPos);
		}

		// 移動を適用
		if (canMove) {
			class_243 currentVel = player.method_18798();
			// The existing vertical velocity is kept, so only horizontal motion is replaced.
			player.method_18800(smoothedVelX, currentVel.field_1351, smoothedVelZ);
		}

		// カメラの向きをターゲットに向ける（より滑らかに）
		lookAtTarget(player, centerX, centerZ);

		// 角度を更新（半径が小さいほど速く、大きいほど遅く周回）
		double angularSpeedFactor = 1.5 / (radius + 0.5);  // 半径に反比例（緩やかに）
		double angularSpeed = BASE_ANGULAR_SPEED * angularSpeedFactor;
		if (clockwise) {
			currentAngle -= angularSpeed;
		} else {
			currentAngle += angularSpeed;
		}

		// 角度を [-π, π] に正規化
		if (currentAngle > Math.PI) {
			currentAngle -= 2 * Math.PI;
		} else if (currentAngle < -Math.PI) {
			currentAngle += 2 * Math.PI;
		}
	}

	/**
	 * Check if position is basically safe (support only, allows horizontal movement)
	 * Used for small circles where we want more freedom
	 */
	private boolean isBasicSafePosition(class_1937 world, class_243 pos) {
		// 1つ下のブロック（足場）をチェック
		class_2338 footPos = class_2338.method_49637(pos.field_1352, pos.field_1351 - 1.0, pos.field_1350);
		
		// 足場があればOK
		return world.method_8320(footPos).method_26212(world, footPos);
	}

	/**
	 * Check if position is safe (has ground, is not in wall)
	 */
	private boolean isSafePosition(class_1937 world, class_243 pos) {
		// 1つ下のブロック（足場）をチェック
		class_2338 footPos = class_2338.method_49637(pos.field_1352, pos.field_1351 - 1.0, pos.field_1350);
		
		// 足場がなければNG
		if (!world.method_8320(footPos).method_26212(world, footPos)) {
			return false;
		}

		// プレイヤーが壁に埋まらないかチェック
		class_2338 blockAtFoot = class_2338.method_49637(pos.field_1352, pos.field_1351, pos.field_1350);
		class_2338 blockAtHead = class_2338.method_49637(pos.field_1352, pos.field_1351 + 1.0, pos.field_1350);
		
		if (world.method_8320(blockAtFoot).method_26212(world, blockAtFoot) || 
		    world.method_8320(blockAtHead).method_26212(world, blockAtHead)) {
			return false;
		}

		return true;
	}

	/**
	 * Rotate camera smoothly toward the target block
	 */
	private void lookAtTarget(class_746 player, double targetX, double targetZ) {
		double dx = targetX - player.method_23317();
		double dz = targetZ - player.method_23321();
		
		// The −90 offset shifts the dz/dx angle, measured from +X, into the yaw frame used by
		// method_36456.
		float targetYaw = (float) (class_3532.method_15349(dz, dx) * (180.0 / Math.PI)) - 90.0f;
		float currentYaw = player.method_36454();
		float deltaYaw = class_3532.method_15393(targetYaw - currentYaw);

		// スムーズに補間
		float newYaw = currentYaw + deltaYaw * YAW_SMOOTH_FACTOR;
		player.method_36456(newYaw);
	}

	/**
	 * Update self-spinning (called internally from tick)
	 */
	private void tickSpin(class_310 client) {
		// Skips all work once spin is off and the leftover velocity is negligible.
		if (!isSpinning && Math.abs(spinCurrentVelocity) < 0.01f) {
			// 完全に停止している場合は何もしない
			return;
		}

		if (client == null || client.field_1724 == null) {
			return;
		}

		class_746 player = client.field_1724;

		// 慣性を実装：現在の速度を目標速度に向けて減速/加速
		float velocityDelta = spinTargetVelocity - spinCurrentVelocity;
		spinCurrentVelocity += velocityDelta * SPIN_VELOCITY_SMOOTH_FACTOR;

		// 目標速度との差が非常に小さければ目標速度に合わせる
		if (Math.abs(velocityDelta) < 0.01f) {
			spinCurrentVelocity = spinTargetVelocity;
		}

		// 現在の速度でyawを更新
		spinCurrentYaw += spinCurrentVelocity;

		// yawを-180から180の範囲に正規化
		if (spinCurrentYaw > 180.0f) {
			spinCurrentYaw -= 360.0f;
		} else if (spinCurrentYaw < -180.0f) {
			spinCurrentYaw += 360.0f;
		}

		// プレイヤーのyawを設定
		player.method_36456(spinCurrentYaw);
	}

	/**
	 * Get status information as a string
	 */
	public String getStatusMessage() {
		StringBuilder sb = new StringBuilder();
		
		if (isCircling && targetBlock != null) {
			sb.append(String.format("Circling around [%d, %d, %d] with radius %.1f", 
					targetBlock.method_10263(), targetBlock.method_10264(), targetBlock.method_10260(), radius));
		}
		
		if (isSpinning) {
			if (sb.length() > 0) sb.append(", ");
			sb.append("Spinning ").append(spinClockwise ? "clockwise" : "counter-clockwise")
					.append(String.format(" at %.0f°/s", spinDegreesPerSecond));
		}
		
		if (sb.length() == 0) {
			if (targetBlock != null) {
				return String.format("Target set at [%d, %d, %d], idle", 
						targetBlock.method_10263(), targetBlock.method_10264(), targetBlock.method_10260());
			}
			return "Idle";
		}
		
		return sb.toString();
	}
}
