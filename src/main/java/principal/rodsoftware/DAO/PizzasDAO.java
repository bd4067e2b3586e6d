/*
 * Stores, rewrites, deletes, searches and counts rows of the SQLite table pizzas, turning each row
 * into a Pizzas object with the columns pizza, valor, valor_custo and descricao. Each call opens
 * its own handle from the DBHelper built in the constructor and closes it before returning, so no
 * connection is held between calls. Names are saved in upper case, and the name search relies on
 * LIKE ignoring ASCII case to find them from any casing. Only the insert traps exceptions, showing
 * them in a Toast; the other methods pass them to the caller.
 */
package principal.rodsoftware.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import java.util.ArrayList;

import principal.rodsoftware.Modelo.Pizzas;

public class PizzasDAO {
    DBHelper dbHelper;
    /**
     * Needed for the Toast shown on a failed insert and after a delete.
     */
    Context context;

    public PizzasDAO(Context context) {
        this.dbHelper = new DBHelper(context);
        this.context = context;
    }

    public void CadastrarPizza(Pizzas ObPizzas) {

        try {
            ContentValues values = new ContentValues();

            // The name is upper-cased with the default locale, so "calabresa" is saved as
            // "CALABRESA"; a null name throws and is caught below.
            values.put("pizza", ObPizzas.getPizza().toUpperCase());
            values.put("valor", ObPizzas.getValor());
            values.put("valor_custo", ObPizzas.getValor_Custo());
            values.put("descricao", ObPizzas.getDescricao());

            SQLiteDatabase db = dbHelper.getWritableDatabase();

            db.insert("pizzas", null, values);

            db.close();
        } catch (Exception ex) {
            // The exception text goes to a long Toast and is not rethrown, so the caller returns
            // normally whether or not the insert worked.
            Toast.makeText(context, ex.toString(), Toast.LENGTH_LONG).show();
        }
    }

    public void EditarPizza(Pizzas ObPizzas) {

        ContentValues values = new ContentValues();
        values.put("pizza", ObPizzas.getPizza().toUpperCase());
        values.put("valor", ObPizzas.getValor());
        values.put("valor_custo", ObPizzas.getValor_Custo());
        values.put("descricao", ObPizzas.getDescricao());

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // getID() must be non-null; all four columns of the matching _id are overwritten, and an
        // id with no row changes nothing without error.
        String[] ID_Prato = {ObPizzas.getID().toString()};
        db.update("pizzas", values, "_id = ?", ID_Prato);
        db.close();
    }

    public void DeletarPizza(Pizzas ObPizzas) {

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        String[] ID_Prato = {ObPizzas.getID().toString()};
        db.delete("pizzas", "_id = ?", ID_Prato);

        db.close();

        // Shown whatever the delete removed, since its row count is not read.
        Toast.makeText(context, "A piza foi excluída!", Toast.LENGTH_LONG).show();
    }

    public ArrayList<Pizzas> Lista_Pizza_Por_Nome(String nomePizzas) {
        Cursor cursor;
        ArrayList<Pizzas> Pizzas = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Null lists every pizza by name; other text is matched anywhere in the name, so "cala"
        // becomes "%cala%" and matches "CALABRESA".
        if (nomePizzas == null) {
            cursor = db.rawQuery("Select * from pizzas order by pizza ASC", null);
        } else {
            cursor = db.rawQuery("Select * from pizzas WHERE pizza LIKE ? order by pizza ASC", new String[]{"%" + nomePizzas + "%"});
        }

        try {
            while (cursor.moveToNext()) {
                Pizzas objPizza = new Pizzas();

                objPizza.setID(cursor.getLong(cursor.getColumnIndex("_id")));
                objPizza.setPizza(cursor.getString(cursor.getColumnIndex("pizza")));
                objPizza.setDescricao(cursor.getString(cursor.getColumnIndex("descricao")));
                objPizza.setValor(cursor.getDouble(cursor.getColumnIndex("valor")));
                objPizza.setValor_Custo(cursor.getDouble(cursor.getColumnIndex("valor_custo")));

                Pizzas.add(objPizza);
            }
        } finally {
            // The cursor is closed in finally even if a column read throws, and only then is the
            // database closed.
            cursor.close();
        }

        db.close();

        return Pizzas;
    }

    public Pizzas DadosPizza(String ID) {
        Cursor cursor;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        cursor = db.rawQuery("Select * from pizzas WHERE _id = ?", new String[]{String.valueOf(ID)});

        Pizzas objPizzas = new Pizzas();

        try {
            // Each matching row overwrites the same object: an unknown id, or a null ID searched
            // as the text "null", returns a new Pizzas with no setter called, and with several
            // matches the last one wins.
            while (cursor.moveToNext()) {


                objPizzas.setID(cursor.getLong(cursor.getColumnIndex("_id")));
                objPizzas.setPizza(cursor.getString(cursor.getColumnIndex("pizza")));
                objPizzas.setDescricao(cursor.getString(cursor.getColumnIndex("descricao")));
                objPizzas.setValor(cursor.getDouble(cursor.getColumnIndex("valor")));
                objPizzas.setValor_Custo(cursor.getDouble(cursor.getColumnIndex("valor_custo")));


            }
        } finally {
            cursor.close();
        }

        db.close();

        return objPizzas;
    }

    public int Quantidade_Pizzas() {
        int QuantidadePizzas = 0;
        ArrayList<Pizzas> Pizzas = new ArrayList<>();
        Cursor cursor;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        cursor = db.rawQuery("Select * from pizzas", null);

        try {
            while (cursor.moveToNext()) {
                // One is added per row of the unfiltered query, so the result is the table's row
                // count and 0 for an empty table.
                QuantidadePizzas += 1;
            }
        } finally {
            cursor.close();
        }

        db.close();
        return QuantidadePizzas;
    }
}
