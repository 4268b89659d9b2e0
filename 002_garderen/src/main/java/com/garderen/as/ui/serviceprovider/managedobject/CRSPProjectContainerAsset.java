/*
 * Presents a content repository project as a browsable container in the service provider tree.
 * Child projects come from the wrapped CRProject's subprojects, sorted by a locale-independent
 * criterion. Non-container children are chosen by a "TypeName" filter value. No value falls back
 * to the parent class, the static file type name lists static files filtered by extension, and any
 * other type lists managed objects of that type. Failures are rethrown as SPFException, with
 * authorization failures kept distinct from not-found ones.
 */
package com.garderen.as.ui.serviceprovider.managedobject;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.server.logic.repository.CRProject;
import com.garderen.as.ui.serviceprovider.common.ContainerAssetHelper;
import com.garderen.as.ui.serviceprovider.search.SearchServiceProvider;
import com.garderen.as.ui.spf.ButtonURLAction;
import com.garderen.as.ui.spf.FilterCriterion;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.IServiceProviderContainerAsset;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.javabean.StaticFile;
import com.garderen.util.MsgObject;

/**
 * Wraps {@link CRProject} assets
 */
public class CRSPProjectContainerAsset extends ProjectContainerAsset {

	/**
	 * The type name of the {@link CRSPProjectContainerAsset}
	 */
	public static final String TYPE_NAME = "CRSPProject";

	/**
	 * Filter criterion whose first value selects which kind of non-container children are listed.
	 */
	public static final String FILTER_CRITERION_TYPE_NAME = "TypeName";
	public static final String FILTER_CRITERION_PROJECT_PATH = "CRSPProjectPath";

	/**
	 * Message whose localized text, in the request's locale, is the name of the filter criterion
	 * that carries file extensions.
	 */
	public static final MsgObject FILTER_CRITERION_EXTENSIONS = ServiceProviderManagedObjectMsg
			.getMsgObject("55");

	/**
	 * Constructor
	 * 
	 * @param parent
	 *            the parent {@link IHierarchicalObject}
	 * @param crProject
	 *            a {@link CRProject} object
	 */
	public CRSPProjectContainerAsset(IHierarchicalObject parent,
			CRProject crProject) {
		super(parent, crProject);
	}

	@Override
	protected String getTypeName(RequestParameters requestParameters)
			throws SPFException {
		return TYPE_NAME;
	}

	public IPagingList getContainerChildren(RequestParameters requestParameters)
			throws SPFException {
		try {
			// The sort criterion is converted to its locale-independent form and written back into
			// the request parameters before the subprojects are fetched with it.
			String sortCrit = requestParameters.getSortCriterion();
			String newSortCrit = ContainerAssetHelper.getLocaleIndependentSortCriterion(
					sortCrit, 
					requestParameters.getLocale()
			);
			requestParameters.setSortCriterion(newSortCrit);
			return new CRSPProjectContainerAssetPagingList(getCRProject()
					.getSubprojects(requestParameters.getSortCriterion(),
							requestParameters.isSortAscending()), this);
		} catch (AuthorizationException ae) {
			// Authorization failures keep their own error code and message; every other exception
			// becomes an asset-not-found error with message "62".
			throw SPFException.getOne(SPFErrorCode.AUTHORIZATION_ERROR,
                    this, ae.getMsgObject(), ae);
		} catch (Exception e) {
			throw SPFException.getOne(
					SPFErrorCode.ASSET_NOT_FOUND_ERROR, this, 
					ServiceProviderManagedObjectMsg
							.getMsgObject("62"),
					e);
		}
	}

	@Override
	public IServiceProviderContainerAsset getContainerChildById(String assetId,
			RequestParameters requestParameters) throws SPFException {
		// An id with no matching subproject raises asset-not-found rather than returning null.
		CRProject asset = getSubprojectById(new ObjectId(assetId),
				requestParameters);
		if (null == asset) {
			MsgObject msg = ServiceProviderManagedObjectMsg
					.getMsgObject("62");
			throw SPFException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR,
					this, msg, null);
		} else {
			return new CRSPProjectContainerAsset(this,
					getSubprojectById(new ObjectId(assetId), requestParameters));
		}
	}

	@Override
	public IPagingList getNonContainerChildren(
			RequestParameters requestParameters) throws SPFException {
		// determine the type name from the filter criteria
		String typeName = getFilterTypeName(requestParameters);
		// The type name filter picks the listing. Null uses the inherited behaviour, the static
		// file type name lists files, and any other value lists managed objects of that type.
		if (typeName == null) {
			return super.getNonContainerChildren(requestParameters);
		} else if (typeName.equals(StaticFile.TYPE.getTypeName())) {
			return getStaticFileChildren(requestParameters);
		} else {
			return getManagedObjectChildren(requestParameters);
		}
	}

	@Override
	protected IPagingList getManagedObjectChildren(
			RequestParameters requestParameters) throws SPFException {
		// determine the type name from the filter criteria
		String typeName = getFilterTypeName(requestParameters);
		// Without a type filter the inherited listing is used. Null request parameters sort by a
		// null criterion, ascending.
		if (typeName == null) {
			return super.getManagedObjectChildren(requestParameters);
		} else {
			try {
				String sortCriterion = (requestParameters != null) ? requestParameters
						.getSortCriterion()
						: null;
				boolean sortAscending = (requestParameters != null) ? requestParameters
						.isSortAscending()
						: true;

				// Repository-side request parameters, distinct from the UI RequestParameters,
				// configured with LOB streaming and top relation only for the type query.
				com.garderen.as.client.common.RequestParameters ciReqParams = new com.garderen.as.client.common.RequestParameters();
				ciReqParams.setStreamLobs(true);
				ciReqParams.setTopRelationOnly(true);
				return new ManagedObjectAssetPagingList(getCRProject()
						.getManagedObjectsByType(ciReqParams, typeName,
								sortCriterion, sortAscending), this);
			} catch (ApplicationException e) {
				throw SPFException.getOne(
                        SPFErrorCode.ASSET_NOT_FOUND_ERROR,
						this,
						ServiceProviderManagedObjectMsg
								.getMsgObject("69"),
						e);
			}
		}
	}

	/**
	 * Returns the first value of the "TypeName" criterion, or null when the parameters, the
	 * criterion or its values are missing or empty. Later values are ignored.
	 */
	private String getFilterTypeName(RequestParameters requestParameters) {
		String filterTypeName = null;

		if (requestParameters != null) {
			FilterCriterion criterion = requestParameters.getFilter()
					.getFilterCriterion(FILTER_CRITERION_TYPE_NAME);
			if (criterion != null) {
				String[] values = criterion.getValues();
				if ((values != null) && (values.length > 0)) {
					filterTypeName = values[0];
				}
			}
		}

		return filterTypeName;
	}

	@Override
	protected IPagingList getStaticFileChildren(
			RequestParameters requestParameters) throws SPFException {
		try {
			String sortCriterion = (requestParameters != null) ? requestParameters
					.getSortCriterion()
					: null;
			boolean sortAscending = (requestParameters != null) ? requestParameters
					.isSortAscending()
					: true;
			// Extensions are passed straight to getStaticFiles along with a null first argument
			// and the request's sort settings.
			String[] extensions = getFilterExtensions(requestParameters);

			return new StaticFileAssetPagingList(getCRProject().getStaticFiles(
					null, sortCriterion, sortAscending, extensions), this);

		} catch (ApplicationException e) {
			throw SPFException.getOne(
                    SPFErrorCode.ASSET_NOT_FOUND_ERROR,
					this,
					ServiceProviderManagedObjectMsg
							.getMsgObject("69"),
					e);
		}
	}

	private String[] getFilterExtensions(RequestParameters requestParameters) {
		// Starts as an empty array, so with no parameters or no matching criterion no extensions
		// are passed. A criterion that is present replaces it with whatever getValues returns,
		// null included.
		String[] extensions = new String[0];

		if (requestParameters != null) {

			// The criterion is looked up by its localized name, so the key depends on the
			// request's locale.
			FilterCriterion criterion = requestParameters.getFilter()
					.getFilterCriterion(
							FILTER_CRITERION_EXTENSIONS
									.localize(requestParameters.getLocale()));
			if (criterion != null) {
				extensions = criterion.getValues();
			}
		}

		return extensions;
	}

	@Override
	public synchronized ButtonURLAction[] getContainerButtons(
			RequestParameters parameters) throws SPFException {
		// When the advanced search toolbar is present, its button alone replaces the inherited
		// container buttons.
		if (SearchServiceProvider.containsAdvancedSearchToolbar(parameters)) {
			return new ButtonURLAction[] { SearchServiceProvider
					.getAdvancedSearchToolbarButton(parameters) };
		} else {
			return super.getContainerButtons(parameters);
		}
	}

}
