/*
 * Adds change tracking to the site fields inherited from SiteBaseData. Each setter delegates to
 * the superclass and then records a SiteTrackedProp through trackChange, though some setters first
 * compare values and do nothing when the value is unchanged. postLoad nulls out channel references
 * that ManagedObject.filterRefsForCurrentStage does not return, and wraps that call's checked
 * exceptions as PersistorFinderException. The caching-detail methods store a CachingDetail as the
 * ttl and stale-page-policy strings and rebuild a CachingDetail from them.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.common.exception.PersistorFinderException;
import com.garderen.as.server.persist.ServerPersistMsg;
import com.garderen.ext.templating.cache.CachingDetail;
import com.garderen.util.MsgObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

public class SiteData extends SiteBaseData implements Serializable
{
    public SiteData() {
        super();
        // Java dispatches this call to the overriding setUnderConstruction below, so whether
        // construction records a tracked change depends on what hasUnderConstruction reports at
        // this point.
        setUnderConstruction(false);
    }

    /**
     * The boxed Boolean overload delegates without calling trackChange, unlike the primitive
     * setTemplate(boolean) further down.
     */
    public void setTemplate(Boolean bValue) {
		super.setTemplate(bValue);
	}

  /**
   * An argument whose static type is ArrayList resolves to this overload, which does not track;
   * only the Collection overload records STAGE_ASSOCIATIONS.
   */
  public void setStageAssocsCollection(ArrayList pCollection)	{
    super.setStageAssocsCollection(pCollection);
  }

  /**
   * Clears the channel references that are not visible in the current stage.
   */
  public void postLoad() throws PersistorFinderException {
      // The array order fixes the switch cases below: index 0 is application assets, 1 is archived
      // content, 2 is home, 3 is unassigned content.
      ManagedObjectRef[] asRefs =
        new ManagedObjectRef[]{
        getApplicationAssetsChannelId(), getArchivedContentChannelId(), getHomeChannelId(),
        getUnassignedContentChannelId() };
      try {
          ManagedObjectRef filteredRefs[] = ManagedObject
              .filterRefsForCurrentStage(asRefs);
          // Walks both arrays together, assuming the filter keeps surviving refs in their original
          // order. If the filter returns [archived, unassigned], i=0 fails to match and clears
          // application assets; i=1 matches; i=2 compares home with unassigned and clears home;
          // i=3 matches.
          int iFiltered = 0;
          int i;
          for (i = 0; i < asRefs.length; i++) {
              if (iFiltered < filteredRefs.length
                      && asRefs[i].equals(filteredRefs[iFiltered]))
                  iFiltered++;
              else {
                  switch (i) {
                  case 0:
                      // The setters used here call trackChange, so every cleared channel is also
                      // marked as changed.
                      setApplicationAssetsChannelId(null);
                      break;
                  case 1:
                      setArchivedContentChannelId(null);
                      break;
                  case 2:
                      setHomeChannelId(null);
                      break;
                  case 3:
                      setUnassignedContentChannelId(null);
                      break;
                  }
              }
          }
      }
      catch (ApplicationException e) {
        // All three exception types produce the same message object, with the original exception
        // kept as the cause.
        MsgObject msg = ServerPersistMsg.getMsgObject("58");
        throw new PersistorFinderException(msg,e);
      }
      catch (AuthorizationException e) {
        MsgObject msg = ServerPersistMsg.getMsgObject("58");
        throw new PersistorFinderException(msg,e);
      }
      catch (ValidationException e) {
        MsgObject msg = ServerPersistMsg.getMsgObject("58");
        throw new PersistorFinderException(msg,e);
      }
  }
      public void addStageAssocs(com.garderen.as.client.common.SiteStageAssocData vStageAssocs) throws IndexOutOfBoundsException {
		super.addStageAssocs(vStageAssocs);
		trackChange(SiteTrackedProp.STAGE_ASSOCIATIONS); 
	}

    public void addStageAssocs(int index, com.garderen.as.client.common.SiteStageAssocData vStageAssocs) throws IndexOutOfBoundsException {
		super.addStageAssocs(index, vStageAssocs);
		trackChange(SiteTrackedProp.STAGE_ASSOCIATIONS); 
	}

    public void clearStageAssocs() {
		super.clearStageAssocs();
		trackChange(SiteTrackedProp.STAGE_ASSOCIATIONS); 
	}
    public boolean removeStageAssocs(com.garderen.as.client.common.SiteStageAssocData vStageAssocs) {
		// The change is recorded before the removal, so it stays tracked even when super returns
		// false.
		trackChange(SiteTrackedProp.STAGE_ASSOCIATIONS);
		return super.removeStageAssocs(vStageAssocs);
	}

	public void setApplicationAssetsChannelId(ChannelRef applicationAssetsChannelId) { super.setApplicationAssetsChannelId(applicationAssetsChannelId); trackChange(SiteTrackedProp.APPLICATION_ASSETS_CHANNEL); }
	public void setArchivedContentChannelId(ChannelRef archivedContentChannelId) { super.setArchivedContentChannelId(archivedContentChannelId); trackChange(SiteTrackedProp.ARCHIVED_CONTENT_CHANNEL); }
    /**
     * The two-argument equals check skips both the write and the tracking when the new ref matches
     * the current one; the same guard is used for theme, layout, thumbnail and app instance name.
     */
    public void setDefaultTemplate(ManagedObjectVCMRef defaultTemplate) { if (!equals(defaultTemplate, super.getDefaultTemplate())) {super.setDefaultTemplate(defaultTemplate); trackChange(SiteTrackedProp.DEFAULT_TEMPLATE);}}
    public void setDefaultTheme(ManagedObjectVCMRef defaultTheme) { if (!equals(defaultTheme, super.getDefaultTheme())) {super.setDefaultTheme(defaultTheme); trackChange(SiteTrackedProp.DEFAULT_THEME);}}
    public void setDefaultLayout(ManagedObjectVCMRef defaultLayout) {  if (!equals(defaultLayout, super.getDefaultLayout())) {super.setDefaultLayout(defaultLayout); trackChange(SiteTrackedProp.DEFAULT_LAYOUT);}}
	public void setDescription(String description) { super.setDescription(description); trackChange(SiteTrackedProp.DESCRIPTION); }
	public void setHomeChannelId(ChannelRef homeChannelId) { super.setHomeChannelId(homeChannelId); trackChange(SiteTrackedProp.HOME_CHANNEL); }
	public void setName(String name) { super.setName(name); trackChange(SiteTrackedProp.NAME); }
	public void setPublishPolicy(PublishPolicy publishPolicy) { super.setPublishPolicy(publishPolicy); trackChange(SiteTrackedProp.PUBLISH_POLICY); }
	public void setSiteUrl(String siteUrl) { super.setSiteUrl(siteUrl); trackChange(SiteTrackedProp.SITE_URL); }
	public void setStageAssocs(int index, com.garderen.as.client.common.SiteStageAssocData vStageAssocs) throws IndexOutOfBoundsException { super.setStageAssocs(index, vStageAssocs); trackChange(SiteTrackedProp.STAGE_ASSOCIATIONS); }
	public void setStageAssocs(com.garderen.as.client.common.SiteStageAssocData[] stageAssocsArray) { super.setStageAssocs(stageAssocsArray); trackChange(SiteTrackedProp.STAGE_ASSOCIATIONS); }
	public void setStageAssocsCollection(Collection pCollection) { super.setStageAssocsCollection(pCollection); trackChange(SiteTrackedProp.STAGE_ASSOCIATIONS); }
	public void setTemplate(boolean template) { super.setTemplate(template); trackChange(SiteTrackedProp.TEMPLATE); }
    public void setThumbnail(ManagedObjectVCMRef thumbnail) { if (!equals(thumbnail, super.getThumbnail())) {super.setThumbnail(thumbnail); trackChange(SiteTrackedProp.THUMBNAIL);}}
	public void setUnassignedContentChannelId(ChannelRef unassignedContentChannelId) { super.setUnassignedContentChannelId(unassignedContentChannelId); trackChange(SiteTrackedProp.UNASSIGNED_CONTENT_CHANNEL); }
	public void setWfDeployId(VCMGUID wfDeployId) { super.setWfDeployId(wfDeployId); trackChange(SiteTrackedProp.DEPLOYMENT_WORKFLOW); }
	public void setAppInstanceName(String name) { if (!equals(name, super.getAppInstanceName())) {super.setAppInstanceName(name); trackChange(SiteTrackedProp.APP_INSTANCE_NAME);}}
	public void setTtl(String strTtl) { super.setTtl(strTtl); trackChange(SiteTrackedProp.TTL); }
	public void setStalePagePolicy(String strStalePagePolicy) {
		// normalize any non-null value to "1" or "0"
		if (strStalePagePolicy != null) {
			// Only the exact string "1" is kept; any other non-null value, such as "true" or
			// "yes", becomes "0". Null passes through unchanged.
			strStalePagePolicy = "1".equals(strStalePagePolicy) ? "1" : "0";
		}

		super.setStalePagePolicy(strStalePagePolicy); 
		trackChange(SiteTrackedProp.STALE_PAGE_POLICY);
	}
	
	public String getStalePagePolicy() {
		return super.getStalePagePolicy();
	}

	public void setCachingDetail(CachingDetail oCachingDetail) {

		// A null detail leaves both fields untouched. A null TTL object leaves ttl as it was,
		// while a TTL whose value is null clears it. The stale policy is always passed on, even
		// when null.
		if (oCachingDetail != null) {
			CachingDetail.TTL oTTL = oCachingDetail.getTtl();
			if (oTTL != null) {
				if (oTTL.getTtlValue() == null) {
					setTtl(null);
				} else {
					setTtl(oTTL.toXML());
				}
			}
			setStalePagePolicy(oCachingDetail.getStalePageReturnPolicy());
		}
	}
	
	/**
	 * Builds a new CachingDetail on each call by parsing the stored ttl string with createFromXML,
	 * so callers can change the result without affecting this object.
	 */
	public CachingDetail getCachingDetail() throws ApplicationException {

		CachingDetail oCachingDetail = new CachingDetail();
		oCachingDetail.setTtl( CachingDetail.TTL.createFromXML( getTtl() ) );
		oCachingDetail.setStalePageReturnPolicy( getStalePagePolicy() );

		return oCachingDetail;
	}

    public boolean isUnderConstruction() {
        return super.getUnderConstruction();
    }

	public void setUnderConstruction(boolean bValue) {
		// Writes and tracks when no value has been set yet or when the value differs, so setting
		// the same value twice records only one change.
		if (!hasUnderConstruction() || (bValue != isUnderConstruction())) {
			super.setUnderConstruction(bValue);
			trackChange(SiteTrackedProp.UNDER_CONSTRUCTION);
		}
	}

    public String getTemplateSpec() {
        return super.getTemplateSpec();
    }

    public void setTemplateSpec(String sSpec) {
        super.setTemplateSpec(sSpec);
        trackChange(SiteTrackedProp.TEMPLATE_SPEC);
    }

    public String getWrapperSpec() {
        return super.getWrapperSpec();
    }

    public void setWrapperSpec(String sSpec) {
        super.setWrapperSpec(sSpec);
        trackChange(SiteTrackedProp.WRAPPER_SPEC);
    }
}
