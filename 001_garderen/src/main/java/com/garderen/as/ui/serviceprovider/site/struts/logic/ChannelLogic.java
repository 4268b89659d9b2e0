/*
 * Static helpers behind the channel pages turn form and request ids into content-management
 * references, look up channels or managed objects with them, change channel data or content
 * associations, and commit the result. Most operations start from findChannelByCMId, which wraps
 * an id in a ManagedObjectVCMRef. deriveChannel adds a step that accepts a site id and swaps in
 * that site's unassigned-content channel. The move methods check for blank ids before any lookup,
 * so a blank id fails with a ValidationException and nothing is fetched. No state is kept between
 * calls.
 */
package com.garderen.as.ui.serviceprovider.site.struts.logic;

import com.garderen.as.client.common.ChannelContentAssociationData;
import com.garderen.as.client.common.ChannelData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.StaticFileRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.sheets.struts.form.SchedulingSheet;
import com.garderen.as.ui.serviceprovider.channel.struts.logic.ServiceProviderChannelLogicMsg;
import com.garderen.as.ui.serviceprovider.managedobject.helper.ChannelSubChannelsPagingList;
import com.garderen.as.ui.serviceprovider.site.struts.form.ChannelForm;
import com.garderen.as.ui.serviceprovider.site.struts.form.ChannelOrderSubChannelsForm;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * @javabean.class	name="ChannelLogic"
 *					description="methods to support Struts channel operations." 
 */
public class ChannelLogic	{

	/**
	 * @javabean.property name="CHANNEL_OBJ"
	 * 					  description="Channel object in request."
	 */
    public static final String CHANNEL_OBJ = "VgnChannel";
	
	/**
	 * Every member is static, so the private constructor keeps callers from creating instances.
	 */
	private ChannelLogic()	{
	}

	/**
	* @param page <code>com.garderen.as.ui.common.property.PropertyPage</code>
	* @return String
	* 
	* @throws ApplicationException
	* @throws ValidationException
	* @throws AuthorizationException
	* 
	*/
	public static final String commitChanges(PropertyPage page)
			throws ApplicationException, java.rmi.RemoteException, AuthorizationException, ValidationException {

		Channel channel = null;
		ChannelData cdata = null;
		ChannelForm cform =
			(ChannelForm) page.getSheet(ChannelForm.class);
		boolean doCommit = false;
		boolean isNew = false;

		// A non-empty channel id on the form means an existing channel, which must already be
		// stored on the page under CHANNEL_OBJ. A missing form or a blank id starts a fresh
		// Channel instead.
		if ((cform != null) && (cform.getChannelId() != null) && (cform.getChannelId().length() != 0)) {
			channel = (Channel)page.getAttribute(ChannelLogic.CHANNEL_OBJ);
		} else {
			isNew = true;
			channel = new Channel();
		}

		// Only a dirty channel form rewrites name, active flag and description. An existing
		// channel's current ChannelData is edited in place, so its other fields, such as the
		// parent, are kept.
		if ((cform != null) && cform.isDirty()) {
			if (isNew == false)	{
				cdata = channel.getData();
			} else {
				cdata = new ChannelData();
				// A new channel takes its parent from the form's parent id.
				Channel parentChannel = findChannelByCMId(cform.getParentId(), new RequestParameters(true));
				cdata.setParentChannelRef(new ChannelRef(parentChannel));
			}

			cdata.setName(cform.getChannelName());
			cdata.setActive(cform.getActive());
			cdata.setDescription(cform.getDescription());
			channel.setData(cdata);
			doCommit = true;
		}

		SchedulingSheet schedule =
			(SchedulingSheet) page.getSheet(SchedulingSheet.class);
		// The scheduling sheet is checked independently, so a changed publish date alone is enough
		// to commit.
		if ((schedule != null) && (schedule.isDirty())) {
			channel.setPublishDate(schedule.getPublishDate());
			doCommit = true;
		}

		// Commit runs at most once, and only when at least one sheet was dirty.
		if(doCommit)	{
			channel.commit();
		}

		// The content-management id string is returned whether or not a commit happened.
		return channel.getContentManagementId().getId();
	}

	public static final void moveChannel(String cid, String pid)
			throws ApplicationException, java.rmi.RemoteException, AuthorizationException, ValidationException {

		// The parent id is checked before the child id, so when both are blank the parent's
		// message is the one raised.
		if ((pid == null) || (pid.length() == 0)) {
			MsgObject msg = ServiceProviderChannelLogicMsg.getMsgObject("10");
			throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, pid, msg);
		} else if ((cid==null) || (cid.length()==0)) {
			MsgObject msg = ServiceProviderChannelLogicMsg.getMsgObject("11");
			throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, cid, msg);
		} else {
			// Only the child's parent reference changes, and only the child is committed.
			Channel parentChannel= findChannelByCMId(pid, new RequestParameters(true));
			Channel childChannel= findChannelByCMId(cid, new RequestParameters(false));
			ChannelData cData = childChannel.getData();
			cData.setParentChannelRef(new ChannelRef(parentChannel));
			childChannel.commit();
		}
	}

	/**
	 * Each id goes through moveChannel in turn, and each move commits on its own. A failure stops
	 * the loop but leaves the earlier moves committed.
	 */
	public static final void moveChannels(String[] cids, String pid)
			throws ApplicationException, java.rmi.RemoteException, AuthorizationException, ValidationException {
		for (int i=0;i<cids.length;i++)	{
			moveChannel(cids[i], pid);
		}
	}

	public static final void assignContentInstancesToChannels(String[] contentInstanceIds, String[] channelIds)
			throws ApplicationException, java.rmi.RemoteException, AuthorizationException, ValidationException {

		// Only the channel list is validated. An empty contentInstanceIds still calls
		// addContentAssociations with an empty array for every channel.
		if ((channelIds == null) || (channelIds.length == 0)) {
			MsgObject msg = ServiceProviderChannelLogicMsg.getMsgObject("5");
			throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, channelIds, msg);
		} else {
			for (int i = 0; i < channelIds.length; i++) {
				// deriveChannel lets a site id stand for that site's unassigned-content channel.
				Channel channel= deriveChannel(channelIds[i]); 
				ManagedObjectVCMRef[] crefs = new ManagedObjectVCMRef[contentInstanceIds.length];

				for (int j = 0; j < contentInstanceIds.length; j++) {
					crefs[j] = new ManagedObjectVCMRef(contentInstanceIds[j]);
				}
				// The association is the item's: each item is committed with the channel added,
				// once per channel. If a later channel fails, the earlier ones stay committed.
				Channel.addContentAssociations(new ChannelRef(channel), crefs);
			}
		}

	}

	/**
	 * This follows the same flow as assignContentInstancesToChannels, with its own message for an
	 * empty channel list. The static file ids are wrapped as ManagedObjectVCMRef here, not as
	 * StaticFileRef.
	 */
	public static final void assignStaticFilesToChannels(String[] sfIds, String[] channelIds)
			throws ApplicationException, java.rmi.RemoteException, AuthorizationException, ValidationException {

		if ((channelIds == null) || (channelIds.length == 0)) {
			MsgObject msg = ServiceProviderChannelLogicMsg.getMsgObject("6");
			throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, channelIds, msg);
		} else {
			for (int i = 0; i < channelIds.length; i++) {
				Channel channel= deriveChannel(channelIds[i]); 
				ManagedObjectVCMRef[] sfrefs = new ManagedObjectVCMRef[sfIds.length];

				// Each static file id becomes one new association with the current channel, committed
				// with the file.
				for (int j = 0; j < sfIds.length; j++) {
					sfrefs[j] = new ManagedObjectVCMRef(sfIds[j]);
				}
				Channel.addContentAssociations(new ChannelRef(channel), sfrefs);
			}
		}

	}

	public static final void moveContentInstancesToChannel(String[] contentInstanceList, String fromChannelId, String toChannelId)
		throws ApplicationException, java.rmi.RemoteException, AuthorizationException, ValidationException {
		
		// The destination id is validated before the source id.
		if ((toChannelId == null) || (toChannelId.length() == 0)) {
			MsgObject msg = ServiceProviderChannelLogicMsg.getMsgObject("8");
			throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, toChannelId, msg);
		} else if ((fromChannelId == null) || (fromChannelId.length() == 0)) {
			MsgObject msg = ServiceProviderChannelLogicMsg.getMsgObject("9");
			throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, fromChannelId, msg);
		} else {
			Channel fromChannel= findChannelByCMId(fromChannelId);
			Channel toChannel= findChannelByCMId(toChannelId, new RequestParameters(true));

			ChannelRef toChannelRef= new ChannelRef(toChannel);

			int size= contentInstanceList.length;

			ManagedObjectVCMRef[] ciRefs= new ManagedObjectVCMRef[size];
			for (int i=0; i<size; i++)	{
				ciRefs[i]= new ManagedObjectVCMRef(contentInstanceList[i]); 
			}

			// The whole batch goes to the source channel in a single moveContentInstance call.
			fromChannel.moveContentInstance(ciRefs, toChannelRef);
		}
	}

	/**
	 * Mirrors moveContentInstancesToChannel, but wraps the ids as StaticFileRef and calls
	 * moveStaticFile on the source channel.
	 */
	public static final void moveStaticFilesToChannel(String[] filesList, String fromChannelId, String toChannelId)
		throws ApplicationException, java.rmi.RemoteException, AuthorizationException, ValidationException {
		
		if ((toChannelId == null) || (toChannelId.length() == 0)) {
			MsgObject msg = ServiceProviderChannelLogicMsg.getMsgObject("8");
			throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, toChannelId, msg);
		} else if ((fromChannelId == null) || (fromChannelId.length() == 0)) {
			MsgObject msg = ServiceProviderChannelLogicMsg.getMsgObject("9");
			throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, fromChannelId, msg);
		} else {
			Channel fromChannel= findChannelByCMId(fromChannelId);
			Channel toChannel= findChannelByCMId(toChannelId, new RequestParameters(true));

			ChannelRef toChannelRef= new ChannelRef(toChannel);

			int size= filesList.length;

			StaticFileRef[] sfRefs= new StaticFileRef[size];
			for (int i=0; i<size; i++)	{
				sfRefs[i]= new StaticFileRef(filesList[i]); 
			}

			fromChannel.moveStaticFile(sfRefs, toChannelRef);
		}
	}

	public static final void deleteContentInstances(String[] ciIds, String parentId) 
		throws ApplicationException, java.rmi.RemoteException, AuthorizationException, ValidationException {

		Channel channel = findChannelByCMId(parentId);
		ChannelData channelData = channel.getData();

		
		// Passing false keeps only associations that are not static files, keyed by content id, so
		// a static file id finds no entry here.
		HashMap channelCIAssocMap = getChannelContentAssocs(channelData, false);
		for (int i=0; i<ciIds.length; i++)	{
		
			ChannelContentAssociationData contentAssocData = (ChannelContentAssociationData)channelCIAssocMap.get(ciIds[i]);
			// Ids with no matching association are skipped silently, so an unknown id is not an
			// error.
			if (contentAssocData != null)	{
				channelData.removeContentAssociations(contentAssocData);
			}
		}
		// The channel is committed once after all removals, even when nothing was removed.
		channel.commit();
	}


	public static final void deleteStaticFiles(String[] sfIds, String parentId) 
		throws ApplicationException, java.rmi.RemoteException, AuthorizationException, ValidationException {
		
		Channel channel = findChannelByCMId(parentId);
		ChannelData channelData = channel.getData();
		
		// Passing true keeps only static file associations, so a content instance id matches
		// nothing here.
		HashMap channelCIAssocMap = getChannelContentAssocs(channelData, true);
		for (int i=0; i<sfIds.length; i++)	{
		
			ChannelContentAssociationData contentAssocData = (ChannelContentAssociationData)channelCIAssocMap.get(sfIds[i]);
			if (contentAssocData != null)	{
				channelData.removeContentAssociations(contentAssocData);
			}
		}
		channel.commit();
	}


	public static final Channel[] getSubChannels(String channelId, com.garderen.as.ui.spf.RequestParameters reqParams) 
		throws ApplicationException, ValidationException, java.rmi.RemoteException {
		
		// A null request-parameters object is replaced by a default one before paging. This is the
		// ui.spf RequestParameters, not the client one the finder methods take.
		if((null == reqParams))	{
			reqParams= new com.garderen.as.ui.spf.RequestParameters();
		}
		
		com.garderen.as.client.common.ref.ChannelRef parentChRef = new com.garderen.as.client.common.ref.ChannelRef(findChannelByCMId(channelId));
		ChannelSubChannelsPagingList subChPagingList = new ChannelSubChannelsPagingList(parentChRef,reqParams);
		List subChList = subChPagingList.asList();
		// The paging list's asList result is copied into a Channel array.
		return (Channel[])subChList.toArray(new Channel[subChList.size()]);
	}

	/**
	 * Wrapper method which calls findChannelByCMId(String id, RequestParameters reqParams)
	 * without request parameters.
	 *
	 * @param	id	<code>java.lang.String</code>
	 * @return	com.garderen.as.client.javabean.Channel
	 * 
	 * @throws	ApplicationException
	 * @throws RemoteException
	 * @throws com.garderen.as.client.exception.ValidationException 
	 */
	
	public static final Channel findChannelByCMId(String id)
			throws ApplicationException, java.rmi.RemoteException, com.garderen.as.client.exception.ValidationException  {
		return findChannelByCMId(id, null);
	}
	
	/**
	 * Find channel by specified content management id	 */
	public static final Channel findChannelByCMId(String id, RequestParameters reqParams)
			throws ApplicationException, java.rmi.RemoteException, com.garderen.as.client.exception.ValidationException  {
		// No blank-id check happens here. The id is wrapped exactly as given.
		ManagedObjectVCMRef movcmRef = new ManagedObjectVCMRef(id);
		return Channel.findByContentManagementId(movcmRef, reqParams);
	}
	
	/**
	 * find channels by multiple content management ids.
	 */
	public static final Channel[] findChannelsByCMIds(String[] ids, RequestParameters reqParams)
			throws ApplicationException, java.rmi.RemoteException, com.garderen.as.client.exception.ValidationException	{
		ManagedObjectVCMRef[] movcmRefs = new ManagedObjectVCMRef[ids.length];
		for(int i=0; i<ids.length; i++)	{
			movcmRefs[i] = new ManagedObjectVCMRef(ids[i]);
		}
		
		
		
		// The results are matched back to the caller's order by content-management id.
		List chList = Channel.findByContentManagementIds(movcmRefs, reqParams).asList();
		// There is one slot per requested id, and a slot stays null when no channel came back for
		// it. Example: for ids {a,b,c}, with channels returned for c and a, the result is [chA,
		// null, chC].
		Channel[] channels = new Channel[ids.length];
		if(chList.size() > 0)	{
			Channel ch = null;
			Iterator iter = chList.iterator();
			while(iter.hasNext())	{
				ch = (Channel)iter.next();
				String chId = ch.getContentManagementId().getId();
				for(int i=0; i<ids.length; i++)	{
					if(ids[i].equals(chId))	{
						channels[i] = ch;
						// The break fills only the first slot with a matching id, so a duplicated
						// id leaves its later slots null.
						break;
					}
				}
			}
		}
		return channels; 
	}
	
	
	/**
	 * Wrapper method which calls findManagedObjectByCMId(String id, RequestParameters reqParams)
	 * without request parameters.
	 *
	 * @param	id	<code>java.lang.String</code>
	 * @return	com.garderen.as.client.javabean.ManagedObject
	 * 
	 * @throws	ApplicationException
	 * @throws RemoteException
	 * @throws com.garderen.as.client.exception.ValidationException 
	 */
	public static final ManagedObject findManagedObjectByCMId(String id)
			throws ApplicationException, java.rmi.RemoteException, com.garderen.as.client.exception.ValidationException  {
		return findManagedObjectByCMId(id, null);
	}

	/**
	 * Find managed object by specified content management id	 */
	public static final ManagedObject findManagedObjectByCMId(String id, RequestParameters reqParams) 
			throws ApplicationException, java.rmi.RemoteException, com.garderen.as.client.exception.ValidationException  {
		ManagedObjectVCMRef movcmRef = new ManagedObjectVCMRef(id);		
		return movcmRef.retrieveManagedObject(reqParams);
	}
	
	/**
	 * The object's type id decides the channel. A channel is used directly, a site maps to its
	 * unassigned-content channel, and any other type fails validation.
	 */
	private static final Channel deriveChannel(String channelId)
			throws com.garderen.as.client.exception.ValidationException, ApplicationException, java.rmi.RemoteException	{

		Channel channel = null;	
		ManagedObject mo = findManagedObjectByCMId(channelId);
		String moObjectTypeRefId = mo.getObjectTypeRef().getId();
		if (moObjectTypeRefId.equals(Channel.getTypeObjectTypeRef().getId())) {
			channel = (Channel)mo;
		} else if (moObjectTypeRefId.equals(Site.getTypeObjectTypeRef().getId())) {
			channel = ((Site)mo).getData().getUnassignedContentChannelId().getChannel();
		} else {
			MsgObject msg = ServiceProviderChannelLogicMsg.getMsgObject("6");
			throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, channelId, msg);	
		}
		
		return channel;	
	}
	
	public static final List getSubChannelNames(Channel[] channels)	{
		int size = channels.length;
		List names = new ArrayList(size);
		for (int i=0;i<size;i++)	{
			// Names keep the array order, so index i here matches index i from getSubChannelIds.
			names.add(channels[i].getData().getName());
		}
		return names; 		
	}
	
	public static final List getSubChannelIds(Channel[] channels)	{
		int size = channels.length;
		List ids = new ArrayList(size);
		for (int i=0;i<size;i++)	{
			// This uses getId, not the content-management id that the finder methods expect.
			ids.add(channels[i].getId().getId());
		}
		return ids; 		
	}

	public static final void saveReorderedSubChannels(ChannelOrderSubChannelsForm chForm)
			throws com.garderen.as.client.exception.ValidationException, com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.AuthorizationException	{

		List orderedSubChannels = chForm.getOrderedSubChannels();
		
		int size = orderedSubChannels.size();
		
		ChannelRef[] subchannelRefs = new ChannelRef[size];
		for(int i=0; i<size; i++)	{
			// The refs are built from the form's id strings in list order, and the whole array is
			// passed in one reorderSubchannels call.
			subchannelRefs[i] = new ChannelRef((String)orderedSubChannels.get(i));	
		}
		
		Channel.reorderSubchannels(subchannelRefs);
		
	}
	
	/**
	 * private method to get <code>ChannelContentAssociationData</code>s for each channel as Map	 */
	
	private static final HashMap getChannelContentAssocs(ChannelData cData, boolean sfOnly)	{

		Collection contents= cData.getContentAssociationsCollection();
		HashMap contentMap= new HashMap(contents.size());
		for (Iterator iter= contents.iterator(); iter.hasNext();)	{
			ChannelContentAssociationData contentData= (ChannelContentAssociationData)iter.next();
			
			// The flag is compared for equality: true keeps only static file associations and
			// false keeps only the rest. If two kept associations share a content id, the later
			// one overwrites the earlier in the map.
			if (sfOnly == contentData.isStaticFileAssociation())	{
				contentMap.put(contentData.getContentRef().getId(), contentData);
			}

		}
		return contentMap;
	}
}
