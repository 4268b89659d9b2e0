/*
 * Reports search health as a diagnostic under the SEARCH alarm source, holding three boolean
 * metrics for admin, index and query readiness. The setters forward an untyped value to the
 * matching BooleanMetric, and getMetrics hands the three metrics out in that fixed order.
 */
package com.garderen.as.server.pluggable.search;

import com.garderen.as.client.common.AlarmSource;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.monitor.BooleanMetric;
import com.garderen.as.server.monitor.Diagnostic;
import com.garderen.as.server.monitor.IMetric;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.List;

public class SearchDiagnostic extends Diagnostic
{
  private static final ContextLogger log = LoggingManager.getContextLogger(SearchDiagnostic.class);
  private String index;

  public void setIndex(String index)
  {
    this.index = index;
  }

  public String getIndex() {
    return this.index;
  }

  /**
   * The index is passed to the superclass, but this class's own field is set to null, so getIndex
   * returns null until setIndex is called. The metric fields are initialized after the super call
   * and before this body runs.
   */
  public SearchDiagnostic(String index) {
    super(AlarmSource.SEARCH, index);
    this.index = null;
  }

  private final BooleanMetric adminReady = new BooleanMetric("AdminReady", SearchDiagnosticMsg.getMsgObject("1"), SearchDiagnosticMsg.getMsgObject("2"), true);

  public BooleanMetric getAdminReady() {
    return this.adminReady;
  }

  /**
   * The value is passed as Object; how it becomes a boolean is left to BooleanMetric.setValue.
   */
  public void setAdminReady(Object value)
  {
    this.adminReady.setValue(value);
  }

  private final BooleanMetric indexReady = new BooleanMetric("IndexReady", SearchDiagnosticMsg.getMsgObject("5"), SearchDiagnosticMsg.getMsgObject("6"), true);

  public BooleanMetric getIndexReady()
  {
    return this.indexReady;
  }

  public void setIndexReady(Object value)
  {
    this.indexReady.setValue(value);
  }

  private final BooleanMetric queryReady = new BooleanMetric("QueryReady", SearchDiagnosticMsg.getMsgObject("3"), SearchDiagnosticMsg.getMsgObject("4"), true);

  public BooleanMetric getQueryReady()
  {
    return this.queryReady;
  }

  public void setQueryReady(Object value)
  {
    this.queryReady.setValue(value);
  }

  public List<IMetric> getMetrics()
    throws AuthorizationException, ApplicationException, ValidationException
  {
    // A new list is built on each call, so changing it does not alter the set of metrics, though
    // the metric objects themselves are shared.
    List metrics = new ArrayList();
    metrics.add(getAdminReady());
    metrics.add(getIndexReady());
    metrics.add(getQueryReady());

    return metrics;
  }
}
