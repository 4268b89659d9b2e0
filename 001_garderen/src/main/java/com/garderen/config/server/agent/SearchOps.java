/*
 * Exposes search administration through a pluggable back end. Every method takes a
 * SearchProperties, picks the factory named by its pluggable class, asks that factory for an admin
 * built from the same properties, and makes one call on it. Nothing is cached between calls, so
 * each request repeats the factory and admin lookup. Any AuthorizationException,
 * ValidationException or ApplicationException from these steps reaches the caller unchanged. This
 * class holds no state and itself requires no order of calls.
 */
package com.garderen.config.server.agent;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.common.pluggable.PluggableInterfaceFactory;
import com.garderen.as.server.monitor.IDiagnostic;
import com.garderen.as.server.pluggable.search.ISearchAdmin;
import com.garderen.as.server.pluggable.search.ISearchFactory;
import com.garderen.as.server.pluggable.search.SearchProperties;
import com.garderen.config.client.agent.ISearchOps;

import java.util.List;

public class SearchOps implements ISearchOps
{
    public void validateUser(SearchProperties props) throws AuthorizationException,
            ValidationException, ApplicationException
    {
        // props is dereferenced first, so a null argument fails here with a NullPointerException
        // before any back end is reached.
        ISearchFactory factory = PluggableInterfaceFactory.getSearchFactory(props.getPluggableClass());
        ISearchAdmin admin = factory.getSearchAdmin(props);
        admin.validateUser();
    }

    public void initialize(SearchProperties props) throws AuthorizationException, ValidationException,
            ApplicationException
    {
        ISearchFactory factory = PluggableInterfaceFactory.getSearchFactory(props.getPluggableClass());
        ISearchAdmin admin = factory.getSearchAdmin(props);
        admin.initialize();
    }

    public void reset(SearchProperties props) throws AuthorizationException, ValidationException,
            ApplicationException
    {
        ISearchFactory factory = PluggableInterfaceFactory.getSearchFactory(props.getPluggableClass());
        ISearchAdmin admin = factory.getSearchAdmin(props);
        admin.reset();
    }

    public boolean isAdminReady(SearchProperties props) throws AuthorizationException,
            ValidationException, ApplicationException
    {
        ISearchFactory factory = PluggableInterfaceFactory.getSearchFactory(props.getPluggableClass());
        ISearchAdmin admin = factory.getSearchAdmin(props);
        // isAdminReady, isIndexReady and isQueryReady each return the admin's answer directly, and
        // this class adds no check of its own.
        return admin.isAdminReady();
    }

    public boolean isIndexReady(SearchProperties props) throws AuthorizationException,
            ValidationException, ApplicationException
    {
        ISearchFactory factory = PluggableInterfaceFactory.getSearchFactory(props.getPluggableClass());
        ISearchAdmin admin = factory.getSearchAdmin(props);
        return admin.isIndexReady();
    }

    public boolean isQueryReady(SearchProperties props) throws AuthorizationException,
            ValidationException, ApplicationException
    {
        ISearchFactory factory = PluggableInterfaceFactory.getSearchFactory(props.getPluggableClass());
        ISearchAdmin admin = factory.getSearchAdmin(props);
        return admin.isQueryReady();
    }

    public List<String> getIndexNames(SearchProperties props) throws AuthorizationException,
            ValidationException, ApplicationException
    {
        ISearchFactory factory = PluggableInterfaceFactory.getSearchFactory(props.getPluggableClass());
        ISearchAdmin admin = factory.getSearchAdmin(props);
        // The list is returned as the admin gives it, with no copying or sorting here.
        return admin.getIndexNames();
    }

    public IDiagnostic getDiagnostic(SearchProperties props) throws AuthorizationException,
            ValidationException, ApplicationException
    {
        ISearchFactory factory = PluggableInterfaceFactory.getSearchFactory(props.getPluggableClass());
        ISearchAdmin admin = factory.getSearchAdmin(props);
        // The diagnostic object is handed back as is, for the caller to inspect.
        return admin.getDiagnostic();
    }

    public String getIncomingDirectory(SearchProperties props)
            throws AuthorizationException, ValidationException, ApplicationException
    {
        ISearchFactory factory = PluggableInterfaceFactory.getSearchFactory(props.getPluggableClass());
        ISearchAdmin admin = factory.getSearchAdmin(props);
        // The directory path is passed through as a string, and nothing here checks that it
        // exists.
        return admin.getIncomingDirectory();
    }

    public boolean isConfigurationValid(SearchProperties props) throws AuthorizationException,
            ValidationException, ApplicationException
    {
        ISearchFactory factory = PluggableInterfaceFactory.getSearchFactory(props.getPluggableClass());
        ISearchAdmin admin = factory.getSearchAdmin(props);
        // Invalid configuration is reported through the false return value, while failures in
        // looking up the factory or admin still arrive as exceptions.
        return admin.isConfigurationValid();
    }

}
