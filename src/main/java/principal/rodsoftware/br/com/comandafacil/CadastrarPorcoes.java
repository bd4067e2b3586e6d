/*
 * Lets the user register a new portion (name, sale value, description and cost value) or edit an
 * existing one, and stores it through PorcoesDAO. onCreate starts in NOVO mode and switches to
 * EDITAR when the launching Intent carries extras, loading the record whose id arrives under
 * "IDPorcao" into the fields. The save button runs ValidarPreenchimento, and CadastrarPorcoes then
 * inserts or updates according to MODO_EXIBICAO. The two radio buttons decide whether a separate
 * cost is typed: with Nao the cost field mirrors the sale value and is locked. Custom yes/no
 * dialogs confirm leaving the screen or starting another new portion.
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

import principal.rodsoftware.DAO.PorcoesDAO;
import principal.rodsoftware.Modelo.Porcoes;

public class CadastrarPorcoes extends AppCompatActivity {
    EditText campoPorcao_Porcao, campoPorcao_Valor, campoPorcao_Descricao, campoPorcao_ValorCusto;
    RadioButton radioPorcao_Sim, radioPorcao_Nao;
    LinearLayout layoutPorcao_Salvar, layoutPorcao_Cancelar;
    /**
     * MODO_EXIBICAO holds "NOVO" or "EDITAR" and alone decides whether a save inserts or updates;
     * GLOBAL_ID_PORCAO is only filled in edit mode.
     */
    String MODO_EXIBICAO, GLOBAL_ID_PORCAO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getSupportActionBar().hide();
        super.onCreate(savedInstanceState);
        MODO_EXIBICAO = "NOVO";
        setContentView(R.layout.activity_cadastrar_porcoes);

        // cadastrando o objetos
        campoPorcao_Porcao = (EditText) findViewById(R.id.campoPorcao_Porcao);
        campoPorcao_Valor = (EditText) findViewById(R.id.campoPorcao_Valor);
        campoPorcao_Descricao = (EditText) findViewById(R.id.campoPorcao_Descricao);
        campoPorcao_ValorCusto = (EditText) findViewById(R.id.campoPorcao_ValorCusto);
        radioPorcao_Sim = (RadioButton) findViewById(R.id.radioPorcao_Sim);
        radioPorcao_Nao = (RadioButton) findViewById(R.id.radioPorcao_Nao);
        layoutPorcao_Salvar = (LinearLayout) findViewById(R.id.layoutPorcao_Salvar);
        layoutPorcao_Cancelar = (LinearLayout) findViewById(R.id.layoutPorcao_Cancelar);

        // Any extras at all switch the screen to edit mode, so a blank form must be opened without
        // extras; the id is kept as a string here and parsed as a long only when saving.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            GLOBAL_ID_PORCAO = bundle.getString("IDPorcao");
            MODO_EXIBICAO = "EDITAR";
            // Keeps the keyboard closed while an existing record is shown, since the fields arrive
            // already filled.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            Porcoes porcoes = new Porcoes();
            PorcoesDAO porcoesDAO = new PorcoesDAO(getApplicationContext());
            porcoes = porcoesDAO.DadosPorcao(GLOBAL_ID_PORCAO);
            MostarDados(porcoes);
        }

//        layoutPorcao_Cancelar CANCELAR
        layoutPorcao_Cancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show_MensagemSimNao_Sair("Deseja cancelar o cadastro?", "Você realmente deseja cancelar o cadastro desta nova bebida?");

            }
        });

//        layoutPorcao_Salvar SALVAR
        layoutPorcao_Salvar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CadastrarPorcoes();
            }
        });

//        radioPorcao_Sim, radioPorcao_Nao
        radioPorcao_Sim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ValidarLucratividade();
            }
        });
        radioPorcao_Nao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ValidarLucratividade();
            }
        });
    }

    /**
     * Called from both radio clicks and from MostarDados. Sim unlocks the cost field; Nao copies
     * the current sale text into it and locks it, so a sale of "12.5" gives a cost of "12.5". The
     * copy is only a snapshot, which is why ValidarPreenchimento copies again at save time.
     */
    public void ValidarLucratividade(){
        if(radioPorcao_Sim.isChecked()){
            campoPorcao_ValorCusto.setEnabled(true);
        }
        if(radioPorcao_Nao.isChecked()){
            campoPorcao_ValorCusto.setText(campoPorcao_Valor.getText().toString());
            campoPorcao_ValorCusto.setEnabled(false);
        }
    }

    /**
     * The object is built only after validation passed, so by this point the cost text holds
     * either the typed number or the copied sale value and both valueOf calls can parse.
     */
    public void CadastrarPorcoes(){
        if(ValidarPreenchimento()){
            Porcoes porcoes = new Porcoes();
            PorcoesDAO dao = new PorcoesDAO(getApplicationContext());

            // Cria o um objeto 'Porcoes' com os dados informados!
            porcoes.setValor(Double.valueOf(campoPorcao_Valor.getText().toString()));
            porcoes.setValor_Custo(Double.valueOf(campoPorcao_ValorCusto.getText().toString()));
            porcoes.setDescricao(campoPorcao_Descricao.getText().toString());
            porcoes.setPorcao(campoPorcao_Porcao.getText().toString());

            // A new portion is inserted and the screen stays open, with a dialog offering to
            // register another one.
            if(MODO_EXIBICAO.equals("NOVO")) {
                dao.CadastrarPorcao(porcoes);


                show_MensagemSimNao_NovaPorcao("Salvo com sucesso!","Deseja cadastrar uma nova porção?");
            }
            // In edit mode the stored id string is parsed back to a long and set on the object so
            // the DAO updates that record, then the screen closes.
            if(MODO_EXIBICAO.equals("EDITAR")) {
                porcoes.setID(Long.valueOf(GLOBAL_ID_PORCAO));
                dao.EditarPorcao(porcoes);

                Toast.makeText(getApplicationContext(),"Editado com sucesso!",Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    /**
     * Uses the shared custom_sim_nao layout and is not cancelable, so the user has to choose; Sim
     * closes the activity and drops whatever was typed, Não just closes the dialog.
     */
    private void show_MensagemSimNao_Sair(String Titulo, String Descricao){
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);  // REMOVE O TÍTULO PADRÃO
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // REMOVE O BACKGROUND DO ANDROID
        dialog.setContentView(R.layout.custom_sim_nao);
        dialog.setCancelable(false);

        LinearLayout layoutNao = dialog.findViewById(R.id.layoutcustomMsgSimNao_Nao);
        LinearLayout layoutSim = dialog.findViewById(R.id.layoutcustomMsgSimNao_Sim);

        TextView tituloMsg = dialog.findViewById(R.id.customMsgSimNao_Titulo);
        TextView descricaoMsg= dialog.findViewById(R.id.customMsgSimNao_Descricao);

        tituloMsg.setText(Titulo);
        descricaoMsg.setText(Descricao);

        layoutNao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // AÇÃO AO DECIDIR NÃO
                dialog.dismiss();
            }
        });

        layoutSim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AÇÃO AO DECIDIR SIM
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();

    }

    /**
     * Shown after a successful insert; Não closes the activity, Sim clears the form and puts focus
     * on the name field for the next entry.
     */
    private void show_MensagemSimNao_NovaPorcao(String Titulo, String Descricao){
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);  // REMOVE O TÍTULO PADRÃO
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // REMOVE O BACKGROUND DO ANDROID
        dialog.setContentView(R.layout.custom_sim_nao);
        dialog.setCancelable(false);

        LinearLayout layoutNao = dialog.findViewById(R.id.layoutcustomMsgSimNao_Nao);
        LinearLayout layoutSim = dialog.findViewById(R.id.layoutcustomMsgSimNao_Sim);

        TextView tituloMsg = dialog.findViewById(R.id.customMsgSimNao_Titulo);
        TextView descricaoMsg= dialog.findViewById(R.id.customMsgSimNao_Descricao);

        tituloMsg.setText(Titulo);
        descricaoMsg.setText(Descricao);

        layoutNao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // AÇÃO AO DECIDIR NÃO
                dialog.dismiss();
                finish();
            }
        });

        layoutSim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AÇÃO AO DECIDIR SIM
                LimparCampos();
                campoPorcao_Porcao.requestFocus();
                // Keeps the next save an insert, so the portion just stored is not overwritten.
                MODO_EXIBICAO = "NOVO";
                dialog.dismiss();

            }
        });
        dialog.show();

    }

    /**
     * Fills the form from a stored record; every getter must return a value here. The radio choice
     * comes from comparing cost and sale with Double.equals: cost 12.0 and sale 12.0 select Nao
     * and lock the field, cost 8.0 and sale 12.0 select Sim.
     */
    public void MostarDados(Porcoes porcoes){
        campoPorcao_Porcao.setText(porcoes.getPorcao().toString());
        campoPorcao_Valor.setText(porcoes.getValor().toString());
        campoPorcao_Descricao.setText(porcoes.getDescricao().toString());
        campoPorcao_ValorCusto.setText(porcoes.getValor_Custo().toString());

        if(porcoes.getValor_Custo().equals(porcoes.getValor())){
            radioPorcao_Nao.setChecked(true);
            ValidarLucratividade();
        }else {
            radioPorcao_Sim.setChecked(true);
            ValidarLucratividade();
        }
    }

    /**
     * Only the texts are cleared; the radio selection and the enabled state of the cost field stay
     * as they were.
     */
    public void LimparCampos(){
        campoPorcao_Porcao.setText("");
        campoPorcao_Valor.setText("");
        campoPorcao_Descricao.setText("");
        campoPorcao_ValorCusto.setText("");
    }

    /**
     * Checks run in order and stop at the first failure, showing a Toast and returning false; true
     * is returned only when every check passes. Under Sim the cost must be numeric and strictly
     * lower than the sale value: sale 12.5 with cost 15 is rejected as greater, cost 12.5 as
     * equal, cost 8 is accepted.
     */
    public Boolean ValidarPreenchimento(){
        Boolean CadastroPermitido = false;
        if(campoPorcao_Porcao.getText().toString().equals("")){
            Toast.makeText(getApplicationContext(),"Preencha o nome da Porção!",Toast.LENGTH_LONG).show();
        }else if(campoPorcao_Valor.getText().toString().equals("")){
            Toast.makeText(getApplicationContext(),"Preencha o valor da Porção!",Toast.LENGTH_LONG).show();
        }else if(!isNumero(campoPorcao_Valor.getText().toString())){
            Toast.makeText(getApplicationContext(),"Valor de venda inválido!",Toast.LENGTH_LONG).show();
        } else {
            if (radioPorcao_Sim.isChecked()) {
                if(campoPorcao_ValorCusto.getText().toString().equals("")){
                    Toast.makeText(getApplicationContext(),"Preencha o campo Valor de Custo!",Toast.LENGTH_LONG).show();
                    return CadastroPermitido;
                }
                if(!isNumero(campoPorcao_ValorCusto.getText().toString())){
                    Toast.makeText(getApplicationContext(),"O valor informado para o campo Valor de Custo é INVÁLIDO",Toast.LENGTH_LONG).show();
                    return CadastroPermitido;
                }
                Double Valor_Custo, Valor_Venda;
                Valor_Custo = Double.parseDouble(campoPorcao_ValorCusto.getText().toString());
                Valor_Venda = Double.parseDouble(campoPorcao_Valor.getText().toString());
                if(Valor_Custo > Valor_Venda){
                    Toast.makeText(getApplicationContext(),"O Valor de Custo não pode ser MAIOR que o Valor de Venda!",Toast.LENGTH_LONG).show();
                    return CadastroPermitido;
                }else if(Valor_Custo.equals(Valor_Venda)){
                    Toast.makeText(getApplicationContext(),"O Valor de Custo não pode ser IGUAL ao Valor de Venda!",Toast.LENGTH_LONG).show();
                    return CadastroPermitido;
                }
            }
            // Copies the sale value again at save time, so a sale value changed after choosing Nao
            // still ends up as the cost.
            if (radioPorcao_Nao.isChecked()) {
                campoPorcao_ValorCusto.setText(campoPorcao_Valor.getText().toString());
            }
            CadastroPermitido = true;
        }
        return CadastroPermitido;
    }

    /**
     * Returns true only when Double.parseDouble accepts the text; any exception leaves the flag
     * false. "12.5" passes, while "12,5" with a comma fails.
     */
    public boolean isNumero (String val){
        boolean numero = false;
        try{
            Double.parseDouble(val);
            numero=true;
        }catch (Exception e){

        }
        return numero;
    }
}
