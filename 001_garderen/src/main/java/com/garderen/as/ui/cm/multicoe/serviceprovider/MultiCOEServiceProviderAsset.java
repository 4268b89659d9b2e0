/*
 * Presents one MultiCOEAsset as a node under a MultiCOEServiceProviderContainer and turns it into
 * what the UI asks for: a type name, an icon URL, summary attribute columns, a label link and
 * toolbar buttons. Most methods read per-container settings through getUserObject, which casts the
 * parent to MultiCOEServiceProviderContainer, so the parent must be of that type.
 * getExtendedAttributes builds its array once, caches it in extendedAttributes and may overwrite
 * _defaultName, so getLabelAttribute calls it first and then looks the label up by that name.
 * Icons are resolved through a fixed fallback chain that ends in the superclass. Button visibility
 * combines the asset's own authorizations with write rights on the master content instance.
 */
package com.garderen.as.ui.cm.multicoe.serviceprovider;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.ui.cm.ctm.CtmMsg;
import com.garderen.as.ui.cm.multicoe.MultiCOEUtils;
import com.garderen.as.ui.cm.multicoe.MultiCoeMsg;
import com.garderen.as.ui.cm.multicoe.userobject.MultiCOEAsset;
import com.garderen.as.ui.cm.multicoe.userobject.MultiCOERelation;
import com.garderen.as.ui.cm.multicoe.userobject.MultiCOEUserObject;
import com.garderen.as.ui.common.sheets.struts.form.CommonFormMsg;
import com.garderen.as.ui.serviceprovider.common.ServiceProviderAssetTypeSpecificationBackedAsset;
import com.garderen.as.ui.serviceprovider.common.ServiceProviderCommonMsg;
import com.garderen.as.ui.serviceprovider.common.registry.AuthzButtonURLAction;
import com.garderen.as.ui.serviceprovider.common.registry.ServiceProviderAssetTypeRegistry;
import com.garderen.as.ui.serviceprovider.managedobject.ManagedObjectAsset;
import com.garderen.as.ui.serviceprovider.managedobject.ServiceProviderManagedObjectMsg;
import com.garderen.as.ui.spf.ButtonURLAction;
import com.garderen.as.ui.spf.ExtendedAttribute;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.util.VgnException;
import com.garderen.wcm.util.widgets.WidgetUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * This is the implementation of MultiCOEServiceProvider asset
 */
public class MultiCOEServiceProviderAsset extends ServiceProviderAssetTypeSpecificationBackedAsset
{
	/**
	 * Base type name. getTypeName appends the container's type suffix to it and keeps the result
	 * only if the registry lists it as a descendant; for example, suffix "X" gives
	 * "MultiCOEAssetX".
	 */
	public final String DEFAULT_TYPE = "MultiCOEAsset";

	/**
	 * Filled on the first getExtendedAttributes call and returned unchanged after that. Nothing in
	 * this class resets it, so later changes to the asset or user object do not show for this
	 * instance.
	 */
	protected ExtendedAttribute[] extendedAttributes = null;
	/**
	 * Set by the constructor and dereferenced by most methods without a null check, so it must be
	 * non-null for them to work.
	 */
	private MultiCOEAsset asset = null;
	/**
	 * Lazily filled by getDefaultName, but getExtendedAttributes replaces it with the content
	 * type's default label attribute names, so its value depends on which method ran first.
	 */
	private String _defaultName = null;

	public MultiCOEAsset getAsset()
	{
		return asset;
	}

	public void setAsset(MultiCOEAsset asset)
	{
		this.asset = asset;
	}

	private MultiCOEUserObject getUserObject()
	{
		// Looked up anew on every call with no caching. A parent of another type throws
		// ClassCastException here.
		MultiCOEServiceProviderContainer parent = (MultiCOEServiceProviderContainer) getParent();
		return parent.getUserObject();
	}

	public MultiCOEServiceProviderAsset(IHierarchicalObject parent, MultiCOEAsset asset)
	{
		super(parent);
		setAsset(asset);
	}

	protected String getDefaultName(Locale locale)
	{
		// Only the first call localizes. The cached string is then returned for any locale,
		// including a different one passed on a later call.
		if (_defaultName == null)
		{
			_defaultName = ServiceProviderCommonMsg.getMsgObject("24").localize(locale);
		}
		return _defaultName;
	}

	protected String getTypeName(RequestParameters requestParameters) throws SPFException
	{
		// Stays DEFAULT_TYPE when the container has no type suffix or when the suffixed name is
		// not registered under DEFAULT_TYPE.
		String ret = DEFAULT_TYPE;
		if (!WidgetUtils.isEmpty(getUserObject().getTypeSyffix()))
		{
			// set up Type name for this specific Multi COE User Object
			String typeName = ret + getUserObject().getTypeSyffix();

			// check is this type registered or not
			ServiceProviderAssetTypeRegistry spatr = ServiceProviderAssetTypeRegistry.getInstance();
			// The ancestry check uses the request locale. An unregistered suffixed name is
			// discarded silently rather than raising an error.
			if (spatr.isAncestorType(typeName, DEFAULT_TYPE, requestParameters.getLocale()))
			{
				// if the type is a Child-type of MultiCOEAsset, use the new Type name
				ret = typeName;
			}
		}

		return ret;
	}

	public String getDefaultImageURL(RequestParameters requestParameters) throws SPFException
	{
		String ret = null;
		ContentInstance ci = this.getAsset().getContentInstance();

		// Stays null when there is no content instance; the icon-attribute step and the per-type
		// default step below both need it and are then skipped.
		String ctId = null;
		try
		{
			if (ci != null)
			{
				// The content type id is the key both for the icon attribute name and for the
				// per-type default icon in the user object.
				ctId = ci.getObjectType().getContentManagementId().getId();
			}
		}
		catch (ApplicationException e)
		{
			// Checked failures from the content layer are rethrown as SPFException with
			// FATAL_ERROR, keeping the original message object and the cause. Every catch in this
			// method follows the same pattern.
			throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, e.getMsgObject(), e);
		}

		if (ci != null && ctId != null)
		{
			// A null here means no icon attribute is configured for this content type, so the
			// method falls through to the selection icon.
			String iconAttrName = getUserObject().getIconAttrName(ctId);
			if (iconAttrName != null)
			{
				String iconAttrValue = null;
				try
				{
					// The cast assumes the icon attribute holds a String; any other value type
					// raises ClassCastException, which is not wrapped.
					iconAttrValue = (String) ci.getAttributeValue(iconAttrName);
					ret = MultiCOEUtils.getIconPath(iconAttrValue);
					// A null path from getIconPath moves on to the next source instead of being
					// returned. Example: no content instance and no selection icon go straight to
					// the superclass default.
					if (ret != null)
						return ret;
				}
				catch (ApplicationException e)
				{
					throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, e.getMsgObject(), e);
				}
				catch (ValidationException e)
				{
					throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, e.getMsgObject(), e);
				}
			}
		}

		String selectionIconPath = this.asset.getSelectionIcon();

		if (selectionIconPath != null)
		{
			try
			{
				ret = MultiCOEUtils.getIconPath(selectionIconPath);
				if (ret != null)
					return ret;
			}
			catch (ApplicationException e)
			{
				throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, e.getMsgObject(), e);
			}
			catch (ValidationException e)
			{
				throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, e.getMsgObject(), e);
			}
		}

		// Third source, the user object's default icon for this content type. It is tried only
		// after the asset's own selection icon failed to resolve.
		if (ci != null && ctId != null)
		{
			try
			{
				String defaultIconPath = getUserObject().getDefaultIcon(ctId);
				ret = MultiCOEUtils.getIconPath(defaultIconPath);
				if (ret != null)
					return ret;
			}
			catch (ApplicationException e)
			{
				throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, e.getMsgObject(), e);
			}
			catch (ValidationException e)
			{
				throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, e.getMsgObject(), e);
			}
		}

		// Last resort, reached only when every earlier source gave no path.
		return super.getDefaultImageURL(requestParameters);
	}

	/**
	 * Builds the extended attributes for this asset
	 */
	public ExtendedAttribute[] getExtendedAttributes(RequestParameters requestParameters) throws SPFException
	{

		ExtendedAttribute[] ret = null;
		// Cache check. Once built, the same array instance is returned on every later call,
		// whatever locale is passed.
		if (this.extendedAttributes == null)
		{
			try
			{
				// Insertion order sets the column order: label link, summary attributes, then the
				// active, index, status, published and type entries, each only when enabled.
				ArrayList attrList = new ArrayList();
				ContentInstance ci = this.asset.getContentInstance();

				if (ci != null)
				{
					// Runs each time the cache is built, before the label and the later asset
					// getters read from the asset.
					asset.setContentInstance(ci, getUserObject(), true);

					AttributeDefinitionData[] addArray = (ci.getObjectType()).getData().getDefaultLabelAttrDef();
					// Joins all default label attribute display names with ", ", for example
					// "Title" and "Date" give "Title, Date". That joined text becomes the label
					// column's name and the key getLabelAttribute uses.
					if (addArray != null && addArray.length > 0)
					{
						_defaultName = addArray[0].getDisplayName();
						for (int i = 1; i < addArray.length; i++)
							_defaultName += ", " + addArray[i].getDisplayName();
					}
				}
				// The value is the markup from getLink, so the entry is flagged as raw HTML. Its
				// name comes from getDefaultName, which returns the joined label set just above
				// when one was found.
				ExtendedAttribute itemName = new ExtendedAttribute(getDefaultName(requestParameters.getLocale()), getLink(requestParameters.getLocale()));
				itemName.setRawHTML(true);
				attrList.add(itemName);

				// Summary values come from the relation instance on the master content instance,
				// keyed by this asset's object id, not from the asset's own content instance.
				MultiCOERelation mcRelation = getUserObject().getMultiCOERelation();
				if (mcRelation != null)
				{

					List summaryAttrs = mcRelation.getSummaryAttrs();
					if (summaryAttrs != null && summaryAttrs.size() > 0)
					{
						ContentInstance ciMaster = getUserObject().getMasterContentInstance();
						if (ciMaster != null)
						{
							Iterator iter = summaryAttrs.iterator();
							while (iter.hasNext())
							{
								String summaryAttr = (String) iter.next();
								// The relation lookup does not depend on the loop variable, so
								// every iteration fetches the same relation instance.
								AttributedObject ao = ciMaster.getRelationInstance(new AppObjectId(this.asset.getObjectId()));
								if (ao != null)
								{
									AttributeData ad = ao.getAttribute(summaryAttr);
									// Attributes missing from the relation are skipped entirely. A
									// present attribute with a null value is shown as two spaces.
									if (ad != null)
									{
										Object summaryValue = ao.getAttributeValue(summaryAttr);
										ExtendedAttribute summaryExtAttr = new ExtendedAttribute(ad.getAttributeDefinition().getDisplayName(), summaryValue != null ? summaryValue.toString() : "  ");
										attrList.add(summaryExtAttr);
									}
								}
							}
						}
					}
				}

				// The active column appears only when the user object has an alt link attribute
				// name. Message "28" is the default text and "27" replaces it when the asset is
				// active.
				if (getUserObject().getAltLinkAttrName() != null)
				{
					String value = MultiCoeMsg.getMsgObject("28", requestParameters.getLocale()).localize();
					if (this.asset.isActive())
					{
						value = MultiCoeMsg.getMsgObject("27", requestParameters.getLocale()).localize();
					}

					ExtendedAttribute itemActive = new ExtendedAttribute(MultiCoeMsg.getMsgObject("3", requestParameters.getLocale()).localize(), value);

					attrList.add(itemActive);
				}

				if (getUserObject().getIndexAttrName() != null)
				{
					// Empty when the asset has no index value, so the column still appears
					// whenever an index attribute is configured.
					String indexValue = "";

					if (this.asset.getIndexAttrValue() != null)
					{
						indexValue = this.asset.getIndexAttrValue().toString();
					}

					ExtendedAttribute itemIndex = new ExtendedAttribute(MultiCoeMsg.getMsgObject("4", requestParameters.getLocale()).localize(), indexValue);
					itemIndex.setRawHTML(false);

					attrList.add(itemIndex);
				}

				if (getUserObject().isShowStatus())
				{
					// Stays empty when there is no content instance or when the status matches
					// none of the four checks.
					String displayStatus = "";

					if (ci != null)
					{
						ManagedObjectStatus status = ci.getManagedObjectStatus();
						// Checked in this order and the first match wins. A user-defined status is
						// shown through its own toString rather than a message.
						if (status.isApproved())
						{
							displayStatus = CommonFormMsg.getMsgObject("3").localize(requestParameters.getLocale());
						}
						else if (status.isUnapproved())
						{
							displayStatus = CommonFormMsg.getMsgObject("5").localize(requestParameters.getLocale());
						}
						else if (status.isDevelopment())
						{
							displayStatus = CommonFormMsg.getMsgObject("26").localize(requestParameters.getLocale());
						}
						else if (status.isUserDefined())
						{
							displayStatus = status.toString();
						}
					}

					ExtendedAttribute itemStatus = new ExtendedAttribute(ServiceProviderCommonMsg.getMsgObject("25", requestParameters.getLocale()).localize(), displayStatus);

					attrList.add(itemStatus);
					// The flag is set after the entry was added. The list holds the same object,
					// so the flag still applies.
					itemStatus.setRawHTML(true);
				}

				if (getUserObject().isShowPublishedStatus())
				{
					ExtendedAttribute itemPublish = new ExtendedAttribute(ServiceProviderCommonMsg.getMsgObject("70", requestParameters.getLocale()).localize(), asset
							.getPublishedStatus(requestParameters.getLocale()));

					attrList.add(itemPublish);
					itemPublish.setRawHTML(true);

				}

				if (getUserObject().isShowType())
				{
					ExtendedAttribute itemType = new ExtendedAttribute(ServiceProviderCommonMsg.getMsgObject("26", requestParameters.getLocale()).localize(), asset.getFriendlyTypeName());
					attrList.add(itemType);
					itemType.setRawHTML(true);
				}

				// The array is stored in the cache and returned in one step, so later calls get
				// this exact instance.
				ret = this.extendedAttributes = (ExtendedAttribute[]) attrList.toArray(new ExtendedAttribute[0]);
			}
			catch (VgnException e)
			{
				// VgnException is caught here for the whole build step and rethrown as a
				// FATAL_ERROR SPFException.
				throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, e.getMsgObject(), e);
			}
		}
		else
		{
			ret = this.extendedAttributes;
		}
		return ret;
	}

	/**
	 * this method returns the link label attribute.
	 */
	public ExtendedAttribute getLabelAttribute(RequestParameters requestParameters) throws SPFException
	{
		// Called only for its side effects: it fills the cache and may update _defaultName, so the
		// lookup below uses the same name the label column was created with.
		getExtendedAttributes(requestParameters);
		ExtendedAttribute labelAttr = getExtendedAttribute(getDefaultName(requestParameters.getLocale()), requestParameters);
		return labelAttr;
	}

	/**
	 * this method returns the name linked to the properties view of the asset.
	 */
	protected String getLink(Locale locale) throws SPFException
	{
		String ret = null;
		ContentInstance ci = this.asset.getContentInstance();
		try
		{
			// Three outcomes: a link for a readable instance, plain escaped text for an unreadable
			// one, and a link labelled "&lt;none&gt;" when there is no content instance.
			if (ci != null)
			{
				if (this.asset.isAuthorizedForRead())
				{
					// The instance name is escaped first because generatePropertiesLink inserts
					// its name argument into the anchor as it is.
					ret = generatePropertiesLink(this.getId(), escapeHtml(ci.getName()));
				}
				else
				{
					ret = escapeHtml(ci.getName());
				}
			}
			else
			{
				/**
				 * If ci is null we have an empty Multi COE. generate link to create it and use "None" as the displayed name
				 */
				ret = generatePropertiesLink(this.getId(), "&lt;none&gt;");
			}
		}
		catch (ApplicationException e)
		{
			throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, e.getMsgObject(), e);
		}
		return ret;
	}

	/**
	 * This replaces the five HTML-special characters with entities. For example, Tom & "Jerry"
	 * becomes Tom &amp; &quot;Jerry&quot;. Null returns null, which generatePropertiesLink then
	 * shows as "...".
	 */
	private static String escapeHtml(String text)
	{
		if (text == null)
		{
			return null;
		}
		// Starts at the input length and grows as needed, since each replaced character expands
		// into a longer entity.
		StringBuffer sb = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			switch (c)
			{
				case '&':
					sb.append("&amp;");
					break;
				case '<':
					sb.append("&lt;");
					break;
				case '>':
					sb.append("&gt;");
					break;
				case '"':
					sb.append("&quot;");
					break;
				case '\'':
					sb.append("&#39;");
					break;
				default:
					sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * The name is inserted without escaping, so callers must pass text that is already
	 * HTML-escaped (line 358 does). The id is placed inside a JavaScript string literal. A null id
	 * gives the plain text "&lt;none&gt;" with no link.
	 */
	protected String generatePropertiesLink(String id, String name)
	{
		String ret = "";
		if (name == null)
		{
			name = "...";
		}

		if (id != null)
		{
			StringBuffer sb = new StringBuffer();
			sb.append("<a href=\"#\" onClick=\"");
			// On click the link calls selectAsset with the id and the command
			// 'doEditCurrentSelection'. It then returns false so the "#" href is not followed.
			sb.append("selectAsset('").append(id).append("', 'doEditCurrentSelection', true); return false;\">");
			sb.append(name);

			sb.append("</a>");
			ret = sb.toString();
		}
		else
		{
			ret = "&lt;none&gt;";
		}
		return ret;
	}

	public String getId() throws SPFException
	{
		// The asset's object id serves both as the node id in links and as the key for the
		// relation lookup on the master content instance.
		return this.asset.getObjectId();
	}

	/**
	 * Returns the buttons that completes the toolbar for this object
	 */
	public ButtonURLAction[] getButtons(RequestParameters requestParameters) throws SPFException
	{
		// Buttons are added in a fixed order, and the superclass buttons are appended after all of
		// them. Each button's visibility is chosen by giving it either "VCM:READ" or "VCM:NO_SHOW"
		// as its required capability.
		List buttonList = new ArrayList();

		ContentInstance ci = this.asset.getContentInstance();

		// All flags start false. With no content instance the edit, reinitialize, delete, approve
		// and publish buttons therefore all get "VCM:NO_SHOW", while the remaining buttons depend
		// only on masterCanWrite.
		boolean canRead = false;
		boolean canWrite = false;
		boolean canDelete = false;
		boolean canApprove = false;
		boolean isCtApproved = false;
		boolean canPublish = false;

		if (this.asset != null && ci != null)
		{
			canRead = this.asset.isAuthorizedForRead();
			canWrite = this.asset.isAuthorizedForWrite();
			canDelete = this.asset.isAuthorizedForDelete();
			canApprove = this.asset.isAuthorizedForApprove();
			canPublish = this.asset.isAuthorizedForPublish();
			isCtApproved = this.asset.isCtApproved();
		}

		// Stays true when there is no relation or when the master instance or type is missing, so
		// master-gated buttons keep "VCM:READ" in those cases.
		boolean masterCanWrite = true;

		if (getUserObject().getMultiCOERelation() != null)
		{
			ContentInstance masterCi = getUserObject().getMasterContentInstance();
			ContentType masterCt = getUserObject().getMasterContentType();
			if (masterCi != null && masterCt != null)
			{
				// if the master CI does not exist, no need to authorize for it
				ManagedObjectAsset masterMoa = new ManagedObjectAsset(null, getUserObject().getMasterContentInstance());

				// The write capability is derived from the master type name. For example, a type
				// named "Article" gives "VCM:ARTICLE_WRITE".
				String masterCapType = getUserObject().getMasterContentType().getData().getName().toUpperCase();
				String masterCap = "VCM:" + masterCapType + "_WRITE";

				// The check runs on a ManagedObjectAsset wrapper with a null parent around the
				// master content instance.
				masterCanWrite = masterMoa.isAuthorized(new String[]
				{ masterCap });
			}
		}

		AuthzButtonURLAction editButton = new AuthzButtonURLAction();
		editButton.setImageURL(ServiceProviderCommonMsg.getMsgObject("1").localize(requestParameters.getLocale()));
		editButton.setTextLabel(ServiceProviderCommonMsg.getMsgObject("4").localize(requestParameters.getLocale()));
		editButton.setDisabledImageURL(ServiceProviderCommonMsg.getMsgObject("3").localize(requestParameters.getLocale()));
		editButton.setRolloverImageURL(ServiceProviderCommonMsg.getMsgObject("2").localize(requestParameters.getLocale()));
		editButton.setAction("javascript:openCurrentSelection()");
		editButton.setRefreshMainWindow(false);
		editButton.setShowConfirmation(false);
		// Edit needs both a saved asset and read rights. A new asset gets "VCM:NO_SHOW" even when
		// it is readable.
		if (!this.asset.isNew() && canRead)
		{
			editButton.setRequiredCapabilities(new String[]
			{ "VCM:READ" });
		}
		else
		{
			editButton.setRequiredCapabilities(new String[]
			{ "VCM:NO_SHOW" });
		}

		buttonList.add(editButton);

		AuthzButtonURLAction initButton = new AuthzButtonURLAction();

		// This button's label and image paths are string literals rather than message lookups. It
		// depends only on canWrite.
		initButton.setImageURL("/common/images/toolbar/show_default_cols.gif");
		initButton.setTextLabel("Reinitialize");
		initButton.setDisabledImageURL("/common/images/toolbar/show_default_cols_disabled.gif");
		initButton.setRolloverImageURL("/common/images/toolbar/show_default_cols_on.gif");
		initButton.setAction("javascript:submitCMD(\"doInitCurrentSelection\", true)");
		initButton.setRefreshMainWindow(false);
		initButton.setShowConfirmation(false);

		if (!canWrite)
		{
			initButton.setRequiredCapabilities(new String[]
			{ "VCM:NO_SHOW" });
		}
		else
		{
			initButton.setRequiredCapabilities(new String[]
			{ "VCM:READ" });
		}

		buttonList.add(initButton);

		AuthzButtonURLAction removeButton = new AuthzButtonURLAction();

		removeButton.setImageURL(ServiceProviderCommonMsg.getMsgObject("10").localize(requestParameters.getLocale()));
		removeButton.setTextLabel(MultiCoeMsg.getMsgObject("7").localize(requestParameters.getLocale()));
		removeButton.setToolTip(MultiCoeMsg.getMsgObject("9").localize(requestParameters.getLocale()));
		removeButton.setDisabledImageURL(ServiceProviderCommonMsg.getMsgObject("12").localize(requestParameters.getLocale()));
		removeButton.setRolloverImageURL(ServiceProviderCommonMsg.getMsgObject("11").localize(requestParameters.getLocale()));
		removeButton.setAction("javascript:submitCMD(\"doRemoveCurrentSelection\", true)");
		removeButton.setRefreshMainWindow(true);
		removeButton.setConfirmationMessage(ServiceProviderCommonMsg.getMsgObject("107").localize(requestParameters.getLocale()));
		removeButton.setShowConfirmation(true);

		// Remove depends only on write rights on the master. Delete below also requires canDelete
		// on the asset itself.
		if (!masterCanWrite)
		{
			removeButton.setRequiredCapabilities(new String[]
			{ "VCM:NO_SHOW" });
		}
		else
		{
			removeButton.setRequiredCapabilities(new String[]
			{ "VCM:READ" });
		}

		buttonList.add(removeButton);

		AuthzButtonURLAction deleteButton = new AuthzButtonURLAction();

		deleteButton.setImageURL(ServiceProviderCommonMsg.getMsgObject("10").localize(requestParameters.getLocale()));
		deleteButton.setTextLabel(MultiCoeMsg.getMsgObject("8").localize(requestParameters.getLocale()));
		deleteButton.setToolTip(MultiCoeMsg.getMsgObject("10").localize(requestParameters.getLocale()));
		deleteButton.setDisabledImageURL(ServiceProviderCommonMsg.getMsgObject("12").localize(requestParameters.getLocale()));
		deleteButton.setRolloverImageURL(ServiceProviderCommonMsg.getMsgObject("11").localize(requestParameters.getLocale()));
		deleteButton.setAction("javascript:submitCMD(\"doDeleteCurrentSelection\", true)");
		deleteButton.setRefreshMainWindow(true);
		deleteButton.setConfirmationMessage(ServiceProviderCommonMsg.getMsgObject("14").localize(requestParameters.getLocale()));
		deleteButton.setShowConfirmation(true);

		if (!masterCanWrite || !canDelete)
		{
			deleteButton.setRequiredCapabilities(new String[]
			{ "VCM:NO_SHOW" });
		}
		else
		{
			deleteButton.setRequiredCapabilities(new String[]
			{ "VCM:READ" });
		}

		buttonList.add(deleteButton);

		AuthzButtonURLAction approveButton = new AuthzButtonURLAction();

		approveButton.setImageURL(ServiceProviderManagedObjectMsg.getMsgObject("57").localize(requestParameters.getLocale()));
		approveButton.setTextLabel(ServiceProviderManagedObjectMsg.getMsgObject("60").localize(requestParameters.getLocale()));
		approveButton.setDisabledImageURL(ServiceProviderManagedObjectMsg.getMsgObject("59").localize(requestParameters.getLocale()));
		approveButton.setRolloverImageURL(ServiceProviderManagedObjectMsg.getMsgObject("58").localize(requestParameters.getLocale()));
		approveButton.setAction("javascript:submitCMD(\"doApproveCurrentSelection\", true)");
		approveButton.setRefreshMainWindow(true);
		approveButton.setShowConfirmation(false);

		// Approve needs all three at once: approve rights, write rights and an approved content
		// type. Any one missing gives "VCM:NO_SHOW".
		if (canApprove && canWrite && isCtApproved)
		{
			approveButton.setRequiredCapabilities(new String[]
			{ "VCM:READ" });
		}
		else
		{
			approveButton.setRequiredCapabilities(new String[]
			{ "VCM:NO_SHOW" });
		}

		buttonList.add(approveButton);

		AuthzButtonURLAction publishButton = new AuthzButtonURLAction();

		publishButton.setImageURL(ServiceProviderCommonMsg.getMsgObject("32").localize(requestParameters.getLocale()));
		publishButton.setTextLabel(ServiceProviderCommonMsg.getMsgObject("35").localize(requestParameters.getLocale()));
		publishButton.setDisabledImageURL(ServiceProviderCommonMsg.getMsgObject("34").localize(requestParameters.getLocale()));
		publishButton.setRolloverImageURL(ServiceProviderCommonMsg.getMsgObject("33").localize(requestParameters.getLocale()));
		publishButton.setAction("javascript:publishCurrentSelection();");
		publishButton.setRefreshMainWindow(true);
		publishButton.setShowConfirmation(false);

		// Publish follows the same rule as edit, a saved asset plus the matching right, here
		// canPublish.
		if (!this.asset.isNew() && canPublish)
		{
			publishButton.setRequiredCapabilities(new String[]
			{ "VCM:READ" });
		}
		else
		{
			publishButton.setRequiredCapabilities(new String[]
			{ "VCM:NO_SHOW" });
		}

		buttonList.add(publishButton);

		// The finder call is built from the user object, with "doReplaceAsset" as the command it
		// submits.
		String finderJSCall = MultiCOEUtils.getFinderJsCall(getUserObject(), "doReplaceAsset");

		AuthzButtonURLAction findButton = new AuthzButtonURLAction();

		findButton.setImageURL("/common/images/toolbar/find_all_refs.gif");
		findButton.setTextLabel(MultiCoeMsg.getMsgObject("13").localize(requestParameters.getLocale()));
		findButton.setDisabledImageURL("/common/images/toolbar/find_all_refs_disabled.gif");
		findButton.setRolloverImageURL("/common/images/toolbar/find_all_refs_on.gif");
		findButton.setAction(finderJSCall);
		findButton.setRefreshMainWindow(false);
		findButton.setShowConfirmation(false);

		if (!masterCanWrite)
		{
			findButton.setRequiredCapabilities(new String[]
			{ "VCM:NO_SHOW" });
		}
		else
		{
			findButton.setRequiredCapabilities(new String[]
			{ "VCM:READ" });
		}

		buttonList.add(findButton);

		// Move up and move down, like find, activate and deactivate, are gated only by write
		// rights on the master, not by any right on this asset.
		AuthzButtonURLAction moveUpButton = new AuthzButtonURLAction();

		moveUpButton.setImageURL("/common/images/toolbar/move_up.gif");
		moveUpButton.setTextLabel(CtmMsg.getMsgObject("22").localize(requestParameters.getLocale()));
		moveUpButton.setDisabledImageURL("/common/images/toolbar/move_up_disabled.gif");
		moveUpButton.setRolloverImageURL("/common/images/toolbar/move_up_on.gif");
		moveUpButton.setAction("javascript:submitCMD(\"doMoveUpCurrentSelection\", true)");
		moveUpButton.setRefreshMainWindow(false);
		moveUpButton.setShowConfirmation(false);

		if (!masterCanWrite)
		{
			moveUpButton.setRequiredCapabilities(new String[]
			{ "VCM:NO_SHOW" });
		}
		else
		{
			moveUpButton.setRequiredCapabilities(new String[]
			{ "VCM:READ" });
		}

		buttonList.add(moveUpButton);

		AuthzButtonURLAction moveDownButton = new AuthzButtonURLAction();

		moveDownButton.setImageURL("/common/images/toolbar/move_down.gif");
		moveDownButton.setTextLabel(CtmMsg.getMsgObject("23").localize(requestParameters.getLocale()));
		moveDownButton.setDisabledImageURL("/common/images/toolbar/move_down_disabled.gif");
		moveDownButton.setRolloverImageURL("/common/images/toolbar/move_down_on.gif");
		moveDownButton.setAction("javascript:submitCMD(\"doMoveDownCurrentSelection\", true)");
		moveDownButton.setRefreshMainWindow(false);
		moveDownButton.setShowConfirmation(false);

		if (!masterCanWrite)
		{
			moveDownButton.setRequiredCapabilities(new String[]
			{ "VCM:NO_SHOW" });
		}
		else
		{
			moveDownButton.setRequiredCapabilities(new String[]
			{ "VCM:READ" });
		}

		buttonList.add(moveDownButton);

		// Activate and deactivate are added only when the relation defines an alt link attribute
		// name, so the toolbar can have seven or nine of its own buttons.
		if (getUserObject().getMultiCOERelation() != null && getUserObject().getMultiCOERelation().getAltLinkAttrName() != null)
		{
			AuthzButtonURLAction activateButton = new AuthzButtonURLAction();

			activateButton.setImageURL("/common/images/toolbar/accept.gif");
			activateButton.setTextLabel(MultiCoeMsg.getMsgObject("14").localize(requestParameters.getLocale()));
			activateButton.setDisabledImageURL("/common/images/toolbar/accept_disabled.gif");
			activateButton.setRolloverImageURL("/common/images/toolbar/accept_on.gif");
			activateButton.setAction("javascript:submitCMD(\"doActivateLink\", true)");
			activateButton.setRefreshMainWindow(false);
			activateButton.setShowConfirmation(false);

			if (!masterCanWrite)
			{
				activateButton.setRequiredCapabilities(new String[]
				{ "VCM:NO_SHOW" });
			}
			else
			{
				activateButton.setRequiredCapabilities(new String[]
				{ "VCM:READ" });
			}

			buttonList.add(activateButton);

			AuthzButtonURLAction deactivateButton = new AuthzButtonURLAction();

			deactivateButton.setImageURL("/common/images/toolbar/reject.gif");
			deactivateButton.setTextLabel(MultiCoeMsg.getMsgObject("15").localize(requestParameters.getLocale()));
			deactivateButton.setDisabledImageURL("/common/images/toolbar/reject_disabled.gif");
			deactivateButton.setRolloverImageURL("/common/images/toolbar/reject_on.gif");
			deactivateButton.setAction("javascript:submitCMD(\"doDeactivateLink\", true)");
			deactivateButton.setRefreshMainWindow(false);
			deactivateButton.setShowConfirmation(false);

			if (!masterCanWrite)
			{
				deactivateButton.setRequiredCapabilities(new String[]
				{ "VCM:NO_SHOW" });
			}
			else
			{
				deactivateButton.setRequiredCapabilities(new String[]
				{ "VCM:READ" });
			}

			buttonList.add(deactivateButton);
		}

		// A null array from the superclass is tolerated; otherwise its buttons are appended in
		// their own order after this class's buttons.
		ButtonURLAction[] buttons = super.getButtons(requestParameters);
		if (buttons != null)
		{
			for (int i = 0; i < buttons.length; i++)
			{
				buttonList.add(buttons[i]);
			}
		}

		return (ButtonURLAction[]) buttonList.toArray(new ButtonURLAction[0]);
	}

}
