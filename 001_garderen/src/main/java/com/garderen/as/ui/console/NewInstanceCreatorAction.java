/*
 * Struts action that starts creation of a new content instance. It resolves the object type named
 * by the spfOT request parameter and an optional project path from spfProjId, then hands creation
 * to a COENewInstanceAction. setup stores the resolved type id in the session under OBJECT_TYPE_ID
 * and the project id as a request attribute. performAfterHierarchyBrowser reads both back, and
 * falls back to the first object selected in the browser when no project id was set. Lookup
 * problems go into the shared ActionErrors instead of being thrown.
 */
package com.garderen.as.ui.console;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.ui.cm.coe.struts.action.COENewInstanceAction;
import com.garderen.as.ui.cm.coe.struts.action.CoeActionMsg;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.console.logic.NewInstanceCreatorLogic;
import com.garderen.as.ui.console.rbhp.RoleBasedHomePageMsg;
import com.garderen.as.ui.serviceprovider.managedobject.struts.action.CMSActionUtils;
import com.garderen.as.ui.spf.AssetBrowser;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnLocale;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ForwardingActionForward;

public class NewInstanceCreatorAction extends ContentRepositoryCreatorAction 
{

    //define Key for session object
    private static final String OBJECT_TYPE_ID = "OBJECT_TYPE_ID";
    /**
     * Used both as the request parameter holding a project path and as the request attribute
     * holding the project id resolved from it.
     */
    public static final String PROJECT_ID = "spfProjId";

    public String getForwardingURL()
    {
        // Forward target used by performAfterHierarchyBrowser when the delegated creation returns
        // no forward.
        return "/secure/common/windowClose.jsp";
    }
    
    /**
     * Resolves spfOT to an id. It first treats the value as an object type name, giving that
     * type's content-management id, and otherwise as an asset name looked up in the request's
     * locale. It returns null and records a ValidationException error when the parameter is
     * absent, a lookup throws, or neither lookup finds a match.
     */
    private String objectTypeIDLookup( HttpServletRequest request, ActionErrors errors )
    {
        String objectTypeId = null;
        
        //The URL looks like this:
        //http://host:port/context/<secure or public>/newInstance.do?spfOT=Article&spfRP=3072231E-B5BD-11D6-FCB8-A766E0DF5FB0&spfLP=
        String objectType = request.getParameter( "spfOT" );
        if( objectType != null )
        {
            // id is a contentmgr id, not asset id
            try
            {
                // A null result means no object type has this name, so the asset lookup is tried
                // next.
                ObjectType ot = ObjectType.findByName(objectType);
                if (ot != null)
                    objectTypeId = ot.getContentManagementId().toString();

                else
                {
                    // id is an asset id instead
                    AssetBrowser assetBrowser = new AssetBrowser();
                    objectTypeId = assetBrowser.getAssetIdByName(objectType, VgnLocale.getLocale(request));
                }
            }
            catch( SPFException obtainFailed )
            {
                // Each failure path records the same error with the parameter value and returns at
                // once, skipping the null check below so only one error is added.
                errors.add( "com.garderen.as.client.exception.ValidationException", 
                new VgnActionError( RoleBasedHomePageMsg.getMsgObject( "21", objectType ) ) );
                return null;
            }
            catch( ApplicationException obtainFailed )
            {
                errors.add( "com.garderen.as.client.exception.ValidationException", 
                new VgnActionError( RoleBasedHomePageMsg.getMsgObject( "21", objectType ) ) );
                return null;
                
            } 
            catch( ValidationException obtainFailed )
            {
                errors.add( "com.garderen.as.client.exception.ValidationException", 
                new VgnActionError( RoleBasedHomePageMsg.getMsgObject( "21", objectType ) ) );
                return null;
                
            } 
    
            // Reached when no lookup threw but none found a match; the error is recorded and
            // objectTypeId is returned as null.
            if( objectTypeId == null )
             {
                errors.add( "com.garderen.as.client.exception.ValidationException", 
                new VgnActionError( RoleBasedHomePageMsg.getMsgObject( "21", objectType ) ) );
             }
        }
        else
        {
            // With no spfOT parameter, a different message without a type name is recorded and
            // null is returned.
            errors.add( "com.garderen.as.client.exception.ValidationException", 
                new VgnActionError( RoleBasedHomePageMsg.getMsgObject( "22" ) ) ); 
        }

        return objectTypeId;

    }

   /**
    * Runs the superclass setup, then requires a session, because the type id must be kept until
    * performAfterHierarchyBrowser reads it. A missing session is fatal and is thrown as an
    * SPFException that wraps an INVALID_SESSION ValidationException.
    */
   protected boolean setup( HttpServletRequest request, String hbId, boolean forceCreate,
                            ActionErrors errors )
        throws SPFException
    {
        boolean result = super.setup( request, hbId, true, errors );

        VgnSession session = VgnSessionMgr.getSession( request, true );
        if (session == null)
        {
            MsgObject mo = UiCommonMsg.getMsgObject( "43" );
            throw SPFException.getOne( SPFErrorCode.FATAL_ERROR, this, mo,
                                              ValidationException.getOne( ASErrorCode.INVALID_SESSION, this, mo ) );
        }
        // Any lookup problem stays in errors; setup still goes on and returns the superclass
        // result.
        session.setAttribute( OBJECT_TYPE_ID, objectTypeIDLookup( request, errors ) );

        //lookup project ID from project path
        String projIdFromUrl = null;
        String projPathFromUrl = request.getParameter( PROJECT_ID );
        // A project path in the URL lets the caller skip choosing a destination in the browser;
        // its id is resolved here and published as a request attribute.
        if( projPathFromUrl != null )
        {
            try
            {
                projIdFromUrl = NewInstanceCreatorLogic.getProjectIdFromPath( projPathFromUrl );
                
            } catch( ApplicationException ae )
            {
                // Lookup failures are recorded, not thrown, and the bypass flag below is still set
                // while projIdFromUrl stays null.
                errors.add( "com.garderen.as.client.exception.ApplicationException", 
                                    new VgnActionError( ae ) );                     
            } catch( ValidationException ve )
            {
                errors.add( "com.garderen.as.client.exception.ValidationException", 
                                    new VgnActionError( ve ) );  
            }
            
            //bypass the browser for new object creation
            request.setAttribute( "SPFHBDA_BYPASS_BROWSER", "true" );
            request.setAttribute( PROJECT_ID, projIdFromUrl );
        }
        
        return result;
    }  

    /**
     * Runs the actual creation. The project id comes from the request attribute set in setup, or
     * else from the first selected object id; with neither, an INVALID_PARAMETER
     * ValidationException is thrown.
     */
    protected ActionForward performAfterHierarchyBrowser( ActionMapping mapping,
                                                          ActionForm form,
                                                          HttpServletRequest request,
                                                          HttpServletResponse response, 
                                                          String hbId, 
                                                          ActionErrors errors ) 
                throws ApplicationException, AuthorizationException, ValidationException
    {
    
        VgnSession session = VgnSessionMgr.getSession( request, true );
        if (session == null)
        {
            MsgObject mo = UiCommonMsg.getMsgObject( "43" );
            throw ValidationException.getOne( ASErrorCode.INVALID_SESSION, this, mo );
        }
        // Written by setup; null when the type lookup failed or setup did not store it.
        String objectTypeId = (String) session.getAttribute( OBJECT_TYPE_ID );

        COENewInstanceAction newInstanceAction = getNewInstanceAction();
    
        String projectId = null;
        
        // see if these were already setup, though only happen if the project path was bypassed via URL params
        projectId = (String) request.getAttribute( PROJECT_ID );
        
        if( projectId == null )
        {
            ObjectId[] destDir = CMSActionUtils.getSelectedObjectIDs( request );
            if( destDir == null || destDir.length < 1 )
            {
                throw ValidationException.getOne( ASErrorCode.INVALID_PARAMETER, this, 
                                                  CoeActionMsg.getMsgObject( "23", null ) );
            }
            // Only the first selected object becomes the destination; for example, with three
            // selections destDir[0] is used.
            projectId = destDir[ 0 ].toString();
        }
        // Exposes the project id under the spfRP name seen in the type lookup URL, with spfLP set
        // to empty.
        request.setAttribute( "spfRP", projectId );
        request.setAttribute( "spfLP", "" );
        
        request.setAttribute( "propertiesClose", Boolean.TRUE.toString() );

        ActionForward actionForward = null;
        try
        {
            // The delegate is given the project and type before perform; an IOException or
            // ServletException from it is rethrown as an ApplicationException with its own error
            // code.
            newInstanceAction.setProjectId( projectId );
            newInstanceAction.setObjectType( objectTypeId );
            actionForward = newInstanceAction.perform( mapping, form, request, response );
        }
        catch( IOException io )
        {
            MsgObject mo = ConsoleMsg.getMsgObject( "67" );
            throw ApplicationException.getOne( ASErrorCode.IO_ERROR, this, mo, io );
        }
        catch( ServletException se )
        {
            MsgObject mo = ConsoleMsg.getMsgObject( "67" );
            throw ApplicationException.getOne( ASErrorCode.AS_SPF_ERROR, this, mo, se );
        }

        // A null forward adds a general error and sends the user to getForwardingURL instead of
        // returning null.
        if( actionForward == null )
        {
            MsgObject mo = RoleBasedHomePageMsg.getMsgObject( "23" );
            errors.add( "", new VgnActionError( mo ) );
            
            return new ForwardingActionForward( getForwardingURL() );
        }

        return actionForward;
    }
    
    protected String getTitle( HttpServletRequest request, Locale locale )
    {
        // Same localized title message as StaticFileObjectCreatorAction uses.
        return RoleBasedHomePageMsg.getMsgObject( "24" ).localize( locale );
    }
    
    protected COENewInstanceAction getNewInstanceAction()
    {
        // Each call builds a fresh delegate, so the project and type set on it are not shared
        // between requests; subclasses can override this to supply another.
        COENewInstanceAction newInstanceAction = new COENewInstanceAction();
        
        return newInstanceAction;
    }
    
}
