/*
 * Stores and reads an order's drink lines in the detalhe_bebidas table, copying each row to or
 * from a Detalhe_Bebidas object one column at a time. Each method opens a database from the DAO's
 * own DBHelper, runs one insert, update, delete or query, and closes it before returning, so calls
 * can come in any order and no connection is held between them. The reads cover every line of an
 * order, lines grouped per drink with summed quantity and total, lines of one status in a
 * caller-chosen _id order, one line by _id, and a count of an order's lines. The insert shows a
 * Toast if it throws, and the delete shows one once it finishes.
 */
package principal.rodsoftware.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import java.util.ArrayList;

import principal.rodsoftware.Modelo.Detalhe_Bebidas;
import principal.rodsoftware.Modelo.Detalhe_Bebidas_Agrupado;

public class DetalheBebidasDAO {
    /**
     * Made per DAO instance in the constructor and reused by every method to open a fresh database
     * handle.
     */
    DBHelper dbHelper;
    /**
     * Kept only so the insert and delete can show Toast messages.
     */
    Context context;

    public DetalheBebidasDAO(Context context){
        dbHelper = new DBHelper(context);
        this.context = context;
    }

    /**
     * Every column except _id is written, so the key of the new row comes from the table, not from
     * the object. Any exception is caught and shown as a Toast, and the method then returns
     * normally, so the caller gets no sign that the row was not saved.
     */
    public void CadastrarDetalhe_Bebida(Detalhe_Bebidas detalhe_bebidas){
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("id_pedido",detalhe_bebidas.getID_Pedido());
            contentValues.put("id_bebida",detalhe_bebidas.getID_Bebida());
            contentValues.put("bebida",detalhe_bebidas.getBebida());
            contentValues.put("quantidade",detalhe_bebidas.getQuantidade());
            contentValues.put("valor",detalhe_bebidas.getValor());
            contentValues.put("total",detalhe_bebidas.getTotal());
            contentValues.put("lucro",detalhe_bebidas.getLucro());
            contentValues.put("data",detalhe_bebidas.getData());
            contentValues.put("hora",detalhe_bebidas.getHora());
            contentValues.put("observacoes",detalhe_bebidas.getObservacao());
            contentValues.put("status",detalhe_bebidas.getStatus());

            SQLiteDatabase database = dbHelper.getWritableDatabase();
            // The row id or failure code that insert returns is not read here, so only a thrown
            // exception reaches the catch below.
            database.insert("detalhe_bebidas",null,contentValues);

            database.close();
        }catch (Exception ex){
            Toast.makeText(context, ex.toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * All eleven data columns are overwritten, not only the changed ones, so the object must carry
     * every current value, usually by loading it first with Dados_Detalhe_Bebida. Unlike the
     * insert, nothing is caught here, so exceptions reach the caller.
     */
    public void EditarDetalhe_Bebida(Detalhe_Bebidas detalhe_bebida){
        ContentValues contentValues = new ContentValues();
        contentValues.put("id_pedido",detalhe_bebida.getID_Pedido());
        contentValues.put("id_bebida",detalhe_bebida.getID_Bebida());
        contentValues.put("bebida",detalhe_bebida.getBebida());
        contentValues.put("quantidade",detalhe_bebida.getQuantidade());
        contentValues.put("valor",detalhe_bebida.getValor());
        contentValues.put("total",detalhe_bebida.getTotal());
        contentValues.put("lucro",detalhe_bebida.getLucro());
        contentValues.put("data", detalhe_bebida.getData());
        contentValues.put("hora", detalhe_bebida.getHora());
        contentValues.put("observacoes", detalhe_bebida.getObservacao());
        contentValues.put("status", detalhe_bebida.getStatus());


        SQLiteDatabase database = dbHelper.getWritableDatabase();

        // The row is matched by _id alone. getID() must be non-null, because toString is called on
        // it. An id that matches no row updates nothing and raises no error.
        database.update("detalhe_bebidas",contentValues,"_id = ?",new String[]{detalhe_bebida.getID().toString()});

        database.close();
    }

    public void DeletarDetalhe_Bebida(Detalhe_Bebidas detalhe_bebida){
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        // The count of deleted rows is not checked, so the message below appears even when no row
        // had that _id.
        database.delete("detalhe_bebidas","_id = ?",new String[]{detalhe_bebida.getID().toString()});

        database.close();
        Toast.makeText(context, "O pedido da bebida foi excluído!", Toast.LENGTH_LONG).show();
    }

    /**
     * Returns an empty list when the order has no drink lines. A null ID_Pedido is not rejected,
     * because String.valueOf turns it into the text "null".
     */
    public ArrayList<Detalhe_Bebidas> Lista_Detalhes_Bebidas(String ID_Pedido){
        ArrayList<Detalhe_Bebidas> lista_detalhe_bebidas = new ArrayList<>();
        Detalhe_Bebidas detalhe_bebidas;
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        // Sorted by _id descending, so the row with the highest key comes first.
        String DML = "Select * from detalhe_bebidas WHERE id_pedido = ? order by _id DESC";
        Cursor cursor = database.rawQuery(DML,new String[]{String.valueOf(ID_Pedido)});

        try{
            while (cursor.moveToNext()){
                detalhe_bebidas = new Detalhe_Bebidas();
                detalhe_bebidas.setID(cursor.getLong(cursor.getColumnIndex("_id")));
                detalhe_bebidas.setID_Pedido(cursor.getLong(cursor.getColumnIndex("id_pedido")));
                detalhe_bebidas.setID_Bebida(cursor.getLong(cursor.getColumnIndex("id_bebida")));
                detalhe_bebidas.setBebida(cursor.getString(cursor.getColumnIndex("bebida")));
                detalhe_bebidas.setQuantidade(cursor.getInt(cursor.getColumnIndex("quantidade")));
                detalhe_bebidas.setValor(cursor.getDouble(cursor.getColumnIndex("valor")));
                detalhe_bebidas.setTotal(cursor.getDouble(cursor.getColumnIndex("total")));
                detalhe_bebidas.setLucro(cursor.getDouble(cursor.getColumnIndex("lucro")));
                detalhe_bebidas.setData(cursor.getString(cursor.getColumnIndex("data")));
                detalhe_bebidas.setHora(cursor.getString(cursor.getColumnIndex("hora")));
                detalhe_bebidas.setObservacao(cursor.getString(cursor.getColumnIndex("observacoes")));
                detalhe_bebidas.setStatus(cursor.getString(cursor.getColumnIndex("status")));


                lista_detalhe_bebidas.add(detalhe_bebidas);
            }
        }finally {
            // Closing in finally frees the cursor even if a column lookup throws. getColumnIndex
            // gives -1 for a name the result lacks, and the getter then fails, so these names must
            // match the table.
            cursor.close();
        }
        database.close();
        return lista_detalhe_bebidas;
    }

    public ArrayList<Detalhe_Bebidas_Agrupado> Lista_Detalhes_Bebidas_Agrupado(String ID_Pedido, String status){
        ArrayList<Detalhe_Bebidas_Agrupado> lista_detalhes_bebidas_agrupado = new ArrayList<>();
        Detalhe_Bebidas_Agrupado detalhe_bebidas_agrupado;
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        String DML = "";
        String[] args;

        if (status.equals("TODOS")){
            // valor is not aggregated, so each group takes it from one of its rows. If one drink
            // has rows at 5.0 with quantidade 3 and 2, qtd_total is 5 and total_itens sums the
            // stored totals, 15.0 + 10.0 = 25.0.
            DML = "select id_bebida, bebida, valor, SUM(quantidade) as qtd_total, SUM(total) as total_itens from detalhe_bebidas where id_pedido = ? group by id_bebida order by bebida asc";
            args = new String[]{String.valueOf(ID_Pedido)};
        }
        else {
            // The same query with status added as a second bound parameter. Groups are ordered
            // alphabetically by bebida in both branches.
            DML = "select id_bebida, bebida, valor, SUM(quantidade) as qtd_total, SUM(total) as total_itens from detalhe_bebidas where id_pedido = ? and status = ? group by id_bebida order by bebida asc";
            args = new String[]{String.valueOf(ID_Pedido), status};
        }
        Cursor cursor = database.rawQuery(DML,args);

        try{
            while (cursor.moveToNext()){
                detalhe_bebidas_agrupado = new Detalhe_Bebidas_Agrupado();
                detalhe_bebidas_agrupado.setID_Bebida(cursor.getLong(cursor.getColumnIndex("id_bebida")));
                detalhe_bebidas_agrupado.setBebida(cursor.getString(cursor.getColumnIndex("bebida")));
                // qtd_total and total_itens are the SUM aliases from the query. Reading them by
                // any other name would return -1 from getColumnIndex.
                detalhe_bebidas_agrupado.setQTD_Total(cursor.getInt(cursor.getColumnIndex("qtd_total")));
                detalhe_bebidas_agrupado.setValor(cursor.getDouble(cursor.getColumnIndex("valor")));
                detalhe_bebidas_agrupado.setTotalItens(cursor.getDouble(cursor.getColumnIndex("total_itens")));


                lista_detalhes_bebidas_agrupado.add(detalhe_bebidas_agrupado);
            }
        }finally {
            cursor.close();
        }
        database.close();
        return lista_detalhes_bebidas_agrupado;
    }

    public ArrayList<Detalhe_Bebidas> Lista_Detalhe_Bebida_ID_Pedido_Fila(String ID_Pedido, String status, String ordem){
        ArrayList<Detalhe_Bebidas> lista_detalhe_bebidas = new ArrayList<>();
        Detalhe_Bebidas detalhe_bebidas;
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        String DML = "Select * from detalhe_bebidas WHERE id_pedido = ? and status = ? order by _id "+ordem;
        Cursor cursor = database.rawQuery(DML,new String[]{String.valueOf(ID_Pedido), String.valueOf(status)});

        try{
            while (cursor.moveToNext()){
                detalhe_bebidas = new Detalhe_Bebidas();
                detalhe_bebidas.setID(cursor.getLong(cursor.getColumnIndex("_id")));
                detalhe_bebidas.setID_Pedido(cursor.getLong(cursor.getColumnIndex("id_pedido")));
                detalhe_bebidas.setID_Bebida(cursor.getLong(cursor.getColumnIndex("id_bebida")));
                detalhe_bebidas.setBebida(cursor.getString(cursor.getColumnIndex("bebida")));
                detalhe_bebidas.setQuantidade(cursor.getInt(cursor.getColumnIndex("quantidade")));
                detalhe_bebidas.setValor(cursor.getDouble(cursor.getColumnIndex("valor")));
                detalhe_bebidas.setTotal(cursor.getDouble(cursor.getColumnIndex("total")));
                detalhe_bebidas.setLucro(cursor.getDouble(cursor.getColumnIndex("lucro")));
                detalhe_bebidas.setData(cursor.getString(cursor.getColumnIndex("data")));
                detalhe_bebidas.setHora(cursor.getString(cursor.getColumnIndex("hora")));
                detalhe_bebidas.setObservacao(cursor.getString(cursor.getColumnIndex("observacoes")));
                detalhe_bebidas.setStatus(cursor.getString(cursor.getColumnIndex("status")));


                lista_detalhe_bebidas.add(detalhe_bebidas);
            }
        }finally {
            cursor.close();
        }
        database.close();
        return lista_detalhe_bebidas;
    }

    /**
     * Always returns an object. When no row has that _id, the loop never runs and the caller gets
     * a Detalhe_Bebidas with whatever its constructor set, so callers must tell that apart from a
     * real row themselves.
     */
    public Detalhe_Bebidas Dados_Detalhe_Bebida(String ID_Detalhe_Bebida){
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        String DML = "Select * from detalhe_bebidas WHERE _id = ?";
        Cursor cursor = database.rawQuery(DML,new String[]{String.valueOf(ID_Detalhe_Bebida)});
        Detalhe_Bebidas detalhe_bebidas = new Detalhe_Bebidas();

        try{
            // The loop fills the one object created above. If several rows matched, each would
            // overwrite the previous one and the last row's values would be kept.
            while (cursor.moveToNext()){
                detalhe_bebidas.setID(cursor.getLong(cursor.getColumnIndex("_id")));
                detalhe_bebidas.setID_Pedido(cursor.getLong(cursor.getColumnIndex("id_pedido")));
                detalhe_bebidas.setID_Bebida(cursor.getLong(cursor.getColumnIndex("id_bebida")));
                detalhe_bebidas.setBebida(cursor.getString(cursor.getColumnIndex("bebida")));
                detalhe_bebidas.setQuantidade(cursor.getInt(cursor.getColumnIndex("quantidade")));
                detalhe_bebidas.setValor(cursor.getDouble(cursor.getColumnIndex("valor")));
                detalhe_bebidas.setTotal(cursor.getDouble(cursor.getColumnIndex("total")));
                detalhe_bebidas.setLucro(cursor.getDouble(cursor.getColumnIndex("lucro")));
                detalhe_bebidas.setData(cursor.getString(cursor.getColumnIndex("data")));
                detalhe_bebidas.setHora(cursor.getString(cursor.getColumnIndex("hora")));
                detalhe_bebidas.setObservacao(cursor.getString(cursor.getColumnIndex("observacoes")));
                detalhe_bebidas.setStatus(cursor.getString(cursor.getColumnIndex("status")));

            }
        }finally {
            cursor.close();
        }
        database.close();

        return detalhe_bebidas;
    }

    /**
     * Counts the order's rows by stepping through the cursor, not by adding their quantidade. Two
     * lines with quantidade 3 and 2 give 2, not 5. An order with no lines gives 0.
     */
    public int Quantidade_Bebidas_ID_Pedido(String ID_Pedido){
        int qtd = 0;
        ArrayList<Detalhe_Bebidas> lista_detalhe_bebidas = new ArrayList<>();
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        String DML = "Select * from detalhe_bebidas where id_pedido = ?";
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
