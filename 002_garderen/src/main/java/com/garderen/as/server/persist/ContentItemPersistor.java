/*
 * Persists content items on top of the extensible-object persistor: their channel associations
 * live in a separate association table, and their taxonomy category paths are loaded alongside. On
 * reads, findByIdsHelper calls populateCategoriesAndChannels, which uses loadCategories and
 * loadChannelRefs to fill each item. On writes, commit and remove compare or delete stored
 * association rows through the association DAO. Both check the channel-association capability
 * first, validate unless the item is IOptimizable, and fire one Channel.Update event per changed
 * channel. XML export and import write and read the VignChannelAssociation and VignClassification
 * elements. Each association operation opens its own connection and closes it in a finally block.
 */
package com.garderen.as.server.persist;

import com.garderen.as.client.common.ClientCommonMsg;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentItem;
import com.garderen.as.client.javabean.IOptimizable;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.event.AsChannelEvent;
import com.garderen.as.server.event.AsEventManager;
import com.garderen.as.server.logic.job.DeploymentUtil;
import com.garderen.as.server.logic.repository.CapabilityLogic;
import com.garderen.as.server.persist.dao.AsChannelDao;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.AsChannelFileAssociationDao;
import com.garderen.cms.server.dao.AsChannelFileAssociationRow;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.org.apache.xml.internal.serialize.XMLSerializer;
import com.garderen.util.GUID;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.SAXException;

/**
 * Every managed object passed to commit, remove, the find helper and the XML hooks is cast to
 * ContentItem, so each must be one or a ClassCastException follows.
 */
public class ContentItemPersistor extends ExtensibleObjectPersistor
{
   private static final ContextLogger logger = LoggingManager.getContextLogger(ContentItemPersistor.class);
    
   /**
    * The single capability required for every channel association change, checked on the content
    * item and on each channel involved; it is protected and not final, so subclasses or package
    * code can reassign it.
    */
   protected static Capability[] MOD_CHANNEL_ASSOC_CAPABILITIES = {CapabilityLogic.VCM_MODIFY_CHANNEL_ASSOC_CAPABILITY};  
   /**
    * Upper bound on how many bind markers loadCategories, its only user, puts into one IN list.
    */
   private static final int MAX_QUERY_ELEMENTS = 1000;
   
   /**
    * Loads the items through the superclass, then fills their taxonomy classifications and channel
    * associations unless the request asks for top relations only; a null reqParams counts as a
    * full load. Each checked failure from the population step is rewrapped as an
    * ApplicationException with a matching error code, so callers see only that type.
    */
   protected ManagedObject[] findByIdsHelper( ManagedObjectRef[] ids, RequestParameters reqParams ) 
      throws ApplicationException
   {
      ManagedObject[] managedObjects = super.findByIdsHelper( ids, reqParams);
      
      try
      {
         if ( reqParams == null || ! reqParams.getTopRelationOnly() )
            populateCategoriesAndChannels( managedObjects );
      }
      catch(SQLException e1)
      {
         MsgObject mo = ServerPersistMsg.getMsgObject("22", e1.getMessage());
         throw ApplicationException.getOne(ASErrorCode.DB_ERROR, this, mo, e1);
      }
      catch(ConfigException e2)
      {
         throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, this, e2);
      }
      catch(AuthorizationException e3)
      {
         throw ApplicationException.getOne(ASErrorCode.AUTHORIZATION_ERROR, this, e3);
      }
      catch(ValidationException e4)
      {
         throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, e4);
      }

      return managedObjects;
   }
   
   /**
    * Commits the item's main data through the superclass first, then mirrors channel association
    * changes into the association table, so a failure in that second step surfaces after the
    * superclass commit has already run.
    */
   public ManagedObject commit( ManagedObject iobj )
      throws ApplicationException, AuthorizationException, ValidationException
   {
      if (logger.isDebugEnabled())
         logger.debug("ContentItemPersistor:  commit entry");
      
      ContentItem ci = (ContentItem) super.commit( iobj );
      
      // If the items' channel associations have changed, then update persistent state in suplimental
      // tables.
      if (ci.isChannelAssociationsModified())
      {
         // A new item has no stored rows, so every current reference is inserted; an existing item
         // is compared with its stored rows so that only the differences are written.
         if (ci.isNew())
            createChannelAssociations(ci);
         else
            updateChannelAssociations(ci);
      }
      
      if (logger.isDebugEnabled())
         logger.debug("ContentItemPersistor:  commit exit");
      
      return ci;
   }
   
   /**
    * Reads and deletes the stored channel associations, with capability checks and events, before
    * the superclass removes the item; any exception from that step keeps super.remove from
    * running.
    */
   public void remove(ManagedObject obj) throws ApplicationException, AuthorizationException, ValidationException
   {
      if (logger.isDebugEnabled())
         logger.debug("ContentItemPersistor:  remove entry");
      
      // Remove channel associations, first.
      deleteChannelAssociations((ContentItem) obj);
         
      super.remove(obj);
      
      if (logger.isDebugEnabled())
         logger.debug("ContentItemPersistor:  remove exit");
   }
   
   /**
    * Checks the capability in general and then on each channel to be added, all before a
    * connection is opened, so a denied check leaves the table untouched. All current references
    * are inserted with validation on, and the connection is closed in finally whatever happens,
    * with close errors ignored.
    */
   private void createChannelAssociations(ContentItem ci) throws ApplicationException, AuthorizationException, ValidationException
   {
      // Check capabilities.
      checkCapabilities(MOD_CHANNEL_ASSOC_CAPABILITIES);
      
      // Check capabilities on added channels.
      ChannelRef[] channelRefs = ci.getChannelAssociations(false);
      checkCapabilitiesOnObjects(channelRefs, MOD_CHANNEL_ASSOC_CAPABILITIES);

      // Create asociations in suplimental table.
      Connection asConn = null;
      try 
      {
         asConn = ConfigUtil.getASConnection();
         this.addChannelAssociations(asConn, ci, channelRefs, true);
      }
      catch(ConfigException e)
      {
         MsgObject msgObj = ServerPersistMsg.getMsgObject("82", e.getMessage());
         throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, this, msgObj, e);
      }
      catch(SQLException e)
      {
         MsgObject msgObj = ServerPersistMsg.getMsgObject("82", e.getMessage());
         throw ApplicationException.getOne(ASErrorCode.DB_ERROR, this, msgObj, e);
      }
      finally
      {
         if(asConn != null)
            try{asConn.close();}catch(SQLException se){};
      }
   }
   
   /**
    * Compares the stored associations with the item's current ones and writes only the
    * differences. The capability check covers the item first and then every channel added or
    * removed, all before any row changes. Removals are applied before additions.
    */
   private void updateChannelAssociations(ContentItem ci) throws ApplicationException, AuthorizationException, ValidationException
   {
      // Check capabilities on the content item.
      checkCapabilitiesOnObjects( new ManagedObjectRef[]{ci.getManagedObjectRef()}, MOD_CHANNEL_ASSOC_CAPABILITIES);

      Connection asConn = null;

      try 
      {
         asConn = ConfigUtil.getASConnection();
         
         // Get the stored and the new channel associations.
         HashMap channelMap = this.loadChannelRefs(asConn, new ManagedObject[]{ci});
         // loadChannelRefs puts a list, possibly empty, for every object passed in, so this lookup
         // is never null.
         List oldChannelList = (List) channelMap.get(ci); 
         ChannelRef[] channelRefs = ci.getChannelAssociations(false);
         List newChannelList = Arrays.asList(channelRefs);

         // Determine what channel associations must be added or removed.
         Set[] channelSets = new Set[] { new HashSet(oldChannelList), new HashSet(newChannelList) };
         
         // Iterating the smaller set and removing each shared element from both leaves the old set
         // holding only removed channels and the new set only added ones. Example: stored {A,B,C}
         // and current {B,D} give index 1; B is removed from both, leaving removed {A,C} and added
         // {D}. On a size tie index 1 is chosen, with the same outcome.
         int smallSetIndex = (channelSets[0].size() < channelSets[1].size() ? 0 : 1);
         
         Set smallSet = channelSets[smallSetIndex];
         Set bigSet = channelSets[1 - smallSetIndex];
         
         Iterator itr = smallSet.iterator();
         Object o;
         while (itr.hasNext())
         {
            o = itr.next();
            // Removing through the iterator keeps iteration over the small set valid while it
            // shrinks.
            if (bigSet.remove(o)) 
               itr.remove();
         }
         Collection deletedChannels = channelSets[0];
         Collection addedChannels = channelSets[1];
         
         ChannelRef[] removedChannelRefs = (ChannelRef[]) deletedChannels.toArray( new ChannelRef[deletedChannels.size()] );
         ChannelRef[] addedChannelRefs = (ChannelRef[]) addedChannels.toArray( new ChannelRef[addedChannels.size()] );
         
         // Concatenates removed and then added references so that one capability call covers every
         // channel whose association changes.
         int modifiedChannelCount = removedChannelRefs.length + (addedChannelRefs.length);
         ChannelRef[] modifiedChannelRefs = new ChannelRef[modifiedChannelCount];
         
         System.arraycopy(removedChannelRefs, 0, modifiedChannelRefs, 0, removedChannelRefs.length);
         System.arraycopy(addedChannelRefs, 0, modifiedChannelRefs, removedChannelRefs.length, addedChannelRefs.length);
            
         checkCapabilitiesOnObjects(modifiedChannelRefs, MOD_CHANNEL_ASSOC_CAPABILITIES);
      
         // Remove deleted channel associations from the suplimental tables.
         if (removedChannelRefs.length > 0)
            removeChannelAssociations(asConn, ci, removedChannelRefs, true);
      
         // Add the new channel association information to the suplemental tables.
         if (addedChannelRefs.length > 0)
            addChannelAssociations(asConn, ci, addedChannelRefs, true);
      }
      catch(ConfigException e)
      {
         MsgObject msgObj = ServerPersistMsg.getMsgObject("82", e.getMessage());
         throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, this, msgObj, e);
      }
      catch(SQLException e)
      {
         MsgObject msgObj = ServerPersistMsg.getMsgObject("82", e.getMessage());
         throw ApplicationException.getOne(ASErrorCode.DB_ERROR, this, msgObj, e);
      }
      finally
      {
         if(asConn != null)
            try{asConn.close();}catch(SQLException se){};
      }
   }
   
   /**
    * Removes every stored association of the item, and returns before any capability check when
    * none is stored. Validation is turned off (false), so published-stage checks cannot block
    * deleting the whole item.
    */
   private void deleteChannelAssociations(ContentItem ci) throws ApplicationException, AuthorizationException, ValidationException
   {
      Connection asConn = null;
      
      try 
      {
         asConn = ConfigUtil.getASConnection();
         
         // Get the current channel associations.
         HashMap channelMap = this.loadChannelRefs(asConn, new ManagedObject[]{ci});
         List channelList = (List) channelMap.get(ci); 
         // The list is never null here, because loadChannelRefs creates one for each object it is
         // given.
         int numChannels = channelList.size();
         
         if (numChannels <= 0)
            return;
         
         // Check capabilities.
         checkCapabilitiesOnObjects( new ManagedObjectRef[]{ci.getManagedObjectRef()}, MOD_CHANNEL_ASSOC_CAPABILITIES);
         
         // Check capabilities on removed channels.
         ChannelRef[] removedChannelRefs = (ChannelRef[])channelList.toArray(new ChannelRef[channelList.size()]);
         checkCapabilitiesOnObjects(removedChannelRefs, MOD_CHANNEL_ASSOC_CAPABILITIES);
      
         removeChannelAssociations(asConn, ci, removedChannelRefs, false);
      }
      catch(ConfigException e)
      {
         MsgObject msgObj = ServerPersistMsg.getMsgObject("82", e.getMessage());
         throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, this, msgObj, e);
      }
      catch(SQLException e)
      {
         MsgObject msgObj = ServerPersistMsg.getMsgObject("82", e.getMessage());
         throw ApplicationException.getOne(ASErrorCode.DB_ERROR, this, msgObj, e);
      }
      finally
      {
         if(asConn != null)
            try{asConn.close();}catch(SQLException se){};
      }
   }
   
   /**
    * Uses one connection for both lookups and closes it in finally, swallowing close errors. Both
    * loaders put a list for every object, so each item is assigned, and an item with no rows gets
    * an empty array; every key is cast to ContentItem.
    */
   private void populateCategoriesAndChannels( ManagedObject[] managedObjects )
      throws ApplicationException, AuthorizationException, ValidationException, SQLException, ConfigException
   {
      Connection conn = null;
      
      try
      {
         conn = ConfigUtil.getASConnection();
         
         HashMap categoryMap = this.loadCategories(conn, managedObjects);
         
         // HashMap iteration order is unspecified, which is harmless because each entry is applied
         // only to its own item.
         Iterator iterator = categoryMap.keySet().iterator();

         while(iterator.hasNext())
         {
            ContentItem ci = (ContentItem) iterator.next();
            ArrayList list = (ArrayList) categoryMap.get(ci);
            
            if(list != null)
               ci.setTaxonomyClassifications(
                  (String[])list.toArray(new String[list.size()]));
         }   
         
         HashMap channelMap = this.loadChannelRefs(conn, managedObjects);
         
         iterator = channelMap.keySet().iterator();

         while(iterator.hasNext())
         {
            ContentItem ci = (ContentItem) iterator.next();
            ArrayList list = (ArrayList) channelMap.get(ci);
            
            if(list != null)
               ci.setChannelAssociations((ChannelRef[])list.toArray(new ChannelRef[list.size()]));
         }   
      }
      finally
      {
         try
         {
            if( conn != null )
               conn.close();
         }
         catch(SQLException e)
         {
         }   
      }  
   }
   
   /**
    * Maps each given managed object to a list of ChannelRefs, one per stored association row,
    * fetched in a single DAO call keyed by object id. Every object gets a list, empty when the DAO
    * returns no rows for it. When the same key appears twice, the later list replaces the earlier
    * one.
    */
   private HashMap loadChannelRefs( Connection conn, ManagedObject[] managedObjects ) throws SQLException
   {
      if (logger.isDebugEnabled())
         logger.debug("loadChannelRefs:  Entry");
         
      ObjectId[] contentIds = new ObjectId[managedObjects.length];
      for ( int i = 0; i < managedObjects.length; i++ )
         contentIds[i] = managedObjects[i].getContentManagementId().getObjectId();

      HashMap assocRowMap = AsChannelFileAssociationDao.getChannelAssociations(conn, contentIds);
      HashMap assocs = new HashMap(managedObjects.length);
   
      for ( int i = 0; i < contentIds.length; i++ )
      {
         ArrayList channelRefs = new ArrayList();
         assocs.put( managedObjects[i], channelRefs );
         
         ArrayList assocRows = (ArrayList) assocRowMap.get(contentIds[i]);
         if (assocRows != null)
         {
            Iterator itr = assocRows.iterator();
            while (itr.hasNext())
            {
               AsChannelFileAssociationRow row = (AsChannelFileAssociationRow) itr.next();
               // Only the row's channel id is used; it becomes a new ChannelRef.
               channelRefs.add(new ChannelRef(row.getchannelId().getId()));
            }
         }
      }
      
      if (logger.isDebugEnabled())
         logger.debug("loadChannelRefs:  Exit");
         
      return assocs;
   }
   
   /**
    * Validates the removal unless validate is false or the item is IOptimizable, deletes the
    * matching rows in one DAO call, then fires one Channel.Update event per removed channel with
    * the new-item flag always false.
    */
   private void removeChannelAssociations(Connection conn, ContentItem ci, ChannelRef[] removedChannelRefs, boolean validate) 
         throws SQLException, ApplicationException, AuthorizationException, ValidationException
   {
      if (logger.isDebugEnabled())
         logger.debug("removeChannelAssociations:  Entry");
      
      // Run deleted association validators.
      if (ci instanceof IOptimizable)
      {
         if (logger.isDebugEnabled())
            logger.debug("addChannelAssociations:  Skipping validation - IOptimizable content item");
      }
      else
      {
         if (validate)
            validateChannelAssociationsRemoved(ci, removedChannelRefs);
      }

      // Remove deleted channel associations from the suplimental tables.
      ObjectId[] channelIds = new ObjectId[removedChannelRefs.length];
      for (int i = 0; i < removedChannelRefs.length; i++)
         channelIds[i] = new ObjectId(removedChannelRefs[i].getId());
         
      AsChannelFileAssociationDao.removeChannelAssociations(conn, ci.getContentManagementId().getObjectId(), channelIds);
         
      // A one-element list holding the item's content management id, reused for every event fired
      // below.
      ArrayList moList = new ArrayList(1);
      moList.add(ci.getContentManagementId());
      
      // Event model. Fire an event for each channel removed.
      for (int i = 0; i < removedChannelRefs.length; i++)
         fireChannelEvent(false, moList, removedChannelRefs[i]);
         
      if (logger.isDebugEnabled())
         logger.debug("removeChannelAssociations:  Exit");
   }
   
   /**
    * Validates the additions unless validate is false or the item is IOptimizable, then inserts
    * one row per added channel, each with a freshly generated GUID as its row id. Events go out
    * only after every insert has succeeded; a VgnException from an insert is rethrown as an
    * UNKNOWN-coded ApplicationException and no events are sent.
    */
   private void addChannelAssociations(Connection conn, ContentItem ci, ChannelRef[] addedChannelRefs, boolean validate) 
         throws ApplicationException, AuthorizationException, ValidationException, SQLException
   {
      if (logger.isDebugEnabled())
         logger.debug("addChannelAssociations:  Entry");
      
      // Run added association validators.
      if (ci instanceof IOptimizable)
      {
         if (logger.isDebugEnabled())
            logger.debug("addChannelAssociations:  Skipping validation - IOptimizable content item");
      }
      else
      {
         if (validate)
            validateChannelAssociationsAdded(ci, addedChannelRefs);
      }

      // Create new channel associations in the suplimental tables. 
      ObjectId vcmId = ci.getContentManagementId().getObjectId();
      
      for (ChannelRef addedChannelRef : addedChannelRefs)
      {
         try
         {
            AsChannelFileAssociationRow assoc = new AsChannelFileAssociationRow();
            assoc.setId(new ObjectId(GUID.generateString()));
            assoc.setchannelId(new ObjectId(addedChannelRef.getId()));
            assoc.setvcmObjectId(vcmId);
            AsChannelFileAssociationDao.insertAssociation(conn, assoc);
         }
         catch(VgnException e)
         {
            MsgObject msgObj = ServerPersistMsg.getMsgObject("82", e.getMessage());
            throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, msgObj, e);
         }
      }
      
      ArrayList moList = new ArrayList(1);
      moList.add(ci.getContentManagementId());
      
      // Event model. Fire an event for each adding channel.
      for (ChannelRef addedChannelRef : addedChannelRefs)
         fireChannelEvent(ci.isNew(), moList, addedChannelRef);
      
      if (logger.isDebugEnabled())
         logger.debug("addChannelAssociations:  Exit");
   }
   
   /**
    * Builds a "Channel.Update" event for a single channel, carrying the changed item list and the
    * new flag, and hands it to the event manager; exceptions from firing reach the caller.
    */
   private void fireChannelEvent(boolean isNew, ArrayList moList, ChannelRef channelRef) 
         throws ApplicationException, AuthorizationException, ValidationException
   {
      AsChannelEvent event = new AsChannelEvent("Channel.Update");
      event.setChannelRef(channelRef);
      event.setChangedCIAssocData(moList);
      event.setNewCIAssocData(isNew);
      
      AsEventManager.fireEvent(event);
   }

   /**
    * Every channel being added must exist. The first missing one raises a ValidationException
    * naming its id, and a database failure in the existence check becomes a DB_ERROR
    * ApplicationException. An empty array passes.
    */
   protected void validateChannelAssociationsAdded(ContentItem ci, ChannelRef[] addedChannelRefs) 
         throws ApplicationException, AuthorizationException, ValidationException
   {
      // Make sure all of the channels being added at valid.
      for (ChannelRef addedChannelRef : addedChannelRefs)
      {
         try {
            if(!AsChannelDao.exists(new ObjectId(addedChannelRef.getId())))
            {
               MsgObject msg = ClientCommonMsg.getMsgObject("114", addedChannelRef.getId());
               throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, msg);
            }
         } catch(SQLException e) {
            MsgObject msg = ServerPersistMsg.getMsgObject("11", addedChannelRef.getId());
            throw ApplicationException.getOne(ASErrorCode.DB_ERROR, this, msg, e);
         }
      }
   }
   
   /**
    * Blocks a removal that would cut the item off from a stage it is already published to. An item
    * published nowhere passes at once. Otherwise every published stage must still be reached
    * through the item's current channel associations, and the first stage that is not raises a
    * ValidationException naming the item and the stage.
    */
   protected void validateChannelAssociationsRemoved(ContentItem ci, ChannelRef[] removedChannelRefs) 
         throws ApplicationException, AuthorizationException, ValidationException
   {
      ArrayList publishedStages = DeploymentUtil.getStagesPublishedTo(ci.getContentManagementId());
      if (publishedStages.isEmpty())
         return;

      ArrayList associatedStages = DeploymentUtil.getAssociatedStages(ci.getChannelAssociations(false));
      
      Iterator itr = publishedStages.iterator();
      while (itr.hasNext())
      {
         ObjectId sid = (ObjectId) itr.next();
         if (!associatedStages.contains(sid))
         {   
            MsgObject msg = ServerPersistMsg.getMsgObject("99", ci.getName(), ci.getContentManagementId(), DeploymentUtil.getStageName(sid));
            throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, msg);
         }
      }
   }
   
   /**
    * Returns a map from each managed object to its taxonomy category paths, starting every object
    * with an empty list. The query joins association rows to category rows and filters by content
    * management id; only the two table names differ between the management stage and other stages.
    */
   private HashMap loadCategories(Connection conn, ManagedObject[] managedObjects) throws SQLException
   {
      if (logger.isDebugEnabled())
         logger.debug("loadCategories:  Entry");
      
      HashMap<ManagedObject, ArrayList> result = new HashMap<ManagedObject, ArrayList>(managedObjects.length);
      ArrayList<String> ids = new ArrayList<String>(managedObjects.length);

      for( int i = 0; i < managedObjects.length; i++ )
      {
         ids.add(managedObjects[i].getContentManagementId().getId());
         result.put(managedObjects[i], new ArrayList<String>());
      }   
      
      StringBuffer sb = new StringBuffer(512);
      boolean isMgmtStage = (ConfigUtil.isMgmtStage()); 
         
      sb.append("select a.");
      sb.append(isMgmtStage ? "cmsObjectId" : "cmsObjectId");
      sb.append(", b.");
      sb.append(isMgmtStage ? "path" : "path");
      sb.append(" from ");
      sb.append(isMgmtStage ? "vgnAssociation" : "vgnDAAssociation");
      sb.append(" a, ");
      sb.append(isMgmtStage ? "vgnTaxonomyCategory" : "vgnDATaxonomyCategory");
      sb.append(" b where ( a.");
      sb.append(isMgmtStage ? "categoryId" : "categoryId");
      sb.append(" = b.");
      sb.append(isMgmtStage ? "id" : "id");
      sb.append(" and a.");
      sb.append(isMgmtStage ? "cmsObjectId" : "cmsObjectId");
      sb.append(" in ( ");
      int size = ids.size();
      int offset = 0;
      // The ids are queried in batches of at most MAX_QUERY_ELEMENTS bind parameters.
      int runs = size / MAX_QUERY_ELEMENTS;
      
      // Worked cases: 2500 ids give runs 2 and remainder 500, so size becomes 1000 and runs 3; the
      // first two runs bind 1000 ids each and the last binds 500 starting at offset 2000. 300 ids
      // give runs 0, size stays 300, and one run is made. Exactly 2000 give two full runs. No ids
      // means no query is sent.
      int remainder = size % MAX_QUERY_ELEMENTS;
      
      if ( remainder > 0 )
      {
         if (runs != 0)
            size = MAX_QUERY_ELEMENTS;
         runs++;
      }
      else if (size > MAX_QUERY_ELEMENTS)
            size = MAX_QUERY_ELEMENTS;
      
      // The shared prefix up to "in ( " is built once; each run appends its own markers and
      // closing brackets.
      String sbStr = sb.toString();
      int sbStrSize = sbStr.length();
      for (int j = 0; j < runs; j++)
      {
         if ( j == (runs-1) && remainder > 0 )
            size = remainder;
      
         // The capacity is only a sizing hint: four times the prefix length plus the marker count.
         StringBuffer mySb = new StringBuffer((sbStrSize + size) << 2);
         
         mySb.append(sbStr);
      
         for( int i = 0; i < size; i++ )
         {
            if (i > 0)
               mySb.append( ',' );
            mySb.append( '?' ); 
         }   
         mySb.append( ") )" );
         // A new statement is prepared for each run, because the last run may have fewer markers.
         PreparedStatement ps = conn.prepareStatement( mySb.toString() );
         
         for( int i = 0; i < size; i++ )
            ps.setString( i + 1, ids.get(i+offset)  );
            
         ResultSet rs = null;
         
         try
         {
            rs = ps.executeQuery();
   
            while( rs.next() )
            {
               String vcmId = rs.getString( 1 );
               String path = rs.getString( 2 );
               // Rows are mapped back to objects with indexOf, a linear search per row; if two
               // objects share an id, all paths go to the first one.
               ManagedObject mo = managedObjects[ids.indexOf(vcmId)];
               ArrayList paths = result.get(mo);
               paths.add(path);
            }
         }
         finally
         {
            if( rs != null )
            {
               try
               {
                  rs.close();
               }
               catch(SQLException ignore)
               {
               }   
            }   
            if( ps != null )
            {
               try
               {
                  ps.close();
               }
               catch(SQLException ignore)
               {
               }   
            }   
         }   
         // Moves the window so the next run binds the ids that follow.
         offset += size;
      }
      if (logger.isDebugEnabled())
         logger.debug("loadCategories:  Exit");
         
      return result;
   }
   
   /**
    * Writes the inherited associations, then the channel association and taxonomy classification XML representations
    */
   protected void writeExtendedAssociations( ManagedObject mo, XMLSerializer serializer) 
      throws ApplicationException, AuthorizationException, ValidationException
   {
      super.writeExtendedAssociations( mo, serializer );

      ContentItem ci = (ContentItem) mo;
      // Channel associations are written before classifications, after everything the superclass
      // writes.
      this.writeChannelAssociationXML( ci, serializer );
      this.writeTaxonomyClassificationXML( ci, serializer );
   }
   
   /**
    * Serializes all the channel association references
    */
   protected void writeChannelAssociationXML(ContentItem ci, XMLSerializer serializer) 
      throws ApplicationException, AuthorizationException, ValidationException
   {
      // A null or empty reference array writes no element at all, so import sees no
      // VignChannelAssociation element and leaves the associations untouched. Each id becomes its
      // own referenceId child.
      ChannelRef[] channelRefs = ci.getChannelAssociations();
      
      try
      {
         if (channelRefs == null || channelRefs.length == 0)
            return;

         serializer.startElement("VignChannelAssociation", null);
      
         for (int i=0; i < channelRefs.length; i++)
         {
            String channelId = channelRefs[i].getId();
            
            serializer.startElement("referenceId", null);
            serializer.characters(channelId.toCharArray(), 0, channelId.length());
            serializer.endElement("referenceId");
         }   
         
         serializer.endElement("VignChannelAssociation");
      }
      catch(SAXException e)
      {
         ManagedObjectVCMRef movr = ci.getContentManagementId();
         // The error message names the item's object id, or the inherited null-id text when the
         // item has no content management id.
         String oid = movr != null ? movr.getObjectId().toString() : getNullIdText();
         throw ApplicationException.getOne( ASErrorCode.MGD_OBJ_XML_ERROR, this,
             ServerPersistMsg.getMsgObject("85", oid), e);
      }
   }
   
   /**
    * Serializes all the available taxonomy classifications
    */
   protected void writeTaxonomyClassificationXML(ContentItem ci, XMLSerializer serializer)
      throws ApplicationException, AuthorizationException, ValidationException
   {
      // Nothing is written when there are no classifications; otherwise each path becomes its own
      // path child.
      String[] classifications = ci.getTaxonomyClassifications();
      
      try
      {
         if (classifications == null || classifications.length == 0 )
            return;
      
         serializer.startElement("VignClassification", null);
      
         for (int i = 0; i < classifications.length; i++)
         {
            String classification = classifications[i];
            
            serializer.startElement("path", null);
            
            serializer.characters(classification.toCharArray(), 0, classification.length());
            serializer.endElement("path");     
         }
      
         serializer.endElement("VignClassification");
      }
      catch(SAXException e)
      {
         ManagedObjectVCMRef movr = ci.getContentManagementId();
         String oid = movr != null ? movr.getObjectId().toString() : getNullIdText();
         throw ApplicationException.getOne( ASErrorCode.MGD_OBJ_XML_ERROR, this,
             ServerPersistMsg.getMsgObject("85", oid), e);
      }
   }
   
   /**
    * Reads back what writeExtendedAssociations writes, after the superclass has processed its own
    * part.
    */
   protected void processExtendedInformation(Element moElement, ManagedObject mo)
      throws ApplicationException, AuthorizationException, ValidationException
   {
      super.processExtendedInformation(moElement, mo);
      
      ContentItem ci = (ContentItem) mo;
      this.processChannelAssociationsXML(moElement, ci);
      this.processTaxonomyAssociationsXML(moElement, ci);
   }
   
   /**
    * Collects referenceId descendants of the VignChannelAssociation element, using each one's
    * first child as its text and skipping elements that have no child. References to channels that
    * no longer exist are dropped silently rather than rejected, and the rest are added to the
    * item's existing associations. An empty element, or one whose references all lack text,
    * changes nothing.
    */
   protected void processChannelAssociationsXML(Element moElement, ContentItem ci) 
      throws ApplicationException, AuthorizationException, ValidationException
   {
      // Container can come in with a zero length channel association
      // element. <VignChannelAssociation/>.
      Element channelAssociationsElement = getSingleElement("VignChannelAssociation", moElement);
      if (channelAssociationsElement == null)
         return;
                  
      // getElementsByTagName matches at any depth below the element, not only direct children.
      NodeList channelAssocReferences = channelAssociationsElement.getElementsByTagName("referenceId");
      int numReferences = channelAssocReferences.getLength();
      ArrayList<ChannelRef> channelRefList = new ArrayList<ChannelRef>();
      Element channelRefElement;
      Text channelRefText;
      
      for (int i=0; i<numReferences; i++)
      {
         channelRefElement = (Element) channelAssocReferences.item(i);
         
         if (channelRefElement != null)
         {
            channelRefText = (Text) channelRefElement.getFirstChild();
            
            if (channelRefText != null)
               channelRefList.add(new ChannelRef(channelRefText.getData()));
         }
      }
      
      if(channelRefList.size() > 0)
      {  
         // Drop references to channels that no longer exist.
         Iterator<ChannelRef> refItr = channelRefList.iterator();
         while (refItr.hasNext()) 
         {
            ChannelRef channelRef = refItr.next();
            // A database failure during the existence check aborts the whole import with DB_ERROR
            // instead of dropping the reference.
            try {
               if(!AsChannelDao.exists(new ObjectId(channelRef.getId())))
                  refItr.remove();
            } catch(SQLException e) {
               MsgObject mo = ServerPersistMsg.getMsgObject("11", channelRef.getId());
               throw ApplicationException.getOne(ASErrorCode.DB_ERROR, this, mo, e);
            }
         }
         ChannelRef[] channelRefs = channelRefList.toArray(new ChannelRef[channelRefList.size()]);
         ci.addChannelAssociations(channelRefs);
      }
   }
   
   /**
    * Reads path descendants of VignClassification the same way. The collected paths replace the
    * item's classifications only when at least one was found, so an empty element keeps the
    * existing ones. Unlike channel references, paths are not checked against the database.
    */
   protected void processTaxonomyAssociationsXML(Element moElement, ContentItem ci) 
      throws ApplicationException, AuthorizationException, ValidationException
   {
      Element taxonomyAssociationsElement = getSingleElement("VignClassification", moElement);
      if (taxonomyAssociationsElement == null)
         return;
                  
      NodeList taxonomyAssocReferences = taxonomyAssociationsElement.getElementsByTagName("path");
      int numReferences = taxonomyAssocReferences.getLength();
      ArrayList<String> taxonomyRefList = new ArrayList<String>();
      Element taxonomyRefElement;
      Text taxonomyRefText;
      
      for (int i=0; i<numReferences; i++)
      {
         taxonomyRefElement = (Element) taxonomyAssocReferences.item(i);
         
         if (taxonomyRefElement != null)
         {
            taxonomyRefText = (Text) taxonomyRefElement.getFirstChild();
            
            if (taxonomyRefText != null)
               taxonomyRefList.add(taxonomyRefText.getData());
         }
      }
      if(taxonomyRefList.size() > 0)
      {  
         String[] taxonomyRefs = taxonomyRefList.toArray(new String[taxonomyRefList.size()]);
         ci.setTaxonomyClassifications(taxonomyRefs);
      }
   }
}
