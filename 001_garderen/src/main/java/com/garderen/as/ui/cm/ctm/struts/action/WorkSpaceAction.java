/*
 * Struts action whose doPerform does nothing and whose getActionForward always logs at debug and
 * returns the mapping's "Success" forward. The static logger is named after the class, which is
 * resolved through loadClass.
 */
package com.garderen.as.ui.cm.ctm.struts.action;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.action.VgnAction;
import com.garderen.logging.Category;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class WorkSpaceAction extends VgnAction {
	
 	static Class workSpaceActionClass;
	static Category log = 
       Category.getInstance((workSpaceActionClass == null
          ? (workSpaceActionClass = loadClass("com.garderen.as.ui.cm.ctm.struts.action.WorkSpaceAction"))
          : workSpaceActionClass).getName());

    /**
     * Empty, so no work or validation happens before the forward is chosen.
     */
    public void doPerform(
            ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response,
            ActionErrors errors)
            throws ApplicationException, ValidationException,
                   AuthorizationException, IOException, ServletException {
       
    }
    
    /**
     * Ignores the form and request; it always returns the forward named "Success", which is null
     * if the mapping defines none.
     */
    public ActionForward getActionForward(
            ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response) {
    	log.debug("workspaceaction returning success");
        return (mapping.findForward("Success"));
    }
    /**
     * Turns a missing class into NoClassDefFoundError while the static logger is set up.
     */
    static Class loadClass(String className) {
       try {
          return Class.forName(className);
       } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
       }
    }

}
