/*
 * Edits the single stored company record. On start it loads the record through
 * EmpresaDAO.DadosEmpresa, keeps it in GLOBAL_EMPRESA and fills the five text fields from it.
 * Saving runs ValidarPreenchimento first. It then builds a new Empresa with the loaded ID plus the
 * field values and passes it to EmpresaDAO.EditarEmpresa: a true result closes the screen,
 * otherwise it stays open with an error message. Cancelling opens a yes/no dialog, and only its
 * yes button closes the screen. CarregarDadosEmpresa must run before any save, because the save
 * reads the ID from GLOBAL_EMPRESA.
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

import principal.rodsoftware.DAO.EmpresaDAO;
import principal.rodsoftware.Modelo.Empresa;

public class CadastrarEmpresa extends AppCompatActivity {

    EditText campoCadEmp_Nome, campoCadEmp_End, campoCadEmp_Tel, campoCadEmp_Email, campoCadEmp_Frase;
    LinearLayout layoutCadEmp_Cancelar, layoutCadEmp_Salvar;
    /**
     * Record loaded by CarregarDadosEmpresa. EditarEmpresa reuses only its ID; every other value
     * it saves comes from the text fields.
     */
    Empresa GLOBAL_EMPRESA;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        getSupportActionBar().hide();
        // Keeps the soft keyboard hidden when the window gains focus, so the pre-filled form opens
        // without it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cadastrar_empresa);

        campoCadEmp_Nome = (EditText) findViewById(R.id.campoCadEmp_Nome);
        campoCadEmp_End = (EditText) findViewById(R.id.campoCadEmp_End);
        campoCadEmp_Tel = (EditText) findViewById(R.id.campoCadEmp_Tel);
        campoCadEmp_Email = (EditText) findViewById(R.id.campoCadEmp_Email);
        campoCadEmp_Frase = (EditText) findViewById(R.id.campoCadEmp_Frase);

        layoutCadEmp_Salvar = (LinearLayout) findViewById(R.id.layoutCadEmp_Salvar);
        layoutCadEmp_Cancelar = (LinearLayout) findViewById(R.id.layoutCadEmp_Cancelar);

        // Must come after the findViewById calls above, because it writes into those fields. It
        // must also come before any save, since EditarEmpresa reads GLOBAL_EMPRESA.
        CarregarDadosEmpresa();

        layoutCadEmp_Salvar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditarEmpresa();
            }
        });

        layoutCadEmp_Cancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show_MensagemSimNao_Sair("Deseja cancelar a edição do cadastro?", "Você realmente deseja cancelar a edição do cadastro da sua empresa?");
            }
        });

    }//ON CREATE



    //EDITAR DA EMPRESA
    public void EditarEmpresa(){

        // When validation fails, nothing is built and no DAO is created; ValidarPreenchimento has
        // already shown the reason.
        if(ValidarPreenchimento() == true){

            Empresa empresa;
            empresa = new Empresa();

            // The ID comes from the record loaded at start, not from any field, which ties the
            // update to the record that was shown.
            empresa.setID(GLOBAL_EMPRESA.getID());
            // Only the name is upper-cased: typed "lanche" is stored as "LANCHE" and shows that
            // way on the next load. The other fields are saved exactly as typed.
            empresa.setNome(campoCadEmp_Nome.getText().toString().toUpperCase());
            empresa.setEndereco(campoCadEmp_End.getText().toString());
            empresa.setTelefone(campoCadEmp_Tel.getText().toString());
            // Email is copied even when empty, because ValidarPreenchimento does not check it.
            empresa.setEmail(campoCadEmp_Email.getText().toString());
            empresa.setFrase(campoCadEmp_Frase.getText().toString());

            EmpresaDAO empresaDAO;
            empresaDAO = new EmpresaDAO(getApplicationContext());
            // Only a true result closes the screen. On false the typed values stay in place, so
            // the user can retry.
            if(empresaDAO.EditarEmpresa(empresa) == true){
                // EDITADO COM SUCESSO
                Toast.makeText(getApplicationContext(), "Editado com sucesso!", Toast.LENGTH_LONG).show();
                finish();
            }else{
                //ERRO AO EDITAR
                Toast.makeText(getApplicationContext(), "Ocorreu um erro ao editar", Toast.LENGTH_LONG).show();
            }
        }
    }



    /**
     * Checks name, address, phone and phrase in that order and stops at the first empty one,
     * showing one message for it. Email is optional. Returns true only when all four are
     * non-empty. A field holding only spaces counts as filled, since the test is equals("").
     */
    public boolean ValidarPreenchimento(){
        //Vefificar se esta preenchido corretamente
        boolean verificar = false;

        if (campoCadEmp_Nome.getText().toString().equals("")) {
            Toast.makeText(getApplicationContext(), "Informe o nome da sua empresa!", Toast.LENGTH_LONG).show();
        } else if (campoCadEmp_End.getText().toString().equals("")) {
            Toast.makeText(getApplicationContext(), "Informe o endereço da sua empresa!", Toast.LENGTH_LONG).show();

        } else if (campoCadEmp_Tel.getText().toString().equals("")) {
            Toast.makeText(getApplicationContext(), "Informe o telefone da empresa!", Toast.LENGTH_LONG).show();
        } else if (campoCadEmp_Frase.getText().toString().equals("")) {
            Toast.makeText(getApplicationContext(), "Informe a frase ao cliente!", Toast.LENGTH_LONG).show();
        } else {
            verificar = true;
        }
        return verificar;
    }

    /**
     * Builds a yes/no dialog from the custom_sim_nao layout with the given title and message.
     * Because of setCancelable(false), back cannot dismiss it, so one of its two buttons must be
     * pressed.
     */
    private void show_MensagemSimNao_Sair(String titulo, String msg) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the custom layout's own shape show in place of the
        // default dialog frame.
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
                // The dialog is dismissed before finish so that it is closed before the activity
                // goes away.
                finish();
            }
        });

        dialog.show();
    }

    /**
     * The Empresa created on the next line is replaced at once by the result of DadosEmpresa. That
     * result's getters feed the fields directly.
     */
    public void CarregarDadosEmpresa(){
        EmpresaDAO empresaDAO = new EmpresaDAO(getApplicationContext());
        Empresa empresa = new Empresa();

        empresa = empresaDAO.DadosEmpresa();
        // Kept so that EditarEmpresa can later reuse its ID.
        GLOBAL_EMPRESA = empresa;

        //PREENCHER CAMPOS DE TEXTO COM OS DADOS AQUI <-----
        campoCadEmp_Nome.setText(empresa.getNome());
        campoCadEmp_End.setText(empresa.getEndereco());
        campoCadEmp_Tel.setText(empresa.getTelefone());
        campoCadEmp_Email.setText(empresa.getEmail());
        campoCadEmp_Frase.setText(empresa.getFrase());

    }
}
