// Stand-in for the analytics data agent client library (com.opentext.dataagent), with only the members the event auditor uses.
package com.opentext.dataagent.api.diagnostic;

/** The states of a data agent. */
public enum DataAgentState
{
}
