package com.garderen.as.client.common;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.IObjectProp;

/**
 * Query over actions. Its conditions are built with ActionWhereClause and its results are ordered
 * by ActionProp.
 */
public class ActionDBQuery extends Query implements ITranslatableJavaBean, Cloneable {

  public ActionDBQuery() {
    super();
  }

  public Query.QueryType getQueryType() {
    return Query.QueryType.Action;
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
    return ActionWhereClause.class;
  }

  public AsObjectRequestParameters createRequestParameters() {
    return new AsObjectRequestParameters();
  }

  public ActionWhereClause createWhereClause() {
	  return new ActionWhereClause();
  }
  /**
   * Set the root where clause of the query.
   * @param clause the where clause
   */
  public void setWhereClause(WhereClause clause) throws ApplicationException {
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
   * overloaded addOrderBy methods for ActionProp
   * @param property The property by which the results should be ordered
   */
  public void addOrderBy(ActionProp property) {
    // The cast selects the base IObjectProp overload. Without it, the call resolves to this same
    // method and recurses until the stack overflows.
    addOrderBy((IObjectProp)property);
  }

  /**
   * overloaded addOrderBy methods for ActionProp
   * @param property The property by which the results should be ordered
   * @param ascending Whether the ordering should be ascending or not
   */
  public void addOrderBy(ActionProp property, boolean ascending) {
    // The cast is needed here too. Without it, this method calls itself instead of the base
    // two-argument overload.
    addOrderBy((IObjectProp)property,ascending);
  }

  // Convenience methods for each ActionProp property.
  
  /** Order the return data by Id property in ascending order. */
  public void addOrderById() {
    addOrderBy(ActionProp.ID);
  }

  /**
  * Order the return data by Id property in the direction indicated.
  * @param ascending If true order ascending; otherwise in descending order.
  */
  public void addOrderById(boolean ascending) {
    addOrderBy(ActionProp.ID, ascending);
  }
  
  /** Order the return data by Type property in ascending order. */
  public void addOrderByType() {
    addOrderBy(ActionProp.TYPE);
  }

  /**
  * Order the return data by Type property in the direction indicated.
  * @param ascending If true order ascending; otherwise in descending order.
  */
  public void addOrderByType(boolean ascending) {
    addOrderBy(ActionProp.TYPE, ascending);
  }

  /** Order the return data by Name property in ascending order. */
  public void addOrderByName() {
    addOrderBy(ActionProp.NAME);
  }

  /**
  * Order the return data by Name property in the direction indicated.
  * @param ascending If true order ascending; otherwise in descending order.
  */
  public void addOrderByName(boolean ascending) {
    addOrderBy(ActionProp.NAME, ascending);
  }

  /** Order the return data by Description property in ascending order. */
  public void addOrderByDescription() {
    addOrderBy(ActionProp.DESCRIPTION);
  }

  /**
  * Order the return data by Description property in the direction indicated.
  * @param ascending If true order ascending; otherwise in descending order.
  */
  public void addOrderByDescription(boolean ascending) {
    addOrderBy(ActionProp.DESCRIPTION, ascending);
  }

  /** Order the return data by TypeName property in ascending order. */
  public void addOrderByTypeName() {
    addOrderBy(ActionProp.TYPE_NAME);
  }

  /**
  * Order the return data by TypeName property in the direction indicated.
  * @param ascending If true order ascending; otherwise in descending order.
  */
  public void addOrderByTypeName(boolean ascending) {
    addOrderBy(ActionProp.TYPE_NAME, ascending);
  }

  /** Order the return data by ProviderName property in ascending order. */
  public void addOrderByProviderName() {
    addOrderBy(ActionProp.PROVIDER_NAME);
  }

  /**
  * Order the return data by ProviderName property in the direction indicated.
  * @param ascending If true order ascending; otherwise in descending order.
  */
  public void addOrderByProviderName(boolean ascending) {
    addOrderBy(ActionProp.PROVIDER_NAME, ascending);
  }

  /** Order the return data by Requester property in ascending order. */
  public void addOrderByRequester() {
    addOrderBy(ActionProp.REQUESTER);
  }

  /**
  * Order the return data by Requester property in the direction indicated.
  * @param ascending If true order ascending; otherwise in descending order.
  */
  public void addOrderByRequester(boolean ascending) {
    addOrderBy(ActionProp.REQUESTER, ascending);
  }

  /** Order the return data by CreationDate property in ascending order. */
  public void addOrderByCreationDate() {
    addOrderBy(ActionProp.CREATION_DATE);
  }

  /**
  * Order the return data by CreationDate property in the direction indicated.
  * @param ascending If true order ascending; otherwise in descending order.
  */
  public void addOrderByCreationDate(boolean ascending) {
    addOrderBy(ActionProp.CREATION_DATE, ascending);
  }

  /** Order the return data by State property in ascending order. */
  public void addOrderByState() {
    addOrderBy(ActionProp.STATE);
  }

  /**
  * Order the return data by State property in the direction indicated.
  * @param ascending If true order ascending; otherwise in descending order.
  */
  public void addOrderByState(boolean ascending) {
    addOrderBy(ActionProp.STATE, ascending);
  }

  /** Order the return data by EventSeverity property in ascending order. */
  public void addOrderByEventSeverity() {
    addOrderBy(ActionProp.EVENT_SEVERITY);
  }

  /**
  * Order the return data by EventSeverity property in the direction indicated.
  * @param ascending If true order ascending; otherwise in descending order.
  */
  public void addOrderByEventSeverity(boolean ascending) {
    addOrderBy(ActionProp.EVENT_SEVERITY, ascending);
  }

}
