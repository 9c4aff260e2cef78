// Stand-in for the MiPush SDK's client report base: called members only.
package nf;

public class ReportItem {
  /** The report type; the caches group reports by it. */
  public int type;
  public String pkgName;
}
