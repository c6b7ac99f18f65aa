// Stand-in for Minecraft's Entity (Mojang).
package net.minecraft.world.entity;

import net.minecraft.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
	public class_1937 level;
	public class_243 pos;
	public boolean removed;

	public Level level() { return level; }
	public Vec3 position() { return pos; }
	public double distanceToSqr(Entity other) { return pos.distanceToSqr(other.pos); }
	/**
	 * Ignores health, unlike Minecraft's LivingEntity.isAlive.
	 */
	public boolean isAlive() { return !removed; }
}
