/*
 * Business object for static file records. It places a CREATE_STATIC_FILE capability check in
 * front of the record creation inherited from FileRecItemBm and inherits everything else
 * unchanged.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSCapabilities;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.FileRecItemBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.StaticFileRecDb;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

public class StaticFileRecBm extends FileRecItemBm
{
    
    private static final ContextLogger logger =
        LoggingManager.getContextLogger(StaticFileRecBm.class);

    public static StaticFileRecBm getInstance()
    {
        return new StaticFileRecBm();
    }

    /**
     * Default constructor.
     */
    public StaticFileRecBm()
    {
        super(StaticFileRecDb.newDataObject());
    }

    /**
     * @see BOMaintainer#create(Environ, CMSObjectBundle)
     */
    public ObjectId create(Environ env, FileRecItemBundle bundle, boolean fileDataSubmitted)
                throws CMSException
    {
        // The capability check precedes super.create, so an unauthorised caller fails before
        // anything is created. Unlike StaticFileBm.create, no deployment job is queued here.
        if (logger.isDebugEnabled())
            logger.debug("create(bundle=" + bundle + ")");

        // make sure the user has privileges to create the static file
        AuthUtil.checkCapability(this, env, CMSCapabilities.CREATE_STATIC_FILE);

        // do the standard stuff rest of the file creation
        return super.create(env, bundle, fileDataSubmitted);
    }

}
