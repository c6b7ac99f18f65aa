// Stand-in for Minecraft's Level (intermediary).
package net.minecraft;

import java.util.List;

public class class_1937 extends net.minecraft.world.level.Level {
	public List<class_1657> method_18456() { return all(class_1657.class); }

	public <T extends class_1297> T spawn(T entity, double x, double y, double z) {
		entity.level = this;
		entity.pos = new class_243(x, y, z);
		entities.add(entity);
		return entity;
	}
}
