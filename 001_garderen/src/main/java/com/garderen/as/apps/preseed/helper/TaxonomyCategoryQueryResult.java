package com.garderen.as.apps.preseed.helper;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * One row of the taxonomy category query: the category's id, name, description, parent id and
 * path.
 */
public class TaxonomyCategoryQueryResult {
    private String id;
    private String name;
    private String description;
    private String parentId;
    private String path;

    /**
     * Reads the id, name, description, parentId and path columns of the current row.
     */
    public TaxonomyCategoryQueryResult(ResultSet rs) throws SQLException {
        id = rs.getString("id");
        name = rs.getString("name");
        description = rs.getString("description");
        parentId = rs.getString("parentId");
        path = rs.getString("path");
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getParentId() {
        return parentId;
    }

    public String getPath() {
        return path;
    }
}
