package com.garderen.as.client.ejb;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.feature.ProductivityFeature;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.authz.client.AuthzAgent;

import java.util.List;
import java.util.Set;

/**
 * Every method declares AuthorizationException along with ApplicationException and
 * ValidationException, so callers must expect a permission failure on reads such as find,
 * getAgents and select as well as on writes. getAgents returns Set<AuthzAgent>, but select and
 * findByTypeAndAgent return raw Sets, so their elements go unchecked by the compiler and need a
 * cast. Agents are changed through separate calls (addAgent, removeAgent, setAgents) that each
 * take the feature object, so changes to the feature and to its agents are separate calls.
 * queryShortcutContent repeats public abstract, which every method here already has.
 */
public interface IProductivityFeatureOps extends IOps {

    /**
     * String constants in an interface are compile-time constants copied into callers, so a new
     * value only reaches them when they are recompiled.
     */
    static final String MAPPED_NAME = "ProductivityFeatureOps";
    /**
     * Holds a fully qualified class name as plain text, so the compiler does not catch a rename or
     * move of that class.
     */
    static final String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.feature.ProductivityFeatureOpsLogic";

    /**
     * Adds a specified agent to a feature.
     *
     * @param feature The feature to which the agent is to be added.
     * @param agent The agent that is to be added to the feature.
     * @throws AuthorizationException If the user does not have permission to add agents to the feature.
     * @throws ApplicationException   If an application error occurs.
     * @throws ValidationException    If the feature object is not valid.
     */
    abstract void addAgent(ProductivityFeature feature, AuthzAgent agent) throws AuthorizationException, ApplicationException, ValidationException;

    /**
     * Commits a ProductivityFeature instance.
     *
     * @param feature The ProductivityFeature instance to be committed.
     * @throws AuthorizationException If the user does not have permission to commit the feature.
     * @throws ApplicationException   If an application error occurs.
     * @throws ValidationException    If the feature object is not valid.
     */
    abstract void commit(ProductivityFeature feature) throws AuthorizationException, ApplicationException, ValidationException;

    /**
     * Deletes a specified feature.
     *
     * @param feature The feature to be deleted.
     * @throws AuthorizationException If the user does not have permission to delete the feature.
     * @throws ApplicationException   If an application error occurs.
     * @throws ValidationException    If the feature object is not valid.
     */
    abstract void delete(ProductivityFeature feature) throws AuthorizationException, ApplicationException, ValidationException;

    /**
     * Retrieves a specified feature.
     *
     * @param name The name of the feature to be retrieved.
     * @param category The category of the feature to be retrieved.
     * @return A productivity feature
     * @throws AuthorizationException If the user does not have permission to read the feature.
     * @throws ApplicationException   If an application error occurs.
     * @throws ValidationException    If the feature name is not valid.
     */
    abstract ProductivityFeature find(String name, String category) throws AuthorizationException, ApplicationException, ValidationException;

    /**
     * Runs a garbage collection on productivity features.
     *
     * @throws AuthorizationException If the user does not have permission to run the procedure.
     * @throws ApplicationException   If an application error occurs.
     * @throws ValidationException    If garbage collection could not be performed.
     */
    abstract void gc() throws AuthorizationException, ApplicationException, ValidationException;

    /**
     * Retrieves the agents who have access to the feature.
     *
     * @param feature The feature whose agent list is to be retrieved.
     * @return The Set of AuthzAgent objects that have access to the feature.
     * @throws AuthorizationException If the user does not have permission to read the features.
     * @throws ApplicationException   If an application error occurs.
     * @throws ValidationException    If the feature object is not valid.
     */
    abstract Set<AuthzAgent> getAgents(ProductivityFeature feature) throws AuthorizationException, ApplicationException, ValidationException;

    /**
     * Removes a specified agent from a feature.
     *
     * @param feature The feature from which the agent is to be removed.
     * @param agent The agent that is to be removed from the feature.
     * @throws AuthorizationException If the user does not have permission to remove the agent from the feature.
     * @throws ApplicationException   If an application error occurs.
     * @throws ValidationException    If the feature object is not valid.
     */
    abstract void removeAgent(ProductivityFeature feature, AuthzAgent agent) throws AuthorizationException, ApplicationException, ValidationException;

    /**
     * Retrieves all productivity features of a specified type that have a content type on a specified list of
     * content types.
     *
     * @param type The category of features to be retrieved.
     * @param contentTypes The set of content type references whose features are to be retrieved.
     * @return The Set of features matching the specified criteria.
     * @throws AuthorizationException If the user does not have permission to read the features.
     * @throws ApplicationException   If an application error occurs.
     * @throws ValidationException    If the specified content types or type are not valid.
     */
    abstract Set select(String type, Set<ContentTypeRef> contentTypes) throws AuthorizationException, ApplicationException, ValidationException;

    /**
     * Retrieves the specified type of features that can be accessed by given agent.
     *
     * @param type The category of features to be retrieved.
     * @param agent The AuthzAgent whose features are to be retrieved.
     * @return A set of all features matching the specified criteria.
     * @throws AuthorizationException If the user does not have permission to read the features.
     * @throws ApplicationException   If an application error occurs.
     * @throws ValidationException    If the agent or type specified is not valid.
     */
    abstract Set findByTypeAndAgent(String type, AuthzAgent agent) throws AuthorizationException, ApplicationException, ValidationException;

    /**
     * Sets the given feature to allow only the provided set of agents.
     *
     * @param feature The feature to which the agent(s) are to be added.
     * @param agents The set of AuthzAgent instances to be added to the feature.
     * @throws AuthorizationException If the user does not have permission to change the feature user agent list.
     * @throws ApplicationException   If an application error occurs.
     * @throws ValidationException    If the agent or type specified is not valid.
     */
    abstract void setAgents(ProductivityFeature feature, Set<AuthzAgent> agents) throws AuthorizationException, ApplicationException, ValidationException;

    /**
     * Queries shortcuts from the current objects.
     *
     * @param query Query to execute.
     * @param reqParams AsObjectRequestParameters denoting the scope
     * @param objectTypeRef ObjectTypeRef defining the type of shortcuts
     * @return List containing shortcuts
     * @exception ApplicationException Thrown in case of application error during operation
     * @exception AuthorizationException Thrown in case of authorization error during operation
     * @exception ValidationException Thrown in case of validation error during operation
     */
    public abstract List queryShortcutContent(Query query, AsObjectRequestParameters reqParams,
        ObjectTypeRef objectTypeRef) throws ApplicationException, 
        AuthorizationException, ValidationException;
}
