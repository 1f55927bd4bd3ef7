// Stand-in for Minecraft 1.20.1's Slot: a slot a screen can be clicked on.
package net.minecraft.world.inventory;

public class Slot {
}
