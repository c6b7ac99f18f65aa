// Stand-in for Minecraft's DamageSource (Mojang).
package net.minecraft.world.damagesource;

public record DamageSource(net.minecraft.world.entity.Entity getDirectEntity) {}
