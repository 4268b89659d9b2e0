package com.garderen.as.apps.preseed.helper;

import java.sql.ResultSet;

/**
 * The object representing one search result, which is extended from CMSObjectQueryResult.
 *
 */
public class FileItemQueryResult extends CMSObjectQueryResult {
    private String fileSourceId;
    private String fileModTime;
    private String fileSize;
    private String placementPath;

    /**
     * The superclass reads the common columns and checks the id first, so a bad id throws before
     * the file columns are read. The result set must also have these four columns, all read as
     * strings.
     */
    public FileItemQueryResult(String dbType, ResultSet rs, String defV7Admin) throws Exception {
        super(dbType, rs, defV7Admin);

        this.fileSourceId = rs.getString("fileSourceId");
        this.fileModTime = rs.getString("fileModTime");
        this.fileSize = rs.getString("fileSize");
        this.placementPath = rs.getString("placementPath");
    }

    /**
     * @return Returns the fileModTime.
     */
    public String getFileModTime() {
        return fileModTime;
    }

    /**
     * @return Returns the fileSize.
     */
    public String getFileSize() {
        return fileSize;
    }

    /**
     * @return Returns the fileSourceId.
     */
    public String getFileSourceId() {
        return fileSourceId;
    }

    /**
     * @return Returns the placementPath.
     */
    public String getPlacementPath() {
        return placementPath;
    }
}
