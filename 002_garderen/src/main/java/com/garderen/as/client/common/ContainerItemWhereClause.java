/*
 * Holds two inner where clauses, one for sub-containers and one for leaf items, and mirrors
 * conditions and settings onto them. Subclasses supply the concrete inner clauses through the two
 * factory methods, which the constructor calls once. Each check method writes only to the two
 * inner clauses. In contrast, addWhereClause, reset, setMatchAny and setTermList first update this
 * clause through the superclass and then repeat the change on both inner clauses. Because of that
 * mirroring, clone must restore the inner clauses' term lists before copying them.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.util.DateQueryOp;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringQueryOp;

import java.util.ArrayList;
import java.util.Date;

/**
 * This is a compound where clause that applies each condition to both
 * a sub-container clause and a leaf-item clause.
 */
public abstract class ContainerItemWhereClause extends VCMObjectWhereClause 
{
  /**
   * Set in the constructor and replaced only on a clone's copy, so the getters return null only if
   * a factory method returned null.
   */
  private VCMObjectWhereClause _subContainerWhereClause;
  private VCMObjectWhereClause _leafItemWhereClause;
  
  /**
   * The abstract factories run from this constructor, before a subclass's field initializers and
   * constructor body, so a factory that reads subclass fields sees their default values.
   */
  public ContainerItemWhereClause(){
    _subContainerWhereClause = getNewSubContainerWhereClause();
    _leafItemWhereClause = getNewLeafItemWhereClause();
  }

  /**
   * @return a new where clause for the sub-containers
   */
  protected abstract VCMObjectWhereClause getNewSubContainerWhereClause(); 

  /**
   * @return a new where clause for the leaf items
   */  
  protected abstract VCMObjectWhereClause getNewLeafItemWhereClause();
  
  /**
   * Return the inner clauses themselves, so conditions a caller adds through them land in the
   * clauses this object holds.
   */
  public VCMObjectWhereClause getSubContainerWhereClause(){ return _subContainerWhereClause; }  
  public VCMObjectWhereClause getLeafItemWhereClause(){ return _leafItemWhereClause; }
  
  /**
   * The superclass adds the whole clause first. When the added clause is also a container-item
   * clause, its sub-container part is nested into this sub-container clause and its leaf part into
   * this leaf clause, keeping the split matched. Any other clause type is added through the
   * superclass only.
   */
  public void addWhereClause(WhereClause clause) throws ApplicationException {
    super.addWhereClause(clause);
    if (clause instanceof ContainerItemWhereClause)
    {
      ContainerItemWhereClause ciClause = (ContainerItemWhereClause) clause;
      getSubContainerWhereClause().addWhereClause(ciClause.getSubContainerWhereClause());
      getLeafItemWhereClause().addWhereClause(ciClause.getLeafItemWhereClause());
    }
  }
  
  /**
   * Clears the inner clauses too, so no condition set through a check method outlives a reset.
   */
  public void reset(){
    super.reset();
    getSubContainerWhereClause().reset();
    getLeafItemWhereClause().reset();
  }
  
  /**
   * Keeps the match-any flag equal across this clause and both inner clauses.
   */
  public void setMatchAny(boolean val){
    super.setMatchAny(val);
    getSubContainerWhereClause().setMatchAny(val);
    getLeafItemWhereClause().setMatchAny(val);
  }

  /**
   * Passes the same list to the superclass and to both inner clauses.
   */
  public void setTermList(ArrayList list){
    super.setTermList(list);
    getSubContainerWhereClause().setTermList(list);
    getLeafItemWhereClause().setTermList(list);
  }

  /**
   * The copy gets its own copies of the sub-clauses, so a condition added to a
   * sub-clause through one is not seen by the other.
   */
  public Object clone() {
    // super.clone hands its copied list to setTermList, which also reaches this clause's
    // sub-clauses, so their own lists are put back before they are copied.
    ArrayList subContainerTerms = _subContainerWhereClause.getTermList();
    ArrayList leafItemTerms = _leafItemWhereClause.getTermList();
    ContainerItemWhereClause obj = (ContainerItemWhereClause) super.clone();
    _subContainerWhereClause.setTermList(subContainerTerms);
    _leafItemWhereClause.setTermList(leafItemTerms);
    // These assignments go to the copy's fields; this object keeps its own inner clauses
    // untouched.
    obj._subContainerWhereClause = (VCMObjectWhereClause) _subContainerWhereClause.clone();
    obj._leafItemWhereClause = (VCMObjectWhereClause) _leafItemWhereClause.clone();
    return obj;
  }  
  
  /**
   * Each check method adds its condition to both inner clauses and not to this clause's own terms,
   * so sub-containers and leaf items are filtered by the same test.
   */
  public void checkContentManagementId(ObjectQueryOp op, ManagedObjectVCMRef mgdObjectId){
    getSubContainerWhereClause().checkContentManagementId(op, mgdObjectId);
    getLeafItemWhereClause().checkContentManagementId(op, mgdObjectId);
  }
  
  /**
   * Passes no case flag, leaving case handling to the inner clauses' own two-argument form.
   */
  public void checkName(StringQueryOp op, String val){
    getSubContainerWhereClause().checkName(op,val);
    getLeafItemWhereClause().checkName(op,val);
  }
  
  public void checkName(StringQueryOp op, String val, boolean caseSensitive){
    getSubContainerWhereClause().checkName(op,val,caseSensitive);
    getLeafItemWhereClause().checkName(op,val,caseSensitive);
  }
   
  public void checkCreationTime(DateQueryOp op, Date date){
    getSubContainerWhereClause().checkCreationTime(op,date);
    getLeafItemWhereClause().checkCreationTime(op,date);
  }

  public void checkCreator(StringQueryOp op, String creator){
    getSubContainerWhereClause().checkCreator(op, creator);
    getLeafItemWhereClause().checkCreator(op, creator);
  }
  
  public void checkCreator(StringQueryOp op, String creator, boolean caseSensitive){
    getSubContainerWhereClause().checkCreator(op, creator, caseSensitive);
    getLeafItemWhereClause().checkCreator(op, creator, caseSensitive);
  }
   
  public void checkLastModComment(StringQueryOp op, String val){
    getSubContainerWhereClause().checkLastModComment(op,val);
    getLeafItemWhereClause().checkLastModComment(op,val);
  }
   
  public void checkLastModComment(StringQueryOp op, String val, boolean caseSensitive){
    getSubContainerWhereClause().checkLastModComment(op,val,caseSensitive);
    getLeafItemWhereClause().checkLastModComment(op,val,caseSensitive);
  }
   
  public void checkLastModifier(StringQueryOp op, String val){
    getSubContainerWhereClause().checkLastModifier(op,val);
    getLeafItemWhereClause().checkLastModifier(op,val);
  }
   
  public void checkLastModifier(StringQueryOp op, String val, boolean caseSensitive){
    getSubContainerWhereClause().checkLastModifier(op,val,caseSensitive);
    getLeafItemWhereClause().checkLastModifier(op,val,caseSensitive);
  }
   
  public void checkLastModTime(DateQueryOp op, Date date){
    getSubContainerWhereClause().checkLastModTime(op,date);
    getLeafItemWhereClause().checkLastModTime(op,date);
  }
   
  /**
   * Lock count is compared as a string with a StringQueryOp, and both inner clauses receive the
   * same text.
   */
  public void checkLockCount(StringQueryOp op, String val){
    getSubContainerWhereClause().checkLockCount(op, val);
    getLeafItemWhereClause().checkLockCount(op, val);
  }
   
  public void checkLockOwner(StringQueryOp op, String val){
    getSubContainerWhereClause().checkLockOwner(op,val);
    getLeafItemWhereClause().checkLockOwner(op,val);
  }
   
  public void checkLockOwner(StringQueryOp op, String val, boolean caseSensitive){
    getSubContainerWhereClause().checkLockOwner(op,val,caseSensitive);
    getLeafItemWhereClause().checkLockOwner(op,val,caseSensitive);
  }
   
  public void checkLockTime(DateQueryOp op, Date date){
    getSubContainerWhereClause().checkLockTime(op,date);
    getLeafItemWhereClause().checkLockTime(op,date);
  }
   
  public void checkParentProjectPath(StringQueryOp op, String val){
    getSubContainerWhereClause().checkParentProjectPath(op,val);
    getLeafItemWhereClause().checkParentProjectPath(op,val);
  }
   
  public void checkParentProjectPath(StringQueryOp op, String val, boolean caseSensitive){
    getSubContainerWhereClause().checkParentProjectPath(op,val,caseSensitive);
    getLeafItemWhereClause().checkParentProjectPath(op,val,caseSensitive);
  }
   
  /**
   * Like the other checks, the project reference goes to both inner clauses unchanged.
   */
  public void checkParentProjectId(ObjectQueryOp op, ManagedObjectVCMRef val){
    getSubContainerWhereClause().checkParentProjectId(op,val);
    getLeafItemWhereClause().checkParentProjectId(op,val);
  }

}
