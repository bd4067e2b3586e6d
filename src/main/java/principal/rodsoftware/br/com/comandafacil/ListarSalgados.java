/*
 * Activity that lists stored Salgados records filtered by an upper-cased search text and lets the
 * user edit or delete a chosen salgado through custom dialogs. MontarListView is the shared
 * refresh: onCreate, the search icon, onResume and a confirmed delete all call it with the field
 * text upper-cased. A DAO count of zero or less shows a non-cancelable notice whose OK finishes
 * the activity; otherwise it binds a new Salgados_Adapter and a SalgadosListener built with this
 * activity. Edit sends the ID as the string extra "IDSalgado" to CadastrarSalgados; delete asks
 * for yes/no confirmation before removing the salgado through SalgadosDAO.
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

import principal.rodsoftware.Adapter.Salgados_Adapter;
import principal.rodsoftware.DAO.SalgadosDAO;
import principal.rodsoftware.Listener.SalgadosListener;
import principal.rodsoftware.Modelo.Salgados;

public class ListarSalgados extends AppCompatActivity {

    EditText campoListaSalgado_Pesq;
    ImageView imgListaSalgado_Pesq;
    ListView listListaSalgado_Lista;
    /**
     * Last "no salgados" notice, kept so a refresh while it is still visible does not open
     * another; at launch onCreate and then onResume both refresh.
     */
    private Dialog dialogAvisoSemSalgados;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the screen opens, even though the search field is
        // the text input.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_listar_salgados);

        campoListaSalgado_Pesq = findViewById(R.id.campoListaSalgado_Pesq);
        imgListaSalgado_Pesq = findViewById(R.id.imgListaSalgado_Pesq);
        listListaSalgado_Lista = findViewById(R.id.listListaSalgado_Lista);


        // Builds the list once at creation; onResume runs next and builds it again with the same
        // text.
        MontarListView(campoListaSalgado_Pesq.getText().toString().toUpperCase());

        imgListaSalgado_Pesq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The filter is applied only when the icon is tapped, never as the user types, and
                // the upper-cased text is what the DAO receives.
                MontarListView(campoListaSalgado_Pesq.getText().toString().toUpperCase());

            }
        });//FECHA O ONCLIECK EVENT


    }//fecha o onCreate

    /**
     * Rebuilds the list for the given text. The DAO result replaces the initial empty list, and
     * each call installs a new adapter and a new item listener in place of the previous ones. When
     * the count test fails, the existing ListView contents stay as they were.
     */
    public void MontarListView(String pesquisa) {

        ArrayList<Salgados> listaSalgados = new ArrayList<Salgados>();
        SalgadosDAO salgadosDAO = new SalgadosDAO(getApplicationContext());

        //SE NÃO TIVER SALGADOS CADASTRADOS NO BANCO DE DADOS
        if (salgadosDAO.Quantidade_Salgados() <= 0) {

            // The count test is over every stored salgado, not the search result, so a search with
            // no matches shows an empty list rather than this notice.
            show_MensagemAviso_Sem_Salgados("Sem salgados", "Primeiro você precisa de cadastrar um salgado para depois listar ela aqui!");

        } else {

            listaSalgados = salgadosDAO.Lista_Salgados_Por_Nome(pesquisa);
            Salgados_Adapter salgadosAdapter = new Salgados_Adapter(this, listaSalgados);
            listListaSalgado_Lista.setAdapter(salgadosAdapter);
            // The listener is given this activity, so it can reach SetarSalgadoSelecionado and
            // getListaSalgados, which are public.
            listListaSalgado_Lista.setOnItemClickListener(new SalgadosListener(this));

        }//FECHA O ELSE
    }// FECHA O MONTER LIST VIEW

    /**
     * Public hook that opens the options dialog for a salgado; it has no caller inside this class.
     */
    public void SetarSalgadoSelecionado(Salgados Modelo_Salgado) {
        show_Opcoes_Salgados(Modelo_Salgado);
    }//FECHA O SETAR SALGADO SELECIONADO


    /**
     * Creates a fresh titleless options dialog on each call, with a transparent window background
     * so only the custom layout is drawn. The dialog reference goes into the delete confirmation
     * so both close together after a delete.
     */
    private void show_Opcoes_Salgados(Salgados Modelo_Salgado) {
        //Objetos do dilog
        final Dialog dialog_Op_Salgado = new Dialog(this);
        dialog_Op_Salgado.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_Op_Salgado.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog_Op_Salgado.setContentView(R.layout.custom_op_salgados);

        //Objetos da tela
        TextView campoSalgado = dialog_Op_Salgado.findViewById(R.id.campoOpSalgado_Salgado);
        LinearLayout layoutDeletar = dialog_Op_Salgado.findViewById(R.id.layoutOpSalgado_Deletar);
        LinearLayout layoutEditar = dialog_Op_Salgado.findViewById(R.id.layoutOpSalgado_Editar);

        //Settando os valores recebidos
        campoSalgado.setText(Modelo_Salgado.getSalgado());

        //Settando funcões
        layoutDeletar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show_Mensagem_Deletar("Deletar Salgado?", "Você realmente deseja deletar o salgado selecionado?", Modelo_Salgado, dialog_Op_Salgado);
            }//FECHA O ONCLICK
        });//FECHA O ONCLICKLISTENER


        layoutEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getApplicationContext(), CadastrarSalgados.class);
                Bundle bundle = new Bundle();
                // getID() must be a non-null object, since only its toString() value is sent to
                // the form.
                bundle.putString("IDSalgado", Modelo_Salgado.getID().toString());
                intent.putExtras(bundle);
                startActivity(intent);
                // No refresh here: onResume rebuilds the list when the form returns.
                dialog_Op_Salgado.dismiss();

            }//FECHA O ONCLICK
        });//FECHA O ONCLICKLISTENER


        dialog_Op_Salgado.show();

    }//FECHA O SHOW DE OPCOES DE SALGADO


    /**
     * Confirmation that cannot be cancelled by back or an outside tap. Não closes only this
     * dialog, so the options dialog stays visible; Sim deletes, closes both and rebuilds.
     */
    private void show_Mensagem_Deletar(String Titulo, String mensagem, Salgados Modelo_Salgado, Dialog dialogInicial) {

        //Objetos do dilog
        final Dialog dialog_msg_deletar = new Dialog(this);
        dialog_msg_deletar.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_msg_deletar.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog_msg_deletar.setContentView(R.layout.custom_sim_nao);
        dialog_msg_deletar.setCancelable(false);

        //Objetos da tela
        LinearLayout layoutNao = dialog_msg_deletar.findViewById(R.id.layoutcustomMsgSimNao_Nao);
        LinearLayout layoutSim = dialog_msg_deletar.findViewById(R.id.layoutcustomMsgSimNao_Sim);
        TextView campoTitulo = dialog_msg_deletar.findViewById(R.id.customMsgSimNao_Titulo);
        TextView campoDescricao = dialog_msg_deletar.findViewById(R.id.customMsgSimNao_Descricao);

        //SETTANDO AS INFORMCOES NOS CAMPOS
        campoTitulo.setText(Titulo);
        campoDescricao.setText(mensagem);

        //Settando os listiner
        layoutNao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog_msg_deletar.dismiss();

            }
        });
        layoutSim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SalgadosDAO salgadosDAO = new SalgadosDAO(getApplicationContext());
                salgadosDAO.DeletarSalgado(Modelo_Salgado);

                dialog_msg_deletar.dismiss();
                dialogInicial.dismiss();
                // Rebuilds with the current search text; removing the last salgado drops the count
                // to zero, so the notice appears and its OK finishes the activity.
                MontarListView(campoListaSalgado_Pesq.getText().toString().toUpperCase());


            }//fecha o onclick
        });//fecha o listener

        dialog_msg_deletar.show();

    }//Fecha o show mensagem deletar

    /**
     * Exposes the ListView to outside code; unused inside this class.
     */
    public ListView getListaSalgados() {
        return listListaSalgado_Lista;
    }//FECHA O GET LISTA SALGADOS

    /**
     * Shows a non-cancelable notice whose only button ends the activity, because the screen has
     * nothing to list.
     */
    private void show_MensagemAviso_Sem_Salgados(String titulo, String mensagem) {

        if (dialogAvisoSemSalgados != null && dialogAvisoSemSalgados.isShowing()) {
            // Leaves early when the previous notice is still showing, so repeated refreshes do not
            // stack dialogs.
            return;
        }

        //objetos do dialogo
        final Dialog dialog_msg = new Dialog(this);
        dialogAvisoSemSalgados = dialog_msg;
        dialog_msg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_msg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog_msg.setContentView(R.layout.custom_msg_aviso);
        dialog_msg.setCancelable(false);

        //objetos da dialogo
        LinearLayout layoutOK = dialog_msg.findViewById(R.id.layoutMsgAviso_OK);
        TextView campoTitulo = dialog_msg.findViewById(R.id.campoMsgAviso_Titulo);
        TextView campoMensagem = dialog_msg.findViewById(R.id.campoMsgAviso_Msg);

        //Settando as informações
        campoTitulo.setText(titulo);
        campoMensagem.setText(mensagem);

        //setando os listiner
        layoutOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog_msg.dismiss();
                // Closing the dialog alone would leave an empty list screen, so the activity is
                // finished too.
                finish();

            }//fecha o onlicl
        });//fecha o onclick litener

        dialog_msg.show();

    }//Fecha o show mensagem aviso sem salgados

    @Override
    public void onResume() {
        super.onResume();

        // Every resume rebuilds the list, so salgados added or edited on other screens appear,
        // filtered by the text still in the search field.
        MontarListView(campoListaSalgado_Pesq.getText().toString().toUpperCase());
    }

}//FECHA A CLASSE
