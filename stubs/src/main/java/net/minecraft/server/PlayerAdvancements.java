// Stand-in for Minecraft: a player's advancement progress; a completed advancement is announced.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;

public class PlayerAdvancements {
    private final MinecraftServer server;
    private final String playerName;
    private final Map<Advancement, AdvancementProgress> progress = new HashMap<>();

    public PlayerAdvancements(MinecraftServer server, String playerName) {
        this.server = server;
        this.playerName = playerName;
    }

    public AdvancementProgress getOrStartProgress(Advancement advancement) {
        return progress.computeIfAbsent(advancement, AdvancementProgress::new);
    }

    public Map<Advancement, AdvancementProgress> getProgress() { return progress; }

    public boolean award(Advancement advancement, String criterion) {
        AdvancementProgress p = getOrStartProgress(advancement);
        boolean wasDone = p.isDone();
        boolean granted = p.grantProgress(criterion);
        // Announces every completion; Minecraft announces only those whose display asks for it and
        // when the game rule allows.
        if (granted && !wasDone && p.isDone()) {
            server.print("[broadcast] " + playerName + " has made the advancement [" + advancement.getId() + "]");
        }
        return granted;
    }
}
