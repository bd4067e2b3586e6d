/*
 * Defines the SQLite schema and the first-run sample data for a point-of-sale app that records
 * orders (cabecalho_pedido) by table (mesas). SQLiteOpenHelper calls onCreate the first time the
 * database file is opened, and onUpgrade when VERSAO_BANCO is higher than the version stored in
 * the file. Catalog tables (ingredientes, tamanho_acai, bebidas, salgados, pizzas, porcoes, frios,
 * produtos) hold sellable items. Header and detail tables copy an item's id, name and prices into
 * each order line. The static ADICIONAR_ITENS flag is shared by every instance in the process and
 * decides whether onCreate also inserts the sample rows.
 */
package principal.rodsoftware.DAO;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DBHelper extends SQLiteOpenHelper {

    /**
     * Schema version handed to SQLiteOpenHelper; a file created under an older number triggers
     * onUpgrade on its next open.
     */
    private static final int VERSAO_BANCO = 1;

    /**
     * File name the database is opened under; every DBHelper built with the same Context opens the
     * same file.
     */
    private static final String NOME_BANCO = "db_acai_facil.db";

    /**
     * Static, so onUpgrade setting it to false affects every DBHelper in the process from then on,
     * not only the instance being upgraded.
     */
    private static boolean ADICIONAR_ITENS = true;

    /**
     * The null CursorFactory gives default cursors; no file is opened here, only on the first
     * getWritableDatabase or getReadableDatabase call.
     */
    public DBHelper(Context context) {
        super(context, NOME_BANCO, null, VERSAO_BANCO);
    }

    /**
     * Runs once when the database file has no schema yet; SQLiteOpenHelper wraps it in a
     * transaction, so a failing statement rolls back every table and insert before it. IF NOT
     * EXISTS lets onUpgrade rerun the same statements, adding only tables that are missing.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Ingredient catalog with one price per ingredient; the _id here is what
        // detalhe_acai.id_ingrediente points at.
        db.execSQL("CREATE TABLE IF NOT EXISTS ingredientes(" +
                "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
                "ingrediente TEXT NOT NULL," +
                "valor REAL NOT NULL," +
                "descricao TEXT" +
                ");");
        // Tables in the shop: mesa is the display label and numero_mesa the plain number, and
        // status is free text (the sample rows use LIVRE).
        db.execSQL("CREATE TABLE IF NOT EXISTS mesas(" +
                "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
                "mesa TEXT NOT NULL," +
                "numero_mesa INTEGER NOT NULL," +
                "status TEXT NOT NULL" +
                ");");
        // Order header. id_mesa and mesa copy the table's id and label. Entry and exit date/time
        // are separate TEXT columns, all NOT NULL, so an open order must still supply some exit
        // value. None of the tables declares a FOREIGN KEY, so the schema does not check links
        // between tables.
        db.execSQL("CREATE TABLE IF NOT EXISTS cabecalho_pedido(" +
                "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
                "id_mesa INTEGER NOT NULL," +
                "mesa TEXT NOT NULL," +
                "cliente TEXT NOT NULL," +
                "data TEXT NOT NULL," +
                "hora TEXT NOT NULL," +
                "data_saida TEXT NOT NULL," +
                "hora_saida TEXT NOT NULL," +
                "total REAL NOT NULL," +
                "lucro REAL NOT NULL," +
                "status TEXT NOT NULL" +
                ");");
        // One açaí cup inside an order: id_pedido points at cabecalho_pedido, and id_tamanho plus
        // a copied tamanho label point at tamanho_acai.
        db.execSQL("CREATE TABLE IF NOT EXISTS cabecalho_acai(" +
                "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
                "id_pedido INTEGER NOT NULL," +
                "id_tamanho INTEGER NOT NULL," +
                "tamanho TEXT NOT NULL," +
                "data TEXT NOT NULL," +
                "hora TEXT NOT NULL," +
                "total REAL NOT NULL," +
                "lucro REAL NOT NULL," +
                "status TEXT NOT NULL" +
                ");");
        // Ingredient lines of one cup, linked through id_cab_acai. The ingredient name and unit
        // price are stored in the row itself, so the line keeps the values it was written with
        // even if the catalog row changes. quantidade is REAL here.
        db.execSQL("CREATE TABLE IF NOT EXISTS detalhe_acai(" +
                "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
                "id_cab_acai INTEGER NOT NULL," +
                "id_ingrediente INTEGER NOT NULL," +
                "ingrediente TEXT NOT NULL," +
                "valor REAL NOT NULL," +
                "quantidade REAL NOT NULL," +
                "total REAL NOT NULL" +
                ");");
        // Cup sizes, each with a sale price (valor) and a cost price (valor_custo).
        db.execSQL("CREATE TABLE IF NOT EXISTS tamanho_acai(" +
                "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
                "tamanho TEXT NOT NULL," +
                "valor REAL NOT NULL," +
                "valor_custo REAL NOT NULL" +
                ");");
        // Same shape as categorias_prod below, but it gets no sample rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS categorias(" +
                "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
                "categoria TEXT NOT NULL" +
                ");");
        // Drink catalog; the salgados, pizzas, porcoes and frios tables repeat this name, valor,
        // valor_custo and descricao layout.
        db.execSQL("CREATE TABLE IF NOT EXISTS bebidas(" +
                "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
                "bebida TEXT NOT NULL," +
                "valor REAL NOT NULL," +
                "valor_custo REAL NOT NULL," +
                "descricao TEXT" +
                ");");
        // Drink order lines. The same 12-column layout is repeated for salgados, pizzas, porcoes,
        // frios and produtos, changing only the item id and name columns. Each row carries its own
        // date, time, total, lucro and status, and observacoes is the only nullable column.
        db.execSQL("CREATE TABLE IF NOT EXISTS detalhe_bebidas(" +
                "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
                "id_pedido INTEGER NOT NULL," +
                "id_bebida INTEGER NOT NULL," +
                "bebida TEXT NOT NULL," +
                "quantidade INTEGER NOT NULL," +
                "valor REAL NOT NULL," +
                "total REAL NOT NULL," +
                "lucro REAL NOT NULL," +
                "data TEXT NOT NULL," +
                "hora TEXT NOT NULL," +
                "observacoes TEXT," +
                "status TEXT NOT NULL" +
                ");");
        // Savory snack catalog, same layout as bebidas.
        db.execSQL("CREATE TABLE IF NOT EXISTS salgados(" +
                "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
                "salgado TEXT NOT NULL," +
                "valor REAL NOT NULL," +
                "valor_custo REAL NOT NULL," +
                "descricao TEXT" +
                ");");
        // Order lines for salgados, same layout as detalhe_bebidas.
        db.execSQL("CREATE TABLE IF NOT EXISTS detalhe_salgados(" +
                "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
                "id_pedido INTEGER NOT NULL," +
                "id_salgado INTEGER NOT NULL," +
                "salgado TEXT NOT NULL," +
                "quantidade INTEGER NOT NULL," +
                "valor REAL NOT NULL," +
                "total REAL NOT NULL," +
                "lucro REAL NOT NULL," +
                "data TEXT NOT NULL," +
                "hora TEXT NOT NULL," +
                "observacoes TEXT," +
                "status TEXT NOT NULL" +
                ");");
        // Pizza catalog, same layout as bebidas.
        db.execSQL("CREATE TABLE IF NOT EXISTS pizzas(" +
                "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
                "pizza TEXT NOT NULL," +
                "valor REAL NOT NULL," +
                "valor_custo REAL NOT NULL," +
                "descricao TEXT" +
                ");");
        // Order lines for pizzas, same layout as detalhe_bebidas.
        db.execSQL("CREATE TABLE IF NOT EXISTS detalhe_pizzas(" +
                "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
                "id_pedido INTEGER NOT NULL," +
                "id_pizza INTEGER NOT NULL," +
                "pizza TEXT NOT NULL," +
                "quantidade INTEGER NOT NULL," +
                "valor REAL NOT NULL," +
                "total REAL NOT NULL," +
                "lucro REAL NOT NULL," +
                "data TEXT NOT NULL," +
                "hora TEXT NOT NULL," +
                "observacoes TEXT," +
                "status TEXT NOT NULL" +
                ");");
        // Portion catalog, same layout as bebidas.
        db.execSQL("CREATE TABLE IF NOT EXISTS porcoes(" +
                "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
                "porcao TEXT NOT NULL," +
                "valor REAL NOT NULL," +
                "valor_custo REAL NOT NULL," +
                "descricao TEXT" +
                ");");
        // Order lines for porcoes, same layout as detalhe_bebidas.
        db.execSQL("CREATE TABLE IF NOT EXISTS detalhe_porcoes(" +
                "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
                "id_pedido INTEGER NOT NULL," +
                "id_porcao INTEGER NOT NULL," +
                "porcao TEXT NOT NULL," +
                "quantidade INTEGER NOT NULL," +
                "valor REAL NOT NULL," +
                "total REAL NOT NULL," +
                "lucro REAL NOT NULL," +
                "data TEXT NOT NULL," +
                "hora TEXT NOT NULL," +
                "observacoes TEXT," +
                "status TEXT NOT NULL" +
                ");");
        // Cold-item catalog, same layout as bebidas.
        db.execSQL("CREATE TABLE IF NOT EXISTS frios(" +
                "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
                "frio TEXT NOT NULL," +
                "valor REAL NOT NULL," +
                "valor_custo REAL NOT NULL," +
                "descricao TEXT" +
                ");");
        // Order lines for frios, same layout as detalhe_bebidas.
        db.execSQL("CREATE TABLE IF NOT EXISTS detalhe_frios(" +
                "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
                "id_pedido INTEGER NOT NULL," +
                "id_frio INTEGER NOT NULL," +
                "frio TEXT NOT NULL," +
                "quantidade INTEGER NOT NULL," +
                "valor REAL NOT NULL," +
                "total REAL NOT NULL," +
                "lucro REAL NOT NULL," +
                "data TEXT NOT NULL," +
                "hora TEXT NOT NULL," +
                "observacoes TEXT," +
                "status TEXT NOT NULL" +
                ");");
        // Order lines for generic products; id_produto points at the produtos table below.
        db.execSQL("CREATE TABLE IF NOT EXISTS detalhe_produtos(" +
                "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
                "id_pedido INTEGER NOT NULL," +
                "id_produto INTEGER NOT NULL," +
                "produto TEXT NOT NULL," +
                "quantidade INTEGER NOT NULL," +
                "valor REAL NOT NULL," +
                "total REAL NOT NULL," +
                "lucro REAL NOT NULL," +
                "data TEXT NOT NULL," +
                "hora TEXT NOT NULL," +
                "observacoes TEXT," +
                "status TEXT NOT NULL" +
                ");");
        // Generic product catalog. id_categoria and a copied categoria name point at
        // categorias_prod.
        db.execSQL("CREATE TABLE IF NOT EXISTS produtos(" +
                "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
                "produto TEXT NOT NULL," +
                "id_categoria INTEGER NOT NULL," +
                "categoria TEXT NOT NULL," +
                "valor REAL NOT NULL," +
                "valor_custo REAL NOT NULL," +
                "descricao TEXT" +
                ");");
        // Product categories; this is the category table that gets sample rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS categorias_prod(" +
                "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
                "categoria TEXT NOT NULL" +
                ");");
        // Printer settings: a printer name and a principal value stored as text.
        db.execSQL("CREATE TABLE IF NOT EXISTS config_print(" +
                "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
                "nome_print TEXT NOT NULL," +
                "principal TEXT NOT NULL" +
                ");");
        // Shop details; every column except email is NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS empresa(" +
                "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
                "nome TEXT NOT NULL," +
                "endereco TEXT NOT NULL," +
                "telefone TEXT NOT NULL," +
                "email TEXT," +
                "frase TEXT NOT NULL" +
                ");");
        // Stores the app's access code as plain text in a single column.
        db.execSQL("CREATE TABLE IF NOT EXISTS senha(" +
                "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
                "senha TEXT NOT NULL" +
                ");");
        // Messages looked up by token_msg, each with a text status.
        db.execSQL("CREATE TABLE IF NOT EXISTS mensagens(" +
                "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
                "token_msg TEXT NOT NULL," +
                "mensagem TEXT NOT NULL," +
                "status TEXT NOT NULL" +
                ");");
        // Holds two date strings, a status and a key, all NOT NULL and all stored as TEXT.
        db.execSQL("CREATE TABLE IF NOT EXISTS statuscompra(" +
                "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
                "data_verificacao TEXT NOT NULL," +
                "data_valida TEXT NOT NULL," +
                "status TEXT NOT NULL," +
                "chave TEXT NOT NULL" +
                ");");

        // ITENS ADICIONAIS PARA AMOSTRA DO SOFTWARE
        if(ADICIONAR_ITENS == true) {
            // Quoted numbers such as '0.0' and '1' are stored as numbers, because SQLite's type
            // affinity converts text that looks numeric when the column is declared REAL or
            // INTEGER. All 27 ingredients start at price 0.0 with an empty description.
            db.execSQL("INSERT INTO ingredientes (ingrediente, valor, descricao) VALUES ('LEITE NINHO','0.0','')");
            db.execSQL("INSERT INTO ingredientes (ingrediente, valor, descricao) VALUES ('LEITE EM PÓ','0.0','')");
            db.execSQL("INSERT INTO ingredientes (ingrediente, valor, descricao) VALUES ('GRANOLA TRADICIONAL','0.0','')");
            db.execSQL("INSERT INTO ingredientes (ingrediente, valor, descricao) VALUES ('GRANOLA GUARANÁ','0.0','')");
            db.execSQL("INSERT INTO ingredientes (ingrediente, valor, descricao) VALUES ('GRANOLA DE FRUTAS','0.0','')");
            db.execSQL("INSERT INTO ingredientes (ingrediente, valor, descricao) VALUES ('AMENDOIM SEM PELE','0.0','')");
            db.execSQL("INSERT INTO ingredientes (ingrediente, valor, descricao) VALUES ('AMENDOIM COM PELE','0.0','')");
            db.execSQL("INSERT INTO ingredientes (ingrediente, valor, descricao) VALUES ('FARINHA DE AMENDOIM','0.0','')");
            db.execSQL("INSERT INTO ingredientes (ingrediente, valor, descricao) VALUES ('GRANULADO','0.0','')");
            db.execSQL("INSERT INTO ingredientes (ingrediente, valor, descricao) VALUES ('GRANULADO COLORIDO','0.0','')");
            db.execSQL("INSERT INTO ingredientes (ingrediente, valor, descricao) VALUES ('MMs','0.0','')");
            db.execSQL("INSERT INTO ingredientes (ingrediente, valor, descricao) VALUES ('FLOCOS DE ARROZ','0.0','')");
            db.execSQL("INSERT INTO ingredientes (ingrediente, valor, descricao) VALUES ('JUJUBA','0.0','')");
            db.execSQL("INSERT INTO ingredientes (ingrediente, valor, descricao) VALUES ('PAÇOCA','0.0','')");
            db.execSQL("INSERT INTO ingredientes (ingrediente, valor, descricao) VALUES ('AVEIA','0.0','')");
            db.execSQL("INSERT INTO ingredientes (ingrediente, valor, descricao) VALUES ('SUCRILHOS','0.0','')");
            db.execSQL("INSERT INTO ingredientes (ingrediente, valor, descricao) VALUES ('SERENATA DE AMOR','0.0','')");
            db.execSQL("INSERT INTO ingredientes (ingrediente, valor, descricao) VALUES ('MARSHMALLOW','0.0','')");
            db.execSQL("INSERT INTO ingredientes (ingrediente, valor, descricao) VALUES ('LEITE CONDENSADO','0.0','')");
            db.execSQL("INSERT INTO ingredientes (ingrediente, valor, descricao) VALUES ('MEL','0.0','')");
            db.execSQL("INSERT INTO ingredientes (ingrediente, valor, descricao) VALUES ('COBERTURA DE CHOCOLATE','0.0','')");
            db.execSQL("INSERT INTO ingredientes (ingrediente, valor, descricao) VALUES ('COBERTURA DE MORANGO','0.0','')");
            db.execSQL("INSERT INTO ingredientes (ingrediente, valor, descricao) VALUES ('CHANTILY','0.0','')");
            db.execSQL("INSERT INTO ingredientes (ingrediente, valor, descricao) VALUES ('BANANA','0.0','')");
            db.execSQL("INSERT INTO ingredientes (ingrediente, valor, descricao) VALUES ('MORANGO','0.0','')");
            db.execSQL("INSERT INTO ingredientes (ingrediente, valor, descricao) VALUES ('KIWI','0.0','')");
            db.execSQL("INSERT INTO ingredientes (ingrediente, valor, descricao) VALUES ('UVA','0.0','')");
            // Thirty tables, all LIVRE. The label is zero-padded ('MESA 01') while numero_mesa
            // holds the bare number, so label order and number order agree from 1 to 30.
            db.execSQL("INSERT INTO mesas (mesa, numero_mesa, status) VALUES ('MESA 01','1','LIVRE')");
            db.execSQL("INSERT INTO mesas (mesa, numero_mesa, status) VALUES ('MESA 02','2','LIVRE')");
            db.execSQL("INSERT INTO mesas (mesa, numero_mesa, status) VALUES ('MESA 03','3','LIVRE')");
            db.execSQL("INSERT INTO mesas (mesa, numero_mesa, status) VALUES ('MESA 04','4','LIVRE')");
            db.execSQL("INSERT INTO mesas (mesa, numero_mesa, status) VALUES ('MESA 05','5','LIVRE')");
            db.execSQL("INSERT INTO mesas (mesa, numero_mesa, status) VALUES ('MESA 06','6','LIVRE')");
            db.execSQL("INSERT INTO mesas (mesa, numero_mesa, status) VALUES ('MESA 07','7','LIVRE')");
            db.execSQL("INSERT INTO mesas (mesa, numero_mesa, status) VALUES ('MESA 08','8','LIVRE')");
            db.execSQL("INSERT INTO mesas (mesa, numero_mesa, status) VALUES ('MESA 09','9','LIVRE')");
            db.execSQL("INSERT INTO mesas (mesa, numero_mesa, status) VALUES ('MESA 10','10','LIVRE')");
            db.execSQL("INSERT INTO mesas (mesa, numero_mesa, status) VALUES ('MESA 11','11','LIVRE')");
            db.execSQL("INSERT INTO mesas (mesa, numero_mesa, status) VALUES ('MESA 12','12','LIVRE')");
            db.execSQL("INSERT INTO mesas (mesa, numero_mesa, status) VALUES ('MESA 13','13','LIVRE')");
            db.execSQL("INSERT INTO mesas (mesa, numero_mesa, status) VALUES ('MESA 14','14','LIVRE')");
            db.execSQL("INSERT INTO mesas (mesa, numero_mesa, status) VALUES ('MESA 15','15','LIVRE')");
            db.execSQL("INSERT INTO mesas (mesa, numero_mesa, status) VALUES ('MESA 16','16','LIVRE')");
            db.execSQL("INSERT INTO mesas (mesa, numero_mesa, status) VALUES ('MESA 17','17','LIVRE')");
            db.execSQL("INSERT INTO mesas (mesa, numero_mesa, status) VALUES ('MESA 18','18','LIVRE')");
            db.execSQL("INSERT INTO mesas (mesa, numero_mesa, status) VALUES ('MESA 19','19','LIVRE')");
            db.execSQL("INSERT INTO mesas (mesa, numero_mesa, status) VALUES ('MESA 20','20','LIVRE')");
            db.execSQL("INSERT INTO mesas (mesa, numero_mesa, status) VALUES ('MESA 21','21','LIVRE')");
            db.execSQL("INSERT INTO mesas (mesa, numero_mesa, status) VALUES ('MESA 22','22','LIVRE')");
            db.execSQL("INSERT INTO mesas (mesa, numero_mesa, status) VALUES ('MESA 23','23','LIVRE')");
            db.execSQL("INSERT INTO mesas (mesa, numero_mesa, status) VALUES ('MESA 24','24','LIVRE')");
            db.execSQL("INSERT INTO mesas (mesa, numero_mesa, status) VALUES ('MESA 25','25','LIVRE')");
            db.execSQL("INSERT INTO mesas (mesa, numero_mesa, status) VALUES ('MESA 26','26','LIVRE')");
            db.execSQL("INSERT INTO mesas (mesa, numero_mesa, status) VALUES ('MESA 27','27','LIVRE')");
            db.execSQL("INSERT INTO mesas (mesa, numero_mesa, status) VALUES ('MESA 28','28','LIVRE')");
            db.execSQL("INSERT INTO mesas (mesa, numero_mesa, status) VALUES ('MESA 29','29','LIVRE')");
            db.execSQL("INSERT INTO mesas (mesa, numero_mesa, status) VALUES ('MESA 30','30','LIVRE')");
            // A single placeholder shop row, so code that reads the empresa table finds a row on
            // first run.
            db.execSQL("INSERT INTO empresa (nome, endereco, telefone, email, frase) " +
                    "VALUES ('SUA EMPRESA','ENDEREÇO X','(00) 0 0000-0000', 'email@email.com', 'Obrigado pela preferência!')");
            // A single row, so the senha table starts with exactly one stored code.
            db.execSQL("INSERT INTO senha (senha) VALUES ('1234')");
            // Six sample product categories.
            db.execSQL("INSERT INTO categorias_prod (categoria) VALUES ('DOCES')");
            db.execSQL("INSERT INTO categorias_prod (categoria) VALUES ('SORVETES')");
            db.execSQL("INSERT INTO categorias_prod (categoria) VALUES ('SUCOS')");
            db.execSQL("INSERT INTO categorias_prod (categoria) VALUES ('BALAS')");
            db.execSQL("INSERT INTO categorias_prod (categoria) VALUES ('SALGADINHOS')");
            db.execSQL("INSERT INTO categorias_prod (categoria) VALUES ('DIVERSOS')");
            // One message row with token tk_msg_vd and status SIM.
            db.execSQL("INSERT INTO mensagens (token_msg, mensagem, status) VALUES ('tk_msg_vd', 'Aviso que é uma versão de demonstração', 'SIM')");
            // Both dates are set to today's date, and the status column gets the text 'false', not
            // a boolean. The date is concatenated into the SQL, which keeps the quoting intact
            // because dd-MM-yyyy output contains only digits and hyphens.
            db.execSQL("INSERT INTO statuscompra (data_verificacao, data_valida, status, chave) VALUES ('"+ getDataAtual() +"', '"+ getDataAtual() +"', 'false', '00000')");
        }
    }

    /**
     * Turns off the sample inserts and reruns onCreate. Because every statement is CREATE TABLE IF
     * NOT EXISTS, existing tables and their rows stay as they are, and only tables missing from
     * the file are created, empty. Changed columns in existing tables are not applied.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        ADICIONAR_ITENS = false;
        onCreate(db);
    }

    /**
     * Formats the current moment, in the device's default time zone, as day, month and four-digit
     * year, with day and month zero-padded to two digits and joined by hyphens. A new formatter is
     * built on each call.
     */
    public String getDataAtual() {
        Date data_atual = new Date(System.currentTimeMillis());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy"); /// FORMATO DA DATA
        String dataString = simpleDateFormat.format(data_atual);
        return dataString;
    }
}
