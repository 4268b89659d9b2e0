/*
 * Holds a user name and password as two plain strings with no presence flags, so an unset field is
 * simply null. A User is built from XML by unmarshal, written by marshal, and checked by validate
 * or isValid.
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

public class User implements Serializable {
   private String _name;
   private String _password;

   public User() {
      super();
   }

   public String getName() {
      return this._name;
   }

   /**
    * Returns the stored string as it was set; nothing in this class encodes or masks it.
    */
   public String getPassword() {
      return this._password;
   }

   /**
    * Reports a ValidationException as false; other exceptions propagate.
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

   public void setName(String name) {
      this._name = name;
   }

   /**
    * Stores the given reference as is, null included.
    */
   public void setPassword(String password) {
      this._password = password;
   }

   public static User unmarshal(Reader reader) throws MarshalException,
         ValidationException {
      return (User)Unmarshaller.unmarshal(User.class, reader);
   }

   public void validate() throws ValidationException {
      Validator validator = new Validator();
      validator.validate(this);
   }
}
