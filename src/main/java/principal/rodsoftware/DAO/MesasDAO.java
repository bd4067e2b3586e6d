/*
 * Manages the SQLite table mesas through Mesas objects, mapping the columns mesa, numero_mesa and
 * status. It offers insert, overwrite, delete, lookup by id and count, a search by name or number,
 * and two lists filtered on the fixed status values 'OCUPADO' and 'LIVRE'. Each method opens a
 * handle from the DBHelper built in the constructor and closes it before returning, so calls share
 * no connection and need no set order. Table names are upper-cased on write. Only the insert
 * catches exceptions and shows them in a Toast; the rest let them propagate.
 */
package principal.rodsoftware.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;

import principal.rodsoftware.Modelo.Mesas;

public class MesasDAO {
    DBHelper dbHelper;
    /**
     * Used for the Toast messages on a failed insert and after a delete.
     */
    Context context;

    public MesasDAO(Context context) {
        this.dbHelper = new DBHelper(context);
        this.context = context;
    }

    public void CadastrarMesa(Mesas ObMesa) {

        try {
            ContentValues values = new ContentValues();

            // Only the name is upper-cased with the default locale, for example "varanda" to
            // "VARANDA"; status is stored exactly as given, so the status lists below only match
            // the same spelling and case.
            values.put("mesa", ObMesa.getNome_Mesa().toUpperCase());
            values.put("numero_mesa", ObMesa.getNum_Mesa());
            values.put("status", ObMesa.getStatus());

            SQLiteDatabase db = dbHelper.getWritableDatabase();

            db.insert("mesas", null, values);

            db.close();
        } catch (Exception ex) {
            // The exception is shown and swallowed, so the caller returns normally either way; a
            // null name ends up here.
            Toast.makeText(context, ex.toString(), Toast.LENGTH_LONG).show();
        }
    }

    public void EditarMesa(Mesas ObMesa) {

        ContentValues values = new ContentValues();
        values.put("mesa", ObMesa.getNome_Mesa().toUpperCase());
        values.put("numero_mesa", ObMesa.getNum_Mesa());
        values.put("status", ObMesa.getStatus());

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // All three columns of the row with this _id are rewritten; getID() must be non-null, and
        // an unknown id updates nothing.
        String[] ID_Mesa = {ObMesa.getID().toString()};
        db.update("mesas", values, "_id = ?", ID_Mesa);
        // Logged after the update runs, with the name as the caller passed it, before
        // upper-casing.
        Log.i("AVISOS", "Mesa: "+ObMesa.getNome_Mesa()+" Status: "+ObMesa.getStatus());
        db.close();
    }

    public void DeletarMesa(Mesas ObMesa) {

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        String[] ID_Mesa = {ObMesa.getID().toString()};
        db.delete("mesas", "_id = ?", ID_Mesa);

        db.close();

        // Shown after any delete call, even when no row had that id, because the row count is not
        // checked.
        Toast.makeText(context, "A mesa foi excluída!", Toast.LENGTH_LONG).show();
    }

    public ArrayList<Mesas> Lista_Mesas_Por_Nome(String nomeMesa, String numMesa) {
        Cursor cursor;
        ArrayList<Mesas> mesas = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Only nomeMesa decides whether to filter; numMesa is used only when nomeMesa is
        // non-null.
        if (nomeMesa == null) {
            cursor = db.rawQuery("Select * from mesas order by numero_mesa ASC", null);
        } else {
            // Both terms are substring patterns joined by OR: with nomeMesa "2" and numMesa "2",
            // "%2%" matches numbers 2, 12 and 20 as well as any name containing 2. A null numMesa
            // is joined into the text "%null%".
            cursor = db.rawQuery("Select * from mesas WHERE mesa LIKE ? or numero_mesa LIKE ? order by numero_mesa ASC", new String[]{"%" + nomeMesa + "%", "%" + numMesa + "%"});
        }

        try {
            while (cursor.moveToNext()) {
                Mesas objMesa = new Mesas();

                objMesa.setID(cursor.getLong(cursor.getColumnIndex("_id")));
                objMesa.setNome_Mesa(cursor.getString(cursor.getColumnIndex("mesa")));
                objMesa.setNum_Mesa(cursor.getInt(cursor.getColumnIndex("numero_mesa")));
                objMesa.setStatus(cursor.getString(cursor.getColumnIndex("status")));

                mesas.add(objMesa);
            }
        } finally {
            // The cursor is released in finally before the database handle is closed, even if a
            // column read throws.
            cursor.close();
        }

        db.close();

        return mesas;
    }

    public ArrayList<Mesas> Lista_Mesas_OCUPADAS() {
        Cursor cursor;
        ArrayList<Mesas> mesas = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Unlike the search, this list is ordered by name, not by number; only rows whose status
        // is exactly 'OCUPADO' are returned.
        cursor = db.rawQuery("Select * from mesas WHERE status = 'OCUPADO' order by mesa ASC", null);

        try {
            while (cursor.moveToNext()) {
                Mesas objMesa = new Mesas();

                objMesa.setID(cursor.getLong(cursor.getColumnIndex("_id")));
                objMesa.setNome_Mesa(cursor.getString(cursor.getColumnIndex("mesa")));
                objMesa.setNum_Mesa(cursor.getInt(cursor.getColumnIndex("numero_mesa")));
                objMesa.setStatus(cursor.getString(cursor.getColumnIndex("status")));

                mesas.add(objMesa);
            }
        } finally {
            cursor.close();
        }

        db.close();

        return mesas;
    }

    public ArrayList<Mesas> Lista_Mesas_LIVRES() {
        Cursor cursor;
        ArrayList<Mesas> mesas = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Same shape as the occupied list, but it keeps rows whose status is 'LIVRE'; a table with
        // no such rows gives an empty list, not null.
        cursor = db.rawQuery("Select * from mesas WHERE status = 'LIVRE' order by mesa ASC", null);

        try {
            while (cursor.moveToNext()) {
                Mesas objMesa = new Mesas();

                objMesa.setID(cursor.getLong(cursor.getColumnIndex("_id")));
                objMesa.setNome_Mesa(cursor.getString(cursor.getColumnIndex("mesa")));
                objMesa.setNum_Mesa(cursor.getInt(cursor.getColumnIndex("numero_mesa")));
                objMesa.setStatus(cursor.getString(cursor.getColumnIndex("status")));

                mesas.add(objMesa);
            }
        } finally {
            cursor.close();
        }

        db.close();

        return mesas;
    }

    public Mesas DadosMesa(String ID) {
        Cursor cursor;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        cursor = db.rawQuery("Select * from mesas WHERE _id = ?", new String[]{String.valueOf(ID)});

        Mesas objMesa = new Mesas();

        try {
            // Every matching row is copied into one object, so an unknown id returns a new Mesas
            // with no fields set, and a null ID is searched as the text "null".
            while (cursor.moveToNext()) {

                objMesa.setID(cursor.getLong(cursor.getColumnIndex("_id")));
                objMesa.setNome_Mesa(cursor.getString(cursor.getColumnIndex("mesa")));
                objMesa.setNum_Mesa(cursor.getInt(cursor.getColumnIndex("numero_mesa")));
                objMesa.setStatus(cursor.getString(cursor.getColumnIndex("status")));

            }
        } finally {
            cursor.close();
        }

        db.close();

        return objMesa;
    }

    public int Quantidade_Mesas() {
        int QuantidadeFrios = 0;
        ArrayList<Mesas> mesas = new ArrayList<>();
        Cursor cursor;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        cursor = db.rawQuery("Select * from mesas", null);

        try {
            // Each step of the cursor adds one, so the result is the row count of the whole table,
            // and 0 when it is empty.
            while (cursor.moveToNext()) {
                QuantidadeFrios += 1;
            }
        } finally {
            cursor.close();
        }

        db.close();
        return QuantidadeFrios;
    }

}
