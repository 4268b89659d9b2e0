/*
 * Builds an SQL query over the CMS object table joined to the project table, and turns each result
 * row into either an object or a string-keyed map. The constructor fixes two flags from the
 * request parameters: map-style results, and whether the access-control column is selected. Table
 * names are qualified against the system schema the first time they are needed and then cached.
 * Column selection, ordering, filtering and the join all use one set of column names and tables,
 * and both row mappers look up result aliases by those same names.
 */
package com.garderen.as.server.persist;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.VCMObjectProp;
import com.garderen.as.client.common.VCMObjectRequestParameters;
import com.garderen.as.client.common.WhereTerm;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.wrapper.ThumbnailManager;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.persist.dao.CMSObjectDao;
import com.garderen.authz.client.AccessControlList;
import com.garderen.util.IObjectProp;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Abstract because the object-mapping path only fills a destination through setter hooks that do
 * nothing here, so a subclass must supply the ones it needs.
 */
abstract public class VCMObjectSqlQuery extends AsObjectSqlQueryBase
{
  /**
   * Stays false unless the request parameters are VCMObjectRequestParameters asking for the ACL;
   * while false the ACL column is neither selected nor read.
   */
  private boolean _aclIncluded = false;
  private boolean mMappedDataReturnMode = false;
  private String mCMSObjectTable;
  private String mProjectTable;

  protected VCMObjectSqlQuery(Query query,
                              AsObjectRequestParameters reqParams)
  {
    super(query, reqParams);
    // Runs after the superclass constructor, so both flags are set before any other method of this
    // class reads them; reqParams must be non-null because setReturnModes calls construct() on it.
    setReturnModes(query, reqParams);
  }

  protected boolean isMappedDataReturnMode()
  {
    return mMappedDataReturnMode;
  }

  protected String getCMSObjectTable()
  {
    // The qualified name is built once per instance and reused by every column, order, where and
    // join call below.
    if ( mCMSObjectTable == null )
      mCMSObjectTable = getQualifiedTable("vgnCMSObject", getSystemSchema());
    return mCMSObjectTable;
  }
  protected String getProjectTable()
  {
    if ( mProjectTable == null)
      mProjectTable = getQualifiedTable("vgnProject", getSystemSchema());
    return mProjectTable;
  }

  protected void setReturns()
    throws ValidationException
  {
    // Both setInstanceFromResults methods look these columns up by the same name and table, so a
    // column renamed or moved here must be changed there too.
    String cmsObjTable = getCMSObjectTable();
    addColumn("id", cmsObjTable);
    addColumn("name", cmsObjTable);
    addColumn("creator", cmsObjTable);
    addColumn("creationTime", cmsObjTable);
    addColumn("lastModifier", cmsObjTable);
    addColumn("lastModTime", cmsObjTable);
    addColumn("lastModComment", cmsObjTable);
    addColumn("lockCount", cmsObjTable);
    addColumn("lockOwner", cmsObjTable);
    addColumn("lockTime", cmsObjTable);
    addColumn("parentProjectId", cmsObjTable);

    String projectTable = getProjectTable();
    // The path column lives in the project table and is only reachable through the parentProjectId
    // join that setJoins adds.
    addColumn("path", projectTable);

    // Must match the isAclIncluded checks in both row mappers, which read accessControl under the
    // same condition.
    if ( isAclIncluded() )
      addColumn("accessControl", cmsObjTable);
  }

  protected boolean isAclIncluded()
  {
    return _aclIncluded;
  }

  protected int getMultiValuedQueryCount(boolean multiValuedFlag)
  {
    // Returns zero whatever the flag is.
    return 0;
  }

  protected void setOrderBy(IObjectProp prop)
    throws ValidationException
  {
    // Properties of other types are ignored. Codes 3 and 8, and any code not listed, add no
    // ordering. Code 12 sorts by the parent project's path text, while 13 sorts by the raw parent
    // id.
    if ( prop instanceof VCMObjectProp )
    {
      VCMObjectProp vcmProp = (VCMObjectProp) prop;
      switch (vcmProp.getValue())
      {
      case 1: // ID:
        addOrderByColumn("id", getCMSObjectTable());
        break;
      case 2: // NAME:
        addOrderByColumn("name", getCMSObjectTable());
        break;
      case 4: // CREATOR:
        addOrderByColumn("creator", getCMSObjectTable());
        break;
      case 5: // CREATIONTIME:
        addOrderByColumn("creationTime", getCMSObjectTable());
        break;
      case 6: // LASTMODIFIER:
        addOrderByColumn("lastModifier", getCMSObjectTable());
        break;
      case 7: // LASTMODIFICATIONTIME:
        addOrderByColumn("lastModTime", getCMSObjectTable());
        break;
      case 9: // LOCKCOUNT:
        addOrderByColumn("lockCount", getCMSObjectTable());
        break;
      case 10: // LOCKOWNER:
        addOrderByColumn("lockOwner", getCMSObjectTable());
        break;
      case 11: // LOCKTIME:
        addOrderByColumn("lockTime", getCMSObjectTable());
        break;
      case 12: // PARENTPROJECT:
        addOrderByColumn("path", getProjectTable());
        break;
      case 13: // PARENTPROJECTID:
        addOrderByColumn("parentProjectId", getCMSObjectTable());
        break;
      }
    }
  }

  protected void setWhereTerm(WhereTerm term)
    throws ValidationException
  {
    IObjectProp prop = term.getProp();
    // Uses the same code-to-column mapping as setOrderBy; an unmatched code or a property of
    // another type adds no condition, so the query is not narrowed by it.
    if ( prop instanceof VCMObjectProp )
    {
      VCMObjectProp vcmProp = (VCMObjectProp) prop;
      switch (vcmProp.getValue())
      {
      case 1: // ID:
        addWhereTerm("id", getCMSObjectTable(), term);
        break;
      case 2: // NAME:
        addWhereTerm("name", getCMSObjectTable(), term);
        break;
      case 4: // CREATOR:
        addWhereTerm("creator", getCMSObjectTable(), term);
        break;
      case 5: // CREATIONTIME:
        addWhereTerm("creationTime", getCMSObjectTable(), term);
        break;
      case 6: // LASTMODIFIER:
        addWhereTerm("lastModifier", getCMSObjectTable(), term);
        break;
      case 7: // LASTMODIFICATIONTIME:
        addWhereTerm("lastModTime", getCMSObjectTable(), term);
        break;
      case 9: // LOCKCOUNT:
        addWhereTerm("lockCount", getCMSObjectTable(), term);
        break;
      case 10: // LOCKOWNER:
        addWhereTerm("lockOwner", getCMSObjectTable(), term);
        break;
      case 11: // LOCKTIME:
        addWhereTerm("lockTime", getCMSObjectTable(), term);
        break;
      case 12: // PARENTPROJECT:
        // Filtering on parent project compares against the project table's path column, which
        // needs the join from setJoins.
        addWhereTerm("path", getProjectTable(), term);
        break;
      case 13: // PARENTPROJECTID:
        addWhereTerm("parentProjectId", getCMSObjectTable(), term);
        break;
      }
    }
  }

  protected void setPrimaryKey()
  {
    // The CMS object id alone identifies a row.
    addPrimaryKeyColumn("id", getCMSObjectTable());
  }

  protected void setJoins(HashSet attrs, boolean scalarJoin, boolean initialized)
    throws ApplicationException
  {
    // The join is only added for a scalar join; without it the project path column selected in
    // setReturns has no table to come from.
    if ( scalarJoin )
    {
      addJoin("parentProjectId", getCMSObjectTable(),
              "id", getProjectTable());
    }
  }

  /**
   * For use by reflected path.  The setter methods below all do nothing by
   * default; subclasses override the ones they need.
   */
  protected void setInstanceFromResults(Object dst, HashMap results)
    throws ApplicationException
  {
    String colAlias;
    String cmsObjTable = getCMSObjectTable();

    colAlias = getColumnAlias("id", cmsObjTable);
    // The id string is wrapped in a reference before it is handed to the setter hook.
    ManagedObjectVCMRef id = new ManagedObjectVCMRef((String)results.get(colAlias));
    setContentManagementId(dst, id);
    colAlias = getColumnAlias("name", cmsObjTable);
    setVCMObjectName(dst, (String)results.get(colAlias));
    colAlias = getColumnAlias("creator", cmsObjTable);
    setCreator(dst, (String)results.get(colAlias));
    colAlias = getColumnAlias("creationTime", cmsObjTable);
    setCreationTime(dst, (Date)results.get(colAlias));
    colAlias = getColumnAlias("lastModifier", cmsObjTable);
    setLastModifier(dst, (String)results.get(colAlias));
    colAlias = getColumnAlias("lastModTime", cmsObjTable);
    setLastModTime(dst, (Date)results.get(colAlias));
    colAlias = getColumnAlias("lastModComment", cmsObjTable);
    setLastModComment(dst, (String)results.get(colAlias));
    colAlias = getColumnAlias("lockCount", cmsObjTable);
    // The lock count arrives as a generic Number and is narrowed to int, so this column must be
    // non-null for the row.
    setLockCount(dst, ((Number)results.get(colAlias)).intValue());
    colAlias = getColumnAlias("lockOwner", cmsObjTable);
    setLockOwner(dst, (String)results.get(colAlias));
    colAlias = getColumnAlias("lockTime", cmsObjTable);
    setLockTime(dst, (Date)results.get(colAlias));


    // Name is read a second time to build the full object path. For example, project path
    // "/site/news" and name "item" give "/site/news/item".
    colAlias = getColumnAlias("name", cmsObjTable);
    String name = (String) results.get(colAlias);
    colAlias = getColumnAlias("path", getProjectTable());
    String projectPath = (String) results.get(colAlias);
    setProjectPath(dst, projectPath + '/' + name);

    colAlias = getColumnAlias("parentProjectId", cmsObjTable);
    // Unlike the map path, the parent id is wrapped in a reference here.
    setParentProjectId(dst, new ManagedObjectVCMRef((String)results.get(colAlias)));

    if ( isAclIncluded() )
    {
      colAlias = getColumnAlias("accessControl", cmsObjTable);
      setAcl(dst, CMSObjectDao.getACLFromBytes(results.get(colAlias)));
    }
  }

  /**
   * Like the other setter hooks below, this does nothing until a subclass overrides it to store
   * the value on dst.
   */
  protected void setContentManagementId(Object dst, ManagedObjectVCMRef managedObjId)
  {
  }

  protected void setVCMObjectName(Object dst, String str)
  {
  }

  protected void setAcl(Object dst, AccessControlList acl)
  {
  }

  protected void setCreator(Object dst, String str)
  {
  }

  protected void setCreationTime(Object dst, Date date)
  {
  }

  protected void setLastModifier(Object dst, String str)
  {
  }

  protected void setLastModTime(Object dst, Date date)
  {
  }

  protected void setLastModComment(Object dst, String str)
  {
  }

  protected void setLockCount(Object dst, int count)
  {
  }

  protected void setLockOwner(Object dst, String str)
  {
  }

  protected void setLockTime(Object dst, Date date)
  {
  }

  protected void setProjectPath(Object dst, String projectPath)
  {
  }

  protected void setParentProjectId(Object dst, ManagedObjectVCMRef parentProjectId)
  {
  }

  /**
   * For use by MappedData path.
   */
  protected void setInstanceFromResults(Map<String, Object> dst, HashMap results)
    throws ApplicationException, ValidationException
  {
    // Values are copied as returned, with no casts. Several keys differ from the column names:
    // lastModTime becomes lastModificationTime, lastModComment becomes description, and path
    // becomes parentProjectPath.
    String colAlias;
    String cmsObjTable = getCMSObjectTable();

    colAlias = getColumnAlias("id", cmsObjTable);
    ManagedObjectVCMRef id = new ManagedObjectVCMRef((String)results.get(colAlias));
    // Only the id is wrapped in a reference, because the thumbnail lookup at the end takes it in
    // that form.
    dst.put("contentManagementId", id);
    colAlias = getColumnAlias("name", cmsObjTable);
    dst.put("name", results.get(colAlias));
    colAlias = getColumnAlias("creator", cmsObjTable);
    dst.put("creator", results.get(colAlias));
    colAlias = getColumnAlias("creationTime", cmsObjTable);
    dst.put("creationTime", results.get(colAlias));
    colAlias = getColumnAlias("lastModifier", cmsObjTable);
    dst.put("lastModifier", results.get(colAlias));
    colAlias = getColumnAlias("lastModTime", cmsObjTable);
    dst.put("lastModificationTime", results.get(colAlias));
    colAlias = getColumnAlias("lastModComment", cmsObjTable);
    dst.put("description", results.get(colAlias));
    colAlias = getColumnAlias("lockCount", cmsObjTable);
    // Stored as whatever Number the driver returned, not narrowed to int as in the object path.
    dst.put("lockCount", results.get(colAlias));
    colAlias = getColumnAlias("lockOwner", cmsObjTable);
    dst.put("lockOwner", results.get(colAlias));
    colAlias = getColumnAlias("lockTime", cmsObjTable);
    dst.put("lockTime", results.get(colAlias));

    colAlias = getColumnAlias("path", getProjectTable());
    // Holds the parent project's path alone, not joined with the object name as in the object
    // path.
    dst.put("parentProjectPath", results.get(colAlias));

    colAlias = getColumnAlias("parentProjectId", cmsObjTable);
    // Stored as the raw id value, whereas the object path wraps it in a ManagedObjectVCMRef.
    dst.put("parentProjectId", results.get(colAlias));

    if ( isAclIncluded() )
    {
      colAlias = getColumnAlias("accessControl", cmsObjTable);
      // The raw accessControl value is converted through CMSObjectDao before it is stored under
      // the ACL key.
      dst.put("ACL", CMSObjectDao.getACLFromBytes(results.get(colAlias)));
    }
    // Every mapped row gets a thumbnailUri entry, built from the object's id with null as the
    // second argument.
    ThumbnailManager objMgr = ThumbnailManager.getInstance();
    ThumbnailManager.Uri uri = objMgr.getUriPrefix(id, null);
    dst.put("thumbnailUri", uri);
  }

  private void setReturnModes(Query query, AsObjectRequestParameters reqParams)
  {
    // Read for every request, whatever its parameter type.
    mMappedDataReturnMode = reqParams.construct().handleDataMaps();

    // Other parameter types leave the ACL flag at its default of false.
    if ( reqParams instanceof VCMObjectRequestParameters )
    {
      VCMObjectRequestParameters vcmParams = (VCMObjectRequestParameters) reqParams;
      _aclIncluded = vcmParams.isReturnACL();
    }
  }
}
