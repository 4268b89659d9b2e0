package com.garderen.as.ui.cm.coe.struts.form;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.common.util.ChannelUtil;
import com.garderen.as.ui.cm.coe.struts.logic.ChannelAssociateLogicBase;
import com.garderen.as.ui.cm.coe.struts.logic.IChannelAssociateLogic;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.logic.CapabilityLogic;
import com.garderen.as.ui.common.property.BasePropertySheet;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.channel.struts.logic.ServiceProviderChannelLogicMsg;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * Property sheet that keeps the channel associations of a managed object. _associations holds
 * channel ids and _associationLabels holds their breadcrumb paths in the same order. Index i of
 * one always matches index i of the other, and removal depends on that.
 */
public class ChannelSheet extends BasePropertySheet {

   //////////////////////////////////////////////////////////////////////////////
   ///////////////////////////////// DEFINITIONS ////////////////////////////////
   //////////////////////////////////////////////////////////////////////////////

   /** Definition of Logger */
   private static ContextLogger log = LoggingManager
         .getContextLogger(ObjectEditorSheet.class.getName());

   //////////////////////////////////////////////////////////////////////////////
   /////////////////////////////////// FIELDS ///////////////////////////////////
   //////////////////////////////////////////////////////////////////////////////
   
   /** list of Channel IDs */
   protected ArrayList _associations = new ArrayList();
   /** list of Channel names */
   protected ArrayList _associationLabels = new ArrayList();
   /** indicates a new managed object */
   protected boolean _new = true;
   /** id of the object the channels are associated with */
   protected String _objectId;
   /** channel selection from associations list */
   protected String[] _channelIds;
   /** indicates a channel is to be unassociated */
   protected String _unassociate;
   /** original list of existing channel associations  */
   protected ArrayList _existingAssociations;
   
   /**
    * Compared case-insensitively against the unassociate request value, so "TRUE" or "True" also
    * trigger removal.
    */
   private static String _TRUE = "true";

   //////////////////////////////////////////////////////////////////////////////
   /////////////////////////////////// METHODS //////////////////////////////////
   //////////////////////////////////////////////////////////////////////////////

   public void setObjectId( String objectId )
   {
      this._objectId = objectId;
   }

   public String getObjectId()
   {
      return this._objectId;
   }

   public void setUnassociate( String unassoc )
   {
      this._unassociate = unassoc;
   }

   public String getUnassociate()
   {
      return this._unassociate;
   }

   public void setAssociations( ArrayList assoc )
   {
      this._associations = assoc;
   }

   /**
    * @return ArrayList
    */
   public ArrayList getAssociations()
   {
      return this._associations;
   }

   /**
    * @param channelIds channels to unassociate
    */
   public void setChannelIds( String[] channelIds )
   {
      this._channelIds = channelIds;
   }

   /**
    * @return String channels to unassociate
    */
   public String[] getChannelIds()
   {
      return this._channelIds;
   }
   
   public void setAssociationLabels( ArrayList assocLabels )
   {
      this._associationLabels = assocLabels;
   }

   /**
    * @return ArrayList
    */
   public ArrayList getAssociationLabels()
   {
      return this._associationLabels;
   }

   public ArrayList getExistingAssociations()
   {
      return _existingAssociations;
   }

   public void setExistingAssociations( ArrayList existingAssociations )
   {
      this._existingAssociations = existingAssociations;
   }

   /**
    * Get the required capabilities of the Channel property page.
    * @return Capabilities
    */
   @Override
   public Capability[] getRequiredCapabilities()
   {
      // The content type is read from a page attribute. Without it no capability list can be
      // built, and null is returned.
      ContentType ctype = (ContentType) this._page.getAttribute(
            "vignette.coe.ContentType" );
      Capability cb[];
      if ( ctype != null )
      {
         if ( log.isDebugEnabled() )
         {
            log.debug( "Checking content instance capabilities.." );
         }
         cb = CapabilityLogic.buildContentInstanceCapabilities( ctype,
                 this._page.isNewObject() );
      }
      else
      {
         cb = null;
         if ( log.isDebugEnabled() )
         {
            log.debug( "Cannot check capabilities for content instance "
                  + "because the content type name is not available" );
         }
      }
      return cb;
   }

   /**
    * Set up the channel sheet page
    */
   @Override
   public void doPreInit( ActionMapping mapping, PropertyPage page,
         HttpServletRequest request, ActionErrors errors )
         throws ApplicationException, AuthorizationException,
         ValidationException
   {
      // A new object keeps the ids, labels and originals already held by this form across
      // requests. An existing object starts from empty lists and is reloaded from the repository
      // below.
      super.doPreInit( mapping, page, request, errors );
      ArrayList existingAssociations = null;
      ArrayList channelIds;
      ArrayList channelLabels;

      // for new objects check to see if any previously selected channels exist
      // for this page
      if ( page.isNewObject() )
      {
         channelIds = getAssociations();
         channelLabels = getAssociationLabels();
         existingAssociations = getExistingAssociations();

         if ( channelIds == null )
         {
            channelIds = new ArrayList();
         }

         if ( channelLabels == null )
         {
            channelLabels = new ArrayList();
         }

         if ( existingAssociations == null )
         {
            existingAssociations = new ArrayList();
         }
      }
      else
      {
         channelIds = new ArrayList();
         channelLabels = new ArrayList();
      }

      // fetch the object id to associate channels with (may be null)
      String objectId = page.getObjectId();
      // An empty id is treated as no id, so no repository lookup is made for it.
      if ( "".equals( objectId ) )
      {
         objectId = null;
      }

      // If the object is not new - i.e., it exists in the repository - fetch
      // its persisted association data.
      if ( !page.isNewObject() && objectId != null )
      {
         try
         {
            // Appends the persisted ids and labels to channelIds and channelLabels in place. The
            // returned list is copied so later edits to the working lists leave the originals
            // unchanged.
            List existingObjectAssociations = getPersistedAssociations(
                  channelIds, channelLabels, objectId );
            setExistingAssociations( new ArrayList( existingObjectAssociations ) );
            setAssociations( channelIds );
            setAssociationLabels( channelLabels );
         }
         catch ( SPFException spf )
         {
            throw ApplicationException.getOne( this, spf );
         }
      }

      if ( page.isNewObject() )
      {
         setExistingAssociations( existingAssociations );
         setAssociations( channelIds );
         setAssociationLabels( channelLabels );
      }
      // Covers an existing object with no id. It gets the empty lists created above instead of
      // keeping stale values.
      if ( objectId == null )
      {
         setAssociations( channelIds );
         setAssociationLabels( channelLabels );
      }
   }

   /**
    * Set up the channel sheet page
    */
   @Override
   public void doInit( ActionMapping mapping, PropertyPage page,
         HttpServletRequest request, ActionErrors errors )
         throws ApplicationException, AuthorizationException,
         ValidationException
   {
      super.doInit( mapping, page, request, errors );
      String[] assocIds = null;
      // Only this exact word enables removal; null or any other value means no unassociation on
      // this request.
      boolean isUnassociate = _TRUE.equalsIgnoreCase( getUnassociate() );

      // false means no session is created here; a missing session becomes a validation error
      // below.
      VgnSession session = VgnSessionMgr.getSession( request, false );

      // fetch the Object ID of the parent managedObject
      String objectId = page.getObjectId();

      ArrayList channelIds = new ArrayList();
      ArrayList channelLabels = new ArrayList();

      if ( "".equals( objectId ) )
      {
         objectId = null;
      }

      if ( session == null )
      {
         MsgObject mo = UiCommonMsg.getMsgObject( "43" );
         throw ValidationException.getOne( ASErrorCode.INVALID_SESSION, this,
                 mo );
      }

      // repopulate the previous input on this page
      channelIds = getAssociations();
      channelLabels = getAssociationLabels();

      if ( !isUnassociate )
      {
         // Channels picked elsewhere arrive through this session attribute. It is removed once
         // read so a reload does not add the same picks again. On an unassociate request it is
         // left in the session.
         assocIds = (String[]) (String[]) session
               .getAttribute( "hb_results" );
         session.removeAttribute( "hb_results" );
      }

      // Make the page dirty so it doesn't get cleared on any future
      // loads.
      if ( assocIds != null && assocIds.length > 0 || isUnassociate )
      {
         // Set when channels were added or removed, so the page is not cleared on later loads.
         setDirty( true );
      }
      try
      {
         populateChannels( channelIds, channelLabels, objectId, assocIds,
                 isUnassociate );
      }
      catch ( RemoteException re )
      {
         MsgObject msg = ServiceProviderChannelLogicMsg.getMsgObject( "2" );
         throw ApplicationException.getOne( ASErrorCode.REMOTE_ERROR,
                 this, msg, re );
      }
      // Cleared so the next submit does not repeat the removal.
      setUnassociate( null );
      setAssociations( channelIds );
      setAssociationLabels( channelLabels );
      setObjectId( objectId );
   }

   /** 
    * @return List list of existing associations
    * @throws SPFException
    */
   private List getPersistedAssociations( ArrayList channelIds,
         ArrayList channelLabels, String objectId )
         throws SPFException
   {
      List existingAssociations = null;
      try
      {
         // The logic class is chosen per object id and then used for the lookup, ids and labels
         // alike.
         IChannelAssociateLogic channelLogic = ChannelAssociateLogicBase
               .getChannelAssociateLogicClass( objectId );
         existingAssociations = channelLogic.getAssociations( objectId );

         // Ids and labels are appended in the same order as the persisted Channel list, keeping
         // both lists aligned.
         Iterator iter = existingAssociations.iterator();
         while ( iter.hasNext() )
         {
            Channel channel = (Channel) iter.next();
            channelIds.add( channelLogic.getChannelId( channel ) );
            channelLabels.add( channelLogic.getBreadcrumbNamePath( channel ) );
         }
      }
      catch ( ApplicationException ae )
      {
         // Both failure kinds are wrapped as a fatal SPF error with the same message.
         throw SPFException.getOne( SPFErrorCode.FATAL_ERROR, this, CoeFormMsg
               .getMsgObject( "10" ), ae );
      }
      catch ( CMSException e )
      {
         throw SPFException.getOne( SPFErrorCode.FATAL_ERROR, this, CoeFormMsg
               .getMsgObject( "10" ), e );
      }
      return existingAssociations;
   }

   /**
    * Populate the channels that will be associated
    */
   private void populateChannels( ArrayList channelIds, ArrayList channelLabels,
         String objectId, String[] assocIds, boolean isUnassociate )
         throws ApplicationException, ValidationException, RemoteException,
         AuthorizationException
   {
      // Add any new channels that were added by a user.
      if ( assocIds != null && assocIds.length > 0 )
      {
         for ( int i = 0; i < assocIds.length; i++ )
         {
            // Writes the derived id back into the caller's array, so a site id is checked as its
            // unassigned-content channel's id.
            assocIds[i] = deriveChannelId( assocIds[i] );
            if ( !channelIds.contains( assocIds[i] ) )
            {
               // The base logic is used when there is no object id. Otherwise a class chosen for
               // that object is used.
               IChannelAssociateLogic channelLogic = new ChannelAssociateLogicBase();
               if ( objectId != null )
               {
                  try
                  {
                     channelLogic = ChannelAssociateLogicBase
                           .getChannelAssociateLogicClass( objectId );
                  }
                  catch ( CMSException e )
                  {
                     throw ApplicationException.getOne( this, e );
                  }
               }
               // The label and the id are appended together so the two lists stay index-aligned.
               channelLabels.add( channelLogic
                     .getBreadcrumbNamePath( assocIds[i] ) );
               channelIds.add( assocIds[i] );
            }
         }
      }

      // remove any unassociated channels from the list
      if ( isUnassociate )
      {
         String[] unassocChannelIds = getChannelIds();
         if ( unassocChannelIds != null )
         {
            for ( int i = 0; i < unassocChannelIds.length; i++ )
            {
               if ( channelIds.contains( unassocChannelIds[i] ) )
               {
                  // Removing at the same index from both lists keeps them aligned. Only the first
                  // match is removed.
                  int removeNdx = channelIds.indexOf( unassocChannelIds[i] );
                  channelIds.remove( removeNdx );
                  channelLabels.remove( removeNdx );
               }
            }
         }
      }
   }

   /**
    * Derive a channel id given a channel or site id. For a site id this
    * returns the id of the site's unassigned content channel. Method will
    * also make sure that, if a site id is specified, the site id is indeed
    * for a site object.
    * 
    * @param channelId The id of a channel or a site
    * @return String The channel id
    * @throws ValidationException
    * @throws ApplicationException
    * @throws RemoteException
    */
   private String deriveChannelId( String channelId )
         throws ValidationException, ApplicationException, RemoteException
   {
      boolean isChannel = isChannelId( channelId );
      String returnId = null;
      if ( isChannel )
      {
         if ( log.isDebugEnabled() )
         {
            log.debug( "deriveChannelId: channel - isChannel=" + isChannel );
         }
         returnId = channelId;
      }
      else
      {
         // This instance is used only to get the site object type for comparison.
         Site site = Site.newInstance();
         ObjectType siteType = site.getObjectType();
         ManagedObject mo = findSimpleManagedObjectByCMId( channelId );
         // An id that is not a channel id must belong to a site; anything else is rejected as a
         // validation error.
         if ( !siteType.equals( mo.getObjectType() ) )
         {
            MsgObject msg = ServiceProviderChannelLogicMsg.getMsgObject( "5" );
            throw ValidationException.getOne(
                  ASErrorCode.MGD_OBJ_VAL_ERROR, this, msg );
         }
         if ( log.isDebugEnabled() )
         {
            log.debug( "deriveChannelId: site - isChannel=" + isChannel );
         }
         // A site maps to its unassigned content channel, and that channel's content management id
         // is returned.
         Channel channel = ( (Site) mo ).getData()
               .getUnassignedContentChannelId().getChannel(
                     new RequestParameters( true ) );
         returnId = channel.getContentManagementId().getId();
      }
      return returnId;
   }

   /**
    * Retrieve the ManagedObject with the specified cmid.
    */
   public ManagedObject findManagedObjectByCMId( String id )
         throws ApplicationException, RemoteException
   {
      ManagedObjectVCMRef movcmRef = new ManagedObjectVCMRef( id );
      return movcmRef.retrieveManagedObject();
   }

   /**
    * Retrieve the ManagedObject with the specified cmid using simple
    * request parameters.
    */
   private ManagedObject findSimpleManagedObjectByCMId( String id )
         throws ApplicationException, ValidationException, RemoteException
   {
      ManagedObjectVCMRef movcmRef = new ManagedObjectVCMRef( id );
      // Same lookup as findManagedObjectByCMId, but passes RequestParameters(true).
      return movcmRef.retrieveManagedObject( new RequestParameters( true ) );
   }

   /**
    * Test whether a String is a Channel id.
    * 
    * @param id The id to test
    * @return boolean
    * @throws ApplicationException
    * @throws ValidationException
    */
   private boolean isChannelId( String id ) throws ApplicationException,
         ValidationException
   {
      new ChannelAssociateLogicBase();
      return ChannelUtil.isChannelId( id );
   }
}
