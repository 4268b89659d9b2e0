/*
 * Writes the root node's change state of a config space into a caller's map and, if the root is
 * unchanged, also writes the config id and label of the first product under it.
 * isRootNodeStateChanged can supply the boolean for populateRootNodeState.
 */
package com.garderen.config.ui.util;

import com.garderen.cms.config.component.CMSProduct;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.data.ConfigNode;

import java.util.Map;

public class ConfigConsoleUtil
{
    public static final String IS_SESSION_INVALID = "isSessionInvalid";
    /**
     * Both branches write this key, as "true" or "false", so the map gets the flag on every call.
     */
    private static String stateChangeKey = "isStateChanged";

    /**
     * Fills the map with the product's config id and label when the state was not
     * yet changed; otherwise only the state flag is written.
     */
    public static void populateRootNodeState(IConfigSpaceCS configSpace, boolean isStateChanged, Map values)
                throws Exception
    {
        if (!isStateChanged)
        {
            // Only the first child is used; an empty result throws ArrayIndexOutOfBoundsException
            // before anything is put into the map.
            ConfigNode[] childNodes = configSpace.getChildNodes("/", "vcm", false);
            CMSProduct prod = new CMSProduct(childNodes[0].getNodePath(), configSpace);
            String label = prod.getLabel() + " (" + "C" + ")";
            values.put(stateChangeKey, "false");
            values.put("configId", prod.getConfigId());
            values.put("label", label);
        }
        else
        {
            values.put(stateChangeKey, "true");
        }
    }

    public static boolean isRootNodeStateChanged(IConfigSpaceCS configSpace) throws Exception
    {
        ConfigNode rootNode = configSpace.getNode("/");
        return rootNode.getState().isChanged();
    }
}
