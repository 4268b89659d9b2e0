/*
 * Represents one XML-bound row: an id and an ordered list of Column objects, handled the same way
 * as the column list in RelatorData, which keeps Rows in its own row list. Columns are appended or
 * inserted with addColumn, read by index or as an array snapshot, replaced singly or all at once,
 * removed by equality and enumerated. marshal, unmarshal and validate pass the whole row to the
 * XML framework, and isValid reports a validation failure as false.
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

public class Row implements Serializable
{
	private String _id;
	
    /**
     * Created once in the constructor and afterwards only cleared and refilled, so it is never
     * null for a constructed row.
     */
    private ArrayList _columnList;
	
    
      
      public Row() 
      {
		super();
		this._columnList = new ArrayList();
		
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
          // Inserting at index shifts the column there and all after it one place up; ArrayList
          // throws IndexOutOfBoundsException for an index below 0 or above the size, and index
          // equal to the size appends.
          this._columnList.add(index, vColumn);
      } 
      

      
      public void clearColumn(
      )
      {
          this._columnList.clear();
      } 
      

      
      public Enumeration enumerateColumn(
      )
      {
          // Wraps the live iterator, so columns must not be added or removed while the enumeration
          // is in use, or ArrayList's fail-fast iterator throws.
          return new IteratorEnumeration(this._columnList.iterator());
      } 
      

      
      public com.garderen.as.ui.common.widgets.Column getColumn
      (
      	final int index
      )
          throws IndexOutOfBoundsException
      {
          //-- check bounds for index
          if( (index < 0) || (index > this._columnList.size()) )
          {
               throw new IndexOutOfBoundsException();
          }
      
          // The cast holds because every method that fills this list accepts only a Column.
          return (com.garderen.as.ui.common.widgets.Column) _columnList.get(index);
      } 
      

      
      public com.garderen.as.ui.common.widgets.Column[] getColumn(
      )
      {
          int size = this._columnList.size();
          // A new array on each call: for 3 columns the caller gets a 3-element array it may
          // change freely, though the Column objects themselves are shared with the row.
          com.garderen.as.ui.common.widgets.Column[] mArray = new com.garderen.as.ui.common.widgets.Column[size];
          
          for(int index=0; index < size; index++)
          {
              mArray[index] = (com.garderen.as.ui.common.widgets.Column) this._columnList.get(index);
          }
          
          return mArray;
      } 
      

      
      public int getColumnCount(
      )
      {
          return this._columnList.size();
      } 
      

      
      public String getId(
      )
      {
          return this._id;
      } 
      
      
      
      /**
       * Method isValid.
       * @return boolean
       */
      public boolean isValid() 
      {
        try 
        {
            validate();
        } catch (ValidationException vex) 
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
      

      
      public boolean removeColumn
      (
    	final com.garderen.as.ui.common.widgets.Column vColumn
      ) 
      {
          // Removes only the first column equal to the argument by equals, and returns false with
          // the list unchanged if none matched.
          boolean removed = _columnList.remove(vColumn);
          return removed;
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
          
          // set keeps the size unchanged; to insert at a position, use addColumn with an index
          // instead.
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
              // Runs after the clear, so the row ends up with exactly the array's columns in array
              // order, including any null entries.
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
      

      
      public static com.garderen.as.ui.common.widgets.Row unmarshal
      (
      	final Reader reader
      )
          throws MarshalException, ValidationException
      {
          return (com.garderen.as.ui.common.widgets.Row) Unmarshaller.unmarshal(com.garderen.as.ui.common.widgets.Row.class, reader);
      } 
      
      
      
      public void validate()
          throws ValidationException
      {
          Validator validator = new Validator();
          // A fresh Validator per call, so nothing carries over between validations of this row.
          validator.validate(this);
      } 
      
}
