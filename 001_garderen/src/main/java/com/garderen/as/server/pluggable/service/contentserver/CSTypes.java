package com.garderen.as.server.pluggable.service.contentserver;

import com.garderen.as.server.pluggable.service.Code;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents Content Server types
 * <p/>
 *         <P/>
 */
public enum CSTypes {

    /**
     * These codes go into every ItemId built for folders and assets, so they must stay distinct
     * from one another.
     */
    FOLDER("Folder", new Code(0)),
    ASSET("Document", new Code(1)),
    CATEGORY("Category", new Code(2));

    private Code code;
    private String name;

    CSTypes(String name, Code code) {
        this.setName(name);
        this.setCode(code);
    }

    /**
     * @param code
     */
    private void setCode(Code code) {
        this.code = code;
    }

    /**
     * @param name
     */
    private void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the name.
     *
     * @return the name
     */
    public String getName() {
        return this.name;
    }

    /**
     * Returns the code.
     *
     * @return the code
     */
    public Code getCode() {
        return this.code;
    }

    /**
     * @return True when this is {@link #FOLDER}
     */
    public boolean isFolder() {
        return this.equals(FOLDER);
    }

    /**
     * @return True when this is {@link #ASSET}
     */
    public boolean isAsset() {
        return this.equals(ASSET);
    }

    /**
     * Returns a collection of registered type names
     * 
     */
    public static List<String> getTypeNames() {
        // Names come out in declaration order: Folder, Document, Category. The capacity of 3
        // matches the number of constants.
        List<String> types = new ArrayList<String>(3);
        for (CSTypes type : CSTypes.values()) {
            types.add(type.name);
        }
        return types;
    }

}
