/*
 * Holds the settings of one relation as a bean that an XML binding framework reads and writes: a
 * relation name, a referenced column, a nested flag and three integer limits. The nested flag and
 * the three integers each pair with a has-flag that their setter raises. For the three integers a
 * delete method lowers it again, so callers can tell an explicit value from the default.
 * RelatorWidget.isNested wraps an attribute's widget data in relator tags, passes it to unmarshal
 * and reads getNested, treating any unmarshal or validation failure as not nested.
 */
package com.garderen.as.ui.common.widgets;

import com.garderen.exolab.castor.xml.MarshalException;
import com.garderen.exolab.castor.xml.Marshaller;
import com.garderen.exolab.castor.xml.Unmarshaller;
import com.garderen.exolab.castor.xml.ValidationException;
import com.garderen.exolab.castor.xml.Validator;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;

import org.xml.sax.DocumentHandler;

public class Relator implements Serializable 
{
	private String _relationName;
	
    private String _referencedColumn;
	
    private boolean _nested;
	
    /**
     * Raised only by setNested; no method here lowers it, so once set it stays true for this
     * instance.
     */
    private boolean _has_nested;
	
    private int _pageSize;
	
    /**
     * The int fields default to 0, so the has-flag, not the value, tells whether 0 was actually
     * configured.
     */
    private boolean _has_pageSize;
	
    private int _maxEntries;
	
    private boolean _has_maxEntries;
	
    private int _minEntries;
	
    private boolean _has_minEntries;
	
    
      
      public Relator() 
      {
		super();
		
      }
      

	  public void deleteMaxEntries()
	  {
		// Only the flag is cleared; _maxEntries keeps its last value, so getMaxEntries still
		// returns it and callers must check hasMaxEntries first.
		this._has_maxEntries= false;
	  } 
	
	  public void deleteMinEntries()
	  {
		this._has_minEntries= false;
	  } 
	
	  public void deletePageSize()
	  {
		this._has_pageSize= false;
	  } 
	

      
      public int getMaxEntries()
      {
    	return this._maxEntries;
      }
      

      
      public int getMinEntries()
      {
    	return this._minEntries;
      }
      

      
      public boolean getNested()
      {
    	return this._nested;
      }
      

      
      public int getPageSize()
      {
    	return this._pageSize;
      }
      

      
      public String getReferencedColumn()
      {
    	return this._referencedColumn;
      }
      

      
      public String getRelationName()
      {
    	return this._relationName;
      }
      

      
      public boolean hasMaxEntries()
      {
    	return this._has_maxEntries;
      }
      

      
      public boolean hasMinEntries()
      {
    	return this._has_minEntries;
      }
      

      
      public boolean hasNested()
      {
    	return this._has_nested;
      }
      

      
      public boolean hasPageSize()
      {
    	return this._has_pageSize;
      }
      
      
      
	  /**
	   * Method isValid.
	   * @return boolean
	   */
	  public boolean isValid() 
	  {
		try 
		{
			// Only a ValidationException is turned into false; any other exception from validate
			// still propagates.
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
      

      
      public void marshal(org.xml.sax.DocumentHandler handler)
          throws MarshalException, ValidationException

      {
        Marshaller.marshal(this, handler);
      }
      

      
      public void setMaxEntries(int maxEntries) 
      {
    	this._maxEntries = maxEntries;
        this._has_maxEntries = true;
      }
      

      
      public void setMinEntries(int minEntries)
      {
    	  this._minEntries = minEntries;
          this._has_minEntries = true;
      }
      

      
      public void setNested(boolean nested)
      {
    	this._nested = nested;
        this._has_nested = true;
      }
      

      
      public void setPageSize(int pageSize)
      {
    	this._pageSize = pageSize;
        this._has_pageSize = true;
      }
      

      
      public void setReferencedColumn(String referencedColumn)
      {
    	this._referencedColumn = referencedColumn;
      }
      

      
      public void setRelationName(String relationName) 
      {
    	this._relationName = relationName;
      }
      

      
      public static com.garderen.as.ui.common.widgets.Relator unmarshal(Reader reader) 
      throws MarshalException, ValidationException
      {
          // The cast relies on the unmarshaller building the class passed to it; bad input
          // surfaces as MarshalException or ValidationException.
          return (com.garderen.as.ui.common.widgets.Relator)
		  Unmarshaller.unmarshal(com.garderen.as.ui.common.widgets.Relator.class,reader);
      }
      
      
      
      public void validate()
          throws ValidationException
      {
          // A fresh Validator is built on every call, so no validation state carries over between
          // calls.
          Validator validator = new Validator();
          validator.validate(this);
      }
      
}
