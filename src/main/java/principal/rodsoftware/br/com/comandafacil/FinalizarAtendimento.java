/*
 * Closes out a table's open order. A table is chosen from the "IDMesa" extra or from a picker of
 * occupied tables. SetarMesaSelecionada then sets GLOBAL_MESA, and MostrarDados_Mesa re-totals the
 * order and loads its header into GLOBAL_CAB_PEDIDO, which the print, share and finish buttons all
 * read. Finishing computes change, marks every item and the header as done, frees the table and
 * closes the screen. A grouped receipt built from the same DAO queries can be shared through the
 * system chooser or sent to a paired Bluetooth printer from a worker thread that reports each step
 * through a UI-thread Handler.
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
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import principal.rodsoftware.Adapter.ListaFimAtdto_Adapter;
import principal.rodsoftware.Adapter.Mesas_Adapter;
import principal.rodsoftware.DAO.CabecalhoAcaiDAO;
import principal.rodsoftware.DAO.CabecalhoPedidoDAO;
import principal.rodsoftware.DAO.ConfigPrintDAO;
import principal.rodsoftware.DAO.DetalheBebidasDAO;
import principal.rodsoftware.DAO.DetalheFriosDAO;
import principal.rodsoftware.DAO.DetalhePizzasDAO;
import principal.rodsoftware.DAO.DetalhePorcoesDAO;
import principal.rodsoftware.DAO.DetalheProdutosDAO;
import principal.rodsoftware.DAO.DetalheSalgadosDAO;
import principal.rodsoftware.DAO.EmpresaDAO;
import principal.rodsoftware.DAO.MesasDAO;
import principal.rodsoftware.Listener.FinalizarAtendimento_MesasListener;
import principal.rodsoftware.Modelo.Cabecalho_Acai;
import principal.rodsoftware.Modelo.Cabecalho_Pedido;
import principal.rodsoftware.Modelo.Detalhe_Bebidas;
import principal.rodsoftware.Modelo.Detalhe_Bebidas_Agrupado;
import principal.rodsoftware.Modelo.Detalhe_Frios;
import principal.rodsoftware.Modelo.Detalhe_Frios_Agrupado;
import principal.rodsoftware.Modelo.Detalhe_Pizzas;
import principal.rodsoftware.Modelo.Detalhe_Pizzas_Agrupado;
import principal.rodsoftware.Modelo.Detalhe_Porcoes;
import principal.rodsoftware.Modelo.Detalhe_Porcoes_Agrupado;
import principal.rodsoftware.Modelo.Detalhe_Produtos;
import principal.rodsoftware.Modelo.Detalhe_Produtos_Agrupado;
import principal.rodsoftware.Modelo.Detalhe_Salgados;
import principal.rodsoftware.Modelo.Detalhe_Salgados_Agrupado;
import principal.rodsoftware.Modelo.Empresa;
import principal.rodsoftware.Modelo.ListaFimAtendimento;
import principal.rodsoftware.Modelo.Mesas;

/**
 * State lives in fields rather than being passed around: the table and header set when a table is
 * chosen, and the Bluetooth objects shared between Thread_Imprimir's worker and the reader thread
 * started by beginListenForData.
 */
public class FinalizarAtendimento extends AppCompatActivity {

    // Variaveis globais
    Mesas GLOBAL_MESA;
    /**
     * Order header of the current table, read by MostrarDados_Mesa after the total has been
     * recalculated and saved. The change dialog, the receipt and the close-out all use this
     * object, and Finalizar_Atendimento changes and saves it.
     */
    Cabecalho_Pedido GLOBAL_CAB_PEDIDO;
    /**
     * ListView of the latest table picker, kept so getListaMesas can return it; it stays null
     * until a picker has listed tables at least once.
     */
    ListView GLOBAL_LIST_VIEW_MESAS;
    /**
     * Progress dialog of the current print, created in Thread_Imprimir and dismissed by its worker
     * once the outcome is known; each print replaces the previous one.
     */
    private ProgressDialog load;

    // Variaveis do layout
    /* LinearLayout Principal - Layout INFO */
    LinearLayout layoutFimPed_Mesa, layoutFimAtdo_Finalizar, layoutFimAtdo_Print, layoutFimAtdo_Share, layoutFimAtdto_Icones, layoutItemPedido_Rodape;
    /**
     * Header views filled with the chosen table's name and the order's customer.
     */
    TextView campoFimPed_NumMesa, campoFimPed_Cliente;

    /* LinearLayout - Layout dos ITENS */
    LinearLayout layoutItemPedido_Acai, layoutItemPedido_Bebida, layoutItemPedido_Salgado, layoutItemPedido_Pizza, layoutItemPedido_Porcoes, layoutItemPedido_Frios, layoutItemPedido_Produtos;
    /**
     * Per-category count badges that MostrarOcultarIcones fills and shows only for categories
     * whose count is above zero.
     */
    TextView campoItemPedido_QtdAcai, campoItemPedido_QtdBebidas, campoItemPedido_QtdSalgados, campoItemPedido_QtdPizza, campoItemPedido_QtdPorcoes, campoItemPedido_QtdFrios, campoItemPedido_QtdProdutos;

    /* Rodapé - Valores */
    TextView  campoFimAtdo_Total;

    /* Lista principal */
    ListView listFimAtdo_Pedidos;

    /* View - Dialog - Pedidos Esperando */
    TextView campoCustomPedidosEsperando;

    /* Variaveis globais da impressora */
    BluetoothAdapter mBluetoothAdapter;
    /**
     * Paired printer matched by name during the latest print run; as a field it keeps its value
     * from one run to the next.
     */
    BluetoothDevice mmDevice;
    /**
     * Socket of the current print run; the worker closes it and sets it back to null at the end of
     * every run in which one was created.
     */
    BluetoothSocket mmSocket = null;
    /**
     * Streams taken from the connected socket. The reader thread polls mmInputStream while the
     * print worker writes to mmOutputStream, and the worker closes both during teardown.
     */
    OutputStream mmOutputStream;
    InputStream mmInputStream;
    /**
     * Reader thread started by beginListenForData; the print worker joins it before closing the
     * streams.
     */
    Thread workerThread;
    /**
     * Bytes of the printer's current reply line, with readBufferPosition as the next free index.
     * Both are reset when a listener starts, and the position returns to zero at every newline.
     */
    byte[] readBuffer;
    int readBufferPosition;
    /**
     * Stop signal for the reader loop. It is volatile, so the reader thread sees the worker's
     * write of true, leaves its loop and lets the join return.
     */
    volatile boolean stopWorker;
    /**
     * Outcome of the current print. Thread_Imprimir resets it to true and every failed step clears
     * it. It then decides whether the streams are opened, whether the text is written, and whether
     * the success or the error dialog is shown.
     */
    boolean ValidarImpressao = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.getSupportActionBar().hide();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finalizar_atendimento);

        // Iniciando campos
        campoFimPed_NumMesa = (TextView) findViewById(R.id.campoFimPed_NumMesa);
        campoFimPed_Cliente = (TextView) findViewById(R.id.campoFimPed_Cliente);
        layoutFimPed_Mesa = (LinearLayout) findViewById(R.id.layoutFimPed_Mesa);
        layoutFimAtdto_Icones = (LinearLayout) findViewById(R.id.layoutFimAtdto_Icones);
        // The icon bar and the totals footer stay hidden until a table is set;
        // SetarMesaSelecionada makes both visible again.
        layoutFimAtdto_Icones.setVisibility(View.GONE);
        layoutItemPedido_Acai = (LinearLayout) findViewById(R.id.layoutItemPedido_Acai);
        layoutItemPedido_Bebida = (LinearLayout) findViewById(R.id.layoutItemPedido_Bebida);
        layoutItemPedido_Salgado = (LinearLayout) findViewById(R.id.layoutItemPedido_Salgado);
        layoutItemPedido_Pizza = (LinearLayout) findViewById(R.id.layoutItemPedido_Pizza);
        layoutItemPedido_Porcoes = (LinearLayout) findViewById(R.id.layoutItemPedido_Porcoes);
        layoutItemPedido_Frios = (LinearLayout) findViewById(R.id.layoutItemPedido_Frios);
        layoutItemPedido_Produtos = (LinearLayout) findViewById(R.id.layoutItemPedido_Produtos);
        layoutFimAtdo_Finalizar = (LinearLayout) findViewById(R.id.layoutFimAtdo_Finalizar);
        layoutFimAtdo_Print = (LinearLayout) findViewById(R.id.layoutFimAtdo_Print);
        layoutFimAtdo_Share = (LinearLayout) findViewById(R.id.layoutFimAtdo_Share);
        layoutItemPedido_Rodape = (LinearLayout) findViewById(R.id.layoutItemPedido_Rodape);
        layoutItemPedido_Rodape.setVisibility(View.GONE);
        campoItemPedido_QtdAcai = (TextView) findViewById(R.id.campoItemPedido_QtdAcai);
        campoItemPedido_QtdBebidas = (TextView) findViewById(R.id.campoItemPedido_QtdBebidas);
        campoItemPedido_QtdSalgados = (TextView) findViewById(R.id.campoItemPedido_QtdSalgados);
        campoItemPedido_QtdPizza = (TextView) findViewById(R.id.campoItemPedido_QtdPizza);
        campoItemPedido_QtdPorcoes = (TextView) findViewById(R.id.campoItemPedido_QtdPorcoes);
        campoItemPedido_QtdFrios = (TextView) findViewById(R.id.campoItemPedido_QtdFrios);
        campoItemPedido_QtdProdutos = (TextView) findViewById(R.id.campoItemPedido_QtdProdutos);
        campoFimAtdo_Total = (TextView) findViewById(R.id.campoFimAtdo_Total);
        listFimAtdo_Pedidos = (ListView) findViewById(R.id.listFimAtdo_Pedidos);

        // Recuperar e Setar a mesa passada via Bundle
        Bundle param = getIntent().getExtras();
        // With a launch extra, the table is loaded and set at once; there is no picker dialog to
        // close, hence the null.
        if (param != null) {
            String ID_Mesa = param.getString("IDMesa");
            Mesas Mesa_Selecionada = new Mesas();
            // The table is looked up by the id string from the extra; Bundle.getString gives null
            // when "IDMesa" is absent, and that null goes to DadosMesa.
            MesasDAO daoMesas = new MesasDAO(getApplicationContext());
            Mesa_Selecionada = daoMesas.DadosMesa(ID_Mesa);
            SetarMesaSelecionada(Mesa_Selecionada, null);
        }


        /* Função pesquisar */
        layoutFimPed_Mesa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the current table's icons and footer while the picker is open. They return
                // only when a table is set again, so closing the picker without a choice leaves
                // them hidden.
                layoutFimAtdto_Icones.setVisibility(View.GONE);
                layoutItemPedido_Rodape.setVisibility(View.GONE);
                show_PesquisarMesa();
            }
        });

        /* Função imprimir e compartilhar */
        layoutFimAtdo_Print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Print and Share open the same dialog, which offers both actions. Both pass
                // GLOBAL_CAB_PEDIDO, so a table must have been set first.
                show_ImprimirCompartilharFechamento(GLOBAL_CAB_PEDIDO);

            }
        });

        layoutFimAtdo_Share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show_ImprimirCompartilharFechamento(GLOBAL_CAB_PEDIDO);
            }
        });

        /* Função - Finalizar Atendimento */
        layoutFimAtdo_Finalizar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the change dialog for the header loaded with the current table.
                show_FinalizarPedido(GLOBAL_CAB_PEDIDO);
            }
        });
    }

    /**
     * Shows the change dialog for the order. The total shown is the header's total when the dialog
     * opens. Calcular writes the change for the typed cash into the dialog, Sair closes it, and
     * Fim closes out the order. Fim does not depend on Calcular having been pressed or on the
     * change being valid.
     */
    private void show_FinalizarPedido(final Cabecalho_Pedido Modelo_Cab_Pedido){
        final Dialog dialog = new Dialog(FinalizarAtendimento.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));
        dialog.setContentView(R.layout.custom_finalizar_troco);
        // Not cancelable, so back and touches outside do nothing. Sair closes it directly, and Fim
        // closes it through Finalizar_Atendimento.
        dialog.setCancelable(false);

        final EditText campoFimTroco_Dinheiro = (EditText) dialog.findViewById(R.id.campoFimTroco_Dinheiro);
        final TextView campoFimTroco_Total = (TextView) dialog.findViewById(R.id.campoFimTroco_Total);
        final TextView campoFimTroco_ValTroco = (TextView) dialog.findViewById(R.id.campoFimTroco_ValTroco);
        LinearLayout layoutFimTroco_Calc = (LinearLayout) dialog.findViewById(R.id.layoutFimTroco_Calc);
        LinearLayout layoutFimTroco_Fim = (LinearLayout) dialog.findViewById(R.id.layoutFimTroco_Fim);
        LinearLayout layoutFimTroco_Sair = (LinearLayout) dialog.findViewById(R.id.layoutFimTroco_Sair);
        campoFimTroco_Total.setText(FormatoMoeda(Modelo_Cab_Pedido.getTotal()));

        layoutFimTroco_Calc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CalcularTroco shows its own toast for empty, non-numeric or too-small cash and
                // returns 0.0, so the field then shows zero in currency format. A total of 37.5
                // with "50" typed shows 12.5.
                campoFimTroco_ValTroco.setText(FormatoMoeda(CalcularTroco(Modelo_Cab_Pedido.getTotal(), campoFimTroco_Dinheiro.getText().toString())));
            }
        });

        layoutFimTroco_Sair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        layoutFimTroco_Fim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Finalizar_Atendimento(Modelo_Cab_Pedido, dialog);

            }
        });

        dialog.show();
    }

    /**
     * Closes out the order in a fixed sequence. Every açaí header and every item of the six detail
     * categories for the order id is set to "ENTREGUE" and saved one at a time. Then the header
     * becomes "FINALIZADO" with the exit time and date, and the table becomes "LIVRE". Finally the
     * change dialog gives way to a two-second message, after which the activity finishes.
     */
    public void Finalizar_Atendimento(Cabecalho_Pedido Modelo_Cab, Dialog dialog) {
        // Setar todos os itens como entregues.
        Cabecalho_Acai acai_Finalizar = new Cabecalho_Acai();
        CabecalhoAcaiDAO daoAcai_Finalizar = new CabecalhoAcaiDAO(getApplicationContext());
        List<Cabecalho_Acai> lista_Acai_Finalizar = new ArrayList<Cabecalho_Acai>();
        // Each list is loaded by the order id from the given header, so only rows belonging to
        // this order are touched.
        lista_Acai_Finalizar = daoAcai_Finalizar.Lista_Cabecalho_Acai_ID_Pedido(Modelo_Cab.getID().toString());
        for (int i = 0; i < lista_Acai_Finalizar.size(); i++) {
            lista_Acai_Finalizar.get(i).setStatus("ENTREGUE");
            daoAcai_Finalizar.EditarCabecalhoAcai(lista_Acai_Finalizar.get(i));
        }
        Detalhe_Bebidas bebida_Finalizar = new Detalhe_Bebidas();
        DetalheBebidasDAO daoBebida_Finalizar = new DetalheBebidasDAO(getApplicationContext());
        List<Detalhe_Bebidas> lista_Bebida_Finalizar = new ArrayList<Detalhe_Bebidas>();
        lista_Bebida_Finalizar = daoBebida_Finalizar.Lista_Detalhes_Bebidas(Modelo_Cab.getID().toString());
        for (int i = 0; i < lista_Bebida_Finalizar.size(); i++) {
            lista_Bebida_Finalizar.get(i).setStatus("ENTREGUE");
            daoBebida_Finalizar.EditarDetalhe_Bebida(lista_Bebida_Finalizar.get(i));
        }
        Detalhe_Salgados salgado_Finalizar = new Detalhe_Salgados();
        DetalheSalgadosDAO daoSalgado_Finalizar = new DetalheSalgadosDAO(getApplicationContext());
        List<Detalhe_Salgados> lista_Salgado_Finalizar = new ArrayList<Detalhe_Salgados>();
        lista_Salgado_Finalizar = daoSalgado_Finalizar.Lista_Detalhes_Salgados(Modelo_Cab.getID().toString());
        for (int i = 0; i < lista_Salgado_Finalizar.size(); i++) {
            lista_Salgado_Finalizar.get(i).setStatus("ENTREGUE");
            daoSalgado_Finalizar.EditarDetalhe_Salgado(lista_Salgado_Finalizar.get(i));
        }
        Detalhe_Pizzas pizza_Finalizar = new Detalhe_Pizzas();
        DetalhePizzasDAO daoPizza_Finalizar = new DetalhePizzasDAO(getApplicationContext());
        List<Detalhe_Pizzas> lista_Pizza_Finalizar = new ArrayList<Detalhe_Pizzas>();
        lista_Pizza_Finalizar = daoPizza_Finalizar.Lista_Detalhes_Pizza(Modelo_Cab.getID().toString());
        for (int i = 0; i < lista_Pizza_Finalizar.size(); i++) {
            lista_Pizza_Finalizar.get(i).setStatus("ENTREGUE");
            daoPizza_Finalizar.EditarDetalhe_Pizza(lista_Pizza_Finalizar.get(i));
        }
        Detalhe_Porcoes porcao_Finalizar = new Detalhe_Porcoes();
        DetalhePorcoesDAO daoPorcao_Finalizar = new DetalhePorcoesDAO(getApplicationContext());
        List<Detalhe_Porcoes> lista_Porcao_Finalizar = new ArrayList<Detalhe_Porcoes>();
        lista_Porcao_Finalizar = daoPorcao_Finalizar.Lista_Detalhes_Porcoes(Modelo_Cab.getID().toString());
        for (int i = 0; i < lista_Porcao_Finalizar.size(); i++) {
            lista_Porcao_Finalizar.get(i).setStatus("ENTREGUE");
            daoPorcao_Finalizar.EditarDetalhe_Porcao(lista_Porcao_Finalizar.get(i));
        }
        Detalhe_Frios frio_Finalizar = new Detalhe_Frios();
        DetalheFriosDAO daoFrio_Finalizar = new DetalheFriosDAO(getApplicationContext());
        List<Detalhe_Frios> lista_Frio_Finalizar = new ArrayList<Detalhe_Frios>();
        lista_Frio_Finalizar = daoFrio_Finalizar.Lista_Detalhes_Frios(Modelo_Cab.getID().toString());
        for (int i = 0; i < lista_Frio_Finalizar.size(); i++) {
            lista_Frio_Finalizar.get(i).setStatus("ENTREGUE");
            daoFrio_Finalizar.EditarDetalhe_Frio(lista_Frio_Finalizar.get(i));
        }
        DetalheProdutosDAO daoProduto_Finalizar = new DetalheProdutosDAO(getApplicationContext());
        List<Detalhe_Produtos> lista_Produto_Finalizar = new ArrayList<Detalhe_Produtos>();
        lista_Produto_Finalizar = daoProduto_Finalizar.Lista_Detalhes_Produtos(Modelo_Cab.getID().toString());
        for (int i = 0; i < lista_Produto_Finalizar.size(); i++) {
            lista_Produto_Finalizar.get(i).setStatus("ENTREGUE");
            daoProduto_Finalizar.EditarDetalhe_Produtos(lista_Produto_Finalizar.get(i));
        }

        // Alterando o Status do pedido
        Modelo_Cab.setStatus("FINALIZADO");
        // Exit time and date come from getHoraAtual and getDataAtual and are stored as "HH:mm:ss"
        // and "dd-MM-yyyy" strings.
        Modelo_Cab.setHora_Saida(getHoraAtual());
        Modelo_Cab.setData_Saida(getDataAtual());
        CabecalhoPedidoDAO daoCabNovo = new CabecalhoPedidoDAO(getApplicationContext());
        // The header is saved as finished before the table is freed. The table comes from
        // GLOBAL_MESA, which SetarMesaSelecionada set in the same call that loaded this header.
        daoCabNovo.EditarCabecalho_Pedido(Modelo_Cab);

        // Setando mesa como LIVRE
        AlterarStatusMesa(GLOBAL_MESA, "LIVRE");

        // Fechar a dialog e exibir a mensagem de parabéns antes de finalizar a página
        dialog.dismiss();
        // All database changes are done before the message appears; Thread_ShowParabens only shows
        // it for 2000 ms and then finishes the activity.
        Thread_ShowParabens(2000);

    }

    /**
     * Sets the status on the given object itself before saving it, so the caller's Mesas instance
     * reflects the new status as well.
     */
    public void AlterarStatusMesa(Mesas MesaSelecionada, String NovoStatus) {
        MesasDAO daoMesas = new MesasDAO(getApplicationContext());
        MesaSelecionada.setStatus(NovoStatus);
        daoMesas.EditarMesa(MesaSelecionada);
    }

    /**
     * Shows the congratulation dialog, then finishes the activity TempoAparicao milliseconds
     * later. The Handler is created on the calling thread, which is the UI thread when
     * Finalizar_Atendimento calls it, so both posts run there while the sleep happens on a
     * separate thread. If the sleep is interrupted the exception is only printed, so the dialog
     * stays up and the activity does not finish.
     */
    private void Thread_ShowParabens(final int TempoAparicao) {
        final Dialog dialog_Parabens = new Dialog(FinalizarAtendimento.this);
        final Handler handler = new Handler();
        Runnable tarefa = new Runnable() {
            @Override
            public void run() {
                // The dialog is built and shown through the Handler because the Runnable itself
                // runs on the new thread, which must not touch views.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        dialog_Parabens.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog_Parabens.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog_Parabens.setContentView(R.layout.custom_finalizar_parabens);
                        dialog_Parabens.setCancelable(false);
                        dialog_Parabens.show();
                    }
                });

                // The dismiss is posted only after the sleep, so the message stays visible for the
                // whole TempoAparicao.
                try {
                    Thread.sleep(TempoAparicao);
                    handler.post(new Runnable() {    // este post faz com que o processamento seja feito na thread da UI
                        @Override
                        public void run() {
                            dialog_Parabens.dismiss();
                            FinalizarAtendimento.this.finish();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        new Thread(tarefa).start();
    }

    /**
     * Builds the grouped receipt once and shows it with the customer and table in a cancelable
     * dialog. The text view is kept in campoCustomPedidosEsperando and read again when a button is
     * pressed, so printing and sharing send exactly the text on screen.
     */
    public void show_ImprimirCompartilharFechamento(final Cabecalho_Pedido Modelo_Cabecalho_Pedido){
        Dialog dialog = new Dialog(FinalizarAtendimento.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_pedidos_esperando_monitor);
        dialog.setCancelable(true);

        TextView campoCustomPedidosEsperando_Cli = (TextView) dialog.findViewById(R.id.campoCustomPedidosEsperando_Cli);
        campoCustomPedidosEsperando = (TextView) dialog.findViewById(R.id.campoCustomPedidosEsperando);
        TextView campoCustomPedidosEsperando_Mesa = (TextView) dialog.findViewById(R.id.campoCustomPedidosEsperando_Mesa);
        CheckBox checkAgrupar = (CheckBox) dialog.findViewById(R.id.checkCustomPedidosEsperando_Agrupar);

        // Check para sempre agrupar
        checkAgrupar.setChecked(true);
        checkAgrupar.setClickable(false);

        LinearLayout layoutImprimir = (LinearLayout) dialog.findViewById(R.id.campoCustomPedidosEsperandoImprimir);
        LinearLayout layoutCompartilhar = (LinearLayout) dialog.findViewById(R.id.campoCustomPedidosEsperandoCompartilhar);

        campoCustomPedidosEsperando_Cli.setText(Modelo_Cabecalho_Pedido.getCliente());
        campoCustomPedidosEsperando_Mesa.setText(Modelo_Cabecalho_Pedido.getMesa());
        // Montar Texto para impressão - sempre agrupado.
        campoCustomPedidosEsperando.setText(MostrarDadosPedido_Agrupado(Modelo_Cabecalho_Pedido));

        layoutImprimir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfigPrintDAO daoConfig = new ConfigPrintDAO(getApplicationContext());
                // With no principal printer configured, the printer setup screen opens instead and
                // this dialog stays open. Otherwise the default printer's name is used for the
                // Bluetooth lookup.
                if(daoConfig.Quantidade_Impressoras_Principal() <= 0){
                    Intent print = new Intent(getApplicationContext(), ConfigurarImpressora.class);
                    startActivity(print);
                }else {
                    // false keeps this activity open after a successful print. The options dialog
                    // is passed so the worker can close it once the print succeeds.
                    Thread_Imprimir(campoCustomPedidosEsperando.getText().toString() , daoConfig.DadosImpressora_Padrao().getNomePrint(), false, dialog);
                }
            }
        });

        layoutCompartilhar .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Compartilhar_Informações(Modelo_Cabecalho_Pedido, campoCustomPedidosEsperando.getText().toString());
            }
        });
        dialog.show();
    }

    /**
     * Returns the change for the typed cash, or 0.0 whenever it cannot be computed, after a toast
     * that says why. Empty text, text Double.parseDouble rejects (such as "50,5" with a comma) and
     * cash below the total all give 0.0. Cash equal to the total also gives 0.0, but without a
     * toast. Example: a total of 37.5 with "50" gives 12.5.
     */
    public Double CalcularTroco(Double Total, String ValorDinheiro){
        Double Troco = 0.0;
        if(ValorDinheiro.equals("")){
            // Não digitou nenhum valor
            Toast.makeText(getApplicationContext(), "Informe o valor do dinheiro que o cliente está te pagando!", Toast.LENGTH_LONG).show();

        }else {
            if(isNumero(ValorDinheiro)){
                // è um valor válido
                Double Valor_Cliente = 0.0;
                Valor_Cliente = Double.parseDouble(ValorDinheiro);
                if(Valor_Cliente < Total){
                    // Não dá pra pagar a conta
                    Toast.makeText(getApplicationContext(), "Este valor não dá pra pagar a conta", Toast.LENGTH_LONG).show();

                }else{
                    // Valor válido, pode calcular o troco
                    Troco = Valor_Cliente - Total;
                }
            }else{
                // Não é válido
                Toast.makeText(getApplicationContext(), "Informe um valor válido!", Toast.LENGTH_LONG).show();
            }
        }
        return Troco;
    }

    /**
     * Accepts any text Double.valueOf parses, including surrounding spaces, exponents such as
     * "1e3", and the words "NaN" and "Infinity". Any exception, including the one thrown for null,
     * gives false.
     */
    public boolean isNumero(String texto) {
        boolean resultado;
        try {
            Double.valueOf(texto);
            resultado = true;
        } catch (Exception excecao) {
            resultado = false;

        }

        return resultado;
    }

    /**
     * Builds the closing receipt as one plain string: company header, table and customer, one
     * section per category, then the header's stored total and the company phrase. Sections run in
     * a fixed order: AÇAÍ, BEBIDAS, SALGADOS, PIZZA, PORÇÕES, FRIOS, PRODUTOS DIVERSOS. A category
     * with no rows is left out entirely, including its dividers and sub total.
     */
    public String MostrarDadosPedido_Agrupado(Cabecalho_Pedido Modelo_Cabecalho_Pedido) {
        // Função única pra configurar o menu, para todos.

        // Pegando dados da Empresa
        EmpresaDAO daoEmpresa = new EmpresaDAO(getApplicationContext());
        Empresa ModeloEmpresa = new Empresa();
        ModeloEmpresa = daoEmpresa.DadosEmpresa();

        // Editando a mensagem com o titulo da empresa
        String MensagemFinal = "";
        // The company name is upper-cased. Address, phone and e-mail follow on their own lines as
        // stored, and string concatenation prints a null among them as the text "null".
        MensagemFinal = ModeloEmpresa.getNome().toString().toUpperCase() + "\n" + ModeloEmpresa.getEndereco() + "\n" +
                ModeloEmpresa.getTelefone() + "\n" + ModeloEmpresa.getEmail();
        MensagemFinal = MensagemFinal + "\n---------------------------";
        MensagemFinal = MensagemFinal + "\nFECHAMENTO DA COMANDA";
        MensagemFinal = MensagemFinal + "\n    " + Modelo_Cabecalho_Pedido.getMesa();

        // Pegando dados do cliente e pedido
        MensagemFinal = MensagemFinal + "\n---------------------------";
        MensagemFinal = MensagemFinal + "\nCliente:";
        MensagemFinal = MensagemFinal + "\n    " + Modelo_Cabecalho_Pedido.getCliente();
        // Pegando todos os itens e quantidades - Somar Acai com acai.
        Double TotalFechamento = 0.0;
        // SubTotal holds the açaí sum and is reset to 0.0 at the start of each later section, so
        // each printed sub total covers only its own rows.
        Double SubTotal =0.0;
        CabecalhoAcaiDAO daoAcai = new CabecalhoAcaiDAO(getApplicationContext());
        List<Cabecalho_Acai> Lista_CabecalhoAcai = new ArrayList<Cabecalho_Acai>();
        // Açaí headers are listed one per line, by size and price, not grouped. All of the
        // order's açaís are included, whatever their status, as in the total.
        Lista_CabecalhoAcai = daoAcai.Lista_Cabecalho_Acai_ID_Pedido(Modelo_Cabecalho_Pedido.getID().toString());
        if(Lista_CabecalhoAcai.size() > 0) {
            MensagemFinal = MensagemFinal + "\n---------------------------";
            MensagemFinal = MensagemFinal + "\nAÇAÍ";
            MensagemFinal = MensagemFinal + "\n---------------------------";
            for (int i=0; i < Lista_CabecalhoAcai.size(); i++){
                // Each açaí header gets its own line with its size, a dash and its total. For
                // example, a header with total 18.0 adds 18.0 in currency format after its size.
                MensagemFinal = MensagemFinal + "\n" + Lista_CabecalhoAcai.get(i).getTamanho() + " - " + FormatoMoeda(Lista_CabecalhoAcai.get(i).getTotal());
                SubTotal = SubTotal + Lista_CabecalhoAcai.get(i).getTotal();
            }
            MensagemFinal = MensagemFinal + "\n\nSub total:";
            MensagemFinal = MensagemFinal + "\n      " + FormatoMoeda(SubTotal);
        }

        // Bebidas
        DetalheBebidasDAO daoBebida = new DetalheBebidasDAO(getApplicationContext());
        List<Detalhe_Bebidas_Agrupado> Lista_Bebida = new ArrayList<Detalhe_Bebidas_Agrupado>();
        Lista_Bebida = daoBebida.Lista_Detalhes_Bebidas_Agrupado(Modelo_Cabecalho_Pedido.getID().toString(), "TODOS");
        if(Lista_Bebida.size() > 0){
            MensagemFinal = MensagemFinal + "\n---------------------------";
            MensagemFinal = MensagemFinal + "\nBEBIDAS";
            MensagemFinal = MensagemFinal + "\n---------------------------";
            SubTotal = 0.0;
            for (int i =0; i < Lista_Bebida.size(); i++){
                // A grouped row prints its name, then on the next line the quantity, "X", the unit
                // value and the row total, followed by a blank line. The row total is TotalItens
                // as returned by the DAO, not a product computed here. For example, QTD_Total 3,
                // Valor 5.0 and TotalItens 15.0 give 3, then 5.0 and 15.0 in currency format.
                MensagemFinal = MensagemFinal + "\n" + Lista_Bebida.get(i).getBebida() +
                        "\n   " + Lista_Bebida.get(i).getQTD_Total() +
                        "   X   " + FormatoMoeda(Lista_Bebida.get(i).getValor())+
                        " = " + FormatoMoeda(Lista_Bebida.get(i).getTotalItens()) + "\n";
                SubTotal = SubTotal + Lista_Bebida.get(i).getTotalItens();
            }
            MensagemFinal = MensagemFinal + "\nSub total:";
            MensagemFinal = MensagemFinal + "\n      " + FormatoMoeda(SubTotal);
        }

        // Salgado
        DetalheSalgadosDAO daoSalgado = new DetalheSalgadosDAO(getApplicationContext());
        List<Detalhe_Salgados_Agrupado> Lista_Salgado = new ArrayList<Detalhe_Salgados_Agrupado>();
        Lista_Salgado = daoSalgado.Lista_Detalhes_Salgados_Agrupado(Modelo_Cabecalho_Pedido.getID().toString(), "TODOS");
        if(Lista_Salgado.size() > 0){
            MensagemFinal = MensagemFinal + "\n---------------------------";
            MensagemFinal = MensagemFinal + "\nSALGADOS";
            MensagemFinal = MensagemFinal + "\n---------------------------";
            SubTotal =0.0;
            for (int i =0; i < Lista_Salgado.size(); i++){
                MensagemFinal = MensagemFinal+ "\n" + Lista_Salgado.get(i).getSalgado() +
                        "\n   " + Lista_Salgado.get(i).getQTD_Total() +
                        "   X   " + FormatoMoeda(Lista_Salgado.get(i).getValor()) +
                        " = " + FormatoMoeda(Lista_Salgado.get(i).getTotalItens()) + "\n";
                SubTotal = SubTotal + Lista_Salgado.get(i).getTotalItens();
            }
            MensagemFinal = MensagemFinal + "\nSub total:";
            MensagemFinal = MensagemFinal + "\n      " + FormatoMoeda(SubTotal);
        }

        // Pizza
        DetalhePizzasDAO daoPizza = new DetalhePizzasDAO(getApplicationContext());
        List<Detalhe_Pizzas_Agrupado> Lista_Pizza = new ArrayList<Detalhe_Pizzas_Agrupado>();
        Lista_Pizza = daoPizza.Lista_Detalhes_Pizza_Agrupado(Modelo_Cabecalho_Pedido.getID().toString(), "TODOS");
        if(Lista_Pizza.size() > 0){
            MensagemFinal = MensagemFinal + "\n---------------------------";
            MensagemFinal = MensagemFinal + "\nPIZZA";
            MensagemFinal = MensagemFinal + "\n---------------------------";
            SubTotal = 0.0;
            for (int i =0; i < Lista_Pizza.size(); i++){
                MensagemFinal = MensagemFinal + "\n" + Lista_Pizza.get(i).getPizza() +

                        "\n   " + Lista_Pizza.get(i).getQTD_Total() +
                        "   X   " + FormatoMoeda(Lista_Pizza.get(i).getValor()) +
                        " = " + FormatoMoeda(Lista_Pizza.get(i).getTotalItens()) + "\n";
                SubTotal = SubTotal + Lista_Pizza.get(i).getTotalItens();
            }
            MensagemFinal = MensagemFinal + "\nSub total:";
            MensagemFinal = MensagemFinal + "\n      " + FormatoMoeda(SubTotal);
        }

        // Porcoes
        DetalhePorcoesDAO daoPorcao = new DetalhePorcoesDAO(getApplicationContext());
        List<Detalhe_Porcoes_Agrupado> Lista_Porcao = new ArrayList<Detalhe_Porcoes_Agrupado>();
        Lista_Porcao = daoPorcao.Lista_Detalhes_Porcoes_Agrupado(Modelo_Cabecalho_Pedido.getID().toString(), "TODOS");
        if(Lista_Porcao.size() >0){
            MensagemFinal = MensagemFinal + "\n---------------------------";
            MensagemFinal = MensagemFinal + "\nPORÇÕES";
            MensagemFinal = MensagemFinal + "\n---------------------------";
            SubTotal = 0.0;
            for (int i=0; i < Lista_Porcao.size(); i++){
                MensagemFinal = MensagemFinal+ "\n" + Lista_Porcao.get(i).getPorcao() +
                        "\n   " + Lista_Porcao.get(i).getQTD_Total() +
                        "   X   " + FormatoMoeda(Lista_Porcao.get(i).getValor()) +
                        " = " + FormatoMoeda(Lista_Porcao.get(i).getTotalItens()) + "\n";
                SubTotal = SubTotal + Lista_Porcao.get(i).getTotalItens();
            }
            MensagemFinal = MensagemFinal + "\nSub total:";
            MensagemFinal = MensagemFinal + "\n      " + FormatoMoeda(SubTotal);
        }

        // Frios
        DetalheFriosDAO daoFrios = new DetalheFriosDAO(getApplicationContext());
        List<Detalhe_Frios_Agrupado> Lista_Frios = new ArrayList<Detalhe_Frios_Agrupado>();
        Lista_Frios = daoFrios.Lista_Detalhes_Frios_Agrupado(Modelo_Cabecalho_Pedido.getID().toString(), "TODOS");
        if(Lista_Frios.size() > 0){
            MensagemFinal = MensagemFinal + "\n---------------------------";
            MensagemFinal = MensagemFinal + "\nFRIOS";
            MensagemFinal = MensagemFinal + "\n---------------------------";
            SubTotal = 0.0;
            for (int i=0; i < Lista_Frios.size(); i++){
                MensagemFinal = MensagemFinal+ "\n" + Lista_Frios.get(i).getFrio()  +
                        "\n   " + Lista_Frios.get(i).getQTD_Total()+
                        "   X   " + FormatoMoeda(Lista_Frios.get(i).getValor()) +
                        " = " + FormatoMoeda(Lista_Frios.get(i).getTotalItens()) + "\n";
                SubTotal = SubTotal + Lista_Frios.get(i).getTotalItens();
            }
            MensagemFinal = MensagemFinal + "\nSub total:";
            MensagemFinal= MensagemFinal + "\n      " + FormatoMoeda(SubTotal);
        }

        // Produtos Diversos
        DetalheProdutosDAO daoProduto = new DetalheProdutosDAO(getApplicationContext());
        List<Detalhe_Produtos_Agrupado> Lista_Produto = new ArrayList<Detalhe_Produtos_Agrupado>();
        Lista_Produto = daoProduto.Lista_Detalhes_Produtos_Agrupado(Modelo_Cabecalho_Pedido.getID().toString(), "TODOS");
        if(Lista_Produto.size() > 0){
            MensagemFinal = MensagemFinal + "\n---------------------------";
            MensagemFinal = MensagemFinal + "\nPRODUTOS DIVERSOS";
            MensagemFinal = MensagemFinal + "\n---------------------------";
            SubTotal = 0.0;
            for (int i=0; i < Lista_Produto.size(); i++){
                MensagemFinal = MensagemFinal +  "\n" + Lista_Produto.get(i).getProduto() +
                        "\n   " + Lista_Produto.get(i).getQTD_Total() +
                        "   X   " + FormatoMoeda(Lista_Produto.get(i).getValor()) +
                        " = " + FormatoMoeda(Lista_Produto.get(i).getTotalItens()) + "\n";
                // This section adds into TotalFechamento, which starts at 0.0 and no other section
                // touches, so its printed sub total is the sum of the product rows alone.
                TotalFechamento = TotalFechamento + Lista_Produto.get(i).getTotalItens();
            }
            MensagemFinal = MensagemFinal + "\nSub total:";
            MensagemFinal = MensagemFinal + "\n      " + FormatoMoeda(TotalFechamento);
        }

        MensagemFinal = MensagemFinal + "\n\n---------------------------";
        MensagemFinal = MensagemFinal + "\n   TOTAL CONSUMIDO";
        // TOTAL CONSUMIDO is the header's stored total, not a sum of the section sub totals
        // printed above.
        MensagemFinal = MensagemFinal + "\n              " + FormatoMoeda(Modelo_Cabecalho_Pedido.getTotal());
        MensagemFinal = MensagemFinal + "\n---------------------------";
        MensagemFinal = MensagemFinal + "\n" + ModeloEmpresa.getFrase();

        return MensagemFinal;
    }

    /**
     * Prints TextoImprimir on the bonded Bluetooth device named NomeImpressora. The UI thread
     * shows a status dialog and a progress dialog, then starts one worker. The worker finds the
     * device, opens an RFCOMM socket with one fallback attempt, writes the text, tears the
     * connection down and shows a result dialog. Every view change is posted through a Handler
     * created on the UI thread. A failed step clears ValidarImpressao, and the stream, write and
     * result steps read it instead of the worker returning early.
     */
    private void Thread_Imprimir(final String TextoImprimir, final String NomeImpressora, final boolean FinalizarActivity, final Dialog dialogOpcoes) {
        // FinalizarActivity = Finalizar a activity VS não finalizar activity.
        // dialogOpcoes = Dialogo anterior que tambem poderá ser fechado posteriormente.
        // declaração de variáveis de dialog
        final Dialog dialog_Impressao = new Dialog(FinalizarAtendimento.this);
        final Dialog dialog_Impressao_OK = new Dialog(FinalizarAtendimento.this);
        final Dialog dialog_Impressao_Erro = new Dialog(FinalizarAtendimento.this);

        // Cada impressão começa validada; erros de tentativas anteriores não contam
        ValidarImpressao = true;

        // Layout para localizar a impressora
        dialog_Impressao.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_Impressao.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog_Impressao.setContentView(R.layout.custom_imprimir);
        dialog_Impressao.setCancelable(false);

        LinearLayout layoutPrint_Fechar = (LinearLayout) dialog_Impressao.findViewById(R.id.layoutPrint_Fechar);
        final TextView campoPrint_BTOn = (TextView) dialog_Impressao.findViewById(R.id.campoPrint_BTOn);
        final TextView campoPrint_NomePrint = (TextView) dialog_Impressao.findViewById(R.id.campoPrint_NomePrint);
        final TextView campoPrint_PrintLocalizada = (TextView) dialog_Impressao.findViewById(R.id.campoPrint_PrintLocalizada);
        final TextView campoPrint_StatusConexao = (TextView) dialog_Impressao.findViewById(R.id.campoPrint_StatusConexao);
        final TextView campoPrint_StatusPrint = (TextView) dialog_Impressao.findViewById(R.id.campoPrint_StatusPrint);

        // Fechar is the way to close the status dialog after a failed print: it is not cancelable,
        // and only the success path dismisses it.
        layoutPrint_Fechar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_Impressao.dismiss();
            }
        });

        dialog_Impressao.show();

        // Chamar aqui o loading
        load = ProgressDialog.show(this, "Aguarde...","Aguarde a impressão",false,true);
        load.setIcon(R.mipmap.ic_launcher);
        // Shown above the status dialog and not cancelable, so the user waits until the worker
        // dismisses it with the outcome.
        load.setCancelable(false);
        load.show();

        // Nova thread
        final Handler handler = new Handler();
        Runnable tarefa = new Runnable() {
            @Override
            public void run() {
                // Step one runs on the worker: check the adapter, check that Bluetooth is on, then
                // search the already bonded devices for the printer.
                try {
                    // Primeiro vamos localizar e parear o dispositivo
                    mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

                    if (mBluetoothAdapter == null){
                        // Sem Adaptador bluethoot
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

                    // When Bluetooth is off, the system request to enable it is started and this
                    // print is marked failed. The user has to print again once Bluetooth is on.
                    if(!mBluetoothAdapter.isEnabled()){
                        // é necessário ligar o bluetooth..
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
                    }else{
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                campoPrint_BTOn.setText("Sim");
                                campoPrint_BTOn.setTextColor(Color.parseColor("#669900"));
                            }
                        });
                    }

                    // Only bonded devices are searched and no discovery is started, so the printer
                    // must already be paired with the phone.
                    Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
                    // Setar o nome no TextView
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            campoPrint_NomePrint.setText(NomeImpressora);
                            campoPrint_NomePrint.setTextColor(Color.parseColor("#669900"));
                        }
                    });

                    if(pairedDevices.size() > 0) {

                        boolean encontrada = false;
                        for (BluetoothDevice device : pairedDevices) {
                            // The match is an exact, case-sensitive comparison with the configured
                            // name, and the first matching device wins.
                            if (device.getName().equals(NomeImpressora)) {
                                mmDevice = device;
                                encontrada = true;
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        campoPrint_PrintLocalizada.setText("Dispositivo encontrado!\nNome: " + mmDevice.getName() + "\nEndereço: " + mmDevice.getAddress().toString());
                                        campoPrint_PrintLocalizada.setTextColor(Color.parseColor("#669900"));
                                    }
                                });

                                break;
                            }
                        }
                        // Devices are bonded, but none has the configured name. The print is
                        // marked failed and the message asks the user to check the name.
                        if (!encontrada) {
                            ValidarImpressao = false;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {

                                    campoPrint_PrintLocalizada.setText("Dispositivo não encontrado!\nVerifique se o nome informado está correto!\n");
                                    campoPrint_PrintLocalizada.setTextColor(Color.parseColor("#990000"));
                                }
                            });
                        }
                    }else{
                        // With no bonded device at all, the message asks the user to pair the
                        // printer first.
                        ValidarImpressao = false;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {

                                campoPrint_PrintLocalizada.setText("Sem dispositivo conectado!\nNão foi possível encontrar a impressora: " + NomeImpressora + "\nVocê precisa parear a impressora com o dispositivo móvel primeiro!");
                                campoPrint_PrintLocalizada.setTextColor(Color.parseColor("#990000"));
                            }
                        });
                    }
                }catch (Exception e){
                        ValidarImpressao = false;
                        e.printStackTrace();
                 }

                // Abrir conexão com a impressora
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        campoPrint_StatusConexao.setText("");
                    }
                });

                // Step two runs whatever the outcome of step one. A flag cleared there still stops
                // the streams and the write below, even if a socket happens to connect.
                try {
                    UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"); //Standard //SerialPortService ID

                        try {
                            mmSocket = mmDevice.createRfcommSocketToServiceRecord(uuid);
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    campoPrint_StatusConexao.setText("Criado o Socket de Impressão!");
                                    campoPrint_StatusConexao.setTextColor(Color.parseColor("#669900"));
                                }
                            });
                        }catch (Exception e){
                            // Erro ao criar o socket...
                            ValidarImpressao = false;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText() + "Erro ao criar o socket de Impressão!");
                                    campoPrint_StatusConexao.setTextColor(Color.parseColor("#990000"));
                                }
                            });
                        }

                        // The first attempt connects the service-record socket for the UUID above.
                        // An IOException closes that socket and moves to the fallback.
                        try {
                            //Primeira tentativa
                            mmSocket.connect();
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText() + "\nConectado na 1ª tentativa!");
                                }
                            });

                        } catch (IOException e) {
                            try { mmSocket.close(); } catch (IOException e2) { e2.printStackTrace(); }
                            try {
                                // segunda tentativa
                                mmSocket = (BluetoothSocket) mmDevice.getClass().getMethod("createRfcommSocket", new Class[]{Integer.TYPE}).invoke(mmDevice, new Object[]{Integer.valueOf(1)});
                                mmSocket.connect();
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText() + "\nConecatado na 2ª tentativa!");
                                    }
                                });

                            } catch (IllegalAccessException e1) {
                                // erro ao conectar na segunda tentativa
                                ValidarImpressao = false;
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {

                                        campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText() + "\nErro na 2ª tentativa (E1):\n" + e1.toString());
                                        campoPrint_StatusConexao.setTextColor(Color.parseColor("#990000"));
                                    }
                                });

                            } catch (InvocationTargetException e3) {
                                // erro ao conectar na segunda tentativa
                                ValidarImpressao = false;
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {

                                        campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText() + "\nErro na 2ª tentativa (E2):\nSem impressora conectada!\n" + e3.toString());
                                        campoPrint_StatusConexao.setTextColor(Color.parseColor("#990000"));
                                    }
                                });

                            } catch (NoSuchMethodException e3) {
                                // erro ao conectar na segunda tentativa
                                ValidarImpressao = false;
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {

                                        campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText() + "\nErro na 2ª tentativa (E3):\n" + e3.toString());
                                        campoPrint_StatusConexao.setTextColor(Color.parseColor("#990000"));
                                    }
                                });

                            } catch (IOException e3) {
                                ValidarImpressao = false;
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText() + "\nErro na 2ª tentativa (E4):\nVocê pode estar muito longe da impressora ou estar desligada!\n" + e3.toString());
                                        campoPrint_StatusConexao.setTextColor(Color.parseColor("#990000"));
                                    }
                                });

                            }
                        }

                        // Streams are opened only when nothing has failed so far, so they are
                        // never taken from a socket whose connection attempts all failed.
                        if(ValidarImpressao) {
                            //Abrir conexção de saida e entrada de impressora
                            mmOutputStream = mmSocket.getOutputStream();
                            mmInputStream = mmSocket.getInputStream();
                            handler.post(new Runnable() {
                                @Override
                                public void run() {

                                    campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText() + "\nOutputStream e InputStream criado com sucesso!");
                                }
                            });

                            // Resets the listener state and starts the thread that reads the
                            // printer's replies line by line.
                            beginListenForData(handler, campoPrint_StatusPrint);
                            handler.post(new Runnable() {
                                @Override
                                public void run() {

                                    campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText().toString() + "\n\nConexão aberta!");
                                }
                            });
                        }
                } catch (Exception e) {
                        ValidarImpressao = false;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText() + "\nErro na conexão: " + e.toString());
                            }
                        });
                }

                // Ao aqui já estou conectado, não tendo restrições, irá enviar os dados para a impressora,
                if(ValidarImpressao){
                    // Imprimir aqui...
                    handler.post(new Runnable() {
                        @Override
                        public void run() {

                            campoPrint_StatusPrint.setText("");
                        }
                    });

                    try {
                        // The receipt plus three newlines is encoded as ISO-8859-9, one byte per
                        // character. String.getBytes replaces characters outside that charset with
                        // its replacement byte instead of failing.
                        String msg = TextoImprimir + "\n\n\n";
                        byte[] cc = msg.getBytes("ISO-8859-9");
                        mmOutputStream.write(cc);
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
                }

                // Fechar após a impressão
                try {
                    // Teardown order matters. The reader is told to stop and joined before its
                    // stream is closed, so it never polls a closed stream, and the socket is
                    // closed last.
                    stopWorker = true;
                    // workerThread may still hold the finished reader from an earlier run, in
                    // which case join returns at once.
                    if (workerThread != null) workerThread.join();
                    if (mmOutputStream != null) mmOutputStream.close();
                    if (mmInputStream != null) mmInputStream.close();
                    // The socket is closed and cleared whenever one was created, connected or not.
                    if(mmSocket != null){
                        mmSocket.close();
                        mmSocket = null;
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {

                            campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText().toString() + "\nConexão cancelada");
                        }
                    });

                } catch (Exception e) {
                    ValidarImpressao = false;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {

                            campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText().toString() + "Erro ao encerrar a conexão: " + e.toString());
                        }
                    });
                }

                // On success, an OK dialog shows for 500 ms. Then the status, OK and options
                // dialogs close, and the activity finishes only if FinalizarActivity is true. On
                // failure, an error dialog shows for 2000 ms and the status dialog stays open with
                // every step's message.
                if(ValidarImpressao) {

                    load.dismiss();
                    // Mensagem de impressão finalizada com sucesso
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            dialog_Impressao_OK.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog_Impressao_OK.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog_Impressao_OK.setContentView(R.layout.custom_impressao_ok);
                            dialog_Impressao_OK.setCancelable(true);
                            dialog_Impressao_OK.show();
                        }
                    });
                    try {
                        // The sleep happens on the worker, so the OK dialog stays visible for half
                        // a second without blocking the UI thread.
                        Thread.sleep(500);
                        handler.post(new Runnable() {    // este post faz com que o processamento seja feito na thread da UI
                            @Override
                            public void run() {

                                dialog_Impressao.dismiss();
                                dialog_Impressao_OK.dismiss();
                                dialogOpcoes.dismiss();
                                if(FinalizarActivity){
                                    finish();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }else {
                    load.dismiss();
                    // Mensagem de erro na impressão
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            dialog_Impressao_Erro.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog_Impressao_Erro.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog_Impressao_Erro.setContentView(R.layout.custom_impressao_erro);
                            dialog_Impressao_Erro.setCancelable(true);
                            dialog_Impressao_Erro.show();
                        }
                    });
                    try {
                        Thread.sleep(2000);
                        handler.post(new Runnable() {    // este post faz com que o processamento seja feito na thread da UI
                            @Override
                            public void run() {

                                dialog_Impressao_Erro.dismiss();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            }
        };

        // start returns at once, so the click handler never waits for the print to finish.
        Thread t1 = new Thread(tarefa);
        t1.start();
    }

    /**
     * Starts a reader that collects bytes from mmInputStream until a newline. Each completed
     * line appends a note to CampoStatusImpressao on the UI thread. Setup errors mark the print as
     * failed.
     */
    public void beginListenForData(Handler handler, final TextView CampoStatusImpressao) {
        // A failure while setting up the reader clears ValidarImpressao, so the print counts as
        // failed even if the text was written.
        try {
            final Handler handler2 = handler;
            final byte delimiter = 10;
            // State is reset before the thread starts, so a run never sees the stop flag or a
            // partial line left over from the previous print.
            stopWorker = false;
            readBufferPosition = 0;
            readBuffer = new byte[1024];

            workerThread = new Thread(new Runnable() {
                public void run() {
                    // Polls available() in a loop without sleeping and reads only bytes already
                    // there, so a read never blocks and the stop flag is checked between polls.
                    while (!Thread.currentThread().isInterrupted() && !stopWorker) {
                        try {
                            int bytesAvailable = mmInputStream.available();
                            if (bytesAvailable > 0) {
                                byte[] packetBytes = new byte[bytesAvailable];
                                mmInputStream.read(packetBytes);
                                for (int i = 0; i < bytesAvailable; i++) {
                                    byte b = packetBytes[i];

                                    // A complete line only adds a fixed status note. Its bytes are
                                    // copied out and the position is reset, so the next line
                                    // starts at index 0. Bytes after the last newline in a packet
                                    // stay in readBuffer until the next packet.
                                    if (b == delimiter) {
                                        byte[] encodedBytes = new byte[readBufferPosition];
                                        System.arraycopy(readBuffer, 0, encodedBytes, 0, encodedBytes.length);
                                        new String(encodedBytes, "US-ASCII");
                                        readBufferPosition = 0;
                                        handler2.post(new Runnable() {
                                            public void run() {
                                                CampoStatusImpressao.setText(CampoStatusImpressao.getText().toString() + "\nEnviado dados para impressora!");
                                            }
                                        });
                                    } else {
                                        // readBuffer holds 1024 bytes. A reply longer than that
                                        // without a newline throws here, and the catch below
                                        // treats that as a failed print and stops the loop.
                                        readBuffer[readBufferPosition++] = b;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // A read failure marks the whole print failed and stops the loop,
                            // which lets the join in Thread_Imprimir return.
                            ValidarImpressao = false;
                            stopWorker = true;
                            handler2.post(new Runnable() {
                                public void run() {
                                    CampoStatusImpressao.setText(CampoStatusImpressao.getText().toString() + "\nErro na função: beginListenForData\n" + e.toString());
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
                public void run() {
                    CampoStatusImpressao.setText(CampoStatusImpressao.getText().toString() + "\nErro geral na função: beginListenForData\n" + e.toString());
                }
            });
        }
    }

    /**
     * Hands the receipt text to any app that accepts plain text, through the system chooser. The
     * table name goes into the subject, and the message is the text shown in the dialog.
     * FLAG_ACTIVITY_NEW_DOCUMENT is set on the share intent, not on the chooser.
     */
    public void Compartilhar_Informações(Cabecalho_Pedido Modelo_Cabecalho_Pedido, String MensagemParaEnviar){
        Intent compartilhar = new Intent(Intent.ACTION_SEND);
        compartilhar.setType("text/plain");
        compartilhar.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        compartilhar.putExtra(Intent.EXTRA_SUBJECT, "Pedidos em espera da Mesa: " + Modelo_Cabecalho_Pedido.getMesa());
        compartilhar.putExtra(Intent.EXTRA_TEXT, MensagemParaEnviar);
        startActivity(Intent.createChooser(compartilhar, "Compartilhar_Pedido_Produto..."));
    }

    /**
     * Builds the on-screen item list for the order, in the same category order as the receipt.
     * Each açaí header gets its own row with quantity 1 and both unit value and total set to the
     * header's total. Each grouped entry of the other categories becomes one row tagged by Tipo.
     */
    public void MontarListView(Cabecalho_Pedido Modelo_Cabecalho_Pedido) {
        final ArrayList<ListaFimAtendimento> Itens = new ArrayList<>();
        ListaFimAtendimento MC;

        // Adicionando todos os itens <<Açaí>>
        MC = new ListaFimAtendimento();
        CabecalhoAcaiDAO daoAcai = new CabecalhoAcaiDAO(getApplicationContext());
        List<Cabecalho_Acai> Lista_CabecalhoAcai = new ArrayList<Cabecalho_Acai>();
        Lista_CabecalhoAcai = daoAcai.Lista_Cabecalho_Acai_ID_Pedido(Modelo_Cabecalho_Pedido.getID().toString());
        for (int i=0; i < Lista_CabecalhoAcai.size(); i++){
            MC = new ListaFimAtendimento();
            MC.setNome("Açaí - " + Lista_CabecalhoAcai.get(i).getTamanho());
            MC.setQuantidade(1);
            MC.setTipo("ACAI");
            MC.setTotal(Lista_CabecalhoAcai.get(i).getTotal());
            MC.setValor(Lista_CabecalhoAcai.get(i).getTotal());
            Itens.add(MC);
        }

        // Adicionando todos os itens BEBIDAS
        MC = new ListaFimAtendimento();
        DetalheBebidasDAO daoBebida = new DetalheBebidasDAO(getApplicationContext());
        List<Detalhe_Bebidas_Agrupado> Lista_Bebidas_Agrupado = new ArrayList<Detalhe_Bebidas_Agrupado>();
        Lista_Bebidas_Agrupado = daoBebida.Lista_Detalhes_Bebidas_Agrupado(Modelo_Cabecalho_Pedido.getID().toString(), "TODOS");
        for (int i =0; i < Lista_Bebidas_Agrupado.size(); i++){
            MC = new ListaFimAtendimento();
            MC.setNome(Lista_Bebidas_Agrupado.get(i).getBebida());
            MC.setQuantidade(Lista_Bebidas_Agrupado.get(i).getQTD_Total());
            MC.setTipo("BEBIDA");
            MC.setTotal(Lista_Bebidas_Agrupado.get(i).getTotalItens());
            MC.setValor(Lista_Bebidas_Agrupado.get(i).getValor());
            Itens.add(MC);
        }

        // Adicionando todos os itens SALGADOS
        DetalheSalgadosDAO daoSalgado = new DetalheSalgadosDAO(getApplicationContext());
        List<Detalhe_Salgados_Agrupado> Lista_Salgado_Agrupado = new ArrayList<Detalhe_Salgados_Agrupado>();
        Lista_Salgado_Agrupado = daoSalgado.Lista_Detalhes_Salgados_Agrupado(Modelo_Cabecalho_Pedido.getID().toString(), "TODOS");
        for (int i =0; i < Lista_Salgado_Agrupado.size(); i++){
            MC = new ListaFimAtendimento();
            MC.setNome(Lista_Salgado_Agrupado.get(i).getSalgado());
            MC.setQuantidade(Lista_Salgado_Agrupado.get(i).getQTD_Total());
            MC.setTipo("SALGADO");
            MC.setTotal(Lista_Salgado_Agrupado.get(i).getTotalItens());
            MC.setValor(Lista_Salgado_Agrupado.get(i).getValor());
            Itens.add(MC);
        }

        // Adicionando todos os itens <<PIZZAS>>
        DetalhePizzasDAO daoPizza = new DetalhePizzasDAO(getApplicationContext());
        List<Detalhe_Pizzas_Agrupado> Lista_Pizza_Agrupado = new ArrayList<Detalhe_Pizzas_Agrupado>();
        Lista_Pizza_Agrupado = daoPizza.Lista_Detalhes_Pizza_Agrupado(Modelo_Cabecalho_Pedido.getID().toString(), "TODOS");
        for (int i =0; i < Lista_Pizza_Agrupado.size(); i++){
            MC = new ListaFimAtendimento();
            MC.setNome(Lista_Pizza_Agrupado.get(i).getPizza());
            MC.setQuantidade(Lista_Pizza_Agrupado.get(i).getQTD_Total());
            MC.setTipo("PIZZA");
            MC.setTotal(Lista_Pizza_Agrupado.get(i).getTotalItens());
            MC.setValor(Lista_Pizza_Agrupado.get(i).getValor());
            Itens.add(MC);
        }

        // Adicionando todos os itens <<PORÇÕES>>
        DetalhePorcoesDAO daoPorcao = new DetalhePorcoesDAO(getApplicationContext());
        List<Detalhe_Porcoes_Agrupado> Lista_Porcao_Agrupado = new ArrayList<Detalhe_Porcoes_Agrupado>();
        Lista_Porcao_Agrupado = daoPorcao.Lista_Detalhes_Porcoes_Agrupado(Modelo_Cabecalho_Pedido.getID().toString(), "TODOS");
        for (int i =0; i < Lista_Porcao_Agrupado.size(); i++){
            MC = new ListaFimAtendimento();
            MC.setNome(Lista_Porcao_Agrupado.get(i).getPorcao());
            MC.setQuantidade(Lista_Porcao_Agrupado.get(i).getQTD_Total());
            MC.setTipo("PORCAO");
            MC.setTotal(Lista_Porcao_Agrupado.get(i).getTotalItens());
            MC.setValor(Lista_Porcao_Agrupado.get(i).getValor());
            Itens.add(MC);
        }

        // Adicionando todos os itens <<frios>>
        DetalheFriosDAO daoFrios = new DetalheFriosDAO(getApplicationContext());
        List<Detalhe_Frios_Agrupado> Lista_Frios_Agrupado = new ArrayList<Detalhe_Frios_Agrupado>();
        Lista_Frios_Agrupado = daoFrios.Lista_Detalhes_Frios_Agrupado(Modelo_Cabecalho_Pedido.getID().toString(), "TODOS");
        for (int i =0; i < Lista_Frios_Agrupado.size(); i++){
            MC = new ListaFimAtendimento();
            MC.setNome(Lista_Frios_Agrupado.get(i).getFrio());
            MC.setQuantidade(Lista_Frios_Agrupado.get(i).getQTD_Total());
            MC.setTipo("FRIOS");
            MC.setTotal(Lista_Frios_Agrupado.get(i).getTotalItens());
            MC.setValor(Lista_Frios_Agrupado.get(i).getValor());
            Itens.add(MC);
        }

        // Adicionando todos os itens <<PRODUTOS>>
        DetalheProdutosDAO daoProduto = new DetalheProdutosDAO(getApplicationContext());
        List<Detalhe_Produtos_Agrupado> Lista_Produto_Agrupado = new ArrayList<Detalhe_Produtos_Agrupado>();
        Lista_Produto_Agrupado = daoProduto.Lista_Detalhes_Produtos_Agrupado(Modelo_Cabecalho_Pedido.getID().toString(), "TODOS");
        for (int i=0; i < Lista_Produto_Agrupado.size(); i++){
            MC = new ListaFimAtendimento();
            MC.setNome(Lista_Produto_Agrupado.get(i).getProduto());
            MC.setQuantidade(Lista_Produto_Agrupado.get(i).getQTD_Total());
            MC.setTipo("PRODUTOS");
            MC.setTotal(Lista_Produto_Agrupado.get(i).getTotalItens());
            MC.setValor(Lista_Produto_Agrupado.get(i).getValor());
            Itens.add(MC);
        }

        // The adapter is set even with no rows, so the list left over from a previous table is
        // replaced by an empty one; the toast only adds a notice.
        if(Itens.size() <= 0){
            Toast.makeText(getApplicationContext(), "O cliente não consumiu nenhum item até o momento" , Toast.LENGTH_LONG).show();
            ListaFimAtdto_Adapter adapt = new ListaFimAtdto_Adapter(FinalizarAtendimento.this, Itens);
            listFimAtdo_Pedidos.setAdapter(adapt);
        }else{
            ListaFimAtdto_Adapter adapt = new ListaFimAtdto_Adapter(FinalizarAtendimento.this, Itens);
            listFimAtdo_Pedidos.setAdapter(adapt);
        }
    }

    /**
     * Opens the table picker and lists tables at once with the current search text, which is
     * initially empty. The list is rebuilt only when the search icon is tapped; typing alone does
     * not filter.
     */
    private void show_PesquisarMesa() {
        final Dialog dialog = new Dialog(FinalizarAtendimento.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));
        dialog.setContentView(R.layout.activity_listar_mesas);

        EditText campoPesMesa_Pesquisar = (EditText) dialog.findViewById(R.id.campoPesMesa_Pesquisar);
        ImageView imgPesMesa_Pesquisar = (ImageView) dialog.findViewById(R.id.imgPesMesa_Pesquisar);
        ListView listPesMesa_Lista = (ListView) dialog.findViewById(R.id.listPesMesa_Lista);
        final EditText pesquisar = campoPesMesa_Pesquisar;
        final ListView listPesMesa = listPesMesa_Lista;

        // Montar primeiro a listview
        MontarListView_Mesas(campoPesMesa_Pesquisar.getText().toString().toUpperCase(), listPesMesa_Lista, dialog);
        imgPesMesa_Pesquisar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filter is upper-cased here and each table name in MontarListView_Mesas, so
                // matching ignores case. An empty filter matches every occupied table, because
                // every string contains the empty string.
                MontarListView_Mesas(pesquisar.getText().toString().toUpperCase(), listPesMesa, dialog);

            }
        });
        dialog.show();
    }

    /**
     * Fills ListaExibir with the occupied tables whose name contains Filtro, which must already be
     * upper case. A new item listener is attached on each call, built with this activity and the
     * picker dialog.
     */
    public void MontarListView_Mesas(String Filtro, ListView ListaExibir, Dialog dialog) {
        // Função pra montrar a lista de mesas
        final ArrayList<Mesas> listaMesas = new ArrayList<Mesas>();
        MesasDAO dao = new MesasDAO(getApplicationContext());
        // The check counts all registered tables, not just occupied ones. With none at all, a
        // warning opens whose OK button also closes this activity, and the list is left unset. If
        // tables exist but none is occupied, the list is set but empty.
        if (dao.Quantidade_Mesas() <= 0) {
            // Sem mesas
            show_MensagemAviso_Sem_Mesas("Sem mesas", "Primeiro você precisa de cadastrar uma mesa para depois listar ela aqui!");
        } else {
            /* Aqui vamos listar somente as mesas ocupadas */
            listaMesas.clear();
            for (Mesas mesa : dao.Lista_Mesas_OCUPADAS()) {
                if (mesa.getNome_Mesa().toUpperCase().contains(Filtro)) {
                    listaMesas.add(mesa);
                }
            }
            ListaExibir.setAdapter(new Mesas_Adapter(FinalizarAtendimento.this, listaMesas));
            ListaExibir.setOnItemClickListener(new FinalizarAtendimento_MesasListener(FinalizarAtendimento.this, dialog));
            // Stored after each listing, so getListaMesas returns the list currently shown in the
            // picker.
            GLOBAL_LIST_VIEW_MESAS = ListaExibir;

        }
    }

    /**
     * Returns the picker list last filled by MontarListView_Mesas, or null if no picker has listed
     * tables yet.
     */
    public ListView getListaMesas() {
        return GLOBAL_LIST_VIEW_MESAS;
    }

    /**
     * Makes a table current. GLOBAL_MESA is set first. MostrarDados_Mesa then recalculates the
     * total, loads the header into GLOBAL_CAB_PEDIDO and fills the list. The hidden icon bar and
     * footer are shown, and the per-category counts are refreshed. A non-null dialog is closed
     * last; onCreate passes null.
     */
    public void SetarMesaSelecionada(Mesas Mesa_Selecionada, Dialog dialog){
        // Carregando os itens da mesa do cabecalho
        // E pegando os itens relacionados - Exibir o ícone
        GLOBAL_MESA = Mesa_Selecionada;
        MostrarDados_Mesa(Mesa_Selecionada);
        layoutFimAtdto_Icones.setVisibility(View.VISIBLE);
        layoutItemPedido_Rodape.setVisibility(View.VISIBLE);
        MostrarOcultarIcones(Mesa_Selecionada);

        if(dialog !=null){
            dialog.dismiss();
        }
    }

    /**
     * Looks up the table's order header again. For each of the seven categories, the icon is shown
     * with its count when the DAO reports more than zero items and hidden otherwise, so switching
     * tables never leaves an old badge visible.
     */
    public void MostrarOcultarIcones(Mesas Modelo_Mesa){
        int qtd = 0;
        CabecalhoPedidoDAO daoCabecalhoPedido = new CabecalhoPedidoDAO(getApplicationContext());
        Cabecalho_Pedido Modelo_Cab = new Cabecalho_Pedido();
        // The header is found by table id, and its id then keys every count query below.
        Modelo_Cab = daoCabecalhoPedido.DadosCabecalhoPedido_ID_Mesa(Modelo_Mesa.getID().toString());
        /* Acai */
        CabecalhoAcaiDAO daoAcai = new CabecalhoAcaiDAO(getApplicationContext());
        qtd = daoAcai.Quantidade_Cab_Acai_Por_Pedido(Modelo_Cab.getID().toString());
        if(qtd > 0){
            campoItemPedido_QtdAcai.setText( String.valueOf(qtd));
            layoutItemPedido_Acai.setVisibility(View.VISIBLE);
        }else{
            layoutItemPedido_Acai.setVisibility(View.GONE);
        }
        /* Bebidas */
        DetalheBebidasDAO daoBebidas = new DetalheBebidasDAO(getApplicationContext());
        qtd = daoBebidas.Quantidade_Bebidas_ID_Pedido(Modelo_Cab.getID().toString());
        if(qtd > 0){
            campoItemPedido_QtdBebidas.setText( String.valueOf(qtd));
            layoutItemPedido_Bebida.setVisibility(View.VISIBLE);
        }else{
            layoutItemPedido_Bebida.setVisibility(View.GONE);
        }
        /* Salgados */
        DetalheSalgadosDAO daoSalgados = new DetalheSalgadosDAO(getApplicationContext());
        qtd = daoSalgados.Quantidade_Salgados_ID_Pedido(Modelo_Cab.getID().toString());
        if(qtd > 0){
            campoItemPedido_QtdSalgados.setText( String.valueOf(qtd));
            layoutItemPedido_Salgado.setVisibility(View.VISIBLE);
        }else{
            layoutItemPedido_Salgado.setVisibility(View.GONE);
        }
        /* Pizzas */
        DetalhePizzasDAO daoPizzas = new DetalhePizzasDAO(getApplicationContext());
        qtd = daoPizzas.Quantidade_Pizzas_ID_Pedido(Modelo_Cab.getID().toString());
        if(qtd > 0){
            campoItemPedido_QtdPizza.setText( String.valueOf(qtd));
            layoutItemPedido_Pizza.setVisibility(View.VISIBLE);
        }else{
            layoutItemPedido_Pizza.setVisibility(View.GONE);
        }
        /* Porcoes */
        DetalhePorcoesDAO daoPorcoes = new DetalhePorcoesDAO(getApplicationContext());
        qtd = daoPorcoes.Quantidade_Porcoes_ID_Pedido(Modelo_Cab.getID().toString());
        if(qtd > 0){
            campoItemPedido_QtdPorcoes.setText( String.valueOf(qtd));
            layoutItemPedido_Porcoes.setVisibility(View.VISIBLE);
        }else{
            layoutItemPedido_Porcoes.setVisibility(View.GONE);
        }
        /* Frios */
        DetalheFriosDAO daoFrios = new DetalheFriosDAO(getApplicationContext());
        qtd = daoFrios.Quantidade_Frios_ID_Pedido(Modelo_Cab.getID().toString());
        if(qtd > 0){
            campoItemPedido_QtdFrios.setText( String.valueOf(qtd));
            layoutItemPedido_Frios.setVisibility(View.VISIBLE);
        }else{
            layoutItemPedido_Frios.setVisibility(View.GONE);
        }
        /* Produtos */
        DetalheProdutosDAO daoProdutos = new DetalheProdutosDAO(getApplicationContext());
        qtd = daoProdutos.Quantidade_Produtos_ID_Pedido(Modelo_Cab.getID().toString());
        if(qtd > 0){
            campoItemPedido_QtdProdutos.setText( String.valueOf(qtd));
            layoutItemPedido_Produtos.setVisibility(View.VISIBLE);
        }else{
            layoutItemPedido_Produtos.setVisibility(View.GONE);
        }
    }

    /**
     * Warning dialog that cannot be cancelled; its only button closes both the dialog and this
     * activity.
     */
    private void show_MensagemAviso_Sem_Mesas(String Titulo, String MensagemAviso) {
        // Função pra exibir a tela de mensagem de aviso.
        final Dialog dialog = new Dialog(FinalizarAtendimento.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_msg_aviso);
        dialog.setCancelable(false);

        LinearLayout layoutMsgAviso_OK = (LinearLayout) dialog.findViewById(R.id.layoutMsgAviso_OK);
        TextView campoMsgAviso_Titulo = (TextView) dialog.findViewById(R.id.campoMsgAviso_Titulo);
        TextView campoMsgAviso_Msg = (TextView) dialog.findViewById(R.id.campoMsgAviso_Msg);

        campoMsgAviso_Titulo.setText(Titulo);
        campoMsgAviso_Msg.setText(MensagemAviso);

        layoutMsgAviso_OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                FinalizarAtendimento.this.finish();
            }
        });
        dialog.show();
    }

    /**
     * Shows the table name, recalculates and saves the total, then reads the header and builds the
     * item list. The header is read only after Recalcular_Total_Mesa has saved it, so
     * GLOBAL_CAB_PEDIDO carries the new total. Swapping these two steps would load the header
     * before the save.
     */
    public void MostrarDados_Mesa(Mesas Modelo_Mesa) {
        campoFimPed_NumMesa.setText(Modelo_Mesa.getNome_Mesa());
        Recalcular_Total_Mesa(Modelo_Mesa);
        CabecalhoPedidoDAO daoCabecalhoPedido = new CabecalhoPedidoDAO(getApplicationContext());
        Cabecalho_Pedido Modelo_Cab = new Cabecalho_Pedido();
        // GLOBAL_CAB_PEDIDO is set from this lookup; the change dialog, the receipt and
        // Finalizar_Atendimento all use the header read here.
        Modelo_Cab = daoCabecalhoPedido.DadosCabecalhoPedido_ID_Mesa(Modelo_Mesa.getID().toString());
        // Setando Global Cab Pedido!
        GLOBAL_CAB_PEDIDO = Modelo_Cab;
        campoFimPed_Cliente.setText(Modelo_Cab.getCliente());
        MontarListView(Modelo_Cab);
    }

    /**
     * Recomputes the order total from the individual item rows rather than the grouped ones. It
     * adds every açaí header total and every item total of the six detail categories, writes the
     * sum into the header, saves it and shows it in the footer.
     */
    public void Recalcular_Total_Mesa(Mesas ModeloMesa){
        // Pegando pedido
        CabecalhoPedidoDAO daoCabecalhoPedido = new CabecalhoPedidoDAO(getApplicationContext());
        Cabecalho_Pedido Modelo_Cab = new Cabecalho_Pedido();
        Modelo_Cab = daoCabecalhoPedido.DadosCabecalhoPedido_ID_Mesa(ModeloMesa.getID().toString());
        // When the table has no order header, nothing is recalculated or saved, and the footer
        // keeps its previous text.
        if(Modelo_Cab != null) {
            // Pegando o Açai
            CabecalhoAcaiDAO daoAcai = new CabecalhoAcaiDAO(getApplicationContext());
            List<Cabecalho_Acai> Lista_Acai = new ArrayList<Cabecalho_Acai>();
            Lista_Acai = daoAcai.Lista_Cabecalho_Acai_ID_Pedido(Modelo_Cab.getID().toString());
            Double TotalAcai = 0.0;
            for (int i = 0; i < Lista_Acai.size(); i++) {
                TotalAcai = TotalAcai + Lista_Acai.get(i).getTotal();
            }

            // Pegando as bebidas
            DetalheBebidasDAO daoBebidas = new DetalheBebidasDAO(getApplicationContext());
            List<Detalhe_Bebidas> Lista_Bebidas = new ArrayList<Detalhe_Bebidas>();
            Lista_Bebidas = daoBebidas.Lista_Detalhes_Bebidas(Modelo_Cab.getID().toString());
            Double TotalBebidasProdutos = 0.0;
            for (int i = 0; i < Lista_Bebidas.size(); i++) {
                TotalBebidasProdutos = TotalBebidasProdutos + Lista_Bebidas.get(i).getTotal();
            }

            // Pegando os salgados
            DetalheSalgadosDAO daoSalgados = new DetalheSalgadosDAO(getApplicationContext());
            List<Detalhe_Salgados> Lista_Salgados = new ArrayList<Detalhe_Salgados>();
            Lista_Salgados = daoSalgados.Lista_Detalhes_Salgados(Modelo_Cab.getID().toString());
            Double TotalSalgados = 0.0;
            for (int i = 0; i < Lista_Salgados.size(); i++) {
                TotalSalgados = TotalSalgados + Lista_Salgados.get(i).getTotal();
            }

            // Pegando os PIZZAS
            DetalhePizzasDAO daoPizzas = new DetalhePizzasDAO(getApplicationContext());
            List<Detalhe_Pizzas> Lista_Pizzas = new ArrayList<Detalhe_Pizzas>();
            Lista_Pizzas = daoPizzas.Lista_Detalhes_Pizza(Modelo_Cab.getID().toString());
            Double TotalPizzas = 0.0;
            for (int i = 0; i < Lista_Pizzas.size(); i++) {
                TotalPizzas = TotalPizzas + Lista_Pizzas.get(i).getTotal();
            }

            // Pegando os PORCOES
            DetalhePorcoesDAO daoPorcoes = new DetalhePorcoesDAO(getApplicationContext());
            List<Detalhe_Porcoes> Lista_Porcoes = new ArrayList<Detalhe_Porcoes>();
            Lista_Porcoes = daoPorcoes.Lista_Detalhes_Porcoes(Modelo_Cab.getID().toString());
            Double TotalPorcoes = 0.0;
            for (int i = 0; i < Lista_Porcoes.size(); i++) {
                TotalPorcoes = TotalPorcoes + Lista_Porcoes.get(i).getTotal();
            }

            // Pegando os FRIOS
            DetalheFriosDAO daoFrios = new DetalheFriosDAO(getApplicationContext());
            List<Detalhe_Frios> Lista_Frios = new ArrayList<Detalhe_Frios>();
            Lista_Frios = daoFrios.Lista_Detalhes_Frios(Modelo_Cab.getID().toString());
            Double TotalFrios = 0.0;
            for (int i = 0; i < Lista_Frios.size(); i++) {
                TotalFrios = TotalFrios + Lista_Frios.get(i).getTotal();
            }

            // Pegando os Produstos
            DetalheProdutosDAO daoProdutos = new DetalheProdutosDAO(getApplicationContext());
            List<Detalhe_Produtos> Lista_Produtos = new ArrayList<Detalhe_Produtos>();
            Lista_Produtos = daoProdutos.Lista_Detalhes_Produtos(Modelo_Cab.getID().toString());
            Double TotalProdutos = 0.0;
            for (int i = 0; i < Lista_Produtos.size(); i++) {
                TotalProdutos = TotalProdutos + Lista_Produtos.get(i).getTotal();
            }

            // For example, açaí headers of 18.0 and 12.0 plus three drinks at 5.0 each, with every
            // other category empty, give 45.0.
            Double TotalGeral = TotalAcai + TotalBebidasProdutos + TotalSalgados + TotalPizzas + TotalPorcoes + TotalFrios + TotalProdutos;

            // Editando a conta na mesa - Para ser exibido na página de abertura
            CabecalhoPedidoDAO daoEdicaoPedido = new CabecalhoPedidoDAO(getApplicationContext());
            Modelo_Cab.setTotal(TotalGeral);
            // This save is what lets MostrarDados_Mesa read the new total back right after this
            // method returns.
            daoEdicaoPedido.EditarCabecalho_Pedido(Modelo_Cab);
            campoFimAtdo_Total.setText(FormatoMoeda(Modelo_Cab.getTotal()));
        }
    }

    /**
     * Uses the currency format of the device's default locale, so symbol, separators and decimals
     * follow the phone's settings. Under Brazilian Portuguese, 12.5 comes out as R$ followed by
     * 12,50.
     */
    public String FormatoMoeda(Double Valor){
        NumberFormat formatter = NumberFormat.getCurrencyInstance();
        return formatter.format(Valor);
    }

    /**
     * Parses both strings with the pattern "dd-MM-yyyy HH:mm:ss", throwing ParseException for any
     * other text, and takes DataAtual minus DataHoraAnterior in milliseconds. A difference of 24
     * hours or more gives "+24 Horas". Otherwise the hour part (modulo 24) and the minute part
     * (modulo 60) are sign-flipped before the wording is chosen.
     */
    public String CalcularTempoEspera(String DataAtual, String DataHoraAnterior) throws ParseException {
        String Tempo = "";
        String data1 = DataAtual;
        String data2 = DataHoraAnterior;

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        Date d1 = null;
        Date d2 = null;

        d1 = sdf.parse(data1);
        d2 = sdf.parse(data2);

        //em milisegundos
        long diff = d1.getTime() - d2.getTime();

        // Integer division truncates toward zero. A difference of 89 minutes 59 seconds (5,399,000
        // ms) therefore counts as 89 whole minutes: 29 in the minute part and 1 in the hour part.
        long diffMinutes = diff / (60 * 1000) % 60;
        long diffHours = diff / (60 * 60 * 1000) % 24;
        long diffDays = diff / (24 * 60 * 60 * 1000);

        int DiasFormatado = (int) diffDays;
        int HorasFormatado = (int) diffHours;
        HorasFormatado = HorasFormatado * -1;
        int MinutosFormatado = (int) diffMinutes;
        MinutosFormatado = MinutosFormatado * -1;

        // Trace: with DataAtual 90 minutes earlier than DataHoraAnterior, diffMinutes is -30 and
        // diffHours is -1, since Java's % keeps the sign, and days truncate to 0. After the sign
        // flip the result is "1 hora e 30 minutos".
        if (DiasFormatado >= 1) {
            Tempo = "+24 Horas";
        } else {
            if(MinutosFormatado == 0){
                Tempo = "Agora";
            }else{
                if(MinutosFormatado == 1){
                    Tempo = MinutosFormatado+" Minuto";
                }else {
                    if (HorasFormatado == 1) {
                        Tempo = HorasFormatado + " hora e " + MinutosFormatado + " minutos";

                    } else {
                        if (HorasFormatado > 1) {
                            Tempo = HorasFormatado + " horas e " + MinutosFormatado + " minutos";
                        } else {
                            Tempo = MinutosFormatado + " Minutos";
                        }
                    }
                }
            }
        }
        return Tempo;
    }

    /**
     * Today's date as "dd-MM-yyyy" in the default time zone. Joined with a space to getHoraAtual,
     * it matches the pattern CalcularTempoEspera parses.
     */
    public String getDataAtual() {
        Date data = new Date(System.currentTimeMillis());
        SimpleDateFormat formatador = new SimpleDateFormat("dd-MM-yyyy");
        String dataFormatada = formatador.format(data);
        return dataFormatada;
    }

    /**
     * Current time of day in 24-hour "HH:mm:ss". The Calendar is set to the same instant, so the
     * result equals formatting new Date() directly.
     */
    public String getHoraAtual() {
        SimpleDateFormat mdformat = new SimpleDateFormat("HH:mm:ss");
        Date data = new Date();
        Calendar calendario = Calendar.getInstance();
        calendario.setTime(data);
        String horaFinal = mdformat.format(calendario.getTime());
        return horaFinal;
    }

}
