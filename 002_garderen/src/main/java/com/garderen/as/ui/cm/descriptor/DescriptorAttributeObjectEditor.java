/*
 * An editor sheet for a descriptor content instance that is kept as XML inside one attribute or
 * one property of the page's object, not as a separate item. Whether it works in attribute mode or
 * property mode depends on which name getScriptData supplies. getContentInstance first finds the
 * object being described, then asks DescriptorUtils.loadContentInstance to import the XML stored
 * in that object. Without either name, it falls back to the base editor. doPopulate runs the base
 * population first, then writes the edited instance back to the described object as XML, or clears
 * the stored value when no field of the instance holds a value. DescriptorObjectEditorPersistor
 * leaves this sheet out of its separate commit loop.
 */
package com.garderen.as.ui.cm.descriptor;

import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertySheet;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.as.ui.serviceprovider.managedobject.struts.form.ObjectTypeGeneralSheet;
import com.garderen.util.CustomerMsg;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

public class DescriptorAttributeObjectEditor extends BaseDescriptorObjectEditor
{
  /**
   * Cached attribute name. It stays null when the sheet is not an attribute descriptor, so the
   * lookup is repeated on every call in that case.
   */
  private String attributeName = null;
  private String propertyName = null;
  
  public String getContentTypeDefinitionName(PropertyPage page)
  {
    return "GenericDescriptor";
  }
  
  /**
   * Descriptor instances built by this editor target this fixed path, while DescriptorObjectEditor
   * uses the content type's default path.
   */
  public String getTargetLogicalPath(PropertyPage page)
  {
    return "/System/Temp";
  }
  
  /**
   * Gets an attribute name that is passed in as an event parameter.
   * This only applies if the object to be edited is an attribute of an original MO.
   */
  public String getAttributeName()
  {
    // Only a non-null result is cached, so a missing value is looked up again on each call.
    if (attributeName == null)
      attributeName = getScriptData("/descriptorAttribute/");
    
    return attributeName;
  }
  
  /**
   * Gets a property name that is passed in as an event parameter.
   * This only applies if the object to be edited is an property of an original MO.
   */
  public String getPropertyName()
  {
    if (propertyName == null)
      propertyName = getScriptData("/descriptorProperty/");
    
    return propertyName;
  }
  
  public boolean isPropertyDescriptor()
  {
    // Decides property mode; a non-null property name is enough.
    return (getPropertyName() != null);
  }
  
  public boolean isAttributeDescriptor()
  {
    return (getAttributeName() != null);
  }
  
  /* (non-Javadoc)
   * @see com.garderen.as.ui.cm.descriptor.BaseDescriptorObjectEditor#getContentInstance()
   */
  public ContentInstance getContentInstance() throws ApplicationException, ValidationException
  {
    ContentInstance ret = null;
    
    // If both names are set, the property name wins for loading below.
    if (isPropertyDescriptor() || isAttributeDescriptor())
    {
      try
      {
        PropertySheet sheet = _page.getSheet(0);
        // When the page's first sheet is an ObjectTypeGeneralSheet, nothing is loaded and the
        // method returns null.
        if (!(sheet instanceof ObjectTypeGeneralSheet))
        {
          Object baseObject = _page.getBaseObject();
          // Attribute and property modes need a ManagedObject base object; anything else fails
          // validation.
          if (baseObject == null || !(baseObject instanceof ManagedObject))
            throw ValidationException.getOne(this, CustomerMsg.getMsgObject("Only Managed Objects support Attribute Descriptors"), new IllegalStateException());
          
          ManagedObject mo = (ManagedObject)baseObject;
          
          // The page attribute for the concrete type replaces the base object. For example, a Site
          // base object is swapped for the "VgnSite" page attribute. A content instance keeps the
          // base object itself, and any other managed object type is rejected.
          if (mo instanceof Site)
            mo = (ManagedObject) _page.getAttribute("VgnSite");
          else if (mo instanceof Channel)
            mo = (ManagedObject) _page.getAttribute("VgnChannel");
          else if (mo instanceof ContentType)
            mo = (ManagedObject)  PropertyUtils.getAttribute(_page, "vgnASContentType");
          else if (mo instanceof ContentInstance)
            mo = (ManagedObject) _page.getBaseObject();
          else if (mo instanceof StaticFile)
            mo = (ManagedObject) _page.getAttribute("sf.vignette.StaticFile");
          else
            throw ValidationException.getOne(this, CustomerMsg.getMsgObject("The current Managed Object does not support Attribute Descriptors"), new IllegalStateException());
          
          //Rebuild/refind the MO at this point especially if we have a file
          if (mo == null && _page.getObjectId() != null)
          {
             // If the page attribute is absent, the object is fetched again by the page's object
             // id with LOBs streamed. DescriptorUtils.getAttributeValue can then read XML held in
             // a large-object attribute from its stream.
             RequestParameters reqParams = new RequestParameters(false);
             reqParams.setStreamLobs(true);
             mo = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(_page.getObjectId()), reqParams);
          }
          // Last fallback: the base object is used when there is no object id or the lookup found
          // nothing.
          if (mo == null)
             mo = (ManagedObject)baseObject;
          
          if (isPropertyDescriptor())
          {
            // The true flag makes DescriptorUtils read the XML through a reflective getter, not
            // through an attribute.
            ret = DescriptorUtils.loadContentInstance(mo,getPropertyName(),true,_contentType);
          }
          else if (isAttributeDescriptor())
          {
            ret = DescriptorUtils.loadContentInstance(mo,getAttributeName(),false,_contentType);
          }
        }
      }
      catch (AuthorizationException e)
      {
        // Authorization failures are rethrown wrapped as ApplicationException, which this method
        // declares.
        throw ApplicationException.getOne(this, e);
      }
    }
    else
      ret = super.getContentInstance();
    
    return ret;  
  }
  
  /**
   * Resolves the target in the same way as getContentInstance, but never rejects a type: unknown
   * base objects are returned as they are. For a ContentInstance it returns _pageObject instead of
   * the base object. It returns null only when the page has no base object.
   */
  public Object getDescribedObject() throws ValidationException, ApplicationException, AuthorizationException
  {
    Object ret = null;
    Object baseObject = _page.getBaseObject();
    if (baseObject != null)
    {  
      if (baseObject instanceof Site)
      {
        ret = _page.getAttribute("VgnSite");
        if (ret == null)
          ret = baseObject;
      }
      else if (baseObject instanceof Channel)
      {
        ret = _page.getAttribute("VgnChannel");
        if (ret == null)
          ret = baseObject;
      }
      else if (baseObject instanceof ContentType)
      {
        ret = PropertyUtils.getAttribute(_page, "vgnASContentType");;
        if (ret == null)
          ret = baseObject;
      }
      else if (baseObject instanceof ContentInstance)
       ret = _pageObject;
      else if (baseObject instanceof StaticFile)
      {
        ret = _page.getAttribute("sf.vignette.StaticFile");
        if (ret == null)
          ret = baseObject;
      }
      else
        ret = baseObject;
    }  
    return ret;
  }
  
  /**
   * Saving the content instance attached to the sheet.
   */
  public void doPopulate(PropertyPage page, HttpServletRequest request, ActionErrors errors) throws AuthorizationException, ValidationException, ApplicationException
  {
    // The base population runs first, so _contentInstance already holds the submitted values when
    // it is serialized below.
    super.doPopulate(page, request, errors);
    
    Object describedObject = getDescribedObject();
    
    if (describedObject != null)
    {
      if (isAttributeDescriptor())
      {
        try
        {
          String attrName = getAttributeName();
            //Set the new field value created
            if (describedObject instanceof Site || describedObject instanceof Channel || describedObject instanceof ContentType || describedObject instanceof StaticFile)
            {  
               Object value = null;
               ManagedObject mo = (ManagedObject) describedObject;   
               if (_contentInstance != null)
               {
                 ContentInstance ci = (ContentInstance)_contentInstance;
                 AttributeData[] adArray = ci.getAttributes();
                 // The instance is serialized only if at least one of its attributes has a
                 // non-null value. For example, a form left entirely blank leaves value null, and
                 // the attribute is then cleared.
                 for (AttributeData ad : adArray)
                 {
                   if (ad.getValue() != null)
                   {
                     // These types receive the XML as UTF-8 bytes, which
                     // DescriptorUtils.getAttributeValue decodes back with UTF-8 when the value is
                     // a byte array.
                     value = ci.toXML().getBytes("UTF-8");
                     mo.setAttributeValue(attrName, value);
                     break;
                   }
                 }
               }
               if (value == null)
                 mo.setAttributeValue(attrName,null);
            }
            else if (describedObject instanceof ContentInstance)
            {
              ObjectType ct = ((ContentInstance)describedObject).getObjectType();
              // The described attribute's definition on the instance's object type decides how the
              // XML is stored.
              AttributeDefinitionData add = ct.getData().getAttributeDefinition(getAttributeName());
              String xmlValue = null;
              if (_contentInstance != null)
              {
                 ContentInstance ci = (ContentInstance)_contentInstance;
                 AttributeData[] adArray = ci.getAttributes();
                 for (AttributeData ad : adArray)
                 {
                   if (ad.getValue() != null)
                   {
                     xmlValue = ((ContentInstance)_contentInstance).toXML();
                     break;
                   }
                 }
              }
              if (xmlValue == null)
              {
                // For a ContentInstance, getDescribedObject returns _pageObject, so this is the
                // same object being described.
                _pageObject.setAttributeValue(getAttributeName(),null);
              }
              else 
              {
                DataType dt = add.getDataType();
                // The checks run in order. An extensible BLOB or the large-object widget gets the
                // XML uploaded as a stream. A String or CLOB type gets the text directly. Any
                // other data type fails validation.
                if (add.isExtensible() && dt.isBLOB())
                {
                  ByteArrayInputStream bais = new ByteArrayInputStream(xmlValue.getBytes("UTF-8"));
                  StreamOps so = new StreamOps();
                  so.uploadStream(bais);
                  _pageObject.setAttributeValue(getAttributeName(), so);
                }
                else if (add.getWidgetName().equals("VCMLargeObjectWidget"))
                {
                  ByteArrayInputStream bais = new ByteArrayInputStream(xmlValue.getBytes("UTF-8"));
                  StreamOps so = new StreamOps();
                  so.uploadStream(bais);
                  _pageObject.setAttributeValue(attributeName, so);
                }
                else if (dt.isString() || dt.isCLOB())
                  _pageObject.setAttributeValue(attributeName, xmlValue);
                else
                  throw ValidationException.getOne(this, CustomerMsg.getMsgObject("Wrong datatype"), new IllegalStateException());
              }
            }
            else
            {
              throw ValidationException.getOne(this, CustomerMsg.getMsgObject("You cannot use an Attribute Descriptor for this object"), new IllegalStateException());
            }
            
        }
        catch (UnsupportedEncodingException e)
        {
           // Java requires every platform to support UTF-8, so this wrap is reached only in an
           // unusual runtime.
           throw ApplicationException.getOne(this, e);
        }
      }  
      else if (isPropertyDescriptor())
      {
        // Save the content instance
        String value = null;
        // Same rule as in attribute mode: the value stays null, and the property is set to null,
        // unless some attribute of the instance holds a value.
        if (_contentInstance != null)
        {
          ContentInstance ci = (ContentInstance)_contentInstance;
          AttributeData[] adArray = ci.getAttributes();
          for (AttributeData ad : adArray)
          {
            if (ad.getValue() != null)
            {
              value = ci.toXML();
              break;
            }
          }
        }
        //Copy the descriptor attribute values to the described object
        DescriptorUtils.setPropertyValue(describedObject,getPropertyName(),value);
      }
      else
      {
         // Reached when there is a described object but neither an attribute name nor a property
         // name was supplied.
         throw ValidationException.getOne(this, CustomerMsg.getMsgObject("Illegal Descriptor Definition"), new IllegalStateException());
      }
    }
  }
  
}
