/*
 * Lists the layout frameworks configured in the layout frameworks component as reference data.
 * Each framework's key serves as both id and label, and the result goes through the inherited
 * mapToXml with sort-by-values on.
 */
package com.garderen.ext.templating.ui.template;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.config.component.LayoutFrameworksComponent;
import com.garderen.ext.templating.ui.AbstractReferenceDataImpl;

import java.util.HashMap;
import java.util.Map;

public class LayoutFrameworkTypeReferenceDataImpl extends AbstractReferenceDataImpl {

    public LayoutFrameworkTypeReferenceDataImpl() {
    }

    @Override
    public Object getReferenceData(Map context) throws ApplicationException {
        try {
            LayoutFrameworksComponent component = ConfigUtil.getASLayoutFrameworksComponent();

            Map<String, String> configuredFrameworks = component.getAllFrameworks();

            // A null or empty configuration skips this block and ends at return null, not at an
            // empty XML document.
            if (configuredFrameworks != null && configuredFrameworks.size() > 0) {

                // build a new map of framework names; the configured map is left unchanged

                Map<String, String> layoutFrameworks = new HashMap<String, String>(configuredFrameworks.size());

                for (Map.Entry<String, String> frameworkEntry : configuredFrameworks.entrySet()) {
                    // Only the key is kept, on both sides. For example, a configured entry "grid"
                    // -> "x" becomes "grid" -> "grid", and the configured value is discarded.
                    layoutFrameworks.put(frameworkEntry.getKey(), frameworkEntry.getKey());
                }

                return mapToXml(layoutFrameworks);

            }
        } catch (Exception ex) {

            // An exception is printed and swallowed, and the method then returns null as well.
            ex.printStackTrace();

        }

        return null;
    }

    /**
     * Returns true to the inherited isSortByValues hook.
     */
    @Override
    protected boolean isSortByValues() {

        return true;
    }

}
