/*
 * Holds plain integer constants: two lifecycle states for SoundPlayer and 27 effect keys used in
 * its soundIdMap and streamIdMap. The fields are static but not final, so they can be reassigned.
 */
package com.welviRo.commonTool;

public class SoundSta {
    /**
     * DIS and AU_0 share the value 0, but they are compared against different things and never
     * mixed.
     */
    public static int DIS = 0;
    public static int LOAD = 1;

    /**
     * Keys run from 0 to 26, and each one is paired with one au resource in loadMAData.
     */
    public static int AU_0 = 0;
    public static int AU_1 = 1;
    public static int AU_2 = 2;
    public static int AU_3 = 3;
    public static int AU_4 = 4;
    public static int AU_5 = 5;
    public static int AU_6 = 6;
    public static int AU_7 = 7;
    public static int AU_8 = 8;
    public static int AU_9 = 9;
    public static int AU_10 = 10;
    public static int AU_11 = 11;
    public static int AU_12 = 12;
    public static int AU_13 = 13;
    public static int AU_14 = 14;
    public static int AU_15 = 15;
    public static int AU_16 = 16;
    public static int AU_17 = 17;
    public static int AU_18 = 18;
    public static int AU_19 = 19;
    public static int AU_20 = 20;
    public static int AU_21 = 21;
    public static int AU_22 = 22;
    public static int AU_23 = 23;
    public static int AU_24 = 24;
    public static int AU_25 = 25;
    public static int AU_26 = 26;
}
