/*
 * Stand-in for the device's contacts provider, for runs under Robolectric: it holds phone rows
 * (contact id, display name, number) in memory. A run registers it for ContactsContract.AUTHORITY
 * and fills it through insert, which notifies Phone.CONTENT_URI as the real provider does.
 */
package stubs.contacts;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import java.util.ArrayList;
import java.util.List;

public class PhoneContactsProvider extends ContentProvider {
    private final List<ContentValues> rows = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    /** Every phone row, with the columns the projection asks for (all three without one). */
    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] columns = projection != null ? projection : new String[]{Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER};
        MatrixCursor cursor = new MatrixCursor(columns);
        for (ContentValues row : rows) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                values[i] = row.get(columns[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    /** Adds a row from its display name and number; the contact id is the row's number. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id;
        synchronized (this) {
            ContentValues row = new ContentValues(values);
            id = rows.size() + 1;
            row.put(Phone.CONTACT_ID, id);
            rows.add(row);
        }
        getContext().getContentResolver().notifyChange(Phone.CONTENT_URI, null);
        return Uri.withAppendedPath(Phone.CONTENT_URI, String.valueOf(id));
    }

    @Override
    public String getType(Uri uri) {
        return Phone.CONTENT_TYPE;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
