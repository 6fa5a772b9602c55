// Stand-in for Minecraft: an entity kind with its factory and category (the size is not used here).
package net.minecraft.world.entity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;

/**
 * sized ignores its sizes, which Minecraft's builder keeps, and build ignores its id. Types made
 * with a null factory, such as item and experience orb, give null from create, whereas Minecraft's
 * item and orb types build entities. Description ids read entity.namespace.path, for example
 * entity.minecraft.zombie.
 */
public class EntityType<T extends Entity> {
    public static final EntityType<Zombie> f_20501_ = vanilla("zombie", Builder.of(Zombie::new, MobCategory.MONSTER).sized(0.6F, 1.95F));
    public static final EntityType<Zombie> ZOMBIE = f_20501_;
    public static final EntityType<Horse> HORSE = vanilla("horse", Builder.of(Horse::new, MobCategory.CREATURE).sized(1.4F, 1.6F));
    public static final EntityType<Cow> COW = vanilla("cow", Builder.of(Cow::new, MobCategory.CREATURE).sized(0.9F, 1.4F));
    public static final EntityType<Entity> PLAYER = vanilla("player", Builder.<Entity>of(null, MobCategory.MISC).sized(0.6F, 1.8F));
    public static final EntityType<Entity> ITEM = vanilla("item", Builder.<Entity>of(null, MobCategory.MISC).sized(0.25F, 0.25F));
    public static final EntityType<Entity> EXPERIENCE_ORB = vanilla("experience_orb", Builder.<Entity>of(null, MobCategory.MISC).sized(0.5F, 0.5F));

    private final EntityFactory<T> factory;
    private final MobCategory category;

    private EntityType(EntityFactory<T> factory, MobCategory category) {
        this.factory = factory;
        this.category = category;
    }

    private static <T extends Entity> EntityType<T> vanilla(String name, Builder<T> builder) {
        return BuiltInRegistries.ENTITY_TYPE.register(new ResourceLocation("minecraft", name), builder.build(name));
    }

    public T create(Level level) { return factory == null ? null : factory.create(this, level); }
    public MobCategory getCategory() { return category; }

    public String getDescriptionId() {
        ResourceLocation id = BuiltInRegistries.ENTITY_TYPE.getKey(this);
        return id == null ? "entity.unknown" : "entity." + id.getNamespace() + "." + id.getPath();
    }

    @Override public String toString() { return String.valueOf(BuiltInRegistries.ENTITY_TYPE.getKey(this)); }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory, category); }

        public Builder<T> sized(float width, float height) { return this; }

        public EntityType<T> build(String id) { return new EntityType<>(factory, category); }
    }
}
