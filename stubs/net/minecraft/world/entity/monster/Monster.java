// Stand-in for Minecraft's Monster (Mojang).
package net.minecraft.world.entity.monster;

public class Monster extends net.minecraft.class_1308 {
	public final net.minecraft.class_1355 goalSelector = field_6201;
}
