package com.vs.ezlicdb;

import java.util.Date;

/**
 * A class to represent EZCustomer objects.  This class
 * defines no functionality other than getters and setters
 * for the customer record and its contact information.
 *
 */

public class EZCustomer
{
    /**
     * The contact person of a customer.
     */
    public static class EZContactInfo
    {
        protected String firstName;
        protected String lastName;
        protected String email;
        protected String altEmail;
        protected String phone;
        protected String altPhone;
        /**
         * The four contact fields have no fixed meaning here; each is stored and read back like
         * the named ones.
         */
        protected String contact1;
        protected String contact2;
        protected String contact3;
        protected String contact4;

        public EZContactInfo()
        {
            firstName = null;
            lastName  = null;
            email     = null;
            altEmail  = null;
            phone     = null;
            altPhone  = null;
            contact1  = null;
            contact2  = null;
            contact3  = null;
            contact4  = null;
        }

        /**
         * Return the first name.
         */
        public String getFirstName()
        {
            return firstName;
        }

        /**
         * Set the first name.
         */
        public void setFirstName (String value)
        {
            firstName = value;
        }

        /**
         * Return the last name.
         */
        public String getLastName()
        {
            return lastName;
        }

        /**
         * Set the last name.
         */
        public void setLastName (String value)
        {
            lastName = value;
        }

        /**
         * Return the e-mail.
         */
        public String getEMail()
        {
            return email;
        }

        /**
         * Set the e-mail.
         */
        public void setEMail (String value)
        {
            email = value;
        }

        /**
         * Return the alternate e-mail.
         */
        public String getAltEMail()
        {
            return altEmail;
        }

        /**
         * Set the alternate e-mail.
         */
        public void setAltEMail (String value)
        {
            altEmail = value;
        }

        /**
         * Return the phone.
         */
        public String getPhone()
        {
            return phone;
        }

        /**
         * Set the phone.
         */
        public void setPhone (String value)
        {
            phone = value;
        }

        /**
         * Return the alternate phone.
         */
        public String getAltPhone()
        {
            return altPhone;
        }

        /**
         * Set the alternate phone.
         */
        public void setAltPhone (String value)
        {
            altPhone = value;
        }

        /**
         * Return the first contact field.
         */
        public String getContact1()
        {
            return contact1;
        }

        /**
         * Set the first contact field.
         */
        public void setContact1 (String value)
        {
            contact1 = value;
        }

        /**
         * Return the second contact field.
         */
        public String getContact2()
        {
            return contact2;
        }

        /**
         * Set the second contact field.
         */
        public void setContact2 (String value)
        {
            contact2 = value;
        }

        /**
         * Return the third contact field.
         */
        public String getContact3()
        {
            return contact3;
        }

        /**
         * Set the third contact field.
         */
        public void setContact3 (String value)
        {
            contact3 = value;
        }

        /**
         * Return the fourth contact field.
         */
        public String getContact4()
        {
            return contact4;
        }

        /**
         * Set the fourth contact field.
         */
        public void setContact4 (String value)
        {
            contact4 = value;
        }
    }

    /**
     * The customer name is the row's key: lookups, updates, deletes and duplicate checks go by it,
     * and findRow("acme corp") finds "Acme Corp".
     */
    protected String        customerName;
    /**
     * Queries filter on the creation date with both bounds inclusive, so 2026-01-15 to 2026-03-10
     * returns the customers created on each of those days.
     */
    protected Date          creationDate;
    protected Date          modificationDate;
    protected String        address1;
    protected String        address2;
    protected String        city;
    protected String        state;
    protected String        zip;
    protected String        country;
    protected String        phone;
    protected String        fax;
    protected String        url;
    protected String        email;
    protected String        custom1;
    protected String        custom2;
    protected String        custom3;
    protected String        custom4;
    protected String        isvName;
    protected String        isvTitle;
    /**
     * Notes are searched ignoring case, so "EMAIL" matches both "Prefers email" and "Sends E-MAIL,
     * EMAIL too".
     */
    protected String        notes;
    protected EZContactInfo contactInfo;

    /**
     * Notes start empty rather than null, since they are split into lines when written.
     */
    public EZCustomer()
    {
        customerName     = null;
        creationDate     = null;
        modificationDate = null;
        address1         = null;
        address2         = null;
        city             = null;
        state            = null;
        zip              = null;
        country          = null;
        phone            = null;
        fax              = null;
        url              = null;
        email            = null;
        custom1          = null;
        custom2          = null;
        custom3          = null;
        custom4          = null;
        isvName          = null;
        isvTitle         = null;
        notes            = "";
        // This starts null, so getContactInfo() must not be chained until a contact is set; the
        // tests and the example always set one first.
        contactInfo      = null;
    }

    /**
     * Return the customer name.
     */
    public String getCustomerName()
    {
        return customerName;
    }

    /**
     * Set the customer name.
     */
    public void setCustomerName (String value)
    {
        customerName = value;
    }

    /**
     * Return the creation date.
     */
    public Date getCreationDate()
    {
        return creationDate;
    }

    /**
     * Set the creation date.
     */
    public void setCreationDate (Date value)
    {
        // The Date is kept, not copied, so changing it later changes this record.
        creationDate = value;
    }

    /**
     * Return the modification date.
     */
    public Date getModificationDate()
    {
        return modificationDate;
    }

    /**
     * Set the modification date.
     */
    public void setModificationDate (Date value)
    {
        modificationDate = value;
    }

    /**
     * Return the first address line.
     */
    public String getAddress1()
    {
        return address1;
    }

    /**
     * Set the first address line.
     */
    public void setAddress1 (String value)
    {
        address1 = value;
    }

    /**
     * Return the second address line.
     */
    public String getAddress2()
    {
        return address2;
    }

    /**
     * Set the second address line.
     */
    public void setAddress2 (String value)
    {
        address2 = value;
    }

    /**
     * Return the city.
     */
    public String getCity()
    {
        return city;
    }

    /**
     * Set the city.
     */
    public void setCity (String value)
    {
        city = value;
    }

    /**
     * Return the state.
     */
    public String getState()
    {
        return state;
    }

    /**
     * Set the state.
     */
    public void setState (String value)
    {
        state = value;
    }

    /**
     * Return the zip code.
     */
    public String getZip()
    {
        return zip;
    }

    /**
     * Set the zip code.
     */
    public void setZip (String value)
    {
        zip = value;
    }

    /**
     * Return the country.
     */
    public String getCountry()
    {
        return country;
    }

    /**
     * Set the country.
     */
    public void setCountry (String value)
    {
        country = value;
    }

    /**
     * Return the company phone.
     */
    public String getPhone()
    {
        return phone;
    }

    /**
     * Set the company phone.
     */
    public void setPhone (String value)
    {
        phone = value;
    }

    /**
     * Return the company fax.
     */
    public String getFax()
    {
        return fax;
    }

    /**
     * Set the company fax.
     */
    public void setFax (String value)
    {
        fax = value;
    }

    /**
     * Return the company URL.
     */
    public String getURL()
    {
        return url;
    }

    /**
     * Set the company URL.
     */
    public void setURL (String value)
    {
        url = value;
    }

    /**
     * Return the company e-mail, which setEMail sets.
     */
    public String getEmail()
    {
        // EZContactInfo spells its getter getEMail, while this one is getEmail; both setters are
        // setEMail.
        return email;
    }

    /**
     * Set the company e-mail.
     */
    public void setEMail (String value)
    {
        email = value;
    }

    /**
     * Return the first custom field.
     */
    public String getCustom1()
    {
        return custom1;
    }

    /**
     * Set the first custom field.
     */
    public void setCustom1 (String value)
    {
        custom1 = value;
    }

    /**
     * Return the second custom field.
     */
    public String getCustom2()
    {
        return custom2;
    }

    /**
     * Set the second custom field.
     */
    public void setCustom2 (String value)
    {
        custom2 = value;
    }

    /**
     * Return the third custom field.
     */
    public String getCustom3()
    {
        return custom3;
    }

    /**
     * Set the third custom field.
     */
    public void setCustom3 (String value)
    {
        custom3 = value;
    }

    /**
     * Return the fourth custom field.
     */
    public String getCustom4()
    {
        return custom4;
    }

    /**
     * Set the fourth custom field.
     */
    public void setCustom4 (String value)
    {
        custom4 = value;
    }

    /**
     * Return the name of the ISV representative.
     */
    public String getIsvName()
    {
        return isvName;
    }

    /**
     * Set the name of the ISV representative.
     */
    public void setIsvName (String value)
    {
        isvName = value;
    }

    /**
     * Return the title of the ISV representative.
     */
    public String getIsvTitle()
    {
        return isvTitle;
    }

    /**
     * Set the title of the ISV representative.
     */
    public void setIsvTitle (String value)
    {
        isvTitle = value;
    }

    /**
     * Return the notes.
     */
    public String getNotes()
    {
        // Stored notes read back with a newline after each line, so "Prefers email\nCalls on
        // Monday" returns with a trailing "\n".
        return notes;
    }

    /**
     * Set the notes.
     */
    public void setNotes (String value)
    {
        notes = value;
    }

    /**
     * Return the contact information.
     */
    public EZContactInfo getContactInfo()
    {
        // The held object itself is returned, so setters called on it, as the tests do, change
        // this customer.
        return contactInfo;
    }

    /**
     * Set the contact information.
     */
    public void setContactInfo (EZContactInfo value)
    {
        contactInfo = value;
    }
}
