package com.garderen.cms.deployment.epproxy;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.EpSubscription;
import com.garderen.cms.client.common.ObjectId;

import java.sql.SQLException;
import java.util.Map;

/**
 * This interface represents the environment that an Endpoint JDBC Proxy
 * is deployed to. The environment is the various services that the Content
 * Deployment Runtime Framework has that is available for use to the Endpoint
 * JDBC Proxy.
 * 
 */
public interface IEndpointProxyContext
{
    /**
     * Accessor for the stage ObjectId
     * @return the object id of the stage
     */
    public ObjectId getStageId ();

    /**
     * Accessor for the cds ObjectId.
     * @return the object id of the cds
     */
    public ObjectId getCdsId ();

    /**
     * Accessor for the ep ObjectId.
     * @return the object id of the ep
     */
    public ObjectId getEpId ();

    /**
     * Accessor for the stage name.
     * @return the name of the stage
     */
    public String getStageName ();

    /**
     * Accessor for the cds name.
     * @return the name of the cds
     */
    public String getCdsName ();

    /**
     * Accessor for the ep name.
     * @return the name of the ep
     */
    public String getEpName ();

    /**
     * Accessor for the system headers
     *
     * @return the map of system headers
     */
    public Map getSystemHeaders ();

    /**
     * Accesor for the Record Source Schema
     * @param recordSourceOID the Object ID of the Record Source
     *        taken from the storedDataSources
     * @return the schema for this source
     * @exception CMSException, SQLException
     */
    public String getRecordSourceSchema (ObjectId recordSourceOID)throws CMSException, SQLException;

    /**
     * Accessor for the Record Source Name
     * @param recordSourceOID the Object ID of the Record Source
     *        taken from the storedDataSources
     * @return the name of this source
     * @exception CMSException, SQLException
     */
    public String getRecordSourceName (ObjectId recordSourceOID)throws CMSException, SQLException;

    /**
     * Gets a list of subscriptions that subscribe to the endpoint.
     *
     * @exception CMSException exceptions relating to
     *            the communication with hte CMS
     * @exception SQLException exceptions relating to
     *            the database access of the scl metadata

     */
    public EpSubscription[] getSubscriptions()
	throws CMSException, SQLException;

    /**
     * This method lets you know whether the Item currently being processed
     * by the proxy is locked or not. This gives the proxy an easy and efficient
     * to see if the item changed during the processing of the item or not.
     *
     * @return true if the item is locked, false if not
     */
    public boolean isItemLocked();
}
