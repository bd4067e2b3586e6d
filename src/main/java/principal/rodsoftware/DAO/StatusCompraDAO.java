/*
 * Keeps a purchase status record in the statuscompra table, with a verification date, a validity
 * date, a status text and a chave, all stored as text. getStatusCompra reads at most one row and
 * returns null when the table is empty. CadastrarStatusCompraPadrao inserts a default row whose
 * dates are today as dd-MM-yyyy text and whose status is the string "false". DeletarStatusCompra
 * clears the whole table. Each method opens and closes its own handle from dbHelper.
 */
package principal.rodsoftware.DAO;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

import principal.rodsoftware.Modelo.StatusCompra;

public class StatusCompraDAO extends Activity {

    DBHelper dbHelper;

    Context context;

    public StatusCompraDAO(Context _context){

        dbHelper = new DBHelper(_context);
        context = _context;

    }

    /**
     * Copies the four fields from the object as given. Any exception is caught and shown as a long
     * Toast.
     */
    public void CadastrarStatusCompra(StatusCompra compra){
        try {
            ContentValues values = new ContentValues();
            values.put("data_verificacao", compra.getDataVerificacao());
            values.put("data_valida", compra.getDataValidade());
            values.put("status", compra.getStatus());
            values.put("chave", compra.getChave());

            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.insert("statuscompra", null, values);
            db.close();

        } catch (Exception e){
            Toast.makeText(context, e.toString(), Toast. LENGTH_LONG).show();
        }
    }

    public StatusCompra getStatusCompra(){

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // LIMIT 0, 1 means offset 0 and count 1. With no ORDER BY, the row returned is whichever
        // one SQLite yields first.
        Cursor cursor = db.rawQuery("Select * from statuscompra LIMIT 0, 1;", null);

        // Stays null when the query returns no row, unlike the other DAOs' lookups, which return a
        // fresh object.
        StatusCompra compra = null;

        try {
            while (cursor.moveToNext()) {

                compra = new StatusCompra();

                compra.setId(cursor.getLong(cursor.getColumnIndex("_id")));
                compra.setDataVerificacao(cursor.getString(cursor.getColumnIndex("data_verificacao")));
                compra.setDataValidade(cursor.getString(cursor.getColumnIndex("data_valida")));
                compra.setStatus(cursor.getString(cursor.getColumnIndex("status")));
                compra.setChave(cursor.getString(cursor.getColumnIndex("chave")));
            }
        }finally {
            cursor.close();
        }

        db.close();
        return compra;

    }

    /**
     * Removes every row, since there is no WHERE clause; an empty table is left as is.
     */
    public void DeletarStatusCompra(){

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String query = "delete from statuscompra";
        db.execSQL(query);


        db.close();

    }

    public void CadastrarStatusCompraPadrao(){
        try {
            ContentValues values = new ContentValues();
            values.put("data_verificacao", getDataAtual());
            values.put("data_valida", getDataAtual());
            // Status is stored as the text "false", not as a boolean column value.
            values.put("status", "false");
            values.put("chave", "0000");

            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.insert("statuscompra", null, values);
            db.close();

        } catch (Exception e){
            Toast.makeText(context, e.toString(), Toast. LENGTH_LONG).show();
        }
    }

    /**
     * Formats the current time in the default time zone as a two-digit day, two-digit month and
     * four-digit year, separated by dashes. A new SimpleDateFormat is made on each call.
     */
    public String getDataAtual() {

        Date date = new Date(System.currentTimeMillis());

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        String dataString = sdf.format(date);

        return  dataString;
    }

    /**
     * Counts rows by stepping through the cursor; an empty table gives 0.
     */
    public int QuantidadeRegistros(){

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor;

            cursor = db.rawQuery("Select * from statuscompra", null);

        int qtd = 0;
        try {
            while (cursor.moveToNext()) {
                qtd++;
            }
        }finally {
            cursor.close();
        }

        db.close();
        return qtd;
    }
}
