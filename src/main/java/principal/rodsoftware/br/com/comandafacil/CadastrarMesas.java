package principal.rodsoftware.br.com.comandafacil;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import principal.rodsoftware.DAO.MesasDAO;
import principal.rodsoftware.Modelo.Mesas;

/**
 * Screen that creates a table or, when started with any extras, edits the table whose ID arrives
 * under "IDMesa".
 */
public class CadastrarMesas extends AppCompatActivity {

    EditText campoCadMesa_NumMesa, campoCadMesa_NomeMesa;
    LinearLayout layoutCadMesa_Cancelar, layoutCadMesa_Salvar;
    /*Controlar os modos de ação da tela
    MODO NOVO = true cria uma nova mesa
    MODO EDITAR = true Alterar dados de uma mesa
     */
    String MODO_EXIBICAO = "NOVO";
    /**
     * ID of the table being edited, kept as the text received in the extra. It is set only in
     * EDITAR mode and is parsed with Long.valueOf when saving.
     */
    String GLOBAL_ID_MESA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        /*Ocultar barra de título*/
        getSupportActionBar().hide();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cadastrar_mesas);

        layoutCadMesa_Salvar = (LinearLayout) findViewById(R.id.layoutCadMesa_Salvar);
        layoutCadMesa_Cancelar = (LinearLayout) findViewById(R.id.layoutCadMesa_Cancelar);
        campoCadMesa_NomeMesa = (EditText) findViewById(R.id.campoCadMesa_NomeMesa);
        campoCadMesa_NumMesa = (EditText) findViewById(R.id.campoCadMesa_NumMesa);

        Bundle extra = getIntent().getExtras();
        // The presence of any extras switches the screen to edit mode, not only the "IDMesa" key.
        if (extra != null) {
            GLOBAL_ID_MESA = extra.getString("IDMesa");
            /*Abre a mesa no MODO EDITAR*/
            MODO_EXIBICAO = "EDITAR";
            Mesas mesaEditar = new Mesas();
            MesasDAO mesasDAO = new MesasDAO(getApplicationContext());
            mesaEditar = mesasDAO.DadosMesa(GLOBAL_ID_MESA);
            MostarDados(mesaEditar);
        }
        layoutCadMesa_Cancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show_MensagemSimNao_Sair("Deseja cancelar o cadastro?", "Você realmente deseja cancelar o cadastro desta nova mesa?");
            }
        });
        layoutCadMesa_Salvar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CadastrarMesa();
            }
        });
    }

    /*Método para cadastrar mesas*/
    public void CadastrarMesa() {
        if (ValidarPreenchimento()) {
            Mesas mesas = new Mesas();
            MesasDAO mesasDAO = new MesasDAO(getApplicationContext());

            mesas.setNum_Mesa(Integer.valueOf(campoCadMesa_NumMesa.getText().toString()));
            mesas.setNome_Mesa(campoCadMesa_NomeMesa.getText().toString());
            // These are two separate checks rather than if/else. NOVO saves and keeps the screen
            // open for another entry, while EDITAR saves and closes the screen.
            if (MODO_EXIBICAO.equals("NOVO")) {
                // A new table always starts as "LIVRE".
                mesas.setStatus("LIVRE");
                mesasDAO.CadastrarMesa(mesas);
                show_MensagemSimNao_NovaMesa("Salvo com sucesso!", "Deseja cadastrar uma nova mesa?");
            }
            if (MODO_EXIBICAO.equals("EDITAR")) {
                // The status is read again from the stored record, so an edit keeps the table's
                // current status instead of resetting it to "LIVRE".
                mesas.setStatus(mesasDAO.DadosMesa(GLOBAL_ID_MESA).getStatus());
                // The ID tells EditarMesa which record to update. In NOVO mode no ID is set.
                mesas.setID(Long.valueOf(GLOBAL_ID_MESA));
                mesasDAO.EditarMesa(mesas);
                // The literal 1 is Toast.LENGTH_LONG.
                Toast.makeText(getApplicationContext(), "Editado com sucesso!", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    /*Mensagem perguntando se deseja sair das mesas*/
    private void show_MensagemSimNao_Sair(String titulo, String mensagem) {

        /*Código para criar uma janela modal e exibir a mensagem personalizada*/
        final Dialog dialog = new Dialog(this); //instanciando novo objeto dialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //escondendo a barra de título da janela modal
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //deixando o fundo da janela transparente
        dialog.setContentView(R.layout.custom_sim_nao); //definindo o arquivo xml ue montará o layout da janela modal
        dialog.setCancelable(false); //o usuário não conseguirá cancelar uma mensagem clicando fora dela
        LinearLayout layoutcustomMsgSimNao_Nao = (LinearLayout) dialog.findViewById(R.id.layoutcustomMsgSimNao_Nao); //localizando os botões da janela modal
        LinearLayout layoutcustomMsgSimNao_Sim = (LinearLayout) dialog.findViewById(R.id.layoutcustomMsgSimNao_Sim);
        TextView customMsgSimNao_Titulo = (TextView) dialog.findViewById(R.id.customMsgSimNao_Titulo); //localizando o título da caixa de mensagem
        TextView customMsgSimNao_Descricao = (TextView) dialog.findViewById(R.id.customMsgSimNao_Descricao); //localizando a descrição da mensagem da caixa de mensagem

        customMsgSimNao_Titulo.setText(titulo); // setando o título da janela modal
        customMsgSimNao_Descricao.setText(mensagem); // setando a descrição da janela modal

        layoutcustomMsgSimNao_Nao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        layoutcustomMsgSimNao_Sim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the activity that owns it is finished.
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }
    /*Mensagem perguntando se deseja cadastrar uma nova mesa*/
    private void show_MensagemSimNao_NovaMesa(String titulo, String mensagem) {

        /*Código para criar uma janela modal e exibir a mensagem personalizada*/
        final Dialog dialog = new Dialog(this); //instanciando novo objeto dialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //escondendo a barra de título da janela modal
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //deixando o fundo da janela transparente
        dialog.setContentView(R.layout.custom_sim_nao); //definindo o arquivo xml ue montará o layout da janela modal
        dialog.setCancelable(false); //o usuário não conseguirá cancelar uma mensagem clicando fora dela
        LinearLayout layoutcustomMsgSimNao_Nao = (LinearLayout) dialog.findViewById(R.id.layoutcustomMsgSimNao_Nao); //localizando os botões da janela modal
        LinearLayout layoutcustomMsgSimNao_Sim = (LinearLayout) dialog.findViewById(R.id.layoutcustomMsgSimNao_Sim);
        TextView customMsgSimNao_Titulo = (TextView) dialog.findViewById(R.id.customMsgSimNao_Titulo); //localizando o título da caixa de mensagem
        TextView customMsgSimNao_Descricao = (TextView) dialog.findViewById(R.id.customMsgSimNao_Descricao); //localizando a descrição da mensagem da caixa de mensagem

        customMsgSimNao_Titulo.setText(titulo); // setando o título da janela modal
        customMsgSimNao_Descricao.setText(mensagem); // setando a descrição da janela modal

        layoutcustomMsgSimNao_Nao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Choosing "Não" after a successful save leaves the screen.
                finish();
            }
        });
        layoutcustomMsgSimNao_Sim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LimparCampos();
                campoCadMesa_NomeMesa.requestFocus(); //enviando o ponteiro de mouse para o campo nome da mesa
                // This dialog is only shown after an insert, so the mode is already NOVO. Setting
                // it again keeps the next save an insert.
                MODO_EXIBICAO = "NOVO";
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /*Para limpar os campos*/
    public void LimparCampos() {
        campoCadMesa_NomeMesa.setText("");
        campoCadMesa_NumMesa.setText("");
    }

    /*Metodo para mostrar os dados da mesa selecionada*/
    public void MostarDados(Mesas mesaEditar) {
        // Overwrites whatever the fields held with the stored name and number.
        campoCadMesa_NomeMesa.setText(mesaEditar.getNome_Mesa().toString());
        campoCadMesa_NumMesa.setText(mesaEditar.getNum_Mesa().toString());
    }

    /**
     * Returns true only when both fields have text. The name is checked first, so only the first
     * empty field is reported. Text made only of spaces counts as filled.
     */
    public Boolean ValidarPreenchimento() {
        Boolean resultado = false;
        if (campoCadMesa_NomeMesa.getText().toString().equals("")) {
            Toast.makeText(getApplicationContext(), "Preencha o nome da Mesa!", Toast.LENGTH_LONG).show();
        } else if (campoCadMesa_NumMesa.getText().toString().equals("")) {
            Toast.makeText(getApplicationContext(), "Preencha o número da Mesa!", Toast.LENGTH_LONG).show();
        } else
            resultado = true;
        return resultado;
    }
}
