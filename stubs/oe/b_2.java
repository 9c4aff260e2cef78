// Plain stand-in for an unnamed library's value type (obfuscated oe.b_2).
package oe;

public class b_2 {
}
