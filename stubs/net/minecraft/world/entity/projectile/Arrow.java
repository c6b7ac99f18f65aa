// Stand-in for Minecraft's Arrow (Mojang).
package net.minecraft.world.entity.projectile;

public class Arrow extends net.minecraft.class_1665 {}
