package net.belvivan.minecrafthelden.handler;

import de.maxhenkel.gravestone.blocks.GraveStoneBlock;
import de.maxhenkel.gravestone.corelib.death.PlayerDeathEvent;
import de.maxhenkel.gravestone.tileentity.GraveStoneTileEntity;

import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;

import net.belvivan.minecrafthelden.Config;
import net.belvivan.minecrafthelden.MyLivesMod;
import net.belvivan.minecrafthelden.PlayerTimeLimit.PlaytimeBarManager;
import net.belvivan.minecrafthelden.client.CustomDeathScreenPacket;
import net.belvivan.minecrafthelden.combat.CombatTimer;
import net.belvivan.minecrafthelden.combat.PlayerCombatData;
import net.belvivan.minecrafthelden.effect.ModEffects;
import net.belvivan.minecrafthelden.helper.Helper;
import net.belvivan.minecrafthelden.item.ModItems;
import net.belvivan.minecrafthelden.mobs.DummyEntity;
import net.belvivan.minecrafthelden.network.LivesDataSyncPacket;
import net.belvivan.minecrafthelden.network.ModNetwork;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Tuple;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.PacketDistributor;

public class MyForgeEventHandler {

    private static final Map<LivingEntity, CombatTimer> timers = new HashMap<>();
    private static short elapsedTicks = 20; // Zähler für die Ticks

    private static final Random RANDOM = new Random();
    private static final Map<GlobalPos, Long> graves = new HashMap<>();
    private static final Map<BlockPos, Integer> experienceMap = new HashMap<>();
    private static final Map<UUID, LinkedList<BlockPos>> deathPositions = new HashMap<>();
    private static final int graveRemoveTime = Config.GRAVE_REMOVE_TIME.get();
    private static final DummyManager dummyManager = new DummyManager();

    // Ereignis, das ausgelöst wird, wenn ein Spieler sich anmeldet
    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {

        // Holt den Spieler, der das Ereignis ausgelöst hat
        ServerPlayer player = (ServerPlayer) event.getEntity();

        if (PlaytimeBarManager.isBossBarVisible(player)) {
            PlaytimeBarManager.createBossBar(player);
        }

        // Holt die persistenten Daten des Spielers
        CompoundTag playerData = player.getPersistentData();
        UUID playerUUID = player.getUUID();

        // Öffentliche Methode zur Suche eines Dummies basierend auf der Spieler-UUID
        Tuple<DummyEntity, DummyManager.DummyStatus> dummyInfo = DummyManager.findDummyByPlayerUUID(playerUUID);

        DummyEntity dummy = dummyInfo.getA();
        DummyManager.DummyStatus status = dummyInfo.getB();

        if (status == DummyManager.DummyStatus.ALIVE && dummy != null) {
            player.setHealth(dummy.getHealth());

            if(!timers.containsKey(player) && timers.containsKey(dummy)){
                CombatTimer t = timers.get(dummy);
                timers.put(player, t);
            }

            DummyManager.removePlayerDummyStatus(playerUUID);
            DummyManager.removeDummy(dummy);
            dummy.remove(Entity.RemovalReason.DISCARDED);
            timers.remove(dummy);

        } else if (status == DummyManager.DummyStatus.DEAD) {
            player.getInventory().clearContent();

            // Zeigt den eigenen Todesbildschirm an und tötet den Spieler
            ModNetwork.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player),
                    new CustomDeathScreenPacket(true));
            player.kill();
            int lives = player.getPersistentData().getInt("MyLives");

            lives--;

            DummyManager.removePlayerDummyStatus(playerUUID);
            player.getPersistentData().putInt("MyLives", lives);
            ServerEventHandler.saveMyLivesData(player.getUUID(), lives);

            player.sendSystemMessage(
                    Component.literal(Helper.getPrefix() + " §cWarnung: Du warst noch verwundbar! Ein Leben wurde abgezogen.")
            );
        }

        // Überprüft, ob der Schlüssel "MyLives" in den persistenten Daten vorhanden ist
        if (!playerData.contains("MyLives")) {
            // Falls nicht, wird ein Standardwert für "MyLives" gesetzt
            playerData.putInt("MyLives", MyLivesMod.getAnzahlLeben());

            // Sendet eine Nachricht an den Spieler, dass er neu im Projekt ist
            player.sendSystemMessage(
                    Component.literal(Helper.getPrefix() + " Willkommen in "
                            + Helper.getProjectName() + "!\n§7 Du besitzt §b§n3 Leben§r§7. Diese Leben kannst du nur §cdurch andere Spieler§7 verlieren. Pass also gut auf dich auf, jeder könnte dein Feind sein.")
            );
            ServerEventHandler.saveMyLivesData(player.getUUID(), playerData.getInt("MyLives")); // Speichern der Anzahl der Leben beim Login
            ModNetwork.INSTANCE.sendTo(new LivesDataSyncPacket(MyLivesMod.getAnzahlLeben()),
                    player.connection.connection,
                    NetworkDirection.PLAY_TO_CLIENT);
        } else {

            int lives = ServerEventHandler.getMyLives(playerUUID);

            playerData.putInt("MyLives", lives); // Speichern der Anzahl der Leben beim Login

            if(lives <= 0){

                // Title-Style (für "[" und "]" weiß, Projektname gold)
                MutableComponent title = Component.literal("[")
                        .withStyle(style -> style.withColor(TextColor.fromRgb(0xFFFFFF)).withBold(true))
                        .append(Component.literal(Helper.getProjectName().toUpperCase())
                                .withStyle(style -> style.withColor(TextColor.fromRgb(0xFFD700)).withBold(true)))
                        .append(Component.literal("]").withStyle(style -> style.withColor(TextColor.fromRgb(0xFFFFFF)).withBold(true)));

                // Text-Style (weiß)
                MutableComponent message = Component.literal("\n\nDu hast alle Herzen verloren und bist damit aus dem Projekt ")
                        .withStyle(style -> style.withColor(TextColor.fromRgb(0xFFFFFF)))
                        .append(Component.literal("ausgeschieden!")
                                .withStyle(style -> style.withColor(TextColor.fromRgb(0xFF5555)).withBold(true)));

                MutableComponent kickMessage = Component.literal("")
                        .append(title)
                        .append(message);

                // Verwenden von disconnect anstelle von kick
                player.connection.disconnect(kickMessage);
            }

            if (playerData.getBoolean("CombatLoggedOut") && Config.DUMMIES_ENABLED.get() == false) {
                player.sendSystemMessage(
                        Component.literal(Helper.getPrefix() + " §cWarnung: Du hast das Spiel während eines Kampfes verlassen! Ein Leben wurde abgezogen.")
                );
                playerData.remove("CombatLoggedOut");
            }

            // Sendet ein Paket an den Client, um die Anzahl der Leben zu synchronisieren
            ModNetwork.INSTANCE.sendTo(new LivesDataSyncPacket(lives),
                    player.connection.connection,
                    NetworkDirection.PLAY_TO_CLIENT);
        }

        // Prüfe, ob der Server noch geschlossen ist
        String startTime = Config.LOGIN_START_TIME.get();
        String endTime = Config.LOGIN_END_TIME.get();
        LocalTime current = LocalTime.now(ZoneId.of("Europe/Berlin"));
        LocalTime start = LocalTime.parse(startTime);
        LocalTime end = LocalTime.parse(endTime);

        if (current.isBefore(start) && !player.hasPermissions(2)) {
            player.connection.disconnect(Component.literal("Verbindung vom Server getrennt."));
        }
    }

    @SubscribeEvent
    public static void onPlayerDeath(PlayerDeathEvent event) {
        Player player = event.getPlayer();
        String deathID = event.getDeath().getId().toString();  // ID des Todesereignisses holen
        String playerName = player.getName().plainCopy().getString();  // Spieler-Name holen

        System.out.println("Todes-ID von " + playerName + " = " + deathID);

        // Spieler-Position beim Tod speichern
        BlockPos deathPos = player.blockPosition();
        deathPositions
                .computeIfAbsent(player.getUUID(), k -> new LinkedList<>())
                .addFirst(deathPos);
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onLivingDeath(LivingDeathEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {

            DamageSource source = event.getSource();
            // Holt die persistenten Daten des Spielers
            CompoundTag data = player.getPersistentData();

            int lives = player.getPersistentData().getInt("MyLives");
            String lastAttackerName = data.getString("LastAttackerName");

            // Prüfe, ob der Schaden von einem Spieler verursacht wurde
            // ODER wenn der Spieler im Combat Timer ist.

            // Überprüft, wenn der Spieler den Todes-Bildschirm sehen soll
            if (source.getEntity() instanceof Player || timers.containsKey(player)) {
                data.putBoolean("ShowCustomDeathScreen", true);
                ModNetwork.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player),
                        new CustomDeathScreenPacket(true));
            }

            if (source.getEntity() instanceof Player || timers.containsKey(player)) {

                // Überprüft, ob der Spieler den "Lebensretter"-Effekt aktiv hat
                if (player.hasEffect(ModEffects.LIFESAVER_EFFECT.get())) {
                    player.removeEffect(ModEffects.LIFESAVER_EFFECT.get());

                    player.sendSystemMessage(
                            Component.literal(Helper.getPrefix() + "§a Du hast kein Leben verloren!")
                    );

                    // Setzt einen Marker in den persistenten Daten
                    data.putBoolean("SavedByLifesaver", true);

                } else if (lives > 1) {
                    // Erstellt und zeigt eine benutzerdefinierte Todesnachricht, wenn der Spieler mehr als ein Leben hat
                    Component customDeathMessage = Component.literal(Helper.getPrefix() + " ")
                            .append(player.getDisplayName().copy().withStyle(style -> style.withColor(16733525).withBold(true))) // Rot: Spielername
                            .append(Component.literal("§r§f wurde von "))  // Weiß: "wurde von"
                            .append(Component.literal(lastAttackerName).withStyle(style -> style.withColor(5635925).withBold(true))) // Grün: Angreifername
                            .append(Component.literal("§r§f besiegt! §c(-1 Leben)")); // Rot: "(-1 Leben)"

                    // Sendet die Nachricht an alle Spieler auf dem Server
                    Objects.requireNonNull(player.getServer()).getPlayerList().broadcastSystemMessage(customDeathMessage, false);

                    // Reduziert die Anzahl der Leben und speichert diese
                    lives--;
                    player.getPersistentData().putInt("MyLives", lives);
                    ServerEventHandler.saveMyLivesData(player.getUUID(), lives);

                    // Informiert den Spieler, dass er ein Leben verloren hat
                    player.sendSystemMessage(
                            Component.literal(Helper.getPrefix() + "§c Du hast ein Leben verloren!")
                    );
                } else {
                    // Wenn der Spieler nur noch ein Leben hat

                    lives--;

                    Component customDeathMessage = Component.literal(Helper.getPrefix() + " ")
                            .append(player.getDisplayName().copy().withStyle(style -> style.withColor(16733525).withBold(true))) // Rot: Spielername
                            .append(Component.literal("§r§f wurde von "))  // Weiß: "wurde von"
                            .append(Component.literal(lastAttackerName).withStyle(style -> style.withColor(5635925).withBold(true))) // Grün: Angreifername
                            .append(Component.literal("§r§f besiegt! §c(keine Leben mehr)")); // Rot: "(keine Leben mehr)"

                    // Sendet die Nachricht an alle Spieler auf dem Server
                    Objects.requireNonNull(player.getServer()).getPlayerList().broadcastSystemMessage(customDeathMessage, false);

                    // Holt den aktuellen Server
                    MinecraftServer server = player.getServer();

                    if (server != null) {
                        // Holt den Namen des Spielers
                        String playerName = player.getName().getString();

                        // Sucht den Spieler in der Spieler-Liste des Servers
                        ServerPlayer playerToKick = server.getPlayerList().getPlayerByName(playerName);

                        assert playerToKick != null;

                        player.getPersistentData().putInt("MyLives", 0);
                        ServerEventHandler.saveMyLivesData(player.getUUID(), 0);

                        // Title-Style (für "[" und "]" weiß, Projektname gold)
                        MutableComponent title = Component.literal("[")
                                .withStyle(style -> style.withColor(TextColor.fromRgb(0xFFFFFF)).withBold(true))
                                .append(Component.literal(Helper.getProjectName().toUpperCase())
                                        .withStyle(style -> style.withColor(TextColor.fromRgb(0xFFD700)).withBold(true)))
                                .append(Component.literal("]").withStyle(style -> style.withColor(TextColor.fromRgb(0xFFFFFF)).withBold(true)));

                        // Text-Style (weiß)
                        MutableComponent message = Component.literal("\n\nDu hast alle Herzen verloren und bist damit aus dem Projekt ")
                                .withStyle(style -> style.withColor(TextColor.fromRgb(0xFFFFFF)))
                                .append(Component.literal("ausgeschieden!")
                                        .withStyle(style -> style.withColor(TextColor.fromRgb(0xFF5555)).withBold(true)));

                        MutableComponent kickMessage = Component.literal("")
                                .append(title)
                                .append(message);

                        player.connection.disconnect(kickMessage);
                    }
                }

                if (lives >= 1) {
                    // Speichert die Hälfte des Inventars des Spielers, wenn er noch Leben hat
                    saveHalfInventory(player);
                }

            }

            if (timers.containsKey(player)) {
                timers.remove(player);
            }

            // Holt die Level-Klasse, in der der Spieler gestorben ist
            Level level = player.level();

            // Wenn die Regel "keepInventory" aktiviert ist, wird die Methode beendet
            if (level.getGameRules().getBoolean(GameRules.RULE_KEEPINVENTORY)) {
                return;
            }

            // Holt die Position des Todes des Spielers
            BlockPos pos = player.blockPosition();

            // Holt die UUID des Spielers
            UUID playerUUID = player.getUUID();

            // Fügt die Todesposition und die UUID hinzu
            DeathHandler.addDeathPosition(playerUUID, pos);

            // Holt die Gesamtzahl der gesammelten Erfahrungspunkte des Spielers
            int totalExperience = calculateTotalExperience(player);

            // Bestimmt, wie viel Erfahrung fallen gelassen werden soll, basierend auf der Schwierigkeitsstufe
            int experienceToDrop = switch (player.level().getDifficulty()) {
                case PEACEFUL -> totalExperience; // Alle Erfahrung wird fallen gelassen
                case EASY -> totalExperience * 75 / 100; // 75% der Erfahrung wird fallen gelassen
                case NORMAL -> totalExperience * 50 / 100; // 50% der Erfahrung wird fallen gelassen
                case HARD -> totalExperience * 25 / 100; // 25% der Erfahrung wird fallen gelassen
            };

            // Setzt die Erfahrungspunkte des Spielers zurück
            player.experienceLevel = 0;
            player.experienceProgress = 0;
            player.totalExperience = 0;

            // Speichert die fallen gelassene Erfahrung in einer Map unter der Todesposition des Spielers
            experienceMap.put(pos, experienceToDrop);
        }
    }

    // Berechnet die Gesamtmenge der gesammelten Erfahrungspunkte des Spielers
    private static int calculateTotalExperience(ServerPlayer player) {
        int totalExperience = 0;

        // Holt das aktuelle Level des Spielers
        int level = player.experienceLevel;

        // Summiert die Erfahrung, die für jedes Level bis zum aktuellen Level benötigt wird
        for (int i = 0; i < level; i++) {
            totalExperience += getXpNeededForNextLevel(i);
        }

        // Fügt die anteilige Erfahrung für den aktuellen, noch nicht abgeschlossenen Level hinzu
        totalExperience += Math.round(player.experienceProgress * getXpNeededForNextLevel(level));

        return totalExperience;
    }

    // Bestimmt, wie viel Erfahrung benötigt wird, um das nächste Level zu erreichen
    private static int getXpNeededForNextLevel(int level) {
        if (level >= 30) {
            // Für Level 30 und höher wird mehr Erfahrung benötigt
            return 112 + (level - 30) * 9;
        } else if (level >= 15) {
            // Für Level 15 bis 29
            return 37 + (level - 15) * 5;
        } else {
            // Für Level 0 bis 14
            return 7 + level * 2;
        }
    }

    private static void saveHalfInventory(ServerPlayer player) {
        // Greife auf das Inventar des Spielers zu
        Inventory inventory = player.getInventory();
        // Hauptinventar
        NonNullList<ItemStack> mainInventory = inventory.items;
        // Rüstungsslots
        NonNullList<ItemStack> armorInventory = inventory.armor;
        // Slot für die Nebenhand
        NonNullList<ItemStack> offHandInventory = inventory.offhand;



        // Kombiniere alle Slots in einer einzigen List
        List<ItemStack> combinedInventory = new ArrayList<>(mainInventory);
        combinedInventory.addAll(armorInventory);
        combinedInventory.addAll(offHandInventory);

        // Speichern der Indizes aller besetzten Slots
        List<Integer> occupiedIndices = new ArrayList<>();

        // Finde alle besetzten Slots, mit Ausnahme des Slots, der "LIFESAVER" enthält
        for (int i = 0; i < combinedInventory.size(); i++) {
            if (!combinedInventory.get(i).isEmpty() && combinedInventory.get(i).getItem() != ModItems.LIFESAVER.get()) {
                occupiedIndices.add(i); // Nur die Indizes der besetzten Slots speichern
            }
        }

        // Gesamtzahl der besetzten Slots
        int totalOccupiedSlots = occupiedIndices.size();

        // Berechne, wie viele Gegenstände gespeichert werden sollen
        int itemsToSave = (int) Math.ceil(totalOccupiedSlots / 2.0);

        // Liste für die Indizes der Gegenstände, die gespeichert werden sollen
        List<Integer> indicesToSave = new ArrayList<>();

        // Bestimme zufällig, welche Gegenstände gespeichert werden sollen
        while (indicesToSave.size() < itemsToSave) {
            for (int i = 0; i < totalOccupiedSlots && indicesToSave.size() < itemsToSave; i++) {
                if (!combinedInventory.get(occupiedIndices.get(i)).isEmpty() && RANDOM.nextBoolean() && !indicesToSave.contains(occupiedIndices.get(i))) {
                    indicesToSave.add(occupiedIndices.get(i)); // Speichere den Index des Gegenstands
                }
            }
        }

        // Erstelle einen NBT-Tag, um die Gegenstände zu speichern
        CompoundTag savedInventoryTag = new CompoundTag();

        // Speichere die Gegenstände des Spielers und entferne sie aus dem Inventar
        for (int index : indicesToSave) {
            ItemStack itemStack = combinedInventory.get(index);

            // Speichere den Gegenstand als NBT-Tag
            CompoundTag itemTag = new CompoundTag();
            itemStack.save(itemTag);
            savedInventoryTag.put(Integer.toString(index), itemTag);

            // Entferne den Gegenstand aus dem Inventar
            combinedInventory.set(index, ItemStack.EMPTY);
        }

        // Speichere die NBT-Daten als persistente Daten des Spielers
        player.getPersistentData().put("SavedInventory", savedInventoryTag);

        // Aktualisiere das Inventar des Spielers, um die übrigen Gegenstände anzuzeigen
        updateInventory(player.getInventory(), combinedInventory);
    }

    private static void updateInventory(Inventory inventory, List<ItemStack> combinedInventory) {
        // Setzt alle Gegenstände im Hauptinventar
        for (int i = 0; i < inventory.items.size(); i++) {
            inventory.items.set(i, combinedInventory.get(i));
        }
        // Setzt alle Gegenstände im Rüstungsinventar
        for (int i = 0; i < inventory.armor.size(); i++) {
            inventory.armor.set(i, combinedInventory.get(inventory.items.size() + i));
        }
        // Setzt alle Gegenstände im Off-Hand-Inventar
        for (int i = 0; i < inventory.offhand.size(); i++) {
            inventory.offhand.set(i, combinedInventory.get(inventory.items.size() + inventory.armor.size() + i));
        }
    }

    @SubscribeEvent
    public static void onPlayerCloneEvent(PlayerEvent.Clone event) {
        // Prüfe, ob das Event nach dem Tod eines Spielers ausgelöst wurde
        if (event.isWasDeath()) {
            // Speichere "MyLives" in den persistenten Daten des neuen Spielers
            int persistentDataMyLives = event.getOriginal().getPersistentData().getInt("MyLives");
            event.getEntity().getPersistentData().putInt("MyLives", persistentDataMyLives);

            // Speichere "SavedByLifesaver" in den persistenten Daten des neuen Spielers
            boolean persistentDataSavedBy = event.getOriginal().getPersistentData().getBoolean("SavedByLifesaver");
            event.getEntity().getPersistentData().putBoolean("SavedByLifesaver", persistentDataSavedBy);

            // Stelle das gespeicherte Inventar wieder her
            Player original = event.getOriginal();
            Player clone = event.getEntity();
            restoreSavedInventory(original, clone);
        }
    }

    private static void restoreSavedInventory(Player original, Player clone) {
        // Hole das gespeicherte Inventar-Daten-Tag des ursprünglichen Spielers
        CompoundTag savedInventoryTag = original.getPersistentData().getCompound("SavedInventory");
        Inventory inventory = clone.getInventory();

        for (String key : savedInventoryTag.getAllKeys()) {
            int index = Integer.parseInt(key);
            CompoundTag itemTag = savedInventoryTag.getCompound(key);
            ItemStack itemStack = ItemStack.of(itemTag);

            // Überprüfe, ob der Index innerhalb des gültigen Bereichs liegt
            if (index < inventory.items.size()) {
                // Setze den Gegenstand, wenn der Index im Hauptinventar liegt
                inventory.items.set(index, itemStack);
            } else if (index < inventory.items.size() + inventory.armor.size()) {
                // Setze den Gegenstand, wenn der Index im Rüstungsinventar liegt
                inventory.armor.set(index - inventory.items.size(), itemStack);
            } else {
                // Setze den Gegenstand, wenn der Index im Off-Hand-Inventar liegt
                inventory.offhand.set(index - inventory.items.size() - inventory.armor.size(), itemStack);
            }
        }
    }

    @SubscribeEvent
    public static void onNeighborNotify(BlockEvent.NeighborNotifyEvent event) {

        // Wenn die Welt kein Server-Level ist, wird die Methode beendet
        if (!(event.getLevel() instanceof ServerLevel)) {
            return;
        }

        // Holt die Position des Blocks und seinen Zustand
        BlockPos pos = event.getPos();
        BlockState state = event.getState();

        // Überprüft, ob der Block ein Grabstein ist
        if (state.getBlock() instanceof GraveStoneBlock) {
            // Holt das Level (Welt) des Ereignisses
            ServerLevel world = (ServerLevel) event.getLevel();

            // Versucht, die Tile-Entity an der Position des Blocks zu bekommen
            BlockEntity tileEntity = world.getBlockEntity(pos);

            // Überprüft, ob die Tile-Entity ein Grabstein ist
            if (tileEntity instanceof GraveStoneTileEntity grave) {
                // Fügt den Grabstein zur Liste hinzu, der Entfernungszeitpunkt liegt graveRemoveTime Sekunden in der Zukunft
                graves.put(GlobalPos.of(world.dimension(), pos), world.getGameTime() + graveRemoveTime * 20L);
            }
        }
    }

    // Ereignis, das ausgelöst wird, wenn ein Block abgebaut wird
    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        // Überprüft, ob das Ereignis in einer ServerLevel (Welt) stattfindet
        if (event.getLevel() instanceof ServerLevel world) {
            // Holt die Position und den Zustand des abgebauten Blocks
            BlockPos pos = event.getPos();
            BlockState state = event.getState();

            // Wenn der abgebaute Block ein Grabstein ist
            Block block = state.getBlock();

            if (block.getDescriptionId().equals("block.gravestone.gravestone")) {
                // Erhält die Erfahrung, die an diesem Grabstein hinterlassen wurde
                int experience = getExperience(pos);

                removeExperience(pos);

                // Ausgabe zu Debugging-Zwecken
                System.out.println("[DEBUG] Retrieved " + experience + " XP from " + pos);

                if (experience > 0) {
                    while (experience > 0) {
                        int xpValue = ExperienceOrb.getExperienceValue(experience);
                        experience -= xpValue;
                        world.addFreshEntity(new ExperienceOrb(world, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, xpValue));
                    }
                }
                DeathHandler.removeDeathPosition(pos);
                graves.remove(GlobalPos.of(world.dimension(), pos));
            }
        }
    }

    // Erhält die Erfahrungspunkte, die an einer bestimmten Position hinterlassen wurden
    public static int getExperience(BlockPos pos) {
        return experienceMap.getOrDefault(pos, 0);
    }

    // Entfernt die Erfahrungspunkte an einer bestimmten Position
    public static void removeExperience(BlockPos pos) {
        experienceMap.remove(pos);
    }

    // Ereignis, das jeden Welt-Tick ausgelöst wird
    @SubscribeEvent
    public static void onWorldTick(TickEvent.LevelTickEvent event) {
        // Überprüft, ob das Ereignis in der End Phase stattfindet und ob es sich um eine ServerLevel (Welt) handelt
        if (event.phase == TickEvent.Phase.END && event.level instanceof ServerLevel) {
            ServerLevel world = (ServerLevel) event.level;

            // Holt die aktuelle Spielzeit
            long currentTime = world.getGameTime();

            Iterator<Map.Entry<GlobalPos, Long>> iterator = graves.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<GlobalPos, Long> entry = iterator.next();
                BlockPos pos = entry.getKey().pos();
                long scheduledTime = entry.getValue();

                // Wenn die aktuelle Spielzeit größer oder gleich der geplanten Zeit ist und das Grab in dieser Welt liegt
                if (currentTime >= scheduledTime && entry.getKey().dimension().equals(world.dimension())) {
                    System.out.println("[GRAVE] Grab entfernt bei: " + pos);

                    // Entfernt den Grabstein aus der Welt
                    world.removeBlock(pos, false);

                    // Entfernt die Tile-Entity
                    world.removeBlockEntity(pos);
                    DeathHandler.removeDeathPosition(pos);

                    // Entfernt den Eintrag aus der Liste
                    iterator.remove();
                }
            }

            // Erhält die definierte Zeit, damit des Event ausgeführt werden kann
            String endTime = Config.LOGIN_END_TIME.get();

            // Lese die Zeit, um zu bestimmen, wann das Event ausgeführt werden soll
            LocalTime end = LocalTime.parse(endTime);

            LocalTime current = LocalTime.now(ZoneId.of("Europe/Berlin"));

            if(current.isAfter(end)){
                List<ServerPlayer> players = event.level.getServer().getPlayerList().getPlayers();
                List<ServerPlayer> toDisconnect = new ArrayList<>();
                if(!players.isEmpty()) {
                    for (ServerPlayer player : players) {
                        if (!player.hasPermissions(2) && !timers.containsKey(player)) {
                            toDisconnect.add(player);
                        }
                    }

                    for (ServerPlayer player : toDisconnect) {
                        player.connection.disconnect(Component.literal("Verbindung getrennt aufgrund von Zeitbegrenzungen."));
                    }
                }
            }
        }
    }

    // Ereignis, das ausgelöst wird, wenn ein lebender Entitätsspieler Schaden nimmt
    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        // Holt das Opfer (die Entität, die Schaden erleidet)
        LivingEntity entity = event.getEntity();

        // Holt den Angreifer (die Entität, die den Schaden verursacht)
        Entity attacker = event.getSource().getEntity();

        // Überprüft, ob das Opfer ein Spieler ist und der Angreifer ebenfalls ein Spieler ist
        if (entity instanceof Player && attacker instanceof Player) {
            // Überprüft, ob das Opfer und der Angreifer der gleiche Spieler sind
            if (entity == attacker) {
                return;
            }

            if (Config.showMessages) {

                // Holt das Opfer als Spieler und den Angreifer als Spieler
                Player damagedPlayer = (Player) entity;
                Player attackingPlayer = (Player) attacker;

                // Holt die persistenten Daten des Opfers
                CompoundTag data = damagedPlayer.getPersistentData();

                // Speichert den Namen des Angreifers in den persistenten Daten des Opfers
                data.putString("LastAttackerName", attackingPlayer.getName().getString());

                // Speichert die Zeit, zu der das Opfer angegriffen wurde
                data.putLong("LastAttackedTime", damagedPlayer.level().getGameTime());

                int health = (int) damagedPlayer.getHealth();

                putTimer(damagedPlayer, attackingPlayer, health);
            }
        }
    }

    private static void putTimer(LivingEntity damagedPlayer, Player attackingPlayer, int health) {
        // Berechne die Kampfzeit des Opfers
        // Diese Berechnung kann angepasst werden, um die Anzeigezeit basierend auf dem Gesundheitsstatus zu ändern
        int combatTime = (((20 - health) / 2) - 3) * 60;

        // Stelle sicher, dass die Kampfzeit mindestens 30 Sekunden beträgt
        if (combatTime <= 30) {
            combatTime = 30;
        }

        // Flags, um zu verfolgen, ob Nachrichten angezeigt werden sollen
        boolean damagedPlayerNotified = false;
        boolean attackingPlayerNotified = false;

        // Verwalte den Timer des beschädigten Spielers
        CombatTimer damagedPlayerTimer = timers.get(damagedPlayer);
        if (damagedPlayerTimer != null && damagedPlayerTimer.getInitialTime() == combatTime) {
            // Aktualisiere die Restzeit des vorhandenen Timers
            damagedPlayerTimer.setCurrentTime(combatTime);
        } else {
            // Erstelle einen neuen Timer für den beschädigten Spieler
            timers.put(damagedPlayer, new CombatTimer(combatTime, combatTime));
            damagedPlayerNotified = true; // Nachricht soll angezeigt werden
        }

        // Verwalte den Timer des Angreifers (Spieler)
        CombatTimer attackingPlayerTimer = timers.get(attackingPlayer);
        if (attackingPlayerTimer != null) {
            // Aktualisiere die Restzeit des vorhandenen Timers auf mindestens 30 Sekunden
            attackingPlayerTimer.setCurrentTime(Math.max(attackingPlayerTimer.getCurrentTime(), 30));
        } else {
            // Erstelle einen neuen Timer für den Angreifer
            timers.put(attackingPlayer, new CombatTimer(30, 30));
            attackingPlayerNotified = true; // Nachricht soll angezeigt werden
        }

        // Nachrichten nur anzeigen, wenn die Timer neu gestartet wurden
        if (damagedPlayerNotified) {
            int playerCombatTime = timers.get(damagedPlayer).getInitialTime();
            damagedPlayer.sendSystemMessage(
                    Component.literal(Helper.getPrefix())
                            .append(Component.translatable(
                                    "combat.mylivesmod.combatlog.attacked",
                                    attackingPlayer.getName(),
                                    playerCombatTime
                            ))
            );
        }

        if (attackingPlayerNotified) {
            int playerCombatTime = timers.get(attackingPlayer).getInitialTime();
            attackingPlayer.sendSystemMessage(
                    Component.literal(Helper.getPrefix())
                            .append(Component.translatable(
                                    "combat.mylivesmod.combatlog.attacker",
                                    damagedPlayer.getName(),
                                    playerCombatTime
                            ))
            );
        }
    }

    public static boolean isPlayerInCombat(Player player) {
        return timers.containsKey(player);
    }

    // Ereignis, das ausgelöst wird, wenn ein Spieler respawnt
    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        // Holt den Spieler als ServerPlayer
        ServerPlayer player = (ServerPlayer) event.getEntity();
        // Holt die persistenten Daten des Spielers
        CompoundTag data = player.getPersistentData();

        // Entfernt den Marker für die benutzerdefinierte Todesbild
        player.getPersistentData().remove("ShowCustomDeathScreen");

        // Synchronisiere die Daten mit dem Client
        ModNetwork.INSTANCE.sendTo(new LivesDataSyncPacket(data.getInt("MyLives")),
                player.connection.connection,
                NetworkDirection.PLAY_TO_CLIENT);

        if (data.getBoolean("SavedByLifesaver")) {
            grantAdvancement(player, "lifesaver_used_advancement");
            data.remove("SavedByLifesaver");
        }
    }

    @SubscribeEvent
    public static void countdown(TickEvent.ServerTickEvent event) {
        // Überprüft, ob das Ereignis in der End Phase stattfindet
        if (event.phase == TickEvent.Phase.END) {

            // Verringert den Zähler
            elapsedTicks--;
            // Wenn der Zähler bei 0 ist
            if (elapsedTicks <= 0) {
                // Setzt den Zähler zurück
                elapsedTicks = 20;

                // Erstellt einen Iterator für die Timers
                Iterator<Map.Entry<LivingEntity, CombatTimer>> iterator = timers.entrySet().iterator();
                while (iterator.hasNext()) {
                    // Iteriert durch alle Timer
                    var entry = iterator.next();

                    // Überprüft, ob der Eintrag und seine Komponenten gültig sind
                    if (entry != null && entry.getValue() != null && entry.getKey() != null) {
                        // Holt die Entität (z.B. Spieler oder Mob)
                        LivingEntity entity = entry.getKey();

                        // Holt den aktuellen Zeitwert des Timers
                        int value = entry.getValue().getCurrentTime();

                        // Wenn der Wert größer als 0 ist
                        if (value > 0) {
                            // Verringert die Zeit
                            entry.getValue().setCurrentTime(value - 1);

                            // Überprüft, ob der Kampf-Timer angezeigt werden soll
                            if (PlayerCombatData.shouldShowCombatTimer(entity.getUUID())) {
                                if (entity instanceof Player player) {
                                    // Formatiert die Zeit
                                    String timeString = Helper.formatTime(value);

                                    // Definiert die Nachricht, die in der Aktionsleiste angezeigt werden soll
                                    Component actionBarMessage = Component.literal("§c<< §e" + timeString + " §c>>");

                                    // Sendet die Nachricht an den Spieler
                                    player.displayClientMessage(actionBarMessage, true); // true zeigt es in der Aktionsleiste an
                                }
                            }
                        } else {

                            if(Config.showMessages) {
                                // Sendet eine Nachricht an den Spieler
                                entity.sendSystemMessage(
                                        Component.literal(Helper.getPrefix())
                                                .append(Component.translatable("combat.mylivesmod.combatlog.save"))
                                );
                            }

                            // Entfernt den Timer
                            iterator.remove();
                        }
                    }
                }
            }
        }
    }

    // Ereignis, das ausgelöst wird, wenn ein Spieler in eine Datei speichert
    @SubscribeEvent
    public static void onPlayerSave(PlayerEvent.SaveToFile event) {
        // Holt den Spieler als ServerPlayer
        ServerPlayer player = (ServerPlayer) event.getEntity();

        // Holt die persistenten Daten des Spielers
        CompoundTag playerData = player.getPersistentData();

        // Speichert die Anzahl der Leben in den persistenten Daten des Spielers
        playerData.putInt("MyLives", playerData.getInt("MyLives"));
    }

    @SubscribeEvent
    public static void onPlayerLoad(PlayerEvent.LoadFromFile event) {
        // Holt den Spieler als ServerPlayer
        ServerPlayer player = (ServerPlayer) event.getEntity();

        // Holt die persistenten Daten des Spielers
        CompoundTag playerData = player.getPersistentData();

        // Überprüft, ob der Schlüssel "MyLives" in den persistenten Daten vorhanden ist
        if (playerData.contains("MyLives")) {
            // Laden der Anzahl der Leben aus den persistenten Daten
            int myLives = playerData.getInt("MyLives");
            // Setzt die Anzahl der Leben in den persistenten Daten des Spielers
            player.getPersistentData().putInt("MyLives", myLives);
        }
    }

    @SubscribeEvent
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        // Holt den ausloggenden Spieler
        ServerPlayer player = (ServerPlayer) event.getEntity();

        PlaytimeBarManager.removeBossBar(player);

        // Wenn Dummies aktiviert sind
        if (Config.DUMMIES_ENABLED.get()) {
            // Holt die Anzahl der Leben des Spielers aus den persistenten Daten

            int lives = player.getPersistentData().getInt("MyLives");
            if (lives > 0 && !player.hasPermissions(2)) {
                dummyManager.spawnDummy(player);
            }

        } else {
            // Wenn der Spieler eine aktive Kampf-Timer hat
            if (timers.containsKey(player)) {
                // Entfernt den Kampf-Timer des Spielers
                timers.remove(player);

                // Reduziert die Anzahl der Leben des Spielers
                int lives = player.getPersistentData().getInt("MyLives");
                player.getPersistentData().putInt("MyLives", lives - 1);
                ServerEventHandler.saveMyLivesData(player.getUUID(), lives - 1);
                player.getPersistentData().putBoolean("CombatLoggedOut", true);
            }
        }

        if (timers.containsKey(player)) {
            timers.remove(player);
        }
    }

    @SubscribeEvent
    public static void serverStopping(ServerStoppingEvent event) {
        // Leert die Liste der Timer, um sicherzustellen, dass keine veralteten Daten gespeichert sind
        timers.clear();
    }

    public static void grantAdvancement(Player player, String advancementId) {

        if (player instanceof ServerPlayer) {
            ServerPlayer serverPlayer = (ServerPlayer) player;

            MinecraftServer server = serverPlayer.getServer();
            if (server != null) {
                Advancement advancement = server.getAdvancements().getAdvancement(new ResourceLocation("minecrafthelden", advancementId));
                if (advancement != null) {
                    AdvancementProgress progress = serverPlayer.getAdvancements().getOrStartProgress(advancement);
                    if (!progress.isDone()) {
                        for (String criterion : progress.getRemainingCriteria()) {
                            serverPlayer.getAdvancements().award(advancement, criterion);
                        }
                    }
                }
            }
        }
    }

    public static void performFakeKill(ServerPlayer killer, ServerPlayer... targets) {
        for (ServerPlayer target : targets) {
            CompoundTag data = target.getPersistentData();

            // Setze MyLives, wenn nicht vorhanden
            if (!data.contains("MyLives")) {
                data.putInt("MyLives", MyLivesMod.getAnzahlLeben());
            }

            int lives = data.getInt("MyLives");

            // Todesnachricht wie in onLivingDeath
            Component customDeathMessage = Component.literal(Helper.getPrefix() + " ")
                    .append(target.getDisplayName().copy().withStyle(style -> style.withColor(16733525).withBold(true))) // Rot: Spielername
                    .append(Component.literal("§r§f wurde von "))  // Weiß: "wurde von"
                    .append(killer.getDisplayName().copy().withStyle(style -> style.withColor(5635925).withBold(true))) // Grün: Angreifername
                    .append(Component.literal("§r§f besiegt! §c(-1 Leben)")); // Rot: "(-1 Leben)"

            Objects.requireNonNull(target.getServer()).getPlayerList().broadcastSystemMessage(customDeathMessage, false);


            // Setze oder ziehe Leben ab
            if (lives > 1) {
                lives--;
                data.putInt("MyLives", lives);

                ServerEventHandler.saveMyLivesData(target.getUUID(), lives);
                ModNetwork.INSTANCE.sendTo(
                        new LivesDataSyncPacket(lives),
                        target.connection.connection,
                        NetworkDirection.PLAY_TO_CLIENT
                );

                // Private Nachricht an das Opfer
                target.sendSystemMessage(Component.literal(Helper.getPrefix() + "§c Du hast ein Leben verloren!"));
            } else {
                data.putInt("MyLives", 0);
                ServerEventHandler.saveMyLivesData(target.getUUID(), 0);


                // Nachricht für keine verbleibenden Leben
                Component kickMessage = Component.literal(Helper.getPrefix() + " ")
                        .append(target.getDisplayName().copy().withStyle(style -> style.withColor(16733525).withBold(true))) // Rot: Spielername
                        .append(Component.literal("§r§f wurde von "))  // Weiß: "wurde von"
                        .append(killer.getDisplayName().copy().withStyle(style -> style.withColor(5635925).withBold(true))) // Grün: Angreifername
                        .append(Component.literal("§r§f besiegt und hat keine Leben mehr!")); // Weiß: "besiegt und hat keine Leben mehr!"

                // Nachricht an alle Spieler senden
                target.getServer().getPlayerList().broadcastSystemMessage(kickMessage, false);
                // Spieler mit eigener Nachricht vom Server trennen
                target.connection.disconnect(Component.literal("Du hast alle Herzen verloren und bist damit aus dem Projekt ausgeschieden!"));
            }

            ModNetwork.INSTANCE.send(
                    PacketDistributor.PLAYER.with(() -> target),
                    new LivesDataSyncPacket(lives)
            );
        }
    }

    public static void setTimer(LivingEntity entity, CombatTimer timer){
        timers.put(entity, timer);
    }

    public static Map<LivingEntity, CombatTimer> getTimers(){
        return timers;
    }

    public static void removeTimer(LivingEntity entity){
        timers.remove(entity);
    }

    public static void addTime(LivingEntity entity, int time){
        timers.get(entity).setCurrentTime(timers.get(entity).getCurrentTime() + time);
    }

    public static DummyManager getDummyManager() {
        return dummyManager;
    }
}
