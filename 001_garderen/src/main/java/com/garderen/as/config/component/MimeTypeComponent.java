/*
 * A config component rooted at the vmc.mimetype. prefix that offers variable lookup and a set of
 * default MIME type strings. Each default sits in a public static field whose name carries a file
 * extension, and the label is message key 59.
 */
package com.garderen.as.config.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

public class MimeTypeComponent extends ASBaseComponent {
    private static final ContextLogger LOGGER = LoggingManager.getContextLogger(MimeTypeComponent.class.getName());
    public static final String TYPE_STR = "vmc.mimetype";
    /**
     * These fields are public and not final, so any class can read or reassign them at run time.
     * Several share one value: JPG, JPEG, JPE, JIF and JFIF all hold image/jpeg, and HTML and HTM
     * both hold text/html. PDF holds the generic application/octet-stream, so a consumer using it
     * gets a plain binary type.
     */
    public static String MIMETYPE_STR = "mimetype";
    public static String DEFAULT_MIMETYPE_BMP = "image/bmp";
    public static String DEFAULT_MIMETYPE_GIF = "image/gif";
    public static String DEFAULT_MIMETYPE_JPG = "image/jpeg";
    public static String DEFAULT_MIMETYPE_JPEG = "image/jpeg";
    public static String DEFAULT_MIMETYPE_JPE = "image/jpeg";
    public static String DEFAULT_MIMETYPE_JIF = "image/jpeg";
    public static String DEFAULT_MIMETYPE_JFIF = "image/jpeg";
    public static String DEFAULT_MIMETYPE_PNG = "image/png";
    public static String DEFAULT_MIMETYPE_DOC = "application/doc";
    public static String DEFAULT_MIMETYPE_PDF = "application/octet-stream";
    public static String DEFAULT_MIMETYPE_HTML = "text/html";
    public static String DEFAULT_MIMETYPE_HTM = "text/html";
    public static String DEFAULT_MIMETYPE_TXT = "text/plain";
    public static String DEFAULT_MIMETYPE_XLS = "application/x-excel";
    public static String DEFAULT_MIMETYPE_SWF = "application/x-shockwave-flash";
    public static String DEFAULT_MIMETYPE_WEBM = "video/webm";
    public static String DEFAULT_MIMETYPE_OGV = "video/ogv";

    public MimeTypeComponent(String id, IConfigSpaceCS cSpace) {
        super(id, TYPE_STR, cSpace, "vmc.mimetype.");
    }

    public MsgObject getLabelMsgObj() {
        return ConfigComponentMsg.getMsgObject("59");
    }

    @Override
    public String getVariableValue(String varName) throws ConfigException {
        return super.getVariableValue(varName);
    }
}
