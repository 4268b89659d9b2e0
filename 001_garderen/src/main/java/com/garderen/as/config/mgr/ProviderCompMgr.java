/*
 * Manages provider nodes. It advertises reset, test-connection and unconfigure actions and maps
 * each action id to the manager class that runs it. For each component it hides the actions that
 * the provider built from the component's properties cannot perform. Property descriptions come
 * from a resource bundle combined with metadata read from the component's pluggable class.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.component.ProviderComponent;
import com.garderen.as.config.vardesc.PropertyMetadataResourceBundle;
import com.garderen.as.server.logic.service.ServiceProviderUtil;
import com.garderen.as.server.pluggable.service.Provider;
import com.garderen.config.client.common.ConfigAction;
import com.garderen.config.client.common.ConfigActionType;
import com.garderen.config.client.common.PropertyMetadata;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.mgr.ComponentMgrBase;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

public class ProviderCompMgr extends ComponentMgrBase
{
    private static final ContextLogger LOGGER = LoggingManager.getContextLogger(ProviderCompMgr.class.getName());

    public static final String TEST_CONNECTION = "TEST_CONNECTION";
    public static final String RESET_PROVIDER = "RESET_PROVIDER";
    public static final String UNCONFIGURE_PROVIDER = "UNCONFIGURE_PROVIDER";

    /**
     * Base name of the description bundle; getVarDescResourceBundle reads it through
     * getVarDescPropertyName.
     */
    private final String VAR_DESC_BUNDLE = "com/garderen/as/config/vardesc/ProviderCfgVar";

    /**
     * Builds the three MODIFY actions anew on each call, with names loaded as messages through
     * this class's loader.
     */
    public ConfigAction[] getActions()
    {
        ConfigAction[] actions = new ConfigAction[3];
        actions[0] = new ConfigAction();
        actions[0].setId(RESET_PROVIDER);
        actions[0].setName(ConfigMsg.getMsgObject(this.getClass().getClassLoader(), "521"));
        actions[0].setType(ConfigActionType.MODIFY);

        actions[1] = new ConfigAction();
        actions[1].setId(TEST_CONNECTION);
        actions[1].setName(ConfigMsg.getMsgObject(this.getClass().getClassLoader(), "468"));
        actions[1].setType(ConfigActionType.MODIFY);

        actions[2] = new ConfigAction();
        actions[2].setId(UNCONFIGURE_PROVIDER);
        actions[2].setName(ConfigMsg.getMsgObject(this.getClass().getClassLoader(), "499"));
        actions[2].setType(ConfigActionType.MODIFY);

        return actions;
    }

    public String[] getHiddenActionIds(ConfigComponent component)
    {
        try
        {
            List<String> ids = new ArrayList<String>();
            ProviderComponent providerComponent = ProviderComponent.class.cast(component);
            // The provider is created only to query its capabilities. Any failure here, or in the
            // cast when the component is not a ProviderComponent, ends in the catch.
            Provider provider = ServiceProviderUtil.newProvider(providerComponent.getProperties());
            // Reset is hidden if the component is not resettable or the provider has no reset.
            if (!providerComponent.isResettable() || !provider.hasReset())
            {
                ids.add(RESET_PROVIDER);
            }
            if (!provider.hasTestConnection())
            {
                ids.add(TEST_CONNECTION);
            }
            // Unconfigure is never hidden, so the array holds zero, one or two ids.
            return ids.toArray(new String[ids.size()]);
        }
        catch (Exception e)
        {
            LOGGER.warn(e);
            // On failure the warning is logged and null, not an empty array, is returned.
            return null;
        }

    }

    public String getName()
    {
        return "vcm.provider.provider";
    }

    public String getLabel()
    {
        return "Provider";
    }

    /**
     * Unknown ids yield null. actionId must not be null, because equals is called on it.
     */
    public String getActionMgrClassname(String actionId)
    {
        if (actionId.equals(RESET_PROVIDER))
        {
            return ProviderResetActionMgr.class.getName();
        }
        if (actionId.equals(TEST_CONNECTION))
        {
            return ProviderTestConnActionMgr.class.getName();
        }
        if (actionId.equals(UNCONFIGURE_PROVIDER))
        {
            return UnconfigureProviderActionMgr.class.getName();
        }
        return null;
    }

    public ConfigComponent getComponent(String name)
    {
        return new ProviderComponent(name, getIConfigSpace());
    }

    public boolean isSubComponent()
    {
        return true;
    }

    public boolean needForceDeleteAction()
    {
        return false;
    }

    public String getVarDescPropertyName()
    {
        return VAR_DESC_BUNDLE;
    }

    @Override
    public ResourceBundle getVarDescResourceBundle(String nodePath, Locale locale, ClassLoader classLoader)
    {
        ProviderComponent providerComponent = (ProviderComponent) getComponent(nodePath);
        Map<String, PropertyMetadata> properties = null;
        try
        {
            // Looks up property metadata for the pluggable class of the component built for
            // nodePath.
            properties = ServiceProviderUtil.getPropertyMetadata(providerComponent.getPluggableClass());
        }
        catch (Exception e)
        {
            // Lookup failures are logged only at debug level, and the bundle is then requested
            // with null metadata.
            LOGGER.debug(e.getMessage(), e);
        }

        return PropertyMetadataResourceBundle.getBundle(getVarDescPropertyName(), locale, classLoader, properties);
    }

    /**
     * Manager for the node that contains the providers. It has no actions, uses its name as its
     * label, and creates ProviderContainerComponent instances.
     */
    static public class ProviderContainerCompMgr extends ComponentMgrBase
    {
        public String getName()
        {
            return "vcm.provider";
        }

        public String getLabel()
        {
            return getName();
        }

        public ConfigAction[] getActions()
        {
            return new ConfigAction[0];
        }

        public String getActionMgrClassname(String actionId)
        {
            return null;
        }

        public ConfigComponent getComponent(String name)
        {
            return new ProviderComponent.ProviderContainerComponent(name, getIConfigSpace());
        }

        public boolean isContainer()
        {
            return true;
        }
    }
}
