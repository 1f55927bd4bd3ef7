// Stand-in for Minecraft 1.20.1's FriendlyByteBuf: a byte buffer with separate write and read positions.
package net.minecraft.network;

import java.nio.ByteBuffer;

public class FriendlyByteBuf {
    private final ByteBuffer bytes = ByteBuffer.allocate(1024);
    private int readerIndex;

    public FriendlyByteBuf writeInt(int value) {
        bytes.putInt(value);
        return this;
    }

    public int readInt() {
        if (readerIndex + 4 > bytes.position()) {
            throw new IndexOutOfBoundsException(readerIndex);
        }
        readerIndex += 4;
        return bytes.getInt(readerIndex - 4);
    }
}
