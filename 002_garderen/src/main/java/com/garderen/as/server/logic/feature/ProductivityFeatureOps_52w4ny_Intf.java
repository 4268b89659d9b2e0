/*
 * Business interface of the productivity-feature bean, implemented by the bean class. It extends
 * WLEnterpriseBean, so the same type also carries the container's bookkeeping accessors. Its
 * eleven methods match the remote interface by name and argument types, but none of them throws
 * RemoteException. Several results declare element types, such as sets of ProductivityFeature or
 * AuthzAgent, where the remote view leaves them raw.
 */
package com.garderen.as.server.logic.feature;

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

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

public interface ProductivityFeatureOps_52w4ny_Intf extends WLEnterpriseBean
{
    /**
     * The remote counterpart declares a raw Set for this result.
     */
    public Set<ProductivityFeature> select(String locale, Set<ContentTypeRef> contentTypes)
            throws AuthorizationException, ApplicationException, ValidationException;

    public void commit(ProductivityFeature pfeature)
            throws AuthorizationException, ApplicationException, ValidationException;

    public void addAgent(ProductivityFeature pfeature, AuthzAgent agent)
            throws AuthorizationException, ApplicationException, ValidationException;

    public Set<AuthzAgent> getAgents(ProductivityFeature pfeature)
            throws AuthorizationException, ApplicationException, ValidationException;

    public Set<ProductivityFeature> findByTypeAndAgent(String featureName, AuthzAgent agent)
            throws AuthorizationException, ApplicationException, ValidationException;

    /**
     * Arguments arrive by position: whatever the remote caller sends first reaches the first
     * parameter here.
     */
    public ProductivityFeature find(String locale, String name)
            throws AuthorizationException, ApplicationException, ValidationException;

    /**
     * Takes the full set of agents for a feature, while addAgent and removeAgent take one agent
     * each.
     */
    public void setAgents(ProductivityFeature pfeature, Set<AuthzAgent> assignedAgents)
            throws AuthorizationException, ApplicationException, ValidationException;

    /**
     * Returns a raw List, matching the remote declaration, so callers get no element type from
     * either interface.
     */
    public List queryShortcutContent(Query query, AsObjectRequestParameters asorp, ObjectTypeRef aotr)
            throws ApplicationException, AuthorizationException, ValidationException;

    /**
     * Takes no arguments and returns no result.
     */
    public void gc()
            throws AuthorizationException, ApplicationException, ValidationException;

    public void removeAgent(ProductivityFeature pfeature, AuthzAgent agent)
            throws AuthorizationException, ApplicationException, ValidationException;

    /**
     * delete shares its single-feature signature with commit; the skeleton reads its argument in
     * the same way.
     */
    public void delete(ProductivityFeature pfeature)
            throws AuthorizationException, ApplicationException, ValidationException;
}
