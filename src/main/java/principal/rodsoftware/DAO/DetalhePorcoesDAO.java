/*
 * Stores and reads the pizza lines of orders in the detalhe_pizzas table, turning each row into a
 * Detalhe_Pizzas and back, one column at a time. Every method gets its own database handle from
 * dbHelper and closes it before returning, so no connection stays open between calls and the
 * methods can be called in any order. Inserts and edits write all eleven data columns, and edits
 * and deletes find the row by _id. Reads filter by id_pedido, and some also filter by status. They
 * return either one object per row or, in the grouped query, one Detalhe_Pizzas_Agrupado for each
 * id_pizza.
 */
package principal.rodsoftware.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import java.util.ArrayList;

import principal.rodsoftware.Modelo.Detalhe_Porcoes;
import principal.rodsoftware.Modelo.Detalhe_Porcoes_Agrupado;

/**
 * Objetivo: CRUD do pedido de porcoes
 */
public class DetalhePorcoesDAO {

    /**
     * Supplies the writable and readable databases for every method. It is built once per DAO
     * instance in the constructor.
     */
    DBHelper dbHelper;
    /**
     * Used only to show Toast messages: the exception text when an insert fails, and the
     * confirmation after a delete.
     */
    Context context;

    /**
     * Each DAO instance builds its own DBHelper from the context it is given, and keeps that
     * context for its messages.
     */
    public DetalhePorcoesDAO(Context context) {
        dbHelper = new DBHelper(context);
        this.context = context;
    }

    /**
     * Inserts one new row. _id is not put into the values, so the database assigns it. If building
     * the values or inserting throws, the exception text is shown as a long Toast and the method
     * returns normally instead of passing the exception on.
     */
    public void CadastrarDetalhe_Porcao(Detalhe_Porcoes detalhe_porcoes) {

        try {
            ContentValues cv = new ContentValues();
            cv.put("id_pedido", detalhe_porcoes.getID_Pedido());
            cv.put("id_porcao", detalhe_porcoes.getID_Porcao());
            cv.put("porcao", detalhe_porcoes.getPorcao());
            cv.put("quantidade", detalhe_porcoes.getQuantidade());
            cv.put("valor", detalhe_porcoes.getValor());
            cv.put("total", detalhe_porcoes.getTotal());
            cv.put("lucro", detalhe_porcoes.getLucro());
            cv.put("data", detalhe_porcoes.getData());
            cv.put("hora", detalhe_porcoes.getHora());
            cv.put("observacoes", detalhe_porcoes.getObservacao());
            cv.put("status", detalhe_porcoes.getStatus());

            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // SQLiteDatabase.insert reports a failed insert by returning -1 rather than by
            // throwing. Such failures therefore leave this method without reaching the catch
            // block.
            db.insert("detalhe_porcoes", null, cv);
            db.close();

        } catch (Exception e) {
            Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();
        }

    }


    /**
     * Overwrites all eleven data columns of the row whose _id equals the object's ID, including
     * id_pedido and status. If no row has that _id, nothing changes and no error is raised.
     * Nothing is caught here, so database errors pass straight to the caller.
     */
    public void EditarDetalhe_Porcao(Detalhe_Porcoes detalhe_porcoes) {

        ContentValues cv = new ContentValues();
        cv.put("id_pedido", detalhe_porcoes.getID_Pedido());
        cv.put("id_porcao", detalhe_porcoes.getID_Porcao());
        cv.put("porcao", detalhe_porcoes.getPorcao());
        cv.put("quantidade", detalhe_porcoes.getQuantidade());
        cv.put("valor", detalhe_porcoes.getValor());
        cv.put("total", detalhe_porcoes.getTotal());
        cv.put("lucro", detalhe_porcoes.getLucro());
        cv.put("data", detalhe_porcoes.getData());
        cv.put("hora", detalhe_porcoes.getHora());
        cv.put("observacoes", detalhe_porcoes.getObservacao());
        cv.put("status", detalhe_porcoes.getStatus());

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // getID() must be non-null, since toString is called on it to bind the _id parameter.
        db.update("detalhe_porcoes", cv, "_id = ?", new String[]{detalhe_porcoes.getID().toString()});
        db.close();
    }


    /**
     * Deletes the row whose _id matches. getID() must be non-null. The confirmation Toast is shown
     * after the delete call no matter how many rows it removed, including none.
     */
    public void DeletarDetalhe_Porcao(Detalhe_Porcoes detalhe_porcoes) {

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete("detalhe_porcoes", "_id = ?", new String[]{detalhe_porcoes.getID().toString()});
        db.close();

        Toast.makeText(context, "O pedido da porção foi excluído!", Toast.LENGTH_LONG).show();

    }

    /**
     * Returns every row of one order, higher _id first. The list is empty when the order has no
     * rows.
     */
    public ArrayList<Detalhe_Porcoes> Lista_Detalhes_Porcoes(String id_pedido) {
        ArrayList<Detalhe_Porcoes> Lista_Detalhes_Porcoes = new ArrayList<Detalhe_Porcoes>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("Select * from detalhe_porcoes WHERE id_pedido = ? order by _id DESC", new String[]{id_pedido});
        try {
            // Each pass creates a new object, so every list entry is a separate instance for its
            // own row.
            while (cursor.moveToNext()) {
                Detalhe_Porcoes detalhe_porcoes = new Detalhe_Porcoes();
                detalhe_porcoes.setID(cursor.getLong(cursor.getColumnIndex("_id")));
                detalhe_porcoes.setID_Pedido(cursor.getLong(cursor.getColumnIndex("id_pedido")));
                detalhe_porcoes.setID_Porcao(cursor.getLong(cursor.getColumnIndex("id_porcao")));
                detalhe_porcoes.setPorcao(cursor.getString(cursor.getColumnIndex("porcao")));
                detalhe_porcoes.setQuantidade(cursor.getInt(cursor.getColumnIndex("quantidade")));
                detalhe_porcoes.setValor(cursor.getDouble(cursor.getColumnIndex("valor")));
                detalhe_porcoes.setTotal(cursor.getDouble(cursor.getColumnIndex("total")));
                detalhe_porcoes.setLucro(cursor.getDouble(cursor.getColumnIndex("lucro")));
                detalhe_porcoes.setData(cursor.getString(cursor.getColumnIndex("data")));
                detalhe_porcoes.setHora(cursor.getString(cursor.getColumnIndex("hora")));
                detalhe_porcoes.setObservacao(cursor.getString(cursor.getColumnIndex("observacoes")));
                detalhe_porcoes.setStatus(cursor.getString(cursor.getColumnIndex("status")));


                Lista_Detalhes_Porcoes.add(detalhe_porcoes);
            }
        } finally {
            // Closing the cursor in finally releases it even if a column read throws. The database
            // is closed only after the loop finishes.
            cursor.close();
        }
        db.close();
        return Lista_Detalhes_Porcoes;
    }


    public ArrayList<Detalhe_Porcoes_Agrupado> Lista_Detalhes_Porcoes_Agrupado(String id_pedido, String status_pedido) {
        ArrayList<Detalhe_Porcoes_Agrupado> Lista_Detalhes_Porcoes = new ArrayList<Detalhe_Porcoes_Agrupado>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        Cursor cursor;
        if (status_pedido.equals("TODOS")) {
            // valor is a bare column in a grouped query, so SQLite takes it from one row of each
            // group. total_itens sums the stored totals of every row, whatever its valor.
            // Example: quantities 1 and 4 at valor 20 give qtd_total 5 and total_itens 100.
            cursor = db.rawQuery("select id_porcao, porcao, valor, SUM(quantidade) as qtd_total, SUM(total) as total_itens from detalhe_porcoes where id_pedido = ? group by id_porcao order by porcao asc", new String[]{id_pedido});
        } else {
            cursor = db.rawQuery("select id_porcao, porcao, valor, SUM(quantidade) as qtd_total, SUM(total) as total_itens from detalhe_porcoes where id_pedido = ? and status = ? group by id_porcao order by porcao asc", new String[]{id_pedido, status_pedido});
        }
        try {
            while (cursor.moveToNext()) {
                Detalhe_Porcoes_Agrupado detalhe_porcoes_agrupado = new Detalhe_Porcoes_Agrupado();
                // This cursor has only the five selected columns. Asking getColumnIndex for any
                // other name, such as _id, gives -1.
                detalhe_porcoes_agrupado.setID_Porcao(cursor.getLong(cursor.getColumnIndex("id_porcao")));
                detalhe_porcoes_agrupado.setPorcao(cursor.getString(cursor.getColumnIndex("porcao")));
                detalhe_porcoes_agrupado.setQTD_Total(cursor.getInt(cursor.getColumnIndex("qtd_total")));
                detalhe_porcoes_agrupado.setValor(cursor.getDouble(cursor.getColumnIndex("valor")));
                detalhe_porcoes_agrupado.setTotalItens(cursor.getDouble(cursor.getColumnIndex("total_itens")));

                Lista_Detalhes_Porcoes.add(detalhe_porcoes_agrupado);
            }
        } finally {
            cursor.close();
        }
        db.close();
        return Lista_Detalhes_Porcoes;
    }

    /**
     * Returns the rows of one order that have exactly the given status, ordered by _id. Example:
     * ordenar "Desc" gives DESC, while "asc", null or any other text gives ASC.
     */
    public ArrayList<Detalhe_Porcoes> Lista_Detalhe_Porcao_ID_Pedido_Fila(String id_pedido, String status, String ordenar) {
        ArrayList<Detalhe_Porcoes> Lista_Detalhes_Porcao = new ArrayList<Detalhe_Porcoes>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // a direção da ordenação não pode ser parâmetro, então só ASC ou DESC entram no SQL
        Cursor cursor = db.rawQuery("Select * from detalhe_porcoes WHERE id_pedido = ? and status = ? order by _id " + ("DESC".equalsIgnoreCase(ordenar) ? "DESC" : "ASC"), new String[]{id_pedido, status});
        try {
            while (cursor.moveToNext()) {
                Detalhe_Porcoes detalhe_porcoes = new Detalhe_Porcoes();
                detalhe_porcoes.setID(cursor.getLong(cursor.getColumnIndex("_id")));
                detalhe_porcoes.setID_Pedido(cursor.getLong(cursor.getColumnIndex("id_pedido")));
                detalhe_porcoes.setID_Porcao(cursor.getLong(cursor.getColumnIndex("id_porcao")));
                detalhe_porcoes.setPorcao(cursor.getString(cursor.getColumnIndex("porcao")));
                detalhe_porcoes.setQuantidade(cursor.getInt(cursor.getColumnIndex("quantidade")));
                detalhe_porcoes.setValor(cursor.getDouble(cursor.getColumnIndex("valor")));
                detalhe_porcoes.setTotal(cursor.getDouble(cursor.getColumnIndex("total")));
                detalhe_porcoes.setLucro(cursor.getDouble(cursor.getColumnIndex("lucro")));
                detalhe_porcoes.setData(cursor.getString(cursor.getColumnIndex("data")));
                detalhe_porcoes.setHora(cursor.getString(cursor.getColumnIndex("hora")));
                detalhe_porcoes.setObservacao(cursor.getString(cursor.getColumnIndex("observacoes")));
                detalhe_porcoes.setStatus(cursor.getString(cursor.getColumnIndex("status")));


                Lista_Detalhes_Porcao.add(detalhe_porcoes);
            }
        } finally {
            cursor.close();
        }
        db.close();
        return Lista_Detalhes_Porcao;
    }


    /**
     * Looks up a row by _id and always returns an object, never null. The loop copies each
     * matching row onto the same instance. With one match it returns that row's values; with no
     * match it returns a new Detalhe_Porcoes that no setter has touched.
     */
    public Detalhe_Porcoes Dados_Detalhe_Porcao(String id_detalhe_porcao) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("Select * from detalhe_porcoes WHERE _id = ?", new String[]{id_detalhe_porcao});
        Detalhe_Porcoes detalhe_porcoes = new Detalhe_Porcoes();
        try {
            while (cursor.moveToNext()) {
                detalhe_porcoes.setID(cursor.getLong(cursor.getColumnIndex("_id")));
                detalhe_porcoes.setID_Pedido(cursor.getLong(cursor.getColumnIndex("id_pedido")));
                detalhe_porcoes.setID_Porcao(cursor.getLong(cursor.getColumnIndex("id_porcao")));
                detalhe_porcoes.setPorcao(cursor.getString(cursor.getColumnIndex("porcao")));
                detalhe_porcoes.setQuantidade(cursor.getInt(cursor.getColumnIndex("quantidade")));
                detalhe_porcoes.setValor(cursor.getDouble(cursor.getColumnIndex("valor")));
                detalhe_porcoes.setTotal(cursor.getDouble(cursor.getColumnIndex("total")));
                detalhe_porcoes.setLucro(cursor.getDouble(cursor.getColumnIndex("lucro")));
                detalhe_porcoes.setData(cursor.getString(cursor.getColumnIndex("data")));
                detalhe_porcoes.setHora(cursor.getString(cursor.getColumnIndex("hora")));
                detalhe_porcoes.setObservacao(cursor.getString(cursor.getColumnIndex("observacoes")));
                detalhe_porcoes.setStatus(cursor.getString(cursor.getColumnIndex("status")));
            }
        } finally {
            cursor.close();
        }
        db.close();
        return detalhe_porcoes;
    }

    /**
     * Counts the rows of one order by stepping through the cursor, one per line whatever its
     * quantidade. Example: two lines with quantities 1 and 4 give 2, not 5.
     */
    public int Quantidade_Porcoes_ID_Pedido(String id_pedido) {

        int qtd = 0;
        ArrayList<Detalhe_Porcoes> Lista_Detalhes_Porcoes = new ArrayList<Detalhe_Porcoes>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("Select * from detalhe_porcoes where id_pedido = ?", new String[]{id_pedido});
        try {
            while (cursor.moveToNext()) {
                qtd++;
            }
        } finally {
            cursor.close();
        }
        db.close();

        // Zero when the order has no rows in detalhe_porcoes.
        return qtd;
    }


}
