/*
 * Stores product categories in the categorias_prod table, reading and writing only its _id and
 * categoria columns, and maps them to CategoriaProduto objects. Each method gets a handle from the
 * DBHelper built in the constructor and closes it before returning. Listing searches by substring,
 * the duplicate check by exact name, and the single lookup by _id. Insert, update and delete each
 * touch one row, and the stored Context is used for toasts.
 */
package principal.rodsoftware.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import java.util.ArrayList;

import principal.rodsoftware.Modelo.CategoriaProduto;

public class CategoriaProdutoDAO {

    DBHelper dbHelper;
    Context context;

    public CategoriaProdutoDAO(Context context){
        this.dbHelper = new DBHelper(context);
        this.context = context;
    }

    /**
     * Returns nothing, so the caller does not get the new _id. A thrown exception is caught and
     * shown as a toast instead of reaching the caller.
     */
    public void CadastrarCategoria(CategoriaProduto categoria){
        try{
            ContentValues values = new ContentValues();
            values.put("categoria", categoria.getCategoria());

            SQLiteDatabase db = this.dbHelper.getWritableDatabase();

            db.insert("categorias_prod", null, values);
            db.close();
        }catch (Exception e){
            Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Writes only the categoria column of the row whose _id matches. getID() must be non-null
     * because toString() is called on it.
     */
    public void EditarCategoria(CategoriaProduto categoria){
        ContentValues values = new ContentValues();
        values.put("categoria", categoria.getCategoria());

        SQLiteDatabase db = this.dbHelper.getWritableDatabase();

        db.update("categorias_prod", values, "_id = ?", new String[]{categoria.getID().toString()});
        db.close();
    }

    /**
     * Deletes by _id and then shows the confirmation toast without checking how many rows delete
     * removed.
     */
    public void DeletarCategoria(CategoriaProduto categoria){

        SQLiteDatabase db = this.dbHelper.getWritableDatabase();

        db.delete("categorias_prod", "_id = ?", new String[]{categoria.getID().toString()});
        db.close();

        Toast.makeText(this.context, "A categoria do produto foi excluída!", Toast.LENGTH_LONG).show();

    }

    /**
     * A null name lists all categories. Otherwise the name is wrapped in % for a LIKE match
     * anywhere in categoria, so "beb" matches any category containing those letters. A % or _
     * inside the name also acts as a wildcard, and an empty string gives "%%", which matches every
     * non-null name. Results are sorted by categoria.
     */
    public ArrayList<CategoriaProduto> Lista_Categorias_Por_Nome(String nome_categoria_produto){
        ArrayList<CategoriaProduto> lista = new ArrayList<>();
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        Cursor cursor;

        if (nome_categoria_produto == null){
            cursor = db.rawQuery("Select * from categorias_prod order by categoria ASC", null);
        }
        else{
            cursor = db.rawQuery("Select * from categorias_prod WHERE categoria LIKE ? order by categoria ASC", new String[]{"%" + nome_categoria_produto + "%"});
        }

        try{
            while (cursor.moveToNext()){
                CategoriaProduto cat = new CategoriaProduto();
                cat.setID(cursor.getLong(cursor.getColumnIndex("_id")));
                cat.setCategoria(cursor.getString(cursor.getColumnIndex("categoria")));

                lista.add(cat);
            }
        }finally {
            cursor.close();
        }
        db.close();

        return lista;
    }

    /**
     * Uses = instead of LIKE, so only rows whose categoria equals the name exactly are returned.
     * An empty list means that name is not stored yet.
     */
    public ArrayList<CategoriaProduto> Verificar_Duplicidade_Por_Nome(String nome_categoria_produto){
        ArrayList<CategoriaProduto> lista = new ArrayList<>();
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        Cursor cursor;

        cursor = db.rawQuery("Select * from categorias_prod WHERE categoria = ? order by categoria ASC", new String[]{String.valueOf(nome_categoria_produto)});


        try{
            while (cursor.moveToNext()){
                CategoriaProduto cat = new CategoriaProduto();
                cat.setID(cursor.getLong(cursor.getColumnIndex("_id")));
                cat.setCategoria(cursor.getString(cursor.getColumnIndex("categoria")));

                lista.add(cat);
            }
        }finally {
            cursor.close();
        }
        db.close();

        return lista;
    }

    /**
     * An unmatched ID returns the unpopulated CategoriaProduto. If several rows matched, the last
     * one read would overwrite the others.
     */
    public CategoriaProduto DadosCategoria(String ID){
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        Cursor cursor;

        cursor = db.rawQuery("Select * from categorias_prod WHERE _id = ?", new String[]{String.valueOf(ID)});

        CategoriaProduto cat = new CategoriaProduto();

        try{
            while (cursor.moveToNext()){

                cat.setID(cursor.getLong(cursor.getColumnIndex("_id")));
                cat.setCategoria(cursor.getString(cursor.getColumnIndex("categoria")));

            }
        }finally {
            cursor.close();
        }
        db.close();

        return cat;
    }

    /**
     * Counts all category rows by walking the cursor; an empty table gives 0.
     */
    public int Quantidade_Categoria() {
        int quantidade = 0;
        ArrayList<CategoriaProduto> lista = new ArrayList<>();
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("Select * from categorias_prod", null);
        try {
            while (cursor.moveToNext()) {
                // Incrementa a quantidade para cada entrada
                quantidade++;
            }
        } finally {
            cursor.close();
        }
        db.close();
        return quantidade;
    }

}
