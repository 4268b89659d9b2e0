/*
 * Builds a query over object types: the no-argument constructor binds it to the object-type type
 * reference, and getQueryType and getWhereClauseClass report an ObjectType query filtered by
 * ObjectTypeWhereClause. Callers get a clause from createWhereClause, fill it, and hand it to
 * setWhereClause or addWhereClause, which pass it to the superclass unchanged. The addOrderBy
 * helpers add sort keys on object-type properties through the inherited addOrderBy, so the order
 * of the calls sets the sort priority.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.translate.ITranslatableJavaBean;

public class ObjectTypeDBQuery extends ExtensibleObjectDBQuery implements ITranslatableJavaBean {
  public ObjectTypeDBQuery()
  {
    super(ObjectType.getTypeObjectTypeRef());
  }

  /**
   * Lets a subclass bind the query to a different type reference while keeping these order and
   * clause helpers.
   */
  protected ObjectTypeDBQuery(ObjectTypeRef objectTypeRef)
  {
    super(objectTypeRef);
  }

  public Query.QueryType getQueryType()
  {
    return Query.QueryType.ObjectType;
  }

  public Class getWhereClauseClass() {
    return ObjectTypeWhereClause.class;
  }

  public ObjectTypeWhereClause createWhereClause() {
    return new ObjectTypeWhereClause();
  }

  public void setWhereClause(WhereClause whereClause)
    throws ApplicationException
  {
    super.setWhereClause(whereClause);
  }

  public void addWhereClause(WhereClause whereClause)
    throws ApplicationException
  {
    super.addWhereClause(whereClause);
  }

  /**
   * The forms without a flag take the superclass default sort direction.
   */
  public void addOrderByName()
  {
    addOrderBy(ObjectTypeProp.NAME );
  }

  public void addOrderByName( boolean ascending )
  {
    addOrderBy(ObjectTypeProp.NAME, ascending);
  }

  public void addOrderByDisplayName()
  {
    addOrderBy(ObjectTypeProp.DISPLAY_NAME );
  }

  public void addOrderByDisplayName( boolean ascending )
  {
    addOrderBy(ObjectTypeProp.DISPLAY_NAME, ascending);
  }

  /**
   * Editor style has only the form with an explicit direction flag.
   */
  public void addOrderByEditorStyle( boolean ascending )
  {
    addOrderBy(ObjectTypeProp.EDITOR_STYLE, ascending);
  }

  public void addOrderByChangeDate()
  {
    addOrderBy(ObjectTypeProp.CHANGE_DATE );
  }

  public void addOrderByChangeDate( boolean ascending )
  {
    addOrderBy(ObjectTypeProp.CHANGE_DATE, ascending);
  }

  public void addOrderByChangePending()
  {
    addOrderBy(ObjectTypeProp.CHANGE_PENDING );
  }

  public void addOrderByChangePending( boolean ascending )
  {
    addOrderBy(ObjectTypeProp.CHANGE_PENDING, ascending);
  }
}
