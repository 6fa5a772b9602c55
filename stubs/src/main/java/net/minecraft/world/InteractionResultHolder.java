// Stand-in for Minecraft: the result of using an item, with the resulting object.
package net.minecraft.world;

public class InteractionResultHolder<T> {
    private final boolean success;
    private final T object;

    private InteractionResultHolder(boolean success, T object) { this.success = success; this.object = object; }

    public static <T> InteractionResultHolder<T> m_19090_(T object) { return new InteractionResultHolder<>(true, object); }
    public static <T> InteractionResultHolder<T> pass(T object) { return new InteractionResultHolder<>(false, object); }
}
