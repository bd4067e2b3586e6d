/*
 * Runs the financial panel screen, with two tappable sections: one opens the LucroPeriodo screen
 * and the other opens a two-step password-change dialog. In the first step the typed current
 * password is compared with the one stored through SenhaDAO. On a match, the current-password
 * section is hidden and the new-password section is shown. In the second step the new password and
 * its confirmation are validated, the stored record is reloaded, its password is replaced and it
 * is saved through EditarSenha.
 */
package principal.rodsoftware.br.com.comandafacil;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import principal.rodsoftware.DAO.SenhaDAO;
import principal.rodsoftware.Modelo.Senha;

public class PainelFinanceiro extends AppCompatActivity {

    LinearLayout layoutFin_Vendas;
    LinearLayout layoutFin_Senha;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.getSupportActionBar().hide();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_painel_financeiro);

        // INICIALIZANDO COMPONENTES
        layoutFin_Vendas = findViewById(R.id.layoutFin_Vendas);
        layoutFin_Senha = findViewById(R.id.layoutFin_Senha);

        layoutFin_Senha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show_Trocar_Senha();
            }
        });

        layoutFin_Vendas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The Intent is built from the application context and opens the LucroPeriodo
                // screen with no extras.
                Intent i = new Intent(getApplicationContext(), LucroPeriodo.class);
                startActivity(i);
            }
        });
    }

    /**
     * Builds the password-change dialog, with only the current-password step visible at first.
     * Each button click creates its own SenhaDAO and reads the stored record at that moment.
     */
    private void show_Trocar_Senha(){

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_trocar_senha);
        dialog.setCancelable(true);

        // INCIALIZANDO COMPONENTES
        final LinearLayout layout = dialog.findViewById(R.id.layoutTrocarSenha_Validar);
        final LinearLayout layout1 = dialog.findViewById(R.id.layoutTrocarSenha_Salvar);
        final LinearLayout layoutTrocarSenha_DigAtual = dialog.findViewById(R.id.layoutTrocarSenha_DigAtual);
        final LinearLayout layoutTrocarSenha_DigNova = dialog.findViewById(R.id.layoutTrocarSenha_DigNova);
        // Stays hidden until the current password is confirmed, so the new-password fields can't
        // be filled before that check passes.
        layoutTrocarSenha_DigNova.setVisibility(View.GONE);
        final EditText campoTrocarSenha_Atual = dialog.findViewById(R.id.campoTrocarSenha_Atual);
        final EditText campoTrocarSenha_Nova = dialog.findViewById(R.id.campoTrocarSenha_Nova);
        final EditText campoTrocarSenha_ConfNova = dialog.findViewById(R.id.campoTrocarSenha_ConfNova);
        final ImageView imgTrocarSenha_Validar = dialog.findViewById(R.id.imgTrocarSenha_Validar);
        imgTrocarSenha_Validar.setVisibility(View.GONE);

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty field shows a toast and never reaches the database read below.
                if(!campoTrocarSenha_Atual.getText().toString().equals("")) {

                    SenhaDAO SENHA_DAO = new SenhaDAO(getApplicationContext());
                    Senha SENHA_SISTEMA = new Senha();
                    SENHA_SISTEMA = SENHA_DAO.DadosSenha();

                    // Plain String.equals, so the match is exact and case-sensitive: "abc" typed
                    // against a stored "ABC" fails and shows the mismatch toast.
                    if (campoTrocarSenha_Atual.getText().toString().equals(SENHA_SISTEMA.getSenha())) {

                        imgTrocarSenha_Validar.setVisibility(View.VISIBLE);
                        layoutTrocarSenha_DigNova.setVisibility(View.VISIBLE);
                        layoutTrocarSenha_DigAtual.setVisibility(View.GONE);
                        // Disables the confirmed field so the value that passed the check can't be
                        // edited after the new-password section appears.
                        campoTrocarSenha_Atual.setEnabled(false);
                    } else {
                        Toast.makeText(getApplicationContext(), "A senha não confere com a senha atual!", Toast.LENGTH_LONG).show();
                    }
                }else
                    Toast.makeText(getApplicationContext(), "Informe a senha inicial", Toast.LENGTH_LONG).show();

            }
        });

        layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(ValidarPreenchimento_NovaSenha(campoTrocarSenha_Nova, campoTrocarSenha_ConfNova)){

                    SenhaDAO SENHA_DAO = new SenhaDAO(getApplicationContext());
                    Senha SENHA_SISTEMA = new Senha();
                    // Reloads the stored record instead of reusing the one from the first step,
                    // then changes only its password, so every other field is saved back as
                    // DadosSenha returned it.
                    SENHA_SISTEMA = SENHA_DAO.DadosSenha();
                    SENHA_SISTEMA.setSenha(campoTrocarSenha_Nova.getText().toString());
                    SENHA_DAO.EditarSenha(SENHA_SISTEMA);

                    Toast.makeText(getApplicationContext(), "Senha alterada com sucesso!", Toast.LENGTH_LONG).show();
                    // The dialog is dismissed only after a successful save; any failed validation
                    // leaves it open with the typed values kept.
                    dialog.dismiss();
                }

            }
        });

        dialog.show();
    }

    /**
     * Runs three checks in order: first field empty, second field empty, fields different. Only
     * the first check that fails shows its toast and returns false. For example, "1234" and "1243"
     * pass both emptiness checks, fail the equality check and show "A nova senha não confere". The
     * comparison is exact, so a trailing space makes the two entries differ.
     */
    private boolean ValidarPreenchimento_NovaSenha(EditText campo1, EditText campo2){

        if(campo1.getText().toString().equals("")){

            Toast.makeText(getApplicationContext(), "Informe a nova senha no primeiro campo!", Toast.LENGTH_LONG).show();
            return false;
        } else if(campo2.getText().toString().equals("")){

            Toast.makeText(getApplicationContext(), "Informe a nova senha no segundo campo!", Toast.LENGTH_LONG).show();
            return false;
        } else if(!campo1.getText().toString().equals(campo2.getText().toString())){

            Toast.makeText(getApplicationContext(), "A nova senha não confere", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

}
