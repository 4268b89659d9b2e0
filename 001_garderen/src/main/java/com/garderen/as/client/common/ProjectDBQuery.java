/*
 * Configures the inherited database query for projects: it names the project query type and the
 * where-clause and request-parameter classes, builds fresh where clauses and request parameters,
 * and offers one pair of ordering helpers per project property. Each helper pair passes a
 * VCMObjectProp constant to the inherited addOrderBy, with or without an explicit direction.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.exception.ApplicationException;

public class ProjectDBQuery extends com.garderen.as.client.common.VCMObjectDBQuery {
   public ProjectDBQuery() {
      super();
   }

   public Query.QueryType getQueryType() {
      return Query.QueryType.Project;
   }

   /**
    * Reports ProjectWhereClause as the clause class, and createWhereClause builds that same type,
    * so clauses made here carry the project check methods.
    */
   public Class getWhereClauseClass() {
      return ProjectWhereClause.class;
   }

   public Class getRequestParametersClass() {
      return AsObjectRequestParameters.class;
   }

   /**
    * Builds a new VCMObjectRequestParameters on every call, so callers never share one parameters
    * object through this method.
    */
   public VCMObjectRequestParameters createRequestParameters() {
      return new VCMObjectRequestParameters();
   }

   public ProjectWhereClause createWhereClause() {
      return new ProjectWhereClause();
   }

   /**
    * Both overrides only delegate to the base class, which decides how a clause is stored; any
    * ApplicationException comes from there.
    */
   public void setWhereClause(WhereClause whereClause) throws ApplicationException {
      super.setWhereClause(whereClause);
   }

   public void addWhereClause(WhereClause whereClause) throws ApplicationException {
      super.addWhereClause(whereClause);
   }

   /**
    * The one-argument form leaves the sort direction to the base addOrderBy; each boolean overload
    * passes asc through unchanged.
    */
   public void addOrderByContentManagementId() {
      addOrderBy(VCMObjectProp.CONTENT_MGMT_ID);
   }

   public void addOrderByContentManagementId(boolean asc) {
      addOrderBy(VCMObjectProp.CONTENT_MGMT_ID, asc);
   }

   public void addOrderByName() {
      addOrderBy(VCMObjectProp.NAME);
   }

   public void addOrderByName(boolean asc) {
      addOrderBy(VCMObjectProp.NAME, asc);
   }

   public void addOrderByCreationTime() {
      addOrderBy(VCMObjectProp.CREATION_TIME);
   }

   public void addOrderByCreationTime(boolean asc) {
      addOrderBy(VCMObjectProp.CREATION_TIME, asc);
   }

   public void addOrderByCreator() {
      addOrderBy(VCMObjectProp.CREATOR);
   }

   public void addOrderByCreator(boolean asc) {
      addOrderBy(VCMObjectProp.CREATOR, asc);
   }

   public void addOrderByLastModComment() {
      addOrderBy(VCMObjectProp.LAST_MOD_COMMENT);
   }

   public void addOrderByLastModComment(boolean asc) {
      addOrderBy(VCMObjectProp.LAST_MOD_COMMENT, asc);
   }

   public void addOrderByLastModTime() {
      addOrderBy(VCMObjectProp.LAST_MOD_TIME);
   }

   public void addOrderByLastModTime(boolean asc) {
      addOrderBy(VCMObjectProp.LAST_MOD_TIME, asc);
   }

   public void addOrderByLastModifier() {
      addOrderBy(VCMObjectProp.LAST_MODIFIER);
   }

   public void addOrderByLastModifier(boolean asc) {
      addOrderBy(VCMObjectProp.LAST_MODIFIER, asc);
   }

   public void addOrderByLockCount() {
      addOrderBy(VCMObjectProp.LOCK_COUNT);
   }

   public void addOrderByLockCount(boolean asc) {
      addOrderBy(VCMObjectProp.LOCK_COUNT, asc);
   }

   public void addOrderByLockOwner() {
      addOrderBy(VCMObjectProp.LOCK_OWNER);
   }

   public void addOrderByLockOwner(boolean asc) {
      addOrderBy(VCMObjectProp.LOCK_OWNER, asc);
   }

   public void addOrderByLockTime() {
      addOrderBy(VCMObjectProp.LOCK_TIME);
   }

   public void addOrderByLockTime(boolean asc) {
      addOrderBy(VCMObjectProp.LOCK_TIME, asc);
   }

   /**
    * Orders by the parent project's path; the next pair orders by the parent's ID instead.
    */
   public void addOrderByParentProjectPath() {
      addOrderBy(VCMObjectProp.PARENT_PROJECT_PATH);
   }

   public void addOrderByParentProjectPath(boolean asc) {
      addOrderBy(VCMObjectProp.PARENT_PROJECT_PATH, asc);
   }

   public void addOrderByParentProjectId() {
      addOrderBy(VCMObjectProp.PARENT_PROJECT_ID);
   }

   public void addOrderByParentProjectId(boolean asc) {
      addOrderBy(VCMObjectProp.PARENT_PROJECT_ID, asc);
   }
}
