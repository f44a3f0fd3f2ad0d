/*
 * Fills the product, customer and license key databases with one linked set of rows, then reads
 * them back through the query methods. Each insert passes true for force, the flag that makes
 * EZDBManager.insertRow replace a row with the same id instead of refusing it. That lets the
 * program run again over the files it wrote before. The keys name the exact customer and product
 * that were stored, so the "acme" and "tool" queries at the end find all three kinds of row.
 */
import com.vs.ezlicdb.*;

import java.util.Date;
import java.util.Vector;

/**
 * Stores a product, a customer and two license keys in the
 * default databases under data/, then prints what the
 * queries return for them.
 *
 */
public class Example
{
    public static void main (String[] args)
        throws Exception
    {
        EZProductDB products = new EZProductDB();
        EZCustomerDB customers = new EZCustomerDB();
        EZLicenseKeyDB keys = new EZLicenseKeyDB();

        EZProduct.OptionDataHolder option = new EZProduct.OptionDataHolder();
        option.setOptionName("seats");
        option.setOptionValue("10");
        option.setOptionEnabled(true);
        Vector options = new Vector();
        options.addElement(option);

        EZProduct prod = new EZProduct();
        prod.setProductName("Tool Pro");
        prod.setCreationDate(new Date());
        prod.setModificationDate(new Date());
        prod.setOptionData(options);
        products.insertRow(prod, true);

        EZCustomer.EZContactInfo contact = new EZCustomer.EZContactInfo();
        contact.setFirstName("Ada");
        contact.setLastName("Smith");
        contact.setEMail("ada@acme.example");

        EZCustomer cust = new EZCustomer();
        cust.setCustomerName("Acme Corp");
        cust.setCreationDate(new Date());
        cust.setModificationDate(new Date());
        cust.setContactInfo(contact);
        cust.setNotes("Prefers email\nRenews in June");
        customers.insertRow(cust, true);

        // The L suffix keeps the arithmetic in long: 30 * 24 * 3600 * 1000 is 2,592,000,000 ms,
        // which is past the int limit of 2,147,483,647 and would wrap to a negative offset in int.
        insertKey(keys, "K-1001", new Date(System.currentTimeMillis() + 30L * 24 * 3600 * 1000));
        // K-2002 expires a day before the run, so the expired-key query at the end has a key to
        // list.
        insertKey(keys, "K-2002", new Date(System.currentTimeMillis() - 24L * 3600 * 1000));

        Vector found = products.getMatchingEZProducts("tool", null, null);
        for (int i=0; i<found.size(); ++i)
        {
            EZProduct p = (EZProduct)found.elementAt(i);
            // The stored product was given exactly one option, so element 0 is the seats option.
            EZProduct.OptionDataHolder o = (EZProduct.OptionDataHolder)p.getOptionData().elementAt(0);
            System.out.println("product:  " + p.getProductName() + ", option " + o.getOptionName() + "=" + o.getOptionValue());
        }
        found = customers.getMatchingEZCustomers("acme", null, null, null);
        for (int i=0; i<found.size(); ++i)
        {
            EZCustomer c = (EZCustomer)found.elementAt(i);
            // Notes read back end every line with a newline, as the customer tests show, so
            // "Prefers email\nRenews in June" prints as "Prefers email;Renews in June;" on one
            // output line.
            System.out.println("customer: " + c.getCustomerName() + ", contact " + c.getContactInfo().getFirstName()
                               + " " + c.getContactInfo().getLastName() + ", notes " + c.getNotes().replace('\n', ';'));
        }
        // The two true flags admit both unpublished and published keys, and -1 turns off the
        // expiry and quota limits, so both keys are listed.
        printKeys("key:      ", keys.getMatchingEZKeys("acme", "tool", null, null, true, true, -1, -1));
        printKeys("expired:  ", keys.getExpiredEZKeys(null));
    }

    static void insertKey (EZLicenseKeyDB keys, String id, Date expires)
        throws Exception
    {
        EZLicenseKey key = new EZLicenseKey();
        key.setId(id);
        key.setLicenseKey("KEYTEXT-" + id);
        key.setCreationDate(new Date());
        key.setCreator("admin");
        key.setCustomer("Acme Corp");
        key.setProduct("Tool Pro");
        key.setExpirationDate(expires);
        key.setLicenseModel(1);
        // The type code only has meaning together with license model 1, which is why printKeys
        // passes both back to get the name.
        key.setLicenseType(EZLicenseKeyDB.mapLicenseTypeFromString("user_machine"));
        keys.insertRow(key, true);
    }

    static void printKeys (String label, Vector found)
    {
        for (int i=0; i<found.size(); ++i)
        {
            EZLicenseKey k = (EZLicenseKey)found.elementAt(i);
            System.out.println(label + k.getId() + " " + k.getLicenseKey() + ", "
                               + EZLicenseKeyDB.mapLicenseTypeToString(k.getLicenseModel(), k.getLicenseType())
                               + ", expires " + new java.text.SimpleDateFormat("yyyy-MM-dd").format(k.getExpirationDate()));
        }
    }
}
