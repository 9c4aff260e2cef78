/*
 * Empty final class with no members beyond its default constructor.
 */
package app.codec;

public final class UnusedMarkerC {}
