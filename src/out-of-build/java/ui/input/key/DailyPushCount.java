/*
 * Key constants, each the long that keyFrom builds from an Android key code, plus areEqual for
 * comparing them. The named fields are assigned in declaration order, and then the static block
 * calls keyFrom and n6.c_2.m, discarding every result. Each value from keyFrom has the code in its
 * upper word and MetaNone in its lower word.
 */
package ui.input.key;

public abstract class DailyPushCount {
    /**
     * As a constant expression this is inlined into CounterStateChange.keyFrom, so reading it
     * there never triggers or waits on this class's initialization, even while the fields below
     * are being built.
     */
    public static final int MetaNone = 0;

    // Delegates to CounterStateChange.keyFrom for key-code constants.
    public static final long Back = CounterStateChange.keyFrom(4);
    /**
     * With MetaNone at 0 the low word stays empty: Back is 4 × 2^32 = 17179869184 and DirectionUp
     * is 19 × 2^32 = 81604378624.
     */
    public static final long DirectionUp = CounterStateChange.keyFrom(19);
    public static final long DirectionDown = CounterStateChange.keyFrom(20);
    public static final long DirectionLeft = CounterStateChange.keyFrom(21);
    public static final long DirectionRight = CounterStateChange.keyFrom(22);
    /**
     * The direction keys use consecutive codes 19 through 23, so their values rise in steps of
     * exactly 2^32.
     */
    public static final long DirectionCenter = CounterStateChange.keyFrom(23);
    // Additional key-code constants are populated from the same keyFrom() delegation.
    public static final long Key29 = CounterStateChange.keyFrom(29);
    /**
     * A field named by a number carries that number as its key code; Key31, for example, holds 31
     * in the upper word.
     */
    public static final long Key31 = CounterStateChange.keyFrom(31);
    public static final long Key36 = CounterStateChange.keyFrom(36);
    public static final long Key50 = CounterStateChange.keyFrom(50);
    public static final long Key52 = CounterStateChange.keyFrom(52);
    public static final long Key53 = CounterStateChange.keyFrom(53);
    public static final long Key54 = CounterStateChange.keyFrom(54);
    public static final long Key61 = CounterStateChange.keyFrom(61);
    public static final long Key62 = CounterStateChange.keyFrom(62);
    public static final long Key66 = CounterStateChange.keyFrom(66);
    public static final long Key67 = CounterStateChange.keyFrom(67);
    public static final long Key73 = CounterStateChange.keyFrom(73);
    public static final long Key92 = CounterStateChange.keyFrom(92);
    public static final long Key93 = CounterStateChange.keyFrom(93);
    /**
     * Key112 is declared before Key111, and Key261 before Key260; the values do not depend on this
     * order.
     */
    public static final long Key112 = CounterStateChange.keyFrom(112);
    public static final long Key111 = CounterStateChange.keyFrom(111);
    public static final long Key122 = CounterStateChange.keyFrom(122);
    public static final long Key123 = CounterStateChange.keyFrom(123);
    public static final long Key124 = CounterStateChange.keyFrom(124);
    public static final long Key160 = CounterStateChange.keyFrom(160);
    public static final long Key261 = CounterStateChange.keyFrom(261);
    public static final long Key260 = CounterStateChange.keyFrom(260);
    public static final long Key277 = CounterStateChange.keyFrom(277);
    public static final long Key278 = CounterStateChange.keyFrom(278);
    /**
     * The largest code stored in a field is 279, giving 279 × 2^32 = 1198295875584, well inside
     * the long range.
     */
    public static final long Key279 = CounterStateChange.keyFrom(279);

    // Key values that are computed but not kept in fields
    static {
        // Static initializers execute in textual order, so these calls run only after every field
        // above has been assigned, and their return values are dropped.
        CounterStateChange.keyFrom(0);
        CounterStateChange.keyFrom(1);
        CounterStateChange.keyFrom(2);
        CounterStateChange.keyFrom(3);
        CounterStateChange.keyFrom(259);
        // Codes go to n6.c_2.m in groups of five, interleaved with single keyFrom calls for the
        // rest.
        n6.c_2.m(262, 263, 280, 281, 282);
        CounterStateChange.keyFrom(283);
        CounterStateChange.keyFrom(5);
        CounterStateChange.keyFrom(6);
        n6.c_2.m(268, 269, 270, 271, 24);
        n6.c_2.m(25, 26, 27, 28, 7);
        n6.c_2.m(8, 9, 10, 11, 12);
        n6.c_2.m(13, 14, 15, 16, 81);
        CounterStateChange.keyFrom(69);
        CounterStateChange.keyFrom(17);
        CounterStateChange.keyFrom(70);
        CounterStateChange.keyFrom(18);
        CounterStateChange.keyFrom(30);
        CounterStateChange.keyFrom(32);
        CounterStateChange.keyFrom(33);
        CounterStateChange.keyFrom(34);
        CounterStateChange.keyFrom(35);
        n6.c_2.m(37, 38, 39, 40, 41);
        n6.c_2.m(42, 43, 44, 45, 46);
        CounterStateChange.keyFrom(47);
        CounterStateChange.keyFrom(48);
        CounterStateChange.keyFrom(49);
        CounterStateChange.keyFrom(51);
        n6.c_2.m(55, 56, 57, 58, 59);
        CounterStateChange.keyFrom(60);
        CounterStateChange.keyFrom(63);
        CounterStateChange.keyFrom(64);
        CounterStateChange.keyFrom(65);
        n6.c_2.m(113, 114, 115, 116, 117);
        CounterStateChange.keyFrom(118);
        CounterStateChange.keyFrom(119);
        CounterStateChange.keyFrom(120);
        CounterStateChange.keyFrom(121);
        CounterStateChange.keyFrom(68);
        CounterStateChange.keyFrom(71);
        CounterStateChange.keyFrom(72);
        CounterStateChange.keyFrom(76);
        n6.c_2.m(74, 75, 77, 78, 79);
        CounterStateChange.keyFrom(80);
        CounterStateChange.keyFrom(82);
        CounterStateChange.keyFrom(83);
        CounterStateChange.keyFrom(84);
        n6.c_2.m(94, 95, 96, 97, 98);
        n6.c_2.m(99, 100, 101, 102, 103);
        n6.c_2.m(104, 105, 106, 107, 108);
        n6.c_2.m(109, 110, 188, 189, 190);
        n6.c_2.m(191, 192, 193, 194, 195);
        n6.c_2.m(196, 197, 198, 199, 200);
        n6.c_2.m(201, 202, 203, 125, 131);
        n6.c_2.m(132, 133, 134, 135, 136);
        n6.c_2.m(137, 138, 139, 140, 141);
        n6.c_2.m(142, 143, 144, 145, 146);
        n6.c_2.m(147, 148, 149, 150, 151);
        n6.c_2.m(152, 153, 154, 155, 156);
        CounterStateChange.keyFrom(157);
        CounterStateChange.keyFrom(158);
        CounterStateChange.keyFrom(159);
        n6.c_2.m(161, 162, 163, 126, 127);
        n6.c_2.m(85, 86, 130, 87, 88);
        n6.c_2.m(89, 90, 128, 222, 129);
        n6.c_2.m(226, 272, 273, 274, 275);
        n6.c_2.m(91, 164, 165, 166, 167);
        n6.c_2.m(168, 169, 170, 171, 172);
        n6.c_2.m(173, 174, 175, 176, 177);
        n6.c_2.m(178, 179, 180, 181, 182);
        n6.c_2.m(183, 184, 185, 186, 187);
        n6.c_2.m(204, 205, 206, 207, 208);
        n6.c_2.m(209, 210, 211, 212, 213);
        n6.c_2.m(214, 215, 216, 217, 218);
        n6.c_2.m(219, 220, 221, 223, 224);
        n6.c_2.m(276, 225, 229, 230, 231);
        n6.c_2.m(232, 233, 234, 235, 236);
        n6.c_2.m(237, 238, 239, 240, 241);
        n6.c_2.m(242, 243, 244, 245, 246);
        n6.c_2.m(247, 248, 249, 250, 251);
        n6.c_2.m(252, 253, 254, 255, 256);
        n6.c_2.m(257, 258, 264, 265, 266);
        n6.c_2.m(267, 284, 285, 286, 287);
        // 288 is the last code handled, and the block ends without storing anything.
        CounterStateChange.keyFrom(288);
    }

    /**
     * Compares the whole 64-bit values, so two keys match only when both the code and the low word
     * agree; for values from keyFrom, that means the codes are equal.
     */
    public static final boolean areEqual(long j, long j2) {
        return j == j2;
    }
}
