/*
 * Defines an endpoint command processor whose name is always "getOrphanReport".
 */
package com.garderen.as.client.common;

public class GetOrphanReportCmdProcessorDef
  implements IEndpointCmdProcessorDef
{
  public String getName()
  {
	  return "getOrphanReport";
  }
}
