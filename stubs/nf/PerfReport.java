// Stand-in for the MiPush SDK's perf client report: how many times (count) a code occurred and the
// summed value (total), e.g. milliseconds.
package nf;

public class PerfReport extends ReportItem {
  public int code;
  public long count;
  public long total;
}
