/*
 * Shared keys for the parameter maps passed to the authorization update actions and controllers,
 * plus the table, column and WHERE clause the actions use to write an ACL blob.
 */
package com.garderen.as.client.common.be.authz;

public interface UpdateAuthzConstants
{
    public static final Integer DEFAULT_CHUNKSIZE = 25;
    public static final Integer DEFAULT_CHUNKINTERVAL = 1;

    public static final String key_Groups = "_groups";
    public static final String key_Object = "_obj";
    public static final String key_Acl = "_acl";
    public static final String key_Inherit = "_inherit";

    public static final String key_UpdateRootChannel = "_updateRootChannel";

    /**
     * The next three constants are used together: updateBlobColumn writes the ACL bytes into
     * accessControl for the row whose id binds the single placeholder.
     */
    public static final String vgnCMSObject_table = "vgnCMSObject";
    public static final String acl_column = "accessControl";
    public static final String where_sz = "where id = ?";
}
