package com.garderen.ext.templating.client.javabean;

import com.garderen.as.client.api.beangen.ContentBeanMethod;
import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.ContentRelationInstance;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.server.event.AsPrePersistenceEvent;
import com.garderen.as.server.pluggable.service.content.Content;
import com.garderen.as.server.pluggable.service.content.ContentProvider;
import com.garderen.as.server.pluggable.service.content.ContentProvider.Item;
import com.garderen.as.server.pluggable.service.content.ContentProvider.Node;
import com.garderen.as.server.pluggable.service.content.ContentProvider.Options;
import com.garderen.as.server.pluggable.service.content.ContentProvider.Results;
import com.garderen.as.server.pluggable.service.content.ItemId;
import com.garderen.ext.templating.TemplatingConstants;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * The Class ExternalContentListComponent, provides the implementation for ExternalContentListComponent functionality.
 *
 */
public class ExternalContentListComponent extends ContentComponent
{

	/** The Constant log. */
	private static final ContextLogger log = LoggingManager
	        .getContextLogger(ExternalContentListComponent.class);

	/**
	 * The Constant CONTENT_TYPE_NAME. <p/> This variable provides the name of the ContentType of
	 * the ExternalContentListComponent CMT.
	 */
	public static final String CONTENT_TYPE_NAME = "VgnExtExternalContentListComponent";

	/** The Constant RESULTS_PER_PAGE. */
	public static final String RESULTS_PER_PAGE = "vgnExtTemplatingComponentResultsPerPage";

	/**
	 * Holds the number of items that should be shown per page.
	 */
	private Integer resultsPerPage;

	/**
	 * The Constant DYNAMIC_RESOLUTION_TYPE. <p/> <code>DYNAMIC_RESOLUTION_TYPE</code> represents how the
	 * External Content Connection will be determined.
	 */
	public static final String DYNAMIC_RESOLUTION_TYPE = "D";

	/**
	 * The Constant STATIC_PROVIDER_RESOLUTION_TYPE. <p/> <code>STATIC_PROVIDER_RESOLUTION_TYPE</code> represents how the Provider will be
	 * determined.
	 */
	public static final String STATIC_PROVIDER_RESOLUTION_TYPE = "P";

	/**
	 * The Constant STATIC_ECC_RESOLUTION_TYPE. <p/> <code>STATIC_ECC_RESOLUTION_TYPE</code> represents how the External Content Connection for
	 * the external content item will be determined.
	 */
	public static final String STATIC_ECC_RESOLUTION_TYPE = "E";

	/** The Constant ATTR_RESOLUTION_TYPE. */
	public static final String ATTR_RESOLUTION_TYPE = "resolutionType";

	/** The Constant ATTR_PROVIDER_NAME. */
	public static final String ATTR_PROVIDER_NAME = "provider";

	/** The Constant ATTR_EXTERNAL_CONTENT_CONNECTION_ID. */
	public static final String ATTR_EXTERNAL_CONTENT_CONNECTION_ID = "externalContentConnectionId";

	/** The Constant ATTR_RELATION_EXTERNAL_CONTENT_LIST_ITEMS. */
	public static final String ATTR_RELATION_EXTERNAL_CONTENT_LIST_ITEMS = "TEMPLATING-VGNEXTERNALCONTENTLISTITEM";

	/** The Constant ATTR_EXTERNAL_CONTENT_ITEM_ID. */
	public static final String ATTR_EXTERNAL_CONTENT_ITEM_ID = "externalItemId";

	/** The Constant ATTR_ORDERING. */
	public static final String ATTR_ORDERING = "ordering";

	/** The Constant ATTR_EXTERNAL_CONTENTLIST_ITEM_ID. */
	public static final String ATTR_EXTERNAL_CONTENTLIST_ITEM_ID = "externalContentListItemId";

	/** The Constant ATTR_EXTERNAL_CONTENTLIST_ID. */
	public static final String ATTR_EXTERNAL_CONTENTLIST_ID = "externalContentListId";

	/** The Constant appObjID. */
	private static final String appObjID = "c718ae8fcad23410VgnVCM100000"
	        + "2a0b600a____";

	/**
	 * Instantiate a new ExternalContentListComponent.
	 */
	public ExternalContentListComponent()
	{
		if (log.isDebugEnabled())
		{
			log.debug("ExternalContentListComponent constructor called...");
		}
	}

	/**
	 * Gets the resolution type used when returning the External Content Connection for an external content item. This is one of the following:
	 * D - How to determine the External Content Connection based on the page. E - How to determine the External Content Connection based on the
	 * External Content Connection ID. P - How to determine the External Content Connection based on the Provider.
	 * 
	 * @return the resolution type
	 * @throws ApplicationException the application exception
	 */
	public String getResolutionType() throws ApplicationException
	{
		// Returns the stored code, one of D, P or E. An empty or null value is rejected on create
		// and update by validateAttributes.
		return (String) getAttributeValue(ATTR_RESOLUTION_TYPE);
	}

	/**
	 * Gets the value of the provider set at creation time. This is the same value as is stored in the Provider configuration and identifies the
	 * external content collection to be rendered.
	 * 
	 * @return the provider name
	 * @throws ApplicationException the application exception
	 */
	public String getProvider() throws ApplicationException
	{
		return (String) getAttributeValue(ATTR_PROVIDER_NAME);
	}

	/**
	 * Get the external content id for reference of content that will be provided by the remote site(s).
	 * 
	 * @return the external content connection id
	 * @throws ApplicationException the application exception
	 */
	public String getExternalContentConnectionId() throws ApplicationException
	{
		return (String) getAttributeValue(ATTR_EXTERNAL_CONTENT_CONNECTION_ID);
	}

	/**
	 * Returns the enrichment items corresponding to the list of external items that this component has.
	 * 
	 * @param requestContext the request context
	 * 
	 * @return the enrichments items map
	 */
	@ContentBeanMethod(convert = true)
	public Map<String, ManagedObject> getEnrichmentItems(RequestContext requestContext)
	{
		// HashMap keeps no order, so callers must look entries up by item id rather than iterate
		// in page order. A null item is stored under the null key with a null value.
		HashMap<String, ManagedObject> enrichmentObjects = new HashMap<String, ManagedObject>();

		try
		{
			// Any failure, including one from getResults, is only logged. The caller gets the
			// entries added so far, or an empty map, and never an exception.
			Results<? extends Item> results = this.getResults(requestContext);

			if (results != null)
			{
				List<? extends Item> items = results.getItems();
				for (Item item : items)
				{
					String itemId = null;

					if (item != null)
					{
						itemId = item.getItemId().toString();
					}

					// One enrichment lookup runs for each item in the current results.
					ManagedObject mo = (itemId == null) ? null : ContentUtil.getEnrichmentItemByExternalItemId(itemId);
					enrichmentObjects.put(itemId, mo);
				}
			}
		}
		catch (Exception e)
		{
			if (this.logger.isErrorEnabled())
			{
				this.logger.error("Error while returning the enrichment items for external content list", e);
			}
		}

		return enrichmentObjects;
	}

	/**
	 * Get the external content connection that is referenced by this component.
	 * 
	 * @param requestContext the request context
	 * @return the external content connection
	 * @throws ApplicationException An error type used when a system error has occurred that prevented the request from completing
	 * @throws ValidationException the validation exception
	 */
	@ContentBeanMethod(convert = true)
	public ManagedObject getExternalContentConnection(RequestContext requestContext) throws ApplicationException, ValidationException
	{
		ManagedObject mo = null;
		String resolutionType = getResolutionType();

		// D takes the page's primary object, which can be any managed object, so callers must
		// check it is an ExternalContentConnection. P has no connection and returns null. E loads
		// the connection by its stored id. An empty id or an unknown resolution type returns null.
		if (DYNAMIC_RESOLUTION_TYPE.equals(resolutionType))
		{
			mo = requestContext.getPrimaryRequestedObject();
		}
		else if (STATIC_PROVIDER_RESOLUTION_TYPE.equals(resolutionType))
		{
			return null;
		}
		else if (STATIC_ECC_RESOLUTION_TYPE.equals(resolutionType))
		{
			String eccId = getExternalContentConnectionId();

			if (!StringUtil.isEmpty(eccId))
			{
				mo = ContentUtil.getManagedObject(new ManagedObjectVCMRef(eccId));
			}
		}

		return mo;
	}

	/**
	 * Returns the list of external items that this component has.
	 * 
	 * @return the external item ids list
	 * @throws ApplicationException the application exception
	 */
	public List<String> getExternalItemIds() throws ApplicationException
	{
		ArrayList<String> externalItemsList = new ArrayList<String>();
		// Relation rows are sorted by their ordering attribute so the list follows the order given
		// to setReferrencedItems.
		AttributedObject[] relations = getRelations(ATTR_RELATION_EXTERNAL_CONTENT_LIST_ITEMS);

		if (relations != null)
		{
			// Arrays.sort on objects is stable, so rows with equal or missing ordering keep their
			// stored order.
			Arrays.sort(relations, OrderingComparator.instance);

			for (AttributedObject relation : relations)
			{
				AttributeData externalItemId = relation.getAttribute(ATTR_EXTERNAL_CONTENT_ITEM_ID);
				String externalItemValue = (externalItemId != null) ? (String) externalItemId.getValue() : null;

				// Rows with a missing or empty item id are dropped, so the list can be shorter
				// than the number of relation rows.
				if (!StringUtil.isEmpty(externalItemValue))
				{
					externalItemsList.add(externalItemValue);
				}
			}
		}

		return externalItemsList;
	}

	/**
	 * This simple comparator gets the value of ATTR_ORDERING from the incoming AttributeObjects and compares it. If either attributeObject is
	 * null, it is returned before the other. If neither has an ordering attribute, 0 is returned. If only one has an ordering attribute, the
	 * other is returned first. If both have ordering attributes, they are compared.
	 */
	private static class OrderingComparator implements Comparator<AttributedObject>
	{

		/** The instance. */
		private static OrderingComparator instance = new OrderingComparator();

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
		 */
		public int compare(AttributedObject attributeObject1, AttributedObject attributeObject2)
		{
			// Null rows, and later null ordering values, sort first. For example, orderings null,
			// 2, 0 sort as null, 0, 2.
			if (attributeObject1 == null && attributeObject2 == null)
			{
				return 0;
			}

			if (attributeObject1 == null)
			{
				return -1;
			}

			if (attributeObject2 == null)
			{
				return 1;
			}

			Object o1 = null;
			Object o2 = null;

			try
			{
				o1 = attributeObject1.getAttributeValue(ATTR_ORDERING);
				o2 = attributeObject2.getAttributeValue(ATTR_ORDERING);
			}
			catch (ApplicationException ae)
			{
				// A failed read is only logged. If the first read fails, both values stay null and
				// the rows compare equal. If the second fails, only that row counts as unordered
				// and it sorts first.
				if (log.isErrorEnabled())
				{
					log.error("Exception occured while getting attribute value : ", ae);
				}
			}

			if (o1 == null && o2 == null)
			{
				return 0;
			}

			if (o1 == null)
			{
				return -1;
			}

			if (o2 == null)
			{
				return 1;
			}

			// The ordering attribute must hold an Integer, as createRelationInstance writes it.
			// Any other type throws ClassCastException out of the sort.
			Integer intValue1 = (Integer) o1;
			Integer intValue2 = (Integer) o2;

			return intValue1.compareTo(intValue2);
		}
	}

	/**
	 * Gets the content type reference built from appObjID.
	 * 
	 * @return the content type reference
	 * @throws ApplicationException An error type used when a system error has occurred that prevented the request from completing
	 * @throws ValidationException the validation exception
	 */
	public static ContentTypeRef getContentTypeRef() throws ApplicationException, ValidationException
	{
		return new ContentTypeRef(appObjID);
	}

	/**
	 * Sets referenced items to be rendered by this component.
	 * 
	 * @param externalItemIds List of referenced external item ids to be rendered on page
	 * @param isCommit Allows for the update to be committed immediately.
	 * @throws ApplicationException An error type used when a system error has occurred that prevented the request from completing
	 * @throws ValidationException An error type used when a validation error has occurred.
	 * @throws AuthorizationException the authorization exception
	 */
	public void setReferrencedItems(String[] externalItemIds, boolean isCommit) throws ApplicationException,
	        ValidationException, AuthorizationException
	{
		// count advances only for kept ids, so orderings run without gaps from 0. For a, "", b the
		// rows get a=0 and b=1.
		int count = 0;
		List<ContentRelationInstance> relations = new ArrayList<ContentRelationInstance>();
		ContentTypeRef contentTypeRef = getContentTypeRef();

		// externalItemIds must not be null, or the loop throws NullPointerException.
		for (String externalItemId : externalItemIds)
		{
			if (!StringUtil.isEmpty(externalItemId))
			{
				ContentRelationInstance contentRelationInstance = createRelationInstance(contentTypeRef, externalItemId, count);
				relations.add(contentRelationInstance);
				count++;
			}
		}

		if (log.isDebugEnabled())
		{
			log.debug("Setting the child contentrelation instances for ExternalContentListComponent.");
		}

		// This replaces all existing relation rows. An empty or all-blank input leaves no items,
		// which validateAttributes rejects on save for the P and E types.
		setRelations(ATTR_RELATION_EXTERNAL_CONTENT_LIST_ITEMS, relations.toArray(new AttributedObject[relations.size()]));

		// Without isCommit, the change stays pending until the caller commits.
		if (isCommit)
		{
			this.commit();
		}
	}

	/**
	 * Creates the relation instance by using the passed values.
	 * 
	 * @param ref ObjectType reference
	 * @param externalItemId the external item id
	 * @param index the index
	 * @return the relation
	 * @throws ApplicationException An error type used when a system error has occurred that prevented the request from completing
	 */
	protected ContentRelationInstance createRelationInstance(ObjectTypeRef ref, String externalItemId, int index) throws ApplicationException
	{
		ContentRelationInstance relation = new ContentRelationInstance(ref);
		relation.setAttributeValue(ATTR_EXTERNAL_CONTENT_ITEM_ID, externalItemId);
		// OrderingComparator sorts by this value when the rows are read back.
		relation.setAttributeValue(ATTR_ORDERING, Integer.valueOf(index));

		return relation;
	}

	/**
	 * Gets the number of items that should be returned per page. If not provided, returns a default.
	 * 
	 * @return the results per page
	 * @throws ApplicationException An error type used when a system error has occurred that prevented the request from completing
	 */
	@ContentBeanMethod
	public Integer getResultsPerPage() throws ApplicationException
	{
		// The value is cached on first call, so later attribute changes on this instance are not
		// seen.
		if (this.resultsPerPage == null)
		{
			if (getAttributeValue(RESULTS_PER_PAGE) != null)
			{
				this.resultsPerPage = (Integer) getAttributeValue(RESULTS_PER_PAGE);
			}
			else
			{
				this.resultsPerPage = TemplatingConstants.DEFAULT_RESULTS_PER_PAGE;
			}
		}

		return this.resultsPerPage;
	}

	/**
	 * Gets the results for this external content list component for the request.
	 * 
	 * @param rc the request context
	 * @return the results
	 * @throws ApplicationException An error type used when a system error has occurred that prevented the request from completing
	 * @throws ValidationException the validation exception
	 */
	@ContentBeanMethod
	public Results<? extends Item> getResults(RequestContext rc) throws ApplicationException, ValidationException
	{
		Results<? extends Item> results = null;

		// Any ApplicationException raised inside this block is caught below and turned into an
		// empty result. This includes the ones thrown here for a missing connection or provider,
		// so callers see no items rather than an error.
		try
		{
			String resolutionType = getResolutionType();
			ManagedObject mo = getExternalContentConnection(rc);
			ExternalContentConnection ecc = null;

			if (DYNAMIC_RESOLUTION_TYPE.equals(resolutionType))
			{
				// D only works when the request is for an external content connection. Otherwise
				// the error raised here becomes an empty result.
				if (!rc.isExternalContentConnection())
				{
					throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, CustomerMsg.getMsgObject(
					        "com.garderen.ext.templating.TemplatingJavaMsgs", "822"));
				}

				// If the primary object is not a connection, or it has no provider or no
				// item, results stays null and null is returned.
				if ((null != mo) && (mo instanceof ExternalContentConnection))
				{
					ecc = (ExternalContentConnection) mo;
					ContentProvider provider = ecc.getContentProvider(rc);

					if ((null != provider))
					{
						Item item = ecc.getExternalItem(rc);

						if (null != item)
						{
							if (item.isNode())
							{
								Integer pageNumber = Integer.valueOf(1);
								// Page numbers are 1-based and come from vgnextpageno. A missing
								// or non-integer value means page 1.
								if (StringUtil.isInt(rc.getParameter("vgnextpageno")))
								{
									pageNumber = Integer.valueOf(rc.getParameter("vgnextpageno"));
								}
								Node node = (Node) item;
								Options options = provider.getOptions();
								// Called for its side effect of filling the resultsPerPage field,
								// which the next two lines read.
								getResultsPerPage();
								options.setPageSize(Integer.valueOf(resultsPerPage.intValue()));
								// The start offset is zero-based: page 3 with 10 per page starts
								// at 20.
								options.setPageStart((pageNumber.intValue() - 1) * resultsPerPage.intValue());
								results = node.getItems(options);
							}
							else
							{

								List<Item> externalItemList = new ArrayList<Item>();
								externalItemList.add(item);
								results = new Content.Results<Item>(externalItemList, 1);
							}
						}
					}
				}
			}
			else
			{
				// E uses the stored connection's provider. If the id is set but no connection
				// object is found, it falls back to the named provider as P does. An empty but
				// non-null id also falls back, since no connection is loaded for it.
				ContentProvider contentProvider = null;
				boolean providerFallBack = false;
				if (STATIC_ECC_RESOLUTION_TYPE.equals(resolutionType))
				{
					if (getExternalContentConnectionId() != null)
					{
						if ((null != mo) && (mo instanceof ExternalContentConnection))
						{
							ecc = (ExternalContentConnection) mo;
							contentProvider = ecc.getProvider(rc, ContentProvider.class);
						}
						else
						{
							providerFallBack = true;
						}
					}
				}
				if (STATIC_PROVIDER_RESOLUTION_TYPE.equals(resolutionType) || providerFallBack)
				{
					try
					{
						// Any lookup failure is reported as message 824, the same as when no
						// provider is found.
						contentProvider = rc.getProvider(getProvider(), ContentProvider.class);
					}
					catch (Exception e)
					{
						throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, CustomerMsg.getMsgObject(
						        "com.garderen.ext.templating.TemplatingJavaMsgs", "824"));
					}
				}

				// Also reached for E with a null connection id, or for an unknown resolution type.
				if (contentProvider == null)
				{
					throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this,
					        CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "824"));
				}

				List<String> externalItemIds = getExternalItemIds();
				List<Item> externalItemList = new ArrayList<Item>();

				Item externalItem = null;

				// Items are fetched one at a time in the stored order, with no paging. Ids the
				// provider cannot find are logged and skipped, so the total counts only the items
				// found.
				for (String externalItemId : externalItemIds)
				{
					externalItem = contentProvider.getItem(ItemId.fromString(externalItemId));
					if (externalItem != null)
					{
						externalItemList.add(externalItem);
					}
					else if (log.isErrorEnabled())
					{
						log.error("Error: The external item : " + externalItemId + "is not present in the content provider");
					}
				}
				results = new Content.Results<Item>(externalItemList, externalItemList.size());
			}
		}
		catch (ApplicationException ae)
		{
			// The error path returns an empty result with a total of 0 instead of null.
			results = new Content.Results<Item>(Collections.<Item> emptyList(), 0);

			if (log.isErrorEnabled())
			{
				log.error("Error getting External Content List.", ae);
			}
		}

		return results;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.garderen.ext.templating.client.javabean.ContentComponent#getRequiredRequestParameterNames(com.garderen.ext.templating.util.
	 * RequestContext)
	 */
	public Collection<String> getRequiredRequestParameterNames(RequestContext rc) throws ApplicationException
	{

		// A set, so names added again by the display view do not appear twice.
		Collection<String> requiredRequestParameterNames = new HashSet<String>();

		requiredRequestParameterNames.add("vgnextchannel");
		requiredRequestParameterNames.add("vgnextoid");
		requiredRequestParameterNames.add("xId");
		requiredRequestParameterNames.add("vgnextpageno");
		addDisplayViewRequiredRequestParameterNames(requiredRequestParameterNames);
		return requiredRequestParameterNames;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.garderen.ext.templating.client.javabean.ContentComponent#handlePreCreate(com.garderen.as.server.event.AsPrePersistenceEvent)
	 */
	@Override
	public void handlePreCreate(AsPrePersistenceEvent event) throws ApplicationException, AuthorizationException, ValidationException
	{
		// Validation runs after the parent's pre-create handling, so an invalid component is
		// rejected before it is saved.
		super.handlePreCreate(event);
		validateAttributes();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.garderen.ext.templating.client.javabean.ContentComponent#handlePreUpdate(com.garderen.as.server.event.AsPrePersistenceEvent)
	 */
	@Override
	public void handlePreUpdate(AsPrePersistenceEvent event) throws ApplicationException, AuthorizationException, ValidationException
	{
		// Updates go through the same checks as creation.
		super.handlePreUpdate(event);

		validateAttributes();
	}

	/**
	 * This method validates the attributes.
	 * 
	 * @throws ApplicationException An error type used when a system error has occurred that prevented the request from completing
	 * @throws ValidationException the validation exception
	 */
	private void validateAttributes() throws ApplicationException, ValidationException
	{
		// Checks run in this order. A missing type gives 823. P needs a provider name and at least
		// one item (820). E needs a connection id and at least one item (821). D needs none of
		// these.
		String resolutionType = getResolutionType();

		if (StringUtil.isEmpty(resolutionType))
		{
			throw ValidationException.getOne(ASErrorCode.UNKNOWN, this,
			        CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "823"));
		}
		if (STATIC_PROVIDER_RESOLUTION_TYPE.equals(resolutionType)
		        && (StringUtil.isEmpty(getProvider()) || getExternalItemIds().isEmpty()))
		{
			throw ValidationException.getOne(ASErrorCode.UNKNOWN, this,
			        CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "820"));
		}

		if (STATIC_ECC_RESOLUTION_TYPE.equals(resolutionType)
		        && (StringUtil.isEmpty(getExternalContentConnectionId()) || getExternalItemIds().isEmpty()))
		{
			throw ValidationException.getOne(ASErrorCode.UNKNOWN, this,
			        CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "821"));
		}

	}
}
