/*
 * Static helpers that turn descriptor XML into content instances and find descriptor instances by
 * key. loadContentInstance gets the XML in one of two ways: from a managed object attribute
 * through getAttributeValue, or from a bean property through getPropertyValue. It then imports
 * that XML against the descriptor content type. Properties are read and written by reflection on a
 * get or set method built from the name. When the object has no such method, the helpers try the
 * data object of a Site, Channel or ContentType. The two find methods query instances of the
 * descriptor content type whose key attribute equals the described id and use only the first
 * match. getKeyAttributeName chooses which attribute serves as that key.
 */
package com.garderen.as.ui.cm.descriptor;

import com.garderen.as.client.common.ApplicationObjectData;
import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ContentInstanceDBQuery;
import com.garderen.as.client.common.ContentInstanceWhereClause;
import com.garderen.as.client.common.LOBAttributeData;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.ui.common.widgets.UiCommonWidgetsMsg;
import com.garderen.util.CustomerMsg;
import com.garderen.util.IOUtil;
import com.garderen.util.StringQueryOp;
import com.garderen.util.StringUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * The DescriptorUtils utility class provides common methods to deal with Descriptor Editor
 * content instances as well as ContentType definitions
 */
public class DescriptorUtils implements Serializable
{
  
  /** The Default Key Attribute Name ID */
  public final static String DEFAULT_KEY_ATTRIBUTE_NAME = "ID";
  
  /**
   * Retrieves the descriptor content instance associated with the
   * property or attribute value.
   * 
   */
  public static ContentInstance loadContentInstance(Object object, String name, boolean isProperty,ContentType ct) throws ApplicationException, ValidationException, AuthorizationException
  {
    ContentInstance ret = null;
    String toXml = null;
    
    // Any null argument returns null. In attribute mode, an object that is not a ManagedObject
    // also leaves toXml null.
    if (object != null && name != null && ct != null)
    {  
      // Get the XML representation of the input field
      if (isProperty)
        toXml = getPropertyValue(object, name);
      
      else if (object instanceof ManagedObject)
        toXml = getAttributeValue((ManagedObject)object, name);
      
      // Null or empty XML yields null rather than an empty imported instance.
      if (! StringUtil.isEmpty(toXml))
      {
        // Import the XML as content instance
        ret = (ContentInstance)ContentInstance.importXML(new ObjectTypeRef(ct), toXml, false);
      }
    }
    
    return ret;
  }
  
  /**
   * Retrieves the attribute value for a property or attribute of a managed object
   * extracting it as a String if the value is represented as a stream, byte[] or String
   */
  public static String getAttributeValue(ManagedObject mo, String attributeName) throws ApplicationException
  {
    String toXml = null;
    
    // A null name returns null. mo itself must be non-null, because it is dereferenced at once.
    if (attributeName != null)
    {
      AttributeData ad = mo.getAttribute(attributeName);
      if (ad != null)
      {
        Object value = ad.getValue();
        if (value != null)
        {
          // For a LOB the text is read from the attribute's getStream(), not from value. Value
          // only signals that the data is held as a stream.
          if (ad instanceof LOBAttributeData && value instanceof InputStream)
          {
            LOBAttributeData lobAttrData = (LOBAttributeData) ad;
            InputStream is = lobAttrData.getStream();
            // Decodes with the platform default charset, while the byte-array branch below always
            // uses UTF-8.
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuffer sb = new StringBuffer();
            String currValue = "";
            try
            {
              // readLine drops line terminators, so multi-line XML is joined without newlines. For
              // example, "<a>\n<b/>" comes back as "<a><b/>".
              while ((currValue = reader.readLine()) != null)
              {
                sb.append(currValue);
              }
              toXml = sb.toString();
            }
            catch (IOException e)
            {
              throw ApplicationException.getOne(DescriptorUtils.class, CustomerMsg.getMsgObject(e.getMessage()), e);
            }
            finally
            {
              // Closing the BufferedReader also closes the wrapped reader and the LOB stream, even
              // after a read failure.
              IOUtil.closeQuietly(reader);
            }
          }
          //Maybe this wasn't a LOB
          else if (value instanceof byte[])
          {
                try
                {
                  toXml = new String((byte[])value,"UTF-8");
                }
                catch (UnsupportedEncodingException e)
                {
                  throw ApplicationException.getOne(DescriptorUtils.class, e);
                }
          }
          //Maybe this wasn't a LOB
          else if (value instanceof String)
          {
            // Values of any other type leave the result null.
            toXml = (String)value;
          }
        }
      }
    }
    return toXml;
  }
  
  /**
   * Reads a String property through its public no-argument getter, found on the object or, for a
   * Site, Channel or ContentType, on its getData() object. Null or empty names return null. object
   * must be non-null.
   */
  public static String getPropertyValue(Object object, String propertyName) throws ApplicationException
  {
    String ret = null;
    
    if (propertyName != null && propertyName.length() > 0)
    {
      // Capitalizes only the first character, so "title" becomes "getTitle" and "x" becomes
      // "getX".
      String methodName = "get" + ((propertyName.substring(0,1)).toUpperCase()) + propertyName.substring(1);
      try
      {
        Method method = object.getClass().getMethod(methodName, (Class<?>[])null);
        Object result = method.invoke(object, (Object[])null);
        if (result != null)
        {
          // Getters returning null or a non-String value leave the result null, with no error.
          if (result instanceof String)
            ret = (String)result;
        }
      }
      catch (NoSuchMethodException e)
      {
        // Falls back to the data object only for Site, Channel and ContentType. For any other
        // class, the missing getter is rethrown as an ApplicationException.
        ApplicationObjectData data = null;
        if (object instanceof Site)
        {
         Site site = (Site)object;
          data = site.getData();
        }
        else if (object instanceof Channel)
        {
         Channel channel = (Channel)object;
         data = channel.getData();
        }
        else if (object instanceof ContentType)
        {
          ContentType ct = (ContentType)object;
          data = ct.getData();
        }
        
        if (data == null)
          throw ApplicationException.getOne(DescriptorUtils.class, CustomerMsg.getMsgObject(e.getMessage()), e);
        
        try
        {
          // The same method name is looked up on the data object's runtime class.
          Method method = data.getClass().getMethod(methodName, (Class<?>[])null);
          Object result = method.invoke(data, (Object[])null);
          if (result != null)
          {
            if (result instanceof String)
              ret = (String)result;
          }
        }
        catch (NoSuchMethodException e1)
        {
          throw ApplicationException.getOne(DescriptorUtils.class, CustomerMsg.getMsgObject(e.getMessage()), e);
        }
        catch (IllegalAccessException e1)
        {
           throw ApplicationException.getOne(DescriptorUtils.class, CustomerMsg.getMsgObject(e.getMessage()), e);
        }
        catch (InvocationTargetException e1)
        {
           throw ApplicationException.getOne(DescriptorUtils.class, CustomerMsg.getMsgObject(e.getMessage()), e);
        }
        
      }
      catch (IllegalAccessException e)
      {
         throw ApplicationException.getOne(DescriptorUtils.class, CustomerMsg.getMsgObject(e.getMessage()), e);
      }
      catch (InvocationTargetException e)
      {
         throw ApplicationException.getOne(DescriptorUtils.class, CustomerMsg.getMsgObject(e.getMessage()), e);
      }
    }
    
    return ret;
  }
  
  /**
   * The write counterpart of getPropertyValue. It needs a public setter taking exactly one String
   * and passes value through unchanged, including null. If the object has no such setter, it tries
   * the data object of a Site, Channel or ContentType. Null or empty names do nothing.
   */
  public static void setPropertyValue(Object object, String propertyName, String value) throws ApplicationException
  {
    String ret = null;
    
    if (propertyName != null && propertyName.length() > 0)
    {
      // For example, "title" becomes "setTitle". The setter is matched only by that name and a
      // single String parameter.
      String methodName = "set" + ((propertyName.substring(0,1)).toUpperCase()) + propertyName.substring(1);
      try
      {
        // Overloads taking other parameter types are not found, so a setter that takes, say, an
        // Object goes to the fallback path.
        Method method = object.getClass().getMethod(methodName, new Class<?>[] {String.class});
        method.invoke(object, new Object[] {value});
      }
      catch (NoSuchMethodException e)
      {
        ApplicationObjectData data = null;
        if (object instanceof Site)
        {
         Site site = (Site)object;
          data = site.getData();
        }
        else if (object instanceof Channel)
        {
         Channel channel = (Channel)object;
         data = channel.getData();
        }
        else if (object instanceof ContentType)
        {
          ContentType ct = (ContentType)object;
          data = ct.getData();
        }
        
        // Other object types have no fallback, and the missing setter becomes an
        // ApplicationException.
        if (data == null)
          throw ApplicationException.getOne(DescriptorUtils.class, CustomerMsg.getMsgObject(e.getMessage()), e);
        
        try
        {
          Method method = data.getClass().getMethod(methodName, new Class<?>[] {String.class});
          method.invoke(data, new Object[] {value});
        }
        catch (NoSuchMethodException e1)
        {
          throw ApplicationException.getOne(DescriptorUtils.class, CustomerMsg.getMsgObject(e.getMessage()), e);
        }
        catch (IllegalAccessException e1)
        {
           throw ApplicationException.getOne(DescriptorUtils.class, CustomerMsg.getMsgObject(e.getMessage()), e);
        }
        catch (InvocationTargetException e1)
        {
           throw ApplicationException.getOne(DescriptorUtils.class, CustomerMsg.getMsgObject(e.getMessage()), e);
        }
        
      }
      catch (IllegalAccessException e)
      {
         throw ApplicationException.getOne(DescriptorUtils.class, CustomerMsg.getMsgObject(e.getMessage()), e);
      }
      catch (InvocationTargetException e)
      {
         throw ApplicationException.getOne(DescriptorUtils.class, CustomerMsg.getMsgObject(e.getMessage()), e);
      }
    }
    
  }


  /** 
   * Finds a descriptor ContentInstance associated with the described Id (Domain specific so no error
   * is thrown if not found).
   */
  public static IDescriptorContentInstance findDescriptorByDescribedId(String keyAttrName, String describedId, ContentType descriptorContentType, RequestParameters rp) throws ApplicationException, ValidationException
  {
    IDescriptorContentInstance ret = null;
    
    // Without a descriptor content type, no query runs and null is returned.
    if (descriptorContentType != null)
    {
      ContentTypeRef ctRef = new ContentTypeRef(descriptorContentType);
      ContentInstanceDBQuery query = new ContentInstanceDBQuery(ctRef);
      ContentInstanceWhereClause whereClause = new ContentInstanceWhereClause();
      // Matches instances whose key attribute equals the described id exactly.
      whereClause.checkAttribute(keyAttrName, StringQueryOp.EQUAL , describedId, true);
      query.addWhereClause(whereClause);
      
      IPagingList ipl = QueryManager.execute((Query)query, (AsObjectRequestParameters)rp);
      List results = ipl.asList();
      // Only the first row is used, so duplicate keys are ignored. If that first row does not
      // implement IDescriptorContentInstance, null is returned even when other rows match.
      if (results != null && results.size() > 0)
      {
        ContentInstance ci = (ContentInstance)results.get(0);
        if (ci instanceof IDescriptorContentInstance)
          ret = (IDescriptorContentInstance)ci;
      }
    }
    
    return ret;
  }
  
  /**
   * Retrieves the Id of the descriptor definition for the described object.
   */
  public static ManagedObjectVCMRef findDescriptorIdByDescribedId(String keyAttrName, String describedId, ContentType descriptorContentType) throws ApplicationException, ValidationException
  {
   ManagedObjectVCMRef ret = null;
    
    if (descriptorContentType != null)
    {
      ContentTypeRef ctRef = new ContentTypeRef(descriptorContentType);
      ContentInstanceDBQuery query = new ContentInstanceDBQuery(ctRef);
      ContentInstanceWhereClause whereClause = new ContentInstanceWhereClause();
      whereClause.checkAttribute(keyAttrName, StringQueryOp.EQUAL , describedId, true);
      query.addWhereClause(whereClause);
      
      //Do a lite query
      RequestParameters rp = new RequestParameters();
      // Both return modes are set to IDENTITY, so the query brings back identity data only; the
      // content management id is all this method needs.
      rp.setSystemDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
      rp.setUserDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
      IPagingList ipl = QueryManager.execute((Query)query, (AsObjectRequestParameters)rp);
      List results = ipl.asList();
      if (results != null && results.size() > 0)
      {
        ContentInstance ci = (ContentInstance)results.get(0);
        // With several matches, the id of the first returned row is used.
        ret = ci.getContentManagementId();
      }
    }
    
    return ret;
  }
  
  /**
   * Returns "ID" when the object type's top relation has no key attribute definitions. With
   * exactly one, it returns that definition's name. With two or more it throws, because a
   * descriptor lookup keys on a single attribute.
   */
  public static String getKeyAttributeName(ObjectType objectType) throws ApplicationException
  {
    String ret = DEFAULT_KEY_ATTRIBUTE_NAME;
    
    AttributeDefinitionData[] addArray = objectType.getData().getTopRelation().getKeyAttributeDefinitions();
    if (addArray != null && addArray.length > 0)
    {
      if (addArray.length != 1)
        throw ApplicationException.getOne(ASErrorCode.ILLEGAL_ACCESS_ERROR, DescriptorUtils.class, UiCommonWidgetsMsg.getMsgObject("18"));
      
      ret = addArray[0].getName();
    }
    
    return ret;
  }
}
