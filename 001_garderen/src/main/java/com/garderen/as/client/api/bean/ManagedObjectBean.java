package com.garderen.as.client.api.bean;

import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.ext.templating.util.RequestContext;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.json.JSONObject;

/**
 * A managed object as seen by templates and delivery code: its system metadata, labels and translations.
 */
public abstract interface ManagedObjectBean
{
  public abstract SystemMetadata getSystem();
  public abstract void setRequestContext(RequestContext rc);
  public abstract List<ObjectLabelBean> getObjectLabels();
  public abstract List<ManagedObjectBean> getTranslations();
  public abstract void setLocaleReferencesEnabled(boolean enabled);
  public abstract boolean isLocaleReferencesEnabled();

  public static abstract interface SystemMetadata
  {
    public abstract String getName();
    public abstract String getId();
    public abstract String getExemplarId();
    public abstract String getXml();
    public abstract JSONObject getJson();
    public abstract String getJsonString();
    public abstract ObjectTypeBean getObjectType();
    public abstract ManagedObjectStatus getStatus();
    public abstract boolean isApproved();
    public abstract String getLogicalPath();
    public abstract Date getLastPublishDate();
    public abstract Date getLastUnpublishDate();
    public abstract String getCreator();
    public abstract Date getCreationTime();
    public abstract String getLastModifier();
    public abstract Date getLastModTime();
    public abstract ManagedObjectVCMRef getParentProjectId();
    public abstract Map<String, Set<AdhocMoReferenceBean>> getAdhocReferences();
    public abstract Map<String, Set<ComputedMoReferenceBean>> getComputedReferences();
    public abstract String getFurlName();
    public abstract boolean getMultilingual();
    public abstract ContentItemBean getTargetingRule();
  }
}
