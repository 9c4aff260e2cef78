/*
 * Holds a snapshot of eleven client fields taken from a ProfileRecord; SessionInfoEncoder writes
 * them under tags 1 to 11 in the same order.
 */
package app.codec;

/**
 * The client part of a log event, copied from its ProfileRecord when the event is encoded.
 */
public final class SessionInfo {
    public final ImmutableArrayList thumbnail;
    public final String title;
    public final String subtitle;
    public final String description;
    public final String url;
    public final String label;
    public final Boolean flagA;
    public final Boolean flagB;
    public final Boolean flagC;
    public final Integer countA;
    public final Integer countB;

    /**
     * Copies references only, so profile must be non-null; later reassignments of its fields do
     * not reach this object, though the thumbnail list stays the same instance.
     */
    public SessionInfo(ProfileRecord profile) {
        this.thumbnail = profile.thumbnail;
        this.title = profile.title;
        this.subtitle = profile.subtitle;
        this.description = profile.description;
        this.url = profile.url;
        this.label = profile.label;
        this.flagA = profile.flagA;
        this.flagB = profile.flagB;
        this.flagC = profile.flagC;
        this.countA = profile.countA;
        this.countB = profile.countB;
    }
}
