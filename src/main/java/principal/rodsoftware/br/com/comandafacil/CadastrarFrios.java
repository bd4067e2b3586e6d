/*
 * Creates or edits one cold-cuts dish: name, sale value, cost value and description. When the
 * starting intent has any extras, the screen enters EDITAR mode; it reads the record whose ID is
 * under "IDFrio" through FriosDAO.DadosFrios and shows it, and saving then updates that ID and
 * closes. Otherwise it stays in NOVO mode, where saving inserts and then asks whether to register
 * another, clearing the form on yes. Two radio buttons choose whether a separate cost is kept.
 * ValidarLucratividade enables the cost field or copies the sale value into it, and
 * ValidarPreenchimento enforces the rules CadastrarFrios relies on before parsing both values.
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
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import principal.rodsoftware.DAO.FriosDAO;
import principal.rodsoftware.Modelo.Frios;

public class CadastrarFrios extends AppCompatActivity {

    EditText campoFrios_Frios, campoFrios_Valor, campoFrios_Descricao, campoFrios_ValorCusto;
    RadioButton radioFrios_Sim, radioFrios_Nao;

    LinearLayout layoutFrios_Salvar, layoutFrios_Cancelar;

    /**
     * ID of the record being edited, kept as the string from the "IDFrio" extra. It is set only in
     * EDITAR mode and parsed with Long.valueOf on save.
     */
    String GLOBAL_ID_FRIO;

    /**
     * Decides what a save does: NOVO inserts, EDITAR updates GLOBAL_ID_FRIO. The post-insert
     * "register another" dialog sets it back to NOVO.
     */
    String MODO_EXIBICAO = "NOVO"; //{NOVO ou EDITAR}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getSupportActionBar().hide();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cadastrar_frios);

        campoFrios_Frios = (EditText) findViewById(R.id.campoFrios_Frios);
        campoFrios_Valor = (EditText) findViewById(R.id.campoFrios_Valor);
        campoFrios_Descricao = (EditText) findViewById(R.id.campoFrios_Descricao);
        campoFrios_ValorCusto = (EditText) findViewById(R.id.campoFrios_ValorCusto);

        radioFrios_Sim = (RadioButton) findViewById(R.id.radioFrios_Sim);
        radioFrios_Nao = (RadioButton) findViewById(R.id.radioFrios_Nao);

        layoutFrios_Salvar = (LinearLayout) findViewById(R.id.layoutFrios_Salvar);
        layoutFrios_Cancelar = (LinearLayout) findViewById(R.id.layoutFrios_Cancelar);

        //verificar se existe ID enviado.
        Bundle extra = getIntent().getExtras();

        // Any extras at all switch the screen to edit mode; the ID is then read from the "IDFrio"
        // key.
        if (extra != null) {
            GLOBAL_ID_FRIO = extra.getString("IDFrio");
            MODO_EXIBICAO = "EDITAR";

            //ESCONDER TECLADO
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

            Frios frios = new Frios();
            FriosDAO friosDAO = new FriosDAO(getApplicationContext());

            // Loads the record and shows it. Through MostarDados this also picks the radio button
            // and sets whether the cost field is enabled.
            frios = friosDAO.DadosFrios(GLOBAL_ID_FRIO);
            MostarDados(frios);
        }

        layoutFrios_Cancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show_MensagemSimNao_Sair("Deseja cancelar o cadastro?", "Você realmente deseja cancelar o cadastro deste novo prato de frios?");
            }
        });

        //SALVAR PRATO DE FRIOS
        layoutFrios_Salvar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CadastrarFrios();
            }
        });

        // Both buttons run the same method, which reads the current checked state rather than
        // which button was clicked.
        radioFrios_Sim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ValidarLucratividade();
            }
        });

        radioFrios_Nao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ValidarLucratividade();
            }
        });

    }

    /**
     * Applies the cost choice to the cost field. With Sim the field is enabled for its own value.
     * With Nao it gets a copy of the sale text and is disabled, so a sale of "12.5" gives a cost
     * of "12.5". The copy is taken at click time; a later change to the sale value is carried over
     * only by the second copy in ValidarPreenchimento. With neither button checked, the field is
     * left as it is.
     */
    public void ValidarLucratividade() {

        if (radioFrios_Sim.isChecked() == true) {
            campoFrios_ValorCusto.setEnabled(true);
        }

        //CUSTO E VENDA IGUAIS
        if (radioFrios_Nao.isChecked() == true) {
            campoFrios_ValorCusto.setText(campoFrios_Valor.getText().toString());
            campoFrios_ValorCusto.setEnabled(false);
        }
    }

    //CADASTRAR FRIO
    public void CadastrarFrios() {

        //VALIDAR PREENCHIMENTO
        if (ValidarPreenchimento() == true) {

            // Reached only after ValidarPreenchimento has passed. In Nao mode that call has just
            // copied the sale text into the cost field, which is why the cost can be read from the
            // field below.
            Frios frios;
            FriosDAO friosDAO;

            frios = new Frios();
            friosDAO = new FriosDAO(getApplicationContext());

            //CRIAR OBJETO DE MODELO DE DADOS
            frios.setValor(Double.valueOf(campoFrios_Valor.getText().toString()));
            frios.setValor_Custo(Double.valueOf(campoFrios_ValorCusto.getText().toString()));
            frios.setDescricao(campoFrios_Descricao.getText().toString());
            // The dish name is saved exactly as typed, with no change of case.
            frios.setFrio(campoFrios_Frios.getText().toString());

            //VALIDAR COMO NOVO OU EDICAO
            if (MODO_EXIBICAO.equals("NOVO")) {

                // Inserts, then asks whether to register another dish; the screen stays open until
                // the user answers.
                friosDAO.CadastrarFrio(frios);
                show_MensagemSimNao_Novo_Frios("Salvo com sucesso!", "Deseja cadastrar um novo prato de frios?");
            }

            // MODO_EXIBICAO only ever holds NOVO or EDITAR in this class, so exactly one of the
            // two blocks runs.
            if (MODO_EXIBICAO.equals("EDITAR")) {

                // The record ID comes from the extra, not from the form; for example, "7" becomes
                // 7L.
                frios.setID(Long.valueOf(GLOBAL_ID_FRIO));

                //Editar informacoes
                friosDAO.EditarFrio(frios);
                Toast.makeText(getApplicationContext(), "Editado com sucesso!", Toast.LENGTH_LONG).show();
                // Edit mode closes the screen straight after saving, without the "register
                // another" prompt.
                finish();

            }
        }//Fim - validar preenchimento
    }

    /**
     * Cancel confirmation: no only closes the dialog and keeps the typed values, while yes also
     * finishes the screen. Back cannot dismiss it, because it is not cancelable.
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
     * Shown after an insert. No closes the screen. Yes clears the form, puts focus on the name
     * field and sets MODO_EXIBICAO to NOVO, so the next save inserts again.
     */
    private void show_MensagemSimNao_Novo_Frios(String titulo, String msg) {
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
                // LimparCampos clears only the text; the radio buttons and the cost field's
                // enabled state stay as they were.
                LimparCampos();
                campoFrios_Frios.requestFocus();
                MODO_EXIBICAO = "NOVO";
                dialog.dismiss();

            }
        });
        dialog.show();
    }

    /**
     * Fills the form from a loaded record. It calls toString on every getter result, so none of
     * those values may be null.
     */
    public void MostarDados(Frios frios) {
        campoFrios_Frios.setText(frios.getFrio().toString());
        campoFrios_Valor.setText(frios.getValor().toString());
        campoFrios_Descricao.setText(frios.getDescricao().toString());
        campoFrios_ValorCusto.setText(frios.getValor_Custo().toString());

        // Double.equals compares exact values, so a cost of 10.0 against a sale of 10.0 selects
        // Nao, while 9.99 against 10.0 selects Sim. ValidarLucratividade then sets the cost field
        // to match.
        if(frios.getValor_Custo().equals(frios.getValor())){
            //CHECAR COMO RADIO NAO
            radioFrios_Nao.setChecked(true);
            ValidarLucratividade();
        }else{
            //CHECAR COMO SIM
            radioFrios_Sim.setChecked(true);
            ValidarLucratividade();
        }
    }

    public void LimparCampos() {
        campoFrios_Frios.setText("");
        campoFrios_Valor.setText("");
        campoFrios_Descricao.setText("");
        campoFrios_ValorCusto.setText("");
    }

    /**
     * Checks, in order, that the name is filled, the sale value is filled and the sale value is
     * numeric. With Sim it then checks that the cost is filled, numeric and strictly below the
     * sale. The first failure shows its message and returns false. For a sale of 10 with Sim, a
     * cost of 12 fails as greater, 10 fails as equal and 6 passes.
     */
    public Boolean ValidarPreenchimento() {
        //Vefificar se esta preenchido corretamente
        boolean v = false;

        if (campoFrios_Frios.getText().toString().equals("")) {
            Toast.makeText(getApplicationContext(), "Preencha o nome do prato de frios!", Toast.LENGTH_LONG).show();
        } else if (campoFrios_Valor.getText().toString().equals("")) {
            Toast.makeText(getApplicationContext(), "Preencha o valor do prato!", Toast.LENGTH_LONG).show();
        } else if (isNumero(campoFrios_Valor.getText().toString()) != true) {
            Toast.makeText(getApplicationContext(), "Valor de venda inválido!", Toast.LENGTH_LONG).show();
        } else {

            if (radioFrios_Sim.isChecked() == true) {
                //validar radio sim
                if (campoFrios_ValorCusto.getText().toString().equals("")) {
                    //se estiver vazio
                    Toast.makeText(getApplicationContext(), "Preencha o campo Valor de Custo!", Toast.LENGTH_LONG).show();
                    return v;
                }

                if (isNumero(campoFrios_ValorCusto.getText().toString()) != true) {
                    //se nao for numero
                    Toast.makeText(getApplicationContext(), "O valor informado para o campo Valor de Custo é INVÁLIDO", Toast.LENGTH_LONG).show();
                    return v;
                }

                //se for numero
                Double custo = Double.parseDouble(campoFrios_ValorCusto.getText().toString());
                Double venda = Double.parseDouble(campoFrios_Valor.getText().toString());

                // Both the greater and the equal case are rejected, so with Sim the cost must be
                // strictly lower; equal values are only reached through the Nao option.
                if (custo > venda) { //se o valor digitado para custo for maior. ERRO
                    Toast.makeText(getApplicationContext(), "O Valor de Custo não pode ser MAIOR que o Valor de Venda!", Toast.LENGTH_LONG).show();
                    return v;
                }
                if (custo.equals(venda)) {
                    Toast.makeText(getApplicationContext(), "O Valor de Custo não pode ser IGUAL ao Valor de Venda!", Toast.LENGTH_LONG).show();
                    return v;
                }

            }
            // Copies the sale text again, so the cost matches a sale value edited after the radio
            // was clicked. This means a passing check also changes the form.
            if (radioFrios_Nao.isChecked() == true) {
                //VALIDAR RADIO NAO
                campoFrios_ValorCusto.setText(campoFrios_Valor.getText().toString());
            }

            v = true;
        }
        return v;
    }


    /**
     * Returns true whenever Double.parseDouble accepts the text. That includes forms such as
     * "1e3", " 5 " or "NaN", while a comma decimal such as "12,50" returns false.
     */
    public boolean isNumero(String numero) {
        boolean resp = false;
        try {
            Double.parseDouble(numero);
            resp = true;
        } catch (Exception e) {
        }
        return resp;
    }
}
