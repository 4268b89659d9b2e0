package com.garderen.as.client.common;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.IObjectProp;

/**
 * Query over action events. Its conditions are built with ActionEventWhereClause and its results
 * are ordered by ActionEventProp.
 */
public class ActionEventDBQuery extends Query implements ITranslatableJavaBean, Cloneable {

  public ActionEventDBQuery() {
    super();
  }

  public Query.QueryType getQueryType() {
    return Query.QueryType.ActionEvent;
  }

  /**
   * These two classes must stay in step with the objects that createRequestParameters and
   * createWhereClause return below.
   */
  @SuppressWarnings("unchecked")
  public Class getRequestParametersClass() {
    return AsObjectRequestParameters.class;
  }

  @SuppressWarnings("unchecked")
  public Class getWhereClauseClass() {
    return ActionEventWhereClause.class;
  }

  public AsObjectRequestParameters createRequestParameters() {
    return new AsObjectRequestParameters();
  }

  public ActionEventWhereClause createWhereClause() {
	  return new ActionEventWhereClause();
  }
  /**
   * Set the root where clause of the query.
   * @param clause the where clause
   */
  public void setWhereClause(WhereClause clause) throws ApplicationException {
      // Delegates unchanged to Query, with no checks of its own.
      super.setWhereClause(clause);
  }

  /**
   * Add a where clause to the query.
   * @param clause the where clause
   */
  public void addWhereClause(WhereClause clause) throws ApplicationException {
      super.addWhereClause(clause);
  }

    /**
   * overloaded addOrderBy methods for ActionEventProp
   * @param property The property by which the results should be ordered
   */
  public void addOrderBy(ActionEventProp property) {
    // The cast selects the base IObjectProp overload. Without it, the call resolves to this same
    // method and recurses until the stack overflows.
    addOrderBy((IObjectProp)property);
  }

  /**
   * overloaded addOrderBy methods for ActionEventProp
   * @param property The property by which the results should be ordered
   * @param ascending Whether the ordering should be ascending or not
   */
  public void addOrderBy(ActionEventProp property, boolean ascending) {
    // The cast is needed here too. Without it, this method calls itself instead of the base
    // two-argument overload.
    addOrderBy((IObjectProp)property,ascending);
  }

  // Convenience methods for each ActionEventProp property.
  
  /** Order the return data by ActionId property in ascending order. */
  public void addOrderByActionId() {
    addOrderBy(ActionEventProp.ACTION_ID);
  }

  /**
  * Order the return data by ActionId property in the direction indicated.
  * @param ascending If true order ascending; otherwise in descending order.
  */
  public void addOrderByActionId(boolean ascending) {
    addOrderBy(ActionEventProp.ACTION_ID, ascending);
  }

  /** Order the return data by ItemId property in ascending order. */
  public void addOrderByItemId() {
    addOrderBy(ActionEventProp.ITEM_ID);
  }

  /**
  * Order the return data by ItemId property in the direction indicated.
  * @param ascending If true order ascending; otherwise in descending order.
  */
  public void addOrderByItemId(boolean ascending) {
    addOrderBy(ActionEventProp.ITEM_ID, ascending);
  }

  /** Order the return data by ItemName property in ascending order. */
  public void addOrderByItemName() {
    addOrderBy(ActionEventProp.ITEM_NAME);
  }

  /**
  * Order the return data by ItemName property in the direction indicated.
  * @param ascending If true order ascending; otherwise in descending order.
  */
  public void addOrderByItemName(boolean ascending) {
    addOrderBy(ActionEventProp.ITEM_NAME, ascending);
  }

  /** Order the return data by EventDate property in ascending order. */
  public void addOrderByEventDate() {
    addOrderBy(ActionEventProp.EVENTDATE);
  }

  /**
  * Order the return data by EventDate property in the direction indicated.
  * @param ascending If true order ascending; otherwise in descending order.
  */
  public void addOrderByEventDate(boolean ascending) {
    addOrderBy(ActionEventProp.EVENTDATE, ascending);
  }

  /** Order the return data by Severity property in ascending order. */
  public void addOrderBySeverity() {
    addOrderBy(ActionEventProp.SEVERITY);
  }

  /**
  * Order the return data by Severity property in the direction indicated.
  * @param ascending If true order ascending; otherwise in descending order.
  */
  public void addOrderBySeverity(boolean ascending) {
    addOrderBy(ActionEventProp.SEVERITY, ascending);
  }

}
