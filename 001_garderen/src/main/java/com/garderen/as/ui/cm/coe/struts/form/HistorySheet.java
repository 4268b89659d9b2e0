package com.garderen.as.ui.cm.coe.struts.form;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.property.BasePropertySheet;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.authz.client.Capability;
import com.garderen.logging.Category;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 *DESCRIPTION
 * HistorySheet is a
 * generic history notes property page section that contains
 * the following:
 * Notes and audit trail
 */
public class HistorySheet extends BasePropertySheet
{
    /**
     * The sheet offers two views, Notes and Audit Trail. Which list is shown depends on
     * _historyType.
     */
    private static Category log = Category.getInstance(HistorySheet.class.getName());
    public static final String HISTORY_NOTES = "Notes";
    public static final String HISTORY_AUDITTRAIL = "Audit Trail";
    protected List _notes = new ArrayList();
    protected List _auditTrail = new ArrayList();
    protected String _historyType = HISTORY_NOTES;
    protected String _history;
    /**
     * HistorySheet constructor; fills the audit trail with fixed sample entries.
     */
    public HistorySheet()
    {
				// The audit trail starts with these two fixed entries on every new sheet;
				// setAuditTrail replaces them.
				_auditTrail.add("Created yesterday");
				_auditTrail.add("Modified today");
    }

		public List getNotes()
		{
			return _notes;
		}
		public void setNotes(List notes)
		{
			_notes = notes;
		}
    /**
     * Get the history to be used for the textarea.
     */
    public String getHistory()
    {
        return _history;
    }
    /**
     * Set the history to be used for the textarea.
     * @param history the history text
     */
    public void setHistory(String history)
    {
        _history = history;
    }
    
    public Capability[] getRequiredCapabilities()
    {
      return null;
    }
	public ActionErrors validateSwitch(ActionMapping mapping, HttpServletRequest request)
	{
			if (log.isDebugEnabled())
			    log.debug("Validating HistorySheet");
	
	
        ActionErrors errors = new ActionErrors();
		// Validation never reports errors; the returned ActionErrors is always empty.
		CoeFormMsg.getMsgObject("1");
        return errors;
	}
	
    /**
     * <code>validateSubmit</code> Validate the HistorySheet.
     *
     * @param mapping a <code>ActionMapping</code> value
     * @param request a <code>HttpServletRequest</code> value
     * @return an <code>ActionErrors</code> value
     */
    public ActionErrors validateSubmit(ActionMapping mapping, HttpServletRequest request)
    {
        if (log.isDebugEnabled())
            log.debug("Validating HistorySheet");
        ActionErrors errors = new ActionErrors();
        CoeFormMsg.getMsgObject("1");
        return errors;
    }
    
    /**
     * This method is used to retrieve the type of history list being
     * displayed.
     */
	public List getHistoryList()
	{
		// A null type or any value other than exactly "Audit Trail" shows the notes list.
		if (_historyType == null)
			return _notes;
		if (_historyType.equals(HISTORY_AUDITTRAIL))
			return _auditTrail;
		return _notes;
	}
    
    public String getHistoryType()
    {
        return _historyType;
    }
  public void setHistoryType(String historyType)
  {
		_historyType = historyType;
  }
	public List getAuditTrail()
	{
		return _auditTrail;
	}
	public void setAuditTrail(List auditTrail)
	{
		_auditTrail = auditTrail;
	}
	
	public String[] getHistoryTypes()
	{
		// A new array is built on each call, so callers cannot change the set of history types.
		String[] types = {HISTORY_NOTES, HISTORY_AUDITTRAIL};
		return types;
	}
	
		public void doPopulate(PropertyPage page, HttpServletRequest request, ActionErrors errors)
			throws AuthorizationException, ValidationException, ApplicationException
		{
			super.doPopulate(page, request, errors);
			
			String historyType = request.getParameter("historyType");
			// A request without a historyType parameter falls back to Notes rather than keeping
			// the previous type.
			if (historyType == null)
				historyType = HISTORY_NOTES;
	        log.debug("Setting history type to " + historyType);
			setHistoryType(historyType);
			// Notes are replaced only on the Notes view and only when the request carries
			// "history" values. Otherwise the existing notes are kept.
			if (_historyType != null && _historyType.equals(HISTORY_NOTES))
			{
				String[] values = request.getParameterValues("history");
				if (values != null)
				{
                    log.debug("Adding our notes to the note list");
					// Arrays.asList returns a fixed-size list backed by the request values, so
					// adding to or removing from _notes afterwards throws
					// UnsupportedOperationException.
					_notes = Arrays.asList(values);
				}
			}
			
		}
}
