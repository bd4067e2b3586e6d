/*
 * Acts as a two-option menu in which each layout starts another activity: CadastrarIngredientes
 * for a new record and ListarIngredientes for the list. The intents send no data, and this
 * activity is not finished after a launch, so it remains beneath the opened screen.
 */
package principal.rodsoftware.br.com.comandafacil;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

public class OpcoesIngredientes extends AppCompatActivity {

    //LAYOUTS
    LinearLayout layoutOpIng_Novo, layoutOpIng_Listar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //OCULTAR TOOLBAR
        getSupportActionBar().hide();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opcoes_ingredientes);

        //INSTANCIAR LAYOUTS
        layoutOpIng_Novo = (LinearLayout)findViewById(R.id.layoutOpIng_Novo);
        // Must run after setContentView, since findViewById searches only the views that the
        // layout has already inflated.
        layoutOpIng_Listar = (LinearLayout)findViewById(R.id.layoutOpIng_Listar);

        //INITE EVENTOS DOS CLICKS
        //NOVO
        layoutOpIng_Novo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent names only the target class and carries no extras.
                Intent it = new Intent(getApplicationContext(), CadastrarIngredientes.class);
                startActivity(it);
            }
        });
        //LISTAR
        layoutOpIng_Listar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getApplicationContext(), ListarIngredientes.class);
                startActivity(it);
            }
        });
    }
}
