/*
 * Holds the mod identifier and the hotbar slot count used across the code.
 */
package com.cyvavio.hotbarlocker;

public final class HotbarLocker {
    public static final String MOD_ID = "hotbarlocker";
    public static final int HOTBAR_SIZE = 9;

    private HotbarLocker() {
    }
}
