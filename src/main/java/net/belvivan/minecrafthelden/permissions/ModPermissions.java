/*
 * Declares fourteen boolean permission nodes, one for each command, and gives them to Forge's
 * permission API when it gathers nodes. register puts the class's static handler on the Forge
 * event bus, so it has to run before the gather event fires or none of these nodes will exist when
 * looked up. Each node's default resolver ignores player, UUID and context and returns true, so
 * every command is allowed unless a permission handler overrides the default.
 */
package net.belvivan.minecrafthelden.permissions;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.server.permission.events.PermissionGatherEvent;
import net.minecraftforge.server.permission.nodes.PermissionNode;
import net.minecraftforge.server.permission.nodes.PermissionTypes;

public class ModPermissions {

    /**
     * This node is looked up under the key mylivesmod:tpzombie. Any check on it must use this
     * exact node instance or key.
     */
    public static final PermissionNode<Boolean> TPZOMBIE_BERECHTIGUNG = new PermissionNode<>(
            new ResourceLocation("mylivesmod", "tpzombie"),
            PermissionTypes.BOOLEAN,
            (spieler, uuid, kontext) -> true
    ).setInformation(Component.m_237113_("Teleport zu Zombie"), Component.m_237113_("Erlaubt einem Spieler, den Befehl /tpzombie zu verwenden."));

    /**
     * The space in "/mylives set" becomes an underscore in the key. Keeping this separate from the
     * check node lets a server allow reading lives without allowing changes.
     */
    public static final PermissionNode<Boolean> MYLIVES_SET_BERECHTIGUNG = new PermissionNode<>(
            new ResourceLocation("mylivesmod", "mylives_set"),
            PermissionTypes.BOOLEAN,
            (spieler, uuid, kontext) -> true
    ).setInformation(Component.m_237113_("Spielerleben setzen"), Component.m_237113_("Erlaubt einem Spieler, den Befehl /mylives set zu verwenden."));

    /**
     * This is the read-only counterpart of the set node and has its own key, mylives_check.
     */
    public static final PermissionNode<Boolean> MYLIVES_CHECK_BERECHTIGUNG = new PermissionNode<>(
            new ResourceLocation("mylivesmod", "mylives_check"),
            PermissionTypes.BOOLEAN,
            (spieler, uuid, kontext) -> true
    ).setInformation(Component.m_237113_("Spielerleben prüfen"), Component.m_237113_("Erlaubt einem Spieler, den Befehl /mylives check zu verwenden."));

    /**
     * This is the first of eight nodes with the playtime_ key prefix, one for each /playtime
     * subcommand, so each can be granted on its own.
     */
    public static final PermissionNode<Boolean> SPIELZEIT_TOGGLE_BERECHTIGUNG = new PermissionNode<>(
            new ResourceLocation("mylivesmod", "playtime_toggle"),
            PermissionTypes.BOOLEAN,
            (spieler, uuid, kontext) -> true
    ).setInformation(Component.m_237113_("Spielzeit umschalten"), Component.m_237113_("Erlaubt einem Spieler, den Befehl /playtime toggle zu verwenden."));

    /**
     * This covers only the plain check. The total check has its own key, playtime_checktotal.
     */
    public static final PermissionNode<Boolean> SPIELZEIT_PRÜFEN_BERECHTIGUNG = new PermissionNode<>(
            new ResourceLocation("mylivesmod", "playtime_check"),
            PermissionTypes.BOOLEAN,
            (spieler, uuid, kontext) -> true
    ).setInformation(Component.m_237113_("Spielzeit prüfen"), Component.m_237113_("Erlaubt einem Spieler, den Befehl /playtime check zu verwenden."));

    /**
     * Its key differs from the plain check only by the "total" suffix, so take care not to swap
     * the two.
     */
    public static final PermissionNode<Boolean> SPIELZEIT_TOTAL_PRÜFEN_BERECHTIGUNG = new PermissionNode<>(
            new ResourceLocation("mylivesmod", "playtime_checktotal"),
            PermissionTypes.BOOLEAN,
            (spieler, uuid, kontext) -> true
    ).setInformation(Component.m_237113_("Gesamte Spielzeit prüfen"), Component.m_237113_("Erlaubt einem Spieler, den Befehl /playtime checktotal zu verwenden."));

    /**
     * Adding and removing playtime have separate keys, so a server can allow one without the
     * other.
     */
    public static final PermissionNode<Boolean> SPIELZEIT_HINZUFÜGEN_BERECHTIGUNG = new PermissionNode<>(
            new ResourceLocation("mylivesmod", "playtime_add"),
            PermissionTypes.BOOLEAN,
            (spieler, uuid, kontext) -> true
    ).setInformation(Component.m_237113_("Spielzeit hinzufügen"), Component.m_237113_("Erlaubt einem Spieler, den Befehl /playtime add zu verwenden."));

    /**
     * This pairs with playtime_add. Granting it does not imply add, and add does not imply it.
     */
    public static final PermissionNode<Boolean> SPIELZEIT_ENTFERNEN_BERECHTIGUNG = new PermissionNode<>(
            new ResourceLocation("mylivesmod", "playtime_remove"),
            PermissionTypes.BOOLEAN,
            (spieler, uuid, kontext) -> true
    ).setInformation(Component.m_237113_("Spielzeit entfernen"), Component.m_237113_("Erlaubt einem Spieler, den Befehl /playtime remove zu verwenden."));

    /**
     * The command word toggledailyreset is kept whole in the key after the playtime_ prefix.
     */
    public static final PermissionNode<Boolean> TÄGLICHES_RESET_TOGGLE_BERECHTIGUNG = new PermissionNode<>(
            new ResourceLocation("mylivesmod", "playtime_toggledailyreset"),
            PermissionTypes.BOOLEAN,
            (spieler, uuid, kontext) -> true
    ).setInformation(Component.m_237113_("Tägliches Zurücksetzen umschalten"), Component.m_237113_("Erlaubt einem Spieler, den Befehl /playtime toggledailyreset zu verwenden."));

    /**
     * Its key is playtime_toggletimelimit. The daily-reset toggle uses a different node.
     */
    public static final PermissionNode<Boolean> ZEITLIMIT_TOGGLE_BERECHTIGUNG = new PermissionNode<>(
            new ResourceLocation("mylivesmod", "playtime_toggletimelimit"),
            PermissionTypes.BOOLEAN,
            (spieler, uuid, kontext) -> true
    ).setInformation(Component.m_237113_("Zeitlimit umschalten"), Component.m_237113_("Erlaubt einem Spieler, den Befehl /playtime toggletimelimit zu verwenden."));

    /**
     * Pausing has its own key, playtime_pause, separate from playtime_toggle.
     */
    public static final PermissionNode<Boolean> SPIELZEIT_PAUSIEREN_BERECHTIGUNG = new PermissionNode<>(
            new ResourceLocation("mylivesmod", "playtime_pause"),
            PermissionTypes.BOOLEAN,
            (spieler, uuid, kontext) -> true
    ).setInformation(Component.m_237113_("Spielzeit pausieren"), Component.m_237113_("Erlaubt einem Spieler, den Befehl /playtime pause zu verwenden."));

    /**
     * The command is camelCase but the key is snake_case, show_combat_time, so permission configs
     * must use the underscore form.
     */
    public static final PermissionNode<Boolean> KAMPFZEIT_ANZEIGEN_BERECHTIGUNG = new PermissionNode<>(
            new ResourceLocation("mylivesmod", "show_combat_time"),
            PermissionTypes.BOOLEAN,
            (spieler, uuid, kontext) -> true
    ).setInformation(Component.m_237113_("Kampfzeit anzeigen"), Component.m_237113_("Erlaubt einem Spieler, den Befehl /showCombatTime zu verwenden."));

    /**
     * As with the combat-time node, the camelCase command maps to the snake_case key
     * time_until_add.
     */
    public static final PermissionNode<Boolean> ZEIT_BIS_HINZUFÜGEN_BERECHTIGUNG = new PermissionNode<>(
            new ResourceLocation("mylivesmod", "time_until_add"),
            PermissionTypes.BOOLEAN,
            (spieler, uuid, kontext) -> true
    ).setInformation(Component.m_237113_("Zeit bis hinzufügen"), Component.m_237113_("Erlaubt einem Spieler, den Befehl /timeUntilAdd zu verwenden."));

    /**
     * The constant uses Grab, but the key is tpgrave, and that key is what permission configs must
     * reference.
     */
    public static final PermissionNode<Boolean> TPGRAB_BERECHTIGUNG = new PermissionNode<>(
            new ResourceLocation("mylivesmod", "tpgrave"),
            PermissionTypes.BOOLEAN,
            (spieler, uuid, kontext) -> true
    ).setInformation(Component.m_237113_("Teleport zum Grab"), Component.m_237113_("Erlaubt einem Spieler, den Befehl /tpgrave zu verwenden."));

    /**
     * This handler must stay static, because register passes the class rather than an instance,
     * and Forge then subscribes only static handlers.
     */
    @SubscribeEvent
    public static void onPermissionsSammeln(PermissionGatherEvent.Nodes event) {
        // All fourteen declared nodes are listed here. A new node left out of this call stays
        // unknown to the permission API.
        event.addNodes(TPZOMBIE_BERECHTIGUNG, TPGRAB_BERECHTIGUNG, MYLIVES_SET_BERECHTIGUNG, MYLIVES_CHECK_BERECHTIGUNG,
                SPIELZEIT_TOGGLE_BERECHTIGUNG, SPIELZEIT_PRÜFEN_BERECHTIGUNG, SPIELZEIT_TOTAL_PRÜFEN_BERECHTIGUNG,
                SPIELZEIT_HINZUFÜGEN_BERECHTIGUNG, SPIELZEIT_ENTFERNEN_BERECHTIGUNG, TÄGLICHES_RESET_TOGGLE_BERECHTIGUNG,
                ZEITLIMIT_TOGGLE_BERECHTIGUNG, SPIELZEIT_PAUSIEREN_BERECHTIGUNG, KAMPFZEIT_ANZEIGEN_BERECHTIGUNG,
                ZEIT_BIS_HINZUFÜGEN_BERECHTIGUNG);
    }

    public static void register() {
        // Registriere die Methode zum Erfassen der Berechtigungen
        MinecraftForge.EVENT_BUS.register(ModPermissions.class);
    }
}
