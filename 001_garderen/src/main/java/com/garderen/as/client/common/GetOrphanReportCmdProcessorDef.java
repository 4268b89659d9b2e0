package com.garderen.as.client.common;

/**
 * Definition of the "getOrphanReport" command processor.
 */
public class GetOrphanReportCmdProcessorDef implements IEndpointCmdProcessorDef
{

  /**
   * @see com.garderen.as.client.common.IEndpointCmdProcessorDef#getName()
   */
  public String getName()
  {
    // Must equal the name of the processor that implements this definition.
    return "getOrphanReport";
  }

}
