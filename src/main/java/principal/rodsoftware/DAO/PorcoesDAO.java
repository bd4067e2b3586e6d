/*
 * Stores and reads portion records in the porcoes SQLite table, turning each row into a Porcoes
 * object by looking up columns by name. Each method gets its own database handle from dbHelper and
 * closes it before returning, so calls need no set order and no connection stays open between
 * them. Names are upper-cased on insert and update, and searches lean on LIKE to still find them
 * from lower-case input. Edits and deletes target the row whose _id equals the object's ID, and
 * only insert failures are caught and shown to the user as a Toast.
 */
package principal.rodsoftware.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import java.util.ArrayList;

import principal.rodsoftware.Modelo.Porcoes;

public class PorcoesDAO {

    /**
     * Source of the handles each method opens and closes; built once from the constructor's
     * context.
     */
    DBHelper dbHelper;

    /**
     * Used only to show Toast messages, after a failed insert or a delete.
     */
    Context context;

    public PorcoesDAO(Context _context){

        dbHelper = new DBHelper(_context);
        context = _context;

    }

    /**
     * No _id is put here, so the object's ID plays no part in the insert. Any exception, such as a
     * null name reaching toUpperCase, is caught and shown as a long Toast, so the caller gets no
     * other sign that the insert failed.
     */
    public void CadastrarPorcao(Porcoes porcao){
        try {
            ContentValues values = new ContentValues();
            values.put("porcao", porcao.getPorcao().toUpperCase());
            values.put("valor", porcao.getValor());
            values.put("valor_custo", porcao.getValor_Custo());
            values.put("descricao", porcao.getDescricao());

            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.insert("porcoes", null, values);
            db.close();

        } catch (Exception e){
            Toast.makeText(context, e.toString(), Toast. LENGTH_LONG).show();
        }
    }

    /**
     * Overwrites all four data columns of the row whose _id equals porcao.getID(). Nothing is
     * caught here, so a null name or null ID throws to the caller; an ID that matches no row
     * changes nothing.
     */
    public void EditarPorcao(Porcoes porcao){

        ContentValues values = new ContentValues();
        values.put("porcao", porcao.getPorcao().toUpperCase());
        values.put("valor", porcao.getValor());
        values.put("valor_custo", porcao.getValor_Custo());
        values.put("descricao", porcao.getDescricao());

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        db.update("porcoes", values, "_id = ?", new String[]{porcao.getID().toString()});
        db.close();

    }

    public void DeletarPorcao(Porcoes porcao){

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // The ID is bound as a string argument, so it is matched as a value and never spliced into
        // the SQL text.
        db.delete("porcoes", "_id = ?", new String[]{porcao.getID().toString()});

        db.close();
        // Shown after every call, whether or not a row matched the ID.
        Toast.makeText(context, "A porção foi excluída!", Toast.LENGTH_LONG).show();
    }

    /**
     * A null name returns every row. Any other value is wrapped as %nome% and matched with LIKE,
     * which in SQLite ignores ASCII case, so "porcao" still finds names stored upper-cased. An empty
     * string matches every non-null name.
     */
    public ArrayList<Porcoes> Lista_Porcoes_Por_Nome(String nome){

        // One new Porcoes is built per row in the query's name order, so the list keeps that
        // order.
        ArrayList<Porcoes> listaPedido = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor;


        if(nome == null)
            cursor = db.rawQuery("Select * from porcoes order by porcao ASC", null);
        else
            cursor = db.rawQuery("Select * from porcoes WHERE porcao LIKE ? order by porcao ASC", new String[]{"%" + nome + "%"});

        try {
            while (cursor.moveToNext()) {

                Porcoes porcoes = new Porcoes();

                porcoes.setID(cursor.getLong(cursor.getColumnIndex("_id")));
                porcoes.setPorcao(cursor.getString(cursor.getColumnIndex("porcao")));
                porcoes.setDescricao(cursor.getString(cursor.getColumnIndex("descricao")));
                porcoes.setValor(cursor.getDouble(cursor.getColumnIndex("valor")));
                porcoes.setValor_Custo(cursor.getDouble(cursor.getColumnIndex("valor_custo")));

                listaPedido.add(porcoes);

            }
        }finally {
            cursor.close();
        }

        db.close();
        return listaPedido;
    }

    /**
     * If no row has this _id, the fresh Porcoes is returned with only its constructor defaults. If
     * several rows came back, the last row's values would remain.
     */
    public Porcoes DadosPorcao(String id){

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("Select * from porcoes WHERE _id = ?", new String[]{String.valueOf(id)});

        Porcoes porcoes = new Porcoes();

        try {
            while (cursor.moveToNext()) {


                porcoes.setID(cursor.getLong(cursor.getColumnIndex("_id")));
                porcoes.setPorcao(cursor.getString(cursor.getColumnIndex("porcao")));
                porcoes.setDescricao(cursor.getString(cursor.getColumnIndex("descricao")));
                porcoes.setValor(cursor.getDouble(cursor.getColumnIndex("valor")));
                porcoes.setValor_Custo(cursor.getDouble(cursor.getColumnIndex("valor_custo")));

            }
        }finally {
            cursor.close();
        }

        db.close();
        return porcoes;
    }

    /**
     * Counts rows by stepping the cursor over all of porcoes one row at a time; an empty table
     * gives 0.
     */
    public int Quantidade_Porcoes(){

        ArrayList<Porcoes> listaPedido = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor;

            cursor = db.rawQuery("Select * from porcoes", null);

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
