/*
 * Holds the settings of the import/export command-line tool and turns command-line arguments into
 * them. `processArgs` runs a getopt-style loop that routes each option to a setter. It then parses
 * an optional XML options file, applies the key=value control entries given with -c, and finally
 * checks login and action arguments. Most setters keep only the first value they receive and use
 * `*Set_` flags to remember it. Setters for export-only options check the main action when they
 * run, so -A must come before those options. Control entries are stored on an `ImportPkgControl`
 * or `ExportPkgControl`, which is created lazily and chosen by the main action at first use.
 */
package com.garderen.as.apps.importexport;

import com.garderen.as.client.common.ImportExportConst;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ExportPkgControl;
import com.garderen.as.client.javabean.ImportExportPkgControl;
import com.garderen.as.client.javabean.ImportPkgControl;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.config.apps.cfgedit.CfgEditMsg;
import com.garderen.config.util.PasswordMaskingThread;
import com.garderen.util.GetOpt;
import com.garderen.util.MsgObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * Not thread-safe: every field is mutable instance state written by the setters during argument
 * processing. The setters rely on the order in which the arguments arrive.
 */
public final class Options {
    /**
     * Passed to the SAX parser together with `W3C_XML_SCHEMA`, so a validating parser checks the
     * options file against an XML Schema rather than a DTD.
     */
    private static final String JAXP_SCHEMA_LANGUAGE = "http://java.sun.com/xml/jaxp/properties/schemaLanguage";
    private static final String W3C_XML_SCHEMA = "http://www.w3.org/2001/XMLSchema";

    /**
     * Created on first use by `getControl`. Its concrete class is fixed at that moment and does
     * not change if the main action is set afterwards.
     */
    private ImportExportPkgControl control_;
    private String description_;
    private String pkgFile_;
    private String hostPort_;
    private ManagedObjectVCMRef vcmId_;
    private String logFile_;
    private String pkgManifest_;
    private String objectName_;
    private String password_;
    /**
     * Index into `ImportExportConst.TYPE_NAME`. Zero is both the default and a valid index, so
     * only `objectTypeSet_` shows whether a type was given.
     */
    private int objectType_;
    private String userName_;
    private String optsFile_;
    /**
     * Unlike the other values, the chunk size is overwritten on every call, so the last value
     * given wins.
     */
    private int chunkSize_;
    private int mainAction_;
    private int subAction_;
    /**
     * Each `*Set_` flag makes its setter first-wins. Once a flag is true, later calls return false
     * and leave the stored value unchanged.
     */
    private boolean descriptionSet_;
    private boolean pkgFileSet_;
    private boolean hostPortSet_;
    private boolean vcmIdSet_;
    private boolean logFileSet_;
    private boolean pkgManifestSet_;
    private boolean objectNameSet_;
    private boolean passwordSet_;
    private boolean objectTypeSet_;
    private boolean userNameSet_;
    private boolean optsFileSet_;
    private boolean mainActionSet_;
    private boolean subActionSet_;
    /**
     * Set only when an import control entry for that key is applied. The value itself lives on the
     * control object.
     */
    private boolean ignoreMissingObjectLabelsSet_;
    private boolean structuralChangesImpactInstancesSet_;
    /**
     * A counter rather than a flag. It grows by one on each accepted chunk size, e.g. "-z 10 -z
     * 20" leaves 2 here and 20 as the size.
     */
    private int chunkSizeSet_;
    /**
     * Cleared by -?, -s and -v so that `validateLoginArgs` is skipped and no user or password
     * prompt appears.
     */
    private boolean needLogin_;

    /**
     * Action codes double as indexes into `ACTIONS`. Main and sub actions share this numbering.
     */
    public static final int ACT_NONE = 0;
    public static final int ACT_EXPORT = 1;
    public static final int ACT_IMPORT = 2;
    public static final int ACT_USAGE = 3;
    public static final int ACT_VERSION = 4;
    public static final int ACT_SURVEY = 5;

    /**
     * Only the "export" and "import" entries are matched by `setMainAction(String)`. The other
     * entries are never accepted as -A values.
     */
    private static final String[] ACTIONS = new String[] 
        {         
                ""              // ACT_NONE
                ,"export"       // ACT_EXPORT
                ,"import"       // ACT_IMPORT
                ,"usage"        // ACT_USAGE
                ,"version"      // ACT_VERSION
                ,"survey"       // ACT_SURVEY
        };

    /**
     * Option letters passed to `GetOpt`. Those wrapped by `reqOptArg` take a value; -s, -v and -?
     * are bare flags.
     */
    private static final char OPT_CONTROL        = 'c';
    private static final char OPT_PKG_DESC       = 'd';
    private static final char OPT_PKG_FILE       = 'f';
    private static final char OPT_HOST_PORT      = 'h';
    private static final char OPT_VCM_ID         = 'i';
    private static final char OPT_LOG_FILE       = 'l';
    private static final char OPT_PKG_MAN        = 'm';
    private static final char OPT_OBJ_NAME       = 'n';
    private static final char OPT_PASSWORD       = 'p';
    private static final char OPT_SURVEY         = 's';
    private static final char OPT_OBJ_TYPE       = 't';
    private static final char OPT_USER_NAME      = 'u';
    private static final char OPT_VERSION        = 'v';
    private static final char OPT_OPTS_FILE      = 'x';
    private static final char OPT_CHUNK_SIZE     = 'z';

    private static final char OPT_USAGE          = '?';
    private static final char OPT_ACTION         = 'A';
    private static final char OPT_JVM_PROP       = 'D';

    /**
     * Keys accepted in control entries ("key=value" from -c), matched case-insensitively in
     * `addControlEntry`.
     */
    private static final String CK_RES_LEVEL                = "resultsLevel";
    private static final String CK_ERROR_POLICY             = "errorPolicy";
    private static final String CK_ACLS                     = "acls";
    private static final String CK_CHAN_ASSOCS              = "channelAssocs";
    private static final String CK_SUB_CHAN                 = "subChannels";
    private static final String CK_CT_REFS                  = "contentTypeRefs";
    private static final String CK_PROJ_CONT                = "projectContent";
    private static final String CK_SUB_PROJ                 = "subProjects";
    private static final String CK_CONFLICT_POLICY          = "conflictPolicy";
    private static final String CK_TOL_CONT_ERROR           = "tolerateContentError";
    private static final String CK_VERSION_COMMENT          = "versionComment";
    private static final String CK_SCHEDULING_DATES         = "schedulingDates";
    private static final String CK_IGNORE_MISSING_CHAN      = "ignoreMissingChannels";
    private static final String CK_CLASSIFICATIONS          = "classifications";
    private static final String CK_SUB_PREFS                = "subPreferences";
    private static final String CK_SUPPRESS_WORKFLOWS       = "suppressWorkflows";
    private static final String CK_STRUCTURAL_CHANGES_ALLOWED = "structuralChangesAllowed";
    private static final String CK_STRUCTURAL_CHANGES_IMPACT_INSTANCES = "structuralChangesImpactInstances";
    private static final String CK_CONTENT_TYPES            = "contentTypes";
    private static final String CK_CONTENT_REFERENCES       = "contentReferences";
    private static final String CK_SITE_SEGMENT_PROFILES    = "siteSegmentProfiles";
    private static final String CK_LABEL_ASSOCS             = "objectLabelAssocs";
    private static final String CK_SUB_LABELS               = "subObjectLabels";
    private static final String CK_LABEL_MEMBERS            = "objectLabelMembers";
    private static final String CK_MEMBER_LABELS            = "memberObjectLabels";
    private static final String CK_IGNORE_MISSING_LABELS    = "ignoreMissingObjectLabels";
    private static final String CK_MIGRATE_CLASSIFICATIONS  = "migrateClassifications";
    private static final String CK_CREATE_MISSING_CLASSIFICATION_LABELS 
                                                            = "createMissingClassificationLabels";
    private static final String CK_CLASSIFICATION_PARENT_LABEL 
                                                            = "classificationParentLabel";
    private static final String CK_EXCLUDE_SF_CONTENT       = "exclStaticFiles";
    private static final String CK_SYSTEM_METADATA          = "systemMetadata";

    /**
     * Enumerated control values, matched case-insensitively and mapped to integer codes in
     * `addControlEntry`.
     */
    private static final String CV_NONE     = "none";
    private static final String CV_ERROR    = "error";
    private static final String CV_INFO     = "info";
    private static final String CV_ALL      = "all";
    private static final String CV_STOP     = "stop";
    private static final String CV_CONTINUE = "continue";
    private static final String CV_VERSION  = "version";
    private static final String CV_OVERWRITE = "overwrite";
    private static final String CV_IGNORE   = "ignore";

    public Options() { reset(); }

    /**
     * Puts every field back to its default: no values, no flags, action 0 (`ACT_NONE`) and login
     * required. The constructor calls it, so a fresh instance always starts here.
     */
    public void reset() {
        control_ = null;
        description_    = null;
        pkgFile_        = null;
        hostPort_       = null;
        vcmId_          = null;
        logFile_        = null;
        pkgManifest_    = null;
        objectName_     = null;
        password_       = null;
        objectType_     = 0;
        userName_       = null;
        optsFile_       = null;
        chunkSize_      = 0;
        mainAction_     = 0;
        subAction_      = 0;
        descriptionSet_ = false;
        pkgFileSet_     = false;
        hostPortSet_    = false;
        vcmIdSet_       = false;
        logFileSet_     = false;
        pkgManifestSet_ = false;
        objectNameSet_  = false;
        passwordSet_    = false;
        objectTypeSet_  = false;
        userNameSet_    = false;
        optsFileSet_    = false;
        mainActionSet_  = false;
        subActionSet_   = false;
        ignoreMissingObjectLabelsSet_   = false;
        structuralChangesImpactInstancesSet_ = false;
        chunkSizeSet_   = 0;
        needLogin_      = true;
    }

    /**
     * Order of work: options in argument order, then the invalid-option check, the options file,
     * the queued -c entries, the login prompts and the action checks. Because setters run in
     * argument order, "-A export -i X" works while "-i X -A export" throws, since the main action
     * is still `ACT_NONE` when -i is handled.
     */
    public void processArgs(String[] args) 
                throws ApplicationException, IllegalArgumentException {
        try {
            // -c values are queued here rather than applied at once, so they are set on the
            // control after the options file has been read and override it.
            ArrayList cmdLineCtrl = new ArrayList();
            // Each `reqOptArg` adds "x:", the getopt convention for an option that takes a value.
            // The three letters appended bare take none.
            GetOpt opt = new GetOpt(args, 
                           reqOptArg(OPT_CONTROL)
                         + reqOptArg(OPT_PKG_DESC)
                         + reqOptArg(OPT_PKG_FILE)
                         + reqOptArg(OPT_HOST_PORT)
                         + reqOptArg(OPT_VCM_ID)
                         + reqOptArg(OPT_LOG_FILE)
                         + reqOptArg(OPT_PKG_MAN)
                         + reqOptArg(OPT_OBJ_NAME)
                         + reqOptArg(OPT_PASSWORD)
                         + reqOptArg(OPT_OBJ_TYPE)
                         + reqOptArg(OPT_USER_NAME)
                         + reqOptArg(OPT_OPTS_FILE)
                         + reqOptArg(OPT_CHUNK_SIZE)
                         + reqOptArg(OPT_ACTION)
                         + reqOptArg(OPT_JVM_PROP)
                         + OPT_SURVEY
                         + OPT_VERSION
                         + OPT_USAGE );
            // `nextArg` returns 0 when no options remain. Letters that no case below matches fall
            // through silently here and are reported afterwards through `getInvalidArgFound`.
            for (char c = opt.nextArg(); c != 0; c = opt.nextArg()) {
                switch(c) {
                    case OPT_USAGE:
                        // Each shortcut action records a sub action; only the first -?, -s or -v
                        // seen is kept, because `setSubAction` is first-wins.
                        setSubAction(ACT_USAGE);
                        needLogin_ = false;
                        break;
                    case OPT_ACTION:
                        setMainAction(opt.optArg());
                        break;
                    case OPT_JVM_PROP:
                        setSystemProperty(opt.optArg());
                        break;
                    case OPT_CONTROL:
                        cmdLineCtrl.add(opt.optArg());
                        break;
                    case OPT_PKG_DESC:
                        setDescription(opt.optArg());
                        break;
                    case OPT_PKG_FILE:
                        setPkgFile(opt.optArg());
                        break;
                    case OPT_HOST_PORT:
                        setHostPort(opt.optArg());
                        break;
                    case OPT_VCM_ID:
                        setVcmId(opt.optArg());
                        break;
                    case OPT_LOG_FILE:
                        setLogFile(opt.optArg());
                        break;
                    case OPT_PKG_MAN:
                        setPkgManifest(opt.optArg());
                        break;
                    case OPT_OBJ_NAME:
                        setObjectName(opt.optArg());
                        break;
                    case OPT_PASSWORD:
                        setPassword(opt.optArg());
                        break;
                    case OPT_SURVEY:
                        setSubAction(ACT_SURVEY);
                        needLogin_ = false;
                        break;
                    case OPT_OBJ_TYPE:
                        setObjectType(opt.optArg());
                        break;
                    case OPT_USER_NAME:
                        setUserName(opt.optArg());
                        break;
                    case OPT_VERSION:
                        setSubAction(ACT_VERSION);
                        needLogin_ = false;
                        break;
                    case OPT_OPTS_FILE:
                        setOptionsFile(opt.optArg());
                        break;
                    case OPT_CHUNK_SIZE:
                        setChunkSize(opt.optArg());
                        break;
                }
            }
            // validate no invalid arguments were found
            if (opt.getInvalidArgFound()) {
                // Reports only the offending argument returned by `getInvalidArg`, after all valid
                // options have already been applied.
                throw new IllegalArgumentException(ImportExportCLIMsg.getMsgObject("16",
                    opt.getInvalidArg()).localize());
            }
            // the command line control arguments take precedence over an options file 
            // if there is one but the order of application of arguments is: default,
            // file and command line
            if (optsFileSet_) {
                // create a validating SAX parser
                SAXParserFactory spf = SAXParserFactory.newInstance();
                // The parser is namespace-aware and validating. Together with the schema-language
                // property set below, it checks the file against an XML Schema.
                spf.setNamespaceAware(true);
                spf.setValidating(true);                
                // Turning off external general and parameter entities stops the options file from
                // pulling in other files or URLs while it is parsed.
                spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                SAXParser parser = spf.newSAXParser();
                
                parser.setProperty(JAXP_SCHEMA_LANGUAGE, W3C_XML_SCHEMA);
                
                // The handler is given this object, so values read from the file go into the same
                // `Options` instance. For first-wins fields, a value already set on the command
                // line is kept.
                parser.parse(optsFile_, new OptionsHandler(this));
            }
            // now apply the command line control arguments
            for (int i = 0; i < cmdLineCtrl.size(); ++i) {
                // Runs after the file so that a command-line entry for the same key replaces the
                // file's value on the control.
                setControl((String)cmdLineCtrl.get(i));
            }
            // validate the login arguments
            if (needLogin_)  validateLoginArgs();
            // validate the rest of the arguments
            validateActionArgs();
        }
        catch(ArrayIndexOutOfBoundsException e) {
            // insufficient arguments
            throw new IllegalArgumentException(ImportExportCLIMsg.getMsgObject("17").localize());
        }
        catch(IllegalArgumentException e) {
            // pre validated argument
            throw e;
        }
        catch(Exception e) {
            // Any other failure, such as a schema or parse error in the options file or an I/O
            // error, is wrapped with an unknown error code. The preceding clause keeps
            // `IllegalArgumentException` unwrapped so validation messages reach the caller as they
            // are.
            MsgObject msg = ImportExportCLIMsg.getMsgObject("30");
            throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, msg, e);
        }
    }

    /**
     * If called before the main action is export, it creates an import control, and that choice
     * then sticks. `addControlEntry` later casts `control_` to the class that matches the current
     * main action.
     */
    public ImportExportPkgControl getControl() {
        if (control_ == null) {
            if (getMainAction() == ACT_EXPORT) {
                control_ = new ExportPkgControl();
            }
            else {
                control_ = new ImportPkgControl();
            }
        }

        return control_;
    }

    /**
     * Always returns true. Invalid keys or values are reported by exception, not by the return
     * value.
     */
    public boolean setControl(String key, String val) throws IllegalArgumentException {
        addControlEntry(key, val);
        return true;
    }

    /**
     * Expects "key=value", split at the first '='. For example "acls=true" becomes key "acls" and
     * value "true", and "versionComment=a=b" gives the value "a=b".
     */
    public boolean setControl(String keyVal) throws IllegalArgumentException {
        addControlEntry(keyVal);
        return true;
    }

    public String getDescription() { return description_; }

    /**
     * Export only: under any other main action, including none yet, -d is rejected as an invalid
     * option. A second description is ignored and false is returned.
     */
    public boolean setDescription(String description) throws IllegalArgumentException {
        if (getMainAction() == ACT_EXPORT) {
            if (! descriptionSet_) {
                description_ = description;
                descriptionSet_ = true;
                return true;
            }
            else {
                return false;
            }
        }
        else {
            throw new IllegalArgumentException
                  (ImportExportCLIMsg.getMsgObject("16", 
                                                   new Character(OPT_PKG_DESC).toString()).
                                                           localize());        
        }
    }

    public boolean hasDescription() { return descriptionSet_; }

    public String getPkgFile() { return pkgFile_; }

    /**
     * First-wins: a later package file, whether from the command line or any later call, is
     * ignored and false is returned.
     */
    public boolean setPkgFile(String pkgFile) {
        if (!pkgFileSet_) {
            pkgFile_ = pkgFile;
            pkgFileSet_ = true;
            return true;
        }
        else {
            return false;
        }
    }

    public boolean hasPkgFile() { return pkgFileSet_; }

    public String getHostPort() { return hostPort_; }

    public boolean setHostPort(String hostPort) {
        if (!hostPortSet_) {
            hostPort_ = hostPort;
            hostPortSet_ = true;
            return true;
        }
        else {
            return false;
        }
    }

    public boolean hasHostPort() { return hostPortSet_; }

    public ManagedObjectVCMRef getVcmId() { return vcmId_; }

    /**
     * Wraps the raw string in an `ObjectId` and `ManagedObjectVCMRef`, then applies the same
     * checks as the reference overload.
     */
    public boolean setVcmId(String vcmId) {
        return setVcmId(new ManagedObjectVCMRef(new ObjectId(vcmId)));
    }
    
    /**
     * Export only. The id cannot be combined with a name or type, nor with a manifest. Whichever
     * of these options arrives second triggers the exception, so the same conflict can fail in
     * different setters depending on argument order.
     */
    public boolean setVcmId(ManagedObjectVCMRef vcmId) throws IllegalArgumentException {
        if (getMainAction() == ACT_EXPORT) {
            if (! vcmIdSet_) {
               // vcm id is mutually exclusive with name and type
               if (objectNameSet_ || objectTypeSet_) {
                   throw new IllegalArgumentException
                          (ImportExportCLIMsg.getMsgObject("22").localize());
               }
               if (pkgManifestSet_) {
                   // only one or the other, pick either -i or -m to identify the assets
                   // for export
                   throw new IllegalArgumentException
                          (ImportExportCLIMsg.getMsgObject("21").localize());
               }
               vcmId_ = vcmId;
               vcmIdSet_ = true;
               return true;
           }
           else {
               return false;
           }
        }
        else {
            throw new IllegalArgumentException
                  (ImportExportCLIMsg.getMsgObject("16", 
                                                   new Character(OPT_VCM_ID).toString()).
                                                           localize());
        }
    }

    public boolean hasVcmId() { return vcmIdSet_; }

    public String getLogFile() { return logFile_; }

    public boolean setLogFile(String logFile) {
        if (!logFileSet_) {
            logFile_ = logFile;
            logFileSet_ = true;
            return true;
        }
        else {
            return false;
        }
    }

    public boolean hasLogFile() { return logFileSet_; }

    public String getPkgManifest() { return pkgManifest_; }

    /**
     * A manifest excludes id, name and type alike. For example "-A export -n foo -m list" fails
     * here, while "-A export -m list -n foo" fails in `setObjectName`.
     */
    public boolean setPkgManifest(String pkgManifest) throws IllegalArgumentException {
        if (getMainAction() == ACT_EXPORT) {
            if (! pkgManifestSet_) {
               if (vcmIdSet_ || objectNameSet_ || objectTypeSet_) {
                   // only one or the other, pick either -i or -m to identify the assets
                   // for export
                   throw new IllegalArgumentException
                          (ImportExportCLIMsg.getMsgObject("21").localize());
               }
               pkgManifest_ = pkgManifest;
               pkgManifestSet_ = true;
               return true;
           }
           else {
               return false;
           }
        }
        else {
            throw new IllegalArgumentException
                  (ImportExportCLIMsg.getMsgObject("16", 
                                                   new Character(OPT_PKG_MAN).toString()).
                                                           localize());
        }
    }

    public boolean hasPkgManifest() { return pkgManifestSet_; }

    public String getObjectName() { return objectName_; }

    /**
     * Only one half of the name/type pair. `validateActionArgs` rejects a name without a type, or
     * a type without a name.
     */
    public boolean setObjectName(String objectName) throws IllegalArgumentException {
        if (getMainAction() == ACT_EXPORT) {
            if (! objectNameSet_) {
                // name is paired with type and is mutually exclusive with id
                if (vcmIdSet_) {
                    throw new IllegalArgumentException
                          (ImportExportCLIMsg.getMsgObject("22").localize());
                }
                if (pkgManifestSet_) {
                    // only one or the other, pick either -i or -m to identify the assets
                    // for export
                    throw new IllegalArgumentException
                          (ImportExportCLIMsg.getMsgObject("21").localize());
                }
                objectName_ = objectName;
                objectNameSet_ = true;
                return true;
            }
            else {
                return false;
            }
        }
        else {
            throw new IllegalArgumentException
                  (ImportExportCLIMsg.getMsgObject("16", 
                                                   new Character(OPT_OBJ_NAME).toString()).
                                                           localize());
        }
    }

    public boolean hasObjectName() { return objectNameSet_; }

    public String getPassword() { return password_; }

    /**
     * Returns false without storing anything once a password is set. `validateLoginArgs` prompts
     * for one only when this flag is still false.
     */
    public boolean setPassword(String password) {
        if (! passwordSet_) {
            password_ = password;
            passwordSet_ = true;
            return true;
        }
        else {
            return false;
        }
    }
    
    public boolean hasPassword() { return passwordSet_; }

    public int getObjectType() { return objectType_; }

    /**
     * Looks the name up case-insensitively in the first 16 entries of
     * `ImportExportConst.TYPE_NAME` and stores the matching index. For example, a name equal to
     * entry 3 leaves `objectType_` at 3. A name matching none of them is reported with the name
     * itself.
     */
    public boolean setObjectType(String objectTypeName) throws IllegalArgumentException {
        if (getMainAction() == ACT_EXPORT) {
           if (! objectTypeSet_) {
               // type is paired with name and is mutually exclusive with id
               if (vcmIdSet_) {
                   throw new IllegalArgumentException
                          (ImportExportCLIMsg.getMsgObject("22").localize());
               }
               if (pkgManifestSet_) {
                   // only one or the other, pick either -i or -m to identify the assets
                   // for export
                   throw new IllegalArgumentException
                          (ImportExportCLIMsg.getMsgObject("21").localize());
               }
               // The first match wins, so if two entries compared equal ignoring case, the lower
               // index would be stored.
               for (int i=0; i < 16; ++i) {
                   if (ImportExportConst.TYPE_NAME[i]
                           .equalsIgnoreCase(objectTypeName)) {
                       objectType_ = i;
                       objectTypeSet_ = true;
                       return true;
                   }
               }
               throw new IllegalArgumentException
                (ImportExportCLIMsg.getMsgObject("28",objectTypeName).localize());
           }
           else {
               return false;
           }
        }
        else {
            throw new IllegalArgumentException
                  (ImportExportCLIMsg.getMsgObject("16", 
                                                   new Character(OPT_OBJ_TYPE).toString()).
                                                           localize());
        }
    }

    public boolean hasObjectType() { return objectTypeSet_; }

    public String getUserName() { return userName_; }

    public boolean setUserName(String userName) {
        if (! userNameSet_) {
            userName_ = userName;
            userNameSet_ = true;
            return true;
        }
        else {
            return false;
        }
    }

    public boolean hasUserName() { return userNameSet_; }

    public String getOptionsFile() { return optsFile_; }

    public boolean setOptionsFile(String optsFile) {
        if (! optsFileSet_) {
            optsFile_ = optsFile;
            optsFileSet_ = true;
            return true;
        }
        else {
            return false;
        }        
    }

    public boolean hasOptionsFile() { return optsFileSet_; }

    public int getChunkSize() { return chunkSize_; }

    /**
     * Non-numeric text such as "abc" is reported with the same message as a non-positive number,
     * naming the value, the option letter and the "> 0" rule.
     */
    public boolean setChunkSize(String chunkSize) throws IllegalArgumentException {
        try {
            int size = Integer.parseInt(chunkSize);
            return setChunkSize(size);
        }
        catch(NumberFormatException e) {
            throw new IllegalArgumentException
                  (ImportExportCLIMsg.getMsgObject("29", 
                                                   chunkSize, 
                                                   new Character(OPT_CHUNK_SIZE).toString(), 
                                                   "> 0")
                                     .localize());
        }
    }

    /**
     * Accepts any value from 1 up. Zero or a negative value throws and leaves both the size and
     * the counter unchanged.
     */
    public boolean setChunkSize(int chunkSize) throws IllegalArgumentException {
        if (chunkSize <= 0) {
            throw new IllegalArgumentException
                  (ImportExportCLIMsg.getMsgObject("29", 
                                                   Integer.toString(chunkSize), 
                                                   new Character(OPT_CHUNK_SIZE).toString(),
                                                   "> 0").
                                                           localize());
        }
        chunkSize_ = chunkSize; ++chunkSizeSet_;
        return true;
    }

    public int hasChunkSize() { return chunkSizeSet_; }

    public int getMainAction() { return mainAction_;  }

    /**
     * Accepts only "export" or "import", ignoring case. A second -A is ignored and returns false.
     * `getControl` is still called either way, so the control is created for whichever action was
     * stored first.
     */
    public boolean setMainAction(String action) throws IllegalArgumentException {
        boolean retVal = false;
        if (action.equalsIgnoreCase(ACTIONS[ACT_EXPORT])) {
            retVal = setMainAction(ACT_EXPORT);
        }
        else if (action.equalsIgnoreCase(ACTIONS[ACT_IMPORT])) {
            retVal = setMainAction(ACT_IMPORT);
        }
        else  {
            throw new IllegalArgumentException
                   (ImportExportCLIMsg.getMsgObject("24", action).localize());
        }

        //lazily instantiate the control 
        // just in case a control is directly supplied without checking the main action
        getControl();

        return retVal;
    }

    /**
     * Does not check the code against the `ACT_` constants. Any int is stored if no main action
     * has been set yet.
     */
    public boolean setMainAction(int action)  {
        if (!mainActionSet_) {
            mainAction_ = action;
            mainActionSet_ = true;
            return true;
        }
        else {
            return false;
        }
    }

    public boolean hasMainAction() { return mainActionSet_; }

    public int getSubAction() { return subAction_; }

    /**
     * Survey is rejected here only when export is already the main action. If -s comes before -A
     * export, this check passes and `validateActionArgs` rejects the pair later.
     */
    public boolean setSubAction(int action) throws IllegalArgumentException {
        if (! subActionSet_) {
            if ((action == ACT_SURVEY) && (getMainAction() == ACT_EXPORT)) {
                throw new IllegalArgumentException
                       (ImportExportCLIMsg.getMsgObject("16", 
                                                        new Character(OPT_SURVEY).toString()).
                                                        localize());
            }
            subAction_ = action;
            subActionSet_ = true;
            return true;
        }
        else {
            return false;
        }
    }

    public boolean hasSubAction() { return subActionSet_; }

    public boolean hasIgnoreMissingObjectLabels() { return ignoreMissingObjectLabelsSet_; }

    public boolean hasStructuralChangesImpactInstances() { return structuralChangesImpactInstancesSet_; }

    /**
     * The user name is read as one line from standard input. If input has already ended,
     * `readLine` gives null, and `setUserName` still marks the name as set.
     */
    private void validateLoginArgs() throws IllegalArgumentException, IOException {
        // prompt for the user name and password if one not specified
        if (!userNameSet_) {
            System.out.print(CfgEditMsg.getMsgObject("6").localize());
            BufferedReader reader = new BufferedReader(new InputStreamReader(System.in));
            setUserName(reader.readLine());
        }
        // There is no prompt for host and port. They must be given, and this check runs only after
        // a possible user-name prompt.
        if (!hostPortSet_) {
            throw new IllegalArgumentException(ImportExportCLIMsg.getMsgObject("18").localize());
        }
        if (! passwordSet_) {
            // prompt for the password
            PasswordMaskingThread pmthread = 
                new PasswordMaskingThread(ImportExportCLIMsg.getMsgObject("8").localize());
            // The masking thread is started before `getPassword` is called. Whatever it returns is
            // stored as the password.
            pmthread.start();
            setPassword(pmthread.getPassword());
        }
    }

    /**
     * Version and usage skip every check. Otherwise export needs some identifier: a manifest, an
     * id, or a name together with a type. Every non-shortcut action, including import and survey,
     * needs -f. For example "-A export -n foo -f out" fails because the type is missing.
     */
    private void validateActionArgs() throws IllegalArgumentException {
        
        int subAction = getSubAction();
        if ((subAction != ACT_VERSION)
              && (subAction != ACT_USAGE)) { // shortcut's
            if (getMainAction() == ACT_EXPORT) {
                // export requires a manifest file, an object id,
                // or the combination of the type and name to identify the object
                if (subAction == ACT_SURVEY) {
                    throw new IllegalArgumentException
                           (ImportExportCLIMsg.getMsgObject("16", 
                                                            new Character(OPT_SURVEY).toString()).
                                                                    localize());
                }
                // Only the all-missing case is caught here. Conflicting identifiers were already
                // rejected by the setters as they ran.
                if (!pkgManifestSet_ && !vcmIdSet_ 
                        && !objectNameSet_ && !objectTypeSet_) {
                    throw new IllegalArgumentException(ImportExportCLIMsg.getMsgObject("19").localize());
                }
                if ((!objectNameSet_ && objectTypeSet_) ||
                    (objectNameSet_ && !objectTypeSet_)) {
                    throw new IllegalArgumentException(ImportExportCLIMsg.getMsgObject("20").localize());
                }
            }
            // require the package file
            if (! hasPkgFile()) {
                throw new IllegalArgumentException(ImportExportCLIMsg.getMsgObject("23").localize());
            }
        }
    }

    /**
     * Splits at the first '=': "-D a.b=c=d" sets property "a.b" to "c=d". Returns the property's
     * previous value, as `System.setProperty` does.
     */
    public String setSystemProperty(String keyVal) throws SecurityException, NullPointerException, IllegalArgumentException {
        int eq = keyVal.indexOf('=');
        return System.setProperty(keyVal.substring(0, eq), keyVal.substring(eq+1));
    }

    /**
     * Produces the getopt form "x:" that marks the option as needing a value.
     */
    private String reqOptArg(char c) { return new Character(c).toString() + ":"; }

    /**
     * Chooses the message by main action: 4 for export, 6 for import, and an empty string when no
     * main action is set.
     */
    public String usageShort() {
        switch(getMainAction()) {
            case ACT_EXPORT:
                return translateMsg("4");
            case ACT_IMPORT:
                return translateMsg("6");
        }
        return "";
    }

    /**
     * The long form is the short text followed by message 5 for export or 7 for import, so both
     * pass through `translateMsg` separately.
     */
    public String usageLong() {
        switch(getMainAction()) {
            case ACT_EXPORT:
                return usageShort() + translateMsg("5");
            case ACT_IMPORT:
                return usageShort() + translateMsg("7");
        }
        return "";
    }

    /**
     * Checked in order: keys common to both controls, then export-only keys when the main action
     * is export, otherwise import-only keys. A key valid only for the other action is reported as
     * unknown. Keys and enumerated values ignore case. Boolean keys go through `getBoolean`, so
     * any value other than "true" switches the setting off rather than failing.
     */
    private void addControlEntry(String key, String val) throws IllegalArgumentException {
        if ((key != null) && (val != null)) {
            // Makes sure `control_` exists before the field is used directly below. Its class
            // depends on the main action at this moment.
            getControl();
            // Maps "all"/"info"/"error"/"none" to 3/2/1/0. Any other value is reported with both
            // the value and the key.
            if (key.equalsIgnoreCase(CK_RES_LEVEL)) {
                if (val.equalsIgnoreCase(CV_ALL)) {
                    control_.setResultsLevel(3);
                }
                else if (val.equalsIgnoreCase(CV_INFO)) {
                    control_.setResultsLevel(2);
                }
                else if (val.equalsIgnoreCase(CV_ERROR)) {
                    control_.setResultsLevel(1);
                }
                else if (val.equalsIgnoreCase(CV_NONE)) {
                    control_.setResultsLevel(0);
                }
                else {
                    throw new IllegalArgumentException
                          (ImportExportCLIMsg.getMsgObject
                          ("27", val, key).localize());
                }
            }
            else if (key.equalsIgnoreCase(CK_ERROR_POLICY)) {
                // "continue" maps to 1 and "stop" to 0. No other error-policy value is accepted.
                if (val.equalsIgnoreCase(CV_CONTINUE)) {
                    control_.setErrorPolicy(1);
                }
                else if (val.equalsIgnoreCase(CV_STOP)) {
                    control_.setErrorPolicy(0);
                }
                else {
                    throw new IllegalArgumentException
                          (ImportExportCLIMsg.getMsgObject
                          ("27",val,key).localize());
                }
            }
            else if (key.equalsIgnoreCase(CK_ACLS)) {
                control_.setProcessACLs(getBoolean(val));
            }
            else if (key.equalsIgnoreCase(CK_SCHEDULING_DATES)) {
                control_.setProcessSchedulingDates(getBoolean(val));
            }
            else if (key.equalsIgnoreCase(CK_CLASSIFICATIONS)) {
                control_.setProcessClassifications(getBoolean(val));
            }
            else if (key.equalsIgnoreCase(CK_CONTENT_TYPES)) {
                control_.setProcessContentTypes(getBoolean(val));
            }
            else if (key.equalsIgnoreCase(CK_SITE_SEGMENT_PROFILES)) {
                control_.setProcessSiteSegmentProfiles(getBoolean(val));
            }
            else if (getMainAction() == ACT_EXPORT) {
                // Relies on `control_` having been created as an `ExportPkgControl`, which holds
                // when the main action was export at the time the control was first made.
                ExportPkgControl control = (ExportPkgControl)control_;
                if (key.equalsIgnoreCase(CK_CHAN_ASSOCS)) {
                    control.setProcessChannelAssocs(getBoolean(val));
                }
                else if (key.equalsIgnoreCase(CK_SUB_CHAN)) {
                    control.setProcessSubChannels(getBoolean(val));
                }
                else if (key.equalsIgnoreCase(CK_CT_REFS)) {
                    control.setProcessContentTypeRefs(getBoolean(val));
                }
                else if (key.equalsIgnoreCase(CK_PROJ_CONT)) {
                    control.setProcessProjectContent(getBoolean(val));
                }
                else if (key.equalsIgnoreCase(CK_SUB_PROJ)) {
                    control.setProcessSubProjects(getBoolean(val));
                }
                else if (key.equalsIgnoreCase(CK_SUB_PREFS)) {
                    control.setProcessSubPreferences(getBoolean(val));
                }
                else if (key.equalsIgnoreCase(CK_CONTENT_REFERENCES)) {
                    control.setProcessContentReferences(getBoolean(val));
                }
                else if (key.equalsIgnoreCase(CK_LABEL_ASSOCS)) {
                    control.setProcessObjectLabelAssocs(getBoolean(val));
                }
                else if (key.equalsIgnoreCase(CK_SUB_LABELS)) {
                    control.setProcessSubObjectLabels(getBoolean(val));
                }
                else if (key.equalsIgnoreCase(CK_LABEL_MEMBERS)) {
                    control.setProcessObjectLabelMembers(getBoolean(val));
                }
                else if (key.equalsIgnoreCase(CK_MEMBER_LABELS)) {
                    control.setProcessMemberObjectLabels(getBoolean(val));
                }
                else if (key.equalsIgnoreCase(CK_EXCLUDE_SF_CONTENT)) {
                    control.setProcessExcludeSFContent(getBoolean(val));
                }
                else if (key.equalsIgnoreCase(CK_SYSTEM_METADATA)) {
                    control.setProcessSystemMetadata(getBoolean(val));
                }
                else {
                    throw new IllegalArgumentException
                          (ImportExportCLIMsg.getMsgObject("26",key).localize());
                }
            }
            else {
                // get the control
                ImportPkgControl control = (ImportPkgControl)control_;
                // check the keys
                if (key.equalsIgnoreCase(CK_CONFLICT_POLICY)) {
                    // "version", "overwrite" and "ignore" map to 0, 1 and 2 respectively.
                    if (val.equalsIgnoreCase(CV_VERSION)) {
                         control.setConflictPolicy(0);
                    }
                    else if (val.equalsIgnoreCase(CV_OVERWRITE)) {
                        control.setConflictPolicy(1);
                    }
                    else if (val.equalsIgnoreCase(CV_IGNORE)) {
                        control.setConflictPolicy(2);
                    }
                    else {
                        throw new IllegalArgumentException
                              (ImportExportCLIMsg.getMsgObject
                               ("27", val, key).localize());
                    }
                }
                else if (key.equalsIgnoreCase(CK_TOL_CONT_ERROR)) {
                    control.setTolerateContentError(getBoolean(val));
                }
                else if (key.equalsIgnoreCase(CK_VERSION_COMMENT)) {
                    // The value is stored as given, with no check on its content.
                    // `classificationParentLabel` below is treated the same way.
                    control.setVersionComment(val);
                }
                else if (key.equalsIgnoreCase(CK_IGNORE_MISSING_CHAN)) {
                    control.setIgnoreMissingChannels(getBoolean(val));
                }
                else if (key.equalsIgnoreCase(CK_SUPPRESS_WORKFLOWS)) {
                    control.setSuppressWorkflows(getBoolean(val));
                }
                else if (key.equalsIgnoreCase(CK_STRUCTURAL_CHANGES_ALLOWED)) {
                    control.setStructuralChangesAllowed(getBoolean(val));
                }
                else if (key.equalsIgnoreCase(CK_STRUCTURAL_CHANGES_IMPACT_INSTANCES)) {
                    control.setStructuralChangesImpactInstances(getBoolean(val));
                    // keep track of the fact that this has been set
                    structuralChangesImpactInstancesSet_ = true;
                } else if (key.equalsIgnoreCase(CK_IGNORE_MISSING_LABELS)) {
                    control.setIgnoreMissingObjectLabels(getBoolean(val));
                    // keep track of the fact that this has been set
                    ignoreMissingObjectLabelsSet_ = true;
                }
                else if (key.equalsIgnoreCase(CK_MIGRATE_CLASSIFICATIONS)) {
                    control.setMigrateClassifications(getBoolean(val));
                } 
                else if (key.equalsIgnoreCase(CK_CREATE_MISSING_CLASSIFICATION_LABELS)) {
                    control.setCreateMissingClassificationLabels(getBoolean(val));
                }
                else if (key.equalsIgnoreCase(CK_CLASSIFICATION_PARENT_LABEL)) {
                    control.setClassificationParentLabel(val);
                }
                else {
                    throw new IllegalArgumentException
                          (ImportExportCLIMsg.getMsgObject
                           ("26",key).localize());
                }
            } 
        }
        else {
            // Reached when either part is null, e.g. a control entry from the options file that
            // has a key but no value.
            throw new IllegalArgumentException
                  (ImportExportCLIMsg.getMsgObject
                   ("25").localize());
        }
    }


    /**
     * Split happens at the first '=', so the value may itself contain '=' characters.
     */
    private void addControlEntry(String keyVal) throws IllegalArgumentException {
        int eq = keyVal.indexOf("=");
        addControlEntry(keyVal.substring(0, eq), keyVal.substring(eq+1));
    }

    /**
     * Treats the first character of message 3's localized text as a marker and replaces each
     * occurrence of it in the requested message with a space. If message 3 is null or empty, the
     * text is returned unchanged.
     */
    private static String translateMsg(String key) {
        String c = ImportExportCLIMsg.getMsgObject("3").localize();
        if ((c != null) && (c.length() > 0)) {
            return ImportExportCLIMsg.getMsgObject(key).localize().
                replace(c.charAt(0), ' ');
        }
        else {
            return ImportExportCLIMsg.getMsgObject(key).localize();
        }

    }

    /**
     * Only "true", in any letter case, yields true. Null, "yes", "1" and every other string yield
     * false, with no error.
     */
    private static boolean getBoolean(String val) {
        return ("true".equalsIgnoreCase(val)) ? true : false;
    }
}
