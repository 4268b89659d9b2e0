/*
 * Builds the project-specific part of an object SQL query. It maps project item properties to
 * columns of the project table or the base object table for returned columns, ordering and
 * filtering, and it keeps only rows of the project type. It also fills a ProjectBundle from a
 * result row. Each hook handles its own flags or properties and passes the rest to
 * CMSObjectSqlQuery. setReturns must run before setBundleFromResults, because mReturns records
 * which columns were selected.
 */
package com.garderen.cms.server.objdata;

import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectBundle;
import com.garderen.cms.client.common.ProjectBundleFlags;
import com.garderen.cms.client.common.ProjectItemProp;
import com.garderen.cms.client.common.ProjectProp;
import com.garderen.cms.client.common.WhereTerm;
import com.garderen.cms.server.dao.CMSObjectDao;
import com.garderen.cms.server.dao.CMSObjectTypeMapDao;
import com.garderen.cms.server.dao.ProjectDao;
import com.garderen.util.IObjectProp;
import com.garderen.util.PropFlags;

import java.util.HashMap;

public class ProjectSqlQuery extends CMSObjectSqlQuery
{
  /**
   * Holds the flags this class selected for itself; they are read back when result values are
   * copied into the bundle.
   */
  private ProjectBundleFlags mReturns;

  protected void setReturns(CMSObjectBundleFlags allReturns)
  {
    // Each flag handled here is cleared on the caller's flags object, so the superclass receives
    // only the remaining ones. The path and capMask columns come from the project table, and
    // parentProjectId comes from the base object table.
    ProjectBundleFlags returns = (ProjectBundleFlags)allReturns;
    this.mReturns = new ProjectBundleFlags();
    if (returns.hasProjectPath())
    {
      returns.clearProjectPath();
      this.mReturns.setProjectPath();
      addColumn("path", ProjectDao.getTableName(isSnapshotQuery()));
    }
    if (returns.hasParentProjectId())
    {
      returns.clearParentProjectId();
      this.mReturns.setParentProjectId();
      addColumn("parentProjectId", CMSObjectDao.getTableName(isSnapshotQuery()));
    }

    if (returns.hasCapabilityMask())
    {
      returns.clearCapabilityMask();
      this.mReturns.setCapabilityMask();
      addColumn("capMask", ProjectDao.getTableName(isSnapshotQuery()));
    }

    super.setReturns(returns);
  }

  protected void setOrderBy(IObjectProp p)
  {
    if ((p instanceof ProjectProp));
    else if ((p instanceof ProjectItemProp))
    {
      ProjectItemProp prop = (ProjectItemProp)p;
      // Only parent project id and project path map to order columns; any other project item value
      // adds no ordering.
      switch (prop.getValue())
      {
      case ProjectItemProp.PARENT_PROJECT_ID_VAL:
        addOrderByColumn("parentProjectId", CMSObjectDao.getTableName(isSnapshotQuery()));
        break;
      case ProjectItemProp.PROJECT_PATH_VAL:
        addOrderByColumn("path", ProjectDao.getTableName(isSnapshotQuery()));
        break;
      default:
        break;
      }
    }
    else
      super.setOrderBy(p);
  }

  protected void setWhereTerm(WhereTerm term)
  {
    IObjectProp p = term.getProp();
    if ((p instanceof ProjectProp));
    else if ((p instanceof ProjectItemProp)) {
      ProjectItemProp prop = (ProjectItemProp)p;
      // Each value binds the term to the same column and table that ordering uses for it; any
      // other project item value adds no condition.
      switch (prop.getValue())
      {
      case ProjectItemProp.PARENT_PROJECT_ID_VAL:
        addWhereTerm("parentProjectId", CMSObjectDao.getTableName(isSnapshotQuery()), term);
        break;
      case ProjectItemProp.PROJECT_PATH_VAL:
        addWhereTerm("path", ProjectDao.getTableName(isSnapshotQuery()), term);
        break;
      default:
        break;
      }
    }
    else
      super.setWhereTerm(term);
  }

  protected void setPrimaryKey()
  {
    addPrimaryKeyColumn("id", ProjectDao.getTableName(isSnapshotQuery()));
  }

  protected void setJoins(PropFlags allFlags, boolean initialized)
  {
    // The joins are added once. The join term keeps only rows whose typeField equals the mapped
    // project type value, and the id join ties the project table to the base object table. The
    // superclass is then always called with initialized set to true, whatever this call received.
    if (!initialized)
    {
      addJoinTerm("typeField", CMSObjectDao.getTableName(isSnapshotQuery()), " = ?", Integer.valueOf(CMSObjectTypeMapDao.getValue(CMSConstantsBase.Project.TYPE)));

      addJoin("id", CMSObjectDao.getTableName(isSnapshotQuery()));
    }
    super.setJoins(allFlags, true);
  }

  protected void setBundleFromResults(ProjectBundle bundle, HashMap results)
    throws CMSException
  {
    // The keys read here match the column names added in setReturns. The capMask value arrives as
    // bytes and is decoded by ProjectDao.
    if (this.mReturns.hasProjectPath())
    {
      bundle.setProjectPath((String)results.get("path"));
    }

    if (this.mReturns.hasParentProjectId())
    {
      bundle.setParentProjectId(new ObjectId((String)results.get("parentProjectId")));
    }

    if (this.mReturns.hasCapabilityMask())
    {
      bundle.setCapabilityMask(ProjectDao.getCapMaskFromBytes((byte[])results.get("capMask")));
    }

    super.setBundleFromResults(bundle, results);
  }

  /**
   * A new ProjectBundle is created so that the project fields and the inherited fields are filled
   * into one object.
   */
  protected CMSObjectBundle getBundleFromResults(HashMap results) throws CMSException {
    ProjectBundle bundle = new ProjectBundle();
    setBundleFromResults(bundle, results);
    return bundle;
  }
}
