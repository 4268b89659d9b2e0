/*
 * Shared constants for the multi-COE UI: URL contexts read from the message catalog, request
 * parameter names, and the default handler class name.
 */
package com.garderen.as.ui.cm.multicoe;

import com.garderen.as.ui.cm.multicoe.handler.DefaultMultiCOEHandler;

import java.io.Serializable;
import java.util.Locale;

public class MultiCOEConstants implements Serializable{
	
    /**
     * Resolved once at class initialization with the JVM default locale, not a per-request locale.
     */
    public static final String MULTICOE_CONTEXT = MultiCoeMsg.getMsgObject(MultiCoeMsg.URL_CONTEXT_MULTICOE).localize(Locale.getDefault());  
    public static final String MULTICOE_CCE_CONTEXT = MultiCoeMsg.getMsgObject(MultiCoeMsg.URL_CONTEXT_MULTICOE_CCE).localize(Locale.getDefault());
    
    public static final String USER_OBJECT_KEY_PARAM = "userObjectId";
    public static final String RELATION_ATTR_PARAM = "spfMultiCOERelationAttrName";
    public static final String CUSTOM_TYPE_PARAM = "spfCustomTypeName";
    
    public static String DEFAULT_HANDLER_CLASSNAME = DefaultMultiCOEHandler.class.getName();
}
