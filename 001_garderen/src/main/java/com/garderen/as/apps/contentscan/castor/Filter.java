/*
 * Abstract base of CreateFilter and UpdateFilter holding an ordered list of table names and one
 * where clause string. The constructor creates the list once, and every table method reads or
 * changes that same ArrayList. Subclasses supply the two marshal methods.
 */
package com.garderen.as.apps.contentscan.castor;

import com.garderen.exolab.castor.util.IteratorEnumeration;
import com.garderen.exolab.castor.xml.MarshalException;
import com.garderen.exolab.castor.xml.ValidationException;
import com.garderen.exolab.castor.xml.Validator;

import java.io.Serializable;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Enumeration;

import org.xml.sax.DocumentHandler;

public abstract class Filter implements Serializable {
   /**
    * Raw ArrayList; only addTable and setTable put values in, and both take String, so the casts
    * in getTable hold.
    */
   private ArrayList _tableList;
   private String _whereclause;

   public Filter() {
      super();
      this._tableList = new ArrayList();
   }

   public void addTable(String vTable) throws IndexOutOfBoundsException {
      this._tableList.add(vTable);
   }

   /**
    * Inserts and shifts later entries right; ArrayList.add throws IndexOutOfBoundsException for an
    * index below 0 or above the size, e.g. index 3 on a two-entry list.
    */
   public void addTable(int index, String vTable) throws IndexOutOfBoundsException {
      this._tableList.add(index, vTable);
   }

   public void clearTable() {
      this._tableList.clear();
   }

   /**
    * The enumeration runs over an iterator of the live list, not a copy.
    */
   public Enumeration enumerateTable() {
      return new IteratorEnumeration(this._tableList.iterator());
   }

   public String getTable(int index) throws IndexOutOfBoundsException {
      if (index >= 0 && index <= this._tableList.size()) {
         return (String)this._tableList.get(index);
      } else {
         throw new IndexOutOfBoundsException();
      }
   }

   /**
    * Copies into a new array of the current size, e.g. tables [a, b] give length 2; changing the
    * array does not change the list.
    */
   public String[] getTable() {
      int size = this._tableList.size();
      String[] mArray = new String[size];

      for(int index = 0; index < size; ++index) {
         mArray[index] = (String)this._tableList.get(index);
      }

      return mArray;
   }

   public int getTableCount() {
      return this._tableList.size();
   }

   public String getWhereclause() {
      return this._whereclause;
   }

   public boolean isValid() {
      try {
         this.validate();
      } catch (ValidationException vex) {
         return false;
      }

      return true;
   }

   public abstract void marshal(Writer out) throws MarshalException,
         ValidationException;

   public abstract void marshal(DocumentHandler handler) throws MarshalException,
         ValidationException;

   /**
    * Removes only the first entry equal to vTable and returns false if none matches, so a
    * duplicate name needs one call per copy.
    */
   public boolean removeTable(String vTable) {
      boolean removed = this._tableList.remove(vTable);
      return removed;
   }

   public void setTable(int index, String vTable) throws IndexOutOfBoundsException {
      if (index >= 0 && index <= this._tableList.size()) {
         this._tableList.set(index, vTable);
      } else {
         throw new IndexOutOfBoundsException();
      }
   }

   /**
    * Clears first, so afterwards the list holds exactly the array's entries in order, duplicates
    * included; an empty array leaves no tables.
    */
   public void setTable(String[] tableArray) {
      this._tableList.clear();

      for(int i = 0; i < tableArray.length; ++i) {
         this._tableList.add(tableArray[i]);
      }
   }

   public void setWhereclause(String whereclause) {
      this._whereclause = whereclause;
   }

   public void validate() throws ValidationException {
      Validator validator = new Validator();
      validator.validate(this);
   }
}
