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
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * All of the beans <i>*</i>BeanImpl.java under com.garderen.as.client.api.wrapper
 * package descend from this base class. It provide many common features and
 * functionality such as <code>localized</code> exception messages,
 * <code>caching</code> of wrapper objects, and <code>type conversion.</code>
 * </p>
 */
public abstract class BaseImpl {

  /**
   * Protected so that only subclasses can be instantiated.
   */
  protected BaseImpl() {
  }

  /**
   * Gets the cache used to manage wrappers of objects that are passed into
   * and out of the API.
   */
  protected static WrappedObjectCache getObjectCache() {
    // The cache is looked up from the factory on every call. No instance holds its own reference
    // to it.
    return WrappedObjectCacheFactory.getCache();
  }

  /**
   * Checks the results of a method, and throws a <code>null result
   * exception</code> if it is null
   * <p>
   * Note that this should only be done if a result is <i>unexpected</i>. If
   * there are several cases where a null is expected, then please don't throw
   * the exception (because it is expensive to create exceptions).
   * 
   * @throws ContentBeanException if the result is null
   * 
   * @see com.garderen.as.client.api.bean.ContentBeanException
   */
  protected final void checkUnexpectedNull(Object o) {
    if (o == null) {
      // Passes the runtime class so the warning is logged against the subclass's logger.
      checkUnexpectedNull(getClass(), o);
    }
  }

  /**
   * Logs a warning with the logger of the given class (or of
   * ManagedObjectBeanImpl if no class is given) and throws a
   * ContentBeanException if the object is null.
   */
  protected static void checkUnexpectedNull(Class cls,
                                            Object o) {
    if (o == null) {
      MsgObject mo = ClientApiMsg.getMsgObject("3");
      if (cls == null) {
        // With no class given, the warning goes to ManagedObjectBeanImpl's logger.
        cls = ManagedObjectBeanImpl.class;
      }
      ContextLogger logger = LoggingManager.getContextLogger(cls);
      logger.warn(mo);
      // The same message object is logged first and then localized for the exception text.
      throw new ContentBeanException(mo.localize());
    }
  }

  protected BeanFactory getFactory() {
    // The factory is fetched on every call, so each createBean uses whatever BeanFactoryFactory
    // returns at that moment.
    return BeanFactoryFactory.getFactory();
  }

  /**
   * Builds a ManagedObjectBean representing complete ManagedObject with cache
   * (checking whether it has already been built)
   * 
   */
  protected ManagedObjectBean createBean(ManagedObject obj) {
    return getFactory().createBean(obj);
  }

  /**
   * Builds a ManagedObjectBean representing a live vcmref with cacheing
   * interface for methods
   * 
   * See {@link BeanFactory#createBean(ManagedObjectRef)}.
   */
  protected ManagedObjectBean createBean(ManagedObjectRef ref) {
    return getFactory().createBean(ref);
  }

  /**
   * Builds a ManagedObjectBean representing a vcmref with cacheing interface
   * for methods
   * 
   * See {@link BeanFactory#createBean(ManagedObjectVCMRef)}.
   */
  protected ManagedObjectBean createBean(ManagedObjectVCMRef ref) {
    return getFactory().createBean(ref);
  }

  /**
   * Builds a ManagedObjectBean representing a vcmid with cacheing interface for
   * methods
   * 
   */
  protected ManagedObjectBean createBean(String id) {
    return getFactory().createBean(id);
  }

  /**
   * Builds a ManagedObjectBean representing complete ManagedObject with cache
   * (checking whether it has already been built)
   * 
   */
  protected ManagedObjectBean createBean(ManagedObject obj,
                                         RequestContext rc) {
    return getFactory().createBean(obj, rc);
  }

  /**
   * Builds a FileBean representing an absolute file path with a cacheing
   * interface for methods
   * 
   * 
   */
  protected FileBean createFileBean(String path) {
    return getFactory().createFileBean(path);
  }

  /**
   * The default implementation throws an UnsupportedOperationException. In
   * fact, the default implementation should <i>never</i> be called, but is
   * only provided as a consistant method for all objects that implement it.
   */
  protected IAttributedObject getAttributedObject() {
    // getReferencedBean, getAttrValue, the LOB getters and the key lookup all call this.
    // Subclasses backed by attributed objects must override it. The LOB getters need a non-null
    // result.
    throw new UnsupportedOperationException("getAttributedObject method not supported on " + getClass().getName());
  }

  /**
   * The default implementation throws an UnsupportedOperationException. In
   * fact, the default implementation should <i>never</i> be called, but is
   * only provided as a consistant method for all objects that implement it.
   */
  protected IRelatedAttribute getRelatedAttribute() {
    throw new UnsupportedOperationException("getRelatedAttribute method not supported on " + getClass().getName());
  }

  /**
   * This method is used to find the managed object that is the source
   * of the key1-key2 attribute specified by the key1AttrName parameter.
   * The referenced managed object is created and returned.  If the
   * key1 is empty, null is returned.
   */
  protected ManagedObjectBean getReferencedBean(String key1AttrName) {

    // A missing attributed object, a missing key1 attribute, or a null key1 value all give null
    // rather than an exception.
    IAttributedObject attrObj = getAttributedObject();
    if (attrObj == null) {
      return null;
    }

    try {

      // get the value of the key1 attribute.
      AttributeData key1Attr = attrObj.getAttribute(key1AttrName);
      if (key1Attr == null) {
        return null;
      }
      Object key1Val = key1Attr.getValue();
      if (key1Val == null) {
        return null;
      }

      // at this point, determine what type of 'reference' this
      // key1 value represents.  That determination is made
      // by looking at the 'ReferenceType'.  There are three
      // possibilities
      //
      // - ref type is managed object
      //     - this means the key1 attr holds a live vcmref id
      // - ref type is file
      //     - this means the key1 attr holds the path
      // - ref type is content type keys
      AttributeDefinitionData add = key1Attr.getAttributeDefinition();
      ReferenceData rd = add.getReference();
      ReferenceType refType = rd.getReferenceType();

      if (refType.isContentTypeKeys()) {
        // the reference is type ICONTENTTYPEKEYS.  Get the values for
        // the key attributes to generate a reference to the target managed
        // object.
        ContentTypeRef typeRef = rd.getReferencedContentType();
        KeyData[] keys = rd.getKey();
        ContentTypeData ctd = (ContentTypeData) typeRef.getContentType().getData();
        AttributeDefinitionData[] keyAttrs = ctd.getKeyAttributeDefinitions();
        // The array is sized by the referenced type's key definitions but filled per entry of
        // keys. keys must therefore have no more entries than keyAttrs.
        AttributeDefinitionData[] sortedRefAttrDefs = new AttributeDefinitionData[keyAttrs.length];

        IAttributedObject obj = getAttributedObject();
        for (int i = 0; i < keys.length; i++) {
          String attrName = keys[i].getAttributeDefinitionName();
          AttributeData attrData = obj.getAttribute(attrName);
          // Each key names an attribute on this object. Its definition is recorded in key order.
          sortedRefAttrDefs[i] = attrData.getAttributeDefinition();
        }

        // check the sequences of the keys and swap the
        // AttributeDefinitionData if necessary
        if (keys.length > 1 && keys[0].getSequence() > keys[1].getSequence()) {
          AttributeDefinitionData tmp = sortedRefAttrDefs[0];
          sortedRefAttrDefs[0] = sortedRefAttrDefs[1];
          sortedRefAttrDefs[1] = tmp;
        }

        // now put together the live vcmref
        AttributeData attr;
        AttributeData[] refAttrs = new AttributeData[sortedRefAttrDefs.length];
        for (int i = 0; i < sortedRefAttrDefs.length; i++) {
          attr = obj.getAttribute(sortedRefAttrDefs[i].getName());
          // Pairs are matched by position. refAttrs[i] combines the target type's keyAttrs[i] with
          // this object's value for sortedRefAttrDefs[i], so both arrays must list keys in the
          // same order.
          refAttrs[i] = new AttributeData(keyAttrs[i], attr.getValue(), typeRef);
        }
        ManagedObjectRef moRef = new ManagedObjectRef(typeRef, refAttrs);
        return createBean(moRef);
      }

      // the ref type is not content type keys, therefore
      // key1 should hold a managed object id of some type
      String id = ((String) key1Val).trim();
      if (id.length() == 0) {
        return null;
      }

      if (refType.isFilePath()) {
        // the id is a file path
        return createFileBean(id);
      }

      // the id is a managed object id
      return createBean(new ManagedObjectVCMRef(id));

    } catch (ApplicationException ex) {
      // Checked failures are rethrown unchecked, keeping the bean getters free of throws clauses.
      throw new ContentBeanException(ex);
    } catch (RemoteException ex) {
      throw new ContentBeanException(ex);
    }
  }

  /**
   * Gets the attribute value, wrapping a ManagedObjectVCMRef value as a bean
   * 
   * @param attrName The attribute name
   */

  protected Object getAttrValue(String attrName) {
    try {
      IAttributedObject attrObj = getAttributedObject();
      Object result = null;
      if (attrObj != null) {
        result = attrObj.getAttributeValue(attrName);
        // Only ManagedObjectVCMRef values are wrapped. Any other value, including null, is
        // returned as is.
        if (result instanceof ManagedObjectVCMRef) {
          result = createBean((ManagedObjectVCMRef) result);
        }
      }
      return result;
    } catch (ApplicationException ex) {
      throw new ContentBeanException(ex);
    }
  }

  /**
   * An InputStream is passed through as the same object. A String is encoded as UTF-8. A byte[]
   * backs the stream directly. Null gives null. Any other type leaves lobBytes null, and the
   * ByteArrayInputStream constructor then throws NullPointerException.
   */
  static Object getLOBStream(Object attrValue) {
    Object result = null;
    try {
      if (attrValue instanceof InputStream) {
        result = attrValue;
      } else if (attrValue != null) {
        byte[] lobBytes = null;
        if (attrValue instanceof String) {
          String strValue = (String) attrValue;
          //
          // utf-8 encoding helps avoid issues during double byte conversions.
          // Namely longer strings
          //
          lobBytes = strValue.getBytes("UTF-8");
        } else if (attrValue instanceof byte[]) {
          lobBytes = (byte[]) attrValue;
        }
        result = new ByteArrayInputStream(lobBytes);
      }
      return result;
    } catch (UnsupportedEncodingException uee) {
      throw new ContentBeanException(uee);
    }
  }

  /**
   * A String or byte[] is returned unchanged whatever isClob says. A byte[] reaching
   * getCLOBAttrValue therefore fails its String cast. A stream is read to its end in 4096-byte
   * chunks and is not closed here.
   */
  static Object getLOBValue(Object attrValue,
                            boolean isClob) {
    try {
      Object result = null;
      if (attrValue instanceof String || attrValue instanceof byte[]) {
        result = attrValue;
      } else if (attrValue != null && attrValue instanceof InputStream) {
        InputStream inStream = (InputStream) attrValue;
        ByteArrayOutputStream bOutStream = new ByteArrayOutputStream(4096);
        byte[] buf = new byte[4096];
        try {
          int bytesRead;
          while ((bytesRead = inStream.read(buf, 0, buf.length)) != -1) {
            bOutStream.write(buf, 0, bytesRead);
          }
          bOutStream.close();
        } catch (IOException io) {
          // An IOException part-way through is rethrown wrapped in ContentBeanException, so a
          // partial value is never returned.
          try {
            bOutStream.close();
          } catch (Exception ex) {
          }
          throw new ContentBeanException(io);
        }
        if (isClob) {
          // Decodes as UTF-8 to match getLOBStream. For example, "é" is written as two bytes and
          // read back as one character.
          result = bOutStream.toString("UTF-8");
        } else {
          result = bOutStream.toByteArray();
        }
      }
      return result;
    } catch (UnsupportedEncodingException uee) {
      throw new ContentBeanException(uee);
    }
  }

  /**
   * NOTE: We use the UTF-8 conversion since it gives us a more deterministic
   * character encoding then using the default platform encoding.
   * 
   * @param name Attribute Name
   * @return The attribute value
   * @throws ContentBeanException If the value cannot be read
   */
  protected String getCLOBAttrValue(String name) {
    try {
      Object attrValue = getAttributedObject().getAttributeValue(name);
      return (String) getLOBValue(attrValue, true);
    } catch (ApplicationException ae) {
      throw new ContentBeanException(ae);
    }
  }

  /**
   * Gets the value for a BLOB
   * 
   * @param name Attribute Name
   * @throws ContentBeanException If the value cannot be read
   */
  protected byte[] getBLOBAttrValue(String name) {
    try {
      Object attrValue = getAttributedObject().getAttributeValue(name);
      return (byte[]) getLOBValue(attrValue, false);
    } catch (ApplicationException ae) {
      throw new ContentBeanException(ae);
    }
  }

  /**
   * The following method returns an open Input Stream of the LOB value.
   * 
   * NOTE: THE CALLER OUGHT TO CLOSE THE INPUT STREAM after he is done reading
   * the LOB value.
   */
  protected Object getLOBAttrStream(String name) {
    try {
      Object attrValue = getAttributedObject().getAttributeValue(name);
      // When the attribute already holds a stream, this is that same stream, so closing it closes
      // the source.
      return getLOBStream(attrValue);
    } catch (ApplicationException ex) {
      throw new ContentBeanException(ex);
    }

  }

  /**
   * Converts regular content instance relations to beans with relationName and
   * return a list
   * 
   * @param relationBeanImplClass The relation bean implementation class
   * @param relationName The relations name
   */
  protected List<BaseRelationImpl> getRelations(Class relationBeanImplClass,
                                                String relationName) {
    try {
      List<BaseRelationImpl> result = null;
      IRelatedAttribute relAttr = getRelatedAttribute();
      if (relAttr != null) {
        // A null related attribute gives null, not an empty list. Elements that are not
        // ContentRelationInstance are skipped, so the list can be shorter than attribObjs.
        AttributedObject[] attribObjs = relAttr.getRelations(relationName);
        result = new ArrayList<BaseRelationImpl>(attribObjs.length);
        for (AttributedObject ao : attribObjs) {
          if (ao instanceof ContentRelationInstance) {
            ContentRelationInstance cri = (ContentRelationInstance) ao;
            // relationBeanImplClass needs an accessible no-arg constructor and must extend
            // BaseRelationImpl. Any failure, including the cast, is wrapped in
            // ContentBeanException.
            BaseRelationImpl relBean = (BaseRelationImpl) relationBeanImplClass.newInstance();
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

  /**
   * Wraps a ManagedObject in a bean before it is returned to the client code.
   */
  protected ManagedObjectBean convertObject(ManagedObject mo) {
    return createBean(mo);
  }

  /**
   * Investigates all of the elements in a List before they are returned by a
   * method of a wrapper. The default implementation returns a new List such
   * that any element that is a ManagedObject in the input List is
   * wrapped with a bean.
   */
  protected List convertList(List objects) {
    // Always returns a new ArrayList in the input's order, whatever List type came in. A null list
    // throws NullPointerException.
    ArrayList result = new ArrayList();
    Object object;
    for (Iterator itr = objects.iterator(); itr.hasNext();) {
      object = itr.next();
      if (object instanceof ManagedObject) {
        object = convertObject((ManagedObject) object);
      }
      result.add(object);
    }
    return result;
  }

  /**
   * Investigates all of the values of a Map before they are returned by a
   * method of a wrapper. The default implementation returns a new Map such
   * that any value that is a ManagedObject in the input Map is
   * wrapped with a bean. The values of the returned Map are the same as the
   * input but might be wrapped.
   * <p>
   * This method creates a new Map of the same type as the original
   * using reflection. If there is an error, a ContentBeanException is thrown.
   */
  protected Map convertMap(Map keyValPairs) {
    // Need to create a new map, and the trick is that we want
    // the map returned by the method to be the same type as
    // the one contained in the proxy because it may be some
    // special application-specific map, such as one that sorts
    // the keys upon retrieval.
    Class mapType = keyValPairs.getClass();
    try {
      // The map type needs a public no-arg constructor, otherwise this throws
      // ContentBeanException. A map rebuilt this way loses constructor state. For example, a
      // TreeMap built with a comparator comes back with natural ordering.
      Constructor cons = mapType.getConstructor();
      Map result = (Map) cons.newInstance();
      Object key;
      Object val;
      for (Iterator itr = keyValPairs.keySet().iterator(); itr.hasNext();) {
        key = itr.next();
        val = keyValPairs.get(key);
        if (val instanceof ManagedObject) {
          val = convertObject((ManagedObject) val);
        }
        result.put(key, val);
      }
      return result;
    } catch (Exception ex) {
      throw new ContentBeanException(ex);
    }
  }
}
