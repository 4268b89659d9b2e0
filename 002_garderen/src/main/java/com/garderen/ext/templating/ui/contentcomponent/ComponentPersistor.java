/*
 * Reads a time-to-live value from the request and writes it to the property page's content
 * instance. When the field is filled in, the value is scaled to milliseconds, stored in the "ttl"
 * attribute and committed. The instance's management id is then placed on the persistor result. A
 * blank field or a page without an instance leaves everything as it was.
 */
package com.garderen.ext.templating.ui.contentcomponent;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.ui.common.property.PersistorResult;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertySheetPersistor;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

public class ComponentPersistor implements PropertySheetPersistor
{
  public PersistorResult doCommit(PropertyPage propertyPage, ActionErrors actionErrors, HttpServletRequest httpServletRequest, PersistorResult persistorResult)
    throws AuthorizationException, ApplicationException, ValidationException
  {
    // A page without this attribute skips all work and returns the incoming result as it is.
    ContentInstance ci = (ContentInstance) propertyPage.getAttribute("vignette.coe.ContentInstance");
    if (ci != null)
    {
      String ttl = httpServletRequest.getParameter(ComponentSheet.TTL_TEXTFIELD);
      String ttlValue = null;
      // A missing or blank field writes nothing and commits nothing, and the result carries no
      // object id.
      if (ttl != null && !ttl.trim().equals(""))
      {
        // seconds entered in the form are stored as milliseconds; -1 and 0 are kept as they are
        int ttlInt = Integer.parseInt(ttl);
        // Traced: 60 becomes 60000 and -5 becomes -5000, while -1 and 0 stay unchanged; text that
        // is not an integer makes parseInt throw NumberFormatException.
        if (ttlInt != -1 && ttlInt != 0) ttlInt *= 1000;
        ttlValue = String.valueOf(ttlInt);

        ci.setAttributeValue("ttl", ttlValue);
        // The commit must come after the attribute is set, or the new value would not be saved.
        ci.commit();
        ManagedObjectVCMRef refid = ci.getContentManagementId();
        persistorResult.setObjectId(refid.getId());
      }
    }
    return persistorResult;
  }
}
