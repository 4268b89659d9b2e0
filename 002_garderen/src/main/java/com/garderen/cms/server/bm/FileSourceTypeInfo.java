/*
 * Supplies the file-source type's hooks to the generic object-type machinery: its JNDI name, type
 * constant, home interface class, business object and SQL query object. Create and find calls are
 * routed through the home returned by getHome(), cast to FileSourceHome. The two finders turn a
 * FinderException into a null result and wrap any other failure in a CMSException. findIdByName
 * skips the home entirely and queries FileSourceDb directly.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.FileSourceBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.CMSObject;
import com.garderen.cms.client.ejb.FileSourceHome;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.FileSourceDb;
import com.garderen.cms.server.objdata.FileSourceSqlQuery;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.naming.NamingException;

public class FileSourceTypeInfo extends CMSObjectTypeInfo {

    public String getJNDIName() {
        return "vignette.ejb.cms.FileSource";
    }

    public CMSObjectType getCMSObjectType() {
        return CMSConstants.FileSource.TYPE;
    }

    public CMSObject create(CMSObjectBundle bundle)
            throws CMSException, CreateException, RemoteException, NamingException {
        // The bundle must be a FileSourceBundle, or this cast throws ClassCastException before the
        // home is called.
        return ((FileSourceHome) getHome()).create((FileSourceBundle) bundle);
    }

    public CMSObject create(CMSObjectBundle bundle, boolean suppressWf)
            throws CMSException, CreateException, RemoteException, NamingException {
        // Same as the one-argument create, but suppressWf is passed through to the home's
        // two-argument create.
        return ((FileSourceHome) getHome()).create((FileSourceBundle) bundle,
                suppressWf);
    }

    public CMSObject findByPrimaryKey(ObjectId id) throws CMSException {
        try {
            // A FinderException means no match and is swallowed, so control falls to the null
            // return. Any other failure, including a failed home lookup or cast, becomes a
            // CMSException.
            return ((FileSourceHome) getHome()).findByPrimaryKey(id);
        } catch (FinderException finderException) {
        } catch (Exception exception) {
            throw CMSException.getOne(this, exception);
        }

        // Reached only after a FinderException was caught above.
        return null;
    }

    public CMSObject findByName(String name) throws CMSException {
        try {
            // Same null-on-FinderException rule as findByPrimaryKey, keyed by name instead of id.
            return ((FileSourceHome) getHome()).findByName(name);
        } catch (FinderException finderException) {
        } catch (Exception exception) {
            throw CMSException.getOne(this, exception);
        }

        return null;
    }

    public ObjectId findIdByName(Object env, String name) throws CMSException {
        try {
            // env must be an Environ; any other type fails the cast, and the catch wraps that as a
            // CMSException.
            return FileSourceDb.findIdByName((Environ) env, name);
        } catch (Exception exception) {
            throw CMSException.getOne(this, exception);
        }
    }

    public Object getBusinessObject() throws CMSException {
        // Each call returns a new FileSourceBm instance.
        return new FileSourceBm();
    }

    public Class getHomeClass() {
        return FileSourceHome.class;
    }

    public Object getSqlQueryObject() throws CMSException {
        return new FileSourceSqlQuery();
    }
}
