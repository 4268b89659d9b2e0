package com.garderen.as.server.logic.feature;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.ClientCommonMsg;
import com.garderen.as.client.common.ManagedObjectProp;
import com.garderen.as.client.common.ManagedObjectWhereClause;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.VCMGUID;
import com.garderen.as.client.common.feature.ProductivityFeature;
import com.garderen.as.client.common.feature.ProductivityFeature.FeatureType;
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
import com.garderen.as.server.persist.dao.SavedFilterDao;
import com.garderen.as.server.persist.dao.SavedSearchDao;
import com.garderen.as.server.persist.dao.ShortcutDao;
import com.garderen.authz.IAgentQualifier;
import com.garderen.authz.client.AuthzAgent;
import com.garderen.authz.client.AuthzConstants;
import com.garderen.authz.client.AuthzGroupBundle;
import com.garderen.authz.client.AuthzGroupProp;
import com.garderen.authz.client.AuthzRoleBundle;
import com.garderen.authz.client.AuthzRoleBundleFlags;
import com.garderen.authz.client.AuthzRoleProp;
import com.garderen.authz.client.AuthzUserBundle;
import com.garderen.authz.client.AuthzUserProp;
import com.garderen.authz.client.Capability;
import com.garderen.authz.client.IAuthzOps;
import com.garderen.authz.client.QualifierFactory;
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
import java.util.Map;
import java.util.Set;

/**
 * Central utility class for ProductivityFeature common operations.
 */
public class ProductivityFeatureUtil
{
    //===============================================================================
    // Public interface to frontside productivity feature servlets
    //===============================================================================
    
    /**
     * Create a new productivity feature.
     * 
     * @param feature Request bean must be populated with all data intended for
     *                persistence.
     * @throws AuthorizationException Only the owner or a VCM admin is permitted
     *                                to create a productivity feature.
     */
    public static void commit(ProductivityFeature feature)
        throws AuthorizationException
    {
        // Authorization runs before the delete, so a refused caller leaves the stored feature
        // untouched.
        validateFeatureOwnerOrAdmin(feature);
        ProductivityFeatureDao dao = getDao(feature.getType());

        // Commit is implemented as delete followed by insert
        dao.delete(feature);
        // Delete before insert lets commit serve both new and existing features. Associations are
        // not removed here, so shares survive a re-commit, unlike in delete().
        dao.insert(feature);
    }
    
    /**
     * Remove a productivity feature from the Asset Store.
     * 
     * @param feature Request bean identifies the id of the persisted object
     *                that is to be deleted.
     * @throws AuthorizationException Only the owner or a VCM admin is permitted
     *                                to delete any productivity feature.
     */
    public static void delete(ProductivityFeature feature)
        throws AuthorizationException
    {
        validateFeatureOwnerOrAdmin(feature);
        ProductivityFeatureDao dao = getDao(feature.getType());
        
        // Associations are removed before the feature row, keyed by the same id string.
        ProductivityFeatureAssocDao.delete(feature.getId().getId());
        dao.delete(feature);
    }

    /**
     * Return all productivity features accessible to the current user.
     * 
     * @param type Only features of the desired type will be returned.
     * @param contentTypeIds Only use features specifically associated to one of
     *                       these content type IDs.
     * @return A variant set of beans that represent the selected features.
     */
	public static Set<ProductivityFeature> select(FeatureType type, Set<ContentTypeRef> contentTypeIds)
	{
		String username = getCurrentUser();
		IAgentQualifier qualifier = QualifierFactory.getInstance();
		String unqualifiedUsername = qualifier.unqualifyUserAgent(username);
		
		// Exclude any groups or roles that may have access to the user agent
		// but no associations to the feature.
		Set<String> agents = findAllAgents(username);
		// This count is kept only for the debug message.
		int ibefore = agents.size();
		
		Set<String> assoc_agents = new HashSet<String>();
		// Agents are matched by their toString form, so both sets must be built with
		// AuthzAgent.toString.
		for ( AuthzAgent aa : ProductivityFeatureAssocDao.getAllAssociatedAgents() )
			assoc_agents.add(aa.toString());
		agents.retainAll(assoc_agents);
		
		if ( log.isDebugEnabled() )
			log.debug("user's agents: " + ibefore + ", scoped to shared features: " + agents.size());
		
		// Since there may have been no common agents, make sure that there is at least one item
		// to look for so that SQL "IN" semantics can work.
		if ( agents.size() == 0 )
		{
			if ( log.isDebugEnabled() )
				log.debug("no agents scoped to shared features, adding original agent");
			// addAgent and addAgents never associate a user, so this entry matches no share. It
			// only keeps the IN list non-empty; owned features are still found through the
			// username arguments.
			agents.add(AuthzAgent.createAsUser(username).toString());
		}
		
		return getDao(type).select(username, unqualifiedUsername, agents, contentTypeIds);
    }
    
    /**
     * Find all productivity features of the given type that are associated to the given agent.
     * 
     * @param type Only features of this type are selected.
     * @param agent Association of the productivity feature with this agent is
     *              the criterion of the select.
     * @return A set of beans that represent the selected features.
     */
	public static Set<ProductivityFeature> findByTypeAndAgent(FeatureType type, AuthzAgent agent)
	{
		// Users are never associated, so a user's features are found by ownership, under both the
		// qualified and unqualified name. Groups and roles go through the association table.
		List<VCMGUID> ids = null;
		if ( agent.isUser() )
		{
			String username = agent.getName();
			IAgentQualifier qualifier = QualifierFactory.getInstance();
			String unqualifiedUsername = qualifier.unqualifyUserAgent(username);
			ids = getDao(type).findIdsByUser(username, unqualifiedUsername);
		}
		else
		{
			ids = ProductivityFeatureAssocDao.findIdsByTypeAndAgent(type, agent);
		}
		Set<ProductivityFeature> features = new HashSet<ProductivityFeature>(ids.size());
		// Each id costs a separate find call.
		for ( VCMGUID id : ids )
			features.add(find(type, id.toString()));
		return features;
    }
    
    /**
     * Retrieve all contents of the productivity feature.
     * 
     * @param type The type of the requested feature.
     * @param id ID of the desired feature from which data will be copied to the
     *           result bean.
     * @return The bean representing the entire feature.
     */
    public static ProductivityFeature find(ProductivityFeature.FeatureType type, String id)
    {
    	return getDao(type).find(id);
    }
    
    /**
     * Associates the productivity feature with a set of agents.
     * 
     * @param feature The feature to be associated.
     * @param agents The set of agents that the feature is to associate.
     * @throws AuthorizationException Only the owner or a VCM admin is permitted
     *                                to add the agent.
     */
	public static void addAgents(ProductivityFeature feature, Set<AuthzAgent> agents)
		throws AuthorizationException
    {
		// Authorization comes before the existence check, so a refused caller gets the exception
		// even for an unknown id.
		validateFeatureOwnerOrAdmin(feature);

		String id = feature.getId().getId();
		// An unknown feature is ignored without error.
		if ( !getDao(feature.getType()).exists(id) )
			return;
		
		for ( AuthzAgent agent : agents )
		{
			if ( agent.isUser() )
				continue; // sharing with a single user is not allowed
			// Agents already associated are skipped, so repeating the call adds no duplicate rows.
			if ( ProductivityFeatureAssocDao.exists(id, agent) )
				continue; // agent already added
			ProductivityFeatureAssocDao.insert(feature, agent);
		}
    }
    
    /**
     * Associates the productivity feature with an agent.
     * 
     * @param feature The feature to be associated.
     * @param agent The agent that the feature is to associate.
     * @throws AuthorizationException Only the owner or a VCM admin is permitted
     *                                to add the agent.
     */
	public static void addAgent(ProductivityFeature feature, AuthzAgent agent)
		throws AuthorizationException
    {
		validateFeatureOwnerOrAdmin(feature);

		// Here the user check comes before the existence lookup; the outcome matches addAgents.
		if ( agent.isUser() )
			return; // sharing with a single user is not allowed

		String id = feature.getId().getId();
		if ( !getDao(feature.getType()).exists(id) )
			return;
		
		if ( ProductivityFeatureAssocDao.exists(id, agent) )
			return; // agent already added
		
		ProductivityFeatureAssocDao.insert(feature, agent);
    }
    
    /**
     * Dissociates the productivity feature from an agent.
     * 
     * @param feature The feature to be dissociated.
     * @param agent The agent that the feature is to dissociate.
     * @throws AuthorizationException Only the owner or a VCM admin is permitted
     *                                to remove the agent.
     */
	public static void removeAgent(ProductivityFeature feature, AuthzAgent agent)
		throws AuthorizationException
    {
		validateFeatureOwnerOrAdmin(feature);
		// No existence check is made; removing an absent association is left to the DAO.
		ProductivityFeatureAssocDao.delete(feature, agent);
    }
    
    /**
     * Dissociates the productivity feature from all agents.
     * 
     * @param feature The feature to be dissociated.
     * @throws AuthorizationException Only the owner or a VCM admin is permitted
     *                                to remove all agents.
     */
	public static void removeAllAgents(ProductivityFeature feature)
    	throws AuthorizationException
    {
		validateFeatureOwnerOrAdmin(feature);
		ProductivityFeatureAssocDao.delete(feature.getId().getId());
    }
    
    /**
     * Get all agents that have been associated with the productivity feature.
     * 
     * @param feature The feature whose associated agents are returned.
     * @return Set of AuthzAgent objects which represent the associated agents.
     */
	public static Set<AuthzAgent> getAgents(ProductivityFeature feature)
    {
		// No ownership or admin check is made on reads.
		return ProductivityFeatureAssocDao.getAssociatedAgents(feature.getId().getId());
    }
    
    /**
     * Handle any cleanup that may be necessary on the productivity feature.
     */
	public static void gc()
    {
		// Every FeatureType handled by getDao must also be collected here.
		ProductivityFeatureAssocDao.gc();
		getDao(FeatureType.QUICKACTION).gc();
		getDao(FeatureType.SAVEDSEARCH).gc();
		getDao(FeatureType.SHORTCUT).gc();
		getDao(FeatureType.SAVEDFILTER).gc();
    }
    
    //===============================================================================
    // Internal details
    //===============================================================================
    
    protected static ProductivityFeatureDao getDao(ProductivityFeature.FeatureType type)
    {
        // A new DAO instance is built on each call. A null type makes the enum switch throw
        // NullPointerException.
        switch ( type )
        {
            case QUICKACTION:
                return new QuickActionDao();
            case SAVEDSEARCH:
                return new SavedSearchDao();
            case SHORTCUT:
                return new ShortcutDao();
            case SAVEDFILTER:
                return new SavedFilterDao();
        }
        // Any type without a case ends here as INVALID_PARAMETER, message "134", with the type
        // name as argument.
        String[] args = { "type", type.name() };
        MsgObject msg = ClientCommonMsg.getMsgObject("134", args);
        throw new VgnRuntimeException(ASErrorCode.INVALID_PARAMETER, msg);
    }
    
    /**
     * Returns agent strings for the user, the user's groups and roles, and always ALL_USERS. The
     * set removes duplicates, such as a group that is both returned and ALL_USERS.
     */
    private static Set<String> findAllAgents(String uid)
    {
        try
        {
            Set<String> agents = new HashSet<>();
            
            // User.
            agents.add(AuthzAgent.createAsUser(uid).toString());
            
            // Groups.
            String[] gNames = getAuthz().getGroupNamesForUser(uid, true);
            for ( String gName : gNames )
                agents.add(AuthzAgent.createAsGroup(gName).toString());
            
            // Roles.
            AuthzRoleBundleFlags rflags = new AuthzRoleBundleFlags();
            // Only the role name is requested, which is the property agentOf reads from a role
            // bundle.
            rflags.setName();
            AuthzRoleBundle[] rBundles = getAuthz().getRoleBundlesForUser(uid, rflags, true);
            for ( AuthzRoleBundle rBundle : rBundles )
                agents.add(agentOf(rBundle).toString());
            
            agents.add(AuthzAgent.createAsGroup(AuthzConstants.ALL_USERS).toString());
            
            return agents;
        }
        catch (Exception e)
        {
            // Any failure in the authorization lookups, checked or not, becomes a
            // VgnRuntimeException.
            throw new VgnRuntimeException(e);
        }
    }

    private static AuthzAgent agentOf(Bundle bundle)
    {
        if ( bundle instanceof AuthzUserBundle )
        {
            return AuthzAgent.createAsUser((String)bundle.get(AuthzUserProp.ID));
        }
        else if ( bundle instanceof AuthzGroupBundle )
        {
            return AuthzAgent.createAsGroup((String)bundle.get(AuthzGroupProp.NAME));
        }
        else if ( bundle instanceof AuthzRoleBundle )
        {
            return AuthzAgent.createAsRole((String)bundle.get(AuthzRoleProp.NAME));
        }
        else
        {
            // Bundles other than user, group or role are rejected with the same message "134" used
            // by getDao.
            String[] args = { "bundle", bundle.getClass().getName() };
            MsgObject msg = ClientCommonMsg.getMsgObject("134", args);
            throw new VgnRuntimeException(ASErrorCode.INVALID_PARAMETER, msg);
        }
    }

    protected static IAuthzOps getAuthz()
    {
        // The checked ConfigException is turned into a runtime exception so callers need not
        // declare it.
        try { return ConfigUtil.getAuthzOps(); }
        catch ( ConfigException e ) { throw ConfigRuntimeException.getOne(e); }
    }
    
    protected static String getCurrentUser()
    {
        try { return getAuthz().getCurrentUser(); }
        catch ( Exception e ) { throw new VgnRuntimeException(e); }
    }
    
    private static final Capability[] vcmAdminCapabilities = {new Capability("VCM", "ADMINISTRATOR")};
    private static boolean isVcmAdmin()
    {
        // The capability array is shared across calls and never changed.
        try { return getAuthz().hasCapabilities(vcmAdminCapabilities).isOk(); }
        catch ( Exception e ) { throw new VgnRuntimeException(e); }
    }
    
    /**
     * The owner is matched by exact string equality, so a qualified and an unqualified form of the
     * same name do not match. A null owner never matches and falls through to the admin check.
     */
    private static void validateOwnerOrAdmin(String username)
        throws AuthorizationException
    {
        // owner is permitted full access to owned features
    	if ( getCurrentUser().equals(username) )
    		return;

    	// in the absence of any special permission, VCM admin is allowed full access
    	if ( isVcmAdmin() )
    		return;
    	
    	MsgObject msg = ServerCommonAuthMsg.getMsgObject("3");
        throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, ProductivityFeature.class, msg);
    }

    /**
     * Checks the owner named on the request bean first, then, for a feature already persisted, the
     * stored owner. Without the second check a caller could put their own name on the bean and so
     * commit over or delete someone else's feature. Both checks must pass.
     */
    private static void validateFeatureOwnerOrAdmin(ProductivityFeature feature)
        throws AuthorizationException
    {
        validateOwnerOrAdmin(feature.getOwner());

        // the owner of an already persisted feature governs access to it
        if ( feature.getId() == null || feature.getId().getId() == null )
            return;
        String id = feature.getId().getId();
        ProductivityFeatureDao dao = getDao(feature.getType());
        if ( !dao.exists(id) )
            return;
        ProductivityFeature stored = dao.find(id);
        // If the feature exists but cannot be loaded, only the bean owner has been checked.
        if ( stored != null )
            validateOwnerOrAdmin(stored.getOwner());
    }

    /**
     * Special processing for shortcut content.
     * 
     * @param query The query to execute; it is restricted to content whose
     *              management ID is in the shortcut subquery built for the
     *              current user's agents.
     * @param params Request parameters for the query.
     * @param otRef Object type to restrict the shortcuts to, or null for all.
     */
    public static List queryShortcutContent(Query query,
                                            AsObjectRequestParameters params,
                                            ObjectTypeRef otRef)
    {
        
        //  1) Use the given information to generate an appropriate subquery
        //  2) Add a "contentmgmtid in subquery" clause to the query
        //  3) Execute the query
        try
        {
            // 1) Use the current user information
            String user = getCurrentUser();
            
            // Exclude any groups or roles that may have access to the user agent
            // but no associations to the feature.
            Set<String> agents = findAllAgents(user);
            // This agent scoping repeats the one in select(); the two must stay in step so
            // shortcut queries see the same shared features.
            int ibefore = agents.size();
            
            Set<String> assoc_agents = new HashSet<String>();
            for ( AuthzAgent aa : ProductivityFeatureAssocDao.getAllAssociatedAgents() )
                assoc_agents.add(aa.toString());
            agents.retainAll(assoc_agents);
            
            if ( log.isDebugEnabled() )
                log.debug("user's agents: " + ibefore + ", scoped to shared features: " + agents.size());
            
            // Since there may have been no common agents, make sure that there is at least one item
            // to look for so that SQL "IN" semantics can work.
            if ( agents.size() == 0 )
            {
                if ( log.isDebugEnabled() )
                    log.debug("no agents scoped to shared features, adding original agent");
                agents.add(AuthzAgent.createAsUser(user).toString());
            }

            ShortcutDao.Subquery subquery = null;
            if (otRef == null)
            {
                subquery = ShortcutDao.Subquery.getAll(user, agents);
                
            } else if (otRef.getId().equals("STATICFILE00000000000000000000000000TYPE"))
            {
                subquery = ShortcutDao.Subquery.getStaticFile(user, agents);
                
            } else
            {
                subquery = ShortcutDao.Subquery.getContentType(user, agents, new ContentTypeRef(otRef.getId()));
            }
            
            // 2) Add a "contentmgmtid in subquery" clause to the query
            ManagedObjectWhereClause clause = (ManagedObjectWhereClause) query.getWhereClause();
            // An existing where clause is reused rather than replaced, so the caller's conditions
            // remain. A clause of another class fails the cast and ends up wrapped below.
            if (clause == null)
            {
                clause = new ManagedObjectWhereClause();
            }
            
            // Restricts results to content whose management id appears in the shortcut subquery
            // for this user and agents.
            clause.checkSubquery(ManagedObjectProp.CONTENT_MGMT_ID, SubqueryOp.IN, subquery.getSql(), subquery.getParams());
            query.setWhereClause(clause);
            
            // 3) Execute as normal
            return QueryManager.executeListQuery(query, params);
        }
        catch (Exception e)
        {
            // Query and authorization failures alike reach the caller as VgnRuntimeException.
            throw new VgnRuntimeException(e);
        }
    }
    
    //======================================================================================
    
    public static boolean exists(FeatureType type, String featureName,
			boolean isUniqueForCurrentUser, Map<String, Object> data)
    {
        // Checks by feature name, optionally only among the current user's features; the meaning
        // of data is left to the type's DAO.
        ProductivityFeatureDao dao = getDao(type);
        return dao.exists(featureName, isUniqueForCurrentUser, data);
    }

    public static boolean exists(FeatureType type, String id)
    {
        // Checks by stored id only, with no authorization.
        return getDao(type).exists(id);
    }

    private static final ContextLogger log = LoggingManager.getContextLogger(ProductivityFeatureUtil.class);
}
