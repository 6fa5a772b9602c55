/*
 * Holds a start time and a current time as plain mutable ints. Nothing here counts down, compares
 * or bounds them, so any decrement or expiry check is up to the caller.
 */
package net.belvivan.minecrafthelden.combat;

public class CombatTimer {
    private int initialTime;
    private int currentTime;

    public CombatTimer(int initialTime, int currentTime) {
        this.initialTime = initialTime;
        this.currentTime = currentTime;
    }

    public int getInitialTime() {
        return initialTime;
    }

    public void setInitialTime(int initialTime) {
        this.initialTime = initialTime;
    }

    public int getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
    }
}
