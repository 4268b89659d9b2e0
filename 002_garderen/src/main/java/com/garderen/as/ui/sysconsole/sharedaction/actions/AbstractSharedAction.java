package com.garderen.as.ui.sysconsole.sharedaction.actions;

import com.garderen.as.client.common.feature.ProductivityFeature;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.sysconsole.actions.SysConsoleAction;
import com.garderen.authz.client.AuthzAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * This is the base class for the shared action actions. Used to provide common functionality.
 */
public abstract class AbstractSharedAction extends SysConsoleAction
{

    /**
     * <p> Find a feature by id </p>
     *
     * @param id the id of the action to be found
     * @throws AuthorizationException When an authorization error occurs
     * @throws ValidationException When Validation fails
     * @throws ApplicationException When an error occurs in the ApplicationServer
     */
    protected ProductivityFeature findById(String id) throws AuthorizationException, ValidationException, ApplicationException
    {
        // A null id skips every lookup and yields null, just like an id that matches no feature.
        if (id == null)
        {
            return null;
        }
        // Every feature type is tried in declaration order and the first match wins. If the same
        // id exists under two types, the earlier type is returned.
        for (ProductivityFeature.FeatureType type : ProductivityFeature.FeatureType.values())
        {
            ProductivityFeature feature = ProductivityFeature.find(type, id);
            if (feature != null)
            {
                return feature;
            }
        }
        return null;

    }

    /**
     * <p> Override this method to implement the action's core functionality. </p>
     *
     * This implementation does nothing.
     *
     * @param mapping The ActionMapping used to get to this action
     * @param form The form bean for this action
     * @param request The current request
     * @param response The current response
     * @param errors Any errors which occured are placed in this ActionErrors object
     * @throws ApplicationException When an error occurs in the ApplicationServer
     * @throws ValidationException When validation fails
     * @throws AuthorizationException When an authorization error occurs
     * @throws IOException When an any file I/O error occurs
     * @throws ServletException When a servlet processing error occurs
     */
    public void doPerform(final ActionMapping mapping, final ActionForm form, final HttpServletRequest request, final HttpServletResponse response, final ActionErrors errors) throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException
    {
        // Do nothing
    }

    /**
     * <p> Find features by agent </p>
     *
     * @param agentType the type of the associated agent to be found
     * @param agentName the name of the associated agent to be found
     * @throws AuthorizationException When an authorization error occurs
     * @throws ValidationException When Validation fails
     * @throws ApplicationException When an error occurs in the ApplicationServer
     */
    protected List<ProductivityFeature> findByAgent(String agentType, String agentName) throws AuthorizationException, ValidationException, ApplicationException
    {
        // Every early exit returns this empty list rather than null, so callers can iterate the
        // result without a check.
        List<ProductivityFeature> beans = new ArrayList<ProductivityFeature>();
        if (agentType == null || agentType.length() == 0)
        {
            return beans;
        }
        if (agentName == null || agentName.length() == 0)
        {
            return beans;
        }

        /*
         * convert the type parameter to an actual AuthzAgent
         */
        AuthzAgent agent = null;
        // The agent type must be exactly "user", "group" or "role", compared case-sensitively. Any
        // other value, such as "User", gives an empty result.
        if (agentType.equals("user"))
        {
            agent = AuthzAgent.createAsUser(agentName);
        }

        if (agentType.equals("group"))
        {
            agent = AuthzAgent.createAsGroup(agentName);
        }

        if (agentType.equals("role"))
        {
            agent = AuthzAgent.createAsRole(agentName);
        }

        // AuthzAgent must be assigned type user, group or role
        if (agent == null)
        {
            return beans;
        }

        // iterate the FeatureTypes
        for (ProductivityFeature.FeatureType type : ProductivityFeature.FeatureType.values())
        {
            // Results for all types are appended in type order. No de-duplication happens, because
            // the result is a List.
            Set<ProductivityFeature> features = ProductivityFeature.findByTypeAndAgent(type, agent);
            for (ProductivityFeature feature : features)
            {
                beans.add(feature);
            }
        }

        return beans;
    }

}
