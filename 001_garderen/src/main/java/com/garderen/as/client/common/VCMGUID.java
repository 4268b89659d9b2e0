/*
 * GUID subtype whose constructors and setId just pass through to GUID.
 */
package com.garderen.as.client.common;

import com.garderen.util.GUID;

public class VCMGUID extends GUID

{
  public VCMGUID()
  {
    super();
  }

  public VCMGUID(String id)
  {
    super(id);
  }

  public void setId(String id)
  {
    super.setId(id);
  }
}
