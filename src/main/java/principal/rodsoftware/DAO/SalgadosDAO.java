/*
 * Stores and reads savoury-item records in the salgados table, turning each row into a Salgados
 * object by looking up columns by name. Each method gets a handle from dbHelper and closes it
 * before returning, so no connection stays open between calls. Names are upper-cased on insert and
 * update, so name searches depend on LIKE's case-insensitive matching. Edits and deletes go by the
 * object's ID against _id, and only insert failures are caught and shown to the user as a Toast.
 */
package principal.rodsoftware.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import java.util.ArrayList;

import principal.rodsoftware.Modelo.Salgados;

public class SalgadosDAO {

    /**
     * Source of the database handles; built from the constructor's context.
     */
    DBHelper dbHelper;

    /**
     * Used only for Toast messages after a failed insert or a delete.
     */
    Context context;

    public SalgadosDAO(Context _context){

        dbHelper = new DBHelper(_context);
        context = _context;

    }

    /**
     * Any exception, such as a null name reaching toUpperCase, is caught and shown as a long
     * Toast, so the caller cannot tell from the return that the insert failed.
     */
    public void CadastrarSalgados(Salgados salgados){
        try {
            ContentValues values = new ContentValues();
            values.put("salgado", salgados.getSalgado().toUpperCase());
            values.put("valor", salgados.getValor());
            values.put("valor_custo", salgados.getValor_Custo());
            values.put("descricao", salgados.getDescricao());

            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.insert("salgados", null, values);
            db.close();

        } catch (Exception e){
            Toast.makeText(context, e.toString(), Toast. LENGTH_LONG).show();
        }
    }

    /**
     * Overwrites the four data columns of the row whose _id equals salgados.getID(). Nothing is
     * caught here, so a null name or ID throws to the caller.
     */
    public void EditarSalgado(Salgados salgados){

        ContentValues values = new ContentValues();
        values.put("salgado", salgados.getSalgado().toUpperCase());
        values.put("valor", salgados.getValor());
        values.put("valor_custo", salgados.getValor_Custo());
        values.put("descricao", salgados.getDescricao());

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        db.update("salgados", values, "_id = ?", new String[]{salgados.getID().toString()});
        db.close();

    }

    public void DeletarSalgado(Salgados salgados){

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        db.delete("salgados", "_id = ?", new String[]{salgados.getID().toString()});

        db.close();
        // Shown even when no row had that ID.
        Toast.makeText(context, "O salgado foi excluído!", Toast.LENGTH_LONG).show();
    }

    /**
     * A null name lists all rows. Otherwise "%" + nome + "%" is matched with LIKE, so "cox" finds
     * "COXINHA". In both cases rows come back ordered by name, and the list keeps that order.
     */
    public ArrayList<Salgados> Lista_Salgados_Por_Nome(String nome){

        ArrayList<Salgados> listaPedido = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor;


        if(nome == null)
            cursor = db.rawQuery("Select * from salgados order by salgado ASC", null);
        else
            cursor = db.rawQuery("Select * from salgados WHERE salgado LIKE ? order by salgado ASC", new String[]{"%" + nome + "%"});

        try {
            while (cursor.moveToNext()) {

                Salgados salgados = new Salgados();

                salgados.setID(cursor.getLong(cursor.getColumnIndex("_id")));
                salgados.setSalgado(cursor.getString(cursor.getColumnIndex("salgado")));
                salgados.setDescricao(cursor.getString(cursor.getColumnIndex("descricao")));
                salgados.setValor(cursor.getDouble(cursor.getColumnIndex("valor")));
                salgados.setValor_Custo(cursor.getDouble(cursor.getColumnIndex("valor_custo")));

                listaPedido.add(salgados);

            }
        }finally {
            cursor.close();
        }

        db.close();
        return listaPedido;
    }

    /**
     * When no row matches, a fresh Salgados with only its constructor defaults is returned rather
     * than null, and when several rows come back the last one wins.
     */
    public Salgados DadosSalgado(String id){

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("Select * from salgados WHERE _id = ?", new String[]{String.valueOf(id)});

        Salgados salgados = new Salgados();

        try {
            while (cursor.moveToNext()) {


                salgados.setID(cursor.getLong(cursor.getColumnIndex("_id")));
                salgados.setSalgado(cursor.getString(cursor.getColumnIndex("salgado")));
                salgados.setDescricao(cursor.getString(cursor.getColumnIndex("descricao")));
                salgados.setValor(cursor.getDouble(cursor.getColumnIndex("valor")));
                salgados.setValor_Custo(cursor.getDouble(cursor.getColumnIndex("valor_custo")));

            }
        }finally {
            cursor.close();
        }

        db.close();
        return salgados;
    }

    /**
     * Counts rows one by one through the cursor; 0 for an empty table.
     */
    public int Quantidade_Salgados(){

        ArrayList<Salgados> listaPedido = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor;

        cursor = db.rawQuery("Select * from salgados", null);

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
