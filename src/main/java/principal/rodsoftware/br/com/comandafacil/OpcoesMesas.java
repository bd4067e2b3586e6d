/*
 * Presents two choices whose taps each start an activity, CadastrarMesas to register a table entry
 * and ListarMesas to show the list. No extras travel with either intent, and this screen never
 * calls finish, so it stays open beneath the opened one.
 */
package principal.rodsoftware.br.com.comandafacil;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

public class OpcoesMesas extends AppCompatActivity {

    //LAYOUTS
    LinearLayout layoutOpMesa_Novo, layoutOpMesa_Listar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //OCULTAR TOOLBAR
        getSupportActionBar().hide();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opcoes_mesas);

        //INSTANCIAR LAYOUTS
        layoutOpMesa_Novo = (LinearLayout)findViewById(R.id.layoutOpMesa_Novo);
        // Both views come from the layout inflated above, so these calls have to stay after
        // setContentView.
        layoutOpMesa_Listar = (LinearLayout)findViewById(R.id.layoutOpMesa_Listar);

        //INICIAR EVENTOS DE CLICK
        //NOVA MESA
        layoutOpMesa_Novo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plain explicit intent carrying no data for the opened screen.
                Intent it = new Intent(getApplicationContext(), CadastrarMesas.class);
                startActivity(it);
            }
        });
        //LISTAR MESAS
        layoutOpMesa_Listar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getApplicationContext(), ListarMesas.class);
                startActivity(it);
            }
        });
    }
}
