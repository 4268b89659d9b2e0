package com.garderen.as.ui.cm.multicoe.struts.logic;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.ui.cm.coe.COEUtils;
import com.garderen.as.ui.cm.coe.struts.form.ObjectEditorSheet;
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
 * Commits embedded user objects around the ContentInstance commit. It uses the inherited COE
 * persistence when an ObjectEditorSheet is present, and saves the properties itself otherwise.
 */
public class MultiCOEPersistor extends ObjectEditorPersistor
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
                uo.setMasterContentInstance( COEUtils.getContentInstance( pp ) );
                uo.commit();
            }
        }

        PersistorResult ret = null;
        // This choice decides who commits the ContentInstance. With a sheet, super.doCommit does
        // it and its result is returned. Without one, this method saves the associations, dates
        // and instance itself.
        ObjectEditorSheet es = (ObjectEditorSheet)pp.getSheet( ObjectEditorSheet.class );
        if( es != null )
        {
            //If there is an Object Editor sheet within the page then we should use the default
            //COE persistor.
            ret = super.doCommit( pp, ae, req, result );
        }
        else
        {
            //Now pick up and do the normal persistence for the ContentInstance object.
            ContentInstance ci = (ContentInstance)pp.getAttribute( "vignette.coe.ContentInstance" );
            try
            {
                //If there is no Object Editor sheet within the page, but there are properties that need to be changed,
                //then perform the required changes here.
                if( ci != null )
                {
                     // These three saves must stay ahead of ci.commit(), because they are applied
                     // to ci before it is committed.
                     saveChannelAssociations( ci, pp, ae );
                     saveTaxonomyAssociations( ci, pp,    ae );
                     saveSchedulingDates( ci, pp, ae );

                    ci.commit();

                    ManagedObjectVCMRef refid = ci.getContentManagementId();
                    result.setObjectId( refid.getId() );
                }
            }
            catch( ApplicationException ae2 )
            {
                // Only a cause with a non-empty message is rewrapped as tag "7", keeping that
                // cause. A missing cause or blank message rethrows ae2 unchanged.
                if( !ExceptionUtils.hasCausedByException( ae2 ) )
                {
                    throw ae2;
                }

                // Chase down an exception we can actually use.
                Throwable ne = ExceptionUtils.findCausedByException( ae2 );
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

                MsgObject msg = CoeLogicMsg.getMsgObject(
                    "7", realMessage );
                throw ApplicationException.getOne( this, msg, ne );
            }
            // The same result object is returned whether or not a ContentInstance was found. Its
            // object id is set only when one was committed.
            ret = result;
        }

        //Reload the Object Editor pages against the committed master.
        if( contentPages != null )
        {
            // The reload is skipped whenever either commit path throws. The pages then stay
            // committed against a master that may not be saved.
            for( int i = 0; i < contentPages.length; i++ )
            {
                MultiCOEUserObject uo = contentPages[i];
                uo.setMasterContentInstance( COEUtils.getContentInstance( pp ) );
                uo.reload();
            }
        }
        return ret;
    }

        /**
         * Checks the required attributes of the given ContentInstance.
         * Currently no attributes are checked, so this always returns <code>null</code>.
         *
         * @return the missing attributes, or <code>null</code> if none
         */
        public String verifyRequiredAttributes(ContentInstance ci) throws ApplicationException,
        ValidationException, AuthorizationException {
            // No attributes are checked. Every ContentInstance passes.
            String ret = null;
            return ret;
        }

}
