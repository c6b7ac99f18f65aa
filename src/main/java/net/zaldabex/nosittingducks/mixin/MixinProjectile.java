/*
 * Mixin into class_1665 that reports impacts to NoSittingDucks.onHitEntity. Hitting a class_1309
 * entity reports that entity along with method_17784 of the hit result. The first method_5773 call
 * that sees field_7588 true reports a null entity at the projectile's method_19538 value. The
 * owner passed is the shooting player, or null for a non-player owner, or the nearest player when
 * there is no owner at all.
 */
package net.zaldabex.nosittingducks.mixin;

import net.zaldabex.nosittingducks.NoSittingDucks;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3966;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1665.class)
public abstract class MixinProjectile {

	@Shadow private boolean field_7588;
	/**
	 * Latch so the ground report fires once each time field_7588 changes from false to true. For
	 * example, the values false, true, true, false, true report on the second and fifth calls.
	 */
	@Unique private boolean nsd_firstGroundHit = false;

	@Inject(method = "method_7454(Lnet/minecraft/world/phys/EntityHitResult;)V", at = @At("HEAD"))
	private void onHitEntity(class_3966 entityHitResult, CallbackInfo callback) {
		class_1937 level = ((class_1665)(Object) this).method_37908();
		class_1297 ownerEntity = ((class_1665)(Object) this).method_24921();
		class_1657 owner = ownerEntity instanceof class_1657 ? (class_1657)ownerEntity : null;

		class_1297 hitEntity = entityHitResult.method_17782();
		if (hitEntity instanceof class_1309) {
			NoSittingDucks.onHitEntity(level, hitEntity, entityHitResult.method_17784(), owner);
		}

	}	
	
	@Inject(method = "method_5773()V", at = @At("HEAD"))
	private void onTick(CallbackInfo callback) {
		if (!nsd_firstGroundHit && this.field_7588) {
			nsd_firstGroundHit = true;
			class_1937 level = ((class_1665)(Object)this).method_37908();
			class_1297 ownerEntity = ((class_1665)(Object)this).method_24921();
			class_1657 owner = ownerEntity instanceof class_1657 ? (class_1657)ownerEntity : null;
			// Only a missing owner falls back to the nearest player; a non-player owner stays
			// null.
			if (ownerEntity == null) {
				owner = getNearestPlayer(level, ((class_1665)(Object)this).method_19538());
			}
			NoSittingDucks.onHitEntity(level, null, ((class_1665)(Object)this).method_19538(), owner);
		} else if (!this.field_7588) {
			nsd_firstGroundHit = false;
		}
	}
	
	private static class_1657 getNearestPlayer(class_1937 level, class_243 position) {
		class_1657 nearestPlayer = null;
		double nearestDistance = Double.MAX_VALUE;
		// Strict less-than keeps the first player on ties, and with no players the result stays
		// null.
		for (class_1657 player : level.method_18456()) {
			double distance = position.method_1025(player.method_19538());
			if (distance < nearestDistance) {
				nearestDistance = distance;
				nearestPlayer = player;
			}
		}
		return nearestPlayer;
	}
}
