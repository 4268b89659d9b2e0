package com.garderen.cms.server.objdata;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectItemBundle;
import com.garderen.cms.client.common.ProjectItemBundleFlags;
import com.garderen.cms.client.common.ProjectItemProp;
import com.garderen.cms.client.common.WhereTerm;
import com.garderen.cms.server.dao.CMSObjectDao;
import com.garderen.cms.server.dao.ProjectDao;
import com.garderen.util.IObjectProp;
import com.garderen.util.PropFlags;

import java.util.HashMap;

public class ProjectItemSqlQuery extends CMSObjectSqlQuery
{
  private static final String         CLASS_NAME      = "ProjectItemSqlQuery";
  private ProjectItemBundleFlags      mReturns;

  public ProjectItemSqlQuery()
  {
    super();
  }

  @Override
  protected void setReturns(CMSObjectBundleFlags allReturns)
  {
    ProjectItemBundleFlags returns = (ProjectItemBundleFlags) allReturns;
    mReturns = new ProjectItemBundleFlags();
    // Project path comes from two different tables as does name, so set as
    // appropriate
    if (returns.hasName() || returns.hasProjectPath())
    {
      // Do project path
      if (returns.hasProjectPath())
      {
        // Clearing the flags on returns keeps the superclass from adding these columns a second
        // time. mReturns records what this class fetched for setBundleFromResults.
        returns.clearProjectPath();
        mReturns.setProjectPath();
        addColumn("path", ProjectDao.getTableName(isSnapshotQuery()));
      }
      // Do name
      returns.clearName();
      mReturns.setName();
      addColumn("name", CMSObjectDao.getTableName(isSnapshotQuery()));
    }

    // From where do we get parentProjectId
    if (returns.hasParentProjectId())
    {
      returns.clearParentProjectId();
      mReturns.setParentProjectId();
      addColumn("parentProjectId", CMSObjectDao.getTableName(isSnapshotQuery()));
    }

    // Normal behavior in super class.
    super.setReturns(returns);
  }

  @Override
  protected void setOrderBy(IObjectProp p)
  {
    // Let super class handle it.
    if (!(p instanceof ProjectItemProp))
    {
      super.setOrderBy(p);
      return;
    }
    ProjectItemProp prop = (ProjectItemProp) p;
    // Property values not listed here add no ordering.
    switch (prop.getValue())
    {
      // parent project id
      case 26:
        addOrderByColumn("parentProjectId", CMSObjectDao.getTableName(isSnapshotQuery()));
        break;
      // project path
      case 27:
        // Ordering by parent path and then name sorts items by their full path.
        addOrderByColumn("path", ProjectDao.getTableName(isSnapshotQuery()));
        addOrderByColumn("name", CMSObjectDao.getTableName(isSnapshotQuery()));
        break;
    }
  }

  @Override
  protected void setWhereTerm(WhereTerm term)
  {
    IObjectProp p = term.getProp();
    // Let super class handle it
    if (!(p instanceof ProjectItemProp))
    {
      super.setWhereTerm(term);
      return;
    }
    ProjectItemProp prop = (ProjectItemProp) p;
    switch (prop.getValue())
    {
      // parent project id
      case 26:
        addWhereTerm("parentProjectId", CMSObjectDao.getTableName(isSnapshotQuery()), term);
        break;
      // project path
      case 27:
        addWhereTerm("path", ProjectDao.getTableName(isSnapshotQuery()), term);
        break;
    }
  }

  @Override
  protected void setPrimaryKey()
  {
    addPrimaryKeyColumn("id", CMSObjectDao.getTableName(isSnapshotQuery()));
  }

  @Override
  protected void setJoins(PropFlags allFlags, boolean initialized)
  {
    ProjectItemBundleFlags piFlags = (ProjectItemBundleFlags) allFlags;
    // Join the project table when not yet initialized or when the path is needed
    if (!initialized || piFlags.hasProjectPath())
    {
      addJoin("parentProjectId", CMSObjectDao.getTableName(isSnapshotQuery()), "id",
          ProjectDao.getTableName(isSnapshotQuery()));
    }
    super.setJoins(allFlags, true);
  }

  protected void setBundleFromResults(ProjectItemBundle bundle, HashMap results) throws CMSException
  {
    // Both the project path and name come from two different tables so this
    // stuff must be done in a specific order.
    if (mReturns.hasName() || mReturns.hasProjectPath())
    {
      // Name comes from name column
      String name = (String) results.get("name");
      bundle.setName(name);
      // Project path comes from path column and name column
      if (mReturns.hasProjectPath())
      {
        bundle.setProjectPath((String) results.get("path") + "/" + name);
      }
    }

    // Parent project id comes from parentProjectId column
    if (mReturns.hasParentProjectId())
    {
      bundle.setParentProjectId(new ObjectId((String) results.get("parentProjectId")));
    }
    // Let super class handle the rest
    super.setBundleFromResults(bundle, results);
  }

  @Override
  protected CMSObjectBundle getBundleFromResults(HashMap results) throws CMSException
  {
    ProjectItemBundle bundle = new ProjectItemBundle();
    setBundleFromResults(bundle, results);
    return bundle;
  }
}
