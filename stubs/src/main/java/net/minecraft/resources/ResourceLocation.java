// Stand-in for Minecraft 1.20.1's ResourceLocation: a namespaced path.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
    public ResourceLocation(String path) {
        this("minecraft", path);
    }
}
