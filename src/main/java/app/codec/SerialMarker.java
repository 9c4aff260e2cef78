/*
 * Empty final class that only implements Serializable and has no fields to write.
 */
package app.codec;

import java.io.Serializable;

public final class SerialMarker implements Serializable {
}
