/*
 * Lets the user create or edit one açaí size record (size label, sale value, cost value) and store
 * it through TamanhosDAO. onCreate binds the views; when the intent has extras, it switches
 * MODO_EXIBICAO to "EDITAR", loads the record by the "IDTamanho" string and fills the form. Save
 * calls CadastrarTamanho, which runs ValidarPreenchimento and then builds a Tamanho_Acai object,
 * either inserting it or updating it by ID. The radio pair decides whether cost is typed
 * separately or mirrors the sale value; validation copies the mirror and loading infers the radio
 * from it.
 */
package principal.rodsoftware.br.com.comandafacil;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import principal.rodsoftware.DAO.TamanhosDAO;
import principal.rodsoftware.Modelo.Tamanho_Acai;

public class CadastrarTamanhos extends AppCompatActivity {

    LinearLayout layoutTamAcai_Salvar, layoutTamAcai_Cancelar;
    EditText campoTamAcai_Tamanho, campoTamAcai_Valor, campoTamAcai_ValorCusto;
    RadioButton radioCadTam_Sim, radioCadTam_Nao;

    /**
     * Either "NOVO" (insert) or "EDITAR" (update); CadastrarTamanho tests it with equals, so any
     * other value makes save do nothing after validation.
     */
    String MODO_EXIBICAO = "NOVO";
    /**
     * Record ID as received from the intent, converted with Long.valueOf only on update; null in
     * "NOVO" mode.
     */
    String GLOBAL_ID_TAMANHO;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Hides the action bar for this screen.
        getSupportActionBar().hide();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cadastrar_tamanhos);


        campoTamAcai_Tamanho = (EditText) findViewById(R.id.campoTamAcai_Tamanho);
        campoTamAcai_Valor = (EditText) findViewById(R.id.campoTamAcai_Valor);
        campoTamAcai_ValorCusto = (EditText) findViewById(R.id.campoTamAcai_ValorCusto);

        radioCadTam_Sim = (RadioButton) findViewById(R.id.radioCadTam_Sim);
        radioCadTam_Nao = (RadioButton) findViewById(R.id.radioCadTam_Nao);

        layoutTamAcai_Salvar = (LinearLayout) findViewById(R.id.layoutTamAcai_Salvar);
        layoutTamAcai_Cancelar = (LinearLayout) findViewById(R.id.layoutTamAcai_Cancelar);


        //RECEBER DADOS PARA EDICAO!
        Bundle extras = getIntent().getExtras();
        // Any extras at all switch the screen to edit mode, reading the ID from "IDTamanho".
        if (extras != null) {
            GLOBAL_ID_TAMANHO = extras.getString("IDTamanho");
            Log.i("AVISOS", "Id recebido = " + GLOBAL_ID_TAMANHO);
            MODO_EXIBICAO = "EDITAR";
            // Keeps the keyboard hidden when the form opens already filled in.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

            //RECUPERAR DADOS DO ACAI
            Tamanho_Acai acai = new Tamanho_Acai();
            TamanhosDAO tamanhosDAO = new TamanhosDAO(getApplicationContext());

            // The DAO result replaces the object created above; MostarDados calls its getters
            // directly, so it must not be null.
            acai = tamanhosDAO.DadosTamanho(GLOBAL_ID_TAMANHO);
            MostarDados(acai);
        }



        //CANCELAR!
        layoutTamAcai_Cancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel asks first; only the dialog's "Sim" closes the activity.
                show_MensagemSimNao_Sair("Deseja cancelar o cadastro?", "Você realmente deseja cancelar o cadastro deste novo tamanho de açaí?");
            }
        });


        //SALVAR!
        layoutTamAcai_Salvar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Invalid input only produces a toast, since validation runs inside
                // CadastrarTamanho.
                CadastrarTamanho();
            }
        });


        //VALIDAR LUCRATIVIDADE!
        radioCadTam_Sim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ValidarLucratividade();
            }
        });
        // Shares its handler with the "Sim" radio; the handler reads checked state, not which
        // button fired.
        radioCadTam_Nao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ValidarLucratividade();
            }
        });


    }

    /**
     * "Sim" only enables the cost field and keeps whatever text it holds. "Nao" copies the current
     * sale text into cost and disables it, e.g. sale "15" makes cost "15". With neither checked,
     * nothing happens.
     */
    public void ValidarLucratividade() {
        if (radioCadTam_Sim.isChecked()) {
            campoTamAcai_ValorCusto.setEnabled(true);
        }

        if (radioCadTam_Nao.isChecked()) {
            campoTamAcai_ValorCusto.setText(campoTamAcai_Valor.getText().toString());
            campoTamAcai_ValorCusto.setEnabled(false);
        }
    }


    /**
     * Parsing below cannot fail on empty text, because validation has already approved both values
     * or copied sale into cost.
     */
    public void CadastrarTamanho() {
        if (ValidarPreenchimento()) {
            Tamanho_Acai acai = new Tamanho_Acai();
            TamanhosDAO tamanhosDAO = new TamanhosDAO(getApplicationContext());


            //MONTAR OBJETO DE CADASTRO!
            acai.setValor(Double.valueOf(campoTamAcai_Valor.getText().toString()));
            // With "Nao" this reads the sale value copied during validation, so cost equals sale,
            // which MostarDados later uses to reselect "Nao".
            acai.setValor_Custo(Double.valueOf(campoTamAcai_ValorCusto.getText().toString()));
            acai.setTamanho(campoTamAcai_Tamanho.getText().toString());


            //CADASTRAR!
            if (MODO_EXIBICAO.equals("NOVO")) {
                tamanhosDAO.CadastrarTamanho(acai);
                // The insert already happened; the dialog only decides between another entry and
                // leaving.
                show_MensagemSimNao_NovoTamanho("Salvo com sucesso!", "Deseja cadastrar um novo tamanho?");
            }

            //EDITAR!
            if (MODO_EXIBICAO.equals("EDITAR")) {
                // Edit mode updates and finishes without offering a new entry.
                acai.setID(Long.valueOf(GLOBAL_ID_TAMANHO));
                tamanhosDAO.EditarTamanho(acai);
                Toast.makeText(getApplicationContext(), "Editado com sucesso!", Toast.LENGTH_LONG).show();
                finish();
            }


        }
    }


    /**
     * Non-cancelable dialog from the shared custom_sim_nao layout, so only its two buttons close
     * it.
     */
    private void show_MensagemSimNao_NovoTamanho(String titulo, String descricao) {
        final Dialog dialog = new Dialog(this);
        // Must come before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent background shows only the custom layout's shape.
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
                // "Nao" ends the activity along with the dialog.
                finish();
            }
        });

        //LIMPAR PARA NOVO CADASTRO
        layoutSim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the texts only; the radio choice and the cost field's enabled state carry
                // over.
                LimparCampos();
                // Makes the next save an insert.
                MODO_EXIBICAO = "NOVO";
                campoTamAcai_Tamanho.requestFocus();
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * Empties the three text fields without touching the radios.
     */
    public void LimparCampos() {
        campoTamAcai_Tamanho.setText("");
        campoTamAcai_Valor.setText("");
        campoTamAcai_ValorCusto.setText("");
    }


    /**
     * Checks in order and reports only the first failure: size filled, sale value filled, sale
     * value numeric, then the cost rules when "Sim" is checked. Returns true only if everything
     * passes, and with "Nao" it overwrites cost with the sale text as a side effect.
     */
    public Boolean ValidarPreenchimento() {
        Boolean aprovado = false;

        if (campoTamAcai_Tamanho.getText().toString().equals("")) {
            Toast.makeText(getApplicationContext(), "Preencha o campo tamanho!", Toast.LENGTH_LONG).show();
        } else if (campoTamAcai_Valor.getText().toString().equals("")) {
            Toast.makeText(getApplicationContext(), "Preencha o campo Valor!", Toast.LENGTH_LONG).show();
        } else if (isNumero(campoTamAcai_Valor.getText().toString()) == false) {
            Toast.makeText(getApplicationContext(), "Valor de venda inválido!", Toast.LENGTH_LONG).show();
        } else {
            if (radioCadTam_Sim.isChecked()) {
                if (campoTamAcai_ValorCusto.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "Preencha o campo Valor de Custo!", Toast.LENGTH_LONG).show();
                    // Early returns keep aprovado false and skip the "Nao" copy.
                    return aprovado;
                } else if (!isNumero(campoTamAcai_ValorCusto.getText().toString())) {
                    Toast.makeText(getApplicationContext(), "O valor informado para o campo Valor de Custo é INVÁLIDO", Toast.LENGTH_LONG).show();
                    return aprovado;
                } else {
                    Double custo = Double.parseDouble(campoTamAcai_ValorCusto.getText().toString());
                    Double venda = Double.parseDouble(campoTamAcai_Valor.getText().toString());


                    // Cost must be strictly lower than sale: 6 against 10 passes, while 10 against
                    // 10 or 11 against 10 is refused.
                    if (custo > venda){
                        Toast.makeText(getApplicationContext(), "O Valor de Custo não pode ser MAIOR que o Valor de Venda!", Toast.LENGTH_LONG).show();
                        return aprovado;
                    }else if(custo.equals(venda)){
                        Toast.makeText(getApplicationContext(), "O Valor de Custo não pode ser IGUAL ao Valor de Venda!", Toast.LENGTH_LONG).show();
                        return aprovado;
                    }
                }
            }

            if (radioCadTam_Nao.isChecked()) {
                // Copying at save time picks up any sale edits made after "Nao" was clicked, so
                // cost always equals sale in the saved record.
                campoTamAcai_ValorCusto.setText(campoTamAcai_Valor.getText().toString());
            }

            aprovado = true;
        }
        return aprovado;
    }


    /**
     * True when Double.parseDouble accepts the text, e.g. "3.75" or "1e1"; "3,75" or an empty
     * string gives false.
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


    //SAIR GERAL!
    private void show_MensagemSimNao_Sair(String titulo, String descricao) {
        // Exit confirmation: "Nao" keeps the form open, "Sim" closes the activity without saving.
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
                // Anything typed is discarded when finishing here.
                finish();

            }
        });

        dialog.show();
    }


    /**
     * Loads a record into the form; Double.toString shows 10 as "10.0". Equal cost and sale (e.g.
     * 10.0 and 10.0) selects "Nao", which disables the cost field; any other pair selects "Sim".
     */
    public void MostarDados(Tamanho_Acai tamanho_acai) {
        campoTamAcai_Tamanho.setText(tamanho_acai.getTamanho().toString());
        campoTamAcai_Valor.setText(tamanho_acai.getValor().toString());
        campoTamAcai_ValorCusto.setText(tamanho_acai.getValor_Custo().toString());

        // Double.equals mirrors how "Nao" records are saved, with cost copied from sale.
        if (tamanho_acai.getValor_Custo().equals(tamanho_acai.getValor())) {
            radioCadTam_Nao.setChecked(true);
            ValidarLucratividade();
        } else {
            radioCadTam_Sim.setChecked(true);
            ValidarLucratividade();
        }
    }


}
