/*
 * Extends the Struts ActionError so that an error can carry a MsgObject, the exception behind it
 * and an optional JavaScript confirmation made of a function name, its arguments and a
 * confirmation message. Each constructor that receives a non-null message routes it through
 * setMsg, which logs it at ERROR level before storing it. makeListOfErrors is a separate static
 * helper that joins a list into one display string.
 */
package com.garderen.as.ui.common;

import com.garderen.config.util.StringMsgObject;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Level;
import org.apache.struts.action.ActionError;

public class VgnActionError extends ActionError 
{
    private static final ContextLogger log =
       LoggingManager.getContextLogger( VgnActionError.class.getName());
    
    public static final String SECURITY_ERROR = "com.garderen.as.client.exception.AuthorizationException";
    public static final String APPLICATION_ERROR = "com.garderen.as.client.exception.ApplicationException";
    public static final String VALIDATION_ERROR = "com.garderen.as.client.exception.ValidationException";
    public static final String LOCK_ERROR = "com.garderen.as.client.exception.LockException";

    
    protected boolean confirm = false;
    public boolean isConfirm() { return confirm; }
    private void setConfirm(boolean confirm) { this.confirm = confirm; }
    
    
    protected String jsName = null;
    public String getJsName() { return jsName; }
    /**
     * The confirm flag follows jsName: a non-null name turns it on and null turns it off. Because
     * setConfirm is private, this setter is the only way to change the flag.
     */
    public void setJsName(String jsName)
    {
        this.jsName = jsName;
        setConfirm(jsName != null);
    }

    /**
     * Mixes String, Boolean and Integer values and keeps them in the order they were added.
     */
    protected List jsArgs = new ArrayList();
    public List getJsArgs() { return jsArgs; }
    public void addJsArg(String jsArg) { getJsArgs().add(jsArg); }
    public void addJsArg(Boolean jsArg) { getJsArgs().add(jsArg); }
    public void addJsArg(Integer jsArg) { getJsArgs().add(jsArg); }

    protected MsgObject _msg = null;
    protected MsgObject confirmationMsg = null;
    public MsgObject getConfirmationMsg() { return confirmationMsg; }
    public void setConfirmationMsg(MsgObject confirmationMsg)
    {
        this.confirmationMsg = confirmationMsg;
    }
    protected Exception _exception = null;
    
    
    /** 
     * Instantiate a VgnActionError using a MsgObject.
     * 
     * @param msg
     */
    public VgnActionError( MsgObject msg )
    {
        // Uses the message id as the ActionError key, or an empty key when msg is null; setMsg
        // still runs in that case and stores null.
        super( msg == null ? "" : msg.getMsgId() );
        
        setMsg(msg);
    }
    
    /** 
     * Instantiate a VgnActionError using any Exception.
     * The exception message is wrapped in a MsgObject.
     *
     * @param e
     */
    public VgnActionError( Exception e )
    {
        // The key is e.getMessage(), which can be null for an exception that has no message.
        super( e == null ? "" : e.getMessage() );
        
        _exception = e;
        if (e != null) { 
            MsgObject msg = new StringMsgObject(e.getMessage());
            setMsg(msg);
        } 
    } 
    
    /** 
     * Instantiate a VgnActionError using a VgnException.
     * 
     * Delegates to VgnActionError( MsgObject ) with the
     * exception's MsgObject.
     * 
     * @param vgnException
     */
    public VgnActionError(VgnException vgnException) 
    {
        // A null vgnException becomes a null MsgObject and so an empty key. _exception is assigned
        // after the delegating this(...) call because that call must come first.
        this(vgnException == null ? null : vgnException.getMsgObject());
        _exception = vgnException;
    }
    
    private void setMsg( MsgObject msg )
    {
        // The guard skips building the log call when ERROR logging is disabled.
        if (log.isEnabledFor(Level.ERROR)) 
          { log.error(msg); }
        
        _msg = msg;
    }
    
    public MsgObject getMsg() { return _msg; }
    
    public Exception getException() { return _exception; }
    
    
    /** 
     * Local convenience method to serialize a list for 
     * display purposes (e.g., within ActionErrors),
     * using escaped newline and tab sequences.
     */
    public static String makeListOfErrors(List items)
    {
        // Emits backslash-n and backslash-t as literal two-character sequences, not control
        // characters. Items "a" and "b" give \n\ta\n\tb, and an empty list gives just \n.
        StringBuffer buf = new StringBuffer(1024);
        buf.append("\\n");
        Iterator it = items.iterator();
        while (it.hasNext())
        {
            Object missing = it.next();
            buf.append("\\t");
            buf.append(missing.toString());
            if (it.hasNext())
            {
                buf.append("\\n");
            }
        }
        return buf.toString();
    }
}
