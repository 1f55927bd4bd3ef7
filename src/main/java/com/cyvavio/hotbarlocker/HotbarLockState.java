/*
 * One player's hotbar locks as a mask: bit n is set while hotbar slot n is locked.
 */
package com.cyvavio.hotbarlocker;

public record HotbarLockState(int mask) {
    public boolean isLocked(int slot) {
        return (mask & (1 << slot)) != 0;
    }
}
