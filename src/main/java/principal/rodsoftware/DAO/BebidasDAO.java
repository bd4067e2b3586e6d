/*
 * Reads and writes rows of the bebidas table through a DBHelper that each instance creates. Every
 * method opens the database, runs one insert, update, delete or query, and closes the database
 * before it returns. Queries copy the _id, bebida, descricao, valor and valor_custo columns into
 * Bebidas objects. Names are saved in uppercase, and edits, deletes and single lookups match rows
 * on _id.
 */
package principal.rodsoftware.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import java.util.ArrayList;

import principal.rodsoftware.Modelo.Bebidas;

public class BebidasDAO {
    DBHelper dbHelper;
    /**
     * This context builds the DBHelper and is also used for the Toast messages shown after an
     * insert error and after a delete.
     */
    Context context;

    public BebidasDAO(Context context) {
        dbHelper = new DBHelper(context);
        this.context = context;
    }

    /**
     * Uppercases the name before saving, so listings sorted by bebida compare uppercased names.
     * Any exception, including one from a null name, is shown as a long Toast and does not reach
     * the caller.
     */
    public void CadastrarBebida(Bebidas b) {

        try {
            ContentValues cv = new ContentValues();
            cv.put("bebida", b.getBebida().toUpperCase());
            cv.put("valor", b.getValor());
            cv.put("valor_custo", b.getValor_Custo());
            cv.put("descricao", b.getDescricao());
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // INSERIR REGISTRO
            db.insert("bebidas", null, cv);
            db.close();

        } catch (Exception e) {
            Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Overwrites all four data columns of the row whose _id equals b's ID. There is no try block,
     * so a null name or a null ID throws to the caller.
     */
    public void EditarBebida(Bebidas b) {
        ContentValues cv = new ContentValues();
        cv.put("bebida", b.getBebida().toUpperCase());
        cv.put("valor", b.getValor());
        cv.put("valor_custo", b.getValor_Custo());
        cv.put("descricao", b.getDescricao());
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.update("bebidas", cv, "_id = ?", new String[]{b.getID().toString()});
        db.close();
    }

    /**
     * Deletes by _id only. The returned count of affected rows is not checked, so the confirmation
     * Toast appears even when no row matched.
     */
    public void DeletarBebida(Bebidas b) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete("bebidas", "_id = ?", new String[]{b.getID().toString()});
        db.close();
        Toast.makeText(context, "A bebida foi excluída!", Toast.LENGTH_LONG).show();
    }

    /**
     * A null pesquisa lists every drink. Otherwise the term is wrapped in % wildcards and passed
     * as a bound argument, so "COLA" matches "COCA COLA", and because SQLite LIKE ignores ASCII
     * case by default, "cola" matches too. Results are sorted by name in ascending order.
     */
    public ArrayList<Bebidas> Lista_Bebidas_Por_Nome(String pesquisa) {
        ArrayList<Bebidas> list_bebidas = new ArrayList<Bebidas>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor;

        if (pesquisa == null) {
            cursor = db.rawQuery("Select * from bebidas order by bebida ASC", null);
        } else {
            cursor = db.rawQuery("Select * from bebidas WHERE bebida LIKE ? order by bebida ASC", new String[]{"%" + pesquisa + "%"});

        }
        // The finally block closes the cursor even if a column lookup throws, and the database is
        // closed only after that.
        try {
            while (cursor.moveToNext()) {
                Bebidas b = new Bebidas();
                b.setID(cursor.getLong(cursor.getColumnIndex("_id")));
                b.setBebida(cursor.getString(cursor.getColumnIndex("bebida")));
                b.setDescricao(cursor.getString(cursor.getColumnIndex("descricao")));
                b.setValor(cursor.getDouble(cursor.getColumnIndex("valor")));
                b.setValor_Custo(cursor.getDouble(cursor.getColumnIndex("valor_custo")));
                list_bebidas.add(b);
            }
        } finally {
            cursor.close();
        }
        db.close();
        return list_bebidas;
    }

    /**
     * Returns a new Bebidas even when no row has this _id, with none of its setters called, so a
     * miss is not signalled separately. Because _id identifies one row, the loop runs at most
     * once.
     */
    public Bebidas DadosBebida(String ID) {

        SQLiteDatabase db = dbHelper.getReadableDatabase();

        Cursor cursor = db.rawQuery("Select * from bebidas WHERE _id = ?", new String[]{String.valueOf(ID)});

        Bebidas bebidas = new Bebidas();

        try {
            while (cursor.moveToNext()) {
                bebidas.setID(cursor.getLong(cursor.getColumnIndex("_id")));
                bebidas.setBebida(cursor.getString(cursor.getColumnIndex("bebida")));
                bebidas.setDescricao(cursor.getString(cursor.getColumnIndex("descricao")));
                bebidas.setValor(cursor.getDouble(cursor.getColumnIndex("valor")));
                bebidas.setValor_Custo(cursor.getDouble(cursor.getColumnIndex("valor_custo")));
            }
        } finally {
            cursor.close();
        }
        db.close();
        return bebidas;

    }

    /**
     * Counts by stepping through every row of the table, so an empty table gives 0. The local list
     * is never filled.
     */
    public int Quantidade_Bebidas() {

        ArrayList<Bebidas> list_bebidas = new ArrayList<Bebidas>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        Cursor cursor = db.rawQuery("Select * from bebidas", null);
        int total = 0;

        try {
            while (cursor.moveToNext()) {
                total++;
            }
        } finally {
            cursor.close();
        }
        db.close();
        return total;
    }
}
