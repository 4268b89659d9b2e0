/*
 * Holds a segment group's settings and adds one required CONFIGURATION property, which carries the
 * segment definitions as an XML string. getMetadata adds that entry to the inherited metadata map
 * on the first call and caches the result. getEvaluator builds a SegmentConfigSpELEvaluator from
 * that XML and the segment-config.xsd schema on first use, then keeps it for the admin and query
 * objects that share these properties.
 */
package com.garderen.as.server.pluggable.segment.userprofile;

import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.pluggable.XmlDoc;
import com.garderen.as.server.pluggable.segment.RemoteSegmentProperties;
import com.garderen.as.server.pluggable.segment.SegmentConfigSpELEvaluator;
import com.garderen.config.client.common.PropertyMetadata;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.VgnRuntimeException;

import java.io.File;
import java.io.StringReader;
import java.util.Map;
import java.util.Properties;

import org.xml.sax.InputSource;

/**
 * Defines a segment group configuration.
 */
public class UserProfileSegmentsProperties extends RemoteSegmentProperties {

    private static final long serialVersionUID = -4705167386027600498L;
    private static final ContextLogger log = LoggingManager.getContextLogger(UserProfileSegmentsProperties.class);

    private Map<String, PropertyMetadata> metadata = null;
    /**
     * Transient, so after deserialization it is null and getEvaluator rebuilds it on the next
     * call.
     */
    private transient SegmentConfigSpELEvaluator evaluator = null;

    /**
     * @param props the segment group properties
     * @throws ValidationException 
     */
    public UserProfileSegmentsProperties(Properties props) throws ValidationException {
        super(props);
    }

    /**
     * The XML configuration defining the segments.
     */
    public static PropertyMetadata CONFIGURATION = new PropertyMetadata("CONFIGURATION",
            UserProfilePropertiesMsg.getMsgObject(UserProfilePropertiesMsg.CONFIGURATION_DISPLAYNAME),
            UserProfilePropertiesMsg.getMsgObject(UserProfilePropertiesMsg.CONFIGURATION_DESCRIPTION), null, PropertyMetadata.Type.REQUIRED);

    @Override
    public Map<String, PropertyMetadata> getMetadata() {
        // The entry is added only on the first call, and later calls return the same cached map.
        if (this.metadata == null) {
            this.metadata = super.getMetadata();
            this.metadata.put(CONFIGURATION.getName(), CONFIGURATION);
        }
        return this.metadata;
    }

    public String getConfiguration() {
        return getProperty(CONFIGURATION);
    }

    protected File getSchema() {
        return new File(getXmlSchemasDir(), "segment-config.xsd");
    }

    /**
     * Gets a memory resident instance of the evaluator that is ready for
     * executing SpEL expressions.
     * 
     * @return a non-null object
     */
    public SegmentConfigSpELEvaluator getEvaluator() {
        if (this.evaluator == null) {
            try {
                InputSource xsd = new XmlDoc.FileInputSource(getSchema(), "segment-config");
                // The configuration is read only when the evaluator is built, so later changes to
                // the property are not seen while the cached evaluator is kept.
                InputSource xml = new InputSource(new StringReader(getConfiguration()));
                this.evaluator = new SegmentConfigSpELEvaluator(xsd, xml);
            } catch (Exception  e) {
                // Any failure in loading, parsing or building is rethrown unchecked. The field
                // stays null in that case, so the next call tries again.
                throw new VgnRuntimeException(e);
            }
        }
        return this.evaluator;
    }
}
