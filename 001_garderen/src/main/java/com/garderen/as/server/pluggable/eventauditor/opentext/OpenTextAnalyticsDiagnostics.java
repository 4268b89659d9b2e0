/*
 * Extends the data agent's diagnostics callback so each event failure, agent state change and
 * event success is also written to the server log. Each override calls the base method first, so
 * the library's own handling runs before any logging, and only then logs: failures at error level,
 * the other two at debug level.
 */
package com.garderen.as.server.pluggable.eventauditor.opentext;

import com.opentext.dataagent.api.diagnostic.DataAgentDiagnostics;
import com.opentext.dataagent.api.diagnostic.DataAgentState;
import com.opentext.dataagent.api.diagnostic.FailReason;
import com.opentext.dataagent.api.schema.Event;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

public class OpenTextAnalyticsDiagnostics extends DataAgentDiagnostics
{
  private static final ContextLogger log = LoggingManager.getContextLogger(OpenTextAnalyticsDiagnostics.class);

  @Override
  public void fail(Event event, FailReason reason)
  {
    // Only the reason is put into the message; the failed event itself is not logged.
    super.fail(event, reason);

    log.error("error processing event:" + reason);
  }

  @Override
  public void stateChange(DataAgentState oldState, DataAgentState newState)
  {
    super.stateChange(oldState, newState);

    // Guard the debug call so the concatenated message is not built when debug logging is off.
    if (log.isDebugEnabled())
      log.debug("state change from: " + oldState + " to: " + newState);
  }

  @Override
  public void success(Event event)
  {
    super.success(event);

    if (log.isDebugEnabled())
      log.debug("finished processing event");
  }
}
