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

// A fresh Scene each test; NeoForge's side runs through the real bus, Fabric's through the mixins.
class NoSittingDucksTest extends Scene {
	// The bus is static: the mod is constructed once, as NeoForge does
	@BeforeAll
	static void constructMod() {
		new NoSittingDucks();
	}

	private void impact(HitResult.Type type) {
		NeoForge.EVENT_BUS.post(new ProjectileImpactEvent(shoot(player, 2, 0, 0), new HitResult(type, new class_243(4, 0, 0))));
	}

	@Test
	void arrowImpactEventTurnsNearbyMonstersOnTheNearestPlayer() {
		impact(HitResult.Type.BLOCK);
		assertSame(player, near.getTarget());
		assertNull(far.getTarget());
	}

	@Test
	void missesAndCreativePlayersChangeNothing() {
		impact(HitResult.Type.MISS);
		player.creative = true;
		impact(HitResult.Type.BLOCK);
		assertNull(near.getTarget());
	}

	@Test
	void arrowDamageMakesTheMonsterHuntTheNearestSurvivalPlayer() {
		NeoForge.EVENT_BUS.post(new LivingDamageEvent.Pre(near, new DamageContainer(new DamageSource(shoot(player, 2, 0, 0)))));
		var goals = near.goalSelector.method_35115();
		assertEquals(1, goals.size());
		assertEquals(1, goals.get(0).priority());
		assertEquals(NoSittingDucks.class, goals.get(0).goal().getClass().getEnclosingClass());
		near.goalSelector.tick();
		assertSame(player, near.getTarget());
		player.creative = true;
		near.goalSelector.tick();
		assertNull(near.getTarget());
	}

	@Test
	void arrowLandingNearAMonsterImpactsItOnce() {
		Arrow arrow = shoot(player, 2, 0.5, -0.5);
		tick(arrow);
		assertSame(player, near.getTarget());
		assertTrue(NoSittingDucks.isImpactedMob(near));
		var goals = near.goalSelector.method_35115();
		assertEquals(1, goals.size());
		assertEquals(0, goals.get(0).priority());
		assertInstanceOf(NearestPlayerTargetGoal.class, goals.get(0).goal());
		assertNull(far.getTarget());
		assertFalse(NoSittingDucks.isImpactedMob(far));
		near.setTarget(far);
		tick(arrow);
		assertSame(far, near.getTarget());
	}

	@Test
	void arrowWithoutOwnerFallsBackToTheNearestPlayer() {
		tick(shoot(null, 2, 0.5, -0.5));
		assertSame(player, near.getTarget());
	}

	@Test
	void arrowFlyingIntoAMonsterImpactsIt() {
		tick(shoot(player, 0.5, 1, 0));
		assertTrue(NoSittingDucks.isImpactedMob(near));
		assertSame(player, near.getTarget());
	}

	@Test
	void impactedMonstersKeepTheirPlayer() {
		NoSittingDucks.onHitEntity(level, near, near.position(), player);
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
