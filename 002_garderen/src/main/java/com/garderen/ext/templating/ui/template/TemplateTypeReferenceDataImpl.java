/*
 * Produces the template types for a UI choice as code-to-label XML. Labels are localized messages
 * in the requesting user's locale, and the entries are sorted by label. Codes 1, 2 and 3 are added
 * on each run that reaches them; code 101 is added only when the template.type.external setting is
 * true.
 */
package com.garderen.ext.templating.ui.template;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.ui.AbstractReferenceDataImpl;
import com.garderen.ext.templating.util.SysUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class TemplateTypeReferenceDataImpl extends AbstractReferenceDataImpl {


    public Object getReferenceData(Map context) throws ApplicationException {
        HashMap names = new HashMap();
        try {

            Locale lang = null;

            // Without a request in the context, the JVM default locale is used instead.
            HttpServletRequest req = (HttpServletRequest) context.get("CONTEXT_REQUEST");
            if (req != null) {
                lang = req.getLocale();
            } else {
                lang = Locale.getDefault();
            }
            names.put("1",
                      SysUtil.getMessage(lang, "749"));
            names.put("2",
                      SysUtil.getMessage(lang, "748"));
            names.put("3",
                      SysUtil.getMessage(lang, "750"));
            // The setting defaults to "false" when unset, which hides the external type. The
            // comparison ignores case, so "TRUE" also enables it.
            String includeExternalTemplateTypeOnUI = SysUtil.getConfigVal("template.type.external",
                                                                          "false");
            if (includeExternalTemplateTypeOnUI.equalsIgnoreCase("true")) {
                names.put("101",
                          SysUtil.getMessage(lang, "747"));
            }
        } catch (Exception ex) {
            // Any failure is printed, and the map built so far is still returned as XML.
            ex.printStackTrace();
        }

        return mapToXml(names);
    }


    /**
     * Override to sort values (names)
     * @see com.garderen.ext.templating.ui.AbstractReferenceDataImpl#isSortByValues()
     */
    protected boolean isSortByValues() {
        // The types are ordered by localized label, so the order can differ between locales.
        return true;
    }

}
