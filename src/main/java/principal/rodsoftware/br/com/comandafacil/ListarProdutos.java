/*
 * Activity that lists stored Produtos records filtered by an upper-cased search text and offers
 * edit or delete on a chosen product through custom dialogs. MontarListView is the one refresh
 * path: onCreate, the search icon, onResume and a confirmed delete all call it with the field's
 * current text upper-cased. When the DAO count is zero or less it shows a non-cancelable notice
 * whose OK closes the activity; otherwise it binds a new Produtos_Adapter and a ProdutosListener
 * built with this activity. Editing passes the product ID as the string extra "IDProduto" to
 * CadastrarProdutos; deleting needs a yes/no confirmation before the DAO removes it.
 */
package principal.rodsoftware.br.com.comandafacil;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import principal.rodsoftware.Adapter.Produtos_Adapter;
import principal.rodsoftware.DAO.ProdutosDAO;
import principal.rodsoftware.Listener.ProdutosListener;
import principal.rodsoftware.Modelo.Produtos;

public class ListarProdutos extends AppCompatActivity {

    EditText campoListaProdDiv_Pesq;
    ImageView imgListaProdDiv_Pesq;
    ListView listListaProdDiv_Lista;
    /**
     * Holds the last "no products" notice so that a later refresh does not stack a second copy
     * while it is still on screen, e.g. onResume running right after onCreate has already shown
     * it.
     */
    Dialog dialogAvisoSemProdutos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getSupportActionBar().hide();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listar_produtos);

        campoListaProdDiv_Pesq = findViewById(R.id.campoListaProdDiv_Pesq);
        imgListaProdDiv_Pesq = findViewById(R.id.imgListaProdDiv_Pesq);
        listListaProdDiv_Lista = findViewById(R.id.listListaProdDiv_Lista);

        // First build at creation; onResume follows onCreate, so at launch the list is built twice
        // with the same text.
        MontarListView(campoListaProdDiv_Pesq.getText().toString().toUpperCase());

        imgListaProdDiv_Pesq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Searching happens only on this tap, not while typing; the text is upper-cased
                // first, so "pizza" reaches the DAO as "PIZZA".
                MontarListView(campoListaProdDiv_Pesq.getText().toString().toUpperCase());

            }//FECHA O ONCLICK
        });//FECHA O ONCLICKlISTENER


    }//FECHA O ONCREATE


    /**
     * Rebuilds the list for the given search text. The empty list created first is replaced by the
     * DAO result. Each call makes a new DAO, adapter and item listener, replacing the previous
     * adapter and listener. When the count check fails, the ListView is left as it was.
     */
    public void MontarListView(String pesquisa) {

        ArrayList<Produtos> listaProdutos = new ArrayList<Produtos>();
        ProdutosDAO produtosDAO = new ProdutosDAO(getApplicationContext());

        //SE NÃO TIVER PRODUTOS CADASTRADOS NO BANCO DE DADOS
        if (produtosDAO.Quantidade_Produtos() <= 0) {

            // The count is over the whole table, not the search result, so a search that matches
            // nothing still takes the else branch and shows an empty list instead of this notice.
            show_MensagemAviso_Sem_Produtos("Sem produtos", "Primeiro você precisa de cadastrar um produto para depois listar ele aqui!");

        } else {

            listaProdutos = produtosDAO.Lista_Produtos_Por_Nome(pesquisa);
            Produtos_Adapter produtosAdapter = new Produtos_Adapter(this, listaProdutos);
            listListaProdDiv_Lista.setAdapter(produtosAdapter);
            // The listener receives this activity, so it can reach the public
            // SetarProdutoSelecionado and getListaProdutos methods.
            listListaProdDiv_Lista.setOnItemClickListener(new ProdutosListener(this));

        }//FECHA O ELSE

    }//FECHA O MONTAR LIST VIEW


    /**
     * Public entry point that opens the options dialog for the given product; nothing in this
     * class calls it.
     */
    public void SetarProdutoSelecionado(Produtos Modelo_Produto) {
        show_Opcoes_Produto(Modelo_Produto);
    }//FECHA O SETAR PRODUTO SELECIONADO


    /**
     * Exposes the ListView to outside code; not used inside this class.
     */
    public ListView getListaProdutos() {
        return listListaProdDiv_Lista;
    }//FECHA O GET LISTA PRODUTOS


    /**
     * Builds a new options dialog on every call, showing the product name with Delete and Edit
     * actions. Delete hands this dialog to the confirmation so both can be closed together once
     * deletion is confirmed.
     */
    private void show_Opcoes_Produto(Produtos Modelo_Produto) {
        //Objetos do dilog
        final Dialog dialog_Op_Produto = new Dialog(this);
        dialog_Op_Produto.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets only the custom layout's own shape and background
        // show.
        dialog_Op_Produto.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog_Op_Produto.setContentView(R.layout.custom_op_produtos);

        //Objetos da tela
        TextView campoProduto = dialog_Op_Produto.findViewById(R.id.campoOpProduto_Produto);
        LinearLayout layoutDeletar = dialog_Op_Produto.findViewById(R.id.layoutOpProduto_Deletar);
        LinearLayout layoutEditar = dialog_Op_Produto.findViewById(R.id.layoutOpProduto_Editar);

        //Settando os valores recebidos
        campoProduto.setText(Modelo_Produto.getProduto());

        //Settando funcões
        layoutDeletar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show_Mensagem_Deletar("Deletar o produto?", "Você realmente deseja deletar o produto selecionado?", Modelo_Produto, dialog_Op_Produto);
            }//FECHA O ONCLICK
        });//FECHA O ONCLICKLISTENER

        layoutEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getApplicationContext(), CadastrarProdutos.class);
                Bundle bundle = new Bundle();
                // getID() must return a non-null object here, because its toString() result is the
                // only value passed to the form.
                bundle.putString("IDProduto", Modelo_Produto.getID().toString());
                intent.putExtras(bundle);
                startActivity(intent);
                // The list is not rebuilt here; when the user comes back from the form, onResume
                // rebuilds it with the edited data.
                dialog_Op_Produto.dismiss();

            }//FECHA O ONCLICK
        });//FECHA O ONCLICKLISTENER

        dialog_Op_Produto.show();

    }//FECHA O SHOW DE OPCOES DE PRODUTO


    /**
     * Non-cancelable confirmation, so back or an outside tap cannot close it; only Sim or Não can.
     * Não closes just this dialog and leaves the options dialog open underneath.
     */
    private void show_Mensagem_Deletar(String Titulo, String mensagem, Produtos Modelo_Produto, Dialog dialogInicial) {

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

                ProdutosDAO produtosDAO = new ProdutosDAO(getApplicationContext());
                produtosDAO.DeletarProduto(Modelo_Produto);

                dialog_msg_deletar.dismiss();
                dialogInicial.dismiss();
                // Rebuilding after the delete uses the current search text; if that removed the
                // last product, the count becomes zero and the notice appears, and its OK then
                // finishes the activity.
                MontarListView(campoListaProdDiv_Pesq.getText().toString().toUpperCase());

            }//fecha o onclick
        });//fecha o listener

        dialog_msg_deletar.show();

    }//Fecha o show mensagem deletar


    /**
     * Shows a non-cancelable notice with the given title and text whose only button closes the
     * activity.
     */
    private void show_MensagemAviso_Sem_Produtos(String titulo, String mensagem) {

        //objetos do dialogo
        if (dialogAvisoSemProdutos != null && dialogAvisoSemProdutos.isShowing()) {
            // Returns early while a notice is already showing, so repeated refreshes show at most
            // one.
            return;
        }
        final Dialog dialog_msg = new Dialog(this);
        dialogAvisoSemProdutos = dialog_msg;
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
                // With no products to show, OK closes the screen as well as the dialog.
                finish();

            }//fecha o onlicl
        });//fecha o onclick litener

        dialog_msg.show();

    }//Fecha o show mensagem aviso sem produtos


    @Override
    public void onResume(){
        super.onResume();

        // Refreshing on every resume brings in products added or edited on other screens, and it
        // reapplies whatever text the search field still holds.
        MontarListView(campoListaProdDiv_Pesq.getText().toString().toUpperCase());

    }//fecha o onresume


}//FECHA A CLASSE
