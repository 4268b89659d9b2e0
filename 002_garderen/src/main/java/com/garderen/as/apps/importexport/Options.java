package com.garderen.as.apps.importexport;

import com.garderen.as.client.common.ImportExportConst;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ExportPkgControl;
import com.garderen.as.client.javabean.ImportExportPkgControl;
import com.garderen.as.client.javabean.ImportPkgControl;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.config.util.PasswordMaskingThread;
import com.garderen.util.GetOpt;
import com.garderen.util.MsgObject;

import java.io.IOException;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 *  Container for holding CLI package action options. 
 *  Also has methods for Parsing command line, 
 *  setting the options values.
 * 
 */
public final class Options
{

    

    // constants for the SAX parsing of the options files
    private static final String JAXP_SCHEMA_LANGUAGE =
        "http://java.sun.com/xml/jaxp/properties/schemaLanguage";

    /**
     * Value given for the JAXP schema language property so the options file is validated as XML
     * Schema.
     */
    private static final String W3C_XML_SCHEMA =
        "http://www.w3.org/2001/XMLSchema";


    /** package control object  */
    private ImportExportPkgControl control_;

    /** package description defined at command line */
    private String description_;

    /** package file name defined in command line */
    private String pkgFile_;

    /** string containing WCS repository host and port */
    private String hostPort_;

    /** the vcmId of the object defined at command line */
    private ManagedObjectVCMRef vcmId_;

    /** log file name defined at command line */
    private String logFile_;

    /** name of manifest file */
    private String pkgManifest_;

    /** name of object defined at command line */
    private String objectName_;

    /** password defined at command line */
    private String password_;

    /** object type defined at command line */
    private int objectType_;

    /** user name defined at command line */
    private String userName_;

    /** name of options file: used if not specified all options must be provided at command line*/
    private String optsFile_;

    /** size of file chunks to break up the package file into */
    private int chunkSize_;

    /** main action, either export or import */
    private int mainAction_;

    /** sub action, either NONE, SHOWVERSION, USAGE, or SURVEY */
    private int subAction_;

    /** has been set */
    private boolean descriptionSet_;

    /** has been set */
    private boolean pkgFileSet_;

    /** has been set */
    private boolean hostPortSet_;

    /** has been set */
    private boolean vcmIdSet_;

    /** has been set */
    private boolean logFileSet_;

    /** has been set */
    private boolean pkgManifestSet_;

    /** has been set */
    private boolean objectNameSet_;

    /** has been set */
    private boolean passwordSet_;

    /** has been set */
    private boolean objectTypeSet_;

    /** has been set */
    private boolean userNameSet_;

    /** has been set */
    private boolean optsFileSet_;

    /** has been set */
    private boolean mainActionSet_;

    /** has been set */
    private boolean subActionSet_;

    /** number of times it has been set */
    private int chunkSizeSet_;

    /** TRUE if login info is needed */
    private boolean needLogin_;

    /** no main action */
    public static final int ACT_NONE = 0;

    /** main action -- export */
    public static final int ACT_EXPORT = 1;

    /** main action -- import */
    public static final int ACT_IMPORT = 2;

    /** sub action -- show usage */
    public static final int ACT_USAGE = 3;

    /** sub action -- show version */
    public static final int ACT_VERSION = 4;

    /** sub action -- do survey */
    public static final int ACT_SURVEY = 5;

    /** main action strings */
    private static final String ACTIONS[] = 
    {
        "",
        "export",
        "import",
        "usage",
        "version",
        "survey"
    };
    
    /********************************************************************************************
    *                                   OPTION CHARS
     *******************************************************************************************/

    /** command line option char */
    private static final char OPT_CONTROL = 'c';

    /** command line option char */
    private static final char OPT_PKG_DESC = 'd';

    /** command line option char */
    private static final char OPT_PKG_FILE = 'f';

    /** command line option char */
    private static final char OPT_HOST_PORT = 'h';

    /** command line option char */
    private static final char OPT_VCM_ID = 'i';

    /** command line option char */
    private static final char OPT_LOG_FILE = 'l';

    /** command line option char */
    private static final char OPT_PKG_MAN = 'm';

    /** command line option char */
    private static final char OPT_OBJ_NAME = 'n';

    /** command line option char */
    private static final char OPT_PASSWORD = 'p';

    /** command line option char */
    private static final char OPT_SURVEY = 's';

    /** command line option char */
    private static final char OPT_OBJ_TYPE = 't';

    /** command line option char */
    private static final char OPT_USER_NAME = 'u';

    /** command line option char */
    private static final char OPT_VERSION = 'v';

    /** command line option char */
    private static final char OPT_OPTS_FILE = 'x';

    /** command line option char */
    private static final char OPT_CHUNK_SIZE = 'z';

    /** command line option char */
    private static final char OPT_USAGE = '?';

    /** command line option char */
    private static final char OPT_ACTION = 'A';

    /** command line option char */
    private static final char OPT_JVM_PROP = 'D';

    /********************************************************************************************
    *                                   CONTROL KEYS
    *******************************************************************************************/

    /** control option key */
    private static final String CK_RES_LEVEL = "resultsLevel";

    /** control option key */
    private static final String CK_ERROR_POLICY = "errorPolicy";

    /** control option key */
    private static final String CK_ACLS = "acls";

    /** control option key */
    private static final String CK_CHAN_ASSOCS = "channelAssocs";

    /** control option key */
    private static final String CK_SUB_CHAN = "subChannels";

    /** control option key */
    private static final String CK_CT_REFS = "contentTypeRefs";

    /** control option key */
    private static final String CK_PROJ_CONT = "projectContent";

    /** control option key */
    private static final String CK_SUB_PROJ = "subProjects";

    /** control option key */
    private static final String CK_CONFLICT_POLICY = "conflictPolicy";

    /** control option key */
    private static final String CK_TOL_CONT_ERROR = "tolerateContentError";

    /** control option key */
    private static final String CK_VERSION_COMMENT = "versionComment";

    /** control option key */
    private static final String CK_SCHEDULING_DATES = "schedulingDates";

    /** control option key */
    private static final String CK_IGNORE_MISSING_CHAN = "ignoreMissingChannels";
    
    /** control option key */
    private static final String CK_CLASSIFICATIONS = "classifications";

    /** control option key */
    private static final String CK_SUB_PREFS = "subPreferences";

    /** control option key */
    private static final String CK_SUPPRESS_WORKFLOWS = "suppressWorkflows";

    /** control option key */
    private static final String CK_STRUCTURAL_CHANGES_ALLOWED = "structuralChangesAllowed";

    /** control option key */
    private static final String CK_CONTENT_REFERENCES = "contentReferences";

   
    /** control option value */
    private static final String CV_NONE = "none";

    /** control option value */
    private static final String CV_ERROR = "error";

    /** control option value */
    private static final String CV_INFO = "info";

    /** control option value */
    private static final String CV_ALL = "all";

    /** control option value */
    private static final String CV_STOP = "stop";

    /** control option value */
    private static final String CV_CONTINUE = "continue";

    /** control option value */
    private static final String CV_VERSION = "version";

    /** control option value */
    private static final String CV_OVERWRITE = "overwrite";

    /** control option value */
    private static final String CV_IGNORE = "ignore";

     
    /** 
     * constructor -- reset members
     */
    public Options()
    {
        this.reset();
    }

    /** 
     * reset member variables
     */
    public void reset()
    {
        // Clears every value and set flag, so each option can be set once again. The control
        // object is rebuilt lazily by getControl.
        control_ = null;
        description_ = null;
        pkgFile_ = null;
        hostPort_ = null;
        vcmId_ = null;
        logFile_ = null;
        pkgManifest_ = null;
        objectName_ = null;
        password_ = null;
        objectType_ = 0;
        userName_ = null;
        optsFile_ = null;
        chunkSize_ = 0;
        mainAction_ = 0;
        subAction_ = 0;

        descriptionSet_ = false;
        pkgFileSet_ = false;
        hostPortSet_ = false;
        vcmIdSet_ = false;
        logFileSet_ = false;
        pkgManifestSet_ = false;
        objectNameSet_ = false;
        passwordSet_ = false;
        objectTypeSet_ = false;
        userNameSet_ = false;
        optsFileSet_ = false;
        mainActionSet_ = false;
        subActionSet_ = false;
        chunkSizeSet_ = 0;

        // Login is required unless usage, version or survey is requested.
        needLogin_ = true;
    }

    /** 
     * use GetOpt to process command line arguments
     * 
     *  @param args command line args
     *  @throws ApplicationException this is probably an unexpected error
     *  @throws IllegalArgumentException usually specifies which parameter isn't right 
     */
    public void processArgs(String args[]) throws ApplicationException, IllegalArgumentException
    {
        // Steps run in a fixed order: parse the command line, reject unknown options, read the
        // options file, apply the deferred -c entries, then validate login and action arguments.
        // Validation runs last so it sees values from both the command line and the options file.
        try
        {
            // temporary holder for command line control entries; they can occur before main action
            ArrayList cmdLineCtrl = new ArrayList();

            // setup the options string for the getopt command line processor
            GetOpt opt = new GetOpt(args,
                                    reqOptArg(OPT_CONTROL) +
                                    reqOptArg(OPT_PKG_DESC) +
                                    reqOptArg(OPT_PKG_FILE) +
                                    reqOptArg(OPT_HOST_PORT) +
                                    reqOptArg(OPT_VCM_ID) +
                                    reqOptArg(OPT_LOG_FILE) +
                                    reqOptArg(OPT_PKG_MAN) +
                                    reqOptArg(OPT_OBJ_NAME) +
                                    reqOptArg(OPT_PASSWORD) +
                                    reqOptArg(OPT_OBJ_TYPE) +
                                    reqOptArg(OPT_USER_NAME) +
                                    reqOptArg(OPT_OPTS_FILE) +
                                    reqOptArg(OPT_CHUNK_SIZE) +
                                    reqOptArg(OPT_ACTION) +
                                    reqOptArg(OPT_JVM_PROP) +
                                    OPT_SURVEY +
                                    OPT_VERSION +
                                    OPT_USAGE );
    
            // nextArg returns 0 once the arguments are used up, which ends the loop.
            char c = opt.nextArg(); 
    
            while ( c != 0 )
            {
    
                // Order on the command line matters. Export-only options (-d, -i, -m, -n, -t)
                // throw message 16 unless -A export has already been seen, so "-A export -n x" is
                // accepted but "-n x -A export" is not.
                switch ( c )
                {
                    case OPT_CONTROL:
                        // Control entries are only collected here, not applied. Applying one needs
                        // control_, which is created only once the main action is set, and -c may
                        // come before -A.
                        cmdLineCtrl.add(opt.optArg());
                        break;
                    
                    case OPT_PKG_DESC:
                        this.setDescription(opt.optArg());
                        break;
    
                    case OPT_PKG_FILE:
                        this.setPkgFile(opt.optArg());
                        break;
    
                    case OPT_HOST_PORT:
                        this.setHostPort(opt.optArg());
                        break;
    
                    case OPT_VCM_ID:
                        this.setVcmId(opt.optArg());
                        break;
    
                    case OPT_LOG_FILE:
                        this.setLogFile(opt.optArg());
                        break;
    
                    case OPT_PKG_MAN:
                        this.setPkgManifest(opt.optArg());
                        break;
    
                    case OPT_OBJ_NAME:
                        this.setObjectName(opt.optArg());
                        break;
    
                    case OPT_PASSWORD:
                        this.setPassword(opt.optArg());
                        break;
    
                    case OPT_OBJ_TYPE:
                        this.setObjectType(opt.optArg());
                        break;
    
                    case OPT_USER_NAME:
                        this.setUserName(opt.optArg());
                        break;
    
                    case OPT_OPTS_FILE:
                        this.setOptionsFile(opt.optArg());
                        break;
    
                    case OPT_CHUNK_SIZE:
                        this.setChunkSize(opt.optArg());
                        break;
    
                    case OPT_USAGE:
                        this.setSubAction(ACT_USAGE);
                        // Usage, version and survey need no server connection, so the login check
                        // is skipped for them.
                        needLogin_ = false;
                        break;
    
                    case OPT_VERSION:
                        this.setSubAction(ACT_VERSION);
                        needLogin_ = false;
                        break;
    
                    case OPT_ACTION:
                        // Besides recording the action, this creates the control object that the
                        // deferred -c entries need.
                        this.setMainAction(opt.optArg());
                        break;
                    
                    case OPT_SURVEY:
                        // This rejects survey only if -A export came earlier. validateActionArgs
                        // repeats the check so a later -A export is caught too.
                        this.setSubAction(ACT_SURVEY);
                        needLogin_ = false;
                        break;
    
                    case OPT_JVM_PROP:
                        // System properties take effect immediately during the loop. JAXP
                        // properties set this way are therefore in place before
                        // SAXParserFactory.newInstance runs below.
                        this.setSystemProperty(opt.optArg());
                        break;
                }
    
                c = opt.nextArg();
            }
    
            // check for invalid args
            if ( opt.getInvalidArgFound() )
            {
                // Unrecognised options are reported once the whole argument list has been read,
                // naming the bad option with message 16.
                throw new IllegalArgumentException(ImportExportCLIMsg.getMsgObject("16", opt.getInvalidArg()).localize());
            }

            // if a options file was specified then parse the file
            // any command line arguments specified will override the 
            // options file arguments
            if ( optsFileSet_ )
            {
                // The options file is read after the command line on purpose. Most setters keep
                // the first value and return false on later calls, so a value given on the command
                // line wins over the same option in the file.
                SAXParserFactory spf = SAXParserFactory.newInstance();
                spf.setNamespaceAware(true);
                // Validation is switched on so the options file is checked while it is parsed. A
                // validation or parse failure ends in the generic catch below as message 31.
                spf.setValidating(true);
                // do not resolve external entities in the options file
                spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                SAXParser parser = spf.newSAXParser();
                // Sets validation to use W3C XML Schema rather than a DTD. This needs the
                // validating and namespace-aware settings above.
                parser.setProperty(JAXP_SCHEMA_LANGUAGE, W3C_XML_SCHEMA); 
                // The handler receives this object, so file values go through the same setters and
                // obey the same first-write and exclusion rules.
                parser.parse( optsFile_, new OptionsHandler(this) );
            }

            // now attempt to apply all command line changes
            for ( int i = 0; i < cmdLineCtrl.size(); i++ )
            {
                // Command-line control entries are applied after the options file. addControlEntry
                // overwrites, so these later calls take precedence over the file's entries for the
                // same key.
                this.setControl((String)cmdLineCtrl.get(i));
            }

            // validate that we have complete login stuff if needed
            if ( needLogin_ )     validateLoginArgs();

            // validate the rest of the action args
            validateActionArgs();
    
        }
        catch ( ArrayIndexOutOfBoundsException e )
        {
            // An ArrayIndexOutOfBoundsException anywhere in parsing is reported to the user as
            // message 17.
            throw new IllegalArgumentException(ImportExportCLIMsg.getMsgObject("17").localize());
        }
        catch ( IllegalArgumentException ex)
        {
            // Rethrown unchanged so it is not wrapped by the generic handler below and keeps its
            // specific message.
            throw ex;
        }
        catch ( Exception ex )
        {
            // Any other failure, such as XML parser setup, file I/O or SAX errors, is wrapped as
            // an ApplicationException with code UNKNOWN and message 31.
            MsgObject msg = ImportExportCLIMsg.getMsgObject("31"); 
            throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, msg, ex);
        }
    
    }

    /** 
     * accessor: get package control object
     * 
     * @return package control object
     */
    public ImportExportPkgControl getControl()
    {
        // The control object is created once, on first use, from whatever main action is current
        // at that moment. Changing the main action afterwards does not replace it.
        if ( control_ == null )
        {
            if ( this.getMainAction() == ACT_EXPORT )
            {
                control_ = new ExportPkgControl();
            }
            else
            {
                // Every action other than export gets an import control, including ACT_NONE when
                // no -A was given.
                control_ = new ImportPkgControl();
            }
        }

        return control_;
    }

    /** 
     * adds control entry with key and value
     * 
     * @param key control option key
     * @param val control option value
     * @return TRUE if successful
     * @throws IllegalArgumentException incorrect or missing control option parameter
     */
    public boolean setControl(String key, String val) throws IllegalArgumentException
    {
        // Always returns true. Failures are signalled only by IllegalArgumentException from
        // addControlEntry.
        this.addControlEntry(key, val);
        return true;
    }

    /** 
     * adds control entry with key and value
     * 
     * @param keyVal control option key and value
     * @return TRUE if successful
     * @throws IllegalArgumentException incorrect or missing control option parameter
     */
    public boolean setControl(String keyVal) throws IllegalArgumentException
    {
        this.addControlEntry(keyVal);
        return true;
    }


    /** 
     * accessor: get package description
     * 
     * @return description
     */
    public String getDescription()
    {
        return description_;
    }

    /** 
     * sets description
     * 
     * @param description package description
     * @return true if set successfully; false if already set
     * @throws IllegalArgumentException main action is not EXPORT
     */
    public boolean setDescription(String description) throws IllegalArgumentException
    {
        // The description is only accepted for export. Under import, or before -A, it gives
        // message 16.
        if ( this.getMainAction() == ACT_EXPORT )
        {
            if ( descriptionSet_ == false )
            {
                description_ = description;
                descriptionSet_ = true;
            }
            else
            {
                return false;
            }
        }
        else
        {
            throw new IllegalArgumentException(ImportExportCLIMsg.getMsgObject("16", new Character(OPT_PKG_DESC).toString()).localize());
        }

        return true;
    }

    /** 
     * has description been set
     * 
     * @return TRUE if set
     */
    public boolean hasDescription()
    {
        return descriptionSet_;
    }

    /** 
     * accessor: get package file
     * 
     * @return package file
     */
    public String getPkgFile()
    {
        return pkgFile_;
    }

    /** 
     * sets package file
     * 
     * @param pkgFile package file
     * @return true if set successfully; false if already set
     */
    public boolean setPkgFile(String pkgFile)
    {
        // The first value is kept and later calls return false without changing it. The other
        // single-value setters follow the same rule.
        if ( pkgFileSet_ == false )
        {
            pkgFile_ = pkgFile;
            pkgFileSet_ = true;
        }
        else
        {
            return false;
        }

        return true;
    }

    /** 
     * has package file been set
     * 
     * @return TRUE if set
     */
    public boolean hasPkgFile()
    {
        return pkgFileSet_;
    }

    /** 
     * accessor: get host:port
     * 
     * @return get host:port
     */
    public String getHostPort()
    {
        return hostPort_;
    }

    /** 
     * sets host and port
     * 
     * @param hostPort host:port
     * @return true if set successfully; false if already set
     */
    public boolean setHostPort(String hostPort)
    {
        if ( hostPortSet_ == false )
        {
            hostPort_ = hostPort;
            hostPortSet_ = true;
        }
        else
        {
            return false;
        }

        return true;
    }

    /** 
     * has host port been set
     * 
     * @return TRUE if set
     */
    public boolean hasHostPort()
    {
        return hostPortSet_;
    }

    /** 
     * accessor: get vcm id
     * 
     * @return VCM ID
     */
    public ManagedObjectVCMRef getVcmId()
    {
        return vcmId_;
    }

    /** 
     * sets vcm id
     * 
     * @param vcmId vcm id
     * @return true if set successfully; false if it was already set
     * @throws IllegalArgumentException main action is not EXPORT, or if object name
     * or pkg manifest were already set
     */
    public boolean setVcmId(String vcmId)
    {
        // Wraps the text into an ObjectId reference and then applies the same export and exclusion
        // rules as the reference overload.
        return setVcmId(new ManagedObjectVCMRef(new ObjectId(vcmId)));
    }

    /** 
     * sets vcm id
     * 
     * @param vcmId vcm id
     * @return true if set successfully; false if already set
     * @throws IllegalArgumentException main action is not EXPORT, or if object name
     * or pkg manifest were already set
     */
    public boolean setVcmId(ManagedObjectVCMRef vcmId) throws IllegalArgumentException
    {
        if ( this.getMainAction() == ACT_EXPORT )
        {
            if ( vcmIdSet_ == false )
            {
                // Selecting by VCM id excludes selecting by name/type (message 23) and by manifest
                // (message 22). The first of these three selectors to be set wins, and later ones
                // throw.
                if ( objectNameSet_ || objectTypeSet_ )
                {
                    throw new IllegalArgumentException(ImportExportCLIMsg.getMsgObject("23").localize());
                }
                else if ( pkgManifestSet_ )
                {
                    throw new IllegalArgumentException(ImportExportCLIMsg.getMsgObject("22").localize());
                }
                else
                {
                    vcmId_ = vcmId;
                    vcmIdSet_ = true;
                }
            }
            else
            {
                return false;
            }
        }
        else
        {
            throw new IllegalArgumentException(ImportExportCLIMsg.getMsgObject("16", new Character(OPT_VCM_ID).toString()).localize());
        }

        return true;
    }

    /** 
     * has vcm id been set
     * 
     * @return TRUE if set
     */
    public boolean hasVcmId()
    {
        return vcmIdSet_;
    }

    /** 
     * accessor: get log file name
     * 
     * @return log file name
     */
    public String getLogFile()
    {
        return logFile_;
    }

    /** 
     * sets log file name
     * 
     * @param logFile log file name
     * @return true if set successfully; false if already set
     */
    public boolean setLogFile(String logFile)
    {
        if ( logFileSet_ == false )
        {
            logFile_ = logFile;
            logFileSet_ = true;
        }
        else
        {
            return false;
        }

        return true;
    }

    /** 
     * has log file name been set
     * 
     * @return TRUE if set
     */
    public boolean hasLogFile()
    {
        return logFileSet_;
    }

    /** 
     * accessor: gets manifest file name
     * 
     * @return manifest file name
     */
    public String getPkgManifest()
    {
        return pkgManifest_;
    }

    /** 
     * sets package manifest file name
     * 
     * @param pkgManifest pkg manifest file name
     * @return true if set successfully; false if already set
     * @throws IllegalArgumentException main action is not EXPORT, or if vcm id, object name
     * or object type were already set
     */
    public boolean setPkgManifest(String pkgManifest) throws IllegalArgumentException
    {
        if ( this.getMainAction() == ACT_EXPORT )
        {
            if ( pkgManifestSet_ == false )
            {
                // The manifest excludes every other selector, so any of VCM id, name or type
                // already set gives message 22.
                if ( vcmIdSet_ || objectNameSet_ || objectTypeSet_ )
                {
                    throw new IllegalArgumentException(ImportExportCLIMsg.getMsgObject("22").localize());
                }
                else
                {
                    pkgManifest_ = pkgManifest;
                    pkgManifestSet_ = true;
                }
            }
            else
            {
                return false;
            }
        }
        else
        {
            throw new IllegalArgumentException(ImportExportCLIMsg.getMsgObject("16", new Character(OPT_PKG_MAN).toString()).localize());
        }

        return true;
    }

    /** 
     * has manifest file name been set 
     * 
     * @return TRUE if set
     */
    public boolean hasPkgManifest()
    {
        return pkgManifestSet_;
    }

    /** 
     * accessor: get object name
     * 
     * @return object name
     */
    public String getObjectName()
    {
        return objectName_;
    }

    /** 
     * sets object name
     * 
     * @param objectName
     * @return true if set successfully; false if already set
     * @throws IllegalArgumentException main action is not EXPORT, or
     * if vcm id or pkg manifest were already set
     */
    public boolean setObjectName(String objectName) throws IllegalArgumentException
    {
        if ( this.getMainAction() == ACT_EXPORT )
        {
            if ( objectNameSet_ == false )
            {
                // Name and type share the same exclusions: VCM id gives message 23 and manifest
                // gives message 22. Name and type may both be set.
                if ( vcmIdSet_ )
                {
                    throw new IllegalArgumentException(ImportExportCLIMsg.getMsgObject("23").localize());
                }
                if ( pkgManifestSet_ )
                {
                    throw new IllegalArgumentException(ImportExportCLIMsg.getMsgObject("22").localize());
                }
                objectName_ = objectName;
                objectNameSet_ = true;
            }
            else
            {
                return false;
            }
        }
        else
        {
            throw new IllegalArgumentException(ImportExportCLIMsg.getMsgObject("16", new Character(OPT_OBJ_NAME).toString()).localize());
        }

        return true;
    }

    /** 
     * has object name been set
     * 
     * @return TRUE if set
     */
    public boolean hasObjectName()
    {
        return objectNameSet_;
    }

    /** 
     * accessor: get password
     * 
     * @return password
     */
    public String getPassword()
    {
        return password_;
    }

    /** 
     * sets password
     * 
     * @param password
     * @return true if set successfully; false if already set
     */
    public boolean setPassword(String password)
    {
        if ( passwordSet_ == false )
        {
            password_ = password;
            passwordSet_ = true;
        }
        else
        {
            return false;
        }

        return true;
    }

    /** 
     * has password been set
     * 
     * @return TRUE if set
     */
    public boolean hasPassword()
    {
        return passwordSet_;
    }

    /** 
     * accessor: get object type; an index into ImportExportConst.TYPE_NAME
     * 
     * @return object type
     */
    public int getObjectType()
    {
        return objectType_;
    }

    /** 
     * sets object type
     * 
     * @param objectTypeName object type name
     * @return true if set successfully; false if the object type was already set
     * @throws IllegalArgumentException main action is not EXPORT, or if the object type name was not
     * one of the valid values: check ImportExportConst.TYPE_NAME for allowed names
     */
    public boolean setObjectType(String objectTypeName) throws IllegalArgumentException
    {
        if ( this.getMainAction() == ACT_EXPORT )
        {
            if ( objectTypeSet_ == false )
            {
                if ( vcmIdSet_ )
                {
                    throw new IllegalArgumentException(ImportExportCLIMsg.getMsgObject("23").localize());
                }
                if ( pkgManifestSet_ )
                {
                    throw new IllegalArgumentException(ImportExportCLIMsg.getMsgObject("22").localize());
                }
                // only the first 14 type names are accepted
                for ( int i=0; i<14; ++i )
                {
                    if ( ImportExportConst.TYPE_NAME[i].equalsIgnoreCase(objectTypeName) )
                    {
                        // The stored type is the matching position in ImportExportConst.TYPE_NAME.
                        // A case-insensitive match at position 3 stores 3.
                        objectType_ = i;
                        objectTypeSet_ = true;
                        return true;
                    }
                }
                // No name among the accepted entries matched, including a null name, so message 29
                // reports the rejected value.
                throw new IllegalArgumentException(ImportExportCLIMsg.getMsgObject("29", objectTypeName).localize());
            }
            else
            {
                return false;
            }
        }
        else
        {
            throw new IllegalArgumentException(ImportExportCLIMsg.getMsgObject("16", new Character(OPT_OBJ_TYPE).toString()).localize());
        }
    }

    /** 
     * has object type been set
     * 
     * @return TRUE if set
     */
    public boolean hasObjectType()
    {
        return objectTypeSet_;
    }

    /** 
     * accessor: get user name
     * 
     * @return user name
     */
    public String getUserName()
    {
        return userName_;
    }

    /** 
     * sets user name
     * 
     * @return true if set successfully; false if already set 
     */
    public boolean setUserName(String userName)
    {
        if ( userNameSet_ == false )
        {
            userName_ = userName;
            userNameSet_ = true;
        }
        else
        {
            return false;
        }

        return true;
    }

    /** 
     * has user name been set
     * 
     * @return TRUE if set
     */
    public boolean hasUserName()
    {
        return userNameSet_;
    }

    /** 
     * accessor: get options file name
     * 
     * @return options file name
     */
    public String getOptionsFile()
    {
        return optsFile_;
    }

    /** 
     * sets options file name
     * 
     * @param optsFile options file name
     * @return true if set successfully; false if already set
     */
    public boolean setOptionsFile(String optsFile)
    {
        if ( optsFileSet_ == false )
        {
            optsFile_ = optsFile;
            optsFileSet_ = true;

        }
        else
        {
            return false;
        }

        return true;
    }

    /** 
     * has options file been set
     * 
     * @return TRUE if set
     */
    public boolean hasOptionsFile()
    {
        return optsFileSet_;
    }

    /** 
     * accessor: get chunk size 
     * 
     * @return chunk size
     */
    public int getChunkSize()
    {
        return chunkSize_;
    }

    /** 
     * sets chunk size -- can be called multiple times
     * 
     * @param chunkSize
     * @return true if set successfully
     * @throws IllegalArgumentException chunk size was malformed or not greater than 0
     */
    public boolean setChunkSize(String chunkSize) throws IllegalArgumentException 
    {
        int chunkSz;

        try
        {
            // "4096" gives 4096, while "abc", "" or a value beyond int range give message 30, the
            // same message used for values not greater than 0.
            chunkSz =  Integer.parseInt(chunkSize);
            return setChunkSize(chunkSz);
        }
        catch ( NumberFormatException ex )
        {
            throw new IllegalArgumentException(ImportExportCLIMsg.getMsgObject("30", chunkSize, new Character(OPT_CHUNK_SIZE).toString(), "> 0").localize());
        }
    }

    /** 
     * sets chunk size -- can be called multiple times
     * 
     * @param chunkSize
     * @return true if set successfully
     * @throws IllegalArgumentException chunk size is not greater than 0
     */
    public boolean setChunkSize(int chunkSize) throws IllegalArgumentException 
    {
        // Zero and negative sizes are rejected, so a stored chunk size is at least 1 once set.
        if ( chunkSize <= 0 )
        {
            throw new IllegalArgumentException(ImportExportCLIMsg.getMsgObject("30", Integer.toString(chunkSize), new Character(OPT_CHUNK_SIZE).toString(), "> 0").localize());
        }

        chunkSize_ = chunkSize;
        // Unlike the other options, chunk size may be set repeatedly. The last value wins, and the
        // counter records how many times it was set.
        chunkSizeSet_++;

        return true;
    }

    /** 
     * how many times chunk size has been set
     * 
     * @return number of times set; greater than 0 if set at least once
     */
    public int hasChunkSize()
    {
        return chunkSizeSet_;
    }

    /** 
     * accessor: get main action: ACT_IMPORT or ACT_EXPORT
     * 
     * @return main action 
     */
    public int getMainAction()
    {
        return mainAction_;
    }

    /** 
     * sets main action
     * 
     * @param action either "export" or "import"
     * @throws IllegalArgumentException if action was not either "import" or "export"
     */
    public boolean setMainAction(String action) throws IllegalArgumentException
    {
        boolean retVal = false;
        // Matching is case-insensitive against the ACTIONS table, so "Export" and "IMPORT" are
        // accepted. Anything else gives message 25.
        if ( action.equalsIgnoreCase(ACTIONS[ACT_EXPORT]) )
        {
            retVal = this.setMainAction(ACT_EXPORT);
        }
        else if ( action.equalsIgnoreCase(ACTIONS[ACT_IMPORT]) )
        {
            retVal = this.setMainAction(ACT_IMPORT);
        }
        else
        {
            throw new IllegalArgumentException(ImportExportCLIMsg.getMsgObject("25", action).localize());
        }

        // create the control object
        getControl();

        // A repeated -A returns false and leaves the first action in place, so the control object
        // created earlier still matches it.
        return retVal;
    }

    /** 
     * sets main action
     * 
     * @param action either ACT_EXPORT or ACT_IMPORT
     * @return true if set successfully; false if already set
     */
    public boolean setMainAction(int action)
    {
        if ( mainActionSet_ == false )
        {
            // Only the first main action is kept. Later calls return false without changing it.
            mainAction_ = action;
            mainActionSet_ = true;
        }
        else
        {
            return false;
        }

        return true;
    }

    /** 
     * has main action been set 
     * 
     * @return TRUE if set
     */
    public boolean hasMainAction()
    {
        return mainActionSet_;
    }

    /** 
     * accessor: get sub action 
     * 
     * @return sub action 
     */
    public int getSubAction()
    {
        return subAction_;
    }

    /** 
     * sets sub action
     * 
     * @param action either ACT_VERSION, ACT_USAGE, or ACT_SURVEY
     * @return true if set successfully; false if already set 
     * @throws IllegalArgumentException if the main action is EXPORT and the sub action was to do a SURVEY
     */
    public boolean setSubAction(int action) throws IllegalArgumentException
    {
        if ( subActionSet_ == false )
        {
            // Only the survey/export combination is refused here. Version and usage are accepted
            // with any main action.
            if ( action == ACT_SURVEY && this.getMainAction() == ACT_EXPORT )
            {
                throw new IllegalArgumentException(ImportExportCLIMsg.getMsgObject("16", new Character(OPT_SURVEY).toString()).localize());
            }
            else
            {
                subAction_ = action;
                subActionSet_ = true;
            }
        }
        else
        {
            return false;
        }

        return true;
    }

    /** 
     * has sub action been set 
     * 
     * @return TRUE if set
     */
    public boolean hasSubAction()
    {
        return subActionSet_;
    }

    /** 
     * must have Userid/Host/and password
     * 
     * @throws IllegalArgumentException
     */
    private void validateLoginArgs() throws IllegalArgumentException, IOException
    {
        // The user name is checked before the host, so when both are missing only message 18 is
        // reported.
        if ( userNameSet_ == false )
        {
            throw new IllegalArgumentException(ImportExportCLIMsg.getMsgObject("18").localize());
        }
        else if ( hostPortSet_ == false )
        {
            throw new IllegalArgumentException(ImportExportCLIMsg.getMsgObject("19").localize());
        }

        // if password wasn't provided then prompt user for password
        if ( passwordSet_ == false )
        {
            // The password is prompted for only after user and host are known to be present, so an
            // incomplete command never asks for it.
            PasswordMaskingThread pmthread = new PasswordMaskingThread(ImportExportCLIMsg.getMsgObject("8").localize());
            pmthread.start();
            this.setPassword(pmthread.getPassword());
        }
    }

    /** 
     * validates the action arguments 
     * 
     * @throws IllegalArgumentException
     */
    private void validateActionArgs() throws IllegalArgumentException
    {
        // version and usage need no further arguments
        int subAction = this.getSubAction();

        // Version and usage return early, so they need neither a package file nor an object
        // selector.
        if ( subAction == ACT_VERSION || subAction == ACT_USAGE )
        {
            return;
        }

        // validate for export
        if ( this.getMainAction() == ACT_EXPORT )
        {
            // Rejects survey under export regardless of argument order, since setSubAction only
            // caught it when -A came first.
            if ( subAction == ACT_SURVEY )
            {
                throw new IllegalArgumentException(ImportExportCLIMsg.getMsgObject("16", new Character(OPT_SURVEY).toString()).localize());
            }
            else if (( pkgManifestSet_ == false ) &&
                     ( vcmIdSet_ == false ) && 
                     ( objectNameSet_ == false ) && 
                     ( objectTypeSet_ == false ))
            {
                // An export needs at least one way to pick what is exported: manifest, VCM id, or
                // name and type.
                throw new IllegalArgumentException(ImportExportCLIMsg.getMsgObject("20").localize());
            }
            else if (( objectNameSet_ == false ) && ( objectTypeSet_ == true )	||
                     ( objectNameSet_ == true )  && ( objectTypeSet_ == false ))
            {
                // && binds tighter than ||, so this is an exclusive-or. Exactly one of object name
                // and object type set is rejected, and the two must be given together.
                throw new IllegalArgumentException(ImportExportCLIMsg.getMsgObject("21").localize());
            }
        }

        // make sure have a filename
        if ( this.hasPkgFile() == false )
        {
            // A package file is required for every remaining case: export, import, survey, and no
            // main action at all.
            throw new IllegalArgumentException(ImportExportCLIMsg.getMsgObject("24").localize());
        }
    }

    /** 
     * accessor: set system property; currently the only way is to 
     * set them from the command line
     * 
     * @param keyVal propert name and value
     * @return system property value
     * @throws SecurityException, NullPointerException, IllegalArgumentException
     */
    public String setSystemProperty(String keyVal) throws SecurityException, NullPointerException, IllegalArgumentException
    {
        // Splits at the first '=', so "a=b=c" sets property "a" to "b=c".
        int eq = keyVal.indexOf('=');
        return System.setProperty(keyVal.substring(0, eq), keyVal.substring(eq+1));
    }

    /** 
     * used in options string: identifies a required parameter
     * 
     * @param c option character
     * @return option character with colon
     */
    private String reqOptArg(char c)
    {
        // Appends the colon that marks an option as taking an argument, for example 'c' becomes
        // "c:". Options added without it (s, v, ?) are plain flags.
        return new Character(c).toString()+":";
    }

    /** 
     * returns usage brief
     * 
     * @return short usage info
     */
    public String usageShort()
    {
        switch ( getMainAction() )
        {
            // The usage text depends on the main action. With no -A given, the brief usage is an
            // empty string.
            case ACT_EXPORT: return translateMsg("4");
            case ACT_IMPORT: return translateMsg("6");
            default: return "";
        }
    }

    /** 
     * returns long usage information
     * 
     * @return long usage info
     */
    public String usageLong()
    {
        switch ( getMainAction() )
        {
            // The long usage is the brief text followed by the detail text for the same action.
            case ACT_EXPORT: return usageShort() + translateMsg("5");
            case ACT_IMPORT: return usageShort() + translateMsg("7");
            default: return "";
        }
    }    

    /** 
     * adds control entry with key and value
     * 
     * @param key control option key
     * @param val control option value
     * @throws IllegalArgumentException incorrect or missing control option parameter
     */
    private void addControlEntry(String key, String val) throws IllegalArgumentException
    {
        // A missing key or value is reported as message 26 before any key matching is tried.
        if ( key == null || val == null )
        {
            throw new IllegalArgumentException(ImportExportCLIMsg.getMsgObject("26").localize());
        }

        // Handle control options common to export and import
        else if ( key.equalsIgnoreCase(CK_RES_LEVEL) )
        {
            if ( val.equalsIgnoreCase(CV_ALL) )
            {
                // Results levels map to all=3, info=2, error=1 and none=0. Any other value gives
                // message 28.
                control_.setResultsLevel(3);
            }
            else if ( val.equalsIgnoreCase(CV_INFO) )
            {
                control_.setResultsLevel(2);
            }
            else if ( val.equalsIgnoreCase(CV_ERROR) )
            {
                control_.setResultsLevel(1);
            }
            else if ( val.equalsIgnoreCase(CV_NONE) )
            {
                control_.setResultsLevel(0);
            }
            else
            {
                throw new IllegalArgumentException(ImportExportCLIMsg.getMsgObject("28", val, key).localize());
            }
        }
        else if ( key.equalsIgnoreCase(CK_ERROR_POLICY) )
        {
            if ( val.equalsIgnoreCase(CV_CONTINUE) )
            {
                // Error policy maps continue=1 and stop=0.
                control_.setErrorPolicy(1);
            }
            else if ( val.equalsIgnoreCase(CV_STOP) )
            {
                control_.setErrorPolicy(0);
            }
            else
            {
                throw new IllegalArgumentException(ImportExportCLIMsg.getMsgObject("28", val, key).localize());
            }
        }
        else if ( key.equalsIgnoreCase(CK_ACLS) )
        {
            // These three keys apply to both export and import, so they are matched before the
            // action-specific ones.
            control_.setProcessACLs(getBoolean(val));
        }
        else if ( key.equalsIgnoreCase(CK_SCHEDULING_DATES) )
        {
            control_.setProcessSchedulingDates(getBoolean(val));
        }
        else if ( key.equalsIgnoreCase(CK_CLASSIFICATIONS) )
        {
            control_.setProcessClassifications(getBoolean(val));
        }
        else
        {
            // Keys not shared by both actions are chosen by the main action. An export-only key
            // under import (or the reverse) ends in message 27, the same as an unknown key.
            if ( this.getMainAction() == ACT_EXPORT )
            {
                // The cast relies on control_ having been created by getControl under the same
                // main action. Export yields an ExportPkgControl and anything else an
                // ImportPkgControl.
                ExportPkgControl control =  (ExportPkgControl) control_;
                if ( key.equalsIgnoreCase(CK_CHAN_ASSOCS) )
                {
                    control.setProcessChannelAssocs(getBoolean(val));
                }
                else if ( key.equalsIgnoreCase(CK_SUB_CHAN) )
                {
                    control.setProcessSubChannels(getBoolean(val));
                }
                else if ( key.equalsIgnoreCase(CK_CT_REFS) )
                {
                    control.setProcessContentTypeRefs(getBoolean(val));
                }
                else if ( key.equalsIgnoreCase(CK_PROJ_CONT) )
                {
                    control.setProcessProjectContent(getBoolean(val));
                }
                else if ( key.equalsIgnoreCase(CK_SUB_PROJ) )
                {
                    control.setProcessSubProjects(getBoolean(val));
                }
                else if ( key.equalsIgnoreCase(CK_SUB_PREFS) )
                {
                    control.setProcessSubPreferences(getBoolean(val));
                }
                else if ( key.equalsIgnoreCase(CK_CONTENT_REFERENCES) )
                {
                    control.setProcessContentReferences(getBoolean(val));
                }
                else
                {
                    // An unknown key or one that belongs only to import ends here with message 27.
                    throw new IllegalArgumentException(ImportExportCLIMsg.getMsgObject("27", key).localize());
                }
            }
            else
            {
                ImportPkgControl control =  (ImportPkgControl) control_;
                if ( key.equalsIgnoreCase(CK_CONFLICT_POLICY) )
                {
                    if ( val.equalsIgnoreCase(CV_VERSION) )
                    {
                        // Conflict policy maps version=0, overwrite=1 and ignore=2.
                        control.setConflictPolicy(0);
                    }
                    else if ( val.equalsIgnoreCase(CV_OVERWRITE) )
                    {
                        control.setConflictPolicy(1);
                    }
                    else if ( val.equalsIgnoreCase(CV_IGNORE) )
                    {
                        control.setConflictPolicy(2);
                    }
                    else
                    {
                        throw new IllegalArgumentException(ImportExportCLIMsg.getMsgObject("28", val, key).localize());
                    }
                }
                else if ( key.equalsIgnoreCase(CK_TOL_CONT_ERROR) )
                {
                    control.setTolerateContentError(getBoolean(val));
                }
                else if ( key.equalsIgnoreCase(CK_VERSION_COMMENT) )
                {
                    // The version comment is passed through as given, with no value check.
                    control.setVersionComment(val);
                }
                else if ( key.equalsIgnoreCase(CK_IGNORE_MISSING_CHAN) )
                {
                    control.setIgnoreMissingChannels(getBoolean(val));
                }
                else if ( key.equalsIgnoreCase(CK_SUPPRESS_WORKFLOWS) )
                {
                    control.setSuppressWorkflows(getBoolean(val));
                }
                else if ( key.equalsIgnoreCase(CK_STRUCTURAL_CHANGES_ALLOWED) )
                {
                    control.setStructuralChangesAllowed(getBoolean(val));
                }
                else
                {
                    throw new IllegalArgumentException(ImportExportCLIMsg.getMsgObject("27", key).localize());
                }
            }
        }
    }

    /** 
     * adds control entry with key and value
     * 
     * @param keyVal control option key and value
     * @throws IllegalArgumentException incorrect or missing control option parameter
     */
    private void addControlEntry(String keyVal) throws IllegalArgumentException
    {
        // Splits at the first '=': "versionComment=x=y" gives key "versionComment" and value
        // "x=y", and "acls=" gives an empty value.
        int eq = keyVal.indexOf("=");

        this.addControlEntry(keyVal.substring(0,eq), keyVal.substring(eq+1));
    }
        
    /** 
     * returns the localized version: the translation string AND replace the delimiters
     * with white space
     * 
     * @param key message id
     * @return translated message with no delimiters
     */
    private static String translateMsg(String key)
    {

        // get delimiter
        String c = ImportExportCLIMsg.getMsgObject("3").localize();

        // replace the delimiter
        if ( c != null && c.length() > 0 )
        {
            // Only the first character of message "3" is the delimiter, and every occurrence is
            // replaced by a space. With delimiter '#', "a#b#c" becomes "a b c". An empty or null
            // delimiter leaves the message unchanged.
            return (ImportExportCLIMsg.getMsgObject(key).localize()).replace(c.charAt(0), ' ');
        }
        else
        {
            return ImportExportCLIMsg.getMsgObject(key).localize();
        }
    }

    /** 
     * returns TRUE if string value is "true"
     * 
     * @param val string value
     */
    private static boolean getBoolean(String val)
    {
        // Anything other than "true" in any case counts as false, including "yes", "1" and an
        // empty string. A misspelt value silently turns the option off.
        return "true".equalsIgnoreCase(val);
    }

}
