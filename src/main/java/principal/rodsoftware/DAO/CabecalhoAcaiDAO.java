/*
 * Stores and reads cabecalho_acai rows. Each row is linked to a pedido through id_pedido and holds
 * id_tamanho, tamanho, data, hora, total, lucro and status. Every method opens the database from
 * this instance's DBHelper, runs one statement and closes the database again. Each query copies
 * all nine columns into Cabecalho_Acai objects with the same setters. The insert returns the new
 * row id, and the list queries filter by pedido, by status or by both, ordering by _id.
 */
package principal.rodsoftware.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import principal.rodsoftware.Modelo.Cabecalho_Acai;

public class CabecalhoAcaiDAO {
    DBHelper dbHelper;
    /**
     * Used for the DBHelper and for the Toast shown when an insert throws.
     */
    Context context;

    public CabecalhoAcaiDAO(Context context) {
        dbHelper = new DBHelper(context);
        this.context = context;
    }

    //INSERE UM OBJETO DO TIPO cabecalho_acai
    public long CadastrarCabecalhoAcai(Cabecalho_Acai c) {
        // Starts at 0, so a thrown exception returns 0. An insert that fails without throwing
        // returns -1 from SQLiteDatabase.insert, and a successful insert returns the new row id.
        long id = 0;
        try {
            ContentValues cv = new ContentValues();
            // _id is not written here, so the value returned by insert is the only way this method
            // reports which row was created.
            cv.put("id_pedido", c.getID_Pedido());
            cv.put("id_tamanho", c.getID_Tamanho());
            cv.put("tamanho", c.getTamanho());
            cv.put("data", c.getData());
            cv.put("hora", c.getHora());
            cv.put("total", c.getTotal());
            cv.put("lucro", c.getLucro());
            cv.put("status", c.getStatus());
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // INSERIR REGISTRO
            id = db.insert("cabecalho_acai", null, cv);
            db.close();

        } catch (Exception e) {
            // The exception is shown as a long Toast and not rethrown, so callers must check the
            // returned id.
            Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();
        }
        return id;
    }

    //EDITA UM OBJETO DO TIPO cabecalho_acai
    public void EditarCabecalhoAcai(Cabecalho_Acai c) {
        // Rewrites every column, including id_pedido and status, from the given object. A caller
        // that wants to change only the status must therefore pass an object with all the other
        // fields filled in; a null data, for example, is stored as NULL.
        ContentValues cv = new ContentValues();
        cv.put("id_pedido", c.getID_Pedido());
        cv.put("id_tamanho", c.getID_Tamanho());
        cv.put("tamanho", c.getTamanho());
        cv.put("data", c.getData());
        cv.put("hora", c.getHora());
        cv.put("total", c.getTotal());
        cv.put("lucro", c.getLucro());
        cv.put("status", c.getStatus());
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Matches the row by _id, and a null ID throws a NullPointerException at this call.
        db.update("cabecalho_acai", cv, "_id = ?", new String[]{c.getID().toString()});
        db.close();
    }

    //DELETA UM OBJETO DO TIPO cabecalho_acai
    public void Deletar_Cabecalho_Acai(Cabecalho_Acai c) {
        // Removes only the one row with this _id, and the count of deleted rows is not checked.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete("cabecalho_acai", "_id = ?", new String[]{c.getID().toString()});
        db.close();
    }

    //RETORNA DADOS ESPECIFICOS DE UM OBJETO DO TIPO cabecalho_acai
    public Cabecalho_Acai DadosCabecalho_Acai(String ID) {

        SQLiteDatabase db = dbHelper.getReadableDatabase();

        // String.valueOf on a null ID gives the text "null", so the query then matches no row and
        // the method returns an object with no setters called.
        Cursor cursor = db.rawQuery("Select * from cabecalho_acai WHERE _id = ?", new String[]{String.valueOf(ID)});

        Cabecalho_Acai cabecalho_acai = new Cabecalho_Acai();

        try {
            // Because _id identifies a single row, this loop runs at most once. When no row
            // matches, the fields are left as a fresh Cabecalho_Acai has them.
            while (cursor.moveToNext()) {
                cabecalho_acai.setID(cursor.getLong(cursor.getColumnIndex("_id")));
                cabecalho_acai.setID_Pedido(cursor.getLong(cursor.getColumnIndex("id_pedido")));
                cabecalho_acai.setID_Tamanho(cursor.getLong(cursor.getColumnIndex("id_tamanho")));
                cabecalho_acai.setTamanho(cursor.getString(cursor.getColumnIndex("tamanho")));
                cabecalho_acai.setData(cursor.getString(cursor.getColumnIndex("data")));
                cabecalho_acai.setHora(cursor.getString(cursor.getColumnIndex("hora")));
                cabecalho_acai.setTotal(cursor.getDouble(cursor.getColumnIndex("total")));
                cabecalho_acai.setLucro(cursor.getDouble(cursor.getColumnIndex("lucro")));
                cabecalho_acai.setStatus(cursor.getString(cursor.getColumnIndex("status")));
            }
        } finally {
            cursor.close();
        }
        db.close();
        return cabecalho_acai;
    }

    //RETORNA UMA ARRAYLIST DE OBJETOS DO TIPO cabecalho_acai
    public ArrayList<Cabecalho_Acai> Lista_Cabecalho_Acai_ID_Pedido(String id) {
        ArrayList<Cabecalho_Acai> list_cabecalho_acai = new ArrayList<Cabecalho_Acai>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        Cursor cursor = db.rawQuery("Select * from cabecalho_acai WHERE id_pedido = ? order by _id DESC", new String[]{String.valueOf(id)});

        try {
            while (cursor.moveToNext()) {
                Cabecalho_Acai c = new Cabecalho_Acai();
                c.setID(cursor.getLong(cursor.getColumnIndex("_id")));
                c.setID_Pedido(cursor.getLong(cursor.getColumnIndex("id_pedido")));
                c.setID_Tamanho(cursor.getLong(cursor.getColumnIndex("id_tamanho")));
                c.setTamanho(cursor.getString(cursor.getColumnIndex("tamanho")));
                c.setData(cursor.getString(cursor.getColumnIndex("data")));
                c.setHora(cursor.getString(cursor.getColumnIndex("hora")));
                c.setTotal(cursor.getDouble(cursor.getColumnIndex("total")));
                c.setLucro(cursor.getDouble(cursor.getColumnIndex("lucro")));
                c.setStatus(cursor.getString(cursor.getColumnIndex("status")));
                list_cabecalho_acai.add(c);
            }
        } finally {
            cursor.close();
        }
        db.close();
        return list_cabecalho_acai;
    }

    //RETORNA UMA ARRAYLIST DE OBJETOS DO TIPO cabecalho_acai
    public ArrayList<Cabecalho_Acai> Lista_Cabecalho_Acai_ID_Pedido_Fila(String id, String status, String ordem) {
        // Filters by pedido and status together. ordem is appended as raw text after "order by
        // _id", so it must be ASC, DESC or empty (empty sorts ascending). For example, "ASC" lists
        // the oldest matching header first.
        ArrayList<Cabecalho_Acai> list_cabecalho_acai = new ArrayList<Cabecalho_Acai>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        Cursor cursor = db.rawQuery("Select * from cabecalho_acai WHERE id_pedido = ? and status = ? order by _id " + ordem, new String[]{String.valueOf(id), String.valueOf(status)});

        // The finally block closes the cursor even if mapping a row throws, and the database is
        // closed after that.
        try {
            while (cursor.moveToNext()) {
                Cabecalho_Acai c = new Cabecalho_Acai();
                c.setID(cursor.getLong(cursor.getColumnIndex("_id")));
                c.setID_Pedido(cursor.getLong(cursor.getColumnIndex("id_pedido")));
                c.setID_Tamanho(cursor.getLong(cursor.getColumnIndex("id_tamanho")));
                c.setTamanho(cursor.getString(cursor.getColumnIndex("tamanho")));
                c.setData(cursor.getString(cursor.getColumnIndex("data")));
                c.setHora(cursor.getString(cursor.getColumnIndex("hora")));
                c.setTotal(cursor.getDouble(cursor.getColumnIndex("total")));
                c.setLucro(cursor.getDouble(cursor.getColumnIndex("lucro")));
                c.setStatus(cursor.getString(cursor.getColumnIndex("status")));
                list_cabecalho_acai.add(c);
            }
        } finally {
            cursor.close();
        }
        db.close();
        return list_cabecalho_acai;
    }

    //RETORNA UMA ARRAYLIST DE OBJETOS DO TIPO cabecalho_acai
    public List<Cabecalho_Acai> Lista_Cabecalho_Acai_Status(String status) {
        List<Cabecalho_Acai> list_acai = new ArrayList<Cabecalho_Acai>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("Select * from cabecalho_acai WHERE status = ? order by _id DESC", new String[]{String.valueOf(status)});
        try {
            while (cursor.moveToNext()) {
                Cabecalho_Acai p = new Cabecalho_Acai();
                p.setID(cursor.getLong(cursor.getColumnIndex("_id")));
                p.setID_Pedido(cursor.getLong(cursor.getColumnIndex("id_pedido")));
                p.setID_Tamanho(cursor.getLong(cursor.getColumnIndex("id_tamanho")));
                p.setTamanho(cursor.getString(cursor.getColumnIndex("tamanho")));
                p.setData(cursor.getString(cursor.getColumnIndex("data")));
                p.setHora(cursor.getString(cursor.getColumnIndex("hora")));
                p.setTotal(cursor.getDouble(cursor.getColumnIndex("total")));
                p.setLucro(cursor.getDouble(cursor.getColumnIndex("lucro")));
                p.setStatus(cursor.getString(cursor.getColumnIndex("status")));
                list_acai.add(p);
            }
        } finally {
            cursor.close();
        }
        db.close();
        return list_acai;
    }

    /**
     * Counts a pedido's headers by stepping through each matching row, and gives 0 when the pedido
     * has none or ID is null.
     */
    public int Quantidade_Cab_Acai_Por_Pedido(String ID) {

        SQLiteDatabase db = dbHelper.getReadableDatabase();

        Cursor cursor = db.rawQuery("Select * from cabecalho_acai where id_pedido = ?", new String[]{String.valueOf(ID)});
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
