/*
 * Extends the generic object query with record source fields: data source, schema text and the
 * default deployment type list. Each requested flag is moved off the incoming flag set into
 * mReturns, adds its columns, and the remaining flags go to the superclass; setBundleFromResults
 * later reads mReturns, so setReturns must run first. Schema text comes from a vgnObjectClob row
 * joined on obj with indexField = 0, and the deployment type list is fetched as a multi-valued
 * query over the default-deployment-type and deployment-type tables.
 */
package com.garderen.cms.server.objdata;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.DefaultDeploymentType;
import com.garderen.cms.client.common.RecordSourceBundle;
import com.garderen.cms.client.common.RecordSourceBundleFlags;
import com.garderen.cms.client.common.RecordSourceProp;
import com.garderen.cms.client.common.WhereTerm;
import com.garderen.cms.server.dao.CMSObjectDao;
import com.garderen.cms.server.dao.CMSObjectTypeMapDao;
import com.garderen.cms.server.dao.DefaultDeploymentTypeSetDao;
import com.garderen.cms.server.dao.ObjectDeploymentTypeDao;
import com.garderen.cms.server.dao.RecordSourceDao;
import com.garderen.util.IObjectProp;
import com.garderen.util.PropFlags;

import java.sql.SQLException;
import java.util.HashMap;

public class RecordSourceSqlQuery extends CMSObjectSqlQuery
{
  private static final String CLASS_NAME = "RecordSource";
  private RecordSourceBundleFlags mReturns;
  private static final String mSchemaJoinTerm = " = 0";

  /**
   * Clears each handled flag on the caller's own flag object, so the superclass sees only what is
   * left; with data source and schema requested, both are cleared here and any other flags pass on
   * to super.
   */
  protected void setReturns(CMSObjectBundleFlags allReturns)
  {
    RecordSourceBundleFlags returns = (RecordSourceBundleFlags)allReturns;
    this.mReturns = new RecordSourceBundleFlags();
    if (returns.hasDataSource()) {
      returns.clearDataSource();
      this.mReturns.setDataSource();
      addColumn("dataSource", RecordSourceDao.getTableName(isSnapshotQuery()));
    }
    if (returns.hasSchema()) {
      returns.clearSchema();
      this.mReturns.setSchema();
      addColumn("clobField", "vgnObjectClob");
    }
    if (returns.hasDefaultDeploymentTypeList()) {
      returns.clearDefaultDeploymentTypeList();
      this.mReturns.setDefaultDeploymentTypeList();
      addMultiValuedColumn("objectTypeId", DefaultDeploymentTypeSetDao.getTableName(isSnapshotQuery()));
      addMultiValuedColumn("objectKey", DefaultDeploymentTypeSetDao.getTableName(isSnapshotQuery()));
      addMultiValuedColumn("deploymentType", ObjectDeploymentTypeDao.getTableName(isSnapshotQuery()), DefaultDeploymentTypeSetDao.getTableName(isSnapshotQuery()));
    }

    super.setReturns(returns);
  }

  /**
   * The deployment type list counts as one multi-valued query added to the superclass count; with
   * that flag set and none counted by super, the result is 1.
   */
  protected int setMultiValuedQueryCount(CMSObjectBundleFlags mvReturns)
  {
    RecordSourceBundleFlags returns = (RecordSourceBundleFlags)mvReturns;
    int myCount = 0;
    if (returns.hasDefaultDeploymentTypeList())
      myCount++;
    return myCount + super.setMultiValuedQueryCount(mvReturns);
  }

  /**
   * Only DATA_SOURCE adds an ordering column; any other record source property adds none and does
   * not reach the superclass.
   */
  protected void setOrderBy(IObjectProp p)
  {
    if (!(p instanceof RecordSourceProp))
    {
      super.setOrderBy(p);
      return;
    }
    RecordSourceProp prop = (RecordSourceProp)p;
    switch (prop.getValue())
    {
    case RecordSourceProp.DATA_SOURCE_VAL:
      addOrderByColumn("dataSource", RecordSourceDao.getTableName(isSnapshotQuery()));
    }
  }

  /**
   * DATA_SOURCE filters on the record source table and SCHEMA on the clob text; any other record
   * source property adds no term and does not reach the superclass.
   */
  protected void setWhereTerm(WhereTerm term)
  {
    IObjectProp p = term.getProp();
    if (!(p instanceof RecordSourceProp))
    {
      super.setWhereTerm(term);
      return;
    }
    RecordSourceProp prop = (RecordSourceProp)p;
    switch (prop.getValue())
    {
    case RecordSourceProp.DATA_SOURCE_VAL:
      addWhereTerm("dataSource", RecordSourceDao.getTableName(isSnapshotQuery()), term);
      break;
    case RecordSourceProp.SCHEMA_VAL:
      addWhereTerm("clobField", "vgnObjectClob", term);
    }
  }

  protected void setPrimaryKey()
  {
    addPrimaryKeyColumn("id", RecordSourceDao.getTableName(isSnapshotQuery()));
  }

  /**
   * The object table join on id is added only when not yet initialized, and the superclass is
   * always called with initialized set to true.
   */
  protected void setJoins(PropFlags allFlags, boolean initialized)
  {
    RecordSourceBundleFlags rsFlags = (RecordSourceBundleFlags)allFlags;
    if (!(initialized))
    {
      addJoin("id", CMSObjectDao.getTableName(isSnapshotQuery()));
    }
    if (rsFlags.hasDefaultDeploymentTypeList())
    {
      addMultiValuedJoin("contentSourceId", DefaultDeploymentTypeSetDao.getTableName(isSnapshotQuery()));
      addMultiValuedJoin("deploymentTypeId", DefaultDeploymentTypeSetDao.getTableName(isSnapshotQuery()), "deploymentTypeId", ObjectDeploymentTypeDao.getTableName(isSnapshotQuery()), DefaultDeploymentTypeSetDao.getTableName(isSnapshotQuery()));

      addMultiValuedJoin("objectTypeId", DefaultDeploymentTypeSetDao.getTableName(isSnapshotQuery()), "type", ObjectDeploymentTypeDao.getTableName(isSnapshotQuery()), DefaultDeploymentTypeSetDao.getTableName(isSnapshotQuery()));
    }

    if (rsFlags.hasSchema())
    {
      // The clob table holds the schema text; the join term limits it to the row with index 0.
      addJoin("obj", "vgnObjectClob");

      addJoinTerm("indexField", "vgnObjectClob", " = 0");
    }

    super.setJoins(allFlags, true);
  }

  /**
   * The three multi-valued results are parallel arrays read at the same index, with the length
   * taken from deploymentType; two entries yield two DefaultDeploymentType objects, each with its
   * type mapped from the integer id, its key and its deployment type.
   */
  protected void setBundleFromResults(RecordSourceBundle bundle, HashMap results)
    throws CMSException
  {
    if (mReturns.hasDataSource()) {
      bundle.setDataSource((String)results.get("dataSource"));
    }
    if (mReturns.hasDefaultDeploymentTypeList())
    {
      Object[] defObjTypes = (Object[])results.get("objectTypeId");
      Object[] defObjKeys = (Object[])results.get("objectKey");
      Object[] defDepTypes = (Object[])results.get("deploymentType");

      DefaultDeploymentType[] defDeploymentTypes = new DefaultDeploymentType[defDepTypes.length];

      for (int i = 0; i < defDepTypes.length; ++i)
      {
        defDeploymentTypes[i] = new DefaultDeploymentType();
        try {
          // A failed type lookup is wrapped as CMSException and ends the whole mapping.
          CMSObjectType type = CMSObjectTypeMapDao.getInstance(((Integer)defObjTypes[i]).intValue());
          defDeploymentTypes[i].setObjectType(type);
        }
        catch (SQLException ex)
        {
          throw CMSException.getOne(CLASS_NAME, ex);
        }
        defDeploymentTypes[i].setObjectKey((String)defObjKeys[i]);
        defDeploymentTypes[i].setDeploymentType((String)defDepTypes[i]);
      }

      bundle.setDefaultDeploymentTypeList(defDeploymentTypes);
    }

    if (mReturns.hasSchema()) {
      bundle.setSchema((String)results.get("clobField"));
    }
    super.setBundleFromResults(bundle, results);
  }

  /**
   * Creates a record source bundle and fills it through the chain of setBundleFromResults
   * overrides.
   */
  protected CMSObjectBundle getBundleFromResults(HashMap results) throws CMSException
  {
    RecordSourceBundle bundle = new RecordSourceBundle();
    setBundleFromResults(bundle, results);
    return bundle;
  }
}
