package com.garderen.as.ui.common.property.commands;

import com.garderen.as.ui.common.property.PropertyPageAction;
import com.garderen.logging.Category;

import java.io.Serializable;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 *  Base class for property page commands.
 *
 *  <p>
 *  This class also implements the transaction methods
 *  that delegate to the PropertyPageAction
 *
 */
public abstract class BaseCommand implements Command, Serializable {
    private static final Category log = Category.getInstance
        (BaseCommand.class.getName());
    /**
     * This is null when setAction received null or an Action that is not a PropertyPageAction. The
     * transaction methods below then do nothing, and isValidTransaction reports false.
     */
    protected PropertyPageAction  _action;

    /**
     *  Default constructor
     */
    public BaseCommand() {
        super();
    }

    /**
     *  Returns the controlling PropertyPageAction for this command.
     */
    public Action getAction() {
        return _action;
    }

    /**
     *  Set the controlling PropertyPageAction for this command.
     *  If the action is not a PropertyPageAction, the action is cleared.
     */
    public void setAction(Action action) {
        try {
            // Casting null succeeds and leaves _action null. Only an Action of another type
            // reaches the catch.
            _action = (PropertyPageAction) action;
        }
        catch( ClassCastException ex ) {
            // this is done to ensure that the action cannot be a different
            // type
            _action = null;
        }
    }

    /**
     *  Returns true if this indicates that this is a valid transaction,
     *  false otherwise. For example, if two identical pages are launched
     *  on the same session at the same time (form1 and form2), a submit
     *  from form1 must pass the isValidTransation() check for form1,
     *  and fail for form2.
     *
     */
    protected boolean isValidTransaction(HttpServletRequest request,                                         String pageToken) {
        // if the page action is null, just return false
        if( _action == null ) {
            // Without an owning PropertyPageAction, no page token can ever validate.
            return false;
        }

        return _action.isValidTransaction(request, pageToken);
    }

    /**
     *  Clears the token associated with the transaction.
     */
    protected void resetTransaction(HttpServletRequest request,                                     String pageToken) {
        // if the page action is null, do nothing
        if( _action == null ) {
            return;
        }

        _action.resetTransaction(request, pageToken);
    }

    /**
     *  Records the transaction fact for this command.
     */
    protected void startTransaction(HttpServletRequest request, String pageToken) {
        // if the page action is null, do nothing
        if( _action == null ) {
            return;
        }

        _action.startTransaction(request, pageToken);
    }

    /**
     *  Returns the forwarding object for command processing.
     *  If the forward cannot be determined, this method returns null.
     */
    protected ActionForward forward(ActionMapping mapping, String name) {
        // This is null when the mapping has no forward with this name. The miss is logged only at
        // debug level, and callers pass the null straight back.
        ActionForward   forward = mapping.findForward(name);

        if( log.isDebugEnabled() ) {
            if( forward == null ) {
                log.debug("Failed to find command forward: " + name);
            }
        }

        return forward;
    }
}
