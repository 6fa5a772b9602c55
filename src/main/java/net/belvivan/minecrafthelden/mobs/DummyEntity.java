package net.belvivan.minecrafthelden.mobs;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;

import net.belvivan.minecrafthelden.handler.DummyManager;
import net.belvivan.minecrafthelden.serializer.GameProfileSerializer;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

// Platzhalter eines Spielers, der sich ausgeloggt hat
public class DummyEntity extends LivingEntity {

    // Profil des Spielers, synchronisiert über den eigenen Serializer
    private static final EntityDataAccessor<GameProfile> GAME_PROFILE =
            SynchedEntityData.defineId(DummyEntity.class, GameProfileSerializer.GAME_PROFILE_SERIALIZER);

    // Was der Spieler beim Ausloggen bei sich trug
    private final List<ItemStack> carriedItems = new ArrayList<>();

    public DummyEntity(EntityType<? extends DummyEntity> type, Level level) {
        super(type, level);
    }

    @Override
    protected void defineSynchedData() {
        super.defineSynchedData();
        this.entityData.define(GAME_PROFILE, null);
    }

    public GameProfile getGameProfile() {
        return this.entityData.get(GAME_PROFILE);
    }

    public void setGameProfile(GameProfile profile) {
        this.entityData.set(GAME_PROFILE, profile);
    }

    public void addCarriedItem(ItemStack stack) {
        carriedItems.add(stack);
    }

    // Skin des Spielers: Standard-Skin passend zum Armmodell seiner UUID (schmal: Alex, breit: Steve)
    public ResourceLocation getSkin() {
        GameProfile profile = getGameProfile();
        boolean slim = profile != null && profile.getId() != null
                && "slim".equals(DefaultPlayerSkin.getSkinModelName(profile.getId()));
        return new ResourceLocation("minecraft", slim ? "textures/entity/player/slim/alex.png" : "textures/entity/player/wide/steve.png");
    }

    // Beim Tod fällt alles, was der Spieler trug, hier heraus; der Spieler stirbt beim nächsten Login
    @Override
    public void die(DamageSource source) {
        super.die(source);
        if (!this.level().f_46443_) {
            for (ItemStack stack : carriedItems) {
                this.m_19983_(stack);
            }
            carriedItems.clear();
            DummyManager.setDummyDead(this);
        }
    }
}
