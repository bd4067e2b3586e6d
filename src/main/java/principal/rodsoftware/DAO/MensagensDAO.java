/*
 * Reads and updates rows of the SQLite table mensagens through Mensagens objects. Updates find the
 * row by _id and change only its status, while lookups find it by token_msg. Each call opens and
 * closes its own handle from the DBHelper made in the constructor.
 */
package principal.rodsoftware.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import principal.rodsoftware.Modelo.Mensagens;

public class MensagensDAO {

    DBHelper dbHelper;
    Context context;

    public MensagensDAO(Context context){
        this.dbHelper = new DBHelper(context);
        this.context = context;
    }

    public void EditarStatusMensagem(Mensagens ObjMensagens){

        ContentValues values = new ContentValues();
        values.put("status", ObjMensagens.getStatus());

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String[] ID_msg = {ObjMensagens.getID().toString()};
        // Only the status column is written; getID() must be non-null, and an id with no row
        // changes nothing.
        db.update("mensagens", values, "_id = ?", ID_msg);

        db.close();
    }

    public Mensagens DadosMensagem(String token_msg) {
        Cursor cursor;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        cursor = db.rawQuery("Select * from mensagens WHERE token_msg = ?", new String[]{String.valueOf(token_msg)});

        Mensagens objMensagens = new Mensagens();

        try {
            // With no matching token, the returned object is new and no setter has touched it; if
            // several rows share the token, the last one read wins.
            while (cursor.moveToNext()) {

                objMensagens.setID(cursor.getLong(cursor.getColumnIndex("_id")));
                objMensagens.setTokenMensagem(cursor.getString(cursor.getColumnIndex("token_msg")));
                objMensagens.setMensagem(cursor.getString(cursor.getColumnIndex("mensagem")));
                objMensagens.setStatus(cursor.getString(cursor.getColumnIndex("status")));

            }
        } finally {
            cursor.close();
        }

        db.close();

        return objMensagens;
    }
}
