/*
 * Keeps printer entries in the config_print table, each with a nome_print and a principal flag
 * stored as text, and maps rows to ConfigPrint objects. Every method opens and closes its own
 * handle from the DBHelper built in the constructor. The default printer is found by comparing
 * principal with the literal 'true', so a printer counts as principal only when exactly that
 * string was saved. Nothing here clears the flag on other rows, which is why a count of flagged
 * rows is offered alongside the default lookup.
 */
package principal.rodsoftware.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import java.util.ArrayList;

import principal.rodsoftware.Modelo.ConfigPrint;

public class ConfigPrintDAO {

    DBHelper dbHelper;
    Context context;

    public ConfigPrintDAO(Context context){
        this.dbHelper = new DBHelper(context);
        this.context = context;
    }

    /**
     * A thrown exception is caught and shown as a toast, and the row id produced by insert is not
     * returned.
     */
    public void CadastrarImpressora(ConfigPrint configPrint){
        try{
            ContentValues values = new ContentValues();
            values.put("nome_print", configPrint.getNomePrint());
            values.put("principal", configPrint.getPrincipal());

            SQLiteDatabase db = this.dbHelper.getWritableDatabase();

            db.insert("config_print", null, values);
            db.close();
        }catch (Exception e){
            Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Rewrites nome_print and principal for the row whose _id matches. Marking one printer as
     * principal does not change any other row, and getID() must be non-null.
     */
    public void EditarImpressora(ConfigPrint configPrint){
        ContentValues values = new ContentValues();
        values.put("nome_print", configPrint.getNomePrint());
        values.put("principal", configPrint.getPrincipal());

        SQLiteDatabase db = this.dbHelper.getWritableDatabase();

        db.update("config_print", values, "_id = ?", new String[]{configPrint.getID().toString()});
        db.close();
    }

    /**
     * The confirmation toast follows the delete whether or not any row matched the _id.
     */
    public void DeletarImpressora(ConfigPrint configPrint){

        SQLiteDatabase db = this.dbHelper.getWritableDatabase();

        db.delete("config_print", "_id = ?", new String[]{configPrint.getID().toString()});
        db.close();

        Toast.makeText(this.context, "A impressora foi excluída!", Toast.LENGTH_LONG).show();

    }

    /**
     * Returns all printers, lowest _id first, or an empty list when none are stored.
     */
    public ArrayList<ConfigPrint> Lista_Impressoras_TODAS(){
        ArrayList<ConfigPrint> lista = new ArrayList<>();
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        Cursor cursor;

        cursor = db.rawQuery("Select * from config_print order by _id ASC", null);

        try{
            while (cursor.moveToNext()){
                ConfigPrint cat = new ConfigPrint();
                cat.setID(cursor.getLong(cursor.getColumnIndex("_id")));
                cat.setNomePrint(cursor.getString(cursor.getColumnIndex("nome_print")));
                cat.setPrincipal(cursor.getString(cursor.getColumnIndex("principal")));

                lista.add(cat);
            }
        }finally {
            cursor.close();
        }
        db.close();

        return lista;
    }

    /**
     * Reads the rows whose principal text is exactly 'true'. With none, the unpopulated
     * ConfigPrint comes back. With several, the last row the cursor yields overwrites the others,
     * and the query has no ORDER BY to fix which one that is.
     */
    public ConfigPrint DadosImpressora_Padrao(){
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        Cursor cursor;

        cursor = db.rawQuery("Select * from config_print WHERE principal = 'true'", null);

        ConfigPrint cat = new ConfigPrint();

        try{
            while (cursor.moveToNext()){

                cat.setID(cursor.getLong(cursor.getColumnIndex("_id")));
                cat.setNomePrint(cursor.getString(cursor.getColumnIndex("nome_print")));
                cat.setPrincipal(cursor.getString(cursor.getColumnIndex("principal")));

            }
        }finally {
            cursor.close();
        }
        db.close();

        return cat;
    }

    /**
     * Looks up a printer by _id. A null ID becomes the text "null" through String.valueOf, and an
     * unmatched ID gives the unpopulated object.
     */
    public ConfigPrint DadosImpressora_ID(String ID){
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        Cursor cursor;

        cursor = db.rawQuery("Select * from config_print WHERE _id = ?", new String[]{String.valueOf(ID)});

        ConfigPrint cat = new ConfigPrint();

        try{
            while (cursor.moveToNext()){

                cat.setID(cursor.getLong(cursor.getColumnIndex("_id")));
                cat.setNomePrint(cursor.getString(cursor.getColumnIndex("nome_print")));
                cat.setPrincipal(cursor.getString(cursor.getColumnIndex("principal")));

            }
        }finally {
            cursor.close();
        }
        db.close();

        return cat;
    }

    /**
     * Counts all printer rows by walking the cursor; an empty table gives 0.
     */
    public int Quantidade_Impressoras() {
        int quantidade = 0;
        ArrayList<ConfigPrint> lista = new ArrayList<>();
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("Select * from config_print", null);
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

    /**
     * Counts the rows flagged 'true'. This lets a caller see whether zero or more than one printer
     * is principal before relying on DadosImpressora_Padrao.
     */
    public int Quantidade_Impressoras_Principal() {
        int quantidade = 0;
        ArrayList<ConfigPrint> lista = new ArrayList<>();
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("Select * from config_print WHERE principal = 'true'", null);
        try {
            while (cursor.moveToNext()) {
                // Incrementa a quantidade para cada entrada marcada como principal
                quantidade++;
            }
        } finally {
            cursor.close();
        }
        db.close();
        return quantidade;
    }

}
