/*
 * Holds the column and table name constants for the CMS object table and turns a stored
 * access-control value into an AccessControlList. getACLFromBytes takes either a byte array, which
 * it reads back as one Java-serialized object, or an AccessControlList, which it returns
 * unchanged. Any other input gives null, and a failed read is reported as an ApplicationException.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.authz.client.AccessControlList;
import com.garderen.util.MsgObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

public class CMSObjectDao {
    private static final String CLASS_NAME = "CMSObjectDao";

    public static final String COL_ACCESSCONTROL = "accessControl";

    public static final String COL_CREATIONTIME = "creationTime";

    public static final String COL_CREATOR = "creator";

    public static final String COL_DEPLOYMENTTYPEID = "deploymentTypeId";

    public static final String COL_ID = "id";

    public static final String COL_LASTMODCOMMENT = "lastModComment";

    public static final String COL_LASTMODIFIER = "lastModifier";

    public static final String COL_LASTMODTIME = "lastModTime";

    public static final String COL_LOCKCOUNT = "lockCount";

    public static final String COL_LOCKOWNER = "lockOwner";

    public static final String COL_LOCKTIME = "lockTime";

    public static final String COL_MODCOUNT = "modCount";

    public static final String COL_NAME = "name";

    public static final String COL_PARENTPROJECTID = "parentProjectId";

    public static final String COL_PUBMODCOUNT1 = "pubModCount1";

    public static final String COL_PUBMODCOUNT2 = "pubModCount2";

    public static final String COL_PUBMODTIME = "pubModTime";

    public static final String COL_TYPEFIELD = "typeField";

    public static final String TABLE_NAME = "vgnCMSObject";

    /**
     * Converts the given value to an AccessControlList.
     * 
     * @param in the input value can be an instance of AccessControlList or byte array
     * @return an instances of AccessControlList
     * @throws ApplicationException if any error occurs
     */
    public static AccessControlList getACLFromBytes(Object in) throws ApplicationException {

        // A byte array is read as exactly one serialized object with ObjectInputStream.readObject;
        // any bytes after that first object are not read.
        if (in instanceof byte[]) {
            ObjectInputStream ois = null;
            ByteArrayInputStream bis = null;
            Object obj = null;
            try {
                bis = new ByteArrayInputStream((byte[]) in);
                ois = new ObjectInputStream(bis);
                obj = ois.readObject();
            } catch (Exception ex) {
                // Any failure while opening the stream or reading the object, including a class
                // that cannot be found, is wrapped in an ApplicationException with IO_ERROR and
                // the message object for key "4" from ServerPersistDaoMsg, and the cause is kept.
                MsgObject msgObject = ServerPersistDaoMsg.getMsgObject("4");
                throw ApplicationException.getOne(ASErrorCode.IO_ERROR, "CMSObjectDao",
                        msgObject, ex);
            } finally {
                // The object stream is closed before the byte stream it wraps. Close failures are
                // swallowed, so they neither replace the result nor hide the wrapped exception.
                if (ois != null) {
                    try {
                        ois.close();
                    } catch (IOException ignore) {
                        // ignore
                    }
                }
                if (bis != null) {
                    try {
                        bis.close();
                    } catch (IOException ignore) {
                        // ignore
                    }
                }
            }

            // The cast happens outside the try, so a serialized object of another type raises
            // ClassCastException directly rather than an ApplicationException.
            return (AccessControlList) obj;
        } else
        if (in instanceof AccessControlList) {
            return (AccessControlList) in;
        } else {
            // Reached for null input and for any type that is neither a byte array nor an
            // AccessControlList.
            return null;
        }
    }
}
