/*
 * Maps the SQLite table ingredientes to Ingredientes objects through the columns ingrediente,
 * valor and descricao; unlike the dish tables, it has no cost column. Each call opens a handle
 * from the DBHelper made in the constructor, works, and closes it, so calls share no open
 * connection and have no required order. Names are written in upper case and found again with a
 * case-insensitive LIKE search. The insert shows any exception in a Toast and swallows it, while
 * edit, delete and the queries let exceptions propagate. The count is taken by reading every row
 * into objects and returning the list size.
 */
package principal.rodsoftware.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import java.util.ArrayList;

import principal.rodsoftware.Modelo.Ingredientes;

public class IngredientesDAO {

    DBHelper dbHelper;
    /**
     * Kept for the Toast messages shown on a failed insert and after a delete.
     */
    Context context;

    public IngredientesDAO(Context context){
        this.dbHelper = new DBHelper(context);
        this.context = context;
    }

    public void CadastrarIngrediente(Ingredientes ObjIngredientes) {

        try{
            ContentValues values = new ContentValues();

            // The name is upper-cased with the default locale before storing, so "tomate" becomes
            // "TOMATE"; a null name throws and is caught below.
            values.put("ingrediente", ObjIngredientes.getIngrediente().toUpperCase());
            values.put("valor", ObjIngredientes.getValor());
            values.put("descricao", ObjIngredientes.getDescricao());

            SQLiteDatabase db = dbHelper.getWritableDatabase();

            db.insert("ingredientes", null, values);

            db.close();
        } catch (Exception ex){
            // The exception text is only displayed; the method returns normally, so the caller
            // sees the same result for a failed and a successful insert.
            Toast.makeText(context, ex.toString(), Toast.LENGTH_LONG).show();
        }
    }

    public void EditarIngrediente(Ingredientes ObjIngredientes){

        ContentValues values = new ContentValues();
        values.put("ingrediente", ObjIngredientes.getIngrediente().toUpperCase());
        values.put("valor", ObjIngredientes.getValor());
        values.put("descricao", ObjIngredientes.getDescricao());

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The id travels as a bound string argument; getID() must be non-null, and an id with no
        // row leaves the table unchanged without an error.
        String[] ID_Ingredientes = {ObjIngredientes.getID().toString()};
        db.update("ingredientes", values, "_id = ?", ID_Ingredientes);
        db.close();
    }

    public void DeletarIngrediente(Ingredientes ObjIngredientes){

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        String[] ID_Ingredientes = {ObjIngredientes.getID().toString()};
        db.delete("ingredientes", "_id = ?", ID_Ingredientes);

        db.close();

        // Displayed regardless of how many rows the delete removed, since its return value is
        // ignored.
        Toast.makeText(context, "Ingrediente foi excluído!", Toast.LENGTH_LONG).show();
    }

    public ArrayList<Ingredientes> Lista_Ingredientes (String nomeIngrediente) {
        Cursor cursor;
        ArrayList<Ingredientes> ingredientes = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // With null, every ingredient is listed by name; otherwise the text is wrapped in % for a
        // substring match, so "mat" finds "TOMATE". Any % or _ typed by the user keeps its LIKE
        // wildcard meaning.
        if (nomeIngrediente == null){
            cursor = db.rawQuery("Select * from ingredientes order by ingrediente ASC", null);
        }else {
            cursor = db.rawQuery("Select * from ingredientes WHERE ingrediente LIKE ? order by ingrediente ASC", new String[]{"%" + nomeIngrediente + "%"});
        }

        try {
            while (cursor.moveToNext()) {
                Ingredientes objIngrediente = new Ingredientes();

                objIngrediente.setID(cursor.getLong(cursor.getColumnIndex("_id")));
                objIngrediente.setIngrediente(cursor.getString(cursor.getColumnIndex("ingrediente")));
                objIngrediente.setDescricao(cursor.getString(cursor.getColumnIndex("descricao")));
                objIngrediente.setValor(cursor.getDouble(cursor.getColumnIndex("valor")));
                ingredientes.add(objIngrediente);
            }
        } finally {
            // The cursor is released in finally even when a column read throws; the database
            // handle is closed after it.
            cursor.close();
        }

        db.close();

        return ingredientes;
    }

    public Ingredientes DadosIngrediente(String ID) {
        Cursor cursor;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // A null ID becomes the text "null" through String.valueOf and is bound as the _id value.
        cursor = db.rawQuery("Select * from ingredientes WHERE _id = ?", new String[]{String.valueOf(ID)});

        Ingredientes objIngredientes = new Ingredientes();

        try {
            // All matching rows write into one object: with no match, the method returns an
            // Ingredientes that no setter has touched; with several, the last row read wins.
            while (cursor.moveToNext()) {

                objIngredientes.setID(cursor.getLong(cursor.getColumnIndex("_id")));
                objIngredientes.setIngrediente(cursor.getString(cursor.getColumnIndex("ingrediente")));
                objIngredientes.setDescricao(cursor.getString(cursor.getColumnIndex("descricao")));
                objIngredientes.setValor(cursor.getDouble(cursor.getColumnIndex("valor")));

            }
        } finally {
            cursor.close();
        }

        db.close();

        return objIngredientes;
    }

    public int Quantidade_Ingredientes() {
        ArrayList<Ingredientes> ingredientes = new ArrayList<>();
        Cursor cursor;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // The ORDER BY does not change the result, because only the size of the list is returned.
        cursor = db.rawQuery("Select * from ingredientes order by ingrediente ASC", null);

        try{
            while (cursor.moveToNext()){
                Ingredientes objIngrediente = new Ingredientes();

                objIngrediente.setID(cursor.getLong(cursor.getColumnIndex("_id")));
                objIngrediente.setIngrediente(cursor.getString(cursor.getColumnIndex("ingrediente")));
                objIngrediente.setDescricao(cursor.getString(cursor.getColumnIndex("descricao")));
                objIngrediente.setValor(cursor.getDouble(cursor.getColumnIndex("valor")));
                ingredientes.add(objIngrediente);
            }
        } finally {
            cursor.close();
        }

        db.close();

        // The size equals the number of rows read, so an empty table yields 0.
        return ingredientes.size();
    }


}
