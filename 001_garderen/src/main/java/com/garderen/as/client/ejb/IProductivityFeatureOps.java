/*
 * Declares operations on ProductivityFeature objects: finding, existence checks, selection by
 * type, commit and delete, managing the AuthzAgent values attached to a feature, querying shortcut
 * content, and a no-argument gc. Every method declares AuthorizationException,
 * ApplicationException and ValidationException, so callers handle the same three checked
 * exceptions everywhere. Agents can be changed one at a time through addAgent and removeAgent,
 * passed as a whole set through setAgents, and read back with getAgents.
 */
package com.garderen.as.client.ejb;

import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.authz.client.AuthzAgent;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This ProductivityFeatureOps ejbClient interface definition.
 */
public interface IProductivityFeatureOps extends IOps {
    /**
     * EJB mapped name
     */
    public static final String MAPPED_NAME = "ProductivityFeatureOps";

    /**
     * Local implementation class
     */
    public static final String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.feature.ProductivityFeatureOpsLogic";

    public void addAgent(com.garderen.as.client.common.feature.ProductivityFeature feature,
        com.garderen.authz.client.AuthzAgent agent)
        throws com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException;

    public void commit(com.garderen.as.client.common.feature.ProductivityFeature feature)
        throws com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException;

    public void delete(com.garderen.as.client.common.feature.ProductivityFeature feature)
        throws com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException;

    /**
     * Looks up by a type string and an id string; the two-argument exists takes the same pair.
     */
    public com.garderen.as.client.common.feature.ProductivityFeature find(java.lang.String type, java.lang.String id)
        throws com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException;

    /**
     * Takes no arguments and returns nothing; checked failures surface only as one of the three
     * declared exceptions.
     */
    public void gc()
        throws com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException;

    /**
     * Returns a typed Set of AuthzAgent, the same element type setAgents accepts.
     */
    public java.util.Set<AuthzAgent> getAgents(
        com.garderen.as.client.common.feature.ProductivityFeature feature)
        throws com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException;

    public void removeAgent(com.garderen.as.client.common.feature.ProductivityFeature feature,
        com.garderen.authz.client.AuthzAgent agent)
        throws com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException;

    /**
     * Raw Set return, so element types are unchecked and callers cast each element; only the
     * filter set is typed, as ContentTypeRef.
     */
    public Set select(String type, Set<ContentTypeRef> contentTypeIds)
        throws com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException;

    /**
     * Also returns a raw Set, and pairs a type string with one agent rather than with a feature.
     */
    public Set findByTypeAndAgent(String type, AuthzAgent authzAgent)
        throws com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException;

    public void setAgents(com.garderen.as.client.common.feature.ProductivityFeature feature,
        Set<AuthzAgent> agents)
        throws com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException;

    /**
     * Returns a raw List and takes a Query, request parameters and an ObjectTypeRef, using the
     * same Query and AsObjectRequestParameters types that IQueryManagerOps takes.
     */
    public List queryShortcutContent(com.garderen.as.client.common.Query query,
        com.garderen.as.client.common.AsObjectRequestParameters params,
        com.garderen.as.client.common.ref.ObjectTypeRef otRef)
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException;

    /**
     * Overload that checks by type and feature name, the isUniqueForCurrentUser flag, and a map of
     * extra data keyed by String whose values are untyped Objects.
     */
    public abstract boolean exists(String type, String featureName, boolean isUniqueForCurrentUser, Map<String, Object> data)
        throws ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException;

    /**
     * Overload keyed by the same type and id pair that find takes, returning a boolean instead of
     * the object.
     */
    public abstract boolean exists(String type, String id)
        throws ApplicationException, AuthorizationException, ValidationException;

}
