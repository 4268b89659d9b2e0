/*
 * Holds logging settings: directory, file name, template, a LogLevel, and two optional ints for
 * size and backup count. Only the ints pair with _has_ flags, raised by their setters, because an
 * int defaults to 0 and cannot be left null like the String and LogLevel fields. No delete methods
 * exist here, so a flag stays true once set. unmarshal and marshal move the bean to and from XML,
 * and validate or isValid check it.
 */
package com.garderen.as.apps.contentscan.castor;

import com.garderen.as.apps.contentscan.castor.types.LogLevel;
import com.garderen.exolab.castor.xml.MarshalException;
import com.garderen.exolab.castor.xml.Marshaller;
import com.garderen.exolab.castor.xml.Unmarshaller;
import com.garderen.exolab.castor.xml.ValidationException;
import com.garderen.exolab.castor.xml.Validator;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;

import org.xml.sax.DocumentHandler;

public class Log implements Serializable {
   private String _logDir;
   private String _logName;
   private String _logTemplate;
   private LogLevel _logLevel;
   private int _logSize;
   /**
    * Raised only by setLogSize, it tells an explicit size of 0 from one never given.
    */
   private boolean _has_logSize;
   private int _logBackupCount;
   private boolean _has_logBackupCount;

   public Log() {
      super();
   }

   /**
    * Returns 0 while unset; check hasLogBackupCount to tell that from a real 0.
    */
   public int getLogBackupCount() {
      return this._logBackupCount;
   }

   public String getLogDir() {
      return this._logDir;
   }

   public LogLevel getLogLevel() {
      return this._logLevel;
   }

   public String getLogName() {
      return this._logName;
   }

   public int getLogSize() {
      return this._logSize;
   }

   public String getLogTemplate() {
      return this._logTemplate;
   }

   public boolean hasLogBackupCount() {
      return this._has_logBackupCount;
   }

   public boolean hasLogSize() {
      return this._has_logSize;
   }

   /**
    * A ValidationException becomes false; other exceptions still propagate.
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

   public void setLogBackupCount(int logBackupCount) {
      this._logBackupCount = logBackupCount;
      this._has_logBackupCount = true;
   }

   public void setLogDir(String logDir) {
      this._logDir = logDir;
   }

   public void setLogLevel(LogLevel logLevel) {
      this._logLevel = logLevel;
   }

   public void setLogName(String logName) {
      this._logName = logName;
   }

   /**
    * Stores any int, including 0 or negatives, with no range check in this method.
    */
   public void setLogSize(int logSize) {
      this._logSize = logSize;
      this._has_logSize = true;
   }

   public void setLogTemplate(String logTemplate) {
      this._logTemplate = logTemplate;
   }

   public static Log unmarshal(Reader reader) throws MarshalException,
         ValidationException {
      return (Log)Unmarshaller.unmarshal(Log.class, reader);
   }

   public void validate() throws ValidationException {
      Validator validator = new Validator();
      validator.validate(this);
   }
}
