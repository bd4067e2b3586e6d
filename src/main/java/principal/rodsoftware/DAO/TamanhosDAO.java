/*
 * Stores and reads açaí size entries in the tamanho_acai table, each with a name, a price and a
 * cost. Each row is turned into a Tamanho_Acai by looking up columns by name. Each method gets a
 * handle from dbHelper and closes it before returning, so no connection stays open between calls.
 * Size names are upper-cased on insert and update, so searches use LIKE to match them regardless
 * of case. Edits and deletes target the row whose _id equals the object's ID.
 */
package principal.rodsoftware.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import java.util.ArrayList;

import principal.rodsoftware.Modelo.Tamanho_Acai;

public class TamanhosDAO {

    /**
     * Source of the handles each method opens and closes; built from the constructor's context.
     */
    DBHelper dbHelper;

    /**
     * Used only for Toast messages after a failed insert or a delete.
     */
    Context context;

    public TamanhosDAO(Context _context){

        dbHelper = new DBHelper(_context);
        context = _context;

    }

    /**
     * Only size name, price and cost are written; there is no description column for sizes. Any
     * exception, such as a null size name reaching toUpperCase, is caught and shown as a long
     * Toast.
     */
    public void CadastrarTamanho(Tamanho_Acai acai){
        try {
            ContentValues values = new ContentValues();
            values.put("tamanho", acai.getTamanho().toUpperCase());
            values.put("valor", acai.getValor());
            values.put("valor_custo", acai.getValor_Custo());

            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.insert("tamanho_acai", null, values);
            db.close();

        } catch (Exception e){
            Toast.makeText(context, e.toString(), Toast. LENGTH_LONG).show();
        }
    }

    /**
     * Overwrites the three data columns of the row whose _id equals acai.getID(). Nothing is
     * caught, so a null name or ID throws to the caller.
     */
    public void EditarTamanho(Tamanho_Acai acai){

        ContentValues values = new ContentValues();
        values.put("tamanho", acai.getTamanho().toUpperCase());
        values.put("valor", acai.getValor());
        values.put("valor_custo", acai.getValor_Custo());

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        db.update("tamanho_acai", values, "_id = ?", new String[]{acai.getID().toString()});
        db.close();

    }

    public void DeletarTamanho(Tamanho_Acai acai){

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        db.delete("tamanho_acai", "_id = ?", new String[]{acai.getID().toString()});

        db.close();
        // Shown regardless of whether any row was removed.
        Toast.makeText(context, "Tamanho foi excluído!", Toast.LENGTH_LONG).show();
    }

    /**
     * A null nome lists every size. Any other value becomes %nome% for LIKE, so "med" finds
     * "MEDIO". Results are ordered by size name, and one object per row keeps that order.
     */
    public ArrayList<Tamanho_Acai> Lista_Tamanhos(String nome){

        ArrayList<Tamanho_Acai> listaPedido = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor;


        if(nome == null)
            cursor = db.rawQuery("Select * from tamanho_acai order by tamanho ASC", null);
        else
            cursor = db.rawQuery("Select * from tamanho_acai WHERE tamanho LIKE ? order by tamanho ASC", new String[]{"%" + nome + "%"});

        try {
            while (cursor.moveToNext()) {

                Tamanho_Acai acai = new Tamanho_Acai();

                acai.setID(cursor.getLong(cursor.getColumnIndex("_id")));
                acai.setTamanho(cursor.getString(cursor.getColumnIndex("tamanho")));
                acai.setValor(cursor.getDouble(cursor.getColumnIndex("valor")));
                acai.setValor_Custo(cursor.getDouble(cursor.getColumnIndex("valor_custo")));

                listaPedido.add(acai);

            }
        }finally {
            cursor.close();
        }

        db.close();
        return listaPedido;
    }

    /**
     * With no match, a fresh Tamanho_Acai holding only its constructor defaults is returned
     * instead of null. If several rows matched, the last one's values remain.
     */
    public Tamanho_Acai DadosTamanho(String id){

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("Select * from tamanho_acai WHERE _id = ?", new String[]{String.valueOf(id)});

        Tamanho_Acai acai = new Tamanho_Acai();

        try {
            while (cursor.moveToNext()) {


                acai.setID(cursor.getLong(cursor.getColumnIndex("_id")));
                acai.setTamanho(cursor.getString(cursor.getColumnIndex("tamanho")));
                acai.setValor(cursor.getDouble(cursor.getColumnIndex("valor")));
                acai.setValor_Custo(cursor.getDouble(cursor.getColumnIndex("valor_custo")));
            }
        }finally {
            cursor.close();
        }

        db.close();
        return acai;
    }

    /**
     * Counts rows by stepping the cursor through the table; an empty table yields 0.
     */
    public int Quantidade_Tamanhos(){

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor;


        cursor = db.rawQuery("Select * from tamanho_acai", null);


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
