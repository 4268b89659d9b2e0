/*
 * Holds one relation's data as an XML-bound bean: an id, a page key, an ordered list of Column
 * definitions, an ordered list of Row entries and a list of arbitrary objects. The three lists are
 * created in the constructor and afterwards only cleared or refilled, never replaced. The
 * accessors can therefore use them without null checks. Each list has the same operations: append
 * or insert, indexed get and set, array snapshot, count, remove by equality, clear and
 * enumeration. Marshal, unmarshal and validate hand the whole object to the XML framework, and
 * isValid turns a validation failure into false.
 */
package com.garderen.as.ui.common.widgets;

import com.garderen.exolab.castor.util.IteratorEnumeration;
import com.garderen.exolab.castor.xml.MarshalException;
import com.garderen.exolab.castor.xml.Marshaller;
import com.garderen.exolab.castor.xml.Unmarshaller;
import com.garderen.exolab.castor.xml.ValidationException;
import com.garderen.exolab.castor.xml.Validator;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Enumeration;

import org.xml.sax.DocumentHandler;

public class RelatorData implements Serializable
{
	private String _id;
	
    private String _pageKey;
	
    private ArrayList _columnList;
	
    private ArrayList _rowList;
	
    /**
     * Untyped, unlike the column and row lists: anything can be stored, and getAnyObject returns
     * plain Object that callers must cast themselves.
     */
    private ArrayList _anyObject;
	
    
    
    public RelatorData() 
    {
		super();
		this._columnList = new ArrayList();
		this._rowList = new ArrayList();
		this._anyObject = new ArrayList();
		
    }
    
	public void addAnyObject
	(
		final Object vAnyObject
	) 
	throws IndexOutOfBoundsException
	{
		this._anyObject.add(vAnyObject);
	} 
	
	public void addAnyObject
	(
		final int index,
		final Object vAnyObject
	)
	throws IndexOutOfBoundsException
	{
		// Inserting shifts the element at index and all later ones up by one; ArrayList throws
		// IndexOutOfBoundsException for an index below 0 or above the size, and index equal to the
		// size appends.
		this._anyObject.add(index, vAnyObject);
	} 
	
	public void addColumn
	(
		final com.garderen.as.ui.common.widgets.Column vColumn
	) 
	throws IndexOutOfBoundsException
	{
		this._columnList.add(vColumn);
	} 
	
	public void addColumn
	(
		final int index,
		final com.garderen.as.ui.common.widgets.Column vColumn
	)
	throws IndexOutOfBoundsException
	{
		this._columnList.add(index, vColumn);
	} 
	
	public void addRow
	(
		final com.garderen.as.ui.common.widgets.Row vRow
	) 
	throws IndexOutOfBoundsException
	{
		this._rowList.add(vRow);
	} 
	
	public void addRow
	(
		final int index,
		final com.garderen.as.ui.common.widgets.Row vRow
	)
	throws IndexOutOfBoundsException
	{
		this._rowList.add(index, vRow);
	} 
	
	public void clearAnyObject(
	)
	{
		this._anyObject.clear();
	} 
	
	public void clearColumn(
	)
	{
		this._columnList.clear();
	} 
	
	public void clearRow(
	)
	{
		this._rowList.clear();
	} 
	
	public Enumeration enumerateAnyObject(
	)
	{
		// The enumeration walks the live list through its iterator, so the list must not be
		// changed until the enumeration is finished; ArrayList's iterator fails fast on such a
		// change.
		return new IteratorEnumeration(this._anyObject.iterator());
	} 
	
	public Enumeration enumerateColumn(
	)
	{
		return new IteratorEnumeration(this._columnList.iterator());
	} 
	
	public Enumeration enumerateRow(
	)
	{
		return new IteratorEnumeration(this._rowList.iterator());
	} 
	
	public Object getAnyObject
	(
		final int index
	)
	throws IndexOutOfBoundsException
	{
		
		// Negative indexes and indexes above the size are rejected here; any index the list itself
		// cannot serve also ends in IndexOutOfBoundsException, thrown by ArrayList.get.
		if( (index < 0) || (index > this._anyObject.size()) )
		{
			throw new IndexOutOfBoundsException();
		}
		
		return _anyObject.get(index);
	} 
	
	public Object[] getAnyObject(
	)
	{
		int size = this._anyObject.size();
		// A new array on every call, so changing it leaves the list alone, but its elements are
		// the same objects the list holds; an empty list yields a zero-length array, not null.
		Object[] mArray = new Object[size];
		
		for(int index=0; index < size; index++)
		{
			mArray[index] = this._anyObject.get(index);
		}
		
		return mArray;
	} 
	
	public int getAnyObjectCount(
	)
	{
		return this._anyObject.size();
	} 
	
	public com.garderen.as.ui.common.widgets.Column getColumn
	(
		final int index
	)
	throws IndexOutOfBoundsException
	{
		
		if( (index < 0) || (index > this._columnList.size()) )
		{
			throw new IndexOutOfBoundsException();
		}
		
		// The cast succeeds because only addColumn and setColumn put elements into this list, and
		// both accept only a Column.
		return (com.garderen.as.ui.common.widgets.Column)_columnList.get(index);
	} 
	
	public com.garderen.as.ui.common.widgets.Column[] getColumn(
	)
	{
		int size = this._columnList.size();
		com.garderen.as.ui.common.widgets.Column[] mArray = 
			new com.garderen.as.ui.common.widgets.Column[size];
		
		for(int index=0; index < size; index++)
		{
			mArray[index] = (com.garderen.as.ui.common.widgets.Column)this._columnList.get(index);
		}
		
		return mArray;
	} 
	
	public int getColumnCount(
	)
	{
		return this._columnList.size();
	} 
	
	public String getId()
	{
		return this._id;
	} 
	
	public String getPageKey()
	{
		return this._pageKey;
	} 
	
	public com.garderen.as.ui.common.widgets.Row getRow
	(
		final int index
	)
	throws IndexOutOfBoundsException
	{
		
		if( (index < 0) || (index > this._rowList.size()) )
		{
			throw new IndexOutOfBoundsException();
		}
		
		return (com.garderen.as.ui.common.widgets.Row)_rowList.get(index);
	} 
	
	public com.garderen.as.ui.common.widgets.Row[] getRow(
	)
	{
		int size = this._rowList.size();
		com.garderen.as.ui.common.widgets.Row[] mArray = 
			new com.garderen.as.ui.common.widgets.Row[size];
		
		for(int index=0; index < size; index++)
		{
			mArray[index] = (com.garderen.as.ui.common.widgets.Row)this._rowList.get(index);
		}
		
		return mArray;
	} 
	
	public int getRowCount(
	)
	{
		return this._rowList.size();
	} 
	
	/**
	 * Method isValid.
	 * @return boolean
	 */
	public boolean isValid(
	)
	{
		try
		{
			this.validate();
		} 
		catch (ValidationException vex)
		{
			return false;
		}

		return true;
	} 
	
	public void marshal(Writer out)
	throws MarshalException, ValidationException
	{
		Marshaller.marshal(this, out);
	} 
	
	public void marshal(DocumentHandler handler)
	throws MarshalException, ValidationException
	{
		Marshaller.marshal(this, handler);
	} 
	
	public boolean removeAnyObject
	(
		final Object vAnyObject
	)
	{
		// ArrayList.remove(Object) compares with equals, removes only the first match and reports
		// whether one was found; with the same object stored twice, one call leaves one copy.
		boolean removed = _anyObject.remove(vAnyObject);
		return removed;
	} 
	
	public boolean removeColumn
	(
		final com.garderen.as.ui.common.widgets.Column vColumn
	)
	{
		boolean removed = _columnList.remove(vColumn);
		return removed;
	} 
	
	public boolean removeRow
	(
		final com.garderen.as.ui.common.widgets.Row vRow
	)
	{
		boolean removed = _rowList.remove(vRow);
		return removed;
	} 
	
	public void setAnyObject
	(
		final int index,
		final Object vAnyObject
	)
	throws IndexOutOfBoundsException
	{
		//-- check bounds for index
		if( (index < 0) || (index > this._anyObject.size()) )
		{
			throw new IndexOutOfBoundsException();
		}
			
		// Replaces the element in place and keeps the size unchanged, unlike addAnyObject with an
		// index, which inserts.
		this._anyObject.set(index, vAnyObject);
	} 
	
	public void setAnyObject
	(
		final Object[] anyObjectArray
	)
	{
		//-- copy array
		_anyObject.clear();
		
		// The list was emptied before this loop, so an array of 3 leaves exactly those 3 elements
		// in array order, nulls included; the old contents are gone even if reading the array
		// fails.
		for(int i=0; i < anyObjectArray.length; i++)
		{
			this._anyObject.add(anyObjectArray[i]);
		}
	} 
	
	public void setColumn
	(
		final int index,
		final com.garderen.as.ui.common.widgets.Column vColumn
	)
	throws IndexOutOfBoundsException
	{
		//-- check bounds for index
		if( (index < 0) || (index > this._columnList.size()) )
		{
			throw new IndexOutOfBoundsException();
		}
			
		this._columnList.set(index, vColumn);
	} 
	
	public void setColumn
	(
		final com.garderen.as.ui.common.widgets.Column[] columnArray
	)
	{
		//-- copy array
		_columnList.clear();
		
		for(int i=0; i < columnArray.length; i++)
		{
			this._columnList.add(columnArray[i]);
		}
	} 
	
	public void setId
	(
		final String id
	)
	{
		this._id = id;
	} 
	
	public void setPageKey
	(
		final String pageKey
	)
	{
		this._pageKey = pageKey;
	} 
	
	public void setRow
	(
		final int index,
		final com.garderen.as.ui.common.widgets.Row vRow
	)
	throws IndexOutOfBoundsException
	{
		//-- check bounds for index
		if( (index < 0) || (index > this._rowList.size()) )
		{
			throw new IndexOutOfBoundsException();
		}
			
		this._rowList.set(index, vRow);
	} 
	
	public void setRow
	(
		final com.garderen.as.ui.common.widgets.Row[] rowArray
	)
	{
		//-- copy array
		_rowList.clear();
		
		for(int i=0; i < rowArray.length; i++)
		{
			this._rowList.add(rowArray[i]);
		}
	} 
	
	public static com.garderen.as.ui.common.widgets.RelatorData unmarshal
	(
		final Reader reader
	)
	throws MarshalException, ValidationException
	{
		// The class argument tells the unmarshaller which type to build, which is what makes this
		// cast hold.
		return (com.garderen.as.ui.common.widgets.RelatorData) Unmarshaller.unmarshal
		    (com.garderen.as.ui.common.widgets.RelatorData.class, reader);
	} 
	
	public void validate(
	)
	throws ValidationException
	{
		// A new Validator per call; failures reach the caller as ValidationException, which
		// isValid converts to false.
		Validator validator = new Validator();
		validator.validate(this);
	} 
}
