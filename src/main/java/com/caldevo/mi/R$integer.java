/*
 * Holds ids of the app's integer resources: each constant is a lookup key, and the actual number
 * is read at run time through Resources.getInteger.
 */
package com.caldevo.mi;

public final class R$integer {
    public static final int a_a1x = 0x7f0d0002;
    public static final int a_a1y = 0x7f0d0003;
    public static final int a_a2x = 0x7f0d0004;
    public static final int a_a2y = 0x7f0d0005;
    public static final int a_a3y = 0x7f0d0006;
    public static final int a_a4x = 0x7f0d0007;
    public static final int a_a5x = 0x7f0d0008;
    /**
     * The two duration ids take entries 0x0000 and 0x0001. The a_a coordinate ids follow from
     * 0x0002 to 0x0008.
     */
    public static final int a_duration = 0x7f0d0000;
    public static final int a_duration_rotation = 0x7f0d0001;
}
