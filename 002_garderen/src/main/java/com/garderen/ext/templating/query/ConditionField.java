package com.garderen.ext.templating.query;

import com.garderen.as.client.common.ChannelProp;
import com.garderen.as.client.common.ChannelQueryProp;
import com.garderen.as.client.common.ManagedObjectAttributeProp;
import com.garderen.as.client.common.ManagedObjectProp;
import com.garderen.as.client.common.ManagedObjectQueryProp;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.StaticFileProp;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.IObjectProp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The field in a condition term. A field could be a standard field (like
 * JobID, publication date etc.) for managed object or channel or static file,
 * or else it could be a user defined attribute field.
 */
public class ConditionField extends ConditionTerm {

    private static final ContextLogger LOG = LoggingManager.getContextLogger(ConditionField.class);

    /*
     * Map to cover deprecated fields.
     */
    private static Map<String, IObjectProp> LEGACY_FIELD_MAP = new HashMap<String, IObjectProp>() {
        {
            // Consulted only for names with the "system." prefix that match no standard field.
            // Names without a prefix become user attributes before this map is reached.
            put("ProjectPath", ManagedObjectProp.PARENT_PROJECT_PATH);
        }
    };

    /*
     * The name of the field, without any "user." or "system." prefix.
     */
    private String m_fieldName;

    /**
     * Holds the first non-null result of createObjectProp. A null result is not kept, so a failing
     * lookup is repeated on each call.
     */
    private IObjectProp m_propCache = null;

    /**
     * Is it explicitly specified by user as a User attr?
     */
    private boolean m_explicitUserAttr = false;

    /**
     * Is it explicitly specified by user as a System attr?
     */
    private boolean m_explicitSystemAttr = false;

    /**
     * Construct using field name. If it begins with user. it will be assumed
     * to be an explicitly user specified field. If it begins with system. then
     * it will be assumed to be an explicitly system specified field.
     *
     * @param fieldName reference to a standard field or is a user defined field
     */
    public ConditionField(String fieldName) {
        m_fieldName = fieldName;
        // A null or empty name skips prefix handling and leaves both flags false.
        if (m_fieldName == null || m_fieldName.length() == 0) {
            return;
        }

        // The prefix test ignores case, but the rest of the name keeps its case. For example
        // "User.Color" becomes "Color" with m_explicitUserAttr set. The later comparison with
        // standard names is case-sensitive.
        String lowerName = m_fieldName.toLowerCase();
        if (lowerName.startsWith("user.")) {
            m_explicitUserAttr = true;
            // 5 is the length of "user.".
            m_fieldName = m_fieldName.substring(5);
        } else if (lowerName.startsWith("system.")) {
            m_explicitSystemAttr = true;
            // 7 is the length of "system.".
            m_fieldName = m_fieldName.substring(7);
        }
    }

    /**
     * Will get an IObjectProp for this field. This call is cached so only the
     * first call to getObjectProp will create an IObjectProp. All subsequent
     * calls will return the same IObjectProp as returned by the first call.
     *
     * @param query the query
     * @return an IObjectProp for the field
     */
    public IObjectProp getObjectProp(Query query) {

        if (m_propCache != null) {
            return m_propCache;
        }

        IObjectProp field = createObjectProp(query);
        m_propCache = field;

        return field;
    }

    /**
     * Create the object prop.
     *
     * @param query the query (not used)
     * @return the created object prop, whether system or user attr
     */
    public IObjectProp createObjectProp(Query query) {

        // Unless explicitly specified as user level attr, check the standard fields
        if (!m_explicitUserAttr && m_fieldName != null) {

            // Check predefined managed object fields.
            IObjectProp current = null;
            // Instances are numbered from 1, and each loop stops at the first index that returns
            // null. The families are searched in a fixed order: managed object, managed object
            // query, channel, channel query, static file. The first name that matches wins.
            for (int i = 1; (current = ManagedObjectProp.getInstance(i)) != null; i++) {
                String name = current.toString();
                if (name != null && m_fieldName.equals(name)) {
                    return current;
                }
            }

            // Check predefined managed object query fields.
            for (int i = 1; (current = ManagedObjectQueryProp.getInstance(i)) != null; i++) {
                String name = current.toString();
                if (name != null && m_fieldName.equals(name)) {
                    return current;
                }
            }

            // Check predefined channel fields.
            for (int i = 1; (current = ChannelProp.getInstance(i)) != null; i++) {
                String name = current.toString();
                if (name != null && m_fieldName.equals(name)) {
                    return current;
                }
            }

            // Check predefined channel query fields.
            for (int i = 1; (current = ChannelQueryProp.getInstance(i)) != null; i++) {
                String name = current.toString();
                if (name != null && m_fieldName.equals(name)) {
                    return current;
                }
            }

            // Check predefined static file fields.
            for (int i = 1; (current = StaticFileProp.getInstance(i)) != null; i++) {
                String name = current.toString();
                if (name != null && m_fieldName.equals(name)) {
                    return current;
                }
            }
        }

        // Unless explicitly specified as system level attr, a user level attr
        // will be the default.
        if (!m_explicitSystemAttr) {
            // Any name that matches no standard field, a misspelled one included, becomes a user
            // attribute unless "system." was given.
            return new ManagedObjectAttributeProp(m_fieldName);
        }

        // Support deprecated system fields.
        IObjectProp systemProp = LEGACY_FIELD_MAP.get(m_fieldName);
        if (systemProp != null) {
            return systemProp;
        }

        // Log an error if the field specified isn't in the map.
        LOG.error("Unable to find property corresponding to field name: "
                + m_fieldName);
        // Reached only for "system." names found neither among the standard fields nor in the
        // legacy map.
        return null;
    }

    /**
     * The field name.
     *
     * @return the name of the field
     */
    public String getFieldName() {
        return m_fieldName;
    }

    /**
     * Returns a list of all standard fields.
     *
     * @return an array of strings which specify the names of all fields
     * @deprecated No similar implementation of Object Query Spec API
     */
    @Deprecated
    public static String[] getListOfStandardFields() {
        // Names are gathered in the same family order that createObjectProp searches, and null
        // names are kept.
        ArrayList temp = new ArrayList();
        IObjectProp current = null;

        // Check predefined managed object fields.
        for (int i = 1; (current = ManagedObjectProp.getInstance(i)) != null; i++) {
            String name = current.toString();
            temp.add(name);
        }

        // Check predefined managed object query fields.
        for (int i = 1; (current = ManagedObjectQueryProp.getInstance(i)) != null; i++) {
            String name = current.toString();
            temp.add(name);
        }

        // Check predefined channel fields.
        for (int i = 1; (current = ChannelProp.getInstance(i)) != null; i++) {
            String name = current.toString();
            temp.add(name);
        }

        // Check predefined channel query fields.
        for (int i = 1; (current = ChannelQueryProp.getInstance(i)) != null; i++) {
            String name = current.toString();
            temp.add(name);
        }

        // Check predefined static file fields.
        for (int i = 1; (current = StaticFileProp.getInstance(i)) != null; i++) {
            String name = current.toString();
            temp.add(name);
        }

        // Convert to strings.
        String retval[] = new String[0];
        retval = (String[]) temp.toArray(retval);
        return retval;
    }

    /**
     * Identifies if this is an explicit user attribute.
     *
     * @return if it is explicitly specified by the user
     */
    public boolean isExplicitUserAttr() {
        return m_explicitUserAttr;
    }

    /**
     * Identifies if this is an explicit system attribute.
     *
     * @return if it is explicitly specified by the user
     */
    public boolean isExplicitSystemAttr() {
        return m_explicitSystemAttr;
    }
}
