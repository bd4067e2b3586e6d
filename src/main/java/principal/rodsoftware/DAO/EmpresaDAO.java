package principal.rodsoftware.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import principal.rodsoftware.Modelo.Empresa;

public class EmpresaDAO {

    DBHelper dbHelper;
    Context context;

    //construtor do banco
    public EmpresaDAO(Context context){
        this.dbHelper = new DBHelper(context);
        this.context = context;
    }

    /**
     * Returns true only when the update matched at least one row. A null nome
     * throws on toUpperCase, which follows the device's default locale.
     */
    public boolean EditarEmpresa(Empresa empresa){

        boolean sucesso=true;

        //instaciamos o content value
        ContentValues cv = new ContentValues();

        cv.put("nome", empresa.getNome().toUpperCase());
        cv.put("endereco", empresa.getEndereco());
        cv.put("telefone", empresa.getTelefone());
        cv.put("email", empresa.getEmail());
        cv.put("frase", empresa.getFrase());

        //logica de update
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String[] args = {empresa.getID().toString()};
        sucesso = db.update("empresa", cv, "_id = ?", args) > 0;
        db.close();

        return sucesso;

    }

    /**
     * Reads every row of empresa and keeps the values of the last one. An empty table gives a
     * fresh Empresa with default fields, never null.
     */
    public Empresa DadosEmpresa(){

        //logica da pesquisa
        SQLiteDatabase database = dbHelper.getReadableDatabase(); //lemos o DB
        Cursor cursor = database.rawQuery("Select * from empresa", null); //rawQuery quando passamos uma consulta de SQL

        Empresa empresa = new Empresa();

        try{
            while(cursor.moveToNext()){

                empresa.setID(cursor.getLong(cursor.getColumnIndex("_id")));
                empresa.setNome(cursor.getString(cursor.getColumnIndex("nome")));
                empresa.setEndereco(cursor.getString(cursor.getColumnIndex("endereco")));
                empresa.setTelefone(cursor.getString(cursor.getColumnIndex("telefone")));
                empresa.setEmail(cursor.getString(cursor.getColumnIndex("email")));
                empresa.setFrase(cursor.getString(cursor.getColumnIndex("frase")));

            }

        }finally{
            cursor.close();
        }
        database.close();

        return empresa;

    }

    /**
     * Row count of empresa, so 0 tells a caller there is nothing for DadosEmpresa to load.
     */
    public int Quantidade_Empresa(){

        ArrayList<Empresa> lista = new ArrayList<>();

        //logica da pesquisa
        SQLiteDatabase database = dbHelper.getReadableDatabase(); //lemos o DB
        Cursor cursor = database.rawQuery("Select * from empresa", null); //rawQuery quando passamos uma consulta de SQL

        int contador = 0;

        try{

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
