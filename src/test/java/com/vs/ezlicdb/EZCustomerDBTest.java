/*
 * Checks that customers survive a round trip through an EZCustomerDB file in a fresh temporary
 * folder. It also checks the duplicate and missing-row messages, and how the name, creation-date
 * and notes filters combine. Rows are compared by name through names(), so each assertion also
 * checks the order rows come back in.
 */
package com.vs.ezlicdb;

import static com.vs.ezlicdb.EZProductDBTest.date;
import static org.junit.Assert.*;

import java.io.File;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EZCustomerDBTest
{
    /**
     * JUnit makes a new folder before each test and removes it afterwards, so every test starts
     * without a customers.xml.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * An empty contact object is attached so callers can fill it through getContactInfo() without
     * a null check.
     */
    static EZCustomer customer (String name, String created, String notes) throws Exception
    {
        EZCustomer cust = new EZCustomer();
        cust.setCustomerName(name);
        cust.setCreationDate(date(created));
        cust.setModificationDate(date(created));
        cust.setContactInfo(new EZCustomer.EZContactInfo());
        cust.setNotes(notes);
        return cust;
    }

    /**
     * Joins names with commas in the order returned; an empty result gives "".
     */
    static String names (Vector rows)
    {
        String s = "";
        for (int i=0; i<rows.size(); ++i)
            s += (i > 0 ? "," : "") + ((EZCustomer)rows.elementAt(i)).getCustomerName();
        return s;
    }

    String path ()
    {
        return new File(tmp.getRoot(), "customers.xml").getPath();
    }

    @Test
    public void customersAreStoredUpdatedAndDeleted () throws Exception
    {
        EZCustomer cust = customer("Acme Corp", "2026-01-15", "Prefers email\nCalls on Monday");
        cust.setCity("Springfield");
        cust.setEMail("info@acme.example");
        cust.setURL("http://acme.example");
        cust.setIsvName("Jane Roe");
        cust.setIsvTitle("Account manager");
        cust.getContactInfo().setFirstName("Ada");
        cust.getContactInfo().setLastName("Smith");
        cust.getContactInfo().setEMail("ada@acme.example");
        cust.getContactInfo().setAltPhone("555-0101");
        cust.getContactInfo().setContact4("night shift");
        // The row is written by one instance and read by another, so the assertions see what was
        // saved to the file, not state held in memory.
        new EZCustomerDB(path()).insertRow(cust, false);

        EZCustomerDB db = new EZCustomerDB(path());
        // A lower-case name still finds "Acme Corp", so id lookup ignores case.
        EZCustomer found = db.findRow("acme corp");
        assertEquals("Acme Corp", found.getCustomerName());
        assertEquals(date("2026-01-15"), found.getCreationDate());
        assertEquals("Springfield", found.getCity());
        assertEquals("info@acme.example", found.getEmail());
        assertEquals("http://acme.example", found.getURL());
        // A field never set comes back as null, not as an empty string.
        assertNull(found.getAddress1());
        assertEquals("Jane Roe", found.getIsvName());
        assertEquals("Account manager", found.getIsvTitle());
        // Notes are stored line by line and rejoined with a newline after each line, so a trailing
        // newline is added on reading.
        assertEquals("Prefers email\nCalls on Monday\n", found.getNotes());
        assertEquals("Ada", found.getContactInfo().getFirstName());
        assertEquals("Smith", found.getContactInfo().getLastName());
        assertEquals("ada@acme.example", found.getContactInfo().getEMail());
        assertEquals("555-0101", found.getContactInfo().getAltPhone());
        assertEquals("night shift", found.getContactInfo().getContact4());

        try
        {
            db.insertRow(cust, false);
            fail();
        }
        catch (Exception e)
        {
            assertEquals("Duplicate value for customer Acme Corp", e.getMessage());
        }

        found.setCity("Shelbyville");
        db.updateRow(found);
        assertEquals("Shelbyville", db.findRow("Acme Corp").getCity());

        // Once the row is deleted, findRow returns null, while updateRow on the same name throws
        // the "not found" message.
        assertTrue(db.deleteRow("Acme Corp"));
        assertNull(db.findRow("Acme Corp"));
        try
        {
            db.updateRow(found);
            fail();
        }
        catch (Exception e)
        {
            assertEquals("Customer Acme Corp not found", e.getMessage());
        }
    }

    @Test
    public void customerQueries () throws Exception
    {
        EZCustomerDB db = new EZCustomerDB(path());
        db.insertRow(customer("Acme Corp", "2026-01-15", "Prefers email"), false);
        db.insertRow(customer("Acme Labs", "2026-03-10", "Phone only"), false);
        db.insertRow(customer("Beta Inc", "2025-06-01", "Sends E-MAIL, EMAIL too"), false);

        assertEquals("Acme Corp,Acme Labs", names(db.getMatchingEZCustomers("Acme", null, null, null)));
        // Notes match as a case-ignoring substring: "EMAIL" is found in "Prefers email" and in
        // Beta's notes, but not in "Phone only".
        assertEquals("Acme Corp,Beta Inc", names(db.getMatchingEZCustomers(null, null, null, "EMAIL")));
        // Filters combine with and: only Acme Corp both has the name and mentions email.
        assertEquals("Acme Corp", names(db.getMatchingEZCustomers("acme", null, null, "email")));
        // A quoted name must match whole, ignoring case, so Acme Corp is left out.
        assertEquals("Acme Labs", names(db.getMatchingEZCustomers("\"acme labs\"", null, null, null)));
        // Empty strings act as no filter, and both date bounds are inclusive: rows created exactly
        // on 2026-01-15 and 2026-03-10 are kept, while Beta from 2025 is dropped.
        assertEquals("Acme Corp,Acme Labs", names(db.getMatchingEZCustomers("", date("2026-01-15"), date("2026-03-10"), "")));
        assertEquals("Acme Corp,Acme Labs,Beta Inc", names(db.getAllEZCustomers()));
    }
}
