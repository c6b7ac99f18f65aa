/*
 * Mixin into class_1308 that runs after setTarget returns. It acts only when the mob is a
 * class_1588 that NoSittingDucks marks as impacted and the new target is a class_1657 for which
 * method_7337 is false. Then it makes sure field_6201 holds a NearestPlayerTargetGoal for that
 * exact player. If none exists, it adds one at priority 0 and re-applies the target.
 */
package net.zaldabex.nosittingducks.mixin;

import net.zaldabex.nosittingducks.NearestPlayerTargetGoal;
import net.zaldabex.nosittingducks.NoSittingDucks;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1355;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_4135;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1308.class)
public class MixinMob {

    @Shadow @Final protected class_1355 field_6201;

    @Shadow private class_1309 field_6199;

    @Inject(method = "setTarget", at = @At("RETURN"))
    private void onSetTarget(class_1309 target, CallbackInfo ci) {
        class_1308 mob = (class_1308)(Object)this;
        
        // Only process hostile mobs that are impacted
        if (mob instanceof class_1588 && NoSittingDucks.isImpactedMob(mob) && target instanceof class_1657) {
            class_1657 player = (class_1657) target;
            if (!player.method_7337()) {
                // Check if we already have a NearestPlayerTargetGoal for this player
                boolean goalExists = false;
                for (class_4135 goal : field_6201.method_35115()) {
                    if (goal.method_19058() instanceof NearestPlayerTargetGoal) {
                        NearestPlayerTargetGoal existingGoal = (NearestPlayerTargetGoal) goal.method_19058();
                        // This is a reference comparison, so each distinct player gets its own
                        // goal. No goal is removed here, so goals build up, one per player
                        // targeted.
                        if (existingGoal.getTarget() == target) {
                            goalExists = true;
                            break;
                        }
                    }
                }
                
                // If we don't have the goal yet, add it with highest priority
                if (!goalExists) {
                    field_6201.method_6277(0, new NearestPlayerTargetGoal(mob, player));
                    
                    // Ensure target persists
                    if (mob.method_5968() != target) {
                        mob.method_5980(target);
                    }
                }
            }
        }
    }
}
