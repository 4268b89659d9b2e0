package com.garderen.as.server.pluggable.segment;

import com.garderen.as.client.exception.ValidationException;
import com.garderen.config.client.common.PropertyMetadata;
import com.garderen.config.client.common.SystemProperties;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Segment configuration properties
 * 
 */

public class SegmentProperties extends SystemProperties
{
    /**
     * Separates the entries of a RESOLUTION_TYPE value.
     */
    public static final String RESOLUTION_TYPE_DELIMITER = ",";

    /**
     * The provider name and pluggable class are REQUIRED. DEFINITION_TYPE is OPTIONAL and
     * RESOLUTION_TYPE is INTERNAL.
     */
    public static PropertyMetadata SEGMENT_PROVIDER_NAME = new PropertyMetadata("SEGMENT_PROVIDER_NAME", SegmentPropertiesMsg
            .getMsgObject(SegmentPropertiesMsg.SEGMENT_PROVIDER_NAME_DISPLAYNAME), SegmentPropertiesMsg
            .getMsgObject(SegmentPropertiesMsg.SEGMENT_PROVIDER_NAME_DESCRIPTION), null, PropertyMetadata.Type.REQUIRED);

    public static PropertyMetadata SEGMENT_PLUGGABLE_CLASS = new PropertyMetadata("SEGMENT_PLUGGABLE_CLASS", SegmentPropertiesMsg
            .getMsgObject(SegmentPropertiesMsg.PLUGGABLE_CLASS_DISPLAYNAME), SegmentPropertiesMsg
            .getMsgObject(SegmentPropertiesMsg.PLUGGABLE_CLASS_DESCRIPTION), null, PropertyMetadata.Type.REQUIRED);

    public static PropertyMetadata DEFINITION_TYPE = new PropertyMetadata("DEFINITION_TYPE", SegmentPropertiesMsg
            .getMsgObject(SegmentPropertiesMsg.DEFINITION_TYPE_DISPLAYNAME), SegmentPropertiesMsg
            .getMsgObject(SegmentPropertiesMsg.DEFINITION_TYPE_DESCRIPTION), null, PropertyMetadata.Type.OPTIONAL);

    public static PropertyMetadata RESOLUTION_TYPE = new PropertyMetadata("RESOLUTION_TYPE", SegmentPropertiesMsg
            .getMsgObject(SegmentPropertiesMsg.RESOLUTION_TYPE_DISPLAYNAME), SegmentPropertiesMsg
            .getMsgObject(SegmentPropertiesMsg.RESOLUTION_TYPE_DESCRIPTION), null, PropertyMetadata.Type.INTERNAL);

    private Map<String, PropertyMetadata> metadata = null;

    @Override
    public Map<String, PropertyMetadata> getMetadata()
    {
        // Built on the first call only, by adding the segment entries to the map from
        // super.getMetadata. Later calls return that same map.
        if (metadata == null)
        {
            metadata = super.getMetadata();
            metadata.put(SEGMENT_PLUGGABLE_CLASS.getName(), SEGMENT_PLUGGABLE_CLASS);
            metadata.put(SEGMENT_PROVIDER_NAME.getName(), SEGMENT_PROVIDER_NAME);
            metadata.put(DEFINITION_TYPE.getName(), DEFINITION_TYPE);
            metadata.put(RESOLUTION_TYPE.getName(), RESOLUTION_TYPE);
        }

        return metadata;
    }

    /**
     * Constructs the segment properties
     * 
     * @param properties the properties
     * @exception ValidationException the ValidationException
     */
    public SegmentProperties(Properties properties) throws ValidationException
    {
        super(properties);
    }

    /**
     * Returns the definition configuration type
     * 
     * @return definition config string
     */
    public String getDefinionType()
    {
        return getProperty(DEFINITION_TYPE);
    }

    /**
     * Returns the name of the Plugin class which is used to load segment properties.
     * 
     * @return name of the class
     */
    public String getPluggableClass()
    {
        return getProperty(SEGMENT_PLUGGABLE_CLASS);
    }

    /**
     * Returns the name of the SegmentProvider which has been registered as a plugin.
     * 
     * @return name of the SegmentProvider
     */
    public String getSegmentProviderName()
    {
        return getProperty(SEGMENT_PROVIDER_NAME);
    }

    /**
     * Returns the list of definition types to use in order for the segments to be resolved. Falls back to the
     * definition type when no resolution type is configured.
     * 
     * @return list of resolution types
     */
    public List<String> getResolutionType()
    {
        // Computed on the first call and cached, so later changes to the properties are not seen.
        if (resolutionType == null)
        {
            String property = getProperty(RESOLUTION_TYPE);
            if (property == null)
            {
                // When RESOLUTION_TYPE is unset, the definition type value is split by commas in
                // the same way.
                property = getDefinionType();
            }
            if (property == null)
            {
                // Neither type is configured, so there are no resolution types.
                resolutionType = new ArrayList<String>();
                return resolutionType;
            }

            // StringTokenizer skips empty pieces between delimiters, and trim drops
            // whitespace-only ones. For example, "a, ,b," gives [a, b].
            StringTokenizer types = new StringTokenizer(property, RESOLUTION_TYPE_DELIMITER);
            resolutionType = new ArrayList<String>(types.countTokens());
            while (types.hasMoreTokens())
            {
                String type = types.nextToken().trim();
                if (type != null && type.length() > 0)
                {
                    resolutionType.add(type);
                }
            }

           // A value made only of delimiters and spaces, such as " , ", yields no types. The list
           // then holds the definition type as its single entry.
           if (resolutionType.size() == 0)
           {
               resolutionType.add(getDefinionType());
           }
        }

        return resolutionType;
    }

    private List<String> resolutionType = null;

}
