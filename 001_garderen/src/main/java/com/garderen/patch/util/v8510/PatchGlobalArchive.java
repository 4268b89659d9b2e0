/*
 * Upgrades the stored global archive configuration XML from the 8.5 default layout to the 8.5.1
 * layout. updateGlobalArchiveConfiguration reads the current value through
 * getGlobalArchiveComponent and compares it with the built-in 8.5 default, after both pass through
 * trimXMLContent. It writes the 8.5.1 document only when they match; any other value is left for
 * manual editing. Both documents are built once from the shared constants below, so changing a
 * shared piece changes both the match target and the written value.
 */
package com.garderen.patch.util.v8510;

import com.garderen.as.common.util.StringUtil;
import com.garderen.cms.config.component.CMSGlobalComponent;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.CSComponent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.patch.util.Status;

/**
 * Updates the Global Archive Configuration value
 * Adds two new objectType elements - VgnExtFormat and VgnSegment to the objectTypes element
 */
public class PatchGlobalArchive {
    /**
     * SPACE holds one tab and DOUBLE_SPACE two tabs; trimXMLContent strips tabs, newlines,
     * carriage returns and '|', so this indentation never affects the comparison, while plain
     * spaces are kept and do count.
     */
    private static final String NEW_LINE = "\n";
    private static final String SPACE = "\t";
    private static final String DOUBLE_SPACE = "\t\t";

    /**
     * Holds the XML declaration and the opening archive-config root element with its namespaces;
     * both documents share it, so altering it changes what a stored value must contain to be
     * upgraded.
     */
    private static final String XML_DEC = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + NEW_LINE
            + "<archive-config xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns=\"http://www.garderen.com/xmlschemas/archive-config\" xsi:schemaLocation=\"http://www.garderen.com/xmlschemas/archive-config archive-config.xsd\">";

    private static final String RENDITIONS_START_TAG = "<renditions>";

    private static final String RENDITIONS_END_TAG = "</renditions>";

    private static final String OBJECT_TYPES_END_TAG = "</objectTypes>";

    private static final String ARCHIVE_CONFIG_END_TAG = "</archive-config>";

    /**
     * Commented-out sample entries of the 8.5 layout; comment text survives trimming, so a stored
     * value must carry these same samples, attribute for attribute, to be recognised as the
     * unmodified 8.5 default.
     */
    private static final String COMMENTED_DATA_85 = new StringBuffer().append(NEW_LINE).append("<!--").append(NEW_LINE)
            .append(DOUBLE_SPACE)
            .append("<objectType name=\"MyContentType\" archive=\"true\" search=\"true\"/>")
            .append(NEW_LINE).append(DOUBLE_SPACE)
            .append("<objectType name=\"StaticFile\" archive=\"true\" search=\"true\">")
            .append(NEW_LINE)
            .append(DOUBLE_SPACE)
            .append(SPACE)
            .append("<rendition id=\"file\"/>")
            .append(NEW_LINE)
            .append(DOUBLE_SPACE)
            .append("</objectType>")
            .append(NEW_LINE)
            .append("-->").toString();

    private static final String COMMENTED_DATA_851 = new StringBuffer().append(NEW_LINE).append(SPACE).append("<!--")
            .append(NEW_LINE).append(DOUBLE_SPACE)
            .append("<objectType name=\"StaticFile\" archive=\"true\" search=\"true\" primaryRendition=\"file\"/>")
            .append(NEW_LINE).append(DOUBLE_SPACE)
            .append("<objectType name=\"MyContentType\" archive=\"true\" search=\"true\">")
            .append(NEW_LINE).append(DOUBLE_SPACE)
            .append("</objectType>").append(NEW_LINE).append(DOUBLE_SPACE)
            .append("-->").toString();

    private static final String RENDITION_HTML = "<rendition id=\"html\" name=\"HTML\" className=\"com.garderen.as.server.pluggable.archive.HtmlRendition\" default=\"true\"/>";

    /**
     * Appears only in the 8.5 match target, where the data rendition is a default element; the
     * 8.5.1 document uses RENDITION_DATA, a rendition element with the same attributes.
     */
    private static final String DEFAULT_RENDITION_DATA = "<default id=\"data\" name=\"DATA\" className=\"com.garderen.as.server.pluggable.archive.XmlRendition\" default=\"true\"/>";

    private static final String RENDITION_FILE = "<rendition id=\"file\" name=\"FILE\" className=\"com.garderen.as.server.pluggable.archive.FileRendition\"/>";

    private static final String RENDITION_DATA = "<rendition id=\"data\" name=\"DATA\" className=\"com.garderen.as.server.pluggable.archive.XmlRendition\" default=\"true\"/>";

    private static final String OBJECT_TYPES = "<objectTypes archiveDefault=\"false\" searchDefault=\"false\" primaryRenditionDefault=\"data\">";

    private static final String OBJECT_TYPES_DEFAULT = "<objectTypes archiveDefault=\"false\" searchDefault=\"false\">";

    private static final String OBJECTTYPE_FORMAT = "<objectType name=\"VgnExtFormat\" archive=\"false\" search=\"false\" />";

    private static final String OBJECTTYPE_SEGMENT = "<objectType name=\"VgnSegment\" archive=\"false\" search=\"false\" />";

    /**
     * The exact 8.5 document a stored value must equal after trimming: a tab-indented renditions
     * tag followed by a newline reduces to the bare tag, but a space added inside or between tags
     * remains and makes the match fail.
     */
    private static final String ARCHIVE_CONFIGXML_85 = XML_DEC + NEW_LINE
            + SPACE + RENDITIONS_START_TAG + NEW_LINE
            + DOUBLE_SPACE + DEFAULT_RENDITION_DATA + NEW_LINE
            + DOUBLE_SPACE + RENDITION_HTML + NEW_LINE
            + DOUBLE_SPACE + RENDITION_FILE + NEW_LINE
            + SPACE + RENDITIONS_END_TAG + NEW_LINE
            + SPACE + OBJECT_TYPES_DEFAULT + COMMENTED_DATA_85 + NEW_LINE
            + SPACE + OBJECT_TYPES_END_TAG + NEW_LINE
            + ARCHIVE_CONFIG_END_TAG;

    /**
     * Replaces the 8.5 default; compared with it, this uses RENDITION_DATA, the objectTypes form
     * with primaryRenditionDefault set to data, the 8.5.1 samples, and the VgnExtFormat and
     * VgnSegment objectType elements.
     */
    private static final String ARCHIVE_CONFIGXML_851 = XML_DEC + NEW_LINE
            + SPACE + RENDITIONS_START_TAG + NEW_LINE
            + DOUBLE_SPACE + RENDITION_DATA + NEW_LINE
            + DOUBLE_SPACE + RENDITION_HTML + NEW_LINE
            + DOUBLE_SPACE + RENDITION_FILE + NEW_LINE
            + SPACE + RENDITIONS_END_TAG + NEW_LINE
            + SPACE + OBJECT_TYPES + COMMENTED_DATA_851 + NEW_LINE
            + DOUBLE_SPACE + OBJECTTYPE_FORMAT + NEW_LINE
            + DOUBLE_SPACE + OBJECTTYPE_SEGMENT + NEW_LINE
            + SPACE + OBJECT_TYPES_END_TAG + NEW_LINE
            + ARCHIVE_CONFIG_END_TAG;

    private static ContextLogger logger = LoggingManager.getContextLogger(PatchGlobalArchive.class);

    public PatchGlobalArchive() {
    }

    /**
     * Returns SKIPPED for an empty or non-matching value, SUCCESSFUL after writing, and FAILED on
     * ConfigException; a second run finds the 8.5.1 value, which does not match the 8.5 target,
     * and so returns SKIPPED.
     */
    public static Status updateGlobalArchiveConfiguration(IConfigSpaceCS configSpace) {
        try {
            if (logger.isDebugEnabled()) {
                logger.debug("Updating Global Archive Configuration details");
            }
            CMSGlobalComponent.GlobalArchiveComponent globalArchive = getGlobalArchiveComponent(configSpace);
            String archiveConfigXML = globalArchive.getConfiguration();
            if (logger.isDebugEnabled()) {
                logger.debug("Global Archive Configuration value is : " + archiveConfigXML);
            }
            // The empty check short-circuits, so trimming runs only on a non-empty value; any edit
            // beyond tabs, newlines, carriage returns or '|' makes the strings differ and the
            // update is skipped.
            if (StringUtil.isEmpty(archiveConfigXML) || !trimXMLContent(archiveConfigXML).equals(trimXMLContent(ARCHIVE_CONFIGXML_85))) {
                if (logger.isDebugEnabled()) {
                    logger.debug("Global Archive Config details are modified and user need to update manually and hence skipping");
                }
                return Status.SKIPPED;
            }
            if (logger.isDebugEnabled()) {
                logger.debug("Updating Global Archive Configuration with value : " + ARCHIVE_CONFIGXML_851);
            }
            // Writes under the ARCHIVE_CONFIGURATION variable of the same component the value was
            // read from.
            globalArchive.setVariableValue(CMSGlobalComponent.ARCHIVE_CONFIGURATION, ARCHIVE_CONFIGXML_851);
            return Status.SUCCESSFUL;
        } catch (ConfigException ce) {
            logger.error("Exception while updating Global Archive configuration :", ce);
            return Status.FAILED;
        }
    }

    /**
     * Returns GlobalArchiveComponent<br>
     *
     * @param configSpace configuration space
     * @return CMSGlobalComponent.GlobalArchiveComponent
     * @throws com.garderen.config.client.common.ConfigException
     */
    public static CMSGlobalComponent.GlobalArchiveComponent getGlobalArchiveComponent(IConfigSpaceCS configSpace)
            throws ConfigException {
        // Walks from the config space through the CS component and the CMS global component; a
        // failure along this path reaches the caller as ConfigException.
        return CSComponent.getCSComponent(configSpace).getCMSGlobalComponent().getGlobalArchiveComponent();
    }

    /**
     * remove tabs, line breaks etc, so they won't affect our string comparison
     *
     * @param content - xml string
     * @return trimmed xml string
     */
    public static String trimXMLContent(String content) {
        // regex to remove tab, newline, carriage return and '|'
        return content.replaceAll("[\\\t|\\\n|\\\r]", "");
    }

}
