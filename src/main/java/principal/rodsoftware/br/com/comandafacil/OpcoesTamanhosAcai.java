/*
 * Presents two choices that each start an activity by explicit intent: CadastrarTamanhos to add a
 * size and ListarTamanhos to list the sizes. Neither intent carries extras, and this activity is
 * not finished after a launch, so it stays open beneath the opened screen.
 */
package principal.rodsoftware.br.com.comandafacil;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

public class OpcoesTamanhosAcai extends AppCompatActivity {

    //LAYOUTS
    LinearLayout layoutOpTamanho_Listar, layoutOpTamanho_Novo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //OCULTAR TOOLBAR
        getSupportActionBar().hide();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opcoes_tamanhos_acai);

        //INSTANCIAR LAYOUTS
        layoutOpTamanho_Novo = (LinearLayout)findViewById(R.id.layoutOpTamanho_Novo);
        // Both fields are assigned from the view set by setContentView above; if they came
        // earlier, they would be null when the listeners are attached.
        layoutOpTamanho_Listar = (LinearLayout)findViewById(R.id.layoutOpTamanho_Listar);

        //INIT EVENTOS DE CLICK
        //NOVO TAMANHO
        layoutOpTamanho_Novo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extras are sent; the intent only names CadastrarTamanhos as the target.
                Intent it = new Intent(getApplicationContext(), CadastrarTamanhos.class);
                startActivity(it);
            }
        });
        //LISTAR TAMANHOS
        layoutOpTamanho_Listar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getApplicationContext(), ListarTamanhos.class);
                startActivity(it);
            }
        });
    }
}
