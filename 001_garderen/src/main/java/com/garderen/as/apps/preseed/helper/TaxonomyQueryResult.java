package com.garderen.as.apps.preseed.helper;

import java.sql.ResultSet;

/**
 * Contains the results of a query related to taxonomy. One row of data.
 * 
 */
public class TaxonomyQueryResult extends CMSObjectQueryResult {
    /** The single association mode associated with a particular taxonomy **/
    private String singleAssocMode;

    /**
     * Constructor - Extracts the mode from the result set.
     * 
     * @param dbtype
     *            the database type
     * @param rs
     *            the result set
     * @param defV7Admin
     *            the default admin Id
     * @throws Exception
     *             if there's an error
     */
    public TaxonomyQueryResult(String dbtype, ResultSet rs, String defV7Admin) throws Exception {
        // The parent reads its own columns first. The same row must also carry singleAssocMode.
        super(dbtype, rs, defV7Admin);
        // Null when the column value is SQL NULL.
        singleAssocMode = rs.getString("singleAssocMode");
    }

    /**
     * Get the single associate mode
     * 
     * @return the singleAssocMode
     */
    public String getSingleAssocMode() {
        return singleAssocMode;
    }
}
