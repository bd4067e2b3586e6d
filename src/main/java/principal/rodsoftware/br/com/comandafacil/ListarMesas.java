/*
 * Lists registered tables filtered by the upper-cased search text, and lets the user edit or
 * delete one through a chain of custom dialogs. MontarListView is the single refresh path:
 * onCreate, the search icon, onResume and a confirmed delete all call it, and it either fills the
 * ListView from MesasDAO or shows a blocking warning that closes the screen when no table exists.
 * A chosen row goes through SetarMesaSelecionada to an options dialog, which opens either the edit
 * screen or a yes/no confirmation. That confirmation receives the options dialog so it can close
 * both after deleting, and the dialogSemMesas field keeps the empty-list warning from being
 * stacked.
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

import principal.rodsoftware.Adapter.Mesas_Adapter;
import principal.rodsoftware.DAO.MesasDAO;
import principal.rodsoftware.Listener.MesasListener;
import principal.rodsoftware.Modelo.Mesas;

public class ListarMesas extends AppCompatActivity {
    EditText campoPesMesa_Pesquisar;
    ImageView imgPesMesa_Pesquisar;
    ListView listPesMesa_Lista;
    /**
     * Remembers the last empty-list warning so that refreshes in quick succession, such as
     * onCreate followed at once by onResume on launch, do not put a second copy on screen.
     */
    private Dialog dialogSemMesas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getSupportActionBar().hide(); //tirar barra superior
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN); // tirar aparecer o teclado sozinho
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listar_mesas);

        //Capturar campos
        listPesMesa_Lista       = findViewById(R.id.listPesMesa_Lista);
        imgPesMesa_Pesquisar    = findViewById(R.id.imgPesMesa_Pesquisar);
        campoPesMesa_Pesquisar  = findViewById(R.id.campoPesMesa_Pesquisar);
        // First fill, using the field's current text upper-cased the same way every later refresh
        // does.
        MontarListView(campoPesMesa_Pesquisar.getText().toString().toUpperCase());

        imgPesMesa_Pesquisar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Filtering happens only when the icon is tapped, not while typing; text such as
                // "varanda" is sent as "VARANDA".
                MontarListView(campoPesMesa_Pesquisar.getText().toString().toUpperCase());
            }
        });
    }

    /**
     * Rebuilds the list from the database on each call, with a fresh MesasDAO and a fresh adapter,
     * so callers only pass the search text. When the count is zero or less no adapter is set, so
     * the ListView keeps whatever it showed before and the warning dialog takes over.
     */
    public void MontarListView(String Pesquisa){
        ArrayList<Mesas> listMesas = new ArrayList<Mesas>();
        MesasDAO Mesas_DAO = new MesasDAO(getApplicationContext());

        // A count of zero or less takes the warning path; otherwise the query gets the same search
        // text as both of its arguments, and the item-click listener is set again with this
        // activity on every rebuild.
        if (Mesas_DAO.Quantidade_Mesas() <= 0){
            //SE Quantidade_Mesas for <=0 exibir uma mensagem avisando o usuário para cadastrar uma mesa antes de conseguir listar aqui
            show_MensagemAviso_Sem_Mesas("Sem mesas", "Primeiro você precisa de cadastrar uma mesa para depois listar ela aqui!");

        }else{
            //Carregar o listMesas com o resultado do select
            listMesas = Mesas_DAO.Lista_Mesas_Por_Nome(Pesquisa,Pesquisa);
            //montar o Adapter
            Mesas_Adapter adapter = new Mesas_Adapter(ListarMesas.this,listMesas);
            //Chamar o adapter
            listPesMesa_Lista.setAdapter(adapter);
            //Criar a ação ao clicar em uma mesa
            listPesMesa_Lista.setOnItemClickListener(new MesasListener(ListarMesas.this));
        }
    }

    /**
     * Public hand-off for a chosen row; nothing in this class calls it, and it only forwards the
     * table to the options dialog.
     */
    public void SetarMesaSelecionada(Mesas Modelo_Mesa) {
        show_Opcoes_Mesas(Modelo_Mesa);
    }

    /**
     * Exposes the ListView to outside code; this class itself reads the field directly.
     */
    public ListView getListaMesas(){
        return listPesMesa_Lista;
    }

    /**
     * Options dialog for one table; unlike the other dialogs here it stays cancelable, so back or
     * an outside tap just closes it with no action.
     */
    private void show_Opcoes_Mesas(Mesas Modelo_Mesa){
        Dialog dialog = new Dialog(this);
        // The no-title feature has to be requested before setContentView, which is why this call
        // comes first.
        dialog.requestWindowFeature(dialog.getWindow().FEATURE_NO_TITLE);
        // Transparent window background so only the custom layout's own shape shows instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_op_mesas);

        //Capturar campos
        TextView campoMesa = (TextView) dialog.findViewById(R.id.campoOpMesa_Mesa);
        LinearLayout layoutDeletar = (LinearLayout) dialog.findViewById(R.id.layoutOpMesa_Deletar);
        // The header set below joins name and number, e.g. a table named "Varanda" with number 5
        // reads "Varanda / 5"; calling toString on the number means getNum_Mesa returns an object,
        // not a primitive.
        LinearLayout layoutEditar = (LinearLayout) dialog.findViewById(R.id.layoutOpMesa_Editar);
        //Fim de capturar campos

        //Adicionar valores aos campos
        campoMesa.setText(Modelo_Mesa.getNome_Mesa() + " / " + Modelo_Mesa.getNum_Mesa().toString());

        //Adicionar ação ao clicar no layoutDeletar
        layoutDeletar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Se a mesa tiver status = OCUPADO, exibir mensagem falando que primeiro tem que finalizar o atendimento para poder deletar
                //Senão, perguntar se realmente deseja deletar
                if (Modelo_Mesa.getStatus().equals("OCUPADO")){
                    show_MensagemAviso_NaoPodeDeletarMesa("Não pode ser feito!","Você não pode excluir uma mesa que possui movimentações, primeiramente você precisa finalizar o atendimento");
                }else {
                    // Passes this options dialog along so the confirmation can close it after a
                    // delete; on "no" it stays open.
                    show_Mensagem_Deletar("Deletar Mesa","Você realmente deseja deletar a mesa selecionada?",Modelo_Mesa, dialog);
                }
            }
        });

        //Adicionar ação ao clicar no layoutEditar
        layoutEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit screen receives the table ID as a string under the key "IDMesa"; no
                // result is awaited, and onResume rebuilds the list when the user returns.
                Intent intent = new Intent(getApplicationContext(),CadastrarMesas.class);
                Bundle bundle = new Bundle();
                bundle.putString("IDMesa", Modelo_Mesa.getID().toString());
                intent.putExtras(bundle);
                startActivity(intent);
                // Closed after launching the edit screen so it is no longer open when the user
                // comes back.
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Yes/no confirmation that deletes the given table; it is not cancelable, so only its two
     * buttons close it.
     */
    private void show_Mensagem_Deletar (String titulo,String descricao , Mesas Modelo_Mesa,Dialog dialogInicial){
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
                // Closing only this dialog on "no" leaves the options dialog open for another
                // choice.
                dialog.dismiss();
            }
        });

        //Adicionar ação no botão Sim
        Sim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MesasDAO mesasDAO = new MesasDAO(getApplicationContext());
                mesasDAO.DeletarMesa(Modelo_Mesa);
                //fechar Dialog do show_Mensagem_Deletar e o show_Opcoes_Mesas
                dialog.dismiss();
                // Both dialogs are closed before the refresh, so if this was the last table the
                // empty-list warning appears on its own and its OK button ends the activity.
                dialogInicial.dismiss();

                // Refreshes with the current search text so the list keeps its filter after the
                // deleted row disappears.
                MontarListView(campoPesMesa_Pesquisar.getText().toString().toUpperCase());
            }
        });

        dialog.show();
    }

    /**
     * Plain notice with one OK button; it only closes itself and leaves the options dialog beneath
     * it open.
     */
    private void show_MensagemAviso_NaoPodeDeletarMesa(String titulo, String mensagem){
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(dialog.getWindow().FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_msg_aviso);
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
            }
        });

        dialog.show();
    }

    private void show_MensagemAviso_Sem_Mesas(String titulo, String mensagem){
        // Returns early while the previous warning is still showing, so back-to-back refreshes
        // with no tables produce one dialog rather than two.
        if (dialogSemMesas != null && dialogSemMesas.isShowing()) return;
        Dialog dialog = new Dialog(this);
        // Stored before show so the guard above sees it on the next call.
        dialogSemMesas = dialog;
        dialog.requestWindowFeature(dialog.getWindow().FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_msg_aviso);
        // Not cancelable, so back or an outside tap cannot bypass it; OK is the only way out.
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
                // Leaves the screen because there is nothing to list.
                finish();
            }
        });

        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs right after onCreate on first start, so the list is built twice at launch;
        // afterwards it picks up changes made in the edit screen when the user returns.
        MontarListView(campoPesMesa_Pesquisar.getText().toString().toUpperCase());
    }

}
