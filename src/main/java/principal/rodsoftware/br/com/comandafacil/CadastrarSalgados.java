/*
 * Lets the user create or edit one savory-item record (name, sale value, cost value, description)
 * and store it through SalgadosDAO. onCreate binds the views; when the launching intent carries
 * extras, it switches MODO_EXIBICAO to "EDITAR", loads the record by the "IDSalgado" string and
 * fills the form. The save button calls CadastrarSalgado, which runs ValidarPreenchimento, builds
 * a Salgados object from the fields, and then either inserts it or updates it by ID. The two radio
 * buttons decide whether cost is typed separately or mirrors the sale value, and both validation
 * and loading rely on that mirroring.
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

import principal.rodsoftware.DAO.SalgadosDAO;
import principal.rodsoftware.Modelo.Salgados;

public class CadastrarSalgados extends AppCompatActivity {

    /**
     * Holds either "NOVO" (insert on save) or "EDITAR" (update on save); CadastrarSalgado compares
     * it with equals, so any other value makes save do nothing after validation.
     */
    String MODO_EXIBICAO = "NOVO";
    /**
     * ID of the record being edited, kept as the text received from the intent and converted with
     * Long.valueOf only when updating; null in "NOVO" mode.
     */
    String GLOBAL_ID_SALGADO;

    LinearLayout layoutSalgados_Salvar, layoutSalgados_Cancelar;
    EditText campoSalgados_Salgado, campoSalgados_ValorCusto, campoSalgados_Valor, campoSalgados_Descricao;
    RadioButton radioSalgados_Nao, radioSalgados_Sim;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cadastrar_salgados);

        campoSalgados_Salgado = (EditText) findViewById(R.id.campoSalgados_Salgado);
        campoSalgados_Valor = (EditText) findViewById(R.id.campoSalgados_Valor);
        campoSalgados_Descricao = (EditText) findViewById(R.id.campoSalgados_Descricao);
        campoSalgados_ValorCusto = (EditText) findViewById(R.id.campoSalgados_ValorCusto);

        radioSalgados_Sim = (RadioButton) findViewById(R.id.radioSalgados_Sim);
        radioSalgados_Nao = (RadioButton) findViewById(R.id.radioSalgados_Nao);

        layoutSalgados_Salvar = (LinearLayout) findViewById(R.id.layoutSalgados_Salvar);
        layoutSalgados_Cancelar = (LinearLayout) findViewById(R.id.layoutSalgados_Cancelar);


        //RECEBER DADOS PARA EDICAO!
        Bundle extras = getIntent().getExtras();
        // Any extras at all put the screen in edit mode; the ID is then read from the "IDSalgado"
        // key.
        if (extras != null) {
            GLOBAL_ID_SALGADO = extras.getString("IDSalgado");
            MODO_EXIBICAO = "EDITAR";
            // Keeps the keyboard hidden when the screen opens already filled in.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

            //RECUPERAR DADOS DO SALGADO
            Salgados salgados = new Salgados();
            SalgadosDAO salgadosDAO = new SalgadosDAO(getApplicationContext());

            // The Salgados created above is replaced by the DAO result, and MostarDados calls its
            // getters directly, so the DAO must return a populated object.
            salgados = salgadosDAO.DadosSalgado(GLOBAL_ID_SALGADO);
            MostarDados(salgados);
        }


        //CANCELAR!
        layoutSalgados_Cancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel asks first; only the dialog's "Sim" button closes the activity.
                show_MensagemSimNao_Sair("Deseja cancelar o cadastro?", "Você realmente deseja cancelar o cadastro deste novo salgado?");
            }
        });


        //SALVAR!
        layoutSalgados_Salvar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs inside CadastrarSalgado, so a click with bad input only shows a
                // toast and leaves the form unchanged.
                CadastrarSalgado();
            }
        });

        //VALIDAR LUCRATIVIDADE!
        radioSalgados_Sim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ValidarLucratividade();
            }
        });
        // Both radios share one handler, which reads the checked state rather than which button
        // was clicked.
        radioSalgados_Nao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ValidarLucratividade();
            }
        });


    }

    /**
     * Syncs the cost field with the radio choice. "Sim" only re-enables the field, so text copied
     * earlier by "Nao" stays until the user changes it. "Nao" copies the current sale text into
     * cost and disables editing, e.g. sale "12.5" makes cost "12.5". If neither radio is checked,
     * nothing changes.
     */
    public void ValidarLucratividade() {
        if (radioSalgados_Sim.isChecked()) {
            campoSalgados_ValorCusto.setEnabled(true);
        }

        if (radioSalgados_Nao.isChecked()) {
            campoSalgados_ValorCusto.setText(campoSalgados_Valor.getText().toString());
            campoSalgados_ValorCusto.setEnabled(false);
        }
    }

    /**
     * Builds the object only after ValidarPreenchimento approves; that approval also ensures both
     * value fields parse as doubles (with "Nao", by copying sale into cost).
     */
    public void CadastrarSalgado() {
        if (ValidarPreenchimento()) {
            Salgados salgados = new Salgados();
            SalgadosDAO salgadoDAO = new SalgadosDAO(getApplicationContext());

            //MONTAR OBJETO!
            salgados.setValor(Double.valueOf(campoSalgados_Valor.getText().toString()));
            salgados.setDescricao(campoSalgados_Descricao.getText().toString());
            salgados.setSalgado(campoSalgados_Salgado.getText().toString());
            // With "Nao" checked this reads the sale value copied in during validation, so cost
            // equals sale; MostarDados relies on that equality to restore "Nao" on edit.
            salgados.setValor_Custo(Double.valueOf(campoSalgados_ValorCusto.getText().toString()));

            //CADASTRAR!
            if (MODO_EXIBICAO.equals("NOVO")) {
                salgadoDAO.CadastrarSalgados(salgados);
                // The record is already saved at this point; the dialog only chooses between
                // clearing the form for another entry and closing.
                show_MensagemSimNao_NovoSalgado("Salvo com sucesso!", "Deseja cadastrar um novo Salgado?");
            }

            //EDITAR!
            if (MODO_EXIBICAO.equals("EDITAR")) {
                // Edit mode always finishes after updating, so it never reaches the new-entry
                // dialog.
                salgados.setID(Long.valueOf(GLOBAL_ID_SALGADO));
                salgadoDAO.EditarSalgado(salgados);
                Toast.makeText(getApplicationContext(), "Editado com sucesso!", Toast.LENGTH_LONG).show();
                finish();
            }


        }


    }


    /**
     * Post-insert dialog built from the shared custom_sim_nao layout. It is not cancelable, so
     * back presses and outside touches are ignored and only its two buttons close it.
     */
    private void show_MensagemSimNao_NovoSalgado(String titulo, String descricao) {
        final Dialog dialog = new Dialog(this);
        // The no-title feature must be requested before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets only the custom layout's own shape show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_sim_nao);
        dialog.setCancelable(false);

        LinearLayout layoutNao = (LinearLayout) dialog.findViewById(R.id.layoutcustomMsgSimNao_Nao);
        LinearLayout layoutSim = (LinearLayout) dialog.findViewById(R.id.layoutcustomMsgSimNao_Sim);
        TextView tituloTexto = (TextView) dialog.findViewById(R.id.customMsgSimNao_Titulo);
        TextView descricaoTexto = (TextView) dialog.findViewById(R.id.customMsgSimNao_Descricao);

        tituloTexto.setText(titulo);
        descricaoTexto.setText(descricao);

        //FECHAR LISTERNES
        layoutNao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // "Nao" closes the dialog and the whole activity.
                finish();
            }
        });

        //LIMPAR PARA NOVO CADASTRO
        layoutSim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the texts but leaves the radio selection and the cost field's enabled
                // state as they were.
                LimparCampos();
                campoSalgados_Salgado.requestFocus();
                // Resets the mode so the next save inserts instead of updating.
                MODO_EXIBICAO = "NOVO";
                dialog.dismiss();

            }
        });

        dialog.show();
    }


    public void LimparCampos() {
        campoSalgados_Salgado.setText("");
        campoSalgados_Valor.setText("");
        campoSalgados_Descricao.setText("");
        campoSalgados_ValorCusto.setText("");
    }


    /**
     * Checks the fields in order and stops at the first problem with a single toast: name, sale
     * value present, sale value numeric, then the cost rules when "Sim" is checked. Returns true
     * only if every check passes. With "Nao" checked it also overwrites cost with the sale text.
     */
    public Boolean ValidarPreenchimento() {
        Boolean aprovado = false;

        if (campoSalgados_Salgado.getText().toString().equals("")) {
            Toast.makeText(getApplicationContext(), "Preencha o nome do Salgado!", Toast.LENGTH_LONG).show();
        } else if (campoSalgados_Valor.getText().toString().equals("")) {
            Toast.makeText(getApplicationContext(), "Preencha o valor do Salgado!", Toast.LENGTH_LONG).show();
        } else if (isNumero(campoSalgados_Valor.getText().toString()) == false) {
            Toast.makeText(getApplicationContext(), "Valor de venda inválido!", Toast.LENGTH_LONG).show();
        } else {
            if (radioSalgados_Sim.isChecked()) {
                if (campoSalgados_ValorCusto.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "Preencha o campo Valor de Custo!", Toast.LENGTH_LONG).show();
                    // Each early return leaves aprovado false and skips the "Nao" copy below.
                    return aprovado;
                } else if (!isNumero(campoSalgados_ValorCusto.getText().toString())) {
                    Toast.makeText(getApplicationContext(), "O valor informado para o campo Valor de Custo é INVÁLIDO", Toast.LENGTH_LONG).show();
                    return aprovado;
                } else {
                    Double custo = Double.parseDouble(campoSalgados_ValorCusto.getText().toString());
                    Double venda = Double.parseDouble(campoSalgados_Valor.getText().toString());

                    // Cost must be strictly below sale: cost 8 with sale 10 passes, while 10 with
                    // 10 and 12 with 10 are refused.
                    if (custo > venda) {
                        Toast.makeText(getApplicationContext(), "O Valor de Custo não pode ser MAIOR que o Valor de Venda!", Toast.LENGTH_LONG).show();
                        return aprovado;
                    } else if (custo.equals(venda)) {
                        Toast.makeText(getApplicationContext(), "O Valor de Custo não pode ser IGUAL ao Valor de Venda!", Toast.LENGTH_LONG).show();
                        return aprovado;
                    }
                }
            }

            if (radioSalgados_Nao.isChecked()) {
                // The copy happens here, once the sale value is known to be valid, because the
                // sale text may have changed since "Nao" was clicked; CadastrarSalgado then reads
                // matching values.
                campoSalgados_ValorCusto.setText(campoSalgados_Valor.getText().toString());
            }

            aprovado = true;
        }
        return aprovado;
    }

    /**
     * True when Double.parseDouble accepts the text, e.g. "2.5" or "1e2"; a comma decimal such as
     * "2,50" or an empty string gives false.
     */
    public boolean isNumero(String num) {
        boolean retorno;
        try {
            Double.parseDouble(num);
            retorno = true;
        } catch (Exception e) {
            retorno = false;
        }
        return retorno;
    }


    /**
     * Fills the form from a loaded record and infers the radio choice. Cost equal to sale (e.g.
     * both 10.0) selects "Nao", which disables the cost field; any other pair selects "Sim".
     * Values are shown through Double.toString, so 10 appears as "10.0".
     */
    public void MostarDados(Salgados salgados) {
        campoSalgados_Salgado.setText(salgados.getSalgado().toString());
        campoSalgados_Valor.setText(salgados.getValor().toString());
        campoSalgados_Descricao.setText(salgados.getDescricao().toString());
        campoSalgados_ValorCusto.setText(salgados.getValor_Custo().toString());


        // Uses Double.equals, matching how a "Nao" record is saved with cost copied from sale.
        if (salgados.getValor_Custo().equals(salgados.getValor())) {
            radioSalgados_Nao.setChecked(true);
            ValidarLucratividade();
        } else {
            radioSalgados_Sim.setChecked(true);
            ValidarLucratividade();
        }
    }


    //SAIR GERAL!
    private void show_MensagemSimNao_Sair(String titulo, String descricao) {
        // Exit confirmation: "Nao" only dismisses and keeps the form, "Sim" dismisses and finishes
        // without saving.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_sim_nao);
        dialog.setCancelable(false);

        LinearLayout layoutNao = (LinearLayout) dialog.findViewById(R.id.layoutcustomMsgSimNao_Nao);
        LinearLayout layoutSim = (LinearLayout) dialog.findViewById(R.id.layoutcustomMsgSimNao_Sim);
        TextView tituloTexto = (TextView) dialog.findViewById(R.id.customMsgSimNao_Titulo);
        TextView descricaoTexto = (TextView) dialog.findViewById(R.id.customMsgSimNao_Descricao);

        tituloTexto.setText(titulo);
        descricaoTexto.setText(descricao);

        //FECHAR LISTERNES
        layoutNao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //FECHAR CONFRIMANDO O CADASTRO
        layoutSim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Finishing here discards anything typed.
                finish();

            }
        });

        dialog.show();
    }
}
