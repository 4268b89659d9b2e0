/*
 * Specializes the container-item query for projects, supplying a ProjectDBQuery for subprojects
 * and a ManagedObjectDBQuery for leaf items, and narrowing the inherited getters to those types.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.exception.ApplicationException;

public class ProjectItemDBQuery extends ContainerItemDBQuery {
   public ProjectItemDBQuery() {
      super();
   }

   /**
    * Factory hooks for the base class; the casting getters below expect the base to return objects
    * made here, otherwise they throw ClassCastException.
    */
   protected ProjectDBQuery getNewSubContainerQuery() {
      return new ProjectDBQuery();
   }

   protected ManagedObjectDBQuery getNewLeafItemQuery() {
      return new ManagedObjectDBQuery();
   }

   public ProjectDBQuery getSubContainerQuery() {
      return ((ProjectDBQuery) super.getSubContainerQuery());
   }

   public ManagedObjectDBQuery getLeafItemQuery() {
      return ((ManagedObjectDBQuery) super.getLeafItemQuery());
   }

   public Query.QueryType getQueryType() {
      return Query.QueryType.ProjectItem;
   }

   public Class getWhereClauseClass() {
      return ProjectItemWhereClause.class;
   }

   public ProjectItemWhereClause createWhereClause() {
      return new ProjectItemWhereClause();
   }

   public void setWhereClause(WhereClause whereClause) throws ApplicationException {
      super.setWhereClause(whereClause);
   }

   public void addWhereClause(WhereClause whereClause) throws ApplicationException {
      super.addWhereClause(whereClause);
   }

}
