/*
 * Collects filter terms on object-type properties. Each check method appends one WhereTerm of
 * property, operator and value to the inherited termList, so repeated calls stack up terms, and
 * the superclass decides how they combine. When a string check is given a false caseSensitive
 * flag, it swaps the operator for the StringNoCaseQueryOp with the same int value. Persistence
 * type and change-pending values are turned into an Integer and a String before they are stored,
 * and a null passes through as null.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.cms.client.common.RecordSourceChange;
import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.DateQueryOp;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringNoCaseQueryOp;
import com.garderen.util.StringQueryOp;

import java.util.Date;

public class ObjectTypeWhereClause extends ExtensibleObjectWhereClause implements ITranslatableJavaBean {
  public void addWhereClause(WhereClause whereClause) throws ApplicationException
  {
    super.addWhereClause(whereClause);
  }

  public void checkName(StringQueryOp queryOp, String value)
  {
    termList.add(new WhereTerm(ObjectTypeProp.NAME, queryOp, value));
  }

  /**
   * A true flag hands off to the two-argument form; a false flag keeps the operator's numeric
   * value but looks it up among the case-insensitive operators.
   */
  public void checkName(StringQueryOp queryOp, String value, boolean caseSensitive)
  {
    if (caseSensitive)
    {
      checkName(queryOp, value);
    }
    else
    {
      StringNoCaseQueryOp stringNoCaseQueryOp = StringNoCaseQueryOp.getInstance(queryOp.getValue());
      termList.add(new WhereTerm(ObjectTypeProp.NAME, stringNoCaseQueryOp, value));
    }
  }

  public void checkDisplayName(StringQueryOp queryOp, String value)
  {
    termList.add(new WhereTerm(ObjectTypeProp.DISPLAY_NAME, queryOp, value));
  }

  public void checkDisplayName(StringQueryOp queryOp, String value, boolean caseSensitive)
  {
    if (caseSensitive)
    {
      checkDisplayName(queryOp, value);
    }
    else
    {
      StringNoCaseQueryOp stringNoCaseQueryOp = StringNoCaseQueryOp.getInstance(queryOp.getValue());
      termList.add(new WhereTerm(ObjectTypeProp.DISPLAY_NAME, stringNoCaseQueryOp, value));
    }
  }

  /**
   * Editor style and Java class name have no case-insensitive form, so they always compare with
   * the operator as given.
   */
  public void checkEditorStyle(StringQueryOp queryOp, String value)
  {
    termList.add(new WhereTerm(ObjectTypeProp.EDITOR_STYLE, queryOp, value));
  }

  public void checkJavaClassName(StringQueryOp queryOp, String value)
  {
    termList.add(new WhereTerm(ObjectTypeProp.JAVA_CLASS_NAME, queryOp, value));
  }

  public void checkReferencedContentType(ObjectQueryOp queryOp, ObjectTypeRef value)
  {
    // The referenced type is matched through the REFERENCE_MANAGED_OBJECT_REF_ID property, with
    // the ObjectTypeRef as the value.
    termList.add(new WhereTerm(ObjectTypeProp.REFERENCE_MANAGED_OBJECT_REF_ID, queryOp, value));
  }

  public void checkWrapperSpec(StringQueryOp queryOp, String value)
  {
    termList.add(new WhereTerm(ObjectTypeProp.WRAPPER_SPEC, queryOp, value));
  }

  public void checkWrapperSpec(StringQueryOp queryOp, String value, boolean caseSensitive)
  {
    if (caseSensitive)
    {
      checkWrapperSpec(queryOp, value);
    }
    else
    {
      StringNoCaseQueryOp stringNoCaseQueryOp = StringNoCaseQueryOp.getInstance(queryOp.getValue());
      termList.add(new WhereTerm(ObjectTypeProp.WRAPPER_SPEC, stringNoCaseQueryOp, value));
    }
  }

  public void checkPersistenceType(ObjectQueryOp queryOp, ObjectTypePersistenceType value)
  {
    // The enum is stored as its int value with the object operator turned into a number operator,
    // so TRANSIENT is compared as Integer 1 and DATABASE as 0.
    termList.add(new WhereTerm(ObjectTypeProp.PERSISTENCE_TYPE, objectToNumberQueryOp(queryOp), (value == null ? null : Integer.valueOf(value.getValue()))));
  }

  public void checkChangeDate(DateQueryOp queryOp, Date value)
  {
    termList.add(new WhereTerm(ObjectTypeProp.CHANGE_DATE, queryOp, value));
  }

  public void checkChangePending(ObjectQueryOp queryOp, RecordSourceChange value)
  {
    // The change-pending state is compared through its toString text and not as the object itself.
    termList.add(new WhereTerm(ObjectTypeProp.CHANGE_PENDING, queryOp, (value == null ? null : value.toString())));
  }
}
