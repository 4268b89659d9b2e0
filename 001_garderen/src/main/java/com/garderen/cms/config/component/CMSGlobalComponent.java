/*
 * Models a "global" configuration section and its six child sections: content bean, search,
 * archive, application services, segment and geodata. Each is a ConfigComponent bound to a config
 * path, a type string and a shared IConfigSpaceCS. The parent finds a child by asking for the ids
 * of physically included components of that child's type string. It builds the child on the one id
 * found, handing over its own config space. Each child's getters read named variables through
 * getVariableValue, and a few convert the text to a boolean or a long.
 */
package com.garderen.cms.config.component;

import com.garderen.as.server.pluggable.archive.ArchiveProperties;
import com.garderen.as.server.pluggable.search.SearchProperties;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.util.MsgObject;

public class CMSGlobalComponent extends ConfigComponent {
    public static final String TYPE_STR = "global";
    public static final String CONFIG_PATH = "/global";
    /**
     * Message key for this component's label; getLabelMsgObj passes the same text as a literal, so
     * changing one means changing the other.
     */
    public static final String LABEL_STR = "21";
    public static final String CONTENT_BEAN_TYPE_STR = "global.contentbean";
    public static final String CONTENT_BEAN_PATH = "/global/contentbean";
    public static final String CONTENT_BEAN_LABEL_STR = "22";
    public static final String CONTENT_BEAN_PACKAGE = "CONTENT_BEAN_PACKAGE";
    /**
     * Each *_VALUE constant pairs a class name or literal with the key above it; none of the
     * accessors in this class reads a *_VALUE constant.
     */
    public static final String CONTENT_BEAN_PACKAGE_VALUE = "com.cust.contentbean";
    public static final String CONTENT_BEAN_INTERFACE_BASE = "CONTENT_BEAN_INTERFACE_BASE";
    public static final String CONTENT_BEAN_INTERFACE_BASE_VALUE = "com.garderen.as.client.api.bean.ContentItemBean";
    public static final String CONTENT_BEAN_IMPL_BASE = "CONTENT_BEAN_IMPL_BASE";
    public static final String CONTENT_BEAN_IMPL_BASE_VALUE = "com.garderen.as.client.api.wrapper.ContentItemBeanBaseImpl";
    public static final String SEARCH_TYPE_STR = "global.search";
    public static final String SEARCH_PATH = "/global/search";
    /**
     * These key names come from the SearchProperties entries, so renaming an entry there changes
     * which variable GlobalSearchComponent reads.
     */
    public static final String EXCLUDED_EXTENSIONS = SearchProperties.EXCLUDED_EXTENSIONS.getName();
    public static final String SEARCH_PLUGGABLE_CLASS = SearchProperties.PLUGGABLE_CLASS.getName();
    public static final String SEARCH_TERMS_MAPPING = SearchProperties.SEARCH_TERMS_MAPPING.getName();
    public static final String GLOBAL_SEARCH_COMP_LABEL = "23";
    public static final String ARCHIVE_TYPE_STR = "global.archive";
    public static final String ARCHIVE_PATH = "/global/archive";
    /**
     * Key names come from ArchiveProperties, so GlobalArchiveComponent follows any change to those
     * entries.
     */
    public static final String ARCHIVE_PLUGGABLE_CLASS = ArchiveProperties.PLUGGABLE_CLASS.getName();
    public static final String ARCHIVE_CONFIGURATION = ArchiveProperties.CONFIGURATION.getName();
    public static final String GLOBAL_ARCHIVE_COMP_LABEL = "25";
    public static final String APPSVCS_TYPE_STR = "global.appsvcs";
    public static final String APPSVCS_PATH = "/global/appsvcs";
    public static final String APPSVCS_FURL_PLUGGABLE_CLASS = "FURL_PLUGGABLE_CLASS";
    public static final String APPSVCS_FURL_PLUGGABLE_CLASS_VALUE = "com.garderen.as.client.javabean.FurlNameEncoderDecoder";
    public static final String APPSVCS_FILE_BACKUP_RESPONDER_PLUGGABLE_CLASS = "FILE_BACKUP_RESPONDER_PLUGGABLE_CLASS";
    public static final String APPSVCS_FILE_BACKUP_RESPONDER_PLUGGABLE_CLASS_VALUE = "com.garderen.as.server.pluggable.backup.FileBackupResponder";
    public static final String APPSVCS_ENABLE_DISASTER_RECOVERY = "ENABLE_DISASTER_RECOVERY";
    public static final String APPSVCS_ENABLE_DISASTER_RECOVERY_VALUE = "true";
    public static final String APPSVCS_MAX_FILE_BACKUP_SIZE = "MAX_FILE_BACKUP_SIZE";
    /**
     * Kept as text because variables are read as strings; getMaximumFileBackupSize would parse
     * this one to 1,000,000,000, which fits easily in a long.
     */
    public static final String APPSVCS_MAX_FILE_BACKUP_SIZE_VALUE = "1000000000";
    public static final String GLOBAL_APPSVCS_COMP_LABEL = "27";
    public static final String SEGMENT_PATH = "/global/segment";
    public static final String SEGMENT_TYPE = "global.segment";
    public static final String DEVICE_CONFIGURATION = "DEVICE_CONFIGURATION";
    public static final String SEGMENT_CONFIGURATION = "CONFIGURATION";
    public static final String GLOBAL_SEGMENT_COMP_LABEL = "28";
    public static final String GEODATA_PATH = "/global/geodata";
    public static final String GEODATA_TYPE = "global.geodata";
    public static final String GEODATA_DATABASE_NAME = "GEODATA_DATABASE_NAME";
    public static final String GLOBAL_GEODATA_COMP_LABEL = "33";

    /**
     * Application services settings: a FURL encoder class, a backup responder class, a disaster
     * recovery flag and a backup size limit.
     */
    public static class GlobalAppSvcsComponent extends ConfigComponent {
        public GlobalAppSvcsComponent(String config_path, IConfigSpaceCS ics) {
            // This type string must equal APPSVCS_TYPE_STR, because the parent finds this child by
            // that string in getGlobalAppSvcsComponent.
            super(config_path, "global.appsvcs", ics);
        }

        @Override // com.garderen.config.client.component.ConfigComponent
        public MsgObject getLabelMsgObj() {
            return CfgCompMsg.getMsgObject(CMSGlobalComponent.GLOBAL_APPSVCS_COMP_LABEL);
        }

        public String getFurlPluggableClass() throws ConfigException {
            return getVariableValue("FURL_PLUGGABLE_CLASS");
        }

        public String getFileBackupResponderClass() throws ConfigException {
            return getVariableValue("FILE_BACKUP_RESPONDER_PLUGGABLE_CLASS");
        }

        public boolean getEnableDisasterRecovery() throws ConfigException {
            // Boolean.valueOf gives true only for "true" in any letter case, so "TRUE" gives true
            // while "yes", "1" or a null value all give false.
            return Boolean.valueOf(getVariableValue("ENABLE_DISASTER_RECOVERY")).booleanValue();
        }

        public long getMaximumFileBackupSize() throws ConfigException {
            // Long.parseLong throws the unchecked NumberFormatException, not ConfigException, when
            // the value is null, empty or not a whole number, e.g. "1e9" fails.
            return Long.parseLong(getVariableValue("MAX_FILE_BACKUP_SIZE"));
        }
    }

    public static class GlobalArchiveComponent extends ConfigComponent {
        public GlobalArchiveComponent(String config_path, IConfigSpaceCS ics) {
            // The type string must match ARCHIVE_TYPE_STR for hasGlobalArchiveComponent and
            // getGlobalArchiveComponent to find this child.
            super(config_path, "global.archive", ics);
        }

        @Override // com.garderen.config.client.component.ConfigComponent
        public MsgObject getLabelMsgObj() {
            // The literal "25" is the same text as GLOBAL_ARCHIVE_COMP_LABEL; keep the two in
            // step.
            return CfgCompMsg.getMsgObject("25");
        }

        public String getPluggableClass() throws ConfigException {
            // isPluggableClassVariableExists treats a null result here as the variable being
            // absent.
            return getVariableValue(CMSGlobalComponent.ARCHIVE_PLUGGABLE_CLASS);
        }

        public String getConfiguration() throws ConfigException {
            return getVariableValue(CMSGlobalComponent.ARCHIVE_CONFIGURATION);
        }
    }

    public static class GlobalGeodataComponent extends ConfigComponent {
        public GlobalGeodataComponent(String config_path, IConfigSpaceCS ics) {
            // Matches GEODATA_TYPE; the parent has no has-check for this child, so callers rely on
            // the ConfigException thrown by getGlobalGeodataComponent.
            super(config_path, "global.geodata", ics);
        }

        @Override // com.garderen.config.client.component.ConfigComponent
        public MsgObject getLabelMsgObj() {
            return CfgCompMsg.getMsgObject("33");
        }

        public String getDatabaseName() throws ConfigException {
            return getVariableValue("GEODATA_DATABASE_NAME");
        }
    }

    public static class GlobalSearchComponent extends ConfigComponent {
        public GlobalSearchComponent(String config_path, IConfigSpaceCS ics) {
            super(config_path, "global.search", ics);
        }

        @Override // com.garderen.config.client.component.ConfigComponent
        public MsgObject getLabelMsgObj() {
            return CfgCompMsg.getMsgObject("23");
        }

        public String getPluggableClass() throws ConfigException {
            // All three search getters read variables whose key names come from SearchProperties
            // through the constants above.
            return getVariableValue(CMSGlobalComponent.SEARCH_PLUGGABLE_CLASS);
        }

        public String getExcludedExtensions() throws ConfigException {
            return getVariableValue(CMSGlobalComponent.EXCLUDED_EXTENSIONS);
        }

        public String getSearchTermsMapping() throws ConfigException {
            return getVariableValue(CMSGlobalComponent.SEARCH_TERMS_MAPPING);
        }
    }

    public static class GlobalSegmentComponent extends ConfigComponent {
        public GlobalSegmentComponent(String config_path, IConfigSpaceCS ics) {
            super(config_path, "global.segment", ics);
        }

        @Override // com.garderen.config.client.component.ConfigComponent
        public MsgObject getLabelMsgObj() {
            return CfgCompMsg.getMsgObject("28");
        }

        public String getSegmentConfiguration() throws ConfigException {
            // The key is the text "CONFIGURATION", held in SEGMENT_CONFIGURATION; the device
            // getter reads "DEVICE_CONFIGURATION" as a literal of the same value as
            // DEVICE_CONFIGURATION.
            return getVariableValue(CMSGlobalComponent.SEGMENT_CONFIGURATION);
        }

        public String getDeviceConfiguration() throws ConfigException {
            return getVariableValue("DEVICE_CONFIGURATION");
        }
    }

    public static class ContentBeanComponent extends ConfigComponent {
        public ContentBeanComponent(String config_path, IConfigSpaceCS ics) {
            // Type string equals CONTENT_BEAN_TYPE_STR, which getContentBeanComponent uses for its
            // lookup.
            super(config_path, "global.contentbean", ics);
        }

        @Override // com.garderen.config.client.component.ConfigComponent
        public MsgObject getLabelMsgObj() {
            return CfgCompMsg.getMsgObject("22");
        }

        public String getContentBeanPackage() throws ConfigException {
            return getVariableValue("CONTENT_BEAN_PACKAGE");
        }

        public String getContentBeanInterfaceBase() throws ConfigException {
            return getVariableValue("CONTENT_BEAN_INTERFACE_BASE");
        }

        public String getContentBeanImplBase() throws ConfigException {
            return getVariableValue("CONTENT_BEAN_IMPL_BASE");
        }
    }

    public CMSGlobalComponent(String config_path, IConfigSpaceCS ics) {
        // The root section uses type "global", the prefix of every child type string.
        super(config_path, "global", ics);
    }

    @Override // com.garderen.config.client.component.ConfigComponent
    public MsgObject getLabelMsgObj() {
        return CfgCompMsg.getMsgObject("21");
    }

    public ContentBeanComponent getContentBeanComponent() throws ConfigException {
        // Asks the config space for the ids of included components of this type; the single id
        // returned becomes the child's config path.
        String[] contentBeanPathArray = getPhysicallyIncludedComponentIds("global.contentbean");
        // Exactly one match is required; zero or several matches both raise ConfigException, so
        // the message also covers the duplicate case.
        if (contentBeanPathArray.length != 1) {
            throw new ConfigException("No content bean path found");
        }
        // The child shares this component's config space, so it reads from the same store as the
        // parent.
        return new ContentBeanComponent(contentBeanPathArray[0], getIConfigSpace());
    }

    public GlobalSearchComponent getGlobalSearchComponent() throws ConfigException {
        String[] searchComPathArray = getPhysicallyIncludedComponentIds("global.search");
        if (searchComPathArray.length != 1) {
            throw new ConfigException("No Global Search Component path found");
        }
        return new GlobalSearchComponent(searchComPathArray[0], getIConfigSpace());
    }

    /**
     * A non-throwing check to call before getGlobalArchiveComponent: true only when exactly one
     * archive id is found.
     */
    public boolean hasGlobalArchiveComponent() {
        try {
            String[] searchComPathArray = getPhysicallyIncludedComponentIds("global.archive");
            if (searchComPathArray.length == 1) {
                return true;
            }
            return false;
        } catch (ConfigException e) {
            return false;
        }
    }

    /**
     * Uses the same one-id rule as hasGlobalArchiveComponent, so a true result from that check
     * means this call finds its id.
     */
    public GlobalArchiveComponent getGlobalArchiveComponent() throws ConfigException {
        String[] searchComPathArray = getPhysicallyIncludedComponentIds("global.archive");
        if (searchComPathArray.length != 1) {
            throw new ConfigException("No Global Archive Component path found");
        }
        return new GlobalArchiveComponent(searchComPathArray[0], getIConfigSpace());
    }

    public GlobalAppSvcsComponent getGlobalAppSvcsComponent() throws ConfigException {
        String[] appSvcsComPathArray = getPhysicallyIncludedComponentIds("global.appsvcs");
        if (appSvcsComPathArray.length != 1) {
            throw new ConfigException("No Global Application Services Component path found");
        }
        return new GlobalAppSvcsComponent(appSvcsComPathArray[0], getIConfigSpace());
    }

    /**
     * Works like hasGlobalArchiveComponent for the segment type: zero ids, several ids or a lookup
     * error all return false.
     */
    public boolean hasGlobalSegmentComponent() {
        try {
            String[] segmentComPathArray = getPhysicallyIncludedComponentIds("global.segment");
            if (segmentComPathArray.length == 1) {
                return true;
            }
            return false;
        } catch (ConfigException e) {
            return false;
        }
    }

    public GlobalSegmentComponent getGlobalSegmentComponent() throws ConfigException {
        String[] segmentComPathArray = getPhysicallyIncludedComponentIds("global.segment");
        if (segmentComPathArray.length != 1) {
            throw new ConfigException("No Global Segment Component path found");
        }
        return new GlobalSegmentComponent(segmentComPathArray[0], getIConfigSpace());
    }

    public GlobalGeodataComponent getGlobalGeodataComponent() throws ConfigException {
        String[] geodataComPathArray = getPhysicallyIncludedComponentIds("global.geodata");
        if (geodataComPathArray.length != 1) {
            throw new ConfigException("No Global Geodata Component path found");
        }
        return new GlobalGeodataComponent(geodataComPathArray[0], getIConfigSpace());
    }

    /**
     * True only when one archive component exists and its pluggable class variable reads as
     * non-null; any other case gives false.
     */
    public boolean isPluggableClassVariableExists() throws ConfigException {
        boolean returnValue = false;
        try {
            // Checking first means an absent archive section yields false without calling
            // getGlobalArchiveComponent.
            if (hasGlobalArchiveComponent()) {
                GlobalArchiveComponent globalArchCompo = getGlobalArchiveComponent();
                returnValue = globalArchCompo.getPluggableClass() != null;
            }
        } catch (Exception e) {
            returnValue = false;
        }
        return returnValue;
    }
}
