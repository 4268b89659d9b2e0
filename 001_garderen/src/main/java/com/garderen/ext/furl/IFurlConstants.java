package com.garderen.ext.furl;

import java.util.regex.Pattern;

/**
 * The friendly URL constants in one interface: the configuration property names and the message
 * numbers.
 */
public interface IFurlConstants extends IFurlConfigConstants, IFurlMsgConstants
{
    /**
     * A friendly URL in a format other than the site default, as MapperUtil.getNormalizedRequestPath
     * writes it: "/site/channel/path/ci.name.format" or ".../ch.name.format", with optional query
     * parameters. Groups: 1 site name, 2 channel path, 3 "ch" or "ci", 4 name, 5 format, 6 query.
     */
    public static final Pattern furlPatternOnNonDefaultFormat =
            Pattern.compile("^/([^/?&]+)((?:/[^/]+)*)/(ch|ci)\\.([^/]+?)\\.([^/.?&]+)([?&].*)?$");

    /**
     * A friendly URL in the site's default format: "/site" then the rest. Groups: 1 site name,
     * 2 channel path (empty, "/Home.format", or query parameters starting with "&").
     */
    public static final Pattern furlPatternOnDefaultFormat = Pattern.compile("^/([^/?&]+)(.*)$");
}
