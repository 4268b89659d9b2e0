/*
 * Describes the MIME-type configuration component of type "vmc.mimetype", built on ASBaseComponent
 * over a configuration space. It gives read access to the component's variables and declares a set
 * of default MIME strings keyed by file extension.
 */
package com.garderen.as.config.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

/**
 * MimeType system component.
 */
public class MimeTypeComponent extends ASBaseComponent
{
    private static final ContextLogger LOGGER = LoggingManager.getContextLogger(MimeTypeComponent.class.getName());

    /**
     * Type string passed to the base constructor to identify this component's kind.
     */
    public static final String TYPE_STR = "vmc.mimetype";


    public static String MIMETYPE_STR = "mimetype";

	// default mimetypes
	public static String DEFAULT_MIMETYPE_BMP = "image/bmp";
	public static String DEFAULT_MIMETYPE_GIF = "image/gif";
	/**
	 * JPG, JPEG, JPE, JIF and JFIF all map to the same "image/jpeg" string, just as HTML and HTM
	 * both map to "text/html".
	 */
	public static String DEFAULT_MIMETYPE_JPG = "image/jpeg";
	public static String DEFAULT_MIMETYPE_JPEG = "image/jpeg";
	public static String DEFAULT_MIMETYPE_JPE = "image/jpeg";
	public static String DEFAULT_MIMETYPE_JIF = "image/jpeg";
	public static String DEFAULT_MIMETYPE_JFIF = "image/jpeg";
	public static String DEFAULT_MIMETYPE_PNG = "image/png";
	public static String DEFAULT_MIMETYPE_DOC = "application/doc";
	public static String DEFAULT_MIMETYPE_PDF = "application/pdf";
	public static String DEFAULT_MIMETYPE_HTML = "text/html";
	public static String DEFAULT_MIMETYPE_HTM = "text/html";
	public static String DEFAULT_MIMETYPE_TXT = "text/plain";
	public static String DEFAULT_MIMETYPE_XLS = "application/x-excel";
	public static String DEFAULT_MIMETYPE_SWF = "application/x-shockwave-flash";
	

    public MimeTypeComponent(String configId, IConfigSpaceCS configSpace)
    {
        // The configuration id and space are passed through unchanged, while the type is fixed to
        // TYPE_STR.
        super(configId, TYPE_STR, configSpace, "vmc.mimetype.");
    }

    public MsgObject getLabelMsgObj()
    {
        // The label is looked up by message key "59" in ConfigComponentMsg rather than read from
        // configuration.
        return ConfigComponentMsg.getMsgObject("59");
    }

    //=========================================================================
    //  Methods
    //=========================================================================

    public String getVariableValue(String varName) throws ConfigException
    {
        // Delegates straight to the base lookup and adds no logic of its own.
        return super.getVariableValue(varName);
    }
}
