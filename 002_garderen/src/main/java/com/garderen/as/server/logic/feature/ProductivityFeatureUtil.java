/*
 * Manages productivity features (quick actions, saved searches and shortcuts) and the groups and
 * roles they are shared with, on behalf of the current user from the authorization service. Each
 * public operation picks a DAO by feature type through getDao. Operations that change a feature or
 * its sharing first check that the current user owns the stored copy or holds the VCM
 * administrator capability. Reads build the user's set of agents (their groups, their roles and
 * the all-users group) so the DAOs can return features the user owns or that are shared with those
 * agents.
 */
package com.garderen.as.server.logic.feature;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.ClientCommonMsg;
import com.garderen.as.client.common.ManagedObjectProp;
import com.garderen.as.client.common.ManagedObjectWhereClause;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.VCMGUID;
import com.garderen.as.client.common.feature.ProductivityFeature;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.common.auth.ServerCommonAuthMsg;
import com.garderen.as.server.persist.dao.ProductivityFeatureAssocDao;
import com.garderen.as.server.persist.dao.ProductivityFeatureDao;
import com.garderen.as.server.persist.dao.QuickActionDao;
import com.garderen.as.server.persist.dao.SavedSearchDao;
import com.garderen.as.server.persist.dao.ShortcutDao;
import com.garderen.authz.client.AuthzAgent;
import com.garderen.authz.client.AuthzConstants;
import com.garderen.authz.client.AuthzGroupBundle;
import com.garderen.authz.client.AuthzGroupBundleFlags;
import com.garderen.authz.client.AuthzGroupProp;
import com.garderen.authz.client.AuthzRoleBundle;
import com.garderen.authz.client.AuthzRoleBundleFlags;
import com.garderen.authz.client.AuthzRoleProp;
import com.garderen.authz.client.AuthzUserBundle;
import com.garderen.authz.client.AuthzUserProp;
import com.garderen.authz.client.Capability;
import com.garderen.authz.client.IAuthzOps;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigRuntimeException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.Bundle;
import com.garderen.util.MsgObject;
import com.garderen.util.SubqueryOp;
import com.garderen.util.VgnRuntimeException;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Productivity feature CRUD operations.
 */
public class ProductivityFeatureUtil {
    /**
     * Saves by replacing the stored copy: delete first, then insert the given feature. Only a user
     * who owns both the stored copy and the passed feature, or a VCM administrator, may do this.
     */
    public static void commit(ProductivityFeature feature) throws AuthorizationException {
        // Both owners are checked, so an owner cannot reassign a feature to someone else, and
        // nobody can take over another user's stored feature by passing their own name as owner.
        validateOwnerOrAdmin(feature.getOwner());
        validateOwnerOrAdmin(storedOwner(feature));
        ProductivityFeatureDao dao = getDao(feature.getType());
        // Only the feature row is replaced here; agent associations are keyed by the feature id
        // and are left in place across a commit.
        dao.delete(feature);
        dao.insert(feature);
    }

    public static void delete(ProductivityFeature feature) throws AuthorizationException {
        validateOwnerOrAdmin(storedOwner(feature));
        ProductivityFeatureDao dao = getDao(feature.getType());
        // Associations are removed before the feature itself, so no association rows remain
        // pointing at a deleted id.
        ProductivityFeatureAssocDao.delete(feature.getId().getId());
        dao.delete(feature);
    }

    public static Set<ProductivityFeature> select(ProductivityFeature.FeatureType type,
                                                  Set<com.garderen.as.client.common.ref.ContentTypeRef> contentTypeIds) {
        String username = getCurrentUser();
        // The DAO gets both the user name and the agent strings from findAllAgents, so the result
        // can include features owned by the user and features shared with any of the user's groups
        // or roles.
        return getDao(type).select(username, findAllAgents(username), contentTypeIds);
    }

    /**
     * Find all productivity features of a given a type associated to a given {@link AuthzAgent}.
     */
    public static Set<ProductivityFeature> findByTypeAndAgent(ProductivityFeature.FeatureType type,
                                                              AuthzAgent agent) {
        List<VCMGUID> ids = null;
        // Users are never stored as associations (addAgent and addAgents skip them), so a user's
        // features are found through ownership instead of the association table.
        if (agent.isUser()) {
            ids = getDao(type).findIdsByUser(agent.getName());
        }
        else {
            // not a user - get association
            ids = ProductivityFeatureAssocDao.findIdsByTypeAndAgent(type, agent);
        }

        // build set
        Set<ProductivityFeature> features = new HashSet<ProductivityFeature>(ids.size());
        for (VCMGUID id : ids) {
            // Each id triggers its own find call, so a list of n ids costs n lookups; because the
            // result is a HashSet, repeated ids collapse to one entry.
            features.add(find(type, id.toString()));
        }
        return features;
    }

    public static ProductivityFeature find(ProductivityFeature.FeatureType type, String id) {
        return getDao(type).find(id);
    }

    // /////////////////////////////////////////////////
    // authz agent/productivity feature associations
    // /////////////////////////////////////////////////

    public static Set<AuthzAgent> getAgents(ProductivityFeature feature) {
        // Only group and role agents can come back here, since user agents are never inserted as
        // associations.
        return ProductivityFeatureAssocDao.getAssociatedAgents(feature.getId().getId());
    }

    public static void addAgents(ProductivityFeature feature, Set<AuthzAgent> agents)
            throws AuthorizationException {
        // The ownership check runs before the existence check, so an unauthorized caller gets an
        // AuthorizationException even for an id that is not stored.
        validateOwnerOrAdmin(storedOwner(feature));
        String id = feature.getId().getId();
        // A feature that has not been stored is ignored silently rather than getting orphan
        // association rows.
        if (!getDao(feature.getType()).exists(id))
            return;
        
        for (AuthzAgent agent : agents) {
            // Users are skipped and existing pairs are not inserted again, so calling this twice
            // with the same set adds nothing the second time.
            if (agent.isUser() || ProductivityFeatureAssocDao.exists(id, agent))
                continue;
            ProductivityFeatureAssocDao.insert(feature, agent);
        }
    }

    public static void addAgent(ProductivityFeature feature, AuthzAgent agent)
            throws AuthorizationException {
        validateOwnerOrAdmin(storedOwner(feature));
        // The user check comes before the existence check, so it returns before that DAO lookup.
        if (agent.isUser())
            return;
        String id = feature.getId().getId();
        if (!getDao(feature.getType()).exists(id))
            return;
        if (ProductivityFeatureAssocDao.exists(id, agent))
            return;
        ProductivityFeatureAssocDao.insert(feature, agent);
    }

    public static void removeAgent(ProductivityFeature feature, AuthzAgent agent)
            throws AuthorizationException {
        validateOwnerOrAdmin(storedOwner(feature));
        // There is no existence check, so removing an agent that was never associated simply does
        // nothing at the DAO level, as far as this code shows.
        ProductivityFeatureAssocDao.delete(feature, agent);
    }

    public static void removeAllAgents(ProductivityFeature feature) throws AuthorizationException {
        validateOwnerOrAdmin(storedOwner(feature));
        ProductivityFeatureAssocDao.delete(feature.getId().getId());
    }

    public static void gc() {
        // Association cleanup runs first, then each of the three feature DAOs in turn; a new
        // FeatureType value would also need a line here.
        ProductivityFeatureAssocDao.gc();
        getDao(ProductivityFeature.FeatureType.QUICKACTION).gc();
        getDao(ProductivityFeature.FeatureType.SAVEDSEARCH).gc();
        getDao(ProductivityFeature.FeatureType.SHORTCUT).gc();
    }

    // /////////////////////////////////////////////////
    // internal methods
    // /////////////////////////////////////////////////

    protected static ProductivityFeatureDao getDao(ProductivityFeature.FeatureType type) {
        // A new DAO instance is created on every call, so no DAO state is shared between
        // operations.
        switch (type) {
            case QUICKACTION:
                return new QuickActionDao();
            case SAVEDSEARCH:
                return new SavedSearchDao();
            case SHORTCUT:
                return new ShortcutDao();
            default:
                // Any type without a case here, such as a value added to FeatureType later, ends
                // in an INVALID_PARAMETER runtime error naming the type.
                String[] args = {"type", type.name()};
                MsgObject msg = ClientCommonMsg.getMsgObject("134", args);
                throw new VgnRuntimeException(ASErrorCode.INVALID_PARAMETER, msg);
        }
    }

    /**
     * Returns agents in their string form because the DAOs and the shortcut subqueries compare
     * against that stored form.
     */
    private static Set<String> findAllAgents(String uid) {
        try {
            Set<String> agents = new HashSet<String>();

            // Groups
            AuthzGroupBundleFlags gflags = new AuthzGroupBundleFlags();
            gflags.setName();
            AuthzGroupBundle[] gBundles = getAuthz().getGroupBundlesForUser(uid, gflags);
            for (AuthzGroupBundle gBundle : gBundles) {
                agents.add(agentOf(gBundle).toString());
            }

            // Roles
            AuthzRoleBundleFlags rflags = new AuthzRoleBundleFlags();
            rflags.setName();
            // Roles are fetched with the extra flag set to true, while groups are fetched without
            // such a flag.
            AuthzRoleBundle[] rBundles = getAuthz().getRoleBundlesForUser(uid, rflags, true);
            for (AuthzRoleBundle rBundle : rBundles) {
                agents.add(agentOf(rBundle).toString());
            }

            // Always include the 'All users' group, whose name is the
            // constant AuthzConstants.ALL_USERS.
            agents.add(AuthzAgent.createAsGroup(AuthzConstants.ALL_USERS).toString());

            return agents;
        } catch (Exception e) {
            // Any authorization failure, checked or not, is rethrown as an unchecked
            // VgnRuntimeException, so callers such as select never see a checked exception.
            throw new VgnRuntimeException(e);
        }
    }

    /**
     * Maps a bundle to an agent of the matching kind, reading the user ID for users and the NAME
     * property for groups and roles; any other bundle class is rejected as an invalid parameter.
     */
    private static AuthzAgent agentOf(Bundle bundle) {
        if (bundle instanceof AuthzUserBundle)
            return AuthzAgent.createAsUser((String) bundle.get(AuthzUserProp.ID));
        if (bundle instanceof AuthzGroupBundle)
            return AuthzAgent.createAsGroup((String) bundle.get(AuthzGroupProp.NAME));
        if (bundle instanceof AuthzRoleBundle)
            return AuthzAgent.createAsRole((String) bundle.get(AuthzRoleProp.NAME));

        String[] args = {"bundle", bundle.getClass().getName()};
        MsgObject msg = ClientCommonMsg.getMsgObject("134", args);
        throw new VgnRuntimeException(ASErrorCode.INVALID_PARAMETER, msg);
    }

    protected static IAuthzOps getAuthz() {
        try {
            return ConfigUtil.getAuthzOps();
        } catch (ConfigException e) {
            // A configuration failure becomes unchecked, which lets every caller in this class use
            // getAuthz without declaring ConfigException.
            throw ConfigRuntimeException.getOne(e);
        }
    }

    protected static String getCurrentUser() {
        try {
            return getAuthz().getCurrentUser();
        } catch (Exception e) {
            throw new VgnRuntimeException(e);
        }
    }

    /**
     * Built once when the class loads and reused for every admin check.
     */
    private static final Capability[] vcmAdminCapabilities = {new Capability("VCM", "ADMINISTRATOR")};

    private static boolean isVcmAdmin() {
        try {
            return getAuthz().hasCapabilities(vcmAdminCapabilities).isOk();
        } catch (Exception e) {
            throw new VgnRuntimeException(e);
        }
    }

    private static void validateOwnerOrAdmin(String username) throws AuthorizationException {
        // getCurrentUser is the receiver, so a null owner does not throw here; it just fails the
        // comparison. For example, if user alice edits a feature owned by bob, this is false, and
        // the call only continues if alice holds the VCM ADMINISTRATOR capability.
        if (getCurrentUser().equals(username))
            return;
        if (isVcmAdmin())
            return;
        MsgObject msg = ServerCommonAuthMsg.getMsgObject("3");
        throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR,
          ProductivityFeature.class,
          msg);
    }

    /**
     * The stored owner wins when a copy exists. For a feature that has not been saved yet, find
     * returns null and the owner on the passed object is used, so creating a feature only requires
     * owning it yourself.
     */
    private static String storedOwner(ProductivityFeature feature) {
        ProductivityFeature stored = find(feature.getType(), feature.getId().getId());
        return (stored != null) ? stored.getOwner() : feature.getOwner();
    }

    // query for content for content/staticfile shortcuts
    public static List queryShortcutContent(Query query, AsObjectRequestParameters params, ObjectTypeRef otRef) {
        try {
            String user = getCurrentUser();
            Set<String> agents = findAllAgents(user);
            ShortcutDao.Subquery subquery = null;
            // A null type means shortcuts of every kind, the fixed STATICFILE id selects
            // static-file shortcuts, and any other id is treated as a content type.
            if (otRef == null) {
                subquery = ShortcutDao.Subquery.getAll(user, agents);
            }
            else if (otRef.getId().equals("STATICFILE00000000000000000000000000TYPE")) {
                subquery = ShortcutDao.Subquery.getStaticFile(user, agents);
            }
            else {
                subquery = ShortcutDao.Subquery.getContentType(user, agents, new ContentTypeRef(otRef.getId()));
            }
            // The where clause is cast without a check, so a query carrying another clause type
            // fails here and is wrapped as a VgnRuntimeException below.
            ManagedObjectWhereClause clause = (ManagedObjectWhereClause) query.getWhereClause();
            if (clause == null) {
                clause = new ManagedObjectWhereClause();
            }
            // Limits results to objects whose content management id is in the shortcut subquery,
            // keeping whatever conditions the clause already had.
            clause.checkSubquery(ManagedObjectProp.CONTENT_MGMT_ID, SubqueryOp.IN, subquery.getSql(), subquery.getParams());
            // The caller's Query object is changed in place and keeps the added subquery after
            // this method returns.
            query.setWhereClause(clause);
            return QueryManager.executeListQuery(query, params);
        }
        catch (Exception e) {
            throw new VgnRuntimeException(e);
        }
    }

    private static final ContextLogger log = com.garderen.logging.LoggingManager.getContextLogger(ProductivityFeatureUtil.class);
}
