/*
 * Activity screen that records the cold-platter items of one order, whose id arrives in the
 * "IDPedido" extra, and lets the user add, edit, remove, re-status, print and share them. onCreate
 * shows the order header and fills the item list, and attaches listeners to the two lists that
 * receive this activity. SetarFriosSelecionado and SetarDetalheFrioSelecionado are the public
 * entry points that open the add/edit dialog for a catalog item or the options dialog for an order
 * item. Each save, removal or status change goes through DetalheFriosDAO, and then
 * MontarListView_Detalhes_Frios rebuilds the list and restores the scroll offset kept in index and
 * top. Printing runs on a background thread that finds a paired Bluetooth device by name, opens a
 * socket, writes the text and posts each step's outcome to a status dialog through a Handler.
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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import principal.rodsoftware.Adapter.DetalheFrios_Adapter;
import principal.rodsoftware.Adapter.Frios_Adapter;
import principal.rodsoftware.DAO.CabecalhoPedidoDAO;
import principal.rodsoftware.DAO.ConfigPrintDAO;
import principal.rodsoftware.DAO.DetalheFriosDAO;
import principal.rodsoftware.DAO.FriosDAO;
import principal.rodsoftware.Listener.AnotarFriosListener;
import principal.rodsoftware.Listener.DetalhesFriosListener;
import principal.rodsoftware.Modelo.Cabecalho_Pedido;
import principal.rodsoftware.Modelo.Detalhe_Frios;
import principal.rodsoftware.Modelo.Detalhe_Frios_Agrupado;
import principal.rodsoftware.Modelo.Frios;

/**
 * Holds the UI references, the current order id, the Bluetooth connection state shared by the
 * print thread and the reader thread, and the saved list scroll position.
 */
public class AnotarPedidoFrios extends AppCompatActivity {

    TextView campoAnotarFrios_Mesa;
    TextView campoAnotarFrios_Cliente;
    LinearLayout layoutAnotarFrios_Add;
    LinearLayout layoutAnotarFrios_Concluir;
    ListView listAnotarFrios_Lista;
    LinearLayout layoutAnotarFrios_Atualizar;

    /**
     * Order id taken from the intent extras. Every DAO query in this screen uses it, and the save
     * action parses it with Long.valueOf. It stays null when the activity starts without extras.
     */
    String GLOBAL_ID_CABECALHO_PEDIDO;
    /**
     * ListView inside the catalog dialog. It is reassigned each time show_Lista_Frios builds a new
     * dialog, so it always points at the most recently opened catalog list. getListaFrios exposes
     * it.
     */
    ListView GLOBAL_LISTVIEW_FRIOS;



    //BLUETOOTH
    BluetoothAdapter mBluetoothAdapter;
    /**
     * Socket for the current print attempt. It is replaced when the reflective retry runs, and the
     * print thread sets it back to null after closing it.
     */
    BluetoothSocket mmSocket = null;
    /**
     * Paired device whose name matched the configured printer. It is a field, so it keeps its last
     * value between print attempts.
     */
    BluetoothDevice mmDevice;
    /**
     * Streams opened from mmSocket only when every earlier print step succeeded. The reader thread
     * polls mmInputStream, and the print thread writes to mmOutputStream.
     */
    OutputStream mmOutputStream;
    InputStream mmInputStream;

    /**
     * Accumulates bytes read from the printer until a newline arrives. readBufferPosition is the
     * next free index and goes back to 0 after each complete line.
     */
    byte[] readBuffer;
    /**
     * Reader thread started by beginListenForData. The print thread joins it after setting
     * stopWorker, so the streams are closed only once reading has ended.
     */
    Thread workerThread;
    int readBufferPosition;

    /**
     * Success flag for one print attempt. It is set to true at the start of each run, and any
     * failing step clears it. It decides whether the text is written and which result dialog is
     * shown. Both the print thread and the reader thread write to it.
     */
    boolean ValidarImpressao = true;
    /**
     * Loop condition for the reader thread. It is volatile so the value set on the print thread is
     * seen by the reader thread. beginListenForData resets it to false before starting a new
     * reader.
     */
    volatile boolean stopWorker;

    /**
     * Buttons that print or share the whole grouped order text, not a single item.
     */
    LinearLayout layoutAnotarFrios_Print;
    LinearLayout layoutAnotarFrios_Share;

    /**
     * Blocking "wait" dialog shown for the whole print attempt and dismissed before the result
     * dialog appears.
     */
    private ProgressDialog load;

    /**
     * Scroll position of the item list: index is the first visible row and top is that row's pixel
     * offset from the list's top edge. PegarPosicaoAtualListView saves them and
     * SetarPosicaoAtualListView restores them.
     */
    private int index=0;
    private int top=0;



    /**
     * Binds the views, loads the order named by the "IDPedido" extra, and wires the six buttons.
     * Without extras, the header and list stay empty, and the buttons still read
     * GLOBAL_ID_CABECALHO_PEDIDO, which is then null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getSupportActionBar().hide(); //ESCONDE BARRA DE CIMA
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anotar_pedido_frios);

        campoAnotarFrios_Mesa = (TextView) findViewById(R.id.campoAnotarFrios_Mesa);
        campoAnotarFrios_Cliente = (TextView) findViewById(R.id.campoAnotarFrios_Cliente);
        layoutAnotarFrios_Add = (LinearLayout) findViewById(R.id.layoutAnotarFrios_Add);
        layoutAnotarFrios_Concluir = (LinearLayout) findViewById(R.id.layoutAnotarFrios_Concluir);
        layoutAnotarFrios_Atualizar = (LinearLayout) findViewById(R.id.layoutAnotarFrios_Atualizar);
        layoutAnotarFrios_Print = (LinearLayout) findViewById(R.id.layoutAnotarFrios_Print);
        layoutAnotarFrios_Share = (LinearLayout) findViewById(R.id.layoutAnotarFrios_Share);
        listAnotarFrios_Lista = (ListView) findViewById(R.id.listAnotarFrios_Lista);

        Bundle extras = getIntent().getExtras();
        //VERIFICA SE O ID DO PEDIDO FOI INFORMADO
        if (extras != null) {
            // The id is kept as a String; it is converted to Long only when an item is saved.
            GLOBAL_ID_CABECALHO_PEDIDO = extras.getString("IDPedido");
            //MONTAR DADOS DO PEDIDO (CABEÇA)
            MostrarDados_Cabecalho(GLOBAL_ID_CABECALHO_PEDIDO);
            //MONTAR LISTVIEW COM OS DETALHES
            MontarListView_Detalhes_Frios(GLOBAL_ID_CABECALHO_PEDIDO);
        }

        //ADIMIONAR FRIOS AO PEDIDO
        layoutAnotarFrios_Add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show_Lista_Frios();
            }
        });

        //BOTÃO CONMCLUIR
        layoutAnotarFrios_Concluir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnotarPedidoFrios.this.finish();
            }
        });

        //BOTÃO ATUALIZAR
        layoutAnotarFrios_Atualizar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scroll position is saved before the rebuild, so the rebuilt list reopens at
                // the same row instead of jumping to the top.
                PegarPosicaoAtualListView();
                MontarListView_Detalhes_Frios(GLOBAL_ID_CABECALHO_PEDIDO);

            }
        });

        //BOTÃO IMPRIMIR
        layoutAnotarFrios_Print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The header is read fresh from the database on each click, so the printed text
                // reflects the current mesa and cliente values.
                CabecalhoPedidoDAO cabecalhoPedidoDAO = new CabecalhoPedidoDAO(getApplicationContext());
                Cabecalho_Pedido modelo_cabecalhoPedido = new Cabecalho_Pedido();
                modelo_cabecalhoPedido = cabecalhoPedidoDAO.DadosCabecalhoPedido_ID_Pedido(GLOBAL_ID_CABECALHO_PEDIDO);

                //Montar o texto para imprimir
                String TextoImprimir = MostrarDadosPedido_Agrupado(modelo_cabecalhoPedido);
                //RECUPERAR NOME IMPRESSORA PADRÃO
                ConfigPrintDAO configPrintDAO = new ConfigPrintDAO(getApplicationContext());
                // The printer name comes from the record that ConfigPrintDAO marks as default.
                // Unlike the per-item print in the options dialog, this path does not first count
                // the configured printers. Thread_Imprimir is then called with FinalizarActivity
                // false and no parent dialog, so only its own dialogs close afterwards.
                String NomeImpressora = configPrintDAO.DadosImpressora_Padrao().getNomePrint();
                //IMPRIMIR NA IMPRESSORA PADRÃO
                Thread_Imprimir(TextoImprimir, NomeImpressora, false, null);

            }
        });

        //BOTÃO COMPARTILHAR
        layoutAnotarFrios_Share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Share uses the same grouped text as the print button but hands it to the system
                // share chooser instead of a printer.
                CabecalhoPedidoDAO cabecalhoPedidoDAO = new CabecalhoPedidoDAO(getApplicationContext());
                Cabecalho_Pedido modelo_cabecalhoPedido = new Cabecalho_Pedido();
                modelo_cabecalhoPedido = cabecalhoPedidoDAO.DadosCabecalhoPedido_ID_Pedido(GLOBAL_ID_CABECALHO_PEDIDO);

                //MONTAR O TEXTO PARA COMPARTILHAR
                String Texto = MostrarDadosPedido_Agrupado(modelo_cabecalhoPedido);
                //ENVIAR TEXTO PARA INTENT
                Compartilhar_Texto(Texto);

            }
        });

    }


    /**
     * Builds the whole-order text: a header with mesa and cliente, one block per grouped item, and
     * a grand total. For example, groups of 2 × 10.0 = 20.0 and 1 × 15.0 = 15.0 give a total of
     * 35.0, shown both under the item section and in the final block. With no grouped rows, the
     * item section is left out but the final block still prints with a total of zero.
     */
    public String MostrarDadosPedido_Agrupado(Cabecalho_Pedido modelo_cabecalhoPedido) {

        String TextoPedidoCompleto = "";

        //DADOS DO CABEÇALHO...
        TextoPedidoCompleto = TextoPedidoCompleto + "---------------------------";
        TextoPedidoCompleto = TextoPedidoCompleto + "\n    " + modelo_cabecalhoPedido.getMesa();
        TextoPedidoCompleto = TextoPedidoCompleto + "\n---------------------------";
        TextoPedidoCompleto = TextoPedidoCompleto + "\nCliente:";
        TextoPedidoCompleto = TextoPedidoCompleto + "\n    " + modelo_cabecalhoPedido.getCliente();


        //FRIOS
        Double ValorTotalDosFrios=0.0;
        DetalheFriosDAO detalheFriosDAO = new DetalheFriosDAO(getApplicationContext());
        List<Detalhe_Frios_Agrupado> meusdetalhes = new ArrayList<Detalhe_Frios_Agrupado>();
        meusdetalhes = detalheFriosDAO.Lista_Detalhes_Frios_Agrupado(modelo_cabecalhoPedido.getID().toString(), "TODOS");
        if (meusdetalhes.size() > 0) {
            TextoPedidoCompleto = TextoPedidoCompleto + "\n\n---------------------------";
            TextoPedidoCompleto = TextoPedidoCompleto + "\n    FRIOS     ";
            TextoPedidoCompleto = TextoPedidoCompleto + "\n---------------------------";
            for (int x = 0; x < meusdetalhes.size(); x++) {
                // Each group takes two lines: the item name, then quantity × unit price = group
                // total, with both money values passed through FormatoMoeda.
                TextoPedidoCompleto = TextoPedidoCompleto + "\n" + meusdetalhes.get(x).getFrio() + "\n   " + meusdetalhes.get(x).getQTD_Total() + "   X   " + FormatoMoeda(meusdetalhes.get(x).getValor()) + " = " + FormatoMoeda(meusdetalhes.get(x).getTotalItens()) + "\n";
                // The total sums the DAO's per-group getTotalItens values as given; it does not
                // recompute quantity times price.
                ValorTotalDosFrios = ValorTotalDosFrios + meusdetalhes.get(x).getTotalItens();
            }
            TextoPedidoCompleto = TextoPedidoCompleto + "\n\nTotal:";
            TextoPedidoCompleto = TextoPedidoCompleto + "\n      "+FormatoMoeda(ValorTotalDosFrios);
        }

        //TOTAL GERAL
        TextoPedidoCompleto = TextoPedidoCompleto + "\n\n\n---------------------------";
        TextoPedidoCompleto = TextoPedidoCompleto + "\n   TOTAL DOS FRIOS";
        TextoPedidoCompleto = TextoPedidoCompleto + "\n              "+FormatoMoeda(ValorTotalDosFrios);
        TextoPedidoCompleto = TextoPedidoCompleto + "\n---------------------------";

        //RETORNAR
        return TextoPedidoCompleto;

    }

    //MÉTODO QUE ABRIRÁ O LISTVIEW COM OS FRIOS
    private void show_Lista_Frios() {



        // Opens the catalog picker. The dialog has no title bar and a transparent window
        // background, so the layout's own shape is all that shows. The list is filled once with
        // the current (initially empty) search text, and again on each click of the search icon.
        final Dialog dialog = new Dialog(AnotarPedidoFrios.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //CARREGAR A JANELA DE LISTAR FRIOS
        dialog.setContentView(R.layout.activity_listar_frios);

        //LOCALIZAR OS CAMPOS
        final EditText campoListaFrio_Pesq = (EditText) dialog.findViewById(R.id.campoListaFrio_Pesq);
        ImageView imgPesquisa = (ImageView) dialog.findViewById(R.id.imgListaFrio_Pesq);
        // Kept in a field rather than a local because MontarListView_Frios and getListaFrios need
        // the list of this dialog after this method returns.
        GLOBAL_LISTVIEW_FRIOS = (ListView) dialog.findViewById(R.id.listListaFrio_Lista);

        //MONTAR A LISTVIEW CHANDO O MÉTODO
        String Pesquisa = campoListaFrio_Pesq.getText().toString();
        // The search text is upper-cased before it reaches Lista_Frios_Por_Nome, so the query
        // always receives capitals.
        Pesquisa = Pesquisa.toUpperCase();
        MontarListView_Frios(Pesquisa, dialog);

        //AÇÃO DE BUSCAR FRIO PELO NOME NA BARRA DE PESQUISA
        imgPesquisa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String Pesquisa = campoListaFrio_Pesq.getText().toString();
                Pesquisa = Pesquisa.toUpperCase();
                MontarListView_Frios(Pesquisa, dialog);
            }
        });

        //MOSTRAR A JANELA EXIBINDO O LISTVIEW
        dialog.show();
    }


    /**
     * Fills the catalog dialog's list with items matching Nome. When the catalog has no items at
     * all, it only shows a toast and leaves the list without an adapter. The dialog is passed to
     * AnotarFriosListener together with this activity.
     */
    public void MontarListView_Frios(String Nome, Dialog dialog) {

        //INSTANCIAR A CLASSE DE TABELA (FRIOS)
        FriosDAO friosDAO = new FriosDAO(getApplicationContext());

        //List para montar o LISTVIEW
        ArrayList<Frios> meusfrios = new ArrayList<Frios>();

        //INSTANCIAR O ADAPTER
        Frios_Adapter meufrios_adapter;

        //CLASSE QUE ADAPTA O LISTENER PARA ESTA FUNÇÃO
        AnotarFriosListener anotarfrios_listener;

        //VERIFICAR SE EXISTE CADASTROS
        if (friosDAO.Quantidade_Frios() <= 0) {
            // This branch depends on the total catalog count, not on the search result. A search
            // with no matches still takes the else branch and shows an empty list.
            Toast.makeText(getApplicationContext(), "Primeiro cadastre um prato de frios!", Toast.LENGTH_LONG).show();
        } else {
            //RECUPERAR DADOS (WHERE) E ENCHER OS DADOS NA LISTVIEW
            meusfrios = friosDAO.Lista_Frios_Por_Nome(Nome);
            //ALIMENTAR O ADAPTER
            meufrios_adapter = new Frios_Adapter(AnotarPedidoFrios.this, meusfrios);
            // A new adapter and listener are created on every search, replacing the previous ones
            // on the same ListView.
            GLOBAL_LISTVIEW_FRIOS.setAdapter(meufrios_adapter);
            //INICIALIZAR O CLICK DA LISTVIEW
            anotarfrios_listener = new AnotarFriosListener(AnotarPedidoFrios.this, dialog);
            GLOBAL_LISTVIEW_FRIOS.setOnItemClickListener(anotarfrios_listener);
        }

    }


    //RETORNANDO O FRIO SELECIONADO NA LISTVIEW
    public void SetarFriosSelecionado(Frios modelo_Frios, Dialog dialog) {
        // A catalog pick always opens the dialog in "NOVO" mode, with an empty detail id. The
        // catalog dialog is passed along so that saving can close it too.
        show_Adicionar_Editar_Frios(modelo_Frios, "NOVO", dialog, "");
    }

    /**
     * Gives outside code access to the catalog dialog's list; it is null until show_Lista_Frios
     * has run once.
     */
    public ListView getListaFrios() {
        return GLOBAL_LISTVIEW_FRIOS;
    }


    //JANELA PARA ADICIONAR MAIS DETALHES AO FRIOS

    private void show_Adicionar_Editar_Frios(final Frios Modelo_Frios, String Novo_Editar, Dialog dialogInicial, String ID_Detalhe_Frios) {

        // Shared add/edit dialog. In "NOVO" mode, Modelo_Frios supplies the name and unit price,
        // and ID_Detalhe_Frios is empty. In "EDITAR" mode, the stored detail row is loaded by
        // ID_Detalhe_Frios, but price, cost and the displayed name on save still come from
        // Modelo_Frios. dialogInicial is the dialog underneath (the catalog picker or the options
        // dialog) and is closed together with this one after a save or removal.
        final Dialog dialog = new Dialog(AnotarPedidoFrios.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //CARREGAR A JANELA DE ADICIONAR / EDITAR FRIOS
        dialog.setContentView(R.layout.custom_op_pedido_frios);

        //DEFINIR SE É NOVO OU EDITAR
        if (Novo_Editar.equals("NOVO")) {
            // A new entry cannot be dismissed by tapping outside; the user must press Cancelar or
            // Salvar. The edit dialog can be dismissed freely because it has no Cancelar button.
            dialog.setCancelable(false);
        } else if (Novo_Editar.equals("EDITAR")) {
            dialog.setCancelable(true);
        }

        //LOCALIZAR OS CAMPOS
        final EditText campoCustomFrios_Obs = (EditText) dialog.findViewById(R.id.campoCustomFrios_Obs);
        final TextView campoCustomFrios_Frio = (TextView) dialog.findViewById(R.id.campoCustomFrios_Frio);
        final TextView campoCustomFrios_Total = (TextView) dialog.findViewById(R.id.campoCustomFrios_Total);
        final EditText campoCustomFrios_Qtd = (EditText) dialog.findViewById(R.id.campoCustomFrios_Qtd);
        final ImageView imgCustomFrios_Menos = (ImageView) dialog.findViewById(R.id.imgCustomFrios_Menos);
        final ImageView imgCustomFrios_Mais = (ImageView) dialog.findViewById(R.id.imgCustomFrios_Mais);
        final LinearLayout layoutCustomFrios_Salvar = (LinearLayout) dialog.findViewById(R.id.layoutCustomFrios_Salvar);
        final LinearLayout layoutCustomFrios_Remover = (LinearLayout) dialog.findViewById(R.id.layoutCustomFrios_Remover);
        final LinearLayout layoutCustomFrios_Cancelar = (LinearLayout) dialog.findViewById(R.id.layoutCustomFrios_Cancelar);
        final CheckBox checkCustomFrios_Entregue = (CheckBox) dialog.findViewById(R.id.checkCustomFrios_Entregue);
        final CheckBox checkCustomFrios_Cozinha = (CheckBox) dialog.findViewById(R.id.checkCustomFrios_Cozinha);

        //CHECKBOX (APENAS UM MARCADO POR VEZ)



        checkCustomFrios_Entregue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each box only ever turns itself on and the other off. A click can never leave
                // both unticked, so at most one status is chosen. Before the first click, both
                // boxes keep their layout defaults.
                checkCustomFrios_Entregue.setChecked(true);
                checkCustomFrios_Cozinha.setChecked(false);
            }
        });
        checkCustomFrios_Cozinha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkCustomFrios_Entregue.setChecked(false);
                checkCustomFrios_Cozinha.setChecked(true);
            }
        });

        //DEFINIRÁ O NOME DO FRIO E O TOTAL (CUSTO PADRÃO)
        if (Novo_Editar.equals("NOVO")) {
            // A new entry starts at quantity 1, so its total is exactly the catalog unit price.
            campoCustomFrios_Frio.setText(Modelo_Frios.getFrio().toString().toUpperCase());
            campoCustomFrios_Qtd.setText("1");
            campoCustomFrios_Total.setText(FormatoMoeda(Modelo_Frios.getValor()));
            //ESTADO DO BOTÃO DE REMOVER / CANCELAR
            layoutCustomFrios_Cancelar.setVisibility(View.VISIBLE);
            layoutCustomFrios_Remover.setVisibility(View.GONE);
        } else if(Novo_Editar.equals("EDITAR")) {
            //PEGAR OS DADOS DO BANCO DE DADOS
            Detalhe_Frios modelo_Detalhe_Frios = new Detalhe_Frios();
            DetalheFriosDAO detalheFriosDAO = new DetalheFriosDAO(getApplicationContext());
            // In edit mode, the fields show the stored quantity, observation and total rather than
            // values recomputed from the current catalog price.
            modelo_Detalhe_Frios = detalheFriosDAO.Dados_Detalhe_Frio(ID_Detalhe_Frios);
            //ENCHER COM OS DADOS
            campoCustomFrios_Frio.setText(modelo_Detalhe_Frios.getFrio().toString().toUpperCase());
            campoCustomFrios_Qtd.setText(modelo_Detalhe_Frios.getQuantidade().toString());
            campoCustomFrios_Obs.setText(modelo_Detalhe_Frios.getObservacao());
            campoCustomFrios_Total.setText(FormatoMoeda(modelo_Detalhe_Frios.getTotal()));
            //ESTADO DO BOTÂO REMOVER
            layoutCustomFrios_Cancelar.setVisibility(View.GONE);
            layoutCustomFrios_Remover.setVisibility(View.VISIBLE);

            // Only "COZINHA" and "ENTREGUE" set the boxes. Any other stored status leaves both at
            // their layout defaults.
            if (modelo_Detalhe_Frios.getStatus().equals("COZINHA")) {
                checkCustomFrios_Cozinha.setChecked(true);
                checkCustomFrios_Entregue.setChecked(false);
            } else if (modelo_Detalhe_Frios.getStatus().equals("ENTREGUE")) {
                checkCustomFrios_Cozinha.setChecked(false);
                checkCustomFrios_Entregue.setChecked(true);
            }


        }




        //AÇÃO DO MENOS
        imgCustomFrios_Menos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty quantity field is ignored, so the minus button does nothing until a
                // number is typed.
                if (campoCustomFrios_Qtd.getText().toString().isEmpty()) {
                    return;
                }
                Integer Quantidade = Integer.valueOf(campoCustomFrios_Qtd.getText().toString());
                // Quantity never goes below 1. For a unit price of 12.5 at quantity 3, one press
                // gives quantity 2 and a displayed total of 25.0.
                if (Quantidade > 1) {
                    //DIMINUIR
                    Quantidade = Quantidade - 1;
                    //NOVO VALOR TOTAL
                    Double Valor = Modelo_Frios.getValor();
                    // The total is recomputed from the catalog unit price, not from the stored
                    // total, so in edit mode it reflects the current catalog price.
                    Double Total = Valor * Quantidade;
                    //PREENCHER OS CAMPOS
                    campoCustomFrios_Qtd.setText(Quantidade.toString());
                    campoCustomFrios_Total.setText(FormatoMoeda(Total));
                }
            }
        });
        //AÇÃO DO MAIS
        imgCustomFrios_Mais.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plus has no upper bound. With a unit price of 12.5, going from 3 to 4 shows
                // 50.0. Integer.valueOf parses the field text, so the field must hold digits.
                if (campoCustomFrios_Qtd.getText().toString().isEmpty()) {
                    return;
                }
                Integer Quantidade = Integer.valueOf(campoCustomFrios_Qtd.getText().toString());
                //AUMENTAR
                Quantidade = Quantidade + 1;
                //NOVO VALOR TOTAL
                Double Valor = Modelo_Frios.getValor();
                Double Total = Valor * Quantidade;
                //PREENCHER OS CAMPOS
                campoCustomFrios_Qtd.setText(Quantidade.toString());
                campoCustomFrios_Total.setText(FormatoMoeda(Total));

            }
        });

        //AÇÃO DO BOTÂO REMOVER
        layoutCustomFrios_Remover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //CHAMAR A CLASSE
                DetalheFriosDAO detalheFriosDAO = new DetalheFriosDAO(getApplicationContext());
                Detalhe_Frios modelo_Detalhe_Frios = new Detalhe_Frios();
                //PEGAR OS DADOS PARA REMOVER
                modelo_Detalhe_Frios = detalheFriosDAO.Dados_Detalhe_Frio(ID_Detalhe_Frios);
                //REMOVER
                detalheFriosDAO.DeletarDetalhe_Frio(modelo_Detalhe_Frios);
                //ATUALIZAR O LISTVIEW
                MontarListView_Detalhes_Frios(GLOBAL_ID_CABECALHO_PEDIDO);
                //FECHAR AS JANELAS
                dialog.dismiss();
                if (dialogInicial != null) {
                    dialogInicial.dismiss();
                }

            }
        });


        //AÇÃO DO BOTÂO SALVAR
        layoutCustomFrios_Salvar.setOnClickListener(new View.OnClickListener() {
            // Save builds a fresh Detalhe_Frios from the catalog item and the form, then inserts
            // it in "NOVO" mode or updates it in "EDITAR" mode. On success, the list is rebuilt
            // and both dialogs close.
            @Override
            public void onClick(View v) {

                //CHAMAR A TABELA PARA ALTERAR DADOS
                Detalhe_Frios modelo_Detalhe_Frios = new Detalhe_Frios();
                DetalheFriosDAO detalheFriosDAO = new DetalheFriosDAO(getApplicationContext());
                //DEFINIR SE A AÇÃO É NOV OU EDITAR
                if (ID_Detalhe_Frios.equals("")) {
                    //NOV, VAI DEIXAR O ID EM BRANCO
                } else {
                    //REATRIBUIR O ID
                    modelo_Detalhe_Frios.setID(Long.valueOf(ID_Detalhe_Frios));
                }

                // The row is tied to the current order and to the catalog item's id. The item name
                // is copied in, so it stays stored even if the catalog changes later.
                modelo_Detalhe_Frios.setID_Pedido(Long.valueOf(GLOBAL_ID_CABECALHO_PEDIDO));
                modelo_Detalhe_Frios.setID_Frios(Modelo_Frios.getID());
                modelo_Detalhe_Frios.setFrio(Modelo_Frios.getFrio());


                Double ValorCalculado = 0.0;
                // An empty quantity stops the save with a toast and keeps the dialog open, so
                // nothing is written.
                if (campoCustomFrios_Qtd.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Informe a quantidade!", Toast.LENGTH_LONG).show();
                    return;
                }
                Integer Quantidade = Integer.valueOf(campoCustomFrios_Qtd.getText().toString());
                Double Valor = Modelo_Frios.getValor();
                // The total is unit price × quantity and is not rounded. For example, 12.5 × 3
                // stores 37.5, and the unit price stored next to it is the same catalog value.
                ValorCalculado = Valor * Quantidade;

                modelo_Detalhe_Frios.setQuantidade(Quantidade);
                modelo_Detalhe_Frios.setValor(Modelo_Frios.getValor());
                modelo_Detalhe_Frios.setTotal(ValorCalculado);

                Double ValorCusto = Modelo_Frios.getValor_Custo();
                Double ValorVenda = Modelo_Frios.getValor();
                Double ValorLucro = 0.0;
                // Profit is (sale − cost) × quantity, rounded to two decimals. For example, sale
                // 12.5, cost 8.0 and quantity 3 give 4.5 × 3 = 13.5. Equal values skip the
                // arithmetic and store 0.0. Double.equals compares the exact values.
                if(ValorCusto.equals(ValorVenda)){
                    //IGUAIS, ENTÂO O VALOTR DO LUCRO É 0
                    ValorLucro = 0.0;
                }else{
                    ValorLucro = (ValorVenda - ValorCusto)*Quantidade;
                    ValorLucro = ArredondarValores(ValorLucro);
                }
                modelo_Detalhe_Frios.setLucro(ValorLucro);


                // The date and time are the moment of this save, so editing an item overwrites its
                // original timestamp.
                modelo_Detalhe_Frios.setData(getDataAtual());
                modelo_Detalhe_Frios.setHora(getHoraAtual());
                // The observation is stored upper-cased. The print and share texts later
                // lower-case it.
                modelo_Detalhe_Frios.setObservacao(campoCustomFrios_Obs.getText().toString().toUpperCase());
                //VALIDAR O STATUS
                if (checkCustomFrios_Cozinha.isChecked()) {
                    // If neither box is ticked, no status is
                    // written to the model.
                    modelo_Detalhe_Frios.setStatus("COZINHA");
                } else if (checkCustomFrios_Entregue.isChecked()) {
                    modelo_Detalhe_Frios.setStatus("ENTREGUE");
                }


                //DEFINIR SE É NOVO OU EDITAR
                if (Novo_Editar.equals("NOVO")) {
                    detalheFriosDAO.CadastrarDetalhe_Frio(modelo_Detalhe_Frios);
                } else if (Novo_Editar.equals("EDITAR")) {
                    detalheFriosDAO.EditarDetalhe_Frio(modelo_Detalhe_Frios);
                }

                //ATUALIZAR O LISTVIEW
                MontarListView_Detalhes_Frios(GLOBAL_ID_CABECALHO_PEDIDO);
                //FECHAR AS JANELAS
                dialog.dismiss();
                if (dialogInicial != null) {
                    dialogInicial.dismiss();
                }
            }
        });

        //AÇÃO DO BOTÂO CANCELAR
        layoutCustomFrios_Cancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes this dialog, so the catalog picker underneath stays open for
                // another choice.
                dialog.dismiss();
            }
        });

        //MOSTRAR A JANELA MODAL NA TELA
        dialog.show();
    }


    //ARREDONDAR VALORES
    public Double ArredondarValores(double Valor) {
        // The BigDecimal is built from the double's exact binary value, then rounded half-up to
        // two places. A value like 1.005 is stored as slightly less than 1.005, so it rounds to
        // 1.0, not 1.01.
        BigDecimal arredondado = new BigDecimal(Valor);
        arredondado = arredondado.setScale(2, BigDecimal.ROUND_HALF_UP);
        //MONTAR NOVO VALOR
        Double ValorFinal = arredondado.doubleValue();
        return ValorFinal;
    }


    //MÉTODO QUE ABRIRÁ O LISTVIEW COM OS ITENS DETALHES
    public void MontarListView_Detalhes_Frios(String ID_Pedido) {

        //INSTANCIAR A CLASSE (DETALHES DOS FRIOS)
        DetalheFriosDAO detalheFriosDAO = new DetalheFriosDAO(getApplicationContext());

        //List para montar o LISTVIEW
        ArrayList<Detalhe_Frios> meusdetalhesfrios = new ArrayList<Detalhe_Frios>();

        //INSTANCIAR O ADAPTER
        DetalheFrios_Adapter meudetalhefrios_adapter;

        //CLASSE QUE ADAPTA O LISTENER PARA ESTA FUNÇÃO
        DetalhesFriosListener detalhesfrios_listener;


        //VERIFICAR SE EXISTE CADASTROS
        if (detalheFriosDAO.Quantidade_Frios_ID_Pedido(ID_Pedido) <= 0) {
            // An order with no items still gets an adapter over the (empty) result, so a list left
            // from before is cleared. This branch shows a toast and does not restore the saved
            // scroll position.
            Toast.makeText(getApplicationContext(), "Sem pratos de frios adiconados!", Toast.LENGTH_LONG).show();
            //RECUPERAR DADOS (WHERE) E ENCHER OS DADOS NA LISTVIEW
            meusdetalhesfrios = detalheFriosDAO.Lista_Detalhes_Frios(ID_Pedido);
            //ALIMENTAR O ADAPTER
            meudetalhefrios_adapter = new DetalheFrios_Adapter(AnotarPedidoFrios.this, meusdetalhesfrios);
            // Both branches bind a new adapter and a new DetalhesFriosListener that receives this
            // activity. Setting a new adapter resets the scroll, which is why the else branch
            // restores it afterwards.
            listAnotarFrios_Lista.setAdapter(meudetalhefrios_adapter);
            //INICIALIZAR O CLICK DA LISTVIEW
            detalhesfrios_listener = new DetalhesFriosListener(AnotarPedidoFrios.this);
            listAnotarFrios_Lista.setOnItemClickListener(detalhesfrios_listener);
        } else {
            //RECUPERAR DADOS (WHERE) E ENCHER OS DADOS NA LISTVIEW
            meusdetalhesfrios = detalheFriosDAO.Lista_Detalhes_Frios(ID_Pedido);
            //ALIMENTAR O ADAPTER
            meudetalhefrios_adapter = new DetalheFrios_Adapter(AnotarPedidoFrios.this, meusdetalhesfrios);
            listAnotarFrios_Lista.setAdapter(meudetalhefrios_adapter);
            //INICIALIZAR O CLICK DA LISTVIEW
            detalhesfrios_listener = new DetalhesFriosListener(AnotarPedidoFrios.this);
            listAnotarFrios_Lista.setOnItemClickListener(detalhesfrios_listener);
            // The saved index and top come from the last call to PegarPosicaoAtualListView, made
            // by the refresh button or when an item was opened.
            SetarPosicaoAtualListView();
        }

    }

    //RETORNANDO O DETALHE DE FRIO SELECIONADO NA LISTVIEW
    public void SetarDetalheFrioSelecionado(Detalhe_Frios modelo_Detalhe_Frios) {
        // The position is saved when an item is opened, so the list rebuild that follows an edit,
        // status change or removal returns to the same rows.
        show_Opcoes_Detalhe_Frios(modelo_Detalhe_Frios);
        PegarPosicaoAtualListView();
    }

    /**
     * Gives outside code access to the order item list.
     */
    public ListView getListaDetalheFrios() {
        return listAnotarFrios_Lista;
    }


    /**
     * Options for one order item: share, cancel, toggle status, edit and print. The dialog is
     * passed on as the parent of the dialogs opened from it, so they can close it when they
     * finish.
     */
    private void show_Opcoes_Detalhe_Frios(final Detalhe_Frios Modelo_Detalhe_Frios) {

        final Dialog dialog = new Dialog(AnotarPedidoFrios.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //remove background
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //CARREGAR A JANELA DE OPÇÕES DO PEDIDO
        dialog.setContentView(R.layout.custom_opcoes_pedidos);

        //LOCALIZAR OS CAMPOS
        LinearLayout layoutOpCabAcai_Imprimir = (LinearLayout) dialog.findViewById(R.id.layoutOpCabAcai_Imprimir);
        LinearLayout layoutOpCabAcai_Compartilhar = (LinearLayout) dialog.findViewById(R.id.layoutOpCabAcai_Compartilhar);
        LinearLayout layoutOpCabAcai_Cancelar = (LinearLayout) dialog.findViewById(R.id.layoutOpCabAcai_Cancelar);
        LinearLayout layoutOpCabAcai_Concluido = (LinearLayout) dialog.findViewById(R.id.layoutOpCabAcai_Concluido);
        LinearLayout layoutOpCabAcai_Editar = (LinearLayout) dialog.findViewById(R.id.layoutOpCabAcai_Editar);
        ImageView imgOpCabAcai_Status = (ImageView) dialog.findViewById(R.id.imgOpCabAcai_Status);
        TextView campoOpCabAcai_Status = (TextView) dialog.findViewById(R.id.campoOpCabAcai_Status);

        // The label describes the action the toggle will take: for "COZINHA" it offers to mark the
        // item done, and for "ENTREGUE" it offers to move it back. Other statuses keep the
        // layout's default text and icon.
        if (Modelo_Detalhe_Frios.getStatus().equals("COZINHA")) {
            imgOpCabAcai_Status.setImageResource(R.mipmap.concluido);
            campoOpCabAcai_Status.setText("Marcar como concluído");
        }
        if (Modelo_Detalhe_Frios.getStatus().equals("ENTREGUE")) {
            imgOpCabAcai_Status.setImageResource(R.mipmap.tempo);
            campoOpCabAcai_Status.setText("Mover para cozinha");
        }

        //AÇÃO DO COMPARTILHAR
        layoutOpCabAcai_Compartilhar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Compartilhar_Pedido_Frios(Modelo_Detalhe_Frios);
            }
        });

        //AÇÃO DO CANCELAR (REMOVER DETALHE FRIOS)
        layoutOpCabAcai_Cancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //CONFIRMA O CANCELAMENTO DO PEDIDO
                if (Modelo_Detalhe_Frios.getStatus().equals("ENTREGUE")) {
                    // Delivered items cannot be cancelled; only a warning is shown. Every other
                    // status goes to the yes/no confirmation.
                    show_MensagemAviso_Nao_PodeCancelar("Não pode ser cancelado!", "Um pedido que já foi entregeue ao cliente não pode ser cancelado!");
                } else {
                    show_SimNao_Cancelar_Pedido_Frios("Confirmar cancelamento?", "Você realmente deseja cancelar o pedido desta porção de frios?", Modelo_Detalhe_Frios, dialog);
                }
            }
        });

        //AÇÃO DO CONCLUIDO (ALTERAR O STATUS DOS FRIOS)
        layoutOpCabAcai_Concluido.setOnClickListener(new View.OnClickListener() {
            // Toggle: "COZINHA" becomes "ENTREGUE"; "ENTREGUE" and "MONTANDO" become "COZINHA";
            // any other status does nothing. Alterar_Status_Pedido_FRIOS writes the new status
            // onto this same model object, saves the whole row, closes the options dialog and
            // rebuilds the list.
            @Override
            public void onClick(View v) {
                //VALIDAR O ATUAL STATUS DOS FRIOS
                if (Modelo_Detalhe_Frios.getStatus().equals("COZINHA")) {
                    //MARCAR COMO CONCLUÍDO
                    Alterar_Status_Pedido_FRIOS(Modelo_Detalhe_Frios, "ENTREGUE", dialog);
                } else if (Modelo_Detalhe_Frios.getStatus().equals("ENTREGUE")) {
                    //MOVER PARA COZINHA
                    Alterar_Status_Pedido_FRIOS(Modelo_Detalhe_Frios, "COZINHA", dialog);
                }
                else if (Modelo_Detalhe_Frios.getStatus().equals("MONTANDO")) {
                    //MCOVER PARA COZINHA
                    Alterar_Status_Pedido_FRIOS(Modelo_Detalhe_Frios, "COZINHA", dialog);
                }
            }
        });

        //AÇÃO DO EDITAR
        layoutOpCabAcai_Editar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //BUSCAR DADOS DO FRIO
                Frios modelo_frios = new Frios();
                // Editing needs the current catalog item, because the edit dialog takes price and
                // cost from it.
                FriosDAO friosDAO = new FriosDAO(getApplicationContext());
                modelo_frios = friosDAO.DadosFrios(Modelo_Detalhe_Frios.getID_Frios().toString());
                // A lookup that returns a model without an ID means the catalog item is gone, so
                // editing is refused with a warning instead of opening the dialog.
                if(modelo_frios.getID()==null){
                    show_MensagemAviso_Nao_PodeCancelar("Não pode ser editado!", "Este frio foi excluído do cadastro e não pode mais ser editado!");
                    return;
                }
                //CHAMAR A JANELA PARA EDITR
                show_Adicionar_Editar_Frios(modelo_frios, "EDITAR", dialog, Modelo_Detalhe_Frios.getID().toString());
            }
        });

        //AÇÃO DO IMPRIMIR
        layoutOpCabAcai_Imprimir.setOnClickListener(new View.OnClickListener() {
            // Printing a single item requires at least one configured main printer. Otherwise, a
            // warning is shown whose OK button opens the printer setup screen.
            @Override
            public void onClick(View v) {
                //VERIFICAR SE TEM ALGUMA IMPRESSORA CONFIGURADA NO APP
                ConfigPrintDAO configPrintDAO = new ConfigPrintDAO(getApplicationContext());
                if (configPrintDAO.Quantidade_Impressoras_Principal() > 0) {
                    //PODE PASSAR TODOS OS DADOS PARA A THREAD IMPRIMIR
                    Imprimir_Pedido_Frios(Modelo_Detalhe_Frios, dialog);
                } else {
                    show_MensagemAviso_Sem_Impressora("Sem impressora!", "Não podemos imprimir sem antes configurar uma impressora!\n\nVocê será direcionado a página de Configuração de Impressoras");
                }

            }
        });

        dialog.show();

    }


    /**
     * Builds a ticket for one item (mesa, "FRIOS", cliente, quantity × name, optional observation,
     * total and the item's stored date/time) and sends it to the default printer. The options
     * dialog is passed as dialog_inicial so a successful print also closes it.
     */
    public void Imprimir_Pedido_Frios(Detalhe_Frios Modelo_Detalhe_Frios, Dialog dialog_inicial) {


        //RECUPERAR DADOS
        CabecalhoPedidoDAO cabPedidoDAO = new CabecalhoPedidoDAO(getApplicationContext());
        Cabecalho_Pedido modelo_Cabecalho_Pedido = new Cabecalho_Pedido();
        modelo_Cabecalho_Pedido = cabPedidoDAO.DadosCabecalhoPedido_ID_Pedido(Modelo_Detalhe_Frios.getID_Pedido().toString());


        //DEFINIR A MENSAGEM PARA IMPRIMIR(MONTAR TEXTO)
        String Texto = "";
        Texto = "--------------------";
        Texto = Texto + "\n    " + modelo_Cabecalho_Pedido.getMesa() + "    ";
        Texto = Texto + "\n\n      FRIOS   ";
        Texto = Texto + "\n--------------------";
        // Cliente is upper-cased here, while the observation below is lower-cased.
        Texto = Texto + "\nCliente: " + modelo_Cabecalho_Pedido.getCliente().toString().toUpperCase();
        Texto = Texto + "\n\n";

        //VERIFICAR SE A SOBRE ALGUMA OBSERVAÇÃO
        if (Modelo_Detalhe_Frios.getObservacao().equals("")) {

            // An empty observation prints only the quantity line. Any other observation adds an
            // "Obs:" line under it.
            Texto = Texto + "   " + Modelo_Detalhe_Frios.getQuantidade() + "  X  " + Modelo_Detalhe_Frios.getFrio();

        } else {

            Texto = Texto + "   " + Modelo_Detalhe_Frios.getQuantidade() + "  X  " + Modelo_Detalhe_Frios.getFrio();
            Texto = Texto + "\n   Obs: " + Modelo_Detalhe_Frios.getObservacao().toLowerCase();
        }
        Texto = Texto + "\n";
        Texto = Texto + "\nTotal:";
        Texto = Texto + "\n   " + FormatoMoeda(Modelo_Detalhe_Frios.getTotal());
        Texto = Texto + "\n--------------------";
        Texto = Texto + "\nData/Hora do Pedido:";
        Texto = Texto + "\n   " + Modelo_Detalhe_Frios.getData() + " / " + Modelo_Detalhe_Frios.getHora();


        //RECUPERAR NOME IMPRESSORA PADRÃO
        ConfigPrintDAO configPrintDAO = new ConfigPrintDAO(getApplicationContext());
        // Reads the default printer's name; the check in the options dialog has already made sure
        // at least one printer is configured.
        String NomeImpressora = configPrintDAO.DadosImpressora_Padrao().getNomePrint();

        //IMPRIMIR NA IMPRESSORA PADRÃO
        Thread_Imprimir(Texto, NomeImpressora, false, dialog_inicial);

    }



    //MENSAGEM DE AVISO (SEM IMPRESSORA CONFIGURADA)
    private void show_MensagemAviso_Sem_Impressora(String Titulo, String Mensagem) {
        // The warning cannot be dismissed by tapping outside. Its OK button both closes it and
        // opens ConfigurarImpressora.
        final Dialog dialog = new Dialog(AnotarPedidoFrios.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //remove background
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //CARREGAR A JANELA DE MENSAGEM DE AVISO
        dialog.setContentView(R.layout.custom_msg_aviso);
        //CANCELAR CLICK FORA
        dialog.setCancelable(false);

        //LOCALIZAR OS ELEMENTOS DA VIEW
        LinearLayout layoutOk = (LinearLayout) dialog.findViewById(R.id.layoutMsgAviso_OK);
        TextView campoTitulo = (TextView) dialog.findViewById(R.id.campoMsgAviso_Titulo);
        TextView campoMensagem = (TextView) dialog.findViewById(R.id.campoMsgAviso_Msg);

        //ATRIBUIR A MENSAGEM E TITULO
        campoTitulo.setText(Titulo);
        campoMensagem.setText(Mensagem);

        //AÇÃO DO OK
        layoutOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //FECHAR O DIALOG
                dialog.dismiss();
                //IR PARA A ACTIVIT DE CONFIGURAR IMPRESSORAS
                Intent novaIntent = new Intent(getApplicationContext(), ConfigurarImpressora.class);
                // The activity is started from the application context, and this screen stays on
                // the back stack beneath it.
                startActivity(novaIntent);

            }
        });

        //MONTAR NA TEL A DIALOG
        dialog.show();
    }

    /**
     * Runs one print attempt. The status dialog and progress dialog are set up on the UI thread,
     * then a background thread works through adapter check, paired-device lookup, socket creation,
     * connection (with a reflective retry), stream setup, write and teardown. Each step posts its
     * outcome to the status dialog. The final ValidarImpressao value chooses the success or error
     * dialog. FinalizarActivity finishes the activity after a success, and dialog_inicial is
     * closed then too.
     */
    private void Thread_Imprimir(final String TextoImprimir, final String NomeImpressora, final boolean FinalizarActivity, final Dialog dialog_inicial) {

        //DEFINIR AS DIALOGS
        final Dialog dialog = new Dialog(AnotarPedidoFrios.this);
        // The result dialogs are created here on the UI thread, but configured and shown later
        // from posted runnables.
        final Dialog dialog_Impressao_OK = new Dialog(AnotarPedidoFrios.this);
        final Dialog dialog_Impressao_Erro = new Dialog(AnotarPedidoFrios.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //remove background
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //CARREGAR A JANELA DE STATUS DA IMPRESSÃO
        dialog.setContentView(R.layout.custom_imprimir);
        //CANCELAR CLICK FORA
        dialog.setCancelable(false);

        // Each status TextView shows one phase: adapter on/off, printer name, device found,
        // connection steps and print result. Green and dark-red colors mark success and failure.
        LinearLayout layoutFechar = (LinearLayout) dialog.findViewById(R.id.layoutPrint_Fechar);
        final TextView campoPrint_BTOn = (TextView) dialog.findViewById(R.id.campoPrint_BTOn);
        final TextView campoPrint_NomePrint = (TextView) dialog.findViewById(R.id.campoPrint_NomePrint);
        final TextView campoPrint_PrintLocalizada = (TextView) dialog.findViewById(R.id.campoPrint_PrintLocalizada);
        final TextView campoPrint_StatusConexao = (TextView) dialog.findViewById(R.id.campoPrint_StatusConexao);
        final TextView campoPrint_StatusPrint = (TextView) dialog.findViewById(R.id.campoPrint_StatusPrint);

        //CLICK DO FECHAR DA VIEW
        layoutFechar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //ABRIR JANELA
        dialog.show();

        //INICIAR A CLASSE PROGRESDIALOG (AGUARE LOAD)
        load = ProgressDialog.show(AnotarPedidoFrios.this, "Aguarde...", "Aguarde a impressão", false, true);
        // The progress dialog is made non-cancelable, so the user waits until the thread dismisses
        // it.
        load.setIcon(R.mipmap.ic_launcher);
        load.setCancelable(false);
        load.show();

        // The Handler is created on the UI thread, so every runnable the worker posts through it
        // updates the views on that thread.
        final Handler handler = new Handler();

        // All UI changes inside this runnable go through handler.post. The blocking Bluetooth
        // calls and the sleeps run off the UI thread.
        Runnable r = new Runnable() {
            @Override
            public void run() {

                //REDEFINIR A VALIDAÇÃO PARA UMA NOVA TENTATIVA
                ValidarImpressao = true;

                // The outer catch clears ValidarImpressao for any exception thrown during adapter
                // and device lookup, including one from the calls after a null adapter.
                try {
                    //////////////////DETECTAR DISPOSITIVO AINDA/////////////////////////////////
                    //PROCURAR POR DISPOSITIVOS BLUETOOTH
                    mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

                    if (mBluetoothAdapter == null) {
                        ValidarImpressao = false;
                        handler.post(new Runnable() {
                            public void run() {
                                //CAMPO RESPONSÁVEL POR INFORMAR
                                ValidarImpressao = false;
                                campoPrint_BTOn.setText("Nenhum adaptador bluetooth disponível");
                                campoPrint_BTOn.setTextColor(Color.parseColor("#990000"));
                            }
                        });
                    }

                    //NÃO HABILITADO, ENTÂO VAMOS PEDIR PARA HABILITAR
                    if (!mBluetoothAdapter.isEnabled()) {
                        // This starts the system's enable request but does not wait for it. The
                        // attempt is marked failed, and the user must print again after enabling
                        // Bluetooth.
                        Intent enableBluetooth = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(enableBluetooth, 0);
                        ValidarImpressao = false;
                        handler.post(new Runnable() {
                            public void run() {
                                campoPrint_BTOn.setText("Não - É necessário ligar o bluethoot e tentar novamente!");
                                campoPrint_BTOn.setTextColor(Color.parseColor("#990000"));
                            }
                        });
                    } else {
                        handler.post(new Runnable() {
                            public void run() {
                                campoPrint_BTOn.setText("Sim");
                                campoPrint_BTOn.setTextColor(Color.parseColor("#669900"));
                            }
                        });
                    }

                    //OBTEM UMA LISTA DE DISPOSITIVOS PAREADOS COM O TERMINAL ANDROID
                    Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();

                    //MOSTRAR O NOME DA IMPRESSORA PROCURADA
                    handler.post(new Runnable() {
                        // The name being searched for is shown in green before the search runs,
                        // whatever its result.
                        public void run() {
                            campoPrint_NomePrint.setText(NomeImpressora);
                            campoPrint_NomePrint.setTextColor(Color.parseColor("#669900"));
                        }
                    });

                    //BUSCAR NA LISTA DE DISPOSITIVOS CONECTADOS PELO NOME QUE O USUÁRIO ESCOLHEU (NO CMD DE CONFIGURAÇÃO)
                    if (pairedDevices.size() > 0) {
                        // Only bonded devices are searched. Matching is an exact, case-sensitive
                        // comparison with the configured name, and the first match wins.
                        boolean ImpressoraEncontrada = false;
                        for (BluetoothDevice device : pairedDevices) {
                            // device.getName() is called on each bonded device, and equals is
                            // invoked on its result.
                            if (device.getName().equals(NomeImpressora)) {
                                // The match is stored in the field because the connection code
                                // below and the posted runnable both read it.
                                mmDevice = device;
                                ImpressoraEncontrada = true;
                                handler.post(new Runnable() {
                                    public void run() {
                                        campoPrint_PrintLocalizada.setText("Dispositivo encontrado!\nNome: " + mmDevice.getName() + "\nEndereço: " + mmDevice.getAddress().toString());
                                        campoPrint_PrintLocalizada.setTextColor(Color.parseColor("#669900"));
                                    }
                                });
                                break;
                            }
                        }
                        //NENHUM DISPOSITIVO PAREADO TEM O NOME INFORMADO
                        if (!ImpressoraEncontrada) {
                            // No bonded device has that name, so the attempt is marked failed.
                            // mmDevice is not cleared and keeps any value from an earlier run.
                            ValidarImpressao = false;
                            handler.post(new Runnable() {
                                public void run() {
                                    campoPrint_PrintLocalizada.setText("Dispositivo não encontrado!\nVerifique se o nome informado está correto!\n");
                                    campoPrint_PrintLocalizada.setTextColor(Color.parseColor("#990000"));
                                }
                            });
                        }
                    } else {
                        // With no bonded devices at all, the attempt fails with a message asking
                        // the user to pair the printer first.
                        ValidarImpressao = false;
                        handler.post(new Runnable() {
                            public void run() {
                                campoPrint_PrintLocalizada.setText("Sem dispositivo conectado!\nNão foi possível encontrar a impressora: " + NomeImpressora + "\nVocê precisa parear a impressora com o dispositivo móvel primeiro!");
                                campoPrint_PrintLocalizada.setTextColor(Color.parseColor("#990000"));
                            }
                        });
                    }

                } catch (Exception ex) {
                    // Any lookup failure only clears the flag and logs the stack trace; the status
                    // dialog gets no text for it.
                    ValidarImpressao = false;
                    ex.printStackTrace();
                }

                //DETECTAR CONEXÃO JÁ COM A IMPRESSORA
                handler.post(new Runnable() {
                    public void run() {
                        campoPrint_StatusConexao.setText("");
                    }
                });

                //////////////DETECTAR CONEXÃO COM SOCKET (PORTA) DA IMPRESSORA/////////////////////////
                //PADRÃO BLUETOOTH
                UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
                // Socket creation and connection run even if an earlier step cleared
                // ValidarImpressao. Only stream setup and the write below check the flag, and this
                // outer try catches whatever these steps throw.
                try {
                    //TRY COM ERRO CASO CRIAR O SOCKET
                    try {
                        // The socket is built from the field mmDevice, using the service UUID
                        // defined just above.
                        mmSocket = mmDevice.createRfcommSocketToServiceRecord(uuid);
                        handler.post(new Runnable() {
                            public void run() {
                                campoPrint_StatusConexao.setText("Criado o Socket de Impressão!");
                                campoPrint_StatusConexao.setTextColor(Color.parseColor("#669900"));
                            }
                        });
                    } catch (Exception ex) {
                        // A creation failure appends its message to the connection status and
                        // clears the flag. The connect call below still runs.
                        ValidarImpressao = false;
                        handler.post(new Runnable() {
                            public void run() {
                                campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText() + "Erro ao criar o socket de Impressão!");
                                campoPrint_StatusConexao.setTextColor(Color.parseColor("#990000"));
                            }
                        });
                    }

                    //DEFINIR SE O RECURSO REFLEXIVO NEUCESSÁRIO VAI DAR PROBLEMAS
                    try {
                        //DEMONSTRA PROGRESSO
                        mmSocket.connect();
                        // A successful first connect skips the reflective path entirely.
                        handler.post(new Runnable() {
                            public void run() {
                                campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText() + "\nConectado na 1ª tentativa!");
                            }
                        });
                    } catch (IOException e) {
                        // The failed socket is closed before a replacement is made, so two sockets
                        // are never left open to the same device.
                        fecharSocketSilencioso(mmSocket);
                        //TENTATI CONECTAR PELO RECURSO REFLEXIVO
                        try {
                            // The second attempt looks up createRfcommSocket(int) on the device's
                            // class by reflection and calls it with channel 1. Each checked
                            // failure from the lookup, the call or the connect has its own catch,
                            // with its own label E1 to E4.
                            Class<?> clazz = mmDevice.getClass();
                            Class<?>[] paramTypes = new Class<?>[]{Integer.TYPE};
                            Method m = clazz.getMethod("createRfcommSocket", paramTypes);
                            Object[] params = new Object[]{Integer.valueOf(1)};
                            mmSocket = (BluetoothSocket) m.invoke(mmDevice, params); //AQUI PODE DAR ERRO
                            mmSocket.connect();
                            handler.post(new Runnable() {
                                public void run() {
                                    campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText() + "\nConecatado na 2ª tentativa!");
                                }
                            });

                        } catch (final IllegalAccessException exx) {
                            // E1: the reflective call was not allowed. The flag is cleared and the
                            // exception text is shown.
                            ValidarImpressao = false;
                            handler.post(new Runnable() {
                                public void run() {
                                    campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText() + "\nErro na 2ª tentativa (E1):\n" + exx.toString());
                                    campoPrint_StatusConexao.setTextColor(Color.parseColor("#990000"));
                                }
                            });
                        } catch (final InvocationTargetException exx) {
                            // E2: the invoked method threw; the message reports that no printer is
                            // connected.
                            ValidarImpressao = false;
                            handler.post(new Runnable() {
                                public void run() {
                                    campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText() + "\nErro na 2ª tentativa (E2):\nSem impressora conectada!\n" + exx.toString());
                                    campoPrint_StatusConexao.setTextColor(Color.parseColor("#990000"));
                                }
                            });
                        } catch (final NoSuchMethodException exx) {
                            // E3: the device class has no createRfcommSocket(int), so the fallback
                            // cannot run on this device.
                            ValidarImpressao = false;
                            handler.post(new Runnable() {
                                public void run() {
                                    campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText() + "\nErro na 2ª tentativa (E3):\n" + exx.toString());
                                    campoPrint_StatusConexao.setTextColor(Color.parseColor("#990000"));
                                }
                            });
                        } catch (final IOException exx) {
                            // E4: the reflectively created socket failed to connect; the message
                            // points to distance or a powered-off printer.
                            ValidarImpressao = false;
                            handler.post(new Runnable() {
                                public void run() {
                                    campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText() + "\nErro na 2ª tentativa (E4):\nVocê pode estar muito longe da impressora ou estar desligada!\n" + exx.toString());
                                    campoPrint_StatusConexao.setTextColor(Color.parseColor("#990000"));
                                }
                            });
                        }
                    }

                    // Streams and the reader thread are set up only when every earlier step left
                    // the flag true.
                    if (ValidarImpressao) {

                        //DEFINE AS STREAMS DE COMUNICAÇÃO COM A IMPRESSORA
                        mmOutputStream = mmSocket.getOutputStream();
                        // Both streams come from the same socket. The input stream feeds
                        // beginListenForData.
                        mmInputStream = mmSocket.getInputStream();

                        handler.post(new Runnable() {
                            public void run() {
                                campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText() + "\nOutputStream e InputStream criado com sucesso!");
                            }
                        });

                        //INICIA O MÉTODO QUE REGISTRA OS DADOS ENVIADOS PARA IMPRESSÃO
                        beginListenForData(handler, campoPrint_StatusPrint);
                        // The reader thread is started before any bytes are written, so printer
                        // replies during the write can be collected.
                        handler.post(new Runnable() {
                            public void run() {
                                campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText().toString() + "\n\nConexão aberta!");
                            }
                        });
                    }

                } catch (final Exception ex) {
                    // Catches anything else in the connection block, such as a null socket or
                    // stream failure, and clears the flag so nothing is written.
                    ValidarImpressao = false;
                    handler.post(new Runnable() {
                        public void run() {
                            campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText() + "\nErro na conexão: " + ex.toString());
                        }
                    });
                }

                //SE PUDER COMECAR A IMPRIMIR, ENTAO COMECA
                if (ValidarImpressao) {
                    //APAGAR ERRO DE IMPRESSÃO CASO ANTERIOR
                    handler.post(new Runnable() {
                        public void run() {
                            campoPrint_StatusPrint.setText("");
                        }
                    });
                    // The write happens only when the connection phase left the flag true. Earlier
                    // print errors shown in the status field are cleared first.
                    try {
                        String msg = TextoImprimir;
                        // Three extra newlines are appended after the text.
                        msg += "\n\n\n";
                        // The text is encoded with the named ISO-8859-9 charset before being
                        // written as raw bytes.
                        byte[] bytes = msg.getBytes("ISO-8859-9");
                        // A single write sends the whole ticket. A failure clears the flag, so the
                        // error dialog is shown later.
                        mmOutputStream.write(bytes);
                        handler.post(new Runnable() {
                            public void run() {
                                campoPrint_StatusPrint.setText(campoPrint_StatusPrint.getText().toString() + "Texto enviado para a impressora!");
                                campoPrint_StatusPrint.setTextColor(Color.parseColor("#669900"));
                            }
                        });
                    } catch (final Exception ex) {
                        // Write failures are shown in the print status field with the exception
                        // text.
                        ValidarImpressao = false;
                        handler.post(new Runnable() {
                            public void run() {
                                campoPrint_StatusPrint.setText(campoPrint_StatusPrint.getText().toString() + "Erro ao imprimir:\n" + ex.toString());
                                campoPrint_StatusPrint.setTextColor(Color.parseColor("#990000"));
                            }
                        });
                    }

                }

                //ENCERRA A CONEXÃO COM A IMPRESSORA
                try {
                    //PARA A LEITURA DE DADOS
                    stopWorker = true;
                    // The reader may never have been started on a failed attempt. When it was, the
                    // join waits for its loop to see stopWorker and exit before the streams close.
                    if (workerThread != null) {
                        workerThread.join();
                    }
                    // These closes run on every attempt. If streams were never opened on this
                    // attempt, the call throws and the catch below closes the socket quietly
                    // instead.
                    mmOutputStream.close();
                    mmInputStream.close();

                    // The socket, connected or not, is closed and set to null here.
                    if (mmSocket != null) {
                        //ENCERRA O SOCKET (PORTA)
                        mmSocket.close();
                        // Clearing the field makes the next attempt start without a socket from
                        // this one.
                        mmSocket = null;
                    }
                    handler.post(new Runnable() {
                        public void run() {
                            campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText().toString()+"\nConexão cancelada");
                        }
                    });

                } catch (final Exception ex) {
                    // Any teardown error also marks the attempt as failed, even when the text was
                    // already sent, and the socket is still closed quietly.
                    ValidarImpressao = false;
                    fecharSocketSilencioso(mmSocket);
                    mmSocket = null;
                    handler.post(new Runnable() {
                        public void run() {
                            campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText().toString() + "Erro ao encerrar a conexão: " + ex.toString());
                        }
                    });
                }

                // The flag after teardown chooses the outcome: success shows the OK dialog
                // briefly, failure shows the error dialog briefly.
                if (ValidarImpressao) {
                    //FECHAR O PROGRESS e mostra a mensagem
                    load.dismiss();

                    //MOSTRAR VIEW (BOX DE MENSAGEM)
                    handler.post(new Runnable() {
                        public void run() {
                            //CARREGAR A JANELA DE IMPRESSÃO OK
                            dialog_Impressao_OK.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            //remove background
                            dialog_Impressao_OK.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog_Impressao_OK.setContentView(R.layout.custom_impressao_ok);
                            //PERMITIR CANCELAR CLICANDO FORA
                            dialog_Impressao_OK.setCancelable(true);
                            dialog_Impressao_OK.show();
                        }
                    });

                    // After about 500 ms the success path closes the status dialog, the OK dialog
                    // and the parent dialog, and finishes the activity when FinalizarActivity is
                    // true.
                    try {
                        //MILISEGUNDOS
                        Thread.sleep(500);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                dialog_Impressao_OK.dismiss();
                                if (dialog_inicial != null) {
                                    dialog_inicial.dismiss();
                                }
                                if (FinalizarActivity) {
                                    finish();
                                }
                            }
                        });
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }

                } else {
                    //FECHAR O PROGRESS e mostra a mensagem
                    load.dismiss();

                    //MOSTRAR VIEW (BOX DE MENSAGEM)
                    handler.post(new Runnable() {
                        public void run() {
                            //CARREGAR A JANELA DE ERRO NA IMPRESSÃO
                            dialog_Impressao_Erro.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            //remove background
                            dialog_Impressao_Erro.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog_Impressao_Erro.setContentView(R.layout.custom_impressao_erro);
                            //PERMITIR CANCELAR CLICANDO FORA
                            dialog_Impressao_Erro.setCancelable(true);
                            dialog_Impressao_Erro.show();
                        }
                    });


                    try {
                        // The error dialog stays for about 2 seconds, then closes. The status
                        // dialog stays open so the user can read which step failed, and it is
                        // closed by its own button.
                        Thread.sleep(2000);
                        handler.post(new Runnable() {
                            public void run() {
                                dialog_Impressao_Erro.dismiss();
                            }
                        });

                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }

                }

            }
        };
        //INICAR A THREAD
        Thread tr = new Thread(r);
        // Each call starts a new thread. Two prints started together share the same socket, stream
        // and flag fields.
        tr.start();
    }


    /**
     * Starts a thread that polls the printer's input stream and splits what arrives into
     * newline-terminated lines. For each complete line it appends a "data sent" note to the print
     * status field. The thread runs until stopWorker is set or the thread is interrupted.
     */
    public void beginListenForData(final Handler handler, final TextView CampoStatusImpressao) {
        try {

            final byte delimiter = 10; //This is the ASCII code for a newline character
            // The stop flag, buffer and position are reset before the thread starts, so nothing
            // carries over from a previous attempt.
            stopWorker = false;
            readBufferPosition = 0;
            readBuffer = new byte[1024];
            workerThread = new Thread(new Runnable() {
                public void run() {
                    // The loop checks for data without blocking, so it spins until stopWorker is
                    // set. The print thread sets it during teardown.
                    while (!Thread.currentThread().isInterrupted() && !stopWorker) {
                        try {
                            // available() reports how many bytes can be read now. Only that many
                            // are requested, so the read normally returns without waiting.
                            int bytesAvailable = mmInputStream.available();
                            if (bytesAvailable > 0) {
                                byte[] packetBytes = new byte[bytesAvailable];
                                // The loop below runs up to bytesAvailable and ignores the count
                                // that read returns.
                                mmInputStream.read(packetBytes);
                                for (int i = 0; i < bytesAvailable; i++) {
                                    byte b = packetBytes[i];
                                    // A newline completes a line: the bytes collected so far are
                                    // copied out and the position is reset. The newline itself is
                                    // not stored.
                                    if (b == delimiter) {
                                        byte[] encodedBytes = new byte[readBufferPosition];
                                        System.arraycopy(
                                                readBuffer, 0,
                                                encodedBytes, 0,
                                                encodedBytes.length
                                        );
                                        // The completed line is decoded as US-ASCII; the status
                                        // text appended for it is fixed and does not include the
                                        // received bytes.
                                        final String data = new String(encodedBytes, "US-ASCII");
                                        readBufferPosition = 0;
                                        handler.post(new Runnable() {
                                            public void run() {
                                                CampoStatusImpressao.setText(CampoStatusImpressao.getText().toString()+"\nEnviado dados para impressora!");
                                            }
                                        });

                                    } else {

                                        // More than 1024 bytes without a newline push the index
                                        // past the buffer. The resulting exception is caught
                                        // below, which clears ValidarImpressao and stops the loop.
                                        readBuffer[readBufferPosition++] = b;
                                    }
                                }
                            }
                        } catch (final Exception ex) {
                            // Any read failure marks the print as failed and ends the loop on its
                            // next check.
                            ValidarImpressao = false;
                            stopWorker = true;
                            handler.post(new Runnable() {
                                public void run() {
                                    CampoStatusImpressao.setText(CampoStatusImpressao.getText().toString()+"\nErro na função: beginListenForData\n"+ex.toString());
                                }
                            });
                        }
                    }
                }
            });
            workerThread.start();
        } catch (final Exception ex) {
            // Covers failures while setting up or starting the thread itself, which are reported
            // in the same status field.
            ValidarImpressao = false;
            handler.post(new Runnable() {
                public void run() {
                    CampoStatusImpressao.setText(CampoStatusImpressao.getText().toString()+"\nErro geral na função: beginListenForData\n"+ex.toString());
                }
            });

        }

    }


    /**
     * Closes a socket and swallows the IOException from closing. A null socket is a no-op, so it
     * can be called on any path, whether or not a socket was created.
     */
    private void fecharSocketSilencioso(BluetoothSocket socket) {
        if (socket == null) {
            return;
        }
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }


    //FUNÇÃO PARA ALTERAR O STATUS DOS FRIOS
    public void Alterar_Status_Pedido_FRIOS(Detalhe_Frios Modelo_Detalhe_Frio, String Status, Dialog dialog) {

        //CHAMAR A CLASSE
        DetalheFriosDAO detalheFriosDAO = new DetalheFriosDAO(getApplicationContext());
        //DEFINIR O STATUS
        Modelo_Detalhe_Frio.setStatus(Status);
        //EDITAR
        detalheFriosDAO.EditarDetalhe_Frio(Modelo_Detalhe_Frio);
        //FECHAR A JANELA
        dialog.dismiss();
        //ATUALIZAR O LISTVIEW
        MontarListView_Detalhes_Frios(GLOBAL_ID_CABECALHO_PEDIDO);
    }


    //FUNÇÃO DO INTENT (COMPARTILHAR) DO DETALHE DOS FRIOS
    public void Compartilhar_Pedido_Frios(Detalhe_Frios Modelo_Detalhe_Frios) {

        // The share text repeats the single-item print ticket: header, quantity × name, optional
        // lower-cased observation, total and the item's date/time.
        Intent it = new Intent(Intent.ACTION_SEND);
        it.setType("text/plain");
        // With this flag, the activity chosen from the chooser is cleared when this task is reset
        // from the launcher.
        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

        //RECUPERAR DADOS
        CabecalhoPedidoDAO cabPedidoDAO = new CabecalhoPedidoDAO(getApplicationContext());
        Cabecalho_Pedido modelo_Cabecalho_Pedido = new Cabecalho_Pedido();
        // The header is looked up by the item's own order id, not by GLOBAL_ID_CABECALHO_PEDIDO,
        // although both should name the same order here.
        modelo_Cabecalho_Pedido = cabPedidoDAO.DadosCabecalhoPedido_ID_Pedido(Modelo_Detalhe_Frios.getID_Pedido().toString());


        //DEFINIR A MENSAGEM PARA COMPARTILHAR(MONTAR TEXTO)
        String Texto = "";
        Texto = "--------------------";
        Texto = Texto + "\n    " + modelo_Cabecalho_Pedido.getMesa() + "    ";
        Texto = Texto + "\n\n      FRIOS    ";
        Texto = Texto + "\n--------------------";
        Texto = Texto + "\nCliente: " + modelo_Cabecalho_Pedido.getCliente().toString().toUpperCase();
        Texto = Texto + "\n\n";


        //VERIFICAR SE A SOBRE ALGUMA OBSERVAÇÃO
        if (Modelo_Detalhe_Frios.getObservacao().equals("")) {

            Texto = Texto + "   " + Modelo_Detalhe_Frios.getQuantidade() + "  X  " + Modelo_Detalhe_Frios.getFrio();

        } else {

            Texto = Texto + "   " + Modelo_Detalhe_Frios.getQuantidade() + "  X  " + Modelo_Detalhe_Frios.getFrio();
            Texto = Texto + "\n   Obs: " + Modelo_Detalhe_Frios.getObservacao().toLowerCase();
        }
        Texto = Texto + "\n";
        Texto = Texto + "\nTotal:";
        Texto = Texto + "\n   " + FormatoMoeda(Modelo_Detalhe_Frios.getTotal());
        Texto = Texto + "\n--------------------";
        Texto = Texto + "\nData/Hora do Pedido:";
        Texto = Texto + "\n   " + Modelo_Detalhe_Frios.getData() + " / " + Modelo_Detalhe_Frios.getHora();


        // The subject carries the mesa so the receiving app can show which table the order is for.
        // The body carries the full ticket text.
        it.putExtra(Intent.EXTRA_SUBJECT, "Pedido Mesa: " + modelo_Cabecalho_Pedido.getMesa().toString());
        it.putExtra(Intent.EXTRA_TEXT, Texto);
        startActivity(Intent.createChooser(it, "Compartilhar Pedido de Porções Frias..."));
    }


    //FUNÇÃO DO INTENT (COMPARTILHAR) DE UM TEXTO
    public void Compartilhar_Texto(String Texto) {

        // Shares any prepared text with a fixed "Pedidos" subject through the system chooser; the
        // whole-order share button uses it.
        Intent it = new Intent(Intent.ACTION_SEND);
        it.setType("text/plain");
        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        it.putExtra(Intent.EXTRA_SUBJECT, "Pedidos");
        it.putExtra(Intent.EXTRA_TEXT, Texto);
        startActivity(Intent.createChooser(it, "Compartilhar Pedido de Porções Frias..."));
    }


    //MENSAGEM INFORMANDO QUE NÃO PODE CANCELAR O PEDIDO
    private void show_MensagemAviso_Nao_PodeCancelar(String Titulo, String Mensagem) {
        // Same warning layout as the no-printer message, but OK only closes the dialog. It is used
        // for refused cancellations and edits.
        final Dialog dialog = new Dialog(AnotarPedidoFrios.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //remove background
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //CARREGAR A JANELA DE MENSAGEM DE AVISO
        dialog.setContentView(R.layout.custom_msg_aviso);
        //CANCELAR CLICK FORA
        dialog.setCancelable(false);

        //LOCALIZAR OS ELEMENTOS DA VIEW
        LinearLayout layoutOk = (LinearLayout) dialog.findViewById(R.id.layoutMsgAviso_OK);
        TextView campoTitulo = (TextView) dialog.findViewById(R.id.campoMsgAviso_Titulo);
        TextView campoMensagem = (TextView) dialog.findViewById(R.id.campoMsgAviso_Msg);

        //ATRIBUIR A MENSAGEM E TITULO
        campoTitulo.setText(Titulo);
        campoMensagem.setText(Mensagem);

        //AÇÃO DO OK
        layoutOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //FECHAR O DIALOG
                dialog.dismiss();

            }
        });

        //MONTAR NA TEL A DIALOG
        dialog.show();
    }


    //MENSAGEM DO SIM E NÃO
    private void show_SimNao_Cancelar_Pedido_Frios(String Titulo, String Desc, final Detalhe_Frios Modelo_Detalhe_Frio, final Dialog dialog_inicial) {

        // Confirmation for cancelling an item. Tapping outside does not close it; "Não" closes
        // only this dialog.
        final Dialog dialog = new Dialog(AnotarPedidoFrios.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //remove background
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //CARREGAR A JANELA DE SIM E NÃO
        dialog.setContentView(R.layout.custom_sim_nao);
        //CANCELAR CLICK FORA
        dialog.setCancelable(false);

        //LOCALIZAR OS ELEMENTOS DA VIEW
        LinearLayout layoutNao = (LinearLayout) dialog.findViewById(R.id.layoutcustomMsgSimNao_Nao);
        LinearLayout layoutSim = (LinearLayout) dialog.findViewById(R.id.layoutcustomMsgSimNao_Sim);
        TextView campoTitulo = (TextView) dialog.findViewById(R.id.customMsgSimNao_Titulo);
        TextView campoDescricao = (TextView) dialog.findViewById(R.id.customMsgSimNao_Descricao);

        //ATRIBUIR A MENSAGEM E TITULO
        campoTitulo.setText(Titulo);
        campoDescricao.setText(Desc);

        //AÇÃO DO NÃO
        layoutNao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //FECHAR O DIALOG
                dialog.dismiss();
            }
        });
        //AÇÃO DO SIM
        layoutSim.setOnClickListener(new View.OnClickListener() {
            // "Sim" calls Cancelar_Pedido_Frios, which deletes the row through DetalheFriosDAO and
            // rebuilds the list. Then this dialog and the options dialog close.
            @Override
            public void onClick(View v) {
                //PASSAR PARA FUNÇÃO QUE VAI CANCELAR
                Cancelar_Pedido_Frios(Modelo_Detalhe_Frio, dialog_inicial);
                //FECHAR O DIALOG
                dialog.dismiss();
                dialog_inicial.dismiss();
            }
        });


        //MONTAR NA TEL A DIALOG
        dialog.show();

    }


    //FUNÇÃO CANCELAR O PEDIDO (REMOÇÃO)
    public void Cancelar_Pedido_Frios(Detalhe_Frios modelo_frios, Dialog dialog_inicial) {
        //CHAMAR A CLASSE
        DetalheFriosDAO detalheFriosDAO = new DetalheFriosDAO(getApplicationContext());
        //EXCUTAR A DELEÇÃO
        detalheFriosDAO.DeletarDetalhe_Frio(modelo_frios);
        //MONTAR O LISTVIEW NOVAMENTE
        MontarListView_Detalhes_Frios(GLOBAL_ID_CABECALHO_PEDIDO);
    }

    /**
     * Shows the order's mesa and cliente in capitals. It expects the header to exist and both
     * fields to be non-null, because toUpperCase is called on each.
     */
    public void MostrarDados_Cabecalho(String ID_Pedido) {
        CabecalhoPedidoDAO cabecalhoPedidoDAO = new CabecalhoPedidoDAO(getApplicationContext());
        Cabecalho_Pedido modelo_Cabecalho_Pedido = new Cabecalho_Pedido();
        modelo_Cabecalho_Pedido = cabecalhoPedidoDAO.DadosCabecalhoPedido_ID_Pedido(ID_Pedido);
        campoAnotarFrios_Mesa.setText(modelo_Cabecalho_Pedido.getMesa().toUpperCase());
        campoAnotarFrios_Cliente.setText(modelo_Cabecalho_Pedido.getCliente().toUpperCase());
    }

    /**
     * Formats money with the device's default locale currency format, so the symbol, separators
     * and decimals follow the phone's settings.
     */
    public String FormatoMoeda(Double Valor) {
        NumberFormat FormatoReal = NumberFormat.getCurrencyInstance();
        return FormatoReal.format(Valor.doubleValue());
    }

    public String getDataAtual() {
        // Day-month-year date with hyphens and a four-digit year, from the current clock in the
        // default time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        Date date = new Date(System.currentTimeMillis());
        return dateFormat.format(date);
    }

    public String getHoraAtual() {
        // 24-hour time with seconds. The Calendar round trip returns the same instant that
        // datahora already holds.
        String DATE_FORMAT_NOW = "HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW);
        Date datahora = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(datahora);
        return sdf.format(cal.getTime());
    }


    //GRAVAR A POSIÇÃO DA LISTVIEW
    public void PegarPosicaoAtualListView() {
        // getFirstVisiblePosition gives the adapter index of the top row, and the first child's
        // getTop gives how far that row is scrolled past the edge (zero or negative).
        index = listAnotarFrios_Lista.getFirstVisiblePosition();
        View v = listAnotarFrios_Lista.getChildAt(0);
        // An empty list has no child view, so the offset falls back to 0.
        top = (v == null) ? 0 : v.getTop();
    }
    //RESTAURAR A POSIÇÃO DA LISTVIEW
    public void SetarPosicaoAtualListView() {
        // Restores the saved row and pixel offset. If the rebuilt list has fewer rows than index,
        // ListView handles the out-of-range position itself.
        listAnotarFrios_Lista.setSelectionFromTop(index, top);
    }

}
