/*
 * Supplies the script type choices as reference data. It holds three fixed codes, "1" to "3", each
 * mapped to a message looked up for the caller's locale, and turns them into XML through the
 * inherited mapToXml.
 */
package com.garderen.ext.templating.ui.common;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.ui.AbstractReferenceDataImpl;
import com.garderen.ext.templating.util.SysUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ScriptTypeReferenceDataImpl extends AbstractReferenceDataImpl {

    @Override
    public Object getReferenceData(Map context) throws ApplicationException {
        HashMap typesMap = new HashMap();
        // A failure in the locale or message lookups is printed and swallowed, so only the entries
        // put before the failure, possibly none, reach mapToXml.
        try {
            Locale locale = getLocale(context);

            typesMap.put("1", SysUtil.getMessage(locale, "848"));
            typesMap.put("2", SysUtil.getMessage(locale, "849"));
            typesMap.put("3", SysUtil.getMessage(locale, "850"));

        } catch (Exception ex) {
           ex.printStackTrace();
        }

        return mapToXml(typesMap);
    }

    /**
     * Answers true to the inherited isSortByValues hook, which the base class consults when it
     * builds the XML.
     */
    @Override
    protected boolean isSortByValues() {
        return true;
    }

}
