/*
 * Makes hostile monsters turn on players who shoot arrows at or near them. A projectile impact on
 * a block or entity resolves the shooter, then searches a cube around the impact point and
 * retargets monsters there at that player, recording each one in a shared weak set that
 * isImpactedMob reads. Arrow damage to a monster also installs a high-priority goal that keeps
 * re-asserting the shooter as its target. Creative-mode shooters are ignored on both paths, and
 * the search and retargeting run only on the server.
 */
package net.zaldabex.nosittingducks;

import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.ProjectileImpactEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

@Mod(NoSittingDucks.MOD_ID)
public class NoSittingDucks {

    public static final String MOD_ID = "nosittingducks";

    // Monsters that a player's arrow hit or landed near
    private static final Set<Entity> IMPACTED_MOBS = Collections.newSetFromMap(new WeakHashMap<>());

    public NoSittingDucks() {
        // Register event handlers
        NeoForge.EVENT_BUS.register(this);
    }

    public static boolean isImpactedMob(Entity mob) {
        return IMPACTED_MOBS.contains(mob);
    }

    /**
     * Static entry point for an entity hit: a hit monster is recorded even if the later search
     * retargets nothing, then the normal area search runs; a null owner leaves only that
     * recording.
     */
    public static void onHitEntity(Level level, Entity hitEntity, Vec3 pos, Player owner) {
        if (hitEntity instanceof Monster) IMPACTED_MOBS.add(hitEntity);
        handleArrowImpact(level, pos, owner);
    }

    @SubscribeEvent
    public void onLivingDamagePre(LivingDamageEvent.Pre event) {
        if (event.getEntity() instanceof Monster hitMob) {
            DamageSource damageSource = event.getContainer().getSource();
            Entity directEntity = damageSource.getDirectEntity();

            if (directEntity instanceof Arrow arrow) {
                Level level = event.getEntity().level();
                Vec3 arrowPos = arrow.position();

                // Find the player who shot it
                Player shooter = findShooter(arrow, level, arrowPos);
                if (shooter != null && !shooter.isCreative()) {
                    // Replace an earlier hit's goal with one to turn aggressive towards that player
                    hitMob.goalSelector.removeAllGoals(goal -> goal instanceof NearestPlayerTargetGoal);
                    hitMob.goalSelector.addGoal(1, new NearestPlayerTargetGoal(hitMob, shooter));
                }
            }
        }
    }
    @SubscribeEvent
    public void onProjectileImpact(ProjectileImpactEvent event) {
        if (event.getProjectile() instanceof Arrow arrow) {
            Level level = event.getProjectile().level();
            HitResult rayTrace = event.getRayTraceResult();
            Vec3 hitPos = rayTrace.getLocation();

            // Only react to block or entity hits
            if (rayTrace.getType() == HitResult.Type.BLOCK || rayTrace.getType() == HitResult.Type.ENTITY) {
                // The shooter may be null here, for instance for an arrow owned by a non-player;
                // handleArrowImpact then retargets nothing.
                handleArrowImpact(level, hitPos, findShooter(arrow, level, hitPos));
            }
        }
    }

    private static void handleArrowImpact(Level level, Vec3 hitPos, Player shooter) {
        // Server-side only logic
        if (level.isClientSide()) return;

        // Find all monsters within a certain radius
        double searchRadius = 8.0;  // Detection range for mobs to notice the player

        // Get nearby monster entities
        List<Monster> nearbyMonsters = level.getEntitiesOfClass(
                Monster.class,
                new AABB(
                        hitPos.x - searchRadius, hitPos.y - searchRadius, hitPos.z - searchRadius,
                        hitPos.x + searchRadius, hitPos.y + searchRadius, hitPos.z + searchRadius
                )
        );

        if (shooter != null && !shooter.isCreative()) {
            // Make nearby monsters aware and aggressive
            for (Monster mob : nearbyMonsters) {
                // If mob doesn't have a target or the player is closer than their current target
                if (mob.getTarget() == null || mob.distanceToSqr(shooter) < mob.distanceToSqr(mob.getTarget())) {
                    IMPACTED_MOBS.add(mob);
                    mob.setTarget(shooter);
                }
            }
        }
    }

    // The player who shot the arrow, the nearest one if nobody did
    private static Player findShooter(Arrow arrow, Level level, Vec3 position) {
        Entity owner = arrow.getOwner();
        // An owner that is a player wins; no owner falls back to the nearest player; any other
        // owner, such as a skeleton, yields null so no monster is provoked.
        return owner instanceof Player player ? player : owner == null ? findNearestPlayer(level, position) : null;
    }

    private static Player findNearestPlayer(Level level, Vec3 position) {
        Player nearestPlayer = null;
        // Starting at the largest double lets the first player always become the candidate; an
        // empty player list returns null, and ties keep the earlier player.
        double nearestDistance = Double.MAX_VALUE;

        for (Player player : level.players()) {
            double distance = position.distanceToSqr(player.position());
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearestPlayer = player;
            }
        }

        return nearestPlayer;
    }


    /**
     * Custom goal to modify target acquisition behavior for monsters
     */
    private class NearestPlayerTargetGoal extends Goal {
        private final Monster mob;
        private final Player target;
        private boolean targetSet = false;

        public NearestPlayerTargetGoal(Monster mob, Player target) {
            this.mob = mob;
            this.target = target;
            this.setFlags(EnumSet.of(Flag.TARGET));
        }

        @Override
        public boolean canUse() {
            // Validate target continuously
            return target != null && target.isAlive() && !target.isSpectator() && !target.isCreative();
        }

        @Override
        public void start() {
            // Immediately set base target
            mob.setTarget(target);
            targetSet = true;
        }

        @Override
        public void stop() {
            // Stop enforcing the target and clear it
            targetSet = false;
            mob.setTarget(null);
        }

        @Override
        public void tick() {
            // Re-applies the stored player whenever another goal or event has changed or cleared
            // the mob's target while this goal runs.
            if (targetSet && (mob.getTarget() == null || mob.getTarget() != target)) {
                mob.setTarget(target);
            }
        }

        @Override
        public boolean requiresUpdateEveryTick() {
            // Returning false lets the goal selector tick this goal less often than every game
            // tick, so re-targeting may lag briefly.
            return false;
        }
    }
}
