package com.garderen.ext.templating.client.javabean;

import com.garderen.as.client.api.beangen.ContentBeanMethod;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.server.event.AsPrePersistenceEvent;
import com.garderen.as.server.pluggable.service.content.Content;
import com.garderen.as.server.pluggable.service.content.ContentProvider;
import com.garderen.as.server.pluggable.service.content.ContentProvider.Item;
import com.garderen.as.server.pluggable.service.content.ItemId;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;

/**
 * The Class ExternalContentSelectComponent, provides the implementation for the External Content Select component.
 * 
 */
public class ExternalContentSelectComponent extends ContentComponent
{

	/** The log. */
	private static final ContextLogger log = LoggingManager.getContextLogger(ExternalContentSelectComponent.class);

	/**
	 * The Constant CONTENT_TYPE_NAME. <p/> This variable provides the name of the ContentType of the ExternalContentSelectComponent CMT.
	 */
	public static final String CONTENT_TYPE_NAME = "VgnExternalContentSelectComponent";

	/**
	 * The Constant DYNAMIC_RESOLUTION_TYPE. <p/> <code>DYNAMIC_RESOLUTION_TYPE</code> represents how the External Content Connection and Provider
	 * will be determined.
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

	/** The Constant ATTR_EXTERNAL_CONTENT_ITEM. */
	public static final String ATTR_EXTERNAL_CONTENT_ITEM = "itemId";

	/**
	 * Instantiate a new external content select component.
	 */
	public ExternalContentSelectComponent()
	{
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
		return (String) getAttributeValue(ATTR_RESOLUTION_TYPE);
	}

	/**
	 * Gets the value of the provider set at creation time. This is the same value as is stored in the Provider configuration and identifies the
	 * external content selection to be rendered.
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
	 * Gets the identifier for the item in the remote repository that is being represented on the page.
	 * 
	 * @return the attribute external item an item id
	 * @throws ApplicationException the application exception
	 */
	public String getExternalItemId() throws ApplicationException
	{
		return (String) getAttributeValue(ATTR_EXTERNAL_CONTENT_ITEM);
	}

	/**
	 * Gets the external item selected for this component.
	 * 
	 * @param requestContext the request context
	 * 
	 * @return the selected item relative to external content for this component.
	 * 
	 * @throws ApplicationException the application exception
	 * @throws ValidationException the validation exception
	 */
	@ContentBeanMethod
	public Item getExternalItem(RequestContext requestContext) throws ApplicationException, ValidationException
	{

		// D reads the item from the page's connection. P and E look the item up by its stored id
		// in a provider.
		String resolutionType = getResolutionType();
		Item externalItem = null;
		ManagedObject mo = getExternalContentConnection(requestContext);
		ExternalContentConnection ecc = null;
		if (DYNAMIC_RESOLUTION_TYPE.equals(resolutionType))
		{
			// instanceof is false for null, so a page without a connection object also raises
			// message 822.
			if (mo instanceof ExternalContentConnection)
			{
				externalItem = ((ExternalContentConnection) mo).getExternalItem(requestContext);
			}
			else
			{
				throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, CustomerMsg.getMsgObject(
				        "com.garderen.ext.templating.TemplatingJavaMsgs", "822"));
			}
		}
		else
		{
			ContentProvider contentProvider = null;

			// E has no fallback to the named provider here. A missing connection leads to the 824
			// error below.
			if (STATIC_PROVIDER_RESOLUTION_TYPE.equals(resolutionType))
			{
				try
				{
					// Any failure in the lookup is reported as message 824.
					contentProvider = requestContext.getProvider(getProvider(), ContentProvider.class);
				}
				catch (Exception e)
				{
					throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, CustomerMsg.getMsgObject(
					        "com.garderen.ext.templating.TemplatingJavaMsgs", "824"));
				}
			}
			else if (STATIC_ECC_RESOLUTION_TYPE.equals(resolutionType))
			{
				if (getExternalContentConnectionId() != null)
				{
					if ((null != mo) && (mo instanceof ExternalContentConnection))
					{
						ecc = (ExternalContentConnection) mo;
						contentProvider = ecc.getProvider(requestContext, ContentProvider.class);
					}
				}
			}

			// Also reached for an unknown resolution type, or for E with a null connection id.
			if (contentProvider == null)
			{
				throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this,
				        CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "824"));
			}

			// The component's presentation properties are passed to the provider with the item
			// request.
			Content.Options options = new Content.Options();

			if (!getPresentationProperties().isEmpty())
			{
				options.putAll(getPresentationProperties());
			}

			// The stored item id is required for P and E by validateAttributes.
			externalItem = contentProvider.getItem(ItemId.fromString(getExternalItemId()), options);
		}

		return externalItem;
	}

	/**
	 * Returns the enrichment item corresponding to the external item that this component selects.
	 * 
	 * @param requestContext the request context
	 * 
	 * @return the enrichment item
	 */
	@ContentBeanMethod(convert = true)
	public ManagedObject getEnrichmentItem(RequestContext requestContext)
	{
		// Errors from getExternalItem, including a missing provider, are logged and give null. A
		// template sees no enrichment rather than an exception.
		try
		{
			ItemId itemId = null;
			Item item = this.getExternalItem(requestContext);
			if (item != null)
			{
				itemId = item.getItemId();
			}

			// null when no item is found or the item has no id.
			if (null == itemId)
			{
				return null;
			}

			return ContentUtil.getEnrichmentItemByExternalItemId(itemId.toString());
		}
		catch (Exception e)
		{
			this.logger.error("Error while finding the enrichment item", e);
		}

		return null;
	}

	/**
	 * Gets the External Content Connection associated with this component.
	 * 
	 * @param requestContext the request context
	 * @return the external content connection
	 * @throws ApplicationException the application exception
	 * @throws ValidationException the validation exception
	 */
	@ContentBeanMethod(convert = true)
	public ManagedObject getExternalContentConnection(RequestContext requestContext) throws ApplicationException, ValidationException
	{
		ManagedObject mo = null;
		String resolutionType = getResolutionType();

		// D takes the page's primary object, which callers must check is a connection. P returns
		// null. E loads the connection by its stored id. An empty id or an unknown type returns
		// null.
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

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.garderen.ext.templating.client.javabean.ContentComponent#handlePreCreate(com.garderen.as.server.event.AsPrePersistenceEvent
	 * )
	 */
	@Override
	public void handlePreCreate(AsPrePersistenceEvent event) throws ApplicationException, AuthorizationException, ValidationException
	{
		super.handlePreCreate(event);
		validateAttributes();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.garderen.ext.templating.client.javabean.ContentComponent#handlePreUpdate(com.garderen.as.server.event.AsPrePersistenceEvent
	 * )
	 */
	@Override
	public void handlePreUpdate(AsPrePersistenceEvent event) throws ApplicationException, AuthorizationException, ValidationException
	{
		super.handlePreUpdate(event);
		validateAttributes();
	}

	/**
	 * This method validates the attributes.
	 * 
	 * @throws ApplicationException the application exception
	 * @throws ValidationException the validation exception
	 */
	private void validateAttributes() throws ApplicationException, ValidationException
	{
		String resolutionType = getResolutionType();
		// Read once and reused by both the P and E checks.
		boolean isExternalItemIdEmpty = StringUtil.isEmpty(getExternalItemId());

		// Checks run in this order. A missing type gives 823. P needs a provider name and an item
		// id (820). E needs a provider name, a connection id and an item id (821). D needs none of
		// these.
		if (StringUtil.isEmpty(resolutionType))
		{
			throw ValidationException.getOne(ASErrorCode.UNKNOWN, this,
			        CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "823"));
		}
		if (STATIC_PROVIDER_RESOLUTION_TYPE.equals(resolutionType) && (StringUtil.isEmpty(getProvider()) || isExternalItemIdEmpty))
		{
			throw ValidationException.getOne(ASErrorCode.UNKNOWN, this,
			        CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "820"));
		}

		if (STATIC_ECC_RESOLUTION_TYPE.equals(resolutionType)
		        && (StringUtil.isEmpty(getProvider()) || StringUtil.isEmpty(getExternalContentConnectionId()) || isExternalItemIdEmpty))
		{
			throw ValidationException.getOne(ASErrorCode.UNKNOWN, this,
			        CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "821"));
		}
	}
}
