/*
 * Supplies the navigation style choices as reference data. Four fixed style keys are each mapped
 * to a message looked up for the caller's locale, and the map is converted to XML by the inherited
 * mapToXml.
 */
package com.garderen.ext.templating.ui.contentcomponent;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.ui.AbstractReferenceDataImpl;
import com.garderen.ext.templating.util.SysUtil;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class NavigationStylesReferenceDataImpl extends AbstractReferenceDataImpl {

    /**
     * These four constants are the keys written into the map, and so are the values a selection
     * from this list carries.
     */
    public static final String NAVIGATION_TYPE_TREEVIEW = "treeview";
    public static final String NAVIGATION_TYPE_BREADCRUMB = "breadcrumb";
    public static final String NAVIGATION_TYPE_TOPLEVEL = "toplevel";
    public static final String NAVIGATION_TYPE_CURRENTLEVEL = "currentlevel";

    @Override
    public Object getReferenceData(Map context) throws ApplicationException {
        // With access order false, the LinkedHashMap iterates in insertion order: treeview,
        // breadcrumb, toplevel, currentlevel. With load factor 0.5, its four-slot table grows to
        // eight slots when the third entry is added.
        LinkedHashMap<String, String> typesMap = new LinkedHashMap<String, String>(4, 0.5F, false);
        try {
            Locale locale = getLocale(context);
            typesMap.put(NAVIGATION_TYPE_TREEVIEW, SysUtil.getMessage(locale, "753"));
            typesMap.put(NAVIGATION_TYPE_BREADCRUMB, SysUtil.getMessage(locale, "754"));
            typesMap.put(NAVIGATION_TYPE_TOPLEVEL, SysUtil.getMessage(locale, "755"));
            typesMap.put(NAVIGATION_TYPE_CURRENTLEVEL, SysUtil.getMessage(locale, "756"));
        } catch (Exception ex) {
            // The exception is printed and dropped, and the map is returned with whatever entries
            // were put before the failure.
            ex.printStackTrace();
        }

        return mapToXml(typesMap);
    }

}
