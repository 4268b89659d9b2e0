/*
 * Concrete Filter used for the create case: it keeps the table list and where clause of Filter and
 * fills in the two marshal methods Filter leaves abstract, plus a static unmarshal that returns a
 * CreateFilter.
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

public class CreateFilter extends Filter implements Serializable {
   /**
    * Same check as Filter.isValid: a ValidationException becomes false, and anything else
    * propagates.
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

   public static CreateFilter unmarshal(Reader reader) throws MarshalException,
         ValidationException {
      // The cast assumes the result is a CreateFilter, the class passed in.
      return (CreateFilter)Unmarshaller.unmarshal(CreateFilter.class, reader);
   }

   public void validate() throws ValidationException {
      Validator validator = new Validator();
      validator.validate(this);
   }
}
