package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.util.DateQueryOp;
import com.garderen.util.InQueryOp;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringQueryOp;

import java.util.ArrayList;

/**
 * Splits one set of criteria into a clause for sub containers and a clause for leaf items. Most
 * operations here are forwarded to both, so the two halves keep the same criteria.
 */
public abstract class ContainerItemWhereClause
   extends VCMObjectWhereClause
{
   private VCMObjectWhereClause _subContainerWhereClause = null;
   private VCMObjectWhereClause _leafItemWhereClause = null;

   /**
    * The abstract factory methods run before the subclass's field initializers and constructor
    * body, so they must not rely on subclass state.
    */
   public ContainerItemWhereClause()
   {
      // The concrete sub clauses are supplied by the subclass factory methods.
      _subContainerWhereClause = getNewSubContainerWhereClause();
      _leafItemWhereClause = getNewLeafItemWhereClause();
   }

   protected abstract VCMObjectWhereClause getNewSubContainerWhereClause();
   protected abstract VCMObjectWhereClause getNewLeafItemWhereClause();

   public VCMObjectWhereClause getSubContainerWhereClause () { return _subContainerWhereClause; }
   public VCMObjectWhereClause getLeafItemWhereClause () { return _leafItemWhereClause; }

   /**
    * The base clause always takes the clause. The two sub clauses are merged pairwise only when
    * the other clause is also a ContainerItemWhereClause; any other clause reaches only the base
    * part.
    */
   public void addWhereClause (WhereClause clause)
      throws ApplicationException
   {
      super.addWhereClause(clause);

      if (clause instanceof ContainerItemWhereClause)
      {
         ContainerItemWhereClause ciClause = (ContainerItemWhereClause) clause;
         getSubContainerWhereClause().addWhereClause(ciClause.getSubContainerWhereClause());
         getLeafItemWhereClause().addWhereClause(ciClause.getLeafItemWhereClause());
      }
   }

   /**
    * Clears the base clause and both sub clauses, so none of them keeps criteria from before.
    */
   public void reset()
   {
      super.reset();
      getSubContainerWhereClause().reset();
      getLeafItemWhereClause().reset();
   }

   /**
    * Sets the same match mode on all three clauses so that the halves combine their terms in the
    * same way.
    */
   public void setMatchAny (boolean val)
   {
      super.setMatchAny(val);
      getSubContainerWhereClause().setMatchAny(val);
      getLeafItemWhereClause().setMatchAny(val);
   }

   /**
    * The same list object is handed to all three clauses. A later change to that list is seen by
    * every one of them.
    */
   public void setTermList (ArrayList list)
   {
      super.setTermList(list);
      getSubContainerWhereClause().setTermList(list);
      getLeafItemWhereClause().setTermList(list);
   }

   /**
    * The copy gets its own copies of the sub clause objects. Criteria added to a sub clause
    * through the copy do not appear in this instance.
    */
   public Object clone()
   {
      // super.clone passes its copied list to setTermList, which also reaches this instance's
      // sub clauses, so their own lists are put back before they are copied.
      ArrayList subContainerTerms = _subContainerWhereClause.getTermList();
      ArrayList leafItemTerms = _leafItemWhereClause.getTermList();
      ContainerItemWhereClause obj = (ContainerItemWhereClause)super.clone();
      _subContainerWhereClause.setTermList(subContainerTerms);
      _leafItemWhereClause.setTermList(leafItemTerms);
      obj._subContainerWhereClause = (VCMObjectWhereClause)_subContainerWhereClause.clone();
      obj._leafItemWhereClause = (VCMObjectWhereClause)_leafItemWhereClause.clone();
      return obj;
   }

   /**
    *    Sets the <code>checkContentManagementId</code> method in both sub container
    *  and leaf item where clauses.
    * 
    * param op The op to apply
    * param val The content management id reference
    */
   public void checkContentManagementId (ObjectQueryOp op,
                                         ManagedObjectVCMRef val)
   {
      // The criterion goes only to the two sub clauses. The base clause's own terms are not
      // touched, here or in the check methods below.
      getSubContainerWhereClause().checkContentManagementId(op, val);
      getLeafItemWhereClause().checkContentManagementId(op, val);
   }

   /**
    *    Sets the <code>checkContentManagementIds</code> method in both sub container
    *  and leaf item where clauses.
    * 
    * param op The op to apply
    * param vals The content management id references
    */
   public void checkContentManagementIds (InQueryOp op,
                                          ManagedObjectVCMRef[] vals)
   {
      getSubContainerWhereClause().checkContentManagementIds(op, vals);
      getLeafItemWhereClause().checkContentManagementIds(op, vals);
   }

   /**
   * Set a name query clause
   * param op
   * param val
   */
   public void checkName (StringQueryOp op, String val)
   {
      getSubContainerWhereClause().checkName(op, val);
      getLeafItemWhereClause().checkName(op, val);
   }

   /**
   * Set a name query clause
   * param op
   * param val
   */
   public void checkName (StringQueryOp op, String val, boolean isCaseSensitive)
   {
      getSubContainerWhereClause().checkName(op, val, isCaseSensitive);
      getLeafItemWhereClause().checkName(op, val, isCaseSensitive);
   }

   /**
   * Set a creation time query clause
   * param op
   * param val
   */
   public void checkCreationTime (DateQueryOp op, java.util.Date val)
   {
      getSubContainerWhereClause().checkCreationTime(op, val);
      getLeafItemWhereClause().checkCreationTime(op, val);
   }

   /**
   * Add a creator query clause
   * param op
   * param val
   */
   public void checkCreator (StringQueryOp op, String val)
   {
      getSubContainerWhereClause().checkCreator(op, val);
      getLeafItemWhereClause().checkCreator(op, val);
   }

   /**
   * Add a creator query clause
   * param op
   * param val
   */
   public void checkCreator (StringQueryOp op, String val,
                             boolean isCaseSensitive)
   {
      getSubContainerWhereClause().checkCreator(op, val, isCaseSensitive);
      getLeafItemWhereClause().checkCreator(op, val, isCaseSensitive);
   }

   /**
   * Add a lastModComment query clause
   * param op
   * param val
   */
   public void checkLastModComment (StringQueryOp op, String val)
   {
      getSubContainerWhereClause().checkLastModComment(op, val);
      getLeafItemWhereClause().checkLastModComment(op, val);
   }

   /**
   * Add a LastModComment query clause
   * param op
   * param val
   */
   public void checkLastModComment (StringQueryOp op, String val,
                                    boolean isCaseSensitive)
   {
      getSubContainerWhereClause().checkLastModComment(op, val, isCaseSensitive);
      getLeafItemWhereClause().checkLastModComment(op, val, isCaseSensitive);
   }

   /**
   * Add a LastModifier query clause
   * param op
   * param val
   */
   public void checkLastModifier (StringQueryOp op, String val)
   {
      getSubContainerWhereClause().checkLastModifier(op, val);
      getLeafItemWhereClause().checkLastModifier(op, val);
   }

   /**
   * Add a last modifier query clause
   * param op
   * param val
   */
   public void checkLastModifier (StringQueryOp op, String val,
                                  boolean isCaseSensitive)
   {
      getSubContainerWhereClause().checkLastModifier(op, val, isCaseSensitive);
      getLeafItemWhereClause().checkLastModifier(op, val, isCaseSensitive);
   }

   /**
   * Add a LastModTime query clause
   * param op
   * param val
   */
   public void checkLastModTime (DateQueryOp op, java.util.Date val)
   {
      getSubContainerWhereClause().checkLastModTime(op, val);
      getLeafItemWhereClause().checkLastModTime(op, val);
   }

   /**
   * Add a LockCount query clause
   * param op
   * param val
   */
   public void checkLockCount (StringQueryOp op, String val)
   {
      getSubContainerWhereClause().checkLockCount(op, val);
      getLeafItemWhereClause().checkLockCount(op, val);
   }

   /**
   * Add a LockOwner query clause
   * param op
   * param val
   */
   public void checkLockOwner (StringQueryOp op, String val)
   {
      getSubContainerWhereClause().checkLockOwner(op, val);
      getLeafItemWhereClause().checkLockOwner(op, val);
   }

   /**
   * Add a LockOwner query clause
   * param op
   * param val
   */
   public void checkLockOwner (StringQueryOp op, String val,
                               boolean isCaseSensitive)
   {
      getSubContainerWhereClause().checkLockOwner(op, val, isCaseSensitive);
      getLeafItemWhereClause().checkLockOwner(op, val, isCaseSensitive);
   }

   /**
   * Add a LockTime query clause
   * param op
   * param val
   */
   public void checkLockTime (DateQueryOp op, java.util.Date val)
   {
      getSubContainerWhereClause().checkLockTime(op, val);
      getLeafItemWhereClause().checkLockTime(op, val);
   }

   /**
   * Add a query clause based on the path of the sub project parent.
   * param op
   * param val
   */
   public void checkParentProjectPath (StringQueryOp op, String val)
   {
      getSubContainerWhereClause().checkParentProjectPath(op, val);
      getLeafItemWhereClause().checkParentProjectPath(op, val);
   }

   /**
   * Add a query clause based on the path of the sub project parent.
   * param op
   * param val
   */
   public void checkParentProjectPath (StringQueryOp op, String val,
                                       boolean isCaseSensitive)
   {
      getSubContainerWhereClause().checkParentProjectPath(op, val, isCaseSensitive);
      getLeafItemWhereClause().checkParentProjectPath(op, val, isCaseSensitive);
   }

   /**
   * Add a ParentProjectRef query clause
   * param op
   * param val
   */
   public void checkParentProjectId (ObjectQueryOp op, ManagedObjectVCMRef val)
   {
      getSubContainerWhereClause().checkParentProjectId(op, val);
      getLeafItemWhereClause().checkParentProjectId(op, val);
   }
}
