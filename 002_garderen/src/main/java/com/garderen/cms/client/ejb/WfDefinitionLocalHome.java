/*
 * Local home for workflow definitions that matches WfDefinitionHome, but returns WfDefinitionLocal
 * and declares no RemoteException, so callers must share the bean's JVM.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfDefinitionBundle;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

public interface WfDefinitionLocalHome extends EJBLocalHome
{

    WfDefinitionLocal create(WfDefinitionBundle bundle) throws CreateException, CMSException;

    /**
     * The second create takes a flag named suppressWf, where the remote home's parameter is named
     * replace.
     */
    WfDefinitionLocal create(WfDefinitionBundle bundle, boolean suppressWf) throws CreateException, CMSException;

    WfDefinitionLocal findByPrimaryKey(ObjectId id) throws FinderException, CMSException;

    /**
     * Searches the repository for a workflow DEFINITION matching the given path. Only exact matches
     * will succeed
     */
    WfDefinitionLocal findByProjectPath(String path) throws FinderException, CMSException;
}
