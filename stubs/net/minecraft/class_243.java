// Stand-in for Minecraft's Vec3 (intermediary).
package net.minecraft;

public class class_243 extends net.minecraft.world.phys.Vec3 {
	public class_243(double x, double y, double z) { super(x, y, z); }

	public double method_1025(class_243 other) { return distanceToSqr(other); }
}
