// Stand-in for Minecraft: which criteria of an advancement a player has.
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class AdvancementProgress {
    private final Advancement advancement;
    private final Set<String> done = new LinkedHashSet<>();

    public AdvancementProgress(Advancement advancement) { this.advancement = advancement; }

    /**
     * An advancement with no criteria counts as done here, but Minecraft's isDone gives false
     * then.
     */
    public boolean isDone() { return done.containsAll(advancement.criteria()); }

    public Iterable<String> getRemainingCriteria() {
        List<String> rest = new ArrayList<>(advancement.criteria());
        rest.removeAll(done);
        return rest;
    }

    public Set<String> getCompletedCriteria() { return done; }

    public boolean grantProgress(String criterion) {
        return advancement.criteria().contains(criterion) && done.add(criterion);
    }
}
