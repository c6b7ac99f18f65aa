/*
 * Checks, through NeoForge events and ticking arrows, which monsters come to target the shooter
 * and which goals they gain. JUnit makes an instance per test, so each test gets a fresh scene.
 */
package net.zaldabex.nosittingducks;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.*;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.phys.HitResult;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.damagesource.DamageContainer;
import net.neoforged.neoforge.event.entity.ProjectileImpactEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import org.junit.jupiter.api.*;

class NoSittingDucksTest extends Scene {
	// The bus is static: the mod is constructed once, as NeoForge does
	@BeforeAll
	static void constructMod() {
		new NoSittingDucks();
	}

	/**
	 * The impact lands at (4, 0, 0): one block from near, 16 from far.
	 */
	private void impact(class_1297 shooter, HitResult.Type type) {
		NeoForge.EVENT_BUS.post(new ProjectileImpactEvent(shoot(shooter, 2, 0, 0), new HitResult(type, new class_243(4, 0, 0))));
	}

	/**
	 * The hit is on near; its direct cause is a new arrow owned by shooter.
	 */
	private void damage(class_1297 shooter) {
		NeoForge.EVENT_BUS.post(new LivingDamageEvent.Pre(near, new DamageContainer(new DamageSource(shoot(shooter, 2, 0, 0)))));
	}

	@Test
	void arrowImpactEventTurnsNearbyMonstersOnTheShooter() {
		impact(player, HitResult.Type.BLOCK);
		assertSame(player, near.getTarget());
		assertNull(far.getTarget());
	}

	@Test
	void missesMonstersArrowsAndCreativePlayersChangeNothing() {
		// A miss, a monster's arrow and a creative shooter each must leave near untargeted.
		impact(player, HitResult.Type.MISS);
		impact(far, HitResult.Type.BLOCK);
		player.creative = true;
		impact(player, HitResult.Type.BLOCK);
		assertNull(near.getTarget());
	}

	@Test
	void arrowDamageMakesTheMonsterHuntTheSurvivalShooter() {
		damage(far);
		assertTrue(near.goalSelector.method_35115().isEmpty());
		damage(player);
		damage(player);
		var goals = near.goalSelector.method_35115();
		assertEquals(1, goals.size());
		assertEquals(1, goals.get(0).priority());
		assertEquals(NoSittingDucks.class, goals.get(0).goal().getClass().getEnclosingClass());
		// Targeting happens on selector ticks; a creative player is dropped at the next one.
		near.goalSelector.tick();
		assertSame(player, near.getTarget());
		player.creative = true;
		near.goalSelector.tick();
		assertNull(near.getTarget());
	}

	@Test
	void arrowLandingNearAMonsterImpactsItOnce() {
		// From (0, 2, 0) at 0.5 east and 0.5 down per tick, the arrow sticks at (2, 0, 0) on the
		// fourth tick and never comes within one block of near.
		Arrow arrow = shoot(player, 2, 0.5, -0.5);
		tick(arrow);
		assertSame(player, near.getTarget());
		assertTrue(NoSittingDucks.isImpactedMob(near));
		var goals = near.goalSelector.method_35115();
		assertEquals(1, goals.size());
		assertEquals(0, goals.get(0).priority());
		assertFalse(NoSittingDucks.isImpactedMob(far));
		// A second tick of the stuck arrow must not pull near back to the player.
		near.setTarget(far);
		tick(arrow);
		assertSame(far, near.getTarget());
	}

	@Test
	void arrowWithoutOwnerFallsBackToTheNearestPlayer() {
		tick(shoot(far, 2, 0.5, -0.5));
		assertNull(near.getTarget());
		// The ownerless arrow still turns near on the player, the only player in the scene.
		tick(shoot(null, 2, 0.5, -0.5));
		assertSame(player, near.getTarget());
	}

	@Test
	void arrowFlyingIntoAMonsterImpactsItAndItKeepsThePlayer() {
		// At one block east per tick, the arrow reaches (5, 0.5, 0) on the fifth tick, a squared
		// distance of 0.25 from near, and hits it.
		tick(shoot(player, 0.5, 1, 0));
		assertTrue(NoSittingDucks.isImpactedMob(near));
		assertSame(player, near.getTarget());
		near.goalSelector.tick();
		near.setTarget(far);
		near.goalSelector.tick();
		assertSame(player, near.getTarget());
		near.setTarget(player);
		assertEquals(1, near.goalSelector.method_35115().size());
	}

	@Test
	void creativePlayersAndUnimpactedMonstersGetNoGoal() {
		player.creative = true;
		NoSittingDucks.onHitEntity(level, near, near.position(), player);
		near.setTarget(player);
		assertTrue(NoSittingDucks.isImpactedMob(near));
		player.creative = false;
		far.setTarget(player);
		assertTrue(near.goalSelector.method_35115().isEmpty());
		assertTrue(far.goalSelector.method_35115().isEmpty());
	}
}
