// Stand-in for the analytics data agent client library (com.opentext.dataagent), with only the members the event auditor uses.
package com.opentext.dataagent.api;

import com.opentext.dataagent.api.diagnostic.DataAgentDiagnostics;

/** The settings of a data agent, made with builder(). */
public class DataAgentConfiguration
{
  private String tenantId;
  private String applicationType;
  private String hostname;
  private Class<?>[] schema;
  private String dataCollectorUri;
  private DataAgentDiagnostics diagnostics;

  public static Builder builder()
  {
    return new Builder();
  }

  public static class Builder
  {
    private final DataAgentConfiguration c = new DataAgentConfiguration();

    public Builder tenantId(String v) { c.tenantId = v; return this; }
    public Builder applicationType(String v) { c.applicationType = v; return this; }
    public Builder hostname(String v) { c.hostname = v; return this; }
    public Builder schema(Class<?>... v) { c.schema = v; return this; }
    public Builder dataCollectorUri(String v) { c.dataCollectorUri = v; return this; }
    public Builder diagnostics(DataAgentDiagnostics v) { c.diagnostics = v; return this; }
    public DataAgentConfiguration build() { return c; }
  }
}
