/*
 * Persistor for object groups. Instance methods test and change a group's members, and static
 * methods create, test and find groups by name. The three membership changes share one sequence:
 * lock check, clearModFlags, the change, history, then a modification notification. In each, a
 * SQLException becomes a CMSException and the connection is closed in finally. Creating a group
 * requires the CREATE_OBJECT_GROUP capability, and adding a note requires MODIFY on this group.
 * Static methods use the application-server environment when passed a null one.
 */
package com.garderen.cms.server.persist;

import com.garderen.authz.Capabilities;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectGroupBundle;
import com.garderen.cms.client.common.CMSObjectGroupBundleFlags;
import com.garderen.cms.client.common.CMSObjectGroupId;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.bm.CMSObjectGroupBm;
import com.garderen.cms.server.env.Environ;

import java.sql.SQLException;

public final class CMSObjectGroupPersistor extends CMSObjectPersistor implements ICMSObjectGroupPersistor {

    public CMSObjectGroupPersistor(Environ pEnv, ObjectId pId) {
        super(pEnv, CMSObjectGroupId.getOne(pId), new CMSObjectGroupBm());
    }

    @Override    
    public boolean hasObject(ObjectId pId) throws CMSException {
        // Uses the instance's environment and closes its connection afterwards, so each call
        // releases the connection it used.
        CMSObjectGroupBm bm = (CMSObjectGroupBm)getBm();
        Environ env = getEnv();
        try {
            return bm.hasObject(env, pId);
        } finally {
            env.closeConnection();
        }
    }

    /**
     * Varargs accept any number of ids. A call with none passes an empty array to the manager.
     */
    public void addObjects(ObjectId... pIds) throws CMSException {
        CMSObjectGroupBm bm = (CMSObjectGroupBm)getBm();
        Environ env = getEnv();
        try {
            // The lock check comes before any change. History and the notification follow only
            // once the change has returned without error.
            ensureNotLockedByAnotherUser();
            bm.clearModFlags();
            bm.addObjects(env, pIds);
            bm.recordHistory(env, getClass().getName() + ".addObjects");
            bm.sendModNotification(env);
        } catch (SQLException e) {
            throw CMSException.getOne(this, e);
        } finally {
            env.closeConnection();
        }
    }

    /**
     * Mirrors addObjects, with the manager removing the given ids instead.
     */
    public void removeObjects(ObjectId... pIds) throws CMSException {
        CMSObjectGroupBm bm = (CMSObjectGroupBm)getBm();
        Environ env = getEnv();
        try {
            ensureNotLockedByAnotherUser();
            bm.clearModFlags();
            bm.removeObjects(env, pIds);
            bm.recordHistory(env, getClass().getName() + ".removeObjects");
            bm.sendModNotification(env);
        } catch (SQLException e) {
            throw CMSException.getOne(this, e);
        } finally {
            env.closeConnection();
        }
    }

    /**
     * Same sequence as addObjects, but clears all members without a list of ids.
     */
    public void removeAllObjects() throws CMSException {
        CMSObjectGroupBm bm = (CMSObjectGroupBm)getBm();
        Environ env = getEnv();
        try {
            ensureNotLockedByAnotherUser();
            bm.clearModFlags();
            bm.removeAllObjects(env);
            bm.recordHistory(env, getClass().getName() + ".removeAllObjects");
            bm.sendModNotification(env);
        } catch (SQLException e) {
            throw CMSException.getOne(this, e);
        } finally {
            env.closeConnection();
        }
    }

    public static CMSObjectGroupId create(Environ pEnv, CMSObjectGroupBundle pBundle) throws CMSException {
        return create(pEnv, pBundle, false);
    }

    public static CMSObjectGroupId create(Environ pEnv, CMSObjectGroupBundle pBundle, boolean suppressWf) throws CMSException {
        return create(pEnv, pBundle, null, suppressWf);
    }

    public static CMSObjectGroupId create(Environ pEnv, CMSObjectGroupBundle pBundle, 
                CMSObjectGroupBundleFlags pBundleFlags, boolean suppressWf) throws CMSException {
        CMSObjectGroupBm bm = new CMSObjectGroupBm();
        Environ env = (pEnv != null) ? pEnv : Environ.getASInstance();

        try {
            // The capability check sits inside the try, so the connection is still closed when the
            // check fails, and it runs before anything is created.
            ensureCapabilities(Capabilities.CREATE_OBJECT_GROUP);

            ObjectId id = (pBundleFlags == null)
                ? bm.create(env, pBundle)
                : bm.create(env, pBundle, pBundleFlags);
            bm.sendCreateNotification(env, suppressWf);
            bm.recordHistory(env, CMSObjectGroupPersistor.class.getName() + ".create");
            return CMSObjectGroupId.getOne(id);
        } catch (SQLException e) {
            throw CMSException.getOne(CMSObjectGroupPersistor.class.getName(), e);
        } finally {
            env.closeConnection();
        }
    }

    public static boolean exists(Environ pEnv, ObjectId id) throws CMSException {
        CMSObjectGroupBm bm = new CMSObjectGroupBm();
        Environ env = (pEnv != null) ? pEnv : Environ.getASInstance();
        try {
            return bm.exists(env, id);
        } finally {
            env.closeConnection();
        }

    }

    public int addNote(String pNotes) throws CMSException {
        // Checks MODIFY on this specific group before the base class adds the note and returns its
        // int result.
        ensureCapabilitiesOnEntity(Capabilities.MODIFY);
        return super.addNote(pNotes);
    }

    public static CMSObjectGroupId findByName(Environ pEnv, String pName) throws CMSException {
        CMSObjectGroupBm bm = new CMSObjectGroupBm();
        Environ env = (pEnv != null) ? pEnv : Environ.getASInstance();
        try {
            // The manager's result is wrapped as a group id directly, with no not-found check in
            // this method.
            ObjectId id = bm.findIdByName(env, pName);
            return CMSObjectGroupId.getOne(id);
        } finally {
            env.closeConnection();
        }
    }

}
