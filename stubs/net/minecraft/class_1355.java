// Stand-in for Minecraft's GoalSelector (intermediary, with Mojang's addGoal).
package net.minecraft;

import java.util.*;
import net.minecraft.world.entity.ai.goal.Goal;

public class class_1355 {
	private final List<class_4135> goals = new ArrayList<>();
	private final Set<class_4135> running = new HashSet<>();

	public void addGoal(int priority, Goal goal) {
		goals.add(new class_4135(priority, goal));
		goals.sort(Comparator.comparingInt(class_4135::priority));
	}

	public void removeAllGoals(java.util.function.Predicate<Goal> filter) {
		goals.removeIf(wrapped -> filter.test(wrapped.goal()));
		running.retainAll(goals);
	}

	public void method_6277(int priority, class_1352 goal) { addGoal(priority, goal); }
	public List<class_4135> method_35115() { return goals; }

	// Over a copy, as goals may add goals
	public void tick() {
		for (class_4135 wrapped : new ArrayList<>(goals)) {
			// Unlike Minecraft, running goals recheck canUse, not canContinueToUse, and flags
			// never lock goals out.
			boolean usable = wrapped.goal().canUse();
			if (!usable && running.remove(wrapped)) wrapped.goal().stop();
			if (usable && running.add(wrapped)) wrapped.goal().start();
			if (usable) wrapped.goal().tick();
		}
	}
}
