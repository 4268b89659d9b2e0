/*
 * Persists change-history objects. Instances wrap the given id as a ChangeHistoryId and pair it
 * with a fresh ChangeHistoryBm, inheriting every guarded operation of the base persistor. Static
 * methods create records or test for them without an instance; the create overloads fill in
 * defaults (no flags, suppressWf false) before reaching the four-argument form.
 */
package com.garderen.cms.server.persist;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ChangeHistoryBundle;
import com.garderen.cms.client.common.ChangeHistoryBundleFlags;
import com.garderen.cms.client.common.ChangeHistoryId;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.bm.ChangeHistoryBm;
import com.garderen.cms.server.env.Environ;

import java.sql.SQLException;

public final class ChangeHistoryPersistor extends CMSObjectPersistor implements IChangeHistoryPersistor {

    /**
     * ChangeHistoryPersistor constructor.
     * <p>
     * @param pEnv Environment instance
     * @param id ObjectId of the instance
     */
    public ChangeHistoryPersistor(Environ pEnv,
            ObjectId id) {
        // The id is rewrapped with ChangeHistoryId.getOne before the base class stores it and
        // locks on it.
        super(pEnv, ChangeHistoryId.getOne(id), new ChangeHistoryBm());
    }

    public static ChangeHistoryId create(Environ pEnv,
            ChangeHistoryBundle bundle) throws CMSException {
        return create( pEnv, bundle, false );
    }
    
    public static ChangeHistoryId create(Environ pEnv,
            ChangeHistoryBundle bundle, boolean suppressWf) throws CMSException {
        return create( pEnv, bundle, null, suppressWf );
    }
    
    public static ChangeHistoryId create(Environ pEnv,
            ChangeHistoryBundle bundle, ChangeHistoryBundleFlags flags, boolean suppressWf) throws CMSException {
        // A fresh manager is used for this call only, with the application-server environment
        // standing in for a null pEnv.
        ChangeHistoryBm bm = new ChangeHistoryBm();
        Environ env = pEnv != null ? pEnv : Environ.getASInstance();

        try {
            // TODO: should I put in security?
            ObjectId id = flags == null ? bm.create(env, bundle) : bm.create(env, bundle, flags);
            // The create notification precedes history recording, and the id is returned only
            // after both succeed.
            bm.sendCreateNotification(env, suppressWf );
            bm.recordHistory(env, ChangeHistoryPersistor.class.getName()
                    + ".create");
            return ChangeHistoryId.getOne(id);
        } catch (SQLException e) {
            throw CMSException.getOne( ChangeHistoryPersistor.class.getName(), e);
        } finally {
            env.closeConnection();
        }
    }

    public static boolean exists(Environ pEnv, ObjectId id) throws CMSException {
        ChangeHistoryBm bm = new ChangeHistoryBm();
        Environ env = pEnv != null ? pEnv : Environ.getASInstance();

        // TODO: should I put in security?
        try {
            // Has no SQLException handler; the connection is closed whatever the outcome.
            return bm.exists(env, id);
        } finally {
            env.closeConnection();
        }
    }
}
