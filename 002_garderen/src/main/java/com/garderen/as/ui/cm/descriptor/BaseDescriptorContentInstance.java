/*
 * Content instance for a descriptor whose key attribute, named by DescriptorUtils from the object
 * type, holds the id of the object it describes. The key accessors read and write that attribute.
 * The name shows the described object's name when that object can be found.
 */
package com.garderen.as.ui.cm.descriptor;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;

public class BaseDescriptorContentInstance extends ContentInstance
  implements IDescriptorContentInstance
{
  public final String getKeyAttributeName()
    throws ApplicationException
  {
    ObjectType objectType = getObjectType();
    return DescriptorUtils.getKeyAttributeName(objectType);
  }

  public String getName() throws ApplicationException
  {
    String ret = super.getName();

    String assetId = (String)getAttributeValue(getKeyAttributeName());

    // Only a 40-character key triggers the lookup. A null key, any other length, or no object
    // found keeps the inherited name. For example, a found object "Home" with type display name
    // "Channel" gives "Home (Channel)", and with no object type the label is "ObjectType".
    if ((assetId != null) && (assetId.length() == 40)) {
      try {
        ManagedObject mo = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(assetId), RequestParameters.getImmutableInstanceTopRelationOnly());

        if (mo != null) {
          ObjectType ot = getObjectType();
          String typeName = "ObjectType";

          if (ot != null) {
            typeName = ot.getData().getDisplayName();
          }

          ret = mo.getName() + " (" + typeName + ")";
        }
      }
      catch (ValidationException e) {
        throw ApplicationException.getOne(this, e);
      }

    }

    return ret;
  }

  public final void setKeyValue(String value)
    throws ApplicationException
  {
    setAttributeValue(getKeyAttributeName(), value);
  }

  public final String getKeyValue()
    throws ApplicationException
  {
    return (String)getAttributeValue(getKeyAttributeName());
  }
}
