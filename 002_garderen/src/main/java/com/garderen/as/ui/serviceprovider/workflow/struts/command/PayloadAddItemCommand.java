/*
 * Adds the items a user picked in a content repository selector to the payload sheet of a property
 * page, then runs the inherited refresh handling. handle calls handleRequest and turns CMS, remote
 * and configuration failures into entries in errors, so the refresh still runs after them;
 * validation and application exceptions from inside pass straight out and skip the refresh.
 * handleRequest looks for the selection bean on the page first and then in the session. It turns
 * each selected id string into an ObjectId, fetches all their payload contents in one call, gives
 * each one to the sheet, and then drops the bean from the session so a later request does not add
 * the same picks again.
 */
package com.garderen.as.ui.serviceprovider.workflow.struts.command;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.commands.RefreshCommand;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.task.ServiceProviderTaskMsg;
import com.garderen.as.ui.serviceprovider.task.struts.logic.PayloadContent;
import com.garderen.as.ui.serviceprovider.task.struts.logic.PayloadLogic;
import com.garderen.as.ui.serviceprovider.workflow.struts.form.PayloadFormBase;
import com.garderen.as.ui.serviceprovider.workflow.struts.logic.ContentRepositorySelectBean;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PayloadAddItemCommand extends RefreshCommand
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
        catch( RemoteException re )
        {
            // A remote failure is shown with a fixed message from the task catalog rather than one
            // built from the exception.
            MsgObject mo = ServiceProviderTaskMsg.getMsgObject( "15" );
			errors.add( "com.garderen.as.client.exception.ApplicationException", new VgnActionError( mo ) );
        }
        catch( ConfigException ce )
        {
            errors.add("com.garderen.as.client.exception.ApplicationException", new VgnActionError(ce));
        }
        // Reached both on success and after a recorded error, so the page is refreshed either way.
        ActionForward aFwd = super.handle( command, mapping, form, request, response, errors );
        return aFwd;
    }
    
    /**
     * synchronized takes this command object's lock, so calls on the same instance run one at a
     * time.
     */
    private synchronized void handleRequest( HttpServletRequest request, ActionForm form ) throws CMSException, RemoteException, ConfigException, ValidationException, ApplicationException
    {
        PropertyPage page = (PropertyPage)form;
        PayloadFormBase payloadForm = (PayloadFormBase) page.getSelectedSheet();
        if( null == payloadForm )
            throwInvalidStrutForm();
        else
        {
            ContentRepositorySelectBean selectAddItemsBean = (ContentRepositorySelectBean)page.getAttribute("selectAddItemsBean");
            VgnSession session = VgnSessionMgr.getSession(request, false);
            // The page attribute wins; the session is consulted only when the page has no bean,
            // and a missing session then raises a ValidationException that handle does not catch.
            if (null == selectAddItemsBean)
            {
                if (session == null)
                {
                    MsgObject mo = UiCommonMsg.getMsgObject("43");
                    throw ValidationException.getOne(ASErrorCode.INVALID_SESSION,this,mo);
                }
                selectAddItemsBean = (ContentRepositorySelectBean)session.getAttribute("selectAddItemsBean");
            }
            if (null != selectAddItemsBean)
            {
                ArrayList arrSelectedIds = selectAddItemsBean.getStrSelectedIds();
                // A null or empty selection adds nothing and leaves the bean in the session.
                if( null != arrSelectedIds && arrSelectedIds.size() > 0 )
                {
                    Iterator iter = arrSelectedIds.iterator();
                    // The array is sized to the list and filled in iteration order through ctr, so
                    // every slot is set.
                    ObjectId [] ids = new ObjectId[arrSelectedIds.size()];
                    int ctr = 0;
                    while( iter.hasNext() )
                    {
                        ids[ctr++] = new ObjectId( iter.next().toString() );
        	        }
        	        // addPayloadItem in PayloadFormBase skips an item already in its add list or
        	        // in the original payload, so picking an existing item twice adds it only
        	        // once.
        	        PayloadContent [] pcArr = PayloadLogic.getPayloadContentArrayForMgmtIds( ids );
        			for(int i=0; i<pcArr.length; i++)
        			{
        			    payloadForm.addPayloadItem( pcArr[i] );
        			}
        			session.removeAttribute("selectAddItemsBean");
        		}
            }
        }
    }
    
	/**
	 * Always throws a NOT_FOUND CMSException, which handle records in errors instead of letting it
	 * escape.
	 */
	private void throwInvalidStrutForm() throws CMSException
	{
       	MsgObject mo = ServiceProviderTaskMsg.getMsgObject( "16" );		// Struts form is null.
		CMSException ex = CMSException.getOne( CMSErrorCode.NOT_FOUND, this, mo );
		throw ex;
	}	
}
