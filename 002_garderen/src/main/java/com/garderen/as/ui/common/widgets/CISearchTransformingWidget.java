package com.garderen.as.ui.common.widgets;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.ui.cm.coe.struts.form.ObjectEditorSheet;
import com.garderen.as.ui.cm.coe.struts.logic.ContentInstanceLogic;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.as.ui.common.util.InputValidator;
import com.garderen.as.ui.common.util.managedobject.ContentUtils;
import com.garderen.as.ui.spf.Filter;
import com.garderen.as.ui.spf.FilterCriterion;
import com.garderen.util.VgnLocale;

import javax.servlet.http.HttpServletRequest;

/**
 * Search widget for content instances of the referenced content type.
 */


public class CISearchTransformingWidget extends SearchTransformingWidget
{

  //Constructor
  public CISearchTransformingWidget(AttributeDefinitionData data)
  {
    // This flag decides throughout whether values are primary keys of the referenced type or VCM
    // GUIDs; it reads the same data handed to super.
    super(data);
    setIsRefTypeVCMGUID(data);
  }



  /**
   * This method is will return a filter that will only allow content instance
   * from particular content type.
   *
   */
  protected Filter getFilter() throws AuthorizationException,
      ApplicationException, ValidationException
  {
    Filter contentTypeFilter = new Filter();
    ManagedObject mo = getReferencedObjectType();
    // isInstance is false for null, so a missing or non-ContentType reference adds no criterion.
    if (ContentType.class.isInstance(mo))
    {
      contentTypeFilter.addFilterCriterion(new FilterCriterion("contentType",
          new String[]
          {((ContentType) mo).getData().getName()}));
    }
    return contentTypeFilter;
  }


  /**
   * Set the value on this widget.
   * @param val - new value for this widget
   */

  public void setValue(Object val) throws ApplicationException, ValidationException, AuthorizationException
  {
    // Return if the value is empty
    String value = val != null ? val.toString() : null;
    // An empty value returns early and leaves the current value and vcmId untouched.
    if (value == null || value.length() < 1)
    {
      return;
    }

    super.setValue(val);
    // Already have a vcmId
    if (getVcmId() != null)
    {
      return;
    }
    String vcmId = null;
    // If not referenced using soleified inline ref
    if (!isRefTypeVCMGuid())
    {
      AttributeDefinitionData data = getAttributeDefinitionData();
      DataType dataType =  data.getDataType();
      if ( dataType.isInt() ) 
      {
      // Integer attributes are parsed with the request locale and rewritten with Integer.toString,
      // so the key lookup gets plain digits.
      Integer intValue = InputValidator.getIntegerValue(value, VgnLocale.getLocale(getRequest()));
      // ContentUtils.getVcmIdForPrimaryKey() expects a String value. 
      value = intValue.toString();
      }
      vcmId = ContentUtils.getVcmIdForPrimaryKey(value, (ContentType)getReferencedObjectType());
    }
    else
    {
      // Validate that there is a content instance for the vcmId
      if (getReferencedObjectById(value) != null)
        vcmId = value;
    }
    // An unresolved value nulls _value and marks the object editor sheet dirty, which needs a
    // property page on the request.
    if (vcmId != null && vcmId.length() > 0)
    {
      setVcmId(vcmId);
    }
    else
    {
      // Value entered does not have a key in the value table
      // Set the value to null flag the instance as dirty
      PropertyPage page = PropertyUtils.getPropertyPage(_request);
      page.getSheet(ObjectEditorSheet.class).setDirty(true);
      _value = null;
    }
  }

  /**
   * Returns the primary key for key-based references and the vcmId itself for GUID references.
   */
  protected String getValueToPersist(String vcmId) throws AuthorizationException, ApplicationException, ValidationException
  {
    if (!isRefTypeVCMGuid())
    {
      return ContentUtils.getPrimaryKeyForVcmId(vcmId);
    }
    else
    {
      return vcmId;
    }
  }

  /**
   * Only with a formBeanName request attribute, a property page and no ContentInstance on that
   * page is the type looked up by the "contentType" id in the widget data map; every other case
   * uses the attribute definition's referenced type.
   */
  protected ManagedObject getReferencedObjectType() throws AuthorizationException, 
    ApplicationException, ValidationException {
    HttpServletRequest request = getRequest();
    if(request != null && request.getAttribute("formBeanName") != null) {
	  // Called from a form: use the content type from the widget data unless
	  // the editor holds a content instance
	  PropertyPage page = PropertyUtils.getPropertyPage(request);
	  if (page != null) {
	    ManagedObject mo = (ManagedObject)page.getAttribute("vignette.coe.ContentInstance");
	    if (ContentInstance.class.isInstance(mo)) {
	      return ContentUtils.getReferencedContentType(getAttributeDefinitionData());
	    }
	    else {
	      return ContentType.findByContentManagementId(new ManagedObjectVCMRef((String)getAttributeDefinitionData().getWidgetDataMap().get("contentType")));
	    }
	  }
	  else
	  {
        // No property page
	    return ContentUtils.getReferencedContentType(getAttributeDefinitionData());
	  }
    }
    else {
      // This is not being used from within a form
      return ContentUtils.getReferencedContentType(getAttributeDefinitionData());
    }
  }
  
  
  
  protected ManagedObject getReferencedObjectByValue(String value) throws AuthorizationException, ApplicationException, ValidationException {
    if (value == null || value.length() < 1) {
      return null;
    }
    ContentType ct = (ContentType)getReferencedObjectType();    
    // The last argument is true when values are primary keys rather than VCM GUIDs.
    return ContentUtils.getContentInstance(value, ct, !isRefTypeVCMGuid());
  }

  protected ManagedObject getReferencedObjectById(String vcmId) throws AuthorizationException, ApplicationException, ValidationException {
	  // Empty ids return null without a lookup.
	  if (vcmId == null || vcmId.length() < 1) {
	      return null;
	  }
	  ContentInstanceLogic clogic = new ContentInstanceLogic();
	  return clogic.lookupContentInstance(vcmId);
  }


}
