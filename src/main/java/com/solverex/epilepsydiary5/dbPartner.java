/*
 * Keeps a local SQLite table of trading partners, with rows tagged by the organization, user and
 * company codes that _Global returns, and most lookups limited to the current organization code.
 * Three write paths add or change rows, and each stamps those codes and a save timestamp:
 * InsertPartner, UpdatePARTNER (which merges sales and purchase totals) and InsertCustomer (which
 * also merges image lists kept as JSON arrays). Read methods build SQL from the inherited
 * strTableName and usually return a cursor already moved to its first row, leaving the caller to
 * close it. getCustomer(), getCustomerOnly and getSupplierOnly each insert a default partner row
 * with a fixed code when their filter finds nothing. The private JSON helpers edit attachment
 * arrays whose entries hold field_name, db and pk keys.
 */
package com.solverex.epilepsydiary5;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class dbPartner extends dbKlass {

    /**
     * Any change to this number runs onUpgrade, which drops the table and all stored partners.
     */
    private static final int DATABASE_VERSION = 122;
    private static final String DATABASE_NAME = "cloudreportlPARTNER";
    /**
     * Column that links a partner to a contact; it is also given to dbKlass as the foreign key
     * name strFK.
     */
    String CONTACT_ID = "s_contact_id";
    Context ctx;
    /**
     * getCusDetail compares its SearchBy argument with this value; any other value searches by
     * gperson_code instead.
     */
    static final String SEARCH_BY_BARCODE = "Barcode";

    /**
     * Sets the table fields inherited from dbKlass. Every query in this class builds its SQL from
     * strTableName, so these assignments must finish before any other method runs.
     */
    public dbPartner(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        ctx = context;
        strTableName = "partner";
        strFK = CONTACT_ID;
        strItemList = new String[]{};
        strCommonTableName = "partner";
        strTableType = "db";
    }

    /**
     * The table starts with the common columns that _Global generates and ends with its tail
     * columns and an autoincrement _id. Because s_partner_as_customer and s_partner_as_supplier
     * default to '1', a new row counts as both customer and supplier unless the insert sets those
     * columns.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE_TABLE_PARTNER = _Global.GenCreateDbCommonString(strTableName, strTableType, strCommonTableName)
                + CONTACT_ID + " TEXT , gperson_code TEXT "
                + " , gperson_member_barcode TEXT "
                + " , s_partner_as_customer TEXT DEFAULT '1'"
                + " , s_partner_as_supplier TEXT DEFAULT '1'"
                + " , s_partner_name TEXT "
                + " , s_partner_phone TEXT "
                + " , s_partner_email TEXT "
                + " , s_partner_tax_id TEXT "
                + " , s_partner_branch TEXT "
                + " , s_partner_branch_name TEXT "
                + " , s_partner_address1 TEXT "
                + " , s_partner_address2 TEXT "
                + " , s_partner_address3 TEXT "
                + " , s_partner_address4 TEXT "
                + " , s_partner_address5 TEXT "
                + " , s_partner_address_number TEXT "
                + " , s_partner_floor TEXT "
                + " , s_partner_room TEXT "
                + " , s_partner_building TEXT "
                + " , s_partner_village_no TEXT "
                + " , s_partner_lane TEXT "
                + " , s_partner_road TEXT "
                + " , s_partner_sub_district TEXT "
                + " , s_partner_district TEXT "
                + " , s_partner_province TEXT "
                + " , s_partner_zip_code TEXT "
                + " , s_personty TEXT DEFAULT '1'"
                + " , s_partner_fax TEXT "
                + " , partner_sales TEXT DEFAULT '',partner_buy TEXT DEFAULT ''"
                + " , partner_sales_ly TEXT DEFAULT '',partner_buy_ly TEXT DEFAULT ''"
                + " , s_msg_from TEXT "
                + " , s_send_msg_to TEXT "
                + " , " + _Global.GenCreateDbTailColumn()
                + "partner_pic TEXT DEFAULT ''"
                + " , s_partner_organize TEXT "
                + " , s_contact_person TEXT "
                + " , _id INTEGER PRIMARY KEY AUTOINCREMENT )";
        db.execSQL(CREATE_TABLE_PARTNER);
    }

    /**
     * Upgrades keep no data: the table is dropped and created again empty.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + strTableName);
        onCreate(db);
    }

    /**
     * Adds the columns that the given oldVersion lacks. For example, oldVersion 116 skips the
     * first block and only adds s_contact_person. The column list is read once, before any ALTER
     * runs.
     */
    private void migrateData(SQLiteDatabase db, int oldVersion, int newVersion) {
        String partner_columns = join(GetColumns(db, strTableName), ",");
        if (oldVersion <= 115) {
            alterColumn(db, strTableName, "s_main_image", " TEXT ", partner_columns);
            alterColumn(db, strTableName, "s_file_attachments", " TEXT ", partner_columns);
        }
        if (oldVersion <= 117) {
            alterColumn(db, strTableName, "s_contact_person", " TEXT ", partner_columns);
        }
    }

    /**
     * Runs ALTER TABLE ADD COLUMN only when the column name is not found as a substring of the
     * comma-joined list of existing columns, so calling it twice for the same column does nothing
     * the second time.
     */
    private void alterColumn(SQLiteDatabase db, String table_name, String column_name, String column_define, String partner_columns) {
        if (partner_columns.indexOf(column_name) == -1) {
            String query = "ALTER TABLE " + table_name + " ADD COLUMN " + column_name + column_define;
            db.execSQL(query);
        }
    }

    /**
     * The limit 1 query still reports every column name when the table is empty. Any exception is
     * printed and the method returns null.
     */
    public static List<String> GetColumns(SQLiteDatabase db, String tableName) {
        List<String> ar = null;
        Cursor c = null;
        try {
            c = db.rawQuery("select * from " + tableName + " limit 1", null);
            if (c != null) {
                ar = new ArrayList<String>(Arrays.asList(c.getColumnNames()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null)
                c.close();
        }
        return ar;
    }

    /**
     * Puts delim between items but not at the ends. For example, ["a","b","c"] joined with ","
     * gives "a,b,c", and an empty list gives "".
     */
    public static String join(List<String> list, String delim) {
        StringBuilder buf = new StringBuilder();
        int num = list.size();
        for (int i = 0; i < num; i++) {
            if (i != 0)
                buf.append(delim);
            buf.append(list.get(i));
        }
        return buf.toString();
    }

    /**
     * The caller's values are copied before the organization, user, company and team codes are
     * added. Returns the new row id cast to int, or -1 when SQLite rejects the insert.
     */
    int InsertPartner(ContentValues cvPartner) {
        ContentValues contentValues;

        int rtn = -1;

        SQLiteDatabase db = this.getWritableDatabase();

        contentValues = new ContentValues(cvPartner);
        contentValues.put("s_cuacc", _Global.getUserEmail());
        contentValues.put("s_orgcode", _Global.getOrgCode());
        contentValues.put("s_company", _Global.getCompanyCode());
        contentValues.put("s_teamcode", _Global.getTeamCode());

        ContentValues contentValues1 = PleaseUploadToCloud(contentValues);
        // genTableGID gets null here, unlike the other write paths, which pass the values being
        // saved.
        contentValues1.put("s_gid", genTableGID(null));

        contentValues1.put("s_save_timestamp_upd_edit", _Global.CurrentDbDate(0,0,0));
        rtn = (int) db.insert(strTableName, null, contentValues1);
        db.close();

        return rtn;
    }

    /**
     * Matches the given code against the barcode column or gperson_code, always inside the current
     * organization. Returns null when nothing matches, or otherwise a cursor on the first match
     * that the caller must close. SearchBy must not be null, because equals is called on it.
     */
    Cursor getCusDetail(String Mobile, String SearchBy) {
        SQLiteDatabase db = this.getWritableDatabase();
        SQLiteQueryBuilder sqb = new SQLiteQueryBuilder();
        sqb.setTables(strTableName);

        if (SearchBy.equals(SEARCH_BY_BARCODE)) {
            sqb.appendWhere("gperson_member_barcode = ? AND s_orgcode = ?");
        } else {
            sqb.appendWhere("gperson_code = ? AND s_orgcode = ?");
        }
        Cursor c = sqb.query(db, null, null, new String[]{Mobile, _Global.getOrgCode()},
                null, null, null);
        if (c.getCount() == 0) {
            c.close();
            db.close();
            return null;
        } else {
            c.moveToFirst();
            db.close();
            return c;
        }
    }

    /**
     * Upserts by gperson_code within the organization. When no row matches, it inserts one holding
     * the current-year sales and buy totals; the last-year arguments are not stored in that case.
     * When exactly one row matches, it updates that row. When several rows match, nothing is
     * written and 0 is returned. The return value is the new row id after an insert, or the count
     * of updated rows after an update.
     */
    int UpdatePARTNER(String tax_id, String gperson_code, String customer_name,
                      String branch, String branch_name, double partner_sales, double partner_buy,
                      double partner_sales_ly, double partner_buy_ly)

    {
        ContentValues cc = new ContentValues();

        SQLiteDatabase db = this.getWritableDatabase();
        int yy = 0;

        Cursor c2 = db.query(strTableName, null, "gperson_code =? AND s_orgcode =? ", new String[]{gperson_code,_Global.getOrgCode()}, null, null, null);

        cc.put("gperson_code", gperson_code);
        cc.put("s_partner_name", customer_name);
        cc.put("s_partner_tax_id", tax_id);
        cc.put("s_partner_branch", branch);
        cc.put("s_partner_branch_name", branch_name);
        // The barcode and both reference columns are all set to gperson_code, so a row written
        // here can later be found by either code or barcode.
        cc.put("gperson_member_barcode", gperson_code);
        cc.put("s_orgcode", _Global.getOrgCode());
        cc.put("s_cuacc", _Global.getUserEmail());
        cc.put("s_company", _Global.getCompanyCode());
        cc.put("s_docdate", _Global.toDbDateFormat(_Global.CurrentInputDate(0),null, null));

        cc.put("s_save_timestamp_upd_edit", _Global.CurrentDbDate(0,0,0));

        cc.put("s_ref_number", gperson_code);
        cc.put("s_code_inumber", gperson_code);
        cc.put("send_status", "20");
        cc.put("mark", "C");
        // The GID is generated from the values gathered so far, before the sales and buy totals
        // are added.
        cc.put("s_gid", genTableGID(cc));

        int mycount = c2.getCount();
        if (mycount == 0) {
            cc.put("partner_sales", partner_sales);
            cc.put("partner_buy", partner_buy);
            yy = (int) db.insert(strTableName, null, cc);
        } else if (mycount == 1) {
            c2.moveToFirst();
            // A zero argument keeps the stored total (0 plus stored), while any non-zero argument
            // replaces it. For example, stored 500 with argument 0 stays 500, and argument 200
            // writes 200. The same rule applies to all four totals.
            if (partner_sales == 0) {
                cc.put("partner_sales", partner_sales + c2.getDouble(c2.getColumnIndex("partner_sales")));
            } else {
                cc.put("partner_sales", partner_sales);
            }

            if (partner_buy == 0) {
                cc.put("partner_buy", partner_buy + c2.getDouble(c2.getColumnIndex("partner_buy")));
            } else {
                cc.put("partner_buy", partner_buy);
            }

            if (partner_sales_ly == 0) {
                cc.put("partner_sales_ly", partner_sales_ly + c2.getDouble(c2.getColumnIndex("partner_sales_ly")));
            } else {
                cc.put("partner_sales_ly", partner_sales_ly);
            }

            if (partner_buy_ly == 0) {
                cc.put("partner_buy_ly", partner_buy_ly + c2.getDouble(c2.getColumnIndex("partner_buy_ly")));
            } else {
                cc.put("partner_buy_ly", partner_buy_ly);
            }
            String strId = Integer.toString(c2.getInt(c2.getColumnIndex("_id")));

            String personID = c2.getString(c2.getColumnIndex("s_partner_tax_id"));
            String personID2 = c2.getString(c2.getColumnIndex("s_partner_branch"));
            String personID3 = c2.getString(c2.getColumnIndex("s_partner_branch_name"));

            // keep the stored tax and branch data of an existing partner
            cc.put("s_partner_tax_id", personID);
            cc.put("s_partner_branch", personID2);
            cc.put("s_partner_branch_name", personID3);

            yy = db.update(strTableName, cc, "_id=?", new String[]{strId});
        }
        db.close();
        c2.close();
        // Called after both the insert and the update paths, and also when no row was written.
        AfterSaveTransaction();
        return yy;
    }

    /**
     * Matches rows by CONTACT_ID against gperson_code, even though the name suggests the code
     * column. With one match, the row is updated by _id. With no match, a new row is inserted.
     * With several matches, all of them are deleted and one new row is inserted. Image merging
     * happens only when customer_image_idx is at least 0 and the list is not null.
     */
    void InsertCustomer(String gperson_code, ContentValues cus_details, int customer_image_idx, String customer_image_list[]) {
        SQLiteDatabase db = this.getWritableDatabase();

        String strFilter = CONTACT_ID + " =? AND s_orgcode =? ";
        String strFilterArg[] = new String[]{gperson_code,_Global.getOrgCode()};
        Cursor c = db.query(strTableName, null, strFilter, strFilterArg, null, null, null);
        int mcount = c.getCount();
        // The cursor stays open until the end of the method, because the one-match path reads
        // partner_pic, s_file_attachments and _id from it.
        c.moveToFirst();

        // Image
        if (customer_image_idx >= 0 && customer_image_list != null) {
            CsgProviderUtils u = new CsgProviderUtils();
            DecimalFormat df2 = new DecimalFormat("*0###0");

            JSONArray attachFile = null;
            if (mcount == 1) {
                String strAttachments = c.getString(c.getColumnIndex("partner_pic"));
                if (strAttachments != null && !strAttachments.isEmpty()) {
                    attachFile = u.genAttachments(strAttachments);
                }
            }
            // Covers a new partner, an empty stored value, or an array that CsgProviderUtils did
            // not produce.
            if (attachFile == null) attachFile = new JSONArray();

            for (int i = 0; i < customer_image_list.length; i++) {
                String fieldName = "s_Prod_Image" + df2.format(customer_image_idx + i);
                String strIM = customer_image_list[i];

                if (strIM != null && !strIM.isEmpty()) {
                    u.addToAttachments(fieldName, "dbImage", strIM, attachFile);
                } else {
                    u.removeFromAttachments(fieldName, "dbImage", attachFile);
                }
            }
            cus_details.put("partner_pic", attachFile.toString());
        }


        // Uses the same list a second time: entry 0 becomes s_main_image and the rest shift down
        // one index into s_file_attachments. For example, with idx 0 and list [a,b,c], partner_pic
        // holds a, b and c at indexes 0000, 0001 and 0002, while here a is the main image and b
        // and c sit at 0000 and 0001.
        if (customer_image_idx >= 0 && customer_image_list != null) {
            CsgProviderUtils u = new CsgProviderUtils();
            DecimalFormat df2 = new DecimalFormat("*0###0");

            JSONArray attachFile = null;
            if (mcount == 1) {
                String strAttachments = c.getString(c.getColumnIndex("s_file_attachments"));
                if (strAttachments != null && !strAttachments.isEmpty()) {
                    attachFile = u.genAttachments(strAttachments);
                }
            }
            if (attachFile == null) attachFile = new JSONArray();

            // The list must have at least one entry, or this index throws.
            cus_details.put("s_main_image", customer_image_list[0]);

            for (int i = 1; i < customer_image_list.length; i++) {
                String fieldName = "s_Prod_Image" + df2.format(customer_image_idx + i - 1);
                String strIM = customer_image_list[i];

                if (strIM != null && !strIM.isEmpty()) {
                    u.addToAttachments(fieldName, "dbImage", strIM, attachFile);
                } else {
                    u.removeFromAttachments(fieldName, "dbImage", attachFile);
                }
            }
            cus_details.put("s_file_attachments", attachFile.toString());
        }


        // Duplicate rows for this contact are cleared so that the code below inserts one fresh row
        // instead of updating an arbitrary one.
        if (mcount > 1) {
            db.delete(strTableName, strFilter, strFilterArg);
            mcount = 0;
        }

        cus_details.put("s_orgcode", _Global.getOrgCode());
        cus_details.put("s_cuacc", _Global.getUserEmail());
        cus_details.put("s_company", _Global.getCompanyCode());
        cus_details.put("s_code_inumber", gperson_code);

        ContentValues cus_details1 = PleaseUploadToCloud(cus_details);

        // mcount is 0 or 1 here, because the block above reduced any larger count to 0.
        if (mcount == 1) {
            String strFilter1 = "_id =?";
            String strFilterArg1[] = new String[]{Integer.toString(c.getInt(c.getColumnIndex("_id")))};

            cus_details1.put("s_save_timestamp_upd_edit", _Global.CurrentDbDate(0,0,0));
            db.update(strTableName, cus_details1, strFilter1, strFilterArg1);
            Toast.makeText(ctx, "Update...", Toast.LENGTH_LONG).show();
        } else if (mcount == 0) {
            // A GID is generated only for new rows; updated rows keep the GID they already had.
            cus_details1.put("s_gid", genTableGID(cus_details1));

            cus_details1.put("s_save_timestamp_upd_edit", _Global.CurrentDbDate(0,0,0));
            db.insert(strTableName, null, cus_details1);
            Toast.makeText(ctx, "Saved", Toast.LENGTH_LONG).show();
        }
        AfterSaveTransaction();
        c.close();
        db.close();
    }


    /**
     * Returns one row per gperson_code across all organizations. SaleYTD and SaleLY sum
     * partner_sales and partner_sales_ly over every row that shares the code, while the other
     * columns come from one row of that group, as SQLite does for bare columns.
     */
    Cursor getCustomerDetail() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT " + "*, "
                + "SUM(partner_sales)" + " AS SaleYTD, "
                + "SUM(partner_sales_ly)" + " AS SaleLY "
                + "FROM " + strTableName + " GROUP BY gperson_code", null);
        c.moveToFirst();

        ContentValues cv = new ContentValues();


        db.close();
        // Clears the busy flag inherited from dbKlass after the query.
        boolDbBusy = false;
        return c;
    }

    /**
     * Sums partner_sales for each gperson_code, counting only rows whose s_docdate falls between
     * the dates _Global gives. str is inserted into the ORDER BY as is, so it must be a column
     * name or the SaleYTD alias. sort true orders descending and false ascending.
     */
    Cursor CustomerSort(String str, boolean sort) {
        String strFilter;
        String strSort;

        String strStartDate = _Global.getDateFirstYear();
        String strEndDate = _Global.getDateEnd();

        if (sort) {
            strSort = " ORDER BY " + str + " DESC ";
        } else {
            strSort = " ORDER BY " + str + " ASC ";
        }

        strFilter = "SELECT " + "*, "
                + "SUM(partner_sales)" + " AS SaleYTD "
                + "FROM " + strTableName
                + " WHERE s_docdate"
                + " BETWEEN " + "\"" + strStartDate + "\"" + " AND " + "\"" + strEndDate
                + "\"" + " GROUP BY gperson_code" + strSort;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(strFilter, null);

        c.moveToFirst();
        db.close();
        boolDbBusy = false;
        return c;
    }

    /**
     * The pattern has a leading % only, so it matches values that end with the text. For example,
     * "123" matches "A0123" but not "1234". An empty argument matches every non-null value. The
     * date range and grouping are the same as in CustomerSort.
     */
    Cursor SearchCustomer(String gperson_code)

    {
        SQLiteDatabase db = this.getReadableDatabase();
        String strLike = "%" + gperson_code;
        Cursor c = db.rawQuery("SELECT "
                + "*, "
                + "SUM(partner_sales)" + " AS SaleYTD "
                + "FROM " + strTableName
                + " WHERE s_docdate"
                + " BETWEEN " + "\"" + _Global.getDateFirstYear() + "\"" + " AND " + "\"" + _Global.getDateEnd()
                + "\""
                + " AND (gperson_code LIKE ?"
                + " OR s_partner_name LIKE ?"
                + " OR s_partner_phone LIKE ?)"

                + " GROUP BY gperson_code", new String[]{strLike, strLike, strLike});

        c.moveToFirst();
        db.close();

        return c;
    }

    /**
     * Purchase version of getCustomerDetail: PurYTD and PurLY sum partner_buy and partner_buy_ly
     * for each gperson_code across all organizations.
     */
    Cursor getVendorDetail() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT " + "*, "
                + "SUM(partner_buy)" + " AS PurYTD, "
                + "SUM(partner_buy_ly)" + " AS PurLY "
                + "FROM " + strTableName + " GROUP BY gperson_code", null);
        c.moveToFirst();
        db.close();
        boolDbBusy = false;
        return c;
    }

    /**
     * Purchase version of CustomerSort. str goes straight into the ORDER BY clause, and true gives
     * descending order.
     */
    Cursor VendorSort(String str, boolean sort) {
        String strFilter;
        String strSort;

        String strStartDate = _Global.getDateFirstYear();
        String strEndDate = _Global.getDateEnd();

        if (sort) {
            strSort = " ORDER BY " + str + " DESC ";
        } else {
            strSort = " ORDER BY " + str + " ASC ";
        }

        strFilter = "SELECT " + "*, "
                + "SUM(partner_buy)" + " AS PurYTD "
                + "FROM " + strTableName
                + " WHERE s_docdate"
                + " BETWEEN "
                + "\"" + strStartDate + "\""
                + " AND "
                + "\"" + strEndDate + "\""
                + " GROUP BY gperson_code"
                + strSort;


        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(strFilter, null);

        c.moveToFirst();
        db.close();
        boolDbBusy = false;
        return c;
    }

    /**
     * Same suffix matching as SearchCustomer, but it sums partner_buy into PurYTD.
     */
    Cursor SearchVendor(String gperson_code)

    {
        SQLiteDatabase db = this.getReadableDatabase();
        String strLike = "%" + gperson_code;
        Cursor c = db.rawQuery("SELECT " + "*, "
                + "SUM(partner_buy)" + " AS PurYTD "
                + "FROM " + strTableName + " WHERE s_docdate"
                + " BETWEEN " + "\"" + _Global.getDateFirstYear() + "\"" + " AND " + "\"" + _Global.getDateEnd()
                + "\""
                + " AND (gperson_code LIKE ?"
                + " OR s_partner_name LIKE ?"
                + " OR s_partner_phone LIKE ?)"

                + " GROUP BY gperson_code", new String[]{strLike, strLike, strLike});

        c.moveToFirst();
        db.close();

        return c;
    }

    /**
     * Matches gperson_code in every organization, with no s_orgcode condition. The returned cursor
     * may be empty, so callers should check its count.
     */
    Cursor getCustomerDetails(String gperson_code) {
        SQLiteDatabase db = this.getReadableDatabase();
        String strCustomerDetail = "SELECT " + "*"
                + " FROM " + strTableName
                + " WHERE gperson_code = ?";
        Cursor cd = db.rawQuery(strCustomerDetail, new String[]{gperson_code});
        cd.moveToFirst();
        db.close();

        return cd;
    }

    /**
     * type 1 searches gperson_code, 2 the tax id and 3 the barcode; any other value keeps the
     * gperson_code filter. Returns null when nothing matches in the organization, otherwise a
     * cursor on the first match.
     */
    Cursor getCustomer(String code, int type) {
        SQLiteDatabase db = this.getWritableDatabase();
        String strFilter = "gperson_code=? ";

        switch (type) {
            case 1:
                strFilter = "gperson_code=? ";
                break;

            case 2:
                strFilter = "s_partner_tax_id=? ";
                break;

            case 3:
                strFilter = "gperson_member_barcode=? ";
                break;
        }

        Cursor c2 = db.query(strTableName, null, strFilter + " AND s_orgcode=? ", new String[]{code,_Global.getOrgCode()}, null, null, null);
        if (c2.getCount() == 0) {
            c2.close();
            db.close();
            return null;
        } else {
            c2.moveToFirst();
            db.close();
            return c2;
        }
    }

    /**
     * Unlike getCustomer(code, type), this never returns null; an empty cursor means no match.
     */
    Cursor getCustomer(String code_no)
    {
        SQLiteDatabase db = this.getWritableDatabase();

        String sql = "SELECT * FROM partner WHERE s_orgcode = ? AND gperson_code = ?";
        Cursor c2 = db.rawQuery(sql, new String[]{_Global.getOrgCode(), code_no});

        c2.moveToFirst();
        db.close();
        return c2;
    }

    /**
     * Looks up rows by the contact link column instead of gperson_code. The table name is written
     * literally and equals strTableName.
     */
    Cursor getCustomerContactID(String code_no)
    {
        SQLiteDatabase db = this.getWritableDatabase();

        String sql = "SELECT * FROM partner WHERE s_orgcode = ? AND " + CONTACT_ID + " = ?";
        Cursor c2 = db.rawQuery(sql, new String[]{_Global.getOrgCode(), code_no});

        c2.moveToFirst();
        db.close();
        return c2;
    }

    /**
     * Makes sure the organization has the default row with the fixed contact code, inserting it
     * with the fixed name when it is missing, and then returns every partner row of the
     * organization.
     */
    public Cursor getCustomer()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        String strFilter = "s_orgcode =? And " + CONTACT_ID + " =? ";
        String strFilterArg[] = new String[]{_Global.getOrgCode(), "0000000000000"};
        Cursor c2 = db.query(strTableName, null, strFilter, strFilterArg, null, null, null, null);

        c2.moveToFirst();
        if (c2.getCount() == 0) {
            ContentValues cv = new ContentValues();
            cv.put("mark", "O");
            cv.put(CONTACT_ID, "0000000000000");
            cv.put("gperson_member_barcode", "0000000000000");
            cv.put("s_code_inumber", "0000000000000");
            cv.put("gperson_code", "0000000000000");
            cv.put("s_partner_name", "เงินสด");

            cv.put("s_orgcode", _Global.getOrgCode());
            cv.put("s_cuacc", _Global.getUserEmail());
            cv.put("s_company", _Global.getCompanyCode());
            db.insert(strTableName, null, cv);
        } else {

            if (c2.getColumnName(c2.getColumnIndex(CONTACT_ID)).equals("0000000000000") == false) {
                ContentValues cv_update = new ContentValues();
                cv_update.put(CONTACT_ID, "0000000000000");
                db.update(strTableName, cv_update, strFilter, strFilterArg);
            }

        }
        c2.close();
        db.close();

        // This query runs after the default row exists, so the returned cursor always has at least
        // that row, unless the insert failed.
        SQLiteDatabase db1 = this.getReadableDatabase();
        Cursor cus_pm = db1.query(strTableName, null, "s_orgcode =? ", new String[]{_Global.getOrgCode()}, null, null, null, null);
        cus_pm.moveToFirst();
        return cus_pm;

    }

    /**
     * Filters only on partner_company, with no organization condition.
     */
    Cursor SelectCustomer(String partner_company) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.query(strTableName, null, "partner_company =? ", new String[]{partner_company}, null, null, null, null);
        c.moveToFirst();
        db.close();
        return c;
    }

    /**
     * Deletes every partner row of every organization.
     */
    public void resetTables() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(strTableName, null, null);
        db.close();
    }

    /**
     * Deletes only rows whose s_code_inumber is null. Rows saved by UpdatePARTNER and
     * InsertCustomer get s_code_inumber from their code argument, so they remain unless that
     * argument was null.
     */
    public void resetTablesNoCode() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(strTableName, "s_code_inumber is null ", null);
        db.close();
    }

    /**
     * Returns the organization's partners flagged as customers. When there are none, it inserts
     * the default row without setting the flag, so the column default '1' makes the row match the
     * second query. The database stays open while the cursor is in use.
     */
    public Cursor getCustomerOnly() {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c2 = db.query(strTableName, null, "s_partner_as_customer =? AND s_orgcode =? ", new String[]{"1",_Global.getOrgCode()}, null, null, null);
        c2.moveToFirst();
        if (c2.getCount() == 0) {
            ContentValues cv = new ContentValues();
            //create default record
            cv.put("mark", "O");
            cv.put(CONTACT_ID, "0000000000000");
            cv.put("gperson_member_barcode", "0000000000000");
            cv.put("s_code_inumber", "0000000000000");
            cv.put("gperson_code", "0000000000000");

            cv.put("s_partner_name", "เงินสด");

            cv.put("s_orgcode", _Global.getOrgCode());
            cv.put("s_cuacc", _Global.getUserEmail());
            cv.put("s_company", _Global.getCompanyCode());
            db.insert(strTableName, null, cv);
            c2.close();
            c2 = db.query(strTableName, null, "s_partner_as_customer =? AND s_orgcode =? ", new String[]{"1",_Global.getOrgCode()}, null, null, null);
            c2.moveToFirst();
        }

        int mcount = c2.getCount();
        return c2;
    }

    /**
     * Supplier version of getCustomerOnly. The inserted default row matches because
     * s_partner_as_supplier defaults to '1'.
     */
    Cursor getSupplierOnly() {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c2 = db.query(strTableName, null, "s_partner_as_supplier =? AND s_orgcode =? ", new String[]{"1",_Global.getOrgCode()}, null, null, null);
        c2.moveToFirst();
        if (c2.getCount() == 0) {
            ContentValues cv = new ContentValues();
            //create default record
            cv.put("mark", "O");
            cv.put(CONTACT_ID, "0000000000000");
            cv.put("gperson_member_barcode", "0000000000000");
            cv.put("s_code_inumber", "0000000000000");
            cv.put("gperson_code", "0000000000000");

            cv.put("s_partner_name", "เงินสด");
            cv.put("s_orgcode", _Global.getOrgCode());
            cv.put("s_cuacc", _Global.getUserEmail());
            cv.put("s_company", _Global.getCompanyCode());
            db.insert(strTableName, null, cv);
            c2.close();
            c2 = db.query(strTableName, null, "s_partner_as_supplier =? AND s_orgcode =? ", new String[]{"1",_Global.getOrgCode()}, null, null, null);
            c2.moveToFirst();
        }

        int mcount = c2.getCount();
        return c2;
    }

    /**
     * Returns the image of the first entry whose field_name and db both match, loaded through
     * dbImage by the entry's pk. An entry for any db other than "dbImage" is passed over. Returns
     * null when no entry matches or when an entry cannot be read as JSON.
     */
    String getAttachmentData(Context ctx, String field_name, String db_name, JSONArray attachFile) {
        String strData = null;
        for (int idx = 0; idx < attachFile.length(); idx++) {
            try {
                JSONObject jsonObject = (JSONObject) attachFile.get(idx);
                if (field_name.equals(jsonObject.getString("field_name"))) {
                    if (db_name.equals(jsonObject.getString("db"))) {
                        String pk = jsonObject.getString("pk");
                        if (db_name.equals("dbImage")) {
                            dbImage dbi = new dbImage(ctx);
                            strData = dbi.getImage(pk);
                            return strData;
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * When an entry with this field_name exists, its db and pk are replaced and it is moved to the
     * end of the array, and the method returns true. Otherwise a new entry is appended and the
     * method returns false. A JSON error while scanning also returns false.
     */
    private boolean addToAttachments(String field_name, String db_name, String dbImage, JSONArray attachFile) {
        boolean bFound = false;
        for (int idx = 0; idx < attachFile.length(); idx++) {
            try {
                JSONObject jsonObject = (JSONObject) attachFile.get(idx);
                if (field_name.equals(jsonObject.getString("field_name"))) {
                    jsonObject.put("db", db_name);
                    jsonObject.put("pk", dbImage);
                    attachFile.remove(idx);
                    attachFile.put(jsonObject);
                    bFound = true;
                    break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
        }
        if (!bFound) { // add if not found
            JSONObject jsonObjectNew = new JSONObject();
            try {
                jsonObjectNew.put("field_name", field_name);
                jsonObjectNew.put("db", db_name);
                jsonObjectNew.put("pk", dbImage);
                attachFile.put(jsonObjectNew);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return bFound;
    }

    /**
     * Only field_name selects the entry, and only the first match is removed. Returns true when an
     * entry was removed; a JSON error stops the scan.
     */
    private boolean removeFromAttachments(String field_name, String db_name, String dbImage, JSONArray attachFile) {
        boolean bFound = false;

        for (int idx = 0; idx < attachFile.length(); idx++) {
            try {
                JSONObject jsonObject = (JSONObject) attachFile.get(idx);
                if (field_name.equals(jsonObject.getString("field_name"))) {
                    jsonObject.put("db", db_name);
                    jsonObject.put("pk", dbImage);
                    attachFile.remove(idx);
                    bFound = true;
                    break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                break;
            }
        }
        return bFound;
    }

    /**
     * Text that does not parse becomes an empty array, so callers can always add entries to the
     * result.
     */
    private JSONArray genAttachments(String strAttachments) {
        /*
        json format : sample
        [{"field_name":"s_Prod_Image0000","db":"dbImage","pk":"..."}, ...
        ]
        */
        JSONArray attachFile;
        try {
            attachFile = new JSONArray(strAttachments);
        } catch (JSONException e) {
            e.printStackTrace();
            attachFile = new JSONArray(); // default != null
        }
        return attachFile;
    }

    /**
     * Returns at most one row of the organization: the one with the largest non-empty
     * s_save_timestamp_upd_edit, compared as text. The cursor is not moved, so the caller must
     * move it before reading.
     */
    public Cursor getMaxDate() {
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.query(strTableName, null, "s_orgcode =? AND s_save_timestamp_upd_edit != '' ", new String[]{_Global.getOrgCode()}, null, null, "s_save_timestamp_upd_edit DESC ", "1");
        return c;
    }

    /**
     * Same as getMaxDate but in ascending order, so it returns the row with the smallest non-empty
     * timestamp.
     */
    public Cursor getMinDate() {
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.query(strTableName, null, "s_orgcode =? AND s_save_timestamp_upd_edit != '' ", new String[]{_Global.getOrgCode()}, null, null, "s_save_timestamp_upd_edit ASC ", "1");
        return c;
    }

    /**
     * Returns true when at least one row of the current organization has this contact link value.
     */
    public boolean CheckContactID(String cony)
    {
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.query(strTableName, null, "s_orgcode =? And " + CONTACT_ID + " =? ", new String[]{_Global.getOrgCode(),cony}, null, null, null, null);
        c.moveToFirst();
        if(c.getCount()>0){
            c.close();
            return true;
        }
        else
        {
            c.close();
            return false;
        }
    }



}
