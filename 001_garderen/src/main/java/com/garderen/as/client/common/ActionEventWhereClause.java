/*
 * Builds filter terms for action-event queries. Each check method appends one term to the
 * inherited term list, pairing an ActionEventProp with an operator and a value. Object values are
 * reduced to plain values before they are stored: an item id becomes its id, and a severity
 * becomes its ordinal.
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

public class ActionEventWhereClause extends WhereClause implements ITranslatableJavaBean, Cloneable {

  public ActionEventWhereClause() {
	super();
  }

  /**
   * Add a sub where clause to the where clause
   * @param clause the clause to add
   */
  public void addWhereClause(WhereClause clause) throws ApplicationException {
	super.addWhereClause(clause);
  }

  public void checkActionId(StringQueryOp op, String val) {
    termList.add(new WhereTerm(ActionEventProp.ACTION_ID, op, val));
  }

  public void checkItemId(ObjectQueryOp op, ObjectId val) {
    // A null id is passed on as a null value rather than dereferenced.
    termList.add(new WhereTerm(ActionEventProp.ITEM_ID, op, val != null ? val.getId() : null));
  }

  public void checkItemName(StringQueryOp op, String val) {
    termList.add(new WhereTerm(ActionEventProp.ITEM_NAME, op, val));
  }

  public void checkEventDate(DateQueryOp op, Date val) {
    termList.add(new WhereTerm(ActionEventProp.EVENTDATE, op, val));
  }

  public void checkSeverity(ObjectQueryOp op, Action.Event.Severity val) {
    // Stores the enum ordinal, so reordering the Severity constants changes which stored values
    // match.
    termList.add(new WhereTerm(ActionEventProp.SEVERITY, op, val != null ? val.ordinal() : null));
  }

}
