/*
 * Mutable record without behavior that holds strings, an ImmutableArrayList, and boxed Booleans
 * and Integers, any of which may be null.
 */
package app.codec;

public final class ProfileRecord {
    public ImmutableArrayList thumbnail;
    public String title;
    public String subtitle;
    public String description;
    public String url;
    public String label;
    public Boolean flagA;
    public Boolean flagB;
    public Boolean flagC;
    public Integer countA;
    public Integer countB;
}
