// Stand-in for Minecraft's Goal (Mojang).
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

public abstract class Goal {
	public enum Flag { TARGET }

	/**
	 * Drops flags; Minecraft's Goal stores them.
	 */
	public void setFlags(EnumSet<Flag> flags) {}
	public abstract boolean canUse();
	public void start() {}
	public void stop() {}
	public void tick() {}
	public boolean requiresUpdateEveryTick() { return false; }
}
