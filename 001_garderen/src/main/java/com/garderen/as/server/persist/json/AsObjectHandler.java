/*
 * Turns a JSON object into an AS object by choosing a concrete handler from the object's
 * "asObjectType" value. The static writeFromJsonObject first builds a temporary handler around the
 * JSON only to read that key. It then creates a ContentInstanceHandler, StaticFileHandler or
 * ChannelHandler, hands it the temporary handler through assume and attaches the optional file
 * body. Finally it runs the chosen handler's instance writeFromJsonObject, which processes the
 * JSON, commits if the options ask for it, and returns the working object.
 */
package com.garderen.as.server.persist.json;

import com.garderen.as.client.api.json.JsonTransformations;
import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.persist.ServerPersistMsg;

import java.io.InputStream;

import org.json.JSONObject;

/**
 * The <code>AsObjectHandler</code> class is used to transform a {@link JSONObject} instance into any supported
 * AS Object.<br />
 *
 */
public class AsObjectHandler extends DataObjectHandler {

    public static Object writeFromJsonObject(JSONObject jsonObject,
            JsonTransformations.WriteOptions options)
            throws ApplicationException, AuthorizationException, ValidationException {
        // JSON-only writes pass a null file body.
        return writeFromJsonObject(jsonObject, null, options);
    }

    public static Object writeFromJsonObject(JSONObject jsonObject,
            InputStream fileBody,
            JsonTransformations.WriteOptions options)
            throws ApplicationException, AuthorizationException, ValidationException {
        AsObjectHandler handler = getJsonHandler(jsonObject, fileBody, options);

        return handler.writeFromJsonObject();
    }

    protected static AsObjectHandler getJsonHandler(JSONObject jsonObject,
            InputStream fileBody,
            JsonTransformations.WriteOptions options)
            throws ApplicationException, AuthorizationException, ValidationException {
        // A null JSON object is reported as an invalid state before any handler is created.
        if (jsonObject == null) {
            throw ApplicationException.getOne(ASErrorCode.INVALID_STATE, AsObjectHandler.class, ServerPersistMsg.getMsgObject("143"));
        }

        // The private constructor is used only here, for a temporary handler that carries the JSON
        // and options until the concrete handler is chosen.
        AsObjectHandler jsonHandler = new AsObjectHandler(jsonObject, options);

        // A missing type key is a validation error, message 145, naming "asObjectType".
        if (!jsonHandler.hasJsonKey("asObjectType")) {
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, AsObjectHandler.class,
                    ServerPersistMsg.getMsgObject("145", "asObjectType"));
        }

        JsonValue asObjectType = jsonHandler.getJsonValue("asObjectType");
        // The value is cast to String, so a non-string type value fails with a ClassCastException
        // rather than a validation error.
        AsObjectType objectType = AsObjectType.getInstance((String) asObjectType.getValue());
        AsObjectHandler handler = null;

        // pick the handler matching the AS object type value
        switch (objectType.getValue()) {
            case AsObjectType.CONTENTINSTANCE_VAL:
                handler = new ContentInstanceHandler();
                break;
            case AsObjectType.STATICFILE_VAL:
                handler = new StaticFileHandler();
                break;
            case AsObjectType.CHANNEL_VAL:
                handler = new ChannelHandler();
                break;
            // Any other type value, for example one that is recognised but not listed above, is
            // rejected with message 146 quoting the raw value.
            default:
                throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, AsObjectHandler.class,
                        ServerPersistMsg.getMsgObject("146", asObjectType.getValue(), "asObjectType"));
        }

        // The concrete handler was built with the no-argument constructor, so it takes over the
        // temporary handler here, before the file body is set and before it writes.
        handler.assume(jsonHandler);
        handler.setFileBody(fileBody);

        return handler;
    }

    private InputStream _fileBody = null;

    protected AsObjectHandler() {
    }

    private AsObjectHandler(JSONObject jsonObject, JsonTransformations.WriteOptions options) {
        super(jsonObject, options);
    }

    /**
     * The working object is returned whether or not it was committed, so with commit-on-write off
     * the caller receives an uncommitted object.
     */
    protected Object writeFromJsonObject()
            throws ApplicationException, AuthorizationException, ValidationException {

        processJson();

        if (getWriteOptions().getJsonCommitOnWrite()) {
            commitWorkingObject();
        }

        return getWorkingObject();
    }

    protected void setFileBody(InputStream fileBody) {
        _fileBody = fileBody;
    }

    protected InputStream getFileBody() {
        return _fileBody;
    }

    protected String getJsonVersion()
            throws ApplicationException, AuthorizationException, ValidationException {
        JsonValue version = getJsonValue("jsonVersion");

        // A missing "jsonVersion" yields an empty string, not null.
        return version == null ? "" : (String)version.getValue();
    }

    /**
     * Does nothing here; subclasses that persist their working object override it.
     */
    protected void commitWorkingObject()
            throws ApplicationException, AuthorizationException, ValidationException {
    }

    @Override
    protected boolean canJsonKeyBeIgnored(String key) {
        // "asObjectType" must never be ignored, because the handler choice depends on it; other
        // keys defer to the superclass.
        switch (key) {
            case "asObjectType":
                return false;
        }

        return super.canJsonKeyBeIgnored(key);
    }
}
