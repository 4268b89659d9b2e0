/*
 * Caches which CDS each EP belongs to, loaded from the id and cdsId columns of vgnEpInfo. It holds
 * a forward map from EP id to CDS id and a reverse map from CDS id to an array of EP ids. One
 * static instance serves all callers; its public methods synchronize on it and first check the
 * shared data registered under "VCM" and this class name. Both init overloads drop the maps, so
 * the next call that passes an Environ reloads them through refresh. registerEp and unregisterEp
 * call updateGlobalData after changing the maps.
 */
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

public class EpInfoCache extends VgnGlobalData
{
    private static final ContextLogger logger;
    /**
     * Forward map from EP ObjectId to CDS ObjectId. It is null until loaded and again after
     * init().
     */
    private HashMap epToCdsMap;
    /**
     * Reverse map from CDS ObjectId to an array of EP ObjectIds. Arrays are replaced, never
     * changed in place, so an array handed out earlier is not altered by later registrations or
     * removals.
     */
    private HashMap cdsToEpMap;
    private static EpInfoCache inst;
    private static String CLASS_NAME;
    
    static {
        // CLASS_NAME is assigned after the instance is created, so the constructor must not use
        // it.
        logger = LoggingManager.getContextLogger(JobEngineConst.JE_LOGGING_CONTEXT + ".EpInfoCache");
        EpInfoCache.inst = new EpInfoCache();
        EpInfoCache.CLASS_NAME = EpInfoCache.class.getName();
    }
    
    public static EpInfoCache getInstance() {
        return EpInfoCache.inst;
    }
    
    private EpInfoCache() {
        this.epToCdsMap = null;
        this.cdsToEpMap = null;
    }
    
    @Override
    protected synchronized void init() {
        this.epToCdsMap = null;
        this.cdsToEpMap = null;
    }
    
    /**
     * The scope argument is ignored; both overloads drop the maps the same way.
     */
    @Override
    protected void init(final String scope) {
        this.init();
    }
    
    /**
     * Registers the instance under scope "VCM" with the fully qualified class name, the same pair
     * passed to validateLocalData and updateGlobalData.
     */
    public static void registerCache() {
        getInstance().register("VCM", EpInfoCache.CLASS_NAME);
    }
    
    /**
     * Forces a reload. The reload itself runs under the instance lock that the instance methods
     * use.
     */
    public static synchronized void init(final Environ env) throws CMSException, SQLException {
        getInstance().refresh(env);
    }
    
    /**
     * Rebuilds both maps from every vgnEpInfo row. Errors when closing are swallowed so they
     * cannot hide an error from the query. The connection belongs to env and is not closed here.
     * If the load fails, both maps are cleared so the next validate(env) reloads them.
     */
    private synchronized void refresh(final Environ env) throws CMSException, SQLException {
        // The maps are replaced before the query, so rows go into empty maps. If an EP id appears
        // in two rows, the CDS read last wins.
        this.epToCdsMap = new HashMap();
        this.cdsToEpMap = new HashMap();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        boolean loaded = false;
        try {
            final Connection conn = env.getConnection();
            stmt = conn.prepareStatement("select id, cdsId from vgnEpInfo");
            rs = stmt.executeQuery();
            while (rs.next()) {
                final String epId = rs.getString(1);
                final String cdsId = rs.getString(2);
                // Uses the private registerEp, so loading rows never calls updateGlobalData.
                this.registerEp(new ObjectId(epId), new ObjectId(cdsId));
            }
            loaded = true;
        }
        finally {
            if (!loaded) {
                this.epToCdsMap = null;
                this.cdsToEpMap = null;
            }
            if (rs != null) {
                try {
                    rs.close();
                }
                catch (SQLException ex) {}
            }
            if (stmt != null) {
                try {
                    stmt.close();
                }
                catch (SQLException ex2) {}
            }
        }
    }
    
    private CMSException transformException(final Object src, final VgnException ex) {
        return CMSException.getOne(src, ex);
    }
    
    /**
     * Reloads only when a map is null. A VgnException from the shared-data check becomes a
     * CMSException with a null source.
     */
    private void validate(final Environ env) throws CMSException, SQLException {
        try {
            this.validateLocalData("VCM", EpInfoCache.CLASS_NAME);
        }
        catch (VgnException ex) {
            throw this.transformException(null, ex);
        }
        if (this.epToCdsMap == null || this.cdsToEpMap == null) {
            this.refresh(env);
        }
    }
    
    /**
     * Runs the same check as validate(env) but cannot reload, for callers without an Environ.
     */
    private void validate() throws CMSException {
        try {
            this.validateLocalData("VCM", EpInfoCache.CLASS_NAME);
        }
        catch (VgnException ex) {
            throw this.transformException(null, ex);
        }
    }
    
    /**
     * The forward entry is always overwritten, and the EP leaves its old CDS's array. Returns true
     * only when the EP was not already in the CDS's array. For example, with [e1, e2], registering
     * e3 gives [e1, e2, e3] and returns true, while registering e2 again returns false.
     */
    private boolean registerEp(final ObjectId epId, final ObjectId cdsId) {
        if (EpInfoCache.logger.isDebugEnabled()) {
            EpInfoCache.logger.debug("Registering EP-CDS relationship between " + epId + " and " + cdsId);
        }
        // Moving an EP: if e1 is under c1 and is then registered under c2, put returns c1. e1 is
        // removed from c1's array before being added to c2's, and the call returns true.
        final ObjectId oldCdsId = (ObjectId)this.epToCdsMap.put(epId, cdsId);
        if (oldCdsId != null && !oldCdsId.equals(cdsId)) {
            this.removeEpFromCds(oldCdsId, epId);
        }
        ObjectId[] epIdArray = (ObjectId[])this.cdsToEpMap.get(cdsId);
        if (epIdArray == null) {
            epIdArray = new ObjectId[] { epId };
            this.cdsToEpMap.put(cdsId, epIdArray);
            return true;
        }
        boolean found = false;
        for (int i = 0; i < epIdArray.length; ++i) {
            if (epIdArray[i].equals(epId)) {
                found = true;
                break;
            }
        }
        if (!found) {
            final int n = epIdArray.length;
            final ObjectId[] newEpIdArray = new ObjectId[n + 1];
            System.arraycopy(epIdArray, 0, newEpIdArray, 0, n);
            newEpIdArray[n] = epId;
            this.cdsToEpMap.put(cdsId, newEpIdArray);
        }
        return !found;
    }
    
    /**
     * Builds a copy one element shorter without epId. For [e1, e2, e3] and e2, i is 1: the first
     * copy takes e1 and the second copies n-(i+1)=1 element from index 2, giving [e1, e3].
     * Removing the last EP leaves an empty array in the map. An absent CDS or EP changes nothing.
     */
    private void removeEpFromCds(final ObjectId cdsId, final ObjectId epId) {
        final ObjectId[] epIdArray = (ObjectId[])this.cdsToEpMap.get(cdsId);
        if (epIdArray != null) {
            final int n = epIdArray.length;
            for (int i = 0; i < n; ++i) {
                if (epIdArray[i].equals(epId)) {
                    final ObjectId[] newEpIdArray = new ObjectId[n - 1];
                    System.arraycopy(epIdArray, 0, newEpIdArray, 0, i);
                    System.arraycopy(epIdArray, i + 1, newEpIdArray, i, n - (i + 1));
                    this.cdsToEpMap.put(cdsId, newEpIdArray);
                    break;
                }
            }
        }
    }
    
    /**
     * Loads the maps first if needed. The shared-data update is sent only when the private
     * registerEp reports a new entry in the CDS's array.
     */
    public synchronized void registerEp(final Environ env, final ObjectId epId, final ObjectId cdsId) throws SQLException, CMSException {
        this.validate(env);
        if (this.registerEp(epId, cdsId)) {
            try {
                this.updateGlobalData("VCM", EpInfoCache.CLASS_NAME);
            }
            catch (VgnException ex) {
                throw this.transformException(null, ex);
            }
        }
    }
    
    /**
     * Calls validate() without an Environ, so no reload happens. If the maps are null or epId is
     * unknown, nothing is removed, yet the shared-data update is still sent.
     */
    public synchronized void unregisterEp(final ObjectId epId) throws CMSException {
        this.validate();
        if (EpInfoCache.logger.isDebugEnabled()) {
            EpInfoCache.logger.debug("Unregistering EP " + epId);
        }
        if (this.epToCdsMap != null) {
            final ObjectId cdsId = (ObjectId)this.epToCdsMap.get(epId);
            this.epToCdsMap.remove(epId);
            if (cdsId != null) {
                this.removeEpFromCds(cdsId, epId);
            }
        }
        try {
            this.updateGlobalData("VCM", EpInfoCache.CLASS_NAME);
        }
        catch (VgnException ex) {
            throw this.transformException(null, ex);
        }
    }
    
    /**
     * Returns null for an EP that is not registered.
     */
    public synchronized ObjectId cdsForEp(final Environ env, final ObjectId epId) throws SQLException, CMSException {
        this.validate(env);
        if (this.epToCdsMap == null) {
            this.refresh(env);
        }
        final ObjectId cdsId = (ObjectId)this.epToCdsMap.get(epId);
        if (EpInfoCache.logger.isDebugEnabled()) {
            EpInfoCache.logger.debug("cdsForEp(" + epId + ") = " + cdsId);
        }
        return cdsId;
    }
    
    /**
     * An unknown CDS yields a new empty array. A known CDS returns the cache's own array, not a
     * copy.
     */
    public synchronized ObjectId[] epsForCds(final Environ env, final ObjectId cdsId) throws SQLException, CMSException {
        this.validate(env);
        ObjectId[] epIdArray = (ObjectId[])this.cdsToEpMap.get(cdsId);
        if (epIdArray == null) {
            epIdArray = new ObjectId[0];
        }
        if (EpInfoCache.logger.isDebugEnabled()) {
            final StringBuffer sb = new StringBuffer(epIdArray.length * 43);
            sb.append('[');
            for (int i = 0; i < epIdArray.length; ++i) {
                if (i > 0) {
                    sb.append(", ");
                }
                sb.append(epIdArray[i]);
            }
            sb.append(']');
            EpInfoCache.logger.debug("epsForCds(" + cdsId + ") = " + sb.toString());
        }
        return epIdArray;
    }
}
