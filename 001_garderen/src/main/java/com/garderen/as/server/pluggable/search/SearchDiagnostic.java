/*
 * Diagnostic for the search subsystem exposing three boolean readiness metrics, named AdminReady,
 * IndexReady and QueryReady, each labeled from SearchDiagnosticMsg. The constructor registers with
 * the superclass under AlarmSource.SEARCH and the given index. Setters hand raw Object values to
 * each metric. getMetrics returns all three in a fixed order: admin, index, query.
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

public class SearchDiagnostic extends Diagnostic {
  private static final ContextLogger log = LoggingManager
      .getContextLogger(SearchDiagnostic.class);
  /**
   * Set by the constructor, whose index argument also goes to the superclass, and by setIndex.
   */
  private String index;

  public void setIndex(final String index) {
    this.index = index;
  }

  public String getIndex() {
    return this.index;
  }

  /**
   * Message ids 1 and 2 are SearchDiagnosticMsg's admin display name and description; index uses 5
   * and 6, query 3 and 4, so renumbering the constants there would mislabel these metrics.
   */
  private final BooleanMetric adminReady = new BooleanMetric("AdminReady", SearchDiagnosticMsg.getMsgObject("1"),SearchDiagnosticMsg.getMsgObject("2"), true);

  private final BooleanMetric indexReady = new BooleanMetric("IndexReady", SearchDiagnosticMsg.getMsgObject("5"), SearchDiagnosticMsg.getMsgObject("6"), true);

  private final BooleanMetric queryReady = new BooleanMetric("QueryReady",SearchDiagnosticMsg.getMsgObject("3"), SearchDiagnosticMsg.getMsgObject("4"),true);

  /**
   * setIndex later does not pass its value to the superclass, only to this class's field.
   */
  public SearchDiagnostic(String index) {
    super(AlarmSource.SEARCH, index);
    this.index = index;
  }

  public BooleanMetric getAdminReady() {
    return adminReady;
  }

  /**
   * Accepts any Object and hands it unchanged to BooleanMetric.setValue, which decides what values
   * are valid.
   */
  public void setAdminReady(final Object value) {
    adminReady.setValue(value);
  }

  public BooleanMetric getIndexReady() {
    return indexReady;
  }

  public void setIndexReady(final Object value) {
    indexReady.setValue(value);
  }

  public BooleanMetric getQueryReady() {
    return queryReady;
  }

  public void setQueryReady(final Object value) {
    queryReady.setValue(value);
  }

  @Override
  public List<IMetric> getMetrics() throws AuthorizationException, ApplicationException, ValidationException {
    // A new list on each call, so a caller that adds to or removes from it leaves the metrics held
    // here untouched.
    List<IMetric> metrics = new ArrayList<IMetric>();
    metrics.add(getAdminReady());
    metrics.add(getIndexReady());
    metrics.add(getQueryReady());
    return metrics;
  }
}
