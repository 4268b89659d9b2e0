package com.garderen.as.client.common;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.translate.ITranslatableJavaBean;

/**
 * Where clause for project contents. It pairs a subproject clause with a managed-object clause.
 */
public class ProjectItemWhereClause extends ContainerItemWhereClause implements ITranslatableJavaBean {
   public ProjectItemWhereClause() {
      super();
   }

   /**
    * Creates a ProjectWhereClause object for selecting SubProject objects.
    */
   protected ProjectWhereClause getNewSubContainerWhereClause() {
      return new ProjectWhereClause();
   }

   /**
    * Creates a ManagedObjectWhereClause object for selecting ManagedObject objects.
    */
   protected ManagedObjectWhereClause getNewLeafItemWhereClause() {
      return new ManagedObjectWhereClause();
   }

   /**
    * Returns the SubContainerWhereClause.
    * 
    * @return the SubContainerWhereClause
    */
   public ProjectWhereClause getSubContainerWhereClause() {
      // The cast holds only while getNewSubContainerWhereClause returns a ProjectWhereClause. The
      // leaf cast below depends on getNewLeafItemWhereClause in the same way.
      return ((ProjectWhereClause) super.getSubContainerWhereClause());
   }

   /**
    * Returns the LeafItemWhereClause.
    * 
    * @return the LeafItemWhereClause
    */
   public ManagedObjectWhereClause getLeafItemWhereClause() {
      return ((ManagedObjectWhereClause) super.getLeafItemWhereClause());
   }

   public void addWhereClause(WhereClause whereClause) throws ApplicationException {
      super.addWhereClause(whereClause);
   }
}
