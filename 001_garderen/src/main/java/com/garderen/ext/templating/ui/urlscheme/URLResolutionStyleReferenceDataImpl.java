/*
 * Builds the list of URL resolution styles as localized reference data. The keys 1 to 4 each map
 * to a message looked up for the locale taken from the context, and the map is passed to mapToXml.
 */
package com.garderen.ext.templating.ui.urlscheme;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.ui.AbstractReferenceDataImpl;
import com.garderen.ext.templating.util.SysUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Provides<code>Map</code> containing known url styles that can be used with
 * the URL schemes.
 **/
public class URLResolutionStyleReferenceDataImpl extends
        AbstractReferenceDataImpl
{

    public Object getReferenceData(Map context_) throws ApplicationException
    {
        HashMap typesMap = new HashMap();
        try
        {
            Locale locale = getLocale(context_);
            // If the locale or a message lookup throws, the stack trace is printed and the entries
            // added up to that point are still returned.
            typesMap.put("1", SysUtil.getMessage(locale, "762"));
            typesMap.put("2", SysUtil.getMessage(locale, "763"));
            typesMap.put("3", SysUtil.getMessage(locale, "764"));
            typesMap.put("4", SysUtil.getMessage(locale, "765"));
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return mapToXml(typesMap);
    }

    /**
     * Here the values are localized labels, not the keys, so sorting by value puts the styles in
     * the alphabetical order of the current language.
     */
    protected boolean isSortByValues()
    {
        return true;
    }
}
