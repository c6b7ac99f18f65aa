// Stand-in for Minecraft's Player (Mojang).
package net.minecraft.world.entity.player;

public class Player extends net.minecraft.class_1309 {
	public boolean creative, spectator;

	public boolean isCreative() { return creative; }
	public boolean isSpectator() { return spectator; }
}
