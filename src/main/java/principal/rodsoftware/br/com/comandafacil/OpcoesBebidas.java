/*
 * Shows a menu of two tappable layouts, each of which starts another screen through an explicit
 * intent: one opens CadastrarBebidas and the other opens ListarBebidas. The intents carry no
 * extras, and this activity never calls finish, so it stays open below the screen it launches.
 */
package principal.rodsoftware.br.com.comandafacil;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

public class OpcoesBebidas extends AppCompatActivity {

    //LAYOUTS
    LinearLayout layoutOpBebidas_Novo, layoutOpBebidas_Listar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //OCULTAR TOOLBAR
        getSupportActionBar().hide();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opcoes_bebidas);

        //INSTANCIAR LAYOUTS
        layoutOpBebidas_Novo = (LinearLayout)findViewById(R.id.layoutOpBebidas_Novo);
        // Both lookups must come after setContentView, because findViewById only searches views
        // that have already been inflated from the layout.
        layoutOpBebidas_Listar = (LinearLayout)findViewById(R.id.layoutOpBebidas_Listar);

        //INICIAL EVENTOS DE CLICK
        //CRIAR NOVO
        layoutOpBebidas_Novo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Explicit intent that names only the target class and carries no data.
                Intent it = new Intent(getApplicationContext(), CadastrarBebidas.class);
                startActivity(it);
            }
        });
        //LISTAR OPCAO
        layoutOpBebidas_Listar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getApplicationContext(), ListarBebidas.class);
                startActivity(it);
            }
        });
    }
}
