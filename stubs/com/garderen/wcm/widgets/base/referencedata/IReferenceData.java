// Stand-in for the content-editing widget framework's com.garderen.wcm.widgets.base.referencedata.IReferenceData:
// a source of the choices a form widget offers, given the widget's context.
package com.garderen.wcm.widgets.base.referencedata;

import com.garderen.as.client.exception.ApplicationException;
import java.util.Map;

public interface IReferenceData
{
  Object getReferenceData(Map context) throws ApplicationException;
}
