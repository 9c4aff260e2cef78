/*
 * A HashMap from String keys to Integer values, adding no behaviour.
 */
package app.mapping;

import java.util.HashMap;

public final class StringIntMap extends HashMap<String, Integer> {}
