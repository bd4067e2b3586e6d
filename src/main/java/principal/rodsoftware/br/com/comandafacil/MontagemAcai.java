/*
 * Android screen that builds one açaí item of an order. The user picks a size, which inserts or
 * rewrites a header row, then adds ingredient rows, adjusts their quantities and finalizes.
 * Finalizing stores the price and profit and offers to print the ticket over Bluetooth or share it
 * as text. GLOBAL_MODELO_TAMANHO_ACAI and GLOBAL_MODELO_CAB_ACAI carry the state most steps need,
 * so a size must be chosen before ingredients, totals or finalizing. Every change goes to the
 * database through the DAOs, and totals are recomputed from the stored rows. Printing runs on
 * background threads that report to the UI thread through a Handler.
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

import principal.rodsoftware.Adapter.DetalheAcai_Adapter;
import principal.rodsoftware.Adapter.Ingredientes_Adapter;
import principal.rodsoftware.Adapter.Tamanhos_Adapter;
import principal.rodsoftware.DAO.CabecalhoAcaiDAO;
import principal.rodsoftware.DAO.CabecalhoPedidoDAO;
import principal.rodsoftware.DAO.ConfigPrintDAO;
import principal.rodsoftware.DAO.DetalheAcaiDAO;
import principal.rodsoftware.DAO.IngredientesDAO;
import principal.rodsoftware.DAO.MesasDAO;
import principal.rodsoftware.DAO.TamanhosDAO;
import principal.rodsoftware.Listener.DetalheAcaiListener;
import principal.rodsoftware.Listener.IngredientesMontagemAcaiListener;
import principal.rodsoftware.Listener.TamanhosMontagemAcaiListener;
import principal.rodsoftware.Modelo.Cabecalho_Acai;
import principal.rodsoftware.Modelo.Cabecalho_Pedido;
import principal.rodsoftware.Modelo.Detalhe_Acai;
import principal.rodsoftware.Modelo.Ingredientes;
import principal.rodsoftware.Modelo.Mesas;
import principal.rodsoftware.Modelo.Tamanho_Acai;

public class MontagemAcai extends AppCompatActivity {

    /**
     * Holds "NOVO" or "EDITAR", chosen in onCreate by whether the IDCab_Acai extra is empty.
     * Finalizar_Montagem stamps date, time and COZINHA only in NOVO, and onBackPressed uses it to
     * choose between warning, leaving or saving. It stays NOVO when the activity starts without
     * extras.
     */
    String GLOBAL_MODO_EXIBICAO = "NOVO";


    /**
     * Intent extras kept as strings. The order ID is parsed with Long.valueOf when a header is
     * built, and the açaí ID both selects the mode and loads the header to edit.
     */
    String GLOBAL_ID_MESA, GLOBAL_ID_CABECALHO_PEDIDO, GLOBAL_ID_CAB_ACAI;
    /**
     * Point at the ListView inside the most recently opened ingredient or size dialog. Each picker
     * reassigns its field before filling it, and getListaIngrediente and getListaTamanho return
     * them.
     */
    ListView GLOBAL_LIST_INGREDIENTES, GLOBAL_LIST_TAMANHO_ACAI;


    /**
     * Header of the açaí being built. In a new montage it stays null until the first size is
     * picked, when Cadastrar_Cabecalho_Acai inserts it. When editing, onCreate loads it. Every
     * method that reads its ID needs it set.
     */
    Cabecalho_Acai GLOBAL_MODELO_CAB_ACAI;
    Cabecalho_Pedido GLOBAL_MODELO_CAB_PEDIDO;
    /**
     * Size chosen for the açaí. Its price is the base of every total and its cost feeds the
     * profit. onBackPressed treats a non-null value as a montage already started.
     */
    Tamanho_Acai GLOBAL_MODELO_TAMANHO_ACAI;


    /**
     * AddIngrediente and Rodape start hidden and are shown only once a header exists. This keeps
     * ingredient additions from running before GLOBAL_MODELO_CAB_ACAI is set.
     */
    LinearLayout layouMontagemAcai_Tamanho, layouMontagemAcai_AddIngrediente,
            layouMontagemAcai_Add, layouMontagemAcai_Rodape;

    TextView campoMontagemAcai_Tamanho, campoMontagemAcai_Mesa, campoMontagemAcai_Total, campoMontagemAcai_Cliente;
    /**
     * Progress dialog of the current print attempt, created in Thread_Imprimir and dismissed by
     * its background task.
     */
    private ProgressDialog load;
    ListView listMontagemAcai_Ingredientes;


    /**
     * Binds the views, then reads IDMesa, IDPedido and IDCab_Acai from the intent. An empty
     * IDCab_Acai starts a new montage that waits for a size. Otherwise the header is loaded and
     * the screen is rebuilt from it. Both paths then show the table name and the order's client.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //Esconde a barra
        getSupportActionBar().hide();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_montagem_acai);

        layouMontagemAcai_Tamanho = findViewById(R.id.layouMontagemAcai_Tamanho);
        layouMontagemAcai_AddIngrediente = findViewById(R.id.layouMontagemAcai_AddIngrediente);
        // Hidden until a header exists. SetarTamanhoSelecionado and EditarMontagem reveal it
        // together with the footer.
        layouMontagemAcai_AddIngrediente.setVisibility(View.GONE);
        layouMontagemAcai_Add = findViewById(R.id.layouMontagemAcai_Add);
        layouMontagemAcai_Rodape = findViewById(R.id.layouMontagemAcai_Rodape);
        layouMontagemAcai_Rodape.setVisibility(View.GONE);
        campoMontagemAcai_Tamanho = findViewById(R.id.campoMontagemAcai_Tamanho);

        campoMontagemAcai_Mesa = findViewById(R.id.campoMontagemAcai_Mesa);
        campoMontagemAcai_Total = findViewById(R.id.campoMontagemAcai_Total);
        campoMontagemAcai_Cliente = findViewById(R.id.campoMontagemAcai_Cliente);
        listMontagemAcai_Ingredientes = findViewById(R.id.listMontagemAcai_Ingredientes);


        //Recuperar dados passados por parametro
        Bundle extras = getIntent().getExtras();
        // Without extras no IDs are set and the mode stays NOVO, so the screen opens with nothing
        // loaded.
        if (extras != null) {

            //Pegar dados passados
            GLOBAL_ID_MESA = extras.getString("IDMesa");
            GLOBAL_ID_CABECALHO_PEDIDO = extras.getString("IDPedido");
            GLOBAL_ID_CAB_ACAI = extras.getString("IDCab_Acai");

            // An empty header ID means no açaí row exists yet. The header is only created once a
            // size is picked.
            if (GLOBAL_ID_CAB_ACAI.equals("")) {
                //NOVA MONTAGEM
                GLOBAL_MODO_EXIBICAO = "NOVO";

                //Montando os dados da mesa
                Mesas mesa = new Mesas();
                MesasDAO mesas = new MesasDAO(getApplicationContext());
                // The table is looked up by the ID from the intent, and only its name reaches the
                // screen.
                mesa = mesas.DadosMesa(GLOBAL_ID_MESA);

                MostrarDadosMesa(mesa);

                //Montando os dados do Cliente
                Cabecalho_Pedido pedido = new Cabecalho_Pedido();
                CabecalhoPedidoDAO pedidoDAO = new CabecalhoPedidoDAO(getApplicationContext());
                pedido = pedidoDAO.DadosCabecalhoPedido_ID_Pedido(GLOBAL_ID_CABECALHO_PEDIDO);
                // The order header is kept in a field, and its client name is shown right below.
                GLOBAL_MODELO_CAB_PEDIDO = pedido;

                campoMontagemAcai_Cliente.setText(pedido.getCliente());

            } else {
                //EDITAR ACAI
                GLOBAL_MODO_EXIBICAO = "EDITAR";

                //Buscando dados do Acai
                CabecalhoAcaiDAO acaiDAO = new CabecalhoAcaiDAO(getApplicationContext());
                // The header must be loaded before EditarMontagem, which reads its size ID and its
                // own ID through this field.
                GLOBAL_MODELO_CAB_ACAI = acaiDAO.DadosCabecalho_Acai(GLOBAL_ID_CAB_ACAI);

                //Editar montagem
                EditarMontagem(GLOBAL_MODELO_CAB_ACAI);

                //Montando os dados da mesa
                Mesas mesa = new Mesas();
                MesasDAO mesas = new MesasDAO(getApplicationContext());
                mesa = mesas.DadosMesa(GLOBAL_ID_MESA);


                MostrarDadosMesa(mesa);

                //Montando os dados do Cliente
                Cabecalho_Pedido pedido = new Cabecalho_Pedido();
                CabecalhoPedidoDAO pedidoDAO = new CabecalhoPedidoDAO(getApplicationContext());
                pedido = pedidoDAO.DadosCabecalhoPedido_ID_Pedido(GLOBAL_ID_CABECALHO_PEDIDO);
                GLOBAL_MODELO_CAB_PEDIDO = pedido;

                campoMontagemAcai_Cliente.setText(pedido.getCliente());

            }

        }


        //Setar clique no tam
        layouMontagemAcai_Tamanho.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The size area stays clickable after ingredients exist, so the size can be
                // changed later. SetarTamanhoSelecionado then rewrites the existing header instead
                // of inserting another.
                show_Lista_Tamanhos();
            }
        });


        //Setar clique para adicionar ingrediente
        layouMontagemAcai_AddIngrediente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show_Lista_Ingredientes();
            }
        });


        //Setar clique para finalizar a montagem
        layouMontagemAcai_Add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This button is wired from the start. Finalizar_Montagem dereferences the size
                // and header fields, so it depends on a size having been chosen first.
                Finalizar_Montagem();
            }
        });


    }

    /**
     * Rebuilds the screen for an existing header. It loads the size by the header's ID_Tamanho,
     * shows it, reveals the ingredient and footer areas, lists the header's ingredient rows and
     * recomputes the total. It reads the header ID from GLOBAL_MODELO_CAB_ACAI rather than from
     * its parameter, so that field must already hold the same header.
     */
    public void EditarMontagem(Cabecalho_Acai cabecalho_acai) {

        //Montar os dados na tela
        //Montar o tamanho
        Tamanho_Acai tamAcai = new Tamanho_Acai();

        TamanhosDAO tamDAO = new TamanhosDAO(getApplicationContext());
        tamAcai = tamDAO.DadosTamanho(cabecalho_acai.getID_Tamanho().toString());
        // Stored because CalcularTotais and Finalizar_Montagem take the base price and cost from
        // this field.
        GLOBAL_MODELO_TAMANHO_ACAI = tamAcai;

        MostrarDados_Tamanho_Acai(tamAcai);

        layouMontagemAcai_AddIngrediente.setVisibility(View.VISIBLE);
        layouMontagemAcai_Rodape.setVisibility(View.VISIBLE);


        //Montar listView dos ingredientes
        MontarListView_Detalhe_Acai(GLOBAL_MODELO_CAB_ACAI.getID().toString());

        // Displays the total only. The stored header total is written when the montage is
        // finalized.
        CalcularTotais();

    }


    /**
     * Writes the final price and profit into the header and opens the print/share choice. The
     * ingredient rows are read fresh from the database, so quantity changes saved in the detail
     * dialog are counted.
     */
    public void Finalizar_Montagem() {
        Cabecalho_Acai acaimontado = new Cabecalho_Acai();
        // acaimontado refers to the same object as GLOBAL_MODELO_CAB_ACAI, not to a copy. The
        // date, status, total and profit set below are therefore what the print and share methods
        // later read from that field.
        acaimontado = GLOBAL_MODELO_CAB_ACAI;

        // Only a new açaí gets the current date and time and moves from MONTANDO to COZINHA, also
        // after its size was changed. In edit mode the date, time and status that the header
        // already had, and that a size change keeps, are written back as they are.
        if (GLOBAL_MODO_EXIBICAO.equals("NOVO")) {
            acaimontado.setData(getDataAtual());
            acaimontado.setHora(getHoraAtual());

            acaimontado.setStatus("COZINHA");
        }

        Double ValorAcai = GLOBAL_MODELO_TAMANHO_ACAI.getValor();

        DetalheAcaiDAO detalheAcaiDAO = new DetalheAcaiDAO(getApplicationContext());
        List<Detalhe_Acai> listDetalhe = new ArrayList<Detalhe_Acai>();
        listDetalhe = detalheAcaiDAO.Lista_Detalhe_Acai_ID_Cab_Acai(GLOBAL_MODELO_CAB_ACAI.getID().toString());

        // Price is the size's price plus the stored totals of all ingredient rows. For example, a
        // size at 12.00 with rows totalling 2.50 and 5.00 gives Preco 19.50.
        Double ValorDetalhes = 0.00;
        for (int Qtd = 0; Qtd < listDetalhe.size(); Qtd++) {
            ValorDetalhes = ValorDetalhes + listDetalhe.get(Qtd).getTotal();
        }

        //Preco final
        Double Preco = ValorAcai + ValorDetalhes;

        //Calcular o lucro
        Double ValorLucro = 0.00;
        // Profit counts only the size: its price minus its cost, rounded to cents. Ingredient
        // totals raise the price but not the profit. The first branch sets zero.
        if (GLOBAL_MODELO_TAMANHO_ACAI.getValor_Custo() == GLOBAL_MODELO_TAMANHO_ACAI.getValor()) {
            ValorLucro = 0.00;
        } else {
            Double ValorCusto = 0.00;
            ValorCusto = GLOBAL_MODELO_TAMANHO_ACAI.getValor_Custo();

            ValorLucro = GLOBAL_MODELO_TAMANHO_ACAI.getValor();
            ValorLucro = ValorLucro - ValorCusto;
            ValorLucro = ArredondarValores(ValorLucro);
        }

        // Both values go into the shared header model before it is written back.
        acaimontado.setLucro(ValorLucro);
        acaimontado.setTotal(Preco);

        CabecalhoAcaiDAO cabAcaiDAO = new CabecalhoAcaiDAO(getApplicationContext());
        // Updates the row that was inserted when the size was first picked, identified by the ID
        // in the model. The activity is not finished here; the buttons of the print/share dialog
        // decide when it closes.
        cabAcaiDAO.EditarCabecalhoAcai(acaimontado);


        //Imprimir Pedido
        show_Mensagem_PrintShare();


    }

    /**
     * Rounds to two decimals with HALF_UP through BigDecimal. For example, 3.14159 gives 3.14 and
     * an exact tie such as 0.125 gives 0.13. The BigDecimal is built from the double's exact
     * binary value, so a value stored slightly below a tie rounds down.
     */
    public Double ArredondarValores(double NumeroArredondar) {
        BigDecimal numeroRound = new BigDecimal(NumeroArredondar);
        numeroRound = numeroRound.setScale(2, BigDecimal.ROUND_HALF_UP);

        Double result = numeroRound.doubleValue();

        return result;
    }

    /**
     * Offers print, share or cancel once the header is saved. The dialog can't be closed with
     * back, and the print button does not close it, so after a failed print it is still there for
     * another try. Share and cancel end the activity, and a successful print ends it through
     * Thread_Imprimir.
     */
    private void show_Mensagem_PrintShare() {
        final Dialog dialog_print_share = new Dialog(this);

        //remover título
        dialog_print_share.requestWindowFeature(Window.FEATURE_NO_TITLE);

        //fundo transparente para o sombreado no custom
        dialog_print_share.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //setar layout de custom_op_print_ou_share.xml
        dialog_print_share.setContentView(R.layout.custom_op_print_ou_share);

        //desabilita botao backspace
        dialog_print_share.setCancelable(false);

        //recuperar valor digitado nos campos
        final LinearLayout
                layoutPrint = (LinearLayout) dialog_print_share.findViewById(R.id.layoutOpPrintShare_Print),
                layoutShare = (LinearLayout) dialog_print_share.findViewById(R.id.layoutOpPrintShare_Share),
                layoutCancel = (LinearLayout) dialog_print_share.findViewById(R.id.layoutOpPrintShare_Cancel);

        //click p imprimir
        layoutPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //verificar se existem impressoras cadastradas
                ConfigPrintDAO configPrintDAO = new ConfigPrintDAO(getApplicationContext());
                // Printing needs at least one main printer configured. Without one, a warning
                // sends the user to ConfigurarImpressora instead.
                if (configPrintDAO.Quantidade_Impressoras_Principal() > 0) {
                    Imprimir_Pedido_Acai(GLOBAL_MODELO_CAB_ACAI);

                } else {

                    show_MensagemAviso_Sem_Impressora("Sem impressora!",
                            "Não podemos imprimir sem antes configurar uma impressora!\n" +
                                    "\nVocê será direcionado a página de Configuração de Impressoras");
                }

            }
        });

        //click no compartilhar
        layoutShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passing true makes Compartilhar_Pedido_Acai finish the activity once the chooser
                // is launched.
                Compartilhar_Pedido_Acai(GLOBAL_MODELO_CAB_ACAI, true);

            }
        });

        //botão cancelar
        layoutCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves without printing or sharing. The header was already saved by
                // Finalizar_Montagem.
                dialog_print_share.dismiss();

                finish();
            }
        });

        //mostrar a tela
        dialog_print_share.show();
    }


    /**
     * Builds a plain-text ticket and hands it to the system share chooser. The ticket holds the
     * order's table and client, the size, each ingredient as quantity, "X" and upper-cased name,
     * the total as currency, and the date and time. The order and the ingredient rows are re-read
     * from the database by their IDs, so the text matches what was stored.
     */
    public void Compartilhar_Pedido_Acai(Cabecalho_Acai modelo_cab_acai, boolean FinalizarActivity) {

        //Montando os dados do pedido
        Cabecalho_Pedido pedido = new Cabecalho_Pedido();
        CabecalhoPedidoDAO pedidoDAO = new CabecalhoPedidoDAO(getApplicationContext());
        pedido = pedidoDAO.DadosCabecalhoPedido_ID_Pedido(modelo_cab_acai.getID_Pedido().toString());

        //montar cabecalho
        String String_Share = "";

        // Client and size are upper-cased here. The printed version keeps the size as stored.
        String_Share = "--------------------\n" +
                "    " + pedido.getMesa() + "    " +
                "\n\n      AÇAÍ    " +
                "\n--------------------\n" +
                "Cliente:\n   " + pedido.getCliente().toString().toUpperCase() + "\n\n" +
                "Tamanho:\n   " + modelo_cab_acai.getTamanho().toUpperCase() + "\n\n" +
                "Ingredientes:\n";

        //buscar dados dos Ingredientes
        DetalheAcaiDAO detalhe_dao = new DetalheAcaiDAO(getApplicationContext());
        List<Detalhe_Acai> modelo_Detalhe = new ArrayList<Detalhe_Acai>();
        modelo_Detalhe = detalhe_dao.Lista_Detalhe_Acai_ID_Cab_Acai(modelo_cab_acai.getID().toString());

        // One line per ingredient row, for example "   2  X  GRANOLA". With no rows the
        // "Ingredientes:" heading is followed directly by the total.
        for (int contador = 0; contador < modelo_Detalhe.size(); contador++) {
            String_Share = String_Share + "   " + modelo_Detalhe.get(contador).getQuantidade() + "  X  " +
                    modelo_Detalhe.get(contador).getIngrediente().toUpperCase() + "\n";
        }
        //fim dados dos Ingredientes

        String_Share = String_Share + "\nTotal:\n   " + FormatoMoeda(modelo_cab_acai.getTotal()) + "\n" +
                "--------------------" +
                "\nData/Hora do Pedido:\n   " + modelo_cab_acai.getData() + " / " + modelo_cab_acai.getHora();


        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        intent.putExtra(Intent.EXTRA_SUBJECT, "Compartilhar Pedido");
        intent.putExtra(Intent.EXTRA_TEXT, String_Share);
        // The chooser is started before finish(), so the share target still opens after this
        // activity closes.
        startActivity(Intent.createChooser(intent, "Compartilhar Pedido"));

        // Only an explicit true ends the activity here.
        if (FinalizarActivity)
            finish();


    }


    /**
     * Builds the same ticket as Compartilhar_Pedido_Acai, except that the size is not upper-cased.
     * It sends the ticket to the default printer through Thread_Imprimir, which finishes the
     * activity after a successful print.
     */
    public void Imprimir_Pedido_Acai(Cabecalho_Acai modelo_cab_acai) {


        //Montando os dados do pedido
        Cabecalho_Pedido pedido = new Cabecalho_Pedido();
        CabecalhoPedidoDAO pedidoDAO = new CabecalhoPedidoDAO(getApplicationContext());
        pedido = pedidoDAO.DadosCabecalhoPedido_ID_Pedido(modelo_cab_acai.getID_Pedido().toString());

        //montar cabecalho
        String String_Share = "";
        // The text is assembled completely before any Bluetooth work starts, and the background
        // task only receives the finished string.
        String_Share = "--------------------\n" +
                "    " + pedido.getMesa() + "    " +
                "\n\n      AÇAÍ    " +
                "\n--------------------\n" +
                "Cliente:\n   " + pedido.getCliente().toString().toUpperCase() + "\n\n" +
                "Tamanho:\n   " + modelo_cab_acai.getTamanho() + "\n\n" +
                "Ingredientes:\n";

        //buscar dados dos Ingredientes
        DetalheAcaiDAO detalhe_dao = new DetalheAcaiDAO(getApplicationContext());
        List<Detalhe_Acai> modelo_detalhe = new ArrayList<Detalhe_Acai>();
        modelo_detalhe = detalhe_dao.Lista_Detalhe_Acai_ID_Cab_Acai(modelo_cab_acai.getID().toString());


        for (int contador = 0; contador < modelo_detalhe.size(); contador++) {

            String_Share = String_Share +
                    "   " + modelo_detalhe.get(contador).getQuantidade() + "  X  " +
                    modelo_detalhe.get(contador).getIngrediente().toUpperCase() + "\n";
        }
        //fim dados dos Ingredientes

        String_Share = String_Share + "\nTotal:\n   " + FormatoMoeda(modelo_cab_acai.getTotal()) + "\n" +
                "--------------------" +
                "\nData/Hora do Pedido:\n   " + modelo_cab_acai.getData() + " / " + modelo_cab_acai.getHora();


        //busca impressora
        ConfigPrintDAO configPrintDAO = new ConfigPrintDAO(getApplicationContext());
        // Only the printer's name is taken. Thread_Imprimir compares it with the names of paired
        // Bluetooth devices.
        String NomePrint = configPrintDAO.DadosImpressora_Padrao().getNomePrint();


        //chamada da Thread para imprimir
        Thread_Imprimir(String_Share, NomePrint, true);
    }

    //início Threads importantes para impressão
    BluetoothAdapter mBluetoothAdapter;
    /**
     * Connection state shared by the print task and the listener thread. Each attempt reassigns
     * it, and the closing routine closes the streams and clears the socket.
     */
    BluetoothSocket mmSocket = null;
    BluetoothDevice mmDevice;
    OutputStream mmOutputStream;
    InputStream mmInputStream;
    Thread workerThread;
    /**
     * readBuffer collects incoming bytes up to the next newline, and readBufferPosition is its
     * next free index. beginListenForData resets both.
     */
    byte[] readBuffer;
    int readBufferPosition;
    /**
     * Marked volatile so the listener thread's loop sees the stop request written by the print
     * task.
     */
    volatile boolean stopWorker;

    /**
     * Outcome of the current print attempt. The task resets it to true, every failing step sets it
     * false, and opening the streams, sending and choosing the result dialog all depend on it.
     */
    boolean ValidarImpressao = true;

    /**
     * Shows a status dialog and a progress dialog, then runs the whole Bluetooth job on a new
     * thread. The job finds the adapter, checks it is on, finds the paired device named
     * Nome_Print, opens an RFCOMM socket, sends the text, closes everything and shows a short
     * success or error dialog. The Handler is created here on the UI thread, so every Runnable
     * posted to it updates the dialog's views there. FinalizarActivity decides whether a success
     * also finishes the activity.
     */
    private void Thread_Imprimir(final String Texto_Imprimir, final String Nome_Print, final boolean FinalizarActivity) {

        // All three dialogs are built on the UI thread. The OK and error dialogs are only
        // configured and shown at the end of the task, through the handler.
        final Dialog dialog_print = new Dialog(MontagemAcai.this);
        final Dialog dialog_Impressao_OK = new Dialog(MontagemAcai.this);
        final Dialog dialog_Impressao_Erro = new Dialog(MontagemAcai.this);

        //remover título
        dialog_print.requestWindowFeature(Window.FEATURE_NO_TITLE);

        //fundo transparente para o sombreado no custom
        dialog_print.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //setar layout do custom_imprimir.xml
        dialog_print.setContentView(R.layout.custom_imprimir);

        //desabilita botao backspace
        dialog_print.setCancelable(false);

        //Recuperar valor digitado nos campos
        final LinearLayout
                layoutFechar = dialog_print.findViewById(R.id.layoutPrint_Fechar);

        final TextView
                campoPrint_BTOn = dialog_print.findViewById(R.id.campoPrint_BTOn),
                campoPrint_NomePrint = dialog_print.findViewById(R.id.campoPrint_NomePrint),
                campoPrint_PrintLocalizada = dialog_print.findViewById(R.id.campoPrint_PrintLocalizada),
                campoPrint_StatusConexao = dialog_print.findViewById(R.id.campoPrint_StatusConexao),
                campoPrint_StatusPrint = dialog_print.findViewById(R.id.campoPrint_StatusPrint);


        //clique do botão fechar
        layoutFechar.setOnClickListener(new View.OnClickListener() {
            // Fechar only hides the status dialog. The print task keeps running and later
            // dismisses the progress dialog itself.
            @Override
            public void onClick(View view) {

                //ocultar a tela
                dialog_print.dismiss();
            }
        });

        //Mostrar o dialog
        dialog_print.show();

        //montar progressDialog
        load = ProgressDialog.show(MontagemAcai.this, "Aguarde...", "Aguarde a impressão", false, true);
        load.setIcon(R.mipmap.ic_launcher);
        // The dialog is created cancelable and then made non-cancelable, so only the task
        // dismisses it.
        load.setCancelable(false);
        load.show();

        //Criar handler para as mensagens na tela
        final Handler handler = new Handler();

        //Criar uma tarefa a ser executada
        Runnable tarefa = new Runnable() {
            @Override
            public void run() {

                //Cada tentativa de impressão começa válida
                ValidarImpressao = true;

                //Tentativa de controle Bluetooth
                try {

                    // Each step below writes its result into its own TextView of the status
                    // dialog, in green for success and red for failure.
                    mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    if (mBluetoothAdapter == null) {
                        ValidarImpressao = false;

                        //mensagem na tela
                        handler.post(new Runnable() {
                            @Override
                            public void run() {

                                ValidarImpressao = false;

                                campoPrint_BTOn.setText("Nenhum adaptador bluetooth disponível");
                                campoPrint_BTOn.setTextColor(Color.parseColor("#990000"));
                            }
                        });
                    }

                    // When Bluetooth is off, the system enable request is launched and this
                    // attempt fails whatever the user answers. The message asks them to try again.
                    if (!mBluetoothAdapter.isEnabled()) {
                        Intent enableBluetooth = new Intent(
                                BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(enableBluetooth, 0);

                        ValidarImpressao = false;

                        //mensagem na tela
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                campoPrint_BTOn.setText("Não - É necessário ligar o bluethoot e tentar novamente!");
                                campoPrint_BTOn.setTextColor(Color.parseColor("#990000"));
                            }
                        });
                    } else {
                        //mensagem na tela
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                campoPrint_BTOn.setText("Sim");
                                campoPrint_BTOn.setTextColor(Color.parseColor("#669900"));
                            }
                        });
                    }

                    // Only bonded devices are searched, so a printer in range that was never
                    // paired is not found.
                    Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();

                    //mensagem na tela
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            campoPrint_NomePrint.setText(Nome_Print);
                            campoPrint_NomePrint.setTextColor(Color.parseColor("#669900"));
                        }
                    });

                    // An empty bonded set and a set without the named printer fail with different
                    // messages.
                    if (pairedDevices.size() > 0) {
                        boolean encontrado = false;
                        for (BluetoothDevice device : pairedDevices) {
                            // The first paired device whose name equals Nome_Print exactly, case
                            // included, is used. mmDevice keeps it for the connection step.
                            if (device.getName().equals(Nome_Print)) {
                                mmDevice = device;
                                encontrado = true;

                                //mensagem na tela
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        campoPrint_PrintLocalizada.setText("Dispositivo encontrado!\n" +
                                                "Nome: " + mmDevice.getName() + "\n" +
                                                "Endereço: " + mmDevice.getAddress().toString());
                                        campoPrint_PrintLocalizada.setTextColor(Color.parseColor("#669900"));
                                    }
                                });

                                break;
                            }
                        }

                        // Paired devices exist, but none carries the configured name.
                        if (!encontrado) {
                            ValidarImpressao = false;

                            //mensagem na tela
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    campoPrint_PrintLocalizada.setText("Dispositivo não encontrado!\n" +
                                            "Verifique se o nome informado está correto!\n");
                                    campoPrint_PrintLocalizada.setTextColor(Color.parseColor("#990000"));
                                }
                            });
                        }
                    } else {
                        // Nothing is paired at all, so there is no candidate to match.
                        ValidarImpressao = false;

                        //mensagem na tela
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                campoPrint_PrintLocalizada.setText("Sem dispositivo conectado!\n" +
                                        "Não foi possível encontrar a impressora: " + Nome_Print + "\n" +
                                        "Você precisa parear a impressora com o dispositivo móvel primeiro!");
                                campoPrint_PrintLocalizada.setTextColor(Color.parseColor("#990000"));
                            }
                        });
                    }


                } catch (Exception eBluetooth) {
                    // Any exception during the lookup fails the attempt and is only logged.
                    ValidarImpressao = false;
                    eBluetooth.printStackTrace();
                }

                //mensagem na tela
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Clears the connection status of a previous attempt, because the later
                        // messages append to it.
                        campoPrint_StatusConexao.setText("");
                    }
                });

                //Tentativa de conexão
                try {
                    // Standard SerialPortService ID
                    UUID uuid = UUID
                            .fromString("00001101-0000-1000-8000-00805F9B34FB");

                    // First attempt: a socket for the service UUID. If creating it fails, the
                    // attempt is marked failed, but the connect below still runs, and its
                    // exceptions other than IOException reach the outer catch of this block.
                    try {
                        mmSocket = mmDevice
                                .createRfcommSocketToServiceRecord(uuid);

                        //mensagem na tela
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                campoPrint_StatusConexao.setText("Criado o Socket de Impressão!");
                                campoPrint_StatusConexao.setTextColor(Color.parseColor("#669900"));
                            }
                        });

                    } catch (Exception eSocket) {
                        ValidarImpressao = false;

                        //mensagem na tela
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText() + "Erro ao criar o socket de Impressão!");
                                campoPrint_StatusConexao.setTextColor(Color.parseColor("#990000"));
                            }
                        });
                    }

                    try {
                        // Connecting blocks this background thread until it succeeds or throws.
                        mmSocket.connect();

                        //mensagem na tela
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText() + "\nConectado na 1ª tentativa!");
                            }
                        });

                    } catch (IOException eConexao) {
                        // On an IOException from the first connect, the socket is closed and a
                        // second one is made by reflection through createRfcommSocket on channel
                        // 1, then connected. Each kind of failure in this second attempt fails the
                        // print with its own code, E1 to E4.
                        try {
                            mmSocket.close();
                        } catch (IOException eFecharPrimeiro) {
                            eFecharPrimeiro.printStackTrace();
                        }
                        try {

                            // The reflected call replaces mmSocket, so the closing routine at the
                            // end closes this second socket.
                            mmSocket = (BluetoothSocket) mmDevice.getClass()
                                    .getMethod("createRfcommSocket",
                                            new Class[]{int.class}).invoke(
                                            mmDevice, 1);

                            mmSocket.connect();

                            //mensagem na tela
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText() + "\nConecatado na 2ª tentativa!");
                                }
                            });


                        } catch (IllegalAccessException eAcesso) {
                            ValidarImpressao = false;

                            //mensagem na tela
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText() + "\nErro na 2ª tentativa (E1):\n" + eAcesso.toString());
                                    campoPrint_StatusConexao.setTextColor(Color.parseColor("#990000"));
                                }
                            });

                        } catch (InvocationTargetException eInvocacao) {
                            ValidarImpressao = false;

                            //mensagem na tela
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText() + "\nErro na 2ª tentativa (E2):\nSem impressora conectada!\n" + eInvocacao.toString());
                                    campoPrint_StatusConexao.setTextColor(Color.parseColor("#990000"));
                                }
                            });

                        } catch (NoSuchMethodException eMetodo) {
                            ValidarImpressao = false;

                            //mensagem na tela
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText() + "\nErro na 2ª tentativa (E3):\n" + eMetodo.toString());
                                    campoPrint_StatusConexao.setTextColor(Color.parseColor("#990000"));
                                }
                            });
                        } catch (IOException eSegundaTentativa) {
                            ValidarImpressao = false;

                            //mensagem na tela
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText() + "\nErro na 2ª tentativa (E4):\nVocê pode estar muito longe da impressora ou estar desligada!\n" + eSegundaTentativa.toString());
                                    campoPrint_StatusConexao.setTextColor(Color.parseColor("#990000"));
                                }
                            });
                        }
                    }

                    // The streams are opened and the listener started only when every step above
                    // succeeded.
                    if (ValidarImpressao) {
                        //Criar objetos para abertura da conexão
                        mmOutputStream = mmSocket.getOutputStream();
                        mmInputStream = mmSocket.getInputStream();

                        //mensagem na tela
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText() + "\nOutputStream e InputStream criado com sucesso!");
                            }
                        });

                        // Starts the thread that reads the printer's replies. It must be stopped
                        // and joined before the streams close.
                        beginListenForData(handler, campoPrint_StatusPrint);

                        //mensagem na tela
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText().toString() + "\n\nConexão aberta!");
                            }
                        });
                    }
                } catch (Exception e) {
                    ValidarImpressao = false;

                    //mensagem na tela
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText() + "\nErro na conexão: " + e.toString());
                        }
                    });
                }


                //Enviar o texto para impressão
                if (ValidarImpressao) {

                    //mensagem na tela
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            campoPrint_StatusPrint.setText("");
                        }
                    });

                    try {
                        //enviar texto para impressão
                        String msg = Texto_Imprimir;
                        // Three line feeds are added after the ticket text.
                        msg += "\n\n\n";

                        byte[] send = null;
                        // ISO-8859-9 uses one byte per character and includes letters such as Ç
                        // and Í, so the accented text of the ticket goes out as single bytes.
                        // Characters outside that charset are replaced by getBytes.
                        send = msg.getBytes("ISO-8859-9");

                        // A single write sends the whole ticket. A failure here only marks the
                        // attempt failed, and the closing routine below still runs.
                        mmOutputStream.write(send);


                        //mensagem na tela
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                campoPrint_StatusPrint.setText(campoPrint_StatusPrint.getText().toString() + "Texto enviado para a impressora!");
                                campoPrint_StatusPrint.setTextColor(Color.parseColor("#669900"));

                            }
                        });

                    } catch (Exception eImprimir) {
                        ValidarImpressao = false;

                        //mensagem na tela
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                campoPrint_StatusPrint.setText(campoPrint_StatusPrint.getText().toString() + "Erro ao imprimir:\n" + eImprimir.toString());
                                campoPrint_StatusPrint.setTextColor(Color.parseColor("#990000"));
                            }
                        });
                    }
                }
                //fim enviar texto para impressão


                //Rotina para fechar conexão
                try {

                    // The stop flag is raised and the listener joined before the streams close.
                    // Otherwise the listener could poll a closed stream and fail the attempt from
                    // its catch.
                    stopWorker = true;
                    if (workerThread != null) workerThread.join();

                    // The streams are closed before the socket. Both checks allow for attempts
                    // that never reached the stream step.
                    if (mmOutputStream != null) mmOutputStream.close();
                    if (mmInputStream != null) mmInputStream.close();

                    // The socket is closed and cleared whenever one exists. Any exception while
                    // closing marks the attempt failed.
                    if (mmSocket != null) {
                        mmSocket.close();
                        mmSocket = null;
                    }

                    //mensagem na tela
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText().toString() + "\nConexão cancelada");
                        }
                    });

                } catch (Exception eEncerrar) {
                    ValidarImpressao = false;

                    //mensagem na tela
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText().toString() + "Erro ao encerrar a conexão: " + eEncerrar.toString());
                        }
                    });
                }
                //Fim Rotina para fechar conexão


                if (ValidarImpressao) {
                    // Success: the OK dialog shows for about 500 ms, then it and the status dialog
                    // close, and the activity finishes when FinalizarActivity is true.
                    load.dismiss();

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            //remover título
                            dialog_Impressao_OK.requestWindowFeature(Window.FEATURE_NO_TITLE);

                            //fundo transparente para o sombreado no custom
                            dialog_Impressao_OK.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                            //setar layout do custom_impressao_ok.xml
                            dialog_Impressao_OK.setContentView(R.layout.custom_impressao_ok);

                            //habilita botao backspace
                            dialog_Impressao_OK.setCancelable(true);

                            //mostrar a tela
                            dialog_Impressao_OK.show();
                        }
                    });

                    try {
                        // The pause runs on this background thread, so the UI stays responsive
                        // while the OK dialog is visible.
                        Thread.sleep(500);
                        //fecha a tela do custom_impressao_ok.xml
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                //fecha a tela do custom_imprimir.xml
                                dialog_print.dismiss();

                                //fecha a tela do custom_impressao_ok.xml
                                dialog_Impressao_OK.dismiss();

                                if (FinalizarActivity) {
                                    finish();
                                }
                            }
                        });
                    } catch (Exception eEspera) {
                        eEspera.printStackTrace();
                    }

                } else {
                    // Failure: the status dialog stays open with the step messages and the error
                    // dialog shows for about two seconds. The activity is not finished, so the
                    // print/share dialog underneath can be used again.
                    load.dismiss();


                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            //remover título
                            dialog_Impressao_Erro.requestWindowFeature(Window.FEATURE_NO_TITLE);

                            //fundo transparente para o sombreado no custom
                            dialog_Impressao_Erro.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                            //setar layout do custom_impressao_erro.xml
                            dialog_Impressao_Erro.setContentView(R.layout.custom_impressao_erro);

                            //habilita botao backspace
                            dialog_Impressao_Erro.setCancelable(true);

                            //mostrar a tela
                            dialog_Impressao_Erro.show();
                        }
                    });

                    try {
                        // Same timed-close pattern as the success branch, with a longer pause.
                        Thread.sleep(2000);

                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                //fecha a tela do custom_impressao_erro.xml
                                dialog_Impressao_Erro.dismiss();
                            }
                        });


                    } catch (Exception eEspera) {
                        eEspera.printStackTrace();
                    }
                }


            }
        };

        //Criar a Thread
        Thread thread = new Thread(tarefa);
        // The UI thread returns right away with both dialogs showing, and all further work happens
        // on the new thread.
        thread.start();


    }

    /**
     * Starts workerThread, which polls mmInputStream until stopWorker is set or the thread is
     * interrupted. Bytes are collected in readBuffer until a newline (byte 10). The completed line
     * is then decoded as US-ASCII, the position resets and a status line is appended to the given
     * TextView. mmInputStream must already be open. The loop polls available() without pausing
     * between checks.
     */
    public void beginListenForData(final Handler handler, final TextView CampoStatusImpressao) {
        try {
            // this is the ASCII code for a newline character
            final byte delimiter = 10;

            // Resetting here discards any partial line left from a previous print attempt.
            stopWorker = false;
            readBufferPosition = 0;
            readBuffer = new byte[1024];
            workerThread = new Thread(new Runnable() {
                public void run() {
                    while (!Thread.currentThread().isInterrupted()
                            && !stopWorker) {
                        try {

                            // available() gives the count of bytes that can be read now, so the
                            // loop never waits on read when nothing has arrived.
                            int bytesAvailable = mmInputStream.available();
                            if (bytesAvailable > 0) {
                                byte[] packetBytes = new byte[bytesAvailable];
                                mmInputStream.read(packetBytes);
                                for (int i = 0; i < bytesAvailable; i++) {
                                    byte b = packetBytes[i];
                                    if (b == delimiter) {
                                        // Copies exactly readBufferPosition bytes, the content
                                        // gathered since the last newline, without the newline
                                        // itself.
                                        byte[] encodedBytes = new byte[readBufferPosition];
                                        System.arraycopy(readBuffer, 0,
                                                encodedBytes, 0,
                                                encodedBytes.length);
                                        final String data = new String(
                                                encodedBytes, "US-ASCII");
                                        readBufferPosition = 0;

                                        //mensagem na tela
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                CampoStatusImpressao.setText(CampoStatusImpressao.getText().toString() + "\nEnviado dados para impressora!");

                                            }
                                        });
                                        //fim mensagem na tela
                                    } else {
                                        // A run of more than 1024 bytes without a newline indexes
                                        // past readBuffer. That exception lands in the catch
                                        // below, which stops the loop and fails the attempt.
                                        readBuffer[readBufferPosition++] = b;
                                    }
                                }
                            }
                        } catch (Exception eLeitura) {
                            // A read error ends the loop itself and marks the print failed, so the
                            // result dialog shows an error even if the text was already sent.
                            ValidarImpressao = false;
                            stopWorker = true;

                            final Exception finalEx = eLeitura;
                            //mensagem na tela
                            handler.post(new Runnable() {
                                @Override
                                public void run() {

                                    CampoStatusImpressao.setText(CampoStatusImpressao.getText().toString() + "\nErro na função: beginListenForData\n" + finalEx.toString());
                                }
                            });
                        }
                    }
                }
            });
            workerThread.start();

        } catch (Exception e) {
            // Failing to create or start the thread also fails the attempt.
            ValidarImpressao = false;

            final Exception finalE = e;
            //mensagem na tela
            handler.post(new Runnable() {
                @Override
                public void run() {
                    CampoStatusImpressao.setText(CampoStatusImpressao.getText().toString() + "\nErro geral na função: beginListenForData\n" + finalE.toString());
                }
            });
        }
    }


    /**
     * Non-cancelable warning. OK closes it and opens ConfigurarImpressora without finishing this
     * activity, so coming back lands on the print/share choice again.
     */
    private void show_MensagemAviso_Sem_Impressora(String Titulo, String MSG) {
        final Dialog dialog_msg_aviso = new Dialog(this);

        //remover título
        dialog_msg_aviso.requestWindowFeature(Window.FEATURE_NO_TITLE);

        //fundo transparente para o sombreado no custom
        dialog_msg_aviso.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //setar layout do custom_msg_aviso.xml
        dialog_msg_aviso.setContentView(R.layout.custom_msg_aviso);

        //desabilita botao backspace
        dialog_msg_aviso.setCancelable(false);

        //recuperar valor digitado nos campos
        LinearLayout layoutOK = (LinearLayout) dialog_msg_aviso.findViewById(R.id.layoutMsgAviso_OK);
        TextView
                campoTitulo = (TextView) dialog_msg_aviso.findViewById(R.id.campoMsgAviso_Titulo),
                campoMsg = (TextView) dialog_msg_aviso.findViewById(R.id.campoMsgAviso_Msg);

        campoTitulo.setText(Titulo);
        campoMsg.setText(MSG);


        //Ação do botão OK do custom_msg_aviso.xml
        layoutOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_msg_aviso.dismiss();

                //navegar para config print
                Intent intencao = new Intent(getApplicationContext(), ConfigurarImpressora.class);
                // This activity stays open underneath, keeping the saved header and the
                // print/share dialog.
                startActivity(intencao);
            }
        });

        dialog_msg_aviso.show();
    }

    /**
     * Opens the ingredient picker. It lists with the search field's text upper-cased, and the
     * search reruns only when the magnifier is tapped, not as the user types.
     */
    private void show_Lista_Ingredientes() {

        final Dialog dialog_listar_ingredientes = new Dialog(this);

        //remover título
        dialog_listar_ingredientes.requestWindowFeature(Window.FEATURE_NO_TITLE);

        //fundo transparente para o sombreado no custom
        dialog_listar_ingredientes.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //setar layout de activity_listar_ingredientes.xml
        dialog_listar_ingredientes.setContentView(R.layout.activity_listar_ingredientes);

        //recuperar valor digitado nos campos
        final EditText campoListIng_CampoPes = (EditText) dialog_listar_ingredientes.findViewById(R.id.campoListIng_CampoPes);
        ImageView imgPesquisar = (ImageView) dialog_listar_ingredientes.findViewById(R.id.imgListIng_Pesquisar);
        // The field must point at this dialog's list before MontarListView_Ingredientes fills it.
        GLOBAL_LIST_INGREDIENTES = (ListView) dialog_listar_ingredientes.findViewById(R.id.listListIng_Lista);


        //Montar o ListView com os dados cadastrados
        String Pesquisa = campoListIng_CampoPes.getText().toString().toUpperCase();
        MontarListView_Ingredientes(Pesquisa, dialog_listar_ingredientes);

        //Clicar sobre o ícone da lupa com o mouse
        imgPesquisar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String Pesquisa = campoListIng_CampoPes.getText().toString().toUpperCase();
                MontarListView_Ingredientes(Pesquisa, dialog_listar_ingredientes);
            }
        });

        dialog_listar_ingredientes.show();
    }

    /**
     * The emptiness check counts all ingredients, not the search result. With none registered, a
     * warning appears whose OK finishes the whole montage screen. A search with no hits just
     * yields an empty list. The listener gets the activity and this dialog, so a selection can
     * close the picker.
     */
    public void MontarListView_Ingredientes(String Pesquisa, Dialog dialogActivity) {
        List<Ingredientes> Modelo_Ingredientes = new ArrayList<Ingredientes>();
        Ingredientes_Adapter Ing_Adapter;
        final IngredientesDAO ing_dao = new IngredientesDAO(getApplicationContext());

        //Verificar se tem lançamentos
        if (ing_dao.Quantidade_Ingredientes() <= 0) {
            show_MensagemAviso_Sem_Ingredientes("Sem ingredientes", "Primeiro você precisa de cadastrar um ingrediente para depois listar ele aqui!");
        } else {
            // The search text arrives upper-cased from the callers.
            Modelo_Ingredientes = ing_dao.Lista_Ingredientes(Pesquisa);

            //passar o modelo para o adapter
            Ing_Adapter = new Ingredientes_Adapter(this, (ArrayList<Ingredientes>) Modelo_Ingredientes);

            //Passar o adapter para a lista
            GLOBAL_LIST_INGREDIENTES.setAdapter(Ing_Adapter);

            /* adicionado um click no componente */
            GLOBAL_LIST_INGREDIENTES.setOnItemClickListener(new IngredientesMontagemAcaiListener(this, dialogActivity));

        }

    }

    /**
     * Adds the picked ingredient as a new row, then closes the picker dialog.
     */
    public void SetarIngredienteSelecionado(Ingredientes ing_selecionado, Dialog DialogActivityIngredientes) {
        //Setar Dados
        Cadastrar_Detalhe_Acai(ing_selecionado);

        DialogActivityIngredientes.dismiss();
    }

    public ListView getListaIngrediente() {
        return this.GLOBAL_LIST_INGREDIENTES;
    }

    /**
     * Inserts one detail row for the current header with quantity 1 and a total equal to the
     * ingredient's price, then reloads the list and the total. It builds a new row each time and
     * does not look for an existing row of the same ingredient. The add area is only visible once
     * a header exists, which this method relies on.
     */
    public void Cadastrar_Detalhe_Acai(Ingredientes ingrediente_selecionado) {
        //DADOS SETADOS
        Detalhe_Acai detalhe_acai = new Detalhe_Acai();
        // Links the row to the header by ID. The rows are later found again by that ID when
        // listing, totalling, printing and sharing.
        detalhe_acai.setID_Cabecalho_Acai(GLOBAL_MODELO_CAB_ACAI.getID());
        detalhe_acai.setID_Ingrediente(ingrediente_selecionado.getID());

        //Calcular valor unitário
        Double Total = 0.00;
        Double Quantidade = 1.00;
        Double ValorUnitario = ingrediente_selecionado.getValor();

        // With quantity fixed at 1, a price of 2.50 gives a total of 2.50. Quantity changes happen
        // later in show_Opcoes_Detalhe.
        Total = ValorUnitario * Quantidade;

        detalhe_acai.setIngrediente(ingrediente_selecionado.getIngrediente());
        detalhe_acai.setValor(ValorUnitario);
        detalhe_acai.setQuantidade(1);

        detalhe_acai.setTotal(Total);


        //CADASTRANDO NO BD
        DetalheAcaiDAO detalheAcaiDAO = new DetalheAcaiDAO(getApplicationContext());
        detalheAcaiDAO.CadastrarDetalheAcai(detalhe_acai);

        //MONTAR A LISTA DOS DETALHES
        MontarListView_Detalhe_Acai(GLOBAL_MODELO_CAB_ACAI.getID().toString());

        // Only the on-screen total changes here. The stored header total is written on finalizing.
        CalcularTotais();
    }


    /**
     * Refreshes the ingredient list for the given header ID. When Quantidade_Detalhe_Acai reports
     * zero, the list is cleared and a toast prompts the user to pick an ingredient. Otherwise that
     * header's rows are listed, a DetalheAcaiListener handles taps, and SetarDetalheAcai opens the
     * quantity dialog for a row.
     */
    public void MontarListView_Detalhe_Acai(String ID_Cab_Acai) {
        List<Detalhe_Acai> Modelo_Detalhe_Acai = new ArrayList<Detalhe_Acai>();
        DetalheAcai_Adapter Det_Adapter;
        final DetalheAcaiDAO detalhe_dao = new DetalheAcaiDAO(getApplicationContext());

        //Verificar se tem lançamentos
        if (detalhe_dao.Quantidade_Detalhe_Acai() <= 0) {

            // setAdapter(null) drops rows from a previous adapter, for example after the last
            // ingredient is removed.
            listMontagemAcai_Ingredientes.setAdapter(null);
            Toast.makeText(getApplicationContext(), "Selecione o ingrediente que vai compor este Açaí", Toast.LENGTH_LONG).show();
        } else {
            // Rows are always reloaded from the database, so the list reflects the last insert,
            // edit or delete.
            Modelo_Detalhe_Acai = detalhe_dao.Lista_Detalhe_Acai_ID_Cab_Acai(ID_Cab_Acai);

            //passar o modelo para o adapter
            Det_Adapter = new DetalheAcai_Adapter(this, (ArrayList<Detalhe_Acai>) Modelo_Detalhe_Acai);

            //Passar o adapter para a lista
            listMontagemAcai_Ingredientes.setAdapter(Det_Adapter);

            //adicionado um click no componente
            listMontagemAcai_Ingredientes.setOnItemClickListener(new DetalheAcaiListener(this));
        }

    }

    /**
     * Entry point for a tapped row; it opens the edit dialog for that row.
     */
    public void SetarDetalheAcai(Detalhe_Acai detalhe_acai_selecionado) {
        this.show_Opcoes_Detalhe(detalhe_acai_selecionado);
    }

    public ListView getListaDetalheAcai() {
        return this.listMontagemAcai_Ingredientes;
    }

    /**
     * Dialog to change the quantity of one ingredient row or to remove it. Minus and plus only
     * change the fields shown in the dialog. Nothing is stored until Save, which writes the
     * quantity and quantity × unit price, or Remove, which deletes the row. Both then reload the
     * list and the total, and closing without Save keeps the stored quantity.
     */
    private void show_Opcoes_Detalhe(final Detalhe_Acai Modelo_Detalhe_Acai) {
        final Dialog dialog_op_detalhe_acai = new Dialog(this);

        //remover título
        dialog_op_detalhe_acai.requestWindowFeature(Window.FEATURE_NO_TITLE);

        //fundo transparente para o sombreado no custom
        dialog_op_detalhe_acai.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //setar layout de custom_op_detalhe_acai.xml
        dialog_op_detalhe_acai.setContentView(R.layout.custom_op_detalhe_acai);

        //recuperar valor digitado nos campos
        TextView campoIngrediente = (TextView) dialog_op_detalhe_acai.findViewById(R.id.campoCustomIng_Ingrediente);
        final TextView campoCustomIng_Total = (TextView) dialog_op_detalhe_acai.findViewById(R.id.campoCustomIng_Total);
        final EditText campoCustomIng_Qtd = (EditText) dialog_op_detalhe_acai.findViewById(R.id.campoCustomIng_Qtd);
        ImageView imgMenos = (ImageView) dialog_op_detalhe_acai.findViewById(R.id.imgCustomIng_Menos);
        ImageView imgMais = (ImageView) dialog_op_detalhe_acai.findViewById(R.id.imgCustomIng_Mais);
        LinearLayout layoutSalvar = (LinearLayout) dialog_op_detalhe_acai.findViewById(R.id.layoutCustomIng_Salvar);
        LinearLayout layoutRemover = dialog_op_detalhe_acai.findViewById(R.id.layoutCustomIng_Remover);


        //Setar dados recuperados do detalhe do Açai
        //Formatar valores
        campoIngrediente.setText(Modelo_Detalhe_Acai.getIngrediente().toString().toUpperCase());
        // The dialog starts from the row's stored quantity and total.
        campoCustomIng_Qtd.setText(String.valueOf(Modelo_Detalhe_Acai.getQuantidade()));
        campoCustomIng_Total.setText(FormatoMoeda(Modelo_Detalhe_Acai.getTotal()));


        //Evento do botão que retira quantidades
        imgMenos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Double Total;
                // The quantity field must hold an integer. Empty or non-numeric text is
                // ignored.
                int Quantidade;
                try {
                    Quantidade = Integer.valueOf(campoCustomIng_Qtd.getText().toString());
                } catch (NumberFormatException eQuantidade) {
                    return;
                }

                // Minus only lowers a quantity above 1. With quantity 3 and unit 2.50 the fields
                // show 2 and 5.00, and at 1 nothing changes.
                if (Quantidade > 1) {
                    Quantidade = Quantidade - 1;

                    Total = Modelo_Detalhe_Acai.getValor() * Quantidade;

                    campoCustomIng_Qtd.setText(String.valueOf(Quantidade));
                    campoCustomIng_Total.setText(FormatoMoeda(Total));
                }

            }
        });


        //Evento do botão que adiciona quantidades
        imgMais.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Double Total;
                int Quantidade;
                try {
                    Quantidade = Integer.valueOf(campoCustomIng_Qtd.getText().toString());
                } catch (NumberFormatException eQuantidade) {
                    return;
                }
                // Plus has no upper limit. A value past Integer.MAX_VALUE typed into the field
                // fails parsing, so the tap does nothing.
                Quantidade = Quantidade + 1;

                Total = Modelo_Detalhe_Acai.getValor() * Quantidade;

                campoCustomIng_Qtd.setText(String.valueOf(Quantidade));
                campoCustomIng_Total.setText(FormatoMoeda(Total));

            }
        });


        //Botão remover
        layoutRemover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //Remover detalhe Açai
                DetalheAcaiDAO Detalhe_Acai_Remover = new DetalheAcaiDAO(getApplicationContext());
                // Deletion uses the row model the dialog opened with. The header's stored total is
                // only updated later, when the montage is finalized.
                Detalhe_Acai_Remover.Deletar_Detalhe_Acai(Modelo_Detalhe_Acai);
                MontarListView_Detalhe_Acai(GLOBAL_MODELO_CAB_ACAI.getID().toString());

                //Calcular Totais
                CalcularTotais();

                dialog_op_detalhe_acai.dismiss();

            }
        });


        //Evento do botão salvar valores editados
        layoutSalvar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Double Total;
                Double ValorUnitario;
                int Quantidade;
                try {
                    // Save accepts any integer in the field, including one typed directly. For
                    // example, 4 with unit 2.50 stores quantity 4 and total 10.00.
                    Quantidade = Integer.valueOf(campoCustomIng_Qtd.getText().toString());
                } catch (NumberFormatException eQuantidade) {
                    return;
                }
                ValorUnitario = Modelo_Detalhe_Acai.getValor();

                Total = Quantidade * ValorUnitario;

                //Editar o ingrediente selecionado
                Modelo_Detalhe_Acai.setQuantidade(Quantidade);
                Modelo_Detalhe_Acai.setTotal(Total);

                //Editar Detalhe Açai
                DetalheAcaiDAO Detalhe_Acai_Editar2 = new DetalheAcaiDAO(getApplicationContext());
                // The edited model is written back, and the list is then reloaded from the
                // database rather than from this object.
                Detalhe_Acai_Editar2.EditarDetalheAcai(Modelo_Detalhe_Acai);

                MontarListView_Detalhe_Acai(GLOBAL_MODELO_CAB_ACAI.getID().toString());

                CalcularTotais();

                dialog_op_detalhe_acai.dismiss();


            }
        });


        //Mostrar dialog
        dialog_op_detalhe_acai.show();

    }

    /**
     * Shows the size's price plus the stored totals of all the header's ingredient rows as
     * currency, for example 12.00 + 2.50 + 5.00 = 19.50. It only updates the screen. Both
     * GLOBAL_MODELO_TAMANHO_ACAI and GLOBAL_MODELO_CAB_ACAI must be set.
     */
    public void CalcularTotais() {

        Double ValorTamanho = GLOBAL_MODELO_TAMANHO_ACAI.getValor();

        DetalheAcaiDAO detalheAcaiDAO = new DetalheAcaiDAO(getApplicationContext());
        List<Detalhe_Acai> listDetalhe = new ArrayList<Detalhe_Acai>();
        listDetalhe = detalheAcaiDAO.Lista_Detalhe_Acai_ID_Cab_Acai(GLOBAL_MODELO_CAB_ACAI.getID().toString());

        Double ValorDetalhes = 0.00;
        for (int Qtd = 0; Qtd < listDetalhe.size(); Qtd++) {
            ValorDetalhes = ValorDetalhes + listDetalhe.get(Qtd).getTotal();
        }

        Double Preco = ValorTamanho + ValorDetalhes;


        // The displayed text depends on the device locale through FormatoMoeda.
        campoMontagemAcai_Total.setText(FormatoMoeda(Preco));

    }


    //LISTA DE TAMANHO
    private void show_Lista_Tamanhos() {

        // Size picker, built like the ingredient picker: it lists with the search text upper-cased
        // and reruns only on the magnifier tap.
        final Dialog dialog_listar_tamanhos = new Dialog(this);

        //remover título
        dialog_listar_tamanhos.requestWindowFeature(Window.FEATURE_NO_TITLE);

        //fundo transparente para o sombreado no custom
        dialog_listar_tamanhos.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //setar layout de activity_listar_tamanhos.xml
        dialog_listar_tamanhos.setContentView(R.layout.activity_listar_tamanhos);

        //recuperar valor digitado nos campos
        final EditText campoListaTamanho_Pesquisar = (EditText) dialog_listar_tamanhos.findViewById(R.id.campoListaTamanho_Pesquisar);
        ImageView imgPesquisar = (ImageView) dialog_listar_tamanhos.findViewById(R.id.imgListaTamanho_Pesquisar);
        GLOBAL_LIST_TAMANHO_ACAI = (ListView) dialog_listar_tamanhos.findViewById(R.id.listListaTamanho_Lista);


        //Montar o ListView com os dados cadastrados
        String Pesquisa = campoListaTamanho_Pesquisar.getText().toString().toUpperCase();
        MontarListView_Tamanhos(Pesquisa, dialog_listar_tamanhos);

        //Clicar sobre o ícone da lupa com o mouse
        imgPesquisar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String Pesquisa = campoListaTamanho_Pesquisar.getText().toString().toUpperCase();
                MontarListView_Tamanhos(Pesquisa, dialog_listar_tamanhos);
            }
        });

        dialog_listar_tamanhos.show();
    }

    /**
     * With no sizes registered, the warning's OK finishes the montage screen. Otherwise the
     * filtered sizes are listed, and a TamanhosMontagemAcaiListener receives the activity and the
     * dialog.
     */
    public void MontarListView_Tamanhos(String Pesquisa, Dialog dialogActivity) {
        List<Tamanho_Acai> Modelo_Tamanhos = new ArrayList<Tamanho_Acai>();
        Tamanhos_Adapter Tam_Adapter;
        final TamanhosDAO tamanhos_dao = new TamanhosDAO(getApplicationContext());

        //Verificar se tem lançamentos
        if (tamanhos_dao.Quantidade_Tamanhos() <= 0) {
            show_MensagemAviso_Sem_Tamanhos("Sem tamanho", "Primeiro você precisa de cadastrar uma tamanho para depois listar ele aqui!");
        } else {
            Modelo_Tamanhos = tamanhos_dao.Lista_Tamanhos(Pesquisa);

            //passar o modelo para o adapter
            Tam_Adapter = new Tamanhos_Adapter(this, (ArrayList<Tamanho_Acai>) Modelo_Tamanhos);

            //Passar o adapter para a lista
            GLOBAL_LIST_TAMANHO_ACAI.setAdapter(Tam_Adapter);

            /* adicionado um click no componente */
            GLOBAL_LIST_TAMANHO_ACAI.setOnItemClickListener(new TamanhosMontagemAcaiListener(this, dialogActivity));
        }

    }

    /**
     * Applies a picked size. The size field is set first because Cadastrar_Cabecalho_Acai copies
     * its ID, name, price and cost. The header is inserted the first time and rewritten in place
     * when one already exists, even during a new montage. Then the ingredient and footer areas
     * appear, the total is recomputed and the picker closes.
     */
    public void SetarTamanhoSelecionado(Tamanho_Acai tam_selecionado, Dialog DialogActivityTamanhos) {
        //Setar todos os parâmetros necessários para gerar cabeçalho do Açai
        GLOBAL_MODELO_TAMANHO_ACAI = tam_selecionado;

        //Mostrar dados na tela
        MostrarDados_Tamanho_Acai(tam_selecionado);

        // The header is null only before the first size of a new montage. After the insert the
        // field holds the new header, so later size changes take the EDITAR branch.
        if (GLOBAL_MODELO_CAB_ACAI == null) {
            Cadastrar_Cabecalho_Acai("NOVO");
        } else {
            Cadastrar_Cabecalho_Acai("EDITAR");
        }

        layouMontagemAcai_AddIngrediente.setVisibility(View.VISIBLE);
        layouMontagemAcai_Rodape.setVisibility(View.VISIBLE);

        //Setar Totais
        CalcularTotais();

        // The dialog is closed last, after the header and the totals are ready.
        DialogActivityTamanhos.dismiss();

    }

    public ListView getListaTamanho() {
        return this.GLOBAL_LIST_TAMANHO_ACAI;
    }

    /**
     * Builds a fresh header from the chosen size and the order ID. In NOVO mode it is inserted. In
     * EDITAR mode the existing ID, status, date and time are kept, so the detail rows stay linked
     * to it and an açaí already sent on keeps its place.
     */
    public void Cadastrar_Cabecalho_Acai(String Modo) {
        //DADOS SETADOS
        Cabecalho_Acai cabecalhoAcai = new Cabecalho_Acai();
        // The order ID extra must be numeric; Long.valueOf throws NumberFormatException otherwise.
        cabecalhoAcai.setID_Pedido(Long.valueOf(GLOBAL_ID_CABECALHO_PEDIDO));
        cabecalhoAcai.setID_Tamanho(GLOBAL_MODELO_TAMANHO_ACAI.getID());
        cabecalhoAcai.setTamanho(GLOBAL_MODELO_TAMANHO_ACAI.getTamanho());
        // The current date and time suit a new header. The EDITAR branch overwrites them with the
        // stored values.
        cabecalhoAcai.setData(getDataAtual());
        cabecalhoAcai.setHora(getHoraAtual());
        // The total starts at zero and is only computed on finalizing. In EDITAR mode this also
        // sets the stored total to zero until then, while the screen total comes from
        // CalcularTotais.
        cabecalhoAcai.setTotal(Double.valueOf("0.00"));

        Double ValorLucro = 0.00;
        // Same profit rule as in Finalizar_Montagem: size price minus size cost, rounded to cents.
        // For example, 10.00 minus 6.333 gives 3.667, which rounds to 3.67.
        if (GLOBAL_MODELO_TAMANHO_ACAI.getValor_Custo() == GLOBAL_MODELO_TAMANHO_ACAI.getValor()) {
            ValorLucro = 0.00;
        } else {
            Double ValorCusto = 0.00;
            ValorCusto = GLOBAL_MODELO_TAMANHO_ACAI.getValor_Custo();

            ValorLucro = GLOBAL_MODELO_TAMANHO_ACAI.getValor();
            ValorLucro = ValorLucro - ValorCusto;

            ValorLucro = ArredondarValores(ValorLucro);

        }
        cabecalhoAcai.setLucro(ValorLucro);
        // MONTANDO marks an açaí still being built. Only Finalizar_Montagem in NOVO mode changes
        // it, to COZINHA. The EDITAR branch below keeps the status the header already has.
        cabecalhoAcai.setStatus("MONTANDO");


        //CADASTRANDO OU EDITANDO NO BD
        if (Modo.equals("NOVO")) {
            CabecalhoAcaiDAO cabecalhoAcaiDAO = new CabecalhoAcaiDAO(getApplicationContext());
            // The DAO returns the new row's ID. Ingredient rows and later updates reach the header
            // through GLOBAL_MODELO_CAB_ACAI carrying that ID.
            Long ID = cabecalhoAcaiDAO.CadastrarCabecalhoAcai(cabecalhoAcai);

            GLOBAL_MODELO_CAB_ACAI = cabecalhoAcai;
            GLOBAL_MODELO_CAB_ACAI.setID(ID);
        }

        // Editing replaces the size, total and profit of the header. The ID, status, date and
        // time are carried over, so an açaí in COZINHA or ENTREGUE stays there.
        if (Modo.equals("EDITAR")) {

            CabecalhoAcaiDAO cabecalhoAcaiDAO = new CabecalhoAcaiDAO(getApplicationContext());

            Long ID = GLOBAL_MODELO_CAB_ACAI.getID();
            cabecalhoAcai.setStatus(GLOBAL_MODELO_CAB_ACAI.getStatus());
            cabecalhoAcai.setData(GLOBAL_MODELO_CAB_ACAI.getData());
            cabecalhoAcai.setHora(GLOBAL_MODELO_CAB_ACAI.getHora());
            GLOBAL_MODELO_CAB_ACAI = cabecalhoAcai;
            GLOBAL_MODELO_CAB_ACAI.setID(ID);

            cabecalhoAcaiDAO.EditarCabecalhoAcai(GLOBAL_MODELO_CAB_ACAI);
        }


    }

    /**
     * The size area shows two lines: the upper-cased size name and its price as currency.
     */
    public void MostrarDados_Tamanho_Acai(Tamanho_Acai Modelo_Tamanho) {

        campoMontagemAcai_Tamanho.setText(Modelo_Tamanho.getTamanho().toUpperCase() + "\n" + FormatoMoeda(Modelo_Tamanho.getValor()));

    }

    /**
     * Warning shown when no size is registered; OK also ends the montage screen.
     */
    private void show_MensagemAviso_Sem_Tamanhos(String Titulo, String MSG) {
        final Dialog dialog_msg_aviso = new Dialog(this);

        //remover título
        dialog_msg_aviso.requestWindowFeature(Window.FEATURE_NO_TITLE);

        //fundo transparente para o sombreado no custom
        dialog_msg_aviso.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //setar layout do custom_msg_aviso.xml
        dialog_msg_aviso.setContentView(R.layout.custom_msg_aviso);

        //desabilita botao backspace
        dialog_msg_aviso.setCancelable(false);

        //recuperar valor digitado nos campos
        LinearLayout layoutOK = (LinearLayout) dialog_msg_aviso.findViewById(R.id.layoutMsgAviso_OK);
        TextView
                campoTitulo = (TextView) dialog_msg_aviso.findViewById(R.id.campoMsgAviso_Titulo),
                campoMsg = (TextView) dialog_msg_aviso.findViewById(R.id.campoMsgAviso_Msg);

        campoTitulo.setText(Titulo);
        campoMsg.setText(MSG);


        //Ação do botão OK do custom_msg_aviso.xml
        layoutOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_msg_aviso.dismiss();

                // Finishing here leaves the order screen without an açaí, since none can be built
                // without a size.
                finish();
            }
        });

        dialog_msg_aviso.show();
    }

    /**
     * Warning shown when no ingredient is registered; OK closes the picker's warning and ends the
     * montage screen.
     */
    private void show_MensagemAviso_Sem_Ingredientes(String Titulo, String MSG) {
        final Dialog dialog_msg_aviso = new Dialog(this);

        //remover título
        dialog_msg_aviso.requestWindowFeature(Window.FEATURE_NO_TITLE);

        //fundo transparente para o sombreado no custom
        dialog_msg_aviso.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //setar layout do custom_msg_aviso.xml
        dialog_msg_aviso.setContentView(R.layout.custom_msg_aviso);

        //desabilita botao backspace
        dialog_msg_aviso.setCancelable(false);

        //recuperar valor digitado nos campos
        LinearLayout layoutOK = (LinearLayout) dialog_msg_aviso.findViewById(R.id.layoutMsgAviso_OK);
        TextView
                campoTitulo = (TextView) dialog_msg_aviso.findViewById(R.id.campoMsgAviso_Titulo),
                campoMsg = (TextView) dialog_msg_aviso.findViewById(R.id.campoMsgAviso_Msg);

        campoTitulo.setText(Titulo);
        campoMsg.setText(MSG);


        //Ação do botão OK do custom_msg_aviso.xml
        layoutOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_msg_aviso.dismiss();

                // The header may already exist at this point, because a size is picked before
                // ingredients. It stays in status MONTANDO.
                finish();
            }
        });

        dialog_msg_aviso.show();
    }


    /**
     * Unlike the other warnings, OK only closes this one. The montage stays open so it can be
     * finalized.
     */
    private void show_MensagemAviso_FinalizarMontagem(String Titulo, String MSG) {
        final Dialog dialog_msg_aviso = new Dialog(this);

        //remover título
        dialog_msg_aviso.requestWindowFeature(Window.FEATURE_NO_TITLE);

        //fundo transparente para o sombreado no custom
        dialog_msg_aviso.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //setar layout do custom_msg_aviso.xml
        dialog_msg_aviso.setContentView(R.layout.custom_msg_aviso);

        //desabilita botao backspace
        dialog_msg_aviso.setCancelable(false);

        //recuperar valor digitado nos campos
        LinearLayout layoutOK = (LinearLayout) dialog_msg_aviso.findViewById(R.id.layoutMsgAviso_OK);
        TextView
                campoTitulo = (TextView) dialog_msg_aviso.findViewById(R.id.campoMsgAviso_Titulo),
                campoMsg = (TextView) dialog_msg_aviso.findViewById(R.id.campoMsgAviso_Msg);

        campoTitulo.setText(Titulo);
        campoMsg.setText(MSG);


        //Ação do botão OK do custom_msg_aviso.xml
        layoutOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog_msg_aviso.dismiss();

            }
        });

        dialog_msg_aviso.show();
    }


    //rotinas especiais
    public void MostrarDadosMesa(Mesas Mesa) {
        //Montar nome da mesa na tela
        campoMontagemAcai_Mesa.setText(Mesa.getNome_Mesa());
    }

    //Formata valores DOUBLE como moeda
    public String FormatoMoeda(Double ValorFormatar) {
        String Retorno;

        // Uses the device's default locale, so the symbol and separators follow it; under pt-BR,
        // 19.5 becomes "R$ 19,50". A null argument fails when unboxed.
        NumberFormat moedaBR = NumberFormat.getCurrencyInstance();
        Retorno = moedaBR.format(new Double(ValorFormatar));

        return Retorno;
    }

    //Formato data dd-MM-yyyy
    public String getDataAtual() {

        // Day, month and year separated by dashes, with two-digit day and month, in the device's
        // time zone. This string is what the ticket prints under Data/Hora.
        final long date = System.currentTimeMillis();
        final SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        final String dataString = sdf.format(date);
        return dataString;
    }

    //Formato HH:mm:ss
    public String getHoraAtual() {
        String hora;
        // Uses a 24-hour clock. The round trip through Calendar leaves the current moment
        // unchanged.
        SimpleDateFormat formatador = new SimpleDateFormat("HH:mm:ss");
        Date data = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(data);
        Date data_atual = cal.getTime();
        hora = formatador.format(data_atual);
        return hora;
    }


    /**
     * In NOVO with a size chosen, and so a header already stored, back shows a warning. In NOVO
     * without a size it finishes. In EDITAR it runs Finalizar_Montagem, saving the header and
     * opening the print/share choice.
     */
    @Override
    public void onBackPressed() {


        if (GLOBAL_MODO_EXIBICAO.equals("NOVO")) {

            // Once a size is set, the header row exists in status MONTANDO, so leaving is blocked
            // until the montage is finalized.
            if (GLOBAL_MODELO_TAMANHO_ACAI != null) {
                //Mostrar aviso em tela
                show_MensagemAviso_FinalizarMontagem("Ops! Finalize Primeiro", "Você deve finalizar a montagem para depois voltar");
            } else {
                finish();
            }

        } else if (GLOBAL_MODO_EXIBICAO.equals("EDITAR")) {


            //Finalizar Montagem
            Finalizar_Montagem();

        }


    }
}
