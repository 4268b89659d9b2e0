/*
 * Wraps a managed object as a bean that resolves the object lazily from its id. A usable object
 * given at construction becomes a candidate; otherwise getWrappedObject looks the id up in the
 * object cache on first use, and when locale references are enabled it swaps in the translation
 * for the request context's locale. The inner SystemMetadataImpl reads system fields from that
 * resolved object. Changing the id or the request context drops the resolved object, the metadata
 * and the hash string, so later calls resolve them again.
 */
package com.garderen.as.client.api.wrapper;

import com.garderen.as.apps.common.Utils;
import com.garderen.as.client.api.bean.AdhocMoReferenceBean;
import com.garderen.as.client.api.bean.ComputedMoReferenceBean;
import com.garderen.as.client.api.bean.ContentBeanException;
import com.garderen.as.client.api.bean.ContentItemBean;
import com.garderen.as.client.api.bean.ManagedObjectBean;
import com.garderen.as.client.api.bean.ObjectLabelBean;
import com.garderen.as.client.api.bean.ObjectTypeBean;
import com.garderen.as.client.common.AdhocMoReferenceInstance;
import com.garderen.as.client.common.ComputedMoReferenceInstance;
import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.TranslationGroupRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IAttributedObject;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectLabel;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public abstract class ManagedObjectBeanImpl extends BaseImpl implements ManagedObjectBean {
	private static final ContextLogger log = LoggingManager.getContextLogger(ManagedObjectBeanImpl.class);

	/**
	 * Reads most values live from the outer bean's resolved object. The two reference maps are
	 * built on first request and kept for this instance; clearCachedData discards the whole
	 * instance, so the maps are rebuilt with the next metadata.
	 */
	protected class SystemMetadataImpl implements ManagedObjectBean.SystemMetadata {
		
		private Map<String, Set<AdhocMoReferenceBean>> adhocReferences = null;
		private Map<String, Set<ComputedMoReferenceBean>> computedReferences = null;
		
		@Override
		public String getName() {
			try {
				return getWrappedObject().getName();
				} catch (ApplicationException ae) {
				throw new ContentBeanException(ae);
			}
		}

		@Override
		public String getId() {
			// Taken from the resolved object, which may be a translation, so this can differ from
			// getExemplarId, which returns the id the bean was created with.
			return getWrappedObject().getContentManagementId().getId();
		}

		@Override
		public String getExemplarId() {
		return vcmId;
		}
		
		@Override
		public String getXml() {
			try {
				return getWrappedObject().toXML();
			} catch (ApplicationException ae) {
				throw new ContentBeanException(ae);
			}
		}

		@Override
		public JSONObject getJson() {
			try {
				return getWrappedObject().readToJsonObject(requestContext);
			} catch (ApplicationException|AuthorizationException|ValidationException e) {
				throw new ContentBeanException(e);
			}
		}

		@Override
		public String getJsonString() {
			return getJson().toString();
		}

		@Override
		public ObjectTypeBean getObjectType() {
			ObjectTypeRef otRef;
			try {
				otRef = getWrappedObject().getObjectTypeRef();
			} catch (ApplicationException ae) {
				throw new ContentBeanException(ae);
			}
			return (ObjectTypeBean) createBean(otRef, requestContext);
		}

		@Override
		public ManagedObjectStatus getStatus() {
			return getWrappedObject().getManagedObjectStatus();
		}

		@Override
		public boolean isApproved() {
			return getWrappedObject().getManagedObjectStatus().isApproved();
		}

		@Override
		public String getLogicalPath() {
			return getWrappedObject().getLogicalPath();
		}

		@Override
		public Date getLastPublishDate() {
			return getWrappedObject().getLastPublishDate();
		}

		@Override
		public Date getLastUnpublishDate() {
			return getWrappedObject().getLastUnpublishDate();
		}

		@Override
		public String getCreator() {
			return getWrappedObject().getCreator();
		}

		@Override
		public Date getCreationTime() {
			return getWrappedObject().getCreationTime();
		}

		@Override
		public String getLastModifier() {
			return getWrappedObject().getLastModifier();
		}

		@Override
		public Date getLastModTime() {
			return getWrappedObject().getLastModTime();
		}
		
		@Override
		public ManagedObjectVCMRef getParentProjectId() {
			return getWrappedObject().getParentProjectId();
		}

		@Override
		public Map<String, Set<AdhocMoReferenceBean>> getAdhocReferences() {
			// Built once per metadata instance: each reference name maps to an unmodifiable set of
			// beans wrapping its instances, and the outer map is unmodifiable too. For example, a
			// name with two instances yields a set of two AdhocMoReferenceBeanImpl objects under
			// that name.
			if (adhocReferences == null) {
				Map<String, Set<AdhocMoReferenceInstance>> adhocInstances = null;
				try {
					adhocInstances = getWrappedObject().getAdhocReferenceInstances();
				} catch (ApplicationException e) {
					throw new ContentBeanException(e);
				} catch (AuthorizationException e) {
					throw new ContentBeanException(e);
				} catch (ValidationException e) {
					throw new ContentBeanException(e);
				}
				Map<String, Set<AdhocMoReferenceBean>> adhocBeans = new HashMap<String, Set<AdhocMoReferenceBean>>(adhocInstances.size());
				for (String key: adhocInstances.keySet()) {
					Set<AdhocMoReferenceInstance> instances = adhocInstances.get(key);
					Set<AdhocMoReferenceBean> beans = new HashSet<AdhocMoReferenceBean>(instances.size());
					for (AdhocMoReferenceInstance inst: instances) {
						beans.add(new AdhocMoReferenceBeanImpl(inst, getFactory()));
					}
					adhocBeans.put(key, Collections.unmodifiableSet(beans));
				}
				adhocReferences = Collections.unmodifiableMap(adhocBeans);
			}
			return adhocReferences;
		}

		@Override
		public Map<String, Set<ComputedMoReferenceBean>> getComputedReferences() {
			// Same construction as the ad hoc references, with each computed instance wrapped in
			// ComputedMoReferenceBeanImpl using this bean's factory.
			if (computedReferences == null) {
				Map<String, Set<ComputedMoReferenceInstance>> computedInstances = null;
				try {
					computedInstances = getWrappedObject().getComputedReferenceInstances();
				} catch (ApplicationException e) {
					throw new ContentBeanException(e);
				} catch (AuthorizationException e) {
					throw new ContentBeanException(e);
				} catch (ValidationException e) {
					throw new ContentBeanException(e);
				}
				Map<String, Set<ComputedMoReferenceBean>> computedBeans = new HashMap<String, Set<ComputedMoReferenceBean>>(computedInstances.size());
				for (String key: computedInstances.keySet()) {
					Set<ComputedMoReferenceInstance> instances = computedInstances.get(key);
					Set<ComputedMoReferenceBean> beans = new HashSet<ComputedMoReferenceBean>(instances.size());
					for (ComputedMoReferenceInstance inst: instances) {
						beans.add(new ComputedMoReferenceBeanImpl(inst, getFactory()));
					}
					computedBeans.put(key, Collections.unmodifiableSet(beans));
				}
				computedReferences = Collections.unmodifiableMap(computedBeans);
			}
			return computedReferences;
		}

		@Override
		public String getFurlName() {
			try {
				return getWrappedObject().getFurlName();
			} catch (ApplicationException ae) {
				throw new ContentBeanException(ae);
			}
		}

		@Override
		public boolean getMultilingual() {
			return getWrappedObject().getMultilingual();
		}
		
		@Override
		public ContentItemBean getTargetingRule() {
			return null;
		}
	}

	/**
	 * Separate locks let metadata creation and object resolution proceed without blocking each
	 * other; setVcmId and clearCachedData take them to reset the matching fields.
	 */
	private final Object METADATA_CREATION_LOCK = new Object();
	private final Object WRAPPED_OBJECT_CREATION_LOCK = new Object();
	
	protected String vcmId = null;
	/**
	 * An object supplied at construction and used in place of a cache lookup; read-only proxies
	 * are never stored here.
	 */
	private transient ManagedObject wrappedObjectCandidate = null;
	/**
	 * The object actually served, possibly a translation; it is null until first resolved and
	 * again after each reset.
	 */
	private transient ManagedObject wrappedObject = null;
	private transient SystemMetadata metadata = null;
	private transient String hashString = null;
	
	/**
	 * Protected constructor by ID.
	 */
	protected ManagedObjectBeanImpl(String id) {
		this(id, null);
	}
	
	/**
	 * Protected constructor by ID and RequestContext.
	 * @param id the ID of the target object.
	 */
	protected ManagedObjectBeanImpl(String id, RequestContext rc) {
		super(rc);
		setVcmId(id);
	}
	
	/**
	 * Protected constructor by VcmRef.
	 * @param ref the VCMRef of a Managed Object.
	 */
	protected ManagedObjectBeanImpl(ManagedObjectVCMRef ref) {
		this(ref, null);
	}

	/**
	 * Protected constructor by VcmRef and RequestContext.
	 * @param ref the VCMRef of a Managed Object.
	 */
	protected ManagedObjectBeanImpl(ManagedObjectVCMRef ref, RequestContext rc) {
		super(rc);
		// The id comes from the reference. The reference's cached object is kept only if present
		// and not a read-only proxy; otherwise the object is fetched by id when first needed.
		setVcmId(ref.getObjectId().getId());
		ManagedObject obj = ref.getCachedObject();
		if (obj != null && !obj.isReadOnlyProxy()) {
			wrappedObjectCandidate = obj;
		}
	}

	/**
	 * Protected constructor by Managed Object instance.
	 */
	protected ManagedObjectBeanImpl(ManagedObject obj) {
		this(obj, null);
	}

	/**
	 * Protected constructor by Managed Object instance and RequestContext.
	 */
	protected ManagedObjectBeanImpl(ManagedObject obj, RequestContext rc) {
		super(rc);
		// An object with no content management id gives the bean a null vcmId, though the object
		// can still serve as the candidate.
		setVcmId((obj.getContentManagementId() == null) ? null : obj.getContentManagementId().getObjectId().getId());
		if (!obj.isReadOnlyProxy()) {
			wrappedObjectCandidate = obj;
		}
	}
	
	/**
	 * Synchronized on the bean. Only a change from one non-null id to a different id drops the
	 * candidate and the cached data. For example, A then B clears them, while null then A, or A
	 * then A, keeps them, so the constructors' first call never clears anything.
	 */
	protected synchronized void setVcmId(String vcmId) {
		String prevVcmId = this.vcmId;
		this.vcmId = vcmId;
		if (prevVcmId != null && !prevVcmId.equals(vcmId)) {
			synchronized (WRAPPED_OBJECT_CREATION_LOCK) {
				wrappedObjectCandidate = null;
			}
			clearCachedData();
		}
	}
	
	@Override
	protected IAttributedObject getAttributedObject() {
		return getWrappedObject();
	}
	
	/**
	 * Double-checked lazy resolution: prefer the candidate, else look up vcmId in the object
	 * cache, then localize if enabled. If nothing is found the field stays null, so the lookup
	 * runs again on the next call.
	 */
	protected ManagedObject getWrappedObject() {
		if (wrappedObject == null) {
			synchronized(WRAPPED_OBJECT_CREATION_LOCK) {
				if (wrappedObject == null) {
					ManagedObject defWrappedObject = wrappedObjectCandidate;
					if (defWrappedObject == null) {
						defWrappedObject = getObjectCache().findObjectById(vcmId);
					}
					if (isLocaleReferencesEnabled() && defWrappedObject != null) {
						wrappedObject = getLocalizedWrappedObject(defWrappedObject);
					} else {
						wrappedObject = defWrappedObject;
					}
				}
			}
		}
		return wrappedObject;
	}

	/**
	 * Returns the default object unchanged when it has no translation group. Otherwise it asks the
	 * object cache for the translation in the request context's locale and returns whatever that
	 * call gives.
	 */
	private ManagedObject getLocalizedWrappedObject(ManagedObject defWrappedObject) {
		if (defWrappedObject == null) {
			return null;
		}
		TranslationGroupRef translationGroupRef = defWrappedObject.getTranslationGroupId();
		if (translationGroupRef == null) {
			return defWrappedObject;
		}
		try {
			defWrappedObject = getObjectCache().getTranslation(defWrappedObject, requestContext.getLocaleRef());
		} catch (Exception e) {
			Utils.logException(log, e);
			// we can't get a translation, keep sending the wrappedObject
			if (log.isDebugEnabled()) {
				StringBuilder buf = new StringBuilder("ContentBean.");
				buf.append("vcmId=").append(vcmId);
				buf.append(": encountered exception during search. Return default wrappedObject");
				log.debug(buf.toString());
			}
		}
		return defWrappedObject;
	}
		
	
	@Override
	public SystemMetadata getSystem() {
		// Built once per cache generation through newSystemMetadata, which subclasses can override
		// to return their own metadata type.
		if (metadata == null) {
			synchronized (METADATA_CREATION_LOCK) {
				if (metadata == null) {
					metadata = newSystemMetadata();
				}
			}
		}
		return metadata;
	}

	protected SystemMetadata newSystemMetadata() {
		return new SystemMetadataImpl();
	}
	
	private String getHashString() {
		if (hashString == null) {
			// With a null vcmId the string begins with the text null.
			hashString = vcmId + getClass().getSimpleName();
		}
		return hashString;
	}
	
	@Override
	public int hashCode() {
		return getHashString().hashCode();
	}
	
	@Override
	public boolean equals(Object obj) {
		// Two beans are equal when their hash strings match, meaning the same vcmId and the same
		// simple class name, whatever object or request context each holds.
		if (!(obj instanceof ManagedObjectBeanImpl)) {
			return false;
		}
		ManagedObjectBeanImpl bean = (ManagedObjectBeanImpl) obj;
		return getHashString().equals(bean.getHashString());
	}
	
	@Override
	public void setRequestContext(RequestContext rc) {
		// The old context is captured before the superclass replaces it. Caches are cleared only
		// when a non-null context is replaced by an unequal one, since the chosen translation
		// depends on the context's locale; setting the first context keeps what was already
		// resolved.
		RequestContext prevRC = requestContext;
		super.setRequestContext(rc);
		if (prevRC != null && !prevRC.equals(rc)) {
			clearCachedData();
		}
	}
	
	/**
	 * Keeps the candidate, so the next access localizes the same candidate again rather than
	 * repeating a cache lookup.
	 */
	private void clearCachedData() {
		hashString = null;
		synchronized (METADATA_CREATION_LOCK) {
			metadata = null;
		}
		synchronized (WRAPPED_OBJECT_CREATION_LOCK) {
			wrappedObject = null;
		}
	}
	
	@Override
	public List<ObjectLabelBean> getObjectLabels(){
		List<ObjectLabelBean> labelBeanList=new ArrayList<ObjectLabelBean>();
		// Labels are looked up by the resolved object's content management id. Only those whose
		// data marks them publishable become beans, in the order the cache returns them.
		List<ObjectLabel> list = getObjectCache().getObjectLabels(getWrappedObject().getContentManagementId());
		for(ObjectLabel label:list){
			if(label.getData().isPublishable()){
				labelBeanList.add((ObjectLabelBean)createBean(label, requestContext));
			}
		}
		return labelBeanList;
	}

	@Override
	public List<ManagedObjectBean> getTranslations() {
		List<ManagedObjectBean> returnList = new ArrayList<ManagedObjectBean>();
		try {
			// Each translation is wrapped with this bean's request context; an
			// ApplicationException from the lookup is rethrown unchecked as ContentBeanException.
			List<ManagedObject> translationList = ContentUtil.getTranslations(getWrappedObject(), true);
			for (ManagedObject translation: translationList) {
				returnList.add(createBean(translation, requestContext, false));
			}
			return returnList;
		} catch (ApplicationException e) {
			throw new ContentBeanException(e);
		}
	}
}
