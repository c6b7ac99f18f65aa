/*
 * Goal that keeps a mob aimed at one fixed player. method_6264 rejects a null player or one
 * failing any of three state checks, then allows impacted mobs at any range and others only within
 * 8 blocks. method_6269 sets the target, method_6268 reasserts it whenever it drifts, and
 * method_6270 clears it.
 */
package net.zaldabex.nosittingducks;

import java.util.EnumSet;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_1657;
import net.minecraft.class_243;

public class NearestPlayerTargetGoal extends class_1352 {
   private final class_1308 mob;
   private final class_1657 target;
   /**
    * Gates method_6268 so it reasserts the target only between method_6269 and method_6270.
    */
   private boolean targetSet = false;

   public NearestPlayerTargetGoal(class_1308 mob, class_1657 target) {
      this.mob = mob;
      this.target = target;
      this.method_6265(EnumSet.of(class_1352.class_4134.field_18408));
   }

   @Override
   public boolean method_6264() {
      if (target == null || !target.method_5805() || target.method_7325() || target.method_7337()) {
         return false;
      }
      
      // Impacted mobs always keep targeting the player
      if (NoSittingDucks.isImpactedMob(mob)) {
         return true;
      }
      
      // Otherwise, only allow targeting when in range
      class_243 mobPos = mob.method_19538();
      double distanceSqr = mobPos.method_1025(target.method_19538());
      // A mob 6 blocks away gives 36 and passes; one 9 blocks away gives 81 and fails.
      return distanceSqr <= 64.0D; // 8 block range squared
   }

   @Override
   public void method_6269() {
      mob.method_5980(target);
      targetSet = true;
   }

   @Override
   public void method_6270() {
      targetSet = false;
      mob.method_5980(null);
   }

   @Override
   public void method_6268() {
      if (targetSet && (mob.method_5968() == null || mob.method_5968() != target)) {
         mob.method_5980(target);
      }
   }

   @Override
   public boolean method_38846() {
      return true; // Ensures the goal ticks every tick
   }

   public class_1309 getTarget() {
      return target;
   }
}
