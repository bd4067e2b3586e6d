/*
 * Manages the drink lines of one order. The order ID arrives as the "IDPedido" intent extra, the
 * header shows that order's table and client, and a ListView lists its lines. Dialogs let the user
 * pick a catalog drink, set quantity, note and status, and then save, edit, delete or flip the
 * status of a line. Each change goes through DetalheBebidasDAO and is followed by a rebuild of the
 * list, with the scroll position saved before and restored after. An order or a single line can
 * also be rendered as plain text, either shared through a chooser or sent by a background thread
 * to a paired Bluetooth printer found by name.
 */
package principal.rodsoftware.br.com.comandafacil;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import principal.rodsoftware.Adapter.Bebidas_Adapter;
import principal.rodsoftware.Adapter.DetalheBebidas_Adapter;
import principal.rodsoftware.DAO.BebidasDAO;
import principal.rodsoftware.DAO.CabecalhoPedidoDAO;
import principal.rodsoftware.DAO.ConfigPrintDAO;
import principal.rodsoftware.DAO.DetalheBebidasDAO;
import principal.rodsoftware.Listener.AnotarBebidasListener;
import principal.rodsoftware.Listener.DetalhesBebidasListener;
import principal.rodsoftware.Modelo.Bebidas;
import principal.rodsoftware.Modelo.Cabecalho_Pedido;
import principal.rodsoftware.Modelo.Detalhe_Bebidas;
import principal.rodsoftware.Modelo.Detalhe_Bebidas_Agrupado;

/**
 * Besides the views, the activity holds the open order ID and the saved scroll position (index,
 * top) of the order list. It also holds the Bluetooth socket, streams and reader state that
 * Thread_Imprimir and beginListenForData share between their background threads and the UI thread.
 */
public class AnotarPedidoBebida extends AppCompatActivity{

    //Layout Inicial
    TextView campoAnotarBebida_Mesa, campoAnotarBebida_Cliente;
    LinearLayout layoutAnotarBebida_Add, layoutAnotarBebida_Concluir, layoutAnotarBebida_Atualizar, layoutAnotarBebida_Print, layoutAnotarBebida_Share;
    /**
     * Shows the lines of the current order. PegarPosicaoAtualListView and
     * SetarPosicaoAtualListView read and restore its scroll position around rebuilds.
     */
    ListView listAnotarBebida_Lista;

    //Layout de Listar Bebidas
    ListView GLOBAL_LISTVIEW_BEBIDAS;

    //Variaveis globais
    private int index, top = 0;
    /**
     * Order ID as text, taken from the "IDPedido" extra; it stays null if the activity opens
     * without extras. Every list rebuild, header lookup and print reads it, and saving a line
     * parses it with Long.valueOf, so it must hold a number.
     */
    String GLOBAL_ID_CABECALHO_PEDIDO;

    /**
     * Progress dialog created anew for each print on the UI thread and dismissed by the print
     * thread when the attempt ends, whether it worked or not.
     */
    private ProgressDialog load;
    BluetoothAdapter mBluetoothAdapter;
    /**
     * Set back to null after the print thread closes it, so a later print starts from a new
     * socket.
     */
    BluetoothSocket mmSocket = null;
    /**
     * Paired device whose name matched the configured printer; assigned during the device search
     * and read when the socket is created.
     */
    BluetoothDevice mmDevice;
    /**
     * Streams of the current socket; opened only after the connection steps kept the print valid,
     * and closed at the end of each print.
     */
    OutputStream mmOutputStream;
    InputStream mmInputStream;
    Thread workerThread;
    /**
     * Collects the bytes of one incoming line from the printer until a newline arrives;
     * readBufferPosition is the next free slot and returns to 0 at each newline.
     */
    byte[] readBuffer;
    int readBufferPosition;
    /**
     * Written by the print thread to stop the reader loop and by the reader itself on error;
     * volatile so the loop in beginListenForData sees the change without further synchronization.
     */
    volatile boolean stopWorker;
    /**
     * Outcome of the current print. It is reset to true when printing starts and set to false by
     * any step that fails. It is checked before opening streams, before writing, and when choosing
     * the success or error dialog.
     */
    boolean ValidarImpressao = true;


    /**
     * Inflates the layout and maps the header views. Loads header and line list for the order from
     * the intent, then wires the five action buttons: add, finish, refresh, print and share.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getSupportActionBar().hide();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anotar_pedido_bebida);

        //Mapear componentes
        campoAnotarBebida_Mesa = (TextView)findViewById(R.id.campoAnotarBebida_Mesa);
        campoAnotarBebida_Cliente = (TextView)findViewById(R.id.campoAnotarBebida_Cliente);
        layoutAnotarBebida_Add = (LinearLayout) findViewById(R.id.layoutAnotarBebida_Add);
        layoutAnotarBebida_Concluir = (LinearLayout) findViewById(R.id.layoutAnotarBebida_Concluir);
        layoutAnotarBebida_Atualizar = (LinearLayout) findViewById(R.id.layoutAnotarBebida_Atualizar);
        layoutAnotarBebida_Print = (LinearLayout) findViewById(R.id.layoutAnotarBebida_Print);
        layoutAnotarBebida_Share = (LinearLayout) findViewById(R.id.layoutAnotarBebida_Share);
        listAnotarBebida_Lista = (ListView)findViewById(R.id.listAnotarBebida_Lista);

        //Dados recebidos na abertura da tela
        Bundle extras = getIntent().getExtras();
        // Without extras the order ID stays null, so neither header nor list is loaded. The
        // buttons are still wired and will then use that null ID.
        if(extras!=null){
            GLOBAL_ID_CABECALHO_PEDIDO = extras.getString("IDPedido");
            // Header and list are both loaded from the same order ID before any click can happen.
            MostrarDados_Cabecalho(GLOBAL_ID_CABECALHO_PEDIDO);

            //Montar lista
            MontarListView_Detalhes_Bebida(GLOBAL_ID_CABECALHO_PEDIDO);
        }

        //Adicionar bebida
        layoutAnotarBebida_Add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //Abrir tela para selecionar bebida.
                show_Lista_Bebidas();
            }
        });

        //Concluir anotação do pedido
        layoutAnotarBebida_Concluir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //Voltar para tela anterior.
                finish();
            }
        });

        //Atualizar lista de bebidas no pedido
        layoutAnotarBebida_Atualizar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is saved first because MontarListView_Detalhes_Bebida replaces the
                // adapter, which moves the list back to the top. The rebuild restores the position
                // when the order has lines.
                PegarPosicaoAtualListView();
                MontarListView_Detalhes_Bebida(GLOBAL_ID_CABECALHO_PEDIDO);
            }
        });

        //Imprimir
        layoutAnotarBebida_Print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order header is read from the database by ID on every tap, so the printed
                // text reflects the stored table and client values at that moment.
                CabecalhoPedidoDAO PedidoDao = new CabecalhoPedidoDAO(getApplicationContext());
                Cabecalho_Pedido PedidoModelo = new Cabecalho_Pedido();
                // The empty model created on the line above is replaced by the DAO's result.
                PedidoModelo = PedidoDao.DadosCabecalhoPedido_ID_Pedido(GLOBAL_ID_CABECALHO_PEDIDO);

                ConfigPrintDAO PrintDao = new ConfigPrintDAO(getApplicationContext());
                // Prints the grouped summary of the whole order to the default printer's name. The
                // false argument keeps the activity open afterwards, and null means there is no
                // options dialog to close on success.
                Thread_Imprimir(MostrarDadosPedido_Agrupado(PedidoModelo), PrintDao.DadosImpressora_Padrao().getNomePrint(), false, null);
            }
        });

        //Compartilhar
        layoutAnotarBebida_Share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CabecalhoPedidoDAO PedidoDao = new CabecalhoPedidoDAO(getApplicationContext());
                Cabecalho_Pedido PedidoModelo = new Cabecalho_Pedido();
                PedidoModelo = PedidoDao.DadosCabecalhoPedido_ID_Pedido(GLOBAL_ID_CABECALHO_PEDIDO);

                // Same summary text as the print button, handed to the share chooser instead of
                // the printer.
                Compartilhar_Texto(MostrarDadosPedido_Agrupado(PedidoModelo));
            }
        });
    }

    /**
     * Builds the whole-order summary text. It starts with a header holding table and client. Only
     * when the DAO returns grouped lines does it add a BEBIDAS section, with one entry per group
     * and a running total. A footer that always repeats the total closes the text. With no lines
     * the section is skipped and the footer shows 0.0 formatted as currency.
     */
    public String MostrarDadosPedido_Agrupado(Cabecalho_Pedido PedidoNumero){

        String TextoPorExtenso = "";
        TextoPorExtenso = TextoPorExtenso+"---------------------------";
        TextoPorExtenso = TextoPorExtenso+"\n    "+PedidoNumero.getMesa();
        TextoPorExtenso = TextoPorExtenso+"\n---------------------------";
        TextoPorExtenso = TextoPorExtenso+"\nCliente:\n    "+PedidoNumero.getCliente();

        //Lista das Bebidas
        Double TotalPedido = 0.0;
        DetalheBebidasDAO DetalheBebidaDao = new DetalheBebidasDAO(getApplicationContext());
        List<Detalhe_Bebidas_Agrupado> ListaBebidas = new ArrayList<Detalhe_Bebidas_Agrupado>();
        ListaBebidas = DetalheBebidaDao.Lista_Detalhes_Bebidas_Agrupado(PedidoNumero.getID().toString(), "TODOS");
        if(ListaBebidas.size()>0){
            TextoPorExtenso = TextoPorExtenso+"\n\n---------------------------";
            TextoPorExtenso = TextoPorExtenso+"\nBEBIDAS";
            TextoPorExtenso = TextoPorExtenso+"\n---------------------------";
            for(int i = 0; i < ListaBebidas.size(); i++){
                // Each group prints its name on one line, then quantity, unit price and group
                // total on the next. FormatoMoeda uses NumberFormat.getCurrencyInstance with the
                // default locale, so symbol and separators follow the device settings. For
                // quantity 2, price 5.0 and total 10.0 the row reads 2 X 5.0 = 10.0, with both
                // values in currency form.
                TextoPorExtenso = TextoPorExtenso+
                        "\n"+ListaBebidas.get(i).getBebida()+
                        "\n   "+ListaBebidas.get(i).getQTD_Total()+
                        "   X   "+FormatoMoeda(ListaBebidas.get(i).getValor())+
                        " = "+FormatoMoeda(ListaBebidas.get(i).getTotalItens())+"\n";
                // The order total adds up each group's stored getTotalItens value; it is not
                // recomputed from quantity times unit price.
                TotalPedido = TotalPedido+ListaBebidas.get(i).getTotalItens();
            }
            TextoPorExtenso = TextoPorExtenso+"\n\nTotal:";
            TextoPorExtenso = TextoPorExtenso+"\n      "+FormatoMoeda(TotalPedido);
        }
        // The footer is appended even when the list was empty, so an order without lines still
        // yields text with a zero total.
        TextoPorExtenso = TextoPorExtenso+"\n\n\n---------------------------";
        TextoPorExtenso = TextoPorExtenso+"\n   TOTAL DAS BEBIDAS";
        TextoPorExtenso = TextoPorExtenso+"\n              "+FormatoMoeda(TotalPedido);
        TextoPorExtenso = TextoPorExtenso+"\n---------------------------";

        //Retornar texto
        return TextoPorExtenso;
    }

    //Tela para listar bebidas
    private void show_Lista_Bebidas(){
        // Opens the drink picker, a title-less dialog with a search field and a list. The list
        // view is stored in GLOBAL_LISTVIEW_BEBIDAS so MontarListView_Bebidas and getListaBebidas
        // can reach it. Each opening overwrites that field with the new dialog's list.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background replaces the dialog's default background, so only the
        // layout's own drawing is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.activity_listar_bebidas);

        //Mapeamento dos componentes.
        final EditText campoListaBebida_Pesq = (EditText)dialog.findViewById(R.id.campoListaBebida_Pesq);
        final ImageView imgPesquisa = (ImageView)dialog.findViewById(R.id.imgListaBebida_Pesq);
        GLOBAL_LISTVIEW_BEBIDAS = (ListView)dialog.findViewById(R.id.listListaBebida_Lista);

        //Montar listView
        MontarListView_Bebidas(campoListaBebida_Pesq.getText().toString().toUpperCase(), dialog);

        //Pesquisar por nome da bebida.
        imgPesquisa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap on the search icon rebuilds the list with the field's current text in
                // upper case. The list does not update while typing.
                MontarListView_Bebidas(campoListaBebida_Pesq.getText().toString().toUpperCase(), dialog);
            }
        });

        //Mostrar dialog.
        dialog.show();
    }

    //Montar a lista de bebidas ao abrir a tela de LISTAR BEBIDAS
    public void MontarListView_Bebidas(String Filtro, Dialog DialogPrincipal){

        //Declara lista
        ArrayList<Bebidas> Arraylist = new ArrayList<Bebidas>();
        // Fills the picker list with the drinks the DAO returns for Filtro. When the catalog count
        // is zero or less, it only shows a toast and leaves the list untouched. The picker dialog
        // is handed to AnotarBebidasListener together with this activity.
        ListAdapter adapter;
        BebidasDAO dao = new BebidasDAO(getApplicationContext());

        //Verificar se há bebidas cadastradas
        if(dao.Quantidade_Bebidas()<=0){

            //Menssagem de erro ao tentar abrir tela sem nenhum cadastro de Bebida
            Toast.makeText(getApplicationContext(), "Primeiro cadastre as bebidas!", Toast.LENGTH_LONG).show();
        }
        else{

            //Montar Listview com o resultado do FILTO INICIAL (A PRINCIPIO SEM FILTRO DE PESQUISA)
            Arraylist = dao.Lista_Bebidas_Por_Nome(Filtro);

            //Preencher ListView com o Arraylist obtido da consulta no banco
            adapter = new Bebidas_Adapter(this, Arraylist);
            // A new adapter replaces the previous one on every search, so results from different
            // queries are never mixed.
            GLOBAL_LISTVIEW_BEBIDAS.setAdapter((ListAdapter) adapter);

            //Setar click na ListView, enviar o objeto da bebida selecioanda para classe de origem
            GLOBAL_LISTVIEW_BEBIDAS.setOnItemClickListener(new AnotarBebidasListener(this, DialogPrincipal));
        }
    }

    //Recebendo dados da bebida selecionada na ListView
    public void SetarBebidaSelecionada (Bebidas modelo, Dialog DialogPrincipal){

        //Ao selecionar o item ele será enviado para tela de ADD / EDITAR
        show_Adicionar_Editar_Bebida(modelo, "NOVO", DialogPrincipal, "");
    }

    //Método para enviar ListView para classe chamada
    public ListView getListaBebidas (){
        // Returns the list of the most recently opened picker dialog, or null if the picker has
        // never been opened.
        return GLOBAL_LISTVIEW_BEBIDAS;
    }

    //Pop up para ADICIONAR ou EDITAR um item na lista de bebidas
    private void show_Adicionar_Editar_Bebida (final Bebidas Modelo_Bebida, final String Novo_Editar, final Dialog dialogInicial, final String ID_Detalhe_Bebida){

        // Shared add and edit dialog, with Novo_Editar selecting the mode. "NOVO" starts from the
        // catalog drink at quantity 1. "EDITAR" loads the stored line identified by
        // ID_Detalhe_Bebida, which is empty for new lines. dialogInicial is the dialog underneath,
        // the picker when adding or the line options when editing. It is closed together with this
        // one after a save or remove.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_op_pedido_bebida);
        if(Novo_Editar.equals("NOVO")){
            // In add mode the dialog can only be left through Salvar or Cancelar, so a back press
            // cannot drop it. In edit mode it can be dismissed freely, because nothing is written
            // until Salvar.
            dialog.setCancelable(false);
        }
        else if(Novo_Editar.equals("EDITAR")) {
            dialog.setCancelable(true);
        }

        //Mapeamento das Labels.
        final EditText campoCustomBebida_Obs = (EditText)dialog.findViewById(R.id.campoCustomBebida_Obs);
        final TextView campoCustomBebida_Bebida = (TextView) dialog.findViewById(R.id.campoCustomBebida_Bebida);
        final TextView campoCustomBebida_Total = (TextView) dialog.findViewById(R.id.campoCustomBebida_Total);

        final EditText campoCustomBebida_Qtd = (EditText) dialog.findViewById(R.id.campoCustomBebida_Qtd);
        final ImageView imgCustomBebida_Menos = (ImageView)dialog.findViewById(R.id.imgCustomBebida_Menos);
        final ImageView imgCustomBebida_Mais = (ImageView)dialog.findViewById(R.id.imgCustomBebida_Mais);

        LinearLayout layoutCustomBebida_Salvar = (LinearLayout) dialog.findViewById(R.id.layoutCustomBebida_Salvar);
        LinearLayout layoutCustomBebida_Remover = (LinearLayout) dialog.findViewById(R.id.layoutCustomBebida_Remover);
        LinearLayout layoutCustomBebida_Cancelar = (LinearLayout) dialog.findViewById(R.id.layoutCustomBebida_Cancelar);

        // The two checkboxes act as one choice. The click handlers below always leave the tapped
        // box checked and the other cleared, even when the tapped box was already checked.
        final CheckBox checkCustomBebida_Entregue = (CheckBox)dialog.findViewById(R.id.checkCustomBebida_Entregue);
        final CheckBox checkCustomBebida_Cozinha = (CheckBox)dialog.findViewById(R.id.checkCustomBebida_Cozinha);


        //Ações ao selecionar checkbox
        checkCustomBebida_Entregue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkCustomBebida_Entregue.setChecked(true);
                checkCustomBebida_Cozinha.setChecked(false);
            }
        });
        checkCustomBebida_Cozinha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkCustomBebida_Entregue.setChecked(false);
                checkCustomBebida_Cozinha.setChecked(true);
            }
        });

        //Setar dados iniciais
        if(Novo_Editar.equals("NOVO")){

            //Mostrar dados enviados ao selecionar a bebida
            campoCustomBebida_Bebida.setText(Modelo_Bebida.getBebida().toString().toUpperCase());

            //Setar quantidade por padrão
            campoCustomBebida_Qtd.setText("1");
            // The starting total is the unit price of one unit, matching the default quantity.
            campoCustomBebida_Total.setText(FormatoMoeda(Modelo_Bebida.getValor()));

            //Esconder opção de apagar
            layoutCustomBebida_Cancelar.setVisibility(View.VISIBLE);
            // In add mode Cancelar is shown and Remover hidden, since no stored line exists yet.
            layoutCustomBebida_Remover.setVisibility(View.GONE);
        }

        //Setar dados iniciais se for pra EDITAR
        else if (Novo_Editar.equals("EDITAR")) {

            //Mostrar dados enviados da ListView de ITENS DA BEBIDAS
            Detalhe_Bebidas D_Bebidas_Modelo = new Detalhe_Bebidas();
            DetalheBebidasDAO D_Bebidas_Dao = new DetalheBebidasDAO(getApplicationContext());
            // Edit mode reloads the line from the database by ID, so the dialog shows the stored
            // quantity, note and total rather than the caller's copy.
            D_Bebidas_Modelo = D_Bebidas_Dao.Dados_Detalhe_Bebida(ID_Detalhe_Bebida);

            //Setar dados na tela
            campoCustomBebida_Bebida.setText(D_Bebidas_Modelo.getBebida().toString().toUpperCase());
            campoCustomBebida_Qtd.setText(D_Bebidas_Modelo.getQuantidade().toString());
            campoCustomBebida_Obs.setText(D_Bebidas_Modelo.getObservacao());
            // This is the stored total, but plus, minus and Salvar recompute from the catalog
            // drink's current price. Example: a stored 2 at 4.0 shows 8.0; with the catalog now at
            // 5.0, one tap on plus shows 15.0.
            campoCustomBebida_Total.setText(FormatoMoeda(D_Bebidas_Modelo.getTotal()));

            //Esconder opção de cancelar e mostrar a de apagar
            layoutCustomBebida_Cancelar.setVisibility(View.GONE);
            layoutCustomBebida_Remover.setVisibility(View.VISIBLE);

            //Status para checkbox
            if (D_Bebidas_Modelo.getStatus().equals("COZINHA")){
                checkCustomBebida_Cozinha.setChecked(true);
                checkCustomBebida_Entregue.setChecked(false);
            }
            else if (D_Bebidas_Modelo.getStatus().equals("ENTREGUE")){
                checkCustomBebida_Cozinha.setChecked(false);
                checkCustomBebida_Entregue.setChecked(true);
            }
        }

        //Remover a quantidade
        imgCustomBebida_Menos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty quantity field makes the click do nothing; a non-numeric one makes
                // Integer.valueOf throw NumberFormatException.
                if (campoCustomBebida_Qtd.getText().toString().isEmpty()) {
                    return;
                }
                Integer Quantidade = Integer.valueOf(campoCustomBebida_Qtd.getText().toString());
                // Minus never takes the quantity below 1; at 1 the tap changes nothing. Example:
                // quantity 3 at price 4.5 becomes 2, with a total of 9.0.
                if(Quantidade>1){
                    Integer NovaQTD = Quantidade-1;
                    Double NovoValor = Modelo_Bebida.getValor() * NovaQTD;
                    campoCustomBebida_Qtd.setText(NovaQTD.toString());
                    campoCustomBebida_Total.setText(FormatoMoeda(NovoValor));
                }
            }
        });

        //Adicionar a quantidade
        imgCustomBebida_Mais.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (campoCustomBebida_Qtd.getText().toString().isEmpty()) {
                    return;
                }
                Integer Quantidade = Integer.valueOf(campoCustomBebida_Qtd.getText().toString());
                // Plus has no upper limit. The total is recomputed as new quantity times the
                // catalog price, so 2 at 4.5 becomes 3 and 13.5.
                Integer NovaQTD = Quantidade+1;
                Double NovoValor = Modelo_Bebida.getValor() * NovaQTD;
                campoCustomBebida_Qtd.setText(NovaQTD.toString());
                campoCustomBebida_Total.setText(FormatoMoeda(NovoValor));
            }
        });

        //Botão para remover um item da lista
        layoutCustomBebida_Remover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The line is looked up again by ID, and that stored copy is what gets deleted.
                // Remover is visible only in edit mode, where ID_Detalhe_Bebida is set.
                DetalheBebidasDAO dao = new DetalheBebidasDAO(getApplicationContext());
                Detalhe_Bebidas Modelo = new Detalhe_Bebidas();
                Modelo = dao.Dados_Detalhe_Bebida(ID_Detalhe_Bebida);
                dao.DeletarDetalhe_Bebida(Modelo);

                //Atualizar lista
                MontarListView_Detalhes_Bebida(GLOBAL_ID_CABECALHO_PEDIDO);

                //Fechar dialog.
                dialog.dismiss();
                // Also closes the options dialog underneath, since it refers to the line just
                // deleted.
                if(dialogInicial!=null){
                    dialogInicial.dismiss();
                }
            }
        });

        //Salvar, seja novo ou na edição
        layoutCustomBebida_Salvar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //Instanciar model e dao.
                Detalhe_Bebidas Modelo = new Detalhe_Bebidas();
                DetalheBebidasDAO dao = new DetalheBebidasDAO(getApplicationContext());

                //Setar ID
                if(!ID_Detalhe_Bebida.equals("")){
                    // The ID is set only when editing; a new line goes to the DAO without one.
                    Modelo.setID(Long.valueOf(ID_Detalhe_Bebida));
                }

                //Setar dados
                Modelo.setID_Pedido(Long.valueOf(GLOBAL_ID_CABECALHO_PEDIDO));
                Modelo.setID_Bebida(Modelo_Bebida.getID());
                Modelo.setBebida(Modelo_Bebida.getBebida());

                // This check runs after some fields are set but before anything is written.
                // Returning here keeps the dialog open so the user can type a quantity.
                if (campoCustomBebida_Qtd.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Informe a quantidade!", Toast.LENGTH_LONG).show();
                    return;
                }
                // Text that is not an integer makes Integer.valueOf throw before anything is
                // saved.
                Integer Quantidade = Integer.valueOf(campoCustomBebida_Qtd.getText().toString());
                Double ValorBebida = Modelo_Bebida.getValor();
                // The line total is quantity times the current catalog sale price, with no
                // rounding. Example: 3 × 4.5 = 13.5.
                Double NovoTotal = Quantidade * ValorBebida;

                Modelo.setQuantidade(Quantidade);
                Modelo.setValor(Modelo_Bebida.getValor());
                Modelo.setTotal(NovoTotal);

                //Calcular o lucro da Bebida
                Double Custo = Modelo_Bebida.getValor_Custo();
                Double PrecoVenda = Modelo_Bebida.getValor();
                Double Lucro;
                // Equal cost and price give a profit of exactly 0.00 without rounding. Otherwise
                // profit is (price − cost) × quantity rounded to two places. With price 5.0, cost
                // 3.2 and quantity 3, the raw product 5.3999999999999995 is stored as 5.4. A cost
                // above the price gives a negative profit. Double.equals compares exact binary
                // values.
                if(Custo.equals(PrecoVenda)){
                    Lucro = 0.00;
                }
                else {
                    Lucro = (PrecoVenda - Custo)*Quantidade;
                    Lucro = ArredondarValores(Lucro);
                }
                Modelo.setLucro(Lucro);

                // Date and time are taken at save time, so editing a line also replaces its
                // previous timestamp.
                Modelo.setData(getDataAtual());
                Modelo.setHora(getHoraAtual());
                // The note is stored in upper case; printing and sharing turn it to lower case.
                Modelo.setObservacao(campoCustomBebida_Obs.getText().toString().toUpperCase());

                //Status
                if(checkCustomBebida_Cozinha.isChecked()){
                    // COZINHA is tested first, so it wins if both boxes are ever checked. With
                    // neither box checked, no status is set on
                    // this model.
                    Modelo.setStatus("COZINHA");
                }
                else if(checkCustomBebida_Entregue.isChecked()){
                    Modelo.setStatus("ENTREGUE");
                }

                //Cadastrar ou editar conforme cada caso.
                if(Novo_Editar.equals("NOVO")){
                    //Gravar o item na base de dados.
                    dao.CadastrarDetalhe_Bebida(Modelo);

                }
                else if (Novo_Editar.equals("EDITAR")) {
                    // Edit hands the DAO the model just built, which carries the original line ID
                    // and the recomputed quantity, total, profit, timestamp, note and status.
                    dao.EditarDetalhe_Bebida(Modelo);
                }
                // The list is rebuilt after either path, and the last saved scroll position is
                // restored there when the order has lines.
                MontarListView_Detalhes_Bebida(GLOBAL_ID_CABECALHO_PEDIDO);

                //Fechar dialog
                dialog.dismiss();
                // After adding, this closes the picker so the user is back on the order screen.
                // After editing, it closes the line options dialog.
                if(dialogInicial!=null){
                    dialogInicial.dismiss();
                }
            }
        });

        //Ao cancelar, fecha esta tela.
        layoutCustomBebida_Cancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes only this dialog, leaving the picker open for another choice.
                dialog.dismiss();
            }
        });

        //Mostrar Dialog.
        dialog.show();
    }

    //Arredondamento de valores
    public Double ArredondarValores (double Valor_para_Redondear){
        // Rounds to two decimals with HALF_UP. new BigDecimal(double) keeps the exact binary
        // value. So 2.675, which is stored just below that decimal, rounds to 2.67, while
        // 5.3999999999999995 rounds to 5.4.
        Double Valor_Arredondado = new BigDecimal(Valor_para_Redondear).setScale(2, RoundingMode.HALF_UP).doubleValue();
        return Valor_Arredondado;
    }

    //Montar a lista de bebidas adicionadas ao pedido
    public void MontarListView_Detalhes_Bebida(String ID_Pedido_Adicionado){

        //Declara lista
        ArrayList<Detalhe_Bebidas> Arraylist = new ArrayList<Detalhe_Bebidas>();
        // Rebuilds the order's line list from the database. Both branches install a fresh adapter
        // and a DetalhesBebidasListener, so after the last line is deleted the list is cleared
        // rather than left showing old rows. Only an empty order shows the toast. Only a non-empty
        // order restores the saved scroll position.
        ListAdapter adapter;
        DetalheBebidasDAO dao = new DetalheBebidasDAO(getApplicationContext());

        //Verificar se há bebidas adicionadas ao pedido
        if(dao.Quantidade_Bebidas_ID_Pedido(ID_Pedido_Adicionado)<=0){

            //Mensagem informando que o pedido ainda não tem bebidas
            Toast.makeText(getApplicationContext(), "Sem bebidas adiconada", Toast.LENGTH_LONG).show();

            //Montar Listview com o resultado do FILTO INICIAL (A PRINCIPIO SEM FILTRO DE PESQUISA)
            Arraylist = dao.Lista_Detalhes_Bebidas(ID_Pedido_Adicionado);

            //Preencher ListView com o Arraylist obtido da consulta no banco
            adapter = new DetalheBebidas_Adapter(this, Arraylist);
            // Setting the adapter even for an empty result replaces whatever the list showed
            // before.
            listAnotarBebida_Lista.setAdapter((ListAdapter) adapter);

            //Setar click na ListView, enviar o objeto do detalhe da bebidas selecioanda para classe de origem
            listAnotarBebida_Lista.setOnItemClickListener(new DetalhesBebidasListener(this));
        }
        else{

            //Montar Listview com o resultado do FILTO INICIAL (A PRINCIPIO SEM FILTRO DE PESQUISA)
            Arraylist = dao.Lista_Detalhes_Bebidas(ID_Pedido_Adicionado);

            //Preencher ListView com o Arraylist obtido da consulta no banco
            adapter = new DetalheBebidas_Adapter(this, Arraylist);
            // Replacing the adapter resets the scroll, which is why the saved position is applied
            // right after.
            listAnotarBebida_Lista.setAdapter((ListAdapter) adapter);

            //Setar click na ListView, enviar o objeto do detalhe da bebida selecioanda para classe de origem
            listAnotarBebida_Lista.setOnItemClickListener(new DetalhesBebidasListener(this));

            //Setar posição atual na listview
            SetarPosicaoAtualListView();
        }
    }

    //Recebendo dados do detalhe da Bebidas selecionado.
    public void SetarDetalheBebiaSelecionado (Detalhe_Bebidas modelo){

        //Ao selecionar o item abre as opções do item
        show_Opcoes_Detalhe_Bebidas(modelo);

        //Pegar posição atual ao abrir a pop up de cada pedido
        PegarPosicaoAtualListView();
    }

    //Método para enviar ListView para classe chamada
    public ListView getListaDetalheBebidas(){
        // Returns the same list view that MontarListView_Detalhes_Bebida fills.
        return listAnotarBebida_Lista;
    }

    //Pop up para SELEÇÕES em cada item da lista de bebidas
    private void show_Opcoes_Detalhe_Bebidas (final Detalhe_Bebidas Modelo_Detalhe_Bebida){

        // Options for one stored line: share, cancel, toggle status, edit and print. The model
        // passed in is the one taken from the list, so its status is the value read at the last
        // rebuild.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_opcoes_pedidos);

        //Mapeamento das Labels.
        LinearLayout layoutImprimir = (LinearLayout) dialog.findViewById(R.id.layoutOpCabAcai_Imprimir);
        LinearLayout layoutCompartilhar = (LinearLayout) dialog.findViewById(R.id.layoutOpCabAcai_Compartilhar);
        LinearLayout layoutCancelar = (LinearLayout) dialog.findViewById(R.id.layoutOpCabAcai_Cancelar);
        LinearLayout layoutConcluido = (LinearLayout) dialog.findViewById(R.id.layoutOpCabAcai_Concluido);
        LinearLayout layoutEditar = (LinearLayout) dialog.findViewById(R.id.layoutOpCabAcai_Editar);

        ImageView imgStatus = (ImageView) dialog.findViewById(R.id.imgOpCabAcai_Status);
        final TextView campoStatus = (TextView) dialog.findViewById(R.id.campoOpCabAcai_Status);

        // Icon and text of the status button describe the next action. A COZINHA line offers to be
        // marked done, and an ENTREGUE line offers to go back to the kitchen. Any other status
        // keeps the layout's default icon and text.
        if(Modelo_Detalhe_Bebida.getStatus().equals("COZINHA")){
            imgStatus.setImageResource(R.mipmap.concluido);
            campoStatus.setText("Marcar como concluído");
        }
        if(Modelo_Detalhe_Bebida.getStatus().equals("ENTREGUE")){
            imgStatus.setImageResource(R.mipmap.tempo);
            campoStatus.setText("Mover para cozinha");
        }

        layoutCompartilhar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //Compartilhar pedido
                Compartilhar_Pedido_Bebida(Modelo_Detalhe_Bebida);
            }
        });

        layoutCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A delivered line cannot be cancelled. Any other status goes to a yes/no
                // confirmation, which receives this dialog so it can close it too.
                if (Modelo_Detalhe_Bebida.getStatus().equals("ENTREGUE")){
                    show_MensagemAviso_Nao_PodeCancelar("Não pode ser cancelado!","Um pedido que já foi entregeue ao cliente não pode ser cancelado!");
                }
                else {

                    //Alerta informando sobre o cancelamento.
                    show_SimNao_Cancelar_Pedido_Bebida("Confirmar cancelamento?", "Você realmente deseja cancelar o pedido desta bebida?", Modelo_Detalhe_Bebida, dialog);
                }
            }
        });

        layoutConcluido.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //Modificar status.
                if(Modelo_Detalhe_Bebida.getStatus().equals("COZINHA")){
                    // Status cycle: COZINHA becomes ENTREGUE, while ENTREGUE and MONTANDO become
                    // COZINHA. Any other value makes the tap do nothing.
                    Alterar_Status_Pedido_BEBIDA(Modelo_Detalhe_Bebida, "ENTREGUE", dialog);
                }
                else if(Modelo_Detalhe_Bebida.getStatus().equals("ENTREGUE")){
                    Alterar_Status_Pedido_BEBIDA(Modelo_Detalhe_Bebida, "COZINHA", dialog);
                }
                else if(Modelo_Detalhe_Bebida.getStatus().equals("MONTANDO")){
                    Alterar_Status_Pedido_BEBIDA(Modelo_Detalhe_Bebida, "COZINHA", dialog);
                }
            }
        });

        layoutEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //Instanciar model
                Bebidas Bebidas_Modelo = new Bebidas();
                BebidasDAO Bebidas_DAO = new BebidasDAO(getApplicationContext());
                // The catalog drink is reloaded by ID because the edit dialog recomputes totals
                // and profit from its current price and cost.
                Bebidas_Modelo = Bebidas_DAO.DadosBebida(Modelo_Detalhe_Bebida.getID_Bebida().toString());
                // A null ID on the returned model is how this code detects a drink no longer in
                // the catalog; editing is then refused.
                if(Bebidas_Modelo.getID()==null){
                    show_MensagemAviso_Nao_PodeCancelar("Não pode ser editado!", "Esta bebida foi excluída do cadastro e não pode mais ser editada!");
                    return;
                }

                //Enviar para popup único.
                show_Adicionar_Editar_Bebida(Bebidas_Modelo, "EDITAR", dialog, Modelo_Detalhe_Bebida.getID().toString());

            }
        });

        layoutImprimir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ConfigPrintDAO Print_Dao = new ConfigPrintDAO(getApplicationContext());
                // Printing a line requires at least one configured main printer. Otherwise a
                // warning leads to the printer configuration screen.
                if(Print_Dao.Quantidade_Impressoras_Principal()>0){

                    Imprimir_Pedido_Bebida(Modelo_Detalhe_Bebida, dialog);
                }
                else{
                    show_MensagemAviso_Sem_Impressora("Sem impressora!","Não podemos imprimir sem antes configurar uma impressora!\n\nVocê será direcionado a página de Configuração de Impressoras");
                }
            }
        });

        //Mostrar Dialog.
        dialog.show();
    }

    //Imprimir o pedido.
    public void Imprimir_Pedido_Bebida(Detalhe_Bebidas Modelo_Pedido_Bebida, Dialog dialog){

        //Pegar dados do cliente atras do número do pedido
        CabecalhoPedidoDAO CabecalhoDao = new CabecalhoPedidoDAO(getApplicationContext());
        Cabecalho_Pedido CabecalhoModelo = new Cabecalho_Pedido();
        // The header is looked up by the line's own order ID rather than by
        // GLOBAL_ID_CABECALHO_PEDIDO.
        CabecalhoModelo = CabecalhoDao.DadosCabecalhoPedido_ID_Pedido(Modelo_Pedido_Bebida.getID_Pedido().toString());

        //Montar texto
        String textoImprimir = "";
        textoImprimir = textoImprimir+"--------------------";
        textoImprimir = textoImprimir+"\n    "+CabecalhoModelo.getMesa()+"    ";
        textoImprimir = textoImprimir+"\n\n      BEBIDA    ";
        textoImprimir = textoImprimir+"\n--------------------";
        textoImprimir = textoImprimir+"\nCliente: "+CabecalhoModelo.getCliente().toString().toUpperCase()+"\n\n";

        //Verificar se vai ter observação.
        if(!Modelo_Pedido_Bebida.getObservacao().equals("")){
            // When present, the note goes on its own indented line, in lower case.
            textoImprimir = textoImprimir+"   "+Modelo_Pedido_Bebida.getQuantidade()+"  X  "+Modelo_Pedido_Bebida.getBebida()+"\n   Obs: "+Modelo_Pedido_Bebida.getObservacao().toLowerCase()+"\n";
        }
        else{
            textoImprimir = textoImprimir+"   "+Modelo_Pedido_Bebida.getQuantidade()+"  X  "+Modelo_Pedido_Bebida.getBebida()+"\n";
        }

        // Only this line's stored total is printed, not the order total.
        textoImprimir = textoImprimir+"\nTotal:\n   "+FormatoMoeda(Modelo_Pedido_Bebida.getTotal());

        //Data e hora do pedido
        textoImprimir = textoImprimir+"\n--------------------";
        // The stamp is the date and time recorded when the line was last saved.
        textoImprimir = textoImprimir+"\nData/Hora do Pedido:\n   "+Modelo_Pedido_Bebida.getData()+ " / "+Modelo_Pedido_Bebida.getHora();

        //Impressora.
        ConfigPrintDAO Print_Dao = new ConfigPrintDAO(getApplicationContext());
        // Uses the default printer's name; Thread_Imprimir looks among the paired devices for
        // exactly this name.
        String NomeImpressora = Print_Dao.DadosImpressora_Padrao().getNomePrint();

        //Imprimir.
        Thread_Imprimir(textoImprimir, NomeImpressora, false, dialog);

    }

    //Pop up de AVISO
    private void show_MensagemAviso_Sem_Impressora(String TituloAviso, String MsgAviso){
        // Warning shown when no printer is configured. A back press does not close it; its only
        // button closes it and opens ConfigurarImpressora.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_msg_aviso);
        dialog.setCancelable(false);

        //Mapeamento das Labels.
        LinearLayout layoutOK = (LinearLayout) dialog.findViewById(R.id.layoutMsgAviso_OK);

        //Mapear labels de titulo e descrição.
        TextView campoTitulo = (TextView) dialog.findViewById(R.id.campoMsgAviso_Titulo);
        TextView campoMsg = (TextView) dialog.findViewById(R.id.campoMsgAviso_Msg);

        //Setar Titulo e mensagem.
        campoTitulo.setText(TituloAviso);
        campoMsg.setText(MsgAviso);

        layoutOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                //Enviar para pagina de configurar a impressora
                Intent ir = new Intent(getApplicationContext(),ConfigurarImpressora.class);
                startActivity(ir);
            }
        });

        //Mostrar Dialog.
        dialog.show();
    }

    //THREAD  - IMPRIMIR - PAREAR - CONECTAR - CRIAR OUTPUT E INPUTSTREAM E IMPRIMIR
    private void Thread_Imprimir(final String TextoImprimir, final String NomeImpressora, final boolean FinalizarActivity, final Dialog dialogOpcoes){

        //Instanciar dialogs.
        final Dialog dialog = new Dialog(this);
        // The status dialog gets one row per step: Bluetooth on, printer name, device found,
        // connection and print. The OK and error dialogs are created here but are filled and shown
        // only by the print thread at the end.
        final Dialog dialog_Impressao_OK = new Dialog(this);
        final Dialog dialog_Impressao_Erro = new Dialog(this);

        //Dialog principal
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_imprimir);
        // The status dialog stays up until Fechar or a successful print closes it. After a failure
        // it remains open with the step messages visible.
        dialog.setCancelable(false);

        //Mapeamento das Labels.
        LinearLayout layoutFechar = (LinearLayout) dialog.findViewById(R.id.layoutPrint_Fechar);

        //Mapeamento dos textviews.
        final TextView campoPrint_BTOn = (TextView) dialog.findViewById(R.id.campoPrint_BTOn);
        final TextView campoPrint_NomePrint = (TextView) dialog.findViewById(R.id.campoPrint_NomePrint);
        final TextView campoPrint_PrintLocalizada = (TextView) dialog.findViewById(R.id.campoPrint_PrintLocalizada);
        final TextView campoPrint_StatusConexao = (TextView) dialog.findViewById(R.id.campoPrint_StatusConexao);
        final TextView campoPrint_StatusPrint = (TextView) dialog.findViewById(R.id.campoPrint_StatusPrint);

        //Fechar DIALOG
        layoutFechar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //Mostrar Dialog.
        dialog.show();

        //Progress Dialog - LOading
        load = ProgressDialog.show(this, "Aguarde...", "Aguarde a impressão", false, true);
        load.setIcon(R.mipmap.ic_launcher);

        // Not cancelable, so the user waits until the print thread dismisses it.
        load.setCancelable(false);
        load.show();
        //Fim Progress Dialog - Loading

        //Cada impressão começa válida; falhas anteriores não devem bloquear esta
        ValidarImpressao = true;

        // Created on the calling thread, which is the UI thread for every caller in this class.
        // Runnables posted to it therefore run where these views may be changed.
        final Handler handler = new Handler();
        // Runs the whole print sequence off the UI thread. It finds the adapter and the paired
        // printer, opens an RFCOMM socket, connects with one fallback and starts the reader. It
        // then writes the text, closes everything and shows the result.
        final Runnable r = new Runnable() {
            public void run() {
                try
                {
                    //Detecta se o adaptador bluetooth está disponivel ou não. Caso não tenha bluetooth, retorna uma variável nula
                    mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

                    //Verificar se aparelho tem bluetooth
                    if(mBluetoothAdapter==null){
                        ValidarImpressao = false;
                        handler.post(new Runnable() {
                            public void run() {
                                //Variável irá receber uma validação
                                ValidarImpressao = false;
                                campoPrint_BTOn.setText("Nenhum adaptador bluetooth disponível");
                                campoPrint_BTOn.setTextColor(Color.parseColor("#990000"));
                            }
                        });
                    }
                    // If Bluetooth is off, the system enable request is started and the print is
                    // marked failed, so the user has to print again once Bluetooth is on. The
                    // later steps still run and report their own errors.
                    if(!mBluetoothAdapter.isEnabled()){
                        Intent enableBluetooth = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(enableBluetooth, 0);

                        //Variável irá receber uma validação
                        ValidarImpressao = false;
                        handler.post(new Runnable() {
                            public void run() {

                                campoPrint_BTOn.setText("Não - É necessário ligar o bluethoot e tentar novamente!");
                                campoPrint_BTOn.setTextColor(Color.parseColor("#990000"));
                            }
                        });
                    }
                    else{
                        //Mostrar que o bluetooth está ligado na MAINTELA
                        handler.post(new Runnable() {
                            public void run() {
                                campoPrint_BTOn.setText("Sim");
                                campoPrint_BTOn.setTextColor(Color.parseColor("#669900"));
                            }
                        });
                    }

                    // Only devices already paired are searched. No discovery is started, so the
                    // printer must be paired beforehand.
                    Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
                    handler.post(new Runnable() {
                        public void run() {

                            //Identificando o nome da impressora.
                            campoPrint_NomePrint.setText(NomeImpressora);
                            campoPrint_NomePrint.setTextColor(Color.parseColor("#669900"));
                        }
                    });
                    //Verificar se há dispositivos pareados
                    if(pairedDevices.size() > 0)
                    {
                        boolean ImpressoraEncontrada = false;
                        // The first paired device whose name equals the configured name exactly,
                        // case included, is kept in mmDevice, and the search stops there.
                        for(BluetoothDevice device : pairedDevices){

                            //Procura o dispositivo com o nome da impressora
                            if(device.getName().equals(NomeImpressora))
                            {
                                mmDevice = device;
                                ImpressoraEncontrada = true;
                                handler.post(new Runnable() {
                                    public void run() {
                                        campoPrint_PrintLocalizada.setText("Dispositivo encontrado!"+
                                                "\nNome: "+mmDevice.getName()+
                                                "\nEndereço: "+mmDevice.getAddress().toString());
                                        campoPrint_PrintLocalizada.setTextColor(Color.parseColor("#669900"));
                                    }
                                });
                                break;
                            }
                        }
                        // No paired device with that exact name marks the print as failed.
                        if(!ImpressoraEncontrada){
                                ValidarImpressao = false;
                                handler.post(new Runnable() {
                                    public void run() {
                                        campoPrint_PrintLocalizada.setText("Dispositivo não encontrado!"+
                                                "\nVerifique se o nome informado está correto!"+
                                                "\n");
                                        campoPrint_PrintLocalizada.setTextColor(Color.parseColor("#990000"));
                                    }
                                });

                        }
                    }
                    else{
                        //Variável irá receber uma validação
                        ValidarImpressao = false;
                        handler.post(new Runnable() {
                            public void run() {
                                campoPrint_PrintLocalizada.setText("Sem dispositivo conectado!"+
                                        "\nNão foi possível encontrar a impressora: "+NomeImpressora+
                                        "\nVocê precisa parear a impressora com o dispositivo móvel primeiro!");
                                campoPrint_PrintLocalizada.setTextColor(Color.parseColor("#990000"));
                            }
                        });
                    }
                }
                catch (Exception erroBluetooth){
                    // Any exception during the adapter and device search is printed and turns the
                    // print into a failure.
                    ValidarImpressao = false;
                    erroBluetooth.printStackTrace();
                }

                // The connection row is cleared before the socket steps start appending their
                // messages to it.
                handler.post(new Runnable() {
                    public void run() {
                        campoPrint_StatusConexao.setText("");
                    }
                });

                // The connection phase runs whatever the flag says. Its outer catch turns any
                // exception not handled inside into a failure and shows its text.
                try
                {
                    //Cria o objeto socket a partir do dispositivo encontrado anteriormente.
                    UUID MY_SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
                    try{
                        mmSocket = mmDevice.createRfcommSocketToServiceRecord(MY_SPP_UUID);
                        handler.post(new Runnable() {
                            public void run() {
                                campoPrint_StatusConexao.setText("Criado o Socket de Impressão!");
                                campoPrint_StatusConexao.setTextColor(Color.parseColor("#669900"));
                            }
                        });

                    }
                    catch (Exception erroSocket){
                        ValidarImpressao = false;
                        handler.post(new Runnable() {
                            public void run() {
                                campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText()+"Erro ao criar o socket de Impressão!");
                                campoPrint_StatusConexao.setTextColor(Color.parseColor("#990000"));
                            }
                        });

                    }

                    try{
                        // First attempt: the socket's own connect. On IOException the socket is
                        // closed and a second one is obtained through reflection on channel 1.
                        mmSocket.connect();
                        handler.post(new Runnable() {
                            public void run() {
                                campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText()+"\nConectado na 1ª tentativa!");
                            }
                        });
                    }
                    catch (IOException tentouConectar){
                        try { mmSocket.close(); } catch (IOException erroFecharPrimeiro) { erroFecharPrimeiro.printStackTrace(); }
                        try{

                            //Método reflection para abrir o canal de comunicação
                            mmSocket = (BluetoothSocket) mmDevice.getClass().getMethod("createRfcommSocket", new Class[] {int.class}).invoke(mmDevice,1);
                            mmSocket.connect();
                            handler.post(new Runnable() {
                                public void run() {
                                    campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText()+"\nConecatado na 2ª tentativa!");
                                }
                            });
                        }
                        catch (IllegalAccessException erroAcesso)
                        {
                            ValidarImpressao = false;
                            handler.post(new Runnable() {
                                public void run() {
                                    campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText()+"\nErro na 2ª tentativa (E1):\n"+erroAcesso.toString());
                                    campoPrint_StatusConexao.setTextColor(Color.parseColor("#990000"));
                                }
                            });
                        }
                        catch (InvocationTargetException erroInvocacao)
                        {
                            ValidarImpressao = false;
                            handler.post(new Runnable() {
                                public void run() {
                                    campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText()+"\nErro na 2ª tentativa (E2):\nSem impressora conectada!\n"+erroInvocacao.toString());
                                    campoPrint_StatusConexao.setTextColor(Color.parseColor("#990000"));
                                }
                            });
                        }

                        catch (NoSuchMethodException erroMetodo)
                        {
                            ValidarImpressao = false;
                            handler.post(new Runnable() {
                                public void run() {
                                    campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText()+"\nErro na 2ª tentativa (E3):\n"+erroMetodo.toString());
                                    campoPrint_StatusConexao.setTextColor(Color.parseColor("#990000"));
                                }
                            });
                        }
                        catch (IOException erroIO)
                        {
                            ValidarImpressao = false;
                            handler.post(new Runnable() {
                                public void run() {
                                    campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText()+"\nErro na 2ª tentativa (E4):\nVocê pode estar muito longe da impressora ou estar desligada!\n"+erroIO.toString());
                                    campoPrint_StatusConexao.setTextColor(Color.parseColor("#990000"));
                                }
                            });

                        }

                    }

                    // Streams are opened and the reader is started only when every earlier step
                    // kept the flag true.
                    if(ValidarImpressao){

                        //Cria o objeto que fará a conexão
                        mmOutputStream = mmSocket.getOutputStream();
                        mmInputStream = mmSocket.getInputStream();

                        handler.post(new Runnable() {
                            public void run() {
                                campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText()+"\nOutputStream e InputStream criado com sucesso!");
                            }
                        });

                        //Abre COMUNICAÇÃO COM O ANDROID - RETORNO DA IMPRESSORA
                        beginListenForData(handler, campoPrint_StatusPrint);

                        handler.post(new Runnable() {
                            public void run() {
                                campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText().toString()+"\n\nConexão aberta!");
                            }
                        });
                    }
                }

                catch (Exception erro)
                {
                    //Variável irá receber uma validação
                    ValidarImpressao = false;
                    handler.post(new Runnable() {
                        public void run() {

                            campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText()+"\nErro na conexão: "+erro.toString());
                        }
                    });
                }

                //Continuar processo de impressao
                if(ValidarImpressao){

                    // The print row is cleared before this attempt's result is appended.
                    handler.post(new Runnable() {
                        public void run() {
                            campoPrint_StatusPrint.setText("");
                        }
                    });

                    try
                    {
                        //Linhas em branco no fim para avançar o papel
                        String textoImprimir = TextoImprimir + "\n\n\n";
                        // Three newlines are appended to feed paper. The text is then encoded with
                        // the named single-byte charset and written in one call.
                        byte[] printBytes = textoImprimir.getBytes("ISO-8859-9");
                        mmOutputStream.write(printBytes);
                        handler.post(new Runnable() {
                            public void run() {
                                campoPrint_StatusPrint.setText(campoPrint_StatusPrint.getText().toString()+"Texto enviado para a impressora!");
                                campoPrint_StatusPrint.setTextColor(Color.parseColor("#669900"));
                            }
                        });
                    }
                    catch(Exception erroImprimir){

                        ValidarImpressao = false;
                        handler.post(new Runnable() {
                            public void run() {
                                campoPrint_StatusPrint.setText(campoPrint_StatusPrint.getText().toString()+"Erro ao imprimir:\n"+erroImprimir.toString());
                                campoPrint_StatusPrint.setTextColor(Color.parseColor("#990000"));
                            }
                        });

                    }
                }
                // stopWorker is set first, and the reply-reader loop is waited for, so it leaves
                // before the streams under it are closed. The socket is closed and released
                // whether or not it connected.
                try{

                    //Fechar FLUXOS e desconectar.
                    stopWorker = true;
                    if (workerThread != null) workerThread.join();
                    if (mmOutputStream != null) mmOutputStream.close();
                    if (mmInputStream != null) mmInputStream.close();
                    if(mmSocket != null){
                        // Cleared so the next print does not pick up a closed socket.
                        mmSocket.close();
                        mmSocket = null;
                    }
                    handler.post(new Runnable() {
                        public void run() {
                            campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText().toString()+"\nConexão cancelada");
                        }
                    });
                }
                catch (Exception erroFechar){
                    // A failure while closing also turns the result into an error, even if the
                    // text was already written.
                    ValidarImpressao = false;
                    handler.post(new Runnable() {
                        public void run() {
                            campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText().toString()+"Erro ao encerrar a conexão: "+erroFechar.toString());
                        }
                    });

                }

                // On success the OK dialog is shown and the thread sleeps 500 ms so it stays
                // visible. Then the status, OK and options dialogs are closed, and the activity
                // finishes if FinalizarActivity was set.
                if(ValidarImpressao){
                    load.dismiss();
                    handler.post(new Runnable() {
                        public void run() {
                            dialog_Impressao_OK.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog_Impressao_OK.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog_Impressao_OK.setContentView(R.layout.custom_impressao_ok);
                            dialog_Impressao_OK.setCancelable(true);
                            dialog_Impressao_OK.show();
                        }
                    });

                    //Fechar DIALOG de mensagem OK
                    try {
                        Thread.sleep(500);

                        handler.post(new Runnable() {
                            public void run() {
                                dialog.dismiss();
                                dialog_Impressao_OK.dismiss();

                                //Fechar tela de opções
                                if(dialogOpcoes!=null){
                                    dialogOpcoes.dismiss();
                                }

                                //Finalizar activity?
                                if(FinalizarActivity){
                                    finish();
                                }
                            }
                        });
                    }
                    catch(Exception e) { e.printStackTrace();}
                }
                else{
                    // On failure the error dialog is shown for 2000 ms and then closed. The status
                    // dialog stays open with the step messages until Fechar is tapped.
                    load.dismiss();
                    handler.post(new Runnable() {
                        public void run() {
                            dialog_Impressao_Erro.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog_Impressao_Erro.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog_Impressao_Erro.setContentView(R.layout.custom_impressao_erro);
                            dialog_Impressao_Erro.setCancelable(true);
                            dialog_Impressao_Erro.show();
                        }
                    });

                    //Fechar DIALOG
                    try {
                        Thread.sleep(2000);

                        handler.post(new Runnable() {
                            public void run() {
                                dialog_Impressao_Erro.dismiss();
                            }
                        });
                    }
                    catch(Exception e) { e.printStackTrace();}

                }
            }
        };

        // Each call starts its own thread, and all of them use the same socket, stream, buffer and
        // flag fields of the activity.
        Thread t = new Thread(r);
        t.start();

    }

    //Abrir e ouvir comunicação com o dispositivo ANDROID
    public void beginListenForData(final Handler handler, final TextView CampoStatusImpressao)
    {
        // Starts a reader thread that polls the input stream, splits incoming bytes at each
        // newline and appends a status message for every complete line. It runs until stopWorker
        // is set or the thread is interrupted. Thread_Imprimir sets stopWorker and joins this
        // thread before closing the streams.
        try{

            //Esse é o byte de fim de linha, em seguida vamos comparar com o que foi lido
            final byte delimiter = 10;
            // Reset before the thread starts because the previous print left it true; otherwise
            // the new loop would exit at once.
            stopWorker = false;
            readBufferPosition = 0;
            // A line of more than 1024 bytes without a newline overruns this buffer. The resulting
            // exception is caught in the loop, marks the print failed and stops the reader.
            readBuffer = new byte[1024];
            workerThread = new Thread(new Runnable()
            {
                public void run()
                {
                    while(!Thread.currentThread().isInterrupted() && !stopWorker)
                    {
                        try
                        {
                            //Monitora dados enviados para o android em tempo real
                            int bytesAvailable = mmInputStream.available();
                            // available() is polled in a loop, so the thread keeps cycling while
                            // no data arrives instead of waiting inside read.
                            if(bytesAvailable > 0)
                            {
                                //Atribui os bytes que vamos ler para uma nova variavel
                                byte[] packetBytes = new byte[bytesAvailable];
                                mmInputStream.read(packetBytes);
                                for(int i=0;i<bytesAvailable;i++) {

                                    byte b = packetBytes[i];
                                    if(b == delimiter)
                                    {
                                        // On a newline the collected bytes are copied out and the
                                        // position is reset. Example: receiving 'O', 'K', 10
                                        // copies a two-byte array and posts one status message;
                                        // the newline itself is never stored.
                                        byte[] encodedBytes = new byte[readBufferPosition];
                                        System.arraycopy(readBuffer, 0, encodedBytes, 0, encodedBytes.length);
                                        new String(encodedBytes, "US-ASCII");

                                        readBufferPosition = 0;
                                        handler.post(new Runnable() {
                                            public void run()
                                            {
                                                CampoStatusImpressao.setText(CampoStatusImpressao.getText().toString() + "\nEnviado dados para impressora!");
                                            }
                                        });

                                    }

                                    else
                                    {
                                        readBuffer[readBufferPosition++] = b;

                                    }
                                }
                            }
                        }
                        catch (Exception erroLeitura){
                            // Any read error ends the loop by setting stopWorker and marks the
                            // print failed.
                            ValidarImpressao = false;
                            stopWorker = true;
                            handler.post(new Runnable() {
                                public void run() {
                                    CampoStatusImpressao.setText(CampoStatusImpressao.getText().toString()+"\nErro na função: beginListenForData\n"+erroLeitura.toString());
                                }
                            });
                        }

                    }
                }
            });
            workerThread.start();
        }
        catch (Exception erro){
            // Failure to create or start the reader thread also marks the print failed.
            ValidarImpressao = false;
            handler.post(new Runnable() {
                public void run() {
                    CampoStatusImpressao.setText(CampoStatusImpressao.getText().toString()+"\nErro geral na função: beginListenForData\n"+erro.toString());
                }
            });
        }
    }

    //Alterar o status do pedido
    public void Alterar_Status_Pedido_BEBIDA(Detalhe_Bebidas Modelo_Detalhe_Bebida, String NovoStatus, Dialog dialog){

        //Instanciar model e dao.
        DetalheBebidasDAO D_Bebidas_Dao = new DetalheBebidasDAO(getApplicationContext());

        //Setar dados.
        Modelo_Detalhe_Bebida.setStatus(NovoStatus);
        // The caller's model is changed in place and saved in full. The options dialog is then
        // closed and the list rebuilt from the database.
        D_Bebidas_Dao.EditarDetalhe_Bebida(Modelo_Detalhe_Bebida);

        dialog.dismiss();

        //Atualizar lista.
        MontarListView_Detalhes_Bebida(GLOBAL_ID_CABECALHO_PEDIDO);

    }

    //Compartilhar o pedido
    public void Compartilhar_Pedido_Bebida(Detalhe_Bebidas Modelo_Pedido_Bebida){

        // Builds the same single-line text as Imprimir_Pedido_Bebida and offers it through the
        // system share chooser, with the table in the subject.
        Intent Compartilhar = new Intent(Intent.ACTION_SEND);
        Compartilhar.setType("text/plain");
        // FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET marks the started activity to be cleared from the
        // task when the task is reset.
        Compartilhar.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

        //Pegar dados do cliente atras do número do pedido
        CabecalhoPedidoDAO CabecalhoDao = new CabecalhoPedidoDAO(getApplicationContext());
        Cabecalho_Pedido CabecalhoModelo = new Cabecalho_Pedido();
        CabecalhoModelo = CabecalhoDao.DadosCabecalhoPedido_ID_Pedido(Modelo_Pedido_Bebida.getID_Pedido().toString());

        //Montar texto
        String textoCompartilhar = "";
        textoCompartilhar = textoCompartilhar+"--------------------";
        textoCompartilhar = textoCompartilhar+"\n    "+CabecalhoModelo.getMesa()+"    ";
        textoCompartilhar = textoCompartilhar+"\n\n      BEBIDA    ";
        textoCompartilhar = textoCompartilhar+"\n--------------------";
        // The client name appears in upper case here, as in the printed text.
        textoCompartilhar = textoCompartilhar+"\nCliente: "+CabecalhoModelo.getCliente().toString().toUpperCase()+"\n\n";

        //Verificar se vai ter observação.
        if(!Modelo_Pedido_Bebida.getObservacao().equals("")){
            textoCompartilhar = textoCompartilhar+"   "+Modelo_Pedido_Bebida.getQuantidade()+"  X  "+Modelo_Pedido_Bebida.getBebida()+"\n   Obs: "+Modelo_Pedido_Bebida.getObservacao().toLowerCase()+"\n";
        }
        else{
            textoCompartilhar = textoCompartilhar+"   "+Modelo_Pedido_Bebida.getQuantidade()+"  X  "+Modelo_Pedido_Bebida.getBebida()+"\n";
        }

        textoCompartilhar = textoCompartilhar+"\nTotal:\n   "+FormatoMoeda(Modelo_Pedido_Bebida.getTotal());

        //Data e hora do pedido
        textoCompartilhar = textoCompartilhar+"\n--------------------";
        textoCompartilhar = textoCompartilhar+"\nData/Hora do Pedido:\n   "+Modelo_Pedido_Bebida.getData()+ " / "+Modelo_Pedido_Bebida.getHora();

        // The subject names the table; the body holds the full line text.
        Compartilhar.putExtra(Intent.EXTRA_SUBJECT, "Pedido Mesa: "+CabecalhoModelo.getMesa().toString());
        Compartilhar.putExtra(Intent.EXTRA_TEXT, textoCompartilhar);
        startActivity(Intent.createChooser(Compartilhar, "Compartilhar Pedido de Bebida..."));
    }

    public void Compartilhar_Texto(String TextoImprimir){

        // Shares any prepared text, which here is the whole-order summary, under a constant
        // subject.
        Intent Compartilhar = new Intent(Intent.ACTION_SEND);
        Compartilhar.setType("text/plain");
        Compartilhar.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

        Compartilhar.putExtra(Intent.EXTRA_SUBJECT, "Pedidos");
        Compartilhar.putExtra(Intent.EXTRA_TEXT, TextoImprimir);
        startActivity(Intent.createChooser(Compartilhar, "Compartilhar Pedido de Bebida..."));
    }

    //Aviso ao tentar cancelar uma compra
    private void show_MensagemAviso_Nao_PodeCancelar(String TituloAviso, String MsgAviso){
        // Generic one-button warning, used both to refuse cancelling a delivered line and to
        // refuse editing a removed drink. Unlike the no-printer warning, its button only closes
        // it.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_msg_aviso);
        dialog.setCancelable(false);

        //Mapeamento das Labels.
        LinearLayout layoutOK = (LinearLayout) dialog.findViewById(R.id.layoutMsgAviso_OK);

        //Mapear labels de titulo e descrição.
        TextView campoTitulo = (TextView) dialog.findViewById(R.id.campoMsgAviso_Titulo);
        TextView campoMsg = (TextView) dialog.findViewById(R.id.campoMsgAviso_Msg);

        //Setar Titulo e mensagem.
        campoTitulo.setText(TituloAviso);
        campoMsg.setText(MsgAviso);

        layoutOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //Mostrar Dialog.
        dialog.show();
    }

    //MENSAGEM PARA CANCELAR UM PEDIDO
    private void show_SimNao_Cancelar_Pedido_Bebida(String TituloAviso, String Descricao, final Detalhe_Bebidas Modelo_Detalhe_Bebidas, final Dialog dialogInicial){
        // Yes/no confirmation before cancelling a line; a back press does not close it.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_sim_nao);
        dialog.setCancelable(false);

        //Mapeamento das Labels.
        LinearLayout layoutNao = (LinearLayout) dialog.findViewById(R.id.layoutcustomMsgSimNao_Nao);
        LinearLayout layoutSim = (LinearLayout) dialog.findViewById(R.id.layoutcustomMsgSimNao_Sim);

        //Mapear labels de titulo e descrição.
        TextView campoTitulo = (TextView) dialog.findViewById(R.id.customMsgSimNao_Titulo);
        TextView campoDescricao = (TextView) dialog.findViewById(R.id.customMsgSimNao_Descricao);

        //Setar Titulo e mensagem.
        campoTitulo.setText(TituloAviso);
        campoDescricao.setText(Descricao);

        //Fechar dialog.
        layoutNao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //Cancelar compra.
        layoutSim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Yes deletes the line through Cancelar_Pedido_Bebida, which also rebuilds the
                // list. Then it closes this confirmation and the line options dialog beneath it.
                Cancelar_Pedido_Bebida(Modelo_Detalhe_Bebidas, dialogInicial);
                dialog.dismiss();
                dialogInicial.dismiss();
            }
        });

        //Mostrar Dialog.
        dialog.show();
    }

    //Cancelar Compra
    public void Cancelar_Pedido_Bebida (Detalhe_Bebidas Modelo_Detalhe_Bebida, Dialog dialogInicial){

        //Instanciar model e dao.
        DetalheBebidasDAO D_Bebidas_Dao = new DetalheBebidasDAO(getApplicationContext());

        //Cancelar item
        D_Bebidas_Dao.DeletarDetalhe_Bebida(Modelo_Detalhe_Bebida);

        //Atualizar lista.
        MontarListView_Detalhes_Bebida(GLOBAL_ID_CABECALHO_PEDIDO);
    }

    //Dados iniciais do nome da mesa e cliente
    public void MostrarDados_Cabecalho (String ID_Pedido){

        //Instanciar DAO e Modelo
        CabecalhoPedidoDAO PedidosDAO = new CabecalhoPedidoDAO(getApplicationContext());
        Cabecalho_Pedido PedidosModelo = new Cabecalho_Pedido();

        // Header fields come from the order looked up by ID and are shown in upper case.
        PedidosModelo = PedidosDAO.DadosCabecalhoPedido_ID_Pedido(ID_Pedido);

        //Setar Dados nos campos
        campoAnotarBebida_Mesa.setText(PedidosModelo.getMesa().toUpperCase());
        campoAnotarBebida_Cliente.setText(PedidosModelo.getCliente().toUpperCase());

    }

    //Formatar VALORES EM MOEDA - CORINGAS
    public String FormatoMoeda(Double valor) {

        // Obtem o formato monetario convencional
        NumberFormat nf = NumberFormat.getCurrencyInstance();
        // Formata o valor passado para a moeda
        return (nf.format(valor));
    }

    //GET DATA E HORA ATUAL
    public String getDataAtual() {

        // Formats the date as two-digit day, two-digit month and four-digit year separated by
        // dashes, in the default time zone. This is the form saved with each line and shown on
        // tickets.
        SimpleDateFormat formatarData = new SimpleDateFormat("dd-MM-yyyy");
        Date dataAtual = new Date(System.currentTimeMillis());
        String data = formatarData.format(dataAtual);
        return data;
    }

    public String getHoraAtual() {

        // Formats the time as 24-hour time with seconds. The Calendar round trip yields the same
        // instant as the Date it was given.
        SimpleDateFormat formatarHora = new SimpleDateFormat("HH:mm:ss");
        Date horaAtual = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(horaAtual);
        String hora = formatarHora.format(cal.getTime());
        return hora;
    }

    //Funções para pegar a posição atual da lista e restaurá-la ao atualizar
    public void PegarPosicaoAtualListView(){

        // Saves the adapter position of the first visible row. top keeps that row's pixel offset
        // from the list's top edge, so a partly scrolled row comes back at the same offset. An
        // empty list saves offset 0.
        index = listAnotarBebida_Lista.getFirstVisiblePosition();
        View v = listAnotarBebida_Lista.getChildAt(0);
        top = (v == null) ? 0 : v.getTop();
    }

    public void SetarPosicaoAtualListView(){

        // Applies the row and offset last saved by PegarPosicaoAtualListView.
        listAnotarBebida_Lista.setSelectionFromTop(index, top);
    }
}
