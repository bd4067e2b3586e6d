/*
 * Lets staff record, edit, cancel, print and share the food portions of one order, identified by
 * the order id passed in the starting intent. onCreate loads the order header and the order's
 * portion list, then wires the toolbar buttons. The item listeners of the catalog picker and of
 * the order list receive this activity, and the public Setar methods open the add/edit dialog or
 * the option dialog for a chosen item. Every save, delete or status change writes through
 * DetalhePorcoesDAO and then rebuilds the order list, restoring the scroll position kept in index
 * and top. Printing builds a plain-text ticket and hands it to Thread_Imprimir, whose background
 * thread connects to a paired Bluetooth printer by name, writes the bytes and reports each step to
 * a status dialog through a Handler bound to the UI thread.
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

import principal.rodsoftware.Adapter.DetalhePorcoes_Adapter;
import principal.rodsoftware.Adapter.Porcoes_Adapter;
import principal.rodsoftware.DAO.CabecalhoPedidoDAO;
import principal.rodsoftware.DAO.ConfigPrintDAO;
import principal.rodsoftware.DAO.DetalhePorcoesDAO;
import principal.rodsoftware.DAO.PorcoesDAO;
import principal.rodsoftware.Listener.AnotarPorcoesListener;
import principal.rodsoftware.Listener.DetalhesPorcoesListener;
import principal.rodsoftware.Modelo.Cabecalho_Pedido;
import principal.rodsoftware.Modelo.Detalhe_Porcoes;
import principal.rodsoftware.Modelo.Detalhe_Porcoes_Agrupado;
import principal.rodsoftware.Modelo.Porcoes;

public class AnotarPedidoPorcoes extends AppCompatActivity {
    /**
     * Order id as received in the "IDPedido" extra. It is kept as a string, passed to every DAO
     * lookup and parsed with Long.valueOf when a portion is saved, so it must hold digits.
     */
    String GLOBAL_ID_CABECALHO_PEDIDO;
    TextView campoAnotarPorcoes_Mesa;
    TextView campoAnotarPorcoes_Cliente;
    LinearLayout layoutAnotarPorcoes_Add;
    LinearLayout layoutAnotarPorcoes_Concluir;
    LinearLayout layoutAnotarPorcoes_Atualizar;
    LinearLayout layoutAnotarPorcoes_Print;
    LinearLayout layoutAnotarPorcoes_Share;
    ListView listAnotarPorcoes_Lista;
    /**
     * List inside whichever portion-picker dialog was opened last. It is null until
     * show_Lista_Porcoes runs, and MontarListView_Porcoes sets its adapter, so that method must
     * only run after a picker has assigned it.
     */
    ListView GLOBAL_LISTVIEW_PORCOES;
    //Objeto utilizado para abrir dialogo de load enquanto executa a impressão (thread)
    private ProgressDialog load;
    // Variaveis de controle da Thread de Impressão
    BluetoothAdapter mBluetoothAdapter;
    /**
     * Bluetooth state shared between the print thread and the read thread. mmSocket is set back to
     * null at the end of a print run, while mmDevice keeps the last printer that was found.
     */
    BluetoothSocket mmSocket = null;
    BluetoothDevice mmDevice;
    OutputStream mmOutputStream;
    InputStream mmInputStream;
    Thread workerThread;
    /**
     * Reply buffer filled by beginListenForData; readBufferPosition is the next free slot and
     * drops back to 0 at each newline byte.
     */
    byte[] readBuffer;
    int readBufferPosition;
    /**
     * Set by the print thread to end the read loop; it is volatile so the read thread sees the
     * change without other synchronisation.
     */
    volatile boolean stopWorker;
    /**
     * Outcome flag for the current print run. It is reset to true at the start of each run and
     * cleared by failed steps, and it decides whether streams are opened, whether the text is
     * written and which of the success or error dialogs is shown.
     */
    boolean ValidarImpressao = true;
    //COORDENAS DE POSIÇÃO DA LISTVIEW
    private int index = 0;
    private int top = 0;
    /**
     * The view lookups must come before the extras block, because MostrarDados_Cabecalho and
     * MontarListView_Detalhes_Porcoes write into those views. If the intent carries no extras,
     * nothing is loaded and GLOBAL_ID_CABECALHO_PEDIDO stays null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getSupportActionBar().hide();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anotar_pedido_porcoes);
        //REFERENCIAR TODAS AS VARIAVEIS FORM
        campoAnotarPorcoes_Mesa = findViewById(R.id.campoAnotarPorcoes_Mesa);
        campoAnotarPorcoes_Cliente = findViewById(R.id.campoAnotarPorcoes_Cliente);
        layoutAnotarPorcoes_Add = findViewById(R.id.layoutAnotarPorcoes_Add);
        layoutAnotarPorcoes_Concluir = findViewById(R.id.layoutAnotarPorcoes_Concluir);
        layoutAnotarPorcoes_Atualizar = findViewById(R.id.layoutAnotarPorcoes_Atualizar);
        layoutAnotarPorcoes_Print= findViewById(R.id.layoutAnotarPorcoes_Print);
        layoutAnotarPorcoes_Share = findViewById(R.id.layoutAnotarPorcoes_Share);
        listAnotarPorcoes_Lista = findViewById(R.id.listAnotarPorcoes_Lista);
        //PEGAR O ID DO PEDIDO ENVIADO PARA A ACTIVITY
        Bundle extras = getIntent().getExtras();
        if (extras!=null){
            GLOBAL_ID_CABECALHO_PEDIDO = extras.getString("IDPedido");
            MostrarDados_Cabecalho(GLOBAL_ID_CABECALHO_PEDIDO);
            MontarListView_Detalhes_Porcoes(GLOBAL_ID_CABECALHO_PEDIDO);
        }
        //AÇÕES DE BOTÕES
        layoutAnotarPorcoes_Add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show_Lista_Porcoes();
            }
        });
        layoutAnotarPorcoes_Concluir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Concluir only closes the screen; saves and deletes are written by the dialogs
                // when they happen, so there is nothing left to store here.
                finish();
            }
        });
        layoutAnotarPorcoes_Atualizar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured before the rebuild because binding a new adapter
                // scrolls the list back to the top; MontarListView_Detalhes_Porcoes restores it
                // when the order still has portions.
                PegarPosicaoAtualListView();
                MontarListView_Detalhes_Porcoes(GLOBAL_ID_CABECALHO_PEDIDO);
            }
        });
        layoutAnotarPorcoes_Print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header is reloaded from the database on each tap so the ticket shows the
                // current table and client. The grouped summary is then printed to the name of the
                // default printer from ConfigPrintDAO; false keeps the screen open afterwards, and
                // null means there is no option dialog to close.
                Cabecalho_Pedido Cabecalho = new Cabecalho_Pedido();
                CabecalhoPedidoDAO DAO_CAB = new CabecalhoPedidoDAO(getApplicationContext());
                Cabecalho = DAO_CAB.DadosCabecalhoPedido_ID_Pedido(GLOBAL_ID_CABECALHO_PEDIDO);
                //BUSCAR A IMPRESSORA ATIVA
                ConfigPrintDAO DAO_CONFIG = new ConfigPrintDAO(getApplicationContext());
                Thread_Imprimir(MostrarDadosPedido_Agrupado(Cabecalho),DAO_CONFIG.DadosImpressora_Padrao().getNomePrint(),false,null);
            }
        });
        layoutAnotarPorcoes_Share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the same grouped text the print button sends, but hands it to the system
                // share sheet instead of the printer.
                Cabecalho_Pedido Cabecalho = new Cabecalho_Pedido();
                CabecalhoPedidoDAO DAO_CAB = new CabecalhoPedidoDAO(getApplicationContext());
                Cabecalho = DAO_CAB.DadosCabecalhoPedido_ID_Pedido(GLOBAL_ID_CABECALHO_PEDIDO);
                Compartilhar_Texto(MostrarDadosPedido_Agrupado(Cabecalho));
            }
        });
    }
    /**
     * Builds the whole-order ticket: table, client, one block per grouped portion and a closing
     * total. For two groups, 2 of 10.00 and 1 of 15.50, the item lines read 2 X 10.00 = 20.00 and
     * 1 X 15.50 = 15.50, and TOTAL_PEDIDO sums the group totals to 35.50, which is printed under
     * Total and again in the final section. With no groups the item section is skipped and the
     * final section shows a zero amount.
     */
    public String MostrarDadosPedido_Agrupado(Cabecalho_Pedido Cabecalho){
        //VARIAVEIS
        String ListaPedidos = "";
        List<Detalhe_Porcoes_Agrupado> listaPedidos_Agrupado = new ArrayList<Detalhe_Porcoes_Agrupado>();
        // Running sum of the group totals. It is a Double summed by plain addition and is not
        // rounded; only the text from FormatoMoeda limits it to the currency's decimal places.
        Double TOTAL_PEDIDO = 0.0;
        //INICIA A MONTAGEM DO LAYOUT DE PRINT
        ListaPedidos = ListaPedidos  +  "---------------------------";
        ListaPedidos = ListaPedidos  +  "\n    " + Cabecalho.getMesa();
        ListaPedidos = ListaPedidos  +  "\n---------------------------";
        ListaPedidos = ListaPedidos  +  "\nCliente:";
        ListaPedidos = ListaPedidos  +  "\n    " + Cabecalho.getCliente();
        //BUSCAR O DETALHE DO PEDIDO
        DetalhePorcoesDAO DAO_DETALHE = new DetalhePorcoesDAO(getApplicationContext());
        //AGRUPADO
        listaPedidos_Agrupado = DAO_DETALHE.Lista_Detalhes_Porcoes_Agrupado(Cabecalho.getID().toString(),"TODOS");
        if(listaPedidos_Agrupado.size()>0){
            ListaPedidos = ListaPedidos  +  "\n\n---------------------------";
            ListaPedidos = ListaPedidos  +  "\nPORÇÕES";
            ListaPedidos = ListaPedidos  +  "\n---------------------------";
            for(int i = 0; i < listaPedidos_Agrupado.size(); i++){
                ListaPedidos = ListaPedidos  +  "\n" + listaPedidos_Agrupado.get(i).getPorcao()
                        +"\n   "+
                        listaPedidos_Agrupado.get(i).getQTD_Total()
                        + "   X   " +
                        FormatoMoeda(listaPedidos_Agrupado.get(i).getValor())
                        + " = " +
                        FormatoMoeda(listaPedidos_Agrupado.get(i).getTotalItens()) + "\n";
                TOTAL_PEDIDO = TOTAL_PEDIDO + listaPedidos_Agrupado.get(i).getTotalItens();
            }
            ListaPedidos = ListaPedidos  +  "\n\nTotal:";
            ListaPedidos = ListaPedidos  +  "\n      " + FormatoMoeda(TOTAL_PEDIDO);
        }
        //TOTAL DE TODOS OS PEDIDOS
        ListaPedidos = ListaPedidos  + "\n\n\n---------------------------";
        ListaPedidos = ListaPedidos  + "\n   TOTAL DAS PORÇÕES";
        ListaPedidos = ListaPedidos  + "\n              " + FormatoMoeda(TOTAL_PEDIDO);
        //ENCERRAR
        ListaPedidos = ListaPedidos  +  "\n---------------------------";
        return ListaPedidos;
    }
    //LISTA DA PORCÕES
    private void show_Lista_Porcoes(){
        // Opens the portion picker as a titleless dialog with a transparent background, whose
        // search field filters the catalog by name. GLOBAL_LISTVIEW_PORCOES is assigned before the
        // first MontarListView_Porcoes call because that call sets the adapter on it.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.activity_listar_porcoes);
        //VARIAVEIS
        final EditText campoListaPorcoes_Porcoes = dialog.findViewById(R.id.campoListaPorcoes_Porcoes);
        ImageView imgPesquisa = dialog.findViewById(R.id.imgListaPorcoes_Pesq);
        GLOBAL_LISTVIEW_PORCOES = dialog.findViewById(R.id.listListaPorcoes_Lista);
        //FUNÇÕES
        MontarListView_Porcoes(campoListaPorcoes_Porcoes.getText().toString().toUpperCase(),dialog);
        imgPesquisa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap of the search icon rebuilds the list with a new adapter, so the results
                // also reflect catalog changes made since the picker opened.
                MontarListView_Porcoes(campoListaPorcoes_Porcoes.getText().toString().toUpperCase(),dialog);
            }
        });
        dialog.show();
    }
    /**
     * Fills the picker list with catalog portions whose names match Porcao, as the DAO filters
     * them. When the catalog holds no portions at all it only shows a toast and leaves the list as
     * it was. The item listener is given the picker dialog, so a selection can be tied back to the
     * dialog that showed it.
     */
    public void MontarListView_Porcoes(String Porcao,Dialog dialogInicial){
        final ArrayList<Porcoes> listaPorcoes = new ArrayList<Porcoes>();
        PorcoesDAO DAO_PORCAO = new PorcoesDAO(getApplicationContext());
        if(DAO_PORCAO.Quantidade_Porcoes()<=0){
            Toast.makeText(getApplicationContext(),"Primeiro cadastre as porções!",Toast.LENGTH_LONG).show();
        }
        else{
            listaPorcoes.clear();
            // A new list and a new adapter are built on every call, so no adapter is reused
            // between searches.
            listaPorcoes.addAll(DAO_PORCAO.Lista_Porcoes_Por_Nome(Porcao));
            Porcoes_Adapter Adapter_Porcao = new Porcoes_Adapter(this,listaPorcoes);
            GLOBAL_LISTVIEW_PORCOES.setAdapter(Adapter_Porcao);
            GLOBAL_LISTVIEW_PORCOES.setOnItemClickListener(new AnotarPorcoesListener(this,dialogInicial));
        }
    }
    /**
     * Opens the quantity dialog for a chosen catalog portion in NOVO mode. The empty detail id
     * later tells the save handler to leave the ID unset, and the picker dialog is passed along so
     * that saving closes it as well.
     */
    public void SetarPorcaoSelecionada(Porcoes Porcao,Dialog dialogInicial){
        show_Adicionar_Editar_Porcao(Porcao,"NOVO", dialogInicial,"");
    }
    /**
     * Returns the list of the picker opened last, or null before any picker has been opened.
     */
    public ListView getListaPorcao(){
        return GLOBAL_LISTVIEW_PORCOES;
    }
    //CONFIRMAR A ADIÇÃO DA PORÇÃO
    private void show_Adicionar_Editar_Porcao(final Porcoes Modelo_Porcao, final String Novo_Editar, final Dialog dialogInicial, final String ID_Detalhe_Porcao){
        /*PEGAR O OBJ DIALOG
         *INFLAR O LAYOUT ATUAL NO DIALOG
         *DEFINIR AS CONFIGURAÇÕES PADRÕES DO DIALOG
         */
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_op_pedido_porcao);
        // A NOVO dialog cannot be dismissed with back or an outside tap, so it closes only through
        // Save or Cancel. An EDITAR dialog can also be dismissed without saving. Any other mode
        // string keeps the default cancelable behaviour.
        if(Novo_Editar.equals("NOVO")){
            dialog.setCancelable(false);
        }
        else if (Novo_Editar.equals("EDITAR")){
            dialog.setCancelable(true);
        }
        /*VARIAVEIS
         *DEFINIR AS VARIAVEIS QUE SERÃO UTILIZADAS
         *FAZER AS REFERENCIAS COM O OBJ DIALOG PARA PEGAR O VALOR DAS VARIAVEIS COM FOCO NO QUE ESTA NA VIEW ATUAL
         */
        final EditText campoCustomPorcao_Obs = dialog.findViewById(R.id.campoCustomPorcao_Obs);
        final TextView textoPorcao = dialog.findViewById(R.id.campoCustomPorcao_Porcao);
        final TextView campoCustomPorcao_Total = dialog.findViewById(R.id.campoCustomPorcao_Total);
        final EditText campoCustomPorcao_Qtd = dialog.findViewById(R.id.campoCustomPorcao_Qtd);
        ImageView imgMenos = dialog.findViewById(R.id.imgCustomPorcao_Menos);
        ImageView imgMais = dialog.findViewById(R.id.imgCustomPorcao_Mais);
        LinearLayout layoutSalvar = dialog.findViewById(R.id.layoutCustomPorcao_Salvar);
        LinearLayout layoutRemover = dialog.findViewById(R.id.layoutCustomPorcao_Remover);
        LinearLayout layoutCancelar = dialog.findViewById(R.id.layoutCustomPorcao_Cancelar);
        final CheckBox checkCustomPorcao_Entregue = dialog.findViewById(R.id.checkCustomPorcao_Entregue);
        final CheckBox checkCustomPorcao_Cozinha = dialog.findViewById(R.id.checkCustomPorcao_Cozinha);
        //Marcar somente um checkbox
        checkCustomPorcao_Entregue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkCustomPorcao_Entregue.setChecked(true);
                checkCustomPorcao_Cozinha.setChecked(false);
            }
        });
        checkCustomPorcao_Cozinha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkCustomPorcao_Entregue.setChecked(false);
                checkCustomPorcao_Cozinha.setChecked(true);
            }
        });
        //VARIAVEIS QUE SETA OS VALORES
        if(Novo_Editar.equals("NOVO")){
            // In NOVO the total shown equals the catalog unit price because the quantity starts at
            // 1. The observation field and the checkboxes keep their layout defaults.
            textoPorcao.setText(Modelo_Porcao.getPorcao().toString().toUpperCase());
            campoCustomPorcao_Qtd.setText("1");
            campoCustomPorcao_Total.setText(FormatoMoeda(Modelo_Porcao.getValor()));
            layoutCancelar.setVisibility(View.VISIBLE);
            layoutRemover.setVisibility(View.GONE);
        }
        else if(Novo_Editar.equals("EDITAR")){
            Detalhe_Porcoes Detalhe = new Detalhe_Porcoes();
            DetalhePorcoesDAO DAO_DETALHE = new DetalhePorcoesDAO(getApplicationContext());
            // EDITAR reads the row fresh from the database instead of using the tapped list item,
            // so the dialog shows the stored quantity, observation and total.
            Detalhe = DAO_DETALHE.Dados_Detalhe_Porcao(ID_Detalhe_Porcao);
            textoPorcao.setText(Detalhe.getPorcao().toString().toUpperCase());
            campoCustomPorcao_Qtd.setText(Detalhe.getQuantidade().toString());
            campoCustomPorcao_Obs.setText(Detalhe.getObservacao());
            // The first total shown is the stored one. After any plus or minus tap it is
            // recomputed from the current catalog price, so the two can differ if the price
            // changed since the portion was recorded.
            campoCustomPorcao_Total.setText(FormatoMoeda(Detalhe.getTotal()));
            layoutCancelar.setVisibility(View.GONE);
            layoutRemover.setVisibility(View.VISIBLE);
            //MARCAR O CHECKBOX CORRESPONDENTE AO STATUS ATUAL DO PEDIDO
            if(Detalhe.getStatus().equals("COZINHA")){
                checkCustomPorcao_Cozinha.setChecked(true);
                checkCustomPorcao_Entregue.setChecked(false);
            }
            else if (Detalhe.getStatus().equals("ENTREGUE")){
                checkCustomPorcao_Cozinha.setChecked(false);
                checkCustomPorcao_Entregue.setChecked(true);
            }
        }
        //EVENTOS DE BOTÕES
        imgMenos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (campoCustomPorcao_Qtd.getText().toString().isEmpty()) {
                    return;
                }
                Integer QTD = Integer.valueOf(campoCustomPorcao_Qtd.getText().toString());
                if(QTD>1){
                    QTD = QTD - 1;
                    Double Valor = Modelo_Porcao.getValor() * QTD;
                    campoCustomPorcao_Qtd.setText(QTD.toString());
                    campoCustomPorcao_Total.setText(FormatoMoeda(Valor));
                }
            }
        });
        // Plus raises the quantity by one with no upper bound. With a price of 8.00 and quantity
        // 2, a tap gives 3 and a total of 24.00.
        imgMais.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty quantity makes the click do nothing. Otherwise the text must hold a
                // whole number, because Integer.valueOf throws on non-digit text. The field starts
                // as "1" for a new item, or as the stored quantity when editing.
                if (campoCustomPorcao_Qtd.getText().toString().isEmpty()) {
                    return;
                }
                Integer QTD = Integer.valueOf(campoCustomPorcao_Qtd.getText().toString());
                QTD = QTD + 1;
                Double Valor = Modelo_Porcao.getValor() * QTD;
                campoCustomPorcao_Qtd.setText(QTD.toString());
                campoCustomPorcao_Total.setText(FormatoMoeda(Valor));
            }
        });
        // Remove is shown in EDITAR mode and hidden in NOVO. It reloads the detail by ID, deletes
        // it, rebuilds the order list and closes both this dialog and the dialog that opened it.
        layoutRemover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Detalhe_Porcoes DetalhePorcao = new Detalhe_Porcoes();
                DetalhePorcoesDAO DAO_PEDIDO_PORCOES = new DetalhePorcoesDAO(getApplicationContext());
                DetalhePorcao = DAO_PEDIDO_PORCOES.Dados_Detalhe_Porcao(ID_Detalhe_Porcao);
                DAO_PEDIDO_PORCOES.DeletarDetalhe_Porcao(DetalhePorcao);
                //ATUALIZAR A LISTA
                MontarListView_Detalhes_Porcoes(GLOBAL_ID_CABECALHO_PEDIDO);
                dialog.dismiss();
                if(dialogInicial!=null){
                    dialogInicial.dismiss();
                }
            }
        });
        // Save assembles a Detalhe_Porcoes from the catalog entry and the form. It inserts the row
        // in NOVO mode or updates it in EDITAR mode, then rebuilds the order list and closes both
        // dialogs.
        layoutSalvar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Detalhe_Porcoes Detalhe_Porcao = new Detalhe_Porcoes();
                DetalhePorcoesDAO DAO_PEDIDO_PORCAO = new DetalhePorcoesDAO(getApplicationContext());
                //SETAR OS VALORES
                if(!ID_Detalhe_Porcao.equals("")){
                    Detalhe_Porcao.setID(Long.valueOf(ID_Detalhe_Porcao));
                }
                Detalhe_Porcao.setID_Pedido(Long.valueOf(GLOBAL_ID_CABECALHO_PEDIDO));
                Detalhe_Porcao.setID_Porcao(Modelo_Porcao.getID());
                Detalhe_Porcao.setPorcao(Modelo_Porcao.getPorcao());
                // The empty-quantity check comes after some fields are set but before any database
                // call, so returning here writes nothing and leaves the dialog open for
                // correction.
                if (campoCustomPorcao_Qtd.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Informe a quantidade!", Toast.LENGTH_LONG).show();
                    return;
                }
                Integer QTD = Integer.valueOf(campoCustomPorcao_Qtd.getText().toString());
                // The unit price and the total both use the current catalog price. The total is
                // stored unrounded, unlike Lucro.
                Double TOTAL = Modelo_Porcao.getValor() * QTD;
                Detalhe_Porcao.setQuantidade(QTD);
                Detalhe_Porcao.setValor(Modelo_Porcao.getValor());
                Detalhe_Porcao.setTotal(TOTAL);
                //CALCULAR A DIFERENÇA ENTRE O VALOR DE VENDA E O VALOR DE CUSTO
                Double Valor_Custo = Modelo_Porcao.getValor_Custo();
                Double Valor_Venda = Modelo_Porcao.getValor();
                Double Lucro;
                // Lucro is the per-unit margin times the quantity, rounded to two places. For a
                // sale price of 10.00, a cost of 6.35 and quantity 3, the margin is 3.65, and
                // times 3 it may come out as 10.950000000000001 in double arithmetic; it is stored
                // as 10.95. Equal prices skip the arithmetic and store 0.0, and a cost above the
                // price gives a negative value.
                if(Valor_Custo.equals(Valor_Venda)){
                    Lucro = 0.0;
                }
                else{
                    Double Resultado = (Valor_Venda - Valor_Custo);
                    Double Resultado_Ajustado = (Resultado * QTD);
                    Lucro = ArredondarValores(Resultado_Ajustado);
                }
                //FIM DO CALCULO DA DIFERENÇA
                Detalhe_Porcao.setLucro(Lucro);
                // Date and time are taken at save time, so editing a portion replaces its recorded
                // date and time with the moment of the edit.
                Detalhe_Porcao.setData(getDataAtual());
                Detalhe_Porcao.setHora(getHoraAtual());
                Detalhe_Porcao.setObservacao(campoCustomPorcao_Obs.getText().toString().toUpperCase());
                // If neither box is checked, setStatus is not called and the row keeps whatever
                // status a new Detalhe_Porcoes holds.
                if(checkCustomPorcao_Cozinha.isChecked()){
                    Detalhe_Porcao.setStatus("COZINHA");
                }
                else if(checkCustomPorcao_Entregue.isChecked()){
                    Detalhe_Porcao.setStatus("ENTREGUE");
                }
                //CADASTRAR O DETALHE NO BANCO DE DADOS
                if(Novo_Editar.equals("NOVO")){
                    DAO_PEDIDO_PORCAO.CadastrarDetalhe_Porcao(Detalhe_Porcao);
                }
                else if (Novo_Editar.equals("EDITAR")){
                    DAO_PEDIDO_PORCAO.EditarDetalhe_Porcao(Detalhe_Porcao);
                }
                //ATUALIZAR A LISTA
                MontarListView_Detalhes_Porcoes(GLOBAL_ID_CABECALHO_PEDIDO);
                dialog.dismiss();
                if(dialogInicial!=null){
                    dialogInicial.dismiss();
                }
            }
        });
        // Cancel is shown in NOVO mode and closes only this dialog, so the picker stays open for
        // another choice.
        layoutCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * Rounds half up to two decimals. The BigDecimal is built from the exact binary value of the
     * double, so 2.675, which is stored as slightly less than that, becomes 2.67, while
     * 10.950000000000001 becomes 10.95.
     */
    public Double ArredondarValores(double valor){
        BigDecimal bigDecimal = new BigDecimal(valor);
        bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.doubleValue();
    }
    /**
     * Rebuilds the order's portion list with a new adapter and item listener on every call. When
     * the DAO counts no portions for the order, a toast says so and the empty list is still bound.
     * Only when there are portions is the saved scroll position restored, because a new adapter
     * starts at the top.
     */
    public void MontarListView_Detalhes_Porcoes(String ID_Pedido){
        final ArrayList<Detalhe_Porcoes> listaDetalhePorcoes = new ArrayList<Detalhe_Porcoes>();
        DetalhePorcoesDAO DAO_PEDIDO_PORCOES = new DetalhePorcoesDAO(getApplicationContext());
        if(DAO_PEDIDO_PORCOES.Quantidade_Porcoes_ID_Pedido(ID_Pedido)<=0){
            Toast.makeText(getApplicationContext(),"Sem porções adiconada",Toast.LENGTH_LONG).show();
            listaDetalhePorcoes.clear();
            listaDetalhePorcoes.addAll(DAO_PEDIDO_PORCOES.Lista_Detalhes_Porcoes(ID_Pedido));
            DetalhePorcoes_Adapter Adapter_Detalhe_Porcao = new DetalhePorcoes_Adapter(this,listaDetalhePorcoes);
            listAnotarPorcoes_Lista.setAdapter(Adapter_Detalhe_Porcao);
            listAnotarPorcoes_Lista.setOnItemClickListener(new DetalhesPorcoesListener(this));
        }
        else{
            listaDetalhePorcoes.clear();
            listaDetalhePorcoes.addAll(DAO_PEDIDO_PORCOES.Lista_Detalhes_Porcoes(ID_Pedido));
            DetalhePorcoes_Adapter Adapter_Detalhe_Porcao = new DetalhePorcoes_Adapter(this,listaDetalhePorcoes);
            listAnotarPorcoes_Lista.setAdapter(Adapter_Detalhe_Porcao);
            listAnotarPorcoes_Lista.setOnItemClickListener(new DetalhesPorcoesListener(this));
            SetarPosicaoAtualListView();
        }
    }
    /**
     * Called with the tapped order item. It opens that item's option dialog and saves the current
     * scroll position, which the list rebuild after any later change restores.
     */
    public void SetarDetalhePorcaoSelecionado(Detalhe_Porcoes Detalhe_Porcoes){
        show_Opcoes_Detalhe_Porcao(Detalhe_Porcoes);
        PegarPosicaoAtualListView();
    }
    /**
     * Returns the order's portion list view, the one rebuilt by MontarListView_Detalhes_Porcoes.
     */
    public ListView getListaDetalhePorcao(){
        return  listAnotarPorcoes_Lista;
    }
    //LISTAR AS OPÇÕES DO PEDIDO SELECIONADO
    private void show_Opcoes_Detalhe_Porcao(final Detalhe_Porcoes Modelo_Detalhe_Porcao){
        //INICIAR OBJETO DIALOG
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_opcoes_pedidos);
        //VARIAVEIS
        LinearLayout layoutOpCabAcai_Imprimir = dialog.findViewById(R.id.layoutOpCabAcai_Imprimir);
        LinearLayout layoutOpCabAcai_Compartilhar = dialog.findViewById(R.id.layoutOpCabAcai_Compartilhar);
        LinearLayout layoutOpCabAcai_Cancelar = dialog.findViewById(R.id.layoutOpCabAcai_Cancelar);
        LinearLayout layoutOpCabAcai_Concluido = dialog.findViewById(R.id.layoutOpCabAcai_Concluido);
        LinearLayout layoutOpCabAcai_Editar = dialog.findViewById(R.id.layoutOpCabAcai_Editar);
        ImageView imgOpCabAcai_Status = dialog.findViewById(R.id.imgOpCabAcai_Status);
        TextView campoOpCabAcai_Status = dialog.findViewById(R.id.campoOpCabAcai_Status);
        if(Modelo_Detalhe_Porcao.getStatus().equals("COZINHA")){
            imgOpCabAcai_Status.setImageResource(R.mipmap.concluido);
            campoOpCabAcai_Status.setText("Marcar como concluído");
        }
        if(Modelo_Detalhe_Porcao.getStatus().equals("ENTREGUE")){
            imgOpCabAcai_Status.setImageResource(R.mipmap.tempo);
            campoOpCabAcai_Status.setText("Mover para cozinha");
        }
        //AÇÕES DO BOTÕES
        layoutOpCabAcai_Compartilhar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Compartilhar_Pedido_Porcao(Modelo_Detalhe_Porcao);
            }
        });
        layoutOpCabAcai_Cancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A delivered portion cannot be cancelled; the tap shows only a warning and
                // nothing is deleted. Any other status goes through a yes/no confirmation first.
                if(Modelo_Detalhe_Porcao.getStatus().equals("ENTREGUE")){
                    show_MensagemAviso_Nao_PodeCancelar("Não pode ser cancelado!","Um pedido que já foi entregeue ao cliente não pode ser cancelado!");
                }
                else{
                    show_SimNao_Cancelar_Pedido_Porcao("Confirmar cancelamento?","Você realmente deseja cancelar o pedido desta porção?", Modelo_Detalhe_Porcao,dialog);
                }
            }
        });
        layoutOpCabAcai_Concluido.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button toggles between COZINHA and ENTREGUE and sends MONTANDO to COZINHA;
                // for any other status the tap does nothing. The model object itself is changed
                // before it is saved.
                if(Modelo_Detalhe_Porcao.getStatus().equals("COZINHA")){
                    Alterar_Status_Pedido_PORCAO(Modelo_Detalhe_Porcao,"ENTREGUE",dialog);
                }
                else if(Modelo_Detalhe_Porcao.getStatus().equals("ENTREGUE")){
                    Alterar_Status_Pedido_PORCAO(Modelo_Detalhe_Porcao,"COZINHA",dialog);
                }
                else if (Modelo_Detalhe_Porcao.getStatus().equals("MONTANDO")){
                    Alterar_Status_Pedido_PORCAO(Modelo_Detalhe_Porcao,"COZINHA",dialog);
                }
            }
        });
        layoutOpCabAcai_Editar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Porcoes Porcao = new Porcoes();
                PorcoesDAO DAO_PORCAO = new PorcoesDAO(getApplicationContext());
                // Editing needs the catalog entry for its prices. If the DAO returns a Porcoes
                // with no ID, the warning text treats the portion as deleted from the catalog and
                // editing is refused.
                Porcao = DAO_PORCAO.DadosPorcao(Modelo_Detalhe_Porcao.getID_Porcao().toString());
                if(Porcao.getID()==null){
                    show_MensagemAviso_Nao_PodeCancelar("Não pode ser editado!", "Esta porção foi excluída do cadastro e não pode mais ser editada!");
                    return;
                }
                // The detail ID is passed as text; the save handler turns it back into a Long for
                // the update.
                show_Adicionar_Editar_Porcao(Porcao,"EDITAR", dialog,Modelo_Detalhe_Porcao.getID().toString());
            }
        });
        layoutOpCabAcai_Imprimir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Impressora dispõnivel
                ConfigPrintDAO DAO_PRINT = new ConfigPrintDAO(getApplicationContext());
                // Prints only when at least one main printer is configured. Otherwise a warning is
                // shown whose OK button sends the user to ConfigurarImpressora.
                if(DAO_PRINT.Quantidade_Impressoras_Principal()>0){
                    Imprimir_Pedido_Porcao(Modelo_Detalhe_Porcao,dialog);
                }
                else{
                    show_MensagemAviso_Sem_Impressora("Sem impressora!","Não podemos imprimir sem antes configurar uma impressora!\n\nVocê será direcionado a página de Configuração de Impressoras");
                }
            }
        });
        dialog.show();
    }
    //METODO DE IMPRIMIR OS PEDIDOS
    public void Imprimir_Pedido_Porcao(Detalhe_Porcoes Detalhe_Porcao,Dialog dialog){
        Cabecalho_Pedido Cabecalho = new Cabecalho_Pedido();
        CabecalhoPedidoDAO DAO_CAB = new CabecalhoPedidoDAO(getApplicationContext());
        Cabecalho = DAO_CAB.DadosCabecalhoPedido_ID_Pedido((Detalhe_Porcao.getID_Pedido().toString()));
        //INICIA A MONTAGEM DO LAYOUT DE PRINT
        String ListaPedidos = "";
        ListaPedidos = ListaPedidos  +  "--------------------";
        ListaPedidos = ListaPedidos  +  "\n    " + Cabecalho.getMesa() + "    ";
        ListaPedidos = ListaPedidos  +  "\n\n      PORÇÕES    ";
        ListaPedidos = ListaPedidos  +  "\n--------------------";
        ListaPedidos = ListaPedidos  +  "\nCliente: " + Cabecalho.getCliente().toString().toUpperCase();
        ListaPedidos = ListaPedidos  +  "\n\n";
        //OBSERVAÇÃO
        if(!Detalhe_Porcao.getObservacao().equals("")){
            ListaPedidos = ListaPedidos  +  "   " + Detalhe_Porcao.getQuantidade() + "  X  " + Detalhe_Porcao.getPorcao() + "\n   Obs: " + Detalhe_Porcao.getObservacao().toLowerCase() + "\n";
        }
        else{
            ListaPedidos = ListaPedidos  +  "   " + Detalhe_Porcao.getQuantidade() + "  X  " + Detalhe_Porcao.getPorcao() + "\n";
        }
        //VALOR TOTAL
        ListaPedidos = ListaPedidos  +  "\nTotal:" + "\n   " + FormatoMoeda(Detalhe_Porcao.getTotal());
        ListaPedidos = ListaPedidos  +  "\n--------------------";
        //DATA E HORA DA IMPRESSÃO
        ListaPedidos = ListaPedidos  +  "\nData/Hora do Pedido:" + "\n   " + Detalhe_Porcao.getData() + " / " + Detalhe_Porcao.getHora();
        //ENVIAR PARA IMPRESSÃO
        Thread_Imprimir(ListaPedidos,new ConfigPrintDAO(getApplicationContext()).DadosImpressora_Padrao().getNomePrint(),false,dialog);
    }
    //AVISO DE IMPRESSÃO CASO NÃO TENHA UMA IMPRESSORA CADASTRADA
    //MENSAGEM DE AVISO QUE É PRECISO CADASTRAR UMA IMPRESSORA PARA CONTINUAR
    private void show_MensagemAviso_Sem_Impressora(String Titulo, String MensagemAviso){
        //INICIAR O OBJETO DIALOG
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_msg_aviso);
        dialog.setCancelable(false);
        //VARIAVEIS
        LinearLayout layoutMsgAviso_OK =  dialog.findViewById(R.id.layoutMsgAviso_OK);
        TextView campoMsgAviso_Titulo =  dialog.findViewById(R.id.campoMsgAviso_Titulo);
        TextView campoMsgAviso_Msg =  dialog.findViewById(R.id.campoMsgAviso_Msg);
        //SETAR DADOS E AÇÕES
        campoMsgAviso_Titulo.setText(Titulo);
        campoMsgAviso_Msg.setText(MensagemAviso);
        layoutMsgAviso_OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent Config_Usr = new Intent(getApplicationContext(),ConfigurarImpressora.class);
                startActivity(Config_Usr);
            }
        });
        //DEFINIR O TAMANHO DO OBJETO E ABRIR NA TELA
        dialog.show();
    }
    //THREAD DE IMPRESSÃO
    private void Thread_Imprimir(final String TextoImprimir, final String NomeImpressora, final boolean FinalizarActivity, final Dialog dialogOpcoes){
        // Runs one print job. On the UI thread it shows a status dialog, which stays until the
        // user taps Close, and a progress dialog, then starts a background thread. That thread
        // checks the adapter, finds a paired device whose name equals NomeImpressora, opens an
        // RFCOMM socket, writes the text, closes the connection and shows a success or error
        // dialog. Each step posts its status to the status dialog through handler, and failed
        // steps clear ValidarImpressao, which gates stream setup, the write and the final dialog.
        // FinalizarActivity closes the screen after a success, and dialogOpcoes, if given, is
        // closed then too.
        final Dialog dialog = new Dialog(this);
        final Dialog dialog_Impressao_OK = new Dialog(this);
        final Dialog dialog_Impressao_Erro = new Dialog(this);
        //COMEÇAR A IMPRESSÃO E MOSTROAR PARA O USUARIO
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_imprimir);
        dialog.setCancelable(false);
        //VARIAVEIS
        LinearLayout layoutPrint_Fechar = dialog.findViewById(R.id.layoutPrint_Fechar);
        final TextView campoPrint_BTOn =  dialog.findViewById(R.id.campoPrint_BTOn);
        final TextView campoPrint_NomePrint =  dialog.findViewById(R.id.campoPrint_NomePrint);
        final TextView campoPrint_PrintLocalizada =  dialog.findViewById(R.id.campoPrint_PrintLocalizada);
        final TextView campoPrint_StatusConexao =  dialog.findViewById(R.id.campoPrint_StatusConexao);
        final TextView campoPrint_StatusPrint =  dialog.findViewById(R.id.campoPrint_StatusPrint);
        //AÇÕES E EVENTOS
        layoutPrint_Fechar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //ABRIR O DIALOG
        dialog.show();
        // The progress dialog sits over the status dialog and is dismissed only when the
        // background thread reaches its end, just before the success or error dialog appears.
        load = ProgressDialog.show(this,"Aguarde...","Aguarde a impressão",false,true);
        load.setIcon(R.mipmap.ic_launcher);
        load.setCancelable(false);
        load.show();
        //CADA IMPRESSÃO COMEÇA VALIDA
        ValidarImpressao = true;
        //INICIAR A THREAD
        final Handler handler = new Handler();
        Runnable r = new Runnable() {
            public void run() {
                //VALIDAR BLUETOOTH
                try {
                    //BUSCAR SE BLUETOOTH ESTA ATIVADO
                    mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    if(mBluetoothAdapter==null)
                    {
                        //MENSAGEM DE BLUETOOTH NÃO DISPONIVEL PARA IMPRIMIR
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
                    // SE BLUETOOTH ESTÁ DESATIVADO SOLICITAR PERMISSÃO
                    if(!mBluetoothAdapter.isEnabled())
                    {
                        //SOLICITAR PERMISSÃO PARA ACTIVITY
                        Intent enableBluetooth = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        // If Bluetooth is off, the system enable request is started, but the run
                        // is already marked failed, so the user has to print again once Bluetooth
                        // is on.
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
                    else{
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                campoPrint_BTOn.setText("Sim");
                                campoPrint_BTOn.setTextColor(Color.parseColor("#669900"));
                            }
                        });
                    }
                    //BUSCAR OS DISPOSITIVOS PAREADOS
                    Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            campoPrint_NomePrint.setText(NomeImpressora);
                            campoPrint_NomePrint.setTextColor(Color.parseColor("#669900"));
                        }
                    });
                    //VALIDAR SE O NOME DO DISPOSITIVO BUSCADO É IGUAL AO ORIGINAL
                    if(pairedDevices.size()>0)
                    {
                        boolean ImpressoraEncontrada = false;
                        for (BluetoothDevice device : pairedDevices)
                        {
                            //SE ENCONTRAR O DISPOSITIVO DE IMPRESSÃO
                            if(device.getName().equals(NomeImpressora))
                            {
                                // The first paired device whose name equals NomeImpressora
                                // exactly, case included, becomes mmDevice, and the loop stops
                                // there.
                                mmDevice = device;
                                ImpressoraEncontrada = true;
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        campoPrint_PrintLocalizada.setText("Dispositivo encontrado!"+ "\nNome: " + mmDevice.getName() + "\nEndereço: " + mmDevice.getAddress().toString());
                                        campoPrint_PrintLocalizada.setTextColor(Color.parseColor("#669900"));
                                    }
                                });
                                break;
                            }
                        }
                        if(!ImpressoraEncontrada)
                        {
                            // A non-empty paired set without a matching name fails the run, with a
                            // hint to check the configured name.
                            ValidarImpressao = false;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    campoPrint_PrintLocalizada.setText( "Dispositivo não encontrado!" + "\nVerifique se o nome informado está correto!\n");
                                    campoPrint_PrintLocalizada.setTextColor(Color.parseColor("#990000"));
                                }
                            });
                        }
                    }
                    else
                    {
                        //NENHUM PAREADO ESTA DISPOINVEL PARA REALIZAR A IMPRESSÃO
                        ValidarImpressao = false;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                campoPrint_PrintLocalizada.setText("Sem dispositivo conectado!" + "\nNão foi possível encontrar a impressora: " + NomeImpressora + "\nVocê precisa parear a impressora com o dispositivo móvel primeiro!");
                                campoPrint_PrintLocalizada.setTextColor(Color.parseColor("#990000"));
                            }
                        });
                    }
                } catch (Exception ex) {
                    // Any exception thrown during the checks above marks the run failed and is
                    // only logged.
                    ValidarImpressao = false;
                    ex.printStackTrace();
                }
                //ABRIR A CONEXÃO
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        campoPrint_StatusConexao.setText("");
                    }
                });
                try
                {
                    // The socket is first created for a fixed service UUID. If that connect fails,
                    // the socket is closed, a second socket is obtained by calling
                    // createRfcommSocket through reflection with channel 1, and the connection is
                    // tried again.
                    final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
                    //CRIAR SOKET
                    try{
                        mmSocket = mmDevice.createRfcommSocketToServiceRecord(SPP_UUID);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                campoPrint_StatusConexao.setText("Criado o Socket de Impressão!");
                                campoPrint_StatusConexao.setTextColor(Color.parseColor("#669900"));
                            }
                        });
                    }
                    catch(Exception ex){
                        ValidarImpressao = false;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText() + "Erro ao criar o socket de Impressão!");
                                campoPrint_StatusConexao.setTextColor(Color.parseColor("#990000"));
                            }
                        });
                    }
                    try {
                        mmSocket.connect();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText() + "\nConectado na 1ª tentativa!");
                            }
                        });
                    } catch (IOException e) {
                        //SEGUNDA TENTATIVA VIA REFLEXÃO NO CANAL 1
                        try { mmSocket.close(); } catch (IOException closeEx) { closeEx.printStackTrace(); }
                        try
                        {
                            // Each kind of failure of the reflective attempt, E1 to E4, posts its
                            // own message and marks the run failed.
                            mmSocket =(BluetoothSocket)mmDevice.getClass().getMethod("createRfcommSocket", new Class[] {int.class}).invoke(mmDevice,1);
                            mmSocket.connect();
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText() + "\nConecatado na 2ª tentativa!");
                                }
                            });
                        }
                        catch (final IllegalAccessException e1)
                        {
                            ValidarImpressao = false;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText() + "\nErro na 2ª tentativa (E1):\n" + e1.toString());
                                    campoPrint_StatusConexao.setTextColor(Color.parseColor("#990000"));
                                }
                            });
                        }
                        catch (final InvocationTargetException e2)
                        {
                            ValidarImpressao = false;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText() + "\nErro na 2ª tentativa (E2):\nSem impressora conectada!\n" + e2.toString());
                                    campoPrint_StatusConexao.setTextColor(Color.parseColor("#990000"));
                                }
                            });
                        }
                        catch (final NoSuchMethodException e3)
                        {
                            //Erro de metodo não encontrado!
                            ValidarImpressao = false;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText() + "\nErro na 2ª tentativa (E3):\n" + e3.toString());
                                    campoPrint_StatusConexao.setTextColor(Color.parseColor("#990000"));
                                }
                            });
                        }
                        catch (final IOException e4)
                        {
                            //Ocorre quando você está muito longe da impressora ou está desligada!
                            ValidarImpressao = false;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText() + "\nErro na 2ª tentativa (E4):\nVocê pode estar muito longe da impressora ou estar desligada!\n" + e4.toString());
                                    campoPrint_StatusConexao.setTextColor(Color.parseColor("#990000"));
                                }
                            });
                        }
                    }
                    if(ValidarImpressao){
                        // Streams are opened and the read thread started only after a successful
                        // connection, and the read thread is running before anything is written.
                        mmOutputStream = mmSocket.getOutputStream();
                        mmInputStream = mmSocket.getInputStream();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText() + "\nOutputStream e InputStream criado com sucesso!");
                            }
                        });
                        //PREPARAR A THREAD DE LEITURA DA IMPRESSORA
                        beginListenForData(handler, campoPrint_StatusPrint);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText().toString() + "\n\nConexão aberta!");
                            }
                        });
                    }
                }
                catch (Exception ex)
                {
                    ValidarImpressao = false;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText() + "\nErro na conexão: " + ex.toString());
                        }
                    });
                }
                //ENVIAR IMPRESSÃO
                if(ValidarImpressao){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            campoPrint_StatusPrint.setText("");
                        }
                    });
                    try {
                        // Three newlines are appended after the ticket text, and the whole string
                        // is encoded as ISO-8859-9 bytes before the write.
                        final byte[] msg = (TextoImprimir +"\n\n\n").getBytes("ISO-8859-9");
                        mmOutputStream.write(msg);//Método que imprime no final!
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                campoPrint_StatusPrint.setText(campoPrint_StatusPrint.getText().toString() + "Texto enviado para a impressora!");
                                campoPrint_StatusPrint.setTextColor(Color.parseColor("#669900"));
                            }
                        });
                    } catch (final Exception e) {
                        ValidarImpressao = false;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                campoPrint_StatusPrint.setText(campoPrint_StatusPrint.getText().toString() + "Erro ao imprimir:\n" + e.toString());
                                campoPrint_StatusPrint.setTextColor(Color.parseColor("#990000"));
                            }
                        });
                    }
                }
                //ENCERRAR CONEXÃO
                try
                {
                    // The order matters here: stopWorker ends the read loop, and join waits for
                    // that thread before the socket and streams are closed, so it is no longer
                    // polling the input stream when it closes.
                    stopWorker = true;
                    if (workerThread != null) workerThread.join();
                    // The socket is closed and cleared whether or not it connected, which also
                    // closes its streams.
                    if(mmSocket != null){
                        mmSocket.close();
                        mmSocket = null;
                    }
                    mmOutputStream.close();
                    mmInputStream.close();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText().toString() + "\nConexão cancelada");
                        }
                    });
                }
                catch (final Exception ex) {
                    ValidarImpressao = false;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText().toString() + "Erro ao encerrar a conexão: " + ex.toString());
                        }
                    });
                }
                //ANIMAÇÃO DE SUCESSO OU FRACASSO
                if(ValidarImpressao){
                    // On success the OK animation shows for about half a second; then the status,
                    // OK and option dialogs close and, if requested, the activity finishes. The
                    // sleep runs on the print thread, not the UI thread.
                    load.dismiss();
                    //MSG DE OPERAÇÃO REALIZADA COM SUCESSO
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            //ANIMAÇÃO DE SUCESSO
                            dialog_Impressao_OK.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog_Impressao_OK.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog_Impressao_OK.setContentView(R.layout.custom_impressao_ok);
                            dialog_Impressao_OK.setCancelable(true);
                            dialog_Impressao_OK.show();
                        }
                    });
                    //ESPERAR UM TEMPO ANTES DE FECHAR OS DIALOGOS
                    try{
                        Thread.sleep(500);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                dialog_Impressao_OK.dismiss();
                                if(dialogOpcoes!=null){
                                    dialogOpcoes.dismiss();
                                }
                                //SE SOLICITAR PARA FECHAR A TELA
                                if(FinalizarActivity){
                                    finish();
                                }
                            }
                        });
                    }
                    catch(Exception ex){
                        ex.printStackTrace();
                    }
                }
                else{
                    // On failure the error animation shows for about two seconds and then closes;
                    // the status dialog stays open with the messages of each step.
                    load.dismiss();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            //ANIMAÇÃO DE ERRO
                            dialog_Impressao_Erro.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog_Impressao_Erro.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog_Impressao_Erro.setContentView(R.layout.custom_impressao_erro);
                            dialog_Impressao_Erro.setCancelable(true);
                            dialog_Impressao_Erro.show();
                        }
                    });
                    //ESPERAR UM TEMPO ANTES DE FECHAR O AVISO
                    try{
                        Thread.sleep(2000);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                dialog_Impressao_Erro.dismiss();
                            }
                        });
                    }
                    catch(Exception ex){
                        ex.printStackTrace();
                    }
                }
            }
        };
        Thread thread = new Thread(r);
        thread.start();
    }
    //PREPARA A THREAD DE LEITURA DOS DADOS DA IMPRESSORA
    public void beginListenForData(final Handler handler, final TextView CampoStatusImpressao)
    {
        // Starts the thread that reads the printer's replies. It polls available() until
        // stopWorker is set or the thread is interrupted, collects bytes into readBuffer and, at
        // each newline, posts a status line and starts the next line at position 0. The buffer
        // holds 1024 bytes, so a longer reply with no newline throws inside the loop, which marks
        // the print failed and stops reading.
        try
        {

            // The read state is reset before the thread starts, so nothing carries over from a
            // previous print.
            stopWorker = false;
            readBufferPosition = 0;
            readBuffer = new byte[1024];
            workerThread = new Thread(new Runnable()
            {
                public void run()
                {
                    while(!Thread.currentThread().isInterrupted() && !stopWorker)
                    {
                        try
                        {
                            // Only the bytes already available are read, so read does not wait for
                            // more data; when none are available the loop simply checks again.
                            int bytesAvailable = mmInputStream.available();
                            if(bytesAvailable > 0)
                            {
                                byte[] packetBytes = new byte[bytesAvailable];
                                mmInputStream.read(packetBytes);
                                for(int i=0;i<bytesAvailable;i++)
                                {
                                    byte b = packetBytes[i];
                                    if (b == '\n')
                                    {
                                        final int encodedBytes = readBufferPosition;
                                        byte[] encodedBytes2 = new byte[encodedBytes];
                                        System.arraycopy(readBuffer, 0, encodedBytes2, 0,encodedBytes);
                                        new String(encodedBytes2, "US-ASCII");
                                        readBufferPosition = 0;
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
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
                        catch (final Exception ex)
                        {
                            // A read error both fails the print and ends the loop, so the join in
                            // Thread_Imprimir does not wait on a broken reader.
                            ValidarImpressao = false;
                            stopWorker = true;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    CampoStatusImpressao.setText(CampoStatusImpressao.getText().toString() + "\nErro na função: beginListenForData\n" + ex.toString());
                                }
                            });
                        }
                    }
                }
            });
            workerThread.start();
        }
        catch (final Exception e)
        {
            ValidarImpressao = false;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    CampoStatusImpressao.setText(CampoStatusImpressao.getText().toString() + "\nErro geral na função: beginListenForData\n" + e.toString());
                }
            });
        }
    }
    /**
     * Sets the new status on the given model object and saves it, closes the option dialog, then
     * rebuilds the list, restoring the position saved when the item was tapped. dialogInicial must
     * not be null, because dismiss is called on it directly.
     */
    public void Alterar_Status_Pedido_PORCAO(Detalhe_Porcoes Modelo_Detalhe_Cabecalho,String Status, Dialog dialogInicial){
        DetalhePorcoesDAO DAO_PEDIDO_PORCOES = new DetalhePorcoesDAO(getApplicationContext());
        Modelo_Detalhe_Cabecalho.setStatus(Status);
        DAO_PEDIDO_PORCOES.EditarDetalhe_Porcao(Modelo_Detalhe_Cabecalho);
        dialogInicial.dismiss();
        MontarListView_Detalhes_Porcoes(GLOBAL_ID_CABECALHO_PEDIDO);
    }
    /**
     * Shares a single portion as text through the system chooser. The text matches the single-item
     * print ticket except for the singular PORÇÃO heading, and the subject names the table.
     */
    public void Compartilhar_Pedido_Porcao(Detalhe_Porcoes Detalhe_Porcao){
        //INTENÇÃO DE ENVIAR MENSAGEM
        Intent Compartilhar = new Intent(Intent.ACTION_SEND);
        Compartilhar.setType("text/plain");
        Compartilhar.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        //INICIA A MONTAGEM DO LAYOUT DE SHARE
        String ListaPedidos = "";
        Cabecalho_Pedido Cabecalho = new Cabecalho_Pedido();
        CabecalhoPedidoDAO DAO_CAB = new CabecalhoPedidoDAO(getApplicationContext());
        Cabecalho = DAO_CAB.DadosCabecalhoPedido_ID_Pedido((Detalhe_Porcao.getID_Pedido().toString()));
        ListaPedidos = ListaPedidos  +  "--------------------";
        ListaPedidos = ListaPedidos  +  "\n    " + Cabecalho.getMesa() +"    ";
        ListaPedidos = ListaPedidos  +  "\n\n      PORÇÃO    ";
        ListaPedidos = ListaPedidos  +  "\n--------------------";
        ListaPedidos = ListaPedidos  +  "\nCliente: " + Cabecalho.getCliente().toString().toUpperCase();
        ListaPedidos = ListaPedidos  +  "\n\n";
        //OBSERVAÇÃO
        if(!Detalhe_Porcao.getObservacao().equals("")){
            ListaPedidos = ListaPedidos  +  "   " + Detalhe_Porcao.getQuantidade() + "  X  " + Detalhe_Porcao.getPorcao() + "\n   Obs: " + Detalhe_Porcao.getObservacao().toLowerCase() + "\n";
        }
        else{
            ListaPedidos = ListaPedidos  +  "   " + Detalhe_Porcao.getQuantidade() + "  X  " + Detalhe_Porcao.getPorcao() + "\n";
        }
        //VALOR TOTAL
        ListaPedidos = ListaPedidos  +  "\nTotal:" + "\n   " + FormatoMoeda(Detalhe_Porcao.getTotal());
        ListaPedidos = ListaPedidos  +  "\n--------------------";
        //DATA E HORA DA IMPRESSÃO
        ListaPedidos = ListaPedidos  +  "\nData/Hora do Pedido:" + "\n   " + Detalhe_Porcao.getData() + " / " + Detalhe_Porcao.getHora();
        //ENVIAR PARA O COMPARTILHAMENTO
        Compartilhar.putExtra(Intent.EXTRA_SUBJECT, "Pedido Mesa: " + Cabecalho.getMesa().toString());
        Compartilhar.putExtra(Intent.EXTRA_TEXT, ListaPedidos);
        startActivity(Intent.createChooser(Compartilhar, "Compartilhar Pedido de Porção..."));
    }
    /**
     * Shares prepared text, in this file the grouped order summary, through the chooser with a
     * fixed subject.
     */
    public void Compartilhar_Texto(String Texto){
        //INTENÇÃO DE ENVIAR MENSAGEM
        Intent Compartilhar = new Intent(Intent.ACTION_SEND);
        Compartilhar.setType("text/plain");
        Compartilhar.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        //ENVIAR PARA O COMPARTILHAMENTO
        Compartilhar.putExtra(Intent.EXTRA_SUBJECT, "Pedidos");
        Compartilhar.putExtra(Intent.EXTRA_TEXT, Texto);
        startActivity(Intent.createChooser(Compartilhar, "Compartilhar Pedido de Porção..."));
    }
    //MENSAGEM DE AVISO AO TENTAR CANCELAR UM PEDIDO JÁ ENTREGEUE
    private void show_MensagemAviso_Nao_PodeCancelar(String Titulo, String MensagemAviso){
        //INICIAR O OBJETO DIALOG
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_msg_aviso);
        dialog.setCancelable(false);
        //VARIAVEIS
        LinearLayout layoutMsgAviso_OK =  dialog.findViewById(R.id.layoutMsgAviso_OK);
        TextView campoMsgAviso_Titulo =  dialog.findViewById(R.id.campoMsgAviso_Titulo);
        TextView campoMsgAviso_Msg =  dialog.findViewById(R.id.campoMsgAviso_Msg);
        //SETAR DADOS E AÇÕES
        campoMsgAviso_Titulo.setText(Titulo);
        campoMsgAviso_Msg.setText(MensagemAviso);
        layoutMsgAviso_OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //DEFINIR O TAMANHO DO OBJETO E ABRIR NA TELA
        dialog.show();
    }
    //MENSAGEM DE CONFIRMAÇÃO DE CANCELAMENTO DO PEDIDO
    private void show_SimNao_Cancelar_Pedido_Porcao(String titulo, String descricao, final Detalhe_Porcoes Modelo_Detalhe_Porcao, final Dialog dialogInicial){
        // Yes/no confirmation for cancelling a portion. It is not cancelable, so one of the two
        // buttons must be tapped. Yes deletes the row, rebuilds the list and closes both this
        // dialog and the option dialog; No closes only this one.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_sim_nao);
        dialog.setCancelable(false);
        //PEGAR VALORES DO LAYOUT
        LinearLayout layoutcustomMsgSimNao_Nao = dialog.findViewById(R.id.layoutcustomMsgSimNao_Nao);
        LinearLayout layoutcustomMsgSimNao_Sim = dialog.findViewById(R.id.layoutcustomMsgSimNao_Sim);
        TextView customMsgSimNao_Titulo = dialog.findViewById(R.id.customMsgSimNao_Titulo);
        TextView customMsgSimNao_Descricao = dialog.findViewById(R.id.customMsgSimNao_Descricao);
        //SETAR OS VALORES
        customMsgSimNao_Titulo.setText(titulo);
        customMsgSimNao_Descricao.setText(descricao);
        //AÇÕES DE BOTÕES
        layoutcustomMsgSimNao_Nao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        layoutcustomMsgSimNao_Sim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //CANCELAR ESTE PEDIDO
                Cancelar_Pedido_Porcao(Modelo_Detalhe_Porcao,dialogInicial);
                dialog.dismiss();
                dialogInicial.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * Deletes the detail row and rebuilds the list, which also restores the scroll position saved
     * when the item was tapped.
     */
    public void Cancelar_Pedido_Porcao(Detalhe_Porcoes Detalhe_Porcao,Dialog dialogInicial){
        //METODO PARA CANCELAR DETALHE PEDIDO DO BANCO
        DetalhePorcoesDAO DAO_PORCAO = new DetalhePorcoesDAO(getApplicationContext());
        DAO_PORCAO.DeletarDetalhe_Porcao(Detalhe_Porcao);
        //ATUALIZAR A LISTVIEW
        MontarListView_Detalhes_Porcoes(GLOBAL_ID_CABECALHO_PEDIDO);
    }
    /**
     * Reads the order header and shows the table and the client in uppercase at the top of the
     * screen.
     */
    public void MostrarDados_Cabecalho(String IDPedido){
        Cabecalho_Pedido Cabecalho = new Cabecalho_Pedido();
        CabecalhoPedidoDAO DAO_CABECALHO = new CabecalhoPedidoDAO(getApplicationContext());
        Cabecalho = DAO_CABECALHO.DadosCabecalhoPedido_ID_Pedido(IDPedido);
        campoAnotarPorcoes_Mesa.setText(Cabecalho.getMesa().toUpperCase());
        campoAnotarPorcoes_Cliente.setText(Cabecalho.getCliente().toUpperCase());
    }
    /**
     * Formats with the currency of the device's default locale, so 12.5 shows as $12.50 under US
     * English.
     */
    public String FormatoMoeda(Double Valor){
        return NumberFormat.getCurrencyInstance().format(Valor);
    }
    //FUNÇÕES PARA RETORNAR O TEMPO ATUAL
    public String getDataAtual(){
        // Date as day, month and four-digit year separated by dashes, read from the device clock
        // in its default time zone.
        long date = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        String dateString = sdf.format(date);
        return dateString;
    }
    /**
     * Time of day on a 24-hour clock with seconds; the Calendar step yields the same instant that
     * data already holds.
     */
    public String getHoraAtual(){
        SimpleDateFormat formatador = new SimpleDateFormat("HH:mm:ss");
        Date data = new Date();
        Calendar calendario = Calendar.getInstance();
        calendario.setTime(data);
        Date data_atual = calendario.getTime();
        String hora_atualFormatada = formatador.format(data_atual);
        return hora_atualFormatada;
    }
    //LISTVIEW POSIÇÃO ATUAL
    public void PegarPosicaoAtualListView(){
        // Saves the first visible row and the pixel offset of its top edge, which is negative when
        // that row is partly scrolled off. With no rows on screen the offset is 0.
        this.index = listAnotarPorcoes_Lista.getFirstVisiblePosition();
        View v = listAnotarPorcoes_Lista.getChildAt(0);
        this.top = (v == null) ? 0 : v.getTop();
    }
    public void SetarPosicaoAtualListView(){
        // Scrolls back to the saved row and offset; it is called after a new adapter has been set
        // on the list.
        listAnotarPorcoes_Lista.setSelectionFromTop(index,top);
    }
}
