/*
 * Deployment operation for an automatic update of a file record item, reported as "update". The
 * old bundle is captured when the operation is constructed, and the new bundle is read lazily on
 * the first getNewBundle call. So an instance must be built before the item's data changes and
 * asked for the new bundle only afterwards.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.server.env.Environ;
import com.garderen.util.PropFlags;

import java.sql.SQLException;

public class FileRecAutoUpdateDepOp
    extends FileRecDepOp
{
    public FileRecAutoUpdateDepOp(Environ env, IDeployable dObj)
    throws CMSException, SQLException
    {
        super(env, dObj);
        setOldBundle(myData().getBundle(env, getEndpointBundleFlags()));
    }
    public FileRecAutoUpdateDepOp(Environ env, IDeployable dObj,
        PropFlags changeFlags)
    throws CMSException, SQLException
    {
        super(env, dObj);
        // When the change flags do not interest the endpoint, an empty bundle from newBundle is
        // used as the old state instead of the stored one.
        if (bEndpointInterestedInChange(changeFlags))
            setOldBundle(myData().getBundle(env, getEndpointBundleFlags()));
        else
            setOldBundle(myData().newBundle());
    }

    public String getDeploymentCode()
    {
        return "update";
    }

    public CMSObjectBundle getNewBundle()
    throws CMSException, SQLException
    {
        // The result is cached, so later calls return the same bundle even if the data changes
        // again.
        if (mNewBundle == null)
        {
            mNewBundle = myData().getBundle(mEnv, getEndpointBundleFlags());
        }
        return mNewBundle;
    }

}
