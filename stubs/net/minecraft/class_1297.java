// Stand-in for Minecraft's Entity (intermediary).
package net.minecraft;

public class class_1297 extends net.minecraft.world.entity.Entity {
	public class_1937 method_37908() { return level; }
	public class_243 method_19538() { return pos; }
	public boolean method_5805() { return isAlive(); }
}
