// Stand-in for the camerax plugin's SystemServicesManager proxy API (obfuscated fh.d4_2).
package fh;

public class d4_2 {
}
