package com.obvotra.fal.kidsspelling.Database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.obvotra.fal.kidsspelling.Models.Categories;
import com.obvotra.fal.kidsspelling.Models.Imageitem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Serves a prebuilt SQLite file copied from the assets to the helper's own database path, opened
 * directly rather than through the helper's own open calls.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "database.db";
    public static final int DATABASE_VERSION = 1;

    private SQLiteDatabase myDataBase;

    private final Context myContext;

    /**
     * Constructor
     * Takes and keeps a reference of the passed context in order to access to the application assets and resources.
     * @param context
     */
    public DatabaseHandler(Context context) {

        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.myContext = context;
    }

    /**
     * Overwrites the local database with the one bundled in the assets.
     * */
    public void createDatabase() throws IOException{

            // Replaces any file already at the path with no existence check, so saved changes in
            // the local copy are lost.
            copyDataBase();

        }
    /**
     * Copies your database from your local assets-folder to the database file in the
     * system folder, from where it can be accessed and handled.
     * This is done by transferring bytestream.
     * */
    private void copyDataBase() throws IOException{

        //Open your local db as the input stream
        InputStream myInput = myContext.getAssets().open(DATABASE_NAME);

        // Path to the local db
        String outFileName = myContext.getDatabasePath(DATABASE_NAME).getPath();

        OutputStream myOutput = null;
        try {
            //Open the local db as the output stream
            myOutput = new FileOutputStream(outFileName);

            //transfer bytes from the inputfile to the outputfile
            byte[] buffer = new byte[2024];
            int length;
            // read returns -1 at end of stream. With the 2024-byte buffer, a 5000-byte asset is
            // written as 2024, 2024 and 952 bytes.
            while ((length = myInput.read(buffer))>0){
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
        } finally {
            //Close the streams, also when the copy fails part way
            if (myOutput != null) {
                myOutput.close();
            }
            myInput.close();
        }

    }

    public void db_delete()
    {
        // The helper's own database file, the one copyDataBase writes.
        File file = myContext.getDatabasePath(DATABASE_NAME);
        if(file.exists())
        {
            file.delete();
            System.out.println("delete database file.");
        }
    }

    /**
     * Left empty because the tables come from the copied asset, not from SQL run here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    public SQLiteDatabase openDatabase() throws SQLException {
        //Open the database
        String myPath = myContext.getDatabasePath(DATABASE_NAME).getPath();
        // Opens the file by path, so the version checks in onUpgrade and onDowngrade do not run
        // here. The call throws if the file is not there yet.
        myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);

        return myDataBase;

    }

    /**
     * Closes both the handle from openDatabase and any handle the helper opened itself.
     */
    public synchronized void closeDataBase() throws SQLException {

        if(myDataBase != null)
            myDataBase.close();

        super.close();

    }



    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // The file is removed before the exception below, so this open still fails.
        db_delete();
        onCreate(db);

        throw new SQLiteException("Can't downgrade database from version " +
                oldVersion + " to " + newVersion);
    }



    /*
     * ---------------------------------------------------------------------------
     * below are the methods for retrieving data from the appropriate tables.
     * Each method is supplied with the SQLiteDatabase based on the selected database and specific sql query.
     * ---------------------------------------------------------------------------
     */

    public ArrayList<Categories> getCategories(SQLiteDatabase db)
    {
        ArrayList<Categories> nameList = new ArrayList<Categories>();

        // Columns are read by position, so this depends on LANGUAGES keeping id first and the name
        // third.
        Cursor cursor = db.rawQuery("SELECT * FROM LANGUAGES", null);
        // On an empty result the cursor is already after last, so an empty list is returned.
        cursor.moveToFirst();
        while (cursor.isAfterLast() == false) {

            Categories cat = new Categories();
            cat.setId(cursor.getString(0));
            cat.setName(cursor.getString(2));

            nameList.add(cat);
            cursor.moveToNext();
        }
        cursor.close();

        return nameList;
    }

    public ArrayList<Imageitem> getImageList(SQLiteDatabase db,String category)
    {
        ArrayList<Imageitem> nameList = new ArrayList<Imageitem>();

        // A null category becomes the text "null" through String.valueOf, and it matches no rows
        // unless NAME holds that text.
        Cursor cursor = db.rawQuery("SELECT * FROM TYPES WHERE NAME=?", new String[]{String.valueOf(category)});
        cursor.moveToFirst();
        while (cursor.isAfterLast() == false) {

            Imageitem item = new Imageitem();
            item.setLang(cursor.getString(1));
            item.setName(cursor.getString(2));
            item.setFullName(cursor.getString(3));
            // IMAGE is looked up by name, but the other fields are read by position.
            item.setImage(cursor.getString(cursor.getColumnIndex("IMAGE")));

            nameList.add(item);
            cursor.moveToNext();
        }
        cursor.close();

        return nameList;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // Deletes the file only when the version rises; nothing copies a new file in here.
        if (newVersion > oldVersion)
            db_delete();
    }
}
