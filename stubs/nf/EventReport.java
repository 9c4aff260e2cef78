// Stand-in for the MiPush SDK's event client report.
package nf;

public class EventReport extends ReportItem {
  public String eventContent;
}
