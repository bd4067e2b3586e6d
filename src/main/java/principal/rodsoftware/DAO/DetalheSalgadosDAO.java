/*
 * Stores the snack (salgado) lines of an order in the SQLite table detalhe_salgados, using the
 * same scheme as the product lines with id_salgado and salgado in place of the product columns. It
 * inserts, updates and deletes single lines, lists an order's lines, groups them per salgado,
 * loads one line by _id and counts an order's lines. Each method opens its own database from the
 * DBHelper, maps cursor rows by column name into Detalhe_Salgados or Detalhe_Salgados_Agrupado
 * and, on its normal path, closes the database before returning. The grouped query builds its
 * money total from the stored total column rather than from quantity times price, so it depends on
 * insert and update having written total correctly.
 */
package principal.rodsoftware.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import java.util.ArrayList;

import principal.rodsoftware.Modelo.Detalhe_Salgados;
import principal.rodsoftware.Modelo.Detalhe_Salgados_Agrupado;

public class DetalheSalgadosDAO {

    /**
     * Source of the database for every call; no handle is kept between methods.
     */
    DBHelper dbHelper;
    /**
     * Used only for the Toasts shown by insert and delete.
     */
    Context context;

    //construtor do banco
    public DetalheSalgadosDAO(Context context) {
        // The helper is made per DAO instance from the given context.
        this.dbHelper = new DBHelper(context);
        this.context = context;
    }

    /**
     * Inserts one line and leaves _id to the table. Exceptions are caught and turned into a Toast,
     * so callers cannot tell success from failure. SQLiteDatabase.insert returns -1 on a
     * constraint failure instead of throwing, and that value is ignored here, so such a failure is
     * silent.
     */
    public void CadastrarDetalhe_Salgado(Detalhe_Salgados detalhe_salgados){

        try{

            //valores que serao gravados na tabela
            ContentValues values = new ContentValues();

            //fazendo o cadastro no DB
            values.put("id_pedido", detalhe_salgados.getID_Pedido());
            // These keys must stay in step with the names read back by getColumnIndex in the list
            // and load methods.
            values.put("id_salgado", detalhe_salgados.getID_Salgado());
            values.put("salgado", detalhe_salgados.getSalgado());
            values.put("quantidade", detalhe_salgados.getQuantidade());
            values.put("valor", detalhe_salgados.getValor());
            values.put("total", detalhe_salgados.getTotal());
            values.put("lucro", detalhe_salgados.getLucro());
            values.put("data", detalhe_salgados.getData());
            values.put("hora", detalhe_salgados.getHora());
            values.put("observacoes", detalhe_salgados.getObservacao());
            values.put("status", detalhe_salgados.getStatus());

            // Opened after every value is built, so a throwing getter leaves no open database.
            SQLiteDatabase database = dbHelper.getWritableDatabase();

            database.insert("detalhe_salgados", null, values);

            database.close();

        }catch (Exception e){
            // Shows the exception's text in a long Toast.
            Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Replaces every stored column of the row with the model's current values, so pass a model
     * loaded with Dados_Detalhe_Salgado and then changed. The stored total is what the grouped
     * query sums, so total must be updated along with quantidade or valor. Exceptions here are not
     * caught.
     */
    public void EditarDetalhe_Salgado(Detalhe_Salgados detalhe_salgados){

        //instaciamos o content value
        ContentValues cv = new ContentValues();

        cv.put("id_pedido", detalhe_salgados.getID_Pedido());
        cv.put("id_salgado", detalhe_salgados.getID_Salgado());
        cv.put("salgado", detalhe_salgados.getSalgado());
        cv.put("quantidade", detalhe_salgados.getQuantidade());
        cv.put("valor", detalhe_salgados.getValor());
        cv.put("total", detalhe_salgados.getTotal());
        cv.put("lucro", detalhe_salgados.getLucro());
        cv.put("data", detalhe_salgados.getData());
        cv.put("hora", detalhe_salgados.getHora());
        cv.put("observacoes", detalhe_salgados.getObservacao());
        cv.put("status", detalhe_salgados.getStatus());

        //logica de update
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // getID must return a value, since toString is called on it directly.
        String[] args = {detalhe_salgados.getID().toString()};
        // The number of rows changed is discarded; an unknown ID leaves the table unchanged
        // without notice.
        db.update("detalhe_salgados", cv, "_id = ?", args);
        db.close();

    }

    //metodo para deletar
    public void DeletarDetalhe_Salgado(Detalhe_Salgados detalhe_salgados){

        //logica de remover
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        // Only the model's ID matters for the delete.
        String[] args = {detalhe_salgados.getID().toString()};
        database.delete("detalhe_salgados", "_id = ?", args);
        database.close();

        // Shown after every delete call, whether or not a row matched.
        Toast.makeText(context, "O pedido do salgado foi excluído!", Toast.LENGTH_LONG).show();

    }

    //metodo para listar
    public ArrayList<Detalhe_Salgados> Lista_Detalhes_Salgados(String id_pedido){

        //criando o array para retornar todos os dados
        ArrayList<Detalhe_Salgados> lista = new ArrayList<>();

        //logica da pesquisa
        SQLiteDatabase database = dbHelper.getReadableDatabase(); //lemos o DB
        // Lines of one order, highest _id first; the id is a bound parameter, so its text is never
        // parsed as SQL.
        Cursor cursor = database.rawQuery("Select * from detalhe_salgados " +
                "WHERE id_pedido = ?" +
                " order by _id DESC", new String[]{String.valueOf(id_pedido)}); //rawQuery quando passamos uma consulta de SQL

        try{
            // An order without lines gives an empty list.
            while(cursor.moveToNext()){

                Detalhe_Salgados detalhe_salgados = new Detalhe_Salgados();

                // Columns are found by name, so the order of columns in Select * is irrelevant.
                detalhe_salgados.setID(cursor.getLong(cursor.getColumnIndex("_id")));
                detalhe_salgados.setID_Pedido(cursor.getLong(cursor.getColumnIndex("id_pedido")));
                detalhe_salgados.setID_Salgado(cursor.getLong(cursor.getColumnIndex("id_salgado")));
                detalhe_salgados.setSalgado(cursor.getString(cursor.getColumnIndex("salgado")));
                detalhe_salgados.setQuantidade(cursor.getInt(cursor.getColumnIndex("quantidade")));
                detalhe_salgados.setValor(cursor.getDouble(cursor.getColumnIndex("valor")));
                detalhe_salgados.setTotal(cursor.getDouble(cursor.getColumnIndex("total")));
                detalhe_salgados.setLucro(cursor.getDouble(cursor.getColumnIndex("lucro")));
                detalhe_salgados.setData(cursor.getString(cursor.getColumnIndex("data")));
                detalhe_salgados.setHora(cursor.getString(cursor.getColumnIndex("hora")));
                detalhe_salgados.setObservacao(cursor.getString(cursor.getColumnIndex("observacoes")));
                detalhe_salgados.setStatus(cursor.getString(cursor.getColumnIndex("status")));

                lista.add(detalhe_salgados);

            }

        }finally{
            // Closed in finally so the cursor is released even when a getter or setter throws.
            cursor.close();
        }
        database.close();

        return lista;

    }

    //metodo para listar os salgados do pedido agrupados por salgado
    public ArrayList<Detalhe_Salgados_Agrupado> Lista_Detalhes_Salgados_Agrupado(String id_pedido, String status){

        //criando o array para retornar todos os dados
        ArrayList<Detalhe_Salgados_Agrupado> lista = new ArrayList<>();

        //logica da pesquisa
        SQLiteDatabase database = dbHelper.getReadableDatabase(); //lemos o DB

        Cursor cursor;
        if(status.equals("TODOS")){
            // valor and salgado are not aggregated, so SQLite takes them from one row of each
            // group, while total_itens sums the stored totals of every line. For example, lines
            // with quantities 4 and 6 at valor 2.00 give qtd_total 10 and total_itens 20.00. The
            // \n breaks are only whitespace to SQLite.
            cursor=database.rawQuery("select id_salgado, salgado, valor, " +
                    "SUM(quantidade) as qtd_total, SUM(total) \n" +
                    "as total_itens from detalhe_salgados where id_pedido = ? " +
                    "group by id_salgado order by salgado asc", new String[]{String.valueOf(id_pedido)}); //rawQuery quando passamos uma consulta de SQL
        }else{
            // Filtered variant. Because it sums total, a group whose stored totals are 8.00 and
            // 12.00 gets total_itens 20.00 even if valor differs between its lines.
            cursor=database.rawQuery("select id_salgado, salgado, valor, " +
                    "SUM(quantidade) as qtd_total, SUM(total) \n" +
                    "as total_itens from detalhe_salgados where id_pedido = ? " +
                    "and status = ? \ngroup by id_salgado order by salgado asc",
                    new String[]{String.valueOf(id_pedido), String.valueOf(status)}); //rawQuery quando passamos uma consulta de SQL
        }

        try{
            // One grouped entry per id_salgado, in alphabetical order of salgado.
            while(cursor.moveToNext()){

                Detalhe_Salgados_Agrupado detalhe_salgados = new Detalhe_Salgados_Agrupado();

                detalhe_salgados.setID_Salgado(cursor.getLong(cursor.getColumnIndex("id_salgado")));
                detalhe_salgados.setSalgado(cursor.getString(cursor.getColumnIndex("salgado")));
                // Read as int; with quantities 4 and 6, qtd_total is 10.
                detalhe_salgados.setQTD_Total(cursor.getInt(cursor.getColumnIndex("qtd_total")));
                detalhe_salgados.setValor(cursor.getDouble(cursor.getColumnIndex("valor")));
                detalhe_salgados.setTotalItens(cursor.getDouble(cursor.getColumnIndex("total_itens")));

                lista.add(detalhe_salgados);

            }

        }finally{
            cursor.close();
        }
        database.close();

        return lista;

    }

    //metodo para popular os detalhes dos salgados pelo id do pedido
    public ArrayList<Detalhe_Salgados> Lista_Detalhe_Salgado_ID_Pedido_Fila(String id_pedido, String status, String ordem){

        //criando o array para retornar todos os dados
        ArrayList<Detalhe_Salgados> lista = new ArrayList<>();

        //logica da pesquisa
        SQLiteDatabase database = dbHelper.getReadableDatabase(); //lemos o DB
        Cursor cursor = database.rawQuery("Select * from detalhe_salgados " +
                "WHERE id_pedido = ? " +
                "and status = ? order by _id "+ ordem +"",
                new String[]{String.valueOf(id_pedido), String.valueOf(status)}); //rawQuery quando passamos uma consulta de SQL

        try{
            // Builds one Detalhe_Salgados per matching row, in the requested order.
            while(cursor.moveToNext()){

                Detalhe_Salgados detalhe_salgados = new Detalhe_Salgados();

                detalhe_salgados.setID(cursor.getLong(cursor.getColumnIndex("_id")));
                detalhe_salgados.setID_Pedido(cursor.getLong(cursor.getColumnIndex("id_pedido")));
                detalhe_salgados.setID_Salgado(cursor.getLong(cursor.getColumnIndex("id_salgado")));
                detalhe_salgados.setSalgado(cursor.getString(cursor.getColumnIndex("salgado")));
                detalhe_salgados.setQuantidade(cursor.getInt(cursor.getColumnIndex("quantidade")));
                detalhe_salgados.setValor(cursor.getDouble(cursor.getColumnIndex("valor")));
                detalhe_salgados.setTotal(cursor.getDouble(cursor.getColumnIndex("total")));
                detalhe_salgados.setLucro(cursor.getDouble(cursor.getColumnIndex("lucro")));
                detalhe_salgados.setData(cursor.getString(cursor.getColumnIndex("data")));
                detalhe_salgados.setHora(cursor.getString(cursor.getColumnIndex("hora")));
                detalhe_salgados.setObservacao(cursor.getString(cursor.getColumnIndex("observacoes")));
                detalhe_salgados.setStatus(cursor.getString(cursor.getColumnIndex("status")));

                lista.add(detalhe_salgados);

            }

        }finally{
            cursor.close();
        }
        database.close();

        return lista;

    }

    /**
     * Reads a single line by its _id.
     */
    public Detalhe_Salgados Dados_Detalhe_Salgado(String id){

        //logica da pesquisa
        SQLiteDatabase database = dbHelper.getReadableDatabase(); //lemos o DB
        Cursor cursor = database.rawQuery("Select * from detalhe_salgados " +
                "WHERE _id = ?", new String[]{String.valueOf(id)}); //rawQuery quando passamos uma consulta de SQL

        // Created up front, so an _id with no row returns this object with nothing set, not null.
        Detalhe_Salgados detalhe_salgados = new Detalhe_Salgados();

        try{
            // Fields are overwritten on each row, so the last row read is the one returned.
            while(cursor.moveToNext()){

                detalhe_salgados.setID(cursor.getLong(cursor.getColumnIndex("_id")));
                detalhe_salgados.setID_Pedido(cursor.getLong(cursor.getColumnIndex("id_pedido")));
                detalhe_salgados.setID_Salgado(cursor.getLong(cursor.getColumnIndex("id_salgado")));
                detalhe_salgados.setSalgado(cursor.getString(cursor.getColumnIndex("salgado")));
                detalhe_salgados.setQuantidade(cursor.getInt(cursor.getColumnIndex("quantidade")));
                detalhe_salgados.setValor(cursor.getDouble(cursor.getColumnIndex("valor")));
                detalhe_salgados.setTotal(cursor.getDouble(cursor.getColumnIndex("total")));
                detalhe_salgados.setLucro(cursor.getDouble(cursor.getColumnIndex("lucro")));
                detalhe_salgados.setData(cursor.getString(cursor.getColumnIndex("data")));
                detalhe_salgados.setHora(cursor.getString(cursor.getColumnIndex("hora")));
                detalhe_salgados.setObservacao(cursor.getString(cursor.getColumnIndex("observacoes")));
                detalhe_salgados.setStatus(cursor.getString(cursor.getColumnIndex("status")));

            }

        }finally{
            cursor.close();
        }
        database.close();

        return detalhe_salgados;

    }

    //metodo para trazer a quantidade de itens no pedido, caso tenha
    public int Quantidade_Salgados_ID_Pedido(String id){

        ArrayList<Detalhe_Salgados> lista = new ArrayList<>();

        //logica da pesquisa
        SQLiteDatabase database = dbHelper.getReadableDatabase(); //lemos o DB
        // Whole rows are fetched only so they can be counted.
        Cursor cursor = database.rawQuery("Select * from detalhe_salgados " +
                "where id_pedido = ?", new String[]{String.valueOf(id)}); //rawQuery quando passamos uma consulta de SQL

        int contador = 0;

        try{

            // Counts by stepping through the cursor: two lines in the order give 2, none give 0.
            while(cursor.moveToNext()){

                contador += 1;

            }

        }finally{
            cursor.close();
        }
        database.close();

        return contador;

    }



}
