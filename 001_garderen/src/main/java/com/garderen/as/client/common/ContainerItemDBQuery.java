package com.garderen.as.client.common;

import com.garderen.as.client.exception.ApplicationException;

import java.util.ArrayList;

/**
 * Query over containers that holds two sub queries, one for sub containers and one for leaf items.
 * Most settings applied here are mirrored into both, so the three queries stay in step.
 */
public abstract class ContainerItemDBQuery extends VCMObjectDBQuery
{
	private VCMObjectDBQuery _subContainerQuery = null;
	private VCMObjectDBQuery _leafItemQuery = null;
	/**
	 * Only stored and returned here; the ascending arguments of the addOrderBy methods do not read
	 * it.
	 */
	private boolean _sortSubQueriesAscending = true;
	
	public ContainerItemDBQuery() 
	{
	  super();
	  // These abstract factories run from the base constructor, before any subclass field
	  // initializers, so implementations must not rely on subclass instance state. Both fields are
	  // assigned once here and replaced only in clone.
	  _subContainerQuery = this.getNewSubContainerQuery();
	  _leafItemQuery = this.getNewLeafItemQuery();
	}

	/**
	Returns a new instance of VCMObjectDBQuery that can be used as
	the sub container query.  This method should only be called by the
	ContainerItemDBQuery default constructor.
	@return a VCMObjectDBQuery for the subcontainer portion of this query
	*/
	protected abstract VCMObjectDBQuery getNewSubContainerQuery();
	/**
	Returns a new instance of VCMObjectDBQuery that can be used as
	the leaf item query.  This method should only be called by the
	ContainerItemDBQuery default constructor
	@return a VCMObjectDBQuery for the leaf item portion of this query
	*/
	protected abstract VCMObjectDBQuery getNewLeafItemQuery();

	/**
	Returns the VCMObjectDBQuery responsible for the sub container objects of this query.
	@return the VCMObjectDBQuery for the sub containers
	*/
	public VCMObjectDBQuery getSubContainerQuery() { return _subContainerQuery; }
	/**
	Returns the VCMObjectDBQuery responsible for the leaf item objects of this query.
	@return the VCMObjectDBQuery for the leaf items
	*/
	public VCMObjectDBQuery getLeafItemQuery() { return _leafItemQuery; }

	/**
	Set the order of the sub queries.  The default is ascending.
	@param ascending true if the sub queries should be in ascending order
	*/
	public void setSubQueryOrderAscending(boolean ascending) 
	{ _sortSubQueriesAscending = ascending; }

	/**
	Returns the order of the sub queries.
	@return true if the ascending order is set up for the sub queries
	*/
	public boolean isSubQueryOrderAscending() { return _sortSubQueriesAscending; }

	/**
	Returns the Class of RequestParameters that should be used with this query.
	@return Class object representing a ContainerItemRequestParameters class
	*/
	public Class getRequestParametersClass()
	{
	  // Keep in step with createRequestParameters, which builds this same class.
	  return ContainerItemRequestParameters.class;
	}

	public abstract ContainerItemWhereClause createWhereClause();
	
	public ContainerItemRequestParameters createRequestParameters() 
	{ return new ContainerItemRequestParameters(); }

	public void setWhereClause(WhereClause clause) throws ApplicationException
	{
	  super.setWhereClause(clause);
	  // Only a ContainerItemWhereClause is split into the sub queries. Any other clause type is
	  // set on this query alone, and the sub queries keep their previous clauses.
	  if(clause instanceof ContainerItemWhereClause)
	  {
		ContainerItemWhereClause ciClause = (ContainerItemWhereClause)clause;
		getSubContainerQuery().setWhereClause(ciClause.getSubContainerWhereClause());
		getLeafItemQuery().setWhereClause(ciClause.getLeafItemWhereClause());
	  }
	}

	public void addWhereClause(WhereClause clause) throws ApplicationException
	{
	  super.addWhereClause(clause);
	  // As in setWhereClause, a plain WhereClause is added to this query only.
	  if(clause instanceof ContainerItemWhereClause)
	  {
		ContainerItemWhereClause ciClause = (ContainerItemWhereClause)clause;
		getSubContainerQuery().addWhereClause(ciClause.getSubContainerWhereClause());
		getLeafItemQuery().addWhereClause(ciClause.getLeafItemWhereClause());
	  }
	}

	/**
	 * reset and the clear methods below always act on this query and both sub queries, so none is
	 * left with stale state.
	 */
	public void reset()
	{
	  super.reset();
	  getSubContainerQuery().reset();
	  getLeafItemQuery().reset();
	}
	
	public void clearWhereClause()
	{
	  super.clearWhereClause();
	  getSubContainerQuery().clearWhereClause();
	  getLeafItemQuery().clearWhereClause();
	}

	public void clearReturns()
	{
	  super.clearReturns();
	  getSubContainerQuery().clearReturns();
	  getLeafItemQuery().clearReturns();
	}

	public void setOrderByList(ArrayList list)
	{
	  super.setOrderByList(list);
	  // The same list instance is passed to this query and to both sub queries.
	  getSubContainerQuery().setOrderByList(list);
	  getLeafItemQuery().setOrderByList(list);
	}

	public void clearOrderByList()
	{
	  super.clearOrderByList();
	  getSubContainerQuery().clearOrderByList();
	  getLeafItemQuery().clearOrderByList();
	}
	
	public Object clone()
	{
		ContainerItemDBQuery obj = (ContainerItemDBQuery)super.clone();
		// Each sub query is cloned so the copy gets its own sub queries. Later changes to one
		// query's sort or where clause then do not reach the other.
		obj._subContainerQuery = (VCMObjectDBQuery)_subContainerQuery.clone();
		obj._leafItemQuery = (VCMObjectDBQuery)_leafItemQuery.clone();
		return obj;
	}

	/**
	 * Every addOrderBy method adds the key to this query and then to both sub queries in the same
	 * order, so all three sort by the same keys. The no-argument forms leave the direction to each
	 * query's default.
	 */
	public void addOrderByContentManagementId()
	{
	  addOrderBy(VCMObjectProp.CONTENT_MGMT_ID);
	  getSubContainerQuery().addOrderByContentManagementId();
	  getLeafItemQuery().addOrderByContentManagementId();
	}
	
	public void addOrderByContentManagementId(boolean ascending)
	{
	  addOrderBy(VCMObjectProp.CONTENT_MGMT_ID, ascending);
	  getSubContainerQuery().addOrderByContentManagementId(ascending);
	  getLeafItemQuery().addOrderByContentManagementId(ascending);
	}

	public void addOrderByName()
	{
	  addOrderBy(VCMObjectProp.NAME);
	  getSubContainerQuery().addOrderByName();
	  getLeafItemQuery().addOrderByName();
	}
	
	public void addOrderByName(boolean ascending)
	{
	  addOrderBy(VCMObjectProp.NAME, ascending);
	  getSubContainerQuery().addOrderByName(ascending);
	  getLeafItemQuery().addOrderByName(ascending);
	}

	public void addOrderByCreationTime()
	{
	  addOrderBy(VCMObjectProp.CREATION_TIME);
	  getSubContainerQuery().addOrderByCreationTime();
	  getLeafItemQuery().addOrderByCreationTime();
	}
	
	public void addOrderByCreationTime(boolean ascending)
	{
	  addOrderBy(VCMObjectProp.CREATION_TIME, ascending);
	  getSubContainerQuery().addOrderByCreationTime(ascending);
	  getLeafItemQuery().addOrderByCreationTime(ascending);
	}

	public void addOrderByCreator()
	{
	  addOrderBy(VCMObjectProp.CREATOR);
	  getSubContainerQuery().addOrderByCreator();
	  getLeafItemQuery().addOrderByCreator();
	}
	
	public void addOrderByCreator(boolean ascending)
	{
	  addOrderBy(VCMObjectProp.CREATOR, ascending);
	  getSubContainerQuery().addOrderByCreator(ascending);
	  getLeafItemQuery().addOrderByCreator(ascending);
	}

	public void addOrderByLastModComment()
	{
	  addOrderBy(VCMObjectProp.LAST_MOD_COMMENT);
	  getSubContainerQuery().addOrderByLastModComment();
	  getLeafItemQuery().addOrderByLastModComment();
	}
	
	public void addOrderByLastModComment(boolean ascending)
	{
	  addOrderBy(VCMObjectProp.LAST_MOD_COMMENT, ascending);
	  getSubContainerQuery().addOrderByLastModComment(ascending);
	  getLeafItemQuery().addOrderByLastModComment(ascending);
	}

	public void addOrderByLastModTime()
	{
	  addOrderBy(VCMObjectProp.LAST_MOD_TIME);
	  getSubContainerQuery().addOrderByLastModTime();
	  getLeafItemQuery().addOrderByLastModTime();
	}
	
	public void addOrderByLastModTime(boolean ascending)
	{
	  addOrderBy(VCMObjectProp.LAST_MOD_TIME, ascending);
	  getSubContainerQuery().addOrderByLastModTime(ascending);
	  getLeafItemQuery().addOrderByLastModTime(ascending);
	}

	public void addOrderByLastModifier()
	{
	  addOrderBy(VCMObjectProp.LAST_MODIFIER);
	  getSubContainerQuery().addOrderByLastModifier();
	  getLeafItemQuery().addOrderByLastModifier();
	}
	
	public void addOrderByLastModifier(boolean ascending)
	{
	  addOrderBy(VCMObjectProp.LAST_MODIFIER, ascending);
	  getSubContainerQuery().addOrderByLastModifier(ascending);
	  getLeafItemQuery().addOrderByLastModifier(ascending);
	}

	public void addOrderByLockCount()
	{
	  addOrderBy(VCMObjectProp.LOCK_COUNT);
	  getSubContainerQuery().addOrderByLockCount();
	  getLeafItemQuery().addOrderByLockCount();
	}
	
	public void addOrderByLockCount(boolean ascending)
	{
	  addOrderBy(VCMObjectProp.LOCK_COUNT, ascending);
	  getSubContainerQuery().addOrderByLockCount(ascending);
	  getLeafItemQuery().addOrderByLockCount(ascending);
	}

	public void addOrderByLockOwner()
	{
	  addOrderBy(VCMObjectProp.LOCK_OWNER);
	  getSubContainerQuery().addOrderByLockOwner();
	  getLeafItemQuery().addOrderByLockOwner();
	}
	
	public void addOrderByLockOwner(boolean ascending)
	{
	  addOrderBy(VCMObjectProp.LOCK_OWNER, ascending);
	  getSubContainerQuery().addOrderByLockOwner(ascending);
	  getLeafItemQuery().addOrderByLockOwner(ascending);
	}

	public void addOrderByLockTime()
	{
	  addOrderBy(VCMObjectProp.LOCK_TIME);
	  getSubContainerQuery().addOrderByLockTime();
	  getLeafItemQuery().addOrderByLockTime();
	}
	
	public void addOrderByLockTime(boolean ascending)
	{
	  addOrderBy(VCMObjectProp.LOCK_TIME, ascending);
	  getSubContainerQuery().addOrderByLockTime(ascending);
	  getLeafItemQuery().addOrderByLockTime(ascending);
	}

	public void addOrderByParentProjectPath()
	{
	  addOrderBy(VCMObjectProp.PARENT_PROJECT_PATH);
	  getSubContainerQuery().addOrderByParentProjectPath();
	  getLeafItemQuery().addOrderByParentProjectPath();
	}
	
	public void addOrderByParentProjectPath(boolean ascending)
	{
	  addOrderBy(VCMObjectProp.PARENT_PROJECT_PATH, ascending);
	  getSubContainerQuery().addOrderByParentProjectPath(ascending);
	  getLeafItemQuery().addOrderByParentProjectPath(ascending);
	}

	public void addOrderByParentProjectId()
	{
	  addOrderBy(VCMObjectProp.PARENT_PROJECT_ID);
	  getSubContainerQuery().addOrderByParentProjectId();
	  getLeafItemQuery().addOrderByParentProjectId();
	}
	
	public void addOrderByParentProjectId(boolean ascending)
	{
	  addOrderBy(VCMObjectProp.PARENT_PROJECT_ID, ascending);
	  getSubContainerQuery().addOrderByParentProjectId(ascending);
	  getLeafItemQuery().addOrderByParentProjectId(ascending);
	}
}
