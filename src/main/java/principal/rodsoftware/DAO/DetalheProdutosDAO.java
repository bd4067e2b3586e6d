/*
 * Stores the product lines of an order in the SQLite table detalhe_produtos. It inserts, updates
 * and deletes single lines, lists an order's lines (all of them or those with one status), sums
 * them per product, loads one line by _id and counts an order's lines. Each method opens a
 * database from its DBHelper, runs one statement, copies cursor rows into Detalhe_Produtos or
 * Detalhe_Produtos_Agrupado objects and, on its normal path, closes the database before returning.
 * Values travel by column name, so insert, update and every reader must agree on the same eleven
 * column names. Only insert and delete talk to the user, through a Toast.
 */
package principal.rodsoftware.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import java.util.ArrayList;

import principal.rodsoftware.Modelo.Detalhe_Produtos;
import principal.rodsoftware.Modelo.Detalhe_Produtos_Agrupado;

public class DetalheProdutosDAO {

    /**
     * Helper from which each method gets a fresh readable or writable database, closed again
     * within the same call.
     */
    DBHelper dbHelper;
    /**
     * Kept only to show Toast messages from insert and delete.
     */
    Context context;

    //construtor do banco
    public DetalheProdutosDAO(Context context) {
        // Each DAO instance builds its own helper, so a screen that creates the DAO does not share
        // a handle with other DAOs.
        this.dbHelper = new DBHelper(context);
        this.context = context;
    }

    /**
     * Inserts one line and leaves its _id to the table, since the model's ID is not written.
     * Exceptions are caught and shown as a Toast, so the caller gets no failure signal.
     * SQLiteDatabase.insert reports a constraint failure by returning -1 rather than throwing, and
     * that value is ignored here, so such a failure shows nothing.
     */
    public void CadastrarDetalhe_Produto(Detalhe_Produtos detalhe_produtos){

        try{

            //valores que serao gravados na tabela
            ContentValues values = new ContentValues();

            //fazendo o cadastro no DB
            values.put("id_pedido", detalhe_produtos.getID_Pedido());
            // Each key must match a column name that the reading methods look up with
            // getColumnIndex, or the value is lost to them.
            values.put("id_produto", detalhe_produtos.getID_Produto());
            values.put("produto", detalhe_produtos.getProduto());
            values.put("quantidade", detalhe_produtos.getQuantidade());
            values.put("valor", detalhe_produtos.getValor());
            values.put("total", detalhe_produtos.getTotal());
            values.put("lucro", detalhe_produtos.getLucro());
            values.put("data", detalhe_produtos.getData());
            values.put("hora", detalhe_produtos.getHora());
            values.put("observacoes", detalhe_produtos.getObservacao());
            values.put("status", detalhe_produtos.getStatus());

            // The database is opened only after every value is gathered, so a getter that throws
            // leaves no open handle.
            SQLiteDatabase database = dbHelper.getWritableDatabase();

            database.insert("detalhe_produtos", null, values);

            database.close();

        }catch (Exception e){
            // The exception text is shown as it is, in a long Toast.
            Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Overwrites all eleven columns of the row whose _id equals the model's ID with whatever the
     * getters return. Load the row first, for example through Dados_Detalhe_Produto, then change
     * fields, or stored values are replaced. Unlike insert, this has no try, so exceptions reach
     * the caller.
     */
    public void EditarDetalhe_Produtos(Detalhe_Produtos detalhe_produtos){

        //instaciamos o content value
        ContentValues cv = new ContentValues();

        cv.put("id_pedido", detalhe_produtos.getID_Pedido());
        cv.put("id_produto", detalhe_produtos.getID_Produto());
        cv.put("produto", detalhe_produtos.getProduto());
        cv.put("quantidade", detalhe_produtos.getQuantidade());
        cv.put("valor", detalhe_produtos.getValor());
        cv.put("total", detalhe_produtos.getTotal());
        cv.put("lucro", detalhe_produtos.getLucro());
        cv.put("data", detalhe_produtos.getData());
        cv.put("hora", detalhe_produtos.getHora());
        cv.put("observacoes", detalhe_produtos.getObservacao());
        cv.put("status", detalhe_produtos.getStatus());

        //logica de update
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The model's ID must be set, because toString is called on what getID returns.
        String[] args = {detalhe_produtos.getID().toString()};
        // The count of changed rows is ignored; an ID that matches nothing changes nothing and
        // reports nothing.
        db.update("detalhe_produtos", cv, "_id = ?", args);
        db.close();

    }

    //metodo para deletar
    public void DeletarDetalhe_Produto(Detalhe_Produtos detalhe_produtos){

        //logica de remover
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        // The line is removed by _id only, so only the ID needs to be set on the model passed in.
        String[] args = {detalhe_produtos.getID().toString()};
        database.delete("detalhe_produtos", "_id = ?", args);
        database.close();

        // The Toast appears whatever number of rows delete removed, including none.
        Toast.makeText(context, "O pedido do produto foi excluído!", Toast.LENGTH_LONG).show();

    }

    //metodo para listar
    public ArrayList<Detalhe_Produtos> Lista_Detalhes_Produtos(String id_pedido){

        //criando o array para retornar todos os dados
        ArrayList<Detalhe_Produtos> lista = new ArrayList<>();

        //logica da pesquisa
        SQLiteDatabase database = dbHelper.getReadableDatabase(); //lemos o DB
        // Highest _id comes first. The id is bound as a parameter; String.valueOf turns a null id
        // into the text "null" rather than throwing.
        Cursor cursor = database.rawQuery("Select * from detalhe_produtos " +
                "WHERE id_pedido = ?" +
                " order by _id DESC", new String[]{String.valueOf(id_pedido)}); //rawQuery quando passamos uma consulta de SQL

        try{
            // The cursor starts before the first row, so an order without lines yields an empty
            // list, never null.
            while(cursor.moveToNext()){

                Detalhe_Produtos detalhe_produtos = new Detalhe_Produtos();

                // Column indexes are looked up by name for every row, so the column order of
                // Select * does not matter.
                detalhe_produtos.setID(cursor.getLong(cursor.getColumnIndex("_id")));
                detalhe_produtos.setID_Pedido(cursor.getLong(cursor.getColumnIndex("id_pedido")));
                detalhe_produtos.setID_Produto(cursor.getLong(cursor.getColumnIndex("id_produto")));
                detalhe_produtos.setProduto(cursor.getString(cursor.getColumnIndex("produto")));
                detalhe_produtos.setQuantidade(cursor.getInt(cursor.getColumnIndex("quantidade")));
                detalhe_produtos.setValor(cursor.getDouble(cursor.getColumnIndex("valor")));
                detalhe_produtos.setTotal(cursor.getDouble(cursor.getColumnIndex("total")));
                detalhe_produtos.setLucro(cursor.getDouble(cursor.getColumnIndex("lucro")));
                detalhe_produtos.setData(cursor.getString(cursor.getColumnIndex("data")));
                detalhe_produtos.setHora(cursor.getString(cursor.getColumnIndex("hora")));
                detalhe_produtos.setObservacao(cursor.getString(cursor.getColumnIndex("observacoes")));
                detalhe_produtos.setStatus(cursor.getString(cursor.getColumnIndex("status")));

                lista.add(detalhe_produtos);

            }

        }finally{
            // The cursor closes even if mapping a row throws; the database is closed only after
            // this block completes normally.
            cursor.close();
        }
        database.close();

        return lista;

    }

    //metodo para listar os produtos do pedido agrupados por produto
    public ArrayList<Detalhe_Produtos_Agrupado> Lista_Detalhes_Produtos_Agrupado(String id_pedido, String status){

        //criando o array para retornar todos os dados
        ArrayList<Detalhe_Produtos_Agrupado> lista = new ArrayList<>();

        //logica da pesquisa
        SQLiteDatabase database = dbHelper.getReadableDatabase(); //lemos o DB

        Cursor cursor;
        if(status.equals("TODOS")){
         // valor and produto are not aggregated, so SQLite takes them from one row of each group,
         // while total_itens sums quantidade*valor over every line of the group. For example, lines
         // with quantities 2 and 3 at valor 4.50 give qtd_total 5 and total_itens 22.50.
         cursor=database.rawQuery("select id_produto, produto, valor, " +
                    "SUM(quantidade) as qtd_total, SUM(quantidade*valor) as total_itens " +
                    "from detalhe_produtos where id_pedido = ? " +
                    "group by id_produto order by produto asc", new String[]{String.valueOf(id_pedido)}); //rawQuery quando passamos uma consulta de SQL
        }else{
         // Same grouping with a status filter. Groups are keyed by id_produto, so two lines of one
         // product become one entry, and entries are sorted by product name.
         cursor=database.rawQuery("select id_produto, produto, valor, " +
                    "SUM(quantidade) as qtd_total, SUM(quantidade*valor) as total_itens " +
                    "from detalhe_produtos where id_pedido = ? " +
                    "and status = ? group by id_produto order by produto asc",
                 new String[]{String.valueOf(id_pedido), String.valueOf(status)}); //rawQuery quando passamos uma consulta de SQL
        }

        try{
            // Columns are read through the aliases from the query, so renaming qtd_total or
            // total_itens there means changing these lookups as well.
            while(cursor.moveToNext()){

                Detalhe_Produtos_Agrupado detalhe_produtos = new Detalhe_Produtos_Agrupado();

                detalhe_produtos.setID_Produto(cursor.getLong(cursor.getColumnIndex("id_produto")));
                detalhe_produtos.setProduto(cursor.getString(cursor.getColumnIndex("produto")));
                // qtd_total is read as int. With quantities 2 and 3 in one group, it yields 5.
                detalhe_produtos.setQTD_Total(cursor.getInt(cursor.getColumnIndex("qtd_total")));
                detalhe_produtos.setValor(cursor.getDouble(cursor.getColumnIndex("valor")));
                detalhe_produtos.setTotalItens(cursor.getDouble(cursor.getColumnIndex("total_itens")));

                lista.add(detalhe_produtos);

            }

        }finally{
            cursor.close();
        }
        database.close();

        return lista;

    }

    //metodo para popular os detalhes dos produtos pelo id do pedido
    public ArrayList<Detalhe_Produtos> Lista_Detalhe_Produto_ID_Pedido_Fila(String id_pedido, String status, String ordem){

        //criando o array para retornar todos os dados
        ArrayList<Detalhe_Produtos> lista = new ArrayList<>();

        //logica da pesquisa
        SQLiteDatabase database = dbHelper.getReadableDatabase(); //lemos o DB
        Cursor cursor = database.rawQuery("Select * from detalhe_produtos " +
                "WHERE id_pedido = ? " +
                "and status = ? order by _id "+ ordem +"",
                new String[]{String.valueOf(id_pedido), String.valueOf(status)}); //rawQuery quando passamos uma consulta de SQL

        try{
            // Each matching row becomes a new object, in the order chosen by ordem.
            while(cursor.moveToNext()){

                Detalhe_Produtos detalhe_produto = new Detalhe_Produtos();

                detalhe_produto.setID(cursor.getLong(cursor.getColumnIndex("_id")));
                detalhe_produto.setID_Pedido(cursor.getLong(cursor.getColumnIndex("id_pedido")));
                detalhe_produto.setID_Produto(cursor.getLong(cursor.getColumnIndex("id_produto")));
                detalhe_produto.setProduto(cursor.getString(cursor.getColumnIndex("produto")));
                detalhe_produto.setQuantidade(cursor.getInt(cursor.getColumnIndex("quantidade")));
                detalhe_produto.setValor(cursor.getDouble(cursor.getColumnIndex("valor")));
                detalhe_produto.setTotal(cursor.getDouble(cursor.getColumnIndex("total")));
                detalhe_produto.setLucro(cursor.getDouble(cursor.getColumnIndex("lucro")));
                detalhe_produto.setData(cursor.getString(cursor.getColumnIndex("data")));
                detalhe_produto.setHora(cursor.getString(cursor.getColumnIndex("hora")));
                detalhe_produto.setObservacao(cursor.getString(cursor.getColumnIndex("observacoes")));
                detalhe_produto.setStatus(cursor.getString(cursor.getColumnIndex("status")));

                lista.add(detalhe_produto);

            }

        }finally{
            cursor.close();
        }
        database.close();

        return lista;

    }

    /**
     * Loads one line by _id for editing or display.
     */
    public Detalhe_Produtos Dados_Detalhe_Produto(String id){

        //logica da pesquisa
        SQLiteDatabase database = dbHelper.getReadableDatabase(); //lemos o DB
        Cursor cursor = database.rawQuery("Select * from detalhe_produtos " +
                "WHERE _id = ?", new String[]{String.valueOf(id)}); //rawQuery quando passamos uma consulta de SQL

        // The object exists before the query is read, so a missing _id returns an object with
        // nothing set instead of null.
        Detalhe_Produtos detalhe_produto = new Detalhe_Produtos();

        try{
            // Each row overwrites the fields, so if several rows matched, the last one read wins.
            while(cursor.moveToNext()){

                detalhe_produto.setID(cursor.getLong(cursor.getColumnIndex("_id")));
                detalhe_produto.setID_Pedido(cursor.getLong(cursor.getColumnIndex("id_pedido")));
                detalhe_produto.setID_Produto(cursor.getLong(cursor.getColumnIndex("id_produto")));
                detalhe_produto.setProduto(cursor.getString(cursor.getColumnIndex("produto")));
                detalhe_produto.setQuantidade(cursor.getInt(cursor.getColumnIndex("quantidade")));
                detalhe_produto.setValor(cursor.getDouble(cursor.getColumnIndex("valor")));
                detalhe_produto.setTotal(cursor.getDouble(cursor.getColumnIndex("total")));
                detalhe_produto.setLucro(cursor.getDouble(cursor.getColumnIndex("lucro")));
                detalhe_produto.setData(cursor.getString(cursor.getColumnIndex("data")));
                detalhe_produto.setHora(cursor.getString(cursor.getColumnIndex("hora")));
                detalhe_produto.setObservacao(cursor.getString(cursor.getColumnIndex("observacoes")));
                detalhe_produto.setStatus(cursor.getString(cursor.getColumnIndex("status")));

            }

        }finally{
            cursor.close();
        }
        database.close();

        return detalhe_produto;

    }

    //metodo para trazer a quantidade de itens no pedido, caso tenha
    public int Quantidade_Produtos_ID_Pedido(String id){

        ArrayList<Detalhe_Produtos> lista = new ArrayList<>();

        //logica da pesquisa
        SQLiteDatabase database = dbHelper.getReadableDatabase(); //lemos o DB
        // Selects whole rows only to count them; none of their values is used.
        Cursor cursor = database.rawQuery("Select * from detalhe_produtos " +
                "where id_pedido = ?", new String[]{String.valueOf(id)}); //rawQuery quando passamos uma consulta de SQL

        int contador = 0;

        try{

            // The count rises once per row: an order with three lines returns 3, and an order with
            // none returns 0.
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
