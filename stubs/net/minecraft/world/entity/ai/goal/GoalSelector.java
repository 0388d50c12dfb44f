// Stand-in for Minecraft's GoalSelector: only what EtherCraft calls.
package net.minecraft.world.entity.ai.goal;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Has no tick method: goals are held but never run.
 */
public class GoalSelector {
    private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();

    public void addGoal(int priority, Goal goal) { availableGoals.add(new WrappedGoal(priority, goal)); }
    public void removeGoal(Goal goal) { availableGoals.removeIf(w -> w.getGoal() == goal); }
    public void removeAllGoals(java.util.function.Predicate<Goal> filter) { availableGoals.removeIf(w -> filter.test(w.getGoal())); }
    public Set<WrappedGoal> getAvailableGoals() { return availableGoals; }
}
