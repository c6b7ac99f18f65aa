/*
 * Builds a fresh level per instance and offers helpers that launch arrows and step them; play runs
 * one shot and prints each monster's target and goals.
 */
package net.zaldabex.nosittingducks;

import net.minecraft.*;
import net.minecraft.world.entity.projectile.Arrow;

// A flat world: a survival player at the origin, a monster 5 blocks east and one 20 blocks east.
class Scene {
	final class_1937 level = new class_1937();
	final class_1657 player = level.spawn(new class_1657(), 0, 0, 0);
	final class_1588 near = level.spawn(new class_1588(), 5, 0, 0);
	final class_1588 far = level.spawn(new class_1588(), 20, 0, 0);

	/**
	 * The arrow starts over the origin at the given height and moves (eastward, upward, 0) per
	 * tick.
	 */
	Arrow shoot(class_1297 owner, double height, double eastward, double upward) {
		Arrow arrow = level.spawn(new Arrow(), 0, height, 0);
		arrow.owner = owner;
		arrow.motion = new class_243(eastward, upward, 0);
		return arrow;
	}

	static void tick(Arrow arrow) {
		// Ten steps; the shots used here land or hit within five.
		for (int tick = 0; tick < 10; tick++) arrow.method_5773();
	}

	static void play() {
		Scene scene = new Scene();
		tick(scene.shoot(scene.player, 2, 0.5, -0.5));
		for (class_1588 monster : new class_1588[] {scene.near, scene.far}) {
			monster.goalSelector.tick();
			System.out.println("Monster at x=" + monster.pos.x + " targets the shooter: " + (monster.getTarget() == scene.player)
					+ ", goals: " + monster.goalSelector.method_35115());
		}
	}
}
