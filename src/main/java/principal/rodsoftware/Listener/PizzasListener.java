/*
 * Hands a tapped row of the pizza list to ListarPizza as a Pizzas object; construction also sets
 * slide-in-left for the activity's pending transition.
 */
package principal.rodsoftware.Listener;

import android.view.View;
import android.widget.AdapterView;

import principal.rodsoftware.Modelo.Pizzas;
import principal.rodsoftware.br.com.comandafacil.ListarPizza;

public class PizzasListener implements AdapterView.OnItemClickListener {
    private final ListarPizza ListarPizza_Activity;

    public PizzasListener(ListarPizza ActivityListarPizza) {
        ListarPizza_Activity = ActivityListarPizza;
        ActivityListarPizza.overridePendingTransition(android.R.anim.slide_in_left,
                android.R.anim.slide_in_left);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes getListaPizza directly, so that list's items must be Pizzas or the
        // cast throws ClassCastException.
        ListarPizza_Activity.SetarPizzaSelecionada((Pizzas) ListarPizza_Activity
                .getListaPizza().getItemAtPosition(position));
    }
}
