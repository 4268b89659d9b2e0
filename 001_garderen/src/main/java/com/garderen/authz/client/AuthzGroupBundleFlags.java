package com.garderen.authz.client;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.PropFlags;
import com.garderen.util.VgnIllegalArgumentException;

/** Property flags for AuthzGroup.  This class must stay in agreement with AuthzGroupBundle and AuthzGroupProp. **/
public class AuthzGroupBundleFlags extends PropFlags implements ITranslatableJavaBean
{
    /** Constructs a new AuthzGroupBundleFlags object.
     */
    public AuthzGroupBundleFlags() { super(4,0); }

    /** Constructs a new AuthzGroupBundleFlags object.  The flags are initialized from val.
     * @param val  int array of with flags (least signifcant first) - can be <code>null</code>
     * @throws VgnIllegalArgumentException if val is invalid
     */
    public AuthzGroupBundleFlags(int[] val) throws VgnIllegalArgumentException
    { super(4, val); }

    /** Constructs a new AuthzGroupBundleFlags object.  The flags are initialized from val.
     * @param val  int with flags
     * @throws VgnIllegalArgumentException if val is invalid
     */
    public AuthzGroupBundleFlags(int val) throws VgnIllegalArgumentException
    { super(4, val); }

    /** Constructs a new AuthzGroupBundleFlags object.
     */
    protected AuthzGroupBundleFlags(int propCount, int val) throws VgnIllegalArgumentException
    { super(propCount,val); }

    /** Constructs a new AuthzGroupBundleFlags object.  The flags are initialized from val.
     * @param val  int array of with flags (least signifcant first) - can be <code>null</code>
     * @throws VgnIllegalArgumentException if val is invalid
     */
    protected AuthzGroupBundleFlags(int propCount, int[] val) throws VgnIllegalArgumentException
    { super(propCount,val); }

    /** Returns true if name is set **/
    public boolean hasName() { return isSet(AuthzGroupProp.NAME); }

    /** Sets name **/
    public void setName() { set(AuthzGroupProp.NAME); }

    /** Clears name **/
    public void clearName() { clear(AuthzGroupProp.NAME); }

    /** Returns true if description is set **/
    public boolean hasDescription() { return isSet(AuthzGroupProp.DESCRIPTION); }

    /** Sets description **/
    public void setDescription() { set(AuthzGroupProp.DESCRIPTION); }

    /** Clears description **/
    public void clearDescription() { clear(AuthzGroupProp.DESCRIPTION); }

    /** Returns true if members is set **/
    public boolean hasMembers() { return isSet(AuthzGroupProp.MEMBERS); }

    /** Sets members **/
    public void setMembers() { set(AuthzGroupProp.MEMBERS); }

    /** Clears members **/
    public void clearMembers() { clear(AuthzGroupProp.MEMBERS); }

    /** Returns true if isValid is set **/
    public boolean hasIsValid() { return isSet(AuthzGroupProp.IS_VALID); }

    /** Sets isValid **/
    public void setIsValid() { set(AuthzGroupProp.IS_VALID); }

    /** Clears isValid **/
    public void clearIsValid() { clear(AuthzGroupProp.IS_VALID); }

    /**
     * Lists the names of the set flags in property-id order, separated by commas. With name and
     * members set this gives "name,members"; with no flags set it gives "".
     */
    @Override
    public String toNames()
    {
        StringBuilder buf = new StringBuilder(256);
        // The bound is AuthzGroupProp.PROP_COUNT, not the count passed to the constructor, so bits
        // at 4 or above are never listed. getInstance accepts only 0..3, so PROP_COUNT must stay
        // equal to the number of cases there.
        for (int i=0; i < AuthzGroupProp.PROP_COUNT; i++)
        {
            if (getFlagBit(i))
            {
                // A comma goes in only before the second and later names, so there is never a
                // leading or trailing comma.
                if (buf.length() > 0) buf.append(',');
                buf.append(AuthzGroupProp.getInstance(i).toString());
            }
        }
        return buf.toString();
    }

}
