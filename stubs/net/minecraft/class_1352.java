// Stand-in for Minecraft's Goal (intermediary); Goal's names lead to these.
package net.minecraft;

import java.util.EnumSet;

public abstract class class_1352 extends net.minecraft.world.entity.ai.goal.Goal {
	public enum class_4134 { field_18408 }

	public void method_6265(EnumSet<class_4134> flags) {}
	public abstract boolean method_6264();
	public void method_6269() {}
	public void method_6270() {}
	public void method_6268() {}
	public boolean method_38846() { return false; }

	public boolean canUse() { return method_6264(); }
	public void start() { method_6269(); }
	public void stop() { method_6270(); }
	public void tick() { method_6268(); }
}
