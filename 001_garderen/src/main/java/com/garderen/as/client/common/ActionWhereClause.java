/*
 * Builds filter terms for action queries. Each check method appends one term to the inherited term
 * list, pairing an ActionProp with an operator and a value. Sub-clauses are nested through
 * addWhereClause. Calls accumulate, so checking the same property twice adds two terms.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.server.pluggable.service.action.Action;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.DateQueryOp;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringQueryOp;

import java.util.Date;

public class ActionWhereClause extends WhereClause implements ITranslatableJavaBean, Cloneable {

  public ActionWhereClause() {
	super();
  }

  /**
   * Add a sub where clause to the where clause
   * @param clause the clause to add
   */
  public void addWhereClause(WhereClause clause) throws ApplicationException {
	super.addWhereClause(clause);
  }

  public void checkId(StringQueryOp op, String val) {
    // The id is compared as a plain string, unlike object-label ids below, which are unwrapped
    // from ObjectId first.
    termList.add(new WhereTerm(ActionProp.ID, op, val));
  }

  public void checkType(StringQueryOp op, String val) {
    termList.add(new WhereTerm(ActionProp.TYPE, op, val));
  }

  public void checkName(StringQueryOp op, String val) {
    termList.add(new WhereTerm(ActionProp.NAME, op, val));
  }

  public void checkDescription(StringQueryOp op, String val) {
    termList.add(new WhereTerm(ActionProp.DESCRIPTION, op, val));
  }

  public void checkTypeName(StringQueryOp op, String val) {
    termList.add(new WhereTerm(ActionProp.TYPE_NAME, op, val));
  }

  public void checkProviderName(StringQueryOp op, String val) {
    termList.add(new WhereTerm(ActionProp.PROVIDER_NAME, op, val));
  }

  public void checkRequester(StringQueryOp op, String val) {
    termList.add(new WhereTerm(ActionProp.REQUESTER, op, val));
  }

  public void checkCreationDate(DateQueryOp op, Date val) {
    termList.add(new WhereTerm(ActionProp.CREATION_DATE, op, val));
  }

  public void checkObjectLabelId(ObjectQueryOp op, ObjectId val) {
    // Only the label's id is stored, and a null label yields a null value.
    termList.add(new WhereTerm(ActionProp.OBJECT_LABEL_ID, op, val != null ? val.getId() : null));
  }

  public void checkState(StringQueryOp op, Action.State val) {
    // State is stored as its toString text, while severity below is stored as its ordinal.
    termList.add(new WhereTerm(ActionProp.STATE, op, val != null ? val.toString() : null));
  }

  public void checkEventSeverity(ObjectQueryOp op, Action.Event.Severity val) {
    // Ordinal storage ties matching to the declaration order of the Severity constants.
    termList.add(new WhereTerm(ActionProp.EVENT_SEVERITY, op, val != null ? val.ordinal() : null));
  }

}
