/*
 * Keeps an order's cold-platter lines in the detalhe_frios table and turns rows into Detalhe_Frios
 * objects and back, one column at a time. Every method opens a database through the DBHelper built
 * in the constructor, runs a single statement or query, and closes it before it returns, so
 * nothing is shared between calls except that helper and the Context. Queries return an order's
 * lines newest key first, per-platter totals built with GROUP BY, one status's lines in a
 * caller-chosen order, a single line by _id, or the number of lines. Only the insert catches
 * errors, showing them in a Toast, and the delete confirms with a Toast after it runs.
 */
package principal.rodsoftware.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import java.util.ArrayList;

import principal.rodsoftware.Modelo.Detalhe_Frios;
import principal.rodsoftware.Modelo.Detalhe_Frios_Agrupado;

public class DetalheFriosDAO {
    /**
     * Created once per DAO and used to open a new SQLiteDatabase in every method.
     */
    DBHelper dbHelper;
    /**
     * Used only as the Toast context in the insert and delete paths.
     */
    Context context;

    public DetalheFriosDAO(Context context) {
        dbHelper = new DBHelper(context);
        this.context = context;
    }

    /**
     * _id is not placed in the values, so the inserted row's key comes from the table definition.
     * Exceptions from building the values, opening the database or inserting are caught and shown
     * as their toString() text, and the caller continues as if the insert had succeeded.
     */
    public void CadastrarDetalhe_Frio(Detalhe_Frios detalhe_frios){
        try{
            ContentValues contentValues = new ContentValues();
            contentValues.put("id_pedido", detalhe_frios.getID_Pedido());
            contentValues.put("id_frio", detalhe_frios.getID_Frios());
            contentValues.put("frio", detalhe_frios.getFrio());
            contentValues.put("quantidade", detalhe_frios.getQuantidade());
            contentValues.put("valor", detalhe_frios.getValor());
            contentValues.put("total", detalhe_frios.getTotal());
            contentValues.put("lucro", detalhe_frios.getLucro());
            contentValues.put("data", detalhe_frios.getData());
            contentValues.put("hora", detalhe_frios.getHora());
            contentValues.put("observacoes", detalhe_frios.getObservacao());
            contentValues.put("status", detalhe_frios.getStatus());

            SQLiteDatabase database = dbHelper.getWritableDatabase();

            // insert's return value, the new row id or -1, is not read here.
            database.insert("detalhe_frios", null, contentValues);

            database.close();
        }catch (Exception ex){
            Toast.makeText(context, ex.toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Rewrites every data column of the row whose _id equals the object's ID. Fields left unset on
     * the object overwrite the stored values too. No catch is present, so errors propagate to the
     * caller.
     */
    public void EditarDetalhe_Frio(Detalhe_Frios detalhe_frios){
        ContentValues contentValues = new ContentValues();
        contentValues.put("id_pedido", detalhe_frios.getID_Pedido());
        contentValues.put("id_frio", detalhe_frios.getID_Frios());
        contentValues.put("frio", detalhe_frios.getFrio());
        contentValues.put("quantidade", detalhe_frios.getQuantidade());
        contentValues.put("valor", detalhe_frios.getValor());
        contentValues.put("total", detalhe_frios.getTotal());
        contentValues.put("lucro", detalhe_frios.getLucro());
        contentValues.put("data", detalhe_frios.getData());
        contentValues.put("hora", detalhe_frios.getHora());
        contentValues.put("observacoes", detalhe_frios.getObservacao());
        contentValues.put("status", detalhe_frios.getStatus());

        SQLiteDatabase database = dbHelper.getWritableDatabase();

        // getID().toString() needs a non-null ID. If no row has that _id, nothing changes and
        // nothing is reported.
        database.update("detalhe_frios", contentValues, "_id = ?", new String[]{detalhe_frios.getID().toString()});

        database.close();
    }

    public void DeletarDetalhe_Frio(Detalhe_Frios detalhe_frios){
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        // The rows-affected count is not read, so the confirmation Toast shows whether or not a
        // row was removed.
        database.delete("detalhe_frios", "_id = ?", new String[]{detalhe_frios.getID().toString()});

        database.close();
        Toast.makeText(context, "O pedido do prato de frios foi excluído!", Toast.LENGTH_LONG).show();
    }

    /**
     * Gives every line of the order, highest _id first, or an empty list when there are none.
     * String.valueOf passes a null ID_Pedido through as the text "null" instead of throwing.
     */
    public ArrayList<Detalhe_Frios> Lista_Detalhes_Frios(String ID_Pedido){
        ArrayList<Detalhe_Frios> lista_detalhe_frios = new ArrayList<>();
        Detalhe_Frios detalhe_frios;
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        String DML = "Select * from detalhe_frios WHERE id_pedido = ? order by _id DESC";
        Cursor cursor = database.rawQuery(DML,new String[]{String.valueOf(ID_Pedido)});

        try{
            while (cursor.moveToNext()){
                detalhe_frios = new Detalhe_Frios();
                detalhe_frios.setID(cursor.getLong(cursor.getColumnIndex("_id")));
                detalhe_frios.setID_Pedido(cursor.getLong(cursor.getColumnIndex("id_pedido")));
                detalhe_frios.setID_Frios(cursor.getLong(cursor.getColumnIndex("id_frio")));
                detalhe_frios.setFrio(cursor.getString(cursor.getColumnIndex("frio")));
                detalhe_frios.setQuantidade(cursor.getInt(cursor.getColumnIndex("quantidade")));
                detalhe_frios.setValor(cursor.getDouble(cursor.getColumnIndex("valor")));
                detalhe_frios.setTotal(cursor.getDouble(cursor.getColumnIndex("total")));
                detalhe_frios.setLucro(cursor.getDouble(cursor.getColumnIndex("lucro")));
                detalhe_frios.setData(cursor.getString(cursor.getColumnIndex("data")));
                detalhe_frios.setHora(cursor.getString(cursor.getColumnIndex("hora")));
                detalhe_frios.setObservacao(cursor.getString(cursor.getColumnIndex("observacoes")));
                detalhe_frios.setStatus(cursor.getString(cursor.getColumnIndex("status")));

                lista_detalhe_frios.add(detalhe_frios);
            }
        }finally {
            // The cursor is closed in finally so a failed column read still releases it. The
            // database is closed after that, outside the finally.
            cursor.close();
        }
        database.close();
        return lista_detalhe_frios;
    }

    public ArrayList<Detalhe_Frios_Agrupado> Lista_Detalhes_Frios_Agrupado(String ID_Pedido, String status){
        ArrayList<Detalhe_Frios_Agrupado> lista_detalhes_frios_agrupado = new ArrayList<>();
        Detalhe_Frios_Agrupado detalhe_frios_agrupado;
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        String DML = "";
        String[] args;

        if (status.equals("TODOS")){
            // valor is a bare column in a grouped query, so it comes from one row of the group.
            // For rows of one platter at 12.0 with quantidade 1 and 2, qtd_total is 3 and
            // total_itens sums the stored totals, 12.0 + 24.0 = 36.0.
            DML = "select id_frio, frio, valor, SUM(quantidade) as qtd_total, SUM(total) as total_itens from detalhe_frios where id_pedido = ? group by id_frio order by frio asc";
            args = new String[]{String.valueOf(ID_Pedido)};
        }
        else {
            DML = "select id_frio, frio, valor, SUM(quantidade) as qtd_total, SUM(total) as total_itens from detalhe_frios where id_pedido = ? and status = ? group by id_frio order by frio asc";
            args = new String[]{String.valueOf(ID_Pedido), status};
        }
        Cursor cursor = database.rawQuery(DML,args);

        try{
            while (cursor.moveToNext()){
                detalhe_frios_agrupado = new Detalhe_Frios_Agrupado();
                detalhe_frios_agrupado.setID_Frio(cursor.getLong(cursor.getColumnIndex("id_frio")));
                detalhe_frios_agrupado.setFrio(cursor.getString(cursor.getColumnIndex("frio")));
                // Reads the aggregate aliases qtd_total and total_itens, which exist only in this
                // grouped query's result and not in the table.
                detalhe_frios_agrupado.setQTD_Total(cursor.getInt(cursor.getColumnIndex("qtd_total")));
                detalhe_frios_agrupado.setValor(cursor.getDouble(cursor.getColumnIndex("valor")));
                detalhe_frios_agrupado.setTotalItens(cursor.getDouble(cursor.getColumnIndex("total_itens")));


                lista_detalhes_frios_agrupado.add(detalhe_frios_agrupado);
            }
        }finally {
            cursor.close();
        }
        database.close();
        return lista_detalhes_frios_agrupado;
    }

    public ArrayList<Detalhe_Frios> Lista_Detalhe_Frio_ID_Pedido_Fila(String ID_Pedido, String status, String ordem){
        ArrayList<Detalhe_Frios> lista_detalhe_frios = new ArrayList<>();
        Detalhe_Frios detalhe_frios;
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        String DML = "Select * from detalhe_frios WHERE id_pedido = ? and status = ? order by _id "+ordem;
        Cursor cursor = database.rawQuery(DML,new String[]{String.valueOf(ID_Pedido), String.valueOf(status)});

        try{
            while (cursor.moveToNext()){
                detalhe_frios = new Detalhe_Frios();
                detalhe_frios.setID(cursor.getLong(cursor.getColumnIndex("_id")));
                detalhe_frios.setID_Pedido(cursor.getLong(cursor.getColumnIndex("id_pedido")));
                detalhe_frios.setID_Frios(cursor.getLong(cursor.getColumnIndex("id_frio")));
                detalhe_frios.setFrio(cursor.getString(cursor.getColumnIndex("frio")));
                detalhe_frios.setQuantidade(cursor.getInt(cursor.getColumnIndex("quantidade")));
                detalhe_frios.setValor(cursor.getDouble(cursor.getColumnIndex("valor")));
                detalhe_frios.setTotal(cursor.getDouble(cursor.getColumnIndex("total")));
                detalhe_frios.setLucro(cursor.getDouble(cursor.getColumnIndex("lucro")));
                detalhe_frios.setData(cursor.getString(cursor.getColumnIndex("data")));
                detalhe_frios.setHora(cursor.getString(cursor.getColumnIndex("hora")));
                detalhe_frios.setObservacao(cursor.getString(cursor.getColumnIndex("observacoes")));
                detalhe_frios.setStatus(cursor.getString(cursor.getColumnIndex("status")));


                lista_detalhe_frios.add(detalhe_frios);
            }
        }finally {
            cursor.close();
        }
        database.close();
        return lista_detalhe_frios;
    }

    /**
     * Starts from a new Detalhe_Frios and returns it even when no row matches, so a missing _id
     * yields an object holding only its constructor defaults instead of null.
     */
    public Detalhe_Frios Dados_Detalhe_Frio(String ID_Detalhe_Frios){
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        String DML = "Select * from detalhe_frios WHERE _id = ?";
        Cursor cursor = database.rawQuery(DML,new String[]{String.valueOf(ID_Detalhe_Frios)});
        Detalhe_Frios detalhe_frios = new Detalhe_Frios();

        try{
            // Each matching row overwrites the same object, so with more than one match the last
            // row read wins.
            while (cursor.moveToNext()){
                detalhe_frios.setID(cursor.getLong(cursor.getColumnIndex("_id")));
                detalhe_frios.setID_Pedido(cursor.getLong(cursor.getColumnIndex("id_pedido")));
                detalhe_frios.setID_Frios(cursor.getLong(cursor.getColumnIndex("id_frio")));
                detalhe_frios.setFrio(cursor.getString(cursor.getColumnIndex("frio")));
                detalhe_frios.setQuantidade(cursor.getInt(cursor.getColumnIndex("quantidade")));
                detalhe_frios.setValor(cursor.getDouble(cursor.getColumnIndex("valor")));
                detalhe_frios.setTotal(cursor.getDouble(cursor.getColumnIndex("total")));
                detalhe_frios.setLucro(cursor.getDouble(cursor.getColumnIndex("lucro")));
                detalhe_frios.setData(cursor.getString(cursor.getColumnIndex("data")));
                detalhe_frios.setHora(cursor.getString(cursor.getColumnIndex("hora")));
                detalhe_frios.setObservacao(cursor.getString(cursor.getColumnIndex("observacoes")));
                detalhe_frios.setStatus(cursor.getString(cursor.getColumnIndex("status")));

            }
        }finally {
            cursor.close();
        }
        database.close();

        return detalhe_frios;
    }

    /**
     * Counts rows for the order by advancing the cursor once per row, without touching quantidade.
     * Three lines of any quantity give 3, and an order with none gives 0.
     */
    public int Quantidade_Frios_ID_Pedido(String ID_Pedido){
        int qtd = 0;
        ArrayList<Detalhe_Frios> lista_detalhe_frios = new ArrayList<>();
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        String DML = "Select * from detalhe_frios where id_pedido = ?";
        Cursor cursor = database.rawQuery(DML,new String[]{String.valueOf(ID_Pedido)});

        try{
            while (cursor.moveToNext()){
                qtd++;
            }
        }finally {
            cursor.close();
        }
        database.close();
        return qtd;
    }
}
