/*
 * Supplies the template type choices as reference data. Codes "1" to "4" are always mapped to
 * messages looked up for the caller's locale, and code "101" is added when configuration allows
 * it. The map is converted to XML by the inherited mapToXml.
 */
package com.garderen.ext.templating.ui.template;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.ui.AbstractReferenceDataImpl;
import com.garderen.ext.templating.util.SysUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class TemplateTypeReferenceDataImpl extends AbstractReferenceDataImpl {

    @Override
    public Object getReferenceData(Map context) throws ApplicationException {
        HashMap typesMap = new HashMap();
        try {
            Locale locale = getLocale(context);

            typesMap.put("1", SysUtil.getMessage(locale, "749"));
            typesMap.put("2", SysUtil.getMessage(locale, "748"));
            typesMap.put("3", SysUtil.getMessage(locale, "750"));
            typesMap.put("4", SysUtil.getMessage(locale, "863"));

            // External templates are only offered when enabled in the configuration.
            if (SysUtil.getConfigVal( "template.type.external", "false").equalsIgnoreCase("true")) {
                // Reached only when "template.type.external" equals "true" ignoring case, and the
                // value defaults to "false" when unset. For example, "TRUE" adds code 101, while
                // "yes" does not.
                typesMap.put("101", SysUtil.getMessage(locale, "747"));
            }

        } catch (Exception ex) {
           // A failed lookup is printed and swallowed, so the entries put before it are still
           // returned.
           ex.printStackTrace();
        }

        return mapToXml(typesMap);
    }

    @Override
    protected boolean isSortByValues() {
        return true;
    }

}
