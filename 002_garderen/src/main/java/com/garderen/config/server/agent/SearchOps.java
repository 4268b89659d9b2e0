/*
 * Forwards search administration requests, each described by a SearchProperties bundle, to a
 * pluggable search back end. Every method takes the same path: the bundle's pluggable class
 * selects an ISearchFactory through PluggableInterfaceFactory, and that factory builds an
 * ISearchAdmin from the whole bundle. One call is then made on that admin, and its result is
 * returned unchanged. The class keeps no fields, so it carries no state between calls and imposes
 * no call order; each method looks up its factory and admin again.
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

public class SearchOps implements ISearchOps {

	public SearchOps() {
	}

    public void initialize(SearchProperties props) throws AuthorizationException, ValidationException, ApplicationException {
		// props must not be null, since it is dereferenced here before any lookup and would
		// otherwise throw a NullPointerException.
		ISearchFactory factory = PluggableInterfaceFactory.getSearchFactory(props.getPluggableClass());
		ISearchAdmin admin = factory.getSearchAdmin(props);
		// Any exception from the factory lookup or from the admin reaches the caller as is;
		// nothing here catches or wraps it.
		admin.initialize();
	}

    public void reset(SearchProperties props) throws AuthorizationException, ValidationException, ApplicationException {
		ISearchFactory factory = PluggableInterfaceFactory.getSearchFactory(props.getPluggableClass());
		ISearchAdmin admin = factory.getSearchAdmin(props);
		admin.reset();
	}

    /**
     * Readiness is reported in three separate checks (admin, index and query), and each one builds
     * its own admin from props.
     */
    public boolean isAdminReady(SearchProperties props) throws AuthorizationException, ValidationException, ApplicationException {
		ISearchFactory factory = PluggableInterfaceFactory.getSearchFactory(props.getPluggableClass());
		ISearchAdmin admin = factory.getSearchAdmin(props);
		return admin.isAdminReady();
	}

    public boolean isIndexReady(SearchProperties props) throws AuthorizationException, ValidationException, ApplicationException {
		ISearchFactory factory = PluggableInterfaceFactory.getSearchFactory(props.getPluggableClass());
		ISearchAdmin admin = factory.getSearchAdmin(props);
		return admin.isIndexReady();
	}

    public boolean isQueryReady(SearchProperties props) throws AuthorizationException, ValidationException, ApplicationException {
		ISearchFactory factory = PluggableInterfaceFactory.getSearchFactory(props.getPluggableClass());
		ISearchAdmin admin = factory.getSearchAdmin(props);
		return admin.isQueryReady();
	}

    public List<String> getIndexNames(SearchProperties props) throws AuthorizationException, ValidationException, ApplicationException {
		ISearchFactory factory = PluggableInterfaceFactory.getSearchFactory(props.getPluggableClass());
		ISearchAdmin admin = factory.getSearchAdmin(props);
		// The list is whatever the admin returns; no copy or filtering is made here.
		return admin.getIndexNames();
	}

	/**
	 * Call to obtain the Search diagnostic interface object.
	 *
	 * @param props the search property bundle used to obtain the appropriate Search
	 * @return IDiagnostic object for the Search instance
	 * @exception AuthorizationException thrown when the supplied credential fails a client authorization test.
     * @exception ValidationException Thrown if the client has passed in an invalid parameter.
     * @exception ApplicationException Thrown when an error occurs outside of normal AS operation.
	 */
    public IDiagnostic getDiagnostic(SearchProperties props) throws AuthorizationException, ValidationException, ApplicationException {
	    ISearchFactory factory = PluggableInterfaceFactory.getSearchFactory(props.getPluggableClass());
	    ISearchAdmin admin = factory.getSearchAdmin(props);
	    // The diagnostic object belongs to the admin built just above, so it reflects the back end
	    // chosen by props.
	    return admin.getDiagnostic();
	}

    public String	getIncomingDirectory(SearchProperties props) throws AuthorizationException, ValidationException, ApplicationException {
	    ISearchFactory factory = PluggableInterfaceFactory.getSearchFactory(props.getPluggableClass());
	    ISearchAdmin admin = factory.getSearchAdmin(props);
	    // The directory path comes directly from the admin, and no check is made here that it
	    // exists.
	    return admin.getIncomingDirectory();
	}
}
