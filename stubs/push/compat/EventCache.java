// Stand-in for the MiPush SDK's in-memory cache of event reports waiting for upload, grouped by type.
package push.compat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class EventCache {
  public final HashMap<String, ArrayList<nf.ReportItem>> events = new HashMap<>();

  public synchronized int count() {
    int count = 0;
    for (ArrayList<nf.ReportItem> list : events.values()) count += list.size();
    return count;
  }

  /** Takes every cached event out of the cache. */
  public synchronized List<nf.ReportItem> drain() {
    List<nf.ReportItem> all = new ArrayList<>();
    for (ArrayList<nf.ReportItem> list : events.values()) all.addAll(list);
    events.clear();
    return all;
  }
}
