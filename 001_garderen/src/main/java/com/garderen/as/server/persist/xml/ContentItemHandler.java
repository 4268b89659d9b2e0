package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.ObjectLabelDBQuery;
import com.garderen.as.client.common.ObjectLabelDomain;
import com.garderen.as.client.common.ObjectLabelWhereClause;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ObjectLabelRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentItem;
import com.garderen.as.client.javabean.ContentManagementOps;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.ObjectLabel;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.persist.ServerPersistMsg;
import com.garderen.as.server.persist.dao.AsChannelDao;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringQueryOp;
import com.garderen.util.VgnException;
import com.garderen.util.VgnObjectXmlHandler;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.StringTokenizer;

/**
 * An XML import handler for content-item objects.
 */
public class ContentItemHandler extends ExtensibleObjectHandler
{
   // logger
   private static final ContextLogger logger = LoggingManager.getContextLogger(ContentItemHandler.class);
   
   /**
    * Creates a new content item handler instance, using the specified 
    * object type.
    *
    * @param otr  a <code>ObjectTypeRef</code> representing the managed
    *             object type for which to use this handler.
    * @param importControl the <code>IImportXMLControl</code> controlling the import.
    */
   public ContentItemHandler(ObjectTypeRef otr, IImportXMLControl importControl)
   {
	   super(otr, importControl);
   }

	/**
	 * Classification elements are read and applied by this class, not by the base handler.
	 */
	@Override
	protected boolean handlesOwnTaxonomyClassifications()
	{
		return true;
	}

	@Override
	protected boolean supportsSchedulingDates()
	{
		return true;
	}

	protected void populateNestedElementNames(HashSet elementNames) throws VgnException
	{
		super.populateNestedElementNames(elementNames);
		elementNames.add("classification");
		elementNames.add("channelAssociation");
	}

	protected VgnObjectXmlHandler getNestedElementHandler(String elementName) throws VgnException
	{
		VgnObjectXmlHandler elementHandler;
		if (elementName.equals("classification")) 
		{
			elementHandler = new TaxonomyClassificationHandler(getImportControl());
		}
		else if (elementName.equals("channelAssociation")) 
		{
			elementHandler = new ContentChannelAssociationHandler(getImportControl());
		}
		else {
			elementHandler = super.getNestedElementHandler(elementName);
		}
		return elementHandler;
	}

	public void populateInstance(Object obj) throws VgnException
	{
		super.populateInstance(obj);
		// Classifications are applied before channel associations. Both run only after the base
		// fields are populated.
		ContentItem ci = (ContentItem) obj;
		populateTaxonomyClassifications(ci);
		populateChannelAssociations(ci);
	}

	protected void populateTaxonomyClassifications(ContentItem ci) throws VgnException
	{
		// The stored classifications are replaced only when the import control allows it and the
		// XML has a classification element. Otherwise the existing ones are kept.
		if (getImportControl().getProcessClassifications() && hasElementValue("classification"))  {
			ci.setTaxonomyClassifications(getClassificationsFromXml());
		}
	}

	/**
	 * Returns one path per classification element, in XML order, or an empty array if there are
	 * none. It ignores the process-classifications flag, so migration can use it too.
	 */
	protected String[] getClassificationsFromXml() throws VgnException
	{
		if (!hasElementValue("classification")) {
			return new String[0];
		}

		TaxonomyClassificationHandler [] classificationHandlers = (TaxonomyClassificationHandler []) getElementValue("classification");
		List<String> classificationList = new ArrayList<String>();
		for (TaxonomyClassificationHandler classificationHandler : classificationHandlers) {

			String className = classificationHandler.getTaxonomyClassificationPath();
			classificationList.add(className);
		}
		return classificationList.toArray(new String[classificationList.size()]);
	}

	protected void populateChannelAssociations(ContentItem ci) throws VgnException
	{
		// When the overwrite flag is set, existing associations are dropped even if the XML has no
		// channelAssociation element.
		if (getImportControl().getOverwriteContentChannelAssociations()) {
			ci.clearChannelAssociations();
		}

		if (hasElementValue("channelAssociation")) {
			ContentChannelAssociationHandler [] associationHandlers = (ContentChannelAssociationHandler []) getElementValue("channelAssociation");

			// only the references of the first <channelAssociation> element are used
			ChannelRef [] channelRefs = associationHandlers[0].getChannelRefs();

			// If importControl has the ignore missing channels flag turned on, then check for the existence of each
			if (getImportControl().getIgnoreMissingChannels()) {

				// Only channels that exist are kept. A database error aborts the whole association
				// step instead of skipping that channel.
				ArrayList<ChannelRef> refList = new ArrayList<ChannelRef>(channelRefs.length);

				for (int i = 0; i < channelRefs.length; i++) {
					try {
						if (AsChannelDao.exists(new ObjectId(channelRefs[i].getId()))) {
							refList.add(channelRefs[i]);
						}
					}
					catch (SQLException e) {
						MsgObject mo = ServerPersistMsg.getMsgObject("11", channelRefs[i].getId());
						throw ApplicationException.getOne(ASErrorCode.DB_ERROR, this, mo, e);
					}
				}

				channelRefs = refList.toArray(new ChannelRef[refList.size()]);
			}

			// If every channel was filtered out, nothing is added. With the overwrite flag set,
			// the item is then left without associations.
			if (channelRefs.length > 0) {
				ci.addChannelAssociations(channelRefs);
			}
		}
	}

	@Override
	protected void commit(Object obj) throws VgnException
	{
		// Migration runs only after the item itself has been committed.
		super.commit(obj);
		if (getImportControl().getMigrateClassifications()) {
			migrateClassifications((ContentItem) obj);
		}
	}

	/**
	 * Turns the XML classification paths into label memberships. It does nothing outside the
	 * management stage.
	 */
	protected void migrateClassifications(ContentItem ci) throws VgnException
	{
		if (!ConfigUtil.isMgmtStage()) {
			return;
		}

		// The parent label is never created here. A configured parent that is missing throws and
		// stops migration for this item.
		ObjectLabel parentLabel = getParentLabel(getImportControl().getClassificationParentLabel(), false);

		String[] categories = getClassificationsFromXml();
		boolean skippedAssignment = false;

		// A failure for one category is logged at info level and skipped, so the other categories
		// are still processed.
		for (String category : categories) {

			ObjectLabel label = null;
			try {
				label = getLabelFromPath(parentLabel, category, getImportControl().getCreateMissingClassificationLabels());
			}
			catch (Exception e) {
				skippedAssignment = true;
				if (logger.isInfoEnabled()) {
					logger.info("Exception occurred while finding or creating label for category '" + category + "' when migrating category associations for content item '" + ci.getContentManagementId().getId() + "': " + e.getMessage());
				}
				continue;
			}

			if (label == null) {
				skippedAssignment = true;
				if (logger.isInfoEnabled()) {
					logger.info("Label not found for category '" + category + "' when migrating category associations for content item '" + ci.getContentManagementId().getId() + "'.");
				}
			}
			// Only assign the label if the label does not already contain the content item.
			else if (label.getData().hasMemberData(ci.getContentManagementId())) {
				if (logger.isInfoEnabled()) {
					logger.info("Label for category '" + category + "' already assigned when migrating category associations for content item '" + ci.getContentManagementId().getId() + "'.");
				}
			}
			else {
				try {
					label.getData().addMember(ci.getContentManagementId());
					// Each label is committed as soon as the item is added, one commit per
					// category.
					commitManagedObject(label, getImportControl());

					if (logger.isInfoEnabled()) {
						logger.info("Label for category '" + category + "' assigned when migrating category associations for content item '" + ci.getContentManagementId().getId() + "'.");
					}

				}
				catch (Exception e) {
					skippedAssignment = true;
					if (logger.isInfoEnabled()) {
						logger.info("Exception occurred while assigning label for category '" + category + "' when migrating category associations for content item '" + ci.getContentManagementId().getId() + "': " + e.getMessage());
					}
				}
			}
		}

		// Mark migration complete if we didn't skip any assignments due to errors.
		if (!skippedAssignment && getImportControl().getProcessClassifications()) {
			ContentManagementOps.markClassificationsMigrated(ci.getContentManagementId());
		}
	}

	/**
	 * Get the parent label that should be used for finding or creating labels from category paths.
	 *
	 * @param parentLabelPath The path of the parent label, or <code>null</code> to use the default parent label.
	 * @param createMissingLabels If <code>true</code>, any missing labels within the specified parent label path
	 *   will be created, otherwise a missing label is returned as null.
	 *
	 * @return The parent label.
	 *
	 * @throws ApplicationException If an application error occurs.
	 * @throws AuthorizationException If the current user is not authorized to perform the operation.
	 * @throws ValidationException If the parent label was not found.
	 */
	private ObjectLabel getParentLabel(String parentLabelPath, boolean createMissingLabels) throws ApplicationException, AuthorizationException, ValidationException
	{
		// If no category parent label is given, the root label of the default public domain is used.
		ObjectLabel domain = ObjectLabelDomain.PUBLIC.getObjectLabelRef().getLabel();
		if (domain == null) {
			throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, this, ServerPersistMsg.getMsgObject("135"));
		}

		// If the parent label path was specified, then find the label for the parent, otherwise use the default
		// public domain root label.
		ObjectLabel label = null;
		// A null or empty path selects the public domain root.
		if (parentLabelPath != null && !parentLabelPath.isEmpty()) {

			label = getLabelFromPath(domain, parentLabelPath, createMissingLabels);
			if (label == null) {
				// Builds the path for the error message. With domain "Root", both "a/b" and "/a/b"
				// become "Root/a/b".
				String labelPath = domain.getName() + (parentLabelPath.startsWith("/") ? "" : "/") + parentLabelPath;
				throw ValidationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, this, ServerPersistMsg.getMsgObject("136", labelPath));
			}
			if (logger.isInfoEnabled()) {
				logger.info("Using parent label '" + getLabelPath(label) + "' for category migration.");
			}
		}
		else {
			label = domain;
			if (logger.isInfoEnabled()) {
				logger.info("Using default parent label '" + getLabelPath(label) + "' for category migration.");
			}
		}

		return label;
	}

	/**
	 * Get the label that corresponded to the specified relative label path.
	 *
	 * @param parentLabel The parent label of the root label for the specified label path.
	 * @param labelPath The path of the specified label.
	 * @param createMissingLabels If <code>true</code>, any missing labels within the specified parent label path
	 *   will be created, otherwise a missing label is returned as null.
	 *
	 * @return The label represented by the specified path (relative to the parent label), or <code>null</code> if
	 *   the specified label path was not found.
	 *
	 * @throws ApplicationException If an application error occurs or an ambiguous label was found.
	 * @throws AuthorizationException If the current user is not authorized to perform the operation.
	 * @throws ValidationException If a label is invalid.
	 */
	private ObjectLabel getLabelFromPath(ObjectLabel parentLabel, String labelPath, boolean createMissingLabels) throws ApplicationException, AuthorizationException, ValidationException
	{
		// Walks the path one name at a time below parentLabel. Returns null as soon as a name is
		// missing and creation is off.
		if (labelPath == null || labelPath.isEmpty()) {
			return null;
		}

		// Get the root label name so we can use the tokenized label names to lookup each subsequent label.
		StringTokenizer tok = new StringTokenizer(labelPath, "/");
		if (!tok.hasMoreTokens()) {
			return null;
		}

		// Traverse the label names until we find the last label in the fully qualified label name.
		ObjectLabel label = parentLabel;
		StringBuilder ancestorPath = new StringBuilder();

		do {
			// Get the name of the next label in the label path
			String labelName = tok.nextToken();
			// ancestorPath holds the path walked so far and is used only in the ambiguity message.
			// For "a/b" it is "/a", then "/a/b".
			ancestorPath.append("/");
			ancestorPath.append(labelName);

			// Get the label using the current root label and name
			ObjectLabelWhereClause clause = new ObjectLabelWhereClause();
			clause.checkName(StringQueryOp.EQUAL, labelName);
			clause.checkParentLabelId(ObjectQueryOp.EQUAL, (label == null ? null : new ObjectLabelRef(label)));
			ObjectLabelDBQuery query = new ObjectLabelDBQuery();
			query.setWhereClause( clause );
			List<ObjectLabel> list = QueryManager.execute( query ).asList();

			// Multiple labels with the same name at the same level make it ambiguous
			// which label to use, so this is reported as an error.
			if (list.size() > 1) {
				throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, this, ServerPersistMsg.getMsgObject("137", labelPath, ancestorPath.toString()));
			}

			// Set the root label to the result of the query.
			if (list.size() == 1) {
				label = list.get(0);
			}
			else if (createMissingLabels) {
				// label is not null here, because the loop stops once it becomes null.
				label = createLabel(label, labelName);

				if (logger.isInfoEnabled()) {
					logger.info("Created label '" + getLabelPath(label) + "' for category migration.");
				}
			}
			else {
				label = null;
			}

			// Continue traversing the label name path until we find the last label in the hierarchy.
		} while (tok.hasMoreTokens() && label != null);

		return label;
	}

	/**
	 * Create a new label with the specified parent label and name. The label created will be saved immediately.
	 *
	 * @param parentLabel The parent label.
	 * @param labelName The name of the new label.
	 *
	 * @return The new label that was created.
	 *
	 * @throws ApplicationException If an application error occurs.
	 * @throws AuthorizationException If the current user is not authorized to perform the operation.
	 * @throws ValidationException If the label does not contain valid attributes.
	 */
	private ObjectLabel createLabel(ObjectLabel parentLabel, String labelName) throws ApplicationException, AuthorizationException, ValidationException
	{
		// parentLabel must not be null, since its reference is read. The new label is committed at
		// once, so a later lookup in the same path finds it.
		ObjectLabel label = ObjectLabel.newInstance();
		label.getData().setName(labelName);
		label.getData().setDescription(ServerPersistMsg.getMsgObject("138").localize());
		label.getData().setParentLabel(parentLabel.getManagedObjectRef());

		commitManagedObject(label, getImportControl());
		return label;
	}

   /**
    * Get the full path of the specified label, in the format "Root/Name/Name/..."
    *
    * @param label The label to get the path for.
    *
    * @return The full path of the specified label.
    *
    * @throws ApplicationException If an application error occurs.
    * @throws ValidationException If the label is of invalid format.
    */
   private static String getLabelPath(ObjectLabel label) throws ApplicationException, ValidationException
   {
      if (label == null) {
         return "";
      }

      StringBuilder sb = new StringBuilder(label.getData().getName());

      // Check for parent label
      ObjectLabelRef parentLabelRef = label.getData().getParentLabel();
      if (parentLabelRef == null) {
         return sb.toString();
      }
      ObjectLabel parentLabel = ObjectLabel.findById(parentLabelRef);
      if (parentLabel == null) {
         return sb.toString();
      }

      sb.insert(0, "/");
      sb.insert(0, getLabelPath(parentLabel));
      return sb.toString();
   }
}
