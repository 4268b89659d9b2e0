/*
 * Stores, loads and removes content instances whose user attributes live in database rows: one row
 * in the top relation's table, plus rows in child relation tables linked through reference
 * columns. commit fills automatic attributes and validates, then either inserts a new row tree or
 * updates an existing one, and finally hands the object to the superclass. remove deletes child
 * rows depth-first before the top row. The finders build parameterized select statements from
 * attribute definitions, turn each row into an AttributeData array through loadColumns, and attach
 * child relations recursively through loadRelations. A separate path rebuilds an instance from
 * snapshot XML and a record bundle; JDBC connections come from ConfigUtil per call and are closed
 * in finally blocks.
 */
package com.garderen.as.server.persist;

import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.AttributeType;
import com.garderen.as.client.common.ContentRelationInstance;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.LOBAttributeData;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentInstanceStreamOps;
import com.garderen.as.client.javabean.ContentItem;
import com.garderen.as.client.javabean.ContentManagementOps;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IAttributedObject;
import com.garderen.as.client.javabean.IRelatedAttribute;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.as.client.sdo.ExtensibleObjectAttributesData;
import com.garderen.as.client.sdo.ManagedObjectMapData;
import com.garderen.as.client.sdo.ManagedObjectMetaData;
import com.garderen.as.common.util.CommonUtilMsg;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.channel.ServerLogicChannelMsg;
import com.garderen.as.server.logic.cms.StreamOpsLogic;
import com.garderen.as.server.persist.snapshot.FieldBean;
import com.garderen.as.server.persist.snapshot.RowBean;
import com.garderen.as.server.persist.snapshot.SnapshotBean;
import com.garderen.as.server.persist.snapshot.TableBean;
import com.garderen.as.server.persist.snapshot.VCMSnapshotBlob;
import com.garderen.as.server.persist.xml.VCMSnapshotXMLTransformer;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectItemBundle;
import com.garderen.cms.client.common.ProjectItemBundleFlags;
import com.garderen.cms.client.common.RecordBundleFlags;
import com.garderen.cms.server.bm.RecordBm;
import com.garderen.cms.server.env.Environ;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.org.apache.xml.internal.serialize.XMLSerializer;
import com.garderen.util.GUID;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.TreeMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.SAXException;

/**
 * Persistor for content instances that adds table-row storage of user attributes and relations on
 * top of the content-item handling inherited from ContentItemPersistor, calling the superclass for
 * the shared steps of commit, remove and XML handling.
 */
public class ContentInstancePersistor extends ContentItemPersistor
{
  private static final ContextLogger logger = LoggingManager.getContextLogger(ContentInstancePersistor.class);

  /**
   * Shared zero-length arrays: one is returned when a relation has no reference values to follow,
   * the other when a query finds no rows, so callers get an empty array instead of null.
   */
  private static final ContentRelationInstance[] EMPTY_CONTENT_RELATION_INSTANCE_ARRAY = new ContentRelationInstance[0];
  private static final ManagedObject[] EMPTY_MANAGED_OBJECT_ARRAY = new ManagedObject[0];

  /**
   * The table of the top relation. In commit, key attributes defined on this table become the
   * instance's primary keys, and rowExists counts matching rows in it.
   */
  private static String buildPrimaryTable(ObjectTypeData otData) {
    return otData.getTopRelation().getTable();
  }

  /**
   * After the superclass update, an instance without data-source attributes gets a single primary
   * key whose value is its extensible-attributes internal key and whose definition is null.
   * loadColumns maps such a definition-less key at position 0 onto the first key column. Any
   * failure, including a cast failure for an object that is not a ContentInstance, is wrapped as a
   * commit error.
   */
  @Override
  protected void vcmRecordIdUpdate(ManagedObject iobj)
    throws ApplicationException
  {
    super.vcmRecordIdUpdate(iobj);
    try {
      ContentInstance instance = (ContentInstance)iobj;
      if (!instance.hasDataSourceAttributes()) {
        String recordId = instance.getExtensibleAttributesInternalKey();
        AttributeData[] keyData = new AttributeData[1];
        keyData[0] = new AttributeData((AttributeDefinitionData)null, recordId, null);
        instance.setPrimaryKeys(keyData);
      }
    }
    catch (Exception e) {
      MsgObject mo = ServerPersistMsg.getMsgObject("21", e.getMessage());
      throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_COMMIT_ERROR, this, mo, e);
    }
  }

  /**
   * Commits in two modes. A normal commit fills automatic attributes, validates, and then inserts
   * a new instance's top row and relation rows or updates an existing one. An attaching commit
   * writes no user rows: it refuses an instance that already has a managed-object map and only
   * reloads the top-relation columns. Both modes end in the superclass commit, and the connection
   * opened here is closed however the method exits.
   */
  @Override
  public ManagedObject commit(ManagedObject iobj)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    ContentInstance instance = (ContentInstance)iobj;
    ObjectTypeData objType = instance.getObjectType().getData();
    String dsName = objType.getDataSourceLabel();
    Connection conn = null;

    // Automatic attributes are filled before validation, so generated values and copied parent
    // references are already present for the required and key checks that follow.
    if (!(instance.isAttaching()))
    {
      checkAutomaticAttributes(instance);
    }

    validateCI(instance, objType);
    try
    {
      if (!(instance.isAttaching()))
      {
        try
        {
          conn = ConfigUtil.getConnection(dsName);
          if (instance.isNew())
          {
            ArrayList keyDefs = new ArrayList();
            ArrayList keyValues = new ArrayList();

            // attrs is parallel to primaryAttrDefs: attrs[i] is the instance's value for
            // primaryAttrDefs[i], or null when unset. The loop below relies on that index match.
            AttributedObject customerTableAttributes = instance.getUserDataTopRelation();

            AttributeType[] attrTypes = { AttributeType.USER };
            AttributeDefinitionData[] primaryAttrDefs = objType.getTopRelation().getAttributeDefinition(attrTypes);

            AttributeData[] attrs = getAttrsForDefs(customerTableAttributes, primaryAttrDefs);

            String primaryTable = buildPrimaryTable(objType);
            // When the top relation has no user attribute definitions, nothing is inserted and no
            // keys are set, but the superclass commit still runs.
            if (attrs.length != 0)
            {
              for (int i = 0; i < primaryAttrDefs.length; ++i)
              {
                AttributeDefinitionData attrDef = primaryAttrDefs[i];
                // Only key columns of the primary table become primary keys; a key defined on
                // another table is skipped. Example: definitions ID (key) then NAME (required)
                // with NAME unset collect ID and then throw on NAME.
                if ((attrDef.getKey()) && (attrDef.getTable().equals(primaryTable)))
                {
                  keyDefs.add(attrDef);
                  keyValues.add(attrs[i]);
                }

                if ((attrDef.getRequired()) && (attrs[i] == null))
                {
                  throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, ServerPersistMsg.getMsgObject("88", attrDef.getDisplayName()));
                }
              }

              // At most two key values are accepted. This is the same limit
              // convertSnapshotToManagedObject uses when it fills key strings 1 and 2 of a
              // managed-object map, and populateContentInstances reserves two key slots per
              // reference.
              if (keyValues.size() > 2)
              {
                throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, ServerPersistMsg.getMsgObject("16"));
              }

              int numKeys = keyValues.size();
              // Each collected key must carry a non-null value. This applies even to key
              // attributes not flagged required, which the required check above does not catch.
              for (int i = 0; i < numKeys; ++i)
              {
                AttributeData ad = (AttributeData)keyValues.get(i);
                if ((ad == null) || (ad.getValue() == null))
                {
                  String attrName = ((AttributeDefinitionData)keyDefs.get(i)).getDisplayName();

                  throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, ServerPersistMsg.getMsgObject("89", attrName));
                }
              }

              AttributeData[] keyData = (AttributeData[])(AttributeData[])keyValues.toArray(new AttributeData[keyValues.size()]);

              instance.setPrimaryKeys(keyData);
              try
              {
                // The top row is written before its relation rows, and persistRelations writes
                // each parent row before its children.
                doInsert(conn, attrs);
                persistRelations(conn, customerTableAttributes.getAllRelations());
              } catch (SQLException e) {
                MsgObject mo = ServerPersistMsg.getMsgObject("21", e.getMessage());
                throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, mo, e);
              }
              catch (Exception e) {
                if (rowExists(primaryTable, keyValues, instance, conn))
                {
                  // The buffer reserves 64 characters per key (size << 6). The text is each
                  // non-null key value followed by a space, so keys 42 and "en" give "42 en ".
                  StringBuffer keyInfoBuf = new StringBuffer(keyValues.size() << 6);
                  Iterator iter = keyValues.iterator();
                  while (iter.hasNext())
                  {
                    Object keyVal = ((AttributeData)iter.next()).getValue();
                    if (keyVal != null)
                    {
                      keyInfoBuf.append(keyVal.toString()).append(' ');
                    }
                  }

                  MsgObject mo = ServerPersistMsg.getMsgObject("29", keyInfoBuf.toString());
                  throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, mo, e);
                }

                MsgObject mo = ServerPersistMsg.getMsgObject("21", e.getMessage());
                throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, mo, e);
              }
            }

          }
          else
          {
            updateInstance(conn, instance);
          }
        } catch (Exception e) {
          MsgObject mo = ServerPersistMsg.getMsgObject("21", e.getMessage());
          throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, mo, e);
        }
      } else {
        // In attach mode, an instance that already has a managed-object map for its reference is
        // rejected. alreadyAttached treats a failed lookup as not attached.
        if (alreadyAttached((ContentInstance)iobj))
        {
          MsgObject mo = ServerPersistMsg.getMsgObject("31");
          throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, mo);
        }

        // Only the top relation is reloaded, with large objects streamed.
        // exceptionResistantPopulateContentInstances drops any ApplicationException, so a failed
        // load does not stop the commit.
        RequestParameters rp = new RequestParameters();
        rp.setTopRelationOnly(true);
        rp.setStreamLobs(true);
        exceptionResistantPopulateContentInstances(new ManagedObject[] { instance }, rp, false);
      }

      return super.commit(instance);
    }
    finally
    {
      if (conn != null)
        try {
          conn.close();
        }
        catch (Exception ex)
        {
        }
    }
  }

  /**
   * Fills automatic attributes across the whole instance tree. It first handles the top relation's
   * own attributes with no parent, so no reference values are copied there, then each relation
   * level recursively with the owning object as parent. A null instance or object type leaves
   * everything untouched.
   */
  private void checkAutomaticAttributes(ContentInstance ci)
    throws ApplicationException
  {
    if (ci == null)
    {
      return;
    }
    ObjectType ot = ci.getObjectType();
    if (ot == null)
    {
      return;
    }
    RelationData relation = ot.getData().getTopRelation();

    checkAutomaticAttributes(null, new IAttributedObject[] { ci }, relation);

    checkAutomaticAttributes(ci, ci, ot);
  }

  /**
   * Handles one level of the tree. For each relation name on ra, it fills the child objects using
   * ao as the parent whose attributes they reference, then recurses into each child as both parent
   * and relation holder. A name the object type does not know gives null RelationData, which the
   * next call ignores, but its children are still visited.
   */
  private void checkAutomaticAttributes(IAttributedObject ao, IRelatedAttribute ra, ObjectType ot)
    throws ApplicationException
  {
    if ((ao == null) || (ot == null))
      return;
    String[] relationNames = ra.getRelationNames();
    for (int i = 0; i < relationNames.length; ++i)
    {
      RelationData relationData = ot.getData().getRelation(relationNames[i]);
      AttributedObject[] subObjs = ra.getRelations(relationNames[i]);
      checkAutomaticAttributes(ao, subObjs, relationData);

      for (int j = 0; j < subObjs.length; ++j)
      {
        checkAutomaticAttributes(subObjs[j], subObjs[j], ot);
      }
    }
  }

  /**
   * For every attribute definition of the relation, generates missing values on each sub-object
   * and, when a parent is given, copies the referenced parent value into each sub-object. A null
   * or empty sub-object array, or a null relation, does nothing.
   */
  private void checkAutomaticAttributes(IAttributedObject parent, IAttributedObject[] subObjs, RelationData subRelation)
    throws ApplicationException
  {
    if ((subObjs == null) || (subObjs.length == 0) || (subRelation == null))
    {
      return;
    }
    AttributeDefinitionData[] attrDefs = subRelation.getAttributeDefinition();

    for (int i = 0; i < attrDefs.length; ++i)
    {
      checkAutoGenAttribute(subObjs, attrDefs[i]);

      if (parent != null)
      {
        checkReferenceAttribute(parent, subObjs, attrDefs[i]);
      }
    }
  }

  private void checkAutoGenAttribute(IAttributedObject[] attrObjs, AttributeDefinitionData attrDef) throws ApplicationException
  {
    if (!(attrDef.getAutoGen()))
    {
      return;
    }
    String attrName = attrDef.getName();
    for (int j = 0; j < attrObjs.length; ++j) {
      AttributeData attr = attrObjs[j].getAttribute(attrName);
      Object value = null;
      if (attr != null) {
        value = attr.getValue();
      }

      boolean needValue;
      if (value == null) {
        needValue = true;
      }
      else if (attrDef.getDataType().equals(DataType.STRING))
      {
        if ((value instanceof String) && (((String)value).length() > 0))
          needValue = false;
        else
          needValue = true;
      } else {
        needValue = false;
      }

      if (needValue) {
        // data type 1 gets a GUID, data type 3 the next sequence id
        switch (attrDef.getDataTypeValue()) {
        case 1:
          try {
            value = GUID.generateString();
          } catch (VgnException e) {
            throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, e);
          }
          break;
        case 3:
          value = nextId(attrDef);
          break;
        default:
          // Any other data type gets no generated value, and the attribute stays as it was.
          value = null;
        }

        if (value != null) {
          // A missing or extensible attribute is set through its holder. An existing
          // non-extensible attribute is updated in place.
          if ((attr == null) || (attrDef.isExtensible())) {
            attrObjs[j].setAttributeValue(attrName, value);
          }
          else
            attr.setValue(value);
        }
      }
    }
  }

  /**
   * For a definition that references a parent attribute, copies the parent's current value into
   * every sub-object and links each sub-object's attribute to the parent's AttributeData. When the
   * referenced definition or the parent attribute is missing, each sub-object gets a null value
   * and a null link.
   */
  private void checkReferenceAttribute(IAttributedObject parent, IAttributedObject[] subObjs, AttributeDefinitionData attrDef)
    throws ApplicationException
  {
    if (attrDef.getReferencedAttributeDefinition() == null)
    {
      return;
    }
    AttributeDefinitionData refAttrDef = attrDef.followReferencedAttributeDefinition();
    AttributeData refAttr = null;
    if (refAttrDef != null)
      refAttr = parent.getAttribute(refAttrDef.getName());
    Object refValue;
    if (refAttr != null)
      refValue = refAttr.getValue();
    else {
      refValue = null;
    }

    for (int i = 0; i < subObjs.length; ++i) {
      AttributeData attr = subObjs[i].getAttribute(attrDef.getName());
      if ((attr == null) || (attrDef.isExtensible()))
      {
        subObjs[i].setAttributeValue(attrDef.getName(), refValue);

        // The attribute is read again after the holder sets it, because attr may have been null,
        // and the link below needs the stored attribute.
        attr = subObjs[i].getAttribute(attrDef.getName());
      }
      else
      {
        attr.setValue(refValue);
      }
      attr.setReferencedAttributeData(refAttr);
    }
  }

  /**
   * Resolves references through findByIdsHelper, then loads columns and relations. Results are
   * grouped by object type because populateContentInstances takes the type, table and data source
   * from the first element only. Load errors are swallowed, so objects can come back without their
   * attributes. Change tracking is reset at the end so loaded values do not count as edits.
   */
  @Override
  public ManagedObject[] findByIds(ManagedObjectRef[] ids, RequestParameters reqParams)
    throws ApplicationException
  {
    ManagedObject[] moResults = findByIdsHelper(ids, reqParams);

    // populate in groups sharing the same object type
    if (moResults.length > 1) {
      // Grouping depends on ObjectTypeRef equality and hashing, so that all objects of one type
      // share one list.
      Hashtable hashTable = new Hashtable(moResults.length);
      for (int i = 0; i < moResults.length; ++i) {
        ManagedObject result = moResults[i];
        ArrayList arrayList = (ArrayList)hashTable.get(result.getObjectTypeRef());

        if (arrayList == null) {
          arrayList = new ArrayList();
          hashTable.put(result.getObjectTypeRef(), arrayList);
        }
        arrayList.add(result);
      }

      Collection coll = hashTable.values();
      Iterator iterator = coll.iterator();
      while (iterator.hasNext()) {
        ArrayList list = (ArrayList)iterator.next();
        ManagedObject[] dummy = new ManagedObject[0];
        ManagedObject[] moSegment = (ManagedObject[])(ManagedObject[])list.toArray(dummy);
        exceptionResistantPopulateContentInstances(moSegment, reqParams, false);
      }
    }
    else {
      exceptionResistantPopulateContentInstances(moResults, reqParams, false);
    }

    for (int i = 0; i < moResults.length; ++i)
    {
      if (moResults[i] != null) {
        moResults[i].clearChanges();
      }
    }

    return moResults;
  }

  /**
   * Runs populateContentInstances but discards an ApplicationException, returning the same array
   * whether or not loading completed. Runtime exceptions still propagate.
   */
  private ManagedObject[] exceptionResistantPopulateContentInstances(ManagedObject[] moList, RequestParameters reqParams, boolean topRelationsAlreadyLoaded)
  {
    try
    {
      populateContentInstances(moList, reqParams, topRelationsAlreadyLoaded);
    }
    catch (ApplicationException e) {
    }
    return moList;
  }

  /**
   * Unless the instance is detaching, deletes relation rows bottom-up and then the top row matched
   * on its user attribute values, before the superclass removal. A detaching instance skips the
   * database entirely. Any failure is wrapped as a remove error, and the superclass step is then
   * not reached.
   */
  @Override
  public void remove(ManagedObject iobj)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    ContentInstance ci = (ContentInstance)iobj;
    if (!(ci.isDetaching()))
    {
      ObjectTypeData objData = ci.getObjectType().getData();
      AttributeType[] attrTypes = { AttributeType.USER };
      AttributeDefinitionData[] primaryAttrDefs = objData.getTopRelation().getAttributeDefinition(attrTypes);
      String dsName = objData.getDataSourceLabel();
      Connection conn = null;
      try
      {
        // Every user attribute of the top relation, not only the keys, feeds the delete's where
        // clause. Unset ones are null, and deleteRow drops them.
        AttributeData[] attrs = getAttrsForDefs(ci, primaryAttrDefs);
        conn = ConfigUtil.getConnection(dsName);
        deleteRelations(conn, ci);
        deleteRow(conn, attrs);
      } catch (Exception ex) {
        MsgObject mo = ServerPersistMsg.getMsgObject("20", ex.getMessage());
        throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_REMOVE_ERROR, this, mo, ex);
      }
      finally
      {
        try
        {
          if (conn != null)
            conn.close();
        }
        catch (Exception ex) {
        }
      }
    }
    super.remove(iobj);
  }

  /**
   * Depth-first: every child relation object is handled before its parent, so child rows are
   * deleted before the rows they reference. For an AttributedObject the row is matched on its key
   * attributes plus any attribute that references a parent attribute; its other attributes are not
   * used.
   */
  private void deleteRelations(Connection conn, IRelatedAttribute attrObj) throws Exception {
    Hashtable relations = attrObj.getAllRelations();
    Enumeration relationNames = relations.keys();
    while (relationNames.hasMoreElements()) {
      String relation = (String)relationNames.nextElement();
      AttributedObject[] relObjs = (AttributedObject[])(AttributedObject[])relations.get(relation);
      for (int i = 0; i < relObjs.length; ++i) {
        deleteRelations(conn, relObjs[i]);
      }
    }

    if (attrObj instanceof AttributedObject)
    {
      AttributeData[] attrs = attrObj.getAttributes();

      ArrayList al = new ArrayList(attrs.length);
      for (int i = 0; i < attrs.length; ++i) {
        if (attrs[i] == null)
          continue;
        AttributeDefinitionData attrDef = attrs[i].getAttributeDefinition();
        if (attrDef.getKey())
          al.add(attrs[i]);
        else {
          String refAttr = attrDef.getReferencedAttributeDefinition();
          if ((refAttr != null) && (refAttr.length() != 0)) {
            al.add(attrs[i]);
          }
        }
      }
      deleteRow(conn, (AttributeData[])(AttributeData[])al.toArray(new AttributeData[al.size()]));
    }
  }

  /**
   * Builds "delete from T where  (c1=? and c2=? )" from the non-null, non-LOB columns. Example:
   * ID, BODY (CLOB) and NAME give a where clause on ID and NAME only. With no usable column the
   * method returns before building SQL, so an empty where clause is never produced.
   */
  private static void deleteRow(Connection conn, AttributeData[] allColumns) throws Exception {
    if ((allColumns == null) || (allColumns.length == 0)) return;

    // large objects are not usable in the where clause
    ArrayList al = new ArrayList(allColumns.length);
    for (int i = 0; i < allColumns.length; ++i)
    {
      if ((allColumns[i] == null) || (allColumns[i].getAttributeDefinition().getDataType().equals(DataType.CLOB)) || (allColumns[i].getAttributeDefinition().getDataType().equals(DataType.BLOB)))
      {
        continue;
      }

      al.add(allColumns[i]);
    }

    if (al.size() == 0)
    {
      return;
    }

    AttributeData[] columns = (AttributeData[])(AttributeData[])al.toArray(new AttributeData[al.size()]);
    AttributeDefinitionData[] adds = new AttributeDefinitionData[columns.length];
    for (int i = 0; i < columns.length; ++i)
      adds[i] = columns[i].getAttributeDefinition();
    // The statement targets the first remaining column's table only, so callers pass attributes of
    // a single relation.
    String table = adds[0].getTable();

    StringBuffer sb = new StringBuffer(128 + adds.length << 6);

    sb.append("delete from ");
    sb.append(table);
    sb.append(" where ");

    StringBuffer colString = new StringBuffer(adds.length << 6);
    for (int i = 0; i < adds.length; ++i) {
      if (i != 0) {
        colString.append(" and ");
      }

      String column = adds[i].getColumn();

      colString.append(column);
      colString.append("=?");
    }

    sb.append(" (");
    sb.append(colString);
    sb.append(" )");

    String sqlString = sb.toString();

    PreparedStatement stmt = null;
    try
    {
      stmt = conn.prepareStatement(sqlString);

      // Parameters are bound in the same order as the columns were appended, starting at 1.
      int n = 1;
      for (int i = 0; i < columns.length; ++i)
      {
        AttributeData attr = columns[i];
        ContentConverter.attributeToDb(stmt, n++, attr);
      }
      stmt.executeUpdate();
    }
    finally
    {
      try { if (stmt != null) stmt.close(); }
      catch (SQLException ex)
      {
      }
    }
  }

  /**
   * After the superclass writes the top attributes, each relation is written as nested elements,
   * followed by an element carrying the object type id. processXML checks that element when the
   * XML is read back.
   */
  @Override
  protected void outputAttributes(ManagedObject attrObject, XMLSerializer serializer)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    super.outputAttributes(attrObject, serializer);
    outputXMLForRelations((IRelatedAttribute)attrObject, serializer);

    ObjectTypeRef otr = attrObject.getObjectTypeRef();
    try {
      serializer.startElement("VignContentTypeId", null);
      serializer.characters(otr.getId().toCharArray(), 0, otr.getId().length());
      serializer.endElement("VignContentTypeId");
    } catch (SAXException e) {
      MsgObject mo = ServerPersistMsg.getMsgObject("14");
      throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, this, mo, e);
    }
  }

  /**
   * Writes one element per related object, named after its relation, holding its attributes and,
   * recursively, its own relations. Relations come out in Hashtable enumeration order, which is
   * not defined.
   */
  private void outputXMLForRelations(IRelatedAttribute attrObj, XMLSerializer serializer)
    throws ApplicationException
  {
    Hashtable relationTable = attrObj.getAllRelations();
    Enumeration relationNames = relationTable.keys();
    while (relationNames.hasMoreElements()) {
      String relationName = (String)relationNames.nextElement();
      AttributedObject[] attrObjs = (AttributedObject[])(AttributedObject[])relationTable.get(relationName);

      for (int i = 0; i < attrObjs.length; ++i) {
        try
        {
          serializer.startElement(relationName, null);
        } catch (SAXException e) {
          MsgObject mo = ServerPersistMsg.getMsgObject("14");
          throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, this, mo, e);
        }
        super.writeAttributes(attrObjs[i], serializer);
        outputXMLForRelations(attrObjs[i], serializer);
        try {
          serializer.endElement(relationName);
        } catch (SAXException e) {
          MsgObject mo = ServerPersistMsg.getMsgObject("14");
          throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, this, mo, e);
        }
      }
    }
  }

  /**
   * Inserts each related object's row and then, recursively, its own relations, so a parent row is
   * always written before its children's rows. A null or empty table and null arrays are skipped.
   */
  private void persistRelations(Connection conn, Hashtable relations) throws Exception
  {
    if ((relations == null) || (relations.size() == 0)) {
      return;
    }
    Enumeration keys = relations.keys();
    while (keys.hasMoreElements()) {
      String relationName = (String)keys.nextElement();
      AttributedObject[] value = (AttributedObject[])(AttributedObject[])relations.get(relationName);
      if (value == null)
        continue;
      for (int i = 0; i < value.length; ++i) {
        AttributeData[] attrs = value[i].getAttributes();
        doInsert(conn, attrs);
        persistRelations(conn, value[i].getAllRelations());
      }
    }
  }

  /**
   * Reads the top attributes through the superclass and the relation elements through
   * processXMLForRelations before checking the content type id element.
   */
  @Override
  protected void processXML(Document doc, Element element, ObjectTypeRef objectTypeRef, ManagedObject attributedObject, RelationData relationData)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    super.processXML(doc, element, objectTypeRef, attributedObject, relationData);
    processXMLForRelations(doc, element, objectTypeRef, (IRelatedAttribute)attributedObject, relationData);

    // the content type in the XML, if present, must match the requested one
    Element cTypeElement = getSingleElement("VignContentTypeId", element);
    if (cTypeElement != null) {
      Text cTypeText = (Text)cTypeElement.getFirstChild();
      // An element with no child text is accepted without a type check.
      if (cTypeText != null)
      {
        String cTypeId = cTypeText.getData();

        ObjectTypeRef otRefFromXML = new ObjectTypeRef(cTypeId);
        if (!(objectTypeRef.equals(otRefFromXML))) {
          Object[] msgArgs = { objectTypeRef.getId(), cTypeId };
          throw ValidationException.getOne(ASErrorCode.AS_PERSISTOR_ERROR, this, ServerPersistMsg.getMsgObject("106", msgArgs));
        }
      }
    }
  }

  /**
   * For each child relation of the definition, every element with that relation's name becomes a
   * ContentRelationInstance filled from its attributes and its own relations. getElementsByTagName
   * searches all descendants, not only direct children. A relation with no matching element is
   * left unset rather than set to an empty array.
   */
  private void processXMLForRelations(Document doc, Element element, ObjectTypeRef objectTypeRef, IRelatedAttribute attributedObject, RelationData relationData)
    throws ApplicationException
  {
    RelationData[] children = relationData.getChildren();

    for (int i = 0; i < children.length; ++i) {
      RelationData child = children[i];

      NodeList nodeList = element.getElementsByTagName(child.getName());

      ContentRelationInstance[] attrObjs = new ContentRelationInstance[nodeList.getLength()];
      for (int j = 0; j < nodeList.getLength(); ++j) {
        Element childElement = (Element)nodeList.item(j);
        attrObjs[j] = new ContentRelationInstance(objectTypeRef);
        processAttrObjectXML(doc, childElement, objectTypeRef, attrObjs[j], child);
        processXMLForRelations(doc, childElement, objectTypeRef, attrObjs[j], child);
      }
      if (attrObjs.length != 0)
        attributedObject.setRelations(child.getName(), attrObjs);
    }
  }

  /**
   * Fills top attributes and child relations for a batch that shares one object type: the type,
   * user attribute definitions and data source come from result[0]. Top attributes are either read
   * now with one OR-ed select over all keys, or taken from the instances when
   * topRelationsAlreadyLoaded is true. With topRelationOnly set, relations are not loaded. Empty
   * input, or a type with no user attributes, returns at once.
   */
  private ManagedObject[] populateContentInstances(ManagedObject[] result, RequestParameters reqParams, boolean topRelationsAlreadyLoaded)
    throws ApplicationException
  {
    if (result.length == 0)
    {
      return result;
    }

    ObjectTypeRef contentTypeRef = result[0].getObjectTypeRef();
    ObjectTypeData objData = result[0].getObjectType().getData();

    AttributeType[] attrTypes = { AttributeType.USER };
    AttributeDefinitionData[] attrs = objData.getTopRelation().getAttributeDefinition(attrTypes);
    String dsName = objData.getDataSourceLabel();

    Connection conn = null;

    boolean topRelationOnly = false;
    if (reqParams != null) {
      topRelationOnly = reqParams.getTopRelationOnly();
    }
    if ((attrs == null) || (attrs.length == 0))
    {
      return result;
    }
    AttributeData[][] loadedAttrs = (AttributeData[][])null;
    try
    {
      conn = ConfigUtil.getConnection(dsName);

      if (!(topRelationsAlreadyLoaded)) {
        // Each reference gets two key slots, the most commit allows. Unused slots stay null and
        // loadColumns skips them; for example, a single key K gives {K, null}.
        AttributeData[][] ids = new AttributeData[result.length][2];
        for (int i = 0; i < result.length; ++i) {
          ManagedObject object = result[i];
          AttributeData[] moRef = object.getManagedObjectRef().getKeys();
          System.arraycopy(moRef, 0, ids[i], 0, moRef.length);
        }

        loadedAttrs = loadColumns(conn, ids, attrs, contentTypeRef, reqParams);
      }

      for (int i = 0; i < result.length; ++i) {
        ContentInstance ci = (ContentInstance)result[i];

        AttributeData[] topAttrs = null;
        if (topRelationsAlreadyLoaded) {
          topAttrs = ci.getAttributes();
        } else {
          // Rows are matched back to instances by key values rather than by position, because the
          // select returns rows in database order. An instance with no matching row keeps its
          // current attributes.
          topAttrs = getAttrsForKeys(ci.getManagedObjectRef().getKeys(), loadedAttrs);

          if (topAttrs != null) {
            ci.setAttributes(topAttrs);
          }
        }

        if (topRelationOnly) {
          continue;
        }

        RelationData topRelation = objData.getTopRelation();
        RelationData[] children = topRelation.getChildren();
        if (children == null) continue;
        for (int j = 0; j < children.length; ++j) {
          // Each child relation definition is loaded with this instance's top attributes supplying
          // the reference values.
          AttributedObject[] relations = loadRelations(conn, children[j], topAttrs, ci.getObjectTypeRef(), reqParams);

          ci.setRelations(children[j].getName(), relations);
        }
      }
    }
    catch (Exception e)
    {
      MsgObject mo = ServerPersistMsg.getMsgObject("22", e.getMessage());
      throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, this, mo, e);
    } finally {
      try {
        conn.close();
      }
      catch (Exception ex) {
      }
    }
    return result;
  }

  /**
   * Returns the first loaded row whose attribute list contains every non-null key, compared with
   * AttributeData.equals. Returns null when keys or rows are missing or no row matches. Example:
   * keys {A, null} reduce to {A}, so a row [A, B] matches and a row [C, B] does not.
   */
  private static AttributeData[] getAttrsForKeys(AttributeData[] keys, AttributeData[][] attrs)
  {
    if ((keys == null) || (keys.length == 0))
      return null;
    if ((attrs == null) || (attrs.length == 0))
      return null;
    ArrayList keySet = new ArrayList(keys.length);
    for (int i = 0; i < keys.length; ++i) {
      if (keys[i] == null)
        continue;
      keySet.add(keys[i]);
    }

    for (int i = 0; i < attrs.length; ++i) {
      if (attrs[i] == null)
        continue;
      List attrList = Arrays.asList(attrs[i]);

      if (attrList.containsAll(keySet)) {
        return attrs[i];
      }
    }
    return null;
  }

  /**
   * Loads the rows of one child relation whose reference columns equal the matching parent values,
   * then recurses into grandchildren for each row. For each definition that references a parent
   * attribute by name, the first parent attribute with that name supplies the value, relabelled
   * with the child's definition so loadColumns queries the child column. No match gives an empty
   * array; a null relation gives null.
   */
  private AttributedObject[] loadRelations(Connection conn, RelationData relation, AttributeData[] parentAttrs, ObjectTypeRef ref, RequestParameters reqParams)
    throws Exception
  {
    if (relation == null)
      return null;
    AttributeDefinitionData[] attrs = relation.getAttributeDefinition();
    ArrayList keys = new ArrayList(attrs.length);
    for (int i = 0; i < attrs.length; ++i) {
      String attr = attrs[i].getReferencedAttributeDefinition();
      if (attr == null)
        continue;
      for (int j = 0; j < parentAttrs.length; ++j)
      {
        if (parentAttrs[j].getAttributeDefinition().getName().equals(attr))
        {
          AttributeData keyAttr = new AttributeData(attrs[i], parentAttrs[j].getValue(), parentAttrs[j].getObjectTypeId());

          keys.add(keyAttr);
          break;
        }
      }
    }

    if (keys.size() == 0)
    {
      return EMPTY_CONTENT_RELATION_INSTANCE_ARRAY;
    }
    AttributeData[] keyData = (AttributeData[])(AttributeData[])keys.toArray(new AttributeData[keys.size()]);
    AttributeData[][] keyArray = { keyData };
    // All child rows come from one select keyed on the reference columns, and the object type id
    // is taken from the first key.
    AttributeData[][] colAttrs = loadColumns(conn, keyArray, attrs, keyData[0].getObjectTypeId(), reqParams);

    // Each row becomes one ContentRelationInstance tied to the parent's object type reference.
    ContentRelationInstance[] attrObjects = new ContentRelationInstance[colAttrs.length];
    RelationData[] children = relation.getChildren();
    for (int i = 0; i < attrObjects.length; ++i) {
      attrObjects[i] = new ContentRelationInstance(ref);
      attrObjects[i].setAttributes(colAttrs[i]);
      if ((children == null) || (children.length == 0))
        continue;
      for (int j = 0; j < children.length; ++j) {
        AttributedObject[] relations = loadRelations(conn, children[j], colAttrs[i], ref, reqParams);

        attrObjects[i].setRelations(children[j].getName(), relations);
      }
    }

    return attrObjects;
  }

  /**
   * Produces "insert into T (c1,c2) values (...)" using the first column's table. Large objects
   * chosen by isSpecialBlob or isSpecialClob get the DBMS initializer text instead of '?', so
   * doInsert binds no parameter for them and writes their content afterwards. Example: ID plus a
   * special CLOB BODY give "(ID,BODY) values (?,<clob initializer>)".
   */
  private static String buildInsertSql(Connection conn, AttributeData[] columns)
    throws Exception
  {
    if ((columns == null) || (columns.length == 0)) {
      return null;
    }
    AttributeDefinitionData[] adds = new AttributeDefinitionData[columns.length];
    for (int i = 0; i < columns.length; ++i) {
      if (columns[i] != null)
        adds[i] = columns[i].getAttributeDefinition();
    }
    String table = adds[0].getTable();

    StringBuffer sb = new StringBuffer(128 + adds.length << 7);
    sb.append("insert into ");
    sb.append(table);

    StringBuffer colString = new StringBuffer(adds.length << 6);
    StringBuffer valueString = new StringBuffer(adds.length << 6);
    for (int i = 0; i < adds.length; ++i) {
      if (i != 0) {
        colString.append(',');
        valueString.append(',');
      }

      String column = adds[i].getColumn();

      colString.append(column);
      if (isSpecialBlob(conn, columns[i])) {
        valueString.append(ContentConverter.getDbms(conn).getBlobInitializer());
      }
      else if (isSpecialClob(columns[i]))
      {
        valueString.append(ContentConverter.getDbms(conn).getClobInitializer());
      }
      else
        valueString.append('?');
    }
    sb.append(" (");
    sb.append(colString);
    sb.append(") values (");
    sb.append(valueString);
    sb.append(')');

    return sb.toString();
  }

  /**
   * Builds "select T.c1,T.c2 from T", qualifying every column with the first column's table;
   * loadColumns appends the where clause. Null or empty input gives null.
   */
  private static String buildSelectSql(AttributeDefinitionData[] columns)
  {
    if ((columns == null) || (columns.length == 0)) {
      return null;
    }
    String table = columns[0].getTable();

    StringBuffer sb = new StringBuffer(128 + columns.length << 6);
    sb.append("select ");
    for (int i = 0; i < columns.length; ++i) {
      if (i != 0) {
        sb.append(',');
      }

      sb.append(table);
      sb.append('.');
      sb.append(columns[i].getColumn());
    }
    sb.append(" from ");
    sb.append(table);

    return sb.toString();
  }

  /**
   * Turns key sets into a where clause of OR-ed groups, each an AND of "column = ?" tests, and
   * collects the values in the same order for binding. Example: keys {{ID=1},{ID=2}} give "...
   * where (ID = ?) or (ID = ?)" with parameters 1 and 2. Null key entries are skipped.
   */
  private AttributeData[][] loadColumns(Connection conn, AttributeData[][] keys, AttributeDefinitionData[] columns, ObjectTypeRef ref, RequestParameters reqParams)
    throws ApplicationException, SQLException
  {
    StringBuffer queryString = new StringBuffer(1024);
    queryString.append(buildSelectSql(columns));
    queryString.append(" where ");

    ArrayList params = new ArrayList(64);

    for (int i = 0; i < keys.length; ++i) {
      AttributeData[] keyData = keys[i];
      if (i != 0) {
        queryString.append(" or ");
      }
      queryString.append('(');

      for (int j = 0; j < keyData.length; ++j) {
        if (keyData[j] == null)
          continue;
        if (j != 0) {
          queryString.append(" and ");
        }

        AttributeDefinitionData adata = keyData[j].getAttributeDefinition();
        if (adata == null)
        {
          // without a definition, take the j-th key column
          int keyidx = 0;
          // keyidx counts only columns flagged as keys, so j = 0 picks the first key column, as
          // needed for the single definition-less key that vcmRecordIdUpdate sets.
          for (int c = 0; (c < columns.length) && (adata == null); ++c)
          {
            if (! columns[c].getKey()) continue;
            if (j == keyidx) {
              adata = columns[c];
            }
            ++keyidx;
          }
        }

        String column = (adata == null) ? null : adata.getColumn();

        queryString.append(column);
        queryString.append(" = ?");
        params.add(keyData[j].getValue());
      }

      queryString.append(')');
    }
    Object[] dummy = new Object[0];
    // acknowledgePage is false here, so paging in reqParams is ignored and every matching row is
    // returned.
    return loadColumns(conn, columns, ref, queryString.toString(), params.toArray(dummy), false, reqParams);
  }

  /**
   * Rewrites only a query that starts with "select * from " in any case. The prefix is replaced by
   * an explicit, table-qualified column list, so the result set carries exactly the defined
   * columns. Example: "SELECT * FROM t where x=?" with columns A and B of table t becomes "select
   * t.A,t.B from t where x=?".
   */
  private static String substituteStarForQueryColumns(String query, AttributeDefinitionData[] columns)
  {
    String generalSelect = "select * from ";
    if (query.toLowerCase().indexOf(generalSelect) != 0) {
      return query;
    }
    StringBuffer newQuery = new StringBuffer(query);
    StringBuffer columnSet = new StringBuffer(128 + columns.length << 6);
    columnSet.append("select ");
    for (int i = 0; i < columns.length; ++i) {
      if (i != 0) {
        columnSet.append(',');
      }

      columnSet.append(columns[i].getTable());
      columnSet.append('.');
      columnSet.append(columns[i].getColumn());
    }
    columnSet.append(" from ");
    newQuery.replace(0, generalSelect.length(), columnSet.toString());
    return newQuery.toString();
  }

  /**
   * Runs a prepared query, binding whereParams in order from index 1, and turns each selected row
   * into an AttributeData array parallel to columns. LOB keys are then added and the array is
   * sorted by definition ordering. Rows outside the request's begin and end list indexes are read
   * past but not converted.
   */
  private AttributeData[][] loadColumns(Connection conn, AttributeDefinitionData[] columns, ObjectTypeRef ref, String sqlString, Object[] whereParams, boolean acknowledgePage, RequestParameters reqParams)
    throws SQLException, ApplicationException
  {
    sqlString = substituteStarForQueryColumns(sqlString, columns);
    PreparedStatement stmt = null;
    ResultSet rs = null;

    ArrayList returnList = new ArrayList(64);
    try
    {
      stmt = conn.prepareStatement(sqlString);

      for (int i = 0; (whereParams != null) && (i < whereParams.length); ++i) {
        if (whereParams[i] != null)
          stmt.setObject(i + 1, whereParams[i]);
        else {
          // A null parameter is bound with setNull, because setObject has no type to infer from a
          // null value.
          stmt.setNull(i + 1, 12);
        }
      }
      rs = stmt.executeQuery();

      // without paging every row is returned
      if (!(acknowledgePage))
      {
        if (reqParams == null) {
          reqParams = new RequestParameters();
        }
        else {
          // The caller's parameters are cloned before the range is widened, so the caller's object
          // keeps its own indexes while its other settings still reach dbToAttribute.
          reqParams = (RequestParameters)reqParams.clone();
          try {
            reqParams.setBeginEndIndex(0, 2147483647);
          }
          catch (ValidationException ve)
          {
          }
        }
      }
      else if (reqParams == null) {
        reqParams = new RequestParameters();
      }

      int cursorIndex = 0;
      while (rs.next()) {
        // Both bounds are zero-based and inclusive over the result set. Example: begin 10 and end
        // 19 keep the eleventh through twentieth rows.
        if ((cursorIndex >= reqParams.getBeginListIndex()) && (cursorIndex <= reqParams.getEndListIndex()))
        {
          AttributeData[] returnVal = new AttributeData[columns.length];
          for (int i = 0; i < columns.length; ++i) {
            returnVal[i] = ContentConverter.dbToAttribute(rs, ref, columns[i], reqParams);
          }

          // Large-object streams receive their row keys before sorting, and sorting only reorders
          // the array.
          returnVal = postProcessLobAttributes(returnVal);
          returnVal = sortByOrdering(returnVal);
          returnList.add(returnVal);
        }
        ++cursorIndex;
      }
    }
    catch (IOException ex)
    {
      MsgObject mo = ServerPersistMsg.getMsgObject("11", ex.getMessage());
      throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, mo, ex);
    }
    finally {
      try { if (rs != null)
          rs.close(); } catch (SQLException ex) {
      }
      try {
        if (stmt != null)
          stmt.close();
      }
      catch (SQLException ex)
      {
      }
    }
    AttributeData[][] r = new AttributeData[returnList.size()][];

    return ((AttributeData[][])(AttributeData[][])returnList.toArray(r));
  }

  /**
   * Gives each large object whose stream ops are ContentInstanceStreamOps the column and value of
   * every key of its own relation, so the stream can later locate its row. A key is matched by
   * attribute name and relation name. A key missing from the row raises object-not-found. Other
   * attributes pass through unchanged.
   */
  private AttributeData[] postProcessLobAttributes(AttributeData[] attrs)
    throws ApplicationException
  {
    for (int i = 0; i < attrs.length; ++i) {
      if (!(attrs[i] instanceof LOBAttributeData))
        continue;
      LOBAttributeData lobAttribute = (LOBAttributeData)attrs[i];
      StreamOps sOps = lobAttribute.getStreamOps();

      if (!(sOps instanceof ContentInstanceStreamOps))
        continue;
      ContentInstanceStreamOps ciSOps = (ContentInstanceStreamOps)sOps;
      AttributeDefinitionData attrDef = lobAttribute.getAttributeDefinition();
      RelationData relationData = (RelationData)attrDef.getParentData();
      AttributeDefinitionData[] keyAttrDefs = relationData.getKeyAttributeDefinitions();

      // the stream needs every key of its row to locate the large object
      for (int j = 0; j < keyAttrDefs.length; ++j) {
        AttributeDefinitionData keyAttrDef = keyAttrDefs[j];
        RelationData keyAttrRelationData = (RelationData)keyAttrDef.getParentData();

        boolean found = false;
        for (int k = 0; k < attrs.length; ++k) {
          RelationData attrRelationData = (RelationData)attrs[k].getAttributeDefinition().getParentData();

          if ((attrs[k].getAttributeDefinition().getName().equals(keyAttrDef.getName())) && (attrRelationData.getName().equals(keyAttrRelationData.getName())))
          {
            ciSOps.addKey(keyAttrDef.getColumn(), attrs[k].getValue());
            found = true;
            break;
          }
        }
        if (!(found))
        {
          throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, this, ServerPersistMsg.getMsgObject("38"));
        }
      }
    }
    return attrs;
  }

  /**
   * Puts each attribute in the slot given by its definition's ordering (0 to n), then compacts the
   * slots. Attributes whose ordering is above n, or whose slot is already taken, are appended
   * afterwards in input order. Example: orderings 2, 0 and 2 for A, B and C give [B, A, C].
   */
  private static AttributeData[] sortByOrdering(AttributeData[] attrs)
    throws ApplicationException
  {
    if (attrs == null)
      return null;
    AttributeData[] returnVal = new AttributeData[attrs.length + 1];
    ArrayList otherList = new ArrayList(attrs.length);
    for (int i = 0; i < attrs.length; ++i) {
      AttributeDefinitionData attrDef = attrs[i].getAttributeDefinition();
      int ordering = attrDef.getOrdering();
      if ((ordering > attrs.length) || (returnVal[ordering] != null))
      {
        otherList.add(attrs[i]);
      }
      else {
        returnVal[ordering] = attrs[i];
      }
    }
    AttributeData[] finalList = new AttributeData[attrs.length];
    int index = 0;
    for (int i = 0; i < returnVal.length; ++i) {
      if (returnVal[i] != null) {
        finalList[(index++)] = returnVal[i];
      }
    }
    Iterator iter = otherList.iterator();
    while (iter.hasNext()) {
      finalList[(index++)] = ((AttributeData)iter.next());
    }

    return finalList;
  }

  /**
   * Drops null attributes and builds the insert. Every ordinary column is bound in order, while
   * special large objects are left to updateSpecialLobs after the row exists, because the insert
   * wrote only initializer literals for them.
   */
  private static void doInsert(Connection conn, AttributeData[] colAttrs) throws Exception {
    String sqlString = null;

    ArrayList validCols = new ArrayList(colAttrs.length);
    for (int i = 0; i < colAttrs.length; ++i) {
      if (colAttrs[i] != null) {
        validCols.add(colAttrs[i]);
      }
    }

    AttributeData[] columnAttrs = (AttributeData[])(AttributeData[])validCols.toArray(new AttributeData[validCols.size()]);
    sqlString = buildInsertSql(conn, columnAttrs);

    PreparedStatement stmt = null;
    try {
      stmt = conn.prepareStatement(sqlString);

      boolean special = false;

      // n advances only for bound columns, which keeps it in step with the '?' markers
      // buildInsertSql emitted.
      int n = 1;
      for (int i = 0; i < columnAttrs.length; ++i)
      {
        if (columnAttrs[i] == null)
          continue;
        AttributeData attr = columnAttrs[i];
        if ((isSpecialBlob(conn, attr)) || (isSpecialClob(attr)))
        {
          special = true;
        } else ContentConverter.attributeToDb(stmt, n++, attr);
      }

      stmt.executeUpdate();
      if (special)
        updateSpecialLobs(conn, columnAttrs);
    }
    finally
    {
      try
      {
        if (stmt != null)
          stmt.close();
      }
      catch (SQLException ex)
      {
      }
    }
  }

  /**
   * Writes special large objects into a row that already exists. The row is located by a where
   * clause over every key attribute, using the result-set column name from each column source and
   * the table of the first key. Example: keys ID and LANG give " where ID = ?  AND LANG = ? " with
   * their values as parameters.
   */
  private static void updateSpecialLobs(Connection conn, AttributeData[] attrs) throws Exception
  {
    ArrayList paramList = new ArrayList(attrs.length);
    StringBuffer whereBuffer = new StringBuffer(128 + attrs.length << 6);
    whereBuffer.append(" where ");

    String table = null;
    boolean hasPreviousWhereClause = false;
    for (int i = 0; i < attrs.length; ++i)
    {
      // attrs must contain no nulls; both doInsert and doUpdate pass filtered arrays.
      AttributeDefinitionData add = attrs[i].getAttributeDefinition();

      if (add.getKey())
      {
        paramList.add(attrs[i].getValue());
        String col = ContentConverter.getRSColumn(add.getColumnSource());

        if (hasPreviousWhereClause) {
          whereBuffer.append(" AND ");
        }
        else {
          hasPreviousWhereClause = true;
        }

        whereBuffer.append(col).append(" = ? ");

        if (table == null)
          table = add.getTable();
      }
    }
    String where = whereBuffer.toString();
    Object[] paramArray = paramList.toArray();

    for (int i = 0; i < attrs.length; ++i) {
      LOBAttributeData lobAD = null;
      // A LOBAttributeData that is not dirty keeps its stored content, and this branch only logs
      // when debug is on. Special values that are null are not written.
      if ((attrs[i] instanceof LOBAttributeData) && (!((LOBAttributeData) ((lobAD = (LOBAttributeData)attrs[i]))).isDirty()))
      {
        if (!(logger.isDebugEnabled()))
          continue;
        logger.debug("doUpdate: *not* updating " + lobAD.getName() + " large object");
      }
      else if ((isSpecialBlob(conn, attrs[i])) && (attrs[i].getValue() != null))
      {
        ContentConverter.updateBlobAttribute(conn, table, where, paramArray, attrs[i]);
      }
      else if ((isSpecialClob(attrs[i])) && (attrs[i].getValue() != null)) {
        ContentConverter.updateClobAttribute(conn, table, where, paramArray, attrs[i]);
      }
    }
  }

  /**
   * Builds "update T set ... where k1 = ? and k2 = ?", with non-key columns in the set list and
   * key columns in the where clause; unchanged large objects are left out. A special large object
   * with a value is set to the DBMS BLOB initializer or, for a CLOB, a single space, and is
   * written afterwards by updateSpecialLobs. With a null value it is bound as a normal parameter.
   * With no non-key column to set, no statement runs.
   */
  private static void doUpdate(Connection conn, AttributeData[] colAttrs)
    throws Exception
  {
    ArrayList validCols = new ArrayList(colAttrs.length);
    for (int i = 0; i < colAttrs.length; ++i) {
      if (colAttrs[i] == null)
        continue;
      validCols.add(colAttrs[i]);
    }

    AttributeData[] columnAttrs = (AttributeData[])(AttributeData[])validCols.toArray(new AttributeData[validCols.size()]);

    if ((columnAttrs == null) || (columnAttrs.length == 0)) {
      return;
    }
    AttributeDefinitionData add = columnAttrs[0].getAttributeDefinition();
    String table = add.getTable();

    String sbStr = "update " + table + " set ";
    StringBuffer whereBuf = new StringBuffer(columnAttrs.length << 7);
    StringBuffer setBuf = new StringBuffer(columnAttrs.length << 7);

    for (int i = 0; i < columnAttrs.length; ++i) {
      if (columnAttrs[i] == null) {
        continue;
      }
      add = columnAttrs[i].getAttributeDefinition();
      String column = add.getColumn();

      // unchanged large objects are left alone
      if (columnAttrs[i] instanceof LOBAttributeData) {
        LOBAttributeData lobAD = (LOBAttributeData)columnAttrs[i];

        if (!(lobAD.isDirty()))
        {
          if (logger.isDebugEnabled()) {
            logger.debug("doUpdate: *not* updating " + lobAD.getName() + " large object");
          }
          continue;
        }
      }

      if (!(add.getKey())) {
        if (setBuf.length() != 0) {
          setBuf.append(',');
        }
        setBuf.append(column);

        if (isSpecialBlob(conn, columnAttrs[i])) {
          if (columnAttrs[i].getValue() != null)
            setBuf.append(" = ").append(ContentConverter.getDbms(conn).getBlobInitializer());
          else {
            setBuf.append(" = ? ");
          }
        }
        else if (isSpecialClob(columnAttrs[i])) {
          if (columnAttrs[i].getValue() != null)
            setBuf.append(" = ' '");
          else {
            setBuf.append(" = ? ");
          }
        } else {
          setBuf.append(" = ? ");
        }

      }
      else {
        if (whereBuf.length() != 0) {
          whereBuf.append(" and ");
        }
        else {
          whereBuf.append(" where ");
        }
        whereBuf.append(column).append(" = ? ");
      }
    }

    if (setBuf.length() == 0) {
      return;
    }
    String sqlString = sbStr + setBuf + whereBuf;

    PreparedStatement stmt = null;
    try {
      stmt = conn.prepareStatement(sqlString);

      // Parameters follow the SQL text: the set-list values first, in column order and with the
      // same skips as above, then the key values.
      int n = 1;
      boolean special = false;

      for (int i = 0; i < columnAttrs.length; ++i) {
        if (columnAttrs[i] == null)
          continue;
        if (columnAttrs[i] instanceof LOBAttributeData) {
          LOBAttributeData lobAD = (LOBAttributeData)columnAttrs[i];

          if (!(lobAD.isDirty()))
            continue;
        }
        if (columnAttrs[i].getAttributeDefinition().getKey())
          continue;
        if ((isSpecialBlob(conn, columnAttrs[i])) || (isSpecialClob(columnAttrs[i])))
        {
          if (columnAttrs[i].getValue() != null) {
            special = true;
          } else {
            ContentConverter.attributeToDb(stmt, n++, columnAttrs[i]);
          }
        }
        else {
          ContentConverter.attributeToDb(stmt, n++, columnAttrs[i]);
        }
      }

      // Key values are bound last because the where clause comes after the set list in the
      // statement.
      for (int i = 0; i < columnAttrs.length; ++i) {
        if ((columnAttrs[i] == null) || (!(columnAttrs[i].getAttributeDefinition().getKey())))
        {
          continue;
        }
        ContentConverter.attributeToDb(stmt, n++, columnAttrs[i]);
      }

      stmt.executeUpdate();
      if (special)
        updateSpecialLobs(conn, columnAttrs);
    }
    finally
    {
      try
      {
        if (stmt != null)
          stmt.close();
      }
      catch (SQLException ex)
      {
      }
    }
  }

  /**
   * Counts rows in the primary table whose key columns equal the instance's current values; commit
   * uses the result to tell a duplicate key from other insert failures. Only keys defined on
   * primaryTable take part. Example: key ID on the primary table T and key X on another table give
   * "select count(*) from T where ID = ? ".
   */
  private static boolean rowExists(String primaryTable, ArrayList keyList, ContentInstance instance, Connection conn)
    throws Exception
  {
    PreparedStatement stmt = null;
    ResultSet rs = null;
    try
    {
      int keyListSize = keyList.size();
      ArrayList primaryTableKeys = new ArrayList(keyListSize);

      String queryTable = primaryTable;

      for (int i = 0; i < keyListSize; ++i)
      {
        AttributeData attr = (AttributeData)keyList.get(i);
        AttributeDefinitionData key = attr.getAttributeDefinition();

        String table = key.getTable();

        if (primaryTable.equals(table))
        {
          primaryTableKeys.add(key);
          queryTable = table;
        }
      }

      int numPrimaryTableKeys = primaryTableKeys.size();

      StringBuffer selectStr = new StringBuffer(128 + numPrimaryTableKeys << 6);
      selectStr.append("select count(*) from ").append(queryTable).append(" where ");

      for (int i = 0; i < numPrimaryTableKeys; ++i) {
        if (i != 0)
          selectStr.append(" and ");
        AttributeDefinitionData add = (AttributeDefinitionData)primaryTableKeys.get(i);
        selectStr.append(add.getColumn()).append(" = ? ");
      }

      stmt = conn.prepareStatement(selectStr.toString());

      for (int i = 0; i < primaryTableKeys.size(); ++i) {
        // Values are read again from the instance's user data by definition name rather than taken
        // from keyList.
        IAttributedObject customerTableAttributes = instance.getUserDataTopRelation();
        AttributeDefinitionData attrDef = (AttributeDefinitionData)primaryTableKeys.get(i);
        AttributeData attrData = customerTableAttributes.getAttribute(attrDef.getName());

        ContentConverter.attributeToDb(stmt, i + 1, attrData);
      }

      rs = stmt.executeQuery();

      int count = 0;
      boolean result = false;
      if (rs.next())
      {
        count = rs.getInt(1);
        if (count > 0) {
          result = true;
        }
      }

      if (rs != null)
        try {
          rs.close();
          rs = null;
        }
        catch (SQLException ignore)
        {
        }
      return result;
    }
    catch (Exception ex)
    {
      throw ex;
    }
    finally
    {
      try { if (stmt != null)
          stmt.close();
      }
      catch (SQLException ex)
      {
      }
    }
  }

  /**
   * Refuses a change of primary keys and reloads the stored instance. It then persists unchanged
   * streamed large objects of the new relation tree, deletes the stored relation rows, updates the
   * top row and inserts the new relation rows, so relations are replaced as a whole rather than
   * merged.
   */
  private void updateInstance(Connection conn, ContentInstance instance)
    throws Exception
  {
    AttributedObject customerTableAttributes = instance.getUserDataTopRelation();
    ObjectTypeData objType = instance.getObjectType().getData();

    AttributeType[] attrTypes = { AttributeType.USER };
    AttributeDefinitionData[] primaryAttrDefs = objType.getTopRelation().getAttributeDefinition(attrTypes);

    AttributeData[] attrs = getAttrsForDefs(customerTableAttributes, primaryAttrDefs);

    ManagedObjectRef[] id = { new ManagedObjectRef(instance.getObjectTypeRef(), instance.getManagedObjectRef().getKeys()) };

    // primary keys may not change on update
    List currentKeys = Arrays.asList(instance.getManagedObjectRef().getKeys());
    List allPrimaryAttrs = Arrays.asList(attrs);
    // The check passes when every current key value appears among the instance's user attribute
    // values. A top relation with no user attributes skips the check.
    if ((allPrimaryAttrs.size() != 0) && (!(allPrimaryAttrs.containsAll(currentKeys))))
    {
      MsgObject mo = ServerPersistMsg.getMsgObject("25");
      throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
    }

    // The stored copy, loaded with all its relations, lets deleteRelations target the rows as they
    // are in the database, not as edited.
    ManagedObject[] found = findByIdsHelper(id, null);
    populateContentInstances(found, null, false);
    ContentInstance existing = (ContentInstance)found[0];

    // Must run before deleteRelations below; see prepareLOBAttributes.
    prepareLOBAttributes(customerTableAttributes.getAllRelations());

    deleteRelations(conn, existing);
    doUpdate(conn, attrs);

    persistRelations(conn, customerTableAttributes.getAllRelations());
  }

  /**
   * Walks the relation tree depth-first, handling children before their parent's attributes. For
   * each non-null, non-dirty LOBAttributeData whose stream ops are ContentInstanceStreamOps, it
   * stores the stream through StreamOpsLogic and keeps the returned key on the stream ops. BLOB
   * and CLOB take the same path; other data types are skipped.
   */
  private void prepareLOBAttributes(Hashtable relations) throws ApplicationException, ValidationException {
    if ((relations == null) || (relations.size() == 0)) {
      return;
    }
    Enumeration keys = relations.keys();
    while (keys.hasMoreElements()) {
      String relationName = (String)keys.nextElement();
      AttributedObject[] value = (AttributedObject[])(AttributedObject[])relations.get(relationName);
      if (value == null)
        continue;
      for (int i = 0; i < value.length; ++i) {
        prepareLOBAttributes(value[i].getAllRelations());
        AttributeData[] attrs = value[i].getAttributes();

        // unchanged streamed large objects are persisted before their rows are deleted
        for (int index = 0; index < attrs.length; ++index) {
          AttributeData attr = attrs[index];
          if ((attr == null) || (attr.getValue() == null) || (!(attr instanceof LOBAttributeData)) || (((LOBAttributeData)attr).isDirty()))
          {
            continue;
          }

          LOBAttributeData lobAD = (LOBAttributeData)attr;

          if ((lobAD.getStreamOps() == null) || (!(lobAD.getStreamOps() instanceof ContentInstanceStreamOps)))
          {
            continue;
          }
          ContentInstanceStreamOps sOps = (ContentInstanceStreamOps)lobAD.getStreamOps();
          if (attr.getDataType().isBLOB()) {
            sOps.setKey(StreamOpsLogic.persistStream(sOps));
          }
          else if (attr.getDataType().isCLOB())
            sOps.setKey(StreamOpsLogic.persistStream(sOps));
        }
      }
    }
  }

  /**
   * Checks that every required extensible attribute has a value, that every relation on the
   * instance is known to the type and within its count limits, and that an approval-status change
   * is allowed. A null instance passes.
   */
  private void validateCI(ContentInstance ci, ObjectTypeData objType)
    throws ApplicationException, ValidationException
  {
    if (ci == null)
    {
      return;
    }

    AttributeDefinitionData[] attrDefs = objType.getExtensibleAttributeDefinitions();
    if (attrDefs != null)
    {
      for (int attrIndex = 0; attrIndex < attrDefs.length; ++attrIndex)
      {
        if ((attrDefs[attrIndex].getRequired()) && (null == ci.getAttributeValue(attrDefs[attrIndex])))
        {
          throw ValidationException.getOne(ASErrorCode.AS_PERSISTOR_ERROR, this, ServerPersistMsg.getMsgObject("39", attrDefs[attrIndex].getName()));
        }
      }
    }

    validateRelations(ci.getAllRelations(), objType);

    if (!(hasValidApprovalStatus(ci)))
    {
      Object[] msgArgs = { ci.getName(), objType.getDisplayName() };
      MsgObject mo = ServerPersistMsg.getMsgObject("30", msgArgs);

      throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
    }
  }

  /**
   * For each relation on the object, the name must be a relation of the type and the count must
   * lie between minimum and maximum, where a maximum of 0 or less means no upper bound. Every
   * related object must have at least one attribute, and its own relations are checked in turn.
   * Example: minimum 1 and maximum 3 reject 0 or 4 objects.
   */
  private void validateRelations(Hashtable relations, ObjectTypeData objType) throws ApplicationException, ValidationException
  {
    if ((relations == null) || (relations.size() == 0)) {
      return;
    }
    Enumeration keys = relations.keys();
    while (keys.hasMoreElements()) {
      String relationName = (String)keys.nextElement();
      if (logger.isDebugEnabled()) {
        logger.debug("Validating relationName=" + relationName);
      }
      RelationData rd = objType.getRelation(relationName);
      if (rd == null)
      {
        throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, ServerPersistMsg.getMsgObject("90", relationName, objType.getDisplayName()));
      }
      int min = rd.getMinimum();
      int max = rd.getMaximum();

      AttributedObject[] value = (AttributedObject[])(AttributedObject[])relations.get(relationName);
      if (((value == null) && (min > 0)) || ((value != null) && (value.length < min)) || ((max > 0) && (value != null) && (value.length > max)))
      {
        MsgObject mo = ServerPersistMsg.getMsgObject("18");
        throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
      }

      if (value == null)
        continue;
      for (int i = 0; i < value.length; ++i) {
        AttributedObject attributedObject = value[i];
        AttributeData[] attrs = attributedObject.getAttributes();
        if (attrs.length == 0) {
          MsgObject mo = ServerPersistMsg.getMsgObject("23", rd.getName());
          throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, mo);
        }
        validateRelations(attributedObject.getAllRelations(), objType);
      }
    }
  }

  /**
   * After the superclass checks, each added channel must belong to a site, and every site reached
   * must list this content type among its allowed types. A channel without a site is reported by
   * name when the channel can be loaded, otherwise by its id.
   */
  @Override
  protected void validateChannelAssociationsAdded(ContentItem ci, ChannelRef[] addedChannelRefs) throws ApplicationException, AuthorizationException, ValidationException
  {
    super.validateChannelAssociationsAdded(ci, addedChannelRefs);

    HashSet sites = new HashSet(addedChannelRefs.length);
    Site site = null;
    for (int i = 0; i < addedChannelRefs.length; ++i)
    {
      site = Site.findByChannel(addedChannelRefs[i]);
      if (site == null)
      {
        String channelName = "";
        try
        {
          Channel channel = (Channel)ManagedObject.findById(addedChannelRefs[i], RequestParameters.getImmutableInstanceTopRelationOnly());

          channelName = (channel != null) ? channel.getName() : addedChannelRefs[i].getId();
        }
        catch (ApplicationException e)
        {
          channelName = addedChannelRefs[i].getId();
        }
        catch (ValidationException e)
        {
          channelName = addedChannelRefs[i].getId();
        }

        MsgObject msg = ServerLogicChannelMsg.getMsgObject("49", channelName);
        throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, msg);
      }

      sites.add(site);
    }

    // every site reached must allow this content type
    ObjectTypeRef ctRef = ci.getObjectTypeRef();
    Iterator itr = sites.iterator();
    while (itr.hasNext())
    {
      site = (Site)itr.next();
      Collection allowedContentTypes = site.getContentTypes();
      if (allowedContentTypes.contains(ctRef)) {
        continue;
      }
      MsgObject msg = ServerLogicChannelMsg.getMsgObject("7", ci.getObjectType().getData().getName(), site.getData().getName());
      throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, msg);
    }
  }

  /**
   * Only an instance whose approval status was changed to approved is checked, and a null content
   * type passes. Every other case returns true.
   */
  private static boolean hasValidApprovalStatus(ContentInstance ci) throws ApplicationException
  {
    // an approved instance needs an approved content type
    if ((ci != null) && (ci.isApprovalStatusModified()) && (ci.getManagedObjectStatus().isApproved()))
    {
      ContentType ct = (ContentType)ci.getObjectType();
      return ((ct == null) || (ct.getManagedObjectStatus().isApproved()));
    }
    return true;
  }

  /**
   * A BLOB is special when it is a LOBAttributeData, or when the connection's DBMS reports its
   * byte value as special; a non-BLOB is never special. Special BLOBs are written after the row
   * through updateSpecialLobs instead of as bound parameters.
   */
  private static boolean isSpecialBlob(Connection conn, AttributeData attr) throws SQLException
  {
    if (!(attr.getDataType().equals(DataType.BLOB)))
      return false;
    if (attr instanceof LOBAttributeData) {
      return true;
    }
    return ContentConverter.getDbms(conn).isBlobSpecial((byte[])(byte[])attr.getValue());
  }

  /**
   * A CLOB is special when it is a LOBAttributeData or its string is longer than 1024 characters.
   * Example: a 1024-character value is bound directly, while a 1025-character value goes through
   * updateSpecialLobs.
   */
  private static boolean isSpecialClob(AttributeData attr)
  {
    if (!(attr.getDataType().equals(DataType.CLOB))) {
      return false;
    }

    if (attr instanceof LOBAttributeData) {
      return true;
    }
    Object o = attr.getValue();
    if ((o != null) && (((String)o).length() > 1024))
    {
      return true;
    }
    return false;
  }

  /**
   * Returns attributes in the same order as defs, with null where the object has no attribute of
   * that name. Callers depend on this index alignment.
   */
  private static AttributeData[] getAttrsForDefs(IAttributedObject attrObj, AttributeDefinitionData[] defs)
    throws Exception
  {
    AttributeData[] returnVal = new AttributeData[defs.length];

    for (int i = 0; i < defs.length; ++i)
      returnVal[i] = attrObj.getAttribute(defs[i].getName());
    return returnVal;
  }

  /**
   * Rebuilds a content instance from snapshot XML. The XML is transformed into a binding form and
   * parsed into a SnapshotBean. A new instance of the snapshot's content type receives the
   * extensible attributes and blobs, table rows are converted onto the instance and its relations,
   * and keys and a managed-object map are set. Channel associations and record data are then
   * added, and change tracking is cleared so the result reads as unmodified.
   */
  public ManagedObject convertSnapshotToManagedObject(ManagedObjectVCMRef vcmRef, ObjectId snapshotId, String xmlString, int versionNumber, RequestParameters reqParams)
    throws ApplicationException, ValidationException, RemoteException
  {
    if (logger.isDebugEnabled()) {
      logger.debug("convertSnapshotToManagedObject, snapshotId: " + snapshotId + ", vcmSnapshotXML:\r\n" + xmlString + "\r\n");
    }

    StringWriter dest = new StringWriter();
    StringReader src = new StringReader(xmlString);
    VCMSnapshotXMLTransformer xfrm = new VCMSnapshotXMLTransformer();
    xfrm.transform(src, dest);
    String bindingXML = dest.toString();
    if (logger.isDebugEnabled()) {
      logger.debug("convertSnapshotXMLToManagedObject, asSAXSnapshotXML:\r\n" + bindingXML + "\r\n");
    }

    SnapshotBean snapshotBean = SnapshotBean.fromXMLString(bindingXML);
    ContentTypeRef contentTypeRef = new ContentTypeRef(snapshotBean.getObjectType());
    ContentType contentType = contentTypeRef.getContentType();

    // A fresh instance from the content type receives everything set below.
    ContentInstance ci = (ContentInstance)contentType.newInstance();

    if (snapshotBean.getExtAttrs() != null) {
      ExtensibleObjectAttributesData eoad = snapshotBean.getExtAttrs();
      ci.setExtensibleAttributes(eoad);

      AttributeDefinitionData[] attrDefs = ExtensibleObjectPersistor.getExtensibleBlobAttrDefs(ci.getObjectTypeRef());
      if ((attrDefs != null) && (attrDefs.length > 0)) {
        if (logger.isDebugEnabled()) logger.debug("Looking for " + attrDefs.length + " extensible blobs");
        for (int index = 0; index < attrDefs.length; ++index) {
          // Each extensible blob is looked up by its definition's extensible ordinal; a missing
          // blob sets the attribute to null.
          byte[] bytes = eoad.getBlob(new Integer(attrDefs[index].getExtensibleOrdinal()));
          if (logger.isDebugEnabled()) {
            if (bytes == null) logger.debug("convertSnapshotToManagedObject: Setting null value into " + attrDefs[index].getName());
            else {
              logger.debug("convertSnapshotToManagedObject: Setting " + bytes.length + " bytes into " + attrDefs[index].getName());
            }
          }
          ci.setAttributeValue(attrDefs[index], bytes);
        }
      } else if (logger.isDebugEnabled()) { logger.debug("No extensible blobs to find.");
      }
    }
    ArrayList keyList = new ArrayList(128);

    // Without a user table, the first key is the extensible internal key with no definition, and a
    // snapshot that lacks extensible attributes is an error.
    if (!(contentType.getData().hasUserTable())) {
      if (null == snapshotBean.getExtAttrs())
      {
        MsgObject mo = ServerPersistMsg.getMsgObject("19");
        throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, mo);
      }
      keyList.add(new AttributeData((AttributeDefinitionData)null, snapshotBean.getExtAttrs().getInternalKey(), null));
    }
    else
    {
      TreeMap relationMap = contentType.getData().getRelationMap();
      Hashtable tablesHash = snapshotBean.getTableHash();

      // map table names to relation names
      Collection relationMapValues = relationMap.values();
      Iterator iter = relationMapValues.iterator();
      HashMap tableRelations = new HashMap(relationMapValues.size());
      while (iter.hasNext()) {
        RelationData relationData = (RelationData)iter.next();
        tableRelations.put(relationData.getTable(), relationData.getName());
      }

      iter = relationMap.values().iterator();
      while (iter.hasNext())
      {
        RelationData relationData = (RelationData)iter.next();

        // Snapshot tables are looked up by lower-cased name, while tableRelations keeps each
        // relation's table name exactly as defined.
        String tableName = relationData.getTable().toLowerCase();
        TableBean tableBean = (TableBean)tablesHash.get(tableName);
        // A relation whose table is absent from the snapshot is only logged as a warning, and
        // conversion continues without it.
        if (tableBean == null) {
          if (logger.isWarnEnabled()) {
            MsgObject msg = ServerPersistMsg.getMsgObject("101", tableName, vcmRef.getId(), Integer.toString(versionNumber));

            logger.warn(msg);
          }
        }
        else
        {
          ArrayList rowList = tableBean.getRows();
          ArrayList attributedObjects = new ArrayList(rowList.size());

          Iterator iterator = rowList.iterator();
          while (iterator.hasNext())
          {
            RowBean rowBean = (RowBean)iterator.next();

            IAttributedObject relation = null;

            // rows of the top relation go onto the instance itself
            if (relationData.getParentRelation() == null)
            {
              convertRowBean(ci, rowBean, relationData, contentTypeRef);
            }
            else
            {
              // Rows of child relations become separate ContentRelationInstance objects, attached
              // to their parents below.
              relation = new ContentRelationInstance();

              convertRowBean(relation, rowBean, relationData, contentTypeRef);
            }

            if (relation != null) {
              attributedObjects.add(relation);
            }
          }

          if (attributedObjects.size() > 0) {
            // The converted rows are attached to the parent objects found along the table bean's
            // path, grouped by matching reference values, and each parent receives its whole list
            // in one setRelations call.
            ArrayList relationList = getParentRelations(ci, tableBean.getPath(), tableRelations);

            HashMap hashMap = parseRelationsAndRows(relationList, attributedObjects, relationData);

            Iterator relatedIterator = hashMap.keySet().iterator();

            while (relatedIterator.hasNext()) {
              IRelatedAttribute relatedAttr = (IRelatedAttribute)relatedIterator.next();
              ArrayList list = (ArrayList)hashMap.get(relatedAttr);
              relatedAttr.setRelations(relationData.getName(), (AttributedObject[])(AttributedObject[])list.toArray(new AttributedObject[list.size()]));
            }
          }
        }
      }
    }
    ManagedObjectMapData mapData = new ManagedObjectMapData();
    mapData.setContentManagementId(vcmRef);
    // getExtAttrs is used here without a null check, so every snapshot must carry extensible
    // attributes by this point, including those of types with a user table.
    mapData.getMetaData().setContentManagementId(snapshotBean.getExtAttrs().getRecordId());
    mapData.getMetaData().setObjectTypeId(contentTypeRef);
    mapData.getMetaData().setStatus(snapshotBean.getStatus());

    AttributeData[] attrs = ci.getAttributes();
    keyList.ensureCapacity(attrs.length);
    // Key attributes of the instance are appended after any internal key. Only the first entry,
    // plus the second when there are exactly two, reaches the map's key strings; setPrimaryKeys
    // gets every entry.
    for (int i = 0; i < attrs.length; ++i) {
      AttributeData attr = attrs[i];
      AttributeDefinitionData attrDef = attr.getAttributeDefinition();
      if (attrDef.getKey())
        keyList.add(attr);
    }
    if (keyList.size() == 0)
    {
      MsgObject mo = ServerPersistMsg.getMsgObject("19");
      throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, mo);
    }
    AttributeData attr = (AttributeData)keyList.get(0);
    // The first key's value must be non-null because toString is called on it.
    mapData.setKeyString1(attr.getValue().toString());
    mapData.setAttributeDefinition1(attr.getAttributeDefinitionId());

    if (keyList.size() == 2)
    {
      attr = (AttributeData)keyList.get(1);
      mapData.setKeyString2(attr.getValue().toString());
      mapData.setAttributeDefinition2(attr.getAttributeDefinitionId());
    }

    ObjectOpener.setMap(ci, mapData);

    ManagedObjectMetaData meta = mapData.getMetaData();
    meta.setName(ci.getName());

    AttributeData[] keys = (AttributeData[])(AttributeData[])keyList.toArray(new AttributeData[keyList.size()]);

    ci.setPrimaryKeys(keys);

    ArrayList channelIds = snapshotBean.getChannelIds();
    Iterator iterator = channelIds.iterator();
    while (iterator.hasNext())
    {
      String channelId = (String)iterator.next();
      try {
        // Channel associations from the snapshot are added one at a time, and an authorization
        // failure is rethrown as an ApplicationException.
        ci.addChannelAssociation(new ChannelRef(channelId));
      } catch (AuthorizationException e) {
        throw ApplicationException.getOne(this, e);
      }
    }

    // Record fields such as creator, times and lock data come from the snapshot bundle, and
    // clearChanges afterwards makes all of this read as unmodified.
    loadCMSObjectSnapshotData(ci, snapshotId, reqParams);

    ci.clearChanges();

    if (logger.isDebugEnabled()) {
      logger.debug("convertSnapshotToManagedObject, ciXML:\r\n" + ci.toXML() + "\r\n");
    }

    return ci;
  }

  /**
   * Opens an environment on the application-server connection and reads the snapshot bundle with
   * the flags from getBundleFlags. It copies the bundle's fields onto the instance, plus its ad
   * hoc and computed reference lists when present. Each checked failure is wrapped in an
   * ApplicationException with a matching error code, and the connection is closed in all cases.
   */
  private void loadCMSObjectSnapshotData(ContentInstance ci, ObjectId snapshotId, RequestParameters reqParams)
    throws ApplicationException
  {
    Environ env = null;
    try {
      env = new Environ(ConfigUtil.getASConnection());

      ProjectItemBundleFlags flags = getBundleFlags(reqParams);

      RecordBm recBM = new RecordBm();
      ProjectItemBundle bundle = (ProjectItemBundle)recBM.getSnapshotBundle(env, snapshotId, flags);

      populateManagedObjectFromBundle(ci, bundle);
      if (bundle.hasAdhocReferenceList())
        populateAdhocReferences(ci, bundle.getAdhocReferenceList());
      if (bundle.hasComputedReferenceList())
        populateComputedReferences(ci, bundle.getComputedReferenceList());
    }
    catch (SQLException e) {
      MsgObject msg = ServerPersistMsg.getMsgObject("22", e.getMessage());
      throw ApplicationException.getOne(ASErrorCode.DB_ERROR, this, msg, e);
    } catch (ConfigException e) {
      throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, this, e);
    } catch (CMSException e) {
      throw ApplicationException.getOne(ASErrorCode.CMS_ERROR, this, e);
    } catch (AuthorizationException e) {
      throw ApplicationException.getOne(ASErrorCode.AUTHORIZATION_ERROR, this, e);
    } catch (ValidationException e) {
      throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, e);
    }
    finally
    {
      try {
        if (env != null)
          env.getConnection().close();
      }
      catch (Exception e)
      {
      }
    }
  }

  /**
   * newBundleFlags creates the flags and setBundleFlags fills them, so a subclass can override
   * either step.
   */
  protected ProjectItemBundleFlags getBundleFlags(RequestParameters reqParams)
  {
    ProjectItemBundleFlags flags = newBundleFlags();
    setBundleFlags(flags, reqParams);
    return flags;
  }

  protected ProjectItemBundleFlags newBundleFlags()
  {
    return new RecordBundleFlags();
  }

  /**
   * Always requests identity, creation, modification, lock and project fields. The ACL is
   * requested only when the request asks for it, and the reference lists unless the request is
   * limited to the top relation. A null request gets everything except the ACL.
   */
  protected void setBundleFlags(ProjectItemBundleFlags flags, RequestParameters reqParams)
  {
    flags.setId();
    flags.setCreator();
    flags.setCreationTime();
    flags.setLastModifier();
    flags.setLastModTime();
    flags.setLastModComment();
    flags.setLockCount();
    flags.setLockOwner();
    flags.setLockTime();
    flags.setParentProjectId();
    flags.setProjectPath();

    if ((reqParams != null) && (reqParams.isReturnACL()))
    {
      flags.setAcl();
    }
    if ((reqParams == null) || (!(reqParams.getTopRelationOnly())))
    {
      flags.setAdhocReferenceList();
      flags.setComputedReferenceList();
    }
  }

  /**
   * Follows the snapshot table path from relation down to the objects that own rows of the last
   * table. The last '+' segment is cut off, the first token is skipped, and each further token
   * names a table whose relation objects are descended into. Example: path "A+B+C" gives the
   * objects of the relation for table B, while "A+C" gives the given object itself.
   */
  private ArrayList getParentRelations(IRelatedAttribute relation, String path, HashMap tableRelations)
    throws ApplicationException
  {
    ArrayList results = new ArrayList(64);
    // the path lists tables separated by '+'; the last entry is the table itself
    StringTokenizer tokenizer = new StringTokenizer(path.substring(0, path.lastIndexOf("+")), "+");

    String tableName = tokenizer.nextToken();
    if (tokenizer.hasMoreTokens())
    {
      tableName = tokenizer.nextToken();

      String relationName = (String)tableRelations.get(tableName);
      AttributedObject[] relations = relation.getRelations(relationName);
      // A missing relation is an error only when the path goes deeper; at the last level it simply
      // adds no parents.
      if ((relations == null) && (tokenizer.hasMoreTokens())) {
        MsgObject mo = ServerPersistMsg.getMsgObject("62", relationName, tableName);

        throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, this, mo);
      }

      if (relations != null)
      {
        if (tokenizer.hasMoreTokens())
        {
          // The remaining path keeps its leading '+', so in the recursive call the current table
          // becomes the skipped first token. Example: "A+B+C+D" recurses with "+B+C+D", whose
          // tokens are B and C.
          String remainingPath = path.substring(path.indexOf("+"));

          for (int i = 0; i < relations.length; ++i)
          {
            results.addAll(getParentRelations(relations[i], remainingPath, tableRelations));
          }

        }
        else
        {
          for (int i = 0; i < relations.length; ++i)
            results.add(relations[i]);
        }
      }
    }
    else
    {
      results.add(relation);
    }

    return results;
  }

  /**
   * Assigns each converted row to every parent whose referenced attribute values equal the row's
   * reference attributes, keyed by the parent object. A relation with no reference definitions
   * matches every row to every parent. The total number of assignments must equal the number of
   * rows; for example, three rows with one matching no parent give two assignments and raise
   * object-not-found.
   */
  private HashMap parseRelationsAndRows(ArrayList relations, ArrayList attributedObjects, RelationData relationDef)
    throws ApplicationException
  {
    AttributeDefinitionData[] attrDefs = relationDef.getAttributeDefinition(new AttributeType[] { AttributeType.USER });
    HashMap results = new HashMap(attrDefs.length);

    // attribute name -> name of the parent attribute it references
    HashMap referenceMap = new HashMap(attrDefs.length);

    int size = 0;

    for (int i = 0; i < attrDefs.length; ++i) {
      String refName = attrDefs[i].getReferencedAttributeDefinitionName();
      if (refName == null)
        continue;
      referenceMap.put(attrDefs[i].getName(), refName);
    }

    Iterator relationsIterator = relations.iterator();
    while (relationsIterator.hasNext()) {
      IRelatedAttribute relation = (IRelatedAttribute)relationsIterator.next();

      Iterator attrObjIterator = attributedObjects.iterator();

      while (attrObjIterator.hasNext()) {
        IAttributedObject attrObj = (IAttributedObject)attrObjIterator.next();

        boolean match = true;
        Iterator referenceIterator = referenceMap.keySet().iterator();

        while (referenceIterator.hasNext()) {
          String attrName = (String)referenceIterator.next();
          String refAttrName = (String)referenceMap.get(attrName);

          AttributeData refAttr = findAttributeOnRelation(relationDef.getName(), relation, refAttrName);

          if (!(attrObj.getAttributeValue(attrName).equals(refAttr.getValue()))) {
            match = false;
            break;
          }
        }

        if (match)
        {
          if (!(results.containsKey(relation)))
          {
            results.put(relation, new ArrayList());
          }

          ArrayList attrObjs = (ArrayList)results.get(relation);
          attrObjs.add(attrObj);

          ++size;
        }
      }
    }

    if (size != attributedObjects.size())
    {
      MsgObject mo = ServerPersistMsg.getMsgObject("63");

      throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, this, mo);
    }

    return results;
  }

  /**
   * Finds the parent's attribute by name with a linear scan; if it is absent, object-not-found is
   * raised naming the attribute and the relation.
   */
  private AttributeData findAttributeOnRelation(String relationDefName, IRelatedAttribute relation, String name)
    throws ApplicationException
  {
    AttributeData[] refAttrs = relation.getAttributes();

    AttributeData refAttr = null;
    for (int i = 0; i < refAttrs.length; ++i)
    {
      if (refAttrs[i].getName().equals(name))
      {
        refAttr = refAttrs[i];
        break;
      }
    }

    if (refAttr == null)
    {
      MsgObject mo = ServerPersistMsg.getMsgObject("64", name, relationDefName);

      throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, this, mo);
    }

    return refAttr;
  }

  /**
   * Sets attributes from the row's fields, looking up each user attribute by its lower-cased
   * result-set column name; fields missing from the row leave the attribute unset. Type value 5 is
   * parsed as a timestamp, then a date, then a time, and a value none of them accepts is an error.
   * Type value 8 is decoded through VCMSnapshotBlob, and every other type goes through
   * ContentConverter.fromString.
   */
  private void convertRowBean(IAttributedObject attrObj, RowBean rowBean, RelationData relationData, ObjectTypeRef objectTypeRef)
    throws ApplicationException
  {
    Hashtable fields = rowBean.getFieldHash();
    AttributeDefinitionData[] attrDefs = relationData.getAttributeDefinition(new AttributeType[] { AttributeType.USER });

    for (int i = 0; i < attrDefs.length; ++i)
    {
      AttributeDefinitionData def = attrDefs[i];
      String columnName = ContentConverter.getRSColumn(def.getColumnSource()).toLowerCase();
      FieldBean fieldBean = (FieldBean)fields.get(columnName);
      if (fieldBean != null)
      {
        if (def.getDataTypeValue() == 5)
        {
          // try timestamp, then date, then time
          Date date = null;
          String fieldValue = fieldBean.getValue();
          try {
            date = Timestamp.valueOf(fieldValue);
          }
          catch (IllegalArgumentException e)
          {
          }
          if (date == null)
            try {
              date = java.sql.Date.valueOf(fieldValue);
            }
            catch (IllegalArgumentException e)
            {
            }
          if (date == null) {
            try {
              date = Time.valueOf(fieldValue);
            }
            catch (IllegalArgumentException e)
            {
            }
          }

          if (date == null)
            throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, CommonUtilMsg.getMsgObject("4", def.getName()));

          attrObj.setAttribute(new AttributeData(def, date, objectTypeRef));
        }
        else if (def.getDataTypeValue() == 8)
        {
          VCMSnapshotBlob vcmSnapshotBlob = new VCMSnapshotBlob();
          vcmSnapshotBlob.setBlobData(fieldBean.getValue());

          attrObj.setAttribute(new AttributeData(def, vcmSnapshotBlob.retrieveBlobData(), objectTypeRef));
        }
        else
        {
          attrObj.setAttribute(ContentConverter.fromString(objectTypeRef, def, fieldBean.getValue()));
        }
      }
    }
  }

  /**
   * Runs a caller-supplied query with paging honoured; a leading "select * from " is expanded to
   * the top relation's columns. A reference is built from each row's key columns, the references
   * are resolved, and each row's attributes are installed on its instance. Relations are then
   * loaded without reading the top columns again. moResults[i] receives attributes[i], so
   * findByIdsHelper must return objects in reference order.
   */
  @Override
  public ManagedObject[] findByQuery(ObjectTypeRef contentTypeRef, String query, Object[] params, RequestParameters reqParams)
    throws ApplicationException
  {
    ObjectTypeData objectTypeData = contentTypeRef.getObjectType().getData();
    String dsName = objectTypeData.getDataSourceLabel();
    Connection conn = null;
    try
    {
      conn = ConfigUtil.getConnection(dsName);

      AttributeType[] attrTypes = { AttributeType.USER };
      AttributeDefinitionData[] attrDefs = objectTypeData.getTopRelation().getAttributeDefinition(attrTypes);

      AttributeData[][] attributes = loadColumns(conn, attrDefs, contentTypeRef, query, params, true, reqParams);

      if (attributes.length == 0)
      {
        return EMPTY_MANAGED_OBJECT_ARRAY;
      }

      // positions of the key columns in each row
      ArrayList keyIndexArrayList = new ArrayList(attributes[0].length);
      // Every row has the same definitions sorted by the same ordering, so the key positions taken
      // from the first row apply to all rows.
      for (int j = 0; j < attributes[0].length; ++j)
      {
        AttributeData attr = attributes[0][j];
        if (attr.getAttributeDefinition().getKey())
          keyIndexArrayList.add(new Integer(j));
      }
      ArrayList keysArrayList = new ArrayList(attributes.length);
      for (int i = 0; i < attributes.length; ++i)
      {
        AttributeData[] attribute = attributes[i];
        AttributeData[] keys = new AttributeData[keyIndexArrayList.size()];
        for (int j = 0; j < keyIndexArrayList.size(); ++j)
        {
          int arrayIndex = ((Integer)keyIndexArrayList.get(j)).intValue();
          keys[j] = attribute[arrayIndex];
        }

        ManagedObjectRef managedObjectRef = new ManagedObjectRef(contentTypeRef, keys);
        keysArrayList.add(managedObjectRef);
      }

      ManagedObjectRef[] dummy = new ManagedObjectRef[0];
      ManagedObjectRef[] ids = (ManagedObjectRef[])(ManagedObjectRef[])keysArrayList.toArray(dummy);
      ManagedObject[] moResults = findByIdsHelper(ids, reqParams);
      for (int i = 0; i < moResults.length; ++i)
      {
        ContentInstance ci = (ContentInstance)moResults[i];
        ci.setAttributes(attributes[i]);
      }

      exceptionResistantPopulateContentInstances(moResults, reqParams, true);

      for (int i = 0; i < moResults.length; ++i)
      {
        moResults[i].clearChanges();
      }
      return moResults;
    }
    catch (SQLException e) {
      MsgObject mo = ServerPersistMsg.getMsgObject("22", e.getMessage());
      throw ApplicationException.getOne(ASErrorCode.DB_ERROR, this, mo, e);
    } catch (ConfigException e) {
      throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, this, e);
    }
    finally {
      try {
        if (conn != null)
          conn.close();
      }
      catch (Exception ex)
      {
      }
    }
  }

  /**
   * Counts rows with "select count(*) from <tableClause>", plus " where <whereClause>" when one is
   * given. Both clauses are inserted into the SQL as text, and only whereParams are bound, with
   * nulls bound through setNull. A result without rows gives 0. A null type or table clause is
   * rejected before any connection is opened.
   */
  @Override
  public int findObjectCount(ObjectTypeRef objectTypeRef, String tableClause, String whereClause, Object[] whereParams)
    throws ApplicationException
  {
    if (objectTypeRef == null)
    {
      throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, CommonUtilMsg.getMsgObject("3", "objectTypeRef"));
    }
    if (tableClause == null)
    {
      throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, CommonUtilMsg.getMsgObject("3", "tableClause"));
    }
    Connection conn = null;
    PreparedStatement stmt = null;
    ResultSet rs = null;
    try {
      ObjectTypeData objectTypeData = objectTypeRef.getObjectType().getData();
      String dsName = objectTypeData.getDataSourceLabel();
      conn = ConfigUtil.getConnection(dsName);

      AttributeType[] attrTypes = { AttributeType.USER };
      AttributeDefinitionData[] attrDefs = objectTypeData.getTopRelation().getAttributeDefinition(attrTypes);
      if (attrDefs.length == 0) {}
      StringBuffer sqlString = new StringBuffer(256);
      sqlString.append("select count(*) from ");
      sqlString.append(tableClause);
      if (whereClause != null) {
        sqlString.append(" where ");
        sqlString.append(whereClause);
      }
      stmt = conn.prepareStatement(sqlString.toString());

      for (int i = 0; (whereParams != null) && (i < whereParams.length); ++i) {
        if (whereParams[i] != null)
          stmt.setObject(i + 1, whereParams[i]);
        else {
          stmt.setNull(i + 1, 12);
        }
      }

      rs = stmt.executeQuery();

      if (rs.next()) {
        return rs.getInt(1);
      }
      return 0;
    }
    catch (Exception ex) {
      MsgObject mo = ServerPersistMsg.getMsgObject("22", ex.getMessage());
      throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, this, mo, ex);
    }
    finally
    {
      try { if (rs != null)
          rs.close(); } catch (Exception ex) {
      }
      try {
        if (stmt != null)
          stmt.close();
      }
      catch (Exception ex)
      {
      }
      try {
        if (conn != null)
          conn.close();
      }
      catch (Exception ex)
      {
      }
    }
  }

  /**
   * Returns true when a managed-object map exists for the instance's reference. A lookup that
   * throws counts as not attached.
   */
  private boolean alreadyAttached(ContentInstance instance)
    throws ApplicationException
  {
    ManagedObjectRef[] refs = { instance.getManagedObjectRef() };
    try {
      ManagedObjectMapData[] maps = findManagedObjectMapsByIds(refs, null);
      if ((maps == null) || (maps.length == 0) || (maps[0] == null))
      {
        return false;
      }

      return true;
    }
    catch (Exception ex)
    {
    }
    return false;
  }

  /**
   * Asks ContentManagementOps for the next id of "schema.columnSource", built from the parent
   * relation's schema and the attribute's column source. Because the method is static, errors are
   * wrapped with a new persistor instance as their source.
   */
  private static Object nextId(AttributeDefinitionData attrDef) throws ApplicationException {
    try {
      RelationData relation = (RelationData)attrDef.getParentData();
      String schemaTableCol = relation.getSchema() + '.' + attrDef.getColumnSource();
      return ContentManagementOps.nextId(schemaTableCol);
    } catch (Exception ex) {
      MsgObject mo = ServerPersistMsg.getMsgObject("27", ex.getMessage());
      throw ApplicationException.getOne(ASErrorCode.UNKNOWN, new ContentInstancePersistor(), mo, ex);
    }
  }

  /**
   * Lists the distinct object type ids from the metadata table whose object row has the given
   * parentProjectId and whose type id appears in the content-type table, using the
   * application-server connection. Configuration errors are wrapped, while SQL errors propagate
   * unwrapped.
   */
  public static List findContentTypesInProject(String projId) throws ApplicationException, SQLException
  {
    if (logger.isDebugEnabled()) {
      logger.debug("findContentTypesInProject(projId = " + projId + ')');
    }

    Connection conn = null;
    PreparedStatement stmt = null;

    ResultSet rs = null;
    try
    {
      conn = ConfigUtil.getASConnection();

      stmt = conn.prepareStatement("select distinct t1.objectTypeId from vgnAsMoMetaData t1, vgnCMSObject t2, vgnAsContentType t3  where t1.contentMgmtId = t2.id and t2.parentProjectId = ?  and t1.objectTypeId = t3.id");

      stmt.setString(1, projId);
      rs = stmt.executeQuery();

      List result = new ArrayList(128);
      while (rs.next())
      {
        String tyepId = rs.getString(1);
        result.add(tyepId);
      }
      return result;
    }
    catch (ConfigException e)
    {
      throw ApplicationException.getOne(ContentInstancePersistor.class, e);
    } finally {
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException se) {
        }
      }
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException se) {
        }
      }
      if (conn != null)
        try {
          conn.close();
        } catch (SQLException se) {
        }
    }
  }
}
