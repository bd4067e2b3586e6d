/*
 * Lists registered pizzas filtered by the upper-cased search text and lets the user edit or delete
 * one through custom dialogs. MontarListView is the single refresh path, called from onCreate, the
 * search icon, onResume and after a confirmed delete; with no pizzas it shows a blocking warning
 * that closes the screen. A chosen row reaches SetarPizzaSelecionada, which opens an options
 * dialog leading to the edit screen or to a yes/no confirmation. That confirmation receives the
 * options dialog so it can close both after deleting, and the dialogAviso field keeps the
 * empty-list warning from being stacked.
 */
package principal.rodsoftware.br.com.comandafacil;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import principal.rodsoftware.Adapter.Pizzas_Adapter;
import principal.rodsoftware.DAO.PizzasDAO;
import principal.rodsoftware.Listener.PizzasListener;
import principal.rodsoftware.Modelo.Pizzas;

public class ListarPizza extends AppCompatActivity {

    EditText campoListaPizza_Pesq;
    ImageView imgListaPizzas_Pesq;
    ListView listListaPizzas_Lista;
    /**
     * Holds the last empty-list warning so that refreshes in quick succession, such as onCreate
     * then onResume at launch, do not show two.
     */
    private Dialog dialogAviso;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getSupportActionBar().hide(); //tirar barra superior
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN); // tirar aparecer o teclado sozinho
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listar_pizza);

        campoListaPizza_Pesq    = findViewById(R.id.campoListaPizza_Pesq);
        imgListaPizzas_Pesq     = findViewById(R.id.imgListaPizzas_Pesq);
        listListaPizzas_Lista   = findViewById(R.id.listListaPizzas_Lista);
        // First fill, with the search field's current text upper-cased like every later refresh.
        MontarListView(campoListaPizza_Pesq.getText().toString().toUpperCase());

        imgListaPizzas_Pesq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Filtering happens only when the icon is tapped; "margherita" is sent as
                // "MARGHERITA".
                MontarListView(campoListaPizza_Pesq.getText().toString().toUpperCase());
            }
        });
    }

    /**
     * Builds a new PizzasDAO and adapter on each call. A count of zero or less skips the adapter
     * entirely, so the ListView keeps its previous contents while the warning shows; otherwise the
     * query takes the search text once and the click listener is set again with this activity.
     */
    public void MontarListView(String Pesquisa){
        ArrayList<Pizzas> listPizzas = new ArrayList<Pizzas>();
        PizzasDAO pizzasDAO = new PizzasDAO(getApplicationContext());

        if (pizzasDAO.Quantidade_Pizzas() <= 0){
            //SE Quantidade_Pizzas for <=0 exibir uma mensagem avisando o usuário para cadastrar uma pizza antes de conseguir listar aqui
            show_MensagemAviso_Sem_Pizzas("Sem pizzas", "Primeiro você precisa de cadastrar uma pizza para depois listar ela aqui!");

        }else{
            //Carregar o listPizzas com o resultado do select
            listPizzas = pizzasDAO.Lista_Pizza_Por_Nome(Pesquisa);
            //montar o Adapter
            Pizzas_Adapter adapter = new Pizzas_Adapter(ListarPizza.this,listPizzas);
            //Chamar o adapter
            listListaPizzas_Lista.setAdapter(adapter);
            //Criar a ação ao clicar em uma pizza
            listListaPizzas_Lista.setOnItemClickListener(new PizzasListener(ListarPizza.this));
        }
    }

    /**
     * Public hand-off for a chosen row; not called within this class, it only forwards the pizza
     * to the options dialog.
     */
    public void SetarPizzaSelecionada(Pizzas candidato) {
        show_Opcoes_Pizzas(candidato);
    }

    /**
     * Gives outside code access to the ListView; this class uses the field directly.
     */
    public ListView getListaPizza(){ return listListaPizzas_Lista; }

    /**
     * Options dialog for one pizza; it is cancelable by default, so back or an outside tap
     * dismisses it without action.
     */
    private void show_Opcoes_Pizzas(Pizzas Modelo_Pizza){
        Dialog dialog = new Dialog(this);
        // The no-title feature has to be requested before setContentView, hence this order.
        dialog.requestWindowFeature(dialog.getWindow().FEATURE_NO_TITLE);
        // Transparent window background so only the custom layout's own shape is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_op_pizzas);

        //Capturar campos
        TextView campoPizza = (TextView) dialog.findViewById(R.id.campoOpPizza_Pizza);
        LinearLayout layoutDeletar = (LinearLayout) dialog.findViewById(R.id.layoutOpPizza_Deletar);
        // The header set below shows only the value from getPizza.
        LinearLayout layoutEditar = (LinearLayout) dialog.findViewById(R.id.layoutOpPizza_Editar);
        //Fim de capturar campos

        //Adicionar valores aos campos
        campoPizza.setText(Modelo_Pizza.getPizza());

        //Adicionar ação ao clicar no layoutDeletar
        layoutDeletar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No status check is made here: every delete goes straight to the confirmation,
                // which also receives this dialog so it can close it.
                show_Mensagem_Deletar("Deletar Pizza?","Você realmente deseja deletar a pizza selecionada?",Modelo_Pizza,dialog);
            }
        });

        layoutEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),CadastrarPizzas.class);
                Bundle bundle = new Bundle();
                // The ID goes to the edit screen as a string under "IDPizza"; no result is
                // awaited, and onResume refreshes the list on return.
                bundle.putString("IDPizza", Modelo_Pizza.getID().toString());
                intent.putExtras(bundle);
                startActivity(intent);
                // Dismissed after launching so it is gone when the user comes back.
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Confirmation that is not cancelable, so only "yes" or "no" closes it.
     */
    private void show_Mensagem_Deletar(String titulo,String descricao ,Pizzas Modelo_Pizza, Dialog dialogInicial){
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(dialog.getWindow().FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_sim_nao);
        dialog.setCancelable(false);

        //Capturar campos
        LinearLayout Nao = (LinearLayout) dialog.findViewById(R.id.layoutcustomMsgSimNao_Nao);
        LinearLayout Sim = (LinearLayout) dialog.findViewById(R.id.layoutcustomMsgSimNao_Sim);
        TextView Titulo = (TextView) dialog.findViewById(R.id.customMsgSimNao_Titulo);
        TextView Descricao = (TextView) dialog.findViewById(R.id.customMsgSimNao_Descricao);
        //Fim de capturar campos

        //Adicionar valores nos campos
        Titulo.setText(titulo);
        Descricao.setText(descricao);

        //Adicionar ação no botão Nao
        Nao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "No" closes only this dialog, leaving the options dialog open for another
                // choice.
                dialog.dismiss();
            }
        });

        //Adicionar ação no botão Sim
        Sim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PizzasDAO pizzasDAO = new PizzasDAO(getApplicationContext());
                pizzasDAO.DeletarPizza(Modelo_Pizza);
                //fechar Dialog do show_Mensagem_Deletar e o show_Opcoes_Pizzas
                dialog.dismiss();
                // Both dialogs close before the refresh, so if the last pizza was removed the
                // empty-list warning appears on its own.
                dialogInicial.dismiss();

                // Keeps the current filter after the deleted row disappears.
                MontarListView(campoListaPizza_Pesq.getText().toString().toUpperCase());
            }
        });

        dialog.show();
    }

    private void show_MensagemAviso_Sem_Pizzas(String titulo, String mensagem){
        // Early return while the previous warning is still up, so a second one is not stacked on
        // top.
        if (dialogAviso != null && dialogAviso.isShowing()) return;
        Dialog dialog = new Dialog(this);
        // Recorded before show so the next call's guard can see it.
        dialogAviso = dialog;
        dialog.requestWindowFeature(dialog.getWindow().FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_msg_aviso);
        // Not cancelable, so back or an outside tap cannot bypass it; OK is the only exit.
        dialog.setCancelable(false);

        //Capturar os campos
        LinearLayout ok = (LinearLayout) dialog.findViewById(R.id.layoutMsgAviso_OK);
        TextView Titulo = (TextView) dialog.findViewById(R.id.campoMsgAviso_Titulo);
        TextView Mensagem = (TextView) dialog.findViewById(R.id.campoMsgAviso_Msg);
        //Fim de capturar os campos

        //Adicionar valores nos campos e ações
        Titulo.setText(titulo);
        Mensagem.setText(mensagem);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Closes the activity since there is nothing to list.
                finish();
            }
        });

        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs right after onCreate on first start, building the list twice at launch, and
        // later picks up changes made in the edit screen.
        MontarListView(campoListaPizza_Pesq.getText().toString().toUpperCase());
    }

}
