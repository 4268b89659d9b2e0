package com.garderen.as.ui.common.widgets;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.ui.cm.coe.struts.logic.ContentInstanceLogic;
import com.garderen.as.ui.common.util.InputValidator;
import com.garderen.as.ui.common.util.managedobject.ContentUtils;
import com.garderen.as.ui.spf.Filter;
import com.garderen.as.ui.spf.FilterCriterion;
import com.garderen.util.VgnLocale;

/**
 * Subclass of <code>SearchTransformingWidget</code> that enables searching
 * in a list of content instances of the content type referenced by the
 * attribute.
 * <p>
 * The referenced value is identified either by VCMId or by primary key,
 * depending on the reference type of the attribute definition.
 * <p>
 * Example datadef.xml entry:
 * <xmp> <context attributeName="CI2Reference"
 * widgetClass="com.garderen.as.ui.common.widgets.CISearchTransformingWidget"/>
 * </xmp>
 * 
 * @see SearchTransformingWidget
 * 
 */
public class CISearchTransformingWidget extends SearchTransformingWidget {

  /**
   * Constructor that takes an attribute definition data object as an argument.
   * 
   * @param data
   *          The attribute definition data object whose information describes
   *          the attribute.
   */
  public CISearchTransformingWidget(AttributeDefinitionData data) {
    super(data);
    // Fixes the reference type that later decides between primary key and VCMId in setValue,
    // getValueToPersist and getReferencedObjectByValue.
    setIsRefTypeVCMGUID(data);
  }

  /**
   * Get the <code>Filter</code> object used to narrow the search.
   * 
   * @exception com.garderen.as.client.exception.AuthorizationException
   * @exception com.garderen.as.client.exception.ApplicationException
   * @exception com.garderen.as.client.exception.ValidationException if a
   *              non-authorization error occurs.
   */
  @Override
  protected Filter getFilter() throws AuthorizationException,
      ApplicationException, ValidationException {

    // Restrict the search to objects of the referenced content type.
    Filter contentTypeFilter = new Filter();
    ManagedObject mo = getReferencedObjectType();
    // A referenced type that is not a ContentType, including null, yields a filter with no
    // criteria, so the search is not narrowed.
    if (ContentType.class.isInstance(mo)) {
      contentTypeFilter.addFilterCriterion(new FilterCriterion("contentType",
          new String[] { ((ContentType) mo).getData().getName() }));
    }
    return contentTypeFilter;
  }

  /**
   * Set the value that should be used to populate the request context. If the
   * value can be used as an identifier or used to select the object from the
   * repository, look up the object and set the object's VCMId.
   * 
   * @param val
   *          the object corresponding to the value to be set
   * @exception com.garderen.as.client.exception.ApplicationException
   * @exception com.garderen.as.client.exception.ValidationException
   * @exception com.garderen.as.client.exception.AuthorizationException if a
   *              non-authorization error occurs.
   */
  @Override
  public void setValue(Object val) throws ApplicationException,
      ValidationException, AuthorizationException {
    String value = (val != null) ? val.toString() : null;

    // Null or blank input returns before super.setValue, so any previously held value and VCMId
    // are left unchanged.
    if (value == null || value.length() < 1) {
      return;
    }

    super.setValue(val);

    // If the superclass already resolved a VCMId from the value, no repository lookup is needed.
    if (getVcmId() != null) {
      return;
    }

    // The VCMId wasn't set, so try to search for the matching content instance.
    String vcmId = null;
    if (!isRefTypeVCMGuid()) {
      // Could be identifying content instance by primary key. Need to determine
      // DataType.
      AttributeDefinitionData data = getAttributeDefinitionData();
      DataType dataType = data.getDataType();
      if (dataType.isInt()) {
        // The integer is reparsed with the request locale and rewritten by Integer.toString, so
        // the key lookup gets a plain digit string.
        Integer intValue = InputValidator.getIntegerValue(value,
            VgnLocale.getLocale(getRequest()));
        value = intValue.toString();
      }
      // This path casts the referenced type to ContentType without the check getFilter makes.
      vcmId = ContentUtils.getVcmIdForPrimaryKey(value,
          (ContentType) getReferencedObjectType());
    } else {
      // The value is a VCMId; keep it only if the object exists
      if (getReferencedObjectById(value) != null) {
        vcmId = value;
      }
    }

    // An empty VCMId counts as no match.
    if (vcmId != null && vcmId.length() > 0) {
      // set into the widget in the VCMID format
      setVcmId(vcmId);
    } else {
      // no matching object was found for the submitted key,
      // so clear the submitted value.
      _value = null;
    }
  }

  /**
   * Transform the VCMId into the format that will be used to persist the value
   * in the database.
   * 
   * @param vcmId
   *          the vcmId to be converted.
   * @return the value used to persist the object in the database.
   * @exception com.garderen.as.client.exception.AuthorizationException
   * @exception com.garderen.as.client.exception.ApplicationException
   * @exception com.garderen.as.client.exception.ValidationException if a
   *              non-authorization error occurs.
   */
  @Override
  protected String getValueToPersist(String vcmId)
      throws AuthorizationException, ApplicationException, ValidationException {
    if (!isRefTypeVCMGuid()) {
      // Persistence uses the same key form as lookup: primary-key references store the primary key
      // derived from the VCMId. VCMGUID references store the VCMId itself.
      return ContentUtils.getPrimaryKeyForVcmId(vcmId);
    } else {
      return vcmId;
    }
  }

  /**
   * Returns the <code>ManagedObject</code> of the type referenced by this
   * widget.
   * 
   * @return The content type to which the attribute value of this widget
   *         refers.
   * @exception com.garderen.as.client.exception.AuthorizationException
   * @exception com.garderen.as.client.exception.ApplicationException
   * @exception com.garderen.as.client.exception.ValidationException if a
   *              non-authorization error occurs.
   */
  @Override
  protected ManagedObject getReferencedObjectType()
      throws AuthorizationException, ApplicationException, ValidationException {
    return ContentUtils.getReferencedContentType(getAttributeDefinitionData());
  }

  /**
   * Get the appropriate referenced object based on the value passed in. If an
   * object could not be retrieved from the incoming value, return null. The
   * value is treated as a primary key unless the reference type is VCMGUID.
   * 
   * @param value
   *          The string value passed in to be used for retrieving the
   *          appropriate object.
   * @return The referenced object that is able to be retrieved from the String
   *         passed in. If an object could not be retrieved, this method returns
   *         null.
   * @exception com.garderen.as.client.exception.AuthorizationException
   * @exception com.garderen.as.client.exception.ApplicationException
   * @exception com.garderen.as.client.exception.ValidationException if a
   *              non-authorization error occurs.
   */
  @Override
  protected ManagedObject getReferencedObjectByValue(String value)
      throws AuthorizationException, ApplicationException, ValidationException {
    if (value == null || value.length() < 1) {
      return null;
    }
    ContentType ct = (ContentType) getReferencedObjectType();
    // The last argument is true when the attribute references by primary key, so the value is
    // interpreted as one.
    return ContentUtils.getContentInstance(value, ct, (!isRefTypeVCMGuid()));
  }

  /**
   * Get the appropriate referenced object based on the VCMId passed in. If an
   * object could not be retrieved from the incoming value, return null.
   * 
   * @param vcmId
   *          The VCMId of the referenced object to be retrieved.
   * @return The referenced object that is able to be retrieved from the VCMId
   *         passed in. If an object could not be retrieved, this method returns
   *         null.
   * @exception com.garderen.as.client.exception.AuthorizationException
   * @exception com.garderen.as.client.exception.ApplicationException
   * @exception com.garderen.as.client.exception.ValidationException if a
   *              non-authorization error occurs.
   */
  @Override
  protected ManagedObject getReferencedObjectById(String vcmId)
      throws AuthorizationException, ApplicationException, ValidationException {
    if (vcmId == null || vcmId.length() < 1) {
      return null;
    }
    // The ID used here is a VCMId allowing us to
    // fully load the content instance.
    ContentInstanceLogic clogic = new ContentInstanceLogic();
    // Lookup is always by VCMId, whatever the attribute's reference type, so callers must convert
    // primary keys first.
    return clogic.lookupContentInstance(vcmId);
  }
}
// End of class CISearchTransformingWidget
