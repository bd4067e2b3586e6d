/*
 * Passes the Pizzas item at the tapped position, plus the dialog showing the list, to
 * AnotarPedidoPizza so that activity handles the choice.
 */
package principal.rodsoftware.Listener;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import principal.rodsoftware.Modelo.Pizzas;
import principal.rodsoftware.br.com.comandafacil.AnotarPedidoPizza;

public class AnotarPizzasListener implements AdapterView.OnItemClickListener {
    private final AnotarPedidoPizza AnotarPedidoPizza_Activity;
    private final Dialog dialog;

    public AnotarPizzasListener(AnotarPedidoPizza anotarPedidoPizza, Dialog dialog) {
        this.AnotarPedidoPizza_Activity = anotarPedidoPizza;
        this.dialog = dialog;
        AnotarPedidoPizza_Activity.overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_in_left);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A row whose item is not a Pizzas throws ClassCastException here; position indexes the
        // activity's getListaPizzas list, not parent.
        AnotarPedidoPizza_Activity.SetarPizzaSelecionada((Pizzas) AnotarPedidoPizza_Activity.getListaPizzas().getItemAtPosition(position), dialog);
    }


}
