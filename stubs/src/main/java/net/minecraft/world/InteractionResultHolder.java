// Stand-in for Minecraft: the result of using an item (nothing reads it here).
package net.minecraft.world;

public class InteractionResultHolder<T> {
    private InteractionResultHolder() { }

    public static <T> InteractionResultHolder<T> m_19090_(T object) { return new InteractionResultHolder<>(); }
    public static <T> InteractionResultHolder<T> pass(T object) { return new InteractionResultHolder<>(); }
}
