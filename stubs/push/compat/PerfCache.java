// Stand-in for the MiPush SDK's in-memory cache of perf reports waiting for upload, grouped by
// type#code and keyed inside a group by the report's hash.
package push.compat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PerfCache {
  public final HashMap<String, HashMap<String, nf.PerfReport>> entries = new HashMap<>();

  public synchronized int count() {
    int count = 0;
    for (HashMap<String, nf.PerfReport> group : entries.values()) count += group.size();
    return count;
  }

  /** Takes every cached report out of the cache. */
  public synchronized List<nf.ReportItem> drain() {
    List<nf.ReportItem> all = new ArrayList<>();
    for (HashMap<String, nf.PerfReport> group : entries.values()) all.addAll(group.values());
    entries.clear();
    return all;
  }
}
