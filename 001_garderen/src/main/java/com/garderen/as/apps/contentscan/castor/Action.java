/*
 * Holds the action switches that ScanTarget points to, as a bean the XML Marshaller, Unmarshaller
 * and Validator read and write. Five primitive booleans each pair with a _has_ flag that only
 * their setter raises, so an explicit false can be told from one never given. The two filter
 * references and the checker class name stay null until set. Data comes in through the static
 * unmarshal and goes out through marshal, and validate or isValid check it in between.
 */
package com.garderen.as.apps.contentscan.castor;

import com.garderen.exolab.castor.xml.MarshalException;
import com.garderen.exolab.castor.xml.Marshaller;
import com.garderen.exolab.castor.xml.Unmarshaller;
import com.garderen.exolab.castor.xml.ValidationException;
import com.garderen.exolab.castor.xml.Validator;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;

import org.xml.sax.DocumentHandler;

public class Action implements Serializable {
   private boolean _create;
   /**
    * False on a new object and raised only by setCreate; this class has no delete method for
    * create, update or delete, so these three flags stay true once set.
    */
   private boolean _has_create;
   private boolean _update;
   private boolean _has_update;
   private boolean _delete;
   private boolean _has_delete;
   private boolean _nonDiffCreate;
   private boolean _has_nonDiffCreate;
   private boolean _referenceCheck;
   private boolean _has_referenceCheck;
   private CreateFilter _createFilter;
   private UpdateFilter _updateFilter;
   private String _contentUpdateCheckerClass;

   public Action() {
      super();
   }

   /**
    * Lowers only the flag: _nonDiffCreate keeps its value, so getNonDiffCreate still returns it
    * while hasNonDiffCreate reports false.
    */
   public void deleteNonDiffCreate() {
      this._has_nonDiffCreate = false;
   }

   public void deleteReferenceCheck() {
      this._has_referenceCheck = false;
   }

   public String getContentUpdateCheckerClass() {
      return this._contentUpdateCheckerClass;
   }

   public boolean getCreate() {
      return this._create;
   }

   public CreateFilter getCreateFilter() {
      return this._createFilter;
   }

   public boolean getDelete() {
      return this._delete;
   }

   public boolean getNonDiffCreate() {
      return this._nonDiffCreate;
   }

   public boolean getReferenceCheck() {
      return this._referenceCheck;
   }

   public boolean getUpdate() {
      return this._update;
   }

   public UpdateFilter getUpdateFilter() {
      return this._updateFilter;
   }

   public boolean hasCreate() {
      return this._has_create;
   }

   public boolean hasDelete() {
      return this._has_delete;
   }

   public boolean hasNonDiffCreate() {
      return this._has_nonDiffCreate;
   }

   public boolean hasReferenceCheck() {
      return this._has_referenceCheck;
   }

   public boolean hasUpdate() {
      return this._has_update;
   }

   /**
    * Turns a ValidationException from validate into false; other runtime exceptions are not caught
    * and still propagate.
    */
   public boolean isValid() {
      try {
         this.validate();
      } catch (ValidationException vex) {
         return false;
      }

      return true;
   }

   public void marshal(Writer out) throws MarshalException,
         ValidationException {
      Marshaller.marshal(this, out);
   }

   public void marshal(DocumentHandler handler) throws MarshalException,
         ValidationException {
      Marshaller.marshal(this, handler);
   }

   public void setContentUpdateCheckerClass(String contentUpdateCheckerClass) {
      this._contentUpdateCheckerClass = contentUpdateCheckerClass;
   }

   /**
    * Both fields change together, so after setCreate(false) getCreate is false and hasCreate is
    * true.
    */
   public void setCreate(boolean create) {
      this._create = create;
      this._has_create = true;
   }

   public void setCreateFilter(CreateFilter createFilter) {
      this._createFilter = createFilter;
   }

   public void setDelete(boolean delete) {
      this._delete = delete;
      this._has_delete = true;
   }

   public void setNonDiffCreate(boolean nonDiffCreate) {
      this._nonDiffCreate = nonDiffCreate;
      this._has_nonDiffCreate = true;
   }

   public void setReferenceCheck(boolean referenceCheck) {
      this._referenceCheck = referenceCheck;
      this._has_referenceCheck = true;
   }

   public void setUpdate(boolean update) {
      this._update = update;
      this._has_update = true;
   }

   public void setUpdateFilter(UpdateFilter updateFilter) {
      this._updateFilter = updateFilter;
   }

   /**
    * The cast assumes the Unmarshaller returns an instance of the class passed to it.
    */
   public static Action unmarshal(Reader reader) throws MarshalException,
         ValidationException {
      return (Action)Unmarshaller.unmarshal(Action.class, reader);
   }

   /**
    * Builds a fresh Validator on each call, so no validator state is kept between checks.
    */
   public void validate() throws ValidationException {
      Validator validator = new Validator();
      validator.validate(this);
   }
}
