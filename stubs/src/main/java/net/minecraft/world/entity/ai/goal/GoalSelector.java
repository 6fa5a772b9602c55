// Stand-in for Minecraft: runs a mob's goals each tick: start when usable, tick while running, stop when no longer usable.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class GoalSelector {
    private final List<Entry> goals = new ArrayList<>();

    private static final class Entry {
        final int priority;
        final Goal goal;
        boolean running;

        Entry(int priority, Goal goal) { this.priority = priority; this.goal = goal; }
    }

    public void m_25352_(int priority, Goal goal) {
        goals.add(new Entry(priority, goal));
        goals.sort(Comparator.comparingInt(e -> e.priority));
    }

    public void tick() {
        for (Entry e : goals) {
            if (e.running && !e.goal.canContinueToUse()) {
                e.running = false;
                e.goal.stop();
            } else if (!e.running && e.goal.m_8036_()) {
                e.running = true;
                e.goal.m_8056_();
            }
            if (e.running) e.goal.m_8037_();
        }
    }
}
