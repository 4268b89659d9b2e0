package com.garderen.as.ui.common.taglib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.VgnActionErrors;
import com.garderen.as.ui.console.ConsoleMsg;
import com.garderen.util.MsgObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.GregorianCalendar;

import javax.servlet.ServletException;
import javax.servlet.ServletRequest;

public class VgnDateTimeTag extends VgnTagSupport
{
    private static final String RENDER_JSP = "/secure/common/selectors/datetime/renderDateTimeSelector.jsp";

    
    private String inputPrefix = "";

    
    private long initialValue;

    
    private int minYear = 0;

    
    private int maxYear = 0;

    
    private String clearMsg = "";

    
    public VgnDateTimeTag()
    {
        super();
    }

    
    public String getInputPrefix()
    {
        return this.inputPrefix;
    }

    
    public void setInputPrefix(String inputPrefix)
    {
        this.inputPrefix = inputPrefix;
    }

    
    public long getInitialValue()
    {
        return this.initialValue;
    }

    
    public void setInitialValue(long initialValue)
    {
        this.initialValue = initialValue;
    }

    
    public int getMinYear()
    {
        if (this.minYear == 0)
        {
            this.minYear = 2004;
        }

        return this.minYear;
    }

    
    public void setMinYear(int minYear)
    {
        this.minYear = minYear;
    }

    
    public void setMaxYear(int maxYear)
    {
        this.maxYear = maxYear;
    }

    
    public int getMaxYear()
    {
        if (this.maxYear == 0)
        {
            int tmpMaxYear = new GregorianCalendar().get(GregorianCalendar.YEAR);
            tmpMaxYear += 20;
            this.maxYear = tmpMaxYear;
        }

        return this.maxYear;
    }

    
    public String getClearMsg()
    {
        return this.clearMsg;
    }

    
    public void setClearMsg(String clearMsg)
    {
        this.clearMsg = clearMsg;
    }

    
    @Override
    public int doStartLogic(VgnActionErrors errors) throws AuthorizationException, ValidationException, ApplicationException
    {
        ServletRequest request = this.pageContext.getRequest();

        VgnDateTimeTagBean bean = new VgnDateTimeTagBean();
        bean.setDisplayYears(getDisplayYears());
        bean.setInputPrefix(this.getInputPrefix());
        bean.setInitialValue(this.getInitialValue());
        bean.setMinYears(String.valueOf(this.getMinYear()));
        bean.setMaxYears(String.valueOf(this.getMaxYear()));

        if ((this.clearMsg != null) && (this.clearMsg.length() > 0))
        {
            bean.setClearMsg(this.clearMsg);
        }
        else
        {
            bean.setClearMsg(TaglibMsg.getMsgObject("20").localize());
        }

        VgnDateTimeTagBean includeCount = (VgnDateTimeTagBean) request.getAttribute(DATE_TIME_BEAN);

        // how many date/time selectors are being used on this page
        int count;
        if (includeCount != null)
        {
            count = includeCount.getNumTagsOnPage().intValue() + 1;
        }
        else
        {
            count = 1;
        }

        bean.setNumTagsOnPage(new Integer(count));

        request.setAttribute(DATE_TIME_BEAN, bean);

        try
        {
            this.pageContext.include(RENDER_JSP);
            return SKIP_BODY;
        }
        catch (IOException ex)
        {
            MsgObject msg = ConsoleMsg.getMsgObject("50", ex.getMessage());
            throw ApplicationException.getOne(this, msg, ex);
        }
        catch (ServletException ex)
        {
            MsgObject msg = ConsoleMsg.getMsgObject("50", ex.getMessage());
            throw ApplicationException.getOne(this, msg, ex);
        }

    }

    // Populates displayYears with Integer objects of the valid years
    // to display in the date/time selector
    public Collection getDisplayYears()
    {
        final int minYear = this.getMinYear();
        final int maxYear = this.getMaxYear();

        final int numYears = maxYear - minYear;
        Collection years = new ArrayList(numYears);

        for (int i = minYear; i <= maxYear; i++)
        {
            years.add(new Integer(i));
        }

        return years;
    }

    // Bean to hold all the attributes we need in order to handle
    // the interaction between multiple (or single) date/time inputs
    public class VgnDateTimeTagBean
    {
        // List of displayable years
        private Collection displayYears;

        private String maxYears;

        private String minYears;

        private String inputPrefix;

        private Integer numTagsOnPage;

        // value of date time
        private long initialValue;

        // The message to display for the 'clear' date selections option
        private String clearMsg;

        public Collection getDisplayYears()
        {
            return this.displayYears;
        }

        public void setDisplayYears(Collection displayYears)
        {
            this.displayYears = displayYears;
        }

        // Latest year that can be selected in the selector
        public String getMaxYears()
        {
            return this.maxYears;
        }

        public void setMaxYears(String maxYear)
        {
            this.maxYears = maxYear;
        }

        // Earliest year that can be selected in the selector
        public String getMinYears()
        {
            return this.minYears;
        }

        public void setMinYears(String minYear)
        {
            this.minYears = minYear;
        }

        // Prefix to append {month, day, year etc...} to when used on a form
        public String getInputPrefix()
        {
            return this.inputPrefix;
        }

        public void setInputPrefix(String inputPrefix)
        {
            this.inputPrefix = inputPrefix;
        }

        // How many date/time selectors are on this page.
        public Integer getNumTagsOnPage()
        {
            return this.numTagsOnPage;
        }

        public void setNumTagsOnPage(Integer numTagsOnPage)
        {
            this.numTagsOnPage = numTagsOnPage;
        }

        /**
         * Returns the initialValue.
         * 
         * @return long
         */
        public long getInitialValue()
        {
            return this.initialValue;
        }

        /**
         * Sets the initialValue.
         * 
         * @param initialValue
         *            The initialValue
         */
        public void setInitialValue(long initialValue)
        {
            this.initialValue = initialValue;
        }

        /**
         * @return Returns the clearMsg.
         */
        public String getClearMsg()
        {
            return this.clearMsg;
        }

        /**
         * @param clearMsg
         *            The clearMsg to set.
         */
        public void setClearMsg(String clearMsg)
        {
            this.clearMsg = clearMsg;
        }
    }

    // request attribute for date/time tag info bean
    public static final String DATE_TIME_BEAN = "vgnDateTimeBean";

}
