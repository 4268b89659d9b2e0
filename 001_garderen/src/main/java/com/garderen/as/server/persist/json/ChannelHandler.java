/*
 * Fills a Channel's data from JSON on top of the generic extensible-application-object handling.
 * The overrides declare per-key rules: keys that may not be ignored, keys that hold arrays of
 * objects, scalar keys typed as boolean or int, and the nested handlers that build array elements.
 * populateWorkingObject then copies each present key onto ChannelData, skipping values marked
 * ignored. Two nested handlers each build one localized entry or one inactive-format entry per
 * array element, and the parent merges those entries keyed by locale or format id.
 */
package com.garderen.as.server.persist.json;

import com.garderen.as.client.common.ChannelData;
import com.garderen.as.client.common.ChannelInactiveFormatAssocData;
import com.garderen.as.client.common.ChannelLocalizedData;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.util.StringUtil;

import java.util.List;

/**
 * The <code>ChannelHandler</code> class is used to transform a JSONObject instance into a
 * {@link Channel} object.<br />
 *
 */
public class ChannelHandler extends ExtensibleApplicationObjectHandler {

    @Override
    protected ObjectTypeRef getSystemObjectTypeRef() {
        // Gives the superclass the Channel type reference.
        return Channel.getTypeObjectTypeRef();
    }

    @Override
    protected boolean canJsonKeyBeIgnored(String key) {
        // Parent references may never be ignored, which is why populateWorkingObject reads them
        // without an isIgnored check.
        switch (key) {
            case "parentSite":
            case "parentChannel":
                return false;
        }

        return super.canJsonKeyBeIgnored(key);
    }

    @Override
    protected JsonValueType getJsonValueType(String key) {
        switch (key) {
            case "localizedData":
            case "inactiveFormatData":
                // These two keys hold arrays; each element is parsed by the handler from
                // getJsonHandler.
                return JsonValueType.Array;
        }

        return super.getJsonValueType(key);
    }

    @Override
    protected JsonValueType getJsonArrayElementType(String key) {
        switch (key) {
            case "localizedData":
            case "inactiveFormatData":
                return JsonValueType.Object;
        }

        return super.getJsonArrayElementType(key);
    }

    /**
     * Declares scalar types for the base parsing, so "active" later arrives as a Boolean and
     * "channelOrder" as an Integer; unlisted keys use the superclass type.
     */
    @Override
    protected Object getValueType(String key) {
        switch (key) {
            case "active":
            case "hideMissingLocales":
            case "hideMissingFormats":
                return DataType.BOOLEAN;
            case "channelOrder":
                return DataType.INT;
        }

        return super.getValueType(key);
    }

    @Override
    protected JsonHandler getJsonHandler(String key)
            throws ApplicationException, AuthorizationException, ValidationException {
        // Supplies a fresh nested handler for elements of the two array keys; other keys fall back
        // to the superclass.
        switch (key) {
            case "localizedData":
                return new ChannelLocalizedDataHandler();
            case "inactiveFormatData":
                return new ChannelInactiveFormatAssocDataHandler();
        }

        return super.getJsonHandler(key);
    }

    @Override
    protected void populateWorkingObject()
            throws ApplicationException, AuthorizationException, ValidationException {
        // Base fields are populated first; the cast below relies on the working object being a
        // Channel.
        super.populateWorkingObject();

        Channel channel = (Channel)getWorkingObject();
        ChannelData data = channel.getData();

        // For each scalar key the pattern is the same: an absent key or an ignored value leaves
        // the existing field untouched.
        if (hasJsonKey("name")) {
            JsonValue name = getJsonValue("name");

            if (!name.isIgnored()) {
                data.setName((String)name.getValue());
            }
        }
        if (hasJsonKey("description")) {
            JsonValue description = getJsonValue("description");

            if (!description.isIgnored()) {
                data.setDescription((String)description.getValue());
            }
        }
        if (hasJsonKey("parentSite")) {
            String siteId = (String)getJsonValue("parentSite").getValue();

            // A null id clears the reference, so "parentSite": null detaches the channel from its
            // site instead of leaving it unchanged.
            data.setSiteRef(siteId == null ? null : new SiteRef(siteId));
        }
        if (hasJsonKey("parentChannel")) {
            String parentId = (String)getJsonValue("parentChannel").getValue();

            data.setParentChannelRef(parentId == null ? null : new ChannelRef(parentId));
        }
        if (hasJsonKey("active")) {
            JsonValue active = getJsonValue("active");

            if (!active.isIgnored()) {
                data.setActive((Boolean)active.getValue());
            }
        }
        if (hasJsonKey("channelOrder")) {
            JsonValue order = getJsonValue("channelOrder");

            if (!order.isIgnored()) {
                // The cast works because getValueType declares "channelOrder" as INT.
                data.setOrderAsSibling((Integer)order.getValue());
            }
        }
        if (hasJsonKey("pageRef")) {
            JsonValue pageRef = getJsonValue("pageRef");

            if (!pageRef.isIgnored()) {
                data.setPageRef((String)pageRef.getValue());
            }
        }
        if (hasJsonKey("wrapperSpec")) {
            JsonValue wrapperSpec = getJsonValue("wrapperSpec");

            if (!wrapperSpec.isIgnored()) {
                data.setWrapperSpec((String)wrapperSpec.getValue());
            }
        }
        if (hasJsonKey("hideMissingLocales")) {
            JsonValue hideLocales = getJsonValue("hideMissingLocales");

            if (!hideLocales.isIgnored()) {
                data.setHideMissingLocales((Boolean)hideLocales.getValue());
            }
        }
        if (hasJsonKey("hideMissingFormats")) {
            JsonValue hideFormats = getJsonValue("hideMissingFormats");

            if (!hideFormats.isIgnored()) {
                data.setHideMissingFormats((Boolean)hideFormats.getValue());
            }
        }
        if (hasJsonKey("descriptorXml")) {
            JsonValue descriptorXml = getJsonValue("descriptorXml");

            if (!descriptorXml.isIgnored()) {
                data.setDescriptorXml((String)descriptorXml.getValue());
            }
        }
        if (hasJsonKey("localizedData")) {
            JsonValue localeData = getJsonValue("localizedData");

            if (!localeData.isIgnored()) {
                // Unless the value is merged, existing entries are dropped so the JSON list
                // replaces them completely; when merged, entries not named in the JSON survive.
                if (!localeData.isMerged()) {
                    data.clearLocalizedData();
                }

                @SuppressWarnings("unchecked")
                List<JsonHandler.JsonValue> localeDataValues = (List<JsonValue>)localeData.getValue();

                if (localeDataValues != null) {
                    for (JsonHandler.JsonValue localeDataValue : localeDataValues) {
                        ChannelLocalizedDataHandler localeDataHandler = (ChannelLocalizedDataHandler)localeDataValue.getValue();

                        // Elements that produced no handler are skipped rather than failing the
                        // whole list.
                        if (localeDataHandler == null) {
                            continue;
                        }

                        ChannelLocalizedData localizedData = (ChannelLocalizedData)localeDataHandler.getWorkingObject();

                        // Removing by locale before adding keeps at most one entry per locale. For
                        // example, with existing en and fr entries, a merged list holding only fr
                        // keeps en and replaces fr; an unmerged one leaves only fr.
                        data.removeLocalizedData(localizedData.getLocale());
                        data.addLocalizedData(localizedData);
                    }
                }
            }
        }
        if (hasJsonKey("inactiveFormatData")) {
            JsonValue formatData = getJsonValue("inactiveFormatData");

            if (!formatData.isIgnored()) {
                // Same replace-or-merge rule as localizedData, keyed by format id instead of
                // locale.
                if (!formatData.isMerged()) {
                    data.clearInactiveFormatData();
                }

                @SuppressWarnings("unchecked")
                List<JsonValue> formatDataValues = (List<JsonValue>)formatData.getValue();

                if (formatDataValues != null) {
                    for (JsonValue formatDataValue : formatDataValues) {
                        ChannelInactiveFormatAssocDataHandler formatDataHandler = (ChannelInactiveFormatAssocDataHandler)formatDataValue.getValue();

                        if (formatDataHandler == null) {
                            continue;
                        }

                        ChannelInactiveFormatAssocData formatAssocData = (ChannelInactiveFormatAssocData)formatDataHandler.getWorkingObject();

                        // Removing by format id first keeps each format listed at most once, so a
                        // repeated id in the JSON ends with its last element.
                        data.removeInactiveFormatData(formatAssocData.getFormatId());
                        data.addInactiveFormatData(formatAssocData);
                    }
                }
            }
        }
    }

    /**
     * Builds one ChannelLocalizedData from one element of the "localizedData" array.
     */
    public static class ChannelLocalizedDataHandler extends DataObjectHandler {

        @Override
        protected Object newWorkingObject()
                throws ApplicationException, AuthorizationException, ValidationException {
            return new ChannelLocalizedData();
        }

        @Override
        protected boolean canJsonKeyBeIgnored(String key) {
            // The locale is the merge key in the parent, so it may not be ignored.
            switch (key) {
                case "locale":
                    return false;
            }

            return super.canJsonKeyBeIgnored(key);
        }

        @Override
        protected Object getValueType(String key) {
            switch (key) {
                case "active":
                    return DataType.BOOLEAN;
            }

            return super.getValueType(key);
        }

        @Override
        protected void populateWorkingObject()
                throws ApplicationException, AuthorizationException, ValidationException {
            super.populateWorkingObject();

            ChannelLocalizedData localeData = (ChannelLocalizedData)getWorkingObject();

            if (hasJsonKey("locale")) {
                JsonValue locale = getJsonValue("locale");

                String localeId = (String)locale.getValue();

                // An empty or null locale id sets a null locale rather than a reference to an
                // empty id.
                localeData.setLocale(StringUtil.isEmpty(localeId) ? null : new AsLocaleRef(localeId));
            }
            if (hasJsonKey("active")) {
                JsonValue active = getJsonValue("active");

                // As with the parent, an ignored value leaves the entry's field at its freshly
                // created default.
                if (!active.isIgnored()) {
                    localeData.setActive((Boolean)active.getValue());
                }
            }
            if (hasJsonKey("name")) {
                JsonValue name = getJsonValue("name");

                if (!name.isIgnored()) {
                    localeData.setName((String)name.getValue());
                }
            }
            if (hasJsonKey("furlName")) {
                JsonValue furlName = getJsonValue("furlName");

                if (!furlName.isIgnored()) {
                    localeData.setFurlName((String)furlName.getValue());
                }
            }
            if (hasJsonKey("descriptorXml")) {
                JsonValue descriptorXml = getJsonValue("descriptorXml");

                if (!descriptorXml.isIgnored()) {
                    localeData.setDescriptorXml((String)descriptorXml.getValue());
                }
            }
        }
    }

    /**
     * Builds one ChannelInactiveFormatAssocData from one element of the "inactiveFormatData"
     * array.
     */
    public static class ChannelInactiveFormatAssocDataHandler extends DataObjectHandler {

        @Override
        protected Object newWorkingObject()
                throws ApplicationException, AuthorizationException, ValidationException {
            return new ChannelInactiveFormatAssocData();
        }

        @Override
        protected boolean canJsonKeyBeIgnored(String key) {
            // The format id is the parent's merge key, so it may not be ignored.
            switch (key) {
                case "formatId":
                    return false;
            }

            return super.canJsonKeyBeIgnored(key);
        }

        @Override
        protected void populateWorkingObject()
                throws ApplicationException, AuthorizationException, ValidationException {
            super.populateWorkingObject();

            ChannelInactiveFormatAssocData formatAssoc = (ChannelInactiveFormatAssocData)getWorkingObject();

            if (hasJsonKey("formatId")) {
                JsonValue format = getJsonValue("formatId");

                String formatId = (String)format.getValue();

                // An empty or null id leaves the format unset (null) rather than building a
                // reference to an empty id.
                formatAssoc.setFormatId(StringUtil.isEmpty(formatId) ? null : new ManagedObjectVCMRef(formatId));
            }
        }
    }
}
