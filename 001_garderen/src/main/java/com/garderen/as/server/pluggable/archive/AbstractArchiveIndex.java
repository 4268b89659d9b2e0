/*
 * Turns deployment events for content items into ArchiveItem objects and hands each one to the
 * subclass's archiveItem. The publish, republish and unpublish methods share one filter: objects
 * that are not ContentItem are ignored, a null properties argument is passed to handleError, and
 * object types not enabled in ArchiveConfig are skipped. getItem then copies deployment and object
 * fields into the item's attributes. For publish and republish it also builds one rendition per
 * configured rendition type through pluggable renderers. Subclasses supply archiveItem, which
 * receives an item holding at least one rendition.
 */
package com.garderen.as.server.pluggable.archive;

import com.garderen.as.client.common.ClientCommonMsg;
import com.garderen.as.client.common.HasElsName;
import com.garderen.as.client.common.IArchiveItem;
import com.garderen.as.client.common.IArchiveMetadata;
import com.garderen.as.client.common.IArchiveRendition;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentItem;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.common.pluggable.PluggableInterfaceFactory;
import com.garderen.as.server.event.AsDeploymentEvent;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.DeployInfo;
import com.garderen.config.client.common.AbstractConfigurable;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.IOUtil;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnRuntimeException;

import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Builds archive items for published, republished and unpublished content
 * items and passes them to {@link #archiveItem}<br>
 * <br>
 * The renditions of each content type are taken from the
 * <code>com.garderen.as.server.pluggable.archive.ArchiveConfig</code> class
 * 
 * @see ArchiveConfig
 */

public abstract class AbstractArchiveIndex<T extends ArchiveProperties> extends AbstractArchiveBase<T> implements IArchiveIndex {

	/**
	 * Used only for the debug timing messages around archiveItem.
	 */
	private static final ContextLogger log = LoggingManager
			.getContextLogger(AbstractArchiveIndex.class);

	public AbstractArchiveIndex(T properties) {
		super(properties);
	}
	
	/**
	 * Archives a published content item
	 * 
	 * @see com.garderen.as.server.pluggable.archive.IArchiveIndex#publish
	 */
	public void publish(ManagedObject oArg, AsDeploymentEvent.DeploymentProperties properties)
			throws AuthorizationException, ValidationException,
			ApplicationException {
		// Other managed objects return silently, with no error and no archive call.
		if (!(oArg instanceof ContentItem)) {
			return;
		}
		// The missing argument is reported through handleError with the MODERATE policy; if that
		// returns, nothing is archived.
		if (properties == null) {
			MsgObject msgObj = ClientCommonMsg.getMsgObject("87", "properties");
			handleError(AbstractConfigurable.ErrorPolicy.MODERATE, new VgnRuntimeException(ASErrorCode.ARCHIVE, msgObj));
			return;
		}
		// The type name is resolved by getObjectTypeXmlName and must be enabled for archiving in
		// the configured ArchiveConfig.
		if (!getProperties().getArchiveConfig().isObjectTypeArchive(getObjectTypeXmlName(oArg, properties))) {
			return;
		}
		// t1 is only set when debug is on, so the elapsed time is only computed and logged in that
		// case.
		long t1 = 0l;
		if (log.isDebugEnabled()) {
			log.debug("archive on publish...");
			t1 = System.currentTimeMillis();
		}
		this.archiveItem(this.getItem(
				oArg, properties, IArchiveItem.JobType.PUBLISH));
		if (log.isDebugEnabled()) {
			final long t2 = System.currentTimeMillis();
			log.debug("archive on publish took " + (t2 - t1)
					+ " milliseconds to complete");
		}
	}

	/**
	 * Same checks and flow as publish, with job type REPUBLISH; its debug messages reuse the
	 * publish wording.
	 */
	public void republish(ManagedObject oArg, AsDeploymentEvent.DeploymentProperties properties)
			throws AuthorizationException, ValidationException,
			ApplicationException {
		if (!(oArg instanceof ContentItem)) {
			return;
		}
		if (properties == null) {
			MsgObject msgObj = ClientCommonMsg.getMsgObject("87", "properties");
			handleError(AbstractConfigurable.ErrorPolicy.MODERATE, new VgnRuntimeException(ASErrorCode.ARCHIVE, msgObj));
			return;
		}
		if (!getProperties().getArchiveConfig().isObjectTypeArchive(getObjectTypeXmlName(oArg, properties))) {
			return;
		}
		long t1 = 0l;
		if (log.isDebugEnabled()) {
			log.debug("archive on publish...");
			t1 = System.currentTimeMillis();
		}
		this.archiveItem(this.getItem(
				oArg, properties, IArchiveItem.JobType.REPUBLISH));
		if (log.isDebugEnabled()) {
			final long t2 = System.currentTimeMillis();
			log.debug("archive on publish took " + (t2 - t1)
					+ " milliseconds to complete");
		}
	}
	
	/**
	 * Same checks as publish; with job type UNPUBLISH, getItem renders no configured renditions,
	 * so the item carries only the placeholder rendition.
	 */
	public void unpublish(ManagedObject oArg, AsDeploymentEvent.DeploymentProperties properties)
			throws AuthorizationException, ValidationException,
			ApplicationException {
		if (!(oArg instanceof ContentItem)) {
			return;
		}
		if (properties == null) {
			MsgObject msgObj = ClientCommonMsg.getMsgObject("87", "properties");
			handleError(AbstractConfigurable.ErrorPolicy.MODERATE, new VgnRuntimeException(ASErrorCode.ARCHIVE, msgObj));
			return;
		}
		if (!this.getProperties().getArchiveConfig().isObjectTypeArchive(this.getObjectTypeXmlName(oArg, properties))) {
			return;
		}
		long t1 = 0l;
		if (log.isDebugEnabled()) {
			log.debug("archive on unpublish...");
			t1 = System.currentTimeMillis();
		}
		this.archiveItem(this.getItem(
				oArg, properties, IArchiveItem.JobType.UNPUBLISH));
		if (log.isDebugEnabled()) {
			final long t2 = System.currentTimeMillis();
			log.debug("archive on unpublish took " + (t2 - t1)
					+ " milliseconds to complete");
		}
	}
		
	/**
	 * Requires non-null properties; a null new or old bundle only leaves the matching CMS object
	 * name unset.
	 */
	protected ArchiveItem getItem(
			ManagedObject oArg, AsDeploymentEvent.DeploymentProperties properties, IArchiveItem.JobType jobType)
			throws AuthorizationException, ValidationException,
			ApplicationException {
		final ArchiveItem item = new ArchiveItem();
		final CMSObjectBundle newBundle = properties.getNewBundle();
		final CMSObjectBundle oldBundle = properties.getOldBundle();
		final ArchiveItem.Attributes attributes = item.getAttributes();
		attributes.setJobType(jobType);
		attributes.setSystemName(getProperties().getSystemName());
		attributes.setStageName(properties.getStageName());
		attributes.setCdsName(properties.getCdsName());
		attributes.setEpName(properties.getEpName());
		attributes.setId(properties.getItemId());
		if(newBundle!=null) {
			attributes.setCmsObjName(newBundle.getName());
		}
		if(oldBundle!=null) {
			attributes.setCmsObjOldName(oldBundle.getName());
		} 
		attributes.setTypeXmlName(this.getObjectTypeXmlName(
				oArg, properties));
		attributes.setJobName(properties.getJobName());
		attributes.setJobRequestor(properties.getJobRequestor());
		// The job date must be a string of epoch milliseconds; Long.parseLong throws
		// NumberFormatException if it is null or not a number.
		final Date jobDate = new Date(Long.parseLong(properties.getJobDate()));
		attributes.setJobDate(jobDate);
		// A new formatter on each call with a GMT zone, so a job date of 0 becomes
		// "1970-01-01T00:00:00" whatever the server's time zone.
		SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		simpleDate.setTimeZone(TimeZone.getTimeZone("GMT"));
		attributes.setJobDateAsDate(simpleDate.format(jobDate));
		// The public entry methods only pass ContentItem instances, but this protected method
		// guards against a null object itself.
		if (oArg != null) {
			attributes.setLastModifier(oArg.getLastModifier());		
			attributes.setName(oArg.getName());
			attributes.setTypeDisplayName(this
					.getObjectTypeDisplayName(oArg));
			if (oArg.getLocale() != null) {
				attributes.setLocale(oArg.getLocale().getJavaLocale()
						.toString());
			}
			if (oArg.getTranslationGroupId() != null) {
				attributes.setTranslationGroup(oArg.getTranslationGroupId()
						.getId());
			}
			attributes.setMoLogicalPath(oArg.getLogicalPath());
			// The old logical path defaults to the current one and is replaced only when
			// DeployInfo holds a String value for it.
			attributes.setMoOldLogicalPath(
					attributes.getMoLogicalPath());
			// get from dbvalue instead
			if(properties.containsKey(DeployInfo.class.getName())){
				final DeployInfo deployInfo = (DeployInfo) properties.get(DeployInfo.class.getName());
				final Object oldValueObject = deployInfo.getMoMetaDbValue("logicalPath"); 
				if ( (oldValueObject != null) && (oldValueObject instanceof String) ) {
					attributes.setMoOldLogicalPath((String) oldValueObject);
				}
			}
			// Static files additionally get their metadata rendered by the XmlRendition pluggable.
			if (oArg instanceof StaticFile) {
				final IArchiveMetadata metadataRenderer = PluggableInterfaceFactory
						.newInstance(XmlRendition.class.getName(),
								IArchiveMetadata.class);
				String metadata = metadataRenderer
				.getMetadata(oArg);
				attributes.setMetadata(metadata);
			}
		}
		final ArchiveItem.Renditions renditions = item
				.getRenditions();
		// Configured renditions are produced only for publish and republish jobs.
		if (oArg != null
				&& (jobType.isPublish() || jobType.isRepublish())) {
			final String ctXmlName = attributes.getTypeXmlName();
			List<ArchiveConfig.Rendition> renditionTypes = this.getProperties()
					.getArchiveConfig().getRenditions(
							ctXmlName);
			String primaryRendition = this.getProperties()
					.getArchiveConfig().getDefaultPrimaryRendition(
							ctXmlName);
			List<String> elsNames = new ArrayList<String>();
			// Each ELS name may appear only once per item. A second rendition with an ELS name
			// already seen aborts the whole item: the streams opened so far are closed and a
			// ValidationException is thrown.
			for (ArchiveConfig.Rendition renditionType :renditionTypes) {
					ArchiveItem.Rendition rendition = this.getRendition(
						renditionType, oArg);
					String elsName = rendition.getElsName();
					if (!elsNames.contains(elsName)) {
						elsNames.add(elsName);
						// Marks the rendition whose id equals the content type's default primary
						// rendition.
						if (rendition.getId().equals(primaryRendition)) {
							rendition.setPrimaryRendition(true);
						}
						// The ELS name is recorded before this test, so a rendition with a null
						// stream is dropped but still blocks a later rendition with the same ELS
						// name.
						if (rendition.getInputStream() != null) { 
							// won't add renditions without sources
							renditions.put(renditionType.getId(), rendition);
						}
					} else {
						String[] args = { elsName, rendition.getName(),
								item.getAttributes().getName() };
						MsgObject msgObj = ArchiveMsg.getMsgObject(
								"6", args);
						// Close the streams of the renditions kept so far and of this one.
						item.close();
						IOUtil.closeQuietly(rendition.getInputStream());
						throw ValidationException.getOne(ASErrorCode.ARCHIVE,
								this, msgObj);
					}
			}
		}

		// Covers unpublish, content types with no configured renditions, and renderers that all
		// returned null streams. An empty XML rendition with id "data" is added and marked
		// primary, so archiveItem always receives at least one rendition.
		if (renditions.isEmpty()) {
			ArchiveItem.Rendition rendition = new ArchiveItem.Rendition();
			rendition.setId("data");
			rendition.setName("DATA");
			rendition.setMimeType("application/xml");
			rendition.setElsName("application/xml");
			rendition.setInputStream(new ByteArrayInputStream(new byte[0]));
			rendition.setPrimaryRendition(true);
			renditions.put(rendition.getId(), rendition);
		}
		return item;
	}

	/**
	 * Creates the renderer named by the configured class and fills the rendition from it. The ELS
	 * name comes from the configuration if set, otherwise from a HasElsName renderer, otherwise
	 * from the MIME type. For example, a renderer reporting "text/html" with neither of the first
	 * two sources gets ELS name "text/html".
	 */
	private ArchiveItem.Rendition getRendition(
			com.garderen.as.server.pluggable.archive.ArchiveConfig.Rendition renditionType,
			ManagedObject oArg) throws AuthorizationException,
			ValidationException, ApplicationException {
		final IArchiveRendition renderer = PluggableInterfaceFactory.newInstance(renditionType.getClassName(),
					IArchiveRendition.class);
		ArchiveItem.Rendition rendition = new ArchiveItem.Rendition();
		rendition.setId(renditionType.getId());
		rendition.setName(renditionType.getName());
		rendition.setInputStream(renderer.render(oArg));
		rendition.setMimeType(renderer.getMimeType(oArg));
		if(renditionType.hasElsName()) {
			rendition.setElsName(renditionType.getElsName());
		} else if(renderer instanceof HasElsName) {
			rendition.setElsName(((HasElsName)renderer).getElsName(oArg));
		} else {
			rendition.setElsName(rendition.getMimeType());
		}
		return rendition;
	}

	/**
	 * Falls back to the literal "ObjectType" when the object has no type.
	 */
	private String getObjectTypeDisplayName(ManagedObject o) throws AuthorizationException,
			ValidationException, ApplicationException {
		assertNotNull(o, "mo");
		if (o.getObjectType() != null) {
			return o.getObjectType().getName();
		}
		return "ObjectType";
	}
	
	/**
	 * Resolves in order: an object without a type gives "ObjectType", a typed object gives its
	 * type data name, a null object gives the record source name, and "ContentInstance" is the
	 * final fallback.
	 */
	private String getObjectTypeXmlName(ManagedObject o, AsDeploymentEvent.DeploymentProperties properties)
	throws AuthorizationException,ValidationException, ApplicationException {
		if (o != null && o.getObjectType() == null) {
			return "ObjectType";
		} else if (o != null && o.getObjectType() != null) {
			return o.getObjectType().getData().getName();
		} else if (properties.getRecordSourceName() != null) {
			return properties.getRecordSourceName();
		} 
		return "ContentInstance";
	}
		
	/**
	 * Archives the given item
	 * 
	 * @param item the item to archive
	 * @throws AuthorizationException
	 * @throws ValidationException
	 * @throws ApplicationException
	 */
	protected abstract void archiveItem(ArchiveItem item)
	throws AuthorizationException, ValidationException, ApplicationException;

}
