/*
 * Connects the archive layer to OpenText's Authentication, Enterprise Library, Content and Search
 * web services, and exposes archive operations on top of them. Service stubs and ports are built
 * lazily from the host and port in the properties and cached in fields. A user login, and for most
 * operations an application-instance login, runs before the remote call. Most public operations
 * delegate to a private underscore method and retry it once. On the first failure, elsException
 * logs, clears every cached stub and token through reset, and throws, so the retry rebuilds the
 * connection and logs in again. Nested definition classes build the document and folder types that
 * createInstance creates on the server or upgrades.
 */
package com.garderen.as.server.pluggable.archive.opentext;

import com.opentext.ecm.services.authws.Authentication;
import com.opentext.ecm.services.authws.AuthenticationService;
import com.opentext.ecm.services.elib.ApplicationInstance;
import com.opentext.ecm.services.elib.ClassDef;
import com.opentext.ecm.services.elib.CommitItemResult;
import com.opentext.ecm.services.elib.DataType;
import com.opentext.ecm.services.elib.ELServiceFault;
import com.opentext.ecm.services.elib.ELServiceFault_Exception;
import com.opentext.ecm.services.elib.Element;
import com.opentext.ecm.services.elib.EnterpriseLibrary;
import com.opentext.ecm.services.elib.EnterpriseLibraryService;
import com.opentext.ecm.services.elib.Folder;
import com.opentext.ecm.services.elib.Item;
import com.opentext.ecm.services.elib.Nature;
import com.opentext.ecm.services.elib.PropertyGroupType;
import com.opentext.ecm.services.elib.PropertyType;
import com.opentext.ecm.services.elib.Selector;
import com.opentext.ecm.services.elib.Type;
import com.opentext.ecm.services.elib.Variant;
import com.opentext.ecm.services.elib.VariantHandle;
import com.opentext.ecm.services.elib.VariantKey;
import com.opentext.ecm.services.elib.VariantLayoutLevel;
import com.opentext.ecm.services.elib.content.Content;
import com.opentext.ecm.services.elib.content.ContentService;
import com.opentext.ecm.services.search.Search;
import com.opentext.ecm.services.search.SearchIn;
import com.opentext.ecm.services.search.SearchOut;
import com.opentext.ecm.services.search.SearchService;
import com.opentext.ecm.services.search.TargetInfo;
import com.opentext.ecm.services.search.TargetedFieldHint;
import com.opentext.ecm.services.search.TargetedFieldInfo;
import com.sun.xml.ws.developer.WSBindingProvider;
import com.garderen.as.client.common.IArchiveItem;
import com.garderen.as.server.pluggable.archive.ArchiveItem;
import com.garderen.as.server.pluggable.archive.opentext.handler.ClientHandlerResolver;
import com.garderen.as.server.pluggable.archive.opentext.handler.WebServiceInvocationHandler;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.VgnRuntimeException;

import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.activation.DataHandler;
import javax.xml.namespace.QName;
import javax.xml.ws.WebServiceFeature;
import javax.xml.ws.soap.MTOMFeature;

/**
 * Not synchronized: the cached stubs, ports and login tokens are plain fields shared by every call
 * on an instance, and reset clears them all at once.
 */
public class OpenTextClient {

    private static ContextLogger log = LoggingManager.getContextLogger(OpenTextClient.class);

    /**
     * Only stores the properties; no connection is made until init or the first operation builds
     * the stubs lazily.
     */
    public OpenTextClient(OpenTextProperties properties) {
        setProperties(properties);
    }

    /**
     * Source of host, port and credentials; the getters below read it on every call, but the
     * values are only used when a stub or login is rebuilt.
     */
    private OpenTextProperties properties = null;

    private void setProperties(OpenTextProperties properties) {
        this.properties = properties;
    }


    private OpenTextProperties getProperties() {
        return properties;
    }

    private String getHost() {
        return getProperties().getHost();
    }

    private String getPort() {
        return getProperties().getPort();
    }

    private String getUser() {
        return getProperties().getUser();
    }

    private String getUserPassword() {
        return getProperties().getUserPassword();
    }

    private String getApplicationInstanceName() {
        return getProperties().getApplicationInstanceName();
    }

    private String getApplicationInstancePassword() {
        return getProperties().getApplicationInstancePassword();
    }

    /**
     * Builds every stub and port up front and logs in the user, so configuration or connectivity
     * errors surface at startup rather than on the first operation; the application login is left
     * to the first call that needs it.
     */
    public void init() {
        try {
            // initialize the services.
            getClientHandleResolver();
            // The resolver is obtained first because the Authentication, Enterprise Library and
            // Search stubs attach it during construction, and the Content port passes it to its
            // invocation handler.
            getAuthenticationService();
            getAuthentication();
            getEnterpriseLibraryService();
            getEnterpriseLibrary();
            getContentService();
            getContent();
            getSearchService();
            getSearch();
            // A failed login here has already cleared the cached fields through elsException
            // before init wraps the exception again.
            _authenticateUser();
        } catch (Exception e) {
            // init does not retry: any failure is logged by its cause message and rethrown
            // wrapped, leaving the caller to decide whether to try again.
            log.error(getCauseMessage(e));
            throw new VgnRuntimeException(e);
        }
    }

    /**
     * Drops every cached stub, port and both login tokens so the next call through any getter
     * rebuilds the connection from the current properties and logs in again; elsException calls
     * this on every failed remote call, which is what makes the one-shot retries start from a
     * fresh session.
     */
    public void reset() {
        _clientHandleResolver      = null;
        _authenticationService     = null;
        _authentication            = null;
        _enterpriseLibraryService  = null;
        _enterpriseLibrary         = null;
        _contentService            = null;
        _content                   = null;
        _searchService             = null;
        _search                    = null;
        authenticateUser           = null;
        authenticateApplication    = null;
    }

    /**
     * Builds the Enterprise Library stub once and reuses it until reset; a null field is the only
     * signal to rebuild.
     */
    private EnterpriseLibraryService getEnterpriseLibraryService() {
        if (_enterpriseLibraryService == null) {
            try {
                log.debug("getEnterpriseLibraryService()");

                // The WSDL location is composed from the configured host and port over plain HTTP,
                // so a malformed host or port fails here as a MalformedURLException and is
                // rethrown wrapped.
                URL elibURL = new URL("http://" + getHost() + ":" + getPort() + "/ot-elib/services/EnterpriseLibrary?wsdl");
                log.debug("elibURL = " + elibURL.toExternalForm());

                // The namespace and local name must match the service element of the server's
                // WSDL, or the stub cannot be created.
                QName elibQName = new QName("urn:elib.services.ecm.opentext.com", "EnterpriseLibraryService");
                _enterpriseLibraryService =
                    new EnterpriseLibraryService(elibURL, elibQName);

                // Attaching the shared resolver means every port later obtained from this stub
                // runs the client's message handlers.
                _enterpriseLibraryService.setHandlerResolver(getClientHandleResolver());

                log.debug("EnterpriseLibraryService = " + _enterpriseLibraryService.getServiceName());

            } catch (Exception e) {
                log.error(getCauseMessage(e));
                throw new VgnRuntimeException(e);
            }
        }
        return _enterpriseLibraryService;
    }

    /**
     * Cached stub; null until first use and again after reset.
     */
    private EnterpriseLibraryService _enterpriseLibraryService = null;

    /**
     * Same lazy pattern as the Enterprise Library stub, pointing at the authentication service
     * WSDL; getAuthentication takes its port from here.
     */
    private AuthenticationService getAuthenticationService() {
        if (_authenticationService == null) {
            try {
                log.debug("getAuthenticationService()");

                URL authURL = new URL("http://" + getHost() + ":" + getPort() + "/ot-authws/services/Authentication?wsdl");
                log.debug("authURL = " + authURL.toExternalForm());

                QName authQName = new QName("urn:authws.services.ecm.opentext.com",
                    "AuthenticationService");
                _authenticationService =
                    new AuthenticationService(authURL, authQName);

                _authenticationService.setHandlerResolver(getClientHandleResolver());

                log.debug("AuthenticationService = " + _authenticationService.getServiceName());

            } catch (Exception e) {
                log.error(getCauseMessage(e));
                throw new VgnRuntimeException(e);
            }
        }
        return _authenticationService;
    }

    /**
     * Cached authentication stub; cleared by reset.
     */
    private AuthenticationService _authenticationService = null;

    /**
     * Same lazy pattern for the search service; its port is used by the field-info, batch-search
     * and search-target operations.
     */
    private SearchService getSearchService() {
        if (_searchService == null) {
            try {
                log.debug("getSearchServiceInterface()");

                URL searchURL = new URL("http://" + getHost() + ":" + getPort() + "/ot-search/services/Search?wsdl");
                log.debug("searchURL = " + searchURL.toExternalForm());

                QName searchQName = new QName("urn:search.services.ecm.opentext.com",
                    "SearchService");
                _searchService = new SearchService(searchURL, searchQName);
                _searchService.setHandlerResolver(getClientHandleResolver());
                log.debug("SearchService = " + _searchService.getServiceName());
            } catch (Exception e) {
                log.error(getCauseMessage(e));
                throw new VgnRuntimeException(e);
            }
        }
        return _searchService;
    }

    /**
     * Cached search stub; cleared by reset.
     */
    private SearchService _searchService = null;

    /**
     * Builds the content-service stub used for uploading variant data; unlike the other stubs it
     * gets no handler resolver here.
     */
    private ContentService getContentService() {
        if (_contentService == null) {
            try {
                log.debug("getContentService()");

                URL contentURL = new URL("http://" + getHost() + ":" + getPort() + "/ot-elib/services/Content?wsdl");
                log.debug("contentURL = " + contentURL.toExternalForm());

                QName contentQName = new QName("urn:content.elib.services.ecm.opentext.com",
                    "ContentService");
                // The resolver is instead applied per call by the invocation handler that
                // getContent wraps around the port.
                _contentService = new ContentService(contentURL, contentQName);
                log.debug("ContentService = " + _contentService.getServiceName());
            } catch (Exception e) {
                log.error(getCauseMessage(e));
                throw new VgnRuntimeException(e);
            }
        }

        return _contentService;
    }

    /**
     * Cached content stub; cleared by reset.
     */
    private ContentService _contentService = null;

    /**
     * Shared handler resolver obtained from the properties; the three service stubs and the
     * content proxy all use this one instance until reset.
     */
    private ClientHandlerResolver _clientHandleResolver;

    /**
     * Lazily fetched so each rebuilt connection after reset picks up a resolver for the current
     * properties.
     */
    private ClientHandlerResolver getClientHandleResolver() {
        if (_clientHandleResolver == null) {
            _clientHandleResolver = ClientHandlerResolver.getInstance(getProperties());
        }
        return _clientHandleResolver;
    }

    private Authentication _authentication;

    /**
     * Port used only for the user login; obtaining it depends on the authentication stub and so
     * may rebuild that stub first.
     */
    private Authentication getAuthentication() {
        if (_authentication == null) {
            _authentication = getAuthenticationService().getAuthenticationPort();
        }
        return _authentication;
    }

    private EnterpriseLibrary _enterpriseLibrary;

    /**
     * Port for nearly every repository operation; after reset it is rebuilt together with its stub
     * on the next call.
     */
    private EnterpriseLibrary getEnterpriseLibrary() {
        if (_enterpriseLibrary == null) {
            _enterpriseLibrary =
                    getEnterpriseLibraryService().getEnterpriseLibraryPort();
        }
        return _enterpriseLibrary;
    }

    private Content _content;

    /**
     * Builds the content port with MTOM enabled so attachments are sent as binary parts rather
     * than inline encoded text, then hides it behind a dynamic proxy.
     */
    private Content getContent() {
        if (_content == null) {
            _content =
                    getContentService().getContentPort(new WebServiceFeature[]{
                        new MTOMFeature() });

            WSBindingProvider service = WSBindingProvider.class.cast(_content);

            // 8 * 1024 = 8192 bytes per HTTP chunk; setting a chunk size on the request context
            // makes the JAX-WS runtime stream the upload in chunks instead of buffering the whole
            // body.
            int bytes = 8 * 1024;
            service.getRequestContext().put("com.sun.xml.ws.transport.http.client.streaming.chunk.size", bytes);

            // The handler receives the binding provider and the resolver, so calls on the proxy
            // are routed through it with the client's handlers.
            WebServiceInvocationHandler handler = new WebServiceInvocationHandler(service, getClientHandleResolver());

            // The cached field now holds the proxy, not the raw port; callers of getContent only
            // ever see the Content interface.
            _content = Content.class.cast(Proxy.newProxyInstance(Content.class.getClassLoader(),
                new Class[] { Content.class }, handler));
        }
        return _content;
    }

    private Search _search;

    /**
     * Port for search operations; rebuilt after reset like the others.
     */
    private Search getSearch() {
        if (_search == null) {
            _search = getSearchService().getSearchPort();
        }
        return _search;
    }

    /**
     * Logs in with the configured user once; a non-null token field short-circuits later calls
     * until reset clears it.
     */
    private void _authenticateUser() {
        if (authenticateUser == null) {
            try {
                String username = getUser();
                String password = getUserPassword();
                log.debug("authenticate(" + username + ")");
                // On failure the token stays null and elsException resets all cached state, so the
                // next attempt starts with fresh stubs.
                authenticateUser =
                    getAuthentication().authenticate(username, password);
                log.debug("User authenticated.");
            } catch (Exception e) {
                throw elsException(e);
            }
        }
    }

    /**
     * Token returned by the user login; its only role here is marking that the user login has
     * succeeded.
     */
    private String authenticateUser = null;

    /**
     * Public login with one retry: the first failure has already reset the client, so the second
     * attempt rebuilds the stubs and logs in again; a second failure is logged at error level and
     * rethrown.
     */
    public void authenticateUser() {
        try {
            _authenticateUser();
        } catch (VgnRuntimeException retry) {
            if (log.isDebugEnabled()) {
                log.debug("Retrying: authenticateUser");
            }
            try {
                _authenticateUser();
            } catch (VgnRuntimeException error) {
                throw elsError(error);
            }
        }
    }

    /**
     * Application logins always require the user login first, so one call here can perform both
     * logins on a fresh or reset client.
     */
    private void _authenticateApplication() {
        if (authenticateApplication == null) {
            _authenticateUser();
            try {
                // Authenticates the configured application instance name and password against the
                // Enterprise Library; the returned token is cached below.
                authenticateApplication =
                        getEnterpriseLibrary().authenticateApplication(getApplicationInstanceName(),
                            getApplicationInstancePassword());
                log.debug("Application authenticated.");
            } catch (Exception e) {
                throw elsException(e);
            }
        }
    }

    /**
     * Token from the application login; null means every application-level operation will log in
     * again first.
     */
    private String authenticateApplication = null;

    public void authenticateApplication() {
        try {
            _authenticateApplication();
        } catch (VgnRuntimeException retry) {
            if (log.isDebugEnabled()) {
                log.debug("Retrying: authenticateApplication");
            }
            try {
                _authenticateApplication();
            } catch (VgnRuntimeException error) {
                throw elsError(error);
            }
        }
    }

    /**
     * Runs both logins in order, each with its own single retry.
     */
    public void authenticate() {
        authenticateUser();
        authenticateApplication();
    }

    /**
     * Needs only the user login, since listing registered instances must work before this client's
     * own instance exists.
     */
    private List<String> _getInstanceNames() {
        _authenticateUser();
        try {
            log.debug("getInstanceNames()");
            List<ApplicationInstance> applInstances =
                    getEnterpriseLibrary().getRegisteredApplicationInstances();

            // Presized to the server's list, which produces one id per registered instance in the
            // server's order; an empty list gives an empty result.
            List<String> instanceNames =
                new ArrayList<String>(applInstances.size());

            for (ApplicationInstance applInst : applInstances) {
                log.debug("Application Instance Name = " + applInst.getId());
                instanceNames.add(applInst.getId());
            }
            return instanceNames;
        } catch (Exception e) {
            throw elsException(e);
        }
    }

    /**
     * Returns the ids of all registered application instances, retrying once after a reset on
     * failure.
     */
    public List<String> getInstanceNames() {
        try {
            return _getInstanceNames();
        } catch (VgnRuntimeException retry) {
            if (log.isDebugEnabled()) {
                log.debug("Retrying: getInstanceNames");
            }
            try {
                return _getInstanceNames();
            } catch (VgnRuntimeException error) {
                throw elsError(error);
            }
        }
    }

    /**
     * Registers the configured application instance, logs the instance list and the returned root
     * folder, then creates or upgrades the folder type and the ArchiveItem document type.
     */
    private void _createInstance() {
        _authenticateUser();
        try {
            log.debug("registerApplication()");
            // Returns the root folder of the newly registered instance; it is used here only for
            // logging.
            Folder applRootFolder =
                getEnterpriseLibrary().registerApplication(getApplicationInstanceName(),
                                                           getApplicationInstancePassword());
            List<ApplicationInstance> applInstances =
                    getEnterpriseLibrary().getRegisteredApplicationInstances();
            for (ApplicationInstance applInst : applInstances) {
                log.debug("Application Instance Display Name: " +
                    " " + applInst.getDisplayName() + "     ID:    " +
                    applInst.getId());
            }
            log.debug("Got EL registration for this application.");
            log.debug("Returned root folder. Name: " +
                applRootFolder.getDisplayName() + " id: " +
                applRootFolder.getId() + " parent: " +
                applRootFolder.getParentId());

        } catch (Exception e) {
            throw elsException(e);
        }
        // Runs outside the try, so an unsupported property data type in
        // getArchiveItemTypeDefinition throws a plain RuntimeException that the retry in
        // createInstance does not catch; failures from createDocumentModel itself come back
        // already reset and wrapped.
        createDocumentModel(new TypeDefinition[] {getArchiveFolderDefinition()
                                , getArchiveItemTypeDefinition()
        });
    }

    /**
     * Registers the instance and builds its document model, retrying the whole sequence once after
     * a reset; the retry repeats registerApplication.
     */
    public void createInstance() {
        try {
            _createInstance();
        } catch (VgnRuntimeException retry) {
            if (log.isDebugEnabled()) {
                log.debug("Retrying: createInstance");
            }
            try {
                _createInstance();
            } catch (VgnRuntimeException error) {
                throw elsError(error);
            }
        }
    }

    /**
     * For each definition, asks the server for a type of the same name: a missing type is created
     * from the definition, an existing one leads to an ArchiveItem property upgrade.
     */
    private void createDocumentModel(TypeDefinition[] typeDefs) {
        try {
            for (TypeDefinition typeDef : typeDefs) {
                Type type = typeDef.getType();
                String typeName = type.getName();
                log.debug("Going to create type '" + typeName + "': ");
                // The lookup overwrites the local variable, so a null result means the server has
                // no such type yet.
                type = getEnterpriseLibrary().getType(typeName);
                if (type == null) {
                    type = typeDef.getType();
                    getEnterpriseLibrary().createType(type);
                    log.debug("created");
                } else {
                    log.debug("upgrading the doctype if any new properties are added.");
                    // Whichever definition matched, this branch calls upgradeDocType, which only
                    // inspects the ArchiveItem type; when both types exist it runs twice.
                    upgradeDocType();
                }
            }
        } catch (Exception e) {
            throw elsException(e);
        }
    }

    /* Adds to the server's ArchiveItem doc type any ArchiveItem properties it does not have yet.
    */
    private void _upgradeDocType() {
        // Only the user login is needed for reading and extending type definitions.
        _authenticateUser();
        try {
            log.debug("Upgrade the WEM ELS Doc Type.");
            Type type =
                getEnterpriseLibrary().getType("com.opentext.wem.ArchiveItem");
            if (type != null) {
                // Starts with every property name of the archive-item attribute enum, then removes
                // the ones the server type already has, leaving only the missing names.
                List<String> newAttrNames = new ArrayList<String>();
                for (IArchiveItem.IAttributes.Property property :
                     IArchiveItem.IAttributes.Property.values()) {
                    newAttrNames.add(property.toString());
                }
                List<PropertyType> existingArchItemProps =
                    type.getPropertyTypes();
                // Example: enum properties A, B, C and server properties A, C leave newAttrNames
                // as [B], so exactly one property type is added; server properties outside the
                // enum are ignored.
                for (PropertyType prop : existingArchItemProps) {
                    if (newAttrNames.contains(prop.getName())) {
                        newAttrNames.remove(prop.getName());
                    }
                }

                if (newAttrNames.size() > 0) {
                    List<PropertyType> newArchItemProps =
                        new ArrayList<PropertyType>();
                    // Walks the enum again rather than the name list so new properties are built
                    // in enum order, with their required flag and data type taken from the enum
                    // constant.
                    for (IArchiveItem.IAttributes.Property property :
                         IArchiveItem.IAttributes.Property.values()) {
                        if (newAttrNames.contains(property.toString())) {
                            PropertyType propType = new PropertyType();
                            propType.setDataType(elsDataTypeOf(property.getDataType()));
                            propType.setName(property.toString());
                            propType.setMultivalue(false);
                            propType.setRequired(property.isRequired());
                            propType.setSearchable(true);
                            // Single-valued, searchable and variant-level, matching the flags
                            // getArchiveItemTypeDefinition uses, so an upgraded type ends up like
                            // a freshly created one.
                            propType.setVariantLevel(true);
                            newArchItemProps.add(propType);
                        }
                    }

                    // No property groups are added, hence the null group list.
                    addPropertyTypes("com.opentext.wem.ArchiveItem",
                                     newArchItemProps, null);
                } else {
                    log.debug("WEM ELS Doc Type has all the necessary metadata, skipping upgrade.");
                }
            } else {
                log.debug("WEM ELS Document Type not found, skipping upgrade.");
            }
        } catch (Exception e) {
            throw elsException(e);
        }
    }

    /**
     * Public upgrade with one retry after a reset; a second failure is logged at error level and
     * rethrown.
     */
    public void upgradeDocType() {
        try {
            _upgradeDocType();
        } catch (VgnRuntimeException retry) {
            if (log.isDebugEnabled()) {
                log.debug("Retrying: upgradeDocType");
            }
            try {
                _upgradeDocType();
            } catch (VgnRuntimeException error) {
                throw elsError(error);
            }
        }
    }

    /**
     * Thin wrapper that adds properties and optional groups to an existing type by name, resetting
     * and rethrowing on failure; it has no retry or login of its own.
     */
    private void addPropertyTypes(String docTypeName,
                                  List<PropertyType> propTypes,
                                  List<PropertyGroupType> propGrpTypes) {
        try {
            getEnterpriseLibrary().addPropertyTypes(docTypeName, propTypes,
                                                    propGrpTypes);
        } catch (Exception e) {
            throw elsException(e);
        }
    }

    /**
     * Builds the ArchiveItem document type with one property per archive-item attribute enum
     * constant, in enum order; only string, date and CLOB attributes are accepted.
     */
    private static TypeDefinition getArchiveItemTypeDefinition() {
        List<PropertyTypeDefinition> archiveItemProperties =
            new ArrayList<PropertyTypeDefinition>(IArchiveItem.IAttributes.Property.values().length);
        for (IArchiveItem.IAttributes.Property property :
             IArchiveItem.IAttributes.Property.values()) {
            // Arguments are name, data type, multivalue=false, required from the enum,
            // searchable=true and variant-level=true.
            PropertyTypeDefinition propertyTypeDefinition = new PropertyTypeDefinition(property.toString(), elsDataTypeOf(property.getDataType()), false, property.isRequired(), true, true);
            archiveItemProperties.add(propertyTypeDefinition);
        }
        // No property groups; as a document type it gets version and rendition variant levels
        // only.
        return new TypeDefinition("com.opentext.wem.ArchiveItem", Nature.EL_DOCUMENT, 
                                  "An ELS Item type for managing WEM (OpenText) objects.", 
                                  archiveItemProperties.toArray(new PropertyTypeDefinition[archiveItemProperties.size()]), null);
    }

    /**
     * Builds the generic folder type with a single optional, searchable, non-variant-level string
     * property named Comment.
     */
    private static TypeDefinition getArchiveFolderDefinition() {
        TypeDefinition typeDefinition =
            new TypeDefinition("com.opentext.wem.GenericFolder", Nature.EL_FOLDER, "An ELS folder for managing WEM (OpenText) objects.",
                               new PropertyTypeDefinition[] {
                               new PropertyTypeDefinition("Comment",
                                                          DataType.STRING,
                                                          false, false, true,
                                                          false) }, null);
        return typeDefinition;
    }

    /**
     * Maps the application's data type onto the repository type: string to STRING, date to
     * DATE_TIME, CLOB to LONG_STRING.
     */
    private static DataType elsDataTypeOf(com.garderen.as.client.common.DataType type) {
        if (type.isString()) {
            return DataType.STRING;
        } else if (type.isDate()) {
            return DataType.DATE_TIME;
        } else if (type.isCLOB()) {
            return DataType.LONG_STRING;
        } else {
            // Any other type, such as a number, is rejected with a plain RuntimeException naming
            // the type rather than a VgnRuntimeException.
            throw new RuntimeException("unsupported type: " + type);
        }
    }

    /**
     * Service object for managing a doc-type (document type, or folder type)
     * definition.
     */
    private static class TypeDefinition {

        /**
         * Built on construction and handed out as-is by getType, so callers receive the same Type
         * instance each time.
         */
        private Type _type = new Type();

        /**
         * Create a type with optional property and property-group definitions.
         * @param name the name of the type.
         * @param nature the nature of the type.
         * @param description a short explanation of the type definition.
         * @param props an optional list of property-type definitions.
         * @param groups an optional list of property-group type definitions.
         */
        public TypeDefinition(String name, Nature nature, String description,
                              PropertyTypeDefinition[] props,
                              PropertyGroupTypeDefinition[] groups) {
            _type.setDescription(description);
            _type.setName(name);
            _type.setNature(nature);
            List<VariantLayoutLevel> variantLayout =
                _type.getVariantLayout();
            // Any nature other than EL_DOCUMENT takes the three-level branch, not only folders.
            if (nature.equals(Nature.EL_DOCUMENT)) {
                // document types have variant-layout for versions and
                // renditions only.
                // they do NOT have variant-layout for language.
                variantLayout.add(VariantLayoutLevel.VERSION);
                variantLayout.add(VariantLayoutLevel.RENDITION);
            } else {
                // folder types have variant-layout for versions, languages and
                // renditions.
                variantLayout.add(VariantLayoutLevel.VERSION);
                variantLayout.add(VariantLayoutLevel.LANGUAGE);
                variantLayout.add(VariantLayoutLevel.RENDITION);
            }
            // Both arrays are optional here; null simply adds no properties or groups.
            if (props != null) {
                List<PropertyType> allProps =
                    _type.getPropertyTypes();
                for (PropertyTypeDefinition prop : props) {
                    allProps.add(prop.getPropertyType());
                }
            }
            if (groups != null) {
                List<PropertyGroupType> propGroups =
                    _type.getPropertyGroupTypes();
                for (PropertyGroupTypeDefinition group : groups) {
                    propGroups.add(group.getPropertyGroupType());
                }
            }
        }

        public Type getType() {
            return _type;
        }
    }

    /**
     * Wraps a property group type: a named set of property types with multirow and variant-level
     * flags.
     */
    private static class PropertyGroupTypeDefinition {
        private PropertyGroupType _groupType = null;

        public PropertyGroupTypeDefinition(String name, boolean multirow, boolean varLevel,
                                           PropertyTypeDefinition[] props) {
            _groupType = new PropertyGroupType();
            List<PropertyType> propTypes =
                _groupType.getPropertyTypes();
            // Unlike TypeDefinition, props is iterated without a null check, so an array must be
            // supplied, though it may be empty.
            for (PropertyTypeDefinition prop : props) {
                propTypes.add(prop.getPropertyType());
            }
            _groupType.setName(name);
            _groupType.setMultirow(multirow);
            _groupType.setVariantLevel(varLevel);
        }

        public PropertyGroupType getPropertyGroupType() {
            return _groupType;
        }
    }

    /**
     * Wraps one repository property type; the constructor's flags map one-to-one onto the
     * PropertyType setters.
     */
    public static class PropertyTypeDefinition {
        public static final String DT_STRING      = "String";
        public static final String DT_LONG_STRING = "LongString";
        public static final String DT_INTEGER     = "Integer";
        public static final String DT_DECIMAL     = "Decimal";
        public static final String DT_DATETIME    = "DateTime";
        public static final String DT_DATE        = "Date";

        /**
         * Built once in the constructor; getPropertyType hands out this same instance.
         */
        private PropertyType _propType = null;

        public PropertyTypeDefinition(String name, DataType type,
                                      boolean multivalue, boolean required,
                                      boolean searchable, boolean variantLevel) {
            _propType = new PropertyType();
            _propType.setDataType(type);
            _propType.setName(name);
            _propType.setMultivalue(multivalue);
            _propType.setRequired(required);
            _propType.setSearchable(searchable);
            _propType.setVariantLevel(variantLevel);
        }

        public PropertyType getPropertyType() {
            return _propType;
        }
    }

    /**
     * Extracts a readable message for logging: for Enterprise Library faults, the value stored
     * under the CAUSE_MESSAGES parameter; for anything else, the exception's own message.
     */
    public static String getCauseMessage(Exception e) {
        String ret = "";
        // The subclass check must come before the generic message, because a fault's useful text
        // sits in its parameters rather than in getMessage.
        if (e instanceof ELServiceFault_Exception) {
            ELServiceFault faultInfo =
                ((ELServiceFault_Exception)e).getFaultInfo();
            if (faultInfo != null) {
                for (ELServiceFault.Parameters.Entry entry :
                     faultInfo.getParameters().getEntry()) {
                    // Stops at the first CAUSE_MESSAGES entry; a fault without one, or without
                    // fault info, yields an empty string.
                    if (entry != null && entry.getKey().equals("CAUSE_MESSAGES")) {
                        ret = entry.getValue();
                        break;
                    }
                }
            }
        } else {
            // Also the path taken for wrapped VgnRuntimeExceptions passed in by elsError, so their
            // own message is logged.
            ret = e.getMessage();
        }
        return ret;
    }

    /**
     * Every item-level operation logs in the application first; on a fresh or reset client that
     * also logs in the user.
     */
    private String _createItemHandle(Item item, List<Variant> variants, boolean suppressAutoRendition) {
        _authenticateApplication();
        try {
            return getEnterpriseLibrary().createItemHandle(item, variants, suppressAutoRendition);
        } catch (Exception e) {
            throw elsException(e);
        }
    }

    /**
     * Opens an item transaction for the given item and variants, returning its handle; archiveItem
     * is used for logging and for cleaning up a leftover transient handle before the single retry.
     */
    public String createItemHandle(Item item, List<Variant> variants, boolean suppressAutoRendition, ArchiveItem archiveItem) {
        try {
            if (log.isDebugEnabled()) {
                log.debug("OpenTextClient:createItemHandle for the Item: " + archiveItem.getAttributes().getId());
            }
            return _createItemHandle(item, variants, suppressAutoRendition);
        } catch (VgnRuntimeException retry) {
            if (log.isDebugEnabled()) {
                log.debug("Retrying: createItemHandle");
            }
            try {
                // If the first failure mentions a transient transaction element, the item's
                // recorded create or update handle is aborted first, so the retry does not collide
                // with it.
                validateTransient(retry.getCausedByException(), archiveItem);
                return _createItemHandle(item, variants, suppressAutoRendition);
            } catch (VgnRuntimeException error) {
                throw elsError(error);
            }
        }
    }

    /**
     * Creates a folder after the application login, resetting and rethrowing on failure.
     */
    private String _createFolder(Folder folder) {
        _authenticateApplication();
        try {
            return getEnterpriseLibrary().createFolder(folder);
        } catch (Exception e) {
            throw elsException(e);
        }
    }    

    public String createFolder(Folder folder) {
        // This login sits outside the try, so a failure in it propagates without the retry below.
        _authenticateApplication();
        try {
            if (log.isDebugEnabled()) {
                log.debug("OpenTextClient:createFolder for: " + folder.getDisplayName());
            }
            return _createFolder(folder);
        } catch (VgnRuntimeException retry) {
            if (log.isDebugEnabled()) {
                log.debug("Retrying: createFolder");
            }
            try {
                return _createFolder(folder);
            } catch (VgnRuntimeException error) {
                throw elsError(error);
            }
        }
    }

    /**
     * Opens a variant transaction after the application login; the returned handle must later be
     * committed or aborted.
     */
    private VariantHandle _createVariantHandle(Variant variant, boolean suppressAutoRendition) {
        _authenticateApplication();
        try {
            return getEnterpriseLibrary().createVariantHandle(variant, suppressAutoRendition);
        } catch (Exception e) {
            throw elsException(e);
        }
    }

    /**
     * Same as createItemHandle but for a single variant: on the first failure a stale transient
     * handle on the archive item may be aborted before retrying once.
     */
    public VariantHandle createVariantHandle(Variant variant, boolean suppressAutoRendition, ArchiveItem archiveItem) {
        try {
            if (log.isDebugEnabled()) {
                log.debug("OpenTextClient:createVariantHandle for: "  + archiveItem.getAttributes().getId()  + ", variant rendition: " + variant.getKey().getRendition());
            }
            return _createVariantHandle(variant, suppressAutoRendition);
        } catch (VgnRuntimeException retry) {
            if (log.isDebugEnabled()) {
                log.debug("Retrying: createVariantHandle");
            }
            try {
                // Handles both CREATE and UPDATE transient handles, whichever the archive item
                // last recorded.
                validateTransient(retry.getCausedByException(), archiveItem);
                return _createVariantHandle(variant, suppressAutoRendition);
            } catch (VgnRuntimeException error) {
                throw elsError(error);
            }
        }
    }

    /**
     * Commits the variant transaction identified by the handle id from createVariantHandle and
     * returns the resulting variant key.
     */
    private VariantKey _commitVariant(String variantHandleId) {
        _authenticateApplication();
        try {
            return getEnterpriseLibrary().commitVariant(variantHandleId);
        } catch (Exception e) {
            throw elsException(e);
        }
    }

    /**
     * Retries the commit once after a reset, without any transient-handle cleanup.
     */
    public VariantKey commitVariant(String variantHandleId) {
        try {
            return _commitVariant(variantHandleId);
        } catch (VgnRuntimeException retry) {
            if (log.isDebugEnabled()) {
                log.debug("Retrying: commitVariant");
            }
            try {
                return _commitVariant(variantHandleId);
            } catch (VgnRuntimeException error) {
                throw elsError(error);
            }
        }
    }

    /**
     * Discards the variant transaction for the given handle id.
     */
    private void _abortVariant(String variantHandleId) {
        _authenticateApplication();
        try {
            getEnterpriseLibrary().abortVariant(variantHandleId);
        } catch (Exception e) {
            throw elsException(e);
        }
    }

    /**
     * Retries the abort once after a reset; a second failure is logged at error level and
     * rethrown.
     */
    public void abortVariant(String variantHandleId) {
        try {
            _abortVariant(variantHandleId);
        } catch (VgnRuntimeException retry) {
            if (log.isDebugEnabled()) {
                log.debug("Retrying: abortVariant");
            }
            try {
                _abortVariant(variantHandleId);
            } catch (VgnRuntimeException error) {
                throw elsError(error);
            }
        }
    }

    /**
     * Commits the item transaction opened by createItemHandle and returns the server's commit
     * result.
     */
    private CommitItemResult _commitItem(String itemHandle) {
        _authenticateApplication();
        try {
            return getEnterpriseLibrary().commitItem(itemHandle);
        } catch (Exception e) {
            throw elsException(e);
        }
    }

    /**
     * Retries the commit once after a reset; a second failure is logged at error level and
     * rethrown.
     */
    public CommitItemResult commitItem(String itemHandle) {
        try {
            return _commitItem(itemHandle);
        } catch (VgnRuntimeException retry) {
            if (log.isDebugEnabled()) {
                log.debug("Retrying: commitItem");
            }
            try {
                return _commitItem(itemHandle);
            } catch (VgnRuntimeException error) {
                throw elsError(error);
            }
        }
    }

    /**
     * Discards an item transaction, retrying once after a reset.
     */
    public void abortItem(String itemHandle) {
        try {
            _abortItem(itemHandle);
        } catch (VgnRuntimeException retry) {
            if (log.isDebugEnabled()) {
                log.debug("Retrying: abortItem");
            }
            try {
                _abortItem(itemHandle);
            } catch (VgnRuntimeException error) {
                throw elsError(error);
            }
        }
    }

    /**
     * Application login, then a direct abort on the Enterprise Library port.
     */
    private void _abortItem(String itemHandle) {
        _authenticateApplication();
        try {
            getEnterpriseLibrary().abortItem(itemHandle);
        } catch (Exception e) {
            throw elsException(e);
        }
    }

    /**
     * Text whose presence in an exception message marks a failure caused by a still-open
     * transaction element.
     */
    private static String TRANSIENT_TRANSACTION_ELEMENT = "transient transaction Element";

    /**
     * A null throwable is treated as not transient, so a retry without a known cause skips
     * cleanup.
     */
    private static boolean isTransientException(Throwable t) {
        if (t == null) {
            return false;
        }
        // Plain substring match on the message, so it works on whichever exception text the server
        // returned.
        boolean isTransientException =
            t.getMessage().contains(TRANSIENT_TRANSACTION_ELEMENT);
        if (log.isDebugEnabled()) {
            log.debug("isTransientException = " + isTransientException);
        }
        return isTransientException;
    }

    /**
     * Best-effort cleanup before a retry: when the cause is a transient-transaction failure and
     * the archive item records a transient handle, that handle is aborted. It never throws; every
     * error, including from the abort, is logged as a warning and swallowed so the caller's retry
     * still runs.
     */
    public void validateTransient(Throwable cause, ArchiveItem archiveItem) {
        try {
            if (! isTransientException(cause)) {
                return;
            }
            // Without a recorded handle there is nothing to abort, so the method returns silently.
            ArchiveItem.ELTransientHandle lastTransient = archiveItem.getAttributes().getELTransientHandle();
            if (lastTransient == null) {
                return;
            }
            // A CREATE handle belongs to an item transaction and an UPDATE handle to a variant
            // transaction, so each needs its matching abort call; any other type is left alone.
            if (lastTransient.getType().equals(ArchiveItem.ELTransientHandle.Type.CREATE)) {
                // abort the archive item
                getEnterpriseLibrary().abortItem(lastTransient.getHandle());
            } else if (lastTransient.getType().equals(ArchiveItem.ELTransientHandle.Type.UPDATE)) {
                // abort the variant handle
                getEnterpriseLibrary().abortVariant(lastTransient.getHandle());
            }
        } catch (Throwable t) {
            // Even the warning log is guarded, so not even a logging failure can escape.
            try {
                log.warn(t, t);
            } catch (Throwable quit) {
            }
        }
    }

    /**
     * Application login, then fetch the root folder of this application instance.
     */
    private Folder _getApplicationRootFolder() {
        _authenticateApplication();
        try {
            return getEnterpriseLibrary().getApplicationRootFolder();
        } catch (Exception e) {
            throw elsException(e);
        }        
    }

    /**
     * Returns the instance's root folder, retrying once after a reset.
     */
    public Folder getApplicationRootFolder() {
        try {
            return _getApplicationRootFolder();
        } catch (VgnRuntimeException retry) {
            if (log.isDebugEnabled()) {
                log.debug("Retrying: getApplicationRootFolder");
            }
            try {
                return _getApplicationRootFolder();
            } catch (VgnRuntimeException error) {
                throw elsError(error);
            }
        }
    }

    /**
     * Fetches the root of the classification tree after the application login.
     */
    private ClassDef _getRootClassification() {
        _authenticateApplication();
        try {
            return getEnterpriseLibrary().getRootClassification();
        } catch (Exception e) {
            throw elsException(e);
        }
    }

    /**
     * Returns the root classification, retrying once after a reset.
     */
    public ClassDef getRootClassification() {
        try {
            return _getRootClassification();
        } catch (VgnRuntimeException retry) {
            if (log.isDebugEnabled()) {
                log.debug("Retrying: getRootClassification");
            }
            try {
                return _getRootClassification();
            } catch (VgnRuntimeException error) {
                throw elsError(error);
            }
        }
    }

    /**
     * Lists the direct child classifications of the classification with the given id.
     */
    private List<ClassDef> _getClassificationChildren(String id) {
        _authenticateApplication();
        try {
            return getEnterpriseLibrary().getClassificationChildren(id);
        } catch (Exception e) {
            throw elsException(e);
        }
    }

    /**
     * Returns the child classifications, retrying once after a reset.
     */
    public List<ClassDef> getClassificationChildren(String id) {
        try {
            return _getClassificationChildren(id);
        } catch (VgnRuntimeException retry) {
            if (log.isDebugEnabled()) {
                log.debug("Retrying: getClassificationChildren");
            }
            try {
                return _getClassificationChildren(id);
            } catch (VgnRuntimeException error) {
                throw elsError(error);
            }
        }
    }

    /**
     * Looks up a child by name under the given parent; the selector controls which parts of the
     * element are returned.
     */
    private Element _getObjectByName(String parentId, String name, Selector selector) {
        _authenticateApplication();       
        try {
            return getEnterpriseLibrary().getObjectByName(parentId, name, selector);
        } catch (Exception e) {
            throw elsException(e);
        }
    }    

    /**
     * Retries the lookup once after a reset; a second failure is logged at error level and
     * rethrown.
     */
    public Element getObjectByName(String parentId, String name, Selector selector) {
        try {
            if (log.isDebugEnabled()) {
                log.debug("OpenTextClient:getObjectByName with (parentId: " + parentId  + ", name: " + name);
            }
            return _getObjectByName(parentId, name, selector);
        } catch (VgnRuntimeException retry) {
            if (log.isDebugEnabled()) {
                log.debug("Retrying: getObjectByName");
            }
            try {
                return _getObjectByName(parentId, name, selector);
            } catch (VgnRuntimeException error) {
                throw elsError(error);
            }
        }
    }

    /**
     * Resolves an element by walking the list of names below the starting id.
     */
    private Element _getObjectByPath(String id, List<String> path, Selector selector) {
        _authenticateApplication();
        try {
            return getEnterpriseLibrary().getObjectByPath(id, path, selector);
        } catch (Exception e) {
            throw elsException(e);
        }
    }

    /**
     * Retries the path lookup once after a reset.
     */
    public Element getObjectByPath(String id, List<String> path, Selector selector) {
        try {
            if (log.isDebugEnabled()) {
                log.debug("OpenTextClient:getObjectByPath with (parentId: " + id  + ", path: " + path);
            }
            return _getObjectByPath(id, path, selector);
        } catch (VgnRuntimeException retry) {
            if (log.isDebugEnabled()) {
                log.debug("Retrying: getObjectByPath");
            }
            try {
                return _getObjectByPath(id, path, selector);
            } catch (VgnRuntimeException error) {
                throw elsError(error);
            }
        }
    }

    /**
     * Fetches several elements by id in one remote call.
     */
    private List<Element> _getObjects(List<String> ids, Selector selector) {
        _authenticateApplication();
        try {
            return getEnterpriseLibrary().getObjects(ids, selector);
        } catch (Exception e) {
            throw elsException(e);
        }
    }

    /**
     * Retries the bulk fetch once after a reset.
     */
    public List<Element> getObjects(List<String> ids, Selector selector) {
        try {
            if (log.isDebugEnabled()) {
                log.debug("OpenTextClient:getObjects with (ids: " + ids);
            }
            return _getObjects(ids, selector);
        } catch (VgnRuntimeException retry) {
            if (log.isDebugEnabled()) {
                log.debug("Retrying: getObjects");
            }
            try {
                return _getObjects(ids, selector);
            } catch (VgnRuntimeException error) {
                throw elsError(error);
            }
        }
    }

    /**
     * Uses the search port rather than the Enterprise Library, but still requires the application
     * login first.
     */
    private List<TargetedFieldInfo> _getFieldInfo(List<TargetedFieldHint> fieldHints) {
        _authenticateApplication();
        try {
            return getSearch().getFieldInfo(fieldHints);
        } catch (Exception e) {
            throw elsException(e);
        }
    }

    /**
     * Returns search field information for the hints, retrying once after a reset.
     */
    public List<TargetedFieldInfo> getFieldInfo(List<TargetedFieldHint> fieldHints) {
        try {
            return _getFieldInfo(fieldHints);
        } catch (VgnRuntimeException retry) {
            if (log.isDebugEnabled()) {
                log.debug("Retrying: getFieldInfo");
            }
            try {
                return _getFieldInfo(fieldHints);
            } catch (VgnRuntimeException error) {
                throw elsError(error);
            }
        }
    }

    /**
     * Sends several search requests in one remote call and returns the server's results.
     */
    private List<SearchOut> _batchSearch(List<SearchIn> input) {
        _authenticateApplication();
        try {
            return getSearch().batchSearch(input);
        } catch (Exception e) {
            throw elsException(e);
        }
    }

    /**
     * Retries the batch search once after a reset; a second failure is logged at error level and
     * rethrown.
     */
    public List<SearchOut> batchSearch(List<SearchIn> input) {
        try {
            return _batchSearch(input);
        } catch (VgnRuntimeException retry) {
            if (log.isDebugEnabled()) {
                log.debug("Retrying: batchSearch");
            }
            try {
                return _batchSearch(input);
            } catch (VgnRuntimeException error) {
                throw elsError(error);
            }
        }
    }

    /**
     * Lists the search targets matching the given hints.
     */
    private List<TargetInfo> _getSearchTargets(List<String> targetHints) {
        _authenticateApplication();
        try {
            return getSearch().getSearchTargets(targetHints);
        } catch (Exception e) {
            throw elsException(e);
        }
    }

    /**
     * Returns the search targets, retrying once after a reset.
     */
    public List<TargetInfo> getSearchTargets(List<String> targetHints) {
        try {
            return _getSearchTargets(targetHints);
        } catch (VgnRuntimeException retry) {
            if (log.isDebugEnabled()) {
                log.debug("Retrying: getSearchTargets");
            }
            try {
                return _getSearchTargets(targetHints);
            } catch (VgnRuntimeException error) {
                throw elsError(error);
            }
        }
    }

    /**
     * Disposes elements according to their nature: variants by parent id and key, documents by id,
     * and containers after emptying them. Children are always processed with variantsOnly set, so
     * below the top level documents and variants are removed but folders and volumes are only
     * emptied.
     */
    private void _deleteRecursively(List<Element> elements, boolean variantsOnly) {
        try {
            for (Element elem : elements) {
                // The nature check picks the disposal call; a variant is not disposed by its own
                // id but by its parent id and key.
                if (Nature.EL_VARIANT.equals(elem.getNature())) {
                    Variant variant = Variant.class.cast(elem);
                    getEnterpriseLibrary().disposeVariant(variant.getParentId(), variant.getKey());
                }
                else if (Nature.EL_DOCUMENT.equals(elem.getNature())) {
                    getEnterpriseLibrary().disposeObject(elem.getId());
                }
                else if (Nature.EL_FOLDER.equals(elem.getNature())) {
                    // Children are listed without metadata, since only their ids, natures and keys
                    // are needed to dispose them.
                    Selector selector = new Selector();
                    selector.setMetadata(false);
                    List<Element> children = getEnterpriseLibrary().getChildren(elem.getId(), selector);
                    if (children != null && !children.isEmpty()) {
                        // Example: cleanupInstance(false) on a root holding a document and a
                        // subfolder disposes the document, empties the subfolder but keeps it,
                        // then disposes the root itself.
                        _deleteRecursively(children, true);
                    }
                    // With variantsOnly the container itself survives; otherwise it is disposed
                    // after its contents.
                    if (!variantsOnly) {
                        getEnterpriseLibrary().disposeObject(elem.getId());
                    }
                }
                else if (Nature.EL_VOLUME.equals(elem.getNature())) {
                    Selector selector = new Selector();
                    selector.setMetadata(false);
                    List<Element> children = getEnterpriseLibrary().getChildren(elem.getId(), selector);
                    if (children != null && !children.isEmpty()) {
                        _deleteRecursively(children, true);
                    }
                    if (!variantsOnly) {
                        // A volume is removed by disposing the whole application instance,
                        // identified by the element's display name.
                        getEnterpriseLibrary().disposeApplicationInstance(elem.getDisplayName());
                    }
                }
            }
        } catch (ELServiceFault_Exception e) {
            // Only Enterprise Library faults are reset and wrapped here; any other runtime error,
            // such as a failed cast, propagates without a reset.
            throw elsException(e);
        }
    }    
    
    /**
     * Starts the recursive disposal from the instance's root folder, fetched without its own
     * retry, so the outer retry covers the whole cleanup.
     */
    private void _cleanupInstance(boolean variantsOnly) { 
        _authenticateApplication();
        _deleteRecursively(Collections.singletonList(Element.class.cast(_getApplicationRootFolder())), variantsOnly);
    }    
    
    /**
     * Runs the cleanup and, after a reset, repeats it once from the root; anything already
     * disposed by the first attempt is simply no longer found among the children.
     */
    public void cleanupInstance(boolean variantsOnly) {        
        try {
            _cleanupInstance(variantsOnly);
        } catch (VgnRuntimeException retry) {
            if (log.isDebugEnabled()) {
                log.debug("Retrying: cleanupInstance");
            }
            try {
                _cleanupInstance(variantsOnly);
            } catch (VgnRuntimeException error) {
                throw elsError(error);
            }
        }
    }

    /**
     * Sends the item's updated state to the server after the application login.
     */
    private void _updateItem(Item item) {
        _authenticateApplication();
        try {
            getEnterpriseLibrary().updateItem(item);
        } catch (Exception e) {
            throw elsException(e);
        }
    }

    /**
     * Updates the item, retrying once after a reset; a second failure is logged at error level and
     * rethrown.
     */
    public void updateItem(Item item) {
        try {
            if (log.isDebugEnabled()) {
                log.debug("OpenTextClient:updateItem (itemId: " + item.getId());
            }
            _updateItem(item);
        } catch (VgnRuntimeException retry) {
            if (log.isDebugEnabled()) {
                log.debug("Retrying: updateItem");
            }
            try {
                _updateItem(item);
            } catch (VgnRuntimeException error) {
                throw elsError(error);
            }
        }
    }

    /**
     * Reads the current ArchiveItem type definition from the server; the result is null-checked
     * elsewhere when the type may not exist yet.
     */
    private Type _getArchiveItemTypeFromServer() {
        _authenticateApplication();
        try {
            return getEnterpriseLibrary().getType("com.opentext.wem.ArchiveItem");
        } catch (Exception e) {
            throw elsException(e);
        }
    }

    /**
     * Returns the server's ArchiveItem type, retrying once after a reset.
     */
    public Type getArchiveItemTypeFromServer() {
        try {
            return _getArchiveItemTypeFromServer();
        } catch (VgnRuntimeException retry) {
            if (log.isDebugEnabled()) {
                log.debug("Retrying: getArchiveItemTypeFromServer");
            }
            try {
                return _getArchiveItemTypeFromServer();
            } catch (VgnRuntimeException error) {
                throw elsError(error);
            }
        }
    }

    /**
     * Central failure path for every remote call: logs the cause at debug level, clears all cached
     * stubs and logins, then throws a wrapping VgnRuntimeException. It never returns; the return
     * type only lets callers write throw elsException(e) so the compiler sees the statement end.
     */
    private VgnRuntimeException elsException(Exception e) {
        if (log.isDebugEnabled()) {
            log.debug(getCauseMessage(e), e);
        }
        // The reset must happen before the throw so that the caller's retry rebuilds the
        // connection and logs in again instead of reusing a possibly broken port or session.
        reset();
        throw new VgnRuntimeException(e);
    }

    /**
     * Final failure after the retry: logs the cause at error level and rethrows the same exception
     * without resetting again.
     */
    private VgnRuntimeException elsError(VgnRuntimeException e) {
        log.error(getCauseMessage(e), e);
        throw e;
    }

    /**
     * Uploads variant content through the MTOM-enabled, chunked content proxy rather than the
     * Enterprise Library port.
     */
    private VariantKey _createVariant(Variant variant, List<DataHandler> dataHandlers, boolean suppressRendition) {
        _authenticateApplication();
        try {
            return getContent().createVariant(variant, dataHandlers, suppressRendition);
        } catch (Exception e) {
            throw elsException(e);
        }
    }

    /**
     * Retries the upload once after a reset; the retry sends the same data handlers again, so they
     * must be readable a second time.
     */
    public VariantKey createVariant(Variant variant, List<DataHandler> dataHandlers, boolean suppressRendition) {
        try {
            return _createVariant(variant, dataHandlers, suppressRendition);
        } catch (VgnRuntimeException retry) {
            if (log.isDebugEnabled()) {
                log.debug("Retrying: createVariant");
            }
            try {
                return _createVariant(variant, dataHandlers, suppressRendition);
            } catch (VgnRuntimeException error) {
                throw elsError(error);
            }
        }
    }

    /**
     * Fetches every variant of the given object in one call.
     */
    private List<Variant> _getAllVariants(String id) {
        _authenticateApplication();
        try {
            return getEnterpriseLibrary().getAllVariants(id);
        } catch (Exception e) {
            throw elsException(e);
        }
    }

    /**
     * Returns all variants, retrying once after a reset.
     */
    public List<Variant> getAllVariants(String id) {
        try {
            return _getAllVariants(id);
        } catch (VgnRuntimeException retry) {
            if (log.isDebugEnabled()) {
                log.debug("Retrying: getAllVariants");
            }
            try {
                return _getAllVariants(id);
            } catch (VgnRuntimeException error) {
                throw elsError(error);
            }
        }
    }

    /**
     * Fetches only the keys of an object's variants, without their contents.
     */
    private List<VariantKey> _getVariantKeys(String id) {
        _authenticateApplication();
        try {
            return getEnterpriseLibrary().getVariantKeys(id);
        } catch (Exception e) {
            throw elsException(e);
        }
    }

    /**
     * Returns the variant keys, retrying once after a reset.
     */
    public List<VariantKey> getVariantKeys(String id) {
        try {
            return _getVariantKeys(id);
        } catch (VgnRuntimeException retry) {
            if (log.isDebugEnabled()) {
                log.debug("Retrying: getVariantKeys");
            }
            try {
                return _getVariantKeys(id);
            } catch (VgnRuntimeException error) {
                throw elsError(error);
            }
        }
    }

    /**
     * Fetches the variants matching the given keys for the object.
     */
    private List<Variant> _getVariants(String id, List<VariantKey> variantKeys) {
        _authenticateApplication();
        try {
            return getEnterpriseLibrary().getVariants(id, variantKeys);
        } catch (Exception e) {
            throw elsException(e);
        }
    }

    /**
     * Returns the requested variants, retrying once after a reset.
     */
    public List<Variant> getVariants(String id, List<VariantKey> variantKeys) {
        try {
            return _getVariants(id, variantKeys);
        } catch (VgnRuntimeException retry) {
            if (log.isDebugEnabled()) {
                log.debug("Retrying: getVariants");
            }
            try {
                return _getVariants(id, variantKeys);
            } catch (VgnRuntimeException error) {
                throw elsError(error);
            }
        }
    }

    /**
     * Moves the object to a new parent after the application login; the debug line is logged
     * inside, so it appears again on the retry.
     */
    private void _moveItem(String itemId, String parentId) {
        _authenticateApplication();
        try {
            if (log.isDebugEnabled()) {
                log.debug("OpentextTextClient:moveItem: (itemId: " + itemId + ", parentId: " + parentId);
            }
            getEnterpriseLibrary().moveObject(itemId, parentId);
        } catch (Exception e) {
            throw elsException(e);
        }
    }

    /**
     * Moves the item, retrying once after a reset; a second failure is logged at error level and
     * rethrown.
     */
    public void moveItem(String itemId, String parentId) {
        try {
            _moveItem(itemId, parentId);
        } catch (VgnRuntimeException retry) {
            if (log.isDebugEnabled()) {
                log.debug("Retrying: moveItem");
            }
            try {
                _moveItem(itemId, parentId);
            } catch (VgnRuntimeException error) {
                throw elsError(error);
            }
        }
    }

    /**
     * Disposes one variant of an item, identified by its key.
     */
    private void _deleteVariant(String itemId, VariantKey varKey) {
        _authenticateApplication();
        try {
            getEnterpriseLibrary().disposeVariant(itemId, varKey);
        } catch (Exception e) {
            throw elsException(e);
        }
    }

    /**
     * Deletes the variant, retrying once after a reset.
     */
    public void deleteVariant(String itemId, VariantKey varKey) {
        try {
            if (log.isDebugEnabled()) {
                log.debug("OpenTextClient:deleteVariant (itemId: " + itemId + ", variant rendition: " + varKey.getRendition());
            }
            _deleteVariant(itemId, varKey);
        } catch (VgnRuntimeException retry) {
            if (log.isDebugEnabled()) {
                log.debug("Retrying: deleteVariant");
            }
            try {
                _deleteVariant(itemId, varKey);
            } catch (VgnRuntimeException error) {
                throw elsError(error);
            }
        }
    }

    /**
     * Disposes the object by id after the application login.
     */
    private void _deleteItem(String itemId) {
        _authenticateApplication();
        try {
            getEnterpriseLibrary().disposeObject(itemId);
        } catch (Exception e) {
            throw elsException(e);
        }
    }

    /**
     * Deletes the item, retrying once after a reset; a second failure is logged at error level and
     * rethrown.
     */
    public void deleteItem(String itemId) {
        try {
            if (log.isDebugEnabled()) {
                log.debug("OpenTextClient:deleteItem(itemId: " + itemId);
            }                
            _deleteItem(itemId);
        } catch (VgnRuntimeException retry) {
            if (log.isDebugEnabled()) {
                log.debug("Retrying: deleteItem");
            }
            try {
                _deleteItem(itemId);
            } catch (VgnRuntimeException error) {
                throw elsError(error);
            }
        }
    }

    /**
     * Looks up an object by its nickname rather than by id or path.
     */
    private Element _getObjectByNickname(String name, Selector selector) {
        _authenticateApplication();
        try {
            return getEnterpriseLibrary().getObjectByNickname(name, selector);
        } catch (Exception e) {
            throw elsException(e);
        }
    }

    /**
     * Retries the nickname lookup once after a reset; a second failure is logged at error level
     * and rethrown.
     */
    public Element getObjectByNickname(String name, Selector selector) {
        try {
            if (log.isDebugEnabled()) {
                log.debug("OpenTextClient:getObjectByNickname(name: " + name);
            }
            return _getObjectByNickname(name, selector);            
        } catch (VgnRuntimeException retry) {
            if (log.isDebugEnabled()) {
                log.debug("Retrying: getObjectByNickname");
            }
            try {
                return _getObjectByNickname(name, selector);
            } catch (VgnRuntimeException error) {
                throw elsError(error);
            }
        }
    }
}
