package com.garderen.cms.client.common;

import com.garderen.cms.server.dao.XMLTable;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.File;
import java.io.Serializable;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Container of value associated to column name.
 */
public class XMLRowValues implements Serializable
{
    private static final ContextLogger logger = LoggingManager.getContextLogger(XMLRowValues.class);
    /**
     * Identifies the encoding in which text content will be handled and cached for LOBs.
     */
    public final static String UTF8_ENC = "UTF-8";

    private String mTableName = null; // full table name used in error messages. Optional.
    /**
     * Keys are always stored lower-cased and getValueObject lower-cases the lookup name, so column
     * lookups ignore case.
     */
    private HashMap mValues;
    // mValues - maps key: String column_name (lower case) -> value: Value

    private static class Value implements Serializable
    {
        public XMLColumn mColumn;
        public Object    mValue;
        /**
         * This length is set by setValue for byte[], char[] and String LOB values, and by
         * setLOBStreamValue. It stays -1 until then.
         */
        public long      mLength = -1;     // valid for LOB only. -1 for non-LOB or unknown length.

        public Value(XMLColumn col)
        {
            super();
            mColumn  = col;
        }
    }
    
    /**
     * Keep this fixed so that streams written earlier still deserialize after compatible changes
     * to the fields.
     */
    static final long serialVersionUID = -943795495791320012L;


    /**
     * constructor
     */
    public XMLRowValues(String tableFullName, XMLColumn[] col)
    {
        super();

        // initialize
        mTableName = tableFullName;
        mValues = new HashMap();
        // Names that differ only in case collide and the later column wins. getValueCount can then
        // be smaller than col.length.
        for (int i = 0; i < col.length; i++)
        {
            Value value = new Value(col[i]);
            mValues.put(col[i].getName().toLowerCase(), value);
        }
    }
    
    /**
     * Copy constructor. Copies the table name and the columns, not the values.
     * 
     * @param obj Object that will be copied
     */
    public XMLRowValues(XMLRowValues obj)
    {
        super();

        // initialize
        mTableName = obj.mTableName;
        mValues = new HashMap();
        Iterator it = obj.mValues.entrySet().iterator();
        while (it.hasNext())
        {
        	Map.Entry me = (Map.Entry)it.next();
        	String key = (String)me.getKey();
        	Value val = (Value)me.getValue();
            // Only the XMLColumn reference is shared. The copy starts with a null value and a
            // length of -1 for every column.
            Value newVal = new Value(val.mColumn);
            mValues.put(key, newVal);
        }
    }

    /**
     * Returns the number of row values. = number of columns.
     */
    int getValueCount()
    {
        return mValues.size();
    }

    /**
     * Returns the Value object or throws error if not found.
     */
    private Value getValueObject(String name) throws CMSException
    {
    	// factorized code to get the value from the values hashmap
    	// throws error if value is not found.
    	
    	Value result = (Value)mValues.get(name.toLowerCase());
    	// An unknown name raises INVALID_PARAMETER, with the name and table name in the message.
    	// mTableName may be null.
    	if (result == null)
    	{
    		MsgObject mo = CComMsg.getMsgObject("12", name, mTableName);
    		throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }
    	return result;
    }

    /**
     * Returns the column metadata associated to value name or throws error if not found.
     */
    public XMLColumn getColumn(String name) throws CMSException
    {
        Value v = getValueObject(name);
        return v.mColumn;
    }

    /**
     * Returns an Iterator of XMLColumn metadata objects.
     */
    public Iterator columnIterator()
    {
        // The order is HashMap order, so it is unspecified and can differ from the constructor's
        // column order. remove() deletes the column from this row.
        return new Iterator() {
            private Iterator it = mValues.values().iterator();
            public boolean hasNext()
            {
                return it.hasNext();
            }
            public Object next()
            {
                return ((Value)it.next()).mColumn;
            }
            public void remove()
            {
                it.remove();
            }
        };
    }

    /**
     * Finds and returns the value corresponding to value name or throws error if not found.
     */
    public Object getValue(String name) throws CMSException
    {
        Value v = getValueObject(name);
        return v.mValue;
    }

    /**
     * Returns the length of LOB value, <br>
     * or -1 for non-LOB or LOB with unknown length.
     * @param name the name of BLOB/CLOB value
     */
    public long getValueLength(String name) throws CMSException
    {
        Value v = getValueObject(name);
        return v.mLength;
    }

    /**
     * Finds and returns an array of values corresponding to given array of value names or throws error if not found.
     */
    public Object[] getValues(String[] names) throws CMSException
    {
        Object[] values = new Object[names.length];
        for (int i = 0; i < names.length; i++)
        {
			// The first unknown name throws, and no partially filled array is returned.
			values[i] = getValue(names[i]);
        }
        return values;
    }

    /**
     * Finds and sets a value.
     */
    public void setValue(String name, Object value) throws CMSException
    {
        Value v = getValueObject(name);
        // The value is stored whatever its type. The length changes only for byte[] on a BLOB or
        // char[]/String on a CLOB; otherwise the previous length is kept.
        v.mValue = value;
        if (v.mColumn.isBLOB())
        {
            if (value instanceof byte[])
            {
                byte[] b = (byte[])value;
                v.mLength = (long) b.length;
            }
        }
        else if (v.mColumn.isCLOB())
        {
            if (value instanceof char[])
            {
                char[] c = (char[])value;
                v.mLength = (long) c.length;
            }
            else if (value instanceof String)
            {
                String s = (String)value;
                // This counts chars, not encoded bytes: "é" has length 1 but takes 2 bytes in
                // UTF-8.
                v.mLength = (long) s.length();
            }
        }
    }

    /**
     * Finds and sets a file value for a LOB column.
     * @param name the name of BLOB/CLOB value
     * @param value the file holding the LOB value
     * @param len the length of the LOB value
     */
    public void setLOBStreamValue(String name, File value, long len) throws CMSException
    {
        Value v = getValueObject(name);
        // A File is accepted only for LOB columns. len is taken as given and never checked against
        // the file's actual size.
        if (v.mColumn.isLOB())
        {
            v.mValue = value;
            v.mLength = len;
        }
        else
        {
        	MsgObject mo = CComMsg.getMsgObject("13", name);
        	throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }
    }

    /**
     * Finds and returns the character stream value for CLOB object.
     * @param name the name of CLOB value
     * @return the CLOB stream value or null if no value available; throws error if column is not a CLOB.
     */
    public java.io.Reader getCLOBStreamValue(String name) throws CMSException
    {
        Value v = getValueObject(name);
        java.io.Reader isr = null;
        if (v.mColumn.isCLOB())
        {
            // File contents are decoded as UTF-8. The caller owns the returned reader and must
            // close it.
            if (v.mValue instanceof File)
            {
                File lobFile = (File)v.mValue;
                try
                {
                    java.io.InputStream fis = new java.io.FileInputStream(lobFile);
                    isr = new java.io.InputStreamReader(fis, UTF8_ENC);
                }
                catch (java.io.FileNotFoundException fnfex)
                {
                	MsgObject mo = CComMsg.getMsgObject("14", lobFile.getAbsolutePath(), name);
                	throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo, fnfex);
                }
                catch (java.io.UnsupportedEncodingException ueex)
                {
                	MsgObject mo = CComMsg.getMsgObject("15", UTF8_ENC);
                	throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo, ueex);
                }
            }
            else if (v.mValue instanceof char[])
            {
                isr = new java.io.CharArrayReader((char[])v.mValue);
            }
            else if (v.mValue instanceof String)
            {
                isr = new java.io.StringReader((String)v.mValue);
            }
        }
        else
        {
        	MsgObject mo = CComMsg.getMsgObject("17", name);
        	throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }
        // This is null when the CLOB value is null or is not a File, char[] or String.
        return isr;
    }

    /**
     * Finds and returns the binary input stream value for BLOB object.
     * @param name the name of BLOB value
     */
    public java.io.InputStream getBLOBStreamValue(String name) throws CMSException
    {
        Value v = getValueObject(name);
        java.io.InputStream istr = null;
        if (v.mColumn.isBLOB())
        {
            // The caller owns and must close the returned stream.
            if (v.mValue instanceof File)
            {
                File lobFile = (File)v.mValue;
                try
                {
                    istr = new java.io.FileInputStream(lobFile);
                }
                catch (java.io.FileNotFoundException fnfex)
                {
                	MsgObject mo = CComMsg.getMsgObject("14", lobFile.getAbsolutePath(), name);
                	throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo, fnfex);
                }
            }
            else if (v.mValue instanceof byte[])
            {
            	byte[] byteData = (byte[])v.mValue;
                istr = new java.io.ByteArrayInputStream(byteData);
            }
        }
        else
        {
        	MsgObject mo = CComMsg.getMsgObject("16", name);
        	throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }
        // This is null when the BLOB value is null or is neither a File nor a byte[].
        return istr;
    }

    /**
     * Checks equality with another XMLRowValues object.
     * LOB values are ignored; all other values must be equal.
     */
    public boolean equals(XMLRowValues row)
    {
        // This overloads rather than overrides equals(Object), so hash-based collections and
        // equals(Object) callers do not use it.
        if (mValues.size() != row.mValues.size())
        {
            return false;
        }
        // Values are paired by their position in each map's iteration order, not by column name. A
        // pair is skipped when either column is a LOB.
        Iterator it1 = mValues.values().iterator();
        Iterator it2 = row.mValues.values().iterator();
        while (it1.hasNext())
        {
            Value v1 = (Value)it1.next();
            Value v2 = (Value)it2.next();
            if (v1.mColumn.isLOB() || v2.mColumn.isLOB())
            {
                // ignore value of LOB columns
            }
            else if (! compareValues(v1, v2))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Checks equality for a particular column.
     * Special case: equality for LOB column is always false.
     * @param colName the name of column to check from
     * @return true if and only if the values have the same value. <br>
     *     false if any value is LOB or not equal.
     */
    public boolean equals(XMLRowValues row, String colName) throws CMSException
    {
        // Rows of different sizes are unequal before colName is looked up. colName must exist in
        // both rows, or a CMSException is thrown.
        if (mValues.size() != row.mValues.size())
        {
            return false;
        }
        Value v1 = getValueObject(colName);
        Value v2 = row.getValueObject(colName);
        if (v1.mColumn.isLOB() || v2.mColumn.isLOB())
        {
            // LOB values are never considered equal
            return false;
        }
        else
        {
            return compareValues(v1, v2);
        }
    }

    protected boolean compareValues(Value v1, Value v2)
    {
        // Two nulls count as equal, while a single null is never equal.
        if ( v1.mValue==null || v2.mValue==null )
        {
            if ( v1.mValue!=v2.mValue ) return false;
        }
        else
        {
            if ( v1.mValue.getClass() != v2.mValue.getClass() )
            {
                // Only Integer on the left with BigDecimal on the right is converted. The
                // BigDecimal is truncated, so 5.7 matches Integer 5, while the reverse pairing
                // falls to equals.
                if (v1.mValue instanceof java.lang.Integer
                        && v2.mValue instanceof java.math.BigDecimal )
                {
                	//-- Compare Integer value with BigDecimal value
                	Integer i = new Integer(((java.math.BigDecimal)v2.mValue).intValue());
                	return i.equals(v1.mValue);
                }
                else
                {
                    // log the exact class types of both values
                    if (logger.isDebugEnabled()){
                        logger.debug("comparing objects of different class: " +v1.mValue.getClass()+ " <> " +v2.mValue.getClass());
                    }
                    return v1.mValue.equals(v2.mValue);
                }
            }
            else
            {
                if ( ! v1.mValue.equals(v2.mValue) ) return false;
            }
        }
        return true;
    }

    /**
     * Clear all values
     */
    public void clear()
    {
        Iterator it = mValues.values().iterator();
        while (it.hasNext())
        {
           Value v = (Value)it.next();
           // Columns and recorded LOB lengths are kept; only the values are nulled.
           v.mValue = null;
        }

    }

    /**
     * Returns info about this object.
     */
    public String toString()
    {
         StringBuffer result = new StringBuffer();
         result.append("[");
         Iterator it = mValues.values().iterator();
         boolean first = true;
         while (it.hasNext())
         {
             Value v = (Value)it.next();
             if (!first)
             {
                 result.append(",");
             }
             first = false;
             result.append(v.mColumn.getName());
             result.append("=");
             if (v.mValue==null)
             {
                 result.append("null");
             }
             else
             {
                 result.append(v.mValue.toString());
             }
         }
         result.append("]");
         return result.toString();
    }


    //////////////////////////////////////////////////////////
    ///////////////   Inner class   //////////////////////////
    //////////////////////////////////////////////////////////
    /**
     * Comparator to compare rows given as value object[]
     */

    public final static class XMLRowValuesComparator implements Comparator
    {

        /**
         * Compares 2 rows given as Object[], element by element.
         * @param o1 Object[]
         * @param o2 Object[]
         * @return a negative integer, zero, or a positive integer as this object
         *    is less than, equal to, or greater than the specified object.
         */
        public int compare(Object o1, Object o2)
        {
            Object row1[] = (Object[])o1;
            Object row2[] = (Object[])o2;
            // Rows of unequal length cannot be ordered and throw. Every element must be
            // Comparable, and a null in row1 throws NullPointerException.
            if (row1.length != row2.length)
            {
                throw new IllegalArgumentException();
            }
            for (int i = 0; i < row1.length; i++)
            {
                Comparable obj1 = (Comparable)row1[i];
                Comparable obj2 = (Comparable)row2[i];
                int comp = obj1.compareTo(obj2);
                // The first differing position decides the order: [1,"b"] against [1,"a"] gives a
                // positive result.
                if (comp != 0)
                {
                    return comp;
                }
            }
            return 0;
        }
    }

    /**
      * inner class XMLRowValuesState:
      * to hold and maintain the Action and Processed states of the XMLRowValues.
      */
      public final static class XMLRowValuesState
      {

// CONSTANTS

        public static final int NONE = 0;
        /**
         * Actions are plain ints and setAction accepts any int. A new state starts with INSERT and
         * processed set to false.
         */
        public static final int INSERT = 1;
        public static final int UPDATE = 2;
        public static final int DELETE = 3;

// VARIABLES

        private int action = INSERT; // default Action = insert
        private boolean processed; // default processed = false

        private XMLTable xmlTable;
        private XMLRowValues xmlRowValues;


// METHODS
        /**
          * Default Constructor
          */
          public XMLRowValuesState()
          {
          }

        /**
          * Constructor
          */
        public XMLRowValuesState(XMLTable xmlTable, XMLRowValues xmlRowValues)
        {
            this.xmlTable = xmlTable;
            this.xmlRowValues = xmlRowValues;
        }

        /**
          * Constructor
          */
        public XMLRowValuesState(XMLTable xmlTable, XMLRowValues xmlRowValues, int action)
        {
            this.xmlTable = xmlTable;
            this.xmlRowValues = xmlRowValues;
            this.action = action;
        }

        /**
          * gets the Action state value
          */
        public int getAction()
        {
            return this.action;
        }

        /**
          * Sets the Action State value
          */
        public void setAction(int action)
        {
            this.action = action;
        }

        /**
          * gets the Processed state value
          */
        public boolean getProcessed()
        {
            return this.processed;
        }

        /**
          * Sets the Processed State Value
          */
        public void setProcessed(boolean processed)
        {
            this.processed = processed;
        }

        /**
         * Access the <code>XMLTable</code> tableDefinition
         * @return <code>XMLTable</code> tableDefinition
         */
        public XMLTable getXmlTable()
        {
            return xmlTable;
        }

        /**
         * Access the <code>XMLRowValues</code> rowValues
         * @return <code>XMLRowValues</code> rowValues
         */
        public XMLRowValues getXmlRowValues()
        {
            return xmlRowValues;
        }

    }

}
