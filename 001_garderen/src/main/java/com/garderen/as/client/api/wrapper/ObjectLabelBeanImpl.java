/*
 * Presents an object label as a bean: each getter reads the wrapped ObjectLabel or its data, and
 * references are turned into beans through the factory. The parent, domain label, sub-labels,
 * members and effective members are built lazily once and then cached, each under its own lock
 * with double-checked null tests. Locale data, property data, name and description are read afresh
 * on every call. Where the request context carries a locale, related label beans are created with
 * that context so they share the locale. getPath climbs the cached parent chain to list the labels
 * from the root down.
 */
package com.garderen.as.client.api.wrapper;

import com.garderen.as.client.api.bean.ContentBeanException;
import com.garderen.as.client.api.bean.ManagedObjectBean;
import com.garderen.as.client.api.bean.ObjectLabelBean;
import com.garderen.as.client.common.ObjectLabelLocalizedData;
import com.garderen.as.client.common.ObjectLabelPropertyData;
import com.garderen.as.client.common.labels.aspects.ObjectLabelAspect;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectLabelRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ObjectLabel;
import com.garderen.ext.templating.util.RequestContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class ObjectLabelBeanImpl extends ManagedObjectBeanImpl
    implements
      ObjectLabelBean {

    /**
     * Immutable locale/name pair built by getLocaleData for each localized entry; the locale may
     * be null when the entry has none.
     */
    protected class LocaleDataImpl
        implements
          LocaleData {
        private Locale locale;
        private String name;

        private LocaleDataImpl(Locale locale,
                               String name) {
            this.locale = locale;
            this.name = name;
        }

        public Locale getLocale() {
            return locale;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Immutable name/value pair built by getPropertyData, one for each property entry of the label
     * data.
     */
    protected class PropertyDataImpl
        implements
          PropertyData {
        private String name;
        private String value;

        private PropertyDataImpl(String name,
                                 String value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * There is one lock for each cached value, so building one cache never waits on another.
     */
    private final Object DOMAIN_LABEL_CREATION_LOCK = new Object();
    private final Object EFFECTIVE_MEMBERS_CREATION_LOCK = new Object();
    private final Object MEMBERS_CREATION_LOCK = new Object();
    private final Object PARENT_LABEL_CREATION_LOCK = new Object();
    private final Object SUB_LABEL_CREATION_LOCK = new Object();

    /**
     * These transient caches are skipped by serialization and come back null or false, so each
     * getter rebuilds its value on first use.
     */
    private transient ObjectLabelBean domainLabel;
    private transient List<ManagedObjectBean> effectiveMembers;
    private transient boolean isDomainLabel = false;
    private transient List<ManagedObjectBean> members;
    private transient ObjectLabelBean parentLabel;
    /**
     * Volatile because getSubLabels publishes a fully built list in one write, which readers
     * outside the lock then see whole.
     */
    private transient volatile List<ObjectLabelBean> subLabels;
    
    public ObjectLabelBeanImpl(ObjectLabel label) {
        super(label);
    }

    public ObjectLabelBeanImpl(ObjectLabel label,
                               RequestContext rc) {
        super(label, rc);
    }


    /**
     * Failures from the label are rethrown as ContentBeanException, so the bean interface declares
     * no checked exceptions.
     */
    public List<Class<? extends ObjectLabelAspect>> getAspectClasses() {
        try {
            return getLabel().getAspectClasses();
        }
        catch (Exception ex) {
            throw new ContentBeanException(ex);
        }
    }

    public String getDescription() {
        return getLabel().getData().getDescription();
    }

    /**
     * Double-checked lazy load: the unlocked test skips the lock once the domain label is cached,
     * and the locked retest stops two threads from building it twice.
     */
    public ObjectLabelBean getDomainLabel() {
        if (domainLabel == null) {
            synchronized(DOMAIN_LABEL_CREATION_LOCK) {
                if (domainLabel == null) {
                    ObjectLabelRef domainRef = getLabel().getData().getDomainLabel();
                    // The context is passed on only when it carries a locale; otherwise the bean
                    // is made without it.
                    if((requestContext != null) && (requestContext.getLocaleRef() != null)) {
                      domainLabel = (ObjectLabelBean)getFactory().createBean(domainRef, requestContext);
                    } else {
                      domainLabel = (ObjectLabelBean)getFactory().createBean(domainRef);
                    }
                    
                    checkUnexpectedNull(domainLabel);
                }
            }
        }
        return domainLabel;
    }

    /**
     * Effective member refs come from the label itself, not its data, and the whole request
     * context is passed whether or not it has a locale. On failure the field stays null, so the
     * next call tries again.
     */
    public List<ManagedObjectBean> getEffectiveMembers() {
        if (effectiveMembers == null) {
            synchronized(EFFECTIVE_MEMBERS_CREATION_LOCK) {
                if (effectiveMembers == null) {
                    try {
                        List<ManagedObjectVCMRef> refs = getLabel().getEffectiveMemberIds();
                        effectiveMembers = getFactory().createList(refs, requestContext, ManagedObjectBean.class);
                    }
                    catch (Exception ex) {
                        throw new ContentBeanException(ex);
                    }
                }
            }
        }
        return effectiveMembers;
    }
    
    /**
     * The constructors take an ObjectLabel, so this cast holds for beans built through them.
     */
    private ObjectLabel getLabel() {
        return (ObjectLabel)getWrappedObject();
    }

    /**
     * Builds a new list on each call, sized to the array to avoid regrowth; a null array gives an
     * empty list.
     */
    public List<LocaleData> getLocaleData() {
        ObjectLabelLocalizedData[] labelLocalizedDataArr = getLabel().getData().getLocalizedData();
        List<LocaleData> localeDataList = new ArrayList<LocaleData>(
                labelLocalizedDataArr != null ? labelLocalizedDataArr.length : 0);
        if (labelLocalizedDataArr != null) {
            for (ObjectLabelLocalizedData labelLocalizedData : labelLocalizedDataArr) {
                // An entry without a locale still yields a LocaleData, with a null locale, rather
                // than being skipped.
                Locale locale = ((labelLocalizedData.getLocale() != null)
                        ? 
                        labelLocalizedData.getLocale().getJavaLocale()
                        : null);
                
                localeDataList.add(new LocaleDataImpl(locale,
                                                      labelLocalizedData.getName()));
            }
        }
        return localeDataList;
    }

    /**
     * Same double-checked pattern as getEffectiveMembers, but the member ids come from the label
     * data and no exception is wrapped here.
     */
    public List<ManagedObjectBean> getMembers() {
        if (members == null) {
            synchronized(MEMBERS_CREATION_LOCK) {
                if (members == null) {
                    List<ManagedObjectVCMRef> refs = getLabel().getData().getMemberIds();
                    members = getFactory().createList(refs, requestContext, ManagedObjectBean.class);
                }
            }
        }
        return members;
    }

    /**
     * With no context, or no locale on it, the label's default name is returned; otherwise the
     * name for that locale is returned.
     */
    public String getName() {
        try {
            if ((requestContext == null) || (requestContext.getLocaleRef() == null)) {
                return getLabel().getName();
            } else {
                return getLabel().getName(requestContext.getLocaleRef());
            }
        } catch (ApplicationException ae) {
              throw new ContentBeanException(ae);
        }
    }

    /**
     * Testing isDomainLabel as well as the null field means a label found to have no parent skips
     * the lock on later calls and returns null at once.
     */
    public ObjectLabelBean getParentLabel() {
        if ((parentLabel == null) && (!isDomainLabel)) {
            synchronized(PARENT_LABEL_CREATION_LOCK) {
                if ((parentLabel == null) && (!isDomainLabel)) {
                    ObjectLabelRef parentRef = getLabel().getData().getParentLabel();
                    if(parentRef != null) {
                        if ((requestContext == null) || (requestContext.getLocaleRef() == null)) {
                          // Unlike the other getters this goes through the inherited createBean,
                          // and it passes the context only when the context carries a locale.
                          parentLabel = (ObjectLabelBean)createBean(parentRef);
                        } else {
                          parentLabel = (ObjectLabelBean)createBean(parentRef, requestContext);
                        }
                    } else {
                        // no parent means this is the domain (root) label
                        isDomainLabel = true;
                    }
                }
            }
        }
        return parentLabel;
    }

    /**
     * Example: for C whose parent is B whose parent is A, the loop collects C, B, A until
     * getParentLabel returns null, and the reverse gives A, B, C, root first. Each step relies on
     * that label's own parent cache.
     */
    public List<ObjectLabelBean> getPath() {
        List<ObjectLabelBean> path = new ArrayList<ObjectLabelBean>();
        for (ObjectLabelBean currentLabel = this; currentLabel != null; currentLabel = currentLabel.getParentLabel()) {
            path.add(currentLabel);
        }
        Collections.reverse(path);
        return path;
    }

    public List<PropertyData> getPropertyData() {
        ObjectLabelPropertyData[] labelPropertyDataArr = getLabel().getData().getPropertyData();
        List<PropertyData> propertyDataList = new ArrayList<PropertyData>(
                labelPropertyDataArr != null ? labelPropertyDataArr.length : 0);
        if (labelPropertyDataArr != null) {
            for (ObjectLabelPropertyData labelPropertyData : labelPropertyDataArr) {
                propertyDataList.add(new PropertyDataImpl(labelPropertyData.getPropertyName(),
                                                          labelPropertyData.getPropertyValue()));
            }
        }
        return propertyDataList;
    }

    /**
     * Sub-label beans are collected in a local list and assigned to the field only after all are
     * built, so no reader sees a partly filled list. If any creation throws, the field stays null
     * and the next call retries.
     */
    public List<ObjectLabelBean> getSubLabels() {
        if (subLabels == null) {
            synchronized(SUB_LABEL_CREATION_LOCK) {
                if (subLabels == null) {
                    try {
                        List<ObjectLabelRef> subLabelRefs = getLabel().getSubObjectLabelRefs();
                        List<ObjectLabelBean> newSubLabels = new ArrayList<ObjectLabelBean>(subLabelRefs.size());
                        for (ObjectLabelRef labelRef : subLabelRefs) {
                            ObjectLabelBean subLabel = null;
                            if((requestContext != null) && (requestContext.getLocaleRef() != null)) {
                              subLabel = (ObjectLabelBean)getFactory().createBean(labelRef, requestContext);
                            } else {
                              subLabel = (ObjectLabelBean)getFactory().createBean(labelRef);
                            }
                          
                            newSubLabels.add(subLabel);
                        }
                        subLabels = newSubLabels;
                    }
                    catch (Exception ex) {
                        throw new ContentBeanException(ex);
                    }
                }
            }
        }
        return subLabels;
    }

    /**
     * Answers from the label data's own flag rather than from the cached member list.
     */
    public boolean hasMembers() {
        return getLabel().getData().hasMemberData();
    }

    /**
     * Asks the wrapped label directly, independent of the isDomainLabel flag that getParentLabel
     * sets.
     */
    public boolean isDomainObjectLabel() {
        return getLabel().isDomainObjectLabel();
    }

    public boolean isMultilingual() {
        return getLabel().getMultilingual();
    }

    /**
     * Returns a new SystemMetadataImpl on every call.
     */
    protected SystemMetadata newSystemMetadata() {
        return new SystemMetadataImpl();
    }

}
