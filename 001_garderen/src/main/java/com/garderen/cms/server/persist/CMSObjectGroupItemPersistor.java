/*
 * Persistor for group items. An instance wraps a group item id and a new business manager for the
 * base class, while the static create and exists methods need no instance. create uses the flags
 * overload of the manager's create only when flags are given, then sends a create notification
 * with suppressWf passed through, records history, and wraps any SQLException in a CMSException.
 * Both static methods fall back to the application-server environment when given none, and close
 * that environment's connection in finally, even when the call fails.
 */
package com.garderen.cms.server.persist;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectGroupItemBundle;
import com.garderen.cms.client.common.CMSObjectGroupItemBundleFlags;
import com.garderen.cms.client.common.CMSObjectGroupItemId;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.bm.CMSObjectGroupItemBm;
import com.garderen.cms.server.env.Environ;

import java.sql.SQLException;

public final class CMSObjectGroupItemPersistor extends CMSObjectPersistor implements ICMSObjectGroupItemPersistor {

    public CMSObjectGroupItemPersistor(Environ pEnv, ObjectId pId) {
        // The raw id is converted to a group item id before the base class stores it.
        super(pEnv, CMSObjectGroupItemId.getOne(pId), new CMSObjectGroupItemBm());
    }

    public static CMSObjectGroupItemId create(Environ pEnv, CMSObjectGroupItemBundle pBundle) throws CMSException {
        // Defaults to not suppressing workflow on creation.
        return create(pEnv, pBundle, false);
    }

    public static CMSObjectGroupItemId create(Environ pEnv, CMSObjectGroupItemBundle pBundle, boolean suppressWf) throws CMSException {
        // A null flags argument selects the manager's plain create overload.
        return create(pEnv, pBundle, null, suppressWf);
    }
    
    public static CMSObjectGroupItemId create(Environ pEnv, CMSObjectGroupItemBundle pBundle, 
            CMSObjectGroupItemBundleFlags pBundleFlags, boolean suppressWf) throws CMSException {
        CMSObjectGroupItemBm bm = new CMSObjectGroupItemBm();
        Environ env = (pEnv != null) ? pEnv : Environ.getASInstance();

        try {
            ObjectId id = (pBundleFlags == null)
                ? bm.create(env, pBundle)
                : bm.create(env, pBundle, pBundleFlags);
            bm.sendCreateNotification(env, suppressWf);
            // History is recorded under this class name plus ".create", after the notification is
            // sent.
            bm.recordHistory(env, CMSObjectGroupItemPersistor.class.getName() + ".create");
            return CMSObjectGroupItemId.getOne(id);
        } catch (SQLException e) {
            throw CMSException.getOne(CMSObjectGroupItemPersistor.class.getName(), e);
        } finally {
            env.closeConnection();
        }
    }

    public static boolean exists(Environ pEnv, ObjectId id) throws CMSException {
        CMSObjectGroupItemBm bm = new CMSObjectGroupItemBm();
        Environ env = (pEnv != null) ? pEnv : Environ.getASInstance();
        try {
            // A failure here is not caught, so only the connection close in finally runs before it
            // propagates.
            return bm.exists(env, id);
        } finally {
            env.closeConnection();
        }

    }

}
