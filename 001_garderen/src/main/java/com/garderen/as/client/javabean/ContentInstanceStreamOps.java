package com.garderen.as.client.javabean;

import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.ref.ObjectTypeRef;

import java.io.Serializable;
import java.util.HashMap;

/**
 * <p>Describes a stream operation on a ContentInstance: the type of data to stream
 * and the parts of the ContentInstance to use.
 * <ul>
 *  <li>the Table property specifies the database table that holds the data.
 *  <li>the Column property specifies the database column that holds the data.
 *  <li>the Keys property maps column sources to the key values that identify the row.
 *  <li>the ObjectTypeRef property specifies the object type of the content.
 * </ul></p>
 * @see StreamOps StreamOps
 */
public class ContentInstanceStreamOps extends StreamOps implements Serializable
{
    private DataType _dataType;

    /**
     * Created at construction so addKey and getKeyMap never meet null. The map does not keep the
     * order in which keys were added.
     */
    private HashMap _keyMap = new HashMap();

    private String _table;

    private String _column;

    private ObjectTypeRef _objectTypeRef;

    /**
     * Table, column, data type and object type stay null until set, and nothing here checks that
     * they were set.
     */
    public ContentInstanceStreamOps()
    {}

    /**
     * Specifies the data type in the field to be read or written.
     */
    public void setDataType(DataType value)
    {
        _dataType = value;
    }

    /**
     * Returns the data type in the field.
     */
    public DataType getDataType()
    {
        return _dataType;
    }

    /**
     * Adds a key value for the given column source, identifying the row
     * that contains the field to read or write.
     */
    public void addKey(String columnSource, Object value)
    {
        // A second call with the same column source replaces the earlier value, and HashMap
        // accepts null for both the column source and the value.
        _keyMap.put(columnSource, value);
    }

    /**
     * Returns the map containing all property/value pairs added.
     */
    public HashMap getKeyMap()
    {
        // Returns the live map rather than a copy, so a caller that changes it changes the keys
        // this object holds.
        return _keyMap;
    }

    /**
     * Specifies the name of the table from which the data is read or to which the data is
     * written.
     */
    public void setTable(String value)
    {
        _table = value;
    }

    /**
     * Returns the table name.
     */
    public String getTable()
    {
        return _table;
    }

    /**
     * Specifies the name of the column from which the data is read or to which the data is
     * written.
     */
    public void setColumn(String value)
    {
        _column = value;
    }

    /**
     * Returns the column name.
     */
    public String getColumn()
    {
        return _column;
    }

    /**
     * Specifies the object type of the content that contains the column from
     * which data is read or to which data is written.
     */
    public void setObjectTypeRef(ObjectTypeRef ref)
    {
        _objectTypeRef = ref;
    }

    /**
     * Returns the ObjectTypeRef of the content.
     */
    public ObjectTypeRef getObjectTypeRef()
    {
        return _objectTypeRef;
    }

}
