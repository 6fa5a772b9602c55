package net.belvivan.minecrafthelden.helper;

public class Helper {

    // Name des Projekts (Willkommensnachricht, Titel beim Ausscheiden)
    private static final String PROJECT_NAME = "Minecraft Helden";

    // Präfix vor allen Chat-Nachrichten der Mod
    public static String getPrefix() {
        return "§8[§6" + PROJECT_NAME + "§8]§r";
    }

    public static String getProjectName() {
        return PROJECT_NAME;
    }

    // Formatiert Sekunden als HH:MM:SS, z. B. 3725 -> 01:02:05
    public static String formatTime(int seconds) {
        int hours = seconds / 3600;
        int minutes = (seconds % 3600) / 60;
        int secs = seconds % 60;
        return String.format("%02d:%02d:%02d", hours, minutes, secs);
    }
}
