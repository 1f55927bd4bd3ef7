// Stand-in for Minecraft 1.20.1's Util: the millisecond clock over a settable time source.
package net.minecraft;

import java.util.function.LongSupplier;

public final class Util {
    public static LongSupplier f_137440_ = System::nanoTime;

    public static long m_137550_() {
        return f_137440_.getAsLong() / 1000000L;
    }
}
