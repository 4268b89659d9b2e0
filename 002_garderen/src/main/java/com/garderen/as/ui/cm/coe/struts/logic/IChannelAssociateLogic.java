package com.garderen.as.ui.cm.coe.struts.logic;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Defines a logic class that can perform tasks on association channels to a
 * managed object
 * </p>
 */
public interface IChannelAssociateLogic
{
	/**
	 * <p>
	 * Saves the channel associations for a given managed object of type
	 * ContentItem (or subclasses thereof)
	 * </p>
	 * 
	 * @param objectId
	 *            The content management object identifier of the managed object
	 * @param channelIds
	 *            The list of channel ids to establish as associations to
	 *            managed objectId
	 * @param associations
	 *            The existing channel associations
	 * @param channelLabels
	 *            The list of channel names for the channel ids
	 * @throws ApplicationException
	 * @throws ValidationException
	 * @throws AuthorizationException
	 * @throws RemoteException
	 */
	public abstract void saveAssociationChange(
			String objectId,
			ArrayList channelIds, 
			List associations, 
			ArrayList channelLabels) 
	throws 
	      ApplicationException, 
	      ValidationException, 
	      AuthorizationException,
	      RemoteException;
    

    /**
     * <p>
     * Retrieves the displayable channel name for a given channel item
     * identifier
     * </p>
     * 
     * @param channelId
     *            The content management object id for the channel to retrieve a
     *            name for
     * @return The display name for the given channel identifier
     * @throws ApplicationException
     */
    public abstract String getChannelName(String channelId)
            throws ApplicationException;

    /**
     * <p>
     * Retrieves the hierarchical name path for the breadcrumb name to the given
     * channel id identifier
     * </p>
     * 
     * @param channelId
     *            The content management object identifier of the channel
     * @return The hierarchical name path at which the given channel is located
     * @throws ApplicationException
     * @throws ValidationException
     */
    public abstract String getBreadcrumbNamePath(String channelId)
            throws ApplicationException, ValidationException;

    /**
     * 
     * <p>
     * Retrieves the channels currently associated to a managed object
     * </p>
     * 
     * @param objectId
     *            The content management object id to retrieve channel
     *            associations on
     * @return A list of Channel that are currently associated to objectId
     */
    public abstract List getAssociations(String objectId)
            throws ApplicationException;

    
    /**
     * <p>
     * Retrieves the displayable channel name for a given channel item
     * </p>
     * 
     * @param channel
     *            The channel object to retrieve a
     *            name for
     * @return The display name for the given channel object
     * @throws ApplicationException
     */
    public abstract String getChannelName(Channel channel)
            throws ApplicationException;
    
    /**
     * <p>
     * Retrieves the hierarchical name path for the breadcrumb name to the given
     * channel object
     * </p>
     * 
     * @param channel
     *            The channel object
     * @return The hierarchical name path at which the given channel is located
     * @throws ApplicationException
     */
    public abstract String getBreadcrumbNamePath(Channel channel)
            throws ApplicationException;
    
    /**
     * <p>
     * Retrieve the content management object id for a channel object
     * </p>
     * 
     * @param channel
     *            The content management object of the channel
     * @return The content management object id of the given channel
     * @throws ApplicationException
     */
    public abstract String getChannelId(Channel channel)
            throws ApplicationException;
    
}
