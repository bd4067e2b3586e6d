package principal.rodsoftware.Listener;

import android.view.View;
import android.widget.AdapterView;

import principal.rodsoftware.Modelo.Pizzas;
import principal.rodsoftware.br.com.comandafacil.ListarPizza;

public class PizzasListener implements AdapterView.OnItemClickListener {
    private final ListarPizza ListarBebidas_Activity;

    public PizzasListener(ListarPizza ActivityListarBebidas) {
        ListarBebidas_Activity = ActivityListarBebidas;
        ActivityListarBebidas.overridePendingTransition(android.R.anim.slide_in_left,
                android.R.anim.slide_in_left);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ListarBebidas_Activity.SetarPizzaSelecionada((Pizzas) ListarBebidas_Activity
                .getListaPizza().getItemAtPosition(position));
    }
}
