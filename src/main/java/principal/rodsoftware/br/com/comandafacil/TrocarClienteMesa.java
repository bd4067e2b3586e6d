/*
 * Moves an open order from one table to another. The user picks a source table from the occupied
 * tables and a destination from the free ones, each in a search dialog. The Tipo_Mesa field
 * records which of the two is being picked, and it is read both when the list is built and when
 * the user's choice is stored. On save, the order header found by the source table's ID is
 * re-pointed to the destination. The source table is then marked free and the destination
 * occupied. A success dialog then shows for 2500 ms before the screen closes.
 */
package principal.rodsoftware.br.com.comandafacil;

import android.app.Dialog;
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

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import principal.rodsoftware.Adapter.Mesas_Adapter;
import principal.rodsoftware.DAO.CabecalhoPedidoDAO;
import principal.rodsoftware.DAO.MesasDAO;
import principal.rodsoftware.Listener.TrocarMesa_MesasListener;
import principal.rodsoftware.Modelo.Cabecalho_Pedido;
import principal.rodsoftware.Modelo.Mesas;

public class TrocarClienteMesa extends AppCompatActivity {

    /**
     * Assigned only at the end of MontarListView_Mesas and returned by getListaMesas, so it stays
     * null until a list has been built.
     */
    ListView GLOBAL_LIST_VIEW_MESAS;
    /**
     * Both selections stay null until chosen in the search dialog, and ValidarEscolhasMesas blocks
     * saving while either is null.
     */
    Mesas GLOBAL_MESA_INICIAL;
    Mesas GLOBAL_MESA_FINAL;
    /**
     * Holds "INICIAL" or "FINAL". It selects which tables MontarListView_Mesas lists and which
     * field SetarMesaSelecionada fills. It starts as "INICIAL".
     */
    String Tipo_Mesa = "INICIAL";

    LinearLayout layoutTransfMesa_Inicial;
    LinearLayout layoutTransfMesa_Fim;
    LinearLayout layoutTransfMesa_Salvar;
    LinearLayout layoutTransfMesa_Cancelar;
    TextView campoTransfMesa_Mesa;
    TextView campoTransfMesa_Cliente;
    TextView campoTransfMesa_MesaFinal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.getSupportActionBar().hide();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trocar_cliente_mesa);

        layoutTransfMesa_Inicial = findViewById(R.id.layoutTransfMesa_Inicial);
        layoutTransfMesa_Fim = findViewById(R.id.layoutTransfMesa_Fim);
        layoutTransfMesa_Salvar = findViewById(R.id.layoutTransfMesa_Salvar);
        layoutTransfMesa_Cancelar = findViewById(R.id.layoutTransfMesa_Cancelar);
        campoTransfMesa_Mesa = findViewById(R.id.campoTransfMesa_Mesa);
        campoTransfMesa_Cliente = findViewById(R.id.campoTransfMesa_Cliente);
        campoTransfMesa_MesaFinal = findViewById(R.id.campoTransfMesa_MesaFinal);

        layoutTransfMesa_Inicial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode must be set before the dialog opens, because the list is built and the
                // selection is stored according to it.
                Tipo_Mesa = "INICIAL";
                show_PesquisarMesa();
            }
        });

        layoutTransfMesa_Fim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tipo_Mesa = "FINAL";
                show_PesquisarMesa();
            }
        });

        layoutTransfMesa_Salvar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ValidarEscolhasMesas()) {
                    AlterarComanda_Mesa();
                }
            }
        });

        layoutTransfMesa_Cancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    /**
     * Requires both tables to be selected, which ValidarEscolhasMesas checks before this is
     * called. Tables and order header are saved in separate edits: order first, then source, then
     * destination.
     */
    private void AlterarComanda_Mesa(){

        CabecalhoPedidoDAO CABECALHO_PEDIDO_DAO = new CabecalhoPedidoDAO(getApplicationContext());
        Cabecalho_Pedido PEDIDO = new Cabecalho_Pedido();
        // The order header is looked up by the source table's ID converted to a string, and the
        // same object is edited and saved back.
        PEDIDO = CABECALHO_PEDIDO_DAO.DadosCabecalhoPedido_ID_Mesa(GLOBAL_MESA_INICIAL.getID().toString());

        PEDIDO.setID_Mesa(GLOBAL_MESA_FINAL.getID());
        PEDIDO.setMesa(GLOBAL_MESA_FINAL.getNome_Mesa());
        CABECALHO_PEDIDO_DAO.EditarCabecalho_Pedido(PEDIDO);

        MesasDAO MESAS_DAO = new MesasDAO(getApplicationContext());

        // ALTERAR A MESA INICIAL PARA "LIVRE"
        GLOBAL_MESA_INICIAL.setStatus("LIVRE");
        MESAS_DAO.EditarMesa(GLOBAL_MESA_INICIAL);

        // ALTERAR A MESA FINAL PARA "OCUPADO"
        GLOBAL_MESA_FINAL.setStatus("OCUPADO");
        MESAS_DAO.EditarMesa(GLOBAL_MESA_FINAL);

        // The success dialog shows for 2500 ms, after which the activity finishes.
        Thread_ShowParabens(2500);

    }

    /**
     * Shows the non-cancelable success dialog, waits TempoAparicao milliseconds on a background
     * thread, then dismisses it and finishes the activity.
     */
    private void Thread_ShowParabens(final int TempoAparicao){

        final Dialog dialog_Parabens = new Dialog(this);

        // A Handler built with no Looper binds to the calling thread. Since this runs from a click
        // on the main thread, both posted runnables touch the dialog on the main thread, not on
        // the sleeping worker.
        final Handler handler = new Handler();

        Runnable tarefa = new Runnable() {
            @Override
            public void run() {

                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        dialog_Parabens.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog_Parabens.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog_Parabens.setContentView(R.layout.custom_transf_mesa_sucesso);
                        dialog_Parabens.setCancelable(false);
                        dialog_Parabens.show();
                    }
                });

                try{

                    // Sleeping on the worker thread keeps the UI responsive while the dialog is
                    // visible.
                    Thread.sleep(TempoAparicao);

                    // FECHAR DEPOIS DO TEMPO DE APARIÇÃO
                    handler.post(new Runnable() {
                        @Override
                        public void run() {

                            dialog_Parabens.dismiss();
                            finish();
                        }
                    });
                }catch(Exception ex){
                    ex.printStackTrace();
                }
            }
        };

        // INICIAR TREAD
        new Thread(tarefa).start();
    }

    /**
     * Checks the source table first, so with neither selected only the source-table message
     * appears.
     */
    private boolean ValidarEscolhasMesas(){

        if(GLOBAL_MESA_INICIAL == null){

            show_MensagemAviso("Selecione a mesa", "Primeiramente você deve selecionar a mesa inicial");
            return false;
        } else if(GLOBAL_MESA_FINAL == null){

            show_MensagemAviso("Selecione a mesa", "Selecione a mesa de destino");
            return false;
        }

        return true;
    }

    /**
     * Opens a list dialog of tables. It is filled straight away with the field's starting text,
     * and the search icon rebuilds it from the typed text.
     */
    private void show_PesquisarMesa() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));
        dialog.setContentView(R.layout.activity_listar_mesas);

        final EditText campoPesMesa_Pesquisar = dialog.findViewById(R.id.campoPesMesa_Pesquisar);
        final ImageView imgPesMesa_Pesquisar = dialog.findViewById(R.id.imgPesMesa_Pesquisar);
        final ListView listPesMesa_Lista = dialog.findViewById(R.id.listPesMesa_Lista);

        // Mostrar a lista de mesa assim que entrar na tela
        MontarListView_Mesas(campoPesMesa_Pesquisar.getText().toString().toUpperCase(), listPesMesa_Lista, dialog);

        imgPesMesa_Pesquisar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MontarListView_Mesas(campoPesMesa_Pesquisar.getText().toString().toUpperCase(), listPesMesa_Lista, dialog);
            }
        });

        dialog.show();
    }

    /**
     * Picks the tables for the current mode, filters them by name and binds them to the given
     * ListView. If there are no tables at all, it shows a warning whose OK closes the whole screen
     * and leaves the list unbound.
     */
    public void MontarListView_Mesas(String PESQUISA, ListView GLOBAL_LIST_VIEW_MESAS, Dialog dialog){

        ArrayList<Mesas> LISTA_VAZIA = new ArrayList<>();

        MesasDAO MESAS_DAO = new MesasDAO(getApplicationContext());

        if(MESAS_DAO.Quantidade_Mesas() <= 0){

            show_MensagemAviso_Sem_Mesas("Sem mesas", "Primeiro você precisa de cadastrar uma mesa para depois listar ela aqui!");

        }else {

            ArrayList<Mesas> LISTA_VAZIA_1;

            // The two choices combine as follows. "INICIAL" gives the occupied tables at the first
            // step and keeps them at the second. "FINAL" gives the empty list at the first step
            // and replaces it with the free tables at the second.
            if (Tipo_Mesa.equals("INICIAL")) {
                LISTA_VAZIA_1 = MESAS_DAO.Lista_Mesas_OCUPADAS();
            } else {
                LISTA_VAZIA_1 = LISTA_VAZIA;
            }

            ArrayList<Mesas> LISTA_VAZIA_2;
            if (Tipo_Mesa.equals("FINAL")) {
                LISTA_VAZIA_2 = MESAS_DAO.Lista_Mesas_LIVRES();
            } else {
                LISTA_VAZIA_2 = LISTA_VAZIA_1;
            }

            // Only the tables whose name holds the search text are listed.
            ArrayList<Mesas> LISTA_PESQUISA = new ArrayList<>();
            for (Mesas mesa : LISTA_VAZIA_2) {
                // Callers pass the search upper-cased and the name is upper-cased here, so
                // matching ignores case. Typing "me" becomes "ME" and matches "Mesa 1". An empty
                // search matches every table, because contains("") is always true.
                if (mesa.getNome_Mesa().toUpperCase().contains(PESQUISA)) {
                    LISTA_PESQUISA.add(mesa);
                }
            }
            GLOBAL_LIST_VIEW_MESAS.setAdapter(new Mesas_Adapter(this, LISTA_PESQUISA));
            // Each item click is handed to TrocarMesa_MesasListener along with this activity and
            // the dialog to close.
            GLOBAL_LIST_VIEW_MESAS.setOnItemClickListener(new TrocarMesa_MesasListener(this, dialog));

            // The parameter shadows the field, so "this." is needed to store the bound list for
            // getListaMesas.
            this.GLOBAL_LIST_VIEW_MESAS = GLOBAL_LIST_VIEW_MESAS;

        }
    }

    /**
     * Stores the picked table in the field chosen by the current mode and refreshes that part of
     * the screen. The dialog is dismissed in every case.
     */
    public void SetarMesaSelecionada(Mesas MESA_SELECIONADA, Dialog dialog){

        if(Tipo_Mesa.equals("INICIAL")){
            GLOBAL_MESA_INICIAL = MESA_SELECIONADA;
            MostrarDados_Mesa_Inicial();
        }else if(Tipo_Mesa.equals("FINAL")){
            GLOBAL_MESA_FINAL = MESA_SELECIONADA;
            MostrarDados_Mesa_Final();
        }

        dialog.dismiss();
    }

    /**
     * Shows the source table's name and the customer from the order header linked to that table's
     * ID.
     */
    public void MostrarDados_Mesa_Inicial(){

        campoTransfMesa_Mesa.setText(GLOBAL_MESA_INICIAL.getNome_Mesa());

        CabecalhoPedidoDAO CABECALHO_PEDIDO_DAO = new CabecalhoPedidoDAO(getApplicationContext());
        Cabecalho_Pedido PEDIDO = new Cabecalho_Pedido();
        PEDIDO = CABECALHO_PEDIDO_DAO.DadosCabecalhoPedido_ID_Mesa(GLOBAL_MESA_INICIAL.getID().toString());

        campoTransfMesa_Cliente.setText(PEDIDO.getCliente());

    }

    public void MostrarDados_Mesa_Final(){

        campoTransfMesa_MesaFinal.setText(GLOBAL_MESA_FINAL.getNome_Mesa());
    }

    public ListView getListaMesas(){
        return GLOBAL_LIST_VIEW_MESAS;
    }

    /**
     * Uses the same layout as show_MensagemAviso, but its OK button also finishes the activity.
     */
    private void show_MensagemAviso_Sem_Mesas(String TITULO, String MENSAGEM){

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_msg_aviso);
        dialog.setCancelable(false);

        final LinearLayout layout = dialog.findViewById(R.id.layoutMsgAviso_OK);
        final TextView campoTitulo = dialog.findViewById(R.id.campoMsgAviso_Titulo);
        final TextView campoMensagem = dialog.findViewById(R.id.campoMsgAviso_Msg);

        // SETAR OS VALORES
        campoTitulo.setText(TITULO);
        campoMensagem.setText(MENSAGEM);

        // AÇÕES DOS COMPONENTES DA TELA
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });

        dialog.show();
    }

    /**
     * The dialog is not cancelable, so only the OK button closes it. The activity stays open so
     * the user can complete the missing selection.
     */
    private void show_MensagemAviso(String TITULO, String MENSAGEM){

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_msg_aviso);
        dialog.setCancelable(false);

        final LinearLayout layout = dialog.findViewById(R.id.layoutMsgAviso_OK);
        final TextView campoTitulo = dialog.findViewById(R.id.campoMsgAviso_Titulo);
        final TextView campoMensagem = dialog.findViewById(R.id.campoMsgAviso_Msg);

        // SETAR OS VALORES
        campoTitulo.setText(TITULO);
        campoMensagem.setText(MENSAGEM);

        // AÇÕES DOS COMPONENTES DA TELA
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

}
