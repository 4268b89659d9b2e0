/*
 * Backs a hierarchy browser popup. It defines shared parameter names and JSP paths, and it handles
 * request parameters prefixed hb_dirtyParam_. createDirtyHiddenFormFields re-emits those
 * parameters as hidden inputs, and createJavascriptToRepopulateFields turns them into script that
 * writes each value into the opener window's first form. The logical path of the selected asset is
 * stored under a key of service provider id, root path and request parameters.
 * getSessionLogicalPath returns that path only while the asset it points to can still be resolved.
 */
package com.garderen.as.ui.common.util;

import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.cm.ctm.shared.common.VCMHTMLEncoder;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.spf.AssetBrowser;
import com.garderen.as.ui.spf.IServiceProvider;
import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.ServiceProviderAuthn;
import com.garderen.as.ui.spf.ServiceProviderManager;
import com.garderen.authz.client.IAuthzOps;

import java.util.Enumeration;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.util.HtmlUtils;

public class HierarchyBrowser
{
    public static final String HB_CONTEXT_PATH = "hb_contextPath";
    public static final String HB_TITLE = "hb_title";
    public static final String HB_MULTISELECT = "multiselect";
    public static final String HB_USE_MEMORY = "hb_useMemory";
    public static final String HB_FORM_BEAN_ID = "hb_formBeanId";
    public static final String HB_FORM_BEAN_CLASS = "hb_formBeanClass";
    public static final String HB_FORM_BEAN_PROPERTY = "hb_formBeanProperty";
    public static final String HB_RESULTS = "hb_results";
    public static final String HB_FORM_ACTION = "hb_formAction";
    public static final String HB_CANCEL_FORM_ACTION = "hb_cancelFormAction";
    public static final String HB_REQUEST_PARAMS_NAME = "hb_requestParamName";
    public static final String HB_REFRESH_CMD = "hb_refreshCmd";

    public static final String HB_REQUEST_PARAMS_DEFAULT_VALUE = "requestParams";

    public static final String HB_CLOSE_JSP = "/secure/common/hierarchyBrowserClose.jsp";
    public static final String HB_JSP = "/secure/common/hierarchyBrowser.jsp";

    /**
     * The text after this prefix names the opener form element; hb_dirtyParam_title targets the
     * element "title".
     */
    public static final String HB_DIRTY_PARAM_PREFIX = "hb_dirtyParam_";
    public static final String HB_LINK_ASSETS = "hb_linkAssets";
    public static final String HB_DISPLAY_ASSETS = "hb_displayAssets";
    public static final String HB_ENABLE_CONTAINER_SELECTORS = "hb_enableContainerSelectors";
    public static final String HB_ENABLE_ASSET_SELECTORS = "hb_enableAssetSelectors";
    public static final String HB_DISPLAY_PATH = "hb_displayPath";
    public static final String HB_LIST_TITLE = "hb_listTitle";
    public static final String HB_REENTRANCY_INDICATOR = "hb_reentrancy";
    public static final String HB_JS_FUNCTION = "openHierarchyBrowser";
    public static final String HB_ADV_SEARCHING = "hb_advSearching";

    public static final String FORM_NAME = "hierarchyBrowserForm";

    public HierarchyBrowser()
    {
    }

    /**
     * Goes through every request parameter that was sent back and, if that parameter
     * name starts with hb_dirtyParam_, sets the element of that name on the parent of
     * the popup.
     * <p>
     * For example if the request parameter was sent back as hb_dirtyParam_name="myvalue"
     * then this function would output the javascript
     * <p>
     * window.opener.document.forms[0].name.value='myvalue'
     * <p>
     * This means that if a particular pop up happens the hb_dirtyParam tags should always be
     * sent back to the page that you are popping up from or else the function will fail.
     *
     * @param request  the HttpServletRequest
     * @return  the javascript code to execute as a string
     */
    public static String createJavascriptToRepopulateFields(HttpServletRequest request)
    {
        StringBuffer _javascript = new StringBuffer(512);
        Enumeration e = request.getParameterNames();
        while (e.hasMoreElements())
        {
            String paramName = (String) e.nextElement();
            // Parameters without the prefix are ignored, so a request with none yields an empty
            // string.
            if (paramName.startsWith(HB_DIRTY_PARAM_PREFIX))
            {
                // getParameter gives only the first value of a multi-valued parameter;
                // createDirtyHiddenFormFields reads values the same way.
                String paramValue = request.getParameter(paramName);
                // The value goes through encodeJavaScript here and through HtmlUtils.htmlEscape
                // when it is appended, so the emitted literal carries both encodings.
                paramValue = VCMHTMLEncoder.encodeJavaScript(paramValue);
                String elementName = paramName.substring(HB_DIRTY_PARAM_PREFIX.length());
                // The element name is spliced into the script unquoted, so a name that is not a
                // plain identifier, such as "a.b" from hb_dirtyParam_a.b, is skipped.
                if (!isJavaScriptIdentifier(elementName))
                {
                    continue;
                }
                // The if-guard runs the assignment only when the opener's first form has that
                // element, so an absent field raises no script error.
                _javascript = _javascript.append("if (window.opener.document.forms[0].").append(elementName).append(")\n");
                _javascript.append("window.opener.document.forms[0].").append(elementName).append(".value='").append(
                    HtmlUtils.htmlEscape(paramValue)).append(
                    "';\n\n");
            }
        }
        return (_javascript.toString());
    }

    private static boolean isJavaScriptIdentifier(String name)
    {
        // Rejects null, empty and digit-first names; "2x" fails here.
        if (name == null || name.length() == 0 || Character.isDigit(name.charAt(0)))
        {
            return false;
        }
        for (int i = 0; i < name.length(); i++)
        {
            char c = name.charAt(i);
            // Letters, digits, '_' and '$' pass, so "first_name" is accepted and "first-name" is
            // not; Character.isLetterOrDigit also admits non-ASCII letters.
            if (!Character.isLetterOrDigit(c) && c != '_' && c != '$')
            {
                return false;
            }
        }
        return true;
    }

    public static String createDirtyHiddenFormFields(HttpServletRequest request)
    {
        StringBuffer hiddenFormFields = new StringBuffer(512);
        Enumeration e = request.getParameterNames();
        while (e.hasMoreElements())
        {
            String paramName = (String) e.nextElement();
            if (paramName.startsWith(HierarchyBrowser.HB_DIRTY_PARAM_PREFIX))
            {
                // The full name, prefix included, is kept and HTML-escaped; no identifier check is
                // made here, unlike the repopulation method.
                hiddenFormFields.append("<input type='hidden' name='").append(HtmlUtils.htmlEscape(paramName)).append("' value='").append(
                    HtmlUtils.htmlEscape(request.getParameter(paramName))).append("'>\n");
            }
        }
        return hiddenFormFields.toString();

    }


    public static String composeWindowTitle(String arg, Locale locale)
    {
        // The title is message "17" from UiCommonMsg with arg substituted, localized to the given
        // locale.
        return UiCommonMsg.getMsgObject("17", arg).localize(locale);
    }

    /**
     * Used to set the logical path to the selected asset in the hierarchy browser.
     */
    public static void setSessionLogicalPath(HttpServletRequest request, String spId, String rootPath,
                                             RequestParameters rp, String logicalPath)
    {
        HBSessionPathManager hbm = new HBSessionPathManager();
        // getSessionLogicalPath finds this container again only through the same spId, rootPath
        // and rp.
        HBSessionPathContainer hbc = hbm.createContainer(spId, rootPath, rp, logicalPath);
        hbm.persistContainer(request, hbc);
    }

    /**
     * Used to get the logical path to the selected asset in the hierarchy browser.
     */
    public static String getSessionLogicalPath(HttpServletRequest request, String spId, String rootPath,
                                               RequestParameters rp)
    {
        String ret = null;
        HBSessionPathManager hbm = new HBSessionPathManager();
        // hbc is used without a null check, so findContainer must return a container for these
        // keys.
        HBSessionPathContainer hbc = hbm.findContainer(request, spId, rootPath, rp);

        String logicalPath = hbc.getLogicalPath();
        if (logicalPath != null)
        {
            // Plain concatenation adds no separator, so "/site" plus "/news" gives "/site/news".
            String path = rootPath + logicalPath;
            try
            {
                IAuthzOps azOps = ConfigUtil.getAuthzOps();
                // The asset is looked up as the current authorized user, so an asset that user
                // cannot resolve gives no path.
                ServiceProviderAuthn spa = new ServiceProviderAuthn(azOps.getCurrentUser());
                ServiceProviderManager spm = ServiceProviderManager.create(spa, rp.getLocale());
                AssetBrowser browser = spm.getAssetBrowser();
                IServiceProvider serviceProvider = spm.getServiceProviderById(spId);
                IServiceProviderAsset asset = browser.getAssetByPath(serviceProvider, path, rp);
                if (asset != null)
                {
                    ret = logicalPath;
                }
            }
            catch(Exception e) {
                // Any failure while resolving the asset is treated like a missing asset.
                ret = null;
            }
        }
        // Null when nothing was stored, the asset no longer resolves, or the lookup threw.
        return ret;
    }

}
