/*
 * Declares the mod's common configuration through one Forge builder. Each feature gets a nested
 * section with typed values, defaults and allowed ranges: playtime limit, warning thresholds,
 * grave removal, login window and dummies. The static fields are handles that other classes read
 * with get(). SPEC is the finished specification that the mod registers, so the values only carry
 * file contents after Forge has loaded it.
 */
package net.belvivan.minecrafthelden;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

@Mod.EventBusSubscriber(modid = "minecrafthelden", bus = Mod.EventBusSubscriber.Bus.MOD)
public class Config
{
    /**
     * This builder is shared by the static block and the SPEC initializer below. Static
     * initializers run in textual order, so every value is defined before SPEC is built.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    public static final ForgeConfigSpec.IntValue MAX_PLAYTIME_PER_DAY;
    public static final ForgeConfigSpec.BooleanValue DAILY_RESET_ENABLED;
    public static final ForgeConfigSpec.BooleanValue TIME_LIMIT_ENABLED;

    public static final ForgeConfigSpec.IntValue GRAVE_REMOVE_TIME;

    public static final ForgeConfigSpec.IntValue PLAYTIME_FIRST_WARNING;
    public static final ForgeConfigSpec.IntValue PLAYTIME_SECOND_WARNING;
    public static final ForgeConfigSpec.IntValue PLAYTIME_LAST_WARNING;

    public static final ForgeConfigSpec.ConfigValue<String> LOGIN_START_TIME;
    public static final ForgeConfigSpec.ConfigValue<String> LOGIN_END_TIME;

    public static final ForgeConfigSpec.BooleanValue DUMMIES_ENABLED;
    static {
        BUILDER.comment("Konfiguration der Spielzeit").push("playtime");

        // The allowed range is 0 to Integer.MAX_VALUE. Forge replaces an out-of-range entry in the
        // file with the default of 3600 seconds.
        MAX_PLAYTIME_PER_DAY = BUILDER.comment("Maximale Spielzeit pro Tag in Sekunden")
                .defineInRange("maxPlaytimePerDay", 3600, 0, Integer.MAX_VALUE); // 1 Stunde Standard

        DAILY_RESET_ENABLED = BUILDER.comment("Aktiviert oder deaktiviert das tägliche Zurücksetzen der Spielzeit. Standard: true")
                .define("dailyResetEnabled", true);

        TIME_LIMIT_ENABLED = BUILDER.comment("Aktiviert oder deaktiviert das Spielzeit-Limit. Standard: true")
                .define("timeLimitEnabled", true);

        BUILDER.comment("Konfiguration der Spielzeit-Warnungen").push("playtime_warnings");

        // The minimum is 1. PlayerTimeManager multiplies this value by 60 before comparing it with
        // the remaining seconds, so the default of 10 sends the first warning at 600 seconds left.
        PLAYTIME_FIRST_WARNING = BUILDER.comment("Verbleibende Zeit in Sekunden bis zur ersten Warnung (Standard: 10 Minuten)")
                .defineInRange("playtimeFirstWarning", 10, 1, Integer.MAX_VALUE);

        PLAYTIME_SECOND_WARNING = BUILDER.comment("Verbleibende Zeit in Sekunden bis zur zweiten Warnung (Standard: 5 Minuten)")
                .defineInRange("playtimeSecondWarning", 5, 1, Integer.MAX_VALUE);

        PLAYTIME_LAST_WARNING = BUILDER.comment("Verbleibende Zeit in Sekunden bis zur letzten Warnung (Standard: 1 Minute)")
                .defineInRange("playtimeLastWarning", 1, 1, Integer.MAX_VALUE);

        BUILDER.comment("Konfiguration der Grab").push("grave");

        GRAVE_REMOVE_TIME = BUILDER.comment("Zeit bis zur Entfernung des Grabes nach dem Tod (in Sekunden)")
                .defineInRange("graveRemoveTime", 600, 0, Integer.MAX_VALUE);

        BUILDER.comment("Konfiguration der Join-Zeiten").push("time_limiter");

        // Only a default is given, so the spec enforces no HH:MM pattern here and accepts any
        // string.
        LOGIN_START_TIME = BUILDER.comment("Zeit (HH:MM), ab wann sich Spieler einloggen können.")
                .define("loginStartTime", "10:00");

        LOGIN_END_TIME = BUILDER.comment("Zeit (HH:MM), bis wann sich Spieler einloggen können.")
                .define("loginEndTime", "23:30");

        BUILDER.comment("Konfiguration der Dummies").push("dummies");

        DUMMIES_ENABLED = BUILDER.comment("Erlaube oder verbiete Dummies welche beim ausloggen spawnen. Default: false")
                .define("dummiesEnabled", false);

        BUILDER.pop();

        BUILDER.build();
    }

    public static final ForgeConfigSpec SPEC = BUILDER.build();

    /**
     * A plain static flag that is not defined through the builder, so it lives only in memory and
     * is never written to the config file.
     */
    public static boolean showMessages = true;

    @SubscribeEvent
    public static void onLoad(final ModConfigEvent event)
    {

    }
}
