/*
 * Runs the screen where a table is picked, an order is opened or resumed for it, and its items are
 * reached by category. A tile dialog sets GLOBAL_MESA. A free table then needs a client name and
 * the Iniciar button, which inserts an order header and marks the table OCUPADO. An occupied table
 * loads its existing header into GLOBAL_CABECALHO_PEDIDO. Each category button passes that
 * header's ID to another activity, and onResume recomputes the order's total and profit from every
 * item table. A single açaí assembly with status MONTANDO, found by a query on status alone,
 * blocks new orders and new açaí until it is cancelled or finished.
 */
package principal.rodsoftware.br.com.comandafacil;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.flexbox.FlexboxLayout;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import principal.rodsoftware.DAO.CabecalhoAcaiDAO;
import principal.rodsoftware.DAO.CabecalhoPedidoDAO;
import principal.rodsoftware.DAO.DetalheAcaiDAO;
import principal.rodsoftware.DAO.DetalheBebidasDAO;
import principal.rodsoftware.DAO.DetalheFriosDAO;
import principal.rodsoftware.DAO.DetalhePizzasDAO;
import principal.rodsoftware.DAO.DetalhePorcoesDAO;
import principal.rodsoftware.DAO.DetalheProdutosDAO;
import principal.rodsoftware.DAO.DetalheSalgadosDAO;
import principal.rodsoftware.DAO.MesasDAO;
import principal.rodsoftware.Modelo.Cabecalho_Acai;
import principal.rodsoftware.Modelo.Cabecalho_Pedido;
import principal.rodsoftware.Modelo.Detalhe_Acai;
import principal.rodsoftware.Modelo.Detalhe_Bebidas;
import principal.rodsoftware.Modelo.Detalhe_Frios;
import principal.rodsoftware.Modelo.Detalhe_Pizzas;
import principal.rodsoftware.Modelo.Detalhe_Porcoes;
import principal.rodsoftware.Modelo.Detalhe_Produtos;
import principal.rodsoftware.Modelo.Detalhe_Salgados;
import principal.rodsoftware.Modelo.Mesas;

public class IniciarPedido extends AppCompatActivity {

    /**
     * Panels bound in onCreate. Opcoes and Rodape appear once an order exists, Cliente appears
     * when a table is picked, and EditarCli appears only for an order read back by
     * MostrarDados_Rodape.
     */
    LinearLayout layoutIniciarPed_Mesa,layoutIniciarPed_Acai,layoutIniciarPed_Opcoes,layoutIniciarPed_Cliente;
    LinearLayout layoutIniciarPed_Rodape,layoutIniciarPed_Porcoes,layoutIniciarPed_Pizza,layoutIniciarPed_Bebidas;
    LinearLayout layoutIniciarPed_Frios,layoutIniciarPed_Salgados,layoutIniciarPed_EditarCli,layoutIniciarPed_Produtos;
    EditText campoIniciarPed_Cliente;
    /**
     * The Qtd fields hold the per-category item counts written by MostarQuantidadeItensPedidos.
     * Total shows the currency-formatted order total.
     */
    TextView campoIniciarPed_NumMesa,campoIniciarPed_Total,campoIniciarPed_Status,campoIniciarPed_StatusPedido,campoIniciarPed_DatHora,
            campoIniciarPed_QtdSalgados,campoIniciarPed_QtdPizza,campoIniciarPed_QtdPorcoes,campoIniciarPed_QtdFrios,
            campoIniciarPed_QtdBebidas,campoIniciarPed_QtdAcai,campoIniciarPed_QtdProdutos;
    /**
     * LinearLayouts used as buttons. MostrarDados_Mesa shows Iniciar after a table is picked, and
     * the order-opening paths hide it again while they show Finalizar.
     */
    LinearLayout btnIniciarPed_Iniciar,btnIniciarPed_Finalizar;
    ImageView imgIniciarPed_Status;
    ListView GLOBAL_LIST_VIEW_MESAS;
    /**
     * Table picked in the dialog, replaced by SetarMesaSelecionada and by AlterarStatusMesa. Its
     * ID is read when starting, finalizing or assembling açaí.
     */
    Mesas GLOBAL_MESA;
    /**
     * Order header for the selected table. It stays null until IniciarPedido creates one or an
     * occupied table with a header is picked. Recalcular_Total_Mesa does nothing while it is null,
     * but the category click handlers read its ID directly.
     */
    Cabecalho_Pedido GLOBAL_CABECALHO_PEDIDO =null;
    /**
     * Binds every view, hides the panels that depend on an order, and wires the click listeners.
     * No data is loaded here. onResume runs right after and calls Recalcular_Total_Mesa, which
     * returns at once on first start because no header is held yet.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getSupportActionBar().hide();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iniciar_pedido);

        layoutIniciarPed_Mesa = (LinearLayout) findViewById(R.id.layoutIniciarPed_Mesa);
        layoutIniciarPed_Acai = (LinearLayout) findViewById(R.id.layoutIniciarPed_Acai);
        layoutIniciarPed_Opcoes =(LinearLayout) findViewById(R.id.layoutIniciarPed_Opcoes);

        // Hidden until a table and an order are known. Otherwise the category buttons could be
        // pressed with no order ID to pass.
        layoutIniciarPed_Opcoes.setVisibility(View.GONE);
        layoutIniciarPed_Rodape =(LinearLayout) findViewById(R.id.layoutIniciarPed_Rodape);
        layoutIniciarPed_Rodape.setVisibility(View.GONE);
        layoutIniciarPed_Bebidas =(LinearLayout) findViewById(R.id.layoutIniciarPed_Bebidas);
        layoutIniciarPed_Salgados =(LinearLayout) findViewById(R.id.layoutIniciarPed_Salgados);
        layoutIniciarPed_Pizza =(LinearLayout) findViewById(R.id.layoutIniciarPed_Pizza);
        layoutIniciarPed_Porcoes =(LinearLayout) findViewById(R.id.layoutIniciarPed_Porcoes);
        layoutIniciarPed_Frios =(LinearLayout)findViewById(R.id.layoutIniciarPed_Frios);
        layoutIniciarPed_Cliente = (LinearLayout) findViewById(R.id.layoutIniciarPed_Cliente);
        layoutIniciarPed_Cliente.setVisibility(View.GONE);
        layoutIniciarPed_Produtos =(LinearLayout)findViewById(R.id.layoutIniciarPed_Produtos);
        layoutIniciarPed_EditarCli = (LinearLayout) findViewById(R.id.layoutIniciarPed_EditarCli);
        layoutIniciarPed_EditarCli.setVisibility(View.GONE);
        campoIniciarPed_Cliente =(EditText) findViewById(R.id.campoIniciarPed_Cliente);
        campoIniciarPed_NumMesa =(TextView) findViewById(R.id.campoIniciarPed_NumMesa);
        campoIniciarPed_Total =(TextView) findViewById(R.id.campoIniciarPed_Total);
        campoIniciarPed_Status =(TextView)findViewById(R.id.campoIniciarPed_Status);
        btnIniciarPed_Iniciar = (LinearLayout)findViewById(R.id.btnIniciarPed_Iniciar);
        // Both buttons stay hidden until a table is chosen, so there is no way to start or finish
        // an order without a table.
        btnIniciarPed_Iniciar.setVisibility(View.GONE);
        btnIniciarPed_Finalizar =(LinearLayout)findViewById(R.id.btnIniciarPed_Finalizar);
        btnIniciarPed_Finalizar.setVisibility(View.GONE);
        campoIniciarPed_StatusPedido =(TextView) findViewById(R.id.campoIniciarPed_StatusPedido);
        campoIniciarPed_DatHora =(TextView)findViewById(R.id.campoIniciarPed_DatHora);
        campoIniciarPed_QtdSalgados =(TextView)findViewById(R.id.campoIniciarPed_QtdSalgados);
        campoIniciarPed_QtdPizza =(TextView)findViewById(R.id.campoIniciarPed_QtdPizza);
        campoIniciarPed_QtdPorcoes =(TextView)findViewById(R.id.campoIniciarPed_QtdPorcoes);
        campoIniciarPed_QtdFrios =(TextView) findViewById(R.id.campoIniciarPed_QtdFrios);
        campoIniciarPed_QtdProdutos =(TextView)findViewById(R.id.campoIniciarPed_QtdProdutos);
        campoIniciarPed_QtdAcai =(TextView) findViewById(R.id.campoIniciarPed_QtdAcai);
        campoIniciarPed_QtdBebidas =(TextView)findViewById(R.id.campoIniciarPed_QtdBebidas);
        imgIniciarPed_Status =(ImageView)findViewById(R.id.imgIniciarPed_Status);

        //Selecionar mesa
        layoutIniciarPed_Mesa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the previous table's order panels before the dialog opens. The picked
                // tile then decides what is shown again.
                btnIniciarPed_Finalizar.setVisibility(View.GONE);
                layoutIniciarPed_Opcoes.setVisibility(View.GONE);
                layoutIniciarPed_Rodape.setVisibility(View.GONE);
                layoutIniciarPed_Cliente.setVisibility(View.GONE);
                layoutIniciarPed_EditarCli.setVisibility(View.GONE);
                show_PesquisarMesa();
            }
        });

        //Iniciar Pedido
        btnIniciarPed_Iniciar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation and the açaí check are done inside IniciarPedido, not in this
                // listener.
                IniciarPedido();
            }
        });

        //Finalizar Pedido
        btnIniciarPed_Finalizar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The next screen gets only the table ID, as a string under "IDMesa". finish()
                // removes this activity from the back stack, so the user does not come back to a
                // screen showing the closed order.
                Intent FinalizarAtendimento = new Intent(getApplicationContext(),FinalizarAtendimento.class);
                //Passagem de Parametro
                Bundle params = new Bundle();
                params.putString("IDMesa",GLOBAL_MESA.getID().toString());
                FinalizarAtendimento.putExtras(params);
                startActivity(FinalizarAtendimento);
                finish();
            }
        });

        //Ir para montagem do Acai
        layoutIniciarPed_Acai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Four outcomes. If this order already has açaí headers and nothing is in MONTANDO
                // anywhere, the list screen for this order opens. If it has none and nothing is
                // open, a new assembly starts. In either case an open assembly anywhere leads to
                // the cancel prompt instead. Example: order has 2 açaís and no assembly is open,
                // so ListarPedidoAcai opens with IDPedido.
                CabecalhoAcaiDAO DAO_CAB_ACAI = new CabecalhoAcaiDAO(getApplicationContext());
                int QTD_CAB_ACAI = DAO_CAB_ACAI.Quantidade_Cab_Acai_Por_Pedido(GLOBAL_CABECALHO_PEDIDO.getID().toString());
                if(QTD_CAB_ACAI > 0){

                    // The open-assembly check is not tied to this order. An assembly left open on
                    // another table also sends the user to the prompt.
                    if(VerificarMontagem_Acai_EmAberto()){
                        //Abrir uma activity para ver ou editar os itens sendo adicionados
                        Intent PedidoAcai = new Intent(getApplicationContext(),ListarPedidoAcai.class);
                        //Passagem de Parametro
                        Bundle params = new Bundle();
                        params.putString("IDPedido",GLOBAL_CABECALHO_PEDIDO.getID().toString());
                        PedidoAcai.putExtras(params);
                        startActivity(PedidoAcai);
                    }
                    else{
                        //perguntar se deseja cancelar a montagem em aberto e iniciar outro ou continuar o em aberto
                        VerificarSeDesejaContinuarMontagemAcai();
                    }
                }
                else{
                    if(VerificarMontagem_Acai_EmAberto()){
                        // MontagemAcai also receives the table and order IDs, so the header it
                        // creates can be linked to both.
                        Intent Montagem = new Intent(getApplicationContext(),MontagemAcai.class);
                        //Passagem de Parametro
                        Bundle params = new Bundle();
                        params.putString("IDCab_Acai","");//OBS: enviando vazio pois nao existe ainda o cabecalho
                        params.putString("IDMesa",GLOBAL_MESA.getID().toString());
                        params.putString("IDPedido",GLOBAL_CABECALHO_PEDIDO.getID().toString());
                        Montagem.putExtras(params);
                        startActivity(Montagem);
                    }
                    else{
                        //perguntar se deseja cancelar a montagem em aberto ou continuar o em aberto
                        VerificarSeDesejaContinuarMontagemAcai();
                    }
                }

            }
        });

        //ir para Anotar pedido de Bebidas
        layoutIniciarPed_Bebidas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each category handler follows this pattern. It opens the note-taking screen with
                // the order ID under "IDPedido" and stays in the back stack, so returning triggers
                // onResume and the totals are recomputed.
                Intent MontarPedido_Bebida = new Intent(getApplicationContext(),AnotarPedidoBebida.class);
                //Passagem de Parametro
                Bundle params = new Bundle();
                params.putString("IDPedido",GLOBAL_CABECALHO_PEDIDO.getID().toString());
                MontarPedido_Bebida.putExtras(params);
                startActivity(MontarPedido_Bebida);
            }
        });

        //ir para Anotar pedido de Salgados
        layoutIniciarPed_Salgados.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same contract as the drinks handler. Only the target activity differs.
                Intent MontarPedido_Salgado = new Intent(getApplicationContext(),AnotarPedidoSalgado.class);
                //Passagem de Parametro
                Bundle params = new Bundle();
                params.putString("IDPedido",GLOBAL_CABECALHO_PEDIDO.getID().toString());
                MontarPedido_Salgado.putExtras(params);
                startActivity(MontarPedido_Salgado);
            }
        });

        //ir para Anotar pedido de Pizza
        layoutIniciarPed_Pizza.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pizza items are counted and summed from their own detail table in
                // Recalcular_Total_Mesa.
                Intent MontarPedido_Pizza = new Intent(getApplicationContext(),AnotarPedidoPizza.class);
                //Passagem de Parametro
                Bundle params = new Bundle();
                params.putString("IDPedido",GLOBAL_CABECALHO_PEDIDO.getID().toString());
                MontarPedido_Pizza.putExtras(params);
                startActivity(MontarPedido_Pizza);
            }
        });

        //ir para Anotar pedido de Porcoes
        layoutIniciarPed_Porcoes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Portion items are read back through DetalhePorcoesDAO by the same order ID.
                Intent MontarPedido_Porcoes = new Intent(getApplicationContext(),AnotarPedidoPorcoes.class);
                //Passagem de Parametro
                Bundle params = new Bundle();
                params.putString("IDPedido",GLOBAL_CABECALHO_PEDIDO.getID().toString());
                MontarPedido_Porcoes.putExtras(params);
                startActivity(MontarPedido_Porcoes);
            }
        });

        //ir para Anotar pedido de Frios
        layoutIniciarPed_Frios.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cold-cut items use DetalheFriosDAO for both the count and the totals.
                Intent MontarPedido_Frios = new Intent(getApplicationContext(),AnotarPedidoFrios.class);
                //Passagem de Parametro
                Bundle params = new Bundle();
                params.putString("IDPedido",GLOBAL_CABECALHO_PEDIDO.getID().toString());
                MontarPedido_Frios.putExtras(params);
                startActivity(MontarPedido_Frios);
            }
        });

        //ir para Anotar pedido de Produtos
        layoutIniciarPed_Produtos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // General products use DetalheProdutosDAO, the last of the seven sources totalled.
                Intent MontarPedido_Produtos = new Intent(getApplicationContext(),AnotarPedidoProdutos.class);
                //Passagem de Parametro
                Bundle params = new Bundle();
                params.putString("IDPedido",GLOBAL_CABECALHO_PEDIDO.getID().toString());
                MontarPedido_Produtos.putExtras(params);
                startActivity(MontarPedido_Produtos);
            }
        });

        //Editar Cliente
        layoutIniciarPed_EditarCli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prefills the dialog with the name shown on screen, which MostrarDados_Rodape
                // filled from the stored header.
                show_EditarCliente(campoIniciarPed_Cliente.getText().toString());
            }
        });

    }

    /**
     * Edits the client name of the current order in a dialog. On save, the name is upper-cased
     * into GLOBAL_CABECALHO_PEDIDO, written with EditarCabecalho_Pedido and mirrored into the
     * locked field on screen. For example "ana" is stored and shown as "ANA". An empty entry keeps
     * the dialog open and shows a toast.
     */
    private void show_EditarCliente(String Cliente){
        final Dialog d = new Dialog(IniciarPedido.this);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));
        d.setContentView(R.layout.custom_editar_cliente_mesa);
        EditText campoEditCli_Cliente = (EditText) d.findViewById(R.id.campoEditCli_Cliente);
        LinearLayout layoutEditCli_Salvar = (LinearLayout)d.findViewById(R.id.layoutEditCli_Salvar);

        //Atualizar GUI
        campoEditCli_Cliente.setText(Cliente);

        layoutEditCli_Salvar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the exact empty string is rejected. A name made only of spaces is accepted
                // and stored.
                if(campoEditCli_Cliente.getText().toString().equals("") == false){
                    CabecalhoPedidoDAO DAO_CAB_PEDIDO = new CabecalhoPedidoDAO(getApplicationContext());
                    // The shared header object is changed before the save, so later calls that
                    // persist it, such as Recalcular_Total_Mesa, also carry the new name.
                    GLOBAL_CABECALHO_PEDIDO.setCliente(campoEditCli_Cliente.getText().toString().toUpperCase());
                    DAO_CAB_PEDIDO.EditarCabecalho_Pedido(GLOBAL_CABECALHO_PEDIDO);
                    //Atualizar GUI
                    campoIniciarPed_Cliente.setText(GLOBAL_CABECALHO_PEDIDO.getCliente());
                    d.dismiss();
                }
                else{
                    Toast.makeText(getApplicationContext(), "Informe o nome do clite para continuar!", Toast.LENGTH_LONG).show();
                }
            }
        });
        d.show();
    }

    /**
     * Opens an order for GLOBAL_MESA. It needs a non-empty client name and no açaí assembly in
     * MONTANDO; otherwise it shows a toast or the cancel prompt. The new header gets status
     * ABERTO, zero total and profit, and the current date and time as both entry and exit. It is
     * inserted, read back by its generated ID, and then the table is marked OCUPADO.
     */
    public void IniciarPedido(){
        if(ValidarPreenchimento_Nome_Cliente()){
            if(VerificarMontagem_Acai_EmAberto()){
                // The panels are switched before the insert. The helpers called at the end set the
                // same visibility again from stored data.
                btnIniciarPed_Iniciar.setVisibility(View.GONE);
                btnIniciarPed_Finalizar.setVisibility(View.VISIBLE);
                layoutIniciarPed_Opcoes.setVisibility(View.VISIBLE);
                layoutIniciarPed_Rodape.setVisibility(View.VISIBLE);

                //Criar pedido
                Cabecalho_Pedido cabecalho_pedido = new Cabecalho_Pedido();
                CabecalhoPedidoDAO DAO_CAB_PEDIDO = new CabecalhoPedidoDAO(getApplicationContext());

                //Data e hora
                cabecalho_pedido.setData(getDataAtual());
                cabecalho_pedido.setHora(getHoraAtual());
                // Exit date and time start equal to entry. Nothing in this class updates them
                // later.
                cabecalho_pedido.setData_Saida(getDataAtual());
                cabecalho_pedido.setHora_Saida(getHoraAtual());

                //Dados Mesa
                cabecalho_pedido.setID_Mesa(GLOBAL_MESA.getID());
                cabecalho_pedido.setMesa(GLOBAL_MESA.getNome_Mesa());

                //Status Pedido
                cabecalho_pedido.setStatus("ABERTO");

                //Totais
                cabecalho_pedido.setTotal(0.0);
                cabecalho_pedido.setLucro(0.0);

                //Cliente
                cabecalho_pedido.setCliente(campoIniciarPed_Cliente.getText().toString().toUpperCase());

                //Salvar no banco de dados e recuperar o cabecalho pelo ID_PEDIDO gerado
                GLOBAL_CABECALHO_PEDIDO = DAO_CAB_PEDIDO.DadosCabecalhoPedido_ID_Pedido(
                        Long.valueOf(DAO_CAB_PEDIDO.CadastrarPedido(cabecalho_pedido)).toString()
                );

                //Alterar status mesas
                AlterarStatusMesa(GLOBAL_MESA,"OCUPADO");
                //Mostrar dados no rodape
                MostrarDados_Rodape(GLOBAL_MESA);

                //Mostrar quantidade itens pedidos
                MostarQuantidadeItensPedidos();
            }
            else{
                // The order is not created. The user must first cancel or finish the open
                // assembly.
                VerificarSeDesejaContinuarMontagemAcai();
            }
        }
        else{
            Toast.makeText(getApplicationContext(),"Informe o nome do seu cliente!",Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Finds the first açaí header in MONTANDO, loads the order it belongs to, and asks whether to
     * cancel it, naming that order's table. Every caller reaches this only after
     * VerificarMontagem_Acai_EmAberto returned false, so the list has at least one entry when
     * get(0) runs.
     */
    public void VerificarSeDesejaContinuarMontagemAcai(){
        Cabecalho_Pedido Cabecalho_Pedido = new Cabecalho_Pedido();
        CabecalhoPedidoDAO DAO_CAB_PEDIDO = new CabecalhoPedidoDAO(getApplicationContext());

        CabecalhoAcaiDAO DAO_CAB_ACAI = new CabecalhoAcaiDAO(getApplicationContext());
        List<Cabecalho_Acai> Lista_Cabecalho_Acai = new ArrayList<>();
        Lista_Cabecalho_Acai = DAO_CAB_ACAI.Lista_Cabecalho_Acai_Status("MONTANDO");

        // If several assemblies are in MONTANDO, only the first returned is named in the message
        // and later cancelled.
        Cabecalho_Pedido = DAO_CAB_PEDIDO.DadosCabecalhoPedido_ID_Pedido(Lista_Cabecalho_Acai.get(0).getID_Pedido().toString());
        show_SimNao_Continuar_Montar_Acai("Montagem iniciada","Ops! J\u00e1 existe uma montagem de A\u00e7a\u00ed em aberto, " +
                "primeiro voc\u00ea deve finalizar para depois montar um novo!\n\nO pedido que est\u00e1 pendente \u00e9 da Mesa:\n" +
                Cabecalho_Pedido.getMesa() + "\n\nDeseja cancelar a montagem do A\u00e7a\u00ed?");
    }

    /**
     * Returns false only when the client field is exactly empty. Any other text, including spaces,
     * passes.
     */
    public boolean ValidarPreenchimento_Nome_Cliente(){
        boolean IsValido = true;

        if (campoIniciarPed_Cliente.getText().toString().equals("")){
            IsValido = false;
        }

        return IsValido;
    }

    /**
     * Returns true when no açaí header has status MONTANDO. The query takes only the status, with
     * no order or table ID, so one open assembly on any table makes this false everywhere.
     */
    public boolean VerificarMontagem_Acai_EmAberto(){
        boolean IsValido = false;
        CabecalhoAcaiDAO DAO_CAB_ACAI = new CabecalhoAcaiDAO(getApplicationContext());
        List<Cabecalho_Acai> Lista_Cabecalho_Acai = new ArrayList<>();
        Lista_Cabecalho_Acai = DAO_CAB_ACAI.Lista_Cabecalho_Acai_Status("MONTANDO");

        if (Lista_Cabecalho_Acai.size() <= 0){
            //LIVRE pode iniciar um novo
            IsValido = true;
        }

        return IsValido;
    }

    /**
     * Cancels the first açaí assembly in MONTANDO. Its detail rows are deleted first and then its
     * header, so no detail rows are left pointing at a deleted header. Reached only from the Sim
     * button of the prompt, whose callers checked that such an assembly exists.
     */
    public void CancelarMontagemAcai_EM_Aberto(){
        CabecalhoAcaiDAO DAO_CAB_ACAI = new CabecalhoAcaiDAO(getApplicationContext());
        List<Cabecalho_Acai> Lista_Cabecalho_Acai = new ArrayList<>();
        Lista_Cabecalho_Acai = DAO_CAB_ACAI.Lista_Cabecalho_Acai_Status("MONTANDO");

        //Obter todos itens da montagem
        DetalheAcaiDAO DAO_DET_ACAI = new DetalheAcaiDAO(getApplicationContext());
        List<Detalhe_Acai> Lista_Detalhe_Acai = new ArrayList<>();
        Lista_Detalhe_Acai = DAO_DET_ACAI.Lista_Detalhe_Acai_ID_Cab_Acai(Lista_Cabecalho_Acai.get(0).getID().toString());

        //deletar itens
        for (int i = 0; i < Lista_Detalhe_Acai.size(); i++){
            DAO_DET_ACAI.Deletar_Detalhe_Acai(Lista_Detalhe_Acai.get(i));
        }

        //deletar cabecalho
        DAO_CAB_ACAI.Deletar_Cabecalho_Acai(Lista_Cabecalho_Acai.get(0));

        Toast.makeText(getApplicationContext(),"A montagem foi cancelada!",Toast.LENGTH_LONG).show();

        // Recalculation works on GLOBAL_CABECALHO_PEDIDO, which may be a different order from the
        // one the cancelled assembly belonged to. It does nothing when no order is held.
        Recalcular_Total_Mesa();
    }

    /**
     * Changes the status on the given object, persists it, and makes that object GLOBAL_MESA. It
     * then redraws the table header through MostrarDados_Mesa, which also resets the client field
     * and the Iniciar button.
     */
    public void AlterarStatusMesa(Mesas Mesa, String Status){
        MesasDAO DAO_MESAS = new MesasDAO(getApplicationContext());
        Mesa.setStatus(Status);
        DAO_MESAS.EditarMesa(Mesa);
        //Retornar para MesaGlobal os dados sendo alterados no BD
        GLOBAL_MESA = Mesa;
        MostrarDados_Mesa(Mesa);
    }

    /**
     * Shows the panels for an existing order and fills the footer from the header found by the
     * table's ID. It shows the status, the currency total, the date and time joined by " / ", and
     * the client name, which is then locked. It also hides Iniciar and shows Finalizar and the
     * edit-client button, undoing what MostrarDados_Mesa sets.
     */
    public void MostrarDados_Rodape(Mesas Mesa){
        btnIniciarPed_Iniciar.setVisibility(View.GONE);
        btnIniciarPed_Finalizar.setVisibility(View.VISIBLE);
        layoutIniciarPed_Opcoes.setVisibility(View.VISIBLE);
        layoutIniciarPed_Rodape.setVisibility(View.VISIBLE);
        layoutIniciarPed_Cliente.setVisibility(View.VISIBLE);
        layoutIniciarPed_EditarCli.setVisibility(View.VISIBLE);
        CabecalhoPedidoDAO DAO_CAB_PEDIDO = new CabecalhoPedidoDAO(getApplicationContext());
        Cabecalho_Pedido Cabecalho_Pedido = new Cabecalho_Pedido();
        Cabecalho_Pedido = DAO_CAB_PEDIDO.DadosCabecalhoPedido_ID_Mesa(Mesa.getID().toString());
        campoIniciarPed_StatusPedido.setText(Cabecalho_Pedido.getStatus());
        campoIniciarPed_Total.setText(FormatoMoeda(Cabecalho_Pedido.getTotal()));
        campoIniciarPed_DatHora.setText(Cabecalho_Pedido.getData() + " / " + Cabecalho_Pedido.getHora());

        campoIniciarPed_Cliente.setText(Cabecalho_Pedido.getCliente());
        campoIniciarPed_Cliente.setEnabled(false);
    }

    /**
     * Fills a dialog with one tile per table and a count of the tables. LIVRE and OCUPADO tiles
     * get their own icon, and an occupied tile also shows the client name from that table's order
     * header. A tile with any other status keeps the icon from the inflated layout and no client
     * name. Tapping a tile hands its table to SetarMesaSelecionada with this dialog.
     */
    private void show_PesquisarMesa(){
        final Dialog d = new Dialog(IniciarPedido.this);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.setContentView(R.layout.custom_lista_mesas);
        TextView cpListMesas_QTD  = (TextView) d.findViewById(R.id.cpListMesas_QTD);
        MesasDAO DAO_MESAS = new MesasDAO(getApplicationContext());
        List<Mesas> Lista_Mesas = new ArrayList<>();
        Lista_Mesas = DAO_MESAS.Lista_Mesas_Por_Nome("","");
        cpListMesas_QTD.setText(String.valueOf(Lista_Mesas.size()));
        // The anonymous tile listeners need a final reference to the list.
        final List<Mesas> finalLista_Mesas = Lista_Mesas;
        FlexboxLayout flexListaMesas = (FlexboxLayout)d.findViewById(R.id.flexListaMesas);
        // Clears the container before adding tiles, so each tile appears once.
        flexListaMesas.removeAllViews();

        for (int i = 0; i < finalLista_Mesas.size(); i++){
            LayoutInflater Inflate = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View addView = Inflate.inflate(R.layout.item_icone_mesa,null,false);
            TextView cpIconMesa_Mesa = (TextView)addView.findViewById(R.id.cpIconMesa_Mesa);
            TextView cpIconMesa_Cliente = (TextView)addView.findViewById(R.id.cpIconMesa_Cliente);
            ImageView imgIconMesa_IconeMesa = (ImageView)addView.findViewById(R.id.imgIconMesa_IconeMesa);
            cpIconMesa_Cliente.setVisibility(View.GONE);

            if (finalLista_Mesas.get(i).getStatus().equals("LIVRE")){
                imgIconMesa_IconeMesa.setImageResource(R.mipmap.mesa_livre);
            }
            else if(finalLista_Mesas.get(i).getStatus().equals("OCUPADO")){
                // One header lookup per occupied table, made while the dialog is being built.
                imgIconMesa_IconeMesa.setImageResource(R.mipmap.mesa_ocupda);
                //Recuperar nome do cliente no cabecalho de pedido
                CabecalhoPedidoDAO DAO_CAB_PEDIDO = new CabecalhoPedidoDAO(getApplicationContext());
                Cabecalho_Pedido Cabecalho_Pedido = new Cabecalho_Pedido();
                Cabecalho_Pedido = DAO_CAB_PEDIDO.DadosCabecalhoPedido_ID_Mesa(finalLista_Mesas.get(i).getID().toString());
                cpIconMesa_Cliente.setVisibility(View.VISIBLE);
                cpIconMesa_Cliente.setText(Cabecalho_Pedido.getCliente());

            }

            cpIconMesa_Mesa.setText("MESA " + finalLista_Mesas.get(i).getNum_Mesa());
            flexListaMesas.addView(addView);

            // Each listener captures its own index copy. Capturing the loop variable is not
            // allowed, and this binds every tile to its own table.
            final int posicao = i;
            addView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SetarMesaSelecionada(finalLista_Mesas.get(posicao),d);
                }
            });
        }

        d.show();
    }


    /**
     * Makes the tapped table current and closes the dialog. MostrarDados_Mesa first puts the
     * screen in the state for starting a new order. For an occupied table that has a header,
     * MostrarDados_Rodape then switches it to the existing-order state, keeps the header in
     * GLOBAL_CABECALHO_PEDIDO and recomputes its totals.
     */
    public void SetarMesaSelecionada(Mesas Mesa, Dialog Dialog){
        GLOBAL_MESA = Mesa;
        MostrarDados_Mesa(Mesa);

        if (Mesa.getStatus().equals("LIVRE")){

        }
        else if(Mesa.getStatus().equals("OCUPADO")){
            //Recuperar cabecalho de pedido com base no ID do MESA
            CabecalhoPedidoDAO DAO_CAB_PEDIDO = new CabecalhoPedidoDAO(getApplicationContext());
            Cabecalho_Pedido Cabecalho_Pedido = new Cabecalho_Pedido();
            Cabecalho_Pedido = DAO_CAB_PEDIDO.DadosCabecalhoPedido_ID_Mesa(Mesa.getID().toString());
            // A header without an ID is treated as no order for this table. The footer stays
            // hidden and the new-order state from MostrarDados_Mesa remains.
            if (Cabecalho_Pedido.getID() !=null){
                //Ocupado recuperar dados para mostrar no RODAPE
                MostrarDados_Rodape(Mesa);
                //Guardar o cabecalho para a passagem por parametros
                GLOBAL_CABECALHO_PEDIDO = Cabecalho_Pedido;
                // Must follow the assignment above, since Recalcular_Total_Mesa reads and saves
                // GLOBAL_CABECALHO_PEDIDO.
                Recalcular_Total_Mesa();
            }
            campoIniciarPed_NumMesa.setText(campoIniciarPed_NumMesa.getText().toString());
        }
        // The dialog is closed in every branch, whatever the table's status.
        Dialog.dismiss();
    }

    /**
     * Shows the table name, status text and a status icon for LIVRE or OCUPADO. Any other status
     * leaves the previous icon. It always clears and enables the client field and shows Iniciar,
     * so callers with an existing order must follow it with MostrarDados_Rodape.
     */
    public void MostrarDados_Mesa(Mesas Mesa){
        //Mostrar dados
        campoIniciarPed_NumMesa.setText(Mesa.getNome_Mesa());
        campoIniciarPed_Status.setText(Mesa.getStatus());
        if (Mesa.getStatus().equals("LIVRE")){
            imgIniciarPed_Status.setImageResource(R.mipmap.livre);
        }
        if(Mesa.getStatus().equals("OCUPADO")){
            imgIniciarPed_Status.setImageResource(R.mipmap.ocupado);
        }

        //Habilitar campo do cliente e botao iniciar
        layoutIniciarPed_Cliente.setVisibility(View.VISIBLE);
        campoIniciarPed_Cliente.setEnabled(true);
        campoIniciarPed_Cliente.setText("");
        btnIniciarPed_Iniciar.setVisibility(View.VISIBLE);
    }

    public ListView getListaMesas() {
        return GLOBAL_LIST_VIEW_MESAS;
    }

    /**
     * Writes seven item counts for the current order. The açaí figure counts açaí headers
     * (assemblies) for the order, while each other figure comes from that category's detail table.
     * It needs a non-null GLOBAL_CABECALHO_PEDIDO. Its callers call it only after the header is
     * assigned or checked.
     */
    public void MostarQuantidadeItensPedidos(){
        //QTD ITENS
        CabecalhoAcaiDAO DAO_CAB_ACAI = new CabecalhoAcaiDAO(getApplicationContext());
        int QTD_CAB_ACAI = DAO_CAB_ACAI.Quantidade_Cab_Acai_Por_Pedido(GLOBAL_CABECALHO_PEDIDO.getID().toString());
        campoIniciarPed_QtdAcai.setText(String.valueOf(QTD_CAB_ACAI));

        DetalheBebidasDAO DAO_DET_BEBIDAS = new DetalheBebidasDAO(getApplicationContext());
        int QTD_DET_BEBIDAS = DAO_DET_BEBIDAS.Quantidade_Bebidas_ID_Pedido(GLOBAL_CABECALHO_PEDIDO.getID().toString());
        campoIniciarPed_QtdBebidas.setText(String.valueOf(QTD_DET_BEBIDAS));

        DetalheSalgadosDAO DAO_DET_SALGADOS = new DetalheSalgadosDAO(getApplicationContext());
        int QTD_DET_SALGADOS = DAO_DET_SALGADOS.Quantidade_Salgados_ID_Pedido(GLOBAL_CABECALHO_PEDIDO.getID().toString());
        campoIniciarPed_QtdSalgados.setText(String.valueOf(QTD_DET_SALGADOS));

        DetalhePizzasDAO DAO_DET_PIZZAS = new DetalhePizzasDAO(getApplicationContext());
        int QTD_DET_PIZZAS = DAO_DET_PIZZAS.Quantidade_Pizzas_ID_Pedido(GLOBAL_CABECALHO_PEDIDO.getID().toString());
        campoIniciarPed_QtdPizza.setText(String.valueOf(QTD_DET_PIZZAS));

        DetalhePorcoesDAO DAO_DET_PORCOES = new DetalhePorcoesDAO(getApplicationContext());
        int QTD_DET_PORCOES = DAO_DET_PORCOES.Quantidade_Porcoes_ID_Pedido(GLOBAL_CABECALHO_PEDIDO.getID().toString());
        campoIniciarPed_QtdPorcoes.setText(String.valueOf(QTD_DET_PORCOES));

        DetalheFriosDAO DAO_DET_FRIOS = new DetalheFriosDAO(getApplicationContext());
        int QTD_DET_FRIOS = DAO_DET_FRIOS.Quantidade_Frios_ID_Pedido(GLOBAL_CABECALHO_PEDIDO.getID().toString());
        campoIniciarPed_QtdFrios.setText(String.valueOf(QTD_DET_FRIOS));

        DetalheProdutosDAO DAO_DET_PRODUTOS = new DetalheProdutosDAO(getApplicationContext());
        int QTD_DET_PRODUTOS = DAO_DET_PRODUTOS.Quantidade_Produtos_ID_Pedido(GLOBAL_CABECALHO_PEDIDO.getID().toString());
        campoIniciarPed_QtdProdutos.setText(String.valueOf(QTD_DET_PRODUTOS));
    }

    /**
     * Non-cancelable notice built from the given title and message. Pressing OK closes the dialog
     * and also finishes this activity.
     */
    private void show_MensagemAviso_Sem_Mesas(String Titulo, String Mensagem){
        final Dialog d = new Dialog(IniciarPedido.this);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.setContentView(R.layout.custom_msg_aviso);
        d.setCancelable(false);
        LinearLayout layoutMsgAviso_OK = (LinearLayout)d.findViewById(R.id.layoutMsgAviso_OK);

        TextView campoMsgAviso_Titulo = (TextView)d.findViewById(R.id.campoMsgAviso_Titulo);
        TextView campoMsgAviso_Msg = (TextView)d.findViewById(R.id.campoMsgAviso_Msg);

        //Colocar titulo e mensagem na GUI
        campoMsgAviso_Titulo.setText(Titulo);
        campoMsgAviso_Msg.setText(Mensagem);

        layoutMsgAviso_OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
                finish();
            }
        });
        d.show();
    }

    /**
     * Today's date as day-month-year with dashes, for example "07-11-2023" style, using the
     * device's default time zone.
     */
    public String getDataAtual() {
        Date data_atual = new Date(System.currentTimeMillis());
        SimpleDateFormat formatador = new SimpleDateFormat("dd-MM-yyyy");
        String DataAtual = formatador.format(data_atual);
        return DataAtual;
    }

    /**
     * Current time on a 24-hour clock with seconds, such as 14:05:09. The Calendar round trip
     * yields the same instant as new Date().
     */
    public String getHoraAtual(){
        String pattern = "HH:mm:ss";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        String time = simpleDateFormat.format(calendar.getTime());
        return time;
    }

    /**
     * Formats with the device's default locale currency. A null Valor throws NullPointerException
     * at doubleValue().
     */
    public String FormatoMoeda(Double Valor) {
        return NumberFormat.getCurrencyInstance().format(Double.valueOf(Valor.doubleValue()));
    }

    /**
     * Rebuilds the total and profit of the current order from scratch. It adds Total and Lucro
     * over açaí headers and over the drink, savoury, pizza, portion, cold-cut and product detail
     * rows for that order ID, then saves both to the header and refreshes the screen. Example: one
     * açaí at 15.00 and two drinks at 5.00 each give a total of 25.00. It does nothing while no
     * order is held.
     */
    public void Recalcular_Total_Mesa(){
        if (GLOBAL_CABECALHO_PEDIDO != null){

            //ACAI
            CabecalhoAcaiDAO DAO_CAB_ACAI = new CabecalhoAcaiDAO(getApplicationContext());
            List<Cabecalho_Acai> Lista_Cabecalho_Acai = new ArrayList<>();
            Double Total_Acai = 0.00;
            Double Lucro_Acai = 0.00;
            // Açaí is summed from header rows, which carry each assembly's total and profit. Every
            // other category is summed from its detail rows.
            Lista_Cabecalho_Acai = DAO_CAB_ACAI.Lista_Cabecalho_Acai_ID_Pedido(GLOBAL_CABECALHO_PEDIDO.getID().toString());
            for (int i = 0; i< Lista_Cabecalho_Acai.size(); i++){
                Total_Acai = Total_Acai + Lista_Cabecalho_Acai.get(i).getTotal();
                Lucro_Acai = Lucro_Acai + Lista_Cabecalho_Acai.get(i).getLucro();
            }

            //BEBIDAS
            DetalheBebidasDAO DAO_DET_BEBIDAS = new DetalheBebidasDAO(getApplicationContext());
            List<Detalhe_Bebidas> Lista_Detalhe_Bebidas = new ArrayList<>();
            Double Total_Bebidas = 0.00;
            Double Lucro_Bebidas = 0.00;
            Lista_Detalhe_Bebidas = DAO_DET_BEBIDAS.Lista_Detalhes_Bebidas(GLOBAL_CABECALHO_PEDIDO.getID().toString());
            for (int i = 0; i< Lista_Detalhe_Bebidas.size(); i++){
                Total_Bebidas = Total_Bebidas + Lista_Detalhe_Bebidas.get(i).getTotal();
                Lucro_Bebidas = Lucro_Bebidas + Lista_Detalhe_Bebidas.get(i).getLucro();
            }

            //Salgados
            DetalheSalgadosDAO DAO_DET_SALGADOS = new DetalheSalgadosDAO(getApplicationContext());
            List<Detalhe_Salgados> Lista_Detalhe_Salgados = new ArrayList<>();
            Double Total_Salgados = 0.00;
            Double Lucro_Salgados = 0.00;
            Lista_Detalhe_Salgados = DAO_DET_SALGADOS.Lista_Detalhes_Salgados(GLOBAL_CABECALHO_PEDIDO.getID().toString());
            for (int i = 0; i< Lista_Detalhe_Salgados.size(); i++){
                Total_Salgados = Total_Salgados + Lista_Detalhe_Salgados.get(i).getTotal();
                Lucro_Salgados = Lucro_Salgados + Lista_Detalhe_Salgados.get(i).getLucro();
            }

            //Pizza
            DetalhePizzasDAO DAO_DET_PIZZAS = new DetalhePizzasDAO(getApplicationContext());
            List<Detalhe_Pizzas> Lista_Detalhe_Pizzas = new ArrayList<>();
            Double Total_Pizza = 0.00;
            Double Lucro_Pizza = 0.00;
            Lista_Detalhe_Pizzas = DAO_DET_PIZZAS.Lista_Detalhes_Pizza(GLOBAL_CABECALHO_PEDIDO.getID().toString());
            for (int i = 0; i< Lista_Detalhe_Pizzas.size(); i++){
                Total_Pizza = Total_Pizza + Lista_Detalhe_Pizzas.get(i).getTotal();
                Lucro_Pizza = Lucro_Pizza + Lista_Detalhe_Pizzas.get(i).getLucro();
            }

            //Porcoes
            DetalhePorcoesDAO DAO_DET_PORCOES = new DetalhePorcoesDAO(getApplicationContext());
            List<Detalhe_Porcoes> Lista_Detalhe_Porcoes = new ArrayList<>();
            Double Total_Porcoes = 0.00;
            Double Lucro_Porcoes = 0.00;
            Lista_Detalhe_Porcoes = DAO_DET_PORCOES.Lista_Detalhes_Porcoes(GLOBAL_CABECALHO_PEDIDO.getID().toString());
            for (int i = 0; i< Lista_Detalhe_Porcoes.size(); i++){
                Total_Porcoes = Total_Porcoes + Lista_Detalhe_Porcoes.get(i).getTotal();
                Lucro_Porcoes = Lucro_Porcoes + Lista_Detalhe_Porcoes.get(i).getLucro();
            }

            //Frios
            DetalheFriosDAO DAO_DET_FRIOS = new DetalheFriosDAO(getApplicationContext());
            List<Detalhe_Frios> Lista_Detalhe_Frios = new ArrayList<>();
            Double Total_Frios = 0.00;
            Double Lucro_Frios = 0.00;
            Lista_Detalhe_Frios = DAO_DET_FRIOS.Lista_Detalhes_Frios(GLOBAL_CABECALHO_PEDIDO.getID().toString());
            for (int i = 0; i< Lista_Detalhe_Frios.size(); i++){
                Total_Frios = Total_Frios + Lista_Detalhe_Frios.get(i).getTotal();
                Lucro_Frios = Lucro_Frios + Lista_Detalhe_Frios.get(i).getLucro();
            }

            //Produtos
            DetalheProdutosDAO DAO_DET_PRODUTOS = new DetalheProdutosDAO(getApplicationContext());
            List<Detalhe_Produtos> Lista_Detalhe_Produtos = new ArrayList<>();
            Double Total_Produtos = 0.00;
            Double Lucro_Produtos = 0.00;
            Lista_Detalhe_Produtos = DAO_DET_PRODUTOS.Lista_Detalhes_Produtos(GLOBAL_CABECALHO_PEDIDO.getID().toString());
            for (int i = 0; i< Lista_Detalhe_Produtos.size(); i++){
                Total_Produtos = Total_Produtos + Lista_Detalhe_Produtos.get(i).getTotal();
                Lucro_Produtos = Lucro_Produtos + Lista_Detalhe_Produtos.get(i).getLucro();
            }

            //Totalizar
            Double Total_Geral =    Total_Acai +
                                    Total_Bebidas + Total_Salgados +
                                    Total_Pizza + Total_Porcoes + Total_Frios +
                                    Total_Produtos;

            Double Lucro_Geral =    Lucro_Acai +
                                    Lucro_Bebidas + Lucro_Salgados +
                                    Lucro_Pizza + Lucro_Porcoes +
                                    Lucro_Frios + Lucro_Produtos;


            //salvar no banco de dados
            CabecalhoPedidoDAO DAO_CAB_PEDIDO = new CabecalhoPedidoDAO(getApplicationContext());
            // The whole header is saved, so any other field changed on the shared object, such as
            // the client name, is written too.
            GLOBAL_CABECALHO_PEDIDO.setTotal(Total_Geral);
            GLOBAL_CABECALHO_PEDIDO.setLucro(Lucro_Geral);
            DAO_CAB_PEDIDO.EditarCabecalho_Pedido(GLOBAL_CABECALHO_PEDIDO);

            //Mostrar dados na tela
            campoIniciarPed_Total.setText(FormatoMoeda(GLOBAL_CABECALHO_PEDIDO.getTotal()));
            MostarQuantidadeItensPedidos();

        }
    }

    /**
     * Yes/no prompt that cannot be dismissed by back or by an outside tap. Não only closes it and
     * keeps the open assembly. Sim cancels the first MONTANDO assembly, which also recalculates
     * the current order, and then closes it.
     */
    private void show_SimNao_Continuar_Montar_Acai(String Titulo, String Descricao){
        final Dialog d = new Dialog(IniciarPedido.this);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.setContentView(R.layout.custom_sim_nao);
        d.setCancelable(false);
        LinearLayout layoutcustomMsgSimNao_Nao = (LinearLayout)d.findViewById(R.id.layoutcustomMsgSimNao_Nao);
        LinearLayout layoutcustomMsgSimNao_Sim = (LinearLayout)d.findViewById(R.id.layoutcustomMsgSimNao_Sim);

        TextView customMsgSimNao_Titulo = (TextView)d.findViewById(R.id.customMsgSimNao_Titulo);
        TextView customMsgSimNao_Descricao = (TextView)d.findViewById(R.id.customMsgSimNao_Descricao);

        //Colocar titulo e descricao na GUI
        customMsgSimNao_Titulo.setText(Titulo);
        customMsgSimNao_Descricao.setText(Descricao);

        layoutcustomMsgSimNao_Nao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });

        layoutcustomMsgSimNao_Sim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CancelarMontagemAcai_EM_Aberto();
                d.dismiss();
            }
        });
        d.show();
    }

    /**
     * Runs after onCreate and every time a category, açaí or other started screen returns. Items
     * added there show up here in the total and the counts.
     */
    @Override
    public void onResume(){
        super.onResume();
        Recalcular_Total_Mesa();
    }
}
