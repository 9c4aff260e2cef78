package app.codec;

import java.util.Set;
import collect.SetUtil;

public abstract class AbstractSetBase extends AbstractBase implements Set {

  public transient ImmutableList cachedView;
  /**
   * This implementation first checks if the specified object is this set; if so it returns
   * {@code true}. Then, it checks if the specified object is a set whose size is identical to the
   * size of this set; if not, it returns false. If so, it returns {@code containsAll((Set) o)}.
   */
  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }

    if (o instanceof Set) {
      Set thatSet = (Set) o;
      try {
        // The size check is cheap and rejects most unequal sets before the containsAll scan.
        return this.size() == thatSet.size() && this.containsAll(thatSet);
      } catch (NullPointerException ignored) {
        return false;
      } catch (ClassCastException ignored) {
        return false;
      }
    }

    return false;
  }

  @Override
  public final int hashCode() {
    // Must agree with equals, so equal sets of any Set class give the same hash.
    return SetUtil.hashCodeOf(this);
  }
}
