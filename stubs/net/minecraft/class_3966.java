// Stand-in for Minecraft's EntityHitResult (intermediary).
package net.minecraft;

public class class_3966 extends net.minecraft.world.phys.HitResult {
	private final class_1297 entity;

	public class_3966(class_1297 entity) {
		super(Type.ENTITY, entity.method_19538());
		this.entity = entity;
	}

	public class_1297 method_17782() { return entity; }
	public class_243 method_17784() { return getLocation(); }
}
