/*
 * Unregisters a service provider by deleting its provider config node, but only when no content
 * refers to it. The single work step reads the provider name and queries several content types for
 * it. It then either returns an error naming the provider, or deletes the node and sets mDeleted;
 * a commit step follows. getComponentUpdates then reports the deletion for the recorded config id,
 * while the wizard supplies no properties and needs no validation.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.client.common.ContentInstanceDBQuery;
import com.garderen.as.client.common.ContentInstanceWhereClause;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.component.ProviderComponent;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.StringQueryOp;

import java.util.ArrayList;

/**
 * Defines the UnConfigure Provider Action Mgr.
 * <p/>
 * Un-registers a Service Provider.
 */

public class UnconfigureProviderActionMgr extends
        ActionMgrBase {
    protected static ContextLogger log = LoggingManager.getContextLogger(UnconfigureProviderActionMgr.class.getName());

    public static final String WIZARD_NAME = "/com/garderen/as/config/wizard/unconfigureprovider.xml";

    /**
     * Guards getComponentUpdates: it stays false when the provider is in use or the delete throws.
     */
    private boolean mDeleted = false;
    private String mCfgId;

    /**
    * Get the action steps
    */
    public ActionStepMgr getActionStepMgr() {
        ActionStepMgr mgr = new ActionStepMgr (4);
        mgr.addStep (new UnRegisterServiceProvider());
        // Queued after the unregister step so the deletion is included in the commit.
        mgr.addStep(new CommitStep());
        return mgr;
    }

    /**
     * Get the wizard name
     */
    public String getWizardName() {
        return WIZARD_NAME;
    }

    class UnRegisterServiceProvider extends CSActionStep {
        public UnRegisterServiceProvider() {
            setDescription (ConfigMsg.getMsgObject(getClass().getClassLoader(), "499"));
        }

         public ConfigStatus doStep() {
            return unRegisterProvider();
        }
    }

    public ConfigStatus unRegisterProvider() {
        try {
            mCfgId = getConfigComponent().getConfigId();

            if (log.isDebugEnabled()) {
                log.debug("Removing Service Provider whose config node is: " + mCfgId);
            }

            ProviderComponent providerComponent = new ProviderComponent(mCfgId, getIConfigSpace());
            
            // The usage check matches content attributes against this name, not against the config
            // id.
            String providerName = providerComponent.getProviderName();
             if (serviceProviderInUse(providerName)) {
                 // Message "511" gets the provider name as its argument; nothing is deleted and
                 // mDeleted stays false.
                 return ConfigStatus.createError(ConfigMsg.getMsgObject("511", providerName));
             }
            providerComponent.delete();
            mDeleted = true;
        }
        catch (Exception ex) {
            // Any failure, whether from the content queries or the delete, is returned as an error
            // status instead of being thrown.
            return ConfigStatus.createError(ex);
        }
        return ConfigStatus.getOK();
    }

    /**
   * Semantics of the componentUpdates return value
   * is that if an array is returned, then the component
   * shall be deleted.
   */
    public ComponentUpdate[] getComponentUpdates() {
        ComponentUpdate updates[] = null;
        try {
            if (mDeleted) {
                updates = new ComponentUpdate[1];
                updates[0] = new ComponentUpdate (mCfgId, 0);
                if (log.isDebugEnabled()){
                    log.debug("Will send DELETED component update");
                }
            }
        }
        catch (Exception ex) {
        }
        return updates;
    }

    /**
     * Validate the properties in the wizard
     */
    public ConfigStatus validateProperties() {
        return ConfigStatus.getOK();
    }

    /**
     * Get the properties (from wizard) for this action
     */
    public ConfigProperty[] getProperties() {
        ArrayList propList = new ArrayList();
        // No properties are ever added, so this always returns an empty, non-null array.
        ConfigProperty[] propertyArray = new ConfigProperty[propList.size()];
        propertyArray = (ConfigProperty[]) propList.toArray(propertyArray);
        return propertyArray;
    }

    /**
     * Checks whether an external content connection, shopping cart component, sign-in component
     * or page search results component refers to the given provider name.
     *
     * @param providerName -- the String name of the Provider
     * @return true if the provider is in use
     */
    private boolean serviceProviderInUse(String providerName) throws ValidationException, ApplicationException {
        // Each of these types holds the provider in an attribute named "ProviderName"; the loop
        // stops at the first type that has a matching instance.
        String[] contentTypes = {"ExternalContentConnection", "VgnExtShoppingCartComponent", "VgnExtSignInComponent"};
        boolean serviceProviderInUse = false;

        for (String contentType : contentTypes) {
            serviceProviderInUse = checkAttributeValue(contentType, "ProviderName", providerName);

            if (serviceProviderInUse) {
                break;
            }
        }

        if (!serviceProviderInUse) {
            // The page search results type stores the name under a different attribute, so it is
            // checked separately and only when none of the first three types matched.
            serviceProviderInUse = checkAttributeValue("VgnExtPageSearchResultsComponent", "vgnExtTemplatingComponentProviderName", providerName);
        }

        return serviceProviderInUse;
    }

    private boolean checkAttributeValue(String contentType, String attrName, String attrValue) throws ApplicationException, ValidationException {
        ContentInstanceDBQuery query;
        // The content type is looked up by name, and the query then selects instances of that type
        // whose attribute equals the value exactly.
        query = new ContentInstanceDBQuery (new ContentTypeRef (ContentType.findByName(contentType)));
        ContentInstanceWhereClause where = new ContentInstanceWhereClause();
        where.checkAttribute(attrName, StringQueryOp.EQUAL, attrValue);
        query.addWhereClause(where);
        IPagingList pagingList = QueryManager.execute(query);

        // A null result list counts the same as an empty one, meaning the provider is not in use.
        return pagingList != null && pagingList.size() > 0;
    }


}
