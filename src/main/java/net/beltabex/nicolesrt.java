package net.beltabex;

/**
 * A global switch; the tests set it to false before each case.
 */
public class nicolesrt {
    // Turns on the reports of ids that lack version data.
    public static boolean debug = false;
}
