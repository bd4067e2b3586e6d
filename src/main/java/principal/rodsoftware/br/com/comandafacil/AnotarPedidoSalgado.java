/*
 * Lets the user add, edit, cancel, share and print the salgado items of one order, identified by
 * the "IDPedido" extra of the launching Intent. onCreate loads the order header and item list. The
 * Add button leads from a catalog picker dialog to an editor dialog that writes through
 * DetalheSalgadosDAO and rebuilds the list. Tapping an order row opens an options dialog for
 * status changes, cancel, edit, share and print. Printing hands a plain-text ticket to
 * Thread_Imprimir, which talks to a paired Bluetooth printer on a background thread and posts
 * progress to a status dialog through a Handler. Shared fields hold the socket, streams, reader
 * thread, the ValidarImpressao outcome flag and the saved list scroll position.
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
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import principal.rodsoftware.Adapter.DetalheSalgados_Adapter;
import principal.rodsoftware.Adapter.Salgados_Adapter;
import principal.rodsoftware.DAO.CabecalhoPedidoDAO;
import principal.rodsoftware.DAO.ConfigPrintDAO;
import principal.rodsoftware.DAO.DetalheSalgadosDAO;
import principal.rodsoftware.DAO.SalgadosDAO;
import principal.rodsoftware.Listener.AnotarSalgadosListener;
import principal.rodsoftware.Listener.DetalhesSalgadosListener;
import principal.rodsoftware.Modelo.Cabecalho_Pedido;
import principal.rodsoftware.Modelo.Detalhe_Salgados;
import principal.rodsoftware.Modelo.Detalhe_Salgados_Agrupado;
import principal.rodsoftware.Modelo.Salgados;

/**
 * Views, the order ID and the Bluetooth connection state are instance fields, so click handlers,
 * dialogs, the print thread and the reader thread all read and write the same values.
 */
public class AnotarPedidoSalgado extends AppCompatActivity {

    TextView campoAnotarSalgado_Mesa, campoAnotarSalgado_Cliente;
    LinearLayout layoutAnotarSalgado_Add, layoutAnotarSalgdo_Concluir, layoutAnotarSalgado_Atualizar, layoutAnotarSalgado_Print,layoutAnotarSalgado_Share;
    /**
     * GLOBAL_LISTVIEW_SALGADOS is rebound to the catalog list inside each new picker dialog opened
     * by show_Lista_Salgados, and getListaSalgados hands it out. listAnotarSalgados_Lista is the
     * activity's own list of items already on the order.
     */
    ListView GLOBAL_LISTVIEW_SALGADOS, listAnotarSalgados_Lista;
    /**
     * Taken from the "IDPedido" extra and kept as a String. It is parsed with Long.valueOf when a
     * detail is saved, and passed as a String to every DAO lookup.
     */
    String GLOBAL_ID_CABECALHO_PEDIDO;

    //VARIAVEIS PARA IMPRESSAO USANDO INTERFACE BLUETOOTH
    BluetoothAdapter mBluetoothAdapter;
    /**
     * Written by the print thread in Thread_Imprimir and read by the reader thread started in
     * beginListenForData. mmSocket is set back to null at the end of each run, while mmDevice
     * keeps the last device matched by name.
     */
    BluetoothSocket mmSocket = null;
    BluetoothDevice mmDevice;
    OutputStream mmOutputStream;
    InputStream mmInputStream;
    Thread workerThread;
    /**
     * Holds the bytes of the current unfinished line received from the printer. Only the reader
     * thread fills it, and readBufferPosition counts how many bytes are held; the position returns
     * to 0 at each newline.
     */
    byte[] readBuffer;
    int readBufferPosition;
    /**
     * volatile so that a true written by the print thread during shutdown is seen by the reader
     * loop, which tests it on every pass.
     */
    volatile boolean stopWorker;
    /**
     * Outcome of the current print run. It is set true at the start of each run and set false by
     * any failed step, including failures inside the reader thread. It decides whether streams are
     * opened, whether the text is written, and whether the OK or the error dialog appears.
     */
    boolean ValidarImpressao = true;
    private ProgressDialog load;

    //VARIAVEIS PARA GUARDAR A POSICAO DA LISTVIEW AO ATUALIZAR
    private int index = 0;
    /**
     * Scroll state captured by PegarPosicaoAtualListView and reapplied by
     * SetarPosicaoAtualListView. index is the adapter position of the first visible row and top is
     * that row's pixel offset from the list's top edge.
     */
    private int top = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getSupportActionBar().hide();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anotar_pedido_salgado);

        //LINKANDO FUNCOES COM OS IDS
        campoAnotarSalgado_Mesa = (TextView)findViewById(R.id.campoAnotarSalgado_Mesa);
        // Each lookup must match a view of activity_anotar_pedido_salgado; a missing ID yields
        // null and the later setText or setOnClickListener call would throw.
        campoAnotarSalgado_Cliente = (TextView)findViewById(R.id.campoAnotarSalgado_Cliente);
        layoutAnotarSalgado_Add = (LinearLayout)findViewById(R.id.layoutAnotarSalgado_Add);
        layoutAnotarSalgdo_Concluir = (LinearLayout)findViewById(R.id.layoutAnotarSalgdo_Concluir);
        layoutAnotarSalgado_Atualizar = (LinearLayout)findViewById(R.id.layoutAnotarSalgado_Atualizar);
        layoutAnotarSalgado_Print = (LinearLayout)findViewById(R.id.layoutAnotarSalgado_Print);
        layoutAnotarSalgado_Share = (LinearLayout)findViewById(R.id.layoutAnotarSalgado_Share);
        listAnotarSalgados_Lista = (ListView)findViewById(R.id.listAnotarSalgados_Lista);

        //TRANSACAO DE DADOS
        Bundle extras = getIntent().getExtras();
        // The header and the item list load only when extras are present. Without them
        // GLOBAL_ID_CABECALHO_PEDIDO stays null and both lists start unbound.
        if (extras != null) {
            GLOBAL_ID_CABECALHO_PEDIDO = extras.getString("IDPedido");
            MostrarDados_Cabecalho(GLOBAL_ID_CABECALHO_PEDIDO);
            MontarListView_Detalhes_Salgados(GLOBAL_ID_CABECALHO_PEDIDO);
        }

        //OUVINTES DE BOTOES
        layoutAnotarSalgado_Add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the add flow: picker, then editor in "NOVO" mode, then save and list
                // rebuild.
                show_Lista_Salgados();
            }
        });
        layoutAnotarSalgdo_Concluir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes the screen; each item is already written to the DAO when its editor
                // is saved, so nothing is stored here.
                finish();
            }
        });
        layoutAnotarSalgado_Atualizar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read before the rebuild because a new adapter puts the list back
                // at its start; MontarListView_Detalhes_Salgados reapplies it when the order has
                // items.
                PegarPosicaoAtualListView();
                MontarListView_Detalhes_Salgados(GLOBAL_ID_CABECALHO_PEDIDO);
            }
        });
        layoutAnotarSalgado_Print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prints the whole order grouped by item rather than a single row. The header is
                // reloaded from the DAO at click time, so the text reflects the current data.
                CabecalhoPedidoDAO cabecalhoPedidoDAO = new CabecalhoPedidoDAO(getApplicationContext());
                Cabecalho_Pedido Modelo_Cabecalho_Pedido = new Cabecalho_Pedido();
                Modelo_Cabecalho_Pedido = cabecalhoPedidoDAO.DadosCabecalhoPedido_ID_Pedido(GLOBAL_ID_CABECALHO_PEDIDO);

                ConfigPrintDAO configPrintDAO = new ConfigPrintDAO(getApplicationContext());
                //CHAMA A THREAD DE IMPRESSAO PASSANDO O TEXTO DO PEDIDO E NOME DA IMPRESSORA PADRAO ESCOLHIDA
                Thread_Imprimir(MostrarDadosPedido_Agrupado(Modelo_Cabecalho_Pedido), configPrintDAO.DadosImpressora_Padrao().getNomePrint(), false, null);
            }
        });
        layoutAnotarSalgado_Share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the same grouped text as the print button and passes it to the system
                // share chooser instead of a printer.
                CabecalhoPedidoDAO cabecalhoPedidoDAO = new CabecalhoPedidoDAO(getApplicationContext());
                Cabecalho_Pedido Modelo_Cabecalho_Pedido = new Cabecalho_Pedido();
                Modelo_Cabecalho_Pedido = cabecalhoPedidoDAO.DadosCabecalhoPedido_ID_Pedido(GLOBAL_ID_CABECALHO_PEDIDO);

                Compartilhar_Texto(MostrarDadosPedido_Agrupado(Modelo_Cabecalho_Pedido));
            }
        });

    }

    /**
     * Builds the grouped text for the whole order: a framed line with getMesa(), the client, then
     * one block per grouped row and the totals. Each row prints its name and "quantity X unit =
     * row total", and row totals are summed into TotalGeralSalgado. Example: rows 3 × 5.00 = 15.00
     * and 2 × 4.00 = 8.00 give 23.00, shown both in the Total block and in the closing framed
     * block. With no rows the item section and Total block are skipped, and the closing block
     * shows zero.
     */
    public String MostrarDadosPedido_Agrupado(Cabecalho_Pedido Modelo_Pedido) {
        Double TotalGeralSalgado = 0.0;
        String textoPedido = "";
        /*IDENTIFICACAO NUMERO DA MESA*/
        //APLICANDO AO STRING CABECALHO
        textoPedido = textoPedido + "---------------------------";
        textoPedido = textoPedido + "\n    " + Modelo_Pedido.getMesa();
        textoPedido = textoPedido + "\n---------------------------";
        /*IDENTIFICACAO DO NOME DO CLIENTE*/
        //APLICANDO AO STRING
        textoPedido = textoPedido + "\nCliente:";
        textoPedido = textoPedido + "\n    " + Modelo_Pedido.getCliente();
        /*MONTANDO CABECALHO DO PEDIDO DE SALGADO*/
        //MONTANDO A LISTA DE SALGADOS
        DetalheSalgadosDAO detalheSalgadosDAO = new DetalheSalgadosDAO(getApplicationContext());
        List<Detalhe_Salgados_Agrupado> ListaSalgados = new ArrayList<>();
        ListaSalgados = detalheSalgadosDAO.Lista_Detalhes_Salgados_Agrupado(Modelo_Pedido.getID().toString(), "TODOS");
        //VERIFICANDO SE O TAMANHO DA LISTA E MAIOR QUE ZERO
        if (ListaSalgados.size() > 0) {
            //APLICAR CABECALHO DO TEXTO
            //APLICANDO AO STRING
            textoPedido = textoPedido + "\n\n---------------------------";
            textoPedido = textoPedido + "\nSALGADOS";
            textoPedido = textoPedido + "\n---------------------------";
            for (int x = 0; x < ListaSalgados.size(); x++) {
                textoPedido = textoPedido + "\n" + ListaSalgados.get(x).getSalgado();
                // Row values come already grouped from the DAO (getQTD_Total, getTotalItens); only
                // formatting happens here, through FormatoMoeda.
                textoPedido = textoPedido + "\n   " + ListaSalgados.get(x).getQTD_Total() + "   X   " + FormatoMoeda(ListaSalgados.get(x).getValor()) + " = " + FormatoMoeda(ListaSalgados.get(x).getTotalItens());
                textoPedido = textoPedido + "\n";
                // The grand total is the plain double sum of the grouped row totals, with no extra
                // rounding before it is formatted.
                TotalGeralSalgado = TotalGeralSalgado + ListaSalgados.get(x).getTotalItens();
            }
        }
        //APLICAR A SEGUINTE MENSAGEM
        if (ListaSalgados.size() > 0) {
            //APLICANDO AO STRING
            textoPedido = textoPedido + "\n\nTotal:";
            textoPedido = textoPedido + "\n      " + FormatoMoeda(TotalGeralSalgado);
        }
        /*TOTAL DO PEDIDO*/

        //APLICANDO AO STRING
        textoPedido = textoPedido + "\n\n\n---------------------------";
        textoPedido = textoPedido + "\n   TOTAL DOS SALAGADOS";
        textoPedido = textoPedido + "\n              " + FormatoMoeda(TotalGeralSalgado);
        textoPedido = textoPedido + "\n---------------------------";
        /*MOSTRANDO TEXTO PEDIDO*/
        return textoPedido;
    }

    /**
     * Opens the catalog picker. The list is filled once with the search field's initial text, and
     * again each time the search icon is tapped. The text is upper-cased before the DAO lookup by
     * name.
     */
    private void show_Lista_Salgados(){
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.activity_listar_salgados);
        //LINKANDO FUNCOES AOS IDS
        final EditText campoListaSalgado_Pesq = (EditText)dialog.findViewById(R.id.campoListaSalgado_Pesq);
        final ImageView imagem = (ImageView)dialog.findViewById(R.id.imgListaSalgado_Pesq);
        // Must be assigned before MontarListView_Salgados runs, because that method binds its
        // adapter and click listener to this field.
        GLOBAL_LISTVIEW_SALGADOS = (ListView)dialog.findViewById(R.id.listListaSalgado_Lista);
        //APLICANDO FUNCOES
        MontarListView_Salgados(campoListaSalgado_Pesq.getText().toString().toUpperCase(), dialog);

        //OUVINTE DE BOTOES
        imagem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MontarListView_Salgados(campoListaSalgado_Pesq.getText().toString().toUpperCase(), dialog);
            }
        });
        //MOSTRANDO TODA AS FUNCOES
        dialog.show();
    }

    /**
     * Fills the picker list for a search string. When the catalog count is zero or below, it only
     * shows a toast and leaves the list unbound. Otherwise it queries by name, binds a new
     * Salgados_Adapter and attaches an AnotarSalgadosListener that holds this activity and the
     * picker dialog.
     */
    public void MontarListView_Salgados(String Pesquisar, Dialog dialog) {
        ArrayList<Salgados> ListaSalgados = new ArrayList<>();
        SalgadosDAO dao = new SalgadosDAO(getApplicationContext());
        //VERIFICANDO A QUANTIDADE DE SALGADOS CADASTRADOS
        if (dao.Quantidade_Salgados() <= 0) {
            //EXIBIR MENSAGEM NOTIFICANDO FALTA DE CADASTRO DE ITEMS
            Toast.makeText(getApplicationContext(), "Primeiro cadastre os salgados!", Toast.LENGTH_LONG).show();
        } else {
            //RECUPERAR OS DADOS DA LISTA DE SALGADOS
            ListaSalgados = dao.Lista_Salgados_Por_Nome(Pesquisar);
            //MONTAR ADAPTER COM A LISTA RECUPERADA
            Salgados_Adapter adapter = new Salgados_Adapter(this, ListaSalgados);
            //APLICAR A LISTVIEW A LISTA DO ADAPTE
            GLOBAL_LISTVIEW_SALGADOS.setAdapter(adapter);
            // The picker dialog travels with the listener so it can be closed together with the
            // editor once a choice is saved.
            GLOBAL_LISTVIEW_SALGADOS.setOnItemClickListener(new AnotarSalgadosListener(this, dialog));
        }
    }

    /**
     * Receives a picked catalog item and opens the editor in "NOVO" mode. The picker is passed as
     * parent and the detail ID is empty, so saving inserts a new row and closes both dialogs.
     */
    public void SetarSalgadoSelecionada(Salgados Modelo_Salgados, Dialog dialog){
        show_Adicionar_Editar_Salgado(Modelo_Salgados, "NOVO", dialog,"");
    }

    /**
     * Gives other classes the picker's ListView; it points at a different view each time the
     * picker is reopened.
     */
    public ListView getListaSalgados(){
        return GLOBAL_LISTVIEW_SALGADOS;
    }

    /**
     * Editor for one order item. In "NOVO" mode it starts from the catalog item with quantity 1
     * and its unit price, shows Cancelar, hides Remover, and ignores back presses and outside
     * touches. In "EDITAR" mode it loads the stored detail by ID_DetalheSalgado to fill the fields
     * and status, and shows Remover instead. In both modes, +, − and save compute totals from
     * Modelo_Salgado.getValor(), the catalog price passed in. With any other mode string, save
     * rebuilds the list and closes the dialogs but writes nothing.
     */
    private void show_Adicionar_Editar_Salgado(final Salgados Modelo_Salgado, final String ParametroNovoEditar, final Dialog dialogPai, final String ID_DetalheSalgado){
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_op_pedido_salgado);
        //SETANDO PARAMETROS AO DIALOG
        if(ParametroNovoEditar.equals("NOVO")){
            //USUARIO SO PODERA SAIR SE CANCELAR O ITEM SELECIONADO
            dialog.setCancelable(false);
        }else if(ParametroNovoEditar.equals("EDITAR")){
            dialog.setCancelable(true);
        }
        //LINKANDO FUNCOES AOS IDS
        final EditText campoCustomSalgado_Obs = (EditText)dialog.findViewById(R.id.campoCustomSalgado_Obs);
        final TextView campoSalgado = (TextView)dialog.findViewById(R.id.campoCustomSalgado_Salgado);
        final TextView campoCustomSalgado_Total = (TextView)dialog.findViewById(R.id.campoCustomSalgado_Total);
        final EditText campoCustomSalgado_Qtd = (EditText)dialog.findViewById(R.id.campoCustomSalgado_Qtd);
        final ImageView botaoMenos = (ImageView)dialog.findViewById(R.id.imgCustomSalgado_Menos);
        final ImageView botaoMais = (ImageView)dialog.findViewById(R.id.imgCustomSalgado_Mais);
        final LinearLayout layoutSalvar = (LinearLayout)dialog.findViewById(R.id.layoutCustomSalgado_Salvar);
        final LinearLayout layoutRemover = (LinearLayout)dialog.findViewById(R.id.layoutCustomSalgado_Remover);
        final LinearLayout layoutCancelar = (LinearLayout)dialog.findViewById(R.id.layoutCustomSalgado_Cancelar);
        final CheckBox checkCustomSalgado_Entregue = (CheckBox)dialog.findViewById(R.id.checkCustomSalgado_Entregue);
        final CheckBox checkCustomSalgado_Cozinha = (CheckBox)dialog.findViewById(R.id.checkCustomSalgado_Cozinha);
        //SETANDO OUVINTE DE BOTOES
        checkCustomSalgado_Entregue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkCustomSalgado_Entregue.setChecked(true);
                checkCustomSalgado_Cozinha.setChecked(false);
            }
        });
        checkCustomSalgado_Cozinha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkCustomSalgado_Entregue.setChecked(false);
                checkCustomSalgado_Cozinha.setChecked(true);
            }
        });
        //APLICANDO PARAMENTROS AO SALGADO SELECIONADO
        if(ParametroNovoEditar.equals("NOVO")){
            // The name shown comes from the catalog item, upper-cased, while Salvar stores
            // getSalgado() as it is in the catalog.
            campoSalgado.setText(Modelo_Salgado.getSalgado().toString().toUpperCase());
            campoCustomSalgado_Qtd.setText("1");
            campoCustomSalgado_Total.setText(FormatoMoeda(Modelo_Salgado.getValor()));
            layoutCancelar.setVisibility(View.VISIBLE);
            layoutRemover.setVisibility(View.GONE);
        }else if(ParametroNovoEditar.equals("EDITAR")){
            DetalheSalgadosDAO detalheSalgadoDAO = new DetalheSalgadosDAO(getApplicationContext());
            Detalhe_Salgados Modelo_Detalhe_Salgado = new Detalhe_Salgados();
            // Fields are filled from the stored detail, so the opening total is the stored total.
            // The first + or − tap recomputes it from the catalog price.
            Modelo_Detalhe_Salgado = detalheSalgadoDAO.Dados_Detalhe_Salgado(ID_DetalheSalgado);
            //SETANDO PARAMETRO AO ITEM DO DETALHE SALGADO
            campoSalgado.setText(Modelo_Detalhe_Salgado.getSalgado().toString().toUpperCase());
            campoCustomSalgado_Qtd.setText(Modelo_Detalhe_Salgado.getQuantidade().toString());
            campoCustomSalgado_Obs.setText(Modelo_Detalhe_Salgado.getObservacao());
            campoCustomSalgado_Total.setText(FormatoMoeda(Modelo_Detalhe_Salgado.getTotal()));
            layoutCancelar.setVisibility(View.GONE);
            layoutRemover.setVisibility(View.VISIBLE);
            // A stored status other than COZINHA or ENTREGUE, such as MONTANDO, leaves both boxes
            // as the layout defines them.
            if(Modelo_Detalhe_Salgado.getStatus().equals("COZINHA")){
                checkCustomSalgado_Cozinha.setChecked(true);
                checkCustomSalgado_Entregue.setChecked(false);
            }else if(Modelo_Detalhe_Salgado.getStatus().equals("ENTREGUE")){
                checkCustomSalgado_Cozinha.setChecked(false);
                checkCustomSalgado_Entregue.setChecked(true);
            }
        }

        //OUVINTE DE BOTOES
        botaoMenos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //CONVERTENDO A QTD DE STRING PARA INTEGER
                Integer Qtd_Convertida;
                try {
                    Qtd_Convertida = Integer.valueOf(campoCustomSalgado_Qtd.getText().toString());
                } catch (NumberFormatException e) {
                    return;
                }
                if(Qtd_Convertida > 1){
                    Qtd_Convertida = Qtd_Convertida - 1;
                    Double CalculoTotal = Modelo_Salgado.getValor() * Qtd_Convertida;
                    campoCustomSalgado_Qtd.setText(Qtd_Convertida.toString());
                    campoCustomSalgado_Total.setText(FormatoMoeda(CalculoTotal));
                }
            }
        });
        // Has no upper limit. Example: at price 4.50, quantity 2 becomes 3 and the total shows
        // 13.50. Text that is not a valid int, including one beyond Integer.MAX_VALUE, makes
        // Integer.valueOf throw, and the tap is ignored.
        botaoMais.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //CONVERTENDO A QTD DE STRING PARA INTEGER
                Integer Qtd_Convertida;
                try {
                    Qtd_Convertida = Integer.valueOf(campoCustomSalgado_Qtd.getText().toString());
                } catch (NumberFormatException e) {
                    return;
                }
                Qtd_Convertida = Qtd_Convertida + 1;
                Double CalculoTotal = Modelo_Salgado.getValor() * Qtd_Convertida;
                campoCustomSalgado_Qtd.setText(Qtd_Convertida.toString());
                campoCustomSalgado_Total.setText(FormatoMoeda(CalculoTotal));
            }
        });
        //BOTAO REMOVER
        layoutRemover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DetalheSalgadosDAO detalheSalgadoDAO = new DetalheSalgadosDAO(getApplicationContext());
                Detalhe_Salgados Modelo_Detalhe_Salgado = new Detalhe_Salgados();
                Modelo_Detalhe_Salgado = detalheSalgadoDAO.Dados_Detalhe_Salgado(ID_DetalheSalgado);
                detalheSalgadoDAO.DeletarDetalhe_Salgado(Modelo_Detalhe_Salgado);
                MontarListView_Detalhes_Salgados(GLOBAL_ID_CABECALHO_PEDIDO);
                dialog.dismiss();
                if(dialogPai != null){
                    dialogPai.dismiss();
                }
            }
        });

        //BOTAO SALVAR
        layoutSalvar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Detalhe_Salgados detalhe_salgados = new Detalhe_Salgados();
                DetalheSalgadosDAO detalheSalgadosDAO = new DetalheSalgadosDAO(getApplicationContext());
                //VERIFICAR SE TEM ALGUM ID
                if(!ID_DetalheSalgado.equals("")){
                    detalhe_salgados.setID(Long.valueOf(ID_DetalheSalgado));
                }
                //SETANDO PARAMETROS
                detalhe_salgados.setID_Pedido(Long.valueOf(GLOBAL_ID_CABECALHO_PEDIDO));
                detalhe_salgados.setID_Salgado(Modelo_Salgado.getID());
                detalhe_salgados.setSalgado(Modelo_Salgado.getSalgado());
                Integer QtdSalgado;
                // A quantity that cannot be parsed aborts the save before anything is written, and
                // the editor stays open.
                try {
                    QtdSalgado = Integer.valueOf(campoCustomSalgado_Qtd.getText().toString());
                } catch (NumberFormatException e) {
                    return;
                }
                // The integer quantity is unboxed and multiplied by the double price; the total is
                // stored without rounding, for example 3 × 4.50 = 13.5.
                Double TotalDetalheSalgado = QtdSalgado * Modelo_Salgado.getValor();
                detalhe_salgados.setQuantidade(QtdSalgado);
                detalhe_salgados.setValor(Modelo_Salgado.getValor());
                detalhe_salgados.setTotal(TotalDetalheSalgado);
                //SETTANDO PARAMETRO DO LUCRO
                Double LucroTotal = 0.0;
                // Profit is zero when the cost equals the price, compared with Double.equals on
                // exact values. Otherwise it is (price − cost) × quantity rounded to two places;
                // for example, price 6.00, cost 4.50 and quantity 3 give 1.50 × 3 = 4.50. A cost
                // above the price yields a negative profit.
                if(Modelo_Salgado.getValor_Custo().equals(Modelo_Salgado.getValor())){
                    LucroTotal = 0.0;
                }else{
                    LucroTotal = (Modelo_Salgado.getValor() - Modelo_Salgado.getValor_Custo()) * QtdSalgado;
                    LucroTotal = ArredondarValores(LucroTotal);
                }
                detalhe_salgados.setLucro(LucroTotal);
                //SETTANDO PARAMECTRO DA DATA E HORA
                detalhe_salgados.setData(getDataAtual());
                detalhe_salgados.setHora(getHoraAtual());
                // The observation is stored upper-cased; the printed ticket shows it lower-cased.
                detalhe_salgados.setObservacao(campoCustomSalgado_Obs.getText().toString().toUpperCase());
                //SETANDO PARAMETRO DO STATUS
                if(checkCustomSalgado_Cozinha.isChecked()){
                    detalhe_salgados.setStatus("COZINHA");
                }else if(checkCustomSalgado_Entregue.isChecked()){
                    detalhe_salgados.setStatus("ENTREGUE");
                }
                //PROCEDIMENTO DE AÇÃO
                if(ParametroNovoEditar.equals("NOVO")){
                    detalheSalgadosDAO.CadastrarDetalhe_Salgado(detalhe_salgados);
                }else if(ParametroNovoEditar.equals("EDITAR")){
                    detalheSalgadosDAO.EditarDetalhe_Salgado(detalhe_salgados);
                }
                // After the write the order list is rebuilt, then the editor closes and so does
                // its parent: the picker for "NOVO", the options dialog for "EDITAR". The parent
                // may be null.
                MontarListView_Detalhes_Salgados(GLOBAL_ID_CABECALHO_PEDIDO);
                dialog.dismiss();
                if(dialogPai != null){
                    dialogPai.dismiss();
                }
            }
        });
        //CANCELAR
        layoutCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //EXIBIR DIALOG
        dialog.show();
    }

    /**
     * Rounds half up to two decimals through BigDecimal. The BigDecimal is built from the exact
     * binary value of the double, so a value that looks like it ends in 5 at the third decimal may
     * round down if its binary form lies just below the half. 4.5 stays 4.5 and 1.236 becomes
     * 1.24.
     */
    public Double ArredondarValores(double Valor) {
        BigDecimal bd = new BigDecimal(Valor);
        // SETAR PARA DUAS CASAS DECIMAIS
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        Double newValor = bd.doubleValue();
        return newValor;
    }

    /**
     * Rebuilds the order's item list from the DAO with a new adapter and a new
     * DetalhesSalgadosListener each time. When the count is zero or below, a toast is shown but
     * the list is still rebound to the DAO's result, so removing the last item also clears the
     * screen. The saved scroll position is reapplied only when items exist.
     */
    public void MontarListView_Detalhes_Salgados(String ID_Pedido) {
        ArrayList<Detalhe_Salgados> ListaDetalheSalgado = new ArrayList<>();
        DetalheSalgadosDAO dao = new DetalheSalgadosDAO(getApplicationContext());
        //VERIFICANDO A QUANTIDADE DE SALGADOS DO PEDIDO
        if (dao.Quantidade_Salgados_ID_Pedido(ID_Pedido) <= 0) {
            //EXIBIR MENSAGEM NOTIFICANDO FALTA DE ITEMS NO PEDIDO
            Toast.makeText(getApplicationContext(), "Sem salgados adiconado", Toast.LENGTH_LONG).show();
            //RECUPERAR OS DADOS DA LISTA DE SALGADOS
            ListaDetalheSalgado = dao.Lista_Detalhes_Salgados(ID_Pedido);
            //MONTAR ADAPTER COM A LISTA RECUPERADA
            DetalheSalgados_Adapter adapter = new DetalheSalgados_Adapter(this, ListaDetalheSalgado);
            //APLICAR A LISTVIEW A LISTA DO ADAPTE
            listAnotarSalgados_Lista.setAdapter(adapter);
            listAnotarSalgados_Lista.setOnItemClickListener(new DetalhesSalgadosListener(this));
        } else {
            //RECUPERAR OS DADOS DA LISTA DE SALGADOS
            ListaDetalheSalgado = dao.Lista_Detalhes_Salgados(ID_Pedido);
            //MONTAR ADAPTER COM A LISTA RECUPERADA
            DetalheSalgados_Adapter adapter = new DetalheSalgados_Adapter(this, ListaDetalheSalgado);
            //APLICAR A LISTVIEW A LISTA DO ADAPTE
            listAnotarSalgados_Lista.setAdapter(adapter);
            listAnotarSalgados_Lista.setOnItemClickListener(new DetalhesSalgadosListener(this));
            // Must follow setAdapter, because setting the adapter resets the scroll that this call
            // restores.
            SetarPosicaoAtualListView();
        }
    }

    /**
     * Called with a tapped order row. It opens that row's options dialog and records the scroll
     * position, so the rebuild after a status change, edit or cancel returns to the same place.
     */
    public void SetarDetalheSalgadoSelecionado(Detalhe_Salgados DetalheSalgados) {
        show_Opcoes_Detalhe_Salgado(DetalheSalgados);
        PegarPosicaoAtualListView();
    }

    /**
     * Gives other classes the activity's order list.
     */
    public ListView getListaDetalheSalgados(){
        return listAnotarSalgados_Lista;
    }

    /**
     * Options dialog for one order item: share, cancel, status change, edit and print. The status
     * icon and text show what the Concluído button will do next for COZINHA and ENTREGUE. The
     * dialog is passed on to each action so that a successful action can close it.
     */
    private void show_Opcoes_Detalhe_Salgado(final Detalhe_Salgados Modelo_Detalhe_Salgado){
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_opcoes_pedidos);
        //LINKANDO FUNCOES AOS IDS
        final LinearLayout layoutImprimir = (LinearLayout)dialog.findViewById(R.id.layoutOpCabAcai_Imprimir);
        final LinearLayout layoutCompartilhar = (LinearLayout)dialog.findViewById(R.id.layoutOpCabAcai_Compartilhar);
        final LinearLayout layoutCancelar = (LinearLayout)dialog.findViewById(R.id.layoutOpCabAcai_Cancelar);
        final LinearLayout layoutConcluido = (LinearLayout)dialog.findViewById(R.id.layoutOpCabAcai_Concluido);
        final LinearLayout layoutEditar = (LinearLayout)dialog.findViewById(R.id.layoutOpCabAcai_Editar);
        final ImageView imgStatus = (ImageView)dialog.findViewById(R.id.imgOpCabAcai_Status);
        final TextView campoStatus = (TextView)dialog.findViewById(R.id.campoOpCabAcai_Status);
        //APLICAR COR DO STATUS
        if(Modelo_Detalhe_Salgado.getStatus().equals("COZINHA")){
            imgStatus.setImageResource(R.mipmap.concluido);
            campoStatus.setText("Marcar como concluído");
        }
        if(Modelo_Detalhe_Salgado.getStatus().equals("ENTREGUE")){
            imgStatus.setImageResource(R.mipmap.tempo);
            campoStatus.setText("Mover para cozinha");
        }
        //OUVINTE DE BOTOES
        layoutCompartilhar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares only this item, using the same layout as the single-item ticket.
                Compartilhar_Pedido_Salgado(Modelo_Detalhe_Salgado);
            }
        });
        layoutCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //SOMENTE SE O PEDIDO NAO TIVER SIDO ENTREGUE O CANCELAMENTO SERA PERMITIDO
                if(Modelo_Detalhe_Salgado.getStatus().equals("ENTREGUE")){
                    show_MensagemAviso_Nao_PodeCancelar("Não pode ser cancelado!", "Um pedido que já foi entregeue ao cliente não pode ser cancelado!");
                }else{
                    show_SimNao_Cancelar_Pedido_Salgado("Confirmar cancelamento?", "Você realmente deseja cancelar o pedido deste salgado?", Modelo_Detalhe_Salgado, dialog);
                }
            }
        });
        layoutConcluido.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status cycle: COZINHA becomes ENTREGUE, ENTREGUE becomes COZINHA, and MONTANDO
                // becomes COZINHA. Any other value makes the tap do nothing.
                if(Modelo_Detalhe_Salgado.getStatus().equals("COZINHA")){
                    Alterar_Status_Pedido_SALGADO(Modelo_Detalhe_Salgado, "ENTREGUE", dialog);
                }else if(Modelo_Detalhe_Salgado.getStatus().equals("ENTREGUE")){
                    Alterar_Status_Pedido_SALGADO(Modelo_Detalhe_Salgado, "COZINHA", dialog);
                }else if(Modelo_Detalhe_Salgado.getStatus().equals("MONTANDO")){
                    Alterar_Status_Pedido_SALGADO(Modelo_Detalhe_Salgado, "COZINHA", dialog);
                }
            }
        });
        layoutEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Salgados Modelo_Salgado = new Salgados();
                SalgadosDAO salgadosDAO = new SalgadosDAO(getApplicationContext());
                // The editor works from the current catalog record, not the stored detail, so
                // later quantity changes and saves use the catalog's current price and name. A
                // record whose getID() is null is treated as removed from the catalog, and editing
                // is refused.
                Modelo_Salgado = salgadosDAO.DadosSalgado(Modelo_Detalhe_Salgado.getID_Salgado().toString());
                if(Modelo_Salgado.getID()==null){
                    show_MensagemAviso_Nao_PodeCancelar("Não pode ser editado!", "Este salgado foi excluído do cadastro e não pode mais ser editado!");
                    return;
                }
                // This options dialog is passed as parent, so a save or remove in the editor
                // closes it as well.
                show_Adicionar_Editar_Salgado(Modelo_Salgado, "EDITAR", dialog, Modelo_Detalhe_Salgado.getID().toString());
            }
        });
        layoutImprimir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfigPrintDAO configPrintDAO = new ConfigPrintDAO(getApplicationContext());
                // Printing a single item requires Quantidade_Impressoras_Principal() above zero.
                // Otherwise the warning dialog's OK button leads to ConfigurarImpressora.
                int QtdImpressoras = configPrintDAO.Quantidade_Impressoras_Principal();
                if (QtdImpressoras > 0) {
                    //SETAR METODO PARA IMPRIMIR O PEDIDO NA IMPRESSORA PADRAO
                    Imprimir_Pedido_Salgado(Modelo_Detalhe_Salgado, dialog);
                } else {
                    show_MensagemAviso_Sem_Impressora("Sem impressora!", "Não podemos imprimir sem antes configurar uma impressora!\n\nVocê será direcionado a página de Configuração de Impressoras");
                }
            }
        });
        //MOSTRAR O DIALOG
        dialog.show();
    }

    /**
     * Builds the ticket for one item: getMesa(), a "SALGADO" title, the upper-cased client,
     * "quantity X name" with an optional lower-cased observation line, the item total, and the
     * item's stored date and time. It sends the ticket to the default printer and passes the
     * options dialog, so a successful print closes it.
     */
    public void Imprimir_Pedido_Salgado(Detalhe_Salgados Modelo_Detalhe_Salgado, Dialog dialogOpcoes) {
        CabecalhoPedidoDAO cabecalhoPedidoDAO = new CabecalhoPedidoDAO(getApplicationContext());
        Cabecalho_Pedido Modelo_Cabecalho_Pedido = new Cabecalho_Pedido();
        // The header is looked up through the item's own order ID rather than
        // GLOBAL_ID_CABECALHO_PEDIDO.
        Modelo_Cabecalho_Pedido = cabecalhoPedidoDAO.DadosCabecalhoPedido_ID_Pedido(Modelo_Detalhe_Salgado.getID_Pedido().toString());

        //SETANDO O TEXTO A SER IMPRESSO
        String textoPedido = "";
        textoPedido = textoPedido + "--------------------";
        textoPedido = textoPedido + "\n    " + Modelo_Cabecalho_Pedido.getMesa() + "    ";
        textoPedido = textoPedido + "\n\n      SALGADO    ";
        textoPedido = textoPedido + "\n--------------------";
        textoPedido = textoPedido + "\nCliente: " + Modelo_Cabecalho_Pedido.getCliente().toString().toUpperCase();
        textoPedido = textoPedido + "\n\n";
        //COLOCAR RESTANTE DOS PEDIDO DE SALGADO
        if (!Modelo_Detalhe_Salgado.getObservacao().equals("")) {
            textoPedido = textoPedido + "   " + Modelo_Detalhe_Salgado.getQuantidade() + "  X  " + Modelo_Detalhe_Salgado.getSalgado();
            textoPedido = textoPedido + "\n   Obs: " + Modelo_Detalhe_Salgado.getObservacao().toLowerCase() + "\n";
        } else {
            textoPedido = textoPedido + "   " + Modelo_Detalhe_Salgado.getQuantidade() + "  X  " + Modelo_Detalhe_Salgado.getSalgado();
            textoPedido = textoPedido + "\n";
        }
        textoPedido = textoPedido + "\nTotal:";
        textoPedido = textoPedido + "\n   " + FormatoMoeda(Modelo_Detalhe_Salgado.getTotal());
        textoPedido = textoPedido + "\n--------------------";
        textoPedido = textoPedido + "\nData/Hora do Pedido:";
        textoPedido = textoPedido + "\n   " + Modelo_Detalhe_Salgado.getData() + " / " + Modelo_Detalhe_Salgado.getHora();

        //CHAMA A THREAD DE IMPRESSAO PASSANDO O TEXTO DO PEDIDO E NOME DA IMPRESSORA PADRAO ESCOLHIDA
        ConfigPrintDAO configPrintDAO = new ConfigPrintDAO(getApplicationContext());
        // The printer is found later by this exact name among the paired Bluetooth devices.
        String NomePrint = configPrintDAO.DadosImpressora_Padrao().getNomePrint();
        Thread_Imprimir(textoPedido, NomePrint, false, dialogOpcoes);
    }

    /**
     * Warning with a single OK button that closes it and opens the printer configuration screen.
     * It cannot be dismissed any other way.
     */
    private void show_MensagemAviso_Sem_Impressora(String Titulo, String Msg) {
        final Dialog dialog = new Dialog(this);//any activity context
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_msg_aviso);
        dialog.setCancelable(false);
        //LINKANDO FUNCOES AOS IDS DO LAYOUT
        final LinearLayout layoutOk = (LinearLayout) dialog.findViewById(R.id.layoutMsgAviso_OK);
        final TextView campoTitulo = (TextView) dialog.findViewById(R.id.campoMsgAviso_Titulo);
        final TextView campoMsg = (TextView) dialog.findViewById(R.id.campoMsgAviso_Msg);
        //SETANDO OS PARAMETROS DO DIALOG
        campoTitulo.setText(Titulo);
        campoMsg.setText(Msg);
        //OUVINDO O BOTAO
        layoutOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Uses the application context, which works here because the Intent targets a
                // component of this app.
                Intent intent = new Intent(getApplicationContext(), ConfigurarImpressora.class);
                startActivity(intent);
            }
        });
        //MOSTRAR TODOS OS ELEMENTOS DO DIALOG
        dialog.show();
    }

    /**
     * Shows a status dialog and a progress dialog on the calling UI thread, then runs the
     * Bluetooth work on a new thread. The steps run in order: check the adapter and whether
     * Bluetooth is on, find the paired device by exact name, create and connect a socket, open the
     * streams and start the reader, write the text, close everything, then show the OK or error
     * dialog. ValidarImpressao carries the outcome from step to step.
     */
    private void Thread_Imprimir(final String TextoImprimir, final String NomeImpressora, final boolean FinalizarActivity, final Dialog dialogOpcoes) {

        // The OK and error dialogs are created here on the UI thread, but they are configured and
        // shown only from Runnables posted at the end of the run.
        final Dialog dialog = new Dialog(this);//any activity context
        final Dialog dialog_Impressao_OK = new Dialog(this);//any activity context
        final Dialog dialog_Impressao_Erro = new Dialog(this);//any activity context
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_imprimir);
        // The status dialog can be closed only with Fechar, so the step messages stay readable
        // after a failed run.
        dialog.setCancelable(false);
        //LINKANDO FUNCOES AOS IDS
        final LinearLayout layoutFechar = (LinearLayout) dialog.findViewById(R.id.layoutPrint_Fechar);
        final TextView campoPrint_BTOn = (TextView) dialog.findViewById(R.id.campoPrint_BTOn);
        final TextView campoPrint_NomePrint = (TextView) dialog.findViewById(R.id.campoPrint_NomePrint);
        final TextView campoPrint_PrintLocalizada = (TextView) dialog.findViewById(R.id.campoPrint_PrintLocalizada);
        final TextView campoPrint_StatusConexao = (TextView) dialog.findViewById(R.id.campoPrint_StatusConexao);
        final TextView campoPrint_StatusPrint = (TextView) dialog.findViewById(R.id.campoPrint_StatusPrint);
        //OUVINTE DE BOTOES
        layoutFechar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //EXIBIR ELEMENTOS
        dialog.show();

        // ProgressDialog.show already displays the dialog. setCancelable(false) overrides the true
        // passed to show, so back cannot close it during the run.
        load = ProgressDialog.show(AnotarPedidoSalgado.this, "Aguarde...", "Aguarde a impressão", false, true);
        load.setIcon(R.mipmap.ic_launcher);
        load.setCancelable(false);
        load.show();

        // new Handler() binds to the looper of the thread calling Thread_Imprimir, the UI thread
        // of a click, so every posted Runnable below updates views on that thread.
        final Handler handler = new Handler();
        final Runnable r = new Runnable() {
            public void run() {
                //CADA IMPRESSAO COMECA VALIDA
                ValidarImpressao = true;
                try {
                    mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    if (mBluetoothAdapter == null) {
                        ValidarImpressao = false;
                        handler.post(new Runnable() {
                            public void run() {
                                ValidarImpressao = false;
                                campoPrint_BTOn.setText("Nenhum adaptador bluetooth disponível");
                                campoPrint_BTOn.setTextColor(Color.parseColor("#990000"));
                            }
                        });
                    }
                    // When Bluetooth is off, the system request to enable it is launched and the
                    // run is marked failed. The run does not wait for the result, so the user
                    // prints again after enabling it.
                    if (!mBluetoothAdapter.isEnabled()) {
                        Intent enableBluetooth = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(enableBluetooth, 0);
                        ValidarImpressao = false;
                        handler.post(new Runnable() {
                            public void run() {
                                //VALIDAR SE O BLUETOOTH ESTA ATIVADO
                                campoPrint_BTOn.setText("Não - É necessário ligar o bluethoot e tentar novamente!");
                                campoPrint_BTOn.setTextColor(Color.parseColor("#990000"));
                            }
                        });
                    } else {
                        handler.post(new Runnable() {
                            public void run() {
                                //VALIDAR SE O BLUETOOTH ESTA ATIVADO
                                campoPrint_BTOn.setText("Sim");
                                campoPrint_BTOn.setTextColor(Color.parseColor("#669900"));
                            }
                        });
                    }
                    // The printer name is shown in green whether or not a matching device is
                    // found; the found or not-found message comes on the next line of the dialog.
                    Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
                    handler.post(new Runnable() {
                        public void run() {
                            campoPrint_NomePrint.setText(NomeImpressora);
                            campoPrint_NomePrint.setTextColor(Color.parseColor("#669900"));
                        }
                    });
                    // Matching is by exact name against the default printer's name. The first
                    // match is stored in mmDevice and the loop stops. An empty paired set or no
                    // match marks the run failed.
                    if (pairedDevices.size() > 0) {
                        boolean impressoraEncontrada = false;
                        for (BluetoothDevice device : pairedDevices) {
                            if (device.getName().equals(NomeImpressora)) {
                                mmDevice = device;
                                impressoraEncontrada = true;
                                handler.post(new Runnable() {
                                    public void run() {
                                        //USUARIO VALIDOU QUE EXISTE UMA IMPRESSORA
                                        campoPrint_PrintLocalizada.setText("Dispositivo encontrado!\nNome: " + mmDevice.getName() + "\nEndereço: " + mmDevice.getAddress().toString());
                                        campoPrint_PrintLocalizada.setTextColor(Color.parseColor("#669900"));
                                    }
                                });
                                break;
                            }
                        }
                        if (!impressoraEncontrada) {
                            ValidarImpressao = false;
                            handler.post(new Runnable() {
                                public void run() {
                                    campoPrint_PrintLocalizada.setText("Dispositivo não encontrado!\n" + "Verifique se o nome informado está correto!\n");
                                    campoPrint_PrintLocalizada.setTextColor(Color.parseColor("#990000"));
                                }
                            });
                        }
                    } else {
                        ValidarImpressao = false;
                        handler.post(new Runnable() {
                            public void run() {
                                campoPrint_PrintLocalizada.setText("Sem dispositivo conectado!\nNão foi possível encontrar a impressora: " + NomeImpressora + "\nVocê precisa parear a impressora com o dispositivo móvel primeiro!");
                                campoPrint_PrintLocalizada.setTextColor(Color.parseColor("#990000"));
                            }
                        });
                    }
                } catch (Exception e) {
                    ValidarImpressao = false;
                    e.printStackTrace();
                }


                // Clears the connection status before the steps below append their lines to it.
                handler.post(new Runnable() {
                    public void run() {
                        campoPrint_StatusConexao.setText("");
                    }
                });
        /*CRIAR SOCKET BLUETOOTH COM O DEVICE BLUETOOTH*/
                //UUID PADRAO DO PERFIL SERIAL (SPP) DAS IMPRESSORAS TERMICAS
                final UUID SERIAL_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
                // Socket creation and connection run whatever the discovery steps found.
                // ValidarImpressao only gates the stream and write steps that follow.
                try {
                    try {
                        mmSocket = mmDevice.createRfcommSocketToServiceRecord(SERIAL_UUID);
                        handler.post(new Runnable() {
                            public void run() {
                                campoPrint_StatusConexao.setText("Criado o Socket de Impressão!");
                                campoPrint_StatusConexao.setTextColor(Color.parseColor("#669900"));
                            }
                        });

                    } catch (Exception e1) {
                        ValidarImpressao = false;
                        handler.post(new Runnable() {
                            public void run() {
                                campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText() + "Erro ao criar o socket de Impressão!");
                                campoPrint_StatusConexao.setTextColor(Color.parseColor("#990000"));
                            }
                        });
                    }
                    // First connect attempt, on the socket created from the service record. On
                    // IOException that socket is closed and a second one is built by reflection
                    // through createRfcommSocket on channel 1, then connected. Each failure of the
                    // second attempt marks the run failed and appends its own coded message (E1 to
                    // E4).
                    try {
                        mmSocket.connect();
                        handler.post(new Runnable() {
                            public void run() {
                                campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText() + "\nConectado na 1ª tentativa!");
                            }
                        });
                    } catch (IOException e) {
                        try {
                            mmSocket.close();
                        } catch (IOException e3) {
                            e3.printStackTrace();
                        }
                        //SEGUNDA TENTATIVA USANDO O CANAL 1 DO RFCOMM
                        try {
                            mmSocket = (BluetoothSocket) mmDevice.getClass().getMethod("createRfcommSocket", new Class[]{int.class}).invoke(mmDevice, 1);
                            mmSocket.connect();
                            handler.post(new Runnable() {
                                public void run() {
                                    campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText() + "\nConecatado na 2ª tentativa!");
                                }
                            });
                        } catch (IllegalAccessException e2) {
                            ValidarImpressao = false;
                            handler.post(new Runnable() {
                                public void run() {
                                    campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText() + "\nErro na 2ª tentativa (E1):\n" + e2.toString());
                                    campoPrint_StatusConexao.setTextColor(Color.parseColor("#990000"));
                                }
                            });
                        } catch (InvocationTargetException e2) {
                            ValidarImpressao = false;
                            handler.post(new Runnable() {
                                public void run() {
                                    campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText() + "\nErro na 2ª tentativa (E2):\nSem impressora conectada!\n" + e2.toString());
                                    campoPrint_StatusConexao.setTextColor(Color.parseColor("#990000"));
                                }
                            });
                        } catch (NoSuchMethodException e2) {
                            ValidarImpressao = false;
                            handler.post(new Runnable() {
                                public void run() {
                                    campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText() + "\nErro na 2ª tentativa (E3):\n" + e2.toString());
                                    campoPrint_StatusConexao.setTextColor(Color.parseColor("#990000"));
                                }
                            });
                        } catch (IOException e2) {
                            ValidarImpressao = false;
                            handler.post(new Runnable() {
                                public void run() {
                                    campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText() + "\nErro na 2ª tentativa (E4):\nVocê pode estar muito longe da impressora ou estar desligada!\n" + e2.toString());
                                    campoPrint_StatusConexao.setTextColor(Color.parseColor("#990000"));
                                }
                            });
                        }
                    }
            /*METODO PARA PREPARAR A CONEXAO*/
                    if (ValidarImpressao == true) {
                        mmOutputStream = mmSocket.getOutputStream();
                        mmInputStream = mmSocket.getInputStream();
                        handler.post(new Runnable() {
                            public void run() {
                                campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText() + "\nOutputStream e InputStream criado com sucesso!");
                            }
                        });
                        // The reader must start after mmInputStream is assigned, because its loop
                        // reads that field from its first pass.
                        beginListenForData(handler, campoPrint_StatusPrint);
                        handler.post(new Runnable() {
                            public void run() {
                                campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText().toString() + "\n\nConexão aberta!");
                            }
                        });
                    }
                } catch (Exception e) {
                    ValidarImpressao = false;

                    handler.post(new Runnable() {
                        public void run() {
                            campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText() + "\nErro na conexão: " + e.toString());
                        }
                    });
                }
                /*METODO DE ENVIO DO TEXTO PARA IMPRESSORA*/
                if (ValidarImpressao == true) {
                    handler.post(new Runnable() {
                        public void run() {
                            campoPrint_StatusPrint.setText("");
                        }
                    });
                    try {
                        StringBuilder strbuilder = new StringBuilder();
                        // Three blank lines are appended after the text. The whole string is
                        // encoded with the charset named by the UTF8 variable and written in one
                        // call. An unsupported charset name or a write error marks the run failed.
                        strbuilder.append(TextoImprimir + "\n\n\n");
                        String UTF8 = "ISO-8859-9";
                        byte[] valores = strbuilder.toString().getBytes(UTF8);
                        mmOutputStream.write(valores);
                        handler.post(new Runnable() {
                            public void run() {
                                campoPrint_StatusPrint.setText(campoPrint_StatusPrint.getText().toString() + "Texto enviado para a impressora!");
                                campoPrint_StatusPrint.setTextColor(Color.parseColor("#669900"));
                            }
                        });
                    } catch (Exception e) {
                        ValidarImpressao = false;
                        handler.post(new Runnable() {
                            public void run() {
                                campoPrint_StatusPrint.setText(campoPrint_StatusPrint.getText().toString() + "Erro ao imprimir:\n" + e.toString());
                                campoPrint_StatusPrint.setTextColor(Color.parseColor("#990000"));
                            }
                        });
                    }
                }

                //METODO PARA FINALIZAR CONEXAO
                try {
                    // The reader thread is stopped first, then the streams that were opened are
                    // closed, then the socket, connected or not, which is reset to null.
                    stopWorker = true;
                    // join waits until the reader loop sees stopWorker and exits, so the input
                    // stream is not closed while it is still being read. A reader from an earlier
                    // run has already ended, so join returns at once.
                    if (workerThread != null) workerThread.join();
                    if (mmOutputStream != null) mmOutputStream.close();
                    if (mmInputStream != null) mmInputStream.close();
                    if (mmSocket != null) {
                        mmSocket.close();
                        mmSocket = null;
                    }
                    handler.post(new Runnable() {
                        public void run() {
                            campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText().toString() + "\nConexão cancelada");
                        }
                    });
                } catch (Exception e) {
                    ValidarImpressao = false;
                    handler.post(new Runnable() {
                        public void run() {
                            campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText().toString() + "Erro ao encerrar a conexão: " + e.toString());
                        }
                    });
                }


                // On success the progress dialog closes and the OK dialog shows for about half a
                // second. Then the status, OK and options dialogs close, and the activity too when
                // FinalizarActivity is true; both callers in this class pass false.
                if (ValidarImpressao == true) {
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
                    try {
                        // The sleep runs on the print thread, not the UI thread, so the screen
                        // stays responsive; the closing Runnable is posted after it.
                        Thread.sleep(500);
                        handler.post(new Runnable() {
                            public void run() {
                                dialog.dismiss();
                                dialog_Impressao_OK.dismiss();
                                //FINALIZAR DIALOG PAI (OPCOES PEDIDO SALGADO)
                                if (dialogOpcoes != null) {
                                    dialogOpcoes.dismiss();
                                }
                                if (FinalizarActivity == true) {
                                    finish();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    load.dismiss();
                    handler.post(new Runnable() {
                        public void run() {
                            //HANDLER/THREAD PARA TODOS FAZER ALTERAÇÃO NA INTERFACE
                            dialog_Impressao_Erro.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog_Impressao_Erro.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog_Impressao_Erro.setContentView(R.layout.custom_impressao_erro);
                            dialog_Impressao_Erro.setCancelable(true);
                            dialog_Impressao_Erro.show();
                        }
                    });
                    try {
                        Thread.sleep(2000);//DALAY DE 2 SEG
                        handler.post(new Runnable() {
                            public void run() {
                                //HANDLER/THREAD PARA TODOS FAZER ALTERAÇÃO NA INTERFACE
                                dialog_Impressao_Erro.dismiss();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        };
        //|| EXECUTAR A THREAD ACIMA
        Thread t = new Thread(r);
        t.start();
    }

    /**
     * Starts a reader thread that polls mmInputStream.available() until stopWorker is set or the
     * thread is interrupted. Bytes collect in readBuffer until a '\n', at which point the line is
     * decoded as US-ASCII, the position is reset and a note is appended to the status view.
     * Example: the bytes 'O','K','\n' hold 2 bytes, which are copied out as "OK", and the position
     * returns to 0.
     */
    public void beginListenForData(final Handler handler, final TextView campoStatusImpressao) {
        try {
            // Reset before the thread starts, so a true left by the previous run's shutdown does
            // not end the new loop at once.
            stopWorker = false;
            readBufferPosition = 0;
            readBuffer = new byte[1024];
            workerThread = new Thread(new Runnable() {
                public void run() {
                    while (!Thread.currentThread().isInterrupted() && !stopWorker) {
                        try {
                            int bytesAvailable = mmInputStream.available();
                            if (bytesAvailable > 0) {
                                byte[] packetBytes = new byte[bytesAvailable];
                                // Reads exactly the count reported by available(), so the bytes
                                // just polled are consumed in a single pass.
                                mmInputStream.read(packetBytes);

                                for (int i = 0; i < bytesAvailable; i++) {
                                    byte b = packetBytes[i];

                                    //DELIMITACAO PELO FINAL DA LINHA
                                    if (b == '\n') {
                                        byte[] encodedBytes = new byte[readBufferPosition];
                                        System.arraycopy(readBuffer, 0, encodedBytes, 0, encodedBytes.length);
                                        String data = new String(encodedBytes, "US-ASCII");
                                        readBufferPosition = 0;
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                campoStatusImpressao.setText(campoStatusImpressao.getText().toString() + "\nEnviado dados para impressora!");
                                            }
                                        });
                                    } else {
                                        readBuffer[readBufferPosition++] = b;
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            // A read error marks the print failed and ends the loop. The print
                            // thread checks the flag before deciding which result dialog to show.
                            ValidarImpressao = false;
                            stopWorker = true;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    campoStatusImpressao.setText(campoStatusImpressao.getText().toString() + "\nErro na função: beginListenForData\n" + ex.toString());
                                }
                            });
                        }
                    }
                }
            });
            workerThread.start();
        } catch (Exception e) {
            ValidarImpressao = false;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    campoStatusImpressao.setText(campoStatusImpressao.getText().toString() + "\nErro geral na função: beginListenForData\n" + e.toString());
                }
            });
        }
    }

    /**
     * Sets the new status on the model passed in and writes it with EditarDetalhe_Salgado. It then
     * closes the options dialog and rebuilds the list, which reapplies the scroll position saved
     * when the row was tapped.
     */
    public void Alterar_Status_Pedido_SALGADO(Detalhe_Salgados Modelo_Detalhe_Salgado, String StatusPedido, Dialog dialogOpcoes) {
        DetalheSalgadosDAO detalheSalgadosDAO = new DetalheSalgadosDAO(getApplicationContext());
        Modelo_Detalhe_Salgado.setStatus(StatusPedido);
        detalheSalgadosDAO.EditarDetalhe_Salgado(Modelo_Detalhe_Salgado);
        dialogOpcoes.dismiss();
        MontarListView_Detalhes_Salgados(GLOBAL_ID_CABECALHO_PEDIDO);
    }

    /**
     * Shares one item as plain text with the same layout as the single-item ticket. The subject is
     * "Pedido Mesa: " followed by getMesa(). The flag asks Android to drop the chosen share
     * activity from this task when the task is reset.
     */
    public void Compartilhar_Pedido_Salgado(Detalhe_Salgados Modelo_Detalhe_Salgado) {
        //Intent compartilhar
        Intent compartilhar = new Intent(android.content.Intent.ACTION_SEND);
        //define o tipo\formato que será compartilhado
        compartilhar.setType("text/plain");
        compartilhar.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

        CabecalhoPedidoDAO cabecalhoPedidoDAO = new CabecalhoPedidoDAO(getApplicationContext());
        Cabecalho_Pedido Modelo_Cabecalho_Pedido = new Cabecalho_Pedido();
        Modelo_Cabecalho_Pedido = cabecalhoPedidoDAO.DadosCabecalhoPedido_ID_Pedido(Modelo_Detalhe_Salgado.getID_Pedido().toString());

        //SETANDO O TEXTO A SER COMPARTILHADO
        String textoPedido = "";
        textoPedido = textoPedido + "--------------------";
        textoPedido = textoPedido + "\n    " + Modelo_Cabecalho_Pedido.getMesa() + "    ";
        textoPedido = textoPedido + "\n\n      SALGADO    ";
        textoPedido = textoPedido + "\n--------------------";
        textoPedido = textoPedido + "\nCliente: " + Modelo_Cabecalho_Pedido.getCliente().toString().toUpperCase();
        textoPedido = textoPedido + "\n\n";
        //COLOCAR RESTANTE DOS PEDIDO DE SALGADO
        if (!Modelo_Detalhe_Salgado.getObservacao().equals("")) {
            textoPedido = textoPedido + "   " + Modelo_Detalhe_Salgado.getQuantidade() + "  X  " + Modelo_Detalhe_Salgado.getSalgado();
            textoPedido = textoPedido + "\n   Obs: " + Modelo_Detalhe_Salgado.getObservacao().toLowerCase() + "\n";
        } else {
            textoPedido = textoPedido + "   " + Modelo_Detalhe_Salgado.getQuantidade() + "  X  " + Modelo_Detalhe_Salgado.getSalgado();
            textoPedido = textoPedido + "\n";
        }
        textoPedido = textoPedido + "\nTotal:";
        textoPedido = textoPedido + "\n   " + FormatoMoeda(Modelo_Detalhe_Salgado.getTotal());
        textoPedido = textoPedido + "\n--------------------";
        textoPedido = textoPedido + "\nData/Hora do Pedido:";
        textoPedido = textoPedido + "\n   " + Modelo_Detalhe_Salgado.getData() + " / " + Modelo_Detalhe_Salgado.getHora();

        //VARIAVEL PARA ATRIBUIR O TITULO A SER EXIBIDO
        String titulo = "Pedido Mesa: ";
        //PASSO DO ASSUNTO OU TITULO
        compartilhar.putExtra(Intent.EXTRA_SUBJECT, titulo + Modelo_Cabecalho_Pedido.getMesa().toString());
        //PASSAR TEXTO
        compartilhar.putExtra(Intent.EXTRA_TEXT, textoPedido);
        //TITULO DO SELETOR (BOX COM O TITULO)
        startActivity(Intent.createChooser(compartilhar, "Compartilhar Pedido de Salgdo..."));
    }

    /**
     * Shares any given text with the subject "Pedidos"; the share button uses it for the grouped
     * order text.
     */
    public void Compartilhar_Texto(String TextoPedido) {
        //Intent compartilhar
        Intent compartilhar = new Intent(android.content.Intent.ACTION_SEND);
        //define o tipo\formato que será compartilhado
        compartilhar.setType("text/plain");
        compartilhar.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

        //PASSO DO ASSUNTO OU TITULO
        compartilhar.putExtra(Intent.EXTRA_SUBJECT, "Pedidos");
        //PASSAR TEXTO
        compartilhar.putExtra(Intent.EXTRA_TEXT, TextoPedido);
        //TITULO DO SELETOR (BOX COM O TITULO)
        startActivity(Intent.createChooser(compartilhar, "Compartilhar Pedido de Bebida..."));
    }

    /**
     * Warning whose only button closes it; used for the cannot-cancel and cannot-edit messages.
     */
    private void show_MensagemAviso_Nao_PodeCancelar(String Titulo, String Msg) {
        final Dialog dialog = new Dialog(this);//any activity context
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_msg_aviso);
        dialog.setCancelable(false);
        //LINKANDO FUNCOES AOS IDS DO LAYOUT
        final LinearLayout layoutOk = (LinearLayout) dialog.findViewById(R.id.layoutMsgAviso_OK);
        final TextView campoTitulo = (TextView) dialog.findViewById(R.id.campoMsgAviso_Titulo);
        final TextView campoMsg = (TextView) dialog.findViewById(R.id.campoMsgAviso_Msg);
        //SETANDO OS PARAMETROS DO DIALOG
        campoTitulo.setText(Titulo);
        campoMsg.setText(Msg);
        //OUVINDO O BOTAO
        layoutOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //MOSTRAR TODOS OS ELEMENTOS DO DIALOG
        dialog.show();
    }

    /**
     * Confirmation dialog for cancelling an item. "Não" only closes it. "Sim" deletes the item,
     * then closes this dialog and dialog2, the options dialog it came from.
     */
    private void show_SimNao_Cancelar_Pedido_Salgado(String Titulo, String Msg, final Detalhe_Salgados Modelo_Detalhe_Salgados, final Dialog dialog2) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_sim_nao);
        dialog.setCancelable(false);
        //LINKANDO FUNCOES AOS IDS VISUAIS
        final LinearLayout layoutNao = (LinearLayout) dialog.findViewById(R.id.layoutcustomMsgSimNao_Nao);
        final LinearLayout layoutSim = (LinearLayout) dialog.findViewById(R.id.layoutcustomMsgSimNao_Sim);
        final TextView campoTitulo = (TextView) dialog.findViewById(R.id.customMsgSimNao_Titulo);
        final TextView campoDescricao = (TextView) dialog.findViewById(R.id.customMsgSimNao_Descricao);
        //SETANDO PARAMETROS OS ELEMENTOS VISUAIS
        campoTitulo.setText(Titulo);
        campoDescricao.setText(Msg);
        //OUVINTES DE BOTOES
        layoutNao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        layoutSim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Cancelar_Pedido_Salgado(Modelo_Detalhe_Salgados, dialog2);
                dialog.dismiss();
                dialog2.dismiss();
            }
        });
        //MOSTRAR TODOS OS ELEMENTOS DO DIALOG
        dialog.show();
    }

    /**
     * Deletes the item and rebuilds the list; closing the options dialog is left to the caller.
     */
    public void Cancelar_Pedido_Salgado(Detalhe_Salgados Modelo_Detalhe_Salgado, Dialog dialogOpcoes) {
        DetalheSalgadosDAO detalheSalgadosDAO = new DetalheSalgadosDAO(getApplicationContext());
        //CHAMAR METODO DE EXCLUSAO
        detalheSalgadosDAO.DeletarDetalhe_Salgado(Modelo_Detalhe_Salgado);
        MontarListView_Detalhes_Salgados(GLOBAL_ID_CABECALHO_PEDIDO);
    }

    /**
     * Fills the two header fields with the upper-cased getMesa() and getCliente() of the header
     * record for this order ID.
     */
    public void MostrarDados_Cabecalho(String ID_CabecalhoPedido) {
        CabecalhoPedidoDAO dao = new CabecalhoPedidoDAO(getApplicationContext());
        Cabecalho_Pedido Modelo = new Cabecalho_Pedido();
        Modelo = dao.DadosCabecalhoPedido_ID_Pedido(ID_CabecalhoPedido);
        //APLICAR AS VARIAVEIS
        campoAnotarSalgado_Mesa.setText(Modelo.getMesa().toUpperCase());
        campoAnotarSalgado_Cliente.setText(Modelo.getCliente().toUpperCase());
    }

    /**
     * Uses the device's default locale, so the currency symbol and separators follow the system
     * settings; for example, 13.5 shows as something like "R$ 13,50" under Brazilian Portuguese.
     */
    public String FormatoMoeda(Double valor) {
        //FORMATA VALOR PARA A MOEDA DO LOCALE PADRAO
        return NumberFormat.getCurrencyInstance().format(valor);
    }

    /**
     * Day-month-year with dashes: two-digit day and month and a four-digit year, in the default
     * time zone.
     */
    public String getDataAtual() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        Date data_atual = new Date(System.currentTimeMillis());
        String data = dateFormat.format(data_atual);
        return data;
    }

    /**
     * Current time as 24-hour hour:minute:second. The Calendar round trip yields the same instant
     * as the Date it was given.
     */
    public String getHoraAtual() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
        Date data = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(data);
        String horaAtual = dateFormat.format(cal.getTime());
        return horaAtual;
    }

    /**
     * Reads the first visible adapter position and the top offset of its row. An empty list has no
     * child, so top becomes 0. Example: if row 4 is first and scrolled 12 px past the edge, index
     * = 4 and top = −12, and SetarPosicaoAtualListView restores exactly that.
     */
    public void PegarPosicaoAtualListView() {
        this.index = listAnotarSalgados_Lista.getFirstVisiblePosition();
        View v = listAnotarSalgados_Lista.getChildAt(0);
        top = (v == null) ? 0 : v.getTop();
    }

    /**
     * Applied right after a new adapter is set, placing the row at index with its top edge at the
     * saved offset.
     */
    public void SetarPosicaoAtualListView() {
        listAnotarSalgados_Lista.setSelectionFromTop(index, top);
    }
}
