/*
 * Lists the registered ingredients, filtered by the search field, and lets the user edit or delete
 * one through custom dialogs. MontarListView does every refresh: from onCreate, the magnifier,
 * onResume and after a confirmed delete, always with the upper-cased search text. When
 * IngredientesDAO counts no ingredients, it opens a warning whose OK finishes the activity.
 * Otherwise it attaches a new adapter and IngredientesListener. SetarIngredienteSelecionado opens
 * the options dialog. From there the user either starts CadastrarIngredientes with the ingredient
 * ID or confirms a deletion, which then rebuilds the list.
 */
package principal.rodsoftware.br.com.comandafacil;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import principal.rodsoftware.Adapter.Ingredientes_Adapter;
import principal.rodsoftware.DAO.IngredientesDAO;
import principal.rodsoftware.Listener.IngredientesListener;
import principal.rodsoftware.Modelo.Ingredientes;

public class ListarIngredientes extends AppCompatActivity {

    ListView listListIng_Lista;
    ImageView imgListIng_Pesquisar;
    EditText campoListIng_CampoPes;
    /**
     * Refers to the warning that is showing, so show_MensagemAviso_Sem_Ingredientes does not open
     * another. It is null until the first warning.
     */
    private Dialog dialogAvisoSemIngredientes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getSupportActionBar().hide();
        // The keyboard stays hidden when the screen opens, although there is an EditText for
        // searching.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listar_ingredientes);
        //Obtendo dados da tela para o Controller
        listListIng_Lista = (ListView)findViewById(R.id.listListIng_Lista);
        imgListIng_Pesquisar = (ImageView)findViewById(R.id.imgListIng_Pesquisar);
        campoListIng_CampoPes = (EditText)findViewById(R.id.campoListIng_CampoPes);
        //Montando as opçÕes de Listar
        MontarListView(campoListIng_CampoPes.getText().toString().toUpperCase());
        //Ação do Click da lupa
        imgListIng_Pesquisar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MontarListView(campoListIng_CampoPes.getText().toString().toUpperCase());
            }
        });
    }

    /**
     * The count is checked first, so the closing warning appears only when no ingredient exists at
     * all. With one or more ingredients, whatever Lista_Ingredientes returns for the text goes to
     * the adapter, including an empty result.
     */
    public void MontarListView(String TXTPesq){
        ArrayList<Ingredientes> Lista_Ingredientes = new ArrayList<>();
        IngredientesDAO DAO_Ingredientes = new IngredientesDAO(getApplicationContext());
        if (DAO_Ingredientes.Quantidade_Ingredientes()<=0){
            //Caso não existir nenhum ingrediente, aparece uma mensagem na tela com ok para fechar
            show_MensagemAviso_Sem_Ingredientes("Sem ingredientes","Primeiro você precisa de cadastrar um ingrediente para depois listar ele aqui!");
        } else {
            //Obtendo a lista de ingredientes
            Lista_Ingredientes = DAO_Ingredientes.Lista_Ingredientes(TXTPesq);
            //Enviando lista para a ListView
            Ingredientes_Adapter Adapter = new Ingredientes_Adapter(this, Lista_Ingredientes);
            // Each refresh builds a new adapter and a new listener bound to this activity,
            // replacing the earlier ones.
            listListIng_Lista.setAdapter(Adapter);
            //Controlador de lista de ingredientes;
            listListIng_Lista.setOnItemClickListener(new IngredientesListener(this));
        }
    }

    /**
     * Public method that receives the chosen ingredient and only opens its options dialog.
     */
    public void SetarIngredienteSelecionado (Ingredientes Modelo_Ingrediente){
        show_Opcoes_Ingredientes(Modelo_Ingrediente);
    }

    /**
     * Returns the list view. It stays null until onCreate finds it.
     */
    public ListView getListaIngredientes(){
        return this.listListIng_Lista;
    }

    /**
     * The ingredient and the dialog are final so the listeners below can capture them.
     */
    private void show_Opcoes_Ingredientes(final Ingredientes Modelo_Ingrediente){
        //Criando o custom dialog
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background with no title leaves the custom layout as the whole
        // visible dialog.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_op_ingrediente);
        //Obtendi os dados do Dialog
        TextView campoIngredienteSelecionado = (TextView)dialog.findViewById(R.id.campoOpIng_Ing);
        LinearLayout botaoDeletar = (LinearLayout)dialog.findViewById(R.id.layoutOpIng_Deletar);
        LinearLayout botaoEditar = (LinearLayout)dialog.findViewById(R.id.layoutOpIng_Editar);
        //Inserindo dados no Dialog
        campoIngredienteSelecionado.setText(Modelo_Ingrediente.getIngrediente());
        //Açoes do botao Deletar
        botaoDeletar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes this dialog on so a confirmed deletion closes it as well. Choosing Não
                // keeps it open.
                show_Mensagem_Deletar("Deletar Ingrediente","Você realmente deseja deletar o ingrediente selecionado?",Modelo_Ingrediente,dialog);
            }
        });
        //Ações do botao Editar
        botaoEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent Tela_Novo_Ingrediente = new Intent(getApplicationContext(), CadastrarIngredientes.class);
                Bundle bundle = new Bundle();
                // The ID goes as a String under the key IDIngrediente, and the edit screen must
                // read it that way.
                bundle.putString("IDIngrediente", Modelo_Ingrediente.getID().toString());
                Tela_Novo_Ingrediente.putExtras(bundle);
                startActivity(Tela_Novo_Ingrediente);
                // Closed once the edit screen starts. On return, onResume reloads the list.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void show_Mensagem_Deletar(String Titulo, String Mensagem, final Ingredientes Modelo_Ingrediente, final Dialog dialogInicial){
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_sim_nao);
        // Not cancelable, so the back button and outside taps do nothing; only Não or Sim close
        // it.
        dialog.setCancelable(false);
        //Obtendo dados do Dialog
        LinearLayout layoutMSG_SIM_NAO_Nao = (LinearLayout)dialog.findViewById(R.id.layoutcustomMsgSimNao_Nao);
        LinearLayout layoutMSG_SIM_NAO_Sim = (LinearLayout)dialog.findViewById(R.id.layoutcustomMsgSimNao_Sim);
        TextView campoMSG_SIM_NAO_Titulo = (TextView)dialog.findViewById(R.id.customMsgSimNao_Titulo);
        TextView campoMSG_SIM_NAO_Mensagem = (TextView)dialog.findViewById(R.id.customMsgSimNao_Descricao);
        //Inserindo dados no Dialog
        campoMSG_SIM_NAO_Titulo.setText(Titulo);
        campoMSG_SIM_NAO_Mensagem.setText(Mensagem);
        //Ação do Botão não
            layoutMSG_SIM_NAO_Nao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        //Ação do Botão sim
        layoutMSG_SIM_NAO_Sim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Deletando o Ingrediente
                IngredientesDAO DeletarIngrediente = new IngredientesDAO(getApplicationContext());
                // Deletes through a new DAO instance before any dialog closes.
                DeletarIngrediente.DeletarIngrediente(Modelo_Ingrediente);
                //Fechando ambos os Dialogs
                dialog.dismiss();
                // Both dialogs close before the refresh. If the last ingredient was removed, the
                // refresh counts zero and shows the warning that finishes the screen.
                dialogInicial.dismiss();
                //Atualizando a lista para ver as modificacoes que aconteceram na adicao de ingredientes
                MontarListView(campoListIng_CampoPes.getText().toString().toUpperCase());
            }
        });
        dialog.show();
    }

    private void show_MensagemAviso_Sem_Ingredientes(String Titulo, String Mensagem){
        // onCreate and onResume both call MontarListView on first launch, so an empty table
        // reaches this method twice. The early return keeps the warning from appearing twice.
        if (dialogAvisoSemIngredientes != null && dialogAvisoSemIngredientes.isShowing()) return;
        final Dialog dialog = new Dialog(this);
        // Saved before show() so a repeated call detects it as showing.
        dialogAvisoSemIngredientes = dialog;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_msg_aviso);
        dialog.setCancelable(false);
        //Obtendo dados do Dialog
        LinearLayout layoutMensagemAviso_OK = (LinearLayout)dialog.findViewById(R.id.layoutMsgAviso_OK);
        TextView campoMSgAviso_Titulo = (TextView)dialog.findViewById(R.id.campoMsgAviso_Titulo);
        TextView campoMSgAviso_Mensagem = (TextView)dialog.findViewById(R.id.campoMsgAviso_Msg);
        //Obtendo dados a serem inseridos no Dialog
        campoMSgAviso_Titulo.setText(Titulo);
        campoMSgAviso_Mensagem.setText(Mensagem);
        //Ação do botao OK
        layoutMensagemAviso_OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Ends the activity after the warning closes, since there is nothing to list.
                finish();
            }
        });
        dialog.show();
    }

    @Override
    public void onResume(){
        // Runs after onCreate and every time the user returns, for example from
        // CadastrarIngredientes, so changes appear. The current search text is reused.
        super.onResume();
        //Atualizando a lista para ver as modificacoes que aconteceram na adicao de ingredientes
        MontarListView(campoListIng_CampoPes.getText().toString().toUpperCase());
    }
}
