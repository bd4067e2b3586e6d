/*
 * Maps each of its two layouts to an activity launch: CadastrarPizzas for a new pizza and
 * ListarPizza for the list. The intents carry no extras, and the activity does not finish itself,
 * so it stays open beneath the screen it started.
 */
package principal.rodsoftware.br.com.comandafacil;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

public class OpcoesPizzas extends AppCompatActivity {

    //LAYOUTS
    LinearLayout layoutOpPizza_Novo, layoutOpPizza_Listar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //OCULTAR TOOLBAR
        getSupportActionBar().hide();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opcoes_pizzas);

        //INICIANDO LAYOUTS
        layoutOpPizza_Novo = (LinearLayout)findViewById(R.id.layoutOpPizza_Novo);
        // These lookups need the content view set above; moved before it, they would return null.
        layoutOpPizza_Listar = (LinearLayout)findViewById(R.id.layoutOpPizza_Listar);

        //INIT EVENTOS DO CLICK
        //NOVO
        layoutOpPizza_Novo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent carries no extras, only the target class.
                Intent it = new Intent(getApplicationContext(), CadastrarPizzas.class);
                startActivity(it);
            }
        });
        //LISTAR
        layoutOpPizza_Listar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getApplicationContext(), ListarPizza.class);
                startActivity(it);
            }
        });
    }
}
