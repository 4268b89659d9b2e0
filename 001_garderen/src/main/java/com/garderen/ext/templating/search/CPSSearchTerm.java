package com.garderen.ext.templating.search;

/**
 * One term of a federated search: an attribute name, an operator (such as "Could contain phrase")
 * and its values.
 */
public class CPSSearchTerm implements java.io.Serializable
{
    private static final long serialVersionUID = 1L;

    private String name;
    private String operator;
    private String[] values;

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getOperator()
    {
        return operator;
    }

    public void setOperator(String operator)
    {
        this.operator = operator;
    }

    public String[] getValues()
    {
        return values;
    }

    public void setValues(String[] values)
    {
        this.values = values;
    }
}
