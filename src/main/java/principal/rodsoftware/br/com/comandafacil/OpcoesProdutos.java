/*
 * Works as a small menu: one layout launches CadastrarProdutos and the other launches
 * ListarProdutos, each through an explicit intent without extras. This activity does not call
 * finish after a launch, so it stays open beneath the opened screen.
 */
package principal.rodsoftware.br.com.comandafacil;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

public class OpcoesProdutos extends AppCompatActivity {

    //LAYOUTS
    LinearLayout layoutOpProdutos_Novo, layoutOpProdutos_Listar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //OCULTAR TOOLBAR
        getSupportActionBar().hide();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opcoes_produtos);

        //INSTANCIAR LAYOUTS
        layoutOpProdutos_Novo = (LinearLayout)findViewById(R.id.layoutOpProdutos_Novo);
        // Both layouts are found in the view set by setContentView above, so this order must be
        // kept or the listener calls below would fail.
        layoutOpProdutos_Listar = (LinearLayout)findViewById(R.id.layoutOpProdutos_Listar);

        //INICIAR EVENTOS DOS CLICKS
        //NOVO PRODUTO
        layoutOpProdutos_Novo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Explicit intent with no extras, so nothing about this screen's state is passed
                // along.
                Intent it = new Intent(getApplicationContext(), CadastrarProdutos.class);
                startActivity(it);
            }
        });

        //LISTAR PRODUTOS
        layoutOpProdutos_Listar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getApplicationContext(), ListarProdutos.class);
                startActivity(it);
            }
        });
    }
}
