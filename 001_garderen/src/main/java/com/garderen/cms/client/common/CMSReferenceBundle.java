package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableBundle;
import com.garderen.util.Bundle;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalStateException;
import com.garderen.util.VgnUtilMsg;

import java.io.Serializable;

/**
 * A reference from one CMS object (the referrer) to another (the referent). Each property is present when its flag is set, whatever its value; the getter of an absent property throws VgnIllegalStateException.
 */
public class CMSReferenceBundle extends Bundle implements Serializable, ITranslatableBundle {

  private ObjectId referrerId;
  private ObjectId referentId;
  private ObjectId recordSourceId;
  private ObjectId referentRecordSourceId;
  private String referenceName;
  private String type;
  private String publishPolicy;
  private String unpublishPolicy;
  private String metadata;

  public CMSReferenceBundle() {
    super (new CMSReferenceBundleFlags());
  }

  public CMSReferenceBundle(CMSReferenceBundleFlags flags) {
    super (flags);
  }

  public Object get (IObjectProp prop) {
    switch (((EnumObject)prop).getValue()) {
      case CMSReferenceProp.REFERRER_ID_VAL: return getReferrerId();
      case CMSReferenceProp.REFERENT_ID_VAL: return getReferentId();
      case CMSReferenceProp.RECORD_SOURCE_ID_VAL: return getRecordSourceId();
      case CMSReferenceProp.REFERENT_RECORD_SOURCE_ID_VAL: return getReferentRecordSourceId();
      case CMSReferenceProp.REFERENCE_NAME_VAL: return getReferenceName();
      case CMSReferenceProp.TYPE_VAL: return getType();
      case CMSReferenceProp.PUBLISH_POLICY_VAL: return getPublishPolicy();
      case CMSReferenceProp.UNPUBLISH_POLICY_VAL: return getUnpublishPolicy();
      case CMSReferenceProp.METADATA_VAL: return getMetadata();
      default: return super.get (prop);
    }
  }

  public void set (IObjectProp prop, Object val) {
    switch (((EnumObject)prop).getValue()) {
      case CMSReferenceProp.REFERRER_ID_VAL: setReferrerId ((ObjectId)val); break;
      case CMSReferenceProp.REFERENT_ID_VAL: setReferentId ((ObjectId)val); break;
      case CMSReferenceProp.RECORD_SOURCE_ID_VAL: setRecordSourceId ((ObjectId)val); break;
      case CMSReferenceProp.REFERENT_RECORD_SOURCE_ID_VAL: setReferentRecordSourceId ((ObjectId)val); break;
      case CMSReferenceProp.REFERENCE_NAME_VAL: setReferenceName ((String)val); break;
      case CMSReferenceProp.TYPE_VAL: setType ((String)val); break;
      case CMSReferenceProp.PUBLISH_POLICY_VAL: setPublishPolicy ((String)val); break;
      case CMSReferenceProp.UNPUBLISH_POLICY_VAL: setUnpublishPolicy ((String)val); break;
      case CMSReferenceProp.METADATA_VAL: setMetadata ((String)val); break;
      default: super.set (prop, val); break;
    }
  }

  public void remove (IObjectProp prop) {
    switch (((EnumObject)prop).getValue()) {
      case CMSReferenceProp.REFERRER_ID_VAL: removeReferrerId(); break;
      case CMSReferenceProp.REFERENT_ID_VAL: removeReferentId(); break;
      case CMSReferenceProp.RECORD_SOURCE_ID_VAL: removeRecordSourceId(); break;
      case CMSReferenceProp.REFERENT_RECORD_SOURCE_ID_VAL: removeReferentRecordSourceId(); break;
      case CMSReferenceProp.REFERENCE_NAME_VAL: removeReferenceName(); break;
      case CMSReferenceProp.TYPE_VAL: removeType(); break;
      case CMSReferenceProp.PUBLISH_POLICY_VAL: removePublishPolicy(); break;
      case CMSReferenceProp.UNPUBLISH_POLICY_VAL: removeUnpublishPolicy(); break;
      case CMSReferenceProp.METADATA_VAL: removeMetadata(); break;
      default: super.remove (prop); break;
    }
  }

  protected IObjectProp getPropInstance (int val) {
    return CMSReferenceProp.getInstance (val);
  }

  public boolean hasReferrerId() {
    return has (CMSReferenceProp.REFERRER_ID);
  }

  public ObjectId getReferrerId() {
    if (! hasReferrerId()) {
      MsgObject mo = VgnUtilMsg.getMsgObject("41", CMSReferenceProp.REFERRER_ID_STR);
      throw new VgnIllegalStateException(mo);
    }
    return referrerId;
  }

  public void setReferrerId(ObjectId val) {
    referrerId = val;
    _flags.set (CMSReferenceProp.REFERRER_ID);
  }

  public void removeReferrerId() {
    referrerId = null;
    _flags.clear (CMSReferenceProp.REFERRER_ID);
  }

  public boolean hasReferentId() {
    return has (CMSReferenceProp.REFERENT_ID);
  }

  public ObjectId getReferentId() {
    if (! hasReferentId()) {
      MsgObject mo = VgnUtilMsg.getMsgObject("41", CMSReferenceProp.REFERENT_ID_STR);
      throw new VgnIllegalStateException(mo);
    }
    return referentId;
  }

  public void setReferentId(ObjectId val) {
    referentId = val;
    _flags.set (CMSReferenceProp.REFERENT_ID);
  }

  public void removeReferentId() {
    referentId = null;
    _flags.clear (CMSReferenceProp.REFERENT_ID);
  }

  public boolean hasRecordSourceId() {
    return has (CMSReferenceProp.RECORD_SOURCE_ID);
  }

  public ObjectId getRecordSourceId() {
    if (! hasRecordSourceId()) {
      MsgObject mo = VgnUtilMsg.getMsgObject("41", CMSReferenceProp.RECORD_SOURCE_ID_STR);
      throw new VgnIllegalStateException(mo);
    }
    return recordSourceId;
  }

  public void setRecordSourceId(ObjectId val) {
    recordSourceId = val;
    _flags.set (CMSReferenceProp.RECORD_SOURCE_ID);
  }

  public void removeRecordSourceId() {
    recordSourceId = null;
    _flags.clear (CMSReferenceProp.RECORD_SOURCE_ID);
  }

  public boolean hasReferentRecordSourceId() {
    return has (CMSReferenceProp.REFERENT_RECORD_SOURCE_ID);
  }

  public ObjectId getReferentRecordSourceId() {
    if (! hasReferentRecordSourceId()) {
      MsgObject mo = VgnUtilMsg.getMsgObject("41", CMSReferenceProp.REFERENT_RECORD_SOURCE_ID_STR);
      throw new VgnIllegalStateException(mo);
    }
    return referentRecordSourceId;
  }

  public void setReferentRecordSourceId(ObjectId val) {
    referentRecordSourceId = val;
    _flags.set (CMSReferenceProp.REFERENT_RECORD_SOURCE_ID);
  }

  public void removeReferentRecordSourceId() {
    referentRecordSourceId = null;
    _flags.clear (CMSReferenceProp.REFERENT_RECORD_SOURCE_ID);
  }

  public boolean hasReferenceName() {
    return has (CMSReferenceProp.REFERENCE_NAME);
  }

  public String getReferenceName() {
    if (! hasReferenceName()) {
      MsgObject mo = VgnUtilMsg.getMsgObject("41", CMSReferenceProp.REFERENCE_NAME_STR);
      throw new VgnIllegalStateException(mo);
    }
    return referenceName;
  }

  public void setReferenceName(String val) {
    referenceName = val;
    _flags.set (CMSReferenceProp.REFERENCE_NAME);
  }

  public void removeReferenceName() {
    referenceName = null;
    _flags.clear (CMSReferenceProp.REFERENCE_NAME);
  }

  public boolean hasType() {
    return has (CMSReferenceProp.TYPE);
  }

  public String getType() {
    if (! hasType()) {
      MsgObject mo = VgnUtilMsg.getMsgObject("41", CMSReferenceProp.TYPE_STR);
      throw new VgnIllegalStateException(mo);
    }
    return type;
  }

  public void setType(String val) {
    type = val;
    _flags.set (CMSReferenceProp.TYPE);
  }

  public void removeType() {
    type = null;
    _flags.clear (CMSReferenceProp.TYPE);
  }

  public boolean hasPublishPolicy() {
    return has (CMSReferenceProp.PUBLISH_POLICY);
  }

  public String getPublishPolicy() {
    if (! hasPublishPolicy()) {
      MsgObject mo = VgnUtilMsg.getMsgObject("41", CMSReferenceProp.PUBLISH_POLICY_STR);
      throw new VgnIllegalStateException(mo);
    }
    return publishPolicy;
  }

  public void setPublishPolicy(String val) {
    publishPolicy = val;
    _flags.set (CMSReferenceProp.PUBLISH_POLICY);
  }

  public void removePublishPolicy() {
    publishPolicy = null;
    _flags.clear (CMSReferenceProp.PUBLISH_POLICY);
  }

  public boolean hasUnpublishPolicy() {
    return has (CMSReferenceProp.UNPUBLISH_POLICY);
  }

  public String getUnpublishPolicy() {
    if (! hasUnpublishPolicy()) {
      MsgObject mo = VgnUtilMsg.getMsgObject("41", CMSReferenceProp.UNPUBLISH_POLICY_STR);
      throw new VgnIllegalStateException(mo);
    }
    return unpublishPolicy;
  }

  public void setUnpublishPolicy(String val) {
    unpublishPolicy = val;
    _flags.set (CMSReferenceProp.UNPUBLISH_POLICY);
  }

  public void removeUnpublishPolicy() {
    unpublishPolicy = null;
    _flags.clear (CMSReferenceProp.UNPUBLISH_POLICY);
  }

  public boolean hasMetadata() {
    return has (CMSReferenceProp.METADATA);
  }

  public String getMetadata() {
    if (! hasMetadata()) {
      MsgObject mo = VgnUtilMsg.getMsgObject("41", CMSReferenceProp.METADATA_STR);
      throw new VgnIllegalStateException(mo);
    }
    return metadata;
  }

  public void setMetadata(String val) {
    metadata = val;
    _flags.set (CMSReferenceProp.METADATA);
  }

  public void removeMetadata() {
    metadata = null;
    _flags.clear (CMSReferenceProp.METADATA);
  }

}
