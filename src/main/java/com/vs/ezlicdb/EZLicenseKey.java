package com.vs.ezlicdb;

import java.io.Serializable;
import java.util.Date;

/**
 * A class to represent EZLicenseKey objects.  This class
 * defines no functionality other than getters and setters
 * for the relevant metadata attributes.
 *
 */

public class EZLicenseKey
    implements Cloneable, Serializable, Comparable
{
    protected String id;
    protected String licenseKey;
    protected Date   creationDate;
    protected String creator;
    protected String product;
    protected String customer;
    protected Date   expirationDate;
    /**
     * Quota, usage, model and type are boxed so that null can mean "not defined".
     */
    protected Long   quota;
    protected Long   usage;
    protected Integer licenseModel;
    protected Integer licenseType;
    protected String options;
    protected String published;

    public EZLicenseKey()
    {
        id = null;
        licenseKey    = null;
        creationDate  = null;
        creator       = null;
        product       = null;
        customer      = null;
        expirationDate = null;
        quota = null;
        usage = null;
        licenseModel  = null;
        licenseType   = null;
        options       = null;
        published     = null;
    }

    /**
     * Return the id of the key.
     *
     * @return the id.
     */
    public String getId()
    {
        return id;
    }

    /**
     * Return the sort key of the license key, made of the
     * customer, the product and the creation time.
     *
     * @return the sort key.
     */
    public String getSortId()
    {
        // Sort key is customer.product.millis. For example, "acme.tool.1000" comes before
        // "acme.tool.999", because strings compare character by character, not numerically.
        // creationDate must be set, or this throws.
        return new StringBuffer()
                   .append(customer)
                   .append(".")
                   .append(product)
                   .append(".")
                   .append(creationDate.getTime())
                   .toString();
    }

    /**
     * Set the id for the license key.
     *
     * @param value The id to be set.
     */
    public void setId (String value)
    {
        id = value;
    }

    /**
     * Return a boolean value indicating whether or not the
     * id is defined.
     *
     * @return true if the id is defined, else return false.
     */
    public boolean idIsDefined ()
    {
        return (id != null);
    }

    /**
     * Return the license key.
     *
     * @return the license key.
     */
    public String getLicenseKey()
    {
        return licenseKey;
    }

    /**
     * Set the license key.
     *
     * @param value The license key string to be set.
     */
    public void setLicenseKey (String value)
    {
        licenseKey = value;
    }

    /**
     * Return a boolean value indicating whether or not the
     * license key is defined.
     *
     * @return true if the key is defined, else return false.
     */
    public boolean licenseKeyIsDefined ()
    {
        return (licenseKey != null);
    }

    /**
     * Return the creation date of the license key.
     *
     * @return the license key creation date.
     */
    public java.util.Date getCreationDate()
    {
        return creationDate;
    }

    /**
     * Set the creation date of the license key.
     *
     * @param value The creation date to be set.
     */
    public void setCreationDate (java.util.Date value)
    {
        creationDate = value;
    }

    /**
     * Return a boolean value indicating whether or not the
     * creation date is defined.
     *
     * @return true if the date is defined, else return false.
     */
    public boolean creationDateIsDefined ()
    {
        return (creationDate != null);
    }

    /**
     * Return the name of creator of the license key.
     *
     * @return the creator name.
     */
    public String getCreator()
    {
        return creator;
    }

    /**
     * Set the name of the user that created the license key.
     *
     * @param value The name of the creator to be set.
     */
    public void setCreator (String value)
    {
        creator = value;
    }

    /**
     * Return a boolean value indicating whether or not the
     * creator is defined.
     *
     * @return true if the creator is defined, else return false.
     */
    public boolean creatorIsDefined ()
    {
        return (creator != null);
    }

    /**
     * Return the name of product for which the license key was
     * created.
     *
     * @return the product name.
     */
    public String getProduct()
    {
        return product;
    }

    /**
     * Set the name of the product for which the license key was
     * created.
     *
     * @param value The product name to be set.
     */
    public void setProduct (String value)
    {
        product = value;
    }

    /**
     * Return a boolean value indicating whether or not the
     * product is defined.
     *
     * @return true if the product is defined, else return false.
     */
    public boolean productIsDefined ()
    {
        return (product != null);
    }

    /**
     * Return the name of the customer.
     *
     * @return the customer name.
     */
    public String getCustomer()
    {
        return customer;
    }

    /**
     * Set the name of the customer.
     *
     * @param value The customer name to be set.
     */
    public void setCustomer (String value)
    {
        customer = value;
    }

    /**
     * Return a boolean value indicating whether or not the
     * customer is defined.
     *
     * @return true if the customer is defined, else return false.
     */
    public boolean customerIsDefined ()
    {
        return (customer != null);
    }

    /**
     * Return the license key expiration date.
     *
     * @return the expiration date.
     */
    public java.util.Date getExpirationDate()
    {
        return expirationDate;
    }

    /**
     * Set the license key expiration date.
     *
     * @param value The expiration date to be set.
     */
    public void setExpirationDate (java.util.Date value)
    {
        expirationDate = value;
    }

    /**
     * Return a boolean value indicating whether or not the
     * expiration date is defined.
     *
     * @return true if the date is defined, else return false.
     */
    public boolean expirationDateIsDefined ()
    {
        return (expirationDate != null);
    }

    /**
     * Return the license key quota.
     *
     * @return the quota.
     */
    public long getQuota()
    {
        // Call only when quotaIsDefined() is true; unboxing a null quota throws.
        return quota.longValue();
    }

    /**
     * Set the license key quota.
     *
     * @param quotaValue The quota value to be set.
     */
    public void setQuota (long quotaValue)
    {
        quota = new Long(quotaValue);
    }

    /**
     * Return a boolean value indicating whether or not the
     * quota value is defined.
     *
     * @return true if the value is defined, else return false.
     */
    public boolean quotaIsDefined ()
    {
        return (quota != null);
    }

    /**
     * Return the license key usage value.
     *
     * @return the usage value .
     */
    public long getUsage()
    {
        // Call only when usageIsDefined() is true; otherwise unboxing fails.
        return usage.longValue();
    }

    /**
     * Set the license key usage value.
     *
     * @param usageValue The usage value to be set.
     */
    public void setUsage (long usageValue)
    {
        usage = new Long(usageValue);
    }

    /**
     * Return a boolean value indicating whether or not the
     * usage value is defined.
     *
     * @return true if the usage value is defined, else return false.
     */
    public boolean usageIsDefined ()
    {
        return (usage != null);
    }

    /**
     * Return the model of the license.
     *
     * @return the license model.
     */
    public int getLicenseModel()
    {
        // Call only when licenseModelIsDefined() is true.
        return licenseModel.intValue();
    }

    /**
     * Set the model of the license.
     *
     * @param value The license model value to be set.
     */
    public void setLicenseModel (int value)
    {
        licenseModel = new Integer(value);
    }

    /**
     * Return a boolean value indicating whether or not the
     * license model is defined.
     *
     * @return true if the model attribute is defined, else return false.
     */
    public boolean licenseModelIsDefined ()
    {
        return (licenseModel != null);
    }

    /**
     * Returns the type of the license key.
     *
     * @return the license type.
     */
    public int getLicenseType()
    {
        // Call only when licenseTypeIsDefined() is true.
        return licenseType.intValue();
    }

    /**
     * Sets the type of the license key.
     *
     * @param value The license type to be set.
     */
    public void setLicenseType (int value)
    {
        licenseType = new Integer(value);
    }

    /**
     * Return a boolean value indicating whether or not the
     * type is defined.
     *
     * @return true if the type is defined, else return false.
     */
    public boolean licenseTypeIsDefined ()
    {
        return (licenseType != null);
    }

    /**
     * Return the options field of the license.
     *
     * @return the options field value.
     */
    public String getOptions()
    {
        return options;
    }

    /**
     * Set the options field of the license.
     *
     * @param value The options field string to be set.
     */
    public void setOptions (String value)
    {
        options = value;
    }

    /**
     * Return a boolean value indicating whether or not the
     * options field is defined.
     *
     * @return true if the options field is defined, else return false.
     */
    public boolean optionsIsDefined ()
    {
        return (options != null);
    }

    /**
     * Return a boolean value indicating whether or not the
     * key has been marked as published.
     *
     * @return true if the key is marked as published,
     *         else return false.
     */
    public boolean getPublished ()
    {
        // Stored as "1" or "0"; only a leading '1' counts as published, and null means not
        // published.
        return published==null?false:(published.charAt(0)=='1');
    }

    /**
     * Set the published flag of the license key.
     *
     * @param value The published flag to be set.
     */
    public void setPublished (boolean value)
    {
        // Keeping a one-character string preserves the "undefined" state as null, distinct from
        // false.
        published = String.valueOf(value?'1':'0');
    }

    /**
     * Return a boolean value indicating whether or not the
     * published flag is defined.
     *
     * @return true if the published flag is defined, else return false.
     */
    public boolean publishedIsDefined ()
    {
        return (published != null);
    }

    /**
     * Ordering follows getSortId and ignores id and licenseKey, so distinct keys with the same
     * customer, product and creation time compare as equal.
     */
    public int compareTo (Object o)
    {
        EZLicenseKey b = (EZLicenseKey)o;
        return getSortId().compareTo(b.getSortId());
    }
}
