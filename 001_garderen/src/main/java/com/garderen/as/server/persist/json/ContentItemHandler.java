/*
 * Reads the JSON form of a content item on top of the shared extensible-object handling.
 * publishDate and unpublishDate are declared as DATE values, so the inherited conversion turns
 * them into Date objects. The channelAssociations and taxonomyAssociations arrays are parsed
 * element by element through the two nested handlers. After the base class has filled the working
 * object, populateWorkingObject copies the dates and rebuilds or extends the item's channel and
 * taxonomy lists from the nested handlers' results. getJsonHandler, getJsonValueType and
 * getJsonArrayElementType must agree on the two array keys, because each element value is later
 * cast to the matching nested handler type.
 */
package com.garderen.as.server.persist.json;

import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentItem;
import com.garderen.util.StringUtil;

import java.util.Date;
import java.util.List;

public abstract class ContentItemHandler extends ExtensibleObjectHandler
{
	/**
	 * Parses one element of taxonomyAssociations; the category string itself replaces the working
	 * object, so the outer handler reads a String rather than a bean from it.
	 */
	public static class CategoryAssociationHandler extends DataObjectHandler
	{
		public CategoryAssociationHandler()
		{
			;
		}

		@Override
		protected boolean canJsonKeyBeIgnored(String jsonKey)
		{
			// category is reported as not ignorable, and every other key falls back to the
			// inherited rule.
			switch (jsonKey)
			{
				case "category":
					return false;
				default:
					return super.canJsonKeyBeIgnored(jsonKey);
			}
		}

		@Override
		protected Object newWorkingObject() throws ApplicationException, AuthorizationException, ValidationException
		{
			return "";
		}

		@Override
		protected void populateWorkingObject() throws ApplicationException, AuthorizationException, ValidationException
		{
			super.populateWorkingObject();

			// When category is absent, the working object stays as newWorkingObject created it.
			if (hasJsonKey("category"))
			{
				String category = (String)getJsonValue("category").getValue();
				setWorkingObject(category, true);
			}
		}
	}

	/**
	 * Parses one element of channelAssociations into a ChannelRef that carries only the channel
	 * id.
	 */
	public static class ChannelAssociationHandler extends DataObjectHandler
	{
		public ChannelAssociationHandler()
		{
			;
		}

		@Override
		protected boolean canJsonKeyBeIgnored(String jsonKey)
		{
			switch (jsonKey)
			{
				case "channelRef":
					return false;
				default:
					return super.canJsonKeyBeIgnored(jsonKey);
			}
		}

		@Override
		protected Object newWorkingObject() throws ApplicationException, AuthorizationException, ValidationException
		{
			return new ChannelRef();
		}

		@Override
		protected void populateWorkingObject() throws ApplicationException, AuthorizationException, ValidationException
		{
			super.populateWorkingObject();

			ChannelRef ref = (ChannelRef)getWorkingObject();

			if (hasJsonKey("channelRef"))
			{
				String channelId = (String)getJsonValue("channelRef").getValue();
				// An empty id is stored as null, so a blank string is never kept as the ref's id.
				ref.setId(StringUtil.isEmpty(channelId) ? null : channelId);
			}
		}
	}

	public ContentItemHandler()
	{
		;
	}

	/**
	 * Each array element under the two association keys gets a fresh nested handler of the type
	 * populateWorkingObject later casts to.
	 */
	@Override
	protected JsonHandler getJsonHandler(String jsonKey) throws ApplicationException, AuthorizationException, ValidationException
	{
		switch (jsonKey)
		{
			case "channelAssociations":
				return new ChannelAssociationHandler();
			case "taxonomyAssociations":
				return new CategoryAssociationHandler();
			default:
				return super.getJsonHandler(jsonKey);
		}
	}

	@Override
	protected JsonValueType getJsonArrayElementType(String jsonKey)
	{
		switch (jsonKey)
		{
			case "channelAssociations":
			case "taxonomyAssociations":
				return JsonValueType.Object;
			default:
				return super.getJsonArrayElementType(jsonKey);
		}
	}

	@Override
	protected JsonValueType getJsonValueType(String jsonKey)
	{
		switch (jsonKey)
		{
			case "channelAssociations":
			case "taxonomyAssociations":
				return JsonValueType.Array;
			default:
				return super.getJsonValueType(jsonKey);
		}
	}

	/**
	 * Marking both dates as DATE makes the inherited convertValue accept Date objects, epoch
	 * milliseconds or strings in the configured date format.
	 */
	@Override
	protected Object getValueType(String jsonKey)
	{
		switch (jsonKey)
		{
			case "publishDate":
			case "unpublishDate":
				return DataType.DATE;
			default:
				return super.getValueType(jsonKey);
		}
	}

	@Override
	protected void populateWorkingObject() throws ApplicationException, AuthorizationException, ValidationException
	{
		super.populateWorkingObject();

		// The base class has already created or found the ContentItem, so it is only cast here.
		ContentItem ci = (ContentItem)getWorkingObject();

		if (hasJsonKey("publishDate"))
		{
			JsonValue publishDate = getJsonValue("publishDate");
			// An ignored date leaves the item's current value untouched, while a value that is not
			// ignored is written even when it is null.
			if (!publishDate.isIgnored())
			{
				ci.setPublishDate((Date)publishDate.getValue());
			}
		}
		if (hasJsonKey("unpublishDate"))
		{
			JsonValue unpublishDate = getJsonValue("unpublishDate");
			if (!unpublishDate.isIgnored())
			{
				ci.setUnpublishDate((Date)unpublishDate.getValue());
			}
		}

		if (hasJsonKey("channelAssociations"))
		{
			JsonValue channels = getJsonValue("channelAssociations");
			if (!channels.isIgnored())
			{
				// Unless the value is marked merged, existing channel associations are removed
				// first, so the array replaces the list; when merged, its entries are added to
				// what is there. For example, an item with channels A and B given an array holding
				// C ends with only C, or with A, B and C if merged.
				if (!channels.isMerged())
				{
					ci.clearChannelAssociations();
				}

				@SuppressWarnings("unchecked")
				List<JsonValue> channelAssocValues = (List<JsonValue>)channels.getValue();

				// When the array itself is null, nothing is added, so an unmerged value leaves the
				// item with no channels.
				if (channelAssocValues != null)
				{
					for (JsonValue channelAssocValue : channelAssocValues)
					{
						ChannelAssociationHandler channelAssocHandler = (ChannelAssociationHandler)channelAssocValue.getValue();
						// Null elements are skipped, and refs that fail isValid are dropped.
						if (channelAssocHandler == null)
						{
							continue;
						}

						ChannelRef ref = (ChannelRef)channelAssocHandler.getWorkingObject();
						if (ref.isValid())
						{
							ci.addChannelAssociation(ref);
						}
					}
				}
			}
		}

		if (hasJsonKey("taxonomyAssociations"))
		{
			JsonValue categories = getJsonValue("taxonomyAssociations");
			if (!categories.isIgnored())
			{
				// The same replace-or-merge rule as for channels applies to taxonomy
				// classifications.
				if (!categories.isMerged())
				{
					ci.clearTaxonomyClassifications();
				}

				@SuppressWarnings("unchecked")
				List<JsonValue> categoryAssocValues = (List<JsonValue>)categories.getValue();

				if (categoryAssocValues != null)
				{
					for (JsonValue categoryAssocValue : categoryAssocValues)
					{
						CategoryAssociationHandler categoryAssocHandler = (CategoryAssociationHandler)categoryAssocValue.getValue();
						if (categoryAssocHandler == null)
						{
							continue;
						}

						String category = (String)categoryAssocHandler.getWorkingObject();
						// Empty category strings are skipped rather than added as classifications.
						if (!StringUtil.isEmpty(category))
						{
							ci.addTaxonomyClassification(category);
						}
					}
				}
			}
		}
	}
}
