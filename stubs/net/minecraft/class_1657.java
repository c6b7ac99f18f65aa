// Stand-in for Minecraft's Player (intermediary).
package net.minecraft;

public class class_1657 extends net.minecraft.world.entity.player.Player {
	public boolean method_7337() { return isCreative(); }
	public boolean method_7325() { return isSpectator(); }
}
