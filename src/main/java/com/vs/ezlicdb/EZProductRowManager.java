/*
 * Adapts product records to an XML row store: the getters supply the fixed file, directory, table
 * and key names from EZProductDB, and createNode and parseNode turn an EZProduct into a "product"
 * element and back. Dates are written and read with the same yyyy-MM-dd pattern, so a stored
 * product loses any time of day. matchUniqueId and matchPredicate test stored elements against a
 * key or a ProductPredicateSpec, and matchPredicate works on the result of parseNode. The two
 * message builders word errors for a given product key.
 */
package com.vs.ezlicdb;

import com.vs.ezdbmgr.EZDBRowManager;

import java.text.SimpleDateFormat;
import java.util.Enumeration;
import java.util.Vector;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class EZProductRowManager implements EZDBRowManager {

  
  
  public String getDbSubDirectory() {
    return EZProductDB.EZPRODDB_SUBDIRECTORY;
  }

  
  
  public String getDbFileName() {
    return EZProductDB.EZPRODDB_FILENAME;
  }


  
  
  public String getDefaultExportSubDirectory() {
    return EZProductDB.EZPRODDB_DEFAULT_EXPORT_SUBDIRECTORY;
  }
  
  
  
  public String getDefaultCsvFileName() {
    return EZProductDB.EZPRODDB_DEFAULT_CSV_FILENAME;
  }

  
  
  public String getDefaultCsvFileNameExtension() {
    return EZProductDB.EZPRODDB_DEFAULT_CSV_FILENAME_EXTENSION;
  }

  
  
  public String getDefaultTabFileName() {
    return EZProductDB.EZPRODDB_DEFAULT_TAB_FILENAME;
  }

  
  
  public String getDefaultTabFileNameExtension() {
    return EZProductDB.EZPRODDB_DEFAULT_TAB_FILENAME_EXTENSION;
  }


  
  
  public String getDefaultTxtFileName() {
    return EZProductDB.EZPRODDB_DEFAULT_TXT_FILENAME;
  }

  
  
  public String getDefaultTxtFileNameExtension() {
    return EZProductDB.EZPRODDB_DEFAULT_TXT_FILENAME_EXTENSION;
  }

  
  
  public String getDefaultXmlFileName() {
    return EZProductDB.EZPRODDB_DEFAULT_XML_FILENAME;
  }

  
  
  public String getDefaultXmlFileNameExtension() {
    return EZProductDB.EZPRODDB_DEFAULT_XML_FILENAME_EXTENSION;
  }

  
  
  public String getTableName() {
    return EZProductDB.EZPRODDB_TABLENAME;
  }

  
  
  public String getIdKeyName() {
    return EZProductDB.EZPRODDB_IDKEYNAME;
  }
  
  
  
  /**
   * The product name is the unique key, so it must match the attribute that matchUniqueId reads.
   */
  public String getId(Object obj) {
    return ((EZProduct)obj).getProductName();
  }

  
  
  /**
   * Builds a product element with name, date and optional password and key attributes, then one
   * option child per named option. Both dates are formatted unconditionally, so they must be set,
   * since SimpleDateFormat rejects null.
   */
  public Element createNode(Object obj, Document doc) throws Exception {
   	EZProduct ezprod = (EZProduct)obj;
   	Element pnode = null;
   	
   	pnode = doc.createElement("product");

  	Attr pname = doc.createAttribute("product-name");
  	Attr apwd = null;
  	Attr apubk = null;
  	Attr adatecr = doc.createAttribute("create-date");
  	Attr adatemd = doc.createAttribute("mod-date");

  	
    pname.setValue(ezprod.getProductName());
    adatecr.setValue((new SimpleDateFormat("yyyy-MM-dd")).format(ezprod.getCreationDate()));
    adatemd.setValue((new SimpleDateFormat("yyyy-MM-dd")).format(ezprod.getModificationDate()));
    pnode.setAttributeNode(pname);
    if ((ezprod.getAppPwd() != null)) {
        apwd = doc.createAttribute("app-password");
    	apwd.setValue(ezprod.getAppPwd());
    }
    if ((ezprod.getAppPubkey() != null)) {
        apubk = doc.createAttribute("app-public-key");
    	apubk.setValue(ezprod.getAppPubkey());
    }
    pnode.setAttributeNode(adatecr);
    pnode.setAttributeNode(adatemd);
    if (apwd != null)
      pnode.setAttributeNode(apwd);
    if (apubk != null)
      pnode.setAttributeNode(apubk);
    
    // A missing option list is treated as empty, so no option children are produced.
    Enumeration eo = ((ezprod.getOptionData() != null ? ezprod.getOptionData() : new Vector()).elements());
    while (eo.hasMoreElements()) {
      EZProduct.OptionDataHolder odata = (EZProduct.OptionDataHolder)eo.nextElement();
      // Options with a null or empty name are skipped and do not survive a write and read.
      if (odata.getOptionName() != null && !odata.getOptionName().equals("")) {
      	Element onode = doc.createElement("option");
      	Attr ooe = doc.createAttribute("option-enabled");
      	Attr oon = doc.createAttribute("option-name");
      	Attr oov = doc.createAttribute("option-value");
      	
      	ooe.setValue(String.valueOf(odata.getOptionEnabled()));
      	oon.setValue(odata.getOptionName());
      	oov.setValue(odata.getOptionValue());
    
      	onode.setAttributeNode(ooe);
      	onode.setAttributeNode(oon);
      	onode.setAttributeNode(oov);
    
      	pnode.appendChild(onode);
      }
    }
	return pnode;
  }

  
  
  /**
   * Rebuilds an EZProduct from an element. DOM getAttribute returns an empty string for an absent
   * attribute, so each empty test leaves the EZProduct default in place. A malformed date raises a
   * ParseException to the caller.
   */
  public Object parseNode(Element pnode) throws Exception {
  	EZProduct ezprod = new EZProduct();
  	Vector odata = new Vector();
  	Element onode = null;
  	Node no = null;
  	NodeList onodes = null;
  	String s = null;			// temp
	
    if (((s = pnode.getAttribute("product-name")) != null) && !s.equals(""))
      ezprod.setProductName(s);
    if (((s = pnode.getAttribute("create-date")) != null) && !s.equals(""))
      ezprod.setCreationDate((new SimpleDateFormat("yyyy-MM-dd")).parse(s));
    if (((s = pnode.getAttribute("mod-date")) != null) && !s.equals(""))
      ezprod.setModificationDate((new SimpleDateFormat("yyyy-MM-dd")).parse(s));
    if (((s = pnode.getAttribute("app-password")) != null) && !s.equals(""))
      ezprod.setAppPwd(s);
    if (((s = pnode.getAttribute("app-public-key")) != null) && !s.equals(""))
      ezprod.setAppPubkey(s);
    
    onodes = pnode.getChildNodes();
    // Only direct child elements named "option" are read; whitespace text nodes between them fail
    // the instanceof test.
    for (int i = 0; i < onodes.getLength(); i++) {
      no = onodes.item(i);
      if (no instanceof Element && no.getNodeName().equals("option")) {
        onode = (Element)no;
      	EZProduct.OptionDataHolder od = new EZProduct.OptionDataHolder();
        if (((s = onode.getAttribute("option-enabled")) != null) && !s.equals(""))
          od.setOptionEnabled(new Boolean(s.trim()));
        if (((s = onode.getAttribute("option-name")) != null) && !s.equals(""))
          od.setOptionName(s);
        if (((s = onode.getAttribute("option-value")) != null) && !s.equals(""))
          od.setOptionValue(s);
        odata.addElement(od);
    	}
  	}
  	// The option list is always set, possibly empty.
  	ezprod.setOptionData(odata);
  	return ezprod;
  }
  
  
  
  /**
   * The key is trimmed and compared without case, so " EzTool" matches a stored "eztool".
   */
  public boolean matchUniqueId(Element n, String uniId) throws Exception {
    return uniId.trim().equalsIgnoreCase(n.getAttribute("product-name"));
  }
  
  
  
  /**
   * A null spec matches every row. Otherwise the node is fully parsed and only a
   * ProductPredicateSpec can match. The name is lowercased before the test, so prefix "ez" accepts
   * "EZTool" as "eztool" and an exact spec needs the whole lowercased name.
   */
  public boolean matchPredicate(Element n, Object specObj) throws Exception {
  	EZProduct ezp = null;
  	if (specObj == null)
  		return true;
  	ezp = (EZProduct)parseNode(n);
  	if (specObj instanceof ProductPredicateSpec) {
  		ProductPredicateSpec spec = (ProductPredicateSpec)specObj;
  		if (spec.exactProdNameMatch) {
  			if (!(ezp.getProductName().toLowerCase()).equals(spec.productNamePrefix))
  				return false;
  		}
  		else if (!(ezp.getProductName().toLowerCase()).startsWith(spec.productNamePrefix))
  			return false;
  		// Both range ends are inclusive, and a product without a creation date passes the date
  		// test.
  		if (ezp.getCreationDate() != null && (spec.fromDate.after(ezp.getCreationDate()) ||
  			ezp.getCreationDate().after(spec.toDate)))
  			return false;
  	}
  	else
		return false;
	return true;
  }
  
  
  
  public String makeDupKeyMsg(String key) {
    StringBuffer sb = null;

	sb = new StringBuffer();
	sb.append("Duplicate value for product ");
	sb.append(key);
    return sb.toString();
  }


  
  
  public String makeMissingKeyMsg(String key) {
    StringBuffer sb = null;

	sb = new StringBuffer();
	sb.append("Product ");
	sb.append(key);
	sb.append(" not found");
    return sb.toString();
  }

}
