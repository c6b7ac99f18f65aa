// Stand-in for Minecraft's HitResult (Mojang).
package net.minecraft.world.phys;

import net.minecraft.class_243;

/**
 * Concrete here; Minecraft's HitResult is abstract.
 */
public class HitResult {
	public enum Type { MISS, BLOCK, ENTITY }

	private final Type type;
	private final class_243 location;

	public HitResult(Type type, class_243 location) {
		this.type = type;
		this.location = location;
	}

	public Type getType() { return type; }
	public class_243 getLocation() { return location; }
}
