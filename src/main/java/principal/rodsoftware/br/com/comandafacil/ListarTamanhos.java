/*
 * Activity that lists stored Tamanho_Acai records filtered by an upper-cased search text and lets
 * the user edit or delete a chosen tamanho through custom dialogs. MontarListView_Tamanhos is the
 * shared refresh: onCreate, the search icon, onResume and a confirmed delete all call it with the
 * field text upper-cased. A DAO count of zero or less shows a non-cancelable notice whose OK
 * finishes the activity; otherwise the list from Lista_Tamanhos is bound through a new
 * Tamanhos_Adapter with a TamanhosListener built with this activity. Edit sends the ID as the
 * string extra "IDTamanho" to CadastrarTamanhos; delete asks for confirmation before TamanhosDAO
 * removes it.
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

import principal.rodsoftware.Adapter.Tamanhos_Adapter;
import principal.rodsoftware.DAO.TamanhosDAO;
import principal.rodsoftware.Listener.TamanhosListener;
import principal.rodsoftware.Modelo.Tamanho_Acai;

public class ListarTamanhos extends AppCompatActivity {

    EditText campoListaTamanho_Pesquisar;
    ImageView imgListaTamanho_Pesquisar;
    ListView listListaTamanho_Lista;
    /**
     * Last "no tamanhos" notice, kept so a refresh while it is visible does not open a second one;
     * at launch both onCreate and onResume refresh in a row.
     */
    private Dialog dialogAvisoSemTamanhos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getSupportActionBar().hide();
        // Stops the soft keyboard from opening on its own when the screen appears, even though the
        // search field takes text.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listar_tamanhos);

        campoListaTamanho_Pesquisar = findViewById(R.id.campoListaTamanho_Pesquisar);
        imgListaTamanho_Pesquisar = findViewById(R.id.imgListaTamanho_Pesquisar);
        listListaTamanho_Lista = findViewById(R.id.listListaTamanho_Lista);

        // Initial build at creation; onResume, which runs next, builds it a second time with the
        // same text.
        MontarListView_Tamanhos(campoListaTamanho_Pesquisar.getText().toString().toUpperCase());

        imgListaTamanho_Pesquisar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The search runs only on the icon tap, with the text upper-cased, so "grande" is
                // sent as "GRANDE".
                MontarListView_Tamanhos(campoListaTamanho_Pesquisar.getText().toString().toUpperCase());

            }//fecha o onclick
        });//fecha o onclicl listener

    }//Fecha o onCreate


    /**
     * Rebuilds the list for the given text. The initial empty list is replaced by the DAO result,
     * and each call installs a new adapter and item listener over the previous ones. When the
     * count test fails, the ListView keeps what it had.
     */
    public void MontarListView_Tamanhos(String pesquisa) {

        ArrayList<Tamanho_Acai> listaTamanho = new ArrayList<Tamanho_Acai>();
        TamanhosDAO tamanhosDAO = new TamanhosDAO(getApplicationContext());

        //SE NÃO TIVER TAMANHOS CADASTRADOS NO BANCO DE DADOS
        if (tamanhosDAO.Quantidade_Tamanhos() <= 0) {

            // The count covers the whole table, not the filtered result, so a search with no
            // matches yields an empty list instead of this notice.
            show_MensagemAviso_Sem_Tamanhos("Sem tamanho", "Primeiro você precisa de cadastrar uma tamanho para depois listar ele aqui!");

        } else {

            listaTamanho = tamanhosDAO.Lista_Tamanhos(pesquisa);
            Tamanhos_Adapter tamanhosAdapter = new Tamanhos_Adapter(this, listaTamanho);
            listListaTamanho_Lista.setAdapter(tamanhosAdapter);
            // The listener holds this activity, so it can reach the public SetarTamanhoSelecionado
            // and getListaTamanho.
            listListaTamanho_Lista.setOnItemClickListener(new TamanhosListener(this));

        }//FECHA O ELSE
    }

    /**
     * Public hook that opens the options dialog for a tamanho; nothing in this class calls it.
     */
    public void SetarTamanhoSelecionado(Tamanho_Acai Modelo_Tamanho) {
        show_Opcoes_Tamanhos(Modelo_Tamanho);
    }//FECHA O SETAR TAMANHO SELECIONADO

    /**
     * Exposes the ListView to outside code; unused within this class.
     */
    public ListView getListaTamanho() {
        return listListaTamanho_Lista;
    }//FECHA O GET LISTA TAMANHOS

    /**
     * Builds a fresh titleless options dialog each call; the transparent window background leaves
     * only the custom layout visible. This dialog is passed to the delete confirmation so both are
     * dismissed together after a delete.
     */
    private void show_Opcoes_Tamanhos(Tamanho_Acai Modelo_Tamanho) {
        //Objetos do dilog
        final Dialog dialog_Op_Tamanho = new Dialog(this);
        dialog_Op_Tamanho.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_Op_Tamanho.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog_Op_Tamanho.setContentView(R.layout.custom_op_tamanho);

        //Objetos da tela
        TextView campoTamanho = dialog_Op_Tamanho.findViewById(R.id.campoOpTamanho_Tamanho);
        LinearLayout layoutDeletar = dialog_Op_Tamanho.findViewById(R.id.layoutOpTamanho_Deletar);
        LinearLayout layoutEditar = dialog_Op_Tamanho.findViewById(R.id.layoutOpTamanho_Editar);

        //Settando os valores recebidos
        campoTamanho.setText(Modelo_Tamanho.getTamanho());

        //Settando funcões
        layoutDeletar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show_Mensagem_Deletar("Deletar Tamanho", "Você realmente deseja deletar o tamanho selecionado?", Modelo_Tamanho, dialog_Op_Tamanho);
            }//FECHA O ONCLICK
        });//FECHA O ONCLICKLISTENER


        layoutEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), CadastrarTamanhos.class);
                Bundle bundle = new Bundle();
                // getID() must be a non-null object, since its toString() value is the only thing
                // handed to the form.
                bundle.putString("IDTamanho", Modelo_Tamanho.getID().toString());
                intent.putExtras(bundle);
                startActivity(intent);
                // The list is not rebuilt here; onResume does it when the user comes back from the
                // form.
                dialog_Op_Tamanho.dismiss();

            }//FECHA O ONCLICK
        });//FECHA O ONCLICKLISTENER


        dialog_Op_Tamanho.show();

    }//FECHA O SHOW DE OPCOES DE TAMANHO

    /**
     * Shows a non-cancelable notice whose only button closes the activity, since there is nothing
     * to list.
     */
    private void show_MensagemAviso_Sem_Tamanhos(String titulo, String mensagem) {

        if (dialogAvisoSemTamanhos != null && dialogAvisoSemTamanhos.isShowing()) {
            // Returns early while an earlier notice is still on screen, so back-to-back refreshes
            // show only one.
            return;
        }

        //objetos do dialogo
        final Dialog dialog_msg = new Dialog(this);
        dialogAvisoSemTamanhos = dialog_msg;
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
                // Finishing the activity avoids leaving the user on an empty list screen after the
                // notice closes.
                finish();

            }//fecha o onlicl
        });//fecha o onclick litener

        dialog_msg.show();

    }//Fecha o show mensagem aviso sem tamanhos


    /**
     * Confirmation that back or an outside tap cannot dismiss. Não closes only this dialog and
     * returns to the options dialog; Sim deletes through the DAO, closes both dialogs and rebuilds
     * the list.
     */
    private void show_Mensagem_Deletar(String Titulo, String mensagem, Tamanho_Acai Modelo_Tamanho, Dialog dialogInicial) {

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

                TamanhosDAO tamanhosDAO = new TamanhosDAO(getApplicationContext());
                tamanhosDAO.DeletarTamanho(Modelo_Tamanho);

                dialog_msg_deletar.dismiss();
                dialogInicial.dismiss();
                // The rebuild reuses the current search text; deleting the last tamanho makes the
                // count zero, so the notice is shown and its OK finishes the activity.
                MontarListView_Tamanhos(campoListaTamanho_Pesquisar.getText().toString().toUpperCase());


            }//fecha o onclick
        });//fecha o listener

        dialog_msg_deletar.show();

    }//Fecha o show mensagem deletar

    @Override
    public void onResume() {
        super.onResume();

        // Every resume refreshes the list, picking up tamanhos added or edited elsewhere, filtered
        // by whatever remains in the search field.
        MontarListView_Tamanhos(campoListaTamanho_Pesquisar.getText().toString().toUpperCase());

    }//fecha o on resume

}//Fecha a activity
