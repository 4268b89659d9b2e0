/*
 * Resolves channel ids into display names and site-prefixed breadcrumb paths, and writes the set
 * of channels a content item is associated with. On the save path, saveAssociationChange looks up
 * the target item. It calls associationsHaveChanged to compare the existing Channel objects with
 * the requested id strings. Only when they differ does it turn the ids into ChannelRef objects
 * through one match-any query in getChannelRefs, and then it commits. initChannelSheetFromOutside
 * fills the sheet that later supplies those lists: it keeps only ids that are not already
 * associated and labels each one with getBreadcrumbNamePath. The class holds no per-instance
 * state, only a shared logger and the path delimiter.
 */
package com.garderen.as.ui.cm.coe.struts.logic;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.ChannelData;
import com.garderen.as.client.common.ManagedObjectDBQuery;
import com.garderen.as.client.common.ManagedObjectWhereClause;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentItem;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.ui.cm.coe.struts.form.ChannelSheet;
import com.garderen.as.ui.serviceprovider.channel.struts.logic.ServiceProviderChannelLogicMsg;
import com.garderen.cms.client.common.CMSException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <p>
 * ChannelAssociateLogicBase provides the default implementation for
 * IChannelAssociateLogic
 * </p>
 */

public class ChannelAssociateLogicBase implements IChannelAssociateLogic
{

    /**
     * Shared by all instances. Besides gating debug output, isDebugEnabled decides whether
     * associationsHaveChanged returns at the first difference or keeps scanning so it can log
     * every difference.
     */
    private static ContextLogger log = LoggingManager
            .getContextLogger(ChannelAssociateLogicBase.class.getName());

    /**
     * buildPathString puts this separator before every segment, so the site name is followed
     * directly by ">".
     */
    private static final String PATH_DELIMITER = ">";

    /**
     * The constructor holds nothing; getChannelAssociateLogicClass creates a fresh instance on
     * each call.
     */
    public ChannelAssociateLogicBase()
    {

    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.garderen.as.ui.cm.coe.struts.logic.IChannelAssociateLogic#getChannelName
     * (java.lang.String)
     */
    public String getChannelName(String channelId) throws ApplicationException
    {
        // Stays null when the lookup finds no object, so a missing channel gives null rather than
        // an exception.
        String channelName = null;
        try
        {
            ManagedObjectVCMRef movcmRef = new ManagedObjectVCMRef(channelId);
            // No instanceof check is made here, unlike getBreadcrumbNamePath, so the id must
            // identify a Channel for this cast to succeed.
            Channel channel = (Channel) movcmRef.retrieveManagedObject();

            if (channel != null)
            {
                channelName = channel.getData().getName();
            }
        }
        catch (RemoteException re)
        {
            // Remote failures are rethrown as a REMOTE_ERROR ApplicationException that carries the
            // original exception.
            MsgObject msg = ServiceProviderChannelLogicMsg.getMsgObject("2");
            throw ApplicationException.getOne(ASErrorCode.REMOTE_ERROR, this,
                    msg, re);
        }
        return channelName;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.garderen.as.ui.cm.coe.struts.logic.IChannelAssociateLogic#getBreadcrumbNamePath
     * (java.lang.String)
     */
    public String getBreadcrumbNamePath(String channelId)
            throws ApplicationException, ValidationException
    {
        String[] channelBreadcrumbNamePath = null;
        String channelBreadcrumbNamePathString = null;
        try
        {
            ManagedObjectVCMRef movcmRef = new ManagedObjectVCMRef(channelId);
            ManagedObject mo = movcmRef.retrieveManagedObject(new RequestParameters(
                    true));
            Channel channel = null;

            // instanceof is also false for null, so a missing object and a non-channel object both
            // end in the ValidationException below instead of a null result.
            if (mo instanceof Channel)
                channel = (Channel) mo;
            else
            {
                // The id does not identify a Channel
                MsgObject msg = ServiceProviderChannelLogicMsg
                        .getMsgObject("4");
                throw ValidationException.getOne(
                        ASErrorCode.MGD_OBJ_VAL_ERROR, this, msg);
            }

            // Always true at this point, because the else branch above throws.
            if (channel != null)
            {
                //Determine Path
                channelBreadcrumbNamePath = channel.getBreadcrumbNamePath(true);
                ChannelData channelData = channel.getData();
                SiteRef siteRef = channelData.getSiteRef();
                String siteName = Site.getSiteName(siteRef);
                // Example: site "Corp" and path {"News", "Local"} give "Corp>News>Local".
                channelBreadcrumbNamePathString = siteName + buildPathString(channelBreadcrumbNamePath);
            }
        }
        catch (RemoteException re)
        {
            MsgObject msg = ServiceProviderChannelLogicMsg.getMsgObject("2");
            throw ApplicationException.getOne(ASErrorCode.REMOTE_ERROR, this,
                    msg, re);
        }
        if (log.isDebugEnabled())
        	log.debug("channelBreadcrumbNamePathString = " + channelBreadcrumbNamePathString);
        
        return channelBreadcrumbNamePathString;
    }

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.garderen.as.ui.cm.coe.struts.logic.IChannelAssociateLogic#getChannelName(com.garderen.as.client.javabean.Channel)
	 */
	public String getChannelName(Channel channel) throws ApplicationException {
		// Unlike the id-based overload, this one does no lookup; it reads the name straight from
		// the given object.
		String channelName = null;
		
		try {
			// Any exception, including a NullPointerException from a null channel or null data, is
			// wrapped into an ApplicationException with message "16".
			channelName = channel.getData().getName();
		}
		catch (Exception e) {
			MsgObject mo = CoeLogicMsg.getMsgObject("16");
			throw ApplicationException.getOne(this, mo, e);
		}
		
		return channelName;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.garderen.as.ui.cm.coe.struts.logic.IChannelAssociateLogic#getBreadcrumbNamePath(com.garderen.as.client.javabean.Channel)
	 */
	public String getBreadcrumbNamePath(Channel channel) throws ApplicationException {	
		String[] channelBreadcrumbNamePath = null;
		String channelBreadcrumbNamePathString = null;
		
		try {
			// Builds the same site-prefixed path as the id-based overload, but catches every
			// exception rather than only RemoteException.
			channelBreadcrumbNamePath = channel.getBreadcrumbNamePath(true);
			ChannelData channelData = channel.getData();
			SiteRef siteRef = channelData.getSiteRef();
			String siteName = Site.getSiteName(siteRef);
			channelBreadcrumbNamePathString = siteName + buildPathString(channelBreadcrumbNamePath);
		}
		catch (Exception e) {
			MsgObject mo = CoeLogicMsg.getMsgObject("17");
			throw ApplicationException.getOne(this, mo, e);
		}
				
		return channelBreadcrumbNamePathString;
	}
	
    /*
     * (non-Javadoc)
     * 
     * @see com.garderen.as.ui.cm.coe.struts.logic.IChannelAssociateLogic#getChannelId(com.garderen.as.client.javabean.Channel)
     */
	public String getChannelId(Channel channel) throws ApplicationException {
		String channelId = null;
		
		try {
			// Uses toString of the id object, whereas the comparisons elsewhere in this class use
			// getId.
			channelId = channel.getContentManagementId().toString();
		}
		catch (Exception e) {
			MsgObject mo = CoeLogicMsg.getMsgObject("18");
			throw ApplicationException.getOne(this, mo, e);
		}
		
		return channelId;
	}
	
    /**
     * Build a path string ">a>b>c" from an array {'a','b','c'}
     * 
     * @param breadCrumbNamePath
     *            A string array made from breadcrumb name path
     * @return A string built from the breadcrumb path for display
     */
    private static final String buildPathString(String[] breadCrumbNamePath)
    {
        // An empty array returns "", which leaves the breadcrumb as just the site name. Trace for
        // {"a","b","c"}: ">a", then ">a>b", then ">a>b>c".
        String pathString = "";
        for (int i = 0; i < breadCrumbNamePath.length; i++)
        {
            pathString += (PATH_DELIMITER) + breadCrumbNamePath[i];
        }
        return pathString;
    }

    /**
     * objectId is ignored and a new ChannelAssociateLogicBase is always returned, so every caller
     * gets this default logic.
     */
    public static IChannelAssociateLogic getChannelAssociateLogicClass(
            String objectId) throws CMSException
    {
    	return new ChannelAssociateLogicBase();
    }

    /**
     * channelIds must hold Strings, because each element is cast to String. One query is built
     * with an EQUAL condition per id, and setMatchAny(true) joins them so that a channel matching
     * any of the ids is returned.
     */
    protected ChannelRef[] getChannelRefs(ArrayList channelIds) 
    	throws ApplicationException, ValidationException
    {
        if (log.isDebugEnabled())
            log.debug("Querying for the channel object ids");

        ManagedObjectDBQuery moDbQuery = new ManagedObjectDBQuery();
        RequestParameters rp = new RequestParameters();
        // The results are used only to build ChannelRef objects, so system data is requested in
        // IDENTITY mode.
        rp.setSystemDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
        ManagedObjectWhereClause moWhere = moDbQuery.createWhereClause();
        moWhere.setMatchAny(true);
        moDbQuery.setWhereClause(moWhere);
        for (int i = 0; i < channelIds.size(); i++)
        {
            ManagedObjectVCMRef channelRef = new ManagedObjectVCMRef(
                    (String) channelIds.get(i));
            moWhere
                    .checkContentManagementId(ObjectQueryOp.EQUAL, channelRef);
            if (log.isDebugEnabled())
                log.debug("Added " + channelIds.get(i) + " to the where clause.");
        }
        IPagingList channels = QueryManager.execute((Query) moDbQuery,
                (AsObjectRequestParameters) rp);
        if (log.isDebugEnabled())
            log.debug("Retrieved " + channels.size() + " channel object ids.");

        // The array is sized from the query results, not from channelIds, so an id that matches no
        // channel adds no entry.
        ChannelRef[] channelRefs = new ChannelRef[channels.size()];
        for (int i = 0; i < channels.size(); i++)
        {
            channelRefs[i] = new ChannelRef((Channel) channels.get(i));
        }

        return channelRefs;
    }
    
    /**
     * Compares the new channel identities to the old identities to see if any
     * have changed.
     * 
     * @param existingAssociations
     * @param channelIds
     * 
     * @return True, if there are new channels being added or channels being
     *         removed, and false otherwise.
     */
    protected boolean associationsHaveChanged(List existingAssociations, ArrayList channelIds)
    {
        // Compares the two collections by channel id strings. A difference in size is a change on
        // its own. After that, every new id must appear among the old ids, and every old id among
        // the new ones. Example: old {A,B} and new {B,C} have equal sizes, but C is not among the
        // old ids, so the result is true. With debug off, the method returns at the first
        // difference. With debug on, it keeps scanning so that each addition and removal is
        // logged.
        boolean assocChanged = false;
        if (existingAssociations.size() != channelIds.size())
        {
            assocChanged = true;
            if (!log.isDebugEnabled())
                return assocChanged;
        }
        ArrayList oldChannelIds = new ArrayList(existingAssociations.size());
        Iterator iter = existingAssociations.iterator();
        while (iter.hasNext())
        {
            Channel channel = (Channel) iter.next();
            // getId gives the string form, so the old ids can be compared with the String entries
            // of channelIds using contains and equals.
            oldChannelIds.add(channel.getContentManagementId().getId());
        }

        // See if all the new channels are already existing associations.
        Iterator iterNew = channelIds.iterator();
        while (iterNew.hasNext())
        {
            String newChannelId = (String) iterNew.next();
            if (!oldChannelIds.contains(newChannelId))
            {
                assocChanged = true;
                if (log.isDebugEnabled())
                {
                    log.debug("Channel " + newChannelId
                            + " association will be added.");
                }
                else
                {
                    return assocChanged;
                }
            }
        }

        // See if all of the existing associations are in the new list and
        // haven't been removed.
        Iterator iterOld = oldChannelIds.iterator();
        while (iterOld.hasNext())
        {
            String oldChannelId = (String) iterOld.next();
            if (!channelIds.contains(oldChannelId))
            {
                assocChanged = true;
                if (log.isDebugEnabled())
                {
                    log.debug("Channel " + oldChannelId
                            + " association will be removed.");
                }
                else
                {
                    return assocChanged;
                }
            }
        }

        if (!assocChanged)
        {
            // Reached with assocChanged false only when every id matched in both directions.
            log.debug("No changes made to channel associations.");
        }

        return assocChanged;
    }

	/**
	 *  Save new association change.
	 * @param objectId  the id of the object.
	 * @param channelIds the list of channel ids in the change.
	 * @param existingAssociations the existing associations.
	 * @param channelLabels the list of channel names for the channel ids.
	 * @throws ApplicationException 
	 * @throws ValidationException 
	 * @throws AuthorizationException 
	 * @throws RemoteException 
	 */
	public void saveAssociationChange(
			String objectId,
			ArrayList channelIds, 
			List existingAssociations, 
			ArrayList channelLabels)
	        
			throws ApplicationException, 
			       ValidationException, 
			       AuthorizationException,
			       RemoteException
	{
        if (log.isDebugEnabled())
            log.debug("Saving channel associations for Managed Object " + objectId);

        ContentItem targetMO = (ContentItem) ContentItem
                .findByContentManagementId(new ManagedObjectVCMRef(objectId));

        // Checked before any comparison, so an unknown objectId always fails with
        // OBJECT_NOT_FOUND_ERROR, even if nothing would change.
        if (targetMO == null)
        {
            MsgObject mo = CoeLogicMsg.getMsgObject("2");
            throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, this, mo);
        }

        if (log.isDebugEnabled())
            log.debug("Found Managed Object identified by " + objectId);

        //Determine if the association change should occur for the targetMo
		if (associationsHaveChanged(existingAssociations, channelIds))
		{

			// An empty request sets an empty array directly, without running a query.
			if (channelIds.isEmpty())
			{
				targetMO.setChannelAssociations(new ChannelRef[] {});
				if (log.isDebugEnabled())
					log.debug("Removed all channels from " + objectId);
			}
			else
			{
				// getChannelRefs can return fewer refs than there are ids if some ids match no
				// channel.
				ChannelRef[] channelRefs = getChannelRefs(channelIds);

				targetMO.setChannelAssociations(channelRefs);
				if (log.isDebugEnabled())
					log.debug("Set " + channelRefs.length + " channel refs into "
							+ objectId);
			}
			// The commit happens only inside the changed branch, so a save with no differences
			// writes nothing.
			targetMO.commit();

			if (log.isDebugEnabled())
			{
				log.debug("Channel changes committed, exiting");
			
			}
		}
	}
 
	public List getAssociations( String objectId)
	throws ApplicationException
	{
	
		IPagingList  chList;
		
		try
		{
			// A null id returns an empty list without any lookup.
			if ( objectId == null)
				return new ArrayList();
			
			ContentItem ci = (ContentItem) ManagedObject.findByContentManagementId(
				        new ManagedObjectVCMRef(objectId));
			
			if (ci == null)
			{
				MsgObject mo = CoeLogicMsg.getMsgObject("2");
				throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, this, mo);
			}

			chList =  ci.getAssociatedChannels(new RequestParameters());
		}
	    catch (ValidationException ve) 
	    {
	    	// Validation and authorization failures from the lookup or the channel read are
	    	// rethrown as ApplicationException.
	    	throw ApplicationException.getOne(null, ve);
	    }
		catch (AuthorizationException ve) 
		{
			throw ApplicationException.getOne(null, ve);
	    }
	    // Converts the paging list to a List for callers such as ChannelAssociatePersistor, which
	    // copies it into the sheet.
	    return chList.asList();
	}

	/* 
	 *	Initializes the channel sheet with the given channels, e.g. when the
	 * 	sheet is used from a wizard.
	 */
	public void initChannelSheetFromOutside(IPagingList channels, ChannelSheet channelSheet) 
	throws ApplicationException, ValidationException 
	{

		// Collects the string ids of the given channels. A null channels argument leaves this list
		// empty, and then the sheet is left unchanged.
		ArrayList channelList = new ArrayList();

		// Collect the ids of the given channels.
		if (channels != null)
		{
			List chList = channels.asList();
			Iterator iter = chList.iterator();
			while (iter.hasNext())
			{
				Channel channel = (Channel) iter.next();
				String channelId = channel.getContentManagementId().getId();
				channelList.add(channelId);
			}
		}

		/*
		 * Append the collected ids to the sheet's associations, then null out
		 * every id that matches an existing association. The ids left over
		 * become the new associations, each with its breadcrumb label.
		 */

		if ((channelList.size() > 0) && (channelSheet != null))
		{
			ArrayList addList = new ArrayList();
			ArrayList existingAssocs = channelSheet.getExistingAssociations();
			if (existingAssocs == null)
				existingAssocs = new ArrayList();

			// The incoming ids are appended to the list the sheet returns, or to a new list when
			// it returns null.
			ArrayList channelIds = channelSheet.getAssociations();

			if (channelIds == null)
				channelIds = new ArrayList();
			Iterator iter = channelList.iterator();
			while (iter.hasNext())
				channelIds.add((String) iter.next());

			Channel oldChannels[] = (Channel[]) existingAssocs
					.toArray(new Channel[0]);

			String newChannelIds[] = (String[]) channelIds
					.toArray(new String[0]);

			// Each existing channel cancels at most one equal id: both slots are nulled, and
			// setting newIndex to the array length ends the inner loop. Example: existing {A},
			// sheet ids {A}, incoming {B} give the array {A,B}; A nulls index 0, so only B is left
			// to add. An id that appears twice with one existing match leaves one copy.
			for (int oldIndex = 0; oldIndex < oldChannels.length; oldIndex++)
			{
				for (int newIndex = 0; newIndex < newChannelIds.length; newIndex++)
				{
					if ((newChannelIds[newIndex] != null)
							&& oldChannels[oldIndex].getContentManagementId()
									.getId()
									.equals(newChannelIds[newIndex]))
					{
						oldChannels[oldIndex] = null;
						newChannelIds[newIndex] = null;

						// once the existing id is found, break out.
						newIndex = newChannelIds.length;
					}
				}
			}

			ArrayList addLabels = new ArrayList();

			for (int addIndex = 0; addIndex < newChannelIds.length; addIndex++)
			{
				if (newChannelIds[addIndex] != null)
				{
					addList.add(newChannelIds[addIndex]);
					// Each remaining id costs one lookup through getBreadcrumbNamePath(String). A
					// non-channel id throws ValidationException here, before any of the sheet
					// setters below run.
					addLabels.add(getBreadcrumbNamePath(newChannelIds[addIndex]));
				}

			}

			// ContentItemPersistor.saveChannelAssociations acts only on a dirty sheet, so this
			// flag lets the added ids be saved.
			channelSheet.setDirty(true);

			// Associations are replaced by the remaining ids only, so ids that already matched an
			// existing association are dropped from this list. Labels line up index by index with
			// it.
			channelSheet.setAssociations(addList);

			channelSheet.setAssociationLabels(addLabels);

			channelSheet.setExistingAssociations(existingAssocs);
		}

	}

}
