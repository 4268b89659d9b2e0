/*
 * Hides the payload items whose ids come with the request from the payload sheet of a property
 * page, then runs the inherited refresh handling. For each id, handleRequest builds a
 * PayloadContent that carries only that ObjectId and passes it to the sheet's removePayloadItem.
 * That method records the item in a remove list and deletes nothing, so the item is left out of
 * the displayed payload. A missing sheet becomes a CMSException, which handle stores in errors
 * before the refresh.
 */
package com.garderen.as.ui.serviceprovider.workflow.struts.command;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.commands.RefreshCommand;
import com.garderen.as.ui.serviceprovider.task.ServiceProviderTaskMsg;
import com.garderen.as.ui.serviceprovider.task.struts.logic.PayloadContent;
import com.garderen.as.ui.serviceprovider.workflow.struts.form.PayloadFormBase;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.MsgObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PayloadRemoveItemCommand extends RefreshCommand
{
    public ActionForward handle(String command, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors) throws AuthorizationException, ValidationException, ApplicationException
    {
        try
        {
            handleRequest( request, form );
        }
        catch( CMSException cmse )
        {
            errors.add("com.garderen.as.client.exception.ApplicationException", new VgnActionError(cmse));
        }
        // Runs after both success and a recorded error, so the page always refreshes.
        ActionForward aFwd = super.handle( command, mapping, form, request, response, errors );
        return aFwd;
    }
    
    private synchronized void handleRequest( HttpServletRequest request, ActionForm form ) throws CMSException
    {
        String [] strSelectedIds = URLAction.getSelectedIdsFromRequest( request );
        // When the request carries no ids, nothing changes and the sheet is not even checked.
        if( null != strSelectedIds )
        {
            PropertyPage page = (PropertyPage)form;
            PayloadFormBase payloadForm = (PayloadFormBase) page.getSelectedSheet();
            if( null == payloadForm )
                throwInvalidStrutForm();
            else
            {
                for( int i = 0; i< strSelectedIds.length; i++ )
                {
                    // The probe holds only the id, so later matching against the remove list in
                    // PayloadFormBase goes through PayloadContent.equals on these bare objects.
                    PayloadContent removePayloadItem = new PayloadContent();
                    ObjectId removeId = new ObjectId( strSelectedIds[i] );
                    removePayloadItem.setObjectId( removeId );
                    // removePayloadItem appends without checking, so an id sent twice is recorded
                    // twice.
                    payloadForm.removePayloadItem( removePayloadItem );
                }
            }
        }
    }
    
	/**
	 * Always throws a NOT_FOUND CMSException for handle to record.
	 */
	private void throwInvalidStrutForm() throws CMSException
	{
       	MsgObject mo = ServiceProviderTaskMsg.getMsgObject( "16" );		// Struts form is null.
		CMSException ex = CMSException.getOne( CMSErrorCode.NOT_FOUND, this, mo );
		throw ex;
	}	
}
