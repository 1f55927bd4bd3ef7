// Stand-in for Minecraft 1.20.1's InputConstants: key types and the unbound key.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    public static final Key f_84822_ = new Key(-1);

    public enum Type {
        KEYSYM
    }

    public static final class Key {
        private final int value;

        public Key(int value) {
            this.value = value;
        }

        public int m_84873_() {
            return value;
        }
    }
}
