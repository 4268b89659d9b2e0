/*
 * Describes one scan target: a content type, a project path, an optional checker class name, a
 * nested Action, optional approval and publish switches, and site and channel names. approval and
 * publish pair with _has_ flags that their setters raise and deleteApproval or deletePublish
 * lower, leaving the stored boolean in place. VgnContentScanOptions keeps a list of these, and
 * each one is marshalled, unmarshalled and validated like the other beans.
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

public class ScanTarget implements Serializable {
   private String _contentType;
   private String _projectPath;
   /**
    * Held apart from Action's own contentUpdateCheckerClass; both may be set, and nothing in this
    * class chooses between them.
    */
   private String _contentUpdateCheckerClass;
   private Action _action;
   private boolean _approval;
   private boolean _has_approval;
   private boolean _publish;
   private boolean _has_publish;
   private String _site;
   private String _channel;

   public ScanTarget() {
      super();
   }

   /**
    * Lowers only the flag: getApproval still returns the last value, so read hasApproval before
    * trusting it.
    */
   public void deleteApproval() {
      this._has_approval = false;
   }

   public void deletePublish() {
      this._has_publish = false;
   }

   /**
    * Returns the held Action itself, not a copy, so changes made through it show in this target;
    * it is null until setAction runs.
    */
   public Action getAction() {
      return this._action;
   }

   public boolean getApproval() {
      return this._approval;
   }

   public String getChannel() {
      return this._channel;
   }

   public String getContentType() {
      return this._contentType;
   }

   public String getContentUpdateCheckerClass() {
      return this._contentUpdateCheckerClass;
   }

   public String getProjectPath() {
      return this._projectPath;
   }

   public boolean getPublish() {
      return this._publish;
   }

   public String getSite() {
      return this._site;
   }

   public boolean hasApproval() {
      return this._has_approval;
   }

   public boolean hasPublish() {
      return this._has_publish;
   }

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

   public void setAction(Action action) {
      this._action = action;
   }

   /**
    * Sets value and flag together, so setApproval(false) leaves hasApproval true.
    */
   public void setApproval(boolean approval) {
      this._approval = approval;
      this._has_approval = true;
   }

   public void setChannel(String channel) {
      this._channel = channel;
   }

   public void setContentType(String contentType) {
      this._contentType = contentType;
   }

   public void setContentUpdateCheckerClass(String contentUpdateCheckerClass) {
      this._contentUpdateCheckerClass = contentUpdateCheckerClass;
   }

   public void setProjectPath(String projectPath) {
      this._projectPath = projectPath;
   }

   public void setPublish(boolean publish) {
      this._publish = publish;
      this._has_publish = true;
   }

   public void setSite(String site) {
      this._site = site;
   }

   /**
    * The cast assumes the Unmarshaller returns the class it was given.
    */
   public static ScanTarget unmarshal(Reader reader) throws MarshalException,
         ValidationException {
      return (ScanTarget)Unmarshaller.unmarshal(ScanTarget.class, reader);
   }

   public void validate() throws ValidationException {
      Validator validator = new Validator();
      validator.validate(this);
   }
}
