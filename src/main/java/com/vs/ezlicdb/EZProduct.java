package com.vs.ezlicdb;

import java.io.Serializable;

/**
 * The EZProduct class represents an application
 * product entry, as used during the licensing
 * process.
 *
 */

public class EZProduct
	implements Serializable, Comparable
{
	/**
	 * Inner class for product option data that will
	 * be used in the license key management process.
	 *
	 */
	public static class OptionDataHolder
		implements Serializable
	{
		private boolean optionEnabled = false;
		private String optionName = null;
		private String optionValue = null;

		/**
		 * Sets the optionEnabled property (boolean) value.
		 * @param optionEnabled The new value for the property.
		 * @see #getOptionEnabled
		 */
		public void setOptionEnabled(boolean optionEnabled)
		{
			this.optionEnabled = optionEnabled;
		}

		/**
		 * Sets the optionName property (String) value.
		 * @param optionName The new value for the property.
		 * @see #getOptionName
		 */
		public void setOptionName(String optionName)
		{
			this.optionName = optionName;
		}

		/**
		 * Sets the optionValue property (String) value.
		 * @param optionValue The new value for the property.
		 * @see #getOptionValue
		 */
		public void setOptionValue(String optionValue)
		{
			this.optionValue = optionValue;
		}

		/**
		 * Gets the optionEnabled property (boolean) value.
		 * @return The optionEnabled property value.
		 * @see #setOptionEnabled
		 */
		public boolean getOptionEnabled()
		{
			return optionEnabled;
		}

		/**
		 * Gets the optionName property (String) value.
		 * @return The optionName property value.
		 * @see #setOptionName
		 */
		public String getOptionName()
		{
			return optionName;
		}

		/**
		 * Gets the optionValue property (String) value.
		 * @return The optionValue property value.
		 * @see #setOptionValue
		 */
		public String getOptionValue()
		{
			return optionValue;
		}
	}
/**
 * Holds value of property productName.
 */
private String productName = null;
/**
 * Holds value of property creationDate.
 */
private java.util.Date creationDate = null;
/**
 * Holds value of property modificationDate.
 */
private java.util.Date modificationDate = null;
/**
 * Holds value of property optionData.
 */
private java.util.Vector optionData = null;
/**
 * Holds value of property appPwd.
 */
private String appPwd = null;
/**
 * Holds value of property appPubkey.
 */
private String appPubkey = null;
/**
 * Creates an empty product entry.
 */
public EZProduct()
{
	super();
}
/**
 * Compares two EZProduct objects
 * by product name.
 *
 * @param o java.lang.Object
 * @return int
 */
public int compareTo(Object o)
{
	// Throws ClassCastException for other types, and NullPointerException when either product name
	// is null.
	EZProduct p2 = (EZProduct) o;
	
	// Uses String.compareTo, so the ordering is case-sensitive: "Zeta" sorts before "alpha".
	return this.productName.compareTo(p2.productName);
}
/**
 * Sets the productName property (String) value.
 * @param productName The new value for the property.
 * @see #getProductName
 */
public void setProductName(String productName)
{
	this.productName = productName;
}
/**
 * Sets the creationDate property (java.util.Date) value.
 * @param creationDate The new value for the property.
 * @see #getCreationDate
 */
public void setCreationDate(java.util.Date creationDate)
{
	this.creationDate = creationDate;
}
/**
 * Sets the modificationDate property (java.util.Date) value.
 * @param modificationDate The new value for the property.
 * @see #getModificationDate
 */
public void setModificationDate(java.util.Date modificationDate)
{
	this.modificationDate = modificationDate;
}
/**
 * Sets the optional vector of option data that
 * will be used in the license key management
 * process.
 **/
public void setOptionData(java.util.Vector optionData)
{
	// The vector is stored by reference, so later changes made by the caller show through.
	this.optionData = optionData;
}
/**
 * Sets the appPwd property (String) value.
 * @param appPwd The new value for the property.
 * @see #getAppPwd
 */
public void setAppPwd(String appPwd)
{
	this.appPwd = appPwd;
}
/**
 * Sets the appPubkey property (String) value.
 * @param appPubkey The new value for the property.
 * @see #getAppPubkey
 */
public void setAppPubkey(String appPubkey)
{
	this.appPubkey = appPubkey;
}
/**
 * Gets the productName property (String) value.
 * @return The productName property value.
 * @see #setProductName
 */
public String getProductName()
{
	return productName;
}
/**
 * Gets the creationDate property (java.util.Date) value.
 * @return The creationDate property value.
 * @see #setCreationDate
 */
public java.util.Date getCreationDate()
{
	return this.creationDate;
}
/**
 * Gets the modificationDate property (java.util.Date) value.
 * @return The modificationDate property value.
 * @see #setModificationDate
 */
public java.util.Date getModificationDate()
{
	return this.modificationDate;
}
/**
 * Gets the optional vector of option data that
 * will be used in the license key management
 * process.
 **/
public java.util.Vector getOptionData()
{
	return this.optionData;
}
/**
 * Gets the appPwd property (String) value.
 * @return The appPwd property value.
 * @see #setAppPwd
 */
public String getAppPwd()
{
	return this.appPwd;
}
/**
 * Gets the appPubkey property (String) value.
 * @return The appPubkey property value.
 * @see #setAppPubkey
 */
public String getAppPubkey()
{
	return this.appPubkey;
}
/**
 * Returns a string description
 * for the object.
 *
 * @return String
 */
public String toString()
{
	// Returns null when no name is set.
	return productName;
}
}
