/*
 * Creates or edits a pizza record from a form with name, sale price, description and cost fields.
 * onCreate picks the mode: any non-null extras bundle reads "IDPizza", switches MODO_EXIBICAO to
 * EDITAR and fills the form through MostarDados. With no extras the form stays in NOVO mode. The
 * Sim/Nao radio buttons call ValidarLucratividade, which decides whether the cost is typed in or
 * copied from the sale price. Save runs ValidarPreenchimento first, then CadastrarPizza inserts
 * (NOVO, then offers another entry) or updates (EDITAR, then closes).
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

import principal.rodsoftware.DAO.PizzasDAO;
import principal.rodsoftware.Modelo.Pizzas;

public class CadastrarPizzas extends AppCompatActivity {

    LinearLayout layoutPizza_Cancelar, layoutPizza_Salvar;
    RadioButton radioPizza_Sim, radioPizza_Nao;
    EditText campoPizza_Valor, campoPizza_Pizza, campoPizza_Descricao, campoPizza_ValorCusto;

    /*Modos de tela*/
    String MODO_EXIBICAO = "NOVO";
    /**
     * Id of the pizza being edited, kept as the string taken from the intent extra. It is only
     * turned into a Long at save time in EDITAR mode and is not set in NOVO mode.
     */
    String GLOBAL_ID_PIZZA;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        /*Ocultar barra de título*/
        getSupportActionBar().hide();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cadastrar_pizzas);

        campoPizza_Pizza = (EditText) findViewById(R.id.campoPizza_Pizza);
        campoPizza_Valor = (EditText) findViewById(R.id.campoPizza_Valor);
        campoPizza_Descricao = (EditText) findViewById(R.id.campoPizza_Descricao);
        campoPizza_ValorCusto = (EditText) findViewById(R.id.campoPizza_ValorCusto);
        radioPizza_Sim = (RadioButton) findViewById(R.id.radioPizza_Sim);
        radioPizza_Nao = (RadioButton) findViewById(R.id.radioPizza_Nao);
        layoutPizza_Salvar = (LinearLayout) findViewById(R.id.layoutPizza_Salvar);
        layoutPizza_Cancelar = (LinearLayout) findViewById(R.id.layoutPizza_Cancelar);

        // Only the presence of extras selects edit mode; the id value itself is not checked here.
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            GLOBAL_ID_PIZZA = extra.getString("IDPizza");
            MODO_EXIBICAO = "EDITAR";
            // In edit mode the soft keyboard is kept hidden, so the loaded data shows without the
            // keyboard opening over it.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            Pizzas pizzaEditar = new Pizzas();
            PizzasDAO pizzasDAO = new PizzasDAO(getApplicationContext());
            pizzaEditar = pizzasDAO.DadosPizza(GLOBAL_ID_PIZZA);
            // MostarDados also checks the matching radio button and runs ValidarLucratividade, so
            // the cost field's enabled state is set before the listeners below are attached.
            MostarDados(pizzaEditar);
        }

        layoutPizza_Cancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show_MensagemSimNao_Sair("Deseja cancelar o cadastro?", "Você realmente deseja cancelar o cadastro desta nova pizza?");
            }
        });
        layoutPizza_Salvar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CadastrarPizza();
            }
        });

        // Both radio buttons re-run ValidarLucratividade, so the cost field follows the choice
        // made on each click.
        radioPizza_Sim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ValidarLucratividade();
            }
        });
        radioPizza_Nao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ValidarLucratividade();
            }
        });
    }


    /**
     * With Sim the cost field is enabled for manual entry. With Nao the current sale price text is
     * copied into it and the field is disabled, giving zero margin. The copy happens only at click
     * time; ValidarPreenchimento copies it again before saving.
     */
    public void ValidarLucratividade() {
        if (radioPizza_Sim.isChecked() == true) {
            campoPizza_ValorCusto.setEnabled(true);
        }

        if (radioPizza_Nao.isChecked()==true){
            campoPizza_ValorCusto.setText(campoPizza_Valor.getText().toString());
            campoPizza_ValorCusto.setEnabled(false);
        }
    }
    /**
     * Parsing depends on ValidarPreenchimento having checked the sale price and, under Sim, the
     * cost. Under Nao it has copied the price text into the cost field.
     */
    public void CadastrarPizza() {
        if (ValidarPreenchimento()) {
            Pizzas pizzas = new Pizzas();
            PizzasDAO pizzasDAO = new PizzasDAO(getApplicationContext());
            pizzas.setValor(Double.valueOf(campoPizza_Valor.getText().toString()));
            pizzas.setValor_Custo(Double.valueOf(campoPizza_ValorCusto.getText().toString()));
            pizzas.setDescricao(campoPizza_Descricao.getText().toString());
            pizzas.setPizza(campoPizza_Pizza.getText().toString());
            // The two mode checks are separate ifs. A NOVO save leaves the mode as NOVO, so the
            // EDITAR block does not run after it.
            if (MODO_EXIBICAO.equals("NOVO")) {
                pizzasDAO.CadastrarPizza(pizzas);
                show_MensagemSimNao_Nova_Pizza("Salvo com sucesso!", "Deseja cadastrar uma nova pizza?");
            }
            if (MODO_EXIBICAO.equals("EDITAR")) {
                // Setting the id from GLOBAL_ID_PIZZA makes the DAO update that existing record
                // instead of inserting a new one.
                pizzas.setID(Long.valueOf(GLOBAL_ID_PIZZA));
                pizzasDAO.EditarPizza(pizzas);
                Toast.makeText(getApplicationContext(), "Editado com sucesso!", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    /*Mensagem perguntando se deseja cadastrar uma nova pizza*/
    private void show_MensagemSimNao_Nova_Pizza(String titulo, String mensagem) {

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

        // No ends data entry after a successful save by closing both the dialog and the activity.
        layoutcustomMsgSimNao_Nao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        // Yes keeps the activity open for another pizza. Only the text fields are cleared; the
        // radio selection stays, so under Nao the cost field remains disabled.
        layoutcustomMsgSimNao_Sim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LimparCampos();
                campoPizza_Pizza.requestFocus(); //enviando o ponteiro de mouse para o campo nome da pizza
                MODO_EXIBICAO = "NOVO";
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /*Mensagem perguntando se deseja sair da tela de cadastro de nova pizza*/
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

        // No only closes the dialog and leaves the form and its typed values untouched.
        layoutcustomMsgSimNao_Nao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Yes discards any unsaved input by finishing the activity.
        layoutcustomMsgSimNao_Sim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    /*Metodo para mostrar os dados da pizza selecionada*/
    public void MostarDados(Pizzas pizzaEditar) {
        campoPizza_Pizza.setText(pizzaEditar.getPizza().toString());
        campoPizza_Valor.setText(pizzaEditar.getValor().toString());
        campoPizza_Descricao.setText(pizzaEditar.getDescricao().toString());
        campoPizza_ValorCusto.setText(pizzaEditar.getValor_Custo().toString());
        // The radio is chosen by comparing the stored cost and price with Double.equals. For
        // example, price 40.0 and cost 40.0 select Nao (cost locked to price), while cost 25.0
        // selects Sim.
        if(pizzaEditar.getValor_Custo().equals(pizzaEditar.getValor())){
            radioPizza_Nao.setChecked(true);
            ValidarLucratividade();
        }else{
            radioPizza_Sim.setChecked(true);
            ValidarLucratividade();
        }
    }

    /*Para limpar os campos*/
    public void LimparCampos() {
        campoPizza_Pizza.setText("");
        campoPizza_Valor.setText("");
        campoPizza_Descricao.setText("");
        campoPizza_ValorCusto.setText("");
    }

    /**
     * Checks run in order and the first failure shows a toast and returns false. The order is:
     * name present, price present, price numeric, then under Sim the cost is present, numeric and
     * strictly below the price.
     */
    public Boolean ValidarPreenchimento() {
        Boolean resultado = false;
        if (campoPizza_Pizza.getText().toString().equals("")) {
            Toast.makeText(getApplicationContext(), "Preencha o nome da Pizza!", Toast.LENGTH_LONG).show();
        } else if (campoPizza_Valor.getText().toString().equals("")) {
            Toast.makeText(getApplicationContext(), "Preencha o valor da Pizza!", Toast.LENGTH_LONG).show();
        } else if (isNumero(campoPizza_Valor.getText().toString()) == false) {
            Toast.makeText(getApplicationContext(), "Valor de venda inválido!", Toast.LENGTH_LONG).show();
        } else {

            // Example under Sim with price 30: cost 35 is rejected as greater, cost 30 is rejected
            // as equal, and cost 20 passes.
            if (radioPizza_Sim.isChecked()==true){
                if (campoPizza_ValorCusto.getText().toString().equals("")){
                    Toast.makeText(getApplicationContext(),"Preencha o campo Valor de Custo!",Toast.LENGTH_LONG).show();
                    return resultado;
                } else if (isNumero(campoPizza_ValorCusto.getText().toString()) == false) {
                    Toast.makeText(getApplicationContext(),"O valor informado para o campo Valor de Custo é INVÁLIDO",Toast.LENGTH_LONG).show();
                    return resultado;
                }else {
                    // Both parses are safe here because isNumero has already accepted both texts.
                    Double valor_custo = Double.parseDouble(campoPizza_ValorCusto.getText().toString());
                    Double valor_venda = Double.parseDouble(campoPizza_Valor.getText().toString());
                    if (valor_custo>valor_venda){
                        Toast.makeText(getApplicationContext(),"O Valor de Custo não pode ser MAIOR que o Valor de Venda!",Toast.LENGTH_LONG).show();
                        return resultado;
                    }else if(valor_custo.equals(valor_venda)){
                        Toast.makeText(getApplicationContext(),"O Valor de Custo não pode ser IGUAL ao Valor de Venda!",Toast.LENGTH_LONG).show();
                        return resultado;
                    }
                }
            }
            // The price may have been edited after Nao was clicked. Copying it again here keeps
            // the saved cost equal to the final sale price.
            if (radioPizza_Nao.isChecked()==true){

                campoPizza_ValorCusto.setText(campoPizza_Valor.getText().toString());
            }
            resultado = true;
        }
        return resultado;
    }

    /**
     * Returns true only when Double.parseDouble accepts the text, and any exception gives false.
     * For example, "12.50" passes, while "12,50" and "" fail.
     */
    public boolean isNumero(String valor) {
        boolean retorno = false;

        try {
            Double.parseDouble(valor);
            retorno = true;
        } catch (Exception ignored) {
        }
        return retorno;
    }
}
