/*
 * Describes the type of a query value as one of two kinds of instance. A wrapper holds a DataType,
 * passes code 0 to the superclass and answers the type checks such as isString by asking that
 * DataType. A query-only kind holds no DataType and is told apart by its code from 1000 to 1008,
 * which isChannel and the similar checks compare against. The getInstance factories map a
 * DataType, a code or a name to an instance, giving the shared constant for a query-only kind and
 * a new wrapper otherwise, and toString and readResolve stay consistent with them.
 */
package com.garderen.ext.templating.query.ui;

import com.garderen.as.client.common.DataType;
import com.garderen.util.EnumObject;

import java.io.ObjectStreamException;
import java.io.Serializable;

public class QueryDataType extends EnumObject implements Serializable
{
  /**
   * Left null by the code constructor and set by the DataType constructor; most methods branch on
   * whether it is null to tell a wrapper from a query-only kind.
   */
  private DataType dataType;

  /**
   * Only the constants at the end of the class call this, so each query-only code has exactly one
   * shared instance.
   */
  private QueryDataType(int value)
  {
    super(value);
  }

  /**
   * Every wrapper gets code 0, so wrappers cannot be told apart by code and equals compares their
   * DataType instead.
   */
  private QueryDataType(DataType dataType)
  {
    super(0);
    this.dataType = dataType;
  }

  /**
   * A wrapper equals another wrapper whose DataType is equal, such as the STRING constant, even
   * though getInstance built it as a separate object, and it never equals anything that is not a
   * QueryDataType. Query-only kinds fall back to the superclass comparison.
   */
  public boolean equals(Object obj)
  {
    if (this.dataType != null) {
      return obj instanceof QueryDataType && this.dataType.equals(((QueryDataType)obj).dataType);
    }
    return super.equals(obj);
  }

  /**
   * Null gives null; anything else gives a new wrapper on every call, so results must be compared
   * with equals rather than ==.
   */
  public static QueryDataType getInstance(DataType value)
  {
    QueryDataType returnVal = null;
    if (value != null) {
      returnVal = new QueryDataType(value);
    }
    return returnVal;
  }

  /**
   * Query-only codes are tried first and give the shared constant, e.g. 1004 gives SITE. Any other
   * code goes to DataType.getInstance and is wrapped, or gives null when that returns null, so a
   * DataType code between 1000 and 1008 would never be reached.
   */
  public static QueryDataType getInstance(int value) {
    QueryDataType returnVal = null;
    switch (value)
    {
    case CHANNEL_VAL:
      returnVal = CHANNEL;
      break;
    case CATEGORY_VAL:
      returnVal = CATEGORY;
      break;
    case FOLDER_VAL:
      returnVal = FOLDER;
      break;
    case SITE_VAL:
      returnVal = SITE;
      break;
    case CREATOR_VAL:
      returnVal = CREATOR;
      break;
    case LAST_MODIFIER_VAL:
      returnVal = LAST_MODIFIER;
      break;
    case PUBLISH_DATE_VAL:
      returnVal = PUBLISH_DATE;
      break;
    case LANGUAGE_VAL:
      returnVal = LANGUAGE;
      break;
    case LABEL_VAL:
      returnVal = LABEL;
      break;
    default:
      DataType dataType = DataType.getInstance(value);
      if (dataType != null)
        returnVal = new QueryDataType(dataType);
      else {
        returnVal = null;
      }
      break;
    }
    return returnVal;
  }

  /**
   * Names are matched exactly and case-sensitively, e.g. "SITE" gives SITE while "site" is passed
   * on to DataType.getInstance; null gives null.
   */
  public static QueryDataType getInstance(String value)
  {
    QueryDataType returnVal;
    if (value == null){
      returnVal = null;
    }
    else if ((CHANNEL_STR).equals(value)) {
      returnVal = CHANNEL;
    }
    else if ((CREATOR_STR).equals(value)) {
      returnVal = CREATOR;
    }
    else if ((LAST_MODIFIER_STR).equals(value)) {
      returnVal = LAST_MODIFIER;
    }
    else if ((SITE_STR).equals(value)) {
      returnVal = SITE;
    }
    else if ((CATEGORY_STR).equals(value)) {
      returnVal = CATEGORY;
    }
    else if ((FOLDER_STR).equals(value)) {
      returnVal = FOLDER;
    }
    else if ((PUBLISH_DATE_STR).equals(value)) {
      returnVal = PUBLISH_DATE;
    }
    else if ((LANGUAGE_STR).equals(value)) {
      returnVal = LANGUAGE;
    }
    else if ((LABEL_STR).equals(value)) {
      returnVal = LABEL;
    }
    else {
      DataType dataType = DataType.getInstance(value);
      if (dataType != null)
        returnVal = new QueryDataType(dataType);
      else
        returnVal = null;
    }
    return returnVal;
  }

  /**
   * Each DataType check answers false for a query-only kind, which has no DataType to ask.
   */
  public boolean isString()
  {
    return this.dataType != null ? this.dataType.isString() : false;
  }

  public boolean isDecimal()
  {
    return this.dataType != null ? this.dataType.isDecimal() : false;
  }

  public boolean isInt()
  {
    return this.dataType != null ? this.dataType.isInt() : false;
  }

  public boolean isTinyInt()
  {
    return this.dataType != null ? this.dataType.isTinyInt() : false;
  }

  public boolean isDate()
  {
    return this.dataType != null ? this.dataType.isDate() : false;
  }

  public boolean isBoolean()
  {
    return this.dataType != null ? this.dataType.isBoolean() : false;
  }

  public boolean isCLOB()
  {
    return this.dataType != null ? this.dataType.isCLOB() : false;
  }

  public boolean isBLOB()
  {
    return this.dataType != null ? this.dataType.isBLOB() : false;
  }

  public boolean isFilePath()
  {
    return this.dataType != null ? this.dataType.isFilePath() : false;
  }

  public boolean isGUID()
  {
    return this.dataType != null ? this.dataType.isGUID() : false;
  }

  public boolean isNumerical()
  {
    return this.dataType != null ? this.dataType.isNumerical() : false;
  }

  /**
   * The kind checks compare codes, so each is false for every wrapper, whose code is 0.
   */
  public boolean isChannel()
  {
    return getValue() == CHANNEL_VAL;
  }

  public boolean isSite()
  {
    return getValue() == SITE_VAL;
  }

  public boolean isCategory()
  {
    return getValue() == CATEGORY_VAL;
  }

  public boolean isFolder()
  {
    return getValue() == FOLDER_VAL;
  }

  public boolean isPublishDate()
  {
    return getValue() == PUBLISH_DATE_VAL;
  }

  /**
   * A query-only kind prints the same text as its *_STR constant, so getInstance(toString()) gives
   * back the same constant, e.g. "CHANNEL" for CHANNEL.
   */
  public String toString()
  {
    String returnVal;
    if (this.dataType != null)
      returnVal = this.dataType.toString();
    else {
      switch (getValue())
      {
      case CHANNEL_VAL:
        returnVal = "CHANNEL";
        break;
      case CATEGORY_VAL:
        returnVal = "CATEGORY";
        break;
      case FOLDER_VAL:
        returnVal = "FOLDER";
        break;
      case PUBLISH_DATE_VAL:
        returnVal = "PUBLISH_DATE";
        break;
      case SITE_VAL:
        returnVal = "SITE";
        break;
      case CREATOR_VAL:
        returnVal = "CREATOR";
        break;
      case LAST_MODIFIER_VAL:
        returnVal = "LAST_MODIFIER";
        break;
      case LANGUAGE_VAL:
        returnVal = "LANGUAGE";
        break;
      case LABEL_VAL:
        returnVal = "LABEL";
        break;
      default:
        // Not reached by the constants declared here, since every code they use has a case above.
        returnVal = null;
      }
    }
    return returnVal;
  }

  public Object readResolve()
    throws ObjectStreamException
  {
    // A wrapper keeps its deserialized DataType, since all wrappers share the code 0. Any other
    // instance is swapped for the one getInstance gives for its code, so the listed query-only
    // kinds come back as the shared constants.
    if (this.dataType != null) {
      return this;
    }
    return getInstance(getValue());
  }

  /**
   * getInstance never returns these objects themselves, only new wrappers that equal them.
   */
  public static final QueryDataType STRING = new QueryDataType(DataType.STRING);
  public static final QueryDataType DECIMAL = new QueryDataType(DataType.DECIMAL);
  public static final QueryDataType INT = new QueryDataType(DataType.INT);
  public static final QueryDataType TINY_INT = new QueryDataType(DataType.TINY_INT);
  public static final QueryDataType DATE = new QueryDataType(DataType.DATE);
  public static final QueryDataType BOOLEAN = new QueryDataType(DataType.BOOLEAN);
  public static final QueryDataType CLOB = new QueryDataType(DataType.CLOB);
  public static final QueryDataType BLOB = new QueryDataType(DataType.BLOB);
  public static final QueryDataType FILE_PATH = new QueryDataType(DataType.FILE_PATH);
  public static final QueryDataType GUID = new QueryDataType(DataType.GUID);
  
  /**
   * The names getInstance(String) accepts, each the same text toString returns for its kind.
   */
  public static final String CHANNEL_STR = "CHANNEL";
  public static final String SITE_STR = "SITE";
  public static final String CATEGORY_STR = "CATEGORY";
  public static final String FOLDER_STR = "FOLDER";
  public static final String PUBLISH_DATE_STR = "PUBLISH_DATE";
  public static final String CREATOR_STR = "CREATOR";
  public static final String LAST_MODIFIER_STR = "LAST_MODIFIER";
  public static final String LANGUAGE_STR = "LANGUAGE";
  public static final String LABEL_STR = "LABEL";
  
  /**
   * The codes of the query-only kinds, used by getInstance(int), toString and the is* checks.
   */
  public static final int CHANNEL_VAL = 1000;
  /**
   * The codes must stay distinct, since each one is a case label in both getInstance(int) and
   * toString.
   */
  public static final QueryDataType CHANNEL = new QueryDataType(CHANNEL_VAL);
  public static final int SITE_VAL = 1004;
  public static final QueryDataType SITE = new QueryDataType(SITE_VAL);
  public static final int CATEGORY_VAL = 1001;
  public static final QueryDataType CATEGORY = new QueryDataType(CATEGORY_VAL);
  public static final int FOLDER_VAL = 1002;
  public static final QueryDataType FOLDER = new QueryDataType(FOLDER_VAL);
  public static final int PUBLISH_DATE_VAL = 1003;
  public static final QueryDataType PUBLISH_DATE = new QueryDataType(PUBLISH_DATE_VAL);
  public static final int CREATOR_VAL = 1005;
  public static final QueryDataType CREATOR = new QueryDataType(CREATOR_VAL);
  public static final int LAST_MODIFIER_VAL = 1006;
  public static final QueryDataType LAST_MODIFIER = new QueryDataType(LAST_MODIFIER_VAL);
  public static final int LANGUAGE_VAL = 1007;
  public static final QueryDataType LANGUAGE = new QueryDataType(LANGUAGE_VAL);
  public static final int LABEL_VAL = 1008;
  public static final QueryDataType LABEL = new QueryDataType(LABEL_VAL);

}
