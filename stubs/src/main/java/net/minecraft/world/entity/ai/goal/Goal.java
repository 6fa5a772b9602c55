// Stand-in for Minecraft: an AI goal that a mob's goal selector runs.
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
    public abstract boolean m_8036_();

    public boolean canContinueToUse() { return m_8036_(); }

    public void m_8056_() { }

    public void stop() { }

    public void m_8037_() { }
}
