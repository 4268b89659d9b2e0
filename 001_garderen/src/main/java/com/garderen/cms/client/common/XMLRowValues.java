package com.garderen.cms.client.common;

import com.garderen.cms.server.dao.XMLTable;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.ByteArrayInputStream;
import java.io.CharArrayReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Serializable;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A class holding data of one row for one table.
 */
public class XMLRowValues implements Serializable {
  private static final ContextLogger logger = LoggingManager.getContextLogger(XMLRowValues.class);

  /**
   * Tablename related to this XMLRowValues object
   */
  private String mTableName = null;

  /**
   * HashMap of ColumnName/Value of the fields values. The hash key is the
   * column name and the value is an Object. The cretaed HashMap has set of
   * attribute names, but no values attached to it (null value).
   */
  private HashMap mValues = null;

  /**
   * Constructor for an XMLRowValues. Initialize an HashMap of values with
   * attributes key but no values.
   * 
   * @param tableFullName
   *          full name of the table related to this object
   * @param col
   *          array of XMLColumn objects used to build an HashMap of values for
   *          this row (use each column names)
   */
  public XMLRowValues( final String tableFullName, final XMLColumn[] col) {
    mTableName = tableFullName;
    mValues = new HashMap();
    for (int i = 0; i < col.length; i++) {
      Value value = new Value(col[i]);
      // Keys are stored lowercase, and every lookup lowercases the name, so column access ignores
      // case. Two columns whose names differ only in case share one key, and the later one wins.
      mValues.put(col[i].getName().toLowerCase(), value);
    }
  }

  /**
   * Copy constructor method for an XMLRowValues. Construct new row object, does
   * not copy values.
   * 
   * @param obj
   *          XMLRowValues Object to copy from !
   */
  public XMLRowValues( final XMLRowValues obj) {
    mTableName = obj.mTableName;
    mValues = new HashMap();
    Iterator it = obj.mValues.entrySet().iterator();
    while (it.hasNext()) {
      Map.Entry me = (Map.Entry) it.next();
      final String key = (String) me.getKey();
      final Value val = (Value) me.getValue();
      // The XMLColumn objects are shared with the source row. Each Value is new, with a null value
      // and length -1.
      final Value newVal = new Value(val.mColumn);
      mValues.put(key, newVal);
    }
  }

  /**
   * valueGettter : return the number of values in the Row
   * 
   * @return number of values
   */
  int getValueCount() {
    return mValues.size();
  }

  private Value getValueObject( final String name) throws CMSException {
    // An unknown column name throws INVALID_PARAMETER, not null. Every accessor below goes through
    // here.
    Value result = (Value) mValues.get(name.toLowerCase());
    if (result == null) {
      MsgObject mo = CComMsg.getMsgObject("12", name, mTableName);
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
    }
    return result;
  }

  /**
   * Return a column object from the Row, given the specified name.
   * @param name
   *          name of the desired column
   * @return the column object for the value of name given
   */
  public XMLColumn getColumn( final String name) throws CMSException {
    Value v = this.getValueObject(name);
    return v.mColumn;
  }

  /**
   * Determine whether a column with the specified name exists in this row.
   * @param name
   *          name of the desired column
   * @return true if the column exists
   */
  public boolean hasColumn( String name) {
    return mValues.containsKey(name.toLowerCase());
  }

  /**
   * Return a iterator on the columns of the row
   * @return the columns object of the row
   */
  public Iterator columnIterator() {
    // remove() takes the column and its value out of this row, not just out of the iteration.
    return new Iterator() {
      private Iterator it = mValues.values().iterator();

      public boolean hasNext() {
        return it.hasNext();
      }

      public Object next() {
        return ((Value) it.next()).mColumn;
      }

      public void remove() {
        it.remove();
      }
    };
  }

  /**
   * Get a value within the current Row, given the specified name.
   * 
   * @param name
   *          name of the column of the value of the value
   * @return value for the name (column name)
   */
  public Object getValue( final String name) throws CMSException {
    Value v = this.getValueObject(name);
    return v.mValue;
  }

  /**
   * Get the length of column for the name
   * 
   * @param name
   *          name of the column of the value of the value
   * @return the length (for streaming) of the name
   */
  public long getValueLength( final String name) throws CMSException {
    Value v = this.getValueObject(name);
    // This is -1 until a length is recorded by setValue or setLOBStreamValue.
    return v.mLength;
  }

  /**
   * Get multiple values within the current Row, given the array of specified
   * name.
   * 
   * @param names
   *          names of the columns
   * @return array of values for the names (column names)
   */
  public Object[] getValues( final String[] names) throws CMSException {
    Object[] values = new Object[names.length];
    for (int i = 0; i < names.length; i++) {
      values[i] = getValue(names[i]);
    }
    return values;
  }

  /**
   * Set a value for the name specifed. For LOB_STREAM, the java.io.File object
   * should be set.
   * 
   * @param name
   *          see name
   * @param value
   *          see value
   * @throws CMSException
   *           if the column is not part of this row
   */
  public void setValue( final String name, final Object value) throws CMSException {
    Value v = this.getValueObject(name);
    // The length changes only for byte[] on a BLOB column or char[]/String on a CLOB column. For
    // example, the String "abc" gives 3, counted in UTF-16 chars. Any other value, including null
    // or a File, keeps the previous length.
    v.mValue = value;
    if (v.mColumn.isBLOB()) {
      if (value instanceof byte[]) {
        byte[] byteData = (byte[]) value;
        v.mLength = byteData.length;
      }
    }
    else if (v.mColumn.isCLOB()) {
      if (value instanceof char[]) {
        char[] charData = (char[]) value;
        v.mLength = charData.length;
      }
      else if (value instanceof String) {
        String sData = (String) value;
        v.mLength = sData.length();
      }
    }
  }

  /**
   * Sets internal Value object with a File Stream Object
   * 
   * @param name
   *          see value
   * @param value
   *          see value
   * @param len
   *          length of the stream
   * @throws CMSException
   *           if the column is not part of this row or is not a LOB column
   */
  public void setLOBStreamValue( final String name, final File value, final long len)
      throws CMSException {
    Value v = this.getValueObject(name);
    // The len argument is stored as given and not checked against the file.
    if (v.mColumn.isLOB()) {
      v.mValue = value;
      v.mLength = len;
    }
    else {
      MsgObject mo = CComMsg.getMsgObject("13", name);
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
    }
  }

  /**
   * Return a java.io.Reader for the given name value.
   * 
   * @param name
   *          name of the column of the value of the value
   * @return the stream of the value
   * @throws CMSException
   *           if the column is not part of this row, is not a CLOB column or
   *           its file cannot be opened
   */
  public Reader getCLOBStreamValue( final String name) throws CMSException {
    Value v = this.getValueObject(name);
    Reader isr = null;
    // Returns null when the value is null or of an unhandled type. The caller closes the returned
    // reader. A File is always read as UTF-8.
    if (v.mColumn.isCLOB()) { 
   	  if (v.mValue instanceof File) {
     	File lobFile = (File) v.mValue;
      	try {
      	  FileInputStream fis = new FileInputStream(lobFile);
      	  isr = new InputStreamReader(fis, UTF8_ENC);
      	}
      	catch (FileNotFoundException fnfex) {
      	  MsgObject mo = CComMsg.getMsgObject("14", lobFile.getAbsolutePath(), name);
      	  throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo, fnfex);
      	}
      	catch(UnsupportedEncodingException ueex) {
      	  MsgObject mo = CComMsg.getMsgObject("15", UTF8_ENC);
      	  throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo, ueex);
      	}
      }
      else if (v.mValue instanceof char[]) {
      	char[] cbuff = (char[]) v.mValue;
      	isr = new CharArrayReader(cbuff);
      }
      else if (v.mValue instanceof String) {
      	String strData = (String) v.mValue;
      	isr = new StringReader(strData);
      }
      return isr;
    }
    else {
      MsgObject mo = CComMsg.getMsgObject("17", name);
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
    }    
  }

  /**
   * Return a java.io.InputStream for the given name value.
   * 
   * @param name
   *          name of the column of the value of the value
   * @return the stream of the value
   * @throws CMSException
   *           if the column is not part of this row, is not a BLOB column or
   *           its file cannot be opened
   */
  public InputStream getBLOBStreamValue( final String name) throws CMSException {
    Value v = this.getValueObject(name);
    InputStream istr = null;
    if (v.mColumn.isBLOB()) {
      // Returns null when the value is null or of an unhandled type. The caller closes the
      // returned stream.
      if (v.mValue instanceof File) {
        File lobFile = (File) v.mValue;
        try {
          istr = new FileInputStream(lobFile);
        }
        catch (FileNotFoundException fnfex) {
          MsgObject mo = CComMsg.getMsgObject("14", lobFile.getAbsolutePath(), name);
          throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo, fnfex);
        }
      }
      else if (v.mValue instanceof byte[]) {
        byte[] byteData = (byte[]) v.mValue;
        istr = new ByteArrayInputStream(byteData);
      }
      return istr;
    }
    else {
      MsgObject mo = CComMsg.getMsgObject("16", name);
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
    }
  }

  /**
   * Test for equality with another row
   * 
   * @param row
   *          a row to test against
   * @return true if values of the same column names are all equals
   */
  public boolean equals( final XMLRowValues row) {
    // This overloads Object.equals and does not override it, so collections and hash lookups still
    // use identity. Values are paired by position in each map's iteration order, not by column
    // name. A pair is skipped when either column is a LOB.
    if (mValues.size() != row.mValues.size()) {
      return false;
    }

    Iterator it1 = mValues.values().iterator();
    Iterator it2 = row.mValues.values().iterator();
    while (it1.hasNext()) {
      Value v1 = (Value) it1.next();
      Value v2 = (Value) it2.next();
      if (!v1.mColumn.isLOB() && !v2.mColumn.isLOB()) {
        if (!compareValues(v1, v2)) {
          return false;
        }
      }
    }
    return true;
  }

  /**
   * Test for equality with another row
   * 
   * @param row
   *          a row to test against
   * @param colName
   *          name of the one column to compare the values
   * @return true if value of the same column name is equal, otherwise false
   */
  public boolean equals( final XMLRowValues row, final String colName) throws CMSException {
    // A row with a different column count is unequal even when the named column matches. A name
    // missing from either row throws instead of returning false.
    if (mValues.size() != row.mValues.size()) {
      return false;
    }

    // check columns
    Value v1 = getValueObject(colName);
    Value v2 = row.getValueObject(colName);
    // LOB columns always compare as unequal, even to themselves.
    if (v1.mColumn.isLOB() || v2.mColumn.isLOB()) {
      return false;
    }
    return compareValues(v1, v2);
  }

  /**
   * Test equality of two values for the same column.
   * 
   * @param v1
   *          a value to be compared
   * @param v2
   *          a value to be compared
   * @return true if value are equal 
   *         false if value are not equal
   * @todo There should be better algorithm for comparison ?
   * 
   */
  protected boolean compareValues(Value v1, Value v2) {
    // Two nulls are equal, and null against a value is not.
    if (v1.mValue == null || v2.mValue == null) {
      if (v1.mValue != v2.mValue)
        return false;
      else
        return true;
    }

    if (!v1.mValue.getClass().equals(v2.mValue.getClass())) {
      // Integer against BigDecimal is compared by numeric value, in either order, so Integer 5
      // matches BigDecimal 5.0 but not BigDecimal 5.7.
      if (v1.mValue instanceof Integer && v2.mValue instanceof BigDecimal) {
        return BigDecimal.valueOf(((Integer) v1.mValue).longValue()).compareTo((BigDecimal) v2.mValue) == 0;
      }
      else if (v1.mValue instanceof BigDecimal && v2.mValue instanceof Integer) {
        return BigDecimal.valueOf(((Integer) v2.mValue).longValue()).compareTo((BigDecimal) v1.mValue) == 0;
      }
      else if (logger.isDebugEnabled())
        logger.debug("comparing objects of different class: " + v1.mValue.getClass() + " <> "
            + v2.mValue.getClass());
      return v1.mValue.equals(v2.mValue);
    }
    else {
      // BigDecimal.equals includes scale, so 2.0 and 2.00 are unequal here.
      if (!(v1.mValue.equals(v2.mValue))) {
        return false;
      }
    }
    return true;
  }

  /**
   * Clear all values
   *  
   */
  public void clear() {
    Iterator it1 = mValues.values().iterator();
    while (it1.hasNext()) {
      Value v = (Value) it1.next();
      // Only the values are reset. The recorded lengths remain.
      v.mValue = null;
    }
  }

  /**
   * Returns the contents of this row as a String.
   * 
   * @return the values of this row, each value is represented by
   *         column_name=value, the values are separated by comma and included
   *         in brackets. Example:
   *         "[CODE=BK1,FIRSTNAME=Joe,LASTNAME=Smith]"
   */
  public String toString() {
    StringBuffer result = new StringBuffer();
    result.append("[");
    // Column order follows HashMap iteration. Names print as the column defines them, not in
    // lowercase.
    Iterator it = mValues.values().iterator();
    boolean first = true;
    while (it.hasNext()) {
      Value v = (Value) it.next();
      if (!first) {
        result.append(",");
      }
      first = false;
      result.append(v.mColumn.getName());
      result.append("=");
      if (v.mValue == null) {
        result.append("null");
      }
      else {
        result.append(v.mValue.toString());
      }
    }
    result.append("]");
    return result.toString();
  }

  /**
   * There is one per column. It keeps the column definition, the current value and, for LOBs, a
   * length.
   */
  private static class Value implements Serializable {
    /**
     * Class for holding type, name and value for one column value.
     */
    public Value( final XMLColumn col) {
      mColumn = col;
    }

    /** column definition */
    public XMLColumn mColumn = null;

    /** value Object */
    public Object mValue = null;

    /** stream optional length */
    public long mLength = -1;
  }

  /**
   * Compare two XMLRowValues objects.
   */
  public static final class XMLRowValuesComparator implements Comparator  {
    /**
     * This compares Object[] rows, not XMLRowValues. Elements are compared in order and the first
     * difference decides. Every element must be Comparable and non-null, and arrays of different
     * lengths throw IllegalArgumentException.
     */
    public int compare(Object o1, Object o2) {
      Object[] row1 = (Object[]) o1;
      Object[] row2 = (Object[]) o2;
      if (row1.length != row2.length)
        throw new IllegalArgumentException();

      for (int i = 0; i < row1.length; i++) {
        Comparable obj1 = (Comparable) row1[i];
        Comparable obj2 = (Comparable) row2[i];
        int comp=obj1.compareTo(obj2);
        if(comp!=0)
          return comp;
      }
      return 0;
    }
  }

  /**
   * Holds the state of an XMLRowValues object an associated data table reference.
   */
  public static final class XMLRowValuesState {
    public static final int NONE = 0;

    public static final int INSERT = 1;

    public static final int UPDATE = 2;

    public static final int DELETE = 3;
    
    /** data table reference */
    private XMLTable xmlTable;

    /** row data */
    private XMLRowValues xmlRowValues;

    /** action to be performed */
    private int action = INSERT;

    /** row has been processed according to action */
    private boolean processed;

    public XMLRowValuesState() {
      super();
    }

    /**
     * @param xmlTable
     * @param xmlRowValues
     */
    public XMLRowValuesState(XMLTable xmlTable, XMLRowValues xmlRowValues) {
      super();
      this.xmlTable = xmlTable;
      this.xmlRowValues = xmlRowValues;
    }

    /**
     * @param xmlTable
     * @param xmlRowValues
     * @param action
     */
    public XMLRowValuesState(XMLTable xmlTable, XMLRowValues xmlRowValues, int action) {
      super();
      this.xmlTable = xmlTable;
      this.xmlRowValues = xmlRowValues;
      this.action = action;
    }

    /**
     * @return Returns the action.
     */
    public int getAction() {
      return action;
    }

    /**
     * @param action
     *          The action to set.
     */
    public void setAction(int action) {
      this.action = action;
    }

    /**
     * @return Returns the processed.
     */
    public boolean getProcessed() {
      return processed;
    }

    /**
     * @param processed
     *          The processed to set.
     */
    public void setProcessed(boolean processed) {
      this.processed = processed;
    }

    /**
     * @return Returns the xmlTable.
     */
    public XMLTable getXmlTable() {
      return xmlTable;
    }

    /**
     * @return Returns the xmlRowValues.
     */
    public XMLRowValues getXmlRowValues() {
      return xmlRowValues;
    }
  }

  /** file encoding used when streaming strings */
  public static final String UTF8_ENC = "UTF-8";

  /**
   * Kept fixed so serialized rows stay readable while the fields stay compatible.
   */
  static final long serialVersionUID = -943795495791320012L;
}
