/*
 * Lists the açaí items of one order and lets the operator change an item's status, cancel it, edit
 * it, share it or print it on a paired Bluetooth printer. The order ID arrives in the IDPedido
 * extra. onCreate, onResume, the refresh button and each change rebuild the list from the DAOs,
 * and the item click listener gets this activity so SetarCabAcaiSelecionado can open the options
 * dialog. Printing builds receipt text, then Thread_Imprimir runs a worker that finds the printer
 * by name, connects a socket, starts beginListenForData, writes the bytes and posts status lines
 * through a Handler, sharing the socket, stream and ValidarImpressao fields with the listener
 * thread.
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
import android.view.WindowManager;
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
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import principal.rodsoftware.Adapter.CabecalhoAcai_Adapter;
import principal.rodsoftware.DAO.CabecalhoAcaiDAO;
import principal.rodsoftware.DAO.CabecalhoPedidoDAO;
import principal.rodsoftware.DAO.ConfigPrintDAO;
import principal.rodsoftware.DAO.DetalheAcaiDAO;
import principal.rodsoftware.DAO.TamanhosDAO;
import principal.rodsoftware.Listener.CabecalhoAcaiListener;
import principal.rodsoftware.Modelo.Cabecalho_Acai;
import principal.rodsoftware.Modelo.Cabecalho_Pedido;
import principal.rodsoftware.Modelo.Detalhe_Acai;

public class ListarPedidoAcai extends AppCompatActivity {
    /**
     * Progress dialog shown while a print runs. Thread_Imprimir creates it, and the print worker
     * dismisses it at the end of both the success and the failure path.
     */
    private ProgressDialog load;
    BluetoothAdapter mBluetoothAdapter;
    /**
     * Socket for the print in progress. It starts as null here and in onCreate, and the worker's
     * shutdown step closes it and sets it back to null whenever one was created.
     */
    BluetoothSocket mmSocket;
    /**
     * Bonded device whose name matched the configured printer. The worker creates the socket from
     * it, and the reflective fallback connection also calls into it.
     */
    BluetoothDevice mmDevice;
    /**
     * Output stream of the connected socket, opened only when every earlier step succeeded. The
     * receipt bytes are written here and it is closed during shutdown.
     */
    OutputStream mmOutputStream;
    /**
     * Input stream polled by the listener thread from beginListenForData. It must be set before
     * that thread starts, because the loop reads this field.
     */
    InputStream mmInputStream;
    /**
     * Listener thread started by beginListenForData. The print worker sets stopWorker and joins it
     * during shutdown.
     */
    Thread workerThread;
    /**
     * Collects the bytes of the line currently being received until an LF arrives.
     * readBufferPosition is the next free index and goes back to 0 after each complete line.
     */
    byte[] readBuffer;
    int readBufferPosition;
    /**
     * Stop signal for the listener loop. It is written by the print worker and by the listener
     * itself on error, and read on every pass of the loop running on another thread.
     */
    volatile boolean stopWorker;

    TextView campoListPedAcai_Mesa,campoListPedAcai_Cliente;
    ListView listListPedAcai_Lista;
    LinearLayout layoutListPedAcai_Atualizar,layoutListPedAcai_Novo,layoutListPedAcai_Fim;

    /**
     * ID of the order whose items this screen lists. It stays empty when the activity starts
     * without extras, and the DAO queries here then run with that empty string.
     */
    String GLOBAL_ID_CABECALHO_PEDIDO="";

    /**
     * Result of the current print attempt. The worker resets it to true at the start of each run
     * and any failing step clears it. It decides whether streams are opened, whether the write
     * happens and which result dialog appears.
     */
    boolean ValidarImpressao=true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getSupportActionBar().hide();
        // Keeps the soft keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listar_pedido_acai);

        mmSocket=null;
        
        campoListPedAcai_Mesa=(TextView)findViewById(R.id.campoListPedAcai_Mesa);
        campoListPedAcai_Cliente=(TextView)findViewById(R.id.campoListPedAcai_Cliente);

        listListPedAcai_Lista=(ListView)findViewById(R.id.listListPedAcai_Lista);

        layoutListPedAcai_Atualizar=(LinearLayout)findViewById(R.id.layoutListPedAcai_Atualizar);
        layoutListPedAcai_Novo=(LinearLayout)findViewById(R.id.layoutListPedAcai_Novo);
        layoutListPedAcai_Fim=(LinearLayout)findViewById(R.id.layoutListPedAcai_Fim);

        // Without extras the ID stays empty and the labels are left unfilled; onResume still
        // builds the list, using the empty ID.
        Bundle parametros = getIntent().getExtras();
        if(parametros != null){
            GLOBAL_ID_CABECALHO_PEDIDO = parametros.getString("IDPedido");
            MostarDadosMesa(GLOBAL_ID_CABECALHO_PEDIDO);
            MontarListView_Cabecalho_Acai(GLOBAL_ID_CABECALHO_PEDIDO);
        }

        //#####################################################################################################
        // #### INICIO DO EVENTOS/ACOES


        layoutListPedAcai_Fim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        layoutListPedAcai_Atualizar.setOnClickListener(new View.OnClickListener() {
            // Re-reads the items from the database, so status changes and additions saved
            // elsewhere become visible without leaving the screen.
            @Override
            public void onClick(View v) {
                // buscar no banco novamente
                MontarListView_Cabecalho_Acai(GLOBAL_ID_CABECALHO_PEDIDO);
            }
        });

        layoutListPedAcai_Novo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //#############################################################
                CabecalhoPedidoDAO tDao =  new CabecalhoPedidoDAO(getApplicationContext()) ;
                Cabecalho_Pedido modelo = new Cabecalho_Pedido();
                // The order header supplies the table ID and the order's own ID, which the
                // assembly screen receives as extras.
                modelo = tDao.DadosCabecalhoPedido_ID_Pedido(GLOBAL_ID_CABECALHO_PEDIDO);

                Intent MontagemAcai = new Intent(getApplicationContext(),MontagemAcai.class);
                Bundle parametros = new Bundle();
                // An empty IDCab_Acai is what this screen sends for a new item. The edit action
                // sends the selected item's ID in the same extra instead.
                parametros.putString("IDCab_Acai","");
                parametros.putString("IDMesa",modelo.getID_Mesa().toString());
                parametros.putString("IDPedido",modelo.getID().toString());
                MontagemAcai.putExtras(parametros);
                startActivity(MontagemAcai);
            }
        });

    }



    /**
     * Fetches the order's item count first, then the item list, and binds it to the list view
     * through a fresh CabecalhoAcai_Adapter built on this activity.
     */
    public void MontarListView_Cabecalho_Acai(String ID_Pedido){
        ArrayList<Cabecalho_Acai> lista = new ArrayList<Cabecalho_Acai>();
        CabecalhoAcaiDAO tDao = new CabecalhoAcaiDAO(getApplicationContext());

        // validar se tem dados cadastrado ou não, caso contrario pode gerar erros
        int qtd = tDao.Quantidade_Cab_Acai_Por_Pedido(ID_Pedido);
        // With a count of zero or less, the list still gets an adapter over whatever the query
        // returns, so an emptied order clears its rows. No click listener is attached in this
        // branch, so one set by an earlier call stays in place.
        if(qtd <= 0){
            //Lista_Cabecalho_Acai_ID_Pedido
            ArrayList<Cabecalho_Acai> lista_vazia = tDao.Lista_Cabecalho_Acai_ID_Pedido(ID_Pedido);
            CabecalhoAcai_Adapter adaptador_vazio = new CabecalhoAcai_Adapter(ListarPedidoAcai.this, lista_vazia);
            listListPedAcai_Lista.setAdapter(adaptador_vazio);
        }
        else
        {
            //Lista_Cabecalho_Acai_ID_Pedido
            ArrayList<Cabecalho_Acai> lista_cheia = tDao.Lista_Cabecalho_Acai_ID_Pedido(ID_Pedido);
            CabecalhoAcai_Adapter adaptador_cheio = new CabecalhoAcai_Adapter(ListarPedidoAcai.this, lista_cheia);
            listListPedAcai_Lista.setAdapter(adaptador_cheio);
            // Taps go to CabecalhoAcaiListener, which is handed this activity. The public methods
            // SetarCabAcaiSelecionado and getListaCab_Acai are what code holding the activity can
            // call.
            listListPedAcai_Lista.setOnItemClickListener(new CabecalhoAcaiListener(ListarPedidoAcai.this));
        }
    }

    /**
     * Entry point for a selected item: opens the options dialog for that item.
     */
    public void SetarCabAcaiSelecionado(Cabecalho_Acai Modelo_Cabecalho_Acai) {
        show_Opcoes_Cabecalho_Acai(Modelo_Cabecalho_Acai);

    }

    /**
     * Exposes the list view to code that holds a reference to this activity.
     */
    public ListView getListaCab_Acai() {
        return listListPedAcai_Lista;
    }

    /**
     * Builds the options dialog for one item. Sharing, a status change, a confirmed cancel, a
     * launched edit and a successful print close it. A refused cancel or edit, a declined
     * confirmation, a failed print or a status matching no transition leave it open.
     */
    private void show_Opcoes_Cabecalho_Acai(Cabecalho_Acai ModeloCabecalho_Acai){
        //#################################################################
        // ########### INICIALIZANDO E CARREGANDO DIALOG CONFIRMAÇÃO ############
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_opcoes_pedidos);
        // Copied into a final local so the click listeners below can capture it.
        // Alterar_Status_Pedido_Acai changes this same object in place.
        final Cabecalho_Acai Modelo_Cabecalho_Acai = ModeloCabecalho_Acai;

        final LinearLayout layoutOpCabAcai_Imprimir = (LinearLayout) dialog.findViewById(R.id.layoutOpCabAcai_Imprimir);
        final LinearLayout layoutOpCabAcai_Compartilhar = (LinearLayout) dialog.findViewById(R.id.layoutOpCabAcai_Compartilhar);
        final LinearLayout layoutOpCabAcai_Cancelar = (LinearLayout) dialog.findViewById(R.id.layoutOpCabAcai_Cancelar);
        final LinearLayout layoutOpCabAcai_Concluido = (LinearLayout) dialog.findViewById(R.id.layoutOpCabAcai_Concluido);
        final LinearLayout layoutOpCabAcai_Editar = (LinearLayout) dialog.findViewById(R.id.layoutOpCabAcai_Editar);

        final ImageView imgOpCabAcai_Status = (ImageView) dialog.findViewById(R.id.imgOpCabAcai_Status);
        final TextView campoOpCabAcai_Status = (TextView) dialog.findViewById(R.id.campoOpCabAcai_Status);

        // Ajustar icones

        if(Modelo_Cabecalho_Acai.getStatus().equals("MONTANDO")){
            // Each of the three known statuses picks an icon and a caption for the status button.
            // Any other status keeps whatever the layout defines.
            imgOpCabAcai_Status.setImageResource(R.mipmap.cancelar);
            campoOpCabAcai_Status.setText("Não configurado ainda");
        }

        if(Modelo_Cabecalho_Acai.getStatus().equals("COZINHA")){
            imgOpCabAcai_Status.setImageResource(R.mipmap.concluido);
            campoOpCabAcai_Status.setText("Marcar como \n\"ENTREGUE\"");
        }

        if(Modelo_Cabecalho_Acai.getStatus().equals("ENTREGUE")){
            imgOpCabAcai_Status.setImageResource(R.mipmap.tempo);
            campoOpCabAcai_Status.setText("Mover para \n\"COZINHA\"");
        }


        // ###############################################################################
        // ################### EVENTOS / AÇÕES ###########################################

        layoutOpCabAcai_Compartilhar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing receives the options dialog so it can close it once the chooser has been
                // started.
                Compartilhar_Pedido_Acai(Modelo_Cabecalho_Acai, dialog);

            }
        });

        layoutOpCabAcai_Cancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Se for entregue, não pode cancelar
                if(Modelo_Cabecalho_Acai.getStatus().equals("ENTREGUE")){
                    // ENTREGUE items are refused with a warning. Any other status goes to a yes/no
                    // confirmation, which also receives the options dialog so it can close it
                    // after cancelling.
                    show_MensagemAviso_Nao_PodeCancelar("Não pode ser cancelado!","Um pedido que já foi entregeue ao cliente não pode ser cancelado!");
                }
                else
                {
                    // vai cancelar
                    show_SimNao_Cancelar_Pedido_Acai("Confirmar cancelamento?","Você realmente deseja cancelar o pedido deste açaí?",Modelo_Cabecalho_Acai,dialog);

                }
            }
        });

        layoutOpCabAcai_Concluido.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // alterar de cozinha para entregue
                if(Modelo_Cabecalho_Acai.getStatus().equals("COZINHA")){
                    // Transitions: COZINHA becomes ENTREGUE, ENTREGUE goes back to COZINHA, and
                    // MONTANDO moves to COZINHA. The nested else chain applies exactly one branch.
                    // Any other status does nothing and the dialog stays open.
                    Alterar_Status_Pedido_Acai(Modelo_Cabecalho_Acai,"ENTREGUE",dialog);
                }
                else
                {
                    // alterar de entregue para cozinha
                    if(Modelo_Cabecalho_Acai.getStatus().equals("ENTREGUE")){
                        Alterar_Status_Pedido_Acai(Modelo_Cabecalho_Acai,"COZINHA",dialog);
                    }
                    else
                    {
                        // alterar de montando para cozinha
                        if(Modelo_Cabecalho_Acai.getStatus().equals("MONTANDO")){
                            Alterar_Status_Pedido_Acai(Modelo_Cabecalho_Acai,"COZINHA",dialog);
                        }

                    }

                }
            }
        });

        layoutOpCabAcai_Editar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Editar dados
                if(new TamanhosDAO(getApplicationContext()).DadosTamanho(Modelo_Cabecalho_Acai.getID_Tamanho().toString()).getID()==null){
                    show_MensagemAviso_Nao_PodeCancelar("Não pode ser editado!", "O tamanho deste açaí foi excluído do cadastro e ele não pode mais ser editado!");
                    return;
                }

                CabecalhoPedidoDAO tDao =  new CabecalhoPedidoDAO(getApplicationContext()) ;
                Cabecalho_Pedido modelo = new Cabecalho_Pedido();
                // The order header is read again to pass its table ID and order ID to the assembly
                // screen, together with this item's ID.
                modelo = tDao.DadosCabecalhoPedido_ID_Pedido(GLOBAL_ID_CABECALHO_PEDIDO);

                Intent MontagemAcai = new Intent(getApplicationContext(),MontagemAcai.class);
                Bundle parametros = new Bundle();
                parametros.putString("IDCab_Acai",Modelo_Cabecalho_Acai.getID().toString());
                parametros.putString("IDMesa",modelo.getID_Mesa().toString());
                parametros.putString("IDPedido",modelo.getID().toString());
                MontagemAcai.putExtras(parametros);
                startActivity(MontagemAcai);

                // The options dialog is closed after startActivity. The list is rebuilt by
                // onResume when the user comes back from the assembly screen.
                dialog.dismiss();
            }
        });

        // Printing passes the options dialog as dialogOpcoes, so it is closed only when the print
        // succeeds.
        layoutOpCabAcai_Imprimir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Imprimir....
                Imprimir_Pedido_Acai(Modelo_Cabecalho_Acai,dialog);
            }
        });



        // All listeners are attached before show, so the dialog is fully wired when it appears.
        dialog.show();
    }

    /**
     * Builds the receipt for one item and hands it to Thread_Imprimir. The receipt uses the table
     * and client from the order header, the item's size, total, date and time, and one line per
     * ingredient from DetalheAcaiDAO. The printer name is the default one from ConfigPrintDAO, and
     * FinalizarActivity is false so this screen stays open.
     */
    public void Imprimir_Pedido_Acai(Cabecalho_Acai ModeloCabecalho_Acai, Dialog dialog){

        //##################################################
        // obter nome da mesa e cliente
        CabecalhoPedidoDAO tDao_cat =  new CabecalhoPedidoDAO(getApplicationContext()) ;
        Cabecalho_Pedido Modelo_NomeCategorias = new Cabecalho_Pedido();
        // The header is looked up by the item's own order ID, not by GLOBAL_ID_CABECALHO_PEDIDO.
        Modelo_NomeCategorias = tDao_cat.DadosCabecalhoPedido_ID_Pedido(ModeloCabecalho_Acai.getID_Pedido().toString());



        String ListaTextoImprimir="";
        ListaTextoImprimir += "--------------------\n";
        // Plain text with hand-placed spaces and 20-dash separators. The worker sends it unchanged
        // except for three newlines appended at the end.
        ListaTextoImprimir += "    "+Modelo_NomeCategorias.getMesa()+"    \n\n";
        ListaTextoImprimir += "      AÇAÍ    \n";
        ListaTextoImprimir += "--------------------\n";
        ListaTextoImprimir += "Cliente:\n   "+Modelo_NomeCategorias.getCliente().toString().toUpperCase()+"\n\n";
        ListaTextoImprimir += "Tamanho:\n   "+ModeloCabecalho_Acai.getTamanho()+"\n\n";
        ListaTextoImprimir += "Ingredientes:\n";

        DetalheAcaiDAO tDao_Detalhes_Acai = new DetalheAcaiDAO(getApplicationContext());
        List<Detalhe_Acai> lista_Detalhes_Acai = new ArrayList<Detalhe_Acai>();
        lista_Detalhes_Acai = tDao_Detalhes_Acai.Lista_Detalhe_Acai_ID_Cab_Acai(ModeloCabecalho_Acai.getID().toString());

        // One line per ingredient: quantity, X, then the upper-cased name. A detail whose quantity
        // renders as 2 with ingredient granola prints as "   2  X  GRANOLA". An item without
        // details leaves the Ingredientes heading empty.
        for(int p=0;p<lista_Detalhes_Acai.size();p++) {
            ListaTextoImprimir += "   "+lista_Detalhes_Acai.get(p).getQuantidade()+"  X  "+lista_Detalhes_Acai.get(p).getIngrediente().toUpperCase()+"\n";
        }
        // The total goes through FormatoMoeda, so its currency symbol and separators follow the
        // device locale.
        ListaTextoImprimir += "\nTotal:\n   "+FormatoMoeda(ModeloCabecalho_Acai.getTotal())+"\n";
        ListaTextoImprimir += "--------------------\n";
        // Date and time are printed as the strings stored on the item, joined by " / ".
        ListaTextoImprimir += "Data/Hora do Pedido:\n   "+ModeloCabecalho_Acai.getData()+" / "+ModeloCabecalho_Acai.getHora();;


        //##################################################


        // Obter nome da impressora padrão
        ConfigPrintDAO tDao_ConfigPrint = new ConfigPrintDAO(getApplicationContext());

        // Envia para Thread se comunicar com a impressora, para validar e imprimit
        Thread_Imprimir(ListaTextoImprimir,tDao_ConfigPrint.DadosImpressora_Padrao().getNomePrint(),false,dialog);


    }

    // Imprimindo
    private void Thread_Imprimir(final String TextoImprimir, final String NomeImpressora, final boolean FinalizarActivity, final Dialog dialogOpcoes) {

        // iniciar aqui o dialogo
        final Dialog dialog_Impressao_OK = new Dialog(this);
        // Both result dialogs are created here on the UI thread. They are configured and shown
        // later from runnables the worker posts, one on success and one on failure.
        final Dialog dialog_Impressao_Erro = new Dialog(this);

        //#######################################
        // iniciar custom dialog
        final Dialog dialog = new Dialog(this);
        // Status dialog with one text field per step: Bluetooth on, printer name, device found,
        // connection and print. The worker fills or appends to these fields through the handler as
        // each step finishes.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_imprimir);
        // Non-cancelable, so it stays until Fechar is tapped or a successful print dismisses it.
        dialog.setCancelable(false);

        // custom
        final LinearLayout layoutPrint_Fechar = (LinearLayout) dialog.findViewById(R.id.layoutPrint_Fechar);

        final TextView campoPrint_BTOn = (TextView) dialog.findViewById(R.id.campoPrint_BTOn);
        final TextView campoPrint_NomePrint = (TextView) dialog.findViewById(R.id.campoPrint_NomePrint);
        final TextView campoPrint_PrintLocalizada = (TextView) dialog.findViewById(R.id.campoPrint_PrintLocalizada);
        final TextView campoPrint_StatusConexao = (TextView) dialog.findViewById(R.id.campoPrint_StatusConexao);
        final TextView campoPrint_StatusPrint = (TextView) dialog.findViewById(R.id.campoPrint_StatusPrint);

        // eventos

        layoutPrint_Fechar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        // abrir custom alerta
        dialog.show();
        //#####################################

        //##################
        // DIALOGO p/ impressão
        load = ProgressDialog.show(ListarPedidoAcai.this,"Aguarde...","Aguarde a impressão",false,true);
        // Made non-cancelable, so the progress dialog stays until the worker dismisses it on
        // either outcome.
        load.setIcon(R.mipmap.ic_launcher);
        load.setCancelable(false);
        load.show();


        // Created on the UI thread, so runnables posted to it from the worker and listener threads
        // run on the main thread, where the dialog views may be changed.
        final Handler handler = new Handler();

        // the Runnable ** ((((((((((INICIO Thread)))))))))))))))
        final Runnable worker = new Runnable(){
            // Steps in order: check the adapter, find the printer among bonded devices, create and
            // connect the socket, open the streams and start the listener, write, then shut down
            // and show the result. A failing step clears ValidarImpressao and posts a message, but
            // the later connection steps still run; only stream setup and the write check the
            // flag.
            public void run() {

                // cada tentativa de impressão começa válida
                ValidarImpressao = true;

                try {
                    // ################################################################################
                    // validar BLUETHOOT (Adaptador)

                    mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    // A device without Bluetooth support has no default adapter, so the attempt is
                    // marked failed and the message is posted.
                    if(mBluetoothAdapter == null){
                        ValidarImpressao = false;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ValidarImpressao = false;
                                campoPrint_BTOn.setText("Nenhum adaptador bluetooth disponível");
                                campoPrint_BTOn.setTextColor(Color.parseColor("#990000"));
                            }
                        });
                    }

                    // When Bluetooth is off, the system enable prompt is started and this attempt
                    // is failed. Printing has to be started again once Bluetooth is on.
                    if(!mBluetoothAdapter.isEnabled()){
                        // bluthooth não está ligado, iniciar intenção para torna visivel e tentar novamente
                        Intent enableBluetooth = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(enableBluetooth, 0);

                        ValidarImpressao = false;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                campoPrint_BTOn.setText("Não - É necessário ligar o bluethoot e tentar novamente!");
                                campoPrint_BTOn.setTextColor(Color.parseColor("#990000"));
                            }
                        });


                    }
                    else
                    {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                campoPrint_BTOn.setText("Sim");
                                campoPrint_BTOn.setTextColor(Color.parseColor("#669900"));
                            }
                        });

                    }

                    // ################################
                    // valida NOME de impressora

                    // Procurando entre os dispositivos emparelhada, o nome que vc informou
                    Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();

                    // The configured name is shown before the search, so the operator can compare
                    // it with the printer's paired name.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            campoPrint_NomePrint.setText(NomeImpressora);
                            campoPrint_NomePrint.setTextColor(Color.parseColor("#669900"));
                        }
                    });


                    // An empty bonded set means nothing has been paired. That case gets its own
                    // message, separate from a name that matches no device.
                    if(pairedDevices.size() > 0) {
                        boolean encontrado = false;
                        for (BluetoothDevice pairedDev : pairedDevices) {

                            // Names are compared with equals, so the match is exact and
                            // case-sensitive. The first bonded device with that name is kept and
                            // the loop stops.
                            if (pairedDev.getName().equals(NomeImpressora)) {
                                mmDevice = pairedDev;
                                encontrado = true;
                                // foi encontrado o dispositivo

                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        campoPrint_PrintLocalizada.setText("Dispositivo encontrado!\nNome: "+mmDevice.getName()+"\nEndereço: "+mmDevice.getAddress().toString());
                                        campoPrint_PrintLocalizada.setTextColor(Color.parseColor("#669900"));
                                    }
                                });


                                break;
                            }
                        }
                        if (!encontrado) {
                            // ERRO
                            ValidarImpressao = false;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    campoPrint_PrintLocalizada.setText("Dispositivo não encontrado!\nVerifique se o nome informado está correto!\n");
                                    campoPrint_PrintLocalizada.setTextColor(Color.parseColor("#990000"));
                                }
                            });

                        }
                    }
                    else {
                        //ERRO
                        ValidarImpressao = false;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                campoPrint_PrintLocalizada.setText("Sem dispositivo conectado!\nNão foi possível encontrar a impressora: "+NomeImpressora+"\nVocê precisa parear a impressora com o dispositivo móvel primeiro!");
                                campoPrint_PrintLocalizada.setTextColor(Color.parseColor("#990000"));
                            }
                        });


                    }
                }
                catch (Exception e) {
                    // Any exception during the adapter check or the device search fails the
                    // attempt. Only a stack trace is recorded; no message is posted to the dialog.
                    ValidarImpressao=false;
                    e.printStackTrace();
                }


                // inicia conexão
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Clears the connection field, so the messages below can append to it
                        // through getText().
                        campoPrint_StatusConexao.setText("");
                    }
                });

                try {
                    //Standard SerialPortService ID
                    UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

                    // First attempt: a socket to the serial service record identified by the UUID
                    // above. If creating it throws, the attempt is marked failed and the connect
                    // below is still tried.
                    try{
                        mmSocket = mmDevice.createRfcommSocketToServiceRecord(uuid);

                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                campoPrint_StatusConexao.setText("Criado o Socket de Impressão!");
                                campoPrint_StatusConexao.setTextColor(Color.parseColor("#669900"));
                            }
                        });
                    }
                    catch(Exception e)
                    {
                        ValidarImpressao = false;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText()+"Erro ao criar o socket de Impressão!");
                                campoPrint_StatusConexao.setTextColor(Color.parseColor("#990000"));
                            }
                        });

                    }

                    try
                    {
                        // connect blocks this worker thread until the link is up or fails. An
                        // IOException falls through to the fallback below.
                        mmSocket.connect();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText()+"\nConectado na 1ª tentativa!");
                            }
                        });

                    }
                    catch(IOException e)
                    {
                        // The failed socket is closed before the field is replaced, so the first
                        // attempt does not leave its handle open.
                        try { mmSocket.close(); } catch (IOException eFechar) { eFechar.printStackTrace(); }
                        try
                        {
                            // Fallback: the hidden createRfcommSocket(int) of BluetoothDevice is
                            // called through reflection on channel 1, bypassing the service
                            // lookup. Each reflection or connect failure has its own catch, so the
                            // message shows which case occurred (E1 to E4).
                            mmSocket = (BluetoothSocket)mmDevice.getClass().getMethod("createRfcommSocket", new Class[]{Integer.TYPE}).invoke(mmDevice, new Object[]{Integer.valueOf(1)});
                            mmSocket.connect();
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText()+"\nConecatado na 2ª tentativa!");
                                }
                            });
                        }
                        catch(IllegalAccessException E1)
                        {
                            ValidarImpressao = false;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText()+"\nErro na 2ª tentativa (E1):\n"+E1.toString());
                                    campoPrint_StatusConexao.setTextColor(Color.parseColor("#990000"));
                                }
                            });


                        }                        catch(InvocationTargetException E2)
                        {
                            ValidarImpressao = false;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText()+"\nErro na 2ª tentativa (E2):\nSem impressora conectada!\n"+E2.toString());
                                    campoPrint_StatusConexao.setTextColor(Color.parseColor("#990000"));
                                }
                            });

                        }
                        catch(NoSuchMethodException E3)
                        {
                            ValidarImpressao = false;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText()+"\nErro na 2ª tentativa (E3):\n"+E3.toString());
                                    campoPrint_StatusConexao.setTextColor(Color.parseColor("#990000"));
                                }
                            });


                        }
                        catch(IOException E4)
                        {
                            ValidarImpressao = false;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText()+"\nErro na 2ª tentativa (E4):\nVocê pode estar muito longe da impressora ou estar desligada!\n"+E4.toString());
                                    campoPrint_StatusConexao.setTextColor(Color.parseColor("#990000"));
                                }
                            });


                        }
                    }

                    // Streams are opened and the listener started only if no earlier step failed,
                    // so a failed connection never reaches the write.
                    if(ValidarImpressao)
                    {
                        mmOutputStream = mmSocket.getOutputStream();
                        mmInputStream = mmSocket.getInputStream();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText()+"\nOutputStream e InputStream criado com sucesso!");
                            }
                        });


                        // The listener must start after mmInputStream is assigned, because its
                        // loop reads that field.
                        beginListenForData(handler,campoPrint_StatusPrint);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText().toString()+"\n\nConexão aberta!");
                            }
                        });


                    }
                }
                catch (Exception e) {
                    // Catches anything the inner handlers do not, such as a runtime exception from
                    // the socket calls. The message is appended to the connection status and the
                    // attempt is failed.
                    ValidarImpressao = false;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText()+"\nErro na conexão: "+e.toString());
                        }
                    });


                }


                // The write runs only when every earlier step, including the listener start, left
                // the flag set.
                if (ValidarImpressao) {

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            campoPrint_StatusPrint.setText("");
                        }
                    });


                    try {

                        //###############################

                        String msg = TextoImprimir;

                        //*** Juntar texto mais espaço para levar para parte inferior ***/
                        msg += "\n\n\n"; // Make some space.

                        // ISO-8859-9 is a single-byte charset, so each character becomes one byte.
                        // String.getBytes replaces characters the charset cannot represent with
                        // its replacement byte.
                        byte[] msgBuffer = msg.getBytes("ISO-8859-9");
                        // One write sends the whole receipt. Reaching the next line means the
                        // bytes were accepted by the stream, not that paper came out.
                        mmOutputStream.write(msgBuffer);



                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                campoPrint_StatusPrint.setText(campoPrint_StatusPrint.getText().toString() + "Texto enviado para a impressora!");
                                campoPrint_StatusPrint.setTextColor(Color.parseColor("#669900"));
                            }
                        });


                    } catch (Exception e) {
                        ValidarImpressao = false;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                campoPrint_StatusPrint.setText(campoPrint_StatusPrint.getText().toString() + "Erro ao imprimir:\n" + e.toString());
                                campoPrint_StatusPrint.setTextColor(Color.parseColor("#990000"));
                            }
                        });



                    }

                }//final if

                //encerrar conexão

                try {
                    // Shutdown runs after both outcomes. The listener is stopped and joined first,
                    // so its loop has exited before the input stream it polls is closed. A
                    // workerThread left from an earlier print was already joined then, so join
                    // returns at once.
                    stopWorker = true;
                    if (workerThread != null) workerThread.join();

                    // Streams are closed before the socket. The stream fields keep their closed
                    // objects until the next successful attempt overwrites them.
                    if(mmOutputStream != null) mmOutputStream.close();
                    if(mmInputStream != null) mmInputStream.close();

                    // The socket is closed and set to null whenever one was created, connected
                    // or not.
                    if(mmSocket != null)
                    {
                        mmSocket.close();
                        mmSocket=null;
                    }

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText().toString() + "\nConexão cancelada");
                        }
                    });


                } catch (Exception e) {
                    // A failure while closing also turns a completed print into the error result,
                    // because the flag is checked right after this block.
                    ValidarImpressao = false;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText().toString() + "Erro ao encerrar a conexão: " + e.toString());
                        }
                    });

                }

                // mensagem de impressão ok
                if (ValidarImpressao) {


                    // fechar dialogo de impressão
                    load.dismiss();

                    // mensagem de sucesso
                    handler.post(new Runnable() {
                        // The dialog is configured and shown inside a posted runnable, because
                        // windows must be set up on the UI thread.
                        @Override
                        public void run() {
                            dialog_Impressao_OK.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog_Impressao_OK.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog_Impressao_OK.setContentView(R.layout.custom_impressao_ok);
                            dialog_Impressao_OK.setCancelable(true);
                            dialog_Impressao_OK.show();
                        }
                    });

                    try{
                        // The worker sleeps half a second so the success dialog is visible. Then
                        // the status dialog, the success dialog and the options dialog are closed
                        // together.
                        Thread.sleep(500);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                dialog_Impressao_OK.dismiss();
                                // encerra a atividade
                                if (FinalizarActivity) {
                                    // FinalizarActivity is false for prints started from the
                                    // options dialog, so this screen stays open.
                                    finish();
                                }
                                if(!dialogOpcoes.equals(null)){
                                    dialogOpcoes.dismiss();
                                }
                            }
                        });

                    }catch(Exception e) { e.printStackTrace(); }

                }
                else
                {
                    // impressão deu errado
                    // fechar dialogo de impressão
                    load.dismiss();

                    // mensagem de erro impressão
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Same setup as the success dialog but with the error layout. It stays
                            // cancelable, so a tap can close it before the timer.
                            dialog_Impressao_Erro.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog_Impressao_Erro.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog_Impressao_Erro.setContentView(R.layout.custom_impressao_erro);
                            dialog_Impressao_Erro.setCancelable(true);
                            dialog_Impressao_Erro.show();
                        }
                    });

                    // aguardar e depois fechar
                    try{
                        // The error dialog is closed after two seconds. The status dialog stays
                        // open so the operator can read which step failed and close it with
                        // Fechar.
                        Thread.sleep(2000);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Dismissing an already closed dialog has no effect, so this is
                                // harmless if the user tapped it away first.
                                dialog_Impressao_Erro.dismiss();
                            }
                        });

                    }catch(Exception e) { e.printStackTrace(); }

                }



            }
        };// ((((((((((FIM Thread)))))))))))))))

        // The worker runs on a new plain thread, so the connect and write calls never block the UI
        // thread.
        new Thread(worker).start();

    }



        /**
         * Starts a thread that polls the input stream, splits the received bytes into lines at LF
         * and posts a note to the print status for each complete line. The print worker calls it
         * after the streams are open, and stops it later through stopWorker and join.
         */
        public void beginListenForData(final Handler handler, final TextView CampoStatusImpressao) {

            try {

                final byte delimiter = 10; //This is the ASCII code for a newline character
                // State is reset for each print, so a partial line from an earlier connection is
                // not carried over.
                stopWorker = false;
                readBufferPosition = 0;
                readBuffer = new byte[1024];
                workerThread = new Thread(new Runnable() {
                    public void run() {
                        // Polls without sleeping: available() is checked on every pass until
                        // stopWorker is set or the thread is interrupted.
                        while (!Thread.currentThread().isInterrupted() && !stopWorker) {
                            try {
                                int bytesAvailable = mmInputStream.available();
                                if (bytesAvailable > 0) {
                                    byte[] packetBytes = new byte[bytesAvailable];
                                    mmInputStream.read(packetBytes);

                                    // Each byte either ends a line or is stored at
                                    // readBufferPosition. For example, receiving "OK" plus LF
                                    // stores O and K, then the LF copies those 2 bytes out and
                                    // resets the position to 0.
                                    for (int i = 0; i < bytesAvailable; i++) {
                                        byte b = packetBytes[i];
                                        if (b == delimiter) {
                                            byte[] encodedBytes = new byte[readBufferPosition];
                                            System.arraycopy(readBuffer, 0, encodedBytes, 0,
                                                    encodedBytes.length);
                                            // The line is decoded as US-ASCII, but the posted
                                            // message is fixed text and the decoded string is not
                                            // shown.
                                            final String data = new String(encodedBytes, "US-ASCII");
                                            readBufferPosition = 0;

                                            handler.post(new Runnable() {
                                                public void run() {
                                                    CampoStatusImpressao.setText(CampoStatusImpressao.getText().toString()+"\nEnviado dados para impressora!");
                                                }
                                            });
                                        } else {
                                            // More than 1024 bytes without an LF would index past
                                            // readBuffer. The resulting exception is caught below,
                                            // which stops the loop and fails the print.
                                            readBuffer[readBufferPosition++] = b;
                                        }
                                    }
                                }
                            } catch (Exception ex) {
                                // A read error ends the listener by setting stopWorker itself and
                                // marks the print as failed. If this happens before the write
                                // check, the write is skipped.
                                ValidarImpressao = false;
                                stopWorker = true;
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        CampoStatusImpressao.setText(CampoStatusImpressao.getText().toString()+"\nErro na função: beginListenForData\n"+ex.toString());
                                    }
                                });
                            }
                        }
                    }
                });
                // The thread starts at once and runs until the print worker's shutdown sets
                // stopWorker.
                workerThread.start();

            } // Fim try - thread 1
            catch (Exception e) {

                // Errors while creating or starting the thread are reported to the same status
                // field and fail the print.
                ValidarImpressao = false;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        CampoStatusImpressao.setText(CampoStatusImpressao.getText().toString()+"\nErro geral na função: beginListenForData\n"+e.toString());
                    }
                });
            }
        }


    // ##################################################
    // #### CUSTOM MENSAGEM AVISO   ####
    private void show_MensagemAviso_Sem_Impressora(String Titulo, String mensagem) {
        // ########### INICIALIZANDO E CARREGANDO DIALOG CONFIRMAÇÃO ############
        final Dialog dialog = new Dialog(this);
        // Warning dialog whose OK button closes it and opens ConfigurarImpressora, so a printer
        // can be set up.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_msg_aviso);
        // Non-cancelable: back presses and outside taps do not close it, so OK is the only way
        // out.
        dialog.setCancelable(false);

        final LinearLayout layoutMsgAviso_OK = (LinearLayout) dialog.findViewById(R.id.layoutMsgAviso_OK);



        final TextView campoMsgAviso_Titulo = (TextView) dialog.findViewById(R.id.campoMsgAviso_Titulo);
        final TextView campoMsgAviso_Msg = (TextView) dialog.findViewById(R.id.campoMsgAviso_Msg);

        campoMsgAviso_Titulo.setText(Titulo);
        campoMsgAviso_Msg.setText(mensagem);

        // ###################################
        // ########### EVENTOS E AÇÕES ############
        layoutMsgAviso_OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // Abrir a tela de configuração de impressão
                Intent ConfImpressora = new Intent(getApplicationContext(),ConfigurarImpressora.class);
                startActivity(ConfImpressora);
            }
        });
        // ###################################
        // ###################################
        dialog.show();

    }


    /**
     * Builds the same receipt text as Imprimir_Pedido_Acai, except that the client name stays on
     * the Cliente: line. It hands the text to any app that accepts plain text, through the system
     * chooser.
     */
    public void Compartilhar_Pedido_Acai(Cabecalho_Acai ModeloCabecalho_Acai, Dialog dialog) {


        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // FLAG_ACTIVITY_NEW_DOCUMENT asks the system to open the chosen target as its own document
        // in the recent apps list.
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);


        //##################################################
        // obter nome da mesa e cliente
        CabecalhoPedidoDAO tDao_cat =  new CabecalhoPedidoDAO(getApplicationContext()) ;
        Cabecalho_Pedido Modelo_NomeCategorias = new Cabecalho_Pedido();
        // The table name here also becomes the share subject below, so the header must be read
        // before the intent is filled.
        Modelo_NomeCategorias = tDao_cat.DadosCabecalhoPedido_ID_Pedido(ModeloCabecalho_Acai.getID_Pedido().toString());



        String ListaTextoImprimir="";
        ListaTextoImprimir += "--------------------\n";
        ListaTextoImprimir += "    "+Modelo_NomeCategorias.getMesa()+"    \n\n";
        ListaTextoImprimir += "      AÇAÍ    \n";
        ListaTextoImprimir += "--------------------\n";
        ListaTextoImprimir += "Cliente: "+Modelo_NomeCategorias.getCliente().toString().toUpperCase()+"\n\n";
        ListaTextoImprimir += "Tamanho:\n   "+ModeloCabecalho_Acai.getTamanho()+"\n\n";
        ListaTextoImprimir += "Ingredientes:\n";

        DetalheAcaiDAO tDao_Detalhes_Acai = new DetalheAcaiDAO(getApplicationContext());
        List<Detalhe_Acai> lista_Detalhes_Acai = new ArrayList<Detalhe_Acai>();
        lista_Detalhes_Acai = tDao_Detalhes_Acai.Lista_Detalhe_Acai_ID_Cab_Acai(ModeloCabecalho_Acai.getID().toString());

        for(int p=0;p<lista_Detalhes_Acai.size();p++) {
            ListaTextoImprimir += "   "+lista_Detalhes_Acai.get(p).getQuantidade()+"  X  "+lista_Detalhes_Acai.get(p).getIngrediente().toUpperCase()+"\n";
        }
        ListaTextoImprimir += "\nTotal:\n   "+FormatoMoeda(ModeloCabecalho_Acai.getTotal())+"\n";
        ListaTextoImprimir += "--------------------\n";
        ListaTextoImprimir += "Data/Hora do Pedido:\n   "+ModeloCabecalho_Acai.getData()+" / "+ModeloCabecalho_Acai.getHora();;


        //##################################################



        //#######################################################################################
        //########### início - compartilhamento  ##################


        String TotalizaPedidos = ListaTextoImprimir;



        // The subject carries the table name from the order.
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Pedido Mesa: "+Modelo_NomeCategorias.getMesa().toString());
        sendIntent.putExtra(Intent.EXTRA_TEXT, TotalizaPedidos);



        // Create intent to show chooser
        Intent chooser = Intent.createChooser(sendIntent, "Compartilhar_Pedido_Produto...");
        // The chooser is started and the options dialog is closed right after; sharing does not
        // wait for the target app.
        startActivity(chooser);
        //########### final - compartilhamento  ##################
        //#######################################################################################

        dialog.dismiss();

    }




    // #### CUSTOM MENSAGEM AVISO - PEDIDO NÃO PODE SER CANCELADO  ####
    private void show_MensagemAviso_Nao_PodeCancelar(String Titulo, String mensagem) {
        // ########### INICIALIZANDO E CARREGANDO DIALOG CONFIRMAÇÃO ############
        final Dialog dialog = new Dialog(this);
        // Generic warning used for both a refused cancel and a refused edit. OK closes only the
        // warning, leaving the options dialog behind it open.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_msg_aviso);
        // Non-cancelable, so the message is dismissed only with its OK button.
        dialog.setCancelable(false);

        final LinearLayout layoutMsgAviso_OK = (LinearLayout) dialog.findViewById(R.id.layoutMsgAviso_OK);



        final TextView campoMsgAviso_Titulo = (TextView) dialog.findViewById(R.id.campoMsgAviso_Titulo);
        final TextView campoMsgAviso_Msg = (TextView) dialog.findViewById(R.id.campoMsgAviso_Msg);

        campoMsgAviso_Titulo.setText(Titulo);
        campoMsgAviso_Msg.setText(mensagem);

        // ###################################
        // ########### EVENTOS E AÇÕES ############
        layoutMsgAviso_OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();


            }
        });
        // ###################################
        // ###################################
        dialog.show();

    }

    // ##################################################
    // #### CUSTOM MENSAGEM  SIM OU NÃO ####

    // Aqui é a parte 2 de cancelar o pedido
    public void Cancelar_Pedido_Acai(Cabecalho_Acai ModeloCabecalho_Acai, Dialog dialog){
        // Vamos deletar todos os registro referente ao pedido acai e detalhe de açaí

        DetalheAcaiDAO tDao_Deletar_Det_Acai = new DetalheAcaiDAO(getApplicationContext());
        List<Detalhe_Acai> lista_Detalhes_Acai = new ArrayList<Detalhe_Acai>();
        // Details are found by the header's ID, so they are read and deleted while that header
        // still exists.
        lista_Detalhes_Acai = tDao_Deletar_Det_Acai.Lista_Detalhe_Acai_ID_Cab_Acai(ModeloCabecalho_Acai.getID().toString());

        for(int p=0;p<lista_Detalhes_Acai.size();p++) {
            tDao_Deletar_Det_Acai.Deletar_Detalhe_Acai(lista_Detalhes_Acai.get(p));
        }

        // diminuir do total do pedido

        Cabecalho_Pedido modeloCabecalho_Pedido = new Cabecalho_Pedido();
        CabecalhoPedidoDAO tDao_Cabecalho = new CabecalhoPedidoDAO(getApplicationContext());
        // The header is read by GLOBAL_ID_CABECALHO_PEDIDO, the order this screen lists, and its
        // total is reduced by this item's total. For example, an order total of 45.0 with an item
        // of 15.0 is saved as 30.0.
        modeloCabecalho_Pedido = tDao_Cabecalho.DadosCabecalhoPedido_ID_Pedido(GLOBAL_ID_CABECALHO_PEDIDO);

        Double VLRTotal_Cabecalho = modeloCabecalho_Pedido.getTotal();
        Double VLRTotal_Acai = ModeloCabecalho_Acai.getTotal();

        modeloCabecalho_Pedido.setTotal(VLRTotal_Cabecalho -  VLRTotal_Acai);


        tDao_Cabecalho.EditarCabecalho_Pedido(modeloCabecalho_Pedido);


        // Exclui também o cabeçalho do açaí
        CabecalhoAcaiDAO tDao_deletar_cab_acai = new CabecalhoAcaiDAO(getApplicationContext());
        // The item header is deleted last, after its details and the order total update.
        tDao_deletar_cab_acai.Deletar_Cabecalho_Acai(ModeloCabecalho_Acai);

        // Aviso que concluiu com sucesso
        Toast.makeText(getApplicationContext(),"Pedido removido com sucesso!",Toast.LENGTH_LONG).show();

        // fecha o dialog
        dialog.dismiss();

        // Atualizar a lista dos acais
        MostarDadosMesa(GLOBAL_ID_CABECALHO_PEDIDO);
        // The table and client labels and the list are reloaded, so the removed item disappears
        // from the screen.
        MontarListView_Cabecalho_Acai(GLOBAL_ID_CABECALHO_PEDIDO);

    }// fim do cancelar pedido_acai

    // pergunta sim/não antes de cancelar o pedido
    private void show_SimNao_Cancelar_Pedido_Acai(String Titulo, String descricao, Cabecalho_Acai ModeloCabecalho_Acai, Dialog dialog_Inicial ) {

        // ########### INICIALIZANDO E CARREGANDO DIALOG CONFIRMAÇÃO ############
        final Dialog dialog = new Dialog(this);
        // Confirmation dialog. It receives the options dialog, so a confirmed cancel can close
        // both.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_sim_nao);
        dialog.setCancelable(false);

        final LinearLayout layoutcustomMsgSimNao_Nao = (LinearLayout) dialog.findViewById(R.id.layoutcustomMsgSimNao_Nao);
        final LinearLayout layoutcustomMsgSimNao_Sim = (LinearLayout) dialog.findViewById(R.id.layoutcustomMsgSimNao_Sim);

        final TextView customMsgSimNao_Titulo = (TextView) dialog.findViewById(R.id.customMsgSimNao_Titulo);
        final TextView customMsgSimNao_Descricao = (TextView) dialog.findViewById(R.id.customMsgSimNao_Descricao);

        customMsgSimNao_Titulo.setText(Titulo);
        customMsgSimNao_Descricao.setText(descricao);

        final Cabecalho_Acai Modelo_Cabecalho_Acai = ModeloCabecalho_Acai;
        final Dialog dialogInicial = dialog_Inicial;
        // ###################################
        // ########### EVENTOS E AÇÕES ############
        layoutcustomMsgSimNao_Nao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No closes only the confirmation; the options dialog stays open for another
                // choice.
                dialog.dismiss();
            }
        });

        layoutcustomMsgSimNao_Sim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {// aqui ele vai cancelar o pedido acai

                // The cancel runs first and closes the options dialog, then the confirmation
                // itself is closed.
                Cancelar_Pedido_Acai(Modelo_Cabecalho_Acai,dialogInicial);
                dialog.dismiss();
            }
        });
        // ###################################
        // ###################################
        dialog.show();


    }



    // atualizar status para ... / cozinha / entregue
    public void Alterar_Status_Pedido_Acai(Cabecalho_Acai ModeloCabecalho_Acai, String Tipo, Dialog dialog) {
        // alterar status do acai
        CabecalhoAcaiDAO tDao = new CabecalhoAcaiDAO(getApplicationContext()) ;

        // The passed model is changed in place, so the caller's object carries the new status
        // after this returns.
        Cabecalho_Acai Modelo_Cabecalho_Acai = ModeloCabecalho_Acai;
        Modelo_Cabecalho_Acai.setStatus(Tipo);

        // The whole header is saved with the new status. Then the options dialog is closed and the
        // list is rebuilt with the new status.
        tDao.EditarCabecalhoAcai(Modelo_Cabecalho_Acai);
        //##########################################
        dialog.dismiss();

        // Atualizar a lista dos acais
        MontarListView_Cabecalho_Acai(GLOBAL_ID_CABECALHO_PEDIDO);

    }


    /**
     * Fills the table and client labels from the order header.
     */
    public void MostarDadosMesa(String id_cab_pedido) {

            // obter nome da mesa pelo ID
            CabecalhoPedidoDAO tDad_CabPed = new CabecalhoPedidoDAO(getApplicationContext());
            Cabecalho_Pedido Modelo_CabPed = new Cabecalho_Pedido();
            Modelo_CabPed = tDad_CabPed.DadosCabecalhoPedido_ID_Pedido(id_cab_pedido);

            // Mostrar a mesa e o cliente do pedido
            campoListPedAcai_Mesa.setText(Modelo_CabPed.getMesa());
            // The client name is shown upper-cased, the same way the receipt prints it.
            campoListPedAcai_Cliente.setText(Modelo_CabPed.getCliente().toUpperCase());

    }

    /**
     * Current device date as day-month-year separated by dashes, the same field order
     * CalcularTempoEspera parses.
     */
    public String getDataAtual() {
        long date = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        Date data = new Date(date);
        String Data = sdf.format(data);

        return Data;
    }

    /**
     * Current time as 24-hour hours:minutes:seconds. The Calendar step formats the same instant
     * that new Date() gave.
     */
    public String getHoraAtual() {
        SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
        Date data = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(data);
        String horaatual = df.format(cal.getTime());

        return horaatual;

    }

    /**
     * Uses the default locale's currency formatter, so the symbol, the separators and the number
     * of decimals come from the device settings. The Double is unboxed, so a null value throws.
     */
    public String FormatoMoeda(Double valor){
        String moeda = NumberFormat.getCurrencyInstance().format(valor.doubleValue());
        return moeda;
    }

    /**
     * Turns the gap between an order timestamp and the current one into Portuguese text: Agora, 1
     * Minuto, N Minutos, 1 hora e N minutos, N horas e N minutos or +24 Horas. Both strings must
     * match dd-MM-yyyy HH:mm:ss, or parse throws ParseException to the caller.
     */
    public String CalcularTempoEspera(String DataPedido, String DataAtual) throws ParseException {

        String dtStart = DataPedido;
        String dtStop = DataAtual;


        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");

        Date d1 = null;
        Date d2 = null;


            d1 = format.parse(dtStart);
            d2 = format.parse(dtStop);

            //in milliseconds
            long diff = d1.getTime() - d2.getTime();

            // With the order earlier than now, diff is negative, and Java's division and remainder
            // keep the sign. On one day, 10:00:00 against 11:25:00 gives -5,100,000 ms, so minutes
            // are -85 % 60 = -25, hours are -1 % 24 = -1 and days are 0.
            long diffMinutes = diff / (60 * 1000) % 60;
            long diffHours = diff / (60 * 60 * 1000) % 24;
            long diffDays = diff / (24 * 60 * 60 * 1000);

            String horas = "";
            int pHoras = (int) diffHours;
            // Negating turns those values into 1 hour and 25 minutes, which the branches below
            // render as "1 hora e 25 minutos".
            pHoras = pHoras * -1;

            int pMinutos = (int) diffMinutes;
            pMinutos = pMinutos*-1;

            int pDias = (int) diffDays;



            // Under one hour, a gap of 0 minutes gives "Agora", and 1 minute gives "1 Minuto".
            if(pMinutos == 0 && pHoras < 1){
                horas="Agora";
            }
            else
            {
                if(pMinutos == 1 && pHoras < 1){
                    horas = ""+pMinutos+" Minuto";
                }
                else
                {
                    if(pHoras==1){
                        horas = ""+String.valueOf(pHoras)+" hora e "+String.valueOf(pMinutos)+" minutos";
                    }
                    else
                    {
                        if(pHoras > 1){
                            horas = ""+String.valueOf(pHoras)+" horas e "+String.valueOf(pMinutos)+" minutos";
                        }
                        // Covers a gap under one hour with two or more minutes; for example, 40
                        // minutes gives "40 Minutos".
                        if(pHoras != 1 && pHoras < 1)
                        {
                            horas = ""+String.valueOf(pMinutos)+" Minutos";
                        }

                    }

                }

            }

            // A day count of one or more replaces whatever text was built above.
            if(pDias >= 1){
                horas= "+24 Horas";
            }


            return horas;

    }




    // Ao voltar para a tela, recarrega a lista
    @Override
    public void onResume() {
        super.onResume();

            // Runs after onCreate and each time the user returns, for example from the assembly
            // screen, so additions and edits made there show up. Without extras it queries with
            // the empty ID.
            MontarListView_Cabecalho_Acai(GLOBAL_ID_CABECALHO_PEDIDO);


    }




}
