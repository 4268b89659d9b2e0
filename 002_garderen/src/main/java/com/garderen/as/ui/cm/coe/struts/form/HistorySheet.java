/*
 * Holds the data for a history property page that shows either a list of notes or an audit trail,
 * chosen by a history type string. doPopulate runs on a submitted request. It reads the
 * "historyType" parameter, defaulting to notes, stores it, and in notes mode replaces the notes
 * list with the request's "history" values. getHistoryList then picks the list to show from the
 * stored type, and getHistoryTypes supplies the two choices for a selector. The audit trail starts
 * with two fixed entries from the instance initializer, and both validation hooks return an empty
 * error set.
 */
package com.garderen.as.ui.cm.coe.struts.form;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.property.BasePropertySheet;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.authz.client.Capability;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class HistorySheet extends BasePropertySheet {

    //////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////// DEFINITIONS ////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////

    /** Definition of Logger */
    private static ContextLogger log = 
        LoggingManager.getContextLogger (HistorySheet.class.getName());

    /**
     * These exact strings are compared case-sensitively with the "historyType" request parameter,
     * so a selector must submit them unchanged.
     */
    public static final String HISTORY_NOTES = "Notes";
    public static final String HISTORY_AUDITTRAIL = "Audit Trail";
    
    //////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////// FIELDS ///////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////

    protected List _notes = new ArrayList( );

    protected List _auditTrail = new ArrayList();

    /**
     * Defaults to notes, so a sheet that has never been populated shows the notes list.
     */
    protected String _historyType = HISTORY_NOTES;

    protected String _history;

    { 
      // placeholder audit trail entries
      _auditTrail.add( "Created yesterday" );
      _auditTrail.add( "Modified today" );
    }


    //////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////// METHODS //////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////

    public List getNotes (  )
    {
        return _notes;
    }
    
    public void setNotes ( List notes )
    {
        _notes = notes;
    }
    
    public String getHistory (  )
    {
        return _history;
    }
    
    public void setHistory ( String history )
    {
        _history = history;
    }
    
    @Override
    public Capability[] getRequiredCapabilities (  )
    {
        return null;
    }

    /**
     * Validate History Sheet
     * @param mapping
     * @param request
     */
    @Override
    public ActionErrors validateSwitch ( ActionMapping mapping ,
            HttpServletRequest request )
    {
        if ( log.isDebugEnabled())
        {
            log.debug( "Validating HistorySheet" );    
        }
        ActionErrors errors = new ActionErrors();
        
        CoeFormMsg.getMsgObject( "1" );

        return errors;
    }
    

    /**
     * @param mapping
     * @param request
     */
    @Override
    public ActionErrors validateSubmit ( ActionMapping mapping ,
            HttpServletRequest request )
    {
        if ( log.isDebugEnabled())
        {
            log.debug( "Validating HistorySheet" );    
        }
        ActionErrors errors = new ActionErrors();
        
        CoeFormMsg.getMsgObject( "1" );

        return errors;
    }
    
    
    /**
     * Only an exact match on HISTORY_AUDITTRAIL selects the audit trail. Null or any other value,
     * such as "audit trail" in lower case, falls back to the notes list.
     */
    public List getHistoryList (  )
    {
        if ( _historyType == null )
        {
            return _notes;
        }

        if ( _historyType.equals( HISTORY_AUDITTRAIL ) )
        {
            return _auditTrail;
        }
        else
        {
            return _notes;
        }
    }

    public String getHistoryType (  )
    {
        return _historyType;
    }

    public void setHistoryType ( String historyType )
    {
        _historyType = historyType;
    }

    public List getAuditTrail (  )
    {
        return _auditTrail;
    }

    public void setAuditTrail ( List auditTrail )
    {
        _auditTrail = auditTrail;
    }

    /**
     * Builds a fresh array on each call, with notes first and audit trail second, so a caller that
     * changes the returned array does not affect later calls.
     */
    public String[] getHistoryTypes (  )
    {
        return new String[]
             { HISTORY_NOTES, HISTORY_AUDITTRAIL };
    }


    /**
     * @param page
     * @param request
     * @param errors
     * @throws AuthorizationException
     * @throws ValidationException
     * @throws ApplicationException
     */
    @Override
    public void doPopulate ( PropertyPage page ,
            HttpServletRequest request ,
            ActionErrors errors ) throws AuthorizationException,
            ValidationException,
            ApplicationException
    {
        super.doPopulate( page ,
                request ,
                errors );

        // A missing parameter becomes notes, but an empty string is stored as it is. An empty
        // string then matches neither constant, so the notes list is shown and is not updated from
        // the request.
        String historyType = request
                .getParameter( "historyType" );
        
        // default to 'notes'
        if( historyType == null)
        {
            historyType = HISTORY_NOTES;
        }
        
        log.debug( "Setting history type to "+historyType );
        setHistoryType( historyType );
        // Notes are read from the request only in notes mode, so switching to the audit trail
        // leaves the last notes untouched.
        if( _historyType != null && _historyType.equals( HISTORY_NOTES ) )
        { 
            String values[] = request.getParameterValues( "history" );
            if(values != null)
            {
            log.debug( "Adding our notes to the note list" );
                // This replaces the earlier notes rather than adding to them. The list from
                // Arrays.asList has a fixed size and is backed by the request's array, so a later
                // add on it throws UnsupportedOperationException. When there are no "history"
                // values, the previous notes stay.
                _notes = Arrays.asList( values );
            }
        }
    }
}
