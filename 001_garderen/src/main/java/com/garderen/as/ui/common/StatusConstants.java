/*
 * Shared string constants for approval, action and lock states; NOTSET and NOT_SET are separate
 * values, one a lowercase token and the other a spaced, capitalised label.
 */
package com.garderen.as.ui.common;

public class StatusConstants
{
    public static final String APPROVED = "approved";
    public static final String UNAPPROVED = "unapproved";
    public static final String NOTSET = "notset";
    public static final String NOT_SET = "Not Set";

    public static final String DISABLED = "disabled";
    public static final String NOACTION = "noaction";

    public static final String LOCKUNLOCK = "lockunlock";
    public static final String LOCK = "lock";
}
