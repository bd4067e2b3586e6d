/*
 * Keeps the SQLite table frios in step with Frios objects: it inserts, overwrites, deletes,
 * searches and counts rows, copying the columns frio, valor, valor_custo and descricao to and from
 * the object's setters and getters. Every method takes its own handle from the DBHelper built in
 * the constructor and closes it before returning, so no connection outlives a call and the methods
 * can be called in any order. Names are upper-cased on write, and searches use LIKE, so lower-case
 * queries still find them. Only the insert catches errors, showing them in a Toast; the other
 * methods let exceptions reach the caller.
 */
package principal.rodsoftware.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import java.util.ArrayList;

import principal.rodsoftware.Modelo.Frios;

public class FriosDAO {
    DBHelper dbHelper;
    /**
     * Used to show the Toast messages from the insert and delete methods.
     */
    Context context;

    public FriosDAO(Context context) {
        this.dbHelper = new DBHelper(context);
        this.context = context;
    }

    public void CadastrarFrio(Frios ObFrios) {

        try {
            ContentValues values = new ContentValues();

            // toUpperCase() follows the default locale, so "presunto" is stored as "PRESUNTO"; a
            // null name throws here and lands in the catch below.
            values.put("frio", ObFrios.getFrio().toUpperCase());
            values.put("valor", ObFrios.getValor());
            values.put("valor_custo", ObFrios.getValor_Custo());
            values.put("descricao", ObFrios.getDescricao());

            SQLiteDatabase db = dbHelper.getWritableDatabase();

            db.insert("frios", null, values);

            db.close();
        } catch (Exception ex) {
            // The exception text is shown as a long Toast and not rethrown, so the caller returns
            // normally whether or not the row was inserted.
            Toast.makeText(context, ex.toString(), Toast.LENGTH_LONG).show();
        }
    }

    public void EditarFrio(Frios ObFrios) {

        ContentValues values = new ContentValues();
        values.put("frio", ObFrios.getFrio().toUpperCase());
        values.put("valor", ObFrios.getValor());
        values.put("valor_custo", ObFrios.getValor_Custo());
        values.put("descricao", ObFrios.getDescricao());

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // getID() must be non-null; the row with that _id gets all four columns rewritten, and an
        // id with no row changes nothing and raises no error.
        String[] ID_Prato = {ObFrios.getID().toString()};
        db.update("frios", values, "_id = ?", ID_Prato);
        db.close();
    }

    public void DeletarFrio(Frios ObFrios) {

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        String[] ID_Prato = {ObFrios.getID().toString()};
        db.delete("frios", "_id = ?", ID_Prato);

        db.close();

        // Shown after every call, whether or not a row matched, since the count that delete
        // returns is not read.
        Toast.makeText(context, "O prato de frios foi excluída!", Toast.LENGTH_LONG).show();
    }

    public ArrayList<Frios> Lista_Frios_Por_Nome(String nomeFrios) {
        Cursor cursor;
        ArrayList<Frios> frios = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // A null name lists every row. Any other value is matched as a substring: "pres" becomes
        // "%pres%" and finds "PRESUNTO", because SQLite's LIKE ignores ASCII case.
        if (nomeFrios == null) {
            cursor = db.rawQuery("Select * from frios order by frio ASC", null);
        } else {
            cursor = db.rawQuery("Select * from frios WHERE frio LIKE ? order by frio ASC", new String[]{"%" + nomeFrios + "%"});
        }

        try {
            while (cursor.moveToNext()) {
                Frios objFrios = new Frios();

                objFrios.setID(cursor.getLong(cursor.getColumnIndex("_id")));
                objFrios.setFrio(cursor.getString(cursor.getColumnIndex("frio")));
                objFrios.setDescricao(cursor.getString(cursor.getColumnIndex("descricao")));
                objFrios.setValor(cursor.getDouble(cursor.getColumnIndex("valor")));
                objFrios.setValor_Custo(cursor.getDouble(cursor.getColumnIndex("valor_custo")));

                frios.add(objFrios);
            }
        } finally {
            // Closing the cursor in finally releases it even if reading a column throws; the
            // database is closed only after it.
            cursor.close();
        }

        db.close();

        return frios;
    }

    public Frios DadosFrios(String ID) {
        Cursor cursor;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // String.valueOf turns a null ID into the text "null", which is then compared with _id.
        cursor = db.rawQuery("Select * from frios WHERE _id = ?", new String[]{String.valueOf(ID)});

        Frios objFrios = new Frios();

        try {
            // Every matching row is copied into the same object, so an unknown id returns a new
            // Frios that no setter has touched, and if several rows matched, the last one read
            // wins.
            while (cursor.moveToNext()) {


                objFrios.setID(cursor.getLong(cursor.getColumnIndex("_id")));
                objFrios.setFrio(cursor.getString(cursor.getColumnIndex("frio")));
                objFrios.setDescricao(cursor.getString(cursor.getColumnIndex("descricao")));
                objFrios.setValor(cursor.getDouble(cursor.getColumnIndex("valor")));
                objFrios.setValor_Custo(cursor.getDouble(cursor.getColumnIndex("valor_custo")));


            }
        } finally {
            cursor.close();
        }

        db.close();

        return objFrios;
    }

    public int Quantidade_Frios() {
        int QuantidadeFrios = 0;
        ArrayList<Frios> frios = new ArrayList<>();
        Cursor cursor;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        cursor = db.rawQuery("Select * from frios", null);

        try {
            // Counts rows by stepping through the unfiltered cursor; an empty table gives 0.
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
