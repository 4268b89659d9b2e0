package com.garderen.as.client.javabean;

import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.AttributeValueChange;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ContentInstanceTrackedProp;
import com.garderen.as.client.common.ContentRelationInstance;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.ejb.IContentInstanceOps;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.util.MsgObject;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An instance of a content type: a managed record whose attribute values are held in rows of
 * the relations (tables) of its content type.
 */
public class ContentInstance extends ContentItem implements IRelatedAttribute
{
  /**
   * The row of the type's top relation: the instance's own columns, its relations the top
   * relation's child rows, which are the instance's relations (as ContentInstanceSqlQuery and the
   * persistor's snapshot conversion load them onto the instance, and as the persistor deletes and
   * writes them).
   */
  private ContentRelationInstance userData;

  private AttributeData[] primaryKeys;

  private boolean attaching;

  private boolean detaching;

  public ContentInstance()
  {
  }

  public static ContentInstance findByContentManagementId(ManagedObjectVCMRef cmid)
    throws ApplicationException, ValidationException
  {
    return (ContentInstance) ManagedObject.findByContentManagementId(cmid);
  }

  public static ContentInstance findByContentManagementId(ManagedObjectVCMRef cmid, RequestParameters rp)
    throws ApplicationException, ValidationException
  {
    return (ContentInstance) ManagedObject.findByContentManagementId(cmid, rp);
  }

  public static IPagingList findByContentManagementIds(ManagedObjectVCMRef[] ids, RequestParameters rp)
    throws ApplicationException, ValidationException
  {
    return ManagedObject.findByContentManagementIds(ids, rp);
  }

  public static ManagedObject importXML(ContentTypeRef type, String xml, boolean commit)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    return ManagedObject.importXML(type, xml, commit);
  }

  /**
   * Removes the content instance from content management but keeps its record.
   */
  public static void detach(ManagedObjectVCMRef cmid) throws ApplicationException, AuthorizationException, ValidationException
  {
    ContentInstance ci = findByContentManagementId(cmid);
    if (ci != null)
    {
      ci.detaching = true;
      ci.remove();
    }
  }

  /**
   * Brings the existing record with the given keys under content management (commits, as detach
   * removes).
   */
  public void attach(AttributeData[] keys) throws ApplicationException, AuthorizationException, ValidationException
  {
    setPrimaryKeys(keys);
    attaching = true;
    commit();
  }

  /**
   * An instance not named yet is named by its default label, the non-empty values of its type's
   * default-label attributes joined by commas (as ContentInstanceInitializer.cloneDefaultLabel
   * builds the current label, which NameUtil takes for the name): no code names a content instance,
   * and the persistor loads the default-label columns of an attaching row before it reads the name.
   * The values are read as getAttributeValue reads them (from the top relation's row, else the
   * instance's own).
   */
  public String getName() throws ApplicationException
  {
    ObjectType ot = getObjectType();
    if (super.getName() != null || ot == null)
      return super.getName();
    List<String> label = new ArrayList<String>();
    for (AttributeDefinitionData def : ot.getData().getDefaultLabelAttrDef())
    {
      Object value = getAttributeValue(def.getName());
      if (value != null && value.toString().trim().length() > 0)
        label.add(value.toString());
    }
    return label.isEmpty() ? null : String.join(",", label);
  }

  public boolean isAttaching()
  {
    return attaching;
  }

  public boolean isDetaching()
  {
    return detaching;
  }

  public AttributeData[] getPrimaryKeys()
  {
    return primaryKeys;
  }

  public void setPrimaryKeys(AttributeData[] keys)
  {
    trackChange(ContentInstanceTrackedProp.PRIMARY_KEYS);
    primaryKeys = keys;
  }

  /**
   * True if an attribute of the type is kept in an outside data source.
   */
  public boolean hasDataSourceAttributes() throws ApplicationException
  {
    ObjectType ot = getObjectType();
    return ot != null && ot.getData().getDataSourceLabel() != null;
  }

  public boolean hasDataSourceAttributeChanges()
  {
    return hasChanges(ContentInstanceTrackedProp.DATA_SOURCE_ATTRIBUTE);
  }

  // ---------------------------------------------------------------- the top relation's attributes

  /**
   * An attribute of the type's top relation kept in its table (not an extensible one, which
   * ExtensibleObject keeps in its value slot) is the instance's own: it is read from and set on the
   * row of the top relation (the content editor reads and sets an instance's fields on the
   * instance; a loaded instance's row holds the columns it was loaded with). Other names are the
   * managed object's; its key columns are its reference's keys.
   */
  public AttributeData getAttribute(String name)
  {
    ContentRelationInstance row = topRelationRowOf(name, false);
    AttributeData attr = row == null ? null : row.getAttribute(name);
    return attr != null ? attr : ownAttribute(name);
  }

  /** The managed object's attribute, else the reference's key of that name. */
  private AttributeData ownAttribute(String name)
  {
    AttributeData attr = super.getAttribute(name);
    try
    {
      ManagedObjectRef ref = attr == null && isTopRelationAttribute(name) ? getManagedObjectRef() : null;
      AttributeData[] keys = ref == null ? null : ref.getKeys();
      for (int i = 0; keys != null && i < keys.length; i++)
      {
        if (name.equals(keys[i].getName()))
        {
          return keys[i];
        }
      }
    }
    catch (ApplicationException e)
    {
      // without a reference the managed object's value stands
    }
    return attr;
  }

  /**
   * The managed object's attributes with its top row's, as a loaded instance has them (the
   * persistor writes the instance's XML and the walks over its attributes read them so).
   */
  public AttributeData[] getAttributes()
  {
    Map<String, AttributeData> all = new LinkedHashMap<String, AttributeData>();
    for (AttributeData attr : super.getAttributes())
      all.put(attr.getName(), attr);
    for (AttributeData attr : userData == null ? new AttributeData[0] : userData.getAttributes())
      all.put(attr.getName(), attr);
    return all.values().toArray(new AttributeData[all.size()]);
  }

  public Object getAttributeValue(String name) throws ApplicationException
  {
    AttributeData attr = getAttribute(name);
    return attr == null ? null : attr.getValue();
  }

  public void setAttributeValue(String name, Object value) throws ApplicationException
  {
    ContentRelationInstance row = topRelationRowOf(name, true);
    if (row == null)
    {
      super.setAttributeValue(name, value);
      return;
    }
    AttributeValueChange change = new AttributeValueChange();
    change.setProperty(ContentInstanceTrackedProp.DATA_SOURCE_ATTRIBUTE);
    change.setChangeContext(getDefaultChangeContext());
    change.setName(name);
    trackChange(change);
    row.setAttributeValue(name, value);
  }

  private boolean isTopRelationAttribute(String name)
  {
    try
    {
      ObjectType ot = getObjectType();
      RelationData top = ot == null ? null : ot.getData().getTopRelation();
      AttributeDefinitionData def = top == null ? null : top.getAttributeDefinition(name);
      return def != null && !def.isExtensible();
    }
    catch (ApplicationException e)
    {
      return false;
    }
  }

  private ContentRelationInstance topRelationRowOf(String name, boolean make)
  {
    if (!isTopRelationAttribute(name))
    {
      return null;
    }
    try
    {
      ContentRelationInstance row = getUserDataTopRelation();
      if (row == null && make)
      {
        row = new ContentRelationInstance(getObjectTypeRef(), getObjectType().getData().getTopRelation().getName());
        setUserDataTopRelation(row);
      }
      return row;
    }
    catch (ApplicationException e)
    {
      return null;
    }
  }

  // ---------------------------------------------------------------- relations

  /**
   * Makes the row the one row of the top relation of the content type.
   */
  public void setUserDataTopRelation(ContentRelationInstance row) throws ApplicationException
  {
    ObjectType ot = getObjectType();
    RelationData top = ot == null ? null : ot.getData().getTopRelation();
    if (top == null)
    {
      MsgObject mo = ClientJavaBeanMsg.getMsgObject(ClientJavaBeanMsg.ERR_NO_OBJECTTYPEREF);
      throw ApplicationException.getOne(ASErrorCode.INVALID_STATE, this, mo);
    }
    trackChange(ContentInstanceTrackedProp.SUB_RELATION);
    userData = row;
  }

  public String[] getRelationNames()
  {
    return relations().keySet().toArray(new String[0]);
  }

  public AttributedObject[] getRelations(String relationName)
  {
    return relations().get(relationName);
  }

  public Map<String, AttributedObject[]> getRelations()
  {
    return new LinkedHashMap<String, AttributedObject[]>(relations());
  }

  public Hashtable getAllRelations()
  {
    return new Hashtable(relations());
  }

  public void setRelations(String relationName, AttributedObject[] rows)
  {
    trackChange(ContentInstanceTrackedProp.SUB_RELATION);
    ContentRelationInstance row = topRow();
    if (row != null)
    {
      trackChange(ContentInstanceTrackedProp.DATA_SOURCE_ATTRIBUTE);
    }
    if (row != null && relationName.equals(row.getRelationName()) && rows != null && rows.length == 1
        && rows[0] instanceof ContentRelationInstance)
    {
      // the top relation's own row (as an imported instance's relation element gives it) becomes the top row,
      // keeping the values and child rows already set that it does not hold
      ContentRelationInstance top = (ContentRelationInstance) rows[0];
      top.setRelationName(relationName);
      for (AttributeData attr : row.getAttributes())
        if (top.getAttribute(attr.getName()) == null)
          top.setAttribute(attr);
      for (Map.Entry<String, AttributedObject[]> e : row.getRelations().entrySet())
        if (top.getRelations(e.getKey()) == null)
          top.setRelations(e.getKey(), e.getValue());
      userData = top;
    }
    else if (row != null && rows == null)
    {
      row.getRelations().remove(relationName);
    }
    else if (row != null)
    {
      row.setRelations(relationName, rows);
    }
  }

  /** The top row's child relations; none for a type without a top relation. */
  private Map<String, AttributedObject[]> relations()
  {
    ContentRelationInstance row = topRow();
    return row == null ? new LinkedHashMap<String, AttributedObject[]>() : row.getRelations();
  }

  private ContentRelationInstance topRow()
  {
    try
    {
      return getUserDataTopRelation();
    }
    catch (ApplicationException e)
    {
      return null;
    }
  }

  /**
   * The relation row with the relation id, at any depth; null if there is none.
   */
  public AttributedObject getRelationInstance(com.garderen.as.client.common.AppObjectId relationId)
  {
    return com.garderen.as.client.common.ContentRelationInstance.findRelationInstance(relations(), relationId);
  }

  /**
   * The first row of the named relation, or null.
   */
  public AttributedObject getRelationInstance(String relationName)
  {
    AttributedObject[] rows = relations().get(relationName);
    return rows == null || rows.length == 0 ? null : rows[0];
  }

  /**
   * The file of the given kind that wraps this instance (as its configured wrapper resolver
   * gives it); null when the instance has no wrapper.
   */
  public com.garderen.as.client.common.wrapper.WrappedFile getWrappedFile(com.garderen.as.client.common.wrapper.WrappedFileType fileType)
    throws ApplicationException, ValidationException, AuthorizationException
  {
    com.garderen.as.client.common.wrapper.WrappedFileResolver resolver =
        com.garderen.as.client.common.wrapper.WrappedFileResolver.getInstance(this);
    return resolver == null ? null : resolver.getWrappedFile(fileType);
  }

  /**
   * The values of the attributes (of the instance and of its relation rows) whose definition has
   * a meta key, by meta key.
   */
  public Map<String, List<Object>> getMetaValues() throws ApplicationException
  {
    Map<String, List<Object>> metaValues = new LinkedHashMap<String, List<Object>>();
    collectMetaValues(this, metaValues);
    return metaValues;
  }

  private static void collectMetaValues(IAttributedObject object, Map<String, List<Object>> metaValues)
    throws ApplicationException
  {
    for (AttributeData attr : object.getAttributes())
    {
      com.garderen.as.client.common.AttributeDefinitionData def = attr.getAttributeDefinition();
      String metaKey = def == null ? null : def.getMetaKey();
      if (metaKey != null && attr.getValue() != null)
      {
        List<Object> values = metaValues.get(metaKey);
        if (values == null)
        {
          values = new ArrayList<Object>();
          metaValues.put(metaKey, values);
        }
        values.add(attr.getValue());
      }
    }
    if (object instanceof IRelatedAttribute)
    {
      for (AttributedObject[] rows : ((IRelatedAttribute) object).getRelations().values())
      {
        if (rows != null)
        {
          for (AttributedObject row : rows)
          {
            collectMetaValues(row, metaValues);
          }
        }
      }
    }
  }

  /**
   * The row of the top relation of the content type, which holds the instance's own attributes;
   * made when first asked for, with the top relation's columns the instance was loaded with (a
   * loaded instance has them as its own attributes).
   */
  public ContentRelationInstance getUserDataTopRelation() throws ApplicationException
  {
    ObjectType ot = getObjectType();
    RelationData top = ot == null ? null : ot.getData().getTopRelation();
    if (top == null)
      return null;
    if (userData == null)
      userData = new ContentRelationInstance(getObjectTypeRef(), top.getName());
    for (AttributeDefinitionData def : top.getAttributeDefinition())
    {
      AttributeData attr = def.isExtensible() || userData.getAttribute(def.getName()) != null ? null : ownAttribute(def.getName());
      if (attr != null)
        userData.setAttribute(attr);
    }
    return userData;
  }

  protected void refresh(ManagedObject saved) throws ApplicationException, AuthorizationException, ValidationException
  {
    super.refresh(saved);
    if (saved instanceof ContentInstance)
    {
      ContentInstance ci = (ContentInstance) saved;
      userData = ci.userData;
      primaryKeys = ci.primaryKeys;
    }
    attaching = false;
    detaching = false;
  }

  protected Class getLogicInterface()
  {
    return IContentInstanceOps.class;
  }
}
