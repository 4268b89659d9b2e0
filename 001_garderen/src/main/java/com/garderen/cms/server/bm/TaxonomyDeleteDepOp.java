package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.env.Environ;

import java.io.File;
import java.sql.SQLException;

/**
 * Class TaxonomyDeleteDepOp is the delete op for taxonomy.
 */
public class TaxonomyDeleteDepOp extends TaxonomyDepOp {

    /**
     * Constructor for delete op using the current state of the taxonomy.
     */
    public TaxonomyDeleteDepOp(Environ env,
                               IDeployable depObj) throws CMSException,
                                                          SQLException {
        super(env,depObj);

        // Set the delete bundle to reflect the latest state of the taxonomy
        // prior to deletion. We get this from the current db instance
        // the bm.
        setNewBundle(myData().getBundle(env,getEndpointBundleFlags()));
    }

    /**
     * Uses the hierarchy from the given previous snapshot rather than the current db state, so the
     * delete carries what was last deployed.
     */
    public TaxonomyDeleteDepOp(Environ env,
                               IDeployable depObj,
                               ObjectId prevSnapId) throws CMSException,
                                                           SQLException {
        super(env,depObj);

        // Set the delete bundle to reflect the state of the taxonomy
        // prior to deletion. We get this from the given previous snapshot.
        setNewBundle(myDO().getSnapshotBundle(env,prevSnapId,
            getEndpointBundleFlags()));
    }

    /**
     * Returns the content of the message to the endpoint, if any. In this
     * case, returns null.
     * @see DeploymentOp#getEndpointMsgContent
     */
    public byte[] getEndpointMsgContent()
        throws CMSException, SQLException
        {
            // A delete sends no category hierarchy, whatever the deployment policy, so the push
            // manager built by the base class is never asked for content.
            return null;
        }

    public File[] getEndpointMsgContentFile()
        throws CMSException, SQLException
        {
            // No content file either; nothing is written to a temp file for a delete.
            return null;
        }


    public boolean bContentTransferRequired()
        throws CMSException, SQLException
    {
        // Always false, so no separate content transfer is scheduled for a delete.
        return false;
    }

    /**
     * Get the deployment opeartion code
     */
    public String getDeploymentCode() {
        return "delete";
    }

}
