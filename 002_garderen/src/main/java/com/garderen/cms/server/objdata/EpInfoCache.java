package com.garderen.cms.server.objdata;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.common.JobEngineConst;
import com.garderen.cms.server.env.Environ;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.VgnException;
import com.garderen.util.VgnGlobalData;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

/**
 * One shared instance holds two maps kept in step: epToCdsMap maps an EP to its single CDS, and
 * cdsToEpMap maps a CDS to an array of its EPs.
 */
public class EpInfoCache extends VgnGlobalData {

    private static final ContextLogger logger =
       LoggingManager.getContextLogger(JobEngineConst.JE_LOGGING_CONTEXT + ".EpInfoCache");;

    private HashMap epToCdsMap = null;
    private HashMap cdsToEpMap = null;

    private static EpInfoCache inst = new EpInfoCache();
    private static String CLASS_NAME = EpInfoCache.class.getName();

    public static EpInfoCache getInstance() {
        return inst;
    }

    /**
     * Singleton, constructor is private
     */
    private EpInfoCache() {
    }

    /**
     * Resets the cache
     */
    protected synchronized void init() {
        // Clearing both maps makes the next validate(env) reload them from vgnEpInfo.
        epToCdsMap = null;
        cdsToEpMap = null;
    }

    /**
     * Resets the cache
     */
    protected void init(String key) {
        init();
    }

    /**
     * Registers the EpInfoCache so that it will be notified for 
     * global data changes
     */
    public static void registerCache() {
        getInstance().register("VCM", CLASS_NAME);
    }

    public static synchronized void init(Environ env) throws CMSException, SQLException {
        getInstance().refresh(env);
    }

    private synchronized void refresh(Environ env) throws CMSException, SQLException {
        // Fresh maps are assigned before the query; if anything throws they are cleared again so
        // the next validate(env) reloads them.
        epToCdsMap = new HashMap();
        cdsToEpMap = new HashMap();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        boolean bWeakIsolation = false;
        boolean bLoaded = false;
        try {
            env.setWeakTransactionIsolation();
            // The flag is set only after the call succeeds, so the reset undoes only an isolation
            // change that took effect.
            bWeakIsolation = true;
            Connection conn = env.getConnection();
            stmt = conn.prepareStatement("select id, cdsId from vgnEpInfo");
            rs = stmt.executeQuery();
            while (rs.next()) {
                String epId = rs.getString(1);
                String cdsId = rs.getString(2);
                registerEp(new ObjectId(epId), new ObjectId(cdsId));
            }
            bLoaded = true;
        } finally {
            if (!bLoaded) {
                epToCdsMap = null;
                cdsToEpMap = null;
            }
            // Close failures are ignored so they cannot replace an exception thrown by the query.
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException ex) {
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ex) {
                }
            }
            if (bWeakIsolation) {
                try {
                    env.resetWeakTransactionIsolation();
                } catch (SQLException ex) {
                }
            }
        }
    }

    private CMSException transformException(Object src, VgnException ex) {
        return CMSException.getOne(src, ex);
    }

    private void removeFromCds(ObjectId cdsId, ObjectId epId) {
        ObjectId[] epIdArray = (ObjectId[]) cdsToEpMap.get(cdsId);
        if (epIdArray == null) {
            return;
        }
        int n = epIdArray.length;
        for (int i = 0; i < n; i++) {
            if (epIdArray[i].equals(epId)) {
                ObjectId[] newEpIdArray = new ObjectId[n - 1];
                System.arraycopy(epIdArray, 0, newEpIdArray, 0, i);
                System.arraycopy(epIdArray, i + 1, newEpIdArray, i, n - (i + 1));
                cdsToEpMap.put(cdsId, newEpIdArray);
                return;
            }
        }
    }

    private void validate(Environ env) throws CMSException, SQLException {
        try {
            validateLocalData("VCM", CLASS_NAME);
        } catch (VgnException e) {
            throw transformException(null, e);
        }

        // A reload happens only when a map is null, for example after init() has cleared them.
        if (epToCdsMap == null || cdsToEpMap == null) {
            refresh(env);
        }
    }

    /**
     * This variant never reloads, so unregisterEp changes the maps only if they are already
     * loaded.
     */
    private void validate() throws CMSException {
        try {
            validateLocalData("VCM", CLASS_NAME);
        } catch (VgnException e) {
            throw transformException(null, e);
        }
    }

    /**
     * Adds a CDS-EP relationship to the cache.
     * @param epId the id of the ep
     * @param cdsId the id of the cds
     * @return true if a new relationship has been added, false if it has
     * existed previously
     */
    private boolean registerEp(ObjectId epId, ObjectId cdsId) {
        if (logger.isDebugEnabled()) {
            logger.debug("Registering EP-CDS relationship between " + epId + " and " + cdsId);
        }
        // An EP maps to one CDS only, so registering it under another CDS replaces this entry and
        // removes the EP from the old CDS's array.
        ObjectId oldCdsId = (ObjectId) epToCdsMap.put(epId, cdsId);
        if (oldCdsId != null && !oldCdsId.equals(cdsId)) {
            removeFromCds(oldCdsId, epId);
        }

        // Arrays are always swapped for new ones and never written after being stored, so an array
        // handed out earlier keeps its contents.
        ObjectId[] epIdArray = (ObjectId[]) cdsToEpMap.get(cdsId);
        if (epIdArray == null) {
            epIdArray = new ObjectId[1];
            epIdArray[0] = epId;
            cdsToEpMap.put(cdsId, epIdArray);
            return true;
        } else {
            boolean found = false;
            for (int i = 0; i < epIdArray.length; i++) {
                // This scan keeps each EP at most once per CDS, and its result decides whether
                // listeners are notified.
                if (epIdArray[i].equals(epId)) {
                    found = true;
                    break;
                }
            }

            if (!found) {
                int n = epIdArray.length;
                // For example, [a, b] plus c becomes a new array [a, b, c].
                ObjectId[] newEpIdArray = new ObjectId[n + 1];
                System.arraycopy(epIdArray, 0, newEpIdArray, 0, n);
                newEpIdArray[n] = epId;
                cdsToEpMap.put(cdsId, newEpIdArray);
            }
            return !found;
        }
    }

    /**
     * Adds a CDS-EP relationship and notifies those who want to listen
     * if the relationship is new.
     * @param epId the id of the ep
     * @param cdsId the id of the cds
     */
    public synchronized void registerEp(Environ env, ObjectId epId, ObjectId cdsId) 
            throws SQLException, CMSException {
        validate(env);

        // Listeners are notified only when a new EP-CDS pair was added.
        if (registerEp(epId, cdsId)) {
            try {
                updateGlobalData("VCM", CLASS_NAME);
            } catch (VgnException e) {
                throw transformException(null, e);
            }
        }
    }

    /**
     * Removes an Endpoint and notifies those who want to listen.
     * @param epId the id of the EP to be removed
     */
    public synchronized void unregisterEp(ObjectId epId) 
            throws CMSException {
        validate();

        if (logger.isDebugEnabled()) {
            logger.debug("Unregistering EP " + epId);
        }

        if (epToCdsMap != null) {
            ObjectId cdsId = (ObjectId) epToCdsMap.get(epId);
            epToCdsMap.remove(epId);

            if (cdsId != null) {
                ObjectId[] epIdArray = (ObjectId[]) cdsToEpMap.get(cdsId);
                if (epIdArray != null) {
                    int n = epIdArray.length;

                    for (int i = 0; i < n; i++) {
                        if (epIdArray[i].equals(epId)) {
                            // found: shrink the array by one position
                            ObjectId[] newEpIdArray = new ObjectId[n - 1];
                            // For example, with n = 3 and the match at i = 1, index 0 is copied,
                            // then index 2 goes to position 1, giving a length-2 array. The last
                            // EP leaves an empty array, not a missing entry.
                            System.arraycopy(epIdArray, 0, newEpIdArray, 0, i);
                            System.arraycopy(epIdArray, i + 1, newEpIdArray, i, n - (i + 1));
                            cdsToEpMap.put(cdsId, newEpIdArray);
                            break;
                        }
                    }
                }
            }
        }

        try {
            // The update is sent even when the EP was unknown or the maps were not loaded.
            updateGlobalData("VCM", CLASS_NAME);
        } catch (VgnException e) {
            throw transformException(null, e);
        }
    }

    /** 
     * Looks up the CDS for the specified endpoint id.
     * The cache is loaded from the database if it is not yet loaded.
     * @return the id of the CDS, or null if no CDS is registered for
     * the endpoint.
     */
    public synchronized ObjectId cdsForEp(Environ env, ObjectId epId) 
            throws SQLException, CMSException {
        validate(env);

        if (epToCdsMap == null) {
            refresh(env);
        }

        ObjectId cdsId = (ObjectId) epToCdsMap.get(epId);

        if (logger.isDebugEnabled()) {
            logger.debug("cdsForEp(" + epId + ") = " + cdsId);
        }

        return cdsId;
    }

    /** 
     * Returns the endpoint ids that are pointing to the specified id.
     */
    public synchronized ObjectId[] epsForCds(Environ env, ObjectId cdsId) 
            throws SQLException, CMSException {
        validate(env);

        // An unknown CDS yields an empty array, never null.
        ObjectId[] epIdArray = (ObjectId[]) cdsToEpMap.get(cdsId);
        if (epIdArray == null) {
            epIdArray = new ObjectId[0];
        }

        if (logger.isDebugEnabled()) {
            StringBuffer sb = new StringBuffer(epIdArray.length * 43);
            sb.append('[');
            for (int i = 0; i < epIdArray.length; i++) {
                if (i > 0) {
                    sb.append(", ");
                }
                sb.append(epIdArray[i]);
            }
            sb.append(']');
            logger.debug("epsForCds(" + cdsId + ") = " + sb.toString());
        }

        return epIdArray;
    }

}
