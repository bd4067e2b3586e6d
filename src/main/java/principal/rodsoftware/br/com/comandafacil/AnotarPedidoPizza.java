/*
 * Lets staff record the pizza items of one order, chosen by the "IDPedido" extra, and print,
 * share, edit, cancel or change the status of those items. onCreate loads the order header and
 * item list through the DAOs and wires the bottom buttons. The pizza-picker and item-options
 * dialogs both lead into show_Adicionar_Editar_Pizza, which saves through DetalhePizzasDAO and
 * then rebuilds the list. Tickets are built as plain strings and either sent to the share sheet or
 * handed to Thread_Imprimir. On a worker thread, Thread_Imprimir finds a paired Bluetooth printer
 * by name, opens an RFCOMM socket, writes the text and posts each step back to a status dialog
 * through a Handler. Activity fields hold the Bluetooth connection, the per-print success flag
 * ValidarImpressao and the saved list scroll position, which PegarPosicaoAtualListView must
 * capture before a rebuild so that SetarPosicaoAtualListView can restore it.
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

import principal.rodsoftware.Adapter.DetalhePizza_Adapter;
import principal.rodsoftware.Adapter.Pizzas_Adapter;
import principal.rodsoftware.DAO.CabecalhoPedidoDAO;
import principal.rodsoftware.DAO.ConfigPrintDAO;
import principal.rodsoftware.DAO.DetalhePizzasDAO;
import principal.rodsoftware.DAO.PizzasDAO;
import principal.rodsoftware.Listener.AnotarPizzasListener;
import principal.rodsoftware.Listener.DetalhesPizzasListener;
import principal.rodsoftware.Modelo.Cabecalho_Pedido;
import principal.rodsoftware.Modelo.Detalhe_Pizzas;
import principal.rodsoftware.Modelo.Detalhe_Pizzas_Agrupado;
import principal.rodsoftware.Modelo.Pizzas;

/**
 * Besides the view references for one order screen, the fields below hold state that the UI thread
 * and the printing threads share.
 */
public class AnotarPedidoPizza extends AppCompatActivity {

    TextView campoAnotarPizza_Mesa, campoAnotarPizza_Cliente;
    LinearLayout layoutAnotarPizza_Add, layoutAnotarPizza_Concluir, layoutAnotarPizza_Atualizar, layoutAnotarPizza_Print, layoutAnotarPizza_Share;
    ListView listAnotarPizza_Lista;
    /**
     * Comes from the "IDPedido" extra and is kept as a string. It is passed to the DAOs as is and
     * parsed with Long.valueOf when an item is saved, so saving needs a numeric value. It stays
     * null when the activity starts without extras.
     */
    String GLOBAL_ID_CABECALHO_PEDIDO;
    /**
     * Points at the list inside the pizza-picker dialog. show_Lista_Pizzas reassigns it on every
     * run, so it is null before the first picker opens and afterwards refers to the most recent
     * dialog's list.
     */
    ListView GLOBAL_LISTVIEW_PIZZAS;
    BluetoothAdapter mBluetoothAdapter;
    /**
     * The print worker thread writes the device, socket and streams, and the teardown at the end
     * of each print closes them. mmSocket is set back to null after closing, so the next attempt
     * never sees an old socket.
     */
    BluetoothSocket mmSocket = null;
    BluetoothDevice mmDevice;
    OutputStream mmOutputStream;
    InputStream mmInputStream;
    Thread workerThread;
    /**
     * readBuffer and readBufferPosition hold the partial line that the reader thread in
     * beginListenForData is assembling. The position returns to 0 on each newline.
     */
    byte[] readBuffer;
    int readBufferPosition;
    /**
     * Declared volatile so the reader loop in beginListenForData sees the stop request that the
     * print worker writes just before joining that thread.
     */
    volatile boolean stopWorker;
    /**
     * Result of one print attempt. Thread_Imprimir sets it to true at the start and any failing
     * step sets it false. It decides whether the text is written and whether the OK or the error
     * dialog appears.
     */
    boolean ValidarImpressao = true;
    /**
     * The progress dialog shown while a print runs. The worker dismisses it at the end on both the
     * success and the error path.
     */
    private ProgressDialog load;
    /**
     * Saved scroll state of the order list. index is the first visible row and top is that row's
     * pixel offset from the list's top edge.
     */
    private int index = 0, top = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getSupportActionBar().hide();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anotar_pedido_pizza);

        campoAnotarPizza_Mesa = (TextView) findViewById(R.id.campoAnotarPizza_Mesa);
        campoAnotarPizza_Cliente = (TextView) findViewById(R.id.campoAnotarPizza_Cliente);
        layoutAnotarPizza_Add = (LinearLayout) findViewById(R.id.layoutAnotarPizza_Add);
        layoutAnotarPizza_Concluir = (LinearLayout) findViewById(R.id.layoutAnotarPizza_Concluir);
        layoutAnotarPizza_Atualizar = (LinearLayout) findViewById(R.id.layoutAnotarPizza_Atualizar);
        layoutAnotarPizza_Print = (LinearLayout) findViewById(R.id.layoutAnotarPizza_Print);
        layoutAnotarPizza_Share = (LinearLayout) findViewById(R.id.layoutAnotarPizza_Share);
        listAnotarPizza_Lista = (ListView) findViewById(R.id.listAnotarPizza_Lista);

        // Without extras, neither the header nor the item list is loaded and
        // GLOBAL_ID_CABECALHO_PEDIDO stays null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            GLOBAL_ID_CABECALHO_PEDIDO = extras.getString("IDPedido");
            MostrarDados_Cabecalho(GLOBAL_ID_CABECALHO_PEDIDO);
            MontarListView_Detalhes_Pizza(GLOBAL_ID_CABECALHO_PEDIDO);
        }

        layoutAnotarPizza_Add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picker. Choosing a pizza there goes through SetarPizzaSelecionada to
                // the add dialog in NOVO mode.
                show_Lista_Pizzas();
            }
        });

        layoutAnotarPizza_Concluir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each item is stored when its own dialog is saved, so closing the screen is all
                // this button has to do.
                finish();
            }
        });

        layoutAnotarPizza_Atualizar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured first because MontarListView_Detalhes_Pizza installs a
                // new adapter, which would otherwise scroll the list back to the top. The rebuild
                // restores it when the order has items.
                PegarPosicaoAtualListView();
                MontarListView_Detalhes_Pizza(GLOBAL_ID_CABECALHO_PEDIDO);
            }
        });

        layoutAnotarPizza_Print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prints the whole order, grouped by pizza, on the default printer. false keeps
                // the activity open after success, and null is passed because there is no options
                // dialog to close.
                CabecalhoPedidoDAO Cabecalho_DAO = new CabecalhoPedidoDAO(getApplicationContext());
                Cabecalho_Pedido Modelo_Cabecalho = new Cabecalho_Pedido();
                Modelo_Cabecalho = Cabecalho_DAO.DadosCabecalhoPedido_ID_Pedido(GLOBAL_ID_CABECALHO_PEDIDO);

                ConfigPrintDAO ConfiDAO = new ConfigPrintDAO(getApplicationContext());

                Thread_Imprimir(MostrarDadosPedido_Agrupado(Modelo_Cabecalho), ConfiDAO.DadosImpressora_Padrao().getNomePrint(), false, null);
            }
        });

        layoutAnotarPizza_Share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the same grouped text that the print button builds, reading the header
                // again from the DAO on each click.
                CabecalhoPedidoDAO Cabecalho_DAO = new CabecalhoPedidoDAO(getApplicationContext());
                Cabecalho_Pedido Modelo_Cabecalho = new Cabecalho_Pedido();
                Modelo_Cabecalho = Cabecalho_DAO.DadosCabecalhoPedido_ID_Pedido(GLOBAL_ID_CABECALHO_PEDIDO);

                Compartilhar_Texto(MostrarDadosPedido_Agrupado(Modelo_Cabecalho));
            }
        });
    }

    public String MostrarDadosPedido_Agrupado(Cabecalho_Pedido Modelo_Cabecalho) {
        String TextoImprimir = "", Mesa = "", Cliente = "";
        Double Total = 0.0;

        Mesa = Modelo_Cabecalho.getMesa();
        Cliente = Modelo_Cabecalho.getCliente();

        DetalhePizzasDAO DetalhePizza_DAO = new DetalhePizzasDAO(getApplicationContext());
        List<Detalhe_Pizzas_Agrupado> Lista_Pizzas_Agrupado = new ArrayList<>();

        //Montando header
        TextoImprimir = TextoImprimir + "---------------------------";
        TextoImprimir = TextoImprimir + "\n    " + Mesa;
        TextoImprimir = TextoImprimir + "\n---------------------------";
        TextoImprimir = TextoImprimir + "\nCliente:";
        TextoImprimir = TextoImprimir + "\n    " + Cliente;

        //Montando lista de pizzas
        Lista_Pizzas_Agrupado = DetalhePizza_DAO.Lista_Detalhes_Pizza_Agrupado(Modelo_Cabecalho.getID().toString(), "TODOS");
        // With no grouped rows, the PIZZA block and its subtotal are left out, but the footer
        // below still prints with Total at 0.0.
        if (Lista_Pizzas_Agrupado.size() > 0) {
            TextoImprimir = TextoImprimir + "\n\n---------------------------";
            TextoImprimir = TextoImprimir + "\nPIZZA";
            TextoImprimir = TextoImprimir + "\n---------------------------";

            for (int i = 0; i < Lista_Pizzas_Agrupado.size(); i++) {
                TextoImprimir = TextoImprimir + "\n" + Lista_Pizzas_Agrupado.get(i).getPizza();
                // Amounts go through FormatoMoeda, so they carry the device locale's currency
                // symbol and separators. The quantity is printed raw.
                TextoImprimir = TextoImprimir + "\n   " + Lista_Pizzas_Agrupado.get(i).getQTD_Total() + "   X   " + FormatoMoeda(Lista_Pizzas_Agrupado.get(i).getValor()) + " = " + FormatoMoeda(Lista_Pizzas_Agrupado.get(i).getTotalItens());
                TextoImprimir = TextoImprimir + "\n";
                Total += Lista_Pizzas_Agrupado.get(i).getTotalItens();
            }

            TextoImprimir = TextoImprimir + "\n\nTotal:";
            TextoImprimir = TextoImprimir + "\n      " + FormatoMoeda(Total);
        }

        //Montando footer
        TextoImprimir = TextoImprimir + "\n\n\n---------------------------";
        TextoImprimir = TextoImprimir + "\n   TOTAL DAS PIZZAS";
        TextoImprimir = TextoImprimir + "\n              " + FormatoMoeda(Total) + "";
        TextoImprimir = TextoImprimir + "\n---------------------------";

        return TextoImprimir;
    }

    /**
     * Sends the given text to the system share sheet as plain text with the subject "Pedidos".
     * Because of createChooser, the user picks the receiving app every time instead of a
     * remembered default.
     */
    public void Compartilhar_Texto(String TextoImprimir) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        intent.putExtra(Intent.EXTRA_SUBJECT, "Pedidos");
        intent.putExtra(Intent.EXTRA_TEXT, TextoImprimir);
        startActivity(Intent.createChooser(intent, "Compartilhar Pedido de Pizza..."));
    }

    /**
     * Opens the pizza-picker dialog and fills it at once with the search field's text, which is
     * empty in a fresh dialog. Tapping the search icon runs the query again with the typed text
     * upper-cased. The dialog is passed down so that later steps can close it after a pizza is
     * added.
     */
    private void show_Lista_Pizzas() {
        final Dialog dialog = new Dialog(AnotarPedidoPizza.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.activity_listar_pizza);

        final EditText campoListaPizza_Pesq;
        ImageView imgPesquisa;

        campoListaPizza_Pesq = (EditText) dialog.findViewById(R.id.campoListaPizza_Pesq);
        imgPesquisa = (ImageView) dialog.findViewById(R.id.imgListaPizzas_Pesq);
        // Stored in the activity field so that MontarListView_Pizzas and getListaPizzas, which run
        // later from listeners, can reach this dialog's list.
        GLOBAL_LISTVIEW_PIZZAS = (ListView) dialog.findViewById(R.id.listListaPizzas_Lista);

        //Montar a ListView
        MontarListView_Pizzas(campoListaPizza_Pesq.getText().toString().toUpperCase(), dialog);

        imgPesquisa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MontarListView_Pizzas(campoListaPizza_Pesq.getText().toString().toUpperCase(), dialog);
            }
        });

        dialog.show();
    }

    /**
     * When the catalog count is zero or less, it shows only a toast and the list keeps whatever
     * adapter it had. Otherwise the list gets the pizzas returned by Lista_Pizza_Por_Nome for the
     * search text, plus a fresh AnotarPizzasListener holding this activity and the dialog.
     */
    public void MontarListView_Pizzas(String Pesquisa, Dialog dialog) {
        ArrayList<Pizzas> Lista;
        PizzasDAO Pizzas_DAO = new PizzasDAO(getApplicationContext());

        if (Pizzas_DAO.Quantidade_Pizzas() <= 0) {
            Toast.makeText(getApplicationContext(), "Primeiro cadastre as pizzas!", Toast.LENGTH_LONG).show();
        } else {
            Lista = Pizzas_DAO.Lista_Pizza_Por_Nome(Pesquisa);
            Pizzas_Adapter ObjAdapter = new Pizzas_Adapter(AnotarPedidoPizza.this, Lista);
            GLOBAL_LISTVIEW_PIZZAS.setAdapter(ObjAdapter);
            GLOBAL_LISTVIEW_PIZZAS.setOnItemClickListener(new AnotarPizzasListener(AnotarPedidoPizza.this, dialog));
        }
    }

    /**
     * Opens the add dialog in NOVO mode with an empty detail ID. The picker dialog is passed along
     * so that saving closes both dialogs.
     */
    public void SetarPizzaSelecionada(Pizzas Modelo_Pizzas, Dialog dialog) {
        show_Adicionar_Editar_Pizza(Modelo_Pizzas, "NOVO", dialog, "");
    }

    /**
     * Returns the picker list. It is null until show_Lista_Pizzas has run once.
     */
    public ListView getListaPizzas() {
        return GLOBAL_LISTVIEW_PIZZAS;
    }

    /**
     * Rebuilds the order's item list from Lista_Detalhes_Pizza on every call. Both branches
     * install a new adapter and a new DetalhesPizzasListener. The empty branch also shows a toast
     * and skips the scroll restore, while the non-empty branch reapplies the saved index and top.
     * A caller that wants the current position kept must call PegarPosicaoAtualListView before
     * this.
     */
    public void MontarListView_Detalhes_Pizza(String IDPedido) {
        ArrayList<Detalhe_Pizzas> Lista;
        DetalhePizzasDAO Pizzas_DAO = new DetalhePizzasDAO(getApplicationContext());

        // The count only decides the toast and the scroll restore. The list is still set in the
        // empty case, so it always shows the DAO's current result.
        if (Pizzas_DAO.Quantidade_Pizzas_ID_Pedido(IDPedido) <= 0) {
            Toast.makeText(getApplicationContext(), "Sem pizzas adiconadas!", Toast.LENGTH_LONG).show();
            Lista = Pizzas_DAO.Lista_Detalhes_Pizza(IDPedido);
            DetalhePizza_Adapter ObjAdapter = new DetalhePizza_Adapter(AnotarPedidoPizza.this, Lista);
            listAnotarPizza_Lista.setAdapter(ObjAdapter);
            listAnotarPizza_Lista.setOnItemClickListener(new DetalhesPizzasListener(AnotarPedidoPizza.this));
        } else {
            Lista = Pizzas_DAO.Lista_Detalhes_Pizza(IDPedido);
            DetalhePizza_Adapter ObjAdapter = new DetalhePizza_Adapter(AnotarPedidoPizza.this, Lista);
            listAnotarPizza_Lista.setAdapter(ObjAdapter);
            listAnotarPizza_Lista.setOnItemClickListener(new DetalhesPizzasListener(AnotarPedidoPizza.this));
            SetarPosicaoAtualListView();
        }
    }

    /**
     * Opens the options dialog for the tapped item and captures the scroll position right away.
     * Any later change made from that dialog rebuilds the list and returns it to the same place.
     */
    public void SetarDetalhePizzaSelecionado(Detalhe_Pizzas Modelo_Detalhe_Pizzas) {
        show_Opcoes_Detalhe_Pizzas(Modelo_Detalhe_Pizzas);
        PegarPosicaoAtualListView();
    }

    /**
     * Exposes the order list to objects that hold a reference to this activity.
     */
    public ListView getListaDetalhePizzas() {
        return listAnotarPizza_Lista;
    }

    /**
     * Options dialog for one order item. Every action works on the model passed in, not on a fresh
     * read from the database. Share and print build a single-item ticket. Cancel and status change
     * write through DetalhePizzasDAO and rebuild the list. Edit reopens the add dialog in EDITAR
     * mode with this item's detail ID.
     */
    private void show_Opcoes_Detalhe_Pizzas(final Detalhe_Pizzas Modelo_Detalhe_Pizza) {
        final Dialog dialog = new Dialog(AnotarPedidoPizza.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_opcoes_pedidos);

        LinearLayout layoutImprimir, layoutCompartilhar, layoutCancelar, layoutConcluido, layoutEditar;
        ImageView imgStatus;
        TextView campoStatus;

        layoutImprimir = (LinearLayout) dialog.findViewById(R.id.layoutOpCabAcai_Imprimir);
        layoutCompartilhar = (LinearLayout) dialog.findViewById(R.id.layoutOpCabAcai_Compartilhar);
        layoutCancelar = (LinearLayout) dialog.findViewById(R.id.layoutOpCabAcai_Cancelar);
        layoutConcluido = (LinearLayout) dialog.findViewById(R.id.layoutOpCabAcai_Concluido);
        layoutEditar = (LinearLayout) dialog.findViewById(R.id.layoutOpCabAcai_Editar);
        imgStatus = (ImageView) dialog.findViewById(R.id.imgOpCabAcai_Status);
        campoStatus = (TextView) dialog.findViewById(R.id.campoOpCabAcai_Status);

        // The status button's icon and label show the next state: COZINHA offers completion and
        // ENTREGUE offers moving back to the kitchen. Any other status keeps the layout's
        // defaults.
        if (Modelo_Detalhe_Pizza.getStatus().equals("COZINHA")) {
            imgStatus.setImageResource(R.mipmap.concluido);
            campoStatus.setText("Marcar como concluído");
        }

        if (Modelo_Detalhe_Pizza.getStatus().equals("ENTREGUE")) {
            imgStatus.setImageResource(R.mipmap.tempo);
            campoStatus.setText("Mover para cozinha");
        }

        //Compartilhar
        layoutCompartilhar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Compartilhar_Pedido_Pizza(Modelo_Detalhe_Pizza);
            }
        });

        //Cancelar
        layoutCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A delivered item cannot be deleted. Any other status first goes to a yes/no
                // confirmation.
                if (Modelo_Detalhe_Pizza.getStatus().equals("ENTREGUE")) {
                    show_MensagemAviso_Nao_PodeCancelar("Não pode ser cancelado!", "Um pedido que já foi entregeue ao cliente não pode ser cancelado!");
                } else {
                    show_SimNao_Cancelar_Pedido_Pizza("Confirmar cancelamento?", "Você realmente deseja cancelar o pedido desta pizza?", Modelo_Detalhe_Pizza, dialog);
                }
            }
        });

        //Alterar Status
        layoutConcluido.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status transitions are COZINHA to ENTREGUE, ENTREGUE to COZINHA, and MONTANDO to
                // COZINHA. Any other status value makes the click do nothing.
                if (Modelo_Detalhe_Pizza.getStatus().equals("COZINHA")) {
                    Alterar_Status_Pedido_PIZZA(Modelo_Detalhe_Pizza, "ENTREGUE", dialog);
                } else if (Modelo_Detalhe_Pizza.getStatus().equals("ENTREGUE")) {
                    Alterar_Status_Pedido_PIZZA(Modelo_Detalhe_Pizza, "COZINHA", dialog);
                } else if (Modelo_Detalhe_Pizza.getStatus().equals("MONTANDO")) {
                    Alterar_Status_Pedido_PIZZA(Modelo_Detalhe_Pizza, "COZINHA", dialog);
                }
            }
        });

        //Editar
        layoutEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Pizzas Modelo_Pizzas = new Pizzas();
                PizzasDAO PizzasDAO = new PizzasDAO(getApplicationContext());
                // The item is edited against the current catalog record, looked up by its
                // ID_Pizza. A null ID means the record is gone and blocks editing with a warning.
                // Because this model comes from the catalog, the +/- buttons and the save in the
                // edit dialog use the catalog's current price, not the price stored in the item.
                Modelo_Pizzas = PizzasDAO.DadosPizza(Modelo_Detalhe_Pizza.getID_Pizza().toString());
                if(Modelo_Pizzas.getID()==null){
                    show_MensagemAviso_Nao_PodeCancelar("Não pode ser editado!", "Esta pizza foi excluída do cadastro e não pode mais ser editada!");
                    return;
                }
                show_Adicionar_Editar_Pizza(Modelo_Pizzas, "EDITAR", dialog, Modelo_Detalhe_Pizza.getID().toString());
            }
        });

        //Imprimir
        layoutImprimir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfigPrintDAO Conf_DAO = new ConfigPrintDAO(getApplicationContext());
                // Printing requires at least one main printer in the configuration. Otherwise a
                // warning sends the user to ConfigurarImpressora.
                int Qtd_Print = Conf_DAO.Quantidade_Impressoras_Principal();
                if (Qtd_Print > 0) {
                    Imprimir_Pedido_Pizza(Modelo_Detalhe_Pizza, dialog);
                } else {
                    show_MensagemAviso_Sem_Impressora("Sem impressora!", "Não podemos imprimir sem antes configurar uma impressora!\n\nVocê será direcionado a página de Configuração de Impressoras");
                }
            }
        });

        dialog.show();
    }

    /**
     * Builds the ticket for one item: table, the PIZZA label, the client upper-cased, quantity X
     * pizza, the observation lower-cased when not empty, the item total, and the stored date and
     * hour. It then prints on the default printer. DialogOpcao is passed on so that the options
     * dialog closes only after a successful print.
     */
    public void Imprimir_Pedido_Pizza(Detalhe_Pizzas Modelo_Detalhe_Pizza, Dialog DialogOpcao) {
        CabecalhoPedidoDAO Cabecalho_DAO = new CabecalhoPedidoDAO(getApplicationContext());
        Cabecalho_Pedido Modelo_Cabecalho = new Cabecalho_Pedido();
        // The header is read by the item's own ID_Pedido rather than by the activity's order ID.
        Modelo_Cabecalho = Cabecalho_DAO.DadosCabecalhoPedido_ID_Pedido(Modelo_Detalhe_Pizza.getID_Pedido().toString());

        String TextoImprimir = "";
        // TextoImprimir is still empty, so adding it to itself leaves only the dashes.
        TextoImprimir += TextoImprimir + "--------------------";

        TextoImprimir = TextoImprimir + "\n    " + Modelo_Cabecalho.getMesa() + "    ";
        TextoImprimir = TextoImprimir + "\n\n      PIZZA    ";
        TextoImprimir = TextoImprimir + "\n--------------------";

        TextoImprimir = TextoImprimir + "\nCliente: " + Modelo_Cabecalho.getCliente().toString().toUpperCase() + "\n\n";

        // Both branches write the same quantity line. The branches differ only in the extra
        // observation line.
        if (!Modelo_Detalhe_Pizza.getObservacao().equals("")) {
            TextoImprimir = TextoImprimir + "   " + Modelo_Detalhe_Pizza.getQuantidade() + "  X  " + Modelo_Detalhe_Pizza.getPizza() + "\n";
            TextoImprimir = TextoImprimir + "   Obs: " + Modelo_Detalhe_Pizza.getObservacao().toLowerCase() + "\n";
        } else {
            TextoImprimir = TextoImprimir + "   " + Modelo_Detalhe_Pizza.getQuantidade() + "  X  " + Modelo_Detalhe_Pizza.getPizza() + "\n";
        }

        TextoImprimir += "\nTotal:";
        TextoImprimir = TextoImprimir + "\n   " + FormatoMoeda(Modelo_Detalhe_Pizza.getTotal());
        TextoImprimir += "\n--------------------";
        TextoImprimir = TextoImprimir + "\nData/Hora do Pedido:";
        TextoImprimir = TextoImprimir + "\n   " + Modelo_Detalhe_Pizza.getData() + " / " + Modelo_Detalhe_Pizza.getHora();

        ConfigPrintDAO ConfiDAO = new ConfigPrintDAO(getApplicationContext());
        Thread_Imprimir(TextoImprimir, ConfiDAO.DadosImpressora_Padrao().getNomePrint(), false, DialogOpcao);
    }

    /**
     * Warning that cannot be cancelled. OK closes it and opens ConfigurarImpressora, so the only
     * way out leads to printer setup.
     */
    private void show_MensagemAviso_Sem_Impressora(String Titulo, String Msg) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_msg_aviso);
        dialog.setCancelable(false);

        LinearLayout layoutOK;
        TextView campoTitulo, campoMsg;

        layoutOK = (LinearLayout) dialog.findViewById(R.id.layoutMsgAviso_OK);
        campoTitulo = (TextView) dialog.findViewById(R.id.campoMsgAviso_Titulo);
        campoMsg = (TextView) dialog.findViewById(R.id.campoMsgAviso_Msg);

        campoTitulo.setText(Titulo);
        campoMsg.setText(Msg);

        layoutOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(getApplicationContext(), ConfigurarImpressora.class);
                startActivity(intent);
            }
        });

        dialog.show();
    }

    /**
     * Runs one print attempt. On the UI thread it shows a status dialog with five lines (Bluetooth
     * on, printer name, device found, connection, print) and a non-cancelable progress dialog,
     * then starts a worker thread. The worker checks the adapter, looks up a paired device by
     * exact name, creates and connects a socket with one fallback, opens the streams, writes, and
     * tears everything down. Every view change is posted through handler. At the end,
     * ValidarImpressao chooses the OK or error dialog. After success, FinalizaActivity ends the
     * activity and DialogOpcao is closed if given.
     */
    private void Thread_Imprimir(String TextoImprimir, String NomePrint, boolean FinalizaActivity, Dialog DialogOpcao) {
        final Dialog dialog = new Dialog(AnotarPedidoPizza.this);
        final Dialog dialog_Impressao_OK = new Dialog(AnotarPedidoPizza.this);
        final Dialog dialog_Impressao_Erro = new Dialog(AnotarPedidoPizza.this);

        // The parameters are copied into final locals so the anonymous runnables below can capture
        // them.
        final String Texto = TextoImprimir;
        final String NomeImpressora = NomePrint;
        final boolean Finalizar = FinalizaActivity;

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_imprimir);
        dialog.setCancelable(false);

        LinearLayout layoutFechar;
        TextView campoPrint_BTOn, campoPrint_NomePrint, campoPrint_PrintLocalizada, campoPrint_StatusConexao, campoPrint_StatusPrint;

        // Fechar closes only the status dialog. The worker keeps running and still shows its
        // result dialog afterwards.
        layoutFechar = (LinearLayout) dialog.findViewById(R.id.layoutPrint_Fechar);

        campoPrint_BTOn = (TextView) dialog.findViewById(R.id.campoPrint_BTOn);
        campoPrint_NomePrint = (TextView) dialog.findViewById(R.id.campoPrint_NomePrint);
        campoPrint_PrintLocalizada = (TextView) dialog.findViewById(R.id.campoPrint_PrintLocalizada);
        campoPrint_StatusConexao = (TextView) dialog.findViewById(R.id.campoPrint_StatusConexao);
        campoPrint_StatusPrint = (TextView) dialog.findViewById(R.id.campoPrint_StatusPrint);

        layoutFechar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

        // Kept in the field so that the worker can dismiss it when the attempt finishes.
        load = ProgressDialog.show(AnotarPedidoPizza.this, "Aguarde...", "Aguarde a impressão", false, true);
        load.setIcon(R.mipmap.ic_launcher);
        load.setCancelable(false);
        load.show();

        // Cada tentativa de impressão começa válida
        ValidarImpressao = true;

        // Created here on the UI thread, so every runnable the worker posts to it runs on the main
        // thread, where views may be changed.
        final Handler handler = new Handler();

        final Runnable worker = new Runnable() {
            @Override
            public void run() {
                //BLUETOOTH ACTIVATION
                try {
                    // Inicialização Bluetooth
                    mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    if (mBluetoothAdapter == null) {
                        ValidarImpressao = false; //Problemas no bluetooth levanta erro
                        handler.post(new Runnable() {
                            public void run() {
                                ValidarImpressao = false;
                                campoPrint_BTOn.setText("Nenhum adaptador bluetooth disponível");
                                campoPrint_BTOn.setTextColor(Color.parseColor("#990000"));
                            }
                        });
                    }
                    // When Bluetooth is off, the system enable request is launched and this
                    // attempt is marked failed. The user prints again once it is on.
                    if (!mBluetoothAdapter.isEnabled()) {
                        Intent enableBluetooth = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(enableBluetooth, 0);
                        ValidarImpressao = false; //Problemas no bluetooth levanta erro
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

                    // The configured printer name is shown in green before it is known whether any
                    // device matches it.
                    Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
                    handler.post(new Runnable() {
                        public void run() {
                            campoPrint_NomePrint.setText(NomeImpressora);
                            campoPrint_NomePrint.setTextColor(Color.parseColor("#669900"));
                        }
                    });

                    // Each bonded device's getName is compared exactly with the configured name,
                    // stopping at the first match. No match, or no bonded devices at all, marks
                    // the attempt failed with a message saying which case happened.
                    if (pairedDevices.size() > 0) {
                        boolean encontrado = false;
                        for (BluetoothDevice device : pairedDevices) {
                            if (device.getName().equals(NomeImpressora)) {
                                mmDevice = device;
                                encontrado = true;

                                handler.post(new Runnable() {
                                    public void run() {
                                        campoPrint_PrintLocalizada.setText("Dispositivo encontrado!\nNome: " + mmDevice.getName() + "\nEndereço: " + mmDevice.getAddress().toString());
                                        campoPrint_PrintLocalizada.setTextColor(Color.parseColor("#669900"));
                                    }
                                });

                                break;
                            }
                        }
                        if (!encontrado) {
                            ValidarImpressao = false; //Problemas no bluetooth levanta erro

                            handler.post(new Runnable() {
                                public void run() {
                                    campoPrint_PrintLocalizada.setText("Dispositivo não encontrado!\nVerifique se o nome informado está correto!\n");
                                    campoPrint_PrintLocalizada.setTextColor(Color.parseColor("#990000"));
                                }
                            });
                        }
                    } else {
                        ValidarImpressao = false; //Problemas no bluetooth levanta erro

                        handler.post(new Runnable() {
                            public void run() {
                                campoPrint_PrintLocalizada.setText("Sem dispositivo conectado!\nNão foi possível encontrar a impressora: " + NomeImpressora + "\nVocê precisa parear a impressora com o dispositivo móvel primeiro!");
                                campoPrint_PrintLocalizada.setTextColor(Color.parseColor("#990000"));
                            }
                        });
                    }
                } catch (Exception e) {
                    ValidarImpressao = false; //Problemas no bluetooth levanta erro
                    e.printStackTrace();
                }

                handler.post(new Runnable() {
                    public void run() {
                        campoPrint_StatusConexao.setText("");
                    }
                });

                // The connection steps run even when discovery failed. Only the stream setup and
                // the write below check ValidarImpressao.
                try {//Inicia Conexão
                    // Standard Serial
                    UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
                    try {
                        // Creates an RFCOMM socket for the service UUID above. A failure marks the
                        // attempt failed, but execution still goes on to the connect step.
                        mmSocket = mmDevice.createRfcommSocketToServiceRecord(uuid);

                        //Alerta sucesso
                        handler.post(new Runnable() {
                            public void run() {
                                campoPrint_StatusConexao.setText("Criado o Socket de Impressão!");
                                campoPrint_StatusConexao.setTextColor(Color.parseColor("#669900"));
                            }
                        });
                    } catch (Exception erro) {
                        ValidarImpressao = false; //Problemas no bluetooth levanta erro

                        //Alerta erro
                        handler.post(new Runnable() {
                            public void run() {
                                campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText() + "Erro ao criar o socket de Impressão!");
                                campoPrint_StatusConexao.setTextColor(Color.parseColor("#990000"));
                            }
                        });
                    }

                    try {
                        // The first attempt uses the service-record socket. On IOException that
                        // socket is closed, and a second one is created by calling
                        // createRfcommSocket reflectively with channel 1 and then connected.
                        mmSocket.connect();
                        //Alerta OK
                        handler.post(new Runnable() {
                            public void run() {
                                campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText() + "\nConectado na 1ª tentativa!");
                            }
                        });
                    } catch (IOException erro1) { //Se não conectar pela primeira vez, tenta de uma outra forma
                        // Closing first means the first socket is not left open when mmSocket is
                        // replaced by the second one. An error while closing is only logged.
                        try { mmSocket.close(); } catch (IOException erroFechar) { erroFechar.printStackTrace(); }
                        try {
                            mmSocket = (BluetoothSocket) mmDevice.getClass().getMethod("createRfcommSocket", new Class[]{int.class}).invoke(mmDevice, 1);
                            mmSocket.connect();
                            //Alerta OK
                            handler.post(new Runnable() {
                                public void run() {
                                    campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText() + "\nConecatado na 2ª tentativa!");
                                }
                            });

                        } catch (IllegalAccessException erro2) {
                            ValidarImpressao = false; //Problemas no bluetooth levanta erro

                            //Alerta Erro 1
                            handler.post(new Runnable() {
                                public void run() {
                                    campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText() + "\nErro na 2ª tentativa (E1):\n" + erro2.toString());
                                    campoPrint_StatusConexao.setTextColor(Color.parseColor("#990000"));
                                }
                            });

                        } catch (InvocationTargetException erro3) {
                            ValidarImpressao = false; //Problemas no bluetooth levanta erro

                            //Alerta Erro 2
                            handler.post(new Runnable() {
                                public void run() {
                                    campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText() + "\nErro na 2ª tentativa (E2):\nSem impressora conectada!\n" + erro3.toString());
                                    campoPrint_StatusConexao.setTextColor(Color.parseColor("#990000"));
                                }
                            });
                        } catch (NoSuchMethodException erro4) {
                            ValidarImpressao = false; //Problemas no bluetooth levanta erro

                            //Alerta Erro 3
                            handler.post(new Runnable() {
                                public void run() {
                                    campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText() + "\nErro na 2ª tentativa (E3):\n" + erro4.toString());
                                    campoPrint_StatusConexao.setTextColor(Color.parseColor("#990000"));
                                }
                            });
                        } catch (IOException erro5) {
                            ValidarImpressao = false; //Problemas no bluetooth levanta erro

                            //Alerta Erro 4
                            handler.post(new Runnable() {
                                public void run() {
                                    campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText() + "\nErro na 2ª tentativa (E4):\nVocê pode estar muito longe da impressora ou estar desligada!\n" + erro5.toString());
                                    campoPrint_StatusConexao.setTextColor(Color.parseColor("#990000"));
                                }
                            });
                        }
                    }

                    // The streams are opened and the reader thread started only when every earlier
                    // step passed.
                    if (ValidarImpressao == true) {

                        mmOutputStream = mmSocket.getOutputStream();
                        mmInputStream = mmSocket.getInputStream();

                        handler.post(new Runnable() {
                            public void run() {
                                campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText() + "\nOutputStream e InputStream criado com sucesso!");
                            }
                        });

                        // While the write happens, the reader thread appends a note to the print
                        // status line for each newline-terminated response from the printer.
                        beginListenForData(handler, campoPrint_StatusPrint);

                        handler.post(new Runnable() {
                            public void run() {
                                campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText().toString() + "\n\nConexão aberta!");
                            }
                        });
                    }

                } catch (Exception erro) {
                    ValidarImpressao = false; //Problemas no bluetooth levanta erro

                    handler.post(new Runnable() {
                        public void run() {
                            campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText() + "\nErro na conexão: " + erro.toString());
                        }
                    });
                }

                //Inicio da impressão

                if (ValidarImpressao == true) {

                    handler.post(new Runnable() {
                        public void run() {
                            campoPrint_StatusPrint.setText("");
                        }
                    });

                    try {
                        String msg = Texto + "\n\n\n";

                        // Three newlines are appended and the text is encoded with the ISO-8859-9
                        // charset. If the platform does not know that charset name, getBytes
                        // throws and the catch below marks the print failed.
                        byte[] bytes = msg.getBytes("ISO-8859-9");
                        mmOutputStream.write(bytes);

                        handler.post(new Runnable() {
                            public void run() {
                                campoPrint_StatusPrint.setText(campoPrint_StatusPrint.getText().toString() + "Texto enviado para a impressora!");
                                campoPrint_StatusPrint.setTextColor(Color.parseColor("#669900"));
                            }
                        });

                    } catch (Exception erro) {
                        ValidarImpressao = false; //Problemas no bluetooth levanta erro

                        handler.post(new Runnable() {
                            public void run() {
                                campoPrint_StatusPrint.setText(campoPrint_StatusPrint.getText().toString() + "Erro ao imprimir:\n" + erro.toString());
                                campoPrint_StatusPrint.setTextColor(Color.parseColor("#990000"));
                            }
                        });
                    }

                }

                // Fecha conexão e libera socket
                try {
                    // Teardown runs whether or not the print succeeded. It sets the stop flag and
                    // joins the reader so that thread is done with mmInputStream, then closes both
                    // streams and the socket.
                    stopWorker = true;
                    if (workerThread != null) workerThread.join();
                    if (mmOutputStream != null) {
                        mmOutputStream.close();
                    }
                    if (mmInputStream != null) {
                        mmInputStream.close();
                    }
                    // The socket is closed and cleared whenever one was created, connected or not.
                    if (mmSocket != null) {
                        mmSocket.close();
                        mmSocket = null;
                    }

                    handler.post(new Runnable() {
                        public void run() {
                            campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText().toString() + "\nConexão cancelada");
                        }
                    });


                } catch (Exception erro) {
                    ValidarImpressao = false; //Problemas no bluetooth levanta erro

                    handler.post(new Runnable() {
                        public void run() {
                            campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText().toString() + "Erro ao encerrar a conexão: " + erro.toString());
                        }
                    });
                }

                //Mensagem de OK
                if (ValidarImpressao == true) {
                    // On success, the progress dialog is dismissed, the OK dialog is shown, and
                    // after 500 ms the status, OK and options dialogs close and the activity
                    // finishes if that was requested.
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
                        // The sleep runs on the worker thread, so the UI keeps responding while
                        // the OK dialog is visible.
                        Thread.sleep(500);
                        handler.post(new Runnable() {
                            public void run() {
                                dialog.dismiss();
                                dialog_Impressao_OK.dismiss();
                                if (DialogOpcao != null) {
                                    DialogOpcao.dismiss();
                                }
                                //Verifica se deve fechar activity ao final.

                                if (Finalizar == true) {
                                    finish();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {//Mensagem de Erro

                    // On failure, the status dialog stays open with every step's message. An error
                    // dialog is shown on top and closed after about 2000 ms.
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

                    try {
                        Thread.sleep(2000);
                        handler.post(new Runnable() {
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
        // Started only after the status and progress dialogs are shown, so the first posted
        // updates find their views already on screen.
        Thread mythread = new Thread(worker);
        mythread.start();
    }

    /**
     * Builds and starts a reader thread that collects bytes from the printer's input stream into
     * readBuffer and posts a status line each time a newline byte arrives; bytes before a newline
     * are kept until the line is complete.
     */
    public void beginListenForData(Handler handler, TextView CampoStatusPrint) {

        // h refers to the same Handler as handler. Both post to the UI thread.
        final Handler h = handler;
        final TextView Campo = CampoStatusPrint;

        try {
            final byte delimiter = 10; // This is the ASCII code for a newline character
            // State is reset before the new reader starts, so neither an old stop request nor an
            // old partial line carries over from an earlier print.
            stopWorker = false;
            readBufferPosition = 0;
            readBuffer = new byte[1024];
            workerThread = new Thread(new Runnable() {
                public void run() {
                    // The loop ends when the thread is interrupted or stopWorker is set, either by
                    // Thread_Imprimir's teardown or by an error caught below.
                    while (!Thread.currentThread().isInterrupted() && !stopWorker) {
                        try {
                            // Reads exactly the number of bytes available() reports. When none are
                            // waiting, the loop just checks its exit conditions again.
                            int bytesAvailable = mmInputStream.available();
                            if (bytesAvailable > 0) {
                                byte[] packetBytes = new byte[bytesAvailable];
                                mmInputStream.read(packetBytes);
                                for (int i = 0; i < bytesAvailable; i++) {
                                    byte b = packetBytes[i];
                                    // A newline completes a line: the buffered bytes are copied
                                    // out, the position is reset and a note is appended to the
                                    // status. The newline itself is never stored.
                                    if (b == delimiter) {
                                        byte[] encodedBytes = new byte[readBufferPosition];
                                        System.arraycopy(readBuffer, 0, encodedBytes, 0, encodedBytes.length);
                                        final String data = new String(encodedBytes, "US-ASCII");
                                        readBufferPosition = 0;
                                        handler.post(new Runnable() {
                                            public void run() {
                                                Campo.setText(Campo.getText().toString() + "\nEnviado dados para impressora!");
                                            }
                                        });
                                    } else {
                                        // More than 1024 bytes without a newline throws
                                        // ArrayIndexOutOfBoundsException. The catch below turns
                                        // that into a failed print and a stopped loop.
                                        readBuffer[readBufferPosition++] = b;
                                    }
                                }
                            }
                        } catch (final Exception erro) {
                            // Thread_Imprimir joins this thread before choosing its result dialog.
                            // So an error caught here before that join makes the attempt end with
                            // the error dialog.
                            ValidarImpressao = false; //Problemas no bluetooth levanta erro
                            stopWorker = true;
                            handler.post(new Runnable() {
                                public void run() {
                                    Campo.setText(Campo.getText().toString() + "\nErro na função: beginListenForData\n" + erro.toString());
                                }
                            });
                        }
                    }
                }
            });
            workerThread.start();
        } catch (final Exception erroGeral) {
            ValidarImpressao = false; //Problemas no bluetooth levanta erro
            h.post(new Runnable() {
                public void run() {
                    Campo.setText(Campo.getText().toString() + "\nErro geral na função: beginListenForData\n" + erroGeral.toString());
                }
            });
        }
    }

    /**
     * Add/edit dialog for one order item. In NOVO mode it cannot be cancelled and shows the
     * catalog name and price with quantity 1, with Cancelar visible and Remover hidden. In EDITAR
     * mode it can be cancelled, loads the stored item by ID_Detalhe to fill name, quantity,
     * observation, total and status, and shows Remover instead of Cancelar. Saving or removing
     * writes through DetalhePizzasDAO, rebuilds the order list and closes both this dialog and
     * dialog_Activity.
     */
    private void show_Adicionar_Editar_Pizza(final Pizzas Modelo_Pizza, final String Novo_Editar, final Dialog dialog_Activity, final String ID_Detalhe) {
        final Dialog dialog = new Dialog(AnotarPedidoPizza.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_op_pedido_pizza);

        if (Novo_Editar.equals("NOVO")) {
            dialog.setCancelable(false);
        } else if (Novo_Editar.equals("EDITAR")) {
            dialog.setCancelable(true);
        }

        final EditText campoCustomPizza_Obs;
        final TextView campoCustomPizza_Pizza, campoCustomPizza_Total;
        final EditText campoCustomPizza_Qtd;

        ImageView imgCustomPizza_Menos, imgCustomPizza_Mais;
        LinearLayout layoutCustomPizza_Salvar, layoutCustomPizza_Remover, layoutCustomPizza_Cancelar;
        final CheckBox checkCustomPizza_Entregue, checkCustomPizza_Cozinha;

        campoCustomPizza_Obs = (EditText) dialog.findViewById(R.id.campoCustomPizza_Obs);
        campoCustomPizza_Pizza = (TextView) dialog.findViewById(R.id.campoCustomPizza_Pizza);
        campoCustomPizza_Total = (TextView) dialog.findViewById(R.id.campoCustomPizza_Total);
        campoCustomPizza_Qtd = (EditText) dialog.findViewById(R.id.campoCustomPizza_Qtd);

        imgCustomPizza_Menos = (ImageView) dialog.findViewById(R.id.imgCustomPizza_Menos);
        imgCustomPizza_Mais = (ImageView) dialog.findViewById(R.id.imgCustomPizza_Mais);

        layoutCustomPizza_Salvar = (LinearLayout) dialog.findViewById(R.id.layoutCustomPizza_Salvar);
        layoutCustomPizza_Remover = (LinearLayout) dialog.findViewById(R.id.layoutCustomPizza_Remover);
        layoutCustomPizza_Cancelar = (LinearLayout) dialog.findViewById(R.id.layoutCustomPizza_Cancelar);

        checkCustomPizza_Entregue = (CheckBox) dialog.findViewById(R.id.checkCustomPizza_Entregue);
        checkCustomPizza_Cozinha = (CheckBox) dialog.findViewById(R.id.checkCustomPizza_Cozinha);

        // The two checkboxes behave like a radio pair. Clicking one checks it and unchecks the
        // other, and clicking an already checked box leaves it checked.
        checkCustomPizza_Entregue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkCustomPizza_Entregue.setChecked(true);
                checkCustomPizza_Cozinha.setChecked(false);
            }
        });

        checkCustomPizza_Cozinha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkCustomPizza_Entregue.setChecked(false);
                checkCustomPizza_Cozinha.setChecked(true);
            }
        });

        //Mínimo é 1 e desabilita botão remover
        if (Novo_Editar.equals("NOVO")) {
            campoCustomPizza_Pizza.setText(Modelo_Pizza.getPizza().toString().toUpperCase());
            campoCustomPizza_Qtd.setText("1");
            campoCustomPizza_Total.setText(FormatoMoeda(Modelo_Pizza.getValor()));

            layoutCustomPizza_Cancelar.setVisibility(View.VISIBLE);
            layoutCustomPizza_Remover.setVisibility(View.GONE);
        } else if (Novo_Editar.equals("EDITAR")) {
            //Busca dados e manda mostrar ao usuário
            Detalhe_Pizzas Modelo_Detalhe = new Detalhe_Pizzas();
            DetalhePizzasDAO DetalhePizzaDAO = new DetalhePizzasDAO(getApplicationContext());
            Modelo_Detalhe = DetalhePizzaDAO.Dados_Detalhe_Pizza(ID_Detalhe);

            campoCustomPizza_Pizza.setText(Modelo_Detalhe.getPizza().toString().toUpperCase());
            campoCustomPizza_Qtd.setText(Modelo_Detalhe.getQuantidade().toString());
            campoCustomPizza_Obs.setText(Modelo_Detalhe.getObservacao());
            campoCustomPizza_Total.setText(FormatoMoeda(Modelo_Detalhe.getTotal()));

            layoutCustomPizza_Cancelar.setVisibility(View.GONE);
            layoutCustomPizza_Remover.setVisibility(View.VISIBLE);

            // A stored status other than these two leaves both boxes as the layout sets them.
            if (Modelo_Detalhe.getStatus().equals("COZINHA")) {
                checkCustomPizza_Cozinha.setChecked(true);
                checkCustomPizza_Entregue.setChecked(false);
            } else if (Modelo_Detalhe.getStatus().equals("ENTREGUE")) {
                checkCustomPizza_Cozinha.setChecked(false);
                checkCustomPizza_Entregue.setChecked(true);
            }
        }

        //Montar botões
        imgCustomPizza_Menos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty quantity makes the click do nothing; a non-numeric one makes
                // Integer.valueOf throw NumberFormatException.
                if (campoCustomPizza_Qtd.getText().toString().isEmpty()) {
                    return;
                }
                // The minus button lowers the quantity down to a minimum of 1; at 1 the click
                // changes nothing. The total is recomputed from the unit price, so quantity 3 at
                // 35.00 becomes 2 with a total of 70.00.
                Integer Quantidade = Integer.valueOf(campoCustomPizza_Qtd.getText().toString());
                Double ValorUnitario = Modelo_Pizza.getValor();
                Double ValorTotal;

                if (Quantidade > 1) {
                    Quantidade = Quantidade - 1;

                    //Calcula o total
                    ValorTotal = ValorUnitario * Quantidade;

                    //Seta o valor em seus respectivos campos
                    campoCustomPizza_Qtd.setText(Quantidade.toString());
                    campoCustomPizza_Total.setText(FormatoMoeda(ValorTotal));
                }
            }
        });

        imgCustomPizza_Mais.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (campoCustomPizza_Qtd.getText().toString().isEmpty()) {
                    return;
                }
                // The plus button has no upper bound. Quantity 2 at 35.00 becomes 3 with a total
                // of 105.00.
                Integer Quantidade = Integer.valueOf(campoCustomPizza_Qtd.getText().toString());
                Double ValorUnitario = Modelo_Pizza.getValor();
                Double ValorTotal;

                Quantidade = Quantidade + 1;

                //Calcula o total
                ValorTotal = ValorUnitario * Quantidade;

                //Seta o valor em seus respectivos campos
                campoCustomPizza_Qtd.setText(Quantidade.toString());
                campoCustomPizza_Total.setText(FormatoMoeda(ValorTotal));
            }
        });

        //Remover
        layoutCustomPizza_Remover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reachable only in EDITAR mode, since the button is hidden in NOVO mode. It reads
                // the item again by ID_Detalhe before deleting it.
                DetalhePizzasDAO DetalhePizzas_DAO = new DetalhePizzasDAO(getApplicationContext());
                Detalhe_Pizzas Modelo_Detalhe_Pizzas = new Detalhe_Pizzas();
                Modelo_Detalhe_Pizzas = DetalhePizzas_DAO.Dados_Detalhe_Pizza(ID_Detalhe);

                DetalhePizzas_DAO.DeletarDetalhe_Pizza(Modelo_Detalhe_Pizzas);
                MontarListView_Detalhes_Pizza(GLOBAL_ID_CABECALHO_PEDIDO);

                dialog.dismiss();
                if (dialog_Activity != null) {
                    dialog_Activity.dismiss();
                }
            }
        });

        //Salvar
        layoutCustomPizza_Salvar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Detalhe_Pizzas Modelo_Detalhe_Pizzas = new Detalhe_Pizzas();
                DetalhePizzasDAO DetalhePizzas_DAO = new DetalhePizzasDAO(getApplicationContext());

                // Only EDITAR mode passes a detail ID. In NOVO mode the ID is empty and the
                // model's ID is left unset for CadastrarDetalhe_Pizza.
                if (!ID_Detalhe.equals("")) {
                    Modelo_Detalhe_Pizzas.setID(Long.valueOf(ID_Detalhe));
                }

                Modelo_Detalhe_Pizzas.setID_Pedido(Long.valueOf(GLOBAL_ID_CABECALHO_PEDIDO));
                Modelo_Detalhe_Pizzas.setID_Pizza(Modelo_Pizza.getID());
                Modelo_Detalhe_Pizzas.setPizza(Modelo_Pizza.getPizza());

                // The quantity is read from the text field at save time, so typed values are
                // accepted as well as +/- clicks; an empty field stops the save with a message.
                if (campoCustomPizza_Qtd.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Informe a quantidade!", Toast.LENGTH_LONG).show();
                    return;
                }
                // The total is the field's quantity times the catalog price, for example 4 × 32.50
                // = 130.0. A typed 0 is accepted here, because only the minus button enforces the
                // minimum of 1.
                Integer Quantidade = Integer.valueOf(campoCustomPizza_Qtd.getText().toString());
                Double ValorUnitario = Modelo_Pizza.getValor();
                Double ValorTotal = Quantidade * ValorUnitario;

                Modelo_Detalhe_Pizzas.setQuantidade(Quantidade);
                Modelo_Detalhe_Pizzas.setValor(Modelo_Pizza.getValor());
                Modelo_Detalhe_Pizzas.setTotal(ValorTotal);
                // Lucro is 0.00 when cost equals price (Double.equals). Otherwise it is (price −
                // cost) × quantity rounded to two decimals. For example, price 40.0, cost 25.0 and
                // quantity 2 give 30.0.
                Modelo_Detalhe_Pizzas.setLucro(Modelo_Pizza.getValor_Custo().equals(Modelo_Pizza.getValor()) ? 0.00 : ArredondarValores((Modelo_Pizza.getValor() - Modelo_Pizza.getValor_Custo()) * Quantidade));
                // Date and hour are stamped at save time, so editing an item also replaces its
                // stored order time.
                Modelo_Detalhe_Pizzas.setData(getDataAtual());
                Modelo_Detalhe_Pizzas.setHora(getHoraAtual());
                Modelo_Detalhe_Pizzas.setObservacao(campoCustomPizza_Obs.getText().toString().toUpperCase());

                // COZINHA wins when both boxes are checked. When neither is checked, setStatus is
                // not called and the model keeps its default.
                if (checkCustomPizza_Cozinha.isChecked() == true) {
                    Modelo_Detalhe_Pizzas.setStatus("COZINHA");
                } else if (checkCustomPizza_Entregue.isChecked() == true) {
                    Modelo_Detalhe_Pizzas.setStatus("ENTREGUE");
                }

                if (Novo_Editar.equals("NOVO")) {
                    DetalhePizzas_DAO.CadastrarDetalhe_Pizza(Modelo_Detalhe_Pizzas);
                } else if (Novo_Editar.equals("EDITAR")) {
                    DetalhePizzas_DAO.EditarDetalhe_Pizza(Modelo_Detalhe_Pizzas);
                }

                // The rebuild reapplies the last captured scroll position, which for edits was
                // saved when the item was tapped.
                MontarListView_Detalhes_Pizza(GLOBAL_ID_CABECALHO_PEDIDO);

                dialog.dismiss();
                if (dialog_Activity != null) {
                    dialog_Activity.dismiss();
                }
            }
        });

        //Cancelar
        layoutCustomPizza_Cancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * new BigDecimal(double) takes the double's exact binary value before rounding half-up to two
     * places. So 34.5 stays 34.5, but an input such as 2.675, which is stored just below that
     * value, becomes 2.67.
     */
    public Double ArredondarValores(double valor) {
        BigDecimal bd = new BigDecimal(valor);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        return bd.doubleValue();
    }

    /**
     * Sets the status on the passed model and saves the whole model, so every field it carries is
     * written back. It then closes the options dialog and rebuilds the list.
     */
    public void Alterar_Status_Pedido_PIZZA(Detalhe_Pizzas Detalhe, String Status, Dialog dialog_Opcoes) {
        DetalhePizzasDAO HandlerPizza = new DetalhePizzasDAO(getApplicationContext());
        Detalhe.setStatus(Status);
        HandlerPizza.EditarDetalhe_Pizza(Detalhe);
        dialog_Opcoes.dismiss();
        MontarListView_Detalhes_Pizza(GLOBAL_ID_CABECALHO_PEDIDO);
    }

    /**
     * Confirmation that cannot be cancelled. Sim deletes the item through Cancelar_Pedido_Pizza
     * and closes both the confirmation and the options dialog; Não closes only the confirmation.
     */
    private void show_SimNao_Cancelar_Pedido_Pizza(String Titulo, String Msg, final Detalhe_Pizzas Modelo_Detalhe_Pizza, final Dialog dialog_Opcoes) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_sim_nao);
        dialog.setCancelable(false);

        LinearLayout layoutNao, layoutSim;
        TextView campoTitulo, campoDescricao;

        layoutNao = (LinearLayout) dialog.findViewById(R.id.layoutcustomMsgSimNao_Nao);
        layoutSim = (LinearLayout) dialog.findViewById(R.id.layoutcustomMsgSimNao_Sim);
        campoTitulo = (TextView) dialog.findViewById(R.id.customMsgSimNao_Titulo);
        campoDescricao = (TextView) dialog.findViewById(R.id.customMsgSimNao_Descricao);

        campoTitulo.setText(Titulo);
        campoDescricao.setText(Msg);

        layoutNao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        layoutSim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Cancelar_Pedido_Pizza(Modelo_Detalhe_Pizza, dialog_Opcoes);
                dialog.dismiss();
                dialog_Opcoes.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Deletes the given item and rebuilds the list, restoring the position captured when the item
     * was tapped if items remain.
     */
    public void Cancelar_Pedido_Pizza(Detalhe_Pizzas Modelo_Detalhe_Pizza, Dialog dialog_Opcoes) {
        DetalhePizzasDAO HandlerDetalhe = new DetalhePizzasDAO(getApplicationContext());
        HandlerDetalhe.DeletarDetalhe_Pizza(Modelo_Detalhe_Pizza);
        MontarListView_Detalhes_Pizza(GLOBAL_ID_CABECALHO_PEDIDO);
    }

    /**
     * Message dialog that cannot be cancelled, with one OK button that only closes it. It is used
     * for both the cancel refusal and the edit refusal.
     */
    private void show_MensagemAviso_Nao_PodeCancelar(String Titulo, String Msg) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_msg_aviso);
        dialog.setCancelable(false);

        LinearLayout layoutOK;
        TextView campoTitulo, campoMsg;

        layoutOK = (LinearLayout) dialog.findViewById(R.id.layoutMsgAviso_OK);
        campoTitulo = (TextView) dialog.findViewById(R.id.campoMsgAviso_Titulo);
        campoMsg = (TextView) dialog.findViewById(R.id.campoMsgAviso_Msg);

        campoTitulo.setText(Titulo);
        campoMsg.setText(Msg);

        layoutOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Shares the same single-item ticket that Imprimir_Pedido_Pizza prints, with the subject
     * "Pedido Mesa: " followed by the table.
     */
    public void Compartilhar_Pedido_Pizza(Detalhe_Pizzas Modelo_Detalhe_Pizza) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

        CabecalhoPedidoDAO Cabecalho_DAO = new CabecalhoPedidoDAO(getApplicationContext());
        Cabecalho_Pedido Modelo_Cabecalho = new Cabecalho_Pedido();
        Modelo_Cabecalho = Cabecalho_DAO.DadosCabecalhoPedido_ID_Pedido(Modelo_Detalhe_Pizza.getID_Pedido().toString());

        String TextoImprimir = "";
        TextoImprimir += "--------------------";

        TextoImprimir = TextoImprimir + "\n    " + Modelo_Cabecalho.getMesa() + "    ";
        TextoImprimir = TextoImprimir + "\n\n      PIZZA    ";
        TextoImprimir = TextoImprimir + "\n--------------------";

        TextoImprimir = TextoImprimir + "\nCliente: " + Modelo_Cabecalho.getCliente().toString().toUpperCase() + "\n\n";
        if (!Modelo_Detalhe_Pizza.getObservacao().equals("")) {
            TextoImprimir = TextoImprimir + "   " + Modelo_Detalhe_Pizza.getQuantidade() + "  X  " + Modelo_Detalhe_Pizza.getPizza() + "\n";
            TextoImprimir = TextoImprimir + "   Obs: " + Modelo_Detalhe_Pizza.getObservacao().toLowerCase() + "\n";
        } else {
            TextoImprimir = TextoImprimir + "   " + Modelo_Detalhe_Pizza.getQuantidade() + "  X  " + Modelo_Detalhe_Pizza.getPizza() + "\n";
        }

        TextoImprimir += "\nTotal:";
        TextoImprimir = TextoImprimir + "\n   " + FormatoMoeda(Modelo_Detalhe_Pizza.getTotal());
        TextoImprimir += "\n--------------------";
        TextoImprimir = TextoImprimir + "\nData/Hora do Pedido:";
        TextoImprimir = TextoImprimir + "\n   " + Modelo_Detalhe_Pizza.getData() + " / " + Modelo_Detalhe_Pizza.getHora();

        String Titulo = "Pedido Mesa: " + Modelo_Cabecalho.getMesa().toString();

        intent.putExtra(Intent.EXTRA_SUBJECT, Titulo);
        intent.putExtra(Intent.EXTRA_TEXT, TextoImprimir);

        startActivity(Intent.createChooser(intent, "Compartilhar Pedido de Pizza..."));
    }

    /**
     * Reads the header by ID and shows table and client upper-cased.
     */
    public void MostrarDados_Cabecalho(String ID_Cabecalho) {

        CabecalhoPedidoDAO Cabecalho_DAO = new CabecalhoPedidoDAO(getApplicationContext());
        Cabecalho_Pedido Modelo_Cabecalho = new Cabecalho_Pedido();
        Modelo_Cabecalho = Cabecalho_DAO.DadosCabecalhoPedido_ID_Pedido(ID_Cabecalho);

        campoAnotarPizza_Mesa.setText(Modelo_Cabecalho.getMesa().toUpperCase());
        campoAnotarPizza_Cliente.setText(Modelo_Cabecalho.getCliente().toUpperCase());
    }

    //FORMATA VALORES
    public String FormatoMoeda(Double PValor) {
        // Uses the default locale's currency format, so the symbol, separators and decimal places
        // follow the device settings.
        NumberFormat formatoValor = NumberFormat.getCurrencyInstance();
        return formatoValor.format(PValor);
    }

    //GUARDA A DATA ATUAL
    public String getDataAtual() {
        // The pattern is two-digit day, two-digit month and four-digit year separated by dashes,
        // in the default time zone.
        long date = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        String dateString = sdf.format(date);
        return dateString;
    }

    //GUARDA A HORA ATUAL
    public String getHoraAtual() {
        // The pattern is 24-hour time with seconds. The Calendar round trip returns the same
        // instant as new Date().
        SimpleDateFormat formatoHora = new SimpleDateFormat("HH:mm:ss");
        Date data = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(data);
        Date data_atual = cal.getTime();
        return formatoHora.format(data_atual);
    }

    public void PegarPosicaoAtualListView() {
        // Acha a posição
        index = listAnotarPizza_Lista.getFirstVisiblePosition();
        View v = listAnotarPizza_Lista.getChildAt(0);
        top = (v == null) ? 0 : v.getTop();
    }

    public void SetarPosicaoAtualListView() {
        // Seta a posição
        listAnotarPizza_Lista.setSelectionFromTop(index, top);
    }
}
