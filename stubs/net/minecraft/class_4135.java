// Stand-in for Minecraft's WrappedGoal (intermediary).
package net.minecraft;

public record class_4135(int priority, net.minecraft.world.entity.ai.goal.Goal goal) {
	public net.minecraft.world.entity.ai.goal.Goal method_19058() { return goal; }
}
