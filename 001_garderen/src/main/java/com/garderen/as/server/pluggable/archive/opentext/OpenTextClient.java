/*
 * Wraps the OpenText Enterprise Library, Content, Authentication and Search web services in one
 * stateful client that the archive plug-in uses to define, store, find, update and delete archive
 * items. Service objects and ports are built lazily from OpenTextProperties and cached in fields,
 * and the user and application login tokens are cached the same way. Most public operations hand
 * off to a private underscore twin. The twin ensures the needed login, makes one port call and, on
 * failure, goes through elsException, which clears every cached field via reset() and throws. The
 * public twin then retries once, so the second attempt rebuilds the services and logs in again; a
 * second failure is logged and rethrown by elsError.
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
import com.opentext.livelink.service.searchservices.FieldInfo;
import com.opentext.livelink.service.searchservices.SearchService;
import com.opentext.livelink.service.searchservices.SearchService_Service;
import com.opentext.livelink.service.searchservices.SingleSearchRequest;
import com.opentext.livelink.service.searchservices.SingleSearchResponse;
import com.garderen.as.client.common.IArchiveItem;
import com.garderen.as.server.pluggable.archive.ArchiveItem;
import com.garderen.as.server.pluggable.archive.opentext.handler.ClientHandlerResolver;
import com.garderen.as.server.pluggable.archive.opentext.handler.WebServiceInvocationHandler;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.VgnRuntimeException;

import java.lang.reflect.Proxy;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.activation.DataHandler;
import javax.xml.namespace.QName;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.soap.MTOMFeature;

/**
 * Each instance owns its own cached services, ports and tokens. Callers construct it, may call
 * init() to connect at once (otherwise the first operation connects lazily), and may call reset()
 * to force the next call to rebuild everything.
 */
public class OpenTextClient
{
    /**
     * Static because the static helpers getCauseMessage and isTransientException log through it as
     * well as the instance methods.
     */
    private static ContextLogger log = LoggingManager.getContextLogger(OpenTextClient.class);

    /**
     * Only stores the properties; nothing connects here, so a bad host, port or credential
     * surfaces later as a VgnRuntimeException from init() or the first operation.
     */
    public OpenTextClient(OpenTextProperties properties)
    {
        setProperties(properties);
    }

    // =================================================================================
    // Constructor / Properties injection
    // =================================================================================

    private OpenTextProperties properties = null;

    private void setProperties(OpenTextProperties properties)
    {
        this.properties = properties;
    }

    /**
     * The getters below go through this accessor on every call and copy no values, so each URL or
     * login reads the properties object at that moment.
     */
    private OpenTextProperties getProperties()
    {
        return properties;
    }

    /**
     * Host and port feed the Enterprise Library, Content and Search URLs. The Authentication URL
     * uses its own protocol, host and port from the authentication settings instead.
     */
    private String getHost()
    {
        return getProperties().getHost();
    }

    /**
     * The port is a String concatenated as-is into each URL, so it must be a plain number or new
     * URL rejects it with MalformedURLException, which the service getters wrap.
     */
    private String getPort()
    {
        return getProperties().getPort();
    }

    /**
     * User name and password are used only by _authenticateUser, which every other login and
     * operation runs first.
     */
    private String getUser()
    {
        return getProperties().getUser();
    }

    private String getUserPassword()
    {
        return getProperties().getUserPassword();
    }

    /**
     * The same instance name and password pair is sent both to registerApplication in
     * _createInstance and to authenticateApplication in _authenticateApplication.
     */
    private String getApplicationInstanceName()
    {
        return getProperties().getApplicationInstanceName();
    }

    private String getApplicationInstancePassword()
    {
        return getProperties().getApplicationInstancePassword();
    }

    /**
     * Concatenated straight after the port and before the services path with no separator in
     * between, so the configured value has to carry its own leading slash.
     */
    private String getSearchContext()
    {
        return getProperties().getSearchContext();
    }

    /**
     * Only the Authentication URL takes its scheme from configuration; the Enterprise Library,
     * Content and Search URLs are always built with http.
     */
    private String getAuthenticationProtocol()
    {
        return getProperties().getAuthenticationProtocol();
    }

    private String getAuthenticationHost()
    {
        return getProperties().getAuthenticationHost();
    }

    private String getAuthenticationPort()
    {
        return getProperties().getAuthenticationPort();
    }

    // =================================================================================
    // Initialization / Reset
    // =================================================================================

    public void init()
    {
        try
        {
            // Each getter pulls in its own dependencies lazily, so this sequence mainly forces
            // every service and port to be built now, failing fast on a bad address before the
            // login at the end.
            getClientHandleResolver();
            //ELS
            getAuthenticationService();
            getAuthentication();
            getEnterpriseLibraryService();
            getEnterpriseLibrary();
            getContentService();
            getContent();
            //Search
            getSearchService();
            getSearch();
            // connect to the server
            _authenticateUser();
        }
        catch (Exception e)
        {
            // A failed user login has already gone through elsException, which reset the client,
            // so the exception thrown here wraps that VgnRuntimeException a second time. Only the
            // user logs in during init; the application login waits for the first operation that
            // calls _authenticateApplication.
            log.error(getCauseMessage(e));
            throw new VgnRuntimeException(e);
        }
    }

    /**
     * Drops every cached service, port, handler resolver and both tokens without closing anything,
     * so the next getter rebuilds from the current properties. elsException calls this after each
     * wrapped failure, which is what makes every retry reconnect and log in afresh.
     */
    public void reset()
    {
        if (log.isDebugEnabled())
        {
            log.debug("OpenTextClient#reset()");
        }

        //ELS
        _clientHandleResolver = null;
        _authenticationService = null;
        _authentication = null;
        _enterpriseLibraryService = null;
        _enterpriseLibrary = null;
        _contentService = null;
        _content = null;
        //Search
        _searchService = null;
        _search = null;
        //Authentication
        authenticateUser = null;
        // Clearing the tokens matters as much as clearing the ports: _authenticateUser and
        // _authenticateApplication only log in when their token field is null.
        authenticateApplication = null;
    }

    // =================================================================================
    // getEnterpriseLibraryService / getEnterpriseLibrary
    // =================================================================================

    private EnterpriseLibraryService getEnterpriseLibraryService()
    {
        // Built once and reused until reset(). The JAX-WS Service constructor reads the WSDL from
        // the given URL, so an unreachable host fails here and is logged and wrapped in a
        // VgnRuntimeException.
        if (_enterpriseLibraryService == null)
        {
            try
            {
                log.debug("getEnterpriseLibraryService()");
                // Construct the service end point URL
                URL elibURL = new URL (
                    "http://" +
                    getHost()    + ":"+         // server:port
                    getPort()    +
                    "/ot-elib" +
                    "/services/EnterpriseLibrary?wsdl");

                log.debug("elibURL = " + elibURL.toExternalForm());
                // Construct the service QName (qualified name)
                QName elibQName=new QName ("urn:elib.services.ecm.opentext.com","EnterpriseLibraryService");

                // The QName built above must match the service name the WSDL declares, or the
                // JAX-WS constructor rejects it.
                _enterpriseLibraryService = new EnterpriseLibraryService (elibURL, elibQName);
                // The resolver is set before any port exists because JAX-WS applies a service's
                // handler resolver to the ports it creates afterwards; getEnterpriseLibrary takes
                // its port from this object.
                _enterpriseLibraryService.setHandlerResolver(getClientHandleResolver());
                log.debug("EnterpriseLibraryService = " +  _enterpriseLibraryService.getServiceName());
            }
            catch (Exception e)
            {
                log.error(getCauseMessage(e));
                throw new VgnRuntimeException(e);
            }
        }
        return _enterpriseLibraryService;
    }

    private EnterpriseLibraryService _enterpriseLibraryService = null;

    // =================================================================================
    // getAuthenticationService / getAuthentication
    // =================================================================================

    private AuthenticationService getAuthenticationService()
    {
        // Built like the library service, but scheme, host and port all come from the separate
        // authentication settings, so the login service may sit on a different server from the
        // library.
        if (_authenticationService == null)
        {
            try
            {
                log.debug("getAuthenticationService()");
                // Construct the service end point URL
                URL authURL = new URL (
                    getAuthenticationProtocol() + "://" +
                    getAuthenticationHost()    + ":"+         // server:port
                    getAuthenticationPort()    +
                    "/ot-authws/services/Authentication?wsdl");
                log.debug("authURL = " + authURL.toExternalForm());
                // construct the service QName (qualified name)
                QName authQName=new QName ("urn:authws.services.ecm.opentext.com","AuthenticationService");

                // Construction reads the Authentication WSDL, so a wrong protocol, host or port
                // for login shows up here, not at the first authenticate call.
                _authenticationService = new AuthenticationService (authURL, authQName);
                _authenticationService.setHandlerResolver(getClientHandleResolver());
                log.debug("AuthenticationService = " +  _authenticationService.getServiceName());
            }
            catch (Exception e)
            {
                log.error(getCauseMessage(e));
                throw new VgnRuntimeException(e);
            }
        }
        return _authenticationService;
    }

    private AuthenticationService _authenticationService = null;

    // =================================================================================
    // getSearchURL / getSearchService / getSearch
    // Query and search the enterprise library.
    // =================================================================================
    private SearchService_Service getSearchService()
    {
        // The only service whose URL path comes from configuration (getSearchContext) instead of a
        // fixed segment.
        if (_searchService == null)
        {
            try
            {
                log.debug("getSearchServiceInterface()");
                // construct the service QName (qualified name)
                QName searchQName=new QName ("urn:SearchServices.service.livelink.opentext.com","SearchService");
                //construct the search service
                _searchService  = new SearchService_Service(getSearchURL(), searchQName);
                // The same shared resolver is attached here as on the Authentication and
                // Enterprise Library services, before getSearch asks for the port.
                _searchService.setHandlerResolver(getClientHandleResolver());
                log.debug("SearchService = " +  _searchService.getServiceName());
            }
            catch (Exception e)
            {
                log.error(getCauseMessage(e));
                throw new VgnRuntimeException(e);
            }
        }
        return _searchService;
    }

    private SearchService_Service _searchService = null;

    /**
     * Not cached: every call rebuilds and logs the URL, and getSearch calls it a second time to
     * set the port's endpoint address. A malformed URL is logged and wrapped like the service
     * getters' failures.
     */
    private URL getSearchURL()
    {

        URL    searchURL    = null;
        try
        {
            searchURL = new URL(
                "http://" +
                getHost()    + ":"+         // server:port
                getPort()   +
                getSearchContext() +
                "/services/SearchService?wsdl");
        }
        catch (MalformedURLException e)
        {
            log.error(getCauseMessage(e));
            throw new VgnRuntimeException(e);
        }
        log.debug("Search service URL: " + searchURL.toExternalForm());
        return searchURL;
    }

    // =================================================================================
    // getContentService / getContent
    // =================================================================================

    private ContentService getContentService()
    {
        // Unlike the other services, no handler resolver is set on this one; handling for content
        // calls comes from the dynamic proxy built in getContent instead.
        if (_contentService == null)
        {
            try
            {
                log.debug("getContentService()");
                // Construct the service end point URL
                URL contentURL = new URL (
                    "http://" +
                    getHost()    + ":"+         // server:port
                    getPort()    +
                    "/ot-elib" +
                    "/services/Content?wsdl");
                log.debug("contentURL = " + contentURL.toExternalForm());
                // construct the service QName (qualified name)
                QName contentQName=new QName ("urn:content.elib.services.ecm.opentext.com","ContentService");

                // Construction reads the Content WSDL from the same host and port as the library
                // service.
                _contentService=new ContentService (contentURL, contentQName);
                log.debug("ContentService = " +  _contentService.getServiceName());
            }
            catch (Exception e)
            {
                log.error(getCauseMessage(e));
                throw new VgnRuntimeException(e);
            }
        }
        return _contentService;
    }

    private ContentService _contentService = null;

    // =================================================================================
    // Resolve cross-cutting concerns
    // =================================================================================
    private ClientHandlerResolver getClientHandleResolver()
    {
        // Created once per client and shared by the Authentication, Enterprise Library and Search
        // services and by the content proxy. reset() drops it, so getInstance is called again on
        // reconnect.
        if (_clientHandleResolver == null)
        {
            _clientHandleResolver = ClientHandlerResolver.getInstance(getProperties());
        }
        return _clientHandleResolver;
    }

    private ClientHandlerResolver _clientHandleResolver;

    // =================================================================================
    // Invoke OpenText operations
    // =================================================================================

    // Authentication Service Port
    private Authentication _authentication;

    /**
     * The port comes lazily from the service; after reset() both are null, so the next call builds
     * a new service and port together.
     */
    private Authentication getAuthentication()
    {
        if (_authentication == null)
        {
            _authentication = getAuthenticationService().getAuthenticationPort();
        }
        return _authentication;
    }

    // EnterpriseLibraryService Port
    private EnterpriseLibrary _enterpriseLibrary;

    /**
     * Every library operation goes through this getter instead of the field, so a reset between
     * calls is picked up by the very next call.
     */
    private EnterpriseLibrary getEnterpriseLibrary()
    {
        if (_enterpriseLibrary == null)
        {
            _enterpriseLibrary = getEnterpriseLibraryService().getEnterpriseLibraryPort();
        }
        return _enterpriseLibrary;
    }

    // Content Service Port
    private Content _content;

    /**
     * Enables MTOM so content can be sent as binary attachments and sets the HTTP chunk size. It
     * then replaces the cached port with a dynamic proxy that routes every Content call through
     * WebServiceInvocationHandler.
     */
    private Content getContent()
    {
        if (_content == null)
        {
            _content = getContentService().getContentPort(new MTOMFeature());
            // The cast has to happen on the real port: the proxy below implements only Content, so
            // it cannot be cast to BindingProvider afterwards.
            BindingProvider service = (BindingProvider) _content;
            // This JAX-WS reference implementation property switches the HTTP client to chunked
            // streaming with 8192-byte chunks, so a large upload is not buffered whole before
            // sending.
            service.getRequestContext().put("com.sun.xml.ws.transport.http.client.streaming.chunk.size", 8192);
            WebServiceInvocationHandler handler = new WebServiceInvocationHandler(service, getClientHandleResolver());
            // From here on the field holds the proxy, so later callers never see the raw port.
            _content = (Content) Proxy.newProxyInstance(Content.class.getClassLoader(), new Class[]{Content.class}, handler);
        }
        return _content;
    }

    // Search Service Port
    private SearchService _search;

    /**
     * After creating the port, overrides its endpoint address with the URL from getSearchURL, so
     * requests go to the configured host and search context whatever address the WSDL itself
     * lists.
     */
    private SearchService getSearch()
    {
        if (_search == null)
        {
            _search = getSearchService().getBasicHttpBindingSearchService();

            ((BindingProvider) _search).getRequestContext().put(
                "javax.xml.ws.service.endpoint.address", getSearchURL().toExternalForm());
        }
        return _search;
    }

    // =================================================================================
    // authenticate user
    // =================================================================================

    private void _authenticateUser()
    {
        // Logs in only when no token is cached; a failure goes through elsException, which resets
        // the client and throws. The token is kept in the field authenticateUser and, within this
        // class, is only checked against null.
        if (authenticateUser == null)
        {
            try
            {
                String username = getUser();
                String password = getUserPassword();
                log.debug("authenticate(" + username + ")");
                authenticateUser = getAuthentication().authenticate(username, password);
                log.debug("Token received after user authentication.");
            }
            catch (Exception e)
            {
                throw elsException(e);
            }
        }
    }

    /**
     * Null until a user login succeeds and again after reset(). It shares its name with the public
     * method authenticateUser(), which Java allows because fields and methods have separate
     * namespaces.
     */
    private String authenticateUser = null;

    /**
     * Public login with a single retry. The first failure has already reset the client, so the
     * second _authenticateUser call rebuilds the Authentication service and port before trying
     * again.
     */
    public void authenticateUser()
    {
        try
        {
            _authenticateUser();
        }
        catch (VgnRuntimeException retry)
        {
            if (log.isDebugEnabled()) {
                log.debug("Retrying: authenticateUser");
            }
            try
            {
                _authenticateUser();
            }
            catch (VgnRuntimeException error)
            {
                throw elsError(error);
            }
        }
    }

    // =================================================================================
    // authenticate the application instance
    // =================================================================================

    private void _authenticateApplication()
    {
        // Runs the user login before the application login, so every operation that needs the
        // application token also has a user token; both steps are skipped once their tokens are
        // cached.
        if (authenticateApplication == null)
        {
            _authenticateUser();

            try
            {
                authenticateApplication = getEnterpriseLibrary().authenticateApplication(getApplicationInstanceName(), getApplicationInstancePassword());
                log.debug("Token received after application authentication.");
            }
            catch (Exception e)
            {
                throw elsException(e);
            }
        }
    }

    /**
     * Null until the application login succeeds; reset() clears it together with the user token,
     * so both logins repeat after any wrapped failure.
     */
    private String authenticateApplication = null;

    /**
     * Same single-retry pattern as authenticateUser, applied to the combined user-then-application
     * login.
     */
    public void authenticateApplication()
    {
        try
        {
            _authenticateApplication();
        }
        catch (VgnRuntimeException retry)
        {
            if (log.isDebugEnabled()) {
                log.debug("Retrying: authenticateApplication");
            }
            try
            {
                _authenticateApplication();
            } catch (VgnRuntimeException error)
            {
                throw elsError(error);
            }
        }
    }

    /**
     * Runs the two public logins in order, each with its own retry. If the user step fails twice
     * it throws, and the application step never runs.
     */
    public void authenticate()
    {
        authenticateUser();
        authenticateApplication();
    }

    // =================================================================================
    // Get the ids of the registered application instances
    // =================================================================================

    private List<String> _getInstanceNames()
    {
        // Needs only the user login, so instances can be listed before any application instance is
        // logged in.
        _authenticateUser();
        try
        {
            log.debug("getInstanceNames()");
            List<ApplicationInstance> applInstances =
                getEnterpriseLibrary().getRegisteredApplicationInstances();

            // One id per registered instance, in the order the server lists them; an empty server
            // list gives an empty result.
            List<String> instanceNames = new ArrayList<String>(applInstances.size());
            for (ApplicationInstance applInst : applInstances)
            {
                log.debug("Application Instance Name = " + applInst.getId());
                instanceNames.add(applInst.getId());
            }
            return instanceNames;
        }
        catch (Exception e)
        {
            throw elsException(e);
        }
    }

    /**
     * Retry wrapper for _getInstanceNames; the second attempt runs after the reset the first
     * failure triggered.
     */
    public List<String> getInstanceNames()
    {
        try
        {
            return _getInstanceNames();
        }
        catch (VgnRuntimeException retry)
        {
            if (log.isDebugEnabled()) {
                log.debug("Retrying: getInstanceNames");
            }
            try
            {
                return _getInstanceNames();
            }
            catch (VgnRuntimeException error)
            {
                throw elsError(error);
            }
        }
    }

    // =================================================================================
    // Register the application instance with the enterprise library
    // and create the document model.
    // =================================================================================

    private void _createInstance()
    {
        // Registers the configured instance and gets back its root folder. It then lists every
        // registered instance only for the debug log, before defining the document model.
        _authenticateUser();
        try
        {
            log.debug("registerApplication()");
            Folder applRootFolder = getEnterpriseLibrary().registerApplication(
                getApplicationInstanceName(), getApplicationInstancePassword());
            //  display the application instances
            List<ApplicationInstance> applInstances =
                getEnterpriseLibrary().getRegisteredApplicationInstances();
            for (ApplicationInstance applInst : applInstances)
            {
                log.debug("Application Instance Display Name:  "
                    + applInst.getDisplayName() + "     ID:    "
                    + applInst.getId());
            }
            log.debug("Got EL registration for this application.");
            log.debug("Returned root folder. Name: " + applRootFolder.getDisplayName()
                + " id: " + applRootFolder.getId() + " parent: " + applRootFolder.getParentId());
        }
        catch (Exception e)
        {
            throw elsException(e);
        }
        // Runs outside the try above, so createDocumentModel's own error handling applies, and the
        // folder type is handled before the archive item type. An unsupported attribute data type
        // makes elsDataTypeOf throw a plain RuntimeException while these arguments are built, and
        // createInstance's retry does not catch that.
        createDocumentModel(new TypeDefinition[] {
            getArchiveFolderDefinition(), getArchiveItemTypeDefinition()
        });
    }

    /**
     * A retry repeats the whole sequence, registerApplication included.
     */
    public void createInstance()
    {
        try
        {
            _createInstance();
        }
        catch (VgnRuntimeException retry)
        {
            if (log.isDebugEnabled()) {
                log.debug("Retrying: createInstance");
            }
            try
            {
                _createInstance();
            } catch (VgnRuntimeException error)
            {
                throw elsError(error);
            }
        }
    }

    // Creates each type that doesn't exist yet, otherwise upgrades the archive item type.
    private void createDocumentModel(TypeDefinition[] typeDefs)
    {
        try
        {
            for (TypeDefinition typeDef : typeDefs)
            {
                // The local definition supplies only the name here; the variable is then
                // overwritten with the server's copy, and the definition's Type is sent to
                // createType only when the server has none.
                Type type = typeDef.getType();
                String typeName = type.getName();
                log.debug("Going to create type '" + typeName + "': ");
                //check if the document already exist
                type =  getEnterpriseLibrary().getType(typeName);
                // A null from getType marks the type as missing. When both types already exist,
                // upgradeDocType runs once per definition, so twice.
                if (type == null)
                { //if it doesn't exist, create it
                    type = typeDef.getType();
                    getEnterpriseLibrary().createType(type);
                    log.debug("created");
                }
                else
                {
                    log.debug("upgrading the doctype if any new properties are added.");
                    // This is the public, retrying upgrade. Its VgnRuntimeException is caught
                    // below and wrapped again by elsException, which also resets the client.
                    upgradeDocType();
                }
            }
        }
        catch (Exception e)
        {
            throw elsException(e);
        }
    }

    // Adds archive item attributes that are missing from the existing ELS doc type.
    private void _upgradeDocType()
    {
        // Compares by name only: a property already on the server is left as it is even if its
        // data type or required flag differs from the enum.
        _authenticateUser();
        try
        {
            log.debug("Upgrade the WEM ELS Doc Type.");
            // This type name has to stay identical to the one in getArchiveItemTypeDefinition and
            // _getArchiveItemTypeFromServer.
            Type type =  getEnterpriseLibrary().getType("com.opentext.wem.ArchiveItem");
            if (type != null)
            {
                // Starts from every attribute name the enum defines and removes each name the
                // server type already has, leaving the missing ones. For example, if the enum
                // defines A, B and C and the server type has A and C, only B remains and gets
                // added.
                List<String> newAttrNames = new ArrayList<String>();
                // List of all archive item attributes
                for( IArchiveItem.IAttributes.Property property : IArchiveItem.IAttributes.Property.values() )
                {
                    newAttrNames.add(property.toString());
                }
                List<PropertyType> existingArchItemProps = type.getPropertyTypes();
                // For each of the existing doc type attrs, get the difference
                for(PropertyType prop: existingArchItemProps)
                {
                    // Server properties the enum doesn't name are ignored; nothing is ever removed
                    // from the server type.
                    if(newAttrNames.contains(prop.getName()))
                    {
                        newAttrNames.remove(prop.getName());
                    }
                }
                //Add the attributes that don't exist in ELS doc type
                if(newAttrNames.size() > 0)
                {
                    List<PropertyType> newArchItemProps = new ArrayList<PropertyType>();
                    // Walks the enum again instead of the name list, so each missing attribute
                    // keeps its enum data type and required flag and is added in enum order.
                    for(IArchiveItem.IAttributes.Property property : IArchiveItem.IAttributes.Property.values() )
                    {
                        if(newAttrNames.contains(property.toString()))
                        {
                            // These flags match getArchiveItemTypeDefinition (single-valued,
                            // searchable, variant-level), so properties added by an upgrade get
                            // the same settings as a freshly created type.
                            PropertyType propType = new PropertyType();
                            propType.setDataType(elsDataTypeOf(property.getDataType()));
                            propType.setName(property.toString());
                            propType.setMultivalue(false);
                            propType.setRequired(property.isRequired());
                            propType.setSearchable(true);
                            propType.setVariantLevel(true);
                            newArchItemProps.add(propType);
                        }
                    }
                    //Invoke the add property service operation
                    addPropertyTypes("com.opentext.wem.ArchiveItem", newArchItemProps, null);
                }
                else
                {
                    log.debug("WEM ELS Doc Type has all the necessary metadata, skipping upgrade.");
                }
            }
            else
            {
                log.debug("WEM ELS Document Type not found, skipping upgrade.");
            }
        }
        catch (Exception e)
        {
            throw elsException(e);
        }
    }

    /**
     * Retry wrapper; createDocumentModel also calls it whenever a type already exists on the
     * server.
     */
    public void upgradeDocType()
    {
        try
        {
            _upgradeDocType();
        }
        catch (VgnRuntimeException retry)
        {
            if (log.isDebugEnabled()) {
                log.debug("Retrying: upgradeDocType");
            }
            try
            {
                _upgradeDocType();
            } catch (VgnRuntimeException error)
            {
                throw elsError(error);
            }
        }
    }

    /**
     * Its only caller passes null for the property group list. A failure resets the client like
     * every other wrapped call.
     */
    private void addPropertyTypes(String docTypeName, List<PropertyType> propTypes, List<PropertyGroupType> propGrpTypes)
    {
        try
        {
            getEnterpriseLibrary().addPropertyTypes(docTypeName, propTypes, propGrpTypes);
        }
        catch (Exception e)
        {
            throw elsException(e);
        }
    }

    /**
     * Builds the archive item type from the IArchiveItem attribute enum, with one property per
     * constant in enum order.
     */
    private static TypeDefinition getArchiveItemTypeDefinition()
    {
        List<PropertyTypeDefinition> archiveItemProperties = new ArrayList<PropertyTypeDefinition>(IArchiveItem.IAttributes.Property.values().length);

        for( IArchiveItem.IAttributes.Property property : IArchiveItem.IAttributes.Property.values() )
        {
            // The flags are multivalue false, required taken from the enum, searchable true and
            // variant-level true. elsDataTypeOf throws for any enum data type other than string,
            // date or CLOB.
            PropertyTypeDefinition propertyTypeDefinition = new PropertyTypeDefinition(property.toString(), elsDataTypeOf( property.getDataType() ), false, property.isRequired(), true, true);
            archiveItemProperties.add(propertyTypeDefinition);
        }

        // Documents get no property groups here; the EL_DOCUMENT nature also selects the
        // version-and-rendition variant layout in TypeDefinition.
        return new TypeDefinition("com.opentext.wem.ArchiveItem", Nature.EL_DOCUMENT, "An ELS Item type for managing WEM (OpenText) objects.", archiveItemProperties.toArray(new PropertyTypeDefinition[archiveItemProperties.size()]), null);
    }

    /**
     * The folder type carries one optional, searchable, non-variant-level String property named
     * Comment. Its EL_FOLDER nature gives it the version, language and rendition layout.
     */
    private static TypeDefinition getArchiveFolderDefinition()
    {
        return new TypeDefinition("com.opentext.wem.GenericFolder", Nature.EL_FOLDER, "An ELS folder for managing WEM (OpenText) objects.", new PropertyTypeDefinition[] {
            new PropertyTypeDefinition("Comment", DataType.STRING, false, false, true, false)
        }, null);
    }

    /**
     * Tests string, then date, then CLOB, and the first that holds wins. Any other type fails with
     * a plain RuntimeException, not a VgnRuntimeException, so it passes the retry wrappers unless
     * an enclosing catch of Exception wraps it, as _upgradeDocType's does.
     */
    private static DataType elsDataTypeOf(com.garderen.as.client.common.DataType type)
    {
        if (type.isString())
        {
            return DataType.STRING;
        }
        else if (type.isDate())
        {
            return DataType.DATE_TIME;
        }
        else if (type.isCLOB())
        {
            return DataType.LONG_STRING;
        }
        else
        {
            throw new RuntimeException("unsupported type: " + type);
        }
    }

    /**
     * Builds a Type for createType by adding to the lists the Type's getters return. Nothing is
     * set back, so it relies on those getters returning the Type's own lists.
     */
    private static class TypeDefinition
    {
        private Type _type = new Type();

        public TypeDefinition(String name, Nature nature, String description, PropertyTypeDefinition[] props, PropertyGroupTypeDefinition[] groups)
        {
            _type.setDescription(description);
            _type.setName(name);
            _type.setNature(nature);
            List<VariantLayoutLevel> variantLayout = _type.getVariantLayout();
            // Documents get a two-level layout, version then rendition. Every other nature,
            // folders included, gets version, language and rendition.
            if (nature.equals(Nature.EL_DOCUMENT))
            {
                variantLayout.add(VariantLayoutLevel.VERSION);
                variantLayout.add(VariantLayoutLevel.RENDITION);
            }
            else
            {
                variantLayout.add(VariantLayoutLevel.VERSION);
                variantLayout.add(VariantLayoutLevel.LANGUAGE);
                variantLayout.add(VariantLayoutLevel.RENDITION);
            }

            // A null property or group array just adds nothing to that list.
            if (props != null)
            {
                List<PropertyType> allProps = _type.getPropertyTypes();
                for (PropertyTypeDefinition prop : props)
                {
                    allProps.add(prop.getPropertyType());
                }
            }
            if (groups != null)
            {
                List<PropertyGroupType> propGroups = _type.getPropertyGroupTypes();
                for (PropertyGroupTypeDefinition group : groups)
                {
                    propGroups.add(group.getPropertyGroupType());
                }
            }
        }

        /**
         * Returns the same mutable Type on every call, so a caller's changes show up in later
         * calls on this definition.
         */
        public Type getType()
        {
            return _type;
        }
    }

    /**
     * Unlike TypeDefinition, this constructor loops over props without a null check, so props must
     * not be null.
     */
    private static class PropertyGroupTypeDefinition
    {
        private PropertyGroupType _groupType = null;

        public PropertyGroupTypeDefinition(String name, boolean multirow, boolean varLevel, PropertyTypeDefinition[] props)
        {
            _groupType = new PropertyGroupType();
            List<PropertyType> propTypes = _groupType.getPropertyTypes();
            for (PropertyTypeDefinition prop : props)
            {
                propTypes.add(prop.getPropertyType());
            }
            _groupType.setName(name);
            _groupType.setMultirow(multirow);
            _groupType.setVariantLevel(varLevel);
        }

        public PropertyGroupType getPropertyGroupType()
        {
            return _groupType;
        }
    }

    /**
     * Sets every PropertyType flag at construction, taking the arguments in the order name, data
     * type, multivalue, required, searchable, variant level.
     */
    public static class PropertyTypeDefinition
    {
        public static final String DT_STRING = "String";
        public static final String DT_LONG_STRING = "LongString";
        public static final String DT_INTEGER = "Integer";
        public static final String DT_DECIMAL = "Decimal";
        public static final String DT_DATETIME = "DateTime";
        public static final String DT_DATE = "Date";

        private PropertyType _propType = null;

        public PropertyTypeDefinition(String name, DataType type, boolean multivalue, boolean required, boolean searchable, boolean variantLevel)
        {
            _propType = new PropertyType();
            _propType.setDataType(type);
            _propType.setName(name);
            _propType.setMultivalue(multivalue);
            _propType.setRequired(required);
            _propType.setSearchable(searchable);
            _propType.setVariantLevel(variantLevel);
        }

        public PropertyType getPropertyType()
        {
            return _propType;
        }
    }

    // Extracts the most meaningful message, preferring the CAUSE_MESSAGES entry of an ELS fault.
    public static String getCauseMessage(Exception e)
    {
        // The fault parameter key whose value is preferred as the message.
        String CAUSE_MESSAGES = "CAUSE_MESSAGES";
        try
        {
            // A null exception gives an empty string. An exception that isn't an ELS fault, such
            // as a VgnRuntimeException wrapper, gives its own getMessage, which may be null.
            if(e == null)
            {
                return new String();
            }
            else if(e instanceof ELServiceFault_Exception == false)
            {
                return e.getMessage();
            }
            else
            {
                // For an ELS fault the lookup narrows step by step. Missing fault info falls back
                // to the exception message, and missing parameters or entries fall back to the
                // fault message.
                ELServiceFault_Exception elsException = ELServiceFault_Exception.class.cast(e);
                ELServiceFault faultInfo = elsException.getFaultInfo();
                if(faultInfo == null)
                {
                    return e.getMessage();
                }
                else
                {
                    ELServiceFault.Parameters parameters = faultInfo.getParameters();
                    if(parameters == null)
                    {
                        return faultInfo.getMessage();
                    }
                    else
                    {
                        List<ELServiceFault.Parameters.Entry> entries = parameters.getEntry();
                        if (entries == null)
                        {
                            return faultInfo.getMessage();
                        }
                        else
                        {
                            // The first non-null entry keyed CAUSE_MESSAGES wins, and later ones
                            // are ignored; with no such entry the fault message is returned. For
                            // example, entries [K=x, CAUSE_MESSAGES=v] return v.
                            for (ELServiceFault.Parameters.Entry entry : entries)
                            {
                                if (entry != null && CAUSE_MESSAGES.equals(entry.getKey()))
                                {
                                    return entry.getValue();
                                }
                            }
                            return faultInfo.getMessage();
                        }
                    }
                }
            }
        }
        catch(Exception exception)
        {
            // If the extraction itself throws, the error is logged and the exception's own message
            // returned.
            try
            {
                log.error("getCauseMessage exception", exception);
                return e.getMessage();
            }
            catch(Exception ignore)
            {
            }
        }
        // Reached when both extraction and the fallback failed.
        return new String();
    }

    /**
     * Needs the application login and returns the handle id the library issues; this class takes
     * such ids in commitItem and abortItem.
     */
    private String _createItemHandle(Item item, List<Variant> variants, boolean suppressAutoRendition)
    {
        _authenticateApplication();
        try
        {
            return getEnterpriseLibrary().createItemHandle(item, variants, suppressAutoRendition);
        }
        catch (Exception e)
        {
            throw elsException(e);
        }
    }

    /**
     * archiveItem is read only for the debug log line and for the transient cleanup before the
     * retry; with debug on, its attributes must be present.
     */
    public String createItemHandle(Item item, List<Variant> variants, boolean suppressAutoRendition, ArchiveItem archiveItem)
    {
        try
        {
            if (log.isDebugEnabled())
            {
                log.debug("OpenTextClient:createItemHandle for the Item: " + archiveItem.getAttributes().getId());
            }
            return _createItemHandle(item, variants, suppressAutoRendition);
        }
        catch (VgnRuntimeException retry)
        {
            if (log.isDebugEnabled()) {
                log.debug("Retrying: createItemHandle");
            }
            try
            {
                // Before retrying, validateTransient looks at the first failure's cause. If its
                // message names a transient transaction, it aborts the handle the item last
                // recorded. validateTransient never throws, so the retry always follows.
                validateTransient(retry.getCausedByException(), archiveItem);
                return _createItemHandle(item, variants, suppressAutoRendition);
            }
            catch (VgnRuntimeException error) {
                throw elsError(error);
            }
        }
    }

    /**
     * Needs the application login and returns the id string the library's createFolder reports.
     */
    private String _createFolder(Folder folder)
    {
        _authenticateApplication();
        try
        {
            return getEnterpriseLibrary().createFolder(folder);
        }
        catch (Exception e)
        {
            throw elsException(e);
        }
    }

    public String createFolder(Folder folder)
    {
        // This login runs inside the try, so a login failure here gets the retry below;
        // _createFolder logs in again in any case.
        try
        {
            _authenticateApplication();
            if (log.isDebugEnabled())
            {
                log.debug("OpenTextClient:createFolder for: " + folder.getDisplayName());
            }
            return _createFolder(folder);
        }
        catch (VgnRuntimeException retry)
        {
            if (log.isDebugEnabled()) {
                log.debug("Retrying: createFolder");
            }
            try
            {
                // The retry goes straight to _createFolder, which logs in again itself, and unlike
                // createItemHandle it does no transient cleanup.
                return _createFolder(folder);
            }
            catch (VgnRuntimeException error)
            {
                throw elsError(error);
            }
        }
    }

    /**
     * Needs the application login and returns the library's VariantHandle; this class takes
     * variant handle ids in commitVariant and abortVariant.
     */
    private VariantHandle _createVariantHandle(Variant variant, boolean suppressAutoRendition)
    {
        _authenticateApplication();
        try
        {
            return getEnterpriseLibrary().createVariantHandle(variant, suppressAutoRendition);
        }
        catch (Exception e)
        {
            throw elsException(e);
        }
    }

    /**
     * With debug logging on, the variant must have a key and archiveItem must have attributes,
     * since both are read for the log line before the call.
     */
    public VariantHandle createVariantHandle(Variant variant, boolean suppressAutoRendition, ArchiveItem archiveItem)
    {
        try
        {
            if (log.isDebugEnabled())
            {
                log.debug("OpenTextClient:createVariantHandle for: " + archiveItem.getAttributes().getId() + ", variant rendition: " + variant.getKey().getRendition());
            }
            return _createVariantHandle(variant, suppressAutoRendition);
        }
        catch (VgnRuntimeException retry)
        {
            if (log.isDebugEnabled()) {
                log.debug("Retrying: createVariantHandle");
            }
            try
            {
                // As in createItemHandle, the item's last recorded transient handle is aborted
                // before the retry when the cause's message marks a transient transaction. For an
                // UPDATE handle that means abortVariant, for a CREATE handle abortItem.
                validateTransient(retry.getCausedByException(), archiveItem);
                return _createVariantHandle(variant, suppressAutoRendition);
            }
            catch (VgnRuntimeException error)
            {
                throw elsError(error);
            }
        }
    }

    /**
     * Commits the variant handle and returns the VariantKey the library reports for it.
     */
    private VariantKey _commitVariant(String variantHandleId)
    {
        _authenticateApplication();
        try
        {
            return getEnterpriseLibrary().commitVariant(variantHandleId);

        }
        catch (Exception e)
        {
            throw elsException(e);
        }
    }

    /**
     * No transient cleanup here: a retry simply commits the same handle id again.
     */
    public VariantKey commitVariant(String variantHandleId)
    {
        try
        {
            return _commitVariant(variantHandleId);
        }
        catch (VgnRuntimeException retry)
        {
            if (log.isDebugEnabled()) {
                log.debug("Retrying: commitVariant");
            }
            try
            {
                return _commitVariant(variantHandleId);
            }
            catch (VgnRuntimeException error)
            {
                throw elsError(error);
            }
        }
    }

    private void _abortVariant(String variantHandleId)
    {
        _authenticateApplication();
        try
        {
            getEnterpriseLibrary().abortVariant(variantHandleId);
        }
        catch (Exception e)
        {
            throw elsException(e);
        }
    }

    /**
     * Takes the same handle ids as commitVariant. validateTransient aborts variant handles through
     * the port directly, not through this wrapper.
     */
    public void abortVariant(String variantHandleId)
    {
        try
        {
            _abortVariant(variantHandleId);
        }
        catch (VgnRuntimeException retry)
        {
            if (log.isDebugEnabled()) {
                log.debug("Retrying: abortVariant");
            }
            try
            {
                _abortVariant(variantHandleId);
            }
            catch (VgnRuntimeException error)
            {
                throw elsError(error);
            }
        }
    }

    /**
     * Needs the application login; the library's CommitItemResult is returned as is, and nothing
     * in this class inspects it.
     */
    private CommitItemResult _commitItem(String itemHandle)
    {
        _authenticateApplication();
        try
        {
            return getEnterpriseLibrary().commitItem(itemHandle);
        }
        catch (Exception e)
        {
            throw elsException(e);
        }
    }

    /**
     * Commits the handle from createItemHandle; a retry resubmits the same handle id after the
     * client reconnects.
     */
    public CommitItemResult commitItem(String itemHandle)
    {
        try
        {
            return _commitItem(itemHandle);
        }
        catch (VgnRuntimeException retry)
        {
            if (log.isDebugEnabled()) {
                log.debug("Retrying: commitItem");
            }
            try
            {
                return _commitItem(itemHandle);
            }
            catch (VgnRuntimeException error)
            {
                throw elsError(error);
            }
        }
    }

    /**
     * Public abort for an item handle, with the usual single retry after the reset the first
     * failure caused.
     */
    public void abortItem(String itemHandle)
    {
        try
        {
            _abortItem(itemHandle);
        }
        catch (VgnRuntimeException retry)
        {
            if (log.isDebugEnabled()) {
                log.debug("Retrying: abortItem");
            }
            try
            {
                _abortItem(itemHandle);
            }
            catch (VgnRuntimeException error)
            {
                throw elsError(error);
            }
        }
    }

    private void _abortItem(String itemHandle)
    {
        _authenticateApplication();
        try
        {
            getEnterpriseLibrary().abortItem(itemHandle);
        }
        catch (Exception e)
        {
            throw elsException(e);
        }
    }

    // transient transaction

    private static String TRANSIENT_TRANSACTION_ELEMENT = "transient transaction Element";

    /**
     * Decides by a case-sensitive substring match on the message text, so it depends on the
     * server's exact wording. A null Throwable is not transient. A Throwable whose message is null
     * makes contains throw, and validateTransient's catch turns that into a logged warning.
     */
    private static boolean isTransientException(Throwable t)
    {
        if (t == null)
        {
            return false;
        }
        boolean isTransientException = t.getMessage().contains(TRANSIENT_TRANSACTION_ELEMENT);
        if (log.isDebugEnabled())
        {
            log.debug("isTransientException = " + isTransientException);
        }
        return isTransientException;
    }

    // Aborts the archive item's last transient handle when the failure was caused by a transient transaction.
    public void validateTransient(Throwable cause, ArchiveItem archiveItem)
    {
        // Never throws: every failure, including one from the abort calls, is logged as a warning
        // and swallowed so the caller's retry still runs.
        try
        {
            if (!isTransientException(cause))
            {
                return;
            }
            // Reads the last transient handle the item has recorded; when none is recorded there
            // is nothing to abort.
            ArchiveItem.ELTransientHandle lastTransient = archiveItem.getAttributes().getELTransientHandle();
            if (lastTransient == null)
            {
                return;
            }
            // CREATE handles are aborted as items and UPDATE handles as variants; a handle of any
            // other type is left alone.
            if (lastTransient.getType().equals(ArchiveItem.ELTransientHandle.Type.CREATE))
            {
                // Calls the port directly, without the login step or retry the wrapped operations
                // have, right after the reset the failure triggered.
                getEnterpriseLibrary().abortItem(lastTransient.getHandle());
            }
            else if (lastTransient.getType().equals(ArchiveItem.ELTransientHandle.Type.UPDATE))
            {
                getEnterpriseLibrary().abortVariant(lastTransient.getHandle());
            }
        }
        catch (Throwable t)
        {
            try
            {
                // The warning itself is guarded too, so even a logging failure cannot escape.
                log.warn(t, t);
            }
            catch (Throwable quit)
            {
                // ignore dangerous excp
            }
        }
    }

    private Folder _getApplicationRootFolder()
    {
        _authenticateApplication();
        try
        {
            return getEnterpriseLibrary().getApplicationRootFolder();
        }
        catch (Exception e)
        {
            throw elsException(e);
        }
    }

    /**
     * Returns the library's application root folder. _cleanupInstance calls the private twin
     * directly, so there the lookup is retried only as part of the whole cleanup.
     */
    public Folder getApplicationRootFolder()
    {
        try
        {
            return _getApplicationRootFolder();
        }
        catch (VgnRuntimeException retry)
        {
            if (log.isDebugEnabled()) {
                log.debug("Retrying: getApplicationRootFolder");
            }
            try
            {
                return _getApplicationRootFolder();
            }
            catch (VgnRuntimeException error)
            {
                throw elsError(error);
            }
        }
    }

    private ClassDef _getRootClassification()
    {
        _authenticateApplication();
        try
        {
            return getEnterpriseLibrary().getRootClassification();
        }
        catch (Exception e)
        {
            throw elsException(e);
        }
    }

    /**
     * Returns the top ClassDef; the children of any classification id come from
     * getClassificationChildren.
     */
    public ClassDef getRootClassification()
    {
        try
        {
            return _getRootClassification();
        }
        catch (VgnRuntimeException retry)
        {
            if (log.isDebugEnabled()) {
                log.debug("Retrying: getRootClassification");
            }
            try
            {
                return _getRootClassification();
            }
            catch (VgnRuntimeException error)
            {
                throw elsError(error);
            }
        }
    }

    private List<ClassDef> _getClassificationChildren(String id)
    {
        _authenticateApplication();
        try
        {
            return getEnterpriseLibrary().getClassificationChildren(id);
        }
        catch (Exception e)
        {
            throw elsException(e);
        }
    }

    /**
     * Returns the list the library gives back for id, without copying or filtering it.
     */
    public List<ClassDef> getClassificationChildren(String id)
    {
        try
        {
            return _getClassificationChildren(id);
        }
        catch (VgnRuntimeException retry)
        {
            if (log.isDebugEnabled()) {
                log.debug("Retrying: getClassificationChildren");
            }
            try
            {
                return _getClassificationChildren(id);
            }
            catch (VgnRuntimeException error)
            {
                throw elsError(error);
            }
        }
    }

    private Element _getObjectByName(String parentId, String name, Selector selector)
    {
        _authenticateApplication();
        try
        {
            return getEnterpriseLibrary().getObjectByName(parentId, name, selector);
        }
        catch (Exception e)
        {
            throw elsException(e);
        }
    }

    /**
     * parentId and name go to the debug log before the call, and the selector is forwarded
     * unchanged on both attempts.
     */
    public Element getObjectByName(String parentId, String name, Selector selector)
    {
        try
        {
            if (log.isDebugEnabled())
            {
                log.debug("OpenTextClient:getObjectByName with (parentId: " + parentId + ", name: " + name);
            }
            return _getObjectByName(parentId, name, selector);
        }
        catch (VgnRuntimeException retry)
        {
            if (log.isDebugEnabled()) {
                log.debug("Retrying: getObjectByName");
            }
            try
            {
                return _getObjectByName(parentId, name, selector);
            }
            catch (VgnRuntimeException error)
            {
                throw elsError(error);
            }
        }
    }

    private Element _getObjectByPath(String id, List<String> path, Selector selector)
    {
        _authenticateApplication();
        try
        {
            return getEnterpriseLibrary().getObjectByPath(id, path, selector);
        }
        catch (Exception e)
        {
            throw elsException(e);
        }
    }

    /**
     * The debug line prints id under the label parentId, followed by the whole path list.
     */
    public Element getObjectByPath(String id, List<String> path, Selector selector)
    {
        try
        {
            if (log.isDebugEnabled())
            {
                log.debug("OpenTextClient:getObjectByPath with (parentId: " + id + ", path: " + path);
            }
            return _getObjectByPath(id, path, selector);
        }
        catch (VgnRuntimeException retry)
        {
            if (log.isDebugEnabled()) {
                log.debug("Retrying: getObjectByPath");
            }
            try
            {
                return _getObjectByPath(id, path, selector);
            }
            catch (VgnRuntimeException error)
            {
                throw elsError(error);
            }
        }
    }

    private List<Element> _getObjects(List<String> ids, Selector selector)
    {
        _authenticateApplication();
        try
        {
            return getEnterpriseLibrary().getObjects(ids, selector);
        }
        catch (Exception e)
        {
            throw elsException(e);
        }
    }

    /**
     * Fetches several elements in one call. The full ids list is printed in the debug log, and the
     * same list and selector are sent again on retry.
     */
    public List<Element> getObjects(List<String> ids, Selector selector)
    {
        try
        {
            if (log.isDebugEnabled())
            {
                log.debug("OpenTextClient:getObjects with (ids: " + ids);
            }
            return _getObjects(ids, selector);
        }
        catch (VgnRuntimeException retry)
        {
            if (log.isDebugEnabled()) {
                log.debug("Retrying: getObjects");
            }
            try
            {
                return _getObjects(ids, selector);
            }
            catch (VgnRuntimeException error)
            {
                throw elsError(error);
            }
        }
    }

    /**
     * Goes to the Search port but still requires the application login first, like the library
     * calls.
     */
    private List<FieldInfo> _getFieldInfo(String dataCollectionSpec, List<String> fieldHints)
    {
        _authenticateApplication();
        try
        {
            return getSearch().getFieldInfo(dataCollectionSpec, fieldHints);
        }
        catch (Exception e)
        {
            throw elsException(e);
        }
    }

    /**
     * Retry wrapper; after a reset the Search port is rebuilt and its endpoint address set again
     * by getSearch.
     */
    public List<FieldInfo> getFieldInfo(String dataCollectionSpec, List<String> fieldHints)
    {
        try
        {
            return _getFieldInfo(dataCollectionSpec, fieldHints);
        }
        catch (VgnRuntimeException retry)
        {
            if (log.isDebugEnabled()) {
                log.debug("Retrying: getFieldInfo");
            }
            try
            {
                return _getFieldInfo(dataCollectionSpec, fieldHints);
            }
            catch (VgnRuntimeException error)
            {
                throw elsError(error);
            }
        }
    }

    /**
     * Sends one SingleSearchRequest through the Search port with a fixed second argument and
     * returns the response untouched.
     */
    private SingleSearchResponse _batchSearch(SingleSearchRequest input)
    {
        _authenticateApplication();
        try
        {
            return getSearch().search(input, "");
        }
        catch (Exception e)
        {
            throw elsException(e);
        }
    }

    public SingleSearchResponse batchSearch(SingleSearchRequest input)
    {
        try
        {
            return _batchSearch(input);
        }
        catch (VgnRuntimeException retry)
        {
            if (log.isDebugEnabled()) {
                log.debug("Retrying: batchSearch");
            }
            try
            {
                return _batchSearch(input);
            }
            catch (VgnRuntimeException error)
            {
                throw elsError(error);
            }
        }
    }

    /**
     * Maps to the Search port's getDataCollections and returns the list unchanged.
     */
    private List<String> _getSearchTargets()
    {
        _authenticateApplication();
        try
        {
            return getSearch().getDataCollections();
        }
        catch (Exception e)
        {
            throw elsException(e);
        }
    }

    public List<String> getSearchTargets()
    {
        try
        {
            return _getSearchTargets();
        }
        catch (VgnRuntimeException retry)
        {
            if (log.isDebugEnabled()) {
                log.debug("Retrying: getSearchTargets");
            }
            try
            {
                return _getSearchTargets();
            }
            catch (VgnRuntimeException error)
            {
                throw elsError(error);
            }
        }
    }

    /**
     * Walks the element tree depth-first, choosing by each element's nature. Variants and
     * documents are disposed at every level. A folder or volume is emptied first and disposed only
     * when variantsOnly is false, and the recursion always passes true, so only the top-level
     * containers can be disposed. Elements of any other nature are skipped, and this method
     * performs no login of its own.
     */
    private void _deleteRecursively(List<Element> elements, boolean variantsOnly)
    {
        try
        {
            for (Element elem : elements)
            {
                if (Nature.EL_VARIANT.equals(elem.getNature()))
                {
                    //First of all, need to cast it.
                    Variant variant = (Variant)elem;
                    // A variant is disposed by its parent id and key, not its own id; the cast
                    // requires every EL_VARIANT element to be a Variant.
                    getEnterpriseLibrary().disposeVariant(variant.getParentId(),
                        variant.getKey());
                }
                else if (Nature.EL_DOCUMENT.equals(elem.getNature()))
                {
                    getEnterpriseLibrary().disposeObject(elem.getId());
                }
                else if (Nature.EL_FOLDER.equals(elem.getNature()))
                {
                    //Need to get those childrens.
                    Selector selector = new Selector();
                    // Only nature, id, parent id, key and display name are read from the children,
                    // so metadata is switched off for the listing.
                    selector.setMetadata(false);
                    List<Element> children =
                        getEnterpriseLibrary().getChildren(elem.getId(), selector);
                    //We have got the children, recursively delete documents.
                    if (children != null && !children.isEmpty())
                    {
                        // Passing true keeps nested folders and volumes while still disposing the
                        // documents and variants inside them. For example, with variantsOnly false
                        // and root R holding document D and folder S with document E: D and E are
                        // disposed, S is kept, then R is disposed.
                        _deleteRecursively(children, true);
                    }
                    if (!variantsOnly)
                    {
                        //Dispose this container then.
                        getEnterpriseLibrary().disposeObject(elem.getId());
                    }
                }
                else if (Nature.EL_VOLUME.equals(elem.getNature()))
                {
                    //Need to get those children.
                    Selector selector = new Selector();
                    selector.setMetadata(false);
                    List<Element> children =
                        getEnterpriseLibrary().getChildren(elem.getId(),selector);
                    //We have got the children, recursively delete documents.
                    if (children != null && !children.isEmpty())
                    {
                        _deleteRecursively(children, true);
                    }
                    if (!variantsOnly)
                    {
                        // A volume is disposed as an application instance, identified by its
                        // display name.
                        getEnterpriseLibrary().disposeApplicationInstance(
                            elem.getDisplayName());
                    }
                }
            }
        }
        catch (ELServiceFault_Exception e)
        {
            // Only ELS faults are caught and routed through elsException. Any other exception
            // propagates unwrapped and without a reset, so cleanupInstance's retry, which catches
            // only VgnRuntimeException, does not handle it.
            throw elsException(e);
        }
    }

    /**
     * Logs the application in, fetches its root folder through the private twin and deletes from
     * there.
     */
    private void _cleanupInstance(boolean variantsOnly)
    {
        _authenticateApplication();
        // The cast only changes the static type so the folder fits a List of Element; which branch
        // the root takes depends on the nature the server reports for it.
        _deleteRecursively(Collections.singletonList(Element.class.cast(_getApplicationRootFolder())), variantsOnly);
    }

    /**
     * A retry starts the whole walk again from the root folder.
     */
    public void cleanupInstance(boolean variantsOnly)
    {
        try
        {
            _cleanupInstance(variantsOnly);
        }
        catch (VgnRuntimeException retry)
        {
            if (log.isDebugEnabled()) {
                log.debug("Retrying: cleanupInstance");
            }
            try
            {
                _cleanupInstance(variantsOnly);
            }
            catch (VgnRuntimeException error)
            {
                throw elsError(error);
            }
        }
    }

    private void _updateItem(Item item)
    {
        _authenticateApplication();
        try
        {
            getEnterpriseLibrary().updateItem(item);
        }
        catch (Exception e)
        {
            throw elsException(e);
        }
    }

    /**
     * item.getId() is read for the debug log, so item must be non-null when debug logging is on;
     * the same item is sent again on retry.
     */
    public void updateItem(Item item)
    {
        try
        {
            if (log.isDebugEnabled())
            {
                log.debug("OpenTextClient:updateItem (itemId: " + item.getId());
            }
            _updateItem(item);
        }
        catch (VgnRuntimeException retry)
        {
            if (log.isDebugEnabled()) {
                log.debug("Retrying: updateItem");
            }
            try
            {
                _updateItem(item);
            }
            catch (VgnRuntimeException error)
            {
                throw elsError(error);
            }
        }
    }

    /**
     * getType yields null when the type is absent, as createDocumentModel's check shows, so
     * callers must expect null here.
     */
    private Type _getArchiveItemTypeFromServer()
    {
        _authenticateApplication();
        try
        {
            return getEnterpriseLibrary().getType("com.opentext.wem.ArchiveItem");
        }
        catch (Exception e)
        {
            throw elsException(e);
        }
    }

    /**
     * Lets callers compare the server's archive item type with the enum without triggering an
     * upgrade.
     */
    public Type getArchiveItemTypeFromServer()
    {
        try
        {
            return _getArchiveItemTypeFromServer();
        }
        catch (VgnRuntimeException retry)
        {
            if (log.isDebugEnabled()) {
                log.debug("Retrying: getArchiveItemTypeFromServer");
            }
            try
            {
                return _getArchiveItemTypeFromServer();
            }
            catch (VgnRuntimeException error)
            {
                throw elsError(error);
            }
        }
    }

    // Resets the client so the next call reconnects, then always throws.
    private VgnRuntimeException elsException(Exception e)
    {
        // The full stack trace is logged only at debug level.
        if (log.isDebugEnabled())
        {
            log.debug(getCauseMessage(e), e);
        }
        reset();
        // Always throws. The return type exists only so call sites can write throw
        // elsException(e), which the compiler accepts as ending the method.
        throw new VgnRuntimeException(e);
    }

    /**
     * Runs after a second attempt has failed. It logs at error level and rethrows the same
     * instance, the retry's own wrapper, whose message comes from its getMessage since a
     * VgnRuntimeException isn't an ELS fault.
     */
    private VgnRuntimeException elsError(VgnRuntimeException e)
    {
        log.error(getCauseMessage(e), e);
        throw e;
    }

    /**
     * Uploads through the Content proxy, not the library port, so the request uses MTOM and
     * chunked streaming; dataHandlers supply the content.
     */
    private VariantKey _createVariant(Variant variant, List<DataHandler> dataHandlers, boolean suppressRendition)
    {
        _authenticateApplication();
        try
        {
            return getContent().createVariant(variant, dataHandlers, suppressRendition);
        }
        catch (Exception e)
        {
            throw elsException(e);
        }
    }

    /**
     * A retry sends the same DataHandler list again after the Content proxy has been rebuilt.
     */
    public VariantKey createVariant(Variant variant, List<DataHandler> dataHandlers, boolean suppressRendition)
    {
        try
        {
            return _createVariant(variant, dataHandlers, suppressRendition);
        }
        catch (VgnRuntimeException retry)
        {
            if (log.isDebugEnabled()) {
                log.debug("Retrying: createVariant");
            }
            try
            {
                return _createVariant(variant, dataHandlers, suppressRendition);
            }
            catch (VgnRuntimeException error)
            {
                throw elsError(error);
            }
        }
    }

    private List<Variant> _getAllVariants(String id)
    {
        _authenticateApplication();
        try
        {
            return getEnterpriseLibrary().getAllVariants(id);
        }
        catch (Exception e)
        {
            throw elsException(e);
        }
    }

    public List<Variant> getAllVariants(String id)
    {
        try
        {
            return _getAllVariants(id);
        }
        catch (VgnRuntimeException retry)
        {
            if (log.isDebugEnabled()) {
                log.debug("Retrying: getAllVariants");
            }
            try
            {
                return _getAllVariants(id);
            }
            catch (VgnRuntimeException error)
            {
                throw elsError(error);
            }
        }
    }

    /**
     * Returns only the variant keys; chosen keys can be passed to getVariants to fetch those
     * variants.
     */
    private List<VariantKey> _getVariantKeys(String id)
    {
        _authenticateApplication();
        try
        {
            return getEnterpriseLibrary().getVariantKeys(id);
        }
        catch (Exception e)
        {
            throw elsException(e);
        }
    }

    public List<VariantKey> getVariantKeys(String id)
    {
        try
        {
            return _getVariantKeys(id);
        }
        catch (VgnRuntimeException retry)
        {
            if (log.isDebugEnabled()) {
                log.debug("Retrying: getVariantKeys");
            }
            try
            {
                return _getVariantKeys(id);
            }
            catch (VgnRuntimeException error)
            {
                throw elsError(error);
            }
        }
    }

    private List<Variant> _getVariants(String id, List<VariantKey> variantKeys)
    {
        _authenticateApplication();
        try
        {
            return getEnterpriseLibrary().getVariants(id, variantKeys);
        }
        catch (Exception e)
        {
            throw elsException(e);
        }
    }

    /**
     * Fetches the variants of id that match the given keys, returning the library's list
     * unchanged.
     */
    public List<Variant> getVariants(String id, List<VariantKey> variantKeys)
    {
        try
        {
            return _getVariants(id, variantKeys);
        }
        catch (VgnRuntimeException retry)
        {
            if (log.isDebugEnabled()) {
                log.debug("Retrying: getVariants");
            }
            try
            {
                return _getVariants(id, variantKeys);
            }
            catch (VgnRuntimeException error)
            {
                throw elsError(error);
            }
        }
    }

    /**
     * The debug line sits inside the private twin, so a retried move logs it twice; the call maps
     * to the library's moveObject.
     */
    private void _moveItem(String itemId, String parentId)
    {
        _authenticateApplication();
        try
        {
            if (log.isDebugEnabled())
            {
                log.debug("OpentextTextClient:moveItem: (itemId: " + itemId + ", parentId: " + parentId);
            }
            getEnterpriseLibrary().moveObject(itemId, parentId);
        }
        catch (Exception e)
        {
            throw elsException(e);
        }
    }

    public void moveItem(String itemId, String parentId)
    {
        try
        {
            _moveItem(itemId, parentId);
        }
        catch (VgnRuntimeException retry)
        {
            if (log.isDebugEnabled()) {
                log.debug("Retrying: moveItem");
            }
            try
            {
                _moveItem(itemId, parentId);
            }
            catch (VgnRuntimeException error)
            {
                throw elsError(error);
            }
        }
    }

    /**
     * Disposes a single variant by item id and key, the same call _deleteRecursively makes for
     * variant elements.
     */
    private void _deleteVariant(String itemId, VariantKey varKey)
    {
        _authenticateApplication();
        try
        {
            getEnterpriseLibrary().disposeVariant(itemId, varKey);
        }
        catch (Exception e)
        {
            throw elsException(e);
        }
    }

    public void deleteVariant(String itemId, VariantKey varKey)
    {
        try
        {
            if (log.isDebugEnabled())
            {
                log.debug("OpenTextClient:deleteVariant (itemId: " + itemId +
                    ", variant rendition: " + varKey.getRendition());
            }
            _deleteVariant(itemId, varKey);
        }
        catch (VgnRuntimeException retry)
        {
            if (log.isDebugEnabled()) {
                log.debug("Retrying: deleteVariant");
            }
            try
            {
                _deleteVariant(itemId, varKey);
            }
            catch (VgnRuntimeException error)
            {
                throw elsError(error);
            }
        }
    }

    /**
     * Disposes the object by id through disposeObject, the call _deleteRecursively also uses for
     * documents and folders.
     */
    private void _deleteItem(String itemId)
    {
        _authenticateApplication();
        try
        {
            getEnterpriseLibrary().disposeObject(itemId);
        }
        catch (Exception e)
        {
            throw elsException(e);
        }
    }

    public void deleteItem(String itemId)
    {
        try
        {
            if (log.isDebugEnabled())
            {
                log.debug("OpenTextClient:deleteItem(itemId: " + itemId);
            }
            _deleteItem(itemId);
        }
        catch (VgnRuntimeException retry)
        {
            if (log.isDebugEnabled()) {
                log.debug("Retrying: deleteItem");
            }
            try
            {
                _deleteItem(itemId);
            }
            catch (VgnRuntimeException error)
            {
                throw elsError(error);
            }
        }
    }

    /**
     * Looks an element up by nickname alone, without a parent id, forwarding the selector
     * unchanged.
     */
    private Element _getObjectByNickname(String name, Selector selector)
    {
        _authenticateApplication();
        try
        {
            return getEnterpriseLibrary().getObjectByNickname(name, selector);
        }
        catch (Exception e)
        {
            throw elsException(e);
        }
    }

    /**
     * The nickname is logged at debug level before the first attempt only; the retry repeats the
     * same lookup after the reconnect.
     */
    public Element getObjectByNickname(String name, Selector selector)
    {
        try
        {
            if (log.isDebugEnabled())
            {
                log.debug("OpenTextClient:getObjectByNickname(name: " + name);
            }
            return _getObjectByNickname(name, selector);
        }
        catch (VgnRuntimeException retry)
        {
            if (log.isDebugEnabled()) {
                log.debug("Retrying: getObjectByNickname");
            }
            try
            {
                return _getObjectByNickname(name, selector);
            }
            catch (VgnRuntimeException error)
            {
                throw elsError(error);
            }
        }
    }

}
