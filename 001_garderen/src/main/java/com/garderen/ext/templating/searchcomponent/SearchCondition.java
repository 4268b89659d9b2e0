package com.garderen.ext.templating.searchcomponent;

import java.util.ArrayList;
import java.util.List;

/**
 * One condition of a search component query definition: an operand (an attribute or a
 * "System." name), the operator and its values.
 */
public class SearchCondition
{
    /** The operators a query definition can use. */
    public static enum Operator
    {
        EQUALS, NOT_EQUALS, IN, AFTER, BEFORE, DURING, INBETWEEN, CONTAINS
    }

    private Operator operator;
    private String operand;
    private List<String> values = new ArrayList<String>();

    public Operator getOperator()
    {
        return operator;
    }

    public void setOperator(Operator operator)
    {
        this.operator = operator;
    }

    public String getOperand()
    {
        return operand;
    }

    public void setOperand(String operand)
    {
        this.operand = operand;
    }

    public List<String> getValues()
    {
        return values;
    }

    public void setValues(List<String> values)
    {
        this.values = values;
    }

    public void addValue(String value)
    {
        values.add(value);
    }

    public String toString()
    {
        return operand + " " + operator + " " + values;
    }
}
