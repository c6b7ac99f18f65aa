// Stand-in for NeoForge's DamageContainer.
package net.neoforged.neoforge.common.damagesource;

public record DamageContainer(net.minecraft.world.damagesource.DamageSource getSource) {}
