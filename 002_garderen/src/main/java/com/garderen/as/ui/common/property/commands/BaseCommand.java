package com.garderen.as.ui.common.property.commands;

import com.garderen.as.ui.common.property.PropertyPageAction;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.Serializable;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This is the base implementation for a Command object, which implements some default behaviour common
 * to all commands
 *
 */
public abstract class BaseCommand implements Command, Serializable{
    
    /**
     * Default behaviour shared by commands. The transaction wrappers forward to the action when
     * one of the right type is set.
     */
    private static final ContextLogger log = LoggingManager.getContextLogger(BaseCommand.class.getName());
    
    /**
     * Null when no action is set or the action is not a PropertyPageAction. The transaction
     * wrappers then do nothing.
     */
    protected PropertyPageAction _action;
    
    /**
     * Returns the action associated to this Command
     */
    public Action getAction() {
        return _action;
    }
    
    /**
     * Sets the action for this Command, which is subsequently used in calls to isValidTransaction(), resetTransaction()
     * and startTransaction()
     */
    public void setAction(Action action) {
        try{
            // A non-PropertyPageAction is caught as ClassCastException and leaves the field null.
            // A null action casts to null without error.
            _action = (PropertyPageAction)action;
        }catch (ClassCastException ex) {
            _action = null;
        }
    }

    /**
     * Wrapper manipulating the action method of the same name, for ease of use in subclasses
     */
    protected boolean isValidTransaction(HttpServletRequest request, String pageToken){
        // Without an action every transaction counts as invalid.
        if(_action == null)
            return false;
        return _action.isValidTransaction(request, pageToken);
    }
    
    /**
     * Wrapper manipulating the action method of the same name, for ease of use in subclasses
     */
    protected void resetTransaction(HttpServletRequest request, String pageToken){
        // Without an action the reset is silently skipped.
        if(_action == null)
            return;
        _action.resetTransaction(request, pageToken);
    }
    
    /**
     * Wrapper manipulating the action method of the same name, for ease of use in subclasses
     */
    protected void startTransaction(HttpServletRequest request, String pageToken){
        // Without an action no transaction is started.
        if(_action == null)
            return;
        _action.startTransaction(request, pageToken);
    }
    
    /**
     * Returns the Forward object mapping to the given forward name obtained from the 
     * mapping object
     * @param mapping - The mapping object for the struts action
     * @param name - The name of the forward to find
     * @return The ActionForward object corresponding to the given name from the mapping object, or null
     * if the forward was not found
     */
    protected ActionForward forward(ActionMapping mapping, String name){
        ActionForward forward = mapping.findForward(name);
        // A missing forward is returned as null to the caller and is logged only at debug level.
        if(log.isDebugEnabled() && forward == null){
            log.debug("Failed to find command forward: "+name);
        }
        return forward;
    }
}
