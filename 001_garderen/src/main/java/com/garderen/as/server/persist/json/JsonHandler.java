/*
 * Turns one JSON object into a tree of handlers, where getJsonValue reads a key, checks its JSON
 * shape against the type a subclass declares, passes it through the write filter, and converts it.
 * A nested object becomes a child handler with this handler as parent, its own JSON object and a
 * key path extended by the key; the child then runs processJson. processJson first resolves the
 * working object by lookup, falling back to creation, and only then populates it. Write options
 * come from this handler, else from the parent chain, else a default. Subclasses supply behaviour
 * through the protected hooks, whose base versions return null, Scalar, true or the value
 * unchanged.
 */
package com.garderen.as.server.persist.json;

import com.garderen.as.client.api.json.JsonTransformations.DefaultWriteOptions;
import com.garderen.as.client.api.json.JsonTransformations.KeyPath;
import com.garderen.as.client.api.json.JsonTransformations.WriteFilter;
import com.garderen.as.client.api.json.JsonTransformations.WriteKeyState;
import com.garderen.as.client.api.json.JsonTransformations.WriteOptions;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.persist.ServerPersistMsg;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonHandler
{
    /** The reference to the Vignette ContextLogger instance */
    private static final ContextLogger logger = LoggingManager.getContextLogger(JsonHandler.class);

    /**
     * A value declared Undefined fails validation whenever it is non-null, because each branch of
     * the shape check compares against Object, Array or Scalar.
     */
    protected enum JsonValueType {
        Undefined,
        Scalar,
        Object,
        Array
    }

    /**
     * Result of converting one key. The value is a child JsonHandler for objects, a List of
     * JsonValue for arrays, the converted scalar, or null, and keyState holds the filter's
     * verdict.
     */
    protected static class JsonValue
    {
        private String key = null;
        private Object value = null;
        private WriteKeyState keyState = WriteKeyState.Apply;

        @SuppressWarnings("unused")
        private JsonValue() { }

        protected JsonValue(String key, Object value, WriteKeyState keyState) {
            this.key = key;
            this.value = value;
            this.keyState = keyState;
        }

        protected String getKey() {
            return this.key;
        }

        protected Object getValue() {
            return this.value;
        }

        protected WriteKeyState getKeyState() {
            return this.keyState;
        }

        protected boolean isApplied() {
            return WriteKeyState.Apply.equals(getKeyState());
        }

        protected boolean isMerged() {
            return WriteKeyState.Merge.equals(getKeyState());
        }

        protected boolean isIgnored() {
            return WriteKeyState.Ignore.equals(getKeyState());
        }
    }

    /**
     * Null only for the root handler; convertJsonValue sets it on each child it creates.
     */
    private JsonHandler parentHandler = null;
    /**
     * Starts as an empty object and setJsonObject ignores null, so this is never null.
     */
    private JSONObject jsonObject = new JSONObject();
    private KeyPath keyPath = null;
    private WriteOptions options = null;
    private Object workingObject = null;
    /**
     * True when findWorkingObject found nothing and a new object had to be made.
     */
    private boolean workingObjectNew = false;

    protected JsonHandler() {
    }

    protected JsonHandler(JSONObject jsonObject, WriteOptions options) {
        setJsonObject(jsonObject);
        setWriteOptions(options);
    }

    /**
     * The options field is copied directly rather than through getWriteOptions, so a null stays
     * null and is still inherited from the copied parent. The key path is not copied.
     */
    protected void assume(JsonHandler copyFrom) throws ApplicationException, AuthorizationException, ValidationException {
        this.setParentHandler(copyFrom.getParentHandler());
        this.setJsonObject(copyFrom.getJsonObject());
        this.options = copyFrom.options;
        this.setWorkingObject(copyFrom.getWorkingObject(), copyFrom.isWorkingObjectNew());
    }

    private void setParentHandler(JsonHandler parent) {
        this.parentHandler = parent;
    }

    protected JsonHandler getParentHandler() {
        return this.parentHandler;
    }

    /**
     * Null is ignored, so a handler given null keeps its empty object, hasJsonKey is false for
     * every key, and getJsonValue returns null.
     */
    private void setJsonObject(JSONObject jsonObject) {
        if(jsonObject != null)
            this.jsonObject = jsonObject;
    }

    private JSONObject getJsonObject() {
        return this.jsonObject;
    }

    private void setKeyPath(KeyPath keyPath) {
        this.keyPath = keyPath;
    }

    public KeyPath getKeyPath() {
        return this.keyPath;
    }

    private void setWriteOptions(WriteOptions options) {
        this.options = options;
    }

    /**
     * The parent's options are returned without being stored here. Only when no handler in the
     * chain has options is a DefaultWriteOptions created and cached on this handler.
     */
    protected WriteOptions getWriteOptions() {
        if(this.options != null)
            return this.options;
        else if(getParentHandler() != null)
            return getParentHandler().getWriteOptions();

        this.options = new DefaultWriteOptions();

        return this.options;
    }

    protected void setWorkingObject(Object obj, boolean isNew) {
        this.workingObject = obj;
        this.workingObjectNew = isNew;
    }

    /**
     * Lazily resolved and then kept. If both hooks return null, as the base versions do, the field
     * stays null with the flag true, and the lookup runs again on the next call.
     */
    protected Object getWorkingObject() throws ApplicationException, AuthorizationException, ValidationException {
        if(this.workingObject == null) {
            this.workingObject = findWorkingObject();
            this.workingObjectNew = this.workingObject == null;

            if(this.workingObject == null)
                this.workingObject = newWorkingObject();
        }
        return this.workingObject;
    }

    protected boolean isWorkingObjectNew() {
        return this.workingObjectNew;
    }

    protected Object findWorkingObject() throws ApplicationException, AuthorizationException, ValidationException {
        return null;
    }

    protected Object newWorkingObject() throws ApplicationException, AuthorizationException, ValidationException {
        return null;
    }

    /**
     * The working object must exist before population, so subclasses populating it can rely on
     * getWorkingObject having already run.
     */
    protected void processJson() throws ApplicationException, AuthorizationException, ValidationException {
        getWorkingObject();

        populateWorkingObject();
    }

    protected void populateWorkingObject() throws ApplicationException, AuthorizationException, ValidationException {
    }

    /**
     * convertJsonValue sets parent, JSON object and key path on whatever this returns, so an
     * override only needs to choose the handler type.
     */
    protected JsonHandler getJsonHandler(String key) throws ApplicationException, AuthorizationException, ValidationException {
        return new JsonHandler();
    }

    protected Set<String> getJsonKeyNames() {
        return getJsonObject().keySet();
    }

    protected boolean hasJsonKey(String key) {
        return getJsonObject().has(key);
    }

    /**
     * Consulted only to log a message when the filter asks to ignore a key; the Ignore state is
     * kept either way.
     */
    protected boolean canJsonKeyBeIgnored(String key) {
        return true;
    }

    protected JsonValueType getJsonValueType(String key) {
        return JsonValueType.Scalar;
    }

    protected JsonValueType getJsonArrayElementType(String key) {
        return JsonValueType.Scalar;
    }

    /**
     * An absent key gives null, while a key present with JSON null gives a JsonValue whose value
     * is null. The whole value, nested arrays included, is validated before any conversion starts.
     */
    protected JsonValue getJsonValue(String key) throws ApplicationException, AuthorizationException, ValidationException {
        if(!getJsonObject().has(key))
            return null;

        Object value = getJsonObject().opt(key);

        validateJsonValueType(key, value);

        return convertJsonValue(key, value, -1);
    }

    /**
     * JSON null passes for any declared type. A declared Array holding {"a":1}, or a declared
     * Object holding "abc", throws with message 154.
     */
    private void validateJsonValueType(String key, Object value) throws ApplicationException, ValidationException {
        if(value == null || JSONObject.NULL.equals(value))
            return;

        JsonValueType declaredType = getJsonValueType(key);

        if(declaredType == null)
            declaredType = JsonValueType.Scalar;

        boolean invalid = false;

        if(JSONObject.class.isInstance(value)) {
            if(!JsonValueType.Object.equals(declaredType))
                invalid = true;
        }
        else if(JSONArray.class.isInstance(value)) {
            if(!JsonValueType.Array.equals(declaredType))
                invalid = true;
            else
                validateJsonArrayValuesType(key, (JSONArray) value);
        }
        else if(!JsonValueType.Scalar.equals(declaredType)){
            invalid = true;
        }

        if(invalid)
            throw ValidationException.getOne(ASErrorCode.INVALID_STATE, this, ServerPersistMsg.getMsgObject("154", key));
    }

    /**
     * Nested arrays are checked against the same element type. For [[1]] with element type Array,
     * the inner [1] recurses, and its 1 is a scalar where Array is declared, so the method throws
     * with message 155 and index 0.
     */
    private void validateJsonArrayValuesType(String key, JSONArray array) throws ApplicationException, ValidationException {
        JsonValueType declaredType = getJsonArrayElementType(key);

        if(declaredType == null)
            declaredType = JsonValueType.Scalar;

        int numItems = array.length();

        for(int i = 0; i < numItems ; i++) {
            Object value = array.opt(i);

            if(value == null || JSONObject.NULL.equals(value))
                continue;

            boolean invalid = false;

            if(JSONObject.class.isInstance(value)) {
                if(!JsonValueType.Object.equals(declaredType))
                    invalid = true;
            }
            else if(JSONArray.class.isInstance(value)) {
                if(!JsonValueType.Array.equals(declaredType))
                    invalid = true;
                else
                    validateJsonArrayValuesType(key, (JSONArray) value);
            }
            else if(!JsonValueType.Scalar.equals(declaredType)) {
                invalid = true;
            }

            if(invalid)
                throw ValidationException.getOne(ASErrorCode.INVALID_STATE, this, ServerPersistMsg.getMsgObject("155", key, Integer.valueOf(i)));
        }
    }

    /**
     * An index of -1 means the key's own value; an index of 0 or more means an array element,
     * typed by getJsonArrayElementType. Every element is converted under the same key and key
     * path.
     */
    private JsonValue convertJsonValue(String key, Object value, int index) throws ApplicationException, AuthorizationException, ValidationException {
        if(JSONObject.NULL.equals(value))
            value = null;

        // A declared Undefined matches no case in either switch below, so the filter is not
        // consulted and the value is returned unconverted.
        JsonValueType valueType = index < 0 ? getJsonValueType(key) : getJsonArrayElementType(key);

        if(valueType == null)
            valueType = JsonValueType.Scalar;

        WriteKeyState keyState = WriteKeyState.Apply;
        KeyPath keyPath = new KeyPath(getKeyPath(), key);

        WriteFilter filter = getWriteOptions().getJsonWriteFilter();

        if(filter != null) {
            switch(valueType) {
                case Scalar:
                    // Each scalar, including every scalar array element, is passed to the leaf
                    // filter with the parent's key path. A WriteKeyState result sets the state,
                    // and any other result replaces the value.
                    Object filterValue = filter.filterWriteLeaf(getKeyPath(), key, value);
                    if(filterValue instanceof WriteKeyState)
                        keyState = (WriteKeyState) filterValue;
                    else
                        value = filterValue;
                    break;
                case Object:
                case Array:
                    // Only a key's own object or array is filtered as a node; object elements
                    // inside an array keep Apply.
                    if(index < 0)
                        keyState = filter.filterWriteNode(getKeyPath(), key);
                    break;
            }
        }

        // A null state from the node filter is treated as Apply but discards the value, so no
        // child handler or list is built.
        if(keyState == null) {
            keyState = WriteKeyState.Apply;
            value = null;
        }

        // Conversion runs even when the state is Merge or Ignore, so child handlers are processed
        // for ignored keys too.
        if(value != null) {
            switch(valueType) {
                case Object:
                    JsonHandler handler = getJsonHandler(key);
                    handler.setParentHandler(this);
                    handler.setJsonObject((JSONObject)value);
                    handler.setKeyPath(keyPath);
                    handler.processJson();
                    value = handler;
                    break;
                case Array:
                    JSONArray array = (JSONArray) value;
                    int numItems = array.length();
                    List<JsonValue> values = new ArrayList<JsonValue>(numItems);
                    for(int i = 0; i < numItems; i++)
                        values.add(convertJsonValue(key, array.opt(i), i));
                    value = values;
                    break;
                case Scalar:
                    value = convertValue(key, value);
                    break;
            }
        }

        if(filter != null && WriteKeyState.Ignore.equals(keyState) && !canJsonKeyBeIgnored(key))
            logger.info("The JSON filter " + filter.getClass().getSimpleName() + " indicated that the '" + key + "'" + " key should be ignored, but this key cannot be ignored.");

        return new JsonValue(key, value, keyState);
    }

    /**
     * Called only for non-null scalars that survived the filter; the base version keeps the value
     * as it is.
     */
    protected Object convertValue(String key, Object value) throws ApplicationException, AuthorizationException, ValidationException {
        return value;
    }
}
