package com.garderen.ext.templating.client.javabean;

import com.garderen.as.client.common.AttributedObjectComparator;
import com.garderen.as.client.common.ContentInstanceDBQuery;
import com.garderen.as.client.common.ContentInstanceWhereClause;
import com.garderen.as.client.common.ContentRelationInstance;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.SiteDBQuery;
import com.garderen.as.client.common.SiteWhereClause;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.ClientJavaBeanMsg;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.event.AsPrePersistenceEvent;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.InQueryOp;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringUtil;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** 
 * Represents a collection of responsive options
 */
public class ResponsiveOptions extends VgnExtTemplatingObject
{
    private static ContextLogger logger = LoggingManager.getContextLogger(ResponsiveOptions.class);

    /**
     * The application version unique id for the content type used to represent
     * responsive options (spud type name: VgnExtResponsiveOptions).
     */
    private static String appObjID = "5508ace418ed6410VgnVCM1000007850140a____";

    /** spud type name for the content type used to represent responsive options */
    public static final String CONTENT_TYPE_NAME =          "VgnExtResponsiveOptions";

    /** default logical path of a responsive options content instance */
    public static final String DEFAULT_LOGICAL_PATH =       "/VgnExtTemplating/System/ResponsiveOptions";

    /** spud name for the responsive options content relation */
    public static final String RELATION_VGNEXTRESPONSIVEOPTS = "VGNEXTRESPONSIVEOPTS";

    /** spud name for the content relation between responsive options and the options groups */
    public static final String RELATION_VGNEXTRESPONSIVEOPTS_GROUP = "VGNEXTRESPONSIVEOPTSGROUP";

    /** spud name for the content relation between options groups and the options values */
    public static final String RELATION_VGNEXTRESPONSIVEOPTS_VALUE = "VGNEXTRESPONSIVEOPTSVALUE";

    /** the spud name of the "id" attribute (system defined) */
    public static final String ATTR_ID =        "id";

    /** the spud name of the "name" attribute of responsive options  */
    public static final String ATTR_NAME =      "name";

    /** the spud name of the "optionsId" attribute of responsive options group */
    public static final String ATTR_GROUP_OPTIONS_ID                    = "groupOptionsId";

    /** the spud name of the "id" attribute of responsive options group */
    public static final String ATTR_GROUP_ID                    = "groupId";

    /** the spud name of the "name" attribute of responsive options group */
    public static final String ATTR_GROUP_NAME                  = "groupName";

    /** the spud name of the "exclusive" attribute of responsive options group */
    public static final String ATTR_GROUP_EXCLUSIVE             = "groupExclusive";

    /** the spud name of the "groupOrder" attribute of responsive options group */
    public static final String ATTR_GROUP_ORDER                 = "groupOrder";

    /** the spud name of the "id" attribute of responsive options value */
    public static final String ATTR_VALUE_ID                    = "valueId";

    /** the spud name of the "id" attribute (group id) of responsive options value */
    public static final String ATTR_VALUE_GROUP_ID              = "valueGroupId";

    /** the spud name of the "name" attribute of responsive options value */
    public static final String ATTR_VALUE_NAME                  = "valueName";

    /** the spud name of the "description" attribute of responsive options value */
    public static final String ATTR_VALUE_DESCRIPTION           = "valueDescription";

    /** the spud name of the "value" attribute of responsive options value */
    public static final String ATTR_VALUE_VALUE                 = "value";

    /** the spud name of the "icon" attribute of responsive options value */
    public static final String ATTR_VALUE_ICON                  = "valueIcon";

    /** the spud name of the "cssClass" attribute of responsive options value */
    public static final String ATTR_VALUE_CSS_CLASS             = "cssClass";

    /** the spud name of the "order" attribute of responsive options value */
    public static final String ATTR_VALUE_ORDER                  = "optsValueOrder";

    /** maximum allowed length of "name" attributes */
    public static final int NAME_MAXIMUM =                  64;

    /**
     * Retrieves a reference to the CT used to represent responsive options.
     *
     * @return reference to the CT used to represent responsive options.
     */
    public static ContentTypeRef getContentTypeRef()
    {
        // A new reference is built on every call from the fixed application object id.
        return new ContentTypeRef(appObjID);
    }

    protected boolean isInternal()
    {
        return false;
    }

    public String getId() throws ApplicationException
    {
        return (String)getAttributeValue(ATTR_ID);
    }

    /**
     * Gets the name of the responsive options instance. Note this name is not
     * required to be unique, although that is recommended.
     *
     * @return the name of the responsive options instance.
     */
    public String getResponsiveOptionsName() throws ApplicationException
    {
        return (String)getAttributeValue(ATTR_NAME);
    }

    /**
     * @param name  name of responsive options. Must be non empty and &le; {@link #NAME_MAXIMUM} characters.
     */
    public void setResponsiveOptionsName(String name) throws ApplicationException
    {
        setAttributeValue(ATTR_NAME, name);
    }

    /**
     * Gets the logical path of where new responsive options instances are persisted.
     * Currently based on the default on the CT for responsive options. Will fall back to
     * {@link #DEFAULT_LOGICAL_PATH} if CT does not define a default logical path.
     *
     * @return the logical path of where new responsive options instances are persisted.
     * @see #DEFAULT_LOGICAL_PATH
     */
    public static String getDefaultLogicalPath() throws ApplicationException
    {
        try {
            ContentTypeRef roCTR = getContentTypeRef();
            ContentType roCT = (roCTR == null) ? null : roCTR.getContentType();
            // Falls back to DEFAULT_LOGICAL_PATH when the content type cannot be resolved or
            // defines no default logical path.
            String defaultLogicalPath = (roCT == null ||
                StringUtil.isEmpty(roCT.getData().getDefaultLogicalPath())) ?
                DEFAULT_LOGICAL_PATH :  roCT.getData().getDefaultLogicalPath();

            return defaultLogicalPath;
        }
        catch(RemoteException re) {
            // Remote failures while reading the content type are rethrown as an
            // ApplicationException.
            throw ApplicationException.getOne(ResponsiveOptions.class,
                ClientJavaBeanMsg.getMsgObject("4"), re);
        }
    }

    /**
     * Utility class to store a Responsive Options Group.
     */
    public static class ResponsiveOptionsGroup
    {
        String id = null;
        String optionsId = null;
        String name = null;
        Boolean exclusive = null;
        /**
         * Defaults to 0 until set. The comparator and the stored relation both use this value.
         */
        int order;
        List<ResponsiveOptionsValue> values = null;

        public String getId()
        {
            return id;
        }

        /**
         * The id setter is package-private, so code outside this package cannot change the id of a
         * group.
         */
        void setId(String id)
        {
            this.id = id;
        }

        public String getOptionsId()
        {
            return optionsId;
        }

        public void setOptionsId(String id)
        {
            this.optionsId = id;
        }

        public String getName()
        {
            return name;
        }

        public void setName(String name)
        {
            this.name = name;
        }

        public Boolean getExclusive()
        {
            return exclusive;
        }

        public void setExclusive(Boolean exclusive)
        {
            this.exclusive = exclusive;
        }

        public int getOrder()
        {
            return order;
        }

        public void setOrder(int order)
        {
            this.order = order;
        }

        public List<ResponsiveOptionsValue> getValues()
        {
            return values;
        }

        public void setValues(List<ResponsiveOptionsValue> values)
        {
            this.values = values;
        }

        public static Comparator getComparator(final boolean asc)
        {
            return new Comparator()
            {
                public int compare(Object group1, Object group2)
                {
                    // Uses relational tests rather than seq1 - seq2, so order values near the int
                    // limits cannot overflow. Example: with orders 1 and 3, ascending gives -1 and
                    // descending gives 1. Equal orders give 0 either way.
                    int seq1 = ((ResponsiveOptionsGroup)group1).getOrder();
                    int seq2 = ((ResponsiveOptionsGroup)group2).getOrder();
                    return (asc) ?
                        ((seq1 > seq2) ? 1 :
                            ((seq1 < seq2) ? -1 : 0)) :
                        ((seq2 > seq1) ? 1 :
                            ((seq2 < seq1) ? -1 : 0)) ;
                }
            };
        }
    }

    /**
     * Utility class to store a Responsive Options Value.
     */
    public static class ResponsiveOptionsValue
    {
        String id = null;
        String groupId = null;
        String name = null;
        String description = null;
        String value = null;
        String icon = null;
        /**
         * A value built in code starts with cssClass TRUE. A value read from the repository takes
         * whatever getBoolean returns instead.
         */
        Boolean cssClass = Boolean.TRUE;
        int order;

        public String getId()
        {
            return id;
        }

        /**
         * The id setter is package-private, as for groups.
         */
        void setId(String id)
        {
            this.id = id;
        }

        public String getGroupId()
        {
            return groupId;
        }

        public void setGroupId(String id)
        {
            this.groupId = id;
        }

        public String getName()
        {
            return name;
        }

        public void setName(String name)
        {
            this.name = name;
        }

        public String getDescription()
        {
            return description;
        }

        public void setDescription(String description)
        {
            this.description = description;
        }

        public String getValue()
        {
            return value;
        }

        public void setValue(String value)
        {
            this.value = value;
        }

        public String getIcon()
        {
            return icon;
        }

        public void setIcon(String icon)
        {
            this.icon = icon;
        }

        public Boolean getCssClass()
        {
            return cssClass;
        }

        public void setCssClass(Boolean cssClass)
        {
            this.cssClass = cssClass;
        }

        public int getOrder()
        {
            return order;
        }

        public void setOrder(int order)
        {
            this.order = order;
        }
    }

    /**
     * Gets the groups of responsive options.
     *
     * @return A non-<CODE>null</CODE> <CODE>List</CODE> of 
     * <CODE>ResponsiveOptionsGroup</CODE>s.
     */
    public List<ResponsiveOptionsGroup> getResponsiveOptionsGroups() throws ApplicationException
    {
        List<ResponsiveOptionsGroup> groups = new ArrayList<ResponsiveOptionsGroup>();
        AttributedObject [] relations = getRelations(RELATION_VGNEXTRESPONSIVEOPTS_GROUP);
        if(relations != null) {
            // Sorts the relation array in place by groupOrder, so groups come out in display
            // order. The values of each group are sorted the same way by their own order
            // attribute.
            Arrays.sort(relations, new AttributedObjectComparator(ATTR_GROUP_ORDER));
            for(AttributedObject relation : relations)
                groups.add(createResponsiveOptonsGroup(relation));
        }
        return groups;
    }

    /**
     * Utility method to get all responsive options values
     *
     * @return A non-<CODE>null</CODE> <CODE>List</CODE> of 
     * <CODE>ResponsiveOptionsValue</CODE>s.
     */
    public List<ResponsiveOptionsValue> getResponsiveOptionsValues() throws ApplicationException
    {
        // Values are flattened in group order, then in value order within each group. For example,
        // groups at order 1 and 2 with two values each give the two values of order-1 first.
        List<ResponsiveOptionsValue> allValues = new ArrayList<ResponsiveOptionsValue>();
        List<ResponsiveOptionsGroup> groups = getResponsiveOptionsGroups();
        for(ResponsiveOptionsGroup group : groups) {
            List<ResponsiveOptionsValue> values = group.getValues();
            // A group built elsewhere may carry a null values list. Such a group contributes
            // nothing here.
            if(values != null) {
                for(ResponsiveOptionsValue value : values) {
                    allValues.add(value);
                }
            }
        }
        return allValues;
    }
    
    /**
     * The values of the responsive options object the ref names whose ids are among optionIds, by
     * group, in that object's order; groups without such values are left out, and the map is
     * empty when the ref or the object is absent.
     */
    public static Map<ResponsiveOptionsGroup, List<ResponsiveOptionsValue>> getResponsiveOptionsGroupValues(
        ManagedObjectVCMRef optionsRef, Collection<String> optionIds) throws ApplicationException
    {
        Map<ResponsiveOptionsGroup, List<ResponsiveOptionsValue>> groupValues =
            new LinkedHashMap<ResponsiveOptionsGroup, List<ResponsiveOptionsValue>>();
        if(optionsRef == null || optionIds == null || optionIds.isEmpty())
            return groupValues;
        ManagedObject mo = ContentUtil.getManagedObject(optionsRef);
        if(!(mo instanceof ResponsiveOptions))
            return groupValues;
        for(ResponsiveOptionsGroup group : ((ResponsiveOptions) mo).getResponsiveOptionsGroups()) {
            List<ResponsiveOptionsValue> values = new ArrayList<ResponsiveOptionsValue>();
            for(ResponsiveOptionsValue value : group.getValues() == null ? new ArrayList<ResponsiveOptionsValue>() : group.getValues()) {
                if(optionIds.contains(value.getId()))
                    values.add(value);
            }
            if(!values.isEmpty())
                groupValues.put(group, values);
        }
        return groupValues;
    }

    /** The values getResponsiveOptionsGroupValues gives, in one list. */
    public static List<ResponsiveOptionsValue> getResponsiveOptionsValues(ManagedObjectVCMRef optionsRef,
        Collection<String> optionIds) throws ApplicationException
    {
        List<ResponsiveOptionsValue> values = new ArrayList<ResponsiveOptionsValue>();
        for(List<ResponsiveOptionsValue> groupValues : getResponsiveOptionsGroupValues(optionsRef, optionIds).values())
            values.addAll(groupValues);
        return values;
    }

    private ResponsiveOptionsGroup createResponsiveOptonsGroup(AttributedObject groupRelation)
        throws ApplicationException
    {
        // Any group attribute may be absent on the relation. An absent one reads as null here
        // rather than failing.
        String id = groupRelation.getAttribute(ATTR_GROUP_ID) == null ? null :            
            (String) groupRelation.getAttribute(ATTR_GROUP_ID).getValue();
        
        String optionsId = groupRelation.getAttribute(ATTR_GROUP_OPTIONS_ID) == null ? null :            
            (String) groupRelation.getAttribute(ATTR_GROUP_OPTIONS_ID).getValue();
        
        String name = groupRelation.getAttribute(ATTR_GROUP_NAME) == null ? null :            
            (String) groupRelation.getAttribute(ATTR_GROUP_NAME).getValue();

        String exclusiveStr = groupRelation.getAttribute(ATTR_GROUP_EXCLUSIVE) == null ? null :
            (String) groupRelation.getAttribute(ATTR_GROUP_EXCLUSIVE).getValue();
        
        // A missing order attribute reads as 0, so such a group sorts among groups with an
        // explicit order of 0.
        int order = groupRelation.getAttribute(ATTR_GROUP_ORDER) == null ? 0 :
            ((Integer) groupRelation.getAttribute(ATTR_GROUP_ORDER).getValue()).intValue();

        List<ResponsiveOptionsValue> values = getResponsiveOptionsValues(groupRelation);
        
        // setup responsive options group
        ResponsiveOptionsGroup group = new ResponsiveOptionsGroup();
        group.setId(id);
        group.setOptionsId(optionsId);
        group.setName(name);
        group.setExclusive(getBoolean(exclusiveStr));
        group.setValues(values);
        group.setOrder(order);
        return group;
    }

    private List<ResponsiveOptionsValue> getResponsiveOptionsValues(AttributedObject groupRelation)
        throws ApplicationException
    {
        List<ResponsiveOptionsValue> values = new ArrayList<ResponsiveOptionsValue>();
        AttributedObject [] relations = groupRelation.getRelations(RELATION_VGNEXTRESPONSIVEOPTS_VALUE);
        if(relations != null) {
            Arrays.sort(relations, new AttributedObjectComparator(ATTR_VALUE_ORDER));
            for(AttributedObject relation : relations)
                values.add(createResponsiveOptonsValue(relation));
        }
        return values;
    }
    
    private ResponsiveOptionsValue createResponsiveOptonsValue(AttributedObject valueRelation)
        throws ApplicationException
    {
        // Any value attribute may be absent on the relation. An absent one reads as null here.
        String id = valueRelation.getAttribute(ATTR_VALUE_ID) == null ? null :            
            (String) valueRelation.getAttribute(ATTR_VALUE_ID).getValue();
        
        String groupId = valueRelation.getAttribute(ATTR_VALUE_GROUP_ID) == null ? null :            
            (String) valueRelation.getAttribute(ATTR_VALUE_GROUP_ID).getValue();
        
        String name = valueRelation.getAttribute(ATTR_VALUE_NAME) == null ? null :            
            (String) valueRelation.getAttribute(ATTR_VALUE_NAME).getValue();
        
        String description = valueRelation.getAttribute(ATTR_VALUE_DESCRIPTION) == null ? null :            
            (String) valueRelation.getAttribute(ATTR_VALUE_DESCRIPTION).getValue();

        String value = valueRelation.getAttribute(ATTR_VALUE_VALUE) == null ? null :            
            (String) valueRelation.getAttribute(ATTR_VALUE_VALUE).getValue();
        
        String icon = valueRelation.getAttribute(ATTR_VALUE_ICON) == null ? null :            
            (String) valueRelation.getAttribute(ATTR_VALUE_ICON).getValue();

        String cssClassStr = valueRelation.getAttribute(ATTR_VALUE_CSS_CLASS) == null ? null :            
            (String) valueRelation.getAttribute(ATTR_VALUE_CSS_CLASS).getValue();

        // A missing order attribute reads as 0, as for groups.
        int order = valueRelation.getAttribute(ATTR_VALUE_ORDER) == null ? 0 :
            ((Integer) valueRelation.getAttribute(ATTR_VALUE_ORDER).getValue()).intValue();

        // setup responsive options value
        ResponsiveOptionsValue responsiveOptionsValue = new ResponsiveOptionsValue();
        responsiveOptionsValue.setId(id);
        responsiveOptionsValue.setGroupId(groupId);
        responsiveOptionsValue.setName(name);
        responsiveOptionsValue.setDescription(description);
        responsiveOptionsValue.setValue(value);
        responsiveOptionsValue.setIcon(icon);
        responsiveOptionsValue.setCssClass(getBoolean(cssClassStr));
        responsiveOptionsValue.setOrder(order);
        return responsiveOptionsValue;
    }

    /**
     * Sets the Groups of responsive options.
     *
     * @param groups  The <CODE>ResponsiveOptionsGroup</CODE>s to set. A <CODE>null</CODE> value removes
     * all groups.
     */
    public void setResponsiveOptionsGroups(List<ResponsiveOptionsGroup> groups)
        throws ApplicationException
    {
        List<ContentRelationInstance> relationInstances = new ArrayList<ContentRelationInstance>();
        // A null list writes an empty array, which clears every group relation. Null entries
        // inside the list are skipped rather than stored.
        if(groups != null) {
            for(ResponsiveOptionsGroup group : groups) {
                if(group == null)
                    continue;
                ContentRelationInstance relationInstance = new ContentRelationInstance(getContentTypeRef());
                relationInstance.setAttributeValue(ATTR_GROUP_ID, group.getId());
                relationInstance.setAttributeValue(ATTR_GROUP_OPTIONS_ID, group.getOptionsId());
                relationInstance.setAttributeValue(ATTR_GROUP_NAME, group.getName());
                relationInstance.setAttributeValue(ATTR_GROUP_EXCLUSIVE, getStringValue(group.getExclusive()));
                // The group order is stored as a number so that AttributedObjectComparator can
                // sort on it when the groups are read back.
                relationInstance.setAttributeValue(ATTR_GROUP_ORDER, group.getOrder());
                // The nested value relations are attached to the group relation before it is
                // added, so they are written together with their group.
                setResponsiveOptionsValues(relationInstance, group.getValues());
                relationInstances.add(relationInstance);
            }
        }
        // Replaces the whole group relation set. Any group not in the given list is dropped.
        setRelations(RELATION_VGNEXTRESPONSIVEOPTS_GROUP, relationInstances.toArray(
            new ContentRelationInstance[relationInstances.size()]));
    }

    private void setResponsiveOptionsValues(AttributedObject relation, List<ResponsiveOptionsValue> values)
        throws ApplicationException
     {
        List<ContentRelationInstance> relationInstances = new ArrayList<ContentRelationInstance>();     
        if(values != null) {
            for(ResponsiveOptionsValue value : values) {
                // Null entries are skipped rather than stored.
                if(value == null)
                    continue;
                ContentRelationInstance relationInstance = new ContentRelationInstance(getContentTypeRef());
                relationInstance.setAttributeValue(ATTR_VALUE_ID, value.getId());
                relationInstance.setAttributeValue(ATTR_VALUE_GROUP_ID, value.getGroupId());
                relationInstance.setAttributeValue(ATTR_VALUE_NAME, value.getName());
                relationInstance.setAttributeValue(ATTR_VALUE_DESCRIPTION, value.getDescription());
                relationInstance.setAttributeValue(ATTR_VALUE_VALUE, value.getValue());
                relationInstance.setAttributeValue(ATTR_VALUE_ICON, value.getIcon());
                relationInstance.setAttributeValue(ATTR_VALUE_CSS_CLASS, getStringValue(value.getCssClass()));
                relationInstance.setAttributeValue(ATTR_VALUE_ORDER, value.getOrder());
                relationInstances.add(relationInstance);
            }
        }
        // A null or empty values list writes an empty array and clears the values of that group.
        relation.setRelations(RELATION_VGNEXTRESPONSIVEOPTS_VALUE, relationInstances.toArray(
            new ContentRelationInstance[relationInstances.size()]));
    }

    /**
     * Reads a stored flag. Only "T", in either case, is true; null and any other text, including
     * "true", give FALSE. A value relation with no cssClass attribute therefore reads back as
     * FALSE, even though a new ResponsiveOptionsValue starts with TRUE.
     */
    private Boolean getBoolean(String val)
    {
        return val == null ? Boolean.FALSE : Boolean.valueOf(val.equalsIgnoreCase("T"));
    }
    
    /**
     * Inverse of getBoolean. Null is written as "F", so a null exclusive or cssClass reads back as
     * FALSE after a save and reload, never as null.
     */
    private String getStringValue(Boolean val)
    {
        return (val != null && val.booleanValue()) ? "T" : "F";
    }

    /**
     * Validates and persists the changed resource to the repository. New
     * instances without a logical path are placed at the default logical path.
     *
     * @exception AuthorizationException if the user is not allowed to persist the instance
     * @exception ApplicationException application error has occurred
     * @exception ValidationException if the instance fails validation
     */
    public void commit() throws ApplicationException, AuthorizationException, ValidationException
    {
        // Only new instances get a default path. An existing instance keeps whatever logical path
        // it already has.
        if (isNew()) {
            // Put new instances in the default location
            manageLogicalPath();
        }
        // Validation runs after path defaulting and before super.commit. A validation failure
        // throws before anything is persisted by this call.
        validate();
        super.commit();
    }

    private void manageLogicalPath() throws ApplicationException
    {
        // An explicitly set logical path is kept. Only an empty one is replaced.
        if (StringUtil.isEmpty(getLogicalPath())) {
            // no path specified, let's set default location
            setLogicalPath(getDefaultLogicalPath());
        }
    }

    private void validate() throws ApplicationException, AuthorizationException, ValidationException
    {
        // The instance name, each group name and each value name all go through the same empty and
        // length rules.
        validateName(getResponsiveOptionsName(), ATTR_NAME);
        validateResponsiveOptionsGroups();
        
        // remove should not enter here.
        if (!getPersistenceParameters().getInternalPersistence() && ! isNew()) {
            // Only updates of persisted instances are diffed. A new instance has no stored values
            // that could be lost, and internal persistence skips the check.
            validateRemovedValues();
        }
    }

    private void validateResponsiveOptionsGroups() throws ApplicationException, ValidationException
    {
        List<ResponsiveOptionsGroup> groups = getResponsiveOptionsGroups();
        if (groups != null) {
            Set<String> set = new HashSet<String>();
            for (ResponsiveOptionsGroup group : groups) {
                String name = group.getName();
                validateName(name, ATTR_GROUP_NAME);
                // The name is non-empty here because validateName has already thrown otherwise.
                // Upper-casing makes group names unique without regard to case, so "Size" and
                // "SIZE" clash.
                boolean duplicate = !set.add(name.toUpperCase());
                if (duplicate) {
                    MsgObject errormsg = ClientJavaBeanMsg.getMsgObject("99", name);
                    throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, errormsg);
                }
                validateResponsiveOptionsValues(group.getValues());
            }
        }
    }

    private void validateResponsiveOptionsValues(List<ResponsiveOptionsValue> values)
        throws ApplicationException, ValidationException
    {
        if (values != null) {
            Set<String> set = new HashSet<String>();
            for(ResponsiveOptionsValue value : values) {
                String name = value.getName();
                validateName(name, ATTR_VALUE_NAME);
                // Value names are compared exactly and only within one group. "Small" and "small"
                // may coexist, and the same value name may appear in two different groups.
                boolean duplicate = !set.add(name);
                if (duplicate) {
                    MsgObject errormsg = ClientJavaBeanMsg.getMsgObject("100", name);
                    throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, errormsg);  
                }
            }
        }
    }

    private void validateName(String name, String attrName) throws ValidationException
    {
        // Emptiness is checked first, so length() never runs on null. A name of exactly 64
        // characters passes; one of 65 fails.
        if (StringUtil.isEmpty(name)) {
            MsgObject errormsg = ClientJavaBeanMsg.getMsgObject("97", attrName);
            throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, ResponsiveOptions.class, errormsg);
        }
        
        if (name.length() > NAME_MAXIMUM) {
            MsgObject errormsg = ClientJavaBeanMsg.getMsgObject("98", attrName, NAME_MAXIMUM);
            throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, ResponsiveOptions.class, errormsg);
        }
    }
    
    /**
     * Retrieves zero or more responsive options instances that have the same given name.
     *
     * @param name the name of the sought-after responsive options.
     * @return An <CODE>IPagingList</CODE> of <CODE>ResponsiveOptions</CODE> objects
     * that have the given name.
     */
    public static IPagingList findByName(String name) throws ApplicationException, ValidationException {
        // Names are not unique, so the result may hold several instances or none.
        return findByAttribute(getContentTypeRef(), ATTR_NAME, name);
    }

    /**
     * Retrieves the responsive options instances.
     *
     * @return An <CODE>IPagingList</CODE> of <CODE>ResponsiveOptions</CODE> objects.
     */
    public static IPagingList findAll()
        throws ApplicationException, ValidationException
    {
        ContentInstanceDBQuery query = new ContentInstanceDBQuery(getContentTypeRef());
        return QueryManager.execute(query);
    }

    /**
     * Removes the responsive options instance from the repository.  If the
     * responsive options instance is referenced by sites, the removal will fail and a validation
     * exception will be thrown.
     *
     * @exception AuthorizationException The user does not have remove permission.
     * @exception ApplicationException application error has occurred
     * @exception ValidationException if this responsive options instance is referenced by sites.
     */
    public void remove()
        throws ApplicationException, AuthorizationException, ValidationException
    {
        // A new instance is not yet persisted, so no site can reference it. The reference check is
        // skipped and removal goes straight to the superclass.
        if (!isNew()) {
            SiteDBQuery siteDBQuery = new SiteDBQuery();
            SiteWhereClause siteWhereClause = new SiteWhereClause();
            // With match-any, a site counts if it references this instance either as its own
            // responsive options or as region responsive options.
            siteWhereClause.setMatchAny(true);
            siteWhereClause.checkResponsiveOptions(ObjectQueryOp.EQUAL, getContentManagementId());
            siteWhereClause.checkRegionResponsiveOptions(ObjectQueryOp.EQUAL, getContentManagementId());
            siteDBQuery.setWhereClause(siteWhereClause);
            RequestParameters rp = new RequestParameters();
            rp.setSystemDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
            rp.setUserDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
            IPagingList pagingList = QueryManager.execute(siteDBQuery, rp);

            if (pagingList.size() > 0) {
                // The message names the instance when it has a name, otherwise its content
                // management id.
                MsgObject errormsg = ClientJavaBeanMsg.getMsgObject("101",
                    (getResponsiveOptionsName() != null) ? getResponsiveOptionsName() :
                    getContentManagementId());
                throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, errormsg);
            }
        }
        super.remove();
    }

    /**
     * Handles the pre-delete persistence event. Outside VCM the event is ignored;
     * otherwise no processing is done.
     *
     * @param event The AS event being processed
     * @exception ApplicationException The catch all for all the system exceptions that may occur.
     * @exception AuthorizationException The Auth Manager exception
     * @exception ValidationException The exception thrown as a result of the data validation.
     */
    public void handlePreDelete(AsPrePersistenceEvent event)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        // Pre-persistence event published only in VCM.
        if (!ConfigUtil.isVCM()) {
            if (logger.isDebugEnabled()) {
                logger.debug("handlePreDelete (event=" + event + ") disabled outside vcm");
            }
            // Outside VCM the event is only logged, and only when debug logging is on.
            return;
        }
    }

    private void validateRemovedValues() throws ApplicationException, ValidationException
    {
        List<ResponsiveOptionsValue> removedValues = getRemovedValues();
        if (removedValues != null && !removedValues.isEmpty()) {
            List<String> removedValueIds = new ArrayList<String>();       
            for (ResponsiveOptionsValue value : removedValues) {
                // Only the ids are collected. The queries below look them up in the "optionId"
                // attribute of pages and regions.
                removedValueIds.add(value.getId());
            }

            // Identity-only return modes are used because only the number of matches matters here,
            // not the attributes of the matched instances.
            RequestParameters rp = new RequestParameters();
            rp.setSystemDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
            rp.setUserDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);

            // Pages are checked before regions. The first content type holding any removed id
            // stops the commit, and each type has its own message.
            ContentInstanceDBQuery dbQuery = new ContentInstanceDBQuery(Page.getContentTypeRef());
            ContentInstanceWhereClause clause = new ContentInstanceWhereClause();
            // The IN operator matches a page holding any one of the removed ids. For example,
            // removing ids A and B blocks the commit if a single page holds B.
            clause.checkAttribute("optionId", InQueryOp.IN, removedValueIds);
            dbQuery.setWhereClause(clause);
            IPagingList pagingList = QueryManager.execute(dbQuery, rp);            
            boolean regionResponsiveOptionsExists = (pagingList.size() > 0);

            if (regionResponsiveOptionsExists) {
                MsgObject errormsg = ClientJavaBeanMsg.getMsgObject("111");
                throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, errormsg);
            }

            dbQuery = new ContentInstanceDBQuery(Region.getContentTypeRef());
            clause = new ContentInstanceWhereClause();
            clause.checkAttribute("optionId", InQueryOp.IN, removedValueIds);
            dbQuery.setWhereClause(clause);
            pagingList = QueryManager.execute(dbQuery, rp);            
            boolean regionsExists = (pagingList.size() > 0);

            if (regionsExists) {        
                MsgObject errormsg = ClientJavaBeanMsg.getMsgObject("102");
                throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, errormsg);  
            }
        }
    }

    protected List<ResponsiveOptionsValue> getRemovedValues()
        throws ValidationException, ApplicationException
    {
        // Loads the persisted copy to diff against the in-memory state. If none is found, the
        // result is an empty list and nothing counts as removed.
        ResponsiveOptions origRO = (ResponsiveOptions) findByContentManagementId(
            getContentManagementId());
        List<ResponsiveOptionsValue> removedValues = new ArrayList<ResponsiveOptionsValue>();
        if (origRO != null) {
            List<ResponsiveOptionsValue> origAllValues = origRO.getResponsiveOptionsValues();
            List<ResponsiveOptionsValue> currentAllValues = getResponsiveOptionsValues();
            if (origAllValues != null) {
                // Values are matched by id across all groups, not per group. Moving a value to
                // another group with its id kept is not a removal. Changing a value's id makes the
                // old id count as removed.
                for (ResponsiveOptionsValue origValue : origAllValues) {
                    boolean exists = false;
                    if (currentAllValues != null) {
                        for (ResponsiveOptionsValue currValue : currentAllValues) {
                            if (origValue.getId().equals(currValue.getId())) {
                                exists = true;
                                break;                                
                            }
                        }
                    }
                    if (!exists) {
                        removedValues.add(origValue);
                    }
                }
            }
        }
        return removedValues;
    }
}
