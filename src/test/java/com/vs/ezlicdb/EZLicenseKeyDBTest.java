/*
 * Exercises EZLicenseKeyDB on a temporary file. It checks that keys round-trip by id, the
 * duplicate and missing-key messages, and every filter of getMatchingEZKeys. It also covers the
 * expired and illegal key queries and the static maps between license model and type names and
 * their codes. sampleKeys builds a shared three-key fixture whose expiration dates are set
 * relative to the current time, so the expiry assertions give the same result on any day the tests
 * run.
 */
package com.vs.ezlicdb;

import static com.vs.ezlicdb.EZProductDBTest.date;
import static org.junit.Assert.*;

import java.io.File;
import java.util.Date;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EZLicenseKeyDBTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * One day in milliseconds, 86,400,000. As a long it keeps 200 * DAY (17,280,000,000) from
     * overflowing int.
     */
    static final long DAY = 24L * 3600L * 1000L;

    /**
     * Leaves expiration, quota, model, type and published unset; callers add what a test needs.
     */
    static EZLicenseKey key (String id, String customer, String product, String created, String creator)
        throws Exception
    {
        EZLicenseKey key = new EZLicenseKey();
        key.setId(id);
        key.setLicenseKey("TEXT-" + id);
        key.setCustomer(customer);
        key.setProduct(product);
        key.setCreationDate(date(created));
        key.setCreator(creator);
        return key;
    }

    static String ids (Vector rows)
    {
        String s = "";
        for (int i=0; i<rows.size(); ++i)
            s += (i > 0 ? "," : "") + ((EZLicenseKey)rows.elementAt(i)).getId();
        return s;
    }

    String path ()
    {
        return new File(tmp.getRoot(), "keys.xml").getPath();
    }

    /* K-1 expires in 10 days with quota 5, K-2 in 100 days with quota 500, K-3 never. */
    EZLicenseKeyDB sampleKeys () throws Exception
    {
        // Creators (bob, bob, ann) and creation dates one month apart drive the illegal-key
        // checks. "Tool" against "Tool Pro" separates exact matching from substring matching.
        EZLicenseKeyDB db = new EZLicenseKeyDB(path());
        EZLicenseKey k1 = key("K-1", "Acme Corp", "Tool Pro", "2026-01-10", "bob");
        k1.setExpirationDate(new Date(System.currentTimeMillis() + 10 * DAY));
        k1.setQuota(5);
        k1.setPublished(true);
        EZLicenseKey k2 = key("K-2", "Acme Labs", "Tool", "2026-02-10", "bob");
        k2.setExpirationDate(new Date(System.currentTimeMillis() + 100 * DAY));
        k2.setQuota(500);
        k2.setPublished(false);
        EZLicenseKey k3 = key("K-3", "Beta Inc", "Tool Pro", "2026-03-10", "ann");
        k3.setPublished(true);
        db.insertRow(k1, false);
        db.insertRow(k2, false);
        db.insertRow(k3, false);
        return db;
    }

    @Test
    public void keysAreStoredUpdatedAndDeleted () throws Exception
    {
        EZLicenseKey key = key("K-1001", "Acme Corp", "Tool Pro", "2026-01-10", "bob");
        key.setLicenseModel(2);
        key.setLicenseType(EZLicenseKeyDB.mapLicenseTypeFromString("server_cpu_count"));
        key.setQuota(100);
        key.setUsage(5);
        key.setOptions("seats=10");
        key.setPublished(false);
        // Reading through a second instance checks what was saved to the file.
        new EZLicenseKeyDB(path()).insertRow(key, false);

        EZLicenseKeyDB db = new EZLicenseKeyDB(path());
        EZLicenseKey found = db.findRow("K-1001");
        assertEquals("TEXT-K-1001", found.getLicenseKey());
        assertEquals("Acme Corp", found.getCustomer());
        assertEquals(date("2026-01-10"), found.getCreationDate());
        assertEquals(2, found.getLicenseModel());
        // The type is stored as a code that only has meaning together with the model, so the name
        // is recovered from both.
        assertEquals("server_cpu_count", EZLicenseKeyDB.mapLicenseTypeToString(found.getLicenseModel(), found.getLicenseType()));
        assertEquals(100, found.getQuota());
        assertEquals("seats=10", found.getOptions());
        assertFalse(found.getPublished());
        // No expiration was set, and the round trip keeps it undefined.
        assertFalse(found.expirationDateIsDefined());

        try
        {
            db.insertRow(key, false);
            fail();
        }
        catch (Exception e)
        {
            assertEquals("Duplicate value for license key identified by K-1001", e.getMessage());
        }

        found.setPublished(true);
        found.setUsage(7);
        db.updateRow(found);
        assertTrue(db.findRow("K-1001").getPublished());
        assertEquals(7, db.findRow("K-1001").getUsage());

        assertTrue(db.deleteRow("K-1001"));
        assertNull(db.findRow("K-1001"));
        // Deleting a missing key throws, unlike findRow, which returns null.
        try
        {
            db.deleteRow("K-1001");
            fail();
        }
        catch (Exception e)
        {
            assertEquals("License key identified by K-1001 not found", e.getMessage());
        }
    }

    @Test
    public void keyQueries () throws Exception
    {
        EZLicenseKeyDB db = sampleKeys();

        // Arguments are customer, product, creation from and to, then include unpublished, include
        // published, a days-to-expiry limit and a quota limit; -1 turns a limit off. "Acme"
        // matches both Acme customers.
        assertEquals("K-1,K-2", ids(db.getMatchingEZKeys("Acme", "", null, null, true, true, -1, -1)));
        // With the first flag false the unpublished K-2 is dropped.
        assertEquals("K-1", ids(db.getMatchingEZKeys("Acme", "", null, null, false, true, -1, -1)));
        // With the second flag false the published K-1 and K-3 are dropped; nulls leave the other
        // filters open.
        assertEquals("K-2", ids(db.getMatchingEZKeys(null, null, null, null, true, false, -1, -1)));
        // A case-ignoring substring: "tool pro" is found in K-1 and K-3, but not in K-2's shorter
        // "Tool".
        assertEquals("K-1,K-3", ids(db.getMatchingEZKeys("", "TOOL PRO", null, null, true, true, -1, -1)));
        // Quoted means a whole-name match, so "Tool Pro" no longer qualifies.
        assertEquals("K-2", ids(db.getMatchingEZKeys("", "\"tool\"", null, null, true, true, -1, -1)));
        // The start bound includes K-2, created on 2026-02-10; K-3, created 2026-03-10, misses the
        // end bound by one day.
        assertEquals("K-2", ids(db.getMatchingEZKeys("", "", date("2026-02-10"), date("2026-03-09"), true, true, -1, -1)));
        // K-1 expires in 10 days, within the 30-day limit. K-2 (100 days) is outside it, and K-3
        // has no expiration and is excluded.
        assertEquals("K-1", ids(db.getMatchingEZKeys("", "", null, null, true, true, 30, -1)));
        // K-1's quota of 5 is within 10, K-2's 500 is not, and K-3 has no quota set and is
        // excluded.
        assertEquals("K-1", ids(db.getMatchingEZKeys("", "", null, null, true, true, -1, 10)));
    }

    @Test
    public void expiredAndIllegalKeys () throws Exception
    {
        EZLicenseKeyDB db = sampleKeys();

        assertEquals("", ids(db.getExpiredEZKeys(null)));
        // Passing exactly K-1's expiration date lists K-1, so the bound is inclusive; K-3 has no
        // date and is never listed.
        assertEquals("K-1", ids(db.getExpiredEZKeys(db.findRow("K-1").getExpirationDate())));
        assertEquals("K-1,K-2", ids(db.getExpiredEZKeys(new Date(System.currentTimeMillis() + 200 * DAY))));

        // The query lists keys by the named creator created on or after the date: K-2 (02-10)
        // qualifies, K-1 (01-10) is too early, and K-3 belongs to ann.
        assertEquals("K-2", ids(db.getIllegalEZKeys(date("2026-02-10"), "bob")));
        assertEquals("K-1,K-2", ids(db.getIllegalEZKeys(date("2026-01-01"), "bob")));
        // K-3 was created 2026-03-10, one day before the bound.
        assertEquals("", ids(db.getIllegalEZKeys(date("2026-03-11"), "ann")));
    }

    @Test
    public void licenseModelAndTypeNames ()
    {
        // Names map to model codes ignoring case; an unknown name gives 0, and an unknown code
        // gives "unknown".
        assertEquals(1, EZLicenseKeyDB.mapLicenseModelFromString("user"));
        assertEquals(2, EZLicenseKeyDB.mapLicenseModelFromString("SERVER"));
        assertEquals(0, EZLicenseKeyDB.mapLicenseModelFromString("cloud"));
        assertEquals("server", EZLicenseKeyDB.mapLicenseModelToString(2));
        assertEquals("unknown", EZLicenseKeyDB.mapLicenseModelToString(3));

        // Type codes are numbered within each model: server_named_user is 4, yet type 4 under the
        // user model 1 maps to "unknown", and model 0 names no type.
        assertEquals(3, EZLicenseKeyDB.mapLicenseTypeFromString("user_float"));
        assertEquals(4, EZLicenseKeyDB.mapLicenseTypeFromString("Server_Named_User"));
        assertEquals(0, EZLicenseKeyDB.mapLicenseTypeFromString("site"));
        assertEquals("user_machine", EZLicenseKeyDB.mapLicenseTypeToString(1, 2));
        assertEquals("server_concurrent_user", EZLicenseKeyDB.mapLicenseTypeToString(2, 1));
        assertEquals("unknown", EZLicenseKeyDB.mapLicenseTypeToString(1, 4));
        assertEquals("unknown", EZLicenseKeyDB.mapLicenseTypeToString(0, 1));
    }
}
