/*
 * Stores and reads the portion ("porção") lines of orders in the detalhe_porcoes table, turning
 * each row into a Detalhe_Porcoes and back, one column at a time. Its methods match those of the
 * pizza DAO, with id_porcao and porcao in place of id_pizza and pizza. Each method gets its own
 * database handle from dbHelper and closes it before returning, so no connection stays open
 * between calls and the methods can be called in any order. Reads filter by id_pedido, and some
 * also filter by status. They return either one object per row or, in the grouped query, one
 * Detalhe_Porcoes_Agrupado for each id_porcao.
 */
package principal.rodsoftware.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import principal.rodsoftware.Modelo.Detalhe_Pizzas;
import principal.rodsoftware.Modelo.Detalhe_Pizzas_Agrupado;

/**
 * Objetivo: CRUD do pedido de pizzas
 */
public class DetalhePizzasDAO {

    /**
     * Supplies the writable and readable databases that every method opens and closes. It is built
     * once per DAO instance in the constructor.
     */
    DBHelper dbHelper;
    /**
     * Used only to show Toast messages: the exception text when an insert fails, and the
     * confirmation after a delete.
     */
    Context context;

    /**
     * Each DAO instance builds its own DBHelper from the given context and keeps that context for
     * its messages.
     */
    public DetalhePizzasDAO(Context context) {
        dbHelper = new DBHelper(context);
        this.context = context;
    }

    /**
     * Inserts one new row. _id is not put into the values, so the database assigns it. If building
     * the values or inserting throws, the exception text is shown as a long Toast and the method
     * returns normally, so the caller sees no exception.
     */
    public void CadastrarDetalhe_Pizza(Detalhe_Pizzas detalhe_pizzas) {

        try {
            ContentValues cv = new ContentValues();
            cv.put("id_pedido", detalhe_pizzas.getID_Pedido());
            cv.put("id_pizza", detalhe_pizzas.getID_Pizza());
            cv.put("pizza", detalhe_pizzas.getPizza());
            cv.put("quantidade", detalhe_pizzas.getQuantidade());
            cv.put("valor", detalhe_pizzas.getValor());
            cv.put("total", detalhe_pizzas.getTotal());
            cv.put("lucro", detalhe_pizzas.getLucro());
            cv.put("data", detalhe_pizzas.getData());
            cv.put("hora", detalhe_pizzas.getHora());
            cv.put("observacoes", detalhe_pizzas.getObservacao());
            cv.put("status", detalhe_pizzas.getStatus());

            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // SQLiteDatabase.insert reports a failed insert by returning -1 rather than by
            // throwing. Such failures therefore leave this method without reaching the catch
            // block.
            db.insert("detalhe_pizzas", null, cv);
            db.close();

        } catch (Exception e) {
            Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();
        }

    }


    /**
     * Overwrites all eleven data columns of the row whose _id equals the object's ID, including
     * id_pedido and status. If no row has that _id, nothing changes and no error is raised.
     * Nothing is caught here, so database errors reach the caller.
     */
    public void EditarDetalhe_Pizza(Detalhe_Pizzas detalhe_pizzas) {

        ContentValues cv = new ContentValues();
        cv.put("id_pedido", detalhe_pizzas.getID_Pedido());
        cv.put("id_pizza", detalhe_pizzas.getID_Pizza());
        cv.put("pizza", detalhe_pizzas.getPizza());
        cv.put("quantidade", detalhe_pizzas.getQuantidade());
        cv.put("valor", detalhe_pizzas.getValor());
        cv.put("total", detalhe_pizzas.getTotal());
        cv.put("lucro", detalhe_pizzas.getLucro());
        cv.put("data", detalhe_pizzas.getData());
        cv.put("hora", detalhe_pizzas.getHora());
        cv.put("observacoes", detalhe_pizzas.getObservacao());
        cv.put("status", detalhe_pizzas.getStatus());

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // getID() must be non-null, because toString is called on it to bind the _id parameter.
        db.update("detalhe_pizzas", cv, "_id = ?", new String[]{detalhe_pizzas.getID().toString()});
        db.close();
    }


    /**
     * Deletes the row whose _id matches, and getID() must be non-null. The confirmation Toast
     * follows the delete call no matter how many rows were removed, including none.
     */
    public void DeletarDetalhe_Pizza(Detalhe_Pizzas detalhe_pizzas) {

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete("detalhe_pizzas", "_id = ?", new String[]{detalhe_pizzas.getID().toString()});
        db.close();

        Toast.makeText(context, "O pedido da pizza foi excluído!", Toast.LENGTH_LONG).show();

    }

    /**
     * Returns every row of one order with the higher _id first, or an empty list when the order
     * has no rows.
     */
    public ArrayList<Detalhe_Pizzas> Lista_Detalhes_Pizza(String id_pedido) {
        ArrayList<Detalhe_Pizzas> Lista_Detalhes_Pizzas = new ArrayList<Detalhe_Pizzas>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("Select * from detalhe_pizzas WHERE id_pedido = ? order by _id DESC", new String[]{id_pedido});
        try {
            // A new object is created on each pass, so every list entry is a separate instance for
            // its own row.
            while (cursor.moveToNext()) {
                Detalhe_Pizzas detalhe_pizzas = new Detalhe_Pizzas();
                detalhe_pizzas.setID(cursor.getLong(cursor.getColumnIndex("_id")));
                detalhe_pizzas.setID_Pedido(cursor.getLong(cursor.getColumnIndex("id_pedido")));
                detalhe_pizzas.setID_Pizza(cursor.getLong(cursor.getColumnIndex("id_pizza")));
                detalhe_pizzas.setPizza(cursor.getString(cursor.getColumnIndex("pizza")));
                detalhe_pizzas.setQuantidade(cursor.getInt(cursor.getColumnIndex("quantidade")));
                detalhe_pizzas.setValor(cursor.getDouble(cursor.getColumnIndex("valor")));
                detalhe_pizzas.setTotal(cursor.getDouble(cursor.getColumnIndex("total")));
                detalhe_pizzas.setLucro(cursor.getDouble(cursor.getColumnIndex("lucro")));
                detalhe_pizzas.setData(cursor.getString(cursor.getColumnIndex("data")));
                detalhe_pizzas.setHora(cursor.getString(cursor.getColumnIndex("hora")));
                detalhe_pizzas.setObservacao(cursor.getString(cursor.getColumnIndex("observacoes")));
                detalhe_pizzas.setStatus(cursor.getString(cursor.getColumnIndex("status")));


                Lista_Detalhes_Pizzas.add(detalhe_pizzas);
            }
        } finally {
            // Closing the cursor in finally releases it even if a column read throws. The database
            // is closed only once the loop has finished.
            cursor.close();
        }
        db.close();
        return Lista_Detalhes_Pizzas;
    }


    public List<Detalhe_Pizzas_Agrupado> Lista_Detalhes_Pizza_Agrupado(String id_pedido, String status_pedido) {
        ArrayList<Detalhe_Pizzas_Agrupado> Lista_Detalhes_Pizzas = new ArrayList<Detalhe_Pizzas_Agrupado>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        Cursor cursor;
        if (status_pedido.equals("TODOS")) {
            // valor is not aggregated, so SQLite takes it from one row of the group. total_itens
            // sums the stored totals of every row, whatever its valor. Example: quantities 2 and 3
            // at valor 30 give qtd_total 5 and total_itens 150.
            cursor = db.rawQuery("select id_pizza, pizza, valor, SUM(quantidade) as qtd_total, SUM(total) as total_itens from detalhe_pizzas where id_pedido = ? group by id_pizza order by pizza asc", new String[]{id_pedido});
        } else {
            cursor = db.rawQuery("select id_pizza, pizza, valor, SUM(quantidade) as qtd_total, SUM(total) as total_itens from detalhe_pizzas where id_pedido = ? and status = ? group by id_pizza order by pizza asc", new String[]{id_pedido, status_pedido});
        }


        try {
            while (cursor.moveToNext()) {
                Detalhe_Pizzas_Agrupado detalhe_pizzas_agrupado = new Detalhe_Pizzas_Agrupado();

                // This cursor has only the five selected columns. Asking getColumnIndex for any
                // other name, such as _id or lucro, gives -1.
                detalhe_pizzas_agrupado.setID_Pizza(cursor.getLong(cursor.getColumnIndex("id_pizza")));
                detalhe_pizzas_agrupado.setPizza(cursor.getString(cursor.getColumnIndex("pizza")));
                detalhe_pizzas_agrupado.setQTD_Total(cursor.getInt(cursor.getColumnIndex("qtd_total")));
                detalhe_pizzas_agrupado.setValor(cursor.getDouble(cursor.getColumnIndex("valor")));
                detalhe_pizzas_agrupado.setTotalItens(cursor.getDouble(cursor.getColumnIndex("total_itens")));

                Lista_Detalhes_Pizzas.add(detalhe_pizzas_agrupado);
            }
        } finally {
            cursor.close();
        }
        db.close();
        return Lista_Detalhes_Pizzas;
    }

    /**
     * Returns the rows of one order that have exactly the given status, ordered by _id. Example:
     * ordenar "desc" gives DESC, while "ASC", null or any other text gives ASC.
     */
    public ArrayList<Detalhe_Pizzas> Lista_Detalhe_Pizza_ID_Pedido_Fila(String id_pedido, String status, String ordenar) {
        ArrayList<Detalhe_Pizzas> Lista_Detalhes_Pizzas = new ArrayList<Detalhe_Pizzas>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // a direção da ordenação não pode ser parâmetro, então só ASC ou DESC entram no SQL
        Cursor cursor = db.rawQuery("Select * from detalhe_pizzas WHERE id_pedido = ? and status = ? order by _id " + ("DESC".equalsIgnoreCase(ordenar) ? "DESC" : "ASC"), new String[]{id_pedido, status});
        try {
            while (cursor.moveToNext()) {
                Detalhe_Pizzas detalhe_pizzas = new Detalhe_Pizzas();
                detalhe_pizzas.setID(cursor.getLong(cursor.getColumnIndex("_id")));
                detalhe_pizzas.setID_Pedido(cursor.getLong(cursor.getColumnIndex("id_pedido")));
                detalhe_pizzas.setID_Pizza(cursor.getLong(cursor.getColumnIndex("id_pizza")));
                detalhe_pizzas.setPizza(cursor.getString(cursor.getColumnIndex("pizza")));
                detalhe_pizzas.setQuantidade(cursor.getInt(cursor.getColumnIndex("quantidade")));
                detalhe_pizzas.setValor(cursor.getDouble(cursor.getColumnIndex("valor")));
                detalhe_pizzas.setTotal(cursor.getDouble(cursor.getColumnIndex("total")));
                detalhe_pizzas.setLucro(cursor.getDouble(cursor.getColumnIndex("lucro")));
                detalhe_pizzas.setData(cursor.getString(cursor.getColumnIndex("data")));
                detalhe_pizzas.setHora(cursor.getString(cursor.getColumnIndex("hora")));
                detalhe_pizzas.setObservacao(cursor.getString(cursor.getColumnIndex("observacoes")));
                detalhe_pizzas.setStatus(cursor.getString(cursor.getColumnIndex("status")));


                Lista_Detalhes_Pizzas.add(detalhe_pizzas);
            }
        } finally {
            cursor.close();
        }
        db.close();
        return Lista_Detalhes_Pizzas;
    }


    /**
     * Looks up a row by _id and always returns an object, never null. The loop copies each
     * matching row onto the same instance, so the last row read wins. With no match, it returns a
     * new Detalhe_Pizzas that no setter has touched, and the caller can only tell this apart by
     * checking its fields.
     */
    public Detalhe_Pizzas Dados_Detalhe_Pizza(String id_detalhe_pizza) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("Select * from detalhe_pizzas WHERE _id = ?", new String[]{id_detalhe_pizza});
        Detalhe_Pizzas detalhe_pizzas = new Detalhe_Pizzas();
        try {
            while (cursor.moveToNext()) {
                detalhe_pizzas.setID(cursor.getLong(cursor.getColumnIndex("_id")));
                detalhe_pizzas.setID_Pedido(cursor.getLong(cursor.getColumnIndex("id_pedido")));
                detalhe_pizzas.setID_Pizza(cursor.getLong(cursor.getColumnIndex("id_pizza")));
                detalhe_pizzas.setPizza(cursor.getString(cursor.getColumnIndex("pizza")));
                detalhe_pizzas.setQuantidade(cursor.getInt(cursor.getColumnIndex("quantidade")));
                detalhe_pizzas.setValor(cursor.getDouble(cursor.getColumnIndex("valor")));
                detalhe_pizzas.setTotal(cursor.getDouble(cursor.getColumnIndex("total")));
                detalhe_pizzas.setLucro(cursor.getDouble(cursor.getColumnIndex("lucro")));
                detalhe_pizzas.setData(cursor.getString(cursor.getColumnIndex("data")));
                detalhe_pizzas.setHora(cursor.getString(cursor.getColumnIndex("hora")));
                detalhe_pizzas.setObservacao(cursor.getString(cursor.getColumnIndex("observacoes")));
                detalhe_pizzas.setStatus(cursor.getString(cursor.getColumnIndex("status")));
            }
        } finally {
            cursor.close();
        }
        db.close();
        return detalhe_pizzas;
    }


    /**
     * Counts the rows of one order by stepping through the cursor, one per line whatever its
     * quantidade. Example: two lines with quantities 2 and 3 give 2, not 5.
     */
    public int Quantidade_Pizzas_ID_Pedido(String id_pedido) {

        int qtd = 0;
        ArrayList<Detalhe_Pizzas> Lista_Detalhes_Pizzas = new ArrayList<Detalhe_Pizzas>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("Select * from detalhe_pizzas where id_pedido = ?", new String[]{id_pedido});
        try {
            while (cursor.moveToNext()) {
                qtd++;
            }
        } finally {
            cursor.close();
        }
        db.close();

        // Zero when the order has no rows in detalhe_pizzas.
        return qtd;
    }


}
