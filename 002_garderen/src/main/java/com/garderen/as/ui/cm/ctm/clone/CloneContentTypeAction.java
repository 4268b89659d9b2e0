/*
 * Creates the asset for a new content type by cloning the one named by the request's spfAId
 * parameter in memory, then wraps the clone in an asset with a null first argument. Any clone
 * failure is rethrown as an SPFException.
 */
package com.garderen.as.ui.cm.ctm.clone;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.common.util.ctclone.ContentTypeCloner;
import com.garderen.as.ui.serviceprovider.common.struts.action.NewObjectAction;
import com.garderen.as.ui.serviceprovider.managedobject.ManagedObjectAsset;
import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;

import javax.servlet.http.HttpServletRequest;

public class CloneContentTypeAction extends NewObjectAction {

    @Override
    protected IServiceProviderAsset createAsset(HttpServletRequest request) throws SPFException {
        try {
            ContentTypeCloner ctc = new ContentTypeCloner(request.getParameter("spfAId"));
            ContentType ct = ctc.createCloneInMemory();
            // The clone is also stored as request attribute vgnTargetContentType, so it stays
            // reachable from the request as well as from the returned asset.
            request.setAttribute("vgnTargetContentType", ct);
            return new ManagedObjectAsset(null, ct);
        } catch (ValidationException ve) {
            // Each catch keeps the original exception as the cause and passes on its message
            // object. Validation failures map to VALIDATION_ERROR, application failures to
            // FATAL_ERROR and authorization failures to AUTHORIZATION_ERROR.
            throw SPFException.getOne(SPFErrorCode.VALIDATION_ERROR, this, ve.getMsgObject(), ve);
        } catch (ApplicationException ae) {
            throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, ae.getMsgObject(), ae);
        } catch (AuthorizationException ae) {
            throw SPFException.getOne(SPFErrorCode.AUTHORIZATION_ERROR, this, ae.getMsgObject(), ae);
        }      
    }
    
}
