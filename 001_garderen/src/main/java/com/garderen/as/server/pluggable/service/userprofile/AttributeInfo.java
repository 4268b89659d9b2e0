/*
 * Describes one user profile attribute for display and querying: name, label, data type, optional
 * group with ordering values, and a list of allowed-value maps. Every constructor chains to the
 * seven-argument one. That constructor fills the defaults: the label falls back to the name, the
 * data type to String, validValues to an empty list, and order and groupOrder to -1 when not
 * given. compareTo ranks attributes by group order, group name, order and label, which the
 * provider's attribute-list sort relies on. getDataType maps a Java class to a DataType, and
 * getAllowedOperators picks the operator set for that type.
 */
package com.garderen.as.server.pluggable.service.userprofile;

import com.garderen.util.StringUtil;

import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class AttributeInfo implements Comparable<AttributeInfo>
{
    public enum DataType 
    {
        String,
        Numeric,
        Boolean,
        Date,
        Enum,
        Map,
    };
    
    private String name;
    private String label;
    private String group;
    /**
     * -1 stands for an unset position. Because compareTo subtracts these values, -1 sorts before 0
     * and any positive order.
     */
    private int groupOrder = -1;
    private int order = -1;
    private DataType dataType;
    /**
     * Each map in the list describes one allowed value. The setter accepts null, which toString
     * and getAllowedOperators both tolerate.
     */
    private List<Map<String, String>> validValues;

    public AttributeInfo(final String name)
    {
    	this(name, null, null, null);
    }
    
    public AttributeInfo(final String name, final String label)
    {
        this(name, label, null);
    }

    public AttributeInfo(final String name, final String label, final DataType  dataType)
    {
        this(name, label, dataType, null);
    }

    public AttributeInfo(final String name, final String label, final DataType  dataType, final String group)
    {
    	this(name, label, dataType, group, -1);
    }

    public AttributeInfo(final String name, final String label, final DataType  dataType, final String group, int order)
    {
    	this(name, label, dataType, group, order, -1, null);
    }
    
    public AttributeInfo(final String name, final String label, final DataType dataType, final String group, int order,
            final int groupOrder)
    {
    	this(name, label, dataType, group, order, groupOrder, null);
    }
    
    public AttributeInfo(final String name, final String label, 
            final DataType dataType, final String group, int order,
            final int groupOrder, final List<Map<String, String>> validValues)
    {
        super();
        this.name = name;
        // An empty or null label is replaced by the name here only; setLabel stores whatever it is
        // given, which is why compareTo repeats the fallback.
        this.label = StringUtil.isEmpty(label) ? name : label;
        this.group = group;
        this.order = order;
        this.groupOrder = groupOrder;
        // A null data type becomes String, so attributes built without a type get string
        // operators.
        this.dataType = dataType == null ? DataType.String : dataType;
        this.validValues = validValues;
        if (validValues == null) {
            this.validValues = Collections.emptyList();
        }
    }
    
    public String getName() {
        return this.name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getLabel() {
        return this.label;
    }
    public void setLabel(String label) {
        this.label = label;
    }
    
    public DataType getDataType() {
        return this.dataType;
    }
    public void setDataType(DataType dataType) {
        this.dataType = dataType;
    }

	/**
	 * @return the group
	 */
	public String getGroup() {
		return group;
	}

	/**
	 * @param group the group to set
	 */
	public void setGroup(String group) {
		this.group = group;
	}

	/**
	 * @return the order
	 */
	public int getOrder() {
		return order;
	}

	/**
	 * @param order the order to set
	 */
	public void setOrder(int order) {
		this.order = order;
	}

	/**
	 * @return the groupOrder
	 */
	public int getGroupOrder() {
		return groupOrder;
	}

	/**
	 * @param groupOrder the groupOrder to set
	 */
	public void setGroupOrder(int groupOrder) {
		this.groupOrder = groupOrder;
	}
	
	public List<Map<String, String>> getValidValues()
	{
		return validValues;
	}
	
	public void setValidValues( List<Map<String, String>> validValues)
	{
		this.validValues = validValues;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
	    StringBuilder sb = new StringBuilder("AttributeInfo(");
	    
	    sb.append("name=").append(getName()).append(",");
	    sb.append("label=").append(getLabel()).append(",");
	    sb.append("order=").append(getOrder()).append(",");
	    sb.append("dataType=").append(getDataType().name()).append(",");
	    sb.append("group=");
	    if (!StringUtil.isEmpty(getGroup()))
	    {
	        sb.append(getGroup());
	    }
	    sb.append(",");
	    sb.append("groupOrder=").append(getGroupOrder()).append(",");
	    List<Map<String, String>> list = getValidValues();
	    sb.append("validValues=");
	    // A null list is treated as empty. Every entry of every map is written as "Key: k Value: v
	    // ", with no separator between maps.
	    for (Iterator iterator = (list == null ? Collections.emptyList().iterator() : list.iterator()); iterator.hasNext();)
        {
            Map map = (Map) iterator.next();
            for (Iterator mapIterator = map.entrySet().iterator(); mapIterator.hasNext();)
            {
                Entry element = (Entry) mapIterator.next();
                sb.append("Key: ").append(element.getKey()).append(" Value: ")
                        .append(element.getValue()).append(" ");
            }
        }
	    
	    sb.append(")");
	    
	    return sb.toString();
	}

    /*
     * (non-Javadoc)
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    @Override
    public int compareTo(final AttributeInfo compare) {
        
        int compareGroupOrder = compare.getGroupOrder();
        
        // Plain subtraction gives the sign. For example, groupOrder 2 against 5 gives -3, so the
        // first attribute sorts earlier.
        int i = groupOrder - compareGroupOrder;

        if (i != 0) 
        {
            return i;
        }
        
        // Null groups compare as "", so with equal group orders an ungrouped attribute sorts ahead
        // of any named group.
        String group = getGroup();
        if (group == null) group = "";
        String compareGroup = compare.getGroup();
        if (compareGroup == null) compareGroup = "";
        
        i = group.compareTo(compareGroup);

        if (i != 0) return i;

        int compareOrder = compare.getOrder();
        
        i = order - compareOrder;

        if (i != 0) 
        {
            return i;
        }

        // Labels fall back to names when empty. String.compareTo is case-sensitive, so "Zip" sorts
        // before "age".
        String label = getLabel();
        String compareLabel = compare.getLabel();
        
        if (StringUtil.isEmpty(label))
        {
            label = getName();
        }
        if (StringUtil.isEmpty(compareLabel))
        {
            compareLabel = compare.getName();
        }
        
        return label.compareTo(compareLabel);
    }
    
    /**
     * The checks run in the order shown and anything unmatched stays String. Primitive byte and
     * char are not listed, so they map to String, while boxed Byte is a Number and maps to
     * Numeric.
     */
    public static DataType getDataType(Class type)
    {
        DataType dataType = DataType.String;
	    
	    if (     Number.class.isAssignableFrom(type) 
		      || type == int.class 
		      || type == long.class 
		      || type == short.class 
		      || type == double.class 
		      || type == float.class) 
	    {
	    	dataType = DataType.Numeric;
	    }
	    else if (    Boolean.class.isAssignableFrom(type) 
	    	      || type == boolean.class) 
	    {
	    	dataType = DataType.Boolean;
	    }
	    else if (Date.class.isAssignableFrom(type))
	    {
	    	dataType = DataType.Date;
	    }
	    else if (Map.class.isAssignableFrom(type))
	    {
	    	dataType = DataType.Map;
	    }
        else if (type.isEnum()) 
        {
        	dataType = DataType.Enum;
        }
        
        return dataType;
    }

	/**
	 * Returns the operators that apply to this attribute's data type.
	 */
	public AttributeOperator[] getAllowedOperators()
	{
	    DataType dt = getDataType();
	    if (DataType.Boolean.equals(dt))
	    {
	        return AttributeOperator.BOOLEAN_OPERATORS;
	    }
	    // A String attribute with a non-empty valid-values list gets the enum operators, so a
	    // pick-list string is queried like an enum.
	    if (DataType.String.equals(dt) && getValidValues() != null && getValidValues().size() > 0)
	    {
	        return AttributeOperator.ENUM_OPERATORS;
	    }
	    if (DataType.String.equals(dt))
	    {
	        return AttributeOperator.STRING_OPERATORS;
	    }
	    if (DataType.Numeric.equals(dt))
	    {
	        return AttributeOperator.NUMERIC_OPERATORS;
	    }
	    if (DataType.Date.equals(dt))
	    {
	        return AttributeOperator.DATE_OPERATORS;
	    }
	    if (DataType.Enum.equals(dt))
	    {
	        return AttributeOperator.ENUM_OPERATORS;
	    }
	    if (DataType.Map.equals(dt))
        {
            return AttributeOperator.MAP_OPERATORS;
        }
	    
	    // Reached only when the data type is null, which setDataType(null) allows, since every
	    // enum constant is handled above.
	    return new AttributeOperator[0];
	}
  
}
