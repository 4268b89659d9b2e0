/*
 * Saves the status picked on a status sheet onto a managed object when a property page is
 * committed. doCommit takes the object id from the incoming PersistorResult and looks the object
 * up by its content management id. It then chooses which instance to update: the page's base
 * object for a content item, the page's "vgnASContentType" attribute for a content type, or the
 * looked-up object otherwise. It sets the status, commits, copies the status onto a content-item
 * base object and stores the updated object in the page attribute "VgnSite".
 */
package com.garderen.as.ui.common.sheets.struts.logic;

import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentItem;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.ui.common.property.PersistorResult;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertySheetPersistor;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.as.ui.common.sheets.struts.form.StatusSheet;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

public class StatusPersistor implements PropertySheetPersistor
{

  private static ContextLogger log =
    LoggingManager.getContextLogger(StatusPersistor.class.getName());

  @Override
  public PersistorResult doCommit(PropertyPage page, ActionErrors errors,
    HttpServletRequest httpserveletrequest, PersistorResult result) throws
    AuthorizationException , ApplicationException, ValidationException
  {

    if (log.isDebugEnabled())
    {
      log.debug("Entering status persistor");
    }
    
    // A null or blank id means there is nothing to update, so the result goes back unchanged and
    // no lookup happens.
    String id = result.getObjectId();   
    if (id == null || id.trim().length() == 0)
    {
      return result;
    }
    
    // get the mo from the vcm ref
    ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(id);
    if ( vcmRef != null )
    {
        
        // The sheet is fetched before the object is chosen, and its status string is read only
        // once an object has been found.
        StatusSheet statusSheet = (StatusSheet) page.getSheet(StatusSheet.class);
        
        ManagedObject mo = 
          (ManagedObject)ManagedObject.findByContentManagementId(vcmRef, null);
        if ( mo != null )
        {
            // a content item is updated through the page's base object,
            // a content type through the page's content type attribute
            if (mo instanceof ContentItem)
            {
                mo = (ManagedObject)page.getBaseObject();
            }
            else if (mo instanceof ContentType)
            {
              mo = (ContentType) PropertyUtils.getAttribute(page, "vgnASContentType");
                ((ContentType) mo).setStructuralChangesAllowed(true);
            }
            
            String status = statusSheet.getStatus();
            mo.setManagedObjectStatus(
              ManagedObjectStatus.getInstance(status));
            
            mo.commit();
        
            Object baseObj = page.getBaseObject();
            // When the found object was a content item, mo already is this base object, so this
            // repeats the change. When it was a content type, this sets the status on the page's
            // content-item base object in memory only, with no commit.
            if (status != null && baseObj != null && baseObj instanceof ContentItem)
            {
              ManagedObject baseMO = (ManagedObject)baseObj;
              baseMO.setManagedObjectStatus(
                ManagedObjectStatus.getInstance(status));
            }
                            
            // The committed object is stored under "VgnSite" whatever its kind, whether base
            // object, content type or lookup result.
            page.setAttribute("VgnSite", mo);
        }
    }
    
    return result;
  }  
}
