/*
 * In-process home for static file records that mirrors the remote home, but returns
 * StaticFileRecLocal and throws no RemoteException, so calls stay inside the same JVM.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.StaticFileRecBundle;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

public interface StaticFileRecLocalHome extends EJBLocalHome
{
    public StaticFileRecLocal create(StaticFileRecBundle bundle) throws CreateException, CMSException;

    /**
     * The flag is named suppressWf here, where the remote home names its counterpart replace.
     */
    public StaticFileRecLocal create(StaticFileRecBundle bundle, boolean suppressWf) throws CreateException, CMSException;

    public StaticFileRecLocal findByPrimaryKey(ObjectId id) throws FinderException, CMSException;

    public StaticFileRecLocal findByProjectPath(String path) throws FinderException, CMSException;

    public StaticFileRecLocal findByPlacementPath(String path) throws FinderException, CMSException;
}
