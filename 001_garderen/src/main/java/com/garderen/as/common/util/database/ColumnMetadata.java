package com.garderen.as.common.util.database;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The columns read for a content type being edited, by display name (TABLE.COLUMN).
 */
public class ColumnMetadata implements Serializable {
    private static final long serialVersionUID = 1L;

    private final Map<String, DBColumn> columns = new HashMap<String, DBColumn>();

    /**
     * Adds the column under its display name (TABLE.COLUMN), replacing one of the same name.
     */
    public void addDBColumn(DBColumn column) {
        columns.put(column.getDisplayName(), column);
    }

    /**
     * The column of the given display name (an attribute's column source), or null.
     */
    public DBColumn getDBColumn(String name) {
        return columns.get(name);
    }
}
