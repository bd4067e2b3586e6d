/*
 * Shows a live monitor of open orders, counts their items by how long they have waited, and lets
 * the user print or share one order's summary. On creation the activity fills the order list and
 * the counters. SetarMesaSelecionada opens a dialog for one order, whose text comes from
 * MostrarDadosPedido_Agrupado or MostrarDadosPedido_Completo. Printing runs on a background thread
 * in Thread_Imprimir, which finds the paired printer, opens an RFCOMM socket, starts the reader
 * from beginListenForData and writes the text. The print thread, the reader thread and the UI
 * thread share the Bluetooth fields, ValidarImpressao, stopWorker and the read buffer, and every
 * widget update is posted back through a Handler.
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

import principal.rodsoftware.Adapter.MonitorPedidos_Adapter;
import principal.rodsoftware.DAO.CabecalhoAcaiDAO;
import principal.rodsoftware.DAO.CabecalhoPedidoDAO;
import principal.rodsoftware.DAO.ConfigPrintDAO;
import principal.rodsoftware.DAO.DetalheAcaiDAO;
import principal.rodsoftware.DAO.DetalheBebidasDAO;
import principal.rodsoftware.DAO.DetalheFriosDAO;
import principal.rodsoftware.DAO.DetalhePizzasDAO;
import principal.rodsoftware.DAO.DetalhePorcoesDAO;
import principal.rodsoftware.DAO.DetalheProdutosDAO;
import principal.rodsoftware.DAO.DetalheSalgadosDAO;
import principal.rodsoftware.Listener.MonitorPedidos_Listener;
import principal.rodsoftware.Modelo.Cabecalho_Acai;
import principal.rodsoftware.Modelo.Cabecalho_Pedido;
import principal.rodsoftware.Modelo.Detalhe_Acai;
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

/**
 * Each print reuses the Bluetooth fields below. After a print, mmSocket is closed and set to null,
 * but mmDevice and both streams keep the values from the last attempt.
 */
public class Monitor_Pedidos extends AppCompatActivity {
    /**
     * Progress box for a print. Thread_Imprimir creates it and dismisses it again once the attempt
     * is over, whether it worked or failed.
     */
    private ProgressDialog load;
    ListView listMonitorPedidos_ListaPedidos;
    BluetoothAdapter mBluetoothAdapter;
    /**
     * Paired device whose name matched the configured printer. When no device matches, the field
     * keeps what it held before: null on the first print, or the device found by an earlier print.
     */
    BluetoothDevice mmDevice = null;
    /**
     * Socket of the current print. Thread_Imprimir replaces it when the fallback connection is
     * tried, and sets it to null after closing it.
     */
    BluetoothSocket mmSocket = null;
    OutputStream mmOutputStream;
    InputStream mmInputStream;
    /**
     * Reader thread started by beginListenForData. The print thread stops it with stopWorker and
     * joins it before closing the streams.
     */
    Thread workerThread;
    /**
     * Holds the bytes of the line being received, up to 1024, until a line feed arrives.
     * readBufferPosition is the next free index and goes back to 0 after each complete line.
     */
    byte[] readBuffer;
    int readBufferPosition;
    /**
     * Volatile because the print thread writes it while the reader thread's loop reads it, so the
     * loop sees the stop request without any other synchronization.
     */
    volatile boolean stopWorker;
    /**
     * Set to true at the start of each print; the steps in Thread_Imprimir and beginListenForData
     * set it to false when they fail.
     */
    boolean ValidarImpressao = true;
    /**
     * campoCustomPedidosEsperando is not found in onCreate. show_MostrarPedidosEsperando assigns
     * it each time it builds a dialog, so it always points at the text view of the dialog built
     * last.
     */
    TextView campoMonitorPedidos_QtdAlegre,campoMonitorPedidos_QtdTriste,campoMonitorPedidos_QtdInfeliz,campoMonitorPedidos_Total,campoMonitor_Fila,campoCustomPedidosEsperando;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //Esconder a barra de Título
        getSupportActionBar().hide();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monitor__pedidos);

        campoMonitor_Fila = (TextView)findViewById(R.id.campoMonitor_Fila);
        campoMonitorPedidos_QtdAlegre = (TextView) findViewById(R.id.campoMonitorPedidos_QtdAlegre);
        campoMonitorPedidos_QtdInfeliz = (TextView) findViewById(R.id.campoMonitorPedidos_QtdInfeliz);
        campoMonitorPedidos_QtdTriste = (TextView) findViewById(R.id.campoMonitorPedidos_QtdTriste);
        campoMonitorPedidos_Total = (TextView) findViewById(R.id.campoMonitorPedidos_Total);
        listMonitorPedidos_ListaPedidos = (ListView) findViewById(R.id.listMonitorPedidos_ListaPedidos);

        // Must run after the findViewById calls above, because it sets the adapter on the list
        // view found there.
        MontarListView_MonitorPedidos("ABERTO");

        // MediaGlobalSatisfacao writes to the TextViews found above, so it also depends on them.
        // If any stored date fails to parse, the exception stops it midway. The queue count is
        // then already shown, but the three counters and the total are never written.
        try {
            MediaGlobalSatisfacao();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the header statistics. It loads the open orders and then makes seven passes over
     * them, one per item category (açaí, drinks, savory snacks, pizzas, portions, cold cuts, other
     * products). Each pass sums the item totals into VlrTotalGlobal and puts each item in a wait
     * bucket. All passes share the counters, so the figures shown cover items of every category
     * together.
     */
    public void MediaGlobalSatisfacao() throws ParseException {
        String DataHoraAtual = "";
        String DataHoraPedido = "";
        int QtdAlegre=0, QtdTriste=0, QtdInfeliz = 0;
        Double VlrTotalGlobal = 0.0;

        // Read once, so every item is measured against the same instant. The two parts are joined
        // with a space to match the "dd-MM-yyyy HH:mm:ss" pattern that CalcularTempoEspera_Lista
        // parses.
        DataHoraAtual = getDataAtual()+" "+getHoraAtual();

        //Captura os pedidos em aberto
        List<Cabecalho_Pedido> pedidos_emAberto = new ArrayList<>();
        CabecalhoPedidoDAO daoPedidos = new CabecalhoPedidoDAO(getApplicationContext());
        // The whole statistic is driven by this list of open order headers. Each later pass uses
        // each header's ID to query its items.
        pedidos_emAberto = daoPedidos.Lista_Cabecalho_Fila("ABERTO");
        // The message counts order headers, not items, so an order with ten items adds one here.
        campoMonitor_Fila.setText("Existem um total de "+pedidos_emAberto.size()+ " comandas em aberto!");
        for(int i = 0; i < pedidos_emAberto.size(); i++){

            //Lista as Açaís
            CabecalhoAcaiDAO daoCabAcai = new CabecalhoAcaiDAO(getApplicationContext());
            List<Cabecalho_Acai> listAcais = new ArrayList<>();
            // Only açaí headers with the "COZINHA" status argument are read. The "DESC" ordering
            // argument does not change the sums or counts, since every row is visited.
            listAcais = daoCabAcai.Lista_Cabecalho_Acai_ID_Pedido_Fila(pedidos_emAberto.get(i).getID().toString(),"COZINHA","DESC");
            if(listAcais.size()>0){
                for(int k=0; k<listAcais.size(); k++){
                    VlrTotalGlobal = VlrTotalGlobal + listAcais.get(k).getTotal();
                    DataHoraPedido = listAcais.get(k).getData()+" "+listAcais.get(k).getHora();
                    // Both calls get the same two strings, so index 0 (hours) and index 1
                    // (minutes) belong to the same difference. Each call parses both strings
                    // again.
                    int TempoEspera_Hrs = CalcularTempoEspera_Lista(DataHoraAtual,DataHoraPedido).get(0);
                    int TempoEspera_Min = CalcularTempoEspera_Lista(DataHoraAtual,DataHoraPedido).get(1);

                    // Buckets: under an hour, 0 to 15 minutes counts as Alegre, 16 to 29 as
                    // Infeliz and 30 to 59 as Triste; one hour or more is always Triste. Example:
                    // ordered at 12:00:00 and now 12:20:40 gives [0, 20], which is Infeliz. A
                    // negative minute count (a timestamp after now) fits none of the three ranges
                    // and is not counted.
                    if(TempoEspera_Hrs<=0) {
                        // Seconds are truncated before this check, so a wait of 15 min 59 s is
                        // still Alegre.
                        if (TempoEspera_Min >= 0 && TempoEspera_Min <= 15) {
                            QtdAlegre++;
                        }

                        if (TempoEspera_Min > 15 && TempoEspera_Min <= 29) {
                            QtdInfeliz++;
                        }

                        if (TempoEspera_Min >= 30) {
                            QtdTriste++;
                        }
                    }else{
                        // Hours of 1 or more, which includes whole days folded into hours, all
                        // land here.
                        QtdTriste++;
                    }
                }
            }
        }

        //Lista as Bebidas
        for(int i = 0; i < pedidos_emAberto.size(); i++) {
            DetalheBebidasDAO daoDetBebidas = new DetalheBebidasDAO(getApplicationContext());
            List<Detalhe_Bebidas> listBebidas = new ArrayList<>();
            // A new DAO is built for each order on every pass. The rows come back filtered by the
            // same "COZINHA" argument as the açaí headers.
            listBebidas = daoDetBebidas.Lista_Detalhe_Bebida_ID_Pedido_Fila(pedidos_emAberto.get(i).getID().toString(),"COZINHA","DESC");
            if(listBebidas.size()>0){
                for(int k=0; k<listBebidas.size();k++){
                    VlrTotalGlobal = VlrTotalGlobal + listBebidas.get(k).getTotal();
                    DataHoraPedido = listBebidas.get(k).getData() + " " + listBebidas.get(k).getHora();
                    int TempoEspera_Hrs = CalcularTempoEspera_Lista(DataHoraAtual,DataHoraPedido).get(0);
                    int TempoEspera_Min = CalcularTempoEspera_Lista(DataHoraAtual,DataHoraPedido).get(1);
                    if (TempoEspera_Hrs <= 0) {
                        if (TempoEspera_Min >= 0 && TempoEspera_Min <= 15) {
                            QtdAlegre++;
                        }

                        if (TempoEspera_Min > 15 && TempoEspera_Min <= 29) {
                            QtdInfeliz++;
                        }

                        if (TempoEspera_Min >= 30) {
                            QtdTriste++;
                        }
                    } else {
                        QtdTriste++;
                    }
                }
            }
        }

        //Lista os Salgados
        for(int i = 0; i < pedidos_emAberto.size(); i++) {
            DetalheSalgadosDAO daoDetSalgados = new DetalheSalgadosDAO(getApplicationContext());
            List<Detalhe_Salgados> listSalgados = new ArrayList<>();
            listSalgados = daoDetSalgados.Lista_Detalhe_Salgado_ID_Pedido_Fila(pedidos_emAberto.get(i).getID().toString(),"COZINHA","DESC");
            if(listSalgados.size()>0){
                for(int k=0; k<listSalgados.size();k++){
                    VlrTotalGlobal = VlrTotalGlobal + listSalgados.get(k).getTotal();
                    DataHoraPedido = listSalgados.get(k).getData() + " " + listSalgados.get(k).getHora();
                    int TempoEspera_Hrs = CalcularTempoEspera_Lista(DataHoraAtual,DataHoraPedido).get(0);
                    int TempoEspera_Min = CalcularTempoEspera_Lista(DataHoraAtual,DataHoraPedido).get(1);
                    if (TempoEspera_Hrs <= 0) {
                        if (TempoEspera_Min >= 0 && TempoEspera_Min <= 15) {
                            QtdAlegre++;
                        }

                        if (TempoEspera_Min > 15 && TempoEspera_Min <= 29) {
                            QtdInfeliz++;
                        }

                        if (TempoEspera_Min >= 30) {
                            QtdTriste++;
                        }
                    } else {
                        QtdTriste++;
                    }
                }
            }
        }

        //Lista as Pizzas
        for(int i = 0; i < pedidos_emAberto.size(); i++) {
            DetalhePizzasDAO daoDetPizzas = new DetalhePizzasDAO(getApplicationContext());
            List<Detalhe_Pizzas> listPizzas = new ArrayList<>();
            listPizzas = daoDetPizzas.Lista_Detalhe_Pizza_ID_Pedido_Fila(pedidos_emAberto.get(i).getID().toString(),"COZINHA","DESC");
            if(listPizzas.size()>0){
                for(int k=0; k<listPizzas.size();k++){
                    VlrTotalGlobal = VlrTotalGlobal + listPizzas.get(k).getTotal();
                    DataHoraPedido = listPizzas.get(k).getData() + " " + listPizzas.get(k).getHora();
                    int TempoEspera_Hrs = CalcularTempoEspera_Lista(DataHoraAtual,DataHoraPedido).get(0);
                    int TempoEspera_Min = CalcularTempoEspera_Lista(DataHoraAtual,DataHoraPedido).get(1);
                    if (TempoEspera_Hrs <= 0) {
                        if (TempoEspera_Min >= 0 && TempoEspera_Min <= 15) {
                            QtdAlegre++;
                        }

                        if (TempoEspera_Min > 15 && TempoEspera_Min <= 29) {
                            QtdInfeliz++;
                        }

                        if (TempoEspera_Min >= 30) {
                            QtdTriste++;
                        }
                    } else {
                        QtdTriste++;
                    }
                }
            }
        }

        //Lista as Porções
        for(int i = 0; i < pedidos_emAberto.size(); i++) {
            DetalhePorcoesDAO daoDetPorcoes = new DetalhePorcoesDAO(getApplicationContext());
            List<Detalhe_Porcoes> listPorcoes = new ArrayList<>();
            listPorcoes = daoDetPorcoes.Lista_Detalhe_Porcao_ID_Pedido_Fila(pedidos_emAberto.get(i).getID().toString(),"COZINHA","DESC");
            if(listPorcoes.size()>0){
                for(int k=0; k<listPorcoes.size();k++){
                    VlrTotalGlobal = VlrTotalGlobal + listPorcoes.get(k).getTotal();
                    DataHoraPedido = listPorcoes.get(k).getData() + " " + listPorcoes.get(k).getHora();
                    int TempoEspera_Hrs = CalcularTempoEspera_Lista(DataHoraAtual,DataHoraPedido).get(0);
                    int TempoEspera_Min = CalcularTempoEspera_Lista(DataHoraAtual,DataHoraPedido).get(1);
                    if (TempoEspera_Hrs <= 0) {
                        if (TempoEspera_Min >= 0 && TempoEspera_Min <= 15) {
                            QtdAlegre++;
                        }

                        if (TempoEspera_Min > 15 && TempoEspera_Min <= 29) {
                            QtdInfeliz++;
                        }

                        if (TempoEspera_Min >= 30) {
                            QtdTriste++;
                        }
                    } else {
                        QtdTriste++;
                    }
                }
            }
        }

        //Lista os Frios
        for(int i = 0; i < pedidos_emAberto.size(); i++) {
            DetalheFriosDAO daoDetFrio = new DetalheFriosDAO(getApplicationContext());
            List<Detalhe_Frios> listFrios = new ArrayList<>();
            listFrios = daoDetFrio.Lista_Detalhe_Frio_ID_Pedido_Fila(pedidos_emAberto.get(i).getID().toString(),"COZINHA","DESC");
            if(listFrios.size()>0){
                for(int k=0; k<listFrios.size();k++){
                    VlrTotalGlobal = VlrTotalGlobal + listFrios.get(k).getTotal();
                    DataHoraPedido = listFrios.get(k).getData() + " " + listFrios.get(k).getHora();
                    int TempoEspera_Hrs = CalcularTempoEspera_Lista(DataHoraAtual,DataHoraPedido).get(0);
                    int TempoEspera_Min = CalcularTempoEspera_Lista(DataHoraAtual,DataHoraPedido).get(1);
                    if (TempoEspera_Hrs <= 0) {
                        if (TempoEspera_Min >= 0 && TempoEspera_Min <= 15) {
                            QtdAlegre++;
                        }

                        if (TempoEspera_Min > 15 && TempoEspera_Min <= 29) {
                            QtdInfeliz++;
                        }

                        if (TempoEspera_Min >= 30) {
                            QtdTriste++;
                        }
                    } else {
                        QtdTriste++;
                    }
                }
            }
        }

        //Lista os Produtos diversos
        for(int i = 0; i < pedidos_emAberto.size(); i++) {
            DetalheProdutosDAO daoDetProduto = new DetalheProdutosDAO(getApplicationContext());
            List<Detalhe_Produtos> listProdutos = new ArrayList<>();
            listProdutos = daoDetProduto.Lista_Detalhe_Produto_ID_Pedido_Fila(pedidos_emAberto.get(i).getID().toString(),"COZINHA","DESC");
            if(listProdutos.size()>0){
                for(int k=0; k<listProdutos.size();k++){
                    VlrTotalGlobal = VlrTotalGlobal + listProdutos.get(k).getTotal();
                    DataHoraPedido = listProdutos.get(k).getData() + " " + listProdutos.get(k).getHora();
                    int TempoEspera_Hrs = CalcularTempoEspera_Lista(DataHoraAtual,DataHoraPedido).get(0);
                    int TempoEspera_Min = CalcularTempoEspera_Lista(DataHoraAtual,DataHoraPedido).get(1);
                    if (TempoEspera_Hrs <= 0) {
                        if (TempoEspera_Min >= 0 && TempoEspera_Min <= 15) {
                            QtdAlegre++;
                        }

                        if (TempoEspera_Min > 15 && TempoEspera_Min <= 29) {
                            QtdInfeliz++;
                        }

                        if (TempoEspera_Min >= 30) {
                            QtdTriste++;
                        }
                    } else {
                        QtdTriste++;
                    }
                }
            }
        }

        // All four fields are written only here, after every pass, so a failure in any pass leaves
        // them with their previous values.
        campoMonitorPedidos_QtdAlegre.setText(String.valueOf(QtdAlegre));
        campoMonitorPedidos_QtdInfeliz.setText(String.valueOf(QtdInfeliz));
        campoMonitorPedidos_QtdTriste.setText(String.valueOf(QtdTriste));
        // The total covers every item counted above, not just those in any one bucket.
        campoMonitorPedidos_Total.setText(FormatoMoeda(VlrTotalGlobal));

    }

    /**
     * Returns [hours, minutes] of the time from DataHoraPedido to DataHoraAtual. Both strings must
     * follow "dd-MM-yyyy HH:mm:ss" or a ParseException goes to the caller. Whole days are counted
     * into the hours, minutes hold the remainder, and seconds are truncated.
     */
    public List<Integer> CalcularTempoEspera_Lista(String DataHoraAtual, String DataHoraPedido) throws ParseException {
        List<Integer> ValoresRetorno = new ArrayList<>();
        long diff, diffDays,diffHours,diffMinutes;
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        Date d1 = null;
        Date d2 = null;

        // d1 is the current moment and d2 the order moment, so a normal past order gives a
        // positive difference.
        d1 = dateFormat.parse(DataHoraAtual);
        d2 = dateFormat.parse(DataHoraPedido);

        //Diferença Hora atual - Hora do pedido, descontando os dias inteiros
        diff = d1.getTime()-d2.getTime();

        // Long division truncates toward zero, which breaks the millisecond difference into days,
        // hours and minutes. Example: 26 h 5 min 40 s is 93,940,000 ms. That gives 1 day with
        // 7,540,000 left, then 2 hours with 340,000 left, then 5 minutes, and the method returns
        // [26, 5].
        diffDays = diff / (24 * 60 * 60 * 1000);
        diff -= diffDays * (24*60*60*1000);
        diffHours = diff / (60 * 60 * 1000);
        diff -= diffHours * (60*60*1000);
        diffMinutes = diff / (60 * 1000);

        // The casts to int lose nothing. Hours include the whole days, and minutes stay within
        // -59..59. A negative pair means the order timestamp is later than the current time.
        ValoresRetorno.add((int)(diffHours + diffDays * 24));
        ValoresRetorno.add((int)diffMinutes);

        return ValoresRetorno;
    }

    /**
     * Builds the order dialog. Its text is either the grouped or the itemized summary, and the
     * checkbox switches between them. The print button sends whatever text is on screen to the
     * default printer, and the share button hands the same text to another app. Every switch runs
     * the DAO queries again, so the text reflects the data at that moment.
     */
    public void show_MostrarPedidosEsperando(final Cabecalho_Pedido Modelo_Cabecalho_Pedido) {
        final Dialog dialog = new Dialog(Monitor_Pedidos.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_pedidos_esperando_monitor);
        dialog.setCancelable(true);

        final TextView campoCliente = (TextView) dialog.findViewById(R.id.campoCustomPedidosEsperando_Cli);
        // Stored in the field rather than a local. The print and share handlers below read the
        // field when clicked, so they get the view that was assigned last.
        campoCustomPedidosEsperando = (TextView) dialog.findViewById(R.id.campoCustomPedidosEsperando);
        final TextView campoMesa = (TextView) dialog.findViewById(R.id.campoCustomPedidosEsperando_Mesa);
        final CheckBox checkCustomPedidosEsperando_Agrupar = (CheckBox) dialog.findViewById(R.id.checkCustomPedidosEsperando_Agrupar);
        // Because the box is checked here, the grouped view is what appears first. The else branch
        // just below runs only if this line changes.
        checkCustomPedidosEsperando_Agrupar.setChecked(true);

        final LinearLayout layoutImprimir = (LinearLayout) dialog.findViewById(R.id.campoCustomPedidosEsperandoImprimir);
        final LinearLayout layoutCompartilhar = (LinearLayout) dialog.findViewById(R.id.campoCustomPedidosEsperandoCompartilhar);

        campoCliente.setText(Modelo_Cabecalho_Pedido.getCliente());
        campoMesa.setText(Modelo_Cabecalho_Pedido.getMesa());
        if(checkCustomPedidosEsperando_Agrupar.isChecked()){
            campoCustomPedidosEsperando.setText(MostrarDadosPedido_Agrupado(Modelo_Cabecalho_Pedido));
        }else{
            campoCustomPedidosEsperando.setText(MostrarDadosPedido_Completo(Modelo_Cabecalho_Pedido));
        }

        layoutImprimir.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The default printer name is read again on each click, so a change of printer
                // setting applies to the next print without reopening the dialog.
                ConfigPrintDAO daoConfigPrint = new ConfigPrintDAO(getApplicationContext());
                // false keeps the activity open after a successful print. The dialog is passed in
                // so that Thread_Imprimir can close it once the print succeeds.
                Thread_Imprimir(campoCustomPedidosEsperando.getText().toString(), daoConfigPrint.DadosImpressora_Padrao().getNomePrint(),false, dialog);
            }
        });

        layoutCompartilhar.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares exactly the text on screen, in whichever view the checkbox currently
                // selects.
                Compartilhar_Informações(Modelo_Cabecalho_Pedido, campoCustomPedidosEsperando.getText().toString());
            }
        });

        checkCustomPedidosEsperando_Agrupar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isChecked already shows the new state when the click listener runs, so checked
                // means the grouped view.
                if(checkCustomPedidosEsperando_Agrupar.isChecked()){
                    campoCustomPedidosEsperando.setText(MostrarDadosPedido_Agrupado(Modelo_Cabecalho_Pedido));
                }else{
                    campoCustomPedidosEsperando.setText(MostrarDadosPedido_Completo(Modelo_Cabecalho_Pedido));
                }
            }
        });
        dialog.show();
    }

    /**
     * Builds the grouped summary text. The header has the table and the customer, then there is
     * one block per category that has rows. Açaí lists one line per cup with size and total. The
     * other categories use the grouped DAO rows as name, then quantity X unit value = line total.
     * Each block ends with its own subtotal. The final TOTAL CONSUMIDO is read from the order
     * header, not added up from the block subtotals.
     */
    public String MostrarDadosPedido_Agrupado(Cabecalho_Pedido pedido) {
        String Retorno_Resumo = "";
        Double TotalValor = 0.0;

        //Separador de Resumos
        Retorno_Resumo += "" + "---------------------------";
        //Mesa
        Retorno_Resumo += "\n    " + pedido.getMesa();
        //Separador de Resumos
        Retorno_Resumo += "\n" + "---------------------------";

        //Informação do cliente
        Retorno_Resumo += "\nCliente:\n    " + pedido.getCliente();

        //Cabeçalho dos pedidos aguardados
        Retorno_Resumo += "\n\nPedidos sendo aguardados pelo cliente...\n\n";

        //Información Açaís no resumo
        CabecalhoAcaiDAO daoCabAcai = new CabecalhoAcaiDAO(getApplicationContext());
        List<Cabecalho_Acai> listAcais = new ArrayList<>();
        // Açaí has no grouped query here, so each cup is listed on its own even in the grouped
        // view.
        listAcais = daoCabAcai.Lista_Cabecalho_Acai_ID_Pedido_Fila(pedido.getID().toString(), "COZINHA","ASC");
        // A category with no rows adds nothing, not even its title, so an empty order shows only
        // the header and the grand total.
        if(listAcais.size()>0)
        {
            Retorno_Resumo += "\n\n" + "---------------------------";
            Retorno_Resumo += "\n" + "AÇAÍ";
            Retorno_Resumo += "\n" + "---------------------------";
            for(int i = 0; i<listAcais.size(); i++){
                Retorno_Resumo += "\n" + listAcais.get(i).getTamanho()+ " - "+FormatoMoeda(listAcais.get(i).getTotal());
                // Adds up the cup totals for this block's subtotal.
                TotalValor += listAcais.get(i).getTotal();
            }
            Retorno_Resumo += "\n\nTotal:";
            Retorno_Resumo += "\n      " + FormatoMoeda(TotalValor);
            // Reset after each block so the next category's subtotal starts at zero. Without it,
            // each subtotal would also include all the blocks before it.
            TotalValor = 0.0;
        }

        //Información Bebidas no resumo
        DetalheBebidasDAO daoBebidas = new DetalheBebidasDAO(getApplicationContext());
        List<Detalhe_Bebidas_Agrupado> listBebidas = new ArrayList<>();
        listBebidas = daoBebidas.Lista_Detalhes_Bebidas_Agrupado(pedido.getID().toString(),"COZINHA");
        if (listBebidas.size() > 0) {
            Retorno_Resumo += "\n\n" + "---------------------------";
            Retorno_Resumo += "\n" + "BEBIDAS";
            Retorno_Resumo += "\n" + "---------------------------";
            for (int i = 0; i < listBebidas.size(); i++) {
                // The quantity, unit value and line total all come ready from the grouped DAO row
                // and are not recomputed here. A row with quantity 3 and value 4.00 prints its
                // name and then "3   X" the formatted 4.00 "=" the formatted line total from the
                // row.
                Retorno_Resumo += "\n" + listBebidas.get(i).getBebida() + "\n   " + listBebidas.get(i).getQTD_Total() + "   X   " + FormatoMoeda(listBebidas.get(i).getValor()) + " = " + FormatoMoeda(listBebidas.get(i).getTotalItens()) + "\n";
                // The subtotal adds the line totals from the DAO, so it matches the lines shown
                // above it.
                TotalValor += listBebidas.get(i).getTotalItens();
            }
            Retorno_Resumo += "\n\nTotal:";
            Retorno_Resumo += "\n      " + FormatoMoeda(TotalValor);
            TotalValor = 0.0;
        }

        //Información Salgadis no resumo
        DetalheSalgadosDAO daoSalgados = new DetalheSalgadosDAO(getApplicationContext());
        List<Detalhe_Salgados_Agrupado> listSalgados = new ArrayList<>();
        listSalgados = daoSalgados.Lista_Detalhes_Salgados_Agrupado(pedido.getID().toString(),"COZINHA");
        if (listSalgados.size() > 0) {
            Retorno_Resumo += "\n\n" + "---------------------------";
            Retorno_Resumo += "\n" + "SALGADOS";
            Retorno_Resumo += "\n" + "---------------------------";
            for (int i = 0; i < listSalgados.size(); i++) {
                Retorno_Resumo += "\n" + listSalgados.get(i).getSalgado() + "\n   " + listSalgados.get(i).getQTD_Total() + "   X   " + FormatoMoeda(listSalgados.get(i).getValor()) + " = " + FormatoMoeda(listSalgados.get(i).getTotalItens()) + "\n";
                TotalValor += listSalgados.get(i).getTotalItens();
            }
            Retorno_Resumo += "\n\nTotal:";
            Retorno_Resumo += "\n      " + FormatoMoeda(TotalValor);
            TotalValor = 0.0;
        }

        //Información Pizzas no resumo
        DetalhePizzasDAO daoPizzas = new DetalhePizzasDAO(getApplicationContext());
        List<Detalhe_Pizzas_Agrupado> listPizzas = new ArrayList<>();
        listPizzas = daoPizzas.Lista_Detalhes_Pizza_Agrupado(pedido.getID().toString(),"COZINHA");
        if (listPizzas.size() > 0) {
            Retorno_Resumo += "\n\n" + "---------------------------";
            Retorno_Resumo += "\n" + "PIZZA";
            Retorno_Resumo += "\n" + "---------------------------";
            for (int i = 0; i < listPizzas.size(); i++) {
                Retorno_Resumo += "\n" + listPizzas.get(i).getPizza() + "\n   " + listPizzas.get(i).getQTD_Total() + "   X   " + FormatoMoeda(listPizzas.get(i).getValor()) + " = " + FormatoMoeda(listPizzas.get(i).getTotalItens()) + "\n";
                TotalValor += listPizzas.get(i).getTotalItens();
            }
            Retorno_Resumo += "\n\nTotal:";
            Retorno_Resumo += "\n      " + FormatoMoeda(TotalValor);
            TotalValor = 0.0;
        }

        //Información Porções no resumo
        DetalhePorcoesDAO daoPorcoes = new DetalhePorcoesDAO(getApplicationContext());
        List<Detalhe_Porcoes_Agrupado> listPorcoes = new ArrayList<>();
        listPorcoes = daoPorcoes.Lista_Detalhes_Porcoes_Agrupado(pedido.getID().toString(),"COZINHA");
        if (listPorcoes.size() > 0) {
            Retorno_Resumo += "\n\n" + "---------------------------";
            Retorno_Resumo += "\n" + "PORÇÕES";
            Retorno_Resumo += "\n" + "---------------------------";
            for (int i = 0; i < listPorcoes.size(); i++) {
                Retorno_Resumo += "\n" + listPorcoes.get(i).getPorcao() + "\n   " + listPorcoes.get(i).getQTD_Total() + "   X   " + FormatoMoeda(listPorcoes.get(i).getValor()) + " = " + FormatoMoeda(listPorcoes.get(i).getTotalItens()) + "\n";
                TotalValor += listPorcoes.get(i).getTotalItens();
            }
            Retorno_Resumo += "\n\nTotal:";
            Retorno_Resumo += "\n      " + FormatoMoeda(TotalValor);
            TotalValor = 0.0;
        }

        //Información Frios no resumo
        DetalheFriosDAO daoFrios = new DetalheFriosDAO(getApplicationContext());
        List<Detalhe_Frios_Agrupado> listFrios = new ArrayList<>();
        listFrios = daoFrios.Lista_Detalhes_Frios_Agrupado(pedido.getID().toString(),"COZINHA");
        if (listFrios.size() > 0) {
            Retorno_Resumo += "\n\n" + "---------------------------";
            Retorno_Resumo += "\n" + "FRIOS";
            Retorno_Resumo += "\n" + "---------------------------";
            for (int i = 0; i < listFrios.size(); i++) {
                Retorno_Resumo += "\n" + listFrios.get(i).getFrio() + "\n   " + listFrios.get(i).getQTD_Total() + "   X   " + FormatoMoeda(listFrios.get(i).getValor()) + " = " + FormatoMoeda(listFrios.get(i).getTotalItens()) + "\n";
                TotalValor += listFrios.get(i).getTotalItens();
            }
            Retorno_Resumo += "\n\nTotal:";
            Retorno_Resumo += "\n      " + FormatoMoeda(TotalValor);
            TotalValor = 0.0;
        }

        //Información Produtos no resumo
        DetalheProdutosDAO daoProdutos = new DetalheProdutosDAO(getApplicationContext());
        List<Detalhe_Produtos_Agrupado> listProdutos = new ArrayList<>();
        listProdutos = daoProdutos.Lista_Detalhes_Produtos_Agrupado(pedido.getID().toString(),"COZINHA");
        if (listProdutos.size() > 0) {
            Retorno_Resumo += "\n\n" + "---------------------------";
            Retorno_Resumo += "\n" + "PRODUTOS DIVERSOS";
            Retorno_Resumo += "\n" + "---------------------------";
            for (int i = 0; i < listProdutos.size(); i++) {
                Retorno_Resumo += "\n" + listProdutos.get(i).getProduto() + "\n   " + listProdutos.get(i).getQTD_Total() + "   X   " + FormatoMoeda(listProdutos.get(i).getValor()) + " = " + FormatoMoeda(listProdutos.get(i).getTotalItens()) + "\n";
                TotalValor += listProdutos.get(i).getTotalItens();
            }
            Retorno_Resumo += "\n\nTotal:";
            Retorno_Resumo += "\n      " + FormatoMoeda(TotalValor);
            TotalValor = 0.0;
        }

        //Separador de Resumos
        Retorno_Resumo += "\n\n\n" + "---------------------------";
        Retorno_Resumo += "\n" + "   TOTAL CONSUMIDO";
        // Taken from the header's own total. It can differ from the sum of the block subtotals,
        // because the two figures come from different queries.
        Retorno_Resumo += "\n              " + FormatoMoeda(pedido.getTotal());
        Retorno_Resumo += "\n" + "---------------------------";

        return Retorno_Resumo;
    }

    /**
     * Builds the itemized summary, with one block per item in each category. Each block has the
     * quantity and name, an observation when present, the item total, the order date and time, and
     * how long the item has waited. Açaí blocks also list each cup's ingredients, loaded per cup
     * from DetalheAcaiDAO. The wait text comes from CalcularTempoEspera.
     */
    public String MostrarDadosPedido_Completo(Cabecalho_Pedido pedido) {
        String Retorno_Resumo = "";
        // Shared by all items and overwritten for each one, so a block always shows its own item's
        // wait or an empty string.
        String TempoEspera = null;

        //Separador de Resumos
        Retorno_Resumo += "" + "---------------------------";
        //Mesa
        Retorno_Resumo += "\n    " + pedido.getMesa();
        //Separador de Resumos
        Retorno_Resumo += "\n" + "---------------------------";

        //Informação do cliente
        Retorno_Resumo += "\nCliente:\n    " + pedido.getCliente();

        //Cabeçalho dos pedidos aguardados
        Retorno_Resumo += "\n\nPedidos sendo aguardados pelo cliente...\n\n";

        //Informações específicas das açaís
        CabecalhoAcaiDAO daoCabAcai = new CabecalhoAcaiDAO(getApplicationContext());
        List<Cabecalho_Acai> listAcais = new ArrayList<>();
        listAcais = daoCabAcai.Lista_Cabecalho_Acai_ID_Pedido_Fila(pedido.getID().toString(),"COZINHA","ASC");
        DetalheAcaiDAO daoDetalheAcai = new DetalheAcaiDAO(getApplicationContext());
        List<Detalhe_Acai> listDetAcai = new ArrayList<>();

        if(listAcais.size()>0)
        {
            for(int i = 0; i<listAcais.size(); i++){
                // Replaced for every cup, so each block lists only that cup's ingredients.
                listDetAcai = daoDetalheAcai.Lista_Detalhe_Acai_ID_Cab_Acai(listAcais.get(i).getID().toString());

                try {
                    String DataHoraAtual = getDataAtual() + " " + getHoraAtual();
                    String DataHoraPedido = listAcais.get(i).getData() + " " + listAcais.get(i).getHora();
                    // The order time is the first argument here and the current time the second,
                    // which is the reverse of CalcularTempoEspera_Lista.
                    TempoEspera = CalcularTempoEspera(DataHoraPedido, DataHoraAtual);
                } catch (ParseException e) {
                    e.printStackTrace();
                    TempoEspera = "";
                }

                //Separador de Açaís
                Retorno_Resumo += "\n" + "---------------------------";
                Retorno_Resumo += "\n" + "            AÇAÍ           ";
                Retorno_Resumo += "\n" + "---------------------------";
                Retorno_Resumo += "\nTamanho:";
                Retorno_Resumo += "\n    " + listAcais.get(i).getTamanho();
                Retorno_Resumo += "\n\nIngredientes:";

                //Percorre todos os detalhes do açaí
                for(int x=0; x<listDetAcai.size();x++){
                    Retorno_Resumo += "\n    " + listDetAcai.get(x).getQuantidade() +" X "+ listDetAcai.get(x).getIngrediente();
                }

                Retorno_Resumo += "\n\nTotal:";
                Retorno_Resumo += "\n    " + FormatoMoeda(listAcais.get(i).getTotal());
                //Separador de Açaís
                Retorno_Resumo += "\n" + "---------------------------";
                Retorno_Resumo += "\nDat/Hora do Pedido:";
                Retorno_Resumo += "\n" + listAcais.get(i).getData() +" / "+listAcais.get(i).getHora();
                Retorno_Resumo += "\n\nTempo de espera:";
                Retorno_Resumo += "\n    " + TempoEspera + "\n\n";
            }
        }

        //Informações específicas das Bebidas
        DetalheBebidasDAO daoBebidas = new DetalheBebidasDAO(getApplicationContext());
        List<Detalhe_Bebidas> listBebidas = new ArrayList<>();
        listBebidas = daoBebidas.Lista_Detalhe_Bebida_ID_Pedido_Fila(pedido.getID().toString(),"COZINHA","ASC");
        if (listBebidas.size() > 0) {
            for (int i = 0; i < listBebidas.size(); i++) {
                try {
                    String DataHoraAtual = getDataAtual() + " " + getHoraAtual();
                    String DataHoraPedido = listBebidas.get(i).getData() + " " + listBebidas.get(i).getHora();
                    TempoEspera = CalcularTempoEspera(DataHoraPedido, DataHoraAtual);
                } catch (ParseException e) {
                    e.printStackTrace();
                    TempoEspera = "";
                }

                //Separador
                Retorno_Resumo += "\n" + "---------------------------";
                Retorno_Resumo += "\n" + "           BEBIDA          ";
                Retorno_Resumo += "\n" + "---------------------------";
                Retorno_Resumo += "\n    " + listBebidas.get(i).getQuantidade() +" X "+ listBebidas.get(i).getBebida();
                //Observação do item
                if (!listBebidas.get(i).getObservacao().equals("")){
                    Retorno_Resumo += "\n   Obs: " + listBebidas.get(i).getObservacao();
                }

                Retorno_Resumo += "\n\nTotal:";
                Retorno_Resumo += "\n    " + FormatoMoeda(listBebidas.get(i).getTotal());
                //Separador
                Retorno_Resumo += "\n" + "---------------------------";
                Retorno_Resumo += "\nDat/Hora do Pedido:";
                Retorno_Resumo += "\n" + listBebidas.get(i).getData() +" / "+listBebidas.get(i).getHora();
                Retorno_Resumo += "\n\nTempo de espera:";
                Retorno_Resumo += "\n    " + TempoEspera + "\n\n\n";
            }
        }

        //Informações específicas dos Salgados
        DetalheSalgadosDAO daoSalgados = new DetalheSalgadosDAO(getApplicationContext());
        List<Detalhe_Salgados> listSalgados = new ArrayList<>();
        listSalgados = daoSalgados.Lista_Detalhe_Salgado_ID_Pedido_Fila(pedido.getID().toString(),"COZINHA","ASC");
        if (listSalgados.size() > 0) {
            for (int i = 0; i < listSalgados.size(); i++) {
                try {
                    String DataHoraAtual = getDataAtual() + " " + getHoraAtual();
                    String DataHoraPedido = listSalgados.get(i).getData() + " " + listSalgados.get(i).getHora();
                    TempoEspera = CalcularTempoEspera(DataHoraPedido, DataHoraAtual);
                } catch (ParseException e) {
                    e.printStackTrace();
                    TempoEspera = "";
                }

                //Separador
                Retorno_Resumo += "\n" + "---------------------------";
                Retorno_Resumo += "\n" + "         SALGADO           ";
                Retorno_Resumo += "\n" + "---------------------------";
                // From this category on, each item line starts with a blank line, while drinks
                // start directly under the title.
                Retorno_Resumo += "\n\n    " + listSalgados.get(i).getQuantidade() +" X "+ listSalgados.get(i).getSalgado();

                //Observação do item
                if (!listSalgados.get(i).getObservacao().equals("")){
                    Retorno_Resumo += "\n   Obs: " + listSalgados.get(i).getObservacao();
                }

                Retorno_Resumo += "\n\nTotal:";
                Retorno_Resumo += "\n    " + FormatoMoeda(listSalgados.get(i).getTotal());
                //Separador
                Retorno_Resumo += "\n" + "---------------------------";
                Retorno_Resumo += "\nDat/Hora do Pedido:";
                Retorno_Resumo += "\n" + listSalgados.get(i).getData() +" / "+listSalgados.get(i).getHora();
                Retorno_Resumo += "\n\nTempo de espera:";
                Retorno_Resumo += "\n    " + TempoEspera + "\n\n\n";
            }
        }

        //Informações específicas das Pizzas
        DetalhePizzasDAO daoPizzas = new DetalhePizzasDAO(getApplicationContext());
        List<Detalhe_Pizzas> listPizza = new ArrayList<>();
        listPizza = daoPizzas.Lista_Detalhe_Pizza_ID_Pedido_Fila(pedido.getID().toString(),"COZINHA","ASC");
        if (listPizza.size() > 0) {
            for (int i = 0; i < listPizza.size(); i++) {
                try {
                    String DataHoraAtual = getDataAtual() + " " + getHoraAtual();
                    String DataHoraPedido = listPizza.get(i).getData() + " " + listPizza.get(i).getHora();
                    TempoEspera = CalcularTempoEspera(DataHoraPedido, DataHoraAtual);
                } catch (ParseException e) {
                    e.printStackTrace();
                    TempoEspera = "";
                }

                //Separador
                Retorno_Resumo += "\n" + "---------------------------";
                Retorno_Resumo += "\n" + "          PIZZA           ";
                Retorno_Resumo += "\n" + "---------------------------";
                Retorno_Resumo += "\n\n    " + listPizza.get(i).getQuantidade() +" X "+ listPizza.get(i).getPizza();

                //Observação do item
                if (!listPizza.get(i).getObservacao().equals("")){
                    Retorno_Resumo += "\n   Obs: " + listPizza.get(i).getObservacao();
                }

                Retorno_Resumo += "\n\nTotal:";
                Retorno_Resumo += "\n    " + FormatoMoeda(listPizza.get(i).getTotal());
                //Separador
                Retorno_Resumo += "\n" + "---------------------------";
                Retorno_Resumo += "\nDat/Hora do Pedido:";
                Retorno_Resumo += "\n" + listPizza.get(i).getData() +" / "+listPizza.get(i).getHora();
                Retorno_Resumo += "\n\nTempo de espera:";
                Retorno_Resumo += "\n    " + TempoEspera + "\n\n\n";
            }
        }

        //Informações específicas dos Porções
        DetalhePorcoesDAO daoPorcao = new DetalhePorcoesDAO(getApplicationContext());
        List<Detalhe_Porcoes> listPorcao = new ArrayList<>();
        listPorcao = daoPorcao.Lista_Detalhe_Porcao_ID_Pedido_Fila(pedido.getID().toString(),"COZINHA","ASC");
        if (listPorcao.size() > 0) {
            for (int i = 0; i < listPorcao.size(); i++) {
                try {
                    String DataHoraAtual = getDataAtual() + " " + getHoraAtual();
                    String DataHoraPedido = listPorcao.get(i).getData() + " " + listPorcao.get(i).getHora();
                    TempoEspera = CalcularTempoEspera(DataHoraPedido, DataHoraAtual);
                } catch (ParseException e) {
                    e.printStackTrace();
                    TempoEspera = "";
                }

                //Separador
                Retorno_Resumo += "\n" + "---------------------------";
                Retorno_Resumo += "\n" + "          PORÇÃO           ";
                Retorno_Resumo += "\n" + "---------------------------";
                Retorno_Resumo += "\n\n    " + listPorcao.get(i).getQuantidade() +" X "+ listPorcao.get(i).getPorcao();

                //Observação do item
                if (!listPorcao.get(i).getObservacao().equals("")){
                    Retorno_Resumo += "\n   Obs: " + listPorcao.get(i).getObservacao();
                }

                Retorno_Resumo += "\n\nTotal:";
                Retorno_Resumo += "\n    " + FormatoMoeda(listPorcao.get(i).getTotal());
                //Separador
                Retorno_Resumo += "\n" + "---------------------------";
                Retorno_Resumo += "\nDat/Hora do Pedido:";
                Retorno_Resumo += "\n" + listPorcao.get(i).getData() +" / "+listPorcao.get(i).getHora();
                Retorno_Resumo += "\n\nTempo de espera:";
                Retorno_Resumo += "\n    " + TempoEspera + "\n\n\n";
            }
        }

        //Informações específicas dos Frios
        DetalheFriosDAO daoFrios = new DetalheFriosDAO(getApplicationContext());
        List<Detalhe_Frios> listFrio = new ArrayList<>();
        listFrio = daoFrios.Lista_Detalhe_Frio_ID_Pedido_Fila(pedido.getID().toString(),"COZINHA","ASC");
        if (listFrio.size() > 0) {
            for (int i = 0; i < listFrio.size(); i++) {
                try {
                    String DataHoraAtual = getDataAtual() + " " + getHoraAtual();
                    String DataHoraPedido = listFrio.get(i).getData() + " " + listFrio.get(i).getHora();
                    TempoEspera = CalcularTempoEspera(DataHoraPedido, DataHoraAtual);
                } catch (ParseException e) {
                    e.printStackTrace();
                    TempoEspera = "";
                }

                //Separador
                Retorno_Resumo += "\n" + "---------------------------";
                Retorno_Resumo += "\n" + "          FRIOS           ";
                Retorno_Resumo += "\n" + "---------------------------";
                Retorno_Resumo += "\n\n    " + listFrio.get(i).getQuantidade() +" X "+ listFrio.get(i).getFrio();

                //Observação do item
                if (!listFrio.get(i).getObservacao().equals("")){
                    Retorno_Resumo += "\n   Obs: " + listFrio.get(i).getObservacao();
                }

                Retorno_Resumo += "\n\nTotal:";
                Retorno_Resumo += "\n    " + FormatoMoeda(listFrio.get(i).getTotal());
                //Separador
                Retorno_Resumo += "\n" + "---------------------------";
                Retorno_Resumo += "\nDat/Hora do Pedido:";
                Retorno_Resumo += "\n" + listFrio.get(i).getData() +" / "+listFrio.get(i).getHora();
                Retorno_Resumo += "\n\nTempo de espera:";
                Retorno_Resumo += "\n    " + TempoEspera + "\n\n\n";
            }
        }

        //Informações específicas dos Produtos
        DetalheProdutosDAO daoProdutos = new DetalheProdutosDAO(getApplicationContext());
        List<Detalhe_Produtos> listProduto = new ArrayList<>();
        listProduto = daoProdutos.Lista_Detalhe_Produto_ID_Pedido_Fila(pedido.getID().toString(),"COZINHA","ASC");
        if (listProduto.size() > 0) {
            for (int i = 0; i < listProduto.size(); i++) {
                try {
                    String DataHoraAtual = getDataAtual() + " " + getHoraAtual();
                    String DataHoraPedido = listProduto.get(i).getData() + " " + listProduto.get(i).getHora();
                    TempoEspera = CalcularTempoEspera(DataHoraPedido, DataHoraAtual);
                } catch (ParseException e) {
                    e.printStackTrace();
                    TempoEspera = "";
                }

                //Separador
                Retorno_Resumo += "\n" + "---------------------------";
                Retorno_Resumo += "\n" + "    PRODUTOS DIVERSOS      ";
                Retorno_Resumo += "\n" + "---------------------------";
                Retorno_Resumo += "\n\n    " + listProduto.get(i).getQuantidade() +" X "+ listProduto.get(i).getProduto();

                //Observação do item
                if (!listProduto.get(i).getObservacao().equals("")){
                    Retorno_Resumo += "\n   Obs: " + listProduto.get(i).getObservacao();
                }

                Retorno_Resumo += "\n\nTotal:";
                Retorno_Resumo += "\n    " + FormatoMoeda(listProduto.get(i).getTotal());
                //Separador
                Retorno_Resumo += "\n" + "---------------------------";
                Retorno_Resumo += "\nDat/Hora do Pedido:";
                Retorno_Resumo += "\n" + listProduto.get(i).getData() +" / "+listProduto.get(i).getHora();
                Retorno_Resumo += "\n\nTempo de espera:";
                Retorno_Resumo += "\n    " + TempoEspera + "\n\n\n";
            }
        }

        //Separador de Resumos
        Retorno_Resumo += "" + "---------------------------";
        Retorno_Resumo += "\n" + "   TOTAL CONSUMIDO       ";
        Retorno_Resumo += "\n              " + FormatoMoeda(pedido.getTotal());
        Retorno_Resumo += "\n" + "---------------------------";

        return Retorno_Resumo;

    }

    /**
     * Prints TextoImprimir on a paired Bluetooth printer whose name equals NomeImpressora, on a
     * new thread. Each step writes its result to the status dialog through handler posts.
     * ValidarImpressao collects failures from every step: stream opening and writing happen only
     * while it is true, and at the end it picks the success or the error dialog. On success the
     * status dialog and dialogOpcoes close, and the activity finishes when FinalizarActivity is
     * true.
     */
    private void Thread_Imprimir(final String TextoImprimir,final String NomeImpressora, final boolean FinalizarActivity,final Dialog dialogOpcoes) {
        // Created here on the calling UI thread, so every handler.post below runs its Runnable on
        // the main thread, where the views can be changed.
        final Handler handler = new Handler();

        final Dialog dialog = new Dialog(Monitor_Pedidos.this);
        // The success and error dialogs are created up front on the UI thread but set up and shown
        // only inside posts at the end.
        final Dialog dialog_Impressao_OK = new Dialog(this);
        final Dialog dialog_Impressao_Erro = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_imprimir);
        // Not cancelable, so the user can only close it through the close button. A successful
        // print also closes it automatically.
        dialog.setCancelable(false);

        LinearLayout layoutFechar = (LinearLayout) dialog.findViewById(R.id.layoutPrint_Fechar);


        final TextView campoPrint_BTOn = (TextView) dialog.findViewById(R.id.campoPrint_BTOn);
        final TextView campoPrint_NomePrint = (TextView) dialog.findViewById(R.id.campoPrint_NomePrint);
        final TextView campoPrint_PrintLocalizada = (TextView) dialog.findViewById(R.id.campoPrint_PrintLocalizada);
        final TextView campoPrint_StatusConexao = (TextView) dialog.findViewById(R.id.campoPrint_StatusConexao);
        final TextView campoPrint_StatusPrint = (TextView) dialog.findViewById(R.id.campoPrint_StatusPrint);

        layoutFechar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

        //Iniciar a caixa de aguarde
        load = ProgressDialog.show(this, "Aguarde...", "Aguarde a impressão", false, true);
        load.setIcon(R.mipmap.ic_launcher);
        load.setCancelable(false);
        load.show();

        //Iniciar a Thread
        final Runnable r = new Runnable() {
            @Override
            public void run() {

                try {
                    // Reset at the start of each run, so a failure in an earlier print does not
                    // block this one.
                    ValidarImpressao = true;
                    mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

                    // Se o dispositivo 'Não' contiver um adaptador de bluetooth irá gerar uma mensagem de erro
                    if (mBluetoothAdapter == null) {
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

                    //Pedir para ligar o bluetooth se estiver desligado
                    if (!mBluetoothAdapter.isEnabled()) {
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
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                campoPrint_BTOn.setText("Sim");
                                campoPrint_BTOn.setTextColor(Color.parseColor("#669900"));
                            }
                        });
                    }

                    //Lista de dispositivos
                    Set<BluetoothDevice> dispositivosPareados = mBluetoothAdapter.getBondedDevices();

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            campoPrint_NomePrint.setText(NomeImpressora);
                            campoPrint_NomePrint.setTextColor(Color.parseColor("#669900"));
                        }
                    });
                    if (dispositivosPareados.size() > 0) {
                        boolean ImpressoraEncontrada = false;
                        for (BluetoothDevice Bluetoothdevice : dispositivosPareados) {
                            // The name must match exactly, case included. The loop stops at the
                            // first match, so if two paired devices share the name, the first one
                            // in iteration order is used.
                            if (Bluetoothdevice.getName().equals(NomeImpressora)) {
                                mmDevice = Bluetoothdevice;
                                ImpressoraEncontrada = true;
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
                        // With no match, mmDevice is left unchanged. The connection steps below do
                        // not check the flag, so they still run, and only opening the streams and
                        // writing depend on it.
                        if (!ImpressoraEncontrada) {
                                ValidarImpressao = false;
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        campoPrint_PrintLocalizada.setText("Dispositivo não encontrado!\nVerifique se o nome informado está correto!\n");
                                        campoPrint_PrintLocalizada.setTextColor(Color.parseColor("#990000"));
                                    }
                                });
                        }
                    } else {
                        ValidarImpressao = false;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                campoPrint_PrintLocalizada.setText("Sem dispositivo conectado!\nNão foi possível encontrar a impressora: " + NomeImpressora + "\nVocê precisa parear a impressora com o dispositivo móvel primeiro!");
                                campoPrint_PrintLocalizada.setTextColor(Color.parseColor("#990000"));
                            }
                        });
                    }
                } catch (Exception ErrBT) {
                    ValidarImpressao = false;
                    ErrBT.printStackTrace();
                }

                //Limpa o status da conexão
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        campoPrint_StatusConexao.setText("");
                    }
                });

                //Criar a conexao com o Device (Impressora)
                try {
                    UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"); //Standard SerialPortService ID
                    try {
                        // Opens a secure RFCOMM socket by service UUID. If mmDevice is null this
                        // throws, the flag goes false, and the connect step that follows has no
                        // socket to use.
                        mmSocket = mmDevice.createRfcommSocketToServiceRecord(uuid);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                campoPrint_StatusConexao.setText("Criado o Socket de Impressão!");
                                campoPrint_StatusConexao.setTextColor(Color.parseColor("#669900"));
                            }
                        });
                    } catch (Exception ErrorSocket1) {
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
                        // Blocks this worker thread until it connects or fails with IOException.
                        // This is one reason the print runs off the UI thread.
                        mmSocket.connect();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText() + "\nConectado na 1ª tentativa!");
                            }
                        });
                    } catch (IOException e2) {
                        // The failed socket is closed first so it is released before the field is
                        // replaced by the fallback socket.
                        try { mmSocket.close(); } catch (IOException eFecharPrimeiro) { eFecharPrimeiro.printStackTrace(); }
                        try {
                            //Segunda tentativa: socket RFCOMM no canal 1 via reflexão
                            mmSocket = (BluetoothSocket) mmDevice.getClass().getMethod("createRfcommSocket", new Class[]{Integer.TYPE}).invoke(mmDevice, new Object[]{Integer.valueOf(1)});
                            mmSocket.connect();
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText() + "\nConecatado na 2ª tentativa!");
                                }
                            });
                        } catch (IllegalAccessException e3) {
                            ValidarImpressao = false;
                            final IllegalAccessException finalE3 = e3;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText() + "\nErro na 2ª tentativa (E1):\n" + finalE3.toString());
                                    campoPrint_StatusConexao.setTextColor(Color.parseColor("#990000"));
                                }
                            });
                        } catch (InvocationTargetException e4) {
                            ValidarImpressao = false;
                            final InvocationTargetException finalE4 = e4;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText() + "\nErro na 2ª tentativa (E2):\nSem impressora conectada!\n" + finalE4.toString());
                                    campoPrint_StatusConexao.setTextColor(Color.parseColor("#990000"));
                                }
                            });
                        } catch (NoSuchMethodException e5) {
                            ValidarImpressao = false;
                            final NoSuchMethodException finalE5 = e5;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText() + "\nErro na 2ª tentativa (E3):\n" + finalE5.toString());
                                    campoPrint_StatusConexao.setTextColor(Color.parseColor("#990000"));

                                }
                            });
                        } catch (IOException e6) {
                            ValidarImpressao = false;
                            final IOException finalE = e6;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText() + "\nErro na 2ª tentativa (E4):\nVocê pode estar muito longe da impressora ou estar desligada!\n" + finalE.toString());
                                    campoPrint_StatusConexao.setTextColor(Color.parseColor("#990000"));
                                }
                            });
                        }
                    }

                    // The streams are opened, and the reader started, only if no step so far has
                    // cleared the flag.
                    if (ValidarImpressao) {
                        mmOutputStream = mmSocket.getOutputStream();
                        mmInputStream = mmSocket.getInputStream();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText() + "\nOutputStream e InputStream criado com sucesso!");
                            }
                        });
                        // Starts the reader thread; see beginListenForData.
                        beginListenForData(handler, campoPrint_StatusPrint);

                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText().toString() + "\n\nConexão aberta!");
                            }
                        });
                    }

                } catch (Exception ExcConTheread) {
                    ValidarImpressao = false;
                    final Exception finalExcConTheread = ExcConTheread;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText() + "\nErro na conexão: " + finalExcConTheread.toString());
                        }
                    });
                }

                // Checked again because the reader thread, or the outer catch above, may have
                // cleared the flag after the streams were opened.
                if (ValidarImpressao) {
                    //Efetuar a impressão, se a conexão foi aberta
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            campoPrint_StatusPrint.setText("");
                        }
                    });

                    //Enviar o texto de dentro do campo
                    try {
                        // Three line breaks are appended, so blank lines follow the last line of
                        // the text.
                        String TextoFinal = TextoImprimir + "\n\n\n";
                        // Encoded with the ISO-8859-9 single-byte charset, one byte per character.
                        // getBytes puts a replacement byte in place of any character the charset
                        // cannot represent.
                        byte[] Bytes = TextoFinal.getBytes("ISO-8859-9");
                        mmOutputStream.write(Bytes);

                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                campoPrint_StatusPrint.setText(campoPrint_StatusPrint.getText().toString() + "Texto enviado para a impressora!");
                                campoPrint_StatusPrint.setTextColor(Color.parseColor("#669900"));
                            }
                        });

                    } catch (Exception ExcEscrita) {
                        ValidarImpressao = false;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                campoPrint_StatusPrint.setText(campoPrint_StatusPrint.getText().toString() + "Erro ao imprimir:\n" + ExcEscrita.toString());
                                campoPrint_StatusPrint.setTextColor(Color.parseColor("#990000"));
                            }
                        });
                    }
                }


                //Fechar conexão
                try {
                    // The stop flag is set before the join. The reader loop ends only on this
                    // flag, an interrupt or a read error, so without the flag the join would wait
                    // indefinitely.
                    stopWorker = true;
                    if (workerThread != null) workerThread.join();
                    // The streams are closed only after the reader has finished, so the reader
                    // never polls a stream that is already closed.
                    if (mmOutputStream != null) {
                        mmOutputStream.close();
                    }
                    if (mmInputStream != null) {
                        mmInputStream.close();
                    }
                    if (mmSocket != null) {
                        mmSocket.close();
                        // Set to null so the next print always creates a new socket and the null
                        // check here does not close an old one again.
                        mmSocket = null;
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText().toString() + "\nConexão cancelada");

                        }
                    });

                } catch (Exception ExcFecharCon) {
                    // A failure to close also counts as a failed print, even if the text was
                    // already sent.
                    ValidarImpressao = false;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText().toString() + "Erro ao encerrar a conexão: " + ExcFecharCon.toString());
                        }
                    });
                }

                // Read after the reader thread was joined, so a read error it recorded already
                // affects which dialog appears.
                if (ValidarImpressao) {
                    load.dismiss();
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
                        // The sleep runs on the worker thread, so the success dialog stays up for
                        // about half a second without blocking the UI.
                        Thread.sleep(500);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                dialog_Impressao_OK.dismiss();
                                // dialogOpcoes is the order dialog passed in by the caller. It
                                // closes only on success, so after a failure the user can try
                                // again from it.
                                dialogOpcoes.dismiss();
                                if(FinalizarActivity){
                                    finish();
                                }
                            }
                        });
                    } catch (Exception ExcDesaparecerAlerta) {
                        ExcDesaparecerAlerta.printStackTrace();
                    }
                } else {
                    load.dismiss();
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
                        // The error dialog stays about two seconds and is then dismissed. The
                        // status dialog stays open so the step messages can be read, and only its
                        // close button removes it.
                        Thread.sleep(2000);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                dialog_Impressao_Erro.dismiss();
                            }
                        });
                    } catch (Exception ExcDesaparecerAlerta) {
                        ExcDesaparecerAlerta.printStackTrace();
                    }
                }
            }
        };
        // Each call starts its own thread. Two prints started together would share the Bluetooth
        // fields, the buffer and ValidarImpressao.
        Thread tr = new Thread(r);
        tr.start();
    }

    // Prepara a thread de leitura de "mmInputStream" (a thread é criada, mas não é iniciada aqui)
    public void beginListenForData(final Handler handler, final TextView CampoStatusImpressao) {

        // Despite the note above, this method both creates and starts the reader; the start call
        // is at the end of the try block. It must be called after mmInputStream is set, because
        // the thread reads that field.
        try {
            // Delimitador de fim de linha; stopWorker é usado para parar o looping de leitura.
            final byte delimiter = 10;
            // Reset for each print, so the loop can run and the buffer starts empty even after an
            // earlier stop or error.
            stopWorker = false;
            readBufferPosition = 0;
            readBuffer = new byte[1024];

            workerThread = new Thread(new Runnable() {
                public void run() {

                    // The loop polls without sleeping until stopWorker is set, the thread is
                    // interrupted, or a read error sets stopWorker itself.
                    while (!Thread.currentThread().isInterrupted() && !stopWorker) {

                        try {

                            // available() is checked before reading so the loop does not block in
                            // read and can notice the stop flag between polls.
                            int bytesAvailable = mmInputStream.available();
                            if (bytesAvailable > 0) {
                                byte[] packetBytes = new byte[bytesAvailable];
                                mmInputStream.read(packetBytes);
                                for (int i = 0; i < bytesAvailable; i++) {
                                    byte b = packetBytes[i];
                                    if (b == delimiter) {
                                        // Copies only the bytes of the current line, 0 up to
                                        // readBufferPosition, then resets the position for the
                                        // next line.
                                        byte[] encodedBytes = new byte[readBufferPosition];
                                        System.arraycopy(readBuffer, 0, encodedBytes, 0,
                                                encodedBytes.length);

                                        final String data = new String(encodedBytes, "US-ASCII");
                                        readBufferPosition = 0;
                                        // aqui será enviado o resultado com a resposta
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Each complete line received adds the same fixed
                                                // status message; the decoded text itself is not
                                                // shown.
                                                CampoStatusImpressao.setText(CampoStatusImpressao.getText().toString() + "\nEnviado dados para impressora!");
                                            }
                                        });
                                    } else {
                                        // More than 1024 bytes without a line feed overflows the
                                        // buffer. The exception goes to the catch below, which
                                        // stops the reader and marks the print failed.
                                        readBuffer[readBufferPosition++] = b;
                                    }
                                }
                            }
                        } catch (Exception ErrorReadData) {
                            // Clearing the flag here changes the final result of the print,
                            // because the print thread checks it after joining this thread.
                            // Setting stopWorker also ends the loop, so an error is reported only
                            // once.
                            ValidarImpressao = false;
                            stopWorker = true;
                            final Exception finalErrorReadData = ErrorReadData;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    CampoStatusImpressao.setText(CampoStatusImpressao.getText().toString() + "\nErro na função: beginListenForData\n" + finalErrorReadData.toString());
                                }
                            });
                        }
                    }
                }
            });
            workerThread.start();
        } catch (Exception BeginListenData) {
            // Covers failures while creating or starting the thread; the print then counts as
            // failed.
            ValidarImpressao = false;
            final Exception finalBeginListenData = BeginListenData;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    CampoStatusImpressao.setText(CampoStatusImpressao.getText().toString() + "\nErro geral na função: beginListenForData\n" + finalBeginListenData.toString());
                }
            });
        }
    }

    /**
     * Sends the text to any app that accepts plain text through the system chooser, with the table
     * name in the subject.
     */
    public void Compartilhar_Informações(Cabecalho_Pedido pedido, String Texto) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        intent.putExtra(Intent.EXTRA_SUBJECT, "Pedidos em espera da Mesa: " + pedido.getMesa());
        intent.putExtra(Intent.EXTRA_TEXT, Texto);
        startActivity(Intent.createChooser(intent, "Compartilhar_Pedido_Produto..."));
    }

    /**
     * Turns the time between an order and now into display text. diff is order minus now, negative
     * for a past order, and division truncates toward zero, so hours and minutes come out negative
     * and are negated. Example: order 09:50:00 and now 11:05:30 gives -4,530,000 ms, which is 0
     * days, -1 hour and -15 minutes, so the text is "1 hora e 15 minutos".
     */
    public String CalcularTempoEspera(String DataPedido, String DataAtual)  throws ParseException {
        String TempoAtraso = "";

        long diff, diffDays,diffHours,diffMinutes;
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        Date d1 = null;
        Date d2 = null;

        d1 = dateFormat.parse(DataPedido);
        d2 = dateFormat.parse(DataAtual);

        // Diferença Hora do pedido - Hora atual (negativa para pedidos já feitos)
        diff = d1.getTime()-d2.getTime();

        // diffDays is not negated, so for a past order of 24 h or more it is -1 or lower, which is
        // what the final check tests.
        diffDays = diff / (24 * 60 * 60 * 1000);
        diff -= diffDays * (24*60*60*1000);
        diffHours = diff / (60 * 60 * 1000);
        diff -= diffHours * (60*60*1000);
        diffMinutes = diff / (60 * 1000);

        //Horas e minutos de espera em valores positivos
        diffMinutes = diffMinutes*(-1);
        diffHours = diffHours*(-1);

        //OPERACOES DE APRESENTACAO DE TEMPO DE ESPERA
        if(diffHours==0 && diffMinutes==0){
            TempoAtraso = "Agora";
        }
        else if(diffHours==0 && diffMinutes==1){
            TempoAtraso = diffMinutes + " Minuto";
        }
        else if(diffHours==1) {
            TempoAtraso = diffHours + " hora e "+diffMinutes+" minutos";
        }
        else if(diffHours> 1) {
            TempoAtraso = diffHours + " horas e "+diffMinutes+" minutos";
        }
        else {
            TempoAtraso = diffMinutes + " Minutos";
        }


        // Overrides every text above for a wait of a full day or more. For example, 30 hours gives
        // diffDays -1, so the text is "+24 Horas" and not the hour count.
        if(diffDays<=-1){
            TempoAtraso = "+24 Horas";
        }


        return TempoAtraso;
    }

    /**
     * Fills the list with the order headers for the given status. The count is checked first: with
     * no orders, a toast appears and the list keeps whatever adapter it had. The adapter and the
     * click listener both receive this activity.
     */
    public void MontarListView_MonitorPedidos(String Status_Pedidos)
    {
        List<Cabecalho_Pedido> listMesa = new ArrayList<>();
        CabecalhoPedidoDAO daoCabecalho = new CabecalhoPedidoDAO(getApplicationContext());

        // A count of zero or less counts as empty; only a positive count loads the headers and
        // sets an adapter.
        if(daoCabecalho.Quantidade_Pedidos_Status(Status_Pedidos )<=0){
            Toast toast = Toast.makeText(getApplicationContext(), "Tudo limpo por aqui! :)", Toast.LENGTH_LONG);
            toast.show();
        }
        else {
            listMesa = daoCabecalho.Lista_Cabecalho_Fila(Status_Pedidos);
            final MonitorPedidos_Adapter adapter = new MonitorPedidos_Adapter(this, listMesa, this);
            listMonitorPedidos_ListaPedidos.setAdapter(adapter);
            listMonitorPedidos_ListaPedidos.setOnItemClickListener(new MonitorPedidos_Listener(Monitor_Pedidos.this));
        }
    }

    public void SetarMesaSelecionada(Cabecalho_Pedido modelo){
        // Entry point that opens the dialog for one order; it only forwards to the dialog builder.
        show_MostrarPedidosEsperando(modelo);
    }

    public ListView getListaMesas() {
        return listMonitorPedidos_ListaPedidos;
    }

    public String getDataAtual() {
        // Formats with the same "dd-MM-yyyy" day pattern that the wait calculations parse. The
        // date and the time are read from the clock in two separate calls.
        Date data = new Date(System.currentTimeMillis());
        SimpleDateFormat simpleDateFormat_Data = new SimpleDateFormat("dd-MM-yyyy");
        String stringData_Real = simpleDateFormat_Data.format(data);
        return stringData_Real;
    }

    public String getHoraAtual() {
        // The Calendar round trip keeps the same instant as date, so the result is the current
        // time as HH:mm:ss in the default time zone.
        SimpleDateFormat formatoHora = new SimpleDateFormat("HH:mm:ss");
        Date date = new Date();
        Calendar hora = Calendar.getInstance();
        hora.setTime(date);
        return formatoHora.format(hora.getTime());
    }
    //FUNCAO PARA CONVERTER EM FORMATO DE MOEDA
    public String FormatoMoeda(Double Valor) {
        // Uses the device's default locale, so the currency symbol and the separators depend on
        // the device settings. The same value can look different on another device.
        NumberFormat FormatadorMoeda = NumberFormat.getCurrencyInstance();
        return FormatadorMoeda.format(Valor);
    }
}
