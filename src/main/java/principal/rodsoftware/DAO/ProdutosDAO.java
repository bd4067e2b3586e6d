/*
 * Stores and reads product records in the produtos table, turning each row into a Produtos object
 * by looking up columns by name. Along with price, cost and description, each product row holds
 * both a category ID and a category name, and both are written exactly as the object carries them.
 * Each method gets a handle from dbHelper and closes it before returning, so no connection stays
 * open between calls. Names are upper-cased on insert and update, so a name search relies on LIKE
 * matching case-insensitively. Edits and deletes target the row whose _id equals the object's ID.
 */
package principal.rodsoftware.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import java.util.ArrayList;

import principal.rodsoftware.Modelo.Produtos;

public class ProdutosDAO {

    /**
     * Source of the handles each method opens and closes; built from the constructor's context.
     */
    DBHelper dbHelper;

    /**
     * Used only for Toast messages after a failed insert or a delete.
     */
    Context context;

    public ProdutosDAO(Context _context){

        dbHelper = new DBHelper(_context);
        context = _context;

    }

    /**
     * Adds a row without an _id value. Any exception, such as a null product name reaching
     * toUpperCase, is caught and shown as a long Toast instead of reaching the caller.
     */
    public void CadastrarProduto(Produtos produto){
        try {
            ContentValues values = new ContentValues();
            values.put("produto", produto.getProduto().toUpperCase());
            // Category ID and name are stored side by side. Nothing here checks that they agree
            // with each other.
            values.put("id_categoria", produto.getID_Categoria());
            values.put("categoria", produto.getCategoria());
            values.put("valor", produto.getValor());
            values.put("valor_custo", produto.getValor_Custo());
            values.put("descricao", produto.getDescricao());

            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.insert("produtos", null, values);
            db.close();

        } catch (Exception e){
            Toast.makeText(context, e.toString(), Toast. LENGTH_LONG).show();
        }
    }

    /**
     * Overwrites all six data columns of the row whose _id equals produto.getID(). Unlike the
     * insert, nothing is caught, so a null name or ID throws to the caller; an ID with no matching
     * row updates nothing.
     */
    public void EditarProduto(Produtos produto){

        ContentValues values = new ContentValues();
        values.put("produto", produto.getProduto().toUpperCase());
        values.put("id_categoria", produto.getID_Categoria());
        values.put("categoria", produto.getCategoria());
        values.put("valor", produto.getValor());
        values.put("valor_custo", produto.getValor_Custo());
        values.put("descricao", produto.getDescricao());

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        db.update("produtos", values, "_id = ?", new String[]{produto.getID().toString()});
        db.close();

    }

    public void DeletarProduto(Produtos produto){

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        db.delete("produtos", "_id = ?", new String[]{produto.getID().toString()});

        db.close();
        // Shown whether or not the delete removed any row.
        Toast.makeText(context, "O produto foi excluído!", Toast.LENGTH_LONG).show();
    }

    /**
     * A null name returns every product ordered by name. Otherwise the text is wrapped as %nome%
     * for LIKE, so typing "cola" finds "COCA COLA" even though stored names are upper-case. One
     * new Produtos is built per row, so the list keeps the query's order.
     */
    public ArrayList<Produtos> Lista_Produtos_Por_Nome(String nome){

        ArrayList<Produtos> listaPedido = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor;


        if(nome == null)
            cursor = db.rawQuery("Select * from produtos order by produto ASC", null);
        else
            cursor = db.rawQuery("Select * from produtos WHERE produto LIKE ? order by produto ASC", new String[]{"%" + nome + "%"});

        try {
            while (cursor.moveToNext()) {

                Produtos produtos = new Produtos();

                produtos.setID(cursor.getLong(cursor.getColumnIndex("_id")));
                produtos.setProduto(cursor.getString(cursor.getColumnIndex("produto")));
                produtos.setID_Categoria(cursor.getLong(cursor.getColumnIndex("id_categoria")));
                produtos.setCategoria(cursor.getString(cursor.getColumnIndex("categoria")));
                produtos.setDescricao(cursor.getString(cursor.getColumnIndex("descricao")));
                produtos.setValor(cursor.getDouble(cursor.getColumnIndex("valor")));
                produtos.setValor_Custo(cursor.getDouble(cursor.getColumnIndex("valor_custo")));

                listaPedido.add(produtos);

            }
        }finally {
            cursor.close();
        }

        db.close();
        return listaPedido;
    }

    /**
     * If no row matches, the fresh Produtos comes back with only its constructor defaults, not
     * null. If several rows matched, the last one's values would remain.
     */
    public Produtos DadosProduto(String id){

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("Select * from produtos WHERE _id = ?", new String[]{String.valueOf(id)});

        Produtos produtos = new Produtos();

        try {
            while (cursor.moveToNext()) {


                produtos.setID(cursor.getLong(cursor.getColumnIndex("_id")));
                produtos.setProduto(cursor.getString(cursor.getColumnIndex("produto")));
                produtos.setID_Categoria(cursor.getLong(cursor.getColumnIndex("id_categoria")));
                produtos.setCategoria(cursor.getString(cursor.getColumnIndex("categoria")));
                produtos.setDescricao(cursor.getString(cursor.getColumnIndex("descricao")));
                produtos.setValor(cursor.getDouble(cursor.getColumnIndex("valor")));
                produtos.setValor_Custo(cursor.getDouble(cursor.getColumnIndex("valor_custo")));

            }
        }finally {
            cursor.close();
        }

        db.close();
        return produtos;
    }

    /**
     * Counts rows by stepping the cursor through every product; an empty table yields 0.
     */
    public int Quantidade_Produtos(){

        ArrayList<Produtos> listaPedido = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor;

        cursor = db.rawQuery("Select * from produtos", null);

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
