/*
 * Creates or edits one ingredient: name, description and value. When the starting intent carries
 * any extras, the screen enters EDITAR mode; it loads the record with the ID from "IDIngrediente"
 * through IngredientesDAO.DadosIngrediente and shows it, and saving then updates that ID and
 * closes. Otherwise it is in NOVO mode, where saving inserts and a yes/no prompt either clears the
 * form for another entry or closes the screen. MODO_EXIBICAO is the shared state that routes
 * CadastrarIngrediente between insert and update, and the prompt resets it to NOVO.
 */
package principal.rodsoftware.br.com.comandafacil;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import principal.rodsoftware.DAO.IngredientesDAO;
import principal.rodsoftware.Modelo.Ingredientes;

public class CadastrarIngredientes extends AppCompatActivity {

    EditText campoCadProduto_Descricao, campoCadProduto_Ingrediente, campoCadProduto_Valor;
    LinearLayout layoutCadIng_Salvar, layoutCadIng_Cancelar;

    /**
     * ID string from the "IDIngrediente" extra. It is set only in EDITAR mode and parsed with
     * Long.valueOf when saving.
     */
    String GLOBAL_ID_INGREDIENTE;

    String MODO_EXIBICAO = "NOVO"; //pode ser // NOVO , EDITAR

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getSupportActionBar().hide();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cadastrar_ingredientes);

        campoCadProduto_Ingrediente = (EditText) findViewById(R.id.campoCadProduto_Ingrediente);
        campoCadProduto_Descricao = (EditText) findViewById(R.id.campoCadProduto_Descricao);
        campoCadProduto_Valor = (EditText) findViewById(R.id.campoCadProduto_Valor);

        layoutCadIng_Salvar = (LinearLayout) findViewById(R.id.layoutCadIng_Salvar);
        layoutCadIng_Cancelar = (LinearLayout) findViewById(R.id.layoutCadIng_Cancelar);

        //verificar se existe ID enviado.
        Bundle extra = getIntent().getExtras();

        // Any extras switch the screen to edit mode, not only the ID key.
        if (extra != null) {

            GLOBAL_ID_INGREDIENTE = extra.getString("IDIngrediente");

            MODO_EXIBICAO = "EDITAR";

            //ESCONDER TECLADO
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

            Ingredientes ingredientes;
            IngredientesDAO ingredientesDAO = new IngredientesDAO(getApplicationContext());
            ingredientes = new Ingredientes();

            // The Ingredientes created just above is replaced here by the loaded record.
            ingredientes = ingredientesDAO.DadosIngrediente(GLOBAL_ID_INGREDIENTE);
            MostarDados(ingredientes);
        }

        layoutCadIng_Cancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show_MensagemSimNao_Sair("Deseja cancelar o cadastro?", "Você realmente deseja cancelar o cadastro deste novo produto?");
            }
        });

        //SALVAR INGREDIENTE
        layoutCadIng_Salvar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CadastrarIngrediente();
            }
        });
    }

    /**
     * Fills the form from a loaded record. The value is converted with toString, so it must not be
     * null; a value of 3.5 shows as "3.5".
     */
    public void MostarDados(Ingredientes ingredientes) {
        campoCadProduto_Valor.setText(ingredientes.getValor().toString());
        campoCadProduto_Ingrediente.setText(ingredientes.getIngrediente());
        campoCadProduto_Descricao.setText(ingredientes.getDescricao());
    }

    /**
     * Post-insert prompt that back cannot dismiss, because it is not cancelable. No finishes the
     * screen. Yes clears the three fields, focuses the name and sets MODO_EXIBICAO to NOVO,
     * keeping the screen open for another insert.
     */
    private void show_MensagemSimNao_NovoIngrediente(String titulo, String msg) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_sim_nao);
        dialog.setCancelable(false);

        LinearLayout layoutNao;
        LinearLayout layoutSim;

        TextView textTitulo;
        TextView textDescricao;

        layoutNao = (LinearLayout) dialog.findViewById(R.id.layoutcustomMsgSimNao_Nao);
        layoutSim = (LinearLayout) dialog.findViewById(R.id.layoutcustomMsgSimNao_Sim);

        textTitulo = (TextView) dialog.findViewById(R.id.customMsgSimNao_Titulo);
        textDescricao = (TextView) dialog.findViewById(R.id.customMsgSimNao_Descricao);

        //seta titulo e descricao no layout custom
        textTitulo.setText(titulo);
        textDescricao.setText(msg);

        //BOTAO NAO - FECHAR A CAIXA DE MENSAGENS E A TELA
        layoutNao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });

        layoutSim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LimparCampos();
                campoCadProduto_Ingrediente.requestFocus();
                MODO_EXIBICAO = "NOVO";
                dialog.dismiss();

            }
        });
        dialog.show();
    }

    /**
     * Cancel confirmation: no only closes the dialog and keeps the typed values, while yes also
     * finishes the screen.
     */
    private void show_MensagemSimNao_Sair(String titulo, String msg) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_sim_nao);
        dialog.setCancelable(false);

        LinearLayout layoutNao;
        LinearLayout layoutSim;

        TextView textTitulo;
        TextView textDescricao;

        layoutNao = (LinearLayout) dialog.findViewById(R.id.layoutcustomMsgSimNao_Nao);
        layoutSim = (LinearLayout) dialog.findViewById(R.id.layoutcustomMsgSimNao_Sim);

        textTitulo = (TextView) dialog.findViewById(R.id.customMsgSimNao_Titulo);
        textDescricao = (TextView) dialog.findViewById(R.id.customMsgSimNao_Descricao);

        //seta titulo e descricao no layout custom
        textTitulo.setText(titulo);
        textDescricao.setText(msg);

        //BOTAO NAO - FECHAR A CAIXA DE MENSAGENS
        layoutNao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        layoutSim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });

        dialog.show();
    }

    /**
     * Resets only the three text fields; each caller sets MODO_EXIBICAO itself.
     */
    public void LimparCampos() {
        campoCadProduto_Descricao.setText("");
        campoCadProduto_Ingrediente.setText("");
        campoCadProduto_Valor.setText("");
    }

    /**
     * Only the name is upper-cased, and the description is saved as typed. ValidarPreenchimento
     * checks the value only for emptiness; a value Double.valueOf cannot parse stops the save
     * with a message.
     */
    public void CadastrarIngrediente() {

        //VALIDAR PREENCHIMENTO
        if (ValidarPreenchimento() == true) {
            // Reached only when both the name and the value are non-empty.
            Ingredientes ingredientes;
            IngredientesDAO ingredientesDAO;

            ingredientes = new Ingredientes();
            ingredientesDAO = new IngredientesDAO(getApplicationContext());

            // The value is parsed before any DAO call, so a bad value returns before anything is
            // saved and the screen stays open.
            try {
                ingredientes.setValor(Double.valueOf(campoCadProduto_Valor.getText().toString()));
            } catch (NumberFormatException e) {
                Toast.makeText(getApplicationContext(), "Preencha o campo Valor corretamente!", Toast.LENGTH_LONG).show();
                return;
            }
            ingredientes.setDescricao(campoCadProduto_Descricao.getText().toString());
            // For example, "tomate" is stored as "TOMATE".
            ingredientes.setIngrediente(campoCadProduto_Ingrediente.getText().toString().toUpperCase());

            // NOVO inserts and keeps the screen open behind the prompt, while EDITAR below updates
            // and closes at once.
            if (MODO_EXIBICAO.equals("NOVO")) {

                ingredientesDAO.CadastrarIngrediente(ingredientes);

                show_MensagemSimNao_NovoIngrediente("Salvo com sucesso!", "Deseja cadastrar um novo ingrediente?");
            }

            if (MODO_EXIBICAO.equals("EDITAR")) {

                // The update target comes from the extra, not from the form; for example, "12"
                // becomes 12L.
                ingredientes.setID(Long.valueOf(GLOBAL_ID_INGREDIENTE));

                ingredientesDAO.EditarIngrediente(ingredientes);
                Toast.makeText(getApplicationContext(), "Editado com sucesso!", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    /**
     * Checks that the name, then the value, is non-empty, showing one message for the first empty
     * field. The description is optional. Whether the value is a number is left to the parse in
     * CadastrarIngrediente.
     */
    public Boolean ValidarPreenchimento() {
        //Vefificar se esta preenchido corretamente
        boolean v = false;

        if (campoCadProduto_Ingrediente.getText().toString().equals("")) { //SE  OCAMPO ESTIVER VAZIO
            Toast.makeText(getApplicationContext(), "Preencha o campo Ingrediente!", Toast.LENGTH_LONG).show();

        } else if (campoCadProduto_Valor.getText().toString().equals("")) { //SE O CAMPO ESTIVER VAZIO
            Toast.makeText(getApplicationContext(), "Preencha o campo Valor!", Toast.LENGTH_LONG).show();

        } else {
            v = true;
        }
        return v;
    }
}
