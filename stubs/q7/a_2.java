// Plain stand-in for flutter_image_compress's log switch (obfuscated q7.a_2).
package q7;

public final class a_2 {
    public static boolean c;
}
