/*
 * Provides the shared base for content bean wrappers. It holds the request context, creates beans
 * through the global bean factory, and reads attribute values from an attributed object that
 * subclasses supply, turning managed objects and references into beans. Subclasses override
 * getAttributedObject and getRelatedAttribute; until they do, the attribute and relation helpers
 * throw UnsupportedOperationException. Large-object values are converted between strings, byte
 * arrays and streams using UTF-8. Checked ApplicationException, RemoteException and I/O failures
 * are rethrown as the unchecked ContentBeanException.
 */
package com.garderen.as.client.api.wrapper;

import com.garderen.as.client.api.ClientApiMsg;
import com.garderen.as.client.api.bean.BeanFactory;
import com.garderen.as.client.api.bean.BeanFactoryFactory;
import com.garderen.as.client.api.bean.ContentBeanException;
import com.garderen.as.client.api.bean.FileBean;
import com.garderen.as.client.api.bean.ManagedObjectBean;
import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ContentRelationInstance;
import com.garderen.as.client.common.ContentTypeData;
import com.garderen.as.client.common.KeyData;
import com.garderen.as.client.common.ReferenceData;
import com.garderen.as.client.common.ReferenceType;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.IAttributedObject;
import com.garderen.as.client.javabean.IRelatedAttribute;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public abstract class BaseImpl
{
  /**
   * Context passed to every bean created for a referenced object. It stays null until set, and
   * while it is null, locale references count as disabled.
   */
  protected RequestContext requestContext = null;

  /**
   * Caller's switch for locale references. isLocaleReferencesEnabled also requires the request
   * context to allow them, so setting this to true alone is not enough.
   */
  protected boolean localeReferencesEnabled = true;
  private static final ContextLogger log = LoggingManager.getContextLogger(BaseImpl.class);
  
  /**
   * toString builds its formatter from the same literal pattern, so changing this constant alone
   * does not change toString output.
   */
  public static final String DATE_TO_STRING_FORMAT = "yyyy-MM-dd HH:mm:ss";
  public static final TimeZone GMT_TIMEZONE = TimeZone.getTimeZone("GMT");

  protected BaseImpl()
  {
  }

  protected BaseImpl(RequestContext rc)
  {
    // A null context is skipped, which leaves the field null and writes no debug message.
    if (rc != null)
      setRequestContext(rc);
  }

  public void setRequestContext(RequestContext rc)
  {
    // The description is built only when debug logging is on, so the locale lookups cost nothing
    // otherwise.
    if (log.isDebugEnabled()) {
      StringBuilder sb = new StringBuilder();
      sb.append("ContentBean.requestContext");
      if (rc == null) {
        sb.append("=null");
      } else {
        AsLocaleRef asLocaleRef = rc.getLocaleRef();
        if (asLocaleRef == null) {
          sb.append(".getLocaleRef()=null");
        } else {
          sb.append(".getLocaleRef().getJavaLocale()=").append(asLocaleRef.getJavaLocale());
          sb.append("; isEnablePageLocalizedReferences=").append(rc.isEnablePageLocalizedReferences());
        }
      }
      log.debug(sb.toString());
    }
    // The context is stored even when null, which turns locale references off in
    // isLocaleReferencesEnabled.
    this.requestContext = rc;
  }

  public void setLocaleReferencesEnabled(boolean enabled) {
    this.localeReferencesEnabled = enabled;
  }

  public boolean isLocaleReferencesEnabled() {
    // True only when all four conditions hold: the flag is set, a context exists, the context has
    // a locale, and it enables page-localized references. The null checks come first, so the later
    // calls never run on a null context.
    return (this.localeReferencesEnabled) && (this.requestContext != null) && 
      (this.requestContext.getLocaleRef() != null) && 
      (this.requestContext.isEnablePageLocalizedReferences());
  }

  protected static WrappedObjectCache getObjectCache()
  {
    return WrappedObjectCacheFactory.getCache();
  }

  /**
   * Instance shortcut that reports the failure under the subclass's own logger.
   */
  protected final void checkUnexpectedNull(Object o)
  {
    if (o == null)
      checkUnexpectedNull(getClass(), o);
  }

  /**
   * Non-null values pass through. A null logs the client API message at warn level and throws
   * ContentBeanException with its localized text; a null class falls back to
   * ManagedObjectBeanImpl's logger.
   */
  protected static void checkUnexpectedNull(Class cls, Object o)
  {
    if (o == null) {
      MsgObject mo = ClientApiMsg.getMsgObject("3");
      if (cls == null) {
        cls = ManagedObjectBeanImpl.class;
      }
      ContextLogger logger = LoggingManager.getContextLogger(cls);
      logger.warn(mo);
      throw new ContentBeanException(mo.localize());
    }
  }

  /**
   * Every createBean and createFileBean overload below delegates to this factory, so whatever
   * BeanFactoryFactory returns decides all bean creation here.
   */
  protected BeanFactory getFactory()
  {
    return BeanFactoryFactory.getFactory();
  }

  protected ManagedObjectBean createBean(ManagedObject obj)
  {
    return getFactory().createBean(obj);
  }

  protected ManagedObjectBean createBean(ManagedObject obj, RequestContext rc)
  {
    return getFactory().createBean(obj, rc);
  }

  protected ManagedObjectBean createBean(ManagedObject obj, RequestContext rc, boolean isLocalReferencedEnable)
  {
    return getFactory().createBean(obj, rc, isLocalReferencedEnable);
  }

  protected ManagedObjectBean createBean(ManagedObjectRef ref)
  {
    return getFactory().createBean(ref);
  }

  protected ManagedObjectBean createBean(ManagedObjectRef ref, RequestContext rc)
  {
    return getFactory().createBean(ref, rc);
  }

  protected ManagedObjectBean createBean(ManagedObjectVCMRef ref)
  {
    return getFactory().createBean(ref);
  }

  protected ManagedObjectBean createBean(ManagedObjectVCMRef ref, RequestContext rc)
  {
    return getFactory().createBean(ref, rc);
  }

  protected ManagedObjectBean createBean(String id)
  {
    return getFactory().createBean(id);
  }

  protected ManagedObjectBean createBean(String id, RequestContext rc)
  {
    return getFactory().createBean(id, rc);
  }

  protected FileBean createFileBean(String path)
  {
    return getFactory().createFileBean(path);
  }

  protected FileBean createFileBean(String path, RequestContext rc)
  {
    return getFactory().createFileBean(path, rc);
  }

  /**
   * Throws by default, so only subclasses backed by an attributed object can use the attribute
   * helpers.
   */
  protected IAttributedObject getAttributedObject()
  {
    throw new UnsupportedOperationException("getAttributedObject method not supported on " + getClass().getName());
  }

  protected IRelatedAttribute getRelatedAttribute()
  {
    throw new UnsupportedOperationException("getRelatedAttribute method not supported on " + getClass().getName());
  }

  /**
   * Follows a reference stored in the named attribute, returning null when there is no attributed
   * object, no such attribute, or no value. Content-type-key references are resolved by building a
   * key from the referenced type's key attributes. Any other reference treats the value as an id
   * string, giving a file bean for file paths and a VCM-reference bean otherwise.
   */
  protected ManagedObjectBean getReferencedBean(String key1AttrName)
  {
    IAttributedObject attrObj = getAttributedObject();
    if (attrObj == null) {
      return null;
    }
    try {
      AttributeData key1Attr = attrObj.getAttribute(key1AttrName);
      if (key1Attr == null) {
        return null;
      }
      Object key1Val = key1Attr.getValue();
      if (key1Val == null) {
        return null;
      }
      AttributeDefinitionData add = key1Attr.getAttributeDefinition();
      // Assumes the attribute's definition carries reference data; an attribute without one fails
      // at the next call.
      ReferenceData rd = add.getReference();
      ReferenceType refType = rd.getReferenceType();
      if (refType.isContentTypeKeys())
      {
        ContentTypeRef typeRef = rd.getReferencedContentType();
        KeyData[] keys = rd.getKey();

        ContentTypeData ctd = typeRef.getContentType().getData();
        AttributeDefinitionData[] keyAttrs = ctd.getTopRelation().getKeyAttributeDefinitions();
        // Sized by the referenced type's key-attribute count, while the loop below fills one slot
        // per key entry of the reference, so the two counts are expected to match.
        AttributeDefinitionData[] sortedRefAttrDefs = new AttributeDefinitionData[keyAttrs.length];

        IAttributedObject obj = getAttributedObject();

        for (int i = 0; i < keys.length; i++) {
          String attrName = keys[i].getAttributeDefinitionName();
          // Each key names an attribute on this object. Its definition is stored so that the value
          // can be read back in sorted order below.
          AttributeData attrData = obj.getAttribute(attrName);
          sortedRefAttrDefs[i] = attrData.getAttributeDefinition();
        }

        // Put the first two key attributes in sequence order
        if ((keys.length > 1) && (keys[0].getSequence() > keys[1].getSequence())) {
          // Only the first two slots are compared, so with three or more keys the rest stay in the
          // reference's order.
          AttributeDefinitionData tmp = sortedRefAttrDefs[0];
          sortedRefAttrDefs[0] = sortedRefAttrDefs[1];
          sortedRefAttrDefs[1] = tmp;
        }

        AttributeData[] refAttrs = new AttributeData[sortedRefAttrDefs.length];

        for (int i = 0; i < sortedRefAttrDefs.length; i++)
        {
          AttributeData attr = obj.getAttribute(sortedRefAttrDefs[i].getName());
          // Pairs the referenced type's i-th key definition with this object's value from the i-th
          // sorted slot. For example, keys with sequences 2 and 1 are swapped, so the second key's
          // value fills the target's first key.
          refAttrs[i] = new AttributeData(keyAttrs[i], attr.getValue(), typeRef);
        }

        ManagedObjectRef moRef = new ManagedObjectRef(typeRef, refAttrs);
        return createBean(moRef, this.requestContext);
      }
      // A non-key reference needs a String value, and any other type throws ClassCastException.
      // Whitespace is trimmed, so an all-blank value counts as no reference.
      String id = ((String)key1Val).trim();

      if (id.length() == 0) {
        return null;
      }

      return refType.isFilePath() ? 
        createFileBean(id, this.requestContext) : 
        createBean(new ManagedObjectVCMRef(id), this.requestContext);
    }
    catch (ApplicationException ex) {
      throw new ContentBeanException(ex);
    } catch (RemoteException ex) {
      throw new ContentBeanException(ex);
    }
  }

  /**
   * Returns the raw attribute value, except that a VCM reference becomes a bean bound to this
   * context. Gives null when there is no attributed object.
   */
  protected Object getAttrValue(String attrName) {
    try {
      IAttributedObject attrObj = getAttributedObject();
      Object result = null;
      if (attrObj != null) {
        result = attrObj.getAttributeValue(attrName);
        if ((result instanceof ManagedObjectVCMRef))
          result = createBean((ManagedObjectVCMRef)result, this.requestContext);
      }
      return result;
    }
    catch (ApplicationException ex) {
      throw new ContentBeanException(ex);
    }
  }

  /**
   * Streams pass through unchanged, strings become their UTF-8 bytes, and byte arrays are wrapped;
   * null stays null. For example, "abc" yields a three-byte stream.
   */
  static Object getLOBStream(Object attrValue)
  {
    Object result = null;
    try
    {
      if ((attrValue instanceof InputStream)) {
        result = attrValue;
      } else if (attrValue != null) {
        byte[] lobBytes = null;
        if ((attrValue instanceof String)) {
          String strValue = (String)attrValue;

          lobBytes = strValue.getBytes("UTF-8");
        } else if ((attrValue instanceof byte[])) {
          lobBytes = (byte[])attrValue;
        }

        result = new ByteArrayInputStream(lobBytes);
      }
    } catch (UnsupportedEncodingException uee) {
      throw new ContentBeanException(uee);
    }
    return result;
  }

  /**
   * Reverse of getLOBStream. Strings and byte arrays pass through, while a stream is read fully
   * into memory in 4096-byte chunks and returned as UTF-8 text when isClob is true, or as bytes
   * otherwise. Values of any other type give null.
   */
  static Object getLOBValue(Object attrValue, boolean isClob)
  {
    try
    {
      Object result = null;

      if (((attrValue instanceof String)) || ((attrValue instanceof byte[]))) {
        result = attrValue;
      } else if ((attrValue != null) && ((attrValue instanceof InputStream))) {
        InputStream inStream = (InputStream)attrValue;
        ByteArrayOutputStream bOutStream = new ByteArrayOutputStream(4096);
        byte[] buf = new byte[4096];
        try
        {
          int bytesRead;
          // read returns -1 only at end of stream, so a read of zero bytes simply loops again.
          while ((bytesRead = inStream.read(buf, 0, buf.length)) != -1) {
            bOutStream.write(buf, 0, bytesRead);
          }

          // Closing a ByteArrayOutputStream has no effect on its buffer, so toString and
          // toByteArray still work afterwards.
          bOutStream.close();
        } catch (IOException io) {
          try {
            bOutStream.close();
          } catch (Exception ex)
          {
          }
          throw new ContentBeanException(io);
        } finally {
          // The input stream is closed whether reading succeeds or fails; a failure to close is
          // ignored.
          try {
            inStream.close();
          } catch (IOException ignore)
          {
          }
        }
        if (isClob)
          result = bOutStream.toString("UTF-8");
        else {
          result = bOutStream.toByteArray();
        }
      }
      return result;
    } catch (UnsupportedEncodingException uee) {
      throw new ContentBeanException(uee);
    }
  }

  protected String getCLOBAttrValue(String name)
  {
    try {
      Object attrValue = getAttributedObject().getAttributeValue(name);
      // A stream is read into UTF-8 text, and a value already held as a String is returned as is.
      return (String)getLOBValue(attrValue, true);
    } catch (ApplicationException ae) {
      throw new ContentBeanException(ae);
    }
  }

  protected byte[] getBLOBAttrValue(String name)
  {
    try {
      Object attrValue = getAttributedObject().getAttributeValue(name);
      // A stream is read into bytes, and a value already held as a byte array is returned as is.
      return (byte[])getLOBValue(attrValue, false);
    } catch (ApplicationException ae) {
      throw new ContentBeanException(ae);
    }
  }

  protected Object getLOBAttrStream(String name)
  {
    try {
      Object attrValue = getAttributedObject().getAttributeValue(name);
      return getLOBStream(attrValue);
    }
    catch (ApplicationException ex) {
      throw new ContentBeanException(ex);
    }
  }

  /**
   * Builds one relation bean per ContentRelationInstance under the named relation and skips other
   * object kinds. Each bean is created reflectively from relationBeanImplClass, which must extend
   * BaseRelationImpl and have an accessible no-argument constructor. Returns null when there is no
   * related attribute, and any failure becomes ContentBeanException.
   */
  protected List<BaseRelationImpl> getRelations(Class relationBeanImplClass, String relationName)
  {
    try {
      List<BaseRelationImpl> result = null;
      IRelatedAttribute relAttr = getRelatedAttribute();
      if (relAttr != null)
      {
        AttributedObject[] attribObjs = relAttr.getRelations(relationName);

        result = new ArrayList(attribObjs.length);
        for (AttributedObject ao : attribObjs)
        {
          if ((ao instanceof ContentRelationInstance))
          {
            ContentRelationInstance cri = (ContentRelationInstance)ao;
            BaseRelationImpl relBean = (BaseRelationImpl)relationBeanImplClass.newInstance();
            // The instance is attached after construction, so a relation bean has none until this
            // line runs.
            relBean.setInst(cri);
            result.add(relBean);
          }
        }
      }
      return result;
    } catch (Exception ex) {
      throw new ContentBeanException(ex);
    }
  }

  protected ManagedObjectBean convertObject(ManagedObject mo)
  {
    return createBean(mo, this.requestContext);
  }

  /**
   * Returns a new list in the same order, with managed objects replaced by beans bound to this
   * context and other elements kept as is.
   */
  protected List convertList(List objects)
  {
    ArrayList result = new ArrayList(objects.size());
    for (Object object : objects) {
      if ((object instanceof ManagedObject)) {
        object = convertObject((ManagedObject)object);
      }

      result.add(object);
    }
    return result;
  }

  /**
   * Creates an empty map of the same class through its public no-argument constructor, so a
   * TreeMap stays a TreeMap, for example. Map classes without such a constructor fail and are
   * wrapped in ContentBeanException. Values that are managed objects become beans, and keys are
   * copied unchanged.
   */
  protected Map convertMap(Map keyValPairs) { Class mapType = keyValPairs.getClass();
    try {
      Constructor cons = mapType.getConstructor(new Class[0]);
      Map result = (Map)cons.newInstance(new Object[0]);
      for (Object key : keyValPairs.keySet()) {
        Object val = keyValPairs.get(key);
        if ((val instanceof ManagedObject)) {
          val = convertObject((ManagedObject)val);
        }
        result.put(key, val);
      }

      return result;
    } catch (Exception ex) {
      throw new ContentBeanException(ex);
    }
  }

  /**
   * A stream is drained, decoded as UTF-8 and then closed. A date is formatted in GMT with a new
   * SimpleDateFormat on each call, which avoids sharing that class's mutable state across threads.
   * Anything else uses its own toString.
   */
  protected String toString(Object obj) {
    if ((obj instanceof InputStream)) {
      InputStream inStream = null;
      try {
        inStream = (InputStream)obj;
        ByteArrayOutputStream bOutStream = new ByteArrayOutputStream(4096);
        byte[] buf = new byte[4096];
        try {
          int bytesRead;
          while ((bytesRead = inStream.read(buf, 0, buf.length)) != -1)
            bOutStream.write(buf, 0, bytesRead);
        }
        finally
        {
          try
          {
            bOutStream.close();
          }
          catch (Exception ex)
          {
          }
        }

        return bOutStream.toString("UTF-8");
      } catch (IOException e) {
        throw new ContentBeanException(e);
      } finally { if (inStream != null) try {
            inStream.close();
          }
          catch (IOException ignore) {
          } 
      }
    }
    if ((obj instanceof Date)) {
      SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

      dateFormat.setTimeZone(GMT_TIMEZONE);
      return dateFormat.format((Date)obj);
    }

    return obj.toString(); 
  }
}
