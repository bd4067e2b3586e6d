/*
 * Lists the registered cold-cut dishes, filtered by the search field, and offers editing or
 * deletion of one dish through custom dialogs. Every refresh goes through MontarListView with the
 * upper-cased search text; onCreate, the magnifier, onResume and a confirmed delete all trigger
 * it. When FriosDAO counts no dishes, a warning appears instead and its OK finishes the activity.
 * Otherwise a new Frios_Adapter and FriosListener are attached. SetarFrioSelecionado opens the
 * options dialog, which either starts CadastrarFrios with the dish ID or asks for a yes/no
 * confirmation before deleting through the DAO.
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

import principal.rodsoftware.Adapter.Frios_Adapter;
import principal.rodsoftware.DAO.FriosDAO;
import principal.rodsoftware.Listener.FriosListener;
import principal.rodsoftware.Modelo.Frios;

public class ListarFrios extends AppCompatActivity {

    ImageView imgListaFrio_Pesq;
    EditText campoListaFrio_Pesq;
    ListView listListaFrio_Lista;
    /**
     * Remembers the warning currently shown, so show_MensagemAviso_Sem_Frios can return early
     * instead of opening a duplicate. It is null before the first warning.
     */
    Dialog dialogAvisoSemFrios;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getSupportActionBar().hide();
        // Keeps the keyboard hidden when the activity opens, although the search field could take
        // focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listar_frios);
        //Obtendi dados da tela para o Controller
        campoListaFrio_Pesq =(EditText)findViewById(R.id.campoListaFrio_Pesq);
        imgListaFrio_Pesq = (ImageView)findViewById(R.id.imgListaFrio_Pesq);
        listListaFrio_Lista = (ListView)findViewById(R.id.listListaFrio_Lista);
        //Montando as opçÕes de Listar
        MontarListView(campoListaFrio_Pesq.getText().toString().toUpperCase());
        //Ação do Click da lupa
        imgListaFrio_Pesq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MontarListView(campoListaFrio_Pesq.getText().toString().toUpperCase());
            }
        });
    }

    /**
     * Checks whether any dish exists before filtering. Zero or fewer dishes leads to the closing
     * warning. Any other count gives the filtered list to the adapter, even when that list is
     * empty.
     */
    public void MontarListView(String TXTPesq){
        ArrayList<Frios> Lista_Frios = new ArrayList<>();
        FriosDAO DAO_Frios = new FriosDAO(getApplicationContext());
        if (DAO_Frios.Quantidade_Frios()<=0){
            //Caso não existir nenhum frio, aparece uma mensagem na tela com ok para fechar
            show_MensagemAviso_Sem_Frios("Sem pratos de frios","Primeiro você precisa de cadastrar um prato de frios para depois listar ele aqui!");
        }else{
            //Montar a lista
            Lista_Frios = DAO_Frios.Lista_Frios_Por_Nome(TXTPesq);
            //Enviando lista para a ListView
            Frios_Adapter Adapter = new Frios_Adapter (this, Lista_Frios);
            // A new adapter and a new item listener tied to this activity replace the old ones on
            // every refresh.
            listListaFrio_Lista.setAdapter(Adapter);
            //Controlador de lista de frio;
            listListaFrio_Lista.setOnItemClickListener(new FriosListener(this));
        }
    }

    /**
     * Public hook taking the selected dish. Its only work is opening the options dialog for it.
     */
    public void SetarFrioSelecionado (Frios Modelo_Frio){
        show_Opcoes_Friso(Modelo_Frio);
    }

    /**
     * Gives access to the list view. It is null before onCreate assigns it.
     */
    public ListView getListaFrios(){
        return this.listListaFrio_Lista;
    }

    /**
     * The dish and the dialog are final so the anonymous click listeners below can use them.
     */
    private void show_Opcoes_Friso(final Frios Modelo_Frio){
        //Criando o custom dialog
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With no title and a transparent window background, only the custom layout is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_op_frios);
        //Obtendi os dados do Dialog
        TextView campoOpFrios_Frios = (TextView)dialog.findViewById(R.id.campoOpFrios_Frios);
        LinearLayout layoutOpFrio_Deletar = (LinearLayout)dialog.findViewById(R.id.layoutOpFrio_Deletar);
        LinearLayout layoutOpFrio_Editar = (LinearLayout)dialog.findViewById(R.id.layoutOpFrio_Editar);
        //Inserindo dados no Dialog
        campoOpFrios_Frios.setText(Modelo_Frio.getFrio());
        //Açoes do botao Deletar
        layoutOpFrio_Deletar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing this dialog lets the confirmation close it after a deletion. Choosing
                // Não keeps it on screen.
                show_Mensagem_Deletar("Deletar prato de frio?","Você realmente deseja deletar o prato de frio selecionado?",Modelo_Frio,dialog);
            }
        });
        //Ações do botao Editar
        layoutOpFrio_Editar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Indo para a tela Editar
                Intent Tela_Editar_Frios = new Intent(getApplicationContext(), CadastrarFrios.class);
                Bundle bundle = new Bundle();
                // The receiving screen must read the ID as a String under the key IDFrio.
                bundle.putString("IDFrio", Modelo_Frio.getID().toString());
                Tela_Editar_Frios.putExtras(bundle);
                startActivity(Tela_Editar_Frios);
                // Dismissed after the edit screen starts. The list is refreshed by onResume on
                // return.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void show_Mensagem_Deletar(String Titulo, String Mensagem, final Frios Modelo_Frio, final Dialog dialogInicial){
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_sim_nao);
        // Not cancelable, so only Não or Sim can close it.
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
        //Ação do Botão Sim
        layoutMSG_SIM_NAO_Sim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Deletando o Frio
                FriosDAO DeletarFrios = new FriosDAO(getApplicationContext());
                DeletarFrios.DeletarFrio(Modelo_Frio);
                //Fechando ambos os Dialogs
                dialog.dismiss();
                // Both dialogs close first. Removing the last dish makes the following refresh
                // count zero, which brings up the warning that ends the activity.
                dialogInicial.dismiss();
                //Atualizando a lista para ver as modificacoes que aconteceram na adicao de Frios
                MontarListView(campoListaFrio_Pesq.getText().toString().toUpperCase());
            }
        });
        dialog.show();
    }

    private void show_MensagemAviso_Sem_Frios(String Titulo, String Mensagem){
        // On first launch MontarListView runs from both onCreate and onResume. Without this check,
        // an empty table would show two warnings one over the other.
        if (dialogAvisoSemFrios != null && dialogAvisoSemFrios.isShowing()) return;
        final Dialog dialog = new Dialog(this);
        // Stored before show() so a later call sees this dialog as the one on screen.
        dialogAvisoSemFrios = dialog;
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
                // The activity closes after the warning is dismissed, since there are no dishes to
                // show.
                finish();
            }
        });
        dialog.show();
    }

    @Override
    public void onResume(){
        // Runs after onCreate and every time the user returns, for example from CadastrarFrios,
        // and rebuilds the list with the current search text.
        super.onResume();
        //Atualizando a lista para ver as modificacoes que aconteceram na adicao de Frios
        MontarListView(campoListaFrio_Pesq.getText().toString().toUpperCase());
    }
}
