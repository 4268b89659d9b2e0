package com.garderen.as.client.common;

import com.garderen.util.EnumObject;

import java.io.ObjectStreamException;
import java.util.HashMap;
import java.util.Map;

/**
 * How a reference attribute names its referent: by content management GUID, by the key values of a content type, or by file path.
 */
public final class ReferenceType extends EnumObject {

    private static final long serialVersionUID = 1L;

    private static final Map<Integer, ReferenceType> valObjMap = new HashMap<Integer, ReferenceType>();
    private static final Map<String, ReferenceType> strObjMap = new HashMap<String, ReferenceType>();
    private static final Map<Integer, String> valStrMap = new HashMap<Integer, String>();

    public static final int VCM_GUID_VAL = 0;
    public static final String VCM_GUID_STR = "VCMGUID";
    public static final ReferenceType VCM_GUID = new ReferenceType(VCM_GUID_VAL, VCM_GUID_STR);

    public static final int CONTENT_TYPE_KEYS_VAL = 1;
    public static final String CONTENT_TYPE_KEYS_STR = "ContentTypeKeys";
    public static final ReferenceType CONTENT_TYPE_KEYS = new ReferenceType(CONTENT_TYPE_KEYS_VAL, CONTENT_TYPE_KEYS_STR);

    public static final int FILE_PATH_VAL = 2;
    public static final String FILE_PATH_STR = "FilePath";
    public static final ReferenceType FILE_PATH = new ReferenceType(FILE_PATH_VAL, FILE_PATH_STR);

    private ReferenceType(int value) {
        super(value);
    }

    private ReferenceType(int value, String name) {
        super(value);
        valObjMap.put(value, this);
        strObjMap.put(name, this);
        valStrMap.put(value, name);
    }

    /**
     * @return the constant with the value, or null if there is none.
     */
    public static ReferenceType getInstance(int value) {
        return valObjMap.get(value);
    }

    /**
     * @return the constant with the name, or null if there is none.
     */
    public static ReferenceType getInstance(String name) {
        return strObjMap.get(name);
    }

    public boolean isVCMGUID() {
        return getValue() == VCM_GUID_VAL;
    }

    public boolean isContentTypeKeys() {
        return getValue() == CONTENT_TYPE_KEYS_VAL;
    }

    public boolean isFilePath() {
        return getValue() == FILE_PATH_VAL;
    }

    public String toString() {
        return valStrMap.get(getValue());
    }

    public Object readResolve() throws ObjectStreamException {
        return getInstance(getValue());
    }
}
