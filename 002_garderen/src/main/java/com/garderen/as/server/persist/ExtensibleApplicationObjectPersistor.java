/*
 * Persists extensible application objects by pairing the generic managed-object bookkeeping done
 * by the superclass with a separate ApplicationObjectData record stored through the DAO persistor.
 * The finders let the superclass build the managed objects, load the matching data by id or by
 * query, and attach it through setData; commit and remove write or delete that data around the
 * superclass calls. When the request parameters ask for top relations only,
 * getQueryClassFromTypeRef swaps in a data class whose name ends in "Lite", cached in a static
 * map, and preProcessOQL rewrites the query's class name to match. XML export merges selected
 * elements of the superclass XML into the marshalled data XML, and import strips those same
 * elements before unmarshalling.
 */
package com.garderen.as.server.persist;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.ApplicationObjectData;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ExtensibleApplicationObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ExtensibleApplicationObject;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.client.sdo.ManagedObjectMapData;
import com.garderen.as.common.exception.PersistorBookkeepingException;
import com.garderen.as.common.exception.PersistorConnectException;
import com.garderen.as.common.exception.PersistorCreateException;
import com.garderen.as.common.exception.PersistorDeleteException;
import com.garderen.as.common.exception.PersistorFinderException;
import com.garderen.as.common.exception.PersistorUpdateException;
import com.garderen.as.common.exception.PersistorXMLException;
import com.garderen.as.common.util.CommonUtilMsg;
import com.garderen.as.server.persist.dao.DataObjectIdManager;
import com.garderen.as.server.persist.dao.PropertyMappingUtility;
import com.garderen.as.server.persist.dao.XMLManager;
import com.garderen.as.server.persist.xml.XmlUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Every method casts its ManagedObject arguments and results to ExtensibleApplicationObject, so
 * handing it any other managed object type ends in a ClassCastException.
 */
public class ExtensibleApplicationObjectPersistor extends ExtensibleObjectPersistor {
   private static final ContextLogger logger = LoggingManager
         .getContextLogger(ExtensibleApplicationObjectPersistor.class);
   /**
    * Suffix of the reduced data classes used for top-relation-only reads; preProcessOQL and
    * getQueryClassFromTypeRef spell the same literal directly rather than reading this constant.
    */
   private static final String LITEDATASUFFIX = "Lite";
   /**
    * Monitor held while transform creates and runs its Transformer.
    */
   private Object lock = new Object();
   private static final ManagedObject[] EMPTY_MANAGEDOBJECT_ARRAY = new ManagedObject[0];
   private static final ApplicationObjectData[] EMPTY_APPLICATIONOBJECTDATA_ARRAY = new ApplicationObjectData[0];
   private static final AppObjectId[] EMPTY_APPOBJECTID_ARRAY = new AppObjectId[0];
   /**
    * Static and shared by all instances, keyed by lite class name; the value is the loaded lite
    * class, or the full data class when no lite class exists, so Class.forName runs at most once
    * per name. Callers synchronize on the map itself.
    */
   private static HashMap liteClassMap = new HashMap(10);

   public ManagedObject[] findByIds(ManagedObjectRef[] ids, RequestParameters reqParams) throws ApplicationException {
      return this.findByIdsHelper(ids, reqParams);
   }

   /**
    * The superclass builds the managed objects; this override then loads their data in one DAO
    * call and attaches it. The data class and data source are both taken from the first object's
    * type, and that choice is used for the whole batch.
    */
   protected ManagedObject[] findByIdsHelper(ManagedObjectRef[] ids, RequestParameters reqParams)
         throws ApplicationException {
      // Logs the caller's stack by printing an exception that is created only for its trace and
      // never thrown.
      if (this.needDetailCallStack && logger.isDebugEnabled()) {
         Exception e = new Exception(
               "Entering findByIdsHelper(ManagedObjectRef[], RequestParameters)");
         StringWriter s = new StringWriter();
         e.printStackTrace(new PrintWriter(s));
         logger.debug(s.toString());
      }

      ManagedObject[] managedObjects = super.findByIdsHelper(ids, reqParams);
      // An empty id array skips the data load and returns the superclass result unchanged.
      if (ids.length > 0) {
         Class dataClass = this.getQueryClassFromTypeRef(managedObjects[0].getObjectTypeRef(), reqParams);
         // Keys each object by its AppObjectId so results can be matched back whatever order the
         // DAO returns them in. Duplicate ids collapse to one key: with ids [a, a] only one id is
         // queried, one result comes back, 1 != 2, and the finder error below is thrown.
         Hashtable map = new Hashtable(ids.length);

         int i;
         for (i = 0; i < ids.length; ++i) {
            ExtensibleApplicationObject eao = (ExtensibleApplicationObject) managedObjects[i];
            map.put(eao.getId(), managedObjects[i]);
         }

         ApplicationObjectData[] results = null;

         try {
            results = this.getDAOPersistor().findByIds(dataClass, (AppObjectId[]) ((AppObjectId[]) map.keySet()
                  .toArray(EMPTY_APPOBJECTID_ARRAY)),
                  this.getDataSourceMnemonic(managedObjects[0].getObjectTypeRef()));
         } catch (PersistorFinderException e) {
            MsgObject mo = ServerPersistMsg.getMsgObject("58");
            throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, this, mo, e);
         } catch (PersistorConnectException e) {
            MsgObject mo = ServerPersistMsg.getMsgObject("59");
            throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, this, mo, e);
         }

         List missed;
         // A count mismatch means some ids were not found; each result is a ManagedObjectMapData,
         // so refs built from them let getMissingIdentifiers report which requested ids are
         // absent.
         if (results.length != ids.length) {
            List idList = new ArrayList(results.length);

            for (i = 0; i < results.length; ++i) {
               ManagedObjectMapData tmpMoMap = (ManagedObjectMapData) results[i];
               ManagedObjectRef tmpRef = new ManagedObjectRef(tmpMoMap);
               idList.add(tmpRef);
            }

            missed = this.getMissingIdentifiers(idList, ids);
            throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, this,
                  getFinderErrorMessage(missed, 10));
         }

         // Attaches each loaded record to the object with the same id; a result whose id is not in
         // the map is skipped.
         for (i = 0; i < results.length; ++i) {
            ExtensibleApplicationObject extensibleApplicationObject = (ExtensibleApplicationObject) map
                  .get(results[i].getId());
            if (extensibleApplicationObject != null) {
               this.setData(extensibleApplicationObject, results[i], reqParams);
            }
         }

         // Clears the change tracking so objects that were just loaded and filled start with no
         // pending modifications.
         for (i = 0; i < managedObjects.length; ++i) {
            if (managedObjects[i] != null) {
               managedObjects[i].clearChanges();
            }
         }
      }

      return managedObjects;
   }

   /**
    * The superclass removal runs first and the data row is deleted afterwards; if the DAO delete
    * fails, the exception is raised after the superclass removal has already run.
    */
   public void remove(ManagedObject iobj) throws ApplicationException, AuthorizationException, ValidationException {
      super.remove(iobj);
      ExtensibleApplicationObject exAppObj = (ExtensibleApplicationObject) iobj;

      try {
         // The row to delete is located by the class of the object's current base data plus its
         // id.
         this.getDAOPersistor().delete(exAppObj.getBaseData().getClass(), exAppObj.getId(),
               this.getDataSourceMnemonic(exAppObj.getObjectTypeRef()));
      } catch (PersistorDeleteException e) {
         MsgObject mo = ServerPersistMsg.getMsgObject("11", exAppObj.getId());
         throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, this, mo, e);
      } catch (PersistorConnectException e) {
         MsgObject mo = ServerPersistMsg.getMsgObject("11", exAppObj.getId());
         throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, this, mo, e);
      }
   }

   /**
    * Writes the data record first (create for new objects, update otherwise), then copies the
    * data's id onto the object, and only then lets the superclass commit, so the superclass sees
    * the id the data holds after the DAO call.
    */
   public ManagedObject commit(ManagedObject obj) throws ApplicationException, AuthorizationException,
         ValidationException {
      ExtensibleApplicationObject eao = (ExtensibleApplicationObject) obj;
      ApplicationObjectData aod = eao.getBaseData();

      try {
         if (obj.isNew()) {
            // Passes the object's preserve-app-id setting to the data before creation; importXML
            // sets this to true on imported objects.
            aod.preserveAppId(ObjectOpener.preserveAppId(obj));
            this.getDAOPersistor().create(aod, this.getDataSourceMnemonic(eao.getObjectTypeRef()));
         } else {
            this.getDAOPersistor().update(aod.getClass(), aod.getId(), aod,
                  this.getDataSourceMnemonic(eao.getObjectTypeRef()));
         }
      } catch (PersistorCreateException e) {
         MsgObject mo = ServerPersistMsg.getMsgObject("11", aod.getId());
         throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, this, mo, e);
      } catch (PersistorConnectException e) {
         MsgObject mo = ServerPersistMsg.getMsgObject("11", aod.getId());
         throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, this, mo, e);
      } catch (PersistorBookkeepingException e) {
         MsgObject mo = ServerPersistMsg.getMsgObject("11", aod.getId());
         throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, this, mo, e);
      } catch (PersistorUpdateException e) {
         MsgObject mo = ServerPersistMsg.getMsgObject("11", aod.getId());
         throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, this, mo, e);
      }

      ObjectOpener.setId(eao, aod.getId());
      return super.commit(obj);
   }

   /**
    * The DAO query returns data records. Refs built from their ids go to the superclass helper
    * rather than this class's override, so the data is not loaded a second time; found[i] is then
    * paired with moResults[i] by position.
    */
   public ManagedObject[] findByQuery(ObjectTypeRef objectTypeRef, String query, Object[] params,
         RequestParameters reqParams) throws ApplicationException {
      Class queryClass = this.getQueryClassFromTypeRef(objectTypeRef, reqParams);
      query = this.preProcessOQL(query, queryClass, reqParams);

      ApplicationObjectData[] found;
      // Placeholder only: the DAO call either replaces it or one of the catches throws.
      found = EMPTY_APPLICATIONOBJECTDATA_ARRAY;

      try {
         found = this.getDAOPersistor().findByQuery(queryClass, query, params, reqParams,
               this.getDataSourceMnemonic(objectTypeRef.getObjectTypeRef()));
      } catch (PersistorFinderException e) {
         MsgObject mo = ServerPersistMsg.getMsgObject("58");
         throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, this, mo, e);
      } catch (PersistorConnectException e) {
         MsgObject mo = ServerPersistMsg.getMsgObject("59");
         throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, this, mo, e);
      }

      // No matches returns the shared empty array rather than a new one.
      if (found.length == 0) {
         return EMPTY_MANAGEDOBJECT_ARRAY;
      } else {
         ManagedObjectRef[] ids = new ManagedObjectRef[found.length];

         for (int i = 0; i < found.length; ++i) {
            ids[i] = new ExtensibleApplicationObjectRef(objectTypeRef, found[i].getId());
         }

         ManagedObject[] moResults = super.findByIdsHelper(ids, reqParams);

         for (int i = 0; i < moResults.length; ++i) {
            ExtensibleApplicationObject eao = (ExtensibleApplicationObject) moResults[i];
            this.setData(eao, found[i], reqParams);
            moResults[i].clearChanges();
         }

         return moResults;
      }
   }

   /**
    * Rewrites the first occurrence of the full data class name in the query to the lite name.
    * Example: for class com.x.FooDataLite and query "select from com.x.FooData where ...", cpos
    * finds "com.x.FooData" and the result is "select from com.x.FooDataLite where ...". Without
    * top-relation-only, or when the class is not a lite class, the query is returned as is.
    */
   protected String preProcessOQL(String query, Class objectType, RequestParameters reqParams) {
      boolean topRelationOnly = false;
      if (reqParams != null) {
         topRelationOnly = reqParams.getTopRelationOnly();
      }

      if (topRelationOnly && objectType.getName().endsWith("Lite")) {
         StringBuffer processedQuery = new StringBuffer(512);
         String className = objectType.getName();
         int cpos = query.indexOf(className.substring(0, className.length() - "Lite".length()));
         processedQuery.append(query.substring(0, cpos));
         processedQuery.append(className);
         // Resumes after the full (non-lite) name, which is the lite name's length minus the
         // four-character suffix.
         processedQuery.append(query.substring(cpos + className.length() - "Lite".length()));
         return processedQuery.toString();
      } else {
         return query;
      }
   }

   /**
    * Finds elementName anywhere below the source root (getElementsByTagName searches all
    * descendants) and inserts a deep copy as the first child of the destination root. No match
    * does nothing; more than one match throws MGD_OBJ_XML_ERROR. Each copy goes to the front, so
    * successive calls leave the elements in reverse call order.
    */
   private void copyChildElement(Document destinationDoc, Document sourceDoc, String elementName)
         throws ApplicationException {
      Element moDocElem = sourceDoc.getDocumentElement();
      Element eaoDocElement = destinationDoc.getDocumentElement();
      NodeList list = moDocElem.getElementsByTagName(elementName);
      if (list.getLength() == 1) {
         Node theNode = list.item(0);
         Node firstChild = eaoDocElement.getFirstChild();
         // A node owned by one Document cannot be inserted into another, so it is imported into
         // the destination document first.
         Node translatedNode = destinationDoc.importNode(theNode, true);
         eaoDocElement.insertBefore(translatedNode, firstChild);
      } else if (list.getLength() > 1) {
         MsgObject mo = ServerPersistMsg.getMsgObject("14");
         throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, this, mo, (Throwable) null);
      }

   }

   /**
    * Removes the single element of this name found below elem. The match must be a direct child,
    * since DOM removeChild rejects a node that is not a child of elem. No match does nothing;
    * several matches throw MGD_OBJ_XML_ERROR.
    */
   private void removeChildElement(Element elem, String elementName) throws ApplicationException {
      NodeList nodes = elem.getElementsByTagName(elementName);
      if (nodes.getLength() == 1) {
         Node theNode = nodes.item(0);
         elem.removeChild(theNode);
      } else if (nodes.getLength() > 1) {
         MsgObject mo = ServerPersistMsg.getMsgObject("14");
         throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, this, mo, (Throwable) null);
      }

   }

   /**
    * Produces one XML document: the marshalled base data, plus the attribute, map and publishing
    * metadata elements taken from the superclass XML. PublishDate is added only for Channel,
    * ContentInstance and StaticFile, and UnpublishDate only for ContentInstance and StaticFile.
    */
   public String toXML(ManagedObject managedObject) throws ApplicationException {
      StringWriter stringWriter = new StringWriter();
      ExtensibleApplicationObject exAppObj = (ExtensibleApplicationObject) managedObject;

      try {
         XMLManager.marshal(exAppObj.getBaseData(), stringWriter);
      } catch (PersistorXMLException e) {
         MsgObject mo = ServerPersistMsg.getMsgObject("14");
         throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, this, mo, e);
      }

      try {
         String managedObjectXML = super.toXML(managedObject);
         String extensibleAppObjectXML = stringWriter.toString();
         Document moDoc = XmlUtil.parseString(managedObjectXML, (String) null, false);
         Document eaoDoc = XmlUtil.parseString(extensibleAppObjectXML, (String) null, false);
         this.copyChildElement(eaoDoc, moDoc, "ExtensibleObjectAttributesData");
         this.copyChildElement(eaoDoc, moDoc, "ManagedObjectMapData");
         if (managedObject instanceof Channel || managedObject instanceof ContentInstance
               || managedObject instanceof StaticFile) {
            this.copyChildElement(eaoDoc, moDoc, "PublishDate");
         }

         if (managedObject instanceof ContentInstance || managedObject instanceof StaticFile) {
            this.copyChildElement(eaoDoc, moDoc, "UnpublishDate");
         }

         this.copyChildElement(eaoDoc, moDoc, "LastPublishDate");
         this.copyChildElement(eaoDoc, moDoc, "LastUnpublishDate");
         this.copyChildElement(eaoDoc, moDoc, "VignLogicalPath");
         this.copyChildElement(eaoDoc, moDoc, "VignStatus");
         this.copyChildElement(eaoDoc, moDoc, "VignVCMId");
         String xmlString = this.transform(eaoDoc);
         return xmlString;
      } catch (PersistorXMLException e) {
         MsgObject mo = ServerPersistMsg.getMsgObject("14");
         throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, this, mo, e);
      }
   }

   /**
    * The superclass import supplies the publish dates. The same XML, stripped of the metadata
    * elements that toXML adds, is unmarshalled into the data class of a fresh instance of the
    * target type, which is returned in place of the superclass object.
    */
   public ManagedObject importXML(ObjectTypeRef objectTypeRef, String xmlString) throws ApplicationException,
         ValidationException, AuthorizationException {
      ManagedObject mo = super.importXML(objectTypeRef, xmlString);

      try {
         Document doc = XmlUtil.parseString(xmlString, (String) null, false);
         Element elem = doc.getDocumentElement();
         this.removeChildElement(elem, "VignLogicalPath");
         this.removeChildElement(elem, "UnpublishDate");
         this.removeChildElement(elem, "PublishDate");
         this.removeChildElement(elem, "VignStatus");
         this.removeChildElement(elem, "VignVCMId");
         this.removeChildElement(elem, "ManagedObjectMapData");
         this.removeChildElement(elem, "ExtensibleObjectAttributesData");
         this.removeChildElement(elem, "LastUnpublishDate");
         this.removeChildElement(elem, "LastPublishDate");
         xmlString = this.transform(doc);
      } catch (PersistorXMLException e) {
         MsgObject appException_mo = ServerPersistMsg.getMsgObject("14");
         throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, this, appException_mo, e);
      }

      ExtensibleApplicationObject applicationObject;
      // A null type ref falls back to ObjectType, in line with getQueryClassFromTypeRef using
      // ObjectTypeData when there is no ref.
      if (objectTypeRef == null) {
         try {
            applicationObject = (ExtensibleApplicationObject) ObjectType.class.newInstance();
         } catch (Exception e) {
            MsgObject appException_mo = ServerPersistMsg.getMsgObject("14");
            throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, this, appException_mo, e);
         }
      } else {
         applicationObject = (ExtensibleApplicationObject) objectTypeRef.getObjectType().newInstance();
      }

      StringReader stringReader = new StringReader(xmlString);
      ApplicationObjectData aod = null;

      try {
         aod = XMLManager.unmarshal(stringReader, applicationObject.getBaseData().getClass());
         aod = DataObjectIdManager.setParents(aod, (AppObjectId) null);
      } catch (Exception e) {
         MsgObject appException_mo = ServerPersistMsg.getMsgObject("14");
         throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, this, appException_mo, e);
      }

      // The dates come from the superclass object because their elements were stripped from the
      // XML before unmarshalling.
      ObjectOpener.getMap(applicationObject).getMetaData()
            .setPublishDate(ObjectOpener.getMap(mo).getMetaData().getPublishDate());
      ObjectOpener.getMap(applicationObject).getMetaData()
            .setUnpublishDate(ObjectOpener.getMap(mo).getMetaData().getUnpublishDate());
      applicationObject.setData(aod);
      // Marks the object so that commit passes true to the data's preserveAppId before creating
      // it.
      ObjectOpener.preserveAppId(applicationObject, true);
      return applicationObject;
   }

   /**
    * Passes null request parameters, so this overload never selects a lite class.
    */
   protected Class getQueryClassFromTypeRef(ObjectTypeRef objectTypeRef) throws ApplicationException {
      return this.getQueryClassFromTypeRef(objectTypeRef, (RequestParameters) null);
   }

   /**
    * Instantiates the type's object to learn its base data class, or uses ObjectTypeData for a
    * null ref. With top-relation-only set, for example com.x.FooData, the method looks up
    * com.x.FooDataLite and uses it if it loads; otherwise com.x.FooData is cached under that key
    * and returned.
    */
   protected Class getQueryClassFromTypeRef(ObjectTypeRef objectTypeRef, RequestParameters requestParameters)
         throws ApplicationException {
      Class theClass = null;
      if (objectTypeRef != null) {
         ExtensibleApplicationObject appObject = (ExtensibleApplicationObject) objectTypeRef.getObjectType()
               .newInstance();
         theClass = appObject.getBaseData().getClass();
      } else {
         theClass = ObjectTypeData.class;
      }

      if (requestParameters != null && requestParameters.getTopRelationOnly()) {
         String liteClassName = theClass.getName() + "Lite";
         Class liteClass = theClass;
         // Locking the shared map ensures one caller resolves and stores a given name while others
         // wait and read the cached entry.
         synchronized (liteClassMap) {
            if (liteClassMap.containsKey(liteClassName)) {
               liteClass = (Class) liteClassMap.get(liteClassName);
            } else {
               try {
                  liteClass = Class.forName(liteClassName);
               } catch (ClassNotFoundException e) {
                  // no lite variant exists; the full data class is cached instead
               } finally {
                  // Runs whether or not the lite class loaded, so a missing lite class is cached
                  // as the full class and not looked up again.
                  liteClassMap.put(liteClassName, liteClass);
               }
            }
         }

         if (liteClass != null) {
            theClass = liteClass;
         }
      } else if (logger.isDebugEnabled()) {
         if (requestParameters == null) {
            logger.debug("not switch to litedata because requestParameters is still null");
         } else {
            logger.debug("not switch to litedata because requestParameters is not set for topRelationOnly");
         }
      }

      return theClass;
   }

   /**
    * When top-relation-only data of a different class than the object's base data arrives, its
    * properties are mapped onto the existing base data, the object is flagged as a read-only proxy
    * and given the data's id; otherwise the data is attached directly.
    */
   protected void setData(ExtensibleApplicationObject eao, ApplicationObjectData aod, RequestParameters reqParam)
         throws ApplicationException {
      ApplicationObjectData theData = aod;
      if (reqParam != null && reqParam.getTopRelationOnly()
            && !theData.getClass().equals(eao.getBaseData().getClass())) {
         theData = eao.getBaseData();

         try {
            PropertyMappingUtility.mapObjectProperties(aod, eao.getBaseData());
         } catch (Exception e) {
            MsgObject mo = ServerPersistMsg.getMsgObject("11", aod.getId());
            throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, mo, e);
         }

         ObjectOpener.setReadOnlyProxy(eao, true);
         ObjectOpener.setId(eao, aod.getId());
      } else {
         ObjectOpener.setData(eao, aod);
      }

   }

   /**
    * A null type ref fails as INVALID_PARAMETER. A blank Java class name throws inside the try, so
    * that exception is caught below and rethrown wrapped with the same message.
    */
   public int findObjectCount(ObjectTypeRef objectTypeRef, String tableExtras, String whereClause,
         Object[] queryParams) throws ApplicationException {
      if (objectTypeRef == null) {
         throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this,
               CommonUtilMsg.getMsgObject("3", "objectTypeRef"));
      } else {
         try {
            String moClassName = objectTypeRef.getObjectType().getData().getJavaClassName();
            if (moClassName != null && moClassName.length() != 0) {
               // Null request parameters mean counts always run against the full data class, never
               // a lite one.
               return this.getDAOPersistor().findObjectCount(this.getQueryClassFromTypeRef(objectTypeRef, (RequestParameters) null),
                     tableExtras, whereClause, queryParams, this
                           .getDataSourceMnemonic(objectTypeRef.getObjectTypeRef()));
            } else {
               MsgObject mo = ServerPersistMsg.getMsgObject("11", objectTypeRef.getId());
               throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, mo);
            }
         } catch (Exception ex) {
            MsgObject mo = ServerPersistMsg.getMsgObject("11", objectTypeRef.getId());
            throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, mo, ex);
         }
      }
   }

   /**
    * Serialises the document element with an identity Transformer built fresh on each call, while
    * holding both this instance's monitor and the lock field.
    */
   protected synchronized String transform(Document doc) throws ApplicationException {
      StringWriter writer = new StringWriter();
      DOMSource domSource = new DOMSource(doc.getDocumentElement());
      Transformer transformer = null;

      try {
         synchronized (this.lock) {
            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            transformer = transformerFactory.newTransformer();
            StreamResult streamResult = new StreamResult(writer);
            transformer.transform(domSource, streamResult);
         }

         return writer.toString();
      } catch (TransformerException e) {
         MsgObject appException_mo = ServerPersistMsg.getMsgObject("14");
         throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, this, appException_mo, e);
      }
   }
}
