package com.garderen.as.ui.cm.multicoe.struts.logic;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.ui.cm.coe.COEUtils;
import com.garderen.as.ui.cm.coe.struts.logic.CoeLogicMsg;
import com.garderen.as.ui.cm.coe.struts.logic.ObjectEditorPersistor;
import com.garderen.as.ui.cm.multicoe.MultiCOEUtils;
import com.garderen.as.ui.cm.multicoe.userobject.MultiCOEUserObject;
import com.garderen.as.ui.common.property.PersistorResult;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.util.ExceptionUtils;
import com.garderen.util.MsgObject;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

/**
 * Persists a page with embedded user objects and commits the ContentInstance directly. Unlike
 * MultiCOEPersistor it never hands off to super.doCommit and sets no channel, taxonomy or
 * scheduling data.
 */
public class MultiCOEGeneralSheetPersistor extends ObjectEditorPersistor
{
    /**
     * Commits the embedded user objects, then the ContentInstance existing in <code>pp</code>,
     * and finally reloads the embedded user objects.
     *
     * @see com.garderen.as.client.javabean.ContentInstance
     */
    @Override
    public PersistorResult doCommit( PropertyPage pp, ActionErrors ae, HttpServletRequest req, PersistorResult result )
          throws AuthorizationException, ApplicationException, ValidationException
    {
        //If there are any Object Editor pages then they must be persisted first.
        MultiCOEUserObject[] contentPages = MultiCOEUtils.getMultiCOEUserObjects( pp );
        if( contentPages != null )
        {
            for( int i = 0; i < contentPages.length; i++ )
            {
                MultiCOEUserObject uo = contentPages[i];
                // The master is read again from pp for each page. Every page is bound to the
                // page's current ContentInstance before its own commit.
                uo.setMasterContentInstance( COEUtils.getContentInstance( pp ) );
                uo.commit();
            }
        }

        //Now pick up and do the normal persistence for the ContentInstance object.
        ContentInstance ci = (ContentInstance)pp.getAttribute( "vignette.coe.ContentInstance" );
        try
        {
            if( ci != null )
            {
                ci.commit();

                ManagedObjectVCMRef refid = ci.getContentManagementId();
                // The object id is set only when a ContentInstance is present. With none, result
                // comes back unchanged, but the pages are still committed and reloaded.
                result.setObjectId( refid.getId() );
            }
        }
        catch(ApplicationException ae2)
        {
            // Only a cause with a non-empty message is rewrapped as tag "7", keeping the cause. In
            // every other case the original exception propagates as is.
            if( !ExceptionUtils.hasCausedByException(ae2) )
            {
                throw ae2;
            }

            // Chase down an exception we can actually use.
            Throwable ne = ExceptionUtils.findCausedByException(ae2);
            // If not found then rethrow the original exception
            if( ne == null )
            {
                throw ae2;
            }
            String realMessage = ne.getMessage();

            if( realMessage == null || realMessage.length() == 0 )
            {
                throw ae2;
            }

            MsgObject msg = CoeLogicMsg.getMsgObject( "7", realMessage );
            throw ApplicationException.getOne( this, msg, ne );
        }
        //Reload the Object Editor pages against the committed master.
        if( contentPages != null )
        {
            // This is reached only if the commit did not throw. On failure the pages stay
            // committed but are not reloaded.
            for( int i = 0; i < contentPages.length; i++ )
            {
                MultiCOEUserObject uo = contentPages[i];
                uo.setMasterContentInstance( COEUtils.getContentInstance( pp ) );
                uo.reload();
            }
        }
        return result;
    }

}
