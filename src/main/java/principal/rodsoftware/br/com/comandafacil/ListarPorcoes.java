/*
 * Lists registered portions filtered by the upper-cased search text and lets the user edit or
 * delete one through custom dialogs. MontarListView is the single refresh path, reached from
 * onCreate, the search icon, onResume and a confirmed delete; with no portions it shows a blocking
 * warning whose OK closes the screen. A chosen row reaches SetarPorcaoSelecionada, which opens an
 * options dialog leading to the edit screen or to a yes/no confirmation. That confirmation
 * receives the options dialog so it can close both after deleting, and the dialogAviso field keeps
 * the empty-list warning from being stacked.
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

import principal.rodsoftware.Adapter.Porcoes_Adapter;
import principal.rodsoftware.DAO.PorcoesDAO;
import principal.rodsoftware.Listener.PorcoesListener;
import principal.rodsoftware.Modelo.Porcoes;

public class ListarPorcoes extends AppCompatActivity {

    EditText campoListaPorcoes_Porcoes;
    ImageView imgListaPorcoes_Pesq;
    ListView listListaPorcoes_Lista;
    /**
     * Tracks the last empty-list warning so refreshes in quick succession, like onCreate then
     * onResume at launch, show it once; it has package rather than private visibility.
     */
    Dialog dialogAviso;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getSupportActionBar().hide(); //tirar barra superior
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN); // tirar aparecer o teclado sozinho
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listar_porcoes);

        campoListaPorcoes_Porcoes   = findViewById(R.id.campoListaPorcoes_Porcoes);
        imgListaPorcoes_Pesq        = findViewById(R.id.imgListaPorcoes_Pesq);
        listListaPorcoes_Lista      = findViewById(R.id.listListaPorcoes_Lista);
        // First fill, with the field's current text upper-cased like every later refresh.
        MontarListView(campoListaPorcoes_Porcoes.getText().toString().toUpperCase());

        imgListaPorcoes_Pesq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Filtering runs only on tapping the icon; "isca de peixe" is sent as "ISCA DE
                // PEIXE".
                MontarListView(campoListaPorcoes_Porcoes.getText().toString().toUpperCase());
            }
        });
    }

    /**
     * Creates a new PorcoesDAO and adapter on each call. A count of zero or less sets no adapter,
     * so the ListView keeps its previous rows behind the warning; otherwise the query takes the
     * search text once and the click listener is set again with this activity.
     */
    public void MontarListView(String Pesquisa){
        ArrayList<Porcoes> listPorcoes = new ArrayList<Porcoes>();
        PorcoesDAO porcoesDAO = new PorcoesDAO(getApplicationContext());

        if (porcoesDAO.Quantidade_Porcoes() <= 0){
            //SE Quantidade_Porcoes for <=0 exibir uma mensagem avisando o usuário para cadastrar uma porção antes de conseguir listar aqui
            show_MensagemAviso_Sem_Porcoes("Sem porções", "Primeiro você precisa de cadastrar uma porção para depois listar ela aqui!");

        }else{
            //Carregar o listPorcoes com o resultado do select
            listPorcoes = porcoesDAO.Lista_Porcoes_Por_Nome(Pesquisa);
            //montar o Adapter
            Porcoes_Adapter adapter = new Porcoes_Adapter(ListarPorcoes.this,listPorcoes);
            //Chamar o adapter
            listListaPorcoes_Lista.setAdapter(adapter);
            //Criar a ação ao clicar em uma porção
            listListaPorcoes_Lista.setOnItemClickListener(new PorcoesListener(ListarPorcoes.this));
        }
    }

    /**
     * Public hand-off for a chosen row; not called within this class, it only forwards the portion
     * to the options dialog.
     */
    public void SetarPorcaoSelecionada(Porcoes candidato) {
        show_Opcoes_Porcoes(candidato);
    }

    /**
     * Gives outside code access to the ListView; this class reads the field directly.
     */
    public ListView getListaPorcoes(){ return listListaPorcoes_Lista; }

    /**
     * Options dialog for one portion; it is cancelable by default, so back or an outside tap
     * dismisses it with no action.
     */
    private void show_Opcoes_Porcoes(Porcoes Modelo_Porcoes){
        Dialog dialog = new Dialog(this);
        // The no-title feature must be requested before setContentView, hence this order.
        dialog.requestWindowFeature(dialog.getWindow().FEATURE_NO_TITLE);
        // Transparent window background so only the custom layout's own shape is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_op_porcoes);

        //Capturar campos
        TextView campoPorcao = (TextView) dialog.findViewById(R.id.campoOpPorcoes_Porcoes);
        LinearLayout layoutDeletar = (LinearLayout) dialog.findViewById(R.id.layoutOpPorcoes_Deletar);
        // The header set below shows only the value from getPorcao.
        LinearLayout layoutEditar = (LinearLayout) dialog.findViewById(R.id.layoutOpPorcoes_Editar);
        //Fim de capturar campos

        //Adicionar valores aos campos
        campoPorcao.setText(Modelo_Porcoes.getPorcao());

        //Adicionar ação ao clicar no layoutDeletar
        layoutDeletar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No status check is made here: every delete goes straight to the confirmation,
                // which also gets this dialog so it can close it.
                show_Mensagem_Deletar("Deletar porção?","Você realmente deseja deletar a porção selecionada?",Modelo_Porcoes,dialog);
            }
        });

        /*Adicionar ação ao clicar no layoutEditar*/
        layoutEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //montar intent para as porções
                Intent intent = new Intent(getApplicationContext(),CadastrarPorcoes.class);
                Bundle bundle = new Bundle();
                // The ID goes to the edit screen as a string under "IDPorcao"; no result is
                // awaited, and onResume refreshes the list on return.
                bundle.putString("IDPorcao", Modelo_Porcoes.getID().toString());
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
    private void show_Mensagem_Deletar(String titulo,String descricao ,Porcoes Modelo_Porcoes, Dialog dialogInicial){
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
                // "No" closes only this dialog and leaves the options dialog open for another
                // choice.
                dialog.dismiss();
            }
        });

        //Adicionar ação no botão Sim
        Sim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PorcoesDAO porcoesDAO = new PorcoesDAO(getApplicationContext());
                porcoesDAO.DeletarPorcao(Modelo_Porcoes);
                //fechar Dialog do show_Mensagem_Deletar e o show_Opcoes_Porcoes
                dialog.dismiss();
                // Both dialogs close before the refresh, so if the last portion was removed the
                // empty-list warning appears alone.
                dialogInicial.dismiss();

                // Keeps the current filter after the deleted row disappears.
                MontarListView(campoListaPorcoes_Porcoes.getText().toString().toUpperCase());
            }
        });

        dialog.show();
    }

    private void show_MensagemAviso_Sem_Porcoes(String titulo, String mensagem){
        // Early return while the previous warning is still showing, so a second one is not stacked
        // on top.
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


    /* Trecho abaixo para sempre atualizar a lista quando voltar para ela */
    @Override
    public void onResume() {
        // Also runs right after onCreate on first start, so the list is built twice at launch;
        // later it reflects edits made in the edit screen.
        super.onResume();
        MontarListView(campoListaPorcoes_Porcoes.getText().toString().toUpperCase());
    }

}
