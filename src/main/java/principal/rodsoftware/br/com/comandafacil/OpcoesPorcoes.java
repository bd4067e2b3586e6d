/*
 * Offers two tappable layouts, each starting another activity by explicit intent: CadastrarPorcoes
 * to add a portion and ListarPorcoes to list them. The intents send no extras, and this screen is
 * never finished, so it remains open beneath the launched screen.
 */
package principal.rodsoftware.br.com.comandafacil;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

public class OpcoesPorcoes extends AppCompatActivity {

    //LAYOUTS
    LinearLayout layoutOpPorcoes_Novo, layoutOpPorcoes_Listar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //OCULTAR TOOLBAR
        getSupportActionBar().hide();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opcoes_porcoes);

        //INSTANCIAR LAYOUTS
        layoutOpPorcoes_Novo = (LinearLayout)findViewById(R.id.layoutOpPorcoes_Novo);
        // Must follow setContentView, because before that call no views exist for findViewById to
        // find.
        layoutOpPorcoes_Listar = (LinearLayout)findViewById(R.id.layoutOpPorcoes_Listar);

        //INITE EVENTOS DE CLICK
        //NOVA PORCAO
        layoutOpPorcoes_Novo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the target class is set; no extras are passed to the opened screen.
                Intent it = new Intent(getApplicationContext(), CadastrarPorcoes.class);
                startActivity(it);
            }
        });
        //LISTAR PORCOES
        layoutOpPorcoes_Listar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getApplicationContext(), ListarPorcoes.class);
                startActivity(it);
            }
        });
    }
}
