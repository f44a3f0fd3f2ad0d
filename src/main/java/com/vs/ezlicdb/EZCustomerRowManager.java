/*
 * Tells the generic EZDBManager how customer rows are stored: which file, directory, table and key
 * names to use, how an EZCustomer becomes a DOM element and back, and how to test an element
 * against a unique id or a search predicate. createNode writes a customer element carrying company
 * fields as attributes, plus a contact child and an isv-representative child that also holds the
 * notes as one text element per line; parseNode reads that same layout back. The customer name is
 * the key throughout: getId returns it, createNode writes it to customer-name, and matchUniqueId
 * compares against that attribute, so the three must change together.
 */
package com.vs.ezlicdb;

import com.vs.ezdbmgr.EZDBRowManager;

/**
 * The EZCustomerRowManager class is responsible for manipulating
 * rows in the customer database.
 *
 */
class EZCustomerRowManager implements EZDBRowManager
{
    public EZCustomerRowManager()
    {
    }

    /**
     * Each getter from here through getIdKeyName returns a constant declared on EZCustomerDB, so
     * the names live in one place; EZCustomerDB passes this object into every EZDBManager it
     * builds.
     */
    public String getDbSubDirectory()
    {
        return EZCustomerDB.EZCUSTDB_SUBDIRECTORY;
    }

    public String getDbFileName()
    {
        return EZCustomerDB.EZCUSTDB_FILENAME;
    }

    public String getDefaultExportSubDirectory()
    {
        return EZCustomerDB.EZCUSTDB_DEFAULT_EXPORT_SUBDIRECTORY;
    }

    public String getDefaultCsvFileName()
    {
        return EZCustomerDB.EZCUSTDB_DEFAULT_CSV_FILENAME;
    }

    public String getDefaultCsvFileNameExtension()
    {
        return EZCustomerDB.EZCUSTDB_DEFAULT_CSV_FILENAME_EXTENSION;
    }

    public String getDefaultTabFileName()
    {
        return EZCustomerDB.EZCUSTDB_DEFAULT_TAB_FILENAME;
    }

    public String getDefaultTabFileNameExtension()
    {
        return EZCustomerDB.EZCUSTDB_DEFAULT_TAB_FILENAME_EXTENSION;
    }

    public String getDefaultTxtFileName()
    {
        return EZCustomerDB.EZCUSTDB_DEFAULT_TXT_FILENAME;
    }

    public String getDefaultTxtFileNameExtension()
    {
        return EZCustomerDB.EZCUSTDB_DEFAULT_TXT_FILENAME_EXTENSION;
    }

    public String getDefaultXmlFileName()
    {
        return EZCustomerDB.EZCUSTDB_DEFAULT_XML_FILENAME;
    }

    public String getDefaultXmlFileNameExtension()
    {
        return EZCustomerDB.EZCUSTDB_DEFAULT_XML_FILENAME_EXTENSION;
    }

    public String getTableName()
    {
        return EZCustomerDB.EZCUSTDB_TABLENAME;
    }

    public String getIdKeyName()
    {
        return EZCustomerDB.EZCUSTDB_IDKEYNAME;
    }

    /**
     * The argument must be an EZCustomer or the cast throws ClassCastException; the name returned
     * is the value written to the customer-name attribute, so it serves as the row's unique key.
     */
    public String getId (Object obj)
    {
        return ((EZCustomer)obj).getCustomerName();
    }

    /**
     * Builds the element in three stages: create every attribute node, fill each one from the
     * customer, then attach them to the customer, contact and isv-representative elements. Dates
     * are written with the yyyy-MM-dd pattern, so the time of day is dropped; a creation time of
     * 14:30 comes back from parseNode as midnight of the same day.
     */
    public org.w3c.dom.Element createNode (Object obj, org.w3c.dom.Document doc)
        throws Exception
    {
        EZCustomer cust = (EZCustomer)obj;
        org.w3c.dom.Element ele = doc.createElement("customer");

        org.w3c.dom.Attr attrCustomerName  = doc.createAttribute("customer-name");
        org.w3c.dom.Attr attrCreationDate  = doc.createAttribute("create-date");
        org.w3c.dom.Attr attrModDate       = doc.createAttribute("mod-date");
        org.w3c.dom.Attr attrAddress1      = doc.createAttribute("address1");
        org.w3c.dom.Attr attrAddress2      = doc.createAttribute("address2");
        org.w3c.dom.Attr attrCity          = doc.createAttribute("city");
        org.w3c.dom.Attr attrState         = doc.createAttribute("state");
        org.w3c.dom.Attr attrZip           = doc.createAttribute("zip");
        org.w3c.dom.Attr attrCountry      = doc.createAttribute("country");
        org.w3c.dom.Attr attrPhone         = doc.createAttribute("company-phone");
        org.w3c.dom.Attr attrFax           = doc.createAttribute("company-fax");
        org.w3c.dom.Attr attrURL           = doc.createAttribute("company-url");
        org.w3c.dom.Attr attrEMail         = doc.createAttribute("company-email");
        org.w3c.dom.Attr attrCustom1       = doc.createAttribute("custom1");
        org.w3c.dom.Attr attrCustom2       = doc.createAttribute("custom2");
        org.w3c.dom.Attr attrCustom3       = doc.createAttribute("custom3");
        org.w3c.dom.Attr attrCustom4       = doc.createAttribute("custom4");

        // Contact attributes are filled from the customer's contact info object, so that object
        // must be set before the customer is written.
        org.w3c.dom.Element cin = doc.createElement("contact");
        org.w3c.dom.Attr attrFirstName     = doc.createAttribute("first-name");
        org.w3c.dom.Attr attrLastName      = doc.createAttribute("last-name");
        org.w3c.dom.Attr attrContactPhone  = doc.createAttribute("contact-phone");
        org.w3c.dom.Attr attrContactAltPhone  = doc.createAttribute("contact-altphone");
        org.w3c.dom.Attr attrContactEMail  = doc.createAttribute("contact-email");
        org.w3c.dom.Attr attrContactAltEMail  = doc.createAttribute("contact-altemail");
        org.w3c.dom.Attr attrContactUserField1 = doc.createAttribute("contact1");
        org.w3c.dom.Attr attrContactUserField2 = doc.createAttribute("contact2");
        org.w3c.dom.Attr attrContactUserField3 = doc.createAttribute("contact3");
        org.w3c.dom.Attr attrContactUserField4 = doc.createAttribute("contact4");

        org.w3c.dom.Element isv = doc.createElement("isv-representative");
        org.w3c.dom.Attr attrRepName       = doc.createAttribute("isv-rep-name");
        org.w3c.dom.Attr attrRepTitle      = doc.createAttribute("isv-rep-title");

        // The notes are turned into text elements here and later appended under
        // isv-representative, not under the customer element, which is where parseNode looks for
        // them.
        java.util.Vector notesVec = makeTextNodeVector(doc, cust.getNotes());

        attrCustomerName.setValue(cust.getCustomerName());
        // Both dates are formatted directly, so the creation and modification dates must be set on
        // the customer before it is written.
        attrCreationDate.setValue(new java.text.SimpleDateFormat("yyyy-MM-dd").format(cust.getCreationDate()));
        attrModDate.setValue(new java.text.SimpleDateFormat("yyyy-MM-dd").format(cust.getModificationDate()));
        attrAddress1.setValue(cust.getAddress1());
        attrAddress2.setValue(cust.getAddress2());
        attrCity.setValue(cust.getCity());
        attrState.setValue(cust.getState());
        attrZip.setValue(cust.getZip());
        attrCountry.setValue(cust.getCountry());
        attrPhone.setValue(cust.getPhone());
        attrFax.setValue(cust.getFax());
        attrURL.setValue(cust.getURL());
        attrEMail.setValue(cust.getEmail());
        attrCustom1.setValue(cust.getCustom1());
        attrCustom2.setValue(cust.getCustom2());
        attrCustom3.setValue(cust.getCustom3());
        attrCustom4.setValue(cust.getCustom4());

        attrFirstName.setValue(cust.getContactInfo().getFirstName());
        attrLastName.setValue(cust.getContactInfo().getLastName());
        attrContactEMail.setValue(cust.getContactInfo().getEMail());
        attrContactAltEMail.setValue(cust.getContactInfo().getAltEMail());
        attrContactPhone.setValue(cust.getContactInfo().getPhone());
        attrContactAltPhone.setValue(cust.getContactInfo().getAltPhone());
        attrContactUserField1.setValue(cust.getContactInfo().getContact1());
        attrContactUserField2.setValue(cust.getContactInfo().getContact2());
        attrContactUserField3.setValue(cust.getContactInfo().getContact3());
        attrContactUserField4.setValue(cust.getContactInfo().getContact4());

        attrRepName.setValue(cust.getIsvName());
        attrRepTitle.setValue(cust.getIsvTitle());

        ele.setAttributeNode(attrCustomerName);
        ele.setAttributeNode(attrCreationDate);
        ele.setAttributeNode(attrModDate);
        ele.setAttributeNode(attrAddress1);
        ele.setAttributeNode(attrAddress2);
        ele.setAttributeNode(attrCity);
        ele.setAttributeNode(attrState);
        ele.setAttributeNode(attrZip);
        ele.setAttributeNode(attrCountry);
        ele.setAttributeNode(attrPhone);
        ele.setAttributeNode(attrFax);
        ele.setAttributeNode(attrURL);
        ele.setAttributeNode(attrEMail);
        ele.setAttributeNode(attrCustom1);
        ele.setAttributeNode(attrCustom2);
        ele.setAttributeNode(attrCustom3);
        ele.setAttributeNode(attrCustom4);

        cin.setAttributeNode(attrFirstName);
        cin.setAttributeNode(attrLastName);
        cin.setAttributeNode(attrContactEMail);
        cin.setAttributeNode(attrContactAltEMail);
        cin.setAttributeNode(attrContactPhone);
        cin.setAttributeNode(attrContactAltPhone);
        cin.setAttributeNode(attrContactUserField1);
        cin.setAttributeNode(attrContactUserField2);
        cin.setAttributeNode(attrContactUserField3);
        cin.setAttributeNode(attrContactUserField4);

        isv.setAttributeNode(attrRepName);
        isv.setAttributeNode(attrRepTitle);

        java.util.Enumeration notesEnum = notesVec.elements();
        while (notesEnum.hasMoreElements())
        {
            org.w3c.dom.Element textElement = (org.w3c.dom.Element)notesEnum.nextElement();
            isv.appendChild(textElement);
        }

        // contact comes before isv-representative in the output, but parseNode finds both children
        // by name, so their order does not matter when reading.
        ele.appendChild(cin);
        ele.appendChild(isv);

        return ele;
    }

    /**
     * Reverses createNode. DOM getAttribute returns an empty string for an absent attribute, so
     * each test skips both absent and empty values. Such a field keeps whatever the new EZCustomer
     * or EZContactInfo starts with. An empty address2, for instance, is written as address2="" and
     * is not set when read back.
     */
    public Object parseNode (org.w3c.dom.Element ele)
        throws Exception
    {
        String fstr = null;
        EZCustomer cust = new EZCustomer();
        EZCustomer.EZContactInfo cin = new EZCustomer.EZContactInfo();

        // The contact info is attached first, so the customer always has one even when no contact
        // child exists; its fields are filled in place further down.
        cust.setContactInfo(cin);

        if ((fstr = ele.getAttribute("customer-name"))!=null && !fstr.equals(""))
            cust.setCustomerName(fstr);
        // Parsing uses the same yyyy-MM-dd pattern that createNode writes; a value in any other
        // form makes parse throw ParseException, which propagates out of this method.
        if ((fstr = ele.getAttribute("create-date"))!=null && !fstr.equals(""))
            cust.setCreationDate(new java.text.SimpleDateFormat("yyyy-MM-dd").parse(fstr));
        if ((fstr = ele.getAttribute("mod-date"))!=null && !fstr.equals(""))
            cust.setModificationDate(new java.text.SimpleDateFormat("yyyy-MM-dd").parse(fstr));
        if ((fstr = ele.getAttribute("address1"))!=null && !fstr.equals(""))
            cust.setAddress1(fstr);
        if ((fstr = ele.getAttribute("address2"))!=null && !fstr.equals(""))
            cust.setAddress2(fstr);
        if ((fstr = ele.getAttribute("city"))!=null && !fstr.equals(""))
            cust.setCity(fstr);
        if ((fstr = ele.getAttribute("company-email"))!=null && !fstr.equals(""))
            cust.setEMail(fstr);
        if ((fstr = ele.getAttribute("company-phone"))!=null && !fstr.equals(""))
            cust.setPhone(fstr);
        if ((fstr = ele.getAttribute("country"))!=null && !fstr.equals(""))
            cust.setCountry(fstr);
        if ((fstr = ele.getAttribute("company-fax"))!=null && !fstr.equals(""))
            cust.setFax(fstr);
        if ((fstr = ele.getAttribute("state"))!=null && !fstr.equals(""))
            cust.setState(fstr);
        if ((fstr = ele.getAttribute("company-url"))!=null && !fstr.equals(""))
            cust.setURL(fstr);
        if ((fstr = ele.getAttribute("zip"))!=null && !fstr.equals(""))
            cust.setZip(fstr);
        if ((fstr = ele.getAttribute("custom1"))!=null && !fstr.equals(""))
            cust.setCustom1(fstr);
        if ((fstr = ele.getAttribute("custom2"))!=null && !fstr.equals(""))
            cust.setCustom2(fstr);
        if ((fstr = ele.getAttribute("custom3"))!=null && !fstr.equals(""))
            cust.setCustom3(fstr);
        if ((fstr = ele.getAttribute("custom4"))!=null && !fstr.equals(""))
            cust.setCustom4(fstr);

        // Children are matched by node name only, and any other child, including whitespace text
        // between elements, is ignored. If a name appears twice, the later element's non-empty
        // attributes overwrite the earlier ones.
        org.w3c.dom.NodeList children = ele.getChildNodes();
        for (int ich=0; ich<children.getLength(); ++ich)
        {
            org.w3c.dom.Node child = children.item(ich);
            if (child.getNodeName().equals("contact"))
            {
                if ((fstr = ((org.w3c.dom.Element)child).getAttribute("first-name"))!=null && !fstr.equals(""))
                    cin.setFirstName(fstr);
                if ((fstr = ((org.w3c.dom.Element)child).getAttribute("last-name"))!=null && !fstr.equals(""))
                    cin.setLastName(fstr);
                if ((fstr = ((org.w3c.dom.Element)child).getAttribute("contact-phone"))!=null && !fstr.equals(""))
                    cin.setPhone(fstr);
                if ((fstr = ((org.w3c.dom.Element)child).getAttribute("contact-altphone"))!=null && !fstr.equals(""))
                    cin.setAltPhone(fstr);
                if ((fstr = ((org.w3c.dom.Element)child).getAttribute("contact-email"))!=null && !fstr.equals(""))
                    cin.setEMail(fstr);
                if ((fstr = ((org.w3c.dom.Element)child).getAttribute("contact-altemail"))!=null && !fstr.equals(""))
                    cin.setAltEMail(fstr);
                if ((fstr = ((org.w3c.dom.Element)child).getAttribute("contact1"))!=null && !fstr.equals(""))
                    cin.setContact1(fstr);
                if ((fstr = ((org.w3c.dom.Element)child).getAttribute("contact2"))!=null && !fstr.equals(""))
                    cin.setContact2(fstr);
                if ((fstr = ((org.w3c.dom.Element)child).getAttribute("contact3"))!=null && !fstr.equals(""))
                    cin.setContact3(fstr);
                if ((fstr = ((org.w3c.dom.Element)child).getAttribute("contact4"))!=null && !fstr.equals(""))
                    cin.setContact4(fstr);
            }
            else if (child.getNodeName().equals("isv-representative"))
            {
                if ((fstr = ((org.w3c.dom.Element)child).getAttribute("isv-rep-name"))!=null && !fstr.equals(""))
                    cust.setIsvName(fstr);
                if ((fstr = ((org.w3c.dom.Element)child).getAttribute("isv-rep-title"))!=null && !fstr.equals(""))
                    cust.setIsvTitle(fstr);

                // Notes are rebuilt from text nodes directly under isv-representative and from
                // text nodes directly inside its child elements, each followed by a newline. Two
                // text elements holding a and b give "a\nb\n". If the document was indented, the
                // whitespace between those elements is also added as lines of its own.
                org.w3c.dom.NodeList notesNl = child.getChildNodes();
                String notes = "";
                for (int i=0; i<notesNl.getLength(); ++i)
                {
                    org.w3c.dom.Node notesNode = notesNl.item(i);
                    
                    if (notesNode.getNodeType() == org.w3c.dom.Node.TEXT_NODE)
                    {
                        notes += notesNode.getNodeValue()+"\n";
                    }
                    else if (notesNode instanceof org.w3c.dom.Element)
                    {
                        org.w3c.dom.NodeList textNodes = ((org.w3c.dom.Element)notesNode).getChildNodes();

                        for (int j=0; j<textNodes.getLength(); ++j)
                        {
                            org.w3c.dom.Node textNode = textNodes.item(j);
                            if (textNode.getNodeType() == org.w3c.dom.Node.TEXT_NODE)
                                notes += textNode.getNodeValue()+"\n";
                        }
                    }
                }
                // Runs whenever isv-representative is present, even with no text, leaving the
                // notes as the empty string; without that child the notes are never set here.
                cust.setNotes(notes);
            }
        }

        return cust;
    }

    /**
     * Only the supplied id is trimmed; the stored attribute is compared as written, ignoring case.
     * So " ACME " matches customer-name="acme", but the id "acme" does not match a stored " acme".
     */
    public boolean matchUniqueId (org.w3c.dom.Element ele, String id)
        throws Exception
    {
        return id.trim().equalsIgnoreCase(ele.getAttribute("customer-name"));
    }

    /**
     * Called for each stored element. A null predicate matches every row, and any object that is
     * not a CustomerPredicateSpec matches none.
     */
    public boolean matchPredicate (org.w3c.dom.Element ele, Object obj)
        throws Exception
    {
        if (obj == null)
        {
            return true;
        }
        else
        {
            // The element is fully parsed before the type check. Every test therefore costs a
            // parseNode call, and a badly formatted date in the element throws here whatever the
            // predicate is.
            EZCustomer cust = (EZCustomer)parseNode(ele);

            if (obj instanceof CustomerPredicateSpec)
            {
                // Example: with customerNamePrefix acme and exactCustNameMatch false, a stored
                // Acme Corp lowercases to acme corp and passes startsWith. With exactCustNameMatch
                // true, the whole lowercased name must equal acme, so Acme Corp fails and ACME
                // passes. A notes infix of renew matches notes reading Renewal due, because the
                // notes are lowercased before indexOf.
                CustomerPredicateSpec pSpec = (CustomerPredicateSpec)obj;

                // The stored name and the prefix are both lower-cased, so case is ignored. Empty
                // notes text matches all rows. A row with no creation date
                // passes the date test. Both date bounds are inclusive.
                return ((pSpec.exactCustNameMatch?
                            (cust.getCustomerName().toLowerCase().equals(pSpec.customerNamePrefix)):
                            (cust.getCustomerName().toLowerCase().startsWith(pSpec.customerNamePrefix)))
                        &&
                        (pSpec.notesInfix.equals("") || cust.getNotes().toLowerCase().indexOf(pSpec.notesInfix) >= 0)
                        && 
                        (cust.getCreationDate()==null || (!pSpec.fromDate.after(cust.getCreationDate()) &&
                                    !cust.getCreationDate().after(pSpec.toDate))));
            }
            else
            {
                return false;
            }
        }
    }

    /**
     * Message for a duplicate key; id is inserted as given, so a null id reads as "null".
     */
    public String makeDupKeyMsg( String id)
    {
        return "Duplicate value for customer " + id;
    }

    /**
     * Message for a lookup that finds no row, e.g. "Customer Acme not found" for the id Acme.
     */
    public String makeMissingKeyMsg (String id)
    {
        return "Customer " + id + " not found";
    }

    /* Splits the notes into lines, one "text" element per non-empty line. */
    private java.util.Vector makeTextNodeVector (org.w3c.dom.Document doc, String data)
    {
        java.util.Vector vec = new java.util.Vector();

        // Notes that are empty or only whitespace give an empty vector, so isv-representative gets
        // no text children and parseNode later sets the notes to the empty string.
        if (data.trim().length() > 0)
        {
            String bbuf;

            if (!data.substring(data.length()-1).equals("\n"))
                bbuf = data + "\n";
            else
                bbuf = data;


            // StringTokenizer treats a run of newlines as one separator and returns no empty
            // tokens, so blank lines vanish: "a\n\nb" gives two elements, a and b, which parseNode
            // reads back as "a\nb\n". A line holding only spaces is still a token and gets its own
            // element.
            java.util.StringTokenizer toker = new java.util.StringTokenizer (bbuf, "\n");
            while (toker.hasMoreTokens())
            {
                String nextLine = toker.nextToken();

                // Each line goes into its own text element rather than one shared text node, which
                // is the shape parseNode reads back as one line per element.
                org.w3c.dom.Element textElement = doc.createElement("text");
                textElement.appendChild(doc.createTextNode(nextLine));
                vec.addElement(textElement);
            }
        }

        return vec;
    }

}
