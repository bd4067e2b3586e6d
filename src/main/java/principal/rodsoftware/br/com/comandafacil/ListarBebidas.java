/*
 * Shows the registered drinks in a list filtered by the search field, and lets the user edit or
 * delete a drink through custom dialogs. MontarListView is the single refresh path: onCreate, the
 * magnifier click, onResume and a confirmed delete all call it with the upper-cased search text.
 * It either fills the ListView with a new adapter and item listener or, when the DAO counts no
 * drinks, shows a warning whose OK closes the activity. A chosen drink goes through
 * SetarBebidaSelecionada to the options dialog, which opens CadastrarBebidas with the drink ID or
 * asks for confirmation before deleting it.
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

import principal.rodsoftware.Adapter.Bebidas_Adapter;
import principal.rodsoftware.DAO.BebidasDAO;
import principal.rodsoftware.Listener.BebidasListener;
import principal.rodsoftware.Modelo.Bebidas;

public class ListarBebidas extends AppCompatActivity{

    ListView listListaBebida_Lista;
    EditText campoListaBebida_Pesq;
    ImageView imgListaBebida_Pesq;
    /**
     * Last "no drinks" warning shown; show_MensagemAviso_Sem_Bebidas reads it so it does not
     * create a second warning while this one is visible. It stays null until the first warning.
     */
    private Dialog dialogAvisoSemBebidas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getSupportActionBar().hide();
        // Keeps the keyboard closed when the screen opens, even though the search field is an
        // EditText.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listar_bebidas);
        //Obtendo dados da tela para o controller
        campoListaBebida_Pesq = (EditText)findViewById(R.id.campoListaBebida_Pesq);
        imgListaBebida_Pesq = (ImageView)findViewById(R.id.imgListaBebida_Pesq);
        listListaBebida_Lista = (ListView) findViewById(R.id.listListaBebida_Lista);
        //Montando as opçÕes de Listar
        MontarListView(campoListaBebida_Pesq.getText().toString().toUpperCase());
        //Ação do Click da lupa
        imgListaBebida_Pesq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MontarListView(campoListaBebida_Pesq.getText().toString().toUpperCase());
            }
        });
    }

    /**
     * The total count is checked before any filtering. The warning therefore appears only when
     * there are no drinks at all. A search that matches nothing still reaches the adapter as its
     * result list.
     */
    public void MontarListView(String TXTPesq) {
        ArrayList<Bebidas> Lista_Bebidas = new ArrayList<>();
        BebidasDAO DAO_Bebidas = new BebidasDAO(getApplicationContext());
        if (DAO_Bebidas.Quantidade_Bebidas()<=0){
            //Caso não existir nenhuma bebida, aparece uma mensagem na tela com ok para fechar
            show_MensagemAviso_Sem_Bebidas("Sem bebidas","Primeiro você precisa de cadastrar uma bebida para depois listar ela aqui!");
        } else {
            //Obtendo a lista de bebidas
            Lista_Bebidas = DAO_Bebidas.Lista_Bebidas_Por_Nome(TXTPesq);
            //Enviando lista para a ListView
            Bebidas_Adapter Adapter = new Bebidas_Adapter(this, Lista_Bebidas);
            // Each call sets a new adapter and a new BebidasListener bound to this activity,
            // replacing the previous ones.
            listListaBebida_Lista.setAdapter(Adapter);
            //Controlador de lista de bebidas;
            listListaBebida_Lista.setOnItemClickListener(new BebidasListener(this));
        }
    }

    /**
     * Public entry point that takes a chosen drink and only forwards it to the private options
     * dialog.
     */
    public void SetarBebidaSelecionada (Bebidas Modelo_Bebida){
        show_Opcoes_Bebidas(Modelo_Bebida);
    }

    /**
     * Returns the ListView field, which stays null until onCreate has looked it up.
     */
    public ListView getListaBebidas(){
        return this.listListaBebida_Lista;
    }

    /**
     * Modelo_Bebida and dialog are final because the click listeners below capture them.
     */
    private void show_Opcoes_Bebidas(final Bebidas Modelo_Bebida){
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background leaves the custom layout to draw everything that is
        // visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_op_bebidas);
        //Obtendo os dados do Dialog
        TextView campoOpBebida_Bebida = (TextView)dialog.findViewById(R.id.campoOpBebida_Bebida);
        LinearLayout layoutOpBebida_Deletar = (LinearLayout)dialog.findViewById(R.id.layoutOpBebida_Deletar);
        LinearLayout layoutOpBebida_Editar = (LinearLayout)dialog.findViewById(R.id.layoutOpBebida_Editar);
        //Inserindo o dados no Dialog
        campoOpBebida_Bebida.setText(Modelo_Bebida.getBebida());
        //Açoes do botao Deletar
        layoutOpBebida_Deletar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The options dialog is handed over so a confirmed deletion can close it as well.
                // Choosing Não leaves it open.
                show_Mensagem_Deletar("Deletar Bebida?","Você realmente deseja deletar a bebida selecionada?",Modelo_Bebida,dialog);
            }
        });
        //Ações do botao Editar
        layoutOpBebida_Editar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent Tela_Novo_Bebidas = new Intent(getApplicationContext(), CadastrarBebidas.class);
                Bundle bundle = new Bundle();
                // The ID travels as a String under the key IDBebida, so the receiving screen must
                // read it with that key and type.
                bundle.putString("IDBebida", Modelo_Bebida.getID().toString());
                Tela_Novo_Bebidas.putExtras(bundle);
                startActivity(Tela_Novo_Bebidas);
                // Closed after the edit screen starts. When the user comes back, onResume rebuilds
                // the list.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void show_Mensagem_Deletar(String Titulo, String Mensagem, final Bebidas Modelo_Bebida, final Dialog dialogInicial){
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_sim_nao);
        // Not cancelable: the back button or an outside tap cannot close it, only Não or Sim.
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
                //Deletando Bebida
                BebidasDAO DeletarBebidas = new BebidasDAO(getApplicationContext());
                DeletarBebidas.DeletarBebida(Modelo_Bebida);
                //Fechando ambos os Dialogs
                dialog.dismiss();
                // Both dialogs close before the refresh. If this deleted the last drink, the
                // refresh counts zero and shows the warning that ends the activity.
                dialogInicial.dismiss();
                //Atualizando a lista para ver as modificacoes que aconteceram na adicao de bebidas
                MontarListView(campoListaBebida_Pesq.getText().toString().toUpperCase());
            }
        });
        dialog.show();
    }

    private void show_MensagemAviso_Sem_Bebidas(String Titulo, String Mensagem){
        // On first launch onCreate and onResume both call MontarListView, so with no drinks this
        // method runs twice in a row. This check stops the second call from stacking another
        // warning on the first.
        if (dialogAvisoSemBebidas != null && dialogAvisoSemBebidas.isShowing()){
            return;
        }
        final Dialog dialog = new Dialog(this);
        dialogAvisoSemBebidas = dialog;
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
                // Leaves this screen after closing the warning, since there is nothing to list.
                finish();
            }
        });
        dialog.show();
    }

    @Override
    public void onResume(){
        // Runs after onCreate and again each time the user returns, for example from
        // CadastrarBebidas, so edits show up. The current search text is kept.
        super.onResume();
        //Atualizando a lista para ver as modificacoes que aconteceram na adicao de bebidas
        MontarListView(campoListaBebida_Pesq.getText().toString().toUpperCase());
    }
}
