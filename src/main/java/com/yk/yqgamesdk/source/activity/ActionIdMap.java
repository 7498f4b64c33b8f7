/*
 * Defines integer action codes as public constants, grouped by thousands: 1001–1006, 2001–2006,
 * 3001–3006 and 4001.
 */
package com.yk.yqgamesdk.source.activity;

public class ActionIdMap {
    /**
     * Each constant's value equals the digits in its name, so renumbering one changes the integer
     * that every comparison against it uses.
     */
    public static final int Action_1001 = 1001;
    public static final int Action_1002 = 1002;
    public static final int Action_1003 = 1003;
    public static final int Action_1004 = 1004;
    public static final int Action_1005 = 1005;
    public static final int Action_1006 = 1006;
    public static final int Action_2001 = 2001;
    public static final int Action_2002 = 2002;
    public static final int Action_2003 = 2003;
    public static final int Action_2004 = 2004;
    public static final int Action_2005 = 2005;
    public static final int Action_2006 = 2006;
    public static final int Action_3001 = 3001;
    public static final int Action_3002 = 3002;
    public static final int Action_3003 = 3003;
    public static final int Action_3004 = 3004;
    public static final int Action_3005 = 3005;
    public static final int Action_3006 = 3006;
    public static final int Action_4001 = 4001;
}
