/*
 * Commits an object editor page through the parent persistor and then adds the committed asset to
 * a workflow payload whose id is held in the session under "VgnTaskPayloadId". The parent commit
 * runs first because its result supplies the asset id. A missing session, asset id or payload id
 * each raise a ValidationException. Failures while updating the payload are wrapped in an
 * ApplicationException, with a code for each cause. The page is told to close and refresh its
 * caller only after the payload update succeeds.
 */
package com.garderen.as.ui.serviceprovider.task.struts.logic;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.cm.coe.struts.logic.ObjectEditorPersistor;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.property.PersistorResult;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.task.ServiceProviderTaskMsg;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

public class TaskContentInstancePersistor extends ObjectEditorPersistor
{
    public PersistorResult doCommit(
        PropertyPage page,
        ActionErrors errors,
        HttpServletRequest request,
        PersistorResult result )
        throws ApplicationException, AuthorizationException, ValidationException
    {
        // If the parent commit throws, nothing below runs and the payload id stays in the session.
        result = super.doCommit( page, errors, request, result );

        String assetId = result.getObjectId();

        // Passing false means no session is created here, so without an existing session the
        // commit is rejected as an invalid session.
        VgnSession session = VgnSessionMgr.getSession( request, false );
        if ( session == null )
        {
            MsgObject mo = UiCommonMsg.getMsgObject( "43" );
            throw ValidationException.getOne( ASErrorCode.INVALID_SESSION, this, mo );
        }

        // get the payload id from the session
        String payloadId = (String)session.getAttribute( "VgnTaskPayloadId" );
        if ( payloadId != null )
        {
            // The id is removed as soon as it is read and before the checks below, so even a
            // commit that then fails uses it up.
            session.removeAttribute( "VgnTaskPayloadId" );
        }

        // check that we got everything
        if ( assetId == null )
        {
            MsgObject msg = ServiceProviderTaskMsg.getMsgObject( "100" );
            throw ValidationException.getOne( SPFErrorCode.ASSET_NOT_FOUND_ERROR, this, msg );
        }

        if ( payloadId == null )
        {
            MsgObject msg = ServiceProviderTaskMsg.getMsgObject( "101" );
            throw ValidationException.getOne( SPFErrorCode.ASSET_NOT_FOUND_ERROR, this, msg );
        }

        // create the ObjectId of the new asset which was created
        ObjectId objectId[] = { new ObjectId( assetId ) };
        ObjectId payloado = new ObjectId( payloadId );

        // add the asset to the payload
        try
        {
            // Each checked failure from the payload update maps to its own error code, and the
            // remote case passes an extra null argument.
            PayloadLogic.addContent( payloado, objectId );
        }
        catch ( ConfigException ce )
        {
            throw ApplicationException.getOne( ASErrorCode.CONFIG_ERROR, this, ce );
        }
        catch ( CMSException cmse )
        {
            throw ApplicationException.getOne( ASErrorCode.CMS_ERROR, this, cmse );
        }
        catch ( RemoteException re )
        {
            throw ApplicationException.getOne( ASErrorCode.REMOTE_ERROR, this, null, re );
        }

        // close the properties window and refresh the calling window
        page.setPropertiesClose( true );
        page.setRefreshCallingWindow( true );

        // The parent's result is returned as it came back.
        return result;
    }
}
