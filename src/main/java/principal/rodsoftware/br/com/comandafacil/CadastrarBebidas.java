/*
 * Form that creates or edits one drink. onCreate binds the views and, when the launching intent
 * has any extras, switches to EDITAR, reads IDBebida and loads that drink through BebidasDAO into
 * the fields. Saving runs ValidarPreenchimento, which may rewrite the cost field. CadastrarBebida
 * then builds a Bebidas from the field text and either inserts it and offers a fresh form, or
 * updates it by id and closes. The two profit radios decide whether cost is typed separately or
 * mirrors the sale value.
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

import principal.rodsoftware.DAO.BebidasDAO;
import principal.rodsoftware.Modelo.Bebidas;

public class CadastrarBebidas extends AppCompatActivity {

    /**
     * Only NOVO and EDITAR are acted on: CadastrarBebida checks each by string equality, so any
     * other value would save nothing.
     */
    String MODO_EXIBICAO = "NOVO"; //{NOVO ou EDITAR}
    /**
     * Kept as text from the extra and parsed with Long.valueOf only when an edit is saved.
     */
    String GLOBAL_ID_BEBIDA;

    LinearLayout layoutBebidas_Salvar, layoutBebidas_Cancelar;
    EditText campoBebidas_Bebida, campoBebidas_ValorCusto, campoBebidas_Valor, campoBebidas_Descricao;
    RadioButton radioBebidas_Nao, radioBebidas_Sim;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getSupportActionBar().hide();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cadastrar_bebidas);

        campoBebidas_Bebida = (EditText) findViewById(R.id.campoBebidas_Bebida);
        campoBebidas_Valor = (EditText) findViewById(R.id.campoBebidas_Valor);
        campoBebidas_Descricao = (EditText) findViewById(R.id.campoBebidas_Descricao);
        campoBebidas_ValorCusto = (EditText) findViewById(R.id.campoBebidas_ValorCusto);

        radioBebidas_Sim = (RadioButton) findViewById(R.id.radioBebidas_Sim);
        radioBebidas_Nao = (RadioButton) findViewById(R.id.radioBebidas_Nao);

        layoutBebidas_Salvar = (LinearLayout) findViewById(R.id.layoutBebidas_Salvar);
        layoutBebidas_Cancelar = (LinearLayout) findViewById(R.id.layoutBebidas_Cancelar);


        //RECEBER DADOS PARA EDICAO!
        Bundle extras = getIntent().getExtras();
        // Any extras at all mean edit mode; if IDBebida is absent, getString returns null and that
        // null is what gets looked up.
        if (extras != null) {
            GLOBAL_ID_BEBIDA = extras.getString("IDBebida");
            MODO_EXIBICAO = "EDITAR";

            //ESCONDER TECLADO
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

            //RECUPERAR DADOS DA BEBIDA
            Bebidas bebidas = new Bebidas();
            BebidasDAO bebidasDAO = new BebidasDAO(getApplicationContext());

            bebidas = bebidasDAO.DadosBebida(GLOBAL_ID_BEBIDA);
            MostarDados(bebidas);
        }


        //CANCELAR!
        layoutBebidas_Cancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show_MensagemSimNao_Sair("Deseja cancelar o cadastro?", "Você realmente deseja cancelar o cadastro desta nova bebida?");
            }
        });


        //SALVAR!
        layoutBebidas_Salvar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CadastrarBebida();
            }
        });

        //VALIDAR LUCRATIVIDADE!
        radioBebidas_Sim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ValidarLucratividade();
            }
        });
        radioBebidas_Nao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ValidarLucratividade();
            }
        });


    }

    /**
     * Sim only enables the cost field; Nao copies the sale text into cost once and disables it.
     * With neither radio checked nothing changes. A sale value edited after choosing Nao is
     * mirrored again only when ValidarPreenchimento runs at save.
     */
    public void ValidarLucratividade() {
        if (radioBebidas_Sim.isChecked()) {
            campoBebidas_ValorCusto.setEnabled(true);
        }

        //CUSTO E VENDA IGUAIS
        if (radioBebidas_Nao.isChecked()) {
            campoBebidas_ValorCusto.setText(campoBebidas_Valor.getText().toString());
            campoBebidas_ValorCusto.setEnabled(false);
        }
    }

    /**
     * Parses both fields with Double.valueOf right after validation, which has checked that the
     * sale text parses and, under Sim, the cost text; under Nao it has just copied the sale text
     * into cost.
     */
    public void CadastrarBebida() {
        if (ValidarPreenchimento()) {
            Bebidas bebidas = new Bebidas();
            BebidasDAO bebidasDAO = new BebidasDAO(getApplicationContext());

            //MONTAR OBJETO!
            bebidas.setValor(Double.valueOf(campoBebidas_Valor.getText().toString()));
            bebidas.setDescricao(campoBebidas_Descricao.getText().toString());
            bebidas.setBebida(campoBebidas_Bebida.getText().toString());
            bebidas.setValor_Custo(Double.valueOf(campoBebidas_ValorCusto.getText().toString()));

            //CADASTRAR!
            if (MODO_EXIBICAO.equals("NOVO")) {
                bebidasDAO.CadastrarBebida(bebidas);
                show_MensagemSimNao_NovaBebida("Salvo com sucesso!", "Deseja cadastrar uma nova bebida?");
            }

            //EDITAR!
            if (MODO_EXIBICAO.equals("EDITAR")) {
                bebidas.setID(Long.valueOf(GLOBAL_ID_BEBIDA));
                bebidasDAO.EditarBebida(bebidas);
                Toast.makeText(getApplicationContext(), "Editado com sucesso!", Toast.LENGTH_LONG).show();
                finish();
            }


        }


    }


    /**
     * Non-cancelable, so back or an outside tap cannot close it and the user must pick. Nao closes
     * the whole form, Sim keeps it open for another drink.
     */
    private void show_MensagemSimNao_NovaBebida(String titulo, String descricao) {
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
                finish();
            }
        });

        //LIMPAR PARA NOVO CADASTRO
        layoutSim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LimparCampos();
                campoBebidas_Bebida.requestFocus();
                // Keeps the next save an insert.
                MODO_EXIBICAO = "NOVO";
                dialog.dismiss();

            }
        });

        dialog.show();
    }


    /**
     * Leaves the radios and the cost field's enabled state as they were: with Nao checked the cost
     * stays disabled and empty until the next save copies the sale value in.
     */
    public void LimparCampos() {
        campoBebidas_Bebida.setText("");
        campoBebidas_Valor.setText("");
        campoBebidas_Descricao.setText("");
        campoBebidas_ValorCusto.setText("");
    }


    /**
     * Stops at the first failed rule with one toast: name filled, sale filled, sale numeric, then
     * under Sim cost filled, numeric and strictly below sale. Example: with sale 10, a cost of 12
     * is too high, 10 is equal and rejected, and 6.5 passes. Returns false on any failure and true
     * otherwise, never null.
     */
    public Boolean ValidarPreenchimento() {
        Boolean aprovado = false;

        if (campoBebidas_Bebida.getText().toString().equals("")) {
            Toast.makeText(getApplicationContext(), "Preencha o nome da Bebida!", Toast.LENGTH_LONG).show();
        } else if (campoBebidas_Valor.getText().toString().equals("")) {
            Toast.makeText(getApplicationContext(), "Preencha o valor da Bebida!", Toast.LENGTH_LONG).show();
        } else if (isNumero(campoBebidas_Valor.getText().toString()) == false) {
            Toast.makeText(getApplicationContext(), "Valor de venda inválido!", Toast.LENGTH_LONG).show();
        } else {
            if (radioBebidas_Sim.isChecked()) {
                if (campoBebidas_ValorCusto.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "Preencha o campo Valor de Custo!", Toast.LENGTH_LONG).show();
                    return aprovado;
                } else if (!isNumero(campoBebidas_ValorCusto.getText().toString())) {
                    Toast.makeText(getApplicationContext(), "O valor informado para o campo Valor de Custo é INVÁLIDO", Toast.LENGTH_LONG).show();
                    return aprovado;
                } else {
                    Double custo = Double.parseDouble(campoBebidas_ValorCusto.getText().toString());
                    Double venda = Double.parseDouble(campoBebidas_Valor.getText().toString());

                    if (custo > venda) {
                        Toast.makeText(getApplicationContext(), "O Valor de Custo não pode ser MAIOR que o Valor de Venda!", Toast.LENGTH_LONG).show();
                        return aprovado;
                    } else if (custo.equals(venda)) {
                        Toast.makeText(getApplicationContext(), "O Valor de Custo não pode ser IGUAL ao Valor de Venda!", Toast.LENGTH_LONG).show();
                        return aprovado;
                    }
                }
            }

            // Refreshes cost from the sale text at save time, the side effect CadastrarBebida
            // relies on to read cost under Nao.
            if (radioBebidas_Nao.isChecked()) {
                campoBebidas_ValorCusto.setText(campoBebidas_Valor.getText().toString());
            }

            aprovado = true;
        }
        return aprovado;
    }

    /**
     * True for anything Double.parseDouble accepts, such as "7.5", " 7.5 ", "1e3" or "NaN"; a
     * comma decimal like "7,50" or an empty string gives false.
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
     * Every getter must return non-null or the toString calls throw. A cost equal to the sale
     * selects Nao (e.g. 7.5 and 7.5), otherwise Sim. setChecked does not fire the radios' click
     * listeners, so ValidarLucratividade is called directly to set the cost field's state.
     */
    public void MostarDados(Bebidas bebidas) {
        campoBebidas_Bebida.setText(bebidas.getBebida().toString());
        campoBebidas_Valor.setText(bebidas.getValor().toString());
        campoBebidas_Descricao.setText(bebidas.getDescricao().toString());
        campoBebidas_ValorCusto.setText(bebidas.getValor_Custo().toString());

        if (bebidas.getValor_Custo().equals(bebidas.getValor())) {
            radioBebidas_Nao.setChecked(true);
            ValidarLucratividade();
        } else {
            radioBebidas_Sim.setChecked(true);
            ValidarLucratividade();
        }
    }


    //SAIR GERAL!
    private void show_MensagemSimNao_Sair(String titulo, String descricao) {
        // Same non-cancelable layout as the save prompt, but here Sim dismisses and finishes,
        // dropping anything typed, and Nao only dismisses.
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

        //FECHAR CONFIRMANDO O CADASTRO
        layoutSim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();

            }
        });

        dialog.show();
    }
}
