/*
 * A ServletException that carries a Struts ActionErrors, either passed in or built from a single
 * message as one global VgnActionError.
 */
package com.garderen.as.ui.common.exception;

import com.garderen.as.ui.common.VgnActionError;
import com.garderen.util.MsgObject;

import javax.servlet.ServletException;

import org.apache.struts.action.ActionErrors;

public class ActionException extends ServletException
{
   protected ActionErrors _errors;

   /**
    * The protected constructors leave _errors unset, so getErrors returns null for those
    * instances.
    */
   protected ActionException() { super(); };

   protected ActionException(String msg) { super(msg); }

   public ActionException(ActionErrors errors)
   {
      _errors = errors;
   }

   public ActionException(MsgObject msg)
   {
      VgnActionError err = new VgnActionError(msg);

      _errors = new ActionErrors();

      _errors.add(ActionErrors.GLOBAL_ERROR, err);
   }

   public ActionErrors getErrors()
   {
      return _errors;
   }
}
