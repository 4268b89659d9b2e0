/*
 * Collects the meta key values stored under this component's config id, decrypting encrypted ones
 * and dropping empty ones. It returns them as a sorted set of distinct strings, and its label is
 * message key 121.
 */
package com.garderen.as.config.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.config.util.ConfigUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.StringUtil;

import java.util.Set;
import java.util.TreeSet;

public class MetaKeyComponent extends ASBaseComponent {
    private static final ContextLogger LOGGER = LoggingManager.getContextLogger(MetaKeyComponent.class.getName());
    public static final String TYPE_STR = "vmc.metakey";
    public static String DEFAULT_METAKEY_TITLE = "title";
    public static String DEFAULT_METAKEY_DESCRIPTION = "description";
    public static String DEFAULT_METAKEY_KEYWORDS = "keywords";

    public MetaKeyComponent(String id, IConfigSpaceCS cSpace) {
        super(id, TYPE_STR, cSpace, "vmc.metakey.");
    }

    public MsgObject getLabelMsgObj() {
        return ConfigComponentMsg.getMsgObject("121");
    }

    @Override
    public String getVariableValue(String varName) throws ConfigException {
        return super.getVariableValue(varName);
    }

    public Set<String> getMetaKeys() throws ConfigException {
        // TreeSet removes duplicates and sorts by natural string order. For example, the values
        // title, keywords, title give [keywords, title].
        Set<String> metaKeys = new TreeSet<String>();
        // The loop relies on getVariables returning a non-null array.
        ConfigVariable[] vars = getIConfigSpace().getVariables(getConfigId(), true);
        for (int i = 0; i < vars.length; i++) {
            String runVal = vars[i].getRunValue();
            // Decryption runs before the emptiness test, so an encrypted entry is judged on its
            // plain text.
            if (vars[i].getEncrypted()) {
                runVal = ConfigUtil.decrypt(runVal);
            }
            // The values are collected, not the variable names, and results that
            // StringUtil.isEmpty reports as empty are skipped.
            if (!StringUtil.isEmpty(runVal)) {
                metaKeys.add(runVal);
            }
        }
        return metaKeys;
    }
}
