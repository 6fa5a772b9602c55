/*
 * Builds the server's command tree for lives, playtime, the combat timer, graves, fake kills and a
 * zombie event, and holds the handlers behind those commands. Each branch is gated either by a
 * permission node checked through hasPermissionSafely or by the level-2 check on the source. It
 * then reads its arguments, calls a static manager (PlayerTimeManager, EventManager,
 * EventZombieSpawner, ServerEventHandler, DeathHandler) and answers with a message that starts
 * with Helper.getPrefix(). Any name typed by the user is turned into a UUID by getPlayerUUID,
 * which checks online players first and stored names second. Two static fields carry state between
 * calls: the SpawnRegion that the event subcommands edit and read, and the compass target
 * position. Neither is reachable until register has been run against the dispatcher.
 */
package net.belvivan.minecrafthelden.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;
import java.util.UUID;

import net.belvivan.minecrafthelden.Config;
import net.belvivan.minecrafthelden.MyLivesMod;
import net.belvivan.minecrafthelden.PlayerTimeLimit.PlayerTimeManager;
import net.belvivan.minecrafthelden.PlayerTimeLimit.PlaytimeBarManager;
import net.belvivan.minecrafthelden.combat.PlayerCombatData;
import net.belvivan.minecrafthelden.handler.DeathHandler;
import net.belvivan.minecrafthelden.handler.MyForgeEventHandler;
import net.belvivan.minecrafthelden.handler.ServerEventHandler;
import net.belvivan.minecrafthelden.heldenevents.EventManager;
import net.belvivan.minecrafthelden.helper.Helper;
import net.belvivan.minecrafthelden.mobs.EventZombie;
import net.belvivan.minecrafthelden.network.LivesDataSyncPacket;
import net.belvivan.minecrafthelden.network.ModNetwork;
import net.belvivan.minecrafthelden.permissions.ModPermissions;
import net.belvivan.minecrafthelden.region.SpawnRegion;
import net.belvivan.minecrafthelden.spawner.EventZombieSpawner;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.server.ServerLifecycleHooks;
import net.minecraftforge.server.permission.PermissionAPI;
import net.minecraftforge.server.permission.nodes.PermissionNode;

/**
 * All members are static, so the two fields below exist once per loaded class and are shared by
 * every command source and every call.
 */
public class ModCommands {

    /**
     * The single region behind setSpawnPos1, setSpawnPos2, confirmSpawnRegion, the mob cap
     * subcommands, spawning, glowing and killing. getRegion hands out this same object, so changes
     * made through either path are seen by both. It lives only in memory here and starts as a
     * fresh SpawnRegion.
     */
    private static SpawnRegion region = new SpawnRegion();
    /**
     * Last compass target set by /event setCompassTarget, read through getCompassAimPos. It is
     * null until the first set and again after removeCompassTarget.
     */
    private static BlockPos compassAimPos;

    /**
     * Registers six roots: mylives (twice), playtime, showCombatTime, timeUntilAdd, tpgrave,
     * fakekill and event. Brigadier merges a literal registered a second time under the same name
     * into the existing node, so all mylives subcommands end up under one root.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // First mylives registration. Its two subcommands each carry their own permission node,
        // and a source that fails the node does not see that branch at all.
        dispatcher.register(
                Commands.m_82127_("mylives")
                        // Subcommand: set
                        .then(Commands.m_82127_("set")
                                .requires(source -> hasPermissionSafely(source, ModPermissions.MYLIVES_SET_BERECHTIGUNG))
                                .then(Commands.m_82129_("playerOrUUID", StringArgumentType.string())
                                        .then(Commands.m_82129_("lives", IntegerArgumentType.integer(0, MyLivesMod.getAnzahlLeben()))
                                                .executes(context -> {
                                                    // The upper bound on lives is read from
                                                    // MyLivesMod.getAnzahlLeben() once, while register
                                                    // runs. Parsing rejects values outside 0 to that
                                                    // bound before this lambda is reached, and changing
                                                    // the bound later has no effect until the commands
                                                    // are registered again.
                                                    String input = StringArgumentType.getString(context, "playerOrUUID");
                                                    int lives = IntegerArgumentType.getInteger(context, "lives");
                                                    // The result of setPlayerLives becomes the command
                                                    // result: 1 when the name resolved, 0 when it did
                                                    // not.
                                                    return setPlayerLives(context.getSource(), input, lives);
                                                })
                                        )
                                )
                        )
                        // Subcommand: check
                        .then(Commands.m_82127_("check")
                                .requires(source -> hasPermissionSafely(source, ModPermissions.MYLIVES_CHECK_BERECHTIGUNG))
                                .then(Commands.m_82129_("playerOrUUID", StringArgumentType.string())
                                        .executes(context -> {
                                            String input = StringArgumentType.getString(context, "playerOrUUID");
                                            // Returns 1 or 0 in the same way as set. The lives
                                            // value comes from a different store depending on
                                            // whether the player is online; see checkPlayerLives.
                                            return checkPlayerLives(context.getSource(), input);
                                        })
                                )
                        )
        );
        // Second registration of mylives, merged into the node built above, which adds
        // toggleDummies. This subcommand is gated by the level-2 check rather than by a permission
        // node.
        dispatcher.register(Commands.m_82127_("mylives")
                .then(
                        Commands.m_82127_("toggleDummies")
                                .requires(source -> source.m_6761_(2))
                                .executes(context -> {
                            // Get the current value of the dummies setting
                            final boolean currentStatus = Config.DUMMIES_ENABLED.get();

                            // Toggle the value
                            Config.DUMMIES_ENABLED.set(!currentStatus); // Toggle the setting
                            // Writes the flipped value to the config file. Without this call the
                            // new value would not be written to disk by this command. The feedback
                            // below is chosen from the old value: if dummies were enabled before,
                            // the message reads "ausgestellt".
                            Config.SPEC.save(); // Save the changes to the config file


                            // Send feedback to the player, indicating the new status of dummies
                            context.getSource().m_288197_(() -> Component.m_237113_(
                                    Helper.getPrefix() + " Dummy nach dem Tod wurde: " + (currentStatus ? "§causgestellt" : "§aangestellt") + "."
                            ), true);
                            return 1; // Indicate successful execution
                        })
                )
        );

        // Root of the playtime commands. Each subcommand checks its own permission node, so
        // holding one node does not grant the others.
        dispatcher.register(Commands.m_82127_("playtime")

                .then(Commands.m_82127_("toggle")
                        .requires(source -> hasPermissionSafely(source, ModPermissions.SPIELZEIT_TOGGLE_BERECHTIGUNG))
                        .executes(context -> {
                            // The executing source must resolve to a player here. If that lookup
                            // throws, the exception ends the command as an error.
                            ServerPlayer player = context.getSource().m_81375_();
                            // Flips visibility per player. A visible bar is removed and a hidden
                            // one is created, and the message shown matches the state after the
                            // switch.
                            if (PlaytimeBarManager.isBossBarVisible(player)) {
                                // BossBar ist sichtbar, also entferne sie
                                PlaytimeBarManager.removeBossBar(player);
                                context.getSource().m_288197_(() -> Component.m_237113_(Helper.getPrefix()+"§c Restspielzeit versteckt"), true);
                            } else {
                                // BossBar ist nicht sichtbar, also zeige sie an
                                PlaytimeBarManager.createBossBar(player);
                                context.getSource().m_288197_(() -> Component.m_237113_(Helper.getPrefix()+"§a Restspielzeit angezeigt"), true);
                            }
                            return 1;
                        })
                        )
                .then(Commands.m_82127_("check")
                        .requires(source -> hasPermissionSafely(source, ModPermissions.SPIELZEIT_PRÜFEN_BERECHTIGUNG))
                        .executes(context -> {
                            // Die Restspielzeit des Spielers
                            ServerPlayer player = context.getSource().m_81375_();
                            UUID playerUUID = player.m_20148_();
                            // Remaining playtime of the executing player, looked up by UUID.
                            int remainingTime = PlayerTimeManager.getRemainingPlaytime(playerUUID);


                           // When the time limit is disabled the remaining time is still fetched
                           // but not shown, and "∞" is printed instead.
                           if(PlayerTimeManager.isTimeLimitEnabled()){
                               context.getSource().m_288197_(() -> Component.m_237113_(Helper.getPrefix()+" §7Du hast noch§e " + Helper.formatTime(remainingTime) + " §7Spielzeit übrig."), false);
                           }else{
                               context.getSource().m_288197_(() -> Component.m_237113_(Helper.getPrefix()+" §7Du hast noch§e ∞ §7Spielzeit übrig."), false);
                           }

                            return 1;
                        })
                    .then(Commands.m_82129_("playerOrUUID", StringArgumentType.string())
                            .requires(source -> source.m_6761_(2))  // Permission level for OP
                            .executes(context -> {
                                String input = StringArgumentType.getString(context, "playerOrUUID");
                                // Reaching this node needs both the SPIELZEIT_PRÜFEN node of the
                                // parent check literal and the level-2 check on this argument.
                                // Unlike the self check, this branch prints the stored remaining
                                // time whether or not the limit is enabled.
                                UUID playerUUID = getPlayerUUID(input);

                                if (playerUUID != null) {
                                    int remainingTime = PlayerTimeManager.getRemainingPlaytime(playerUUID);
                                    context.getSource().m_288197_(() -> Component.m_237113_(Helper.getPrefix() +" " + input + " §7hat noch§e " + Helper.formatTime(remainingTime) + " §7Spielzeit übrig."), false);
                                } else {
                                    context.getSource().m_81352_(Component.m_237113_(Helper.getPrefix() +" §cSpieler nicht gefunden."));
                                }

                                // Returns 1 even when the player was not found, so that case still
                                // counts as one execution. Only the error message tells it apart
                                // from success.
                                return 1;
                            })
                    )
                )


                .then(Commands.m_82127_("checktotal")
                        .requires(source -> hasPermissionSafely(source, ModPermissions.SPIELZEIT_TOTAL_PRÜFEN_BERECHTIGUNG))
                        .executes(context -> {
                            ServerPlayer player = context.getSource().m_81375_();
                            // Total accumulated playtime of the executing player, formatted by
                            // Helper.formatTime like the remaining time.
                            int totalPlaytime = PlayerTimeManager.getTotalPlaytime(player.m_20148_());
                            context.getSource().m_288197_(() -> Component.m_237113_(Helper.getPrefix() +" §7Du hast insgesamt§e " + Helper.formatTime(totalPlaytime) + " §7Spielzeit."), false);
                            return 1;
                        })
                .then(Commands.m_82129_("playerOrUUID", StringArgumentType.string())
                        .requires(cs -> cs.m_6761_(2)) // Permission level für OP
                        .executes(context -> {
                            String input = StringArgumentType.getString(context, "playerOrUUID");
                            // As with check, this extra argument also needs the level-2 check on
                            // top of the parent node. The typed input is echoed back in the
                            // message instead of a resolved display name.
                            UUID playerUUID = getPlayerUUID(input);

                            if (playerUUID != null) {
                                int totalPlaytime = PlayerTimeManager.getTotalPlaytime(playerUUID);
                                context.getSource().m_288197_(() -> Component.m_237113_(Helper.getPrefix() +" "+input +" §7hat insgesamt§e " + Helper.formatTime(totalPlaytime) + " §7Spielzeit."), false);
                            } else {
                                context.getSource().m_81352_(Component.m_237113_(Helper.getPrefix() +" §cSpieler nicht gefunden."));
                            }

                            return 1;
                        })
                )
                )


                .then(Commands.m_82127_("add")
                        .requires(source -> hasPermissionSafely(source, ModPermissions.SPIELZEIT_HINZUFÜGEN_BERECHTIGUNG))

                        .then(Commands.m_82129_("playerOrUUID", StringArgumentType.string())
                                .then(Commands.m_82129_("time", IntegerArgumentType.integer(0))
                                        .executes(context -> {
                                            String input = StringArgumentType.getString(context, "playerOrUUID");
                                            // The player is resolved before the time argument is
                                            // read, so an unknown name is reported no matter what
                                            // time was given. The time is parsed as an integer of
                                            // at least 0, and the message presents it in seconds.
                                            UUID playerUUID = getPlayerUUID(input);

                                            if (playerUUID != null) {
                                                int time = IntegerArgumentType.getInteger(context, "time");
                                                // Adds the given amount to the stored playtime for
                                                // that UUID. The player does not have to be online,
                                                // because the UUID can also come from the stored
                                                // name mapping.
                                                PlayerTimeManager.addPlayerTime(playerUUID, time);
                                                context.getSource().m_288197_(() -> Component.m_237113_(Helper.getPrefix() +" " + input + " §awurden§e " + time + " §aSekunden Spielzeit hinzugefügt."), false);
                                            } else {
                                                context.getSource().m_81352_(Component.m_237113_(Helper.getPrefix() +" §cSpieler nicht gefunden."));
                                            }

                                            return 1;
                                        })
                                )
                        )
                )
                .then(Commands.m_82127_("remove")
                        .requires(source -> hasPermissionSafely(source, ModPermissions.SPIELZEIT_ENTFERNEN_BERECHTIGUNG))

                        .then(Commands.m_82129_("playerOrUUID", StringArgumentType.string())
                                .then(Commands.m_82129_("time", IntegerArgumentType.integer(0))
                                        .executes(context -> {
                                            String input = StringArgumentType.getString(context, "playerOrUUID");
                                            // Mirror of add. The amount is at least 0, and the
                                            // subtraction itself is done by
                                            // PlayerTimeManager.removePlayerTime.
                                            UUID playerUUID = getPlayerUUID(input);

                                            if (playerUUID != null) {
                                                int time = IntegerArgumentType.getInteger(context, "time");
                                                // The message echoes the requested amount, not the
                                                // amount actually removed.
                                                PlayerTimeManager.removePlayerTime(playerUUID, time);
                                                context.getSource().m_288197_(() -> Component.m_237113_(Helper.getPrefix() +" " + input + " §cwurden§e " + time + " §cSekunden Spielzeit abgezogen."), false);
                                            } else {
                                                context.getSource().m_81352_(Component.m_237113_(Helper.getPrefix() +" §cSpieler nicht gefunden."));
                                            }

                                            return 1;
                                        })
                                )
                        )
                )
                .then(Commands.m_82127_("toggledailyreset")
                        .requires(source -> hasPermissionSafely(source, ModPermissions.TÄGLICHES_RESET_TOGGLE_BERECHTIGUNG))

                        .executes(ModCommands::toggleDailyReset)
                )
                .then(Commands.m_82127_("toggletimelimit")
                        .requires(source -> hasPermissionSafely(source, ModPermissions.ZEITLIMIT_TOGGLE_BERECHTIGUNG))

                        .executes(ModCommands::toggleTimeLimit)
                )

                .then(Commands.m_82127_("pause") .requires(source -> hasPermissionSafely(source, ModPermissions.SPIELZEIT_PAUSIEREN_BERECHTIGUNG))

                        .then(Commands.m_82129_("playerOrUUID", StringArgumentType.string())
                                .then(Commands.m_82129_("pause", BoolArgumentType.bool())
                                        .executes(context -> {
                                            String input = StringArgumentType.getString(context, "playerOrUUID");
                                            // true pauses the player's time and false resumes it.
                                            // Both the message text and the colour follow this
                                            // flag.
                                            boolean pause = BoolArgumentType.getBool(context, "pause");
                                            UUID playerUUID = getPlayerUUID(input);

                                            if (playerUUID != null) {
                                                // Sets the pause state for that UUID directly.
                                                // Calling it twice with the same value prints the
                                                // same message both times.
                                                PlayerTimeManager.pausePlayerTime(playerUUID, pause);
                                                context.getSource().m_288197_(() -> Component.m_237113_(Helper.getPrefix() + (pause ? " §cSpielzeit für §r" + input + " §cpausiert." : " §aSpielzeit für §r" + input + " §afortgesetzt.")), false);
                                            } else {
                                                context.getSource().m_81352_(Component.m_237113_(Helper.getPrefix() +" §cSpieler nicht gefunden."));
                                            }

                                            return 1;
                                        })
                                )
                        )
                )
        );


        // Here the permission check sits on the show argument rather than on the literal, so every
        // source can reach the root but only permitted sources can supply a value.
        dispatcher.register(Commands.m_82127_("showCombatTime")
                .then(Commands.m_82129_("show", BoolArgumentType.bool())
                        .requires(source -> hasPermissionSafely(source, ModPermissions.KAMPFZEIT_ANZEIGEN_BERECHTIGUNG))
                        .executes(context -> {
                            ServerPlayer player = context.getSource().m_81375_();
                            boolean show = BoolArgumentType.getBool(context, "show");
                            // Stores the choice per player UUID in PlayerCombatData. The setting
                            // belongs to the executing player only.
                            PlayerCombatData.setShowCombatTimer(player.m_20148_(), show);
                            context.getSource().m_288197_(() -> Component.m_237113_(Helper.getPrefix()+ " "+(show ? "§aCombat Timer an" : "§cCombat Timer aus")), true);
                            return 1;
                        })
                )
        );

        // No arguments. Prints the string returned by ServerEventHandler.getTimeUntilReset, which
        // the message labels as the time until midnight.
        dispatcher.register(Commands.m_82127_("timeUntilAdd")

                .requires(source -> hasPermissionSafely(source, ModPermissions.ZEIT_BIS_HINZUFÜGEN_BERECHTIGUNG))
                .executes(context -> {
                    CommandSourceStack source = context.getSource();


                    String timeUntilReset = ServerEventHandler.getTimeUntilReset();
                    source.m_288197_(() -> Component.m_237113_( Helper.getPrefix()+" §7Zeit bis 0 Uhr: §e" + timeUntilReset), false);
                    return 1;
                })
        );

        // With only a player name it lists that player's graves. Adding a 1-based index teleports
        // the executing player to that grave. The index parser refuses values below 1.
        dispatcher.register(Commands.m_82127_("tpgrave")
                .requires(source -> hasPermissionSafely(source, ModPermissions.TPGRAB_BERECHTIGUNG))
                .then(Commands.m_82129_("playerName", StringArgumentType.string())
                        .executes(ModCommands::listGraves)
                        .then(Commands.m_82129_("index", IntegerArgumentType.integer(1))
                                .executes(ModCommands::teleportToGrave)
                        )
                )
        );

        // Level-2 check only. The killer must be a single player selected through EntityArgument,
        // and the targets are all remaining text read as a greedy string.
        dispatcher.register(Commands.m_82127_("fakekill").requires(source -> source.m_6761_(2))
                .then(Commands.m_82129_("killer", EntityArgument.m_91466_())
                        .then(Commands.m_82129_("targets", StringArgumentType.greedyString())
                                .executes(context -> {
                                    // Get the killer player
                                    ServerPlayer killer = EntityArgument.m_91474_(context, "killer");

                                    // Get the string of target names and split by space
                                    String targetsStr = StringArgumentType.getString(context, "targets");
                                    // Splits on single spaces, so "Alex Sam" gives two names.
                                    // Repeated spaces give empty entries, and those are looked up
                                    // and reported like any other name.
                                    String[] targetNames = targetsStr.split(" ");

                                    // Loop through each target name and execute the fake kill
                                    for (String targetName : targetNames) {
                                        // Targets are matched only against online players by name,
                                        // unlike getPlayerUUID, which also checks stored names.
                                        ServerPlayer target = context.getSource().m_81377_().m_6846_().m_11255_(targetName);
                                        if (target != null) {
                                            // Each found target is handled on its own, in input
                                            // order, by MyForgeEventHandler.performFakeKill.
                                            MyForgeEventHandler.performFakeKill(killer, target);
                                        } else {
                                            // A missing name only adds an error line and the loop
                                            // carries on, so the other targets are still
                                            // processed.
                                            context.getSource().m_81352_(Component.m_237113_(Helper.getPrefix() + " Spieler " + targetName + " wurde nicht gefunden"));
                                        }
                                    }

                                    // Returns 1 even if none of the targets was found.
                                    return 1;
                                })
                        )
                )
        );













        // Root of the event commands. Every subcommand under it uses the level-2 check, and the
        // spawn, glow and kill subcommands also need a valid region.
        dispatcher.register(
                Commands.m_82127_("event")
                        .then(Commands.m_82127_("setLifesaverDropRate") .requires(commandSource -> commandSource.m_6761_(2))
                                .then(Commands.m_82129_("rate", DoubleArgumentType.doubleArg(0.0, 1.0))
                                        .executes(context -> {
                                            // The parser limits the rate to between 0.0 and 1.0
                                            // inclusive, so EventManager never receives a value
                                            // outside that range from here.
                                            double newRate = DoubleArgumentType.getDouble(context, "rate");
                                            EventManager.setCurrentLifesaverDropRate(newRate);
                                            // %.2f rounds for display only: a rate of 0.125 is
                                            // stored as given but shown with two decimals.
                                            // String.format without a locale uses the JVM default,
                                            // so the decimal separator can be a comma.
                                            context.getSource().m_288197_(() -> Component.m_237113_(Helper.getPrefix() + " Lebensretter-Drop-Rate gesetzt auf " + String.format("%.2f", newRate)), false);
                                            return 1;
                                        })
                                )
                        )
                        .then(Commands.m_82127_("getLifesaverDropRate") .requires(commandSource -> commandSource.m_6761_(2))
                                .executes(context -> {
                                    double currentRate = EventManager.getCurrentLifesaverDropRate();
                                    context.getSource().m_288197_(() -> Component.m_237113_(Helper.getPrefix() + " Aktuelle Lebensretter-Drop-Rate: " + String.format("%.2f", currentRate)), false);
                                    return 1;
                                })
                        )
                        .then(Commands.m_82127_("setBrokenLifesaverDropRate") .requires(commandSource -> commandSource.m_6761_(2))
                                .then(Commands.m_82129_("rate", DoubleArgumentType.doubleArg(0.0, 1.0))
                                        .executes(context -> {
                                            // Same bounds and display as the lifesaver rate, but
                                            // the value goes to the broken-lifesaver rate.
                                            double newRate = DoubleArgumentType.getDouble(context, "rate");
                                            EventManager.setCurrentBrokenLifesaverDropRate(newRate);
                                            context.getSource().m_288197_(() -> Component.m_237113_(Helper.getPrefix() + " Kaputte Lebensretter-Drop-Rate gesetzt auf " + String.format("%.2f", newRate)), false);
                                            return 1;
                                        })
                                )
                        )
                        .then(Commands.m_82127_("getBrokenLifesaverDropRate") .requires(commandSource -> commandSource.m_6761_(2))
                                .executes(context -> {
                                    double currentRate = EventManager.getCurrentBrokenLifesaverDropRate();
                                    context.getSource().m_288197_(() -> Component.m_237113_(Helper.getPrefix() + " Aktuelle kaputte Lebensretter-Drop-Rate: " + String.format("%.2f", currentRate)), false);
                                    return 1;
                                })
                        )
                        // Spawn-Position 1 setzen
                        .then(Commands.m_82127_("setSpawnPos1").requires(commandSource -> commandSource.m_6761_(2))
                                .executes(context -> {
                                    ServerPlayer player = context.getSource().m_81375_();
                                    // The position comes from the executing player, so a console
                                    // source fails at the player lookup before the region changes.
                                    BlockPos pos = player.m_20183_();
                                    // Only corner 1 changes. confirmSpawnRegion has to follow
                                    // before the region counts as defined, as far as isValid
                                    // reports.
                                    region.setNewPos1(pos);
                                    context.getSource().m_288197_(() -> Component.m_237113_(Helper.getPrefix() + " Spawn-Position 1 gesetzt auf " + pos.m_123344_()), true);
                                    return 1;
                                })
                        )

                        // Spawn-Position 2 setzen
                        .then(Commands.m_82127_("setSpawnPos2").requires(commandSource -> commandSource.m_6761_(2))
                                .executes(context -> {
                                    ServerPlayer player = context.getSource().m_81375_();
                                    BlockPos pos = player.m_20183_();
                                    // Sets the opposite corner. The order in which the corners are
                                    // set does not matter for killMobsInRegion, which sorts the
                                    // coordinates with min and max.
                                    region.setNewPos2(pos);
                                    context.getSource().m_288197_(() -> Component.m_237113_(Helper.getPrefix() + " Spawn-Position 2 gesetzt auf " + pos.m_123344_()), true);
                                    return 1;
                                })
                        )

                        // Region bestätigen
                        .then(Commands.m_82127_("confirmSpawnRegion") .requires(commandSource -> commandSource.m_6761_(2))
                                .executes(context -> {
                                    // Confirms whatever corners are currently set and always
                                    // prints success. Whether the region is usable is decided
                                    // later by isValid.
                                    region.confirmRegion();
                                    context.getSource().m_288197_(() -> Component.m_237113_(Helper.getPrefix() + " Spawn-Region bestätigt!"), true);
                                    return 1;
                                })
                        )

                        .then(Commands.m_82127_("showSpawnRegion") .requires(commandSource -> commandSource.m_6761_(2))
                                .executes(context -> {
                                    // Both corners are printed only when isValid holds; otherwise
                                    // a definition error is sent instead.
                                    if (region.isValid()) {
                                        context.getSource().m_288197_(() -> Component.m_237113_(Helper.getPrefix() + " Aktuelle Spawn-Region: von " + region.getPoint1().m_123344_() + " bis " + region.getPoint2().m_123344_()), true);
                                    } else {
                                        context.getSource().m_81352_(Component.m_237113_(Helper.getPrefix() + " Spawn-Region ist nicht vollständig definiert."));
                                    }
                                    return 1;
                                })
                        )

                        .then(Commands.m_82127_("spawnEventZombies") .requires(commandSource -> commandSource.m_6761_(2))
                                .then(Commands.m_82129_("count", IntegerArgumentType.integer(1, 1000)) // Anzahl der Zombies als Argument
                                        .executes(context -> {
                                            // Count is limited to 1 through 1000 by the parser.
                                            int count = IntegerArgumentType.getInteger(context, "count");

                                            ServerLevel world = context.getSource().m_81372_();

                                            // getRegion() returns the same static region as the
                                            // other subcommands. The spawn call is given only the
                                            // level and the count, not the region.
                                            if (getRegion().isValid()) {
                                                // Führe das Zombie-Spawning durch
                                                EventZombieSpawner.spawnZombies(world, count);

                                                context.getSource().m_288197_(() -> Component.m_237113_(Helper.getPrefix() + " " + count + " Event-Zombies gespawnt!"), true);
                                            } else {
                                                context.getSource().m_81352_(Component.m_237113_(Helper.getPrefix() + " Keine gültige Region ausgewählt. Verwende /event setSpawnPos1 und /event setSpawnPos2."));
                                            }
                                            return 1;
                                        })
                                )
                        )

                        // Setze die Anzahl der Zombies pro Minute, die mit dem Kommando gespawnt werden sollen
                        .then(Commands.m_82127_("setZombiesPerMinute") .requires(commandSource -> commandSource.m_6761_(2))
                                .then(Commands.m_82129_("count", IntegerArgumentType.integer(0, 500)) // Anzahl der Zombies als Argument
                                        .executes(context -> {
                                            int count = IntegerArgumentType.getInteger(context, "count");
                                            // Accepts 0 through 500. The value is stored on
                                            // EventZombieSpawner, not on the region.
                                            EventZombieSpawner.setZombiesPerMinute(count);
                                            context.getSource().m_288197_(() -> Component.m_237113_(Helper.getPrefix() + " Anzahl der Zombies pro Minute gesetzt auf " + count), true);
                                            return 1;
                                        })
                                )
                        )

                        // Abfrage der aktuellen Anzahl der Zombies pro Minute
                        .then(Commands.m_82127_("getZombiesPerMinute") .requires(commandSource -> commandSource.m_6761_(2))
                                .executes(context -> {
                                    int zombiesPerMinute = EventZombieSpawner.getZombiesPerMinute();
                                    context.getSource().m_288197_(() -> Component.m_237113_(Helper.getPrefix() + " Aktuelle Zombies pro Minute: " + zombiesPerMinute), true);
                                    return 1;
                                })
                        )
                        .then(Commands.m_82127_("killMobsInRegion") .requires(commandSource -> commandSource.m_6761_(2))
                                .executes(context -> {
                                    ServerLevel world = context.getSource().m_81372_();
                                    // This local copy holds the same object as the static field it
                                    // hides, so the validity check and the kill work on the shared
                                    // region.
                                    SpawnRegion region = getRegion();

                                    // Without a valid region nothing is removed and an error names
                                    // the two commands that set the corners.
                                    if (region.isValid()) {
                                        // Funktion zum Töten aller Mobs in der Region
                                        killMobsInRegion(world, region);
                                        context.getSource().m_288197_(() -> Component.m_237113_(Helper.getPrefix() + " Alle Mobs in der Region wurden getötet!"), true);
                                    } else {
                                        context.getSource().m_81352_(Component.m_237113_(Helper.getPrefix() + " Keine gültige Region ausgewählt. Verwende /event setSpawnPos1 und /event setSpawnPos2."));
                                    }
                                    return 1;
                                })
                        )
                        .then(Commands.m_82127_("toggleAutoSpawn") .requires(commandSource -> commandSource.m_6761_(2))
                                .executes(context -> {
                                    // Reads the current flag and stores its inverse. The message
                                    // is chosen from the new value, unlike the dummies toggle,
                                    // which uses the old one.
                                    boolean newStatus = !EventZombieSpawner.isAutoSpawnEnabled(); // Toggle the status
                                    EventZombieSpawner.setAutoSpawnEnabled(newStatus);

                                    // Send feedback to the command source
                                    if (newStatus) {
                                        context.getSource().m_288197_(() -> Component.m_237113_(Helper.getPrefix() + " Automatisches Spawnen von Event-Zombies aktiviert!"), true);
                                    } else {
                                        context.getSource().m_288197_(() -> Component.m_237113_(Helper.getPrefix() + " Automatisches Spawnen von Event-Zombies deaktiviert!"), true);
                                    }

                                    return 1;
                                })
                        )
                        .then(Commands.m_82127_("setEventZombieMobCap") .requires(commandSource -> commandSource.m_6761_(2))
                                .then(Commands.m_82129_("mobCap", IntegerArgumentType.integer(0, 500)) // Set limits for mob cap
                                        .executes(context -> {
                                            int newCap = IntegerArgumentType.getInteger(context, "mobCap");
                                            // The mob cap lives on the shared region object, so it
                                            // holds only as long as that object does and is read
                                            // back by getEventZombieMobCap.
                                            region.setEventZombieMobCap(newCap); // Set the mob cap

                                            // Send feedback to the command source
                                            context.getSource().m_288197_(() -> Component.m_237113_(Helper.getPrefix() + " Event Zombie Mob Cap auf " + newCap + " gesetzt."), true);
                                            return 1;
                                        })
                                )
                        )
                        .then(Commands.m_82127_("getEventZombieMobCap") .requires(commandSource -> commandSource.m_6761_(2))
                                .executes(context -> {
                                    // Reads the cap from the same region the setter wrote to, even
                                    // if the region's corners were never set.
                                    int mobCap = region.getEventZombieMobCap(); // Get the current mob cap

                                    // Send feedback to the command source
                                    context.getSource().m_288197_(() -> Component.m_237113_(Helper.getPrefix() + " Aktuelles Event Zombie Mob Cap: " + mobCap), true);
                                    return 1;
                                })
                        )
                        .then(Commands.m_82127_("startEvent") .requires(commandSource -> commandSource.m_6761_(2))
                                .executes(context -> {
                                    // The message is printed whatever EventManager.startEvent
                                    // does. No result is checked.
                                    EventManager.startEvent(); // Start the event
                                    context.getSource().m_288197_(() -> Component.m_237113_(Helper.getPrefix() + " Event gestartet!"), true); // Inform the admin
                                    return 1;
                                })
                        )

                        // Stop Event Command
                        .then(Commands.m_82127_("stopEvent") .requires(commandSource -> commandSource.m_6761_(2))
                                .executes(context -> {
                                    // As with startEvent, success is reported without any check of
                                    // the outcome.
                                    EventManager.stopEvent(); // Stop the event
                                    context.getSource().m_288197_(() -> Component.m_237113_(Helper.getPrefix() + " Event gestoppt!"), true); // Inform the admin
                                    return 1;
                                })
                        )
                        .then(Commands.m_82127_("toggleKillsActionbar").requires(commandSource -> commandSource.m_6761_(2))
                                .executes(context -> {
                                    ServerPlayer player = context.getSource().m_81375_();
                                    // Toggles the setting for the executing player. No message is
                                    // sent from here.
                                    EventManager.toggleShowKills(player);

                                    return 1;
                                })
                        )
                        .then(Commands.m_82127_("setCompassTarget") .requires(commandSource -> commandSource.m_6761_(2))
                                .executes(context -> {
                                    ServerPlayer player = context.getSource().m_81375_();
                                    BlockPos pos = player.m_20183_();
                                    // The same block position is both stored statically and
                                    // written as coordinates below. The written values put X and Z
                                    // at the block centre: block (10, 64, -3) becomes 10.5, 64,
                                    // -2.5.
                                    compassAimPos = player.m_20183_();
                                    // The three doubles are written through the calls chained on
                                    // the executing player. The block position and the static
                                    // field are taken before these writes, so the static target is
                                    // set even if a later write fails.
                                    player.m_21205_().m_41784_().m_128347_("TargetX", pos.m_123341_() + 0.5D);
                                    player.m_21205_().m_41784_().m_128347_("TargetY", pos.m_123342_());
                                    player.m_21205_().m_41784_().m_128347_("TargetZ", pos.m_123343_() + 0.5D);

                                    context.getSource().m_288197_(() -> Component.m_237113_(Helper.getPrefix() + " Kompassziel gesetzt auf " + pos.m_123344_()), true);

                                    return 1;
                                })
                        )

                        .then(Commands.m_82127_("removeCompassTarget") .requires(commandSource -> commandSource.m_6761_(2))
                                .executes(context -> {
                                    ServerPlayer player = context.getSource().m_81375_();
                                    // Removes the three keys written by setCompassTarget from the
                                    // tag reached through the same chain. Then the static target
                                    // is cleared, after which getCompassAimPos returns null.
                                    player.m_21205_().m_41784_().m_128473_("TargetX");
                                    player.m_21205_().m_41784_().m_128473_("TargetY");
                                    player.m_21205_().m_41784_().m_128473_("TargetZ");
                                    compassAimPos = null;


                                    context.getSource().m_288197_(() -> Component.m_237113_(Helper.getPrefix() + " Kompassziel entfernt."), true);

                                    return 1;
                                })
                        )
                        .then(Commands.m_82127_("setLifesaverDropped") .requires(commandSource -> commandSource.m_6761_(2))
                                .then(Commands.m_82129_("status", BoolArgumentType.bool())
                                        .executes(context -> {
                                            boolean status = BoolArgumentType.getBool(context, "status");
                                            // Sets the flag on EventManager. The message reports
                                            // "aktiviert" for true and "deaktiviert" for false.
                                            EventManager.setLifesaverDropped(status);
                                            String message = status ? "aktiviert" : "deaktiviert";
                                            context.getSource().m_288197_(() -> Component.m_237113_(Helper.getPrefix() + " Lifesaver-Drop-Status " + message + "."), true);
                                            return 1;
                                        })
                                )
                        )

                        .then(Commands.m_82127_("glowEventZombies") .requires(commandSource -> commandSource.m_6761_(2))
                                .then(Commands.m_82129_("duration", IntegerArgumentType.integer(1))
                                        .executes(context -> {
                                            // Duration is at least 1 and is given in seconds.
                                            // glowEventZombies converts it and prints its own
                                            // message or error.
                                            int duration = IntegerArgumentType.getInteger(context, "duration");
                                            glowEventZombies(context.getSource(), duration);

                                            return 1;
                                        })
                                )
                        )
                        .then(Commands.m_82127_("setFirstKillThreshold") .requires(commandSource -> commandSource.m_6761_(2))
                                .then(Commands.m_82129_("threshold", IntegerArgumentType.integer(1, 1000)) // Schwellenwert als Argument
                                        .executes(context -> {
                                            int newThreshold = IntegerArgumentType.getInteger(context, "threshold");
                                            // Threshold is limited to 1 through 1000 and is stored
                                            // on EventManager.
                                            EventManager.setFirstThreshold(newThreshold);
                                            context.getSource().m_288197_(() -> Component.m_237113_(Helper.getPrefix() + " Erster Kill-Schwellenwert gesetzt auf " + newThreshold), true);
                                            return 1;
                                        })
                                )
                        )
                        .then(Commands.m_82127_("getFirstKillThreshold") .requires(commandSource -> commandSource.m_6761_(2))
                                .executes(context -> {
                                    // Unlike most event getters, this reply passes false instead
                                    // of true as the second argument of the message call.
                                    int currentThreshold = EventManager.getFirstThreshold();
                                    context.getSource().m_288197_(() -> Component.m_237113_(Helper.getPrefix() + " Aktueller erster Kill-Schwellenwert: " + currentThreshold), false);
                                    return 1;
                                })
                        )
        );
    }


        /**
         * Permission check used by most nodes. PermissionAPI needs the source's player, and the
         * lookup of that player can throw CommandSyntaxException. That case is caught and counted
         * as denied, so the branch is hidden and refused for such a source rather than failing
         * while the tree is checked.
         */
        private static boolean hasPermissionSafely(CommandSourceStack source, PermissionNode<Boolean> permissionNode) {
            try {
                return PermissionAPI.getPermission(source.m_81375_(), permissionNode);
            } catch (CommandSyntaxException e) {
                return false;
            }
        }


    /**
     * Sets the lives count for a name resolved by getPlayerUUID. For an online player it updates
     * the player's persistent data, the saved store and the client. Otherwise only the saved store
     * is written. It returns 1 when the name resolved and 0 when it did not.
     */
    private static int setPlayerLives(CommandSourceStack source, String input, int newLives) {
        UUID playerUUID = getPlayerUUID(input);
        if (playerUUID != null) {
            // Looks up the online player by UUID. A null result selects the save-only branch
            // below.
            ServerPlayer player = source.m_81377_().m_6846_().m_11259_(playerUUID);
            if (player != null) {
                // Writes the key MyLives into the player's persistent data. checkPlayerLives reads
                // this key back for online players, so the two have to stay in step.
                player.getPersistentData().m_128405_("MyLives", newLives);
                // Also saved by UUID through ServerEventHandler, which is the value
                // checkPlayerLives reads when the player is not online.
                ServerEventHandler.saveMyLivesData(playerUUID, newLives);
                // Sends the new count to that player's client so its display matches the server
                // without waiting for another sync.
                ModNetwork.INSTANCE.sendTo(new LivesDataSyncPacket(newLives), player.f_8906_.f_9742_, NetworkDirection.PLAY_TO_CLIENT);
                source.m_288197_(() -> Component.m_237113_(Helper.getPrefix() + " Setze " + player.m_7755_().getString() + "'s Leben auf " + newLives), true);
            } else {
                // No player object exists in this branch, so only the saved value changes. The
                // message echoes the raw input instead of a display name.
                ServerEventHandler.saveMyLivesData(playerUUID, newLives);
                source.m_288197_(() -> Component.m_237113_(Helper.getPrefix() + " Setze " + input + "'s Leben auf " + newLives), true);
            }
            return 1;
        } else {
            source.m_81352_(Component.m_237113_(Helper.getPrefix() +" §cUngültiger Spielername oder ungültige UUID"));
            // 0 marks a failed execution to Brigadier, unlike the playtime subcommands, which
            // return 1 on a missing player.
            return 0;
        }
    }

    /**
     * Reports the lives count from the source that matches the player's state: the persistent data
     * key MyLives when online, the saved value from ServerEventHandler.getMyLives when not.
     */
    private static int checkPlayerLives(CommandSourceStack source, String input) {
        UUID playerUUID = getPlayerUUID(input);
        if (playerUUID != null) {
            ServerPlayer player = source.m_81377_().m_6846_().m_11259_(playerUUID);
            if (player != null) {
                // Read from the in-memory player data rather than the saved store. The two agree
                // as long as both are written together, as setPlayerLives does.
                int lives = player.getPersistentData().m_128451_("MyLives");
                source.m_288197_(() -> Component.m_237113_(Helper.getPrefix() + " " + player.m_7755_().getString() + " hat " + lives + " Leben"), false);
            } else {
                // For a player who is not online, the answer comes only from the saved store keyed
                // by UUID.
                int lives = ServerEventHandler.getMyLives(playerUUID);
                source.m_288197_(() -> Component.m_237113_(Helper.getPrefix() + " " + input + " hat " + lives + " Leben"), false);
            }
            return 1;
        } else {
            source.m_81352_(Component.m_237113_(Helper.getPrefix() +" §cUngültiger Spielername oder ungültige UUID"));
            return 0;
        }
    }
    /**
     * Exposes the static target for use elsewhere. Callers must handle null, which is the value
     * before any setCompassTarget and after removeCompassTarget.
     */
    public static BlockPos getCompassAimPos(){
        return compassAimPos;
    }

    /**
     * Resolves typed text to a UUID. An online player whose name matches comes first. Otherwise
     * the result of PlayerTimeManager.getUUIDByName is returned as is, including null, and every
     * caller here treats null as "not found".
     */
    private static UUID getPlayerUUID(String playerName) {
        // Uses the global server from ServerLifecycleHooks rather than a command source, so this
        // only works while a server is running.
        ServerPlayer player = ServerLifecycleHooks.getCurrentServer().m_6846_().m_11255_(playerName);
        if (player != null) {
            return player.m_20148_();
        }

        // Otherwise look up the UUID stored for this name
        return PlayerTimeManager.getUUIDByName(playerName);
    }

    /**
     * Flips PlayerTimeManager's daily reset flag and reports the result. The branch tests the old
     * value: if it was true, the reset is now off and the red "aus" message is sent.
     */
    private static int toggleDailyReset(CommandContext<CommandSourceStack> context) {

            boolean currentStatus = PlayerTimeManager.isDailyResetEnabled();
            PlayerTimeManager.setDailyResetEnabled(!currentStatus);

            // currentStatus is the value before the flip, so true here means the reset has just
            // been turned off.
            if(currentStatus){
                context.getSource().m_288197_(() -> Component.m_237113_(Helper.getPrefix() +" §cTäglicher Reset aus."), true);
            }else{
                context.getSource().m_288197_(() -> Component.m_237113_(Helper.getPrefix() +" §aTäglicher Reset an."), true);
            }
            return 1;

    }

    /**
     * Same toggle pattern as toggleDailyReset, applied to the time limit flag. That flag also
     * decides whether /playtime check shows a time or "∞".
     */
    private static int toggleTimeLimit(CommandContext<CommandSourceStack> context) {

        boolean currentStatus = PlayerTimeManager.isTimeLimitEnabled();
        PlayerTimeManager.setTimeLimitEnabled(!currentStatus);

        // Old value true means the limit is now disabled, so the red message is sent.
        if(currentStatus){
            context.getSource().m_288197_(() -> Component.m_237113_(Helper.getPrefix() +" §cZeit Limit aus."), true);
        }else{
            context.getSource().m_288197_(() -> Component.m_237113_(Helper.getPrefix() +" §aZeit Limit an."), true);
        }
        return 1;

    }
    /**
     * Lists stored death positions for a named player, numbered from 1 so the numbers match the
     * index that teleportToGrave expects. Both an unknown name and an empty list return 0 after an
     * error message.
     */
    private static int listGraves(CommandContext<CommandSourceStack> context) {
        String playerName = StringArgumentType.getString(context, "playerName");
        UUID playerUUID = getPlayerUUID(playerName);

        if (playerUUID == null) {
            context.getSource().m_81352_(Component.m_237113_(Helper.getPrefix() + " Spieler nicht gefunden."));
            return 0;
        }

        // Hier holst du die gespeicherten Todesorte
        List<BlockPos> deathPositions = DeathHandler.getDeathPositions(playerUUID);

        // Treated as a failure with result 0 instead of printing an empty header.
        if (deathPositions.isEmpty()) {
            context.getSource().m_81352_(Component.m_237113_(Helper.getPrefix() + " §cKeine Gräber für Spieler gefunden: " + playerName + "."));
            return 0;
        }

        context.getSource().m_288197_(() -> Component.m_237113_(Helper.getPrefix() + " Gräber für " + playerName + ": "), false);

        // Sends one line per position in list order. The shown number is index + 1, so the element
        // at 0 appears as "1".
        for (int i = 0; i < deathPositions.size(); i++) {
            final int index = i;
            BlockPos pos = deathPositions.get(index);
            // index is a final copy because the lambda cannot capture the changing loop variable
            // i.
            context.getSource().m_288197_(() -> Component.m_237113_("§b" + (index + 1) + "§r - " + formatBlockPos(pos)), false);
        }

        return 1;
    }

    /**
     * Builds "X: 1, Y: 64, Z: -5" from the three coordinates, used only for the grave list.
     */
    private static String formatBlockPos(BlockPos pos) {
        return "X: " + pos.m_123341_() + ", Y: " + pos.m_123342_() + ", Z: " + pos.m_123343_();
    }

    /**
     * Moves the executing player to the grave at a 1-based index in the named player's death list.
     * It fails with 0 on an unknown name or an index past the end, and the player who runs the
     * command need not be the grave's owner.
     */
    private static int teleportToGrave(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        String playerName = StringArgumentType.getString(context, "playerName");
        UUID playerUUID = getPlayerUUID(playerName);

        if (playerUUID == null) {
            context.getSource().m_81352_(Component.m_237113_(Helper.getPrefix() + " §cSpieler nicht gefunden."));
            return 0;
        }

        // The index argument is 1-based: typing 3 selects list element 2. The parser already
        // rejects values below 1.
        int index = IntegerArgumentType.getInteger(context, "index") - 1; // Index ist 1-basiert, daher -1 für 0-basiert

        // Hier holst du die gespeicherten Todesorte
        List<BlockPos> deathPositions = DeathHandler.getDeathPositions(playerUUID);

        // Only the upper bound can fail for parsed input. With two stored graves, index 3 becomes
        // 2 and is refused.
        if (index < 0 || index >= deathPositions.size()) {
            context.getSource().m_81352_(Component.m_237113_(Helper.getPrefix() + " §cUngültiger Grab-Index."));
            return 0;
        }

        BlockPos pos = deathPositions.get(index);

        // Teleportiere den Spieler zur Position
        ServerPlayer player = context.getSource().m_81375_();
        // Uses the grave's integer coordinates unchanged, together with the executing player's own
        // level and the two rotation values read from that player, so the view direction is kept.
        player.m_8999_((ServerLevel) player.m_9236_(), pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), player.m_146908_(), player.m_146909_());

        // Here pos is turned into text by BlockPos's own string form, not by formatBlockPos, so
        // the text differs from the list output.
        context.getSource().m_288197_(() -> Component.m_237113_(Helper.getPrefix() + " Teleportiert zum Grab: " + pos), false);
        return 1;
    }


    /**
     * Returns the shared static region, not a copy, so callers see and change the state used by
     * the event commands.
     */
    public static SpawnRegion getRegion(){
        return region;
    }

    /**
     * Applies a MobEffectInstance of MobEffects.f_19619_ to each EventZombie inside the box
     * spanned by the region's two points.
     */
    private static void glowEventZombies(CommandSourceStack source, int duration) {
        ServerLevel level = source.m_81372_();
        SpawnRegion region = getRegion(); // Get your region definition

        // The null test cannot fail for the region set up in this class, but an invalid region
        // ends the method with an error and no effects applied.
        if (region == null || !region.isValid()) {
            source.m_81352_(Component.m_237113_(Helper.getPrefix() + " Keine gültige Region ausgewählt."));
            return;
        }

        // Iterate through all zombies in the region
        for (Zombie zombie : level.m_45976_(Zombie.class, new AABB(region.getPoint1(), region.getPoint2()))) {
            // Check if the zombie is an EventZombie
            if (zombie instanceof EventZombie) {
                // Apply the glowing effect for the specified duration
                zombie.m_7292_(new MobEffectInstance(MobEffects.f_19619_, duration * 20, 0, false, false));
            }
        }

        // The box has no margin, unlike killMobsInRegion. Each effect lasts duration * 20 ticks
        // because effects count game ticks at 20 per second: 30 seconds gives 600. The message is
        // sent even if no zombie was matched.
        source.m_288197_(() -> Component.m_237113_(Helper.getPrefix() + " Alle Event-Zombies leuchten jetzt für " + duration + " Sekunden!"), true);
    }


    /**
     * Removes every non-player LivingEntity inside the region grown by 5 blocks on each side.
     * Callers check isValid before calling this.
     */
    private static void killMobsInRegion(ServerLevel world, SpawnRegion region) {
        // Die minimalen und maximalen Koordinaten der Region basierend auf getPoint1 und getPoint2
        int minX = Math.min(region.getPoint1().m_123341_(), region.getPoint2().m_123341_()) - 5;
        // The corners are sorted with min and max, so their order does not matter. With x values
        // 20 and 10 the box runs from 5 to 25; Y and Z are handled the same way.
        int maxX = Math.max(region.getPoint1().m_123341_(), region.getPoint2().m_123341_()) + 5;
        int minY = Math.min(region.getPoint1().m_123342_(), region.getPoint2().m_123342_()) - 5;
        int maxY = Math.max(region.getPoint1().m_123342_(), region.getPoint2().m_123342_()) + 5;
        int minZ = Math.min(region.getPoint1().m_123343_(), region.getPoint2().m_123343_()) - 5;
        int maxZ = Math.max(region.getPoint1().m_123343_(), region.getPoint2().m_123343_()) + 5;

        // Hole alle Entitäten in der Region
        AABB regionBox = new AABB(minX, minY, minZ, maxX, maxY, maxZ);
        // Only LivingEntity instances inside the box are returned, so items and other non-living
        // entities are left alone.
        List<LivingEntity> entities = world.m_45976_(LivingEntity.class, regionBox);


        for (LivingEntity entity : entities) {
            // Players are skipped. Every other living entity in the box, event zombie or not, is
            // removed with RemovalReason.DISCARDED.
            if (!(entity instanceof Player)) { // Ignoriere Spieler
                // Entferne den Mob
                entity.m_142687_(Entity.RemovalReason.DISCARDED);



            }
        }
    }
}
