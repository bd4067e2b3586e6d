/*
 * Stores order header rows in the cabecalho_pedido SQLite table and reads them back as
 * Cabecalho_Pedido objects. Each method gets its own handle from the DBHelper built in the
 * constructor and closes it before returning, so the methods share no open state and need no call
 * order. Writes map the same ten columns from the object's getters. Reads walk a Cursor and copy
 * each column through the setters, either into one object, where the last matching row wins, or
 * into a list. The two counting methods step through the matching rows instead of returning them.
 */
package principal.rodsoftware.DAO;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import principal.rodsoftware.Modelo.Cabecalho_Pedido;

public class CabecalhoPedidoDAO {

    /**
     * Built once per DAO instance; every method asks it for a new database handle and closes that
     * handle itself.
     */
    DBHelper dbHelper;
    /**
     * Used only to show Toast messages.
     */
    Context context;

    public CabecalhoPedidoDAO(Context context){
        this.dbHelper = new DBHelper(context);
        this.context = context;
    }

    /**
     * Inserts a new header row and returns its new _id. It returns -1 when SQLite rejects the row
     * or when an exception is caught, so the caller never receives an exception, only the toast
     * and the -1. The _id column is not written, so the database assigns it.
     */
    public long CadastrarPedido(Cabecalho_Pedido pedido){
        long resultado = -1;
        try{
            ContentValues values = new ContentValues();
            values.put("id_mesa", pedido.getID_Mesa());
            values.put("mesa", pedido.getMesa());
            values.put("cliente", pedido.getCliente());
            values.put("data", pedido.getData());
            values.put("hora", pedido.getHora());
            values.put("data_saida", pedido.getData_Saida());
            values.put("hora_saida", pedido.getHora_Saida());
            values.put("total", pedido.getTotal());
            values.put("lucro", pedido.getLucro());
            values.put("status", pedido.getStatus());

            SQLiteDatabase db = this.dbHelper.getWritableDatabase();
            resultado = db.insert("cabecalho_pedido", null, values);

            db.close();
        }catch (Exception e){
            // The exception text is shown to the user through the stored Context, and resultado
            // keeps its -1.
            Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();
        }
        return resultado;
    }

    /**
     * Overwrites all ten columns of the row whose _id equals pedido.getID(). Fields left unset on
     * the object are written as they stand instead of being kept from the stored row. getID() must
     * be non-null because toString() is called on it. An _id that matches no row leaves the table
     * unchanged, and nothing reports it.
     */
    public void EditarCabecalho_Pedido(Cabecalho_Pedido pedido){
        ContentValues values = new ContentValues();
        values.put("id_mesa", pedido.getID_Mesa());
        values.put("mesa", pedido.getMesa());
        values.put("cliente", pedido.getCliente());
        values.put("data", pedido.getData());
        values.put("hora", pedido.getHora());
        values.put("data_saida", pedido.getData_Saida());
        values.put("hora_saida", pedido.getHora_Saida());
        values.put("total", pedido.getTotal());
        values.put("lucro", pedido.getLucro());
        values.put("status", pedido.getStatus());

        SQLiteDatabase db = this.dbHelper.getWritableDatabase();

        db.update("cabecalho_pedido", values, "_id = ?", new String[]{pedido.getID().toString()});
        db.close();
    }

    /**
     * Returns the header for the given id_mesa whose status is the literal 'ABERTO'. With no
     * match, the newly constructed object comes back with no setter called. With several matches,
     * each row overwrites the same object, and with no ORDER BY nothing fixes which row ends up
     * kept. A null argument becomes the text "null" through String.valueOf.
     */
    public Cabecalho_Pedido DadosCabecalhoPedido_ID_Mesa(String ID_Mesa){
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        @SuppressLint("Recycle") Cursor cursor = db.rawQuery("Select * from cabecalho_pedido WHERE id_mesa = ? and status = 'ABERTO'", new String[]{String.valueOf(ID_Mesa)});

        Cabecalho_Pedido cp = new Cabecalho_Pedido();
        try{
            while (cursor.moveToNext()){
                // getColumnIndex returns -1 for a name missing from the result, which makes the
                // getter throw, so these names must match the table's columns exactly.
                cp.setID(cursor.getLong(cursor.getColumnIndex("_id")));
                cp.setID_Mesa(cursor.getLong(cursor.getColumnIndex("id_mesa")));
                cp.setMesa(cursor.getString(cursor.getColumnIndex("mesa")));
                cp.setCliente(cursor.getString(cursor.getColumnIndex("cliente")));
                cp.setData(cursor.getString(cursor.getColumnIndex("data")));
                cp.setHora(cursor.getString(cursor.getColumnIndex("hora")));
                cp.setData_Saida(cursor.getString(cursor.getColumnIndex("data_saida")));
                cp.setHora_Saida(cursor.getString(cursor.getColumnIndex("hora_saida")));
                cp.setTotal(cursor.getDouble(cursor.getColumnIndex("total")));
                cp.setLucro(cursor.getDouble(cursor.getColumnIndex("lucro")));
                cp.setStatus(cursor.getString(cursor.getColumnIndex("status")));
            }
        }
        finally {
            // Closing in finally frees the cursor even if a getter throws; the database itself is
            // closed only after that.
            cursor.close();
        }
        db.close();
        return cp;
    }

    /**
     * Same single-object lookup as by id_mesa, but keyed on _id with no status filter, so closed
     * orders are returned too. An unknown id yields the unpopulated object.
     */
    public Cabecalho_Pedido DadosCabecalhoPedido_ID_Pedido(String ID_Pedido){
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        @SuppressLint("Recycle") Cursor cursor = db.rawQuery("Select * from cabecalho_pedido WHERE _id = ?", new String[]{String.valueOf(ID_Pedido)});

        Cabecalho_Pedido cp = new Cabecalho_Pedido();
        try{
            while (cursor.moveToNext()){
                cp.setID(cursor.getLong(cursor.getColumnIndex("_id")));
                cp.setID_Mesa(cursor.getLong(cursor.getColumnIndex("id_mesa")));
                cp.setMesa(cursor.getString(cursor.getColumnIndex("mesa")));
                cp.setCliente(cursor.getString(cursor.getColumnIndex("cliente")));
                cp.setData(cursor.getString(cursor.getColumnIndex("data")));
                cp.setHora(cursor.getString(cursor.getColumnIndex("hora")));
                cp.setData_Saida(cursor.getString(cursor.getColumnIndex("data_saida")));
                cp.setHora_Saida(cursor.getString(cursor.getColumnIndex("hora_saida")));
                cp.setTotal(cursor.getDouble(cursor.getColumnIndex("total")));
                cp.setLucro(cursor.getDouble(cursor.getColumnIndex("lucro")));
                cp.setStatus(cursor.getString(cursor.getColumnIndex("status")));
            }
        }
        finally {
            cursor.close();
        }
        db.close();
        return cp;
    }

    /**
     * Returns every header whose status equals the argument exactly, lowest _id first, each row in
     * its own new object. No match gives an empty list, never null.
     */
    public List<Cabecalho_Pedido> Lista_Cabecalho_Fila(String Status){
        List<Cabecalho_Pedido> lista = new ArrayList<>();
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        @SuppressLint("Recycle") Cursor cursor = db.rawQuery("Select * from cabecalho_pedido WHERE status = ? order by _id ASC", new String[]{String.valueOf(Status)});
        try{
            while (cursor.moveToNext()){
                Cabecalho_Pedido cp = new Cabecalho_Pedido();
                cp.setID(cursor.getLong(cursor.getColumnIndex("_id")));
                cp.setID_Mesa(cursor.getLong(cursor.getColumnIndex("id_mesa")));
                cp.setMesa(cursor.getString(cursor.getColumnIndex("mesa")));
                cp.setCliente(cursor.getString(cursor.getColumnIndex("cliente")));
                cp.setData(cursor.getString(cursor.getColumnIndex("data")));
                cp.setHora(cursor.getString(cursor.getColumnIndex("hora")));
                cp.setData_Saida(cursor.getString(cursor.getColumnIndex("data_saida")));
                cp.setHora_Saida(cursor.getString(cursor.getColumnIndex("hora_saida")));
                cp.setTotal(cursor.getDouble(cursor.getColumnIndex("total")));
                cp.setLucro(cursor.getDouble(cursor.getColumnIndex("lucro")));
                cp.setStatus(cursor.getString(cursor.getColumnIndex("status")));
                lista.add(cp);
            }
        }finally {
            cursor.close();
        }
        db.close();

        return lista;
    }

    /**
     * Same as the status list, but filtered by exact text equality on data. The argument must
     * therefore be written in the same format as the value CadastrarPedido stored, or it matches
     * nothing.
     */
    public List<Cabecalho_Pedido> Lista_Cabecalho_DATA(String Data){
        List<Cabecalho_Pedido> lista = new ArrayList<>();
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        @SuppressLint("Recycle") Cursor cursor = db.rawQuery("Select * from cabecalho_pedido WHERE data = ? order by _id ASC", new String[]{String.valueOf(Data)});
        try{
            while (cursor.moveToNext()){
                Cabecalho_Pedido cp = new Cabecalho_Pedido();
                cp.setID(cursor.getLong(cursor.getColumnIndex("_id")));
                cp.setID_Mesa(cursor.getLong(cursor.getColumnIndex("id_mesa")));
                cp.setMesa(cursor.getString(cursor.getColumnIndex("mesa")));
                cp.setCliente(cursor.getString(cursor.getColumnIndex("cliente")));
                cp.setData(cursor.getString(cursor.getColumnIndex("data")));
                cp.setHora(cursor.getString(cursor.getColumnIndex("hora")));
                cp.setData_Saida(cursor.getString(cursor.getColumnIndex("data_saida")));
                cp.setHora_Saida(cursor.getString(cursor.getColumnIndex("hora_saida")));
                cp.setTotal(cursor.getDouble(cursor.getColumnIndex("total")));
                cp.setLucro(cursor.getDouble(cursor.getColumnIndex("lucro")));
                cp.setStatus(cursor.getString(cursor.getColumnIndex("status")));
                lista.add(cp);
            }
        }finally {
            cursor.close();
        }
        db.close();

        return lista;
    }

    /**
     * Counts rows with the given status by adding one per cursor step. An empty table or an
     * unknown status gives 0.
     */
    public int Quantidade_Pedidos_Status(String Status) {
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        @SuppressLint("Recycle") Cursor cursor = db.rawQuery("Select * from cabecalho_pedido WHERE status = ?", new String[]{String.valueOf(Status)});

        int quantidade = 0;
        try {
            while (cursor.moveToNext()) {
                // Incrementa a quantidade para cada entrada correspondente ao status especificado
                quantidade++;
            }
        } finally {
            cursor.close();
        }

        db.close();
        return quantidade;
    }

    /**
     * Counts all header rows regardless of status, using the same cursor walk.
     */
    public int Quantidade_Pedidos_TODOS() {
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        @SuppressLint("Recycle") Cursor cursor = db.rawQuery("Select * from cabecalho_pedido", null);

        int quantidade = 0;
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
