// Stand-in for NeoForge's ProjectileImpactEvent.
package net.neoforged.neoforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.HitResult;

/**
 * Not cancellable, unlike NeoForge's ProjectileImpactEvent.
 */
public class ProjectileImpactEvent extends net.neoforged.bus.api.Event {
	private final Entity projectile;
	private final HitResult rayTraceResult;

	public ProjectileImpactEvent(Entity projectile, HitResult rayTraceResult) {
		this.projectile = projectile;
		this.rayTraceResult = rayTraceResult;
	}

	public Entity getProjectile() { return projectile; }
	public HitResult getRayTraceResult() { return rayTraceResult; }
}
