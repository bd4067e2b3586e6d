/*
 * Reads and updates the stored password in the senha table. Nothing here inserts a row, so
 * EditarSenha only has an effect on a row that already exists, and Quantidade_Senha tells a caller
 * whether any row is there. Each method opens and closes its own handle from dbHelper.
 */
package principal.rodsoftware.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import principal.rodsoftware.Modelo.Senha;

public class SenhaDAO  {

    DBHelper dbHelper;

    Context context;

    public SenhaDAO(Context _context){

        dbHelper = new DBHelper(_context);
        context = _context;

    }

    /**
     * Returns true after every update, even when no row has that _id, so the result carries no
     * success information.
     */
    public boolean EditarSenha(Senha acai){

        ContentValues values = new ContentValues();
        values.put("senha", acai.getSenha());

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        db.update("senha", values, "_id = ?", new String[]{acai.getID().toString()});
        db.close();
        return true;

    }

    /**
     * Reads every row with no filter, so with more than one row the last one read wins. With none,
     * the fresh Senha keeps only its constructor defaults.
     */
    public Senha DadosSenha(){

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("Select * from senha", null);

        Senha acai = new Senha();

        try {
            while (cursor.moveToNext()) {


                acai.setID(cursor.getLong(cursor.getColumnIndex("_id")));
                acai.setSenha(cursor.getString(cursor.getColumnIndex("senha")));

            }
        }finally {
            cursor.close();
        }

        db.close();
        return acai;
    }

    /**
     * Counts rows by stepping through the cursor; 0 means no password row exists yet.
     */
    public int Quantidade_Senha(){

        ArrayList<Senha> listaPedido = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor;


        cursor = db.rawQuery("Select * from senha", null);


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
