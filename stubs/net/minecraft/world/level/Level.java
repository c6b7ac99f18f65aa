// Stand-in for Minecraft's Level (Mojang): the entities of a flat world.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public class Level {
	public final List<Entity> entities = new ArrayList<>();
	public boolean clientSide;

	public boolean isClientSide() { return clientSide; }
	public List<Player> players() { return all(Player.class); }

	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
		// Tests positions; Minecraft checks each entity's bounding box against the box.
		return all(type).stream().filter(entity -> box.contains(entity.position())).toList();
	}

	protected <T> List<T> all(Class<T> type) {
		return entities.stream().filter(type::isInstance).map(type::cast).toList();
	}
}
