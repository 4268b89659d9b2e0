/*
 * Checks friendly URL content instances when they are created or updated, and files each one under
 * a numbered channel inside the site of its linked channel. The pre-create and pre-update handlers
 * first compare the instance with every stored instance that has the same trimmed SourceUrl. On a
 * conflict they throw a ValidationException with message 210; otherwise they create or adjust the
 * channel associations. To place an instance, the code goes from its linked channel to that
 * channel's site, then to a "VgnExtTemplating" channel under Application Assets, then to
 * "VgnExtFURL", then to the first numbered "VgnFriendlyURL" channel that still has room. Static
 * finders query instances of the content type by channel, by channel and item link, or by source
 * URL. A lazily cached default project path and id are shared across calls under the class lock.
 */
package com.garderen.ext.furl.javabean;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.ChannelDBQuery;
import com.garderen.as.client.common.ChannelWhereClause;
import com.garderen.as.client.common.ContentInstanceDBQuery;
import com.garderen.as.client.common.ContentInstanceWhereClause;
import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.SiteContentTypeAssocData;
import com.garderen.as.client.common.SiteContentTypeData;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.SiteContentType;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.event.AsPostPersistenceEvent;
import com.garderen.as.server.event.AsPrePersistenceEvent;
import com.garderen.as.server.logic.auth.RunAs;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.config.client.common.ConfigException;
import com.garderen.ext.furl.FurlMsg;
import com.garderen.ext.furl.config.FurlConfig;
import com.garderen.ext.templating.client.javabean.VgnExtTemplatingObject;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringQueryOp;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.List;

/**
 * Instance methods take persistence events and work on the instance carried by the event; static
 * methods build queries from the fixed content type id and need no instance.
 */
public class FriendlyURL extends VgnExtTemplatingObject implements IFriendlyURLCTDConstants {

    private static ContextLogger logger = LoggingManager.getContextLogger(FriendlyURL.class);

    /**
     * Fixed content type id returned by getContentTypeRef; every static finder and the default
     * project lookup start from it.
     */
    private static String appObjID = "0a58ef9164f75110VgnVCM100000a92415ac____";
    /**
     * Base name for the holder channels; the int overload of getChannelFromDB appends a counter,
     * giving "VgnFriendlyURL0", "VgnFriendlyURL1" and so on.
     */
    private static String FRIENDLY_URL_CHNL_NAME = "VgnFriendlyURL";
    private static String SOURCE_URL_ATTRIB_NAME = "SourceUrl";
    private static String CHANNEL_LINK_ATTRIB_NAME = "ChannelLink";
    /**
     * Fallback attribute, read only when ChannelLink is null or empty, both when associating on
     * create and when comparing old and new channels on update.
     */
    private static String CHANNEL_LINK_REF_ATTRIB_NAME = "ChannelLink_Ref";
    /**
     * When set, the entry targets an external address rather than a channel, and the validators
     * then let no other entry share its source URL.
     */
    public static String EXTERNAL_URL_ATTRIB_NAME = "ExternalUrl";

    /**
     * Filled by getDefaultProjectPath under the class lock; it stays null until a project exists
     * at the content type's default path, so a failed lookup is tried again on the next call.
     */
    private static String defaultProjectPath = null;
    /**
     * Set only when a project is found; a failed lookup leaves it at its previous value, which is
     * null if no lookup has succeeded yet.
     */
    private static ObjectId defaultProjectId = null;

    /**
     * Validates the content instance before creation and creates its channel associations
     * @param event the pre-persistence event
     */
    public void handlePreCreate(AsPrePersistenceEvent event) throws ApplicationException, AuthorizationException, ValidationException {
        
        // The event's managed object is cast to ContentInstance, so events for other object kinds
        // fail here with a ClassCastException.
        ContentInstance friendlyURLCI = (ContentInstance) event.getManagedObject();
        // The check throws message 212 itself when neither ChannelLink nor ExternalUrl is set; a
        // false result means another entry with the same source URL conflicts.
        boolean isValid = isValidFriendlyURLToCreate(friendlyURLCI);
        
        // If friendly URL is valid       
        if (isValid) {            
            // Associations are made only after validation passes, so a rejected entry changes no
            // site or channel.
            createFriendlyURLAssociations(friendlyURLCI);
        } else {
            // The source URL is read only to fill the 210 message.
            String sourceURL = (String) friendlyURLCI.getAttributeValue(SOURCE_URL_ATTRIB_NAME);
            throw ValidationException.getOne(
                ASErrorCode.MGD_OBJ_PRE_CREATE_ERROR, this, 
                    CustomerMsg.getMsgObject("com.garderen.ext.furl.furl-messages", "210", 
                                new String[]{sourceURL}));
        }
    }
    
    /**
     * Handler for post-create event. Does nothing.
     * @param event the persistence event
     * @throws ApplicationException
     * @throws AuthorizationException
     * @throws ValidationException
     */    
    public void handlePostCreate(AsPostPersistenceEvent event) throws ApplicationException, AuthorizationException, ValidationException {
    }
    
    /**
     * Handler for pre-update event
     * @param event the persistence event
     * @exception ApplicationException if a system error occurred
     * @exception AuthorizationException if insufficient permissions for the requested operation
     * @exception ValidationException if there is an error with the data supplied
     */    
    public void handlePreUpdate(AsPrePersistenceEvent event) throws ApplicationException, AuthorizationException, ValidationException {
        
        // The object in the event holds the values being saved; the stored copy is loaded later by
        // updateFriendlyURLAssociations for comparison.
        ContentInstance friendlyURLCI = (ContentInstance) event.getManagedObject();
        // The update check skips the entry's own stored row by its content management id, so
        // saving an entry without changes does not conflict with itself.
        boolean isValid = isValidFriendlyURLToUpdate(friendlyURLCI);
        
        // If friendly URL is valid       
        if (isValid) {
            // Compares the stored channel with the new one and changes associations only when the
            // channel was set, cleared or moved to another site.
            updateFriendlyURLAssociations(friendlyURLCI);
        } else {
            String sourceURL = (String) friendlyURLCI.getAttributeValue(SOURCE_URL_ATTRIB_NAME);
            throw ValidationException.getOne(
                ASErrorCode.MGD_OBJ_PRE_CREATE_ERROR, this, 
                    CustomerMsg.getMsgObject("com.garderen.ext.furl.furl-messages", "210", 
                                new String[]{sourceURL}));
        }
    }
    
    /**
     * Handler for post-update event. Does nothing.
     * @param event the persistence event
     * @throws ApplicationException
     * @throws AuthorizationException
     * @throws ValidationException
     */    
    public void handlePostUpdate(AsPostPersistenceEvent event) throws ApplicationException, AuthorizationException, ValidationException {
    }
    
    /**
     * Determines if a new entry for the friendly URL is valid. It is not valid if an entry with
     * the same source URL already exists that has an external URL, if the new entry has an
     * external URL, or if the existing entry's channel is in the same site as the new one.
     * @param friendlyURLCI the friendly URL Content Instance object
     * @return true if friendly URL is valid else false
     */
    private boolean isValidFriendlyURLToCreate(ContentInstance friendlyURLCI) 
                        throws ApplicationException, AuthorizationException, 
                                ValidationException {
        
        // Only ChannelLink is read here, not the ChannelLink_Ref fallback used when associating.
        String newChannelId = (String) friendlyURLCI.getAttributeValue(CHANNEL_LINK_ATTRIB_NAME);
        String newExtURL = (String) friendlyURLCI.getAttributeValue(EXTERNAL_URL_ATTRIB_NAME);

        // At least one target is required; this case throws message 212 directly instead of
        // returning false, so the caller's message 210 is not used.
        if ((newChannelId == null) && (newExtURL == null)) {
            throw ValidationException.getOne(
                ASErrorCode.MGD_OBJ_PRE_CREATE_ERROR, this, 
                    CustomerMsg.getMsgObject("com.garderen.ext.furl.furl-messages", "212"));
        }
        
        // Every stored entry whose SourceUrl equals this entry's trimmed source URL.
        List furlResults = getAllFriendlyURLs(friendlyURLCI).asList();
        int size = furlResults.size();
        
        // No stored entry shares the source URL, so any target is allowed.
        if (size == 0) {
            return true;
        }

        ContentInstance furlCI = null;
        // Each stored entry is checked in turn, and the first conflict returns false.
        for (Iterator iterator = furlResults.iterator(); iterator.hasNext();) {
            furlCI = (ContentInstance) iterator.next();
        
            String extURL = (String) furlCI.getAttributeValue(EXTERNAL_URL_ATTRIB_NAME);
        
            // An external URL on either side rules out sharing: for example, a stored /promo with
            // ExternalUrl set rejects a new /promo that points to a channel, and a new /promo with
            // ExternalUrl is rejected whenever any /promo exists.
            if (extURL != null) {
                return false;
            } else if (newExtURL != null) {
                return false;
            }

            String newSiteName = null;
            String siteName = null;
            // The new entry's site depends only on newChannelId, yet it is looked up again for
            // each stored entry.
            Site newSite = ContentUtil.getSiteByChannel(newChannelId);
            if (newSite != null) {
                newSiteName = newSite.getName();
            }
        
            String channelId = (String) furlCI.getAttributeValue(CHANNEL_LINK_ATTRIB_NAME);
            Site site = ContentUtil.getSiteByChannel(channelId);
            if (site != null) {
                siteName = site.getName();
            }
            
            // Two channel entries may share a source URL only if their channels resolve to
            // different sites. For example, /about stored in site A and new /about in site B
            // passes, while new /about in site A returns false. When the stored channel has no
            // site, siteName is null and no conflict is counted.
            if ((siteName != null) && (siteName.equals(newSiteName))) {
                return false;
            }
        }
        
        // Reached only when every stored entry has no external URL and sits in another site or in
        // no resolvable site.
        return true;
    }
    
    /**
     * Determines if an updated entry for the friendly URL is valid. Other entries with the same
     * source URL make it invalid if either has an external URL, or if their channels are in the
     * same site.
     * @param updateFURLCI the friendly URL Content Instance object
     * @return true if friendly URL is valid else false
     */
    private boolean isValidFriendlyURLToUpdate(ContentInstance updateFURLCI) 
                        throws ApplicationException, AuthorizationException, 
                                ValidationException {
        
        String updateChannelId = (String) updateFURLCI.getAttributeValue(CHANNEL_LINK_ATTRIB_NAME);
        String updateExtURL = (String) updateFURLCI.getAttributeValue(EXTERNAL_URL_ATTRIB_NAME);
        // This id finds the entry's own stored row among the query results.
        String updateFurlId = updateFURLCI.getContentManagementId().getId();

        // Same rule as on create: with neither a channel nor an external URL, message 212 is
        // thrown instead of returning false.
        if ((updateChannelId == null) && (updateExtURL == null)) {
            throw ValidationException.getOne(
                ASErrorCode.MGD_OBJ_PRE_CREATE_ERROR, this, 
                    CustomerMsg.getMsgObject("com.garderen.ext.furl.furl-messages", "212"));
        }
        
        // Unlike on create, the results can include the entry's own stored version, which the loop
        // skips.
        List results = getAllFriendlyURLs(updateFURLCI).asList();
        int size = results.size();

        if (size > 0) {
            ContentInstance furlCI = null;

            for (Iterator iterator = results.iterator(); iterator.hasNext();) {
                furlCI = (ContentInstance) iterator.next();
            
                String channelId = (String) furlCI.getAttributeValue(CHANNEL_LINK_ATTRIB_NAME);
                String extURL = (String) furlCI.getAttributeValue(EXTERNAL_URL_ATTRIB_NAME);
                String furlId = furlCI.getContentManagementId().getId();
            
                // Skips the entry's own row, so only other entries with the same source URL are
                // compared.
                if (updateFurlId.equals(furlId)) {
                    continue;
                }
            
                // As on create, an external URL on either the updated entry or another entry with
                // the same source URL means the update is refused.
                if (updateExtURL != null) {
                    if (extURL != null) {
                        if (!updateFurlId.equals(furlId)) {
                            return false;
                        }
                    } else {
                        return false;
                    }
                } else if (extURL != null) {
                    return false;
                
                } else {
                    // Both channels are turned into sites and compared by name; if either site
                    // cannot be found, this pair is allowed. For example, updated /about in site A
                    // and another /about in site A returns false.
                    Site updateSite = ContentUtil.getSiteByChannel(updateChannelId);
                    Site currentSite = ContentUtil.getSiteByChannel(channelId);
                
                    if ((updateSite != null) && (currentSite != null)) {
                        if (updateSite.getName().equals(currentSite.getName())) {
                            if (!updateFurlId.equals(furlId)) {
                                return false;
                            }
                        }
                    }
                }
            }
        }
        
        return true;
    }
    
    /**
     * Finds all instances of the entry's own content type whose SourceUrl equals the entry's
     * trimmed source URL; both validators use it.
     */
    private IPagingList getAllFriendlyURLs(ContentInstance friendlyURLCI) 
                                throws ApplicationException, AuthorizationException, 
                                        ValidationException {
        String sourceURL = (String) friendlyURLCI.getAttributeValue(SOURCE_URL_ATTRIB_NAME);
        
        try {
            ContentInstanceDBQuery query = new ContentInstanceDBQuery((ContentTypeRef) friendlyURLCI.getObjectTypeRef());
            ContentInstanceWhereClause nameClause = new ContentInstanceWhereClause();
            nameClause.setMatchAny(true);
            // Only the value being looked up is trimmed, so a source URL typed with spaces around
            // it is matched by its trimmed form.
            nameClause.checkAttribute(SOURCE_URL_ATTRIB_NAME, StringQueryOp.EQUAL, sourceURL.toString().trim());
                                        
            query.setWhereClause(nameClause);
                                        
            IPagingList furlResults = QueryManager.execute(query);
        
            return furlResults;

        } catch (ApplicationException ae) {
            // A failed query becomes a ValidationException with message 211 naming the source URL,
            // so the pending create or update is rejected.
            throw ValidationException.getOne(
                ASErrorCode.MGD_OBJ_PRE_CREATE_ERROR, this, 
                    CustomerMsg.getMsgObject("com.garderen.ext.furl.furl-messages", "211", 
                                new String[]{sourceURL}));
        }
    }
    
    /**
     * Associates the friendly URL content type to the site of its channel and the content
     * instance to a friendly URL channel of that site.
     * @param friendlyURLCI the friendly URL content instance
     */
    private void createFriendlyURLAssociations(ContentInstance friendlyURLCI) 
                        throws ApplicationException, AuthorizationException, 
                                ValidationException {
        
        // ChannelLink wins; ChannelLink_Ref is used only when ChannelLink is null or empty.
        String channelId = (String) friendlyURLCI.getAttributeValue(CHANNEL_LINK_ATTRIB_NAME);
        if ((channelId == null) || ("".equals(channelId))) {
            channelId = (String) friendlyURLCI.getAttributeValue(CHANNEL_LINK_REF_ATTRIB_NAME);
        }

        // An empty channel id only produces a debug log there, so an entry with just an external
        // URL gets no channel association.
        associateCIToFriendlyURLChnl(channelId, friendlyURLCI);
    }
    
    /**
     * Associates the passed in content type to the site
     * @param site the site
     * @param ct the content type to associate to the site
     * @param bCheckDup skip the association if it already exists
     * @exception ApplicationException if a system error occurred
     * @exception AuthorizationException if insufficient permissions for the requested operation
     * @exception ValidationException if there is an error with the data supplied
     */
    private void associateContentTypeToSite(Site site, ContentType ct, boolean bCheckDup) 
                        throws ApplicationException, AuthorizationException, ValidationException {
        
        // The site's existing content type association record is reused when found; otherwise a
        // new record is created and given this site below.
        SiteRef siteRef = new SiteRef(site);
        SiteContentType siteCT = SiteContentType.findBySite(siteRef);
        ContentTypeRef ctRef = new ContentTypeRef(ct);
        
        if (siteCT == null) {
            siteCT = SiteContentType.newInstance();
        } else if (bCheckDup && bSiteContentTypeAssocAlreadyExist(ctRef, siteCT)) {
            if (logger.isDebugEnabled()) {
                logger.debug("Did not associate ContentType to Site because it's already associated.");
            }
            return;
        }
        
        // Adds one association entry for the content type to the record's data, then sets the site
        // reference on that data.
        SiteContentTypeAssocData siteCTAssocData = new SiteContentTypeAssocData();
        siteCTAssocData.setContentTypeId(ctRef);

        SiteContentTypeData siteCTData = siteCT.getData();
        siteCTData.setSiteId(siteRef);
        siteCTData.addContentTypeAssocs(siteCTAssocData);

        // The record is marked approved before it is committed.
        siteCT.setManagedObjectStatus(ManagedObjectStatus.APPROVED);
        siteCT.commit();
    }
    
    /**
     * Goes through the record's associations comparing content type references with equals; an
     * empty array gives false.
     */
    private boolean bSiteContentTypeAssocAlreadyExist(ContentTypeRef ctRef, SiteContentType sct) {
        SiteContentTypeData sctd = sct.getData();
        SiteContentTypeAssocData[] ac = sctd.getContentTypeAssocs();
        for (int i = 0; i < ac.length; i++) {
            if (ctRef.equals(ac[i].getContentTypeId())) {
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * Updates the channel associations of the friendly URL content instance when its channel
     * was set, removed or moved to a channel of another site.
     * @param updatedFriendlyURLCIObj the updated friendly URL content instance
     */
    private void updateFriendlyURLAssociations(ContentInstance updatedFriendlyURLCIObj) 
                            throws ApplicationException, AuthorizationException, ValidationException {
        ManagedObjectRef updatedFriendlyURLCIObjRef = updatedFriendlyURLCIObj.getManagedObjectRef();
        
        try {
            // The stored version is loaded through the same reference, so the channel saved
            // earlier can be compared with the one being saved now.
            ManagedObject oldFriendlyURLCIObj = ContentInstance.findById(updatedFriendlyURLCIObjRef);
            
            // Both the old and new channel ids use the same fallback to ChannelLink_Ref as on
            // create.
            String oldChannelId = (String) oldFriendlyURLCIObj.getAttributeValue(CHANNEL_LINK_ATTRIB_NAME);
            if ((oldChannelId == null) || ("".equals(oldChannelId))) {
                oldChannelId = (String) oldFriendlyURLCIObj.getAttributeValue(CHANNEL_LINK_REF_ATTRIB_NAME);
            }

            String updateChannelId = (String) updatedFriendlyURLCIObj.getAttributeValue(CHANNEL_LINK_ATTRIB_NAME);
            if ((updateChannelId == null) || ("".equals(updateChannelId))) {
                updateChannelId = (String) updatedFriendlyURLCIObj.getAttributeValue(CHANNEL_LINK_REF_ATTRIB_NAME);
            }

            // There are four cases. With both channels set and different, the entry is moved only
            // when their sites differ. With only the old one set, all associations are removed.
            // With only the new one set, the entry is associated. With neither set, nothing
            // changes. For example, a move between two channels of site A changes nothing, while a
            // move to site B removes the entry's associations and files it under site B's holder
            // channel.
            if (!StringUtil.isEmpty(oldChannelId) && !StringUtil.isEmpty(updateChannelId)) {
                if (!oldChannelId.equals(updateChannelId)) {
                    if (logger.isDebugEnabled()) {
                        logger.debug("Channel is updated for freindlyURL content instance");
                    }
                    ManagedObjectVCMRef oldVcmRef = new ManagedObjectVCMRef(oldChannelId);
                    ManagedObjectVCMRef newVcmRef = new ManagedObjectVCMRef(updateChannelId);
                    
                    // An id that does not resolve to a Channel leaves that site null, and then the
                    // move is skipped.
                    ManagedObject oldMo = oldVcmRef.retrieveManagedObject();
                    ManagedObject newMo = newVcmRef.retrieveManagedObject();
                    
                    Site oldChannelSite = null;
                    Site newChannelSite = null;
                    
                    if (oldMo != null && oldMo instanceof Channel) {
                        Channel oldChannel = (Channel)oldMo;
                        oldChannelSite = oldChannel.getData().getSiteRef().getSite();
                    }
                    
                    if (newMo != null && newMo instanceof Channel) {
                        Channel newChannel = (Channel)newMo;
                        newChannelSite = newChannel.getData().getSiteRef().getSite();
                    }
                    
                    if (oldChannelSite != null && newChannelSite != null) {
                        // Sites are compared by name, not by reference.
                        if (!oldChannelSite.getName().equals(newChannelSite.getName())) {
                            if (logger.isDebugEnabled()) {
                                logger.debug("Old and updated channel sites are different");
                            }
                            // Removal comes before the new association, so the entry ends up only
                            // in the new site's holder channel.
                            removeChannelAssociationsForFriendlyURL(updatedFriendlyURLCIObj);
                            
                            if (logger.isDebugEnabled()) {
                                logger.debug("Associating updated FriendlyURL CI to new VgnFriendlyURL channel");
                            }
                            associateCIToFriendlyURLChnl(updateChannelId, updatedFriendlyURLCIObj);
                        }
                    }
                }
            } else if (!StringUtil.isEmpty(oldChannelId) && StringUtil.isEmpty(updateChannelId)) {
                removeChannelAssociationsForFriendlyURL(updatedFriendlyURLCIObj);
                
            } else if (StringUtil.isEmpty(oldChannelId) && !StringUtil.isEmpty(updateChannelId)) {
                associateCIToFriendlyURLChnl(updateChannelId, updatedFriendlyURLCIObj);
            }
        } catch (RemoteException e) {
            // Remote failures from the lookups are logged and rethrown as ApplicationException.
            logger.error("Remote Exception: " + SysUtil.convertExceptionToString(e));
            throw SysUtil.getApplicationException(FriendlyURL.class, e);
        }
    }
    
    /**
     * Removes every channel association currently on the given instance, one at a time; a null or
     * empty array leaves it unchanged.
     */
    private void removeChannelAssociationsForFriendlyURL(ContentInstance updatedFriendlyURLCIObj) 
                        throws ApplicationException, AuthorizationException, ValidationException {
        
        ChannelRef[] channelRefs = updatedFriendlyURLCIObj.getChannelAssociations();
        
        if (channelRefs != null && channelRefs.length > 0) {
            if (logger.isDebugEnabled()) {
                logger.debug("Number of channels associated to friendlyURL CI is : " + channelRefs.length);
                logger.debug("Removing existing channel associations for friendlyURL CI");
            }
            
            for (int i = 0; i < channelRefs.length; i++) {
                updatedFriendlyURLCIObj.removeChannelAssociation(channelRefs[i]);
            }
        }
    }

    /**
     * Goes from the channel id to its site, then makes sure the holder channel chain exists in
     * that site and associates both the content type and a holder channel.
     */
    private void associateCIToFriendlyURLChnl(String channelId, ContentInstance friendlyURLCI) 
                        throws ApplicationException, AuthorizationException, ValidationException {
        
        try {
            if (!StringUtil.isEmpty(channelId)) {
                ContentType friendlyURLCT = (ContentType) friendlyURLCI.getObjectType();
                ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(channelId);

                Channel channel = null;
                Site site = null;
                Channel friendlyURLChannel = null;
 
                ManagedObject mo = vcmRef.retrieveManagedObject();
                // An id that does not resolve to a Channel leads to no association and no error.
                if (mo != null && mo instanceof Channel) {
                    channel = (Channel) mo;
                    site = channel.getData().getSiteRef().getSite();

                    // Finds or creates the templating channel under the site's Application Assets
                    // channel.
                    Channel extTemplatingChannel = getExtTemplatingChannel(site);
                    // Finds or creates "VgnExtFURL" under the templating channel; if several
                    // channels have that name, the result is null and no holder channel is chosen
                    // below.
                    Channel furlApplicationAssetsChannel = getChannelFromDB(site, extTemplatingChannel, "VgnExtFURL", true);                
                    // Picks the first numbered holder channel with room, creating one if needed.
                    friendlyURLChannel = getValidAssociationChannel(site, furlApplicationAssetsChannel, true);
                
                    // Associate friendly URL content type to site
                    associateContentTypeToSite(site, friendlyURLCT, true);
                
                    // Associate the friendly URL channel found or created for this site
                    if (friendlyURLChannel != null) {
                        addChannelAssociation(new ChannelRef(friendlyURLChannel));
                    }
                }       
            } else {
                if (logger.isDebugEnabled()) {
                    logger.debug("Channel is not specified for FriendlyURL content instance"); 
                }                    
            }
        } catch (RemoteException e) {
            // Remote failures are logged and rethrown as ApplicationException.
            logger.error("Remote Exception: " + SysUtil.convertExceptionToString(e));
            throw SysUtil.getApplicationException(FriendlyURL.class, e);
        } 
    }
    
    /**
     * Builds the numbered name; for example, counter 2 looks for "VgnFriendlyURL2".
     */
    private Channel getChannelFromDB(Site parentSite, Channel parentChannel, int counter, boolean createIfNecessary) throws ApplicationException, ValidationException, AuthorizationException {
        return getChannelFromDB(parentSite, parentChannel, FRIENDLY_URL_CHNL_NAME + counter, createIfNecessary);
    }

    /**
     * Looks for a direct child of parentChannel with exactly this name.
     */
    private Channel getChannelFromDB(Site parentSite, Channel parentChannel , String channelName, boolean createIfNecessary) throws ApplicationException, ValidationException, AuthorizationException {
    	
        Channel dbChannel = null;
    	ChannelDBQuery query = new ChannelDBQuery();
        ChannelWhereClause wc = new ChannelWhereClause();
        ChannelRef parentChannelRef = new ChannelRef(parentChannel);
        wc.checkParentChannelRef(ObjectQueryOp.EQUAL, parentChannelRef);
        wc.checkName(StringQueryOp.EQUAL, channelName);
        query.setWhereClause(wc);
        
        // Execute the query and get the results
        IPagingList results = QueryManager.execute(query);
        // One match is returned. No match creates the channel when createIfNecessary is set and
        // returns null otherwise. More than one match returns null.
        switch (results.size())
        {
        case 0:
        	if (createIfNecessary) { // create the channel if it doesn't exist
        		dbChannel = Channel.newInstance();
        		dbChannel.getData().setParentChannelRef(parentChannelRef);
        		dbChannel.getData().setName(channelName);
        		// The new channel gets the given site and parent and is marked approved.
        		dbChannel.getData().setSiteRef(new SiteRef(parentSite));
        		dbChannel.setManagedObjectStatus(ManagedObjectStatus.APPROVED);
        		// The commit goes through RunAs.Admin rather than the channel's own commit, the
        		// same as in getExtTemplatingChannel.
        		RunAs.Admin.commit(dbChannel);
        		
        		// Reload the channel to get the persisted content management id
        		dbChannel = Channel.findByContentManagementId(dbChannel.getContentManagementId());
        	}
        	break;
        case 1:
        	dbChannel = (Channel) results.get(0);
        	break;
        default:
        	// More than one match: no channel is returned
        	break;
        }
        
        return dbChannel;
    }

    /**
     * Goes through the numbered holder channels from 0 upward and returns the first one whose
     * content instance count is below the FurlConfig limit; a full channel moves the counter on.
     * For example, with a limit of 500, if VgnFriendlyURL0 holds 500 and VgnFriendlyURL1 holds
     * 120, VgnFriendlyURL1 is chosen; if VgnFriendlyURL1 did not exist, it would be created and
     * then counted the same way.
     */
    private Channel getValidAssociationChannel(Site parentSite, Channel parentChannel, boolean createIfNecessary) 
                        throws ApplicationException, ValidationException, AuthorizationException {
    	
    	// A null parent, for example when several "VgnExtFURL" channels exist, gives null.
    	if (parentChannel == null) {
            return null;
        }
    	
        int counter = 0;
        Channel tmpChan;
        Channel assocChannel = null;
        while (true) {
	        tmpChan = getChannelFromDB(parentSite, parentChannel, counter, createIfNecessary);
	        
	        // A null lookup ends the search: either the name matched several channels, or it
	        // matched none and creation was off.
	        if (tmpChan == null) {
	            return null;
	        }
	        
	        // A channel without a content management id is committed if it is new and then used
	        // without the count check.
	        if (tmpChan.getContentManagementId() == null) {
	            assocChannel = tmpChan;
	        	
	        	// Commit the channel if it is not persisted yet
	            if (assocChannel.isNew()) {
	                assocChannel.commit();
	            }
	            return assocChannel;
	        }
	        //Get channel content instances count
	        int count = Channel.getContentInstanceCount(new ChannelRef(tmpChan));
	        // The limit is parsed from the configuration string on every pass; a non-numeric value
	        // throws NumberFormatException. The loop ends only through a return or this break.
	        if ( count < Integer.parseInt(FurlConfig.getFurlChannelCIAssocSize())) {
	            assocChannel = tmpChan;
	            break;
	        }
	        
	        counter++;
        } // end of while
        
        return assocChannel;
    }
     
    /**
     * Builds a new reference from the fixed content type id on each call.
     */
    public static ContentTypeRef getContentTypeRef() throws ApplicationException {
        return new ContentTypeRef(appObjID);
    }

    /**
     * Returns every instance whose ChannelLink exactly equals channelId; ChannelLink_Ref is not
     * checked.
     */
    public static IPagingList findByChannel(String channelId) throws ApplicationException, ValidationException {
        ContentTypeRef furlContentTypeRef = getContentTypeRef();
                        
        ContentInstanceDBQuery query = new ContentInstanceDBQuery(furlContentTypeRef);
        ContentInstanceWhereClause whereClause = new ContentInstanceWhereClause();
        whereClause.checkAttribute(CHANNEL_LINK_ATTRIB_NAME, StringQueryOp.EQUAL, channelId);
        query.setWhereClause(whereClause);
        
        AsObjectRequestParameters rp = new RequestParameters(true);
        IPagingList results = QueryManager.execute(query, rp);
        
        return results;
    }    
    
    /**
     * Returns the first instance that matches both ChannelLink and ItemLink. It returns null when
     * the content type cannot be found (logging message 1 with the stage component's name), when
     * the stage name lookup fails, or when nothing matches. Query errors are wrapped with message
     * 71.
     */
    public static ContentInstance findByChannelOrItem(String channelLink, String itemLink) throws ApplicationException {
        
        try {            
            ContentTypeRef furlContentTypeRef = getContentTypeRef();
            // A null reference or a failed content type lookup counts as the content type being
            // missing.
            if ((furlContentTypeRef == null) || (ContentType.findById(furlContentTypeRef) == null)) {                
                MsgObject mo = FurlMsg.getMsgObject("1", 
                                                        ConfigUtil.getStageComponent().getName());                
                logger.warn(mo.localize());
                return null;
            }
            
            ContentInstanceDBQuery query = new ContentInstanceDBQuery(furlContentTypeRef);
            ContentInstanceWhereClause whereClause = new ContentInstanceWhereClause();
            whereClause.checkAttribute(CHANNEL_LINK_ATTRIB_NAME, StringQueryOp.EQUAL, channelLink);
            whereClause.checkAttribute("ItemLink", StringQueryOp.EQUAL, itemLink);
            query.setWhereClause(whereClause);
            
            AsObjectRequestParameters rp = new RequestParameters(true);
            IPagingList results = QueryManager.execute(query, rp);                                
            List resultsList = results.asList();
            
            if (resultsList.size() > 0) {
                return (ContentInstance) resultsList.get(0);
            } else {
                return null;
            }
        } catch (ConfigException ce) {                    
            // A ConfigException from the stage name lookup is only logged, and null is returned.
            logger.warn("Encountered Exception while fetching the stage name" + ce.getMessage());
            return null;
        } catch (ValidationException ve) {
            MsgObject mo = FurlMsg.getMsgObject("71", channelLink, itemLink);
            throw ApplicationException.getOne(FriendlyURL.class, mo, ve);            
        } catch (ApplicationException ae) {
            MsgObject mo = FurlMsg.getMsgObject("71", channelLink, itemLink);
            throw ApplicationException.getOne(FriendlyURL.class, mo, ae);
        }
    }

    /**
     * With no site name, the first instance with this source URL is returned, whatever its site.
     */
    public static ContentInstance findBySourceURL(String sourceURL) throws ApplicationException {
        return findBySourceURL(null, sourceURL);
    }
    
    /**
     * The source URL is compared as given, without trimming. With a site name, an entry with an
     * external URL is returned as soon as the scan reaches it; otherwise the first entry whose
     * channel's site has that name is returned. For example, /about stored in sites A and B with
     * currentSiteName "B" returns B's entry, and with "C" returns null.
     */
    public static ContentInstance findBySourceURL(String currentSiteName, String sourceURL) throws ApplicationException {

        try {            
            ContentInstanceDBQuery query = new ContentInstanceDBQuery(getContentTypeRef());
            ContentInstanceWhereClause whereClause = new ContentInstanceWhereClause();
            whereClause.checkAttribute(SOURCE_URL_ATTRIB_NAME, StringQueryOp.EQUAL, sourceURL);
            query.setWhereClause(whereClause);

            RequestParameters rp = new RequestParameters();           
            rp.setSystemDataReturnMode(RequestParameters.DataReturnMode.BASE);
            rp.setUserDataReturnMode(RequestParameters.DataReturnMode.BASE);
            IPagingList results = QueryManager.execute(query, rp);                                
            
            List resultsList = results.asList();
            
            if (resultsList.size() > 0) {
                
                if ( currentSiteName==null ) {
                    return (ContentInstance) resultsList.get(0);
                }
                
                ContentInstance furlCI = null;
                for (Iterator iterator = resultsList.iterator(); iterator.hasNext();) {
                    furlCI = (ContentInstance) iterator.next();
                    
                    // External URLs have no channels so no need to check sites 
                    String extURL = (String) furlCI.getAttributeValue(EXTERNAL_URL_ATTRIB_NAME);
                    if (extURL != null) {
                        return furlCI;
                    }
                    
                    String channelId = (String) furlCI.getAttributeValue(CHANNEL_LINK_ATTRIB_NAME);
                    Site site = ContentUtil.getSiteByChannel(channelId);
                    if (site != null) {
                        String siteName = site.getName();
                        if (siteName.equals(currentSiteName)) {
                            return furlCI;
                        }
                    }
                }
                // Entries exist for the source URL, but none has an external URL or belongs to the
                // requested site.
                return null;
            } else {
                return null;
            }
        } catch (ValidationException ve) {
            MsgObject mo = FurlMsg.getMsgObject("72", sourceURL);
            throw ApplicationException.getOne(FriendlyURL.class, mo, ve);            
        } catch (ApplicationException ae) {
            MsgObject mo = FurlMsg.getMsgObject("72", sourceURL);
            throw ApplicationException.getOne(FriendlyURL.class, mo, ae);
        }
    }
    
    /**
     * Returns every instance of the content type; any query failure is wrapped with message 73.
     */
    public static List findAll() throws ApplicationException {

        try {            
            ContentInstanceDBQuery query = new ContentInstanceDBQuery(getContentTypeRef());

            RequestParameters rp = new RequestParameters();           
            rp.setSystemDataReturnMode(RequestParameters.DataReturnMode.BASE);
            rp.setUserDataReturnMode(RequestParameters.DataReturnMode.BASE);
            IPagingList results = QueryManager.execute(query, rp);                                
            
            return results.asList();            
        } catch (ValidationException ve) {
            MsgObject mo = FurlMsg.getMsgObject("73");
            throw ApplicationException.getOne(FriendlyURL.class, mo, ve);            
        } catch (ApplicationException ae) {
            MsgObject mo = FurlMsg.getMsgObject("73");
            throw ApplicationException.getOne(FriendlyURL.class, mo, ae);
        }
    }    
    
    /**
     * Calls getDefaultProjectPath only so that defaultProjectId gets filled; both methods hold the
     * class lock, so the path and id are set together. The result may be null if no project was
     * ever found.
     */
    public static synchronized ObjectId getDefaultProjectId() throws ApplicationException, ValidationException {
    	getDefaultProjectPath();
        return defaultProjectId;
    }

    /**
     * On the first successful call, reads the content type's default full path and looks up a
     * project at that path; the path is cached only when the project exists.
     */
    public static synchronized String getDefaultProjectPath() throws ApplicationException, ValidationException {
    	try {
	        if (defaultProjectPath == null) {
	            ContentType ct = getContentTypeRef().getContentType();
	            defaultProjectPath = ct.getData().getDefaultFullPath();
	            Project p = Project.findProjectByPath(defaultProjectPath);
	            if (null != p) {
	            	defaultProjectId = p.getProjectData().getId();
	            }
	            else    {
	            	// Clearing the path makes the next call try the lookup again.
	            	defaultProjectPath = null;
	            }
	        }	
    	}
    	catch (RemoteException e) {
        	throw SysUtil.getApplicationException(FriendlyURL.class, e);
        }
        return defaultProjectPath;
    }   
    
    /**
     * Returns the first subchannel of the site's Application Assets channel named exactly
     * "VgnExtTemplating". If there is none, it creates one there, approved and committed through
     * RunAs.Admin.
     */
    private Channel getExtTemplatingChannel(Site site) throws ValidationException, ApplicationException, AuthorizationException, RemoteException {
        Channel extTemplatingChannel = null;
        
        Channel appAssetsChannel = site.getApplicationAssetsChannel();
        
        Channel[] channels = appAssetsChannel.getAllSubchannels();
        boolean found = false;
        // A null or empty subchannel array leaves found false, so the channel is created.
        if (channels != null && channels.length > 0) {

            for (int i = 0; i < channels.length; i++) {
                if (channels[i].getName().equals("VgnExtTemplating")) {
                    found = true;
                    extTemplatingChannel = channels[i];
                    break;
                }        
            }
        } 
        
        if (!found) {
            // Create the VgnExtTemplating channel under Application Assets
            extTemplatingChannel = Channel.newInstance();
            extTemplatingChannel.getData().setParentChannelRef(new ChannelRef(appAssetsChannel));
            extTemplatingChannel.getData().setName("VgnExtTemplating");
            extTemplatingChannel.setManagedObjectStatus(ManagedObjectStatus.APPROVED);
            RunAs.Admin.commit(extTemplatingChannel);
        }

        return extTemplatingChannel;
    }
    
}
