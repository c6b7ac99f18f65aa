// Stand-in for Minecraft's AbstractArrow (intermediary): it flies, sticks in the floor at y = 0 or hits the living.
package net.minecraft;

import net.minecraft.world.entity.Entity;

public class class_1665 extends class_1297 {
	public class_1297 owner;
	public class_243 motion;
	private boolean field_7588;

	public class_1297 method_24921() { return owner; }
	public class_1297 getOwner() { return owner; }

	public void method_5773() {
		if (field_7588 || removed) return;
		pos = new class_243(pos.x + motion.x, Math.max(0, pos.y + motion.y), pos.z + motion.z);
		field_7588 = pos.y == 0;
		// Hits by distance under 1, unlike Minecraft's raycast along the path.
		for (Entity entity : level.entities) {
			if (!field_7588 && entity instanceof class_1309 living && entity != owner && entity.pos.distanceToSqr(pos) < 1) {
				method_7454(new class_3966(living));
				return;
			}
		}
	}

	protected void method_7454(class_3966 hit) { removed = true; }
}
