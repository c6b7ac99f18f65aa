// Stand-in for NeoForge's LivingDamageEvent.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.class_1309;
import net.neoforged.neoforge.common.damagesource.DamageContainer;

public abstract class LivingDamageEvent extends net.neoforged.bus.api.Event {
	public static class Pre extends LivingDamageEvent {
		private final class_1309 entity;
		private final DamageContainer container;

		public Pre(class_1309 entity, DamageContainer container) {
			this.entity = entity;
			this.container = container;
		}

		public class_1309 getEntity() { return entity; }
		public DamageContainer getContainer() { return container; }
	}
}
