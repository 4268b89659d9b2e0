package com.garderen.as.ui.cm.descriptor;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.ui.common.property.PersistorResult;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertySheet;
import com.garderen.as.ui.common.property.PropertySheetPersistor;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

/**
 * 
 * This class is used to persist Descriptor ContentInstance objects
 * of the Descriptor Editor Sheets associated with the current context.
 *
 */
public class DescriptorObjectEditorPersistor implements PropertySheetPersistor
{
  public DescriptorObjectEditorPersistor()
  {
    
  }

  /**
   * Commits the Descriptor ContentInstance objects of the page's descriptor sheets,
   * which are saved separately from the base object.
   */
  public PersistorResult doCommit(PropertyPage page, ActionErrors errors, HttpServletRequest request, PersistorResult result) throws AuthorizationException, ApplicationException, ValidationException
  {
    PropertySheet[] sheets = page.getSheets();
    
    for (int i = 0; i < sheets.length; i++)
    {
      PropertySheet currSheet = sheets[i];
      // Attribute descriptors are skipped here, because DescriptorAttributeObjectEditor.doPopulate
      // copies their XML into the described object instead.
      if (currSheet instanceof BaseDescriptorObjectEditor && !(currSheet instanceof DescriptorAttributeObjectEditor))
      {  
        BaseDescriptorObjectEditor sheet = (BaseDescriptorObjectEditor)currSheet;
        IDescriptorContentInstance dci = sheet.getSheetContentInstance();
        // A descriptor with no key is tied to the page's object id before its first commit, so
        // findDescriptorByDescribedId can find it later.
        if (dci != null)
        {
          // Set the key value if not done
          if (dci.getKeyValue() == null)
            dci.setKeyValue(page.getObjectId());
          
          // The following forces save on the content instance
          ContentInstance ci = (ContentInstance)dci;
          ci.commit();
          
          // We need to query for this CI to get the single copies of the LOBs back
          RequestParameters rp = new RequestParameters(false);
          rp.setStreamLobs(true);
          // dci is replaced by the reloaded instance with LOBs streamed, so the sheet holds the
          // stored copy rather than the object just committed.
          dci = (IDescriptorContentInstance)ContentInstance.findByContentManagementId(ci.getContentManagementId(), rp);
          
          // Make sure that the entry sheet has the saved content instance
          sheet.setSheetContentInstance(dci);
        }
      }
    }
    
    // The incoming result is returned unchanged.
    return result;
  }
}
