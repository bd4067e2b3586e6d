/*
 * Turns taps on two layouts into activity launches, opening CadastrarFrios for a new entry and
 * ListarFrios for the list. Neither intent carries extras, and this screen does not finish itself,
 * so it stays beneath whichever screen it opens.
 */
package principal.rodsoftware.br.com.comandafacil;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

public class OpcoesFrios extends AppCompatActivity {

    //LAYOUTS
    LinearLayout layoutOpFrios_Novo, layoutOpFrios_Listar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //OCULTAR TOOLBAR
        getSupportActionBar().hide();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opcoes_frios);

        //INSTANCIAR LAYOUTS
        layoutOpFrios_Novo = (LinearLayout)findViewById(R.id.layoutOpFrios_Novo);
        // These lookups depend on the layout set just above; called earlier, they would return
        // null and the listener setup below would fail.
        layoutOpFrios_Listar = (LinearLayout)findViewById(R.id.layoutOpFrios_Listar);

        //INITE EVENTOS DO CLICK
        //NOVO FRIOS
        layoutOpFrios_Novo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extras are attached, so CadastrarFrios gets nothing from this screen except
                // the launch itself.
                Intent it = new Intent(getApplicationContext(), CadastrarFrios.class);
                startActivity(it);
            }
        });
        //LISTAR FRIOS
        layoutOpFrios_Listar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getApplicationContext(), ListarFrios.class);
                startActivity(it);
            }
        });
    }
}
