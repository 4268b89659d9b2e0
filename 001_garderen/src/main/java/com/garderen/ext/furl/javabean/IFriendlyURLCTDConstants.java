/*
 * Names of the friendly URL content type and of its attributes: description, source URL, external
 * URL, and the item and channel links, each link paired with its _Ref companion.
 */
package com.garderen.ext.furl.javabean;

/**
 * 
 * Friendly URL CTD constants
 * 
 */
public interface IFriendlyURLCTDConstants {
    static final String CONTENT_TYPE_NAME = "VgnExtFriendlyURL";

    static final String ATTR_DESCRIPTION = "Description";

    static final String ATTR_SOURCE_URL = "SourceUrl";

    static final String ATTR_EXTERNAL_URL = "ExternalUrl";

    static final String ATTR_ITEM_LINK = "ItemLink";

    static final String ATTR_CHANNEL_LINK = "ChannelLink";

    static final String ATTR_ITEM_LINK_REF = "ItemLink_Ref";

    static final String ATTR_CHANNEL_LINK_REF = "ChannelLink_Ref";

}
