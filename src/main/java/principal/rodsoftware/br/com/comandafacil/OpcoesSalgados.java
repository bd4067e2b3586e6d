/*
 * Sends each tap on its two layouts to another activity, CadastrarSalgados for a new item and
 * ListarSalgados for the list. The intents carry no extras, and this screen is not finished after
 * the launch, so it stays open beneath the launched screen.
 */
package principal.rodsoftware.br.com.comandafacil;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

public class OpcoesSalgados extends AppCompatActivity {

    //LAYOUTS
    LinearLayout layoutOpSalgados_Novo, layoutOpSalgados_Listar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //OCULTAR TOOLBAR
        getSupportActionBar().hide();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opcoes_salgados);

        //INSTANCIAR LAYOUTS
        layoutOpSalgados_Novo = (LinearLayout)findViewById(R.id.layoutOpSalgados_Novo);
        // The layout has to be inflated before these calls, since findViewById only searches views
        // that are already inflated.
        layoutOpSalgados_Listar = (LinearLayout)findViewById(R.id.layoutOpSalgados_Listar);

        //INICIAR EVENTOS DE CLICK
        //NOVO SALGADO
        layoutOpSalgados_Novo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Explicit intent built from the application context, naming only the class to
                // open and passing no data.
                Intent it = new Intent(getApplicationContext(), CadastrarSalgados.class);
                startActivity(it);
            }
        });
        //LISTAR SALGADOS
        layoutOpSalgados_Listar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getApplicationContext(), ListarSalgados.class);
                startActivity(it);
            }
        });
    }
}
