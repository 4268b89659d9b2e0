/*
 * Lists the application instances from SysUtil.getAppInstanceMap as selection XML in that map's
 * key order; the context is ignored.
 */
package com.garderen.ext.templating.ui.displayview;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.util.SysUtil;

import java.util.Map;

public class AppInstanceReferenceDataImpl extends AbstractReferenceDataImpl
{
  public Object getReferenceData(Map context)
    throws ApplicationException
  {
    return mapToXml(SysUtil.getAppInstanceMap());
  }
}
