/*
 * Describes a database query over translation groups: it names its query type, the
 * request-parameter and where-clause classes it uses, and builds fresh instances of both. Its
 * order-by helpers pass TranslationGroupProp entries to the addOrderBy overloads inherited from
 * Query, which keep the sort list.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.IObjectProp;

public class TranslationGroupDBQuery extends Query implements ITranslatableJavaBean, java.lang.Cloneable

{

  public QueryType getQueryType()
  {
    return QueryType.TranslationGroup;
  }


  public Class getRequestParametersClass()
  {
    return AsObjectRequestParameters.class;
  }


  public Class getWhereClauseClass()
  {
    return TranslationGroupWhereClause.class;
  }


  public AsObjectRequestParameters createRequestParameters()
  {
    return new AsObjectRequestParameters();
  }


  public TranslationGroupWhereClause createWhereClause()
  {
    return new TranslationGroupWhereClause();
  }


  /**
   * Only delegates to Query; any ApplicationException from the base class passes straight through.
   */
  public void setWhereClause(WhereClause innerWhereClause) throws ApplicationException

  {
    super.setWhereClause(innerWhereClause);
  }


  public void addWhereClause(WhereClause newWhereClause) throws ApplicationException

  {
    super.addWhereClause(newWhereClause);
  }



  /**
   * The cast selects the inherited IObjectProp overload; without it the call would resolve to this
   * same method and recurse until the stack overflows.
   */
  public void addOrderBy(TranslationGroupProp orderByProperty)

  {
    this.addOrderBy((IObjectProp) orderByProperty);
  }



  /**
   * Same cast as above, here to reach the inherited overload that also takes the sort direction.
   */
  public void addOrderBy(TranslationGroupProp orderByProperty, boolean ascending)

  {
    this.addOrderBy((IObjectProp) orderByProperty, ascending);
  }



  /**
   * Sorts by translation group id, leaving the direction to the inherited one-argument overload.
   */
  public void addOrderByTranslationGroupId()

  {
    this.addOrderBy(TranslationGroupProp.TRANSLATION_GROUP_ID);
  }



  public void addOrderByTranslationGroupId(boolean ascending)

  {
    this.addOrderBy(TranslationGroupProp.TRANSLATION_GROUP_ID, ascending);
  }



  public void addOrderByObjectTypeId()

  {
    this.addOrderBy(TranslationGroupProp.OBJECT_TYPE_ID);
  }



  public void addOrderByObjectTypeId(boolean ascending)

  {
    this.addOrderBy(TranslationGroupProp.OBJECT_TYPE_ID, ascending);
  }


}
