package com.garderen.cms.server.backup;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;
import java.util.HashMap;

/**
 * Class represents the different types of files which may be backed up.
 */
public final class FileBackupType
    extends EnumObject
    implements ITranslatableConst
{
    /** A value representing a static file contents object. */
    public static final int STATIC_FILE_CONTENTS_VAL = 1;
    /** A String representing a static file contents object. */
    public static final String STATIC_FILE_CONTENTS_STR = "SfContents";
    /** A static file contents object. */
    public static final FileBackupType STATIC_FILE_CONTENTS =
      new FileBackupType(STATIC_FILE_CONTENTS_VAL);

    /** A value representing a static file contents docroot object. */
    public static final int STATIC_FILE_CONTENTS_DOCROOT_VAL = 2;
    /** A String representing a static file contents docroot object. */
    public static final String STATIC_FILE_CONTENTS_DOCROOT_STR =
        "SfContentsDocRoot";
    /** A static file contents on-disk directory object. */
    public static final FileBackupType STATIC_FILE_CONTENTS_DOCROOT =
        new FileBackupType(STATIC_FILE_CONTENTS_DOCROOT_VAL);

    /** A value representing a static file contents version object. */
    public static final int STATIC_FILE_CONTENTS_VERSION_VAL = 3;
    /** A String representing a static file contents version object. */
    public static final String STATIC_FILE_CONTENTS_VERSION_STR =
        "SfContentsVersion";
    /** A static file contents version object. */
    public static final FileBackupType STATIC_FILE_CONTENTS_VERSION =
      new FileBackupType(STATIC_FILE_CONTENTS_VERSION_VAL);
    
    /** A value representing a static file contents deployment snapshot object. */
    public static final int STATIC_FILE_CONTENTS_DEPLOYMENT_SNAPSHOT_VAL = 4;
    /** A String representing a static file contents deployment snapshot object. */
    public static final String STATIC_FILE_CONTENTS_DEPLOYMENT_SNAPSHOT_STR =
      "SfContentsDepSnap";
    /** A static file contents deployment snapshot object. */
    public static final FileBackupType STATIC_FILE_CONTENTS_DEPLOYMENT_SNAPSHOT
      = new FileBackupType(STATIC_FILE_CONTENTS_DEPLOYMENT_SNAPSHOT_VAL);
    
    /** A value representing a managed object record xml object. */
    public static final int MANAGED_OBJECT_RECORD_XML_VAL = 5;
    /** A String representing a managed object record xml object.*/
    public static final String MANAGED_OBJECT_RECORD_XML_STR = "MoRecordXml";
    /** A managed object record xml object. */
    public static final FileBackupType MANAGED_OBJECT_RECORD_XML =
      new FileBackupType(MANAGED_OBJECT_RECORD_XML_VAL);
    
    /** A value representing a managed object version object. */
    public static final int MANAGED_OBJECT_VERSION_VAL = 6;
    /** A String representing a managed object version object. */
    public static final String MANAGED_OBJECT_VERSION_STR = "MoVersion";
    /** A managed object version object. */
    public static final FileBackupType MANAGED_OBJECT_VERSION =
      new FileBackupType(MANAGED_OBJECT_VERSION_VAL);

    /** A value representing a managed object deployment snapshot object. */
    public static final int MANAGED_OBJECT_DEPLOYMENT_SNAPSHOT_VAL = 7;
    /** A String representing a managed object deployment snapshot object.*/
    public static final String MANAGED_OBJECT_DEPLOYMENT_SNAPSHOT_STR =
      "MoDepSnap";
    /** A managed object deployment snapshot object.*/
    public static final FileBackupType MANAGED_OBJECT_DEPLOYMENT_SNAPSHOT =
      new FileBackupType(MANAGED_OBJECT_DEPLOYMENT_SNAPSHOT_VAL);
    
    /** A value representing a workflow object. */
    public static final int WORKFLOW_OBJECT_VAL = 8;
    /** A String representing a workflow object. */
    public static final String WORKFLOW_OBJECT_STR = "WfObject";
    /** A workflow object. */
    public static final FileBackupType WORKFLOW_OBJECT =
      new FileBackupType(WORKFLOW_OBJECT_VAL);
    
    /** A value representing an external file. */
    public static final int EXTERNAL_FILE_VAL = 9;
    /** A String representing an external object. */
    public static final String EXTERNAL_FILE_STR = "ExtFile";
    /** An external file object. */
    public static final FileBackupType EXTERNAL_FILE =
      new FileBackupType(EXTERNAL_FILE_VAL);
    
    /** The number of available types. */
    public static final int NUM_FILE_BACKUP_TYPES = 9;
    
    /**
     * These three maps are filled in the static block below, and the constants above are created
     * first because static fields initialise in source order. A new type needs an entry in all
     * three maps. Otherwise getInstance rejects it and toString returns null for it.
     */
    private static HashMap<String, FileBackupType> 
        strObjMap = new HashMap<String, FileBackupType>(NUM_FILE_BACKUP_TYPES);
    private static HashMap<Integer, FileBackupType> 
    valObjMap = new HashMap<Integer, FileBackupType>(NUM_FILE_BACKUP_TYPES);
    private static HashMap<Integer, String>
        valStrMap = new HashMap<Integer, String>(NUM_FILE_BACKUP_TYPES);
    
    static {
        // Keys are the *_STR names, so each string must be unique across types. A duplicate key
        // would silently overwrite the earlier entry.
        strObjMap.put(STATIC_FILE_CONTENTS_STR, STATIC_FILE_CONTENTS);
        strObjMap.put(STATIC_FILE_CONTENTS_DOCROOT_STR, 
                      STATIC_FILE_CONTENTS_DOCROOT);
        strObjMap.put(STATIC_FILE_CONTENTS_VERSION_STR, 
                      STATIC_FILE_CONTENTS_VERSION);
        strObjMap.put(STATIC_FILE_CONTENTS_DEPLOYMENT_SNAPSHOT_STR, 
                    STATIC_FILE_CONTENTS_DEPLOYMENT_SNAPSHOT);
        strObjMap.put(MANAGED_OBJECT_RECORD_XML_STR, MANAGED_OBJECT_RECORD_XML);
        strObjMap.put(MANAGED_OBJECT_VERSION_STR, MANAGED_OBJECT_VERSION);
        strObjMap.put(MANAGED_OBJECT_DEPLOYMENT_SNAPSHOT_STR, 
                      MANAGED_OBJECT_DEPLOYMENT_SNAPSHOT);
        strObjMap.put(WORKFLOW_OBJECT_STR, WORKFLOW_OBJECT);
        strObjMap.put(EXTERNAL_FILE_STR, EXTERNAL_FILE);
        
        valObjMap.put(STATIC_FILE_CONTENTS_VAL, STATIC_FILE_CONTENTS);
        valObjMap.put(STATIC_FILE_CONTENTS_DOCROOT_VAL, 
                      STATIC_FILE_CONTENTS_DOCROOT);
        valObjMap.put(STATIC_FILE_CONTENTS_VERSION_VAL, 
                      STATIC_FILE_CONTENTS_VERSION);
        valObjMap.put(STATIC_FILE_CONTENTS_DEPLOYMENT_SNAPSHOT_VAL, 
                    STATIC_FILE_CONTENTS_DEPLOYMENT_SNAPSHOT);
        valObjMap.put(MANAGED_OBJECT_RECORD_XML_VAL, MANAGED_OBJECT_RECORD_XML);
        valObjMap.put(MANAGED_OBJECT_VERSION_VAL, MANAGED_OBJECT_VERSION);
        valObjMap.put(MANAGED_OBJECT_DEPLOYMENT_SNAPSHOT_VAL, 
                      MANAGED_OBJECT_DEPLOYMENT_SNAPSHOT);
        valObjMap.put(WORKFLOW_OBJECT_VAL, WORKFLOW_OBJECT);
        valObjMap.put(EXTERNAL_FILE_VAL, EXTERNAL_FILE);
        
        valStrMap.put(STATIC_FILE_CONTENTS_VAL, STATIC_FILE_CONTENTS_STR);
        valStrMap.put(STATIC_FILE_CONTENTS_DOCROOT_VAL, 
                      STATIC_FILE_CONTENTS_DOCROOT_STR);
        valStrMap.put(STATIC_FILE_CONTENTS_VERSION_VAL, 
                      STATIC_FILE_CONTENTS_VERSION_STR);
        valStrMap.put(STATIC_FILE_CONTENTS_DEPLOYMENT_SNAPSHOT_VAL, 
                      STATIC_FILE_CONTENTS_DEPLOYMENT_SNAPSHOT_STR);
        valStrMap.put(MANAGED_OBJECT_RECORD_XML_VAL, MANAGED_OBJECT_RECORD_XML_STR);
        valStrMap.put(MANAGED_OBJECT_VERSION_VAL, MANAGED_OBJECT_VERSION_STR);
        valStrMap.put(MANAGED_OBJECT_DEPLOYMENT_SNAPSHOT_VAL, 
                      MANAGED_OBJECT_DEPLOYMENT_SNAPSHOT_STR);
        valStrMap.put(WORKFLOW_OBJECT_VAL, WORKFLOW_OBJECT_STR);
        valStrMap.put(EXTERNAL_FILE_VAL, EXTERNAL_FILE_STR);
    }

    /**
     * The constructor is private, so the constants above are the only instances. Code that
     * compares types with == depends on this.
     */
    private FileBackupType(int val) {
        super(val);
    }

    /**
     * Deserialisation would otherwise create a second object with the same value. Returning the
     * shared constant keeps == comparisons working. A stream holding a value with no constant
     * makes getInstance throw here.
     */
    @Override
    public Object readResolve() throws ObjectStreamException {
        return getInstance(this.getValue());
    }

    @Override
    public String toString() {
      // This returns the short string form, for example 5 gives "MoRecordXml". Passing that string
      // to getInstance(String) returns the same constant.
      return valStrMap.get(new Integer(this.getValue()));
    }
    
    /**
     * Returns a backup type object given a value or an id for a backup type.
     *
     * @param  val - the integer value for a backup type.
     *
     * @return a backup type object corresponding to the given value.
     * @exception  com.garderen.util.VgnIllegalArgumentException if a backup
     *             type object does not exist for the given value.
     */
    public static FileBackupType getInstance(int val)
        throws VgnIllegalArgumentException
    {
        // The int is autoboxed to match the Integer keys. Any value outside 1 to 9, such as 0 or
        // 10, gets no entry and throws. The offending value is passed as the message argument.
        FileBackupType fbt = valObjMap.get(val);
        if (fbt == null) {
          MsgObject mo = 
            VgnUtilMsg.getMsgObject("42",
                                    String.valueOf(val));
          throw new VgnIllegalArgumentException(mo);
        }
        return fbt;
    }
    
    /**
     * Returns a backup type object given a String representation of the type.
     *
     * @param  val -- the String representation of a backup type.
     *
     * @return a backup type object corresponding to the given String.
     * @exception  com.garderen.util.VgnIllegalArgumentException if a backup
     *             type object does not exist for the given String.
     */
    public static FileBackupType getInstance(String val)
        throws VgnIllegalArgumentException
    {
        // Matching is exact and case-sensitive, so "moversion" is rejected. A null argument finds
        // no entry and throws with "null" as the message argument.
        FileBackupType fbt = strObjMap.get(val);
        if (fbt == null) {
          MsgObject mo =
            VgnUtilMsg.getMsgObject("42",
                                    String.valueOf(val));
          throw new VgnIllegalArgumentException(mo);
        }
        return fbt;
    }

    /**
     * Returns the message object that corresponds to the enumeration value.
     * @return the msg object representing the message for this object.
     */
    public MsgObject getMsgObject() {
        // The case labels must be compile-time constants, which is why the *_VAL ints are switched
        // on rather than the objects. The default branch is reached only by a value with no case
        // here.
        switch(this.getValue()) {
          case STATIC_FILE_CONTENTS_VAL:
              return SBackupMsg.getMsgObject(SBackupMsg.STATIC_FILE_CONTENTS);
          case STATIC_FILE_CONTENTS_DOCROOT_VAL:
              return SBackupMsg.
                  getMsgObject(SBackupMsg.STATIC_FILE_CONTENTS_DOCROOT);
          case STATIC_FILE_CONTENTS_VERSION_VAL:
              return SBackupMsg.
                  getMsgObject(SBackupMsg.STATIC_FILE_CONTENTS_VERSION);
          case STATIC_FILE_CONTENTS_DEPLOYMENT_SNAPSHOT_VAL:
              return SBackupMsg.
                getMsgObject(SBackupMsg.STATIC_FILE_CONTENTS_DEPLOYMENT_SNAPSHOT);
          case MANAGED_OBJECT_RECORD_XML_VAL:
              return SBackupMsg.getMsgObject(SBackupMsg.MANAGED_OBJECT_RECORD_XML);
          case MANAGED_OBJECT_VERSION_VAL:
              return SBackupMsg.getMsgObject(SBackupMsg.MANAGED_OBJECT_VERSION);
          case MANAGED_OBJECT_DEPLOYMENT_SNAPSHOT_VAL:
              return SBackupMsg.
                   getMsgObject(SBackupMsg.MANAGED_OBJECT_DEPLOYMENT_SNAPSHOT);
          case WORKFLOW_OBJECT_VAL:
              return SBackupMsg.getMsgObject(SBackupMsg.WORKFLOW_OBJECT);
          case EXTERNAL_FILE_VAL:
              return SBackupMsg.getMsgObject(SBackupMsg.EXTERNAL_FILE);
          default:
              return SBackupMsg.getMsgObject(SBackupMsg.FILE_BACKUP_TYPE_NONE);
      }
    }

}
