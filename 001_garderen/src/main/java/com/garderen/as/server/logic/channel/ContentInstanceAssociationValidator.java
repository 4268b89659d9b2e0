/*
 * Validates a proposed list of content references being added to a channel. validate rejects
 * anything that is not a Channel and drops refs whose object id ends in the static-file suffix. If
 * any refs remain, it checks that a new channel without a parent channel has no existing content
 * associations. It then checks that every remaining ref resolves to a content instance whose type
 * is among the parent site's content types. validate replaces the stored list with the filtered
 * copy, so both checks, and getAddCIList afterwards, see only the filtered list.
 */
package com.garderen.as.server.logic.channel;

import com.garderen.as.client.common.ChannelData;
import com.garderen.as.client.common.ContentInstanceRequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.server.logic.common.IManagedObjectValidator;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ContentInstanceAssociationValidator implements
		IManagedObjectValidator {

	/**
	 * Ids ending with this text count as static files and skip the content checks; an id such as
	 * "12STFL" is dropped while "12" is kept.
	 */
	private static final String STATIC_FILE_SUFFIX = "STFL";

	/**
	 * Refs to be validated, held as ManagedObjectVCMRef entries; a null entry makes validate fail
	 * with message "15".
	 */
	private ArrayList addCIList;

	public ArrayList getAddCIList() {
		return addCIList;
	}


	public void setAddCIList(ArrayList addCIList) {
		this.addCIList = addCIList;
	}


	public ContentInstanceAssociationValidator(ArrayList addCIList) {
		super();

		setAddCIList(addCIList);
	}

	public void validate(ManagedObject managedObj) throws ValidationException,
			ApplicationException {

		if (!(managedObj instanceof Channel)) {

			MsgObject msg = ServerLogicChannelMsg.getMsgObject("1");
			throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR,
					this, msg);
		}

		Channel channel = (Channel) managedObj;

		// filter static file: STFL ids from proposed ContentInstance additions list

    	ArrayList ciOnly = new ArrayList(addCIList.size());

		// Every entry is checked for null before filtering, so a null ref fails even if the list
		// would otherwise be all static files.
		for (int i = 0; i < addCIList.size(); i++) {

			ManagedObjectVCMRef tmpref = (ManagedObjectVCMRef) addCIList.get(i);

			if (tmpref == null) {

				MsgObject mo = ServerLogicChannelMsg.getMsgObject("15");

				throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR,
						this, mo);
			}

			// The suffix test runs on the string form of the object id, so the id's toString must
			// end with the suffix for the ref to be filtered out.
			if (!tmpref.getObjectId().toString().endsWith(STATIC_FILE_SUFFIX)) {
			
				ciOnly.add(tmpref);
			}
		}

		// this list-instance contains only allowed ContentInstance refs ( no STFL static files )
		
		setAddCIList(ciOnly);

		// An empty or all-static list skips both checks and passes.
		if (addCIList.size() > 0) {
	
			// This check runs first, so a new root channel fails with message "8" before any site
			// or content lookup happens.
			checkNewConditions(channel);
			checkContentType(channel);
		}
	}

	private void checkContentType(Channel channel) throws ValidationException,
			ApplicationException {

		Site parentSite = null;

		
		// A RemoteException while reaching the parent site is rethrown as an ApplicationException
		// with REMOTE_ERROR, carrying the channel's site refs.
		try {

			ChannelData channelData = channel.getData();
			SiteRef siteRef = channelData.getSiteRef();
			parentSite = siteRef.getSite();

		} catch (RemoteException e) {

			throw new ApplicationException(ASErrorCode.REMOTE_ERROR, channel
					.getSiteRefs(), e);

		}

		// When the channel has no parent site, the content-type check is skipped and validation
		// passes.
		if (parentSite != null) {
		
			Collection allowedContentTypes = parentSite.getContentTypes();
	
			ContentInstance ci = null;
	
			ObjectTypeRef ctRef = null;
	
			// The lookup call takes an array, so the filtered list is copied into one of the same
			// size.
			ManagedObjectVCMRef moVCMRefArray[] = new ManagedObjectVCMRef[this.addCIList
					.size()];
	
			for (int i = 0; i < this.addCIList.size(); i++) {
	
				ManagedObjectVCMRef tmpref = (ManagedObjectVCMRef) this.addCIList
						.get(i);
				moVCMRefArray[i] = tmpref;
			}
	
			// we will assume that the relations themselves are valid at this point
			// and so the ONLY data required is a valid ContentInstance id 
	
			ContentInstanceRequestParameters reqParams = new ContentInstanceRequestParameters();
	
			reqParams.setStreamLobs(true);
			reqParams.setTopRelationOnly(true);
	
			IPagingList ciPagingList = ManagedObject
					.findByContentManagementIds(moVCMRefArray, reqParams);
	
			List ciList = ciPagingList.asList();
	
			// Every ref must resolve; for example, three refs with only two content instances
			// found fails with message "15".
			if (ciList.size() != moVCMRefArray.length) {
	
				MsgObject mo = ServerLogicChannelMsg.getMsgObject("15");
	
				throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR,
						this, mo);
			}
	
			// The first content instance whose type is not in the site's allowed collection stops
			// validation with message "7", naming the type and the site.
			for (int ciIndex = 0; ciIndex < ciList.size(); ciIndex++) {
	
				ci = (ContentInstance) ciList.get(ciIndex);
				ctRef = ci.getObjectTypeRef();
	
				// does the site contain the content-type associated with the ContentInstance ?
	
				if (!allowedContentTypes.contains(ctRef)) {
	
					String contentTypeName = ci.getObjectType().getData()
							.getName();
					MsgObject msg = ServerLogicChannelMsg
							.getMsgObject(
									"7",
									new String[] {
											contentTypeName,
											parentSite.getData().getName() });
					throw ValidationException.getOne(
							ASErrorCode.MGD_OBJ_VAL_ERROR, this, msg);
				}
			}
		}	
	}

	// in effect this is only checking that new root-channels DONT have associations

	private void checkNewConditions(Channel channel) throws ValidationException {

		// Only channels that are new and have no parent channel ref are checked; all others pass.
		if (channel.isNew() && channel.getData().getParentChannelRef() == null) {

			if (!(channel.getData().getContentInstanceAssociations().length == 0)) {

				MsgObject msg = ServerLogicChannelMsg.getMsgObject("8");
				throw ValidationException.getOne(
						ASErrorCode.MGD_OBJ_VAL_ERROR, this, msg);
			}
		}
	}
}
