/*
 * Reads and writes rows of the detalhe_acai table (the ingredient lines of one açaí cup), mapping
 * each row to and from a Detalhe_Acai object column by column. Each method gets a connection from
 * the DBHelper made in the constructor and closes it when its work finishes normally. Only the
 * insert catches errors, showing them as a Toast.
 */
package principal.rodsoftware.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import java.util.ArrayList;

import principal.rodsoftware.Modelo.Detalhe_Acai;

public class DetalheAcaiDAO {
    DBHelper dbHelper;
    Context context;

    public DetalheAcaiDAO(Context context) {
        dbHelper = new DBHelper(context);
        this.context = context;
    }

    /**
     * Returns the new row's _id. SQLiteDatabase.insert returns -1 when it cannot insert, and 0
     * comes back when an exception was caught and shown as a long Toast, in which case the
     * database may still be open.
     */
    public long CadastrarDetalheAcai(Detalhe_Acai detalheacai) {
        ContentValues values;
        long resultado = 0;
        try{
            values = new ContentValues();
            values.put("id_cab_acai", detalheacai.getID_Cabecalho_Acai());
            values.put("id_ingrediente", detalheacai.getID_Ingrediente());
            values.put("ingrediente", detalheacai.getIngrediente());
            values.put("valor", detalheacai.getValor());
            values.put("quantidade", detalheacai.getQuantidade());
            values.put("total", detalheacai.getTotal());

            SQLiteDatabase database = dbHelper.getWritableDatabase();
            resultado = database.insert("detalhe_acai", null, values);
            database.close();

        }catch (Exception ex){
            Toast mensagem = Toast.makeText(context, ex.toString(), Toast.LENGTH_LONG);
            mensagem.show();
        }
        return resultado;
    }

    /**
     * Deletes by primary key; a Detalhe_Acai whose getID() is null throws NullPointerException
     * before anything is deleted.
     */
    public void Deletar_Detalhe_Acai(Detalhe_Acai detalheacai) {
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        database.delete("detalhe_acai", "_id = ?",
                new String[]{detalheacai.getID().toString()});
        database.close();
    }

    /**
     * Overwrites all six data columns of the row matching getID(); the count of updated rows is
     * discarded.
     */
    public void EditarDetalheAcai(Detalhe_Acai detalheacai){
        ContentValues values;
        values = new ContentValues();
        values.put("id_cab_acai", detalheacai.getID_Cabecalho_Acai());
        values.put("id_ingrediente", detalheacai.getID_Ingrediente());
        values.put("ingrediente", detalheacai.getIngrediente());
        values.put("valor", detalheacai.getValor());
        values.put("quantidade", detalheacai.getQuantidade());
        values.put("total", detalheacai.getTotal());

        SQLiteDatabase database = dbHelper.getWritableDatabase();
        database.update("detalhe_acai", values, "_id = ?",
                new String[]{detalheacai.getID().toString()});
        database.close();
    }

    /**
     * Returns the lines of one cup, newest first by _id, or an empty list when none match.
     * quantidade is read with getInt, so a fractional stored value such as 1.5 comes back as 1.
     */
    public ArrayList<Detalhe_Acai> Lista_Detalhe_Acai_ID_Cab_Acai(String id_cab_acai){
        ArrayList<Detalhe_Acai> lista = new ArrayList<>();
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        Cursor cursor = database.rawQuery("Select * from detalhe_acai WHERE id_cab_acai = ? order by _id DESC",
                new String[]{String.valueOf(id_cab_acai)});
        try {
            while (cursor.moveToNext()){
                Detalhe_Acai detalhe_acai = new Detalhe_Acai();
                detalhe_acai.setID(cursor.getLong(cursor.getColumnIndex("_id")));
                detalhe_acai.setID_Cabecalho_Acai(cursor.getLong(cursor.getColumnIndex("id_cab_acai")));
                detalhe_acai.setID_Ingrediente(cursor.getLong(cursor.getColumnIndex("id_ingrediente")));
                detalhe_acai.setIngrediente(cursor.getString(cursor.getColumnIndex("ingrediente")));
                detalhe_acai.setValor(cursor.getDouble(cursor.getColumnIndex("valor")));
                detalhe_acai.setQuantidade(cursor.getInt(cursor.getColumnIndex("quantidade")));
                detalhe_acai.setTotal(cursor.getDouble(cursor.getColumnIndex("total")));
                lista.add(detalhe_acai);
            }
        }finally {
            cursor.close();
        }

        database.close();
        return lista;
    }

    /**
     * Returns a new Detalhe_Acai even when no row has that id, with its fields left as the
     * no-argument constructor sets them. _id is unique, so the loop sets the fields at most once.
     */
    public Detalhe_Acai DadosDetalhe_Acai(String id) {
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        Cursor cursor = database.rawQuery("Select * from detalhe_acai WHERE _id = ?",
                new String[]{String.valueOf(id)});
        Detalhe_Acai da = new Detalhe_Acai();
        try {
            while (cursor.moveToNext()) {
                da.setID(cursor.getLong(cursor.getColumnIndex("_id")));
                da.setID_Cabecalho_Acai(cursor.getLong(cursor.getColumnIndex("id_cab_acai")));
                da.setID_Ingrediente(cursor.getLong(cursor.getColumnIndex("id_ingrediente")));
                da.setIngrediente(cursor.getString(cursor.getColumnIndex("ingrediente")));
                da.setValor(cursor.getDouble(cursor.getColumnIndex("valor")));
                da.setQuantidade(cursor.getInt(cursor.getColumnIndex("quantidade")));
                da.setTotal(cursor.getDouble(cursor.getColumnIndex("total")));
            }
        } finally {
            cursor.close();
        }
        database.close();
        return da;
    }

    /**
     * Counts the table's rows by stepping the cursor through all of them; an empty table gives 0.
     */
    public int Quantidade_Detalhe_Acai(){
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        Cursor cursor = database.rawQuery("Select * from detalhe_acai", null);
        int contador = 0;
        try {
            while (cursor.moveToNext()){
                contador++;
            }
        }finally {
            cursor.close();
        }
        database.close();
        return contador;
    }
}
