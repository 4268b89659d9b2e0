/*
 * Refreshes a record source and then either clears its pending-change state or starts a
 * ContentScrubber omnibus operation over a content type, driven by the options in TouchForm. The
 * record source is refreshed first, and a refresh failure stops the action before any state
 * changes. A forced touch first marks the record source as changed when nothing is pending, so
 * that the operation runs with a pending change. The operation's properties come from the form's
 * checkbox strings, and a full sync adds a heavy touch level. The response always uses the base
 * action's indirect forward.
 */
package com.garderen.as.ui.serviceprovider.managedobject.struts.action;

import com.garderen.as.client.common.CTChangePendingInfo;
import com.garderen.as.client.common.OmnibusOpDef;
import com.garderen.as.client.common.OmnibusOpHandlerInfo;
import com.garderen.as.client.common.OmnibusRegistry;
import com.garderen.as.client.common.TouchRequestParameters;
import com.garderen.as.client.common.VcmSystem;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFIndirectAction;
import com.garderen.as.ui.serviceprovider.managedobject.struts.form.TouchForm;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordSourceChange;
import com.garderen.cms.client.javabean.RecordSource;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.VgnException;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class TouchAction extends SPFIndirectAction
{
   private static final ContextLogger LOG = LoggingManager.getContextLogger( TouchAction.class );

   /**
    * Sync option values; the form's isNoSyncOption and isFullSyncOption decide the branch below.
    */
   public static String SYNC_OPTION_NONE  = "noSync";
   public static String SYNC_OPTION_QUICK = "quickSync";
   public static String SYNC_OPTION_FULL  = "fullSync";

   /**
    * Force option values; only useCurrentDate resets the change date when a touch is forced.
    */
   public static String FORCE_OPTION_CHANGEDATE   = "useChangeDate";
   public static String FORCE_OPTION_CURRENTDATE  = "useCurrentDate";

   public void doPerform( ActionMapping mapping,
                          ActionForm form,
                          HttpServletRequest request,
                          HttpServletResponse response,
                          ActionErrors errors ) throws ApplicationException,
      ValidationException, AuthorizationException, IOException,
      ServletException
   {
      TouchForm touchForm = (TouchForm) form;

      // Only the exact string "true" requests a page reload; any other value leaves the reload
      // setting unchanged.
      if ( "true".equals( touchForm.getTouchReload() ) )
      {
         setReload( request, true );
      }

      if ( LOG.isDebugEnabled() ) { LOG.debug( "Synchronizing " + touchForm.toString() ); }
      
      ObjectId rsObjId = new ObjectId( touchForm.getRsId() );

      try
      {
         // The id must name a record source, because the result is cast; lookup and refresh
         // failures are rethrown as ApplicationException.
         RecordSource rs = (RecordSource) ConfigUtil.getCMS().findObjectById( rsObjId );
         rs.refresh();
      }
      catch ( VgnException e )
      {
         throw ApplicationException.getOne( this, e );
      }

      ObjectId ctObjId = new ObjectId( touchForm.getCtId() );

      // No sync clears the pending change without resetting the change date and starts no
      // operation.
      if ( touchForm.isNoSyncOption() )
      {
         VcmSystem.overrideCTChangePending( rsObjId,
               RecordSourceChange.NONE,
               false );
      }
      else
      {
         if ( touchForm.getForceTouch() )
         {
            CTChangePendingInfo cpi = VcmSystem.getCTChangePendingInfo( ctObjId );

            // A forced touch changes state only when nothing is pending, so an existing pending
            // change is never replaced.
            if ( RecordSourceChange.NONE.equals( cpi.getChangePending() ) )
            {
               if ( LOG.isDebugEnabled() ) { LOG.debug( "Forcing Sychronize" ); }

               try
               {
                  boolean bResetChangeDate =
                     FORCE_OPTION_CURRENTDATE.equals( touchForm.getForceOption() );

                  VcmSystem.overrideCTChangePending( rsObjId,
                        RecordSourceChange.REFERENCE_INDEFINITE,
                        bResetChangeDate );
               }
               catch ( ValidationException e )
               {
                  // An INVALID_STATE validation error is ignored and the operation still starts;
                  // any other validation error is rethrown.
                  if ( ! CMSErrorCode.INVALID_STATE.equals( e.getErrorCode() ) )
                  {
                     throw e;
                  }
               }
            }
         }

         OmnibusOpHandlerInfo handlerInfo =
            OmnibusRegistry.getOpHandlerInfo( "ContentScrubber" );

         // Chunk size and interval are parsed with Integer.parseInt, so a blank or non-numeric
         // value throws NumberFormatException before the operation is built.
         OmnibusOpDef opDef =
            OmnibusOpDef.getInstance( ctObjId,
                  handlerInfo.getOpCode(),
                  handlerInfo.getLookupName(),
                  touchForm.getDisplayName(),
                  Integer.parseInt( touchForm.getChunkSize() ),
                  Integer.parseInt( touchForm.getChunkInterval() ) );

         // equalsIgnoreCase accepts "true" in any case; null or any other text counts as false.
         boolean isPublishOption =
            Boolean.TRUE.toString().equalsIgnoreCase( touchForm.getPublishOption() );

         boolean isStatusOption =
            Boolean.TRUE.toString().equalsIgnoreCase( touchForm.getStatusOption() );

         boolean isWorkflowOption =
            Boolean.TRUE.toString().equalsIgnoreCase( touchForm.getWorkflowOption() );

         // Full sync forces publishing, so publishOption "false" with full sync still yields
         // "true".
         String requiresPublishing =
            Boolean.toString( isPublishOption || touchForm.isFullSyncOption() );

         // The status flag is inverted: statusOption "true" sends bMaintainApprovalStatus "false".
         String maintainApprovalStatus =
            Boolean.toString( ! isStatusOption );

         String startWorkflow = Boolean.toString( isWorkflowOption );

         opDef.addProperty( "ctName", touchForm.getCtName() );
         opDef.addProperty( "rsId", touchForm.getRsId() );
         opDef.addProperty( "bRequiresPublishing", requiresPublishing );
         opDef.addProperty( "bMaintainApprovalStatus", maintainApprovalStatus );
         opDef.addProperty( "bStartWorkflow", startWorkflow );

         // Only full sync sets a touch level (HEAVY); quick sync leaves the property unset.
         if ( touchForm.isFullSyncOption() )
         {
            String touchLevel =
               TouchRequestParameters.TouchLevel.HEAVY.toString();

            opDef.addProperty( "touchLevel", touchLevel );
         }

         VcmSystem.startOmnibusOp( opDef );
      }
   }

   public ActionForward getActionForward( ActionMapping mapping,
                                          ActionForm form,
                                          HttpServletRequest request,
                                          HttpServletResponse response )
   {
      return getIndirectActionForward();
   }
}
