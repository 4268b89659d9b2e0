/*
 * Builds a query filter over object-label properties. Each check method appends one WhereTerm (a
 * property constant, an operator and a value) to the termList inherited from
 * ManagedObjectWhereClause, so terms pile up in the order of the calls. Overloads with a
 * caseSensitive flag either delegate to the plain form or rebuild the operator as a
 * StringNoCaseQueryOp with the same code. checkPublishable and checkAspect turn their arguments
 * into strings and convert the operator to match, and checkProperty adds an
 * ObjectLabelPropertyWhereTerm that carries the property name alongside the value.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectLabelRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.IQueryOp;
import com.garderen.util.NumberQueryOp;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringNoCaseQueryOp;
import com.garderen.util.StringQueryOp;

public class ObjectLabelWhereClause extends ManagedObjectWhereClause implements ITranslatableJavaBean {
	private static final long serialVersionUID = 1L;

/**
 * Only delegates to the superclass, so any check on the clause, and any ApplicationException,
 * comes from ManagedObjectWhereClause.
 */
public void addWhereClause(WhereClause clause) throws ApplicationException {
    super.addWhereClause(clause);
  }

  public void checkLabelId(ObjectQueryOp op, ObjectLabelRef val) {
    this.termList.add(new WhereTerm(ObjectLabelProp.OBJECT_LABEL_ID, op, val));
  }

  public void checkName(StringQueryOp op, String val) {
    this.termList.add(new WhereTerm(ObjectLabelProp.NAME, op, val));
  }

  /**
   * When caseSensitive is false, the operator's int code is looked up in StringNoCaseQueryOp. This
   * relies on a no-case operator existing for that code. The property and value stay the same as
   * in the case-sensitive form.
   */
  public void checkName(StringQueryOp op, String val, boolean caseSensitive) {
    if (caseSensitive) {
      checkName(op, val);
    } else {
      StringNoCaseQueryOp noCaseOp = StringNoCaseQueryOp.getInstance(op.getValue());
      this.termList.add(new WhereTerm(ObjectLabelProp.NAME, noCaseOp, val));
    }
  }

  public void checkParentLabelId(ObjectQueryOp op, ObjectLabelRef val) {
    this.termList.add(new WhereTerm(ObjectLabelProp.PARENT_LABEL_ID, op, val));
  }

  public void checkDomainLabelId(ObjectQueryOp op, ObjectLabelRef val) {
    this.termList.add(new WhereTerm(ObjectLabelProp.DOMAIN_LABEL_ID, op, val));
  }

  public void checkDescription(StringQueryOp op, String val) {
    this.termList.add(new WhereTerm(ObjectLabelProp.DESCRIPTION, op, val));
  }

  public void checkDescription(StringQueryOp op, String val, boolean caseSensitive) {
    if (caseSensitive) {
      checkDescription(op, val);
    } else {
      StringNoCaseQueryOp noCaseOp = StringNoCaseQueryOp.getInstance(op.getValue());
      this.termList.add(new WhereTerm(ObjectLabelProp.DESCRIPTION, noCaseOp, val));
    }
  }

  /**
   * The boolean is stored as the string "T" or "F", so numberToStringQueryOp converts the numeric
   * operator into one that compares strings. For example, checkPublishable(op, true) adds a
   * PUBLISHABLE term with the value "T".
   */
  public void checkPublishable(NumberQueryOp op, boolean val) {
    this.termList.add(new WhereTerm(ObjectLabelProp.PUBLISHABLE, numberToStringQueryOp(op), val ? "T" : "F"));
  }

  public void checkMemberId(ObjectQueryOp op, ManagedObjectVCMRef val) {
    this.termList.add(new WhereTerm(ObjectLabelProp.MEMBER_DATA_ID, op, val));
  }

  /**
   * The count is boxed with Integer.valueOf because the term holds an object value.
   */
  public void checkMemberCount(NumberQueryOp op, int val) {
    this.termList.add(new WhereTerm(ObjectLabelProp.MEMBER_DATA_COUNT, op, Integer.valueOf(val)));
  }

  /**
   * The generic WhereTerm has no place for a property name, so ObjectLabelPropertyWhereTerm
   * carries it. That term's property constant is always PROPERTY_DATA.
   */
  public void checkProperty(String propertyName, StringQueryOp op, String propertyValue) {
    this.termList.add(new ObjectLabelPropertyWhereTerm(propertyName, op, propertyValue));
  }

  public void checkProperty(String propertyName, StringQueryOp op, String propertyValue, boolean caseSensitive) {
    if (caseSensitive) {
      checkProperty(propertyName, op, propertyValue);
    } else {
      StringNoCaseQueryOp noCaseOp = StringNoCaseQueryOp.getInstance(op.getValue());
      this.termList.add(new ObjectLabelPropertyWhereTerm(propertyName, noCaseOp, propertyValue));
    }
  }

  public void checkPropertyName(StringQueryOp op, String val) {
    this.termList.add(new WhereTerm(ObjectLabelProp.PROPERTY_DATA_NAME, op, val));
  }

  public void checkPropertyName(StringQueryOp op, String val, boolean caseSensitive) {
    if (caseSensitive) {
      checkPropertyName(op, val);
    } else {
      StringNoCaseQueryOp noCaseOp = StringNoCaseQueryOp.getInstance(op.getValue());
      this.termList.add(new WhereTerm(ObjectLabelProp.PROPERTY_DATA_NAME, noCaseOp, val));
    }
  }

  public void checkPropertyValue(StringQueryOp op, String val) {
    this.termList.add(new WhereTerm(ObjectLabelProp.PROPERTY_DATA_VALUE, op, val));
  }

  public void checkPropertyValue(StringQueryOp op, String val, boolean caseSensitive) {
    if (caseSensitive) {
      checkPropertyValue(op, val);
    } else {
      StringNoCaseQueryOp noCaseOp = StringNoCaseQueryOp.getInstance(op.getValue());
      this.termList.add(new WhereTerm(ObjectLabelProp.PROPERTY_DATA_VALUE, noCaseOp, val));
    }
  }

  public void checkLocale(ObjectQueryOp op, AsLocaleRef val)
  {
    this.termList.add(new WhereTerm(ObjectLabelProp.LOCALIZED_DATA_LOCALE, op, val));
  }

  public void checkLocalizedName(StringQueryOp op, String val) {
    this.termList.add(new WhereTerm(ObjectLabelProp.LOCALIZED_DATA_NAME, op, val));
  }

  public void checkLocalizedName(StringQueryOp op, String val, boolean caseSensitive) {
    if (caseSensitive) {
      checkLocalizedName(op, val);
    } else {
      StringNoCaseQueryOp noCaseOp = StringNoCaseQueryOp.getInstance(op.getValue());
      this.termList.add(new WhereTerm(ObjectLabelProp.LOCALIZED_DATA_NAME, noCaseOp, val));
    }
  }

  /**
   * The class is compared by its fully qualified name, for example "java.lang.String" for
   * String.class, so the object operator is converted to a string operator. A null class gives a
   * null value.
   */
  public void checkAspect(ObjectQueryOp op, Class val)
  {
    this.termList.add(new WhereTerm(ObjectLabelProp.ASPECT_DATA_NAME, objectToStringQueryOp(op), val == null ? null : val.getName()));
  }
  /**
   * Returns whatever ManagedObjectWhereClause.clone produces; that method decides how termList is
   * copied.
   */
  public Object clone() {
    return super.clone();
  }

  /**
   * An inner, non-static class, so each instance keeps a reference to the ObjectLabelWhereClause
   * that created it.
   */
  public class ObjectLabelPropertyWhereTerm extends WhereTerm
  {
    private String propertyName;

    public ObjectLabelPropertyWhereTerm(String propertyName, IQueryOp op, String propertyValue)
    {
      super(ObjectLabelProp.PROPERTY_DATA, op, propertyValue);
      this.propertyName = propertyName;
    }

    public String getPropertyName() {
      return this.propertyName;
    }
  }
}
