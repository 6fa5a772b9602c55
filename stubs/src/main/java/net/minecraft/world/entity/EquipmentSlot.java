// Stand-in for Minecraft: equipment slots, hands first, then armour from feet to head.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND(true, 0), OFFHAND(true, 1), FEET(false, 0), LEGS(false, 1), CHEST(false, 2), HEAD(false, 3);

    private final boolean hand;
    private final int index;

    EquipmentSlot(boolean hand, int index) { this.hand = hand; this.index = index; }

    public int m_20749_() { return index; }
    public int getIndex() { return index; }
    public boolean isHand() { return hand; }
}
