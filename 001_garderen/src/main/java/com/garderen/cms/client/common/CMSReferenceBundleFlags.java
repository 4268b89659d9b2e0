package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.VgnIllegalArgumentException;

/**
 * Flags for CMSReferenceBundle: bit n stands for the CMSReferenceProp of value n.
 */
public class CMSReferenceBundleFlags extends com.garderen.util.PropFlags implements ITranslatableJavaBean {

  public CMSReferenceBundleFlags () {
    super (CMSReferenceProp.PROP_COUNT, 0);
  }

  public CMSReferenceBundleFlags (int bits) throws VgnIllegalArgumentException {
    super (CMSReferenceProp.PROP_COUNT, bits);
  }

  public CMSReferenceBundleFlags (int[] bits) throws VgnIllegalArgumentException {
    super (CMSReferenceProp.PROP_COUNT, bits);
  }

  protected CMSReferenceBundleFlags (int count, int bits) throws VgnIllegalArgumentException {
    super (count, bits);
  }

  protected CMSReferenceBundleFlags (int count, int[] bits) throws VgnIllegalArgumentException {
    super (count, bits);
  }

  public boolean hasReferrerId() {
    return isSet (CMSReferenceProp.REFERRER_ID);
  }

  public void setReferrerId() {
    set (CMSReferenceProp.REFERRER_ID);
  }

  public void clearReferrerId() {
    clear (CMSReferenceProp.REFERRER_ID);
  }

  public boolean hasReferentId() {
    return isSet (CMSReferenceProp.REFERENT_ID);
  }

  public void setReferentId() {
    set (CMSReferenceProp.REFERENT_ID);
  }

  public void clearReferentId() {
    clear (CMSReferenceProp.REFERENT_ID);
  }

  public boolean hasRecordSourceId() {
    return isSet (CMSReferenceProp.RECORD_SOURCE_ID);
  }

  public void setRecordSourceId() {
    set (CMSReferenceProp.RECORD_SOURCE_ID);
  }

  public void clearRecordSourceId() {
    clear (CMSReferenceProp.RECORD_SOURCE_ID);
  }

  public boolean hasReferentRecordSourceId() {
    return isSet (CMSReferenceProp.REFERENT_RECORD_SOURCE_ID);
  }

  public void setReferentRecordSourceId() {
    set (CMSReferenceProp.REFERENT_RECORD_SOURCE_ID);
  }

  public void clearReferentRecordSourceId() {
    clear (CMSReferenceProp.REFERENT_RECORD_SOURCE_ID);
  }

  public boolean hasReferenceName() {
    return isSet (CMSReferenceProp.REFERENCE_NAME);
  }

  public void setReferenceName() {
    set (CMSReferenceProp.REFERENCE_NAME);
  }

  public void clearReferenceName() {
    clear (CMSReferenceProp.REFERENCE_NAME);
  }

  public boolean hasType() {
    return isSet (CMSReferenceProp.TYPE);
  }

  public void setType() {
    set (CMSReferenceProp.TYPE);
  }

  public void clearType() {
    clear (CMSReferenceProp.TYPE);
  }

  public boolean hasPublishPolicy() {
    return isSet (CMSReferenceProp.PUBLISH_POLICY);
  }

  public void setPublishPolicy() {
    set (CMSReferenceProp.PUBLISH_POLICY);
  }

  public void clearPublishPolicy() {
    clear (CMSReferenceProp.PUBLISH_POLICY);
  }

  public boolean hasUnpublishPolicy() {
    return isSet (CMSReferenceProp.UNPUBLISH_POLICY);
  }

  public void setUnpublishPolicy() {
    set (CMSReferenceProp.UNPUBLISH_POLICY);
  }

  public void clearUnpublishPolicy() {
    clear (CMSReferenceProp.UNPUBLISH_POLICY);
  }

  public boolean hasMetadata() {
    return isSet (CMSReferenceProp.METADATA);
  }

  public void setMetadata() {
    set (CMSReferenceProp.METADATA);
  }

  public void clearMetadata() {
    clear (CMSReferenceProp.METADATA);
  }

  public String toNames() {
    StringBuilder buf = new StringBuilder (256);
    for (int i = 0; i <= CMSReferenceProp.MAX_VAL; i++) {
      if (getFlagBit (i)) {
        if (buf.length() > 0) buf.append (',');
        buf.append (CMSReferenceProp.getInstance (i).toString());
      }
    }
    return buf.toString();
  }

}
