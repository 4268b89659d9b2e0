/*
 * Looks up an environment-specific config value under a dotted key that starts with "host" and
 * adds, in order, each non-empty value of site name, format and locale, then asks SysUtil for that
 * key's value.
 */
package com.garderen.ext.templating.util;

import com.garderen.as.common.util.StringUtil;
import com.garderen.ext.furl.IFurlConfigConstants;

/**
 * Class to lookup the environment specific configuration values by looking in
 * cross-config
 *
 */
public class EnvResolver implements IFurlConfigConstants
{

    public static String getCrossConfigData(String siteName, String format, String locale)
    {
        // For example, site "news", empty format and locale "en" give "host.news.en"; if all three
        // are empty, the key is just "host".
        StringBuilder crossConfigStr = new StringBuilder("host");

        if(!StringUtil.isEmpty(siteName))
            crossConfigStr.append(".").append(siteName);
        if(!StringUtil.isEmpty(format))
            crossConfigStr.append(".").append(format);
        if(!StringUtil.isEmpty(locale))
            crossConfigStr.append(".").append(locale);
        return SysUtil.getConfigVal(crossConfigStr.toString());

    }
}
